/*
 * Holds the static state for a Nokia full-screen canvas: it turns raw key codes into small key
 * numbers, records held keys and queues presses and releases, and drives scrolling one-line text
 * items and form-like screens. A screen occupies one of eight slots in StackMap_9, and its rows
 * live in the matching Code_19 array. A slot is allocated first, its rows are filled,
 * StackMap(slot) then measures them, and only after that can key events move the selection, edit
 * text or change option values. The key queue is shared with the slot key handler, which drains it
 * so that repeated keys are not handled twice.
 */
import com.nokia.mid.ui.FullCanvas;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * Almost every member is static, so Code_5 points at the instance that is used for game-action
 * lookups and is compared with the current Display screen.
 */
final class a extends FullCanvas implements Runnable
{
    private static String[] StackMap = new String[8];
    private static int charAt;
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
    private static int currentTimeMillis;
    private static int delete;
    static Image[] Code_6;
    static Image[] StackMap_3;
    static int[] Code_7;
    static int[] StackMap_4;
    static int[] gc_2;
    static int[] run;
    private static int drawImage;
    private static int drawLine;
    private static int drawRect;
    private static int drawString;
    private static String[] run_2;
    private static String[] open_2 = new String[256];
    static String[] Code_8 = new String[256];
    /**
     * Set to 1 while a text row is being edited in place; the slot key handler then sends keys to
     * the edit buffer before it does any navigation.
     */
    private static int equals;
    private static int fillRect;
    private static int getBytes;
    private static int getCurrent;
    private static int getDefaultFont;
    private static int getDisplay;
    private static int getHeaderField;
    /**
     * Holds the text being edited in place until UP, DOWN or FIRE writes it back to the row.
     */
    private static String StackMap_5 = "";
    private static String[] read = new String[39];
    static Font Code_9 = Font.getFont(0, 0, 0);
    static Player[] Code_10;
    private static String gc_3;
    private static String run_3;
    private static int getHeight;
    /**
     * Bit mask of the keys currently held, indexed by internal key number; keyPressed sets a bit
     * and keyReleased clears it.
     */
    private static volatile int getWidth;
    private static int indexOf;
    private static int insert;
    private static int isAlive;
    private static int lastIndexOf;
    private static OutputStream Code_11;
    private static InputStream Code_12;
    private static int length;
    private static int openInputStream;
    private static int openOutputStream;
    static int Code_13;
    static int StackMap_6;
    static int gc_4 = -1;
    /**
     * Write index of the press queue in paint; Code() reads from repaint, and the queue is empty
     * when the two indices are equal.
     */
    private static int parseInt;
    private static int parseLong;
    private static int repaint;
    private static int replace;
    static int[] open_3 = new int[8];
    static int[] read_2 = new int[8];
    static int[] size = new int[8];
    /**
     * Ring of 16 pressed keys; both indices wrap with & 15, so one entry always stays unused to
     * tell a full queue from an empty one.
     */
    private static int[] paint = new int[16];
    /**
     * Ring of 16 released keys, written at the replace index.
     */
    private static int[] close = new int[16];
    static int[][] Code_14 = new int[7][];
    static b[] Code_15 = new b[8];
    static String[][] Code_16 = new String[7][];
    private static boolean read_3 = false;
    static boolean gc_5;
    private static int[] sleep = null;
    static Thread StackMap_7;
    static Graphics Code_17;
    /**
     * Last key pressed; keyReleased and slot allocation clear it together with open_4.
     */
    static int run_4;
    private static int setCharAt;
    static int open_4;
    private static int setColor = (int) System.currentTimeMillis();
    /**
     * Pairs of raw soft-key code and internal number, read two entries at a time: -6 gives 9, -7
     * gives 11 and -8 gives 13.
     */
    private static int[] start = new int[]{-6, 9, -7, 11, -8, 13};
    private static b StackMap_8 = null;
    static b Code_18;
    /**
     * Row items for each slot, 32 per slot, in the same order as StackMap_9.
     */
    static b[][] Code_19 = new b[8][];
    /**
     * Up to eight active screens; on a slot, read is the row count, Code the selected row,
     * StackMap the first visible row, gc the row count used for wrapping, sleep the tallest row
     * and start the total height.
     */
    static b[] StackMap_9 = new b[8];
    static int read_4;
    static b[] gc_6 = new b[16];
    static int size_2;
    static int paint_2;
    static int close_2;
    static boolean run_5;
    static Vector Code_20 = new Vector();
    static Vector StackMap_10 = new Vector();
    static volatile String Code_21 = "";
    static volatile long Code_22 = 0L;
    static volatile int sleep_2 = 0;
    static volatile int start_2 = 5000;
    static int append = -1;
    private static byte[] Code_23 = new byte[20480];
    private static int setCurrent;
    private static int setLength;
    private static int setRequestMethod;
    private static int setRequestProperty;
    private static int stringWidth;
    private static int substring;
    private static int toByteArray;
    private static int toString;
    private static int toUpperCase;
    private static int[] append_2 = new int[256];
    private static int write;
    private static int a = 16;
    private static int[] charAt_2 = new int[256];
    private static int[] compareTo_2 = new int[256];
    private static int[] connection_2 = new int[256];
    private static b[] run_6 = new b[64];
    private static b gc_7 = new b();
    private static b[] open_5;
    private static b[] read_5 = new b[1024];
    private static b[] size_3 = new b[1024];
    private static b run_7;
    private static b open_6;
    private static b read_6 = new b();
    private static b size_4;
    private static b paint_3;
    private static int b;
    private static String open_7;
    private static String read_7;
    private static String size_5 = "";
    private static String[] size_6;
    private static String[] paint_4;
    private static String[] close_3;
    private static String[] sleep_3 = new String[8];
    private static String[] start_3;
    private static String[] append_3;
    private static b close_4 = null;
    private static int c_2 = 0;
    private static String paint_5;
    private static int d = 0;
    private static boolean size_7 = false;
    private static int e = -1;
    private static boolean paint_6 = false;
    private static int f = 0;
    private static int[] currentTimeMillis_2;
    private static String[] charAt_3;
    private static boolean close_5;

