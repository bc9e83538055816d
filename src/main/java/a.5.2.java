import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

/**
 * Shared static state for a single-canvas application; the constructor and open() read and write
 * the same fields, so each field carries one meaning across every method.
 */
final class a extends GameCanvas implements Runnable {

	private static String StackMap = "";
	// -- Canvas colors
	private static int delete = 0xffffff;
	private static int getHeight = 0x888888;
	private static int getWidth = 0x000000;
	private static int indexOf = 0xffffff;
	private static int length = 0xff6600;
	private static int openInputStream = 0xff6600;
	private static int parseInt = 0xdddddd;
	private static int substring = 0xd8d8d8;
	private static int toString = 0x888888;
	private static int a = 0xffffff;
	private static String[] StackMap_2 = new String[8];
	private static int s;
	private static volatile boolean open;
	static Display Code;
	static MIDlet Code_2;
	static boolean StackMap_3;
	private static String[] gc = new String[37];
	static a Code_5;
	static Image[] Code_6;
	static Image[] StackMap_4;
	static int[] Code_7;
	static int[] gc_2;
	private static int w;
	private static int x;
	private static int y;
	private static int z;
	private static String[] run_2;
	static String[] Code_8 = new String[256];
	private static int A;
	private static String[] read = new String[39];
	static Font Code_9 = Font.getFont(0, 0, 0);
	private static volatile int I;
	private static int J;
	private static int K;
	private static int L;
	private static InputStream Code_12;
	static int Code_13;
	static int StackMap_6;
	static int gc_4 = -1;
	private static int P;
	private static int Q = 0;
	private static int R;
	private static int S;
	private static int[] paint = new int[16];
	private static int[] close = new int[16];
	static int[][] Code_14 = new int[7][];
	static c[] Code_15 = new c[8];
	static String[][] Code_16 = new String[7][];
	private static int[] sleep = null;
	static Thread gc_6;
	private static String read_4 = null;
	private static int V = 0;
	static int run_4;
	private static int W;
	static int open_5;
	private static int[] start = {-6, 9, -7, 11, -8, 13, -11, 12};
	private static c StackMap_8 = null;
	static int read_5;
	static c[] gc_7 = new c[16];
	static int size_3;
	private static int Z = 0;
	private static String[] sleep_2 = new String[8];
	private static int ac = 0;
	private static String close_4;
	private static int ad = 0;
	private static boolean paint_5;
	private static boolean close_5 = false;
	static volatile String Code_21 = "";
	static int append = -1;
	// -- HTTP response buffer
	private static byte[] Code_23 = new byte[20480];
	private static int ak;
	private static String charAt_4;

	/**
	 * Breaks a text into lines, preferring a '|', then a ';', then a space as the break point.
	 */
	private static String[] Code(String str, int width) {
		Vector out = new Vector();
		int pos = 0;
		while (pos < str.length()) {
			while (pos < str.length() && str.charAt(pos) == ' ') pos++;
			// tokenEnd is the limit returned by the four-argument overload. The break points below
			// are searched for only up to that index.
			int tokenEnd = Code(str, pos, str.length() - pos, width);
			int pipe = str.indexOf('|', pos);      int semicolon = str.lastIndexOf(';', tokenEnd);     int space = str.lastIndexOf(' ', tokenEnd);
			// A '|' inside the limit always forces a break and is dropped from the output.
			if (pipe >= 0 && pipe <= tokenEnd) { out.addElement(str.substring(pos, pipe)); pos = pipe + 1; continue; }
			// A ';' break keeps the ';' at the end of the line. A space break drops the space.
			// Neither applies when the limit already reaches the last character.
			if (semicolon >= 0 && semicolon > pos && tokenEnd < str.length() - 1 && str.charAt(tokenEnd) != ';') { out.addElement(str.substring(pos, semicolon + 1)); pos = semicolon + 1; continue; }
			if (space >= 0 && space > pos && tokenEnd < str.length() - 1 && str.charAt(tokenEnd) != ' ') { out.addElement(str.substring(pos, space)); pos = space + 1; continue; }
			out.addElement(str.substring(pos, tokenEnd)); pos = tokenEnd;
		}
		String[] result = new String[out.size()];
		out.copyInto(result);
		return result;
	}

