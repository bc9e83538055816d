/*
 * Restores stored settings from a record store, prepares lookup tables and text, starts a worker
 * thread and may sign in at once, then routes key presses and screen events by the state values in
 * Code_13 and equals. connection() must run before currentTimeMillis(), because close_4 is only
 * allocated there and is read unguarded afterwards. Every method works on shared static fields:
 * close_4 holds account strings, b_2 holds option bits, and parseInt, gc_3 and run_3 are set for
 * the drawing side to pick up. Code_18() resets the per-session part of that state.
 */
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

final class a extends GameCanvas implements Runnable {
    private static String[] StackMap = new String[8];
    private static int charAt;
    private static int compareTo;
    private static volatile boolean open;
    static Display Code;
    static MIDlet Code_2;
    static boolean Code_3;
    static Thread Code_4;
    private static String[] gc = new String[16];
    private static int connection;
    static a Code_5;
    private static int currentTimeMillis;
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
    private static InputStream Code_12;
    private static int length;
    private static int openInputStream;
    static int Code_13;
    static int StackMap_6;
    private static int parseInt;
    static int[] size = new int[8];
    static c[] Code_15 = new c[8];
    private static int[] sleep = null;
    static Thread StackMap_7;
    private static int[] start = {-6, 9, -7, 11, -8, 13};
    static c Code_18;
    static c[][] Code_19 = new c[8][];
    static c[] StackMap_8 = new c[8];
    static int read_3;
    static int close_2;
    /**
     * Code_21, Code_22 and sleep_2 are filled by connection(); being volatile, the values are seen
     * by the thread that currentTimeMillis() starts.
     */
    static volatile String Code_21 = "";
    static volatile long Code_22 = 0L;
    static volatile int sleep_2 = 0;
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
     * Index into charAt_2 for the fourth sign-in form entry; with the table built in
     * currentTimeMillis(), 16 >> 4 gives 1. Code_18() sets it back to 16.
     */
    private static int a = 16;
    private static int[] charAt_2 = new int[256];
    private static int[] compareTo_2 = new int[256];
    private static int[] connection_2 = new int[256];
    /**
     * Row table indexed by setLength; sleep(int) and StackMap_8 read run_6[setLength].open to tell
     * row kind 1 from row kind 2.
     */
    private static c[] run_6 = new c[64];
    private static c gc_7 = new c();
    private static c[] open_5;
    /**
     * open_5 refers to one of these two lists, and sleep(int) compares it by reference to choose
     * the matching count table: append_2 for read_4, compareTo_2 for size_3.
     */
    private static c[] read_4 = new c[1024];
    private static c[] size_3 = new c[1024];
    private static c open_6;
    private static c read_5;
    private static c size_4 = new c();
    private static int b_2;
    private static String open_7;
    private static String read_6;
    private static String size_5 = "";
    private static String[] size_6;
    private static String[] paint_4;
    private static String[] close_4;
    /**
     * Eight strings taken from the record, or from defaults in currentTimeMillis() when slot 0 is
     * empty.
     */
    private static String[] sleep_3 = new String[8];
    private static int c = 0;
    private static boolean paint_6;

