// Stand-in for the Wireless Messaging API (JSR-120), which no registry serves: the members the
// IMPS client calls. The emulated phone's SMS connection is org.microemu.cldc.sms.Connection.
package javax.wireless.messaging;

public interface Message {
    String getAddress();

    void setAddress(String address);
}
