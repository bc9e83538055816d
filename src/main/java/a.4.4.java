/*
 * Builds and paints a stack of cascading text menus on a GameCanvas. run(kind) pushes a new level:
 * it takes a template string from open_2, patches it for the kind, splits it with the two-argument
 * Code into label and code pairs, and stores them with the level's kind, icon column size and
 * starting selection. The draw methods Code(x, y, item) and StackMap(x, y, item) paint one level
 * and then recurse into the next until they reach gc_4, the top level; Code opens levels to the
 * left, StackMap to the right. All levels share per-level arrays indexed by level and a c record
 * in Code_15, whose Code, StackMap and run fields hold the selection, first visible row and
 * visible row count. run must fill a level before it is drawn.
 */
import java.util.Vector;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

final class a extends GameCanvas implements Runnable {
    /**
     * Kind 56 lists the first charAt of these entries, choosing the prefix and code by whether the
     * first character is 'u'.
     */
    private static String[] StackMap = new String[8];
    private static int charAt;
    static Display Code;
    static MIDlet Code_2;
    static boolean Code_3;
    static boolean StackMap_2;
    private static String[] gc = new String[16];
    private static int connection;
    static int[] Code_7;
    static int[] StackMap_4;
    static int[] run;
    private static int drawImage;
    private static int drawLine;
    private static int drawRect;
    /**
     * Menu templates: run reads open_2[kind + 100], and kinds 1, 2, 6, 11 and 56 splice in other
     * entries.
     */
    private static String[] open_2 = new String[256];
    static String[] Code_8 = new String[256];
    static Font Code_9 = Font.getFont(0, 0, 0);
    private static String gc_3;
    private static String run_3;
    private static int indexOf;
    private static int insert;
    private static int isAlive;
    private static int lastIndexOf;
    private static int length;
    /**
     * Index of the top open level; -1 means none, so the first run call creates level 0.
     */
    static int gc_4 = -1;
    /**
     * Flag bits that run resets to 159; bit 3, set in 159, makes the draw methods paint every open
     * level instead of only the top one.
     */
    private static int parseInt;
    /**
     * Per level, these three hold the kind passed to run, the icon column width and the minimum
     * icon height used for the row height.
     */
    static int[] open_3 = new int[8];
    static int[] read_2 = new int[8];
    static int[] size = new int[8];
    private static int[] close = new int[16];
    /**
     * Codes per level, parallel to the labels in Code_16; -1 marks an item with no code, and a
     * code above 0 draws an arrow. Only seven levels, 0 to 6, fit here and in Code_16.
     */
    static int[][] Code_14 = new int[7][];
    /**
     * Per-level scroll state: Code is the selection, StackMap the first visible row, run the
     * number of rows that fit and gc the item count.
     */
    static c[] Code_15 = new c[8];
    static String[][] Code_16 = new String[7][];
    static Graphics Code_17;
    static int append = -1;
    private static int setLength;
    private static int substring;
    private static int toString;
    private static int[] append_2 = new int[256];
    /**
     * Index into charAt_2 whose value picks the paint_4 text that kind 3 preselects.
     */
    private static int a = 16;
    private static int[] charAt_2 = new int[256];
    private static int[] compareTo_2 = new int[256];
    private static c[] run_6 = new c[64];
    /**
     * Kind 1 checks whether this points at size_3 or read_4 to choose between compareTo_2 and
     * append_2.
     */
    private static c[] open_5;
    private static c[] read_4 = new c[1024];
    private static c[] size_3 = new c[1024];
    /**
     * Kinds 2, 6 and 11 prefer this entry over run_6[setLength]; kind 1 reads only this entry.
     */
    private static c open_6;
    private static String[] size_6;
    private static String[] paint_4;
    private static String[] sleep_3 = new String[8];
    private static int c = 0;

