/*
 * Interprets text scripts of chained commands and turns each command into '|'-separated records
 * passed to the Code(int, ...) overloads. run reads a two-character command code at offsets 4 and
 * 5 and an id running from offset 6 to the first space. It pulls ' xx=value' arguments out with
 * Code(String, String[]), splits parenthesized lists with Code_14, and unquotes values with read
 * and paint. A command that reports where the next one starts makes run loop on the rest of the
 * script; otherwise run returns. Commands share static state, such as the name/id ring in
 * append_3, the pending close_4 object and counters like length and e, and close() stores sleep_2
 * in a record store before any command runs.
 */
import com.nokia.mid.ui.FullCanvas;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

/**
 * Every field is static, so all instances and threads share the same tables and counters; only
 * open and sleep_2 are volatile.
 */
final class a extends FullCanvas implements Runnable {
    private static String[] StackMap = new String[8];
    private static int charAt;
    private static volatile boolean open;
    static Display Code;
    static Thread Code_4;
    static Image[] StackMap_3;
    static int[] run;
    /**
     * Strings the parser compares against: command codes, two-character argument keys and the
     * Code_8[178] marker that ends a command; run uses them only by index.
     */
    static String[] Code_8 = new String[256];
    private static int equals;
    private static String[] read = new String[39];
    static Player[] Code_10;
    private static int indexOf;
    private static int insert;
    /**
     * Scratch stream that close() uses to build the four-byte record; set back to null afterwards.
     */
    private static OutputStream Code_11;
    private static InputStream Code_12;
    /**
     * Last id handed out for a new name in append_3; reset to 0 together with the ring, so ids
     * start at 1.
     */
    private static int length;
    /**
     * With stringWidth at 2, a 200 status emits the 0|6|4 record only while this is at most 4.
     */
    private static int openInputStream;
    static int Code_13;
    private static int parseInt;
    private static int replace;
    static int[] size = new int[8];
    private static int[] paint = new int[16];
    private static int[] close = new int[16];
    static int[][] Code_14 = new int[7][];
    static b[] Code_15 = new b[8];
    private static int[] start = {-6, 9, -7, 11, -8, 13};
    static b Code_18;
    /**
     * Emptied by the Code_8[136] branch when stringWidth is 2 and the status is not 200.
     */
    static Vector Code_20 = new Vector<>();
    /**
     * close() writes this into the record store at the start of every run; volatile so a value set
     * by another thread is seen there.
     */
    static volatile int sleep_2 = 0;
    static int append = -1;
    /**
     * When this equals 2, status and list commands emit extra records.
     */
    private static int stringWidth;
    private static int substring;
    private static int toString;
    private static int write;
    /**
     * Sent as the third field of the type 7 record that the Code_8[153] branch emits.
     */
    private static int a = 16;
    /**
     * Code_13 searches only the first write entries, so those must be non-null.
     */
    private static b[] size_3 = new b[1024];
    private static int b;
    /**
     * Only close_3[0] is read: an entry whose name equals it also sends its value alone as a type
     * 7 record.
     */
    private static String[] close_3;
    /**
     * Keys searched from the end by the Code_8[160]/[161] branch; the index that matches selects a
     * byte of a packed constant.
     */
    private static String[] start_3;
    /**
     * Ring of 64 name/id pairs: the name sits at even slot 2k and the id, as decimal text, at
     * 2k+1; the Code_8[156] branch reallocates it empty.
     */
    private static String[] append_3;
    /**
     * Read by the next status command and then always set back to null, so it shapes only one
     * reply.
     */
    private static b close_4 = null;
    /**
     * Next write slot in append_3; it advances by two per pair and wraps at 128.
     */
    private static int c_2 = 0;
    private static int d = 0;
    /**
     * Latch so that Code(4, "") is sent only for the first Code_8[173] command that has groups.
     */
    private static boolean size_7 = false;
    /**
     * Base from which a command's numeric id is subtracted to find an entry through Code_13; reset
     * to -1 by the Code_8[156] branch.
     */
    private static int e = -1;
    private static boolean paint_6 = false;