    // Takes the next key from the pressed-key queue, or -1 when it is empty
    private static int Code()
    {
        if (parseLong == repaint) return -1;
        else return paint[(repaint = (repaint + 1) & 15)];
    }

    public final void sizeChanged(int width, int height)
    {
        drawImage = width;
        // The usable height leaves 2 pixels plus the larger of isAlive and the height of
        // StackMap_3[1], so that image must already be loaded when the size changes.
        drawLine = height - isAlive - 2;
        if ((isAlive) < StackMap_3[1].getHeight())
        {
            drawLine = height - StackMap_3[1].getHeight() - 2;
        }
        drawRect = width >> 1;
        drawString = height >> 1;
        // 159 sets bits 0 to 4 and 7 of parseInt; the key handler later ORs in bits 1 and 2 on
        // their own.
        parseInt = 159;
    }

    // Maps a raw key code to the internal key number: soft keys by table, digits to 17..26, '*' to 27, '#' to 28
    private static int Code(int keyCode)
    {
        // The table is checked before anything else, so the soft keys never go through
        // getGameAction.
        for (int i = start.length - 2;i >= 0;i -= 2)
        {
            if (start[i] == keyCode)
            {
                return start[i + 1];
            }
        }
        int code = keyCode;
        // Other negative codes become Canvas game actions (UP 1, LEFT 2, RIGHT 5, DOWN 6, FIRE 8),
        // and the slot key handler tests these same numbers as bits.
        if (keyCode < 0) return Code_5.getGameAction(code);
        // Digits are shifted to 17..26, so pressing '5' (53) gives 53 + 17 - 48 = 22.
        if (code >= 48 && code <= 57) return code + 17 - 48;
        if (code == 42) return 27;
        if (code == 35) return 28;
        return code;
    }

    public final void keyPressed(int keyCode)
    {
        int key = Code(keyCode);
        int tmp = 1 << key;
        getWidth |= tmp;
        // The pre-increment puts the newest key at the new write index, which is where Code()
        // reads once its own index catches up.
        paint[parseLong = (parseLong + 1) & 15] = key;
        run_4 = key;
        // The press time is stored as a truncated int of the millisecond clock.
        setCharAt = (int) System.currentTimeMillis();
    }

    public final void keyReleased(int keyCode)
    {
        int key = Code(keyCode); 
        getWidth &= ~(1 << key);
        close[replace = (replace + 1) & 15] = key;
        // The held-key state is cleared only when the released key is the one pressed last.
        if (key == run_4)
        {
            open_4 = 0;
            run_4 = 0;
        }
    }

