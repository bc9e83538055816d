/*
 * Runs a keypad-driven, full-screen list interface entirely through static state, with one
 * instance (Code_5) serving as both the canvas and the Runnable for a worker thread. delete()
 * performs startup: it loads string tables, sizes the layout, starts the worker and may trigger an
 * automatic Code(...) call. paint(key) turns key codes into actions according to the mode in
 * Code_13 and the sub-mode in equals. In list mode, rows live in open_5, the menu stack in run_6,
 * and size(), connection() and currentTimeMillis() keep the selection (run_7 and its group start
 * open_6) consistent with collapsed groups. StackMap_8 sets status strings for each event, and
 * Code_19 returns the shared fields to their defaults.
 */
import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * All state is static, so every method reads and writes the same fields; the single instance
 * Code_5 is both the Runnable given to StackMap_7 in delete() and the displayable that paint
 * compares against Code.getCurrent().
 */
final class a extends FullCanvas implements Runnable {
    private static String[] StackMap = new String[8];
    private static int charAt;
    private static int compareTo;
    /**
     * Declared volatile, so a write on one thread is visible to the others that share this class.
     */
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
    static Image[] StackMap_3;
    static int[] Code_7;
    static int[] StackMap_4;
    static int[] gc_2;
    static int[] run;
    private static int drawImage;
    private static int drawLine;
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
    private static String gc_3;
    private static String run_3;
    private static int isAlive;
    private static int length;
    private static int openInputStream;
    static int Code_13;
    static int StackMap_6;
    private static int parseInt;
    static int[] size = new int[8];
    private static int[] paint = new int[16];
    private static int[] close = new int[16];
    static b[] Code_15 = new b[8];
    static Thread StackMap_7;
    private static int[] start = {-6, 9, -7, 11, -8, 13};
    private static b StackMap_8 = null;
    static b Code_18;
    static b[][] Code_19 = new b[8][];
    static b[] StackMap_9 = new b[8];
    static int read_4;
    static int close_2;
    /**
     * Volatile because another thread may set it; a non-empty value alone is enough to trigger the
     * Code(...) call at the end of delete(), and it then selects Code(true).
     */
    static volatile String Code_21 = "";
    static int append = -1;
    private static int setCurrent;
    private static int setLength;
    private static int setRequestProperty;
    private static int stringWidth;
    private static int substring;
    private static int toByteArray;
    private static int toString;
    private static int[] append_2 = new int[256];
    /**
     * Used as an index into charAt_2 when the fourth list entry is built in StackMap_8; with the
     * table from delete(), charAt_2[16] is 16 >> 4 = 1. Code_19 resets it to 16.
     */
    private static int a = 16;
    private static int[] charAt_2 = new int[256];
    private static int[] compareTo_2 = new int[256];
    private static int[] connection_2 = new int[256];
    /**
     * Stack of menus indexed by setLength; setCurrent is the number of levels, and paint keeps
     * setLength below setCurrent.
     */
    private static b[] run_6 = new b[64];
    private static b gc_7 = new b();
    /**
     * Refers to size_3 or read_5 (paint compares by identity); only the first toString entries are
     * walked. An entry with Code_2 set starts a group, and the entries after it belong to that
     * group until the next such entry.
     */
    private static b[] open_5;
    private static b[] read_5 = new b[1024];
    private static b[] size_3 = new b[1024];
    /**
     * Selected entry, recomputed by currentTimeMillis(); null when no list row applies.
     */
    private static b run_7;
    /**
     * Group-starting entry at or before run_7; its StackMap_2 flag marks the group as collapsed.
     */
    private static b open_6;
    private static b read_6 = new b();
    private static int b;
    private static String open_7;
    private static String read_7;
    private static String size_5 = "";
    private static String[] size_6;
    private static String[] paint_4;
    private static String[] close_3;
    private static String[] sleep_3 = new String[8];
    private static boolean close_5;

