import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A request the server leaves unanswered for 120 s gives the notice and disconnects. */
public class TimeoutTest extends ServerTest {
    @Test
    public void unansweredRequestDisconnects() throws Exception {
        aliceSignsIn();
        silent = true;
        // Menu, Refresh: a poll the server holds; then the clock as if 121 s had passed
        Emulator.press(-7);
        Emulator.press('5');
        Emulator.waitUntil("the request in flight", () -> (Integer) Emulator.field("append") != -1);
        Emulator.set("append", (int) System.currentTimeMillis() - 121000);
        Emulator.waitUntil("the notice", () -> Emulator.dialog() != null && Emulator.dialog().contains("does not answer"));
        silent = false;
        Emulator.press(-7);
        Emulator.waitUntil("the login form", () -> Code.Code_13 == 1282);
        assertEquals(0, Emulator.field("ak"));
    }
}
