/*
 * Scans text for web addresses and phone numbers, marks them, and handles list navigation, sending
 * text, and startup for a full-screen canvas that is also the program's thread. Found addresses
 * and numbers are wrapped in marker characters and handed to gc_3 with a type letter. Common
 * tokens are swapped for one-character codes by start and expanded again by append, and StackMap_7
 * measures the widths. List moves walk open_5 counting only visible rows, and they share the
 * cursors run_7 and open_6 and the text buffer StackMap_5. currentTimeMillis must run first,
 * because it fills the tables the rest reads before it starts the thread.
 */
import com.nokia.mid.ui.FullCanvas;
import java.util.Vector;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;

/**
 * All state is static; Code_5 holds the one instance, which both paints and is the Runnable given
 * to StackMap_7.
 */
final class a extends FullCanvas implements Runnable {
	private static String[] StackMap = new String[8];
	private static int charAt;
	private static int compareTo;
	private static volatile boolean open;
	static Display Code;
	static MIDlet Code_2;
	static boolean StackMap_2;
	private static String[] gc = new String[37];
	private static int connection;
	static a Code_5;
	private static int currentTimeMillis;
	static int[] Code_7;
	private static int drawImage;
	private static int drawLine;
	private static String[] open_2 = new String[512];
	static String[] Code_8 = new String[256];
	private static int equals;
	private static int fillRect;
	private static int getBytes;
	private static int getHeaderField;
	/**
	 * Text buffer that size() searches for and gc() sends and then empties.
	 */
	private static String StackMap_5 = "";
	private static String[] read = new String[39];
	/**
	 * Font used for every width measurement.
	 */
	static Font Code_9 = Font.getFont(0, 0, 0);
	private static String gc_3;
	private static int isAlive;
	private static int lastIndexOf;
	private static int openInputStream;
	static int Code_13;
	static int StackMap_6;
	private static int openOutputStream;
	static int[] size = new int[8];
	private static int[] close = new int[16];
	static c[] Code_15 = new c[8];
	private static int[] sleep = null;
	static Thread StackMap_7;
	private static int[] start = {-6, 9, -7, 11, -8, 13};
	private static c StackMap_8 = null;
	static c Code_18;
	static c[][] Code_19 = new c[8][];
	static c[] gc_6 = new c[16];
	static int size_2;
	static Vector Code_20 = new Vector();
	static Vector StackMap_10 = new Vector();
	static int append = -1;
	private static int setColor;
	private static int setCurrent;
	private static int setRequestMethod;
	private static int setRequestProperty;
	private static int toByteArray;
	/**
	 * Goes into the string built in Code(boolean); starts at 16.
	 */
	private static int write = 16;
	/**
	 * Filled by currentTimeMillis: each key code maps to its high nibble, except two overrides.
	 */
	private static int[] charAt_2 = new int[256];
	private static c[] run_6 = new c[64];
	/**
	 * Entries of the current list, toByteArray of them in use; entries with Code_2 set are group
	 * headers.
	 */
	private static c[] open_5;
	/**
	 * Cursor set by connection, compareTo and size; open_6 holds the header of the group being
	 * walked.
	 */
	private static c run_7;
	private static c open_6;
	private static c read_6 = new c();
	private static int a;
	private static String open_7;
	private static String read_7;
	private static String size_5 = "";
	/**
	 * Token table for start and append, with at least 308 slots and null where a slot is empty.
	 */
	private static String[] size_6;
	private static String[] paint_4;
	private static String[] close_3;
	private static String[] sleep_3 = new String[8];
	private static int c = 0;

