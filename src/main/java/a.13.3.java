/*
 * Turns key presses into changes of screen state for a full-screen canvas whose state is held
 * entirely in static fields. paint(int) treats its argument as a bit position and chooses its
 * branch from Code_13: state 1282 checks the two strings in close_3 before accepting them, while
 * state 260 moves a selection through run_6, through the open_5 entries or through a text-entry
 * grid, depending on equals. StackMap_8 prepares a state by resetting the edit fields, choosing
 * the texts in gc_3 and run_3, and for 1282 filling slot read_4 with a fresh list of c entries.
 * Both methods record their results as bit flags in openOutputStream, and Code_20 puts the shared
 * fields back to their starting values.
 */
import com.nokia.mid.ui.FullCanvas;
import java.util.Vector;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * All fields are static, so every method below reads and writes one shared set of state, whichever
 * instance is involved.
 */
final class a extends FullCanvas implements Runnable {
	private static String[] StackMap = new String[8];
	private static int charAt;
	private static int compareTo;
	private static volatile boolean open;
	static Display Code;
	static MIDlet Code_2;
	static boolean Code_3;
	static boolean StackMap_2;
	static Thread Code_4;
	private static String[] gc = new String[37];
	private static int connection;
	static a Code_5;
	static Image[] StackMap_3;
	static int[] Code_7;
	static int[] StackMap_4;
	static int[] gc_2;
	static int[] run;
	private static int drawImage;
	private static int drawLine;
	private static String[] run_2;
	/**
	 * open_2 and Code_8 are text tables read at fixed indexes such as open_2[82] or Code_8[0].
	 */
	private static String[] open_2 = new String[512];
	static String[] Code_8 = new String[256];
	private static int equals;
	private static int fillRect;
	private static int getBytes;
	private static int getCurrent;
	private static int getDefaultFont;
	private static int getDisplay;
	private static int getHeaderField;
	private static String StackMap_5 = "";
	private static String[] read = new String[39];
	private static String gc_3;
	private static String run_3;
	private static int lastIndexOf;
	private static int length;
	static int Code_13;
	private static int openOutputStream;
	static int[] size = new int[8];
	private static int[] paint = new int[16];
	private static int[] close = new int[16];
	private static int[] sleep = null;
	private static int[] start = {-6, 9, -7, 11, -8, 13};
	private static c StackMap_8 = null;
	static c Code_18;
	static c[][] Code_19 = new c[8][];
	static c[] StackMap_9 = new c[8];
	static int read_4;
	static int close_2;
	static Vector Code_20 = new Vector<>();
	static int append = -1;
	private static int setColor;
	private static int setCurrent;
	private static int setRequestMethod;
	private static int setRequestProperty;
	private static int stringWidth;
	private static int substring;
	private static int toByteArray;
	private static int[] append_2 = new int[256];
	private static int write = 16;
	private static int[] charAt_2 = new int[256];
	private static int[] compareTo_2 = new int[256];
	private static int[] connection_2 = new int[256];
	/**
	 * run_6 holds up to 64 entries; setCurrent is the selected index and setColor is the count in
	 * use.
	 */
	private static c[] run_6 = new c[64];
	private static c gc_7 = new c();
	private static c[] open_5;
	/**
	 * open_5 is set to one of read_5 or size_3, and paint tells them apart by identity, choosing
	 * append_2 or compareTo_2 as the matching counter array.
	 */
	private static c[] read_5 = new c[1024];
	private static c[] size_3 = new c[1024];
	private static c run_7;
	private static c open_6;
	private static c read_6 = new c();
	private static int a;
	private static String open_7;
	private static String read_7;
	private static String size_5 = "";
	private static String[] size_6;
	private static String[] close_3;
	private static int c = 0;
	private static boolean close_5;

