import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import ui.Main;
import unnamed.AppConfig;
import unnamed.MessageScreen;

/** ui.Main's chat: a message from bob arrives through the push channel with its notice and sound, alice answers. */
public class ImChatTest extends ImTest {
    @Test
    public void receivesWithNoticeAndAnswers() throws Exception {
        imSignsIn();
        String bob = otherSignsIn("bob@example.com");
        server.handle("WV12UP2 SI=" + bob + " UV=((UA,T,AV))");
        // the push channel: the server's wake-up (WVCI) on the CIR socket makes the client fetch
        Emulator.waitUntil("the CIR socket", () -> server.sessionOf("alice@example.com").cir != null);
        server.handle("WV12SM3 SI=" + bob + " RE=wv:alice@example.com MC=\"Hi Alice, lunch?\"");
        Emulator.waitUntil("the notice", () -> "New message".equals(title()));
        assertEquals("Bob: Hi Alice, lunch?", text());
        Emulator.waitUntil("the sound", () -> AppConfig.audioCache.get("NewMessageSound") != null);
        Emulator.button("SOFT2", '\0');
        Emulator.waitUntil("the conversations", () -> current() == Main.getFriendsList());
        Emulator.button("SELECT", '\0');
        Emulator.waitUntil("the chat", () -> current() == MessageScreen.instance);
        assertTrue(title().startsWith("Bob"));
        Emulator.keyboard("yes at noon");
        Emulator.button("SOFT2", '\0');
        Emulator.waitUntil("bob gets the answer", () -> queued(bob).contains("MC=\"yes at noon\""));
        server.handle("WV12SM4 SI=" + bob + " RE=wv:alice@example.com MC=great");
        Emulator.waitUntil("the next message in the open chat", () -> MessageScreen.chatList.getItemCount() == 3);
        Emulator.screenshot("im-chat");
    }
}