    /* Moves the selection to the next (offset >= 0) or previous visible item matching the filter text. */
    private static void size(int offset) {
        // Mode 1282 has no list selection, so the search is skipped.
        if (Code_13 != 1282) {
            b menu;
            if ((menu = run_6[setLength]).open == 1 && toString > 0) {
                // Walks to the selected visible row, skipping members of collapsed groups, so that
                // index ends just past the current entry.
                int visible = 0;
                int index = 0;
                while (visible <= menu.Code && index < toString) {
                    if ((run_7 = open_5[index++]).Code_2) {
                        open_6 = run_7;
                    }
                    if (!run_7.Code_2 && open_6.StackMap_2) {
                        continue;
                    }
                    visible++;
                }
                // The loop post-incremented index, so step back onto the current entry.
                index--;
                // Adding toString keeps the start non-negative for offsets down to -toString; for
                // example toString=5, index=0, offset=-1 gives 4.
                int next = (index + offset + toString) % toString;
                while ((run_7 = open_5[next]).Code_2
                        || Code(run_7, true).toLowerCase().indexOf(StackMap_5) < 0) {
                    // Net step is -1 when searching backward and +1 forward (-1 then +2), wrapping
                    // modulo toString.
                    next--;
                    if (offset >= 0) {
                        next += 2;
                    }
                    // A full circle back to the start ends the search even if nothing matched.
                    if ((next = (next + toString) % toString) == index) {
                        break;
                    }
                }
                // The selection moves only when a different entry whose lower-cased text contains
                // the filter was found; connection() then expands its group and stores its row.
                if (run_7 != open_5[index] && Code(run_7, true).toLowerCase().indexOf(StackMap_5) >= 0) {
                    connection();
                }
            }
            currentTimeMillis();
        }
    }

    /* Recomputes the visible position of the selected item, expanding its group. */
    private static void connection() {
        if (Code_13 == 1282) {
            return;
        }
        int visible = 0;
        int index = 0;
        b item;
        // Precondition: run_7 must be one of the first entries of open_5, since the loop only ends
        // when it reaches it.
        while ((item = open_5[index++]) != run_7) {
            if (item.Code_2) {
                open_6 = item;
                // Expands run_7's own group so that the stored row count points at a visible row.
                if (item.StackMap == run_7.StackMap) {
                    open_6.StackMap_2 = false;
                }
            }
            if (!item.Code_2 && open_6.StackMap_2) {
                continue;
            }
            visible++;
        }
        // Stores the count of visible rows before run_7, which is run_7's row number in the
        // current menu.
        run_6[setLength].Code = visible;
        currentTimeMillis();
    }

    /* Locates the selected item of the current menu and clamps the selection index. */
    private static void currentTimeMillis() {
        // Cleared first so that callers see null whenever no menu or row applies.
        open_6 = null;
        run_7 = null;
        if (Code_13 != 1282) {
            b menu;
            if ((menu = run_6[setLength]) == null) {
                return;
            }
            // For menus of type 2 with close == 1, the selection comes from Code_18 of the first
            // StackMap_4 entry instead of from a row walk.
            if (menu.open == 2 && menu.close == 1) {
                run_7 = Code_18(menu.StackMap_4[0]);
            }
            if (menu.open == 1 && toString > 0) {
                int visible = 0;
                int index = 0;
                // Stops after counting row menu.Code, leaving run_7 on that row and open_6 on its
                // group start.
                while (visible <= menu.Code && index < toString) {
                    if ((run_7 = open_5[index++]).Code_2) {
                        open_6 = run_7;
                    }
                    if (!run_7.Code_2 && open_6.StackMap_2) {
                        continue;
                    }
                    visible++;
                }
                // Clamps the selection into 0..visible-1; with 4 visible rows a stored 6 becomes
                // 3. With no rows counted it ends at 0.
                if (menu.Code >= visible) {
                    menu.Code = visible - 1;
                }
                if (menu.Code < 0) {
                    menu.Code = 0;
                }
            }
            // 159 sets bits 0–4 and 7 at once, a superset of the single bits (2, 4, 0x80) that
            // other handlers OR into parseInt.
            parseInt = 159;
        }
    }

