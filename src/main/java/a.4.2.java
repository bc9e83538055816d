import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

final class a extends GameCanvas implements Runnable
{
    private static String StackMap = "";
    // menu colours: text, selection fill, selection frame, panel, inactive panel, frame
    private static int replace = 0;
    private static int setCharAt = 16737792;
    private static int setColor = 16777215;
    private static int setCurrent = 16737792;
    private static int setLength = 16185078;
    private static int setRequestMethod = 14211288;
    private static int setRequestProperty = 8947848;
    private static int a = 16777215;
    private static int c = 16777215;
    private static String[] StackMap_2 = new String[8];
    private static int r;
    private static volatile boolean open;
    static Display Code;
    private static int t;
    static int[] Code_7;
    private static int w;
    private static int x;
    private static int y;
    private static String[] open_2 = new String[512];
    static String[] Code_8 = new String[256];
    static Font Code_9 = Font.getFont(0, 0, 0);
    private static String run_3;
    private static String open_3;
    private static int J;
    private static int K;
    private static int L;
    static int gc_4 = -1;
    private static int P;
    static int[] open_4 = new int[8];
    static int[] read_2 = new int[8];
    static int[] size = new int[8];
    static int[][] Code_14 = new int[7][];
    static c[] Code_15 = new c[8];
    static String[][] Code_16 = new String[7][];
    static Graphics Code_17;
    static c Code_18;
    private static int Y = 0;
    private static int aa = -1;
    private static String size_5;
    private static int ad = 0;
    private static int ag;
    private static int ah;
    private static int an;
    private static int[] append_2 = new int[256];
    private static int aq = 16;
    private static int[] charAt_2 = new int[256];
    private static int[] compareTo_2 = new int[256];
    private static c[] run_6 = new c[64];
    private static c[] open_6;
    private static c[] read_6 = new c[1024];
    private static c[] size_6 = new c[1024];
    private static c run_7;
    private static String[] append_4;
    private static String[] charAt_3;
    private static String[] connection_3 = new String[8];

