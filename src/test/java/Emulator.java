import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Stream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;
import org.microemu.device.j2se.J2SEMutableImage;

/** Test helper: runs the suite in MicroEmulator in this JVM, presses keys and reads the screen. */
final class Emulator {
    private Emulator() {
    }

    /** The addresses the MIDlet asked the phone to open (platformRequest), in order. */
    static final List<String> requested = new CopyOnWriteArrayList<>();
    private static boolean started;

    /**
     * Starts the messenger MIDlet as the phone does, with its JAD properties and the SIM's SMSC.
     * The record stores are files under user.home; the first start in a test JVM finds none.
     */
    static void start(String smsc) throws IOException {
        start(smsc, "WLiveMessengerOrange");
    }

    /** Starts one MIDlet of the suite (its class name) the same way. */
    static void start(String smsc, String midlet) throws IOException {
        start(smsc, midlet, "system");
    }

    /**
     * Starts a MIDlet with one of the emulator's class loaders: "system" shares the tests' class
     * path (the tests' own resources first), "relaxed" loads the MIDlet as the phone does, from the
     * main classes and resources alone.
     */
    static void start(String smsc, String midlet, String loader) throws IOException {
        if (!started) {
            started = true;
            Path stores = Paths.get(System.getProperty("user.home"), ".microemulator");
            if (Files.exists(stores)) {
                try (Stream<Path> files = Files.walk(stores)) {
                    files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
                }
            }
            // the headless phone reports each platformRequest as a message
            Message.addListener((level, title, text, error) -> {
                if (text.contains("URL: ")) requested.add(text.substring(text.indexOf("URL: ") + 5));
            });
        }
        System.setProperty("wireless.messaging.sms.smsc", smsc);
        org.microemu.app.Headless.main(new String[] {"--appclassloader", loader, "--rms", "file",
                "--propertiesjad", "src/main/jad/MANIFEST.MF", midlet});
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current() throws InterruptedException {
        drain();
        return display().getCurrent();
    }

    /** Waits until everything queued on the event thread so far has run. */
    static void drain() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        display().getDisplay().callSerially(done::countDown);
        if (!done.await(10, TimeUnit.SECONDS)) throw new AssertionError("event thread stuck");
    }

    static void press(int keyCode) throws InterruptedException {
        display().keyPressed(keyCode);
        display().keyReleased(keyCode);
        drain();
        Thread.sleep(300);
    }

    static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(50);
        }
    }

    /** The characters of each keypad key, 0 to 9, in the order its presses give them. */
    private static final String[] keys = {" 0", ".,?!'\"-()@/:_1", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9"};

    /** Types text with the keypad as a user does: each letter is pressed on its key until it shows. */
    static void type(String text) throws InterruptedException {
        int last = -1;
        for (char ch : text.toCharArray()) {
            for (int key = 0; key < keys.length; key++) {
                if (keys[key].indexOf(ch) < 0) continue;
                // a letter on the key just used waits until the previous one is taken
                if (key == last) Thread.sleep(1500);
                // the presses of one letter follow quickly: a dialog takes them for one letter for 0.3 s
                for (int i = keys[key].indexOf(ch); i >= 0; i--) {
                    display().keyPressed('0' + key);
                    display().keyReleased('0' + key);
                    Thread.sleep(40);
                }
                drain();
                Thread.sleep(300);
                last = key;
            }
        }
    }

    /**
     * Presses a button of the phone (SOFT1, SOFT2, UP, 2, ...) through its input method, as the
     * window does: a soft key runs the command it shows; ch is the character a keyboard typed with it.
     */
    static void button(String name, char ch) throws InterruptedException {
        org.microemu.device.Device device = org.microemu.device.DeviceFactory.getDevice();
        org.microemu.device.j2se.J2SEInputMethod input = (org.microemu.device.j2se.J2SEInputMethod) device.getInputMethod();
        for (Object b : device.getButtons()) {
            org.microemu.device.j2se.J2SEButton button = (org.microemu.device.j2se.J2SEButton) b;
            if (!button.getName().equals(name)) continue;
            input.buttonPressed(button, ch);
            input.buttonReleased(button, ch);
        }
        drain();
        Thread.sleep(300);
    }

    /** Types text into a text field from the keyboard, each character on its keypad key. */
    static void keyboard(String text) throws InterruptedException {
        for (char ch : text.toCharArray()) {
            for (int key = 0; key < keys.length; key++) {
                if (keys[key].indexOf(ch) >= 0) button(String.valueOf(key), ch);
            }
        }
    }

    /** On the login form: login and password typed, domain @example.com chosen, sign-in and terms accepted. */
    static void signIn(String login, String password) throws InterruptedException {
        waitUntil("the login form", () -> Code.Code_13 == 1282);
        press(-2);
        type(login);
        press(-2);
        type(password);
        press(-1);
        press(-1);
        press(-4);
        press(-6);
        waitUntil("the terms of use", () -> Code.size_3 > 0);
        press(-6);
    }

    /** Moves the contact-list cursor down, as a user does, until this entry is selected. */
    static void select(c entry) throws InterruptedException {
        for (int i = 0; i < 12 && field("run_7") != entry; i++) press(-2);
        if (field("run_7") != entry) throw new AssertionError("not in the list: " + entry.Code_3);
    }

    /** The text of the topmost dialog, or null while none is shown. */
    static String dialog() {
        c shown = Code.size_3 > 0 ? Code.gc_7[Code.size_3 - 1] : null;
        return shown == null || shown.Code_4 == null ? null : String.join(" ", shown.Code_4);
    }

    /** The contact with this id in the MIDlet's list, or null (Code's own look-up). */
    static c contact(String id) {
        try {
            java.lang.reflect.Method find = Code.class.getDeclaredMethod("Code_18", String.class);
            find.setAccessible(true);
            return (c) find.invoke(null, id);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A static field of Code, read as the screen code reads it. */
    static Object field(String name) {
        try {
            java.lang.reflect.Field field = Code.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void set(String name, int value) {
        try {
            java.lang.reflect.Field field = Code.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setInt(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the messenger MIDlet is still the one the phone runs. */
    static boolean running() {
        return MIDletBridge.getCurrentMIDlet() instanceof WLiveMessengerOrange;
    }

    /** The entry of the tab shown: the contact list, or a chat with its history lines. */
    static c tab() {
        return ((c[]) field("run_6"))[(Integer) field("ah")];
    }

    /** The lines of the chat tab shown, oldest first. */
    static String history() {
        StringBuilder text = new StringBuilder();
        String[] lines = tab().Code_4;
        for (int i = lines.length; --i >= 0;) {
            if (lines[(tab().paint + i) & 63] != null) text.append(lines[(tab().paint + i) & 63]).append('\n');
        }
        return text.toString();
    }

    /** Paints the current screen into an image and keeps it under target/screens. */
    static BufferedImage screenshot(String name) throws Exception {
        Displayable shown = current();
        // Code paints only what its flags P mark as changed; 159 asks for the whole screen.
        set("P", 159);
        Image image = Image.createImage(shown.getWidth(), shown.getHeight());
        display().paint(image.getGraphics());
        BufferedImage picture = (BufferedImage) ((J2SEMutableImage) image).getImage();
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        ImageIO.write(picture, "png", file);
        return picture;
    }
}
