import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

final class a extends GameCanvas implements Runnable {
	private static String StackMap = "";
	private static int charAt = 16777215;
	private static int compareTo = 0;
	private static int indexOf = 16777215;
	private static int isAlive = 15890977;
	private static int toString = 8947848;
	private static int toUpperCase = 16777215;
	private static int write = 16185078;
	private static int a = 16777215;
	private static int c = 16777215;
	private static int d = 0;
	private static int e = 16313567;
	private static int f = 0;
	private static int g = 0;
	private static int h = 8947848;
	private static int i = 11584720;
	private static int j = 0;
	private static int k = 255;
	private static int l = 16711680;
	private static int m = 16313567;
	static Display Code;
	static Thread Code_4;
	private static int t;
	static Image[] Code_6;
	static int[] Code_7;
	static int[] StackMap_5;
	private static int w;
	private static int x;
	private static int A;
	private static int B;
	private static int C;
	private static String gc_3 = "";
	static Font Code_9 = Font.getFont(0, 0, 0);
	private static int L;
	private static OutputStream Code_11;
	private static int O;
	static int Code_13;
	private static int P;
	static String[][] Code_16 = new String[7][];
	static boolean gc_5;
	private static int[] sleep = null;
	static Graphics Code_17;
	private static int aa = -1;
	private static int ac = 0;
	static volatile String Code_21 = "";
	static volatile long Code_22 = 0L;
	static volatile int sleep_3 = 0;
	private static int aj;
	private static int an;
	private static int[] append_2 = new int[256];
	private static int aq = 16;
	private static int[] compareTo_2 = new int[256];
	private static int[] connection_2 = new int[256];
	private static c[] open_6;
	private static c[] size_6 = new c[1024];
	private static c read_7 = new c();
	private static c size_7;
	private static c paint_6;
	private static int ar;
	private static String start_4;
	private static String[] compareTo_3;
	private static String[] connection_3 = new String[8];

