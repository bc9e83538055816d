/*
 * A full-screen canvas that loads images and a string table from a bundled resource, reads
 * KEY=value settings from another resource, fetches text over HTTP with retries, checks a server
 * reply for a newer version, and turns queued key events into menu navigation or other key
 * handlers. All of its state is static and shared. Code_12 holds whichever stream is open at the
 * moment, Code_23 buffers downloads, Code_8 holds loaded strings and gc holds settings. Code_2 is
 * the MIDlet used for properties, platform requests and exit. Several paths show a dialog through
 * StackMap_2(Code(...)), set StackMap_2 and call notifyDestroyed.
 */
import com.nokia.mid.ui.FullCanvas;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

final class a extends FullCanvas implements Runnable {

    /**
     * 256 strings filled by the constructor from the UTF-8 text block of resource /E; indexes 0,
     * 1, 8, 14, 16, 20 and 50 to 60 supply dialog texts, labels and the update tag list below.
     */
    static String Code_8[] = new String[256];
    private static String StackMap[] = new String[8];
    private static String run_2[];
    /**
     * The one stream open at any time, shared by resource reads and HTTP reads; each user closes
     * it and sets it back to null.
     */
    private static InputStream Code_12;
    static boolean StackMap_2;
    /**
     * Bit set of keys: auto-repeat in gc() ORs in 1 << key.
     */
    private static volatile int getWidth;

    /**
     * True while Code(String) is running its retry loop; while set, gc() ORs 128 into parseInt on
     * every call.
     */
    private static volatile boolean open;

    /**
     * Last version seen from the server as {major, minor, patch}, or null when none is recorded;
     * StackMap_3 offers an update only for a version newer than this.
     */
    private static int sleep[] = null;
    static b Code_15[] = new b[8];
    private static b StackMap_8 = null;
    /**
     * Holds size_2 entries; each non-null entry gets Code_2 set to true before the MIDlet is ended
     * with a fatal notice.
     */
    static b gc_6[] = new b[16];
    static int size_2;

    /**
     * Download buffer; a reply longer than 20480 bytes is cut off at that length.
     */
    private static byte Code_23[] = new byte[20480];

    /**
     * Time of the last auto-repeat, compared against 250 ms for the first repeat and 100 ms for
     * later ones.
     */
    private static int setCharAt;

    static Display Code;
    static MIDlet Code_2;
    static a Code_5;

    private static int drawImage, drawLine, drawRect, drawString;

    static int Code_13;

    private static int equals;

    static Image Code_6[];

    private static int compareTo;
    private static int getHeight;

    /**
     * Ring of 16 queued key codes; parseLong is its write index, masked with & 15 so that it wraps
     * from 15 to 0.
     */
    private static int paint[] = new int[16];
    private static int close[] = new int[16];
    private static int parseLong;

    /**
     * Bit flags: gc() ORs in 2, 4, 8 and 128 and, after a menu action, replaces them all with 159.
     */
    private static int parseInt;
    /**
     * Index of the active menu level into Code_15, Code_14 and Code_16, or -1 when no menu is
     * open.
     */
    static int gc_4 = -1;

    static int StackMap_6;

    static int run_4;

    static int open_4;
    private static int toString;

    private static int a = 16;
    static Image StackMap_3[];
    static int size[] = new int[8];

    static int Code_7[];
    static int gc_2[];
    static int run[];

    /**
     * Per menu level: Code_14 holds each item's target (a value above 0 opens it with run), and
     * Code_16 holds labels whose first char is the action and whose second char carries flag bits
     * 1 and 4.
     */
    static int Code_14[][] = new int[7][];
    static String Code_16[][] = new String[7][];
    private static String read[] = new String[39];
    /**
     * One value per settings key, in the order of the key list in Code_6; an entry is null when
     * its key is absent.
     */
    private static String gc[] = new String[33];

    static int append = -1;
    static int read_4;