    // Loads the saved settings record; values are stored little-endian.
    private static void connection() {
        // All four slots start empty, so a missing or short record leaves empty strings rather
        // than nulls; slot 2 is never read from the record.
        int slot = (close_4 = new String[4]).length;
        while (--slot >= 0) {
            close_4[slot] = "";
        }
        b_2 = 1;
        RecordStore store = null;
        try {
            // Opened with create set to true, so a first run gets an empty store; nextRecord()
            // then throws and the catch below sets connection to -1.
            store = RecordStore.openRecordStore(new StringBuffer().append("WLiveMessengerOrange")
                    .append("Store_").append(3).append(".").append(2).toString(), true);
            int version;
            // The two header bytes are read high byte first; only 770 goes on, and any other value
            // keeps the defaults and just closes the store.
            if ((version = ((Code_12 = new ByteArrayInputStream(store.enumerateRecords(null, null, false).nextRecord()))
                    .read() << 8) + Code_12.read()) == 770) {
                // Four bytes, low byte first; later code tests bit 0 of this value, and a failed
                // load sets -1, which has every bit set.
                connection = Code_12.read() + (Code_12.read() << 8) + (Code_12.read() << 16) + (Code_12.read() << 24);
                // Strings carry a two-byte length, low byte first. On a truncated record read()
                // returns -1, so the length comes out negative (e.g. -1 + (-1 << 8) = -257), the
                // allocation throws, and fields assigned before that point keep their new values.
                byte[] savedText = new byte[Code_12.read() + (Code_12.read() << 8)];
                Code_12.read(savedText);
                Code_21 = new String(savedText);
                sleep_2 = Code_12.read() + (Code_12.read() << 8) + (Code_12.read() << 16) + (Code_12.read() << 24);
                Code_22 = (long) Code_12.read() + ((long) Code_12.read() << 8) + ((long) Code_12.read() << 16)
                        + ((long) Code_12.read() << 24) + ((long) Code_12.read() << 32)
                        + ((long) Code_12.read() << 40) + ((long) Code_12.read() << 48)
                        + ((long) Code_12.read() << 56);
                // A non-zero flag byte is followed by three bytes stored in a new int[4], whose
                // fourth slot stays 0; a zero flag leaves sleep null.
                if (Code_12.read() != 0) {
                    (sleep = new int[4])[0] = Code_12.read();
                    sleep[1] = Code_12.read();
                    sleep[2] = Code_12.read();
                }
                // Stored as the value plus one: a stored 6 gives 5 (bits 0 and 2). Stored 0 or 1
                // gives a value of 0 or less and falls back to 1.
                if ((b_2 = Code_12.read() - 1) <= 0) {
                    b_2 = 1;
                }
                // Each string is read even when its bit is clear, so the stream stays aligned for
                // the fields that follow.
                byte[] loginBytes = new byte[Code_12.read() + (Code_12.read() << 8)];
                Code_12.read(loginBytes);
                if ((b_2 & 1) != 0) {
                    close_4[3] = new String(loginBytes);
                }
                byte[] passwordBytes = new byte[Code_12.read() + (Code_12.read() << 8)];
                Code_12.read(passwordBytes);
                if ((b_2 & 2) != 0) {
                    close_4[1] = new String(passwordBytes);
                }
                byte[] accountBytes = new byte[Code_12.read() + (Code_12.read() << 8)];
                Code_12.read(accountBytes);
                close_4[0] = new String(accountBytes);
                // The loop runs from entry 7 down to 0, so the first stored string lands in
                // sleep_3[7]; an empty entry keeps the slot's current value.
                int entry = 8;
                while (--entry >= 0) {
                    byte[] entryBytes = new byte[Code_12.read() + (Code_12.read() << 8)];
                    Code_12.read(entryBytes);
                    if (entryBytes.length > 0) {
                        sleep_3[entry] = new String(entryBytes);
                    }
                }
            }
            store.closeRecordStore();
        } catch (Exception e) {
            connection = -1;
            try {
                if (store != null) {
                    store.closeRecordStore();
                }
            } catch (Exception e2) {
            }
        }
        try {
            // Code_12 can still be null here when the store failed to open; the empty catch
            // absorbs that.
            Code_12.close();
            Code_12 = null;
        } catch (Exception e) {
        }
    }

