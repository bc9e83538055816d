/*
 * A full-screen canvas for a messaging session. It draws a scrolling message log, a text input box
 * and an icon picker grid, and saves session settings as one record in the record store. It sends
 * the opening requests and then polls until the connection state settles. It also moves a
 * selection through a list whose groups can hide their entries. The methods share static state:
 * StackMap(c) draws through Code_17 using the parseInt flags, while close and charAt both end in
 * compareTo, which recomputes the selection and requests a full redraw.
 */
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.rms.RecordStore;

final class a extends GameCanvas implements Runnable {

	private static String[] StackMap = new String[8];

	private static int charAt;

	private static int compareTo;

	private static volatile boolean open;

	static Display Code;

	static boolean Code_3;

	private static String[] gc = new String[16];

	private static int connection;

	static a Code_5;

	static Image[] Code_6;

	static int[] Code_7;

	static int[] StackMap_4;

	private static int drawImage;

	private static int drawLine;

	private static String[] open_2 = new String[256];

	static String[] Code_8 = new String[256];

	private static int equals;

	private static int fillRect;

	private static int getBytes;

	private static int getHeaderField;

	private static String StackMap_5 = "";

	private static String[] read = new String[39];

	static Font Code_9 = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			Font.SIZE_MEDIUM);

	private static int isAlive;

	private static OutputStream Code_11;

	private static int length;

	private static int openOutputStream;

	static int Code_13;

	/**
	 * Bit flags: StackMap(c) draws the log only when 0x2 is set and the input area only when 0x4
	 * is set; gc and compareTo set them.
	 */
	private static int parseInt;

	private static int repaint;

	static int[] size = new int[8];

	private static int[] paint = new int[16];

	private static int[] close = new int[16];

	static String[][] Code_16 = new String[7][];

	private static int[] sleep = null;

	static Thread StackMap_7;

	static Graphics Code_17;

	private static int[] start = { -6, 9, -7, 11, -8, 13 };

	static c[] StackMap_8 = new c[8];

	static c[] gc_6 = new c[16];

	static int size_2;

	static Vector Code_20 = new Vector();

	static Vector StackMap_10 = new Vector();

	static volatile String Code_21 = "";

	static volatile long Code_22 = 0;

	static volatile int sleep_2 = 0;

	static int append = -1;

	private static int setCurrent;

	private static int setLength;

	private static int setRequestProperty;

	private static int stringWidth;

	private static int toString;

	private static int a = 16;

	/**
	 * Views indexed by setLength; close, charAt and compareTo all work on run_6[setLength].
	 */
	private static c[] run_6 = new c[64];

	private static c[] open_5;

	private static c open_6;

	private static c read_5;

	private static c size_4 = new c();

	private static int b_2;

	private static String open_7;

	private static String read_6;

	private static String size_5 = "";

	private static String[] size_6;

	private static String[] close_4;

	/**
	 * Eight strings that start saves, from the last index down, only when bit 0 of b_2 is set.
	 */
	private static String[] sleep_3 = new String[8];

	private static int c = 0;

	// Draws the message log and the input area below it.
	private static void StackMap(c lc) {
		// Height of the input area below the log, text height plus 4; it is zero when bit 0 of
		// connection is set, so the log then reaches the bottom of the screen.
		int i = isAlive + 4;
		if ((connection & 1) != 0)
			i = 0;

		int l;
		// Line height is the text height but never less than the icon size Code_7[11] >> 4, so
		// icons drawn in a line are not cut off.
		if ((l = isAlive) < Code_7[11] >> 4)
			l = Code_7[11] >> 4;

		int i1 = setRequestProperty;
		int j = 0;
		int k = 0;
		if ((parseInt & 2) != 0) {
			Code_17.setColor(0xf6f6f6);
			Code_17.fillRect(0, (StackMap_4[9] >> 2) + setRequestProperty - 3,
					drawImage, drawLine - (StackMap_4[9] >> 2)
							- setRequestProperty - i + 3);
			Code_17.setColor(0xffffff);
			Code_17.fillRect(2, (StackMap_4[9] >> 2) + i1 + 1, drawImage - 4,
					drawLine - ((StackMap_4[9] >> 2) + i1 + 1 + i) - 2);
			Code_17.setClip(2, (StackMap_4[9] >> 2) + i1 + 1, drawImage - 4,
					drawLine - ((StackMap_4[9] >> 2) + i1 + 1 + i) - 2);
			// Walks the 64-slot ring buffer from lc.paint, masking with 63 to wrap, until it finds
			// an empty slot or has seen all 64; j counts the lines.
			while ((lc.Code_4[(lc.paint + k) & 63] != null) && (k != 64)) {
				String s = lc.Code_4[(lc.paint + k++) & 63];
				j++;
				// The first lc.Code lines are skipped; the next lands on the bottom row and each
				// later one a line higher. Example: lc.Code 0 and j 1 give y = drawLine - 4 - i -
				// l.
				if (lc.Code - j < 0) {
					int k1 = drawLine - 4 - i + (lc.Code - j) * l;
					// Lines starting with '>' are drawn black, with '!' red,
					// all others blue.
					int de = 255;
					if (s.charAt(0) == '>') {
						de = 0;
					}
					if (s.charAt(0) == '!') {
						de = 0xff0000;
					}
					Code_17.setColor(de);
					// The first character only selects the color and is not drawn.
					s = s.substring(1);
					// Draws only lines whose bottom edge lies between the top of the log box and
					// the top of the input area.
					if ((k1 + l - 1 >= (StackMap_4[9] >> 2) + i1)
							&& (k1 + l - 1 < drawLine - 4 - i))
						Code(s, 4, k1 + (l >> 1));
				}
			}

			Code_17.setClip(0, 0, drawImage, drawLine);
			// Stores the total line count, the number of lines that fit and the current offset for
			// the Code call that follows, which receives lc.
			lc.gc = j;
			lc.run = (drawLine - ((StackMap_4[9] >> 2) + i1 + 6 + i)) / l;
			lc.StackMap = lc.Code;
			Code(drawImage - 8, (StackMap_4[9] >> 2) + i1 + 1, 6, drawLine
					- ((StackMap_4[9] >> 2) + i1 + 3 + i), lc, true);

			Code(1, (StackMap_4[9] >> 2) + i1, drawImage - 2, drawLine
					- ((StackMap_4[9] >> 2) + i1 + 1 + i), 0x888888);
		}
		if ((parseInt & 0x4) != 0)
			if ((connection & 1) == 0) {
				int j2 = i;
				Code_17.setColor(0xf6f6f6);
				Code_17.fillRect(0, drawLine - j2 - 1, 3, j2 + 2);
				Code_17.fillRect(drawImage - 1, drawLine - j2 - 1, 2, j2 + 2);

				// The picker is drawn only while equals is -1; gc sets it back to 0.
				if (equals == -1) {
					// box around the icon grid
					int k2 = (drawImage / ((Code_7[11] >> 4) + 2) - 2)
							* ((Code_7[11] >> 4) + 2) + 2;
					// Rows shown are as many cells as fit above the input area, at most 4 and at
					// most size_4.gc; when fewer than size_4.gc fit, 6 extra pixels are added to
					// the box width.
					size_4.run = (drawLine - j2 - 2)
							/ ((Code_7[11] >> 4) + 2);
					if (size_4.run > 4) {
						size_4.run = 4;
					}
					if (size_4.run > size_4.gc)
						size_4.run = size_4.gc;
					int i2 = 0;
					if (size_4.run < size_4.gc)
						i2 = 6;
					Code_17.setColor(0xffffff);
					Code_17.fillRect((drawImage - k2 >> 1) + 1, drawLine - j2
							- ((Code_7[11] >> 4) + 2) * size_4.run
							- 1, k2 + i2 - 2, size_4.run
							* ((Code_7[11] >> 4) + 2));

					Code(drawImage - k2 >> 1, drawLine - j2
							- ((Code_7[11] >> 4) + 2) * size_4.run
							- 2, k2 + i2, size_4.run
							* ((Code_7[11] >> 4) + 2) + 2, 0x888888);

					// highlight of the selected icon
					Code_17.setColor(0xb0c4d0);
					// Selected index size_4.Code maps to column Code % columns and to row Code /
					// columns minus the first shown row, size_4.StackMap.
					Code_17.fillRect((drawImage - k2 >> 1)
							+ 1
							+ ((Code_7[11] >> 4) + 2)
							* (size_4.Code % (drawImage / ((Code_7[11] >> 4) + 2) - 2)),
							drawLine - j2
									- ((Code_7[11] >> 4) + 2)
									* size_4.run
									- 1
									+ ((Code_7[11] >> 4) + 2)
									* (size_4.Code / (drawImage / ((Code_7[11] >> 4) + 2) - 2) - size_4.StackMap),
							(Code_7[11] >> 4) + 2,
							(Code_7[11] >> 4) + 2);

					// icons are taken from a sheet of 16 per row, last one first
					for (int row = size_4.run; --row >= 0;) {
						// Only indexes below 77 are drawn. Index n is read from sheet cell 76 - n,
						// at column (76 - n) & 0xf and row (76 - n) >> 4. Example: n 0 takes
						// column 12, row 4.
						for (int col = drawImage / ((Code_7[11] >> 4) + 2) - 2; --col >= 0;)
							if ((size_4.StackMap + row)
									* (drawImage / ((Code_7[11] >> 4) + 2) - 2)
									+ col < 77) {
								Code_17.drawRegion(
										Code_6[11],
										((76 - ((size_4.StackMap + row)
												* (drawImage / ((Code_7[11] >> 4) + 2) - 2) + col)) & 0xf)
												* (Code_7[11] >> 4),
										((76 - ((size_4.StackMap + row)
												* (drawImage / ((Code_7[11] >> 4) + 2) - 2) + col)) >> 4)
												* (Code_7[11] >> 4),
										Code_7[11] >> 4,
										Code_7[11] >> 4,
										0,
										(drawImage - k2 >> 1)
												+ 1
												+ ((Code_7[11] >> 4) + 2)
												* col
												+ 1,
										drawLine - j2
												- ((Code_7[11] >> 4) + 2)
												* size_4.run
												- 1
												+ ((Code_7[11] >> 4) + 2)
												* row
												+ 1, 20);
							}
					}
					Code(drawImage + k2 >> 1, drawLine - j2
							- ((Code_7[11] >> 4) + 2) * size_4.run
							- 1, 4, size_4.run
							* ((Code_7[11] >> 4) + 2), size_4, false);
					// blinking text cursor
					if ((openOutputStream & 4) == 0) {
						Code_17.setColor(0xf27a21);
						// The cursor x is 4 plus the width of the input text from fillRect to
						// getBytes.
						Code_17.fillRect(4 + Code_9.stringWidth(StackMap_5.substring(fillRect, getBytes)),
								drawLine - j2 + 2, 2, isAlive);
					}
				}
				// In state 260 the input box is drawn by Code_3 instead, and the method returns.
				if (Code_13 == 260) {
					Code_3(1, drawLine - j2, drawImage - 2, j2);
					return;
				}
				Code_17.setColor(0xffffff);
				Code_17.fillRect(2, drawLine - j2 + 1, drawImage - 2 - 2,
						j2 - 2);
				Code(1, drawLine - j2, drawImage - 2, j2, 0x888888);
			}
	}

	// Writes the persistent state to the record store, replacing the old record.
	private static synchronized void start() {
		RecordStore recordstore = null;
		try {
			recordstore = RecordStore.openRecordStore(
					"WLiveMessengerOrange" + "Store_" + 3 + "." + 2,
					true);
			// Only the first record found is removed before the new one is added.
			if (recordstore.enumerateRecords(null, null, false).numRecords() != 0)
				recordstore.deleteRecord(recordstore.enumerateRecords(null,
						null, false).nextRecordId());
			// Record layout, low byte first: the bytes 3 and 2, then connection (4 bytes), then
			// Code_21 as a 2-byte length followed by its bytes. Next come sleep_2 (4 bytes),
			// Code_22 (8), a flag 0 or 1 followed by three bytes of sleep, and a byte derived from
			// b_2. Last are close_4[3], close_4[1], close_4[0] and sleep_3[7..0], each written as
			// a length plus bytes.
			Code_11 = new ByteArrayOutputStream();
			Code_11.write(3);
			Code_11.write(2);
			Code_11.write((byte) connection);
			Code_11.write((byte) (connection >> 8));
			Code_11.write((byte) (connection >> 16));
			Code_11.write(connection >> 24);
			if (Code_21.length() > 0) {
				byte[] abyte0 = Code_21.getBytes();
				// OutputStream.write keeps only the low 8 bits, so the length is stored low byte
				// first in two bytes.
				Code_11.write(abyte0.length);
				Code_11.write(abyte0.length >> 8);
				Code_11.write(abyte0);
			} else {
				Code_11.write(0);
				Code_11.write(0);
			}
			Code_11.write((byte) sleep_2);
			Code_11.write((byte) (sleep_2 >> 8));
			Code_11.write((byte) (sleep_2 >> 16));
			Code_11.write(sleep_2 >> 24);
			Code_11.write((byte) (int) Code_22);
			Code_11.write((byte) (int) (Code_22 >> 8));
			Code_11.write((byte) (int) (Code_22 >> 16));
			Code_11.write((byte) (int) (Code_22 >> 24));
			Code_11.write((byte) (int) (Code_22 >> 32));
			Code_11.write((byte) (int) (Code_22 >> 40));
			Code_11.write((byte) (int) (Code_22 >> 48));
			Code_11.write((byte) (int) (Code_22 >> 56));

			if (sleep == null) {
				Code_11.write(0);
			} else {
				Code_11.write(1);
				Code_11.write((byte) sleep[0]);
				Code_11.write((byte) sleep[1]);
				Code_11.write((byte) sleep[2]);
			}
			// With bit 0 of b_2 clear the byte is 1; otherwise it is b_2 + 1, so b_2 3 writes 4.
			if ((b_2 & 1) == 0) {
				Code_11.write(1);
			} else {
				Code_11.write(b_2 + 1);
			}

			// A string whose b_2 bit is clear is written as two zero bytes, the same as an empty
			// string, so every field keeps its place in the order.
			if ((close_4[3].length() > 0) && ((b_2 & 1) != 0)) {
				byte[] abyte1 = close_4[3].getBytes();
				Code_11.write(abyte1.length);
				Code_11.write(abyte1.length >> 8);
				Code_11.write(abyte1);
			} else {
				Code_11.write(0);
				Code_11.write(0);
			}

			if ((close_4[1].length() > 0) && ((b_2 & 2) != 0)) {
				byte[] abyte1 = close_4[1].getBytes();
				Code_11.write(abyte1.length);
				Code_11.write(abyte1.length >> 8);
				Code_11.write(abyte1);
			} else {
				Code_11.write(0);
				Code_11.write(0);
			}

			if (close_4[0].length() > 0) {
				byte[] abyte1 = close_4[0].getBytes();
				Code_11.write(abyte1.length);
				Code_11.write(abyte1.length >> 8);
				Code_11.write(abyte1);
			} else {
				Code_11.write(0);
				Code_11.write(0);
			}

			for (int p = sleep_3.length; --p >= 0;)
				if ((sleep_3[p].length() > 0) && ((b_2 & 1) != 0)) {
					byte[] abyte1 = sleep_3[p].getBytes();
					Code_11.write(abyte1.length);
					Code_11.write(abyte1.length >> 8);
					Code_11.write(abyte1);
				} else {
					Code_11.write(0);
					Code_11.write(0);
				}

			byte[] abyte2 = ((ByteArrayOutputStream) Code_11).toByteArray();
			recordstore.addRecord(abyte2, 0, abyte2.length);
			recordstore.closeRecordStore();
		} catch (Exception exception) {
			try {
				if (recordstore != null)
					recordstore.closeRecordStore();
			} catch (Exception exception2) {
			}
		}

		// Runs whether or not saving succeeded, and drops the buffer.
		try {
			Code_11.close();
			Code_11 = null;
		} catch (Exception exception1) {
		}
	}

	// Sends the opening requests and waits up to 400 polls for the state to change.
	private static void Code(boolean flag) {
		setCurrent = 0;
		paint(3);
		Code(1, open_2[9], null, true, -++length);
		StackMap = new String[8];
		charAt = 0;
		size(5);
		close();
		if (!flag) {
			// Builds a '|'-separated parameter string: width is the screen width minus 6, and
			// height is 70% of the screen height. Example: a 176 by 208 screen gives PIW170 and
			// PIH145.
			size_5 = "200";
			size_5 += '|';
			size_5 += "imps";
			size_5 += '|';
			size_5 += "PIW";
			size_5 += (drawImage - 6);
			size_5 += '|';
			size_5 += "PIH";
			size_5 += (drawLine * 7) / 10;
			size_5 += '|';
			size_5 += "POP100";
			size_5 += '|';
			size_5 += "PIF";
			size_5 += "P";
			Code(3, size_5);
			size_5 = "";
			close_4[2] = close_4[0];
			// read_6 keeps the name with its escapes turned into marker characters; gc puts it in
			// front of each line it sends.
			read_6 = sleep(close_4[2]);
			Code(
					1,
					'0' + close_4[0] + "|" + close_4[1] + "||"
							+ a + '|' + '0');
		} else {
			Code(5, '0' + "");
		}
		StackMap(259, 1);
		// Polls while stringWidth stays 2, at most 400 times. If it never changes, k ends at -1;
		// otherwise k stays 0 or above. Each pass redraws the log and advances openOutputStream,
		// whose bit 2 makes the cursor blink.
		int k = 400;
		for (; (stringWidth == 2) && (--k >= 0);) {
			parseInt |= 0x2;
			((Canvas) Code_5).repaint();
			((Canvas) Code_5).serviceRepaints();
			fillRect = (fillRect + 1) % 7;
			openOutputStream++;
			open(200);
			read();
			int l = Code();
			// Java int shifts use only the low 5 bits, so a result of 9 or 41 sends the reply
			// below.
			int i1 = 1 << l;
			if ((i1 & 0x200) != 0)
				Code(2, '0' + "|" + '0');
		}

		// When stringWidth becomes 1, the state moves to 260 without the reset.
		if (stringWidth == 1) {
			StackMap(260, 1);
			return;
		}
		append();
		// On timeout: a full redraw, a second reset, then the message built from open_2[85] in
		// color 0xff6600.
		if (k < 0) {
			parseInt = 0x9f;
			((Canvas) Code_5).repaint();
			((Canvas) Code_5).serviceRepaints();
			append();
			StackMap(Code(0xff6600, open_2[85],
					512, 0, 0, null, Code_8[0], null));
		}
		StackMap_8(Code_13, 3);
	}

	private static synchronized void append() {
		// Resets the session: empties both vectors, clears the counters and saves through start.
		// It also flags each of the first size_2 entries of gc_6 and moves to state 1282 unless
		// the state is 261.
		StackMap_10.removeAllElements();
		Code_20.removeAllElements();
		stringWidth = 0;
		setCurrent = 0;
		toString = 0;
		paint(3);
		read(-1);
		start();
		append = -1;
		open = false;
		parseInt |= 0x80;
		for (int k = size_2; --k >= 0;)
			if (gc_6[k] != null)
				gc_6[k].Code_2 = true;

		if (Code_13 != 261)
			StackMap(1282, 1);

	}

	// Replaces every escape sequence by one marker character in the 0x12xx range.
	private static String sleep(String s) {
		String s1 = s;
		int k = -1;
		// Checks the 308 slots of size_6 in order, skipping nulls; four slots in a row share one
		// marker, (k >> 2) + 0x1200.
		while (++k < 308) {
			if (size_6[k] == null)
				continue;
			for (int j1; (j1 = s1.indexOf(size_6[k])) >= 0;) {
				StringBuffer stringbuffer = new StringBuffer();
				// Deleting up to one before the end of the match leaves its last character at j1,
				// which setCharAt then overwrites. Example: a three-character match at 5 loses the
				// characters at 5 and 6, and the old character at 7 becomes the marker at 5.
				stringbuffer.append(s1).delete(j1,
						j1 + size_6[k].length() - 1).setCharAt(j1,
						(char) ((k >> 2) + 0x1200));
				s1 = stringbuffer.toString();
			}
		}

		return s1;
	}

	// Text width, with marker characters counted as icons.
	private static int StackMap_7(String s) {
		// Each marker in the range 0x1200 to 0x12FF is drawn as an icon, so its glyph width is
		// replaced by the icon size Code_7[11] >> 4.
		int k = Code_9.stringWidth(s);
		int i1 = s.length();
		for (; --i1 >= 0;)
			if ((s.charAt(i1) >> 8) == 0x12) {
				k -= Code_9.stringWidth(s.charAt(i1) + "");
				k += Code_7[11] >> 4;
			}

		return k;
	}

	private static int Code(String s, int k, int i1, int j1) {
		String s1 = s.substring(k, k + i1);
		// Grows the prefix length k1 until its width reaches j1 or k1 passes i1, then returns the
		// index just past the longest prefix narrower than j1. Example: widths 4, 9 and 15 with j1
		// 12 stop at k1 3 and return k + 2. If all of it fits the result is k + i1, and a j1 of 0
		// or less gives k - 1.
		int k1 = 0;
		for (int l1 = 0; (l1 < j1) && (++k1 <= i1); l1 = StackMap_7(s1
				.substring(0, k1)))
			;
		return k + k1 - 1;
	}

	private static void gc(c lc) {
		// Sends only in a view whose open is 2, and only when text has been typed.
		if ((StackMap_5.length() > 0) && (lc.open == 2)) {
			// The space for the sender prefix is the screen width minus 20.
			int k = ((drawImage - 8) - 6) - 6;
			String s = '>' + read_6;
			// If the prefix plus open_2[12] is too wide, the prefix is cut so that it, an ellipsis
			// and open_2[12] fit.
			if (StackMap_7(s + open_2[12]) >= k) {
				int i1 = Code(s, 0, s.length(), k
						- Code_9.stringWidth('\u2026' + open_2[12]));
				s = s.substring(0, i1) + '\u2026';
			}
			String s1 = s + open_2[12];
			Code(lc, s1 + '|' + '\240' + '\240'
					+ sleep(StackMap_5), ((drawImage - 8) - 6) - 6);
			// '|' separates the fields sent, so any '|' in the text goes out as the broken bar
			// U+00A6.
			Code(38, '0' + "|" + lc.size
					+ '|' + StackMap_5.replace('|', '\u00a6'));
			open_7 = StackMap_5;
		}

		// Clears the input in every case; equals 0 hides the icon picker and 0x6 requests a redraw
		// of the log and the input.
		StackMap_5 = "";
		fillRect = getBytes = 0;
		if (lc.open == 2)
			lc.Code = 0;
		equals = 0;
		getHeaderField = 0;
		parseInt |= 0x6;
	}

	private static void close(int k) {
		if (Code_13 == 1282)
			return;
		c lc;
		// First finds k1, the list index of the entry at visible position lc.Code. An entry counts
		// when its Code_2 is set, or when the last entry before it with Code_2 set has StackMap_2
		// clear.
		if (((lc = run_6[setLength]).open == 1) && (toString > 0)) {
			int i1 = 0;
			int j1 = 0;
			while (i1 <= lc.Code && j1 < toString) {
				open_6 = open_5[j1++];
				if (open_6.Code_2) {
					read_5 = open_6;
				}
				if (open_6.Code_2 || !read_5.StackMap_2) {
					i1++;
				}
			}
			int k1 = j1 - 1;
			// Steps one entry at a time in the direction of k's sign, starting at k1 + k and
			// wrapping, to the first entry without Code_2 whose lowercased text contains
			// StackMap_5. It stops on reaching k1 again. Adding toString keeps the start index
			// non-negative for k down to -toString. Example: with 5 entries, k1 0 and k -1, the
			// search starts at 4.
			for (int l1 = ((k1 + k + toString) % toString); (open_6 = open_5[l1]).Code_2
					|| Code(open_6, true).toLowerCase().indexOf(StackMap_5) < 0;) {
				if ((l1 = ((l1 + ((k >= 0) ? 1 : -1)) + toString) % toString) == k1)
					break;
			}

			// charAt moves the selection to the match; otherwise compareTo alone re-clamps it.
			if (open_6 != open_5[k1]) {
				if (Code(open_6, true).toLowerCase().indexOf(StackMap_5) >= 0)
					charAt();
			}
		}
		compareTo();
	}

	private static void charAt() {
		if (Code_13 == 1282)
			return;
		int k = 0;
		int i1 = 0;
		c lc;
		// Counts the visible entries before open_6. It clears StackMap_2 on the Code_2 entry that
		// shares open_6's StackMap, so open_6 itself becomes visible. open_6 must be in open_5.
		while ((lc = open_5[i1++]) != open_6) {
			if (lc.Code_2) {
				read_5 = lc;
				if (lc.StackMap == open_6.StackMap)
					read_5.StackMap_2 = false;
			}
			if (lc.Code_2 || !read_5.StackMap_2)
				k++;
		}

		// The count becomes the new selected position in the current view.
		run_6[setLength].Code = k;
		compareTo();
	}

	private static void compareTo() {
		// open_6 and read_5 are rebuilt from the view on every call.
		read_5 = null;
		open_6 = null;
		if (Code_13 == 1282)
			return;
		c lc;
		if ((lc = run_6[setLength]) == null)
			return;

		if ((lc.open == 2) && (lc.close == 1))
			open_6 = Code_16(lc.StackMap_4[0]);

		// Walks to the entry at position lc.Code and leaves it in open_6, then clamps lc.Code into
		// 0..k-1. Example: lc.Code 10 with 6 visible entries ends with k 6 and sets lc.Code to 5;
		// with no visible entries lc.Code becomes 0.
		if ((lc.open == 1) && (toString > 0)) {
			int k = 0;
			int i1 = 0;
			for (; (k <= lc.Code) && (i1 < toString);) {
				open_6 = open_5[i1++];
				if (open_6.Code_2) {
					read_5 = open_6;
				}
				if (open_6.Code_2 || !read_5.StackMap_2) {
					k++;
				}
			}

			if (lc.Code >= k)
				lc.Code = k - 1;
			if (lc.Code < 0)
				lc.Code = 0;
		}

		// 0x9f includes the 0x2 and 0x4 bits, so both the log and the input are redrawn.
		parseInt = 0x9f;
	}
}
