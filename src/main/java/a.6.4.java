/*
 * Loads assets and draws parts of a full-screen MIDP game canvas whose state sits in static
 * fields. Code(MIDlet) creates the single canvas, shows it and starts a thread on it. open() reads
 * the packed resource "/S" several times: first for counts, offsets and strings, then each table
 * of entry lengths, then the data block. It decodes images and MIDI players into arrays indexed by
 * each entry's leading id byte, repainting as progress rises. Load failures show a message and end
 * the MIDlet. Synchronized helpers append entries to two Vectors, and one of them is drained
 * first-in first-out.
 */
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

final class a extends GameCanvas implements Runnable {
	private static String[] StackMap = new String[8];
	private static volatile boolean open;
	static Display Code;
	static MIDlet Code_2;
	static boolean Code_3;
	static boolean StackMap_2;
	static Thread Code_4;
	private static int connection;
	static a Code_5;
	private static int currentTimeMillis;
	private static int delete;
	/**
	 * Images indexed by the id byte stored at the start of each image entry; Code_7 and StackMap_4
	 * hold their widths and heights under the same id.
	 */
	static Image[] Code_6;
	static Image[] StackMap_3;
	static int[] Code_7;
	static int[] StackMap_4;
	/**
	 * Start of each sound entry (first delete slots) and then each image entry, as an offset into
	 * the loaded data block once rebased in open().
	 */
	static int[] gc_2;
	/**
	 * Byte length of each entry in gc_2 order, taken as the gap to the next entry's start.
	 */
	static int[] run;
	private static int drawImage;
	private static String[] run_2;
	private static String[] open_2 = new String[256];
	static String[] Code_8 = new String[256];
	private static int equals;
	private static int getDisplay;
	private static String StackMap_5 = "";
	private static String[] read = new String[39];
	static Font Code_9 = Font.getFont(0, 0, 0);
	static Player[] Code_10;
	private static String gc_3;
	private static String run_3;
	private static int getHeight;
	private static InputStream Code_12;
	private static int openInputStream;
	private static int openOutputStream;
	static int Code_13;
	static int gc_4 = -1;
	private static int parseInt;
	static int[] size = new int[8];
	static Graphics Code_17;
	private static int[] start = {-6, 9, -7, 11, -8, 13};
	static c[] StackMap_8 = new c[8];
	static c[] gc_6 = new c[16];
	static int size_2;
	static boolean run_5;
	static Vector Code_20 = new Vector();
	static Vector StackMap_10 = new Vector();
	static volatile String Code_21 = "";
	static volatile long Code_22 = 0L;
	static volatile int sleep_2 = 0;
	static volatile int start_2 = 5000;
	private static int setCurrent;
	private static int stringWidth;
	private static int a = 16;
	private static String[] start_3;
	private static int c = 0;
	private static String paint_5;
	private static int[] currentTimeMillis_2;
	private static String[] charAt_3;

	/**
	 * Draws a bar whose filled part is bar.run/bar.gc of the inner height, shifted by
	 * bar.StackMap; nothing is drawn when gc is 0 or run already reaches gc.
	 */
	private static void Code(int x, int y, int w, int h, c bar, boolean up) {
		if (bar.gc == 0 || bar.gc <= bar.run) {
			return;
		}
		graphics().setColor(14540253);
		Code_17.fillRect(x, y, w, h);
		int fillH;
		// Example: h=52, gc=100, run=25 gives 25*50/100=12; a result of 0 is raised to 1 so a tiny
		// share stays visible.
		if ((fillH = bar.run * (h - 2) / bar.gc) == 0) {
			fillH = 1;
		}
		int offsetH = bar.StackMap * (h - 2) / bar.gc;
		Code_17.setColor(15890977);
		// When up is true the offset and fill are measured from the bottom edge instead of the
		// top.
		if (up) {
			Code_17.fillRect(x + 1, y + h - 1 - offsetH - fillH, w - 2, fillH);
			return;
		}
		Code_17.fillRect(x + 1, y + 1 + offsetH, w - 2, fillH);
	}

	private static Graphics graphics() {
		return Code_17;
	}

