/*
 * Paints two screens, a grouped contact list and a chat log, onto the shared static Graphics g,
 * and serialises settings into a record store. Both painters read layout from static fields
 * (width, height, lineHeight, headerHeight, metrics, sizes) and take a ChatLine that carries
 * scroll state in index, top, total and visible. dirtyFlags drives them: bit 2 redraws the body,
 * bit 4 redraws the bottom bar, and a body redraw also sets bit 4 so the bar is repainted over it.
 * saveStore is independent of painting and writes one little-endian record built from flags, the
 * user fields and the option strings.
 */
import com.nokia.mid.ui.FullCanvas;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

// Contact list and chat log painting, and saving of the settings record.
final class ChatCanvas extends FullCanvas implements Runnable
{
    private static String[] labels = new String[8];
    static Display display;
    static MIDlet midlet;
    static boolean running;
    static boolean paused;
    static Thread uiThread;
    private static String[] uiStrings = new String[33];
    private static int flags;
    static Image[] images;
    static int[] sizes;
    static int[] metrics;
    static int[] values1;
    static int[] values2;
    private static int width;
    private static int height;
    private static int scrollMode;
    private static int selStart;
    private static int selEnd;
    private static String inputText = "";
    private static String[] messages = new String[39];
    static Font font = Font.getFont(0, 0, 0);
    private static int lineHeight;
    private static OutputStream storeStream;
    private static int storeFlags;
    static int screenType;
    /**
     * Bit 2 requests a body repaint and bit 4 a bottom-bar repaint; paintList sets bit 4 itself
     * after a body repaint.
     */
    private static int dirtyFlags;
    static String[][] menuItems = new String[7][];
    /**
     * When non-null, saveStore writes a presence byte of 1 followed by its first three entries,
     * each truncated to a byte.
     */
    private static int[] savedOptions = null;
    static Thread repaintThread;

    /* Painting */
    static Graphics g;

    private static int startTime = (int) System.currentTimeMillis();
    static volatile String userName = "";
    static volatile long userId = 0L;
    static volatile int status = 0;
    static int selected2 = -1;
    private static int headerHeight;
    private static int lineCount;
    /**
     * Indexed by a group header's top field; paintList shows the entry in brackets when lines is
     * not allLines.
     */
    private static int[] counts = new int[256];
    private static int iconWidth = 16;
    /**
     * Paired with widths2 as "widths2/widths" after a group header's name when lines is allLines.
     */
    private static int[] widths = new int[256];
    private static int[] widths2 = new int[256];
    /**
     * The rows paintList walks, up to lineCount; comparing it with allLines by reference picks
     * which counters a header shows.
     */
    private static ChatLine[] lines;
    private static ChatLine[] allLines = new ChatLine[1024];
    /**
     * Also holds the picker grid's scroll state in paintLog: index is the highlighted cell, top
     * the first shown row.
     */
    private static ChatLine scrollBar = new ChatLine();
    /**
     * Cached wrapped text for the list header title, rebuilt only when the title or its width
     * changes.
     */
    private static ChatLine inputField;
    /**
     * Cached wrapped text for the selected row when its label is too wide; reused while label and
     * width match.
     */
    private static ChatLine tooltip;
    /**
     * Bit 0 enables saving storeStrings[3] and extraStrings, bit 1 enables storeStrings[1]; it
     * also shapes the version byte.
     */
    private static int storeVersion;
    private static String headerTitle;
    private static String[] storeStrings;
    private static String[] extraStrings = new String[8];