	private static void paint(int key) {
		// Cleared on every call, before any branch runs, so each key press starts with gc_7.Code_2
		// false.
		gc_7.Code_2 = false;
		if (Code_13 == 1282) {
			// Every test of the form (1 << key & mask) checks a single key position, because the
			// shift binds tighter than &: 0x200 matches key 9, 0xc00 matches keys 10 and 11.
			if ((1 << key & 0x200) != 0) {
				if (close_3[3] == null || close_3[1] == null
						|| close_3[3].length() == 0 || close_3[1].length() == 0) {
					return;
				}
				// The string in close_3[3] is rejected if Code_19 returns false, if its first '@'
				// sits past index 64, or if 63 or more characters follow that '@'. For example,
				// "ab@cd" has '@' at 2 and a tail of 5 - 2 = 3, so it passes both length checks.
				if (!Code_19(close_3[3]) || close_3[3].indexOf('@') > 64
						|| close_3[3].length() - close_3[3].indexOf('@') > 63) {
					StackMap_2(Code(0xFF6600, open_2[82], 512, 0, 0, null,
							Code_8[0], null));
				} else {
					// Code() is called over and over until it returns a negative value.
					while (Code() >= 0)
						;
					// The confirmation dialog is shown only when close_3[3] differs from
					// close_3[0]; if they are equal, short-circuit evaluation skips the dialog.
					if (close_3[3].equals(close_3[0])
							|| StackMap_2(Code(-0xFF6600, open_2[54] + '|'
									+ gc[6], 514, 0, 0,
									Code_8[6], Code_8[7], null)) > 0) {
						close_3[0] = close_3[3];
						start();
						Code(false);
					} else {
						StackMap_2(Code(0xFF6600, open_2[84], 512, 0,
								0, null, Code_8[0], null));
					}
				}
			}
			if ((1 << key & 0xc00) != 0) {
				run(0);
				return;
			}
		} else if (Code_13 == 0x104) {
			c currentItem = run_6[setCurrent];
			connection();
			if (equals == 0) {
				if ((1 << key & 4) != 0) {
					if (setCurrent > 0) {
						--setCurrent;
						StackMap(Code_13, 3);
					} else if (setCurrent == 0 && open_6 != null) {
						if (run_7 != open_6) {
							run_7 = open_6;
							compareTo();
						} else {
							run_7.StackMap_2 = true;
						}
					}

					// 159 sets bits 1, 2, 4, 8, 16 and 128 at once, which covers every single flag
					// that other branches OR in.
					openOutputStream = 159;
				}

				if ((1 << key & 32) != 0) {
					if (setCurrent < setColor - 1) {
						++setCurrent;
					}

					StackMap(Code_13, 3);
					openOutputStream = 159;
				}

				if (currentItem.open == 1 && run_7 != null) {
					int count = 0;
					int index = 0;

					// count ends up as the number of visible entries. After an entry with both
					// Code_2 and StackMap_2 set, the entries that follow are skipped up to the
					// next one with Code_2. open_6 is left holding the last entry counted.
					while (index < toByteArray) {
						++count;
						open_6 = open_5[index++];
						if (open_6.Code_2 && open_6.StackMap_2) {
							while (index < toByteArray
									&& !open_5[index].Code_2) {
								++index;
							}
						}
					}

					if ((1 << key & 2) != 0) {
						currentItem.Code--;
					}

					if ((1 << key & 64) != 0) {
						currentItem.Code++;
					}

					// This wraps the index into 0..count-1. With count 5, a value of -1 becomes 4
					// and a value of 5 becomes 0; if the value is below -count, the remainder is
					// still negative, and the next line adds count once more.
					currentItem.Code = (currentItem.Code + count) % count;
					if (currentItem.Code < 0) {
						currentItem.Code += count;
					}

					if ((1 << key & 134_217_728) != 0) {
						currentItem.Code -= currentItem.run;
						if (currentItem.Code < 0) {
							currentItem.Code = 0;
						}

					}

					if ((1 << key & 268_435_456) != 0) {
						currentItem.Code += currentItem.run;
						if (currentItem.Code >= count) {
							currentItem.Code = count - 1;
						}
					}

					if ((1 << key & 131_072) != 0 && !run_7.Code_2) {
						Code('Q');
					}

					// Keys 18 to 26 start text entry: equals becomes 1, input is limited to 400
					// characters by getHeaderField, and the key itself is passed on to gc_2.
					if (key > 17 && key <= 26) {
						equals = 1;
						StackMap_5 = "";
						getHeaderField = 400;
						getCurrent = 0;
						getDefaultFont = 0;
						substring = 0;
						stringWidth = 0;
						fillRect = 0;
						getBytes = 0;
						getDisplay = 0;
						StackMap(Code_13, 3);
						gc_2(key);
						openOutputStream |= 4;
					}

					if ((1 << key & 768) != 0) {
						if (run_7.Code_2) {
							// The flag on run_7 is toggled only when the counter that belongs to
							// the active array is positive at index run_7.StackMap.
							if (open_5 == size_3 && compareTo_2[run_7.StackMap] > 0
									|| open_5 == read_5 && append_2[run_7.StackMap] > 0) {
								run_7.StackMap_2 = !run_7.StackMap_2;
							}
						} else if (run_7.Code >> 4 != 0
								&& !run_7.StackMap_2 && run_7.Code_3.length() > 0) {
							int slot = setColor;

							// The search runs from the last used slot down to 0 for an entry with
							// open 2, close 1 and a first StackMap_4 string equal to run_7.Code_3;
							// slot is -1 when no entry matches.
							while (--slot >= 0 && (run_6[slot].open != 2
									|| run_6[slot].close != 1
									|| !run_7.Code_3.equals(run_6[slot].StackMap_4[0]))) {
								;
							}

							if (slot < 0 && write == 0) {
								StackMap_2(Code(0xFF6600,
										Code_8[20] + '|' + open_2[245], 512, 0, 0,
										null, Code_8[0], null));
							} else {
								// -++lastIndexOf first increments the counter and then negates it,
								// so the first call passes -1 and the next passes -2.
								Code(2, null, new String[]{run_7.Code_3,
										run_7.StackMap_3}, true,
										-++lastIndexOf);
							}
						}
					}

					close_5 = true;
					openOutputStream |= 2;
				}

				if (currentItem.open == 2) {
					// Moves the window forward by one while keeping Code + run <= gc. For example,
					// with gc 10, run 4 and Code 6, Code becomes 7 and is clamped back to 6.
					if ((1 << key & 2) != 0 && currentItem.gc >= currentItem.run) {
						++currentItem.Code;
						if (currentItem.Code + currentItem.run > currentItem.gc) {
							currentItem.Code = currentItem.gc
									- currentItem.run;
						}

						openOutputStream = 159;
					}

					if ((1 << key & 64) != 0) {
						--currentItem.Code;
						if (currentItem.Code < 0) {
							currentItem.Code = 0;
						}

						openOutputStream = 159;
					}

					if ((1 << key & 268_435_456) != 0 && currentItem.gc >= currentItem.run) {
						currentItem.Code += currentItem.run;
						if (currentItem.Code + currentItem.run > currentItem.gc) {
							currentItem.Code = currentItem.gc
									- currentItem.run;
						}

						openOutputStream = 159;
					}

					if ((1 << key & 134_217_728) != 0) {
						currentItem.Code -= currentItem.run;
						if (currentItem.Code < 0) {
							currentItem.Code = 0;
						}

						openOutputStream = 159;
					}

					if (key >= 17 && key <= 26 || (1 << key & 768) != 0) {
						if (charAt > 0 && (1 << key & 512) != 0) {
							compareTo = 1;
							run(56);
						} else {
							compareTo = 0;
							equals = 1;
							StackMap_5 = "";
							getHeaderField = 400;
							getCurrent = 0;
							getDefaultFont = 0;
							substring = 0;
							stringWidth = 0;
							fillRect = 0;
							getBytes = 0;
							getDisplay = 0;

							// Keys 8 and 9 start entry without passing a character, so gc_2
							// receives -1 in their place.
							if ((1 << key & 768) != 0) {
								key = -1;
							}

							gc_2(key);
							StackMap(Code_13, 3);
							openOutputStream |= 4;
						}
					}
				}

				if ((1 << key & 3072) != 0) {
					compareTo = 0;
					run(currentItem.open);
				}
			}

			if (equals == -1) {
				if ((1 << key & 2) != 0) {
					// The step is drawImage / ((Code_7[11] >> 4) + 2) - 2, and the division
					// happens before the subtraction. With drawImage 120 and Code_7[11] 16, the
					// step is 120 / 3 - 2 = 38. That value is also the row width used just below.
					read_6.Code -= drawImage
							/ ((Code_7[11] >> 4) + 2) - 2;
				}

				if ((1 << key & 64) != 0) {
					read_6.Code += drawImage
							/ ((Code_7[11] >> 4) + 2) - 2;
				}

				if ((1 << key & 4) != 0) {
					--read_6.Code;
				}

				if ((1 << key & 32) != 0) {
					++read_6.Code;
				}

				if (read_6.Code < 0) {
					read_6.Code = 0;
				}

				if (read_6.Code >= 77) {
					read_6.Code = 76;
				}

				// Keeps the row of read_6.Code inside the visible rows StackMap .. StackMap + run
				// - 1. With width 38, Code 76 is row 2; if run is 2 and StackMap is 0, StackMap
				// becomes 2 - 2 + 1 = 1.
				if (read_6.StackMap > read_6.Code
						/ (drawImage / ((Code_7[11] >> 4) + 2) - 2)) {
					read_6.StackMap = read_6.Code
							/ (drawImage / ((Code_7[11] >> 4) + 2) - 2);
				}

				if (read_6.StackMap + read_6.run - 1
						< read_6.Code / (drawImage
								/ ((Code_7[11] >> 4) + 2) - 2)) {
					read_6.StackMap = read_6.Code
							/ (drawImage / ((Code_7[11] >> 4) + 2) - 2)
							- read_6.run + 1;
				}

				if ((1 << key & 2816) != 0) {
					if ((1 << key & 2048) == 0 && StackMap_5.length() < getHeaderField) {
						// The index is (76 - Code) << 2, because subtraction binds tighter than
						// the shift: Code 76 gives 0 and Code 75 gives 4. The text is inserted at
						// getBytes, and getBytes then moves past it.
						StackMap_5 = new StringBuffer()
								.append(StackMap_5)
								.insert(getBytes,
										size_6[76
												- read_6.Code << 2])
								.toString();
						getBytes += size_6[76 - read_6.Code << 2]
								.length();
					}

					equals = 1;
					StackMap(Code_13, 3);
					openOutputStream |= 2;
				}
			}
		}
	}

