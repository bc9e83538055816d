/*
 * Drains queued protocol messages, each tagged with a numeric type in Code, and turns them into
 * changes to two fixed-size entry lists, per-group counters, a single pending notification and
 * player or vibration feedback. Numeric fields are read through Code_10 and text fields through
 * Code_11 or Code_4, and the type picks one branch of size(). Everything between calls lives in
 * static state: list lengths write and toUpperCase, the flag word connection, the state value
 * stringWidth and the bitmask parseInt. A separate helper turns the raw buffer Code_23 into text,
 * dropping HTTP headers and chunked framing.
 */
import com.nokia.mid.ui.FullCanvas;
import java.io.OutputStream;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

final class a extends FullCanvas implements Runnable {
    private static String[] StackMap = new String[8];
    private static int compareTo;
    private static volatile boolean open;
    static Display Code;
    static MIDlet Code_2;
    static boolean Code_3;
    static boolean StackMap_2;
    static Thread Code_4;
    private static String[] gc = new String[33];
    private static int connection;
    static a Code_5;
    static Image[] StackMap_3;
    static int[] StackMap_4;
    static int[] gc_2;
    private static int drawImage;
    private static String[] open_2 = new String[256];
    static String[] Code_8 = new String[256];
    private static int equals;
    private static String[] read = new String[39];
    static Font Code_9 = Font.getFont(0, 0, 0);
    static Player[] Code_10;
    private static String gc_3;
    private static int indexOf;
    private static int isAlive;
    private static OutputStream Code_11;
    private static int length;
    private static int openInputStream;
    private static int parseInt;
    private static int repaint;
    private static int replace;
    static int[] size = new int[8];
    private static int[] close = new int[16];
    static Thread StackMap_7;
    static Graphics Code_17;
    private static int[] start = {-6, 9, -7, 11, -8, 13};
    static b Code_18;
    static int close_2;
    static int append = -1;
    /**
     * Receive buffer; Code(int, boolean) reads its first width bytes and may rewrite its start in
     * place while removing chunk framing.
     */
    private static byte[] Code_23 = new byte[20480];
    private static int stringWidth;
    private static int substring;
    private static int toString;
    private static int toUpperCase;
    /**
     * Per-group totals indexed by a header entry's StackMap: compareTo_2 counts entries in size_3,
     * connection_2 those whose Code >> 4 is non-zero, and append_2 counts entries in read_5.
     */
    private static int[] append_2 = new int[256];
    private static int write;
    /**
     * Replaced by the low byte of a type-7 status field whose name is one character or shorter.
     */
    private static int a = 16;
    private static int[] compareTo_2 = new int[256];
    private static int[] connection_2 = new int[256];
    /**
     * Only one notification at a time: its Code_2 flag marks it as occupied, and new ones are
     * built only while that flag is false.
     */
    private static b gc_7 = new b();
    /**
     * size_3 and read_5 are filled at indices write and toUpperCase with no compaction, so
     * removals leave null holes; open_5 and toString are re-pointed at size_3 and write after it
     * grows.
     */
    private static b[] open_5;
    private static b[] read_5 = new b[1024];
    private static b[] size_3 = new b[1024];
    private static int b;
    private static String read_7;
    private static String[] close_3;
    private static boolean close_5;

