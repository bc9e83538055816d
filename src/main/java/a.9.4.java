/*
 * Turns a text reply into pipe-separated records. Each command in the reply carries a
 * two-character type at index 4 and an identifier running from index 6 to the first space,
 * followed by space-separated key=value arguments. run dispatches on the type. It pulls arguments
 * out with Code(String, String[]), splits parenthesised lists with Code_13, cuts values with
 * paint(String) and unquotes them with read, then passes the results to the Code overloads. When a
 * command reports where the next one starts, run trims the script and loops, so several commands
 * in one string are handled in order. Names and numeric ids share the 128-slot ring append_3, and
 * the counter sleep_2 is saved to a record store by paint() and restored by close().
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.rms.RecordStore;

/**
 * Every member shown here is static, so all instances and threads share the parsing state, the
 * ring table and the counter.
 */
final class a extends GameCanvas implements Runnable {
    private static String[] StackMap = new String[8];
    private static int charAt;
    private static volatile boolean open;
    static Display Code;
    static Thread Code_4;
    static Image[] StackMap_3;
    static int[] run;
    static String[] Code_8 = new String[256];
    private static int equals;
    private static String[] read = new String[39];
    static Font Code_9 = Font.getFont(0, 0, 0);
    private static int indexOf;
    private static int insert;
    private static OutputStream Code_11;
    private static InputStream Code_12;
    private static int length;
    private static int openInputStream;
    static int Code_13;
    private static int parseInt;
    private static int replace;
    static int[] size = new int[8];
    private static int[] paint = new int[16];
    private static int[] close = new int[16];
    static int[][] Code_14 = new int[7][];
    static String[][] Code_16 = new String[7][];
    private static int[] sleep = null;
    static Vector Code_20 = new Vector();
    /**
     * Counter that paint() writes as four bytes on each non-empty run call and close() reads back;
     * it is volatile so writes from one thread are seen by others.
     */
    static volatile int sleep_2 = 0;
    static int append = -1;
    private static int stringWidth;
    private static int substring;
    private static int toString;
    private static int write;
    private static int a = 16;
    /**
     * Searched by Code_12 only over its first write entries, from the highest index down.
     */
    private static c[] size_3 = new c[1024];
    private static String[] close_4;
    private static String[] start_3;
    private static String[] append_3;
    /**
     * Pending entry consulted by the status-handling branches of run; each of those branches
     * clears it once it has been handled.
     */
    private static c sleep_4 = null;
    /**
     * Write cursor into append_3; it always points at an even slot, because it moves in steps of 2
     * and wraps modulo 128.
     */
    private static int c = 0;
    private static int d = 0;
    /**
     * Set after the first Code(4, "") call so that call happens at most once across all run calls.
     */
    private static boolean read_7 = false;
    /**
     * Base for entry ids: the list-collecting branch resets it to -1, and one branch subtracts the
     * command identifier from it before calling Code_12.
     */
    private static int e = -1;
    private static boolean size_7 = false;

