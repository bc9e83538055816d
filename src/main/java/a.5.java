/*
 * Renders every screen of the application on a full-screen canvas from shared static state. The
 * screen code in Code_13 picks one layout: a logo with a progress bar, a loading animation,
 * centred message lines, or a tab bar with the selected tab's content. Paint then adds a
 * notification box, a modal dialog when bit 0x200 is set, and a soft-key bar below the content
 * height. Widths come from drawImage, the content height from drawLine, the horizontal centre from
 * drawRect and the row height from isAlive. Bit flags in parseInt request partial redraws and are
 * cleared at the end of every completed paint.
 */
import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

final class a extends FullCanvas implements Runnable {
    private static String[] StackMap = new String[8];
    private static int compareTo;
    /**
     * Volatile because other threads may change it between repaints; while true, paint draws an
     * animated busy image centred in the soft-key bar.
     */
    private static volatile boolean open;
    static Display Code;
    static MIDlet Code_2;
    static boolean Code_3;
    static boolean StackMap_2;
    static Thread Code_4;
    private static String[] gc = new String[33];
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
    /**
     * Default font, set on the Graphics at the start of every paint; every width measurement and
     * centring calculation in paint uses it.
     */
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
    /**
     * Screen code read by paint; bit 0x200 means a dialog is shown, and the screen beneath it is
     * then taken from paint_2.
     */
    static int Code_13;
    /**
     * Starts at -1; only when it is zero or more, and parseInt bit 8 is set, does paint draw the
     * extra overlay chosen by compareTo.
     */
    static int gc_4 = -1;
    private static int parseInt;
    private static int[] paint = new int[16];
    private static int[] close = new int[16];
    static String[][] Code_16 = new String[7][];
    private static int[] sleep = null;
    static Thread StackMap_7;
    static Graphics Code_17;
    private static int setColor = (int) System.currentTimeMillis();
    private static int[] start = {-6, 9, -7, 11, -8, 13};
    static b Code_18;
    /**
     * Frames indexed by read_4 or by a dialog's sleep value; paint uses their paint and close
     * fields as top y and height, and writes both for a framed dialog.
     */
    static b[] StackMap_9 = new b[8];
    static int read_4;
    /**
     * Dialog stack whose top entry is at size_2 - 1; paint shows only that entry.
     */
    static b[] gc_6 = new b[16];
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
    /**
     * Used both as an index into charAt_2 for the notification text and, shifted right by four, as
     * the icon column; with 16 that column is 1, so the source x is 16.
     */
    private static int a = 16;
    private static int[] charAt_2 = new int[256];
    /**
     * Tab entries: setCurrent is the count, setLength the selected index, setRequestMethod the
     * first visible index, and each entry's read field its width in pixels.
     */
    private static b[] run_6 = new b[64];
    /**
     * Notification entry; paint shows it as a box at the bottom right while its Code_2 flag is
     * true.
     */
    private static b gc_7 = new b();
    private static int b;
    private static String[] paint_4;

