/*
 * Keeps a push channel open so the server can signal the client, over a TCP socket, an incoming
 * SMS port or both, and falls back to timed polling of the agent when neither works. execute opens
 * the enabled channels, settles the fallback, then stays in runLoop. runLoop waits on this object
 * and either calls agent.poll2() or sends a heartbeat, on an interval that backs off while idle.
 * On TCP, a Reader task acts on each server line and a Pinger task sends PING lines and waits for
 * the Reader's OK. A broken link from any of these hands off to a Reconnector. Most settings are
 * static, so they are shared, and the constructor overwrites them from its settings array.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.PushRegistry;
import javax.microedition.io.SocketConnection;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import ui.Main;

public final class CirConnection extends BackgroundTask implements MessageListener {
   /**
    * These two choose which push channels execute tries; with both off, only polling is left, or
    * the session ends when pollingEnabled is false.
    */
   public static boolean smsEnabled = false;
   public static boolean tcpEnabled = false;
   // A push channel is running (asked before exit together with AppConfig.askBeforeExit).
   public static boolean enabled = false;
   /**
    * When no push channel opens, or TCP is lost, this chooses between falling back to polling and
    * ending the session with loginDenied code 5.
    */
   public static boolean pollingEnabled = true;
   private MessageConnection smsConnection = null;
   public SocketConnection socketConnection = null;
   public InputStream input = null;
   public OutputStream output = null;
   public static int smsPort = 3716;
   /**
    * registerSms adds a PushRegistry entry for the SMS port only when this is set.
    */
   public static boolean pushRegistered = false;
   public static String host = null;
   public static int port = -1;
   /**
    * The Reconnector makes up to reconnectAttempts TCP attempts and waits reconnectDelay ms after
    * each failure; with these values that is 5 attempts over about 25 s.
    */
   public static long reconnectDelay = 5000L;
   public static long reconnectAttempts = 5L;
   /**
    * The Pinger sets this before each PING and the Reader clears it on an OK line; if it is still
    * set after the wait, no answer came.
    */
   public static boolean pingPending = false;
   public static long pingInterval = 60000L;
   private static int connectTimeout;
   /**
    * A positive value replaces the idle back-off in runLoop while a push channel is live;
    * registerSms sets it to the connect timeout.
    */
   public long pollInterval = -1L;
   /**
    * Chooses what runLoop does on each wake-up: true calls agent.poll2(), false sends a heartbeat
    * instead.
    */
   private static boolean pollTcpFast = true;
   private static boolean slowPolling = true;
   /**
    * Back-off settings for runLoop, all in ms and overwritten by the constructor: base is the
    * normal wait, slow the wait after idleThreshold ms without activity, and giveUpTime how long
    * slow waits may add up before the session ends.
    */
   private static long baseInterval = 3000L;
   private static long slowInterval = 7000L;
   private static long idleThreshold = 20000L;
   private static long giveUpTime = 1800000L;
   /**
    * When true, setPollInterval also replaces slowInterval.
    */
   public static boolean adjustOnSet = true;
   /**
    * currentInterval is runLoop's next wait; idleElapsed adds up the waits since the last reset.
    */
   private long currentInterval;
   private long idleElapsed;
   private boolean stopRequested;
   private boolean paused;
   private boolean closed;
   public static String smsHost = "";
   public static String smsPortText = "";
   public static WvSessionClient agent;
   private Main listener;
   private String pushAddress;
   public Pinger pinger;
   public Reader reader;
   public Reconnector reconnector;
   /**
    * readLine reuses this buffer across calls; it doubles whenever a line fills it and is never
    * shrunk.
    */
   public byte[] lineBuffer;

   /**
    * settings is read by index: [0] equal to 1 turns on slowPolling, [1] to [4] are the base,
    * slow, idle-threshold and give-up times, and [5] is the connect timeout in ms. These go into
    * static fields, so a new instance changes them for every other one.
    */
   public CirConnection(WvSessionClient client, Main mainListener, long[] settings, String cirHost, int cirPort,
         String pushClass) {
      this.currentInterval = baseInterval;
      this.idleElapsed = 0L;
      this.stopRequested = false;
      this.paused = false;
      this.closed = false;
      this.lineBuffer = new byte[300];
      slowPolling = settings[0] == 1L;
      baseInterval = settings[1];
      slowInterval = settings[2];
      idleThreshold = settings[3];
      giveUpTime = settings[4];
      this.pollInterval = -1L;
      connectTimeout = (int) settings[5];
      host = cirHost;
      port = cirPort;
      agent = client;
      this.listener = mainListener;
      this.pushAddress = pushClass;
   }

   public static void setSmsPort(int newPort) {
      smsPort = newPort;
   }

   public static String getHost() {
      return host;
   }

   public static int getPort() {
      return port;
   }

   /**
    * Restarts the back-off at the base interval and ends runLoop's current wait early.
    */
   private final void wakeUp() {
      this.idleElapsed = 0L;
      this.currentInterval = baseInterval;
      synchronized (this) {
         this.notifyAll();
      }
   }

   public final void requestStop() {
      this.stopRequested = true;
      this.wakeUp();
   }

   public final void resetIdle() {
      this.idleElapsed = 0L;
   }

   public final void pause() {
      this.paused = true;
   }

   public final void resumePolling() {
      this.paused = false;
   }

   /**
    * Sets closed so scheduleReconnect starts no Reconnector until execute clears it again, then
    * drops the SMS listener and closes all TCP parts.
    */
   public final void closeConnections() {
      this.closed = true;

      try {
         if (this.smsConnection != null) {
            this.smsConnection.setMessageListener(null);
            this.smsConnection.close();
            this.smsConnection = null;
         }
      } catch (Exception ignored) {
      }

      this.closeStreams();
   }

   /**
    * The Pinger and Reader are told to stop before the streams they use are closed. Every close
    * error is ignored, and each field ends up null, so later calls skip it.
    */
   public final void closeStreams() {
      if (this.pinger != null) {
         this.pinger.poll();
         this.pinger = null;
      }

      if (this.reader != null) {
         this.reader.poll();
         this.reader = null;
      }

      try {
         if (this.output != null) {
            // A last PING line goes out while the output stream is still open; a failed write is
            // ignored.
            this.writeLine("PING");
         }
      } catch (IOException ignored) {
      }

      try {
         if (this.input != null) {
            this.input.close();
         }
      } catch (Exception ignored) {
      } finally {
         this.input = null;
      }

      try {
         if (this.output != null) {
            this.output.close();
         }
      } catch (Exception ignored) {
      } finally {
         this.output = null;
      }

      try {
         if (this.socketConnection != null) {
            this.socketConnection.close();
         }
      } catch (Exception ignored) {
      } finally {
         this.socketConnection = null;
         this.input = null;
         this.output = null;
      }

   }

   /**
    * Returns true once the SMS server connection is open with this object as listener; failing to
    * open either SMS connection leaves smsConnection null and returns false. Errors while
    * registering push entries or sending the HELO text are swallowed.
    */
   private boolean registerSms() {
      try {
         if (this.smsConnection != null) {
            this.smsConnection.setMessageListener(null);
            this.smsConnection.close();
            this.smsConnection = null;
         }
      } catch (Throwable ignored) {
      }

      String address = "sms://:" + smsPort;
      int found;
      // listConnections(false) lists every registered connection, so the entry is added only if
      // this address is missing and repeat calls register it once.
      if (pushRegistered) {
         try {
            found = 0;
            String[] connections = PushRegistry.listConnections(false);

            for (int i = 0; i < connections.length; ++i) {
               if (connections[i].equals(address)) {
                  found = 1;
                  break;
               }
            }

            if (found == 0) {
               PushRegistry.registerConnection(address, this.pushAddress, "*");
            }
         } catch (Exception ignored) {
         }
      }

      try {
         this.smsConnection = (MessageConnection) Connector.open(address);
         this.smsConnection.setMessageListener(this);
         // With a live SMS channel, runLoop waits the connect timeout between polls instead of the
         // back-off intervals.
         this.pollInterval = (long) connectTimeout;
         if (smsHost != null && smsHost.length() > 0) {
            sleep(2000L);
            MessageConnection helloConnection = (MessageConnection) Connector.open("sms://" + smsHost + ":" + smsPortText);

            try {
               try {
                  PushRegistry.registerConnection("sms://" + smsHost + ":" + smsPortText, this.pushAddress, "*");
               } catch (Exception ignored) {
               }

               TextMessage message;
               (message = (TextMessage) helloConnection.newMessage("text")).setPayloadText("HELO " + agent.sessionId);
               helloConnection.send(message);
            } catch (Exception e) {
               e.printStackTrace();
            } finally {
               helloConnection.close();
            }
         }

         // Clears the flag that the polling fallback sets, so runLoop uses pollInterval while this
         // channel is live.
         agent.enabled = false;
         return true;
      } catch (Exception e) {
         e.printStackTrace();
         this.smsConnection = null;
         return false;
      }
   }

   /**
    * MessageListener callback for the SMS port. The message is received only to consume it, then
    * the agent polls. With TCP enabled, the TCP parts are also torn down and a reconnect is
    * scheduled.
    */
   public final void notifyIncomingMessage(MessageConnection connection) {
      try {
         connection.receive();
      } catch (Throwable ignored) {
      }

      try {
         agent.poll2();
         if (tcpEnabled) {
            this.scheduleReconnect();
         }
      } catch (Throwable ignored) {
      }

   }

   /**
    * Lines end in CR LF; the flush is skipped when WvSessionClient.verbose is set.
    */
   private final void writeLine(String line) throws IOException {
      this.output.write((line + "\r\n").getBytes());
      if (!WvSessionClient.verbose) {
         this.output.flush();
      }

   }

   /**
    * Reads bytes until LF or end of stream, and trim() then drops the CR. At end of stream it
    * returns whatever was read, possibly an empty string, which the Reader treats as neither OK
    * nor WVCI. Example: the bytes O, K, CR, LF give OK.
    */
   private final String readLine() throws IOException {
      int length = 0;

      while (true) {
         this.input.available();
         int read;
         if ((read = this.input.read()) == -1 || read == 10) {
            return new String(this.lineBuffer, 0, length).trim();
         }

         this.lineBuffer[length++] = (byte) (read & 255);
         if (length == this.lineBuffer.length) {
            byte[] grown = new byte[this.lineBuffer.length * 2];
            System.arraycopy(this.lineBuffer, 0, grown, 0, this.lineBuffer.length);
            this.lineBuffer = grown;
         }
      }
   }

   /**
    * Returns true only when the socket opens and the server answers a HELO with OK. After an
    * exception, or after three answers other than OK, the streams are closed and false is
    * returned.
    */
   private final boolean connectTcp(String targetHost, int targetPort) {
      if (!agent.active) {
         return false;
      } else {
         try {
            this.socketConnection = (SocketConnection) Connector.open("socket://" + targetHost + ":" + targetPort);
            // SocketConnection option 0 is DELAY, turned off here, and option 2 is KEEPALIVE,
            // turned on.
            this.socketConnection.setSocketOption((byte) 0, 0);
            this.socketConnection.setSocketOption((byte) 2, 1);
            ServerSession.appendToStore("TCP CIR Open for " + targetHost + ":" + targetPort);
            if (this.socketConnection != null) {
               this.input = this.socketConnection.openInputStream();
               this.output = this.socketConnection.openOutputStream();

               // Up to 3 HELO attempts. Only a reply of exactly "OK" after trimming succeeds; the
               // streams are closed once all attempts fail.
               for (int attempt = 0; attempt < 3; ++attempt) {
                  if (agent.active && agent.sessionId != null) {
                     ServerSession.appendToStore("TCP CIR send HELLO");
                     this.writeLine("HELO " + agent.sessionId);
                     ServerSession.appendToStore("TCP CIR read response for HELLO");
                     // agent.active is checked again after the write, so a session that ended in
                     // the meantime returns before the blocking read.
                     if (!agent.active) {
                        this.closeStreams();
                        return false;
                     }

                     String response = this.readLine();
                     ServerSession.appendToStore("TCP CIR response for HELLO is " + response);
                     if (response != null && response.trim().equals("OK")) {
                        return true;
                     }
                  } else {
                     this.closeStreams();
                     return false;
                  }
               }

               this.closeStreams();
               return false;
            } else {
               return false;
            }
         } catch (Exception e) {
            ServerSession.appendToStore("TCP CIR response for HELLO is " + e);
            this.closeStreams();
            return false;
         }
      }
   }

   /**
    * Called only after connectTcp succeeds, since both tasks use input and output.
    */
   private final void startThreads() {
      ServerSession.appendToStore("TCP CIR start listeners");
      this.reader = new Reader();
      this.reader.start();
      this.pinger = new Pinger();
      this.pinger.start();
   }

   /**
    * Any previous TCP parts are torn down first, so old Reader and Pinger tasks stop; on failure
    * the Reconnector takes over.
    */
   public final boolean startTcp() {
      this.closeStreams();
      if (this.connectTcp(host, port)) {
         this.startThreads();
         return true;
      } else {
         this.scheduleReconnect();
         return false;
      }
   }

   public final void setPollInterval(long interval) {
      this.pollInterval = interval;
      if (adjustOnSet) {
         slowInterval = interval;
      }

   }

   /**
    * Runs until the shared stopping flag is set, or until stopRequested is seen on the back-off
    * path. Each pass waits currentInterval ms on this object and picks the next interval. It then
    * polls or sends a heartbeat, but only if a response is awaited and polling is not paused.
    */
   private void runLoop() {
      this.setPriority(1);

      // No interval logic runs until ServerSession.instance.awaitingResponse is true; it is
      // checked once a second.
      while (!ServerSession.instance.awaitingResponse) {
         sleep(1000L);
      }

      this.currentInterval = baseInterval;
      this.idleElapsed = 0L;

      while (!stopping) {
         synchronized (this) {
            try {
               this.wait(this.currentInterval);
               if (stopping) {
                  break;
               }

               if (!ServerSession.instance.awaitingResponse) {
                  continue;
               }

               if (stopping) {
                  break;
               }

               // While a push channel is up and the agent is not in polling mode, the fixed
               // pollInterval is used and no idle time is counted.
               if (this.pollInterval > 0L && (tcpEnabled && this.reader != null || smsEnabled)
                     && !agent.enabled) {
                  this.currentInterval = this.pollInterval;
               } else {
                  if (this.stopRequested) {
                     break;
                  }

                  // An interval shorter than the base, such as a small pollInterval left from push
                  // mode, restarts the back-off from the base.
                  if (this.currentInterval < baseInterval) {
                     this.idleElapsed = 0L;
                     this.currentInterval = baseInterval;
                  }

                  // Back off to the slow interval after a while without activity.
                  this.idleElapsed += this.currentInterval;
                  // Example with a 3000 ms base and a 20000 ms threshold: the seventh wait makes
                  // idleElapsed 21000, so the slow interval takes over and the count restarts.
                  if (this.currentInterval == baseInterval && this.idleElapsed > idleThreshold) {
                     this.currentInterval = slowInterval;
                     this.idleElapsed = 0L;
                  }

                  // Only with slowPolling on: once slow waits add up past giveUpTime, the session
                  // ends with loginDenied code 4. Example: with 7000 ms waits and 1800000 ms, this
                  // happens on the 258th wait, at 1806000.
                  if (slowPolling && this.currentInterval == slowInterval
                        && this.idleElapsed > giveUpTime) {
                     agent.endSession(false, true);
                     this.listener.loginDenied(4, (String) null);
                  }
               }
            } catch (Exception ignored) {
            }
         }

         if (stopping) {
            break;
         }

         // pollTcpFast chooses between a full poll and a heartbeat carrying pollInterval in
         // seconds, where 60000 ms gives 60; in heartbeat mode a positive pollInterval also
         // becomes the next wait.
         if (!stopping && ServerSession.instance.awaitingResponse && !this.paused) {
            if (pollTcpFast) {
               agent.poll2();
            } else {
               agent.sendHeartbeat((int) this.pollInterval / 1000);
               if (this.pollInterval > 0L) {
                  this.currentInterval = this.pollInterval;
               }
            }
         }
      }

      // Ending on stopping releases all channels through poll().
      if (stopping) {
         this.poll();
      }

   }

   public final void markStopRequested() {
      this.stopRequested = true;
   }

   /**
    * closed is reset after closeConnections so reconnects are allowed again. The enabled channels
    * are opened only after the fallback decision is prepared, and runLoop then runs on this same
    * task.
    */
   public final void execute() {
      this.listener.updateTCPCIR(host, "" + port);

      try {
         this.closeConnections();
      } catch (Exception ignored) {
      }

      this.closed = false;
      // The heartbeat value is connectTimeout/1000 + 100 seconds, so a 30000 ms timeout gives 130.
      agent.sendHeartbeat(connectTimeout / 1000 + 100);
      agent.enabled = false;
      pollTcpFast = false;

      // No channel opens until ServerSession.instance.contactsLoaded is true; it is checked every
      // 5 s.
      while (!ServerSession.instance.contactsLoaded) {
         sleep(5000L);
      }

      boolean smsRegistered = false;
      if (smsEnabled) {
         try {
            smsRegistered = this.registerSms();
         } catch (Exception ignored) {
         }
      }

      boolean tcpConnected = false;
      if (tcpEnabled) {
         tcpConnected = this.startTcp();
      }

      // No push channel available: fall back to polling or give up.
      if ((smsEnabled || tcpEnabled) && !smsRegistered && !tcpConnected || !smsEnabled && !tcpEnabled) {
         // With polling allowed, agent.poll2() runs on every runLoop wake-up from now on.
         // Otherwise the session ends here only when TCP is off; a failed TCP start has already
         // handed control to the Reconnector, which ends the session itself after its attempts.
         if (pollingEnabled) {
            pollTcpFast = true;
            agent.enabled = true;
            this.wakeUp();
         } else if (!smsEnabled && !tcpEnabled || !tcpEnabled && !smsRegistered) {
            this.markStopRequested();
            agent.endSession(false, true);
            this.listener.loginDenied(5, (String) null);
         }
      }

      this.runLoop();
   }

   /**
    * Closes the TCP parts, then starts a Reconnector unless one is already alive, closed is set,
    * the agent is inactive or stopping is set. Because a live Reconnector is left alone, repeated
    * calls from the Reader, Pinger and SMS callback give a single reconnect run.
    */
   private final void scheduleReconnect() {
      this.closeStreams();
      if (!this.closed && agent.active && !stopping) {
         if (this.reconnector == null || !this.reconnector.isAlive()) {
            this.reconnector = new Reconnector();
         }

         if (this.reconnector == null || !this.reconnector.isAlive()) {
            this.reconnector.start();
         }
      }

   }

   /**
    * Releases all channels and marks the loop to stop.
    */
   public final void poll() {
      this.closeConnections();
      this.stopRequested = true;
   }

   /**
    * listConnections(true) lists only push connections with waiting input. The first one is opened
    * and one message is received and discarded, so it stops counting as pending; the result says
    * whether any input was waiting.
    */
   public static boolean hasPendingSms() {
      String[] connections;
      boolean pending;
      if ((pending = (connections = PushRegistry.listConnections(true)).length > 0)) {
         MessageConnection connection = null;

         try {
            (connection = (MessageConnection) Connector.open(connections[0])).receive();
         } catch (Exception ignored) {
         }

         try {
            if (connection != null) {
               connection.close();
            }
         } catch (Exception ignored) {
         }
      }

      return pending;
   }

   /**
    * Sets pollTcpFast and returns the new value.
    */
   public static boolean setPollingEnabled(boolean enabled) {
      return pollTcpFast = enabled;
   }

   /**
    * Reads server lines until stopped. OK clears pingPending and wakes the Pinger, and WVCI
    * triggers agent.poll2(). Any other line, including the empty string at end of stream,
    * schedules a reconnect.
    */
   class Reader extends BackgroundTask {
      public boolean closing = false;
      private final CirConnection owner;

      Reader() {
         this.owner = CirConnection.this;
      }

      public final void execute() {
         try {
            while (!stopping && !this.closing && CirConnection.agent.active) {
               String line = this.owner.readLine();
               ServerSession.appendToStore("TCP CIR data received: " + line);
               if (line.startsWith("OK")) {
                  CirConnection.pingPending = false;
                  if (this.owner.pinger != null) {
                     // notify needs the Pinger's own monitor, the one its waitFor waits on.
                     synchronized (this.owner.pinger) {
                        this.owner.pinger.notify();
                     }
                  }
               } else if (line.startsWith("WVCI")) {
                  if (!stopping && !this.closing && CirConnection.agent.active) {
                     CirConnection.agent.poll2();
                  }
               } else {
                  this.owner.scheduleReconnect();
               }
            }
         } catch (Exception e) {
            // Read errors that come from closing or stopping do not schedule a reconnect.
            if (!stopping && !this.closing && CirConnection.agent.active) {
               this.owner.scheduleReconnect();
            }

            if (stopping) {
               this.owner.closeConnections();
            }
         }

      }

      /**
       * closeStreams calls this to stop the task; closing ends the loop after the current read.
       */
      public final void poll() {
         this.closing = true;

         try {
            this.owner.output.close();
            this.owner.input.close();
         } catch (Exception ignored) {
         }

         // Writing to the closed stream makes the blocked read fail.
         try {
            this.owner.output.write(new byte[0]);
         } catch (Exception ignored) {
         }

      }
   }

   /**
    * Holding the output lock, sends up to two PING lines and waits 10 s after each for the
    * Reader's OK. If neither is answered, it schedules a reconnect; otherwise it waits
    * pingInterval ms, 60 s by default, before the next round. An OK or poll() can cut either wait
    * short.
    */
   class Pinger extends BackgroundTask {
      public boolean closing = false;
      private final CirConnection owner;

      Pinger() {
         this.owner = CirConnection.this;
      }

      public final void execute() {
         ServerSession.appendToStore("TCP CIR Pinger started");

         try {
            while (!stopping && !this.closing && CirConnection.agent.active) {
               if (this.owner.output != null) {
                  synchronized (this.owner.output) {
                     int attempt = 0;

                     while (true) {
                        if (attempt < 2) {
                           CirConnection.pingPending = true;
                           if (stopping || this.closing || !CirConnection.agent.active) {
                              CirConnection.pingPending = false;
                              break;
                           }

                           ServerSession.appendToStore("TCP CIR Send PING");
                           this.owner.writeLine("PING");
                           this.waitFor(10000L);
                           // If pingPending is still set after the wait, no OK came; a second miss
                           // leaves the inner loop with pingPending set.
                           if (CirConnection.pingPending) {
                              ServerSession.appendToStore("TCP CIR PING timeout");
                              ++attempt;
                              continue;
                           }
                        }

                        if (CirConnection.pingPending) {
                           this.owner.scheduleReconnect();
                        } else if (!stopping && !this.closing && CirConnection.agent.active) {
                           this.waitFor(CirConnection.pingInterval);
                        }
                        break;
                     }
                  }
               }
            }

         } catch (Exception e) {
            this.owner.scheduleReconnect();
         }
      }

      /**
       * Waits on this Pinger's monitor, the same one the Reader notifies.
       */
      private synchronized void waitFor(long millis) throws Exception {
         this.wait(millis);
      }

      /**
       * Sets closing and wakes any wait so the loop exits.
       */
      public final synchronized void poll() {
         this.closing = true;

         try {
            this.notifyAll();
         } catch (Exception ignored) {
         }
      }
   }

   /**
    * Tries to restore TCP after a loss. While it tries, polling covers for the lost push channel
    * if pollingEnabled is set; on success polling is turned off again and new Reader and Pinger
    * tasks start. After reconnectAttempts failures with polling disabled, the session ends with
    * loginDenied code 5.
    */
   class Reconnector extends BackgroundTask {
      private final CirConnection owner;

      Reconnector() {
         this.owner = CirConnection.this;
      }

      public final synchronized void execute() {
         ServerSession.appendToStore("TCP CIR Reconnector started, cirPollingEnabled=" + pollingEnabled);
         if (pollingEnabled) {
            // Fast polling is used unless the SMS channel is still open, in which case heartbeats
            // are sent instead.
            setPollingEnabled(!smsEnabled || this.owner.smsConnection == null);
            CirConnection.agent.enabled = true;
            this.owner.wakeUp();
         }

         for (int attempt = 0; (long) attempt < reconnectAttempts; ++attempt) {
            if (stopping) {
               this.owner.reconnector = null;
               return;
            }

            if (this.owner.connectTcp(host, port)) {
               CirConnection.agent.enabled = false;
               setPollingEnabled(false);
               this.owner.wakeUp();
               this.owner.startThreads();
               return;
            }

            try {
               // Waits on this task's own monitor, so the wait ends early only on a notify to this
               // object.
               this.wait(reconnectDelay);
            } catch (InterruptedException ignored) {
            }

            if (stopping) {
               this.owner.reconnector = null;
               return;
            }
         }

         if (!pollingEnabled) {
            CirConnection.agent.endSession(false, true);
            this.owner.listener.loginDenied(5, (String) null);
         }

         // Clearing the field lets the next scheduleReconnect build a new Reconnector.
         this.owner.reconnector = null;
      }

      /**
       * Closes every channel and drops the reference to this task.
       */
      public final void poll() {
         this.owner.closeConnections();
         this.owner.reconnector = null;
      }
   }
}