    /**
     * Draws the contact list. Rows in lines are either group headers (selected true) or members
     * that belong to the last header before them; a header whose paused flag is true is collapsed
     * and its members take no space. The argument's index is the selected visible row and top the
     * first visible row, and both are adjusted here.
     */
    private static void paintList(ChatLine chatline)
    {
        // Addition binds tighter than |, so this is (lineHeight + 4) | (lineHeight + 4), which is
        // just lineHeight + 4: the bottom bar height, at least 18.
        int i = lineHeight + 4 | 0x00000000 + lineHeight + 4;
        if (i < 18)
        {
            i = 18;
        }
        int k = 0x00000000 + lineHeight;
        if (k < sizes[11] >> 4)
            k = sizes[11] >> 4;
        // Row height l is k raised to at least 16, where k is the larger of lineHeight and the
        // icon edge sizes[11] >> 4.
        int l = 0x00000000 + k;
        if (k < 16)
            l = 16;
        // One row of height l above the list is left for the header title drawn at the end of the
        // body repaint.
        int y0 = (metrics[9] >> 2) + headerHeight + l + 1;
        // Hide the bottom bar when fewer than five rows would fit
        if ((height - y0 - i - 1) / l < 5 && scrollMode == 0 && (screenType == 260 || screenType >= 512 && screenType <= 518))
        {
            // With i at -1 the list area formulas reduce to height - y0, so the list reaches the
            // bottom, and the i > 0 test below skips the bar.
            i = -1;
        }

        if ((dirtyFlags & 2) != 0)
        {
            g.setColor(16185078);
            g.fillRect(0, (metrics[9] >> 2) + headerHeight - 3, width, height);
            g.setColor(0xffffff);
            g.fillRect(2, y0, width - 4, (height - (y0 - 1)) - i - 3);
            // j1 is the number of whole rows that fit in the list area.
            int j1 = 0x00000000 + (height - y0 - i - 1) / l;
            // Keep the selection inside the window: with j1 = 5, index 7 and top 0, top becomes 7
            // - 5 + 1 = 3, so rows 3 to 7 show.
            if (chatline.index < chatline.top)
                chatline.top = chatline.index;
            if (chatline.index >= chatline.top + j1)
                chatline.top = (chatline.index - j1) + 1;
            g.setColor(16313567);
            g.fillRect(2, y0 + (chatline.index - chatline.top) * l, width - 4, l);
            ChatLine chatline2 = null;
            int cn = 0;
            int ln;
            // Skip the rows scrolled above the top, ignoring entries of collapsed groups
            for (ln = 0; cn < chatline.top;)
            {
                ChatLine chatline5;
                if ((chatline5 = lines[ln++]).selected == true)
                {
                    chatline2 = chatline5;
                }
                // A header always counts as a row; a member counts only if its header is expanded.
                // This needs lines[0] to be a header so chatline2 is set first.
                if (chatline5.selected == true || chatline2.paused != true)
                {
                    cn++;
                }
            }

            // li tracks the visible row number so it can be matched against chatline.index.
            int li = chatline.top - 1;
            int y = y0;
            // Stops at the end of lines or once y passes the top of the bottom bar.
            for (; ln < lineCount && y < height - i - 1; ln++)
            {
                try{
                    ChatLine chatline6;
                    if ((chatline6 = lines[ln]).selected == true)
                    {
                        chatline2 = chatline6;
                    }
                    if (chatline2.paused == true && chatline6.selected != true){
                        // continue skips the y += l at the loop end, so collapsed members take no
                        // vertical space.
                        continue;
                    }
                        li++;
                            if (chatline6.selected == true)
                    {
                        g.setColor(0);
                        String s;
                        int maxW;
                            if (lines == allLines)
                        {
                            // Text width left of the scroll bar after the 21-pixel indent, i.e.
                            // width - 27.
                            maxW = (width - 5 - 16 - 6) + 1 + -1;
                            s = formatName(chatline6, false) + ' ' + '(' + widths2[chatline6.top] + '/' + widths[chatline6.top] + ')';
                                if (li == chatline.index && measureText(s) > maxW)
                                {
                                    // A selected label wider than the space is drawn through a
                                    // ChatLine from createText; otherwise it is drawn as a plain
                                    // string and the cache is dropped.
                                    if (tooltip == null || !tooltip.label.equals(s) || tooltip.width != maxW)
                                        tooltip = createText(s, maxW, true, 5, 500);
                                    drawText(tooltip, 21, y + (l >> 1), maxW);
                                }
                                else
                            {
                                if (li == chatline.index)
                                    tooltip = null;
                                drawText(s, 21, y + (l >> 1));
                                }
                            }
                            else
                            {
                            maxW = (width - 5 - 16 - 6) + 1 + -1;
                                s = formatName(chatline6, false) + ' ' + '(' + counts[chatline6.top] + ')';
                                if (li == chatline.index && measureText(s) > maxW)
                                {
                                    if (tooltip == null || !tooltip.label.equals(s) || tooltip.width != maxW)
                                        tooltip = createText(s, maxW, true, 5, 500);
                                    drawText(tooltip, 21, y + (l >> 1), maxW);
                                }
                                else
                            {
                                if (li == chatline.index)
                                    tooltip = null;
                                drawText(s, 21, y + (l >> 1));
                                }
                            }
                            // k2 evaluates to 0. It is the x offset into images[3], a strip of
                            // 11-pixel cells: +11 when expanded, +22 on the selected row, so an
                            // expanded selected header uses x 33.
                            int k2 = 0 | 0x00000000 + (0xffffffff ^ 0xffffffff);
                            if (chatline6.paused != true)
                                k2 += 11;
                            if (y == y0 + (chatline.index - chatline.top) * l)
                                k2 += 22;
                        g.drawRegion(images[3], k2, 0, 11, 11, 0, 5, y + (l - 11 >> 1), 20);
                    }
                    else
                    {
                        int l2 = 0;
                            // Entries whose index >> 4 is zero are drawn in 8947848 instead of 0.
                            if (chatline6.index >> 4 == 0)
                            l2 = 8947848;
                        g.setColor(l2);
                        // The masks cancel: 0xe & 0xfffffff0 is 0, so ai2 starts at 0 and only
                        // findLine can raise it to 14.
                        int ai2 = 0x00000000 + ((0xffffffff ^ 0xfffffff1) & (0xffffffff ^ 0xf));
                        ChatLine chatline7;
                            // A match makes room for a 14x11 icon at x 34 and shifts the name
                            // right by 14.
                            if ((chatline7 = findLine(0, chatline6.label)) != null)
                                ai2 += 14;
                        String s = formatName(chatline6, true);
                        // Room for the name after the icons and before the scroll bar: width - 42
                        // - ai2.
                        int k3 = width - 5 - 12 - 16 - ai2 - 3 - 6;
                            if (li == chatline.index && measureText(s) > k3)
                            {
                                if (tooltip == null || !tooltip.label.equals(s) || tooltip.width != k3)
                                {
                                    tooltip = createText(s, k3, true, 5, 500);
                                }
                                drawText(tooltip, ai2 + 33 + 3, y + (l >> 1), k3);
                            }
                            else
                            {
                                if (li == chatline.index)
                                {
                                    tooltip = null;
                                }
                                drawText(s, ai2 + 33 + 3, y + (l >> 1));
                            }
                        // index >> 4 << 4 rounds down to a 16-pixel cell, so index 37 draws the
                        // cell at x 32.
                        g.drawRegion(images[4], chatline6.index >> 4 << 4, 0, 16, 16, 0, 17, y + (l - 16 >> 1), 20);
                        // Cells 80 and 96 are overlays drawn on top of the base icon at the same
                        // spot.
                        if (chatline6.indices == true)
                        {
                            g.drawRegion(images[4], 80, 0, 16, 16, 0, 17, y + (l - 16 >> 1), 20);
                        }
                        if (chatline6.paused == true)
                        {
                            g.drawRegion(images[4], 96, 0, 16, 16, 0, 17, y + (l - 16 >> 1), 20);
                        }
                        if (ai2 != 0)
                        {
                            int k5 = 0 | 0x00000000;
                            // Cell 0 or 14 of images[1] is chosen by the paused flag of the line
                            // found by findLine.
                            if (chatline7.paused != true)
                                k5 += 14;
                            g.drawRegion(images[1], k5, 0, 14, 11, 0, 34, y + (l - 16 >> 1), 20);
                        }
                    }
                }catch(Exception ex){ }
                // Also reached after a swallowed exception, so a failing row still uses one row
                // height.
                y += l;
            }
            // Count the visible rows for the scroll bar
            int ln2 = 0;
            // Counts headers and the members of expanded headers; after a collapsed header the
            // inner loop jumps to the next header.
            for (int ln3 = 0; ln3 < lineCount;){
                ChatLine chatline3;
                ln2++;
                if ((chatline3 = lines[ln3++]).selected == true && chatline3.paused == true){
                    for (; ln3 < lineCount && lines[ln3].selected != true; ln3++)
                        ;
                }
            }
            chatline.total = ln2;
            // Same row count as j1, recorded for drawScrollBar.
            chatline.visible = (height - y0 - i - 1) / l;
            drawScrollBar(width - 8, y0, 6, height - y0 - i - 2, chatline, false);
            g.setColor(16185078);
            g.fillRect(width - 1, (metrics[9] >> 2) + headerHeight - 3, 1, height);
            g.fillRect(0, (height - i - 1), width, 1);

            fillBox(1, y0 - 1, width - 2, (height - (y0 - 1)) - i - 1, 8947848);
            g.setColor(0);
            // The title area is width - 23 wide and drawn at x = width - titleW - 21, which is x
            // 2.
            int titleW = width - 16 - 7;
            String s1 = headerTitle;
            if (inputField == null || !inputField.label.equals(s1) || inputField.width != titleW)
                inputField = createText(s1, titleW, true, 15, 500);
            drawText(inputField, width - titleW - 16 - 5, (metrics[9] >> 2) + headerHeight + (l >> 1), titleW);
            // iconWidth >> 4 << 4 picks the 16-pixel header icon cell, drawn at the right edge.
            g.drawRegion(images[4], iconWidth >> 4 << 4, 0, 16, 16, 0, width - 16 - 2, (metrics[9] >> 2) + headerHeight, 20);
            dirtyFlags |= 4;
        }
        // i is negative when the bar was hidden above, so nothing is drawn then.
        if ((dirtyFlags & 4) != 0 && i > 0)
        {
            if (screenType == 260)
            {
                drawGradient(0x00000000 + 1, height - i + (0xffffffff ^ 0xffffffff), 0x00000000 + (width - 18 - 3), i);
            }
            else
            {
                g.setColor(0xffffff);
                g.fillRect(2, height - i + 1, width - 18 - 3 - 2, i - 2);
                fillBox(0x00000000 + 1, height - i, 0x00000000 + (width - 18 - 3), i, 8947848);
            }
            g.setColor(16185078);
            g.fillRect(width - 18 - 2, height - i, 20, i);
            // Bit 0 of scrollMode picks the first or second 18-pixel button cell; screen type 260
            // always uses the first.
            int ai = scrollMode & 1;
            if (screenType == 260)
                ai = 0;
            g.drawRegion(images[10], ai * 18, 0, 18, 18, 0, width - 18 - 1, height - (i + 18 >> 1), 20);
        }
    }