    // Processes a response script command by command; only one command type yields a returned reply.
    private static String run(String script) {
        // A null or empty script returns null before the counter is saved.
        if (script == null || script.length() == 0) {
            return null;
        }
        // Saves the current counter before any command is parsed, so the stored value is written
        // even when parsing later throws.
        paint();
        // header[1] holds the command type and header[0] the identifier; one branch also reuses
        // header[1] as scratch for an unquoted value.
        String[] header = new String[2];
        while (true) {
            // A fresh buffer on every pass keeps records from an earlier command out of the next
            // one.
            StringBuffer appendBuffer = new StringBuffer();
            header[1] = script.substring(4, 6);
            // This branch returns before the identifier is cut, so its script needs no space; for
            // the other types, substring(6, -1) would throw when no space is present.
            if (header[1].equals(Code_8[179])) {
                String[] pair = Code(script, new String[]{Code_8[136]});
                // args[0] is the status code and args[1] the optional reason text; for
                // "(404,\"x\")" Code_13 builds "404|\"x\"" before splitting it.
                String[] args = Code_13(pair[0]);
                appendBuffer.append(args[0]).append('|');
                if (args.length > 1) {
                    appendBuffer.append(read(args[1]));
                } else {
                    // With no reason text, a text is looked up from the numeric status; a
                    // non-numeric status throws NumberFormatException.
                    appendBuffer.append(Code_14(Integer.parseInt(args[0])));
                }
                Code(0, Code(appendBuffer.toString(), false), 0, 2);
                return null;
            }
            header[0] = script.substring(6, script.indexOf(' '));
            if (Code_8[136].equals(header[1])) {
                String[] pair = Code(script, new String[]{Code_8[136]});
                // Holds the offset of the next command, or -1 when this is the last one; the
                // offset is counted from the start of the current script.
                int off2 = -1;
                if (pair[1] != null) {
                    off2 = Integer.parseInt(pair[1]);
                }
                String[] args = Code_13(pair[0]);
                appendBuffer.append(args[0]).append('|');
                if (args.length > 1) {
                    appendBuffer.append(read(args[1]));
                } else {
                    appendBuffer.append(Code_14(Integer.parseInt(args[0])));
                }
                if (sleep_4 != null) {
                    if (sleep_4.Code == 2) {
                        Code(2, new String[]{"1"}, 0, 1);
                    }
                    // Only a "200" status on a pending entry whose Code is 6 forwards that entry's
                    // first two Code_4 values.
                    if (args[0].equals("200") && sleep_4.Code == 6) {
                        Code(6, Code(new StringBuffer().append(sleep_4.Code_4[0]).append('|').append(sleep_4.Code_4[1]).append('|').toString(), false), 0, 3);
                    }
                    sleep_4 = null;
                }
                // In this mode a failing status clears the queued Code_20 elements, while a "200"
                // sends a further record only while openInputStream is at most 4.
                if (stringWidth == 2) {
                    if (!args[0].equals("200")) {
                        Code_20.removeAllElements();
                    } else if (openInputStream <= 4) {
                        Code(1, Code(new StringBuffer().append(0).append('|').append(6).append('|').append(4).toString(), false), 0, 3);
                    }
                }
                Code(0, Code(appendBuffer.toString(), false), 0, 2);
                if (off2 >= 0) {
                    script = script.substring(off2);
                    continue;
                }
            } else {
                if (header[1].equals(Code_8[153])) {
                    // Only this branch returns a non-null reply. It is made of the value of one
                    // argument followed by six fixed fields, which gives seven '|'-separated
                    // parts.
                    appendBuffer.append(Code(script, new String[]{Code_8[101].substring(1, 3), Code_8[180]})[0]).append('|').append(1).append('|').append(1).append('|').append(3).append('|').append(0).append('|').append(6).append('|').append(1);
                    // These four calls run in this order before the reply is returned, with no
                    // further commands parsed.
                    Code(2001, "");
                    Code(2000, "");
                    Code(7, new StringBuffer().append(0).append('|').append('|').append(a).toString());
                    Code(2004, "");
                    return appendBuffer.toString();
                } else if (header[1].equals(Code_8[154])) {
                    Code(1, Code(new StringBuffer().append(0).append('|').append(6).append('|').append(3).toString(), false), 0, 3);
                    // Without a parsed next-command offset, the next command is found by searching
                    // for the marker and skipping three characters past its start, which matches
                    // the i + 3 offset that Code computes.
                    int off3 = script.indexOf(Code_8[178]);
                    if (off3 >= 0) {
                        script = script.substring(off3 + 3);
                        continue;
                    }
                } else if (header[1].equals(Code_8[155])) {
                    Code(1, Code(new StringBuffer().append(0).append('|').append(6).append('|').append(2).toString(), false), 0, 3);
                    int off4 = script.indexOf(Code_8[178]);
                    if (off4 >= 0) {
                        script = script.substring(off4 + 3);
                        continue;
                    }
                } else if (header[1].equals(Code_8[156])) {
                    int count = 0;
                    String[] pair = Code(script, new String[]{Code_8[120], Code_8[157], Code_8[181]});
                    int cnt2 = 3;
                    // Walks the three list arguments in reverse key order (index 2, then 1, then
                    // 0), dropping the first three characters of each item.
                    while (--cnt2 >= 0) {
                        String[] pair2 = Code_13(pair[cnt2]);
                        if (pair2 != null) {
                            for (int j = 0; j < pair2.length; j++) {
                                appendBuffer.append('|').append(pair2[j].substring(3));
                                count++;
                            }
                        }
                    }

                    // Starting a new list resets the name/id ring, the id counter length and the
                    // base id e, so ids handed out later start again from 1.
                    append_3 = new String[128];
                    length = 0;
                    e = -1;
                    // Prefixes a 0 field: with two items x and y the buffer becomes "0|x|y", count
                    // is 2 and the record has count + 1 = 3 fields.
                    appendBuffer.insert(0, 0);
                    d = count;
                    Code(1, Code(new StringBuffer().append(0).append('|').append(6).append('|').append(5).toString(), false), 0, 3);
                    Code(17, Code(appendBuffer.toString(), false), 0, count + 1);
                    // pair[3] is the extra offset slot that follows the three keys.
                    if (pair[3] != null) {
                        script = script.substring(Integer.parseInt(pair[3]));
                        continue;
                    }
                } else if (header[1].equals(Code_8[159])) {
                    int count = 0;
                    String[] pair = Code(script, new String[]{Code_8[167], Code_8[107], Code_8[136]});
                    int off5 = -1;
                    // pair[0] is the item list, pair[1] a value, pair[2] the status and pair[3]
                    // the next-command offset.
                    if (pair[3] != null) {
                        off5 = Integer.parseInt(pair[3]);
                    }
                    // The list path runs only when a value is present and no entry is pending;
                    // otherwise the command is treated as a status reply.
                    if (pair[1] != null && sleep_4 == null) {
                        String[] pair2 = Code_13(pair[0]);
                        c entry;
                        // The entry id is the base e minus the command identifier: with e at 10
                        // and identifier "3", entry 7 is looked up.
                        if ((entry = Code_12(e - Integer.parseInt(header[0]))) != null) {
                            entry.StackMap_3 = read(paint(pair[1].substring(5)));
                        }
                        if (pair2 != null) {
                            int id = 0;
                            if (entry != null) {
                                id = entry.StackMap;
                            }
                            appendBuffer.append(0).append('|').append(0).append('|');
                            StringBuffer appendBuffer2 = new StringBuffer();
                            for (int j = 0; j < pair2.length; j++) {
                                String[] pair3 = Code_13(pair2[j]);
                                if (pair3 != null) {
                                    // Each nested list is read in pairs: pair3[k] is an optional
                                    // value and pair3[k + 1] is an id with a three-character
                                    // prefix that is cut off.
                                    for (int k = 0; k < pair3.length; k += 2) {
                                        appendBuffer.append('|').append(id).append('|').append(pair3[k + 1].substring(3));
                                        if (pair3[k] != null) {
                                            // Only items that have a value add to the second
                                            // record, at three fields each.
                                            appendBuffer2.append(0).append(pair3[k + 1].substring(3)).append('|').append(sleep(read(pair3[k]))).append('|').append('|');
                                        }
                                        count++;
                                    }
                                }
                            }
                            appendBuffer.insert(0, count);
                            Code(5, Code(appendBuffer.toString(), false), 0, count * 2 + 3);
                            if (appendBuffer2.length() > 0) {
                                Code(7, Code(appendBuffer2.toString(), false), 0, count * 3);
                            }
                        }
                        if (stringWidth == 2) {
                            Code(1, Code(new StringBuffer().append(0).append('|').append(6).append('|').append(6).toString(), false), 0, 3);
                            Code(3, Code(new StringBuffer().append(2).append('|').append(2).append('|').append(30).toString(), false), 0, 3);
                        }
                    } else {
                        String[] pair2 = Code_13(pair[2]);
                        appendBuffer.append(pair2[0]).append('|');
                        if (pair2.length > 1) {
                            appendBuffer.append(read(pair2[1]));
                        } else {
                            appendBuffer.append(Code_14(Integer.parseInt(pair2[0])));
                        }
                        if (!pair2[0].equals("200")) {
                            Code(0, Code(appendBuffer.toString(), false), 0, 2);
                        } else if (sleep_4 != null) {
                            Code(2007 + Code_9(sleep_4, 1), new StringBuffer().append(sleep_4.Code_4[0].substring(1)).append('|').append(0).toString());
                            Code(6, Code(new StringBuffer().append(sleep_4.Code_4[0]).append('|').append(sleep_4.Code_4[1]).append('|').append(sleep_4.Code_4[2]).toString(), false), 0, 3);
                        }
                    }
                    // Cleared on both the list path and the status path, so a pending entry is
                    // used by at most one such command.
                    sleep_4 = null;

                    if (off5 >= 0) {
                        script = script.substring(off5);
                        continue;
                    }
                } else if (header[1].equals(Code_8[160]) || header[1].equals(Code_8[161])) {
                    if (header[1].equals(Code_8[160])) {
                        // Only the Code_8[160] type is acknowledged with a 200 Ok before its items
                        // are processed.
                        Code(2002, new StringBuffer().append(header[0]).append('|').append(200).append('|').append("Ok").toString());
                    }
                    int count = 0;
                    int off7 = -1;
                    String[] pair = Code(script, new String[]{Code_8[168]});
                    if (pair[1] != null) {
                        off7 = Integer.parseInt(pair[1]);
                    }
                    String[] items = Code_13(pair[0]);
                    if (items != null) {
                        for (int j = 0; j < items.length; j++) {
                            String[] pair2;
                            // An item that itself starts with the Code_8[169] prefix means the
                            // whole list is a single pair; setting j to items.length ends the loop
                            // after it.
                            if (!items[j].startsWith(Code_8[169])) {
                                pair2 = Code_13(items[j]);
                            } else {
                                pair2 = items;
                                j = items.length;
                            }
                            if (pair2[0].startsWith(Code_8[169])) {
                                pair2[0] = pair2[0].substring(3);
                            }
                            appendBuffer.append('|').append(0).append(pair2[0]).append('|');
                            int flag = -1;
                            int off8;
                            // The flag becomes 0 when the character five places past the
                            // Code_8[170] key is 'F'; a 0 flag skips the lookup below.
                            if ((off8 = pair2[1].indexOf(Code_8[170])) >= 0 && pair2[1].charAt(off8 + 5) == 'F') {
                                flag = 0;
                            }
                            int off9;
                            if ((off9 = pair2[1].indexOf(Code_8[136])) >= 0 && flag != 0) {
                                header[1] = read(paint(pair2[1].substring(off9 + 5)));
                                // k ends at the matching index in start_3, or at -1 when nothing
                                // matches; in Java a long shift by -8 uses only the low six bits,
                                // so it shifts by 56.
                                int k = start_3.length;
                                while (--k >= 0 && !header[1].equals(start_3[k])) {
                                }
                                // Picks byte k of a packed lookup table.
                                flag = (int) (18350025241268224L >> (k << 3)) & 0xff;
                            }
                            int off10;
                            // The display value comes from the Code_8[172] argument when present,
                            // and otherwise from the entry that Code_16 returns for the item name.
                            if ((off10 = pair2[1].indexOf(Code_8[172])) >= 0) {
                                pair2[1] = paint(pair2[1].substring(off10 + 5));
                            } else {
                                pair2[1] = Code_16(pair2[0]).StackMap_3;
                            }
                            appendBuffer.append(sleep(read(pair2[1]))).append('|');
                            // An item whose name equals close_4[0] also gets a separate
                            // three-field record of its own.
                            if (pair2[0].equals(close_4[0])) {
                                Code(7, Code(new StringBuffer().append('|').append(read(pair2[1])).append('|').toString(), false), 0, 3);
                            }
                            if (flag >= 0) {
                                appendBuffer.append(flag);
                            }
                            // Each item adds three fields; deleteCharAt(0) then removes the
                            // leading '|' that the first item wrote.
                            count += 3;
                        }
                        Code(7, Code(appendBuffer.deleteCharAt(0).toString(), false), 0, count);
                    }
                    if (off7 >= 0) {
                        script = script.substring(off7);
                        continue;
                    }
                } else if (header[1].equals(Code_8[162])) {
                    String[] pair = Code(script, new String[]{Code_8[146], Code_8[132], Code_8[135]});
                    pair[1] = pair[1].substring(3);
                    // Newlines become '\r' and pipes become a broken bar, so the text cannot break
                    // the pipe-separated record.
                    pair[2] = pair[2].replace('\n', '\r').replace('|', '\u00a6');
                    Code(2009, new StringBuffer().append(header[0]).append('|').append(pair[0]).toString());
                    pair[0] = null;
                    if (Code_16(pair[1]) != null) {
                        pair[0] = Code_16(pair[1]).StackMap_3;
                    }
                    // Falls back to the raw name when no entry or entry text is found for it.
                    if (pair[0] == null) {
                        pair[0] = pair[1];
                    }
                    int id;
                    // A name not yet in the ring gets the next id from length, is announced in a
                    // five-field record, and is then stored in the ring.
                    if ((id = Code_11(pair[1])) < 0) {
                        id = ++length;
                        Code(36, Code(new StringBuffer().append(0).append('|').append(id).append('|').append(id).append('|').append(pair[1]).append('|').append(pair[0]).toString(), false), 0, 5);
                        // Next free name/id slot pair in the ring table.
                        int slots = 64;
                        // Steps two slots at a time for at most 63 steps, so when the ring is full
                        // the slot reached last is overwritten; from c at 126, the next slot is 0.
                        while (append_3[c] != null && --slots > 0) {
                            c = (c + 2) % 128;
                        }
                        append_3[c++] = pair[1];
                        append_3[c++] = Integer.toString(id);
                        // The cursor wraps back into range after the two writes: storing at 126
                        // and 127 leaves c at 0.
                        c %= 128;
                    }
                    if (id >= 0) {
                        appendBuffer.append(0).append('|').append(id).append('|').append(pair[1]).append('|').append(pair[0]).append('|').append(read(pair[2])).append('|').append(0);
                        Code(38, Code(appendBuffer.toString(), false), 0, 6);
                    }
                    if (pair[3] != null) {
                        script = script.substring(Integer.parseInt(pair[3]));
                        continue;
                    }
                } else if (header[1].equals(Code_8[163])) {
                    String[] pair = Code(script, new String[]{Code_8[104].substring(1, 3)});
                    pair[0] = pair[0].substring(3);
                    // The identifier's three-character prefix is dropped, and the record carries
                    // the fixed field 8.
                    appendBuffer.append(0).append(pair[0]).append('|').append(8).append('|');
                    Code(2002, new StringBuffer().append(header[0]).append('|').append(200).append('|').append("Ok").toString());
                    Code(6, Code(appendBuffer.toString(), false), 0, 3);
                    if (pair[1] != null) {
                        script = script.substring(Integer.parseInt(pair[1]));
                        continue;
                    }
                } else if (header[1].equals(Code_8[164])) {
                    String[] pair = Code(script, new String[]{Code_8[136]});
                    String[] args = Code_13(pair[0]);
                    // A "200" status produces no record; only failing statuses are forwarded.
                    if (!args[0].equals("200")) {
                        appendBuffer.append(args[0]).append('|');
                        if (args.length > 1) {
                            appendBuffer.append(read(args[1]));
                        } else {
                            appendBuffer.append(Code_14(Integer.parseInt(args[0])));
                        }
                        Code(0, Code(appendBuffer.toString(), false), 0, 2);
                    }
                    if (pair[1] != null) {
                        script = script.substring(Integer.parseInt(pair[1]));
                        continue;
                    }
                } else if (header[1].equals(Code_8[173])) {
                    int count = 0;
                    int off11 = -1;
                    String[] pair = Code(script, new String[]{Code_8[174]});
                    if (pair[1] != null) {
                        off11 = Integer.parseInt(pair[1]);
                    }
                    String[] ids = Code_13(pair[0]);
                    if (ids != null) {
                        int k = ids.length;
                        // Ids are emitted from last to first, three fields each, and each carries
                        // the fixed field 2.
                        while (--k >= 0) {
                            appendBuffer.append('|').append(0).append(ids[k].substring(3)).append('|').append(2).append('|');
                            count += 3;
                        }
                        Code(6, Code(appendBuffer.deleteCharAt(0).toString(), false), 0, count);
                        if (!read_7) {
                            Code(4, "");
                            read_7 = true;
                        }
                    }
                    // With no offset from the argument parse, the marker search decides whether
                    // another command follows.
                    if (off11 < 0 && (off11 = script.indexOf(Code_8[178])) >= 0) {
                        off11 += 3;
                    }
                    size_7 = false;
                    if (off11 >= 0) {
                        script = script.substring(off11);
                        continue;
                    }
                }
            }
            // Reached for an unrecognised type, or after a command that has no next-command
            // offset.
            return null;
        }
    }

