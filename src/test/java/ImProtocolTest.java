import static org.junit.Assert.assertEquals;

import org.junit.Test;
import ui.Main;
import unnamed.MessageScreen;

/** ui.Main's requests and replies: quoting both ways, a batched poll reply, a presence list, an error code. */
public class ImProtocolTest extends ImTest {
    @Test
    public void quotingBatchesListsAndErrors() throws Exception {
        imSignsIn();
        String bob = otherSignsIn("bob@example.com");
        // one poll reply with two presence entries in a list
        server.push(server.sessionOf("alice@example.com"), "WV12PN700 PR=((wv:bob@example.com,((OS,T,T),(UA,T,AV),(ST,T,\"a, (b) = \"\"c\"\"\"))),"
                + "(wv:carol@example.com,((OS,T,T),(UA,T,BS),(ST,T,x))))");
        Emulator.waitUntil("both updated", () -> "a, (b) = \"c\"".equals(contact("Bob").status)
                && "Busy".equals(contact("Carol").getDescriber("3").displayName));

        // two messages in one poll reply, in order; the open chat shows them
        server.push(server.sessionOf("alice@example.com"), "WV12NM701 SE=wv:bob@example.com MI=71 MC=\"first & \"\"one\"\"\" & "
                + "WV12NM702 SE=wv:bob@example.com MI=72 MC=second");
        Emulator.waitUntil("the notice", () -> "New message".equals(title()));
        command("OK");
        Emulator.button("SELECT", '\0');
        Emulator.waitUntil("the chat", () -> current() == MessageScreen.instance);
        Emulator.waitUntil("both messages", () -> MessageScreen.chatList.getItemCount() == 2);
        assertEquals("first & \"one\"", ((unnamed.TextLayout) item(0)).text);
        assertEquals("second", ((unnamed.TextLayout) item(1)).text);

        // a text with the grammar's characters goes out quoted and arrives whole
        MessageScreen.inputField.setString("say \"hi\", (ok) = & bye");
        command("Send");
        Emulator.waitUntil("bob gets it", () -> queued(bob).contains("MC=\"say \"\"hi\"\", (ok) = & bye\""));

        // an error code in the answer: bob has blocked alice
        server.accounts.get("bob@example.com").blocked.add("alice@example.com");
        MessageScreen.inputField.setString("blocked?");
        command("Send");
        Emulator.waitUntil("the server's answer", () -> "Forbidden".equals(MessageScreen.chatList.getItemCount() > 0
                ? ((unnamed.TextLayout) item(MessageScreen.chatList.getItemCount() - 1)).text : null) || "Server message".equals(title()));
        Emulator.screenshot("im-protocol");
    }

    static Object item(int index) {
        try {
            java.lang.reflect.Field items = MessageScreen.chatList.getClass().getDeclaredField("items");
            items.setAccessible(true);
            return ((java.util.Vector<?>) items.get(MessageScreen.chatList)).elementAt(index);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

}
