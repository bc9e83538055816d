/*
 * Starts the MIDlet and waits for the canvas fields and a live thread. It then checks the twelve
 * images, the login form's seven labels and the first and last entries of menu 0.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The messenger MIDlet starts in the emulator, shows its canvas and reaches the login form. */
public class StartTest {
    @Test
    public void startsCodeCanvasAndReachesTheLoginForm() throws Exception {
        Emulator.start("+33689004000");
        Emulator.waitUntil("the Code canvas", () -> Code.Code_5 != null && Code.Code_4 != null);
        assertTrue(Emulator.current() instanceof Code);
        Emulator.waitUntil("the login form", () -> Code.Code_13 == 1282);
        assertTrue(Code.Code_4.isAlive());
        for (int id = 0; id < 12; id++) assertTrue("image " + id, Code.Code_6[id] != null);
        Emulator.screenshot("login-form");
        // The form's items come from Code_19 and its count from StackMap_9, both at index read_5,
        // so unused slots of the item array are skipped.
        c[] items = Code.Code_19[Code.read_5];
        String[] labels = new String[Code.StackMap_9[Code.read_5].read];
        for (int i = 0; i < labels.length; i++) labels[i] = items[i].Code_3;
        assertEquals("[Domain, Login, Password, Status, Remember my login, Remember my password, "
                + "Sign me in automatically]", java.util.Arrays.toString(labels));
        Emulator.press(-7);
        Emulator.waitUntil("menu 0", () -> Code.gc_4 == 0);
        Emulator.screenshot("login-menu");
        // Each menu entry keeps two characters before its text.
        assertEquals(" 0Settings", Code.Code_16[0][0]);
        assertEquals("D0Quit", Code.Code_16[0][Code.Code_16[0].length - 1]);
    }
}
