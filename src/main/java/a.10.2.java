import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.rms.RecordStore;

/**
 * Handles displaying and managing list items
 */
final class a extends GameCanvas implements Runnable {
    private static String StackMap = "";

    // colors
    private static int a = 16777215;
    private static int c = 16777215;
    private static int p = 6719658;
    private static int q = 8947848;

    static Display Code;
    private static int t;
    static Image[] Code_6;
    static int[] Code_7;

    // dimensions
    private static int w;

    // string arrays
    private static String[] open_2 = new String[512];

    // font constants
    static Font Code_9 = Font.getFont(0, 0, 0);
    private static int J;
    private static int K;
    private static int L;

    // I/O streams
    private static OutputStream Code_11;
    private static InputStream Code_12;

    static int Code_13;
    static int StackMap_6;
    private static int P;
    static int[] size = new int[8];
    private static int[] paint = new int[16];
    static int[][] Code_14 = new int[7][];
    static c[] Code_15 = new c[8];
    static boolean gc_5;
    private static int[] sleep = null;
    static Graphics Code_17;
    private static int[] start = {-6, 9, -7, 11, -8, 13, -11, 12};
    private static c StackMap_8 = null;
    static c Code_18;

    // transaction ID
    static volatile int sleep_3 = 0;

    static int append = -1;

    // tab list state: count, focused index, first visible index
    private static int ag;
    private static int ah;
    private static int ai;
    private static int ak;
    private static c[] run_6 = new c[64];
    private static c[] size_6 = new c[1024];

    // sorted keys (for binary search)
    private static int[] currentTimeMillis_3;

    // sorted values (for binary search)
    private static String[] drawImage_2;

    private static boolean append_5;

    // split the bracketed, comma separated arguments of a call, honouring quoted strings
    private static String[] Code_14(String text) {
        if (text != null && text.length() != 0) {
            StringBuffer buffer = new StringBuffer();
            // state[0]: bracket depth, state[1]: start of current argument, state[2]: inside quotes
            int[] state = new int[3];
            state[1] = 0;
            state[2] = 0;
            state[0] = 0;
            for (int index = 0; index < text.length(); index++) {
                char ch = text.charAt(index);
                if (state[2] == 0) {
                    if (ch == '(' && ++state[0] == 1) {
                        state[1] = index + 1;
                    }
                    if (ch == ')' && --state[0] == 0) {
                        // A pipe inside an argument becomes a broken bar, so the pipe can act as
                        // the separator when the joined string is split again.
                        buffer.append(text.substring(state[1], index).replace('|', '\u00a6'));
                        state[1] = -1;
                    }
                    if (ch == ',' && state[0] == 1) {
                        buffer.append(text.substring(state[1], index).replace('|', '\u00a6')).append('|');
                        state[1] = index + 1;
                    }
                    if (ch == '"') {
                        state[2]++;
                    }
                } else if (ch == '"' && index + 1 != text.length()) {
                    // a doubled quote is an escaped quote
                    if (text.charAt(index + 1) == '"') {
                        index++;
                    } else {
                        state[2]--;
                    }
                }
            }
            // state[1] is -1 once the outermost bracket has closed, so text after it is dropped.
            // Without a closing bracket, the rest of the text forms the last argument.
            if (state[1] >= 0) {
                buffer.append(text.substring(state[1]).replace('|', '\u00a6'));
            }
            // Null or empty text gives null, not an empty array.
            return Code(buffer.toString(), true);
        }
        return null;
    }

    // leading token: a quoted string, or the text up to the closing bracket
    private static String paint(String text) {
        int quoted = 0;
        if (text.charAt(0) == '"') {
            quoted++;
        }
        if (quoted == 0) {
            int end;
            for (end = 0; end < text.length() && text.charAt(end) != ')'; end++) {}
            if (end == text.length()) {
                return text;
            }
            return text.substring(0, end);
        }
        for (int index = 1; index < text.length(); index++) {
            // A quote in the last position is never taken as the closing quote, so an unterminated
            // quoted token returns null.
            if (text.charAt(index) == '"' && index + 1 != text.length()) {
                if (text.charAt(index + 1) != '"') {
                    return text.substring(0, index + 1);
                }
                index++;
            }
        }
        return null;
    }

