/*
 * Replaces the HttpConnection transport with a hand-written HTTP/1.0 exchange over a raw socket to
 * ServerSession's host, on the port given by ServerSession.getUserId(). sendRequest opens the
 * socket, writes the request, checks the status line and reads the body by Content-Length. Each
 * finished or failed exchange closes the streams, so the next call opens a fresh connection. The
 * 1024-byte buffer holds both single header lines and body chunks.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

public final class RawSocketRequest extends HttpRequestTask {

    public SocketConnection socket;

    public OutputStream output;

    public InputStream input;

    public byte[] buffer;

    private boolean atEnd;

    /**
     * Passes -1 as the timeout, which sets the shared HttpRequestTask.timeout for all tasks; url
     * becomes endpoint, contentType the Content-Type header value and transport the request text.
     */
    public RawSocketRequest(WvSessionClient client, String url, String appKey, String contentType, String transport, Object webhook) {
        super(client, url, appKey, contentType, transport, webhook, -1L);
        this.socket = null;
        this.output = null;
        this.input = null;
        this.buffer = new byte[1024];
    }

    /**
     * Closes input, output and socket each in its own try, swallowing failures, and nulls a field
     * once its close succeeds.
     */
    private void closeStreams() {
        try {
            if (this.input != null) {
                this.input.close();
                this.input = null;
            }
        } catch (Throwable t) {
        }
        try {
            if (this.output != null) {
                this.output.close();
                this.output = null;
            }
        } catch (Throwable t2) {
        }
        try {
            if (this.socket != null) {
                this.socket.close();
                this.socket = null;
            }
        } catch (Throwable t3) {
        }
    }

    /**
     * Option 0 is SocketConnection.DELAY; setting it to 0 turns off delaying of small writes. If
     * the streams cannot be opened the socket is closed again.
     */
    private boolean openConnection() {
        this.socket = null;
        try {
            this.socket = (SocketConnection) Connector.open("socket://" + ServerSession.getHost() + ":" + ServerSession.getUserId(), 3, true);
            this.socket.setSocketOption((byte) 0, 0);
        } catch (Throwable t) {
            this.socket = null;
            t.printStackTrace();
            return false;
        }
        try {
            this.output = this.socket.openOutputStream();
            this.input = this.socket.openInputStream();
        } catch (Throwable t2) {
            this.closeStreams();
            return false;
        }
        return true;
    }

    /**
     * Makes one attempt only; a retry comes from run calling sendRequest again, which reopens once
     * the socket has been closed.
     */
    public final String sendRequest() {
        if (this.socket == null) {
            this.openConnection();
            if (this.socket == null) {
                return null;
            }
        }
        try {
            this.writeRequest(this.target);
            if (!this.readStatusOk()) {
                this.closeStreams();
                return null;
            }
            return this.readBody();
        } catch (Throwable t) {
            this.closeStreams();
            return null;
        }
    }

    /**
     * Content-Length counts UTF-8 bytes rather than characters, e.g. a body "é" is one character
     * but two bytes, so the server reads the whole body.
     */
    private void writeRequest(String request) throws IOException {
        final String verb = this.target.startsWith("http") ? "GET" : "POST";
        String heading = verb + " " + (this.target.startsWith("http") ? this.target : this.endpoint) + " HTTP/1.0";
        final StringBuffer buffer;
        (buffer = new StringBuffer()).append(heading + "\r\n");
        buffer.append("Content-Type: " + this.contentType + "\r\n");
        buffer.append("Connection: close\r\n");
        buffer.append("Cache-Control: no-cache\r\n");
        buffer.append("Host: " + ServerSession.getHost() + "\r\n");
        buffer.append("ifollow_imps_j2me_agent: " + this.agent.getBuildInfo() + "\r\n");
        buffer.append("ifollow_imps_j2me_version: " + this.agent.getUserId() + "\r\n");
        if (verb.equals("POST")) {
            buffer.append("Content-Length: " + WvSessionClient.encodeUtf8(request).length + "\r\n");
        }
        buffer.append("\r\n");
        if (verb.equals("POST")) {
            buffer.append(request);
        }
        this.output.write(WvSessionClient.encodeUtf8(buffer.toString()));
        this.output.flush();
    }

    /**
     * Lines are discarded until one contains "HTTP/1.". Only a status containing "200 OK" counts
     * as success.
     */
    private boolean readStatusOk() throws IOException {
        String line = null;
        // At end of stream readLine keeps returning empty text, so atEnd turns the search into an
        // IOException instead of an endless loop.
        while ((line = this.readLine()).indexOf("HTTP/1.") == -1) {
            if (this.atEnd) {
                throw new IOException();
            }
        }
        if (line.indexOf("200 OK") == -1) {
            return false;
        }
        return true;
    }

    /**
     * Header lines are read up to the blank line, which readLine returns empty after trimming the
     * CR. The value after the first colon gives the length, e.g. "Content-Length: 42" yields 42,
     * and a header ending in its colon yields 0 and returns "". Without the header the length
     * stays -1 and null is returned, which counts as failure. A short body throws IOException, and
     * the finally closes the socket in every case.
     */
    private String readBody() throws IOException {
        try {
            String line = null;
            int contentLength = -1;
            while ((line = this.readLine()).length() > 0) {
                if (line.indexOf("Content-Length") != -1) {
                    final int endIndex;
                    if ((endIndex = line.indexOf(":")) + 1 < line.length()) {
                        final String length = line.substring(endIndex + 1);
                        contentLength = Integer.parseInt(length.trim());
                    } else {
                        contentLength = 0;
                    }
                }
            }
            final int length2 = contentLength;
            if (contentLength == 0) {
                return "";
            }
            if (contentLength < 0) {
                return null;
            }
            final ByteArrayOutputStream postBody = new ByteArrayOutputStream();
            for (int readShorts = 0; readShorts < length2; ) {
                final int n = this.input.read(this.buffer, 0, Math.min(this.buffer.length, length2 - readShorts));
                if (n == -1) {
                    throw new IOException();
                }
                postBody.write(this.buffer, 0, n);
                readShorts += n;
            }
            return WvSessionClient.decodeUtf8(postBody.toByteArray());
        } finally {
            this.closeStreams();
        }
    }

    /**
     * Reads bytes up to LF or end of stream into buffer; a line longer than 1024 bytes throws
     * IOException. The bytes are decoded with the platform default charset and trimmed, which
     * drops the CR before the LF, and atEnd records that end of stream rather than LF ended the
     * line.
     */
    private String readLine() throws IOException {
        int count = 0;
        int line = 0;
        while ((count = this.input.read()) != -1) {
            if (count == 10) {
                break;
            }
            if (line >= this.buffer.length) {
                throw new IOException();
            }
            this.buffer[line++] = (byte) (count & 0xFF);
        }
        this.atEnd = count == -1;
        final int offset = 0;
        final int read = line;
        return new String(this.buffer, offset, read).trim();
    }
}
