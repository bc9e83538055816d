/*
 * Turns device key events into an internal key numbering, keeps a 16-entry ring buffer of presses
 * plus a bitmask of held keys, and runs modal dialog windows on top of the canvas. The
 * eight-argument Code pushes a window onto a 16-slot stack. StackMap(int) then loops on that
 * index, polling the press queue, redrawing, repeating held keys and checking timeouts until a
 * soft key or timeout ends it; StackMap_2 then pops it. Type-516 windows also own one of eight
 * table slots, taken by the four-int Code, sized by gc(int) and driven by Code(int,int), so a
 * window must be opened before StackMap runs on its index.
 */
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

final class a extends GameCanvas implements Runnable {
    private static String[] StackMap = new String[8];
    private static int charAt;
    private static int compareTo;
    private static volatile boolean open;
    static Display Code;
    static MIDlet Code_2;
    static boolean Code_3;
    static boolean StackMap_2;
    static Thread Code_4;
    private static String[] gc = new String[16];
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
    private static int equals;
    private static int fillRect;
    private static int getBytes;
    private static int getCurrent;
    private static int getDefaultFont;
    private static int getDisplay;
    private static int getHeaderField;
    private static String StackMap_5 = "";
    private static String[] read = new String[39];
    static Font Code_9 = Font.getFont(0, 0, 0);
    static Player[] Code_10;
    private static String gc_3;
    private static String run_3;
    private static int getHeight;
    /**
     * Held-key bitmask: bit n is set while internal key n is down, set in keyPressed and by
     * auto-repeat, cleared in keyReleased.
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
    private static int parseInt;
    private static int parseLong;
    private static int repaint;
    private static int replace;
    static int[] open_3 = new int[8];
    static int[] read_2 = new int[8];
    static int[] size = new int[8];
    /**
     * Ring of the last 16 pressed keys; keyPressed writes at parseLong and Code() reads at
     * repaint, both advancing and then masking with 0xf.
     */
    private static int[] paint = new int[16];
    /**
     * Ring of released keys, written at replace with the same wrap-around as the press ring.
     */
    private static int[] close = new int[16];
    static int[][] Code_14 = new int[7][];
    static c[] Code_15 = new c[8];
    static String[][] Code_16 = new String[7][];
    static boolean gc_5;
    private static int[] sleep = null;
    static Thread StackMap_7;
    static Graphics Code_17;
    static int run_4;
    private static int setCharAt;
    static int open_4;
    private static int setColor = (int) System.currentTimeMillis();
    // pairs of (raw key code, mapped key)
    private static int[] start = {-6, 9, -7, 11, -8, 13};
    static c Code_18;
    static c[][] Code_19 = new c[8][];
    /**
     * Eight table slots where null marks a free slot; Code_19 holds the 32 cells of the slot with
     * the same index.
     */
    static c[] StackMap_8 = new c[8];
    static int read_3;
    /**
     * Window stack; size_2 is one past the highest occupied entry, and the opener refuses once it
     * reaches 15.
     */
    static c[] gc_6 = new c[16];
    static int size_2;
    static int paint_2;
    static int close_2;
    static boolean run_5;
    /**
     * Checked on every idle pass of the dialog loop; once open milliseconds plus size have elapsed
     * it is replaced by the result of Code(c,int).
     */
    private static c StackMap_9 = null;
    static Vector Code_20 = new Vector<>();
    static Vector StackMap_10 = new Vector<>();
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
    private static c[] run_6 = new c[64];
    private static c gc_7 = new c();
    private static c run_7 = null;
    private static c[] open_5;
    private static c[] read_4 = new c[1024];
    private static c[] size_3 = new c[1024];
    private static c open_6;
    private static c read_5;
    private static c size_4 = new c();
    private static c paint_3;
    private static c close_3;
    private static int b_2;
    private static String open_7;
    private static String read_6;
    private static String size_5 = "";
    private static String[] size_6;
    private static String[] paint_4;
    private static String[] close_4;
    private static String[] sleep_3 = new String[8];
    private static String[] start_3;
    private static String[] append_3;
    private static c sleep_4 = null;
    private static int c = 0;
    private static String paint_5;
    private static int d = 0;
    private static boolean read_7 = false;
    private static int e = -1;
    private static boolean size_7 = false;
    private static int f = 0;
    private static int[] currentTimeMillis_2;
    private static String[] charAt_3;
    private static boolean paint_6;