    public a() {
        super();
        drawImage = getWidth();
        drawLine = getHeight();
        // Half-width and half-height are kept next to the full screen size taken just above.
        drawRect = drawImage >> 1;
        drawString = drawLine >> 1;
        paint();
        try {
            // resource "/E": 2-byte length, then an image table and the UTF-8 text block
            Code_12 = getClass().getResourceAsStream("" + "/E");
            // The length is little-endian: bytes 0x10, 0x02 give 16 + (2 << 8) = 528.
            byte data[] = new byte[(Code_12.read() & 0xFF) + ((Code_12.read() & 0xFF) << 8)];
            Code_12.read(data);
            Code_12.close();
            Code_12 = null;
            StackMap_3 = new Image[16];
            // data[0] is the image count. Each 5-byte entry from offset 5 holds a target slot, a
            // 2-byte offset and a 2-byte length; for i = 0 these are data[5], data[6..7] and
            // data[8..9].
            int i = data[0];
            while (--i >= 0) {
                StackMap_3[data[5 + i * 5]] = Image.createImage(data, (data[6 + i * 5] & 0xFF) + ((data[7 + i * 5] & 0xFF) << 8), (data[8 + i * 5] & 0xFF) + ((data[9 + i * 5] & 0xFF) << 8));
            }
            // Bytes 1–2 give the offset and bytes 3–4 the length of the UTF-8 text block, which is
            // split into Code_8.
            Code(Code_8, new String(data, (data[1] & 0xFF) + ((data[2] & 0xFF) << 8), (data[3] & 0xFF) + ((data[4] & 0xFF) << 8), "UTF-8"));
        } catch (Exception e) {
        }
    }

    /**
     * Splits on '|': "a||b|" gives [a, "", b] when keepEmptyTail is false and [a, "", b, ""] when
     * it is true; an empty input with false gives an empty array.
     */
    private static String[] Code(String input, boolean keepEmptyTail) {
        Vector v = new Vector();
        int sep;
        while ((sep = input.indexOf('|')) >= 0) {
            v.addElement(input.substring(0, sep));
            input = input.substring(sep + 1);
        }
        if (input.length() > 0 || keepEmptyTail) {
            v.addElement(input);
        }
        String[] result = new String[v.size()];
        v.copyInto(result);
        return result;
    }

    /**
     * Performs an HTTP GET with up to five attempts. IOException and other exceptions move on to
     * the next attempt. A 200 reply or any other response code ends the loop, and only a 200 reply
     * produces text. A SecurityException ends the MIDlet.
     */
    private static String Code(String url) {
        String result = "";
        // --retries >= 0 runs for 4, 3, 2, 1, 0: five passes.
        int retries = 5;
        while (--retries >= 0) {
            HttpConnection conn = null;
            try {
                open = true;
                parseInt |= 128;
                conn = (HttpConnection) Connector.open(url, Connector.READ_WRITE, true);
                conn.setRequestProperty("Accept", "text/xml");
                conn.setRequestProperty("ClientID", Code_2.getAppProperty("ClientID"));
                conn.setRequestProperty("Version", "" + 3 + '.' + 2 + '.' + 25);
                conn.setRequestMethod("GET");
                // A non-200 code leaves result empty and reaches the break below, so it is not
                // retried.
                if (conn.getResponseCode() == HttpConnection.HTTP_OK) {
                    Code_12 = conn.openInputStream();
                    int pos = 0;
                    int c;
                    // Reads byte by byte until end of stream or until Code_23 is full.
                    while (pos < Code_23.length && (c = Code_12.read()) >= 0) {
                        Code_23[pos++] = (byte) c;
                    }
                    // Only the first pos bytes of Code_23 are valid; Code(int, boolean) is also
                    // told whether the reply was chunked.
                    result = Code(pos, "chunked".equals(conn.getHeaderField("Transfer-Encoding")));
                }
                try {
                    if (Code_12 != null) {
                        Code_12.close();
                    }
                    Code_12 = null;
                    conn.close();
                    conn = null;
                } catch (Exception e) {
                }
            } catch (SecurityException se) {
                // Marks every gc_6 entry, shows Code_8[16], ends the MIDlet and leaves the loop;
                // the code after the loop still runs on the empty result.
                int j = size_2;
                while (--j >= 0) {
                    if (gc_6[j] != null) {
                        gc_6[j].Code_2 = true;
                    }
                }
                StackMap_2(Code(16737792, Code_8[16], 512, 0, 0, null, Code_8[0], null));
                StackMap_2 = true;
                Code_2.notifyDestroyed();
                break;
            } catch (IOException ioe) {
                try {
                    if (Code_12 != null) {
                        Code_12.close();
                    }
                    Code_12 = null;
                    if (conn != null) {
                        conn.close();
                    }
                } catch (Exception ex) {
                }
                continue;
            } catch (Exception e) {
                try {
                    Code_12.close();
                    Code_12 = null;
                    conn.close();
                } catch (Exception ex) {
                }
                continue;
            }
            break;
        }
        // Reached after success, a non-200 code, five failures or the security exit; the result
        // goes through gc(String) before it is returned.
        open = false;
        parseInt |= 128;
        return gc(result);
    }