    // Processes the commands of a script one after another
    private static String run(String script) {
        String scriptid;
        String srcScriptid;
        // Null or empty input returns before close() runs, so nothing is stored for it.
        if (script == null || script.length() == 0) {
            return null;
        }
        // sleep_2 is stored first, so the saved value is the one current when the script arrives,
        // even if a later command throws.
        close();
        // Each pass handles one command; a branch that finds the next command's offset trims
        // script and continues, and every other path falls out to return null.
        while (true) {
            StringBuffer evt = new StringBuffer();
            // Characters 4 and 5 hold the command code, so the script must be at least six
            // characters long.
            srcScriptid = script.substring(4, 6);
            // This code is tested before the id is read, so it is the only command that needs no
            // space; it reports one status and ends the script.
            if (srcScriptid.equals(Code_8[179])) {
                // args[0] holds a status list such as (200,"OK"), which Code_14 splits into 200
                // and "OK"; when only the code is present, Code_15 of its numeric value gives the
                // text.
                String[] args = Code(script, new String[]{Code_8[136]});
                Object unused = null;
                String[] gps = Code_14(args[0]);
                evt.append(gps[0]).append('|');
                if (gps.length > 1) {
                    evt.append(read(gps[1]));
                } else {
                    evt.append(Code_15(Integer.parseInt(gps[0])));
                }
                Code(0, Code(evt.toString(), false), 0, 2);
                return null;
            }
            // The id runs from offset 6 up to the first space, so a command with no space, or with
            // one before offset 6, throws here.
            scriptid = script.substring(6, script.indexOf(' '));
            if (Code_8[136].equals(srcScriptid)) {
                String[] args = Code(script, new String[]{Code_8[136]});
                int end = -1;
                if (args[1] != null) {
                    // args[1] is the offset where Code found the next command, relative to this
                    // script.
                    end = Integer.parseInt(args[1]);
                }
                String[] gps = Code_14(args[0]);
                evt.append(gps[0]).append('|');
                if (gps.length > 1) {
                    evt.append(read(gps[1]));
                } else {
                    evt.append(Code_15(Integer.parseInt(gps[0])));
                }
                // A pending close_4 is answered once and then dropped, whether or not its Code was
                // 2 or 6.
                if (close_4 != null) {
                    if (close_4.Code == 2) {
                        Code(2, new String[]{"1"}, 0, 1);
                    }
                    if (gps[0].equals("200") && close_4.Code == 6) {
                        Code(6, Code(new StringBuffer()
                                .append(close_4.Code_4[0])
                                .append('|')
                                .append(close_4.Code_4[1])
                                .append('|')
                                .toString(), false), 0, 3);
                    }
                    close_4 = null;
                }
                // In mode 2 a failed status empties Code_20, while a success emits 0|6|4 only when
                // openInputStream is 4 or less.
                if (stringWidth == 2) {
                    if (!gps[0].equals("200")) {
                        Code_20.removeAllElements();
                    } else if (openInputStream <= 4) {
                        Code(1, Code(new StringBuffer().append(0).append('|').append(6).append('|').append(4).toString(), false), 0, 3);
                    }
                }
                // The status record goes out after the close_4 and mode records.
                Code(0, Code(evt.toString(), false), 0, 2);
                if (end >= 0) {
                    script = script.substring(end);
                    continue;
                }
            } else {
                // The only command that returns a string: the value of its first key followed by
                // six fixed fields, e.g. X|1|1|3|0|6|1 for the value X.
                if (srcScriptid.equals(Code_8[153])) {
                    evt.append(Code(script, new String[]{Code_8[101].substring(1, 3), Code_8[180]})[0])
                        .append('|').append(1).append('|').append(1).append('|')
                        .append(3).append('|').append(0).append('|').append(6)
                        .append('|').append(1);
                    // These four calls go out in this order before the string is returned; the
                    // type 7 record carries 0, an empty field and a.
                    Code(2001, "");
                    Code(2000, "");
                    Code(7, new StringBuffer().append(0).append('|').append('|').append(a).toString());
                    Code(2004, "");
                    return evt.toString();
                }
                if (srcScriptid.equals(Code_8[154])) {
                    // With no offset of its own, parsing resumes three characters past the
                    // Code_8[178] marker, the same distance Code uses.
                    Code(1, Code(new StringBuffer().append(0).append('|').append(6).append('|').append(3).toString(), false), 0, 3);
                    int skipTo;
                    if ((skipTo = script.indexOf(Code_8[178])) >= 0) {
                        script = script.substring(skipTo + 3);
                        continue;
                    }
                } else if (srcScriptid.equals(Code_8[155])) {
                    Code(1, Code(new StringBuffer().append(0).append('|').append(6).append('|').append(2).toString(), false), 0, 3);
                    int skipTo;
                    if ((skipTo = script.indexOf(Code_8[178])) >= 0) {
                        script = script.substring(skipTo + 3);
                        continue;
                    }
                } else if (srcScriptid.equals(Code_8[156])) {
                    // Gathers the items of all three lists, last key first, dropping each item's
                    // first three characters; e.g. args[0] (k01a) and args[2] (k02b,k03c) give
                    // |b|c|a and ls 3.
                    int ls = 0;
                    String[] args = Code(script, new String[]{Code_8[120], Code_8[157], Code_8[181]});
                    for (int i = 3; --i >= 0;) {
                        String[] gps;
                        if ((gps = Code_14(args[i])) != null) {
                            for (int j = 0; j < gps.length; j++) {
                                evt.append('|').append(gps[j].substring(3));
                                ls++;
                            }
                        }
                    }
                    // A new list starts a fresh name/id ring: ids restart from 1 and e returns to
                    // -1.
                    append_3 = new String[128];
                    length = 0;
                    e = -1;
                    // The leading 0 turns the '|'-led list into ls+1 fields, the count passed
                    // below; the example above becomes 0|b|c|a with count 4.
                    evt.insert(0, 0);
                    d = ls;
                    Code(1, Code(new StringBuffer().append(0).append('|').append(6).append('|').append(5).toString(), false), 0, 3);
                    Code(17, Code(evt.toString(), false), 0, ls + 1);
                    if (args[3] != null) {
                        script = script.substring(Integer.parseInt(args[3]));
                        continue;
                    }
                } else if (srcScriptid.equals(Code_8[159])) {
                    int ls = 0;
                    String[] args = Code(script, new String[]{Code_8[167], Code_8[107], Code_8[136]});
                    int end = -1;
                    if (args[3] != null) {
                        end = Integer.parseInt(args[3]);
                    }
                    // With no second argument, or with close_4 pending, the command is handled as
                    // a status reply; otherwise its lists are sent.
                    if (args[1] == null || close_4 != null) {
                        String[] gps1 = Code_14(args[2]);
                        evt.append(gps1[0]).append('|');
                        if (gps1.length > 1) {
                            evt.append(read(gps1[1]));
                        } else {
                            evt.append(Code_15(Integer.parseInt(gps1[0])));
                        }
                        if (!gps1[0].equals("200") || close_4 == null) {
                            Code(0, Code(evt.toString(), false), 0, 2);
                        } else {
                            // On success the record type is 2007 plus what Code_10 returns for
                            // close_4, and the payload drops the first character of Code_4[0].
                            Code(2007 + Code_10(close_4, 1),
                                    new StringBuffer().append(close_4.Code_4[0].substring(1)).append('|').append(0).toString());
                            Code(6, Code(new StringBuffer().append(close_4.Code_4[0]).append('|')
                                .append(close_4.Code_4[1]).append('|')
                                .append(close_4.Code_4[2]).toString(), false), 0, 3);
                        }
                    } else {
                        String[] gps = Code_14(args[0]);
                        b lb;
                        // The command id counts back from e: with e at 10 and id 3, the entry
                        // whose StackMap is 7 is chosen.
                        if ((lb = Code_13(e - Integer.parseInt(scriptid))) != null) {
                            // Five characters are skipped, then paint takes one value and read
                            // unquotes it.
                            lb.StackMap_3 = read(paint(args[1].substring(5)));
                        }
                        if (gps != null) {
                            int lastBid = 0;
                            if (lb != null) {
                                // Every item of this command is tagged with lastBid, which is 0
                                // when no entry matched.
                                lastBid = lb.StackMap;
                            }
                            evt.append(0).append('|').append(0).append('|');
                            StringBuffer sb = new StringBuffer();
                            for (int j = 0; j < gps.length; j++) {
                                String[] ngps;
                                if ((ngps = Code_14(gps[j])) != null) {
                                    // Inner lists are read as pairs, value at k and name at k+1; a
                                    // value also adds a three-field record to sb.
                                    for (int k = 0; k < ngps.length; k += 2) {
                                        evt.append('|').append(lastBid).append('|').append(ngps[k + 1].substring(3));
                                        if (ngps[k] != null) {
                                            sb.append(0).append(ngps[k + 1].substring(3)).append('|')
                                                .append(start(read(ngps[k]))).append('|').append('|');
                                        }
                                        ls++;
                                    }
                                }
                            }
                            // Each item adds two fields to the three leading ones, so two items
                            // give a count of 7.
                            evt.insert(0, ls);
                            Code(5, Code(evt.toString(), false), 0, (ls << 1) + 3);
                            if (sb.length() > 0) {
                                Code(7, Code(sb.toString(), false), 0, ls * 3);
                            }
                        }
                        if (stringWidth == 2) {
                            Code(1, Code(new StringBuffer().append(0).append('|').append(6).append('|').append(6).toString(), false), 0, 3);
                            Code(3, Code(new StringBuffer().append(2).append('|').append(2).append('|').append(30).toString(), false), 0, 3);
                        }
                    }
                    // close_4 is dropped after this command, whichever path ran.
                    close_4 = null;

                    if (end >= 0) {
                        script = script.substring(end);
                        continue;
                    }
                } else if (!srcScriptid.equals(Code_8[160]) && !srcScriptid.equals(Code_8[161])) {
                    if (srcScriptid.equals(Code_8[162])) {
                        String[] psrc;
                        (psrc = Code(script, new String[]{Code_8[146], Code_8[132], Code_8[135]}))[1] = psrc[1].substring(3);
                        // Line feeds become carriage returns and '|' becomes '¦', so the text
                        // stays one field of the joined record.
                        psrc[2] = psrc[2].replace('\n', '\r').replace('|', '¦');
                        Code(2009, new StringBuffer().append(scriptid).append('|').append(psrc[0]).toString());
                        // psrc[0] becomes the display value: the StackMap_3 of the Code_18 entry
                        // for the name, or else the name itself.
                        psrc[0] = null;
                        if (Code_18(psrc[1]) != null) {
                            psrc[0] = Code_18(psrc[1]).StackMap_3;
                        }
                        if (psrc[0] == null) {
                            psrc[0] = psrc[1];
                        }
                        int id;
                        // Needs append_3 allocated by an earlier Code_8[156] command; a name not
                        // yet in the ring gets the next id and is announced by a type 36 record
                        // before being stored.
                        if ((id = Code_12(psrc[1])) < 0) {
                            id = ++length;
                            Code(36, Code(new StringBuffer().append(0).append('|').append(id)
                                .append('|').append(id).append('|')
                                .append(psrc[1]).append('|')
                                .append(psrc[0]).toString(), false), 0, 5);
                            // next free name/id pair in the ring of 64 pairs, or the oldest one
                            // when every pair is taken
                            for (int n = 0; n < 64 && append_3[c_2] != null; n++) {
                                c_2 = (c_2 + 2) % 128;
                            }
                            append_3[c_2++] = psrc[1];
                            append_3[c_2++] = Integer.toString(id);
                            c_2 %= 128;
                        }
                        // Six fields: 0, id, name, display value, unquoted text and 0.
                        if (id >= 0) {
                            evt.append(0).append('|').append(id).append('|').append(psrc[1])
                                .append('|').append(psrc[0]).append('|')
                                .append(read(psrc[2])).append('|').append(0);
                            Code(38, Code(evt.toString(), false), 0, 6);
                        }
                        if (psrc[3] != null) {
                            script = script.substring(Integer.parseInt(psrc[3]));
                            continue;
                        }
                    } else if (srcScriptid.equals(Code_8[163])) {
                        String[] psrc;
                        (psrc = Code(script, new String[]{Code_8[104].substring(1, 3)}))[0] = psrc[0].substring(3);
                        // The key's value minus its first three characters, prefixed by 0 and
                        // followed by 8 and an empty field.
                        evt.append(0).append(psrc[0]).append('|').append(8).append('|');
                        Code(2002, new StringBuffer().append(scriptid).append('|').append(200).append('|').append("Ok").toString());
                        Code(6, Code(evt.toString(), false), 0, 3);
                        if (psrc[1] != null) {
                            script = script.substring(Integer.parseInt(psrc[1]));
                            continue;
                        }
                    } else if (srcScriptid.equals(Code_8[164])) {
                        String[] args, gps;
                        // Only a non-200 status is reported; a success sends nothing.
                        if (!(gps = Code_14((args = Code(script, new String[]{Code_8[136]}))[0]))[0].equals("200")) {
                            evt.append(gps[0]).append('|');
                            if (gps.length > 1) {
                                evt.append(read(gps[1]));
                            } else {
                                evt.append(Code_15(Integer.parseInt(gps[0])));
                            }
                            Code(0, Code(evt.toString(), false), 0, 2);
                        }
                        if (args[1] != null) {
                            script = script.substring(Integer.parseInt(args[1]));
                            continue;
                        }
                    } else if (srcScriptid.equals(Code_8[173])) {
                        int ls = 0;
                        int end = -1;
                        String[] args;
                        if ((args = Code(script, new String[]{Code_8[174]}))[1] != null) {
                            end = Integer.parseInt(args[1]);
                        }
                        String[] groups;
                        if ((groups = Code_14(args[0])) != null) {
                            // Groups go out last first, three fields each: 0 plus the name without
                            // its first three characters, 2, and an empty field; deleteCharAt
                            // removes the leading '|'.
                            int i = groups.length;
                            while (--i >= 0) {
                                evt.append('|').append(0).append(groups[i].substring(3)).append('|').append(2).append('|');
                                ls += 3;
                            }
                            Code(6, Code(evt.deleteCharAt(0).toString(), false), 0, ls);
                            if (!size_7) {
                                Code(4, "");
                                size_7 = true;
                            }
                        }
                        // Without an explicit offset, the command ends three characters past the
                        // Code_8[178] marker, if there is one.
                        if (end < 0 && (end = script.indexOf(Code_8[178])) >= 0) {
                            end += 3;
                        }
                        paint_6 = false;
                        if (end >= 0) {
                            script = script.substring(end);
                            continue;
                        }
                    }
                } else {
                    // Only Code_8[160] sends an Ok acknowledgement; Code_8[161] shares the rest of
                    // the branch.
                    if (srcScriptid.equals(Code_8[160])) {
                        Code(2002, new StringBuffer().append(scriptid).append('|').append(200).append('|').append("Ok").toString());
                    }
                    int ls = 0;
                    int end = -1;
                    String[] args;
                    if ((args = Code(script, new String[]{Code_8[168]}))[1] != null) {
                        end = Integer.parseInt(args[1]);
                    }
                    String[] groups;
                    if ((groups = Code_14(args[0])) != null) {
                        String[] gps;
                        for (int i = 0; i < groups.length; i++) {
                            // A group that starts with Code_8[169] means args[0] held a single
                            // entry, so groups itself is that entry and the loop stops after it.
                            if (!groups[i].startsWith(Code_8[169])) {
                                gps = Code_14(groups[i]);
                            } else {
                                gps = groups;
                                i = groups.length;
                            }
                            if (gps[0].startsWith(Code_8[169])) {
                                gps[0] = gps[0].substring(3);
                            }
                            evt.append('|').append(0).append(gps[0]).append('|');
                            // bytpos stays -1 unless set below, and then no last field is
                            // appended.
                            int bytpos = -1;
                            int pos;
                            // The character five places after the Code_8[170] key is a flag; 'F'
                            // forces bytpos to 0 and skips the key lookup below.
                            if ((pos = gps[1].indexOf(Code_8[170])) >= 0 && gps[1].charAt(pos + 5) == 'F') {
                                bytpos = 0;
                            }
                            if ((pos = gps[1].indexOf(Code_8[136])) >= 0 && bytpos != 0) {
                                srcScriptid = read(paint(gps[1].substring(pos + 5)));
                                // With no match j ends at -1, and a long shift by -8 is taken mod
                                // 64 as 56, so the top byte is used.
                                int j = start_3.length;
                                while (--j >= 0 && !srcScriptid.equals(start_3[j])) {
                                }
                                // byte j of the constant is the value for key j
                                bytpos = (int) (18350025241268224L >> (j << 3)) & 0xff;
                            }
                            // The value comes from the Code_8[172] argument when present,
                            // otherwise from the StackMap_3 of the Code_18 entry for the name.
                            if ((pos = gps[1].indexOf(Code_8[172])) >= 0) {
                                gps[1] = paint(gps[1].substring(pos + 5));
                            } else {
                                gps[1] = Code_18(gps[0]).StackMap_3;
                            }
                            evt.append(start(read(gps[1]))).append('|');
                            if (gps[0].equals(close_3[0])) {
                                Code(7, Code(new StringBuffer().append('|').append(read(gps[1])).append('|').toString(), false), 0, 3);
                            }
                            if (bytpos >= 0) {
                                evt.append(bytpos);
                            }
                            ls += 3;
                        }
                        // ls grows by three per entry, matching the fields written.
                        Code(7, Code(evt.deleteCharAt(0).toString(), false), 0, ls);
                    }
                    if (end >= 0) {
                        script = script.substring(end);
                        continue;
                    }
                }
            }
            // Reached when the code matches no branch or the command gives no next offset.
            return null;
        }
    }

