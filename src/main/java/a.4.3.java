/*
 * Drives a full-screen MIDP canvas that loads its images and string table from a bundled resource,
 * reads KEY=value settings from a second resource, and fetches HTTP responses with retries. One
 * static stream, Code_12, is shared by the constructor, the settings reader and the fetcher, and
 * each of them sets it back to null after closing it. Dialogs use strings from Code_8, so the
 * constructor has to run before the startup checks and the update check. Once per tick, gc() turns
 * queued key codes into open-menu actions, form input or screen handling, and requests repaints
 * through bit flags in openOutputStream.
 */
import com.nokia.mid.ui.FullCanvas;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

final class a extends FullCanvas implements Runnable {
	private static String[] StackMap = new String[8];
	private static int compareTo;
	private static volatile boolean open;
	static Display Code;
	static MIDlet Code_2;
	static boolean StackMap_2;
	/**
	 * Holds one settings value per key name listed in Code_6, at the same index, so gc[18] is
	 * M_URL_WS_VERSION; it is null when the key is absent.
	 */
	private static String[] gc = new String[37];
	static a Code_5;
	static Image[] Code_6;
	static Image[] StackMap_3;
	static int[] Code_7;
	static int[] gc_2;
	static int[] run;
	private static int drawImage;
	private static int drawLine;
	private static int drawRect;
	private static int drawString;
	private static String[] run_2;
	static String[] Code_8 = new String[256];
	private static int equals;
	private static String[] read = new String[39];
	static Font Code_9 = Font.getFont(0, 0, 0);
	private static int getHeight;
	private static volatile int getWidth;
	private static int indexOf;
	private static int insert;
	private static int isAlive;
	/**
	 * The single shared input stream; only one read may be in progress at a time.
	 */
	private static InputStream Code_12;
	static int Code_13;
	static int StackMap_6;
	static int gc_4 = -1;
	private static int openOutputStream;
	private static int parseInt;
	static int[] size = new int[8];
	/**
	 * A 16-slot ring of queued key codes, written at index parseInt masked with 0xf, so a 17th
	 * unread key overwrites the oldest.
	 */
	private static int[] paint = new int[16];
	private static int[] close = new int[16];
	static int[][] Code_14 = new int[7][];
	static c[] Code_15 = new c[8];
	static String[][] Code_16 = new String[7][];
	/**
	 * Holds the major, minor and micro parts of the last version offered by StackMap_3, or null if
	 * none has been offered.
	 */
	private static int[] sleep = null;
	static int run_4;
	private static int replace;
	static int open_4;
	private static c StackMap_8 = null;
	static int read_4;
	static c[] gc_6 = new c[16];
	static int size_2;
	static int append = -1;
	/**
	 * The HTTP receive buffer; bytes past 20480 are not read.
	 */
	private static byte[] Code_23 = new byte[20480];
	private static int toString;
	private static int a;

