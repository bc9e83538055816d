/*
 * Turns textual response blocks into '|'-separated records, each handed through Code(String,
 * boolean) to a four-argument Code call along with a record type and a number equal to the
 * record's field count. Before parsing a block, run saves the current transaction id. It reads a
 * two-character command tag at offset 4 and a token from offset 6 to the first space, picks one
 * branch per tag, and loops while a command reports where the next one starts. Code(String,
 * String[]) pulls two-letter key=value fields out of a command, Code_14 splits parenthesised
 * argument lists, paint(String) takes a leading value and read strips its quoting. The branches
 * share append_3, a key/id table that the Code_8[156] branch allocates and the Code_8[162] branch
 * fills, and close_4, a pending entry that each completion consumes.
 */
import com.nokia.mid.ui.FullCanvas;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;
import javax.microedition.lcdui.Display;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

final class a extends FullCanvas implements Runnable {
    private static volatile boolean open;
    static Display Code;
    static int[] run;
    /**
     * Fixed table of strings read by index; run compares entries with the command tag, passes them
     * to Code(String, String[]) as two-character keys, and treats Code_8[178] as a separator it
     * skips with an offset of three.
     */
    static String[] Code_8 = new String[256];
    private static String[] read = new String[39];
    static Player[] Code_10;
    private static OutputStream Code_11;
    private static InputStream Code_12;
    /**
     * Last id handed out by the Code_8[162] branch; the Code_8[156] branch resets it to 0, so the
     * first new id after a list is 1.
     */
    private static int lastIndexOf;
    private static int length;
    static int Code_13;
    static int[] size = new int[8];
    private static int[] paint = new int[16];
    static int[][] Code_14 = new int[7][];
    static c[] Code_15 = new c[8];
    private static int[] start = {-6, 9, -7, 11, -8, 13};
    static c Code_18;
    static Vector Code_20 = new Vector<>();
    /**
     * Transaction id written to the record store by paint() each time run accepts a block.
     */
    static volatile int sleep_2 = 0;
    /**
     * Mode switch for run: with 0 every block is ignored and null returned; with 2 the status and
     * list branches send extra records.
     */
    private static int setRequestProperty;
    /**
     * Count of leading size_3 entries that Code_13 searches; every entry below this index must be
     * non-null.
     */
    private static int toUpperCase;
    private static int write = 16;
    private static c[] size_3 = new c[1024];
    private static int a;
    /**
     * Only element 0 is read here, compared with an item id in the Code_8[160]/Code_8[161] branch.
     */
    private static String[] close_3;
    /**
     * Searched from the end by the Code_8[160]/Code_8[161] branch; the position found selects one
     * byte of a packed constant.
     */
    private static String[] start_3;
    /**
     * Up to 64 key/id pairs in 128 slots: the key at an even index, its id as a decimal string at
     * the next odd index; null slots are free.
     */
    private static String[] append_3;
    /**
     * Entry awaiting a response; the Code_8[136] and Code_8[159] branches read it and then always
     * set it back to null.
     */
    private static c close_4 = null;
    /**
     * Next write position in append_3; it moves in steps of two from 0 and wraps at 128, so it
     * stays even.
     */
    private static int b_2 = 0;
    private static int c = 0;
    /**
     * Makes sure the Code(4, "") call in the Code_8[173] branch is made only once.
     */
    private static boolean size_7 = false;
    private static int d = -1;
    private static boolean paint_6 = false;

