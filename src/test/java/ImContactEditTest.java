/*
 * Drives alice's contact management in ui.Main through the emulator's keys and menu commands, and
 * checks each result both in the test server's account state and in the client's data model. The
 * steps depend on their order: digit presses select a contact by search, Exit ends that typing
 * before the next search starts, and the blocked list is reached from the settings screen only
 * after the block question has returned to the friends list. contactMenu opens the selected
 * contact's menu and picks an entry by its label, and named reads a display name back from the
 * model by contact id.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Set;
import javax.microedition.lcdui.TextField;
import org.junit.Test;
import ui.Main;
import unnamed.TabbedListCanvas;
import unnamed.UiUtil;

/** ui.Main's contact management: add (and the server's refusal), rename, block and unblock, delete. */
public class ImContactEditTest extends ImTest {
    @Test
    public void addRenameBlockUnblockDelete() throws Exception {
        imSignsIn();
        // Read once; the later waits poll this same set for erin's arrival and for her removal.
        Set<String> friends = server.accounts.get("alice@example.com").lists.get("Friends");
        command("Add contact");
        Emulator.waitUntil("the add form", () -> "Add a contact".equals(title()));
        Emulator.keyboard("zed@example.com");
        // The first add uses an id the server refuses, so its reply appears as a "Server message"
        // screen that OK must close before the second try.
        command("Add");
        Emulator.waitUntil("the server's answer", () -> "Server message".equals(title()));
        assertEquals("Unknown user.", text());
        command("OK");
        command("Add contact");
        Emulator.keyboard("erin@example.com");
        command("Add");
        // Both sides must agree: the server's list holds erin, and the model holds four contacts,
        // the three from sign-in plus her.
        Emulator.waitUntil("erin added", () -> friends.contains("erin@example.com") && Main.dataModel.contacts.size() == 4);

        // Dave renamed from his contact menu
        Emulator.button("3", '\0');
        // The "3" key's search puts the cursor on Dave, whose menu is opened here.
        contactMenu("Rename");
        Emulator.waitUntil("the rename form", () -> "Rename".equals(title()));
        TextField name = UiUtil.getInputField();
        // Emptied first, so the typed name replaces the shown one instead of being added to it.
        name.setString("");
        Emulator.keyboard("davey");
        command("Apply");
        // The selected entry must be non-null as well, which holds only once the list is shown
        // again.
        Emulator.waitUntil("renamed", () -> ImContactListTest.selected() != null && "davey".equals(named("dave@example.com")));

        // Carol blocked, then unblocked in the settings' blocked list (Exit ends the earlier typing)
        command("Exit");
        // "2" then DOWN puts the cursor on Carol, which the server-side wait below confirms.
        Emulator.button("2", '\0');
        Emulator.button("DOWN", '\0');
        contactMenu("Block");
        Emulator.waitUntil("the question", () -> "Block contact".equals(title()));
        command("Yes");
        Emulator.waitUntil("carol blocked", () -> server.accounts.get("alice@example.com").blocked.contains("carol@example.com"));
        Emulator.waitUntil("the list", () -> current() == Main.getFriendsList());
        command("Settings");
        Emulator.waitUntil("the settings", () -> current() == TabbedListCanvas.instance);
        // LEFT switches the settings screen to the tab that offers Unblock contact.
        Emulator.button("LEFT", '\0');
        command("Unblock contact");
        Emulator.waitUntil("carol unblocked", () -> server.accounts.get("alice@example.com").blocked.isEmpty());
        // Here getAllContacts serves as the client's blocked list, so it is empty once carol is
        // unblocked.
        Emulator.waitUntil("the blocked list emptied", () -> Main.dataModel.getAllContacts().isEmpty());

        // erin deleted after the question
        Emulator.waitUntil("the list", () -> current() == Main.getFriendsList());
        command("Exit");
        Emulator.button("3", '\0');
        Emulator.button("DOWN", '\0');
        // Checked before deleting, so the wait below cannot pass on a different contact's removal.
        assertEquals("Erin", ImContactListTest.selected().displayName);
        contactMenu("Delete");
        Emulator.waitUntil("the question", () -> "Delete contact".equals(title()));
        command("Yes");
        Emulator.waitUntil("erin deleted", () -> !friends.contains("erin@example.com"));
        assertFalse(friends.contains("erin@example.com"));
        // Bob is still listed, so the delete removed only erin.
        assertTrue(friends.contains("bob@example.com"));
    }

    /** The contact menu of the selected contact, and one of its entries chosen. */
    static void contactMenu(String entry) throws Exception {
        command("Contact menu");
        Emulator.waitUntil("the contact menu", () -> "Contact menu".equals(title()));
        javax.microedition.lcdui.List menu = (javax.microedition.lcdui.List) current();
        // Presses DOWN until the highlighted label equals the entry, at most size presses; when no
        // label matches, SELECT then picks whatever is highlighted.
        for (int i = 0; i < menu.size() && !menu.getString(menu.getSelectedIndex()).equals(entry); i++) Emulator.button("DOWN", '\0');
        Emulator.button("SELECT", '\0');
    }

    /**
     * Returns the display name of the first model contact whose name starts with the id, or null
     * when none does; every model entry is cast to ChatEntry.
     */
    static String named(String id) {
        for (Object contact : Main.dataModel.contacts) {
            unnamed.ChatEntry entry = (unnamed.ChatEntry) contact;
            if (entry.name.startsWith(id)) return entry.displayName;
        }
        return null;
    }
}