    /**
     * Pushes a new menu level built from the menu text for the given id.
     */
    private static void open(int menuId)
    {
        // The level is raised before the arrays are filled, so every entry written below goes to
        // the new level. The menu text must split into an even number of parts, or the level keeps
        // arrays from its last use.
        gc_4++;
        // indent, minimum row height, initially selected row
        int[] params = new int[3];
        String text = open_2[menuId + 100];
        if (menuId == 4)
        {
            params[0] = 13;
            params[1] = 9;
        }
        if (menuId == 8)
        {
            params[0] = 13;
            params[1] = 9;
            // Menu 8 preselects row 0 or 1 from bit 9 of t; menu 9 does the same from bit 10.
            params[2] = t >> 9 & 1;
        }
        if (menuId == 9)
        {
            params[0] = 13;
            params[1] = 9;
            params[2] = t >> 10 & 1;
        }
        if (menuId == 3)
        {
            params[0] = 20;
            params[1] = 16;
            // The preselected row is found by counting '|' separators before the current name,
            // matched without regard to case, and halving the count because each row takes two
            // fields. For example, four separators ahead of the match give row 2. If the name is
            // absent, indexOf gives -1, the loop never runs and row 0 stays selected.
            int pos = text.toLowerCase().indexOf(charAt_3[charAt_2[aq]].toLowerCase());
            while (--pos >= 0)
            {
                if (text.charAt(pos) == '|')
                {
                    params[2]++;
                }
            }
            params[2] >>= 1;
        }
        String source;
        resolve:
        {
            if (menuId == 1)
            {
                if (an == 0)
                {
                    source = open_2[122];
                    break resolve;
                }
                if (run_7 != null && !run_7.Code_2 && ((run_7.Code & 0xf0) == 0 || run_7.StackMap_2))
                {
                    source = open_2[121];
                    break resolve;
                }
                int index = ag;
                // This scan stops at the last entry whose open is 2, whose close is 1 and whose
                // first name equals run_7.Code_3, or at -1 if none matches. It reads run_7.Code_3,
                // so run_7 must not be null whenever ag is positive.
                while (--index >= 0 && (run_6[index].open != 2 || run_6[index].close != 1
                        || !run_7.Code_3.equals(run_6[index].StackMap_4[0])))
                {
                }
                if (index < 0 && run_7 != null && !run_7.Code_2 && aq == 0)
                {
                    source = open_2[121];
                    break resolve;
                }
                if (run_7 != null && run_7.Code_2)
                {
                    // The template must contain '*' (42); it is replaced by one of two labels
                    // according to StackMap_2. If the '*' is missing, pos is -1 and substring
                    // throws.
                    int pos = open_2[120].indexOf(42);
                    if (run_7.StackMap_2)
                    {
                        text = new StringBuffer().append(open_2[120].substring(0, pos)).append(open_2[20])
                                .append(open_2[120].substring(pos + 1)).toString();
                    }
                    else
                    {
                        text = new StringBuffer().append(open_2[120].substring(0, pos)).append(open_2[19])
                                .append(open_2[120].substring(pos + 1)).toString();
                    }
                    // Which count array is checked depends on which list open_6 currently refers
                    // to. A zero count replaces the built text with the menu of entry 122.
                    if (open_6 == size_6 && compareTo_2[run_7.StackMap] == 0
                            || open_6 == read_6 && append_2[run_7.StackMap] == 0)
                    {
                        text = open_2[122];
                    }
                }
            }
            if (menuId == 5)
            {
                String built = "";
                int index = 8;
                while (--index >= 0)
                {
                    // Each connection entry gets its own rows, all marked 7. Building from index 7
                    // down to 0 and prepending keeps the rows in index order; substring(1) drops
                    // the leading separator.
                    built = new StringBuffer().append('|').append(connection_3[index]).append('|').append('7').append(built)
                            .toString();
                }
                // source is assigned here, so any text prepared for menu 1 is not used when the id
                // is 5.
                source = built.substring(1);
            }
            else
            {
                if (menuId == 54)
                {
                    // Indent and row height both come from the upper bits of Code_7[11], for
                    // example 0xA5 >> 4 = 10.
                    params[0] = Code_7[11] >> 4;
                    params[1] = Code_7[11] >> 4;
                    text = "";
                    int index = 77;
                    while (--index >= 0)
                    {
                        // This lists 77 rows from every fourth entry of append_4, starting at
                        // index 304 and going down, each with mark 13. append_4 must hold at least
                        // 305 entries.
                        text = new StringBuffer().append(text).append('9').append('4').append(append_4[index << 2]).append('|')
                                .append(13).append('|').toString();
                    }
                }
                if (menuId == 2)
                {
                    // The '*' placeholder in the template is filled from run_7 when it is set,
                    // otherwise from entry ah. That is the single name if close is 1, or the count
                    // followed by a suffix. The template must contain '*'.
                    int pos = text.indexOf(42);
                    c entry = run_6[ah];
                    if (run_7 != null)
                    {
                        text = new StringBuffer().append(text.substring(0, pos)).append(run_7.Code_3).append('|')
                                .append('1').append('1').append(text.substring(pos + 1)).toString();
                    }
                    else if (entry.close == 1)
                    {
                        text = new StringBuffer().append(text.substring(0, pos)).append(entry.StackMap_4[0]).append('|')
                                .append('1').append('2').append(text.substring(pos + 1)).toString();
                    }
                    else if (entry.close > 1)
                    {
                        text = new StringBuffer().append(text.substring(0, pos)).append(entry.close).append(open_2[27])
                                .append('|').append(55).append(text.substring(pos + 1)).toString();
                    }
                    else
                    {
                        text = new StringBuffer().append(text.substring(0, pos)).append(0).append(open_2[27])
                                .append('|').append(text.substring(pos + 1)).toString();
                    }
                }
                if (menuId == 6 || menuId == 11)
                {
                    c item;
                    if ((item = run_7) == null)
                    {
                        // With no current item, the row chosen one level up picks the name, except
                        // that a single-name entry always uses its first name. This reads the
                        // parent level, so the menu must not open at level 0.
                        int index = Code_15[gc_4 - 1].Code;
                        if (run_6[ah].close == 1)
                        {
                            index = 0;
                        }
                        item = Code_18(run_6[ah].StackMap_4[index]);
                    }
                    int pos;
                    // Unlike the other placeholders, a template with no '*' is left unchanged
                    // here.
                    if ((pos = text.indexOf(42)) >= 0)
                    {
                        if (item.StackMap_2)
                        {
                            text = new StringBuffer().append(text.substring(0, pos)).append(open_2[18])
                                    .append(text.substring(pos + 1)).toString();
                        }
                        else
                        {
                            text = new StringBuffer().append(text.substring(0, pos)).append(open_2[17])
                                    .append(text.substring(pos + 1)).toString();
                        }
                    }
                }
                if (menuId == 55)
                {
                    text = "";
                    for (int index = 0; index < run_6[ah].close; index++)
                    {
                        if (Code_18(run_6[ah].StackMap_4[index]) != null)
                        {
                            // Each name of entry ah becomes a row with mark 11 if Code_18 finds
                            // it, or mark 12 otherwise.
                            text = new StringBuffer().append(text).append(' ').append('0').append(run_6[ah].StackMap_4[index])
                                    .append('|').append(11).append('|').toString();
                        }
                        else
                        {
                            text = new StringBuffer().append(text).append(' ').append('0').append(run_6[ah].StackMap_4[index])
                                    .append('|').append(12).append('|').toString();
                        }
                    }
                }
                if (menuId == 56)
                {
                    String built = "";
                    for (int index = 0; index < r; index++)
                    {
                        // Rows are built by prepending, so the first of the r entries ends up
                        // last, under a fixed heading row. The first character of each entry picks
                        // the prefix and mark and is then dropped, so every entry must be
                        // non-empty.
                        if (StackMap_2[index].charAt(0) == 'u')
                        {
                            built = new StringBuffer().append("|\u00b50").append(StackMap_2[index].substring(1)).append('|')
                                    .append(107).append(built).toString();
                        }
                        else
                        {
                            built = new StringBuffer().append("|\u00a80").append(StackMap_2[index].substring(1)).append('|')
                                    .append(106).append(built).toString();
                        }
                    }
                    source = new StringBuffer().append("|^0").append(open_2[34]).append('|').append(built).toString()
                            .substring(1);
                }
                else
                {
                    if (menuId == 53)
                    {
                        params[0] = 13;
                        params[1] = 9;
                        // A separator is inserted after every '|' for Y - 1 chunks, so size_5 is
                        // split into Y rows, each with prefix "}0". pos += 3 steps past the text
                        // just inserted. If size_5 has fewer '|' than needed, indexOf returns -1
                        // and the insert goes to the front.
                        String built = new StringBuffer().append("}0").append(size_5).toString();
                        int pos = 0;
                        for (int chunk = 0; chunk < Y - 1; chunk++)
                        {
                            pos = built.indexOf(124, pos);
                            built = new StringBuffer().append(built.substring(0, pos + 1)).append("|}0")
                                    .append(built.substring(pos + 1)).toString();
                            pos += 3;
                        }
                        text = new StringBuffer().append(built).append('|').toString();
                        // This selects row aa - ad, which must lie within 0 to Y - 1.
                        params[2] = aa - ad;
                    }
                    source = text;
                }
            }
        }
        // split into alternating item text and item mark pairs
        String[] parts = Code(source, true);
        Code_16[gc_4] = new String[parts.length >> 1];
        Code_14[gc_4] = new int[parts.length >> 1];
        int index = parts.length >> 1;
        while (--index >= 0)
        {
            Code_16[gc_4][index] = parts[index << 1];
            Code_14[gc_4][index] = -1;
            // An empty mark field means -1, no sub menu; any other value must parse as an integer
            // or parseInt throws.
            if (parts[(index << 1) + 1].length() > 0)
            {
                Code_14[gc_4][index] = Integer.parseInt(parts[(index << 1) + 1]);
            }
        }
        open_4[gc_4] = menuId;
        read_2[gc_4] = params[0];
        size[gc_4] = params[1];
        P = 159;
        run_3 = Code_8[5];
        P |= 0x80;
        open_3 = Code_8[4];
        P |= 0x80;
        // Scrolling always restarts at the top; gc holds the row count.
        Code_15[gc_4].Code = params[2];
        Code_15[gc_4].StackMap = 0;
        Code_15[gc_4].gc = Code_16[gc_4].length;
    }

