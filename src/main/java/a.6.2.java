import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

// ============================================================
// GAME SCREEN -- THE MAIN CANVAS
// ============================================================

final class a extends GameCanvas implements Runnable {

    // -- Colors, overwritten from the resource file --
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

    // -- Resources --
    static Image[] Code_6;
    static Image[] StackMap_4;
    static int[] Code_7;
    static int[] StackMap_5;
    static int[] gc_2;
    static int[] run;
    private static int w;

    // -- Text --
    private static String[] run_2;
    private static String[] open_2 = new String[512];
    static String[] Code_8 = new String[256];
    private static int A;
    private static String gc_3 = "";
    private static String[] read = new String[39];
    static Font Code_9 = Font.getFont(0, 0, 0);
    static Player[] Code_10;
    private static String run_3;
    private static String open_3;
    private static int H;
    private static int J;
    private static int K;
    private static int L;
    private static InputStream Code_12;
    private static int N;
    private static int O;
    static int Code_13;
    static int gc_4 = -1;
    private static int P;
    static int[] size = new int[8];
    private static int[] close = new int[16];
    private static boolean read_3 = false;
    private static int U = -1;
    private static String read_4 = null;
    private static int V = 0;
    static Graphics Code_17;
    private static int[] start = {-6, 9, -7, 11, -8, 13, -11, 12};
    private static c StackMap_8 = null;
    static c[][] Code_19 = new c[8][];
    static c[] gc_7 = new c[16];
    static int size_3;
    static boolean run_5;
    private static int Y = 0;
    private static int aa = -1;
    private static String close_4;
    private static boolean paint_5;
    private static boolean close_5 = false;

    static Vector Code_20 = new Vector();
    static Vector StackMap_10 = new Vector();

    static volatile String Code_21 = "";
    static volatile long Code_22 = 0L;
    static volatile int sleep_3 = 0;
    static volatile int start_3 = 5000;
    static int append = -1;
    private static int ak;
    private static int ar;
    private static String[] compareTo_3;
    private static String[] currentTimeMillis_2;
    private static String charAt_4;
    private static int[] currentTimeMillis_3;
    private static String[] drawImage_2;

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
            Code_12.read(new byte[H]);

            byte[] data = new byte[totalSize - H];
            Code_12.read(data);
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
                byte imageId = data[gc_2[v + image]];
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
            Code_5 = new a();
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
}