    /**
     * Startup: loads tables and layout values, starts the worker thread, then may call Code(...)
     * automatically.
     */
    private static void delete() {
        // Only the low 32 bits of the millisecond clock are kept.
        StackMap_6 = (int) System.currentTimeMillis();
        if (gc[6] != null && gc[6].length() > 0) {
            open_2[98] = gc[6];
        }
        String keyMap;
        // The application property, passed through StackMap(), takes precedence over gc[6]; both
        // replace open_2[98] before it is split into read.
        if ((keyMap = Code_2.getAppProperty("MIYO-KeyMap")) != null && keyMap.length() > 0) {
            open_2[98] = StackMap(keyMap);
        }
        read = Code(open_2[98], true);
        int index = Code_15.length;
        while (--index >= 0) {
            Code_15[index] = new b();
        }
        if ((setRequestProperty = isAlive) < Code_7[11] >> 4) {
            setRequestProperty = Code_7[11] >> 4;
        }
        if (setRequestProperty < 16) {
            setRequestProperty = 16;
        }
        int i = 256;
        while (--i >= 0) {
            // Maps each byte value to its high nibble, e.g. 200 gives 12.
            charAt_2[i] = i >> 4;
        }
        // Two overrides: index 49 would give 3 and index 65 would give 4.
        charAt_2[49] = 5;
        charAt_2[65] = 6;
        paint_4 = Code(open_2[10], false);
        size_6 = Code(open_2[99], false);
        // Only the first 308 entries are normalised; empty strings there become null.
        int j = 308;
        while (--j >= 0) {
            if (size_6[j].length() == 0) {
                size_6[j] = null;
            }
        }
        // With w = drawImage / ((Code_7[11] >> 4) + 2) - 2 cells per row, this is the number of
        // rows needed for cells 0..76. Example: drawImage=176, Code_7[11]=192 gives w=10 and
        // (76+10)/10 = 8 rows.
        read_6.gc = (76 + (drawImage / ((Code_7[11] >> 4) + 2) - 2)) / (drawImage / ((Code_7[11] >> 4) + 2) - 2);
        if (close_3[2] == null) {
            close_3[2] = "";
        }
        // An empty result from start() falls back to close_3[3].
        if ((read_7 = start(close_3[2])).length() == 0) {
            read_7 = close_3[3];
        }
        if (sleep_3[0] == null || sleep_3[0].length() == 0) {
            String[] parts = Code(open_2[105], true);
            int k = 8;
            // Fills sleep_3 from the even-indexed parts 0, 2, …, 14, and only when sleep_3 has no
            // first entry.
            while (--k >= 0) {
                sleep_3[k] = parts[k << 1];
            }
        }
        setRequestProperty = 3 + setRequestProperty + 5;
        StackMap_7 = new Thread(Code_5);
        // open(5) runs on the calling thread before the worker starts.
        open(5);
        StackMap_7.start();
        stringWidth = 0;
        // auto-connect when enabled and the stored address looks like user@host.domain
        if ((b & 4) != 0 && close_3[0] != null && close_3[1] != null && close_3[0].length() > 0
                && close_3[1].length() > 0 && close_3[0].indexOf(64) > 0
                && close_3[0].indexOf(46, close_3[0].indexOf(64) + 1) >= 0 && close_3[0].indexOf(64) <= 64
                && close_3[0].length() - close_3[0].indexOf(64) <= 63 || Code_21.compareTo("") != 0) {
            // Because && binds tighter than ||, a non-empty Code_21 triggers this call even when
            // the address checks fail.
            Code(Code_21.compareTo("") != 0);
        }
    }