    /**
     * Creates a scrolling text item; speed sets how many steps it waits at each end and is raised
     * to at least 1.
     */
    private static b Code(String text, int width, boolean wrap, int speed, int extra)
    {
        b item = new b();
        item.Code_3 = text;
        item.read = width;
        item.Code_2 = wrap;
        item.size = 500;
        item.open = (int) System.currentTimeMillis();
        if (speed <= 0)
        {
            speed = 1;
        }
        item.paint = speed;
        item.StackMap = 0;
        // Finds the largest useful scroll offset, the first start position from which StackMap_7
        // of the remaining text is below width; text that already fits gives 0, so it never
        // scrolls.
        while (item.StackMap < text.length())
        {
            if (StackMap_7(text.substring(item.StackMap)) >= width)
            {
                item.StackMap++;
            } else
            {
                break;
            }
        }
        return item;
    }

    /**
     * Moves a scrolling item one step, bouncing between offset 0 and its maximum offset StackMap;
     * gc holds the direction (0 forward, -1 back) and run counts down the pause at each end.
     */
    private static b Code(b item, int now)
    {
        item.open = now;
        // At either end a pause starts unless one is running; when it ends the direction is set
        // from the end reached, so with StackMap 3 and speed 1 the offset goes 0, 1, 2, 3, then
        // back 2, 1, 0.
        if (item.Code == 0 || item.Code == item.StackMap)
        {
            if (item.run == 0)
            {
                item.run = item.paint;
            }
        }
        if (item.run > 0)
        {
            item.run--;
            if (item.run == 0)
            {
                if (item.Code == 0)
                {
                    item.gc = 0;
                } else
                {
                    item.gc = -1;
                }
            }
        }
        if (item.run == 0)
        {
            // Text that fits has Code and StackMap both 0, so this test stops it from moving.
            if (item.Code != item.StackMap || item.StackMap != 0)
            {
                if ((item.gc) == 0)
                {
                    item.Code++;
                } else
                {
                    item.Code--;
                }
            }
        }
        // Clamping keeps the offset in 0..StackMap even when a step goes past an end.
        if (item.Code < 0) item.Code = 0;
        if (item.Code > item.StackMap) item.Code = item.StackMap;
        return item;
    }

    /**
     * Draws a scrolling item in a box width wide: if its Code_2 flag is set and the whole text
     * fits, the text is placed against the right edge at x + width - text width.
     */
    private static void Code(b item, int x, int y, int width)
    {
        if (item.Code_2)
        {
            if (StackMap_7(item.Code_3) < width)
            {
                Code(
                        item.Code_3,
                        x + width - StackMap_7(item.Code_3),
                        y);
                return;
            }
        }
        // Otherwise the text is drawn from the current scroll offset, cut to the character count
        // that the four-argument Code gives for width.
        int length = Code(item.Code_3.substring(item.Code),
                0, item.Code_3.substring(item.Code).length(),
                width);
        Code(item.Code_3.substring(item.Code).substring(0, length), x, y);
    }

    /**
     * Takes the first free of the eight slots and returns its index, or -1 when all are in use;
     * the four values are stored on the new slot and it gets an empty 32-row array.
     */
    private static int Code(int openValue, int sizeValue, int paintValue, int closeValue)
    {
        int slot = 0;
        while (slot < 8 && StackMap_9[slot] != null)
        {
            slot++;
        }
        if (slot == 8) return -1;
        // Clearing the held key here means a key still down from the previous screen is not
        // handled again on the new one.
        open_4 = 0;
        run_4 = 0;
        StackMap_9[slot] = new b();
        StackMap_9[slot].open = openValue;
        StackMap_9[slot].size = sizeValue;
        StackMap_9[slot].paint = paintValue;
        StackMap_9[slot].close = closeValue;
        Code_19[slot] = new b[32];
        return slot;
    }

    /**
     * Frees a slot together with its rows and its image in Code_6[slot + 256], so that array needs
     * at least 264 entries.
     */
    private static void Code_2(int slot)
    {
        Code_6[slot + 256] = null;
        StackMap_9[slot] = null;
        Code_19[slot] = null;
    }

