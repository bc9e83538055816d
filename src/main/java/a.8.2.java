import com.nokia.mid.ui.DeviceControl;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.SocketConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

final class a extends GameCanvas implements Runnable {
	private static String StackMap = "";
	private static int length = 0xff6600;
	private static int openInputStream = 0xff6600;
	private static int a = 0xffffff;
	private static int c = 0xffffff;
	private static String[] StackMap_2 = new String[8];
	private static volatile boolean open;
	static Display Code;
	static MIDlet Code_2;
	static boolean Code_3;
	static boolean StackMap_3;
	private static String[] gc = new String[37];
	static a Code_5;
	static int[] run;
	static String[] Code_8 = new String[256];
	private static String[] read = new String[39];
	static Player[] Code_10;
	private static OutputStream Code_11;
	private static InputStream Code_12;
	static int Code_13;
	private static int P;
	private static int[] close = new int[16];
	static Thread gc_6;
	private static String read_4 = null;
	private static int V = 0;
	private static int X = (int) System.currentTimeMillis();
	private static int[] start = new int[] { -6, 9, -7, 11, -8, 13, -11,
			12 };
	static c[] gc_7 = new c[16];
	static int size_3;
	static Vector Code_20 = new Vector();
	static volatile String Code_21 = "";
	static volatile long Code_22 = 0;
	static volatile int start_3 = 5000;
	static int append = -1;
	private static byte[] Code_23 = new byte[20480];
	private static volatile int ae;
	private static volatile int af;
	private static int ak;
	private static boolean sleep_5 = false;
	private static int av = 0;

