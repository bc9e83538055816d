import com.nokia.mid.ui.DeviceControl;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

final class a extends GameCanvas implements Runnable
{
    private static String StackMap = "";
    private static int fillRect = 0;
    private static int getBytes = 0x888888;
    private static int getCurrent = 0x888888;
    private static int getDefaultFont = 0xf27a21;
    private static int getDisplay = 0xf6f6f6;
    private static int getHeaderField = 0;
    private static int getHeight = 0x888888;
    private static int a = 0xffffff;
    private static int c = 0xffffff;
    private static String[] StackMap_2 = new String[8];
    private static volatile boolean open;
    static Display Code;
    static boolean Code_3;
    static Thread Code_4;
    private static String[] gc = new String[37];
    static a Code_5;
    static Image[] Code_6;
    static int[] Code_7;
    private static int w;
    private static int x;
    private static int y;
    static String[] Code_8 = new String[256];
    private static int A;
    private static int B;
    private static int C;
    private static int D;
    private static int E;
    private static int F;
    private static String gc_3 = "";
    static Font Code_9 = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    private static String run_3;
    private static String open_3;
    private static int L;
    private static int O;
    static int Code_13;
    static int StackMap_6;
    private static int P;
    static Graphics Code_17;
    private static int X = (int) System.currentTimeMillis();
    private static c StackMap_8 = null;
    static c Code_18;
    static c[][] Code_19 = new c[8][];
    static c[] StackMap_9 = new c[8];
    static c[] gc_7 = new c[16];
    static int size_3;
    static int paint_2;
    static int close_2;
    static boolean run_5;
    private static int al;
    private static int am;

