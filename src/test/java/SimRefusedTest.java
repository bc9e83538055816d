/*
 * Starts the MIDlet with a SIM number from an unlisted country, waits for the topmost dialog to
 * hold text, checks that it says SIM NOT VALID, then closes it and waits for the MIDlet to end.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A SIM whose country /M does not list is refused before the login form. */
public class SimRefusedTest {
    @Test
    public void unlistedCountryGetsSimNotValid() throws Exception {
        Emulator.start("+441234567890");
        // The topmost dialog is gc_7[size_3 - 1]; the null checks keep the wait from failing
        // before its lines are set.
        Emulator.waitUntil("a dialog", () -> Code.size_3 > 0 && Code.gc_7[Code.size_3 - 1] != null
                && Code.gc_7[Code.size_3 - 1].Code_4 != null);
        c dialog = Code.gc_7[Code.size_3 - 1];
        assertTrue(String.join("|", dialog.Code_4).contains("SIM NOT VALID"));
        Emulator.screenshot("sim-not-valid");
        Emulator.press(-7);
        Emulator.waitUntil("the MIDlet to end", () -> Code.StackMap_3);
        assertEquals(257, Code.Code_13);
    }
}