    // Returns the id stored for a name in the ring table, or -1.
    private static int Code_11(String key) {
        // Names sit in even slots and their ids in the odd slot that follows; the lowest matching
        // slot wins.
        for (int i = 0; i < 128; i += 2) {
            if (key.equals(append_3[i]))
                return Integer.parseInt(append_3[i + 1]);
        }
        return -1;
    }

    // Returns the name stored for an id in the ring table, or null.
    private static String open(String id) {
        // Only odd slots are compared, so an id is never mistaken for a name.
        for (int i = 1; i < 128; i += 2) {
            if (id.equals(append_3[i]))
                return append_3[i - 1];
        }
        return null;
    }

    /**
     * Scans from the highest used index down, so the newest matching entry is returned; an entry
     * only matches when its Code_2 flag is set.
     */
    private static c Code_12(int id) {
        for (int i = write; --i >= 0; ) {
            if (size_3[i].Code_2 && size_3[i].StackMap == id) {
                return size_3[i];
            }
        }
        return null;
    }

    // Strips surrounding quotes and collapses doubled quotes.
    private static String read(String src) {
        if (src == null || src.length() == 0)
            return "";
        if (src.charAt(0) == '"')
            src = src.substring(1, (src.length() - 1));
        int length = src.length();
        // Walks backwards and skips past each pair it collapses: "\"a\"\"b\"" loses its outer
        // quotes to give a""b, and then becomes a"b.
        while (--length >= 0) {
            if (src.charAt(length) == '"' && src.charAt(length - 1) == '"')
                src = new StringBuffer().append(src.substring(0, length - 1)).append(src.substring(length--)).toString();
        }
        return src;
    }

