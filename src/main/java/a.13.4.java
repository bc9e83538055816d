/*
 * A GameCanvas subclass holds the program's shared state in static fields and turns a single
 * command character into an action through the dispatcher Code(char). Each branch reads the
 * selection index gc_4 and the arrays Code_15 and Code_16 to find its subject, and then does one
 * of three things. It shows a dialog and lets the sign of StackMap(...) decide whether to go on,
 * sends a request string whose fields are separated by '|', or fills a form row in Code_19 before
 * running it. Branches that change settings usually finish by setting bit 8 in parseInt. A few
 * branches end the MIDlet, but only after waiting for the Vector Code_20 to empty and for the
 * volatile flag open to clear.
 */
import java.util.Vector;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

final class a extends GameCanvas implements Runnable {
    private static String[] StackMap = new String[8];
    private static int compareTo;
    /**
     * Polled every 200 ms before the MIDlet exits after a platform request; it is volatile so that
     * a change made by another thread is seen.
     */
    private static volatile boolean open;
    /**
     * Display used to switch to a form and to watch, through getCurrent(), when this canvas
     * becomes current again.
     */
    static Display Code;
    /**
     * Owning MIDlet, used for platformRequest and notifyDestroyed.
     */
    static MIDlet Code_2;
    static boolean Code_3;
    /**
     * Set to true just before every notifyDestroyed call in the dispatcher.
     */
    static boolean StackMap_2;
    static Thread Code_4;
    private static String[] gc = new String[16];
    /**
     * Bit field: bit 0 chooses the form path in 'U', bit 1 is tested in 'a'..'g', 'E' toggles bit
     * (Code - 2), and 'F' and 'G' write bits 5 and 6.
     */
    private static int connection;
    /**
     * Compared by reference with Display.getCurrent() to tell whether this canvas is on screen.
     */
    static a Code_5;
    private static int currentTimeMillis;
    static Image[] StackMap_3;
    static int[] StackMap_4;
    static int[] run;
    private static String[] run_2;
    /**
     * Text table read by fixed index; for example, key 's' reads entry 92 ('s' - 'q' + 90).
     */
    private static String[] open_2 = new String[256];
    static String[] Code_8 = new String[256];
    private static int equals;
    private static int fillRect;
    private static int getBytes;
    private static int getCurrent;
    private static int getDefaultFont;
    private static int getDisplay;
    private static int getHeaderField;
    private static String StackMap_5 = "";
    private static String[] read = new String[39];
    private static String gc_3;
    /**
     * Bit 256 is set and then cleared again around the ring writes done by '^'.
     */
    private static volatile int getWidth;
    private static int indexOf;
    private static int isAlive;
    private static int length;
    static int Code_13;
    static int StackMap_6;
    /**
     * Selection index. It is -1 when nothing is selected; branches read Code_15[gc_4] or
     * Code_15[gc_4 - 1], so those need gc_4 of at least 0 or at least 1.
     */
    static int gc_4 = -1;
    /**
     * Flag word that branches OR bits into (8 after setting changes, 128 at the end of 'U').
     */
    private static int parseInt;
    private static int parseLong;
    private static int replace;
    static int[] size = new int[8];
    /**
     * Sixteen-slot ring indexed by parseLong & 15, so the index wraps from 15 back to 0.
     */
    private static int[] paint = new int[16];
    /**
     * Sixteen-slot ring indexed by replace & 15, handled the same way as paint.
     */
    private static int[] close = new int[16];
    static c[] Code_15 = new c[8];
    /**
     * Rows of strings whose first two characters are a prefix; the branches use substring(2) to
     * drop it from the value.
     */
    static String[][] Code_16 = new String[7][];
    private static int[] sleep = null;
    static int run_4;
    private static int setCharAt;
    static int open_4;
    private static int[] start = {-6, 9, -7, 11, -8, 13};
    static c Code_18;
    /**
     * Form rows. StackMap_8[k].read counts the entries in row k, and every append checks read < 31
     * first, so no more than 31 entries are added to a row.
     */
    static c[][] Code_19 = new c[8][];
    static c[] StackMap_8 = new c[8];
    /**
     * Indexed by the handle that a 516-type dialog returns; .size is compared with 516, and .sleep
     * picks the matching Code_19 row.
     */
    static c[] gc_6 = new c[16];
    /**
     * Queue that must be empty before the MIDlet exits after a platform request.
     */
    static Vector Code_20 = new Vector<>();
    /**
     * 'L' waits for this to become the empty string before it exits.
     */
    static volatile String Code_21 = "";
    static int append = -1;
    private static int setCurrent;
    private static int setLength;
    private static int stringWidth;
    private static int substring;
    private static int toByteArray;
    private static int toString;
    /**
     * Replaced in 'a'..'g' by one byte taken from the packed long constant.
     */
    private static int a = 16;
    private static int[] charAt_2 = new int[256];
    /**
     * Indexed by setLength. The dispatcher reads its current element as entry, and 'R' clears that
     * slot and steps setLength back.
     */
    private static c[] run_6 = new c[64];
    private static c gc_7 = new c();
    /**
     * Compared by reference with size_3 in 'N' to choose the third field of the request.
     */
    private static c[] open_5;
    private static c[] size_3 = new c[1024];
    /**
     * Current item. When it is null, 'O' and 'Q' fall back to a lookup through entry; 'H' and 'P'
     * read it without a null check.
     */
    private static c open_6;
    private static String read_6;
    /**
     * Slot 0 holds the default value and slot 2 the value in use. An empty or null entry in slot 2
     * falls back to slot 0.
     */
    private static String[] close_4;
    /**
     * Copy of the Code_16[1] strings, updated by 'T'.
     */
    private static String[] sleep_3 = new String[8];
    private static int c = 0;
    private static boolean paint_6;