    // Computes the height of every row of the slot and the slot's tallest row and total height
    private static void StackMap(int slot)
    {
        // The base line height is the larger of isAlive and Code_7[11] >> 4.
        int unit = isAlive;
        if (unit < (Code_7[11]) >> 4)
            unit = (Code_7[11]) >> 4;
        StackMap_9[slot].sleep = 0;
        StackMap_9[slot].start = 0;
        int index = StackMap_9[slot].read;
        while (--index >= 0)
        {
            // Row heights by type with unit 12: types 0 to 2 take 2*12+10 = 34, type 4 takes 20,
            // type 6 at least 18; types 3 and 6 grow to fit their open value, type 5 uses open in
            // place of one unit when it is not negative, and other types keep their old height.
            if (
                    ((Code_18 = Code_19[slot][index]).Code)
                    < 3)
            {
                Code_18.read = (unit << 1) + 4 + 2 + 4;
            } else if (Code_18.Code == 3)
            {
                Code_18.read = unit;
                if ((Code_18.open)
                        > (Code_18.read))
                    Code_18.read =
                    (Code_18.open);
                Code_18.read += unit + 4 + 2 + 4;
            } else if (Code_18.Code == 4)
            {
                Code_18.read = unit + 4 + 4;
            } else if (Code_18.Code == 5)
            {
                Code_18.read = ((Code_18.open) >= 0
                        ? (Code_18.open) : unit) + 2 + unit + 2 + 4;
            } else if (Code_18.Code == 6)
            {
                Code_18.read = unit;
                if ((Code_18.open)
                        > (Code_18.read))
                    Code_18.read =
                    (Code_18.open);
                Code_18.read += 6;
            }
            if (((StackMap_9[slot].sleep)
                    < (Code_18.read)))
                StackMap_9[slot].sleep = (Code_18.read);
            StackMap_9[slot].start +=
                    (Code_18.read);
        }
        b slotState = StackMap_9[slot];
        // Measuring also resets scrolling and selection to row 0 and sets the wrap count gc to the
        // number of rows, so it has to run again whenever rows are added or removed.
        StackMap_9[slot].StackMap = 0;
        slotState.Code = 0;
        StackMap_9[slot].gc =
                StackMap_9[slot].read;
        gc(slot, -3);
    }