    // Doubles quotes and wraps the value in quotes when it holds special characters.
    private static String size(String src)
    {
        for (int i = src.length(); --i >= 0; ) {
            if (src.charAt(i) == '"') {
                // Each quote is doubled, and i-- jumps over the pair just made, so it is not
                // doubled again.
                src = new StringBuffer().append(src.substring(0, i + 1)).append(src.substring(i--)).toString();
            }
        }
        // The inverse of read: a"b becomes a""b and is then wrapped as "a""b" because it holds a
        // quote.
        if (src.indexOf(' ') >= 0 || src.indexOf('"') >= 0 || src.indexOf(',') >= 0 || src.indexOf('(') >= 0 ||
                src.indexOf(')') >= 0 || src.indexOf('=') >= 0 || src.indexOf('&') >= 0) {
            src = new StringBuffer().append('"').append(src).append('"').toString();
        }

        return src;
    }

    // Splits "key=value" arguments by their two-letter keys; the extra last slot holds the offset of the next command.
    private static String[] Code(String str, String[] argList_firstStage) {
        String[] argList = new String[argList_firstStage.length + 1];
        // state[0] is the index of the key being read, state[1] the start of its value (or -1 when
        // none), and state[2] the current quote depth.
        int[] state = new int[3];
        state[0] = -1;
        state[1] = -1;
        state[2] = 0;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (state[2] == 0) {
                // Only a space outside quotes can end a value or start a key; with keys {"xy"}, "T
                // xy=5 zz" yields ["5", null].
                if (c == ' ') {
                    if (state[1] >= 0) {
                        if (i != state[1])
                            argList[state[0]] = str.substring(state[1], i);
                        state[1] = -1;
                    }
                    for (state[0] = argList_firstStage.length; --state[0] >= 0; ) {
                        int l = i + 3;
                        // A key matches only when at least one character follows it; a key that is
                        // not followed by '=' starts no value.
                        if (l < str.length() && str.substring(i + 1, i + 3).equals(argList_firstStage[state[0]]))
                            break;
                    }
                    if (state[0] >= 0) {
                        int i1 = i + 3;
                        if (i1 < str.length() && str.charAt(i + 3) == '=') {
                            i += 3;
                            state[1] = i + 1;
                        }
                    } else if (str.substring(i).startsWith(Code_8[178])) {
                        argList[argList_firstStage.length] = new StringBuffer().append(i + 3).toString();
                        state[2] = i;
                        break;
                    }
                    continue;
                }
                if (c == '"') {
                    state[2]++;
                    continue;
                }
            } else {
                // Inside quotes, a doubled quote is skipped as an escaped quote, and a single
                // quote closes the quoted run.
                if (c == '"' && i + 1 != str.length()) {
                    char c1 = str.charAt(i + 1); //neighbour
                    if (c1 == '"') {
                        i++;
                    } else {
                        state[2]--;
                    }
                }
                continue;
            }
        }

