/*
 * Turns a command object of type b into one outgoing request line built from entries of the Code_8
 * string table. Most lines carry a number taken from the shared counter sleep_2 and end with the
 * Code_21 text. Static fields keep state between calls: the pair table append_3 with its write
 * position c_2, the countdown d and the value e, the flags paint_6 and size_7, and close_4. Some
 * commands pass further commands to the two-argument Code overload, so one call can lead to more
 * requests. Op 1 restarts the numbering.
 */
import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Display;
import javax.microedition.media.Player;

final class a extends FullCanvas implements Runnable {
    private static volatile boolean open;
    /**
     * Every request built below starts with entry 100 of this 256-entry table. Other entries are
     * picked by the op code.
     */
    static Display Code;
    static String[] Code_8;

    static {
        Code_8 = new String[256];
    }

    static Player[] Code_10;

    static int StackMap_6;
    static int[] size;

    static {
        size = new int[8];
    }

    static b Code_18;
    /**
     * Written after entry 101 in most requests. Op 2 sends nothing while it is null or empty.
     */
    static volatile String Code_21;

    static {
        Code_21 = "";
    }

    /**
     * Running request number. Each numbered request reads it and then increments it, so successive
     * lines get 0, 1, 2 and so on. Op 1 resets it to 0.
     */
    static volatile int sleep_2;

    static {
        sleep_2 = 0;
    }

    private static int a;

    static {
        a = 16;
    }

    private static int[] charAt_2;

    static {
        // Maps an index from Code_10(command, 2) to a position in start_3. Op 7 reads it this way.
        charAt_2 = new int[256];
    }

    private static int b;
    private static String[] close_3;
    private static String[] start_3;
    /**
     * Holds (first, second) name pairs in adjacent slots: even index for the first name, the next
     * odd index for the second. Op 36 adds pairs and op 37 clears them.
     */
    private static String[] append_3;

    private static b close_4;

    static {
        // Cleared at the start of every command. Only ops 2 and 6 set it to the command, so
        // afterwards it is non-null only when the latest command was op 2 or 6.
        close_4 = null;
    }

    /**
     * Write position in append_3. It only ever advances by two, so it stays even. With the modulo
     * it runs 0, 2, … 126 and then wraps back to 0.
     */
    private static int c_2;

    static {
        c_2 = 0;
    }

    private static String paint_5;
    /**
     * Count of op 5 requests still expected. When a decrement brings it to exactly 0, two closing
     * commands are sent.
     */
    private static int d;

    static {
        d = 0;
    }

    /**
     * Makes ops 2002 and 2009 send op 4 only the first time one of them runs while this flag is
     * false.
     */
    private static boolean size_7;

    static {
        size_7 = false;
    }

    private static int e = -1;
    /**
     * Set when an op 5 lookup fails. It makes later op 5 requests pass op 2006 instead of 2007. Op
     * 1 clears it.
     */
    private static boolean paint_6;

    static {
        paint_6 = false;
    }