    /**
     * Loads the settings and acts on the notice fields. It returns true when there are no settings
     * or when it has ended the MIDlet through the exit flag or the M_U_ABO check. Otherwise it
     * returns false.
     */
    private static boolean Code_5() {
        Code_2.getAppProperty("MIYO-A");
        if (Code_6().length() <= 0) {
            return true;
        }
        // gc[9] is the M_MARK_BODY value; a non-empty body triggers the notice dialog.
        if (gc[9].length() > 0) {
            boolean declined = false;
            String label = null;
            if (gc[11] != null && gc[11].length() > 0) {
                label = Code_8[8];
            }
            // The title gc[8] and the body are joined with '|'. The extra label Code_8[8] is
            // offered only when M_MARK_URL (gc[11]) is set. A negative dialog result counts as
            // declined.
            if (StackMap_2(Code(16737792, gc[8] + '|' + gc[9], 512, 0, 0, label, Code_8[0], null)) < 0) {
                declined = true;
            }
            // Declining with a URL opens it through the platform and then ends the MIDlet.
            if (declined && gc[11] != null && gc[11].length() > 0) {
                try {
                    Code_2.platformRequest(gc[11]);
                } catch (Exception e) {
                }
                StackMap_2 = true;
                Code_2.notifyDestroyed();
            }
            // A nonzero M_MARK_EXIT ends the MIDlet after the notice whatever the answer was.
            if (Integer.parseInt(gc[10]) != 0) {
                StackMap_2 = true;
                Code_2.notifyDestroyed();
                return true;
            }
        }
        // An M_U_ABO value of 0 shows Code_8[14] and ends the MIDlet.
        if (Integer.parseInt(gc[7]) == 0) {
            int j = size_2;
            while (--j >= 0) {
                if (gc_6[j] != null) {
                    gc_6[j].Code_2 = true;
                }
            }
            StackMap_2(Code(16737792, Code_8[14], 512, 0, 0, null, Code_8[0], null));
            StackMap_2 = true;
            Code_2.notifyDestroyed();
            return true;
        }
        return false;
    }

