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
    private static String StackMap = "";
    private static int charAt = 16777215;
    private static int compareTo = 0;
    private static int connection = 14211288;
    private static int currentTimeMillis = 16777215;
    private static int delete = 16777215;
    private static int drawImage = 14540253;
    private static int drawLine = 0;
    private static int drawRect = 15890977;
    private static int drawString = 14540253;
    private static int equals = 15890977;
    private static int fillRect = 0;
    private static int getBytes = 8947848;
    private static int getCurrent = 8947848;
    private static int getDefaultFont = 15890977;
    private static int getDisplay = 16185078;
    private static int getHeaderField = 0;
    private static int getHeight = 8947848;
    private static int getWidth = 0;
    private static int indexOf = 16777215;
    private static int insert = 6719658;
    private static int isAlive = 15890977;
    private static int lastIndexOf = 16755984;
    private static int length = 16737792;
    private static int openInputStream = 16737792;
    private static int openOutputStream = 16737792;
    private static int parseInt = 14540253;
    private static int parseLong = 0;
    private static int repaint = 0;
    private static int replace = 0;
    private static int setCharAt = 16737792;
    private static int setColor = 16777215;
    private static int setCurrent = 16737792;
    private static int setLength = 16185078;
    private static int setRequestMethod = 14211288;
    private static int setRequestProperty = 8947848;
    private static int stringWidth = 16777215;
    private static int substring = 14211288;
    private static int toByteArray = 16737792;
    private static int toString = 8947848;
    private static int toUpperCase = 16777215;
    private static int write = 16185078;
    private static int a = 16777215;
    private static int b_2 = 0;
    private static int c = 16777215;
    private static int d = 0;
    private static int e = 16313567;
    private static int f = 0;
    private static int g = 0;
    private static int h = 8947848;
    private static int i = 11584720;
    private static int j = 0;
    private static int k = 255;
    private static int l = 16711680;
    private static int m = 16313567;
    private static int n = 16777215;
    private static int o = 0;
    private static int p = 6719658;
    private static int q = 8947848;
    private static String[] StackMap_2 = new String[8];
    private static int r;
    private static int s;
    private static volatile boolean open;
    static Display Code;
    static MIDlet Code_2;
    static boolean Code_3;
    static boolean StackMap_3;
    static Thread Code_4;
    private static String[] gc = new String[37];
    private static int t;
    static a Code_5;
    private static int u;
    private static int v;
    static Image[] Code_6;
    static Image[] StackMap_4;
    static int[] Code_7;
    static int[] StackMap_5;
    static int[] gc_2;
    static int[] run;
    private static int w;
    private static int x;
    private static int y;
    private static int z;
    private static String[] run_2;
    private static String[] open_2 = new String[512];
    static String[] Code_8 = new String[256];
    private static int A;
    private static int B;
    private static int C;
    private static int D;
    private static int E;
    private static int F;
    private static int G;
    private static String gc_3 = "";
    private static String[] read = new String[39];
    static Font Code_9 = Font.getFont(0, 0, 0);
    static Player[] Code_10;
    private static String run_3;
    private static String open_3;
    private static int H;
    private static volatile int I;
    private static int J;
    private static int K;
    private static int L;
    private static OutputStream Code_11;
    private static InputStream Code_12;
    private static int M;
    private static int N;
    private static int O;
    static int Code_13;
    static int StackMap_6;
    static int gc_4 = -1;
    private static int P;
    private static int Q = 0;
    private static int R;
    private static int S;
    private static int T;
    static int[] open_4 = new int[8];
    static int[] read_2 = new int[8];
    static int[] size = new int[8];
    private static int[] paint = new int[16];
    private static int[] close = new int[16];
    static int[][] Code_14 = new int[7][];
    static c[] Code_15 = new c[8];
    static String[][] Code_16 = new String[7][];
    private static boolean read_3 = false;
    private static boolean size_2 = false;
    private static int U = -1;
    static boolean gc_5;
    private static int[] sleep = null;
    static Thread StackMap_7;
    static Thread gc_6;
    private static String read_4 = null;
    private static int V = 0;
    static Graphics Code_17;
    static int run_4;
    private static int W;
    static int open_5;
    private static int X = (int) System.currentTimeMillis();
    private static int[] start = {-6, 9, -7, 11, -8, 13, -11, 12};
    private static c StackMap_8 = null;
    static c Code_18;
    static c[][] Code_19 = new c[8][];
    static c[] StackMap_9 = new c[8];
    static int read_5;
    static c[] gc_7 = new c[16];
    static int size_3;
    static int paint_2;
    static int close_2;
    static boolean run_5;
    private static int Y = 0;
    private static int Z = 0;
    private static int aa = -1;
    private static String[] size_4 = new String[8];
    private static String size_5;
    private static String[] paint_3 = new String[8];
    private static String[] close_3 = new String[8];
    private static String[] sleep_2 = new String[8];
    private static String[] start_2 = new String[8];
    private static String paint_4;
    private static int ab = 0;
    private static int ac = 0;
    private static String close_4;
    private static int ad = 0;
    private static boolean paint_5;
    private static boolean close_5 = false;
    static Vector Code_20 = new Vector<>();
    static Vector StackMap_10 = new Vector<>();
    static volatile String Code_21 = "";
    static volatile long Code_22 = 0L;
    static volatile int sleep_3 = 0;
    static volatile int start_3 = 5000;
    static int append = -1;
    private static byte[] Code_23 = new byte[20480];
    private static volatile int ae;
    private static volatile int af;
    private static int ag;
    private static int ah;
    private static int ai;
    private static int aj;
    private static int ak;
    private static int al;
    private static int am;
    private static int an;
    private static int ao;
    private static int[] append_2 = new int[256];
    private static int ap;
    private static int aq = 16;
    private static int[] charAt_2 = new int[256];
    private static int[] compareTo_2 = new int[256];
    private static int[] connection_2 = new int[256];
    private static c[] run_6 = new c[64];
    private static c gc_8 = new c();
    private static c[] open_6;
    private static c[] read_6 = new c[1024];
    private static c[] size_6 = new c[1024];
    private static c run_7;
    private static c open_7;
    private static c read_7 = new c();
    private static c size_7;
    private static c paint_6;
    private static int ar;
    private static String sleep_4;
    private static String start_4;
    private static String append_3 = "";
    private static String[] append_4;
    private static String[] charAt_3;
    private static String[] compareTo_3;
    private static String[] connection_3 = new String[8];
    private static String[] currentTimeMillis_2;
    private static String[] delete_2;
    private static c close_6 = null;
    private static int as = 0;
    private static String charAt_4;
    private static int at = 0;
    private static boolean sleep_5 = false;
    private static int au = -1;
    private static boolean start_5 = false;
    private static int av = 0;
    private static int[] currentTimeMillis_3;
    private static String[] drawImage_2;
    private static boolean append_5;

    // Parses "key=value;rest": returns the hex value, keeps the rest in StackMap.
    private static int Code(String entry) {
        int equalsIndex;
        int semicolonIndex;
        if ((equalsIndex = entry.indexOf("=")) != -1 && (semicolonIndex = entry.indexOf(";")) != -1) {
            String value = entry.substring(equalsIndex + 1, semicolonIndex);
            // The remainder after the first ';' is kept so the caller can parse the next entry
            // from it.
            StackMap = entry.substring(semicolonIndex + 1);
            // A plain "0" returns early without hex parsing; any other value is read as hex with
            // an optional "0x" prefix, e.g. "0x1F" gives 31. A non-hex value makes parseInt throw.
            if (value.equals("0")) {
                return 0;
            }
            if (value.startsWith("0x")) {
                value = value.substring(2);
            }
            return Integer.parseInt(value, 16);
        }
        // Without both '=' and ';' the entry is not parsed and StackMap is left unchanged.
        return -1;
    }

    // Takes the next key from the pressed-keys ring buffer, or -1 when it is empty.
    private static int Code() {
        if (R == S) {
            return -1;
        }
        // The ring holds 16 slots indexed with & 0xf; S advances before the read, so S == R means
        // empty. If more than 15 keys arrive unread, the writer passes the reader and older keys
        // are lost.
        return paint[S = ++S & 0xf];
    }

    public final void sizeChanged(int width, int height) {
        w = width;
        // The usable height leaves room for a bottom bar: the larger of L and the height of image
        // StackMap_4[1], plus 2 pixels.
        x = height - L - 2;
        if (L < StackMap_4[1].getHeight()) {
            x = height - StackMap_4[1].getHeight() - 2;
        }
        y = width >> 1;
        z = height >> 1;
        // When bit 0x200 is set, the wrapped lines of every text box are joined again and
        // rewrapped for the new width; the first line is rejoined with '|' and the later ones with
        // spaces.
        if ((Code_13 & 0x200) != 0) {
            for (int index = 0; index <= size_3; index++) {
                if (gc_7[index] != null) {
                    String text = "";
                    for (int line = 0; line < gc_7[index].Code_4.length; line++) {
                        if (line == 0) {
                            text = new StringBuffer().append(text).append(gc_7[index].Code_4[line]).append('|').toString();
                        } else {
                            text = new StringBuffer().append(text).append(gc_7[index].Code_4[line]).append(' ').toString();
                        }
                    }
                    gc_7[index].Code_4 = Code(text, w - 20);
                }
            }
        }
        if (Code_13 == 1282) {
            StackMap_9[read_5].close = x - StackMap_5[6] - 4;
        }
        // Value 159 marks the screen for a full redraw.
        P = 159;
    }

    public final void showNotify() {
        // After the canvas is shown again the whole screen is redrawn at once, so nothing stale
        // from another screen stays visible.
        Q = 10;
        P = 159;
        ((Canvas) Code_5).repaint();
        ((Canvas) Code_5).serviceRepaints();
    }

    public final void hideNotify() {
        P = 159;
        ((Canvas) Code_5).repaint();
        ((Canvas) Code_5).serviceRepaints();
    }

    // Maps a raw key code to the internal key number.
    private static int Code(int keyCode) {
        // The table holds pairs of raw code and internal key, scanned from the last pair
        // backwards; a match here wins over the game-action and digit rules below.
        int index = start.length;
        while (true) {
            index -= 2;
            if (index < 0) {
                break;
            }
            if (start[index] == keyCode) {
                return start[index + 1];
            }
        }
        int key = keyCode;
        if (keyCode < 0) {
            // Other negative codes are device-specific and go through the canvas's game-action
            // mapping instead.
            return ((Canvas) Code_5).getGameAction(key);
        }
        // Digits 0 to 9 (codes 48 to 57) become keys 17 to 26, e.g. '5' (53) becomes 22; '*' and
        // '#' follow as 27 and 28.
        if (key >= 48 && key <= 57) {
            return key + 17 - 48;
        }
        if (key == 42) {
            return 27;
        }
        if (key == 35) {
            return 28;
        }
        return key;
    }

    public final void keyPressed(int keyCode) {
        int key = Code(keyCode);
        // The bitmask only covers keys 0 to 31; a shift by a larger key number wraps modulo 32 in
        // Java and sets an unrelated bit.
        I |= 1 << key;
        // Indices wrap at 16 through & 0xf; the slot after R is written, matching the reader that
        // also pre-increments.
        paint[R = ++R & 0xf] = key;
        run_4 = key;
        W = (int) System.currentTimeMillis();
    }

    public final void keyReleased(int keyCode) {
        int key = Code(keyCode);
        I &= ~(1 << key);
        close[T = ++T & 0xf] = key;
        // Only releasing the key that was last pressed clears the repeat state, so releasing an
        // older key does not stop the repeat of a newer one.
        if (key == run_4) {
            open_5 = 0;
            run_4 = 0;
        }
    }

    // Creates a scrolling text ticker for the given width.
    private static c Code(String text, int width, boolean alignRight, int delay, int extra) {
        c ticker;
        (ticker = new c()).Code_3 = text;
        ticker.read = width;
        ticker.Code_2 = alignRight;
        ticker.size = 500;
        ticker.open = (int) System.currentTimeMillis();
        // The pause length is kept at least 1, so the countdown in the step method always reaches
        // zero and the ticker can move.
        if (delay <= 0) {
            delay = 1;
        }
        ticker.paint = delay;
        ticker.StackMap = 0;
        // StackMap ends as the first start offset from which the rest of the text fits in width,
        // which is the furthest the ticker may scroll; text that already fits gives 0.
        while (ticker.StackMap < text.length() && gc_5(text.substring(ticker.StackMap)) >= width) {
            ticker.StackMap++;
        }
        return ticker;
    }

    // Advances the ticker one step, reversing direction at either end after a pause.
    private static c Code(c ticker, int time) {
        ticker.open = time;
        // At either end (offset 0 or the maximum) a pause countdown starts; direction is chosen
        // only when the pause runs out, forward from the start and back from the end.
        if ((ticker.Code == 0 || ticker.Code == ticker.StackMap) && ticker.run == 0) {
            ticker.run = ticker.paint;
        }
        if (ticker.run > 0 && --ticker.run == 0) {
            if (ticker.Code == 0) {
                ticker.gc = 0;
            } else {
                ticker.gc = -1;
            }
        }
        // Text that fits (maximum 0) never scrolls.
        if (ticker.run == 0 && (ticker.Code != ticker.StackMap || ticker.StackMap != 0)) {
            if (ticker.gc == 0) {
                ticker.Code++;
            } else {
                ticker.Code--;
            }
        }
        // The offset is clamped to the range 0 to StackMap so a step never overshoots either end.
        if (ticker.Code < 0) {
            ticker.Code = 0;
        }
        if (ticker.Code > ticker.StackMap) {
            ticker.Code = ticker.StackMap;
        }
        return ticker;
    }

    private static void Code(c ticker, int left, int top, int width) {
        // Right alignment applies only when the whole text fits; otherwise the scrolled part is
        // drawn from the left, cut to as many characters as fit.
        if (ticker.Code_2 && gc_5(ticker.Code_3) < width) {
            Code(ticker.Code_3, left + width - gc_5(ticker.Code_3), top);
            return;
        }
        int count = Code(ticker.Code_3.substring(ticker.Code), 0, ticker.Code_3.substring(ticker.Code).length(), width);
        Code(ticker.Code_3.substring(ticker.Code).substring(0, count), left, top);
    }

    // Opens a menu in the first free slot; returns the slot or -1 when all are taken.
    private static int Code(int openValue, int sizeValue, int paintValue, int closeValue) {
        int slot;
        // At most 8 menus may be open at once; each gets room for 32 items.
        for (slot = 0; slot < 8 && StackMap_9[slot] != null; slot++) {}
        if (slot == 8) {
            return -1;
        }
        // The key-repeat state is cleared so a held key does not act on the new menu.
        open_5 = 0;
        run_4 = 0;
        StackMap_9[slot] = new c();
        StackMap_9[slot].open = openValue;
        StackMap_9[slot].size = sizeValue;
        StackMap_9[slot].paint = paintValue;
        StackMap_9[slot].close = closeValue;
        Code_19[slot] = new c[32];
        return slot;
    }

    private static void Code_2(int slot) {
        // Clearing the image cache entry at slot + 256 makes the menu draw again from scratch when
        // the slot is used later.
        Code_6[slot + 256] = null;
        StackMap_9[slot] = null;
        Code_19[slot] = null;
    }

    // Recomputes the heights of the menu's items and the menu's totals.
    private static void StackMap(int slot) {
        int lineHeight;
        // Line height is the larger of the font height L and the high bits of Code_7[11] (value >>
        // 4).
        if ((lineHeight = L) < Code_7[11] >> 4) {
            lineHeight = Code_7[11] >> 4;
        }
        StackMap_9[slot].sleep = 0;
        StackMap_9[slot].start = 0;
        int index = StackMap_9[slot].read;
        while (--index >= 0) {
            if ((Code_18 = Code_19[slot][index]).Code < 3) {
                // Item heights depend on type: types below 3 take two lines plus 10 pixels of
                // padding, e.g. with a line height of 12 that is 34.
                Code_18.read = (lineHeight << 1) + 4 + 2 + 4;
            } else if (Code_18.Code == 3) {
                Code_18.read = lineHeight;
                if (Code_18.open > Code_18.read) {
                    Code_18.read = Code_18.open;
                }
                Code_18.read += lineHeight + 4 + 2 + 4;
            } else if (Code_18.Code == 4) {
                Code_18.read = lineHeight + 4 + 4;
            } else if (Code_18.Code == 5) {
                Code_18.read = (Code_18.open >= 0 ? Code_18.open : lineHeight) + 2 + lineHeight + 2 + 4;
            } else if (Code_18.Code == 6) {
                Code_18.read = lineHeight;
                if (Code_18.open > Code_18.read) {
                    Code_18.read = Code_18.open;
                }
                Code_18.read += 6;
            } else {
                c item;
                // Type 8 items are rewrapped to the screen width less 20, and their height is one
                // line per wrapped row plus 6.
                if (Code_18.Code >= 7 && (item = Code_18).Code == 8) {
                    item.Code_4 = Code(item.StackMap_3, w - 20);
                    item.read = item.Code_4.length * L + 2 + 4;
                }
            }
            // The menu keeps the tallest item in sleep and the sum of all heights in start.
            if (StackMap_9[slot].sleep < Code_18.read) {
                StackMap_9[slot].sleep = Code_18.read;
            }
            StackMap_9[slot].start += Code_18.read;
        }
        c menu = StackMap_9[slot];
        StackMap_9[slot].StackMap = 0;
        menu.Code = 0;
        // Selection and scroll go back to the top; gc holds the item count used for wrapping the
        // selection.
        StackMap_9[slot].gc = StackMap_9[slot].read;
        gc(slot, -3);
    }

    // Handles a key in the given menu; returns the key left unhandled, or -1.
    private static int Code(int slot, int key) {
        if (slot < 0) {
            return key;
        }
        if (key == -1) {
            return key;
        }
        c menu;
        if ((menu = StackMap_9[slot]) == null) {
            return key;
        }
        c item = Code_19[slot][menu.Code];
        P |= 2;
        // While inline editing is active, keys first go to the editor; only keys in mask 0x142 end
        // the edit, and the edit is saved only when the text changed.
        if (A == 1) {
            key = gc_2(key);
            if ((1 << key & 0x142) != 0) {
                if (!item.StackMap_3.equals(gc_3)) {
                    item.StackMap_3 = gc_3;
                    gc(slot, menu.Code);
                }
                gc_3 = "";
                B = 0;
                C = 0;
                A = 0;
                P |= 6;
                StackMap(Code_13, 3);
            }
            // Any other key is used up by the editor, except those in mask 0x42, which also move
            // the selection.
            if ((1 << key & 0x42) == 0) {
                return -1;
            }
        }
        int pressed = key;
        int current = slot;
        c currentMenu = StackMap_9[current];
        c currentItem = Code_19[current][currentMenu.Code];
        if (currentMenu.size == 13) {
            int choice = currentItem.size;
            if ((1 << pressed & 0x120) != 0) {
                choice++;
            }
            if ((1 << pressed & 4) != 0) {
                choice--;
            }
            int wrapped;
            if (choice < 0) {
                wrapped = Y - 1;
            } else {
                // The choice wraps over Y entries, so Y must be above zero here.
                wrapped = choice % Y;
            }
            gc_7[currentMenu.open].Code_4[0] = size_4[wrapped];
        }
        int result;
        if (currentItem.Code == 8) {
            int step;
            // Long text scrolls one line per key; otherwise it scrolls by a page of lines.
            if ((step = (z - 4 - 2) / L) < currentItem.Code_4.length) {
                step = 1;
            }
            if ((1 << pressed & 2) != 0 && currentItem.size != 0) {
                currentItem.size -= step;
                if (currentItem.size < 0) {
                    currentItem.size = 0;
                }
                currentItem.read = (currentItem.Code_4.length - currentItem.size) * L + 4 + 2;
                result = -1;
            } else if ((1 << pressed & 0x40) != 0 && currentItem.size < currentItem.Code_4.length) {
                int space = currentMenu.close;
                if (currentMenu.Code < currentMenu.read - 1) {
                    space -= Code_19[current][currentMenu.Code + 1].read;
                }
                // Down scrolls the text only while its remaining lines do not fit in the menu's
                // free space; at the end the step is undone and the key moves on to the next item.
                if ((currentItem.Code_4.length - currentItem.size) * L >= space) {
                    currentItem.size += step;
                    if (currentItem.size < currentItem.Code_4.length) {
                        currentItem.read = (currentItem.Code_4.length - currentItem.size) * L + 4 + 2;
                        result = -1;
                    } else {
                        currentItem.size -= step;
                        currentItem.read = (currentItem.Code_4.length - currentItem.size) * L + 4 + 2;
                        result = pressed;
                    }
                } else {
                    result = pressed;
                }
            } else {
                result = pressed;
            }
        } else {
            result = pressed;
        }
        int action = result;
        if ((1 << action & 2) != 0) {
            menu.Code--;
            // Adding gc before the modulo keeps the selection in range when it steps below 0, e.g.
            // 0 - 1 with 5 items gives 4.
            menu.Code = (menu.Code + menu.gc) % menu.gc;
            Code_20(Code_19[slot][menu.Code], action);
            if (menu.Code < menu.StackMap) {
                menu.StackMap = menu.Code;
            }
            return action;
        }
        if ((1 << action & 0x40) != 0) {
            menu.Code++;
            if (menu.Code >= menu.gc) {
                // Wrapping to the top resets the scroll of all text items.
                int menuSlot = slot;
                int index = StackMap_9[menuSlot].gc;
                while (--index >= 0) {
                    c textItem;
                    if ((textItem = Code_19[menuSlot][index]).Code == 8) {
                        textItem.size = 0;
                        textItem.read = (textItem.Code_4.length - textItem.size) * L + 4 + 2;
                    }
                }
            }
            menu.Code = (menu.Code + menu.gc) % menu.gc;
            Code_20(Code_19[slot][menu.Code], action);
            if (menu.Code < menu.StackMap) {
                menu.StackMap = menu.Code;
            }
            return action;
        }
        // Page keys jump by menu.run items and stop at the first or last item instead of wrapping.
        if ((1 << action & 0x8000000) != 0 && (menu.Code -= menu.run) < 0) {
            menu.Code = 0;
        }
        if ((1 << action & 0x10000000) != 0 && (menu.Code += menu.run) >= menu.gc) {
            menu.Code = menu.gc - 1;
        }
        // Items with Code_2 false only take part in navigation.
        if (!item.Code_2) {
            return action;
        }
        if (item.Code <= 2) {
            if (action >= 17 && action <= 26 || (1 << action & 0x100) != 0) {
                if ((t & 1) != 0) {
                    // Edit the text in a separate screen and wait until it is closed.
                    Code_22(slot, menu.Code, action);
                    // Pending keys are dropped before and after the editor screen so keys pressed
                    // there do not reach the menu.
                    while (Code() >= 0) {}
                    Code.setCurrent(new b(item));
                    // The thread first waits for the editor to become current, then for this
                    // canvas to come back, so the edit is finished before its result is read.
                    while (Code.getCurrent() == Code_5) {
                        try {
                            Thread.sleep(100);
                        } catch (Exception ignored) {}
                    }
                    while (Code.getCurrent() != Code_5) {
                        try {
                            Thread.sleep(100);
                        } catch (Exception ignored) {}
                    }
                    while (Code() >= 0) {}
                    if (!b.Code) {
                        gc(slot, menu.Code);
                    }
                    P = 159;
                    StackMap(Code_13, 3);
                    action = -1;
                } else {
                    // Start inline text editing.
                    A = 1;
                    gc_3 = item.StackMap_3;
                    C = item.StackMap_3.length();
                    // For a field whose text contains '@' and whose label matches open_2[1], the
                    // cursor starts at the beginning rather than the end.
                    if (item.StackMap_3.indexOf(64) >= 0 && item.Code_3.equals(open_2[1])) {
                        C = 0;
                    }
                    B = 0;
                    G = item.run;
                    D = 0;
                    E = 0;
                    am = 0;
                    al = 0;
                    F = 0;
                    if (item.Code == 2) {
                        F = 1;
                    }
                    StackMap(Code_13, 3);
                    if ((1 << action & 0x100) != 0) {
                        action = -1;
                    }
                    action = gc_2(action);
                    P |= 4;
                }
            }
            return action;
        }
        if (item.Code == 6) {
            int handled = Code_22(slot, menu.Code, action);
            if ((1 << handled & 0x100) != 0) {
                while (Code() >= 0) {}
                gc(slot, menu.Code);
                handled = -1;
            }
            return handled;
        }
        int optionCount = 2;
        if (item.Code == 3) {
            optionCount = item.Code_4.length;
        }
        if (item.Code == 5) {
            optionCount = item.gc;
        }
        int handled = Code_22(slot, menu.Code, action);
        if ((1 << handled & 0x120) != 0) {
            while (Code() >= 0) {}
            // Values step forward and back cyclically over optionCount choices: two for plain
            // toggles, the number of lines for type 3, and gc for type 5.
            item.size = (item.size + 1) % optionCount;
            gc(slot, menu.Code);
            handled = -1;
        }
        if ((1 << handled & 4) != 0) {
            while (Code() >= 0) {}
            if (--item.size < 0) {
                item.size = optionCount - 1;
            }
            gc(slot, menu.Code);
            handled = -1;
        }
        return handled;
    }
}