    /**
     * Draws the visible rows of the list with the given index and its scrollbar.
     *
     * @param listIndex  the list to draw
     * @param background the background colour of unselected rows
     */
    private static void Code_3(int listIndex, int background)
    {
        if (listIndex < 0)
        {
            return;
        }
        c list = StackMap_9[listIndex];
        if ((P & 2) == 0 && (P & 4) == 0)
        {
            return;
        }
        Code_17.setClip(0, list.paint, w, list.close);

        // Keep the selected row inside the visible range
        if (list.Code < list.StackMap)
        {
            list.StackMap = list.Code;
        }
        list.run = 0;
        int row = list.StackMap;
        int rowTop = list.paint;
        // Counts how many rows from the first visible one fit in the list height; rows have their
        // own heights, so the count is summed rather than divided.
        while (rowTop < list.paint + list.close && row < list.read)
        {
            rowTop += Code_19[listIndex][row].read;
            row++;
            list.run++;
        }
        // If the last counted row overflows the area it is not fully visible, so it is dropped
        // from the count, but at least one row always counts so the scroll loop below can end.
        if (rowTop > list.paint + list.close && --list.run == 0)
        {
            list.run = 1;
        }
        // Scrolls down one row at a time until the selected row falls inside the visible count,
        // recounting each time because row heights can differ.
        while (list.Code - list.StackMap >= list.run)
        {
            list.StackMap++;
            list.run = 0;
            int nextRow = list.StackMap;
            int nextTop = list.paint;
            while (nextTop < list.paint + list.close && nextRow < list.read)
            {
                nextTop += Code_19[listIndex][nextRow].read;
                nextRow++;
                list.run++;
            }
            if (nextTop > list.paint + list.close && --list.run == 0)
            {
                list.run = 1;
            }
        }

        // Leave room for the scrollbar when not all rows fit
        int width = w - 2;
        // The 6 pixels are taken only when there are more rows than fit; the scrollbar is drawn at
        // w - 7 with width 6.
        if (list.gc > list.run)
        {
            width -= 6;
        }
        int top = list.paint;
        int lineHeight;
        // Line height is at least the value in the high bits of Code_7[11]; shifting by 4 drops
        // the low four bits.
        if ((lineHeight = L) < Code_7[11] >> 4)
        {
            lineHeight = Code_7[11] >> 4;
        }
        int index = list.StackMap;
        // Code_18 is reassigned to each row, and the loop step reads its height, so the row drawn
        // last decides how far top advances.
        for (; top < list.paint + list.close && index < list.read; top += Code_18.read)
        {
            // A null row text becomes an empty string so stringWidth and substring below never see
            // null.
            if ((Code_18 = Code_19[listIndex][index]).StackMap_3 == null)
            {
                Code_18.StackMap_3 = "";
            }
            int rowColor = background;
            // Disabled rows (StackMap_2 set) never get the selection colour even when selected.
            if (list.Code == index && !Code_18.StackMap_2)
            {
                rowColor = getDefaultFont;
            }
            Code_17.setColor(rowColor);
            Code_17.fillRect(1, top, width, Code_18.read);
            int frameColor = getCurrent;
            if (list.Code == index && !Code_18.StackMap_2)
            {
                frameColor = getBytes;
            }
            Code_17.setColor(fillRect);

            // Text field
            if (Code_18.Code == 0)
            {
                Code(Code_18.Code_3, 2, top + 2 + (lineHeight >> 1));
                Code_17.setColor(background);
                if (Code_18.Code_2)
                {
                    Code_17.setColor(getDisplay);
                }
                // While A is 1 the selected field is in edit mode and Code_4 draws its box
                // instead, so the background is left alone.
                if (A == 0 || list.Code != index)
                {
                    Code_17.fillRect(3, top + 2 + lineHeight + 3, width - 6, lineHeight + 2);
                }
                Code_17.setColor(fillRect);
                String text = Code_18.StackMap_3;
                if (A == 1 && list.Code == index)
                {
                    Code_4(2, top + 2 + lineHeight + 2, width - 4, lineHeight + 4);
                }
                else
                {
                    int room = width - 8;
                    if (list.Code == index && Code_9.stringWidth(text) >= room)
                    {
                        // Scroll long text of the selected row
                        if (StackMap_8 == null || !StackMap_8.Code_3.equals(text) || StackMap_8.read != width - 8)
                        {
                            StackMap_8 = Code(text, width - 8, false, 0, 500);
                        }
                        Code(StackMap_8, 4, top + 2 + lineHeight + 4 + (lineHeight >> 1), width - 8);
                    }
                    else
                    {
                        if (Code_9.stringWidth(text) >= room)
                        {
                            // Finds how many characters fit once the width of the ellipsis is
                            // reserved, then appends the ellipsis.
                            int cut = Code(text, 0, text.length(), room - Code_9.stringWidth("\u2026"));
                            text = new StringBuffer().append(text.substring(0, cut)).append('\u2026').toString();
                        }
                        Code(text, 4, top + 2 + lineHeight + 4 + (lineHeight >> 1));
                    }
                    Code(2, top + 2 + lineHeight + 2, width - 4, lineHeight + 4, frameColor);
                }
            }

            // Password field
            if (Code_18.Code == 2)
            {
                Code(Code_18.Code_3, 2, top + 2 + (lineHeight >> 1));
                Code_17.setColor(background);
                if (Code_18.Code_2)
                {
                    Code_17.setColor(getDisplay);
                }
                if (A == 0 || list.Code != index)
                {
                    Code_17.fillRect(3, top + 2 + lineHeight + 3, width - 6, lineHeight + 2);
                }
                if (A == 1 && list.Code == index)
                {
                    Code_4(2, top + 2 + lineHeight + 2, width - 4, lineHeight + 4);
                }
                else
                {
                    Code_17.setColor(fillRect);
                    if (Code_18.StackMap_3 != null && Code_18.StackMap_3.length() > 0)
                    {
                        // Only a fixed mask is shown, so neither the password nor its length is
                        // drawn; an empty password shows nothing.
                        Code("********", 4, top + 2 + lineHeight + 4 + (lineHeight >> 1));
                    }
                    Code(2, top + 2 + lineHeight + 2, width - 4, lineHeight + 4, frameColor);
                }
            }

            // Choice with arrows
            if (Code_18.Code == 3)
            {
                int boxHeight = lineHeight;
                if (Code_18.open > boxHeight)
                {
                    boxHeight = Code_18.open;
                }
                Code(Code_18.Code_3, 2, top + 2 + (lineHeight >> 1));
                Code_17.setColor(background);
                if (Code_18.Code_2)
                {
                    Code_17.setColor(getDisplay);
                }
                Code_17.fillRect(3, top + 2 + lineHeight + 3, width - 6, boxHeight + 2);
                if (Code_18.Code_2)
                {
                    Code_17.setColor(getCurrent);
                    Code_17.fillRect(3, top + 2 + lineHeight + 3, 15, boxHeight + 2);
                }
                Code(2, top + 2 + lineHeight + 2, width - 4, boxHeight + 4, frameColor);
                if (Code_18.Code_2)
                {
                    Code_17.setColor(getDisplay);
                    int k = 4;
                    // Draws two small triangles, one pointing each way, four lines tall, as left
                    // and right arrows on the enabled choice.
                    while (--k >= 0)
                    {
                        Code_17.drawLine(k + 4, top + 2 + lineHeight + 4 + (boxHeight >> 1) - k, k + 4,
                                         top + 2 + lineHeight + 4 + (boxHeight >> 1) + k);
                        Code_17.drawLine(14 - k, top + 2 + lineHeight + 4 + (boxHeight >> 1) - k, 14 - k,
                                         top + 2 + lineHeight + 4 + (boxHeight >> 1) + k);
                    }
                }
                Code_17.setColor(fillRect);
                // From here on frameColor holds the x position of the choice's content
                frameColor = 20;
                if (!Code_18.Code_2)
                {
                    frameColor = 4;
                }
                // Choices with an icon height above zero place the icon before the text and shift
                // the text right by its width plus 4.
                if (Code_18.open > 0)
                {
                    int iconWidth;
                    // A non-zero return from StackMap means it drew the icon itself and gives its
                    // width; zero falls back to drawing a frame from the strip in Code_6.
                    if ((iconWidth = StackMap(listIndex, index, frameColor,
                                              top + 2 + lineHeight + 4 + (boxHeight - Code_18.open >> 1))) == 0)
                    {
                        iconWidth = Code_18.run;
                        if (Code_18.StackMap >= 0)
                        {
                            // Frame number size is turned into a cell of the strip: with a 16 wide
                            // cell in a 64 wide image, frame 5 sits at x 16 and row 1.
                            Code_17.drawRegion(Code_6[Code_18.StackMap],
                                               Code_18.run * Code_18.size % Code_6[Code_18.StackMap].getWidth(),
                                               Code_18.run * Code_18.size / Code_6[Code_18.StackMap].getWidth()
                                               * Code_6[Code_18.StackMap].getHeight(), Code_18.run, Code_18.open, 0, frameColor,
                                               top + 2 + lineHeight + 4 + (boxHeight - Code_18.open >> 1), 20);
                        }
                    }
                    frameColor += iconWidth + 4;
                }
                String text = Code_18.Code_4[Code_18.size];
                int room = width - 6 - frameColor;
                if (list.Code == index && Code_9.stringWidth(text) >= room)
                {
                    if (StackMap_8 == null || !StackMap_8.Code_3.equals(text) || StackMap_8.read != width - 6 - frameColor)
                    {
                        StackMap_8 = Code(text, width - 6 - frameColor, false, 0, 500);
                    }
                    Code(StackMap_8, frameColor, top + 2 + lineHeight + 4 + (lineHeight >> 1), width - 6 - frameColor);
                }
                else
                {
                    if (Code_9.stringWidth(text) >= room)
                    {
                        int cut = Code(text, 0, text.length(), room - Code_9.stringWidth("\u2026"));
                        text = new StringBuffer().append(text.substring(0, cut)).append('\u2026').toString();
                    }
                    Code(text, frameColor, top + 2 + lineHeight + 4 + (lineHeight >> 1));
                }
            }

            // Check box
            if (Code_18.Code == 4)
            {
                int offset = StackMap(listIndex, index, 0, 0);
                String text = Code_18.Code_3;
                int room = width - 6 - 16;
                if (list.Code == index && Code_9.stringWidth(text) >= room)
                {
                    if (StackMap_8 == null || !StackMap_8.Code_3.equals(text) || StackMap_8.read != width - 6 - 16)
                    {
                        StackMap_8 = Code(text, width - 6 - 16, false, 0, 500);
                    }
                    Code(StackMap_8, offset + 16, top + (Code_18.read >> 1) + 1, width - 6 - 16);
                }
                else
                {
                    if (Code_9.stringWidth(text) >= room)
                    {
                        int cut = Code(text, 0, text.length(), room - Code_9.stringWidth("\u2026"));
                        text = new StringBuffer().append(text.substring(0, cut)).append('\u2026').toString();
                    }
                    Code(text, offset + 16, top + (Code_18.read >> 1) + 1);
                }
                Code_17.setColor(frameColor);
                Code_17.drawRect(offset + 4, top + (Code_18.read >> 1) - 3, 8, 8);
                Code_17.setColor(background);
                if (Code_18.Code_2)
                {
                    Code_17.setColor(getDisplay);
                }
                Code_17.fillRect(offset + 5, top + (Code_18.read >> 1) - 2, 7, 7);
                // The low bit of size holds the checked state; when set a cross is drawn in the
                // box.
                if ((Code_18.size & 1) != 0)
                {
                    Code_17.setColor(fillRect);
                    Code_17.drawLine(offset + 5, top + (Code_18.read >> 1) - 2, offset + 11,
                                     top + (Code_18.read >> 1) + 4);
                    Code_17.drawLine(offset + 11, top + (Code_18.read >> 1) - 2, offset + 5,
                                     top + (Code_18.read >> 1) + 4);
                }
            }

            // Image choice
            if (Code_18.Code == 5)
            {
                Code(Code_18.Code_3, 2, top + 2 + (lineHeight >> 1));
                // A negative icon height shows a text in place of the image.
                if (Code_18.open < 0)
                {
                    Code(Code_8[24], 2, top + 2 + lineHeight + 2 + (lineHeight >> 1));
                }
                else
                {
                    int pending = StackMap(listIndex, index, y - (Code_18.run >> 1), top + 2 + lineHeight + 3);
                    int unused = 0;
                    if (pending == 0 && Code_18.StackMap >= 0)
                    {
                        Code_17.drawRegion(Code_6[Code_18.StackMap],
                                           Code_18.run * Code_18.size % Code_6[Code_18.StackMap].getWidth(),
                                           Code_18.run * Code_18.size / Code_6[Code_18.StackMap].getWidth()
                                           * Code_6[Code_18.StackMap].getHeight(), Code_18.run, Code_18.open, 0,
                                           y - (Code_18.run >> 1), top + 2 + lineHeight + 3, 20);
                    }
                    Code(y - (Code_18.run >> 1) - 1, top + 2 + lineHeight + 2, Code_18.run + 2, Code_18.open + 2,
                         frameColor);
                    Code_17.setColor(getCurrent);
                    if (Code_18.Code_2)
                    {
                        frameColor = 8;
                        while (--frameColor >= 0)
                        {
                            Code_17.drawLine(y - (Code_18.run >> 1) - 15 + frameColor,
                                             top + 2 + lineHeight + 3 + (Code_18.open >> 1) - frameColor,
                                             y - (Code_18.open >> 1) - 15 + frameColor,
                                             top + 2 + lineHeight + 3 + (Code_18.open >> 1) + frameColor);
                            Code_17.drawLine(y + (Code_18.run >> 1) + 15 - frameColor,
                                             top + 2 + lineHeight + 3 + (Code_18.open >> 1) - frameColor,
                                             y + (Code_18.open >> 1) + 15 - frameColor,
                                             top + 2 + lineHeight + 3 + (Code_18.open >> 1) + frameColor);
                        }
                    }
                }
            }

            // Plain row with optional icon
            if (Code_18.Code == 6)
            {
                int boxHeight = lineHeight;
                if (Code_18.open > boxHeight)
                {
                    boxHeight = Code_18.open;
                }
                // The selected plain row is highlighted only when the list background is the
                // selection colour.
                if (list.Code == index && background == getDefaultFont)
                {
                    Code_17.setColor(frameColor);
                    Code_17.fillRect(2, top + 2, width - 6, boxHeight + 2);
                }
                int textColor = getHeight;
                if (Code_18.Code_2)
                {
                    textColor = getHeaderField;
                }
                Code_17.setColor(textColor);
                int textX = 4;
                if (Code_18.open >= 0)
                {
                    int iconWidth;
                    if ((iconWidth = StackMap(listIndex, index, 4, top + 2 + 1 + (boxHeight - Code_18.open >> 1))) == 0)
                    {
                        iconWidth = Code_18.run;
                        if (Code_18.StackMap >= 0)
                        {
                            Code_17.drawImage(Code_6[Code_18.StackMap], 4, top + 2 + 1 + (boxHeight - Code_18.open >> 1),
                                              20);
                        }
                    }
                    textX = 4 + (iconWidth + 4);
                }
                String text = Code_18.StackMap_3;
                int room = width - 6 - textX;
                if (list.Code == index && Code_9.stringWidth(text) >= room)
                {
                    if (StackMap_8 == null || !StackMap_8.Code_3.equals(text) || StackMap_8.read != width - 6 - textX)
                    {
                        StackMap_8 = Code(text, width - 6 - textX, false, 0, 500);
                    }
                    Code(StackMap_8, textX, top + 2 + 1 + (lineHeight >> 1), width - 6 - textX);
                }
                else
                {
                    if (Code_9.stringWidth(text) >= room)
                    {
                        int cut = Code(text, 0, text.length(), room - Code_9.stringWidth("\u2026"));
                        text = new StringBuffer().append(text.substring(0, cut)).append('\u2026').toString();
                    }
                    Code(text, textX, top + 2 + 1 + (lineHeight >> 1));
                }
            }
            else if (Code_18.Code >= 7)
            {
                StackMap(Code_18, top + 2, width, background);
            }
            index++;

            // Clear the strip between the row and the scrollbar
            Code_17.setColor(background);
            // Fills from width - 2 to the right edge, so leftovers of earlier drawing do not stay
            // beside the row.
            Code_17.fillRect(width - 2, top, w - width, Code_18.read);
        }

        // Fill the rest of the list area below the last row
        if (top < list.paint + list.close)
        {
            Code_17.fillRect(1, top, width, list.paint + list.close - top);
        }
        Code(w - 7, list.paint, 6, list.close, list, false);
        // Restores a clip covering the whole canvas height x for later drawing.
        Code_17.setClip(0, 0, w, x);
        // Bit 8 of P marks the list as drawn.
        P |= 8;
    }