	public a() {
		super(false);

		w = getWidth();
		x = getHeight();
		y = w >> 1;
		z = x >> 1;
		L = Code_9.getHeight();
		J = Code_9.getBaselinePosition();
		K = L - J;
		try {
			// -- SMSC country prefix (if possible)
			String smsCenter = Code_5();
			// Keeps only the first three characters of the normalised SMSC. For "+33612..." this
			// is "+33", which is then searched for in each line of /M.
			if (smsCenter != null) smsCenter = smsCenter.substring(0, 3);
			boolean firstLine = true;
			try {
				StringBuffer sb = new StringBuffer();
				InputStream in = getClass().getResourceAsStream("/M");
				boolean countryFound = false;
				int i;
				while ((i = in.read()) != -1) { char ch = (char)i;
					if (ch == '\n') {
						if (firstLine) { firstLine = false; // -- default suffix
							// The first line sets the default suffix, taken from index 2 up to the
							// first '='. It stays in use when no later line matches.
							close_4 = sb.toString().substring(2, sb.toString().indexOf('='));
						}
						if (sb.toString().indexOf(smsCenter) >= 0) { // -- select country
							if (!countryFound) { // -- only first
								// On the first matching line only, the suffix is the text between
								// ':' and '=', and ad is the integer before ':'. Z counts every
								// matching line.
								close_4 = sb.toString().substring(sb.toString().indexOf(':')+1, sb.toString().indexOf('='));
								ad = Integer.parseInt(sb.toString().substring(0, sb.toString().indexOf(':')));
								countryFound = true;
							}
							Z++;
							close_5 = true;
						}
						sb.delete(0, sb.length()); // -- new line
					} else { sb.append(ch); }
				}
				in.close();
			}
			catch (Exception ex) { }

			Code_12 = getClass().getResourceAsStream("/E" + "_" + close_4);
			// The resource starts with a two-byte little-endian length. Bytes 0x10, 0x02 give 0x10
			// + (0x02 << 8) = 528 bytes to read into data.
			byte[] data = new byte[(Code_12.read() & 0xff) + ((Code_12.read() & 0xff) << 8)];
			Code_12.read(data);
			Code_12.close(); Code_12 = null;

				StackMap_4 = new Image[16];
				// data[1] is the image count. The table of 5-byte entries starts at offset 2 +
				// data[0] * 4, past data[0] four-byte slots.
				int numImages = data[1];
				// Entries are read from last to first. Each holds a target slot in StackMap_4,
				// then a 16-bit little-endian offset and a 16-bit little-endian length into data.
				while (--numImages >= 0) {
					StackMap_4[data[2+ 5*numImages + (data[0] << 2)]] = Image.createImage(data, 
					(data[3+ 5*numImages + (data[0] << 2)] & 0xff) + ((data[4+ 5*numImages + (data[0] << 2)] & 0xff) << 8), 
					(data[5+ 5*numImages + (data[0] << 2)] & 0xff) + ((data[6+ 5*numImages + (data[0] << 2)] & 0xff) << 8));
				}

				// Bytes 2-3 hold the offset and bytes 4-5 the length of the UTF-8 text block. That
				// block is loaded into Code_8 by the two-argument overload.
				Code(Code_8, new String(data, (data[2] & 0xff) + ((data[3] & 0xff) << 8), (data[4] & 0xff) + ((data[5] & 0xff) << 8), "UTF-8"));
		} catch (Exception ex) { }
	}

	private static String Code_5() {
		 String s = System.getProperty("wireless.messaging.sms.smsc");
		 if (s == null || s.length() <= 3) return null;
		 // Normalises to an international form. "0033612" becomes "33612" and then "+33612". A
		 // value of three characters or fewer, or no value, gives null.
		 if (s.indexOf("00") == 0) s = s.substring(2);
		 if (s.indexOf("+") == -1) s = "+" + s;
		 return s;
	 }

