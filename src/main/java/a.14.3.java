/*
 * Maps command characters to actions on a full-screen Nokia canvas, with all state held in static
 * fields shared by one handler. The handler Code(char) is a run of independent if-tests on the
 * key, so one call runs every block whose test matches and stops only at an explicit return. Many
 * actions follow one pattern. They set the focus index gc_4 and open a dialog through Code(...)
 * with style 512, 513, 515 or 516. For style 516 they append form rows to the Code_19 slot that
 * gc_6 names and then read the result of StackMap_2. They may also queue a pipe-separated request
 * through Code(int, String). Shutdown paths set StackMap_2 and call notifyDestroyed on the MIDlet
 * in Code_2, sometimes after polling Code_20, Code_21 or the open flag.
 */
import com.nokia.mid.ui.FullCanvas;
import java.util.Vector;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * Extends the Nokia FullCanvas and implements Runnable. Every member shown is static, so all
 * instances share one state.
 */
final class a
    extends FullCanvas implements Runnable {

		private static String[] StackMap = new String[8];

		private static int charAt;

		/**
		 * Volatile because it is polled from the handler during shutdown; the loops that wait on
		 * it end only after some other code clears it.
		 */
		private static volatile boolean open;
		static Display Code;
		/**
		 * The MIDlet used for platformRequest calls and for notifyDestroyed.
		 */
		static MIDlet Code_2;
		/**
		 * Set to true right before each notifyDestroyed call in the handler.
		 */
		static boolean StackMap_2;

		private static String[] gc = new String[37];

		/**
		 * Bit set edited by the handler. Keys 0x1200 to 0x12FF toggle one bit, keys 70 and 71
		 * rewrite bits 8 and 9, and the 'a' to 'g' block tests bit 1.
		 */
		private static int connection;

		private static String[] run_2;


		/**
		 * Text table indexed by fixed numbers to build dialog messages and row labels.
		 */
		private static String[] open_2 = new String[512];

		static String[] Code_8 = new String[256];


		private static int equals;
		private static int fillRect;
		private static int getBytes;
		private static int getDefaultFont;
		private static int getDisplay;
		private static int getHeaderField;

		private static String StackMap_5 = "";

		private static String[] read = new String[39];




		private static String gc_3;

		/**
		 * Volatile bit set. Key 94 sets bit 0x100 and clears it again around its buffer writes.
		 */
		private static volatile int getWidth;



		private static int isAlive;
		/**
		 * Counter pre-incremented by key 72, which passes its negated value as an id, so the ids
		 * go -1, -2, -3 and so on.
		 */
		private static int lastIndexOf;
		static int Code_13;
		/**
		 * Focus index: -1 or 0 is set after actions. Keys 79, 90, 104 and 105 read Code_15[gc_4 -
		 * 1], so they need it to be at least 1.
		 */
		static int gc_4 = -1;
		/**
		 * Flag word that handlers OR with 8 or 0x80 and never clear here.
		 */
		private static int openOutputStream;
		/**
		 * Ring index into paint and parseInt; it wraps through & 0xf, so 15 steps to 0. repaint
		 * does the same for close.
		 */
		private static int parseInt;
		private static int repaint;

		private static int[] paint = new int[16];
		private static int[] close = new int[16];
		/**
		 * Selection holders; their Code field picks the entry in a Code_16 row or a bit value for
		 * connection.
		 */
		static c[] Code_15 = new c[8];
		/**
		 * Rows of entries that each carry a two-character prefix, which substring(2) strips before
		 * the value is used.
		 */
		static String[][] Code_16 = new String[7][];


		static Graphics Code_17;
		static int run_4;
		private static int replace;

		static int open_4;
		private static int[] start = {
			-6, 9, -7, 11, -8, 13};
		private static c StackMap_8 = null;
		static c Code_18;

		/**
		 * Per-slot row arrays filled by the 516-style forms. StackMap_9[slot].read counts the rows
		 * used and is capped at 31.
		 */
		static c[][] Code_19 = new c[8][];
		static c[] StackMap_9 = new c[8];
		/**
		 * Dialog slots returned by Code(...). Their size must be 516 before rows are appended, and
		 * sleep selects the Code_19 slot.
		 */
		static c[] gc_6 = new c[16];
		/**
		 * Shutdown after platformRequest waits in 200 ms steps until this vector is empty.
		 */
		static Vector Code_20 = new Vector();


		/**
		 * Key 76 polls this until it compares equal to the empty string, or gives up after 5
		 * seconds.
		 */
		static volatile String Code_21 = "";



		private static int setColor;

		/**
		 * Index into run_6 for the current entry. Key 82 clears that entry and steps the index
		 * back by one.
		 */
		private static int setCurrent;

		/**
		 * When 1, choices made in the handler are also sent as requests through Code(7, ...).
		 */
		private static int setRequestProperty;
		private static int stringWidth;
		private static int substring;
		/**
		 * Value last taken from the packed table in the 'a' to 'g' block; key 72 tests it for 0.
		 */
		private static int write = 16;

		/**
		 * Lookup indexed by write or by an entry's Code, giving the size of a list row.
		 */
		private static int[] charAt_2 = new int[256];

		private static c[] run_6 = new c[64];
		private static c gc_7 = new c();









		/**
		 * Compared by reference with size_3 in key 78 to choose the last field of the request.
		 */
		private static c[] open_5;


		private static c[] size_3 = new c[1024];
		/**
		 * Current item; keys 79 and 81 fall back to a lookup in current when it is null.
		 */
		private static c run_7;
		private static int a;
		private static String read_7;
		/**
		 * Index 0 holds the default value and index 2 the active one; key 73 falls back from 2 to
		 * 0 when the value is empty.
		 */
		private static String[] close_3;
		/**
		 * Copies of Code_16[1] entries, kept in step by key 84 at the same selection index.
		 */
		private static String[] sleep_3 = new String[8];

		private static int c = 0;

		private static boolean close_5;

    // Dispatches a command character: updates state, opens dialogs, sends requests or ends the app.
    private static void Code(char key)
    {
        // i is reused as a loop index and a dialog slot across blocks, and it starts at 0 for each
        // call.
        int i = 0;
        if(key == 74)
            Code(4, null);
        // No return here, so after paint(9) the later tests still run, including the lookup at the
        // shared step before key 73.
        if(key == 65)
        {
            gc_4 = -1;
            paint(9);
        }
        if(key == 66)
        {
            gc_4 = 0;
            // The message joins two table entries with '|'. The result of StackMap_2 is ignored
            // and the method returns.
            StackMap_2(Code(0xff009a00, (new StringBuffer()).append(open_2[54]).append('|').append(gc[6]).toString(), 512, 0, 0, null, Code_8[0], null));
            return;
        }
        if(key == 67)
        {
            gc_4 = -1;
            StackMap_2(Code(0xff6600, open_2[62], 512, 0, 0, null, Code_8[0], null));
            return;
        }
        if(key == 68)
        {
            gc_4 = -1;
            // Queues StackMap(261, 1), pauses one second, then ends the MIDlet. No return follows,
            // so the tests below still run in this call.
            StackMap(261, 1);
            try
            {
                Thread.sleep(1000L);
            }
            catch(Exception exception)
            {
            }
            StackMap_2 = true;
            Code_2.notifyDestroyed();
        }
        // Matches keys 0x1200 to 0x12FF, whose low byte picks the bit to toggle. Key 0x1203 flips
        // bit 3 (value 8). Java masks int shift counts to 5 bits, so a low byte of 35 also flips
        // bit 3.
        if(key >> 8 == 18)
        {
            connection ^= 1 << (key & 0xff);
            start();
            openOutputStream |= 8;
            return;
        }
        if(key == 70)
        {
            // Clears bit 8, then ORs in Code_15[gc_4].Code shifted left by 8. A Code of 1 sets
            // 0x100, while a Code of 2 would land on bit 9.
            connection = (connection &= 0xfffffeff) | Code_15[gc_4].Code << 8;
            start();
            read(3);
            openOutputStream |= 8;
            return;
        }
        if(key == 71)
        {
            // Same as key 70 but for bit 9, using mask 0xfffffdff.
            connection = (connection &= 0xfffffdff) | Code_15[gc_4].Code << 9;
            start();
            read(3);
            openOutputStream |= 8;
            return;
        }
        // Maps 'q' to 'z' onto open_2 entries 90 to 99: key 113 shows entry 90 and key 122 shows
        // entry 99.
        if(key >= 113 && key <= 122)
        {
            gc_4 = 0;
            StackMap_2(Code(0xff009a00, open_2[(key + 90) - 113], 512, 0, 0, null, Code_8[0], null));
            return;
        }
        // A positive answer to the two-choice confirm sends "0|0", shows a 515-style dialog, runs
        // charAt(), then shows notice open_2[68].
        if(key == 75)
            if(StackMap_2(Code(0xff6600, open_2[65], 513, 0, 0, Code_8[2], Code_8[3], null)) > 0)
            {
                Code(2, (new StringBuffer()).append('0').append('|').append('0').toString());
                StackMap_2(Code(0xff6600, open_2[16], 515, 1, 5, null, null, null));
                charAt();
                StackMap_2(Code(0xff6600, open_2[68], 512, 0, 1, null, Code_8[0], null));
            }
        if(key == 76)
            if(StackMap_2(Code(0xff6600, open_2[66], 513, 0, 0, Code_8[2], Code_8[3], null)) > 0)
            {
                Code(2, (new StringBuffer()).append('0').append('|').append(0).toString());
                gc_4 = -1;
                StackMap(261, 3);
                // The loop runs at most 50 times at 100 ms each, so it waits no longer than about
                // 5 seconds for Code_21 to empty before shutdown.
                int tries = 50;
                while(--tries >= 0 && Code_21.compareTo("") != 0) 
                    try
                    {
                        Thread.sleep(100L);
                    }
                    catch(Exception exception1) { }
                charAt();
                StackMap_2 = true;
                Code_2.notifyDestroyed();
            }
        // Runs only when run_7.Code >> 4 is nonzero, the StackMap_2 flag of run_7 is false and its
        // Code_3 is not empty.
        if(key == 72 && run_7.Code >> 4 != 0 && !run_7.StackMap_2 && run_7.Code_3.length() > 0)
        {
            String pair[] = {
                run_7.Code_3, run_7.StackMap_3
            };
            // Searches run_6 downward from setColor - 1 for an entry with open 2, close 1 and
            // StackMap_4[0] equal to the name; the body is empty. i ends at the match or at -1.
            for(i = setColor; --i >= 0 && (run_6[i].open != 2 || run_6[i].close != 1 || !pair[0].equals(run_6[i].StackMap_4[0])););
            // A notice appears only when there is no match and write is 0; otherwise the pair is
            // sent with a fresh negative id.
            if(i < 0 && write == 0)
                StackMap_2(Code(0xff6600, (new StringBuffer()).append(Code_8[20]).append('|').append(open_2[245]).toString(), 512, 0, 0, null, Code_8[0], null));
            else
                Code(2, null, pair, true, -++lastIndexOf);
        }
        if(key == 77 && run_7 != null)
            run_7.StackMap_2 = !run_7.StackMap_2;
        // Runs for every key that has not returned yet. Unless Code_13 is 1282, it loads current
        // from run_6[setCurrent] and calls connection(), and later blocks rely on current.
        c current = null;
        if(Code_13 != 1282)
        {
            current = run_6[setCurrent];
            connection();
        }
        if(key == 73)
        {
            // A negative slot aborts; a slot not of style 516 is only passed to StackMap_2. The
            // same guard pattern repeats in keys 78, 81, 84 and 105.
            if((i = Code(0xff6600, open_2[51], 516, 3, 0, Code_8[23], Code_8[8], null)) < 0)
                return;
            if(gc_6[i].size != 516)
            {
                StackMap_2(i);
                return;
            }
            // A row is appended only while the slot holds fewer than 31 rows, and each append
            // increments read. On a full slot the row is skipped without notice.
            if(StackMap_9[gc_6[i].sleep].read < 31)
            {
                Code_19[gc_6[i].sleep][StackMap_9[gc_6[i].sleep].read++] = Code_18 = new c();
                Code_18.Code = 0;
                Code_18.Code_3 = open_2[23];
                // The field is prefilled with the active value, or left blank when that equals the
                // default.
                Code_18.StackMap_3 = close_3[2].equals(close_3[0]) ? "" : close_3[2];
                Code_18.run = 129;
                Code_18.Code_2 = true;
            }
            if(StackMap_2(i) > 0)
            {
                // If the edited value differs, it becomes active, an empty value falls back to the
                // default, and with setRequestProperty 1 the handler sends "0|value|-1". For "x"
                // the request is "0|x|-1".
                if(!Code_19[gc_6[i].sleep][0].StackMap_3.equals(close_3[2]))
                {
                    close_3[2] = Code_19[gc_6[i].sleep][0].StackMap_3;
                    if(close_3[2] == null || close_3[2].length() == 0)
                        close_3[2] = close_3[0];
                    if(setRequestProperty == 1)
                        Code(7, (new StringBuffer()).append('0').append('|').append(close_3[2]).append('|').append('-').append('1').toString());
                } else
                if(close_3[2] == null || close_3[2].length() == 0)
                    close_3[2] = close_3[0];
                // Both branches end with close_3[2] set, so read_7 is always derived from the
                // final value.
                read_7 = start(close_3[2]);
                start();
            }
            // gc(i) runs whether or not the form was accepted.
            gc(i);
            gc_4 = 0;
            openOutputStream |= 8;
        }
        if(key == 78)
        {
            if((i = Code(0xff6600, open_2[50], 516, 2, 0, Code_8[23], Code_8[8], null)) < 0)
                return;
            if(gc_6[i].size != 516)
            {
                StackMap_2(i);
                return;
            }
            if(StackMap_9[gc_6[i].sleep].read < 31)
            {
                // Row 0 is a type-3 row with options from Code(gc[7], true); row 1, added next, is
                // an empty text row.
                Code_19[gc_6[i].sleep][StackMap_9[gc_6[i].sleep].read++] = Code_18 = new c();
                Code_18.Code = 3;
                Code_18.Code_3 = open_2[0];
                Code_18.Code_4 = Code(gc[7], true);
                Code_18.size = 0;
                Code_18.Code_5 = null;
                Code_18.StackMap = -1;
                Code_18.run = -1;
                Code_18.open = -1;
                Code_18.Code_2 = true;
            }
            if(StackMap_9[gc_6[i].sleep].read < 31)
            {
                Code_19[gc_6[i].sleep][StackMap_9[gc_6[i].sleep].read++] = Code_18 = new c();
                Code_18.Code = 0;
                Code_18.Code_3 = open_2[1];
                Code_18.StackMap_3 = "";
                Code_18.run = 128;
                Code_18.Code_2 = true;
            }
            if(StackMap_2(i) > 0)
            {
                // Row 1 is validated twice: a false result from Code_19 shows notice 83, and a
                // non-null match from Code_18 shows notice 87. Both paths release the slot and
                // return.
                if(!Code_19(Code_19[gc_6[i].sleep][1].StackMap_3))
                {
                    StackMap_2(Code(0xff6600, open_2[83], 512, 0, 0, null, Code_8[0], null));
                    gc(i);
                    return;
                }
                if(Code_18(Code_19[gc_6[i].sleep][1].StackMap_3) != null)
                {
                    StackMap_2(Code(0xff6600, open_2[87], 512, 0, 0, null, Code_8[0], null));
                    gc(i);
                    return;
                }
                // No '|' follows the leading '0', so the name "n" gives "0n|0|0" unless open_5 is
                // size_3, in which case run_7.StackMap is the last field.
                if(open_5 == size_3)
                    Code(6, (new StringBuffer()).append('0').append(Code_19[gc_6[i].sleep][1].StackMap_3).append('|').append('0').append('|').append(run_7.StackMap).toString());
                else
                    Code(6, (new StringBuffer()).append('0').append(Code_19[gc_6[i].sleep][1].StackMap_3).append('|').append('0').append('|').append('0').toString());
                StackMap_2(Code(0xff6600, open_2[16], 515, 4, 20, null, null, null));
            }
            gc(i);
            gc_4 = 0;
            openOutputStream |= 8;
        }
        if(key == 79)
        {
            c target;
            // With no run_7, the target is looked up by name in current.StackMap_4 at the selected
            // index, or at index 0 when current.close is 1.
            if((target = run_7) == null)
            {
                i = Code_15[gc_4 - 1].Code;
                if(current.close == 1)
                    i = 0;
                target = Code_18(current.StackMap_4[i]);
            }
            int mode = 2;
            if(target.StackMap_2)
                mode = 3;
            // In mode 2, when Code_17 finds the name, the user must confirm; a negative answer
            // returns before anything is sent.
            if(mode == 2 && Code_17(0, target.Code_3) != null && StackMap_2(Code(0xff6600, open_2[72], 513, 0, 0, Code_8[2], Code_8[3], null)) < 0)
                return;
            Code(6, (new StringBuffer()).append('0').append(target.Code_3).append('|').append(mode).append('|').append('0').toString());
            // The flag toggles after the request is sent. If it is now set, setCurrent goes back
            // to 0 and StackMap_5 and StackMap_8 run for the name.
            target.StackMap_2 = !target.StackMap_2;
            read(1);
            if(target.StackMap_2)
            {
                setCurrent = 0;
                StackMap_5(target.Code_3);
                StackMap_8(Code_13, 3);
            }
            gc_4 = -1;
        }
        if(key == 80 && StackMap_2(Code(0xff6600, (new StringBuffer()).append(open_2[60]).append(run_7.Code_3).append(open_2[61]).toString(), 513, 0, 0, Code_8[2], Code_8[3], null)) > 0)
        {
            // If the item is not flagged, a second confirm flags it and sends mode 2 first. The
            // mode 1 request follows on both paths.
            if(!run_7.StackMap_2 && StackMap_2(Code(0xff6600, open_2[73], 513, 0, 0, Code_8[2], Code_8[3], null)) > 0)
            {
                run_7.StackMap_2 = !run_7.StackMap_2;
                Code(6, (new StringBuffer()).append('0').append(run_7.Code_3).append('|').append('2').append('|').append('0').toString());
            }
            Code(6, (new StringBuffer()).append('0').append(run_7.Code_3).append('|').append('1').append('|').append('0').toString());
            if(run_7.StackMap_2)
            {
                setCurrent = 0;
                StackMap_5(run_7.Code_3);
            }
            StackMap_2(Code(0xff6600, open_2[16], 515, 2, 20, null, null, null));
        }
        if(key == 81)
        {
            c target;
            if((target = run_7) == null)
            {
                i = Code_15[gc_4 - 1].Code;
                if(current.close == 1)
                    i = 0;
                target = Code_18(current.StackMap_4[i]);
            }
            // Builds a three-row form: the name, the Code(target, false) text, and a list sized by
            // charAt_2[target.Code]. The result of StackMap_2 is not checked.
            if((i = Code(0xff6600, open_2[41], 516, 7, 0, null, Code_8[0], null)) < 0)
                return;
            if(gc_6[i].size != 516)
            {
                StackMap_2(i);
                return;
            }
            if(StackMap_9[gc_6[i].sleep].read < 31)
            {
                Code_19[gc_6[i].sleep][StackMap_9[gc_6[i].sleep].read++] = Code_18 = new c();
                Code_18.Code = 0;
                Code_18.Code_3 = open_2[1];
                Code_18.StackMap_3 = target.Code_3;
                Code_18.run = 128;
                Code_18.Code_2 = false;
            }
            if(StackMap_9[gc_6[i].sleep].read < 31)
            {
                Code_19[gc_6[i].sleep][StackMap_9[gc_6[i].sleep].read++] = Code_18 = new c();
                Code_18.Code = 0;
                Code_18.Code_3 = open_2[23];
                Code_18.StackMap_3 = Code(target, false);
                Code_18.run = 129;
                Code_18.Code_2 = false;
            }
            if(StackMap_9[gc_6[i].sleep].read < 31)
            {
                Code_19[gc_6[i].sleep][StackMap_9[gc_6[i].sleep].read++] = Code_18 = new c();
                Code_18.Code = 3;
                Code_18.Code_3 = open_2[4];
                Code_18.Code_4 = Code(open_2[8], true);
                Code_18.size = charAt_2[target.Code];
                Code_18.Code_5 = null;
                Code_18.StackMap = 4;
                Code_18.run = 16;
                Code_18.open = 16;
                Code_18.Code_2 = false;
            }
            gc_4 = 0;
            StackMap_2(i);
            gc(i);
        }
        if(key == 82)
        {
            // Only an entry whose open is 2 sends its size, as "0|size".
            if(current.open == 2)
                Code(37, (new StringBuffer()).append('0').append('|').append(current.size).toString());
            // The postfix decrement clears the current slot before stepping back: with setCurrent
            // 3, run_6[3] becomes null and setCurrent becomes 2.
            run_6[setCurrent--] = null;
            close_5 = true;
            read(3);
            StackMap_8(Code_13, 3);
        }
        if(key == 83)
        {
            // Replaces the row store with a new 64-entry array and resets Code to 0.
            current.Code_4 = new String[64];
            current.Code = 0;
        }
        if(key == 84)
        {
            if((i = Code(0xff6600, open_2[53], 516, 4, 0, Code_8[23], Code_8[8], null)) < 0)
                return;
            if(gc_6[i].size != 516)
            {
                StackMap_2(i);
                return;
            }
            if(StackMap_9[gc_6[i].sleep].read < 31)
            {
                Code_19[gc_6[i].sleep][StackMap_9[gc_6[i].sleep].read++] = Code_18 = new c();
                Code_18.Code = 0;
                Code_18.Code_3 = "";
                Code_18.StackMap_3 = Code_16[1][Code_15[1].Code].substring(2);
                Code_18.run = 128;
                Code_18.Code_2 = true;
            }
            if(StackMap_2(i) > 0)
            {
                // Keeps the two-character prefix and swaps in the edited value, so "ab" plus the
                // old value plus edit "v" becomes "abv". sleep_3 gets the same string at the same
                // index.
                Code_16[1][Code_15[1].Code] = (new StringBuffer()).append(Code_16[1][Code_15[1].Code].substring(0, 2)).append(Code_19[gc_6[i].sleep][0].StackMap_3).toString();
                sleep_3[Code_15[1].Code] = Code_16[1][Code_15[1].Code];
                start();
            }
            gc(i);
            gc_4 = 0;
            openOutputStream |= 8;
        }
        if(key == 85)
        {
            gc_4 = -1;
            // Loads the selected Code_16[1] value and resets the counters. getBytes is first set
            // to 0 and then to the text length, and the second assignment wins.
            StackMap_5 = Code_16[1][Code_15[1].Code].substring(2);
            equals = 1;
            getDefaultFont = 0;
            substring = 0;
            stringWidth = 0;
            fillRect = 0;
            getBytes = 0;
            getDisplay = 0;
            getHeaderField = 400;
            getBytes = StackMap_5.length();
            gc_3 = open_2[35];
            openOutputStream |= 0x80;
        }
        if(key == 90)
        {
            i = Code_15[gc_4 - 1].Code;
            if(current.close == 1)
                i = 0;
            // A name not found locally is sent as "0name|0|0" with a 515-style dialog and the
            // method returns; a name already found shows notice 87.
            if(Code_18(current.StackMap_4[i]) == null)
            {
                Code(6, (new StringBuffer()).append('0').append(current.StackMap_4[i]).append('|').append('0').append('|').append('0').toString());
                StackMap_2(Code(0xff6600, open_2[16], 515, 4, 20, null, null, null));
                return;
            }
            StackMap_2(Code(0xff6600, open_2[87], 512, 0, 0, null, Code_8[0], null));
        }
        if(key == 104)
        {
            i = Code_15[gc_4 - 1].Code;
            if(current.close == 1)
                i = 0;
            // A positive answer returns at once. The mode 2 request is sent only when StackMap_2
            // returns zero or less.
            if(StackMap_2(Code(0xff6600, open_2[74], 513, 0, 0, Code_8[2], Code_8[3], null)) > 0)
                return;
            Code(6, (new StringBuffer()).append('0').append(current.StackMap_4[i]).append('|').append('2').append('|').append('0').toString());
        }
        if(key == 105)
        {
            i = Code_15[gc_4 - 1].Code;
            if(current.close == 1)
                i = 0;
            c found = Code_18(current.StackMap_4[i]);
            int slot;
            if((slot = Code(0xff6600, open_2[41], 516, 7, 0, null, Code_8[0], null)) < 0)
                return;
            if(gc_6[slot].size != 516)
            {
                StackMap_2(slot);
                return;
            }
            // With a local match, the rows come from the found item. Otherwise they come from
            // current.StackMap_4[i] and current.gc_3[i], and the list size is 0.
            if(found != null)
            {
                if(StackMap_9[gc_6[slot].sleep].read < 31)
                {
                    Code_19[gc_6[slot].sleep][StackMap_9[gc_6[slot].sleep].read++] = Code_18 = new c();
                    Code_18.Code = 0;
                    Code_18.Code_3 = open_2[1];
                    Code_18.StackMap_3 = found.Code_3;
                    Code_18.run = 128;
                    Code_18.Code_2 = false;
                }
                if(StackMap_9[gc_6[slot].sleep].read < 31)
                {
                    Code_19[gc_6[slot].sleep][StackMap_9[gc_6[slot].sleep].read++] = Code_18 = new c();
                    Code_18.Code = 0;
                    Code_18.Code_3 = open_2[23];
                    Code_18.StackMap_3 = Code(found, false);
                    Code_18.run = 129;
                    Code_18.Code_2 = false;
                }
                if(StackMap_9[gc_6[slot].sleep].read < 31)
                {
                    Code_19[gc_6[slot].sleep][StackMap_9[gc_6[slot].sleep].read++] = Code_18 = new c();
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
            } else
            {
                if(StackMap_9[gc_6[slot].sleep].read < 31)
                {
                    Code_19[gc_6[slot].sleep][StackMap_9[gc_6[slot].sleep].read++] = Code_18 = new c();
                    Code_18.Code = 0;
                    Code_18.Code_3 = open_2[1];
                    Code_18.StackMap_3 = current.StackMap_4[i];
                    Code_18.run = 128;
                    Code_18.Code_2 = false;
                }
                if(StackMap_9[gc_6[slot].sleep].read < 31)
                {
                    Code_19[gc_6[slot].sleep][StackMap_9[gc_6[slot].sleep].read++] = Code_18 = new c();
                    Code_18.Code = 0;
                    Code_18.Code_3 = open_2[23];
                    Code_18.StackMap_3 = current.gc_3[i];
                    Code_18.run = 129;
                    Code_18.Code_2 = false;
                }
                if(StackMap_9[gc_6[slot].sleep].read < 31)
                {
                    Code_19[gc_6[slot].sleep][StackMap_9[gc_6[slot].sleep].read++] = Code_18 = new c();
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
            StackMap_2(slot);
            gc(slot);
        }
        if(key >= 97 && key <= 103)
        {
            gc_4 = 0;
            if(setRequestProperty == 1)
            {
                // Picks byte (key - 97) of the packed constant: 'a' shifts by 0 and 'c' shifts by
                // 16, then & 255 keeps one byte. The byte is sent as "0||value" only when it
                // differs from write.
                if(((int)(18350025241268224L >> (key - 97 << 3) & 255L)) != write)
                    Code(7, (new StringBuffer()).append('0').append('|').append('|').append(write = (int)(18350025241268224L >> (key - 97 << 3) & 255L)).toString());
                if((connection & 2) != 0 && !gc_7.Code_2)
                {
                    (gc_7 = new c()).gc = 0;
                    // A new gc_7 is made only when bit 1 of connection is set and the old gc_7 is
                    // not flagged; its StackMap is isAlive plus 26.
                    gc_7.StackMap = isAlive + 2 + 4 + 4 + 16;
                    gc_7.Code = 75;
                    gc_7.Code_2 = true;
                }
            } else
            {
                // Without request mode, the byte is stored locally and row 3 of slot 0 takes its
                // size from charAt_2.
                write = (int)(18350025241268224L >> (key - 97 << 3) & 255L);
                Code_19[0][3].size = charAt_2[write];
            }
            openOutputStream |= 8;
        }
        if(key >= 49 && key <= 57)
        {
            // Digits 1 to 9 load the selected Code_16[1] value, minus its prefix, and pass current
            // to gc.
            StackMap_5 = Code_16[1][Code_15[1].Code].substring(2);
            gc(current);
            gc_4 = 0;
        }
        if(key == 94)
        {
            getWidth |= 0x100;
            // ++parseInt runs before & 0xf, so 15 becomes 16 and then 0. Both ring buffers get 8,
            // and replace keeps the low 32 bits of the clock.
            paint[parseInt = ++parseInt & 0xf] = 8;
            run_4 = 8;
            replace = (int)System.currentTimeMillis();
            getWidth &= 0xfffffeff;
            close[repaint = ++repaint & 0xf] = 8;
            // run_4 was set to 8 just above, so in this thread the test passes and both counters
            // reset to 0.
            if(8 == run_4)
            {
                open_4 = 0;
                run_4 = 0;
            }
        }
        if(key == 163)
        {
            run_2(Code_16[0][Code_15[0].Code].substring(2));
            gc_4 = -1;
        }
        try
        {
            // Under MIDP, platformRequest returns true when the MIDlet must exit before the
            // request is handled. The code then waits for Code_20 to empty, waits one second,
            // waits for open to clear, and exits.
            if(key == 168 && Code_2.platformRequest((new StringBuffer()).append("tel:").append(Code_16[0][Code_15[0].Code].substring(2)).toString()))
            {
                while(Code_20.size() > 0) 
                    try
                    {
                        Thread.sleep(200L);
                    }
                    catch(Exception exception2) { }
                try
                {
                    Thread.sleep(1000L);
                }
                catch(Exception exception3) { }
                while(open) 
                    try
                    {
                        Thread.sleep(200L);
                    }
                    catch(Exception exception4) { }
                StackMap_2 = true;
                Code_2.notifyDestroyed();
            }
            if(key == 164)
            {
                String s;
                if((s = Code_16[0][Code_15[0].Code].substring(2)).toLowerCase().indexOf("www.") == 0)
                    s = (new StringBuffer()).append("http://").append(s).toString();
                if(Code_2.platformRequest(s))
                {
                    while(Code_20.size() > 0) 
                        try
                        {
                            Thread.sleep(200L);
                        }
                        catch(Exception exception5) { }
                    try
                    {
                        Thread.sleep(1000L);
                    }
                    catch(Exception exception6) { }
                    while(open) 
                        try
                        {
                            Thread.sleep(200L);
                        }
                        catch(Exception exception7) { }
                    StackMap_2 = true;
                    Code_2.notifyDestroyed();
                }
            }
        }
        catch(Exception exception8) { }
        // Confirms, then calls the handler again with key 164, which opens the selected value; key
        // 231 does the same for dialing through key 168.
        if(key == 181 && StackMap_2(Code(0xff6600, (new StringBuffer()).append(open_2[218]).append("|").append(Code_16[0][Code_15[0].Code].substring(2)).toString(), 513, 0, 0, open_2[216], Code_8[8], null)) > 0)
            Code('\u00a4');
        if(key == 231 && StackMap_2(Code(0xff6600, (new StringBuffer()).append(open_2[219]).append("|").append(Code_16[0][Code_15[0].Code].substring(2)).toString(), 513, 0, 0, open_2[217], Code_8[8], null)) > 0)
            Code('\u00a8');
        if(key == 224)
        {
            // Same as the digit keys but uses the Code_16[0] value and leaves focus at -1.
            StackMap_5 = Code_16[0][Code_15[0].Code].substring(2);
            gc(current);
            gc_4 = -1;
        }
        if(key == 37 && StackMap_2(Code(0xff6600, open_2[226], 513, 0, 0, Code_8[0], Code_8[8], null)) > 0)
            try
            {
                // Exits only when platformRequest returns true. The method returns in every case,
                // and any exception from the request is swallowed.
                if(Code_2.platformRequest(open_2[229]))
                {
                    StackMap_2 = true;
                    Code_2.notifyDestroyed();
                }
                return;
            }
            catch(Exception exception9)
            {
                return;
            }
    }

}
