/*
 * Runs a game canvas whose static fields hold one text input field and the state around it.
 * Number-pad key codes become multi-tap text entry: gc_2 edits the text, cursor and scroll start,
 * and in state 260 also acts on the selected entry of run_6. StackMap, the update step, commits a
 * pending character once its hold timer runs out and handles the session and idle timeouts, the
 * two scheduled timers and the status texts. Code_3 paints the field from the same fields. After a
 * change these methods set bits in parseInt rather than drawing at once. The key-9 path hands the
 * text to a separate b screen and blocks, polling the Display, until this canvas is current again.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

final class a extends GameCanvas implements Runnable {
    private static String[] StackMap = new String[8];
    private static int charAt;
    private static int compareTo;
    private static volatile boolean open;
    static Display Code;
    static MIDlet Code_2;
    static boolean Code_3;
    static boolean StackMap_2;
    private static String[] gc = new String[16];
    private static int connection;
    static a Code_5;
    static int[] gc_2;
    private static int drawImage;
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
    /**
     * Three rows of 13 key strings, one row per input mode; getCurrent (0 to 2) picks the row,
     * entries 0 to 11 belong to the keys and entry 12 is the mode label drawn in the field's
     * corner.
     */
    private static String[] read = new String[39];
    static Font Code_9 = Font.getFont(0, 0, 0);
    static Player[] Code_10;
    private static String gc_3;
    private static String run_3;
    private static int indexOf;
    private static int isAlive;
    private static int lastIndexOf;
    private static int length;
    private static int openOutputStream;
    static int Code_13;
    static int StackMap_6;
    static int gc_4 = -1;
    private static int parseInt;
    private static int[] close = new int[16];
    static Graphics Code_17;
    private static int[] start = {-6, 9, -7, 11, -8, 13};
    static c[] gc_6 = new c[16];
    static int size_2;
    static int append = -1;
    private static int setLength;
    private static int stringWidth;
    private static int substring;
    private static int toByteArray;
    private static int[] append_2 = new int[256];
    private static int a = 16;
    private static int[] compareTo_2 = new int[256];
    private static c[] run_6 = new c[64];
    private static c gc_7 = new c();
    private static c[] open_5;
    private static c[] read_4 = new c[1024];
    private static c[] size_3 = new c[1024];
    private static c open_6;
    private static c paint_3;
    private static c close_3;
    private static String open_7;
    private static int c = 0;
    private static boolean paint_6;

    // Handles a key press for the text input field and returns the key that is left unhandled (-1 if consumed).
    private static int gc_2(int key) {
        // Saves the hold timer so the end of the method can tell whether this key ended a pending
        // multi-tap character.
        int prevHold = substring;
        if (key >= 17 && key <= 28) {
            // Maps key codes 17 to 28 to row entries 0 to 11; for example key 18 in mode 1 reads
            // read[1 * 13 + 1], which is read[14].
            key -= 17;
            if (read[getCurrent * 13 + key].length() > 0) {
                if (read[getCurrent * 13 + key].charAt(0) == '\u0018') {
                    getCurrent = (getCurrent + 1) % 3;
                } else {
                    StringBuffer buffer = new StringBuffer().append(StackMap_5);
                    // Pressing the same key while the hold timer runs cycles through that entry's
                    // characters and overwrites the pending one at getBytes; toByteArray wraps to
                    // 0 after the last character.
                    if (substring != 0 && key == getDefaultFont) {
                        toByteArray = (toByteArray + 1) % read[getCurrent * 13 + key].length();
                        buffer.setCharAt(getBytes, read[getCurrent * 13 + key].charAt(toByteArray));
                    } else if (StackMap_5.length() < getHeaderField) {
                        // A still-pending character from another key is accepted first by moving
                        // the cursor past it, and only then is the new character inserted.
                        if (substring != 0) {
                            getBytes++;
                        }
                        getDefaultFont = key;
                        toByteArray = 0;
                        parseInt |= 2;
                        buffer.insert(getBytes, read[getCurrent * 13 + key].charAt(0));
                    }
                    // Starts a 15-step hold timer, which StackMap counts down, unless the cursor
                    // already sits at the length limit getHeaderField.
                    if (getBytes < getHeaderField) {
                        substring = 15;
                    }
                    // The same StackMap(Code_13, 3) call runs when the text empties, so it fires
                    // whenever the text moves between empty and non-empty.
                    if ((StackMap_5 = buffer.toString()).length() == 1) {
                        StackMap(Code_13, 3);
                    }
                }
            }
            // Restores the raw key code so the bit-mask tests below see the original value.
            key += 17;
        }

        // Java uses only the low five bits of a shift count, so 1 << -1 is bit 31, which none of
        // these masks contain; an action of -1 therefore matches no branch. Key 12 here resets the
        // whole field and its mode.
        if ((1 << key & 0x1000) != 0) {
            equals = 0;
            StackMap_5 = "";
            getCurrent = 0;
            getDefaultFont = 0;
            toByteArray = 0;
            substring = 0;
            fillRect = 0;
            getBytes = 0;
            getDisplay = 0;
            StackMap(Code_13, 3);
        }

        // Keys 11 and 13 delete. On empty text they leave editing (equals = 0); otherwise a
        // pending character is the one removed, because the cursor first steps past it and then
        // back.
        if ((1 << key & 0x2800) != 0) {
            if (StackMap_5.length() == 0) {
                equals = 0;
                StackMap(Code_13, 3);
            } else {
                StringBuffer buffer = new StringBuffer().append(StackMap_5);
                if (substring != 0) {
                    getBytes++;
                }
                if (getBytes > 0) {
                    getBytes--;
                    if (fillRect > 0) {
                        fillRect--;
                    }
                    buffer.delete(getBytes, getBytes + 1);
                } else if (StackMap_5.length() > 0) {
                    buffer.delete(0, 1);
                }
                substring = 0;
                if ((StackMap_5 = buffer.toString()).length() == 0) {
                    StackMap(Code_13, 3);
                }
            }
        }

        // Key 2 moves the cursor left and key 5 moves it right, both accepting any pending
        // character in place.
        if ((1 << key & 4) != 0) {
            substring = 0;
            if (getBytes > 0) {
                getBytes--;
            }
        }

        if ((1 << key & 0x20) != 0) {
            substring = 0;
            if (getBytes < StackMap_5.length()) {
                getBytes++;
            }
        }

        int action = key;
        if (Code_13 == 260) {
            c entry;
            // A type-1 entry always forces mode 0.
            if ((entry = run_6[setLength]).open == 1) {
                getCurrent = 0;
            }

            // Keys 8 and 9 act on the entry; the action is then cleared to -1 so key 9 does not
            // also open the edit screen below.
            if ((1 << action & 0x300) != 0) {
                gc(entry);
                StackMap(Code_13, 3);
                if (entry.open == 1 && (1 << action & 0x100) != 0 && !open_6.Code_2 && open_6.Code >> 4 != 0
                        && !open_6.StackMap_2 && open_6.Code_3.length() > 0) {
                    // length is pre-incremented and passed negated, so successive calls pass -1,
                    // -2, and so on.
                    Code(2, null, new String[]{open_6.Code_3, open_6.StackMap_3}, true, -++length);
                }
                action = -1;
            }

            // Keys 6 and 10 on a type-2 entry put the field into state equals = -1, which StackMap
            // answers with a bit-4 request on every update.
            if (entry.open == 2 && (1 << action & 0x440) != 0) {
                substring = 0;
                equals = -1;
                run_3 = Code_8[4];
                parseInt |= 0x80;
                gc_3 = Code_8[0];
                parseInt |= 0x80;
                action = -1;
            }

            // Key 1 on a type-2 entry with empty text fills in open_7 when it is set.
            if ((1 << action & 2) != 0 && entry.open == 2 && StackMap_5 != null && open_7 != null
                    && StackMap_5.length() == 0) {
                StackMap_5 = open_7;
                gc_3 = open_2[35];
                parseInt |= 0x80;
                action = -1;
            }

            if ((1 << action & 2) != 0 && entry.open == 1) {
                close(-1);
            }

            if ((1 << action & 0x40) != 0 && entry.open == 1) {
                close(1);
            }
        }

        int result = action;
        if ((1 << result & 0x200) != 0) {
            substring = 0;
            c field;
            (field = new c()).Code_3 = "";
            field.Code = 0;
            if (getDisplay != 0) {
                field.Code = 2;
            }
            StackMap_5 = StackMap_5.replace('|', '\u00a6');
            field.StackMap_3 = StackMap_5;
            field.run = getHeaderField;
            field.Code_2 = true;
            while (Code() >= 0) {}
            // Edit the text in a separate screen and wait until this canvas is shown again.
            Code.setCurrent(new b(field));
            // Blocks in 100 ms steps until the b screen has replaced this canvas and then until
            // this canvas returns, so the edited text is read only after that screen closes.
            while (Code.getCurrent() == Code_5) {
                open(100);
            }
            while (Code.getCurrent() != Code_5) {
                open(100);
            }
            while (Code() >= 0) {}
            // When b.Code is set, the edit is dropped and the old text stays.
            if (!b.Code) {
                getBytes = (StackMap_5 = field.StackMap_3).length();
                StackMap(Code_13, 3);
                if (field.Code == 2) {
                    getDisplay = 1;
                }
            }
            parseInt |= 4;
        }

        // Resetting the update counter restarts the cursor blink, so the cursor shows right after
        // a key; Code_3 hides it whenever bit 4 of the counter is set.
        openOutputStream = 0;
        // fillRect is the first visible character and may never lie past the cursor.
        if (fillRect > getBytes) {
            fillRect = getBytes;
        }

        StringBuffer buffer;
        if (getDisplay != 0) {
            buffer = new StringBuffer();
            int count = StackMap_5.length();
            while (--count >= 0) {
                buffer = buffer.append('*');
            }
        } else {
            buffer = new StringBuffer(StackMap_5);
        }

        // Scroll the visible part so the cursor stays inside the field.
        while (Code_9.stringWidth(buffer.toString().substring(fillRect, getBytes))
                > drawImage - (Code_9.stringWidth(read[getCurrent * 13 + 13 - 1]) + 4) - 10) {
            fillRect++;
        }

        // Requests a redraw when this call cancelled a hold timer that had been running.
        if (substring == 0 && prevHold > 0) {
            parseInt |= 2;
        }
        return result;
    }

    // Per-frame update: session timeout, idle timeout, timers and status texts.
    private static void StackMap() {
        // Update counter driving the cursor blink in Code_3.
        read();
        openOutputStream++;
        // The millisecond clock is cut to int, but the subtraction still gives the right gap as
        // long as it stays under 2^31 ms. The check fires once at least 1680 s (28 minutes) have
        // passed since StackMap_6.
        if (((int) System.currentTimeMillis() - StackMap_6) / 1000 >= 1680) {
            StackMap_6 = (int) System.currentTimeMillis();
            if ((connection & 4) != 0) {
                try {
                    Code_10[1].start();
                } catch (Exception e) {
                }
            }

            int index = size_2;

            while (--index >= 0) {
                if (gc_6[index] != null) {
                    gc_6[index].Code_2 = true;
                }
            }

            int answer;
            // A non-positive answer from the dialog shuts down. The loop first waits 50 × 100 ms =
            // 5 s, then calls read(-1) and start() before notifyDestroyed; StackMap_2 is set
            // first.
            if ((answer = StackMap(Code(0xff6600, open_2[69], 513, 0, 120, Code_8[2], Code_8[3], null))) <= 0) {
                StackMap(261, 1);
                if (stringWidth == 1) {
                    Code(2, "0" + '|' + 0);
                }

                for (int wait = 50; --wait >= 0; open(100)) {
                }

                read(-1);
                start();
                StackMap_2 = true;
                Code_2.notifyDestroyed();
            } else if (stringWidth == 1) {
                Code(4, null);
            }
        }

        // Once append is set, 120 s with no reset run append() a single time, because append goes
        // back to -1.
        if (append != -1 && ((int) System.currentTimeMillis() - append) / 1000 >= 120) {
            append = -1;
            if (stringWidth == 1) {
                StackMap(Code(0xff6600,
                        Code_8[20] + '|' + Code_8[21], 512, 0, 0, null, Code_8[0], null));
            }

            append();
        }

        if (Code_13 == 260) {
            // Each timer entry keeps its start time in open and its period in size; Code returns
            // the entry to keep for the next check, which may be a new value.
            if (paint_3 != null && (int) System.currentTimeMillis() - paint_3.open >= paint_3.size) {
                paint_3 = Code(paint_3, (int) System.currentTimeMillis());
                parseInt |= 2;
            }

            if (close_3 != null && (int) System.currentTimeMillis() - close_3.open >= close_3.size) {
                close_3 = Code(close_3, (int) System.currentTimeMillis());
                parseInt |= 2;
            }

            if (equals == -1) {
                parseInt |= 4;
            }

            // Animates gc_7: StackMap drops by 4 per update down to 0, then Code counts down. When
            // Code reaches 0, parseInt is set to 159 (bits 0 to 4 and 7).
            if (gc_7.Code_2) {
                if (gc_7.StackMap > 0) {
                    gc_7.StackMap -= 4;
                    if (gc_7.StackMap < 0) {
                        gc_7.StackMap = 0;
                    }
                } else if (--gc_7.Code == 0) {
                    gc_7.Code_2 = false;
                    parseInt = 159;
                }

                parseInt |= 2;
            }

            // paint_6 makes the status text update run once. gc_3 is cleared first and then
            // replaced by one of the open_2 texts, depending on the selected entry's flags and
            // counts.
            if (run_6[setLength].open == 1 && paint_6 && equals == 0 && gc_4 < 0) {
                compareTo();
                paint_6 = false;
                if (open_6 == null) {
                    gc_3 = null;
                    parseInt |= 128;
                } else {
                    gc_3 = null;
                    parseInt |= 128;
                    if (open_6.Code_2) {
                        if (open_5 == size_3 && compareTo_2[open_6.StackMap] > 0 || open_5 == read_4 && append_2[open_6.StackMap] > 0) {
                            if (open_6.StackMap_2) {
                                gc_3 = open_2[38];
                                parseInt |= 128;
                            } else {
                                gc_3 = open_2[37];
                                parseInt |= 128;
                            }
                        }
                    } else if (open_6.Code >> 4 != 0 && !open_6.StackMap_2) {
                        gc_3 = open_2[34];
                        parseInt |= 128;
                    }
                }
            }

            if (run_6[setLength].open == 2 && paint_6 && gc_4 < 0) {
                paint_6 = false;
                if (equals == 0) {
                    if (charAt > 0) {
                        gc_3 = open_2[216];
                        parseInt |= 128;
                    } else {
                        compareTo = 0;
                        gc_3 = open_2[34];
                        parseInt |= 128;
                    }
                }
            }
        }

        // While editing, each update counts down the hold timer. On reaching 0 the cursor moves
        // past the pending character, which commits it; for example a timer set to 15 by a key
        // press commits on the 15th update.
        if (equals == 1) {
            if (substring > 0 && --substring == 0) {
                getBytes++;
                if (Code_13 == 260 && run_6[setLength].open == 1) {
                    close(0);
                }

                parseInt |= 2;
            }

            parseInt |= 4;
        }
    }

    // Draws the text input field with its cursor and the key character popup.
    private static void Code_3(int x, int y, int width, int height) {
        // A masked field draws one '*' per character, so widths and cursor positions match the
        // hidden text's length.
        String text = StackMap_5;
        if (getDisplay != 0) {
            StringBuffer masked = new StringBuffer();

            for (int count = text.length(); --count >= 0; masked = masked.append('*')) {
            }

            text = masked.toString();
        }

        int popupY;
        // The popup goes above the field and drops below it when there is no room above.
        if ((popupY = y - (isAlive + 4)) < 0) {
            popupY = y + height + 1;
        }

        Code_17.setColor(0xFFFFFF);
        Code_17.fillRect(x + 1, y + 1, width - 2, height - 2);
        // The cursor shows only while editing, during the counter phases where bit 4 is clear, or
        // at any time while a character is pending.
        if (equals != 0 && ((openOutputStream & 4) == 0 || substring > 0)) {
            if (substring <= 0) {
                // With nothing pending the cursor is a 2-pixel orange bar placed after the width
                // of the visible text up to getBytes.
                Code_17.setColor(0xF27A21);
                Code_17.fillRect(x + 4 + Code_9.stringWidth(text.substring(fillRect, getBytes)), y + 2, 2,
                        height - 4);
            } else {
                // With a character pending, a popup lists every character of the current key and
                // highlights the one at toByteArray; the pending character in the field also gets
                // a blue-grey block.
                Code_17.fillRect(x + 1, popupY + 1,
                        Code_9.stringWidth(read[getCurrent * 13 + getDefaultFont]) + 2, isAlive + 4 - 2);
                Code(x, popupY, Code_9.stringWidth(read[getCurrent * 13 + getDefaultFont]) + 4, isAlive + 4,
                        0x888888);
                Code_17.setColor(0xFFAD10);
                Code_17.fillRect(x + 1
                        + Code_9.stringWidth(read[getCurrent * 13 + getDefaultFont].substring(0, toByteArray)), popupY + 2,
                        Code_9.stringWidth(read[getCurrent * 13 + getDefaultFont].substring(toByteArray, toByteArray + 1))
                                + 1,
                        isAlive + 4 - 4);
                Code_17.setColor(0);
                Code_17.drawString(read[getCurrent * 13 + getDefaultFont], x + 2,
                        popupY + 2 + indexOf - indexOf + lastIndexOf, 20);
                Code_17.setColor(0x6688AA);
                Code_17.fillRect(x + 3 + Code_9.stringWidth(text.substring(fillRect, getBytes)), y + 2,
                        Code_9.stringWidth(text.substring(getBytes, getBytes + 1)) + 1, isAlive);
            }
        }

        // While editing, the current mode's label from entry 12 of the row is shown in a box at
        // the field's right edge.
        if (equals == 1) {
            Code_17.setColor(0xFFFFFF);
            Code_17.fillRect(x + width - Code_9.stringWidth(read[getCurrent * 13 + 13 - 1]) - 1, popupY + 1,
                    Code_9.stringWidth(read[getCurrent * 13 + 13 - 1]), isAlive + 4 - 2);
            Code(x + width - Code_9.stringWidth(read[getCurrent * 13 + 13 - 1]) - 2, popupY,
                    Code_9.stringWidth(read[getCurrent * 13 + 13 - 1]) + 2, isAlive + 4, 0x888888);
            Code_17.setColor(0);
            Code_17.drawString(read[getCurrent * 13 + 13 - 1],
                    x + width - Code_9.stringWidth(read[getCurrent * 13 + 13 - 1]) - 1,
                    popupY + 2 + indexOf - indexOf + lastIndexOf, 20);
        }

        Code_17.setColor(0);
        if (text.length() > 0) {
            // Anchor 20 is Graphics.TOP | Graphics.LEFT. The text is drawn from the scroll start
            // and clipped only by the field width already set aside by gc_2.
            Code_17.drawString(text.substring(fillRect), x + 4,
                    y + 2 + indexOf - indexOf + lastIndexOf, 20);
        }

        // The field's outline is drawn last, in grey 0x888888, the same call used to frame both
        // popups.
        Code(x, y, width, height, 0x888888);
    }
}
