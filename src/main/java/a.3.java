/*
 * Builds and draws a stack of nested pop-up menus on a full-screen canvas. run(int) turns a menu's
 * source text into label and submenu-id arrays for the next level and sets that level's selection.
 * The two three-argument draw methods paint every open level from level 0 up to gc_4. One stacks
 * submenus leftwards from a right edge, the other rightwards from a left edge, and each passes the
 * selected row's position on to the next level. All of this state lives in static arrays indexed
 * by level, so run must fill a level before it is drawn. Code(String, int) wraps text into lines
 * using the shared fitting call Code(String, int, int, int).
 */
import com.nokia.mid.ui.FullCanvas;
import java.util.Vector;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

final class a extends FullCanvas implements Runnable {
    /**
     * Entries listed by menu 56; the first character of each entry picks its kind ('u' or not) and
     * is stripped before display, and charAt counts how many slots are in use.
     */
    private static String[] StackMap = new String[8];
    private static int charAt;
    static Display Code;
    static MIDlet Code_2;
    static boolean Code_3;
    static boolean StackMap_2;
    private static String[] gc = new String[33];
    private static int connection;
    static int[] Code_7;
    static int[] StackMap_4;
    static int[] run;
    private static int drawImage;
    private static int drawLine;
    private static int drawRect;
    /**
     * Text table: the source of menu N sits at index 100 + N, and other indices hold fragments
     * that run splices into those sources.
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
     * Depth of the deepest open menu; -1 means none, and run increments it before filling, so the
     * first menu lands at level 0.
     */
    static int gc_4 = -1;
    private static int parseInt;
    /**
     * Per level: the menu id, the indent width and the minimum row content height, all filled by
     * run and read by the draw methods.
     */
    static int[] open_3 = new int[8];
    static int[] read_2 = new int[8];
    static int[] size = new int[8];
    private static int[] close = new int[16];
    /**
     * Per level: the submenu id of each entry, or -1 when the entry has no submenu.
     */
    static int[][] Code_14 = new int[7][];
    /**
     * Per-level list state: Code is the selected row, StackMap the first visible row, run the
     * number of visible rows, gc the entry count.
     */
    static b[] Code_15 = new b[8];
    static String[][] Code_16 = new String[7][];
    static Graphics Code_17;
    static b Code_18;
    static int append = -1;
    private static int setLength;
    private static int substring;
    private static int toString;
    private static int[] append_2 = new int[256];
    private static int a = 16;
    private static int[] charAt_2 = new int[256];
    private static int[] compareTo_2 = new int[256];
    private static b[] run_6 = new b[64];
    private static b[] open_5;
    private static b[] read_5 = new b[1024];
    private static b[] size_3 = new b[1024];
    private static b run_7;
    private static int b;
    private static String[] size_6;
    private static String[] paint_4;
    /**
     * Eight labels for menu 5, each of which opens submenu 7.
     */
    private static String[] sleep_3 = new String[8];

