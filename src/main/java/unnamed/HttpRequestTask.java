/*
 * Runs one request on a background thread and hands the reply, or a substitute, to the
 * WvSessionClient through enqueue. A target that starts with "http" is fetched with GET from that
 * URL; any other target is sent as the UTF-8 body of a POST to endpoint. The static fields are
 * shared by every task: activeList holds each task while run executes, setConfig fills the
 * optional X-H3G and User-Agent headers, and the seven-argument constructor overwrites timeout.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.pki.CertificateException;

public   class HttpRequestTask  implements Runnable{

    /**
     * Shared by all tasks; the six-argument constructor passes the current value on and the
     * seven-argument one replaces it.
     */
    public    static long timeout;

    /**
     * Tasks whose run has started and not yet finished.
     */
    public static Vector activeList;

    /**
     * This and the next four values are each sent as a header only when non-null.
     */
    public static String countryCode;

    public static String msisdn;

    public static String orgId;

    public static String partyId;

    public static String userAgent;

    public WvSessionClient agent;

    /**
     * POST destination, used when target is not a URL.
     */
    public String endpoint;

    public String contentType;

    /**
     * Request text, or a URL when it starts with "http"; also handed back to enqueue with the
     * reply.
     */
    public String target;

    /**
     * Passed through unchanged to agent.enqueue.
     */
    public Object callback;

    /**
     * sendRequest reads these statics on each connection attempt, so new values apply to the next
     * attempt of any task.
     */
    public static void setConfig(final String countryCode, final String msisdn, final String orgId, final String partyId, final String userAgent) {
        HttpRequestTask.countryCode = countryCode;
        HttpRequestTask.msisdn = msisdn;
        HttpRequestTask.orgId = orgId;
        HttpRequestTask.partyId = partyId;
        HttpRequestTask.userAgent = userAgent;
    }

    public HttpRequestTask(final WvSessionClient client, final String uri, final String protocolName, final String protocolVersion, final String messageText, final Object httpCallback) {
        this(client, uri, protocolName, protocolVersion, messageText, httpCallback, HttpRequestTask.timeout);
    }

    /**
     * Stores host as endpoint, uref as contentType, messageInfo as target and messageRef as
     * callback, and sets the shared timeout.
     */
    public HttpRequestTask(final WvSessionClient client, final String host, final String args, final String uref, final String messageInfo, final Object messageRef, final long timeoutLimit) {
        this.agent = client;
        this.endpoint = host;
        this.contentType = uref;
        this.target = messageInfo;
        this.callback = messageRef;
        HttpRequestTask.timeout = timeoutLimit;
    }

    /**
     * Requests containing "WV" plus the protocol version plus "PO" are never sent, so their
     * response stays null and they get a fallback reply. Others call sendRequest up to twice, and
     * because sendRequest itself makes two connection attempts, up to four connections are tried.
     */
    public void run() {
        HttpRequestTask.activeList.addElement(this);
        String response = null;
        System.out.println(new StringBuffer().append("Req:").append(target).toString());
        try {
            final String request = target;
            if (request.indexOf("WV" + WvSessionClient.protocolVersion + "PO") == -1 && (response = sendRequest()) == null) {
                response = sendRequest();
            }
        } catch (Throwable e) {
            final Throwable t = e;
            e.printStackTrace();
            response = null;
        }
        // Waiters are woken before the reply is queued.
        agent.wakeWaiters();
        // A null reply is replaced by a synthesized status 503 for requests containing the LR
        // marker, a single space for URL fetches, and "Error: TRANSIENT" for the rest.
        if (response != null) {
            try {
                agent.enqueue(target, response, callback);
            } catch (Throwable t2) {
            }
        } else if (target.indexOf("WV" + WvSessionClient.protocolVersion + "LR") != -1) {
            try {
                agent.enqueue(target, new StringBuffer().append("WV").append(WvSessionClient.protocolVersion).append("ST0 ST=").append("503").toString(), callback);
            } catch (Throwable t4) {
            }
        } else if (target.startsWith("http")) {
            agent.enqueue(target, " ", callback);
        } else {
            try {
                agent.enqueue(target, "Error: " + "TRANSIENT", callback);
            } catch (Throwable t5) {
            }
        }
        HttpRequestTask.activeList.removeElement(this);
    }

    /**
     * Makes at most two attempts and stops at the first non-null reply. Connector.open uses
     * READ_WRITE mode (3) with timeout exceptions enabled.
     */
    public String sendRequest() {
        String messageText = null;
        for (int i = 0; i < 2; ++i) {
            HttpConnection connection = null;
            OutputStream buffer = null;
            InputStream input = null;
            try {
                connection = (HttpConnection) Connector.open(target.startsWith("http") ? this.target : this.endpoint, 3, true);
                if (connection == null) {
                    continue;
                }
                final String requestMethod = target.startsWith("http") ? "GET" : "POST";
                connection.setRequestMethod(requestMethod);
                connection.setRequestProperty("Connection", "close");
                connection.setRequestProperty("ifollow_imps_j2me_agent", agent.getBuildInfo());
                connection.setRequestProperty("ifollow_imps_j2me_version", agent.getUserId());
                connection.setRequestProperty("Cache-Control", "No-cache");
                connection.setRequestProperty("client_self_upgrade", agent.getAppKey());
                if (HttpRequestTask.countryCode != null) {
                    connection.setRequestProperty("X-H3G-CC", HttpRequestTask.countryCode);
                }
                if (HttpRequestTask.msisdn != null) {
                    connection.setRequestProperty("X-H3G-MSISDN", HttpRequestTask.msisdn);
                }
                if (HttpRequestTask.orgId != null) {
                    connection.setRequestProperty("X-H3G-ORG-ID", HttpRequestTask.orgId);
                }
                if (HttpRequestTask.partyId != null) {
                    connection.setRequestProperty("X-H3G-PARTY-ID", HttpRequestTask.partyId);
                }
                if (HttpRequestTask.userAgent != null) {
                    connection.setRequestProperty("User-Agent", HttpRequestTask.userAgent);
                }
                if (requestMethod.equals("POST")) {
                    connection.setRequestProperty("Content-Type", contentType);
                    connection.setRequestProperty("Content-Language", ServerSession.language);
                    buffer = connection.openOutputStream();
                    buffer.write(WvSessionClient.encodeUtf8(target));
                    try {
                        buffer.close();
                    } catch (Exception ex) {
                    }
                }
                int responseCode;
                // Only status 200 or 100 leads to reading the body; any other code gives null and
                // thus another attempt.
                if ((responseCode = connection.getResponseCode()) != 200 && responseCode != 100) {
                    messageText = null;
                } else {
                    input = connection.openInputStream();
                    final int contentLength;
                    byte[] body;
                    // A positive length reads at most that many bytes, stopping early at end of
                    // stream; length 0 gives an empty body; an unknown, negative length reads
                    // until end of stream.
                    if ((contentLength = (int) connection.getLength()) > 0) {
                        final ByteArrayOutputStream bais = new ByteArrayOutputStream();
                        int next;
                        for (int j = 0; j < contentLength && (next = input.read()) != -1; ++j) {
                            bais.write(next);
                        }
                        try {
                            input.close();
                        } catch (Throwable t) {
                        }
                        body = bais.toByteArray();
                        input = null;
                    } else if (contentLength == 0) {
                        body = new byte[0];
                    } else {
                        final ByteArrayOutputStream bais = new ByteArrayOutputStream();
                        input.available();
                        int next;
                        while ((next = input.read()) != -1) {
                            input.available();
                            bais.write(next);
                        }
                        body = bais.toByteArray();
                    }
                    if (body == null) {
                        messageText = null;
                    } else {
                        messageText = WvSessionClient.decodeUtf8(body);
                    }
                }
            } catch (CertificateException ce) {
                // A certificate failure becomes a synthesized status reply with code 540 and the
                // exception's reason; being non-null, it ends the loop without a retry.
                messageText = new StringBuffer().append("WV").append(WvSessionClient.protocolVersion).append("ST").append("0").append(" ").append("ST").append("=(").append("540").append(",\"\")").append(" EB=(http://www.messenger.example,(ER,540").append(ce.getReason()).append("))").toString();
            } catch (Throwable t3) {
                // Any other failure yields null, which lets the loop try again.
                messageText = null;
            } finally {
                // Each resource is closed in its own try so one failing close does not skip the
                // others.
                try {
                    if (input != null) {
                        input.close();
                        input = null;
                    }
                } catch (Throwable t4) {
                }
                try {
                    if (buffer != null) {
                        buffer.close();
                    }
                } catch (Throwable t4) {
                }
                try {
                    if (connection != null) {
                        connection.close();
                    }
                } catch (Throwable t4) {
                }
            }
            if (messageText != null) {
                break;
            }
        }
        return messageText;
    }

    static {
        // Default shared timeout of 25000.
        HttpRequestTask.timeout = 25000L;
        new Object();
        HttpRequestTask.activeList = new Vector();
        HttpRequestTask.countryCode = null;
        HttpRequestTask.msisdn = null;
        HttpRequestTask.orgId = null;
        HttpRequestTask.partyId = null;
        HttpRequestTask.userAgent = null;
    }
}
