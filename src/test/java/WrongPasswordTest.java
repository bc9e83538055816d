import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A wrong password gets the server's error text and no session. */
public class WrongPasswordTest extends ServerTest {
    @Test
    public void wrongPasswordShowsTheServerText() throws Exception {
        Emulator.start("+33689004000");
        Emulator.signIn("alice", "wrong");
        Emulator.waitUntil("the error", () -> Emulator.dialog() != null
                && Emulator.dialog().contains("Wrong login or password"));
        Emulator.screenshot("wrong-password");
        assertEquals(0, server.sessions.size());
    }
}