	// Splits text into lines of the given width, breaking at '|', ';' or spaces.
	private static String[] Code(String s, int i) {
		Vector lines = new Vector();
		int start = 0;
		while (start < s.length()) {
			// Skips leading spaces so that no line starts with blanks.
			for (; start < s.length() && s.charAt(start) == ' '; start++) {}
			// end is the limit for this line, as returned by the four-argument overload.
			int end = Code(s, start, s.length() - start, i);
			int bar = s.indexOf('|', start);
			int semicolon = s.lastIndexOf(';', end);
			int space = s.lastIndexOf(' ', end);
			// A '|' at or before end forces a break and is dropped, so "ab|cd" gives "ab" and then
			// "cd".
			if (bar >= 0 && bar <= end) {
				lines.addElement(s.substring(start, bar));
				start = bar + 1;
				continue;
			}
			// Breaking after the last ';' keeps the semicolon on the line, but only when the text
			// continues past end and end itself is not a ';'.
			if (semicolon >= 0 && semicolon > start && end < s.length() - 1 && s.charAt(end) != ';') {
				lines.addElement(s.substring(start, semicolon + 1));
				start = semicolon + 1;
				continue;
			}
			if (space >= 0 && space > start && end < s.length() - 1 && s.charAt(end) != ' ') {
				lines.addElement(s.substring(start, space));
				start = space + 1;
				continue;
			}
			// With no usable separator, the text is cut hard at end.
			lines.addElement(s.substring(start, end));
			start = end;
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}

	public a() {
		drawImage = getWidth();
		drawLine = getHeight();
		drawRect = drawImage >> 1;
		drawString = drawLine >> 1;
		isAlive = Code_9.getHeight();
		indexOf = Code_9.getBaselinePosition();
		// Descent is font height minus baseline.
		insert = isAlive - indexOf;
		try {
			// Resource "/E": little-endian length, then an image table and the UTF-8 string table.
			byte[] data = new byte[((Code_12 = getClass().getResourceAsStream("/E")).read() & 0xff)
					+ ((Code_12.read() & 0xff) << 8)];
			Code_12.read(data);
			Code_12.close();
			Code_12 = null;
			StackMap_3 = new Image[16];
			// data[0] is the image count. Record k starts at 5+5k and holds a slot byte, then a
			// little-endian offset and a little-endian length. Bytes 1–4 give the string table's
			// offset and length.
			int count = data[0];
			while (--count >= 0) {
				StackMap_3[data[count * 5 + 5]] = Image.createImage(data,
						(data[count * 5 + 6] & 0xff) + ((data[count * 5 + 7] & 0xff) << 8),
						(data[count * 5 + 8] & 0xff) + ((data[count * 5 + 9] & 0xff) << 8));
			}
			Code(Code_8,
					new String(data, (data[1] & 0xff) + ((data[2] & 0xff) << 8), (data[3] & 0xff) + ((data[4] & 0xff) << 8),
					"UTF-8"));
			return;
		} catch (Exception e) {
			return;
		}
	}

	// Splits s at '|'; a trailing empty part is kept only when keepEmpty is set.
	private static String[] Code(String s, boolean z) {
		Vector parts = new Vector();
		int bar;
		for (; (bar = s.indexOf('|')) >= 0; s = s.substring(bar + 1)) {
			parts.addElement(s.substring(0, bar));
		}
		// For example, "a|b|" gives {"a","b"} when z is false and {"a","b",""} when z is true; an
		// empty s with z false gives an empty array.
		if (s.length() > 0 || z) {
			parts.addElement(s);
		}
		String[] result = new String[parts.size()];
		parts.copyInto(result);
		return result;
	}

	// Fetches the URL with up to five attempts and returns the processed response body.
	private static String Code(String s) {
		String body = "";
		int attempts = 5;
		while (--attempts >= 0) {
			HttpConnection connection = null;
			try {
				// While open is true, gc() sets the 0x80 repaint bit on every tick.
				open = true;
				openOutputStream |= 0x80;
				(connection = (HttpConnection) Connector.open(s, 3, true)).setRequestProperty("Accept", "text/xml");
				connection.setRequestProperty("ClientID", Code_2.getAppProperty("ClientID"));
				connection.setRequestProperty("Version", "3.2.35");
				connection.setRequestMethod("GET");
				// Any completed response, including a non-200 one, ends the loop at the final
				// break, so only exceptions cause another attempt.
				int responseCode = connection.getResponseCode();
				if (responseCode == 200) {
					Code_12 = connection.openInputStream();
					int length = 0;
					int value;
					while (length < Code_23.length && (value = Code_12.read()) >= 0) {
						Code_23[length++] = (byte) value;
					}
					// The raw bytes are decoded by the two-argument overload, which is told
					// whether the body was sent chunked.
					body = Code(length, "chunked".equals(connection.getHeaderField("Transfer-Encoding")));
				}
				try {
					if (Code_12 != null) {
						Code_12.close();
					}
					Code_12 = null;
					connection.close();
					connection = null;
				} catch (Exception e) {}
			} catch (SecurityException e) {
				int index = size_2;
				while (--index >= 0) {
					if (gc_6[index] != null) {
						gc_6[index].Code_2 = true;
					}
				}
				StackMap_2(Code(16737792, Code_8[16], 512, 0, 0, null, Code_8[0], null));
				StackMap_2 = true;
				Code_2.notifyDestroyed();
				break;
			} catch (IOException e) {
				try {
					if (Code_12 != null) {
						Code_12.close();
					}
					Code_12 = null;
					connection.close();
				} catch (Exception e2) {}
				continue;
			} catch (Exception e) {
				try {
					Code_12.close();
					Code_12 = null;
					connection.close();
					continue;
				} catch (Exception e2) {
					continue;
				}
			}
			break;
		}
		open = false;
		openOutputStream |= 0x80;
		// When every attempt fails, the empty body is still passed through gc.
		return gc(body);
	}

	// Applies the startup configuration; returns true when the application should not continue.
	private static boolean Code_5() {
		Code_2.getAppProperty("MIYO-A");
		// An empty or unreadable "/0" resource stops startup.
		if (Code_6().length() <= 0) {
			return true;
		}
		// gc[8] to gc[11] are M_MARK_TITLE, M_MARK_BODY, M_MARK_EXIT and M_MARK_URL. A non-empty
		// body shows a notice with an extra button only when a URL is set.
		if (gc[9].length() > 0) {
			int declined = 0;
			String button = null;
			if (gc[11] != null && gc[11].length() > 0) {
				button = Code_8[8];
			}
			// A negative dialog result is taken to mean the extra button was chosen, which opens
			// gc[11] and exits.
			if (StackMap_2(Code(16737792, gc[8] + '|' + gc[9], 512, 0,
					0, button, Code_8[0], null)) < 0) {
				declined = 1;
			}
			if (declined == 1 && gc[11] != null && gc[11].length() > 0) {
				try {
					Code_2.platformRequest(gc[11]);
				} catch (Exception e) {}
				StackMap_2 = true;
				Code_2.notifyDestroyed();
			}
			// A non-zero M_MARK_EXIT ends the application after the notice, whatever the choice.
			if (Integer.parseInt(gc[10]) != 0) {
				StackMap_2 = true;
				Code_2.notifyDestroyed();
				return true;
			}
		}
		// gc[5] is M_U_ABO; zero shows the Code_8[14] dialog and exits.
		if (Integer.parseInt(gc[5]) == 0) {
			int index = size_2;
			while (--index >= 0) {
				if (gc_6[index] != null) {
					gc_6[index].Code_2 = true;
				}
			}
			StackMap_2(Code(16737792, Code_8[14], 512, 0, 0, null, Code_8[0], null));
			StackMap_2 = true;
			Code_2.notifyDestroyed();
			return true;
		}
		return false;
	}

	// Reads the "/0" resource and stores each known KEY=value entry in gc.
	private static String Code_6() {
		String s = "";
		try {
			Code_12 = Code_5.getClass().getResourceAsStream("/0");
			StringBuffer buffer = new StringBuffer();
			int value;
			while ((value = Code_12.read()) >= 0) {
				// Each byte becomes one char, with no charset decoding.
				buffer.append((char) value);
			}
			s = buffer.toString();
			Code_12.close();
			Code_12 = null;
		} catch (Exception e) {
			try {
				Code_12.close();
				Code_12 = null;
			} catch (Exception e2) {}
		}
		int index = (run_2 = Code("M_SITE_AUID|M_USER_AUID|M_CT_AUID|M_CT_NAME|M_URL_WS|M_U_ABO|M_TOU|M_L_DOMAIN|M_MARK_TITLE|M_MARK_BODY|M_MARK_EXIT|M_MARK_URL|M_KEYMAPPING|M_INAC_TIME|M_TIME_AUTO_LO|M_FREE_URL_LIST|M_FILE_TX_SIZE_MAX|M_FILE_TX_SIZE_ALERT|M_URL_WS_VERSION|M_URL_WS_WAPPUSH|M_URL_WS_AD|M_URL_SUBSCRIPTION|M_TCPCIR_ADDRESS|M_TCPCIR_PORT|M_SMSCIR_PORT|M_POLL_FREQ|M_POLL_FREQ_NOTCP|M_TCP_KA|M_TCP_TIMEOUT|M_HTTP_RETRY_NB|M_HTTP_WAITTIME|M_TCP_RETRY_NB|M_TCP_WAITTIME|M_SESSION_KA|M_TCP_WAKEUP|M_URL_WS_LOGIN|M_IM_SECTION_KEY",
				false)).length;
		while (--index >= 0) {
			String key = run_2[index] + '=';
			// Mapping '\r' to '\n' makes CRLF lines end at the first break.
			String text = s.replace('\r', '\n');
			int start = text.indexOf(key);
			String value;
			if (start >= 0) {
				String rest = text.substring(start + key.length());
				int end = rest.indexOf('\n');
				// end == 0 means the key is followed directly by a line break, so its value is
				// empty; end < 0 means the value runs to the end of the text.
				if (end > 0) {
					value = rest.substring(0, end);
				} else if (end < 0) {
					value = rest;
				} else {
					value = "";
				}
			} else {
				value = null;
			}
			gc[index] = value;
		}
		return s;
	}

	// Asks the update server for a newer version and offers it to the user.
	private static boolean StackMap_3() {
		// The HttpUpdate application property is the default host, and a non-empty
		// M_URL_WS_VERSION replaces the whole URL.
		String url = "http://" + Code_2.getAppProperty("HttpUpdate");
		if (gc[18] != null && gc[18].length() > 0) {
			url = gc[18];
		}
		String response;
		if ((response = Code(url)).length() <= 0) {
			return false;
		}
		try {
			String[] values;
			// Tag names come from Code_8[50], split on '|'. Each value is the text between the
			// first <tag> and the following </tag>, or "" when either tag is missing.
			int index = (values = new String[(run_2 = Code(Code_8[50], false)).length]).length;
			while (--index >= 0) {
				String tag = run_2[index];
				String openTag = "<" + tag + ">";
				int start;
				String value;
				if ((start = response.indexOf(openTag)) >= 0) {
					String rest = response.substring(start + openTag.length());
					int end;
					if ((end = rest.indexOf("</" + tag + ">")) >= 0) {
						value = rest.substring(0, end);
					} else {
						value = "";
					}
				} else {
					value = "";
				}
				values[index] = value;
			}
			String suffix = "";
			if (!values[4].equals("")) {
				suffix = Code_8[51] + values[4];
			}
			// When values[1] matches Code_8[52], the application exits after the dialog whether or
			// not the user accepts.
			if (values[1].equals(Code_8[52])) {
				String message;
				if (!values[2].equals("")) {
					message = Code_8[53] + Code_8[59] + suffix;
					if (!values[6].equals("")) {
						// A non-empty values[6] takes the place of the built message rather than
						// adding to it.
						message = "|" + values[6];
					}
				} else {
					if (values[3].equals("")) {
						return false;
					}
					message = Code_8[54] + values[3] + Code_8[60] + suffix;
					if (!values[8].equals("")) {
						message = "|" + values[8];
					}
				}
				// A positive dialog result means accept, and values[2] is then opened through
				// Code_7.
				if (StackMap_2(Code(16737792, Code_8[20] + message, 513, 0, 0,
						Code_8[0], Code_8[1], null)) > 0) {
					Code_7(values[2]);
					StackMap_2 = true;
					Code_2.notifyDestroyed();
				}
				StackMap_2 = true;
				Code_2.notifyDestroyed();
			} else if (!values[1].equals("")) {
				// version[0..2] hold major.minor.micro; version[3] is the current '.' position
				int[] version;
				(version = new int[4])[0] = Integer.parseInt(values[0].substring(0, version[3] = values[0].indexOf('.')));
				// For "3.2.35": the first '.' is at 1, giving major 3; the next '.' is at 3,
				// giving minor 2; the rest gives micro 35.
				version[1] = Integer.parseInt(values[0].substring(version[3] + 1, version[3] = values[0].indexOf('.', version[3] + 1)));
				version[2] = Integer.parseInt(values[0].substring(version[3] + 1));
				// Each part is compared on its own. With stored {3,2,35}, a server version of
				// 4.0.0 is offered because 3 < 4, while the same 3.2.35 is not offered again.
				if (sleep == null || sleep[0] < version[0] || sleep[1] < version[1] || sleep[2] < version[2]) {
					String message;
					if (!values[2].equals("")) {
						message = Code_8[55] + suffix;
						if (!values[6].equals("")) {
							message = "|" + values[6];
						}
					} else {
						message = Code_8[56] + values[3] + Code_8[57] + suffix;
						if (!values[8].equals("")) {
							message = "|" + values[8];
						}
					}
					if (StackMap_2(Code(16737792, Code_8[20] + message, 513, 0,
							0, Code_8[0], Code_8[8], null)) > 0) {
						sleep = null;
						close(2);
						Code_7(values[2]);
						StackMap_2 = true;
						Code_2.notifyDestroyed();
					}
					(sleep = new int[3])[0] = version[0];
					sleep[1] = version[1];
					sleep[2] = version[2];
					close(2);
				}
			}
		} catch (Exception e) {}
		// Every path returns false; parse failures are swallowed.
		return false;
	}

	// Opens the URL on the platform and closes the application when the request is accepted.
	private static void Code_7(String s) {
		try {
			// MIDP's platformRequest returns true when the MIDlet must exit before the request can
			// be served; the code then waits one second and exits.
			if (!s.equals("") && Code_2.platformRequest(s)) {
				StackMap(261, 1);
				try {
					Thread.sleep(1000);
				} catch (Exception e) {}
				StackMap_2 = true;
				Code_2.notifyDestroyed();
			}
			return;
		} catch (Exception e) {
			return;
		}
	}

	// Per-tick input handling: key repeat, timed items, and queued keys for menus or the screen.
	private static void gc() {
		if (open) {
			openOutputStream |= 0x80;
		}
		// Input is processed only while this canvas is the current screen.
		if (Code.getCurrent() != Code_5) {
			return;
		}
		if (Code_13 > 257) {
			// Key codes 8 to 11 are excluded from auto-repeat.
			if (run_4 != 0 && (1 << run_4 & 0xf00) == 0) {
				int now = (int) System.currentTimeMillis();
				// The first repeat comes after 250 ms, and later ones every 100 ms. replace ends
				// up as now, because the second assignment wins.
				if (open_4 == 0 && now - replace > 250) {
					getWidth |= 1 << run_4;
					paint[parseInt = ++parseInt & 0xf] = run_4;
					replace = (int) System.currentTimeMillis();
					open_4++;
					replace = now;
				}
				if (open_4 != 0 && now - replace > 100) {
					getWidth |= 1 << run_4;
					paint[parseInt = ++parseInt & 0xf] = run_4;
					replace = (int) System.currentTimeMillis();
					replace = now;
				}
			}
			// The timed item expires once start time plus duration has passed. The two-argument
			// Code returns what replaces it.
			if (StackMap_8 != null && (int) System.currentTimeMillis() - StackMap_8.open >= StackMap_8.size) {
				StackMap_8 = Code(StackMap_8, (int) System.currentTimeMillis());
				openOutputStream |= 2;
				Code_5.repaint();
				Code_5.serviceRepaints();
			}
			size();
			StackMap();
			int key;
			// Code() yields queued key codes until it returns a negative value.
			while ((key = Code()) >= 0) {
				StackMap_6 = (int) System.currentTimeMillis();
				if (gc_4 >= 0) {
					// Key 1 moves the menu selection forward and key 6 moves it back.
					if ((1 << key & 2) != 0) {
						Code_15[gc_4].Code++;
					}
					if ((1 << key & 0x40) != 0) {
						Code_15[gc_4].Code--;
					}
					// The selection wraps around: with 4 items, -1 becomes (−1+4)%4 = 3.
					Code_15[gc_4].Code = (Code_15[gc_4].Code + Code_15[gc_4].gc) % Code_15[gc_4].gc;
					// compareTo chooses the mapping. When it is 1, key 5 selects (9) and key 2
					// goes back (11); otherwise the two keys are swapped. Select applies only when
					// the item's Code_14 entry is positive.
					if (compareTo == 1) {
						if ((1 << key & 0x20) != 0 && Code_14[gc_4][Code_15[gc_4].Code] > 0) {
							key = 9;
						}
						if ((1 << key & 4) != 0) {
							key = 11;
						}
					} else {
						if ((1 << key & 0x20) != 0) {
							key = 11;
						}
						if ((1 << key & 4) != 0 && Code_14[gc_4][Code_15[gc_4].Code] > 0) {
							key = 9;
						}
					}
					// Keys 18 to 26 pick items 0 to 8 directly, within the menu length, and then
					// act as key 8.
					if (key >= 18 && key - 18 < Code_16[gc_4].length && key - 18 < 9) {
						Code_15[gc_4].Code = key - 18;
						key = 8;
					}
					if ((1 << key & 0xb00) != 0) {
						if ((1 << key & 0x800) == 0) {
							char command = Code_16[gc_4][Code_15[gc_4].Code].charAt(0);
							// Bit 4 of the item's second char stops key 8 from calling run with
							// the item's positive Code_14 value; in that case the first char goes
							// to Code(char) instead.
							if (((Code_16[gc_4][Code_15[gc_4].Code].charAt(1) & 4) == 0 || (1 << key & 0x100) == 0)
									&& Code_14[gc_4][Code_15[gc_4].Code] > 0) {
								run(Code_14[gc_4][Code_15[gc_4].Code]);
								return;
							}
							Code(command);
						}
						// Bit 1 of the flag char keeps the menu open unless the key is back (11).
						// Popping the last level, or finding gc_4 already negative, calls
						// StackMap(Code_13, 3).
						if (gc_4 < 0 || ((Code_16[gc_4][Code_15[gc_4].Code].charAt(1) & 1) == 0 || (1 << key & 0x800) != 0)
								&& --gc_4 < 0) {
							StackMap(Code_13, 3);
						}
						// 159 sets repaint bits 0–4 and 7.
						openOutputStream = 159;
					}
					openOutputStream |= 8;
					continue;
				}
				// In mode 0x400, keys 1, 2, 5, 6 and 8 (mask 0x166), every key when equals is 1,
				// and keys 17 to 26 go to the focused item read_4.
				if ((Code_13 & 0x400) != 0 && ((1 << key & 0x166) != 0 || equals == 1 || key >= 17 && key <= 26)) {
					if (Code(read_4, key) > 0) {
						openOutputStream |= 4;
					}
					continue;
				}
				if (equals == 1) {
					gc_2(key);
					continue;
				}
				paint(key);
			}
		}
	}
}
