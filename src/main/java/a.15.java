import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

final class a extends GameCanvas implements Runnable {
    private static String StackMap = "";

    private static int charAt = 0xFFFFFF;

    private static int length = 0xFF6600;

    private static int a = 0xFFFFFF;

    private static int c = 0xFFFFFF;

    private static String[] StackMap_2 = new String[8];

    static Display Code;

    private static String[] gc = new String[37];

    private static int t;

    static Image[] Code_6;

    static int[] Code_7;

    static int[] StackMap_5;

    private static String[] open_2 = new String[512];

    static String[] Code_8 = new String[256];

    private static String run_3;

    private static int P;

    static boolean gc_5;

    static Graphics Code_17;

    static c[][] Code_19 = new c[8][];

    static c[] StackMap_9 = new c[8];

    private static int aa = -1;

    private static int ad = 0;

    static volatile long Code_22 = 0L;

    private static int aq = 16;

    private static int ar;

    private static String append_3 = "";

    private static String[] compareTo_3;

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
}