    private static int Code_12(String name) {
        // Linear scan of the 64 name slots; name must be non-null, empty slots never match, and
        // the first match wins.
        for (int i = 0; i < 128; i += 2) {
            if (name.equals(append_3[i])) {
                return Integer.parseInt(append_3[i + 1]);
            }
        }
        return -1;
    }

    private static String open(String id) {
        // The reverse of Code_12: it finds the id text in an odd slot and returns the name stored
        // just before it, or null.
        for (int i = 1; i < 128; i += 2) {
            if (id.equals(append_3[i])) {
                return append_3[i - 1];
            }
        }
        return null;
    }

    private static b Code_13(int id) {
        // Scans the first write entries from the top down, so among equal StackMap values the
        // highest index wins; only entries with Code_2 set count.
        int i = write;
        while (--i >= 0) {
            if (size_3[i].Code_2 && size_3[i].StackMap == id) {
                return size_3[i];
            }
        }
        return null;
    }

    // Remove quotes from variable
    private static String read(String text) {
        // Null and empty both give the empty string, so callers can append the result directly.
        if (text == null || text.length() == 0) {
            return "";
        }
        // A leading quote is assumed to have a matching last character, which is removed with it.
        if (text.charAt(0) == '"') {
            text = text.substring(1, text.length() - 1);
        }
        int i = text.length();
        // Scanning from the end, each doubled quote collapses to one and the extra decrement skips
        // the pair, so a""b becomes a"b.
        while (--i >= 0) {
            if (text.charAt(i) == '"' && text.charAt(i - 1) == '"') {
                text = new StringBuffer().append(text.substring(0, i - 1)).append(text.substring(i--)).toString();
            }
        }
        return text;
    }