    // Processes the queued server messages and updates the buddy lists, chat windows
    // and notifications accordingly.
    private static void size() {
        StackMap_4();

        // One bit per message type seen, 1 << type; the mask 0x200e0 tested after the loop covers
        // types 5, 6, 7 and 17.
        int mark = 0;
        b script;
        while ((script = Code_8()) != null) {
            mark |= 1 << script.Code;
            if (script.Code == 0) {
                int result;
                // Field 0 is a status code; 600 is handled only while stringWidth is 2, dropping
                // it to 0.
                if ((result = Code_10(script, 0)) == 600 && stringWidth == 2) {
                    stringWidth = 0;
                    read();
                    append();

                    if (close_3[0] != null && close_3[1] != null && close_3[0].length() > 0 && close_3[1].length() > 0 && close_3[0].indexOf('@') > 0 && close_3[0].indexOf('.', close_3[0].indexOf('@') + 1) >= 0 && close_3[0].indexOf('@') <= 64 && close_3[0].length() - close_3[0].indexOf('@') <= 64 - 1) {
                        Code(false);
                    }
                    continue;
                }
                if (result == 200) continue;
                // Every code except 200 and the handled 600 case reaches the dialog showing
                // open_2[86] with text field 1; these listed codes also call compareTo() first.
                if (result == 400 || result == 402 || result == 403 ||
                        result == 500 || result == 503 || result == 604 ||
                        result == 601 || result == 409) compareTo();

                close_2 = -1;
                StackMap_2(Code(16737792, open_2[86] + Code_11(script, 1),
                        512, 0, 0, null, Code_8[0], null));
            }
            if (script.Code == 1) {
                // Two byte-sized fields packed into one value, e.g. 3 and 5 give (3 << 8) + 5 =
                // 773.
                openInputStream = (Code_10(script, 1) << 8) + Code_10(script, 2);
                if (stringWidth != 1 && Code_10(script, 1) == Code_10(script, 2) &&
                        toString > 0) stringWidth = 1;
                // serviceRepaints blocks until the queued paint finishes, so the new value is
                // drawn before the next message is handled.
                parseInt = parseInt | 2;
                ((Canvas) Code_5).repaint();
                ((Canvas) Code_5).serviceRepaints();
            }
            if (script.Code == 2) compareTo();

            if (script.Code == 3) {
                // Variable-length records: field i is a tag, field i+1 a count, and the next
                // record starts 1 + count later, so a tag at 0 with count 2 puts the next tag at
                // 3.
                for (int i = 0; i < script.StackMap; i += 1 + Code_10(script, i + 1)) {
                    if (Code_10(script, i) == 2 && stringWidth == 1) open(Code_10(script, i + 2));
                }
            }

            if (script.Code == 4) Code(4, null);
            if (script.Code == 14) StackMap_2(Code(16737792, Code_11(script, 0) + '|' + Code_11(script, 1), 512, 0, 0, null, Code_8[0], null));

            if (script.Code == 5) {
                // Pairs start at field 3, value at 3 + 2i and name at 4 + 2i, so StackMap 7 gives
                // (7 - 3) >> 1 = 2 pairs; unknown names get a new entry with Code 15 in both
                // lists.
                for (int i = (script.StackMap - 3) >> 1; --i >= 0;) {
                    b bubble = Code_18(script.Code_4[4 + (i << 1)]);
                    if (bubble == null) {
                        bubble = new b();
                        bubble.Code_3 = script.Code_4[4 + (i << 1)];
                        bubble.StackMap = Code_10(script, 3 + (i << 1));
                        bubble.Code = 15;
                        size_3[write++] = bubble;
                        open_5 = size_3;
                        toString = write;
                        read_5[toUpperCase++] = bubble;
                    }
                }
            }
            if (script.Code == 6) {
                // Triples: a name whose first character is dropped, an action field and a value
                // field.
                for (int i = script.StackMap / 3; --i >= 0;) {
                    b bubble = Code_18(script.Code_4[i * 3].substring(1));
                    int result;
                    if ((result = Code_10(script, i * 3 + 1)) == 0) {
                        bubble = new b();
                        bubble.StackMap = Code_10(script, i * 3 + 2);
                        bubble.Code_3 = script.Code_4[i * 3].substring(1);
                        size_3[write++] = bubble;
                        read_5[toUpperCase++] = bubble;
                        close_2 = 4;
                    }
                    // Action 8 asks through StackMap_2; a positive answer passes 4, otherwise 5,
                    // to Code(6, ...).
                    if (result == 8) {
                        result = 5;
                        if (StackMap_2(Code(16737792, open_2[70] + script.Code_4[i * 3].substring(1) + open_2[71], 512 + 2, 0, 0, Code_8[6], Code_8[7], null)) > 0) result = 4;
                        Code(6, '0' + script.Code_4[i * 3].substring(1) + '|' + result + '|' + '0');

                        // + binds tighter than &, so the mask is 3: 4 & 3 = 0 but 5 & 3 = 1, so
                        // the second prompt for an unknown name follows only a positive first
                        // answer.
                        if (bubble == null && (result & 2 + 1) == 0 && StackMap_2(Code(16737792, open_2[70] + Code_8[175] + script.Code_4[i * 3].substring(1) + Code_8[176], 512 + 2, 0, 0, Code_8[6], Code_8[7], null)) > 0) Code(6, '0' + script.Code_4[i * 3].substring(1) + '|' + '0' + '|' + '0');
                    }
                    if (bubble != null) {
                        // Action 1 nulls every reference in both lists instead of shifting them,
                        // so write and toUpperCase keep their values.
                        if (result == 1) {
                            int i2 = write;
                            while (--i2 >= 0) if (size_3[i2] == bubble) size_3[i2] = null;

                            i2 = toUpperCase;
                            while (--i2 >= 0) if (read_5[i2] == bubble) read_5[i2] = null;

                            read(1);
                            close_2 = 2;
                        }
                        if (result == 2) bubble.StackMap_2 = true;
                        if (result == 3) bubble.StackMap_2 = false;
                    }
                }
            }
            if (script.Code == 43) {
                b bubble = Code_18(script.Code_4[0].substring(1));
                if (bubble != null) {
                    parseInt = 159;
                    ((Canvas) Code_5).repaint();
                    ((Canvas) Code_5).serviceRepaints();
                }
            }

            if (script.Code == 7) {
                for (int i = script.StackMap / 3; --i >= 0;) {
                    // A name longer than one character addresses a list entry; a shorter one
                    // updates close_3[2] and the field a instead.
                    if (script.Code_4[i * 3].length() > 1) {
                        b bubble;
                        if ((bubble = Code_18(script.Code_4[i * 3].substring(1))) != null) {
                            if (!Code_11(script, i * 3 + 1).equals('\u00a6' + "")) {
                                bubble.StackMap_3 = Code_11(script, i * 3 + 1);
                                if (bubble.StackMap_3.length() == 0) bubble.StackMap_3 = null;
                                b bubble2;
                                if ((bubble2 = Code_17(0, bubble.Code_3)) != null) {
                                    bubble2.Code_3 = Code(bubble, true);
                                    start();
                                }
                            }
                            // The feedback checks read bubble.Code before it is overwritten, so
                            // player 2 and the notification fire only when the old value is 0 and
                            // the new low 12 bits are non-zero.
                            if (Code_9(script, i * 3 + 2)) {
                                int result = Code_10(script, i * 3 + 2);
                                if ((connection & 0x4) != 0 && (result & 0xFFF) != 0 && bubble.Code == 0 && stringWidth == 1) {
                                    try {
                                        Code_10[2].start();
                                    } catch (Exception e) {
                                    }
                                }
                                if ((connection & 0x2) != 0 && (result & 0xFFF) != 0 && bubble.Code == 0 && !gc_7.Code_2) {
                                    gc_7 = new b();
                                    gc_7.gc = 3;
                                    gc_7.Code_3 = bubble.Code_3;
                                    gc_7.StackMap = isAlive + 2 + 4 + 4 + 16;
                                    gc_7.Code = 75;
                                    gc_7.Code_2 = true;
                                }
                                // Bit 16 is kept apart from the low byte, e.g. 0x10003 gives Code
                                // 3 and gc_2 true.
                                bubble.Code = result & 255;
                                bubble.gc_2 = (result >> 16 & 0x1) != 0;
                            }
                        }
                    } else {
                        if (!Code_11(script, i * 3 + 1).equals('\u00a6' + "")) {
                            close_3[2] = Code_11(script, i * 3 + 1);
                            read_7 = start(close_3[2]);
                            append();
                        }
                        if (Code_9(script, i * 3 + 2)) {
                            int result = Code_10(script, i * 3 + 2);
                            a = result & 255;
                        }
                    }
                }
            }
            if (script.Code == 17) {
                write = 0;
                toUpperCase = 0;
                toString = 0;
                open_5 = new b[1024];
                read_5 = new b[1024];
                size_3 = new b[1024];
                int i = script.StackMap;
                // Walks fields from StackMap - 1 down to 1, so headers land in reverse field
                // order; field i gets StackMap i - 1 with its counters zeroed.
                while (--i >= 1) {
                    b bubble;
                    (bubble = new b()).Code_2 = true;
                    bubble.StackMap_2 = false;
                    bubble.Code_3 = script.Code_4[i];
                    bubble.StackMap = i - 1;
                    Code(5, "" + '|' + '|' + bubble.StackMap);
                    connection_2[i - 1] = compareTo_2[i - 1] = 0;
                    size_3[write++] = bubble;
                }

                open_5 = size_3;
                toString = write;

                for (int i2 = 2; --i2 >= 0;) {
                    b bubble;
                    (bubble = new b()).Code_2 = true;
                    bubble.StackMap_2 = false;
                    bubble.Code_3 = open_2[i2 + 24];
                    bubble.StackMap = i2;
                    // - binds before <<, so i2 = 1 gives Code 0 and i2 = 0 gives 1 << 4 = 16;
                    // counting down, read_5 holds open_2[25] before open_2[24].
                    bubble.Code = 1 - i2 << 4;
                    append_2[i2] = 0;
                    read_5[toUpperCase++] = bubble;
                }
            }
            if (script.Code == 36) {
                String[] aS = new String[script.StackMap - 3];
                int i = script.StackMap;
                while (--i >= 3) aS[i - 3] = script.Code_4[i];
                // Without bit 0x10, a two-name message whose first name is unknown is answered
                // through Code(37, ...) with field 2 and gets no entry.
                if ((connection & 0x10) == 0 && aS.length == 2 && Code_18(aS[0]) == null) {
                    Code(37, "" + '0' + '|' + Code_10(script, 2));
                    continue;
                }
                b bubble;
                // Looks up by numeric field 1, then by first name only when there are at most two
                // names; otherwise a new entry is made, starting player 0 if bit 0x4 is set and
                // stringWidth is 1.
                if ((bubble = Code_17(Code_10(script, 1), null)) == null && (aS.length > 2 || (bubble = Code_17(0, aS[0])) == null)) {
                    bubble = Code(2, null, aS, false, Code_10(script, 2));
                    if ((connection & 0x4) != 0 && stringWidth == 1) {
                        try {
                            Code_10[0].start();
                        } catch (Exception e) {
                        }
                    }
                }
                bubble.size = Code_10(script, 2);
            }
            if (script.Code == 38) {
                b bubble;
                if ((bubble = Code_17(Code_10(script, 1), null)) != null) {
                    if ((connection & 0x4) != 0 && stringWidth == 1) {
                        try {
                            Code_10[1].start();
                        } catch (Exception e) {
                        }
                    }
                    if ((connection & 0x8) != 0 && stringWidth == 1) Code.vibrate(100);

                    // Requires the entry still flagged Code_2, bit 0x2 set, field 5 other than "1"
                    // and no notification already pending.
                    if (bubble.Code_2 && (connection & 0x2) != 0 && !Code_11(script, 5).equals('1' + "") && !gc_7.Code_2) {
                        gc_7 = new b();
                        gc_7.gc = 2;
                        gc_7.Code_3 = Code_11(script, 2);
                        String stringBuffer = Code_11(script, 4).replace('\n', ' ');
                        stringBuffer = stringBuffer.replace('\r', ' ');
                        // When the Code(text, 0, length, width) result is below the length, the
                        // text is cut to what fits beside the quotes and an ellipsis, then the
                        // ellipsis is appended.
                        if (Code(stringBuffer, 0, stringBuffer.length(), drawImage - (32 + Code_9.stringWidth('"' + "" + '"'))) < stringBuffer.length()) {
                            int max = Code(stringBuffer, 0, stringBuffer.length(), drawImage - (32 + Code_9.stringWidth('"' + "" + '"' + '\u2026')));
                            stringBuffer = stringBuffer.substring(0, max) + '\u2026' + "";
                        }
                        gc_7.StackMap_3 = '"' + stringBuffer + '"';
                        gc_7.StackMap = isAlive + 2 + 4 + 4 + 16;
                        gc_7.Code = 75;
                        gc_7.Code_2 = true;
                    }
                    // Field 5 equal to "1" adds the text as a '!' line; otherwise the sender from
                    // field 3, cut to fit, is joined to the text by '|' and two no-break spaces.
                    if (Code_11(script, 5).equals('1' + "")) {
                        Code(bubble, '!' + Code_11(script, 4), drawImage - 8 - 3 * 2);
                    } else {
                        int maxlen;
                        String stringBuffer = '<' + Code_11(script, 3) + "";
                        if (StackMap_7(stringBuffer + open_2[12] + "") >= (maxlen = drawImage - 8 - 3 * 2 - 3 * 2)) {
                            int max = Code(stringBuffer, 0, stringBuffer.length(), maxlen - Code_9.stringWidth('\u2026' + "" + open_2[12] + ""));
                            stringBuffer = stringBuffer.substring(0, max) + '\u2026' + "";
                        }
                        stringBuffer += open_2[12] + "";
                        Code(bubble, stringBuffer + '|' + '\u00a0' + '\u00a0' + Code_11(script, 4), drawImage - 8 - 3 * 2 - 3 * 2);
                    }
                    bubble.Code_2 = false;
                    bubble.StackMap_2 = false;
                    parseInt = parseInt | 3;
                }
            }
            if (script.Code == 39) {
                b bubble;
                if ((bubble = Code_17(Code_10(script, 1), null)) != null) {
                    String gc3 = Code_11(script, 3);
                    // At most 10 items are stored; an eleventh is still shown but not kept, so a
                    // later type 40 for it shows the raw field.
                    if (bubble.close < 10) {
                        bubble.StackMap_4[bubble.close] = Code_11(script, 2);
                        bubble.gc_3[bubble.close] = gc3;
                        bubble.close++;
                    }
                    Code(bubble, '?' + (gc3 != null ? gc3 : Code_11(script, 2)) + open_2[21], drawImage - 8 - 3 * 2);
                    read(2);
                }
            }

            if (script.Code == 40) {
                b bubble;
                if ((bubble = Code_17(Code_10(script, 1), null)) != null) {
                    String string = Code_11(script, 2);
                    // Removal swaps the last stored item into the found slot, so order is not
                    // kept; the stored text replaces field 2 only when it is not null.
                    for (int i = bubble.close; --i >= 0;) if (bubble.StackMap_4[i].equals(string)) {
                        bubble.StackMap_4[i] = bubble.StackMap_4[bubble.close - 1];
                        string = bubble.gc_3[i];
                        bubble.gc_3[i] = bubble.gc_3[bubble.close - 1];
                        bubble.close--;
                        break;
                    }
                    Code(bubble, '!' + ((string != null) ? string : Code_11(script, 2)) + open_2[22], drawImage - 8 - 3 * 2);
                    read(2);
                }
            }
        }

        // Any message forces parseInt to 159, overriding the bits OR'd in above.
        if (mark != 0) parseInt = 159;

        if ((mark & 0x200e0) != 0) {
            read(1);

            for (int i = 0; i < compareTo_2.length; i++) {
                connection_2[i] = compareTo_2[i] = append_2[i] = 0;
            }
            int k = 0;
            // A header entry (Code_2 true) switches the current group to its StackMap; entries
            // before any header count toward group 0.
            for (int i = 0; i < write; i++) {
                b entry;
                if ((entry = size_3[i]).Code_2) k = entry.StackMap;
                else {
                    compareTo_2[k]++;
                    if ((entry.Code >> 4) != 0) connection_2[k]++;
                }
            }
            k = 0;
            for (int i = 0; i < toUpperCase; i++) {
                b entry;
                if ((entry = read_5[i]).Code_2) k = entry.StackMap;
                else append_2[k]++;
            }
            close_5 = true;
        }
    }