    // Builds the outgoing request line for the given command, or null when nothing is to be sent.
    private static String Code(final b command) {
        String s = null;
        if (command != null) {
            final int op = command.Code;
            final b b = null;
            // Clearing here, before any op is matched, keeps close_4 from holding an older
            // command. Ops 2 and 6 set it again below.
            close_4 = b;
            String toString;
            String substring2;
            if (op == 1) {
                // The counter resets before it is used. The line therefore carries 0 and sleep_2
                // is left at 1 for the next request.
                sleep_2 = 0;
                paint_6 = false;
                toString = new StringBuffer().append(Code_8[100]).append(Code_8[102]).append(sleep_2++).append(Code_8[104]).append(command.Code_4[0].substring(1)).append(Code_8[105]).append(paint_5).append(Code_8[106]).append(command.Code_4[1]).append(Code_8[103]).toString();
                return toString;
            }
            if (op == 36) {
                // Passes op 36 on with a '|'-joined record: 0, the second name, that name without
                // its first character, then the first name without its first character twice. The
                // pair is then stored in append_3.
                Code(36, Code(new StringBuffer().append(0).append('|').append(command.Code_4[1]).append('|').append(command.Code_4[1].substring(1)).append('|').append(command.Code_4[0].substring(1)).append('|').append(command.Code_4[0].substring(1)).toString(), false), 0, 5);
                append_3[c_2++] = command.Code_4[0].substring(1);
                append_3[c_2++] = command.Code_4[1].substring(1);
                // Ops 36 and 37 match no later branch. They only update the table and the method
                // returns null.
                c_2 %= 128;
            }
            // Walks only the even slots and clears the first pair whose second slot equals the
            // command's second name, a local (negative) id without its sign as op 36 stored it.
            // Null first slots are skipped so freed pairs are not compared.
            if (op == 37) {
                int i = 0;
                while (i < 128) {
                    final String first = append_3[i];
                    if (first != null && append_3[i + 1].equals(command.Code_4[1].substring(command.Code_4[1].startsWith("-") ? 1 : 0))) {
                        append_3[i] = (append_3[i + 1] = null);
                        break;
                    }
                    i += 2;
                }
            }
            String string;
            if (op == 2000) {
                toString = new StringBuffer().append(Code_8[100]).append(Code_8[109]).append(sleep_2++).append(Code_8[101]).append(Code_21).append(Code_8[110]).toString();
                return toString;
            }
            if (op == 2001) {
                toString = new StringBuffer().append(Code_8[100]).append(Code_8[107]).append(sleep_2++).append(Code_8[101]).append(Code_21).append(Code_8[108]).toString();
                return toString;
            }
            if (op == 2004) {
                toString = new StringBuffer().append(Code_8[100]).append(Code_8[116]).append(sleep_2++).append(Code_8[101]).append(Code_21).toString();
                return toString;
            }
            if (op == 7) {
                string = new StringBuffer().append(Code_8[100]).append(Code_8[111]).append(sleep_2++).append(Code_8[101]).append(Code_21).append(Code_8[112]).toString();
                // A negative index means no entry. When it is non-negative, the start_3 name found
                // through charAt_2 is added as an entry-114 clause.
                if (Code_10(command, 2) >= 0) {
                    string = new StringBuffer().append(string).append(Code_8[114]).append(size(start_3[charAt_2[Code_10(command, 2)]])).append(')').append(',').toString();
                }
                if (command.Code_4[1].length() > 0) {
                    string = new StringBuffer().append(string).append(Code_8[115]).append(size(command.Code_4[1])).append(')').append(',').toString();
                }
                // Each optional clause ends with a comma, and dropping the last character removes
                // the final one before ')' closes the list. With no clause added, the last
                // character of the entry-112 text is dropped instead.
                toString = new StringBuffer().append(string.substring(0, string.length() - 1)).append(')').toString();
                return toString;
            }
            if (op == 4) {
                toString = new StringBuffer().append(Code_8[100]).append(Code_8[118]).append(sleep_2++).append(Code_8[101]).append(Code_21).toString();
                return toString;
            }
            if (op == 2) {
                close_4 = command;
                toString = s;
                if (Code_21 == null) return toString;
                toString = s;
                // Ops 2 and 5 are the only branches that can return null before the final return.
                // Here that happens while Code_21 is null or empty, and close_4 still records the
                // command.
                if (Code_21.compareTo("") == 0) return toString;
                toString = new StringBuffer().append(Code_8[100]).append(Code_8[117]).append(sleep_2++).append(Code_8[101]).append(Code_21).toString();
                return toString;
            }
            if (op == 5) {
                int index = Code_10(command, 2);
                String entry = StackMap_6(index);
                // A failed lookup sets paint_6, passes op 2004 on, and sends nothing for this
                // command. It does not decrement d.
                if (entry == null) {
                    paint_6 = true;
                    Code(2004, "");
                    return null;
                }
                if (!paint_6) {
                    Code(2007, new StringBuffer().append(entry).append('|').append(1).toString());
                } else {
                    Code(2006, new StringBuffer().append(entry).append('|').append(1).toString());
                }
                // e is set only once, while it is negative. For example, sleep_2 = 10 and d = 3
                // give e = 12.
                if (e < 0) {
                    e = sleep_2 + d - 1;
                }
                // If d is 0 before this call, it goes to -1 and the closing ops 2005 and 2006 are
                // not triggered.
                d--;
                if (d == 0) {
                    Code(2005, "");
                    Code(2006, close_3[0]);
                }
                toString = new StringBuffer().append(Code_8[100]).append(Code_8[119]).append(sleep_2++).append(Code_8[101]).append(Code_21).append(' ').append(Code_8[120]).append('=').append(Code_8[169]).append(entry).append(Code_8[121]).append('T').toString();
                return toString;
            }
            if (op == 6) {
                close_4 = command;
                // The variant comes from Code_10(command, 1). Any value with bits above bit 1 set,
                // negatives included, takes this branch, and bit 0 picks 'T' plus entry 130 when
                // clear or 'F' when set. Values 2 and 3 take the next branch. Only 0 and 1 reach
                // the AN and RN forms.
                if (Code_10(command, 1) >> 2 != 0) {
                    string = new StringBuffer().append(Code_8[100]).append(Code_8[128]).append(sleep_2++).append(Code_8[101]).append(Code_21).append(Code_8[104]).append(command.Code_4[0].substring(1)).append(Code_8[129]).toString();
                    if ((Code_10(command, 1) & 0x1) == 0x0) {
                        string = new StringBuffer().append(string).append('T').append(Code_8[130]).toString();
                        return string;
                    }
                    string = new StringBuffer().append(string).append('F').toString();
                    return string;
                }
                if (Code_10(command, 1) >> 1 != 0) {
                    // Value 2 selects entry 125 and value 3 selects entry 126.
                    string = new StringBuffer().append(Code_8[100]).append(Code_8[124]).append(sleep_2++).append(Code_8[101]).append(Code_21).append(Code_8[125 + (Code_10(command, 1) & 0x1)]).append(command.Code_4[0].substring(1)).append(Code_8[127]).toString();
                    return string;
                }
                int n = Code_10(command, 2);
                // For value 1 the index comes from the object Code_18 finds by the name without
                // its first character, not from Code_10(command, 2).
                if (Code_10(command, 1) != 0) n = Code_18(command.Code_4[0].substring(1)).StackMap;
                if (Code_10(command, 1) == 0) {
                    string = new StringBuffer().append(Code_8[100]).append(Code_8[119]).append(sleep_2++).append(Code_8[101]).append(Code_21).append(' ').append(Code_8[120]).append('=').append(Code_8[169]).append(StackMap_6(n)).append(" AN=((,wv:").append(command.Code_4[0].substring(1)).append("))").append(Code_8[121]).append('F').toString();
                    return string;
                }
                string = new StringBuffer().append(Code_8[100]).append(Code_8[119]).append(sleep_2++).append(Code_8[101]).append(Code_21).append(' ').append(Code_8[120]).append('=').append(Code_8[169]).append(StackMap_6(n)).append(" RN=((,wv:").append(command.Code_4[0].substring(1)).append("))").append(Code_8[121]).append('F').toString();
                return string;
            }
            if (op == 38) {
                final String converted = open(command.Code_4[1]);
                string = new StringBuffer().append(Code_8[100]).append(Code_8[131]).append(sleep_2++).append(Code_8[101]).append(Code_21).append(' ').append(Code_8[132]).append('=').append(Code_8[169]).append(close_3[0]).append(Code_8[133]).append(Code_8[134]).append(converted).append(' ').append(Code_8[135]).append('=').append(size(command.Code_4[2]).replace('\u00a6', '|')).toString();
                return string;
            }
            if (op == 2002) {
                // Both 2002 and 2009 put op 4 ahead of themselves on first use. The flag is set
                // after the call, so later ones skip it.
                if (!size_7) {
                    Code(4, "");
                    size_7 = true;
                }
                // This request takes its number from the command's first argument, not from
                // sleep_2, so the counter does not advance.
                string = new StringBuffer().append(Code_8[100]).append(Code_8[136]).append(command.Code_4[0]).append(Code_8[101]).append(Code_21).append(Code_8[137]).append('(').append(command.Code_4[1]).append(',').append(size(command.Code_4[2])).append(')').toString();
                return string;
            }
            if (op == 2005) {
                string = new StringBuffer().append(Code_8[100]).append(Code_8[140]).append(sleep_2++).append(Code_8[101]).append(Code_21).toString();
                return string;
            }
            if (op == 2006) {
                // A StackMap of 2 writes the argument after the entry-120 '=' clause. Any other
                // value uses the entry-104 form ending with entry 172.
                if (command.StackMap == 2) {
                    substring2 = new StringBuffer().append(Code_8[100]).append(Code_8[141]).append(sleep_2++).append(Code_8[101]).append(Code_21).append(' ').append(Code_8[120]).append('=').append(Code_8[169]).append(command.Code_4[0]).append(Code_8[130]).toString();
                    return substring2;
                }
                string = new StringBuffer().append(Code_8[100]).append(Code_8[141]).append(sleep_2++).append(Code_8[101]).append(Code_21).append(Code_8[104]).append(command.Code_4[0]).append(' ').append(Code_8[144]).append('=').append(Code_8[172]).toString();
                return string;
            }
            if (op == 2007) {
                // A zero Code_10(command, 1) writes the argument after entry 104. Any other value
                // uses the entry-120 '=' clause. Both end with entries 130 and 143.
                if (Code_10(command, 1) == 0) {
                    string = new StringBuffer().append(Code_8[100]).append(Code_8[142]).append(sleep_2++).append(Code_8[101]).append(Code_21).append(Code_8[104]).append(command.Code_4[0]).append(Code_8[130]).append(Code_8[143]).toString();
                    return string;
                }
                string = new StringBuffer().append(Code_8[100]).append(Code_8[142]).append(sleep_2++).append(Code_8[101]).append(Code_21).append(' ').append(Code_8[120]).append('=').append(Code_8[169]).append(command.Code_4[0]).append(Code_8[130]).append(Code_8[143]).toString();
                return string;
            }
            if (op == 2008) {
                string = new StringBuffer().append(Code_8[100]).append(Code_8[144]).append(sleep_2++).append(Code_8[101]).append(Code_21).append(Code_8[104]).append(command.Code_4[0]).toString();
                return string;
            }
            if (op == 2009) {
                if (!size_7) {
                    Code(4, "");
                    size_7 = true;
                }
                string = new StringBuffer().append(Code_8[100]).append(Code_8[145]).append(command.Code_4[0]).append(Code_8[101]).append(Code_21).append(' ').append(Code_8[146]).append('=').append(command.Code_4[1]).toString();
                return string;
            }
        }
        // Reached for a null command, for op 36 or 37, and for any op not listed above.
        return null;
    }
}
