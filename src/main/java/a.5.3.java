/*
 * Draws every screen of a full-screen Nokia canvas from one paint method, picking what to draw
 * from state codes in Code_13, or from paint_2 while bit 0x200 marks a dialog over it. The stages
 * run in a fixed order: a start screen with logo and progress bar, progress and message screens, a
 * tabbed screen with a sliding two-line box, an overlay, a centred menu or section dialog, and a
 * bottom bar. Stages pass data through static fields. The dialog stage writes a StackMap_9 entry's
 * paint and close, which the 0x400 stage reads on a later paint. The tab stage sets flag bits in
 * openOutputStream for the overlay stage, and all flags are cleared at the end.
 */
import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * All state is static, so every instance draws from the same fields, and other code changes the
 * screen by setting them and asking for a repaint.
 */
final class a extends FullCanvas implements Runnable {

    private static String[] StackMap;
    private static int compareTo;
    private static volatile boolean open;

    static {
        StackMap = new String[8];
        compareTo = 0;
        open = false;
    }
    static Display Code;
    static boolean Code_3;
    static Image[] Code_6;
    static Image[] StackMap_3;
    /**
     * Read in paint as the widths of the Code_6 images with the same index, while StackMap_4 is
     * read as their heights.
     */
    static int[] Code_7;
    static int[] StackMap_4;
    /**
     * drawImage is used as the drawing width and drawLine as the height of the area above the
     * bottom bar, while drawRect serves as the horizontal centre.
     */
    private static int drawImage;
    private static int drawLine;
    private static int drawRect;
    private static int drawString;
    private static String[] run_2;
    private static String[] open_2 = new String[512];
    static String[] Code_8 = new String[256];
    private static int fillRect;
    static Font Code_9 = Font.getFont(0, 0, 0);
    private static String gc_3;
    private static String run_3;                        //  right-aligned text at the bottom of the screen
    private static int indexOf;
    /**
     * Line height: text rows and dialog rows are spaced by it, and the start screen leaves room
     * for two of them.
     */
    private static int isAlive;
    private static int length;
    /**
     * On the start screen this is the progress maximum. Its bits 1 to 3 also pick the bottom
     * indicator frame and blink the tab arrows.
     */
    private static int openInputStream;
    static int Code_13;
    static int gc_4 = -1;
    /**
     * Flag bits read and set during one paint: 1 draws the tab bar, 2 redraws section edges and
     * the header, and 8 enables the overlay stage.
     */
    private static int openOutputStream;
    private static int[] paint = new int[16];
    static String[][] Code_16 = new String[7][];
    static Thread StackMap_7;
    static Graphics Code_17;                            //  set by "paint"
    static c Code_18;
    static c[] StackMap_9 = new c[8];
    static int read_4;
    static c[] gc_6 = new c[16];
    static int size_2;
    static int paint_2;
    private static int setColor;
    /**
     * setCurrent is the selected run_6 entry, setColor the entry count and setLength the first
     * entry drawn in the tab bar.
     */
    private static int setCurrent;
    private static int setLength;
    private static int setRequestMethod;
    /**
     * Starts at 16. It indexes charAt_2 for the popup text, and write >> 4 picks the 16-pixel icon
     * frame.
     */
    private static int write = 16;
    private static int[] charAt_2 = new int[256];
    private static c[] run_6 = new c[64];
    private static c gc_7 = new c();
    private static int a;
    private static String[] paint_4;
    private static int c = 0;