	// Sends the queued requests in batches over HTTP and dispatches the
	// replies.
	private static void close() {
		while (!StackMap_3) {
			try {
				while (Code_3) {
					try {
						java.lang.Thread.sleep(20);
					} catch (Exception ex) {
					}
				}

				int time = (int) System.currentTimeMillis();
				int type = -1;
				int send = -1;
				StringBuffer sb = new StringBuffer();
				Object obj = null;
				int result = 0;

				while (ak != 0 && Code_20.size() > 0) {
					StringBuffer buf = new StringBuffer();
					c cmd = (c) Code_20.elementAt(0);
					String data = null;

					// A type 4 request is not sent itself. It only sets sleep_5, so one type 4
					// request is appended after the batch once Code_21 is set.
					if (cmd.Code == 4) {
						sleep_5 = true;
						Code_20.removeElementAt(0);

						continue;
					}

					if ((data = Code(cmd)) == null) {
						Code_20.removeElementAt(0);

						continue;
					}

					buf.append(data);

					type = cmd.Code;

					if (type == 2) {
						// Sets send to 0 when the second argument is "0"; otherwise a type 2
						// request sets send to 1. Either value later discards the reply content,
						// and 0 also calls start(0).
						if ((cmd.StackMap > 1) && cmd.Code_4[1].equals("0"))
							send = 0;
						else
							send = 1;
					}

					if (buf.length() > 0)
						result = 1;

					int size = sb.length() + buf.length();

					// Keeps each POST body under 10240 characters. A request that would pass this
					// limit stays queued for the next round, and one that is larger on its own is
					// never sent.
					if (size < 10240) {
						sb.append(buf);
						Code_20.removeElementAt(0);
						sb.append(Code_8[178]);

						// A type 2 or type 6 request ends the batch so its reply is handled alone.
						if ((type == 2) || (type == 6))
							break;

						if ((++av) >= 10) // end after 10 requests
							break;
					} else
						break;
				}

				if (Code_21.length() > 0) {
					// Adds the pending type 4 request only if the batch still has room under the
					// 10-request limit.
					if (sleep_5 && (av < 10)) {
						c cmd = new c();
						cmd.StackMap = 0;
						cmd.Code = 4;

						sb.append(Code(cmd));

						result = 1;
						sleep_5 = false;
					}
				}

				if (sb.length() > 0) {
					// A trailing space means the batch ends with a separator. The last three
					// characters are dropped, which assumes Code_8[178] is three characters long.
					if (sb.charAt(sb.length() - 1) == ' ')
						sb.setLength(sb.length() - 3);
				}

				// Resets the per-batch request counter before the next round.
				av = 0;

				String content = null;

				if ((ak != 0) && (result != 0)) {
					int repeat = 5;

					// Tries up to 5 times with a 500 ms pause after each failure. Only the last
					// failure, and only when Code_21 is set, is handled as an error.
					while ((--repeat) >= 0) {
						// append is -1 while paused, so no request counts as in flight.
						while (Code_3) { // do not send requests in paused
											// state
							append = -1;

							try {
								java.lang.Thread.sleep(1000);
							} catch (Exception ex) {
							}
						}

						// open and append mark a request in flight until the retry loop ends, and
						// P bit 0x80 requests a repaint.
						open = true;
						P |= 0x80;
						append = (int) System.currentTimeMillis();

						HttpConnection httpConn = null;
						OutputStream out = null;
						InputStream in = null;

						try {
							httpConn = ((HttpConnection) Connector.open(gc[4],
									Connector.READ_WRITE, true));
							httpConn.setRequestProperty("Content-Type",
									"application/vnd.wv.csp.sms");
							httpConn.setRequestProperty("connection", "close");
							httpConn.setRequestMethod(HttpConnection.POST);

							out = httpConn.openOutputStream();
							out.write(sb.toString().getBytes("UTF-8"));
							out.close();
							out = null;
							in = httpConn.openInputStream();
							int ch = 0;

							try {
								result = 0;

								// Copies at most Code_23.length bytes (20480); a longer reply is
								// cut off there, and a read error keeps whatever arrived before
								// it.
								while (result < Code_23.length
										&& (ch = in.read()) >= 0)
									Code_23[result++] = (byte) ch;
							} catch (Exception ignore) {
							}

							boolean chunked = "chunked".equals(httpConn
									.getHeaderField("Transfer-Encoding"));
							content = Code(result, chunked);

							in.close();
							in = null;
							httpConn.close();

							break;
						}

						catch (Exception ex) {
							try {
								if (httpConn != null)
									httpConn.close();
								if (in != null)
									in.close();
								if (out != null)
									out.close();
							} catch (Exception ignore) {
							}

							// silently retry except last time

							if ((repeat == 0) && (Code_21.compareTo("") != 0)) {
								send = 0;

								// notify about error

								if ((append != -1) && (ak == 1)) {
									StackMap_2(Code(length, new StringBuffer()
											.append(Code_8[20]).append('|')
											.append(Code_8[21]).toString(),
											512, 0, 0, null, Code_8[0], null));
								}
							}

							try {
								java.lang.Thread.sleep(500);
							} catch (Exception ignore) {
							}
						}
					}
				}

				open = false;
				P |= 0x80;
				append = -1;

				if (send == 0) {
					start(0);
					content = null;
				} else if (send == 1)
					content = null;

				String params = run(content);

				if ((params != null) && (params.length() > 0)) {
					String[] res = Code(params, false);

					String last = Code_21;

					if (res[0].length() > 0)
						Code_21 = res[0];

					if (res[1].length() > 0)
						Code_22 = Long.parseLong(res[1]);

					// A changed Code_21 calls start(1).
					if (last.compareTo(Code_21) != 0) {
						start(1);
					}

					int ind = 2;

					// After the first two fields, res holds groups of a code, a count and that
					// many arguments. For example, ["s","t","7","2","x","y"] calls Code(7, res, 4,
					// 2).
					while (ind < res.length) {
						int count = Integer.parseInt(res[ind + 1]);
						Code(Integer.parseInt(res[ind]), res, ind + 2, count);
						ind += count + 2;
					}
				}

				int look = 0;
				int now = (int) System.currentTimeMillis();

				// Waits in 100 ms steps until start_3 ms have passed since this round began, or
				// until a request is queued. With start_3 = 5000 and a 1200 ms round, that is up
				// to 38 steps.
				while ((++look) <= ((start_3 + time) - now) / 100
						&& Code_20.size() == 0) {

					try {
						java.lang.Thread.sleep(100);
					} catch (Exception ex) {
					}
				}

				// If nothing is queued, this queues type 2003 while the socket thread runs, or
				// type 4 otherwise.
				if ((Code_20.size() == 0) && (ak == 1)) {
					if ((gc_6 != null) && gc_6.isAlive())
						Code(2003, "");
					else
						Code(4, "");
				}
			}

			catch (Exception ex) {
				start(0);
			}
		}
	}