    // store the transaction ID as four little-endian bytes
    private static synchronized void sleep() {
        try {
            RecordStore store;
            // Only one record is kept: any existing one is deleted before the new bytes are added,
            // so the next read of the first record returns the latest ID.
            if ((store = RecordStore.openRecordStore("TransactionID_Store", true)).enumerateRecords(null, null, false)
                    .numRecords() != 0) {
                store.deleteRecord(store.enumerateRecords(null, null, false).nextRecordId());
            }
            (Code_11 = new ByteArrayOutputStream()).write((byte) sleep_3);
            Code_11.write((byte) (sleep_3 >> 8));
            Code_11.write((byte) (sleep_3 >> 16));
            Code_11.write(sleep_3 >> 24);
            // Each byte is masked to its low eight bits on write, so the four writes store the ID
            // low byte first; start() rebuilds it by shifting each byte back to 0, 8, 16 and 24.
            byte[] bytes = ((ByteArrayOutputStream) Code_11).toByteArray();
            store.addRecord(bytes, 0, bytes.length);
            store.closeRecordStore();
        } catch (Exception e) {}
        try {
            Code_11.close();
            Code_11 = null;
            return;
        } catch (Exception e) {
            return;
        }
    }

    // load the transaction ID, 0 if none is stored
    private static synchronized void start() {
        try {
            RecordStore store = RecordStore.openRecordStore("TransactionID_Store", true);
            // With an empty store nextRecord throws, and the catch falls back to ID 0. If Code_12
            // was never created, the later close throws and is swallowed.
            sleep_3 = (Code_12 = new ByteArrayInputStream(store.enumerateRecords(null, null, false).nextRecord()))
                    .read() + (Code_12.read() << 8) + (Code_12.read() << 16) + (Code_12.read() << 24);
            store.closeRecordStore();
        } catch (Exception e) {
            sleep_3 = 0;
        }
        try {
            Code_12.close();
            Code_12 = null;
            return;
        } catch (Exception e) {
            return;
        }
    }

    // look up the value for a key in the sorted tables
    private static String StackMap_6(int key) {
        int low = 0;
        int high = currentTimeMillis_3.length;
        do {
            int middle;
            // The middle index is (low + high) / 2, because addition binds tighter than the shift.
            // high starts at the table length, not length - 1.
            if (key > currentTimeMillis_3[middle = low + high >> 1]) {
                low = middle + 1;
            } else {
                // On a match high is lowered first, but the value is returned straight away. The
                // loop stops once high is no longer above low, and a missing key yields an empty
                // string.
                high = middle - 1;
                if (key == currentTimeMillis_3[middle]) {
                    return drawImage_2[middle];
                }
            }
        } while (high > low);
        return "";
    }

    // display title of an item
    private static String Code(c item, boolean preferShort) {
        // Bit 9 of t picks the long name over the short one. The short name is used whenever the
        // long one is null.
        if (preferShort && (t >> 9 & 1) == 0 || item.StackMap_3 == null) {
            return item.Code_3;
        }
        return item.StackMap_3;
    }

    // lay out the tabs, scrolling until the focused one is visible
    private static void append() {
        int x = 0;
        for (int index = 0; index < ag; index++) {
            c item = run_6[index];
            if (index < ai) {
                item.sleep = -1;
            } else {
                if (item.open == 2) {
                    item.Code_3 = open_2[26];
                    if (item.close == 1) {
                        if ((item.Code_3 = item.gc_3[0]) == null || (t >> 9 & 1) == 0) {
                            item.Code_3 = item.StackMap_4[0];
                        }
                        c contact;
                        if ((contact = Code_18(item.StackMap_4[0])) != null) {
                            item.Code_3 = Code(contact, true);
                        }
                    }
                }
                item.sleep = x;
                // The space left for a title is the width minus 46 pixels of fixed decoration. A
                // longer title is cut to fit, and room is kept for the ellipsis.
                int maxWidth = w - 22 - 6 - 16 - 2;
                if (gc_5(item.Code_3) >= maxWidth) {
                    int cut = Code(item.Code_3, 0, item.Code_3.length(), maxWidth - Code_9.stringWidth("\u2026"));
                    item.Code_3 = new StringBuffer().append(item.Code_3.substring(0, cut)).append('\u2026').toString();
                }
                item.read = 3 + gc_5(item.Code_3) + 3;
                if (item.open != 2 || item.close > 1) {
                    item.read += 18;
                }
                // No tab is narrower than one smiley cell, which is a sixteenth of Code_7[11].
                if (item.read < Code_7[11] >> 4) {
                    item.read = Code_7[11] >> 4;
                }
                // A tab ending inside the right-hand 11-pixel band gets 16 extra pixels, so it is
                // pushed fully past the edge.
                if (item.sleep + item.read >= w - 22 && item.sleep + item.read <= w - 11) {
                    item.read += 16;
                }
                x += item.read;
            }
            // When the focused tab overflows the right edge or sits before the first visible tab,
            // the first visible index moves by one and the layout runs again. Each pass shifts one
            // tab until the focused tab fits.
            if (index == ah && item.sleep + item.read > w - 22) {
                ai++;
                append();
                return;
            }
            if (index == ah && item.sleep < 0) {
                ai--;
                append();
                return;
            }
        }
    }

