/*
 * Drives startup of a full-screen MIDP canvas: open() shows a loading screen, unpacks one bundled
 * resource into images, MIDI players and a string table, picks a font size for the screen width
 * and then moves to the next screen. One canvas instance is kept in a static field and run on a
 * thread started by Code(MIDlet). Nearly all state is static and shared between the loader,
 * painting and that thread. Two synchronized vectors act as FIFO queues of b records, and small
 * helpers draw a scroll bar and a rounded outline and parse indexed text lines into string tables.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

final class a extends FullCanvas implements Runnable {

	private static final int S_CONFIRM = 513;

	private static final int FONT_MED = 0;

	private static final int FONT_SMALL = 8;

	private static final int SCREEN_LOAD = 257;

	private static final int SC_STOP = 126;

	private static String[] StackMap = new String[8];

	private static int charAt;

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
	 * Images indexed by the slot byte stored in the resource; Code_7 and StackMap_4 cache each
	 * image's width and height at the same index.
	 */
	static Image[] Code_6;

	static Image[] StackMap_3;

	static int[] Code_7;

	static int[] StackMap_4;

	/**
	 * Per-entry offsets into the loaded resource data, sounds first and then images; run holds the
	 * matching entry lengths.
	 */
	static int[] gc_2;

	static int[] run;

	private static int drawImage;

	private static String[] run_2;

	private static String[] open_2 = new String[256];

	static String[] Code_8 = new String[256];

	private static int equals;

	private static int getDisplay;

	private static String StackMap_5 = "";

	private static String[] read = new String[39];

	static Font Code_9 = Font.getFont(FONT_MED, FONT_MED, FONT_MED);

	/**
	 * MIDI players indexed by each sound entry's slot byte, so those slots must be below 16.
	 */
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

	private static int[] paint = new int[16];

	private static boolean read_3 = false;

	static Graphics Code_17;

	private static int[] start = { -6, 9, -7, 11, -8, 13 };

	private static b StackMap_8 = null;

	static b[] gc_6 = new b[16];

	static int size_2;

	static boolean run_5;

	/**
	 * FIFO queues of b records: Code(int, String) fills Code_20, Code(int, String[], int, int)
	 * fills StackMap_10, and Code_8() drains StackMap_10.
	 */
	static Vector Code_20 = new Vector();

	static Vector StackMap_10 = new Vector();

	/**
	 * Volatile so values written by one thread are seen by the canvas thread; read() resets these
	 * three together.
	 */
	static volatile String Code_21 = "";

	static volatile long Code_22 = 0L;

	static volatile int sleep_2 = 0;

	static volatile int start_2 = 5000;

	private static int setCurrent;

	private static int stringWidth;

	private static int a = 16;

	private static int b;

	private static String[] start_3;

	private static String paint_5;

	private static int[] currentTimeMillis_2;

	private static String[] charAt_3;
	
	
	/**
	 * Runs the whole startup in order: loading screen, the Code_5() check, resource unpacking,
	 * text tables, font choice, then the next screen. Every failure path flags all gc_6 entries,
	 * shows a message from Code_8 and destroys the MIDlet, so nothing after a failed step runs.
	 */
	private static void open() {

		openInputStream = 0;

		Code_5.setFullScreenMode(true);

		Code_5.sizeChanged(drawImage, Code_5.getHeight());

		StackMap(256, 0);

		try {

			// A true result ends startup here, and an exception is treated as fatal.
			if (Code_5()) {
				return;
			}

		} catch (Exception e) {

			for (int i = 0; i < size_2; i++) {
				if (gc_6[i] != null) {
					gc_6[i].Code_2 = true;
				}
			}

			StackMap_2(Code(16737792, Code_8[22], 512, 0, 0, null, Code_8[0], null));

			StackMap_2 = true;

			Code_2.notifyDestroyed();

			return;
		}

		StackMap(256, 0);

		try {

			openInputStream = 0;

			StackMap(SCREEN_LOAD, 0);

			// The first pass reads only the header, the positions of the sound and image length
			// tables, and the UTF-8 text block.
			Code_12 = Code_5.getClass().getResourceAsStream("" + "/S");

			byte[] data;

			data = new byte[13];
			// Skips the 13-byte preamble; the two counts that follow are little-endian 16-bit
			// values.
			Code_12.read(data);

			// header: number of sounds and number of images
			delete = Code_12.read();
			delete += Code_12.read() << 8;

			currentTimeMillis = Code_12.read();
			currentTimeMillis += Code_12.read() << 8;
			openOutputStream = delete + currentTimeMillis;

			Code_10 = new Player[16];

			Code_6 = new Image[264];
			Code_7 = new int[264];
			StackMap_4 = new int[264];

			gc_2 = new int[delete + currentTimeMillis];

			// positions of the sound and image length tables
			int p = Code_12.read() + (Code_12.read() << 8)

			+ (Code_12.read() << 16);

			// p and q are 24-bit little-endian positions of the sound and image length tables. The
			// text length read after the 4 skipped bytes is big-endian instead.
			int q = Code_12.read() + (Code_12.read() << 8)

			+ (Code_12.read() << 16);

			data = new byte[4];

			Code_12.read(data);

			int len = (Code_12.read() << 8);

			len += Code_12.read();

			data = new byte[len];

			Code_12.read(data);

			String str = new String(data, "UTF-8");

			Code(open_2, str);

			Code_12.close();
			Code_12 = null;

			Code_12 = Code_5.getClass().getResourceAsStream("" + "/S");

			// The second pass skips to the sound length table at p + 3 and turns each 16-bit
			// length into a running offset. Adding k reserves one extra byte per entry for its
			// slot byte, so lengths 10 and 20 give offsets base and base + 11. The base is 3 bytes
			// short of the absolute position, and the third pass makes up for that.
			data = new byte[p + 3];

			Code_12.read(data);

			int offset = p + (delete << 1);

			for (int k = 0; k < delete; k++) {

				len = Code_12.read();

				len += Code_12.read() << 8;

				gc_2[k] = k + offset;
				offset += len;

			}

			Code_12.close();
			Code_12 = null;

			Code_12 = Code_5.getClass().getResourceAsStream("" + "/S");

			data = new byte[q + 3];

			Code_12.read(data);

			// Same scheme for the images, starting from q; the results go after the sound offsets.
			offset = q + (currentTimeMillis << 1);

			for (int k = 0; k < currentTimeMillis; k++) {

				len = Code_12.read();

				len += Code_12.read() << 8;

				gc_2[delete + k] = k + offset;
				offset += len;

			}

			Code_12.close();
			Code_12 = null;

			Code_12 = Code_5.getClass().getResourceAsStream("" + "/S");

			// Third pass: after the 3-byte total, skipping gc_2[0] bytes lands exactly on the
			// first sound entry, so data holds every entry from there to the end.
			getHeight = gc_2[0];

			int total = Code_12.read();
			total += Code_12.read() << 8;
			total += Code_12.read() << 16;

			data = new byte[getHeight];

			new DataInputStream(Code_12).readFully(data);

			data = new byte[total - getHeight];

			new DataInputStream(Code_12).readFully(data);

			Code_12.close();
			Code_12 = null;

			run = new int[delete + currentTimeMillis];

			// Rebases all offsets so they index into data, then takes each length as the gap to
			// the next offset. The last sound length therefore also spans any bytes before the
			// first image, and the final entry runs to the end of data minus one.
			for (int k = delete + currentTimeMillis - 1; k >= 0; k--) {

				gc_2[k] -= getHeight;
			}
			int n = 0;
			while (n < delete + currentTimeMillis - 1) {
				run[n] = gc_2[n + 1] - gc_2[n];
				n++;
			}

			run[delete + currentTimeMillis - 1] = data.length

			- gc_2[delete + currentTimeMillis - 1] - 1;

			// Images load from last to first. openInputStream counts loaded entries for the
			// loading screen, which is redrawn synchronously on every even k, and gc runs after
			// each entry.
			for (int k = currentTimeMillis - 1; k >= 0; k--) {

				if (Code() == 9) {
					StackMap_2 = true;
					Code_2.notifyDestroyed();
				}

				// the first byte of each image entry is its slot
				int index = data[gc_2[delete + k]] & 0xFF;

				// Image bytes start one past the slot byte.
				Code_6[index] = Image.createImage(data,

				gc_2[delete + k] + 1, run[delete + k]);

				StackMap_4[index] = Code_6[index].getHeight();

				Code_7[index] = Code_6[index].getWidth();

				openInputStream++;

				if ((k & 0x01) == 0) {

					Code_5.repaint();
					Code_5.serviceRepaints();
				}

				System.gc();

			}

			for (int k = delete - 1; k >= 0; k--) {

				if (Code() == 9) {
					StackMap_2 = true;
					Code_2.notifyDestroyed();
				}

				// Each sound gets a fresh stream over data, advanced past all earlier bytes, so
				// the player receives the rest of data from just after its slot byte.
				Code_12 = new ByteArrayInputStream(data);

				Code_12.read(new byte[gc_2[k]]);

				int index = Code_12.read();

				Player player = Manager.createPlayer(Code_12, "audio/midi");

				Code_10[index] = player;

				Code_12.close();
				Code_12 = null;

				openInputStream++;

				if ((k & 0x01) == 0) {
					Code_5.repaint();
					Code_5.serviceRepaints();
				}

				System.gc();
			}

		} catch (SecurityException e) {

			// Security and generic failures show Code_8[16]; I/O failures show Code_8[17].
			for (int i = 0; i < size_2; i++) {
				if (gc_6[i] != null) {
					gc_6[i].Code_2 = true;
				}
			}

			StackMap_2(Code(16737792, Code_8[16], 512, 0, 0, null, Code_8[0], null));
			
			StackMap_2 = true;
			Code_2.notifyDestroyed();

			return;

		} catch (IOException e) {

			for (int i = 0; i < size_2; i++) {
				if (gc_6[i] != null) {
					gc_6[i].Code_2 = true;
				}
			}

			StackMap_2(Code(16737792, Code_8[17], 512, 0, 0, null, Code_8[0], null));
			
			StackMap_2 = true;
			Code_2.notifyDestroyed();

			return;
		}

		catch (Exception e) {

			for (int i = 0; i < size_2; i++) {
				if (gc_6[i] != null) {
					gc_6[i].Code_2 = true;
				}
			}

			StackMap_2(Code(16737792, Code_8[16], 512, 0, 0, null, Code_8[0], null));
			
			StackMap_2 = true;
			Code_2.notifyDestroyed();

			return;
		}

		Code(Code_8[158], true);

		start_3 = Code(Code_8[177], true);
		charAt_3 = Code(Code_8[183], true);

		// run_2 supplies the numbers for currentTimeMillis_2, which is sized by charAt_3, so run_2
		// must not have more entries than charAt_3.
		currentTimeMillis_2 = new int[charAt_3.length];
		run_2 = Code(Code_8[182], true);

		for (int i = run_2.length - 1; i >= 0; i--) {
			currentTimeMillis_2[i] = Integer.parseInt(run_2[i]);
		}

		paint_5 = Code_2.getAppProperty("ClientID");

		// pick the font size whose height is closest to the target height
		int h1 = Code_9.getHeight();
		int[] fontHeights = new int[3];
		int h2;

		// The target height is 16 on screens wider than 176 pixels and 12 otherwise; 0, 8 and 16
		// are the MIDP medium, small and large sizes.
		h2 = (drawImage > 176) ? 16 : 12;

		fontHeights[1] = h1 - h2;
		Code_9 = Font.getFont(FONT_MED, FONT_MED, FONT_SMALL);
		fontHeights[0] = Code_9.getHeight() - h2;
		Code_9 = Font.getFont(FONT_MED, FONT_MED, 16);
		fontHeights[2] = Code_9.getHeight() - h2;

		for (int i = fontHeights.length - 1; i >= 0; i--) {
			fontHeights[i] = fontHeights[i] < 0 ? -fontHeights[i] : fontHeights[i];
		}
		// Picks the smallest distance; ties favour medium over large, and small over either. For
		// width 240 the target is 16, so heights 14, 16 and 20 give distances 2, 0 and 4 and
		// choose medium. Index 2 keeps the large font already set.
		int index = (fontHeights[2] < fontHeights[1]) ? 2 : 1;
		index = fontHeights[index] < fontHeights[0] ? index : 0;

		if (index == 0) {
			Code_9 = Font.getFont(FONT_MED, FONT_MED, FONT_SMALL);
		}

		if (index == 1) {
			Code_9 = Font.getFont(FONT_MED, FONT_MED, FONT_MED);
		}

		paint();

		charAt();

		if (connection == -1) {
			connection = SC_STOP;
		}

		Code_5.sizeChanged(drawImage, Code_5.getHeight());

		delete();

		StackMap_3();

		// When read_3 is set, a confirm dialog offers the request in open_2[225]. If
		// platformRequest returns true, the MIDlet is destroyed so the platform can serve it.
		if (read_3) {

			if (StackMap_2(Code(16737792, open_2[220], S_CONFIRM, 0, 0,

			open_2[224], open_2[223], null)) > 0) {

				try {

					if (Code_2.platformRequest(open_2[225])) {

						StackMap_2 = true;
						Code_2.notifyDestroyed();

					}

				} catch (Exception e) {
				}
			}
		}

		// Moves on only when the screen code set by StackMap is at or below SCREEN_LOAD.
		if (Code_13 <= SCREEN_LOAD) {

			StackMap(1282, 0);
		}

		System.gc();
		
	}

	/**
	 * Switches screens: clears the title strings and gc_4, sets bit 0x80 of parseInt, lets
	 * StackMap_8 compute the new Code_13 and repaints synchronously so the screen shows before the
	 * caller continues. It also zeroes openOutputStream, which open() refills from the header
	 * after its loading-screen call.
	 */
	private static void StackMap(int drawable, int screenRef) {

		openOutputStream = 0;
		gc_3 = null;
		parseInt |= 0x80;
		run_3 = null;
		parseInt |= 0x80;
		gc_4 = -1;

		// When equals is 1, Code_8[25] and Code_8[26] are used, and Code_8[8] replaces the second
		// while StackMap_5 is empty.
		if (equals == 1) {

			gc_3 = Code_8[25];
			parseInt |= 0x80;
			run_3 = Code_8[26];
			parseInt |= 0x80;

			if (StackMap_5.length() <= 0) {

				run_3 = Code_8[8];
				parseInt |= 0x80;
			}
		}

		Code_13 = StackMap_8(drawable, screenRef);

		run_5 = true;

		Code_5.repaint();
		Code_5.serviceRepaints();

	}

	/**
	 * Entry from the MIDlet. When Code_3 is set, it is cleared, a kind-4 record is queued if
	 * stringWidth is 1 and parseInt becomes 159, with no new thread. Otherwise the single canvas
	 * is created once, shown and run on a fresh thread.
	 */
	static void Code(MIDlet midlet) {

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

			Code = Display.getDisplay(midlet);
			Code.setCurrent(Code_5);
			Code_2 = midlet;
			Code_4 = new Thread(Code_5);
			Code_4.start();
	}

	private static void read() {
		Code_21 = "";
		Code_22 = -1;
		sleep_2 = 0;
	}

	/**
	 * Stores the limit in milliseconds, so 5 gives the default of 5000.
	 */
	private static void open(int seconds) {

		start_2 = seconds * 1000;
	}

	/**
	 * Synchronized with the other queue methods so records from different threads are appended
	 * whole; StackMap stays 0 when data is null.
	 */
	private static synchronized void Code(int kind, String data) {

		b cmd = new b();
		cmd.Code = kind;
		cmd.StackMap = 0;

		if (data != null) {
			cmd.Code_4 = Code(data, false);
			cmd.StackMap = cmd.Code_4.length;
		}

		Code_20.addElement(cmd);
	}

	/**
	 * Copies count fields starting at offset and pads past the end with empty strings, so three
	 * fields with offset 2 and count 2 give the third field and "". A negative count throws.
	 */
	private static synchronized void Code(int action, String[] fields, int offset, int count) {

		b cmd = new b();
		cmd.Code = action;
		cmd.StackMap = count;
		cmd.Code_4 = new String[count];

		for (int i = count - 1; i >= 0; i--) {

			cmd.Code_4[i] = "";

			if (i + offset < fields.length) {

				cmd.Code_4[i] = fields[i + offset];
			}
		}

		StackMap_10.addElement(cmd);
	}

	/**
	 * Removes and returns the oldest StackMap_10 record, or null when the queue is empty.
	 */
	private static synchronized b Code_8() {

		b result = null;
		int first = 0;

		if (first < StackMap_10.size()) {

			result = (b) StackMap_10.elementAt(first);

			StackMap_10.removeElementAt(first);

		}
		return result;
	}

	private static synchronized b StackMap_4() {

		int i = 0;
		while (i < StackMap_10.size()) {
			StackMap_10.elementAt(i);
			i++;
		}
		return null;
	}

	/**
	 * Draws a scroll bar for item, with gc as the total, run as the visible amount and StackMap as
	 * the position; nothing is drawn when gc is 0 or everything fits. With h 52, gc 100, run 25
	 * and StackMap 50, the bar is 12 pixels long and 25 pixels in, measured up from the bottom
	 * when vertical is true. The bar is at least 1 pixel.
	 */
	private static void Code(int x, int y, int w, int h, b item, boolean vertical) {

		if (item.gc == 0 || item.gc <= item.run) {
			return;
		}

		Code_17.setColor(0xDDDDDD);

		Code_17.fillRect(x, y, w, h);

		int barLen = (item.run * (h - 2) / item.gc);

		barLen = barLen == 0 ? 1 : barLen;
		int barPos = (item.StackMap * (h - 2) / item.gc);

		Code_17.setColor(0xF27A21);

		if (vertical) {
			Code_17.fillRect(x + 1, y + h - 1 - barPos - barLen, w - 2, barLen);
		} else {
			Code_17.fillRect(x + 1, y + 1 + barPos, w - 2, barLen);
		}
	}

	/**
	 * Outlines a w by h box with cut corners: each edge stops 2 pixels short of the corners, and
	 * one pixel placed 1 inward fills each corner.
	 */
	private static void Code(int x, int y, int w, int h, int color) {
		Code_17.setColor(color);
		Code_17.drawLine(x + 2, y + h - 1, x + w - 3, y + h - 1);
		Code_17.drawLine(x + w - 1, y + 2, x + w - 1, y + h - 3);
		Code_17.drawLine(x + 0, y + 2, x + 0, y + h - 3);
		Code_17.drawLine(x + 2, y + 0, x + w - 3, y + 0);
		Code_17.drawLine(x + 1, y + 1, x + 1, y + 1);
		Code_17.drawLine(x + w - 2, y + h - 2, x + w - 2, y + h - 2);
		Code_17.drawLine(x + 1, y + h - 2, x + 1, y + h - 2);
		Code_17.drawLine(x + w - 2, y + 1, x + w - 2, y + 1);
	}

	/**
	 * Fills target from lines made of a three-digit index, one separator and text, so "012 Hello"
	 * sets target[12] to "Hello". Every line except the last loses the character before its
	 * newline, such as a carriage return. Each line needs at least four characters and an index
	 * within target, so data must not end with a newline.
	 */
	private static void Code(String[] target, String data) {

		int i = 0;
		String line = null;

		// each line: three-digit index, one separator, then the text
		while (data != null) {
			if (data.indexOf('\n') >= 0) {
				line = data.substring(0, data.indexOf('\n') - 1);
				data = data.substring(data.indexOf('\n') + 1);
			} else {
				line = data;
				data = null;
			}

			i = Integer.parseInt(line.substring(0, 3));

			target[i] = line.substring(4);
		}
	}

}