    // Takes the next key from the press queue, or -1 if the queue is empty.
    private static int Code() {
        // Equal read and write positions mean the queue is empty; otherwise the read position
        // advances first, so position 15 wraps to 0.
        if (parseLong == repaint) {
            return -1;
        }
        return paint[repaint = ++repaint & 0xf];
    }

    public final void sizeChanged(int width, int height) {
        drawImage = width;
        // Space left above the bottom bar, which is as tall as isAlive or the StackMap_3[1] image,
        // whichever is taller, plus two pixels.
        drawLine = height - isAlive - 2;
        if (isAlive < StackMap_3[1].getHeight()) {
            drawLine = height - StackMap_3[1].getHeight() - 2;
        }
        drawRect = width >> 1;
        drawString = height >> 1;
        // parseInt collects redraw flags; 159 is 0x9F, setting bits 0 to 4 and 7 so everything is
        // redrawn after a resize.
        parseInt = 159;
    }

    // Maps a raw key code to the internal key number.
    private static int Code(int keyCode) {
        // Raw -6, -7 and -8 map to 9, 11 and 13 before anything else; other negative codes go to
        // getGameAction. Digits map to 17..26, so '5' (53) gives 53 + 17 - 48 = 22. '*' gives 27,
        // '#' gives 28, and other positive codes pass through unchanged.
        int pos = start.length;
        while (true) {
            pos -= 2;
            if (pos < 0) {
                break;
            }
            if (start[pos] == keyCode) {
                return start[pos + 1];
            }
        }
        if (keyCode < 0) {
            return ((Canvas) Code_5).getGameAction(keyCode);
        }
        if (keyCode >= '0' && keyCode <= '9') {
            return keyCode + 17 - '0';
        }
        if (keyCode == '*') {
            return 27;
        }
        if (keyCode == '#') {
            return 28;
        }
        return keyCode;
    }

    public final void keyPressed(int keyCode) {
        int key = Code(keyCode);
        // Besides marking the key held and queueing it, the press becomes the auto-repeat
        // candidate, with its time stored in setCharAt for the 250 ms first-repeat delay.
        getWidth |= 1 << key;
        paint[parseLong = ++parseLong & 0xf] = key;
        run_4 = key;
        setCharAt = (int) System.currentTimeMillis();
    }

    public final void keyReleased(int keyCode) {
        int key = Code(keyCode);
        getWidth &= ~(1 << key);
        close[replace = ++replace & 0xf] = key;
        // Only releasing the key that is currently repeating stops auto-repeat, clearing run_4 and
        // the repeat count open_4.
        if (key == run_4) {
            open_4 = 0;
            run_4 = 0;
        }
    }

    // Allocates a free table slot; returns -1 if all slots are in use.
    private static int Code(int openValue, int sizeValue, int paintValue, int closeValue) {
        int slot;
        // Linear scan for the first null slot; a full table of eight returns -1 and allocates
        // nothing.
        for (slot = 0; slot < 8 && StackMap_8[slot] != null; slot++) { }
        if (slot == 8) {
            return -1;
        }
        // Any running auto-repeat is cancelled so a held key cannot leak into the new table.
        open_4 = 0;
        run_4 = 0;
        StackMap_8[slot] = new c();
        StackMap_8[slot].open = openValue;
        StackMap_8[slot].size = sizeValue;
        StackMap_8[slot].paint = paintValue;
        StackMap_8[slot].close = closeValue;
        Code_19[slot] = new c[32];
        return slot;
    }

