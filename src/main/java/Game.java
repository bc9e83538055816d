/*
 * A MIDP game canvas that loads its images and string table from a bundled resource, reads
 * key=value preferences from a second resource, and asks an update server for newer versions over
 * HTTP. All state is static and shared: the constructor fills screen metrics and resource tables,
 * loadPreferences and checkUpdate pass messages to createDialog and runDialog and, depending on
 * the answer, may end the MIDlet, and httpGet serves the update check with retries. processInput
 * is the per-frame step: it synthesises key repeats, advances the current animation, then sends
 * each queued key to the open menu, the focused window, the editor or the general handler, in that
 * priority. The field input holds whichever stream is being read.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

/**
 * Passing false to the GameCanvas constructor keeps normal key events delivered to the canvas.
 */
final class Game extends GameCanvas implements Runnable {
	private static String[] shortTexts = new String[8];
	private static int softKeyLayout;
	private static volatile boolean connecting;
	static Display display;
	static MIDlet midlet;
	static boolean exiting;
	private static String[] prefValues = new String[16];
	static Game instance;
	static Image[] images;
	static Image[] resourceImages;
	static int[] auxTable;
	static int[] auxTable2;
	private static int screenWidth;
	private static int screenHeight;
	private static int centerX;
	private static int centerY;
	private static String[] tokens;
	static String[] strings = new String[256];
	private static int editMode;
	private static String[] texts = new String[39];
	private static int auxCount;
	/**
	 * Bitmask of pressed keys: key code n sets bit 1 << n.
	 */
	private static volatile int pressedKeys;
	private static InputStream input;
	static int state;
	static int lastInputTime;
	static int menuDepth = -1;
	private static int repaintFlags;
	private static int keyQueueHead;
	static int[] settings = new int[8];
	/**
	 * Ring of 16 queued key codes; the head index is advanced and masked with 0xf, so 15 wraps to
	 * 0.
	 */
	private static int[] keyQueue = new int[16];
	private static int[] keyBuffer = new int[16];
	static int[][] menuActions = new int[7][];
	static Cell[] menus = new Cell[8];
	static String[][] menuItems = new String[7][];
	/**
	 * Version the user chose to skip as major, minor, build; null when none was skipped.
	 */
	private static int[] skippedVersion = null;
	static int heldKey;
	private static int lastRepeatTime;
	static int repeatCount;
	private static int[] keyCodes = {-6, 9, -7, 11, -8, 13};
	static int focus;
	static Cell[] windows = new Cell[16];
	static int windowCount;
	private static Cell animation = null;
	static int selection = -1;
	/**
	 * Starts at 20480 bytes and doubles whenever a response fills it; the larger array is kept for
	 * later requests.
	 */
	private static byte[] responseBuffer = new byte[20480];
	private static int auxValue;
	private static int auxLimit = 16;
	private static String clientId;

	public Game() {
		super(false);
		screenWidth = getWidth();
		screenHeight = getHeight();
		centerX = screenWidth >> 1;
		centerY = screenHeight >> 1;
		initState();
		try {
			// resource "/E": 16-bit length, then a table of images and the packed string table
			input = getClass().getResourceAsStream("/E");
			// The length is little-endian: bytes 0x10, 0x02 give 0x0210 = 528.
			byte[] data = new byte[(input.read() & 0xff) + ((input.read() & 0xff) << 8)];
			input.read(data);
			input.close();
			input = null;
			resourceImages = new Image[16];
			// data[0] is the image count, and each 5-byte entry from index 5 holds a target slot,
			// a 16-bit offset and a 16-bit length; entry 0 uses bytes 5 to 9.
			int i = data[0];
			while (--i >= 0) {
				resourceImages[data[i * 5 + 5]] = Image.createImage(data,
						(data[i * 5 + 6] & 0xff) + ((data[i * 5 + 7] & 0xff) << 8),
						(data[i * 5 + 8] & 0xff) + ((data[i * 5 + 9] & 0xff) << 8));
			}
			// Bytes 1 to 4 hold the offset and length of the UTF-8 string table.
			loadStrings(strings,
					new String(data, (data[1] & 0xff) + ((data[2] & 0xff) << 8), (data[3] & 0xff) + ((data[4] & 0xff) << 8),
							"UTF-8"));
			return;
		} catch (Exception e) {
			return;
		}
	}

	// splits a '|'-separated list
	private static String[] split(String text, boolean keepEmptyTail) {
		Vector parts = new Vector();
		int separator;
		// Each '|' cuts off one part, so "a||b|" gives "a", "", "b" with an empty remainder.
		for (; (separator = text.indexOf('|')) >= 0; text = text.substring(separator + 1)) {
			parts.addElement(text.substring(0, separator));
		}
		// The final empty remainder is added only on request: "a||b|" yields three parts with
		// false and four with true, and "" with false yields an empty array.
		if (text.length() > 0 || keepEmptyTail) {
			parts.addElement(text);
		}
		String[] result = new String[parts.size()];
		parts.copyInto(result);
		return result;
	}