    // Builds the entries of the given menu and pushes it as a new menu level.
    private static void run(int action) {
        // Open a new level; Code_14 and Code_16 hold only seven levels, so gc_4 must stay at 6 or
        // below.
        gc_4++;
        int[] params = new int[3];
        String raw = open_2[action + 100];
        int[] outParams = params;
        String text = raw;
        int actionCode = action;
        // params holds the indent width, the minimum row height and the preselected entry, stored
        // below in read_2, size and Code_15.
        if (action == 4) {
            outParams[0] = 13;
            outParams[1] = 9;
        }
        // Menus 8 and 9 preselect entry 0 or 1 from bit 5 or bit 6 of connection.
        if (actionCode == 8) {
            outParams[0] = 13;
            outParams[1] = 9;
            outParams[2] = connection >> 5 & 1;
        }
        if (actionCode == 9) {
            outParams[0] = 13;
            outParams[1] = 9;
            outParams[2] = connection >> 6 & 1;
        }
        if (actionCode == 3) {
            outParams[0] = 20;
            outParams[1] = 16;
            // When the name is absent, indexOf gives -1, the loop never runs and entry 0 stays
            // selected.
            int pos = text.toLowerCase().indexOf(paint_4[charAt_2[a]].toLowerCase());
            // count the separators before the match to find the preselected entry
            while (--pos >= 0) {
                if (text.charAt(pos) == '|') {
                    outParams[2]++;
                }
            }
            // Every entry spans two '|' fields, so halving the separator count gives the entry
            // index. For example, a match at offset 4 of "a|5|b|6" has two bars before it, so
            // entry 1 is selected.
            outParams[2] >>= 1;
        }
        String result;
        label3:
        {
            // Menu 1 picks one of three texts. open_2[122] is used when toString is 0, and
            // open_2[121] when run_7 is set but its Code_2 is false and it either has StackMap_2
            // or no bits in 0xf0. Otherwise open_2[120] is used with its '*' filled in.
            if (actionCode == 1) {
                if (toString == 0) {
                    result = open_2[122];
                    break label3;
                }
                if (run_7 != null && !run_7.Code_2 && ((run_7.Code & 0xf0) == 0 || run_7.StackMap_2)) {
                    result = open_2[121];
                    break label3;
                }
                // Even after the '*' substitution, the fallback open_2[122] wins when the chosen
                // table has a zero count for run_7.StackMap.
                if (run_7 != null && run_7.Code_2) {
                    int pos = open_2[120].indexOf('*');
                    if (run_7.StackMap_2) {
                        text = new StringBuffer().append(open_2[120].substring(0, pos)).append(open_2[20])
                                .append(open_2[120].substring(pos + 1)).toString();
                    } else {
                        text = new StringBuffer().append(open_2[120].substring(0, pos)).append(open_2[19])
                                .append(open_2[120].substring(pos + 1)).toString();
                    }
                    if (open_5 == size_3 && compareTo_2[run_7.StackMap] == 0
                            || open_5 == read_5 && append_2[run_7.StackMap] == 0) {
                        text = open_2[122];
                    }
                }
            }
            // Each name is prepended as "|name|7", so the result lists sleep_3[0] first, and
            // substring(1) drops the leading bar.
            if (actionCode == 5) {
                String acc = "";
                int k = 8;
                while (--k >= 0) {
                    acc = new StringBuffer().append('|').append(sleep_3[k]).append('|').append('7').append(acc)
                            .toString();
                }
                result = acc.substring(1);
            } else {
                // Menu 54 lists every fourth size_6 entry, 77 in all, each with submenu 13. The
                // loop counts down while appending, so index 76 comes first.
                if (actionCode == 54) {
                    outParams[0] = Code_7[11] >> 4;
                    outParams[1] = Code_7[11] >> 4;
                    text = "";
                    int k = 77;
                    while (--k >= 0) {
                        text = new StringBuffer().append(text).append('9').append('4').append(size_6[k << 2])
                                .append('|').append(13).append('|').toString();
                    }
                }
                // The '*' becomes one generated entry plus its submenu id. That is run_7.Code_3
                // with 11 when run_7 exists, else the panel's single element with 12, else a count
                // with 55, else a zero count with no submenu.
                if (actionCode == 2) {
                    int pos = text.indexOf('*');
                    b panel = run_6[setLength];
                    if (run_7 != null) {
                        text = new StringBuffer().append(text.substring(0, pos)).append(run_7.Code_3).append('|')
                                .append('1').append('1').append(text.substring(pos + 1)).toString();
                    } else if (panel.close == 1) {
                        text = new StringBuffer().append(text.substring(0, pos)).append(panel.StackMap_4[0])
                                .append('|').append('1').append('2').append(text.substring(pos + 1)).toString();
                    } else if (panel.close > 1) {
                        text = new StringBuffer().append(text.substring(0, pos)).append(panel.close)
                                .append(open_2[27]).append('|').append(55).append(text.substring(pos + 1))
                                .toString();
                    } else {
                        text = new StringBuffer().append(text.substring(0, pos)).append(0).append(open_2[27])
                                .append('|').append(text.substring(pos + 1)).toString();
                    }
                }
                // Without run_7, the target is the element picked by the parent level's selection.
                // A panel with exactly one element always uses index 0, so gc_4 must be at least 1
                // on this path.
                if (actionCode == 6 || actionCode == 11) {
                    b target;
                    if ((target = run_7) == null) {
                        // Code_15[gc_4 - 1] is the parent level, since gc_4 has already been
                        // incremented.
                        int k = Code_15[gc_4 - 1].Code;
                        if (run_6[setLength].close == 1) {
                            k = 0;
                        }
                        target = Code_18(run_6[setLength].StackMap_4[k]);
                    }
                    int pos;
                    if ((pos = text.indexOf('*')) >= 0) {
                        if (target.StackMap_2) {
                            text = new StringBuffer().append(text.substring(0, pos)).append(open_2[18])
                                    .append(text.substring(pos + 1)).toString();
                        } else {
                            text = new StringBuffer().append(text.substring(0, pos)).append(open_2[17])
                                    .append(text.substring(pos + 1)).toString();
                        }
                    }
                }
                // One entry per panel element, with submenu 11 when Code_18 finds the element and
                // 12 when it returns null.
                if (actionCode == 55) {
                    text = "";
                    for (int k = 0; k < run_6[setLength].close; k++) {
                        if (Code_18(run_6[setLength].StackMap_4[k]) != null) {
                            text = new StringBuffer().append(text).append(' ').append('0')
                                    .append(run_6[setLength].StackMap_4[k]).append('|').append(11).append('|')
                                    .toString();
                        } else {
                            text = new StringBuffer().append(text).append(' ').append('0')
                                    .append(run_6[setLength].StackMap_4[k]).append('|').append(12).append('|')
                                    .toString();
                        }
                    }
                }
                // Entries are prepended, so later StackMap slots appear first, below a header
                // entry whose empty id field gives it no submenu. For example, two entries give
                // "^0H||µ0X|107|¨0Y|106" after the leading bar is cut.
                if (actionCode == 56) {
                    String acc = "";
                    for (int k = 0; k < charAt; k++) {
                        if (StackMap[k].charAt(0) == 'u') {
                            acc = new StringBuffer().append("|\u00b50").append(StackMap[k].substring(1)).append('|')
                                    .append(107).append(acc).toString();
                        } else {
                            acc = new StringBuffer().append("|\u00a80").append(StackMap[k].substring(1)).append('|')
                                    .append(106).append(acc).toString();
                        }
                    }
                    result = new StringBuffer().append("|^0").append(open_2[34]).append('|').append(acc).toString()
                            .substring(1);
                } else {
                    result = text;
                }
            }
        }
        // entries come as pairs of label and optional submenu id
        String[] lines = Code(result, true);
        // An odd field count leaves a trailing field that the halving ignores.
        Code_16[gc_4] = new String[lines.length >> 1];
        Code_14[gc_4] = new int[lines.length >> 1];
        int k = lines.length >> 1;
        while (--k >= 0) {
            Code_16[gc_4][k] = lines[k << 1];
            Code_14[gc_4][k] = -1;
            if (lines[(k << 1) + 1].length() > 0) {
                // A non-empty id field must be a decimal number, or parseInt throws
                // NumberFormatException.
                Code_14[gc_4][k] = Integer.parseInt(lines[(k << 1) + 1]);
            }
        }
        open_3[gc_4] = action;
        read_2[gc_4] = params[0];
        size[gc_4] = params[1];
        // 159 includes bit 8, so after opening a menu both draw methods paint every open level,
        // not only the deepest.
        parseInt = 159;
        gc_3 = Code_8[5];
        parseInt |= 0x80;
        run_3 = Code_8[4];
        parseInt |= 0x80;
        // The new level starts scrolled to the top with the preselected entry chosen above, and gc
        // records its entry count.
        Code_15[gc_4].Code = params[2];
        Code_15[gc_4].StackMap = 0;
        Code_15[gc_4].gc = Code_16[gc_4].length;
    }

