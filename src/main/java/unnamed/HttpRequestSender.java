/*
 * Sends one HTTP/1.0 POST over a raw socket and returns the response body as a string, with a
 * timeout. buildRequest is synchronized, so calls run one at a time. It starts a Worker task and
 * waits on lock until the worker sets done and calls wakeWaiter, or the timeout runs out, then
 * decodes the worker's bytes as UTF-8. The Worker opens the socket, writes the request, checks the
 * status line, reads headers for Content-Length and then reads that many bytes. releaseResources
 * closes its streams on a separate thread. Login and sync targets with a non-String callback skip
 * the Worker and go through task.sendRequest().
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

public final class HttpRequestSender extends MessageQueue {
   /**
    * The most recent Worker; releaseResources closes its streams.
    */
   public Worker worker;
   public Object lock = new Object();
   /**
    * Set after the first socket opens, so the host-address swap in openConnection runs once per
    * sender.
    */
   public boolean hostResolved = false;

   public HttpRequestSender(WvSessionClient client) {
      super(client);
   }

   public final synchronized String buildRequest(HttpRequestTask task) {
      try {
         // For targets containing the login or sync prefix whose callback is non-null and not a
         // String, the callback is cast to an array and its element 1 replaces it before the task
         // sends itself.
         if ((task.target.indexOf(WvSessionClient.loginPrefix) != -1
               || task.target.indexOf(WvSessionClient.syncPrefix) != -1)
               && task.callback != null
               && !(task.callback instanceof String)) {
            task.callback = ((Object[]) task.callback)[1];
            return task.sendRequest();
         }

         this.worker = new Worker(task);
         this.worker.start();

         try {
            // done is checked while lock is held, so a Worker that already finished is not waited
            // for, and one that finishes later cannot notify before the wait begins.
            synchronized (this.lock) {
               if (!this.worker.done) {
                  // A timeout of -1 means the 25000 ms default.
                  this.lock.wait(HttpRequestTask.timeout == -1L ? 25000L : HttpRequestTask.timeout);
               }
            }
         } catch (InterruptedException ignored) {
         }

         // On timeout the worker's streams are closed and null is returned; a later result from
         // that worker is never read.
         if (!this.worker.done) {
            this.releaseResources();
            return null;
         }

         byte[] response;
         if ((response = this.worker.result) == null) {
            return null;
         }

         return WvSessionClient.decodeUtf8(response);
      } finally {
         // Resources are released on every exit, including after a successful read.
         this.releaseResources();
      }
   }

   public final void releaseResources() {
      if (this.worker != null) {
         this.worker.releaseStreams();
      }

   }

   public final void wakeWaiter() {
      synchronized (this.lock) {
         this.lock.notifyAll();
      }
   }

   class Worker extends BackgroundTask {
      private final HttpRequestSender outer;
      public HttpRequestTask request;
      public HttpRequestSender owner;
      public boolean done;
      public byte[] result;
      public SocketConnection socket;
      public OutputStream out;
      public InputStream in;
      public byte[] buffer;
      private boolean endOfStream;

      Worker(HttpRequestTask task) {
         this.outer = HttpRequestSender.this;
         this.done = false;
         this.result = null;
         this.socket = null;
         this.out = null;
         this.in = null;
         this.buffer = new byte[1024];
         this.request = task;
         this.owner = HttpRequestSender.this;
      }

      /**
       * result stays null after a connect failure, a non-success status, a stop or any error; done
       * is then set and the waiter woken on each path.
       */
      public final void execute() {
         this.openConnection();
         if (this.socket != null && this.request != null && this.request.target != null) {
            try {
               // The task's target is sent as the body; the request line uses the target itself
               // when it starts with http, otherwise the task's endpoint.
               this.writeRequest(this.request.contentType, this.request.target,
                     this.request.target.startsWith("http") ? this.request.target
                           : this.request.endpoint);
               if (this.readStatusOk() && !BackgroundTask.stopping) {
                  this.result = this.readBody();
               }
            } catch (Throwable t) {
               t.printStackTrace();
               this.result = null;
            } finally {
               // Streams are closed as soon as the exchange ends, before done is set.
               this.outer.releaseResources();
            }

         } else {
            this.result = null;
         }

         this.done = true;
         this.owner.wakeWaiter();
      }

      /**
       * Acts only when the shared stopping flag is set.
       */
      public final void poll() {
         if (stopping) {
            if (this.out != null) {
               try {
                  this.out.close();
               } catch (IOException ignored) {
               }

               // Writing to the closed stream makes any blocked I/O fail.
               try {
                  this.out.write(new byte[] { 10, 10 });
               } catch (Exception ignored) {
               }
            }

            this.outer.releaseResources();
         }

      }

      public final void releaseStreams() {
         // Closing may block on some devices, so it runs on its own thread.
         (new Thread(){

            public final void run() {
               try {
                  if (Worker.this.in != null) {
                     Worker.this.in.close();
                     Worker.this.in = null;
                  }
               } catch (Throwable ignored) {
               }

               try {
                  if (Worker.this.out != null) {
                     Worker.this.out.close();
                     Worker.this.out = null;
                  }
               } catch (Throwable ignored) {
               }

               try {
                  if (Worker.this.socket != null) {
                     Worker.this.socket.close();
                     Worker.this.socket = null;
                  }
               } catch (Throwable ignored) {
                  Worker.this.socket = null;
               }

            }
         }).start();
      }

      /**
       * Connects to ServerSession.getHost() on the port given by ServerSession.getUserId(); a
       * failure leaves socket null, which execute treats as no result.
       */
      private void openConnection() {
         this.socket = null;
         if (!stopping) {
            try {
               this.socket = (SocketConnection) Connector.open("socket://" + ServerSession.getHost() + ":"
                     + ServerSession.getUserId());
               // When property ExtractIPForHost equals 1, the first connection's resolved address
               // replaces the host for all later requests.
               if (!this.outer.hostResolved) {
                  String address;
                  if (AppConfig.propertyEquals("ExtractIPForHost", "1") && (address = this.socket.getAddress()) != null
                        && address.length() > 0) {
                     System.out.println("Setting host to: " + address);
                     ServerSession.setHost(address);
                  }

                  this.outer.hostResolved = true;
               }
            } catch (Throwable t) {
               this.socket = null;
               return;
            }

            try {
               this.out = this.socket.openOutputStream();
               this.in = this.socket.openInputStream();
            } catch (Throwable t) {
               t.printStackTrace();
               this.outer.releaseResources();
            }
         }
      }

      /**
       * Reads up to LF or end of stream into buffer and returns the byte count. The CR stays in,
       * so a blank header line has length 1; endOfStream records whether the stream ended.
       */
      private int readHeaderLine() throws IOException {
         int length = 0;

         while (true) {
            in.available();
            int read;
            if ((read = in.read()) == -1 || read == 10) {
               endOfStream = read == -1;
               return length;
            }

            buffer[length++] = (byte) (read & 255);
            if (length == buffer.length) {
               byte[] grown = new byte[buffer.length * 2];
               System.arraycopy(buffer, 0, grown, 0, buffer.length);
               buffer = grown;
            }
         }
      }

      /**
       * Content-Length counts the UTF-8 bytes of the body, not its characters, so a body of é
       * alone gives 2; headers and body go out in one write.
       */
      private void writeRequest(String contentType, String body, String path) throws IOException {
         StringBuffer header;
         (header = new StringBuffer()).append("POST " + path + " HTTP/1.0" + "\r\n");
         header.append("Content-Type: " + contentType + "\r\n");
         header.append("Content-Language: " + ServerSession.language + "\r\n");
         header.append("Content-Length: " + WvSessionClient.encodeUtf8(body).length + "\r\n");
         header.append("Connection: close\r\n");
         header.append("Cache-Control: no-cache\r\n");
         header.append("Host: " + ServerSession.getHost() + ":" + ServerSession.getUserId() + "\r\n");
         header.append("ifollow_imps_j2me_agent: " + outer.handler.getBuildInfo() + "\r\n");
         header.append("User-Agent: " + outer.handler.getBuildInfo() + "\r\n");
         header.append("ifollow_imps_j2me_version: " + outer.handler.getUserId() + "\r\n");
         header.append("\r\n");
         out.write(WvSessionClient.encodeUtf8(header.toString() + body));
         out.flush();

         ServerSession.appendToStore("request: " + new Date() + " " + body + "\r\n");
      }

      /**
       * Skips lines until one contains HTTP/1., returning false if the stream ends on an empty
       * line first. A 200 OK or any 100 status counts as success.
       */
      private boolean readStatusOk() throws IOException {
         String line = null;
         int length = -1;

         // Skip lines until the HTTP status line arrives.
         int index;
         for (index = -1; index == -1; index = (line = new String(buffer, 0, length)).indexOf("HTTP/1.")) {
            length = this.readHeaderLine();
            if (endOfStream && length == 0) {
               return false;
            }
         }

         return line.indexOf("200 OK") != -1 || line.indexOf("100 ") != -1;
      }

      /**
       * Reads headers up to a line of one byte or less, the CR LF blank line. Returns null when no
       * Content-Length header was seen and an empty array for 0. A header with nothing after the
       * colon counts as 0, and a non-numeric value throws, which execute turns into a null result.
       */
      private byte[] readBody() throws IOException {
         int contentLength = -1;
         int length = this.readHeaderLine();

         for (String line = new String(buffer, 0, length); line.length() > 1 && !stopping; line = new String(
               buffer, 0, length)) {
            if (line.indexOf("Content-Length") != -1) {
               int colon;
               if ((colon = line.indexOf(":")) + 1 < line.length()) {
                  contentLength = Integer.parseInt(line.substring(colon + 1).trim());
               } else {
                  contentLength = 0;
               }
            }

            length = this.readHeaderLine();
         }

         if (contentLength == 0) {
            return new byte[0];
         } else if (contentLength < 0) {
            return null;
         } else {
            ByteArrayOutputStream received = new ByteArrayOutputStream(Math.min(contentLength, 1024));
            byte[] chunk = new byte[1024];
            int offset = 0;
            // Reads at most the remaining count in 1024-byte chunks, so 2500 bytes arrive as 1024,
            // 1024 and 452; an early end of stream returns the shorter body.
            while (offset < contentLength) {
               int read = in.read(chunk, 0, Math.min(chunk.length, contentLength - offset));
               if (read < 0) {
                  break;
               }

               received.write(chunk, 0, read);
               offset += read;
            }

            byte[] body = received.toByteArray();

            ServerSession.appendToStore("response: " + new Date() + " " + new String(body) + "\r\n");
            return body;
         }
      }
   }
}
