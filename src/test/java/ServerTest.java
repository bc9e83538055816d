import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Base of the tests that talk to the IM server stand-in: one server on the ports /0_fr names. */
public abstract class ServerTest {
    static ImServer server;
    /** Every request body the server was sent, in order. */
    static final List<String> requests = new CopyOnWriteArrayList<>();
    /** While set, the server holds every request without answering. */
    static volatile boolean silent;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ImServer(18080, 18081, "stubs/server/accounts.txt") {
            @Override
            synchronized String handle(String body) {
                requests.add(body);
                while (silent) Thread.onSpinWait();
                return super.handle(body);
            }
        };
    }

    /** What the server holds for a session until its next poll. */
    static String queued(String session) {
        return String.join("", server.sessions.get(session).queue);
    }

    static boolean sent(String text) {
        return String.join("\n", requests).contains(text);
    }

    /** Another account signs in through the server, as its own client would; returns the session. */
    static String otherSignsIn(String user) {
        String reply = server.handle("WV12LR1 UI=wv:" + user + " PW=secret");
        return reply.substring(reply.indexOf("SI=") + 3);
    }

    /** An account signs in with the MIDlet and reaches the main screen. */
    static void signsIn(String login) throws Exception {
        Emulator.start("+33689004000");
        Emulator.signIn(login, "secret");
        Emulator.waitUntil("the main screen", () -> Code.Code_13 == 260);
    }

    /** Alice signs in with the MIDlet and sees her contact list. */
    static void aliceSignsIn() throws Exception {
        signsIn("alice");
        Emulator.waitUntil("the contacts", () -> Emulator.contact("carol@example.com") != null);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }
}