    /**
     * Opens a new dialog and returns its slot, or -1 when all slots are taken.
     */
    private static int Code(int height, String message, int type, int top, int timeout, String leftLabel, String rightLabel, Image image)
    {
        // Only 15 of the 16 slots in gc_7 are handed out.
        if (size_3 >= 15)
        {
            return -1;
        }
        // Empty labels count as missing, so that soft key is not shown and cannot close the
        // dialog.
        if (leftLabel != null && leftLabel.length() == 0)
        {
            leftLabel = null;
        }
        if (rightLabel != null && rightLabel.length() == 0)
        {
            rightLabel = null;
        }
        int slot = size_3++;
        gc_7[slot] = new c();
        gc_7[slot].read = height;
        gc_7[slot].size = type;
        gc_7[slot].paint = top;
        gc_7[slot].close = timeout;
        gc_7[slot].Code_4 = Code(message, w - 20);
        gc_7[slot].Code_3 = leftLabel;
        gc_7[slot].StackMap_3 = rightLabel;
        gc_7[slot].Code_5 = null;
        c dialog = gc_7[slot];
        gc_7[slot].StackMap = 0;
        dialog.Code = 0;
        // Type 516 needs an extra resource from Code; if that fails with a negative value the
        // dialog turns into a plain message with only the right key.
        if (gc_7[slot].size == 516)
        {
            gc_7[slot].sleep = Code(slot, top, -1, -1);
            if (gc_7[slot].sleep < 0)
            {
                // Fall back to a plain message dialog
                gc_7[slot].size = 512;
                gc_7[slot].Code_4 = Code(Code_8[27], w - 20);
                gc_7[slot].Code_3 = null;
                gc_7[slot].StackMap_3 = Code_8[0];
            }
        }
        // For type 515 close_2 is cleared so the wait condition in StackMap_2 starts from a known
        // value.
        if (gc_7[slot].size == 515)
        {
            close_2 = 0;
        }
        // Edit state and input buffer are reset so a new dialog never starts in edit mode or with
        // old text.
        A = 0;
        gc_3 = "";
        D = 0;
        E = 0;
        am = 0;
        al = 0;
        B = 0;
        C = 0;
        F = 0;
        run_5 = true;
        return slot;
    }