    // Parses a response block and forwards each contained command; several commands may follow one another.
    private static String run(String s) {
        if (s != null && s.length() != 0 && setRequestProperty != 0) {
            // Saves the transaction id before any parsing, so it is stored even when the block
            // holds nothing usable.
            paint();
            // head[1] holds the command tag and head[0] the token; head[1] is also reused later as
            // scratch for a looked-up value.
            String[] head = new String[2];
            while (true) {
                StringBuffer sb = new StringBuffer();
                // The tag is the two characters at offsets 4 and 5, so every command must be at
                // least six characters long.
                head[1] = s.substring(4, 6);
                // This tag is checked before the token is read, so it needs no space; it reports a
                // status record and ends processing of the block.
                if (head[1].equals(Code_8[179])) {
                    String[] fields = Code(s, new String[]{Code_8[136]});
                    Object ignored = null;
                    String[] args = Code_14(fields[0]);
                    // Status record "code|text": the text is the unquoted second argument with '|'
                    // turned into a broken bar so it stays one field; with no second argument,
                    // Code_15 supplies text from the numeric code.
                    sb.append(args[0]).append('|');
                    if (args.length > 1) {
                        sb.append(read(args[1]).replace('|', '\u00a6'));
                    } else {
                        sb.append(Code_15(Integer.parseInt(args[0])));
                    }
                    Code(0, Code(sb.toString(), false), 0, 2);
                    return null;
                }
                // The token runs from offset 6 up to the first space, so the command must contain
                // a space after offset 6.
                head[0] = s.substring(6, s.indexOf(32));
                if (Code_8[136].equals(head[1])) {
                    String[] fields = Code(s, new String[]{Code_8[136]});
                    // -1 means no command follows; otherwise it is the offset of the next command.
                    int next = -1;
                    if (fields[1] != null) {
                        next = Integer.parseInt(fields[1]);
                    }
                    String[] args = Code_14(fields[0]);
                    sb.append(args[0]).append('|');
                    if (args.length > 1) {
                        sb.append(read(args[1]).replace('|', '\u00a6'));
                    } else {
                        sb.append(Code_15(Integer.parseInt(args[0])));
                    }
                    // The pending entry's Code value picks the extra record sent: 2 always sends
                    // "1", and 6 sends its first two Code_4 values, but only when the status is
                    // 200.
                    if (close_4 != null) {
                        if (close_4.Code == 2) {
                            Code(2, new String[]{"1"}, 0, 1);
                        }
                        if (args[0].equals("200") && close_4.Code == 6) {
                            Code(6, Code(new StringBuffer().append(close_4.Code_4[0]).append('|')
                                    .append(close_4.Code_4[1]).append('|').toString(), false), 0, 3);
                        }
                        // Cleared so that a later response cannot be matched to the same entry.
                        close_4 = null;
                    }
                    // In mode 2, a failed status empties Code_20, and success with length at most
                    // 4 sends the record "0|6|4".
                    if (setRequestProperty == 2) {
                        if (!args[0].equals("200")) {
                            Code_20.removeAllElements();
                        } else if (length <= 4) {
                            Code(1, Code(new StringBuffer().append(0).append('|').append(6).append('|').append(4)
                                    .toString(), false), 0, 3);
                        }
                    }
                    // The status record is sent after the pending-entry and mode records.
                    Code(0, Code(sb.toString(), false), 0, 2);
                    if (next >= 0) {
                        s = s.substring(next);
                        continue;
                    }
                } else {
                    // The only branch that returns a value: the first field found, followed by the
                    // fixed tail "|1|1|3|0|6|1", for example "x|1|1|3|0|6|1".
                    if (head[1].equals(Code_8[153])) {
                        sb.append(Code(s, new String[]{Code_8[101].substring(1, 3), Code_8[180]})[0]).append('|')
                                .append(1).append('|').append(1).append('|').append(3).append('|').append(0).append('|')
                                .append(6).append('|').append(1);
                        Code(2001, "");
                        Code(2000, "");
                        // Record 7 carries an empty middle field and write, which starts at 16,
                        // for example "0||16".
                        Code(7, new StringBuffer().append(0).append('|').append('|').append(write).toString());
                        Code(2004, "");
                        return sb.toString();
                    }
                    if (head[1].equals(Code_8[154])) {
                        Code(1, Code(new StringBuffer().append(0).append('|').append(6).append('|').append(3).toString(),
                                false), 0, 3);
                        // This command carries no next-command offset, so the separator is
                        // searched for directly and parsing resumes three characters after it.
                        int index;
                        if ((index = s.indexOf(Code_8[178])) >= 0) {
                            s = s.substring(index + 3);
                            continue;
                        }
                    } else if (head[1].equals(Code_8[155])) {
                        Code(1, Code(new StringBuffer().append(0).append('|').append(6).append('|').append(2).toString(),
                                false), 0, 3);
                        int index;
                        if ((index = s.indexOf(Code_8[178])) >= 0) {
                            s = s.substring(index + 3);
                            continue;
                        }
                    } else if (head[1].equals(Code_8[156])) {
                        int count = 0;
                        String[] fields = Code(s, new String[]{Code_8[120], Code_8[157], Code_8[181]});
                        // Counts down from 2, so the list under the third key is appended first
                        // and the one under the first key last.
                        int field = 3;
                        while (--field >= 0) {
                            String[] args;
                            if ((args = Code_14(fields[field])) != null) {
                                for (int j = 0; j < args.length; j++) {
                                    // The first three characters of each argument are dropped, and
                                    // each argument becomes one field.
                                    sb.append('|').append(args[j].substring(3));
                                    count++;
                                }
                            }
                        }
                        // A fresh table and counters: ids are given out again from 1 after each
                        // list command.
                        append_3 = new String[128];
                        lastIndexOf = 0;
                        d = -1;
                        // The leading "0" makes the record count+1 fields long; for arguments x
                        // and y it becomes "0|x|y", three fields.
                        sb.insert(0, 0);
                        c = count;
                        Code(1, Code(new StringBuffer().append(0).append('|').append(6).append('|').append(5).toString(),
                                false), 0, 3);
                        Code(17, Code(sb.toString(), false), 0, count + 1);
                        if (fields[3] != null) {
                            s = s.substring(Integer.parseInt(fields[3]));
                            continue;
                        }
                    } else if (head[1].equals(Code_8[159])) {
                        int count = 0;
                        String[] fields = Code(s, new String[]{Code_8[167], Code_8[107], Code_8[136]});
                        int next = -1;
                        if (fields[3] != null) {
                            next = Integer.parseInt(fields[3]);
                        }
                        // The listing path runs only when the Code_8[107] field is present and no
                        // entry is pending; otherwise the command is treated as a status reply.
                        if (fields[1] != null && close_4 == null) {
                            String[] args = Code_14(fields[0]);
                            c entry;
                            // The entry is found by the number Code_13 gets from d minus the
                            // token; its StackMap_3 takes the value that starts five characters
                            // into the field.
                            if ((entry = Code_13(d - Integer.parseInt(head[0]))) != null) {
                                entry.StackMap_3 = read(paint(fields[1].substring(5)));
                            }
                            if (args != null) {
                                int group = 0;
                                if (entry != null) {
                                    // Without a matching entry, every item is reported under group
                                    // 0.
                                    group = entry.StackMap;
                                }
                                sb.append(0).append('|').append(0).append('|');
                                StringBuffer names = new StringBuffer();
                                for (int j = 0; j < args.length; j++) {
                                    String[] pair;
                                    if ((pair = Code_14(args[j])) != null) {
                                        for (int k = 0; k < pair.length; k += 2) {
                                            // Each pair is (name, id): the id, minus its
                                            // three-character prefix, becomes one "group|id" field
                                            // pair.
                                            sb.append('|').append(group).append('|').append(pair[k + 1].substring(3));
                                            if (pair[k] != null) {
                                                // A name record "0id|name||" is added only for pairs
                                                // that have a name.
                                                names.append(0).append(pair[k + 1].substring(3)).append('|')
                                                        .append(start(read(pair[k]))).append('|').append('|');
                                            }
                                            count++;
                                        }
                                    }
                                }
                                // The count's digits go in front of the leading "0"; with two
                                // pairs the record is "20|0||g|x|g|y", seven fields, which equals
                                // (2<<1)+3.
                                sb.insert(0, count);
                                Code(5, Code(sb.toString(), false), 0, (count << 1) + 3);
                                if (names.length() > 0) {
                                    // Three fields per pair are announced, since each name record
                                    // ends in "||".
                                    Code(7, Code(names.toString(), false), 0, count * 3);
                                }
                            }
                            // In mode 2, a finished listing also sends "0|6|6" and the fixed
                            // record "2|2|30".
                            if (setRequestProperty == 2) {
                                Code(1, Code(new StringBuffer().append(0).append('|').append(6).append('|').append(6)
                                        .toString(), false), 0, 3);
                                Code(3, Code(new StringBuffer().append(2).append('|').append(2).append('|').append(30)
                                        .toString(), false), 0, 3);
                            }
                        } else {
                            // Status reply: the status comes from the Code_8[136] field and is
                            // reported only when it is not 200.
                            String[] args = Code_14(fields[2]);
                            sb.append(args[0]).append('|');
                            if (args.length > 1) {
                                sb.append(read(args[1]).replace('|', '\u00a6'));
                            } else {
                                sb.append(Code_15(Integer.parseInt(args[0])));
                            }
                            if (!args[0].equals("200")) {
                                Code(0, Code(sb.toString(), false), 0, 2);
                            } else if (close_4 != null) {
                                // On success with a pending entry, the record type is 2007 offset
                                // by what Code_10 returns for it, with its first Code_4 value
                                // minus its first character.
                                Code(2007 + Code_10(close_4, 1),
                                        new StringBuffer().append(close_4.Code_4[0].substring(1)).append('|').append(0)
                                        .toString());
                                Code(6, Code(new StringBuffer().append(close_4.Code_4[0]).append('|')
                                        .append(close_4.Code_4[1]).append('|').append(close_4.Code_4[2]).toString(),
                                        false), 0, 3);
                            }
                        }
                        // The pending entry is consumed on both paths.
                        close_4 = null;
                        if (next >= 0) {
                            s = s.substring(next);
                            continue;
                        }
                    } else if (!head[1].equals(Code_8[160]) && !head[1].equals(Code_8[161])) {
                        if (head[1].equals(Code_8[162])) {
                            String[] fields;
                            (fields = Code(s, new String[]{Code_8[146], Code_8[132], Code_8[135]}))[1] = fields[1]
                                    .substring(3);
                            // fields hold source, id (with a three-character prefix removed) and
                            // text; newlines become '\r' and '|' becomes a broken bar, so the text
                            // stays one field.
                            fields[2] = fields[2].replace('\n', '\r').replace('|', '\u00a6');
                            // Record 2009 carries the token and the raw source before fields[0] is
                            // reused for the display name.
                            Code(2009, new StringBuffer().append(head[0]).append('|').append(fields[0]).toString());
                            fields[0] = null;
                            // The display name is the StackMap_3 of the entry Code_18 finds for
                            // the id, and falls back to the id itself.
                            if (Code_18(fields[1]) != null) {
                                fields[0] = Code_18(fields[1]).StackMap_3;
                            }
                            if (fields[0] == null) {
                                fields[0] = fields[1];
                            }
                            int id;
                            // An unknown id gets the next number, announced with record 36 as
                            // "0|n|n|id|name" and stored in the table so later messages reuse it.
                            if ((id = Code_12(fields[1])) < 0) {
                                id = ++lastIndexOf;
                                Code(36, Code(new StringBuffer().append(0).append('|').append(id).append('|').append(id)
                                        .append('|').append(fields[1]).append('|').append(fields[0]).toString(), false), 0, 5);
                                // The table holds key/id pairs; find the next free slot, wrapping around;
                                // when none is free, the last slot checked is reused.
                                int tries = 64;
                                while (append_3[b_2] != null && --tries > 0) {
                                    // Steps in pairs, so keys stay at even slots and ids at odd
                                    // ones.
                                    b_2 = (b_2 + 2) % 128;
                                }
                                append_3[b_2++] = fields[1];
                                append_3[b_2++] = Integer.toString(id);
                                // Wraps after the last pair: a write at slot 126 fills 126 and 127
                                // and leaves b_2 at 0.
                                b_2 %= 128;
                            }
                            // Both paths leave id at 0 or more, so every message produces a record
                            // 38 of six fields.
                            if (id >= 0) {
                                sb.append(0).append('|').append(id).append('|').append(fields[1]).append('|')
                                        .append(fields[0]).append('|').append(read(fields[2])).append('|').append(0);
                                Code(38, Code(sb.toString(), false), 0, 6);
                            }
                            if (fields[3] != null) {
                                s = s.substring(Integer.parseInt(fields[3]));
                                continue;
                            }
                        } else if (head[1].equals(Code_8[163])) {
                            String[] fields;
                            (fields = Code(s, new String[]{Code_8[104].substring(1, 3)}))[0] = fields[0].substring(3);
                            // The value, with its first three characters dropped, is prefixed by
                            // "0" and followed by the fixed field 8.
                            sb.append(0).append(fields[0]).append('|').append(8).append('|');
                            // Acknowledges the command's token with status 200 and "Ok" before the
                            // record is sent.
                            Code(2002,
                                    new StringBuffer().append(head[0]).append('|').append(200).append('|').append("Ok")
                                    .toString());
                            Code(6, Code(sb.toString(), false), 0, 3);
                            if (fields[1] != null) {
                                s = s.substring(Integer.parseInt(fields[1]));
                                continue;
                            }
                        } else if (head[1].equals(Code_8[164])) {
                            String[] fields;
                            String[] args = Code_14((fields = Code(s, new String[]{Code_8[136]}))[0]);
                            sb.append(args[0]).append('|');
                            if (args.length > 1) {
                                sb.append(read(args[1]).replace('|', '\u00a6'));
                            } else {
                                sb.append(Code_15(Integer.parseInt(args[0])));
                            }
                            // A 200 reply sends nothing; only failures produce a status record.
                            if (!args[0].equals("200")) {
                                Code(0, Code(sb.toString(), false), 0, 2);
                            }
                            if (fields[1] != null) {
                                s = s.substring(Integer.parseInt(fields[1]));
                                continue;
                            }
                        } else if (head[1].equals(Code_8[173])) {
                            int count = 0;
                            int next = -1;
                            String[] fields;
                            if ((fields = Code(s, new String[]{Code_8[174]}))[1] != null) {
                                next = Integer.parseInt(fields[1]);
                            }
                            String[] args;
                            if ((args = Code_14(fields[0])) != null) {
                                // Arguments are walked from last to first.
                                int j = args.length;
                                while (--j >= 0) {
                                    // Each argument adds "0id|2|", so count rises by three; for
                                    // arguments a and b the record, after its leading '|' is
                                    // removed, is "0b|2||0a|2|", six fields.
                                    sb.append('|').append(0).append(args[j].substring(3)).append('|').append(2)
                                            .append('|');
                                    count += 3;
                                }
                                Code(6, Code(sb.deleteCharAt(0).toString(), false), 0, count);
                                if (!size_7) {
                                    Code(4, "");
                                    size_7 = true;
                                }
                            }
                            // Without a stated offset, the separator is searched for, and parsing
                            // resumes three characters past it.
                            if (next < 0 && (next = s.indexOf(Code_8[178])) >= 0) {
                                next += 3;
                            }
                            paint_6 = false;
                            if (next >= 0) {
                                s = s.substring(next);
                                continue;
                            }
                        }
                    } else {
                        // Only Code_8[160] is acknowledged; Code_8[161] goes through the same item
                        // parsing without one.
                        if (head[1].equals(Code_8[160])) {
                            Code(2002,
                                    new StringBuffer().append(head[0]).append('|').append(200).append('|').append("Ok")
                                    .toString());
                        }
                        int count = 0;
                        int next = -1;
                        String[] fields;
                        if ((fields = Code(s, new String[]{Code_8[168]}))[1] != null) {
                            next = Integer.parseInt(fields[1]);
                        }
                        String[] args;
                        if ((args = Code_14(fields[0])) != null) {
                            for (int j = 0; j < args.length; j++) {
                                String[] item;
                                // An argument that does not start with the Code_8[169] prefix is
                                // an item list of its own and is split again.
                                if (args[j].indexOf(Code_8[169]) != 0) {
                                    item = Code_14(args[j]);
                                } else {
                                    // A single item that is not wrapped in its own argument list.
                                    item = args;
                                    // Setting j to the length ends the loop after this single
                                    // item.
                                    j = args.length;
                                }
                                // Drops the three-character prefix from the item id.
                                if (item[0].indexOf(Code_8[169]) == 0) {
                                    item[0] = item[0].substring(3);
                                }
                                sb.append('|').append(0).append(item[0]).append('|');
                                int state = -1;
                                int flagIndex;
                                // An 'F' five characters after the flag fixes the state at 0 and
                                // skips the lookup below.
                                if ((flagIndex = item[1].indexOf(Code_8[170])) >= 0 && item[1].charAt(flagIndex + 5) == 'F') {
                                    state = 0;
                                }
                                int keyIndex;
                                if ((keyIndex = item[1].indexOf(Code_8[136])) >= 0 && state != 0) {
                                    head[1] = read(paint(item[1].substring(keyIndex + 5)));
                                    // k ends at the matching index, or at -1 when no entry
                                    // matches.
                                    int k = start_3.length;
                                    while (--k >= 0 && !head[1].equals(start_3[k])) {}
                                    // Each byte of the constant is the state for one table position.
                                    state = (int) (18350025241268224L >> (k << 3)) & 0xff;
                                }
                                int valueIndex;
                                if ((valueIndex = item[1].indexOf(Code_8[172])) >= 0) {
                                    // The value comes after the key, up to its end; without one,
                                    // the name is taken from the StackMap_3 of the entry Code_18
                                    // finds, so such an entry must exist.
                                    item[1] = paint(item[1].substring(valueIndex + 5));
                                } else {
                                    item[1] = Code_18(item[0]).StackMap_3;
                                }
                                sb.append(start(read(item[1]))).append('|');
                                // An item whose id equals close_3[0] also sends its name alone in
                                // a three-field record 7.
                                if (item[0].equals(close_3[0])) {
                                    Code(7, Code(new StringBuffer().append('|').append(read(item[1])).append('|')
                                            .toString(), false), 0, 3);
                                }
                                // With no state, the third field of the item stays empty.
                                if (state >= 0) {
                                    sb.append(state);
                                }
                                count += 3;
                            }
                            // Each item adds three fields; one item x with name n and state 1
                            // yields "0x|n|1".
                            Code(7, Code(sb.deleteCharAt(0).toString(), false), 0, count);
                        }
                        if (next >= 0) {
                            s = s.substring(next);
                            continue;
                        }
                    }
                }
                // Reached when a command names no follower; the rest of the block is ignored.
                return null;
            }
        }
        return null;
    }