	/**
	 * Outlines a w-by-h box with cut corners: each edge stops two pixels short of the corners and
	 * a single pixel is set diagonally inside each corner.
	 */
	private static void Code(int x, int y, int w, int h, int color) {
		Code_17.setColor(color);
		Code_17.drawLine(x + 2, y + h - 1, x + w - 3, y + h - 1);
		Code_17.drawLine(x + w - 1, y + 2, x + w - 1, y + h - 3);
		Code_17.drawLine(x, y + 2, x, y + h - 3);
		Code_17.drawLine(x + 2, y, x + w - 3, y);
		Code_17.drawLine(x + 1, y + 1, x + 1, y + 1);
		Code_17.drawLine(x + w - 2, y + h - 2, x + w - 2, y + h - 2);
		Code_17.drawLine(x + 1, y + h - 2, x + 1, y + h - 2);
		Code_17.drawLine(x + w - 2, y + 1, x + w - 2, y + 1);
	}

	// Each line is "NNN text": a three-digit index, one separator, then the text.
	private static void Code(String[] table, String data) {
		// Lines are split on '\n'; the substring drops the newline and the one character before
		// it. A repeated index overwrites the earlier text, and an index beyond the table length
		// throws.
		while (data != null) {
			String line;
			if (data.indexOf(10) >= 0) {
				line = data.substring(0, data.indexOf(10) - 1);
				data = data.substring(data.indexOf(10) + 1);
			} else {
				line = data;
				data = null;
			}
			table[Integer.parseInt(line.substring(0, 3))] = line.substring(4);
		}
	}

