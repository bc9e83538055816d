import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Own status and display name reach the other account; the other account's presence shows in the list. */
public class PresenceTest extends ServerTest {
    static int row(String id) {
        c[] rows = (c[]) Emulator.field("open_6");
        for (int i = 0; ; i++) if (rows[i] == Emulator.contact(id)) return i;
    }

    @Test
    public void statusNameAndOthersPresence() throws Exception {
        String bob = otherSignsIn("bob@example.com");
        server.handle("WV12SB2 SI=" + bob + " UI=wv:alice@example.com");
        aliceSignsIn();
        Emulator.waitUntil("bob online", () -> Emulator.contact("bob@example.com").Code == 16);
        assertTrue(row("bob@example.com") < row("carol@example.com"));

        // others: bob away, then carol online and bob offline swaps their rows
        server.handle("WV12UP3 SI=" + bob + " UV=((ST,T,AW))");
        Emulator.waitUntil("bob away", () -> Emulator.contact("bob@example.com").Code == 48);
        String carol = otherSignsIn("carol@example.com");
        server.handle("WV12UP4 SI=" + carol + " UV=((ST,T,AV))");
        server.handle("WV12UP5 SI=" + bob + " UV=((ST,T,NA))");
        Emulator.waitUntil("bob offline", () -> Emulator.contact("bob@example.com").Code == 0);
        Emulator.waitUntil("carol first", () -> row("carol@example.com") < row("bob@example.com"));
        Emulator.screenshot("presence");

        // own status: menu, My status, Busy
        Emulator.press(-7);
        Emulator.press('2');
        Emulator.press('2');
        Emulator.waitUntil("busy at the server", () -> "BS".equals(server.accounts.get("alice@example.com").presence.get("availability")));
        Emulator.waitUntil("bob told", () -> queued(bob).contains("(ST,T,BS)"));

        // display name: menu, My display name, the field edited (old name deleted, new one typed), saved
        Emulator.press(-7);
        Emulator.press('3');
        Emulator.press(-5);
        for (int i = 0; i < 5; i++) Emulator.press(-8);
        Emulator.type("ally");
        Emulator.press(-5);
        Emulator.press(-6);
        Emulator.waitUntil("the name at the server", () -> "ally".equals(server.accounts.get("alice@example.com").nick));
        assertTrue(queued(bob).contains("(AI,T,ally)"));
        assertEquals("ally", Emulator.field("start_4"));
    }
}