    /**
     * Draws the chat log and its bottom input bar. Log lines come from the argument's 64-entry
     * ring starting at offset; index is how many entries are skipped from the start, so it acts as
     * the scroll position. Each string's first character is a colour code and is not drawn.
     */
    private static void paintLog(ChatLine chatline)
    {
        // Same value as lineHeight + 4; bit 0 of flags sets it to 0 (x ^ x is 0), removing the
        // input bar.
        int i = lineHeight + 4 | 0x00000000 + lineHeight + 4;
        if ((flags & 1) != 0)
            i = 0xffffffff ^ 0xffffffff;
        int l = 0x00000000 + lineHeight;
        if (l < sizes[11] >> 4)
            l = sizes[11] >> 4;
        int y0 = headerHeight;
        // Both cn and ln start at 0; cn walks the ring and ln counts entries read.
        int cn = 0x00000000 + ((0xffffffff ^ 0xffffffff) | (0xffffffff ^ 0xffffffff));
        int ln = 0xffffffff ^ 0xffffffff;
        if ((dirtyFlags & 2) != 0)
        {
            g.setColor(16185078);
            g.fillRect(0, (metrics[9] >> 2) + headerHeight - 3, width, (height - (metrics[9] >> 2) - headerHeight - i + 3));
            g.setColor(0xffffff);
            g.fillRect(2, (metrics[9] >> 2) + y0 + 1, width - 4, (height - ((metrics[9] >> 2) + y0 + 1 + i) - 2));
            // Clip to the log area so partly visible rows are cut at its edges.
            g.setClip(2, (metrics[9] >> 2) + y0 + 1, width - 4, (height - ((metrics[9] >> 2) + y0 + 1 + i) - 2));
            // The log is a ring of 64 lines; the first character of each line selects its colour
            while (chatline.lines[chatline.offset + cn & 63] != null && cn != 64)
            {
                String s = chatline.lines[chatline.offset + cn++ & 63];
                ln++;
                // The first index entries are skipped; the rest stack upward from the bottom. With
                // index 2 and l 12, the third entry lands at height - 4 - i - 12.
                if (chatline.index - ln < 0)
                {
                    int l2 = height - 4 - i + (chatline.index - ln) * l;
                    int j3 = 255;
                    // '>' draws in 0, '!' in 0xff0000, '?' in 16313567, any other prefix in 255.
                    // Every stored line needs at least one character since charAt(0) is read.
                    if (s.charAt(0) == '>')
                        j3 = 0 | 0x00000000;
                    if (s.charAt(0) == '!')
                        j3 = 0 | 0xff0000;
                    if (s.charAt(0) == '?')
                        j3 = 16313567;
                    g.setColor(j3);
                    String s1 = s.substring(1);
                    int token = l2 + l - 1;
                    // A row is drawn only when its bottom pixel lies inside the log area.
                    if (token >= (metrics[9] >> 2) + y0 && token < height - 4 - i)
                    {
                        drawText(s1, 4, l2 + (l >> 1));
                    }
                }
            }

            // The clip is reset before the scroll bar and frame, which lie outside the log
            // rectangle.
            g.setClip(0, 0, width, height);
            chatline.total = ln;
            chatline.visible = (height - ((metrics[9] >> 2) + y0 + 6 + i)) / l;
            // top is set to index so the scroll bar shows how far the log is scrolled.
            chatline.top = chatline.index;
            drawScrollBar(width - 8, (metrics[9] >> 2) + y0 + 1, 6, (height - ((metrics[9] >> 2) + y0 + 3 + i)), chatline, true);
            fillBox(0x00000000 + 1, (metrics[9] >> 2) + y0, width - 2, (height - ((metrics[9] >> 2) + y0 + 1 + i)), 8947848);
        }
        // Skipped entirely when bit 0 of flags removed the input bar.
        if ((dirtyFlags & 4) != 0 && (flags & 1) == 0)
        {
            int k1 = i;
            g.setColor(16185078);
            g.fillRect(0, height - k1 - 1, 3, k1 + 2);
            g.fillRect(width - 1, height - k1 - 1, 2, k1 + 2);
            if (scrollMode == -1)
            {
                // Emoticon picker grid
                int cell = (sizes[11] >> 4) + 2;
                int cols = width / cell - 2;
                int i2 = cols * cell + 2;
                // At most four rows are shown, and never more than scrollBar.total.
                scrollBar.visible = (height - k1 - 2) / cell;
                if (scrollBar.visible > 4)
                    scrollBar.visible = 0x00000000 + 4;
                if (scrollBar.visible > scrollBar.total)
                    scrollBar.visible = scrollBar.total;
                int l3 = 0 | 0x00000000;
                // The box grows by 6 pixels to make room for the scroll bar when not every row
                // fits.
                if (scrollBar.visible < scrollBar.total)
                    l3 |= 6;
                g.setColor(0xffffff);
                g.fillRect((width - i2 >> 1) + 1, height - k1 - cell * scrollBar.visible - 1, i2 + l3 - 2, scrollBar.visible * cell);
                fillBox(width - i2 >> 1, height - k1 - cell * scrollBar.visible - 2, i2 + l3, scrollBar.visible * cell + 2, 8947848);

                g.setColor(11584720);
                // Highlights the cell of scrollBar.index: column index % cols, row index / cols
                // minus the first shown row.
                g.fillRect((width - i2 >> 1) + 1 + cell * (scrollBar.index % cols), height - k1 - cell * scrollBar.visible - 1 + cell * (scrollBar.index / cols - scrollBar.top), cell, cell);
                int j4 = scrollBar.visible;
                while (--j4 >= 0)
                {
                    int k4 = cols;
                    while (--k4 >= 0)
                    {
                        // Only cell numbers 0 to 76 have icons.
                        if ((scrollBar.top + j4) * cols + k4 < 77)
                        {
                            // Cells map in reverse onto a sheet 16 icons wide: cell n uses sheet
                            // entry 76 - n, so cell 0 takes column 12, row 4.
                            g.drawRegion(images[11], (76 - ((scrollBar.top + j4) * cols + k4) & 0xf) * (sizes[11] >> 4), (76 - ((scrollBar.top + j4) * cols + k4) >> 4) * (sizes[11] >> 4), sizes[11] >> 4, sizes[11] >> 4, 0, (width - i2 >> 1) + 1 + cell * k4 + 1, height - k1 - cell * scrollBar.visible - 1 + cell * j4 + 1, 20);
                        }
                    }

                }

                drawScrollBar(width + i2 >> 1, height - k1 - cell * scrollBar.visible - 1, 4, scrollBar.visible * cell, scrollBar, false);
            }
            if (screenType == 260)
            {
                drawGradient(0x00000000 + 1, height - k1, 0x00000000 + (width - 2), k1);
            }
            else
            {
                g.setColor(0xffffff);
                g.fillRect(2, height - k1 + 1, 0 | (width - 2 - 2), k1 - 2);
                fillBox(0x00000000 + 1, height - k1, 0x00000000 + (width - 2), k1, 8947848);
            }
            // The 2-pixel caret sits right of the width of inputText between selStart and
            // selEnd, unless bit 4 of storeFlags is set.
            if (scrollMode == -1 && (storeFlags & 4) == 0)
            {
                g.setColor(15890977);
                g.fillRect(4 + font.stringWidth(inputText.substring(0 | selStart, 0 | selEnd)), height - k1 + 2, 2, lineHeight);
            }
        }
    }