    // Put quotes to variable
    private static String size(String text) {
        // Every quote is doubled first so that read can undo it: a"b becomes a""b.
        int i = text.length();
        while (--i >= 0) {
            if (text.charAt(i) == '"') {
                text = new StringBuffer().append(text.substring(0, i + 1)).append(text.substring(i--)).toString();
            }
        }
        // Codes 32 and 34 are space and double quote; these characters would end or split a value
        // in Code and Code_14, so such text is wrapped, giving "a""b" for a"b, and read turns it
        // back into a"b.
        if (text.indexOf(32) >= 0 || text.indexOf(34) >= 0 || text.indexOf(',') >= 0 || text.indexOf('(') >= 0 || text.indexOf(')') >= 0 || text.indexOf('=') >= 0 || text.indexOf('&') >= 0) {
            text = new StringBuffer().append('"').append(text).append('"').toString();
        }
        return text;
    }

    // Returns the values of the given keys in key order; the last slot holds where the next command starts
    private static String[] Code(String text, String[] keys) {
        String[] values = new String[keys.length + 1];
        // state[0] is the key being read, state[1] is where its value starts (-1 when none) and
        // state[2] is the quote depth.
        int[] state = new int[3];
        state[0] = -1;
        state[1] = -1;
        state[2] = 0;
        for (int pos = 0; pos < text.length(); pos++) {
            char c = text.charAt(pos);
            if (state[2] == 0) {
                // Outside quotes a space ends the current value; an empty value is skipped and
                // leaves its slot null.
                if (c == ' ') {
                    if (state[1] >= 0) {
                        if (pos != state[1]) {
                            values[state[0]] = text.substring(state[1], pos);
                        }
                        state[1] = -1;
                    }
                    // The two characters after the space are compared with the keys from the last
                    // one down; a match not followed by '=' sets no start, so that key is not
                    // captured.
                    for (state[0] = keys.length; --state[0] >= 0 && (pos + 3 >= text.length() || !text.substring(pos + 1, pos + 3).equals(keys[state[0]]));) {
                    }
                    if (state[0] >= 0) {
                        if (pos + 3 < text.length() && text.charAt(pos + 3) == '=') {
                            pos = pos + 3;
                            state[1] = pos + 1;
                        }
                    } else if (text.substring(pos).startsWith(Code_8[178])) {
                        values[keys.length] = new StringBuffer().append(pos + 3).toString();
                        state[2] = pos;
                        break;
                    }
                } else if (c == '"') {
                    ++state[2];
                }
            } else if (c == '"' && pos + 1 != text.length()) {
                if (text.charAt(pos + 1) == '"') {
                    pos++;
                } else {
                    --state[2];
                }
            }
        }
        // A value still open at the end runs to the end of the text, quotes included: keys ab and
        // cd on XXXX01i ab=1 cd="x y" give 1, "x y" and null.
        if (state[1] >= 0) {
            values[state[0]] = text.substring(state[1]);
        }
        return values;
    }