	/** Draws the grouped list screen with its scrollbar, title line and bottom bar. */
	private static void Code_16(c list) {
		int footerHeight;
		// The bottom bar is never shorter than 18 pixels because the 18x18 button frame from
		// Code_6[10] is drawn inside it.
		if ((footerHeight = L + 4) < 18) {
			footerHeight = 18;
		}
		int textHeight;
		// Text height is at least the icon-sheet cell size taken from the high bits of Code_7[11],
		// so rows never clip the icons drawn beside the text.
		if ((textHeight = L) < Code_7[11] >> 4) {
			textHeight = Code_7[11] >> 4;
		}
		int rowHeight = textHeight;
		// Rows are at least 16 pixels high to fit the 16x16 status icons; for example a 12-pixel
		// font still yields 16-pixel rows.
		if (textHeight < 16) {
			rowHeight = 16;
		}
		int listTop = (StackMap_5[9] >> 2) + aj + rowHeight + 1;
		// When bit 0x40 of t is set the title line is not drawn, so the list starts directly under
		// the header without the extra row.
		if ((t & 0x40) != 0) {
			listTop = (StackMap_5[9] >> 2) + aj;
		}
		// Too few visible rows: hide the bottom bar on these screens
		if ((x - listTop - footerHeight - 1) / rowHeight < 5 && A == 0
				&& (Code_13 == 260 || Code_13 >= 512 && Code_13 <= 518)) {
			// A negative footer height also skips the bar drawing below, which is guarded by
			// footerHeight > 0.
			footerHeight = -1;
		}
		if ((P & 2) != 0) {
			Code_17.setColor(write);
			Code_17.fillRect(0, (StackMap_5[9] >> 2) + aj - 3, w, x);
			Code_17.setColor(toUpperCase);
			Code_17.fillRect(2, listTop, w - 4, x - (listTop - 1) - footerHeight - 3);
			int visibleRows = (x - listTop - footerHeight - 1) / rowHeight;
			// Keep the selected row inside the window: scroll up when the selection is above the
			// first visible row, and down when it falls past the last one.
			if (list.Code < list.StackMap) {
				list.StackMap = list.Code;
			}
			// For example with 6 visible rows, first row 0 and selection 8, the first visible row
			// becomes 3.
			if (list.Code >= list.StackMap + visibleRows) {
				list.StackMap = list.Code - visibleRows + 1;
			}
			Code_17.setColor(e);
			Code_17.fillRect(2, listTop + (list.Code - list.StackMap) * rowHeight, w - 4, rowHeight);
			c group = null;
			int skipped = 0;
			int index = 0;
			// Skip the rows scrolled out above, ignoring entries of collapsed groups
			while (skipped < list.StackMap) {
				c item;
				// The group variable is only assigned when a header is met, so the entry list must
				// begin with a header; otherwise group.StackMap_2 would dereference null.
				if ((item = open_6[index++]).Code_2) {
					group = item;
				}
				if (!item.Code_2 && group.StackMap_2) {
					continue;
				}
				skipped++;
			}
			// Row starts one before the first visible row because it is incremented before each
			// drawn entry is compared with the selection.
			int row = list.StackMap - 1;
			int rowY = listTop;
			for (; index < an && rowY < x - footerHeight - 1; index++) {
				try {
					c item;
					if ((item = open_6[index]).Code_2) {
						group = item;
					}
					if (group.StackMap_2 && !item.Code_2) {
						continue;
					}
					row++;
					if (item.Code_2) {
						Code_17.setColor(f);
						// The size_6 list shows online and total counts per group; any other list
						// shows a single count from append_2.
						if (open_6 == size_6) {
							int textWidth = w - 5 - 16 - 6;
							String label = new StringBuffer().append(Code(item, false)).append(' ').append('(')
									.append(connection_2[item.StackMap]).append('/').append(compareTo_2[item.StackMap])
									.append(')').toString();
							if (row == list.Code && gc_5(label) > textWidth) {
								// The scrolling text object in paint_6 is rebuilt only when the
								// label or width changes, so its scroll position survives redraws
								// of the same selection.
								if (paint_6 == null || !paint_6.Code_3.equals(label) || paint_6.read != textWidth) {
									paint_6 = Code(label, textWidth, true, 5, 500);
								}
								Code(paint_6, 21, rowY + (rowHeight >> 1), textWidth);
							} else {
								if (row == list.Code) {
									// Clearing paint_6 when the selected label fits makes the next
									// overflowing selection start a fresh scroll.
									paint_6 = null;
								}
								Code(label, 21, rowY + (rowHeight >> 1));
							}
						} else {
							int textWidth = w - 5 - 16 - 6;
							String label = new StringBuffer().append(Code(item, false)).append(' ').append('(')
									.append(append_2[item.StackMap]).append(')').toString();
							if (row == list.Code && gc_5(label) > textWidth) {
								if (paint_6 == null || !paint_6.Code_3.equals(label) || paint_6.read != textWidth) {
									paint_6 = Code(label, textWidth, true, 5, 500);
								}
								Code(paint_6, 21, rowY + (rowHeight >> 1), textWidth);
							} else {
								if (row == list.Code) {
									paint_6 = null;
								}
								Code(label, 21, rowY + (rowHeight >> 1));
							}
						}
						int iconX = 0;
						// Header arrow frames are 11 pixels wide: the frame at 0 is for collapsed
						// groups, 11 for expanded ones, and adding 22 gives the highlighted
						// variants.
						if (!item.StackMap_2) {
							iconX = 11;
						}
						if (rowY == listTop + (list.Code - list.StackMap) * rowHeight) {
							iconX += 22;
						}
						Code_17.drawRegion(Code_6[3], iconX, 0, 11, 11, 0, 5, rowY + (rowHeight - 11 >> 1), 20);
					} else {
						int color = g;
						// The high bits of item.Code select the 16-pixel status icon column;
						// status 0 also uses the dimmed text colour h.
						if (item.Code >> 4 == 0) {
							color = h;
						}
						Code_17.setColor(color);
						int badgeWidth = 0;
						c chat;
						// A badge is reserved only when Code_17 finds a conversation for this
						// entry's Code_3; chat is non-null exactly when badgeWidth is 14.
						if ((chat = Code_17(0, item.Code_3)) != null) {
							badgeWidth = 14;
						}
						String label = Code(item, true);
						if (row == list.Code && gc_5(label) > w - 5 - 12 - 16 - badgeWidth - 3 - 6) {
							if (paint_6 == null || !paint_6.Code_3.equals(label)
									|| paint_6.read != w - 5 - 12 - 16 - badgeWidth - 3 - 6) {
								paint_6 = Code(label, w - 5 - 12 - 16 - badgeWidth - 3 - 6, true, 5, 500);
							}
							// Text x is badge width plus 36, which leaves room for the 16-pixel
							// status icon drawn at x 17 and the 14-pixel badge drawn at x 34.
							Code(paint_6, badgeWidth + 33 + 3, rowY + (rowHeight >> 1), w - 5 - 12 - 16 - badgeWidth - 3 - 6);
						} else {
							if (row == list.Code) {
								paint_6 = null;
							}
							Code(label, badgeWidth + 33 + 3, rowY + (rowHeight >> 1));
						}
						Code_17.drawRegion(Code_6[4], item.Code >> 4 << 4, 0, 16, 16, 0, 17, rowY + (rowHeight - 16 >> 1), 20);
						if (item.gc_2) {
							Code_17.drawRegion(Code_6[4], 80, 0, 16, 16, 0, 17, rowY + (rowHeight - 16 >> 1), 20);
						}
						if (item.StackMap_2) {
							Code_17.drawRegion(Code_6[4], 96, 0, 16, 16, 0, 17, rowY + (rowHeight - 16 >> 1), 20);
						}
						if (badgeWidth != 0) {
							int badgeX = 0;
							if (!chat.StackMap_2) {
								badgeX = 14;
							}
							Code_17.drawRegion(Code_6[1], badgeX, 0, 14, 11, 0, 34, rowY + (rowHeight - 16 >> 1), 20);
						}
					}
				} catch (Exception ignored) {}
				rowY += rowHeight;
			}
			// Count the visible rows, collapsed groups counting as one
			int total = 0;
			int pos = 0;
			while (pos < an) {
				total++;
				c item;
				if ((item = open_6[pos++]).Code_2 && item.StackMap_2) {
					// After a collapsed header, every following non-header entry is skipped so the
					// scrollbar total matches the rows that can be shown.
					for (; pos < an && !open_6[pos].Code_2; pos++) {}
				}
			}
			list.gc = total;
			list.run = (x - listTop - footerHeight - 1) / rowHeight;
			Code(w - 8, listTop, 6, x - listTop - footerHeight - 2, list, false);
			Code_17.setColor(write);
			Code_17.fillRect(w - 1, (StackMap_5[9] >> 2) + aj - 3, 1, x);
			Code_17.fillRect(0, x - footerHeight - 1, w, 1);
			Code(1, listTop - 1, w - 2, x - (listTop - 1) - footerHeight - 1, toString);
			Code_17.setColor(d);
			if ((t & 0x40) == 0) {
				int titleWidth = w - 16 - 7;
				String title;
				// A title narrower than the space is right-aligned against the status icon; a
				// longer one uses the cached scrolling text in size_7.
				if (gc_5(title = start_4) < titleWidth) {
					size_7 = null;
					Code(title, w - 16 - 7 - gc_5(title), (StackMap_5[9] >> 2) + aj + (rowHeight >> 1));
				} else {
					if (size_7 == null || !size_7.Code_3.equals(title) || size_7.read != titleWidth) {
						size_7 = Code(title, titleWidth, true, 15, 500);
					}
					Code(size_7, w - titleWidth - 16 - 5, (StackMap_5[9] >> 2) + aj + (rowHeight >> 1), titleWidth);
				}
				Code_17.drawRegion(Code_6[4], aq >> 4 << 4, 0, 16, 16, 0, w - 16 - 2, (StackMap_5[9] >> 2) + aj, 20);
			} else {
				size_7 = null;
			}
			// Setting bit 4 of P makes a body redraw also force the footer redraw that follows.
			P |= 4;
		}
		if ((P & 4) != 0 && footerHeight > 0) {
			if (Code_13 == 260) {
				Code_4(1, x - footerHeight, w - 18 - 3, footerHeight);
			} else {
				Code_17.setColor(indexOf);
				Code_17.fillRect(2, x - footerHeight + 1, w - 18 - 3 - 2, footerHeight - 2);
				Code(1, x - footerHeight, w - 18 - 3, footerHeight, toString);
			}
			Code_17.setColor(write);
			Code_17.fillRect(w - 18 - 2, x - footerHeight, 20, footerHeight);
			// The button frame alternates with the low bit of A, except on screen 260 where frame
			// 0 is always used.
			int buttonFrame = A & 1;
			if (Code_13 == 260) {
				buttonFrame = 0;
			}
			Code_17.drawRegion(Code_6[10], buttonFrame * 18, 0, 18, 18, 0, w - 18 - 1, x - (footerHeight + 18 >> 1), 20);
		}
	}

