/*
 * Draws small image regions into rows of cells and keeps a row's text and numeric cells consistent
 * after edits. All state is static: Code_19 holds each row's cells, the size of StackMap_9[row]
 * picks which rules apply, and drawing goes through the shared Graphics Code_17 with images from
 * Code_6. Code and StackMap draw per-row icons, Code_21 reacts to one state value, and gc splits a
 * text cell at '@' and matches the part after it against a list. After each edit, gc recomputes a,
 * write, close_3 and gc_3 from the row.
 */
import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class a extends FullCanvas implements Runnable {
    static boolean StackMap_2;
    static volatile String Code_21 = "";
    static boolean gc_5;
    /**
     * Eight rows indexed like StackMap_9; the inner arrays start null and must be filled before
     * StackMap or gc reads a row.
     */
    static c[][] Code_19 = new c[8][];
    static c[] StackMap_9 = new c[8];
    static Image[] Code_6;
    static Image[] StackMap_3;
    static int[] Code_7;
    static int[] StackMap_4;
    static Graphics Code_17;
    private static String size_5 = "";
    static Thread Code_4;
    private static String gc_3;
    private static String[] close_3;
    static Display Code;
    static int[] size = new int[8];
    private static String[] gc = new String[37];
    private static String[] open_2 = new String[512];
    static String[] Code_8 = new String[256];
    private static String[] StackMap = new String[8];
    private static int length;
    private static int indexOf;
    private static int toUpperCase;
    private static int equals;
    private static int write = 16;
    private static int[] start = new int[]{-6, 9, -7, 11, -8, 13};
    private static int a;
    private static int connection;
    private static int substring;
    private static int toString;
    private static int openOutputStream;
    private static int c = 0;
    static int append = -1;

    /**
     * Draws at most one region per call, chosen by index, anchored top-left at x and vertically
     * centred in a row of height h; for example h=20 with a 16px-high image gives y+2.
     */
    private static void Code(int index, int focus, int opt, int x, int y, int h) {
        if (index == 3) {
            // 18350025241268224L packs a byte lookup table; the high nibble selects the 16px icon
            Code_17.drawRegion(Code_6[4], 16 * (((int) (18350025241268224L >> (opt - 97 << 3)) & 255) >> 4), 0, 16, 16, 0, x, y + (h - StackMap_4[4] >> 1), 20);
        }
        // Bit (opt & 255) of connection picks frame 0 or frame 1, so the source x is 0 or 9.
        if (index == 4 && opt >> 8 == 18) {
            Code_17.drawRegion(Code_6[2], 9 * ((connection & 1 << (opt & 255)) >> (opt & 255)), 0, 9, 9, 0, x, y + (h - StackMap_4[2] >> 1), 20);
        }
        if (index == 8 && (connection >> 8 & 1) == focus) {
            Code_17.drawRegion(Code_6[2], 18, 0, 9, 9, 0, x, y + (h - StackMap_4[2] >> 1), 20);
        }
        if (index == 9 && (connection >> 9 & 1) == focus) {
            Code_17.drawRegion(Code_6[2], 18, 0, 9, 9, 0, x, y + (h - StackMap_4[2] >> 1), 20);
        }
        // Tile size is Code_7[11]>>4, and 76-focus gives the tile column in its low nibble and the
        // row in its high nibble; focus 0 gives 76, which is column 12, row 4.
        if (index == 54) {
            Code_17.drawRegion(Code_6[11], (Code_7[11] >> 4) * (76 - focus & 15), (Code_7[11] >> 4) * (76 - focus >> 4), Code_7[11] >> 4, Code_7[11] >> 4, 0, x, y + (h - (Code_7[11] >> 4) >> 1), 20);
        }
    }

    /**
     * Returns 16 after drawing the icon for the cell's size, else 0; the cell is read first, so
     * index must be valid for the row even when nothing is drawn.
     */
    private static int StackMap(int row, int index, int x, int y) {
        if (row < 0) {
            return 0;
        } else {
            int len = StackMap_9[row].size;
            c cell = Code_19[row][index];
            if (len == 1 && index == 3 || len == 7 && index == 2) {
                int compo = ((int) (18350025241268224L >> (cell.size << 3)) & 255) >> 4;
                Code_17.drawRegion(Code_6[4], 16 * compo, 0, 16, 16, 0, x, y, 20);
                return 16;
            }
            return 0;
        }
    }

    /**
     * Always returns state unchanged; its only effect is the StackMap_2 call below.
     */
    private static int Code_21(int code, int type, int state) {
        if (code < 0) {
            return state;
        } else {
            if (type < 0) {
                return state;
            }

            // The int shift uses only the low five bits of state, so this holds when state & 31 is
            // 8.
            if (StackMap_9[code].size == 1 && type == 2 && (1 << state & 256) != 0) {
                StackMap_2(Code(16737792, open_2[88], 512, 0, 0, null, Code_8[0], null));
            }

            return state;
        }
    }

    /**
     * Type chooses the action: -3 parses the text into a selection, 0 rebuilds the text from it, 1
     * picks one of these, and 4, 5 and 6 react to a changed flag cell; a negative code does
     * nothing.
     */
    private static void gc(int code, int type) {
        if (code >= 0) {
            int len = StackMap_9[code].size;
            int atIdx;
            int found;
            if (len == 1 || len == 2) {
                atIdx = -1;
                gc_5 = false;
                // 64 is '@'. gc_5 ends true when there is no '@', when the suffix is a lone '@',
                // or when the suffix matches a Code_4 entry ignoring case.
                if ((found = Code_19[code][1].StackMap_3.indexOf(64)) >= 0) {
                    gc_5 = Code_19[code][1].StackMap_3.substring(found).equals(new StringBuffer().append('@').toString());
                    atIdx = Code_19[code][0].Code_4.length;

                    // Scans Code_4 from the end, leaving atIdx at the matching entry or at -1.
                    do {
                        if (--atIdx < 0) {
                            break;
                        }
                    } while (!Code_19[code][1].StackMap_3.substring(found).toUpperCase().equals(Code_19[code][0].Code_4[atIdx].toUpperCase()));

                    // only a known suffix counts as matched
                    if (atIdx >= 0) {
                        gc_5 = true;
                    }
                } else {
                    found = Code_19[code][1].StackMap_3.length();
                    gc_5 = true;
                }

                if (atIdx < 0) {
                    atIdx = Code_19[code][0].Code_4.length - 1;
                }

                // With an unknown suffix, the text after '@' is kept in size_5 so type 0 can
                // restore it.
                if (type == -3) {
                    Code_19[code][0].size = atIdx;
                    if (!gc_5) {
                        size_5 = Code_19[code][1].StackMap_3.substring(Code_19[code][1].StackMap_3.indexOf('@') + 1);
                    }
                }

                if (type == 0) {
                    if (found > 64) {
                        found = 64;
                    }

                    // Selecting the last entry restores the kept custom suffix, or drops the
                    // suffix when none was kept.
                    if (Code_19[code][0].size >= Code_19[code][0].Code_4.length - 1) {
                        if (size_5.length() > 0) {
                            Code_19[code][1].StackMap_3 = new StringBuffer().append(Code_19[code][1].StackMap_3.substring(0, found)).append('@').append(size_5).toString();
                        } else {
                            Code_19[code][1].StackMap_3 = Code_19[code][1].StackMap_3.substring(0, found);
                        }
                    } else {
                        Code_19[code][1].StackMap_3 = new StringBuffer().append(Code_19[code][1].StackMap_3.substring(0, found)).append(Code_19[code][0].Code_4[Code_19[code][0].size]).toString();
                    }
                }

                if (type == 1) {
                    if (Code_19[code][1].StackMap_3.indexOf('@') < 0) {
                        gc(code, 0);
                    } else {
                        gc(code, -3);
                    }
                }
            }

            if (len == 1) {
                // Type 1 clears cell 2 and sets cell 4 to 0 then 1; the first recursive call
                // cascades through type 5 and clears cells 5 and 6, so the row ends with 4=1, 5=0,
                // 6=0.
                if (type == 1) {
                    Code_19[code][2].StackMap_3 = "";
                    Code_19[code][4].size = 0;
                    gc(code, 4);
                    Code_19[code][4].size = 1;
                    gc(code, 4);
                }

                // gc_3 is set to open_2[33] only when both text cells are non-empty; bit 128 of
                // openOutputStream is set either way.
                if (Code_19[code][1].StackMap_3 != null && Code_19[code][2].StackMap_3 != null && Code_19[code][1].StackMap_3.length() != 0 && Code_19[code][2].StackMap_3.length() != 0) {
                    gc_3 = open_2[33];
                    openOutputStream |= 128;
                } else {
                    gc_3 = null;
                    openOutputStream |= 128;
                }

                close_3[3] = Code_19[code][1].StackMap_3;
                close_3[1] = Code_19[code][2].StackMap_3;
                // Packs cells 4, 5 and 6 into bits 0 to 2; for example 1, 0, 1 gives 5.
                a = Code_19[code][4].size + (Code_19[code][5].size << 1) + (Code_19[code][6].size << 2);
                write = (int) (18350025241268224L >> (Code_19[code][3].size << 3)) & 255;
                if (type == 4 && Code_19[code][4].size == 0) {
                    Code_19[code][5].size = 0;
                    gc(code, 5);
                }

                // Turning cell 5 off also clears cell 6; turning it on forces cell 4 on and then
                // passes a result built from open_2[80] to StackMap_2.
                if (type == 5) {
                    if (Code_19[code][5].size == 0) {
                        Code_19[code][6].size = 0;
                    } else {
                        Code_19[code][4].size = 1;
                        gc(code, 4);
                        StackMap_2(Code(16737792, open_2[80], 512, 0, 0, null, Code_8[0], null));
                    }
                }

                // A change to cell 6 forces cells 5 and 4 on; open_2[81] is used only when cell 6
                // is non-zero.
                if (type == 6) {
                    Code_19[code][5].size = 1;
                    Code_19[code][4].size = 1;
                    gc(code, 4);
                    if (Code_19[code][6].size != 0) {
                        StackMap_2(Code(16737792, open_2[81], 512, 0, 0, null, Code_8[0], null));
                    }
                }

                start();
            }

        }
    }
}
