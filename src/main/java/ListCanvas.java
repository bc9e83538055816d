/*
 * Draws scrollable lists of editable rows and runs modal dialogs on one full-screen canvas, with
 * all state held in static fields. drawList paints the visible rows of one list inside its clipped
 * area. It first moves the first visible row so the selected row fits, then draws each row
 * according to its Code kind. addItem fills the next free slot of dialogs and resets the shared
 * text-editor state, and runItem then polls keys in 20 ms steps until a timeout, an awaited event
 * or a soft key ends the dialog. The dirty bitmask ties these together: runItem and the key
 * handlers set bits, and repaint requests and drawList act on them.
 */
import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Every member is static, so all methods share one set of lists, dialogs and editor fields, and
 * canvas is the instance that repaint and serviceRepaints are called on.
 */
final class ListCanvas extends FullCanvas implements Runnable {
    private static String[] titles = new String[8];
    /**
     * Volatile because it is read in runItem's polling loop, where a true value forces a label
     * repaint on every pass.
     */
    private static volatile boolean running;
    static Display display;
    /**
     * While set, runItem only sleeps in 20 ms steps and then repaints once.
     */
    static boolean busy;
    static boolean paused;
    static Thread worker;
    private static String[] labels = new String[33];
    static ListCanvas canvas;
    static Image[] images;
    /**
     * sizes[11] shifted right by 4 sets the smallest line height used by drawList.
     */
    static int[] sizes;
    private static int width;
    private static int height;
    private static int centerX;
    /**
     * Indexed texts; this code reads entries 0, 8 and 24 to 27 for labels and fallback messages.
     */
    static String[] messages = new String[256];
    /**
     * Value 1 means the selected text row is being edited: drawEditor replaces its value box and
     * runItem swaps in the edit soft labels.
     */
    private static int editMode;
    private static int editKeyTime;
    private static int editCaps;
    private static int editCursor;
    private static int editScroll;
    private static int editSelection;
    private static String editText = "";
    static Font font = Font.getFont(0, 0, 0);
    private static String leftLabel;
    private static String rightLabel;
    private static int fontHeight;
    private static int keyHoldCount;
    /**
     * runItem copies this into lastKey only when bit 0x200 is clear.
     */
    static int keyState;
    /**
     * Dialog timeouts are measured from this time, which runItem resets both when it starts and
     * when it ends.
     */
    static int timeStart;
    /**
     * Bitmask of pending repaint work: drawList draws only when bit 2 or 4 is set and sets bit 8
     * when done, and label changes set 0x80.
     */
    private static int dirty;
    static Graphics graphics;
    /**
     * One scrolling-text state is shared by all rows; it is rebuilt whenever the selected row's
     * text or width differs and is advanced by runItem's timer check.
     */
    private static b marquee = null;
    static b current;
    /**
     * rows[i] holds the rows of lists[i] and is indexed by the same row numbers as that list's
     * fields.
     */
    static b[][] rows = new b[8][];
    static b[] lists = new b[8];
    /**
     * There are 16 slots, but addItem refuses a new dialog once 15 are in use.
     */
    static b[] dialogs = new b[16];
    static int dialogCount;
    static int lastKey;
    /**
     * A 515 dialog with a positive paint value ends when this equals its paint value or turns
     * negative.
     */
    static int lastEvent;
    static boolean labelsChanged;
    private static int editKeyRepeat;
    private static int editLastKey;
    private static int blockSize = 16;
    private static int counter;

