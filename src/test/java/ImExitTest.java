import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import org.junit.Test;
import org.microemu.MIDletBridge;
import ui.Main;
import unnamed.AppConfig;
import unnamed.PersonChat;

/** ui.Main's sign-out: OR reaches the server, the MIDlet ends; the next start reads back the settings and the model. */
public class ImExitTest extends ImTest {
    @Test
    public void signsOutAndKeepsSettingsAndModel() throws Exception {
        imSignsIn();
        String bob = otherSignsIn("bob@example.com");
        server.handle("WV12UP2 SI=" + bob + " UV=((UA,T,AV))");
        server.handle("WV12SM3 SI=" + bob + " RE=wv:alice@example.com MC=\"kept for later\"");
        Emulator.waitUntil("the notice", () -> "New message".equals(title()));
        command("OK");
        Emulator.waitUntil("the list", () -> current() == Main.getFriendsList());
        Emulator.button("LEFT", '\0');
        // the Exit key asks once: No goes back to the list
        command("Exit");
        Emulator.waitUntil("the question", () -> "Sign out now?".equals(title()));
        command("No");
        Emulator.waitUntil("the list", () -> current() == Main.getFriendsList());
        command("Sign out");
        Emulator.waitUntil("the question", () -> "Sign out now?".equals(title()));
        command("Yes");
        Emulator.waitUntil("signed out at the server", () -> server.sessionOf("alice@example.com") == null);
        assertTrue(sent("WV12OR"));
        Emulator.waitUntil("the MIDlet ended", () -> !(MIDletBridge.getCurrentMIDlet() instanceof Main));

        // the next start: the login form shows alice, the model holds her contacts and bob's message
        AppConfig.setSetting(10, "");
        Emulator.start("+33689004000", "ui.Main");
        Emulator.waitUntil("the terms", () -> "Terms of use".equals(title()));
        Emulator.button("SOFT2", '\0');
        Emulator.waitUntil("the login form", () -> current() instanceof Form);
        assertEquals("alice@example.com", ((TextField) ((Form) current()).get(0)).getString());
        assertEquals(3, Main.dataModel.contacts.size());
        PersonChat bobInList = contact("Bob");
        assertEquals("kept for later", bobInList.getVisibleMessages().size() > 0
                ? ((unnamed.StoredRecord) bobInList.getVisibleMessages().lastElement()).summary : null);
    }
}
