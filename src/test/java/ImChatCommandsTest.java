/*
 * Walks one session through ui.Main's chat commands. carol and bob each send alice a message, and
 * the test then moves between their two chats, opens bob's web address, edits a template and sends
 * it with an emoticon, and finally calls and texts carol's number. Addresses the phone is asked to
 * open are read from Emulator.requested, the SMS from what is printed, and the template from its
 * record store.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;
import org.junit.Test;
import unnamed.AppConfig;
import unnamed.ChatEntry;
import unnamed.MessageScreen;

/** ui.Main's chat commands: next/previous chat, templates (kept in RMS), emoticons, a web address and a number (called, texted) in a message, clear, close. */
public class ImChatCommandsTest extends ImTest {
    @Test
    public void chatCommands() throws Exception {
        imSignsIn();
        String bob = otherSignsIn("bob@example.com");
        String carol = otherSignsIn("carol@example.com");
        server.handle("WV12UP2 SI=" + bob + " UV=((UA,T,AV))");
        server.handle("WV12UP2 SI=" + carol + " UV=((UA,T,AV))");
        server.handle("WV12SM3 SI=" + carol + " RE=wv:alice@example.com MC=\"call me: 0612345678\"");
        Emulator.waitUntil("carol's notice", () -> "New message".equals(title()));
        // Each notice is left with SOFT2, and SELECT then opens a chat. Which of the two chats
        // opens is not fixed, hence the name checks below.
        Emulator.button("SOFT2", '\0');
        server.handle("WV12SM3 SI=" + bob + " RE=wv:alice@example.com MC=\"see www.example.com\"");
        Emulator.waitUntil("bob's notice", () -> "New message".equals(title()));
        Emulator.button("SOFT2", '\0');
        Emulator.button("SELECT", '\0');
        Emulator.waitUntil("a chat", () -> current() == MessageScreen.instance);
        String first = ((ChatEntry) MessageScreen.instance.target).displayName;
        // With two chats open, Next and then Previous must come back to the first one.
        command("Next chat");
        assertTrue(!first.equals(((ChatEntry) MessageScreen.instance.target).displayName));
        command("Previous chat");
        assertEquals(first, ((ChatEntry) MessageScreen.instance.target).displayName);
        // Brings bob's chat forward when carol's opened first, so that his web address is the one
        // the next command finds.
        if (first.equals("Carol")) command("Next chat");

        // the web address in bob's message (the last one, selected): open it, then Yes
        command("Open web address");
        Emulator.waitUntil("the question", () -> "Confirm: Open web address".equals(title()));
        command("Yes");
        Emulator.waitUntil("the browser", () -> Emulator.requested.contains("http://www.example.com"));

        // a template, edited, then an emoticon, sent to bob
        command("Templates");
        // Options edits the first template and keyboard appends to it, so the value goes from
        // Hello! to Hello! there.
        command("Options");
        Emulator.keyboard(" there");
        command("OK");
        Emulator.waitUntil("the templates again", () -> "Templates".equals(title()));
        assertEquals("Hello! there", AppConfig.templates[0]);
        // Opened without creating it, so the edit must already be in record 1 of the templates
        // store, read as UTF-8.
        RecordStore store = RecordStore.openRecordStore("templates", false);
        assertTrue(new String(store.getRecord(1), "UTF-8").contains("Hello! there"));
        store.closeRecordStore();
        // SOFT2 puts the template into the input field, and after Emoticons it adds the emoticon,
        // so the field reads Hello! there:).
        Emulator.button("SOFT2", '\0');
        command("Emoticons");
        Emulator.button("SOFT2", '\0');
        Emulator.waitUntil("the chat", () -> current() == MessageScreen.instance);
        assertEquals("Hello! there:)", MessageScreen.inputField.getString());
        command("Send");
        Emulator.waitUntil("bob gets it", () -> queued(bob).contains("MC=\"Hello! there:)\""));

        // the number in carol's message: call it
        command("Next chat");
        command("Call or text");
        Emulator.waitUntil("call or text", () -> "Call or text".equals(title()));
        // SELECT on the first entry asks to call. Pressing DOWN first, as below, picks the text
        // message instead.
        Emulator.button("SELECT", '\0');
        Emulator.waitUntil("the question", () -> "Confirm: Call".equals(title()));
        command("Yes");
        Emulator.waitUntil("the call", () -> Emulator.requested.contains("tel:0612345678"));
        Emulator.waitUntil("the choice again", () -> "Call or text".equals(title()));
        command("Back");

        // and texted: the phone's SMS connection sends it
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = System.out;
        System.setOut(new java.io.PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                printed.write(b);
            }
        }, true));
        command("Call or text");
        Emulator.button("DOWN", '\0');
        Emulator.button("SELECT", '\0');
        Emulator.waitUntil("the question", () -> "Confirm: Send SMS".equals(title()));
        command("Yes");
        Emulator.waitUntil("the SMS box", () -> "SMS".equals(title()));
        Emulator.keyboard("ok");
        command("Send");
        Emulator.waitUntil("the SMS sent", () -> printed.toString().contains("SMS to sms://0612345678: ok"));
        // Restored only after the SMS text has been seen.
        System.setOut(out);
        Emulator.waitUntil("the chat", () -> current() == MessageScreen.instance);

        command("Clear history");
        // Clear history leaves the chat list with no items, and Close chat then returns to the
        // friends list.
        assertEquals(0, MessageScreen.chatList.getItemCount());
        command("Close chat");
        Emulator.waitUntil("the list", () -> current() == ui.Main.getFriendsList());
    }
}
