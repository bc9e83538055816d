// Stand-in for the phone's SMS network (the emulator serves no WMA): MicroEmulator opens
// "sms://..." through this class. "sms://:port" listens on a port; "sms://number[:port]" sends.
// A text sent to a port that a connection of this phone listens on arrives there (its listener is
// told, receive() returns it); any other text leaves the phone and is only logged.
package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {
    private static final Hashtable listening = new Hashtable();
    private final Vector inbox = new Vector();
    private String address;
    private MessageListener listener;

    public javax.microedition.io.Connection open(String name) throws IOException {
        address = name;
        if (name.startsWith("sms://:")) {
            listening.put(name.substring(7), this);
        }
        return this;
    }

    public Message newMessage(String type) {
        Text message = new Text();
        message.address = address;
        return message;
    }

    public void send(Message message) throws IOException {
        String to = message.getAddress();
        int colon = to.lastIndexOf(':');
        Connection target = colon > 5 ? (Connection) listening.get(to.substring(colon + 1)) : null;
        if (target == null) {
            System.out.println("SMS to " + to + ": " + ((TextMessage) message).getPayloadText());
            return;
        }
        synchronized (target) {
            target.inbox.addElement(message);
            target.notifyAll();
        }
        if (target.listener != null) {
            target.listener.notifyIncomingMessage(target);
        }
    }

    public synchronized Message receive() throws IOException {
        while (inbox.isEmpty()) {
            try {
                wait();
            } catch (InterruptedException e) {
                throw new IOException("interrupted");
            }
        }
        Message message = (Message) inbox.firstElement();
        inbox.removeElementAt(0);
        return message;
    }

    public void setMessageListener(MessageListener listener) {
        this.listener = listener;
    }

    public void close() {
        listening.values().remove(this);
    }

    static final class Text implements TextMessage {
        String address;
        String text;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPayloadText() {
            return text;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }
    }
}