    public final void paint(Graphics graphics) {
        try {
            Code_17 = graphics;
            graphics.setFont(Code_9);
            // The clip covers only the area above the bottom bar here. It is widened to the full
            // canvas height just before the bottom bar is drawn.
            graphics.setClip(0, 0, drawImage, drawLine);
            int state;
            // While a dialog is open, paint_2 names the screen drawn beneath it, so that screen is
            // still drawn before the dialog.
            if (((state = Code_13) & 0x200) != 0) {
                state = paint_2;
            }
            //  start screen: logo, two text lines and a progress bar
            if ((state & 0x100) != 0 && state <= 257) {
                int logoTopY;
                // The subtraction happens before the shift, so the whole leftover height is
                // divided by four. With drawLine 200, logo height 60 and isAlive 14: (200 - 60 -
                // 28 - 8) >> 2 = 26. A negative result is clamped to 0.
                if ((logoTopY = drawLine - StackMap_3[0].getHeight() - (isAlive << 1) - 8 >> 2) < 0) {
                    logoTopY = 0;
                }
                graphics.setColor(16777215);
                graphics.fillRect(0, 0, drawImage, drawLine);
                graphics.drawImage(StackMap_3[0], drawRect - (StackMap_3[0].getWidth() >> 1), logoTopY, 20);
                graphics.setColor(0);
                // State 256 shows strings 9 and 10, and state 257 shows strings 11 and 12. Both
                // are centred as (width - textWidth) >> 1, because the subtraction binds tighter
                // than the shift.
                if (state == 256) {
                    graphics.drawString(Code_8[9], drawImage - Code_9.stringWidth(Code_8[9]) >> 1, (logoTopY << 1) + StackMap_3[0].getHeight() + indexOf - indexOf, 20);
                    graphics.drawString(Code_8[10], drawImage - Code_9.stringWidth(Code_8[10]) >> 1, (logoTopY << 3) / 3 + StackMap_3[0].getHeight() + isAlive + indexOf - indexOf, 20);
                } else {
                    graphics.drawString(Code_8[11], drawImage - Code_9.stringWidth(Code_8[11]) >> 1, (logoTopY << 1) + StackMap_3[0].getHeight() + indexOf - indexOf, 20);
                    graphics.drawString(Code_8[12], drawImage - Code_9.stringWidth(Code_8[12]) >> 1, (logoTopY << 3) / 3 + StackMap_3[0].getHeight() + isAlive + indexOf - indexOf, 20);
                }
                // The bar is drawn only when openInputStream is positive, which also keeps the
                // division below from dividing by zero. Its top must also lie below the second
                // text line. With logoTopY 26 and drawLine 200 the top is 200 - 17 - 9 = 174.
                if (openInputStream > 0 && (logoTopY << 3) / 3 + StackMap_3[0].getHeight() + isAlive + indexOf < drawLine - (logoTopY << 1) / 3 - 9 && (length > 0 || state == 257)) {
                    graphics.setColor(14211288);
                    graphics.drawRect(drawRect - 63, drawLine - (logoTopY << 1) / 3 - 9, 125, 8);
                    graphics.setColor(16737792);
                    // The fill has 124 pixels inside the 125-wide outline. For length 30 of 60
                    // that gives 30 * 124 / 60 = 62 pixels.
                    graphics.fillRect(drawRect - 62, drawLine - (logoTopY << 1) / 3 - 8, length * 124 / openInputStream, 7);
                }
            }
            if ((state & 0x400) != 0) {
                Code_3(read_4, 16777215);
                // StackMap_9[read_4].paint and .close hold the y and height that the section
                // dialog stage stored. The 2-pixel right and 1-pixel left strips are painted white
                // over that span.
                if ((openOutputStream & 2) != 0) {
                    graphics.setColor(16777215);
                    graphics.fillRect(drawImage - 2, StackMap_9[read_4].paint, 2, StackMap_9[read_4].close);
                    graphics.fillRect(0, StackMap_9[read_4].paint, 1, StackMap_9[read_4].close);
                }
            }
            int screen = state;
            // 1282 is 0x502, so the 0x400 stage above has already run for this state. With flag 2
            // set, the strip behind header image 6 is cleared and the image is redrawn centred at
            // y 2.
            if (state == 1282 && (openOutputStream & 2) != 0) {
                Code_17.setColor(16777215);
                Code_17.fillRect(0, 0, drawImage, StackMap_4[6] + 4);
                Code_17.drawImage(Code_6[6], drawImage - Code_7[6] >> 1, 2, 20);
            }
            if (screen == 259) {
                Code_17.setColor(16777215);
                Code_17.fillRect(0, 0, drawImage, drawLine);
                int freeHeight = drawLine - StackMap_4[6] - 11 - StackMap_4[5];
                int topY;
                // A quarter of the free height becomes both the top margin and the bottom gap
                // under the bar. The frame strip sits at twice the margin plus the header height.
                if ((topY = freeHeight >> 2) < 0) {
                    topY = 0;
                }
                Code_17.drawImage(Code_6[6], drawImage - Code_7[6] >> 1, topY, 20);
                Code_17.setColor(14211288);
                Code_17.drawRect(drawRect - 63, drawLine - topY - 12, 125, 11);
                Code_17.setColor(16737792);
                //  low byte: progress, next byte: maximum
                Code_17.fillRect(drawRect - 62, drawLine - topY - 11, (length & 0xFF) * 124 / (length >> 8 & 0xFF), 10);
                // Image 5 is used as a strip of seven equal frames, and fillRect picks the frame.
                // A 140-pixel strip gives 20-pixel frames, so frame 3 starts at source x 60.
                Code_17.drawRegion(Code_6[5], fillRect * (Code_7[5] / 7), 0, Code_7[5] / 7, StackMap_4[5], 0, drawImage - Code_7[5] / 7 >> 1, (topY << 1) + StackMap_4[6], 20);
            }
            if (screen == 261) {
                int topY;
                // A third of the leftover height is the top margin. With drawLine 200, image
                // height 40 and two 14-pixel lines: (200 - 68) / 3 = 44. The lines land at 58 and
                // 72 minus indexOf, and the image at 88 + 28 = 116.
                if ((topY = (drawLine - (StackMap_4[6] + isAlive * run_2.length)) / 3) < 0) {
                    topY = 0;
                }
                Code_17.setColor(16777215);
                Code_17.fillRect(0, 0, drawImage, drawLine);
                Code_17.setColor(0);
                int line = run_2.length;
                while (--line >= 0) {
                    Code_17.drawString(run_2[line], drawRect - (Code_9.stringWidth(run_2[line]) >> 1), topY + (line + 1) * isAlive - indexOf, 20);
                }
                Code_17.drawImage(Code_6[6], drawRect - (Code_7[6] >> 1), (topY << 1) + run_2.length * isAlive, 20);
            }
            if (screen == 260) {
                // Clamps the selection to the last entry. With no entries setCurrent becomes -1
                // and nothing below is drawn.
                if (setCurrent >= setColor) {
                    setCurrent = setColor - 1;
                }
                if (setCurrent >= 0) {
                    if (openOutputStream != 0) {
                        // Bit 8 is added only when some flag was already set this paint. It lets
                        // the overlay stage further down draw in this same paint.
                        openOutputStream |= 8;
                    }
                    c list;
                    (list = run_6[setCurrent]).StackMap_2 = true;
                    //  tab bar
                    if ((openOutputStream & 1) != 0) {
                        Code_17.setColor(16777215);
                        Code_17.fillRect(0, StackMap_4[9] >> 2, drawImage, setRequestMethod - 3);
                        Code_17.drawImage(Code_6[9], drawImage - Code_7[9] >> 1, (StackMap_4[9] >> 2) - (StackMap_4[9] >> 2), 20);
                        Code_17.setColor(8947848);
                        Code_17.drawLine(0, (StackMap_4[9] >> 2) + setRequestMethod - 4, drawImage, (StackMap_4[9] >> 2) + setRequestMethod - 4);
                        int unreadLeft = 0;
                        // Entries before setLength are scrolled off to the left. Any of them with
                        // StackMap_2 false makes the left arrow use its highlighted frame.
                        for (int i = 0; i < setLength; ++i) {
                            unreadLeft |= !run_6[i].StackMap_2 ? 1 : 0;
                        }
                        int n2 = setLength;
                        c element;
                        // Tabs are laid out from x 9, each advancing by its read width, until the
                        // entries run out or x passes the screen width.
                        for (int n3 = 9; n2 < setColor && n3 < drawImage; n3 += element.read, ++n2) {
                            element = run_6[n2];
                            int n4 = 0;
                            Code_17.setColor(16777215);
                            // The selected tab is drawn one pixel higher (n4 = 1) with the lighter
                            // fill, so it stands out from the others.
                            if (n2 == setCurrent) {
                                n4 = 1;
                                Code_17.setColor(16185078);
                            }
                            Code_17.fillRect(n3 + 1, (StackMap_4[9] >> 2) + 2 - n4, element.read - 1, setRequestMethod - 4 - (2 - n4));
                            Code_17.setColor(8947848);
                            Code_17.drawLine(n3, (StackMap_4[9] >> 2) + setRequestMethod - 5, n3, (StackMap_4[9] >> 2) + 3 - n4);
                            Code_17.drawLine(n3, (StackMap_4[9] >> 2) + 3 - n4, n3 + 2, (StackMap_4[9] >> 2) + 1 - n4);
                            Code_17.drawLine(n3 + 2, (StackMap_4[9] >> 2) + 1 - n4, n3 + element.read - 2, (StackMap_4[9] >> 2) + 1 - n4);
                            Code_17.drawLine(n3 + element.read - 1, (StackMap_4[9] >> 2) + 2 - n4, n3 + element.read, (StackMap_4[9] >> 2) + 3 - n4);
                            Code_17.drawLine(n3 + element.read, (StackMap_4[9] >> 2) + 3 - n4, n3 + element.read, (StackMap_4[9] >> 2) + setRequestMethod - 5);
                            if (element.open == 1) {
                                Code_17.drawImage(Code_6[7], n3 + 3, (StackMap_4[9] >> 2) + (setRequestMethod - 16 >> 1) - n4, 20);
                            }
                            if (element.close > 1) {
                                Code_17.drawImage(Code_6[8], n3 + 3, (StackMap_4[9] >> 2) + (setRequestMethod - 16 >> 1) - n4, 20);
                            }
                            int n5 = 0;
                            if (!element.StackMap_2) {
                                n5 = 15890977;
                            }
                            Code_17.setColor(n5);
                            int n6 = n3 + 3;
                            // 18 pixels are reserved for an icon unless open is 2 and close is at
                            // most 1, the only case where neither icon is drawn.
                            if (element.open != 2 || element.close > 1) {
                                n6 += 18;
                            }
                            String title = element.Code_3;
                            int maxWidth = drawImage - (n6 + 11);
                            if (StackMap_7(element.Code_3) >= maxWidth) {
                                // The result is used as the number of leading characters that fit
                                // before the ellipsis. When it is 0, only the ellipsis is shown.
                                int fit = Code(element.Code_3, 0, element.Code_3.length(), maxWidth - Code_9.stringWidth("\u2026"));
                                title = "\u2026";
                                if (fit > 0) {
                                    title = element.Code_3.substring(0, fit) + '\u2026';
                                }
                                //  a cut tab is still counted as not shown
                                n2--;
                                n3 = drawImage;
                            }
                            Code(title, n6, (StackMap_4[9] >> 2) + (setRequestMethod >> 1) - n4);
                        }
                        int unreadRight = 0;
                        int moreRight = 0;
                        for (; n2 < setColor; ++n2) {
                            moreRight = 1;
                            unreadRight |= !run_6[n2].StackMap_2 ? 1 : 0;
                        }
                        int n8 = 9;
                        int index;
                        // This sums the widths of the tabs before the selected one, giving its
                        // left x. The line then drawn in the tab fill colour opens the bar's
                        // bottom edge under that tab.
                        for (index = setLength; index < setCurrent; ++index) {
                            n8 += run_6[index].read;
                        }
                        list = run_6[index];
                        Code_17.setColor(16185078);
                        Code_17.drawLine(n8, (StackMap_4[9] >> 2) + setRequestMethod - 4, n8 + list.read, (StackMap_4[9] >> 2) + setRequestMethod - 4);
                        if (setLength > 0) {
                            // Image 0 is a strip of 8x11 arrow frames: 0 and 2 on the left, 1 and
                            // 3 on the right. The higher frame marks unread entries on that side,
                            // and it is shown only while bit 8 of openInputStream is clear, so it
                            // blinks.
                            Code_17.drawRegion(Code_6[0], 8 * (unreadLeft != 0 && (openInputStream & 8) == 0 ? 2 : 0), 0, 8, 11, 0, 0, (StackMap_4[9] >> 2) + 4, 20);
                        }
                        if (moreRight > 0) {
                            Code_17.drawRegion(Code_6[0], 8 * (unreadRight != 0 && (openInputStream & 8) == 0 ? 3 : 1), 0, 8, 11, 0, drawImage - 8, (StackMap_4[9] >> 2) + 4, 20);
                        }
                    }
                    // list is the selected entry, so its open value decides whether StackMap or
                    // Code_16 draws the content below the tab bar.
                    if (list.open == 2) {
                        StackMap(list);
                    }
                    if (list.open == 1) {
                        Code_16(list);
                    }
                    if (gc_7.Code_2) {
                        c item = null;
                        (run_2 = new String[2])[0] = gc_7.Code_3 + open_2[12];
                        run_2[1] = gc_7.StackMap_3;
                        // gc 0 replaces both lines with fixed text from open_2 and paint_4. gc 3
                        // looks an entry up by name through Code_18 and builds its own lines.
                        if (gc_7.gc == 0) {
                            run_2[0] = open_2[40];
                            run_2[1] = paint_4[charAt_2[write]];
                        } else if (gc_7.gc == 3) {
                            item = Code_18(gc_7.Code_3);
                            run_2[0] = Code(item, true);
                            run_2[1] = open_2[42];
                        }
                        int n9 = StackMap_7(run_2[0]);
                        int n10;
                        if ((n10 = StackMap_7(run_2[1])) > n9) {
                            n9 = n10;
                        }
                        // Without a StackMap_3 line, 18 pixels are added so the 16-pixel icon fits
                        // to the left of the text.
                        if (gc_7.StackMap_3 == null) {
                            n9 += 18;
                        }
                        if (n9 > drawImage - 12) {
                            if (gc_7.StackMap_3 == null) {
                                int fit;
                                if ((fit = Code(run_2[0], 0, run_2[0].length(), drawImage - 14 - 16 - Code_9.stringWidth("" + '\u2026'))) < run_2[0].length()) {
                                    run_2[0] = run_2[0].substring(0, fit) + '\u2026';
                                }
                                if ((fit = Code(run_2[1], 0, run_2[1].length(), drawImage - 14 - 16 - Code_9.stringWidth("" + '\u2026'))) < run_2[1].length()) {
                                    run_2[1] = run_2[1].substring(0, fit) + '\u2026';
                                }
                            } else {
                                int fit;
                                // The name is cut on its own so that the open_2[12] suffix
                                // survives truncation. The ellipsis is then appended after the
                                // suffix.
                                if ((fit = Code(gc_7.Code_3, 0, gc_7.Code_3.length(), drawImage - 12 - Code_9.stringWidth(open_2[12] + '\u2026'))) < gc_7.Code_3.length()) {
                                    run_2[0] = gc_7.Code_3.substring(0, fit) + open_2[12] + '\u2026';
                                }
                                if ((fit = Code(run_2[1], 0, run_2[1].length(), drawImage - 12 - Code_9.stringWidth("" + '\u2026'))) < run_2[1].length()) {
                                    run_2[1] = run_2[1].substring(0, fit) + '\u2026';
                                }
                            }
                            n9 = drawImage - 12;
                        }
                        // The box is right-aligned with a 12-pixel margin. gc_7.StackMap shifts it
                        // down from its resting place above the bottom bar.
                        final int n11 = drawImage - n9 - 12;
                        int rowHeight;
                        // Rows are at least as tall as a sixteenth of image 11's width. With a row
                        // height of 14 the box is 2 * (14 + 5) = 38 pixels tall.
                        if ((rowHeight = isAlive) < Code_7[11] >> 4) {
                            rowHeight = Code_7[11] >> 4;
                        }
                        final int n12 = drawLine - (rowHeight + 5 << 1) + gc_7.StackMap;
                        Code_17.setColor(14540253);
                        Code_17.fillRect(n11 + 1, n12 + 1, drawImage - n11 - 2, (rowHeight + 5 << 1) - 2);
                        Code(n11, n12, drawImage - n11, rowHeight + 5 << 1, 16737792);
                        Code_17.setColor(0);
                        if (gc_7.StackMap_3 != null) {
                            Code(run_2[0], n11 + 4, n12 + 4 + (rowHeight >> 1));
                            Code(run_2[1], n11 + (drawImage - n11 - StackMap_7(run_2[1]) >> 1), n12 + 4 + rowHeight + 2 + (rowHeight >> 1));
                        } else {
                            Code(run_2[0], n11 + 8 + 16, n12 + 4 + (rowHeight >> 1));
                            Code(run_2[1], n11 + 8 + 16, n12 + 4 + rowHeight + 2 + (rowHeight >> 1));
                            // The icon comes from the 16x16 strip in image 4. It uses frame write
                            // >> 4 when no entry was looked up, and item.Code >> 4 otherwise.
                            if (item == null) {
                                Code_17.drawRegion(Code_6[4], 16 * (write >> 4), 0, 16, 16, 0, n11 + 4, n12 + 4 + rowHeight + 2 + (rowHeight - 16 >> 1), 20);
                            } else {
                                Code_17.drawRegion(Code_6[4], 16 * (item.Code >> 4), 0, 16, 16, 0, n11 + 4, n12 + (rowHeight + 5) - 8, 20);
                            }
                        }
                    }
                }
            }
            if (gc_4 >= 0 && (openOutputStream & 8) != 0) {
                // The overlay only draws when bit 8 was set earlier in this paint. compareTo picks
                // which of the two calls draws it.
                if (compareTo == 1) {
                    StackMap(0, drawLine, 0);
                } else {
                    Code(drawImage, drawLine, 0);
                }
            }
            Label_5420:
            {
                if ((Code_13 & 0x200) != 0) {
                    c menu;
                    // The dialog on top of the gc_6 stack is skipped when its Code_2 is set.
                    if ((menu = gc_6[size_2 - 1]) != null && menu.Code_2) {
                        menu = null;
                    }
                    if (menu != null) {
                        // 516 (0x204) draws a section dialog. Every other dialog state draws the
                        // list menu below.
                        if (Code_13 != 516) {
                            int n13 = isAlive;
                            if (Code_7 != null && n13 < Code_7[11] >> 4) {
                                n13 = Code_7[11] >> 4;
                            }
                            // Code_4[0] is the title, so the item count is length - 1. Rows shown
                            // are limited to what fits under the header. With drawLine 200 and
                            // 14-pixel rows: (200 - 36) / 15 = 10.
                            menu.gc = (menu.run = menu.Code_4.length - 1);
                            int headerHeight;
                            int fitRows;
                            if ((fitRows = (drawLine - (headerHeight = 22 + isAlive)) / (n13 + 1)) < menu.run) {
                                menu.run = fitRows;
                            }
                            final int n14 = headerHeight + menu.run * (n13 + 1);
                            final int n15 = drawLine - n14 >> 1;
                            graphics.setColor(14540253);
                            // The clip is one pixel inside the box, so the fill leaves the outer
                            // ring for the border drawn by the next Code call.
                            graphics.setClip(3, n15 + 1, drawImage - 6, n14 - 2);
                            graphics.fillRect(2, n15, drawImage - 4, n14);
                            graphics.setClip(0, 0, drawImage, drawLine);
                            Code(2, n15, drawImage - 4, n14, 16737792);
                            // The sign of read chooses the layout. A negative value gives colour
                            // -read with rows left-aligned at x 6; otherwise rows are centred and
                            // shifted 4 pixels left.
                            if (menu.read < 0) {
                                graphics.setColor(-menu.read);
                            } else {
                                graphics.setColor(menu.read);
                            }
                            final int titleX = drawRect - (Code_9.stringWidth(menu.Code_4[0]) >> 1);
                            graphics.drawString(menu.Code_4[0], titleX, n15 + 3 + indexOf - indexOf, 20);
                            int n17 = n15 + 3 + isAlive + 3;
                            int rowY = n17 + (8 + (n13 >> 1));
                            Code(drawImage - 10, rowY - (n13 >> 1), 6, (n13 + 1) * menu.run, menu, false);
                            graphics.setColor(0);
                            if (menu.read < 0) {
                                for (int row = 1; row <= menu.run; ++row) {
                                    // menu.StackMap is the scroll offset, so row 1 shows item
                                    // StackMap + 1.
                                    Code(menu.Code_4[row + menu.StackMap], 6, rowY);
                                    rowY += n13 + 1;
                                }
                                break Label_5420;
                            }
                            for (int row = 1; row <= menu.run; ++row) {
                                Code(menu.Code_4[row + menu.StackMap], drawRect - (Code_9.stringWidth(menu.Code_4[row + menu.StackMap]) >> 1) - 4, rowY);
                                rowY += n13 + 1;
                            }
                            break Label_5420;
                        }
                        final c section;
                        int sectionHeight;
                        // The section height is start, capped at (drawLine + drawString) >> 1 and
                        // raised to at least sleep. The add happens before the shift.
                        if ((sectionHeight = (section = StackMap_9[menu.sleep]).start) > drawLine + drawString >> 1) {
                            sectionHeight = drawLine + drawString >> 1;
                        }
                        if (sectionHeight < section.sleep) {
                            sectionHeight = section.sleep;
                        }
                        section.close = sectionHeight;
                        final int n19 = sectionHeight + (6 + isAlive);
                        final int n20 = drawLine - n19 >> 1;
                        graphics.setColor(14540253);
                        graphics.fillRect(1, n20 + 1, drawImage - 2, n19 - 2);
                        // These values are written into the shared StackMap_9 entry, where the
                        // 0x400 stage reads them back on a later paint.
                        section.paint = n20 + 3 + isAlive;
                        if (menu.read < 0) {
                            graphics.setColor(-menu.read);
                        } else {
                            graphics.setColor(menu.read);
                        }
                        if (menu.Code_4[0] != null) {
                            final int n21 = drawRect - (Code_9.stringWidth(menu.Code_4[0]) >> 1);
                            graphics.drawString(menu.Code_4[0], n21, n20 + 3 + indexOf - indexOf, 20);
                        }
                        openOutputStream |= 2;
                        Code_3(menu.sleep, 14540253);
                        Code(0, n20, drawImage, n19, 16737792);
                    }
                }
            }
            graphics.setClip(0, 0, drawImage, ((Displayable) this).getHeight());
            graphics.setColor(14540253);
            graphics.fillRect(0, drawLine, drawImage, ((Displayable) this).getHeight() - drawLine);
            // The left text is drawn in orange only when it equals open_2[216], and the colour is
            // reset to black before the right text.
            if (gc_3 != null && gc_3.equals(open_2[216])) {
                graphics.setColor(15890977);
            } else {
                graphics.setColor(0);
            }
            if (gc_3 != null) {
                Code(gc_3, 1, drawLine + (((Displayable) this).getHeight() - drawLine >> 1));
                graphics.setColor(0);
            }
            if (run_3 != null) {
                Code(run_3, drawImage - Code_9.stringWidth(run_3) - 1, drawLine + (((Displayable) this).getHeight() - drawLine >> 1));
            }
            if (open) {
                // Frames 1 to 4 of StackMap_3 are cycled by bits 1 and 2 of openInputStream, so
                // the frame changes every two counts.
                graphics.drawImage(StackMap_3[1 + (openInputStream >> 1 & 0x3)], drawRect - (StackMap_3[1].getWidth() >> 1), drawLine + (((Displayable) this).getHeight() - drawLine - StackMap_3[1].getHeight() >> 1), 20);
            }
            // Clearing here means flags set during this paint don't reach the next one. An
            // exception skips this reset and silently drops every stage after the failing one.
            openOutputStream = 0;
        } catch (Exception ex) {
        }
    }
}