    // Draws menu level "level" right-aligned to "right", bottom at "bottom", then the deeper levels.
    private static void Code(int right, int bottom, int level) {
        int textWidth = 0;
        int markWidth = 0;
        String[] items;
        int n = (items = new String[Code_16[level].length]).length;
        while (--n >= 0) {
            items[n] = Code_16[level][n];
            // Labels carry a two-character prefix (a per-row code and a flag character), so only
            // substring(2) is measured. A label too wide for the space left after the indent is
            // cut to the fitting length and given an ellipsis.
            if (Code_9.stringWidth(items[n].substring(2)) >= drawImage - (drawRect >> 1) - read_2[level] - 2) {
                int fitLength = Code(items[n].substring(2), 0, items[n].substring(2).length(),
                        drawImage - (drawRect >> 1) - read_2[level] - 2 - Code_9.stringWidth("\u2026"));
                items[n] = new StringBuffer().append(items[n].substring(0, 2))
                        .append(items[n].substring(2).substring(0, fitLength)).append('\u2026').toString();
            }
            // One entry with a submenu reserves 5 pixels on the left for the arrow in every row.
            if (Code_14[level][n] > 0) {
                markWidth = 5;
            }
            int rowWidth;
            // Each row is measured as drawn, "[d] label", plus 4 pixels; the widest row sets
            // textWidth.
            if ((rowWidth = Code_9.stringWidth(new StringBuffer().append((char) (n + 49)).append(' ')
                    .append(items[n].substring(2)).toString())
                    + Code_9.stringWidth(new StringBuffer().append('[').append(']').toString()) + 4) > textWidth) {
                textWidth = rowWidth;
            }
        }
        int rowHeight;
        // Rows are as tall as the font-derived isAlive or the level's minimum from size, plus 4.
        if ((rowHeight = isAlive + 4) < size[level] + 4) {
            rowHeight = size[level] + 4;
        }
        Code_15[level].run = items.length;
        int listHeight;
        // drop visible rows until the list fits on screen
        for (listHeight = rowHeight * Code_15[level].run; listHeight > drawLine;
                listHeight = rowHeight * --Code_15[level].run) {}
        // When rows are hidden, 6 extra pixels make room for the strip drawn at the right edge.
        // For example, rowHeight 16 with 12 entries and drawLine 150 keeps 9 rows.
        if (Code_15[level].run < items.length) {
            textWidth = textWidth + 1 + 4 + 1;
        }
        // The box sits above bottom and is clamped to the top of the screen.
        int boxY = bottom - (listHeight + 1);
        int indent;
        if ((indent = read_2[level]) > 0) {
            indent += 2;
        }
        int left;
        // The box grows leftwards from right; if it would pass x = 0 it is pinned there instead.
        if ((left = right - (textWidth + markWidth + indent - 1)) < 0) {
            left = 0;
        }
        if (boxY < 0) {
            boxY = 0;
        }
        // Parent levels are drawn only when bit 8 of parseInt is set, in a darker fill than the
        // active level.
        if ((parseInt & 8) != 0 || level == gc_4) {
            Code_17.setColor(16185078);
            if (level < gc_4) {
                Code_17.setColor(14211288);
            }
            Code_17.fillRect(left, boxY, textWidth + markWidth + indent + 2, listHeight);
            Code_17.setColor(8947848);
            Code_17.drawRect(left, boxY, textWidth + markWidth + indent + 1, listHeight);
        }
        // These two clamps scroll the window so the selected row is visible. For example, 9
        // visible rows with row 12 selected and the top at 0 move the top to 4.
        if (Code_15[level].Code < Code_15[level].StackMap) {
            Code_15[level].StackMap = Code_15[level].Code;
        }
        if (Code_15[level].Code >= Code_15[level].StackMap + Code_15[level].run) {
            Code_15[level].StackMap = Code_15[level].Code - Code_15[level].run + 1;
        }
        int listTop = boxY;
        int rowY = boxY;
        // Rows are walked from the highest visible index downwards while rowY moves down the
        // screen, so entry 0 ends up at the bottom of the box.
        int row = Code_15[level].run + Code_15[level].StackMap;
        while (true) {
            row--;
            if (row < Code_15[level].StackMap) {
                break;
            }
            // boxY is reused to hold the bottom edge of the selected row, which becomes the bottom
            // of the next level's box.
            if (row == Code_15[level].Code) {
                boxY = rowY - 1 + rowHeight;
            }
            if ((parseInt & 8) != 0 || level == gc_4) {
                Code_17.setColor(0);
                if (row == Code_15[level].Code) {
                    Code_17.setColor(16313567);
                    Code_17.fillRect(left + 1, rowY + 2, textWidth + markWidth + indent, rowHeight - 3);
                    Code_17.setColor(16737792);
                    Code_17.drawRect(left + 1, rowY + 1, textWidth + markWidth + indent - 1, rowHeight - 2);
                }
                // Bit 2 of the second prefix character draws a divider under the row.
                if ((items[row].charAt(1) & 2) != 0) {
                    Code_17.setColor(8947848);
                    Code_17.drawLine(left + 1, rowY + rowHeight, left + textWidth + markWidth + indent,
                            rowY + rowHeight);
                    Code_17.setColor(0);
                }
                if (row == Code_15[level].Code) {
                    Code_17.setColor(16737792);
                }
                if (Code_14[level][row] > 0) {
                    // arrow pointing to the submenu on the left
                    Code_17.drawLine(left + 5, rowY + (rowHeight >> 1) - 2, left + 5, rowY + (rowHeight >> 1) + 2);
                    Code_17.drawLine(left + 4, rowY + (rowHeight >> 1) - 1, left + 4, rowY + (rowHeight >> 1) + 1);
                    Code_17.drawLine(left + 3, rowY + (rowHeight >> 1), left + 3, rowY + (rowHeight >> 1));
                }
                // Rows 0 to 8 show number keys "[1]" to "[9]", made as (char) (row + 49). Later
                // rows have no key and are shifted by the width of "[0] " so their labels line up.
                // Anchor 20 is TOP | LEFT.
                if (row < 9) {
                    Code_17.drawString(new StringBuffer().append('[').append((char) (row + 49)).append(']')
                            .append(' ').append(items[row].substring(2)).toString(),
                            left + 1 + markWidth + indent + 2,
                            rowY + (rowHeight + isAlive >> 1) - insert - indexOf + lastIndexOf, 20);
                } else {
                    Code_17.drawString(items[row].substring(2),
                            left + 1 + markWidth + indent + 2 + Code_9.stringWidth(new StringBuffer().append('[')
                            .append('0').append(']').append(' ').toString()),
                            rowY + (rowHeight + isAlive >> 1) - insert - indexOf + lastIndexOf, 20);
                }
                if (row == Code_15[level].Code) {
                    Code_17.setColor(16737792);
                }
                // Hands the menu id, row index and first prefix character to a per-row call, which
                // draws at the row's left.
                Code(open_3[level], row, items[row].charAt(0), left + 1 + markWidth + 2, rowY, rowHeight);
            }
            rowY += rowHeight;
        }
        if ((parseInt & 8) != 0 || level == gc_4) {
            int scrollX;
            // The six-pixel strip at the box's right edge gets this level's list state, and is
            // kept on screen.
            if ((scrollX = left + 1 + markWidth + indent + textWidth - 6) > drawImage - 6) {
                scrollX = drawImage - 6;
            }
            Code(scrollX, listTop + 1, 6, listHeight - 2, Code_15[level], true);
        }
        // The child level opens to the left, with its right edge 4 pixels inside this box and its
        // bottom at the selected row. It is drawn after this level, so it appears on top.
        if (level < gc_4) {
            Code(left + 4, boxY, level + 1);
        }
    }