    /**
     * Key handler; bit tests of the form (1 << key & mask) select keys, e.g. 0x200 is key 9 and
     * 0xc00 is keys 10 or 11.
     */
    private static void paint(int key) {
        gc_7.Code_2 = false;
        if (Code_13 == 1282) {
            // Key 9: checks and applies the entered address before calling Code(false).
            if ((1 << key & 0x200) != 0) {
                if (close_3[3] == null || close_3[1] == null || close_3[3].length() == 0 || close_3[1].length() == 0) {
                    return;
                }
                // the address must look like user@host.domain
                if (close_3[3].indexOf(64) <= 0 || close_3[3].indexOf(46, close_3[3].indexOf(64) + 1) < 0
                        || close_3[3].indexOf(64) > 64 || close_3[3].length() - close_3[3].indexOf(64) > 63) {
                    StackMap_2(Code(16737792, open_2[82], 512, 0, 0, null, Code_8[0], null));
                    return;
                }
                // Spins until Code() returns a negative value before continuing.
                while (Code() >= 0) {
                }
                // Short-circuit: when close_3[3] equals close_3[0], StackMap_2 is not called and
                // the else branch applies the value.
                if (!close_3[3].equals(close_3[0]) && StackMap_2(Code(-16737792,
                        new StringBuffer().append(open_2[54]).append('|').append(gc[15]).toString(), 514, 0, 0,
                        Code_8[6], Code_8[7], null)) <= 0) {
                    StackMap_2(Code(16737792, open_2[84], 512, 0, 0, null, Code_8[0], null));
                } else {
                    close_3[0] = close_3[3];
                    append();
                    Code(false);
                }
            }
            if ((1 << key & 0xc00) != 0) {
                run(0);
                return;
            }
        } else if (Code_13 == 260) {
            b listener = run_6[setLength];
            currentTimeMillis();
            if (equals == 0) {
                // Key 2 goes up one menu level; at the top it jumps to the group start, or
                // collapses that group if it is already selected.
                if ((1 << key & 4) != 0) {
                    if (setLength > 0) {
                        setLength--;
                        StackMap(Code_13, 3);
                    } else if (setLength == 0 && open_6 != null) {
                        if (run_7 != open_6) {
                            run_7 = open_6;
                            connection();
                        } else {
                            run_7.StackMap_2 = true;
                        }
                    }
                    parseInt = 159;
                }
                // Key 5 goes one level deeper, but never past setCurrent - 1.
                if ((1 << key & 0x20) != 0) {
                    if (setLength < setCurrent - 1) {
                        setLength++;
                    }
                    StackMap(Code_13, 3);
                    parseInt = 159;
                }
                if (listener.open == 1 && run_7 != null) {
                    // count the visible rows, skipping the members of collapsed groups
                    int rows = 0;
                    int index = 0;
                    while (index < toString) {
                        rows++;
                        if ((open_6 = open_5[index++]).Code_2 && open_6.StackMap_2) {
                            for (; index < toString && !open_5[index].Code_2; index++) {
                            }
                        }
                    }
                    if ((1 << key & 2) != 0) {
                        listener.Code--;
                    }
                    if ((1 << key & 0x40) != 0) {
                        listener.Code++;
                    }
                    // Wraps the row around; Java's % keeps the sign, hence the second fix-up. With
                    // rows=5: -1 becomes 4, and -6 gives -1 and then 4.
                    listener.Code = (listener.Code + rows) % rows;
                    if (listener.Code < 0) {
                        listener.Code += rows;
                    }
                    // Keys 27 and 28 page by listener.run rows and clamp to the first or last row
                    // instead of wrapping.
                    if ((1 << key & 0x8000000) != 0 && (listener.Code -= listener.run) < 0) {
                        listener.Code = 0;
                    }
                    if ((1 << key & 0x10000000) != 0 && (listener.Code += listener.run) >= rows) {
                        listener.Code = rows - 1;
                    }
                    if ((1 << key & 0x20000) != 0 && !run_7.Code_2) {
                        Code('Q');
                    }
                    // Keys 18 to 26 start text entry (equals=1) with an empty filter of at most
                    // 400 characters, then pass the key to gc_2.
                    if (key > 17 && key <= 26) {
                        equals = 1;
                        StackMap_5 = "";
                        getHeaderField = 400;
                        getCurrent = 0;
                        getDefaultFont = 0;
                        toByteArray = 0;
                        substring = 0;
                        fillRect = 0;
                        getBytes = 0;
                        getDisplay = 0;
                        StackMap(Code_13, 3);
                        gc_2(key);
                        parseInt |= 4;
                    }
                    // Keys 8 or 9: a group start toggles collapse only when its count in
                    // compareTo_2 or append_2 (whichever matches the active list) is non-zero.
                    if ((1 << key & 0x300) != 0) {
                        if (run_7.Code_2) {
                            if (open_5 == size_3 && compareTo_2[run_7.StackMap] > 0
                                    || open_5 == read_5 && append_2[run_7.StackMap] > 0) {
                                run_7.StackMap_2 = !run_7.StackMap_2;
                            }
                        } else if (run_7.Code >> 4 != 0 && !run_7.StackMap_2 && run_7.Code_3.length() > 0) {
                            // length is pre-incremented and negated, so successive calls pass -1,
                            // -2, …
                            Code(2, null, new String[]{run_7.Code_3, run_7.StackMap_3}, true, -++length);
                        }
                    }
                    close_5 = true;
                    parseInt |= 2;
                }
                // Scroll view: Code is the top offset, run the page size and gc the total, so Code
                // stays within 0..gc-run. Example: gc=50, run=10, Code=40; key 1 makes 41, which
                // is clamped back to 40.
                if (listener.open == 2) {
                    if ((1 << key & 2) != 0 && listener.gc >= listener.run) {
                        if (++listener.Code + listener.run > listener.gc) {
                            listener.Code = listener.gc - listener.run;
                        }
                        parseInt = 159;
                    }
                    if ((1 << key & 0x40) != 0) {
                        if (--listener.Code < 0) {
                            listener.Code = 0;
                        }
                        parseInt = 159;
                    }
                    if ((1 << key & 0x10000000) != 0 && listener.gc >= listener.run) {
                        if ((listener.Code += listener.run) + listener.run > listener.gc) {
                            listener.Code = listener.gc - listener.run;
                        }
                        parseInt = 159;
                    }
                    if ((1 << key & 0x8000000) != 0) {
                        if ((listener.Code -= listener.run) < 0) {
                            listener.Code = 0;
                        }
                        parseInt = 159;
                    }
                    // With charAt > 0, key 9 calls run(56); otherwise the filter is edited on a
                    // separate screen when bit 0 of connection is set, or inline.
                    if (key >= 17 && key <= 26 || (1 << key & 0x300) != 0) {
                        if (charAt > 0 && (1 << key & 0x200) != 0) {
                            compareTo = 1;
                            run(56);
                        } else {
                            compareTo = 0;
                            if ((connection & 1) != 0) {
                                // ask for the filter text in a separate screen and wait until it is closed
                                b input;
                                (input = new b()).Code_3 = "";
                                input.Code = 0;
                                input.StackMap_3 = "";
                                input.run = 400;
                                input.Code_2 = true;
                                while (Code() >= 0) {
                                }
                                Code.setCurrent(new c(input));
                                // Display.setCurrent may take effect later, so the code first
                                // waits for the switch away and then for the return to Code_5,
                                // polling every 100 ms.
                                while (Code.getCurrent() == Code_5) {
                                    try {
                                        Thread.sleep(100);
                                    } catch (Exception e) {
                                    }
                                }
                                while (Code.getCurrent() != Code_5) {
                                    try {
                                        Thread.sleep(100);
                                    } catch (Exception e) {
                                    }
                                }
                                while (Code() >= 0) {
                                }
                                // The typed text becomes the filter only when c.Code is false.
                                if (!c.Code) {
                                    StackMap_5 = input.StackMap_3;
                                    gc(listener);
                                }
                                parseInt |= 4;
                            } else {
                                equals = 1;
                                StackMap_5 = "";
                                getHeaderField = 400;
                                getCurrent = 0;
                                getDefaultFont = 0;
                                toByteArray = 0;
                                substring = 0;
                                fillRect = 0;
                                getBytes = 0;
                                getDisplay = 0;
                                if ((1 << key & 0x300) != 0) {
                                    // Keys 8 and 9 reach gc_2 as -1, while digit keys are passed
                                    // through.
                                    key = -1;
                                }
                                gc_2(key);
                                StackMap(Code_13, 3);
                                parseInt |= 4;
                            }
                        }
                    }
                }
                // Keys 10 or 11 leave through run() with the current menu type.
                if ((1 << key & 0xc00) != 0) {
                    compareTo = 0;
                    run(listener.open);
                }
            }
            // Grid picker over cells 0..76, w cells per row (see delete()): keys 1 and 6 move a
            // row, keys 2 and 5 move a cell.
            if (equals == -1) {
                if ((1 << key & 2) != 0) {
                    read_6.Code -= drawImage / ((Code_7[11] >> 4) + 2) - 2;
                }
                if ((1 << key & 0x40) != 0) {
                    read_6.Code += drawImage / ((Code_7[11] >> 4) + 2) - 2;
                }
                if ((1 << key & 4) != 0) {
                    read_6.Code--;
                }
                if ((1 << key & 0x20) != 0) {
                    read_6.Code++;
                }
                if (read_6.Code < 0) {
                    read_6.Code = 0;
                }
                if (read_6.Code >= 77) {
                    read_6.Code = 76;
                }
                // Scrolls so that the cursor's row Code / w stays within StackMap..StackMap+run-1.
                // Example: w=10, Code=45 is row 4; with StackMap=0 and run=3, StackMap becomes 2.
                if (read_6.StackMap > read_6.Code / (drawImage / ((Code_7[11] >> 4) + 2) - 2)) {
                    read_6.StackMap = read_6.Code / (drawImage / ((Code_7[11] >> 4) + 2) - 2);
                }
                if (read_6.StackMap + read_6.run - 1 < read_6.Code / (drawImage / ((Code_7[11] >> 4) + 2) - 2)) {
                    read_6.StackMap = read_6.Code / (drawImage / ((Code_7[11] >> 4) + 2) - 2) - read_6.run + 1;
                }
                if ((1 << key & 0xb00) != 0) {
                    // Keys 8 and 9 insert the chosen entry at position getBytes while the filter
                    // is under its length limit; key 11 only leaves the picker.
                    if ((1 << key & 0x800) == 0 && StackMap_5.length() < getHeaderField) {
                        StackMap_5 = new StringBuffer().append(StackMap_5)
                                .insert(getBytes, size_6[76 - read_6.Code << 2]).toString();
                        getBytes += size_6[76 - read_6.Code << 2].length();
                    }
                    equals = 1;
                    StackMap(Code_13, 3);
                    parseInt |= 2;
                }
            }
        }
    }

