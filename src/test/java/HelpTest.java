/*
 * Checks the login form's menu without signing in. Each help, about and terms text must show up in
 * the topmost dialog and is then closed. The registration entry, once confirmed with -6, must make
 * the MIDlet ask the phone to open the registration page, which Emulator.requested records.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** From the login form's menu: help pages, about, the terms of use, and the registration page. */
public class HelpTest {
    static void shows(String text) throws InterruptedException {
        // Closing with -7 and waiting until no dialog remains keeps the next menu key on the login
        // form.
        Emulator.waitUntil(text, () -> Emulator.dialog() != null && Emulator.dialog().contains(text));
        Emulator.press(-7);
        Emulator.waitUntil("the dialog to close", () -> Emulator.dialog() == null);
    }

    @Test
    public void helpAboutTermsAndRegistration() throws Exception {
        // The MIDlet is started here because the class does not extend ServerTest. The value 1282
        // is the one Emulator.signIn also waits for as the login form.
        Emulator.start("+33689004000");
        Emulator.waitUntil("the login form", () -> Code.Code_13 == 1282);
        // Help, Templates ('u'); Help, Keys ('w'); About; Terms of use; Register
        Emulator.press(-7);
        Emulator.press('2');
        Emulator.press('5');
        shows("Templates are short texts");
        Emulator.press(-7);
        Emulator.press('2');
        Emulator.press('7');
        shows("The # key switches");
        Emulator.press(-7);
        Emulator.press('3');
        shows("version 3.2.105");
        Emulator.press(-7);
        Emulator.press('4');
        shows("respect the people you talk to");
        Emulator.press(-7);
        Emulator.press('5');
        Emulator.waitUntil("the question", () -> Emulator.dialog() != null && Emulator.dialog().contains("registration"));
        Emulator.press(-6);
        Emulator.waitUntil("the registration page", () -> Emulator.requested.contains("http://127.0.0.1:18080/subscribe"));
        // The page is only requested from the phone, so the MIDlet stays on its login form.
        assertTrue(Code.Code_13 == 1282);
    }
}