    /**
     * Startup after the settings load: builds tables, fills defaults, starts the worker thread and
     * may sign in automatically.
     */
    private static void currentTimeMillis() {
        StackMap_6 = (int) System.currentTimeMillis();
        // The application property is checked second, so it wins over gc[10] when both are set.
        if (gc[10] != null && gc[10].length() > 0) {
            open_2[98] = gc[10];
        }
        String keyMap;
        if ((keyMap = Code_2.getAppProperty("MIYO-KeyMap")) != null && keyMap.length() > 0) {
            open_2[98] = StackMap(keyMap);
        }
        read = Code(open_2[98], true);
        int slot = Code_15.length;
        while (--slot >= 0) {
            Code_15[slot] = new c();
        }
        if ((setRequestProperty = isAlive) < Code_7[11] >> 4) {
            setRequestProperty = Code_7[11] >> 4;
        }
        if (setRequestProperty < 16) {
            setRequestProperty = 16;
        }
        // Each code maps to code >> 4, except 49, which gets 5 instead of 3, and 65, which gets 6
        // instead of 4.
        int code = 256;
        while (--code >= 0) {
            charAt_2[code] = code >> 4;
        }
        charAt_2[49] = 5;
        charAt_2[65] = 6;
        paint_4 = Code(open_2[10], false);
        size_6 = Code(open_2[99], false);
        // size_6 needs at least 308 entries. Empty entries become null, and the symbol grid reads
        // every fourth one.
        int entry = 308;
        while (--entry >= 0) {
            if (size_6[entry].length() == 0) {
                size_6[entry] = null;
            }
        }
        // With w = drawImage / ((Code_7[11] >> 4) + 2) - 2 cells per row, (76 + w) / w is the row
        // count for the 77 symbols. Example: 176 and 14 give w = 11 - 2 = 9 and 85 / 9 = 9 rows.
        size_4.gc = (76 + (drawImage / ((Code_7[11] >> 4) + 2) - 2)) / (drawImage / ((Code_7[11] >> 4) + 2) - 2);
        if (close_4[2] == null) {
            close_4[2] = "";
        }
        // Falls back to close_4[3] when the converted close_4[2] comes out empty.
        if ((read_6 = sleep(close_4[2])).length() == 0) {
            read_6 = close_4[3];
        }
        if (sleep_3[0] == null || sleep_3[0].length() == 0) {
            // Only even indices 0, 2, …, 14 are used, so defaults must hold at least 15 entries.
            String[] defaults = Code(open_2[105], true);
            int n = 8;
            while (--n >= 0) {
                sleep_3[n] = defaults[n << 1];
            }
        }
        setRequestProperty = 3 + setRequestProperty + 5;
        // size(5) is called after the thread is created but before start(), so it completes before
        // the worker begins.
        StackMap_7 = new Thread(Code_5);
        size(5);
        StackMap_7.start();
        stringWidth = 0;
        // Sign in automatically when enabled and the stored account looks like a valid address.
        if ((b_2 & 4) != 0 && close_4[0] != null && close_4[1] != null && close_4[0].length() > 0
                && close_4[1].length() > 0 && close_4[0].indexOf('@') > 0
                && close_4[0].indexOf('.', close_4[0].indexOf('@') + 1) >= 0 && close_4[0].indexOf('@') <= 64
                && close_4[0].length() - close_4[0].indexOf('@') <= 63 || Code_21.compareTo("") != 0) {
            Code(Code_21.compareTo("") != 0);
        }
    }

