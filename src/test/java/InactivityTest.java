import org.junit.Test;

/** After the configured minutes without a key, an unanswered question signs out and quits. */
public class InactivityTest extends ServerTest {
    @Test
    public void unansweredQuestionSignsOutAndQuits() throws Exception {
        aliceSignsIn();
        // the clock as if the last key had been pressed 28 minutes ago (M_INAC_TIME)
        Emulator.set("StackMap_6", (int) System.currentTimeMillis() - 28 * 60000);
        Emulator.waitUntil("the question", () -> Emulator.dialog() != null && Emulator.dialog().contains("signed out in 2 minutes"));
        // the question's wait starts its own clock once its dialog loop runs (state 513, labels set)
        Emulator.waitUntil("the question's wait", () -> Code.Code_13 == 513 && !Code.run_5);
        // and as if the question had waited its 2 minutes (M_TIME_AUTO_LO)
        Emulator.set("StackMap_6", (int) System.currentTimeMillis() - 2 * 60000);
        Emulator.waitUntil("the sign-out", () -> server.sessions.isEmpty());
        Emulator.waitUntil("the end", () -> !Emulator.running());
    }
}