    // Opens a new menu level of the given kind and fills in its items.
    private static void run(int kind) {
        // The level index advances first, so everything below writes into the new level, and gc_4
        // - 1 is its parent.
        gc_4++;
        // b holds the icon column width, the minimum icon height and the starting selection; each
        // stays 0 unless the kind sets it.
        int[] b = new int[3];
        String s = open_2[kind + 100];
        if (kind == 4) {
            b[0] = 13;
            b[1] = 9;
        }
        if (kind == 8) {
            b[0] = 13;
            b[1] = 9;
            // Bit 5 of connection, or bit 6 for kind 9, decides whether item 0 or item 1 starts
            // selected.
            b[2] = connection >> 5 & 1;
        }
        if (kind == 9) {
            b[0] = 13;
            b[1] = 9;
            b[2] = connection >> 6 & 1;
        }
        if (kind == 3) {
            b[0] = 20;
            b[1] = 16;
            // Preselects the entry that contains paint_4[charAt_2[a]], matched case-insensitively
            // anywhere in the template. Halving the count of '|' before the match gives the entry
            // index, because each entry adds a label bar and a code bar. In "Aa|1|Bb|2|", "bb" is
            // found at 5, two bars come before it, so item 1 is selected. With no match pos is -1
            // and the selection stays 0.
            int selected = charAt_2[a];
            int pos = s.toLowerCase().indexOf(paint_4[selected].toLowerCase());
            while (--pos >= 0) {
                if (s.charAt(pos) == '|') {
                    b[2]++;
                }
            }
            b[2] >>= 1;
        }
        if (kind == 1) {
            // A toString of 0 selects template 122 outright; otherwise the choice depends on
            // open_6.
            if (toString == 0) {
                s = open_2[122];
            } else if (open_6 != null && !open_6.Code_2 && ((open_6.Code & 240) == 0 || open_6.StackMap_2)) {
                s = open_2[121];
            } else if (open_6 != null && open_6.Code_2) {
                // 42 is '*', the placeholder that becomes open_2[20] or open_2[19] depending on
                // StackMap_2.
                int star = open_2[120].indexOf(42);
                if (open_6.StackMap_2) {
                    s = open_2[120].substring(0, star) + open_2[20] + open_2[120].substring(star + 1);
                } else {
                    s = open_2[120].substring(0, star) + open_2[19] + open_2[120].substring(star + 1);
                }
                // Falls back to template 122 when the table that matches open_5 (compareTo_2 for
                // size_3, append_2 for read_4) holds 0 at the entry's StackMap index.
                if (open_5 == size_3 && compareTo_2[open_6.StackMap] == 0 || open_5 == read_4 && append_2[open_6.StackMap] == 0) {
                    s = open_2[122];
                }
            }
        }
        if (kind == 5) {
            s = "";
            // Builds the eight sleep_3 entries with code 7. Prepending while n counts down from 7
            // leaves them in index order, and the leading '|' is cut afterwards: two entries would
            // give "s0|7|s1|7".
            int n = 8;
            while (--n >= 0)
                s = '|' + sleep_3[n] + '|' + 7 + s;

            s = s.substring(1);
        }
        if (kind == 54) {
            // Icon column width and height both come from Code_7[11] >> 4.
            b[0] = Code_7[11] >> 4;
            b[1] = Code_7[11] >> 4;
            s = "";
            // Appends 77 entries from every fourth size_6 item, each prefixed "94" with code 13.
            // Because n counts down, size_6[304] comes first and size_6[0] last.
            int n = 77;
            while (--n >= 0)
                s = s + '9' + 4 + size_6[n << 2] + '|' + 13 + '|';

        }
        if (kind == 2) {
            // The '*' becomes a label and a code. That is the open entry's Code_3 with code 11, or
            // the single StackMap_4 name with code 12. With several names it is the count plus
            // open_2[27] with code 55, and with none a zero count with no code.
            int star = s.indexOf(42);
            c e = run_6[setLength];
            if (open_6 != null)
                s = s.substring(0, star) + open_6.Code_3 + '|' + '1' + 1 + s.substring(star + 1);
            else if (e.close == 1)
                s = s.substring(0, star) + e.StackMap_4[0] + '|' + '1' + 2 + s.substring(star + 1);
            else if (e.close > 1)
                s = s.substring(0, star) + e.close + open_2[27] + '|' + 55 + s.substring(star + 1);
            else
                s = s.substring(0, star) + 0 + open_2[27] + '|' + s.substring(star + 1);
        }
        if (kind == 6 || kind == 11) {
            c entry;
            if ((entry = open_6) == null) {
                // With no open entry, the parent level's selection picks which StackMap_4 name to
                // look up; it is forced to 0 when there is only one name.
                int n = Code_15[gc_4 - 1].Code;
                if (run_6[setLength].close == 1)
                    n = 0;
                entry = Code_16(run_6[setLength].StackMap_4[n]);
            }
            int star;
            // Templates without '*' are left unchanged.
            if ((star = s.indexOf(42)) >= 0) {
                if (entry.StackMap_2)
                    s = s.substring(0, star) + open_2[18] + s.substring(star + 1);
                else
                    s = s.substring(0, star) + open_2[17] + s.substring(star + 1);
            }
        }
        if (kind == 55) {
            s = "";
            int n = 0;
            // One entry for each StackMap_4 name, in order: code 11 when the Code_16 lookup finds
            // the name, 12 when it returns null.
            while (n < run_6[setLength].close) {
                if (Code_16(run_6[setLength].StackMap_4[n]) != null)
                    s = s + ' ' + '0' + run_6[setLength].StackMap_4[n] + '|' + 11 + '|';
                else
                    s = s + ' ' + '0' + run_6[setLength].StackMap_4[n] + '|' + 12 + '|';
                n++;
            }
        }
        if (kind == 56) {
            s = "";
            int n = 0;
            // Entries are prepended, so the last StackMap entry comes first; 'u' entries get code
            // 107, the others 106.
            while (n < charAt) {
                if (StackMap[n].charAt(0) == 'u')
                    s = "|\u00b50" + StackMap[n].substring(1) + '|' + 107 + s;
                else
                    s = "|\u00a80" + StackMap[n].substring(1) + '|' + 106 + s;
                n++;
            }
            // Adds a header from open_2[34] with an empty code, stored as -1. Each entry already
            // starts with '|', so once the leading bar is cut, the header is followed by an empty
            // code field.
            s = "|^0" + open_2[34] + '|' + s;
            s = s.substring(1);
        }
        int i;
        // Parts alternate label and code, and halving drops an odd trailing part. The first
        // character of a label goes to the row drawer, bit 1 of its second character draws a line
        // under the row, and the rest is shown.
        String as[] = Code(s, 1);
        Code_16[gc_4] = new String[as.length >> 1];
        Code_14[gc_4] = new int[as.length >> 1];
        i = as.length >> 1;
        while (--i >= 0) {
            Code_16[gc_4][i] = as[i << 1];
            Code_14[gc_4][i] = -1;
            if (as[(i << 1) + 1].length() > 0)
                Code_14[gc_4][i] = Integer.parseInt(as[(i << 1) + 1]);
        }
        open_3[gc_4] = kind;
        read_2[gc_4] = b[0];
        size[gc_4] = b[1];
        // 159 has bit 3 set, so every open level is painted after a new level opens.
        parseInt = 159;
        gc_3 = Code_8[5];
        parseInt |= 0x80;
        run_3 = Code_8[4];
        parseInt |= 0x80;
        // The selection starts at b[2] and the view is scrolled to the top; the c record in
        // Code_15 for this level must already exist.
        Code_15[gc_4].Code = b[2];
        Code_15[gc_4].StackMap = 0;
        Code_15[gc_4].gc = Code_16[gc_4].length;
    }