    // Opens a new dialog window; returns its index or -1 if the window stack is full.
    private static int Code(int readValue, String text, int type, int param, int timeoutSeconds,
            String leftLabel, String rightLabel, Image image) {
        if (size_2 >= 15) {
            return -1;
        }
        // Empty labels become null, because the dialog loop only lets a soft key close the window
        // when its label is non-null.
        if (leftLabel != null && leftLabel.length() == 0) {
            leftLabel = null;
        }
        if (rightLabel != null && rightLabel.length() == 0) {
            rightLabel = null;
        }
        int index = size_2++;
        gc_6[index] = new c();
        gc_6[index].read = readValue;
        gc_6[index].size = type;
        gc_6[index].paint = param;
        gc_6[index].close = timeoutSeconds;
        // The text is passed with a width 20 pixels narrower than the screen.
        gc_6[index].Code_4 = Code(text, drawImage - 20);
        gc_6[index].Code_3 = leftLabel;
        gc_6[index].StackMap_3 = rightLabel;
        gc_6[index].Code_5 = null;
        gc_6[index].StackMap = 0;
        gc_6[index].Code = 0;
        if (gc_6[index].size == 516) {
            // A type-516 window allocates a table slot, passing its own stack index and param.
            gc_6[index].sleep = Code(index, param, -1, -1);
            if (gc_6[index].sleep < 0) {
                // no free table slot: fall back to a plain message window
                gc_6[index].size = 512;
                gc_6[index].Code_4 = Code(Code_8[27], drawImage - 20);
                gc_6[index].Code_3 = null;
                gc_6[index].StackMap_3 = Code_8[0];
            }
        }
        if (gc_6[index].size == 515) {
            // close_2 is compared with the window's paint value in the loop to end type-515
            // windows, so it starts at 0.
            close_2 = 0;
        }
        // Text-entry state is reset so a new window never starts in edit mode with a stale buffer;
        // run_5 makes the first loop pass set up the soft-key labels.
        equals = 0;
        StackMap_5 = "";
        getCurrent = 0;
        getDefaultFont = 0;
        toByteArray = 0;
        substring = 0;
        fillRect = 0;
        getBytes = 0;
        getDisplay = 0;
        run_5 = true;
        return index;
    }

