import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Base of the tests that talk to the IM server stand-in: one server on the ports /0_fr names. */
public abstract class ServerTest {
    static ImServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ImServer(18080, 18081, "stubs/server/accounts.txt");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }
}
