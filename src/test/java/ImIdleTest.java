import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import ui.Main;
import unnamed.IdleMonitor;

/** ui.Main's idle mode: after the idle time the stand-by screen and the stand-by logout; a key resumes polling. */
public class ImIdleTest extends ImTest {
    @Test
    public void standsByAndResumes() throws Exception {
        imSignsIn();
        // the idle time has passed: the monitor's clock moved back, the monitor woken
        IdleMonitor.lastActivityTime -= IdleMonitor.idleTimeout + 1000;
        IdleMonitor.instance.poll();
        Emulator.waitUntil("the stand-by screen", () -> "Stand-by".equals(title()));
        Emulator.waitUntil("the stand-by logout", () -> sent("(MD,SP)"));
        assertNotNull(server.sessionOf("alice@example.com"));
        int before = requests.size();
        command("OK");
        Emulator.waitUntil("the list", () -> current() == Main.getFriendsList());
        Emulator.waitUntil("polling again", () -> requests.subList(before, requests.size()).stream().anyMatch(r -> r.contains("WV12PO")));
    }
}