    // Draws a menu level growing to the left of x, then its open submenus.
    private static void Code(int x, int y, int item) {
        int maxW = 0;
        int maxIndent = 0;
        String as[] = new String[Code_16[item].length];
        int i;
        // Text at least as wide as drawImage minus half of drawRect, the icon column and 2 is cut
        // at the four-argument Code's index, so that the text plus an ellipsis fits.
        for (i = as.length; --i >= 0; ) {
            as[i] = Code_16[item][i];
            if (Code_9.stringWidth(as[i].substring(2)) >= drawImage - (drawRect >> 1) - read_2[item] - 2) {
                int j = Code(as[i].substring(2), 0, as[i].substring(2).length(), drawImage - (drawRect >> 1) - read_2[item] - 2 - Code_9.stringWidth("\u2026"));
                as[i] = as[i].substring(0, 2) + as[i].substring(2).substring(0, j) + '\u2026';
            }
            // Any item with a code above 0 reserves a 5-pixel column for its arrow.
            if (Code_14[item][i] > 0)
                maxIndent = 5;
            int l;
            // Width is measured as if every item had a one-digit tag with brackets, plus 4 pixels
            // of padding.
            if ((l = Code_9.stringWidth("" + (char) (i + 49) + ' ' + as[i].substring(2)) + Code_9.stringWidth("" + '[' + ']') + 4) > maxW)
                maxW = l;
        }

        int itemH;
        // Row height is the larger of the font height and the icon height, plus 4.
        if ((itemH = isAlive + 4) < size[item] + 4)
            itemH = size[item] + 4;
        Code_15[item].run = as.length;
        int menuH;
        // Drops rows until the box fits within drawLine: 10 rows of height 16 with drawLine 120 go
        // through 160, 144, 128 and 112, which leaves 7 visible rows.
        for (menuH = itemH * Code_15[item].run; menuH > drawLine; menuH = itemH
                * --Code_15[item].run) ;
        // A level that scrolls gets 6 extra pixels for the scroll strip.
        if (Code_15[item].run < as.length)
            maxW += 6;
        // y arrives as the bottom anchor, so the box is placed above it.
        y -= menuH + 1;
        int indentX;
        if ((indentX = read_2[item]) > 0)
            indentX += 2;
        // Here x is the right edge; the box is moved to the left of it and clamped at 0.
        if ((x -= maxW + maxIndent + indentX - 1) < 0)
            x = 0;
        if (y < 0)
            y = 0;
        // Lower levels are painted only when bit 3 of parseInt is set, while the top level always
        // is; levels below the top get a different fill.
        if ((parseInt & 8) != 0 || item == gc_4) {
            Code_17.setColor(16185078);
            if (item < gc_4)
                Code_17.setColor(14211288);
            Code_17.fillRect(x, y, maxW + maxIndent + indentX + 2, menuH);
            Code_17.setColor(8947848);
            Code_17.drawRect(x, y, maxW + maxIndent + indentX + 1, menuH);
        }
        // Keeps the selection inside the visible window: with 7 rows, first row 0 and selection 9,
        // the first row becomes 9 - 7 + 1 = 3.
        if (Code_15[item].Code < Code_15[item].StackMap)
            Code_15[item].StackMap = Code_15[item].Code;
        if (Code_15[item].Code >= Code_15[item].StackMap + Code_15[item].run)
            Code_15[item].StackMap = (Code_15[item].Code - Code_15[item].run) + 1;
        int top = y;
        int rowY = y;
        // Indexes are walked down from the last visible one while rowY moves down from the top, so
        // item 0 ends up at the bottom, nearest the anchor.
        i = Code_15[item].run + Code_15[item].StackMap;
        do {
            if (--i < Code_15[item].StackMap)
                break;
            // Records the bottom of the selected row as the anchor for the next level, so that
            // level opens beside the selected row.
            if (i == Code_15[item].Code)
                y = rowY - 1 + itemH;
            if ((parseInt & 8) != 0 || item == gc_4) {
                Code_17.setColor(0);
                if (i == Code_15[item].Code) {
                    Code_17.setColor(16313567);
                    Code_17.fillRect(x + 1, rowY + 2, maxW + maxIndent + indentX, itemH - 3);
                    Code_17.setColor(16737792);
                    Code_17.drawRect(x + 1, rowY + 1, maxW + maxIndent + indentX - 1, itemH - 2);
                }
                if ((as[i].charAt(1) & 2) != 0) {
                    Code_17.setColor(8947848);
                    Code_17.drawLine(x + 1, rowY + itemH, (x + maxW + maxIndent + indentX), rowY + itemH);
                    Code_17.setColor(0);
                }
                if (i == Code_15[item].Code)
                    Code_17.setColor(16737792);
                // Lines of height 5, 3 and 1 at x + 5, x + 4 and x + 3 form an arrow pointing
                // left, the side this method opens submenus on.
                if (Code_14[item][i] > 0) {
                    Code_17.drawLine(x + 5, rowY + (itemH >> 1) - 2, x + 5, rowY + (itemH >> 1) + 2);
                    Code_17.drawLine(x + 4, rowY + (itemH >> 1) - 1, x + 4, rowY + (itemH >> 1) + 1);
                    Code_17.drawLine(x + 3, rowY + (itemH >> 1), x + 3, rowY + (itemH >> 1));
                }
                // The first nine items get the tags [1] to [9] (char i + 49). Later items are
                // shifted by the width of "[0] " so their text lines up. Anchor 20 is TOP|LEFT.
                if (i < 9)
                    Code_17.drawString("" + '[' + (char) (i + 49) + ']' + ' ' + as[i].substring(2), x + 1 + maxIndent + indentX + 2, rowY + (itemH + isAlive >> 1) - insert - indexOf + lastIndexOf, 20);
                else
                    Code_17.drawString(as[i].substring(2), x + 1 + maxIndent + indentX + 2 + Code_9.stringWidth("" + '[' + '0' + ']' + ' '), rowY + (itemH + isAlive >> 1) - insert - indexOf + lastIndexOf, 20);
                if (i == Code_15[item].Code)
                    Code_17.setColor(16737792);
                // Each visible row's first label character goes to the six-argument Code together
                // with the level's kind and the row's geometry.
                Code(open_3[item], i, as[i].charAt(0), x + 1 + maxIndent + 2, rowY, itemH);
            }
            rowY += itemH;
        } while (true);
        if ((parseInt & 8) != 0 || item == gc_4) {
            int scrollX;
            // The scroll strip is 6 pixels wide at the box's right edge and is kept within
            // drawImage.
            if ((scrollX = (x + 1 + maxIndent + indentX + maxW) - 6) > drawImage - 6)
                scrollX = drawImage - 6;
            Code(scrollX, top + 1, 6, menuH - 2, Code_15[item], true);
        }
        // The next level's right edge lands 4 pixels inside this box's left edge, at the selected
        // row's bottom.
        if (item < gc_4)
            Code(x + 4, y, item + 1);
    }