    /**
     * Draws, in order: the base screen, the optional overlay, the dialog, then the soft-key bar,
     * so later parts always cover earlier ones.
     */
    public final void paint(Graphics graphics) {
        try {
            Code_17 = graphics;
            graphics.setFont(Code_9);
            // The clip covers only the content area (drawImage by drawLine) until the soft-key bar
            // is drawn; it is widened again just before that bar.
            graphics.setClip(0, 0, drawImage, drawLine);
            int targetState;

            // While a dialog is open, the screen beneath it is drawn
            if (((targetState = Code_13) & 0x200) != 0) targetState = paint_2;

            // Logo screen with two text lines and a progress bar
            if ((targetState & 0x100) != 0 && targetState <= 0x101) {
                int drawY;
                // A quarter of the vertical space left after the logo, two text lines and the
                // 8-pixel bar; for example, drawLine 200, logo 60 and isAlive 15 give
                // (200-60-30-8)>>2 = 25. A negative result is clamped to 0.
                if ((drawY = (drawLine - StackMap_3[0].getHeight() - (isAlive << 1) - 8 >> 2)) < 0) drawY = 0;
                graphics.setColor(0xFFFFFF);
                graphics.fillRect(0, 0, drawImage, drawLine);
                graphics.drawImage(StackMap_3[0], drawRect - (StackMap_3[0].getWidth() >> 1), drawY, 20);
                graphics.setColor(0x000000);
                // The condition above admits only 0x100 and 0x101; each state shows its own pair
                // of strings from Code_8.
                if (targetState == 0x100) {
                    // indexOf - indexOf cancels out, so only lastIndexOf shifts the baseline; the
                    // first line sits at twice drawY below the logo top, the second at drawY*8/3
                    // (25 gives 66) plus one row.
                    graphics.drawString(Code_8[9], drawImage - Code_9.stringWidth(Code_8[9]) >> 1, (drawY << 1) + StackMap_3[0].getHeight() + indexOf - indexOf + lastIndexOf, 20);
                    graphics.drawString(Code_8[10], drawImage - Code_9.stringWidth(Code_8[10]) >> 1, (drawY << 3) / 3 + StackMap_3[0].getHeight() + isAlive + indexOf - indexOf + lastIndexOf, 20);
                } else {
                    graphics.drawString(Code_8[11], drawImage - Code_9.stringWidth(Code_8[11]) >> 1, (drawY << 1) + StackMap_3[0].getHeight() + indexOf - indexOf + lastIndexOf, 20);
                    graphics.drawString(Code_8[12], drawImage - Code_9.stringWidth(Code_8[12]) >> 1, (drawY << 3) / 3 + StackMap_3[0].getHeight() + isAlive + indexOf - indexOf + lastIndexOf, 20);
                }
                // The bar needs a positive maximum in openOutputStream and must fit below the
                // second text line; for example, openInputStream 3 of 12 fills 3*124/12 = 31 of
                // 124 pixels.
                if (openOutputStream > 0 && (drawY << 3) / 3 + StackMap_3[0].getHeight() + isAlive + indexOf < drawLine - (drawY << 1) / 3 - 9 && (openInputStream > 0 || targetState == 0x101)) {
                    graphics.setColor(0xD8D8D8);
                    graphics.drawRect(drawRect - 63, drawLine - (drawY << 1) / 3 - 9, 125, 8);
                    graphics.setColor(0xFF6600);
                    graphics.fillRect(drawRect - 62, drawLine - (drawY << 1) / 3 - 8, openInputStream * 124 / openOutputStream, 7);
                }
            }

            // Side borders of the active frame
            if ((targetState & 0x400) != 0) {
                // Code_3 is called with the active frame index and white; the side strips below
                // are added only when parseInt bit 2 requests them.
                Code_3(read_4, 0xFFFFFF);
                if ((parseInt & 2) != 0) {
                    graphics.setColor(0xFFFFFF);
                    graphics.fillRect(drawImage - 2, StackMap_9[read_4].paint, 2, StackMap_9[read_4].close);
                    graphics.fillRect(0, StackMap_9[read_4].paint, 1, StackMap_9[read_4].close);
                }
            }

            int screenState = targetState;

            // Header logo
            if (targetState == 1282 && (parseInt & 2) != 0) {
                Code_17.setColor(0xFFFFFF);
                Code_17.fillRect(0, 0, drawImage, StackMap_4[6] + 4);
                Code_17.drawImage(Code_6[6], drawImage - Code_7[6] >> 1, 2, 20);
            }

            // Loading screen with progress bar and animation
            if (screenState == 0x103) {
                Code_17.setColor(0xFFFFFF);
                Code_17.fillRect(0, 0, drawImage, drawLine);
                // Height left after the logo (StackMap_4[6]), the 11-pixel bar and the animation
                // strip (StackMap_4[5]); a quarter of it is the top margin.
                int freeHeight = drawLine - StackMap_4[6] - 11 - StackMap_4[5];
                int spare = 0;
                int splashY;
                if ((splashY = freeHeight >> 2) < 0) {
                    splashY = 0;
                }
                Code_17.drawImage(Code_6[6], drawImage - Code_7[6] >> 1, splashY, 20);
                Code_17.setColor(0xD8D8D8);
                Code_17.drawRect(drawRect - 63, drawLine - splashY - 12, 125, 11);
                Code_17.setColor(0xFF6600);
                // low byte: progress, second byte: maximum
                Code_17.fillRect(drawRect - 62, drawLine - splashY - 11, (openInputStream & 0xFF) * 124 / (openInputStream >> 8 & 0xFF), 10);
                // Code_6[5] is a strip of seven equal frames and fillRect picks one; for example,
                // a 140-pixel strip gives 20-pixel frames, and fillRect 3 takes source x 60. The
                // frame is centred below the logo.
                Code_17.drawRegion(Code_6[5], fillRect * (Code_7[5] / 7), 0, Code_7[5] / 7, StackMap_4[5], 0, drawImage - Code_7[5] / 7 >> 1, (splashY << 1) + StackMap_4[6], 20);
            }

            // Centered text lines with the logo below
            if (screenState == 0x105) {
                int barHeight;
                // A third of the height left after the logo and all run_2 lines, used as the top
                // margin; the logo then sits one more margin below the text.
                if ((barHeight = (drawLine - (StackMap_4[6] + isAlive * run_2.length)) / 3) < 0) {
                    barHeight = 0;
                }
                Code_17.setColor(0xFFFFFF);
                Code_17.fillRect(0, 0, drawImage, drawLine);
                Code_17.setColor(0x000000);

                int rowIdx = run_2.length;
                // Rows are drawn from the last to the first; row i is centred on drawRect with its
                // top at barHeight + (i+1)*isAlive, shifted by lastIndexOf.
                while (--rowIdx >= 0) {
                    Code_17.drawString(run_2[rowIdx], drawRect - (Code_9.stringWidth(run_2[rowIdx]) >> 1), barHeight + (rowIdx + 1) * isAlive - indexOf + lastIndexOf, 20);
                }
                Code_17.drawImage(Code_6[6], drawRect - (Code_7[6] >> 1), (barHeight << 1) + run_2.length * isAlive, 20);
            }

            // Tab bar and content of the selected tab
            if (screenState == 0x104) {
                // Keep selection in valid range
                if (setLength >= setCurrent) setLength = setCurrent - 1;
                // With no tabs, setCurrent is 0, so setLength becomes -1 and nothing of this
                // screen is drawn.
                if (setLength >= 0) {
                    if (parseInt != 0) {
                        // Any redraw request here also sets bit 8, which lets the overlay further
                        // down be drawn for this frame.
                        parseInt |= 8;
                    }

                    int spare = 0;
                    b sl = null;
                    sl = run_6[setLength];
                    // Showing a tab marks it as read, so its title changes from orange to black
                    // the next time the bar is drawn.
                    sl.StackMap_2 = true;

                    // Draw the visible tabs
                    if ((parseInt & 1) != 0) {
                        Code_17.setColor(0xFFFFFF);
                        Code_17.fillRect(0, StackMap_4[9] >> 2, drawImage, setRequestProperty - 3);
                        // The two shifted terms cancel, so the tab-bar image is drawn at y 0,
                        // centred horizontally.
                        Code_17.drawImage(Code_6[9], drawImage - Code_7[9] >> 1, (StackMap_4[9] >> 2) - (StackMap_4[9] >> 2), 20);

                        // Bottom line of the tab bar
                        Code_17.setColor(0x888888);
                        Code_17.drawLine(0, (StackMap_4[9] >> 2) + setRequestProperty - 4, drawImage, (StackMap_4[9] >> 2) + setRequestProperty - 4);

                        // Unread tabs scrolled out to the left
                        boolean anyInactive = false;
                        // Tabs before setRequestMethod are scrolled off to the left; any unread
                        // one among them makes the left arrow blink.
                        for (int i = 0; i < setRequestMethod; i++) {
                            anyInactive |= !run_6[i].StackMap_2;
                        }

                        int idx = setRequestMethod;
                        int x;
                        b tab;
                        // Drawing starts at x 9, leaving room for the 8-pixel left arrow, and
                        // advances by each tab's width until the screen edge or the last tab is
                        // reached.
                        for (int drawX = 9; idx < setCurrent && drawX < drawImage; drawX += tab.read, idx++) {
                            tab = run_6[idx];
                            int selectedPad = 0;
                            Code_17.setColor(0xFFFFFF);
                            // The selected tab is drawn one pixel taller and in a lighter grey
                            // than the others.
                            if (idx == setLength) {
                                selectedPad = 1;
                                Code_17.setColor(0xF6F6F6);
                            }

                            // Tab background
                            Code_17.fillRect(drawX + 1, (StackMap_4[9] >> 2) + 2 - selectedPad, tab.read - 1, setRequestProperty - 4 - (2 - selectedPad));

                            // Tab outline
                            Code_17.setColor(0x888888);
                            // The outline runs up the left side, across a two-pixel bevel and
                            // along the top, then down the right side; the bottom is left open.
                            Code_17.drawLine(drawX, (StackMap_4[9] >> 2) + setRequestProperty - 5, drawX, (StackMap_4[9] >> 2) + 3 - selectedPad);
                            Code_17.drawLine(drawX, (StackMap_4[9] >> 2) + 3 - selectedPad, drawX + 2, (StackMap_4[9] >> 2) + 1 - selectedPad);
                            Code_17.drawLine(drawX + 2, (StackMap_4[9] >> 2) + 1 - selectedPad, drawX + tab.read - 2, (StackMap_4[9] >> 2) + 1 - selectedPad);
                            Code_17.drawLine(drawX + tab.read - 1, (StackMap_4[9] >> 2) + 2 - selectedPad, drawX + tab.read, (StackMap_4[9] >> 2) + 3 - selectedPad);
                            Code_17.drawLine(drawX + tab.read, (StackMap_4[9] >> 2) + 3 - selectedPad, drawX + tab.read, (StackMap_4[9] >> 2) + setRequestProperty - 5);
                            if (tab.open != 2) {
                                Code_17.drawImage(Code_6[7], drawX + 3, (StackMap_4[9] >> 2) + (setRequestProperty - 16 >> 1) - selectedPad, 20);
                            }
                            if (tab.close > 1) {
                                Code_17.drawImage(Code_6[8], drawX + 3, (StackMap_4[9] >> 2) + (setRequestProperty - 16 >> 1) - selectedPad, 20);
                            }

                            // Text color (read vs unread)
                            int textColor = 0x000000;
                            if (!tab.StackMap_2) {
                                textColor = 0xF27A21;
                            }

                            Code_17.setColor(textColor);
                            x = drawX + 3;
                            // An icon takes the first 18 pixels, so the title starts after it
                            // whenever either icon was drawn.
                            if (tab.open != 2 || tab.close > 1) {
                                x += 18;
                            }

                            String txt = tab.Code_3;
                            int availW = drawImage - (x + 11);

                            // When the title does not fit, the Code overload with start, end and
                            // width supplies how many characters fit before the ellipsis; if none
                            // fit, only the ellipsis is shown.
                            if (StackMap_7(tab.Code_3) >= availW) {
                                int fit = Code(tab.Code_3, 0, tab.Code_3.length(), availW - Code_9.stringWidth("\u2026"));
                                txt = "\u2026";
                                if (fit > 0) {
                                    txt = tab.Code_3.substring(0, fit) + "\u2026";
                                }
                                // The loop's idx++ cancels this step, so if the loop stops here
                                // the cut tab counts among the tabs beyond the visible area.
                                idx--; // a truncated tab still counts as remaining
                            }

                            Code(txt, x, (StackMap_4[9] >> 2) + (setRequestProperty >> 1) - selectedPad);
                        }

                        // Tabs beyond the visible area (for the right arrow)
                        boolean anyRemainingInactive = false;
                        boolean hasRemaining = false;
                        // Everything from idx to setCurrent lies beyond the visible area, whether
                        // not drawn or drawn cut; any unread tab there makes the right arrow
                        // blink.
                        for (int r = idx; r < setCurrent; r++) {
                            hasRemaining = true;
                            anyRemainingInactive |= !run_6[r].StackMap_2;
                        }

                        int spare2 = 0;
                        // Underline of the selected tab
                        int selX = 9;
                        int pos = setRequestMethod;
                        // Adds up the widths from the first visible tab to the selected one; for
                        // example, widths 40 and 50 with setRequestMethod 0 and setLength 2 give
                        // selX 9 + 90 = 99.
                        for (; pos < setLength; pos++) {
                            selX += run_6[pos].read;
                        }
                        sl = run_6[pos];
                        Code_17.setColor(0xF6F6F6);
                        // This light line covers the grey bottom line under the selected tab, so
                        // that tab looks open towards its content.
                        Code_17.drawLine(selX, (StackMap_4[9] >> 2) + setRequestProperty - 4, selX + sl.read, (StackMap_4[9] >> 2) + setRequestProperty - 4);

                        // Left/right arrows, blinking when hidden tabs are unread
                        if (setRequestMethod > 0) {
                            // Code_6[0] holds four 8x11 arrow frames; frames 0 and 1 are left and
                            // right, and 2 and 3 replace them while bit 3 of openOutputStream is
                            // clear and hidden tabs are unread.
                            Code_17.drawRegion(Code_6[0], 8 * (anyInactive && (openOutputStream & 8) == 0 ? 2 : 0), 0, 8, 11, 0, 0, (StackMap_4[9] >> 2) + 4, 20);
                        }
                        if (hasRemaining) {
                            Code_17.drawRegion(Code_6[0], 8 * (anyRemainingInactive && (openOutputStream & 8) == 0 ? 3 : 1), 0, 8, 11, 0, drawImage - 8, (StackMap_4[9] >> 2) + 4, 20);
                        }
                    }

                    // The content of the selected tab is drawn by StackMap when its open value is
                    // 2, and by Code_16 when it is 1.
                    if (sl.open == 2) {
                        StackMap(sl);
                    }

                    if (sl.open == 1) {
                        Code_16(sl);
                    }

                    // Notification box at the bottom right
                    if (gc_7.Code_2) {
                        b icon1 = null;
                        run_2 = new String[2];
                        // By default the first line is the entry's Code_3 followed by open_2[12]
                        // and the second is its StackMap_3; the gc values 0 and 3 replace both
                        // lines.
                        run_2[0] = gc_7.Code_3 + open_2[12];
                        run_2[1] = gc_7.StackMap_3;

                        if (gc_7.gc == 0) {
                            run_2[0] = open_2[40];
                            run_2[1] = paint_4[charAt_2[a]];
                        } else if (gc_7.gc == 3) {
                            icon1 = Code_18(gc_7.Code_3);
                            run_2[0] = Code(icon1, true);
                            run_2[1] = open_2[42];
                        }

                        // measure widths
                        int boxWidth = StackMap_7(run_2[0]);
                        int w2 = StackMap_7(run_2[1]);
                        if (w2 > boxWidth) boxWidth = w2;

                        // Without a second text the box shows a 16-pixel icon, so 18 pixels are
                        // reserved for it.
                        if (gc_7.StackMap_3 == null) {
                            boxWidth += 18;
                        }

                        // The box may be at most 12 pixels narrower than the screen; each line is
                        // cut to the width that still fits an ellipsis, with 16 more pixels kept
                        // for the icon case.
                        if (boxWidth > drawImage - 12) {
                            if (gc_7.StackMap_3 == null) {
                                int w = Code(run_2[0], 0, run_2[0].length(), drawImage - 14 - 16 - Code_9.stringWidth(new StringBuffer().append('\u2026').toString()));
                                if (w < run_2[0].length()) {
                                    run_2[0] = run_2[0].substring(0, w) + '\u2026';
                                }
                                w = Code(run_2[1], 0, run_2[1].length(), drawImage - 14 - 16 - Code_9.stringWidth(new StringBuffer().append('\u2026').toString()));
                                if (w < run_2[1].length()) {
                                    run_2[1] = run_2[1].substring(0, w) + '\u2026';
                                }
                            } else {
                                // Only the name is cut here, so the open_2[12] separator stays at
                                // the end of the first line, followed by the ellipsis when cut.
                                int w = Code(gc_7.Code_3, 0, gc_7.Code_3.length(), drawImage - 12 - Code_9.stringWidth(new StringBuffer().append(open_2[12]).append('\u2026').toString()));
                                if (w < gc_7.Code_3.length()) {
                                    run_2[0] = gc_7.Code_3.substring(0, w) + open_2[12] + '\u2026';
                                }
                                w = Code(run_2[1], 0, run_2[1].length(), drawImage - 12 - Code_9.stringWidth(new StringBuffer().append('\u2026').toString()));
                                if (w < run_2[1].length()) {
                                    run_2[1] = run_2[1].substring(0, w) + '\u2026';
                                }
                            }
                            boxWidth = drawImage - 12;
                        }

                        // The box spans from boxX to the right edge, which makes it 12 pixels
                        // wider than the widest line.
                        int boxX = drawImage - boxWidth - 12;
                        int boxH = isAlive;
                        // The row height is at least a sixteenth of Code_7[11]; for example, 256
                        // gives 16 when isAlive is smaller.
                        if (boxH < Code_7[11] >> 4) boxH = Code_7[11] >> 4;
                        // The box is 2*(boxH+5) tall, sits at the bottom of the content area, and
                        // is pushed down by gc_7.StackMap; drawLine 200 and boxH 16 give y 158
                        // before that shift.
                        int boxY = drawLine - (boxH + 5 << 1) + gc_7.StackMap;

                        // box background and frame
                        Code_17.setColor(0xDDDDDD);
                        Code_17.fillRect(boxX + 1, boxY + 1, drawImage - boxX - 2, (boxH + 5 << 1) - 2);
                        Code(boxX, boxY, drawImage - boxX, boxH + 5 << 1, 0xFF6600);

                        // box text
                        Code_17.setColor(0x000000);
                        if (gc_7.StackMap_3 != null) {
                            Code(run_2[0], boxX + 4, boxY + 4 + (boxH >> 1));
                            // With a second text, that line is centred within the box; otherwise
                            // both lines start after the icon column.
                            Code(run_2[1], boxX + (drawImage - boxX - StackMap_7(run_2[1]) >> 1), boxY + 4 + boxH + 2 + (boxH >> 1));
                        } else {
                            Code(run_2[0], boxX + 8 + 16, boxY + 4 + (boxH >> 1));
                            Code(run_2[1], boxX + 8 + 16, boxY + 4 + boxH + 2 + (boxH >> 1));

                            if (icon1 == null) {
                                Code_17.drawRegion(Code_6[4], 16 * (a >> 4), 0, 16, 16, 0, boxX + 4, boxY + 4 + boxH + 2 + (boxH - 16 >> 1), 20);
                            } else {
                                Code_17.drawRegion(Code_6[4], 16 * (icon1.Code >> 4), 0, 16, 16, 0, boxX + 4, boxY + (boxH + 5) - 8, 20);
                            }
                        }
                    }
                }
            }

            // compareTo 1 selects the StackMap variant of the overlay; any other value selects the
            // Code variant.
            if (gc_4 >= 0 && (parseInt & 8) != 0) {
                if (compareTo == 1) {
                    StackMap(0, drawLine, 0);
                } else {
                    Code(drawImage, drawLine, 0);
                }
            }

            // Modal dialog drawn in the center area
            if ((Code_13 & 0x200) != 0) {
                // Only the top of the dialog stack is drawn; an entry whose Code_2 flag is set is
                // skipped.
                b f = gc_6[size_2 - 1];
                if (f != null && f.Code_2) {
                    f = null;
                }
                if (f != null) {
                    if (Code_13 != 516) {
                        // List dialog: title f.Code_4[0], entries f.Code_4[1..]
                        int boxH = isAlive;
                        if (Code_7 != null && boxH < Code_7[11] >> 4) {
                            boxH = Code_7[11] >> 4;
                        }

                        // Both counters first get the number of entries, which excludes the title
                        // in Code_4[0]; run is then cut to the rows that fit. For example,
                        // drawLine 200, isAlive 15 and row height 16 give (200-37)/17 = 9 rows.
                        f.gc = f.run = f.Code_4.length - 1;

                        int headerH = 22 + isAlive;
                        int fitRows = (drawLine - headerH) / (boxH + 1);
                        if (fitRows < f.run) {
                            f.run = fitRows;
                        }
                        int dialogH = headerH + f.run * (boxH + 1);

                        // The dialog is centred vertically in the content area.
                        int dialogY = drawLine - dialogH >> 1;

                        // background
                        graphics.setColor(0xDDDDDD);
                        // The clip is one pixel inside the filled rectangle, so only the interior
                        // is filled; the clip is reset before the orange frame is drawn.
                        graphics.setClip(3, dialogY + 1, drawImage - 6, dialogH - 2);
                        graphics.fillRect(2, dialogY, drawImage - 4, dialogH);

                        // frame
                        graphics.setClip(0, 0, drawImage, drawLine);
                        Code(2, dialogY, drawImage - 4, dialogH, 0xFF6600);

                        // title; a negative read holds a color for left-aligned entries
                        if (f.read < 0) {
                            graphics.setColor(-f.read);
                        } else {
                            graphics.setColor(f.read);
                        }
                        int titleX = drawRect - (Code_9.stringWidth(f.Code_4[0]) >> 1);
                        graphics.drawString(f.Code_4[0], titleX, dialogY + 3 + indexOf - indexOf + lastIndexOf, 20);

                        int listTop = dialogY + 3 + isAlive + 3;
                        // Centre y of the first entry, placed 8 pixels plus half a row below the
                        // title area.
                        int iy = listTop + (8 + (boxH >> 1));

                        // scroll bar
                        Code(drawImage - 10, iy - (boxH >> 1), 6, (boxH + 1) * f.run, f, false);

                        // entries
                        graphics.setColor(0x000000);
                        if (f.read < 0) {
                            for (int n = 1; n <= f.run; n++) {
                                // f.StackMap is the scroll offset: with offset 3, the first
                                // visible row shows Code_4[4]. Negative-color dialogs draw entries
                                // from x 6, others centre them.
                                Code(f.Code_4[n + f.StackMap], 6, iy);
                                iy += boxH + 1;
                            }
                        } else {
                            for (int n = 1; n <= f.run; n++) {
                                Code(f.Code_4[n + f.StackMap], drawRect - (Code_9.stringWidth(f.Code_4[n + f.StackMap]) >> 1) - 4, iy);
                                iy += boxH + 1;
                            }
                        }

                    } else {
                        // Dialog around a content frame
                        b frame = StackMap_9[f.sleep];

                        // The frame's wanted height (start) is capped at half of drawLine +
                        // drawString, then raised to at least its minimum (sleep); the minimum
                        // wins when the two conflict.
                        int frameH = frame.start;
                        if (frameH > drawLine + drawString >> 1) {
                            frameH = drawLine + drawString >> 1;
                        }
                        if (frameH < frame.sleep) frameH = frame.sleep;
                        // Writing the height and top back into the frame places it inside the
                        // dialog for the Code_3 call below, and for the side strips drawn from
                        // these fields.
                        frame.close = frameH;

                        int dialogH = frameH + (6 + isAlive);
                        int dialogY = drawLine - dialogH >> 1;
                        graphics.setColor(0xDDDDDD);
                        graphics.fillRect(1, dialogY + 1, drawImage - 2, dialogH - 2);
                        frame.paint = dialogY + 3 + isAlive;

                        // title
                        if (f.read < 0) {
                            graphics.setColor(-f.read);
                        } else {
                            graphics.setColor(f.read);
                        }
                        if (f.Code_4[0] != null) {
                            int cx = drawRect - (Code_9.stringWidth(f.Code_4[0]) >> 1);
                            graphics.drawString(f.Code_4[0], cx, dialogY + 3 + indexOf - indexOf + lastIndexOf, 20);
                        }

                        // Set before Code_3 is called; like every parseInt flag, it is cleared at
                        // the end of paint.
                        parseInt |= 2;

                        Code_3(f.sleep, 0xDDDDDD);
                        // The orange border is drawn last, so it stays on top of the frame
                        // content.
                        Code(0, dialogY, drawImage, dialogH, 0xFF6600);
                    }
                }
            }

            // Soft key bar below the content area
            graphics.setClip(0, 0, drawImage, ((Displayable) this).getHeight());

            // The soft-key bar fills everything from drawLine to the canvas height.
            graphics.setColor(0xDDDDDD);
            graphics.fillRect(0, drawLine, drawImage, ((Displayable) this).getHeight() - drawLine);

            // left soft key text
            if (gc_3 != null && gc_3.equals(open_2[216])) {
                // The left label is orange when it equals open_2[216], and black otherwise; the
                // color is reset to black after the label is drawn.
                graphics.setColor(0xF27A21);
            } else {
                graphics.setColor(0x000000);
            }
            if (gc_3 != null) {
                // Both labels are placed at the vertical middle of the bar; the left one starts at
                // x 1, and the right one ends 1 pixel from the right edge.
                Code(gc_3, 1, drawLine + (((Displayable) this).getHeight() - drawLine >> 1));
                graphics.setColor(0x000000);
            }

            // right soft key text
            if (run_3 != null) {
                Code(run_3, drawImage - Code_9.stringWidth(run_3) - 1, drawLine + (((Displayable) this).getHeight() - drawLine >> 1));
            }

            // busy indicator
            if (open) {
                // Bits 1 and 2 of openOutputStream pick one of four images, StackMap_3[1..4]; for
                // example, 6 gives (6>>1)&3 = 3, so StackMap_3[4] is drawn.
                graphics.drawImage(StackMap_3[1 + (openOutputStream >> 1 & 3)], drawRect - (StackMap_3[1].getWidth() >> 1), drawLine + (((Displayable) this).getHeight() - drawLine - StackMap_3[1].getHeight() >> 1), 20);
            }

            // clear flags
            parseInt = 0;
            return;
        } catch (Exception exception) {
            // Any exception ends the frame at once and skips the reset of parseInt, so its request
            // flags carry over to the next paint.
            return;
        }
    }
}