    // close the single-contact tab of the given contact
    private static void Code_15(String name) {
        if (Code_17(0, name) == null) {
            return;
        }
        int index = ag;
        while (--index >= 0) {
            if (run_6[index].open == 2 && run_6[index].close == 1 && run_6[index].StackMap_4[0].equals(name)) {
                // Closing a tab clears its slot to null. append_5 and size(3) then handle the tab
                // list.
                Code(37, new StringBuffer().append('0').append('|').append(run_6[index].size).toString());
                run_6[index] = null;
                append_5 = true;
                size(3);
                return;
            }
        }
    }

    // find an existing tab or open a new one
    private static c Code(int kind, String title, String[] names, boolean focus, int id) {
        if (names != null) {
            title = open_2[26];
            // Only a single pair (name and long name) reuses an existing tab. A tab matches on
            // either the first name or the same id.
            if (names.length == 2) {
                int index = ag;
                while (--index >= 0) {
                    if (run_6[index].open == kind && run_6[index].close == 1
                            && (names[0].equals(run_6[index].StackMap_4[0]) || run_6[index].size == id)) {
                        if (focus) {
                            ah = index;
                        }
                        P = 159;
                        if (ak == 1) {
                            StackMap_8(Code_13, 3);
                        }
                        return run_6[index];
                    }
                }
                if (title == null) {
                    title = names[1];
                }
                if (title == null || (t >> 9 & 1) == 0) {
                    title = names[0];
                }
            }
        } else {
            int index = ag;
            while (--index >= 0) {
                if (run_6[index].open == kind) {
                    if (focus) {
                        ah = index;
                    }
                    P = 159;
                    if (ak == 1) {
                        StackMap_8(Code_13, 3);
                    }
                    return run_6[index];
                }
            }
        }
        c item = new c();
        // New tab titles are capped at 10 characters plus an ellipsis.
        if (title.length() > 10) {
            title = new StringBuffer().append(title.substring(0, 10)).append('\u2026').toString();
        }
        item.open = kind;
        item.Code_3 = title;
        item.StackMap_2 = kind != 2;
        item.Code_2 = id >= 0;
        // The first tab ever opened always takes focus, even without the focus flag.
        if (ag == 0 || focus) {
            ah = ag;
        }
        run_6[ag++] = item;
        if (kind == 2) {
            item.Code_4 = new String[64];
            item.StackMap_4 = new String[10];
            item.gc_3 = new String[10];
            item.close = 0;
            // names come in pairs, taken from the end; at most 10 participants
            int remaining = names.length;
            while (remaining > 0) {
                if (item.close < 10) {
                    item.gc_3[item.close] = names[--remaining];
                    item.StackMap_4[item.close++] = names[--remaining];
                } else {
                    break;
                }
            }
            item.size = id;
            size(1);
            // A negative id marks a locally created conversation, and it sends message 36 with the
            // first participant.
            if (id < 0) {
                Code(36, new StringBuffer().append('0').append(item.StackMap_4[0]).append('|').append(item.size).toString());
            }
        }
        append_5 = true;
        size(2);
        P = 159;
        if (ak == 1) {
            StackMap_8(Code_13, 3);
        }
        return item;
    }

    // order by group, then by kind, then by name
    private static int Code(c first, c second) {
        int rank1 = first.StackMap;
        int rank2 = second.StackMap;
        // Within the same group, items rank from first to last as: flag Code_2, open tab (run_2),
        // StackMap_2, status high nibble non-zero, then status zero. A later check overrides an
        // earlier one.
        if (rank1 == rank2) {
            rank2 = 1;
            rank1 = 1;
            if (first.Code >> 4 == 0) {
                rank1 = 3;
            }
            if (second.Code >> 4 == 0) {
                rank2 = 3;
            }
            if (first.StackMap_2) {
                rank1 = 2;
            }
            if (second.StackMap_2) {
                rank2 = 2;
            }
            if (first.run_2) {
                rank1 = 0;
            }
            if (second.run_2) {
                rank2 = 0;
            }
            if (first.Code_2) {
                rank1 = -1;
            }
            if (second.Code_2) {
                rank2 = -1;
            }
        }
        // Ties fall back to a case-insensitive compare of the display titles.
        if (rank1 == rank2) {
            return Code(first, true).toUpperCase().compareTo(Code(second, true).toUpperCase());
        }
        return rank1 - rank2;
    }

