import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Quoted values both ways, two messages in one poll reply (one holding a character that is also
 * the drawer's style marker), and result codes shown with their texts.
 */
public class ProtocolTest extends ServerTest {
    @Test
    public void quotesBatchesAndResultCodes() throws Exception {
        String bob = otherSignsIn("bob@example.com");
        aliceSignsIn();
        synchronized (server) {
            server.handle("WV12SM2 SI=" + bob + " RE=wv:alice@example.com MC=\"a \"\"quoted\"\", (listed) text\"");
            server.handle("WV12SM3 SI=" + bob + " RE=wv:alice@example.com MC=second\u2800line");
        }
        Emulator.waitUntil("the chat tab", () -> (Integer) Emulator.field("ag") == 2);
        Emulator.press(-4);
        Emulator.waitUntil("both messages", () -> Emulator.history().matches("(?s).*a \"quoted\", \\(listed\\) text.*second.*"));

        Emulator.type("\"hi\", (ok)");
        Emulator.press(-5);
        Emulator.waitUntil("the quoted text at bob's", () -> queued(bob)
                .contains("MC=\"\"\"hi\"\", (ok)\""));

        // a result code without a text is shown with the text of the client's table
        Emulator.press(-3);
        ContactEditTest.add("zoe", true);
        Emulator.waitUntil("the error", () -> Emulator.dialog() != null && Emulator.dialog().contains("Unknown user"));
        assertTrue(sent("AN=((,wv:zoe@example.com))"));
    }
}