    /**
     * Key handler. key is a bit position tested as 1 << key against masks: 0x200 matches key 9,
     * 0xc00 keys 10 and 11, 0x300 keys 8 and 9, 2 key 1, 0x40 key 6, 4 key 2, 0x20 key 5.
     */
    private static void sleep(int key) {
        gc_7.Code_2 = false;
        if (Code_13 == 1282) {
            if ((1 << key & 0x200) != 0) {
                if (close_4[3] == null || close_4[1] == null || close_4[3].length() == 0 || close_4[1].length() == 0) {
                    return;
                }
                // The same address rule as the automatic sign-in; a failure shows a message and
                // leaves the account unchanged.
                if (close_4[3].indexOf('@') <= 0 || close_4[3].indexOf('.', close_4[3].indexOf('@') + 1) < 0
                        || close_4[3].indexOf('@') > 64 || close_4[3].length() - close_4[3].indexOf('@') > 63) {
                    StackMap(Code(16737792, open_2[82], 512, 0, 0, null, Code_8[0], null));
                    return;
                }
                // Calls Code() until it returns a negative value before going on.
                while (Code() >= 0) {}
                // When close_4[3] already equals close_4[0], the short-circuit skips the
                // confirmation; otherwise a result of 0 or less shows a message and keeps the old
                // account.
                if (!close_4[3].equals(close_4[0]) && StackMap(Code(-16737792,
                        new StringBuffer().append(open_2[54]).append('|').append(gc[8]).toString(), 514, 0, 0,
                        Code_8[6], Code_8[7], null)) <= 0) {
                    StackMap(Code(16737792, open_2[84], 512, 0, 0, null, Code_8[0], null));
                } else {
                    close_4[0] = close_4[3];
                    start();
                    Code(false);
                }
            }
            if ((1 << key & 0xc00) != 0) {
                run(0);
                return;
            }
        } else if (Code_13 == 260) {
            // row is captured before compareTo() runs and stays on this entry even when the keys
            // below move setLength.
            c row = run_6[setLength];
            compareTo();
            if (equals == 0) {
                if ((1 << key & 4) != 0) {
                    if (setLength > 0) {
                        setLength--;
                        StackMap(Code_13, 3);
                    } else if (setLength == 0 && read_5 != null) {
                        if (open_6 != read_5) {
                            open_6 = read_5;
                            charAt();
                        } else {
                            open_6.StackMap_2 = true;
                        }
                    }
                    parseInt = 159;
                }
                if ((1 << key & 0x20) != 0) {
                    if (setLength < setCurrent - 1) {
                        setLength++;
                    }
                    StackMap(Code_13, 3);
                    parseInt = 159;
                }
                if (row.open == 1 && open_6 != null) {
                    // Count visible entries, skipping the members of collapsed groups.
                    int itemCount = 0;
                    int pos = 0;
                    while (pos < toString) {
                        itemCount++;
                        // read_5 is reassigned at each step and ends on the last entry scanned.
                        if ((read_5 = open_5[pos++]).Code_2 && read_5.StackMap_2) {
                            for (; pos < toString && !open_5[pos].Code_2; pos++) {}
                        }
                    }
                    if ((1 << key & 2) != 0) {
                        row.Code--;
                    }
                    if ((1 << key & 0x40) != 0) {
                        row.Code++;
                    }
                    // Wraps the selection: with 5 items, -1 becomes (−1 + 5) % 5 = 4 and 5 becomes
                    // 0. This needs itemCount above zero; the extra check covers values below
                    // -itemCount.
                    row.Code = (row.Code + itemCount) % itemCount;
                    if (row.Code < 0) {
                        row.Code += itemCount;
                    }
                    // Key 27 pages back and key 28 forward by row.run, clamping to the first and
                    // last item instead of wrapping.
                    if ((1 << key & 0x8000000) != 0 && (row.Code -= row.run) < 0) {
                        row.Code = 0;
                    }
                    if ((1 << key & 0x10000000) != 0 && (row.Code += row.run) >= itemCount) {
                        row.Code = itemCount - 1;
                    }
                    // 0x20000 is key 17, which acts only on entries without Code_2 set.
                    if ((1 << key & 0x20000) != 0 && !open_6.Code_2) {
                        Code('Q');
                    }
                    // Keys 18 to 26 open inline text entry with a 400-character limit and pass the
                    // key on to gc_2.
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
                    if ((1 << key & 0x300) != 0) {
                        if (open_6.Code_2) {
                            // Toggling is allowed only when the count table for the current list
                            // has a positive count at this entry's StackMap index.
                            if (open_5 == size_3 && compareTo_2[open_6.StackMap] > 0
                                    || open_5 == read_4 && append_2[open_6.StackMap] > 0) {
                                open_6.StackMap_2 = !open_6.StackMap_2;
                            }
                        } else if (open_6.Code >> 4 != 0 && !open_6.StackMap_2 && open_6.Code_3.length() > 0) {
                            // length is incremented and then negated, so successive calls pass -1,
                            // -2 and so on.
                            Code(2, null, new String[]{open_6.Code_3, open_6.StackMap_3}, true, -++length);
                        }
                    }
                    paint_6 = true;
                    parseInt |= 2;
                }
                if (row.open == 2) {
                    // Scrolling is possible only when there are at least row.run lines. Example:
                    // gc 20, run 5, Code 15 → 16 + 5 > 20, so Code returns to 15.
                    if ((1 << key & 2) != 0 && row.gc >= row.run) {
                        if (++row.Code + row.run > row.gc) {
                            row.Code = row.gc - row.run;
                        }
                        parseInt = 159;
                    }
                    if ((1 << key & 0x40) != 0) {
                        if (--row.Code < 0) {
                            row.Code = 0;
                        }
                        parseInt = 159;
                    }
                    if ((1 << key & 0x10000000) != 0 && row.gc >= row.run) {
                        if ((row.Code += row.run) + row.run > row.gc) {
                            row.Code = row.gc - row.run;
                        }
                        parseInt = 159;
                    }
                    if ((1 << key & 0x8000000) != 0) {
                        if ((row.Code -= row.run) < 0) {
                            row.Code = 0;
                        }
                        parseInt = 159;
                    }
                    if (key >= 17 && key <= 26 || (1 << key & 0x300) != 0) {
                        // Key 9 with charAt above zero goes to run(56) instead of editing.
                        if (charAt > 0 && (1 << key & 0x200) != 0) {
                            compareTo = 1;
                            run(56);
                        } else {
                            compareTo = 0;
                            // Bit 0 of connection selects the separate editing screen; after a
                            // failed load connection is -1, so this branch is taken.
                            if ((connection & 1) != 0) {
                                // Edit the text in a separate screen and wait until it is closed.
                                c prompt;
                                (prompt = new c()).Code_3 = "";
                                prompt.Code = 0;
                                prompt.StackMap_3 = "";
                                prompt.run = 400;
                                prompt.Code_2 = true;
                                while (Code() >= 0) {}
                                Code.setCurrent(new b(prompt));
                                // First waits until the new screen replaces Code_5, then until
                                // Code_5 is current again, polling every 100 with open(100).
                                while (Code.getCurrent() == Code_5) {
                                    open(100);
                                }
                                while (Code.getCurrent() != Code_5) {
                                    open(100);
                                }
                                while (Code() >= 0) {}
                                // prompt.StackMap_3 is used only when b.Code is false after the
                                // screen closes.
                                if (!b.Code) {
                                    StackMap_5 = prompt.StackMap_3;
                                    gc(row);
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
                                // Keys 8 and 9 are turned into -1, so gc_2 receives -1 rather than
                                // the key number.
                                if ((1 << key & 0x300) != 0) {
                                    key = -1;
                                }
                                gc_2(key);
                                StackMap(Code_13, 3);
                                parseInt |= 4;
                            }
                        }
                    }
                }
                // Keys 10 and 11 leave through run with the row kind.
                if ((1 << key & 0xc00) != 0) {
                    compareTo = 0;
                    run(row.open);
                }
            }
            if (equals == -1) {
                // Move the cursor in the symbol grid and insert the chosen symbol.
                if ((1 << key & 2) != 0) {
                    size_4.Code -= drawImage / ((Code_7[11] >> 4) + 2) - 2;
                }
                if ((1 << key & 0x40) != 0) {
                    size_4.Code += drawImage / ((Code_7[11] >> 4) + 2) - 2;
                }
                if ((1 << key & 4) != 0) {
                    size_4.Code--;
                }
                if ((1 << key & 0x20) != 0) {
                    size_4.Code++;
                }
                // The cursor is clamped to the 77 symbols, 0 to 76.
                if (size_4.Code < 0) {
                    size_4.Code = 0;
                }
                if (size_4.Code >= 77) {
                    size_4.Code = 76;
                }
                // Scrolls StackMap so the cursor's row, Code / w, stays between StackMap and
                // StackMap + run - 1.
                if (size_4.StackMap > size_4.Code / (drawImage / ((Code_7[11] >> 4) + 2) - 2)) {
                    size_4.StackMap = size_4.Code / (drawImage / ((Code_7[11] >> 4) + 2) - 2);
                }
                if (size_4.StackMap + size_4.run - 1 < size_4.Code / (drawImage / ((Code_7[11] >> 4) + 2) - 2)) {
                    size_4.StackMap = size_4.Code / (drawImage / ((Code_7[11] >> 4) + 2) - 2) - size_4.run + 1;
                }
                if ((1 << key & 0xb00) != 0) {
                    // Key 11 leaves the grid without inserting. The index (76 - Code) << 2 follows
                    // operator precedence: Code 0 reads size_6[304] and Code 76 reads size_6[0].
                    // Insertion is at getBytes, which then moves past the inserted symbol.
                    if ((1 << key & 0x800) == 0 && StackMap_5.length() < getHeaderField) {
                        StackMap_5 = new StringBuffer().append(StackMap_5)
                                .insert(getBytes, size_6[76 - size_4.Code << 2]).toString();
                        getBytes += size_6[76 - size_4.Code << 2].length();
                    }
                    equals = 1;
                    StackMap(Code_13, 3);
                    parseInt |= 2;
                }
            }
        }
    }

    /**
     * Sets up labels and forms for a screen event and returns the event unchanged. Mode 3 skips
     * the rebuilding for 259 and 1282, and the final parseInt = 159 replaces the bits or-ed in
     * along the way.
     */
    private static int StackMap_8(int event, int mode) {
        if (event == 256 || event == 257) {
            gc_3 = Code_8[1];
            parseInt |= 0x80;
        }
        if (event == 259 && mode != 3) {
            openInputStream = 65280;
            stringWidth = 2;
            fillRect = 0;
            int slot = 8;
            // Calls Code_2 on every occupied slot of StackMap_8.
            while (--slot >= 0) {
                if (StackMap_8[slot] != null) {
                    Code_2(slot);
                }
            }
            gc_3 = Code_8[8];
            parseInt |= 0x80;
        }
        if (event == 261) {
            run_2 = Code(open_2[15], drawImage);
        }
        if (event == 1282 && equals == 0) {
            run_3 = Code_8[13];
            parseInt |= 0x80;
            if (mode != 3) {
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
                // The previous form slot is released before Code(-1, 1, …) returns a new slot
                // index.
                if (read_3 >= 0) {
                    Code_2(read_3);
                }
                // Build the sign-in form.
                read_3 = Code(-1, 1, StackMap_4[6] + 4, drawLine - StackMap_4[6] - 4);
                // Each entry is added only while the slot holds fewer than 31, then stored at
                // Code_19[read_3][read] with read incremented; a full slot drops the rest.
                if (StackMap_8[read_3].read < 31) {
                    Code_19[read_3][StackMap_8[read_3].read++] = Code_18 = new c();
                    Code_18.Code = 3;
                    Code_18.Code_3 = open_2[0];
                    Code_18.Code_4 = Code(gc[9], true);
                    Code_18.size = 0;
                    Code_18.Code_5 = null;
                    Code_18.StackMap = -1;
                    Code_18.run = -1;
                    Code_18.open = -1;
                    Code_18.Code_2 = true;
                }
                if (StackMap_8[read_3].read < 31) {
                    Code_19[read_3][StackMap_8[read_3].read++] = Code_18 = new c();
                    Code_18.Code = 0;
                    Code_18.Code_3 = open_2[1];
                    // The two text entries are preloaded from close_4[3] and close_4[1], with run
                    // 128.
                    Code_18.StackMap_3 = close_4[3];
                    Code_18.run = 128;
                    Code_18.Code_2 = true;
                }
                if (StackMap_8[read_3].read < 31) {
                    Code_19[read_3][StackMap_8[read_3].read++] = Code_18 = new c();
                    Code_18.Code = 2;
                    Code_18.Code_3 = open_2[2];
                    Code_18.StackMap_3 = close_4[1];
                    Code_18.run = 128;
                    Code_18.Code_2 = true;
                }
                if (StackMap_8[read_3].read < 31) {
                    Code_19[read_3][StackMap_8[read_3].read++] = Code_18 = new c();
                    Code_18.Code = 3;
                    Code_18.Code_3 = open_2[4];
                    Code_18.Code_4 = Code(open_2[8], true);
                    // charAt_2[16] is 1, as built in currentTimeMillis().
                    Code_18.size = charAt_2[a];
                    Code_18.Code_5 = null;
                    Code_18.StackMap = 4;
                    Code_18.run = 16;
                    Code_18.open = 16;
                    Code_18.Code_2 = true;
                }
                if (StackMap_8[read_3].read < 31) {
                    Code_19[read_3][StackMap_8[read_3].read++] = Code_18 = new c();
                    Code_18.Code = 4;
                    Code_18.Code_3 = open_2[5];
                    // The three Code 4 entries take bits 0, 1 and 2 of b_2 as 0 or 1; b_2 = 5
                    // gives 1, 0, 1.
                    Code_18.size = b_2 & 1;
                    Code_18.StackMap_3 = null;
                    Code_18.Code_2 = true;
                }
                if (StackMap_8[read_3].read < 31) {
                    Code_19[read_3][StackMap_8[read_3].read++] = Code_18 = new c();
                    Code_18.Code = 4;
                    Code_18.Code_3 = open_2[6];
                    Code_18.size = (b_2 & 2) >> 1;
                    Code_18.StackMap_3 = null;
                    Code_18.Code_2 = true;
                }
                if (StackMap_8[read_3].read < 31) {
                    Code_19[read_3][StackMap_8[read_3].read++] = Code_18 = new c();
                    Code_18.Code = 4;
                    Code_18.Code_3 = open_2[7];
                    Code_18.size = (b_2 & 4) >> 2;
                    Code_18.StackMap_3 = null;
                    Code_18.Code_2 = true;
                }
                gc(read_3);
            }
            // This label is set whenever both strings are present, even in mode 3.
            if (close_4[3] != null && close_4[3].length() > 0 && close_4[1] != null && close_4[1].length() > 0) {
                gc_3 = open_2[33];
                parseInt |= 0x80;
            }
        }
        if (event == 260 && setCurrent > 0) {
            compareTo();
            sleep();
            // The row kind is read after compareTo() and sleep() have run, so it reflects any
            // change they make to setLength.
            int rowType = run_6[setLength].open;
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
                } else if (StackMap_5.length() > 0 && rowType != 1) {
                    gc_3 = open_2[35];
                    parseInt |= 0x80;
                } else {
                    gc_3 = Code_8[4];
                    parseInt |= 0x80;
                }
            } else {
                // paint_6 is set only when no edit is active and the row is of kind 1 or 2.
                paint_6 = rowType == 2 || rowType == 1;
            }
        }
        parseInt = 159;
        return event;
    }

    /**
     * Action 0 sets close_2 to 1 and then calls append(); actions 1 and 2 both call start(); any
     * other value does nothing.
     */
    private static void start(int action) {
        if (action == 0) {
            close_2 = 1;
            append();
        }
        if (action == 1) {
            start();
        }
        if (action == 2) {
            start();
        }
    }

    /**
     * Resets session state: edit counters, the row and list tables, and selections. The
     * compareTo_2 and connection_2 tables are replaced, but append_2, charAt_2, close_4 and
     * sleep_3 are kept, and b_2 becomes 0.
     */
    static void Code_18() {
        b_2 = 0;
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
        run_6 = new c[64];
        append = -1;
        size_5 = "";
        StackMap_5 = "";
        gc_7 = new c();
        compareTo_2 = new int[256];
        connection_2 = new int[256];
        open_5 = null;
        a = 16;
        size_3 = new c[1024];
        read_4 = new c[1024];
        read_5 = null;
        open_6 = null;
        read_6 = "";
        open_7 = "";
        paint_6 = false;
    }
}