    // Draws menu level "level" left-aligned at "left", bottom at "bottom", then the deeper levels.
    private static void StackMap(int left, int bottom, int level) {
        int textWidth = 0;
        int markWidth = 0;
        String[] items;
        int n = (items = new String[Code_16[level].length]).length;
        while (--n >= 0) {
            items[n] = Code_16[level][n];
            // Same truncation, measurement and row-count rules as the right-aligned variant.
            if (Code_9.stringWidth(items[n].substring(2)) >= drawImage - (drawRect >> 1) - read_2[level] - 2) {
                int fitLength = Code(items[n].substring(2), 0, items[n].substring(2).length(),
                        drawImage - (drawRect >> 1) - read_2[level] - 2 - Code_9.stringWidth("\u2026"));
                items[n] = new StringBuffer().append(items[n].substring(0, 2))
                        .append(items[n].substring(2).substring(0, fitLength)).append('\u2026').toString();
            }
            if (Code_14[level][n] > 0) {
                markWidth = 5;
            }
            int rowWidth;
            if ((rowWidth = Code_9.stringWidth(new StringBuffer().append((char) (n + 49)).append(' ')
                    .append(items[n].substring(2)).toString())
                    + Code_9.stringWidth(new StringBuffer().append('[').append(']').toString()) + 4) > textWidth) {
                textWidth = rowWidth;
            }
        }
        int rowHeight;
        if ((rowHeight = isAlive + 4) < size[level] + 4) {
            rowHeight = size[level] + 4;
        }
        Code_15[level].run = items.length;
        int listHeight;
        // drop visible rows until the list fits on screen
        for (listHeight = rowHeight * Code_15[level].run; listHeight > drawLine;
                listHeight = rowHeight * --Code_15[level].run) {}
        if (Code_15[level].run < items.length) {
            textWidth = textWidth + 1 + 4 + 1;
        }
        int boxY = bottom - (listHeight + 1);
        int indent;
        if ((indent = read_2[level]) > 0) {
            indent += 2;
        }
        // The box grows rightwards from left and is shifted back so it stays within x = 0 to
        // drawImage.
        if (left < 0) {
            left = 0;
        }
        if (left + (textWidth + markWidth + indent + 2) > drawImage) {
            left = drawImage - (textWidth + markWidth + indent + 2);
        }
        if (boxY < 0) {
            boxY = 0;
        }
        if ((parseInt & 8) != 0 || level == gc_4) {
            Code_17.setColor(16185078);
            if (level < gc_4) {
                Code_17.setColor(14211288);
            }
            Code_17.fillRect(left, boxY, textWidth + markWidth + indent + 2, listHeight);
            Code_17.setColor(8947848);
            Code_17.drawRect(left, boxY, textWidth + markWidth + indent + 1, listHeight);
        }
        if (Code_15[level].Code < Code_15[level].StackMap) {
            Code_15[level].StackMap = Code_15[level].Code;
        }
        if (Code_15[level].Code >= Code_15[level].StackMap + Code_15[level].run) {
            Code_15[level].StackMap = Code_15[level].Code - Code_15[level].run + 1;
        }
        int listTop = boxY;
        int rowY = boxY;
        int row = Code_15[level].run + Code_15[level].StackMap;
        while (true) {
            row--;
            if (row < Code_15[level].StackMap) {
                break;
            }
            if (row == Code_15[level].Code) {
                boxY = rowY - 1 + rowHeight;
            }
            // Same painting as the right-aligned variant, except that the arrow sits at the right
            // end of the row and the label starts without the arrow margin.
            if ((parseInt & 8) != 0 || level == gc_4) {
                Code_17.setColor(0);
                if (row == Code_15[level].Code) {
                    Code_17.setColor(16313567);
                    Code_17.fillRect(left + 1, rowY + 2, textWidth + markWidth + indent, rowHeight - 3);
                    Code_17.setColor(16737792);
                    Code_17.drawRect(left + 1, rowY + 1, textWidth + markWidth + indent - 1, rowHeight - 2);
                }
                if ((items[row].charAt(1) & 2) != 0) {
                    Code_17.setColor(8947848);
                    Code_17.drawLine(left + 1, rowY + rowHeight, left + textWidth + markWidth + indent,
                            rowY + rowHeight);
                    Code_17.setColor(0);
                }
                if (row == Code_15[level].Code) {
                    Code_17.setColor(16737792);
                }
                if (Code_14[level][row] > 0) {
                    // arrow pointing to the submenu on the right
                    Code_17.drawLine(left + (textWidth - markWidth + 2) + indent + 3, rowY + (rowHeight >> 1) - 2,
                            left + (textWidth - markWidth + 2) + indent + 3, rowY + (rowHeight >> 1) + 2);
                    Code_17.drawLine(left + (textWidth - markWidth + 2) + indent + 4, rowY + (rowHeight >> 1) - 1,
                            left + (textWidth - markWidth + 2) + indent + 4, rowY + (rowHeight >> 1) + 1);
                    Code_17.drawLine(left + (textWidth - markWidth + 2) + indent + 5, rowY + (rowHeight >> 1),
                            left + (textWidth - markWidth + 2) + indent + 5, rowY + (rowHeight >> 1));
                }
                if (row < 9) {
                    Code_17.drawString(new StringBuffer().append('[').append((char) (row + 49)).append(']')
                            .append(' ').append(items[row].substring(2)).toString(), left + 1 + indent + 2,
                            rowY + (rowHeight + isAlive >> 1) - insert - indexOf + lastIndexOf, 20);
                } else {
                    Code_17.drawString(items[row].substring(2),
                            left + 1 + indent + 2 + Code_9.stringWidth(new StringBuffer().append('[').append('0')
                            .append(']').append(' ').toString()),
                            rowY + (rowHeight + isAlive >> 1) - insert - indexOf + lastIndexOf, 20);
                }
                if (row == Code_15[level].Code) {
                    Code_17.setColor(16737792);
                }
                // The per-row call starts just inside the left border, because the arrow margin is
                // on the right here.
                Code(open_3[level], row, items[row].charAt(0), left + 1 + 2, rowY, rowHeight);
            }
            rowY += rowHeight;
        }
        if ((parseInt & 8) != 0 || level == gc_4) {
            int scrollX;
            if ((scrollX = left + 1 + markWidth + indent + textWidth - 6) > drawImage - 6) {
                scrollX = drawImage - 6;
            }
            Code(scrollX, listTop + 1, 6, listHeight - 2, Code_15[level], true);
        }
        // The child level opens to the right, overlapping this box by 4 pixels and resting on the
        // selected row's bottom edge.
        int rightEdge = left + (textWidth + markWidth + indent + 2);
        if (level < gc_4) {
            StackMap(rightEdge - 4, boxY, level + 1);
        }
    }