	/** Draws the message history, the input line and, when open, the icon picker. */
	private static void StackMap(c history) {
		int inputHeight = L + 4;
		if ((t & 1) != 0) {
			inputHeight = 0;
		}
		int lineHeight;
		if ((lineHeight = L) < Code_7[11] >> 4) {
			lineHeight = Code_7[11] >> 4;
		}
		int offset = aj;
		int lines = 0;
		int n = 0;
		if ((P & 2) != 0) {
			Code_17.setColor(write);
			Code_17.fillRect(0, (StackMap_5[9] >> 2) + aj - 3, w, x - (StackMap_5[9] >> 2) - aj - inputHeight + 3);
			Code_17.setColor(toUpperCase);
			Code_17.fillRect(2, (StackMap_5[9] >> 2) + offset + 1, w - 4, x - ((StackMap_5[9] >> 2) + offset + 1 + inputHeight) - 2);
			Code_17.setClip(2, (StackMap_5[9] >> 2) + offset + 1, w - 4, x - ((StackMap_5[9] >> 2) + offset + 1 + inputHeight) - 2);
			// The history is a ring of 64 lines; the first character marks the kind of line
			while (history.Code_4[history.paint + n & 0x3f] != null && n != 64) {
				String line = history.Code_4[history.paint + n++ & 0x3f];
				lines++;
				// Only lines above the bottom offset history.Code are placed; each line's y is
				// counted upward from the input bar.
				if (history.Code - lines < 0) {
					int lineY = x - 4 - inputHeight + (history.Code - lines) * lineHeight;
					int color = k;
					// The first character picks the colour and is stripped before drawing, so
					// every stored line must be non-empty.
					if (line.charAt(0) == '>') {
						color = j;
					}
					if (line.charAt(0) == '!') {
						color = l;
					}
					if (line.charAt(0) == '?') {
						color = m;
					}
					Code_17.setColor(color);
					String text = line.substring(1);
					// Lines are drawn only when their bottom lies between the header and the input
					// bar, which keeps partial lines out of those areas.
					if (lineY + lineHeight - 1 >= (StackMap_5[9] >> 2) + offset && lineY + lineHeight - 1 < x - 4 - inputHeight) {
						Code(text, 4, lineY + (lineHeight >> 1));
					}
				}
			}
			Code_17.setClip(0, 0, w, x);
			history.gc = lines;
			history.run = (x - ((StackMap_5[9] >> 2) + offset + 6 + inputHeight)) / lineHeight;
			history.StackMap = history.Code;
			Code(w - 8, (StackMap_5[9] >> 2) + offset + 1, 6, x - ((StackMap_5[9] >> 2) + offset + 3 + inputHeight), history, true);
			Code(1, (StackMap_5[9] >> 2) + offset, w - 2, x - ((StackMap_5[9] >> 2) + offset + 1 + inputHeight), toString);
			size_7 = null;
		}
		if ((P & 4) != 0 && (t & 1) == 0) {
			int barHeight = inputHeight;
			Code_17.setColor(write);
			Code_17.fillRect(0, x - barHeight - 1, 3, barHeight + 2);
			Code_17.fillRect(w - 1, x - barHeight - 1, 2, barHeight + 2);
			if (A == -1) {
				// The picker has two fewer columns than fit across the screen; each cell is the
				// icon size plus a 2-pixel border.
				int gridWidth = (w / ((Code_7[11] >> 4) + 2) - 2) * ((Code_7[11] >> 4) + 2) + 2;
				read_7.run = (x - barHeight - 2) / ((Code_7[11] >> 4) + 2);
				// The picker shows at most 4 rows and never more rows than exist in read_7.gc; a
				// scrollbar is added only when rows are hidden.
				if (read_7.run > 4) {
					read_7.run = 4;
				}
				if (read_7.run > read_7.gc) {
					read_7.run = read_7.gc;
				}
				int scrollbarWidth = 0;
				if (read_7.run < read_7.gc) {
					scrollbarWidth = 6;
				}
				Code_17.setColor(indexOf);
				Code_17.fillRect((w - gridWidth >> 1) + 1, x - barHeight - ((Code_7[11] >> 4) + 2) * read_7.run - 1,
						gridWidth + scrollbarWidth - 2, read_7.run * ((Code_7[11] >> 4) + 2));
				Code(w - gridWidth >> 1, x - barHeight - ((Code_7[11] >> 4) + 2) * read_7.run - 2, gridWidth + scrollbarWidth,
						read_7.run * ((Code_7[11] >> 4) + 2) + 2, toString);
				Code_17.setColor(i);
				Code_17.fillRect((w - gridWidth >> 1) + 1
						+ ((Code_7[11] >> 4) + 2) * (read_7.Code % (w / ((Code_7[11] >> 4) + 2) - 2)),
						x - barHeight - ((Code_7[11] >> 4) + 2) * read_7.run - 1
						+ ((Code_7[11] >> 4) + 2) * (read_7.Code / (w / ((Code_7[11] >> 4) + 2) - 2) - read_7.StackMap),
						(Code_7[11] >> 4) + 2, (Code_7[11] >> 4) + 2);
				// Icons come from a sheet of 16 per row, indexed backwards from 76
				int gridRow = read_7.run;
				while (--gridRow >= 0) {
					int col = w / ((Code_7[11] >> 4) + 2) - 2;
					while (--col >= 0) {
						// Only indices below 77 are drawn, so a partly filled last row leaves
						// empty cells; index 0 maps to sheet cell 76, at column 12 of row 4.
						if ((read_7.StackMap + gridRow) * (w / ((Code_7[11] >> 4) + 2) - 2) + col < 77) {
							Code_17.drawRegion(Code_6[11],
									(76 - ((read_7.StackMap + gridRow) * (w / ((Code_7[11] >> 4) + 2) - 2) + col) & 0xf)
									* (Code_7[11] >> 4),
									(76 - ((read_7.StackMap + gridRow) * (w / ((Code_7[11] >> 4) + 2) - 2) + col) >> 4)
									* (Code_7[11] >> 4), Code_7[11] >> 4, Code_7[11] >> 4, 0,
									(w - gridWidth >> 1) + 1 + ((Code_7[11] >> 4) + 2) * col + 1,
									x - barHeight - ((Code_7[11] >> 4) + 2) * read_7.run - 1 + ((Code_7[11] >> 4) + 2) * gridRow
									+ 1, 20);
						}
					}
				}
				Code(w + gridWidth >> 1, x - barHeight - ((Code_7[11] >> 4) + 2) * read_7.run - 1, 4,
						read_7.run * ((Code_7[11] >> 4) + 2), read_7, false);
				if ((O & 4) == 0) {
					Code_17.setColor(isAlive);
					Code_17.fillRect(4 + Code_9.stringWidth(gc_3.substring(B, C)), x - barHeight + 2, 2, L);
				}
			}
			if (Code_13 == 260) {
				Code_4(1, x - barHeight, w - 2, barHeight);
				// Screen 260 draws its own bar through Code_4, so the standard input frame is
				// skipped.
				return;
			}
			Code_17.setColor(indexOf);
			Code_17.fillRect(2, x - barHeight + 1, w - 2 - 2, barHeight - 2);
			Code(1, x - barHeight, w - 2, barHeight, toString);
		}
	}