    // Draws a menu level starting at x, kept on screen, then its open submenus to the right.
    private static void StackMap(int x, int y, int item) {
        int maxW = 0;
        int maxIndent = 0;
        String as[] = new String[Code_16[item].length];
        int i;
        for (i = as.length; --i >= 0; ) {
            as[i] = Code_16[item][i];
            if (Code_9.stringWidth(as[i].substring(2)) >= drawImage - (drawRect >> 1) - read_2[item] - 2) {
                int j = Code(as[i].substring(2), 0, as[i].substring(2).length(), drawImage - (drawRect >> 1) - read_2[item] - 2 - Code_9.stringWidth("\u2026"));
                as[i] = as[i].substring(0, 2) + as[i].substring(2).substring(0, j) + '\u2026';
            }
            if (Code_14[item][i] > 0)
                maxIndent = 5;
            int l;
            if ((l = Code_9.stringWidth("" + (char) (i + 49) + ' ' + as[i].substring(2)) + Code_9.stringWidth("" + '[' + ']') + 4) > maxW)
                maxW = l;
        }

        int itemH;
        if ((itemH = isAlive + 4) < size[item] + 4)
            itemH = size[item] + 4;
        Code_15[item].run = as.length;
        int menuH;
        for (menuH = itemH * Code_15[item].run; menuH > drawLine; menuH = itemH
                * --Code_15[item].run) ;
        if (Code_15[item].run < as.length)
            maxW += 6;
        y -= menuH + 1;
        int indentX;
        if ((indentX = read_2[item]) > 0)
            indentX += 2;
        // Here x is the left edge; it is clamped to 0 and then pulled left so the box ends at
        // drawImage.
        if (x < 0)
            x = 0;
        if (x + (maxW + maxIndent + indentX + 2) > drawImage)
            x = drawImage - (maxW + maxIndent + indentX + 2);
        if (y < 0)
            y = 0;
        if ((parseInt & 8) != 0 || item == gc_4) {
            Code_17.setColor(16185078);
            if (item < gc_4)
                Code_17.setColor(14211288);
            Code_17.fillRect(x, y, maxW + maxIndent + indentX + 2, menuH);
            Code_17.setColor(8947848);
            Code_17.drawRect(x, y, maxW + maxIndent + indentX + 1, menuH);
        }
        if (Code_15[item].Code < Code_15[item].StackMap)
            Code_15[item].StackMap = Code_15[item].Code;
        if (Code_15[item].Code >= Code_15[item].StackMap + Code_15[item].run)
            Code_15[item].StackMap = (Code_15[item].Code - Code_15[item].run) + 1;
        int top = y;
        int rowY = y;
        i = Code_15[item].run + Code_15[item].StackMap;
        do {
            if (--i < Code_15[item].StackMap)
                break;
            if (i == Code_15[item].Code)
                y = rowY - 1 + itemH;
            if ((parseInt & 8) != 0 || item == gc_4) {
                Code_17.setColor(0);
                if (i == Code_15[item].Code) {
                    Code_17.setColor(16313567);
                    Code_17.fillRect(x + 1, rowY + 2, maxW + maxIndent + indentX, itemH - 3);
                    Code_17.setColor(16737792);
                    Code_17.drawRect(x + 1, rowY + 1, maxW + maxIndent + indentX - 1, itemH - 2);
                }
                if ((as[i].charAt(1) & 2) != 0) {
                    Code_17.setColor(8947848);
                    Code_17.drawLine(x + 1, rowY + itemH, (x + maxW + maxIndent + indentX), rowY + itemH);
                    Code_17.setColor(0);
                }
                if (i == Code_15[item].Code)
                    Code_17.setColor(16737792);
                // The same arrow, mirrored and placed right of the text column, points right,
                // where this method opens submenus.
                if (Code_14[item][i] > 0) {
                    Code_17.drawLine(x + (maxW - maxIndent + 2) + indentX + 3, rowY + (itemH >> 1) - 2, x + (maxW - maxIndent + 2) + indentX + 3, rowY + (itemH >> 1) + 2);
                    Code_17.drawLine(x + (maxW - maxIndent + 2) + indentX + 4, rowY + (itemH >> 1) - 1, x + (maxW - maxIndent + 2) + indentX + 4, rowY + (itemH >> 1) + 1);
                    Code_17.drawLine(x + (maxW - maxIndent + 2) + indentX + 5, rowY + (itemH >> 1), x + (maxW - maxIndent + 2) + indentX + 5, rowY + (itemH >> 1));
                }
                if (i < 9)
                    Code_17.drawString("" + '[' + (char) (i + 49) + ']' + ' ' + as[i].substring(2), x + 1 + indentX + 2, rowY + (itemH + isAlive >> 1) - insert - indexOf + lastIndexOf, 20);
                else
                    Code_17.drawString(as[i].substring(2), x + 1 + indentX + 2 + Code_9.stringWidth("" + '[' + '0' + ']' + ' '), rowY + (itemH + isAlive >> 1) - insert - indexOf + lastIndexOf, 20);
                if (i == Code_15[item].Code)
                    Code_17.setColor(16737792);
                Code(open_3[item], i, as[i].charAt(0), x + 1 + 2, rowY, itemH);
            }
            rowY += itemH;
        } while (true);
        if ((parseInt & 8) != 0 || item == gc_4) {
            int scrollX;
            if ((scrollX = (x + 1 + maxIndent + indentX + maxW) - 6) > drawImage - 6)
                scrollX = drawImage - 6;
            Code(scrollX, top + 1, 6, menuH - 2, Code_15[item], true);
        }
        // The next level starts 4 pixels left of this box's right edge, so the boxes overlap by 4
        // pixels.
        int right = x + (maxW + maxIndent + indentX + 2);
        if (item < gc_4)
            StackMap(right - 4, y, item + 1);
    }