    // Decodes the first bytes of the receive buffer as UTF-8, dropping HTTP headers
    // and undoing chunked transfer encoding when present.
    private static String Code(int width, boolean decode) {
        // Zero length returns empty text without touching Code_23.
        if (width == 0) return "";
        String string = null;
        try {
            int k = 0;
            int count = width;
            string = new String(Code_23, 0, width, "UTF-8");
            // The header end is a character index reused as a byte index into Code_23, which lines
            // up only while the headers are single-byte; a chunked Transfer-Encoding header turns
            // decoding on even if the caller passed false.
            if (width > 4 && string.substring(0, 4).equals('H' + "" + 'T' + "" + 'T' + "" + 'P' + "")) {
                decode |= string.indexOf("Transfer-Encoding" + ':' + ' ' + "chunked") >= 0;
                string = string.substring(k = string.indexOf('\r' + "" + '\n' + "" + '\r' + "" + '\n' + "") + 4);
            }
            if (decode) {
                // k2 is the write position; since it never passes the read position, copying
                // chunks down never overwrites unread bytes.
                for (int k2 = 0;;) {

                    int index = k;
                    while (k < count && Code_23[k] != '\r') k++;
                    // No '\r' before the end means an incomplete size line, so the k2 bytes
                    // gathered so far are returned.
                    if (k >= count) return new String(Code_23, 0, k2, "UTF-8");

                    // A hex size of 0 ends the body and returns the k2 bytes gathered; a non-hex
                    // line throws and the catch returns string, which is null if the first decode
                    // failed.
                    if ((width = Integer.parseInt(new String(Code_23, index, k - index, "UTF-8"), 16)) == 0) return new String(Code_23, 0, k2, "UTF-8");
                    if (width < 0 || width > count - k - 2) return new String(Code_23, 0, k2, "UTF-8");

                    while (--width >= 0) {
                        Code_23[k2++] = Code_23[k + 2];
                        k++;
                    }
                    // Skips the CRLF after the data and the one after the next size; for
                    // "5\r\nhello\r\n0\r\n", size 5 is found at k = 1, bytes 3 to 7 move to 0 to
                    // 4, k reaches 10, the next size is 0 and the result is "hello".
                    k += 2 + 2;
                }
            }
        } catch (Exception ioexception) {
        }

        return string;
    }
}