	private static void open() {
		openInputStream = 0;
		((Canvas) Code_5).setFullScreenMode(true);
		Code_5.sizeChanged(drawImage, ((Displayable) Code_5).getHeight());
		StackMap(256, 0);
		try {
			if (Code_5()) {
				return;
			}
		} catch (Exception e) {
			// On failure every non-null entry in gc_6 gets Code_2 set before the error message is
			// shown and the MIDlet is destroyed; the same pattern repeats in each catch below.
			int i = size_2;
			while (--i >= 0) {
				if (gc_6[i] != null) {
					gc_6[i].Code_2 = true;
				}
			}
			StackMap(Code(16737792, Code_8[22], 512, 0, 0, null, Code_8[0], null));
			StackMap_2 = true;
			Code_2.notifyDestroyed();
			return;
		}
		StackMap(256, 0);
		try {
			openInputStream = 0;
			StackMap(257, 0);
			// The resource "/S" holds the sound and image counts, their offset tables, the string table and the packed data.
			(Code_12 = ((Object) Code_5).getClass().getResourceAsStream(new StringBuffer().append("").append("/S").toString())).read(new byte[13]);
			// Sound count and image count are 16-bit little-endian; the string-table length
			// further down is read high byte first.
			delete = Code_12.read() + (Code_12.read() << 8);
			currentTimeMillis = Code_12.read() + (Code_12.read() << 8);
			openOutputStream = delete + currentTimeMillis;
			Code_10 = new Player[16];
			Code_6 = new Image[264];
			Code_7 = new int[264];
			StackMap_4 = new int[264];
			gc_2 = new int[delete + currentTimeMillis];
			int soundTableStart = Code_12.read() + (Code_12.read() << 8) + (Code_12.read() << 16);
			int imageTableStart = Code_12.read() + (Code_12.read() << 8) + (Code_12.read() << 16);
			Code_12.read(new byte[4]);
			byte[] stringBytes = new byte[(Code_12.read() << 8) + Code_12.read()];
			Code_12.read(stringBytes);
			Code(open_2, new String(stringBytes, "UTF-8"));
			Code_12.close();
			Code_12 = null;
			(Code_12 = ((Object) Code_5).getClass().getResourceAsStream(new StringBuffer().append("").append("/S").toString())).read(new byte[soundTableStart + 3]);
			int offset = soundTableStart + (delete << 1);
			int i = 0;
			while (i < delete) {
				// The extra i counts one id byte per entry on top of the summed lengths. Example:
				// two lengths 10 and 20 with offset 104 give starts 104 and 115.
				gc_2[i] = offset + i++;
				offset += Code_12.read() + (Code_12.read() << 8);
			}
			Code_12.close();
			Code_12 = null;
			(Code_12 = ((Object) Code_5).getClass().getResourceAsStream(new StringBuffer().append("").append("/S").toString())).read(new byte[imageTableStart + 3]);
			offset = imageTableStart + (currentTimeMillis << 1);
			i = 0;
			while (i < currentTimeMillis) {
				gc_2[delete + i] = offset + i++;
				offset += Code_12.read() + (Code_12.read() << 8);
			}
			Code_12.close();
			Code_12 = null;
			getHeight = gc_2[0];
			int dataSize = (Code_12 = ((Object) Code_5).getClass().getResourceAsStream(new StringBuffer().append("").append("/S").toString())).read() + (Code_12.read() << 8) + (Code_12.read() << 16);
			// Skips up to the first entry so that after subtracting getHeight the offsets index
			// straight into data, gc_2[0] becoming 0.
			Code_12.read(new byte[getHeight]);
			byte[] data = new byte[dataSize - getHeight];
			Code_12.read(data);
			Code_12.close();
			Code_12 = null;
			run = new int[delete + currentTimeMillis];
			i = currentTimeMillis + delete;
			while (--i >= 0) {
				gc_2[i] -= getHeight;
			}
			for (i = 0; i < delete + currentTimeMillis - 1; ++i) {
				run[i] = gc_2[i + 1] - gc_2[i];
			}
			run[currentTimeMillis + delete - 1] = data.length - gc_2[currentTimeMillis + delete - 1] - 1;
			i = currentTimeMillis;
			while (--i >= 0) {
				// Images load from the last id downward; progress in openInputStream grows per
				// item and the screen repaints on every even index.
				if (Code() == 9) {
					StackMap_2 = true;
					Code_2.notifyDestroyed();
				}
				byte imageId = data[gc_2[delete + i]];
				Code_6[imageId] = Image.createImage(data, gc_2[delete + i] + 1, run[delete + i]);
				StackMap_4[imageId] = Code_6[imageId].getHeight();
				Code_7[imageId] = Code_6[imageId].getWidth();
				++openInputStream;
				if ((i & 1) == 0) {
					((Canvas) Code_5).repaint();
					((Canvas) Code_5).serviceRepaints();
				}
				System.gc();
			}
			i = delete;
			while (--i >= 0) {
				if (Code() == 9) {
					StackMap_2 = true;
					Code_2.notifyDestroyed();
				}
				// A fresh stream over the whole block is needed per sound because the player
				// consumes everything after the skipped offset and its id byte.
				Code_12 = new ByteArrayInputStream(data);
				Code_12.read(new byte[gc_2[i]]);
				Code_10[Code_12.read()] = Manager.createPlayer(Code_12, "audio/midi");
				Code_12.close();
				Code_12 = null;
				++openInputStream;
				if ((i & 1) == 0) {
					((Canvas) Code_5).repaint();
					((Canvas) Code_5).serviceRepaints();
				}
				System.gc();
			}
		} catch (SecurityException e) {
			int i = size_2;
			while (--i >= 0) {
				if (gc_6[i] != null) {
					gc_6[i].Code_2 = true;
				}
			}
			StackMap(Code(16737792, Code_8[16], 512, 0, 0, null, Code_8[0], null));
			StackMap_2 = true;
			Code_2.notifyDestroyed();
			return;
		} catch (IOException e) {
			int i = size_2;
			while (--i >= 0) {
				if (gc_6[i] != null) {
					gc_6[i].Code_2 = true;
				}
			}
			StackMap(Code(16737792, Code_8[17], 512, 0, 0, null, Code_8[0], null));
			StackMap_2 = true;
			Code_2.notifyDestroyed();
			return;
		} catch (Exception e) {
			int i = size_2;
			while (--i >= 0) {
				if (gc_6[i] != null) {
					gc_6[i].Code_2 = true;
				}
			}
			StackMap(Code(16737792, Code_8[16], 512, 0, 0, null, Code_8[0], null));
			StackMap_2 = true;
			Code_2.notifyDestroyed();
			return;
		}
		Code(Code_8[158], true);
		start_3 = Code(Code_8[177], true);
		currentTimeMillis_2 = new int[(charAt_3 = Code(Code_8[183], true)).length];
		int i = (run_2 = Code(Code_8[182], true)).length;
		while (--i >= 0) {
			currentTimeMillis_2[i] = Integer.parseInt(run_2[i]);
		}
		paint_5 = Code_2.getAppProperty("ClientID");
		// Pick the font size whose height is closest to the target for this screen width.
		int target = 12;
		int[] diffs = new int[3];
		// Target height is 12, or 16 on screens wider than 176 pixels. Example: small 10, medium
		// 13, large 16 with target 12 give diffs 2, 1, 4, so medium wins.
		if (drawImage > 176) {
			target = 16;
		}
		diffs[1] = Code_9.getHeight() - target;
		Code_9 = Font.getFont(0, 0, 8);
		diffs[0] = Code_9.getHeight() - target;
		Code_9 = Font.getFont(0, 0, 16);
		diffs[2] = Code_9.getHeight() - target;
		i = 3;
		while (--i >= 0) {
			if (diffs[i] < 0) {
				diffs[i] = -diffs[i];
			}
		}
		int best;
		// Ties favour medium over large and small over either; the large font stays set from above
		// when index 2 wins.
		if (diffs[2] < diffs[1]) {
			best = 2;
		} else {
			best = 1;
		}
		if (diffs[best] >= diffs[0]) {
			best = 0;
		}
		if (best == 0) {
			Code_9 = Font.getFont(0, 0, 8);
		}
		if (best == 1) {
			Code_9 = Font.getFont(0, 0, 0);
		}
		size();
		connection();
		if (StackMap_3()) {
			return;
		}
		// A connection value of -1 falls back to 126.
		if (connection == -1) {
			connection = 126;
		}
		Code_5.sizeChanged(drawImage, ((Displayable) Code_5).getHeight());
		currentTimeMillis();
		if (Code_13 <= 257) {
			StackMap(1282, 0);
		}
		System.gc();
	}