	public final void run() {
		// Values of 257 and above start the network threads: gc_6 runs the socket loop and any
		// other thread runs the HTTP loop. A value of 0 runs the display loop.
		if (Code_13 >= 257) {
			if (Thread.currentThread() == gc_6)
				receiveLoop();
			else
				close();
		} else if (Code_13 == 0) {
			read();

			try {
				while (!StackMap_3) {
					while (Code_3) {
						try {
							java.lang.Thread.sleep(20);
						} catch (Exception ignore) {
						}
					}

					int timer = (int) System.currentTimeMillis();
					open();

					if (P != 0) {
						Code_5.repaint();
						Code_5.serviceRepaints();
					}

					// Calls DeviceControl.setLights(0, 100) every 10 seconds.
					if (timer - X >= 10000) {
						DeviceControl.setLights(0, 100);
						X = timer;
					}

					// Sleeps for what remains of a 66 ms frame, and at least 1 ms when the frame
					// ran over.
					timer = 66 - (((int) System.currentTimeMillis()) - timer);

					if (timer < 0)
						timer = 1;

					try {
						java.lang.Thread.sleep(timer);
					} catch (Exception ignore) {
					}
				}
			} catch (OutOfMemoryError oem) {
				// Sets Code_2 on every c in gc_7 before the error is shown and the MIDlet is
				// destroyed.
				int ind = size_3;

				while ((--ind) >= 0) {
					if (gc_7[ind] != null)
						gc_7[ind].Code_2 = true;
				}

				StackMap_2(Code(openInputStream, Code_8[18], 512, 0, 0, null,
						Code_8[0], null));
				StackMap_3 = true;
				Code_2.notifyDestroyed();
			} catch (Exception ex) {

				// When Code_13 is 261, an exception here does not stop the MIDlet.
				if (Code_13 != 261) {
					int ind = size_3;

					while ((--ind) >= 0) {
						if (gc_7[ind] != null)
							gc_7[ind].Code_2 = true;
					}

					StackMap_2(Code(openInputStream, Code_8[19], 512, 0, 0,
							null, Code_8[0], null));
					StackMap_3 = true;
					Code_2.notifyDestroyed();
				}
			}
		}
	}

	// Keeps a socket to the server open, pings it while idle and reacts to
	// lines containing "WVCI".
	private static void receiveLoop() {
		SocketConnection socketConn = null;
		OutputStream out = null;
		InputStream in = null;
		byte[] response = new byte[10240];

		int maxTries = Integer.parseInt(gc[31]);

		String str = null;
		int data = 0;
		int from = (int) System.currentTimeMillis();
		int wait = 100;
		int pingTime = from;
		// gc[27] and gc[28] hold seconds; ae and af are in milliseconds. An af of 0 means the loop
		// has no overall time limit.
		ae = Integer.parseInt(gc[27]) * 1000;
		af = Integer.parseInt(gc[28]) * 1000;

		int tries = maxTries;

		// tries is reset to maxTries after every successful read or ping, so maxTries counts only
		// consecutive failures.
		while ((--tries) >= 0
				&& (af == 0 || (((int) System.currentTimeMillis()) - from) < af)) {
			try {
				while (Code_3) { // do not send requests in paused
									// state
					try {
						java.lang.Thread.sleep(20);
					} catch (Exception ignore) {
					}
				}

				if (socketConn == null) {
					socketConn = ((SocketConnection) Connector.open(
							"socket://" + read_4 + ':' + V,
							Connector.READ_WRITE, false));
					out = socketConn.openOutputStream();
					in = socketConn.openInputStream();

					// HELO is sent only once Code_21 has been set by the HTTP loop.
					while (Code_21.equals("")) {
						try {
							java.lang.Thread.sleep(20);
						} catch (Exception ignore) {
						}
					}

					out.write(("HELO " + Code_21 + '\r' + '\n').getBytes());
					out.flush();
				}

				int n = 0;
				int time = (int) System.currentTimeMillis();

				while ((++n) <= ((ae + pingTime) - time) / wait
						&& (af == 0 || n <= ((af + from) - time) / wait)
						&& (data = in.available()) == 0 && ak != 0
						&& Code_13 != 261) {

					// wait is the measured average time per step, never less than 100 ms, so
					// sleeps that run long shorten the step count.
					wait = (((int) System.currentTimeMillis()) - time) / n;

					if (wait < 100)
						wait = 100;
					int dr = (((n + 1) * wait) + time)
							- ((int) System.currentTimeMillis());

					try {
						java.lang.Thread.sleep(dr);
					} catch (Exception ignore) {
					}
				}

				if ((ak != 0) && (Code_13 != 261)) {
					if (data > 0) {
						time = 0;

						// Reads one line at most, ending at '\n', and never more than the bytes
						// available or 10240.
						while (time < data && time < response.length) {
							int c = 0;

							if ((c = in.read()) >= 0)
								response[time++] = (byte) c;
							if (c == '\n')
								break;
						}

						str = new String(response, 0, time, "UTF-8");

						if (str.indexOf("WVCI") >= 0) {
							Code(4, null);
							from = (int) System.currentTimeMillis();
						}

						tries = maxTries;
					} else if (n > ((af + from) - time) / wait) {
						in.close();
						in = null;
						out.close();
						out = null;
						socketConn.close();

						break;
					} else {
						out.write(("PING" + '\r' + '\n').getBytes());
						out.flush();
						pingTime = (int) System.currentTimeMillis();
						tries = maxTries;
					}
				} else {
					in.close();
					in = null;
					out.close();
					out = null;
					socketConn.close();

					break;
				}
			} catch (Exception ex) {
				try {
					if (in != null) {
						in.close();
						in = null;
					}

					if (out != null) {
						out.close();
						out = null;
					}

					if (socketConn != null) {
						socketConn.close();
						socketConn = null;
					}
				} catch (Exception ignore) {
				}

				// After a failure the loop stops at once if ak is 0 or no tries are left;
				// otherwise it waits gc[32] ms before reconnecting.
				if ((ak == 0) || (tries == 0))
					break;

				int delay = Integer.parseInt(gc[32]);

				try {
					java.lang.Thread.sleep(delay);
				} catch (Exception ignore) {
				}
			}
		}

		// Runs after the loop ends, however it ended.
		Code(3, Code("2|2|" + gc[25], false), 0, 3);
	}

