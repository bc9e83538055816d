/*
 * Makes the test server answer alice's sign-in with a system message, then checks that its choices
 * show, that choosing one and confirming its information page sends an answer the server records,
 * and that the sign-in then finishes.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import ui.Main;

/** ui.Main's system messages: the server answers the sign-in with one, the choice reaches it, the sign-in goes on. */
public class ImSystemMessageTest extends ImTest {
    @Test
    public void answersTheSystemMessage() throws Exception {
        // Set before the start, since the server sends it in reply to the sign-in.
        server.notice = "((7,T,\"Our terms have changed.\",((1,Agree),(0,Later)),\"Press OK to send your choice.\"))";
        Emulator.start("+33689004000", "ui.Main");
        Emulator.waitUntil("the terms", () -> "Terms of use".equals(title()));
        Emulator.button("SOFT2", '\0');
        signIn("alice@example.com", "secret");
        Emulator.waitUntil("the system message", () -> "Message from the service".equals(title()));
        // text() joins the two choice labels with no separator.
        assertEquals("AgreeLater", text());
        // DOWN moves from the first choice to the second before OK.
        Emulator.button("DOWN", '\0');
        command("OK");
        Emulator.waitUntil("its information", () -> "Service information".equals(title()));
        assertEquals("Press OK to send your choice.", text());
        command("OK");
        Emulator.waitUntil("the answer", () -> "((7,0,1234))".equals(server.noticeAnswer));
        Emulator.waitUntil("the contact list", () -> Main.ready && current() == Main.getFriendsList());
    }
}
