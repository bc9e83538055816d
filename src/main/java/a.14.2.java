import java.util.Vector;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

final class a extends GameCanvas implements Runnable {
    private static String StackMap = "";
    private static int charAt = 16777215;
    private static int compareTo = 0;
    private static int currentTimeMillis = 16777215;
    private static int drawImage = 14540253;
    private static int length = 16737792;
    private static int openInputStream = 16737792;
    private static int a = 16777215;
    private static int c = 16777215;
    private static String[] StackMap_2 = new String[8];
    private static volatile boolean open;
    static Display Code;
    static MIDlet Code_2;
    static boolean StackMap_3;
    private static String[] gc = new String[37];
    private static int t;
    static a Code_5;
    private static String[] open_2 = new String[512];
    static String[] Code_8 = new String[256];
    private static int A;
    private static int B;
    private static int C;
    private static int E;
    private static int F;
    private static int G;
    private static String gc_3 = "";
    private static String run_3;
    private static volatile int I;
    private static int L;
    private static int M;
    static int Code_13;
    static int gc_4 = -1;
    private static int P;
    private static int R;
    private static int T;
    static int[] size = new int[8];
    private static int[] paint = new int[16];
    private static int[] close = new int[16];
    static c[] Code_15 = new c[8];
    static String[][] Code_16 = new String[7][];
    private static int[] sleep = null;
    static Graphics Code_17;
    static int run_4;
    private static int W;
    static int open_5;
    private static int[] start = {-6, 9, -7, 11, -8, 13, -11, 12};
    private static c StackMap_8 = null;
    static c Code_18;
    static c[][] Code_19 = new c[8][];
    static c[] StackMap_9 = new c[8];
    static c[] gc_7 = new c[16];
    private static int aa = -1;
    private static int ad = 0;
    static Vector Code_20 = new Vector<>();
    static volatile String Code_21 = "";
    private static int ag;
    private static int ah;
    private static int ak;
    private static int al;
    private static int am;
    private static int aq = 16;
    private static int[] charAt_2 = new int[256];
    private static c[] run_6 = new c[64];
    private static c gc_8 = new c();
    private static c[] open_6;
    private static c[] size_6 = new c[1024];
    private static c run_7;
    private static String start_4;
    private static String[] compareTo_3;
    private static String[] connection_3 = new String[8];
    private static boolean append_5;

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
                Code.setCurrent(new b(field));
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
                // The edited text is used only when b.Code is false after the editor closes.
                // Otherwise the entered value is dropped, but the form is still released.
                if (!b.Code) {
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
}
