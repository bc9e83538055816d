import java.util.Vector;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

final class a extends GameCanvas implements Runnable {
    private static String StackMap = "";
    private static int charAt = 16777215;
    private static int currentTimeMillis = 16777215;
    private static int delete = 16777215;
    private static int drawImage = 14540253;
    private static int fillRect = 0;
    private static int length = 16737792;
    private static int openInputStream = 16737792;
    private static int a = 16777215;
    private static int c = 16777215;
    private static String[] StackMap_2 = new String[8];
    private static int r;
    private static int s;
    private static volatile boolean open;
    static Display Code;
    static MIDlet Code_2;
    private static String[] gc = new String[37];
    private static int t;
    static a Code_5;
    static int[] Code_7;
    static int[] StackMap_5;
    static int[] gc_2;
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
    static Font Code_9 = Font.getFont(0, 0, 0);
    private static String run_3;
    private static String open_3;
    private static int L;
    private static int M;
    private static int N;
    static int Code_13;
    private static int P;
    private static int[] sleep = null;
    static Graphics Code_17;
    private static int[] start = {-6, 9, -7, 11, -8, 13, -11, 12};
    private static c StackMap_8 = null;
    static c Code_18;
    static c[][] Code_19 = new c[8][];
    static c[] StackMap_9 = new c[8];
    static int read_5;
    static int close_2;
    static Vector Code_20 = new Vector<>();
    static volatile String Code_21 = "";
    static int append = -1;
    private static int ag;
    private static int ah;
    private static int aj;
    private static int ak;
    private static int al;
    private static int am;
    private static int an;
    private static int[] append_2 = new int[256];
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
    private static int ar;
    private static String sleep_4;
    private static String start_4;
    private static String append_3 = "";
    private static String[] append_4;
    private static String[] compareTo_3;
    private static boolean append_5;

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
                                Code.setCurrent(new b(entry));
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
                                // The entry text is copied and applied only when b.Code is false
                                // after the text box closes.
                                if (!b.Code) {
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
}