	private static int StackMap_8(int state, int mode) {
		if (state == 256 || state == 257) {
			gc_3 = Code_8[1];
			openOutputStream |= 128;
		}

		// Mode 3 leaves the slots alone. Any other mode calls Code_2 on every occupied StackMap_9
		// slot, from 7 down to 0.
		if (state == 259 && mode != 3) {
			length = 65280;
			setRequestProperty = 2;
			fillRect = 0;

			int slot = 8;
			while (--slot >= 0) {
				if (StackMap_9[slot] != null) {
					Code_2(slot);
				}
			}

			gc_3 = Code_8[8];
			openOutputStream |= 128;
		}

		if (state == 261) {
			run_2 = Code(open_2[15], drawImage);
		}

		if (state == 1282 && equals == 0) {
			run_3 = Code_8[13];
			openOutputStream |= 128;
			// Mode 3 keeps the existing list only if slot read_4 already has one; otherwise the
			// list is rebuilt as if mode were 0.
			if (mode == 3 && Code_19[read_4] == null) {
				mode = 0;
			}

			if (mode != 3) {
				StackMap_5 = "";
				getHeaderField = 0;
				getCurrent = 0;
				getDefaultFont = 0;
				substring = 0;
				stringWidth = 0;
				fillRect = 0;
				getBytes = 0;
				equals = 0;
				getDisplay = 0;
				if (read_4 >= 0) {
					Code_2(read_4);
				}

				read_4 = Code(-1, 1, StackMap_4[6] + 4,
						drawLine - StackMap_4[6] - 4);
				// Each block below adds one entry only while the slot holds fewer than 31. read is
				// increased after it is used as the index.
				if (StackMap_9[read_4].read < 31) {
					Code_19[read_4][StackMap_9[read_4].read++] = Code_18 = new c();
					Code_18.Code = 3;
					Code_18.Code_3 = open_2[0];
					Code_18.Code_4 = Code(gc[7], true);
					Code_18.size = 0;
					Code_18.Code_5 = null;
					Code_18.StackMap = -1;
					Code_18.run = -1;
					Code_18.open = -1;
					Code_18.Code_2 = true;
				}

				if (StackMap_9[read_4].read < 31) {
					Code_19[read_4][StackMap_9[read_4].read++] = Code_18 = new c();
					Code_18.Code = 0;
					Code_18.Code_3 = open_2[1];
					Code_18.StackMap_3 = close_3[3];
					Code_18.run = 128;
					Code_18.Code_2 = true;
				}

				if (StackMap_9[read_4].read < 31) {
					Code_19[read_4][StackMap_9[read_4].read++] = Code_18 = new c();
					Code_18.Code = 2;
					Code_18.Code_3 = open_2[2];
					Code_18.StackMap_3 = close_3[1];
					Code_18.run = 128;
					Code_18.Code_2 = true;
				}

				if (StackMap_9[read_4].read < 31) {
					Code_19[read_4][StackMap_9[read_4].read++] = Code_18 = new c();
					Code_18.Code = 3;
					Code_18.Code_3 = open_2[4];
					Code_18.Code_4 = Code(open_2[8], true);
					Code_18
							.size = charAt_2[write];
					Code_18.Code_5 = null;
					Code_18.StackMap = 4;
					Code_18.run = 16;
					Code_18.open = 16;
					Code_18.Code_2 = true;
				}

				if (StackMap_9[read_4].read < 31) {
					Code_19[read_4][StackMap_9[read_4].read++] = Code_18 = new c();
					Code_18.Code = 4;
					Code_18.Code_3 = open_2[5];
					Code_18
							.size = a & 1;
					Code_18.StackMap_3 = null;
					Code_18.Code_2 = true;
				}

				if (StackMap_9[read_4].read < 31) {
					Code_19[read_4][StackMap_9[read_4].read++] = Code_18 = new c();
					Code_18.Code = 4;
					Code_18.Code_3 = open_2[6];
					Code_18
							.size = (a & 2) >> 1;
					Code_18.StackMap_3 = null;
					Code_18.Code_2 = true;
				}

				if (StackMap_9[read_4].read < 31) {
					Code_19[read_4][StackMap_9[read_4].read++] = Code_18 = new c();
					Code_18.Code = 4;
					Code_18.Code_3 = open_2[7];
					Code_18
							.size = (a & 4) >> 2;
					Code_18.StackMap_3 = null;
					Code_18.Code_2 = true;
				}

				StackMap(read_4);
			}

			if (close_3[3] != null && close_3[3].length() > 0
					&& close_3[1] != null && close_3[1].length() > 0) {
				gc_3 = open_2[33];
				openOutputStream |= 128;
			}
		}

		if (state == 260 && setColor > 0) {
			connection();
			sleep();
			int open = run_6[setCurrent].open;
			if (equals == 0) {
				run_3 = Code_8[13];
				openOutputStream |= 128;
			}

			if (equals != 0) {
				if (equals == -1) {
					run_3 = Code_8[4];
					openOutputStream |= 128;
					gc_3 = Code_8[0];
					openOutputStream |= 128;
				} else if (StackMap_5.length() > 0 && open != 1) {
					gc_3 = open_2[35];
					openOutputStream |= 128;
				} else {
					gc_3 = Code_8[4];
					openOutputStream |= 128;
				}
			} else {
				close_5 = open == 2 || open == 1;
			}
		}

		// This assignment replaces every flag set earlier in the method. The state is returned
		// unchanged.
		openOutputStream = 159;
		return state;
	}

