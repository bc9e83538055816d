/*
 * A full-screen canvas, run as a Runnable, that keeps nearly all of its state in static fields and
 * drives its behaviour from single command characters passed to Code(char). Most commands build a
 * dialog through Code(int, String, int, ...), which returns an index into gc_6. They fill that
 * dialog's item list in Code_19, show it with StackMap_2(idx1), act only on a positive result, and
 * then release it with gc(idx1). Other commands send requests through Code(int, String), flip flag
 * bits in connection and save them through append(), or hand a URL to platformRequest and then end
 * the MIDlet through notifyDestroyed.
 */
import com.nokia.mid.ui.FullCanvas;
import java.util.Vector;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

final class a extends FullCanvas implements Runnable{
    private static String[] StackMap = new String[8];
    private static int compareTo;
    /**
     * Polled by the exit paths after a platform request, which sleep in 200 ms steps until it
     * turns false; volatile so that a change made by another thread is seen.
     */
    private static volatile boolean open;
    static Display Code;
    static MIDlet Code_2;
    static boolean Code_3;
    static boolean StackMap_2;
    static Thread Code_4;
    private static String[] gc = new String[33];
    /**
     * Bit flags: bit 0 chooses the editing path for 'U', bit 1 is tested by 'a'..'g', bit 5 is
     * written by 'F', bit 6 by 'G', and 'E' toggles bit (Code - 2).
     */
    private static int connection;
    /**
     * Compared by identity with Display.getCurrent() so that 'U' can tell when this canvas is on
     * screen again.
     */
    static a Code_5;
    private static int currentTimeMillis;
    static Image[] StackMap_3;
    static int[] StackMap_4;
    static int[] run;
    private static String[] run_2;
    /**
     * Indexed both by fixed numbers and by key arithmetic, for example 'q'..'z' map to entries
     * 90..99.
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
     * Bit 0x100 is set and cleared around the '^' update; volatile so that other threads see the
     * change.
     */
    private static volatile int getWidth;
    private static int indexOf;
    private static int isAlive;
    private static int length;
    static int Code_13;
    /**
     * Holds -1 or 0 here, and other commands read Code_15[gc_4] or Code_15[gc_4 - 1], so those
     * branches need gc_4 to be at least 0 or 1 when they run.
     */
    static int gc_4 = -1;
    private static int parseInt;
    private static int parseLong;
    private static int replace;
    static int[] size = new int[8];
    /**
     * Ring buffer of 16; its write index parseLong is masked with 0xf, so it wraps from 15 back to
     * 0.
     */
    private static int[] paint = new int[16];
    /**
     * Second ring buffer of 16, indexed by replace with the same wrap.
     */
    private static int[] close = new int[16];
    static b[] Code_15 = new b[8];
    /**
     * Its strings carry a two-character prefix, which callers strip with substring(2) before using
     * the rest.
     */
    static String[][] Code_16 = new String[7][];
    private static int[] sleep = null;
    static Graphics Code_17;
    static int run_4;
    private static int setCharAt;
    static int open_4;
    private static int[] start = {-6, 9, -7, 11, -8, 13};
    private static b StackMap_8 = null;
    static b Code_18;
    /**
     * Per-slot item lists; each append is guarded by StackMap_9[slot].read < 31, so a slot never
     * holds more than 31 items.
     */
    static b[][] Code_19 = new b[8][];
    static b[] StackMap_9 = new b[8];
    /**
     * Dialog table indexed by idx1; .size holds the dialog kind that is checked against 516, and
     * .sleep holds the slot into Code_19 and StackMap_9.
     */
    static b[] gc_6 = new b[16];
    /**
     * The exit paths wait for this Vector to become empty before ending the MIDlet.
     */
    static Vector Code_20 = new Vector();
    /**
     * 'L' polls this until it is empty; volatile so that the clearing thread's write is seen.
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
     * Byte taken from the packed constant by the 'a'..'g' commands; it is then used as an index
     * into charAt_2.
     */
    private static int a = 16;
    private static int[] charAt_2 = new int[256];
    /**
     * Stack of up to 64 entries whose top is run_6[setLength]; 'R' pops it.
     */
    private static b[] run_6 = new b[64];
    private static b gc_7 = new b();
    private static b[] open_5;
    private static b[] size_3 = new b[1024];
    /**
     * May be null: 'M', 'O' and 'Q' allow for that, while 'H' and 'P' dereference it directly.
     */
    private static b run_7;
    private static int b;
    private static String read_7;
    private static String[] close_3;
    /**
     * Mirror of the Code_16[1] entries, written by 'T' after an edit.
     */
    private static String[] sleep_3 = new String[8];
    private static boolean close_5;