    // Handles a key for the slot: moves the selection, edits text fields and cycles option values
    private static int Code(int slot, int key)
    {
        // A negative slot, an empty queue (-1) or a freed slot passes the key back unchanged.
        if (slot < 0) return key;
        if (key == -1) return key;
        b slotState;
        if ((slotState = StackMap_9[slot]) == null) return key;
        b item = Code_19[slot][slotState.Code];
        parseInt |=
                2;
        if (equals == 1)
        {
            key = gc_2(key);
            // 66 + 256 is evaluated before &, so this tests bits 1, 6 and 8 (UP, DOWN, FIRE); any
            // of them ends the edit and writes the buffer back if it changed.
            if (((1 << key) & 66 + 256) != 0)
            {
                if (!(item.StackMap_3).equals(StackMap_5))
                {
                    item.StackMap_3 = StackMap_5;
                    gc(slot, slotState.Code);
                }
                StackMap_5 = "";
                fillRect = 0;
                getBytes = 0;
                equals = 0;
                parseInt |= 6;
                StackMap(Code_13, 3);
            }
            // Only UP and DOWN go on to move the selection after an edit; every other key is taken
            // by the editor and returns -1.
            if (((1 << key) & 66) == 0)
            {
                return -1;
            }
        }
        int keyCopy = key;
        int keyValue = key;
        if (((1 << keyValue) & 2) != 0)
        {
            (slotState.Code)--;
            // The selection wraps through the row count: with 5 rows, UP from 0 gives (-1 + 5) % 5
            // = 4, and DOWN from 4 gives (5 + 5) % 5 = 0.
            slotState.Code =
                    (slotState.Code + slotState.gc)
                    % slotState.gc;

            // The first visible row follows the selection upward only; this code never moves it
            // down.
            if (slotState.Code < slotState.StackMap)
            {
                slotState.StackMap = (slotState.Code);
            }
            return keyValue;
        }
        if (((1 << keyValue)
                & 64) != 0)
        {
            (slotState.Code)++;
            slotState.Code =
                    (slotState.Code + slotState.gc)
                    % slotState.gc;

            if (slotState.Code < slotState.StackMap)
            {
                slotState.StackMap = (slotState.Code);
            }
            return keyValue;
        }
        // '*' (27) and '#' (28) jump by run rows, clamped to the first and last row.
        if ((((1 << keyValue)
                & 1 << 27) != 0)
                && ((slotState.Code -=
                (slotState.run)) < 0))
        {
            slotState.Code = 0;
        }
        if ((((1 << keyValue)
                & 1 << 28) != 0)
                && ((slotState.Code +=
                (slotState.run)) >= (slotState.gc)))
            slotState.Code =
                    (slotState.gc) - 1;

        // Rows whose Code_2 flag is false only take navigation, so the key is returned unused.
        if (!item.Code_2) return keyValue;

        if ((item.Code) <= 2)
        {
            // On text rows a digit or FIRE starts editing.
            if ((keyValue >= 17
                    && keyValue <= 26)
                    || ((1 << keyValue)
                    & 1 << 8) != 0)
            {
                if ((connection & 1) != 0)
                {
                    // Edit the text in a separate screen and wait until the canvas is shown again
                    Code_20(slot, slotState.Code, keyValue);
                    // Keys still queued are dropped before and after the edit screen, so the key
                    // that opened the editor is not typed again on return.
                    while (Code() >= 0)
                    {
                    }
                    Code.setCurrent(new c(item));
                    // The wait is in two steps: first until the edit screen c is shown, then until
                    // this canvas is shown again, checking every 100 ms.
                    while (Code.getCurrent() == Code_5)
                    {
                        int delay = 100;
                        try
                        {
                            Thread.sleep(delay);
                        } catch (Exception e)
                        {
                        }
                    }
                    while (Code.getCurrent() != Code_5)
                    {
                        int delay = 100;
                        try
                        {
                            Thread.sleep(delay);
                        } catch (Exception e)
                        {
                        }
                    }
                    while (Code() >= 0)
                    {
                    }
                    // The row is refreshed through gc only when c.Code is false after the edit.
                    if (!c.Code)
                    {
                        gc(slot, slotState.Code);
                    }
                    parseInt = 159;
                    StackMap(Code_13, 3);
                    keyValue = -1;
                } else
                {
                    equals = 1;
                    StackMap_5 = (item.StackMap_3);
                    getBytes =
                            (item.StackMap_3).length();
                    // 64 is '@'; when the text contains it and the row label equals open_2[1], the
                    // cursor starts at 0 instead of at the end.
                    if ((item.StackMap_3).indexOf(
                            64)
                            >= 0
                            && (item.Code_3).equals
                            (open_2[1]))
                    {
                        getBytes = 0;
                    }
                    fillRect = 0;
                    getHeaderField = item.run;
                    getCurrent = 0;
                    getDefaultFont = 0;
                    toByteArray = 0;
                    substring = 0;
                    getDisplay = 0;
                    if (item.Code == 2)
                    {
                        // Type 2 rows set getDisplay to 1 for the editor, while types 0 and 1
                        // leave it at 0.
                        getDisplay = 1;
                    }
                    StackMap(Code_13, 3);
                    // FIRE only opens the editor, so it becomes -1 and is not typed; a digit goes
                    // on through gc_2 as the first character.
                    if ((1 << keyValue & 1 << 8) != 0)
                    {
                        keyValue = -1;
                    }
                    keyValue = gc_2(keyValue);
                    parseInt |=
                            4;
                }
            }
            return keyValue;
        }
        int keyTemp;
        if ((item.Code) == 6)
        {
            keyTemp = Code_20(slot, slotState.Code, keyValue);
            // Type 6 rows take FIRE as an action, refreshing the row and using up the key.
            if ((1 << keyTemp & 1 << 8) != 0)
            {
                while (Code() >= 0)
                {
                }
                gc(slot, slotState.Code);
                keyTemp = -1;
            }
            return keyTemp;
        }
        // Option rows default to two values; type 3 uses the length of its Code_4 list and type 5
        // its gc count.
        int count = 2;
        if ((item.Code) == 3)
        {
            count = (item.Code_4).length;
        }
        if ((item.Code) == 5)
        {
            count = item.gc;
        }
        int next = Code_20(slot, slotState.Code, keyValue);
        // RIGHT or FIRE moves forward through the values and wraps, so with 3 values index 2 goes
        // to 0.
        if ((1 << next & (1 << 5 | 1 << 8)) != 0)
        {
            while (Code() >= 0)
            {
            }
            (item.size) =
                    ((item.size) + 1) % count;
            gc(slot, slotState.Code);
            next = -1;
        }
        // LEFT moves back and wraps from 0 to count - 1.
        if ((1 << next & 1 << 2) != 0)
        {
            while (Code() >= 0)
            {
            }
            if (--(item.size) < 0)
            {
                (item.size) = count - 1;
            }
            gc(slot, slotState.Code);
            next = -1;
        }
        return next;
    }

}
