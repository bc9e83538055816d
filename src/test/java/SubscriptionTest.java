import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Array;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** The shipped configuration is a subscriber's without the service: text 014, then the MIDlet ends. */
public class SubscriptionTest {
    @Test
    public void shippedConfigurationShowsTheNoticeAndEnds() throws Exception {
        Emulator.start("+33689004000", "WLiveMessengerOrange", "relaxed");
        // the MIDlet's own copy of Code, loaded from the main classes
        Class<?> code = MIDletBridge.getCurrentMIDlet().getClass().getClassLoader().loadClass("Code");
        Emulator.waitUntil("the notice", () -> dialog(code) != null);
        assertTrue(dialog(code), dialog(code).contains("Your subscription does not include the Messenger service."));
        Emulator.press(-7);
        Emulator.waitUntil("the MIDlet to end", () -> (Boolean) get(code, null, "StackMap_3"));
        assertFalse(MIDletBridge.getCurrentMIDlet().getClass().getName().equals("WLiveMessengerOrange"));
    }

    /** The text of the topmost dialog, read as Emulator.dialog() reads it. */
    private static String dialog(Class<?> code) {
        int size = (Integer) get(code, null, "size_3");
        Object shown = size > 0 ? Array.get(get(code, null, "gc_7"), size - 1) : null;
        String[] lines = shown == null ? null : (String[]) get(shown.getClass(), shown, "Code_4");
        return lines == null ? null : String.join(" ", lines);
    }

    private static Object get(Class<?> type, Object object, String name) {
        try {
            java.lang.reflect.Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
