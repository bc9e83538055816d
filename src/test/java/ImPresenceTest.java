/*
 * Checks presence both ways: updates from bob's sessions on the test server change his contact in
 * ui.Main's model, and alice's own status and display name, set through the status list and the
 * profile tab, reach the server and are queued for bob. Bob signs in twice; his first session ends
 * with the OR request, so the later checks read the queue of the second session, back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.TextBox;
import org.junit.Test;
import ui.Main;
import unnamed.TabbedListCanvas;

/** ui.Main's presence: bob's state and status text shown; alice's status and display name reach bob. */
public class ImPresenceTest extends ImTest {
    @Test
    public void othersAndOwnPresence() throws Exception {
        imSignsIn();
        String bob = otherSignsIn("bob@example.com");
        server.handle("WV12LM2 SI=" + bob + " CL=wv:bob@example.com/Friends RL=T");
        server.handle("WV12UP3 SI=" + bob + " UV=((UA,T,AW),(ST,T,\"at lunch\"))");
        // Both the status text and the describer's name must change before the wait ends.
        Emulator.waitUntil("bob away", () -> "at lunch".equals(contact("Bob").status)
                && "Away".equals(contact("Bob").getDescriber("3").displayName));
        server.handle("WV12OR4 SI=" + bob);
        // After bob's sign-out his describer shows Offline.
        Emulator.waitUntil("bob offline", () -> "Offline".equals(contact("Bob").getDescriber("3").displayName));
        String back = otherSignsIn("bob@example.com");
        server.handle("WV12LM2 SI=" + back + " CL=wv:bob@example.com/Friends RL=T");
        server.handle("WV12UP3 SI=" + back + " UV=((UA,T,AV))");

        // My status > Busy: the middle key applies the choice
        command("My status");
        Emulator.waitUntil("the status list", () -> current() == TabbedListCanvas.instance);
        // Two DOWN presses from the top of the status list reach Busy, and SELECT applies it.
        Emulator.button("DOWN", '\0');
        Emulator.button("DOWN", '\0');
        Emulator.button("SELECT", '\0');
        Emulator.waitUntil("busy at the server", () -> "BS".equals(server.accounts.get("alice@example.com").presence.get("availability")));
        Emulator.waitUntil("bob told", () -> queued(back).contains("(UA,T,BS)"));

        // My profile > display name: edited in a text box
        Emulator.button("RIGHT", '\0');
        // RIGHT switches to the profile tab; SELECT opens the display-name text box.
        Emulator.button("SELECT", '\0');
        Emulator.waitUntil("the text box", () -> current() instanceof TextBox);
        assertEquals("Alice", ((TextBox) current()).getString());
        ((TextBox) current()).setString("");
        Emulator.keyboard("ally");
        command("OK");
        Emulator.waitUntil("the nickname at the server", () -> "ally".equals(server.accounts.get("alice@example.com").nick));
        Emulator.waitUntil("bob told", () -> queued(back).contains("(AI,T,ally)"));
        // The client's own contact keeps both changes, the new name and Busy.
        assertTrue(Main.dm.ownContact.displayName.equals("ally"));
        assertEquals("Busy", Main.dm.ownContact.getDescriber("3").displayName);
    }
}