    /**
     * Draws the menu level and its open sub levels, each ending left of the given x and above the given y.
     */
    private static void Code(int anchorX, int anchorY, int level)
    {
        int width = 0;
        int markWidth = 0;
        String[] items;
        int row = (items = new String[Code_16[level].length]).length;
        while (--row >= 0)
        {
            items[row] = Code_16[level][row];
            // shorten items that do not fit and end them with an ellipsis
            if (Code_9.stringWidth(items[row].substring(2)) >= w - (y >> 1) - read_2[level] - 2)
            {
                int fit = Code(items[row].substring(2), 0, items[row].substring(2).length(),
                        w - (y >> 1) - read_2[level] - 2 - Code_9.stringWidth("\u2026"));
                items[row] = new StringBuffer().append(items[row].substring(0, 2))
                        .append(items[row].substring(2).substring(0, fit)).append('\u2026').toString();
            }
            if (Code_14[level][row] > 0)
            {
                markWidth = 5;
            }
            int itemWidth;
            if ((itemWidth = Code_9.stringWidth(new StringBuffer().append((char) (row + 49)).append(' ')
                    .append(items[row].substring(2)).toString())
                    + Code_9.stringWidth(new StringBuffer().append('[').append(']').toString()) + 4) > width)
            {
                width = itemWidth;
            }
        }
        int rowHeight;
        if ((rowHeight = L + 4) < size[level] + 4)
        {
            rowHeight = size[level] + 4;
        }
        Code_15[level].run = items.length;
        int height;
        // Rows are dropped from the visible count until the list fits in height x. If even one row
        // is taller than x, run reaches 0 and height is 0.
        for (height = rowHeight * Code_15[level].run; height > x; height = rowHeight * --Code_15[level].run)
        {
        }
        // room for the scroll bar
        if (Code_15[level].run < items.length)
        {
            // Six extra pixels hold the 6-pixel scroll bar drawn at barX.
            width = width + 1 + 4 + 1;
        }
        // The panel ends just above anchorY and is clamped to the top and left edges of the
        // screen, so it may then overlap the anchor.
        int top = anchorY - (height + 1);
        int indent;
        if ((indent = read_2[level]) > 0)
        {
            indent += 2;
        }
        int left;
        if ((left = anchorX - (width + markWidth + indent - 1)) < 0)
        {
            left = 0;
        }
        if (top < 0)
        {
            top = 0;
        }
        // Lower levels are painted only while bit 8 of P is set; the deepest level is always
        // painted. Parent panels use the inactive colour.
        if ((P & 8) != 0 || level == gc_4)
        {
            Code_17.setColor(setLength);
            if (level < gc_4)
            {
                Code_17.setColor(setRequestMethod);
            }
            Code_17.fillRect(left, top, width + markWidth + indent + 2, height);
            Code_17.setColor(setRequestProperty);
            Code_17.drawRect(left, top, width + markWidth + indent + 1, height);
        }
        // keep the selected row visible
        if (Code_15[level].Code < Code_15[level].StackMap)
        {
            Code_15[level].StackMap = Code_15[level].Code;
        }
        // Scroll so the selected row is the last one visible. For example, with 5 rows visible and
        // row 7 selected, the first visible row is 3.
        if (Code_15[level].Code >= Code_15[level].StackMap + Code_15[level].run)
        {
            Code_15[level].StackMap = Code_15[level].Code - Code_15[level].run + 1;
        }
        int listTop = top;
        int rowY = top;
        int visibleRow = Code_15[level].run + Code_15[level].StackMap;
        // Rows are visited from the bottom up. Both rowY and the row index only change at the end
        // of each pass, so the loop works for any visible count.
        while (true)
        {
            visibleRow--;
            if (visibleRow < Code_15[level].StackMap)
            {
                break;
            }
            if (visibleRow == Code_15[level].Code)
            {
                // top is reused here to anchor the next level at the bottom of the selected row.
                top = rowY - 1 + rowHeight;
            }
            if ((P & 8) != 0 || level == gc_4)
            {
                Code_17.setColor(replace);
                if (visibleRow == Code_15[level].Code)
                {
                    Code_17.setColor(setColor);
                    Code_17.fillRect(left + 1, rowY + 2, width + markWidth + indent, rowHeight - 3);
                    Code_17.setColor(setCurrent);
                    Code_17.drawRect(left + 1, rowY + 1, width + markWidth + indent - 1, rowHeight - 2);
                }
                if ((items[visibleRow].charAt(1) & 2) != 0)
                {
                    Code_17.setColor(setRequestProperty);
                    Code_17.drawLine(left + 1, rowY + rowHeight, left + width + markWidth + indent, rowY + rowHeight);
                    Code_17.setColor(replace);
                }
                if (visibleRow == Code_15[level].Code)
                {
                    Code_17.setColor(setCharAt);
                }
                // sub menu arrow pointing left
                if (Code_14[level][visibleRow] > 0)
                {
                    Code_17.drawLine(left + 5, rowY + (rowHeight >> 1) - 2, left + 5, rowY + (rowHeight >> 1) + 2);
                    Code_17.drawLine(left + 4, rowY + (rowHeight >> 1) - 1, left + 4, rowY + (rowHeight >> 1) + 1);
                    Code_17.drawLine(left + 3, rowY + (rowHeight >> 1), left + 3, rowY + (rowHeight >> 1));
                }
                // Only the first nine rows get a "[1]" to "[9]" key label; later rows are indented
                // by the width of "[0] " so their text lines up.
                if (visibleRow < 9)
                {
                    Code_17.drawString(new StringBuffer().append('[').append((char) (visibleRow + 49)).append(']').append(' ')
                            .append(items[visibleRow].substring(2)).toString(), left + 1 + markWidth + indent + 2,
                            rowY + (rowHeight + L >> 1) - K - J, 20);
                }
                else
                {
                    Code_17.drawString(items[visibleRow].substring(2),
                            left + 1 + markWidth + indent + 2 + Code_9.stringWidth(new StringBuffer().append('[').append('0')
                            .append(']').append(' ').toString()), rowY + (rowHeight + L >> 1) - K - J, 20);
                }
                if (visibleRow == Code_15[level].Code)
                {
                    Code_17.setColor(setCharAt);
                }
                Code(open_4[level], visibleRow, items[visibleRow].charAt(0), left + 1 + markWidth + 2, rowY, rowHeight);
            }
            rowY += rowHeight;
        }
        if ((P & 8) != 0 || level == gc_4)
        {
            int barX;
            if ((barX = left + 1 + markWidth + indent + width - 6) > w - 6)
            {
                barX = w - 6;
            }
            Code(barX, listTop + 1, 6, height - 2, Code_15[level], true);
        }
        if (level < gc_4)
        {
            // The child panel is drawn after this one, 4 pixels inside its left edge, so it
            // appears on top.
            Code(left + 4, top, level + 1);
        }
    }

