import com.nokia.mid.ui.DeviceControl;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.SocketConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

final class Code extends GameCanvas implements Runnable {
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
    static Code Code_5;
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
        // MicroEmulator calls showNotify before the first screen is current, and serviceRepaints
        // then fails on its event thread; the repaint above still draws the screen.
        if (Code.getCurrent() != null) {
            ((Canvas) Code_5).serviceRepaints();
        }
    }

    public final void hideNotify() {
        P = 159;
        // MicroEmulator also calls hideNotify after destroyApp, which has cleared Code_5.
        if (Code_5 != null) {
            ((Canvas) Code_5).repaint();
            ((Canvas) Code_5).serviceRepaints();
        }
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
                    Code.setCurrent(new TextEditor(item));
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
                    if (!TextEditor.finished) {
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


    private static void Code(int kind, int index, int n, int x, int y, int h) {
        if (kind == 3) {
            // byte table packed into a long; the high nibble selects the 16px tile
            Code_17.drawRegion(Code_6[4], (int)(18350025241268224L >> (n - 97 << 3) & 0xFF) >> 4 << 4, 0, 16, 16, 0, x, y + (h - StackMap_5[4] >> 1), 20);
        }
        if (kind == 4 && n >> 8 == 18) {
            // Bit (n & 0xFF) of t chooses one of two 9px frames: the isolated bit shifted down to
            // 0 or 1, times 9, gives x offset 0 or 9.
            Code_17.drawRegion(Code_6[2], ((t & 1 << (n & 0xFF)) >> (n & 0xFF)) * 9, 0, 9, 9, 0, x, y + (h - StackMap_5[2] >> 1), 20);
        }
        // Bit 9 of t is compared with the row index, so only the matching row gets the frame at x
        // offset 18.
        if (kind == 8 && (t >> 9 & 1) == index) {
            Code_17.drawRegion(Code_6[2], 18, 0, 9, 9, 0, x, y + (h - StackMap_5[2] >> 1), 20);
        }
        if (kind == 9 && (t >> 10 & 1) == index) {
            Code_17.drawRegion(Code_6[2], 18, 0, 9, 9, 0, x, y + (h - StackMap_5[2] >> 1), 20);
        }
        if (kind == 53 && aa - ad == index) {
            Code_17.drawRegion(Code_6[2], 18, 0, 9, 9, 0, x, y + (h - StackMap_5[2] >> 1), 20);
        }
        if (kind == 54) {
            // The sprite sheet is a 16x16 grid; the low nibble of (76 - index) is the column and
            // the next bits the row, with each cell a sixteenth of Code_7[11] wide.
            Code_17.drawRegion(Code_6[11], (76 - index & 0xF) * (Code_7[11] >> 4), (76 - index >> 4) * (Code_7[11] >> 4), Code_7[11] >> 4, Code_7[11] >> 4, 0, x, y + (h - (Code_7[11] >> 4) >> 1), 20);
        }
    }

    private static int StackMap(int row, int index, int x, int y) {
        if (row < 0) {
            return 0;
        }
        int type = StackMap_9[row].size;
        c p = Code_19[row][index];
        if (type == 1 && index == 3 || type == 7 && index == 2) {
            // Each byte of the packed constant is one entry, picked by shifting right eight bits
            // per index; p.size must stay within 0..7 or the shift wraps and reads a different
            // byte.
            int size = (int)(18350025241268224L >> (p.size << 3) & 0xFF);
            // Only the high nibble is kept; shifting it back up by four gives a multiple of 16
            // used as the tile's x offset.
            size >>= 4;
            Code_17.drawRegion(Code_6[4], size << 4, 0, 16, 16, 0, x, y, 20);
            return 16;
        }
        return 0;
    }

    /**
     * Returns e unchanged in every case; the only effect is the call made when bit 8 of 1 << e is
     * set, which happens just for e equal to 8 modulo 32.
     */
    private static int Code_22(int row, int index, int e) {
        if (row < 0) {
            return e;
        }
        if (index < 0) {
            return e;
        }
        int type = StackMap_9[row].size;
        if (type == 1 && index == 2 && (1 << e & 256) != 0) {
            StackMap_2(Code(length, open_2[88], 512, 0, 0, null, Code_8[0], null));
        }
        return e;
    }

    /**
     * Flag -3 reads the suffix after '@' into a match index, 0 rebuilds the text from that index,
     * and 1 picks between them by whether '@' is already present.
     */
    private static void gc(int row, int flag) {
        if (row < 0) {
            return;
        }
        int type = StackMap_9[row].size;
        if (type == 1 || type == 2) {
            int at;
            int match = -1;
            gc_5 = false;
            search: {
                if ((at = Code_19[row][1].StackMap_3.indexOf(64)) >= 0) {
                    gc_5 = Code_19[row][1].StackMap_3.substring(at).equals(new StringBuffer().append('@').toString());
                    match = Code_19[row][0].Code_4.length;
                    // Walks Code_4 from its last entry downward with a case-insensitive compare;
                    // running past index 0 leaves match at -1 and gc_5 as set above.
                    do {
                        if (--match < 0) {
                            break search;
                        }
                    } while (!Code_19[row][1].StackMap_3.substring(at).toUpperCase().equals(Code_19[row][0].Code_4[match].toUpperCase()));
                    gc_5 = true;
                } else {
                    at = Code_19[row][1].StackMap_3.length();
                    gc_5 = true;
                }
            }
            // With no match, the last entry of Code_4 is used; in the flag 0 branch it means keep
            // the text's own suffix.
            if (match < 0) {
                match = Code_19[row][0].Code_4.length - 1;
            }
            if (flag == -3) {
                Code_19[row][0].size = match;
                if (!gc_5) {
                    append_3 = Code_19[row][1].StackMap_3.substring(Code_19[row][1].StackMap_3.indexOf(64) + 1);
                }
            }
            if (flag == 0) {
                // The text before '@' is cut to at most 64 characters when rebuilt.
                if (at > 64) {
                    at = 64;
                }
                if (Code_19[row][0].size >= Code_19[row][0].Code_4.length - 1) {
                    if (append_3.length() > 0) {
                        Code_19[row][1].StackMap_3 = new StringBuffer().append(Code_19[row][1].StackMap_3.substring(0, at)).append('@').append(append_3).toString();
                    } else {
                        Code_19[row][1].StackMap_3 = Code_19[row][1].StackMap_3.substring(0, at);
                    }
                } else {
                    Code_19[row][1].StackMap_3 = new StringBuffer().append(Code_19[row][1].StackMap_3.substring(0, at)).append(Code_19[row][0].Code_4[Code_19[row][0].size]).toString();
                }
            }
            if (flag == 1) {
                if (Code_19[row][1].StackMap_3.indexOf(64) < 0) {
                    gc(row, 0);
                } else {
                    gc(row, -3);
                }
            }
        }
        if (type == 1) {
            if (flag == 1) {
                Code_19[row][2].StackMap_3 = "";
                Code_19[row][4].size = 0;
                // Entry 4 is applied at 0 and then at 1 so the flag 4 handling runs with size 0
                // first, which also clears entry 5.
                gc(row, 4);
                Code_19[row][4].size = 1;
                gc(row, 4);
            }
            if (Code_19[row][1].StackMap_3 != null && Code_19[row][2].StackMap_3 != null && Code_19[row][1].StackMap_3.length() != 0 && Code_19[row][2].StackMap_3.length() != 0) {
                run_3 = open_2[33];
                P |= 128;
            } else {
                run_3 = null;
                P |= 128;
            }
            compareTo_3[3] = Code_19[row][1].StackMap_3;
            compareTo_3[1] = Code_19[row][2].StackMap_3;
            // The same packed byte table as the drawing code, here stored whole in aq rather than
            // reduced to a tile offset.
            aq = (int)(18350025241268224L >> (Code_19[row][3].size << 3) & 0xFF);
            if (flag == 4 && Code_19[row][4].size == 0) {
                Code_19[row][5].size = 0;
                gc(row, 5);
            }
            if (flag == 5) {
                if (Code_19[row][5].size == 0) {
                    Code_19[row][6].size = 0;
                } else {
                    Code_19[row][4].size = 1;
                    gc(row, 4);
                    StackMap_2(Code(length, open_2[80], 512, 0, 0, null, Code_8[0], null));
                }
            }
            if (flag == 6) {
                Code_19[row][5].size = 1;
                Code_19[row][4].size = 1;
                gc(row, 4);
                if (Code_19[row][6].size != 0) {
                    StackMap_2(Code(length, open_2[81], 512, 0, 0, null, Code_8[0], null));
                }
            }
            // Packs entries 4, 5 and 6 into bits 0, 1 and 2 of ar; for example sizes 1, 0, 1 give
            // 5.
            ar = Code_19[row][4].size + (Code_19[row][5].size << 1) + (Code_19[row][6].size << 2);
            charAt();
        }
    }

    /**
     * Draws the visible rows of the list with the given index and its scrollbar.
     *
     * @param listIndex  the list to draw
     * @param background the background colour of unselected rows
     */
    private static void Code_3(int listIndex, int background)
    {
        if (listIndex < 0)
        {
            return;
        }
        c list = StackMap_9[listIndex];
        if ((P & 2) == 0 && (P & 4) == 0)
        {
            return;
        }
        Code_17.setClip(0, list.paint, w, list.close);

        // Keep the selected row inside the visible range
        if (list.Code < list.StackMap)
        {
            list.StackMap = list.Code;
        }
        list.run = 0;
        int row = list.StackMap;
        int rowTop = list.paint;
        // Counts how many rows from the first visible one fit in the list height; rows have their
        // own heights, so the count is summed rather than divided.
        while (rowTop < list.paint + list.close && row < list.read)
        {
            rowTop += Code_19[listIndex][row].read;
            row++;
            list.run++;
        }
        // If the last counted row overflows the area it is not fully visible, so it is dropped
        // from the count, but at least one row always counts so the scroll loop below can end.
        if (rowTop > list.paint + list.close && --list.run == 0)
        {
            list.run = 1;
        }
        // Scrolls down one row at a time until the selected row falls inside the visible count,
        // recounting each time because row heights can differ.
        while (list.Code - list.StackMap >= list.run)
        {
            list.StackMap++;
            list.run = 0;
            int nextRow = list.StackMap;
            int nextTop = list.paint;
            while (nextTop < list.paint + list.close && nextRow < list.read)
            {
                nextTop += Code_19[listIndex][nextRow].read;
                nextRow++;
                list.run++;
            }
            if (nextTop > list.paint + list.close && --list.run == 0)
            {
                list.run = 1;
            }
        }

        // Leave room for the scrollbar when not all rows fit
        int width = w - 2;
        // The 6 pixels are taken only when there are more rows than fit; the scrollbar is drawn at
        // w - 7 with width 6.
        if (list.gc > list.run)
        {
            width -= 6;
        }
        int top = list.paint;
        int lineHeight;
        // Line height is at least the value in the high bits of Code_7[11]; shifting by 4 drops
        // the low four bits.
        if ((lineHeight = L) < Code_7[11] >> 4)
        {
            lineHeight = Code_7[11] >> 4;
        }
        int index = list.StackMap;
        // Code_18 is reassigned to each row, and the loop step reads its height, so the row drawn
        // last decides how far top advances.
        for (; top < list.paint + list.close && index < list.read; top += Code_18.read)
        {
            // A null row text becomes an empty string so stringWidth and substring below never see
            // null.
            if ((Code_18 = Code_19[listIndex][index]).StackMap_3 == null)
            {
                Code_18.StackMap_3 = "";
            }
            int rowColor = background;
            // Disabled rows (StackMap_2 set) never get the selection colour even when selected.
            if (list.Code == index && !Code_18.StackMap_2)
            {
                rowColor = getDefaultFont;
            }
            Code_17.setColor(rowColor);
            Code_17.fillRect(1, top, width, Code_18.read);
            int frameColor = getCurrent;
            if (list.Code == index && !Code_18.StackMap_2)
            {
                frameColor = getBytes;
            }
            Code_17.setColor(fillRect);

            // Text field
            if (Code_18.Code == 0)
            {
                Code(Code_18.Code_3, 2, top + 2 + (lineHeight >> 1));
                Code_17.setColor(background);
                if (Code_18.Code_2)
                {
                    Code_17.setColor(getDisplay);
                }
                // While A is 1 the selected field is in edit mode and Code_4 draws its box
                // instead, so the background is left alone.
                if (A == 0 || list.Code != index)
                {
                    Code_17.fillRect(3, top + 2 + lineHeight + 3, width - 6, lineHeight + 2);
                }
                Code_17.setColor(fillRect);
                String text = Code_18.StackMap_3;
                if (A == 1 && list.Code == index)
                {
                    Code_4(2, top + 2 + lineHeight + 2, width - 4, lineHeight + 4);
                }
                else
                {
                    int room = width - 8;
                    if (list.Code == index && Code_9.stringWidth(text) >= room)
                    {
                        // Scroll long text of the selected row
                        if (StackMap_8 == null || !StackMap_8.Code_3.equals(text) || StackMap_8.read != width - 8)
                        {
                            StackMap_8 = Code(text, width - 8, false, 0, 500);
                        }
                        Code(StackMap_8, 4, top + 2 + lineHeight + 4 + (lineHeight >> 1), width - 8);
                    }
                    else
                    {
                        if (Code_9.stringWidth(text) >= room)
                        {
                            // Finds how many characters fit once the width of the ellipsis is
                            // reserved, then appends the ellipsis.
                            int cut = Code(text, 0, text.length(), room - Code_9.stringWidth("\u2026"));
                            text = new StringBuffer().append(text.substring(0, cut)).append('\u2026').toString();
                        }
                        Code(text, 4, top + 2 + lineHeight + 4 + (lineHeight >> 1));
                    }
                    Code(2, top + 2 + lineHeight + 2, width - 4, lineHeight + 4, frameColor);
                }
            }

            // Password field
            if (Code_18.Code == 2)
            {
                Code(Code_18.Code_3, 2, top + 2 + (lineHeight >> 1));
                Code_17.setColor(background);
                if (Code_18.Code_2)
                {
                    Code_17.setColor(getDisplay);
                }
                if (A == 0 || list.Code != index)
                {
                    Code_17.fillRect(3, top + 2 + lineHeight + 3, width - 6, lineHeight + 2);
                }
                if (A == 1 && list.Code == index)
                {
                    Code_4(2, top + 2 + lineHeight + 2, width - 4, lineHeight + 4);
                }
                else
                {
                    Code_17.setColor(fillRect);
                    if (Code_18.StackMap_3 != null && Code_18.StackMap_3.length() > 0)
                    {
                        // Only a fixed mask is shown, so neither the password nor its length is
                        // drawn; an empty password shows nothing.
                        Code("********", 4, top + 2 + lineHeight + 4 + (lineHeight >> 1));
                    }
                    Code(2, top + 2 + lineHeight + 2, width - 4, lineHeight + 4, frameColor);
                }
            }

            // Choice with arrows
            if (Code_18.Code == 3)
            {
                int boxHeight = lineHeight;
                if (Code_18.open > boxHeight)
                {
                    boxHeight = Code_18.open;
                }
                Code(Code_18.Code_3, 2, top + 2 + (lineHeight >> 1));
                Code_17.setColor(background);
                if (Code_18.Code_2)
                {
                    Code_17.setColor(getDisplay);
                }
                Code_17.fillRect(3, top + 2 + lineHeight + 3, width - 6, boxHeight + 2);
                if (Code_18.Code_2)
                {
                    Code_17.setColor(getCurrent);
                    Code_17.fillRect(3, top + 2 + lineHeight + 3, 15, boxHeight + 2);
                }
                Code(2, top + 2 + lineHeight + 2, width - 4, boxHeight + 4, frameColor);
                if (Code_18.Code_2)
                {
                    Code_17.setColor(getDisplay);
                    int k = 4;
                    // Draws two small triangles, one pointing each way, four lines tall, as left
                    // and right arrows on the enabled choice.
                    while (--k >= 0)
                    {
                        Code_17.drawLine(k + 4, top + 2 + lineHeight + 4 + (boxHeight >> 1) - k, k + 4,
                                         top + 2 + lineHeight + 4 + (boxHeight >> 1) + k);
                        Code_17.drawLine(14 - k, top + 2 + lineHeight + 4 + (boxHeight >> 1) - k, 14 - k,
                                         top + 2 + lineHeight + 4 + (boxHeight >> 1) + k);
                    }
                }
                Code_17.setColor(fillRect);
                // From here on frameColor holds the x position of the choice's content
                frameColor = 20;
                if (!Code_18.Code_2)
                {
                    frameColor = 4;
                }
                // Choices with an icon height above zero place the icon before the text and shift
                // the text right by its width plus 4.
                if (Code_18.open > 0)
                {
                    int iconWidth;
                    // A non-zero return from StackMap means it drew the icon itself and gives its
                    // width; zero falls back to drawing a frame from the strip in Code_6.
                    if ((iconWidth = StackMap(listIndex, index, frameColor,
                                              top + 2 + lineHeight + 4 + (boxHeight - Code_18.open >> 1))) == 0)
                    {
                        iconWidth = Code_18.run;
                        if (Code_18.StackMap >= 0)
                        {
                            // Frame number size is turned into a cell of the strip: with a 16 wide
                            // cell in a 64 wide image, frame 5 sits at x 16 and row 1.
                            Code_17.drawRegion(Code_6[Code_18.StackMap],
                                               Code_18.run * Code_18.size % Code_6[Code_18.StackMap].getWidth(),
                                               Code_18.run * Code_18.size / Code_6[Code_18.StackMap].getWidth()
                                               * Code_6[Code_18.StackMap].getHeight(), Code_18.run, Code_18.open, 0, frameColor,
                                               top + 2 + lineHeight + 4 + (boxHeight - Code_18.open >> 1), 20);
                        }
                    }
                    frameColor += iconWidth + 4;
                }
                String text = Code_18.Code_4[Code_18.size];
                int room = width - 6 - frameColor;
                if (list.Code == index && Code_9.stringWidth(text) >= room)
                {
                    if (StackMap_8 == null || !StackMap_8.Code_3.equals(text) || StackMap_8.read != width - 6 - frameColor)
                    {
                        StackMap_8 = Code(text, width - 6 - frameColor, false, 0, 500);
                    }
                    Code(StackMap_8, frameColor, top + 2 + lineHeight + 4 + (lineHeight >> 1), width - 6 - frameColor);
                }
                else
                {
                    if (Code_9.stringWidth(text) >= room)
                    {
                        int cut = Code(text, 0, text.length(), room - Code_9.stringWidth("\u2026"));
                        text = new StringBuffer().append(text.substring(0, cut)).append('\u2026').toString();
                    }
                    Code(text, frameColor, top + 2 + lineHeight + 4 + (lineHeight >> 1));
                }
            }

            // Check box
            if (Code_18.Code == 4)
            {
                int offset = StackMap(listIndex, index, 0, 0);
                String text = Code_18.Code_3;
                int room = width - 6 - 16;
                if (list.Code == index && Code_9.stringWidth(text) >= room)
                {
                    if (StackMap_8 == null || !StackMap_8.Code_3.equals(text) || StackMap_8.read != width - 6 - 16)
                    {
                        StackMap_8 = Code(text, width - 6 - 16, false, 0, 500);
                    }
                    Code(StackMap_8, offset + 16, top + (Code_18.read >> 1) + 1, width - 6 - 16);
                }
                else
                {
                    if (Code_9.stringWidth(text) >= room)
                    {
                        int cut = Code(text, 0, text.length(), room - Code_9.stringWidth("\u2026"));
                        text = new StringBuffer().append(text.substring(0, cut)).append('\u2026').toString();
                    }
                    Code(text, offset + 16, top + (Code_18.read >> 1) + 1);
                }
                Code_17.setColor(frameColor);
                Code_17.drawRect(offset + 4, top + (Code_18.read >> 1) - 3, 8, 8);
                Code_17.setColor(background);
                if (Code_18.Code_2)
                {
                    Code_17.setColor(getDisplay);
                }
                Code_17.fillRect(offset + 5, top + (Code_18.read >> 1) - 2, 7, 7);
                // The low bit of size holds the checked state; when set a cross is drawn in the
                // box.
                if ((Code_18.size & 1) != 0)
                {
                    Code_17.setColor(fillRect);
                    Code_17.drawLine(offset + 5, top + (Code_18.read >> 1) - 2, offset + 11,
                                     top + (Code_18.read >> 1) + 4);
                    Code_17.drawLine(offset + 11, top + (Code_18.read >> 1) - 2, offset + 5,
                                     top + (Code_18.read >> 1) + 4);
                }
            }

            // Image choice
            if (Code_18.Code == 5)
            {
                Code(Code_18.Code_3, 2, top + 2 + (lineHeight >> 1));
                // A negative icon height shows a text in place of the image.
                if (Code_18.open < 0)
                {
                    Code(Code_8[24], 2, top + 2 + lineHeight + 2 + (lineHeight >> 1));
                }
                else
                {
                    int pending = StackMap(listIndex, index, y - (Code_18.run >> 1), top + 2 + lineHeight + 3);
                    int unused = 0;
                    if (pending == 0 && Code_18.StackMap >= 0)
                    {
                        Code_17.drawRegion(Code_6[Code_18.StackMap],
                                           Code_18.run * Code_18.size % Code_6[Code_18.StackMap].getWidth(),
                                           Code_18.run * Code_18.size / Code_6[Code_18.StackMap].getWidth()
                                           * Code_6[Code_18.StackMap].getHeight(), Code_18.run, Code_18.open, 0,
                                           y - (Code_18.run >> 1), top + 2 + lineHeight + 3, 20);
                    }
                    Code(y - (Code_18.run >> 1) - 1, top + 2 + lineHeight + 2, Code_18.run + 2, Code_18.open + 2,
                         frameColor);
                    Code_17.setColor(getCurrent);
                    if (Code_18.Code_2)
                    {
                        frameColor = 8;
                        while (--frameColor >= 0)
                        {
                            Code_17.drawLine(y - (Code_18.run >> 1) - 15 + frameColor,
                                             top + 2 + lineHeight + 3 + (Code_18.open >> 1) - frameColor,
                                             y - (Code_18.run >> 1) - 15 + frameColor,
                                             top + 2 + lineHeight + 3 + (Code_18.open >> 1) + frameColor);
                            Code_17.drawLine(y + (Code_18.run >> 1) + 15 - frameColor,
                                             top + 2 + lineHeight + 3 + (Code_18.open >> 1) - frameColor,
                                             y + (Code_18.run >> 1) + 15 - frameColor,
                                             top + 2 + lineHeight + 3 + (Code_18.open >> 1) + frameColor);
                        }
                    }
                }
            }

            // Plain row with optional icon
            if (Code_18.Code == 6)
            {
                int boxHeight = lineHeight;
                if (Code_18.open > boxHeight)
                {
                    boxHeight = Code_18.open;
                }
                // The selected plain row is highlighted only when the list background is the
                // selection colour.
                if (list.Code == index && background == getDefaultFont)
                {
                    Code_17.setColor(frameColor);
                    Code_17.fillRect(2, top + 2, width - 6, boxHeight + 2);
                }
                int textColor = getHeight;
                if (Code_18.Code_2)
                {
                    textColor = getHeaderField;
                }
                Code_17.setColor(textColor);
                int textX = 4;
                if (Code_18.open >= 0)
                {
                    int iconWidth;
                    if ((iconWidth = StackMap(listIndex, index, 4, top + 2 + 1 + (boxHeight - Code_18.open >> 1))) == 0)
                    {
                        iconWidth = Code_18.run;
                        if (Code_18.StackMap >= 0)
                        {
                            Code_17.drawImage(Code_6[Code_18.StackMap], 4, top + 2 + 1 + (boxHeight - Code_18.open >> 1),
                                              20);
                        }
                    }
                    textX = 4 + (iconWidth + 4);
                }
                String text = Code_18.StackMap_3;
                int room = width - 6 - textX;
                if (list.Code == index && Code_9.stringWidth(text) >= room)
                {
                    if (StackMap_8 == null || !StackMap_8.Code_3.equals(text) || StackMap_8.read != width - 6 - textX)
                    {
                        StackMap_8 = Code(text, width - 6 - textX, false, 0, 500);
                    }
                    Code(StackMap_8, textX, top + 2 + 1 + (lineHeight >> 1), width - 6 - textX);
                }
                else
                {
                    if (Code_9.stringWidth(text) >= room)
                    {
                        int cut = Code(text, 0, text.length(), room - Code_9.stringWidth("\u2026"));
                        text = new StringBuffer().append(text.substring(0, cut)).append('\u2026').toString();
                    }
                    Code(text, textX, top + 2 + 1 + (lineHeight >> 1));
                }
            }
            else if (Code_18.Code >= 7)
            {
                StackMap(Code_18, top + 2, width, background);
            }
            index++;

            // Clear the strip between the row and the scrollbar
            Code_17.setColor(background);
            // Fills from width - 2 to the right edge, so leftovers of earlier drawing do not stay
            // beside the row.
            Code_17.fillRect(width - 2, top, w - width, Code_18.read);
        }

        // Fill the rest of the list area below the last row
        if (top < list.paint + list.close)
        {
            Code_17.fillRect(1, top, width, list.paint + list.close - top);
        }
        Code(w - 7, list.paint, 6, list.close, list, false);
        // Restores a clip covering the whole canvas height x for later drawing.
        Code_17.setClip(0, 0, w, x);
        // Bit 8 of P marks the list as drawn.
        P |= 8;
    }

    /**
     * Opens a new dialog and returns its slot, or -1 when all slots are taken.
     */
    private static int Code(int height, String message, int type, int top, int timeout, String leftLabel, String rightLabel, Image image)
    {
        // Only 15 of the 16 slots in gc_7 are handed out.
        if (size_3 >= 15)
        {
            return -1;
        }
        // Empty labels count as missing, so that soft key is not shown and cannot close the
        // dialog.
        if (leftLabel != null && leftLabel.length() == 0)
        {
            leftLabel = null;
        }
        if (rightLabel != null && rightLabel.length() == 0)
        {
            rightLabel = null;
        }
        int slot = size_3++;
        gc_7[slot] = new c();
        gc_7[slot].read = height;
        gc_7[slot].size = type;
        gc_7[slot].paint = top;
        gc_7[slot].close = timeout;
        gc_7[slot].Code_4 = Code(message, w - 20);
        gc_7[slot].Code_3 = leftLabel;
        gc_7[slot].StackMap_3 = rightLabel;
        gc_7[slot].Code_5 = null;
        c dialog = gc_7[slot];
        gc_7[slot].StackMap = 0;
        dialog.Code = 0;
        // Type 516 needs an extra resource from Code; if that fails with a negative value the
        // dialog turns into a plain message with only the right key.
        if (gc_7[slot].size == 516)
        {
            gc_7[slot].sleep = Code(slot, top, -1, -1);
            if (gc_7[slot].sleep < 0)
            {
                // Fall back to a plain message dialog
                gc_7[slot].size = 512;
                gc_7[slot].Code_4 = Code(Code_8[27], w - 20);
                gc_7[slot].Code_3 = null;
                gc_7[slot].StackMap_3 = Code_8[0];
            }
        }
        // For type 515 close_2 is cleared so the wait condition in StackMap_2 starts from a known
        // value.
        if (gc_7[slot].size == 515)
        {
            close_2 = 0;
        }
        // Edit state and input buffer are reset so a new dialog never starts in edit mode or with
        // old text.
        A = 0;
        gc_3 = "";
        D = 0;
        E = 0;
        am = 0;
        al = 0;
        B = 0;
        C = 0;
        F = 0;
        run_5 = true;
        return slot;
    }

    /**
     * Runs the dialog in the given slot until it is closed.
     *
     * @return 1 for the left key, -1 for the right key, 0 when it timed out or was closed
     */
    private static int StackMap_2(int slot)
    {
        if (slot < 0)
        {
            return 0;
        }
        c dialog = gc_7[slot];
        // Drain pending keys
        while (Code() >= 0)
        {
        }
        // The current value of Code_13 is remembered in paint_2 unless its 0x200 bit is set.
        if ((Code_13 & 0x200) == 0)
        {
            paint_2 = Code_13;
        }
        if (dialog.size == 516)
        {
            StackMap(dialog.sleep);
        }
        StackMap(dialog.size, 0);
        run_5 = true;
        StackMap_6 = (int) System.currentTimeMillis();
        int count = 0;
        int key;
        while (true)
        {
            if ((key = Code()) < 0)
            {
                int now;
                // Keep the backlight on while the dialog is shown
                if ((now = (int) System.currentTimeMillis()) - X >= 10000)
                {
                    DeviceControl.setLights(0, 100);
                    X = now;
                }
                if (!dialog.Code_2)
                {
                    // A slot cleared from elsewhere ends the wait with 0.
                    if (gc_7[slot] == null)
                    {
                        return 0;
                    }
                    // Soft key labels are set once per change; in edit mode they are replaced, and
                    // with an empty buffer the right label changes again.
                    if (run_5)
                    {
                        run_3 = dialog.Code_3;
                        P |= 0x80;
                        open_3 = dialog.StackMap_3;
                        P |= 0x80;
                        if (A == 1)
                        {
                            run_3 = Code_8[25];
                            P |= 0x80;
                            open_3 = Code_8[26];
                            P |= 0x80;
                            if (gc_3.length() <= 0)
                            {
                                open_3 = Code_8[8];
                                P |= 0x80;
                            }
                        }
                        run_5 = false;
                        P |= 0x80;
                        Code_5.repaint();
                        Code_5.serviceRepaints();
                    }
                    if (A == 1)
                    {
                        P |= 4;
                        Code_5.repaint();
                        Code_5.serviceRepaints();
                    }
                    if (open)
                    {
                        P |= 0x80;
                        Code_5.repaint();
                        Code_5.serviceRepaints();
                    }
                    if (Code_3)
                    {
                        // Waits while Code_3 is set, then repaints once it clears.
                        while (Code_3)
                        {
                            int delay = 20;
                            try
                            {
                                Thread.sleep(delay);
                            }
                            catch (Exception e)
                            {
                            }
                        }
                        Code_5.repaint();
                        Code_5.serviceRepaints();
                    }
                    int delay = 20;
                    try
                    {
                        Thread.sleep(delay);
                    }
                    catch (Exception e)
                    {
                    }
                    // Advance the scrolling text
                    if (StackMap_8 != null && (int) System.currentTimeMillis() - StackMap_8.open >= StackMap_8.size)
                    {
                        StackMap_8 = Code(StackMap_8, (int) System.currentTimeMillis());
                        Code_5.repaint();
                        Code_5.serviceRepaints();
                    }
                    StackMap();
                    if (paint_2 <= 257)
                    {
                        O--;
                    }
                    // Keeps waiting while no timeout is set or it has not passed (close is in
                    // seconds), and for type 515 while close_2 has not reached paint and is not
                    // negative; otherwise the dialog is marked closed.
                    if ((dialog.close <= 0 || (int) System.currentTimeMillis() - StackMap_6 < dialog.close * 1000)
                            && (dialog.size != 515 || dialog.paint <= 0 || close_2 != dialog.paint && close_2 >= 0))
                    {
                        if (P != 0)
                        {
                            Code_5.repaint();
                            Code_5.serviceRepaints();
                        }
                        continue;
                    }
                    dialog.Code_2 = true;
                }
            }
            if (dialog.size != 516)
            {
                // Key bits move the scroll position by one or by a page, held between 0 and gc -
                // run; with gc 10 and run 4 the largest position is 6.
                if ((1 << key & 2) != 0 && --dialog.Code < 0)
                {
                    dialog.Code = 0;
                }
                if ((1 << key & 0x40) != 0 && ++dialog.Code + dialog.run > dialog.gc)
                {
                    dialog.Code = dialog.gc - dialog.run;
                }
                if ((1 << key & 0x8000000) != 0 && (dialog.Code -= dialog.run) < 0)
                {
                    dialog.Code = 0;
                }
                if ((1 << key & 0x10000000) != 0 && (dialog.Code += dialog.run) > dialog.gc - dialog.run)
                {
                    dialog.Code = dialog.gc - dialog.run;
                }
            }
            else
            {
                // Type 516 dialogs hand keys to Code, which may change the key that is tested
                // below.
                key = Code(dialog.sleep, key);
            }
            dialog.StackMap = dialog.Code;
            P |= 0x80;
            Code_5.repaint();
            Code_5.serviceRepaints();
            // Leaves on timeout, or on a soft key that has a label; a key whose label is null does
            // nothing.
            if (dialog.Code_2 || dialog.Code_3 != null && (1 << key & 0x200) != 0
                    || dialog.StackMap_3 != null && (1 << key & 0x800) != 0)
            {
                break;
            }
        }
        // Drains keys again so the closing press does not reach the next screen.
        while (Code() >= 0)
        {
        }
        // Type 516 dialogs keep their slot here; others are released by gc.
        if (dialog.size != 516)
        {
            gc(slot);
        }
        StackMap_6 = (int) System.currentTimeMillis();
        if (dialog.Code_2)
        {
            return 0;
        }
        // The result is 1 for the 0x200 key bit and -1 otherwise, which here can only be the 0x800
        // key.
        if ((1 << key & 0x200) != 0)
        {
            return 1;
        }
        return -1;
    }

    private static void gc(int index) {
        // Entries with size 516 have Code_2 called with their sleep value before the slot is
        // cleared.
        if (gc_7[index].size == 516) {
            Code_2(gc_7[index].sleep);
        }
        gc_7[index] = null;
        // size_3 becomes one past the highest non-null slot, so gaps below it are allowed and an
        // empty table gives 0.
        size_3 = 0;
        for (int k = 0; k < 16; k++) {
            if (gc_7[k] != null) {
                size_3 = k + 1;
            }
        }
        if ((Code_13 & 0x200) != 0) {
            run_5 = true;
            if (size_3 == 0) {
                StackMap(paint_2, 3);
                return;
            }
            StackMap(gc_7[size_3 - 1].size, 0);
        }
    }

    private static void run(int offset) {
        try {
            // load variable-key string table
            Code_12 = Code_5.getClass().getResourceAsStream("" + "/E" + "_" + close_4);
            // The first two bytes give the table length, low byte first; the per-offset start and
            // length words follow, 4 bytes per entry, each little-endian.
            byte[] data = new byte[(Code_12.read() & 0xff) + ((Code_12.read() & 0xff) << 8)];
            Code_12.read(data);
            Code_12.close();
            Code_12 = null;
            int start = (data[(offset << 2) + 2] & 0xff) + ((data[(offset << 2) + 3] & 0xff) << 8);
            int count = (data[(offset << 2) + 4] & 0xff) + ((data[(offset << 2) + 5] & 0xff) << 8);
            Code(Code_8, new String(data, start, count, "UTF-8"));
            // load localized static string table
            Code_12 = Code_5.getClass().getResourceAsStream("" + "/S" + "_" + close_4);
            // The 35 bytes before the first block are skipped and not read.
            Code_12.read(new byte[35]);
            // Blocks are stored in sequence, so reaching block offset means reading and discarding
            // each earlier block's length-prefixed data.
            for (int k = 0; k < offset; k++) {
                // Block lengths in this stream are big-endian, unlike the little-endian header of
                // the variable-key table.
                int len = (Code_12.read() << 8) + Code_12.read();
                Code_12.read(new byte[len]); // skip other blocks
            }
            byte[] block = new byte[(Code_12.read() << 8) + Code_12.read()];
            Code_12.read(block);
            Code_12.close();
            Code_12 = null;
            Code(open_2, new String(block, "UTF-8"));
            // optional key map overrides
            if (gc[12] != null && gc[12].length() > 0 && gc[12].length() < 20) {
                open_2[98] = StackMap(gc[12]);
            }
            // The application property is applied after gc[12], so when both are usable the
            // property wins.
            String keyMap = Code_2.getAppProperty("MIYO-KeyMap");
            if (keyMap != null && keyMap.length() > 0 && keyMap.length() < 20) {
                open_2[98] = StackMap(keyMap);
            }
            // expand a three-part key map into the three label pages
            String[] rows = Code(open_2[98], false);
            // Only a key map that splits into exactly three parts is expanded; any other map is
            // used unchanged.
            if (rows.length == 3) {
                open_2[98] = "" + rows[0] + open_2[246] + rows[1] + '|' + rows[2] + open_2[249];
                open_2[98] += "" + rows[0] + open_2[247] + rows[1] + '|' + rows[2] + open_2[250];
                open_2[98] += "" + "0" + rows[0] + open_2[248] + rows[1] + '|' + rows[2] + open_2[251];
            }
            read = Code(open_2[98], true);
        } catch (Exception e) {
        }
    }

    /**
     * Handles one key press for the input field and returns the key, or -1 when the key was
     * consumed here.
     */
    private static int gc_2(int key) {
        int prevTyping = al;
        // character keys
        if (key >= 17 && key <= 28) {
            // Keys 17 to 28 index the twelve character keys; with 13 labels per page, the
            // thirteenth label of each page is the one drawn at the field's right edge.
            key -= 17; // remap to 0-11
            if (read[D * 13 + key].length() > 0) {
                if (read[D * 13 + key].charAt(0) == '\u0018') {
                    // page switch key; a pending cycled character is committed first
                    if (al != 0) C++;
                    al = 0;
                    D = (D + 1) % 3;
                } else {
                    StringBuffer tmp = new StringBuffer(gc_3);
                    // A repeat press on the same key while al is still counting replaces the
                    // character at the cursor instead of inserting a new one.
                    if (al != 0 && key == E) {
                        // cycle to next char on the same key
                        am = (am + 1) % read[D * 13 + key].length();
                        tmp.setCharAt(C, read[D * 13 + key].charAt(am));
                    } else if (gc_3.length() < G) {
                        // A pending cycled character is committed by moving the cursor past it
                        // before the new one is inserted.
                        if (al != 0) C++;
                        E = key;
                        am = 0;
                        P |= 2;
                        tmp.insert(C, read[D * 13 + key].charAt(0));
                    }
                    // Restarting al at 15 opens the cycling window; StackMap() counts it down once
                    // per call.
                    if (C < G) al = 15;
                    gc_3 = tmp.toString();
                    if (gc_3.length() == 1) StackMap(Code_13, 3);
                }
            }
            // The key code is restored so the bit tests below see the original value.
            key += 17; // restore original code
        }
        // clear input and reset field state
        if ((1 << key & 0x1000) != 0) {
            A = 0;
            gc_3 = "";
            D = 0;
            E = 0;
            am = 0;
            al = 0;
            B = 0;
            C = 0;
            F = 0;
            StackMap(Code_13, 3);
        }
        // delete character before cursor; leave input mode on empty input
        if ((1 << key & 0x2800) != 0) {
            if (gc_3.length() == 0) {
                A = 0;
                StackMap(Code_13, 3);
            } else {
                StringBuffer tmp = new StringBuffer(gc_3);
                // When a cycled character is still pending, the cursor is first moved past it so
                // that character is the one deleted.
                if (al != 0) C++;
                if (C > 0) {
                    C--;
                    if (B > 0) B--;
                    tmp.delete(C, C + 1);
                } else if (gc_3.length() > 0) {
                    tmp.delete(0, 1);
                }
                al = 0;
                gc_3 = tmp.toString();
                if (gc_3.length() == 0) StackMap(Code_13, 3);
            }
        }
        // cursor left
        if ((1 << key & 4) != 0) {
            al = 0;
            if (C > 0) C--;
        }
        // cursor right
        if ((1 << key & 0x20) != 0) {
            al = 0;
            if (C < gc_3.length()) C++;
        }
        if (Code_13 == 260) {
            c slot = run_6[ah];
            if (slot.open == 1) D = 0;
            if ((1 << key & 0x300) != 0) {
                gc(slot);
                StackMap(Code_13, 3);
                if (slot.open == 1 && (1 << key & 0x100) != 0 && run_7 != null && !run_7.Code_2
                        && run_7.Code >> 4 != 0 && !run_7.StackMap_2
                        && run_7.Code_3.length() > 0)
                    Code(2, null, new String[]{run_7.Code_3, run_7.StackMap_3},
                            true, -(++M));
                // Setting key to -1 makes every later bit test fail, because a shift by -1 uses
                // 31.
                key = -1; // key handled
            }
            if (slot.open == 2 && (1 << key & 0x440) != 0) {
                al = 0;
                A = -1;
                open_3 = Code_8[4];
                P |= 0x80;
                run_3 = Code_8[0];
                P |= 0x80;
                key = -1;
            }
            // restore saved input when the field is empty
            if ((1 << key & 2) != 0 && slot.open == 2 && gc_3 != null
                    && sleep_4 != null && gc_3.length() == 0) {
                gc_3 = sleep_4;
                run_3 = open_2[35];
                P |= 0x80;
                key = -1;
            }
            if ((1 << key & 2) != 0 && slot.open == 1) paint(-1);
            if ((1 << key & 0x40) != 0 && slot.open == 1) paint(1);
        }
        // edit the input in a separate text box
        if ((1 << key & 0x200) != 0) {
            al = 0;
            c ce = new c();
            ce.Code_3 = "";
            ce.Code = 0;
            if (F != 0) ce.Code = 2;
            // '|' is a field separator
            gc_3 = gc_3.replace('|', '\u00a6');
            ce.StackMap_3 = gc_3;
            ce.run = G;
            ce.Code_2 = true;
            // flush pending key events before showing the text box
            while (Code() >= 0) ;
            Code.setCurrent(new TextEditor(ce));
            // wait for the text box to appear, then to close
            while (Code.getCurrent() == Code_5) {
                int j = 100;
                try {
                    Thread.sleep(j);
                } catch (Exception e) {
                }
            }
            while (Code.getCurrent() != Code_5) {
                int j = 100;
                try {
                    Thread.sleep(j);
                } catch (Exception e) {
                }
            }
            while (Code() >= 0) ;
            // The edited text is kept only when TextEditor.finished is false.
            if (!TextEditor.finished) {
                gc_3 = ce.StackMap_3;
                C = gc_3.length();
                StackMap(Code_13, 3);
                if (ce.Code == 2) F = 1;
            }
            P |= 4;
        }
        O = 0; // reset blink phase on any key press
        // adjust B so the cursor stays within the field's visible window
        if (B > C) B = C;
        StringBuffer tmp;
        if (F != 0) {
            tmp = new StringBuffer();
            int j = gc_3.length();
            while (--j >= 0) tmp = tmp.append('*');
        } else {
            tmp = new StringBuffer(gc_3);
        }
        // B advances until the text between B and the cursor fits the field width minus the
        // right-edge label, 4 px of padding and a 10 px margin.
        while (Code_9.stringWidth(tmp.toString().substring(B, C))
                > w - (Code_9.stringWidth(read[D * 13 + 13 - 1]) + 4) - 10)
            B++;
        if (al == 0 && prevTyping > 0) P |= 2;
        return key;
    }

    private static void StackMap() {
        int intervalMinutes;
        paint();
        O++;
        try {
            intervalMinutes = Integer.parseInt(gc[13]);
        } catch (Exception e) {
            // If gc[13] is missing or not a number, the interval defaults to 28 minutes.
            intervalMinutes = 28;
        }
        // Times are truncated to int milliseconds; the difference stays correct across wrap-around
        // as long as the interval is under about 24 days.
        if (((int) System.currentTimeMillis() - StackMap_6) / 1000 >= intervalMinutes * 60) {
            StackMap_6 = (int) System.currentTimeMillis();
            if ((t & 4) != 0)
                try {Code_10[1].start();} catch (Exception e) {}
            for (int i = size_3; --i >= 0;)
                if (gc_7[i] != null) gc_7[i].Code_2 = true;

            // gc[14] is parsed without a fallback, so a missing or non-numeric value throws here.
            if (StackMap_2(Code(length, open_2[69], 513, 0, Integer.parseInt(gc[14]) * 60, Code_8[2], Code_8[3], null)) <= 0) {
                StackMap(261, 1);
                if (ak == 1) Code(2, new StringBuffer().append('0').append('|').append(0).toString());
                // Waits about 5 s (50 x 100 ms) before cleanup and calling notifyDestroyed.
                for (int i = 50; --i >= 0;)
                    try {Thread.sleep(100);
                    } catch (Exception e) {
                    }
                size();
                charAt();
                StackMap_3 = true;
                Code_2.notifyDestroyed();
            } else if (ak == 1) {
                Code(4, null);
            }
        }
        // append holds a start time in ms; -1 means no timer is running, and the timer fires after
        // 120 s.
        if (append != -1 && ((int) System.currentTimeMillis() - append) / 1000 >= 120) {
            append = -1;
            if (ak == 1) StackMap_2(Code(length, new StringBuffer().append(Code_8[20]).append('|').append(Code_8[21]).toString(), 512, 0, 0, null, Code_8[0], null));
            currentTimeMillis();
        }
        if (Code_13 == 260) {

            if (size_7 != null && ((int) System.currentTimeMillis() - size_7.open) >= size_7.size) {
                size_7 = Code(size_7, (int) System.currentTimeMillis());
                P |= 2;
            }

            if (paint_6 != null && ((int) System.currentTimeMillis() - paint_6.open) >= paint_6.size) {
                paint_6 = Code(paint_6, (int) System.currentTimeMillis());
                P |= 2;
            }

            if (A == -1) P |= 4;

            if (gc_8.Code_2) {
                if (gc_8.StackMap > 0) {
                    // gc_8.StackMap falls by 4 per call, clamped at 0; once it is 0, Code counts
                    // down and reaching 0 ends the effect and sets P to 159.
                    gc_8.StackMap -= 4;
                    if (gc_8.StackMap < 0) gc_8.StackMap = 0;
                } else if (--gc_8.Code == 0) {
                    gc_8.Code_2 = false;
                    P = 159;
                }
                P |= 2;
            }

            if (run_6[ah].open == 1 && append_5 && A == 0 && gc_4 < 0) {
                drawImage();
                append_5 = false;

                if (run_7 == null) {run_3 = null; P |= 0x80;}
                else {
                    run_3 = null;
                    P |= 0x80;
                    if (run_7.Code_2) {
                        if ((open_6 == size_6 && compareTo_2[run_7.StackMap] > 0) || (open_6 == read_6 && append_2[run_7.StackMap] > 0)) {
                            run_3 = run_7.StackMap_2 ? open_2[38] : open_2[37];
                            P |= 0x80;
                        }
                    } else if (run_7.Code >> 4 != 0 && !run_7.StackMap_2) {
                        int k = ag;
                        while (--k >= 0 && (run_6[k].open != 2 || run_6[k].close != 1 || !run_7.Code_3.equals(run_6[k].StackMap_4[0])));
                        if (k >= 0 || aq != 0) {
                            run_3 = open_2[34];
                            P |= 0x80;
                        }
                    }
                }
            }

            if (run_6[ah].open == 2 && append_5 && gc_4 < 0) {
                append_5 = false;
                if (A == 0) {
                    if (r > 0) {run_3 = open_2[216]; P |= 0x80;}
                    else {s = 0; run_3 = open_2[34]; P |= 0x80;}
                }
            }
        }
        if (A == 1) {
            // commit the cycled character once the key timer runs out
            if (al > 0 && --al == 0) {
                C++;
                if (Code_13 == 260 && run_6[ah].open == 1) paint(0);
                P |= 2;
            }
            P |= 4;
        }
    }

    private static void Code_4(int x, int y, int width, int height) {
        StringBuffer tmp;
        String shown = gc_3;

        if (F != 0) {
            tmp = new StringBuffer();
            int j = shown.length();
            while (--j >= 0) tmp = tmp.append('*');
            shown = tmp.toString();
        }

        // key popup goes above the field, or below it if there is no room
        int popupY = y - (L + 4);
        // The popup needs L + 4 px above the field; when that would start above 0 it is placed 1
        // px below the field.
        if (popupY < 0) popupY = y + height + 1;

        Code_17.setColor(indexOf);
        Code_17.fillRect(x + 1, y + 1, width - 2, height - 2);

        // The cursor blinks using bit 2 of O, so it is hidden for 4 calls out of every 8; while a
        // key is cycling the popup is always drawn.
        if (A != 0 && ((O & 4) == 0 || al > 0)) {
            if (al <= 0) {

                Code_17.setColor(isAlive);
                Code_17.fillRect((x + 4 + Code_9.stringWidth(shown.substring(B, C))), y + 2, 2, height - 4);
            } else {
                Code_17.fillRect(x + 1, popupY + 1, Code_9.stringWidth(read[D * 13 + E]) + 2, L + 4 - 2);

                Code(x, popupY, Code_9.stringWidth(read[D * 13 + E]) + 4, L + 4, toString);

                Code_17.setColor(lastIndexOf);
                // The highlight covers only the character at index am of the key label, starting
                // where the earlier characters end.
                Code_17.fillRect(x + 1 + Code_9.stringWidth(read[D * 13 + E].substring(0, am)), popupY + 2,
                        Code_9.stringWidth(read[D * 13 + E].substring(am, am + 1)) + 1, L + 4 - 4);


                Code_17.setColor(getWidth);
                // The + J - J cancels out, leaving the text 2 px below the popup top.
                Code_17.drawString(read[D * 13 + E], x + 2, popupY + 2 + J - J, Graphics.TOP | Graphics.LEFT);

                Code_17.setColor(insert);
                Code_17.fillRect(x + 3 + Code_9.stringWidth(shown.substring(B, C)), y + 2,
                        Code_9.stringWidth(shown.substring(C, C + 1)) + 1, L);
            }
        }


        if (A == 1) {

            Code_17.setColor(indexOf);
            Code_17.fillRect(x + width - Code_9.stringWidth(read[D * 13 + 13 - 1]) - 1, popupY + 1,
                    Code_9.stringWidth(read[D * 13 + 13 - 1]), L + 4 - 2);

            Code(x + width - Code_9.stringWidth(read[D * 13 + 13 - 1]) - 2, popupY,
                    Code_9.stringWidth(read[D * 13 + 13 - 1]) + 2, L + 4, toString);

            Code_17.setColor(getWidth);
            Code_17.drawString(read[D * 13 + 13 - 1], x + width - Code_9.stringWidth(read[D * 13 + 13 - 1]) - 1,
                    popupY + 2 + J - J, Graphics.TOP | Graphics.LEFT);
        }


        Code_17.setColor(getWidth);
        if (shown.length() > 0)
            Code_17.drawString(shown.substring(B), x + 4, y + 2 + J - J, Graphics.TOP | Graphics.LEFT);
        Code(x, y, width, height, toString);
    }

    /**
     * Pushes a new menu level built from the menu text for the given id.
     */
    private static void open(int menuId)
    {
        // The level is raised before the arrays are filled, so every entry written below goes to
        // the new level. The menu text must split into an even number of parts, or the level keeps
        // arrays from its last use.
        gc_4++;
        // indent, minimum row height, initially selected row
        int[] params = new int[3];
        String text = open_2[menuId + 100];
        if (menuId == 4)
        {
            params[0] = 13;
            params[1] = 9;
        }
        if (menuId == 8)
        {
            params[0] = 13;
            params[1] = 9;
            // Menu 8 preselects row 0 or 1 from bit 9 of t; menu 9 does the same from bit 10.
            params[2] = t >> 9 & 1;
        }
        if (menuId == 9)
        {
            params[0] = 13;
            params[1] = 9;
            params[2] = t >> 10 & 1;
        }
        if (menuId == 3)
        {
            params[0] = 20;
            params[1] = 16;
            // The preselected row is found by counting '|' separators before the current name,
            // matched without regard to case, and halving the count because each row takes two
            // fields. For example, four separators ahead of the match give row 2. If the name is
            // absent, indexOf gives -1, the loop never runs and row 0 stays selected.
            int pos = text.toLowerCase().indexOf(charAt_3[charAt_2[aq]].toLowerCase());
            while (--pos >= 0)
            {
                if (text.charAt(pos) == '|')
                {
                    params[2]++;
                }
            }
            params[2] >>= 1;
        }
        String source;
        resolve:
        {
            if (menuId == 1)
            {
                if (an == 0)
                {
                    source = open_2[122];
                    break resolve;
                }
                if (run_7 != null && !run_7.Code_2 && ((run_7.Code & 0xf0) == 0 || run_7.StackMap_2))
                {
                    source = open_2[121];
                    break resolve;
                }
                int index = ag;
                // This scan stops at the last entry whose open is 2, whose close is 1 and whose
                // first name equals run_7.Code_3, or at -1 if none matches or nothing is focused.
                while (--index >= 0 && (run_6[index].open != 2 || run_6[index].close != 1
                        || run_7 == null || !run_7.Code_3.equals(run_6[index].StackMap_4[0])))
                {
                }
                if (index < 0 && run_7 != null && !run_7.Code_2 && aq == 0)
                {
                    source = open_2[121];
                    break resolve;
                }
                if (run_7 != null && run_7.Code_2)
                {
                    // The template must contain '*' (42); it is replaced by one of two labels
                    // according to StackMap_2. If the '*' is missing, pos is -1 and substring
                    // throws.
                    int pos = open_2[120].indexOf(42);
                    if (run_7.StackMap_2)
                    {
                        text = new StringBuffer().append(open_2[120].substring(0, pos)).append(open_2[20])
                                .append(open_2[120].substring(pos + 1)).toString();
                    }
                    else
                    {
                        text = new StringBuffer().append(open_2[120].substring(0, pos)).append(open_2[19])
                                .append(open_2[120].substring(pos + 1)).toString();
                    }
                    // Which count array is checked depends on which list open_6 currently refers
                    // to. A zero count replaces the built text with the menu of entry 122.
                    if (open_6 == size_6 && compareTo_2[run_7.StackMap] == 0
                            || open_6 == read_6 && append_2[run_7.StackMap] == 0)
                    {
                        text = open_2[122];
                    }
                }
            }
            if (menuId == 5)
            {
                String built = "";
                int index = 8;
                while (--index >= 0)
                {
                    // Each connection entry gets its own rows, all marked 7. Building from index 7
                    // down to 0 and prepending keeps the rows in index order; substring(1) drops
                    // the leading separator.
                    built = new StringBuffer().append('|').append(connection_3[index]).append('|').append('7').append(built)
                            .toString();
                }
                // source is assigned here, so any text prepared for menu 1 is not used when the id
                // is 5.
                source = built.substring(1);
            }
            else
            {
                if (menuId == 54)
                {
                    // Indent and row height both come from the upper bits of Code_7[11], for
                    // example 0xA5 >> 4 = 10.
                    params[0] = Code_7[11] >> 4;
                    params[1] = Code_7[11] >> 4;
                    text = "";
                    int index = 77;
                    while (--index >= 0)
                    {
                        // This lists 77 rows from every fourth entry of append_4, starting at
                        // index 304 and going down, each with mark 13. append_4 must hold at least
                        // 305 entries.
                        text = new StringBuffer().append(text).append('9').append('4').append(append_4[index << 2]).append('|')
                                .append(13).append('|').toString();
                    }
                }
                if (menuId == 2)
                {
                    // The '*' placeholder in the template is filled from run_7 when it is set,
                    // otherwise from entry ah. That is the single name if close is 1, or the count
                    // followed by a suffix. The template must contain '*'.
                    int pos = text.indexOf(42);
                    c entry = run_6[ah];
                    if (run_7 != null)
                    {
                        text = new StringBuffer().append(text.substring(0, pos)).append(run_7.Code_3).append('|')
                                .append('1').append('1').append(text.substring(pos + 1)).toString();
                    }
                    else if (entry.close == 1)
                    {
                        text = new StringBuffer().append(text.substring(0, pos)).append(entry.StackMap_4[0]).append('|')
                                .append('1').append('2').append(text.substring(pos + 1)).toString();
                    }
                    else if (entry.close > 1)
                    {
                        text = new StringBuffer().append(text.substring(0, pos)).append(entry.close).append(open_2[27])
                                .append('|').append(55).append(text.substring(pos + 1)).toString();
                    }
                    else
                    {
                        text = new StringBuffer().append(text.substring(0, pos)).append(0).append(open_2[27])
                                .append('|').append(text.substring(pos + 1)).toString();
                    }
                }
                if (menuId == 6 || menuId == 11)
                {
                    c item;
                    if ((item = run_7) == null)
                    {
                        // With no current item, the row chosen one level up picks the name, except
                        // that a single-name entry always uses its first name. This reads the
                        // parent level, so the menu must not open at level 0.
                        int index = Code_15[gc_4 - 1].Code;
                        if (run_6[ah].close == 1)
                        {
                            index = 0;
                        }
                        item = Code_18(run_6[ah].StackMap_4[index]);
                    }
                    int pos;
                    // Unlike the other placeholders, a template with no '*' is left unchanged
                    // here.
                    if ((pos = text.indexOf(42)) >= 0)
                    {
                        if (item.StackMap_2)
                        {
                            text = new StringBuffer().append(text.substring(0, pos)).append(open_2[18])
                                    .append(text.substring(pos + 1)).toString();
                        }
                        else
                        {
                            text = new StringBuffer().append(text.substring(0, pos)).append(open_2[17])
                                    .append(text.substring(pos + 1)).toString();
                        }
                    }
                }
                if (menuId == 55)
                {
                    text = "";
                    for (int index = 0; index < run_6[ah].close; index++)
                    {
                        if (Code_18(run_6[ah].StackMap_4[index]) != null)
                        {
                            // Each name of entry ah becomes a row with mark 11 if Code_18 finds
                            // it, or mark 12 otherwise.
                            text = new StringBuffer().append(text).append(' ').append('0').append(run_6[ah].StackMap_4[index])
                                    .append('|').append(11).append('|').toString();
                        }
                        else
                        {
                            text = new StringBuffer().append(text).append(' ').append('0').append(run_6[ah].StackMap_4[index])
                                    .append('|').append(12).append('|').toString();
                        }
                    }
                }
                if (menuId == 56)
                {
                    String built = "";
                    for (int index = 0; index < r; index++)
                    {
                        // Rows are built by prepending, so the first of the r entries ends up
                        // last, under a fixed heading row. The first character of each entry picks
                        // the prefix and mark and is then dropped, so every entry must be
                        // non-empty.
                        if (StackMap_2[index].charAt(0) == 'u')
                        {
                            built = new StringBuffer().append("|\u00b50").append(StackMap_2[index].substring(1)).append('|')
                                    .append(107).append(built).toString();
                        }
                        else
                        {
                            built = new StringBuffer().append("|\u00a80").append(StackMap_2[index].substring(1)).append('|')
                                    .append(106).append(built).toString();
                        }
                    }
                    source = new StringBuffer().append("|^0").append(open_2[34]).append('|').append(built).toString()
                            .substring(1);
                }
                else
                {
                    if (menuId == 53)
                    {
                        params[0] = 13;
                        params[1] = 9;
                        // A separator is inserted after every '|' for Y - 1 chunks, so size_5 is
                        // split into Y rows, each with prefix "}0". pos += 3 steps past the text
                        // just inserted. If size_5 has fewer '|' than needed, indexOf returns -1
                        // and the insert goes to the front.
                        String built = new StringBuffer().append("}0").append(size_5).toString();
                        int pos = 0;
                        for (int chunk = 0; chunk < Y - 1; chunk++)
                        {
                            pos = built.indexOf(124, pos);
                            built = new StringBuffer().append(built.substring(0, pos + 1)).append("|}0")
                                    .append(built.substring(pos + 1)).toString();
                            pos += 3;
                        }
                        text = new StringBuffer().append(built).append('|').toString();
                        // This selects row aa - ad, which must lie within 0 to Y - 1.
                        params[2] = aa - ad;
                    }
                    source = text;
                }
            }
        }
        // split into alternating item text and item mark pairs
        String[] parts = Code(source, true);
        Code_16[gc_4] = new String[parts.length >> 1];
        Code_14[gc_4] = new int[parts.length >> 1];
        int index = parts.length >> 1;
        while (--index >= 0)
        {
            Code_16[gc_4][index] = parts[index << 1];
            Code_14[gc_4][index] = -1;
            // An empty mark field means -1, no sub menu; any other value must parse as an integer
            // or parseInt throws.
            if (parts[(index << 1) + 1].length() > 0)
            {
                Code_14[gc_4][index] = Integer.parseInt(parts[(index << 1) + 1]);
            }
        }
        open_4[gc_4] = menuId;
        read_2[gc_4] = params[0];
        size[gc_4] = params[1];
        P = 159;
        run_3 = Code_8[5];
        P |= 0x80;
        open_3 = Code_8[4];
        P |= 0x80;
        // Scrolling always restarts at the top; gc holds the row count.
        Code_15[gc_4].Code = params[2];
        Code_15[gc_4].StackMap = 0;
        Code_15[gc_4].gc = Code_16[gc_4].length;
    }

    /**
     * Draws the menu level and its open sub levels, each ending left of the given x and above the given y.
     */
    private static void Code(int anchorX, int anchorY, int level)
    {
        int width = 0;
        int markWidth = 0;
        String[] items;
        int row = (items = new String[Code_16[level].length]).length;
        while (--row >= 0)
        {
            items[row] = Code_16[level][row];
            // shorten items that do not fit and end them with an ellipsis
            if (Code_9.stringWidth(items[row].substring(2)) >= w - (y >> 1) - read_2[level] - 2)
            {
                int fit = Code(items[row].substring(2), 0, items[row].substring(2).length(),
                        w - (y >> 1) - read_2[level] - 2 - Code_9.stringWidth("\u2026"));
                items[row] = new StringBuffer().append(items[row].substring(0, 2))
                        .append(items[row].substring(2).substring(0, fit)).append('\u2026').toString();
            }
            if (Code_14[level][row] > 0)
            {
                markWidth = 5;
            }
            int itemWidth;
            if ((itemWidth = Code_9.stringWidth(new StringBuffer().append((char) (row + 49)).append(' ')
                    .append(items[row].substring(2)).toString())
                    + Code_9.stringWidth(new StringBuffer().append('[').append(']').toString()) + 4) > width)
            {
                width = itemWidth;
            }
        }
        int rowHeight;
        if ((rowHeight = L + 4) < size[level] + 4)
        {
            rowHeight = size[level] + 4;
        }
        Code_15[level].run = items.length;
        int height;
        // Rows are dropped from the visible count until the list fits in height x. If even one row
        // is taller than x, run reaches 0 and height is 0.
        for (height = rowHeight * Code_15[level].run; height > x; height = rowHeight * --Code_15[level].run)
        {
        }
        // room for the scroll bar
        if (Code_15[level].run < items.length)
        {
            // Six extra pixels hold the 6-pixel scroll bar drawn at barX.
            width = width + 1 + 4 + 1;
        }
        // The panel ends just above anchorY and is clamped to the top and left edges of the
        // screen, so it may then overlap the anchor.
        int top = anchorY - (height + 1);
        int indent;
        if ((indent = read_2[level]) > 0)
        {
            indent += 2;
        }
        int left;
        if ((left = anchorX - (width + markWidth + indent - 1)) < 0)
        {
            left = 0;
        }
        if (top < 0)
        {
            top = 0;
        }
        // Lower levels are painted only while bit 8 of P is set; the deepest level is always
        // painted. Parent panels use the inactive colour.
        if ((P & 8) != 0 || level == gc_4)
        {
            Code_17.setColor(setLength);
            if (level < gc_4)
            {
                Code_17.setColor(setRequestMethod);
            }
            Code_17.fillRect(left, top, width + markWidth + indent + 2, height);
            Code_17.setColor(setRequestProperty);
            Code_17.drawRect(left, top, width + markWidth + indent + 1, height);
        }
        // keep the selected row visible
        if (Code_15[level].Code < Code_15[level].StackMap)
        {
            Code_15[level].StackMap = Code_15[level].Code;
        }
        // Scroll so the selected row is the last one visible. For example, with 5 rows visible and
        // row 7 selected, the first visible row is 3.
        if (Code_15[level].Code >= Code_15[level].StackMap + Code_15[level].run)
        {
            Code_15[level].StackMap = Code_15[level].Code - Code_15[level].run + 1;
        }
        int listTop = top;
        int rowY = top;
        int visibleRow = Code_15[level].run + Code_15[level].StackMap;
        // Rows are visited from the bottom up. Both rowY and the row index only change at the end
        // of each pass, so the loop works for any visible count.
        while (true)
        {
            visibleRow--;
            if (visibleRow < Code_15[level].StackMap)
            {
                break;
            }
            if (visibleRow == Code_15[level].Code)
            {
                // top is reused here to anchor the next level at the bottom of the selected row.
                top = rowY - 1 + rowHeight;
            }
            if ((P & 8) != 0 || level == gc_4)
            {
                Code_17.setColor(replace);
                if (visibleRow == Code_15[level].Code)
                {
                    Code_17.setColor(setColor);
                    Code_17.fillRect(left + 1, rowY + 2, width + markWidth + indent, rowHeight - 3);
                    Code_17.setColor(setCurrent);
                    Code_17.drawRect(left + 1, rowY + 1, width + markWidth + indent - 1, rowHeight - 2);
                }
                if ((items[visibleRow].charAt(1) & 2) != 0)
                {
                    Code_17.setColor(setRequestProperty);
                    Code_17.drawLine(left + 1, rowY + rowHeight, left + width + markWidth + indent, rowY + rowHeight);
                    Code_17.setColor(replace);
                }
                if (visibleRow == Code_15[level].Code)
                {
                    Code_17.setColor(setCharAt);
                }
                // sub menu arrow pointing left
                if (Code_14[level][visibleRow] > 0)
                {
                    Code_17.drawLine(left + 5, rowY + (rowHeight >> 1) - 2, left + 5, rowY + (rowHeight >> 1) + 2);
                    Code_17.drawLine(left + 4, rowY + (rowHeight >> 1) - 1, left + 4, rowY + (rowHeight >> 1) + 1);
                    Code_17.drawLine(left + 3, rowY + (rowHeight >> 1), left + 3, rowY + (rowHeight >> 1));
                }
                // Only the first nine rows get a "[1]" to "[9]" key label; later rows are indented
                // by the width of "[0] " so their text lines up.
                if (visibleRow < 9)
                {
                    Code_17.drawString(new StringBuffer().append('[').append((char) (visibleRow + 49)).append(']').append(' ')
                            .append(items[visibleRow].substring(2)).toString(), left + 1 + markWidth + indent + 2,
                            rowY + (rowHeight + L >> 1) - K - J, 20);
                }
                else
                {
                    Code_17.drawString(items[visibleRow].substring(2),
                            left + 1 + markWidth + indent + 2 + Code_9.stringWidth(new StringBuffer().append('[').append('0')
                            .append(']').append(' ').toString()), rowY + (rowHeight + L >> 1) - K - J, 20);
                }
                if (visibleRow == Code_15[level].Code)
                {
                    Code_17.setColor(setCharAt);
                }
                Code(open_4[level], visibleRow, items[visibleRow].charAt(0), left + 1 + markWidth + 2, rowY, rowHeight);
            }
            rowY += rowHeight;
        }
        if ((P & 8) != 0 || level == gc_4)
        {
            int barX;
            if ((barX = left + 1 + markWidth + indent + width - 6) > w - 6)
            {
                barX = w - 6;
            }
            Code(barX, listTop + 1, 6, height - 2, Code_15[level], true);
        }
        if (level < gc_4)
        {
            // The child panel is drawn after this one, 4 pixels inside its left edge, so it
            // appears on top.
            Code(left + 4, top, level + 1);
        }
    }

    /**
     * Draws the menu level and its open sub levels, each starting at the given x and ending above the given y.
     */
    private static void StackMap(int left, int anchorY, int level)
    {
        int width = 0;
        int markWidth = 0;
        String[] items;
        int row = (items = new String[Code_16[level].length]).length;
        while (--row >= 0)
        {
            items[row] = Code_16[level][row];
            // shorten items that do not fit and end them with an ellipsis
            if (Code_9.stringWidth(items[row].substring(2)) >= w - (y >> 1) - read_2[level] - 2)
            {
                int fit = Code(items[row].substring(2), 0, items[row].substring(2).length(),
                        w - (y >> 1) - read_2[level] - 2 - Code_9.stringWidth("\u2026"));
                items[row] = new StringBuffer().append(items[row].substring(0, 2))
                        .append(items[row].substring(2).substring(0, fit)).append('\u2026').toString();
            }
            if (Code_14[level][row] > 0)
            {
                markWidth = 5;
            }
            int itemWidth;
            if ((itemWidth = Code_9.stringWidth(new StringBuffer().append((char) (row + 49)).append(' ')
                    .append(items[row].substring(2)).toString())
                    + Code_9.stringWidth(new StringBuffer().append('[').append(']').toString()) + 4) > width)
            {
                width = itemWidth;
            }
        }
        int rowHeight;
        if ((rowHeight = L + 4) < size[level] + 4)
        {
            rowHeight = size[level] + 4;
        }
        Code_15[level].run = items.length;
        int height;
        for (height = rowHeight * Code_15[level].run; height > x; height = rowHeight * --Code_15[level].run)
        {
        }
        // room for the scroll bar
        if (Code_15[level].run < items.length)
        {
            width = width + 1 + 4 + 1;
        }
        int top = anchorY - (height + 1);
        int indent;
        if ((indent = read_2[level]) > 0)
        {
            indent += 2;
        }
        if (left < 0)
        {
            left = 0;
        }
        // This keeps the panel inside the right edge of the screen, with the left edge clamped
        // first. A panel wider than w ends with a negative left.
        if (left + (width + markWidth + indent + 2) > w)
        {
            left = w - (width + markWidth + indent + 2);
        }
        if (top < 0)
        {
            top = 0;
        }
        if ((P & 8) != 0 || level == gc_4)
        {
            Code_17.setColor(setLength);
            if (level < gc_4)
            {
                Code_17.setColor(setRequestMethod);
            }
            Code_17.fillRect(left, top, width + markWidth + indent + 2, height);
            Code_17.setColor(setRequestProperty);
            Code_17.drawRect(left, top, width + markWidth + indent + 1, height);
        }
        // keep the selected row visible
        if (Code_15[level].Code < Code_15[level].StackMap)
        {
            Code_15[level].StackMap = Code_15[level].Code;
        }
        if (Code_15[level].Code >= Code_15[level].StackMap + Code_15[level].run)
        {
            Code_15[level].StackMap = Code_15[level].Code - Code_15[level].run + 1;
        }
        int listTop = top;
        int rowY = top;
        int visibleRow = Code_15[level].run + Code_15[level].StackMap;
        while (true)
        {
            visibleRow--;
            if (visibleRow < Code_15[level].StackMap)
            {
                break;
            }
            if (visibleRow == Code_15[level].Code)
            {
                top = rowY - 1 + rowHeight;
            }
            if ((P & 8) != 0 || level == gc_4)
            {
                Code_17.setColor(replace);
                if (visibleRow == Code_15[level].Code)
                {
                    Code_17.setColor(setColor);
                    Code_17.fillRect(left + 1, rowY + 2, width + markWidth + indent, rowHeight - 3);
                    Code_17.setColor(setCurrent);
                    Code_17.drawRect(left + 1, rowY + 1, width + markWidth + indent - 1, rowHeight - 2);
                }
                if ((items[visibleRow].charAt(1) & 2) != 0)
                {
                    Code_17.setColor(setRequestProperty);
                    Code_17.drawLine(left + 1, rowY + rowHeight, left + width + markWidth + indent, rowY + rowHeight);
                    Code_17.setColor(replace);
                }
                if (visibleRow == Code_15[level].Code)
                {
                    Code_17.setColor(setCharAt);
                }
                // sub menu arrow pointing right
                if (Code_14[level][visibleRow] > 0)
                {
                    Code_17.drawLine(left + (width - markWidth + 2) + indent + 3, rowY + (rowHeight >> 1) - 2,
                            left + (width - markWidth + 2) + indent + 3, rowY + (rowHeight >> 1) + 2);
                    Code_17.drawLine(left + (width - markWidth + 2) + indent + 4, rowY + (rowHeight >> 1) - 1,
                            left + (width - markWidth + 2) + indent + 4, rowY + (rowHeight >> 1) + 1);
                    Code_17.drawLine(left + (width - markWidth + 2) + indent + 5, rowY + (rowHeight >> 1),
                            left + (width - markWidth + 2) + indent + 5, rowY + (rowHeight >> 1));
                }
                if (visibleRow < 9)
                {
                    Code_17.drawString(new StringBuffer().append('[').append((char) (visibleRow + 49)).append(']').append(' ')
                            .append(items[visibleRow].substring(2)).toString(), left + 1 + indent + 2,
                            rowY + (rowHeight + L >> 1) - K - J, 20);
                }
                else
                {
                    Code_17.drawString(items[visibleRow].substring(2),
                            left + 1 + indent + 2 + Code_9.stringWidth(new StringBuffer().append('[').append('0').append(']')
                            .append(' ').toString()), rowY + (rowHeight + L >> 1) - K - J, 20);
                }
                if (visibleRow == Code_15[level].Code)
                {
                    Code_17.setColor(setCharAt);
                }
                Code(open_4[level], visibleRow, items[visibleRow].charAt(0), left + 1 + 2, rowY, rowHeight);
            }
            rowY += rowHeight;
        }
        if ((P & 8) != 0 || level == gc_4)
        {
            int barX;
            if ((barX = left + 1 + markWidth + indent + width - 6) > w - 6)
            {
                barX = w - 6;
            }
            Code(barX, listTop + 1, 6, height - 2, Code_15[level], true);
        }
        int right = left + (width + markWidth + indent + 2);
        if (level < gc_4)
        {
            // The child opens 4 pixels inside the right edge of this panel, so it overlaps the
            // edge and is drawn on top.
            StackMap(right - 4, top, level + 1);
        }
    }

	/**
	 * Breaks a text into lines, preferring a '|', then a ';', then a space as the break point.
	 */
	private static String[] Code(String str, int width) {
		Vector out = new Vector();
		int pos = 0;
		while (pos < str.length()) {
			while (pos < str.length() && str.charAt(pos) == ' ') pos++;
			// tokenEnd is the limit returned by the four-argument overload. The break points below
			// are searched for only up to that index.
			int tokenEnd = Code(str, pos, str.length() - pos, width);
			int pipe = str.indexOf('|', pos);      int semicolon = str.lastIndexOf(';', tokenEnd);     int space = str.lastIndexOf(' ', tokenEnd);
			// A '|' inside the limit always forces a break and is dropped from the output.
			if (pipe >= 0 && pipe <= tokenEnd) { out.addElement(str.substring(pos, pipe)); pos = pipe + 1; continue; }
			// A ';' break keeps the ';' at the end of the line. A space break drops the space.
			// Neither applies when the limit already reaches the last character.
			if (semicolon >= 0 && semicolon > pos && tokenEnd < str.length() - 1 && str.charAt(tokenEnd) != ';') { out.addElement(str.substring(pos, semicolon + 1)); pos = semicolon + 1; continue; }
			if (space >= 0 && space > pos && tokenEnd < str.length() - 1 && str.charAt(tokenEnd) != ' ') { out.addElement(str.substring(pos, space)); pos = space + 1; continue; }
			out.addElement(str.substring(pos, tokenEnd)); pos = tokenEnd;
		}
		String[] result = new String[out.size()];
		out.copyInto(result);
		return result;
	}

	public Code() {
		super(false);

		w = getWidth();
		x = getHeight();
		y = w >> 1;
		z = x >> 1;
		L = Code_9.getHeight();
		J = Code_9.getBaselinePosition();
		K = L - J;
		try {
			// -- SMSC country prefix (if possible)
			String smsCenter = Code_5();
			// Keeps only the first three characters of the normalised SMSC. For "+33612..." this
			// is "+33", which is then searched for in each line of /M.
			if (smsCenter != null) smsCenter = smsCenter.substring(0, 3);
			boolean firstLine = true;
			try {
				StringBuffer sb = new StringBuffer();
				InputStream in = getClass().getResourceAsStream("/M");
				boolean countryFound = false;
				int i;
				while ((i = in.read()) != -1) { char ch = (char)i;
					if (ch == '\n') {
						if (firstLine) { firstLine = false; // -- default suffix
							// The first line sets the default suffix, taken from index 2 up to the
							// first '='. It stays in use when no later line matches.
							close_4 = sb.toString().substring(2, sb.toString().indexOf('='));
						}
						if (sb.toString().indexOf(smsCenter) >= 0) { // -- select country
							if (!countryFound) { // -- only first
								// On the first matching line only, the suffix is the text between
								// ':' and '=', and ad is the integer before ':'. Z counts every
								// matching line.
								close_4 = sb.toString().substring(sb.toString().indexOf(':')+1, sb.toString().indexOf('='));
								ad = Integer.parseInt(sb.toString().substring(0, sb.toString().indexOf(':')));
								countryFound = true;
							}
							Z++;
							close_5 = true;
						}
						sb.delete(0, sb.length()); // -- new line
					} else { sb.append(ch); }
				}
				in.close();
			}
			catch (Exception ex) { }

			Code_12 = getClass().getResourceAsStream("/E" + "_" + close_4);
			// The resource starts with a two-byte little-endian length. Bytes 0x10, 0x02 give 0x10
			// + (0x02 << 8) = 528 bytes to read into data.
			byte[] data = new byte[(Code_12.read() & 0xff) + ((Code_12.read() & 0xff) << 8)];
			Code_12.read(data);
			Code_12.close(); Code_12 = null;

				StackMap_4 = new Image[16];
				// data[1] is the image count. The table of 5-byte entries starts at offset 2 +
				// data[0] * 4, past data[0] four-byte slots.
				int numImages = data[1];
				// Entries are read from last to first. Each holds a target slot in StackMap_4,
				// then a 16-bit little-endian offset and a 16-bit little-endian length into data.
				while (--numImages >= 0) {
					StackMap_4[data[2+ 5*numImages + (data[0] << 2)]] = Image.createImage(data, 
					(data[3+ 5*numImages + (data[0] << 2)] & 0xff) + ((data[4+ 5*numImages + (data[0] << 2)] & 0xff) << 8), 
					(data[5+ 5*numImages + (data[0] << 2)] & 0xff) + ((data[6+ 5*numImages + (data[0] << 2)] & 0xff) << 8));
				}

				// Bytes 2-3 hold the offset and bytes 4-5 the length of the UTF-8 text block. That
				// block is loaded into Code_8 by the two-argument overload.
				Code(Code_8, new String(data, (data[2] & 0xff) + ((data[3] & 0xff) << 8), (data[4] & 0xff) + ((data[5] & 0xff) << 8), "UTF-8"));
		} catch (Exception ex) { }
	}

	private static String Code_5() {
		 String s = System.getProperty("wireless.messaging.sms.smsc");
		 if (s == null || s.length() <= 3) return null;
		 // Normalises to an international form. "0033612" becomes "33612" and then "+33612". A
		 // value of three characters or fewer, or no value, gives null.
		 if (s.indexOf("00") == 0) s = s.substring(2);
		 if (s.indexOf("+") == -1) s = "+" + s;
		 return s;
	 }

	/**
	 * Splits a string at each '|'; an empty last token is kept only if keepEmpty is set.
	 */
	private static String[] Code(String str, boolean keepEmpty) {
		Vector out = new Vector();
		int pos;
		while ((pos = str.indexOf('|')) >= 0) {
			out.addElement(str.substring(0, pos));
			str = str.substring(pos + 1);
		}
		// With keepEmpty false, "a|b|" gives {"a","b"}. With keepEmpty true it gives {"a","b",""}.
		if (str.length() > 0 || keepEmpty) out.addElement(str);
		String[] result = new String[out.size()];
		out.copyInto(result);
		return result;
	}

	/**
	 * Performs an HTTP GET request to the specified URL, with up to five attempts.
	 *
	 * @param  url  - destination url
	 * @return response body as string
	 */
	private static String Code_6(String url) {
		String out = "";
		int retries = 5;
		// Up to five attempts. An IOException or another exception retries; a refused permission
		// ends the loop. Any completed response ends it too, so a non-200 status returns "" without
		// a retry.
		while (--retries >= 0) {
			HttpConnection conn = null;
			try {
				open = true; P |= 0x80;
				conn = (HttpConnection) Connector.open(url, 
				Connector.READ_WRITE, true);
				conn.setRequestProperty("Accept", "text/xml");
				conn.setRequestProperty("ClientID", charAt_4);
				conn.setRequestProperty("Version", ""+3+'.'+2+'.'+105); 
				conn.setRequestMethod(HttpConnection.GET);
				int respCode = conn.getResponseCode();
				Code_12 = conn.openInputStream();
				if (respCode == HttpConnection.HTTP_OK) {
					int n = 0, m;
					// The body is read byte by byte into the shared 20480-byte buffer. n is the
					// byte count passed on for decoding, with the chunked flag.
					while ((m = Code_12.read()) >= 0) { Code_23[n++] = (byte)m; }
					out = Code(n, "chunked".equals(conn.getHeaderField("Transfer-Encoding")));
				}
				try { Code_12.close(); Code_12 = null;
					conn.close(); conn = null; 
				} catch (Exception ex) { }
				
			} catch (SecurityException ex1) { 
				int n = size_3;
				while (--n >= 0) {
					if (gc_7[n]!=null) gc_7[n].Code_2 = true;
				}
				StackMap_2(Code(openInputStream, Code_8[16], 512,0,0, null, Code_8[0], null));
				StackMap_3 = true; Code_2.notifyDestroyed(); break; 
			} catch (IOException ex) {
				try { if (Code_12 != null) Code_12.close(); Code_12 = null;
				} catch (Exception ex2) { }
				try { if (conn != null) conn.close();
				} catch (Exception ex2) { }
				continue;
			} catch (Exception ex) {
				try { Code_12.close(); Code_12 = null;
				conn.close();
				} catch (Exception ex2) { }
				continue;
			}
		// Clears the busy flag and sets bit 0x80 in P, so the next frame redraws.
		break; } open = false; P |= 0x80;
		return gc(out);
	}

	/**
	 * Loads the start-up configuration, shows its notice and closes the application
	 * where the configuration requires it.
	 */
	private static boolean Code_7() {
		Code_2.getAppProperty("MIYO-A");
		// An empty configuration ends start-up checks early with true.
		if (Code_8(0).length() <= 0) return true;
		if (gc[9].length() > 0) { 
			boolean err = false; 
			String extra = null;
			if (gc[11] != null && gc[11].length() > 0) extra = Code_8[8];
			if (StackMap_2(Code(openInputStream, gc[8]+'|'+gc[9], 512,0,0, extra, Code_8[0], null)) < 0) err = true;
			if (err == true && gc[11] != null && gc[11].length() > 0) { try { Code_2.platformRequest(gc[11]); } catch (Exception ex) { }
				StackMap_3 = true; Code_2.notifyDestroyed(); return true;
			}
			// A non-zero gc[10] closes the application after the notice has been shown.
			int g = Integer.parseInt(gc[10]);
			if (g != 0) { StackMap_3 = true; Code_2.notifyDestroyed(); return true; }
		}
		// gc[5] equal to 0 shows the notice in Code_8[14] and closes the application.
		int b = Integer.parseInt(gc[5]);
		if (b == 0) {
			int n = size_3;
			while (--n >= 0) {
				if (gc_7[n]!=null) gc_7[n].Code_2 = true;
			}
			StackMap_2(Code(openInputStream, Code_8[14], 512,0,0, null, Code_8[0], null));
			StackMap_3 = true; Code_2.notifyDestroyed(); return true;
		} 	
		return false;
	}

	/**
	 * Loads configuration resource "/configId_suffix" and stores the values of the known keys in gc.
	 * @param configId  - configuration resource identifier
	 * @return configuration file contents as string
	 */
	private static String Code_8(int configId) {
		String result = null;
		try {
			Code_12 = Code_5.getClass().getResourceAsStream("/" + configId + "_" + close_4);
			StringBuffer sb = new StringBuffer(); int i;
			while ((i = Code_12.read()) >= 0) { sb.append((char)i); }
			result = sb.toString(); Code_12.close(); Code_12 = null;
		} catch (Exception ex) { try { Code_12.close(); Code_12 = null; } catch (Exception ex2) { } }
		if (result.indexOf("M_REGISTRATION_POPUP") < 0) paint_5 = false; else paint_5 = true;

		run_2 = Code("M_SITE_AUID|M_USER_AUID|M_CT_AUID|M_CT_NAME|M_URL_WS|M_U_ABO|M_TOU|M_L_DOMAIN|M_MARK_TITLE|M_MARK_BODY|M_MARK_EXIT|M_MARK_URL|M_KEYMAPPING|M_INAC_TIME|M_TIME_AUTO_LO|M_FREE_URL_LIST|M_FILE_TX_SIZE_MAX|M_FILE_TX_SIZE_ALERT|M_URL_WS_VERSION|M_URL_WS_WAPPUSH|M_URL_WS_AD|M_URL_SUBSCRIPTION|M_TCPCIR_ADDRESS|M_TCPCIR_PORT|M_SMSCIR_PORT|M_POLL_FREQ|M_POLL_FREQ_NOTCP|M_TCP_KA|M_TCP_TIMEOUT|M_HTTP_RETRY_NB|M_HTTP_WAITTIME|M_TCP_RETRY_NB|M_TCP_WAITTIME|M_SESSION_KA|M_TCP_WAKEUP|M_URL_WS_LOGIN|M_IM_SECTION_KEY", false);
			// gc[n] lines up with key n of the list above. A missing key stores null. A key whose
			// value is empty stores ""; the last value needs no following newline.
			int n = run_2.length; while (--n >= 0) { 
				// '\r' is turned into '\n', so CRLF and CR line endings split values the same way.
				String key = run_2[n]; String m = null; int i; String text = result.replace('\r', '\n');
				if ((i = text.indexOf(key+'=')) >= 0) {
					m = text.substring(i + (key+'=').length());
					m = (i=m.indexOf('\n')) >= 0 ? m.substring(0, i) : m;
				} 
				gc[n] = m;
			}
			if (ac !=0) { charAt_4 = Code_2.getAppProperty("ClientID_"+sleep_2[ac]); }
			else charAt_4 = Code_2.getAppProperty("ClientID");
		return result;
	}

	/**
	 * Checks the update server and offers a newer version or a critical update.
	 */
	private static boolean StackMap_3() {
		String updateUrl = "http://"+Code_2.getAppProperty("HttpUpdate");
		if (gc[18]!=null && gc[18].length() > 0) updateUrl = gc[18];
		// URLs shorter than 15 characters, including an empty HttpUpdate property, skip the check.
		if (updateUrl.length() < 15) return false;
		String body = Code_6(updateUrl); if (body.length() <= 0) return false;
		try {
			run_2 = Code(Code_8[50], false);
			String[] values = new String[run_2.length]; int n = values.length;
			while (--n >= 0) { 
				String key = run_2[n]; String m; int i;
				// Each value is the text between <key> and </key>. A missing tag or missing
				// closing tag gives "".
				if ((i = body.indexOf('<'+key+'>')) >= 0) {
					m = body.substring(i + ('<'+key+'>').length());
					m = (i=m.indexOf("</"+key+'>')) >= 0 ? m.substring(0, i) : "";
				} else { m = ""; }
				values[n] = m;
			}
			String m = "";
			if (!values[4].equals("")) m = Code_8[51]+values[4];
			// A critical update with no values[3] is ignored. Otherwise the application closes
			// whether or not the prompt is accepted.
			if (values[1].equals(Code_8[52])) { if (values[3].equals("")) return false;
				String text = Code_8[54] + values[3] +Code_8[60]+m; // -- Critical update
				if (!values[8].equals("")) text = "|" + values[8]; // -- Alternative body
				if (StackMap_2(Code(length, Code_8[20]+text, 513,0,0, Code_8[0], Code_8[1], null)) > 0) { gc();
					StackMap_3 = true; Code_2.notifyDestroyed();
				}
				StackMap_3 = true; Code_2.notifyDestroyed(); return false;
			} else if (values[1].equals("")) return false;
			int[] version = new int[3]; int i;
			// Parses "a.b.c". For example, "3.2.105" becomes {3, 2, 105}. Fewer dots throw, and
			// the catch returns false.
			version[0]= Integer.parseInt(values[0].substring(0, i = values[0].indexOf('.')));
			version[1]= Integer.parseInt(values[0].substring(i+1, i = values[0].indexOf('.', i+1)));
			version[2]= Integer.parseInt(values[0].substring(i+1));
			// The parts are compared in order, major first: stored {3,5,0} is older than new
			// {4,0,0}, so the offer is shown; stored {4,0,0} is not older than {3,5,0}.
			if (sleep != null && !(sleep[0] < version[0] || sleep[0] == version[0] && (sleep[1] < version[1] || sleep[1] == version[1] && sleep[2] < version[2]))) return false;
			if (!values[3].equals("")) { 
				String text = Code_8[56] + values[3] +Code_8[57]+m;
				if (!values[8].equals("")) text = "|" + values[8]; // -- Alternative body
				if (StackMap_2(Code(length, Code_8[20]+text, 513,0,0, Code_8[0], Code_8[8], null)) > 0) { sleep = null; 
					start(2);
					gc();
					StackMap_3 = true; Code_2.notifyDestroyed(); 
				} sleep = new int[3]; sleep[0] = version[0]; sleep[1] = version[1]; sleep[2] = version[2];
				start(2);
				return false;  
			}
			return false;
		} catch (Exception ex1) { return false; }
	}

	/**
	 * Switches state, waits a second and closes the application.
	 */
	private static void gc() {
		try {
			// The one-second sleep gives the state change time to show before the application
			// exits.
			StackMap(0x105, 1); int delay = 1000;
			try { Thread.sleep(delay); } catch (Exception ex) { }
			StackMap_3 = true; Code_2.notifyDestroyed();
		} catch (Exception ex) { }
	}
	
	/**
	 * Per-frame update: key repeat, transitions, reconnection and key handling.
	 */
	private static void open() {
		// While Q counts down, P is forced to 159 each frame.
		if (--Q >= 0) { P = 159; }
		if (open) P |= 0x80;
		if (Code.getCurrent() != Code_5) return;

		if (Code_13 > 257) {
		// Key repeat. The first repeat fires after 250 ms and later ones every 100 ms. The
		// repeated key goes into the 16-entry ring paint, with R wrapping through & 0xf.
		if (run_4 != 0 && ((1<<run_4)&0x0f00)==0) {
				int now = (int)System.currentTimeMillis();
				if (open_5 == 0 && now - W > 250) {
					I |= 1 << run_4; paint[R = ++R & 0xf] = run_4; 
					W = (int)System.currentTimeMillis(); open_5++; 
				W = now; }
				if (open_5 != 0 && now - W > 100) {
					I |= 1 << run_4; paint[R = ++R & 0xf] = run_4; // -- simulate pressed key event
					W = (int)System.currentTimeMillis(); 
					W = now; }
		}
		// Advances the timed item once its interval StackMap_8.size has elapsed since
		// StackMap_8.open, and repaints right away.
		if (StackMap_8 != null && (int)System.currentTimeMillis() - StackMap_8.open >= StackMap_8.size) {
				StackMap_8 = Code(StackMap_8, (int)System.currentTimeMillis());
				P |= 0x02;
				Code_5.repaint(); Code_5.serviceRepaints();		
		}

		paint();
		StackMap();
		// -- HTTP reconnection
		if (gc[34] != null && gc[34].length() > 0 && S != R && gc_6 != null && !gc_6.isAlive() && read_4 != null && V != 0 && ak == 1 && !Code_21.equals("")) { 
				gc_6 = null;
				(gc_6 = new Thread(Code_5)).start();
				// gc[33] equal to 0 passes 0. Any other value is passed less 60, so "90" passes
				// 30.
				if (Integer.parseInt(gc[33]) == 0) {
					Code(3, Code(""+2+'|'+2+'|'+0, false), 0, 3);
				} else Code(3, Code(""+2+'|'+2+'|'+(Integer.parseInt(gc[33])-60), false), 0, 3);
				}
			int key;
			while ((key = Code()) >= 0) {
				StackMap_6 = (int)System.currentTimeMillis();
				if (gc_4 >= 0) {
					if ((1<<key&0x2) != 0) Code_15[gc_4].Code++; 
					if ((1<<key&0x40) != 0) Code_15[gc_4].Code--; 
					// Wraps the selection around. With gc = 5, moving up from 0 gives (-1 + 5) % 5
					// = 4.
					Code_15[gc_4].Code = (Code_15[gc_4].Code + Code_15[gc_4].gc)%(Code_15[gc_4].gc); 
					if (s == 1) { if ((1<<key&0x20) != 0 && Code_14[gc_4][Code_15[gc_4].Code] > 0) { key = 9; }
						if ((1<<key&0x4) != 0) key = 11; 
					} else { if ((1<<key&0x20) != 0) key = 11; 
						if ((1<<key&0x4) != 0 && Code_14[gc_4][Code_15[gc_4].Code] > 0) { key = 9; } } 
					// Keys from 18 pick a menu entry directly, for at most nine entries, and are
					// then handled as key 8.
					if (key >= 18 && key-18 < Code_16[gc_4].length && key-18 < 9) { Code_15[gc_4].Code = key-18; key = 8; }
					if ((1<<key&0xb00) != 0) { if ((1<<key&0x800) == 0) { char action = Code_16[gc_4][Code_15[gc_4].Code].charAt(0);
						if (((Code_16[gc_4][Code_15[gc_4].Code].charAt(1)&0x4)==0||(1<<key&0x100)==0)&&Code_14[gc_4][Code_15[gc_4].Code] > 0) { open(Code_14[gc_4][Code_15[gc_4].Code]); return; }
						Code(action);
					 }
					 // Leaving the last menu level, when gc_4 drops below 0, returns to state
					 // Code_13.
					 if (gc_4 < 0 || ((Code_16[gc_4][Code_15[gc_4].Code].charAt(1)&0x1)==0||(1<<key&0x800)!=0) && --gc_4 < 0) { StackMap(Code_13, 3); }
					 P = 159; } 
					P |= 8; continue; }
				if ((Code_13&0x400)!=0&&((1<<key&0x166)!=0||(A==1)||(key>=17&&key<=26))) { if (Code(read_5, key) > 0) P |= 4; continue; } 
				if (A == 1) { gc_2(key); continue; }
				sleep(key); 
			}
		}
	}

    /** Draws a rectangle outline with cut-off corners. */
    private static void Code(int x, int y, int width, int height, int color) {
        Code_17.setColor(color);

        Code_17.drawLine(x + 2,             y + height - 1, x + width - 3, y + height - 1);
        Code_17.drawLine(x + width - 1,     y + 2,          x + width - 1, y + height - 3);
        Code_17.drawLine(x,                 y + 2,          x,             y + height - 3);
        Code_17.drawLine(x + 2,             y,              x + width - 3, y);
        Code_17.drawLine(x + 1,             y + 1,          x + 1,         y + 1);
        Code_17.drawLine(x + width - 2,     y + height - 2, x + width - 2, y + height - 2);
        Code_17.drawLine(x + 1,             y + height - 2, x + 1,         y + height - 2);
        Code_17.drawLine(x + width - 2,     y + 1,          x + width - 2, y + 1);
    }

    /** Parses a newline-delimited string where each line is "NNN value" into the table. */
    private static void Code(String[] table, String data) {
        // Entries are consumed front to back, so a later line with the same slot number overwrites
        // an earlier one.
        while ( data != null ) {
            String entry;
            if ( data.indexOf('\n') >= 0 ) {
                // the character before the newline is dropped as well
                entry = data.substring(0, data.indexOf('\n')-1);
                data = data.substring(data.indexOf('\n') + 1);
            }
            else {
                entry = data;
                data = null;
            }
            // Each line must begin with a three-digit decimal slot number, then one separator
            // character, then the value. For example, "042 Hello" stores "Hello" in table[42]. A
            // non-numeric prefix throws NumberFormatException, and a slot at or past the table
            // length throws an index exception.
            table[Integer.parseInt(entry.substring(0, 3))] = entry.substring(4);
        }
    }

    private static void read() {
        N = 0;
        Code_5.setFullScreenMode(true);
        Code_5.sizeChanged(w, Code_5.getHeight());
        StackMap(256, 0);
        try {
            if (Code_7()) {
                return;
            }
        } catch (Exception ex) {
            // Failure path: every c in gc_7 below size_3 is flagged before the message is shown
            // and the application is destroyed.
            int index = size_3;

            while (--index >= 0) {
                if (gc_7[index] != null) {
                    gc_7[index].Code_2 = true;
                }
            }

            StackMap_2(Code(openInputStream, Code_8[22], 512, 0, 0, null, Code_8[0], null));
            StackMap_3 = true;
            Code_2.notifyDestroyed();
            return;
        }

        StackMap(256, 0);
        try {
            N = 0;
            StackMap(257, 0);
            if (close_5 == false) {
                StackMap_2(Code(length, "SIM NOT VALID", 512, 0, 0, null, Code_8[0], null));
                StackMap_3 = true;
                Code_2.notifyDestroyed();
            }
            Code_12 = Code_5.getClass().getResourceAsStream(new StringBuffer().append("").append("/S").append("_").append(close_4).toString());
            Code_12.read(new byte[13]);
            // The 13 skipped bytes are followed by three 16-bit little-endian counts. For example,
            // bytes 0x34 0x12 give 0x1234 = 4660. v is the sound count and u is the image count.
            Y = Code_12.read() + (Code_12.read() << 8);
            v = Code_12.read() + (Code_12.read() << 8);
            u = Code_12.read() + (Code_12.read() << 8);
            // O is the total number of items to load, which is what N counts up towards during
            // loading.
            O = v + u;
            Code_10 = new Player[16];
            Code_6 = new Image[264];
            Code_7 = new int[264];
            StackMap_5 = new int[264];
            gc_2 = new int[v + u];
            Code_12.read();
            Code_12.read();
            Code_12.read();

            // The three table offsets are 24-bit little-endian. For example, bytes 0x10 0x00 0x01
            // give 0x010010 = 65552.
            int soundTableOffset = Code_12.read() + (Code_12.read() << 8) + (Code_12.read() << 16);
            int imageTableOffset = Code_12.read() + (Code_12.read() << 8) + (Code_12.read() << 16);
            int colorTableOffset = Code_12.read() + (Code_12.read() << 8) + (Code_12.read() << 16);
            Code_12.read(new byte[4]);
            // Unlike the other header fields, the text length is read big-endian (high byte
            // first).
            byte[] textBytes = new byte[(Code_12.read() << 8) + Code_12.read()];
            Code_12.read(textBytes);
            Code(open_2, new String(textBytes, "UTF-8"));

            Code_12.close();
            Code_12 = null;

            // the resource is reopened and skipped forward to each table
            Code_12 = Code_5.getClass().getResourceAsStream(new StringBuffer().append("").append("/S").append("_").append(close_4).toString());
            // A resource stream only reads forward, so the file is reopened and bytes are skipped
            // up to this table's length list.
            Code_12.read(new byte[soundTableOffset + 3]);

            // Item data starts after the table of two-byte lengths. Adding the index gives every
            // earlier item one byte beyond its stated length. For example, with the table at 100
            // and v = 2, gc_2[0] = 104 and gc_2[1] = 104 + L0 + 1.
            int soundPosition = soundTableOffset + (v << 1);
            int soundIndex = 0;
            while (soundIndex < v) {
                gc_2[soundIndex] = soundPosition + soundIndex++;
                soundPosition += Code_12.read() + (Code_12.read() << 8);
            }

            Code_12.close();
            Code_12 = null;

            Code_12 = Code_5.getClass().getResourceAsStream(new StringBuffer().append("").append("/S").append("_").append(close_4).toString());
            Code_12.read(new byte[imageTableOffset + 3]);

            int imagePosition = imageTableOffset + (u << 1);
            int imageIndex = 0;
            while (imageIndex < u) {
                gc_2[v + imageIndex] = imagePosition + imageIndex++;
                imagePosition += Code_12.read() + (Code_12.read() << 8);
            }
            Code_12.close();
            Code_12 = null;
            // H, the first sound's position, becomes the origin. data[0] holds the byte at that
            // position, and every offset in gc_2 is rebased against it.
            H = gc_2[0];
            Code_12 = Code_5.getClass().getResourceAsStream(new StringBuffer().append("").append("/S").append("_").append(close_4).toString());
            // The first three bytes hold the 24-bit little-endian size, from which the length of
            // the item block is taken.
            int totalSize = Code_12.read() + (Code_12.read() << 8) + (Code_12.read() << 16);
            new DataInputStream(Code_12).readFully(new byte[H]);

            byte[] data = new byte[totalSize - H];
            new DataInputStream(Code_12).readFully(data);
            Code_12.close();
            Code_12 = null;
            run = new int[v + u];
            int entry = u + v;

            while (--entry >= 0) {
                gc_2[entry] -= H;
            }

            // Each item's length is the distance to the next item's start. This relies on sounds
            // and then images being stored back to back in this same order.
            for (int next = 0; next < v + u - 1; next++) {
                run[next] = gc_2[next + 1] - gc_2[next];
            }

            // The last item has no successor, so its length runs to the end of data, less one
            // byte.
            run[u + v - 1] = data.length - gc_2[u + v - 1] - 1;
            int image = u;

            while (--image >= 0) {
                // A result of 9 ends the application midway through loading.
                if (Code() == 9) {
                    StackMap_3 = true;
                    Code_2.notifyDestroyed();
                }

                // The first byte of each item is the slot it fills in the 264-entry image arrays.
                // The image bytes start one byte later.
                int imageId = data[gc_2[v + image]] & 0xFF;
                Code_6[imageId] = Image.createImage(data, gc_2[v + image] + 1, run[v + image]);
                StackMap_5[imageId] = Code_6[imageId].getHeight();
                Code_7[imageId] = Code_6[imageId].getWidth();
                ++N;
                // The screen is repainted only on every other item, so the loading display
                // advances without redrawing for each image. N is the progress count it shows.
                if ((image & 1) == 0) {
                    Code_5.repaint();
                    Code_5.serviceRepaints();
                }

                // Garbage is collected after each item to keep peak heap use low while the whole
                // resource sits in data.
                System.gc();
            }

            Code_12 = Code_5.getClass().getResourceAsStream(new StringBuffer().append("").append("/S").append("_").append(close_4).toString());
            Code_12.read(new byte[colorTableOffset]);

            // If reading the colour block fails, textBytes still holds the text block read
            // earlier, and that gets parsed below instead.
            try {
                textBytes = new byte[(Code_12.read() << 8) + Code_12.read()];
                Code_12.read(textBytes);
                Code_12.close();
                Code_12 = null;
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }

            String colorText = new String(textBytes);
            StackMap = colorText;
            // Each call consumes the next value from StackMap, so the order of these assignments
            // fixes which stored value each field receives. Calls whose result is discarded skip a
            // value. Reordering, adding or removing a line shifts every field after it.
            charAt = Code(colorText);
            compareTo = Code(StackMap);
            connection = Code(StackMap);
            currentTimeMillis = Code(StackMap);
            delete = Code(StackMap);
            drawImage = Code(StackMap);
            drawLine = Code(StackMap);
            drawRect = Code(StackMap);
            drawString = Code(StackMap);
            equals = Code(StackMap);
            fillRect = Code(StackMap);
            getBytes = Code(StackMap);
            getCurrent = Code(StackMap);
            getDefaultFont = Code(StackMap);
            getDisplay = Code(StackMap);
            getHeaderField = Code(StackMap);
            getHeight = Code(StackMap);
            getWidth = Code(StackMap);
            indexOf = Code(StackMap);
            insert = Code(StackMap);
            isAlive = Code(StackMap);
            lastIndexOf = Code(StackMap);
            length = Code(StackMap);
            openInputStream = Code(StackMap);
            openOutputStream = Code(StackMap);
            parseInt = Code(StackMap);
            parseLong = Code(StackMap);
            repaint = Code(StackMap);
            replace = Code(StackMap);
            setCharAt = Code(StackMap);
            setColor = Code(StackMap);
            setCurrent = Code(StackMap);
            setLength = Code(StackMap);
            setRequestMethod = Code(StackMap);
            setRequestProperty = Code(StackMap);
            stringWidth = Code(StackMap);
            substring = Code(StackMap);
            toByteArray = Code(StackMap);
            toString = Code(StackMap);
            toUpperCase = Code(StackMap);
            write = Code(StackMap);
            a = Code(StackMap);
            b_2 = Code(StackMap);
            c = Code(StackMap);
            d = Code(StackMap);
            Code(StackMap);
            e = Code(StackMap);
            f = Code(StackMap);
            g = Code(StackMap);
            h = Code(StackMap);
            i = Code(StackMap);
            j = Code(StackMap);
            k = Code(StackMap);
            Code(StackMap);
            l = Code(StackMap);
            m = Code(StackMap);
            n = Code(StackMap);
            o = Code(StackMap);
            Code(StackMap);
            Code(StackMap);
            p = Code(StackMap);
            q = Code(StackMap);
            int sound = v;

            while (--sound >= 0) {
                if (Code() == 9) {
                    StackMap_3 = true;
                    Code_2.notifyDestroyed();
                }

                try {
                    (Code_12 = new ByteArrayInputStream(data)).read(new byte[gc_2[sound]]);
                    int playerId = Code_12.read();
                    byte[] soundBytes = new byte[run[sound]];

                    int byteIndex = 0;
                    while (byteIndex < run[sound]) {
                        soundBytes[byteIndex] = (byte) Code_12.read();
                        byteIndex++;
                    }

                    ByteArrayInputStream byteStream = new ByteArrayInputStream(soundBytes);
                    // Every sound is handed to the player as MPEG audio, whatever its contents.
                    Code_10[playerId] = Manager.createPlayer(byteStream, "audio/mpeg");
                    Code_12.close();
                    Code_12 = null;
                    byteStream.close();
                }
                catch (Exception ex) {}
                ++N;
                if ((sound & 1) == 0) {
                    Code_5.repaint();
                    Code_5.serviceRepaints();
                }
                System.gc();
            }
        } catch (SecurityException ex) {
            int index = size_3;

            while (--index >= 0) {
                if (gc_7[index] != null) {
                    gc_7[index].Code_2 = true;
                }
            }

            StackMap_2(Code(openInputStream, Code_8[16], 512, 0, 0, null, Code_8[0], null));
            StackMap_3 = true;
            Code_2.notifyDestroyed();
            return;
        } catch (IOException ex) {
            int index = size_3;

            while (--index >= 0) {
                if (gc_7[index] != null) {
                    gc_7[index].Code_2 = true;
                }
            }

            StackMap_2(Code(openInputStream, Code_8[17], 512, 0, 0, null, Code_8[0], null));
            StackMap_3 = true;
            Code_2.notifyDestroyed();
            return;
        } catch (Exception ex) {
            int index = size_3;

            while (--index >= 0) {
                if (gc_7[index] != null) {
                    gc_7[index].Code_2 = true;
                }
            }

            StackMap_2(Code(openInputStream, Code_8[16], 512, 0, 0, null, Code_8[0], null));
            StackMap_3 = true;
            Code_2.notifyDestroyed();
            return;
        }

        Code(Code_8[158], true);

        currentTimeMillis_2 = Code(Code_8[177], true);
        currentTimeMillis_3 = new int[(drawImage_2 = Code(Code_8[183], true)).length];
        int count = (run_2 = Code(Code_8[182], true)).length;
        while (--count >= 0) {
            currentTimeMillis_3[count] = Integer.parseInt(run_2[count]);
        }
        charAt_4 = Code_2.getAppProperty("ClientID");

        // pick the font size whose height is closest to the target for this screen width
        int fontPad = 12;
        int[] heightDiffs = new int[3];
        if (w > 176) {
            fontPad = 16;
        }
        heightDiffs[1] = Code_9.getHeight() - fontPad;
        Code_9 = Font.getFont(0, 0, 8);
        heightDiffs[0] = Code_9.getHeight() - fontPad;
        Code_9 = Font.getFont(0, 0, 16);
        heightDiffs[2] = Code_9.getHeight() - fontPad;
        int diffIndex = 3;
        while (--diffIndex >= 0) {
            if (heightDiffs[diffIndex] < 0) {
                heightDiffs[diffIndex] = -heightDiffs[diffIndex];
            }
        }
        int best;
        // Ties favour medium over large, and small over both. For example, with a target of 12 and
        // heights 11, 13 and 16, the differences are 1, 1 and 4, so small is chosen.
        if (heightDiffs[2] < heightDiffs[1]) {
            best = 2;
        } else {
            best = 1;
        }

        if (heightDiffs[best] >= heightDiffs[0]) {
            best = 0;
        }

        // When large wins, Code_9 already holds the large font from the last probe, so only the
        // other two cases reload.
        if (best == 0) {
            Code_9 = Font.getFont(0, 0, 8);
        }

        if (best == 1) {
            Code_9 = Font.getFont(0, 0, 0);
        }

        L = Code_9.getHeight();
        J = Code_9.getBaselinePosition();
        // K is the font's descent below the baseline.
        K = L - J;
        connection();
        U = aa;
        if (t == -1) {
            // A value of -1 means none was set, and 1846 is used in its place.
            t = 1846;
        }
        if (gc[22] != null) {
            read_4 = gc[22];
        }

        if (gc[23] != null && gc[23].length() > 0) {
            V = Integer.parseInt(gc[23]);
        }

        // A missing or empty entry defaults to "30".
        if (gc[25] == null || gc[25] != null && gc[25].length() < 1) {
            gc[25] = "30";
        }

        Code_5.sizeChanged(w, Code_5.getHeight());
        drawLine();
        StackMap_3();

        if (read_3 && paint_5) {
            if (StackMap_2(Code(length, open_2[220], 513, 0, 0, open_2[224], open_2[223], null)) > 0) {
                try {
                    if (Code_2.platformRequest(gc[21])) {
                        StackMap_3 = true;
                        Code_2.notifyDestroyed();
                    }
                } catch (Exception ex) {
                }
            }
        }

        // Because && binds tighter than ||, a non-empty Code_21 alone is enough to make this call.
        // The remaining checks apply only when bit 4 of ar is set. 64 is the character code of
        // '@'.
        if ((ar & 4) != 0 && compareTo_3[0] != null && compareTo_3[1] != null && compareTo_3[0].length() > 0 && compareTo_3[1].length() > 0 && Code_19(compareTo_3[0]) && compareTo_3[0].indexOf(64) <= 64 && compareTo_3[0].length() - compareTo_3[0].indexOf(64) <= 63 || Code_21.compareTo("") != 0) {
            Code(Code_21.compareTo("") != 0);
        }

        if (Code_13 <= 257) {
            StackMap(1282, 0);
        }

        System.gc();
    }

    /**
     * Clears both prompt texts and the pending selection before each state change. Bit 128 of P is
     * set each time a prompt text changes.
     */
    private static void StackMap(int newState, int flag) {
        O = 0;
        run_3 = null;
        P |= 128;
        open_3 = null;
        P |= 128;
        gc_4 = -1;

        // In mode 1, the prompts are restored from the text table. The second prompt falls back to
        // another entry while gc_3 is empty.
        if (A == 1) {
            run_3 = Code_8[25];
            P |= 128;
            open_3 = Code_8[26];
            P |= 128;
            if (gc_3.length() <= 0) {
                open_3 = Code_8[8];
                P |= 128;
            }
        }

        // The repaint is forced synchronously, so the new state is on screen before this returns.
        Code_13 = StackMap_8(newState, flag);
        run_5 = true;
        Code_5.repaint();
        Code_5.serviceRepaints();
    }

    static void Code(MIDlet midlet) {
        // A repeat call while Code_3 is set resumes the application instead of starting over. It
        // clears the flag and sets P to 159 without creating a second canvas or thread.
        if (Code_3) {
            Code_3 = false;
            if (ak == 1) {
                Code(4, null);
            }
            P = 159;
            return;
        }

        // The canvas is created only once. After that, each start only rebinds the display and
        // MIDlet and starts a new thread.
        if (Code_5 == null) {
            Code_5 = new Code();
        }

        Code = Display.getDisplay(midlet);
        Code.setCurrent(Code_5);
        Code_2 = midlet;
        (Code_4 = new Thread(Code_5)).start();
    }

    private static void size() {
        Code_21 = "";
        Code_22 = -1;
        sleep_3 = 0;
    }

    private static void read(int seconds) {
        // The value is given in seconds and stored in milliseconds. For example, 5 gives 5000,
        // which is also the initial value.
        start_3 = seconds * 1000;
    }

    /**
     * Synchronized because the queue is shared between threads. StackMap records how many strings
     * the text was split into, and is 0 when text is null.
     */
    private static synchronized void Code(int type, String text) {
        c entry;
        (entry = new c()).Code = type;
        entry.StackMap = 0;
        if (text != null) {
            entry.Code_4 = Code(text, false);
            entry.StackMap = entry.Code_4.length;
        }

        Code_20.addElement(entry);
    }

    /**
     * Copies count values starting at offset. Positions past the end of values become "", so the
     * entry always holds exactly count strings.
     */
    private static synchronized void Code(int type, String[] values, int offset, int count) {
        c entry;
        (entry = new c()).Code = type;
        entry.StackMap = count;
        entry.Code_4 = new String[count];

        while (--count >= 0) {
            entry.Code_4[count] = "";
            if (offset + count < values.length) {
                entry.Code_4[count] = values[offset + count];
            }
        }

        StackMap_10.addElement(entry);
    }

    /**
     * Removes entries in first-in, first-out order, and returns null when the queue is empty.
     */
    private static synchronized c Code_9() {
        if (0 < StackMap_10.size()) {
            c entry = (c) StackMap_10.elementAt(0);
            StackMap_10.removeElementAt(0);
            return entry;
        } else {
            return null;
        }
    }

    private static synchronized c StackMap_4() {
        for (int index = 0; index < StackMap_10.size(); index++) {
            StackMap_10.elementAt(index);
        }

        return null;
    }

  // Processes all queued events
  private static void paint()
  {
    StackMap_4();

    int flags = 0;
    c ev;

    // Every queued event is drained in one call. flags collects a bit per event code, so the
    // summary work after the loop runs once, no matter how many events arrived.
    while((ev = Code_9()) != null)
    {
      flags |= (1 << ev.Code);

      if(ev.Code == 0)
      {
        int result = Code_11(ev, 0);

        // A 600 result only acts while ak is 2. ak is cleared first, and a new attempt through
        // Code(false) is made only if compareTo_3[0] passes Code_19 and its '@' split stays within
        // 64 characters before and 63 from the '@' onward.
        if(result == 600 && ak == 2)
        {
          ak = 0;
          size();
          charAt();
          if(compareTo_3[0] != null && compareTo_3[1] != null && compareTo_3[0].length() > 0 && compareTo_3[1].length() > 0 && Code_19(compareTo_3[0]) && compareTo_3[0].indexOf('@') <= 64 && compareTo_3[0].length() - compareTo_3[0].indexOf('@') <= 63)
            Code(false);
          continue;
        }

        if(result == 200) continue;

        if(result == 400 || result == 402 || result == 403 ||
           result == 500 || result == 503 || result == 504 ||
           result == 604 || result == 601 || result == 921 ||
           result == 409) currentTimeMillis();

        // Every other nonzero result ends in the message dialog below. The listed codes also run
        // currentTimeMillis() first.
        close_2 = -1;
        StackMap_2(Code(openInputStream, open_2[86] + Code_12(ev, 1).replace('\u00A6','|'), 512, 0, 0, null, Code_8[0], null));
      }

      if(ev.Code == 1)
      {
        // N packs two values as high byte and low byte. For example, 3 and 7 give 775.
        N = (Code_11(ev, 1) << 8) + Code_11(ev, 2);

        if(ak != 1 && Code_11(ev, 1) == Code_11(ev, 2))
        {
          if(an > 0) ak = 1;
        }

        P |= 2;
        Code_5.repaint();
        Code_5.serviceRepaints();
      }

      if(ev.Code == 2) currentTimeMillis();

      if(ev.Code == 3)
        for(int s = 0; s < ev.StackMap; s += Code_11(ev, s+1)+1)
          if(Code_11(ev, s) == 2 && ak == 1)
            read(Code_11(ev, s+2));

      if(ev.Code == 4)
        Code(4, null);

      if(ev.Code == 14)
        StackMap_2(Code(length, Code_12(ev, 0)+'|'+Code_12(ev, 1), 512, 0, 0, null, Code_8[0], null));

      if(ev.Code == 5)
      {
        // The payload holds three leading fields, then name/value pairs. For example, StackMap 9
        // gives 3 pairs, with names at indices 4, 6 and 8.
        int item = (ev.StackMap-3)>>1;

        while(--item >= 0)
        {
          c contact = Code_18(ev.Code_4[4+(item<<1)]);

          if(contact == null)
          {
            contact = new c();
            contact.Code_3 = ev.Code_4[4+(item<<1)];
            contact.StackMap = Code_11(ev, 3+(item<<1));
            contact.Code = 15;

            // A new contact must go into size_6 and read_6 together, and an must track ap, because
            // the recount after the loop walks both arrays up to ap and ao.
            size_6[ap++] = contact;
            open_6 = size_6;
            an = ap;

            read_6[ao++] = contact;
          }
        }
      }

      if(ev.Code == 6)
      {
        int ses = ev.StackMap/3;

        while(--ses >= 0)
        {
          c contact = Code_18(ev.Code_4[ses*3].substring(1));

          int sts = Code_11(ev, (ses*3)+1);

          if(sts == 0)
          {
            contact = new c();
            contact.StackMap = Code_11(ev, (ses*3)+2);
            contact.Code_3 = ev.Code_4[ses*3].substring(1);

            size_6[ap++] = contact;
            open_6 = size_6;
            an = ap;

            read_6[ao++] = contact;

            close_2 = 4;
          }

          if(sts == 8) {
            sts = 5;
            if(StackMap_2(Code(length, open_2[70] + ev.Code_4[ses*3].substring(1) + open_2[71], 0x202, 0, 0, Code_8[6], Code_8[7], null)) > 0) sts = 4;
            Code(6, '0' + ev.Code_4[ses*3].substring(1) + '|' + sts + '|' + '0');
            if(contact == null && (sts & 3) == 0 && StackMap_2(Code(length, open_2[70] + Code_8[175] + ev.Code_4[ses*3].substring(1) + Code_8[176], 0x202, 0, 0, Code_8[6], Code_8[7], null)) > 0) {
              Code(6, '0' + ev.Code_4[ses*3].substring(1) + '|' + '0' + '|' + '0');
            }
          }

          if(contact != null)
          {
            if(sts == 1)
            {
              // A removed contact is nulled in place rather than compacted, so ap and ao still
              // count that slot.
              for(int i = ap; --i >= 0;)
                if(size_6[i] == contact)
                  size_6[i] = null;

              for(int i = ao; --i >= 0;)
                if(read_6[i] == contact)
                  read_6[i] = null;

              size(1);
              close_2 = 2;
            }
            if(sts == 2) contact.StackMap_2 = true;
            if(sts == 3) contact.StackMap_2 = false;
          }
        }
      }

      if(ev.Code == 43)
      {
        c contact = Code_18(ev.Code_4[0].substring(1));

        if(contact != null)
        {
          P = 159;
          Code_5.repaint();
          Code_5.serviceRepaints();
        }
      }

      if(ev.Code == 7) {
        for(int ses = ev.StackMap/3; --ses >= 0;)
        {
          if(ev.Code_4[ses*3].length() > 1) {
            c contact = Code_18(ev.Code_4[ses*3].substring(1));
            if(contact != null)
            {
              if(!Code_12(ev, (ses*3)+1).equals("\u00A6")) {
                contact.StackMap_3 = Code_12(ev, (ses*3)+1);
                if(contact.StackMap_3.length() == 0) contact.StackMap_3 = null;

                c title = Code_17(0, contact.Code_3);
                if(title != null)
                {
                  title.Code_3 = Code(contact, true);
                  append();
                }
              }

              if(Code_10(ev, (ses*3)+2))
              {
                int sts = Code_11(ev, (ses*3)+2);
                if(((t & 4) != 0) && (sts&4095) != 0 &&
                   contact.Code == 0 && ak == 1)
                  try { Code_10[2].start(); } catch(Exception e) {}
                if((t & 2) != 0 && (sts&4095) != 0 &&
                   contact.Code == 0 && !gc_8.Code_2)
                {
                  gc_8 = new c();
                  gc_8.gc = 3;
                  gc_8.Code_3 = contact.Code_3;
                  gc_8.StackMap = L+2+4+4+16; gc_8.Code = 75; gc_8.Code_2 = true;
                }
                // The sound and notification checks above compare against the old contact.Code, so
                // this update has to stay after them.
                contact.Code = sts&255;
                contact.gc_2 = (sts>>16&1) != 0;
              }
            }
          } else {
            if(!Code_12(ev, (ses*3)+1).equals("\u00A6")) {
              compareTo_3[2] = append(Code_12(ev, (ses*3)+1));
              start_4 = start(compareTo_3[2]);
              charAt();
            }

            if(Code_10(ev, (ses*3)+2)) {
              aq = Code_11(ev, (ses*3)+2) & 255;
            }
          }
        }
      }

      if(ev.Code == 17)
      {
        // The group list rebuilds every array from scratch. Entries are added in reverse index
        // order, and the headers are indexed by ses-1.
        ap = 0; ao = 0; an = 0;

        open_6 = new c[1024];
        read_6 = new c[1024];
        size_6 = new c[1024];

        for(int ses = ev.StackMap; --ses >= 1;)
        {
          c grpnam = new c();
          grpnam.Code_2 = true; grpnam.StackMap_2 = false;
          grpnam.Code_3 = ev.Code_4[ses];
          grpnam.StackMap = ses-1; Code(5, "||" + grpnam.StackMap);

          compareTo_2[ses-1] = connection_2[ses-1] = 0;

          size_6[ap++] = grpnam;
        }
        open_6 = size_6;
        an = ap;

        for(int grp = 2; --grp >= 0;)
        {
          c grpnam = new c();
          grpnam.Code_2 = true; grpnam.StackMap_2 = false; grpnam.Code_3 = open_2[24+grp];
          grpnam.StackMap = grp; grpnam.Code = (1-grp)<<4;

          append_2[grp] = 0;

          read_6[ao++] = grpnam;
        }
      }

      if(ev.Code == 36)
      {
        String[] names = new String[ev.StackMap-3];
        int i = ev.StackMap;

        while(--i >= 3)
          names[i-3] = ev.Code_4[i];

        // If bit 32 of t is clear and a two-name invite comes from an unknown contact, it is
        // declined with "0|" and no dialog is opened.
        if((t&32) == 0 && names.length == 2 && Code_18(names[0]) == null) {
          Code(37, "0|" + Code_11(ev, 2));
          continue;
        }

        c dlg = Code_17(Code_11(ev, 1), null);
        if(dlg == null && Code_11(ev, 1) >= 0 && (names.length > 2 || (dlg = Code_17(0, names[0])) == null))
        {
          dlg = Code(2, null, names, false, Code_11(ev, 2));

          i = (ev.StackMap-3)>>1;
          while(--i >= 0 && names.length > 2)
          {
            String nick = names[(i<<1)+1];
            if(nick == null) nick = names[i<<1];
            Code(dlg, '?' + nick + open_2[21], w-8-6);
          }

          if((t & 4) != 0 && ak == 1) try { Code_10[0].start(); } catch(Exception e) {}
        }

        if(dlg == null) continue;
        dlg.size = Code_11(ev, 2);
      }

      c dlg;
      if(ev.Code == 38 && (dlg = Code_17(Code_11(ev, 1), null)) != null)
      {
        if((t & 4) != 0 && ak == 1) try { Code_10[1].start(); } catch(Exception e) {}

        if((t & 16) != 0 && ak == 1) Code.vibrate(100);

        if(dlg.Code_2 && (t & 2) != 0 && !Code_12(ev, 5).equals('1' + "") && !gc_8.Code_2)
        {
          gc_8 = new c();
          gc_8.gc = 2; gc_8.Code_3 = Code_12(ev, 2);
          String text = Code_12(ev, 4).replace('\n', ' ').replace('\r', ' ');
          // shorten the quoted preview to the screen width
          text = text.length() <= Code(text, 0, text.length(),
              (w-(32+Code_9.stringWidth("\"" + "\"")))) ? text :
                  text.substring(0, Code(text, 0, text.length(),
                      (w-(32+Code_9.stringWidth("\"" + "\"" + '\u2026')))))+'\u2026';
          gc_8.StackMap_3 = "\"" + text + "\"";
          gc_8.StackMap = L+2+4+4+16; gc_8.Code = 75; gc_8.Code_2 = true;
        }

        if(Code_12(ev, 5).equals('1' + ""))
          Code(dlg, '!' + Code_12(ev, 4), (w - 8 - 6));
        else
        {
          int tp = (w - 8 - 6) -6;
          String nick = '<' + Code_12(ev, 3);
          if(gc_5(nick + open_2[12]) >= tp) nick =
            nick.substring(0, Code(nick, 0, nick.length(),
                (tp-Code_9.stringWidth('\u2026' + open_2[12]))) )+'\u2026';
          nick = nick + open_2[12];
          Code(dlg, nick+'|'+'\u00A0'+'\u00A0'+
              Code_12(ev, 4), (w - 8 - 6) -6);
        }

        dlg.Code_2 = false; dlg.StackMap_2 = false; P |= (1+2);
      }

      if(ev.Code == 39 && (dlg = Code_17(Code_11(ev, 1), null)) != null)
      {
        String nick = Code_12(ev, 3);
        // At most 10 members are recorded; any more are announced but not stored.
        if(dlg.close < 10)
        {
          dlg.StackMap_4[dlg.close] = Code_12(ev, 2);
          dlg.gc_3[dlg.close] = nick;
          dlg.close++;
        }
        if(nick == null) nick = Code_12(ev, 2);
        Code(dlg, '?' + nick + open_2[21], (w - 8 - 6));

        size(2);
      }

      if(ev.Code == 40 && (dlg = Code_17(Code_11(ev, 1), null)) != null)
      {
        String nick = Code_12(ev, 2);

        for(int i = dlg.close; --i >= 0;)
          if(dlg.StackMap_4[i].equals(nick))
          {
            // Removal swaps the last entry into the freed slot, so member order is not kept.
            dlg.StackMap_4[i] = dlg.StackMap_4[dlg.close-1];
            nick = dlg.gc_3[i]; dlg.gc_3[i] = dlg.gc_3[dlg.close-1];
            dlg.close--;
            break;
          }

        if(nick == null) nick = Code_12(ev, 2);

        Code(dlg, '!' + nick + open_2[22], (w - 8 - 6));

        size(2);
      }
    }

    if(flags != 0) P = 159;

    // recount the entries of each group after events 5, 6, 7 or 17
    if((flags & ((1<<5)|(1<<6)|(1<<7)|(1<<17))) != 0)
    {
      // The counters are rebuilt from the list order: each group header resets the current group,
      // and later contacts count toward it. A contact listed before any header counts toward group
      // 0. This assumes that no slot below ap or ao is null.
      size(1);
      for(int i = 0; i < compareTo_2.length; i++)
        append_2[i] = compareTo_2[i] = connection_2[i] = 0;

      int group = 0;

      for(int i = 0; i < ap; i++)
      {
        c contact = size_6[i];
        if(contact.Code_2) {
          group = contact.StackMap;
        } else
        {
          compareTo_2[group]++;

          if((contact.Code>>4) != 0)
            connection_2[group]++;
        }
      }

      group = 0;

      for(int i = 0; i < ao; i++)
      {
        c contact = read_6[i];
        if(contact.Code_2) {
          group = contact.StackMap;
        } else
        {
          append_2[group]++;
        }
      }

      append_5 = true;
    }
  }

  // Decodes the first len bytes of Code_23, skipping HTTP headers and undoing chunked encoding
  private static String Code(int len, boolean chunked)
  {
    // An empty buffer yields an empty string rather than null; null is returned only when decoding
    // throws before the first assignment.
    if(len == 0) return "";
    String response = null;
    try
    {
      int srcidx = 0;
      response = new String(Code_23, 0, len, "UTF-8");
      if(len > 4 && response.substring(0, 4).equals("HTTP"))
      {
        // A chunked transfer header in the response switches on dechunking even when the caller
        // passed false.
        chunked |= response.indexOf("Transfer-Encoding: chunked") >= 0;
        // srcidx is set to the first body byte, just past the blank line that ends the headers, so
        // the dechunking below reads the raw bytes from there. If no blank line is found, indexOf
        // gives -1 and srcidx becomes 3.
        response = response.substring(srcidx = response.indexOf("\r\n\r\n")+4);
      }
      if(chunked)
      {
        // Dechunking is done in place: dstidx never passes srcidx, so each chunk is copied toward
        // the start of Code_23 over bytes that have already been read.
        int dstidx = 0;
        while(true)
        {
          int oldidx = srcidx;
          while(srcidx < len && Code_23[srcidx] != (byte)'\r') srcidx++;
          if(srcidx >= len) break;
          // Each chunk starts with its length in hex, ending at the CR. For example, "1a" gives 26
          // data bytes. A malformed length throws, so the catch returns whatever response held at
          // that point.
          int size = Integer.parseInt(new String(Code_23, oldidx, srcidx-oldidx, "UTF-8"), 16);
          // A zero-length chunk ends the body, and only the dstidx bytes compacted so far are
          // decoded.
          if(size == 0) return new String(Code_23, 0, dstidx, "UTF-8");
          // A negative length, or one running past len once the CRLF is skipped, stops the loop
          // and returns what was dechunked so far instead of reading past the data.
          if(size < 0 || size > len - srcidx - 2) break;
          while(--size >= 0) Code_23[dstidx++] = Code_23[2 + srcidx++];
          // This skips the CRLF after the data and is added to the CRLF skipped by the copy offset
          // of 2, so srcidx lands on the next length line.
          srcidx += 4;
        }
        return new String(Code_23, 0, dstidx, "UTF-8");
      }
    }
    catch(Exception e) {}
    return response;
  }

	// Sends the queued requests in batches over HTTP and dispatches the
	// replies.
	private static void close() {
		while (!StackMap_3) {
			try {
				while (Code_3) {
					try {
						java.lang.Thread.sleep(20);
					} catch (Exception ex) {
					}
				}

				int time = (int) System.currentTimeMillis();
				int type = -1;
				int send = -1;
				StringBuffer sb = new StringBuffer();
				Object obj = null;
				int result = 0;

				while (ak != 0 && Code_20.size() > 0) {
					StringBuffer buf = new StringBuffer();
					c cmd = (c) Code_20.elementAt(0);
					String data = null;

					// A type 4 request is not sent itself. It only sets sleep_5, so one type 4
					// request is appended after the batch once Code_21 is set.
					if (cmd.Code == 4) {
						sleep_5 = true;
						Code_20.removeElementAt(0);

						continue;
					}

					if ((data = Code(cmd)) == null) {
						Code_20.removeElementAt(0);

						continue;
					}

					buf.append(data);

					type = cmd.Code;

					if (type == 2) {
						// Sets send to 0 when the second argument is "0"; otherwise a type 2
						// request sets send to 1. Either value later discards the reply content,
						// and 0 also calls start(0).
						if ((cmd.StackMap > 1) && cmd.Code_4[1].equals("0"))
							send = 0;
						else
							send = 1;
					}

					if (buf.length() > 0)
						result = 1;

					int size = sb.length() + buf.length();

					// Keeps each POST body under 10240 characters. A request that would pass this
					// limit stays queued for the next round, unless it is the first one, which is
					// then sent alone.
					if (size < 10240 || sb.length() == 0) {
						sb.append(buf);
						Code_20.removeElementAt(0);
						sb.append(Code_8[178]);

						// A type 2 or type 6 request ends the batch so its reply is handled alone.
						if ((type == 2) || (type == 6))
							break;

						if ((++av) >= 10) // end after 10 requests
							break;
					} else
						break;
				}

				if (Code_21.length() > 0) {
					// Adds the pending type 4 request only if the batch still has room under the
					// 10-request limit.
					if (sleep_5 && (av < 10)) {
						c cmd = new c();
						cmd.StackMap = 0;
						cmd.Code = 4;

						sb.append(Code(cmd));

						result = 1;
						sleep_5 = false;
					}
				}

				if (sb.length() > 0) {
					// A trailing space means the batch ends with a separator. The last three
					// characters are dropped, which assumes Code_8[178] is three characters long.
					if (sb.charAt(sb.length() - 1) == ' ')
						sb.setLength(sb.length() - 3);
				}

				// Resets the per-batch request counter before the next round.
				av = 0;

				String content = null;

				if ((ak != 0) && (result != 0)) {
					int repeat = 5;

					// Tries up to 5 times with a 500 ms pause after each failure. Only the last
					// failure, and only when Code_21 is set, is handled as an error.
					while ((--repeat) >= 0) {
						// append is -1 while paused, so no request counts as in flight.
						while (Code_3) { // do not send requests in paused
											// state
							append = -1;

							try {
								java.lang.Thread.sleep(1000);
							} catch (Exception ex) {
							}
						}

						// open and append mark a request in flight until the retry loop ends, and
						// P bit 0x80 requests a repaint.
						open = true;
						P |= 0x80;
						append = (int) System.currentTimeMillis();

						HttpConnection httpConn = null;
						OutputStream out = null;
						InputStream in = null;

						try {
							httpConn = ((HttpConnection) Connector.open(gc[4],
									Connector.READ_WRITE, true));
							httpConn.setRequestProperty("Content-Type",
									"application/vnd.wv.csp.sms");
							httpConn.setRequestProperty("connection", "close");
							httpConn.setRequestMethod(HttpConnection.POST);

							out = httpConn.openOutputStream();
							out.write(sb.toString().getBytes("UTF-8"));
							out.close();
							out = null;
							in = httpConn.openInputStream();
							int ch = 0;

							try {
								result = 0;

								// Copies at most Code_23.length bytes (20480); a longer reply is
								// cut off there, and a read error keeps whatever arrived before
								// it.
								while (result < Code_23.length
										&& (ch = in.read()) >= 0)
									Code_23[result++] = (byte) ch;
							} catch (Exception ignore) {
							}

							boolean chunked = "chunked".equals(httpConn
									.getHeaderField("Transfer-Encoding"));
							content = Code(result, chunked);

							in.close();
							in = null;
							httpConn.close();

							break;
						}

						catch (Exception ex) {
							try {
								if (httpConn != null)
									httpConn.close();
								if (in != null)
									in.close();
								if (out != null)
									out.close();
							} catch (Exception ignore) {
							}

							// silently retry except last time

							if ((repeat == 0) && (Code_21.compareTo("") != 0)) {
								send = 0;

								// notify about error

								if ((append != -1) && (ak == 1)) {
									StackMap_2(Code(length, new StringBuffer()
											.append(Code_8[20]).append('|')
											.append(Code_8[21]).toString(),
											512, 0, 0, null, Code_8[0], null));
								}
							}

							try {
								java.lang.Thread.sleep(500);
							} catch (Exception ignore) {
							}
						}
					}
				}

				open = false;
				P |= 0x80;
				append = -1;

				if (send == 0) {
					start(0);
					content = null;
				} else if (send == 1)
					content = null;

				String params = run(content);

				if ((params != null) && (params.length() > 0)) {
					String[] res = Code(params, false);

					String last = Code_21;

					if (res[0].length() > 0)
						Code_21 = res[0];

					if (res[1].length() > 0)
						Code_22 = Long.parseLong(res[1]);

					// A changed Code_21 calls start(1).
					if (last.compareTo(Code_21) != 0) {
						start(1);
					}

					int ind = 2;

					// After the first two fields, res holds groups of a code, a count and that
					// many arguments. For example, ["s","t","7","2","x","y"] calls Code(7, res, 4,
					// 2).
					while (ind < res.length) {
						int count = Integer.parseInt(res[ind + 1]);
						Code(Integer.parseInt(res[ind]), res, ind + 2, count);
						ind += count + 2;
					}
				}

				int look = 0;
				int now = (int) System.currentTimeMillis();

				// Waits in 100 ms steps until start_3 ms have passed since this round began, until
				// a request is queued, or until the MIDlet stops. With start_3 = 5000 and a 1200 ms
				// round, that is up to 38 steps.
				while ((++look) <= ((start_3 + time) - now) / 100
						&& Code_20.size() == 0 && !StackMap_3) {

					try {
						java.lang.Thread.sleep(100);
					} catch (Exception ex) {
					}
				}

				// If nothing is queued, this queues type 2003 while the socket thread runs, or
				// type 4 otherwise.
				if ((Code_20.size() == 0) && (ak == 1)) {
					if ((gc_6 != null) && gc_6.isAlive())
						Code(2003, "");
					else
						Code(4, "");
				}
			}

			catch (Exception ex) {
				start(0);
			}
		}
	}

	public final void run() {
		// Values of 257 and above start the network threads: gc_6 runs the socket loop and any
		// other thread runs the HTTP loop. A value of 0 runs the display loop.
		if (Code_13 >= 257) {
			if (Thread.currentThread() == gc_6)
				receiveLoop();
			else
				close();
		} else if (Code_13 == 0) {
			read();

			try {
				while (!StackMap_3) {
					while (Code_3) {
						try {
							java.lang.Thread.sleep(20);
						} catch (Exception ignore) {
						}
					}

					int timer = (int) System.currentTimeMillis();
					open();

					if (P != 0) {
						Code_5.repaint();
						Code_5.serviceRepaints();
					}

					// Calls DeviceControl.setLights(0, 100) every 10 seconds.
					if (timer - X >= 10000) {
						DeviceControl.setLights(0, 100);
						X = timer;
					}

					// Sleeps for what remains of a 66 ms frame, and at least 1 ms when the frame
					// ran over.
					timer = 66 - (((int) System.currentTimeMillis()) - timer);

					if (timer < 0)
						timer = 1;

					try {
						java.lang.Thread.sleep(timer);
					} catch (Exception ignore) {
					}
				}
			} catch (OutOfMemoryError oem) {
				// Sets Code_2 on every c in gc_7 before the error is shown and the MIDlet is
				// destroyed.
				int ind = size_3;

				while ((--ind) >= 0) {
					if (gc_7[ind] != null)
						gc_7[ind].Code_2 = true;
				}

				StackMap_2(Code(openInputStream, Code_8[18], 512, 0, 0, null,
						Code_8[0], null));
				StackMap_3 = true;
				Code_2.notifyDestroyed();
			} catch (Exception ex) {

				// When Code_13 is 261, an exception here does not stop the MIDlet.
				if (Code_13 != 261) {
					int ind = size_3;

					while ((--ind) >= 0) {
						if (gc_7[ind] != null)
							gc_7[ind].Code_2 = true;
					}

					StackMap_2(Code(openInputStream, Code_8[19], 512, 0, 0,
							null, Code_8[0], null));
					StackMap_3 = true;
					Code_2.notifyDestroyed();
				}
			}
		}
	}

	// Keeps a socket to the server open, pings it while idle and reacts to
	// lines containing "WVCI".
	private static void receiveLoop() {
		SocketConnection socketConn = null;
		OutputStream out = null;
		InputStream in = null;
		byte[] response = new byte[10240];

		int maxTries = Integer.parseInt(gc[31]);

		String str = null;
		int data = 0;
		int from = (int) System.currentTimeMillis();
		int wait = 100;
		int pingTime = from;
		// gc[27] and gc[28] hold seconds; ae and af are in milliseconds. An af of 0 means the loop
		// has no overall time limit.
		ae = Integer.parseInt(gc[27]) * 1000;
		af = Integer.parseInt(gc[28]) * 1000;

		int tries = maxTries;

		// tries is reset to maxTries after every successful read or ping, so maxTries counts only
		// consecutive failures.
		while ((--tries) >= 0
				&& (af == 0 || (((int) System.currentTimeMillis()) - from) < af)) {
			try {
				while (Code_3) { // do not send requests in paused
									// state
					try {
						java.lang.Thread.sleep(20);
					} catch (Exception ignore) {
					}
				}

				if (socketConn == null) {
					socketConn = ((SocketConnection) Connector.open(
							"socket://" + read_4 + ':' + V,
							Connector.READ_WRITE, false));
					out = socketConn.openOutputStream();
					in = socketConn.openInputStream();

					// HELO is sent only once Code_21 has been set by the HTTP loop.
					while (Code_21.equals("")) {
						try {
							java.lang.Thread.sleep(20);
						} catch (Exception ignore) {
						}
					}

					out.write(("HELO " + Code_21 + '\r' + '\n').getBytes());
					out.flush();
				}

				int n = 0;
				int time = (int) System.currentTimeMillis();

				while ((++n) <= ((ae + pingTime) - time) / wait
						&& (af == 0 || n <= ((af + from) - time) / wait)
						&& (data = in.available()) == 0 && ak != 0
						&& Code_13 != 261 && !StackMap_3) {

					// wait is the measured average time per step, never less than 100 ms, so
					// sleeps that run long shorten the step count.
					wait = (((int) System.currentTimeMillis()) - time) / n;

					if (wait < 100)
						wait = 100;
					int dr = (((n + 1) * wait) + time)
							- ((int) System.currentTimeMillis());

					try {
						java.lang.Thread.sleep(dr);
					} catch (Exception ignore) {
					}
				}

				// The socket is closed once the MIDlet is stopping (StackMap_3), as for a sign-out.
				if ((ak != 0) && (Code_13 != 261) && !StackMap_3) {
					if (data > 0) {
						time = 0;

						// Reads one line at most, ending at '\n', and never more than the bytes
						// available or 10240.
						while (time < data && time < response.length) {
							int c = 0;

							if ((c = in.read()) >= 0)
								response[time++] = (byte) c;
							if (c == '\n')
								break;
						}

						str = new String(response, 0, time, "UTF-8");

						if (str.indexOf("WVCI") >= 0) {
							Code(4, null);
							from = (int) System.currentTimeMillis();
						}

						tries = maxTries;
					} else if (n > ((af + from) - time) / wait) {
						in.close();
						in = null;
						out.close();
						out = null;
						socketConn.close();

						break;
					} else {
						out.write(("PING" + '\r' + '\n').getBytes());
						out.flush();
						pingTime = (int) System.currentTimeMillis();
						tries = maxTries;
					}
				} else {
					in.close();
					in = null;
					out.close();
					out = null;
					socketConn.close();

					break;
				}
			} catch (Exception ex) {
				try {
					if (in != null) {
						in.close();
						in = null;
					}

					if (out != null) {
						out.close();
						out = null;
					}

					if (socketConn != null) {
						socketConn.close();
						socketConn = null;
					}
				} catch (Exception ignore) {
				}

				// After a failure the loop stops at once if ak is 0 or no tries are left;
				// otherwise it waits gc[32] ms before reconnecting.
				if ((ak == 0) || (tries == 0))
					break;

				int delay = Integer.parseInt(gc[32]);

				try {
					java.lang.Thread.sleep(delay);
				} catch (Exception ignore) {
				}
			}
		}

		try {
			if (in != null)
				in.close();
			if (out != null)
				out.close();
			if (socketConn != null)
				socketConn.close();
		} catch (Exception ignore) {
		}

		// Runs after the loop ends, however it ended.
		Code(3, Code("2|2|" + gc[25], false), 0, 3);
	}

	/**
	 * Decodes %XX escapes. Each pair of hex digits is one byte, and the bytes are then read as
	 * UTF-8. For example, "%C3%A9" decodes to "é". A '%' with fewer than two characters after it
	 * throws.
	 */
	private static String StackMap(String s) {
		StringBuffer sb = new StringBuffer();
		int ind = 0;

		while (ind < s.length()) {
			char chr = s.charAt(ind);

			if (chr == '%') {
				char second = s.charAt(ind + 1);

				if ((second >= 'A') && (second <= 'Z'))
					second += 32;

				if ((second >= '0') && (second <= '9'))
					second = (char) ((second - '0') << 4);
				else
					second = (char) ((second - 'W') << 4);

				char first = s.charAt(ind + 2);

				if ((first >= 'A') && (first <= 'Z'))
					first += 32;

				if ((first >= '0') && (first <= '9'))
					first = (char) (first - '0');
				else
					first = (char) (first - 'W');

				chr = (char) (first | second);
				ind += 2;
			}

			sb.append(chr);
			ind++;
		}

		byte[] b = new byte[sb.length()];

		ind = sb.length();

		while ((--ind) >= 0)
			b[ind] = (byte) sb.charAt(ind);

		try {
			return new String(b, "UTF-8");
		} catch (Exception ignore) {
		}

		return sb.toString();
	}

	/**
	 * Turns "&lt;" and "&gt;" into '<' and '>'. Any other '&' sequence skips four characters after
	 * the '&', which fits "&amp;".
	 */
	private static String gc(String s) {
		StringBuffer sb = new StringBuffer();
		int ind = 0;

		while (ind < s.length()) {
			char chr = s.charAt(ind);

			if (chr == '&') {
				chr = s.charAt(ind + 1);

				if (chr == 'l')
					chr = '<';
				else if (chr == 'g')
					chr = '>';
				else {
					ind++;
					chr = '&';
				}

				ind += 3;
			}

			sb.append(chr);
			ind++;
		}

		return sb.toString();
	}

	/**
	 * Missing arguments (index not below StackMap) count as empty: false here, 0 in Code_11 and ""
	 * in Code_12.
	 */
	private static boolean Code_10(c cmd, int index) {
		if (index < cmd.StackMap && cmd.Code_4[index].length() > 0)
			return true;

		return false;
	}

	private static int Code_11(c cmd, int index) {
		if (index < cmd.StackMap && cmd.Code_4[index].length() > 0)
			return Integer.parseInt(cmd.Code_4[index]);

		return 0;
	}

	private static String Code_12(c cmd, int index) {
		if (index < cmd.StackMap)
			return cmd.Code_4[index];

		return "";
	}

    // Обработка входящей команды (может содержать несколько сообщений подряд)
    private static String run(String cmd)
    {
        // Nothing is processed while ak is zero, and a null or empty command also returns null.
        if (cmd != null && cmd.length() != 0 && ak != 0)
        {
            // These two exact commands are checked before the general parsing below, and
            // processing continues afterwards unless the application ends.
            if (cmd.equals("R=1"))
            {
                if (StackMap_2(Code(openInputStream, open_2[252], 512, 0, 0, null, Code_8[0], null)) <= 0)
                {
                    StackMap_3 = true;
                    Code_2.notifyDestroyed();
                }
            }
            else if (cmd.equals("S=1"))
            {
                if (StackMap_2(Code(openInputStream, open_2[253], 513, 0, 0, Code_8[1], Code_8[0], null)) > 0)
                {
                    StackMap_3 = true;
                    Code_2.notifyDestroyed();
                }
                else
                {
                    try
                    {
                        if (Code_2.platformRequest(gc[21]))
                        {
                            StackMap_3 = true;
                            Code_2.notifyDestroyed();
                        }
                    }
                    catch (Exception e)
                        {}
                }
            }
            // This call runs for every accepted command, including the two special ones above,
            // before the message loop starts.
            sleep();

            String[] verb = new String[2];
            // One command string may hold several messages; each branch that knows where the next
            // message starts cuts cmd down and continues, and any other path returns.
            while (true)
            {
                StringBuffer bu1 = new StringBuffer();

                // Разбор поступившей команды
                verb[1] = cmd.substring(4, 6);
                if (verb[1].equals(Code_8[179]))
                {
                    // This branch replies with the status and returns at once, so it never looks
                    // for a following message.
                    String[] arg = Code(cmd, new String[]{Code_8[136]});
                    String[] status = Code_14(arg[0]);
                    bu1.append(status[0]).append('|');
                    if (status.length > 1)
                    {
                        // '|' separates fields in the outgoing records, so a '|' inside the status
                        // text becomes a broken bar to keep the field count right.
                        bu1.append(read(status[1]).replace('|', '\u00a6'));
                    }
                    else
                    {
                        bu1.append(StackMap_6(Integer.parseInt(status[0])));
                    }
                    Code(0, Code(bu1.toString(), false), 0, 2);
                    return null;
                }
                // verb[0] is the text from offset 6 up to the first space; a command without a
                // space makes indexOf return -1 and substring throw.
                verb[0] = cmd.substring(6, cmd.indexOf(' '));
                if (Code_8[136].equals(verb[1]))
                {
                    String[] arg = Code(cmd, new String[]{Code_8[136]});
                    // A value of -1 means this is the last message in the command.
                    int next = -1;
                    if (arg[1] != null)
                    {
                        next = Integer.parseInt(arg[1]);
                    }
                    String[] status = Code_14(arg[0]);
                    bu1.append(status[0]).append('|');
                    if (status.length > 1)
                    {
                        bu1.append(read(status[1]).replace('|', '\u00a6'));
                    }
                    else
                    {
                        bu1.append(StackMap_6(Integer.parseInt(status[0])));
                    }
                    if (close_6 != null)
                    {
                        if (close_6.Code == 2)
                        {
                            Code(2, new String[]{"1"}, 0, 1);
                        }
                        if (status[0].equals("200") && close_6.Code == 6)
                        {
                            Code(6, Code(new StringBuffer().append(close_6.Code_4[0]).append('|')
                                    .append(close_6.Code_4[1]).append('|').toString(), false), 0, 3);
                        }
                        // The pending item is cleared in both cases, so a later reply cannot be
                        // matched to it again.
                        close_6 = null;
                    }
                    if (ak == 2)
                    {
                        if (!status[0].equals("200"))
                        {
                            // A non-200 status while ak is 2 empties the whole queue.
                            Code_20.removeAllElements();
                        }
                        else if (N <= 4)
                        {
                            Code(1, Code(new StringBuffer().append(0).append('|').append(6).append('|').append(4)
                                    .toString(), false), 0, 3);
                        }
                    }
                    Code(0, Code(bu1.toString(), false), 0, 2);
                    if (next >= 0)
                    {
                        cmd = cmd.substring(next);
                        continue;
                    }
                }
                else
                {
                    if (verb[1].equals(Code_8[153]))
                    {
                        bu1.append(Code(cmd, new String[]{Code_8[101].substring(1, 3), Code_8[180]})[0]).append('|')
                                .append(1).append('|').append(1).append('|').append(3).append('|').append(0).append('|')
                                .append(6).append('|').append(1);
                        Code(2001, "");
                        Code(2000, "");
                        Code(7, new StringBuffer().append(0).append('|').append('|').append(aq).toString());
                        Code(2004, "");
                        return bu1.toString();
                    }
                    if (verb[1].equals(Code_8[154]))
                    {
                        Code(1, Code(new StringBuffer().append(0).append('|').append(6).append('|').append(3).toString(),
                                false), 0, 3);
                        int end;
                        if ((end = cmd.indexOf(Code_8[178])) >= 0)
                        {
                            cmd = cmd.substring(end + 3);
                            continue;
                        }
                    }
                    else if (verb[1].equals(Code_8[155]))
                    {
                        Code(1, Code(new StringBuffer().append(0).append('|').append(6).append('|').append(2).toString(),
                                false), 0, 3);
                        String[] arg = Code(cmd, new String[]{Code_8[186]});
                        int next = arg[1] != null ? Integer.parseInt(arg[1]) : -1;
                        String[] items;
                        if ((items = Code_14(arg[0])) != null)
                        {
                            int k = items.length;
                            // Items are walked from last to first, so when a field appears more
                            // than once the earliest item's value is the one that remains.
                            while (--k >= 0)
                            {
                                int hostPos;
                                if ((hostPos = items[k].indexOf(Code_8[184])) >= 0)
                                {
                                    read_4 = paint(items[k].substring(hostPos + 3));
                                }
                                int valuePos;
                                if ((valuePos = items[k].indexOf(Code_8[185])) >= 0)
                                {
                                    V = Integer.parseInt(paint(items[k].substring(valuePos + 3)));
                                }
                            }
                        }
                        // The worker thread starts only once both fields are known; the previous
                        // thread reference is dropped without being stopped.
                        if (read_4 != null && V != 0)
                        {
                            gc_6 = null;
                            gc_6 = new Thread(Code_5);
                            gc_6.start();
                        }
                        if (next >= 0)
                        {
                            cmd = cmd.substring(next);
                            continue;
                        }
                    }
                    else if (verb[1].equals(Code_8[156]))
                    {
                        int count = 0;
                        String[] arg = Code(cmd, new String[]{Code_8[120], Code_8[157], Code_8[181]});
                        int k = 3;
                        // The three parameter groups are read in reverse order, so the record
                        // lists the third group's items first.
                        while (--k >= 0)
                        {
                            String[] items;
                            if ((items = Code_14(arg[k])) != null)
                            {
                                for (int i = 0; i < items.length; i++)
                                {
                                    bu1.append('|').append(items[i].substring(3));
                                    count++;
                                }
                            }
                        }

                        // Новая таблица пар имя/идентификатор
                        delete_2 = new String[128];
                        // A new list resets the name/id pair table, the id counter and the au
                        // reference together, so ids given out earlier are not reused against the
                        // new table.
                        M = 0;
                        au = -1;
                        // The item count goes in front as the first field, after the items have
                        // been gathered.
                        bu1.insert(0, 0);
                        at = count;
                        Code(1, Code(new StringBuffer().append(0).append('|').append(6).append('|').append(5).toString(),
                                false), 0, 3);
                        Code(17, Code(bu1.toString(), false), 0, count + 1);
                        if (arg[3] != null)
                        {
                            cmd = cmd.substring(Integer.parseInt(arg[3]));
                            continue;
                        }
                    }
                    else if (verb[1].equals(Code_8[159]))
                    {
                        int count = 0;
                        String[] arg = Code(cmd, new String[]{Code_8[167], Code_8[107], Code_8[136]});
                        int next = -1;
                        if (arg[3] != null)
                        {
                            next = Integer.parseInt(arg[3]);
                        }
                        // The group list is handled only when no earlier item is pending;
                        // otherwise this message is read as a status reply.
                        if (arg[1] != null && close_6 == null)
                        {
                            String[] groups = Code_14(arg[0]);
                            c item;
                            // The component id is taken relative to au, using the number in
                            // verb[0].
                            if ((item = Code_13(au - Integer.parseInt(verb[0]))) != null)
                            {
                                item.StackMap_3 = read(paint(arg[1].substring(5)));
                            }
                            if (groups != null)
                            {
                                int owner = 0;
                                if (item != null)
                                {
                                    owner = item.StackMap;
                                }
                                bu1.append(0).append('|').append(0).append('|');
                                StringBuffer bu2 = new StringBuffer();
                                for (int i = 0; i < groups.length; i++)
                                {
                                    String[] pairs;
                                    if ((pairs = Code_14(groups[i])) != null)
                                    {
                                        for (int j = 0; j < pairs.length; j += 2)
                                        {
                                            // Pairs are read two at a time, so an odd-length list
                                            // makes pairs[j + 1] run past the end of the array.
                                            bu1.append('|').append(owner).append('|').append(pairs[j + 1].substring(3));
                                            if (pairs[j] != null)
                                            {
                                                bu2.append(0).append(pairs[j + 1].substring(3)).append('|')
                                                        .append(start(read(pairs[j]))).append('|').append('|');
                                            }
                                            count++;
                                        }
                                    }
                                }
                                bu1.insert(0, count);
                                // The field count is two per item plus three header fields; for
                                // example, 4 items give 11.
                                Code(5, Code(bu1.toString(), false), 0, (count << 1) + 3);
                                if (bu2.length() > 0)
                                {
                                    Code(7, Code(bu2.toString(), false), 0, count * 3);
                                }
                            }
                            if (ak == 2)
                            {
                                Code(1, Code(new StringBuffer().append(0).append('|').append(6).append('|').append(6)
                                        .toString(), false), 0, 3);
                                if (Integer.parseInt(gc[33]) == 0)
                                {
                                    Code(3, Code(new StringBuffer().append(2).append('|').append(2).append('|')
                                            .append(0).toString(), false), 0, 3);
                                }
                                else if (gc_6 != null)
                                {
                                    Code(3, Code(new StringBuffer().append(2).append('|').append(2).append('|')
                                            .append(Integer.parseInt(gc[33]) - 60).toString(), false), 0, 3);
                                }
                                else
                                {
                                    Code(3, Code(new StringBuffer().append(2).append('|').append(2).append('|')
                                            .append(gc[25]).toString(), false), 0, 3);
                                }
                            }
                        }
                        else
                        {
                            String[] status = Code_14(arg[2]);
                            bu1.append(status[0]).append('|');
                            if (status.length > 1)
                            {
                                bu1.append(read(status[1]).replace('|', '\u00a6'));
                            }
                            else
                            {
                                bu1.append(StackMap_6(Integer.parseInt(status[0])));
                            }
                            if (!status[0].equals("200"))
                            {
                                Code(0, Code(bu1.toString(), false), 0, 2);
                            }
                            else if (close_6 != null)
                            {
                                Code(2007 + Code_11(close_6, 1),
                                        new StringBuffer().append(close_6.Code_4[0].substring(1)).append('|').append(0)
                                        .toString());
                                Code(6, Code(new StringBuffer().append(close_6.Code_4[0]).append('|')
                                        .append(close_6.Code_4[1]).append('|').append(close_6.Code_4[2]).toString(),
                                        false), 0, 3);
                            }
                        }
                        close_6 = null;
                        if (next >= 0)
                        {
                            cmd = cmd.substring(next);
                            continue;
                        }
                    }
                    else if (!verb[1].equals(Code_8[160]) && !verb[1].equals(Code_8[161]))
                    {
                        if (verb[1].equals(Code_8[162]))
                        {
                            String[] arg = Code(cmd, new String[]{Code_8[146], Code_8[132], Code_8[135]});
                            arg[1] = arg[1].substring(3);
                            // Line breaks become '\r' and '|' becomes a broken bar, so the text
                            // stays a single field of a single record.
                            arg[2] = arg[2].replace('\n', '\r').replace('|', '\u00a6');
                            Code(2009, new StringBuffer().append(verb[0]).append('|').append(arg[0]).toString());
                            arg[0] = null;
                            // The display name falls back to the raw name when no component is
                            // known, or when its name is null.
                            if (Code_18(arg[1]) != null)
                            {
                                arg[0] = Code_18(arg[1]).StackMap_3;
                            }
                            if (arg[0] == null)
                            {
                                arg[0] = arg[1];
                            }
                            int id;
                            // An unknown name gets the next id from M, and the pair is stored so
                            // later messages reuse that id.
                            if ((id = StackMap_5(arg[1])) < 0)
                            {
                                id = ++M;
                                Code(36, Code(new StringBuffer().append(0).append('|').append(id).append('|').append(id)
                                        .append('|').append(arg[1]).append('|').append(arg[0]).toString(), false), 0, 5);

                                // Поиск свободной пары в кольцевой таблице
                                int free = 64;
                                while (delete_2[as] != null && --free >= 0)
                                {
                                    as = (as + 2) % 128;
                                }
                                // Pairs always start on even slots: the name goes at an even index
                                // and its id right after it, which is why as moves in steps of 2
                                // and wraps modulo 128.
                                delete_2[as++] = arg[1];
                                delete_2[as++] = Integer.toString(id);
                                as %= 128;
                            }
                            if (id >= 0)
                            {
                                bu1.append(0).append('|').append(id).append('|').append(arg[1]).append('|')
                                        .append(arg[0]).append('|').append(read(arg[2])).append('|').append(0);
                                Code(38, Code(bu1.toString(), false), 0, 6);
                            }
                            if (arg[3] != null)
                            {
                                cmd = cmd.substring(Integer.parseInt(arg[3]));
                                continue;
                            }
                        }
                        else if (verb[1].equals(Code_8[163]))
                        {
                            String[] arg = Code(cmd, new String[]{Code_8[104].substring(1, 3)});
                            arg[0] = arg[0].substring(3);
                            bu1.append(0).append(arg[0]).append('|').append(8).append('|');
                            Code(2002,
                                    new StringBuffer().append(verb[0]).append('|').append(200).append('|').append("Ok")
                                    .toString());
                            Code(6, Code(bu1.toString(), false), 0, 3);
                            if (arg[1] != null)
                            {
                                cmd = cmd.substring(Integer.parseInt(arg[1]));
                                continue;
                            }
                        }
                        else if (verb[1].equals(Code_8[164]))
                        {
                            String[] arg = Code(cmd, new String[]{Code_8[136]});
                            String[] status = Code_14(arg[0]);
                            bu1.append(status[0]).append('|');
                            if (status.length > 1)
                            {
                                bu1.append(read(status[1]).replace('|', '\u00a6'));
                            }
                            else
                            {
                                bu1.append(StackMap_6(Integer.parseInt(status[0])));
                            }
                            if (!status[0].equals("200"))
                            {
                                Code(0, Code(bu1.toString(), false), 0, 2);
                            }
                            if (arg[1] != null)
                            {
                                cmd = cmd.substring(Integer.parseInt(arg[1]));
                                continue;
                            }
                        }
                        else if (verb[1].equals(Code_8[173]))
                        {
                            int count = 0;
                            int next = -1;
                            String[] arg = Code(cmd, new String[]{Code_8[174]});
                            if (arg[1] != null)
                            {
                                next = Integer.parseInt(arg[1]);
                            }
                            String[] items;
                            if ((items = Code_14(arg[0])) != null)
                            {
                                int k = items.length;
                                while (--k >= 0)
                                {
                                    bu1.append('|').append(0).append(items[k].substring(3)).append('|').append(2)
                                            .append('|');
                                    // Each item adds three fields to the record count.
                                    count += 3;
                                }
                                // The leading '|' from the first append is removed before sending.
                                Code(6, Code(bu1.deleteCharAt(0).toString(), false), 0, count);
                                // This call is made only once across all messages, unless sleep_5
                                // is reset somewhere else.
                                if (!sleep_5)
                                {
                                    Code(4, "");
                                    sleep_5 = true;
                                }
                            }
                            // When no explicit offset is given, the next message starts 3
                            // characters after the end marker.
                            if (next < 0 && (next = cmd.indexOf(Code_8[178])) >= 0)
                            {
                                next += 3;
                            }
                            if (gc_6 == null || !gc_6.isAlive())
                            {
                                Code(4, "");
                            }
                            start_5 = false;
                            if (next >= 0)
                            {
                                cmd = cmd.substring(next);
                                continue;
                            }
                        }
                    }
                    else
                    {
                        if (verb[1].equals(Code_8[160]))
                        {
                            Code(2002,
                                    new StringBuffer().append(verb[0]).append('|').append(200).append('|').append("Ok")
                                    .toString());
                        }
                        int count = 0;
                        int next = -1;
                        String[] arg = Code(cmd, new String[]{Code_8[168]});
                        if (arg[1] != null)
                        {
                            next = Integer.parseInt(arg[1]);
                        }
                        String[] items;
                        if ((items = Code_14(arg[0])) != null)
                        {
                            for (int i = 0; i < items.length; i++)
                            {
                                String[] entry;
                                // An item that begins with the marker is taken to mean the whole
                                // list is a single entry; setting i to the length makes the for
                                // loop stop after this pass.
                                if (items[i].indexOf(Code_8[169]) != 0)
                                {
                                    entry = Code_14(items[i]);
                                }
                                else
                                {
                                    // Весь список - одна запись
                                    entry = items;
                                    i = items.length;
                                }
                                if (entry[0].indexOf(Code_8[169]) == 0)
                                {
                                    entry[0] = entry[0].substring(3);
                                }
                                bu1.append('|').append(0).append(entry[0]).append('|');
                                int state = -1;
                                int flagPos;
                                // The character five places after the flag key decides this; an
                                // 'F' fixes the state at 0, and the status lookup below is then
                                // skipped.
                                if ((flagPos = entry[1].indexOf(Code_8[170])) >= 0 && entry[1].charAt(flagPos + 5) == 'F')
                                {
                                    state = 0;
                                }
                                int statusPos;
                                if ((statusPos = entry[1].indexOf(Code_8[136])) >= 0 && state != 0)
                                {
                                    verb[1] = read(paint(entry[1].substring(statusPos + 5)));
                                    int k = currentTimeMillis_2.length;
                                    // After this loop, k is the index of the matching text, or -1
                                    // when nothing matched.
                                    while (--k >= 0 && !verb[1].equals(currentTimeMillis_2[k])) {}

                                    // Код состояния из упакованной побайтно таблицы
                                    state = (int) (18350025241268224L >> (k << 3)) & 0xff;
                                }
                                int namePos;
                                if ((namePos = entry[1].indexOf(Code_8[172])) >= 0)
                                {
                                    entry[1] = paint(entry[1].substring(namePos + 5));
                                }
                                else
                                {
                                    // A missing name field falls back to the component's name; an
                                    // unknown component throws here.
                                    entry[1] = Code_18(entry[0]).StackMap_3;
                                }
                                bu1.append(start(read(entry[1]))).append('|');
                                if (entry[0].equals(compareTo_3[0]))
                                {
                                    Code(7, Code(new StringBuffer().append('|').append(read(entry[1])).append('|')
                                            .toString(), false), 0, 3);
                                }
                                if (state >= 0)
                                {
                                    bu1.append(state);
                                }
                                count += 3;
                            }
                            Code(7, Code(bu1.deleteCharAt(0).toString(), false), 0, count);
                        }
                        if (next >= 0)
                        {
                            cmd = cmd.substring(next);
                            continue;
                        }
                    }
                }
                return null;
            }
        }
        return null;
    }

    // Идентификатор по имени из таблицы пар имя/идентификатор
    private static int StackMap_5(String name)
    {
        // Names are only at even slots, so the table holds at most 64 pairs; -1 means the name is
        // not present.
        for (int i = 0; i < 128; i += 2)
        {
            if (name.equals(delete_2[i]))
            {
                return Integer.parseInt(delete_2[i + 1]);
            }
        }
        return -1;
    }

    // Имя по идентификатору из той же таблицы
    private static String open(String id)
    {
        // Ids are only at odd slots, and the name is the slot just before.
        for (int i = 1; i < 128; i += 2)
        {
            if (id.equals(delete_2[i]))
            {
                return delete_2[i - 1];
            }
        }
        return null;
    }

    // Получение компонента по идентификатору
    private static c Code_13(int id)
    {
        // Only the first ap slots are searched, newest first, and only entries whose Code_2 flag
        // is set can match.
        int i = ap;
        while (--i >= 0)
        {
            if (size_6[i].Code_2 && size_6[i].StackMap == id)
            {
                return size_6[i];
            }
        }
        return null;
    }

    /**
     * This undoes size: it removes the outer quotes when the value starts with one, turns each
     * doubled quote back into one, and maps null or empty input to "".
     */
    private static String read(String value)
    {
        if (value != null && value.length() != 0)
        {
            if (value.charAt(0) == '"')
            {
                // This assumes the closing quote is the last character; whatever is last gets
                // removed.
                value = value.substring(1, value.length() - 1);
            }
            int i = value.length();
            while (--i >= 0)
            {
                if (value.charAt(i) == '"' && value.charAt(i - 1) == '"')
                {
                    // Две идущих подряд кавычки
                    value = new StringBuffer().append(value.substring(0, i - 1)).append(value.substring(i--)).toString();
                }
            }
            return value;
        }
        return "";
    }

    /**
     * This quotes a value for the outgoing text: every quote is doubled, and the result is wrapped
     * in quotes when it holds a space, quote, comma, parenthesis, '=' or '&'. For example, a"b
     * becomes "a""b".
     */
    private static String size(String value)
    {
        // Удвоение кавычек
        int i = value.length();
        while (--i >= 0)
        {
            if (value.charAt(i) == '"')
            {
                value = new StringBuffer().append(value.substring(0, i + 1)).append(value.substring(i--)).toString();
            }
        }

        // i stays 0 here, so each check means the character occurs anywhere in the value.
        i = 0;
        if (value.indexOf(' ') >= i ||
            value.indexOf('"') >= i ||
            value.indexOf(',') >= i ||
            value.indexOf('(') >= i ||
            value.indexOf(')') >= i ||
            value.indexOf('=') >= i ||
            value.indexOf('&') >= i)
        {
            return new StringBuffer().append('"').append(value).append('"').toString();
        }
        else
        {
            return value;
        }
    }

    // Разбор параметров; последний элемент - позиция следующего сообщения
    private static String[] Code(String value, String[] parameters)
    {
        String[] result = new String[parameters.length + 1];
        // state[0] is the current parameter index, state[1] is where its value starts (or -1), and
        // state[2] is the quote depth, which is also set to the marker position just before the
        // loop stops.
        int[] state = new int[3];

        state[0] = -1;
        state[1] = -1;
        state[2] = 0;

        int i = 0;
        while (i < value.length())
        {
            char curr = value.charAt(i);

            if (state[2] == 0)
            {
                // Вне кавычек
                if (curr == ' ')
                {
                    if (state[1] >= 0)
                    {
                        // Сохранить найденное значение
                        if (i != state[1])
                        {
                            // An empty value such as "k=" followed by a space is skipped, so its
                            // slot stays null.
                            result[state[0]] = value.substring(state[1], i);
                        }
                        state[1] = -1;
                    }

                    // Поиск значения
                    state[0] = parameters.length;
                    while (--state[0] >= 0)
                    {
                        // The check needs at least one character after the key, so a key at the
                        // very end of the text is not recognised.
                        if (i + 3 >= value.length() || !value.substring(i + 1, i + 3).equals(parameters[state[0]]))
                        {
                            continue;
                        }
                        break;
                    }

                    if (state[0] >= 0)
                    {
                        // Опция присутствует
                        if (i + 3 < value.length() && value.charAt(i + 3) == '=')
                        {
                            // i now points at '='; the value begins on the next character.
                            i += 3;
                            state[1] = i + 1;
                        }
                    }
                    else if (value.substring(i).indexOf(Code_8[178]) == 0)
                    {
                        // Конец данных
                        result[parameters.length] = new StringBuffer().append(i + 3).toString();
                        state[2] = i;
                        break;
                    }
                }
                else if (curr == '"')
                {
                    state[2]++;
                }
            }
            else
            {
                // Внутри кавычек
                if (curr == '"' && i + 1 != value.length())
                {
                    // A doubled quote inside quotes is a literal quote and does not close the
                    // quoted part.
                    if (value.charAt(i + 1) == '"')
                        i++;
                    else
                        state[2]--;
                }
            }
            i++;
        }

        // A value still open when the text ends runs to the end of the string.
        if (state[1] >= 0)
        {
            // Сохранить найденное значение
            result[state[0]] = value.substring(state[1]);
        }
        return result;
    }

    // split the bracketed, comma separated arguments of a call, honouring quoted strings
    private static String[] Code_14(String text) {
        if (text != null && text.length() != 0) {
            StringBuffer buffer = new StringBuffer();
            // state[0]: bracket depth, state[1]: start of current argument, state[2]: inside quotes
            int[] state = new int[3];
            state[1] = 0;
            state[2] = 0;
            state[0] = 0;
            for (int index = 0; index < text.length(); index++) {
                char ch = text.charAt(index);
                if (state[2] == 0) {
                    if (ch == '(' && ++state[0] == 1) {
                        state[1] = index + 1;
                    }
                    if (ch == ')' && --state[0] == 0) {
                        // A pipe inside an argument becomes a broken bar, so the pipe can act as
                        // the separator when the joined string is split again.
                        buffer.append(text.substring(state[1], index).replace('|', '\u00a6'));
                        state[1] = -1;
                    }
                    if (ch == ',' && state[0] == 1) {
                        buffer.append(text.substring(state[1], index).replace('|', '\u00a6')).append('|');
                        state[1] = index + 1;
                    }
                    if (ch == '"') {
                        state[2]++;
                    }
                } else if (ch == '"' && index + 1 != text.length()) {
                    // a doubled quote is an escaped quote
                    if (text.charAt(index + 1) == '"') {
                        index++;
                    } else {
                        state[2]--;
                    }
                }
            }
            // state[1] is -1 once the outermost bracket has closed, so text after it is dropped.
            // Without a closing bracket, the rest of the text forms the last argument.
            if (state[1] >= 0) {
                buffer.append(text.substring(state[1]).replace('|', '\u00a6'));
            }
            // Null or empty text gives null, not an empty array.
            return Code(buffer.toString(), true);
        }
        return null;
    }

    // leading token: a quoted string, or the text up to the closing bracket
    private static String paint(String text) {
        int quoted = 0;
        if (text.charAt(0) == '"') {
            quoted++;
        }
        if (quoted == 0) {
            int end;
            for (end = 0; end < text.length() && text.charAt(end) != ')'; end++) {}
            if (end == text.length()) {
                return text;
            }
            return text.substring(0, end);
        }
        for (int index = 1; index < text.length(); index++) {
            // The first quote that is not doubled closes the token, also in the last position; an
            // unterminated quoted token returns null.
            if (text.charAt(index) == '"') {
                if (index + 1 == text.length() || text.charAt(index + 1) != '"') {
                    return text.substring(0, index + 1);
                }
                index++;
            }
        }
        return null;
    }

    // store the transaction ID as four little-endian bytes
    private static synchronized void sleep() {
        RecordStore store = null;
        try {
            // Only one record is kept: any existing one is deleted before the new bytes are added,
            // so the next read of the first record returns the latest ID.
            if ((store = RecordStore.openRecordStore("TransactionID_Store", true)).enumerateRecords(null, null, false)
                    .numRecords() != 0) {
                store.deleteRecord(store.enumerateRecords(null, null, false).nextRecordId());
            }
            int id = sleep_3;
            (Code_11 = new ByteArrayOutputStream()).write((byte) id);
            Code_11.write((byte) (id >> 8));
            Code_11.write((byte) (id >> 16));
            Code_11.write(id >> 24);
            // Each byte is masked to its low eight bits on write, so the four writes store the ID
            // low byte first; start() rebuilds it by shifting each byte back to 0, 8, 16 and 24.
            byte[] bytes = ((ByteArrayOutputStream) Code_11).toByteArray();
            store.addRecord(bytes, 0, bytes.length);
            store.closeRecordStore();
        } catch (Exception e) {
            try {
                store.closeRecordStore();
            } catch (Exception ex) {}
        }
        try {
            Code_11.close();
            Code_11 = null;
            return;
        } catch (Exception e) {
            return;
        }
    }

    // load the transaction ID, 0 if none is stored
    private static synchronized void start() {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore("TransactionID_Store", true);
            // With an empty store nextRecord throws, and the catch falls back to ID 0. If Code_12
            // was never created, the later close throws and is swallowed.
            sleep_3 = (Code_12 = new ByteArrayInputStream(store.enumerateRecords(null, null, false).nextRecord()))
                    .read() + (Code_12.read() << 8) + (Code_12.read() << 16) + (Code_12.read() << 24);
            store.closeRecordStore();
        } catch (Exception e) {
            sleep_3 = 0;
            try {
                if (store != null) {
                    store.closeRecordStore();
                }
            } catch (Exception ex) {}
        }
        try {
            Code_12.close();
            Code_12 = null;
            return;
        } catch (Exception e) {
            return;
        }
    }

    // look up the value for a key in the sorted tables
    private static String StackMap_6(int key) {
        int low = 0;
        int high = currentTimeMillis_3.length - 1;
        do {
            int middle;
            // The middle index is (low + high) / 2, because addition binds tighter than the shift.
            if (key > currentTimeMillis_3[middle = low + high >> 1]) {
                low = middle + 1;
            } else {
                // On a match high is lowered first, but the value is returned straight away. The
                // loop stops once high is below low, and a missing key yields an empty string.
                high = middle - 1;
                if (key == currentTimeMillis_3[middle]) {
                    return drawImage_2[middle];
                }
            }
        } while (high >= low);
        return "";
    }

    // display title of an item
    private static String Code(c item, boolean preferShort) {
        // Bit 9 of t picks the long name over the short one. The short name is used whenever the
        // long one is null.
        if (preferShort && (t >> 9 & 1) == 0 || item.StackMap_3 == null) {
            return item.Code_3;
        }
        return item.StackMap_3;
    }

    // lay out the tabs, scrolling until the focused one is visible
    private static void append() {
        int x = 0;
        for (int index = 0; index < ag; index++) {
            c item = run_6[index];
            if (index < ai) {
                item.sleep = -1;
            } else {
                if (item.open == 2) {
                    item.Code_3 = open_2[26];
                    if (item.close == 1) {
                        if ((item.Code_3 = item.gc_3[0]) == null || (t >> 9 & 1) == 0) {
                            item.Code_3 = item.StackMap_4[0];
                        }
                        c contact;
                        if ((contact = Code_18(item.StackMap_4[0])) != null) {
                            item.Code_3 = Code(contact, true);
                        }
                    }
                }
                item.sleep = x;
                // The space left for a title is the width minus 46 pixels of fixed decoration. A
                // longer title is cut to fit, and room is kept for the ellipsis.
                int maxWidth = w - 22 - 6 - 16 - 2;
                if (gc_5(item.Code_3) >= maxWidth) {
                    int cut = Code(item.Code_3, 0, item.Code_3.length(), maxWidth - Code_9.stringWidth("\u2026"));
                    item.Code_3 = new StringBuffer().append(item.Code_3.substring(0, cut)).append('\u2026').toString();
                }
                item.read = 3 + gc_5(item.Code_3) + 3;
                if (item.open != 2 || item.close > 1) {
                    item.read += 18;
                }
                // No tab is narrower than one smiley cell, which is a sixteenth of Code_7[11].
                if (item.read < Code_7[11] >> 4) {
                    item.read = Code_7[11] >> 4;
                }
                // A tab ending inside the right-hand 11-pixel band gets 16 extra pixels, so it is
                // pushed fully past the edge.
                if (item.sleep + item.read >= w - 22 && item.sleep + item.read <= w - 11) {
                    item.read += 16;
                }
                x += item.read;
            }
            // When the focused tab overflows the right edge or sits before the first visible tab,
            // the first visible index moves by one and the layout runs again. Each pass shifts one
            // tab until the focused tab fits.
            if (index == ah && item.sleep + item.read > w - 22) {
                ai++;
                append();
                return;
            }
            if (index == ah && item.sleep < 0) {
                ai--;
                append();
                return;
            }
        }
    }

    // close the single-contact tab of the given contact
    private static void Code_15(String name) {
        if (Code_17(0, name) == null) {
            return;
        }
        int index = ag;
        while (--index >= 0) {
            if (run_6[index].open == 2 && run_6[index].close == 1 && run_6[index].StackMap_4[0].equals(name)) {
                // Closing a tab clears its slot to null. append_5 and size(3) then handle the tab
                // list.
                Code(37, new StringBuffer().append('0').append('|').append(run_6[index].size).toString());
                run_6[index] = null;
                append_5 = true;
                size(3);
                return;
            }
        }
    }

    // find an existing tab or open a new one
    private static c Code(int kind, String title, String[] names, boolean focus, int id) {
        if (names != null) {
            title = open_2[26];
            // Only a single pair (name and long name) reuses an existing tab. A tab matches on
            // either the first name or the same id.
            if (names.length == 2) {
                int index = ag;
                while (--index >= 0) {
                    if (run_6[index].open == kind && run_6[index].close == 1
                            && (names[0].equals(run_6[index].StackMap_4[0]) || run_6[index].size == id)) {
                        if (focus) {
                            ah = index;
                        }
                        P = 159;
                        if (ak == 1) {
                            StackMap_8(Code_13, 3);
                        }
                        return run_6[index];
                    }
                }
                if (title == null) {
                    title = names[1];
                }
                if (title == null || (t >> 9 & 1) == 0) {
                    title = names[0];
                }
            }
        } else {
            int index = ag;
            while (--index >= 0) {
                if (run_6[index].open == kind) {
                    if (focus) {
                        ah = index;
                    }
                    P = 159;
                    if (ak == 1) {
                        StackMap_8(Code_13, 3);
                    }
                    return run_6[index];
                }
            }
        }
        c item = new c();
        // New tab titles are capped at 10 characters plus an ellipsis.
        if (title.length() > 10) {
            title = new StringBuffer().append(title.substring(0, 10)).append('\u2026').toString();
        }
        item.open = kind;
        item.Code_3 = title;
        item.StackMap_2 = kind != 2;
        item.Code_2 = id >= 0;
        // The first tab ever opened always takes focus, even without the focus flag.
        if (ag == 0 || focus) {
            ah = ag;
        }
        run_6[ag++] = item;
        if (kind == 2) {
            item.Code_4 = new String[64];
            item.StackMap_4 = new String[10];
            item.gc_3 = new String[10];
            item.close = 0;
            // names come in pairs, taken from the end; at most 10 participants
            int remaining = names.length;
            while (remaining > 0) {
                if (item.close < 10) {
                    item.gc_3[item.close] = names[--remaining];
                    item.StackMap_4[item.close++] = names[--remaining];
                } else {
                    break;
                }
            }
            item.size = id;
            size(1);
            // A negative id marks a locally created conversation, and it sends message 36 with the
            // first participant.
            if (id < 0) {
                Code(36, new StringBuffer().append('0').append(item.StackMap_4[0]).append('|').append(item.size).toString());
            }
        }
        append_5 = true;
        size(2);
        P = 159;
        if (ak == 1) {
            StackMap_8(Code_13, 3);
        }
        return item;
    }

    // order by group, then by kind, then by name
    private static int Code(c first, c second) {
        int rank1 = first.StackMap;
        int rank2 = second.StackMap;
        // Within the same group, items rank from first to last as: flag Code_2, open tab (run_2),
        // StackMap_2, status high nibble non-zero, then status zero. A later check overrides an
        // earlier one.
        if (rank1 == rank2) {
            rank2 = 1;
            rank1 = 1;
            if (first.Code >> 4 == 0) {
                rank1 = 3;
            }
            if (second.Code >> 4 == 0) {
                rank2 = 3;
            }
            if (first.StackMap_2) {
                rank1 = 2;
            }
            if (second.StackMap_2) {
                rank2 = 2;
            }
            if (first.run_2) {
                rank1 = 0;
            }
            if (second.run_2) {
                rank2 = 0;
            }
            if (first.Code_2) {
                rank1 = -1;
            }
            if (second.Code_2) {
                rank2 = -1;
            }
        }
        // Ties fall back to a case-insensitive compare of the display titles.
        if (rank1 == rank2) {
            return Code(first, true).toUpperCase().compareTo(Code(second, true).toUpperCase());
        }
        return rank1 - rank2;
    }

    // order by status, then by kind, then by name
    private static int StackMap(c first, c second) {
        // This comparison has no group key. Status zero (high nibble) sorts after non-zero.
        int rank1 = 0;
        if (first.Code >> 4 == 0) {
            rank1 = 1;
        }
        int rank2 = 0;
        if (second.Code >> 4 == 0) {
            rank2 = 1;
        }
        if (rank1 == rank2) {
            rank2 = 1;
            rank1 = 1;
            if (first.StackMap_2) {
                rank1 = 2;
            }
            if (second.StackMap_2) {
                rank2 = 2;
            }
            if (first.run_2) {
                rank1 = 0;
            }
            if (second.run_2) {
                rank2 = 0;
            }
            if (first.Code_2) {
                rank1 = -1;
            }
            if (second.Code_2) {
                rank2 = -1;
            }
        }
        if (rank1 == rank2) {
            return Code(first, true).toUpperCase().compareTo(Code(second, true).toUpperCase());
        }
        return rank1 - rank2;
    }

    // mark items with an open tab, then sort
    private static void Code(c[] items, int from, int to) {
        // The loop runs down from index to to index 0, ignoring from. It flags every item whose
        // title has an open tab before sorting.
        int index = to + 1;
        while (--index >= 0) {
            items[index].run_2 = Code_17(0, items[index].Code_3) != null;
        }
        StackMap(items, 0, to);
    }

    // quicksort
    private static void StackMap(c[] items, int from, int to) {
        int left;
        do {
            left = from;
            int right = to;
            c pivot = items[from + to >> 1];
            do {
                // size_6 is sorted with the group-aware comparison, and any other array with the
                // status-first one.
                if (items == size_6) {
                    for (; Code(items[left], pivot) < 0; left++) {}
                    for (; Code(items[right], pivot) > 0; right--) {}
                } else {
                    for (; StackMap(items[left], pivot) < 0; left++) {}
                    for (; StackMap(items[right], pivot) > 0; right--) {}
                }
                if (left <= right) {
                    c swap = items[left];
                    items[left++] = items[right];
                    items[right--] = swap;
                }
            } while (left <= right);
            if (from < right) {
                StackMap(items, from, right);
            }
            // Only the left partition recurses. The right partition is handled by looping, which
            // keeps recursion shallow on one side.
            from = left;
        } while (left < to);
    }

    // draw text with inline color switches (0x28xx) and smileys (0x12xx)
    private static void Code(String source, int x, int y) {
        String text;
        int length = (text = source.replace('\u00a0', ' ')).length();
        int pos = 0;
        int color = Code_17.getColor();
        int style = 0;
        int nextStyle = 0;
        while (pos < length) {
            int runStart = pos;
            // Characters 0x28nn switch the style to nn: 1 uses color p, 2 uses color q, and 0
            // restores the starting color. Characters 0x12nn are smileys; the low nibble of nn is
            // the column and the high nibble is the row in the sheet Code_6[11].
            for (; pos < length && text.charAt(pos) >> 8 != 18; pos++) {
                if (text.charAt(pos) >> 8 == 40) {
                    nextStyle = text.charAt(pos) & 0xff;
                    break;
                }
            }
            if (pos > runStart) {
                // Text is drawn so it stays vertically centered on y. A non-zero style also draws
                // an underline K - 2 pixels below, or 1 pixel if that is not positive.
                Code_17.drawString(text.substring(runStart, pos), x, y - ((L >> 1) - J) - J, 20);
                if (style != 0) {
                    int offset;
                    if ((offset = K - 2) <= 0) {
                        offset = 1;
                    }
                    Code_17.drawLine(x, y - ((L >> 1) - J) + offset, x + Code_9.stringWidth(text.substring(runStart, pos)),
                            y - ((L >> 1) - J) + offset);
                }
                x += Code_9.stringWidth(text.substring(runStart, pos));
            }
            if (pos >= length) {
                return;
            }
            // A style marker is skipped here, also when it repeats the current style; a smiley
            // falls through to the smiley loop.
            if (text.charAt(pos) >> 8 == 40) {
                pos++;
                style = nextStyle;
                if (nextStyle == 1) {
                    Code_17.setColor(p);
                }
                if (style == 2) {
                    Code_17.setColor(q);
                }
                if (style == 0) {
                    Code_17.setColor(color);
                }
                continue;
            }
            int iconStart = pos;
            for (; pos < length && text.charAt(pos) >> 8 == 18; pos++) {}
            while (iconStart < pos) {
                Code_17.drawRegion(Code_6[11], (text.charAt(iconStart) & 0xff & 0xf) * (Code_7[11] >> 4),
                        ((text.charAt(iconStart) & 0xff) >> 4) * (Code_7[11] >> 4), Code_7[11] >> 4, Code_7[11] >> 4, 0, x,
                        y - (Code_7[11] >> 4 >> 1), 20);
                iconStart++;
                x += Code_7[11] >> 4;
            }
        }
    }

	/** Draws the grouped list screen with its scrollbar, title line and bottom bar. */
	private static void Code_16(c list) {
		int footerHeight;
		// The bottom bar is never shorter than 18 pixels because the 18x18 button frame from
		// Code_6[10] is drawn inside it.
		if ((footerHeight = L + 4) < 18) {
			footerHeight = 18;
		}
		int textHeight;
		// Text height is at least the icon-sheet cell size taken from the high bits of Code_7[11],
		// so rows never clip the icons drawn beside the text.
		if ((textHeight = L) < Code_7[11] >> 4) {
			textHeight = Code_7[11] >> 4;
		}
		int rowHeight = textHeight;
		// Rows are at least 16 pixels high to fit the 16x16 status icons; for example a 12-pixel
		// font still yields 16-pixel rows.
		if (textHeight < 16) {
			rowHeight = 16;
		}
		int listTop = (StackMap_5[9] >> 2) + aj + rowHeight + 1;
		// When bit 0x40 of t is set the title line is not drawn, so the list starts directly under
		// the header without the extra row.
		if ((t & 0x40) != 0) {
			listTop = (StackMap_5[9] >> 2) + aj;
		}
		// Too few visible rows: hide the bottom bar on these screens
		if ((x - listTop - footerHeight - 1) / rowHeight < 5 && A == 0
				&& (Code_13 == 260 || Code_13 >= 512 && Code_13 <= 518)) {
			// A negative footer height also skips the bar drawing below, which is guarded by
			// footerHeight > 0.
			footerHeight = -1;
		}
		if ((P & 2) != 0) {
			Code_17.setColor(write);
			Code_17.fillRect(0, (StackMap_5[9] >> 2) + aj - 3, w, x);
			Code_17.setColor(toUpperCase);
			Code_17.fillRect(2, listTop, w - 4, x - (listTop - 1) - footerHeight - 3);
			int visibleRows = (x - listTop - footerHeight - 1) / rowHeight;
			// Keep the selected row inside the window: scroll up when the selection is above the
			// first visible row, and down when it falls past the last one.
			if (list.Code < list.StackMap) {
				list.StackMap = list.Code;
			}
			// For example with 6 visible rows, first row 0 and selection 8, the first visible row
			// becomes 3.
			if (list.Code >= list.StackMap + visibleRows) {
				list.StackMap = list.Code - visibleRows + 1;
			}
			Code_17.setColor(e);
			Code_17.fillRect(2, listTop + (list.Code - list.StackMap) * rowHeight, w - 4, rowHeight);
			c group = null;
			int skipped = 0;
			int index = 0;
			// Skip the rows scrolled out above, ignoring entries of collapsed groups
			while (skipped < list.StackMap) {
				c item;
				// The group variable is only assigned when a header is met, so the entry list must
				// begin with a header; otherwise group.StackMap_2 would dereference null.
				if ((item = open_6[index++]).Code_2) {
					group = item;
				}
				if (!item.Code_2 && group.StackMap_2) {
					continue;
				}
				skipped++;
			}
			// Row starts one before the first visible row because it is incremented before each
			// drawn entry is compared with the selection.
			int row = list.StackMap - 1;
			int rowY = listTop;
			for (; index < an && rowY < x - footerHeight - 1; index++) {
				try {
					c item;
					if ((item = open_6[index]).Code_2) {
						group = item;
					}
					if (group.StackMap_2 && !item.Code_2) {
						continue;
					}
					row++;
					if (item.Code_2) {
						Code_17.setColor(f);
						// The size_6 list shows online and total counts per group; any other list
						// shows a single count from append_2.
						if (open_6 == size_6) {
							int textWidth = w - 5 - 16 - 6;
							String label = new StringBuffer().append(Code(item, false)).append(' ').append('(')
									.append(connection_2[item.StackMap]).append('/').append(compareTo_2[item.StackMap])
									.append(')').toString();
							if (row == list.Code && gc_5(label) > textWidth) {
								// The scrolling text object in paint_6 is rebuilt only when the
								// label or width changes, so its scroll position survives redraws
								// of the same selection.
								if (paint_6 == null || !paint_6.Code_3.equals(label) || paint_6.read != textWidth) {
									paint_6 = Code(label, textWidth, true, 5, 500);
								}
								Code(paint_6, 21, rowY + (rowHeight >> 1), textWidth);
							} else {
								if (row == list.Code) {
									// Clearing paint_6 when the selected label fits makes the next
									// overflowing selection start a fresh scroll.
									paint_6 = null;
								}
								Code(label, 21, rowY + (rowHeight >> 1));
							}
						} else {
							int textWidth = w - 5 - 16 - 6;
							String label = new StringBuffer().append(Code(item, false)).append(' ').append('(')
									.append(append_2[item.StackMap]).append(')').toString();
							if (row == list.Code && gc_5(label) > textWidth) {
								if (paint_6 == null || !paint_6.Code_3.equals(label) || paint_6.read != textWidth) {
									paint_6 = Code(label, textWidth, true, 5, 500);
								}
								Code(paint_6, 21, rowY + (rowHeight >> 1), textWidth);
							} else {
								if (row == list.Code) {
									paint_6 = null;
								}
								Code(label, 21, rowY + (rowHeight >> 1));
							}
						}
						int iconX = 0;
						// Header arrow frames are 11 pixels wide: the frame at 0 is for collapsed
						// groups, 11 for expanded ones, and adding 22 gives the highlighted
						// variants.
						if (!item.StackMap_2) {
							iconX = 11;
						}
						if (rowY == listTop + (list.Code - list.StackMap) * rowHeight) {
							iconX += 22;
						}
						Code_17.drawRegion(Code_6[3], iconX, 0, 11, 11, 0, 5, rowY + (rowHeight - 11 >> 1), 20);
					} else {
						int color = g;
						// The high bits of item.Code select the 16-pixel status icon column;
						// status 0 also uses the dimmed text colour h.
						if (item.Code >> 4 == 0) {
							color = h;
						}
						Code_17.setColor(color);
						int badgeWidth = 0;
						c chat;
						// A badge is reserved only when Code_17 finds a conversation for this
						// entry's Code_3; chat is non-null exactly when badgeWidth is 14.
						if ((chat = Code_17(0, item.Code_3)) != null) {
							badgeWidth = 14;
						}
						String label = Code(item, true);
						if (row == list.Code && gc_5(label) > w - 5 - 12 - 16 - badgeWidth - 3 - 6) {
							if (paint_6 == null || !paint_6.Code_3.equals(label)
									|| paint_6.read != w - 5 - 12 - 16 - badgeWidth - 3 - 6) {
								paint_6 = Code(label, w - 5 - 12 - 16 - badgeWidth - 3 - 6, true, 5, 500);
							}
							// Text x is badge width plus 36, which leaves room for the 16-pixel
							// status icon drawn at x 17 and the 14-pixel badge drawn at x 34.
							Code(paint_6, badgeWidth + 33 + 3, rowY + (rowHeight >> 1), w - 5 - 12 - 16 - badgeWidth - 3 - 6);
						} else {
							if (row == list.Code) {
								paint_6 = null;
							}
							Code(label, badgeWidth + 33 + 3, rowY + (rowHeight >> 1));
						}
						Code_17.drawRegion(Code_6[4], item.Code >> 4 << 4, 0, 16, 16, 0, 17, rowY + (rowHeight - 16 >> 1), 20);
						if (item.gc_2) {
							Code_17.drawRegion(Code_6[4], 80, 0, 16, 16, 0, 17, rowY + (rowHeight - 16 >> 1), 20);
						}
						if (item.StackMap_2) {
							Code_17.drawRegion(Code_6[4], 96, 0, 16, 16, 0, 17, rowY + (rowHeight - 16 >> 1), 20);
						}
						if (badgeWidth != 0) {
							int badgeX = 0;
							if (!chat.StackMap_2) {
								badgeX = 14;
							}
							Code_17.drawRegion(Code_6[1], badgeX, 0, 14, 11, 0, 34, rowY + (rowHeight - 16 >> 1), 20);
						}
					}
				} catch (Exception ignored) {}
				rowY += rowHeight;
			}
			// Count the visible rows, collapsed groups counting as one
			int total = 0;
			int pos = 0;
			while (pos < an) {
				total++;
				c item;
				if ((item = open_6[pos++]).Code_2 && item.StackMap_2) {
					// After a collapsed header, every following non-header entry is skipped so the
					// scrollbar total matches the rows that can be shown.
					for (; pos < an && !open_6[pos].Code_2; pos++) {}
				}
			}
			list.gc = total;
			list.run = (x - listTop - footerHeight - 1) / rowHeight;
			Code(w - 8, listTop, 6, x - listTop - footerHeight - 2, list, false);
			Code_17.setColor(write);
			Code_17.fillRect(w - 1, (StackMap_5[9] >> 2) + aj - 3, 1, x);
			Code_17.fillRect(0, x - footerHeight - 1, w, 1);
			Code(1, listTop - 1, w - 2, x - (listTop - 1) - footerHeight - 1, toString);
			Code_17.setColor(d);
			if ((t & 0x40) == 0) {
				int titleWidth = w - 16 - 7;
				String title;
				// A title narrower than the space is right-aligned against the status icon; a
				// longer one uses the cached scrolling text in size_7.
				if (gc_5(title = start_4) < titleWidth) {
					size_7 = null;
					Code(title, w - 16 - 7 - gc_5(title), (StackMap_5[9] >> 2) + aj + (rowHeight >> 1));
				} else {
					if (size_7 == null || !size_7.Code_3.equals(title) || size_7.read != titleWidth) {
						size_7 = Code(title, titleWidth, true, 15, 500);
					}
					Code(size_7, w - titleWidth - 16 - 5, (StackMap_5[9] >> 2) + aj + (rowHeight >> 1), titleWidth);
				}
				Code_17.drawRegion(Code_6[4], aq >> 4 << 4, 0, 16, 16, 0, w - 16 - 2, (StackMap_5[9] >> 2) + aj, 20);
			} else {
				size_7 = null;
			}
			// Setting bit 4 of P makes a body redraw also force the footer redraw that follows.
			P |= 4;
		}
		if ((P & 4) != 0 && footerHeight > 0) {
			if (Code_13 == 260) {
				Code_4(1, x - footerHeight, w - 18 - 3, footerHeight);
			} else {
				Code_17.setColor(indexOf);
				Code_17.fillRect(2, x - footerHeight + 1, w - 18 - 3 - 2, footerHeight - 2);
				Code(1, x - footerHeight, w - 18 - 3, footerHeight, toString);
			}
			Code_17.setColor(write);
			Code_17.fillRect(w - 18 - 2, x - footerHeight, 20, footerHeight);
			// The button frame alternates with the low bit of A, except on screen 260 where frame
			// 0 is always used.
			int buttonFrame = A & 1;
			if (Code_13 == 260) {
				buttonFrame = 0;
			}
			Code_17.drawRegion(Code_6[10], buttonFrame * 18, 0, 18, 18, 0, w - 18 - 1, x - (footerHeight + 18 >> 1), 20);
		}
	}

	/** Draws the message history, the input line and, when open, the icon picker. */
	private static void StackMap(c history) {
		int inputHeight = L + 4;
		if ((t & 1) != 0) {
			inputHeight = 0;
		}
		int lineHeight;
		if ((lineHeight = L) < Code_7[11] >> 4) {
			lineHeight = Code_7[11] >> 4;
		}
		int offset = aj;
		int lines = 0;
		int n = 0;
		if ((P & 2) != 0) {
			Code_17.setColor(write);
			Code_17.fillRect(0, (StackMap_5[9] >> 2) + aj - 3, w, x - (StackMap_5[9] >> 2) - aj - inputHeight + 3);
			Code_17.setColor(toUpperCase);
			Code_17.fillRect(2, (StackMap_5[9] >> 2) + offset + 1, w - 4, x - ((StackMap_5[9] >> 2) + offset + 1 + inputHeight) - 2);
			Code_17.setClip(2, (StackMap_5[9] >> 2) + offset + 1, w - 4, x - ((StackMap_5[9] >> 2) + offset + 1 + inputHeight) - 2);
			// The history is a ring of 64 lines; the first character marks the kind of line
			while (history.Code_4[history.paint + n & 0x3f] != null && n != 64) {
				String line = history.Code_4[history.paint + n++ & 0x3f];
				lines++;
				// Only lines above the bottom offset history.Code are placed; each line's y is
				// counted upward from the input bar.
				if (history.Code - lines < 0) {
					int lineY = x - 4 - inputHeight + (history.Code - lines) * lineHeight;
					int color = k;
					// The first character picks the colour and is stripped before drawing, so
					// every stored line must be non-empty.
					if (line.charAt(0) == '>') {
						color = j;
					}
					if (line.charAt(0) == '!') {
						color = l;
					}
					if (line.charAt(0) == '?') {
						color = m;
					}
					Code_17.setColor(color);
					String text = line.substring(1);
					// Lines are drawn only when their bottom lies between the header and the input
					// bar, which keeps partial lines out of those areas.
					if (lineY + lineHeight - 1 >= (StackMap_5[9] >> 2) + offset && lineY + lineHeight - 1 < x - 4 - inputHeight) {
						Code(text, 4, lineY + (lineHeight >> 1));
					}
				}
			}
			Code_17.setClip(0, 0, w, x);
			history.gc = lines;
			history.run = (x - ((StackMap_5[9] >> 2) + offset + 6 + inputHeight)) / lineHeight;
			history.StackMap = history.Code;
			Code(w - 8, (StackMap_5[9] >> 2) + offset + 1, 6, x - ((StackMap_5[9] >> 2) + offset + 3 + inputHeight), history, true);
			Code(1, (StackMap_5[9] >> 2) + offset, w - 2, x - ((StackMap_5[9] >> 2) + offset + 1 + inputHeight), toString);
			size_7 = null;
		}
		if ((P & 4) != 0 && (t & 1) == 0) {
			int barHeight = inputHeight;
			Code_17.setColor(write);
			Code_17.fillRect(0, x - barHeight - 1, 3, barHeight + 2);
			Code_17.fillRect(w - 1, x - barHeight - 1, 2, barHeight + 2);
			if (A == -1) {
				// The picker has two fewer columns than fit across the screen; each cell is the
				// icon size plus a 2-pixel border.
				int gridWidth = (w / ((Code_7[11] >> 4) + 2) - 2) * ((Code_7[11] >> 4) + 2) + 2;
				read_7.run = (x - barHeight - 2) / ((Code_7[11] >> 4) + 2);
				// The picker shows at most 4 rows and never more rows than exist in read_7.gc; a
				// scrollbar is added only when rows are hidden.
				if (read_7.run > 4) {
					read_7.run = 4;
				}
				if (read_7.run > read_7.gc) {
					read_7.run = read_7.gc;
				}
				int scrollbarWidth = 0;
				if (read_7.run < read_7.gc) {
					scrollbarWidth = 6;
				}
				Code_17.setColor(indexOf);
				Code_17.fillRect((w - gridWidth >> 1) + 1, x - barHeight - ((Code_7[11] >> 4) + 2) * read_7.run - 1,
						gridWidth + scrollbarWidth - 2, read_7.run * ((Code_7[11] >> 4) + 2));
				Code(w - gridWidth >> 1, x - barHeight - ((Code_7[11] >> 4) + 2) * read_7.run - 2, gridWidth + scrollbarWidth,
						read_7.run * ((Code_7[11] >> 4) + 2) + 2, toString);
				Code_17.setColor(i);
				Code_17.fillRect((w - gridWidth >> 1) + 1
						+ ((Code_7[11] >> 4) + 2) * (read_7.Code % (w / ((Code_7[11] >> 4) + 2) - 2)),
						x - barHeight - ((Code_7[11] >> 4) + 2) * read_7.run - 1
						+ ((Code_7[11] >> 4) + 2) * (read_7.Code / (w / ((Code_7[11] >> 4) + 2) - 2) - read_7.StackMap),
						(Code_7[11] >> 4) + 2, (Code_7[11] >> 4) + 2);
				// Icons come from a sheet of 16 per row, indexed backwards from 76
				int gridRow = read_7.run;
				while (--gridRow >= 0) {
					int col = w / ((Code_7[11] >> 4) + 2) - 2;
					while (--col >= 0) {
						// Only indices below 77 are drawn, so a partly filled last row leaves
						// empty cells; index 0 maps to sheet cell 76, at column 12 of row 4.
						if ((read_7.StackMap + gridRow) * (w / ((Code_7[11] >> 4) + 2) - 2) + col < 77) {
							Code_17.drawRegion(Code_6[11],
									(76 - ((read_7.StackMap + gridRow) * (w / ((Code_7[11] >> 4) + 2) - 2) + col) & 0xf)
									* (Code_7[11] >> 4),
									(76 - ((read_7.StackMap + gridRow) * (w / ((Code_7[11] >> 4) + 2) - 2) + col) >> 4)
									* (Code_7[11] >> 4), Code_7[11] >> 4, Code_7[11] >> 4, 0,
									(w - gridWidth >> 1) + 1 + ((Code_7[11] >> 4) + 2) * col + 1,
									x - barHeight - ((Code_7[11] >> 4) + 2) * read_7.run - 1 + ((Code_7[11] >> 4) + 2) * gridRow
									+ 1, 20);
						}
					}
				}
				Code(w + gridWidth >> 1, x - barHeight - ((Code_7[11] >> 4) + 2) * read_7.run - 1, 4,
						read_7.run * ((Code_7[11] >> 4) + 2), read_7, false);
			}
			if (Code_13 == 260) {
				Code_4(1, x - barHeight, w - 2, barHeight);
				// Screen 260 draws its own bar through Code_4, so the standard input frame is
				// skipped.
				return;
			}
			Code_17.setColor(indexOf);
			Code_17.fillRect(2, x - barHeight + 1, w - 2 - 2, barHeight - 2);
			Code(1, x - barHeight, w - 2, barHeight, toString);
			// The caret is drawn over the bar while the picker is open.
			if (A == -1 && (O & 4) == 0) {
				Code_17.setColor(isAlive);
				Code_17.fillRect(4 + Code_9.stringWidth(gc_3.substring(B, C)), x - barHeight + 2, 2, L);
			}
		}
	}

	/** Replaces the settings record with the current settings. */
	private static synchronized void charAt() {
		// All settings go into one record; any existing record is deleted first, so a store read
		// later holds just this one.
		RecordStore store = null;
		try {
			if ((store = RecordStore.openRecordStore(new StringBuffer().append("WLiveMessengerOrange").append("MCO_")
					.append(3).append(".").append(2).toString(), true)).enumerateRecords(null, null, false).numRecords()
					!= 0) {
				store.deleteRecord(store.enumerateRecords(null, null, false).nextRecordId());
			}
			(Code_11 = new ByteArrayOutputStream()).write(3);
			Code_11.write(2);
			Code_11.write((byte) t);
			Code_11.write((byte) (t >> 8));
			Code_11.write((byte) (t >> 16));
			// Integers are stored little-endian; the top byte is written unmasked because write
			// keeps only the low 8 bits.
			Code_11.write(t >> 24);
			// Strings are written as a 16-bit little-endian length followed by the bytes
			if (Code_21.length() > 0) {
				byte[] bytes = Code_21.getBytes();
				Code_11.write(bytes.length);
				Code_11.write(bytes.length >> 8);
				Code_11.write(bytes);
			} else {
				Code_11.write(0);
				Code_11.write(0);
			}
			int id = sleep_3;
			Code_11.write((byte) id);
			Code_11.write((byte) (id >> 8));
			Code_11.write((byte) (id >> 16));
			Code_11.write(id >> 24);
			Code_11.write((byte) (int) Code_22);
			Code_11.write((byte) (int) (Code_22 >> 8));
			Code_11.write((byte) (int) (Code_22 >> 16));
			Code_11.write((byte) (int) (Code_22 >> 24));
			Code_11.write((byte) (int) (Code_22 >> 32));
			Code_11.write((byte) (int) (Code_22 >> 40));
			Code_11.write((byte) (int) (Code_22 >> 48));
			Code_11.write((byte) (int) (Code_22 >> 56));
			Code_11.write((byte) aa);
			Code_11.write((byte) ac);
			if (sleep == null) {
				Code_11.write(0);
			} else {
				Code_11.write(1);
				Code_11.write((byte) sleep[0]);
				Code_11.write((byte) sleep[1]);
				Code_11.write((byte) sleep[2]);
			}
			// The low bit of ar controls whether the fields stored after this flag byte are saved;
			// otherwise empty lengths are written in their place.
			if ((ar & 1) == 0) {
				Code_11.write(1);
			} else {
				Code_11.write(ar + 1);
			}
			if (compareTo_3[3].length() > 0 && (ar & 1) != 0) {
				byte[] bytes = compareTo_3[3].getBytes();
				Code_11.write(bytes.length);
				Code_11.write(bytes.length >> 8);
				Code_11.write(bytes);
			} else {
				Code_11.write(0);
				Code_11.write(0);
			}
			if (compareTo_3[1].length() > 0 && (ar & 2) != 0) {
				byte[] bytes = compareTo_3[1].getBytes();
				Code_11.write(bytes.length);
				Code_11.write(bytes.length >> 8);
				Code_11.write(bytes);
			} else {
				Code_11.write(0);
				Code_11.write(0);
			}
			if (compareTo_3[0].length() > 0) {
				byte[] bytes = compareTo_3[0].getBytes();
				Code_11.write(bytes.length);
				Code_11.write(bytes.length >> 8);
				Code_11.write(bytes);
			} else {
				Code_11.write(0);
				Code_11.write(0);
			}
			int n = connection_3.length;
			// The connection_3 entries are written in reverse order, so a reader must fill the
			// array from its last index backwards.
			while (--n >= 0) {
				if (connection_3[n].length() > 0 && (ar & 1) != 0) {
					byte[] bytes = connection_3[n].getBytes();
					Code_11.write(bytes.length);
					Code_11.write(bytes.length >> 8);
					Code_11.write(bytes);
					continue;
				}
				Code_11.write(0);
				Code_11.write(0);
			}
			byte[] data = ((ByteArrayOutputStream) Code_11).toByteArray();
			store.addRecord(data, 0, data.length);
			store.closeRecordStore();
		} catch (Exception ignored) {
			try {
				store.closeRecordStore();
			} catch (Exception ex) {}
		}
		// The stream is closed and cleared even when saving failed, so no buffer stays held
		// between saves.
		try {
			Code_11.close();
			Code_11 = null;
			return;
		} catch (Exception ignored) {
			return;
		}
	}

	/** Empties and then deletes every record store of the suite. */
	private static void compareTo() {
		String[] names = RecordStore.listRecordStores();
		try {
			int n = names.length;
			while (--n >= 0) {
				RecordStore store;
				// The enumeration is a fixed list of ids: MicroEmulator's kept-updated one still
				// reports the record just deleted.
				RecordEnumeration enumeration = (store = RecordStore.openRecordStore(names[n], true))
						.enumerateRecords(null, null, false);
				// Records are deleted one by one before the store is removed; an error stops this
				// loop but the stores are still deleted afterwards.
				while (enumeration.hasNextElement()) {
					store.deleteRecord(enumeration.nextRecordId());
				}
				store.closeRecordStore();
				enumeration.destroy();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			int n = names.length;
			while (--n >= 0) {
				RecordStore.deleteRecordStore(names[n]);
			}
			return;
		} catch (Exception ex) {
			ex.printStackTrace();
			return;
		}
	}

   private static void connection() {
      compareTo_3 = new String[4];
      int index = compareTo_3.length;

      while(--index >= 0) {
         compareTo_3[index] = "";
      }

      ar = 1;

      RecordStore recordStore = null;
      try {
         recordStore = RecordStore.openRecordStore("WLiveMessengerOrange" + "MCO_" + 3 + "." + 2, true);
         Code_12 = new ByteArrayInputStream(recordStore.enumerateRecords(null, null, false).nextRecord());
         // record format version 3.2
         if ((Code_12.read() << 8) + Code_12.read() == 770) {
            // Little-endian 32-bit settings word; bit 10 is tested in size(int) to choose which
            // contact list lookups use.
            t = Code_12.read() + (Code_12.read() << 8) + (Code_12.read() << 16) + (Code_12.read() << 24);
            // Strings are stored as a 16-bit little-endian length followed by that many bytes,
            // decoded with the platform default charset.
            byte[] data = new byte[Code_12.read() + (Code_12.read() << 8)];
            Code_12.read(data);
            Code_21 = new String(data);
            sleep_3 = Code_12.read() + (Code_12.read() << 8) + (Code_12.read() << 16) + (Code_12.read() << 24);
            // Bytes from the fourth up are widened to long before shifting; an int shift by 32 or
            // more would wrap and corrupt the value.
            Code_22 = Code_12.read() + (Code_12.read() << 8) + (Code_12.read() << 16) + ((long)Code_12.read() << 24)
                  + ((long)Code_12.read() << 32) + ((long)Code_12.read() << 40) + ((long)Code_12.read() << 48)
                  + ((long)Code_12.read() << 56);
            aa = Code_12.read();
            ac = Code_12.read();
            if (Code_12.read() != 0) {
               sleep = new int[3];
               sleep[0] = Code_12.read();
               sleep[1] = Code_12.read();
               sleep[2] = Code_12.read();
            }

            // The stored byte is one higher than the flags; zero or a negative value falls back to
            // flag 1.
            ar = Code_12.read() - 1;
            if (ar <= 0) {
               ar = 1;
            }

            // Every stored string is read even when its flag is clear so the stream stays aligned
            // for the fields after it.
            data = new byte[Code_12.read() + (Code_12.read() << 8)];
            Code_12.read(data);
            if ((ar & 1) != 0) {
               compareTo_3[3] = new String(data);
            }

            data = new byte[Code_12.read() + (Code_12.read() << 8)];
            Code_12.read(data);
            if ((ar & 2) != 0) {
               compareTo_3[1] = new String(data);
            }

            data = new byte[Code_12.read() + (Code_12.read() << 8)];
            Code_12.read(data);
            compareTo_3[0] = new String(data);
            if (compareTo_3[3] == null || compareTo_3[3].length() == 0) {
               read_3 = true;
            }

            // The eight trailing strings are stored last-to-first; empty ones leave their slot
            // unchanged.
            for(index = 8; --index >= 0; ) {
               data = new byte[Code_12.read() + (Code_12.read() << 8)];
               Code_12.read(data);
               if (data.length > 0) {
                  connection_3[index] = new String(data);
               }
            }
         }

         recordStore.closeRecordStore();
      } catch (Exception e) {
         // Any read or store failure resets the settings to -1 and raises both first-run flags.
         t = -1;
         read_3 = true;
         size_2 = true;
         try {
            recordStore.closeRecordStore();
         } catch (Exception ex) {
         }
      }

      // Code_12 is still null if the store could not be opened; the resulting exception is
      // swallowed here.
      try {
         Code_12.close();
         Code_12 = null;
      } catch (Exception e) {
      }
   }

   /**
    * Bit 2 compacts run_6, bit 1 compacts and sorts size_6 and read_6; the loops first clear every
    * slot at or above the live count, then shift non-null entries down so the count matches the
    * packed prefix.
    */
   private static void size(int flags) {
      if ((flags & 2) != 0) {
         for(int index = 64; --index >= ag; run_6[index] = null) {
         }

         int count = 0;

         for(int index = 0; index < ag; ++index) {
            run_6[count] = run_6[index];
            if (run_6[count] != null) {
               ++count;
            }
         }

         ag = count;
         append();
      }

      if ((flags & 1) != 0) {
         for(int index = 1024; --index >= ap; size_6[index] = null) {
         }

         int count = 0;

         for(int index = 0; index < ap; ++index) {
            size_6[count] = size_6[index];
            if (size_6[count] != null) {
               ++count;
            }
         }

         ap = count;
         if (count > 0) {
            // Sorting runs only on a non-empty list because Code(c[], int, int) is given an
            // inclusive upper bound of count - 1.
            Code(size_6, 0, ap - 1);
         }

         for(int index = 1024; --index >= ao; read_6[index] = null) {
         }

         count = 0;

         for(int index = 0; index < ao; ++index) {
            read_6[count] = read_6[index];
            if (read_6[count] != null) {
               ++count;
            }
         }

         ao = count;
         if (count > 0) {
            Code(read_6, 0, ao - 1);
         }

         open_6 = read_6;
         an = ao;
         // bit 10 of the settings selects the other list for lookups
         if ((t >> 10 & 1) == 1) {
            open_6 = size_6;
            an = ap;
         }
      }

   }

   /**
    * Searches newest first; a null name matches on id alone and skips the close == 1 test.
    */
   private static c Code_17(int id, String name) {
      int index = ag;

      while(--index >= 0) {
         if (run_6[index].open == 2 && (run_6[index].close == 1 || name == null) && (run_6[index].size == id || run_6[index].StackMap_4[0].equals(name))) {
            return run_6[index];
         }
      }

      return null;
   }

   private static String gc_3(int id) {
      int index = ap;

      while(--index >= 0) {
         if (size_6[index].Code_2 && size_6[index].StackMap == id) {
            return size_6[index].Code_3;
         }
      }

      return null;
   }

   /**
    * Case-insensitive match against the list chosen by size(int).
    */
   private static c Code_18(String name) {
      int index = an;

      while(--index >= 0) {
         if (open_6[index].Code_3.toLowerCase().equals(name.toLowerCase())) {
            return open_6[index];
         }
      }

      return null;
   }

   /**
    * Converts emoticons, marks links and phone numbers in lines starting with '>' or '<', wraps to
    * width and pushes each wrapped line into the 64-slot ring buffer, newest at the lower index.
    */
   private static void Code(c chat, String text, int width) {
      try {
         // If emoticon replacement runs out of memory, the unconverted text is used.
         text = start(text);
      } catch (OutOfMemoryError e) {
      }

      // '\r' becomes '|' so the body start can be found with indexOf('|'); the first character is
      // a type prefix kept on every stored line.
      String line = text.replace('\n', ' ').replace('\r', '|');
      char prefix = line.charAt(0);
      String prefixText = "" + prefix;
      if (prefix == '>' || prefix == '<') {
         int bodyStart = line.indexOf(124) + 1;
         String linked = line.substring(0, bodyStart) + close(line.substring(bodyStart));
         line = linked.substring(0, bodyStart) + sleep(linked.substring(bodyStart));
      }

      run_2 = Code(line.substring(1), width);
      // a wrapped line that ends inside a link hands the open marker on to the next line
      int endIndex = run_2[0].lastIndexOf(10240);
      int urlIndex = run_2[0].lastIndexOf(10241);
      int phoneIndex = run_2[0].lastIndexOf(10242);
      int openLink = 0;
      if (endIndex >= urlIndex) {
         if (endIndex < phoneIndex) {
            openLink = 2;
         }
      } else if (urlIndex >= phoneIndex) {
         openLink = 1;
      } else {
         openLink = 2;
      }

      for(int index = 0; index < run_2.length; ++index) {
         if (openLink != 0) {
            run_2[index] = (char)(openLink + 10240) + run_2[index];
         }

         endIndex = run_2[index].lastIndexOf(10240);
         urlIndex = run_2[index].lastIndexOf(10241);
         phoneIndex = run_2[index].lastIndexOf(10242);
         openLink = 0;
         if (endIndex >= urlIndex) {
            if (endIndex < phoneIndex) {
               openLink = 2;
            }
         } else if (urlIndex >= phoneIndex) {
            openLink = 1;
         } else {
            openLink = 2;
         }

         // paint is decremented and masked with 63, so the write index wraps within 0..63.
         chat.Code_4[chat.paint = --chat.paint & 63] = prefixText.charAt(0) + run_2[index];
      }

      // A nonzero scroll offset is moved by the added lines so the view stays on the same text.
      if (chat.Code > 0) {
         chat.Code += run_2.length;
      }

      // Caps the scroll offset so offset plus run never exceeds the 64-line buffer.
      if (chat.Code + chat.run > 64) {
         chat.Code = 64 - chat.run;
      }

   }

   /**
    * Adds an entry to the eight-slot list if it is not already present; entries carry a one-letter
    * type prefix ('u' or 'p').
    */
   private static void StackMap_7(String entry) {
      int index = r;

      while(--index >= 0 && !StackMap_2[index].equals(entry)) {
      }

      if (index < 0) {
         if (r < 8) {
            StackMap_2[r] = entry;
            ++r;
            return;
         }

         // list is full: drop the oldest entry
         for(int i = 0; i < r - 1; ++i) {
            StackMap_2[i] = StackMap_2[i + 1];
         }

         StackMap_2[r - 1] = entry;
      }

   }

   /**
    * Looks entries up without their prefix; on a hit the remaining entries are shifted down and r
    * drops by one.
    */
   private static void gc_4(String entry) {
      int index = r;

      while(--index >= 0) {
         if (StackMap_2[index].substring(1).equals(entry)) {
            StackMap_2[index] = null;
            break;
         }
      }

      if (index >= 0) {
         int count = 0;

         for(int i = 0; i < r; ++i) {
            StackMap_2[count] = StackMap_2[i];
            if (StackMap_2[count] != null) {
               ++count;
            }
         }

         --r;
      }

   }

   private static String close(String text) {
      int length = text.length();

      for(int pos = text.indexOf(124) + 3; pos < length; ++pos) {
         if (text.charAt(pos) != ' ' && text.charAt(pos) != '"' && text.charAt(pos) != '\'' && text.charAt(pos) != ',' && text.charAt(pos) != '(' && text.charAt(pos) != '[') {
            int wordStart = pos;
            int wordEnd = 0;

            while(wordEnd == 0 && pos <= length) {
               if (++pos == length) {
                  if (text.charAt(pos - 1) == '.') {
                     wordEnd = pos - 1;
                     continue;
                  }

                  wordEnd = pos;
                  continue;
               }

               if (text.charAt(pos) != ' ' && text.charAt(pos) != '"' && text.charAt(pos) != '\'' && text.charAt(pos) != ',' && text.charAt(pos) != '|') {
                  continue;
               }

               // a trailing full stop is not part of the address
               if (text.charAt(pos - 1) == '.') {
                  wordEnd = pos - 1;
                  continue;
               }

               wordEnd = pos;
            }

            String word = text.substring(wordStart, wordEnd);
            String lower;
            if (word.length() > 4 && ((lower = word.toLowerCase()).length() >= 8 && lower.indexOf("www.") == 0 && lower.indexOf(46, 4) >= 0
                  || lower.length() >= 11 && lower.indexOf("http://") == 0 && lower.indexOf(46, 6) >= 0
                  || lower.length() >= 12 && lower.indexOf("https://") == 0 && lower.indexOf(46, 7) >= 0)) {
               // Only the scheme is lowercased; the rest of the address keeps its case.
               if (lower.indexOf("http://") == 0 && word.indexOf("http://") != 0) {
                  word = "http://" + word.substring(7);
               }

               if (lower.indexOf("https://") == 0 && word.indexOf("https://") != 0) {
                  word = "https://" + word.substring(8);
               }

               text = text.substring(0, wordStart) + '\u2801' + word + '\u2800' + text.substring(wordEnd);
               length = text.length();
               // Steps past the two inserted markers so the marked word is not scanned again.
               pos += 2;
               StackMap_7('u' + word);
            }
         }
      }

      return text;
   }

   /**
    * Marks runs of digits, spaces, '.', '-' and brackets that start with '+', '(' or a digit as
    * phone numbers; more than one separator in a row, nested or unmatched brackets end the run.
    */
   private static String sleep(String text) {
      int length = text.length();

      for(int pos = 0; pos < length; ++pos) {
         char ch;
         if ((ch = text.charAt(pos)) >> 8 == 40 && (ch & 255) != 0) {
            // skip an already marked link up to its end marker
            char skipped;
            for(; pos < length && ((skipped = text.charAt(pos)) >> 8 != 40 || (skipped & 255) != 0); ++pos) {
            }
         } else if (ch == '+' || ch == '(' || ch >= '0' && ch <= '9') {
            int numberStart = pos;
            int numberEnd = pos;
            int separators = 0;
            int parens = 0;
            if (ch == '(') {
               ++parens;
            }

            ++pos;
            if (pos != text.length()) {
               for(char next = text.charAt(pos); next == '.' || next == '-' || next == '(' || next == ')' || next == ' ' || next >= '0' && next <= '9'; next = text.charAt(pos)) {
                  if (next == '.' || next == '-') {
                     ++separators;
                  }

                  if (separators > 1) {
                     break;
                  }

                  if (next == '(') {
                     ++parens;
                  }

                  if (parens > 1) {
                     break;
                  }

                  if (next == ')') {
                     --parens;
                  }

                  if (parens < 0) {
                     break;
                  }

                  if (next >= '0' && next <= '9' || next == ' ') {
                     separators = 0;
                     if (next >= '0') {
                        numberEnd = pos;
                     }
                  }

                  ++pos;
                  if (pos == text.length()) {
                     break;
                  }
               }

               ++numberEnd;
               if (parens > 0) {
                  // An unclosed '(' cuts the number back to where that bracket starts.
                  numberEnd = pos = text.indexOf(40, numberStart);
               }

               String number;
               if (numberEnd == text.length()) {
                  number = text.substring(numberStart);
               } else {
                  number = text.substring(numberStart, numberEnd);
               }

               int index = number.length();

               while(--index >= 0) {
                  char digit;
                  if ((digit = number.charAt(index)) != '.' && digit != '-' && digit != ' ') {
                     continue;
                  }

                  number = number.substring(0, index) + number.substring(index + 1);
               }

               // drop bracketed parts such as an optional area code
               index = number.length();

               while(--index >= 0) {
                  char digit;
                  if ((digit = number.charAt(index)) == ')') {
                     parens = index;
                  }

                  if (digit == '(') {
                     if (parens != 0) {
                        number = number.substring(0, index) + number.substring(parens + 1);
                        continue;
                     }

                     number = number.substring(0, index);
                  }
               }

               // Numbers of 3 to 30 characters after clean-up are marked; the end marker is
               // inserted first so numberStart stays valid.
               if (number.length() >= 3 && number.length() <= 30) {
                  StackMap_7('p' + number);
                  String marked;
                  if (numberEnd == text.length()) {
                     marked = text + '\u2800';
                  } else {
                     marked = text.substring(0, numberEnd) + '\u2800' + text.substring(numberEnd);
                  }

                  text = marked.substring(0, numberStart) + '\u2802' + marked.substring(numberStart);
                  length = text.length();
                  pos += 2;
               }

               continue;
            }

            // The first character that is not a number start ends the scan, so only a leading
            // phone number is marked.
            return text;
         }
      }

      return text;
   }

   /**
    * reconnect sends message type 5 instead of the full login and capability string.
    */
   private static void Code(boolean reconnect) {
      ag = 0;
      size(3);
      Code(1, open_2[9], null, true, -++M);
      StackMap_2 = new String[8];
      r = 0;
      read(5);
      start();
      if (!reconnect) {
         append_3 = 200 + "|" + "imps";
         // aa - ad indexes paint_3; it is valid only when aa, read as a stored byte, lies within
         // the eight slots.
         append_3 = append_3 + '|' + "LAN" + paint_3[aa - ad];
         append_3 = append_3 + '|' + "PIW" + (w - 6) + '|' + "PIH" + (x * 7 / 10) + '|' + "POP100";
         append_3 = append_3 + '|' + "PIF";
         append_3 = append_3 + "P";
         Code(3, append_3);
         append_3 = "";
         compareTo_3[2] = compareTo_3[0];
         start_4 = start(compareTo_3[2]);
         Code(1, '0' + compareTo_3[0] + '|' + compareTo_3[1] + '|' + '|' + aq + '|' + '0');
      } else {
         Code(5, "0");
      }

      StackMap(259, 1);
      // poll while the login is pending, at most 400 times
      int attempts = 400;

      // 400 polls at 200 ms each, about 80 seconds, while ak stays 2; ak == 1 means success.
      while(ak == 2 && --attempts >= 0) {
         P |= 2;
         Code_5.repaint();
         Code_5.serviceRepaints();
         B = ++B % 7;
         ++O;

         try {
            Thread.sleep(200L);
         } catch (Exception e) {
         }

         int now;
         // keep the backlight on
         if ((now = (int)System.currentTimeMillis()) - X >= 10000) {
            DeviceControl.setLights(0, 100);
            X = now;
         }

         paint();
         if ((1 << Code() & 512) != 0) {
            Code(2, "0" + '|' + '0');
         }
      }

      if (ak == 1) {
         StackMap(260, 1);
         return;
      }

      currentTimeMillis();
      // attempts below zero means the wait ran out rather than ak changing.
      if (attempts < 0) {
         P = 159;
         Code_5.repaint();
         Code_5.serviceRepaints();
         currentTimeMillis();
         StackMap_2(Code(openInputStream, open_2[85], 512, 0, 0, null, Code_8[0], null));
      }

      StackMap_8(Code_13, 3);
   }

   /**
    * Synchronized so the connection state is reset in one step; every open chat in gc_7 is
    * flagged.
    */
   private static synchronized void currentTimeMillis() {
      A = 0;
      gc_3 = "";
      B = 0;
      C = 0;
      StackMap_10.removeAllElements();
      Code_20.removeAllElements();
      ak = 0;
      ag = 0;
      an = 0;
      size(3);
      size();
      charAt();
      append = -1;
      open = false;
      P |= 128;
      int index = size_3;

      while(--index >= 0) {
         if (gc_7[index] != null) {
            gc_7[index].Code_2 = true;
         }
      }

      s = 0;
      if (Code_13 != 261) {
         StackMap(1282, 1);
      }

   }

   // replaces each emoticon text with its single glyph character
   private static String start(String text) {
      int index = -1;

      while(++index < 308) {
         if (append_4[index] != null) {
            int found;
            StringBuffer buffer;
            // The match is shortened to one character, which is replaced by 0x1200 + index/4, so
            // four table slots share one glyph. Repeats until no occurrence remains.
            for(; (found = text.indexOf(append_4[index])) >= 0; text = buffer.toString()) {
               (buffer = new StringBuffer()).append(text).delete(found, found + append_4[index].length() - 1).setCharAt(found, (char)(4608 + (index >> 2)));
            }
         }
      }

      return text;
   }

   // turns emoticon glyph characters back into their text
   private static String append(String text) {
      int index = text.length();

      while(--index >= 0) {
         if (text.charAt(index) >> 8 == 18) {
            // Expands the glyph to table slot (low byte × 4), the first of its four variants;
            // walking backwards keeps earlier indexes valid.
            text = new StringBuffer().append(text).deleteCharAt(index).insert(index, append_4[(text.charAt(index) & 255) << 2]).toString();
         }
      }

      return text;
   }

   private static int gc_5(String text) {
      int width = Code_9.stringWidth(text);
      int index = text.length();

      while(--index >= 0) {
         // emoticon glyphs are drawn as images of their own width
         if (text.charAt(index) >> 8 == 18) {
            // Each glyph's font width is swapped for the icon width stored in the upper bits of
            // Code_7[11].
            width = width - Code_9.stringWidth("" + text.charAt(index)) + (Code_7[11] >> 4);
         }
      }

      return width;
   }

   /**
    * Returns the index just past the last character that fits in maxWidth, measured with emoticon
    * widths.
    */
   private static int Code(String text, int offset, int count, int maxWidth) {
      String part = text.substring(offset, offset + count);
      int chars = 0;

      for(int width = 0; width < maxWidth && ++chars <= count; width = gc_5(part.substring(0, chars))) {
      }

      return offset + chars - 1;
   }

   private static boolean Code_19(String address) {
      int at;
      // '@' must be present and not first, with a dot somewhere after it; other characters must be
      // ASCII letters, digits, '.', '-' or '_'.
      if ((at = address.indexOf(64)) <= 0) {
         return false;
      } else if (address.indexOf(46, at + 1) < 0) {
         return false;
      } else {
         int index = address.length();

         while(--index >= 0) {
            char ch = address.charAt(index);
            if (index != at && (ch < 'A' || ch > 'Z') && (ch < 'a' || ch > 'z') && (ch < '0' || ch > '9') && ch != '.' && ch != '-' && ch != '_') {
               return false;
            }
         }

         return true;
      }
   }

    // handles a key press on the current screen; key is the bit index of the pressed key
    private static void sleep(int key) {
        gc_8.Code_2 = false;
        if (Code_13 == 1282) {
            if ((1 << key & 0x200) != 0) {
                if (compareTo_3[3] == null || compareTo_3[1] == null || compareTo_3[3].length() == 0
                        || compareTo_3[1].length() == 0) {
                    return;
                }
                // 64 is the char code of '@'. The input is rejected if Code_19 fails, if the '@'
                // sits past index 64, or if more than 63 chars run from the '@' to the end. For
                // "ab@c", indexOf gives 2 and the tail length is 4-2=2. With no '@', indexOf is
                // -1, so only inputs longer than 62 chars fail the tail test.
                if (!Code_19(compareTo_3[3]) || compareTo_3[3].indexOf(64) > 64
                        || compareTo_3[3].length() - compareTo_3[3].indexOf(64) > 63) {
                    StackMap_2(Code(openInputStream, open_2[82], 512, 0, 0, null, Code_8[0], null));
                    return;
                }
                // Calls Code() repeatedly until it returns a negative value before the step below.
                while (Code() >= 0) {}
                // The confirmation is shown only when the new value differs from compareTo_3[0]. A
                // result of zero or less shows the message from open_2[84] and keeps the old
                // value.
                if (!compareTo_3[3].equals(compareTo_3[0]) && StackMap_2(Code(-length,
                        new StringBuffer().append(open_2[54]).append('|').append(gc[6]).toString(), 514, 0, 0,
                        Code_8[6], Code_8[7], null)) <= 0) {
                    StackMap_2(Code(openInputStream, open_2[84], 512, 0, 0, null, Code_8[0], null));
                } else {
                    // The accepted value becomes the new reference for the next comparison.
                    compareTo_3[0] = compareTo_3[3];
                    charAt();
                    Code(false);
                }
            }
            if ((1 << key & 0xc00) != 0) {
                open(0);
                return;
            }
        } else if (Code_13 == 260) {
            c row = run_6[ah];
            drawImage();
            if (A == 0) {
                if ((1 << key & 4) != 0) {
                    if (ah > 0) {
                        ah--;
                        StackMap(Code_13, 3);
                    } else if (ah == 0 && open_7 != null) {
                        // At the top row, Left first selects the last scanned entry, open_7. A
                        // second press on the same entry sets its StackMap_2 flag.
                        if (run_7 != open_7) {
                            run_7 = open_7;
                            delete();
                        } else {
                            run_7.StackMap_2 = true;
                        }
                    }
                    P = 159;
                }
                if ((1 << key & 0x20) != 0) {
                    if (ah < ag - 1) {
                        ah++;
                    }
                    StackMap(Code_13, 3);
                    P = 159;
                }
                if (row.open == 1 && run_7 != null) {
                    // count the visible entries, skipping the children of collapsed groups
                    int count = 0;
                    int index = 0;
                    while (index < an) {
                        count++;
                        // As a side effect, open_7 is left holding the last entry scanned. An
                        // entry counts as a group head when Code_2 is set, and it is collapsed
                        // when StackMap_2 is also set.
                        if ((open_7 = open_6[index++]).Code_2 && open_7.StackMap_2) {
                            // Skips the children of a collapsed head, up to the next entry whose
                            // Code_2 is set, so they are not counted as visible.
                            for (; index < an && !open_6[index].Code_2; index++) {}
                        }
                    }
                    if ((1 << key & 2) != 0) {
                        row.Code--;
                    }
                    if ((1 << key & 0x40) != 0) {
                        row.Code++;
                    }
                    // Wraps the cursor into 0..count-1, so stepping past either end lands on the
                    // other. With count 5, a Code of -1 becomes 4 and a Code of 5 becomes 0. It
                    // needs count > 0, which holds once the loop above has counted at least one
                    // entry.
                    row.Code = (row.Code + count) % count;
                    // Java's % keeps the sign of the dividend, so the result stays negative only
                    // when Code was below -count. Adding count once more brings it into range.
                    if (row.Code < 0) {
                        row.Code += count;
                    }
                    // A page jump moves by row.run entries and stops at the first entry rather
                    // than wrapping.
                    if ((1 << key & 0x8000000) != 0 && (row.Code -= row.run) < 0) {
                        row.Code = 0;
                    }
                    // A page jump forward stops at the last visible entry, count - 1.
                    if ((1 << key & 0x10000000) != 0 && (row.Code += row.run) >= count) {
                        row.Code = count - 1;
                    }
                    if ((1 << key & 0x20000) != 0 && !run_7.Code_2) {
                        Code('Q');
                    }
                    if (key > 17 && key <= 26) {
                        A = 1;
                        gc_3 = "";
                        G = 400;
                        D = 0;
                        E = 0;
                        am = 0;
                        al = 0;
                        B = 0;
                        C = 0;
                        F = 0;
                        StackMap(Code_13, 3);
                        gc_2(key);
                        P |= 4;
                    }
                    if ((1 << key & 0x300) != 0) {
                        if (run_7.Code_2) {
                            if (open_6 == size_6 && compareTo_2[run_7.StackMap] > 0
                                    || open_6 == read_6 && append_2[run_7.StackMap] > 0) {
                                // Expanding or collapsing a group is allowed only when the count
                                // for it in the array matching the active list is positive.
                                run_7.StackMap_2 = !run_7.StackMap_2;
                            }
                        } else if (run_7.Code >> 4 != 0 && !run_7.StackMap_2 && run_7.Code_3.length() > 0) {
                            // Searches the rows backwards for a type-2 row with close 1 whose
                            // first string equals run_7.Code_3. tab ends at -1 when there is no
                            // match.
                            int tab = ag;
                            while (--tab >= 0 && (run_6[tab].open != 2 || run_6[tab].close != 1
                                    || !run_7.Code_3.equals(run_6[tab].StackMap_4[0]))) {}
                            // The message is shown only when there is no such row and aq is 0.
                            // Otherwise Code(2, ...) is called with a new negative id, taken from
                            // M before incrementing.
                            if (tab < 0 && aq == 0) {
                                StackMap_2(Code(length,
                                        new StringBuffer().append(Code_8[20]).append('|').append(open_2[245]).toString(),
                                        512, 0, 0, null, Code_8[0], null));
                            } else {
                                Code(2, null, new String[]{run_7.Code_3, run_7.StackMap_3}, true, -++M);
                            }
                        }
                    }
                    append_5 = true;
                    P |= 2;
                }
                if (row.open == 2) {
                    if ((1 << key & 2) != 0 && row.gc >= row.run) {
                        // Scrolls the window down while keeping Code + run <= gc. With gc 10 and
                        // run 4, Code stops at 6. The same key bit decrements the cursor in the
                        // list branch above.
                        if (++row.Code + row.run > row.gc) {
                            row.Code = row.gc - row.run;
                        }
                        P = 159;
                    }
                    if ((1 << key & 0x40) != 0) {
                        if (--row.Code < 0) {
                            row.Code = 0;
                        }
                        P = 159;
                    }
                    if ((1 << key & 0x10000000) != 0 && row.gc >= row.run) {
                        // A page down clamps to the same limit, gc - run.
                        if ((row.Code += row.run) + row.run > row.gc) {
                            row.Code = row.gc - row.run;
                        }
                        P = 159;
                    }
                    if ((1 << key & 0x8000000) != 0) {
                        if ((row.Code -= row.run) < 0) {
                            row.Code = 0;
                        }
                        P = 159;
                    }
                    // Here the range includes key 17, while the list branch above starts at 18.
                    if (key >= 17 && key <= 26 || (1 << key & 0x300) != 0) {
                        // With r positive, key bit 9 opens screen 56 instead of editing the row.
                        if (r > 0 && (1 << key & 0x200) != 0) {
                            s = 1;
                            open(56);
                        } else {
                            s = 0;
                            // Bit 0 of t selects the system text box instead of the inline editor.
                            if ((t & 1) != 0) {
                                c entry;
                                (entry = new c()).Code_3 = "";
                                entry.Code = 0;
                                entry.StackMap_3 = "";
                                entry.run = 400;
                                entry.Code_2 = true;
                                while (Code() >= 0) {}
                                Code.setCurrent(new TextEditor(entry));
                                // wait until the text box is shown, then until the canvas is back
                                while (Code.getCurrent() == Code_5) {
                                    int delay = 100;
                                    try {
                                        Thread.sleep(delay);
                                    } catch (Exception ignored) {}
                                }
                                while (Code.getCurrent() != Code_5) {
                                    int delay = 100;
                                    try {
                                        Thread.sleep(delay);
                                    } catch (Exception ignored) {}
                                }
                                while (Code() >= 0) {}
                                // The entry text is copied and applied only when TextEditor.finished is false
                                // after the text box closes.
                                if (!TextEditor.finished) {
                                    gc_3 = entry.StackMap_3;
                                    gc(row);
                                }
                                P |= 4;
                            } else {
                                A = 1;
                                gc_3 = "";
                                G = 400;
                                D = 0;
                                E = 0;
                                am = 0;
                                al = 0;
                                B = 0;
                                C = 0;
                                F = 0;
                                if ((1 << key & 0x300) != 0) {
                                    // Key -1 is passed to gc_2 when editing starts from bits 8 or
                                    // 9 rather than a character key.
                                    key = -1;
                                }
                                gc_2(key);
                                StackMap(Code_13, 3);
                                P |= 4;
                            }
                        }
                    }
                }
                if ((1 << key & 0xc00) != 0) {
                    s = 0;
                    open(row.open);
                }
            }
            if (A == -1) {
                if ((1 << key & 2) != 0) {
                    // One step is w / ((Code_7[11] >> 4) + 2) - 2 cells per row. With w 176 and
                    // Code_7[11] 96, that is 176 / (6 + 2) - 2 = 20, so up and down move a whole
                    // row.
                    read_7.Code -= w / ((Code_7[11] >> 4) + 2) - 2;
                }
                if ((1 << key & 0x40) != 0) {
                    read_7.Code += w / ((Code_7[11] >> 4) + 2) - 2;
                }
                if ((1 << key & 4) != 0) {
                    read_7.Code--;
                }
                if ((1 << key & 0x20) != 0) {
                    read_7.Code++;
                }
                // Keeps the cursor among the 77 cells, indexes 0..76.
                if (read_7.Code < 0) {
                    read_7.Code = 0;
                }
                if (read_7.Code >= 77) {
                    read_7.Code = 76;
                }
                // Scrolls up when the cursor row lies above the first shown row, read_7.StackMap.
                if (read_7.StackMap > read_7.Code / (w / ((Code_7[11] >> 4) + 2) - 2)) {
                    read_7.StackMap = read_7.Code / (w / ((Code_7[11] >> 4) + 2) - 2);
                }
                // Scrolls down so the cursor row is the last of the read_7.run rows shown.
                if (read_7.StackMap + read_7.run - 1 < read_7.Code / (w / ((Code_7[11] >> 4) + 2) - 2)) {
                    read_7.StackMap = read_7.Code / (w / ((Code_7[11] >> 4) + 2) - 2) - read_7.run + 1;
                }
                // Bits 8, 9 and 11 all leave the picker. Only bit 11 leaves without inserting.
                if ((1 << key & 0xb00) != 0) {
                    if ((1 << key & 0x800) == 0 && gc_3.length() < G) {
                        // Shift binds looser than subtraction, so the index is (76 - Code) * 4.
                        // Code 0 gives 304, and Code 76 gives 0. The piece is inserted at caret C,
                        // and only while the text is shorter than G.
                        gc_3 = new StringBuffer().append(gc_3).insert(C, append_4[76 - read_7.Code << 2]).toString();
                        // Advances the caret past the inserted text so that the next insert
                        // follows it.
                        C += append_4[76 - read_7.Code << 2].length();
                    }
                    A = 1;
                    StackMap(Code_13, 3);
                    P |= 2;
                }
            }
        }
    }

    private static void StackMap(c item, int top, int width, int color) {
        if (item.Code == 8) {
            Code_17.setColor(color);
            // The fill covers only the lines from size onward, one L-high band per line.
            Code_17.fillRect(2, top + 1, width - 6, L * (item.Code_4.length - item.size));
            Code_17.setColor(fillRect);
            for (int line = item.size; line < item.Code_4.length; line++) {
                // Each line is centred on y, less 4 pixels, and placed at the middle of its band.
                Code(item.Code_4[line], y - (Code_9.stringWidth(item.Code_4[line]) >> 1) - 4,
                        top + L * (line - item.size) + (L >> 1));
            }
        }
    }

    private static void Code_20(c item, int key) {
        // This only acts while size is 0, so repeated presses do not shift the window again.
        if (item.Code == 8 && (1 << key & 2) != 0 && item.size == 0) {
            // Lines that fit in the box, which is z minus 6 pixels of padding. With 10 lines and
            // room for 6, size becomes 4 so that the last 6 lines are shown, and read becomes 6*L
            // + 6.
            int visibleLines = (z - 4 - 2) / L;
            item.size = 0;
            if (visibleLines < item.Code_4.length) {
                item.size = item.Code_4.length - visibleLines;
                item.read = (item.Code_4.length - item.size) * L + 4 + 2;
            }
        }
    }

    private static int StackMap_8(int screen, int mode) {
        if (screen == 259 && mode != 3) {
            N = 65280;
            ak = 2;
            B = 0;
            int slot = 8;
            // Slots are scanned from 7 down to 0, and each occupied one is passed to Code_2.
            while (--slot >= 0) {
                if (StackMap_9[slot] != null) {
                    Code_2(slot);
                }
            }
            run_3 = Code_8[8];
            P |= 0x80;
        }
        if (screen == 261) {
            run_2 = Code(open_2[15], w);
        }
        if (screen == 1282 && A == 0) {
            open_3 = Code_8[13];
            P |= 0x80;
            // Mode 3 keeps the existing form. It falls back to a full rebuild when no form exists
            // in slot read_5.
            if (mode == 3 && Code_19[read_5] == null) {
                mode = 0;
            }
            if (mode != 3) {
                gc_3 = "";
                G = 0;
                D = 0;
                E = 0;
                am = 0;
                al = 0;
                B = 0;
                C = 0;
                A = 0;
                F = 0;
                if (read_5 >= 0) {
                    Code_2(read_5);
                }
                // Any previous form in read_5 is released before a new one is allocated.
                read_5 = Code(-1, 1, StackMap_5[6] + 4, x - StackMap_5[6] - 4);
                // Each form holds at most 31 items, so any item beyond that is silently left out.
                if (StackMap_9[read_5].read < 31) {
                    Code_19[read_5][StackMap_9[read_5].read++] = Code_18 = new c();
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
                if (StackMap_9[read_5].read < 31) {
                    Code_19[read_5][StackMap_9[read_5].read++] = Code_18 = new c();
                    Code_18.Code = 0;
                    Code_18.Code_3 = open_2[1];
                    Code_18.StackMap_3 = compareTo_3[3];
                    Code_18.run = 128;
                    Code_18.Code_2 = true;
                }
                if (StackMap_9[read_5].read < 31) {
                    Code_19[read_5][StackMap_9[read_5].read++] = Code_18 = new c();
                    Code_18.Code = 2;
                    Code_18.Code_3 = open_2[2];
                    Code_18.StackMap_3 = compareTo_3[1];
                    Code_18.run = 128;
                    Code_18.Code_2 = true;
                }
                if (StackMap_9[read_5].read < 31) {
                    Code_19[read_5][StackMap_9[read_5].read++] = Code_18 = new c();
                    Code_18.Code = 3;
                    Code_18.Code_3 = open_2[4];
                    Code_18.Code_4 = Code(open_2[8], true);
                    Code_18.size = charAt_2[aq];
                    Code_18.Code_5 = null;
                    Code_18.StackMap = 4;
                    Code_18.run = 16;
                    Code_18.open = 16;
                    Code_18.Code_2 = true;
                }
                // one checkbox per bit of the option flags
                if (StackMap_9[read_5].read < 31) {
                    Code_19[read_5][StackMap_9[read_5].read++] = Code_18 = new c();
                    Code_18.Code = 4;
                    Code_18.Code_3 = open_2[5];
                    // Each checkbox reflects one bit of ar, bits 0, 1 and 2 in turn.
                    Code_18.size = ar & 1;
                    Code_18.StackMap_3 = null;
                    Code_18.Code_2 = true;
                }
                if (StackMap_9[read_5].read < 31) {
                    Code_19[read_5][StackMap_9[read_5].read++] = Code_18 = new c();
                    Code_18.Code = 4;
                    Code_18.Code_3 = open_2[6];
                    Code_18.size = (ar & 2) >> 1;
                    Code_18.StackMap_3 = null;
                    Code_18.Code_2 = true;
                }
                if (StackMap_9[read_5].read < 31) {
                    Code_19[read_5][StackMap_9[read_5].read++] = Code_18 = new c();
                    Code_18.Code = 4;
                    Code_18.Code_3 = open_2[7];
                    Code_18.size = (ar & 4) >> 2;
                    Code_18.StackMap_3 = null;
                    Code_18.Code_2 = true;
                }
                StackMap(read_5);
            }
            // The extra soft-key label appears only when both compareTo_3[3] and compareTo_3[1]
            // are non-empty.
            if (compareTo_3[3] != null && compareTo_3[3].length() > 0 && compareTo_3[1] != null
                    && compareTo_3[1].length() > 0) {
                run_3 = open_2[33];
                P |= 0x80;
            }
        }
        if (screen == 260 && ag > 0) {
            drawImage();
            append();
            int kind = run_6[ah].open;
            if (A == 0) {
                open_3 = Code_8[13];
                P |= 0x80;
            }
            if (A != 0) {
                if (A == -1) {
                    open_3 = Code_8[4];
                    P |= 0x80;
                    run_3 = Code_8[0];
                    P |= 0x80;
                } else if (gc_3.length() > 0 && kind != 1) {
                    run_3 = open_2[35];
                    P |= 0x80;
                } else {
                    run_3 = Code_8[4];
                    P |= 0x80;
                }
            } else {
                // In normal mode, append_5 is set for rows of kind 1 or 2 only.
                append_5 = kind == 2 || kind == 1;
            }
        }
        // Every call ends by setting P to 159, even for screens that none of the branches above
        // handle.
        P = 159;
        return screen;
    }

    private static void start(int action) {
        if (action == 0) {
            // Action 0 sets close_2 to 1 before calling currentTimeMillis(). Actions 1 and 2 both
            // lead to charAt().
            close_2 = 1;
            currentTimeMillis();
        }
        if (action == 1) {
            charAt();
        }
        if (action == 2) {
            charAt();
        }
    }

    // resets the session state to its initial values
    static void Code_21() {
        ar = 0;
        aj = 0;
        A = 0;
        ak = 0;
        E = 0;
        am = 0;
        al = 0;
        C = 0;
        B = 0;
        D = 0;
        F = 0;
        G = 0;
        // New arrays replace the old ones, so any reference still held to the previous arrays no
        // longer sees later changes.
        run_6 = new c[64];
        append = -1;
        append_3 = "";
        gc_3 = "";
        gc_8 = new c();
        compareTo_2 = new int[256];
        connection_2 = new int[256];
        open_6 = null;
        // aq returns to 16, which is also its initial value.
        aq = 16;
        size_6 = new c[1024];
        read_6 = new c[1024];
        open_7 = null;
        run_7 = null;
        start_4 = "";
        sleep_4 = "";
        append_5 = false;
    }

    // Dispatches a menu/command character to its action.
    private static void Code(char key) {
        if (key == 'J') {
            Code(4, null);
        }
        if (key == 'A') {
            gc_4 = -1;
            sleep(9);
        }
        if (key == 'B') {
            gc_4 = 0;
            StackMap_2(Code(-length, new StringBuffer().append(open_2[54]).append('|').append(gc[6]).toString(), 512, 0,
                    0, null, Code_8[0], null));
            return;
        }
        if (key == 'C') {
            gc_4 = -1;
            StackMap_2(Code(length, open_2[62], 512, 0, 0, null, Code_8[0], null));
            return;
        }
        if (key == 'D') {
            charAt();
            gc_4 = -1;
            // The flag is set before exit so that other code can tell the exit was deliberate. The
            // one-second pause lets the StackMap(261, 1) call take effect first.
            StackMap(261, 1);
            int delay = 1000;
            try {
                Thread.sleep(delay);
            } catch (Exception ignored) {}
            StackMap_3 = true;
            // notifyDestroyed does not call destroyApp, so all cleanup must already be done before
            // this line.
            Code_2.notifyDestroyed();
        }
        // Toggles the option bit given by the low byte
        if (key >> 8 == 18) {
            // The high byte 18 marks a toggle key, and its low byte picks which bit of t flips.
            // For example, key 0x1203 flips bit 3 (t ^= 8).
            t ^= 1 << (key & 0xff);
            charAt();
            P |= 8;
            return;
        }
        if (key == 'F') {
            // Bit 9 is cleared first so the selected value replaces it rather than OR-ing onto an
            // old 1. A Code other than 0 or 1 would also set bits above 9.
            t = (t &= ~0x200) | Code_15[gc_4].Code << 9;
            charAt();
            size(3);
            P |= 8;
            return;
        }
        if (key == 'G') {
            // Same replace-the-bit pattern as 'F', for bit 10. Only a selection of 0 or 1 stays
            // within that single bit.
            t = (t &= ~0x400) | Code_15[gc_4].Code << 10;
            charAt();
            size(3);
            P |= 8;
            return;
        }
        if (key >= 'q' && key <= 'z') {
            gc_4 = 0;
            // Keys 'q' through 'z' map to open_2 entries 66 through 75; for example, 'q' gives 66.
            StackMap_2(Code(-length, open_2[key + 90 - 113], 512, 0, 0, null, Code_8[0], null));
            return;
        }
        // Setup runs only after the user confirms with a positive answer.
        if (key == 'K' && StackMap_2(Code(length, open_2[65], 513, 0, 0, Code_8[2], Code_8[3], null)) > 0) {
            Code(2, new StringBuffer().append('0').append('|').append('0').toString());
            StackMap_2(Code(length, open_2[16], 515, 1, 5, null, null, null));
            currentTimeMillis();
            StackMap_2(Code(length, open_2[68], 512, 0, 1, null, Code_8[0], null));
        }
        if (key == 'L' && StackMap_2(Code(length, open_2[66], 513, 0, 0, Code_8[2], Code_8[3], null)) > 0) {
            int unused = 0;
            Code(2, new StringBuffer().append('0').append('|').append(0).toString());
            gc_4 = -1;
            StackMap(261, 3);
            // Waits up to five seconds for the pending message to be sent
            int tries = 50;
            // This polls every 100 ms for at most 50 tries, so it waits at most about five
            // seconds. It stops early once Code_21 becomes empty.
            while (--tries >= 0 && Code_21.compareTo("") != 0) {
                int delay = 100;
                try {
                    Thread.sleep(delay);
                } catch (Exception ignored) {}
            }
            currentTimeMillis();
            StackMap_3 = true;
            Code_2.notifyDestroyed();
        }
        // This requires run_7 to have a nonzero upper part of Code, to be unflagged, and to have a
        // non-empty name. A null run_7 would throw here.
        if (key == 'H' && run_7.Code >> 4 != 0 && !run_7.StackMap_2 && run_7.Code_3.length() > 0) {
            String[] contactInfo = {run_7.Code_3, run_7.StackMap_3};
            int index = ag;
            // This scans run_6 backwards from ag - 1 and stops at the first entry with open 2,
            // close 1 and a matching first name. The loop body is empty because the condition does
            // all the work, and index ends at -1 when there is no match.
            while (--index >= 0
                    && (run_6[index].open != 2 || run_6[index].close != 1
                            || !contactInfo[0].equals(run_6[index].StackMap_4[0]))) {}
            // The notice is shown only when there is no match and aq is 0. In every other case the
            // conversation is opened with a new negative id from M.
            if (index < 0 && aq == 0) {
                StackMap_2(Code(length,
                        new StringBuffer().append(Code_8[20]).append('|').append(open_2[245]).toString(), 512, 0, 0,
                        null, Code_8[0], null));
            } else {
                Code(2, null, contactInfo, true, -++M);
            }
        }
        if (key == 'M' && run_7 != null) {
            run_7.StackMap_2 = !run_7.StackMap_2;
        }
        c current = null;
        // The current entry and drawImage() are used only outside state 1282. In that state,
        // current stays null for the handlers below.
        if (Code_13 != 1282) {
            current = run_6[ah];
            drawImage();
        }
        if (key == 'I') {
            int dialog;
            if ((dialog = Code(length, open_2[51], 516, 3, 0, Code_8[23], Code_8[8], null)) < 0) {
                return;
            }
            // A dialog whose size is not 516 is not a form. It is shown as is and the handler
            // returns without adding fields.
            if (gc_7[dialog].size != 516) {
                StackMap_2(dialog);
                return;
            }
            // Each form takes at most 31 fields. When the count is reached, the field is silently
            // skipped.
            if (StackMap_9[gc_7[dialog].sleep].read < 31) {
                Code_19[gc_7[dialog].sleep][StackMap_9[gc_7[dialog].sleep].read++] = Code_18 = new c();
                Code_18.Code = 0;
                Code_18.Code_3 = open_2[23];
                Code_18.StackMap_3 = compareTo_3[2].equals(compareTo_3[0]) ? "" : compareTo_3[2];
                Code_18.run = 129;
                Code_18.Code_2 = true;
            }
            if (StackMap_2(dialog) > 0) {
                // The value is stored and sent only if it changed. An empty or null result falls
                // back to compareTo_3[0].
                if (!Code_19[gc_7[dialog].sleep][0].StackMap_3.equals(compareTo_3[2])) {
                    compareTo_3[2] = Code_19[gc_7[dialog].sleep][0].StackMap_3;
                    if (compareTo_3[2] == null || compareTo_3[2].length() == 0) {
                        compareTo_3[2] = compareTo_3[0];
                    }
                    // The change is sent to the other side only while ak is 1. Otherwise it stays
                    // local.
                    if (ak == 1) {
                        Code(7, new StringBuffer().append('0').append('|').append(compareTo_3[2]).append('|')
                                .append('-').append('1').toString());
                    }
                } else if (compareTo_3[2] == null || compareTo_3[2].length() == 0) {
                    compareTo_3[2] = compareTo_3[0];
                }
                start_4 = start(compareTo_3[2]);
                charAt();
            }
            gc(dialog);
            gc_4 = 0;
            P |= 8;
        }
        if (key == 'N') {
            int dialog;
            if ((dialog = Code(length, open_2[50], 516, 2, 0, Code_8[23], Code_8[8], null)) < 0) {
                return;
            }
            if (gc_7[dialog].size != 516) {
                StackMap_2(dialog);
                return;
            }
            if (StackMap_9[gc_7[dialog].sleep].read < 31) {
                Code_19[gc_7[dialog].sleep][StackMap_9[gc_7[dialog].sleep].read++] = Code_18 = new c();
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
            if (StackMap_9[gc_7[dialog].sleep].read < 31) {
                Code_19[gc_7[dialog].sleep][StackMap_9[gc_7[dialog].sleep].read++] = Code_18 = new c();
                Code_18.Code = 0;
                Code_18.Code_3 = open_2[1];
                Code_18.StackMap_3 = "";
                Code_18.run = 128;
                Code_18.Code_2 = true;
            }
            if (StackMap_2(dialog) > 0) {
                // The entered value must pass Code_19 and must not already name an existing
                // contact. Either failure shows a message, frees the dialog and returns.
                if (!Code_19(Code_19[gc_7[dialog].sleep][1].StackMap_3)) {
                    StackMap_2(Code(openInputStream, open_2[83], 512, 0, 0, null, Code_8[0], null));
                    gc(dialog);
                    return;
                }
                if (Code_18(Code_19[gc_7[dialog].sleep][1].StackMap_3) != null) {
                    StackMap_2(Code(openInputStream, open_2[87], 512, 0, 0, null, Code_8[0], null));
                    gc(dialog);
                    return;
                }
                // This compares by identity: it checks whether open_6 is the same array as size_6,
                // not whether they hold the same entries. Only then is run_7's StackMap sent
                // instead of '0'.
                if (open_6 == size_6) {
                    Code(6, new StringBuffer().append('0').append(Code_19[gc_7[dialog].sleep][1].StackMap_3).append('|')
                            .append('0').append('|').append(run_7.StackMap).toString());
                } else {
                    Code(6, new StringBuffer().append('0').append(Code_19[gc_7[dialog].sleep][1].StackMap_3).append('|')
                            .append('0').append('|').append('0').toString());
                }
                StackMap_2(Code(length, open_2[16], 515, 4, 20, null, null, null));
            }
            gc(dialog);
            gc_4 = 0;
            P |= 8;
        }
        if (key == 'O') {
            c contact;
            if ((contact = run_7) == null) {
                // This reads Code_15[gc_4 - 1], so gc_4 must be at least 1 here. A current entry
                // with close 1 always uses index 0.
                int selected = Code_15[gc_4 - 1].Code;
                if (current.close == 1) {
                    selected = 0;
                }
                // When no contact is selected, the target is looked up by name from the current
                // entry.
                contact = Code_18(current.StackMap_4[selected]);
            }
            int state = 2;
            if (contact.StackMap_2) {
                state = 3;
            }
            // Confirmation is asked only when moving to state 2 and Code_17 finds an entry for
            // this contact. A negative answer cancels before anything is sent.
            if (state == 2 && Code_17(0, contact.Code_3) != null
                    && StackMap_2(Code(length, open_2[72], 513, 0, 0, Code_8[2], Code_8[3], null)) < 0) {
                return;
            }
            Code(6, new StringBuffer().append('0').append(contact.Code_3).append('|').append(state).append('|').append('0')
                    .toString());
            // The flag is flipped only after the message is built, so the message carries the
            // state requested before the flip.
            contact.StackMap_2 = !contact.StackMap_2;
            size(1);
            if (contact.StackMap_2) {
                ah = 0;
                Code_15(contact.Code_3);
                StackMap_8(Code_13, 3);
            }
            gc_4 = -1;
        }
        if (key == 'P' && StackMap_2(Code(length,
                new StringBuffer().append(open_2[60]).append(run_7.Code_3).append(open_2[61]).toString(), 513, 0, 0,
                Code_8[2], Code_8[3], null)) > 0) {
            // If the contact is not yet flagged, the user is asked a second question. A yes sends
            // state 2 before the state 1 message.
            if (!run_7.StackMap_2 && StackMap_2(Code(length, open_2[73], 513, 0, 0, Code_8[2], Code_8[3], null)) > 0) {
                run_7.StackMap_2 = !run_7.StackMap_2;
                Code(6, new StringBuffer().append('0').append(run_7.Code_3).append('|').append('2').append('|')
                        .append('0').toString());
            }
            Code(6, new StringBuffer().append('0').append(run_7.Code_3).append('|').append('1').append('|').append('0')
                    .toString());
            if (run_7.StackMap_2) {
                ah = 0;
                Code_15(run_7.Code_3);
            }
            StackMap_2(Code(length, open_2[16], 515, 2, 20, null, null, null));
        }
        if (key == 'Q') {
            c contact;
            if ((contact = run_7) == null) {
                int selected = Code_15[gc_4 - 1].Code;
                if (current.close == 1) {
                    selected = 0;
                }
                contact = Code_18(current.StackMap_4[selected]);
            }
            int dialog;
            if ((dialog = Code(length, open_2[41], 516, 7, 0, null, Code_8[0], null)) < 0) {
                return;
            }
            if (gc_7[dialog].size != 516) {
                StackMap_2(dialog);
                return;
            }
            if (StackMap_9[gc_7[dialog].sleep].read < 31) {
                Code_19[gc_7[dialog].sleep][StackMap_9[gc_7[dialog].sleep].read++] = Code_18 = new c();
                Code_18.Code = 0;
                Code_18.Code_3 = open_2[1];
                Code_18.StackMap_3 = contact.Code_3;
                Code_18.run = 128;
                Code_18.Code_2 = false;
            }
            if (StackMap_9[gc_7[dialog].sleep].read < 31) {
                Code_19[gc_7[dialog].sleep][StackMap_9[gc_7[dialog].sleep].read++] = Code_18 = new c();
                Code_18.Code = 0;
                Code_18.Code_3 = open_2[23];
                Code_18.StackMap_3 = Code(contact, false);
                Code_18.run = 129;
                Code_18.Code_2 = false;
            }
            if (StackMap_9[gc_7[dialog].sleep].read < 31) {
                Code_19[gc_7[dialog].sleep][StackMap_9[gc_7[dialog].sleep].read++] = Code_18 = new c();
                Code_18.Code = 3;
                Code_18.Code_3 = open_2[4];
                Code_18.Code_4 = Code(open_2[8], true);
                Code_18.size = charAt_2[contact.Code];
                Code_18.Code_5 = null;
                Code_18.StackMap = 4;
                Code_18.run = 16;
                Code_18.open = 16;
                Code_18.Code_2 = false;
            }
            gc_4 = 0;
            StackMap_2(dialog);
            gc(dialog);
        }
        if (key == 'R') {
            // The close message is sent only for entries whose open value is 2.
            if (current.open == 2) {
                Code(37, new StringBuffer().append('0').append('|').append(current.size).toString());
            }
            // The current entry is cleared and ah moves back one slot, because of the
            // post-decrement. ah must be at least 0 here.
            run_6[ah--] = null;
            append_5 = true;
            size(3);
            StackMap_8(Code_13, 3);
        }
        if (key == 'S') {
            // This clears the entry's text buffer by replacing it with 64 empty slots and
            // resetting its count to 0.
            current.Code_4 = new String[64];
            current.Code = 0;
        }
        if (key == 'T') {
            int dialog;
            if ((dialog = Code(length, open_2[53], 516, 4, 0, Code_8[23], Code_8[8], null)) < 0) {
                return;
            }
            if (gc_7[dialog].size != 516) {
                StackMap_2(dialog);
                return;
            }
            if (StackMap_9[gc_7[dialog].sleep].read < 31) {
                Code_19[gc_7[dialog].sleep][StackMap_9[gc_7[dialog].sleep].read++] = Code_18 = new c();
                Code_18.Code = 0;
                Code_18.Code_3 = "";
                // substring(2) drops a two-character prefix, so the stored entry must be at least
                // two characters long. Saving rebuilds the value with the same prefix.
                Code_18.StackMap_3 = Code_16[1][Code_15[1].Code].substring(2);
                Code_18.run = 128;
                Code_18.Code_2 = true;
            }
            if (StackMap_2(dialog) > 0) {
                Code_16[1][Code_15[1].Code] = new StringBuffer().append(Code_16[1][Code_15[1].Code].substring(0, 2))
                        .append(Code_19[gc_7[dialog].sleep][0].StackMap_3).toString();
                // The edited value is also mirrored into connection_3 at the same index.
                connection_3[Code_15[1].Code] = Code_16[1][Code_15[1].Code];
                charAt();
            }
            gc(dialog);
            gc_4 = 0;
            P |= 8;
        }
        if (key == 'U') {
            gc_4 = -1;
            // Bit 0 of t chooses between the system text editor and the built-in inline editor set
            // up in the else branch.
            if ((t & 1) != 0) {
                int form;
                if ((form = Code(-1, 0, 0, 0)) < 0) {
                    return;
                }
                if (StackMap_9[form].read < 31) {
                    Code_19[form][StackMap_9[form].read++] = Code_18 = new c();
                    Code_18.Code = 0;
                    Code_18.Code_3 = "";
                    Code_18.StackMap_3 = Code_16[1][Code_15[1].Code].substring(2);
                    Code_18.run = 400;
                    Code_18.Code_2 = true;
                }
                c field = Code_19[form][0];
                // This repeats until Code() returns a negative value, so nothing stays pending
                // before the display switches. The same is done after returning.
                while (Code() >= 0) {}
                Code.setCurrent(new TextEditor(field));
                // Waits until the editor is shown and then closed again
                while (Code.getCurrent() == Code_5) {
                    int delay = 100;
                    try {
                        Thread.sleep(delay);
                    } catch (Exception ignored) {}
                }
                // The second loop blocks until the canvas is current again, meaning the editor has
                // closed.
                while (Code.getCurrent() != Code_5) {
                    int delay = 100;
                    try {
                        Thread.sleep(delay);
                    } catch (Exception ignored) {}
                }
                while (Code() >= 0) {}
                // The edited text is used only when TextEditor.finished is false after the editor closes.
                // Otherwise the entered value is dropped, but the form is still released.
                if (!TextEditor.finished) {
                    gc_3 = field.StackMap_3;
                    gc(current);
                }
                Code_2(form);
            } else {
                gc_3 = Code_16[1][Code_15[1].Code].substring(2);
                A = 1;
                E = 0;
                am = 0;
                al = 0;
                B = 0;
                C = 0;
                F = 0;
                // The inline editor starts with the cursor at the end of the text and a limit of
                // 400 characters.
                G = 400;
                C = gc_3.length();
                run_3 = open_2[35];
                P |= 0x80;
            }
        }
        if (key == 'Z') {
            int selected = Code_15[gc_4 - 1].Code;
            if (current.close == 1) {
                selected = 0;
            }
            // The add request is sent only when no contact with that name exists yet. Otherwise
            // the existing-contact message is shown.
            if (Code_18(current.StackMap_4[selected]) == null) {
                Code(6, new StringBuffer().append('0').append(current.StackMap_4[selected]).append('|').append('0').append('|')
                        .append('0').toString());
                StackMap_2(Code(length, open_2[16], 515, 4, 20, null, null, null));
                return;
            }
            StackMap_2(Code(openInputStream, open_2[87], 512, 0, 0, null, Code_8[0], null));
        }
        if (key == 'h') {
            int selected = Code_15[gc_4 - 1].Code;
            if (current.close == 1) {
                selected = 0;
            }
            // Here a positive answer aborts, unlike the other confirmations, which proceed on a
            // positive answer.
            if (StackMap_2(Code(length, open_2[74], 513, 0, 0, Code_8[2], Code_8[3], null)) > 0) {
                return;
            }
            Code(6, new StringBuffer().append('0').append(current.StackMap_4[selected]).append('|').append('2').append('|')
                    .append('0').toString());
        }
        if (key == 'i') {
            int selected = Code_15[gc_4 - 1].Code;
            if (current.close == 1) {
                selected = 0;
            }
            c contact = Code_18(current.StackMap_4[selected]);
            int dialog;
            if ((dialog = Code(length, open_2[41], 516, 7, 0, null, Code_8[0], null)) < 0) {
                return;
            }
            if (gc_7[dialog].size != 516) {
                StackMap_2(dialog);
                return;
            }
            // A known contact fills the form from its record. An unknown one falls back to the raw
            // name and value from the current entry, with size 0.
            if (contact != null) {
                if (StackMap_9[gc_7[dialog].sleep].read < 31) {
                    Code_19[gc_7[dialog].sleep][StackMap_9[gc_7[dialog].sleep].read++] = Code_18 = new c();
                    Code_18.Code = 0;
                    Code_18.Code_3 = open_2[1];
                    Code_18.StackMap_3 = contact.Code_3;
                    Code_18.run = 128;
                    Code_18.Code_2 = false;
                }
                if (StackMap_9[gc_7[dialog].sleep].read < 31) {
                    Code_19[gc_7[dialog].sleep][StackMap_9[gc_7[dialog].sleep].read++] = Code_18 = new c();
                    Code_18.Code = 0;
                    Code_18.Code_3 = open_2[23];
                    Code_18.StackMap_3 = Code(contact, false);
                    Code_18.run = 129;
                    Code_18.Code_2 = false;
                }
                if (StackMap_9[gc_7[dialog].sleep].read < 31) {
                    Code_19[gc_7[dialog].sleep][StackMap_9[gc_7[dialog].sleep].read++] = Code_18 = new c();
                    Code_18.Code = 3;
                    Code_18.Code_3 = open_2[4];
                    Code_18.Code_4 = Code(open_2[8], true);
                    Code_18.size = charAt_2[contact.Code];
                    Code_18.Code_5 = null;
                    Code_18.StackMap = 4;
                    Code_18.run = 16;
                    Code_18.open = 16;
                    Code_18.Code_2 = false;
                }
            } else {
                if (StackMap_9[gc_7[dialog].sleep].read < 31) {
                    Code_19[gc_7[dialog].sleep][StackMap_9[gc_7[dialog].sleep].read++] = Code_18 = new c();
                    Code_18.Code = 0;
                    Code_18.Code_3 = open_2[1];
                    Code_18.StackMap_3 = current.StackMap_4[selected];
                    Code_18.run = 128;
                    Code_18.Code_2 = false;
                }
                if (StackMap_9[gc_7[dialog].sleep].read < 31) {
                    Code_19[gc_7[dialog].sleep][StackMap_9[gc_7[dialog].sleep].read++] = Code_18 = new c();
                    Code_18.Code = 0;
                    Code_18.Code_3 = open_2[23];
                    Code_18.StackMap_3 = current.gc_3[selected];
                    Code_18.run = 129;
                    Code_18.Code_2 = false;
                }
                if (StackMap_9[gc_7[dialog].sleep].read < 31) {
                    Code_19[gc_7[dialog].sleep][StackMap_9[gc_7[dialog].sleep].read++] = Code_18 = new c();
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
            StackMap_2(dialog);
            gc(dialog);
        }
        if (key >= 'a' && key <= 'g') {
            gc_4 = 0;
            // The long constant packs one byte value per key letter
            if (ak == 1) {
                // The shift is (key - 'a') * 8, so 'a' reads the lowest byte of the constant and
                // 'g' reads the byte at shift 48. The message is sent only when that byte differs
                // from aq, and aq is updated inside the same expression.
                if (((int) (18350025241268224L >> (key - 97 << 3)) & 0xff) != aq) {
                    Code(7, new StringBuffer().append('0').append('|').append('|')
                            .append(aq = (int) (18350025241268224L >> (key - 97 << 3)) & 0xff).toString());
                }
                if ((t & 2) != 0 && !gc_8.Code_2) {
                    (gc_8 = new c()).gc = 0;
                    // This adds fixed offsets totaling 26 to L, e.g. L = 10 gives 36.
                    gc_8.StackMap = L + 2 + 4 + 4 + 16;
                    gc_8.Code = 75;
                    gc_8.Code_2 = true;
                }
            } else {
                // When ak is not 1, the byte is stored locally and nothing is sent, and charAt_2
                // maps it to the size of field 3 of form 0.
                aq = (int) (18350025241268224L >> (key - 97 << 3)) & 0xff;
                Code_19[0][3].size = charAt_2[aq];
            }
            P |= 8;
        }
        if (key >= '1' && key <= '9') {
            gc_3 = Code_16[1][Code_15[1].Code].substring(2);
            gc(current);
            gc_4 = 0;
        }
        if (key == '}') {
            // The stored choice is the selected index plus the offset ad.
            close(aa = Code_15[gc_4].Code + ad);
            charAt();
            if (ak == 1) {
                Code(2001, "");
            }
            gc_4 = -1;
            // P is replaced outright with 159 (0x9F) rather than OR-ed, so any other pending bits
            // are dropped.
            P = 159;
        }
        if (key == '^') {
            I |= 0x100;
            paint[R = ++R & 0xf] = 8;
            run_4 = 8;
            W = (int) System.currentTimeMillis();
            I &= ~0x100;
            // The close ring advances with the same 16-slot wraparound, through its own index T.
            close[T = ++T & 0xf] = 8;
            if (8 == run_4) {
                open_5 = 0;
                run_4 = 0;
            }
        }
        if (key == '\u00a3') {
            gc_4(Code_16[0][Code_15[0].Code].substring(2));
            gc_4 = -1;
        }
        // platformRequest can throw, for example when the URL cannot be handled. Any exception
        // here is swallowed, and the application keeps running.
        try {
            if (key == '\u00a8' && Code_2.platformRequest(new StringBuffer().append("tel:")
                    .append(Code_16[0][Code_15[0].Code].substring(2)).toString())) {
                // Before exiting after a platform request, this waits for Code_20 to drain, then
                // pauses one second, then waits while open is set. Exiting earlier could cut off
                // queued work.
                while (Code_20.size() > 0) {
                    int delay = 200;
                    try {
                        Thread.sleep(delay);
                    } catch (Exception ignored) {}
                }
                int delay = 1000;
                try {
                    Thread.sleep(delay);
                } catch (Exception ignored) {}
                while (open) {
                    int pause = 200;
                    try {
                        Thread.sleep(pause);
                    } catch (Exception ignored) {}
                }
                StackMap_3 = true;
                Code_2.notifyDestroyed();
            }
            if (key == '\u00a4') {
                String url;
                if ((url = Code_16[0][Code_15[0].Code].substring(2)).toLowerCase().indexOf("www.") == 0) {
                    url = new StringBuffer().append("http://").append(url).toString();
                }
                if (Code_2.platformRequest(url)) {
                    while (Code_20.size() > 0) {
                        int delay = 200;
                        try {
                            Thread.sleep(delay);
                        } catch (Exception ignored) {}
                    }
                    int delay = 1000;
                    try {
                        Thread.sleep(delay);
                    } catch (Exception ignored) {}
                    while (open) {
                        int pause = 200;
                        try {
                            Thread.sleep(pause);
                        } catch (Exception ignored) {}
                    }
                    StackMap_3 = true;
                    Code_2.notifyDestroyed();
                }
            }
        } catch (Exception ignored) {}
        if (key == '\u00b5' && StackMap_2(Code(length,
                new StringBuffer().append(open_2[218]).append("|").append(Code_16[0][Code_15[0].Code].substring(2))
                .toString(), 513, 0, 0, open_2[216], Code_8[8], null)) > 0) {
            Code('\u00a4');
        }
        if (key == '\u00e7' && StackMap_2(Code(length,
                new StringBuffer().append(open_2[219]).append("|").append(Code_16[0][Code_15[0].Code].substring(2))
                .toString(), 513, 0, 0, open_2[217], Code_8[8], null)) > 0) {
            Code('\u00a8');
        }
        if (key == '\u00e0') {
            gc_3 = Code_16[0][Code_15[0].Code].substring(2);
            gc(current);
            gc_4 = -1;
        }
        if (key == '%' && StackMap_2(Code(length, open_2[226], 513, 0, 0, Code_8[0], Code_8[8], null)) > 0) {
            try {
                if (Code_2.platformRequest(gc[21])) {
                    StackMap_3 = true;
                    Code_2.notifyDestroyed();
                }
            } catch (Exception ignored) {}
        }
        if (key == 'j' && StackMap_2(Code(length, open_2[260], 513, 0, 0, Code_8[2], Code_8[3], null)) > 0) {
            compareTo();
            StackMap_3 = true;
            Code_2.notifyDestroyed();
        }
    }


    // 绘图处理。
    public final void paint(Graphics g) {
        try {
            Code_17 = g;
            g.setFont(Code_9);
            g.setClip(0, 0, w, x);

            // 有对话框时绘制下面的画面。
            int t = Code_13;
            // Bit 0x200 marks a dialog over another screen, so the screen underneath is drawn from
            // baseState. The dialog itself is drawn later in the method, on top of it.
            if ((t & 0x200) != 0) {
                t = paint_2;
            }

            // 启动画面。
            if ((t & 0x100) != 0 && t <= 257) {
                // Subtraction binds tighter than >>, so this is a quarter of the height left over.
                // For example, with height 320, image 100, lineHeight 20: (320-100-40-8)>>2 = 43.
                int top = x - StackMap_4[0].getHeight() - (L << 1) - 8 >> 2;
                if (top < 0) {
                    top = 0;
                }
                g.setColor(charAt);
                g.fillRect(0, 0, w, x);
                g.drawImage(StackMap_4[0], y - (StackMap_4[0].getWidth() >> 1), top,
                            Graphics.TOP | Graphics.LEFT);
                g.setColor(compareTo);
                if (t == 256) {
                    g.drawString(Code_8[10], w - Code_9.stringWidth(Code_8[10]) >> 1,
                                 (top << 3) / 3 + StackMap_4[0].getHeight() + L + J - J,
                                 Graphics.TOP | Graphics.LEFT);
                } else {
                    g.drawString(Code_8[12], w - Code_9.stringWidth(Code_8[12]) >> 1,
                                 (top << 3) / 3 + StackMap_4[0].getHeight() + L + J - J,
                                 Graphics.TOP | Graphics.LEFT);
                }
                // 进度条。
                if (O > 0
                        && (top << 3) / 3 + StackMap_4[0].getHeight() + L + J
                           < x - (top << 1) / 3 - 9
                        && (N > 0 || t == 257)) {
                    g.setColor(connection);
                    g.drawRect(y - 63, x - (top << 1) / 3 - 9, 125, 8);
                    g.setColor(currentTimeMillis);
                    // The frame is 125 pixels wide and the fill gets 124 inside it. For example, 3
                    // of 6 steps gives 3*124/6 = 62 pixels.
                    g.fillRect(y - 62, x - (top << 1) / 3 - 8, N * 124 / O, 7);
                }
            }

            // 突出显示当前行。
            if ((t & 0x400) != 0) {
                Code_3(read_5, delete);
                if ((P & 2) != 0) {
                    g.setColor(delete);
                    g.fillRect(w - 2, StackMap_9[read_5].paint, 2,
                               StackMap_9[read_5].close);
                    g.fillRect(0, StackMap_9[read_5].paint, 1, StackMap_9[read_5].close);
                }
            }
            if (t == 1282 && (P & 2) != 0) {
                Code_17.setColor(delete);
                Code_17.fillRect(0, 0, w, StackMap_5[6] + 4);
                Code_17.drawImage(Code_6[6], w - Code_7[6] >> 1, 2,
                                   Graphics.TOP | Graphics.LEFT);
            }

            // 加载画面。
            if (t == 259) {
                Code_17.setColor(stringWidth);
                Code_17.fillRect(0, 0, w, x);
                int top = (x - StackMap_5[6] - 11 - StackMap_5[5]) >> 2;
                if (top < 0) {
                    top = 0;
                }
                Code_17.drawImage(Code_6[6], w - Code_7[6] >> 1, top,
                                   Graphics.TOP | Graphics.LEFT);

                // 绘制进度条，低 8 位为当前值，高 8 位为最大值。
                Code_17.setColor(substring);
                Code_17.drawRect(y - 63, x - top - 12, 125, 11);
                Code_17.setColor(toByteArray);
                Code_17.fillRect(y - 62, x - top - 11,
                                  (N & 255) * 124 / (N >> 8 & 255), 10);

                // 绘制动画。
                Code_17.drawRegion(Code_6[5], B * (Code_7[5] / 7), 0, Code_7[5] / 7,
                                    StackMap_5[5], 0, w - Code_7[5] / 7 >> 1,
                                    (top << 1) + StackMap_5[6],
                                    Graphics.TOP | Graphics.LEFT);

            } else

            // 消息画面。
            if (t == 261) {

                // The free space is split into thirds. The text block starts one third down and
                // the image sits at twice that offset.
                int top = (x - (StackMap_5[6] + L * run_2.length)) / 3;
                if (top < 0) {
                    top = 0;
                }
                Code_17.setColor(n);
                Code_17.fillRect(0, 0, w, x);

                // 绘制字符串
                Code_17.setColor(o);
                int line = run_2.length;
                while (--line >= 0) {
                    Code_17.drawString(run_2[line], y - (Code_9.stringWidth(run_2[line]) >> 1),
                                        top + (line + 1) * L - J,
                                        Graphics.TOP | Graphics.LEFT);
                }
                Code_17.drawImage(Code_6[6], y - (Code_7[6] >> 1),
                                   (top << 1) + run_2.length * L,
                                   Graphics.TOP | Graphics.LEFT);

            } else

            // 选项卡画面。
            if (t == 260) {
                // Clamps the selection after tabs are removed. If there are no tabs it becomes -1
                // and nothing below is drawn.
                if (ah >= ag) {
                    ah = ag - 1;
                }

                if (ah >= 0) {

                    // Any pending repaint also forces the header redraw, which is tested by bit 8
                    // further down.
                    if (P != 0) {
                        P |= 8;
                    }

                    c item;
                    (item = run_6[ah]).StackMap_2 = true; // 标记为已查看
                    // Bit 1 means the whole tab bar must be redrawn; otherwise only the content
                    // under it is refreshed.
                    if ((P & 1) != 0) {

                        // 绘制选项卡栏背景和基线。
                        Code_17.setColor(toUpperCase);
                        Code_17.fillRect(0, StackMap_5[9] >> 2, w, aj - 3);
                        Code_17.drawImage(Code_6[9], w - Code_7[9] >> 1,
                                           (StackMap_5[9] >> 2) -
                                           (StackMap_5[9] >> 2),
                                           Graphics.TOP | Graphics.LEFT);
                        Code_17.setColor(toString);
                        Code_17.drawLine(0, (StackMap_5[9] >> 2) + aj - 4,
                                          w,
                                          (StackMap_5[9] >> 2) + aj - 4);

                        // 左侧隐藏的选项卡中是否有未查看的。
                        boolean unseenLeft = false;
                        for (int index = 0; index < ai; index++) {
                            if (!run_6[index].StackMap_2) {
                                unseenLeft = true;
                            }
                        }

                        // 绘制可见的选项卡。
                        int index = ai;
                        c tab;
                        // Drawing starts at x 9, leaving the first pixels for the 8-wide left
                        // arrow. tab.read is the width of each tab, and drawing stops once a tab
                        // would start past the right edge.
                        for (int left = 9; index < ag &&
                                 left < w; left += tab.read, index++) {
                            tab = run_6[index];

                            boolean selected = false;
                            Code_17.setColor(a);
                            if (index == ah) {
                                selected = true;
                                Code_17.setColor(write);
                            }
                            Code_17.fillRect(left + 1, (StackMap_5[9] >> 2) + 2 -
                                              (!selected ? 0 : 1),
                                              tab.read - 1,
                                              aj - 4 - (!selected ? 2 : 1));
                            Code_17.setColor(toString);
                            // 选项卡轮廓。
                            Code_17.drawLine(left, (StackMap_5[9] >> 2) + aj - 5,
                                              left, (StackMap_5[9] >> 2) + 3 -
                                              (!selected ? 0 : 1));
                            Code_17.drawLine(left, (StackMap_5[9] >> 2) + 3 -
                                              (!selected ? 0 : 1),
                                              left + 2,
                                              (StackMap_5[9] >> 2) + 1 -
                                              (!selected ? 0 : 1));
                            Code_17.drawLine(left + 2,
                                              (StackMap_5[9] >> 2) + 1 -
                                              (!selected ? 0 : 1),
                                              left + tab.read - 2,
                                              (StackMap_5[9] >> 2) + 1 -
                                              (selected ? 1 : 0));
                            Code_17.drawLine(left + tab.read - 1,
                                              (StackMap_5[9] >> 2) + 2 -
                                              (!selected ? 0 : 1),
                                              left + tab.read,
                                              (StackMap_5[9] >> 2) + 3 -
                                              (!selected ? 0 : 1));
                            Code_17.drawLine(left + tab.read,
                                              (StackMap_5[9] >> 2) + 3 -
                                              (!selected ? 0 : 1),
                                              left + tab.read,
                                              (StackMap_5[9] >> 2) + aj - 5);

                            // 在选项卡内绘制图标。
                            if (tab.open == 1) {
                                Code_17.drawImage(Code_6[7], left + 3,
                                                   (StackMap_5[9] >> 2) +
                                                   (aj - 16 >> 1) -
                                                   (!selected ? 0 : 1),
                                                   Graphics.TOP | Graphics.LEFT);
                            }
                            if (tab.close > 1) {
                                Code_17.drawImage(Code_6[8], left + 3,
                                                   (StackMap_5[9] >> 2) +
                                                   (aj - 16 >> 1) -
                                                   (!selected ? 0 : 1),
                                                   Graphics.TOP | Graphics.LEFT);
                            }

                            // 绘制文本。
                            int textColor = b_2;
                            if (!tab.StackMap_2) {
                                // 未查看。
                                textColor = c;
                            }
                            Code_17.setColor(textColor);
                            int textLeft = left + 3;
                            // Every tab except a plain text tab without a count carries a 16-pixel
                            // icon. The text is then moved 18 pixels right to clear it.
                            if (tab.open != 2 || tab.close > 1) {
                                textLeft += 18;
                            }
                            String label = tab.Code_3;
                            // 11 pixels are kept free at the right for the 8-wide right arrow.
                            int room = w - (textLeft + 11);
                            if (gc_5(tab.Code_3) >= room) {
                                // 文本太长，缩短。
                                int fit = Code(tab.Code_3, 0,
                                                   tab.Code_3.length(),
                                                   room -
                                                   Code_9.stringWidth("…"));
                                label = "…";
                                if (fit > 0) {
                                    label = tab.Code_3.substring(0, fit) + '…';
                                }
                                // 被截断的选项卡仍算作右侧剩余的选项卡。
                                --index;
                                left = w;
                            }
                            Code(label, textLeft,
                                     (StackMap_5[9] >> 2) + (aj >> 1) -
                                     (!selected ? 0 : 1));
                        }

                        // 右侧是否还有选项卡，其中是否有未查看的。
                        boolean unseenRight = false;
                        boolean moreRight = false;
                        // Continues from where drawing stopped, so every tab not drawn counts
                        // toward the right arrow and its highlight.
                        for (; index < ag; index++) {
                            moreRight = true;
                            if (!run_6[index].StackMap_2) {
                                unseenRight = true;
                            }
                        }

                        // 选中选项卡的下划线。
                        int underlineLeft = 9;
                        int k;
                        // Adds up the widths of the visible tabs before the selected one. This
                        // assumes the selected tab is not left of firstVisibleTab.
                        for (k = ai; k < ah; k++) {
                            underlineLeft += run_6[k].read;
                        }
                        item = run_6[k];
                        Code_17.setColor(write);
                        Code_17.drawLine(underlineLeft, (StackMap_5[9] >> 2) + aj - 4,
                                          underlineLeft + item.read,
                                          (StackMap_5[9] >> 2) + aj - 4);

                        // 绘制滚动箭头。
                        if (ai > 0) {
                            // 向左
                            Code_17.drawRegion(Code_6[0], 8 *
                                                ((unseenLeft && (O & 8) == 0) ? 2 : 0), 0, 8,
                                                11, 0, 0, (StackMap_5[9] >> 2) + 4,
                                                Graphics.TOP | Graphics.LEFT);
                        }
                        if (moreRight) {
                            // 向右
                            Code_17.drawRegion(Code_6[0], 8 *
                                                ((unseenRight && (O & 8) == 0) ? 3 : 1), 0, 8,
                                                11, 0, w - 8,
                                                (StackMap_5[9] >> 2) + 4,
                                                Graphics.TOP | Graphics.LEFT);
                        }
                    }

                    if (item.open == 2) { // 文本
                        StackMap(item);
                    }

                    if (item.open == 1) {
                        Code_16(item);
                    }

                    // 通知条。
                    if (gc_8.Code_2) {
                        c found = null;

                        run_2 = new String[2];
                        run_2[0] = gc_8.Code_3 + open_2[12];
                        run_2[1] = gc_8.StackMap_3;

                        // notice.gc selects the notice kind. 0 shows the current status name and 3
                        // shows a found item; any other value keeps the text built just above.
                        if (gc_8.gc == 0) {
                            run_2[0] = open_2[40];
                            run_2[1] = charAt_3[charAt_2[aq]];
                        } else if (gc_8.gc == 3) {
                            found = Code_18(gc_8.Code_3);
                            run_2[0] = Code(found, true);
                            run_2[1] = open_2[42];
                        }
                        int boxWidth = gc_5(run_2[0]);
                        int fit = gc_5(run_2[1]);
                        if (fit > boxWidth) {
                            boxWidth = fit;
                        }
                        // A notice without second-line text shows an icon at the left, so 16
                        // pixels for the icon and 2 for the gap are added.
                        if (gc_8.StackMap_3 == null) {
                            boxWidth += 16 + 2;
                        }

                        // 文本太宽时缩短。
                        if (boxWidth > w - 12) {

                            if (gc_8.StackMap_3 == null) {

                                fit = Code(run_2[0], 0, run_2[0].length(),
                                               w - 14 - 16 -
                                               Code_9.stringWidth('…' + ""));
                                if (fit < run_2[0].length()) {
                                    run_2[0] = run_2[0].substring(0, fit) + '…';
                                }

                                fit = Code(run_2[1], 0, run_2[1].length(),
                                               w - 14 - 16 -
                                               Code_9.stringWidth('…' + ""));
                                if (fit < run_2[1].length()) {
                                    run_2[1] = run_2[1].substring(0, fit) + '…';
                                }

                            } else {

                                // Only the name part is shortened, so the suffix from texts[12]
                                // stays visible after the ellipsis.
                                fit = Code(gc_8.Code_3,
                                               0, gc_8.Code_3.length(),
                                               w - 12 -
                                               Code_9.stringWidth(open_2[12] +
                                                                ('…' + "")));
                                if (fit < gc_8.Code_3.length()) {
                                    run_2[0] = gc_8.Code_3.substring(0, fit) +
                                                      open_2[12] + '…';
                                }
                                fit = Code(run_2[1], 0, run_2[1].length(),
                                               w - 12 -
                                               Code_9.stringWidth(('…' + "")));
                                if (fit < run_2[1].length()) {
                                    run_2[1] = run_2[1].substring(0, fit) + '…';
                                }

                            }

                            boxWidth = w - 12;
                        }

                        int boxLeft = w - boxWidth - 12;
                        int rowHeight = L;
                        // A row is at least one sixteenth of the width of image 11 tall. For
                        // example, a 256-wide image gives rows of at least 16 pixels.
                        if (rowHeight < Code_7[11] >> 4) {
                            rowHeight = Code_7[11] >> 4;
                        }
                        // The box holds two rows with 5 pixels of padding each, placed at the
                        // bottom of the content area. notice.StackMap moves it down from there.
                        int boxTop = x - ((rowHeight + 5) << 1) + gc_8.StackMap;

                        // 绘制背景和边框。
                        Code_17.setColor(parseInt);
                        Code_17.fillRect(boxLeft + 1, boxTop + 1, w - boxLeft - 2,
                                          ((rowHeight + 5) << 1) - 2);

                        Code(boxLeft, boxTop, w - boxLeft, ((rowHeight + 5) << 1),
                                  openOutputStream);

                        Code_17.setColor(repaint);
                        if (gc_8.StackMap_3 != null) { // 文本
                            Code(run_2[0], boxLeft + 4, boxTop + 4 + (rowHeight >> 1));
                            Code(run_2[1],
                                     boxLeft + (w - boxLeft - gc_5(run_2[1]) >> 1),
                                     boxTop + 4 + rowHeight + 2 + (rowHeight >> 1));
                        } else {
                            Code(run_2[0], boxLeft + 8 + 16, boxTop + 4 + (rowHeight >> 1));
                            Code(run_2[1], boxLeft + 8 + 16,
                                     boxTop + 4 + rowHeight + 2 + (rowHeight >> 1));

                            if (found == null) {
                                // 状态图标。
                                Code_17.drawRegion(Code_6[4],
                                                    16 * (aq >> 4), 0, 16, 16,
                                                    0, boxLeft + 4, boxTop + 4 + rowHeight + 2 +
                                                    (rowHeight - 16 >> 1), Graphics.TOP | Graphics.LEFT);
                            } else {
                                // 条目图标。
                                Code_17.drawRegion(Code_6[4],
                                                    16 * (found.Code >> 4), 0, 16, 16, 0,
                                                    boxLeft + 4, boxTop + (rowHeight + 5) - 8,
                                                    Graphics.TOP | Graphics.LEFT);
                            }
                        }
                    }
                }
            }

            // 绘制标题。
            if (gc_4 >= 0 && (P & 8) != 0) {
                int y = x;
                if (s == 1) {
                    StackMap(0, y, 0);
                } else {
                    Code(w, y, 0);
                }
            }

            // 绘制最上层的对话框。
            if ((Code_13 & 512) != 0) {
                c dialog;
                // A top dialog whose Code_2 flag is set is not drawn, but the screen below it
                // still is.
                if ((dialog = gc_7[size_3 - 1]) != null && dialog.Code_2) {
                    dialog = null;
                }
                if (dialog != null) {
                    if (Code_13 != 516) {
                        // 列表对话框。
                        int rowHeight = L;
                        if (Code_7 != null && rowHeight < Code_7[11] >> 4) {
                            rowHeight = Code_7[11] >> 4;
                        }
                        // Entry 0 of Code_4 is the title, so the item count is the length minus
                        // one. gc keeps the full count for the scrollbar and run becomes the
                        // visible count.
                        dialog.gc = dialog.run = dialog.Code_4.length - 1;

                        // 限制可见行数。
                        int headHeight = 22 + L;
                        // Counts the rows that fit below the title area. For example, height 300
                        // and lineHeight 20 give a header of 42 and (300-42)/21 = 12 rows.
                        int fits = (x - headHeight) / (rowHeight + 1);
                        if (fits < dialog.run) {
                            dialog.run = fits;
                        }

                        int boxHeight = headHeight + dialog.run * (rowHeight + 1);
                        int boxTop = x - boxHeight >> 1;

                        g.setColor(parseInt);
                        // The fill is clipped one pixel inside the frame, and the clip is then
                        // restored to the whole content area.
                        g.setClip(3, boxTop + 1, w - 6, boxHeight - 2);
                        g.fillRect(2, boxTop, w - 4, boxHeight);
                        g.setClip(0, 0, w, x);

                        Code(2, boxTop, w - 4, boxHeight, openOutputStream);

                        // 负值表示文本左对齐。
                        if (dialog.read < 0) {
                            g.setColor(-dialog.read);
                        } else {
                            g.setColor(dialog.read);
                        }
                        int titleLeft = y - (Code_9.stringWidth(dialog.Code_4[0]) >> 1);
                        g.drawString(dialog.Code_4[0], titleLeft,
                                     boxTop + 3 + J - J,
                                     Graphics.TOP | Graphics.LEFT);

                        int listTop = boxTop + 3 + L + 3;
                        // Text is drawn centred on rowY, so the first row's centre sits half a row
                        // below the list top plus 8 pixels.
                        int rowY = listTop + (8 + (rowHeight >> 1));

                        Code(w - 10, rowY - (rowHeight >> 1), 6,
                                  (rowHeight + 1) * dialog.run, dialog, false);

                        g.setColor(parseLong);
                        if (dialog.read < 0) {
                            for (int line = 0; ++line <= dialog.run;
                                 rowY += rowHeight + 1) {
                                // StackMap is the scroll offset. Items start at index 1 because
                                // index 0 is the title.
                                Code(dialog.Code_4[line + dialog.StackMap], 6, rowY);
                            }
                        } else {
                            for (int line = 0; ++line <= dialog.run;
                                 rowY += rowHeight + 1) {
                                Code(dialog.Code_4[line + dialog.StackMap],
                                         y - (Code_9.stringWidth(dialog.Code_4[line +
                                                 dialog.StackMap]) >> 1) - 4,
                                         rowY);
                            }
                        }

                    } else {
                        // 围绕一行的对话框。
                        c row = StackMap_9[dialog.sleep];

                        int rowHeight;
                        // A row dialog is capped at half of the combined content and reserved
                        // height. The capped height is written back to row.close, which the
                        // highlight uses.
                        if ((rowHeight = row.start) > x + z >> 1) {
                            rowHeight = x + z >> 1;
                        }
                        row.close = rowHeight;

                        int boxHeight = rowHeight + (6 + L);
                        int boxTop = x - boxHeight >> 1;

                        g.setColor(parseInt);
                        g.fillRect(1, boxTop + 1, w - 2, boxHeight - 2);

                        // Moves the row's draw position into the box, just under the title line.
                        row.paint = boxTop + 3 + L;

                        if (dialog.read < 0) {
                            g.setColor(-dialog.read);
                        } else {
                            g.setColor(dialog.read);
                        }

                        if (dialog.Code_4[0] != null) {
                            int titleLeft = y - (Code_9.stringWidth(dialog.Code_4[0]) >> 1);
                            g.drawString(dialog.Code_4[0], titleLeft,
                                         boxTop + 3 + J - J,
                                         Graphics.TOP | Graphics.LEFT);
                        }

                        // Setting bit 2 makes the next paint draw the side marks of the active
                        // row, since the flags are cleared only at the end of this paint.
                        P |= 2;

                        Code_3(dialog.sleep, parseInt);

                        Code(0, boxTop, w, boxHeight, openOutputStream);
                    }
                }
            }

            // 绘制底部按钮栏。
            g.setClip(0, 0, w, ((Displayable) this).getHeight());
            g.setColor(drawImage);
            g.fillRect(0, x, w, ((Displayable) this).getHeight() - x);
            // 按钮
            if (run_3 != null && run_3.equals(open_2[216])) {
                g.setColor(drawRect);
            } else {
                g.setColor(drawLine);
            }
            if (run_3 != null) {
                Code(run_3, 1, x + ((((Displayable) this).getHeight() - x) >> 1));
                g.setColor(drawLine);
            }
            if (open_3 != null) {
                Code(open_3, w - Code_9.stringWidth(open_3) - 1,
                         x + ((((Displayable) this).getHeight() - x) >> 1));
            }

            // 绘制等待动画。
            if (open) {
                // Frames 1 to 4 of splashImages take turns, each shown for two steps of stepCount.
                g.drawImage(StackMap_4[1 + ((O >> 1) & 3)],
                            y - (StackMap_4[1].getWidth() >> 1),
                            x + (((Displayable) this).getHeight() - x -
                                  StackMap_4[1].getHeight() >> 1),
                            Graphics.TOP | Graphics.LEFT);
            }

            // The flags are cleared only after a complete paint. If drawing throws, they are kept
            // and the next paint redraws the same parts.
            P = 0;

        } catch (Exception e) {
            // 绘制出错时放弃本次绘制。
        }

    } // 方法结束。


    // 绘制滚动条。
    private static void Code(int x, int y, int x2, int y2,
            c item, boolean reverse) {

        // 内容不超过可见行数时不绘制。
        if (item.gc == 0 || item.gc <= item.run) {
            return;
        }

        Code_17.setColor(drawString);
        Code_17.fillRect(x, y, x2, y2);

        // 滑块长度。
        int thumbSize = item.run * (y2 - 2) / item.gc;
        if (thumbSize == 0) {
            thumbSize = 1;
        }
        // 滑块位置。
        int thumbOffset = item.StackMap * (y2 - 2) / item.gc;

        Code_17.setColor(equals);

        if (reverse) {
            // 自下而上。
            Code_17.fillRect(x + 1, y + y2 - 1 - thumbOffset - thumbSize,
                              x2 - 2, thumbSize);
        } else {
            // 自上而下。
            Code_17.fillRect(x + 1, y + 1 + thumbOffset,
                              x2 - 2, thumbSize);
        }

    }

    // Builds the request text for the given command, or null when nothing is to be sent.
    private static String Code(c command) {
        Object unused = null;
        if (command != null) {
            int type = command.Code;
            // Cleared on every call; only types 2 and 6 record the command afterwards.
            close_6 = null;
            // Type 1 opens a session: it resets sequence to 0, so this request is numbered 0, and
            // it clears the stepping flag.
            if (type == 1) {
                sleep_3 = 0;
                start_5 = false;
                return Code_8[(100)]
                        + Code_8[(102)] + sleep_3++
                        + Code_8[(104)] + command.Code_4[0].substring(1)
                        + Code_8[(105)] + charAt_4
                        + Code_8[(106)] + command.Code_4[1]
                        + Code_8[(103)];
            }
            // Every request past type 1 needs a session; without one, nothing is built and no
            // state changes.
            if (Code_21 == null || Code_21.length() <= 0) {
                return null;
            }
            // Type 36 does not return here; it queues its own request and then falls through to
            // the remaining checks, ending with null.
            if (type == 36) {
                Code(36, Code(new StringBuffer().append(0).append('|').append(command.Code_4[1]).append('|').append(command.Code_4[1].substring(1)).append('|').append(command.Code_4[0].substring(1)).append('|')
                        .append(command.Code_4[0].substring(1)).toString(),false), 0, 5);
                delete_2[as++] = command.Code_4[0].substring(1);
                delete_2[as++] = command.Code_4[1].substring(1);
                // Two slots are written per breakpoint, so the index stays even and wraps at 128
                // to overwrite the oldest pair; a 129th slot is never used.
                as %= 128;
            }
            if (type == 37) {
                for (int i = 0; i < 128; i += 2) {
                    // Matches on the second entry of the pair, a local (negative) id without its
                    // sign as type 36 stored it; the first entry marks the slot as used.
                    if (delete_2[i] != null && delete_2[i + 1].equals(command.Code_4[1].substring(command.Code_4[1].startsWith("-") ? 1 : 0))) {
                        delete_2[i] = null;
                        delete_2[i + 1] = null;
                        break;
                    }
                }
            }
            if (type == 2000) {
                return Code_8[(100)]
                        + Code_8[(109)] + sleep_3++
                        + Code_8[(101)] + Code_21
                        + Code_8[(110)];
            }
            if (type == 2001) {
                String request;
                int index = (request = Code_8[(100)]
                        + Code_8[(107)] + sleep_3++
                        + Code_8[(101)] + Code_21
                        + Code_8[(108)]).indexOf(
                        Code_8[(181)]);
                // Splices the selected paint name into the template, keeping three characters
                // after the marker and dropping the next three; this needs baseIndex - offset to
                // fall inside paintNames.
                return request.substring(0, index + 3)
                        + paint_3[aa - ad]
                        + request.substring(index + 6);
            }
            if (type == 2004) {
                return Code_8[(100)]
                        + Code_8[(116)] + sleep_3++
                        + Code_8[(101)] + Code_21;
            }
            if (type == 7) {
                String request = Code_8[(100)]
                        + Code_8[(111)] + sleep_3++
                        + Code_8[(101)] + Code_21
                        + Code_8[(112)];
                // The class filter is added only when the parameter is non-negative; it is mapped
                // through indexMap before classNames is read.
                if (Code_11(command, 2) >= 0) {
                    request += Code_8[(114)]
                            + size(currentTimeMillis_2[charAt_2[Code_11(command, 2)]])
                            + ')'
                            + ',';
                }
                if (command.Code_4[1].length() > 0) {
                    request += Code_8[(115)]
                            + size(command.Code_4[1])
                            + ')'
                            + ',';
                }
                // Drops the trailing separator, a comma when a filter was appended, and closes the
                // list with ')'.
                return request.substring(0, request.length() - 1) + ')';
            }
            if (type == 4) {
                return Code_8[(100)]
                        + Code_8[(118)] + sleep_3++
                        + Code_8[(101)] + Code_21;
            }
            if (type == 2) {
                close_6 = command;
                // The session was checked above, so in practice this returns the request and never
                // null.
                return (Code_21 == null || Code_21.compareTo("") == 0) ? null : Code_8[(100)]
                        + Code_8[(117)] + sleep_3++
                        + Code_8[(101)] + Code_21;
            }
            if (type == 5) {
                String request;
                // A null lookup ends this path: stepping is set, a 2004 request is queued and
                // nothing is returned for this command.
                if ((request = gc_3(Code_11(command, 2))) == null) {
                    start_5 = true;
                    Code(2004, "");
                    return null;
                    
                }
                // The follow-up type depends on the stepping flag, so a stepping run queues 2006
                // where a normal run queues 2007.
                if(!start_5){
                    Code(2007, request + '|' + 1);
                }
                else{
                    Code(2006, request + '|' + 1);
                }
                if(au < 0){
                    // Only the first reply of a stepping run sets this: the sequence number the
                    // last pending request will carry, e.g. sequence 10 with 3 pending gives 12.
                    au = sleep_3 + at - 1;
                }
                // When the last pending request is issued, a 2005 request and then a 2006 request
                // for the first root name are queued after it.
                if (--at == 0) {
                	Code(2005, "");
                    Code(2006, compareTo_3[0]);
                }
                return Code_8[(100)]
                        + Code_8[(119)] + sleep_3++
                        + Code_8[(101)] + Code_21
                        + ' '
                        + Code_8[(120)] + '='
                        + Code_8[(169)] + request
                        + Code_8[(121)] + 'T';
            }
            if (type == 6) {
                close_6 = command;
                String request;
                String result;
                // Parameter 1 is read as flags: values of 4 and above take this branch and bit 0
                // picks 'T' or 'F'.
                if (Code_11(command, 1) >> 2 != 0) {
                    request = Code_8[(100)]
                            + Code_8[(128)] + sleep_3++
                            + Code_8[(101)] + Code_21
                            + Code_8[(104)] + command.Code_4[0].substring(1)
                            + Code_8[(129)];
                    if ((Code_11(command, 1) & 1) == 0) {
                        result = request + ( 'T') + Code_8[(130)];
                    } else {
                        result = request + ( 'F');
                    }
                    return result;
                }
                // Values 2 and 3 land here, and bit 0 selects template 125 or 126.
                if (Code_11(command, 1) >> 1 != 0) {
                    return Code_8[(100)]
                            + Code_8[(124)] + sleep_3++
                            + Code_8[(101)] + Code_21
                            + Code_8[(125 + (Code_11(command, 1) & 1))]
                            + command.Code_4[0].substring(1)
                            + Code_8[(127)];
                }
                int index = Code_11(command, 2);
                // For values 0 and 1 the target index comes from parameter 2, except that value 1
                // looks it up by name instead.
                if (Code_11(command, 1) != 0) {
                    index = Code_18(command.Code_4[0].substring(1)).StackMap;
                }
                if (Code_11(command, 1) == 0) {
                    return Code_8[(100)]
                            + Code_8[(119)] + sleep_3++
                            + Code_8[(101)] + Code_21
                            + ' '
                            + Code_8[(120)] + '='
                            + Code_8[(169)]
                            + gc_3(index)
                            + " AN=((,wv:"
                            + command.Code_4[0].substring(1)
                            + "))"
                            + Code_8[(121)] + 'F';
                }
                return Code_8[(100)]
                        + Code_8[(119)]
                        + sleep_3++
                        + Code_8[(101)]
                        + Code_21
                        + ' '
                        + Code_8[(120)] + '='
                        + Code_8[(169)]
                        + gc_3(index)
                        + " RN=((,wv:"
                        + command.Code_4[0].substring(1)
                        + "))"
                        + Code_8[(121)] + 'F';
            }
            if (type == 38) {
                String name = open(command.Code_4[1]);
                return Code_8[(100)]
                        + Code_8[(131)] + sleep_3++
                        + Code_8[(101)] + Code_21
                        + ' '
                        + Code_8[(132)] + '='
                        + Code_8[(169)]
                        + compareTo_3[0]
                        + Code_8[(133)]
                        + Code_8[(134)]
                        + name + ' '
                        + Code_8[(135)] + '='
                        + size(command.Code_4[2]).replace('\u00a6', '|');
            }
            if (type == 2002) {
                // Event reporting is requested once, before the first 2002 or 2009 request.
                if (!sleep_5) {
                    Code(4, "");
                    sleep_5 = true;
                }
                // This request uses the caller's sequence text from Code_4[0] and does not advance
                // sequence.
                return Code_8[(100)]
                        + Code_8[(136)] + command.Code_4[0]
                        + Code_8[(101)] + Code_21
                        + Code_8[(137)]
                        + '(' + command.Code_4[1] + ','
                        + size(command.Code_4[2]) + ')';
            }
            if (type == 2005) {
                return Code_8[(100)]
                        + Code_8[(140)] + sleep_3++
                        + Code_8[(101)] + Code_21;
            }
            if(type == 2006){
                // StackMap 2 selects the variant with a '=' argument.
                if(command.StackMap == 2){
                    return Code_8[(100)]
                         + Code_8[(141)] + sleep_3++
                         + Code_8[(101)] + Code_21
                         + ' '
                         + Code_8[(120)] + '='
                         + Code_8[(169)] + command.Code_4[0]
                         + Code_8[(130)];
                }
                else return Code_8[(100)]
                        + Code_8[(141)] + sleep_3++
                        + Code_8[(101)] + Code_21
                        + Code_8[(104)] + command.Code_4[0]
                        + ' '
                        + Code_8[(144)] + '='
                        + Code_8[(172)];
            }  
            if(type == 2007){
                // Parameter 1 of zero selects the variant that names its target with template 104.
                if(Code_11(command, 1)==0){
                    return Code_8[(100)]
                        + Code_8[(142)] + sleep_3++
                        + Code_8[(101)] + Code_21
                        + Code_8[(104)] + command.Code_4[0]
                        + Code_8[(130)]
                        + Code_8[(143)]; 
                }
                else return Code_8[(100)]
                        + Code_8[(142)] + sleep_3++
                        + Code_8[(101)] + Code_21
                        + ' '
                        + Code_8[(120)] + '='
                        + Code_8[(169)] + command.Code_4[0]
                        + Code_8[(130)]
                        + Code_8[(143)]; 
            }
            if(type == 2008){
                return Code_8[(100)]
                        + Code_8[(144)] + sleep_3++
                        + Code_8[(101)] + Code_21
                        + Code_8[(104)] + command.Code_4[0];
            }
            if(type == 2009){
                if (!sleep_5) {
                    Code(4, "");
                    sleep_5 = true;
                }
                // Like 2002, the caller supplies the sequence text here and sequence is not
                // advanced.
                return Code_8[(100)]
                        + Code_8[(145)] + command.Code_4[0]
                        + Code_8[(101)] + Code_21
                        + ' '
                        + Code_8[(146)] + '=' 
                        + command.Code_4[1];
            }
            // The value 600 is appended as a literal.
            if(type == 2003){
                return Code_8[(100)]
                        + Code_8[(138)] + sleep_3++
                        + Code_8[(101)] + Code_21
                        + Code_8[(139)] + 600;
            }
        }
        // A null command, or a type with no branch here, builds no request.
        return null;
    }

    /**
     * Start-up after the settings are read: menu levels, status and language tables, template
     * defaults, then the HTTP thread.
     */
    private static void drawLine() {
        StackMap_6 = (int) System.currentTimeMillis();
        int index = Code_15.length;
        while (--index >= 0) {
            Code_15[index] = new c();
        }
        // The tab bar is the tallest of the font, an emoticon cell and 16 pixels, plus 8.
        if ((aj = L) < Code_7[11] >> 4) {
            aj = Code_7[11] >> 4;
        }
        if (aj < 16) {
            aj = 16;
        }
        aj += 8;
        int key = 256;
        while (--key >= 0) {
            charAt_2[key] = key >> 4;
        }
        // 49 maps to 5 instead of 3, and 65 to 6 instead of 4.
        charAt_2[49] = 5;
        charAt_2[65] = 6;
        if (gc[14] == null) {
            gc[14] = "2";
        }
        // A stored language outside this SIM's text blocks falls back to the first block.
        if (aa < ad || aa - ad >= Y) {
            aa = ad;
        }
        close(aa);
        // Picker rows: 77 emoticons over the cells that fit in one row.
        int perRow = w / ((Code_7[11] >> 4) + 2) - 2;
        read_7.gc = (76 + perRow) / perRow;
        if (compareTo_3[2] == null) {
            compareTo_3[2] = "";
        }
        if ((start_4 = start(compareTo_3[2])).length() == 0) {
            start_4 = compareTo_3[3];
        }
        if (connection_3[0] == null || connection_3[0].length() == 0) {
            // The eight templates take the even entries 0, 2, ..., 14 of menu 5's definition.
            String[] defaults = Code(open_2[105], true);
            int slot = 8;
            while (--slot >= 0) {
                connection_3[slot] = defaults[slot << 1];
            }
        }
        // The thread runs Code_5, and every table above is filled before it starts.
        StackMap_7 = new Thread(Code_5);
        read(5);
        StackMap_7.start();
        ak = 0;
    }

    /**
     * Applies language lang (aa, counted from ad): reloads the string tables and key labels through
     * run(int), then the tables taken from them.
     */
    private static void close(int lang) {
        run(lang - ad);
        int star;
        // The first '*' in open_2[69] is replaced by the inactivity timeout gc[14].
        if ((star = open_2[69].indexOf('*')) >= 0) {
            open_2[69] = open_2[69].substring(0, star) + gc[14] + open_2[69].substring(star + 1);
        }
        charAt_3 = Code(open_2[10], false);
        append_4 = Code(open_2[99], false);
        int token = 308;
        while (--token >= 0) {
            // Empty slots become null so start skips them.
            if (append_4[token].length() == 0) {
                append_4[token] = null;
            }
        }
        // Code_8[11] lists "name|code" for each text block: the language menu and the code sent.
        String[] languages = Code(Code_8[11], true);
        size_5 = languages[0];
        for (int k = 0; k < Y; k++) {
            size_4[k] = languages[k << 1];
            paint_3[k] = languages[(k << 1) + 1];
            if (k > 0) {
                size_5 = size_5 + '|' + size_4[k];
            }
        }
    }

    // Recomputes the selected entry run_7 and its header open_7 from tab ah, keeping the row in range.
    private static void drawImage() {
        open_7 = null;
        run_7 = null;
        if (Code_13 != 1282) {
            c list;
            if ((list = run_6[ah]) == null) {
                return;
            }
            if (list.open == 2 && list.close == 1) {
                run_7 = Code_18(list.StackMap_4[0]);
            }
            if (list.open == 1 && an > 0) {
                int visible = 0;
                int index = 0;
                // Rows of collapsed groups are skipped; headers always count.
                while (visible <= list.Code && index < an) {
                    if ((run_7 = open_6[index++]).Code_2) {
                        open_7 = run_7;
                    }
                    if (!run_7.Code_2 && open_7.StackMap_2) {
                        continue;
                    }
                    visible++;
                }
                if (list.Code >= visible) {
                    list.Code = visible - 1;
                }
                if (list.Code < 0) {
                    list.Code = 0;
                }
            }
            P = 159;
        }
    }

    // Moves the contact-list row onto run_7, expanding its group.
    private static void delete() {
        if (Code_13 == 1282) {
            return;
        }
        int visible = 0;
        int index = 0;
        c entry;
        while ((entry = open_6[index++]) != run_7) {
            if (entry.Code_2) {
                open_7 = entry;
                if (entry.StackMap == run_7.StackMap) {
                    open_7.StackMap_2 = false;
                }
            }
            if (!entry.Code_2 && open_7.StackMap_2) {
                continue;
            }
            visible++;
        }
        run_6[ah].Code = visible;
        drawImage();
    }

    // Jumps to the previous (-1), next (1) or first (0) entry whose title holds the typed text gc_3.
    private static void paint(int direction) {
        if (Code_13 != 1282) {
            c list;
            if ((list = run_6[ah]).open == 1 && an > 0) {
                int visible = 0;
                int index = 0;
                while (visible <= list.Code && index < an) {
                    if ((run_7 = open_6[index++]).Code_2) {
                        open_7 = run_7;
                    }
                    if (!run_7.Code_2 && open_7.StackMap_2) {
                        continue;
                    }
                    visible++;
                }
                index--;
                int candidate = (index + direction + an) % an;
                // Steps one entry at a time (back for -1), wrapping, until a match or index again.
                while ((run_7 = open_6[candidate]).Code_2 || Code(run_7, true).toLowerCase().indexOf(gc_3.toLowerCase()) < 0) {
                    candidate--;
                    if (direction >= 0) {
                        candidate += 2;
                    }
                    if ((candidate = (candidate + an) % an) == index) {
                        break;
                    }
                }
                if (run_7 != open_6[index] && Code(run_7, true).toLowerCase().indexOf(gc_3.toLowerCase()) >= 0) {
                    delete();
                }
            }
            drawImage();
        }
    }

    // Sends the typed text gc_3 to chat tab item, shows it in the history and clears the input.
    private static void gc(c item) {
        if (gc_3.length() > 0 && item.open == 2) {
            int maxWidth = w - 8 - 6 - 6;
            String name = '>' + start_4;
            // shorten the name with an ellipsis when it does not fit
            if (gc_5(name + open_2[12]) >= maxWidth) {
                int end = Code(name, 0, name.length(), maxWidth - Code_9.stringWidth('\u2026' + open_2[12]));
                name = name.substring(0, end) + '\u2026';
            }
            Code(item, name + open_2[12] + '|' + '\u00a0' + '\u00a0' + start(gc_3), w - 8 - 6 - 6);
            Code(38, "0|" + item.size + '|' + gc_3.replace('|', '\u00a6'));
            sleep_4 = gc_3;
        }
        gc_3 = "";
        B = 0;
        C = 0;
        if (item.open == 2) {
            item.Code = 0;
        }
        A = 0;
        G = 0;
        P |= 6;
    }
}