	// GET request with up to five attempts
	private static String httpGet(String url) {
		String result = "";
		int tries = 5;
		while (--tries >= 0) {
			HttpConnection connection = null;
			try {
				// While connecting is set, processInput keeps raising the 0x80 repaint flag.
				connecting = true;
				repaintFlags |= 0x80;
				(connection = (HttpConnection) Connector.open(url, Connector.READ_WRITE, true)).setRequestProperty("Accept", "text/xml");
				connection.setRequestProperty("ClientID", clientId);
				connection.setRequestProperty("Version", "3.2.13");
				connection.setRequestMethod("GET");
				// A non-200 status leaves the result empty and reaches the final break, so only
				// exceptions cause a retry.
				if (connection.getResponseCode() == 200) {
					input = connection.openInputStream();
					int length = 0;
					int b;
					while ((b = input.read()) >= 0) {
						if (length == responseBuffer.length) {
							// Doubling keeps appends cheap: 20480 becomes 40960, then 81920.
							byte[] grown = new byte[length << 1];
							System.arraycopy(responseBuffer, 0, grown, 0, length);
							responseBuffer = grown;
						}
						responseBuffer[length++] = (byte) b;
					}
					result = decodeResponse(length, "chunked".equals(connection.getHeaderField("Transfer-Encoding")));
				}
				try {
					if (input != null) {
						input.close();
					}
					input = null;
					connection.close();
					connection = null;
				} catch (Exception e) {}
			} catch (SecurityException e) {
				// A SecurityException marks every window closed, shows a message, ends the MIDlet
				// and stops retrying.
				int n = windowCount;
				while (--n >= 0) {
					if (windows[n] != null) {
						windows[n].closed = true;
					}
				}
				runDialog(createDialog(16737792, strings[16], 512, 0, 0, null, strings[0], null));
				exiting = true;
				midlet.notifyDestroyed();
				break;
			} catch (IOException e) {
				try {
					if (input != null) {
						input.close();
					}
					input = null;
					connection.close();
				} catch (Exception e2) {}
				continue;
			} catch (Exception e) {
				try {
					if (input != null) {
						input.close();
					}
					input = null;
					connection.close();
					continue;
				} catch (Exception e2) {
					continue;
				}
			}
			break;
		}
		// The result is still empty here if all five attempts threw.
		connecting = false;
		repaintFlags |= 0x80;
		return filterResponse(result);
	}

	// reads the "/P" preferences; true means the application should not go on
	private static boolean loadPreferences() {
		midlet.getAppProperty("MIYO-A");
		String prefs = "";
		try {
			input = instance.getClass().getResourceAsStream("/P");
			StringBuffer buffer = new StringBuffer();
			int b;
			// Each byte becomes one char, so the file is read one byte per character.
			while ((b = input.read()) >= 0) {
				buffer.append((char) b);
			}
			prefs = buffer.toString();
			input.close();
			input = null;
		} catch (Exception e) {
			try {
				input.close();
				input = null;
			} catch (Exception e2) {}
		}
		// A key's position in this list is its slot in prefValues: slot 12 is M_MARK_BODY, 13
		// M_MARK_TITLE, 14 M_MARK_EXIT, 15 M_MARK_URL and 11 M_U_ABO.
		int index = (tokens = split("M_SITE_AUID|M_USER_AUID|M_CT_AUID|M_JAVA_AUID|M_URL_WS|M_URL_SCRATCH|M_LNG|M_VER|M_TOU|M_L_DOMAIN|M_KEYMAPPING|M_U_ABO|M_MARK_BODY|M_MARK_TITLE|M_MARK_EXIT|M_MARK_URL",
				false)).length;
		while (--index >= 0) {
			String key = tokens[index];
			String text;
			int start;
			String value;
			// Turning '\r' into '\n' lets CRLF and CR line endings both end a value at the next
			// '\n'.
			if ((start = (text = prefs.replace('\r', '\n')).indexOf(key + '=')) >= 0) {
				String rest;
				int end;
				// The value runs to the end of its line; a key at the very end of the file takes
				// the rest of the text, and "KEY=" directly followed by a newline gives "".
				if ((end = (rest = text.substring(start + (key + '=').length())).indexOf('\n')) > 0) {
					value = rest.substring(0, end);
				} else {
					value = end < 0 ? rest : "";
				}
			} else {
				value = "";
			}
			prefValues[index] = value;
		}
		// A missing or empty preference file counts as a reason to stop.
		if (prefs.length() <= 0) {
			return true;
		}
		// A non-empty M_MARK_BODY shows title and body, with an extra option only when M_MARK_URL
		// is set.
		if (prefValues[12].length() > 0) {
			int declined = 0;
			String option = null;
			if (prefValues[15] != null && prefValues[15].length() > 0) {
				option = strings[8];
			}
			if (runDialog(createDialog(16737792, prefValues[13] + '|' + prefValues[12], 512, 0,
					0, option, strings[0], null)) < 0) {
				declined = 1;
			}
			// A declined notice with M_MARK_URL set opens that URL and exits.
			if (declined == 1 && prefValues[15] != null && prefValues[15].length() > 0) {
				try {
					midlet.platformRequest(prefValues[15]);
				} catch (Exception e) {}
				exiting = true;
				midlet.notifyDestroyed();
				return true;
			}
			// M_MARK_EXIT is parsed as an integer; any non-zero value exits even after acceptance.
			if (Integer.parseInt(prefValues[14]) != 0) {
				exiting = true;
				midlet.notifyDestroyed();
				return true;
			}
		}
		// M_U_ABO equal to zero closes every window, shows a message and exits.
		if (Integer.parseInt(prefValues[11]) == 0) {
			int n = windowCount;
			while (--n >= 0) {
				if (windows[n] != null) {
					windows[n].closed = true;
				}
			}
			runDialog(createDialog(16737792, strings[14], 512, 0, 0, null, strings[0], null));
			exiting = true;
			midlet.notifyDestroyed();
			return true;
		}
		return false;
	}