    // Splits text into lines of at most maxWidth, breaking at '|', then ';', then spaces.
    private static String[] Code(String text, int maxWidth) {
        Vector vector = new Vector();
        int start = 0;
        while (start < text.length()) {
            // Leading spaces of every line are skipped, so no line starts with a space.
            for (; start < text.length() && text.charAt(start) == ' '; start++) {}
            // end is the index just past the last character from start that fits in maxWidth.
            int end = Code(text, start, text.length() - start, maxWidth);
            int bar = text.indexOf('|', start);
            int semicolon = text.lastIndexOf(';', end);
            int space = text.lastIndexOf(' ', end);
            // A '|' within the fitting range always forces a break and is dropped, even when a ';'
            // or space comes later.
            if (bar >= 0 && bar <= end) {
                vector.addElement(text.substring(start, bar));
                start = bar + 1;
                continue;
            }
            // The line ends after the last ';' (kept) or at the last space (dropped), but only
            // when text remains beyond end and end itself isn't that character. For example,
            // "hello world" with "hello wo" fitting breaks at the space, giving "hello", and then
            // the loop starts at "world".
            if (semicolon >= 0 && semicolon > start && end < text.length() - 1 && text.charAt(end) != ';') {
                vector.addElement(text.substring(start, semicolon + 1));
                start = semicolon + 1;
                continue;
            }
            if (space >= 0 && space > start && end < text.length() - 1 && text.charAt(end) != ' ') {
                vector.addElement(text.substring(start, space));
                start = space + 1;
                continue;
            }
            // No usable break point, so the line is cut hard at the fitting end.
            vector.addElement(text.substring(start, end));
            start = end;
        }
        String[] lines = new String[vector.size()];
        vector.copyInto(lines);
        return lines;
    }
}
