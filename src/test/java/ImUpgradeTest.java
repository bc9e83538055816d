import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** ui.Main's self-upgrade: the server refuses the sign-in with a newer client's address, OK opens it, Back ends. */
public class ImUpgradeTest extends ImTest {
    @Test
    public void opensTheNewVersionsAddress() throws Exception {
        server.upgrade = "http://127.0.0.1:18080/web/messenger.jad";
        startAndSignIn();
        Emulator.waitUntil("the offer", () -> "New version available".equals(title()));
        assertEquals(server.upgrade, text());
        command("OK");
        Emulator.waitUntil("the address opened", () -> Emulator.requested.contains(server.upgrade));
        Emulator.waitUntil("the MIDlet ended", () -> !(org.microemu.MIDletBridge.getCurrentMIDlet() instanceof ui.Main));
        assertFalse(server.sessions.size() > 0);

        // the next start: Back on the offer ends the MIDlet once, and the phone's launcher returns
        startAndSignIn();
        Emulator.waitUntil("the offer", () -> "New version available".equals(title()));
        command("Back");
        Emulator.waitUntil("the launcher", () -> org.microemu.MIDletBridge.getCurrentMIDlet() instanceof org.microemu.app.launcher.Launcher);
    }
}