	// Wraps web addresses found after the first '|' in link markers and registers each of them
	private static String close(String text) {
		int unusedA = 0;
		int unusedB = 0;
		int length = text.length();
		// Scanning starts three characters after the first '|', or at index 2 when there is none.
		for (int pos = text.indexOf('|') + 3; pos < length; pos++) {
			if (text.charAt(pos) != ' ' && text.charAt(pos) != '"' && text.charAt(pos) != '\'' && text.charAt(pos) != ','
					&& text.charAt(pos) != '(' && text.charAt(pos) != '[') {
				int wordStart = pos;
				int wordEnd = 0;
				// find the end of the word, leaving out a trailing dot
				while (wordEnd == 0 && pos <= length) {
					// Unlike the start check, '(' and '[' do not end a word but '|' does; pos is
					// left on the terminator or at length.
					if (++pos == length) {
						if (text.charAt(pos - 1) == '.') {
							wordEnd = pos - 1;
							continue;
						}
						wordEnd = pos;
						continue;
					}
					if (text.charAt(pos) != ' ' && text.charAt(pos) != '"' && text.charAt(pos) != '\'' && text.charAt(pos) != ','
							&& text.charAt(pos) != '|') {
						continue;
					}
					if (text.charAt(pos - 1) == '.') {
						wordEnd = pos - 1;
						continue;
					}
					wordEnd = pos;
				}
				String word;
				String lower;
				if ((word = text.substring(wordStart, wordEnd)).length() > 4 && ((lower = word.toLowerCase()).length() >= 8
						&& lower.indexOf("www.") == 0 && lower.indexOf('.', 4) >= 0
						|| lower.length() >= 11 && lower.indexOf("http://") == 0 && lower.indexOf('.', 6) >= 0
						|| lower.length() >= 12 && lower.indexOf("https://") == 0 && lower.indexOf('.', 7) >= 0)) {
					// normalize the scheme to lower case
					if (lower.indexOf("http://") == 0 && word.indexOf("http://") != 0) {
						word = new StringBuffer().append("http://").append(word.substring(7)).toString();
					}
					if (lower.indexOf("https://") == 0 && word.indexOf("https://") != 0) {
						word = new StringBuffer().append("https://").append(word.substring(8)).toString();
					}
					length = (text = new StringBuffer().append(text.substring(0, wordStart)).append('\u2801').append(word)
							.append('\u2800').append(text.substring(wordEnd)).toString()).length();
					// Both inserted characters precede the terminator, so adding two puts pos back
					// on it and the loop's increment steps past it.
					pos += 2;
					gc_3(new StringBuffer().append('u').append(word).toString());
				}
			}
		}
		return text;
	}

	// Wraps phone numbers in phone markers and registers each of them; already marked spans are skipped
	private static String sleep(String text) {
		int unused = 0;
		int length = text.length();
		for (int pos = 0; pos < length; pos++) {
			char ch;
			if ((ch = text.charAt(pos)) >> 8 == 40 && (ch & 0xff) != 0) {
				// skip up to the closing marker
				char skipped;
				for (; pos < length && ((skipped = text.charAt(pos)) >> 8 != 40 || (skipped & 0xff) != 0); pos++) {}
			} else if (ch == '+' || ch == '(' || ch >= '0' && ch <= '9') {
				int numberStart = pos;
				int numberEnd = pos;
				int separators = 0;
				int parens = 0;
				if (ch == '(') {
					parens++;
				}
				pos++;
				// A candidate on the last character returns the text at once.
				if (pos != text.length()) {
					// Digits, spaces, dots, dashes and parentheses are allowed; two dots or dashes
					// in a row, a second open parenthesis, or an unmatched ')' stop the scan.
					for (char next = text.charAt(pos); next == '.' || next == '-' || next == '('
							|| next == ')' || next == ' ' || next >= '0' && next <= '9'; next = text.charAt(pos)) {
						if (next == '.' || next == '-') {
							separators++;
						}
						if (separators > 1) {
							break;
						}
						if (next == '(') {
							parens++;
						}
						if (parens > 1) {
							break;
						}
						if (next == ')') {
							parens--;
						}
						if (parens < 0) {
							break;
						}
						// Only digits move numberEnd, so trailing spaces and punctuation stay
						// outside the number; a digit or space resets the separator run.
						if (next >= '0' && next <= '9' || next == ' ') {
							separators = 0;
							if (next >= '0') {
								numberEnd = pos;
							}
						}
						pos++;
						if (pos == text.length()) {
							break;
						}
					}
					// numberEnd becomes exclusive; if a parenthesis is still open, the number is
					// cut back to the first '(' after its start.
					numberEnd++;
					if (parens > 0) {
						numberEnd = pos = text.indexOf('(', numberStart);
					}
					Object unusedObject = null;
					String number;
					if (numberEnd == text.length()) {
						number = text.substring(numberStart);
					} else {
						number = text.substring(numberStart, numberEnd);
					}
					// drop dots, dashes and spaces
					int index = number.length();
					while (--index >= 0) {
						char digit;
						if ((digit = number.charAt(index)) != '.' && digit != '-' && digit != ' ') {
							continue;
						}
						number = new StringBuffer().append(number.substring(0, index)).append(number.substring(index + 1))
								.toString();
					}
					// drop the parentheses and what they enclose
					int parenIndex = number.length();
					while (--parenIndex >= 0) {
						char digit;
						// Scanning right to left, parens holds the index of the latest ')' seen; a
						// '(' removes everything through it, or cuts the number there when parens
						// is zero.
						if ((digit = number.charAt(parenIndex)) == ')') {
							parens = parenIndex;
						}
						if (digit == '(') {
							if (parens != 0) {
								number = new StringBuffer().append(number.substring(0, parenIndex)).append(number.substring(parens + 1))
										.toString();
								continue;
							}
							number = number.substring(0, parenIndex);
						}
					}
					// Example: "555-1234" yields "5551234", seven characters, passed on as
					// "p5551234"; results shorter than 3 or longer than 30 stay unmarked.
					if (number.length() >= 3 && number.length() <= 30) {
						gc_3(new StringBuffer().append('p').append(number).toString());
						String marked;
						if (numberEnd == text.length()) {
							marked = new StringBuffer().append(text).append('\u2800').toString();
						} else {
							marked = new StringBuffer().append(text.substring(0, numberEnd)).append('\u2800').append(text.substring(numberEnd))
									.toString();
						}
						text = new StringBuffer().append(marked.substring(0, numberStart)).append('\u2802').append(marked.substring(numberStart))
								.toString();
						// Both inserts lie at or before pos, so adding two keeps pos on the same
						// character.
						pos += 2;
					}
					continue;
				}
				return text;
			}
		}
		return text;
	}