    // Runs the dialog window until it is closed; returns 0 on close/timeout, 1 for the left key, -1 otherwise.
    private static int StackMap(int index) {
        // A negative index, as returned by a failed open, is treated like a window that closed at
        // once.
        if (index < 0) {
            return 0;
        }
        c window = gc_6[index];
        // Keys queued before the window appeared are drained so they cannot act on it.
        while (Code() >= 0) { }
        // The previous screen state is remembered only if it is not already a window state (bit
        // 0x200), so StackMap_2 can restore it when the last window closes.
        if ((Code_13 & 0x200) == 0) {
            paint_2 = Code_13;
        }
        if (window.size == 516) {
            gc(window.sleep);
        }
        StackMap(window.size, 0);
        run_5 = true;
        // Bit 8 of connection turns on a 600 ms vibration when a window opens.
        if ((connection & 8) != 0) {
            Code.vibrate(600);
        }
        StackMap_6 = (int) System.currentTimeMillis();
        int key;
        while (true) {
            // The idle branch runs only when no key is queued and the window is not yet marked
            // finished.
            if ((key = Code()) < 0 && !window.Code_2) {
                // If the window's stack entry was cleared elsewhere, the loop ends with 0.
                if (gc_6[index] == null) {
                    return 0;
                }
                if (run_5) {
                    gc_3 = window.Code_3;
                    parseInt |= 0x80;
                    run_3 = window.StackMap_3;
                    parseInt |= 0x80;
                    // While editing text, the soft keys switch to Code_8[25] and Code_8[26], and
                    // the right one becomes Code_8[8] when the buffer is empty.
                    if (equals == 1) {
                        gc_3 = Code_8[25];
                        parseInt |= 0x80;
                        run_3 = Code_8[26];
                        parseInt |= 0x80;
                        if (StackMap_5.length() <= 0) {
                            run_3 = Code_8[8];
                            parseInt |= 0x80;
                        }
                    }
                    run_5 = false;
                    parseInt |= 0x80;
                    ((Canvas) Code_5).repaint();
                    ((Canvas) Code_5).serviceRepaints();
                }
                if (equals == 1) {
                    parseInt |= 4;
                    ((Canvas) Code_5).repaint();
                    ((Canvas) Code_5).serviceRepaints();
                }
                // key auto-repeat
                if (run_4 != 0 && (1 << run_4 & 0xf00) == 0) {
                    int now = (int) System.currentTimeMillis();
                    if (open_4 == 0 && now - setCharAt > 250) {
                        getWidth |= 1 << run_4;
                        paint[parseLong = ++parseLong & 0xf] = run_4;
                        setCharAt = (int) System.currentTimeMillis();
                        open_4++;
                        setCharAt = now;
                    }
                    if (open_4 != 0 && now - setCharAt > 100) {
                        getWidth |= 1 << run_4;
                        paint[parseLong = ++parseLong & 0xf] = run_4;
                        setCharAt = (int) System.currentTimeMillis();
                        setCharAt = now;
                    }
                }
                if (open) {
                    parseInt |= 0x80;
                    ((Canvas) Code_5).repaint();
                    ((Canvas) Code_5).serviceRepaints();
                }
                if (Code_3) {
                    // While Code_3 stays set, the loop only calls open(20), then redraws once it
                    // clears.
                    while (Code_3) {
                        open(20);
                    }
                    ((Canvas) Code_5).repaint();
                    ((Canvas) Code_5).serviceRepaints();
                }
                open(20);
                if (StackMap_9 != null && (int) System.currentTimeMillis() - StackMap_9.open >= StackMap_9.size) {
                    StackMap_9 = Code(StackMap_9, (int) System.currentTimeMillis());
                    ((Canvas) Code_5).repaint();
                    ((Canvas) Code_5).serviceRepaints();
                }
                StackMap();
                // Idling continues unless the timeout has passed (close seconds above zero, for
                // example 5 ends the window after 5000 ms) or, for a type-515 window with positive
                // paint, close_2 reaches paint or goes negative.
                if ((window.close <= 0 || (int) System.currentTimeMillis() - StackMap_6 < window.close * 1000)
                        && (window.size != 515 || window.paint <= 0 || close_2 != window.paint && close_2 >= 0)) {
                    if (parseInt != 0) {
                        ((Canvas) Code_5).repaint();
                        ((Canvas) Code_5).serviceRepaints();
                    }
                    continue;
                }
                // A finished window falls through with key -1; since 1 << -1 is 1 << 31, none of
                // the key masks below match.
                window.Code_2 = true;
            }
            if (window.size != 516) {
                // Non-table windows move window.Code: key 1 up one, key 6 down one, key 27 back by
                // run, key 28 forward by run. The value is clamped to 0 through gc - run.
                if ((1 << key & 2) != 0 && --window.Code < 0) {
                    window.Code = 0;
                }
                if ((1 << key & 0x40) != 0 && ++window.Code + window.run > window.gc) {
                    window.Code = window.gc - window.run;
                }
                if ((1 << key & 0x8000000) != 0 && (window.Code -= window.run) < 0) {
                    window.Code = 0;
                }
                if ((1 << key & 0x10000000) != 0 && (window.Code += window.run) > window.gc - window.run) {
                    window.Code = window.gc - window.run;
                }
            } else {
                key = Code(window.sleep, key);
            }
            window.StackMap = window.Code;
            parseInt |= 0x80;
            ((Canvas) Code_5).repaint();
            ((Canvas) Code_5).serviceRepaints();
            // The loop ends when the window is finished, on key 9 if a left label exists, or on
            // key 11 if a right label exists.
            if (window.Code_2 || window.Code_3 != null && (1 << key & 0x200) != 0
                    || window.StackMap_3 != null && (1 << key & 0x800) != 0) {
                break;
            }
        }
        while (Code() >= 0) { }
        // Type-516 windows are not removed here and stay on the stack.
        if (window.size != 516) {
            StackMap_2(index);
        }
        StackMap_6 = (int) System.currentTimeMillis();
        if (window.Code_2) {
            return 0;
        }
        if ((1 << key & 0x200) != 0) {
            return 1;
        }
        return -1;
    }

    private static void Code_2(int slot) {
        // Code_6 must hold at least 264 entries, since the slot's image entry sits at slot + 256.
        Code_6[slot + 256] = null;
        StackMap_8[slot] = null;
        Code_19[slot] = null;
    }

