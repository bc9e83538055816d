/*
 * Keeps a list of rows in `run_6` (count `setCurrent`, selected index `setLength`, first visible
 * index `setRequestMethod`), finds or adds rows, lays them out vertically, and draws styled text
 * with inline icons. All state is static and shared, so layout, sorting and drawing read the same
 * fields that row creation changes. `sleep()` reads a stored integer into the volatile `sleep_2`.
 * Two priority comparators feed one in-place quicksort, and the array passed in decides which
 * comparator applies.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

final class a extends FullCanvas implements Runnable {
	private static String[] StackMap = new String[8];
	static Display Code;
	private static int connection;
	static Image[] Code_6;
	static int[] Code_7;
	private static int drawImage;
	private static String[] open_2 = new String[256];
	private static String StackMap_5 = "";
	private static String[] read = new String[39];
	static Font Code_9 = Font.getFont(0, 0, 0);
	private static int indexOf;
	private static int insert;
	private static int isAlive;
	private static int lastIndexOf;
	private static InputStream Code_12;
	static int Code_13;
	private static int parseInt;
	static b[] Code_15 = new b[8];
	private static int[] sleep = null;
	static Thread StackMap_7;
	static Graphics Code_17;
	private static int[] start = { -6, 9, -7, 11, -8, 13 };
	private static b StackMap_8 = null;
	static b Code_18;
	static volatile int sleep_2 = 0;
	private static int setCurrent;
	private static int setLength;
	private static int setRequestMethod;
	private static int stringWidth;
	private static int a = 16;
	/**
	 * Holds at most 64 rows; only indices below `setCurrent` are valid.
	 */
	private static b[] run_6 = new b[64];
	/**
	 * The quicksort checks this array by identity to pick its comparator.
	 */
	private static b[] size_3 = new b[1024];
	private static int b;
	private static int[] currentTimeMillis_2;
	private static String[] charAt_3;
	private static boolean close_5;

	// Loads the stored transaction id (little-endian, four bytes); 0 if none is stored.
	private static synchronized void sleep() {
		RecordStore store = null;
		try {
			store = RecordStore.openRecordStore("TransactionID_Store", true);
			// Any failure, including a missing record, lands in the catch and yields 0; for
			// example, bytes 1,2,0,0 give 1 + (2 << 8) = 513.
			sleep_2 = (Code_12 = new ByteArrayInputStream(store.enumerateRecords(null, null, false).nextRecord()))
					.read() + (Code_12.read() << 8) + (Code_12.read() << 16) + (Code_12.read() << 24);
			store.closeRecordStore();
		} catch (Exception e) {
			sleep_2 = 0;
			try {
				if (store != null)
					store.closeRecordStore();
			} catch (Exception e2) {
			}
		}
		try {
			// If the stream was never assigned, the NullPointerException is swallowed by the empty
			// catch.
			Code_12.close();
			Code_12 = null;
		} catch (Exception e) {
		}
	}

	// Binary search of the sorted keys, returning the matching text or "".
	private static String Code_15(int key) {
		int lo = 0;
		int hi = currentTimeMillis_2.length - 1;
		do {
			int mid;
			if (key > currentTimeMillis_2[mid = lo + hi >> 1]) {
				lo = mid + 1;
			} else {
				hi = mid - 1;
				if (key == currentTimeMillis_2[mid])
					return charAt_3[mid];
			}
		} while (hi >= lo);
		return "";
	}

	// Returns the alternate label when one exists and is enabled, otherwise the plain label.
	private static String Code(b entry, boolean checkFlag) {
		// `&&` binds before `||`, so a null alternate always falls back, and bit 5 of `connection`
		// gates the alternate only when `checkFlag` is set.
		if (checkFlag && (connection >> 5 & 1) == 0 || entry.StackMap_3 == null)
			return entry.Code_3;
		return entry.StackMap_3;
	}

	/**
	 * Rows before `setRequestMethod` get `sleep` -1; later rows get a running y in `sleep` and a
	 * height in `read`.
	 */
	private static void start() {
		int yPos = 0;
		for (int idx = 0; idx < setCurrent; idx++) {
			b entry = run_6[idx];
			if (idx < setRequestMethod)
				entry.sleep = -1; // not drawn
			else {
				if (entry.open == 2) {
					entry.Code_3 = open_2[26];
					if (entry.close == 1) {
						entry.Code_3 = entry.gc_3[0];
						if (entry.Code_3 == null || (connection >> 5 & 1) == 0)
							entry.Code_3 = entry.StackMap_4[0];
						b known = Code_18(entry.StackMap_4[0]);
						if (known != null)
							entry.Code_3 = Code(known, true);
					}
				}
				entry.sleep = yPos;
				// The usable width is `drawImage` minus 46 pixels; longer labels are cut so the
				// cut text plus the ellipsis fits in it.
				int width = drawImage - 22 - 6 - 16 - 2;
				if (StackMap_7(entry.Code_3) >= width) {
					int cut = Code(entry.Code_3, 0, entry.Code_3.length(), width
							- Code_9.stringWidth("\u2026"));
					entry.Code_3 = new StringBuffer().append(entry.Code_3.substring(0, cut)).append(
							'\u2026').toString();
				}
				entry.read = 3 + StackMap_7(entry.Code_3) + 3;
				if (entry.open != 2 || entry.close > 1)
					entry.read += 18;
				// Every row is at least one icon cell high (`Code_7[11] >> 4`).
				if (entry.read < Code_7[11] >> 4)
					entry.read = Code_7[11] >> 4;
				// A row whose bottom falls within 11 px past `drawImage - 22` is stretched by 16;
				// for example, with `drawImage` 208 the limit is 186, so a bottom at 190 is
				// stretched.
				if (entry.sleep + entry.read >= drawImage - 22 && entry.sleep + entry.read <= drawImage - 22
						+ 11)
					entry.read += 16;
				yPos += entry.read;
			}
			// keep the selected row inside the visible area
			if (idx == setLength && entry.sleep + entry.read > drawImage - 22) {
				setRequestMethod++;
				start();
				return;
			}
			if (idx == setLength && entry.sleep < 0) {
				setRequestMethod--;
				start();
				return;
			}
		}
	}

	private static void StackMap_5(String tag) {
		if (Code_17(0, tag) == null)
			return;
		for (int idx = setCurrent; --idx >= 0;) {
			// Only rows with `open` 2 and a single tag whose first tag matches are removed; the
			// slot is nulled before `read(3)` runs.
			if (run_6[idx].open == 2 && run_6[idx].close == 1 && run_6[idx].StackMap_4[0].equals(tag)) {
				Code(37, new StringBuffer().append('0').append('|').append(run_6[idx].size).toString());
				run_6[idx] = null;
				close_5 = true;
				read(3);
				return;
			}
		}
	}

	/**
	 * Find-or-create: an existing matching row is reused, and a new one is added only when none
	 * matches.
	 */
	private static b Code(int type, String text, String[] tags, boolean select, int size) {
		if (tags != null) {
			// When tags are given, the caller's text is replaced by `open_2[26]`, then by
			// `tags[1]`, then by `tags[0]` when bit 5 of `connection` is clear.
			text = open_2[26];
			if (tags.length == 2) {
				for (int idx = setCurrent; --idx >= 0;) {
					if (run_6[idx].open == type && run_6[idx].close == 1
							&& tags[0].equals(run_6[idx].StackMap_4[0])) {
						if (select)
							setLength = idx;
						parseInt = 159;
						if (stringWidth == 1)
							StackMap_8(Code_13, 3);
						return run_6[idx];
					}
				}
				if (text == null)
					text = tags[1];
				if (text == null || (connection >> 5 & 1) == 0)
					text = tags[0];
			}
		} else {
			for (int idx = setCurrent; --idx >= 0;) {
				if (run_6[idx].open == type) {
					if (select)
						setLength = idx;
					parseInt = 159;
					if (stringWidth == 1)
						StackMap_8(Code_13, 3);
					return run_6[idx];
				}
			}
		}
		b obj = new b();
		if (text.length() > 10)
			text = new StringBuffer().append(text.substring(0, 10)).append('\u2026').toString();
		obj.open = type;
		obj.Code_3 = text;
		obj.StackMap_2 = type != 2;
		obj.Code_2 = size >= 0;
		// The first row, or any row added with `select` set, becomes the selection.
		if (setCurrent == 0 || select)
			setLength = setCurrent;
		run_6[setCurrent++] = obj;
		if (type == 2) {
			obj.Code_4 = new String[16 * 4];
			obj.StackMap_4 = new String[10];
			obj.gc_3 = new String[10];
			obj.close = 0;
			// tags come in pairs, read from the end; at most ten are kept
			for (int i = tags.length; i > 0 && obj.close < 10;) {
				obj.gc_3[obj.close] = tags[--i];
				obj.StackMap_4[obj.close++] = tags[--i];
			}
			obj.size = size;
			read(1);
			// A negative size sends message 36 built from "0", the first tag, "|" and the size.
			if (size < 0)
				Code(36, new StringBuffer().append('0').append(obj.StackMap_4[0]).append(
						'|').append(obj.size).toString());
		}
		close_5 = true;
		read(2);
		parseInt = 159;
		if (stringWidth == 1)
			StackMap_8(Code_13, 3);
		return obj;
	}

	/**
	 * Later assignments override earlier ones, so the ranks are `Code_2` -1, `run_2` 0,
	 * `StackMap_2` 2, zero high nibble of `Code` 3, otherwise 1. For example, `Code_2` against
	 * `run_2` gives -1 - 0, so the first row sorts first.
	 */
	private static int Code(b first, b second) {
		int prioA = first.StackMap;
		int prioB = second.StackMap;
		if (prioA == prioB) {
			prioB = prioA = 1;
			if (first.Code >> 4 == 0)
				prioA = 3;
			if (second.Code >> 4 == 0)
				prioB = 3;
			if (first.StackMap_2)
				prioA = 2;
			if (second.StackMap_2)
				prioB = 2;
			if (first.run_2)
				prioA = 0;
			if (second.run_2)
				prioB = 0;
			if (first.Code_2)
				prioA = -1;
			if (second.Code_2)
				prioB = -1;
		}
		if (prioA == prioB) {
			// Ties fall back to comparing labels after `toUpperCase`, so case does not affect the
			// order.
			return Code(first, true).toUpperCase().compareTo(Code(second, true).toUpperCase());
		}
		return prioA - prioB;
	}

	private static int StackMap(b first, b second) {
		// Rows whose `Code` high nibble is zero sort after all others; the remaining ranks match
		// the other comparator.
		int prioA = first.Code >> 4 == 0 ? 1 : 0;
		int prioB = second.Code >> 4 == 0 ? 1 : 0;
		if (prioA == prioB) {
			prioB = prioA = 1;
			if (first.StackMap_2)
				prioA = 2;
			if (second.StackMap_2)
				prioB = 2;
			if (first.run_2)
				prioA = 0;
			if (second.run_2)
				prioB = 0;
			if (first.Code_2)
				prioA = -1;
			if (second.Code_2)
				prioB = -1;
		}
		if (prioA == prioB) {
			return Code(first, true).toUpperCase().compareTo(Code(second, true).toUpperCase());
		}
		return prioA - prioB;
	}

	private static void Code(b[] list, int from, int hi) {
		// Sets `run_2` on every row from 0 to `hi` before sorting that same range.
		for (int i = hi + 1; --i >= 0;)
			list[i].run_2 = Code_17(0, list[i].Code_3) != null;

		StackMap(list, 0, hi);
	}

	/**
	 * Hoare partition around the middle element: it recurses into the left part and loops on the
	 * right part.
	 */
	private static void StackMap(b[] list, int lo, int hi) {
		for (;;) {
			int i = lo;
			int j = hi;
			b pivot = list[(lo + hi) >> 1];
			do {
				if (list == size_3) {
					while (Code(list[i], pivot) < 0)
						i++;
					while (Code(list[j], pivot) > 0)
						j--;
				} else {
					while (StackMap(list[i], pivot) < 0)
						i++;
					while (StackMap(list[j], pivot) > 0)
						j--;
				}
				if (i <= j) {
					b swap = list[i];
					list[i++] = list[j];
					list[j--] = swap;
				}
			} while (i <= j);
			if (lo < j)
				StackMap(list, lo, j);
			if (i >= hi)
				break;
			lo = i;
		}
	}

	// Draws text with inline style markers (high byte 40) and icon characters (high byte 18).
	private static void Code(String text, int x, int y) {
		// Non-breaking spaces are drawn as plain spaces.
		text = text.replace('\u00a0', ' ');
		int strLen = text.length();
		int next = 0;
		int baseColor = Code_17.getColor();
		int style = 0;
		int pendingStyle = 0;
		for (;;) {
			int begin = next;
			// The scan stops at an icon char (high byte 18) or a style marker (high byte 40),
			// whose low byte is stored for after the plain run is drawn.
			while (next < strLen && text.charAt(next) >> 8 != 18) {
				if (text.charAt(next) >> 8 == 40) {
					pendingStyle = text.charAt(next) & 0xFF;
					break;
				}
				next++;
			}
			if (next > begin) {
				// The offset simplifies to `y - (isAlive >> 1) + lastIndexOf`.
				Code_17.drawString(text.substring(begin, next), x, y - ((isAlive >> 1) - indexOf)
						- indexOf + lastIndexOf, Graphics.TOP | Graphics.LEFT);
				if (style != 0) {
					int delta = insert - 2;
					// The underline sits at least 1 px below the offset line.
					if (delta <= 0)
						delta = 1;
					Code_17.drawLine(x, y - ((isAlive >> 1) - indexOf) + delta, x
							+ Code_9.stringWidth(text.substring(begin, next)), y - ((isAlive >> 1) - indexOf)
							+ delta);
				}
				x += Code_9.stringWidth(text.substring(begin, next));
			}
			if (next >= strLen)
				break;
			if (text.charAt(next) >> 8 == 40) {
				next++;
				style = pendingStyle;
				// Style 1 sets 0x6688AA and style 0 restores the colour found on entry; any other
				// nonzero style keeps the current colour but still underlines.
				if (pendingStyle == 1)
					Code_17.setColor(0x6688AA);
				if (style == 2)
					Code_17.setColor(0x888888); // grey
				if (style == 0)
					Code_17.setColor(baseColor);
			} else {
				int icon = next;
				while (next < strLen && text.charAt(next) >> 8 == 18)
					next++;
				for (; icon < next; icon++) {
					// The low nibble picks the column and the high nibble the row of `Code_6[11]`;
					// char 0x1223 with a 16 px cell reads the region at (48,32), centred
					// vertically on y.
					Code_17.drawRegion(Code_6[11], (text.charAt(icon) & 0xFF & 0x0F)
							* (Code_7[11] >> 4), ((text.charAt(icon) & 0xFF) >> 4)
							* (Code_7[11] >> 4), Code_7[11] >> 4, Code_7[11] >> 4, 0,
							x, y - (Code_7[11] >> 4 >> 1), Graphics.TOP | Graphics.LEFT);
					x += Code_7[11] >> 4;
				}
			}
		}
	}
}