    /**
     * Scans only the even slots, so the key must be non-null; returns the id stored next to it, or
     * -1 when it is absent.
     */
    private static int Code_12(String s) {
        for (int i = 0; i < 128; i += 2) {
            if (s.equals(append_3[i])) {
                return Integer.parseInt(append_3[i + 1]);
            }
        }
        return -1;
    }

    /**
     * Reverse lookup: compares the id strings in the odd slots and returns the key stored just
     * before the match, or null.
     */
    private static String open(String s) {
        for (int i = 1; i < 128; i += 2) {
            if (s.equals(append_3[i])) {
                return append_3[i - 1];
            }
        }
        return null;
    }

    /**
     * Searches from index toUpperCase-1 down to 0, so when two flagged entries share a number, the
     * one at the higher index wins; returns null when none matches.
     */
    private static c Code_13(int i) {
        int index = toUpperCase;
        while (--index >= 0) {
            if (size_3[index].Code_2 && size_3[index].StackMap == i) {
                return size_3[index];
            }
        }
        return null;
    }

    // Removes surrounding quotes and collapses doubled quotes.
    private static String read(String s) {
        if (s != null && s.length() != 0) {
            if (s.charAt(0) == '"') {
                // A leading quote is taken to have a matching closing quote at the end, and both
                // are removed.
                s = s.substring(1, s.length() - 1);
            }
            int n = s.length();
            while (--n >= 0) {
                // Walks backwards and removes one quote of each doubled pair; a""b becomes a"b,
                // and n is decremented again so the kept quote is not paired twice.
                if (s.charAt(n) == '"' && s.charAt(n - 1) == '"') {
                    s = new StringBuffer().append(s.substring(0, n - 1)).append(s.substring(n--)).toString();
                }
            }
            return s;
        }
        // null and empty input both give an empty string.
        return "";
    }