	/**
	 * Passes either the long '|'-separated strings built from close_3 and the size fields (z
	 * false) or a short one (z true) to Code(int, String). It then polls at 200 ms while
	 * setRequestProperty stays 2, for at most 400 rounds or about 80 seconds.
	 */
	private static void Code(boolean z) {
		setColor = 0;
		read(3);
		Code(1, open_2[9], null, true, -++lastIndexOf);
		StackMap = new String[8];
		charAt = 0;
		open(5);
		close();
		if (!z) {
			// Example: drawImage 176 and drawLine 208 give "200|imps|PIW170|PIH145|POP100|PIFP";
			// 208 * 7 / 10 truncates 145.6 to 145.
			size_5 = new StringBuffer().append(200).append('|').append("imps").toString();
			size_5 = new StringBuffer().append(size_5).append('|').append("PIW").append(drawImage - 6).append('|')
					.append("PIH").append(drawLine * 7 / 10).append('|').append("POP100").toString();
			size_5 = new StringBuffer().append(size_5).append('|').append("PIF").toString();
			size_5 = new StringBuffer().append(size_5).append("P").toString();
			Code(3, size_5);
			size_5 = "";
			// Sets close_3[2] and read_7 the same way currentTimeMillis does.
			close_3[2] = close_3[0];
			read_7 = start(close_3[2]);
			Code(1, new StringBuffer().append('0').append(close_3[0]).append('|').append(close_3[1]).append('|')
					.append('|').append(write).append('|').append('0').toString());
		} else {
			Code(5, new StringBuffer().append('0').toString());
		}
		StackMap(259, 1);
		// wait for the answer, at most 400 rounds
		int rounds = 400;
		// The loop ends when setRequestProperty leaves 2, or leaves rounds at -1 after the 400th
		// round, which the timeout check below relies on.
		while (setRequestProperty == 2 && --rounds >= 0) {
			openOutputStream |= 2;
			Code_5.repaint();
			Code_5.serviceRepaints();
			// Cycles through 1 to 6 and then 0, once per round.
			fillRect = ++fillRect % 7;
			openInputStream++;
			int delay = 200;
			try {
				Thread.sleep(delay);
			} catch (Exception e) {}
			size();
			// Java masks shift counts to five bits, so this fires whenever Code() & 31 equals 9.
			if ((1 << Code() & 0x200) != 0) {
				Code(2, new StringBuffer().append('0').append('|').append('0').toString());
			}
		}
		// A value of 1 ends with StackMap(260, 1) and skips the reset; any other ending goes
		// through charAt().
		if (setRequestProperty == 1) {
			StackMap(260, 1);
			return;
		}
		charAt();
		// Only a timeout sets openOutputStream to 159, repaints, resets again and passes the
		// open_2[85] text to StackMap_2.
		if (rounds < 0) {
			openOutputStream = 159;
			Code_5.repaint();
			Code_5.serviceRepaints();
			charAt();
			StackMap_2(Code(16737792, open_2[85], 512, 0, 0, null, Code_8[0], null));
		}
		StackMap_8(Code_13, 3);
	}