    private static String Code_6() {
        String content = null;
        try {
            // Resource "/0" is read one byte per char, so each byte maps to a char from 0 to 255.
            Code_12 = Code_5.getClass().getResourceAsStream("/" + 0);
            StringBuffer sb = new StringBuffer();
            int c;
            while ((c = Code_12.read()) >= 0) {
                sb.append((char) c);
            }
            content = sb.toString();
            Code_12.close();
            Code_12 = null;
        } catch (Exception e) {
            try {
                Code_12.close();
                Code_12 = null;
            } catch (Exception ex) {
            }
        }
        // 33 keys, matching the 33 slots of gc by position.
        run_2 = Code("M_SITE_AUID|M_USER_AUID|M_CT_AUID|M_JAVA_AUID|M_LNG|M_VER|M_KEYMAPPING|M_U_ABO|M_MARK_TITLE|M_MARK_BODY|M_MARK_EXIT|M_MARK_URL|M_INAC_TIME|M_TIME_AUTO_LO|M_URL_WS|M_TOU|M_L_DOMAIN|M_TCPCIR_ADDRESS|M_TCPCIR_PORT|M_SMSCIR_PORT|M_POLL_FREQ|M_POLL_FREQ_NOTCP|M_TCP_KA|M_TCP_TIMEOUT|M_HTTP_RETRY_NB|M_HTTP_WAITTIME|M_TCP_RETRY_NB|M_TCP_WAITTIME|M_SESSION_KA|M_TCP_WAKEUP|M_URL_WAKEUPSET|M_URL_WAKEUPGET|M_URL_WAKEUPUNSET", false);
        // each key is read as "KEY=value" up to the end of its line
        for (int n = run_2.length; --n >= 0; ) {
            String marker = run_2[n] + '=';
            // Turning '\r' into '\n' makes CR and CRLF endings stop a value the same way as LF;
            // values are not trimmed.
            String text = content.replace('\r', '\n');
            String rest;
            int pos;
            String val = null;
            // Only the first occurrence of "KEY=" counts; a missing key stores null.
            if ((pos = text.indexOf(marker)) >= 0) {
                rest = text.substring(pos + marker.length());
                String line = (pos = rest.indexOf('\n')) >= 0 ? rest.substring(0, pos) : rest;
                val = line;
            }
            gc[n] = val;
        }
        return content;
    }