	/**
	 * Splits a string at each '|'; an empty last token is kept only if keepEmpty is set.
	 */
	private static String[] Code(String str, boolean keepEmpty) {
		Vector out = new Vector();
		int pos;
		while ((pos = str.indexOf('|')) >= 0) {
			out.addElement(str.substring(0, pos));
			str = str.substring(pos + 1);
		}
		// With keepEmpty false, "a|b|" gives {"a","b"}. With keepEmpty true it gives {"a","b",""}.
		if (str.length() > 0 || keepEmpty) out.addElement(str);
		String[] result = new String[out.size()];
		out.copyInto(result);
		return result;
	}

	/**
	 * Performs an HTTP GET request to the specified URL, with up to five attempts.
	 *
	 * @param  url  - destination url
	 * @return response body as string
	 */
	private static String Code_6(String url) {
		String out = "";
		int retries = 5;
		// Up to five attempts. An IOException or another exception retries. Any completed response
		// ends the loop, so a non-200 status returns "" without a retry.
		while (--retries >= 0) {
			HttpConnection conn = null;
			try {
				open = true; P |= 0x80;
				conn = (HttpConnection) Connector.open(url, 
				Connector.READ_WRITE, true);
				conn.setRequestProperty("Accept", "text/xml");
				conn.setRequestProperty("ClientID", Code_2.getAppProperty("ClientID_"+sleep_2[ac]));
				conn.setRequestProperty("Version", ""+3+'.'+2+'.'+105); 
				conn.setRequestMethod(HttpConnection.GET);
				int respCode = conn.getResponseCode();
				Code_12 = conn.openInputStream();
				if (respCode == HttpConnection.HTTP_OK) {
					int n = 0, m;
					// The body is read byte by byte into the shared 20480-byte buffer. n is the
					// byte count passed on for decoding, with the chunked flag.
					while ((m = Code_12.read()) >= 0) { Code_23[n++] = (byte)m; }
					out = Code(n, "chunked".equals(conn.getHeaderField("Transfer-Encoding")));
				}
				try { Code_12.close(); Code_12 = null;
					conn.close(); conn = null; 
				} catch (Exception ex) { }
				
			} catch (SecurityException ex1) { 
				int n = size_3;
				while (--n >= 0) {
					if (gc_7[n]!=null) gc_7[n].Code_2 = true;
				}
				StackMap_2(Code(openInputStream, Code_8[16], 512,0,0, null, Code_8[0], null));
				StackMap_3 = true; Code_2.notifyDestroyed(); continue; 
			} catch (IOException ex) {
				continue;
			} catch (Exception ex) {
				try { Code_12.close(); Code_12 = null;
				conn.close();
				} catch (Exception ex2) { }
				continue;
			}
		// Clears the busy flag and sets bit 0x80 in P, so the next frame redraws.
		break; } open = false; P |= 0x80;
		return gc(out);
	}

	/**
	 * Loads the start-up configuration, shows its notice and closes the application
	 * where the configuration requires it.
	 */
	private static boolean Code_7() {
		Code_2.getAppProperty("MIYO-A");
		// An empty configuration ends start-up checks early with true.
		if (Code_8(0).length() <= 0) return true;
		if (gc[9].length() > 0) { 
			boolean err = false; 
			String extra = null;
			if (gc[11] != null && gc[11].length() > 0) extra = Code_8[8];
			if (StackMap_2(Code(openInputStream, gc[8]+'|'+gc[9], 512,0,0, extra, Code_8[0], null)) < 0) err = true;
			if (err == true && gc[11] != null && gc[11].length() > 0) { try { Code_2.platformRequest(gc[11]); } catch (Exception ex) { }
				StackMap_3 = true; Code_2.notifyDestroyed(); 
			}
			// A non-zero gc[10] closes the application after the notice has been shown.
			int g = Integer.parseInt(gc[10]);
			if (g != 0) { StackMap_3 = true; Code_2.notifyDestroyed(); return true; }
		}
		// gc[5] equal to 0 shows the notice in Code_8[14] and closes the application.
		int b = Integer.parseInt(gc[5]);
		if (b == 0) {
			int n = size_3;
			while (--n >= 0) {
				if (gc_7[n]!=null) gc_7[n].Code_2 = true;
			}
			StackMap_2(Code(openInputStream, Code_8[14], 512,0,0, null, Code_8[0], null));
			StackMap_3 = true; Code_2.notifyDestroyed(); return true;
		} 	
		return false;
	}

