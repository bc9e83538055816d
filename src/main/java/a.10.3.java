/*
 * A full-screen canvas whose static fields hold the state shared by every method below. close()
 * loads a stored 32-bit value into sleep_2. Entries are found or created in run_6, and sleep()
 * lays them out as a horizontal strip whose first shown entry is setLength and selected entry is
 * setCurrent. Entry arrays are sorted by a quicksort that picks one of two comparators. Code_16
 * paints the list in open_5 as collapsible groups, using the marker-aware text drawer. The methods
 * read drawImage and drawLine as the drawing width and height, and bit 8 of connection chooses
 * which label of an entry is shown.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

final class a extends FullCanvas implements Runnable {
    private static String[] StackMap = new String[8];
    static Display Code;
    static Thread Code_4;
    private static int connection;
    static Image[] Code_6;
    static int[] Code_7;
    static int[] StackMap_4;
    private static int drawImage;
    private static int drawLine;
    /**
     * Indexed string table; slot 26 is the default label given to entries of kind 2.
     */
    private static String[] open_2 = new String[512];
    private static int equals;
    private static String StackMap_5 = "";
    private static String[] read = new String[39];
    static Font Code_9 = Font.getFont(0, 0, 0);
    private static int indexOf;
    private static int insert;
    private static int isAlive;
    private static InputStream Code_12;
    static int Code_13;
    private static int openOutputStream;
    private static int[] close = new int[16];
    static c[] Code_15 = new c[8];
    static String[][] Code_16 = new String[7][];
    private static int[] sleep = null;
    static Thread StackMap_7;
    static Graphics Code_17;
    private static c StackMap_8 = null;
    static c Code_18;
    /**
     * Written only by close(); it is 0 whenever the stored record could not be read.
     */
    static volatile int sleep_2 = 0;
    private static int setColor;
    private static int setCurrent;
    private static int setLength;
    private static int setRequestMethod;
    private static int setRequestProperty;
    private static int toByteArray;
    /**
     * append_2, compareTo_2 and connection_2 hold per-group counts shown in group header rows,
     * indexed by the header entry's StackMap value.
     */
    private static int[] append_2 = new int[256];
    private static int write = 16;
    private static int[] compareTo_2 = new int[256];
    private static int[] connection_2 = new int[256];
    /**
     * Strip entries: only slots 0 to setColor-1 are in use, with room for 64.
     */
    private static c[] run_6 = new c[64];
    /**
     * List painted by Code_16, with toByteArray entries; when it is the same array as size_3,
     * headers and sorting take the size_3 form.
     */
    private static c[] open_5;
    private static c[] size_3 = new c[1024];
    /**
     * size_4 and paint_3 cache built scroller objects so they are rebuilt only when the text or
     * width changes.
     */
    private static c size_4;
    private static c paint_3;
    private static int a;
    private static String read_7;
    private static int c = 0;
    private static int[] currentTimeMillis_2;
    private static String[] charAt_3;
    private static boolean close_5;

    /**
     * The store is created if absent, so on a first run it has no records, nextRecord throws, and
     * sleep_2 falls back to 0.
     */
    private static synchronized void close() {
        RecordStore recordStore = null;
        try {
            recordStore = RecordStore.openRecordStore("TransactionID_Store", true);

            Code_12 = new ByteArrayInputStream(recordStore.enumerateRecords(null, null, false).nextRecord());

            // little-endian 32-bit value
            sleep_2 = Code_12.read() + (Code_12.read() << 8) + (Code_12.read() << 16) + (Code_12.read() << 24);

            recordStore.closeRecordStore();
        } catch (Exception e) {
            sleep_2 = 0;

            try {
                if (recordStore != null) {
                    recordStore.closeRecordStore();
                }
            } catch (Exception e2) {
            }
        }

        // Kept in its own try so the stream is closed and cleared even when reading failed; any
        // exception here is ignored.
        try {
            Code_12.close();
            Code_12 = null;
        } catch (Exception e) {
        }
    }

    /**
     * Binary search of the ascending keys in currentTimeMillis_2, returning the matching entry of
     * the parallel array charAt_3, or "" when the loop ends with no match. Example: keys
     * {10,20,30} and 30: middle 1 gives bottom 2, then middle 2 matches and charAt_3[2] is
     * returned.
     */
    private static String Code_15(int unicode) {
        int bottom = 0;
        int top = currentTimeMillis_2.length - 1;
        int middle = 0;

        do {
            middle = (bottom + top) >> 1;

            if (unicode > currentTimeMillis_2[middle]) {
                bottom = middle + 1;
            } else if (unicode < currentTimeMillis_2[middle]) {
                top = middle - 1;
            } else {
                return charAt_3[middle];
            }
        } while (top >= bottom);

        return "";
    }

    /**
     * Returns Code_3 when StackMap_3 is null, or when listViews is set and bit 8 of connection is
     * clear; in every other case it returns StackMap_3.
     */
    private static String Code(c torrent, boolean listViews) {
        if (listViews && ((connection >> 8) & 1) == 0 || torrent.StackMap_3 == null) {
            return torrent.Code_3;
        }

        return torrent.StackMap_3;
    }

    /**
     * Gives each strip entry its offset (sleep) and width (read). Entries before setLength get -1
     * and are hidden. The rest are placed one after another from offset 0. If the selected entry
     * would end past drawImage-22, one more entry is hidden and the layout restarts. If the
     * selected entry is hidden, one fewer is hidden and it restarts. Either way the selection ends
     * up in view.
     */
    private static void sleep() {
        int runningTop = 0;

        for (int listed = 0; listed < setColor; listed++) {
            c torrent = run_6[listed];

            if (listed < setLength) {
                torrent.sleep = -1;
            } else {
                if (torrent.open == 2) {
                    // The label falls back step by step: the table default, then the first
                    // second-item, then the first item when that is null or bit 8 is clear. A
                    // label from the entry Code_18 returns wins over all of them.
                    torrent.Code_3 = open_2[26];

                    if (torrent.close == 1) {
                        torrent.Code_3 = torrent.gc_3[0];

                        if ((torrent.Code_3 == null) || ((connection >> 8 & 1) == 0)) {
                            torrent.Code_3 = torrent.StackMap_4[0];
                        }

                        c tracker = Code_18(torrent.StackMap_4[0]);

                        if (tracker != null) {
                            torrent.Code_3 = Code(tracker, true);
                        }
                    }
                }

                torrent.sleep = runningTop;

                // 46 pixels of the width are kept free; for a width of 176 the label may be at
                // most 130 pixels wide.
                int maxWidth = drawImage - 22 - 6 - 16 - 2;

                if (StackMap_7(torrent.Code_3) >= maxWidth) {
                    // The cut index leaves room for the ellipsis, so the trimmed text plus the
                    // ellipsis still fits within maxWidth.
                    int cutoffIndex = Code(torrent.Code_3, 0, torrent.Code_3.length(),
                                           maxWidth - Code_9.stringWidth("\u2026"));

                    torrent.Code_3 = torrent.Code_3.substring(0, cutoffIndex) + '\u2026';
                }

                // 3 pixels of padding on each side, plus 18 more for entries that are not kind 2
                // with a single pair.
                torrent.read = 3 + StackMap_7(torrent.Code_3) + 3;

                if ((torrent.open != 2) || (torrent.close > 1)) {
                    torrent.read += 18;
                }

                // An entry is never narrower than one icon cell of Code_7[11]>>4 pixels.
                if (torrent.read < Code_7[11] >> 4) {
                    torrent.read = Code_7[11] >> 4;
                }

                // An entry whose right edge falls between drawImage-22 and drawImage-11 is widened
                // by 16, pushing its edge past that band. For example, with width 176, an edge at
                // 160 becomes 176.
                if ((torrent.sleep + torrent.read >= drawImage - 22) && (torrent.sleep + torrent.read <= drawImage - 11)) {
                    torrent.read += 16;
                }

                runningTop += torrent.read;
            }

            if ((listed == setCurrent) && (torrent.sleep + torrent.read > drawImage - 22)) {
                setLength++;
                sleep();
                return;
            }

            if ((listed == setCurrent) && (torrent.sleep < 0)) {
                setLength--;
                sleep();
                return;
            }
        }
    }

    /**
     * Acts only when Code_17(0, hash) returns an entry. It then removes the last strip entry of
     * kind 2 with one pair whose first item equals hash, after sending Code(37, "0|size"). close_5
     * is set and read(3) is called before returning. No more than one entry is removed.
     */
    private static void StackMap_5(String hash) {
        if (Code_17(0, hash) == null) {
            return;
        }

        for (int listedTorrent = setColor; --listedTorrent >= 0;) {
            if ((run_6[listedTorrent].open == 2) &&
                (run_6[listedTorrent].close == 1) &&
                (run_6[listedTorrent].StackMap_4[0].equals(hash))) {
                Code(37, "0" + '|' + run_6[listedTorrent].size);

                run_6[listedTorrent] = null;

                close_5 = true;
                read(3);

                return;
            }
        }
    }

    /**
     * Finds or creates a strip entry of kind open. With a two-item list, it reuses an entry of
     * that kind with one pair whose first item or size matches. With no list, it reuses any entry
     * of that kind. A reused or new entry may become selected, sets openOutputStream, and calls
     * StackMap_8 when setRequestProperty is 1. text must be non-null when trackerList is null.
     */
    private static c Code(int open, String text, String[] trackerList, boolean select, int size) {
        if (trackerList != null) {
            // The given text is replaced by the table default. It falls back to trackerList[1]
            // only when that slot is null, and then to trackerList[0] when still null or bit 8 is
            // clear.
            text = open_2[26];

            if (trackerList.length == 2) {
                for (int existingTeq = setColor; --existingTeq >= 0;) {
                    if ((run_6[existingTeq].open == open)
                        && (run_6[existingTeq].close == 1)
                        && ((trackerList[0].equals(run_6[existingTeq].StackMap_4[0]))
                            || (run_6[existingTeq].size == size))) {
                        if (select) {
                            setCurrent = existingTeq;
                        }

                        openOutputStream = 159;

                        if (setRequestProperty == 1) {
                            StackMap_8(Code_13, 3);
                        }

                        return run_6[existingTeq];
                    }
                }

                if (text == null) {
                    text = trackerList[1];
                }

                if ((text == null) || ((connection >> 8 & 1) == 0)) {
                    text = trackerList[0];
                }
            }
        } else {
            for (int existingTeq = setColor; --existingTeq >= 0;) {
                if (run_6[existingTeq].open == open) {
                    if (select) {
                        setCurrent = existingTeq;
                    }

                    openOutputStream = 159;

                    if (setRequestProperty == 1) {
                        StackMap_8(Code_13, 3);
                    }

                    return run_6[existingTeq];
                }
            }
        }

        c teq = new c();

        // Labels longer than 10 characters keep 10 and get an ellipsis, so "abcdefghijkl" becomes
        // "abcdefghij…".
        if (text.length() > 10) {
            text = text.substring(0, 10) + '\u2026';
        }

        teq.open = open;
        teq.Code_3 = text;
        teq.StackMap_2 = (open != 2);
        teq.Code_2 = (size >= 0);

        // The first entry ever added is selected even when select is false.
        if ((setColor == 0) || (select)) {
            setCurrent = setColor;
        }

        // The new entry is appended at slot setColor, and the count grows by one.
        run_6[setColor++] = teq;

        if (open == 2) {
            teq.Code_4 = new String[64];
            teq.StackMap_4 = new String[10];
            teq.gc_3 = new String[10];
            teq.close = 0;

            // the list holds pairs read from the end; at most 10 pairs are kept
            for (int i = trackerList.length; i > 0 && teq.close < 10;) {
                // Example: the list {a,b,c,d} gives gc_3[0]=d and StackMap_4[0]=c, then gc_3[1]=b
                // and StackMap_4[1]=a, so close is 2. An odd-length list would leave one item
                // unpaired.
                teq.gc_3[teq.close] = trackerList[(--i)];

                teq.StackMap_4[(teq.close++)] = trackerList[(--i)];
            }

            teq.size = size;

            read(1);

            // A negative size sends a message built from "0", the first item, "|" and the size.
            if (size < 0) {
                Code(36, '0' + teq.StackMap_4[0] + '|' + teq.size);
            }
        }

        close_5 = true;

        read(2);

        openOutputStream = 159;

        if (setRequestProperty == 1) {
            StackMap_8(Code_13, 3);
        }

        return teq;
    }

    /**
     * Comparator used for size_3. Entries are ordered by StackMap first. Ties are ranked by the
     * later checks, which override the earlier ones: Code_2 (-1) comes first, then run_2 (0), then
     * plain (1), then StackMap_2 (2), then Code>>4 of 0 (3). Remaining ties go by the upper-cased
     * display text. Example: run_2 against Code>>4 of 0 gives 0-3, a negative result.
     */
    private static int Code(c teq1, c teq2) {
        int order1 = teq1.StackMap,
            order2 = teq2.StackMap;

        if (order1 == order2) {
            order2 = 1;
            order1 = 1;

            if ((teq1.Code >> 4) == 0) {
                order1 = 3;
            }

            if ((teq2.Code >> 4) == 0) {
                order2 = 3;
            }

            if (teq1.StackMap_2) {
                order1 = 2;
            }

            if (teq2.StackMap_2) {
                order2 = 2;
            }

            if (teq1.run_2) {
                order1 = 0;
            }

            if (teq2.run_2) {
                order2 = 0;
            }

            if (teq1.Code_2) {
                order1 = -1;
            }

            if (teq2.Code_2) {
                order2 = -1;
            }
        }

        if (order1 == order2) {
            return Code(teq1, true).toUpperCase().compareTo(Code(teq2, true).toUpperCase());
        }

        return order1 - order2;
    }

    /**
     * Comparator used for every other list. Entries with Code>>4 not equal to 0 come before those
     * where it is 0. Within a side, the ranks are Code_2 (-1), run_2 (0), plain (1) and StackMap_2
     * (2). Ties go by the upper-cased display text.
     */
    private static int StackMap(c store1, c store2) {
        int progress1 = 0;

        if ((store1.Code >> 4) == 0) {
            progress1 = 1;
        }

        int progress2 = 0;

        if ((store2.Code >> 4) == 0) {
            progress2 = 1;
        }

        if (progress1 == progress2) {
            progress2 = 1;
            progress1 = 1;

            if (store1.StackMap_2) {
                progress1 = 2;
            }

            if (store2.StackMap_2) {
                progress2 = 2;
            }

            if (store1.run_2) {
                progress1 = 0;
            }

            if (store2.run_2) {
                progress2 = 0;
            }

            if (store1.Code_2) {
                progress1 = -1;
            }

            if (store2.Code_2) {
                progress2 = -1;
            }
        }

        if (progress1 == progress2) {
            return Code(store1, true).toUpperCase().compareTo(Code(store2, true).toUpperCase());
        }

        return progress1 - progress2;
    }

    /**
     * First refreshes run_2 on entries 0..r, marking each as set when Code_17(0, label) returns an
     * entry, because both comparators read that flag. Then it sorts the same range starting from
     * index 0.
     */
    private static void Code(c[] eqQueue, int l, int r) {
        for (int i = r + 1; --i >= 0;) {
            eqQueue[i].run_2 =
            (Code_17(0, eqQueue[i].Code_3) != null);
        }

        StackMap(eqQueue, 0, r);
    }

    // quicksort; the comparison depends on which list is being sorted
    private static void StackMap(c[] eqQueue, int left, int right) {
        int i;

        do
        {
            i = left;

            int j = right;
            c piv = eqQueue[(left + right >> 1)];
            do {
                if (eqQueue == size_3) {
                    while (Code(eqQueue[i], piv) < 0) {
                        i++;
                    }

                    while (Code(eqQueue[j], piv) > 0) {
                        j--;
                    }
                } else {
                    while (StackMap(eqQueue[i], piv) < 0) {
                        i++;
                    }

                    while (StackMap(eqQueue[j], piv) > 0) {
                        j--;
                    }
                }
                // A continue in a do-while jumps to its condition, and i <= j is false here, so
                // the partition loop ends.
                if (i > j) {
                    continue;
                }
                c c = eqQueue[i];

                eqQueue[i] = eqQueue[j];
                eqQueue[j] = c;

                i++;

                j--;
            }

            while (i <= j);

            if (left < j) {
                StackMap(eqQueue, left, j);
            }
            left = i;
        }

        while (i < right);
    }

    // draws text with inline colour markers (high byte 40) and icons (high byte 18)
    private static void Code(String text, int x, int y) {
        // Non-breaking spaces are drawn as plain spaces.
        text = text.replace('\u00A0', ' ');

        int lineLength = text.length();

        int index = 0;

        int originalColor = Code_17.getColor();
        int formatting = 0;
        int type = 0;

        while (index < lineLength) {
            int i = index;

            // Gathers a run of ordinary characters. It stops at an icon character or at a colour
            // marker, and index is left on the marker.
            while ((index < lineLength) && (text.charAt(index) >> 8 != 18)) {
                if ((text.charAt(index) >> 8 == 40)) {
                    type = text.charAt(index) & 0xFF;

                    break;
                }

                index++;
            }

            if (index > i) {
                Code_17.drawString(text.substring(i, index), x,
                                   y - ((isAlive >> 1) - indexOf) - indexOf, 20);

                // While a marker type other than 0 is active, each run is underlined insert-2
                // pixels below the text line, and never less than 1.
                if (formatting != 0) {
                    int offset = insert - 2;
                    if (offset <= 0) {
                        offset = 1;
                    }

                    Code_17.drawLine(x, y - ((isAlive >> 1) - indexOf) + offset,
                                     x + Code_9.stringWidth(text.substring(i, index)), y - ((isAlive >> 1) - indexOf) + offset);
                }

                x += Code_9.stringWidth(text.substring(i, index));
            }

            if (index >= lineLength) {
                return;
            }

            // Every colour marker is consumed. Types 1 and 2 set
            // fixed colours, and 0 restores the colour in use on entry.
            if ((type != formatting) || (text.charAt(index) >> 8 == 40)) {
                index++;

                formatting = type;

                if ((formatting == 1)) {
                    Code_17.setColor(6719658);
                }

                if ((formatting == 2)) {
                    Code_17.setColor(8947848);
                }

                if ((formatting == 0)) {
                    Code_17.setColor(originalColor);
                }

            } else {
                i = index;

                // Icon characters are drawn from the cell grid of Code_6[11], with the low nibble
                // as column and the next nibble as row. Example: with 16-pixel cells, low byte
                // 0x23 reads from x=48, y=32.
                while ((index < lineLength) && (text.charAt(index) >> 8 == 18)) {
                    index++;
                }

                while (i < index) {
                    Code_17.drawRegion(Code_6[11],
                                       (text.charAt(i) & 0xFF & 0xF) * (Code_7[11] >> 4),
                                       ((text.charAt(i) & 0xFF) >> 4) * (Code_7[11] >> 4),
                                       Code_7[11] >> 4, Code_7[11] >> 4, 0, x,
                                       y - (Code_7[11] >> 4 >> 1),
                                       20);

                    i++;

                    x += (Code_7[11] >> 4);
                }

            }
        }
    }

    private static void Code_16(c store) {
        // The button strip is the font height plus 4, and at least 18.
        int buttonSize = isAlive + 4;

        if (buttonSize < 18) {
            buttonSize = 18;
        }

        int fontHeight = isAlive;

        if (fontHeight < Code_7[11] >> 4) {
            fontHeight = Code_7[11] >> 4;
        }

        // A row is as tall as the font or an icon cell, whichever is larger, and at least 16.
        int rowHeight = fontHeight;

        if (fontHeight < 16) {
            rowHeight = 16;
        }

        // The list starts below a title row unless bit 0x40 of connection is set, which also skips
        // drawing the title further down.
        int listTop = (StackMap_4[9] >> 2) + setRequestMethod + rowHeight + 1;

        if ((connection & 0x40) != 0) {
            listTop = (StackMap_4[9] >> 2) + setRequestMethod;
        }

        // When fewer than 5 rows fit under these conditions, the button strip is dropped by
        // setting buttonSize to -1, which keeps the later button block from drawing.
        if (((drawLine - listTop - buttonSize - 1) / rowHeight < 5) && (equals == 0)
            && (Code_13 == 260 || Code_13 >= 512 && Code_13 <= 518)) {
            buttonSize = -1;
        }

        // Bit 1 of openOutputStream asks for the whole list to be painted. Bit 2 is set once that
        // is done, and the button strip is drawn only after it.
        if ((openOutputStream & 0x2) != 0) {
            Code_17.setColor(16185078);
            Code_17.fillRect(0, (StackMap_4[9] >> 2) + setRequestMethod - 3, drawImage, drawLine);
            Code_17.setColor(16777215);
            Code_17.fillRect(2, listTop, drawImage - 4, drawLine - (listTop - 1) - buttonSize - 3);

            int listHeight = (drawLine - listTop - buttonSize - 1) / rowHeight;

            // The scroll top store.StackMap is moved so the selected row store.Code stays in view.
            // Example: 5 visible rows, top 0 and selection 7 move the top to 3.
            if (store.Code < store.StackMap) {
                store.StackMap = store.Code;
            }

            if (store.Code >= store.StackMap + listHeight) {
                store.StackMap = store.Code - listHeight + 1;
            }

            Code_17.setColor(16313567);
            Code_17.fillRect(2, listTop + (store.Code - store.StackMap) * rowHeight, drawImage - 4, rowHeight);

            c lastGroup = null;

            int j = 0;
            int torrentPos = 0;

            // skip the rows scrolled off the top; entries of collapsed groups are not counted
            while (j < store.StackMap) {
                c openTorrent = open_5[(torrentPos++)];

                if (openTorrent.Code_2) {
                    lastGroup = openTorrent;
                }

                if ((!openTorrent.Code_2) &&
                    (lastGroup.StackMap_2)) {
                    continue;
                }
                j++;
            }

            // j starts one below the top, so after its increment it holds the visible row index
            // that is compared with store.Code.
            j = store.StackMap - 1;

            int y = listTop;

            // Rows are drawn until the list ends or the next row would start in the button strip.
            for (; (torrentPos < toByteArray) && (y < drawLine - buttonSize - 1); torrentPos++) {
                // An exception while drawing a row is swallowed, and the row's height is still
                // added to y.
                try {
                    c openTorrent = open_5[torrentPos];

                    if (openTorrent.Code_2) {
                        lastGroup = openTorrent;
                    }

                    if (lastGroup.StackMap_2 && !openTorrent.Code_2) {
                        continue;
                    }

                    j++;

                    if (openTorrent.Code_2) {
                        Code_17.setColor(0);

                        // Headers of size_3 show two counts as "(a/b)", and other lists show one
                        // count "(n)".
                        if (open_5 == size_3) {
                            int textWidth = drawImage - 5 - 16 - 6;

                            String payload = Code(openTorrent, false) + ' ' + '(' + connection_2[openTorrent.StackMap] + '/' + compareTo_2[openTorrent.StackMap] + ')';

                            // Only the selected row scrolls text that is too wide. Its scroller is
                            // cached in paint_3, and the cache is cleared when the selected text
                            // fits.
                            if (j == store.Code && StackMap_7(payload) > textWidth) {
                                if ((paint_3 == null) || (!paint_3.Code_3.equals(payload)) || (paint_3.read != textWidth)) {
                                    paint_3 = Code(payload, textWidth, true, 5, 500);
                                }

                                Code(paint_3, 21, y + (rowHeight >> 1), textWidth);
                            } else {
                                if (j == store.Code) {
                                    paint_3 = null;
                                }

                                Code(payload, 21, y + (rowHeight >> 1));
                            }
                        } else {
                            int textWidth = drawImage - 5 - 16 - 6;

                            String payload = Code(openTorrent, false) + ' ' + '(' + append_2[openTorrent.StackMap] + ')';

                            if (j == store.Code && StackMap_7(payload) > textWidth) {
                                if ((paint_3 == null) || (!paint_3.Code_3.equals(payload)) || (paint_3.read != textWidth)) {
                                    paint_3 = Code(payload, textWidth, true, 5, 500);
                                }

                                Code(paint_3, 21, y + (rowHeight >> 1), textWidth);
                            } else {
                                if (j == store.Code) {
                                    paint_3 = null;
                                }
                                Code(payload, 21, y + (rowHeight >> 1));
                            }
                        }

                        // The 11-pixel expander icon is chosen by column. StackMap_2 selects the
                        // first column, and the selected row adds 22.
                        int offset = 0;
                        if (!openTorrent.StackMap_2) {
                            offset = 11;
                        }

                        if (y == listTop + (store.Code - store.StackMap) * rowHeight) {
                            offset += 22;
                        }

                        Code_17.drawRegion(Code_6[3], offset, 0, 11, 11, 0, 5, y + (rowHeight - 11 >> 1), 20);
                    } else {
                        Code_17.setColor(openTorrent.Code >> 4 == 0 ? 8947848 : 0);

                        int tracker = 0;

                        // When Code_17 returns an entry, 14 pixels are set aside for a badge from
                        // Code_6[1], and the text moves right by that much.
                        c torrent = Code_17(0, openTorrent.Code_3);

                        if (torrent != null) {
                            tracker = 14;
                        }

                        String payload = Code(openTorrent, true);

                        int textWidth = drawImage - 5 - 12 - 16 - tracker - 3 - 6;

                        if (j == store.Code && StackMap_7(payload) > textWidth) {
                            if ((paint_3 == null) || (!paint_3.Code_3.equals(payload)) || (paint_3.read != textWidth)) {
                                paint_3 = Code(payload, textWidth, true, 5, 500);
                            }

                            Code(paint_3, tracker + 33 + 3, y + (rowHeight >> 1), textWidth);
                        } else {
                            if (j == store.Code) {
                                paint_3 = null;
                            }
                            Code(payload, tracker + 33 + 3, y + (rowHeight >> 1));
                        }

                        // The status icon column is Code>>4 times 16. Overlays at columns 80 and
                        // 96 are drawn when gc_2 and StackMap_2 are set.
                        Code_17.drawRegion(Code_6[4], openTorrent.Code >> 4 << 4, 0, 16, 16, 0, 17, y + (rowHeight - 16 >> 1), 20);

                        if (openTorrent.gc_2) {
                            Code_17.drawRegion(Code_6[4], 80, 0, 16, 16, 0, 17, y + (rowHeight - 16 >> 1), 20);
                        }

                        if (openTorrent.StackMap_2) {
                            Code_17.drawRegion(Code_6[4], 96, 0, 16, 16, 0, 17, y + (rowHeight - 16 >> 1), 20);
                        }

                        if (tracker != 0) {
                            int offset = 0;
                            if (!torrent.StackMap_2) {
                                offset = 14;
                            }

                            Code_17.drawRegion(Code_6[1], offset, 0, 14, 11, 0, 34, y + (rowHeight - 16 >> 1), 20);
                        }

                    }
                } catch (Exception localException) {
                }

                y += rowHeight;
            }

            int groups = 0;
            // Counts the rows that can be shown, which are every header plus the entries of groups
            // that are not collapsed. This count and the rows per page are stored on store for the
            // call below.
            for (int listPos = 0; listPos < toByteArray;) {
                groups++;

                c currentTorrent = open_5[(listPos++)];

                if ((currentTorrent.Code_2) &&
                    (currentTorrent.StackMap_2)) {
                    while ((listPos < toByteArray) && (!open_5[listPos].Code_2)) {
                        listPos++;
                    }
                }
            }

            store.gc = groups;

            store.run = ((drawLine - listTop - buttonSize - 1) / rowHeight);

            Code(drawImage - 8, listTop, 6, drawLine - listTop - buttonSize - 2, store, false);

            Code_17.setColor(16185078);
            Code_17.fillRect(drawImage - 1, (StackMap_4[9] >> 2) + setRequestMethod - 3, 1, drawLine);
            Code_17.fillRect(0, drawLine - buttonSize - 1, drawImage, 1);

            Code(1, listTop - 1, drawImage - 2, drawLine - (listTop - 1) - buttonSize - 1, 8947848);

            Code_17.setColor(0);

            // The title shows read_7 through the cached size_4 scroller, with an icon from column
            // write>>4 times 16. The initial write of 16 gives column 16.
            if ((connection & 0x40) == 0) {
                int paintWidth = drawImage - 16 - 7;

                String payload = read_7;
                if ((size_4 == null) || (!size_4.Code_3.equals(payload)) || (size_4.read != paintWidth)) {
                    size_4 = Code(payload, paintWidth,
                                  true, 15, 500);
                }

                Code(size_4, drawImage - paintWidth - 16 - 5, (StackMap_4[9] >> 2) + setRequestMethod + (rowHeight >> 1),
                     paintWidth);

                Code_17.drawRegion(Code_6[4], write >> 4 << 4,
                                   0, 16, 16, 0, drawImage - 16 - 2, (StackMap_4[9] >> 2) + setRequestMethod,
                                   20);
            } else {
                size_4 = null;
            }

            openOutputStream |= 4;
        }

        // When Code_13 is 260, the strip is drawn by Code_4 and frame 0 is always used. Otherwise
        // the frame alternates with the low bit of equals.
        if (((openOutputStream & 0x4) != 0) &&
            (buttonSize > 0)) {
            if (Code_13 == 260) {
                Code_4(1, drawLine - buttonSize, drawImage - 18 - 3, buttonSize);
            } else {
                Code_17.setColor(16777215);
                Code_17.fillRect(2, drawLine - buttonSize + 1, drawImage - 18 - 3 - 2, buttonSize - 2);

                Code(1, drawLine - buttonSize, drawImage - 18 - 3, buttonSize,
                     8947848);
            }

            Code_17.setColor(16185078);
            Code_17.fillRect(drawImage - 18 - 2, drawLine - buttonSize, 20, buttonSize);

            int frame = equals & 0x1;

            if (Code_13 == 260) {
                frame = 0;
            }

            Code_17.drawRegion(Code_6[10], frame * 18, 0, 18, 18, 0, drawImage - 18 - 1,
                               drawLine - (buttonSize + 18 >> 1), 20);
        }
    }
}