    /**
     * Sets status strings and state for an event code, then requests a full repaint and returns
     * the event unchanged.
     */
    private static int StackMap_8(int event, int type) {
        if (event == 256 || event == 257) {
            gc_3 = Code_8[1];
            parseInt |= 0x80;
        }
        if (event == 259 && type != 3) {
            openInputStream = 65280;
            stringWidth = 2;
            fillRect = 0;
            int i = 8;
            // Calls Code_2 on every occupied StackMap_9 slot, from 7 down to 0.
            while (--i >= 0) {
                if (StackMap_9[i] != null) {
                    Code_2(i);
                }
            }
            gc_3 = Code_8[8];
            parseInt |= 0x80;
        }
        if (event == 261) {
            run_2 = Code(open_2[15], drawImage);
        }
        // Mode 1282 with no text entry; when type is not 3 it rebuilds the entry list in a new
        // slot.
        if (event == 1282 && equals == 0) {
            run_3 = Code_8[13];
            parseInt |= 0x80;
            if (type != 3) {
                StackMap_5 = "";
                getHeaderField = 0;
                getCurrent = 0;
                getDefaultFont = 0;
                toByteArray = 0;
                substring = 0;
                fillRect = 0;
                getBytes = 0;
                equals = 0;
                getDisplay = 0;
                if (read_4 >= 0) {
                    // Releases the previous slot before allocating a new one; read_4 is negative
                    // when none is held.
                    Code_2(read_4);
                }
                read_4 = Code(-1, 1, StackMap_4[6] + 4, drawLine - StackMap_4[6] - 4);
                // Each append is skipped once the slot's read counter reaches 31.
                if (StackMap_9[read_4].read < 31) {
                    Code_19[read_4][StackMap_9[read_4].read++] = Code_18 = new b();
                    Code_18.Code = 3;
                    Code_18.Code_3 = open_2[0];
                    Code_18.Code_4 = Code(gc[16], true);
                    Code_18.size = 0;
                    Code_18.Code_5 = null;
                    Code_18.StackMap = -1;
                    Code_18.run = -1;
                    Code_18.open = -1;
                    Code_18.Code_2 = true;
                }
                if (StackMap_9[read_4].read < 31) {
                    Code_19[read_4][StackMap_9[read_4].read++] = Code_18 = new b();
                    Code_18.Code = 0;
                    Code_18.Code_3 = open_2[1];
                    Code_18.StackMap_3 = close_3[3];
                    Code_18.run = 128;
                    Code_18.Code_2 = true;
                }
                if (StackMap_9[read_4].read < 31) {
                    Code_19[read_4][StackMap_9[read_4].read++] = Code_18 = new b();
                    Code_18.Code = 2;
                    Code_18.Code_3 = open_2[2];
                    Code_18.StackMap_3 = close_3[1];
                    Code_18.run = 128;
                    Code_18.Code_2 = true;
                }
                if (StackMap_9[read_4].read < 31) {
                    Code_19[read_4][StackMap_9[read_4].read++] = Code_18 = new b();
                    Code_18.Code = 3;
                    Code_18.Code_3 = open_2[4];
                    Code_18.Code_4 = Code(open_2[8], true);
                    Code_18.size = charAt_2[a];
                    Code_18.Code_5 = null;
                    Code_18.StackMap = 4;
                    Code_18.run = 16;
                    Code_18.open = 16;
                    Code_18.Code_2 = true;
                }
                if (StackMap_9[read_4].read < 31) {
                    Code_19[read_4][StackMap_9[read_4].read++] = Code_18 = new b();
                    Code_18.Code = 4;
                    Code_18.Code_3 = open_2[5];
                    // The three entries of type 4 take bits 0, 1 and 2 of b; for example b=5 gives
                    // 1, 0, 1.
                    Code_18.size = b & 1;
                    Code_18.StackMap_3 = null;
                    Code_18.Code_2 = true;
                }
                if (StackMap_9[read_4].read < 31) {
                    Code_19[read_4][StackMap_9[read_4].read++] = Code_18 = new b();
                    Code_18.Code = 4;
                    Code_18.Code_3 = open_2[6];
                    Code_18.size = (b & 2) >> 1;
                    Code_18.StackMap_3 = null;
                    Code_18.Code_2 = true;
                }
                if (StackMap_9[read_4].read < 31) {
                    Code_19[read_4][StackMap_9[read_4].read++] = Code_18 = new b();
                    Code_18.Code = 4;
                    Code_18.Code_3 = open_2[7];
                    Code_18.size = (b & 4) >> 2;
                    Code_18.StackMap_3 = null;
                    Code_18.Code_2 = true;
                }
                StackMap(read_4);
            }
            // A status string is set only when both close_3[3] and close_3[1] are non-empty.
            if (close_3[3] != null && close_3[3].length() > 0 && close_3[1] != null && close_3[1].length() > 0) {
                gc_3 = open_2[33];
                parseInt |= 0x80;
            }
        }
        if (event == 260 && setCurrent > 0) {
            currentTimeMillis();
            start();
            int menuType = run_6[setLength].open;
            if (equals == 0) {
                run_3 = Code_8[13];
                parseInt |= 0x80;
            }
            if (equals != 0) {
                if (equals == -1) {
                    run_3 = Code_8[4];
                    parseInt |= 0x80;
                    gc_3 = Code_8[0];
                    parseInt |= 0x80;
                } else if (StackMap_5.length() > 0 && menuType != 1) {
                    gc_3 = open_2[35];
                    parseInt |= 0x80;
                } else {
                    gc_3 = Code_8[4];
                    parseInt |= 0x80;
                }
            } else {
                // In navigation (equals 0), close_5 is true only for menu types 1 and 2.
                close_5 = menuType == 2 || menuType == 1;
            }
        }
        // Always ends with a full repaint request (all bits in 159).
        parseInt = 159;
        return event;
    }

    /**
     * Reason 0 sets close_2 before compareTo(); reasons 1 and 2 both call append(); any other
     * value does nothing.
     */
    private static void close(int reason) {
        if (reason == 0) {
            close_2 = 1;
            compareTo();
        }
        if (reason == 1) {
            append();
        }
        if (reason == 2) {
            append();
        }
    }

    /**
     * Restores per-session state to its initial values with fresh arrays; fields not listed here,
     * such as close_3, open_2 and Code_8, keep their values.
     */
    static void Code_19() {
        b = 0;
        setRequestProperty = 0;
        equals = 0;
        stringWidth = 0;
        getDefaultFont = 0;
        toByteArray = 0;
        substring = 0;
        getBytes = 0;
        fillRect = 0;
        getCurrent = 0;
        getDisplay = 0;
        getHeaderField = 0;
        run_6 = new b[64];
        append = -1;
        size_5 = "";
        StackMap_5 = "";
        gc_7 = new b();
        compareTo_2 = new int[256];
        connection_2 = new int[256];
        open_5 = null;
        a = 16;
        size_3 = new b[1024];
        read_5 = new b[1024];
        open_6 = null;
        run_7 = null;
        read_7 = "";
        open_7 = "";
        close_5 = false;
    }
}