	/**
	 * Loads configuration resource "/configId_suffix" and stores the values of the known keys in gc.
	 * @param configId  - configuration resource identifier
	 * @return configuration file contents as string
	 */
	private static String Code_8(int configId) {
		String result = null;
		try {
			Code_12 = Code_5.getClass().getResourceAsStream("/" + configId + "_" + close_4);
			StringBuffer sb = new StringBuffer(); int i;
			while ((i = Code_12.read()) >= 0) { sb.append((char)i); }
			result = sb.toString(); Code_12.close(); Code_12 = null;
		} catch (Exception ex) { try { Code_12.close(); Code_12 = null; } catch (Exception ex2) { } }
		if (result.indexOf("M_REGISTRATION_POPUP") < 0) paint_5 = false; else paint_5 = true;

		run_2 = Code("M_SITE_AUID|M_USER_AUID|M_CT_AUID|M_CT_NAME|M_URL_WS|M_U_ABO|M_TOU|M_L_DOMAIN|M_MARK_TITLE|M_MARK_BODY|M_MARK_EXIT|M_MARK_URL|M_KEYMAPPING|M_INAC_TIME|M_TIME_AUTO_LO|M_FREE_URL_LIST|M_FILE_TX_SIZE_MAX|M_FILE_TX_SIZE_ALERT|M_URL_WS_VERSION|M_URL_WS_WAPPUSH|M_URL_WS_AD|M_URL_SUBSCRIPTION|M_TCPCIR_ADDRESS|M_TCPCIR_PORT|M_SMSCIR_PORT|M_POLL_FREQ|M_POLL_FREQ_NOTCP|M_TCP_KA|M_TCP_TIMEOUT|M_HTTP_RETRY_NB|M_HTTP_WAITTIME|M_TCP_RETRY_NB|M_TCP_WAITTIME|M_SESSION_KA|M_TCP_WAKEUP|M_URL_WS_LOGIN|M_IM_SECTION_KEY", false);
			// gc[n] lines up with key n of the list above. A missing key stores null. A key whose
			// value has no following newline, or is empty, stores "".
			int n = run_2.length; while (--n >= 0) { 
				// '\r' is turned into '\n', so CRLF and CR line endings split values the same way.
				String key = run_2[n]; String m = null; int i; String text = result.replace('\r', '\n');
				if ((i = text.indexOf(key+'=')) >= 0) {
					m = text.substring(i + (key+'=').length());
					m = (i=m.indexOf('\n')) > 0 ? m.substring(0, i) : "";
				} 
				gc[n] = m;
			}
			if (ac !=0) { charAt_4 = Code_2.getAppProperty("ClientID_"+sleep_2[ac]); }
			else charAt_4 = Code_2.getAppProperty("ClientID");
			charAt_4 = Code_2.getAppProperty("ClientID_"+sleep_2[configId]);
		return result;
	}

