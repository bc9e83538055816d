import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;
import org.junit.Test;

/** Chat with another account: a message arrives with its notice, an answer is typed and sent. */
public class ChatTest extends ServerTest {
    @Test
    public void receivesAndSendsMessages() throws Exception {
        String bob = otherSignsIn("bob@example.com");
        aliceSignsIn();
        server.handle("WV12SM2 SI=" + bob + " RE=wv:alice@example.com MC=\"Hello, (Alice)!\"");
        // the CIR socket tells the MIDlet to poll; the message opens a chat tab beside the contacts,
        // with a notice
        Emulator.waitUntil("the chat tab", () -> (Integer) Emulator.field("ag") == 2);
        Emulator.screenshot("chat-notice");
        Emulator.press(-4);
        assertEquals(2, Emulator.tab().open);
        Emulator.waitUntil("the message", () -> Emulator.history().contains("Hello, (Alice)!"));
        c notice = (c) Emulator.field("gc_8");
        assertEquals("bob@example.com \"Hello, (Alice)!\"", notice.Code_3 + " " + notice.StackMap_3);

        Emulator.type("hi bob");
        Emulator.press(-5);
        assertTrue(Emulator.history().contains("hi bob"));
        Emulator.waitUntil("the message at bob's", () -> queued(bob)
                .contains("SE=wv:alice@example.com MI=2 MC=\"hi bob\""));

        // with the text editor setting (Settings, first entry, from the contacts tab) a key opens
        // the phone's text box
        Emulator.press(-3);
        Emulator.press(-7);
        Emulator.press('6');
        Emulator.press('1');
        Emulator.press(-7);
        Emulator.press(-7);
        Emulator.press(-4);
        Emulator.press('5');
        Emulator.waitUntil("the text box", () -> Emulator.display().getCurrent() instanceof TextEditor);
        TextEditor editor = (TextEditor) Emulator.display().getCurrent();
        editor.setString("typed in the box");
        editor.commandAction(new Command("OK", Command.OK, 1), editor);
        Emulator.waitUntil("the second message", () -> queued(bob)
                .contains("MC=\"typed in the box\""));
        assertTrue(Emulator.history().contains("typed in the box"));

        // clear the history, then close the conversation
        Emulator.press(-7);
        Emulator.press('5');
        assertFalse(Emulator.history().contains("Hello"));
        Emulator.press(-7);
        Emulator.press('6');
        assertEquals(1, Emulator.tab().open);
    }
}