    // Removes a dialog window and restores the previous screen.
    private static void StackMap_2(int index) {
        if (gc_6[index].size == 516) {
            Code_2(gc_6[index].sleep);
        }
        gc_6[index] = null;
        // size_2 is rebuilt as one past the highest remaining entry, so with entries 0 and 2 open,
        // removing 2 gives 1 and removing 0 keeps 3.
        size_2 = 0;
        for (int j = 0; j < 16; j++) {
            if (gc_6[j] != null) {
                size_2 = j + 1;
            }
        }
        // The screen is restored only when the current state is a window state; with no windows
        // left, the remembered paint_2 state returns, otherwise the new top window's type.
        if ((Code_13 & 0x200) != 0) {
            run_5 = true;
            if (size_2 == 0) {
                StackMap(paint_2, 3);
                return;
            }
            StackMap(gc_6[size_2 - 1].size, 0);
        }
    }

    // Computes the row heights of a table.
    private static void gc(int slot) {
        int rowHeight;
        // Row height is isAlive, raised to Code_7[11] >> 4 if that is larger.
        if ((rowHeight = isAlive) < Code_7[11] >> 4) {
            rowHeight = Code_7[11] >> 4;
        }
        StackMap_8[slot].sleep = 0;
        StackMap_8[slot].start = 0;
        int row = StackMap_8[slot].read;
        // Cell heights depend on cell type. Types 0 to 2 get two rows plus 10 (12 gives 34); type
        // 3 gets max(row, open) plus a row plus 10; type 4 gets a row plus 8; type 5 gets open, or
        // a row when open is negative, plus a row plus 8; type 6 gets max(row, open) plus 6. Other
        // types keep their previous height.
        while (--row >= 0) {
            if ((Code_18 = Code_19[slot][row]).Code < 3) {
                Code_18.read = (rowHeight << 1) + 4 + 2 + 4;
            } else if (Code_18.Code == 3) {
                Code_18.read = rowHeight;
                if (Code_18.open > Code_18.read) {
                    Code_18.read = Code_18.open;
                }
                Code_18.read += rowHeight + 4 + 2 + 4;
            } else if (Code_18.Code == 4) {
                Code_18.read = rowHeight + 4 + 4;
            } else if (Code_18.Code == 5) {
                Code_18.read = (Code_18.open >= 0 ? Code_18.open : rowHeight) + 2 + rowHeight + 2 + 4;
            } else if (Code_18.Code == 6) {
                Code_18.read = rowHeight;
                if (Code_18.open > Code_18.read) {
                    Code_18.read = Code_18.open;
                }
                Code_18.read += 6;
            }
            // sleep tracks the tallest cell and start the total height of all cells.
            if (StackMap_8[slot].sleep < Code_18.read) {
                StackMap_8[slot].sleep = Code_18.read;
            }
            StackMap_8[slot].start += Code_18.read;
        }
        StackMap_8[slot].StackMap = 0;
        StackMap_8[slot].Code = 0;
        StackMap_8[slot].gc = StackMap_8[slot].read;
        gc(slot, -3);
    }