	/**
	 * Checks the update server and offers a newer version or a critical update.
	 */
	private static boolean StackMap_3() {
		String updateUrl = "http://"+Code_2.getAppProperty("HttpUpdate");
		if (gc[18]!=null && gc[18].length() > 0) updateUrl = gc[18];
		// URLs shorter than 15 characters, including an empty HttpUpdate property, skip the check.
		if (updateUrl.length() < 15) return false;
		String body = Code_6(updateUrl); if (body.length() <= 0) return false;
		try {
			run_2 = Code(Code_8[50], false);
			String[] values = new String[run_2.length]; int n = values.length;
			while (--n >= 0) { 
				String key = run_2[n]; String m; int i;
				// Each value is the text between <key> and </key>. A missing tag or missing
				// closing tag gives "".
				if ((i = body.indexOf('<'+key+'>')) >= 0) {
					m = body.substring(i + ('<'+key+'>').length());
					m = (i=m.indexOf("</"+key+'>')) >= 0 ? m.substring(0, i) : "";
				} else { m = ""; }
				values[n] = m;
			}
			String m = "";
			if (!values[4].equals("")) m = Code_8[51]+values[4];
			// A critical update with no values[3] is ignored. Otherwise the application closes
			// whether or not the prompt is accepted.
			if (values[1].equals(Code_8[52])) { if (values[3].equals("")) return false;
				String text = Code_8[54] + values[3] +Code_8[60]+m; // -- Critical update
				if (!values[8].equals("")) text = "|" + values[8]; // -- Alternative body
				if (StackMap_2(Code(length, Code_8[20]+text, 513,0,0, Code_8[0], Code_8[1], null)) > 0) { gc();
					StackMap_3 = true; Code_2.notifyDestroyed();
				}
				StackMap_3 = true; Code_2.notifyDestroyed(); return false;
			} else if (values[1].equals("")) return false;
			int[] version = new int[3]; int i;
			// Parses "a.b.c". For example, "3.2.105" becomes {3, 2, 105}. Fewer dots throw, and
			// the catch returns false.
			version[0]= Integer.parseInt(values[0].substring(0, i = values[0].indexOf('.')));
			version[1]= Integer.parseInt(values[0].substring(i+1, i = values[0].indexOf('.', i+1)));
			version[2]= Integer.parseInt(values[0].substring(i+1));
			// Each part is compared on its own. Stored {3,5,0} against new {4,0,0} does not match,
			// so the offer is shown.
			if (sleep != null && sleep[0] >= version[0] && sleep[1] >= version[1] && sleep[2] >= version[2]) return false;
			if (!values[3].equals("")) { 
				String text = Code_8[56] + values[3] +Code_8[57]+m;
				if (!values[8].equals("")) text = "|" + values[8]; // -- Alternative body
				if (StackMap_2(Code(length, Code_8[20]+text, 513,0,0, Code_8[0], Code_8[8], null)) > 0) { sleep = null; 
					start(2);
					gc();
					StackMap_3 = true; Code_2.notifyDestroyed(); 
				} sleep = new int[3]; sleep[0] = version[0]; sleep[1] = version[1]; sleep[2] = version[2];
				start(2);
				return false;  
			}
			return false;
		} catch (Exception ex1) { return false; }
	}

	/**
	 * Switches state, waits a second and closes the application.
	 */
	private static void gc() {
		try {
			// The one-second sleep gives the state change time to show before the application
			// exits.
			StackMap(0x105, 1); int delay = 1000;
			try { Thread.sleep(delay); } catch (Exception ex) { }
			StackMap_3 = true; Code_2.notifyDestroyed();
		} catch (Exception ex) { }
	}
	
