import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The contact list: groups collapsed and expanded, details, digit search, the view by status, tabs. */
public class ContactListTest extends ServerTest {
    static c selected() {
        return (c) Emulator.field("run_7");
    }

    @Test
    public void movesSearchesAndSwitchesViewsAndTabs() throws Exception {
        otherSignsIn("bob@example.com");
        aliceSignsIn();
        Emulator.waitUntil("bob online", () -> Emulator.contact("bob@example.com").Code == 16);
        c friends = selected();
        assertEquals("Friends", friends.StackMap_3);
        // the middle key collapses the group: Down goes to the next group
        Emulator.press(-5);
        Emulator.press(-2);
        assertEquals("Work", selected().StackMap_3);
        Emulator.press(-1);
        Emulator.press(-5);
        Emulator.press(-2);
        assertSame(Emulator.contact("bob@example.com"), selected());

        // '0' shows the details
        Emulator.press('0');
        Emulator.waitUntil("the details", () -> "Details".equals(Emulator.dialog()));
        c[] fields = Code.Code_19[Code.gc_7[Code.size_3 - 1].sleep];
        assertEquals("bob@example.com Bob Online", fields[0].StackMap_3 + " " + fields[1].StackMap_3 + " "
                + fields[2].Code_4[fields[2].size]);
        Emulator.press(-7);

        // a digit starts a search: 'd' finds Dave; the right soft key deletes it and leaves
        Emulator.press('3');
        Emulator.waitUntil("dave", () -> selected() == Emulator.contact("dave@example.com"));
        Emulator.press(-7);
        Emulator.press(-7);

        // Settings, Contact list, By status: the groups become Online and Offline
        Emulator.press(-1);
        Emulator.press(-7);
        Emulator.press('6');
        Emulator.press('6');
        Emulator.press('1');
        Emulator.waitUntil("the status view", () -> Emulator.field("open_6") == Emulator.field("read_6"));
        c[] rows = (c[]) Emulator.field("open_6");
        assertEquals("Online Bob Offline", rows[0].Code_3 + " " + rows[1].StackMap_3 + " " + rows[2].Code_3);
        Emulator.screenshot("by-status");

        // the middle key on bob opens a chat tab; Left and Right switch tabs
        Emulator.press(-7);
        Emulator.press(-7);
        Emulator.select(Emulator.contact("bob@example.com"));
        Emulator.press(-5);
        assertEquals(2, Emulator.tab().open);
        Emulator.press(-3);
        assertEquals(1, Emulator.tab().open);
        Emulator.press(-4);
        assertEquals("Bob", Emulator.tab().Code_3);
    }
}
