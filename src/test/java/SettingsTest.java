import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Settings, language and the sign-in check boxes are kept in the record store: after sign-out and
 * quit, the next start reads them back and signs in by itself.
 */
public class SettingsTest extends ServerTest {
    @Test
    public void keepsSettingsLanguageAndSignIn() throws Exception {
        Emulator.start("+33689004000");
        Emulator.waitUntil("the login form", () -> Code.Code_13 == 1282);
        // Menu, Settings, Notices off; then Settings, Language, Français
        Emulator.press(-7);
        Emulator.press('1');
        Emulator.press('2');
        assertEquals(1844, Emulator.field("t"));
        Emulator.press('7');
        Emulator.press('2');
        assertTrue(((String[]) Emulator.field("open_2"))[100].contains("Param\u00e8tres"));

        // login, password and domain; the boxes "remember my password" and "sign me in
        // automatically", each with its note
        Emulator.press(-2);
        Emulator.type("alice");
        Emulator.press(-2);
        Emulator.type("secret");
        Emulator.press(-1);
        Emulator.press(-1);
        Emulator.press(-4);
        for (int i = 0; i < 5; i++) Emulator.press(-2);
        Emulator.press(-5);
        Emulator.waitUntil("the note", () -> Emulator.dialog() != null);
        Emulator.press(-7);
        Emulator.press(-2);
        Emulator.press(-5);
        Emulator.waitUntil("the note", () -> Emulator.dialog() != null);
        Emulator.press(-7);
        assertEquals(7, Emulator.field("ar"));
        Emulator.press(-6);
        Emulator.waitUntil("the terms of use", () -> Code.size_3 > 0);
        Emulator.press(-6);
        Emulator.waitUntil("the main screen", () -> Code.Code_13 == 260);
        assertTrue(sent("(LA,fra)"));
        // signed in, Paramètres, Langue, Français again: the server's answer keeps the session, and
        // a message from bob still arrives
        int before = requests.size();
        Emulator.press(-7);
        Emulator.press('6');
        Emulator.press('7');
        Emulator.press('2');
        Emulator.waitUntil("the language", () -> String.join("", requests.subList(before, requests.size())).contains("(LA,fra)"));
        String bob = otherSignsIn("bob@example.com");
        server.handle("WV12SM2 SI=" + bob + " RE=wv:alice@example.com MC=hi");
        Emulator.waitUntil("bob's message", () -> (Integer) Emulator.field("ag") == 2);
        assertEquals(260, Code.Code_13);
        server.handle("WV12OR3 SI=" + bob);
        // Menu, Sign out and quit, Yes
        Emulator.press(-7);
        Emulator.press('9');
        Emulator.press(-6);
        Emulator.waitUntil("the end", () -> !Emulator.running());
        assertTrue(server.sessions.isEmpty());

        // the next start, with the fields a new process starts with
        Emulator.set("t", 0);
        Emulator.set("aa", -1);
        requests.clear();
        Emulator.start("+33689004000");
        Emulator.waitUntil("the automatic sign-in", () -> Code.Code_13 == 260);
        assertEquals(1844, Emulator.field("t"));
        assertEquals("Domaine", ((String[]) Emulator.field("open_2"))[0]);
        assertTrue(sent("UI=wv:alice@example.com CI=WV:MESSENGER/3.2.105 PW=secret"));
    }
}