    // Returns an array of data from groups
    private static String[] Code_14(String text) {
        // Null or empty text gives null, which several callers test for.
        if (text == null || text.length() == 0) {
            return null;
        }
        StringBuffer sbf = new StringBuffer();
        // state[0] is the parenthesis depth, state[1] the start of the current item (-1 after the
        // outer list closes) and state[2] the quote depth.
        int[] state = new int[3];
        state[1] = 0;
        state[2] = 0;
        state[0] = 0;
        for (int pos = 0; pos < text.length(); pos++) {
            char c = text.charAt(pos);
            if (state[2] == 0) {
                // Only the outermost parenthesis starts an item and deeper ones stay in the text,
                // so (a,(b,c)) yields a and (b,c), and callers split the inner list again.
                if (c == '(' && ++state[0] == 1) {
                    state[1] = pos + 1;
                }
                if (c == ')' && --state[0] == 0) {
                    // '|' inside an item becomes '¦' because '|' separates the items in the joined
                    // string.
                    sbf.append(text.substring(state[1], pos).replace('|', '¦'));
                    state[1] = -1;
                }
                if (c == ',' && state[0] == 1) {
                    sbf.append(text.substring(state[1], pos).replace('|', '¦')).append('|');
                    state[1] = pos + 1;
                }
                if (c == '"') {
                    ++state[2];
                }
            } else if (c == '"' && pos + 1 != text.length()) {
                if (text.charAt(pos + 1) == '"') {
                    pos++;
                } else {
                    --state[2];
                }
            }
        }
        // Text with no parentheses is kept whole as one item, because the start offset begins at
        // 0.
        if (state[1] >= 0) {
            sbf.append(text.substring(state[1]).replace('|', '¦'));
        }
        return Code(sbf.toString(), true);
    }

