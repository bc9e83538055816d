import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;
import org.junit.Test;

/**
 * Templates sent from the chat menu and edited; an emoticon chosen; an address and a number in a
 * message opened and called.
 */
public class TemplatesTest extends ServerTest {
    @Test
    public void templatesEmoticonsAndLinks() throws Exception {
        String bob = otherSignsIn("bob@example.com");
        aliceSignsIn();
        Emulator.select(Emulator.contact("bob@example.com"));
        Emulator.press(-5);
        // Menu, Templates, '3': the third template is sent
        Emulator.press(-7);
        Emulator.press('4');
        Emulator.press('3');
        Emulator.waitUntil("the template at bob's", () -> queued(bob).contains("MC=\"Where are you?\""));
        // Menu, Templates, one row up (menus grow upwards), its options, Edit: the text replaced
        Emulator.press(-7);
        Emulator.press('4');
        Emulator.press(-1);
        Emulator.press(-6);
        Emulator.press('2');
        Emulator.press(-5);
        for (int i = "I am busy, I will call you back.".length(); i > 0; i--) Emulator.press(-8);
        Emulator.type("ok");
        Emulator.press(-5);
        Emulator.press(-6);
        assertEquals("14ok", ((String[]) Emulator.field("connection_3"))[1]);
        RecordStore store = RecordStore.openRecordStore("WLiveMessengerOrangeMCO_3.2", false);
        assertTrue(new String(store.enumerateRecords(null, null, false).nextRecord()).contains("14ok"));
        store.closeRecordStore();
        // the same row, Edit and send: the text stands in the input line and the middle key sends it
        Emulator.press(-7);
        Emulator.press('4');
        Emulator.press(-1);
        Emulator.press(-6);
        Emulator.press('3');
        Emulator.press(-5);
        Emulator.waitUntil("the edited template at bob's", () -> queued(bob).contains("MC=ok"));

        // while typing, Down opens the emoticon picker; the middle key puts the first one in the text
        Emulator.type("hi");
        Thread.sleep(1500);
        Emulator.press(-2);
        Emulator.screenshot("emoticons");
        Emulator.press(-5);
        Emulator.press(-5);
        String first = ((String[]) Emulator.field("append_4"))[304];
        Emulator.waitUntil("the emoticon at bob's", () -> queued(bob).contains("MC=\"hi" + first + "\""));

        // a message with an address and a number: the left soft key lists them; the address opens
        server.handle("WV12SM5 SI=" + bob + " RE=wv:alice@example.com MC=\"see www.example.com or call 0612345678\"");
        Emulator.waitUntil("the message", () -> Emulator.history().contains("0612345678"));
        Emulator.press(-6);
        Emulator.press('3');
        Emulator.press('1');
        Emulator.waitUntil("the question", () -> Emulator.dialog() != null && Emulator.dialog().contains("www.example.com"));
        Emulator.press(-6);
        Emulator.waitUntil("the address opened", () -> Emulator.requested.contains("http://www.example.com"));
        Emulator.press(-6);
        Emulator.press('2');
        Emulator.press('1');
        Emulator.waitUntil("the question", () -> Emulator.dialog() != null && Emulator.dialog().contains("0612345678"));
        Emulator.press(-6);
        Emulator.waitUntil("the call", () -> Emulator.requested.contains("tel:0612345678"));
    }
}
