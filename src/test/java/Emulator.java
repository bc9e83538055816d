import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.device.j2se.J2SEMutableImage;

/** Test helper: runs the suite in MicroEmulator in this JVM, presses keys and reads the screen. */
final class Emulator {
    private Emulator() {
    }

    /** Starts the messenger MIDlet as the phone does, with its JAD properties and the SIM's SMSC. */
    static void start(String smsc) {
        System.setProperty("wireless.messaging.sms.smsc", smsc);
        org.microemu.app.Headless.main(new String[] {"--appclassloader", "system",
                "--propertiesjad", "src/main/jad/MANIFEST.MF", "WLiveMessengerOrange"});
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

    /** Paints the current screen into an image and keeps it under target/screens. */
    static BufferedImage screenshot(String name) throws Exception {
        Displayable shown = current();
        // Code paints only what its flags P mark as changed; 159 asks for the whole screen.
        java.lang.reflect.Field flags = Code.class.getDeclaredField("P");
        flags.setAccessible(true);
        flags.setInt(null, 159);
        Image image = Image.createImage(shown.getWidth(), shown.getHeight());
        display().paint(image.getGraphics());
        BufferedImage picture = (BufferedImage) ((J2SEMutableImage) image).getImage();
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        ImageIO.write(picture, "png", file);
        return picture;
    }
}