	/**
	 * Per-frame update: key repeat, transitions, reconnection and key handling.
	 */
	private static void open() {
		// While Q counts down, P is forced to 159 each frame.
		if (--Q >= 0) { P = 159; }
		if (open) P |= 0x80;
		if (Code.getCurrent() != Code_5) return;

		if (Code_13 > 257) {
		// Key repeat. The first repeat fires after 250 ms and later ones every 100 ms. The
		// repeated key goes into the 16-entry ring paint, with R wrapping through & 0xf.
		if (run_4 != 0 && ((1<<run_4)&0x0f00)==0) {
				int now = (int)System.currentTimeMillis();
				if (open_5 == 0 && now - W > 250) {
					I |= 1 << run_4; paint[R = ++R & 0xf] = run_4; 
					W = (int)System.currentTimeMillis(); open_5++; 
				W = now; }
				if (open_5 != 0 && now - W > 100) {
					I |= 1 << run_4; paint[R = ++R & 0xf] = run_4; // -- simulate pressed key event
					W = (int)System.currentTimeMillis(); 
					W = now; }
		}
		// Advances the timed item once its interval StackMap_8.size has elapsed since
		// StackMap_8.open, and repaints right away.
		if (StackMap_8 != null && (int)System.currentTimeMillis() - StackMap_8.open >= StackMap_8.size) {
				StackMap_8 = Code(StackMap_8, (int)System.currentTimeMillis());
				P |= 0x02;
				Code_5.repaint(); Code_5.serviceRepaints();		
		}

		paint();
		StackMap();
		// -- HTTP reconnection
		if (gc[34] != null && gc[34].length() > 0 && S != R && gc_6 != null && !gc_6.isAlive() && read_4 != null && V != 0 && ak == 1 && !Code_21.equals("")) { 
				gc_6 = null;
				(gc_6 = new Thread(Code_5)).start();
				// gc[33] equal to 0 passes 0. Any other value is passed less 60, so "90" passes
				// 30.
				if (Integer.parseInt(gc[33]) == 0) {
					Code(3, Code(""+2+'|'+2+'|'+0, false), 0, 3);
				} else Code(3, Code(""+2+'|'+2+'|'+(Integer.parseInt(gc[33])-60), false), 0, 3);
				}
			int key;
			while ((key = Code()) >= 0) {
				StackMap_6 = (int)System.currentTimeMillis();
				if (gc_4 >= 0) {
					if ((1<<key&0x2) != 0) Code_15[gc_4].Code++; 
					if ((1<<key&0x40) != 0) Code_15[gc_4].Code--; 
					// Wraps the selection around. With gc = 5, moving up from 0 gives (-1 + 5) % 5
					// = 4.
					Code_15[gc_4].Code = (Code_15[gc_4].Code + Code_15[gc_4].gc)%(Code_15[gc_4].gc); 
					if (s == 1) { if ((1<<key&0x20) != 0 && Code_14[gc_4][Code_15[gc_4].Code] > 0) { key = 9; }
						if ((1<<key&0x4) != 0) key = 11; 
					} else { if ((1<<key&0x20) != 0) key = 11; 
						if ((1<<key&0x4) != 0 && Code_14[gc_4][Code_15[gc_4].Code] > 0) { key = 9; } } 
					// Keys from 18 pick a menu entry directly, for at most nine entries, and are
					// then handled as key 8.
					if (key >= 18 && key-18 < Code_16[gc_4].length && key-18 < 9) { Code_15[gc_4].Code = key-18; key = 8; }
					if ((1<<key&0xb00) != 0) { if ((1<<key&0x800) == 0) { char action = Code_16[gc_4][Code_15[gc_4].Code].charAt(0);
						if (((Code_16[gc_4][Code_15[gc_4].Code].charAt(1)&0x4)==0||(1<<key&0x100)==0)&&Code_14[gc_4][Code_15[gc_4].Code] > 0) { open(Code_14[gc_4][Code_15[gc_4].Code]); return; }
						Code(action);
					 }
					 // Leaving the last menu level, when gc_4 drops below 0, returns to state
					 // Code_13.
					 if (gc_4 < 0 || ((Code_16[gc_4][Code_15[gc_4].Code].charAt(1)&0x1)==0||(1<<key&0x800)!=0) && --gc_4 < 0) { StackMap(Code_13, 3); }
					 P = 159; } 
					P |= 8; continue; }
				if ((Code_13&0x400)!=0&&((1<<key&0x166)!=0||(A==1)||(key>=17&&key<=26))) { if (Code(read_5, key) > 0) P |= 4; continue; } 
				if (A == 1) { gc_2(key); continue; }
				sleep(key); 
			}
		}
	}
}