	// asks the update server for a newer version
	private static boolean checkUpdate() {
		String response;
		if ((response = httpGet("http://" + midlet.getAppProperty("HttpUpdate")))
				.length() <= 0) {
			return false;
		}
		try {
			String[] values;
			// Tag names come '|'-separated from strings[50]; each value is the text between the
			// first <tag> and the following </tag>, or "" if either is absent.
			int index = (values = new String[(tokens = split(strings[50], false)).length]).length;
			while (--index >= 0) {
				String tag = tokens[index];
				int start;
				String value;
				if ((start = response.indexOf("<" + tag + '>')) >= 0) {
					String rest;
					int end;
					if ((end = (rest = response.substring(start + ("<" + tag + '>').length()))
							.indexOf("</" + tag + '>')) >= 0) {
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
				suffix = strings[51] + values[4];
			}
			// When values[1] matches strings[52], a positive answer opens the download URL, and
			// any other answer exits the MIDlet.
			if (values[1].equals(strings[52])) {
				String message = strings[53] + strings[59] + suffix;
				if (runDialog(createDialog(16737792, strings[20] + message, 513, 0, 0,
						strings[0], strings[1], null)) > 0) {
					openUrl(values[2]);
					return true;
				}
				exiting = true;
				midlet.notifyDestroyed();
				return false;
			}
			// version "major.minor.build"; slot 3 holds the parse position
			int[] version;
			(version = new int[4])[0] = Integer.parseInt(values[0].substring(0, version[3] = values[0].indexOf('.')));
			version[1] = Integer.parseInt(values[0].substring(version[3] + 1, version[3] = values[0].indexOf('.', version[3] + 1)));
			version[2] = Integer.parseInt(values[0].substring(version[3] + 1));
			// The prompt is skipped only if every skipped component is at least the offered one:
			// skipped 3.2.13 against 3.3.0 fails on 2 >= 3, so the user is asked.
			if (skippedVersion != null && skippedVersion[0] >= version[0] && skippedVersion[1] >= version[1]
					&& skippedVersion[2] >= version[2]) {
				return false;
			}
			String message = strings[55] + suffix;
			// A zero or negative answer records the offered version as skipped and saves settings.
			if (runDialog(createDialog(16737792, strings[20] + message, 513, 0, 0,
					strings[0], strings[8], null)) <= 0) {
				(skippedVersion = new int[4])[0] = version[0];
				skippedVersion[1] = version[1];
				skippedVersion[2] = version[2];
				saveSettings(2);
				return false;
			}
			skippedVersion = null;
			saveSettings(2);
			openUrl(values[2]);
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	private static void openUrl(String url) {
		try {
			// Only an accepted platform request changes state, waits one second and exits;
			// otherwise the application keeps running.
			if (midlet.platformRequest(url)) {
				changeState(261, 1);
				pause(1000);
				exiting = true;
				midlet.notifyDestroyed();
			}
			return;
		} catch (Exception e) {
			return;
		}
	}

	// key repeat, animation timing and dispatch of queued keys
	private static void processInput() {
		if (connecting) {
			repaintFlags |= 0x80;
		}
		// Input is handled only while this canvas is on screen and state is above 257.
		if (display.getCurrent() != instance) {
			return;
		}
		if (state > 257) {
			// Keys 8 to 11 (mask 0xf00) never repeat.
			if (heldKey != 0 && (1 << heldKey & 0xf00) == 0) {
				int now = (int) System.currentTimeMillis();
				// The first repeat fires after 250 ms of holding, then repeatCount is 1 and later
				// repeats come every 100 ms.
				if (repeatCount == 0 && now - lastRepeatTime > 250) {
					pressedKeys |= 1 << heldKey;
					keyQueue[keyQueueHead = ++keyQueueHead & 0xf] = heldKey;
					lastRepeatTime = (int) System.currentTimeMillis();
					repeatCount++;
					lastRepeatTime = now;
				}
				if (repeatCount != 0 && now - lastRepeatTime > 100) {
					pressedKeys |= 1 << heldKey;
					keyQueue[keyQueueHead = ++keyQueueHead & 0xf] = heldKey;
					lastRepeatTime = (int) System.currentTimeMillis();
					lastRepeatTime = now;
				}
			}
			// Once the animation's duration has elapsed, advanceAnimation gives the next one, and
			// the canvas is painted at once.
			if (animation != null && (int) System.currentTimeMillis() - animation.startTime >= animation.duration) {
				animation = advanceAnimation(animation, (int) System.currentTimeMillis());
				repaintFlags |= 2;
				instance.repaint();
				instance.serviceRepaints();
			}
			pollKeys();
			int key;
			// Keys are drained until nextKey returns a negative value.
			while ((key = nextKey()) >= 0) {
				lastInputTime = (int) System.currentTimeMillis();
				if (menuDepth >= 0) {
					if ((1 << key & 2) != 0) {
						menus[menuDepth].selected++;
					}
					if ((1 << key & 0x40) != 0) {
						menus[menuDepth].selected--;
					}
					// Wraps the selection: with count 5, -1 becomes (-1 + 5) % 5 = 4 and 5 becomes
					// 0.
					menus[menuDepth].selected = (menus[menuDepth].selected + menus[menuDepth].count) % menus[menuDepth].count;
					// softKeyLayout 1 makes key 5 select (9) when the item has a positive action,
					// and key 2 back out (11); other layouts swap the two keys.
					if (softKeyLayout == 1) {
						if ((1 << key & 0x20) != 0 && menuActions[menuDepth][menus[menuDepth].selected] > 0) {
							key = 9;
						}
						if ((1 << key & 4) != 0) {
							key = 11;
						}
					} else {
						if ((1 << key & 0x20) != 0) {
							key = 11;
						}
						if ((1 << key & 4) != 0 && menuActions[menuDepth][menus[menuDepth].selected] > 0) {
							key = 9;
						}
					}
					// number keys pick a menu item directly
					if (key >= 18 && key - 18 < menuItems[menuDepth].length && key - 18 < 9) {
						menus[menuDepth].selected = key - 18;
						key = 8;
					}
					// Mask 0xb00 covers keys 8, 9 and 11; key 11 backs out without running
					// anything.
					if ((1 << key & 0xb00) != 0) {
						if ((1 << key & 0x800) == 0) {
							char command = menuItems[menuDepth][menus[menuDepth].selected].charAt(0);
							// A positive action runs unless the item's flag bit 4 is set and the
							// key is 8; runAction returns at once and leaves the rest of the queue
							// for the next call.
							if (((menuItems[menuDepth][menus[menuDepth].selected].charAt(1) & 4) == 0 || (1 << key & 0x100) == 0)
									&& menuActions[menuDepth][menus[menuDepth].selected] > 0) {
								runAction(menuActions[menuDepth][menus[menuDepth].selected]);
								return;
							}
							handleCommand(command);
						}
						// The menu drops a level unless flag bit 1 keeps it open for a non-back
						// key; the menuDepth check covers handleCommand having already closed
						// menus, and dropping below 0 changes the state.
						if (menuDepth < 0 || ((menuItems[menuDepth][menus[menuDepth].selected].charAt(1) & 1) == 0 || (1 << key & 0x800) != 0)
								&& --menuDepth < 0) {
							changeState(state, 3);
						}
						// Assigning 159 replaces the existing repaint flags.
						repaintFlags = 159;
					}
					repaintFlags |= 8;
					continue;
				}
				// With state bit 0x400, keys 1, 2, 5, 6 and 8 (mask 0x166), number keys 17 to 26,
				// or every key while editing go to the focused window, and a positive result
				// requests a repaint.
				if ((state & 0x400) != 0 && ((1 << key & 0x166) != 0 || editMode == 1 || key >= 17 && key <= 26)) {
					if (dispatchKey(focus, key) > 0) {
						repaintFlags |= 4;
					}
					continue;
				}
				if (editMode == 1) {
					editKey(key);
					continue;
				}
				handleKey(key);
			}
		}
	}
}