        // A value that runs to the end of the string is taken whole; keys that never appear stay
        // null, and a repeated key keeps its last value.
        if (state[1] >= 0)
            argList[state[0]] = str.substring(state[1]);
        return argList;
    }

    // Splits a parenthesised, comma separated list at its top level.
    private static String[] Code_13(String str)
    {
        if (str == null || str.length() == 0)
            return null;
        StringBuffer strBuffer = new StringBuffer();
        // state[0] is the parenthesis depth, state[1] the start of the current item, and state[2]
        // the quote depth.
        int[] state = new int[3];
        state[1] = 0;
        state[2] = 0;
        state[0] = 0;
        for (int i = 0; i < str.length(); i++) {
            char neighbour = str.charAt(i);
            if (state[2] == 0) {
                if (neighbour == '(' && ++state[0] == 1)
                    state[1] = i + 1;
                if (neighbour == ')' && --state[0] == 0) {
                    // Pipes inside an item become broken bars so that the '|' joins stay
                    // unambiguous; "(1,(2,3))" becomes "1|(2,3)".
                    strBuffer.append(str.substring(state[1], i).replace('|', '\u00A6'));
                    state[1] = -1;
                }
                // Only commas at depth 1 split items; commas inside nested parentheses stay part
                // of their item.
                if (neighbour == ',' && state[0] == 1) {
                    strBuffer.append(str.substring(state[1], i).replace('|', '\u00A6')).append('|');
                    state[1] = i + 1;
                }
                if (neighbour == '"')
                    state[2]++;
                continue;
            }
            if (neighbour == '"' && i + 1 != str.length()) {
                char neighbourNeighbour = str.charAt(i + 1);
                if (neighbourNeighbour == '"')
                    i++;
                else
                    state[2]--;
            }
        }

        // Text with no parentheses keeps its start at 0 and is passed through whole, so "abc"
        // becomes "abc".
        if (state[1] >= 0)
            strBuffer.append(str.substring(state[1]).replace('|', '\u00A6'));
        return Code(strBuffer.toString(), true);
    }

    // Cuts the leading value: up to ')' when unquoted, or through the closing quote.
    private static String paint(String str) {
        int pos = 0;
        if (str.charAt(0) == '"')
            pos++;
        boolean unquoted = pos == 0;
        // An unquoted value ends before the first ')': "5)x" gives "5", and a value with no ')' is
        // returned whole.
        if (unquoted) {
            int closingBraceIndex = 0;
            while (closingBraceIndex < str.length() && str.charAt(closingBraceIndex) != ')')
                closingBraceIndex++;
            if (closingBraceIndex == str.length())
                return str;
            return str.substring(0, closingBraceIndex);
        }
        // A quoted value is returned with its quotes through the first single closing quote,
        // doubled quotes included, and the result is left for read to unquote; an unterminated
        // quote returns null.
        for (int i = 1; i < str.length(); i++) {
            if (str.charAt(i) == '"') {
                if (i + 1 == str.length() || str.charAt(i + 1) != '"')
                    return str.substring(0, i + 1);
                i++;
            }
        }
        return null;
    }

    // Stores the transaction counter as four little-endian bytes.
    private static synchronized void paint()
    {
        RecordStore recordStore = null;
        try {
            recordStore = RecordStore.openRecordStore("TransactionID_Store", true);

            // Deletes the existing record first, so the store keeps a single counter record.
            if (recordStore.enumerateRecords(null, null, false).numRecords() != 0)
            {
                recordStore.deleteRecord(recordStore.enumerateRecords(null, null, false).nextRecordId());
            }
            Code_11 = new ByteArrayOutputStream();
            // Low byte first: a counter of 258 is stored as 2, 1, 0, 0.
            Code_11.write((byte)sleep_2);
            Code_11.write((byte)(sleep_2 >> 8));
            Code_11.write((byte)(sleep_2 >> 16));
            Code_11.write(sleep_2 >> 24);
            byte[] byteArray = ((ByteArrayOutputStream) Code_11).toByteArray();
            recordStore.addRecord(byteArray, 0, byteArray.length);
            recordStore.closeRecordStore();
        } catch (Exception exception) {
            // Failures are printed and swallowed, so the counter is simply not saved for this
            // call.
            exception.printStackTrace();
            if (recordStore != null) {
                try {
                    recordStore.closeRecordStore();
                } catch (Exception closeException) {
                }
            }
        }

        // The stream is closed in its own try, so any error here is ignored.
        try {
            Code_11.close();
            Code_11 = null;
        } catch (Exception exception)
        {
        }
    }

    // Loads the transaction counter; falls back to 0.
    private static synchronized void close() {
        RecordStore recordStore = null;
        try {
            recordStore = RecordStore.openRecordStore("TransactionID_Store", true);
            // An empty store makes nextRecord throw, which sends control to the catch and leaves
            // the counter at 0.
            Code_12 = new ByteArrayInputStream(recordStore.enumerateRecords(null, null, false).nextRecord());
            // read() returns each byte as 0 to 255, so the bytes 2, 1, 0, 0 rebuild 258.
            sleep_2 = Code_12.read() + (Code_12.read() << 8) + (Code_12.read() << 16) + (Code_12.read() << 24);
            recordStore.closeRecordStore();
        } catch (Exception exception) {
            sleep_2 = 0;
            exception.printStackTrace();
            if (recordStore != null) {
                try {
                    recordStore.closeRecordStore();
                } catch (Exception closeException) {
                }
            }
        }

        try {
            Code_12.close();
            Code_12 = null;
        } catch (Exception exception) {
        }
    }
}
