import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A new user whose one group has no members signs in, sees the contact list and stays signed in. */
public class NewUserSignInTest extends ServerTest {
    @Test
    public void accountWithNoContactsSignsIn() throws Exception {
        signsIn("erin");
        // the session holds: a message from alice still arrives
        String alice = otherSignsIn("alice@example.com");
        server.handle("WV12SM2 SI=" + alice + " RE=wv:erin@example.com MC=welcome");
        Emulator.waitUntil("alice's message", () -> (Integer) Emulator.field("ag") == 2);
        Emulator.screenshot("no-contacts");
        // the list holds the empty group alone
        assertEquals("Friends", ((c[]) Emulator.field("open_6"))[0].StackMap_3);
    }
}