	/** Replaces the settings record with the current settings. */
	private static synchronized void charAt() {
		// All settings go into one record; any existing record is deleted first, so a store read
		// later holds just this one.
		try {
			RecordStore store;
			if ((store = RecordStore.openRecordStore(new StringBuffer().append("WLiveMessengerOrange").append("MCO_")
					.append(3).append(".").append(2).toString(), true)).enumerateRecords(null, null, false).numRecords()
					!= 0) {
				store.deleteRecord(store.enumerateRecords(null, null, false).nextRecordId());
			}
			(Code_11 = new ByteArrayOutputStream()).write(3);
			Code_11.write(2);
			Code_11.write((byte) t);
			Code_11.write((byte) (t >> 8));
			Code_11.write((byte) (t >> 16));
			// Integers are stored little-endian; the top byte is written unmasked because write
			// keeps only the low 8 bits.
			Code_11.write(t >> 24);
			// Strings are written as a 16-bit little-endian length followed by the bytes
			if (Code_21.length() > 0) {
				byte[] bytes = Code_21.getBytes();
				Code_11.write(bytes.length);
				Code_11.write(bytes.length >> 8);
				Code_11.write(bytes);
			} else {
				Code_11.write(0);
				Code_11.write(0);
			}
			Code_11.write((byte) sleep_3);
			Code_11.write((byte) (sleep_3 >> 8));
			Code_11.write((byte) (sleep_3 >> 16));
			Code_11.write(sleep_3 >> 24);
			Code_11.write((byte) (int) Code_22);
			Code_11.write((byte) (int) (Code_22 >> 8));
			Code_11.write((byte) (int) (Code_22 >> 16));
			Code_11.write((byte) (int) (Code_22 >> 24));
			Code_11.write((byte) (int) (Code_22 >> 32));
			Code_11.write((byte) (int) (Code_22 >> 40));
			Code_11.write((byte) (int) (Code_22 >> 48));
			Code_11.write((byte) (int) (Code_22 >> 56));
			Code_11.write((byte) aa);
			Code_11.write((byte) ac);
			if (sleep == null) {
				Code_11.write(0);
			} else {
				Code_11.write(1);
				Code_11.write((byte) sleep[0]);
				Code_11.write((byte) sleep[1]);
				Code_11.write((byte) sleep[2]);
			}
			// The low bit of ar controls whether the fields stored after this flag byte are saved;
			// otherwise empty lengths are written in their place.
			if ((ar & 1) == 0) {
				Code_11.write(1);
			} else {
				Code_11.write(ar + 1);
			}
			if (compareTo_3[3].length() > 0 && (ar & 1) != 0) {
				byte[] bytes = compareTo_3[3].getBytes();
				Code_11.write(bytes.length);
				Code_11.write(bytes.length >> 8);
				Code_11.write(bytes);
			} else {
				Code_11.write(0);
				Code_11.write(0);
			}
			if (compareTo_3[1].length() > 0 && (ar & 2) != 0) {
				byte[] bytes = compareTo_3[1].getBytes();
				Code_11.write(bytes.length);
				Code_11.write(bytes.length >> 8);
				Code_11.write(bytes);
			} else {
				Code_11.write(0);
				Code_11.write(0);
			}
			if (compareTo_3[0].length() > 0) {
				byte[] bytes = compareTo_3[0].getBytes();
				Code_11.write(bytes.length);
				Code_11.write(bytes.length >> 8);
				Code_11.write(bytes);
			} else {
				Code_11.write(0);
				Code_11.write(0);
			}
			int n = connection_3.length;
			// The connection_3 entries are written in reverse order, so a reader must fill the
			// array from its last index backwards.
			while (--n >= 0) {
				if (connection_3[n].length() > 0 && (ar & 1) != 0) {
					byte[] bytes = connection_3[n].getBytes();
					Code_11.write(bytes.length);
					Code_11.write(bytes.length >> 8);
					Code_11.write(bytes);
					continue;
				}
				Code_11.write(0);
				Code_11.write(0);
			}
			byte[] data = ((ByteArrayOutputStream) Code_11).toByteArray();
			store.addRecord(data, 0, data.length);
			store.closeRecordStore();
		} catch (Exception ignored) {}
		// The stream is closed and cleared even when saving failed, so no buffer stays held
		// between saves.
		try {
			Code_11.close();
			Code_11 = null;
			return;
		} catch (Exception ignored) {
			return;
		}
	}

	/** Empties and then deletes every record store of the suite. */
	private static void compareTo() {
		String[] names = RecordStore.listRecordStores();
		try {
			int n = names.length;
			while (--n >= 0) {
				RecordStore store;
				RecordEnumeration enumeration = (store = RecordStore.openRecordStore(names[n], true))
						.enumerateRecords(null, null, true);
				// Records are deleted one by one before the store is removed; an error stops this
				// loop but the stores are still deleted afterwards.
				while (enumeration.hasNextElement()) {
					store.deleteRecord(enumeration.nextRecordId());
				}
				store.closeRecordStore();
				enumeration.destroy();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			int n = names.length;
			while (--n >= 0) {
				RecordStore.deleteRecordStore(names[n]);
			}
			return;
		} catch (Exception ex) {
			ex.printStackTrace();
			return;
		}
	}
}