    /**
     * The key tests are separate ifs rather than else-ifs, so a branch that does not return lets
     * control reach the later tests and the shared entry lookup. The 'µ' and 'ç' branches call
     * this method again, which repeats that lookup and compareTo().
     */
    private static void Code(char key) {
        if (key == 'J') {
            Code(4, null);
        }

        // No return here, so control goes on to the entry lookup after sleep(9).
        if (key == 'A') {
            gc_4 = -1;
            sleep(9);
        }

        if (key == 'B') {
            gc_4 = 0;
            // The message text is two table strings joined by '|'.
            StackMap(Code(-16737792, open_2[54] + '|' + gc[8], 512, 0,
                    0, null, Code_8[0], null));
            return;
        }

        if (key == 'C') {
            gc_4 = -1;
            StackMap(Code(16737792, open_2[62], 512, 0, 0, null, Code_8[0], null));
            return;
        }

        if (key == 'D') {
            gc_4 = -1;
            // Waits one second and then exits; it does not wait for the queue as the
            // platform-request branches do.
            StackMap(261, 1);
            open(1000);                        // just a bit of a delay
            StackMap_2 = true;
            Code_2.notifyDestroyed();

        }

        if (key == 'E') {
            // Toggles one bit picked by the selected entry: Code 3 flips bit 1 (value 2), and Code
            // 2 flips bit 0.
            connection ^= (1 << (Code_15[gc_4].Code - 2));
            start();
            parseInt |= 8;
            return;
        }

        if (key == 'F') {
            // Clears bit 5 and writes Code into it: Code 1 gives 32, and Code 0 leaves the bit
            // cleared. A Code above 1 would also set higher bits.
            connection = (connection & ~32)
                    | (Code_15[gc_4].Code << 5);
            start();
            paint(3);
            parseInt |= 8;
            return;
        }

        if (key == 'G') {
            connection = (connection & ~64)
                    | (Code_15[gc_4].Code << 6);
            start();
            paint(3);
            parseInt |= 8;
            return;
        }

        if ((key >= 'q' && key <= 'z')) {
            gc_4 = 0;
            StackMap(Code(-16737792, open_2[key - 'q' + 90], 512, 0, 0, null, Code_8[0], null));
            return;
        }

        if (key == 'K') {
            // Goes on only when the dialog result is positive. It then sends "0|0", shows a
            // 515-type dialog, and calls append() before the closing message.
            if (StackMap(Code(16737792, open_2[65], 513, 0, 0, Code_8[2], Code_8[3], null)) > 0)
            {
                Code(2, "0|0");

                StackMap(Code(16737792, open_2[16], 515, 1, 5, null, null, null));

                append();
                StackMap(Code(16737792, open_2[68], 512, 0, 0, null, Code_8[0], null));
            }
        }
        if (key == 'L') {
            if (StackMap(Code(16737792, open_2[66], 513, 0, 0, Code_8[2], Code_8[3], null)) > 0)
            {
                Code(2, "0|0");
                gc_4 = -1;
                // Waits for Code_21 to become empty for at most 50 × 100 ms, about five seconds,
                // and then exits even if it is still not empty.
                StackMap(261, 3);
                int tries = 50;
                while (--tries >= 0 && !Code_21.equals("")) {
                    open(100);            // at most 50 naps of 100 ms
                }
                append();
                StackMap_2 = true;
                Code_2.notifyDestroyed();
            }
        }

        if (key == 'H') {
            // Needs open_6.Code >> 4 to be nonzero (Code of 16 or more, or negative), the flag off
            // and a non-empty name. ++length gives each call a new negative id: -1, then -2, and
            // so on.
            if (!((open_6.Code >> 4) == 0) && !open_6.StackMap_2 && open_6.Code_3.length() > 0) {
                Code(2, null, new String[]{open_6.Code_3, open_6.StackMap_3}, true, -(++length));
            }
        }

        if (key == 'M') {
            if (open_6 != null) {
                open_6.StackMap_2 = !open_6.StackMap_2;
            }
        }

        // Stays null when Code_13 is 1282, so the branches below that read entry need any other
        // Code_13.
        c entry = null;
        if ((Code_13) != 1282) {
            entry = run_6[setLength];
            compareTo();
        }
        if (key == 'I') {
            int i;

            // A negative handle means no dialog was made, so the branch stops. A handle whose gc_6
            // size is not 516 is only run and gets no form entries.
            if ((i = Code(16737792, open_2[51], 516, 3, 0, Code_8[23], Code_8[8], null)) < 0) {
                return;
            }

            if (gc_6[i].size != 516) {
                StackMap(i);
            } else {
                if (StackMap_8[gc_6[i].sleep].read < 31) {
                    // Appends an editable entry whose starting text is close_4[2], shown blank
                    // when it equals the default.
                    Code_18 = Code_19[gc_6[i].sleep][StackMap_8[gc_6[i].sleep].read++] = new c();
                    Code_18.Code = 0;
                    Code_18.Code_3 = open_2[23];
                    Code_18.StackMap_3 = close_4[2].equals(close_4[0]) ? "" : close_4[2];
                    Code_18.run = 129;
                    Code_18.Code_2 = true;
                }
                if (StackMap(i) > 0) {
                    // Reads the edited value back from slot 0 of the form row and sends request 7
                    // only when stringWidth is 1.
                    if (!Code_19[gc_6[i].sleep][0].StackMap_3.equals(close_4[2])) {
                        // the entered value differs from the current one
                        close_4[2] = Code_19[gc_6[i].sleep][0].StackMap_3;
                        if (close_4[2] == null || close_4[2].length() == 0) {
                            close_4[2] = close_4[0];
                        }
                        if (stringWidth == 1) {
                            Code(7, "0|" + close_4[2] + "|-1");
                        }
                    } else {
                        if (close_4[2] == null || close_4[2].length() == 0) {
                            close_4[2] = close_4[0];
                        }
                    }
                    // Runs whether or not the value changed, so read_6 always follows the latest
                    // close_4[2].
                    read_6 = sleep(close_4[2]);
                    start();
                }
                // Releases the dialog handle on every path that ran it, including the early
                // returns in 'N'.
                StackMap_2(i);
                gc_4 = 0;
                parseInt |= 8;
            }
        }

        if (key == 'N') {
            int i;

            if ((i = Code(16737792, open_2[50], 516, 2, 0, Code_8[23], Code_8[8], null)) < 0) {
                return;
            }

            if (gc_6[i].size != 516) {
                StackMap(i);
            } else {
                if (StackMap_8[gc_6[i].sleep].read < 31) {
                    Code_18 = Code_19[gc_6[i].sleep][StackMap_8[gc_6[i].sleep].read++] = new c();
                    // First entry, at index 0, is a selector. The second entry is the editable
                    // text that the check below reads from index 1.
                    Code_18.Code = 3;
                    Code_18.Code_3 = open_2[0];
                    Code_18.Code_4 = Code(gc[9], true);
                    Code_18.size = 0;
                    Code_18.Code_5 = null;
                    Code_18.StackMap = -1;
                    Code_18.run = -1;
                    Code_18.open = -1;
                    Code_18.Code_2 = true;
                }
                if (StackMap_8[gc_6[i].sleep].read < 31) {
                    Code_18 = Code_19[gc_6[i].sleep][StackMap_8[gc_6[i].sleep].read++] = new c();
                    Code_18.Code = 0;
                    Code_18.Code_3 = open_2[1];
                    Code_18.StackMap_3 = "";
                    Code_18.run = 128;
                    Code_18.Code_2 = true;
                }
                if (StackMap(i) > 0) {
                    // needs an '@' past the first character and a '.' somewhere after it
                    if (Code_19[gc_6[i].sleep][1].StackMap_3.indexOf('@') <= 0 ||
                            Code_19[gc_6[i].sleep][1].StackMap_3.indexOf('.', Code_19[gc_6[i].sleep][1].StackMap_3.indexOf('@') + 1) < 0
                            )
                    {
                        StackMap(Code(16737792, open_2[83], 512, 0, 0, null, Code_8[0], null));
                        StackMap_2(i);
                        return;
                    }
                    // A non-null lookup means the address is already known, so message 87 is shown
                    // instead.
                    if (Code_16(Code_19[gc_6[i].sleep][1].StackMap_3) != null) {
                        StackMap(Code(16737792, open_2[87], 512, 0, 0, null, Code_8[0], null));
                        StackMap_2(i);
                        return;
                    }

                    if (open_5 == size_3) {
                        Code(6, "0" + Code_19[gc_6[i].sleep][1].StackMap_3 + "|0|" + open_6.StackMap);
                    }
                    else {
                        Code(6, "0" + Code_19[gc_6[i].sleep][1].StackMap_3 + "|0|0");
                    }
                    StackMap(Code(16737792, open_2[16], 515, 4, 20, null, null, null));
                }
                StackMap_2(i);
                gc_4 = 0;
                parseInt |= 8;
            }
        }

        if (key == 'O') {
            c target;
            if ((target = open_6) == null) {
                // With no current item, the subject is entry.StackMap_4 at the selected index, or
                // at index 0 when entry.close is 1.
                int i = Code_15[gc_4 - 1].Code;
                if (entry.close == 1) {
                    i = 0;
                }

                target = Code_16(entry.StackMap_4[i]);
            }

            // Mode 2 is sent when the target's flag is off and mode 3 when it is on; the flag is
            // toggled after sending.
            int i = 2;
            if (target.StackMap_2) {
                i = 3;
            }

            if (i == 2 && Code_15(0, target.Code_3) != null) {
                // Only a negative result cancels here, so a result of 0 still sends the request.
                if (StackMap(Code(16737792, open_2[72], 513, 0, 0, Code_8[2], Code_8[3], null)) < 0) {
                    return;
                }
            }

            Code(6, "0" + target.Code_3 + "|" + i + "|0");
            target.StackMap_2 = !target.StackMap_2;
            paint(1);
            // When the flag is now on, the list is reset to slot 0 and rebuilt for this name.
            if (target.StackMap_2) {
                setLength = 0;
                StackMap_6(target.Code_3);
                StackMap_8(Code_13, 3);
            }
            gc_4 = -1;
        }

        if (key == 'P') {
            // The confirmation text puts the current item's name between two table strings.
            if (StackMap(Code(16737792,
                    open_2[60] + open_6.Code_3 + open_2[61], 513, 0, 0,
                    Code_8[2], Code_8[3], null)) > 0)
            {
                if (!open_6.StackMap_2) {
                    if (StackMap(Code(16737792, open_2[73], 513, 0, 0, Code_8[2], Code_8[3], null)) > 0) {
                        open_6.StackMap_2 = !open_6.StackMap_2;
                        Code(6, "0" + open_6.Code_3 + "|2|0");
                    }
                }

                // The "|1|0" request is sent after the optional "|2|0" request, whatever the
                // answer to the second dialog.
                Code(6, "0" + open_6.Code_3 + "|1|0");

                if (open_6.StackMap_2) {
                    setLength = 0;
                    StackMap_6(open_6.Code_3);
                }

                StackMap(Code(16737792, open_2[16], 515, 2, 20, null, null, null));
            }
        }

        if (key == 'Q') {
            c target;
            if ((target = open_6) == null) {
                int i = Code_15[gc_4 - 1].Code;
                if (entry.close == 1) {
                    i = 0;
                }

                target = Code_16(entry.StackMap_4[i]);
            }

            int i;
            // Builds a read-only form (Code_2 false) of name, derived text and selector. gc_4 is
            // reset before the form runs.
            if ((i = Code(16737792, open_2[41], 516, 7, 0, null, Code_8[0], null)) < 0) {
                return;
            }

            if (gc_6[i].size != 516) {
                StackMap(i);
            } else {
                if (StackMap_8[gc_6[i].sleep].read < 31) {
                    Code_18 = Code_19[gc_6[i].sleep][StackMap_8[gc_6[i].sleep].read++] = new c();
                    Code_18.Code = 0;
                    Code_18.Code_3 = open_2[1];
                    Code_18.StackMap_3 = target.Code_3;
                    Code_18.run = 128;
                    Code_18.Code_2 = false;
                }

                if (StackMap_8[gc_6[i].sleep].read < 31) {
                    Code_18 = Code_19[gc_6[i].sleep][StackMap_8[gc_6[i].sleep].read++] = new c();
                    Code_18.Code = 0;
                    Code_18.Code_3 = open_2[23];
                    Code_18.StackMap_3 = Code(target, false);
                    Code_18.run = 129;
                    Code_18.Code_2 = false;
                }

                if (StackMap_8[gc_6[i].sleep].read < 31) {
                    Code_18 = Code_19[gc_6[i].sleep][StackMap_8[gc_6[i].sleep].read++] = new c();
                    Code_18.Code = 3;
                    Code_18.Code_3 = open_2[4];
                    Code_18.Code_4 = Code(open_2[8], true);
                    // The selector starts at the value that charAt_2 maps from the target's Code.
                    Code_18.size = charAt_2[target.Code];
                    Code_18.Code_5 = null;
                    Code_18.StackMap = 4;
                    Code_18.run = 16;
                    Code_18.open = 16;
                    Code_18.Code_2 = false;
                }

                gc_4 = 0;
                StackMap(i);
                StackMap_2(i);
            }
        }

        if (key == 'R') {
            if (StackMap(Code(16737792, open_2[67], 513, 0, 0, Code_8[2], Code_8[3], null)) > 0)
            {
                // Sends request 37 with entry.size only when entry.open is 2, before the slot is
                // dropped.
                if (entry.open == 2) {
                    Code(37, "0|" + entry.size);
                }
                // Post-decrement: the slot at the current setLength is cleared, and then the index
                // moves one back.
                run_6[setLength--] = null;
                paint_6 = true;
                paint(3);
                StackMap_8(Code_13, 3);
            }
        }

        if (key == 'S') {
            // Resets the entry to a fresh 64-slot array with Code 0.
            entry.Code_4 = new String[64];
            entry.Code = 0;
        }

        if (key == 'T') {
            int i;
            if ((i = Code(16737792, open_2[53], 516, 4, 0, Code_8[23], Code_8[8], null)) < 0) {
                return;
            }

            if (gc_6[i].size != 516) {
                StackMap(i);
            } else {
                if (StackMap_8[gc_6[i].sleep].read < 31) {
                    Code_18 = Code_19[gc_6[i].sleep][StackMap_8[gc_6[i].sleep].read++] = new c();
                    Code_18.Code = 0;
                    Code_18.Code_3 = "";
                    // Edits the selected Code_16[1] value without its two-character prefix, then
                    // puts the prefix back: "xyOld" shows "Old", and an edit to "New" stores
                    // "xyNew".
                    Code_18.StackMap_3 = Code_16[1][Code_15[1].Code].substring(2);
                    Code_18.run = 128;
                    Code_18.Code_2 = true;
                }
                if (StackMap(i) > 0) {
                    Code_16[1][Code_15[1].Code] = Code_16[1][Code_15[1].Code].substring(0, 2) + Code_19[gc_6[i].sleep][0].StackMap_3;
                    sleep_3[Code_15[1].Code] = Code_16[1][Code_15[1].Code];
                    start();
                }

                StackMap_2(i);
                gc_4 = 0;
                parseInt |= 8;
            }
        }

        if (key == 'U') {
            gc_4 = -1;
            // With bit 0 of connection set, the value is edited on a separate form screen;
            // otherwise the same value is loaded into the canvas's own edit state.
            if ((connection & 1) != 0) {
                int i;

                // Returns a form row index directly rather than a dialog handle, so Code_19 and
                // StackMap_8 are indexed by i.
                if ((i = Code(-1, 0, 0, 0)) < 0) {
                    return;
                }
                if (StackMap_8[i].read < 31) {
                    Code_18 = Code_19[i][StackMap_8[i].read++] = new c();
                    Code_18.Code = 0;
                    Code_18.Code_3 = "";
                    Code_18.StackMap_3 = Code_16[1][Code_15[1].Code].substring(2);
                    Code_18.run = 400;
                    Code_18.Code_2 = true;
                }

                c form = Code_19[i][0];

                // Loops until Code() returns a negative value before the form is shown, and loops
                // the same way after it closes.
                while (Code() >= 0) {
                }
                Code.setCurrent(new b(form));

                // wait until the form has been shown and the canvas is current again
                while (Code.getCurrent() == Code_5) {
                    open(100);
                }
                while (Code.getCurrent() != Code_5) {
                    open(100);
                }
                while (Code() >= 0) {
                }

                // The edited text is taken only when b.Code is false after the form returns.
                if (!b.Code) {
                    StackMap_5 = form.StackMap_3;
                    gc(entry);
                }
                Code_2(i);
            } else {
                StackMap_5 = Code_16[1][Code_15[1].Code].substring(2);
                equals = 1;
                getDefaultFont = 0;
                toByteArray = 0;
                substring = 0;
                fillRect = 0;
                getBytes = 0;
                getDisplay = 0;
                getHeaderField = 400;
                // Overwrites the zero set a few lines up with the length of the loaded text.
                getBytes = StackMap_5.length();
                gc_3 = open_2[35];
                parseInt |= 128;
            }
        }

        if (key == 'Z') {
            // Uses the same index rule as 'O'. An unknown name is sent as "0name|0|0" and followed
            // by a 515-type dialog; a known one shows message 87.
            int i = Code_15[gc_4 - 1].Code;
            if (entry.close == 1) {
                i = 0;
            }
            if (Code_16(entry.StackMap_4[i]) == null) {
                Code(6, "0" + entry.StackMap_4[i] + "|0|0");

                StackMap(Code(16737792, open_2[16], 515, 4, 20, null, null, null));
                return;
            } else {
                StackMap(Code(16737792, open_2[87], 512, 0, 0, null, Code_8[0], null));
            }
        }

        if (key == 'h') {
            int i = Code_15[gc_4 - 1].Code;
            if (entry.close == 1) {
                i = 0;
            }
            // The "|2|0" request is sent only when this dialog's result is not positive.
            if (StackMap(Code(16737792, open_2[74], 513, 0, 0, Code_8[2], Code_8[3], null)) > 0)
            {
                return;
            }
            Code(6, "0" + entry.StackMap_4[i] + "|2|0");
        }

        if (key == 'i') {
            int i = Code_15[gc_4 - 1].Code;
            if (entry.close == 1) {
                i = 0;
            }
            // A non-null result fills the form from the stored item; otherwise the fields come
            // from entry.StackMap_4 and entry.gc_3, and the selector starts at 0.
            c found = Code_16(entry.StackMap_4[i]);
            int dialog;

            if ((dialog = Code(16737792, open_2[41], 516, 7, 0, null, Code_8[0], null)) < 0) {
                return;
            }

            if (gc_6[dialog].size != 516) {
                StackMap(dialog);
            } else {
                if (found != null) {
                    if (StackMap_8[gc_6[dialog].sleep].read < 31) {
                        Code_18 = Code_19[gc_6[dialog].sleep][StackMap_8[gc_6[dialog].sleep].read++] = new c();
                        Code_18.Code = 0;
                        Code_18.Code_3 = open_2[1];
                        Code_18.StackMap_3 = found.Code_3;
                        Code_18.run = 128;
                        Code_18.Code_2 = false;
                    }

                    if (StackMap_8[gc_6[dialog].sleep].read < 31) {
                        Code_18 = Code_19[gc_6[dialog].sleep][StackMap_8[gc_6[dialog].sleep].read++] = new c();
                        Code_18.Code = 0;
                        Code_18.Code_3 = open_2[23];
                        Code_18.StackMap_3 = Code(found, false);
                        Code_18.run = 129;
                        Code_18.Code_2 = false;
                    }

                    if (StackMap_8[gc_6[dialog].sleep].read < 31) {
                        Code_18 = Code_19[gc_6[dialog].sleep][StackMap_8[gc_6[dialog].sleep].read++] = new c();
                        Code_18.Code = 3;
                        Code_18.Code_3 = open_2[4];
                        Code_18.Code_4 = Code(open_2[8], true);
                        Code_18.size = charAt_2[found.Code];
                        Code_18.Code_5 = null;
                        Code_18.StackMap = 4;
                        Code_18.run = 16;
                        Code_18.open = 16;
                        Code_18.Code_2 = false;
                    }
                } else {
                    if (StackMap_8[gc_6[dialog].sleep].read < 31) {
                        Code_18 = Code_19[gc_6[dialog].sleep][StackMap_8[gc_6[dialog].sleep].read++] = new c();
                        Code_18.Code = 0;
                        Code_18.Code_3 = open_2[1];
                        Code_18.StackMap_3 = entry.StackMap_4[i];
                        Code_18.run = 128;
                        Code_18.Code_2 = false;
                    }
                    if (StackMap_8[gc_6[dialog].sleep].read < 31) {
                        Code_18 = Code_19[gc_6[dialog].sleep][StackMap_8[gc_6[dialog].sleep].read++] = new c();
                        Code_18.Code = 0;
                        Code_18.Code_3 = open_2[23];
                        Code_18.StackMap_3 = entry.gc_3[i];
                        Code_18.run = 129;
                        Code_18.Code_2 = false;
                    }
                    if (StackMap_8[gc_6[dialog].sleep].read < 31) {
                        Code_18 = Code_19[gc_6[dialog].sleep][StackMap_8[gc_6[dialog].sleep].read++] = new c();
                        Code_18.Code = 3;
                        Code_18.Code_3 = open_2[4];
                        Code_18.Code_4 = Code(open_2[8], true);
                        Code_18.size = 0;
                        Code_18.Code_5 = null;
                        Code_18.StackMap = 4;
                        Code_18.run = 16;
                        Code_18.open = 16;
                        Code_18.Code_2 = false;
                    }
                }

                gc_4 = 0;
                StackMap(dialog);
                StackMap_2(dialog);
            }
        }

        if ((key >= 'a') && (key <= 'g')) {
            gc_4 = 0;
            // The shift (key - 'a') << 3 picks byte 0 for 'a' and byte 2, bits 16 to 23, for 'c'.
            if (stringWidth == 1) {
                a = (int) ((18350025241268224L >> ((key - 'a') << 3)) & ((long) 255));        // byte (key - 'a') of the packed table
                Code(7, "0||" + a);

                if ((connection & 2) != 0) {
                    // A new gc_7 is built only when bit 1 of connection is set and the current
                    // gc_7 has Code_2 false.
                    if (!gc_7.Code_2) {
                        (gc_7 = new c()).gc = 0;
                        gc_7.StackMap = isAlive + 2 + 4 + 4 + 16;
                        gc_7.Code = 75;
                        gc_7.Code_2 = true;
                    }
                }
            } else {
                a = (int) ((18350025241268224L >> ((key - 'a') << 3)) & ((long) 255));        // byte (key - 'a') of the packed table

                // This path writes into entry 3 of form row 0, so that row must hold at least four
                // entries.
                Code_19[0][3].size = charAt_2[a];
            }
            parseInt |= 8;
        }

        if (key >= '1' && key <= '9') {
            // The digit key itself does not pick an index; it always takes the value currently
            // selected in Code_16[1].
            StackMap_5 = Code_16[1][Code_15[1].Code].substring(2);
            gc(entry);
            gc_4 = 0;
        }

        if (key == '^') {
            getWidth |= 256;
            // Advances the ring index before writing, so the first write after start-up lands in
            // slot 1.
            paint[(parseLong =
                    ++parseLong &
                            15)] = 8;
            run_4 = 8;
            setCharAt = (int) System.currentTimeMillis();

            getWidth &= ~256;
            close[(replace =
                    ++replace &
                            15)] = 8;
            // run_4 and open_4 are reset to 0 when run_4 still holds the 8 written above.
            if (8 == run_4) {
                open_4 = 0;
                run_4 = 0;
            }
        }

        if (key == '\u00a3') {
            // Passes the value selected in Code_16[0] without its two-character prefix.
            run_2(Code_16[0][Code_15[0].Code].substring(2));
            gc_4 = -1;
        }

        try {
            // The MIDP platformRequest returns true when the MIDlet has to exit before the request
            // can be carried out, which is why the branch then waits and calls notifyDestroyed.
            if (key == '\u00a8'
                    &&
                    Code_2.platformRequest(
                            "tel:" + Code_16[0][Code_15[0].Code].substring(2))
                        )
            {
                // wait for the queue to empty
                while (Code_20.size() > 0) {
                    open(200);
                }

                // Waits one second after the queue empties and then polls the open flag until it
                // clears.
                open(1000);

                while (open) {
                    open(200);
                }

                StackMap_2 = true;
                Code_2.notifyDestroyed();
            }

            if (key == '\u00a4') {
                String url;
                if ((url = Code_16[0][Code_15[0].Code].substring(2)).toLowerCase().indexOf("www.") == 0) {
                    url = "http://" + url;
                }
                if (Code_2.platformRequest(url))
                {
                    // wait for the queue to empty
                    while (Code_20.size() > 0) {
                        open(200);
                    }

                    open(1000);

                    while (open) {
                        open(200);
                    }

                    StackMap_2 = true;
                    Code_2.notifyDestroyed();
                }
            }
        } catch (Exception e) {
        }

        if (key == '\u00b5') {
            // A positive answer calls the dispatcher again with the '¤' key to open the value.
            if (StackMap(Code(16737792, open_2[218] + "|" +
                    Code_16[0][Code_15[0].Code].substring(2), 513, 0, 0, open_2[216], Code_8[8], null)) > 0)
            {
                Code('\u00a4');
            }
        }

        if (key == '\u00e7') {
            // A positive answer calls the dispatcher again with the '¨' key to start the call.
            if (StackMap(Code(16737792, open_2[219] + "|" +
                    Code_16[0][Code_15[0].Code].substring(2), 513, 0, 0, open_2[217], Code_8[8], null)) > 0)
            {
                Code('\u00a8');
            }
        }

        if (key == '\u00e0') {
            // Works like the digit keys, but takes its value from row 0 and clears the selection
            // afterwards.
            StackMap_5 = Code_16[0][Code_15[0].Code].substring(2);
            gc(entry);
            gc_4 = -1;
        }
    }
}