    // Splits s into parts at '|' separators, otherwise breaking at the last ';' or ' ' within reach.
    private static String[] Code(String s, int limit) {
        Vector vector = new Vector();
        for (int i = 0; i < s.length(); ) {
            // Leading spaces of each part are skipped before measuring.
            while (i < s.length() && s.charAt(i) == ' ')
                i++;
            // end is the index the four-argument Code returns for limit; the draw methods use the
            // same helper to cut text to a pixel width.
            int end = Code(s, i, s.length() - i, limit);
            int bar = s.indexOf('|', i);
            int semicolon = s.lastIndexOf(';', end);
            int space = s.lastIndexOf(' ', end);
            // A '|' within reach always ends the part and is consumed.
            if (bar >= 0 && bar <= end) {
                vector.addElement(s.substring(i, bar));
                i = bar + 1;
                continue;
            }
            // Otherwise, when the text runs past end and end is not on a ';', the part ends after
            // the last ';', which is kept.
            if (semicolon >= 0 && semicolon > i && end < s.length() - 1 && s.charAt(end) != ';') {
                vector.addElement(s.substring(i, semicolon + 1));
                i = semicolon + 1;
                continue;
            }
            // The same rule applies to a space, except that the space is dropped.
            if (space >= 0 && space > i && end < s.length() - 1 && s.charAt(end) != ' ') {
                vector.addElement(s.substring(i, space));
                i = space + 1;
                continue;
            }
            // With no break character, the part is cut hard at end.
            vector.addElement(s.substring(i, end));
            i = end;
        }
        String as[] = new String[vector.size()];
        vector.copyInto(as);
        return as;
    }
}