    /**
     * Runs the dialog in the given slot until it is closed.
     *
     * @return 1 for the left key, -1 for the right key, 0 when it timed out or was closed
     */
    private static int StackMap_2(int slot)
    {
        if (slot < 0)
        {
            return 0;
        }
        c dialog = gc_7[slot];
        // Drain pending keys
        while (Code() >= 0)
        {
        }
        // The current value of Code_13 is remembered in paint_2 unless its 0x200 bit is set.
        if ((Code_13 & 0x200) == 0)
        {
            paint_2 = Code_13;
        }
        if (dialog.size == 516)
        {
            StackMap(dialog.sleep);
        }
        StackMap(dialog.size, 0);
        run_5 = true;
        StackMap_6 = (int) System.currentTimeMillis();
        int count = 0;
        int key;
        while (true)
        {
            if ((key = Code()) < 0)
            {
                int now;
                // Keep the backlight on while the dialog is shown
                if ((now = (int) System.currentTimeMillis()) - X >= 10000)
                {
                    DeviceControl.setLights(0, 100);
                    X = now;
                }
                if (!dialog.Code_2)
                {
                    // A slot cleared from elsewhere ends the wait with 0.
                    if (gc_7[slot] == null)
                    {
                        return 0;
                    }
                    // Soft key labels are set once per change; in edit mode they are replaced, and
                    // with an empty buffer the right label changes again.
                    if (run_5)
                    {
                        run_3 = dialog.Code_3;
                        P |= 0x80;
                        open_3 = dialog.StackMap_3;
                        P |= 0x80;
                        if (A == 1)
                        {
                            run_3 = Code_8[25];
                            P |= 0x80;
                            open_3 = Code_8[26];
                            P |= 0x80;
                            if (gc_3.length() <= 0)
                            {
                                open_3 = Code_8[8];
                                P |= 0x80;
                            }
                        }
                        run_5 = false;
                        P |= 0x80;
                        Code_5.repaint();
                        Code_5.serviceRepaints();
                    }
                    if (A == 1)
                    {
                        P |= 4;
                        Code_5.repaint();
                        Code_5.serviceRepaints();
                    }
                    if (open)
                    {
                        P |= 0x80;
                        Code_5.repaint();
                        Code_5.serviceRepaints();
                    }
                    if (Code_3)
                    {
                        // Waits while Code_3 is set, then repaints once it clears.
                        while (Code_3)
                        {
                            int delay = 20;
                            try
                            {
                                Thread.sleep(delay);
                            }
                            catch (Exception e)
                            {
                            }
                        }
                        Code_5.repaint();
                        Code_5.serviceRepaints();
                    }
                    int delay = 20;
                    try
                    {
                        Thread.sleep(delay);
                    }
                    catch (Exception e)
                    {
                    }
                    // Advance the scrolling text
                    if (StackMap_8 != null && (int) System.currentTimeMillis() - StackMap_8.open >= StackMap_8.size)
                    {
                        StackMap_8 = Code(StackMap_8, (int) System.currentTimeMillis());
                        Code_5.repaint();
                        Code_5.serviceRepaints();
                    }
                    StackMap();
                    if (paint_2 <= 257)
                    {
                        O--;
                    }
                    // Keeps waiting while no timeout is set or it has not passed (close is in
                    // seconds), and for type 515 while close_2 has not reached paint and is not
                    // negative; otherwise the dialog is marked closed.
                    if ((dialog.close <= 0 || (int) System.currentTimeMillis() - StackMap_6 < dialog.close * 1000)
                            && (dialog.size != 515 || dialog.paint <= 0 || close_2 != dialog.paint && close_2 >= 0))
                    {
                        if (P != 0)
                        {
                            Code_5.repaint();
                            Code_5.serviceRepaints();
                        }
                        continue;
                    }
                    dialog.Code_2 = true;
                }
            }
            if (dialog.size != 516)
            {
                // Key bits move the scroll position by one or by a page, held between 0 and gc -
                // run; with gc 10 and run 4 the largest position is 6.
                if ((1 << key & 2) != 0 && --dialog.Code < 0)
                {
                    dialog.Code = 0;
                }
                if ((1 << key & 0x40) != 0 && ++dialog.Code + dialog.run > dialog.gc)
                {
                    dialog.Code = dialog.gc - dialog.run;
                }
                if ((1 << key & 0x8000000) != 0 && (dialog.Code -= dialog.run) < 0)
                {
                    dialog.Code = 0;
                }
                if ((1 << key & 0x10000000) != 0 && (dialog.Code += dialog.run) > dialog.gc - dialog.run)
                {
                    dialog.Code = dialog.gc - dialog.run;
                }
            }
            else
            {
                // Type 516 dialogs hand keys to Code, which may change the key that is tested
                // below.
                key = Code(dialog.sleep, key);
            }
            dialog.StackMap = dialog.Code;
            P |= 0x80;
            Code_5.repaint();
            Code_5.serviceRepaints();
            // Leaves on timeout, or on a soft key that has a label; a key whose label is null does
            // nothing.
            if (dialog.Code_2 || dialog.Code_3 != null && (1 << key & 0x200) != 0
                    || dialog.StackMap_3 != null && (1 << key & 0x800) != 0)
            {
                break;
            }
        }
        // Drains keys again so the closing press does not reach the next screen.
        while (Code() >= 0)
        {
        }
        // Type 516 dialogs keep their slot here; others are released by gc.
        if (dialog.size != 516)
        {
            gc(slot);
        }
        StackMap_6 = (int) System.currentTimeMillis();
        if (dialog.Code_2)
        {
            return 0;
        }
        // The result is 1 for the 0x200 key bit and -1 otherwise, which here can only be the 0x800
        // key.
        if ((1 << key & 0x200) != 0)
        {
            return 1;
        }
        return -1;
    }
}
