/*
 * Walks ui.Main's contact list by keys and commands, reading the cursor through selected() after
 * each step and the shown screens through the base class helpers. Digit presses on one key cycle
 * through its letters, and that typing lasts until Exit, so the later "3" starts a fresh search.
 * The profile, help and about screens each return to the friends list, which the test waits for
 * before the next command.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import org.junit.Test;
import ui.Main;
import unnamed.ChatEntry;

/** ui.Main's contact list: moving, the digit search, the profile screen, help and about, the two tabs. */
public class ImContactListTest extends ImTest {
    @Test
    public void movesSearchesAndShowsProfile() throws Exception {
        imSignsIn();
        // the typed letters cycle on one key (a, b, c) and stay until Exit ends the typing
        Emulator.button("2", '\0');
        Emulator.button("2", '\0');
        Emulator.button("2", '\0');
        assertEquals("Carol", selected().displayName);
        Emulator.button("DOWN", '\0');
        assertEquals("Dave", selected().displayName);
        // Two UP presses from Dave reach Bob.
        Emulator.button("UP", '\0');
        Emulator.button("UP", '\0');
        assertEquals("Bob", selected().displayName);
        command("Exit");
        Emulator.button("3", '\0');
        assertEquals("Dave", selected().displayName);
        command("Profile");
        Emulator.waitUntil("the profile", () -> "Contact profile".equals(title()));
        // text() joins each row's header and text with no separator, so labels and values run
        // together.
        assertEquals("Display nameDaveIDdave@example.comStatusOffline", text());
        command("Back");
        Emulator.waitUntil("the list", () -> current() == Main.getFriendsList());
        command("Help");
        Emulator.waitUntil("the help page", () -> "Help".equals(title()));
        assertTrue(text().startsWith("Contacts: move with Up and Down"));
        command("OK");
        Emulator.waitUntil("the list", () -> current() == Main.getFriendsList());
        command("About");
        Emulator.waitUntil("about", () -> "About Messenger".equals(title()));
        // The text is passed as the failure message so a mismatch shows the whole about text.
        assertTrue(text(), text().contains(" Messenger version 3.2.105") && text().endsWith("All rights reserved."));
        Emulator.screenshot("im-about");
        command("OK");
        Emulator.waitUntil("the list", () -> current() == Main.getFriendsList());
        Emulator.button("RIGHT", '\0');
        // RIGHT moves to the Conversations tab, where no entry is under the cursor and selected()
        // returns null.
        Emulator.waitUntil("the conversations", () -> selected() == null);
    }

    /** The entry the list's cursor is on, or null. */
    static ChatEntry selected() {
        try {
            // getDeclaredMethod finds selectedItem only on the list's own runtime class, and
            // setAccessible lets a non-public method be invoked.
            Method selected = Main.getFriendsList().getClass().getDeclaredMethod("selectedItem");
            selected.setAccessible(true);
            return (ChatEntry) selected.invoke(Main.getFriendsList());
        } catch (ReflectiveOperationException e) {
            // Any reflection failure becomes an AssertionError, so the test fails instead of
            // reading a wrong selection.
            throw new AssertionError(e);
        }
    }
}
