import java.util.Vector;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import ui.Main;
import unnamed.CustomList;
import unnamed.TextLayout;

/** Base of the tests of ui.Main: alice signs in as a user does, and what the screens show. */
public abstract class ImTest extends ServerTest {
    /** ui.Main started, the terms accepted, alice signed in, her three contacts listed. */
    static void imSignsIn() throws Exception {
        startAndSignIn();
        Emulator.waitUntil("the contact list", () -> Main.ready && Main.dataModel.contacts.size() == 3);
    }

    /** ui.Main started, the terms accepted, alice's login and password sent from the login form. */
    static void startAndSignIn() throws Exception {
        Emulator.start("+33689004000", "ui.Main");
        Emulator.waitUntil("the terms", () -> "Terms of use".equals(title()));
        Emulator.button("SOFT2", '\0');
        signIn("alice@example.com", "secret");
    }

    /** The login form: the user id (null keeps the one shown), the password, then Sign in. */
    static void signIn(String login, String password) throws InterruptedException {
        Emulator.waitUntil("the login form", () -> current() instanceof Form);
        if (login != null) Emulator.keyboard(login);
        Emulator.button("DOWN", '\0');
        Emulator.keyboard(password);
        Emulator.button("SOFT2", '\0');
    }

    static Displayable current() {
        try {
            return Emulator.current();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static String title() {
        return current() == null ? null : current().getTitle();
    }

    /** The text lines of a message screen (each row's header, then its text). */
    static String text() {
        StringBuilder text = new StringBuilder();
        for (Object item : ((CustomList) current()).items) text.append(((TextLayout) item).headerText).append(((TextLayout) item).text);
        return text.toString();
    }

    /** The contact shown under this name in ui.Main's model. */
    static unnamed.PersonChat contact(String name) {
        for (Object contact : Main.dataModel.contacts) {
            if (((unnamed.PersonChat) contact).displayName.equals(name)) return (unnamed.PersonChat) contact;
        }
        throw new AssertionError("no " + name);
    }

    /** Chooses a command of the screen shown by its label, as the phone's menu does. */
    static void command(String label) throws Exception {
        java.lang.reflect.Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        Displayable shown = current();
        for (Object c : (Vector<?>) commands.invoke(shown)) {
            if (((Command) c).getLabel().equals(label)) {
                // on the event thread, after the list's own refreshes that run there: a command that
                // comes while one runs is dropped by the list's busy guard
                java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
                Emulator.display().getDisplay().callSerially(() -> {
                    Emulator.display().commandAction((Command) c, shown);
                    done.countDown();
                });
                if (!done.await(10, java.util.concurrent.TimeUnit.SECONDS)) throw new AssertionError("command stuck");
                Thread.sleep(300);
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + shown.getTitle());
    }
}