	private static void close(int action) {
		// Action 0 sets close_2 before calling charAt(). Actions 1 and 2 both call start(). Any
		// other value does nothing.
		if (action == 0) {
			close_2 = 1;
			charAt();
		}

		if (action == 1) {
			start();
		}

		if (action == 2) {
			start();
		}

	}

	/**
	 * Allocates new arrays for run_6, size_3, read_5, compareTo_2 and connection_2, and sets
	 * open_5, open_6 and run_7 to null. append_2 and charAt_2 keep their contents, and write goes
	 * back to 16.
	 */
	static void Code_20() {
		a = 0;
		setRequestMethod = 0;
		equals = 0;
		setRequestProperty = 0;
		getDefaultFont = 0;
		substring = 0;
		stringWidth = 0;
		getBytes = 0;
		fillRect = 0;
		getCurrent = 0;
		getDisplay = 0;
		getHeaderField = 0;
		run_6 = new c[64];
		append = -1;
		size_5 = "";
		StackMap_5 = "";
		gc_7 = new c();
		compareTo_2 = new int[256];
		connection_2 = new int[256];
		open_5 = null;
		write = 16;
		size_3 = new c[1024];
		read_5 = new c[1024];
		open_6 = null;
		run_7 = null;
		read_7 = "";
		open_7 = "";
		close_5 = false;
	}
}