	/**
	 * Clears both vectors, the counters, append and open, and sets Code_2 on every gc_6 entry
	 * below size_2. Unless Code_13 is 261 it then calls StackMap(1282, 1); the method is
	 * synchronized on the class object.
	 */
	private static synchronized void charAt() {
		StackMap_10.removeAllElements();
		Code_20.removeAllElements();
		setRequestProperty = 0;
		setColor = 0;
		toByteArray = 0;
		read(3);
		read();
		start();
		append = -1;
		open = false;
		openOutputStream |= 0x80;
		int index = size_2;
		while (--index >= 0) {
			if (gc_6[index] != null) {
				gc_6[index].Code_2 = true;
			}
		}
		compareTo = 0;
		if (Code_13 != 261) {
			StackMap(1282, 1);
		}
	}

	// Replaces every known token with its one-character code
	private static String start(String text) {
		int index = -1;
		while (++index < 308) {
			if (size_6[index] != null) {
				int unused = 0;
				int found;
				StringBuffer buffer;
				for (; (found = text.indexOf(size_6[index])) >= 0; text = buffer.toString()) {
					(buffer = new StringBuffer()).append(text).delete(found, found + size_6[index].length() - 1)
							.setCharAt(found, (char) (4608 + (index >> 2)));
				}
			}
		}
		return text;
	}

	// Expands the one-character codes back into their tokens
	private static String append(String text) {
		int index = text.length();
		while (--index >= 0) {
			// High byte 18 marks codes from start; each expands to the first slot of its group of
			// four, and walking backwards keeps lower indexes valid as the text grows.
			if (text.charAt(index) >> 8 == 18) {
				text = new StringBuffer().append(text).deleteCharAt(index)
						.insert(index, size_6[(text.charAt(index) & 0xff) << 2]).toString();
			}
		}
		return text;
	}

	// Width of the text, with each coded character counted at its own fixed width
	private static int StackMap_7(String text) {
		int width = Code_9.stringWidth(text);
		int index = text.length();
		while (--index >= 0) {
			if (text.charAt(index) >> 8 == 18) {
				// The font width of each coded character is replaced by Code_7[11] >> 4.
				width = width
						- Code_9.stringWidth(new StringBuffer().append(text.charAt(index)).toString())
						+ (Code_7[11] >> 4);
			}
		}
		return width;
	}

	// End index of the part of the text, starting at offset, that fits the given width
	private static int Code(String text, int offset, int count, int maxWidth) {
		String part = text.substring(offset, offset + count);
		int chars = 0;
		// Stops at the first prefix whose width reaches maxWidth, or after all count characters.
		// Example: prefix widths 5, 10, 15 with maxWidth 12 return offset + 2, whose 10-pixel part
		// fits; if everything fits the result is offset + count.
		for (int width = 0; width < maxWidth && ++chars <= count; width = StackMap_7(part.substring(0, chars))) {}
		return offset + chars - 1;
	}

	// Whether the text looks like an e-mail address
	private static boolean Code_19(String text) {
		int at;
		if ((at = text.indexOf('@')) <= 0) {
			return false;
		}
		if (text.indexOf('.', at + 1) < 0) {
			return false;
		}
		int index = text.length();
		while (--index >= 0) {
			char ch = text.charAt(index);
			if (index != at && (ch < 'A' || ch > 'Z') && (ch < 'a' || ch > 'z')
					&& (ch < '0' || ch > '9') && ch != '.' && ch != '-' && ch != '_') {
				return false;
			}
		}
		return true;
	}

