import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import javax.microedition.rms.RecordStore;
import org.junit.Test;

/** Reset wipes the record stores and exits; the phone ends the signed-in MIDlet (destroyApp). */
public class QuitTest extends ServerTest {
    @Test
    public void resetWipesStoresAndDestroyAppEndsThreads() throws Exception {
        // Menu, Reset, Yes: the settings record written at start-up is gone
        Emulator.start("+33689004000");
        Emulator.waitUntil("the login form", () -> Code.Code_13 == 1282);
        Emulator.press(-7);
        Emulator.press('6');
        Emulator.waitUntil("the question", () -> Emulator.dialog() != null && Emulator.dialog().contains("Delete all"));
        Emulator.press(-6);
        Emulator.waitUntil("the end", () -> !Emulator.running());
        assertNull(RecordStore.listRecordStores());

        // a new start, signed in, ended by the phone: destroyApp returns once the threads stop
        aliceSignsIn();
        Thread destroy = new Thread(() -> {
            try {
                org.microemu.MIDletBridge.getMIDletAccess().destroyApp(true);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        destroy.start();
        destroy.join(10000);
        assertFalse("destroyApp still waiting", destroy.isAlive());
        assertFalse(Code.gc_6.isAlive());
    }
}