    // order by status, then by kind, then by name
    private static int StackMap(c first, c second) {
        // This comparison has no group key. Status zero (high nibble) sorts after non-zero.
        int rank1 = 0;
        if (first.Code >> 4 == 0) {
            rank1 = 1;
        }
        int rank2 = 0;
        if (second.Code >> 4 == 0) {
            rank2 = 1;
        }
        if (rank1 == rank2) {
            rank2 = 1;
            rank1 = 1;
            if (first.StackMap_2) {
                rank1 = 2;
            }
            if (second.StackMap_2) {
                rank2 = 2;
            }
            if (first.run_2) {
                rank1 = 0;
            }
            if (second.run_2) {
                rank2 = 0;
            }
            if (first.Code_2) {
                rank1 = -1;
            }
            if (second.Code_2) {
                rank2 = -1;
            }
        }
        if (rank1 == rank2) {
            return Code(first, true).toUpperCase().compareTo(Code(second, true).toUpperCase());
        }
        return rank1 - rank2;
    }

    // mark items with an open tab, then sort
    private static void Code(c[] items, int from, int to) {
        // The loop runs down from index to to index 0, ignoring from. It flags every item whose
        // title has an open tab before sorting.
        int index = to + 1;
        while (--index >= 0) {
            items[index].run_2 = Code_17(0, items[index].Code_3) != null;
        }
        StackMap(items, 0, to);
    }

    // quicksort
    private static void StackMap(c[] items, int from, int to) {
        int left;
        do {
            left = from;
            int right = to;
            c pivot = items[from + to >> 1];
            do {
                // size_6 is sorted with the group-aware comparison, and any other array with the
                // status-first one.
                if (items == size_6) {
                    for (; Code(items[left], pivot) < 0; left++) {}
                    for (; Code(items[right], pivot) > 0; right--) {}
                } else {
                    for (; StackMap(items[left], pivot) < 0; left++) {}
                    for (; StackMap(items[right], pivot) > 0; right--) {}
                }
                if (left <= right) {
                    c swap = items[left];
                    items[left++] = items[right];
                    items[right--] = swap;
                }
            } while (left <= right);
            if (from < right) {
                StackMap(items, from, right);
            }
            // Only the left partition recurses. The right partition is handled by looping, which
            // keeps recursion shallow on one side.
            from = left;
        } while (left < to);
    }

    // draw text with inline color switches (0x28xx) and smileys (0x12xx)
    private static void Code(String source, int x, int y) {
        String text;
        int length = (text = source.replace('\u00a0', ' ')).length();
        int pos = 0;
        int color = Code_17.getColor();
        int style = 0;
        int nextStyle = 0;
        while (pos < length) {
            int runStart = pos;
            // Characters 0x28nn switch the style to nn: 1 uses color p, 2 uses color q, and 0
            // restores the starting color. Characters 0x12nn are smileys; the low nibble of nn is
            // the column and the high nibble is the row in the sheet Code_6[11].
            for (; pos < length && text.charAt(pos) >> 8 != 18; pos++) {
                if (text.charAt(pos) >> 8 == 40) {
                    nextStyle = text.charAt(pos) & 0xff;
                    break;
                }
            }
            if (pos > runStart) {
                // Text is drawn so it stays vertically centered on y. A non-zero style also draws
                // an underline K - 2 pixels below, or 1 pixel if that is not positive.
                Code_17.drawString(text.substring(runStart, pos), x, y - ((L >> 1) - J) - J, 20);
                if (style != 0) {
                    int offset;
                    if ((offset = K - 2) <= 0) {
                        offset = 1;
                    }
                    Code_17.drawLine(x, y - ((L >> 1) - J) + offset, x + Code_9.stringWidth(text.substring(runStart, pos)),
                            y - ((L >> 1) - J) + offset);
                }
                x += Code_9.stringWidth(text.substring(runStart, pos));
            }
            if (pos >= length) {
                return;
            }
            // The marker character is skipped only when the style actually changes. A repeated
            // marker matching the current style falls through to the smiley loop and is consumed
            // there.
            if (nextStyle != style) {
                pos++;
                style = nextStyle;
                if (nextStyle == 1) {
                    Code_17.setColor(p);
                }
                if (style == 2) {
                    Code_17.setColor(q);
                }
                if (style == 0) {
                    Code_17.setColor(color);
                }
                continue;
            }
            int iconStart = pos;
            for (; pos < length && text.charAt(pos) >> 8 == 18; pos++) {}
            while (iconStart < pos) {
                Code_17.drawRegion(Code_6[11], (text.charAt(iconStart) & 0xff & 0xf) * (Code_7[11] >> 4),
                        ((text.charAt(iconStart) & 0xff) >> 4) * (Code_7[11] >> 4), Code_7[11] >> 4, Code_7[11] >> 4, 0, x,
                        y - (Code_7[11] >> 4 >> 1), 20);
                iconStart++;
                x += Code_7[11] >> 4;
            }
        }
    }
}
