import java.io.InputStream;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

final class a extends GameCanvas implements Runnable {
    private static String StackMap = "";

    // colours
    private static int charAt = 0xFFFFFF;
    private static int currentTimeMillis = 0xFFFFFF;
    private static int drawImage = 0xDDDDDD;
    private static int getWidth = 0x000000;       // text colour
    private static int indexOf = 0xFFFFFF;        // input field background
    private static int insert = 0x6688AA;         // highlight of the character being typed
    private static int isAlive = 0xF27A21;        // text cursor colour
    private static int lastIndexOf = 0xFFAD10;    // current character in the key popup
    private static int length = 0xFF6600;
    private static int toString = 0x888888;       // frame colour
    private static int a = 0xFFFFFF;
    private static int c = 0xFFFFFF;
    private static String[] StackMap_2 = new String[8];
    private static int r;
    private static int s;

    // MIDlet lifecycle
    static Display Code;
    static MIDlet Code_2;
    static boolean StackMap_3;
    static Thread Code_4;

    // configuration values
    private static String[] gc = new String[37];
    private static int t;
    static a Code_5;
    static int[] gc_2;
    static int[] run;
    private static int w;

    // string tables
    private static String[] open_2 = new String[512];
    static String[] Code_8 = new String[256];

    // input field state
    private static int A;                         // input mode
    private static int B;                         // first visible character of the input
    private static int C;                         // cursor position within the input
    private static int D;                         // key label page (0-2)
    private static int E;                         // last pressed key index
    private static int F;                         // nonzero: input is shown as '*'
    private static int G;                         // maximum input length
    private static String gc_3 = "";              // current input text
    private static String[] read = new String[39]; // key labels, 13 per page
    static Font Code_9 = Font.getFont(0, 0, 0);
    static Player[] Code_10;
    private static String run_3;
    private static String open_3;
    private static int J;
    private static int L;
    private static InputStream Code_12;
    private static int M;
    private static int O;                         // blink counter, reset on each key press
    static int Code_13;
    static int StackMap_6;
    static int gc_4 = -1;
    private static int P;                         // repaint flags
    static int[] size = new int[8];
    private static int[] paint = new int[16];
    static Graphics Code_17;
    static c[] gc_7 = new c[16];
    static int size_3;
    static int paint_2;
    static boolean run_5;
    private static String close_4;                // resource name suffix
    static int append = -1;
    private static int ag;
    private static int ah;
    private static int ak;
    private static int al;                        // counts down after a key press while a character can still be cycled
    private static int am;                        // index of the current character on the cycled key
    private static int[] append_2 = new int[256];
    private static int aq = 16;
    private static int[] compareTo_2 = new int[256];
    private static c[] run_6 = new c[64];
    private static c gc_8 = new c();
    private static c[] open_6;
    private static c[] read_6 = new c[1024];
    private static c[] size_6 = new c[1024];
    private static c run_7;
    private static c size_7;
    private static c paint_6;
    private static String sleep_4;
    private static boolean append_5;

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
                    // page switch key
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
                if (slot.open == 1 && (1 << key & 0x100) != 0 && !run_7.Code_2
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
            Code.setCurrent(new b(ce));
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
            // The edited text is kept only when b.Code is false.
            if (!b.Code) {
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

}
