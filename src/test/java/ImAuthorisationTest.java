/*
 * Runs three authorisation requests through ui.Main: erin's list request and two pushes to alice's
 * session. Each one adds a single system message, which is opened and answered on the request's
 * screen with choose. Accept and Decline are checked in requests, and the two declines differ only
 * in whether the account ends up blocked.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import ui.Main;

/** ui.Main's authorisation requests: the system-message row, the request's choices (Decline alone does not block), each reaching the server. */
public class ImAuthorisationTest extends ImTest {
    @Test
    public void acceptsAndDeclines() throws Exception {
        imSignsIn();
        String erin = otherSignsIn("erin@example.com");
        server.handle("WV12LM2 SI=" + erin + " CL=wv:erin@example.com/Friends AN=((Alice,wv:alice@example.com)) RL=T");
        Emulator.waitUntil("the request queued", () -> Main.dataModel.getSysMessageCount() == 1);
        // RIGHT is pressed before SELECT only for this first request. The later requests are
        // opened with SELECT alone.
        Emulator.button("RIGHT", '\0');
        Emulator.button("SELECT", '\0');
        choose("Accept");
        // With (?s) the pattern spans the joined requests, and it wants an RP request whose UI and
        // AC parts have no '&' between them.
        Emulator.waitUntil("the acceptance", () -> sent("RP") && String.join("\n", requests).matches("(?s).*RP\\d+ [^&]*UI=wv:erin@example.com[^&]*AC=T.*"));

        server.push(server.sessionOf("alice@example.com"), "WV12PR600 UI=wv:carol@example.com");
        // The count is back at 1 rather than 2, so the answered request has left the queue.
        Emulator.waitUntil("the second request", () -> Main.dataModel.getSysMessageCount() == 1);
        Emulator.button("SELECT", '\0');
        choose("Decline");
        Emulator.waitUntil("the refusal", () -> String.join("\n", requests).matches("(?s).*RP\\d+ [^&]*UI=wv:carol@example.com[^&]*AC=F.*"));
        assertTrue(current() == Main.getFriendsList());

        server.push(server.sessionOf("alice@example.com"), "WV12PR601 UI=wv:dave@example.com");
        Emulator.waitUntil("the third request", () -> Main.dataModel.getSysMessageCount() == 1);
        Emulator.button("SELECT", '\0');
        choose("Decline and block");
        Emulator.waitUntil("dave blocked", () -> server.accounts.get("alice@example.com").blocked.contains("dave@example.com"));
        // carol was only declined, so she is still not blocked.
        assertFalse(server.accounts.get("alice@example.com").blocked.contains("carol@example.com"));
    }

    /** On the request's screen: the entry chosen with Down and the Choose key. */
    static void choose(String entry) throws Exception {
        // Finds the entry's index by its header text and presses DOWN that many times, so the
        // selection must start on the first item. An entry that is not found leaves it there
        // before Choose.
        Emulator.waitUntil("the request", () -> title() != null && title().startsWith("Authorisation request"));
        unnamed.CustomList list = (unnamed.CustomList) current();
        for (int i = 0; i < list.items.size(); i++) {
            if (((unnamed.TextLayout) list.items.elementAt(i)).headerText.equals(entry)) {
                for (int j = 0; j < i; j++) Emulator.button("DOWN", '\0');
            }
        }
        command("Choose");
    }
}