	/**
	 * Decodes %XX escapes. Each pair of hex digits is one byte, and the bytes are then read as
	 * UTF-8. For example, "%C3%A9" decodes to "é". A '%' with fewer than two characters after it
	 * throws.
	 */
	private static String StackMap(String s) {
		StringBuffer sb = new StringBuffer();
		int ind = 0;

		while (ind < s.length()) {
			char chr = s.charAt(ind);

			if (chr == '%') {
				char second = s.charAt(ind + 1);

				if ((second >= 'A') && (second <= 'Z'))
					second += 32;

				if ((second >= '0') && (second <= '9'))
					second = (char) ((second - '0') << 4);
				else
					second = (char) ((second - 'W') << 4);

				char first = s.charAt(ind + 2);

				if ((first >= 'A') && (first <= 'Z'))
					first += 32;

				if ((first >= '0') && (first <= '9'))
					first = (char) (first - '0');
				else
					first = (char) (first - 'W');

				chr = (char) (first | second);
				ind += 2;
			}

			sb.append(chr);
			ind++;
		}

		byte[] b = new byte[sb.length()];

		ind = sb.length();

		while ((--ind) >= 0)
			b[ind] = (byte) sb.charAt(ind);

		try {
			return new String(b, "UTF-8");
		} catch (Exception ignore) {
		}

		return sb.toString();
	}

	/**
	 * Turns "&lt;" and "&gt;" into '<' and '>'. Any other '&' sequence skips four characters after
	 * the '&', which fits "&amp;".
	 */
	private static String gc(String s) {
		StringBuffer sb = new StringBuffer();
		int ind = 0;

		while (ind < s.length()) {
			char chr = s.charAt(ind);

			if (chr == '&') {
				chr = s.charAt(ind + 1);

				if (chr == 'l')
					chr = '<';
				else if (chr == 'g')
					chr = '>';
				else {
					ind++;
					chr = '&';
				}

				ind += 3;
			}

			sb.append(chr);
			ind++;
		}

		return sb.toString();
	}

	/**
	 * Missing arguments (index not below StackMap) count as empty: false here, 0 in Code_11 and ""
	 * in Code_12.
	 */
	private static boolean Code_10(c cmd, int index) {
		if (index < cmd.StackMap && cmd.Code_4[index].length() > 0)
			return true;

		return false;
	}

	private static int Code_11(c cmd, int index) {
		if (index < cmd.StackMap && cmd.Code_4[index].length() > 0)
			return Integer.parseInt(cmd.Code_4[index]);

		return 0;
	}

	private static String Code_12(c cmd, int index) {
		if (index < cmd.StackMap)
			return cmd.Code_4[index];

		return "";
	}
}