    /**
     * Replaces the stored settings record with a fresh one. Numbers are written low byte first;
     * each string is a 2-byte little-endian length followed by getBytes() in the default encoding,
     * or two zero bytes when empty or not enabled. It is synchronized so two saves cannot
     * interleave on the shared storeStream.
     */
    private static synchronized void saveStore()
    {
        RecordStore store = null;
        try
        {
          // The store is created if absent; when it has records, the first one enumerated is
          // deleted after the new one is added.
          int oldId = -1;
          if((store = RecordStore.openRecordStore("WLiveMessengerOrange" + ("Store_" + 3) + "." + 2,true)).enumerateRecords(null,null,false).numRecords()!=0)
            oldId = store.enumerateRecords(null,null,false).nextRecordId();
        
          storeStream=new ByteArrayOutputStream();
          // The first two bytes repeat the 3 and 2 used in the store name.
          storeStream.write(3);
          storeStream.write(2);
          storeStream.write((byte)flags);
          storeStream.write((byte)(flags>>8));
          storeStream.write((byte)(flags>>16));
          storeStream.write((byte)(flags>>24));
          if(userName.length()>0){
            byte[] bs=userName.getBytes();
            // write(int) keeps only the low 8 bits, so these two writes form a 16-bit length; a
            // string over 65535 bytes would not fit it.
            storeStream.write(bs.length);
            storeStream.write(bs.length>>8);
            storeStream.write(bs);
            }
          else
          {
            storeStream.write(0);
            storeStream.write(0);
          }
          storeStream.write((byte)status);
          storeStream.write((byte)(status>>8));
          storeStream.write((byte)(status>>16));
          storeStream.write((byte)(status>>24));
          storeStream.write((byte)userId);
          storeStream.write((byte)(userId>>8));
          storeStream.write((byte)(userId>>16));
          storeStream.write((byte)(userId>>24));
          storeStream.write((byte)(userId>>32));
          storeStream.write((byte)(userId>>40));
          storeStream.write((byte)(userId>>48));
          storeStream.write((byte)(userId>>56));
          if(savedOptions==null)
            storeStream.write(0);
          else
          {
            storeStream.write(1);
            storeStream.write((byte)savedOptions[0]);
            storeStream.write((byte)savedOptions[1]);
            storeStream.write((byte)savedOptions[2]);
          }
          // The version byte is 1 when bit 0 of storeVersion is clear, otherwise storeVersion + 1,
          // so an odd value 3 writes 4.
          if ((storeVersion&1)==0) storeStream.write(1); else storeStream.write(storeVersion+1);
          if((storeStrings[3].length() > 0) && ((storeVersion&1)!=0)){
            byte[] bs=storeStrings[3].getBytes();
            storeStream.write(bs.length);
            storeStream.write(bs.length>>8);
            storeStream.write(bs);
            }
          else
          {
            storeStream.write(0);
            storeStream.write(0);
          }
          // storeStrings[1] depends on bit 1 of storeVersion, storeStrings[3] above on bit 0, and
          // storeStrings[0] is always written.
          if((storeStrings[1].length() > 0) && ((storeVersion&2)!=0)){
            byte[] bs=storeStrings[1].getBytes();
            storeStream.write(bs.length);
            storeStream.write(bs.length>>8);
            storeStream.write(bs);
            }
          else
          {
            storeStream.write(0);
            storeStream.write(0);
          }
          if(storeStrings[0].length() > 0){
            byte[] bs=storeStrings[0].getBytes();
            storeStream.write(bs.length);
            storeStream.write(bs.length>>8);
            storeStream.write(bs);
          }
          else
          {
            storeStream.write(0);
            storeStream.write(0);
          }
          // extraStrings are written from the last index down to 0, each gated by bit 0 of
          // storeVersion; a null entry throws and ends the save.
          for(int b=extraStrings.length; --b>=0;){ 
            if((extraStrings[b].length() > 0) && ((storeVersion&1)!=0)){
              byte[] bs=extraStrings[b].getBytes();
              storeStream.write(bs.length);
              storeStream.write(bs.length>>8);
              storeStream.write(bs);
              }
            else
            {
              storeStream.write(0);
              storeStream.write(0);
            }
          }     
          // The cast works because storeStream was assigned a ByteArrayOutputStream above.
          byte[] bs=((ByteArrayOutputStream)storeStream).toByteArray();
          store.addRecord(bs,0,bs.length);
          if(oldId!=-1)
            store.deleteRecord(oldId);
          store.closeRecordStore();
          store=null;
        }
        catch(Exception exception)
        {
        }
        finally
        {
          try{
            if(store!=null)
              store.closeRecordStore();
            }catch(Exception ex){}
        }
        // Runs whether or not the save succeeded, and leaves the shared storeStream null for the
        // next call.
        try{
          storeStream.close();
          storeStream=null;
          }catch(Exception ex){}        
    }


}
