/*
 * Follows a first start of ui.Main from the terms to the contact list. Declining the terms still
 * leads to the login form, without any request. A wrong password shows the server's error screen,
 * and a retry that keeps the login already in the form reaches the list with both tabs.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import org.junit.Test;
import ui.Main;
import unnamed.ChatEntry;
import unnamed.ChatListScreen;
import unnamed.CustomList;
import unnamed.TextLayout;

/** ui.Main: terms declined (back to the login form), a wrong password (the server's text), sign-in, the contact list and its two tabs. */
public class ImSignInTest extends ImTest {
    @Test
    public void signsInAndShowsContactsAndConversations() throws Exception {
        Emulator.start("+33689004000", "ui.Main");
        Emulator.waitUntil("the terms", () -> "Terms of use".equals(title()));
        command("Decline");
        Emulator.waitUntil("the login form below the terms", () -> current() instanceof Form);
        // Declining the terms has sent nothing to the server.
        assertTrue(requests.isEmpty());
        signIn("alice@example.com", "wrong");
        Emulator.waitUntil("the error", () -> "Sign-in failed".equals(title()));
        // The error text is the header of the first row of the error screen's list.
        assertEquals("Wrong login or password", ((TextLayout) ((CustomList) current()).items.elementAt(0)).headerText);
        Emulator.button("SOFT2", '\0');
        Emulator.waitUntil("the login form again", () -> current() instanceof Form);
        assertEquals("Please sign in.", ((StringItem) ((Form) current()).get(0)).getText());
        // A null login keeps alice's id from the first attempt, so only the password is typed.
        signIn(null, "secret");
        // Waits for both the list screen and three contacts, since the model may still be filling
        // when the screen shows.
        Emulator.waitUntil("the contact list", () -> current() == ChatListScreen.instance && Main.dataModel.contacts.size() == 3);
        List<String> names = new ArrayList<>();
        for (Object contact : Main.dataModel.contacts) names.add(((ChatEntry) contact).displayName);
        // containsAll checks the names whatever their order.
        assertTrue(names.containsAll(List.of("Bob", "Carol", "Dave")));
        assertEquals(List.of("Contacts", "Conversations"), List.of(ChatListScreen.tabNames));
        Emulator.screenshot("im-contacts");
    }
}