    // Draws the visible rows of list listIndex; background is the colour of unselected rows
    private static void drawList(int listIndex, int background) {
        // A negative index means there is no list to draw.
        if (listIndex < 0) {
            return;
        }
        b list = lists[listIndex];
        // Without bit 2 or bit 4 the list area keeps its previous pixels.
        if ((dirty & 2) == 0 && (dirty & 4) == 0) {
            return;
        }
        // list.paint is the top y and list.close the height of the list's area, as both the clip
        // and the loop bounds use them.
        graphics.setClip(0, list.paint, width, list.close);
        // When the selected row (Code) lies above the first visible row (StackMap), the list
        // scrolls up so the selection becomes the first row.
        if (list.Code < list.StackMap) {
            list.StackMap = list.Code;
        }
        // Counts into run the rows from StackMap that start inside the area, adding up each row's
        // read height.
        list.run = 0;
        int row = list.StackMap;
        int rowY = list.paint;
        while (rowY < list.paint + list.close && row < list.read) {
            rowY += rows[listIndex][row].read;
            row++;
            list.run++;
        }
        // A row cut off at the bottom is not counted unless it would be the only one, so run stays
        // at least 1; for example, with a 100 px area and 40 px rows, rowY reaches 120 and run
        // drops from 3 to 2.
        if (rowY > list.paint + list.close && --list.run == 0) {
            list.run = 1;
        }
        // scroll down until the selected row fits into the area
        while (list.Code - list.StackMap >= list.run) {
            list.StackMap++;
            // Each step recounts run from the new first row using the same rule, and because run
            // is at least 1 the loop ends by the time StackMap reaches Code.
            list.run = 0;
            int nextRow = list.StackMap;
            int nextY = list.paint;
            while (nextY < list.paint + list.close && nextRow < list.read) {
                nextY += rows[listIndex][nextRow].read;
                nextRow++;
                list.run++;
            }
            if (nextY > list.paint + list.close && --list.run == 0) {
                list.run = 1;
            }
        }
        // One pixel is kept free on each side, and 6 more pixels are taken for the scroll bar when
        // list.gc is larger than the visible count.
        int rowWidth = width - 2;
        if (list.gc > list.run) {
            rowWidth -= 6;
        }
        int y = list.paint;
        int lineHeight;
        // The font height is raised to sizes[11] >> 4 when that is larger; for example, sizes[11]
        // = 320 gives a line height of 20.
        if ((lineHeight = fontHeight) < sizes[11] >> 4) {
            lineHeight = sizes[11] >> 4;
        }
        int index = list.StackMap;
        // Each row in turn is stored in the shared field current, and y advances by that row's
        // read height.
        for (; y < list.paint + list.close && index < list.read; y += current.read) {
            // A null value becomes empty so the stringWidth and substring calls below never see
            // null.
            if ((current = rows[listIndex][index]).StackMap_3 == null) {
                current.StackMap_3 = "";
            }
            int fill = background;
            if (list.Code == index) {
                fill = 15890977;
            }
            graphics.setColor(fill);
            graphics.fillRect(1, y, rowWidth, current.read);
            int border = 8947848;
            if (list.Code == index) {
                border = 8947848;
            }
            graphics.setColor(0);
            // Code 0 draws a label line with a one-line value box below it, and Code_2 switches
            // the box fill to a second colour.
            if (current.Code == 0) {
                drawText(current.Code_3, 2, y + 2 + (lineHeight >> 1));
                graphics.setColor(background);
                if (current.Code_2) {
                    graphics.setColor(16185078);
                }
                // The box interior is not filled while the editor is on this row, because
                // drawEditor paints that area itself.
                if (editMode == 0 || list.Code != index) {
                    graphics.fillRect(3, y + 2 + lineHeight + 3, rowWidth - 6, lineHeight + 2);
                }
                graphics.setColor(0);
                String s = current.StackMap_3;
                if (editMode == 1 && list.Code == index) {
                    drawEditor(2, y + 2 + lineHeight + 2, rowWidth - 4, lineHeight + 4);
                } else {
                    int textWidth = rowWidth - 8;
                    // Only the selected row scrolls overlong text through the marquee; other rows
                    // are cut off with an ellipsis.
                    if (list.Code == index && font.stringWidth(s) >= textWidth) {
                        // The marquee is rebuilt only when the text or width changes, so its
                        // scroll position survives repaints.
                        if (marquee == null || !marquee.Code_3.equals(s) || marquee.read != rowWidth - 8) {
                            marquee = createMarquee(s, rowWidth - 8, false, 0, 500);
                        }
                        drawMarquee(marquee, 4, y + 2 + lineHeight + 4 + (lineHeight >> 1), rowWidth - 8);
                    } else {
                        if (font.stringWidth(s) >= textWidth) {
                            // fitLength gets the width minus the ellipsis width, so the shortened
                            // text plus the ellipsis still fits textWidth.
                            int end = fitLength(s, 0, s.length(), textWidth - font.stringWidth("\u2026"));
                            s = new StringBuffer().append(s.substring(0, end)).append('\u2026').toString();
                        }
                        drawText(s, 4, y + 2 + lineHeight + 4 + (lineHeight >> 1));
                    }
                    drawFrame(2, y + 2 + lineHeight + 2, rowWidth - 4, lineHeight + 4, border);
                }
            }
            // Code 2 uses the same layout as Code 0 but never draws the stored value.
            if (current.Code == 2) {
                drawText(current.Code_3, 2, y + 2 + (lineHeight >> 1));
                graphics.setColor(background);
                if (current.Code_2) {
                    graphics.setColor(16185078);
                }
                if (editMode == 0 || list.Code != index) {
                    graphics.fillRect(3, y + 2 + lineHeight + 3, rowWidth - 6, lineHeight + 2);
                }
                if (editMode == 1 && list.Code == index) {
                    drawEditor(2, y + 2 + lineHeight + 2, rowWidth - 4, lineHeight + 4);
                } else {
                    graphics.setColor(0);
                    // password fields show a fixed mask instead of the text
                    if (current.StackMap_3 != null && current.StackMap_3.length() > 0) {
                        // The mask is always eight characters long whatever the value length, and
                        // an empty value draws nothing.
                        drawText(new StringBuffer().append('*').append('*').append('*').append('*').append('*').append('*')
                                .append('*').append('*').toString(), 4, y + 2 + lineHeight + 4 + (lineHeight >> 1));
                    }
                    drawFrame(2, y + 2 + lineHeight + 2, rowWidth - 4, lineHeight + 4, border);
                }
            }
            // Code 3 is a choice row whose box is at least as tall as the image height in open;
            // when Code_2 is set, a 15 px strip holds two arrow shapes.
            if (current.Code == 3) {
                int boxHeight = lineHeight;
                if (current.open > boxHeight) {
                    boxHeight = current.open;
                }
                drawText(current.Code_3, 2, y + 2 + (lineHeight >> 1));
                graphics.setColor(background);
                if (current.Code_2) {
                    graphics.setColor(16185078);
                }
                graphics.fillRect(3, y + 2 + lineHeight + 3, rowWidth - 6, boxHeight + 2);
                if (current.Code_2) {
                    graphics.setColor(8947848);
                    graphics.fillRect(3, y + 2 + lineHeight + 3, 15, boxHeight + 2);
                }
                drawFrame(2, y + 2 + lineHeight + 2, rowWidth - 4, boxHeight + 4, border);
                if (current.Code_2) {
                    graphics.setColor(16185078);
                    int step = 4;
                    // Each pass draws one vertical line of each triangle: the left triangle has
                    // its apex at x 4 and widens to 7 lines of height at x 7, and the right one
                    // mirrors it around x 14.
                    while (--step >= 0) {
                        graphics.drawLine(step + 4, y + 2 + lineHeight + 4 + (boxHeight >> 1) - step, step + 4,
                                y + 2 + lineHeight + 4 + (boxHeight >> 1) + step);
                        graphics.drawLine(14 - step, y + 2 + lineHeight + 4 + (boxHeight >> 1) - step, 14 - step,
                                y + 2 + lineHeight + 4 + (boxHeight >> 1) + step);
                    }
                }
                graphics.setColor(0);
                int textX = 20;
                if (!current.Code_2) {
                    textX = 4;
                }
                if (current.open > 0) {
                    int imageWidth;
                    // drawItemImage returning 0 means it drew nothing, so a cell of
                    // images[StackMap] is cut out instead, with run as the cell width and size as
                    // the cell number; for example, a 64 px wide image with 16 px cells and size 5
                    // gives a source x of 80 % 64 = 16.
                    if ((imageWidth = drawItemImage(listIndex, index, textX,
                            y + 2 + lineHeight + 4 + (boxHeight - current.open >> 1))) == 0) {
                        imageWidth = current.run;
                        if (current.StackMap >= 0) {
                            graphics.drawRegion(images[current.StackMap],
                                    current.run * current.size % images[current.StackMap].getWidth(),
                                    current.run * current.size / images[current.StackMap].getWidth()
                                    * images[current.StackMap].getHeight(), current.run, current.open, 0, textX,
                                    y + 2 + lineHeight + 4 + (boxHeight - current.open >> 1), 20);
                        }
                    }
                    textX += imageWidth + 4;
                }
                // size selects which entry of Code_4 is shown as the current choice.
                String s = current.Code_4[current.size];
                int textWidth = rowWidth - 6 - textX;
                if (list.Code == index && font.stringWidth(s) >= textWidth) {
                    if (marquee == null || !marquee.Code_3.equals(s) || marquee.read != rowWidth - 6 - textX) {
                        marquee = createMarquee(s, rowWidth - 6 - textX, false, 0, 500);
                    }
                    drawMarquee(marquee, textX, y + 2 + lineHeight + 4 + (lineHeight >> 1), rowWidth - 6 - textX);
                } else {
                    if (font.stringWidth(s) >= textWidth) {
                        int end = fitLength(s, 0, s.length(), textWidth - font.stringWidth("\u2026"));
                        s = new StringBuffer().append(s.substring(0, end)).append('\u2026').toString();
                    }
                    drawText(s, textX, y + 2 + lineHeight + 4 + (lineHeight >> 1));
                }
            }
            // Code 4 is a checkbox, and drawItemImage called at 0,0 supplies the x offset of the
            // box.
            if (current.Code == 4) {
                int boxX = drawItemImage(listIndex, index, 0, 0);
                String s = current.Code_3;
                int textWidth = rowWidth - 6 - 16;
                if (list.Code == index && font.stringWidth(s) >= textWidth) {
                    if (marquee == null || !marquee.Code_3.equals(s) || marquee.read != rowWidth - 6 - 16) {
                        marquee = createMarquee(s, rowWidth - 6 - 16, false, 0, 500);
                    }
                    drawMarquee(marquee, boxX + 16, y + (current.read >> 1) + 1, rowWidth - 6 - 16);
                } else {
                    if (font.stringWidth(s) >= textWidth) {
                        int end = fitLength(s, 0, s.length(), textWidth - font.stringWidth("\u2026"));
                        s = new StringBuffer().append(s.substring(0, end)).append('\u2026').toString();
                    }
                    drawText(s, boxX + 16, y + (current.read >> 1) + 1);
                }
                graphics.setColor(border);
                graphics.drawRect(boxX + 4, y + (current.read >> 1) - 3, 8, 8);
                graphics.setColor(background);
                if (current.Code_2) {
                    graphics.setColor(16185078);
                }
                graphics.fillRect(boxX + 5, y + (current.read >> 1) - 2, 7, 7);
                // checked box gets a cross
                if ((current.size & 1) != 0) {
                    // Only bit 0 of size is tested, so size 3 counts as checked and size 2 does
                    // not.
                    graphics.setColor(0);
                    graphics.drawLine(boxX + 5, y + (current.read >> 1) - 2, boxX + 11,
                            y + (current.read >> 1) + 4);
                    graphics.drawLine(boxX + 11, y + (current.read >> 1) - 2, boxX + 5,
                            y + (current.read >> 1) + 4);
                }
            }
            // Code 5 with a negative open shows messages[24] instead of an image; otherwise the
            // image is centred on centerX and framed, with arrows 15 px beyond each side when
            // Code_2 is set.
            if (current.Code == 5) {
                drawText(current.Code_3, 2, y + 2 + (lineHeight >> 1));
                if (current.open < 0) {
                    drawText(messages[24], 2, y + 2 + lineHeight + 2 + (lineHeight >> 1));
                } else {
                    int drawn = drawItemImage(listIndex, index, centerX - (current.run >> 1),
                            y + 2 + lineHeight + 3);
                    int spare = 0;
                    if (drawn == 0 && current.StackMap >= 0) {
                        graphics.drawRegion(images[current.StackMap],
                                current.run * current.size % images[current.StackMap].getWidth(),
                                current.run * current.size / images[current.StackMap].getWidth()
                                * images[current.StackMap].getHeight(), current.run, current.open, 0,
                                centerX - (current.run >> 1), y + 2 + lineHeight + 3, 20);
                    }
                    drawFrame(centerX - (current.run >> 1) - 1, y + 2 + lineHeight + 2, current.run + 2,
                            current.open + 2, border);
                    graphics.setColor(8947848);
                    if (current.Code_2) {
                        int step = 8;
                        while (--step >= 0) {
                            graphics.drawLine(centerX - (current.run >> 1) - 15 + step,
                                    y + 2 + lineHeight + 3 + (current.open >> 1) - step,
                                    centerX - (current.run >> 1) - 15 + step,
                                    y + 2 + lineHeight + 3 + (current.open >> 1) + step);
                            graphics.drawLine(centerX + (current.run >> 1) + 15 - step,
                                    y + 2 + lineHeight + 3 + (current.open >> 1) - step,
                                    centerX + (current.run >> 1) + 15 - step,
                                    y + 2 + lineHeight + 3 + (current.open >> 1) + step);
                        }
                    }
                }
            }
            // Code 6 is a single line with an optional image; its text is drawn in the second
            // colour unless Code_2 is set, and a highlight box appears only when the passed
            // background equals the selected-row fill.
            if (current.Code == 6) {
                int boxHeight = lineHeight;
                if (current.open > boxHeight) {
                    boxHeight = current.open;
                }
                if (list.Code == index && background == 15890977) {
                    graphics.setColor(border);
                    graphics.fillRect(2, y + 2, rowWidth - 6, boxHeight + 2);
                }
                int textColor = 8947848;
                if (current.Code_2) {
                    textColor = 0;
                }
                graphics.setColor(textColor);
                int textX = 4;
                if (current.open >= 0) {
                    int imageWidth;
                    if ((imageWidth = drawItemImage(listIndex, index, 4,
                            y + 2 + 1 + (boxHeight - current.open >> 1))) == 0) {
                        imageWidth = current.run;
                        if (current.StackMap >= 0) {
                            graphics.drawImage(images[current.StackMap], 4,
                                    y + 2 + 1 + (boxHeight - current.open >> 1), 20);
                        }
                    }
                    // The text starts 4 px after the image, which itself starts at x 4.
                    textX = 4 + (imageWidth + 4);
                }
                String s = current.StackMap_3;
                int textWidth = rowWidth - 6 - textX;
                if (list.Code == index && font.stringWidth(s) >= textWidth) {
                    if (marquee == null || !marquee.Code_3.equals(s) || marquee.read != rowWidth - 6 - textX) {
                        marquee = createMarquee(s, rowWidth - 6 - textX, false, 0, 500);
                    }
                    drawMarquee(marquee, textX, y + 2 + 1 + (lineHeight >> 1), rowWidth - 6 - textX);
                } else {
                    if (font.stringWidth(s) >= textWidth) {
                        int end = fitLength(s, 0, s.length(), textWidth - font.stringWidth("\u2026"));
                        s = new StringBuffer().append(s.substring(0, end)).append('\u2026').toString();
                    }
                    drawText(s, textX, y + 2 + 1 + (lineHeight >> 1));
                }
            }
            index++;
            // After each row, the strip right of rowWidth - 2 is filled with the background,
            // clearing the scroll-bar column before drawScrollbar draws into it.
            graphics.setColor(background);
            graphics.fillRect(rowWidth - 2, y, width - rowWidth, current.read);
        }
        // Fills any part of the area below the last row, using the colour last set, which is the
        // background once at least one row was drawn.
        if (y < list.paint + list.close) {
            graphics.fillRect(1, y, rowWidth, list.paint + list.close - y);
        }
        drawScrollbar(width - 7, list.paint, 6, list.close, list, false);
        // The clip goes back to the full screen so later drawing is not confined to the list area.
        graphics.setClip(0, 0, width, height);
        dirty |= 8;
    }

