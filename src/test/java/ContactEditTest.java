/*
 * Adds, blocks, unblocks and deletes contacts by pressing the keys a user would press, and checks
 * each result in alice's account on the test server. The add and answered helpers bundle the key
 * sequence and the closing of dialogs, and the steps depend on one another in order. erin is first
 * refused, then added, deleted, and finally blocked and added again from a chat she opens by
 * writing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Adding, deleting, blocking and unblocking contacts, from the list and from a chat. */
public class ContactEditTest extends ServerTest {
    /** Menu, Add a contact: the login typed (the middle key ends the typing), the domain chosen if asked. */
    static void add(String login, boolean domain) throws InterruptedException {
        // -7 opens the menu and '4' picks Add a contact. Down then reaches the field that the
        // login is typed into.
        Emulator.press(-7);
        Emulator.press('4');
        Emulator.press(-2);
        Emulator.type(login);
        Emulator.press(-5);
        // Only when a domain is asked for: these two presses choose it before -6 confirms.
        if (domain) {
            Emulator.press(-1);
            Emulator.press(-4);
        }
        Emulator.press(-6);
    }

    /**
     * Waits for a dialog whose text contains this, then closes it with -7 so that the following
     * key presses reach the list.
     */
    static void answered(String text) throws InterruptedException {
        Emulator.waitUntil(text, () -> Emulator.dialog() != null && Emulator.dialog().contains(text));
        Emulator.press(-7);
    }

    @Test
    public void addsDeletesBlocksAndUnblocks() throws Exception {
        aliceSignsIn();
        // Without the domain step the bare login is refused as not valid. bob is refused because
        // he is a contact already, and only erin with the domain gets added.
        add("erin", false);
        answered("not valid");
        add("bob", true);
        answered("already one of your contacts");
        add("erin", true);
        Emulator.waitUntil("erin added", () -> Emulator.contact("erin@example.com") != null);
        // Waits out the dialog left by the add, so that the next keys reach the list.
        Emulator.waitUntil("the wait to end", () -> Emulator.dialog() == null);
        assertTrue(server.accounts.get("alice@example.com").lists.get("Friends").contains("erin@example.com"));

        // Contact, Block on carol; then Contact, Unblock
        Emulator.select(Emulator.contact("carol@example.com"));
        // The same keys, menu then '4' then '1', block carol here and unblock her below, so this
        // entry acts on her current state.
        Emulator.press(-7);
        Emulator.press('4');
        Emulator.press('1');
        Emulator.waitUntil("carol blocked", () -> server.accounts.get("alice@example.com").blocked.contains("carol@example.com"));
        // The list entry's StackMap_2 flag is true once she is blocked.
        assertTrue(Emulator.contact("carol@example.com").StackMap_2);
        Emulator.select(Emulator.contact("carol@example.com"));
        Emulator.press(-7);
        Emulator.press('4');
        Emulator.press('1');
        Emulator.waitUntil("carol unblocked", () -> server.accounts.get("alice@example.com").blocked.isEmpty());

        // Contact, Delete on erin, not blocked
        Emulator.select(Emulator.contact("erin@example.com"));
        Emulator.press(-7);
        Emulator.press('4');
        Emulator.press('2');
        // -6 confirms the delete, and the -7 that follows answers the next question so that erin
        // stays unblocked.
        Emulator.press(-6);
        Emulator.press(-7);
        Emulator.waitUntil("erin deleted", () -> Emulator.contact("erin@example.com") == null);
        Emulator.waitUntil("the wait to end", () -> Emulator.dialog() == null);
        assertFalse(server.accounts.get("alice@example.com").lists.get("Friends").contains("erin@example.com"));

        // erin, no longer a contact, writes: in the chat's menu she is blocked, then added
        String erin = otherSignsIn("erin@example.com");
        server.handle("WV12SM2 SI=" + erin + " RE=wv:alice@example.com MC=hi");
        // A message from someone who is no longer a contact still opens a chat tab, and -4 moves
        // to it.
        Emulator.waitUntil("the chat tab", () -> (Integer) Emulator.field("ag") == 2);
        Emulator.press(-4);
        // In the chat's menu, '2' then '2' blocks erin, and '2' then '1' later adds her from the
        // same entry.
        Emulator.press(-7);
        Emulator.press('2');
        Emulator.press('2');
        Emulator.press(-7);
        Emulator.waitUntil("erin blocked", () -> server.accounts.get("alice@example.com").blocked.contains("erin@example.com"));
        Emulator.press(-7);
        Emulator.press('2');
        Emulator.press('1');
        Emulator.waitUntil("erin added", () -> Emulator.contact("erin@example.com") != null);
        // Adding from the chat keeps the chat tab shown and leaves no dialog.
        assertEquals(2, Emulator.tab().open);
        assertNull(Emulator.dialog());
    }
}