    // Doubles quotes and wraps the value in quotes if it contains a special character.
    private static String size(String s) {
        int n = s.length();
        while (--n >= 0) {
            if (s.charAt(n) == '"') {
                // Walks backwards and doubles each quote; n is decremented again so the new copy
                // is not doubled once more.
                s = new StringBuffer().append(s.substring(0, n + 1)).append(s.substring(n--)).toString();
            }
        }
        // Wraps the value in quotes when it contains a space, quote, comma, parenthesis, '=' or
        // '&'; for example a"b becomes "a""b".
        if (s.indexOf(32) >= 0 || s.indexOf(34) >= 0 || s.indexOf(44) >= 0 || s.indexOf(40) >= 0 || s.indexOf(41) >= 0
                || s.indexOf(61) >= 0 || s.indexOf(38) >= 0) {
            s = new StringBuffer().append('"').append(s).append('"').toString();
        }
        return s;
    }

    // Splits "key=value" fields; the extra last slot holds the offset of the next command, if any.
    private static String[] Code(String s, String[] keys) {
        // One slot per key, in key order, plus a last slot; a missing key leaves null, and a key
        // that appears twice keeps its last value.
        String[] values = new String[keys.length + 1];
        int[] state;
        (state = new int[3])[0] = -1;
        state[1] = -1;
        state[2] = 0;
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (state[2] == 0) {
                // Only a space outside quotes ends a value, and every key must be preceded by a
                // space.
                if (ch == ' ') {
                    if (state[1] >= 0) {
                        // Closes the open value, unless it is empty.
                        if (i != state[1]) {
                            values[state[0]] = s.substring(state[1], i);
                        }
                        state[1] = -1;
                    }
                    state[0] = keys.length;
                    // Compares the two characters after the space with each key, last key first;
                    // keys are therefore two characters long.
                    while (--state[0] >= 0 && (i + 3 >= s.length() || !s.substring(i + 1, i + 3).equals(keys[state[0]]))) {}
                    if (state[0] >= 0) {
                        // For " K1=5", the value starts just after '='; a key without '=' starts
                        // no value.
                        if (i + 3 < s.length() && s.charAt(i + 3) == '=') {
                            i += 3;
                            state[1] = i + 1;
                        }
                    } else if (s.substring(i).indexOf(Code_8[178]) == 0) {
                        values[keys.length] = new StringBuffer().append(i + 3).toString();
                        state[2] = i;
                        break;
                    }
                } else if (ch == '"') {
                    state[2]++;
                }
            } else if (ch == '"' && i + 1 != s.length()) {
                // Inside quotes a doubled quote is an escaped quote and is skipped; a quote as the
                // last character does not change the depth.
                if (s.charAt(i + 1) == '"') {
                    i++;
                } else {
                    state[2]--;
                }
            }
        }
        // A value still open at the end runs to the end of the string; in xxxxAB1 K1=5 K2="a b"
        // with keys K1 and K2, this gives 5 and "a b" with its quotes.
        if (state[1] >= 0) {
            values[state[0]] = s.substring(state[1]);
        }
        return values;
    }

    // Splits a parenthesized, comma separated argument list at its top level.
    private static String[] Code_14(String s) {
        if (s != null && s.length() != 0) {
            StringBuffer sb = new StringBuffer();
            int[] state;
            (state = new int[3])[1] = 0;
            state[2] = 0;
            state[0] = 0;
            for (int i = 0; i < s.length(); i++) {
                char ch = s.charAt(i);
                if (state[2] == 0) {
                    // Only the outermost '(' starts a segment; text before it is dropped, and
                    // nested parentheses stay inside the segment.
                    if (ch == '(' && ++state[0] == 1) {
                        state[1] = i + 1;
                    }
                    // The outermost ')' closes the last segment, and anything after it is ignored.
                    if (ch == ')' && --state[0] == 0) {
                        sb.append(s.substring(state[1], i).replace('|', '\u00a6'));
                        state[1] = -1;
                    }
                    // Only commas at depth 1 separate arguments; for (1,"a,b",(x,y)) the segments
                    // are 1, "a,b" and (x,y).
                    if (ch == ',' && state[0] == 1) {
                        // '|' inside a segment becomes a broken bar, so '|' marks only the segment
                        // boundaries of the joined string.
                        sb.append(s.substring(state[1], i).replace('|', '\u00a6')).append('|');
                        state[1] = i + 1;
                    }
                    if (ch == '"') {
                        state[2]++;
                    }
                } else if (ch == '"' && i + 1 != s.length()) {
                    if (s.charAt(i + 1) == '"') {
                        i++;
                    } else {
                        state[2]--;
                    }
                }
            }
            // Input without parentheses keeps start 0 and comes back whole as one segment.
            if (state[1] >= 0) {
                sb.append(s.substring(state[1]).replace('|', '\u00a6'));
            }
            return Code(sb.toString(), true);
        }
        // null and empty input give null, which the callers test for.
        return null;
    }

    // Returns the leading value: a quoted string, or everything up to the closing parenthesis.
    private static String paint(String s) {
        int quoted = 0;
        // s must be non-empty, since its first character is read.
        if (s.charAt(0) == '"') {
            quoted++;
        }
        if (quoted == 0) {
            int end;
            // An unquoted value ends before the first ')' or at the end of the string.
            for (end = 0; end < s.length() && s.charAt(end) != ')'; end++) {}
            if (end == s.length()) {
                return s;
            }
            return s.substring(0, end);
        }
        for (int i = 1; i < s.length(); i++) {
            // A quoted value keeps its quotes and ends at the first single quote that has a
            // character after it; doubled quotes are passed over.
            if (s.charAt(i) == '"' && i + 1 != s.length()) {
                if (s.charAt(i + 1) != '"') {
                    return s.substring(0, i + 1);
                }
                i++;
            }
        }
        // No closing quote was found.
        return null;
    }

    // Stores the current transaction id as four little-endian bytes.
    private static synchronized void paint() {
        RecordStore store = null;
        try {
            // Opens the store, creating it if absent, and deletes the first record found, so a
            // store holding one record keeps only the new one.
            if ((store = RecordStore.openRecordStore("TransactionID_Store", true)).enumerateRecords(null, null, false)
                    .numRecords() != 0) {
                store.deleteRecord(store.enumerateRecords(null, null, false).nextRecordId());
            }
            (Code_11 = new ByteArrayOutputStream()).write((byte) sleep_2);
            Code_11.write((byte) (sleep_2 >> 8));
            Code_11.write((byte) (sleep_2 >> 16));
            Code_11.write(sleep_2 >> 24);
            byte[] bytes = ((ByteArrayOutputStream) Code_11).toByteArray();
            store.addRecord(bytes, 0, bytes.length);
            store.closeRecordStore();
        } catch (Exception e) {
            try {
                if (store != null) {
                    store.closeRecordStore();
                }
            } catch (Exception e2) {}
        }
        try {
            // The stream is closed and dropped after every attempt; an exception here, including a
            // stream that was never created, is also swallowed.
            Code_11.close();
            Code_11 = null;
            return;
        } catch (Exception e) {
            return;
        }
    }
}