    /**
     * Asks the server named by the HttpUpdate property for version data and may prompt for an
     * update. Every path that returns yields false, including an empty reply and any parse
     * failure, which the catch swallows.
     */
    private static boolean StackMap_3() {
        String url = "http://" + Code_2.getAppProperty("HttpUpdate");
        String xml = Code(url);
        if (xml.length() <= 0) {
            return false;
        }
        try {
            // The tag names come from Code_8[50], split on '|'. Later steps read five of them:
            // vals[0] version, vals[1] mode, vals[2] link, vals[3] text part, vals[4] suffix.
            run_2 = Code(Code_8[50], false);
            String vals[] = new String[run_2.length];
            for (int i = vals.length; --i >= 0; ) {
                String tag = '<' + run_2[i] + '>';
                String val = "";
                int start;
                // A value is the text between the first <tag> and the next </tag>, or "" when
                // either is missing.
                if ((start = xml.indexOf(tag)) >= 0) {
                    String rest = xml.substring(start + tag.length());
                    String close = "</" + run_2[i] + '>';
                    String line = (start = rest.indexOf(close)) >= 0 ? rest.substring(0, start) : "";
                    val = line;
                }
                vals[i] = val;
            }
            String url2 = "";
            if (!vals[4].equals("")) {
                url2 = Code_8[51] + vals[4];
            }
            // When the mode equals Code_8[52], the MIDlet ends after the dialog whatever the
            // answer was; accepting first opens vals[2].
            if (vals[1].equals(Code_8[52])) {
                String text;
                if (!vals[2].equals("")) {
                    text = Code_8[53] + Code_8[59] + url2;
                } else {
                    // With neither a link nor vals[3] there is nothing to show, so the method
                    // returns without a dialog.
                    if (vals[3].equals("")) {
                        return false;
                    }
                    text = Code_8[54] + vals[3] + Code_8[60] + url2;
                }
                if (StackMap_2(Code(16737792, Code_8[20] + text, 513, 0, 0, Code_8[0], Code_8[1], null)) > 0) {
                    Code_7(vals[2]);
                    StackMap_2 = true;
                    Code_2.notifyDestroyed();
                }
                StackMap_2 = true;
                Code_2.notifyDestroyed();
            } else if (!vals[1].equals("")) {
                // parse "major.minor.patch"; slot 3 holds the position of the current dot
                int newVersion[] = new int[4];
                // For "1.4.12": first dot at 1 gives major 1, second dot at 3 gives minor 4, and
                // the rest gives patch 12.
                newVersion[3] = vals[0].indexOf('.');
                newVersion[0] = Integer.parseInt(vals[0].substring(0, newVersion[3]));
                int dot = newVersion[3] + 1;
                newVersion[3] = vals[0].indexOf('.', dot);
                newVersion[1] = Integer.parseInt(vals[0].substring(dot, newVersion[3]));
                newVersion[2] = Integer.parseInt(vals[0].substring(newVersion[3] + 1));
                // Compares major, then minor, then patch: a stored {1, 4, 9} against 1.4.12
                // prompts because 9 < 12; a null sleep always prompts.
                if (sleep == null || sleep[0] < newVersion[0] || sleep[0] == newVersion[0] && (sleep[1] < newVersion[1] || sleep[1] == newVersion[1] && sleep[2] < newVersion[2])) {
                    String text;
                    if (!vals[2].equals("")) {
                        text = Code_8[55] + url2;
                    } else {
                        text = Code_8[56] + vals[3] + Code_8[57] + url2;
                    }
                    // Accepting clears the stored version, calls close(2) and opens the link,
                    // which ends the MIDlet if the platform asks for that.
                    if (StackMap_2(Code(16737792, Code_8[20] + text, 513, 0, 0, Code_8[0], Code_8[8], null)) > 0) {
                        sleep = null;
                        close(2);
                        Code_7(vals[2]);
                        StackMap_2 = true;
                        Code_2.notifyDestroyed();
                    }
                    // If the prompt is declined or the link does not end the MIDlet, the version
                    // is stored, so a later check of the same version finds nothing newer while
                    // this value lasts.
                    sleep = new int[3];
                    sleep[0] = newVersion[0];
                    sleep[1] = newVersion[1];
                    sleep[2] = newVersion[2];
                    close(2);
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    private static void Code_7(String url) {
        try {
            // platformRequest returning true means the MIDlet must exit for the request to
            // proceed. StackMap(261, 1) runs first, then a one-second pause, then exit. An empty
            // URL does nothing.
            if (!url.equals("") && Code_2.platformRequest(url)) {
                StackMap(261, 1);
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                }
                StackMap_2 = true;
                Code_2.notifyDestroyed();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Does per-tick work: auto-repeat, a timed replacement of StackMap_8, the size() and
     * StackMap() calls, and then draining queued keys through Code(). It does nothing beyond the
     * flag when another displayable is current or Code_13 is 257 or less.
     */
    private static void gc() {
        if (open) {
            parseInt |= 128;
        }
        if (Code.getCurrent() != Code_5) {
            return;
        }
        if (Code_13 <= 257) {
            return;
        }
        // key auto-repeat: first repeat after 250 ms, then every 100 ms
        if (run_4 != 0 && (1 << run_4 & 3840) == 0) {
            // Applies only when a key is held and it is not key 8 to 11, since 3840 covers bits 8
            // to 11.
            int now = (int) System.currentTimeMillis();
            // The first repeat needs 250 ms with open_4 still 0. Setting setCharAt to now keeps
            // the 100 ms branch below from firing in the same call.
            if (open_4 == 0 && now - setCharAt > 250) {
                getWidth |= 1 << run_4;
                paint[(parseLong = parseLong + 1 & 15)] = run_4;
                setCharAt = (int) System.currentTimeMillis();
                open_4++;
                setCharAt = now;
            }
            if (open_4 != 0 && now - setCharAt > 100) {
                getWidth |= 1 << run_4;
                paint[(parseLong = parseLong + 1 & 15)] = run_4;
                setCharAt = (int) System.currentTimeMillis();
                setCharAt = now;
            }
        }
        // When StackMap_8.size milliseconds have passed since its open time, Code(b, int) supplies
        // the replacement and the screen is repainted at once.
        if (StackMap_8 != null && (int) System.currentTimeMillis() - StackMap_8.open >= StackMap_8.size) {
            StackMap_8 = Code(StackMap_8, (int) System.currentTimeMillis());
            parseInt |= 2;
            Code_5.repaint();
            Code_5.serviceRepaints();
        }
        size();
        StackMap();
        int key;
        // Code() returns queued keys until it gives a negative value.
        while ((key = Code()) >= 0) {
            StackMap_6 = (int) System.currentTimeMillis();
            if (gc_4 >= 0) {
                // Key 1 moves down one item and key 6 moves up one item within the active level.
                if ((1 << key & 2) != 0) {
                    Code_15[gc_4].Code++;
                }
                if ((1 << key & 64) != 0) {
                    Code_15[gc_4].Code--;
                }
                // Wraps the index with modulus gc: with gc = 4, -1 becomes (−1 + 4) % 4 = 3 and 4
                // becomes 8 % 4 = 0.
                Code_15[gc_4].Code = (Code_15[gc_4].Code + Code_15[gc_4].gc) % Code_15[gc_4].gc;
                // compareTo swaps the roles of keys 5 and 2: one becomes 11 (back) and the other
                // becomes 9 (enter), but only for an item whose target is above 0.
                if (compareTo == 1) {
                    if ((1 << key & 32) != 0 && Code_14[gc_4][Code_15[gc_4].Code] > 0) {
                        key = 9;
                    }
                    if ((1 << key & 4) != 0) {
                        key = 11;
                    }
                } else {
                    if ((1 << key & 32) != 0) {
                        key = 11;
                    }
                    if ((1 << key & 4) != 0 && Code_14[gc_4][Code_15[gc_4].Code] > 0) {
                        key = 9;
                    }
                }
                // Keys 18 to 26 pick an item directly when it exists: key 20 selects item 2 and
                // then acts as key 8.
                if (key >= 18 && key - 18 < Code_16[gc_4].length && key - 18 < 9) {
                    Code_15[gc_4].Code = key - 18;
                    key = 8;
                }
                // 2816 covers keys 8, 9 and 11; key 11 (bit 2048) skips activation and only closes
                // the level.
                if ((1 << key & 2816) != 0) {
                    if ((1 << key & 2048) == 0) {
                        char first = Code_16[gc_4][Code_15[gc_4].Code].charAt(0);
                        // The label's own action runs when the item has no target, or when flag 4
                        // is set and the key is 8. Otherwise run(target) opens it and the method
                        // returns, leaving any further queued keys unread.
                        if (((Code_16[gc_4][Code_15[gc_4].Code].charAt(1) & 4) != 0 && (1 << key & 256) != 0) || Code_14[gc_4][Code_15[gc_4].Code] <= 0) {
                            Code(first);
                        } else {
                            run(Code_14[gc_4][Code_15[gc_4].Code]);
                            return;
                        }
                    }
                    // The level closes, lowering gc_4, when flag 1 is clear or the key is 11.
                    // StackMap(Code_13, 3) runs if gc_4 was already negative or has just dropped
                    // from 0 to -1.
                    if (gc_4 < 0 || ((Code_16[gc_4][Code_15[gc_4].Code].charAt(1) & 1) == 0 || (1 << key & 2048) != 0) && --gc_4 < 0) {
                        StackMap(Code_13, 3);
                    }
                    parseInt = 159;
                }
                parseInt |= 8;
            } else {
                // With bit 1024 of Code_13 set, keys 1, 2, 5, 6 and 8 (mask 358), keys 17 to 26,
                // or any key with equals == 1 go to Code(read_4, key). Without that bit, keys go
                // to gc_2 or paint(int).
                if ((Code_13 & 1024) != 0 && ((1 << key & 358) != 0 || equals == 1 || key >= 17 && key <= 26)) {
                    if (Code(read_4, key) > 0) {
                        parseInt |= 4;
                    }
                } else if (equals == 1) {
                    gc_2(key);
                } else {
                    paint(key);
                }
            }
        }
    }
}