    /**
     * Draws the menu level and its open sub levels, each starting at the given x and ending above the given y.
     */
    private static void StackMap(int left, int anchorY, int level)
    {
        int width = 0;
        int markWidth = 0;
        String[] items;
        int row = (items = new String[Code_16[level].length]).length;
        while (--row >= 0)
        {
            items[row] = Code_16[level][row];
            // shorten items that do not fit and end them with an ellipsis
            if (Code_9.stringWidth(items[row].substring(2)) >= w - (y >> 1) - read_2[level] - 2)
            {
                int fit = Code(items[row].substring(2), 0, items[row].substring(2).length(),
                        w - (y >> 1) - read_2[level] - 2 - Code_9.stringWidth("\u2026"));
                items[row] = new StringBuffer().append(items[row].substring(0, 2))
                        .append(items[row].substring(2).substring(0, fit)).append('\u2026').toString();
            }
            if (Code_14[level][row] > 0)
            {
                markWidth = 5;
            }
            int itemWidth;
            if ((itemWidth = Code_9.stringWidth(new StringBuffer().append((char) (row + 49)).append(' ')
                    .append(items[row].substring(2)).toString())
                    + Code_9.stringWidth(new StringBuffer().append('[').append(']').toString()) + 4) > width)
            {
                width = itemWidth;
            }
        }
        int rowHeight;
        if ((rowHeight = L + 4) < size[level] + 4)
        {
            rowHeight = size[level] + 4;
        }
        Code_15[level].run = items.length;
        int height;
        for (height = rowHeight * Code_15[level].run; height > x; height = rowHeight * --Code_15[level].run)
        {
        }
        // room for the scroll bar
        if (Code_15[level].run < items.length)
        {
            width = width + 1 + 4 + 1;
        }
        int top = anchorY - (height + 1);
        int indent;
        if ((indent = read_2[level]) > 0)
        {
            indent += 2;
        }
        if (left < 0)
        {
            left = 0;
        }
        // This keeps the panel inside the right edge of the screen, with the left edge clamped
        // first. A panel wider than w ends with a negative left.
        if (left + (width + markWidth + indent + 2) > w)
        {
            left = w - (width + markWidth + indent + 2);
        }
        if (top < 0)
        {
            top = 0;
        }
        if ((P & 8) != 0 || level == gc_4)
        {
            Code_17.setColor(setLength);
            if (level < gc_4)
            {
                Code_17.setColor(setRequestMethod);
            }
            Code_17.fillRect(left, top, width + markWidth + indent + 2, height);
            Code_17.setColor(setRequestProperty);
            Code_17.drawRect(left, top, width + markWidth + indent + 1, height);
        }
        // keep the selected row visible
        if (Code_15[level].Code < Code_15[level].StackMap)
        {
            Code_15[level].StackMap = Code_15[level].Code;
        }
        if (Code_15[level].Code >= Code_15[level].StackMap + Code_15[level].run)
        {
            Code_15[level].StackMap = Code_15[level].Code - Code_15[level].run + 1;
        }
        int listTop = top;
        int rowY = top;
        int visibleRow = Code_15[level].run + Code_15[level].StackMap;
        while (true)
        {
            visibleRow--;
            if (visibleRow < Code_15[level].StackMap)
            {
                break;
            }
            if (visibleRow == Code_15[level].Code)
            {
                top = rowY - 1 + rowHeight;
            }
            if ((P & 8) != 0 || level == gc_4)
            {
                Code_17.setColor(replace);
                if (visibleRow == Code_15[level].Code)
                {
                    Code_17.setColor(setColor);
                    Code_17.fillRect(left + 1, rowY + 2, width + markWidth + indent, rowHeight - 3);
                    Code_17.setColor(setCurrent);
                    Code_17.drawRect(left + 1, rowY + 1, width + markWidth + indent - 1, rowHeight - 2);
                }
                if ((items[visibleRow].charAt(1) & 2) != 0)
                {
                    Code_17.setColor(setRequestProperty);
                    Code_17.drawLine(left + 1, rowY + rowHeight, left + width + markWidth + indent, rowY + rowHeight);
                    Code_17.setColor(replace);
                }
                if (visibleRow == Code_15[level].Code)
                {
                    Code_17.setColor(setCharAt);
                }
                // sub menu arrow pointing right
                if (Code_14[level][visibleRow] > 0)
                {
                    Code_17.drawLine(left + (width - markWidth + 2) + indent + 3, rowY + (rowHeight >> 1) - 2,
                            left + (width - markWidth + 2) + indent + 3, rowY + (rowHeight >> 1) + 2);
                    Code_17.drawLine(left + (width - markWidth + 2) + indent + 4, rowY + (rowHeight >> 1) - 1,
                            left + (width - markWidth + 2) + indent + 4, rowY + (rowHeight >> 1) + 1);
                    Code_17.drawLine(left + (width - markWidth + 2) + indent + 5, rowY + (rowHeight >> 1),
                            left + (width - markWidth + 2) + indent + 5, rowY + (rowHeight >> 1));
                }
                if (visibleRow < 9)
                {
                    Code_17.drawString(new StringBuffer().append('[').append((char) (visibleRow + 49)).append(']').append(' ')
                            .append(items[visibleRow].substring(2)).toString(), left + 1 + indent + 2,
                            rowY + (rowHeight + L >> 1) - K - J, 20);
                }
                else
                {
                    Code_17.drawString(items[visibleRow].substring(2),
                            left + 1 + indent + 2 + Code_9.stringWidth(new StringBuffer().append('[').append('0').append(']')
                            .append(' ').toString()), rowY + (rowHeight + L >> 1) - K - J, 20);
                }
                if (visibleRow == Code_15[level].Code)
                {
                    Code_17.setColor(setCharAt);
                }
                Code(open_4[level], visibleRow, items[visibleRow].charAt(0), left + 1 + 2, rowY, rowHeight);
            }
            rowY += rowHeight;
        }
        if ((P & 8) != 0 || level == gc_4)
        {
            int barX;
            if ((barX = left + 1 + markWidth + indent + width - 6) > w - 6)
            {
                barX = w - 6;
            }
            Code(barX, listTop + 1, 6, height - 2, Code_15[level], true);
        }
        int right = left + (width + markWidth + indent + 2);
        if (level < gc_4)
        {
            // The child opens 4 pixels inside the right edge of this panel, so it overlaps the
            // edge and is drawn on top.
            StackMap(right - 4, top, level + 1);
        }
    }
}
