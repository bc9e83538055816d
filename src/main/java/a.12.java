/*
 * Keeps a chat client's state in static fields shared by every method, and draws it on a
 * full-screen canvas. At startup, charAt() reads settings from the first record of a record store.
 * Code(boolean) resets the lists, sends the opening messages and then polls stringWidth until it
 * leaves state 2 or the wait runs out. If the attempt fails, compareTo() tears the state down.
 * Incoming or sent text goes through Code(b, String, int): start() turns codes into symbols,
 * close() marks links, sleep() marks phone numbers, and the wrapped lines land in each chat's
 * 64-slot ring buffer.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Vector;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

final class a extends FullCanvas implements Runnable {
    /**
     * Recent-items list of at most 8 entries, with charAt as its count. Each entry is one prefix
     * character, 'u' from close() or 'p' from sleep(), followed by the item text.
     */
    private static String[] StackMap = new String[8];
    private static int charAt;
    private static int compareTo;
    private static volatile boolean open;
    static Display Code;
    static boolean StackMap_2;
    private static String[] gc = new String[33];
    private static int connection;
    static a Code_5;
    static int[] Code_7;
    private static int drawImage;
    private static int drawLine;
    private static String[] run_2;
    private static String[] open_2 = new String[256];
    static String[] Code_8 = new String[256];
    private static int equals;
    private static int fillRect;
    private static int getBytes;
    private static int getHeaderField;
    private static String StackMap_5 = "";
    private static String[] read = new String[39];
    static Font Code_9 = Font.getFont(0, 0, 0);
    private static String gc_3;
    private static InputStream Code_12;
    private static int length;
    private static int openOutputStream;
    static int Code_13;
    static int StackMap_6;
    private static int parseInt;
    private static int repaint;
    static int[] size = new int[8];
    private static int[] close = new int[16];
    private static boolean read_3 = false;
    private static int[] sleep = null;
    static Thread StackMap_7;
    static Graphics Code_17;
    private static int[] start = {-6, 9, -7, 11, -8, 13};
    private static b StackMap_8 = null;
    static b Code_18;
    static b[] gc_6 = new b[16];
    static int size_2;
    static Vector Code_20 = new Vector();
    static Vector StackMap_10 = new Vector();
    static volatile String Code_21 = "";
    static volatile long Code_22 = 0L;
    static volatile int sleep_2 = 0;
    static int append = -1;
    private static int setCurrent;
    private static int stringWidth;
    private static int toString;
    private static int toUpperCase;
    private static int write;
    private static int a = 16;
    /**
     * Holds up to 64 chat objects, with setCurrent as the count of used slots. read(2) compacts
     * it, and Code_17 searches it from the highest index down.
     */
    private static b[] run_6 = new b[64];
    private static b[] open_5;
    /**
     * read_5 (count toUpperCase) and size_3 (count write) each hold up to 1024 entries. read(1)
     * compacts and sorts both, then points open_5 and toString at one of them.
     */
    private static b[] read_5 = new b[1024];
    private static b[] size_3 = new b[1024];
    private static int b;
    private static String open_7;
    private static String read_7;
    private static String size_5 = "";
    /**
     * Needs at least 308 slots because start() scans indices 0 to 307. Each group of four
     * consecutive patterns maps to one symbol character.
     */
    private static String[] size_6;
    private static String[] close_3;
    private static String[] sleep_3 = new String[8];

    /**
     * Decode and load persisted data from the RMS store.
     */
    private static void charAt() {
        // Every field starts as an empty string, so a missing or unreadable record still leaves
        // four usable non-null strings.
        close_3 = new String[4];
        for (int i = close_3.length; --i >= 0;) {
            close_3[i] = "";
        }
        b = 1;
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(
                    "WLiveMessengerOrangeStore_" + 3 + "." + 2, true);
            // Only the first enumerated record is read. If the store is empty, nextRecord throws
            // and control goes to the catch below.
            Code_12 = new ByteArrayInputStream(store.enumerateRecords(null, null, false).nextRecord());
            // The two-byte header is read high byte first, and only 0x0302 is accepted. Any other
            // value skips every field and leaves the defaults in place.
            int magic = (Code_12.read() << 8) + Code_12.read();
            if (magic == 0x0302) {
                // Four bytes are assembled low byte first; for example, bytes 1,0,0,0 give 1.
                connection = Code_12.read() + (Code_12.read() << 8) + (Code_12.read() << 16) + (Code_12.read() << 24);
                // Strings are stored as a two-byte length, low byte first, followed by that many
                // raw bytes.
                byte[] buf = new byte[Code_12.read() + (Code_12.read() << 8)];
                Code_12.read(buf);
                Code_21 = new String(buf);
                sleep_2 = Code_12.read() + (Code_12.read() << 8) + (Code_12.read() << 16) + (Code_12.read() << 24);
                Code_22 = Code_12.read() + (Code_12.read() << 8) + (Code_12.read() << 16) + ((long) Code_12.read() << 24) + ((long) Code_12.read() << 32) + ((long) Code_12.read() << 40) + ((long) Code_12.read() << 48) + ((long) Code_12.read() << 56);
                // A flag byte; when it is nonzero, three more bytes follow and fill sleep. When it
                // is zero, sleep stays null.
                if (Code_12.read() != 0) {
                    sleep = new int[3];
                    sleep[0] = Code_12.read();
                    sleep[1] = Code_12.read();
                    sleep[2] = Code_12.read();
                }
                // The stored byte is one more than the value, and any result of 0 or below is
                // clamped to 1. Bit 1 decides whether the next string is kept in close_3[3], and
                // bit 2 does the same for the following string in close_3[1].
                b = Code_12.read() - 1;
                if (b <= 0) {
                    b = 1;
                }
                // Each string's bytes are always consumed, even when its bit is clear, so that the
                // fields after it stay aligned in the stream.
                byte[] b3 = new byte[Code_12.read() + (Code_12.read() << 8)];
                Code_12.read(b3);
                if ((b & 1) != 0) {
                    close_3[3] = new String(b3);
                }
                b3 = new byte[Code_12.read() + (Code_12.read() << 8)];
                Code_12.read(b3);
                if ((b & 2) != 0) {
                    close_3[1] = new String(b3);
                }
                b3 = new byte[Code_12.read() + (Code_12.read() << 8)];
                Code_12.read(b3);
                close_3[0] = new String(b3);
                // When close_3[3] ended up empty, read_3 is set, the same flag the failure path
                // sets.
                if (close_3[3] == null || close_3[3].length() == 0) {
                    read_3 = true;
                }
                // Eight length-prefixed strings fill sleep_3 from index 7 down to 0. An empty
                // string leaves its slot unchanged.
                for (int i = 8; --i >= 0;) {
                    b3 = new byte[Code_12.read() + (Code_12.read() << 8)];
                    Code_12.read(b3);
                    if (b3.length > 0) {
                        sleep_3[i] = new String(b3);
                    }
                }
            }
            store.closeRecordStore();
        } catch (Exception e) {
            // Any failure, whether from a missing record or a short stream, marks connection as -1
            // and sets read_3.
            connection = -1;
            read_3 = true;
            try {
                if (store != null) {
                    store.closeRecordStore();
                }
            } catch (Exception e2) {
            }
        }
        try {
            // Runs apart from the load so the stream is released on both paths. If Code_12 was
            // never assigned, the resulting exception is swallowed here.
            Code_12.close();
            Code_12 = null;
        } catch (Exception e) {
        }
    }

    /**
     * Bit 2 of i compacts run_6 and bit 1 compacts read_5 and size_3. Each compaction nulls the
     * slots from the count upward, then slides the non-null entries down in order. For example,
     * [A, null, B] with count 3 becomes [A, B] with count 2.
     */
    private static void read(int i) {
        int target = i;
        if ((target & 2) != 0) {
            for (int k = 64; --k >= setCurrent;) {
                run_6[k] = null;
            }
            int n = 0;
            for (int k = 0; k < setCurrent; k++) {
                run_6[n] = run_6[k];
                if (run_6[n] != null) {
                    n++;
                }
            }
            setCurrent = n;
            start();
        }
        // After compaction, each nonempty list is sorted over indices 0 to count-1 by Code(array,
        // lo, hi).
        if ((target & 1) != 0) {
            for (int k = 1024; --k >= write;) {
                size_3[k] = null;
            }
            int n = 0;
            for (int k = 0; k < write; k++) {
                size_3[n] = size_3[k];
                if (size_3[n] != null) {
                    n++;
                }
            }
            write = n;
            if (n > 0) {
                Code(size_3, 0, write - 1);
            }
            for (int k = 1024; --k >= toUpperCase;) {
                read_5[k] = null;
            }
            int m = 0;
            for (int k = 0; k < toUpperCase; k++) {
                read_5[m] = read_5[k];
                if (read_5[m] != null) {
                    m++;
                }
            }
            toUpperCase = m;
            if (m > 0) {
                Code(read_5, 0, toUpperCase - 1);
            }
            // read_5 is the default list for name lookups. When bit 6 of connection is set, size_3
            // and its count are used instead.
            open_5 = read_5;
            toString = toUpperCase;
            if (((connection >> 6) & 1) == 1) {
                open_5 = size_3;
                toString = write;
            }
        }
    }

    /**
     * Only entries whose open field is 2 are considered. When s is non-null, the entry also needs
     * close == 1. A hit needs size equal to i or a first StackMap_4 string equal to s, so a null s
     * matches on size alone.
     */
    private static b Code_17(int i, String s) {
        for (int x = setCurrent; --x >= 0;) {
            if (run_6[x].open != 2) {
                continue;
            }
            if (run_6[x].close == 1 || s == null) {
                if (run_6[x].size == i || run_6[x].StackMap_4[0].equals(s)) {
                    return run_6[x];
                }
            }
        }
        return null;
    }

    /**
     * Scans size_3 from the end and returns the Code_3 of the last entry whose Code_2 is set and
     * whose StackMap equals i. Returns null when there is no such entry.
     */
    private static String StackMap_6(int i) {
        for (int x = write; --x >= 0;) {
            if (size_3[x].Code_2 && size_3[x].StackMap == i) {
                return size_3[x].Code_3;
            }
        }
        return null;
    }

    /**
     * Compares both strings in lower case, so "Bob" and "bob" match. Only the list currently
     * selected by read(1) is searched.
     */
    private static b Code_18(String s) {
        for (int x = toString; --x >= 0;) {
            if (open_5[x].Code_3.toLowerCase().equals(s.toLowerCase())) {
                return open_5[x];
            }
        }
        return null;
    }

    private static void Code(b chat, String text, int line) {
        try {
            // If symbol substitution runs out of memory, the unmodified text is used rather than
            // dropping the message.
            text = start(text);
        } catch (OutOfMemoryError ome) {
        }

        // Newlines become spaces and carriage returns become '|'. A CR in the input therefore acts
        // as a field separator for close(), which starts after the first '|'.
        text = text.replace('\n', ' ').replace('\r', '|');
        // The first character is the line type. It is re-attached to every wrapped line, and only
        // '>' and '<' lines get link and phone marking.
        char lineType = text.charAt(0);
        String linePrefix = new StringBuffer().append(lineType).toString();

        if (lineType == '>' || lineType == '<') {
            text = sleep(close(text));
        }

        // The type character is cut off before wrapping to the given width, so it takes up no
        // space in the wrap.
        run_2 = Code(text.substring(1), line);

        // \u2800 ends a marked span, \u2801 starts a link, \u2802 starts a phone number
        int endPos = run_2[0].lastIndexOf('\u2800');
        int linkPos = run_2[0].lastIndexOf('\u2801');
        int phonePos = run_2[0].lastIndexOf('\u2802');
        int openMarker = 0;
        // A span is open when its start marker comes after the last end marker. For example, a
        // link start at 10 with an end at 4 gives openMarker 1.
        if (endPos < linkPos) {
            openMarker = 1;
        } else if (endPos < phonePos) {
            openMarker = 2;
        }
        for (int i2 = 0; i2 < run_2.length; i2++) {
            // carry a span left open on the previous line over to this one
            if (openMarker != 0) {
                run_2[i2] = new StringBuffer().append((char) (10240 + openMarker)).append(run_2[i2]).toString();
            }
            endPos = run_2[i2].lastIndexOf('\u2800');
            linkPos = run_2[i2].lastIndexOf('\u2801');
            phonePos = run_2[i2].lastIndexOf('\u2802');
            openMarker = 0;
            if (endPos < linkPos) {
                openMarker = 1;
            } else if (endPos < phonePos) {
                openMarker = 2;
            }
            // The ring buffer index is decremented and masked with 63, so paint 0 becomes 63.
            // Newer lines therefore sit at lower indices, and the oldest line is overwritten once
            // 64 are stored.
            chat.Code_4[chat.paint = --chat.paint & 63] = new StringBuffer().append(linePrefix.charAt(0)).append(run_2[i2]).toString();
        }
        // A nonzero Code (the view offset) moves forward by the number of new lines so the visible
        // lines stay put. It is then capped so Code + run never exceeds 64.
        if (chat.Code > 0) {
            chat.Code += run_2.length;
        }
        if ((chat.Code + chat.run) > 64) {
            chat.Code = 64 - chat.run;
        }
    }

    /**
     * Adds item only if it is not already listed. When 8 entries already exist, all shift one
     * left, dropping index 0, and item goes last: [a..h] plus i gives [b..h, i].
     */
    private static void gc_3(String item) {
        boolean found = false;
        int i = charAt;
        while (--i >= 0) {
            if (StackMap[i].equals(item)) {
                found = true;
            }
        }
        if (!found) {
            if (charAt < 8) {
                StackMap[charAt] = item;
                charAt++;
            } else {
                for (int i2 = 0; i2 < charAt - 1; i2++) {
                    StackMap[i2] = StackMap[i2 + 1];
                }
                StackMap[charAt - 1] = item;
            }
        }
    }

    /**
     * The stored one-character prefix is ignored in the comparison, and the remaining entries are
     * closed up in their original order.
     */
    private static void run_2(String item) {
        boolean found = false;
        int i = charAt;
        while (--i >= 0) {
            if (StackMap[i].substring(1).equals(item)) {
                StackMap[i] = null;
                found = true;
            }
        }
        if (found) {
            int i2 = 0;
            for (int i3 = 0; i3 < charAt; i3++) {
                StackMap[i2] = StackMap[i3];
                if (StackMap[i2] != null) {
                    i2++;
                }
            }
            charAt--;
        }
    }

    private static String close(String text) {
        int len = text.length();
        // Scanning starts three characters past the first '|', just after the separator and the
        // two no-break spaces that gc puts before the message. If there is no '|', it starts at
        // index 2.
        for (int i = text.indexOf('|') + 3; i < len; i++) {
            if (text.charAt(i) == ' ' || text.charAt(i) == '"' || text.charAt(i) == '\'' || text.charAt(i) == ',' || text.charAt(i) == '(' || text.charAt(i) == '[') {
                continue;
            }
            int matchStart = i;
            int matchEnd = 0;
            while (matchEnd == 0 && i <= len) {
                i++;
                if (i == len) {
                    if (text.charAt(i - 1) == '.') {
                        matchEnd = i - 1;
                    } else {
                        matchEnd = i;
                    }
                } else if (text.charAt(i) == ' ' || text.charAt(i) == '"' || text.charAt(i) == '\'' || text.charAt(i) == ',' || text.charAt(i) == '|') {
                    if (text.charAt(i - 1) == '.') {
                        matchEnd = i - 1;
                    } else {
                        matchEnd = i;
                    }
                }
            }
            String candidate = text.substring(matchStart, matchEnd);
            if (candidate.length() <= 4) {
                continue;
            }
            String candidateLower = candidate.toLowerCase();
            if ((candidateLower.length() >= 8 && candidateLower.indexOf("www.") == 0 && candidateLower.indexOf('.', 4) >= 0)
             || (candidateLower.length() >= 11 && candidateLower.indexOf("http://") == 0 && candidateLower.indexOf('.', 6) >= 0)
             || (candidateLower.length() >= 12 && candidateLower.indexOf("https://") == 0 && candidateLower.indexOf('.', 7) >= 0)) {

                if (candidateLower.indexOf("http://") == 0 && candidate.indexOf("http://") != 0) {
                    candidate = new StringBuffer().append("http://").append(candidate.substring(7)).toString();
                }
                if (candidateLower.indexOf("https://") == 0 && candidate.indexOf("https://") != 0) {
                    candidate = new StringBuffer().append("https://").append(candidate.substring(8)).toString();
                }
                text = new StringBuffer().append(text.substring(0, matchStart)).append('\u2801').append(candidate).append('\u2800').append(text.substring(matchEnd)).toString();
                len = text.length();
                i += 2;
                gc_3(new StringBuffer().append('u').append(candidate).toString());
            }
        }
        return text;
    }

    private static String sleep(String text) {
        String phone = null;
        int dashCount = 0;
        int parenCount = 0;
        int len = text.length();
        for (int i = 0; i < len; i++) {
            char c = text.charAt(i);
            if (c >> 8 == 40 && (c & 255) != 0) {
                // skip an already marked span up to its end marker
                char nextChar;
                for (; i < len && ((nextChar = text.charAt(i)) >> 8 != 40 || (nextChar & 255) != 0); i++) {
                }
            } else if (c == '+' || c == '(' || (c >= '0' && c <= '9')) {
                int phoneStart = i;
                int phoneEnd = i;
                dashCount = 0;
                parenCount = 0;
                if (c == '(') {
                    parenCount++;
                }
                i++;
                if (i == text.length()) {
                    break;
                }
                // The run extends over digits, spaces, dots, dashes and parentheses. It stops at
                // two separators without a digit or space between them, at a second open '(' or at
                // an unmatched ')'. phoneEnd tracks the last digit seen.
                for (char nextChar = text.charAt(i); nextChar == '.' || nextChar == '-' || nextChar == '(' || nextChar == ')' || nextChar == ' ' || (nextChar >= '0' && nextChar <= '9'); nextChar = text.charAt(i)) {
                    if (nextChar == '.' || nextChar == '-') {
                        dashCount++;
                    }
                    if (dashCount > 1) {
                        break;
                    }
                    if (nextChar == '(') {
                        parenCount++;
                    }
                    if (parenCount > 1) {
                        break;
                    }
                    if (nextChar == ')') {
                        parenCount--;
                    }
                    if (parenCount < 0) {
                        break;
                    }
                    if ((nextChar >= '0' && nextChar <= '9') || nextChar == ' ') {
                        dashCount = 0;
                        if (nextChar >= '0') {
                            phoneEnd = i;
                        }
                    }
                    i++;
                    if (i == text.length()) {
                        break;
                    }
                }
                phoneEnd++;
                // If a parenthesis is still open, the match is cut back to the first '(' after the
                // start, so "12 (34" becomes "12 ".
                if (parenCount > 0) {
                    i = text.indexOf('(', phoneStart);
                    phoneEnd = i;
                }

                if (phoneEnd == text.length()) {
                    phone = text.substring(phoneStart);
                } else {
                    phone = text.substring(phoneStart, phoneEnd);
                }
                // Dots, dashes and spaces are stripped from the copy kept in the recent list,
                // while the marked text keeps them.
                int j = phone.length();
                while (--j >= 0) {
                    char d = phone.charAt(j);
                    if (d == '.' || d == '-' || d == ' ') {
                        phone = new StringBuffer().append(phone.substring(0, j)).append(phone.substring(j + 1)).toString();
                    }
                }
                j = phone.length();
                // Scanning backwards, a '(' with a later ')' has the whole parenthesised part
                // removed, so "+12(0)345" becomes "+12345". A '(' with no ')' after it cuts off
                // everything from that point.
                while (--j >= 0) {
                    char d = phone.charAt(j);
                    if (d == ')') {
                        parenCount = j;
                    }
                    if (d == '(') {
                        if (parenCount != 0) {
                            phone = new StringBuffer().append(phone.substring(0, j)).append(phone.substring(parenCount + 1)).toString();
                        } else {
                            phone = phone.substring(0, j);
                        }
                    }
                }
                // Numbers under 3 or over 30 characters after clean-up are neither marked nor
                // recorded.
                if (phone.length() < 3 || phone.length() > 30) {
                    continue;
                }
                gc_3(new StringBuffer().append('p').append(phone).toString());
                // The end marker is inserted first so that phoneStart stays valid for the start
                // marker inserted next. i then moves past both markers.
                if (phoneEnd == text.length()) {
                    text = new StringBuffer().append(text).append('\u2800').toString();
                } else {
                    text = new StringBuffer().append(text.substring(0, phoneEnd)).append('\u2800').append(text.substring(phoneEnd)).toString();
                }
                text = new StringBuffer().append(text.substring(0, phoneStart)).append('\u2802').append(text.substring(phoneStart)).toString();
                i += 2;
            }
        }
        return text;
    }

    private static void Code(boolean skipLogin) {
        // setCurrent is zeroed first, so read(3) nulls all 64 run_6 slots before a new attempt.
        setCurrent = 0;
        read(3);
        Code(1, open_2[9], null, true, -++length);
        StackMap = new String[8];
        charAt = 0;
        open(5);
        sleep();
        if (!skipLogin) {
            size_5 = new StringBuffer().append(200).append('|').append("imps").toString();
            // The first message carries the screen width minus 6 and 70% of the screen height in
            // integer arithmetic. For a 176×208 screen that gives 170 and 145.
            size_5 = new StringBuffer().append(size_5).append('|').append("PIW").append(drawImage - 6).append('|').append("PIH").append((drawLine * 7) / 10).append('|').append("POP100").toString();
            size_5 = new StringBuffer().append(size_5).append('|').append("PIF").toString();
            size_5 = new StringBuffer().append(size_5).append("P").toString();
            Code(3, size_5);
            size_5 = "";
            // read_7 keeps a symbol-converted copy of close_3[0], which gc later shows on the
            // sender's line.
            close_3[2] = close_3[0];
            read_7 = start(close_3[2]);
            Code(1, new StringBuffer().append('0').append(close_3[0]).append('|').append(close_3[1]).append('|').append('|').append(a).append('|').append('0').toString());
        } else {
            Code(5, new StringBuffer().append('0').toString());
        }
        StackMap(259, 1);
        // The loop waits up to 400 rounds of 200 ms, about 80 seconds, while stringWidth stays 2.
        // Each round advances the animation counters and repaints.
        int timeout = 400;
        while (stringWidth == 2 && --timeout >= 0) {
            parseInt |= 2;
            Code_5.repaint();
            Code_5.serviceRepaints();
            fillRect = (fillRect + 1) % 7;
            openOutputStream++;
            try {
                Thread.sleep(200);
            } catch (Exception e) {
            }
            size();
            // Sends the extra "0|0" message whenever Code() returns a value congruent to 9 mod 32,
            // because Java masks the shift count.
            if (((1 << Code()) & 512) != 0) {
                Code(2, new StringBuffer().append('0').append('|').append('0').toString());
            }
        }

        // stringWidth 1 is the success path. Any other result resets through compareTo(), and a
        // timeout also sets parseInt and raises the message built from open_2[85].
        if (stringWidth == 1) {
            StackMap(260, 1);
        } else {
            compareTo();
            if (timeout < 0) {
                parseInt = 159;
                Code_5.repaint();
                Code_5.serviceRepaints();
                compareTo();
                StackMap_2(Code(16737792, open_2[85], 512, 0, 0, null, Code_8[0], null));
            }
            StackMap_8(Code_13, 3);
        }
    }

    /**
     * Synchronized so the reset cannot interleave with another synchronized caller. Zeroing
     * setCurrent before read(3) clears run_6 completely, but size_3 and read_5 are compacted using
     * their existing counts.
     */
    private static synchronized void compareTo() {
        StackMap_10.removeAllElements();
        Code_20.removeAllElements();
        stringWidth = 0;
        setCurrent = 0;
        toString = 0;
        read(3);
        read();
        append();
        append = -1;
        open = false;
        parseInt |= 0x80;
        // Every known chat object is flagged through Code_2, then StackMap(1282, 1) is called
        // unless Code_13 is 261.
        for (int i = size_2; --i >= 0;) {
            if (gc_6[i] != null) {
                gc_6[i].Code_2 = true;
            }
        }
        if (Code_13 != 261) {
            StackMap(1282, 1);
        }
    }

    private static String start(String s) {
        int i = -1;
        while (++i < 308) {
            int p = 0;
            if (size_6[i] != null) {
                while ((p = s.indexOf(size_6[i])) >= 0) {
                    // collapse the matched code into a single symbol character
                    StringBuffer r = new StringBuffer();
                    // Deleting length-1 characters and then overwriting position p leaves exactly
                    // one character where the whole code stood.
                    r.append(s).delete(p, p + size_6[i].length() - 1).setCharAt(p, (char) (4608 + (i >> 2)));
                    s = r.toString();
                }
            }
        }
        return s;
    }

    private static int StackMap_7(String s) {
        int len = Code_9.stringWidth(s);
        int i = s.length();
        while (--i >= 0) {
            // symbol characters are drawn with a fixed width
            if (s.charAt(i) >> 8 == 18) {
                // The font width of each symbol is swapped for the fixed width Code_7[11] >> 4, so
                // lines with symbols measure as they will be drawn.
                len = len - Code_9.stringWidth(new StringBuffer().append(s.charAt(i)).toString()) + (Code_7[11] >> 4);
            }
        }
        return len;
    }

    private static int Code(String s, int offset, int maxLen, int limit) {
        String sub = s.substring(offset, offset + maxLen);
        int count = 0;
        // Grows the prefix one character at a time until its width reaches limit. With cumulative
        // widths 6, 12, 18, 24 and a limit of 20, it stops at count 4 and returns offset + 3, the
        // end of the longest prefix under the limit.
        for (int w = 0; w < limit && ++count <= maxLen; w = StackMap_7(sub.substring(0, count))) {
        }
        return (offset + count) - 1;
    }

    private static void gc(b chat) {
        // Sends only when there is typed text and the chat's open field is 2. Otherwise it just
        // clears the input below.
        if (StackMap_5.length() > 0 && chat.open == 2) {
            int maxWidth = drawImage - 8 - 6 - 6;
            String replied = new StringBuffer().append('>').append(read_7).toString();
            // If the sender line is too wide, it is cut to leave room for an ellipsis and the
            // open_2[12] suffix, then the ellipsis is appended.
            if (StackMap_7(new StringBuffer().append(replied).append(open_2[12]).toString()) >= maxWidth) {
                int cut = Code(replied, 0, replied.length(), maxWidth - Code_9.stringWidth(new StringBuffer().append('\u2026').append(open_2[12]).toString()));
                replied = new StringBuffer().append(replied.substring(0, cut)).append('\u2026').toString();
            }
            replied = new StringBuffer().append(replied).append(open_2[12]).toString();
            // The line starts with '>', so the typed text gets link and phone marking. The '|' and
            // two no-break spaces line up with where close() starts scanning.
            Code(chat, new StringBuffer().append(replied).append('|').append('\u00a0').append('\u00a0').append(start(StackMap_5)).toString(), (drawImage - 8 - 6 - 6));
            // '|' in the typed text is replaced with '¦' so the text cannot add fields to the
            // outgoing '|'-separated message.
            Code(38, new StringBuffer().append('0').append('|').append(chat.size).append('|').append(StackMap_5.replace('|', '\u00a6')).toString());
            open_7 = StackMap_5;
        }
        // The input and its counters are cleared whether or not anything was sent. For a chat
        // whose open field is 2, the view also scrolls back to the newest line.
        StackMap_5 = "";
        fillRect = (getBytes = 0);
        if (chat.open == 2) {
            chat.Code = 0;
        }
        equals = 0;
        getHeaderField = 0;
        parseInt |= 0x6;
    }
}
