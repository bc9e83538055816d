/*
 * Draws one of up to eight scrollable lists of form rows onto a Graphics target, and keeps the
 * horizontally scrolling text used for over-long values. Code_4 reads a list's state from
 * StackMap_8 and its rows from Code_19. It scrolls the state so the selected row is visible, then
 * paints each visible row according to its kind. Drawing goes through the shared static Graphics
 * Code_17, with the row in progress held in Code_18. Long selected values use the scroller cached
 * in StackMap_9: Code(String, int, boolean, int, int) builds it, Code(c, int) advances its offset
 * by one tick, and Code(c, int, int, int) draws it.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Every field and method shown is static, so the list positions, the current row and the scroll
 * cache are shared by all instances.
 */
final class a extends GameCanvas
implements Runnable
{
    private static String[] StackMap = new String[8];
    static Display Code;
    static boolean Code_3;
    static Thread Code_4;
    /**
     * Images chosen by a row's StackMap index when the row has no image of its own in Code_5.
     */
    static Image[] Code_6;
    /**
     * Only element 11 is read here: shifted right by four, it sets the lower bound for the line
     * height.
     */
    static int[] Code_7;
    /**
     * Full clip width; rows, the right margin and the six-pixel strip at drawImage - 7 are laid
     * out against it.
     */
    private static int drawImage;
    /**
     * Clip height restored together with drawImage once a list has been drawn.
     */
    private static int drawLine;
    /**
     * Horizontal centre for image rows; the picture and its arrows are placed around it.
     */
    private static int drawRect;
    /**
     * Index 24 holds the text shown by an image row whose height field is negative.
     */
    static String[] Code_8 = new String[256];
    /**
     * When 1, the selected text or password row is handed to Code_3 instead of having its box and
     * value drawn.
     */
    private static int equals;
    static Font Code_9 = Font.getFont(0, 0, 0);
    /**
     * Preferred line height; Code_4 raises it to Code_7[11] >> 4 when that value is larger.
     */
    private static int isAlive;
    /**
     * Flag bits: Code_4 draws only when bit 2 or bit 4 is set, and it sets bit 8 after drawing.
     */
    private static int parseInt;
    static Thread StackMap_7;
    static Graphics Code_17;
    /**
     * Row being drawn; Code_4 reassigns it per row and its loop step reads this row's height, so
     * it must stay set until the step runs.
     */
    static c Code_18;
    /**
     * Rows per list, indexed by the same list index as StackMap_8; a row's read field is its
     * height in pixels.
     */
    static c[][] Code_19 = new c[8][];
    /**
     * Per-list state: paint and close give the top and height of the list area, read the row
     * count, Code the selected row, StackMap the first visible row and run the number of rows that
     * fit.
     */
    static c[] StackMap_8 = new c[8];
    // Cached scrolling text for the selected row
    private static c StackMap_9 = null;
    private static int a = 16;
    private static int c = 0;

    /**
     * Scrolls list listIndex so its selected row is visible, then paints the visible rows inside a
     * clip on the list area, blanks the unused space and restores the full clip. A negative index
     * draws nothing.
     */
    private static void Code_4(int listIndex, int background)
    {
        if (listIndex < 0) return;

        c container = StackMap_8[listIndex];

        if ((parseInt & 2) == 0 && (parseInt & 4) == 0) {
            return;
        }

        // Clipping to the list area keeps a partly visible last row from spilling below it.
        Code_17.setClip(0, container.paint, drawImage, container.close);

        // If the selected row is above the first visible one, scroll up by making it the first
        // visible row.
        if (container.Code < container.StackMap) {
            container.StackMap = container.Code;
        }

        container.run = 0;

        // Counts rows from the first visible one until their heights pass the bottom. Example: top
        // 20, height 100, rows of 30: y goes 50, 80, 110, 140 and run reaches 4; since 140 > 120
        // the cut-off row is dropped, leaving 3.
        int index = container.StackMap;
        int y = container.paint;

        while (y < container.paint + container.close && index < container.read) {
            y += Code_19[listIndex][index].read;
            index++;
            container.run++;
        }

        if (y > container.paint + container.close)
        {
            container.run--;

            // Keeping run at least 1 makes the scroll loop below stop by the time the selected row
            // is first, instead of scrolling past it.
            if (container.run == 0) {
                container.run = 1;
            }
        }

        // Scroll down until the selected row fits into the visible rows
        while (container.Code - container.StackMap >= container.run) {

            // Each step moves down one row and recounts, because rows can differ in height.
            container.StackMap++;
            container.run = 0;

            index = container.StackMap;
            y = container.paint;

            while (y < container.paint + container.close && index < container.read) {
                y += Code_19[listIndex][index].read;
                index++;
                container.run++;
            }

            if (y > container.paint + container.close) {

                container.run--;

                if (container.run == 0) {
                    container.run = 1;
                }
            }
        }

        int rowWidth = drawImage - 2;
        int lineHeight;
        index = container.StackMap;
        y = container.paint;

        // Six pixels are reserved on the right for the strip drawn at drawImage - 7 when
        // container.gc exceeds the visible count.
        if (container.gc > container.run) {
            rowWidth -= 6;
        }

        lineHeight = isAlive;

        if (lineHeight < Code_7[11] >> 4) {
            lineHeight = Code_7[11] >> 4;
        }

        // Rows are drawn top-down, and the step adds the current row's height, so the last row may
        // be partly clipped.
        for (; y < container.paint + container.close && index < container.read; y += Code_18.read) {

            // A missing value becomes an empty string so that the width measurement and substring
            // calls below work on it.
            if ((Code_18 = Code_19[listIndex][index]).StackMap_3 == null) {
                Code_18.StackMap_3 = "";
            }
            int fillColor = background;
            // The selected row gets the fixed highlight fill instead of the background.
            if (container.Code == index) {
                fillColor = 15890977;
            }

            Code_17.setColor(fillColor);
            Code_17.fillRect(1, y, rowWidth, Code_18.read);
            int frameColor = 0x888888;

            if (container.Code == index) {
                frameColor = 0x888888;
            }

            Code_17.setColor (0);

            if (Code_18.Code == 0)
            {
                // Text
                Code(Code_18.Code_3, 2, y + 2 + (lineHeight >> 1));
                Code_17.setColor (background);

                // Code_2 switches the box fill to a second fixed colour; the same flag also
                // selects arrows and text colour in other row kinds.
                if (Code_18.Code_2) {
                    Code_17.setColor (16185078);
                }

                if (equals == 0 || container.Code != index)
                {
                    Code_17.fillRect (3, y + 2 + lineHeight + 3, rowWidth - 6, lineHeight + 2);
                }

                Code_17.setColor (0);
                String s = Code_18.StackMap_3;

                // In mode 1 the selected row's box bounds go to Code_3, and no value or frame is
                // drawn for it here.
                if (equals == 1 && container.Code == index)
                {
                    Code_3 (2, y + 2 + lineHeight + 2, rowWidth - 4, lineHeight + 4);
                }
                else
                {
                    int maxWidth = rowWidth - 8;

                    // A selected value too wide for the box scrolls. The scroller in StackMap_9 is
                    // rebuilt only when its text or width differs, so its offset carries over
                    // between frames.
                    if (container.Code == index && Code_9.stringWidth(s) >= maxWidth) {

                        if (StackMap_9 == null || !StackMap_9.Code_3.equals(s) || StackMap_9.read != rowWidth - 8) {
                            StackMap_9 = Code (s, rowWidth - 8, false, 0, 500);
                        }
                        Code (StackMap_9, 4, y + 2 + lineHeight + 4 + (lineHeight >> 1), rowWidth - 8);

                    } else {

                        // Otherwise a too-wide value is cut at the character count returned for
                        // the box width less the ellipsis, and the ellipsis is appended.
                        if (Code_9.stringWidth(s) >= maxWidth) {
                            int fit = Code (s, 0, s.length(), maxWidth - Code_9.stringWidth ("…"));
                            s = s.substring (0, fit) + '…';
                        }
                        Code (s, 4, y + 2 + lineHeight + 4 + (lineHeight >> 1));
                    }

                    Code (2, y + 2 + lineHeight + 2, rowWidth - 4, lineHeight + 4, frameColor);
                }
            }

            if (Code_18.Code == 2)
            {
                // Password
                Code(Code_18.Code_3, 2, y + 2 + (lineHeight >> 1));
                Code_17.setColor (background);

                if (Code_18.Code_2) {
                    Code_17.setColor (16185078);
                }

                if (equals == 0 || container.Code != index)
                {
                    Code_17.fillRect (3, y + 2 + lineHeight + 3, rowWidth - 6, lineHeight + 2);
                }

                if (equals == 1 && container.Code == index)
                {
                    Code_3 (2, y + 2 + lineHeight + 2, rowWidth - 4, lineHeight + 4);

                } else {

                    Code_17.setColor (0);

                    // Eight asterisks are drawn whenever a value exists, whatever its length; an
                    // empty value leaves the box blank.
                    if (Code_18.StackMap_3 != null && Code_18.StackMap_3.length () > 0)
                    {
                        Code ("********", 4, y + 2 + lineHeight + 4 + (lineHeight >> 1));
                    }

                    Code (2, y + 2 + lineHeight + 2, rowWidth - 4, lineHeight + 4, frameColor);
                }
            }

            if (Code_18.Code == 3)
            {
                // Choice with arrows
                int boxHeight = lineHeight;

                // The box grows to the icon height Code_18.open when that exceeds one line.
                if (Code_18.open > boxHeight)
                {
                    boxHeight = Code_18.open;
                }

                Code(Code_18.Code_3, 2, y + 2 + (lineHeight >> 1));
                Code_17.setColor (background);

                if (Code_18.Code_2) {
                    Code_17.setColor (16185078);
                }

                Code_17.fillRect (3, y + 2 + lineHeight + 3, rowWidth - 6, boxHeight + 2);

                if (Code_18.Code_2) {
                    Code_17.setColor(0x888888);
                    Code_17.fillRect (3, y + 2 + lineHeight + 3, 15, boxHeight + 2);
                }
                Code (2, y + 2 + lineHeight + 2, rowWidth - 4, boxHeight + 4, frameColor);

                if (Code_18.Code_2)
                {
                    int n;
                    Code_17.setColor(16185078);

                    // For n = 3 down to 0, vertical lines of half-height n at x = n + 4 and x = 14
                    // - n form two outward-pointing triangles with tips at x = 4 and x = 14,
                    // inside the 15-pixel strip starting at x = 3.
                    for (n = 4; --n >= 0;)
                    {
                        Code_17.drawLine (n + 4, y + 2 + lineHeight + 4 + (boxHeight >> 1) - n, n + 4, y + 2 + lineHeight + 4 + (boxHeight >> 1) + n);
                        Code_17.drawLine (14 - n, y + 2 + lineHeight + 4 + (boxHeight >> 1) - n, 14 - n, y + 2 + lineHeight + 4 + (boxHeight >> 1) + n);
                    }
                }

                Code_17.setColor (0);
                int textX = 20;

                // Without the arrow strip, the value starts at the box's left edge.
                if (!Code_18.Code_2) {
                    textX = 4;
                }

                if (Code_18.open > 0)
                {
                    int iconWidth;

                    // StackMap is called with the icon position and returns a width. A zero result
                    // falls back to drawing frame Code_18.size, run wide and open high, from
                    // Code_5 or from the shared Code_6 image.
                    if ((iconWidth = StackMap (listIndex, index, textX, y + 2 + lineHeight + 4 + (boxHeight - Code_18.open >> 1))) == 0) {

                        iconWidth = Code_18.run;

                        if (Code_18.Code_5 != null) {

                            // The source x wraps the frame offset across the sheet width: with
                            // 16-pixel frames in a 64-pixel sheet, frame 3 starts at x = 48.
                            // Anchor 20 is TOP | LEFT.
                            Code_17.drawRegion (Code_18.Code_5, Code_18.run * Code_18.size % Code_18.Code_5.getWidth (), Code_18.run * Code_18.size / Code_18.Code_5.getWidth () * Code_18.Code_5.getHeight (), Code_18.run, Code_18.open, 0, textX, y + 2 + lineHeight + 4 + (boxHeight - Code_18.open >> 1), 20);

                        } else if (Code_18.StackMap >= 0) {

                            Code_17.drawRegion (Code_6[Code_18.StackMap], Code_18.run * Code_18.size % Code_6[Code_18.StackMap].getWidth (), Code_18.run * Code_18.size / Code_6[Code_18.StackMap].getWidth () * Code_6[Code_18.StackMap].getHeight (), Code_18.run, Code_18.open, 0, textX, y + 2 + lineHeight + 4 + (boxHeight - Code_18.open >> 1), 20);
                        }
                    }
                    textX += iconWidth + 4;
                }
                // size indexes both the option text in Code_4 and the icon frame.
                String s1 = Code_18.Code_4[Code_18.size];
                int maxWidth = rowWidth - 6 - textX;

                if (container.Code == index && Code_9.stringWidth(s1) >= maxWidth) {

                    if (StackMap_9 == null || !StackMap_9.Code_3.equals(s1) || StackMap_9.read != rowWidth - 6 - textX) {
                        StackMap_9 = Code (s1, rowWidth - 6 - textX, false, 0, 500);
                    }
                    Code (StackMap_9, textX, y + 2 + lineHeight + 4 + (lineHeight >> 1), rowWidth - 6 - textX);

                } else {

                    if (Code_9.stringWidth(s1) >= maxWidth) {

                        int fit = Code (s1, 0, s1.length(), maxWidth - Code_9.stringWidth ("…"));
                        s1 = s1.substring (0, fit) + '…';
                    }
                    Code (s1, textX, y + 2 + lineHeight + 4 + (lineHeight >> 1));
                }
            }

            if (Code_18.Code == 4)
            {
                // Checkbox
                int markerWidth = StackMap (listIndex, index, 0, 0);
                String s2 = Code_18.Code_3;
                int maxWidth = rowWidth - 6 - 16;

                if (container.Code == index && Code_9.stringWidth(s2) >= maxWidth) {

                    if (StackMap_9 == null || !StackMap_9.Code_3.equals(s2) || StackMap_9.read != rowWidth - 6 - 16) {
                        StackMap_9 = Code (s2, rowWidth - 6 - 16, false, 0, 500);
                    }
                    Code (StackMap_9, markerWidth + 16, y + (Code_18.read >> 1) + 1, rowWidth - 6 - 16);

                } else {

                    if (Code_9.stringWidth(s2) >= maxWidth)
                    {
                        int fit = Code (s2, 0, s2.length(), maxWidth - Code_9.stringWidth ("…"));
                        s2 = s2.substring (0, fit) + '…';
                    }

                    Code (s2, markerWidth + 16, y + (Code_18.read >> 1) + 1);
                }
                Code_17.setColor (frameColor);
                // An 8-pixel frame centred on the row's midline; its interior is filled one pixel
                // inside.
                Code_17.drawRect (markerWidth + 4, y + (Code_18.read >> 1) - 3, 8, 8);
                Code_17.setColor (background);

                if (Code_18.Code_2) {
                    Code_17.setColor (16185078);
                }

                Code_17.fillRect (markerWidth + 5, y + (Code_18.read >> 1) - 2, 7, 7);

                // Bit 0 of size marks the box as checked, and the two diagonals draw a cross.
                if ((Code_18.size & 1) != 0)
                {
                    Code_17.setColor (0);
                    Code_17.drawLine (markerWidth + 5, y + (Code_18.read >> 1) - 2, markerWidth + 11, y + (Code_18.read >> 1) + 4);
                    Code_17.drawLine (markerWidth + 11, y + (Code_18.read >> 1) - 2, markerWidth + 5, y + (Code_18.read >> 1) + 4);
                }
            }

            if (Code_18.Code == 5)
            {
                // Image
                Code(Code_18.Code_3, 2, y + 2 + (lineHeight >> 1));

                // A negative height means there is no picture, so the Code_8[24] text is drawn on
                // the second line instead.
                if (Code_18.open < 0) {
                    Code (Code_8[24], 2, y + 2 + lineHeight + 2 + (lineHeight >> 1));
                } else {

                    // The picture is centred on drawRect: its left edge is drawRect minus half its
                    // width run.
                    if (StackMap (listIndex, index, drawRect - (Code_18.run >> 1), y + 2 + lineHeight + 3) == 0)
                    {
                        if (Code_18.Code_5 != null)
                        {
                            Code_17.drawRegion (Code_18.Code_5, Code_18.run * Code_18.size % Code_18.Code_5.getWidth (), Code_18.run * Code_18.size / Code_18.Code_5.getWidth () * Code_18.Code_5.getHeight (), Code_18.run, Code_18.open, 0, drawRect - (Code_18.run >> 1), y + 2 + lineHeight + 3, 20);
                        }
                        else if (Code_18.StackMap >= 0) {

                            Code_17.drawRegion (Code_6[Code_18.StackMap], Code_18.run * Code_18.size % Code_6[Code_18.StackMap].getWidth (), Code_18.run * Code_18.size / Code_6[Code_18.StackMap].getWidth () * Code_6[Code_18.StackMap].getHeight (), Code_18.run, Code_18.open, 0, drawRect - (Code_18.run >> 1), y + 2 + lineHeight + 3, 20);
                        }
                    }
                    Code (drawRect - (Code_18.run >> 1) - 1, y + 2 + lineHeight + 2, Code_18.run + 2, Code_18.open + 2, frameColor);
                    Code_17.setColor (0x888888);

                    // When Code_2 is set, eight-line arrows are drawn 15 pixels outside each side
                    // of the picture.
                    if (Code_18.Code_2)
                    {
                        int n;

                        for (n = 8; --n >= 0;)
                        {
                            Code_17.drawLine (drawRect - (Code_18.run >> 1) - 15 + n, y + 2 + lineHeight + 3 + (Code_18.open >> 1) - n, drawRect - (Code_18.run >> 1) - 15 + n, y + 2 + lineHeight + 3 + (Code_18.open >> 1) + n);
                            Code_17.drawLine (drawRect + (Code_18.run >> 1) + 15 - n, y + 2 + lineHeight + 3 + (Code_18.open >> 1) - n, drawRect + (Code_18.run >> 1) + 15 - n, y + 2 + lineHeight + 3 + (Code_18.open >> 1) + n);
                        }
                    }
                }
            }

            if (Code_18.Code == 6)
            {
                // Icon with label
                int boxHeight = lineHeight;

                if (Code_18.open > boxHeight)
                {
                    boxHeight = Code_18.open;
                }

                // A background equal to the highlight colour would make the selected row look like
                // the rest, so it is filled with frameColor instead.
                if (container.Code == index && background == 15890977)
                {
                    Code_17.setColor(frameColor);
                    Code_17.fillRect (2, y + 2, rowWidth - 6, boxHeight + 2);
                }

                int textColor = 0x888888;

                // Text is grey unless Code_2 is set, in which case it is black.
                if (Code_18.Code_2) {
                    textColor = 0;
                }

                Code_17.setColor (textColor);
                int textX = 4;

                // A zero height still reserves space for the icon; only a negative height skips
                // it.
                if (Code_18.open >= 0)
                {
                    int iconWidth;

                    if ((iconWidth = StackMap (listIndex, index, 4, y + 2 + 1 + (boxHeight - Code_18.open >> 1))) == 0)
                    {
                        iconWidth = Code_18.run;

                        if (Code_18.Code_5 != null)
                        {
                            Code_17.drawImage (Code_18.Code_5, 4, y + 2 + 1 + (boxHeight - Code_18.open >> 1), 20);

                        } else if (Code_18.StackMap >= 0) {

                            Code_17.drawImage (Code_6[Code_18.StackMap], 4, y + 2 + 1 + (boxHeight - Code_18.open >> 1), 20);
                        }
                    }

                    textX = 4 + (iconWidth + 4);
                }

                String s3 = Code_18.StackMap_3;
                int maxWidth = rowWidth - 6 - textX;

                if (container.Code == index && Code_9.stringWidth(s3) >= maxWidth) {

                    if (StackMap_9 == null || !StackMap_9.Code_3.equals(s3) || StackMap_9.read != rowWidth - 6 - textX) {
                        StackMap_9 = Code (s3, rowWidth - 6 - textX, false, 0, 500);
                    }
                    Code (StackMap_9, textX, y + 2 + 1 + (lineHeight >> 1), rowWidth - 6 - textX);

                } else {

                    if (Code_9.stringWidth(s3) >= maxWidth)
                    {
                        int fit = Code (s3, 0, s3.length(), maxWidth - Code_9.stringWidth ("…"));
                        s3 = s3.substring (0, fit) + '…';
                    }
                    Code (s3, textX, y + 2 + 1 + (lineHeight >> 1));
                }
            }

            // The index is advanced before the loop step, which then adds the height of the row
            // just drawn through Code_18.
            index++;
            Code_17.setColor (background);
            // The area to the right of rowWidth - 2 is repainted in the background colour.
            Code_17.fillRect (rowWidth - 2, y, drawImage - rowWidth, Code_18.read);
        }

        // Blanks the area below the last row when the rows end before the bottom of the list area.
        if (y < container.paint + container.close) {
            Code_17.fillRect (1, y, rowWidth, container.paint + container.close - y);
        }
        // Draws a strip six pixels wide down the full list height at the right edge, from the
        // list's state.
        Code (drawImage - 7, container.paint, 6, container.close, container, false);

        // Restoring the full clip keeps later drawing from being confined to the list area.
        Code_17.setClip (0, 0, drawImage, drawLine);
        parseInt |= 8;
    }

    /**
     * Builds scroller state for s in a box of the given width. Code_3 holds the text, read the
     * width, Code_2 the alignment, paint the pause length (delay, or 1 when delay is not
     * positive), open the current time cut to int, and StackMap the largest start offset.
     */
    private static c Code (String s, int width, boolean rightAlign, int delay, int speed)
    {
        c container = new c();
        container.Code_3 = s;
        container.read = width;
        container.Code_2 = rightAlign;
        container.size = 500;
        container.open = (int) System.currentTimeMillis();
        container.paint = delay > 0 ? delay : 1;
        container.StackMap = 0;

        // Find the first offset from which the rest of the text fits into the width
        while (container.StackMap < s.length () &&
                StackMap_7(s.substring(container.StackMap)) >= width)
        {
            // For a text whose first suffix narrower than width is its last five characters,
            // StackMap ends at length - 5; an empty text, or one that already fits, gives 0.
            container.StackMap++;
        }

        return container;
    }

    /**
     * Advances a scroller by one tick and stores time in open. run counts down a pause at either
     * end; when the pause ends, gc sets the direction: 0 (forward) at offset 0, -1 (back) at the
     * end. With StackMap 3 and paint 1, successive calls starting from 0 give offsets 1, 2, 3, 2,
     * 1, 0, 1.
     */
    private static c Code(c container, int time)
    {
        container.open = time;

        // A pause starts only when an end is reached with no countdown running.
        if ((container.Code == 0 || container.Code == container.StackMap) &&
                container.run == 0)
        {
            container.run = container.paint;
        }

        if (container.run > 0)
        {
            container.run--;

            if (container.run == 0)
            {
                if (container.Code == 0) {
                    container.gc = 0;
                } else {
                    container.gc = -1;
                }
            }
        }

        if (container.run == 0)
        {
            // Text that fits, where both offsets are 0, never moves.
            if (container.Code != container.StackMap ||
                    container.StackMap != 0)
            {
                if (container.gc == 0) {
                    container.Code++;
                } else {
                    container.Code--;
                }
            }
        }

        // The clamps keep the offset within 0 to StackMap whatever gc holds.
        if (container.Code < 0)
        {
            container.Code = 0;
        }

        if (container.Code > container.StackMap)
        {
            container.Code = container.StackMap;
        }

        return container;
    }

    private static void Code (c container, int x, int y, int width)
    {
        // Right-aligned text that fits is drawn whole against the right edge: width 100 with a
        // measure of 60 starts it at x + 40.
        if (container.Code_2) {

            if (StackMap_7 (container.Code_3) < width)
            {
                Code (container.Code_3, x + width - StackMap_7 (container.Code_3), y);
                return;
            }
        }

        // Otherwise the text from the current offset Code is cut to the characters that fit the
        // width.
        String s = container.Code_3.substring(container.Code);

        int len = s.length();

        int idx = Code(s, 0, len, width);

        Code(s.substring(0, idx), x, y);
    }

}