    // Handles a key in a table; returns the key still to be processed, or -1 if consumed.
    private static int Code(int slot, int key) {
        if (slot < 0) {
            return key;
        }
        // Key -1 means nothing to handle and is returned as is.
        if (key == -1) {
            return key;
        }
        c table;
        if ((table = StackMap_8[slot]) == null) {
            return key;
        }
        c cell = Code_19[slot][table.Code];
        parseInt |= 2;
        // In edit mode keys pass through gc_2 first. Keys 1, 6 and 8 (mask 0x142) write a changed
        // buffer back into the cell and leave edit mode; every key except 1 and 6 is then
        // consumed.
        if (equals == 1) {
            key = gc_2(key);
            if ((1 << key & 0x142) != 0) {
                if (!cell.StackMap_3.equals(StackMap_5)) {
                    cell.StackMap_3 = StackMap_5;
                    gc(slot, table.Code);
                }
                StackMap_5 = "";
                fillRect = 0;
                getBytes = 0;
                equals = 0;
                parseInt |= 6;
                StackMap(Code_13, 3);
            }
            if ((1 << key & 0x42) == 0) {
                return -1;
            }
        }
        if ((1 << key & 2) != 0) {
            table.Code--;
            // Up and down wrap around: with gc 5, moving up from 0 gives (-1 + 5) % 5 = 4.
            // StackMap follows the cursor upward.
            table.Code = (table.Code + table.gc) % table.gc;
            if (table.Code < table.StackMap) {
                table.StackMap = table.Code;
            }
            return key;
        }
        if ((1 << key & 0x40) != 0) {
            table.Code++;
            table.Code = (table.Code + table.gc) % table.gc;
            if (table.Code < table.StackMap) {
                table.StackMap = table.Code;
            }
            return key;
        }
        // Paging by run is clamped to 0 through gc - 1 rather than wrapping.
        if ((1 << key & 0x8000000) != 0 && (table.Code -= table.run) < 0) {
            table.Code = 0;
        }
        if ((1 << key & 0x10000000) != 0 && (table.Code += table.run) >= table.gc) {
            table.Code = table.gc - 1;
        }
        // Cells whose Code_2 is false are not interactive, so the key goes back to the caller.
        if (!cell.Code_2) {
            return key;
        }
        if (cell.Code <= 2) {
            // text cell: digit or fire starts editing
            if (key >= 17 && key <= 26 || (1 << key & 0x100) != 0) {
                // With bit 1 of connection set, editing moves to another displayable. The code
                // waits in open(100) steps until the display leaves this canvas and then returns,
                // and the cell is laid out again when b.Code is false.
                if ((connection & 1) != 0) {
                    Code_19(slot, table.Code, key);
                    while (Code() >= 0) { }
                    Code.setCurrent(new b(cell));
                    while (Code.getCurrent() == Code_5) {
                        open(100);
                    }
                    while (Code.getCurrent() != Code_5) {
                        open(100);
                    }
                    while (Code() >= 0) { }
                    if (!b.Code) {
                        gc(slot, table.Code);
                    }
                    parseInt = 159;
                    StackMap(Code_13, 3);
                    key = -1;
                } else {
                    equals = 1;
                    // Inline editing loads the cell text with the cursor at its end. It starts at
                    // 0 instead when the text contains '@' and Code_3 equals open_2[1]; type 2
                    // cells set getDisplay to 1.
                    StackMap_5 = cell.StackMap_3;
                    getBytes = cell.StackMap_3.length();
                    if (cell.StackMap_3.indexOf('@') >= 0 && cell.Code_3.equals(open_2[1])) {
                        getBytes = 0;
                    }
                    fillRect = 0;
                    getHeaderField = cell.run;
                    getCurrent = 0;
                    getDefaultFont = 0;
                    toByteArray = 0;
                    substring = 0;
                    getDisplay = 0;
                    if (cell.Code == 2) {
                        getDisplay = 1;
                    }
                    StackMap(Code_13, 3);
                    // Key 8 only opens the editor, while a digit is passed through gc_2 and
                    // returned.
                    if ((1 << key & 0x100) != 0) {
                        key = -1;
                    }
                    key = gc_2(key);
                    parseInt |= 4;
                }
            }
            return key;
        }
        if (cell.Code == 6) {
            int result = Code_19(slot, table.Code, key);
            // For type 6 cells, a result of key 8 lays the cell out again and is consumed.
            if ((1 << result & 0x100) != 0) {
                while (Code() >= 0) { }
                gc(slot, table.Code);
                result = -1;
            }
            return result;
        }
        // The number of choices is 2 for toggle cells, the option count for type 3 and gc for type
        // 5.
        int choices = 2;
        if (cell.Code == 3) {
            choices = cell.Code_4.length;
        }
        if (cell.Code == 5) {
            choices = cell.gc;
        }
        int result = Code_19(slot, table.Code, key);
        // Keys 5 and 8 (mask 0x120) step forward with wrap-around (with 3 choices, 2 becomes 0);
        // key 2 (mask 4) steps back, wrapping from 0 to the last choice.
        if ((1 << result & 0x120) != 0) {
            while (Code() >= 0) { }
            cell.size = (cell.size + 1) % choices;
            gc(slot, table.Code);
            result = -1;
        }
        if ((1 << result & 4) != 0) {
            while (Code() >= 0) { }
            if (--cell.size < 0) {
                cell.size = choices - 1;
            }
            gc(slot, table.Code);
            result = -1;
        }
        return result;
    }
}
