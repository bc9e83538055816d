/*
 * Draws a scrollable list of TextLayout items on a MIDP canvas in one of four layouts: an image
 * grid, a single column with toggle icons, or flowing rows of wrapped text with images beside or
 * above. Key input goes through keyPressed into navigateGrid or navigateRows, which move
 * selectedIndex and rowIndex; updateScroll then recomputes scrollY and repaints. On the first
 * paint after setItems, paint runs layoutItems and the chosen painter sizes cells, columns and
 * maxScroll, then sets shown. The selected array holds one flag per item and is reported through
 * SelectionListener on OK or Back. A background worker slides the current text leftwards through
 * the static accessors while it is wider than the screen.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import ui.Main;

public final class CustomList extends Canvas implements CommandListener
{
    /**
     * Command labels are read only by the constructor, so a change affects lists built afterwards.
     */
    public static String backLabel = "Back";
    public static String selectLabel = "Select";
    public static String okLabel = "Ok";
    public static final int TYPE_TAG_SELECTOR = 2;
    public static final int TYPE_GALLERY = 1;
    public static final int TYPE_IMAGE_LIST = 3;
    public static final int TYPE_NEW_IMAGE_LIST = 4;
    /**
     * Both fonts start alike; setItemFont replaces them for every list at once.
     */
    private static Font titleFont = Font.getFont(Font.getDefaultFont().getFace(), 0, AppConfig.getFontSize());
    private static Font itemFont = Font.getFont(Font.getDefaultFont().getFace(), 0, AppConfig.getFontSize());
    public static int backgroundColor = 0xFFFFFFFF;
    // Style and background of the short-profile screen; nothing in the list draws them.
    public static int infoStyle = 0;
    public int style;
    public Image background;
    public static int foregroundColor = 0xFF;
    /**
     * Fill colour of the grid and column cursor and outline colour of the highlighted flow item;
     * paintFlow draws no outline when it equals backgroundColor.
     */
    public int selectionColor = 0xEEEEEEEE;
    public final static byte CHOICE_TYPE_SINGLE_SPLASH = 1;
    public final static byte CHOICE_TYPE_MUTLIPLE = 2;
    public final static byte CHOICE_TYPE_SINGLE = 3;
    public final static byte CHOICE_TYPE_NONE = 4;
    /**
     * When set, this image is centred on the cursor cell in place of the selectionColor fill.
     */
    public static Image cursorImage;
    public boolean scrollBarEnabled = true;
    /**
     * Lets grid navigation jump from one end of the items to the other instead of stopping.
     */
    public static boolean wrapAround = true;
    /**
     * Chooses UiUtil.fillRectMaybeDithered over a plain rounded rectangle for the cursor.
     */
    public static boolean roundedCursor = false;
    /**
     * While true, every paint queues repaintTask so the Select command is brought in line with the
     * current item.
     */
    public static boolean repaintPending = false;
    /**
     * In the grid and tag layouts this is the cursor's item index; in the flow layouts it counts
     * cell-height scroll steps, and -1 asks paintFlow to derive it from rowIndex.
     */
    private int selectedIndex = -1;
    /**
     * Passed back unchanged to the SelectionListener so the receiver can tell lists apart.
     */
    private int listId = 0;
    private int listType = TYPE_GALLERY;
    private int choiceType = CHOICE_TYPE_SINGLE;
    private SelectionListener selectionCallback;
    public Vector items;
    /**
     * False until a painter has computed the layout; paint reruns layoutItems while it is false,
     * and setHeader is refused once it is true.
     */
    private boolean shown;
    /**
     * Index of the highlighted item in the flow layouts; keyPressed and FIRE act on
     * selected[rowIndex] there.
     */
    private int rowIndex = -1;
    /**
     * Pixel distance from contentTop to the top of the rowIndex item, rebuilt on every paintFlow
     * and read by rowScrollOffset.
     */
    private int offsetY;
    public int margin = 3;
    public int padding = 2;
    /**
     * Left edge of item content, pushed right past the toggle icon column in splash and multiple
     * modes.
     */
    private int contentLeft;
    /**
     * Top of the item area, below any title bar, caption line or header.
     */
    private int contentTop;
    /**
     * Vertical translation applied to item drawing; updateScroll keeps it at or below 0.
     */
    private int scrollY;
    private int cellWidth;
    private int cellHeight;
    private int columns;
    /**
     * Pixel cell of the grid cursor; painters match cell positions against these to decide where
     * to draw the highlight.
     */
    private int itemCount, cursorY, cursorX;
    /**
     * Total content height that the scroll bar and hit tests scale against.
     */
    private int maxScroll;
    private int width;
    private int height;
    /**
     * Distance from a cell top to the text baseline that centres itemFont in the cell.
     */
    public int textOffsetY = 0;
    /**
     * Vertical offset from a cell top at which images are bottom-aligned so they sit centred.
     */
    public int imageGap = 0;
    /**
     * Pixel height of the wrapped header, computed by layoutItems and added to contentTop.
     */
    public int headerHeight;
    private String title;
    private String header = null;
    /**
     * Text of the item under the cursor: drawn in the caption strip of the grid and slid sideways
     * in the column layout.
     */
    private String currentText;
    private boolean textScrolling = false;
    /**
     * Horizontal offset of currentText, 0 or negative; the worker lowers it by one pixel per step.
     */
    private int textScrollX;
    private int textWidth;
    /**
     * One flag per item, resized by setItems; Back reports a fresh all-false array of the same
     * length.
     */
    public boolean[] selected = new boolean[0];
    private Command okCommand;
    private Command selectItemCommand;
    private Command backCommand;
    private CommandListener commandListener;
    /**
     * When true, the list owns Back and OK and refuses any outside CommandListener.
     */
    private boolean ownCommands;
    /**
     * Runs on the UI thread via AppConfig.callSerially2 so command changes happen outside paint.
     */
    private Runnable repaintTask = new Runnable() {
        public final void run() {
            refreshSelectCommand(CustomList.this);
        }
    };
    // Scrolls the current text horizontally while it is wider than the screen
    private BackgroundTask scrollWorker = new BackgroundTask() {
        // Set by poll; the loop exits when it next checks the flag.
        private boolean stopping = false;
        // Pause in milliseconds before text at offset 0 starts moving.
        private int idleWait = 2000;
        // Pause between one-pixel steps, which sets the scrolling speed.
        private int pollWait = 10;
        // Pause once the whole text has passed before it returns to offset 0.
        private int resetWait = 1000;

        // Each pass waits pollWait and then steps the text one pixel left; at offset 0 it first
        // waits idleWait, and once -textScrollX reaches textWidth it waits resetWait and resets to
        // 0. For textWidth 300 that is 300 steps of about 10 ms between the two pauses. While
        // scrolling is off the offset is held at 0.
        public final void execute() {
            while(!stopping) {
                synchronized(this) {
                    try {
                        wait(pollWait);
                    } catch(InterruptedException ie) {}
                }
                if(isTextScrolling(CustomList.this)) {
                    if(getTextScrollX(CustomList.this) == 0) {
                        synchronized(this) {
                            try {
                                wait(idleWait);
                            } catch(InterruptedException ie) {}
                        }
                    }
                    decrementTextScrollX(CustomList.this);
                    // Equivalent to -textScrollX >= textWidth, which also catches an offset that
                    // overshoots after textWidth shrinks.
                    if(-getTextScrollX(CustomList.this) == getTextWidth(CustomList.this) || -getTextScrollX(CustomList.this) > getTextWidth(CustomList.this)) {
                        synchronized(this) {
                            try {
                                wait(resetWait);
                            } catch(InterruptedException ie) {}
                        }
                        setTextScrollX(CustomList.this, 0);
                    }
                    // repaint is the Canvas method of the enclosing list, so each step redraws the
                    // moved text.
                    repaint();
                } else {
                    setTextScrollX(CustomList.this, 0);
                }
            }
        }
        public final void poll() {
            stopping = true;
        }
    };
    /**
     * title is still null when this initializer runs, so this starts at 0; in the tag selector the
     * header is scrolled by moving it in steps of cellHeight.
     */
    public int headerScroll = title == null ? 0 : UiUtil.titleBarHeight;
    /**
     * Time of the last tap, used to treat two taps on one item within 300 ms as FIRE.
     */
    public long lastClickTime = 0;
    public static int pressY = 0;
    /**
     * True while the scroll bar thumb is being dragged; updateScroll does nothing meanwhile so the
     * drag is not overridden.
     */
    public boolean pressed = false;
    public String label = null;

    /**
     * Image lists reject splash and multiple choice. With ownCommands a Back command is added, and
     * OK too unless the choice type is NONE. The Select item command is only created here;
     * updateSelectCommand adds or removes it later.
     */
    public CustomList(int listType, int choiceType, boolean ownCommands) {
        super();
        if (listType == TYPE_IMAGE_LIST && (choiceType == CHOICE_TYPE_SINGLE_SPLASH || choiceType == CHOICE_TYPE_MUTLIPLE)) {
            throw new IllegalArgumentException("Incompatible layout and choice type");
        }
        this.ownCommands = ownCommands;
        this.listType = listType;
        this.choiceType = choiceType;
        if (ownCommands) {
            backCommand = new Command(backLabel, Command.CANCEL, 1);
            addCommand(backCommand);
            if (choiceType != CHOICE_TYPE_NONE) {
                okCommand = new Command(okLabel, Command.OK, 1);
                addCommand(okCommand);
            }
        }
        if (choiceType == CHOICE_TYPE_SINGLE_SPLASH || choiceType == CHOICE_TYPE_MUTLIPLE) {
            selectItemCommand = new Command(selectLabel, Command.ITEM, 1);
        }
        // Passing this takes the branch in setCommandListener that skips the ownCommands check and
        // only registers the list with the Canvas.
        setCommandListener(this);
    }

    /**
     * A null or empty vector is stored but leaves itemCount, the indices and selected untouched;
     * the painters then return early on the empty items. Otherwise the cursor goes to the first
     * item, single modes preselect it, and shown is cleared so the next paint lays out again.
     */
    public final void setItems(int id, Vector vlist) {
        listId = id;
        this.items = vlist;
        if (vlist != null && vlist.size() > 0) {
            itemCount = vlist.size();
            selectedIndex = 0;
            rowIndex = 0;
            selected = new boolean[vlist.size()];
            if (choiceType == CHOICE_TYPE_SINGLE || choiceType == CHOICE_TYPE_SINGLE_SPLASH) {
                selected[0] = true;
            }
        }
        shown = false;
    }

    /**
     * Ignored when there is no OK command, that is when ownCommands was false or the choice type
     * is NONE, so such lists never call the listener.
     */
    public final void setSelectionCallback(SelectionListener selectionCallback) {
        if (okCommand != null) {
            this.selectionCallback = selectionCallback;
        }
    }

    /**
     * Out-of-range indices or missing items throw IndexOutOfBoundsException. Single modes clear
     * every flag first, so at most one stays set. Grid and tag layouts move the cursor to the
     * item; flow layouts highlight it and set selectedIndex to -1 so paintFlow recomputes the
     * scroll step that brings it into view.
     */
    public final void setSelected(int elementNum, boolean selected) {
        if (this.selected != null && items != null && elementNum >= 0 && elementNum < items.size()) {
            if (choiceType == CHOICE_TYPE_SINGLE_SPLASH || choiceType == CHOICE_TYPE_SINGLE) {
                clearSelection();
            }
            this.selected[elementNum] = selected;
            if (listType == TYPE_IMAGE_LIST || listType == TYPE_TAG_SELECTOR) {
                selectedIndex = elementNum;
            } else if (listType == TYPE_GALLERY || listType == TYPE_NEW_IMAGE_LIST) {
                selectedIndex = -1;
                rowIndex = elementNum;
            }
            // In the flow layouts selectedIndex is -1 here, so rowScrollOffset returns 0 and the
            // list shows its top until paintFlow repositions it.
            updateScroll(0, selectedIndex);
        } else {
			String reason = "elementNum is invalid";
            if (items == null) {
                reason = "List elements are not initialized";
            }
			throw new IndexOutOfBoundsException(reason);
        }
    }

    /**
     * The header height is only folded into contentTop by layoutItems while shown is false, so a
     * later header could not be laid out.
     */
    public final void setHeader(String header) {
        if (!shown) {
            this.header = header;
        } else {
            throw new IllegalStateException("CustomList instance already shown. Setting title possible only before first 'setCurrent()' call ");
        }
    }

    /**
     * The Canvas always keeps this list as its listener; an outside listener is stored and reached
     * through commandAction, and is refused when the list owns its commands.
     */
    public final void setCommandListener(CommandListener listener) {
        if (listener != this) {
            if (ownCommands) {
                throw new IllegalStateException("Cannot add CommandListener - controls uses own commands (by constructor argument)");
            }
            commandListener = listener;
        }
        super.setCommandListener(this);
    }

    /**
     * Static, so every list switches font; lists already laid out keep their old cell sizes until
     * their next layout. The title font copies the face and size in plain style.
     */
    public static void setItemFont(Font font) {
        itemFont = font;
        titleFont = Font.getFont(itemFont.getFace(), 0, itemFont.getSize());
    }

    /**
     * The key becomes a game action, the layout's navigator moves the cursor, and updateScroll
     * receives the old index so rowScrollOffset can tell the direction. In single choice every
     * arrow also moves the one selected flag to the new cursor or row. Any Throwable is swallowed,
     * so keys on a list without items change nothing visible.
     */
    public final void keyPressed(int keyCode) { 
        try
        {
            int gameAction = getGameAction(keyCode);
            int previousIndex = selectedIndex;
            if (listType == TYPE_IMAGE_LIST || listType == TYPE_TAG_SELECTOR) {
                navigateGrid(gameAction);
            } else if (listType == TYPE_GALLERY || listType == TYPE_NEW_IMAGE_LIST) {
                navigateRows(gameAction);
            }
            updateScroll(previousIndex, selectedIndex);
            if (choiceType == CHOICE_TYPE_SINGLE && (gameAction == Canvas.RIGHT || gameAction == Canvas.DOWN
                || gameAction == Canvas.LEFT || gameAction == Canvas.UP)) {
                clearSelection();
                if (listType == TYPE_IMAGE_LIST || listType == TYPE_TAG_SELECTOR) {
                    selected[selectedIndex] = true;
                } else if (listType == TYPE_GALLERY || listType == TYPE_NEW_IMAGE_LIST) {
                    selected[rowIndex] = true;
                }
            }
        }
        catch (Throwable ex){}
    }

    /**
     * LEFT and RIGHT step through items in order. UP and DOWN move a whole row and wrap within the
     * column. In the tag selector with a header, DOWN first scrolls the header up while the
     * content is taller than the screen, and UP at index 0 scrolls it back.
     */
    private void navigateGrid(int gameAction) {
        switch (gameAction) {
            case Canvas.LEFT:
                if (selectedIndex > 0) {
                    selectedIndex--;
                } else if (wrapAround) {
                    selectedIndex = itemCount - 1;
                }
                break;
            case Canvas.RIGHT:
                if (selectedIndex + 1 < itemCount) {
                    selectedIndex++;
                } else if (wrapAround) {
                    selectedIndex = 0;
                }
                break;
            case Canvas.UP:
                // At index 0 the key is always used up here: either the header scrolls back by one
                // cell or nothing happens, so there is no wrap from the top.
                if (header != null && listType == TYPE_TAG_SELECTOR && selectedIndex == 0) {
                    if (headerScroll < (title == null ? 0 : UiUtil.titleBarHeight)) {
                        contentTop += cellHeight;
                        headerScroll += cellHeight;
                        repaint();
                        break;
                    }
                    break;
                }
                if (selectedIndex + 1 > columns) {
                    selectedIndex -= columns;
                    break;
                }
                if (!wrapAround) {
                    break;
                }
                // Wrapping up from the top row jumps to the same column in the last row. With 10
                // items and 4 columns, index 1 becomes 1 + 8 = 9; index 3 gives 11, which is past
                // the end, so it takes the last item 9. With 8 items, index 1 gives 9 and falls
                // back one row to 5.
                selectedIndex += (itemCount / columns) * columns;
                if (selectedIndex >= itemCount) {
                    if (itemCount % columns == 0) {
                        selectedIndex -= columns;
                    } else {
                        selectedIndex = itemCount - 1;
                    }
                    break;
                }
                if (itemCount <= columns) {
                    selectedIndex = 0;
                }
                break;
            case Canvas.DOWN:
                if (header != null && listType == TYPE_TAG_SELECTOR) {
                    // The header is scrolled up one cell per key while header plus all rows still
                    // reach below the screen; only after that does DOWN move the cursor.
                    if (headerScroll + headerHeight + itemCount * cellHeight > getHeight()) {
                        contentTop -= cellHeight;
                        headerScroll -= cellHeight;
                        repaint();
                        break;
                    }
                }
                if (selectedIndex + 1 + columns <= itemCount) {
                    selectedIndex += columns;
                    break;
                }
                if (!wrapAround) {
                    break;
                }
                // From the top row, wrapping down goes to the last item. From a lower row it goes
                // to the same column in the top row; with 10 items and 4 columns, index 7 goes to
                // 3.
                if (selectedIndex == selectedIndex % columns) {
                    selectedIndex = itemCount - 1;
                } else {
                    selectedIndex = selectedIndex % columns;
                }
                break;
            case Canvas.FIRE:
                // Single choice with an OK command confirms at once. Multiple toggles the item.
                // Splash makes the item the only selected one.
                if (okCommand != null && choiceType == CHOICE_TYPE_SINGLE) {
                    commandAction(okCommand, this);
                } else if (choiceType == CHOICE_TYPE_MUTLIPLE) {
                    selected[selectedIndex] = !selected[selectedIndex];
                } else if (choiceType == CHOICE_TYPE_SINGLE_SPLASH) {
                    clearSelection();
                    selected[selectedIndex] = true;
                }
                break;
        }
    }

    /**
     * The down and right keys move the view one cell at a time while the visible bottom,
     * selectedIndex * cellHeight + height - contentTop, is below maxScroll; after that they move
     * the highlight to the next item. With cellHeight 20, height 200, contentTop 40 and maxScroll
     * 400 the view steps up to 12 times.
     */
    private void navigateRows(int gameAction) {
        switch (gameAction) {
            case Canvas.DOWN:
            case Canvas.RIGHT:
                if (selectedIndex * cellHeight + height - contentTop < maxScroll) {
                    selectedIndex++;
                } else if (rowIndex + 1 < itemCount) {
                    rowIndex++;
                    updateScroll(0, 0);
                }
                break;
            case Canvas.LEFT:
            case Canvas.UP:
                // At the top of the scroll the highlight moves back one item; otherwise the view
                // moves up one cell.
                if (selectedIndex <= 0 && rowIndex > 0) {
                    if (rowIndex > 0) {
                        rowIndex--;
                        updateScroll(0, 0);
                    } else {
                        selectedIndex = 0;
                    }
                } else if (selectedIndex >= 1) {
                    selectedIndex--;
                }
                break;
            case Canvas.FIRE:
                if (okCommand != null && choiceType == CHOICE_TYPE_SINGLE) {
                    commandAction(okCommand, this);
                } else if (choiceType == CHOICE_TYPE_MUTLIPLE) {
                    selected[rowIndex] = !selected[rowIndex];
                } else if (choiceType == CHOICE_TYPE_SINGLE_SPLASH) {
                    clearSelection();
                    selected[rowIndex] = true;
                }
                break;
        }
    }

    /**
     * Fills the screen, lays out on the first paint, then hands off to the layout's painter. Each
     * painter returns with the Graphics still shifted by scrollY, so the title and header undo
     * that shift to stay fixed at the top. Exceptions during drawing are swallowed.
     */
    public final void paint(Graphics g) {
        try
        {
            g.setFont(itemFont);
            g.setColor(foregroundColor);
            width = getWidth();
            height = getHeight();
            g.setClip(0, 0, width, height);
            g.setColor(backgroundColor);
            g.fillRect(0, 0, width, height);
            if (!shown) {
                layoutItems(items);
            }
            if (scrollBarEnabled) {
                // The tag selector's background strip also moves with headerScroll, so it starts
                // where the scrolled header starts.
                if (header != null && listType == TYPE_TAG_SELECTOR) {
                    UiUtil.drawBackground(g, contentTop - (headerHeight + headerScroll), width, height - (contentTop - (headerHeight + headerScroll)));
                } else {
                    UiUtil.drawBackground(g, contentTop - headerHeight, width, height - (contentTop - headerHeight));
                }
            }
            switch (listType) {
                case TYPE_GALLERY:
                    paintFlow(g);
                    break;
                case TYPE_TAG_SELECTOR:
                    paintColumn(g);
                    break;
                case TYPE_IMAGE_LIST:
                    paintGrid(g);
                    break;
                case TYPE_NEW_IMAGE_LIST:
                    paintFlow(g);
            }
            if (title != null) {
                g.translate(0, -scrollY);
                UiUtil.drawTitleBar(g, title);
                g.translate(0, scrollY);
            }
            if (header != null) {
                int headerScrollLocal = 0;
                if (listType == TYPE_TAG_SELECTOR) {
                    headerScrollLocal = headerScroll;
                }
                g.translate(0, -scrollY);
                // The clip keeps the header fill and text inside the band above contentTop,
                // covering any rows scrolled under it.
                g.setClip(0, contentTop - (headerHeight + headerScrollLocal), width, contentTop);
                g.setColor(backgroundColor);
                g.fillRect(0, headerScroll, width, headerHeight);
                if (scrollBarEnabled) {
                    UiUtil.drawBackground(g, contentTop - (headerHeight + headerScrollLocal), width, height - (contentTop - (headerHeight + headerScrollLocal)));
                }
                UiUtil.drawWrappedText(header, margin,
                    headerScroll + textOffsetY,
                    width - (margin + padding), g, titleFont, false);
                // A separator is drawn under the header only when the items are taller than the
                // space below it.
                if (items != null && height - contentTop < maxScroll) {
                    g.setColor(UiUtil.scrollColors[3]);
                    g.drawLine(UiUtil.scrollBarWidth, contentTop - 2, width, contentTop - 2);
                }
                g.translate(0, scrollY);
            }
        }
        catch (Exception ex){}
        // Outside the try, so the command refresh is queued even when drawing failed.
        if (repaintPending) {
            AppConfig.callSerially2(repaintTask);
        }
    }

    /**
     * On first show the columns are the usable width divided by cellWidth, and the rest is split
     * on both sides. With width 240, a 6 px bar, padding 2 and cellWidth 48 that is 232 / 48 = 4
     * columns with 40 px spare, so the grid moves right by 20. maxScroll counts whole rows, adds
     * one for a partial last row, and is never below the visible height. One font line is kept
     * above the grid as a caption.
     */
    private void paintGrid(Graphics g) {
        if (items == null || items.size() == 0) {
            return;
        }
        if (!shown) {
            columns = (width - UiUtil.scrollBarWidth - padding) / cellWidth;
            contentLeft += ((width - UiUtil.scrollBarWidth - padding) % cellWidth) / 2;
            maxScroll = cellHeight * (itemCount / columns);
            textOffsetY = UiUtil.computeFontCenterOffset(UiUtil.computeItemHeight(null, titleFont), titleFont);
            contentTop += UiUtil.computeItemHeight(null, titleFont);
            updateScroll(0, selectedIndex);
            if (itemCount % columns != 0) {
                maxScroll += cellHeight;
            }
            if (maxScroll < height - contentTop) {
                maxScroll = height - contentTop;
            }
            shown = true;
        }
        TextLayout item;
        // The caption always shows the text of the item under the cursor.
        if ((item = (TextLayout) items.elementAt(selectedIndex)) != null) {
            currentText = item.headerText;
        }
        g.translate(0, scrollY);
        item = null;
        int i = 0;
        for (;i < itemCount; i++) {
            int grid_cell_x = contentLeft + (cellWidth * (i % columns));
            int grid_cell_y = contentTop + (cellHeight * (i / columns));
            item = (TextLayout) items.elementAt(i);
            Image img = item.headerImage;
            // The cursor is found by pixel position, using cursorX and cursorY from
            // gridScrollOffset.
            if (grid_cell_x == this.cursorX && grid_cell_y == cursorY) {
                if (cursorImage != null) {
                    g.drawImage(cursorImage, grid_cell_x + (cellWidth / 2),
                            grid_cell_y + (cellHeight / 2),
                            Graphics.VCENTER | Graphics.HCENTER);
                } else {
                    g.setColor(selectionColor);
                    if (roundedCursor) {
                        UiUtil.fillRectMaybeDithered(g, grid_cell_x, grid_cell_y, cellWidth, cellHeight, roundedCursor);
                    } else {
                        g.fillRoundRect(grid_cell_x, grid_cell_y, cellWidth, cellHeight, 8, 8);
                    }
                }
            }
            if (img != null) {
                g.drawImage(img, grid_cell_x + (cellWidth / 2),
                        grid_cell_y + (cellHeight / 2),
                        Graphics.VCENTER | Graphics.HCENTER);
            } else {
                // Items without an image get a cross marker so the cell is still visible.
                UiUtil.drawCrossMarker(g, grid_cell_x + (cellWidth / 2),
                        grid_cell_y + (cellHeight / 2));
            }
        }
        // The scroll bar is drawn in screen coordinates so it stays put while the grid moves.
        g.translate(0, -scrollY);
        UiUtil.drawVScrollBar(g, width - UiUtil.scrollBarWidth, contentTop,
            height - contentTop, maxScroll, scrollY);
        g.translate(0, scrollY);
        // The caption strip is cleared and redrawn over any rows scrolled up under it. Its clip is
        // mirrored when AppConfig.hebrew is set.
        g.translate(0, -scrollY);
        g.setClip(0, 0, width, contentTop);
        g.setColor(backgroundColor);
        g.fillRect(0, 0, width, contentTop);
        g.setClip(AppConfig.hebrew ? padding - UiUtil.scrollBarWidth : margin, 0,
            width - margin - padding - UiUtil.scrollBarWidth, contentTop);
        g.setFont(titleFont);
        g.setColor(foregroundColor);
        if (currentText != null) {
            textWidth = titleFont.stringWidth(currentText);
            // Text wider than the screen starts the shared worker once and turns on sideways
            // scrolling; otherwise the worker keeps the offset at 0.
            if (textWidth > width) {
                if (!scrollWorker.isAlive()) {
                    try {
                        scrollWorker.start();
                    } catch (Exception ex) {ex.printStackTrace();}
                }
                textScrolling = true;
            } else {
                textScrolling = false;
            }
            // The baseline is moved below the title bar and header when they exist, so the caption
            // sits just above the grid.
            int _textOffsetY = textOffsetY;
            if (title != null) {
                _textOffsetY += UiUtil.titleBarHeight;
            }
            if (header != null) {
                _textOffsetY += headerHeight;
            }
            g.drawString(currentText,
                margin + textScrollX,
                _textOffsetY, Graphics.LEFT | Graphics.BASELINE);
        }
        g.setColor(foregroundColor);
        g.drawLine(0, contentTop - 1, width, contentTop - 1);
        g.translate(0, scrollY);
    }

    /**
     * On first show every item gets one cell-high row; maxScroll adds the header and is never
     * below the screen height. The cursor row gets the highlight and the text sliding through
     * textScrollX; other rows draw their text without it. Each row also gets its image and a
     * toggle icon in the left margin.
     */
    private void paintColumn(Graphics g) {
        if (items == null || items.size() == 0) {
            return;
        }
        if (!shown) {
            columns = 1;
            maxScroll = cellHeight * itemCount;
            maxScroll += header != null ? (headerHeight + headerScroll) : 0;
            if (maxScroll < height) {
                maxScroll = height;
            }
            updateScroll(0, selectedIndex);
            shown = true;
        }
        g.translate(0, scrollY);
        TextLayout item;
        int grid_cell_x, grid_cell_y;
        for (int i = 0; i < itemCount; i++) {
            grid_cell_x = contentLeft;
            grid_cell_y = contentTop + (cellHeight * i);
            item = (TextLayout) items.elementAt(i);
            Image img = item.headerImage;
            if (grid_cell_y == cursorY) {
                if (cursorImage != null) {
                    UiUtil.drawImageAligned(g, cursorImage, grid_cell_x + (cellWidth / 2),
                            grid_cell_y + (cellHeight / 2),
                            Graphics.VCENTER | Graphics.HCENTER);
                } else {
                    g.setColor(selectionColor);
                    if (roundedCursor) {
                        UiUtil.fillRectMaybeDithered(g, grid_cell_x, grid_cell_y,
                            width - grid_cell_x - padding - UiUtil.scrollBarWidth, cellHeight, roundedCursor);
                    } else {
                        UiUtil.fillRoundedRect(g, grid_cell_x, grid_cell_y,
                            width - grid_cell_x - padding - UiUtil.scrollBarWidth, cellHeight, 8, 8);
                    }
                }
                // The clip limits sliding text to the area right of the image cell so it does not
                // cross the icon or scroll bar; it is mirrored when AppConfig.hebrew is set.
                g.setClip(AppConfig.hebrew ? padding + UiUtil.scrollBarWidth : grid_cell_x + cellWidth, grid_cell_y,
                    width - (grid_cell_x + cellWidth + padding + UiUtil.scrollBarWidth), cellHeight);
                g.setFont(itemFont);
                g.setColor(foregroundColor);
                currentText = item.headerText;
                if (currentText != null) {
                    textWidth = itemFont.stringWidth(currentText);
                    if (textWidth > width) {
                        if (!scrollWorker.isAlive()) {
                            try {
                                scrollWorker.start();
                            } catch (Exception ex) {ex.printStackTrace();}
                        }
                        textScrolling = true;
                    } else {
                        textScrolling = false;
                    }
                    UiUtil.drawTextWithWidth(g, currentText, grid_cell_x + cellWidth + textScrollX,
                        grid_cell_y + textOffsetY,
                        Graphics.LEFT | Graphics.BASELINE, width);
                }
                // Resets the clip to the whole visible area in the shifted coordinates, because
                // scrollY is never positive.
                g.setClip(0, 0, width, height - scrollY);
            } else {
                g.setFont(itemFont);
                g.setColor(foregroundColor);
                UiUtil.drawTextWithWidth(g, item.headerText,
                    grid_cell_x + cellWidth,
                    grid_cell_y + textOffsetY,
                    Graphics.LEFT | Graphics.BASELINE, width);
            }
            if (img != null) {
                UiUtil.drawImageAligned(g, img, grid_cell_x + (cellWidth / 2),
                        grid_cell_y + imageGap,
                        Graphics.BOTTOM | Graphics.HCENTER);
            }
            UiUtil.drawToggleIcon(g, choiceType, selected[i],
                    margin + UiUtil.getIconWidth() / 2, grid_cell_y + cellHeight / 2);
        }
        // With a header the scroll bar is left out; paint draws the background band across the
        // header instead.
        if (header == null) {
            g.translate(0, -scrollY);
            UiUtil.drawVScrollBar(g, width - UiUtil.scrollBarWidth, contentTop,
                height - contentTop, maxScroll, scrollY);
            g.translate(0, scrollY);
        }
    }

    /**
     * Items are stacked vertically, each as tall as its rows of text plus, in the new image
     * layout, its image. An item whose rowCount is -1 is measured as it is first drawn and added
     * to maxScroll, so maxScroll grows during the first full paint. offsetY adds up the heights of
     * the items above rowIndex for rowScrollOffset.
     */
    private void paintFlow(Graphics g) {
        if (items == null || items.size() == 0) {
            return;
        }
        if (!shown) {
            columns = 1;
            updateScroll(0, selectedIndex);
            shown = true;
        }
        g.translate(0, scrollY);
        int currentItemY = contentTop;
        offsetY = 0;
        int i = 0;
        for (; i < itemCount; i++) {
            int currentItemX = contentLeft;
            try {
                TextLayout item = (TextLayout) items.elementAt(i);
                // In the new image layout the image is centred above the text and adds its height
                // to the item. In the gallery the image is drawn in a left cell and the text
                // starts beside it.
                boolean currentSelected = i == rowIndex ? true : false;
                if (i < rowIndex) {
                    offsetY += item.rowCount * cellHeight;
                    if (listType == TYPE_NEW_IMAGE_LIST && item.headerImage != null) {
                        offsetY += item.headerImage.getHeight();
                    }
                }
                int currentItemHeight = 0;
                UiUtil.drawToggleIcon(g, choiceType, selected[i],
                    margin + UiUtil.getIconWidth() / 2, currentItemY + cellHeight / 2);
                if (item.headerImage != null) {
                    if (listType == TYPE_NEW_IMAGE_LIST) {
                        g.drawImage(item.headerImage, width / 2,
                                currentItemY + (item.headerImage.getHeight() / 2),
                                Graphics.VCENTER | Graphics.HCENTER);
                        currentItemY += item.headerImage.getHeight();
                        currentItemHeight += item.headerImage.getHeight();
                        if (item.rowCount == -1) {
                            maxScroll += item.headerImage.getHeight();
                        }
                    } else if (listType == TYPE_GALLERY) {
                        UiUtil.drawImageAligned(g, item.headerImage, currentItemX + (cellWidth / 2),
                                currentItemY + imageGap,
                                Graphics.BOTTOM | Graphics.HCENTER);
                        currentItemX += cellWidth;
                    }
                } else {
                    // Items without an image still get a 2 px indent.
                    currentItemX += 2;
                }
                int itemHeight = 0;
                if (listType == TYPE_NEW_IMAGE_LIST) {
                    // The result of drawWrappedText is used as a line count, so lines times font
                    // height gives pixels.
                    itemHeight = UiUtil.drawWrappedText(item.headerText, currentItemX,
                        currentItemY + textOffsetY,
                        width - (currentItemX + padding + UiUtil.scrollBarWidth), g, itemFont, true);
                } else if (listType == TYPE_GALLERY) {
                    itemHeight = UiUtil.drawWrappedText(item.headerText, currentItemX,
                        currentItemY + textOffsetY,
                        width - (currentItemX + padding + UiUtil.scrollBarWidth), g, itemFont, false);
                    // The gallery adds the item's second text below the header lines and adds its
                    // lines to the count.
                    if (item.text != null && item.text.length() != 0) {
                        itemHeight += UiUtil.drawWrappedText(item.text, currentItemX,
                            currentItemY + textOffsetY + (itemHeight * itemFont.getHeight()),
                            width - (currentItemX + padding + UiUtil.scrollBarWidth), g, itemFont, false);
                    }
                }
                if (item.rowCount == -1) {
                    // The text is rounded up to whole cells. Three lines of a 14 px font give 42
                    // px; with cellHeight 20 that is 42 / 20 = 2, and 40 < 42 makes 3 rows. Text
                    // that fits in one cell keeps its line count as rowCount.
                    if ((itemHeight * itemFont.getHeight()) > cellHeight) {
                        int rowCount = (itemHeight * itemFont.getHeight()) / cellHeight;
                        if ((rowCount * cellHeight) < (itemHeight * itemFont.getHeight())) {
                            rowCount++;
                        }
                        itemHeight = rowCount;
                    }
                    item.rowCount = itemHeight;
                    maxScroll += (item.rowCount * cellHeight);
                }
                currentItemHeight += (item.rowCount * cellHeight);
                currentItemY += (item.rowCount * cellHeight);
                if (currentSelected) {
                    if (selectionColor != backgroundColor) {
                        g.setColor(selectionColor);
                        g.drawRect(contentLeft, contentTop + offsetY, width - 4, currentItemHeight);
                    }
                    // After setSelected the scroll step is derived so the bottom of the
                    // highlighted item sits at the bottom of the view. With currentItemY 500,
                    // height 200, contentTop 40 and cellHeight 20 that is (500 - 160) / 20 = 17. A
                    // repaint follows.
                    if (selectedIndex == -1) {
                        selectedIndex = Math.max(0, (currentItemY - (height - contentTop)) / cellHeight);
                        updateScroll(0, selectedIndex);
                        repaint();
                    }
                }
            } catch (Exception ex) {}
        }
        g.translate(0, -scrollY);
        UiUtil.drawVScrollBar(g, width - UiUtil.scrollBarWidth,
            contentTop, height - contentTop,
            maxScroll, scrollY);
        g.translate(0, scrollY);
    }

    /**
     * The grid and tag layouts scroll to bring the cursor row into view; the flow layouts scroll
     * by whole cells. A positive offset is cut to 0 so the content never moves below its top.
     */
    private void updateScroll(int oldSelectedIndex, int newSelectedIndex) {
        if (pressed) {
            return;
        }
        if (listType == TYPE_IMAGE_LIST || listType == TYPE_TAG_SELECTOR) {
            scrollY = gridScrollOffset();
        } else if (listType == TYPE_GALLERY || listType == TYPE_NEW_IMAGE_LIST) {
            scrollY = rowScrollOffset(oldSelectedIndex);
        }
        if (scrollY > 0) {
            scrollY = 0;
        }
        repaint();
    }

    /**
     * Selecting a new cell restarts the caption text at offset 0. The result moves the cursor
     * row's bottom to the screen bottom, and updateScroll cuts positive results to 0. With
     * contentTop 40, cellHeight 60, 4 columns and height 320, index 17 is in row 4: cursorY is 280
     * and the offset is 320 - 280 - 60 = -20. Before layout, columns is 0 and the result is 0.
     */
    private int gridScrollOffset() {
        int scrollLocal = 0;
        textScrollX = 0;
        if (columns != 0) {
            cursorY = contentTop + (selectedIndex / columns) * cellHeight;
            cursorX = contentLeft + (selectedIndex % columns) * cellWidth;
            scrollLocal = height - cursorY - cellHeight;
        }
        return scrollLocal;
    }

    /**
     * Moving up past the top of the highlighted item moves the highlight to the item before it.
     * Moving down past its bottom, counting a top image in the new image layout, moves it to the
     * next item. The offset is always one cell per scroll step.
     */
    private int rowScrollOffset(int lastIndex) {
        if (selectedIndex == -1) {
            return 0;
        }
        if (selectedIndex < lastIndex && (selectedIndex * cellHeight) < offsetY
            && (rowIndex - 1) >= 0) {
            rowIndex--;
        }
        if (selectedIndex > lastIndex) {
            int curItemheight = (((TextLayout) items.elementAt(rowIndex)).rowCount * cellHeight);
            if (listType == TYPE_NEW_IMAGE_LIST && ((TextLayout) items.elementAt(rowIndex)).headerImage != null) {
                curItemheight += ((TextLayout) items.elementAt(rowIndex)).headerImage.getHeight();
            }
            if ((selectedIndex + 1) * cellHeight > (offsetY + curItemheight)
                && (rowIndex + 1) < items.size()) {
                rowIndex++;
            }
        }
        return -selectedIndex * cellHeight;
    }

    /**
     * Item animators are stopped for OK and Back, or for any command when an outside listener is
     * set. Select simulates FIRE. Back reports a new all-false array, while OK passes the list's
     * own selected array. Any other command goes to the outside listener.
     */
    public final void commandAction(Command command, Displayable displayable) {
        if (command == null) {
            return;
        }
        if (((command == okCommand || command == backCommand) || commandListener != null) && items != null) {
            TextLayout item = null;
            for (int i = 0; i < items.size(); i++) {
                item = (TextLayout) items.elementAt(i);
                if (item.animator != null) {
                    item.animator.requestStop();
                }
            }
        }
        if (command == selectItemCommand) {
            keyPressed(getKeyCode(Canvas.FIRE));
            return;
        } else if (command == backCommand) {
            if (selectionCallback != null) {
                selectionCallback.onRowsChanged(listId, new boolean[selected.length]);
            }
        } else if (command == okCommand) {
            if (selectionCallback != null) {
                selectionCallback.onRowsChanged(listId, selected);
            }
        }
        if (command != okCommand && command != backCommand && command != selectItemCommand && commandListener != null) {
            // A command mapped to FIRE on a screen whose title matches a configured string opens
            // the login screen and is not forwarded.
            if (UiUtil.isCommandById(command, Canvas.FIRE) && displayable.getTitle() != null && displayable.getTitle().equals(AppConfig.getString(584))) {
                Main.loginScreen(AppConfig.getString(470));
                return;
            }
            commandListener.commandAction(command, displayable);
        }
    }

    /**
     * Each cell is one and a half times the first item image found. A 32x32 image gives 48x48
     * cells, with imageGap set to centre the image. Image lists fall back to 1.5 times
     * UiUtil.iconSize, other layouts to at least one font line. Odd sizes are rounded up to even
     * so halves used for centring are whole pixels.
     */
    private void layoutItems(Vector items) {
        contentLeft = margin;
        contentTop = headerScroll;
        if (title != null) {
            contentTop += UiUtil.titleBarHeight;
        }
        if (choiceType != CHOICE_TYPE_SINGLE && choiceType != CHOICE_TYPE_NONE) {
            contentLeft += UiUtil.getIconWidth() + 2;
        }
        // The new image layout centres images above the text, so it takes no cell width from them.
        if (listType != TYPE_NEW_IMAGE_LIST && items != null) {
            for (int i = 0; i < items.size(); i++) {
                TextLayout item = (TextLayout) items.elementAt(i);
                Image image;
                if ((image = item.headerImage) != null) {
                    cellWidth = image.getWidth()
                        + (image.getWidth() / 2);
                    cellHeight = image.getHeight()
                        + (image.getHeight() / 2);
                    imageGap = UiUtil.computeCenterOffset(cellHeight,
                            image.getHeight());
                    break;
                }
            }
        }
        if (listType == TYPE_IMAGE_LIST) {
            if (cellHeight == 0) {
                cellHeight = UiUtil.iconSize
                    + (UiUtil.iconSize / 2);
                cellWidth = UiUtil.iconSize
                    + (UiUtil.iconSize / 2);
            }
        } else {
            if (cellHeight != 0) {
                if (cellHeight < itemFont.getHeight()) {
                    cellHeight = UiUtil
                        .computeItemHeight(null, itemFont);
                }
            } else {
                cellHeight = UiUtil.computeItemHeight(
                    UiUtil.checkOffImage, itemFont);
            }
        }
        if (cellWidth % 2 != 0) {
            cellWidth++;
        }
        if (cellHeight % 2 != 0) {
            cellHeight++;
        }
        textOffsetY = UiUtil.computeFontCenterOffset(cellHeight, itemFont);
        // Header lines are rounded up to whole cells when they exceed one cell. Three lines of a
        // 16 px font give 48 px; with cellHeight 20 that is 2 cells, and 40 < 48 makes 3. width is
        // read here, so paint sets it before calling this method.
        if (header != null) {
            int rows = UiUtil.countWrappedLines(header,
                (width - (margin + padding)), titleFont);
            if ((rows * itemFont.getHeight()) > cellHeight) {
                int currentHeight = (rows * itemFont.getHeight())
                    / cellHeight;
                if ((currentHeight * cellHeight) < (rows * itemFont
                        .getHeight())) {
                    currentHeight += 1;
                }
                rows = currentHeight;
            }
            headerHeight = ((rows * cellHeight) + textOffsetY)
                - itemFont.getBaselinePosition();
            contentTop += headerHeight;
        }
    }

    /**
     * Clears every flag but keeps the array and its length.
     */
    private void clearSelection() {
        for (int i = 0; i < selected.length; i++) {
            selected[i] = false;
        }
    }

    /**
     * Holding a key repeats the same navigation step.
     */
    public final void keyRepeated(int keyCode) {
        keyPressed(keyCode);
    }

    /**
     * Stops the sideways text when the list leaves the screen; the worker then keeps the offset at
     * 0.
     */
    public final void hideNotify() {
        textScrolling = false;
    }

    /**
     * Uses this list's own title when set, and the Canvas title otherwise.
     */
    public final String getTitle() {
        if (title != null) {
            return title;
        }
        return super.getTitle();
    }

    /**
     * Only in splash and multiple modes: the Select command is shown while the current item is
     * unselected and removed once it is selected. The current item is selectedIndex in the tag
     * selector and rowIndex in the flow layouts.
     */
    private void updateSelectCommand() {
        if (choiceType == CHOICE_TYPE_SINGLE_SPLASH || choiceType == CHOICE_TYPE_MUTLIPLE) {
            if (listType == TYPE_TAG_SELECTOR) {
                if (selected[selectedIndex]) {
                    removeCommand(selectItemCommand);
                } else {
                    addCommand(selectItemCommand);
                }
            } else if (listType == TYPE_GALLERY || listType == TYPE_NEW_IMAGE_LIST) {
                if (selected[rowIndex]) {
                    removeCommand(selectItemCommand);
                } else {
                    addCommand(selectItemCommand);
                }
            }
        }
    }

    /**
     * Taps above the content are ignored. Scroll bar code 1 moves the content down one cell and
     * code 2 moves it up one cell. Any other tap is turned into repeated arrow keys from the
     * cursor to the tapped index, so selection follows the same path as keys; tapping index 5 from
     * index 2 presses DOWN three times.
     */
    public final void pointerReleased(int x, int y) {
        pressed = false;
        if (y < contentTop) {
            return;
        }
        int hitTest = UiUtil.hitTestScrollBar(x, y,
                width - UiUtil.scrollBarWidth, contentTop, height
                        - contentTop, maxScroll, scrollY);
        if (hitTest != 0) {
            if (hitTest == 1) {
                scrollY += cellHeight;
                repaint();
            } else if (hitTest == 2) {
                scrollY -= cellHeight;
                repaint();
            }
            return;
        }
        int initialLeft = contentLeft;
        if (choiceType != CHOICE_TYPE_NONE) {
            long newTime = System.currentTimeMillis();
            int idx = indexAt(x, y);
            boolean sameIndex = idx == selectedIndex;
            int keyCode = keyForDirection(selectedIndex, idx);
            int movements = Math.abs(idx - selectedIndex);
            for (int i = 0; i < movements && keyCode != -1000; i++) {
                keyPressed(keyCode);
            }
            // sameIndex was taken before the moves. A tap left of the content, on the toggle
            // icons, or a second tap on the same item within 300 ms acts as FIRE.
            if (x < initialLeft || sameIndex && (newTime - lastClickTime) <= 300) {
                keyPressed(getKeyCode(Canvas.FIRE));
            }
            lastClickTime = newTime;
        }
    }

    /**
     * A drag only starts when the press lands on the scroll bar thumb (code 3).
     */
    public final void pointerPressed(int x, int y) {
        if (y < contentTop) {
            return;
        }
        int hitTest = UiUtil.hitTestScrollBar(x, y,
                width - UiUtil.scrollBarWidth, contentTop, height
                        - contentTop, maxScroll, scrollY);
        if (hitTest == 3) {
            pressY = y;
            pressed = true;
            return;
        }
        pressed = false;
    }

    /**
     * The drag moves nothing until it passes a third of a cell; then computeScrollOffset gives the
     * new scrollY and the anchor moves to the current point, so each move applies only its own
     * change.
     */
    public final void pointerDragged(int x, int y) {
        if (y < contentTop) {
            return;
        }
        int hitTest;
        if (pressed && Math.abs(y - pressY) > cellHeight / 3) {
            hitTest = UiUtil.hitTestScrollBar(x, y,
                    width - UiUtil.scrollBarWidth, contentTop, height
                            - contentTop, maxScroll, scrollY);
            if (hitTest != 3) {
                return;
            }
            getWidth();
            scrollY = UiUtil.computeScrollOffset(height - contentTop,
                    maxScroll, scrollY, pressY, y);
            pressY = y;
            repaint();
        }
    }

    /**
     * Image lists move sideways with LEFT and RIGHT, other layouts with UP and DOWN. -1000 marks
     * no movement and ends the key loop in pointerReleased.
     */
    private int keyForDirection(int currentIndex, int newIndex) {
        int keyCode = -1000;
        if (newIndex - currentIndex > 0) {
            if (listType == TYPE_IMAGE_LIST) {
                keyCode = getKeyCode(Canvas.RIGHT);
            } else {
                keyCode = getKeyCode(Canvas.DOWN);
            }
        } else if (newIndex - currentIndex < 0) {
            if (listType == TYPE_IMAGE_LIST) {
                keyCode = getKeyCode(Canvas.LEFT);
            } else {
                keyCode = getKeyCode(Canvas.UP);
            }
        }
        return keyCode;
    }

    /**
     * For the image list, e.g. y - scrollY - contentTop 130 with cellHeight 60 gives row 2;
     * x - contentLeft 100 with cellWidth 48 gives column 2; with 4 columns the result is 2*4 + 2 = 10. Other
     * layouts give the cell-height step under the tap.
     */
    private int indexAt(int x, int y) {
        int currentIndex = 0;
        if (listType == TYPE_IMAGE_LIST) {
            currentIndex = ((y + (-scrollY) - contentTop) / cellHeight)
                    * columns
                    + ((x - contentLeft) / cellWidth);
        } else {
            currentIndex = (y + (-scrollY) - contentTop) / cellHeight;
        }
        return currentIndex;
    }

    
    /**
     * Static entry points for the inner runnable and worker, which reach list state only through
     * these.
     */
    public static void refreshSelectCommand(CustomList list)             
    {
        list.updateSelectCommand();
    }
    
    public static boolean isTextScrolling(CustomList list)
    {
        return list.textScrolling;        
    }
    
    public static int getTextScrollX(CustomList list)
    {
        return list.textScrollX;
    }
    
    /**
     * Returns the value before the decrement.
     */
    public static int decrementTextScrollX(CustomList list)
    {
        return list.textScrollX--;
    }
    
    public static int getTextWidth(CustomList list)
    {
        return list.textWidth;
    }
    
    /**
     * Returns the value just stored.
     */
    public static int setTextScrollX(CustomList list, int value)
    {
        return list.textScrollX = value;
    }
}