	/**
	 * Clears the two labels and marks bit 128 of parseInt, then sets labels only when equals is 1.
	 * It stores the new state from StackMap_8 and repaints synchronously so the screen shows it
	 * before returning.
	 */
	private static void StackMap(int stageA, int stageB) {
		openOutputStream = 0;
		gc_3 = null;
		parseInt |= 128;
		run_3 = null;
		parseInt |= 128;
		gc_4 = -1;
		if (equals == 1) {
			gc_3 = Code_8[25];
			parseInt |= 128;
			run_3 = Code_8[26];
			parseInt |= 128;
			if (StackMap_5.length() <= 0) {
				run_3 = Code_8[8];
				parseInt |= 128;
			}
		}
		Code_13 = StackMap_8(stageA, stageB);
		run_5 = true;
		((Canvas) Code_5).repaint();
		((Canvas) Code_5).serviceRepaints();
	}

	/**
	 * When Code_3 is set the call only clears it, may queue entry 4 and sets parseInt to 159;
	 * otherwise it creates the canvas once, shows it, keeps the MIDlet and starts a thread running
	 * the canvas.
	 */
	static void Code(MIDlet app) {
		if (Code_3) {
			Code_3 = false;
			if (stringWidth == 1) {
				Code(4, null);
			}
			parseInt = 159;
			return;
		}
		if (Code_5 == null) {
			Code_5 = new a();
		}
		(Code = Display.getDisplay(app)).setCurrent(Code_5);
		Code_2 = app;
		(Code_4 = new Thread(Code_5)).start();
	}

	/**
	 * Interruption or any other exception during the pause is swallowed, so callers always
	 * continue.
	 */
	private static void open(int ms) {
		try {
			Thread.sleep(ms);
			return;
		} catch (Exception ex) {
			return;
		}
	}

	private static void read(int code) {
		Code_21 = "";
		Code_22 = -1L;
		sleep_2 = 0;
	}

	/**
	 * Converts seconds to milliseconds, e.g. 5 gives the initial default of 5000.
	 */
	private static void size(int seconds) {
		start_2 = seconds * 1000;
	}

	/**
	 * Builds an entry with the id and, for non-null text, the strings from Code(text, false) and
	 * their count, then appends it to Code_20.
	 */
	private static synchronized void Code(int id, String text) {
		c entry;
		(entry = new c()).Code = id;
		entry.StackMap = 0;
		if (text != null) {
			entry.Code_4 = Code(text, false);
			entry.StackMap = entry.Code_4.length;
		}
		Code_20.addElement(entry);
	}

	private static synchronized void Code(int id, String[] texts, int offset, int count) {
		c entry;
		(entry = new c()).Code = id;
		entry.StackMap = count;
		entry.Code_4 = new String[count];
		// Copies count strings starting at offset, padding with "" past the end; offset 3, count
		// 4, five texts give t3, t4, "", "".
		while (--count >= 0) {
			entry.Code_4[count] = "";
			if (offset + count < texts.length) {
				entry.Code_4[count] = texts[offset + count];
			}
		}
		StackMap_10.addElement(entry);
	}

	/**
	 * Removes and returns the oldest queued entry, or null when empty; synchronization keeps it
	 * consistent with the adders on other threads.
	 */
	private static synchronized c Code_7() {
		if (0 < StackMap_10.size()) {
			c entry = (c) StackMap_10.elementAt(0);
			StackMap_10.removeElementAt(0);
			return entry;
		}
		return null;
	}

	private static synchronized c StackMap_4() {
		for (int i = 0; i < StackMap_10.size(); ++i) {
			StackMap_10.elementAt(i);
		}
		return null;
	}
}