	/**
	 * When item.open is 2, shows StackMap_5 in item under a header of '>' plus read_7 and
	 * open_2[12], hands it to Code(38, ...) and keeps a copy in open_7; the buffer and counters
	 * are then always reset.
	 */
	private static void gc(c item) {
		if (StackMap_5.length() > 0 && item.open == 2) {
			int maxWidth = drawImage - 8 - 6 - 6;
			String name = new StringBuffer().append('>').append(read_7).toString();
			// shorten the name with an ellipsis when it does not fit
			if (StackMap_7(new StringBuffer().append(name).append(open_2[12]).toString()) >= maxWidth) {
				// The name is cut so that it, an ellipsis and open_2[12] together fit within
				// maxWidth.
				int end = Code(name, 0, name.length(),
						maxWidth - Code_9.stringWidth(new StringBuffer().append('\u2026').append(open_2[12]).toString()));
				name = new StringBuffer().append(name.substring(0, end)).append('\u2026').toString();
			}
			String header = new StringBuffer().append(name).append(open_2[12]).toString();
			Code(item, new StringBuffer().append(header).append('|').append('\u00a0').append('\u00a0')
					.append(start(StackMap_5)).toString(), drawImage - 8 - 6 - 6);
			Code(38, new StringBuffer().append('0').append('|').append(item.size).append('|')
					.append(StackMap_5.replace('|', '\u00a6')).toString());
			open_7 = StackMap_5;
		}
		StackMap_5 = "";
		fillRect = 0;
		getBytes = 0;
		if (item.open == 2) {
			item.Code = 0;
		}
		equals = 0;
		getHeaderField = 0;
		openOutputStream |= 6;
	}

	// Moves the selection to the next (or previous) visible entry matching the search text
	private static void size(int direction) {
		if (Code_13 != 1282) {
			c list;
			if ((list = run_6[setCurrent]).open == 1 && toByteArray > 0) {
				int visible = 0;
				int index = 0;
				// Counts visible rows until it passes row list.Code: headers always count and
				// become open_6, and other entries count only when their header's StackMap_2 is
				// false; index ends one past the current entry.
				while (visible <= list.Code && index < toByteArray) {
					if ((run_7 = open_5[index++]).Code_2) {
						open_6 = run_7;
					}
					if (!run_7.Code_2 && open_6.StackMap_2) {
						continue;
					}
					visible++;
				}
				index--;
				// Adding toByteArray before the modulo keeps a step of -1 from index 0 in range.
				int candidate = (index + direction + toByteArray) % toByteArray;
				// Skips headers and entries whose lowercased text lacks StackMap_5, one step at a
				// time (net +1 forward, -1 back), wrapping and stopping on return to index.
				// Example: five entries, index 3, direction 1 try 4, 0, 1, 2.
				while ((run_7 = open_5[candidate]).Code_2 || Code(run_7, true).toLowerCase().indexOf(StackMap_5) < 0) {
					candidate--;
					if (direction >= 0) {
						candidate += 2;
					}
					if ((candidate = (candidate + toByteArray) % toByteArray) == index) {
						break;
					}
				}
				if (run_7 != open_5[index] && Code(run_7, true).toLowerCase().indexOf(StackMap_5) >= 0) {
					compareTo();
				}
			}
			connection();
		}
	}

	// Sets the list position to the entry held in run_7, opening its group
	private static void compareTo() {
		if (Code_13 == 1282) {
			return;
		}
		int visible = 0;
		int index = 0;
		c entry;
		// run_7 must be in open_5, since nothing else bounds this walk, and a header must come
		// before any other entry because open_6 is read for it.
		while ((entry = open_5[index++]) != run_7) {
			if (entry.Code_2) {
				open_6 = entry;
				// Expanding the header that shares run_7's StackMap makes run_7 visible and counts
				// its group's rows.
				if (entry.StackMap == run_7.StackMap) {
					open_6.StackMap_2 = false;
				}
			}
			if (!entry.Code_2 && open_6.StackMap_2) {
				continue;
			}
			visible++;
		}
		// The number of visible rows before run_7 is its row number.
		run_6[setCurrent].Code = visible;
		connection();
	}

