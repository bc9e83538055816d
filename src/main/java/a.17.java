/*
 * Full-screen canvas that turns device key codes into small internal key numbers and tracks them
 * three ways: a bitmask of held keys, a 16-entry ring of presses and a ring of releases.
 * keyPressed and keyReleased feed these, and Code() drains the press ring for consumers such as
 * the slot key handler. Up to eight dialogs live in StackMap_9, with their items in the matching
 * row of Code_19. Code(int,int,int,int) opens a slot, StackMap(int) sizes it, Code(int,int) routes
 * keys into it and Code_2 frees it. Text-editing state such as equals, StackMap_5 and getBytes is
 * kept in shared statics.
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

final class a extends FullCanvas implements Runnable {
    private static String[] StackMap = new String[8];
    private static int charAt;
    private static int compareTo;
    private static volatile boolean open;
    static Display Code;
    static MIDlet Code_2;
    static boolean Code_3;
    static boolean StackMap_2;
    static Thread Code_4;
    private static String[] gc = new String[37];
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
    private static String[] open_2 = new String[512];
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
     * Held keys as a bitmask, with bit n set while internal key n is down; keyPressed sets the bit
     * and keyReleased clears it.
     */
    private static volatile int getWidth;
    private static int indexOf;
    private static int insert;
    private static int isAlive;
    private static OutputStream Code_11;
    private static InputStream Code_12;
    private static int lastIndexOf;
    private static int length;
    private static int openInputStream;
    static int Code_13;
    static int StackMap_6;
    static int gc_4 = -1;
    private static int openOutputStream;
    private static int parseInt;
    private static int parseLong;
    private static int repaint;
    static int[] open_3 = new int[8];
    static int[] read_2 = new int[8];
    static int[] size = new int[8];
    /**
     * Ring of pressed keys, written at parseInt and read at parseLong; both indices are masked
     * with 0xf, so they wrap after 15.
     */
    private static int[] paint = new int[16];
    /**
     * Ring of released keys, written at index repaint, which wraps the same way.
     */
    private static int[] close = new int[16];
    static int[][] Code_14 = new int[7][];
    static c[] Code_15 = new c[8];
    static String[][] Code_16 = new String[7][];
    private static boolean read_3 = false;
    static boolean gc_5;
    private static int[] sleep = null;
    static Thread StackMap_7;
    static Graphics Code_17;
    static int run_4;
    private static int replace;
    static int open_4;
    private static int setCharAt = (int) System.currentTimeMillis();
    /**
     * Pairs of device code and internal key, checked before the general mapping; for example,
     * device code -6 becomes key 9.
     */
    private static int[] start = {-6, 9, -7, 11, -8, 13};
    private static c StackMap_8 = null;
    static c Code_18;
    static c[][] Code_19 = new c[8][];
    static c[] StackMap_9 = new c[8];
    static int read_4;
    static c[] gc_6 = new c[16];
    static int size_2;
    static int paint_2;
    static int close_2;
    static boolean run_5;
    static Vector Code_20 = new Vector<>();
    static Vector StackMap_10 = new Vector<>();
    static volatile String Code_21 = "";
    static volatile long Code_22 = 0L;
    static volatile int sleep_2 = 0;
    static volatile int start_2 = 5000;
    static int append = -1;
    private static byte[] Code_23 = new byte[20480];
    private static int setColor;
    private static int setCurrent;
    private static int setLength;
    private static int setRequestMethod;
    private static int setRequestProperty;
    private static int stringWidth;
    private static int substring;
    private static int toByteArray;
    private static int toString;
    private static int[] append_2 = new int[256];
    private static int toUpperCase;
    private static int write = 16;
    private static int[] charAt_2 = new int[256];
    private static int[] compareTo_2 = new int[256];
    private static int[] connection_2 = new int[256];
    private static c[] run_6 = new c[64];
    private static c gc_7 = new c();
    private static c[] open_5;
    private static c[] read_5 = new c[1024];
    private static c[] size_3 = new c[1024];
    private static c run_7;
    private static c open_6;
    private static c read_6 = new c();
    private static c size_4;
    private static c paint_3;
    private static int a;
    private static String open_7;
    private static String read_7;
    private static String size_5 = "";
    private static String[] size_6;
    private static String[] paint_4;
    private static String[] close_3;
    private static String[] sleep_3 = new String[8];
    private static String[] start_3;
    private static String[] append_3;
    private static c close_4 = null;
    private static int b_2 = 0;
    private static String paint_5;
    private static int c = 0;
    private static boolean size_7 = false;
    private static int d = -1;
    private static boolean paint_6 = false;
    private static int e = 0;
    private static int[] currentTimeMillis_2;
    private static String[] charAt_3;
    private static boolean close_5;

    // Takes the next pressed key from the queue, or -1 when it is empty.
    private static int Code() {
        // Equal read and write indices mean the queue is empty.
        if (parseInt == parseLong) {
            return -1;
        }
        // The read index is advanced before use, so 15 becomes 16 & 0xf = 0 and reading wraps to
        // the start.
        return paint[parseLong = ++parseLong & 0xf];
    }

    public final void sizeChanged(int i, int j) {
        drawImage = i;
        // The usable height leaves a 2-pixel margin under a bottom band of isAlive pixels; if
        // StackMap_3[1] is taller, its height is reserved instead. For example, j=320, isAlive=20
        // and an image height of 24 give 320-24-2=294.
        drawLine = j - isAlive - 2;
        if (isAlive < StackMap_3[1].getHeight()) {
            drawLine = j - StackMap_3[1].getHeight() - 2;
        }
        // Half the width and half the height, kept as the screen centre.
        drawRect = i >> 1;
        drawString = j >> 1;
        openOutputStream = 159;
    }

    // Maps a device key code to the internal key number.
    private static int Code(int i) {
        // Pairs are scanned from the last one back, stepping by two, so a later pair wins over an
        // earlier pair with the same device code.
        for (int idx = start.length - 2; idx >= 0; idx -= 2) {
            if (start[idx] == i) {
                return start[idx + 1];
            }
        }
        int k = i;
        if (k < 0) {
            // Any other negative code goes through the MIDP getGameAction mapping.
            k = Code_5.getGameAction(k);
        } else if (k >= 48 && k <= 57) {
            // Digit characters '0' to '9' (48 to 57) become keys 17 to 26; for example, '5' (53)
            // gives 22.
            k = k + 17 - 48;
        } else if (k == 42) {
            k = 27;
        } else if (k == 35) {
            k = 28;
        }
        return k;
    }

    public final void keyPressed(int i) {
        i = Code(i);
        getWidth |= (1 << i);
        // The press is queued at the next write index after the held-key bit is set.
        paint[parseInt = ++parseInt & 0xf] = i;
        run_4 = i;
        // The time of the press, cut to an int.
        replace = (int) System.currentTimeMillis();
    }

    public final void keyReleased(int i) {
        i = Code(i);
        getWidth &= ~(1 << i);
        close[repaint = ++repaint & 0xf] = i;
        // Only releasing the most recently pressed key clears run_4 and open_4; releasing any
        // other key leaves them set.
        if (i == run_4) {
            open_4 = 0;
            run_4 = 0;
        }
    }

    /**
     * Builds a c for text s with limit i. A non-positive j is raised to 1 and stored in paint.
     * StackMap counts the leading characters to drop until StackMap_7 of the remaining suffix
     * falls below i, which gives the largest value Code may take.
     */
    private static c Code(String s, int i, boolean flag, int j, int k) {
        c segment = new c();
        segment.Code_3 = s;
        segment.read = i;
        segment.Code_2 = flag;
        segment.size = 500;
        segment.open = (int) System.currentTimeMillis();
        if (j <= 0) {
            j = 1;
        }
        segment.paint = j;
        segment.StackMap = 0;
        while (segment.StackMap < s.length()) {
            if (StackMap_7(s.substring(segment.StackMap)) < i) {
                break;
            }
            segment.StackMap++;
        }
        return segment;
    }

    /**
     * Steps offset Code once per call, back and forth between 0 and StackMap, pausing paint calls
     * at each end. Trace with StackMap=3 and paint=2, starting at 0: the first call reloads run to
     * 2 and counts it down to 1; the next call reaches 0 and moves to 1; then 2, then 3. At 3
     * there is another pause, after which gc=-1 makes it count back down.
     */
    private static c Code(c segment, int i) {
        segment.open = i;
        if ((segment.Code == 0 || segment.Code == segment.StackMap)
                && segment.run == 0) {
            segment.run = segment.paint;
        }
        if (segment.run > 0
                && --segment.run == 0) {
            if (segment.Code == 0) {
                segment.gc = 0;
            } else {
                segment.gc = -1;
            }
        }
        if (segment.run == 0
                && (segment.Code != segment.StackMap || segment.StackMap != 0)) {
            if (segment.gc == 0) {
                segment.Code++;
            } else {
                segment.Code--;
            }
        }
        if (segment.Code < 0) {
            segment.Code = 0;
        }
        if (segment.Code > segment.StackMap) {
            segment.Code = segment.StackMap;
        }
        return segment;
    }

    private static void Code(c segment, int i, int j, int k) {
        // When the flag is set and the whole text is below k, the text is placed with its end at
        // i+k, shifted left by StackMap_7 of the text.
        if (segment.Code_2
                && StackMap_7(segment.Code_3) < k) {
            Code(segment.Code_3, (i + k) - StackMap_7(segment.Code_3),
                     j);
            return;
        }
        int l = segment.Code_3.substring(segment.Code).length();
        // Otherwise the text after offset Code is cut to the character count that
        // Code(String,int,int,int) returns for limit k.
        int i1 = Code(segment.Code_3.substring(segment.Code), 0, l, k);
        Code(
            segment.Code_3.substring(segment.Code).substring(0, i1), i, j);
    }

    // Opens a dialog in the first free slot; returns the slot or -1 when all are used.
    private static int Code(int i, int j, int k, int l) {
        int slot;
        // Finds the first null slot by linear scan.
        for (slot = 0; slot < 8 && StackMap_9[slot] != null; slot++) {}
        if (slot == 8) {
            return -1;
        }
        // Clears the latest held key and open_4, as keyReleased does.
        open_4 = 0;
        run_4 = 0;
        StackMap_9[slot] = new c();
        StackMap_9[slot].open = i;
        StackMap_9[slot].size = j;
        StackMap_9[slot].paint = k;
        StackMap_9[slot].close = l;
        // Each slot gets room for 32 items; StackMap(int) reads the first read entries of this
        // row.
        Code_19[slot] = new c[32];
        return slot;
    }

    private static void Code_2(int i) {
        // Slot i also owns Code_6[i+256], so Code_6 must hold at least 264 entries.
        Code_6[i + 256] = null;
        StackMap_9[i] = null;
        Code_19[i] = null;
    }

    // Computes the height of each item of the dialog in slot i and the dialog's totals.
    private static void StackMap(int i) {
        int lineHeight;
        // The line height is the larger of isAlive and Code_7[11] divided by 16.
        if ((lineHeight = isAlive) < Code_7[11] >> 4) {
            lineHeight = Code_7[11] >> 4;
        }
        StackMap_9[i].sleep = 0;
        StackMap_9[i].start = 0;
        int itemIndex = StackMap_9[i].read;
        // Walks items from read-1 down to 0, so read must not exceed the 32 entries.
        while (--itemIndex >= 0) {
            if ((Code_18 = Code_19[i][itemIndex]).Code < 3) {
                // Types below 3 take two lines plus 10 pixels; with a line height of 12 that is
                // 34.
                Code_18.read = (lineHeight << 1) + 4 + 2 + 4;
            } else if (Code_18.Code == 3) {
                // Type 3 takes the larger of open and one line, then adds another line and 10
                // pixels.
                Code_18.read = lineHeight;
                if (Code_18.open > Code_18.read) {
                    Code_18.read = Code_18.open;
                }
                Code_18.read += lineHeight + 4 + 2 + 4;
            } else if (Code_18.Code == 4) {
                Code_18.read = lineHeight + 4 + 4;
            } else if (Code_18.Code == 5) {
                // Type 5 uses open when it is non-negative and one line otherwise, then adds a
                // line and 8 pixels; any other unlisted type keeps its old read value.
                Code_18.read = (Code_18.open >= 0 ? Code_18.open
                                 : lineHeight) + 2 + lineHeight
                                + 2 + 4;
            } else if (Code_18.Code == 6) {
                Code_18.read = lineHeight;
                if (Code_18.open > Code_18.read) {
                    Code_18.read = Code_18.open;
                }
                Code_18.read += 6;
            }
            // sleep keeps the tallest item height and start keeps the sum of all item heights.
            if (StackMap_9[i].sleep < Code_18.read) {
                StackMap_9[i].sleep = Code_18.read;
            }
            StackMap_9[i].start += Code_18.read;
        }
        c dialog = StackMap_9[i];
        // Focus (Code) and first shown item (StackMap) reset to 0, and gc holds the item count
        // that focus wraps by.
        StackMap_9[i].StackMap = 0;
        dialog.Code = 0;
        StackMap_9[i].gc = StackMap_9[i].read;
        gc(i, -3);
    }

    // Handles a key for the dialog in the given slot; returns the key left to process, or -1.
    private static int Code(int slot, int key) {
        // The key passes through unchanged when there is no slot, no key or no dialog in the slot.
        if (slot < 0) {
            return key;
        }
        if (key == -1) {
            return key;
        }
        c dialog;
        if ((dialog = StackMap_9[slot]) == null) {
            return key;
        }
        c item = Code_19[slot][dialog.Code];
        openOutputStream |= 2;
        // While editing, the key is first translated by gc_2. Keys 1, 6 and 8 (mask 0x142) end
        // editing, and the edited text is stored and redrawn only when it changed.
        if (equals == 1) {
            key = gc_2(key);
            if ((1 << key & 0x142) != 0) {
                if (!item.StackMap_3.equals(StackMap_5)) {
                    item.StackMap_3 = StackMap_5;
                    gc(slot, dialog.Code);
                }
                StackMap_5 = "";
                fillRect = 0;
                getBytes = 0;
                equals = 0;
                openOutputStream |= 6;
                StackMap(Code_13, 3);
            }
            // Keys 1 and 6 (mask 0x42) go on to move focus after ending editing; every other key
            // is consumed while editing.
            if ((1 << key & 0x42) == 0) {
                return -1;
            }
        }
        int k = key;
        if ((1 << k & 2) != 0) {
            dialog.Code--;
            // Key 1 moves focus up with wrap-around; with 5 items, (-1+5)%5 gives 4. This needs gc
            // above zero, since % by zero throws.
            dialog.Code = (dialog.Code + dialog.gc) % dialog.gc;
            if (dialog.Code < dialog.StackMap) {
                dialog.StackMap = dialog.Code;
            }
            return k;
        }
        if ((1 << k & 0x40) != 0) {
            dialog.Code++;
            dialog.Code = (dialog.Code + dialog.gc) % dialog.gc;
            // Only pulls the first shown item up when focus moves above it, as when down wraps to
            // 0.
            if (dialog.Code < dialog.StackMap) {
                dialog.StackMap = dialog.Code;
            }
            return k;
        }
        // Key 27 (bit 1<<27) jumps up by run items, clamped at 0, and key 28 jumps down, clamped
        // at gc-1.
        if ((1 << k & 0x8000000) != 0 && (dialog.Code -= dialog.run) < 0) {
            dialog.Code = 0;
        }
        if ((1 << k & 0x10000000) != 0 && (dialog.Code += dialog.run) >= dialog.gc) {
            dialog.Code = dialog.gc - 1;
        }
        // Items whose Code_2 is false return the key untouched.
        if (!item.Code_2) {
            return k;
        }
        if (item.Code <= 2) {
            // Digit or select key starts text editing of the item.
            if (k >= 17 && k <= 26 || (1 << k & 0x100) != 0) {
                equals = 1;
                StackMap_5 = item.StackMap_3;
                // The cursor starts at the end of the text, except at 0 when the text holds '@'
                // (64) and the item's Code_3 equals open_2[1].
                getBytes = item.StackMap_3.length();
                if (item.StackMap_3.indexOf(64) >= 0 && item.Code_3.equals(open_2[1])) {
                    getBytes = 0;
                }
                fillRect = 0;
                getHeaderField = item.run;
                getCurrent = 0;
                getDefaultFont = 0;
                substring = 0;
                stringWidth = 0;
                getDisplay = 0;
                if (item.Code == 2) {
                    getDisplay = 1;
                }
                StackMap(Code_13, 3);
                // Key 8 only opens the editor and is consumed; a digit is passed on through gc_2.
                if ((1 << k & 0x100) != 0) {
                    k = -1;
                }
                k = gc_2(k);
                openOutputStream |= 4;
            }
            return k;
        }
        if (item.Code == 6) {
            int result = Code_21(slot, dialog.Code, k);
            // When Code_21 returns key 8, queued presses are discarded and the item is redrawn.
            if ((1 << result & 0x100) != 0) {
                while (Code() >= 0) {}
                gc(slot, dialog.Code);
                result = -1;
            }
            return result;
        }
        // Cycled items have 2 choices by default; type 3 uses the length of Code_4 and type 5 uses
        // gc.
        int choices = 2;
        if (item.Code == 3) {
            choices = item.Code_4.length;
        }
        if (item.Code == 5) {
            choices = item.gc;
        }
        int result = Code_21(slot, dialog.Code, k);
        // Keys 5 and 8 (mask 0x120) advance the choice with wrap-around; with 3 choices, 2 goes to
        // 0.
        if ((1 << result & 0x120) != 0) {
            while (Code() >= 0) {}
            item.size = (item.size + 1) % choices;
            gc(slot, dialog.Code);
            result = -1;
        }
        if ((1 << result & 4) != 0) {
            while (Code() >= 0) {}
            // Key 2 steps back, and -1 wraps to choices-1.
            if (--item.size < 0) {
                item.size = choices - 1;
            }
            gc(slot, dialog.Code);
            result = -1;
        }
        return result;
    }
}
