package unnamed;

/** Prepares the chat screen before a conversation is opened from the list. */
final class ChatHelper {
    private ChatHelper() {
    }

    /** Creates the chat screen if it does not exist yet. */
    static void prepare() {
        if (MessageScreen.instance == null) {
            new MessageScreen();
        }
    }
}
