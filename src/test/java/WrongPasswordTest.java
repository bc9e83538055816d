import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A wrong password gets the server's error text, no session, and the login form back at once. */
public class WrongPasswordTest extends ServerTest {
    @Test
    public void wrongPasswordShowsTheServerText() throws Exception {
        Emulator.start("+33689004000");
        Emulator.signIn("alice", "wrong");
        Emulator.waitUntil("the error", () -> Emulator.dialog() != null
                && Emulator.dialog().contains("Wrong login or password"));
        Emulator.screenshot("wrong-password");
        assertEquals(0, server.sessions.size());
        Emulator.press(-7);
        Emulator.waitUntil("the login form", () -> Code.Code_13 == 1282 && Code.size_3 == 0);
    }
}
