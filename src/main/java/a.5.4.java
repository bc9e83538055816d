/*
 * Renders the whole canvas in one paint pass. It picks a state from Code_13, or from paint_2 while
 * bit 512 of Code_13 is set, and draws the matching screen: a logo screen with an optional
 * progress bar, a panel behind bit 1024, a header image, a loading screen, a centred text screen,
 * or a tab strip with its notice box. It then draws the popup on top of the gc_6 stack and finally
 * the bar below drawLine. Layout comes from shared static fields: drawImage and drawLine act as
 * width and height, drawRect as the horizontal centre and isAlive as one text line's height.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

// This file shows part 6 of 16 of the class `a`, a GameCanvas-based screen. This part draws the
// screen: the splash and progress overlays, the tab bar, the dialog box, the popup box and the
// status line.
final class a extends GameCanvas implements Runnable {
	private static String[] StackMap = new String[8];
	private static int compareTo;
	private static volatile boolean open;
	static Display Code;
	static MIDlet Code_2;
	static boolean Code_3;
	static boolean StackMap_2;
	static Thread Code_4;
	private static String[] gc = new String[16];
	static a Code_5;
	static Image[] Code_6;
	static Image[] StackMap_3;
	static int[] Code_7;
	static int[] StackMap_4;
	static int[] run;
	private static int drawImage;
	private static int drawLine;
	private static int drawRect;
	private static int drawString;
	private static String[] run_2;
	private static String[] open_2 = new String[256];
	static String[] Code_8 = new String[256];
	private static int equals;
	private static int fillRect;
	private static String[] read = new String[39];
	static Font Code_9 = Font.getFont(0, 0, 0);
	private static String gc_3;
	private static String run_3;
	private static int getHeight;
	private static volatile int getWidth;
	private static int indexOf;
	private static int isAlive;
	private static int lastIndexOf;
	private static int length;
	private static int openInputStream;
	private static int openOutputStream;
	static int Code_13;
	static int gc_4 = -1;
	/**
	 * Bits read here: 1 lets the tab strip draw, 2 paints the panel edges and the header band, and
	 * 8 lets the overlay at gc_4 draw. The tab state sets bit 8 whenever any bit is set, and the
	 * popup branch sets bit 2.
	 */
	private static int parseInt; //脏标志位
	private static int[] paint = new int[16];
	private static int[] close = new int[16];
	static String[][] Code_16 = new String[7][];
	private static int[] sleep = null;
	static Thread StackMap_7;
	static Graphics Code_17;
	private static int setColor = (int) System.currentTimeMillis();
	private static int[] start = {-6, 9, -7, 11, -8, 13};
	static c[] StackMap_8 = new c[8];
	static int read_3;
	static c[] gc_6 = new c[16];
	static int size_2;
	static int paint_2;
	static int append = -1;
	private static int setCurrent;
	private static int setLength;
	private static int setRequestMethod;
	private static int setRequestProperty;
	private static int stringWidth;
	private static int substring;
	private static int toString;
	private static int a = 16;
	private static int[] charAt_2 = new int[256];
	private static c[] run_6 = new c[64];
	private static c gc_7 = new c();
	private static String[] paint_4;
	private static int c = 0;

	/**
	 * The Graphics is stored in Code_17 before any drawing, so other methods can reach it through
	 * that field during the pass; any exception ends the pass silently.
	 */
	public final void paint(final Graphics g) {
		try{
			Code_17 = g;
			g.setFont(Code_9);//设置字体
			// The clip covers only the area above drawLine until the bottom bar is drawn, where it
			// is widened to the full height.
			g.setClip(0, 0, drawImage, drawLine);

			int nextState = Code_13;

			// While a popup is open, the screen behind it comes from paint_2; Code_13 itself is
			// tested again further down for the popup.
			if ((Code_13 & 512) != 0)
				nextState = paint_2;

			// Only states 256 and 257 pass this test, because bit 256 is set and the value may not
			// exceed 257.
			if ((nextState & 256) != 0 && nextState <= 257) {
				int logoTop; //Logo上方的边距
				// For example, drawLine 300, logo height 100 and isAlive 16 give (300-100-32-8)>>2
				// = 40; on a screen too short for this the margin is clamped to 0.
				if ((logoTop = (drawLine - StackMap_3[0].getHeight() - (isAlive << 1) - 4 - 4) >> 2) < 0)
					logoTop = 0;

				//清除背景
				g.setColor(0xffffff);
				g.fillRect(0, 0, drawImage, drawLine);

				// Anchor 20 is Graphics.TOP|LEFT, so every x and y here is a top-left corner.
				g.drawImage(StackMap_3[0], drawRect - (StackMap_3[0].getWidth() >> 1), logoTop, 20);
				g.setColor(0x000000);
				// State 256 shows Code_8[9] and [10], state 257 shows [11] and [12]; with logoTop
				// 40, the second line sits 106+16 px below the logo instead of 80.
				if (nextState == 256) {
					g.drawString(Code_8[9], drawImage - Code_9.stringWidth(Code_8[9]) >> 1, StackMap_3[0].getHeight() + (logoTop << 1) + indexOf - indexOf + lastIndexOf, 20);
					g.drawString(Code_8[10], drawImage - Code_9.stringWidth(Code_8[10]) >> 1, StackMap_3[0].getHeight() + (logoTop << 3) / 3 + isAlive + indexOf - indexOf + lastIndexOf, 20);
				} else {
					g.drawString(Code_8[11], drawImage - Code_9.stringWidth(Code_8[11]) >> 1, StackMap_3[0].getHeight() + (logoTop << 1) + indexOf - indexOf + lastIndexOf, 20);
					g.drawString(Code_8[12], drawImage - Code_9.stringWidth(Code_8[12]) >> 1, StackMap_3[0].getHeight() + (logoTop << 3) / 3 + isAlive + indexOf - indexOf + lastIndexOf, 20);
				}
				// openOutputStream is the divisor below, so the bar needs it positive and needs
				// the text to end above the bar.
				if (openOutputStream > 0 && StackMap_3[0].getHeight() + (logoTop << 3) / 3 + isAlive + indexOf < drawLine - (logoTop << 1) / 3 - 9) {
					if (openInputStream > 0 || nextState == 257) {
						g.setColor(0xd8d8d8);
						g.drawRect(drawRect - 63, drawLine - (logoTop << 1) / 3 - 9, 125, 8);
						g.setColor(0xff6600);
						// The fill scales openInputStream/openOutputStream to 124 px inside the
						// 125-px outline, e.g. 3 of 12 gives 31 px.
						g.fillRect(drawRect - 62, drawLine - (logoTop << 1) / 3 - 8, (openInputStream * 124) / openOutputStream, 7);
					}
				}
			} //if ((nextState & 256) != 0 && nextState <= 257) end

			// Code_4 gets the slot index read_3 and white; with bit 2, the slot's edge columns are
			// also whitened across rows paint to paint+close.
			if ((nextState & 1024) != 0) {
				Code_4(read_3, 0xffffff);
				if ((parseInt & 2) != 0) {
					g.setColor(0xffffff);
					g.fillRect(drawImage - 2, StackMap_8[read_3].paint, 2, StackMap_8[read_3].close);
					g.fillRect(0, StackMap_8[read_3].paint, 1, StackMap_8[read_3].close);
				}
			}

			if (nextState == 1282 && (parseInt & 2) != 0) {
				g.setColor(0xffffff);
				// StackMap_4 and Code_7 serve as heights and widths of the Code_6 images, so this
				// band is image 6 plus 4 px.
				g.fillRect(0, 0, drawImage, StackMap_4[6] + 4);
				g.drawImage(Code_6[6], drawImage - Code_7[6] >> 1, 2, 20);
			}

			if (nextState == 259) {
				g.setColor(0xffffff);
				g.fillRect(0, 0, drawImage, drawLine);

				int top;
				if ((top = (drawLine - StackMap_4[6] - 11 - StackMap_4[5]) >> 2) < 0)
					top = 0;

				// The loading screen stacks image 6, the bar near the bottom and one animation
				// frame: Code_6[5] holds 7 equal frames, fillRect picks one, and it is drawn at
				// 2*top plus the image height.
				g.drawImage(Code_6[6], drawImage - Code_7[6] >> 1, top, 20);

				//进度条外框
				g.setColor(0xd8d8d8);
				g.drawRect(drawRect - 63, drawLine - top - 12, 125, 11);
				//进度条内部实现
				g.setColor(0xff6600);
				// openInputStream packs progress: the low byte is the done count and the next byte
				// the total, so 0x0A05 gives 5*124/10 = 62 px.
				g.fillRect(drawRect - 62, drawLine - top - 11, (openInputStream & 255) * 124 / (openInputStream >> 8 & 255), 10);

				//绘制动画帧
				g.drawRegion(Code_6[5], fillRect * (Code_7[5] / 7), 0, Code_7[5] / 7, StackMap_4[5], 0, drawImage - Code_7[5] / 7 >> 1, (top << 1) + StackMap_4[6], 20);
			} //if (nextState == 259) end

			if (nextState == 261) {
				int top;
				// The text lines and the image are placed one third of the spare height down.
				if ((top = (drawLine - (StackMap_4[6] + isAlive * run_2.length)) / 3) < 0)
					top = 0;

				g.setColor(0xffffff);
				g.fillRect(0, 0, drawImage, drawLine);

				g.setColor(0x000000);
				// Line i lands at top + isAlive*(i+1), so the reverse order changes nothing on
				// screen.
				for (int i = run_2.length; --i >= 0;)
					g.drawString(run_2[i], drawRect - (Code_9.stringWidth(run_2[i]) >> 1), top + isAlive * (i + 1) - indexOf + lastIndexOf, 20);


				g.drawImage(Code_6[6], drawRect - (Code_7[6] >> 1), (top << 1) + isAlive * run_2.length, 20);
			}

			if (nextState == 260) {
				// setLength is kept below setCurrent; with no items it becomes -1 and the branch
				// is skipped.
				if (setLength >= setCurrent)
					setLength = setCurrent - 1;
				if (setLength >= 0) {
					if (parseInt != 0) {
						parseInt |= 8;
					}

					c item;
					(item = run_6[setLength]).StackMap_2 = true;

					if ((parseInt & 1) != 0) {
						g.setColor(0xffffff);
						g.fillRect(0, StackMap_4[9] >> 2, drawImage, setRequestProperty - 3);
						g.drawImage(Code_6[9], drawImage - Code_7[9] >> 1, (StackMap_4[9] >> 2) - (StackMap_4[9] >> 2), 20);
						g.setColor(0x888888);
						g.drawLine(0, (StackMap_4[9] >> 2) + setRequestProperty - 4, drawImage, (StackMap_4[9] >> 2) + setRequestProperty - 4);

						boolean unseenLeft = false;
						// unseenLeft covers tabs scrolled off the left, at indices below
						// setRequestMethod.
						for (int h = 0; h < setRequestMethod; ++h) unseenLeft |= !run_6[h].StackMap_2;
						int ylinetop = StackMap_4[9] >> 2;
						int x = 9;
						int index = setRequestMethod;
						// Tabs are laid out from x=9, each item.read pixels wide, until the width
						// runs out; index then points at the first tab not fully shown.
						for (; index < setCurrent && x < drawImage; ++index) {
							item = run_6[index];
							int focuscurent = 0;
							g.setColor(0xffffff);
							// The focused tab is drawn one pixel higher and filled light grey.
							if (index == setLength) {
								focuscurent = 1;
								g.setColor(0xf6f6f6);
							}
							g.fillRect(x + 1, ylinetop + 2 - focuscurent, item.read - 1, setRequestProperty - 4 - (2 - focuscurent));
							g.setColor(0x888888);

							// The outline has a chamfered top-left corner and no bottom edge, so
							// the tab stays open toward the line below.
							g.drawLine(x, ylinetop + setRequestProperty - 5, x, ylinetop + 3 - focuscurent);
							g.drawLine(x, ylinetop + 3 - focuscurent, x + 2, ylinetop + 1 - focuscurent);
							g.drawLine(x + 2, ylinetop + 1 - focuscurent, x + item.read - 2, ylinetop + 1 - focuscurent);
							g.drawLine(x + item.read - 1, ylinetop + 2 - focuscurent, x + item.read, ylinetop + 3 - focuscurent);
							g.drawLine(x + item.read, ylinetop + 3 - focuscurent, x + item.read, ylinetop + setRequestProperty - 5);

							if (item.open != 2) {
								g.drawImage(Code_6[7], x + 3, ylinetop + (setRequestProperty - 16 >> 1) - focuscurent, 20);

							}
							if (item.close > 1)
								g.drawImage(Code_6[8], x + 3, ylinetop + (setRequestProperty - 16 >> 1) - focuscurent, 20);

							int color = 0;
							if (!item.StackMap_2) {
								color = 15890977;
							}
							g.setColor(color);
							int textX = x + 3;
							// Text moves 18 px right when either 16-px icon is drawn.
							if (item.open != 2 || item.close > 1) {
								textX += 18;
							}
							String s;
							int maxWidth = drawImage - (textX + 11);
							// For example, drawImage 240 and textX 30 leave 199 px; wider text is
							// cut to the count Code returns, then the mark is added.
							if (StackMap_7(s = item.Code_3) >= maxWidth) {
								// a cut tab is counted again, so it is not taken as fully shown
								--index;
								int cut;
								if ((cut = Code(s, 0, s.length(), maxWidth - Code_9.stringWidth("…"))) > 0) {
									s = s.substring(0, cut) + '…';
								} else {
									s = "…";
								}
							}
							Code(s, textX, ylinetop + (setRequestProperty >> 1) - focuscurent);
							x += item.read;
						}

						boolean unseenRight = false;
						int moreRight = 0;
						// Tabs past the last one shown set moreRight and can light the right
						// arrow.
						for (; index < setCurrent; ++index) {
							moreRight = 1;
							unseenRight |= !run_6[index].StackMap_2;
						}

						x = 9;
						int tab;
						// If setLength lies left of setRequestMethod, this loop does not run and
						// the underline lands on the first visible tab.
						for (tab = setRequestMethod; tab < setLength; ++tab) {
							x += run_6[tab].read;
						}
						item = run_6[tab];
						g.setColor(0xf6f6f6);
						// A light line over the strip's base joins the active tab to the area
						// below it.
						g.drawLine(x, ylinetop + setRequestProperty - 4, x + item.read, ylinetop + setRequestProperty - 4);


						if (setRequestMethod > 0) {
							// The arrows are 8-px frames of Code_6[0]: frame 0 or 1, or 2 or 3
							// when an unmarked tab lies off that side and bit 8 of
							// openOutputStream is clear.
							g.drawRegion(Code_6[0], 8 * (unseenLeft && ((openOutputStream & 8) == 0) ? 2 : 0), 0, 8, 11, 0, 0, ylinetop + 4, 20);
						}
						if (moreRight > 0) {
							g.drawRegion(Code_6[0], 8 * ((unseenRight && ((openOutputStream & 8) == 0) ? 3 : 1)), 0, 8, 11, 0, drawImage - 8, ylinetop + 4, 20);

						}
					}

					// item is the tab taken from run_6 above; its open value sends it to StackMap
					// or to Code_17.
					if (item.open == 2) {
						StackMap(item);
					}
					if (item.open == 1) {
						Code_17(item);
					}

					if (gc_7.Code_2) {
						c found = null;
						run_2 = new String[2];
						run_2[0] = gc_7.Code_3 + open_2[12];
						run_2[1] = gc_7.StackMap_3;
						// gc values 0 and 3 replace both lines; value 3 also looks up found, which
						// later selects the icon frame.
						if (gc_7.gc == 0) {
							run_2[0] = open_2[40];
							run_2[1] = paint_4[charAt_2[a]];
						} else if (gc_7.gc == 3) {
							found = Code_16(gc_7.Code_3);
							run_2[0] = Code(found, true);
							run_2[1] = open_2[42];
						}

						int lineWidth = StackMap_7(run_2[0]);
						int secondWidth;
						if ((secondWidth = StackMap_7(run_2[1])) > lineWidth) {
							lineWidth = secondWidth;
						}
						if (gc_7.StackMap_3 == null) {
							// Without a second text, 18 px are reserved for the 16-px icon on the
							// left.
							lineWidth += 18;
						}
						if (lineWidth > drawImage - 12) {
							if (gc_7.StackMap_3 == null) {
								// The budget is drawImage minus a 12-px margin, a 2-px gap, the
								// 16-px icon and the width of the mark.
								int cutFirst = Code(run_2[0], 0, run_2[0].length(), drawImage - 12 - 2 - 16 - Code_9.stringWidth(new StringBuffer().append(""+(char)Integer.parseInt("8230")).toString()));

								if (cutFirst < run_2[0].length()) {
									run_2[0] = run_2[0].substring(0, cutFirst) + (char)Integer.parseInt("8230");
								}
								int cutSecond = Code(run_2[1], 0, run_2[1].length(), drawImage - 12 - 2 - 16 - Code_9.stringWidth(new StringBuffer().append(""+(char)Integer.parseInt("8230")).toString()));

								if (cutSecond < run_2[1].length()) {
									run_2[1] = run_2[1].substring(0, cutSecond) + (char)Integer.parseInt("8230");
								}
							} else {
								// The first line is cut from gc_7.Code_3 alone, so the open_2[12]
								// suffix stays before the mark.
								int cutFirst = Code(gc_7.Code_3, 0, gc_7.Code_3.length(), drawImage - 12 - Code_9.stringWidth(new StringBuffer().append(open_2[12]).append((char)Integer.parseInt("8230")).toString()));


								if (cutFirst < gc_7.Code_3.length()) {
									run_2[0] = gc_7.Code_3.substring(0, cutFirst) + open_2[12] + (char)Integer.parseInt("8230");
								}
								int cutSecond = Code(run_2[1], 0, run_2[1].length(), drawImage - 12 - Code_9.stringWidth(new StringBuffer().append(""+(char)Integer.parseInt("8230")).toString()));
								if (cutSecond < run_2[1].length()) {
									run_2[1] = run_2[1].substring(0, cutSecond) + (char)Integer.parseInt("8230");
								}
							}
							lineWidth = drawImage - 12;
						}

						// The box is right-aligned and reaches the screen edge, 12 px wider than
						// its text.
						int boxX = drawImage - lineWidth - 12;

						int lineHeight;

						// A line is at least Code_7[11]/16 px high, so the 16-px icon fits.
						if ((lineHeight = isAlive) < Code_7[11] >> 4) {
							lineHeight = Code_7[11] >> 4;
						}
						// Two rows of lineHeight+5 end at drawLine, shifted down by gc_7.StackMap;
						// lineHeight 16 and drawLine 300 give 258.
						int boxY = drawLine - ((lineHeight + 5) << 1) + gc_7.StackMap;
						g.setColor(0xdddddd);

						g.fillRect(boxX + 1, boxY + 1, drawImage - boxX - 2, ((lineHeight + 5) << 1) - 2);
						Code(boxX, boxY, drawImage - boxX, (lineHeight + 5) << 1, 0xff6600);

						g.setColor(0);
						// With a second text, the first line is left-aligned and the second is
						// centred; otherwise both start after the icon, at 24 px.
						if (gc_7.StackMap_3 != null) {
							Code(run_2[0], boxX + 4, boxY + 4 + (lineHeight >> 1));
							Code(run_2[1], boxX + (drawImage - boxX - StackMap_7(run_2[1]) >> 1), boxY + 4 + lineHeight + 2 + (lineHeight >> 1));
						} else {
							Code(run_2[0], boxX + 8 + 16, boxY + 4 + (lineHeight >> 1));

							Code(run_2[1], boxX + 8 + 16, boxY + 4 + lineHeight + 2 + (lineHeight >> 1));

							if (found == null) {
								g.drawRegion(Code_6[4], 16 * (a >> 4), 0, 16, 16, 0, boxX + 4, boxY + 4 + lineHeight + 2 + (lineHeight - 16 >> 1), 20);
							} else {

								g.drawRegion(Code_6[4], 16 * (found.Code >> 4), 0, 16, 16, 0, boxX + 4, boxY + ((lineHeight + 5) - 8), 20);
							}
						}
					}
				}
			}

			// The overlay at gc_4 is drawn only with bit 8; compareTo chooses which call draws it.
			if (gc_4 >= 0 && (parseInt & 8) != 0) {
				if (compareTo == 1) {
					StackMap(0, drawLine, 0);
				} else {
					Code(drawImage, drawLine, 0);
				}
			}

			if ((Code_13 & 512) != 0) {
				// The popup is the top entry of the gc_6 stack, at size_2-1; an entry with Code_2
				// set is not drawn.
				c popup = gc_6[size_2 - 1];

				if (popup != null && popup.Code_2) popup = null;

				if (popup != null) {
					if (Code_13 != 516) {
						int lineHeight = isAlive;

						if (Code_7 != null && lineHeight < Code_7[11] >> 4) {
							lineHeight = Code_7[11] >> 4;
						}
						// Code_4[0] is the title, so gc and run first hold the body line count;
						// run is then capped to what fits.
						popup.gc = (popup.run = popup.Code_4.length - 1);
						int headerHeight;
						// With drawLine 300 and isAlive 16, the header is 38 px and the room 262
						// px, so 262/17 = 15 lines fit.
						int room = drawLine - (headerHeight = 22 + isAlive);

						if (popup.Code_5 != null) {
							headerHeight += popup.Code_5.getHeight() + 3;
							room -= popup.Code_5.getHeight() + 3;
						}
						int fit;
						if ((fit = room / (lineHeight + 1)) < popup.run) {
							popup.run = fit;
						}
						int boxHeight = headerHeight + popup.run * (lineHeight + 1);
						int boxTop = drawLine - boxHeight >> 1;
						g.setColor(0xdddddd);
						// The fill is clipped one pixel inside the box before Code gets the box
						// bounds and 0xff6600.
						g.setClip(3, boxTop + 1, drawImage - 6, boxHeight - 2);
						g.fillRect(2, boxTop, drawImage - 4, boxHeight);
						g.setClip(0, 0, drawImage, drawLine);
						Code(2, boxTop, drawImage - 4, boxHeight, 0xff6600);
						// The sign of read picks the layout: negative means colour -read and
						// left-aligned lines, positive means colour read and centred lines.
						if (popup.read < 0) {
							g.setColor(-popup.read);
						} else {
							g.setColor(popup.read);
						}

						int titleX = drawRect - (Code_9.stringWidth(popup.Code_4[0]) >> 1);
						g.drawString(popup.Code_4[0], titleX, boxTop + 3 + indexOf - indexOf + lastIndexOf, 20);
						if (popup.Code_5 != null) {
							g.drawImage(popup.Code_5, drawRect - (popup.Code_5.getWidth() >> 1), boxTop + 3 + indexOf + 3, 20);
						}
						int listTop = boxTop + 3 + isAlive + 3 + ((popup.Code_5 != null) ? (popup.Code_5.getHeight() + 3) : 0);
						int lineY = listTop + (8 + (lineHeight >> 1));
						Code(drawImage - 10, lineY - (lineHeight >> 1), 6, (lineHeight + 1) * popup.run, popup, false);
						g.setColor(0);
						if (popup.read < 0) {
							for (int line = 0; ++line <= popup.run; lineY += lineHeight + 1) {
								// StackMap is the scroll offset: with StackMap 2 and run 3,
								// Code_4[3] to [5] are shown.
								Code(popup.Code_4[line + popup.StackMap], 6, lineY);
							}
						} else {
							for (int line = 0; ++line <= popup.run; lineY += lineHeight + 1) {
								Code(popup.Code_4[line + popup.StackMap], drawRect - (Code_9.stringWidth(popup.Code_4[line + popup.StackMap]) >> 1) - 4, lineY);
							}
						}
					} else {
						c slot;
						int slotHeight;
						// The slot height is kept between slot.sleep and (drawLine+drawString)/2
						// and written back to close, with paint as its top, so later uses of the
						// slot read these rows.
						if ((slotHeight = (slot = StackMap_8[popup.sleep]).start) > drawLine + drawString >> 1) {
							slotHeight = drawLine + drawString >> 1;
						}
						if (slotHeight < slot.sleep) {
							slotHeight = slot.sleep;
						}
						slot.close = slotHeight;
						int boxHeight = slotHeight + (6 + isAlive);
						int boxTop = drawLine - boxHeight >> 1;
						g.setColor(0xdddddd);
						g.fillRect(1, boxTop + 1, drawImage - 2, boxHeight - 2);
						slot.paint = boxTop + 3 + isAlive;
						if (popup.read < 0) {
							g.setColor(-popup.read);
						} else {
							g.setColor(popup.read);
						}
						if (popup.Code_4[0] != null) {
							g.drawString(popup.Code_4[0], drawRect - (Code_9.stringWidth(popup.Code_4[0]) >> 1), boxTop + 3 + indexOf - indexOf + lastIndexOf, 20);
						}
						// Bit 2 is set before Code_4 runs and is cleared again at the end of the
						// pass.
						parseInt |= 2;
						Code_4(popup.sleep, 0xdddddd);
						Code(0, boxTop, drawImage, boxHeight, 0xff6600);
					}
				}
			}
			// Widening the clip to getHeight() lets the bar below drawLine be drawn.
			g.setClip(0, 0, drawImage, getHeight());
			g.setColor(0xdddddd);
			g.fillRect(0, drawLine, drawImage, getHeight() - drawLine);

			// A left text equal to open_2[216] is drawn in colour 15890977; the right text is
			// right-aligned in black.
			if (gc_3 != null && gc_3.equals(open_2[216])) {
				g.setColor(15890977);
			} else {
				g.setColor(0);
			}
			if (gc_3 != null) {
				Code(gc_3, 1, drawLine + (getHeight() - drawLine >> 1));
				g.setColor(0);
			}
			if (run_3 != null) {
				Code(run_3, drawImage - Code_9.stringWidth(run_3) - 1, drawLine + (getHeight() - drawLine >> 1));

			}
			if (open) {

				// open is volatile, so a write from another thread is seen here; the icon is one
				// of StackMap_3[1..4], chosen by bits 1-2 of openOutputStream.
				g.drawImage(StackMap_3[1 + (openOutputStream >> 1 & 3)], drawRect - (StackMap_3[1].getWidth() >> 1), drawLine + (getHeight() - drawLine - StackMap_3[1].getHeight() >> 1), 20);

			}

		// Reached only when nothing threw, so after an exception the flags carry over to the next
		// pass.
		parseInt = 0;
		}

		catch (Exception e)
		{}
	} //End of Paint
}
