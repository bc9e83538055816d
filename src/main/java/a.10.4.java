/*
 * Keeps a list of tab-like entries in run_6 (64 slots), two sortable lists in size_3 and read_4
 * (1024 slots each) and a list of eight recent names in StackMap. Adding or removing an entry
 * nulls or appends slots and then calls paint, which removes nulls, re-sorts the lists and reruns
 * the layout in sleep(). The layout gives each visible entry an offset and a width, and it moves
 * the first visible index (setRequestMethod) until the selected entry (setLength) fits. Bit 5 of
 * connection picks the alternate labels and bit 6 picks which sorted list open_5 points to. Text
 * drawing reads marker characters inside a string to switch colour or to draw icon tiles.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

final class a extends GameCanvas implements Runnable
{
	private static String[] StackMap = new String[8];

	private static int charAt;

	static Display Code;

	private static int connection;

	static Image[] Code_6;

	static int[] Code_7;

	private static int drawImage;

	private static String[] run_2;

	private static String[] open_2 = new String[256];

	private static String StackMap_5 = "";

	static Font Code_9 = Font.getFont(0, 0, 0);

	private static String gc_3;

	private static int indexOf;

	private static int insert;

	private static int isAlive;

	private static int lastIndexOf;

	static int Code_13;

	static int StackMap_6;

	private static int parseInt;

	private static int[] paint = new int[16];

	static int[][] Code_14 = new int[7][];

	static c[] Code_15 = new c[8];

	static String[][] Code_16 = new String[7][];

	private static int[] sleep = null;

	static Thread StackMap_7;

	static Graphics Code_17;

	static c[] StackMap_8 = new c[8];

	private static int setCurrent;

	private static int setLength;

	private static int setRequestMethod;

	private static int stringWidth;

	private static int toString;

	private static int toUpperCase;

	private static int write;

	private static int a = 16;

	private static c[] run_6 = new c[64];

	private static c[] open_5;

	private static c[] read_4 = new c[1024];

	private static c[] size_3 = new c[1024];

	private static int c = 0;

	private static int[] currentTimeMillis_2;

	private static String[] charAt_3;

	private static boolean paint_6;

	/**
	 * Looks up text associated with an integer key.
	 */
	private static String Code_14(int keyCode)
	{

		// Binary search over currentTimeMillis_2, which must be sorted ascending, with charAt_3 as
		// the parallel value array. For keys {3,7,9} and key 7: lo 0, hi 3, mid 1, 7 is not
		// greater, so hi becomes 1 and the match returns charAt_3[1]. A missing key returns "".
		int lo = 0;

		int hi = currentTimeMillis_2.length;

		do{
			// Shift binds looser than plus, so mid is (lo + hi) / 2.
			int mid;
			if(keyCode > currentTimeMillis_2[mid = lo + hi >> 1]){
				lo = mid + 1;
			}else{
				hi = mid;
				if(keyCode == currentTimeMillis_2[mid]){
					return charAt_3[mid];
				}
			}
		}while(hi > lo);
		return "";
	}

	private static String Code(c item, boolean useShort)
	{
		// The StackMap_3 text is used when it is non-null, unless useShort is set and bit 5 of
		// connection is clear. Otherwise the result is Code_3.
		return (!useShort || (connection >> 5 & 1) != 0) && item.StackMap_3 != null ? item.StackMap_3 : item.Code_3;
	}

	private static c Code_15(int id, String name)
	{
		// Scans newest first and only over entries with open 2. A null name matches on size alone,
		// because equals(null) is false. A non-null name also requires close 1.
		int i = setCurrent;

		while(--i >= 0){
			if(run_6[i].open == 2 && (run_6[i].close == 1 || name == null) && (run_6[i].size == id || run_6[i].StackMap_4[0].equals(name))){
				return run_6[i];
			}
		}
		return null;
	}

	private static String StackMap_5(int id)
	{
		// Returns the label of the newest size_3 entry that has Code_2 set and a StackMap key
		// equal to id.
		int i = write;

		while(--i >= 0){
			if(size_3[i].Code_2 && size_3[i].StackMap == id){
				return size_3[i].Code_3;
			}
		}
		return null;
	}

	/**
	 * Lays out visible items vertically.
	 */
	private static void sleep()
	{
		// The running offset y adds up each shown entry's width (read). Entries before
		// setRequestMethod are marked hidden with -1.
		int y = 0;

		int i = 0;

		while(i < setCurrent){
			c item = run_6[i];
			if(i < setRequestMethod){
				item.sleep = -1;
			}else{
				if(item.open == 2){
					// The default label is open_2[26]. A single-pair entry uses gc_3[0] when it is
					// present and bit 5 is set, otherwise StackMap_4[0], and a same-named entry in
					// open_5 overrides both.
					item.Code_3 = open_2[26];
					if(item.close == 1){
						item.Code_3 = (item.Code_3 = item.gc_3[0]) == null || (connection >> 5 & 1) == 0 ? item.StackMap_4[0] : item.Code_3;
						c dup;

						if((dup = Code_16(item.StackMap_4[0])) != null){
							item.Code_3 = Code(dup, true);
						}
					}
				}
				item.sleep = y;
				// With drawImage 240 the limit is 194, and longer labels are cut so the ellipsis
				// still fits.
				int maxW = drawImage - 22 - 6 - 16 - 2;
				if(StackMap_7(item.Code_3) >= maxW){
					int l = Code(item.Code_3, 0, item.Code_3.length(), maxW - Code_9.stringWidth("\u2026"));
					item.Code_3 = new StringBuffer().append(item.Code_3.substring(0, l)).append('\u2026').toString();
				}
				// The width is the label plus 3 padding on each side, plus 18 for anything other
				// than a single-pair open-2 entry. It is never below one icon cell (Code_7[11] >>
				// 4).
				item.read = 3 + StackMap_7(item.Code_3) + 3;
				if(item.open != 2 || item.close > 1){
					item.read += 18;
				}
				if(item.read < Code_7[11] >> 4){
					item.read = Code_7[11] >> 4;
				}
				// An entry ending inside the band from drawImage-22 to drawImage-11 is widened by
				// 16. For example, with drawImage 240 an end at 225 lies in 218..229.
				if(item.sleep + item.read >= drawImage - 22 && item.sleep + item.read <= drawImage - 11){
					item.read += 16;
				}
				y += item.read;
			}
			// If the selected entry runs past drawImage-22 the view scrolls one step forward, and
			// if it is hidden the view scrolls one step back. Each case relays out recursively and
			// stops this pass.
			if(i == setLength && item.sleep + item.read > drawImage - 22){
				++setRequestMethod;
				sleep();
				return;
			}
			if(i == setLength && item.sleep < 0){
				--setRequestMethod;
				sleep();
				return;
			}
			++i;
		}
	}

	private static void StackMap_6(String name)
	{
		// Does nothing unless a matching entry exists. Only the newest single-pair entry with that
		// first name is removed, after sending code 37 with "0|" and its size.
		if(Code_15(0, name) == null){
			return;
		}
		int i = setCurrent;

		while(--i >= 0){
			if(run_6[i].open == 2 && run_6[i].close == 1 && run_6[i].StackMap_4[0].equals(name)){
				Code(37, new StringBuffer().append('0').append('|').append(run_6[i].size).toString());
				run_6[i] = null;
				paint_6 = true;
				// Bits 1 and 2 both compact and re-sort, so the nulled slot disappears.
				paint(3);
				break;
			}
		}
	}

	/**
	 * Adds a new item or returns a matching existing one, optionally adjusting selection.
	 */
	private static c Code(int open, String name, String[] files, boolean select, int id)
	{
		// With files, an existing entry that has the same open type and first name is reused when
		// exactly one pair is given. Otherwise the label falls back from open_2[26] to files[1] to
		// files[0].
		if(files != null){
			name = open_2[26];
			if(files.length == 2){
				int i = setCurrent;
				while(--i >= 0){
					if(run_6[i].open == open && run_6[i].close == 1 && files[0].equals(run_6[i].StackMap_4[0])){
						if(select){
							setLength = i;
						}
						parseInt = 159;
						if(stringWidth == 1){
							StackMap_8(Code_13, 3);
						}
						return run_6[i];
					}
				}
				if(name == null){
					name = files[1];
				}
				if(name == null || (connection >> 5 & 1) == 0){
					name = files[0];
				}
			}
		}else{
			// Without files, any existing entry of the same open type is returned instead of
			// adding a new one.
			int i = setCurrent;
			while(--i >= 0){
				if(run_6[i].open == open){
					if(select){
						setLength = i;
					}
					parseInt = 159;
					if(stringWidth == 1){
						StackMap_8(Code_13, 3);
					}
					return run_6[i];
				}
			}
		}
		c item;
		item = new c();
		// A label such as "abcdefghijkl" becomes "abcdefghij…".
		if(name.length() > 10){
			name = new StringBuffer().append(name.substring(0, 10)).append('\u2026').toString();
		}
		item.open = open;
		item.Code_3 = name;
		item.StackMap_2 = open != 2;
		item.Code_2 = id >= 0;
		// The first entry, or one added with select set, becomes selected, and setLength is read
		// before the increment so it points at the new slot.
		if(setCurrent == 0 || select){
			setLength = setCurrent;
		}
		run_6[setCurrent++] = item;
		if(open == 2){
			item.Code_4 = new String[64];
			item.StackMap_4 = new String[32];
			item.gc_3 = new String[32];
			item.close = 0;
			int x = files.length;
			// entries are taken from the end of the array in pairs
			while(x > 0){
				// At most 32 pairs are kept, stored in reverse pair order. For {n0,s0,n1,s1}, slot
				// 0 holds n1 and s1 and slot 1 holds n0 and s0.
				if(item.close < 32){
					item.gc_3[item.close] = files[--x];
					item.StackMap_4[item.close++] = files[--x];
				}else{
					break;
				}
			}
			item.size = id;
			paint(1);
			// For a negative id, code 36 is sent with "0", the first name, "|" and the id.
			if(id < 0){
				Code(36, new StringBuffer().append('0').append(item.StackMap_4[0]).append('|').append(item.size).toString());
			}
		}
		paint_6 = true;
		paint(2);
		parseInt = 159;
		if(stringWidth == 1){
			StackMap_8(Code_13, 3);
		}
		return item;
	}

	private static void gc_3(String name)
	{
		// Ignores duplicates. When all eight slots are used, the oldest name is shifted out and
		// the new one goes at the end, so charAt stays 8.
		boolean dup = false;

		int i = charAt;
		while(--i >= 0){
			if(StackMap[i].equals(name)){
				dup = true;
			}
		}
		if(dup){
			return;
		}
		if(charAt >= 8){
			int x = 0;
			while(x < charAt - 1){
				StackMap[x] = StackMap[x + 1];
				++x;
			}
			StackMap[charAt - 1] = name;
		}else{
			StackMap[charAt++] = name;
			return;
		}
	}

	private static void run_2(String name)
	{
		// Compares from the second character, so "#chat" is removed by "chat". Every match is
		// nulled and the survivors are packed down in order.
		boolean found = false;

		int i = charAt;
		while(--i >= 0){
			if(StackMap[i].substring(1).equals(name)){
				StackMap[i] = null;
				found = true;
			}
		}
		if(!found){
			return;
		}
		int kept = 0;
		int x = 0;
		while(x < charAt){
			StackMap[kept] = StackMap[x];
			if(StackMap[kept] != null){
				++kept;
			}
			++x;
		}
		charAt = kept;
	}

	/**
	 * Compares two menu items for sorting, using type or label ordering.
	 */
	private static int Code(c a, c b)
	{
		// Used for size_3: the StackMap key sorts first. On a tie, later checks override earlier
		// ones, so Code_2 (-1) comes before run_2 (0), then the default (1), then StackMap_2 (2),
		// then a zero high nibble in Code (3). Equal ranks fall back to comparing upper-cased
		// labels.
		int keyA = a.StackMap;
		int keyB = b.StackMap;
		if(keyA == keyB){
			keyB = 1;
			keyA = 1;
			if(a.Code >> 4 == 0){
				keyA = 3;
			}
			if(b.Code >> 4 == 0){
				keyB = 3;
			}
			if(a.StackMap_2){
				keyA = 2;
			}
			if(b.StackMap_2){
				keyB = 2;
			}
			if(a.run_2){
				keyA = 0;
			}
			if(b.run_2){
				keyB = 0;
			}
			if(a.Code_2){
				keyA = -1;
			}
			if(b.Code_2){
				keyB = -1;
			}
		}
		return keyA == keyB ? Code(a, true).toUpperCase().compareTo(Code(b, true).toUpperCase()) : keyA - keyB;
	}

	private static int StackMap(c a, c b)
	{
		// Used for the other list: entries whose Code has bits above the low four come first, and
		// then the same tie ranks apply without the nibble rank.
		int keyA = 0;
		if(a.Code >> 4 == 0){
			keyA = 1;
		}

		int keyB = 0;
		if(b.Code >> 4 == 0){
			keyB = 1;
		}
		if(keyA == keyB){
			keyB = 1;
			keyA = 1;
			if(a.StackMap_2){
				keyA = 2;
			}
			if(b.StackMap_2){
				keyB = 2;
			}
			if(a.run_2){
				keyA = 0;
			}
			if(b.run_2){
				keyB = 0;
			}
			if(a.Code_2){
				keyA = -1;
			}
			if(b.Code_2){
				keyB = -1;
			}
		}
		return keyA == keyB ? Code(a, true).toUpperCase().compareTo(Code(b, true).toUpperCase()) : keyA - keyB;
	}

	private static void Code(c[] arr, int lo, int hi)
	{
		// Marks each entry whose label names an active single-pair entry, then sorts from 0, so lo
		// is not used.
		int i = hi + 1;
		while(--i >= 0){
			arr[i].run_2 = Code_15(0, arr[i].Code_3) != null;
		}
		StackMap(arr, 0, hi);
	}

	private static void StackMap(c[] arr, int lo, int hi)
	{
		int i;
		do{
			// Quicksort that recurses on the left part and loops on the right part. The comparator
			// is chosen by whether the array is size_3 itself.
			i = lo;
			int j = hi;
			c pivot = arr[lo + hi >> 1];
			do{
				if(arr == size_3){
					while(Code(arr[i], pivot) < 0){
						++i;
					}
					while(Code(arr[j], pivot) > 0){
						--j;
					}
				}else{
					while(StackMap(arr[i], pivot) < 0){
						++i;
					}
					while(StackMap(arr[j], pivot) > 0){
						--j;
					}
				}
				if(i <= j){
					c temp = arr[i];
					arr[i++] = arr[j];
					arr[j--] = temp;
				}
			}while(i <= j);
			if(lo < j){
				StackMap(arr, lo, j);
			}
			lo = i;
		}while(i < hi);
	}

	private static void paint(int what)
	{
		// Bit 2 compacts run_6 in order and reruns the layout. Bit 1 compacts and sorts both
		// lists, and bit 6 of connection picks size_3 over read_4 as the list for open_5 and its
		// count.
		if((what & 2) != 0){
			int x = 64;
			while(--x >= setCurrent){
				run_6[x] = null;
			}
			int g2 = 0;
			x = 0;
			while(x < setCurrent){
				run_6[g2] = run_6[x];
				if(run_6[g2] != null){
					++g2;
				}
				++x;
			}
			setCurrent = g2;
			sleep();
		}
		if((what & 1) != 0){
			int x = 1024;
			while(--x >= write){
				size_3[x] = null;
			}
			int g2 = 0;
			x = 0;

			while(x < write){
				size_3[g2] = size_3[x];
				if(size_3[g2] != null){
					++g2;
				}
				++x;
			}
			write = g2;
			if(write > 0){
				Code(size_3, 0, write - 1);
			}
			x = 1024;
			while(--x >= toUpperCase){
				read_4[x] = null;
			}
			g2 = 0;
			x = 0;
			while(x < toUpperCase){
				read_4[g2] = read_4[x];
				if(read_4[g2] != null){
					++g2;
				}
				++x;
			}
			toUpperCase = g2;
			if(toUpperCase > 0){
				Code(read_4, 0, toUpperCase - 1);
			}
			open_5 = read_4;
			toString = toUpperCase;
			if((connection >> 6 & 1) == 1){
				open_5 = size_3;
				toString = write;
			}
		}
	}

	private static c Code_16(String name)
	{
		// Searches open_5 newest first for an exact label match.
		int i = toString;
		while(--i >= 0){
			if(open_5[i].Code_3.equals(name)){
				return open_5[i];
			}
		}
		return null;
	}

	private static void Code(String text, int x, int y)
	{
		// Non-breaking spaces are drawn as spaces.
		String to = text.replace('\u00a0', ' ');

		int length = to.length();

		int pos = 0;

		int oldColor = Code_17.getColor();

		int style = 0;

		int nextStyle = 0;

		while(pos < length){
			int start = pos;
			// a high byte of 18 marks an icon character, 40 a style switch
			while(pos < length && to.charAt(pos) >> 8 != 18){
				if(to.charAt(pos) >> 8 == 40){
					nextStyle = to.charAt(pos) & 255;
					break;
				}
				++pos;
			}
			if(pos > start){
				Code_17.drawString(to.substring(start, pos), x, y - ((isAlive >> 1) - indexOf) - indexOf + lastIndexOf, 20);
				if(style != 0){
					// The underline sits insert-2 pixels down, and never less than 1.
					int stroke = insert - 2;
					if(stroke <= 0){
						stroke = 1;
					}
					Code_17.drawLine(x, y - ((isAlive >> 1) - indexOf) + stroke, x + Code_9.stringWidth(to.substring(start, pos)), y - ((isAlive >> 1) - indexOf) + stroke);
				}
				x += Code_9.stringWidth(to.substring(start, pos));
			}
			if(pos >= length){
				return;
			}
			if(to.charAt(pos) >> 8 == 40){
				++pos;
				style = nextStyle;
				// Style 1 and style 2 set fixed colours, style 0 restores the colour saved on
				// entry, and any non-zero style underlines the following runs.
				if(style == 1){
					Code_17.setColor(6719658);
				}
				if(style == 2){
					Code_17.setColor(8947848);
				}
				if(style == 0){
					Code_17.setColor(oldColor);
				}
				continue;
			}
			int icon = pos;
			while(pos < length && to.charAt(pos) >> 8 == 18){
				++pos;
			}
			while(icon < pos){
				// The low byte picks a tile, with the low nibble as column and the high nibble as
				// row. With 16-pixel cells, 0x1223 draws the tile at (48, 32).
				Code_17.drawRegion(Code_6[11], (to.charAt(icon) & 255 & 15) * (Code_7[11] >> 4), ((to.charAt(icon) & 255) >> 4) * (Code_7[11] >> 4), Code_7[11] >> 4, Code_7[11] >> 4, 0, x, y - (Code_7[11] >> 4 >> 1), 20);
				++icon;
				x += Code_7[11] >> 4;
			}
		}
	}
}