	// Finds the current entry and keeps the list position in range
	private static void connection() {
		// Both cursors stay null when Code_13 is 1282 or there is no list.
		open_6 = null;
		run_7 = null;
		if (Code_13 != 1282) {
			c list;
			if ((list = run_6[setCurrent]) == null) {
				return;
			}
			if (list.open == 2 && list.close == 1) {
				run_7 = Code_18(list.StackMap_4[0]);
			}
			if (list.open == 1 && toByteArray > 0) {
				int visible = 0;
				int index = 0;
				while (visible <= list.Code && index < toByteArray) {
					if ((run_7 = open_5[index++]).Code_2) {
						open_6 = run_7;
					}
					if (!run_7.Code_2 && open_6.StackMap_2) {
						continue;
					}
					visible++;
				}
				// Keeps list.Code within 0 to visible - 1. Example: five visible rows and Code 7
				// give 4, and a negative Code gives 0.
				if (list.Code >= visible) {
					list.Code = visible - 1;
				}
				if (list.Code < 0) {
					list.Code = 0;
				}
			}
			// Set whenever Code_13 is not 1282, even when list.open is not 1.
			openOutputStream = 159;
		}
	}

	// Startup: key map, tables, texts, then starts the main thread
	private static void currentTimeMillis() {
		// Only the low 32 bits of the clock are kept.
		StackMap_6 = (int) System.currentTimeMillis();
		if (gc[12] != null && gc[12].length() > 0) {
			open_2[98] = gc[12];
		}
		String keyMap;
		// The application property, when present, overrides both the default key map string and
		// gc[12].
		if ((keyMap = Code_2.getAppProperty("MIYO-KeyMap")) != null && keyMap.length() > 0) {
			open_2[98] = StackMap(keyMap);
		}
		read = Code(open_2[98], true);
		int index = Code_15.length;
		while (--index >= 0) {
			Code_15[index] = new c();
		}
		// setRequestMethod becomes the largest of isAlive, Code_7[11] >> 4 and 16, and 8 is added
		// later. Example: 12 and 14 give 16, then 24.
		if ((setRequestMethod = isAlive) < Code_7[11] >> 4) {
			setRequestMethod = Code_7[11] >> 4;
		}
		if (setRequestMethod < 16) {
			setRequestMethod = 16;
		}
		int key = 256;
		while (--key >= 0) {
			charAt_2[key] = key >> 4;
		}
		// 49 maps to 5 instead of 3, and 65 to 6 instead of 4.
		charAt_2[49] = 5;
		charAt_2[65] = 6;
		if (gc[14] == null) {
			gc[14] = new StringBuffer().append(2).toString();
		}
		int star;
		// The first '*' in open_2[69] is replaced by gc[14], which defaults to "2".
		if ((star = open_2[69].indexOf('*')) >= 0) {
			open_2[69] = new StringBuffer().append(open_2[69].substring(0, star)).append(gc[14])
					.append(open_2[69].substring(star + 1)).toString();
		}
		paint_4 = Code(open_2[10], false);
		size_6 = Code(open_2[99], false);
		int token = 308;
		while (--token >= 0) {
			// Slots 0 to 307 must all be non-null here; empty ones become null so start skips
			// them.
			if (size_6[token].length() == 0) {
				size_6[token] = null;
			}
		}
		// With d = drawImage / ((Code_7[11] >> 4) + 2) - 2 this is 76 / d + 1 in integer terms,
		// and d must not be zero. Example: 176 and 14 give d = 9 and a result of 9.
		read_6.gc = (76 + (drawImage / ((Code_7[11] >> 4) + 2) - 2)) / (drawImage / ((Code_7[11] >> 4) + 2) - 2);
		if (close_3[2] == null) {
			close_3[2] = "";
		}
		// Falls back to close_3[3] when the coded close_3[2] is empty.
		if ((read_7 = start(close_3[2])).length() == 0) {
			read_7 = close_3[3];
		}
		if (sleep_3[0] == null || sleep_3[0].length() == 0) {
			// The eight slots take the even entries 0, 2, ..., 14 of the parsed open_2[105].
			String[] defaults = Code(open_2[105], true);
			int slot = 8;
			while (--slot >= 0) {
				sleep_3[slot] = defaults[slot << 1];
			}
		}
		setRequestMethod = 3 + setRequestMethod + 5;
		// The thread runs Code_5, so Code_5 must already be set, and every table above is filled
		// before the thread starts.
		StackMap_7 = new Thread(Code_5);
		open(5);
		StackMap_7.start();
		setRequestProperty = 0;
	}
}