    /**
     * Handle keypress, lots of stuff
     */
    private static void Code (char key) {
        // Each block below tests its own key; several blocks have no return, so execution goes on
        // to the shared curTitle lookup and to later tests that cannot match.
        b handle = null;
        int idx1 = 0, idx2 = 0, idx3 = 0;

        if (key == 'J') {
            Code(4, null);
        }

        if (key == 'A') {
            gc_4 = -1;
            paint(9);
        }
        if (key == 'B') {
            gc_4 = 0;
            // 'B' sets gc_4 to 0 before showing its message, while 'C' sets it to -1.
            StackMap_2(Code (-16737792, open_2[54] + '|' + gc[15], 512, 0, 0, null, Code_8[0], null));
            return;
        }
        if (key == 'C') {
            gc_4 = -1;
            StackMap_2(Code (16737792, open_2[62], 512, 0, 0, null, Code_8[0], null));
            return;
        }
        // Exit
        if (key == 'D') {
            gc_4 = -1;
            // Unlike 'L', which polls Code_21, this exit path waits a fixed second after
            // StackMap(261, 1).
            StackMap(261, 1);
            try { 
                Thread.sleep(1000);
            } catch (Exception err) {}
            // StackMap_2 is set before notifyDestroyed in every exit path in this method.
            StackMap_2 = true;
            Code_2.notifyDestroyed();
        }
    
        if (key == 'E') {
            // Toggles the bit at position Code - 2; for example Code 4 flips 0x4, and Code 3 flips
            // 0x2, the bit that 'a'..'g' test.
            connection ^= 1 << (Code_15[gc_4].Code - 2);
            append();
            parseInt |= 8;
            return;
        }
        if (key == 'F') {
            // Clears bit 5 and then ORs in Code << 5, which keeps to bit 5 only while Code is 0 or
            // 1; 'G' does the same on bit 6.
            connection &= ~0x20;
            connection |= (Code_15[gc_4].Code << 5);
            append();
            read(3);
            parseInt |= 8;
            return;
        }
        if (key == 'G') {
            connection &= ~0x40;
            connection |= (Code_15[gc_4].Code << 6);
            append();
            read(3);
            parseInt |= 8;
            return;
        }
    
        if (key >= 'q' && key <= 'z') {
            gc_4 = 0;
            // Offset arithmetic: 'q' (113) gives open_2[90] and 'z' gives open_2[99].
            StackMap_2(Code (-16737792, open_2[key + 90 - 113], 512, 0, 0, null, Code_8[0], null));
            return;
        }
        
        // Runs only when the confirmation returns a positive value; '0' + "|" + '0' concatenates
        // to the text "0|0".
        if (key == 'K' && StackMap_2(Code (16737792, open_2[65], 513, 0, 0, Code_8[2], Code_8[3], null)) > 0) {
            Code(2, '0' + "|" + '0');
            StackMap_2(Code (16737792, open_2[16], 515, 1, 5, null, null, null));
            compareTo();
            StackMap_2(Code (16737792, open_2[68], 512, 0, 1, null, Code_8[0], null));
        }

        if (key == 'L' && StackMap_2(Code (16737792, open_2[66], 513, 0, 0, Code_8[2], Code_8[3], null)) > 0) {
            // '0' + "|" + 0 also yields "0|0", because the char starts a String concatenation.
            Code(2, '0' + "|" + 0);
            gc_4 = -1;
            StackMap(261, 3);
            // wait up to five seconds for the pending request to finish
            int tries = 50;
            // An empty Code_21 ends the wait early; after 50 tries the exit goes ahead anyway.
            while (--tries >= 0 && Code_21.compareTo("") != 0) {
                try {
                    Thread.sleep(100);
                } catch (Exception err) {}
            }
            compareTo();
            StackMap_2 = true;
            Code_2.notifyDestroyed();
        }

        // Code >> 4 != 0 requires a Code of at least 16 when it is non-negative; the last argument
        // pre-increments length and negates it, so a length of 4 becomes 5 and -5 is passed.
        if (key == 'H' && run_7.Code >> 4 != 0 && !run_7.StackMap_2 && run_7.Code_3.length() > 0) {
            Code (2, null, new String[] {run_7.Code_3, run_7.StackMap_3}, true, -++length);
        }

        if (key == 'M' && run_7 != null) {
            run_7.StackMap_2 = !run_7.StackMap_2;
        }
    
        b curTitle = null;
        // curTitle stays null when Code_13 is 1282, so every later branch that reads curTitle
        // needs Code_13 to differ from 1282.
        if (Code_13 != 1282) {
            curTitle = run_6[setLength];
            currentTimeMillis();
        }
    
        if (key == 'I') { 
            // A negative index means that no dialog was made; a dialog of any kind other than 516
            // is only shown, and the branch stops there.
            if ((idx1 = Code(16737792, open_2[51], 516, 3, 0, Code_8[23], Code_8[8], null)) < 0) {
                return;
            }
            if (gc_6[idx1].size != 516) {
                StackMap_2(idx1);
                return;
            }
            if (StackMap_9[gc_6[idx1].sleep].read < 31) {
                // read++ appends after the current last item, and Code_18 keeps a reference to the
                // new item so that its fields can be set.
                Code_19[gc_6[idx1].sleep][StackMap_9[gc_6[idx1].sleep].read++] = Code_18 = new b();
                Code_18.Code = 0;
                Code_18.Code_3 = open_2[23];
                // The field is left empty when the current value equals the default in close_3[0].
                Code_18.StackMap_3 = close_3[2].equals(close_3[0]) ? "" : close_3[2];
                Code_18.run = 129;
                Code_18.Code_2 = true;
            }
            if (StackMap_2(idx1) > 0) {
                // Only a changed value is copied back; an empty or null result falls back to
                // close_3[0] in both cases.
                if (!Code_19[gc_6[idx1].sleep][0].StackMap_3.equals(close_3[2])) {
                    close_3[2] = Code_19[gc_6[idx1].sleep][0].StackMap_3;
                    if (close_3[2] == null || close_3[2].length() == 0) {
                        close_3[2] = close_3[0];
                    }
                    if (stringWidth == 1) {
                        // Builds "0|<value>|-1" from chars and Strings; the request is sent only
                        // when stringWidth is 1.
                        Code(7, '0' + "|" + close_3[2] + '|' + '-' + '1');
                    }
                } else {
                    if (close_3[2] == null || close_3[2].length() == 0) {
                        close_3[2] = close_3[0];
                    }
                }
                read_7 = start(close_3[2]);
                append();
            }
            // The dialog is released whatever the user chose.
            gc(idx1);
            gc_4 = 0;
            parseInt |= 8;
        }

        if (key == 'N') {
            if ((idx1 = Code (16737792, open_2[50], 516, 2, 0, Code_8[23], Code_8[8], null)) < 0) {
                return; 
            }
            if (gc_6[idx1].size != 516) {
                StackMap_2(idx1);
                return;
            }
            if (StackMap_9[gc_6[idx1].sleep].read < 31) {
                Code_19[gc_6[idx1].sleep][StackMap_9[gc_6[idx1].sleep].read++] = Code_18 = new b();
                Code_18.Code = 3;
                Code_18.Code_3 = open_2[0];
                // A choice-type item (Code 3) whose entries come from Code(gc[16], true); its
                // fields start at 0, null or -1.
                Code_18.Code_4 = Code(gc[16], true);
                Code_18.size = 0;
                Code_18.Code_5 = null;
                Code_18.StackMap = -1;
                Code_18.run = -1;
                Code_18.open = -1;
                Code_18.Code_2 = true;
            }
            if (StackMap_9[gc_6[idx1].sleep].read < 31) {
                Code_19[gc_6[idx1].sleep][StackMap_9[gc_6[idx1].sleep].read++] = Code_18 = new b();
                Code_18.Code = 0;
                Code_18.Code_3 = open_2[1];
                Code_18.StackMap_3 = "";
                Code_18.run = 128;
                Code_18.Code_2 = true;
            }
            // The address is read from item 1, the text item, because item 0 is the choice.
            if (StackMap_2(idx1) > 0) {
                // needs an '@' that is followed by a '.'
                if (Code_19[gc_6[idx1].sleep][1].StackMap_3.indexOf('@') <= 0 ||
                    (Code_19[gc_6[idx1].sleep][1].StackMap_3.indexOf('.', Code_19[gc_6[idx1].sleep][1].StackMap_3.indexOf('@') + 1) < 0)) {
                    StackMap_2(Code(16737792, open_2[83], 512, 0, 0, null, Code_8[0], null));
                    gc(idx1);
                    return;
                }
                // A non-null lookup means the address is already known, which shows the same
                // message as 'Z'.
                if (Code_18(Code_19[gc_6[idx1].sleep][1].StackMap_3) != null) {
                    StackMap_2(Code(16737792, open_2[87], 512, 0, 0, null, Code_8[0], null));
                    gc(idx1);
                    return;
                }
                // Compares the two arrays by reference; when they are the same, run_7.StackMap
                // becomes the third field, so run_7 must not be null there.
                if (open_5 == size_3) {
                    Code(6, '0' + Code_19[gc_6[idx1].sleep][1].StackMap_3 + '|' + '0' + '|' + run_7.StackMap);
                }
                else {
                    Code(6, '0' + Code_19[gc_6[idx1].sleep][1].StackMap_3 + '|' + '0' + '|' + '0');
                }
                StackMap_2(Code (16737792, open_2[16], 515, 4, 20, null, null, null));
            }
            gc(idx1);
            gc_4 = 0;
            parseInt |= 8;
        }

        if (key == 'O') {
            handle = run_7;
            if (handle == null) {
                // Without a current item, the entry is taken from curTitle.StackMap_4 at the
                // selection index, or at 0 when curTitle.close is 1.
                idx3 = Code_15[gc_4 - 1].Code;
                if (curTitle.close == 1) {
                    idx3 = 0;
                }
                handle = Code_18(curTitle.StackMap_4[idx3]);
            }
            idx2 = 2;
            if (handle.StackMap_2) {
                // Mode 2 is sent when the flag is clear and 3 when it is set.
                idx2 = 3;
            }
            // The extra confirmation happens only in mode 2 when Code_17(0, name) finds something;
            // a negative answer cancels the request.
            if (idx2==2 && Code_17(0,handle.Code_3)!=null) {
                if (StackMap_2(Code(16737792, open_2[72], 513, 0, 0, Code_8[2], Code_8[3], null)) < 0) {
                    return;
                }
            }
            Code(6, '0' + handle.Code_3 + '|' + idx2 + '|' + '0');
            // The local flag is flipped after the request is sent, so the test below sees the new
            // state.
            handle.StackMap_2 = !handle.StackMap_2;
            read(1);
            if (handle.StackMap_2) {
                setLength = 0;
                StackMap_5(handle.Code_3);
                StackMap_8(Code_13, 3);
            }
            gc_4 = -1;
        }


        if (key == 'P' && StackMap_2(Code(16737792, open_2[60] + run_7.Code_3 + open_2[61], 513, 0, 0, Code_8[2], Code_8[3], null)) > 0) {
            if (!run_7.StackMap_2) {
                // When the flag is clear, a second confirmation may first send mode 2 and set it;
                // mode 1 is sent either way.
                if (StackMap_2(Code(16737792, open_2[73], 513, 0, 0, Code_8[2], Code_8[3], null))>0) {
                    run_7.StackMap_2 = !run_7.StackMap_2;
                    Code(6, '0' + run_7.Code_3 + '|' + '2' + '|' + '0');
                }
            }
            Code(6, '0' + run_7.Code_3 + '|' + '1' + '|' + '0');
            if (run_7.StackMap_2) {
                setLength = 0;
                StackMap_5(run_7.Code_3);
            }
            StackMap_2(Code (16737792, open_2[16], 515, 2, 20, null, null, null));
        }


        if (key == 'Q') {
            handle = run_7;
            if (handle==null) {
                idx3 = Code_15[gc_4-1].Code;
                if (curTitle.close == 1) {
                    idx3 = 0;
                }
                handle = Code_18(curTitle.StackMap_4[idx3]);
            }

            // The same dialog pattern as 'I', but here the result of StackMap_2 is ignored and all
            // three items have Code_2 set to false.
            if ((idx1 = Code (16737792, open_2[41], 516, 7, 0, null, Code_8[0], null)) < 0) {
                return;
            }
            if (gc_6[idx1].size != 516) {
                StackMap_2(idx1);
                return;
            }
            if (StackMap_9[gc_6[idx1].sleep].read < 31) {
                Code_19[gc_6[idx1].sleep][StackMap_9[gc_6[idx1].sleep].read++] = Code_18 = new b();
                Code_18.Code = 0;
                Code_18.Code_3 = open_2[1];
                Code_18.StackMap_3 = handle.Code_3;
                Code_18.run = 128;
                Code_18.Code_2 = false;
            }
            if (StackMap_9[gc_6[idx1].sleep].read < 31) {
                Code_19[gc_6[idx1].sleep][StackMap_9[gc_6[idx1].sleep].read++] = Code_18 = new b();
                Code_18.Code = 0;
                Code_18.Code_3 = open_2[23];
                Code_18.StackMap_3 = Code(handle, false);
                Code_18.run = 129;
                Code_18.Code_2 = false;
            }
            if (StackMap_9[gc_6[idx1].sleep].read < 31) {
                Code_19[gc_6[idx1].sleep][StackMap_9[gc_6[idx1].sleep].read++] = Code_18 = new b();
                Code_18.Code = 3;
                Code_18.Code_3 = open_2[4];
                Code_18.Code_4 = Code(open_2[8], true);
                // handle.Code is used as an index into the 256-entry charAt_2, so it must lie
                // between 0 and 255.
                Code_18.size = charAt_2[handle.Code];
                Code_18.Code_5 = null;
                Code_18.StackMap = 4;
                Code_18.run = 16;
                Code_18.open = 16;
                Code_18.Code_2 = false;
            }

            gc_4 = 0;
            StackMap_2(idx1);
            gc (idx1);
        }

        if (key == 'R') {
            if (curTitle.open == 2) {
                // '0' + "|" + curTitle.size gives, for example, "0|7" when size is 7.
                Code(37, '0' + "|" + curTitle.size);
            }
            // Pops the top of run_6 and decrements setLength, so the next lookup reads the entry
            // below it.
            run_6[setLength--] = null;
            close_5 = true;
            read(3);
            StackMap_8(Code_13, 3);
        }

        if (key == 'S') {
            // Discards the old list by giving it a fresh 64-slot array and a count of 0.
            curTitle.Code_4 = new String[64];
            curTitle.Code = 0;
        }

        if (key == 'T') {
            if ((idx1 = Code(16737792, open_2[53], 516, 4, 0, Code_8[23], Code_8[8], null)) < 0) {
                return;
            }
            if (gc_6[idx1].size != 516) {
                StackMap_2(idx1);
                return;
            }
            if (StackMap_9[gc_6[idx1].sleep].read < 31) {
                Code_19[gc_6[idx1].sleep][StackMap_9[gc_6[idx1].sleep].read++] = Code_18 = new b();
                Code_18.Code = 0;
                Code_18.Code_3 = "";
                // Offers the selected Code_16[1] entry without its two-character prefix.
                Code_18.StackMap_3 = Code_16[1][Code_15[1].Code].substring(2);
                Code_18.run = 128;
                Code_18.Code_2 = true;
            }
            if (StackMap_2(idx1) > 0) {
                // keep the two-character prefix, replace the rest
                Code_16[1][Code_15[1].Code] = Code_16[1][Code_15[1].Code].substring(0, 2) + Code_19[gc_6[idx1].sleep][0].StackMap_3;
                // Keeps sleep_3 in step with the edited entry.
                sleep_3[Code_15[1].Code] = Code_16[1][Code_15[1].Code];
                append();
            }
            gc(idx1);
            gc_4 = 0;
            parseInt |= 8;
        }

        if (key == 'U') {
            gc_4 = -1;
            // With bit 0 of connection set, editing happens on a separate screen; otherwise the
            // canvas's own edit state is reset for StackMap_5.
            if ((connection & 1) != 0) {
                // This overload returns a slot index into Code_19 directly rather than through
                // gc_6.
                if ((idx1 = Code(-1, 0, 0, 0)) < 0) {
                    return;
                }
                if (StackMap_9[idx1].read < 31) {
                    Code_19[idx1][StackMap_9[idx1].read++] = Code_18 = new b();
                    Code_18.Code = 0;
                    Code_18.Code_3 = "";
                    Code_18.StackMap_3 = Code_16[1][Code_15[1].Code].substring(2);
                    Code_18.run = 400;
                    Code_18.Code_2 = true;
                }
                b editItem = Code_19[idx1][0];
                // Calls Code() until it returns a negative value, both before the editor is shown
                // and after it closes.
                while (Code() >= 0) {}
                Code.setCurrent(new c(editItem));
                // wait until the editor screen is shown and closed again
                while (Code.getCurrent() == Code_5) {
                    try {
                        Thread.sleep(100);
                    } catch (Exception err) {}
                }
                while (Code.getCurrent() != Code_5) {
                    try {
                        Thread.sleep(100);
                    } catch (Exception err) {}
                }
                while (Code() >= 0) {}
                // The edited text is taken only when c.Code is false; the slot is released in both
                // cases.
                if (!c.Code) {
                    StackMap_5 = editItem.StackMap_3;
                    gc(curTitle);
                }
                Code_2(idx1);
            } else {
                // Every counter is zeroed, but getBytes then ends as the text length, for example
                // 5 for "12345", and getHeaderField is 400, the same limit the editor item gets.
                StackMap_5 = Code_16[1][Code_15[1].Code].substring(2);
                equals = 1;
                getDefaultFont = 0;
                toByteArray = 0;
                substring = 0;
                fillRect = 0;
                getBytes = 0;
                getDisplay = 0;
                getHeaderField = 400;
                getBytes = StackMap_5.length();
                gc_3 = open_2[35];
                parseInt |= 0x80;
            }
        }

        if (key == 'Z') {
            idx3 = Code_15[gc_4-1].Code;
            if (curTitle.close == 1) {
                idx3 = 0;
            }
            // The request is sent only for a name that is not yet known; a known name shows the
            // duplicate message instead.
            if (Code_18(curTitle.StackMap_4[idx3]) == null) {
                Code(6, '0' + curTitle.StackMap_4[idx3] + '|' + '0' + '|' + '0');
                StackMap_2(Code(16737792, open_2[16], 515, 4, 20, null, null, null));
                return;
            }
            StackMap_2(Code(16737792, open_2[87], 512, 0, 0, null, Code_8[0], null));
        }

        if (key == 'h') {
            idx3 = Code_15[gc_4-1].Code;
            if (curTitle.close == 1) {
                idx3 = 0;
            }
            // The request is sent only when the dialog returns zero or less; a positive result
            // leaves the branch.
            if (StackMap_2(Code(16737792, open_2[74], 513, 0, 0, Code_8[2], Code_8[3], null)) > 0) {
                return;
            }
            Code(6, '0' + curTitle.StackMap_4[idx3] + '|' + '2' + '|' + '0');
        }

        if (key == 'i') {
            idx3 = Code_15[gc_4-1].Code;
            if (curTitle.close == 1) {
                idx3 = 0;
            }
            handle = Code_18(curTitle.StackMap_4[idx3]);

            if ((idx1 = Code (16737792, open_2[41], 516, 7, 0, null, Code_8[0], null)) < 0) {
                return;
            }
            if (gc_6[idx1].size != 516) {
                StackMap_2(idx1);
                return;
            }
            // With a known handle the items come from the handle; otherwise they come from
            // curTitle's own lists and size is 0.
            if (handle!=null) {

                if (StackMap_9[gc_6[idx1].sleep].read < 31) {
                    Code_19[gc_6[idx1].sleep][StackMap_9[gc_6[idx1].sleep].read++] = Code_18 = new b();
                    Code_18.Code = 0;
                    Code_18.Code_3 = open_2[1];
                    Code_18.StackMap_3 = handle.Code_3;
                    Code_18.run = 128;
                    Code_18.Code_2 = false;
                }
                if (StackMap_9[gc_6[idx1].sleep].read < 31) {
                    Code_19[gc_6[idx1].sleep][StackMap_9[gc_6[idx1].sleep].read++] = Code_18 = new b();
                    Code_18.Code = 0;
                    Code_18.Code_3 = open_2[23];
                    Code_18.StackMap_3 = Code(handle, false);
                    Code_18.run = 129;
                    Code_18.Code_2 = false;
                }
                if (StackMap_9[gc_6[idx1].sleep].read < 31) {
                    Code_19[gc_6[idx1].sleep][StackMap_9[gc_6[idx1].sleep].read++] = Code_18 = new b();
                    Code_18.Code = 3;
                    Code_18.Code_3 = open_2[4];
                    Code_18.Code_4 = Code(open_2[8], true);
                    Code_18.size = charAt_2[handle.Code];
                    Code_18.Code_5 = null;
                    Code_18.StackMap = 4;
                    Code_18.run = 16;
                    Code_18.open = 16;
                    Code_18.Code_2 = false;
                }
            }
            else {
                if (StackMap_9[gc_6[idx1].sleep].read < 31) {
                    Code_19[gc_6[idx1].sleep][StackMap_9[gc_6[idx1].sleep].read++] = Code_18 = new b();
                    Code_18.Code = 0;
                    Code_18.Code_3 = open_2[1];
                    Code_18.StackMap_3 = curTitle.StackMap_4[idx3];
                    Code_18.run = 128;
                    Code_18.Code_2 = false;
                }
                if (StackMap_9[gc_6[idx1].sleep].read < 31) {
                    Code_19[gc_6[idx1].sleep][StackMap_9[gc_6[idx1].sleep].read++] = Code_18 = new b();
                    Code_18.Code = 0;
                    Code_18.Code_3 = open_2[23];
                    Code_18.StackMap_3 = curTitle.gc_3[idx3];
                    Code_18.run = 129;
                    Code_18.Code_2 = false;
                }
                if (StackMap_9[gc_6[idx1].sleep].read < 31) {
                    Code_19[gc_6[idx1].sleep][StackMap_9[gc_6[idx1].sleep].read++] = Code_18 = new b();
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
            StackMap_2(idx1);
            gc (idx1);
        }
        
        if (key >= 'a' && key <= 'g') {
            gc_4 = 0;

            if (stringWidth == 1) {
                // one byte per key, taken from a packed table
                a = (int) (18350025241268224L >> (8 * (key - 'a'))) & 0xFF;
                // Sends "0||" followed by the byte's decimal value.
                Code (7, '0' + "|" + '|' + a);

                if (((connection & 2) != 0) && (!gc_7.Code_2)) {
                    gc_7 = new b();
                    gc_7.gc = 0;
                    // When connection bit 1 is set and gc_7 is not active, a fresh gc_7 is made
                    // with StackMap equal to isAlive + 26.
                    gc_7.StackMap = isAlive + 2 + 4 + 4 + 16;
                    gc_7.Code = 75;
                    gc_7.Code_2 = true;
                }
            }
            else {
                a = (int) (18350025241268224L >> (8 * (key - 'a'))) & 0xFF;
                // Writes straight into item 3 of slot 0, so that slot must already hold at least
                // four items.
                Code_19[0][3].size = charAt_2[a];
            }
            parseInt |= 8;
        }


        if (key >= '1' && key <= '9') {
            // Keys '1'..'9' all use the selected Code_16[1] entry without its prefix, not the
            // digit itself.
            StackMap_5 = Code_16[1][Code_15[1].Code].substring(2);
            gc(curTitle);
            gc_4 = 0;
        }
        
        
        if (key == '^') {
            getWidth |= 0x100;
            // Advances the ring index first, so the write goes to the next slot; from 15 it wraps
            // to 0.
            paint[parseLong = (parseLong + 1) & 0xf] = 8;
            run_4 = 8;
            // The clock value in milliseconds is cut to an int by the cast.
            setCharAt = (int) System.currentTimeMillis();
            getWidth &= ~0x100;
            close[replace = (replace + 1) & 0xf] = 8;
            if (8 == run_4) {
                open_4 = 0;
                run_4 = 0;
            }
        }
    
        if (key == '\u00a3') {
            // Passes the selected Code_16[0] entry without its prefix.
            run_2 (Code_16[0][Code_15[0].Code].substring(2));
            gc_4 = -1;
        }
        // platformRequest can throw when the request cannot be handled; the empty catch then
        // leaves the MIDlet running.
        try {
            // Call the number via tel:
            if (key == '\u00a8' && Code_2.platformRequest("tel:" + Code_16[0][Code_15[0].Code].substring(2))) {
                // Under MIDP a true result means the MIDlet has to exit before the request is
                // served, so the app waits for Code_20 to empty, pauses a second, waits for open
                // to clear, and then exits.
                while (Code_20.size() > 0)
                    try {
                        Thread.sleep(200);
                    } catch (Exception err) {}
                try {
                    Thread.sleep(1000);
                } catch (Exception err) {}
                while (open)
                    try {
                        Thread.sleep(200);
                    } catch (Exception err) {}
                StackMap_2 = true;
                Code_2.notifyDestroyed();
            }
            if (key == '\u00a4') {
                String s3;
                s3 = Code_16[0][Code_15[0].Code].substring(2);
                if (s3.toLowerCase().indexOf("www.") == 0) {
                    s3 = "http://" + s3;        // Missing protocol
                }
                if (Code_2.platformRequest(s3)) {
                    while (Code_20.size() > 0)
                        try {
                            Thread.sleep(200);
                        } catch (Exception err) {}
                    try {
                        Thread.sleep(1000);
                    } catch (Exception err) {}
                    while (open)
                        try {
                            Thread.sleep(200);
                        } catch (Exception err) {}
                    StackMap_2 = true;
                    Code_2.notifyDestroyed();
                }
            }
        } catch (Exception err) {
        }
        
        if (key == '\u00b5' && StackMap_2(Code(16737792, open_2[218] + "|" + Code_16[0][Code_15[0].Code].substring(2), 513, 0, 0, open_2[216], Code_8[8], null)) > 0) {
            Code('\u00a4');
        }
        if (key == '\u00e7' && StackMap_2(Code(16737792, open_2[219] + "|" + Code_16[0][Code_15[0].Code].substring(2), 513, 0, 0, open_2[217], Code_8[8], null)) > 0) {
            Code('\u00a8');
        }
    
        if (key == '\u00e0') {
            StackMap_5 = Code_16[0][Code_15[0].Code].substring(2);
            gc(curTitle);
            gc_4 = -1;
        }

        // Both outcomes of the request return at once; the MIDlet exits only when platformRequest
        // returns true.
        if (key == '%' && StackMap_2(Code(16737792, open_2[226], 513, 0, 0, Code_8[0], Code_8[8], null)) > 0) {
            try {
                if (Code_2.platformRequest(open_2[229])) {
                    StackMap_2 = true;
                    Code_2.notifyDestroyed();
                }
                return;
            } catch (Exception err) {
                return;
            }
        }

    }

}
