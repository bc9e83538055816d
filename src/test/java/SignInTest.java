import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Sign-in from the login form against the server stand-in, the contact list, and sign-out. */
public class SignInTest extends ServerTest {
    @Test
    public void signsInShowsContactsAndSignsOut() throws Exception {
        aliceSignsIn();
        Emulator.screenshot("contacts");
        assertEquals("Bob", Emulator.contact("bob@example.com").StackMap_3);
        assertEquals("Dave", Emulator.contact("dave@example.com").StackMap_3);
        assertEquals(1, server.sessions.size());
        // the menu's eighth entry signs out, after a question
        Emulator.press(-7);
        Emulator.press('8');
        Emulator.waitUntil("the question", () -> Code.size_3 > 0);
        Emulator.press(-6);
        Emulator.waitUntil("the session to end", () -> server.sessions.isEmpty());
        Emulator.waitUntil("the notice", () -> Emulator.dialog() != null && Emulator.dialog().contains("signed out"));
        Emulator.screenshot("signed-out");
    }
}
