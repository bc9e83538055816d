/*
 * Drives one authorisation round trip: requests from erin's account naming alice go through the
 * test server, the MIDlet asks alice, and each answer is checked through sent and, at the end, in
 * alice's Contacts list.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Another account adds alice: she declines once, then accepts and adds that account back. */
public class AuthorisationTest extends ServerTest {
    @Test
    public void declinesThenAccepts() throws Exception {
        aliceSignsIn();
        String erin = otherSignsIn("erin@example.com");
        // Kept whole so that the same add can be sent again later with LM4 in place of LM2.
        String add = "WV12LM2 SI=" + erin + " CL=wv:erin@example.com/Friends AN=((,wv:alice@example.com))";
        server.handle(add);
        Emulator.waitUntil("the question", () -> Emulator.dialog() != null && Emulator.dialog().contains("erin@example.com wants"));
        Emulator.screenshot("authorisation");
        // -7 refuses. The -6 presses below accept, first the request and then the question that
        // ends in too?
        Emulator.press(-7);
        Emulator.waitUntil("the refusal", () -> sent("UI=wv:erin@example.com AC=F"));

        // Between the two adds, erin's account sends the same list with RN instead of AN.
        server.handle("WV12LM3 SI=" + erin + " CL=wv:erin@example.com/Friends RN=((,wv:alice@example.com))");
        server.handle(add.replace("LM2", "LM4"));
        Emulator.waitUntil("the question", () -> Emulator.dialog() != null && Emulator.dialog().contains("wants"));
        Emulator.press(-6);
        Emulator.waitUntil("the second question", () -> Emulator.dialog() != null && Emulator.dialog().contains("too?"));
        Emulator.press(-6);
        Emulator.waitUntil("erin in the list", () -> Emulator.contact("erin@example.com") != null);
        assertTrue(sent("UI=wv:erin@example.com AC=T"));
        assertTrue(server.accounts.get("alice@example.com").lists.get("Contacts").contains("erin@example.com"));
    }
}
