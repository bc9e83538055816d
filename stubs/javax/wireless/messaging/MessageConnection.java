// Stand-in for the Wireless Messaging API (JSR-120), which no registry serves.
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {
    Message newMessage(String type);

    void send(Message message) throws IOException;

    Message receive() throws IOException;

    void setMessageListener(MessageListener listener) throws IOException;
}
