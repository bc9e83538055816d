/*
 * Paints scrollable lists of form rows and runs dialogs on a full-screen canvas, with all screen
 * state held in static fields. Code(int, String, ...) fills the next free gc_6 entry and resets
 * the shared edit fields. StackMap_2 then takes that index, polls Code() every 20 ms, sets bit
 * flags in openOutputStream to ask for repaints, and steps the scrolling text cached in StackMap_8
 * on a timer. Code_3(int, int) draws list slots from StackMap_9 and Code_19 through the Graphics
 * in Code_17, and it draws only while bit 2 or 4 of openOutputStream is set. The painter rebuilds
 * StackMap_8 for the selected row, and the dialog loop advances it.
 */
import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class a extends FullCanvas implements Runnable {
    private static String[] StackMap = new String[8];
    /**
     * Volatile flag read on every 20 ms idle tick of the dialog loop; while it is true, each tick
     * sets bit 128 and repaints.
     */
    private static volatile boolean open;
    static Display Code;
    static boolean Code_3;
    static boolean StackMap_2;
    static Thread Code_4;
    private static String[] gc = new String[37];
    /**
     * Canvas instance that the dialog loop repaints and flushes with serviceRepaints after each
     * state change.
     */
    static a Code_5;
    static Image[] Code_6;
    /**
     * Element 11, shifted right by 4, sets the lower bound of the line height that Code_3 uses.
     */
    static int[] Code_7;
    /**
     * Full clip width: the list painter restores the clip to drawImage by drawLine when it
     * finishes, and derives row widths from it.
     */
    private static int drawImage;
    private static int drawLine;
    /**
     * Horizontal centre used to place image rows (row state 5) and their side arrows.
     */
    private static int drawRect;
    static String[] Code_8 = new String[256];
    /**
     * When 1, the selected text row is drawn by Code_4 instead of as plain text, and the dialog
     * swaps its soft-key labels; every new dialog resets it to 0.
     */
    private static int equals;
    private static int fillRect;
    private static int getBytes;
    private static int getCurrent;
    private static int getDefaultFont;
    private static int getDisplay;
    /**
     * Emptied when a dialog is created; while equals is 1 and it is empty, the right label falls
     * back to Code_8[8].
     */
    private static String StackMap_5 = "";
    /**
     * Default font; all truncation and marquee decisions measure text with it.
     */
    static Font Code_9 = Font.getFont(0, 0, 0);
    private static String gc_3;
    private static String run_3;
    private static int isAlive;
    private static int openInputStream;
    static int Code_13;
    static int StackMap_6;
    /**
     * Bit set of pending work: 2 or 4 lets lists paint, 8 is set after a list is painted, and 128
     * is set whenever dialog labels or state change. Any nonzero value makes the idle loop
     * repaint.
     */
    private static int openOutputStream;
    static Graphics Code_17;
    /**
     * Cached scrolling text for the selected row. Its hint holds the source string, width its
     * layout width, extent the time of its last step and kind the step interval in ms.
     */
    private static Item StackMap_8 = null;
    static Item Code_18;
    /**
     * Rows of each list slot, indexed as Code_19[slot][row]; the header item for the same slot is
     * in StackMap_9.
     */
    static Item[][] Code_19 = new Item[8][];
    static Item[] StackMap_9 = new Item[8];
    /**
     * Dialog entries; size_2 counts how many are taken, and creation refuses once 15 are in use.
     */
    static Item[] gc_6 = new Item[16];
    static int size_2;
    static int paint_2;
    /**
     * Compared with a kind-515 dialog's top to close it; it is reset to 0 whenever such a dialog
     * is created.
     */
    static int close_2;
    /**
     * True when the dialog loop must reload its soft-key labels gc_3 and run_3 before the next
     * repaint.
     */
    static boolean run_5;
    private static int stringWidth;
    private static int substring;
    private static int a;
    private static int c = 0;

    // Paints the rows of list slot; for a list, width holds its row count.
    private static void Code_3(int slot, int clearColor) {
        // A negative slot, such as a failed lookup, paints nothing.
        if (slot < 0) {
            return;
        }
        Item list = StackMap_9[slot];
        // Painting only happens while bit 2 or 4 of openOutputStream is set; the dialog loop sets
        // bit 4 while equals is 1.
        if ((openOutputStream & 2) != 0 || (openOutputStream & 4) != 0) {
            Code_17.setClip(0, list.top, drawImage, list.height);
            // If the selection has moved above the first visible row, scroll up so that the
            // selected row becomes the first one.
            if (list.state < list.firstVisible) {
                list.firstVisible = list.state;
            }
            // Counts the rows that fit by adding row heights (each row's width field) from
            // firstVisible on. Example: top 20, height 100, rows 30 high give running bottoms 50,
            // 80, 110, 140, so the count reaches 4 and stops at 140.
            list.visibleCount = 0;
            int rowIndex = list.firstVisible;
            int rowTop = list.top;
            while (rowTop < list.top + list.height && rowIndex < list.width) {
                rowTop += Code_19[slot][rowIndex].width;
                rowIndex++;
                list.visibleCount++;
            }
            // A row that sticks out past the bottom is dropped from the count (140 > 120 gives 3
            // in the example), but the count never drops below 1, so a single oversized row still
            // counts as visible.
            if (rowTop > list.top + list.height && --list.visibleCount == 0) {
                list.visibleCount = 1;
            }
            // scroll down until the selected row fits
            while (list.state - list.firstVisible >= list.visibleCount) {
                list.firstVisible++;
                list.visibleCount = 0;
                int nextIndex = list.firstVisible;
                int nextTop = list.top;
                while (nextTop < list.top + list.height && nextIndex < list.width) {
                    nextTop += Code_19[slot][nextIndex].width;
                    nextIndex++;
                    list.visibleCount++;
                }
                if (nextTop > list.top + list.height && --list.visibleCount == 0) {
                    list.visibleCount = 1;
                }
            }
            // One pixel of margin each side; when limit exceeds visibleCount, six more pixels are
            // kept free for the strip drawn at drawImage - 7.
            int listWidth = drawImage - 2;
            if (list.limit > list.visibleCount) {
                listWidth -= 6;
            }
            int y = list.top;
            // Line height is the larger of isAlive and Code_7[11] >> 4; for example 12 and 224 >>
            // 4 = 14 give 14.
            int lineHeight = isAlive;
            if (lineHeight < (Code_7[11] >> 4)) {
                lineHeight = Code_7[11] >> 4;
            }
            int index = list.firstVisible;
            while (y < list.top + list.height && index < list.width) {
                Code_18 = Code_19[slot][index];
                // An empty label keeps the width and substring calls below from failing on null.
                if (Code_18.label == null) {
                    Code_18.label = "";
                }
                int rowBg = clearColor;
                // The selected row is filled with the highlight colour 0xF27A21; other rows use
                // the caller's clearColor.
                if (list.state == index) {
                    rowBg = 0xF27A21;
                }
                Code_17.setColor(rowBg);
                Code_17.fillRect(1, y, listWidth, Code_18.width);
                int frameColor = 0x888888;
                if (list.state == index) {
                    frameColor = 0x888888;
                }
                Code_17.setColor(0);
                // State 0 draws the hint as a caption, then the value in a framed box one line
                // below it.
                if (Code_18.state == 0) {
                    Code(Code_18.hint, 2, y + 2 + (lineHeight >> 1));
                    Code_17.setColor(clearColor);
                    // A done row gets a lighter box fill (0xF6F6F6) instead of clearColor.
                    if (Code_18.done) {
                        Code_17.setColor(0xF6F6F6);
                    }
                    // The box is not filled when equals is 1 and this row is selected, because
                    // Code_4 draws that box.
                    if (equals == 0 || list.state != index) {
                        Code_17.fillRect(3, y + 2 + lineHeight + 3, listWidth - 6, lineHeight + 2);
                    }
                    Code_17.setColor(0);
                    String str = Code_18.label;
                    if (equals == 1 && list.state == index) {
                        Code_4(2, y + 2 + lineHeight + 2, listWidth - 4, lineHeight + 4);
                    } else {
                        int rowWidth = listWidth - 8;
                        // Selected text that is too wide goes through the StackMap_8 cache. The
                        // cache is reused while its hint and width still match, and it is rebuilt
                        // only when the text or the available width changes.
                        if (list.state == index && Code_9.stringWidth(str) >= rowWidth) {
                            if (StackMap_8 == null || !StackMap_8.hint.equals(str) || StackMap_8.width != listWidth - 8) {
                                StackMap_8 = Code(str, listWidth - 8, false, 0, 500);
                            }
                            Code(StackMap_8, 4, y + 2 + lineHeight + 4 + (lineHeight >> 1), listWidth - 8);
                        } else {
                            // Unselected overlong text is cut so the ellipsis fits. The result of
                            // Code(str, 0, length, room) is used as the number of characters to
                            // keep. For example, a 160-pixel row keeps what fits in 160 minus the
                            // ellipsis width.
                            if (Code_9.stringWidth(str) >= rowWidth) {
                                int cut = Code(str, 0, str.length(), rowWidth - Code_9.stringWidth("\u2026"));
                                str = new StringBuffer().append(str.substring(0, cut)).append('\u2026').toString();
                            }
                            Code(str, 4, y + 2 + lineHeight + 4 + (lineHeight >> 1));
                        }
                        Code(2, y + 2 + lineHeight + 2, listWidth - 4, lineHeight + 4, frameColor);
                    }
                }
                // State 2 lays out like state 0, but a nonempty value is always shown as eight
                // asterisks, whatever its length.
                if (Code_18.state == 2) {
                    Code(Code_18.hint, 2, y + 2 + (lineHeight >> 1));
                    Code_17.setColor(clearColor);
                    if (Code_18.done) {
                        Code_17.setColor(0xF6F6F6);
                    }
                    if (equals == 0 || list.state != index) {
                        Code_17.fillRect(3, y + 2 + lineHeight + 3, listWidth - 6, lineHeight + 2);
                    }
                    if (equals == 1 && list.state == index) {
                        Code_4(2, y + 2 + lineHeight + 2, listWidth - 4, lineHeight + 4);
                    } else {
                        Code_17.setColor(0);
                        if (Code_18.label != null && Code_18.label.length() > 0) {
                            Code(new StringBuffer().append('*').append('*').append('*').append('*').append('*').append('*').append('*').append('*').toString(), 4, y + 2 + lineHeight + 4 + (lineHeight >> 1));
                        }
                        Code(2, y + 2 + lineHeight + 2, listWidth - 4, lineHeight + 4, frameColor);
                    }
                }
                // State 3 uses a box at least as tall as the row's icon (extent) and adds arrows
                // when the row is done.
                if (Code_18.state == 3) {
                    int boxHeight = lineHeight;
                    if (Code_18.extent > boxHeight) {
                        boxHeight = Code_18.extent;
                    }
                    Code(Code_18.hint, 2, y + 2 + (lineHeight >> 1));
                    Code_17.setColor(clearColor);
                    if (Code_18.done) {
                        Code_17.setColor(0xF6F6F6);
                    }
                    Code_17.fillRect(3, y + 2 + lineHeight + 3, listWidth - 6, boxHeight + 2);
                    // Done rows get a grey 15-pixel band on the left to hold the arrows, and the
                    // text then starts at x 20 instead of 4.
                    if (Code_18.done) {
                        Code_17.setColor(0x888888);
                        Code_17.fillRect(3, y + 2 + lineHeight + 3, 15, boxHeight + 2);
                    }
                    Code(2, y + 2 + lineHeight + 2, listWidth - 4, boxHeight + 4, frameColor);
                    if (Code_18.done) {
                        Code_17.setColor(0xF6F6F6);
                        // The loop runs for step 3, 2, 1, 0 and draws vertical lines that grow by
                        // one pixel each side. The left arrow has its point at x 4 and widens to x
                        // 7; the right arrow has its point at x 14 and widens to x 11.
                        int step = 4;
                        while (true) {
                            step--;
                            if (step < 0) {
                                break;
                            }
                            Code_17.drawLine(step + 4, (y + 2 + lineHeight + 4 + (boxHeight >> 1)) - step, step + 4, y + 2 + lineHeight + 4 + (boxHeight >> 1) + step);
                            Code_17.drawLine(14 - step, (y + 2 + lineHeight + 4 + (boxHeight >> 1)) - step, 14 - step, y + 2 + lineHeight + 4 + (boxHeight >> 1) + step);
                        }
                    }
                    Code_17.setColor(0);
                    int textX = 20;
                    if (!Code_18.done) {
                        textX = 4;
                    }
                    if (Code_18.extent > 0) {
                        int iconWidth;
                        // Whatever StackMap returns is used as the icon width. On 0, this code
                        // draws the frame itself and uses visibleCount as that width.
                        iconWidth = StackMap(slot, index, textX, y + 2 + lineHeight + 4 + (boxHeight - Code_18.extent >> 1));
                        if (iconWidth == 0) {
                            iconWidth = Code_18.visibleCount;
                            if (Code_18.firstVisible >= 0) {
                                // Frames sit side by side, each visibleCount pixels wide, and kind
                                // selects one. The source x is visibleCount * kind modulo the
                                // image width; for example, width 16 and kind 2 in a 64-pixel
                                // image give x 32. Anchor 20 is TOP | LEFT.
                                Code_17.drawRegion(Code_6[Code_18.firstVisible],
                                        Code_18.visibleCount * Code_18.kind % Code_6[Code_18.firstVisible].getWidth(),
                                        (Code_18.visibleCount * Code_18.kind / Code_6[Code_18.firstVisible].getWidth()) * Code_6[Code_18.firstVisible].getHeight(),
                                        Code_18.visibleCount, Code_18.extent, 0,
                                        textX, y + 2 + lineHeight + 4 + (boxHeight - Code_18.extent >> 1), 20);
                            }
                        }
                        textX += iconWidth + 4;
                    }
                    // The shown text is the entry of the text array picked by kind.
                    String str2 = Code_18.text[Code_18.kind];
                    int textWidth = listWidth - 6 - textX;
                    if (list.state == index && Code_9.stringWidth(str2) >= textWidth) {
                        if (StackMap_8 == null || !StackMap_8.hint.equals(str2) || StackMap_8.width != listWidth - 6 - textX) {
                            StackMap_8 = Code(str2, listWidth - 6 - textX, false, 0, 500);
                        }
                        Code(StackMap_8, textX, y + 2 + lineHeight + 4 + (lineHeight >> 1), listWidth - 6 - textX);
                    } else {
                        if (Code_9.stringWidth(str2) >= textWidth) {
                            int cut = Code(str2, 0, str2.length(), textWidth - Code_9.stringWidth("\u2026"));
                            str2 = new StringBuffer().append(str2.substring(0, cut)).append('\u2026').toString();
                        }
                        Code(str2, textX, y + 2 + lineHeight + 4 + (lineHeight >> 1));
                    }
                }
                // State 4 is a one-line row: the caption is vertically centred in the row, with an
                // 8-pixel box to its left, offset by whatever StackMap returns.
                if (Code_18.state == 4) {
                    int boxX = StackMap(slot, index, 0, 0);
                    String str3 = Code_18.hint;
                    int rowWidth2 = listWidth - 6 - 16;
                    if (list.state == index && Code_9.stringWidth(str3) >= rowWidth2) {
                        if (StackMap_8 == null || !StackMap_8.hint.equals(str3) || StackMap_8.width != listWidth - 6 - 16) {
                            StackMap_8 = Code(str3, listWidth - 6 - 16, false, 0, 500);
                        }
                        Code(StackMap_8, boxX + 16, y + (Code_18.width >> 1) + 1, listWidth - 6 - 16);
                    } else {
                        if (Code_9.stringWidth(str3) >= rowWidth2) {
                            int cut = Code(str3, 0, str3.length(), rowWidth2 - Code_9.stringWidth("\u2026"));
                            str3 = new StringBuffer().append(str3.substring(0, cut)).append('\u2026').toString();
                        }
                        Code(str3, boxX + 16, y + (Code_18.width >> 1) + 1);
                    }
                    Code_17.setColor(frameColor);
                    Code_17.drawRect(boxX + 4, y + (Code_18.width >> 1) - 3, 8, 8);
                    Code_17.setColor(clearColor);
                    if (Code_18.done) {
                        Code_17.setColor(0xF6F6F6);
                    }
                    Code_17.fillRect(boxX + 5, y + (Code_18.width >> 1) - 2, 7, 7);
                    // checked: draw a cross
                    if ((Code_18.kind & 1) != 0) {
                        Code_17.setColor(0);
                        Code_17.drawLine(boxX + 5, y + (Code_18.width >> 1) - 2, boxX + 11, y + (Code_18.width >> 1) + 4);
                        Code_17.drawLine(boxX + 11, y + (Code_18.width >> 1) - 2, boxX + 5, y + (Code_18.width >> 1) + 4);
                    }
                }
                // State 5 shows a caption over a centred picture. A negative extent shows the text
                // Code_8[24] instead.
                if (Code_18.state == 5) {
                    Code(Code_18.hint, 2, y + 2 + (lineHeight >> 1));
                    if (Code_18.extent < 0) {
                        Code(Code_8[24], 2, y + 2 + lineHeight + 2 + (lineHeight >> 1));
                    } else {
                        int drawn = StackMap(slot, index, drawRect - (Code_18.visibleCount >> 1), y + 2 + lineHeight + 3);
                        if (drawn == 0 && Code_18.firstVisible >= 0) {
                            Code_17.drawRegion(Code_6[Code_18.firstVisible],
                                    Code_18.visibleCount * Code_18.kind % Code_6[Code_18.firstVisible].getWidth(),
                                    (Code_18.visibleCount * Code_18.kind / Code_6[Code_18.firstVisible].getWidth()) * Code_6[Code_18.firstVisible].getHeight(),
                                    Code_18.visibleCount, Code_18.extent, 0,
                                    drawRect - (Code_18.visibleCount >> 1), y + 2 + lineHeight + 3, 20);
                        }
                        Code(drawRect - (Code_18.visibleCount >> 1) - 1, y + 2 + lineHeight + 2, Code_18.visibleCount + 2, Code_18.extent + 2, frameColor);
                        Code_17.setColor(0x888888);
                        // arrows on both sides of the picture
                        if (Code_18.done) {
                            int step = 8;
                            while (true) {
                                step--;
                                if (step < 0) {
                                    break;
                                }
                                Code_17.drawLine((drawRect - (Code_18.visibleCount >> 1)) - 15 + step, (y + 2 + lineHeight + 3 + (Code_18.extent >> 1)) - step, (drawRect - (Code_18.visibleCount >> 1)) - 15 + step, y + 2 + lineHeight + 3 + (Code_18.extent >> 1) + step);
                                Code_17.drawLine((drawRect + (Code_18.visibleCount >> 1)) + 15 - step, (y + 2 + lineHeight + 3 + (Code_18.extent >> 1)) - step, (drawRect + (Code_18.visibleCount >> 1)) + 15 - step, y + 2 + lineHeight + 3 + (Code_18.extent >> 1) + step);
                            }
                        }
                    }
                }
                // State 6 is a single-line row with an optional icon. Its text is grey unless the
                // row is done.
                if (Code_18.state == 6) {
                    int boxHeight = lineHeight;
                    if (Code_18.extent > boxHeight) {
                        boxHeight = Code_18.extent;
                    }
                    // The selected row gets an extra frameColor fill, but only when the caller
                    // painted with the highlight colour as the clear colour.
                    if (list.state == index && clearColor == 0xF27A21) {
                        Code_17.setColor(frameColor);
                        Code_17.fillRect(2, y + 2, listWidth - 6, boxHeight + 2);
                    }
                    int textColor = 0x888888;
                    if (Code_18.done) {
                        textColor = 0;
                    }
                    Code_17.setColor(textColor);
                    int textX = 4;
                    // A negative extent means there is no icon, so the text starts at x 4.
                    // Otherwise the text starts four pixels after the icon width.
                    if (Code_18.extent >= 0) {
                        int iconWidth = StackMap(slot, index, 4, y + 2 + 1 + (boxHeight - Code_18.extent >> 1));
                        if (iconWidth == 0) {
                            iconWidth = Code_18.visibleCount;
                            if (Code_18.firstVisible >= 0) {
                                Code_17.drawImage(Code_6[Code_18.firstVisible], 4, y + 2 + 1 + (boxHeight - Code_18.extent >> 1), 20);
                            }
                        }
                        textX = 4 + iconWidth + 4;
                    }
                    String str4 = Code_18.label;
                    int rowWidth3 = listWidth - 4 - 2 - textX;
                    if (list.state == index && Code_9.stringWidth(str4) >= rowWidth3) {
                        if (StackMap_8 == null || !StackMap_8.hint.equals(str4) || StackMap_8.width != listWidth - 4 - 2 - textX) {
                            StackMap_8 = Code(str4, listWidth - 4 - 2 - textX, false, 0, 500);
                        }
                        Code(StackMap_8, textX, y + 2 + 1 + (lineHeight >> 1), listWidth - 4 - 2 - textX);
                    } else {
                        if (Code_9.stringWidth(str4) >= rowWidth3) {
                            int cut = Code(str4, 0, str4.length(), rowWidth3 - Code_9.stringWidth("\u2026"));
                            str4 = new StringBuffer().append(str4.substring(0, cut)).append('\u2026').toString();
                        }
                        Code(str4, textX, y + 2 + 1 + (lineHeight >> 1));
                    }
                }
                int nextRow = index + 1;
                Code_17.setColor(clearColor);
                // Clears the column right of the rows on every row, so a wider previous frame
                // leaves nothing behind there.
                Code_17.fillRect(listWidth + 1, y, drawImage - listWidth - 1, Code_18.width);
                y += Code_18.width;
                index = nextRow;
            }
            // Fills the unused area below the last row; the colour is still clearColor from the
            // last row's setColor.
            if (y < list.top + list.height) {
                Code_17.fillRect(1, y, listWidth, (list.top + list.height) - y);
            }
            // Passes the list and a 6-pixel column at drawImage - 7, the space kept free when rows
            // are narrowed.
            Code(drawImage - 7, list.top, 6, list.height, list, false);
            // Restores the full-screen clip so that later drawing is not limited to this list's
            // area.
            Code_17.setClip(0, 0, drawImage, drawLine);
            openOutputStream |= 8;
        }
    }

    /**
     * Creates a dialog entry in the next gc_6 slot and returns its index, or -1 once 15 are in
     * use. Empty hint and label become null, so StackMap_2 later ignores the matching key (its
     * tests require a non-null hint or label). Kind 516 first needs a nonnegative value from
     * Code(i, top, -1, -1). If that value is negative, the entry becomes kind 512, with the
     * Code_8[0x1b] text, no hint and Code_8[0] as label. Kind 515 resets close_2, and every call
     * clears the shared edit fields and sets run_5 so that the loop reloads the labels.
     */
    private static int Code(int width, String text, int kind, int top, int height, String hint, String label, Image icon) {
        if (size_2 >= 15) {
            return -1;
        }
        if (hint != null && hint.length() == 0) {
            hint = null;
        }
        if (label != null && label.length() == 0) {
            label = null;
        }
        int i = size_2++;
        gc_6[i] = new Item();
        gc_6[i].width = width;
        gc_6[i].kind = kind;
        gc_6[i].top = top;
        gc_6[i].height = height;
        // Stores what Code(text, drawImage - 20) returns, computed for a width 20 pixels under the
        // full clip width.
        gc_6[i].text = Code(text, drawImage - 20);
        gc_6[i].hint = hint;
        gc_6[i].label = label;
        gc_6[i].icon = icon;
        gc_6[i].firstVisible = 0;
        gc_6[i].state = 0;
        if (gc_6[i].kind == 516) {
            gc_6[i].sleep = Code(i, top, -1, -1);
            if (gc_6[i].sleep < 0) {
                gc_6[i].kind = 512;
                gc_6[i].text = Code(Code_8[0x1b], drawImage - 20);
                gc_6[i].hint = null;
                gc_6[i].label = Code_8[0];
            }
        }
        if (gc_6[i].kind == 515) {
            close_2 = 0;
        }
        equals = 0;
        StackMap_5 = "";
        getCurrent = 0;
        getDefaultFont = 0;
        substring = 0;
        stringWidth = 0;
        fillRect = 0;
        getBytes = 0;
        getDisplay = 0;
        run_5 = true;
        return i;
    }

    // Runs dialog index until it is closed, times out or a soft key is pressed.
    private static int StackMap_2(int index) {
        // A negative index, such as the -1 returned when creation fails, returns 0 at once.
        if (index < 0) {
            return 0;
        }
        Item dialog = gc_6[index];
        // Reads from Code() until it returns negative, so input that arrived before the dialog was
        // shown is not taken as an answer; the same happens again after the loop.
        while (Code() >= 0) {
        }
        if ((Code_13 & 512) == 0) {
            paint_2 = Code_13;
        }
        if (dialog.kind == 516) {
            StackMap(dialog.sleep);
        }
        StackMap(dialog.kind, 0);
        run_5 = true;
        // Start time for the timeout check. Both readings are cast to int, and the subtraction
        // still gives the right difference after the cast wraps.
        StackMap_6 = (int) System.currentTimeMillis();
        int key;
        while (true) {
            key = Code();
            // A negative key with the dialog not done is an idle tick: refresh the labels and
            // animations, sleep 20 ms, check the timeout, then poll again.
            if (key < 0 && !dialog.done) {
                // If another path has cleared this slot, the dialog ends and returns 0.
                if (gc_6[index] == null) {
                    return 0;
                }
                if (run_5) {
                    gc_3 = dialog.hint;
                    openOutputStream |= 128;
                    run_3 = dialog.label;
                    openOutputStream |= 128;
                    // When equals is 1, both labels come from Code_8 entries, and the right one
                    // changes again while StackMap_5 is empty.
                    if (equals == 1) {
                        gc_3 = Code_8[0x19];
                        openOutputStream |= 128;
                        run_3 = Code_8[0x1a];
                        openOutputStream |= 128;
                        if (StackMap_5.length() <= 0) {
                            run_3 = Code_8[8];
                            openOutputStream |= 128;
                        }
                    }
                    run_5 = false;
                    openOutputStream |= 128;
                    ((Canvas) Code_5).repaint();
                    ((Canvas) Code_5).serviceRepaints();
                }
                if (equals == 1) {
                    openOutputStream |= 4;
                    ((Canvas) Code_5).repaint();
                    ((Canvas) Code_5).serviceRepaints();
                }
                if (open) {
                    openOutputStream |= 128;
                    ((Canvas) Code_5).repaint();
                    ((Canvas) Code_5).serviceRepaints();
                }
                // While Code_3 is true, the loop waits in 20 ms sleeps, then repaints once.
                if (Code_3) {
                    while (Code_3) {
                        int delay = 20;
                        try {
                            Thread.sleep(delay);
                        } catch (Exception e) {
                        }
                    }
                    ((Canvas) Code_5).repaint();
                    ((Canvas) Code_5).serviceRepaints();
                }
                int delay = 20;
                try {
                    Thread.sleep(delay);
                } catch (Exception e2) {
                }
                // Steps the cached scrolling text once its interval has passed since its last step
                // time, then repaints the new position.
                if (StackMap_8 != null) {
                    int now = (int) System.currentTimeMillis();
                    int lastStep = StackMap_8.extent;
                    int interval = StackMap_8.kind;
                    int elapsed = now - lastStep;
                    if (elapsed >= interval) {
                        StackMap_8 = Code(StackMap_8, (int) System.currentTimeMillis());
                        ((Canvas) Code_5).repaint();
                        ((Canvas) Code_5).serviceRepaints();
                    }
                }
                StackMap();
                if (paint_2 <= 257) {
                    openInputStream--;
                }
                // The dialog stays open while it has no time limit or is still under height
                // seconds (height 3 allows 3000 ms). A kind-515 dialog with a positive top also
                // stays open until close_2 equals top or goes negative. Otherwise the dialog is
                // marked done, and the code below ends it.
                if ((dialog.height <= 0 || (int) System.currentTimeMillis() - StackMap_6 < dialog.height * 1000)
                        && (dialog.kind != 515 || dialog.top <= 0 || close_2 != dialog.top && close_2 >= 0)) {
                    if (openOutputStream != 0) {
                        ((Canvas) Code_5).repaint();
                        ((Canvas) Code_5).serviceRepaints();
                    }
                    continue;
                }
                dialog.done = true;
            }
            // Codes are tested as bits of 1 << key: 1 and 6 move state by one, 27 and 28 by a page
            // of visibleCount, with state kept between 0 and limit - visibleCount. After a timeout
            // key is still negative; for -1, 1 << -1 is the sign bit, which matches no mask.
            if (dialog.kind != 516) {
                if (((1 << key) & 2) != 0) {
                    dialog.state--;
                    if (dialog.state < 0) {
                        dialog.state = 0;
                    }
                }
                if (((1 << key) & 0x40) != 0) {
                    dialog.state++;
                    if (dialog.state + dialog.visibleCount > dialog.limit) {
                        dialog.state = dialog.limit - dialog.visibleCount;
                    }
                }
                if (((1 << key) & 134217728) != 0) {
                    dialog.state -= dialog.visibleCount;
                    if (dialog.state < 0) {
                        dialog.state = 0;
                    }
                }
                if (((1 << key) & 268435456) != 0) {
                    dialog.state += dialog.visibleCount;
                    if (dialog.state > dialog.limit - dialog.visibleCount) {
                        dialog.state = dialog.limit - dialog.visibleCount;
                    }
                }
            } else {
                // Kind 516 hands the key to Code(dialog.sleep, key) and tests the returned code
                // instead.
                key = Code(dialog.sleep, key);
            }
            dialog.firstVisible = dialog.state;
            openOutputStream |= 128;
            ((Canvas) Code_5).repaint();
            ((Canvas) Code_5).serviceRepaints();
            // Leaves on a timeout, on code 9 (0x200) when there is a hint, or on code 11 (0x800)
            // when there is a label.
            if (dialog.done || dialog.hint != null && ((1 << key) & 0x200) != 0
                    || dialog.label != null && ((1 << key) & 0x800) != 0) {
                break;
            }
        }
        while (Code() >= 0) {
        }
        // Kind 516 keeps its slot instead of releasing it through gc(index).
        if (dialog.kind != 516) {
            gc(index);
        }
        StackMap_6 = (int) System.currentTimeMillis();
        // Returns 0 for timeout or close, 1 for code 9 and -1 for code 11; the timestamp is
        // refreshed first so that the next dialog's timer starts fresh.
        if (dialog.done) {
            return 0;
        }
        if (((1 << key) & 0x200) != 0) {
            return 1;
        }
        return -1;
    }
}
