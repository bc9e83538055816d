/*
 * Checks the update offer at start-up. An optional offer is declined and, after a quit and
 * restart, is not shown again. A critical offer of the same version still appears, and closing it
 * ends the MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The update check at start-up: an optional update declined (and not offered again), a critical one. */
public class UpdateTest extends ServerTest {
    @Test
    public void optionalDeclinedCriticalEnds() throws Exception {
        // The server answers each GET update check with this XML.
        server.update = ImServer.offer("optional");
        Emulator.start("+33689004000");
        Emulator.waitUntil("the offer", () -> Emulator.dialog() != null && Emulator.dialog().contains("new version"));
        // The server stores the ClientID header of the last update check.
        assertEquals("WV:MESSENGER/3.2.105", server.updateClient);
        assertTrue(Emulator.dialog().contains("Messenger 3.2.200. Install it now? Size: 120 KB"));
        Emulator.press(-7);
        Emulator.waitUntil("the login form", () -> Code.Code_13 == 1282);
        // Quit; the next start remembers the declined version
        Emulator.press(-7);
        Emulator.press('7');
        Emulator.waitUntil("the end", () -> !Emulator.running());
        Emulator.start("+33689004000");
        Emulator.waitUntil("the login form", () -> Code.Code_13 == 1282);
        // No dialog on this start shows that the declined version was kept across the restart.
        assertEquals(null, Emulator.dialog());

        // Set before the quit so that the next start's check already gets the critical offer.
        server.update = ImServer.offer("critical");
        Emulator.press(-7);
        Emulator.press('7');
        Emulator.waitUntil("the end", () -> !Emulator.running());
        Emulator.start("+33689004000");
        Emulator.waitUntil("the critical update", () -> Emulator.dialog() != null && Emulator.dialog().contains("critical"));
        Emulator.press(-7);
        Emulator.waitUntil("the end", () -> !Emulator.running());
    }
}