    // Adds a dialog and returns its index, or -1 when no slot is free
    private static int addItem(int read, String text, int size, int paint, int close, String left, String right,
            Image image) {
        // Returns -1 when full; runItem treats a negative index as a dialog that closed by itself
        // and returns 0.
        if (dialogCount >= 15) {
            return -1;
        }
        // An empty label becomes null so runItem neither shows it nor lets its key close the
        // dialog.
        if (left != null && left.length() == 0) {
            left = null;
        }
        if (right != null && right.length() == 0) {
            right = null;
        }
        int index = dialogCount++;
        dialogs[index] = new b();
        dialogs[index].read = read;
        dialogs[index].size = size;
        dialogs[index].paint = paint;
        dialogs[index].close = close;
        // The message is wrapped to the screen width minus 20 and stored as the lines in Code_4.
        dialogs[index].Code_4 = wrapText(text, width - 20);
        // Code_3 is the left soft label and StackMap_3 the right; runItem lets key 9 or key 11
        // close the dialog only when the matching label is non-null.
        dialogs[index].Code_3 = left;
        dialogs[index].StackMap_3 = right;
        dialogs[index].Code_5 = null;
        dialogs[index].StackMap = dialogs[index].Code = 0;
        // A 516 dialog keeps the handle from loadFrame in sleep, and a negative handle means
        // loading failed.
        if (dialogs[index].size == 516) {
            dialogs[index].sleep = loadFrame(index, paint, -1, -1);
            // fall back to a plain message when the frame cannot be loaded
            if (dialogs[index].sleep < 0) {
                // The fallback becomes a 512 message showing messages[27], with only messages[0]
                // as a right label.
                dialogs[index].size = 512;
                dialogs[index].Code_4 = wrapText(messages[27], width - 20);
                dialogs[index].Code_3 = null;
                dialogs[index].StackMap_3 = messages[0];
            }
        }
        if (dialogs[index].size == 515) {
            // Clearing the event here keeps an event left over from earlier from ending the new
            // dialog at once.
            lastEvent = 0;
        }
        // Every new dialog leaves edit mode and empties the shared editor state.
        editMode = 0;
        editText = "";
        editCursor = 0;
        editScroll = 0;
        editLastKey = 0;
        editKeyRepeat = 0;
        editKeyTime = 0;
        editCaps = 0;
        editSelection = 0;
        // This makes runItem push the dialog's labels on its first idle pass.
        labelsChanged = true;
        return index;
    }