    // Get value from var
    private static String paint(String text) {
        int firstCharIsQuote = 0;
        if (text.charAt(0) == '"') {
            firstCharIsQuote++;
        }
        // Unquoted text ends before the first ')', or is returned whole when there is none, so 12)
        // gives 12.
        if (firstCharIsQuote == 0) {
            int i = 0;
            while (i < text.length() && text.charAt(i) != ')') {
                i++;
            }
            if (i == text.length()) {
                return text;
            }
            return text.substring(0, i);
        }
        // Quoted text runs to the first quote that is not doubled, quotes included, so "a""b"),x
        // gives "a""b"; the result is null if the scan finds no such quote.
        for (int pos = 1; pos < text.length(); pos++) {
            if (text.charAt(pos) == '"') {
                if (pos + 1 == text.length() || text.charAt(pos + 1) != '"') {
                    return text.substring(0, pos + 1);
                }
                pos++;
            }
        }
        return null;
    }

    // Stores the transaction id as the only record of the record store
    private static synchronized void close() {
        RecordStore recordStore = null;

        try {
            recordStore = RecordStore.openRecordStore("TransactionID_Store", true);
            // One earlier record is removed before the new one is added.
            if (recordStore.enumerateRecords(null, null, false).numRecords() != 0) {
                int id = recordStore.enumerateRecords(null, null, false).nextRecordId();
                recordStore.deleteRecord(id);
            }
            Code_11 = new ByteArrayOutputStream();
            // Low byte first, so 0x01020304 is stored as 04 03 02 01; the last write needs no cast
            // because OutputStream.write keeps only the low eight bits.
            int value = sleep_2;
            Code_11.write((byte) value);
            Code_11.write((byte) (value >> 8));
            Code_11.write((byte) (value >> 16));
            Code_11.write(value >> 24);
            byte[] bytes = ((ByteArrayOutputStream) Code_11).toByteArray();
            recordStore.addRecord(bytes, 0, bytes.length);
            recordStore.closeRecordStore();
        } catch (Exception ex) {
            try {
                recordStore.closeRecordStore();
            } catch (Exception ex2) {}
        }
        try {
            // This is a separate try, so it still runs after a failure above; if the stream was
            // never created, the exception this raises is swallowed as well.
            Code_11.close();
            Code_11 = null;
        } catch (Exception ex) {}
    }
}