    // Shows dialog index until it closes; returns 0 when it closed by itself, 1 for key 9, -1 otherwise
    private static int runItem(int index) {
        // A -1 index from addItem arrives here and returns 0 without showing anything.
        if (index < 0) {
            return 0;
        }
        b item = dialogs[index];
        // Drains queued keys so presses made before the dialog opened do not act on it.
        while (readKey() >= 0) {}
        if ((keyState & 0x200) == 0) {
            lastKey = keyState;
        }
        if (item.size == 516) {
            releaseFrame(item.sleep);
        }
        startItem(item.size, 0);
        labelsChanged = true;
        timeStart = (int) System.currentTimeMillis();
        int pressed = 0;
        int key;
        while (true) {
            // The idle branch runs only while no key is waiting and Code_2 is clear; setting
            // Code_2 below sends the next pass straight to the exit test with a negative key.
            if ((key = readKey()) < 0 && !item.Code_2) {
                // If the slot was emptied while waiting, the dialog counts as closed by itself.
                if (dialogs[index] == null) {
                    return 0;
                }
                if (labelsChanged) {
                    leftLabel = item.Code_3;
                    dirty |= 0x80;
                    rightLabel = item.StackMap_3;
                    dirty |= 0x80;
                    // In edit mode the labels become messages[25] and messages[26], and the right
                    // one becomes messages[8] while the text is empty.
                    if (editMode == 1) {
                        leftLabel = messages[25];
                        dirty |= 0x80;
                        rightLabel = messages[26];
                        dirty |= 0x80;
                        if (editText.length() <= 0) {
                            rightLabel = messages[8];
                            dirty |= 0x80;
                        }
                    }
                    labelsChanged = false;
                    dirty |= 0x80;
                    canvas.repaint();
                    canvas.serviceRepaints();
                }
                if (editMode == 1) {
                    dirty |= 4;
                    canvas.repaint();
                    canvas.serviceRepaints();
                }
                if (running) {
                    dirty |= 0x80;
                    canvas.repaint();
                    canvas.serviceRepaints();
                }
                if (busy) {
                    while (busy) {
                        int delay = 20;
                        try {
                            Thread.sleep(delay);
                        } catch (Exception e) {}
                    }
                    canvas.repaint();
                    canvas.serviceRepaints();
                }
                int delay = 20;
                try {
                    Thread.sleep(delay);
                } catch (Exception e) {}
                // The marquee advances once its interval (size) has passed since its stored time
                // (open); int subtraction keeps the difference right even when the truncated clock
                // wraps.
                if (marquee != null && (int) System.currentTimeMillis() - marquee.open >= marquee.size) {
                    marquee = advanceMarquee(marquee, (int) System.currentTimeMillis());
                    canvas.repaint();
                    canvas.serviceRepaints();
                }
                tick();
                if (lastKey <= 257) {
                    // While lastKey is 257 or less, keyHoldCount decreases on every idle pass.
                    keyHoldCount--;
                }
                // keep waiting unless the timeout passed or the awaited event arrived
                if ((item.close <= 0 || (int) System.currentTimeMillis() - timeStart < item.close * 1000)
                        && (item.size != 515 || item.paint <= 0 || lastEvent != item.paint && lastEvent >= 0)) {
                    // The loop repaints only when some dirty bit is set, and otherwise just keeps
                    // polling.
                    if (dirty != 0) {
                        canvas.repaint();
                        canvas.serviceRepaints();
                    }
                    continue;
                }
                // Reached on timeout or event: for example, close = 5 ends the dialog after 5000
                // ms and close <= 0 never times out, while a 515 dialog with paint 3 ends when
                // lastEvent becomes 3 or negative.
                item.Code_2 = true;
            }
            if (item.size != 516) {
                // The bit tests match key 1 (up one), key 6 (down one), and keys 27 and 28 (a page
                // of run lines), keeping Code within 0 to gc - run; for example, gc 10, run 4,
                // Code 5 and key 28 give 9, which is clamped to 6.
                if ((1 << key & 2) != 0 && --item.Code < 0) {
                    item.Code = 0;
                }
                if ((1 << key & 0x40) != 0 && ++item.Code + item.run > item.gc) {
                    item.Code = item.gc - item.run;
                }
                if ((1 << key & 0x8000000) != 0 && (item.Code -= item.run) < 0) {
                    item.Code = 0;
                }
                if ((1 << key & 0x10000000) != 0 && (item.Code += item.run) > item.gc - item.run) {
                    item.Code = item.gc - item.run;
                }
            } else {
                // Frame dialogs pass the key to handleFrameKey, whose return value replaces the
                // key for the exit test below.
                key = handleFrameKey(item.sleep, key);
            }
            // StackMap is kept equal to Code after every key.
            item.StackMap = item.Code;
            dirty |= 0x80;
            canvas.repaint();
            canvas.serviceRepaints();
            // The loop ends on Code_2, on key 9 when a left label exists, or on key 11 when a
            // right label exists.
            if (item.Code_2 || item.Code_3 != null && (1 << key & 0x200) != 0
                    || item.StackMap_3 != null && (1 << key & 0x800) != 0) {
                break;
            }
        }
        // Drains keys again so the key that closed the dialog is not seen by the caller.
        while (readKey() >= 0) {}
        // 516 dialogs are left in their slot here, and all other dialogs are removed.
        if (item.size != 516) {
            removeItem(index);
        }
        timeStart = (int) System.currentTimeMillis();
        if (item.Code_2) {
            return 0;
        }
        // Key 9 (left label) returns 1, and key 11 or any other ending returns -1.
        if ((1 << key & 0x200) != 0) {
            return 1;
        }
        return -1;
    }
}
