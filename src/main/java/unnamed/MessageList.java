/*
 * Shows a scrolling list of TextLayout items as a CustomItem, with an optional one-line text bar
 * along its bottom edge. Scrolling is counted in rows. Each item reports a row count, and the view
 * is described by its first visible row (topIndex, topOffset) and its last (bottomIndex,
 * bottomOffset). computeVisibleRange derives the last from the first and rowsPerPage. paint draws
 * that range, a scroll bar and the bar; traverse, keyReleased and the pointer handlers move the
 * selection or the view. addItem and removeItem keep totalHeight in step and jump to the end. The
 * size fields are static, so every instance shares them.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import ui.Main;

public final class MessageList
        extends CustomItem implements Runnable {

    /**
     * Set when traverse or a tap moved the selection or view; while true, paint does not hand
     * focus to the input field.
     */
    public boolean selectionChanged = false;
    /**
     * Set by traverse so the keyReleased for the same key press does not traverse a second time;
     * cleared on every release.
     */
    private boolean keyHandled = false;
    /**
     * Cleared by showNotify and set again by paint; while false, traverse asks the screen to
     * rebuild the list and getMinContentHeight reports 1.
     */
    public boolean shown = true;
    public Point layoutBuffer = new Point();
    public MessageScreen screen = null;
    /**
     * Static, so all instances share whatever size was computed last.
     */
    public static int itemWidth = 0;
    public static int itemHeight = 0;
    public static int visibleHeight = 0;
    /**
     * Number of whole rows that fit the list area; every scroll step and page jump is measured
     * against it.
     */
    public static int rowsPerPage = 0;
    /**
     * The view starts at row topOffset of item topIndex.
     */
    public int topIndex = 0;
    public int topOffset = 0;
    /**
     * Span bounds of the top visible row, read from the top item with getSpanStart and getSpanEnd;
     * -1 is the empty-list value.
     */
    public int topRowStart = -1;
    public int topRowEnd = 0;
    /**
     * The view ends at row bottomOffset of item bottomIndex; both are set by computeVisibleRange.
     */
    public int bottomOffset = 0;
    public int bottomIndex = 0;
    /**
     * Sum of the row counts of all items, kept by addItem and removeItem and used as the scroll
     * bar's content length.
     */
    public int totalHeight = 0;
    /**
     * Absolute row number of the first visible row, counting the rows of every item above it.
     */
    public int scrollOffset = 0;
    /**
     * Holds TextLayout objects and is also the monitor locked by traverse, addItem, removeItem,
     * containsItem, clear and setText.
     */
    private Vector items = new Vector();
    public int selectedIndex = 0;
    public static int leftPadding = 3;
    public static int gapWidth = 8;
    public static int indicatorWidth = UiUtil.scrollBarWidth + 2;
    public static int paddingTop = 2;
    public static int paddingBottom = 2;
    public static int lineSpacing = 3;
    public boolean scrolledUp = false;
    public boolean scrolledDown = false;
    public boolean needsRepaint = true;
    private Font normalFont = Font.getFont(Font.getDefaultFont().getFace(),
            Font.getDefaultFont().getStyle(),
            Font.getDefaultFont().getSize());
    private Font messageFont = Font.getFont(Font.getDefaultFont().getFace(),
            Font.STYLE_PLAIN,
            Font.getDefaultFont().getSize());
    public int rowHeight;
    public int backgroundColor;
    public String currentText;
    private String lastText;
    private String displayText;
    public int barColor;
    public int textColor;
    public boolean compact;
    private boolean highlightActive;
    public boolean selectable;
    /**
     * Set by traverse and keyReleased; scheduleRefresh does nothing until it is set.
     */
    private boolean interacted;
    public boolean interactive;
    /**
     * Holds the y coordinate of the last press or drag step; pointerDragged measures movement from
     * it.
     */
    public int pointerX;
    public boolean dragging;

    /**
     * Takes another list's view state; the items vector and layoutBuffer are shared with that
     * list, not copied, and a null list leaves the defaults.
     */
    public MessageList(MessageList list) {
        super(null);
        rowHeight = 20;
        backgroundColor = AppConfig.colors[6];
        currentText = "";
        lastText = "";
        displayText = "";
        barColor = AppConfig.colors[13];
        textColor = AppConfig.colors[14];
        compact = false;
        highlightActive = false;
        selectable = true;
        dragging = false;
        interactive = true;

        if (list != null) {
            items = list.items;
            screen = list.screen;
            keyHandled = list.keyHandled;
            layoutBuffer = list.layoutBuffer;
            itemWidth = itemWidth;
            itemHeight = itemHeight;
            topIndex = list.topIndex;
            topOffset = list.topOffset;
            topRowStart = list.topRowStart;
            topRowEnd = list.topRowEnd;
            bottomOffset = list.bottomOffset;
            bottomIndex = list.bottomIndex;
            totalHeight = list.totalHeight;
            scrollOffset = list.scrollOffset;
            selectedIndex = list.selectedIndex;
            leftPadding = leftPadding;
            gapWidth = gapWidth;
            indicatorWidth = indicatorWidth;
            paddingTop = paddingTop;
            paddingBottom = paddingBottom;
            lineSpacing = lineSpacing;
            scrolledUp = list.scrolledUp;
            scrolledDown = list.scrolledDown;
            needsRepaint = list.needsRepaint;
            rowsPerPage = rowsPerPage;
            visibleHeight = visibleHeight;
            rowHeight = list.rowHeight;
            currentText = list.currentText;
            lastText = list.lastText;
            displayText = list.displayText;
            compact = list.compact;
            highlightActive = list.highlightActive;
            selectable = list.selectable;
            interactive = list.interactive;
        }

    }

    /**
     * Fonts and row height come from the given font and the configuration; updateMetrics then
     * sizes the item from the screen.
     */
    public MessageList(MessageScreen screen, Font font) {
        super(null);
        rowHeight = 20;
        backgroundColor = AppConfig.colors[6];
        currentText = "";
        lastText = "";
        displayText = "";
        barColor = AppConfig.colors[13];
        textColor = AppConfig.colors[14];
        compact = false;
        highlightActive = false;
        selectable = true;
        dragging = false;

        // Moving between elements within an item is enabled only when URL or number handling is
        // configured.
        interactive = AppConfig.urlEnabled || AppConfig.numbersEnabled;
        this.screen = screen;
        normalFont = font;
        normalFont = Font.getFont(normalFont.getFace(), Font.STYLE_PLAIN, normalFont.getSize());
        // Every row is this tall, so pixel positions throughout are row counts times rowHeight.
        rowHeight = normalFont.getHeight() + AppConfig.getIntProperty("MsgListRowHeightTuner", 0);
        int i = 1;
        // The bar font size comes from LastMessageFont, falling back to FontSize and then 1; 0
        // picks small, 1 medium, any other value large.
        i = AppConfig.getIntProperty("LastMessageFont", AppConfig.getIntProperty("FontSize", i));
        messageFont = Font.getFont(Font.getDefaultFont().getFace(), Font.STYLE_PLAIN, i == 0 ? Font.SIZE_SMALL : i == 1 ? Font.SIZE_MEDIUM : Font.SIZE_LARGE);

        updateMetrics(false);
    }

    /**
     * Computes the size only when no instance has done so yet (itemWidth still 0) or when recalc
     * is true; otherwise it only marks a repaint.
     */
    private void updateMetrics(boolean recalc) {
        if (itemWidth == 0 || recalc) {
            itemWidth = screen.getWidth() - AppConfig.getIntProperty("MsgListWidthTuner", 0);
            itemHeight = screen.getHeight() - screen.getInputHeight() - AppConfig.getIntProperty("MsgListHeightTuner", 0);
            // When the height is not positive, it falls back first to the whole screen height,
            // then to the height tuner alone.
            itemHeight = itemHeight > 0 ? itemHeight : screen.getHeight() - AppConfig.getIntProperty("MsgListHeightTuner", 0);
            itemHeight = itemHeight > 0 ? itemHeight : AppConfig.getIntProperty("MsgListHeightTuner", 0);
            // Reserves one padded bar row. With itemHeight 200, paddings 2 and rowHeight 20: 200 -
            // 2 - 2 - 2 - 20 - 2 = 172, which gives 8 rows.
            visibleHeight = itemHeight - paddingTop - paddingBottom - paddingTop - rowHeight - paddingBottom;
            rowsPerPage = visibleHeight / rowHeight;
        } else {
            needsRepaint = true;
            return;
        }

        // currentText starts as "", so on construction a further padded row is taken: in the
        // example 172 - 24 leaves 148 and 7 rows.
        if (currentText != null) {
            visibleHeight -= rowHeight + paddingTop + paddingBottom;
            rowsPerPage--;
        }
        needsRepaint = true;
    }

    /**
     * The list's size as updateMetrics computes it, and fixed fallbacks for the rest; setText
     * recomputes visibleHeight and rowsPerPage from the height right after calling this.
     */
    private void resetMetrics() {
        itemWidth = screen.getWidth() - AppConfig.getIntProperty("MsgListWidthTuner", 0);
        itemHeight = screen.getHeight() - screen.getInputHeight() - AppConfig.getIntProperty("MsgListHeightTuner", 0);
        visibleHeight = 0xaa;
        rowsPerPage = 8;
        needsRepaint = true;
        repaint();
    }

    public final int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Derives scrollOffset, bottomIndex and bottomOffset from topIndex, topOffset and rowsPerPage,
     * laying out items as it measures them.
     */
    private void computeVisibleRange() {
        int y = 0;
        scrollOffset = 0;
        bottomIndex = bottomOffset = 0;

        int i;
        // Sums the rows of the items above the top item; if topIndex is past the end, scrollOffset
        // stays 0.
        for (i = 0; i < items.size(); i++) {
            if (i == topIndex) {
                scrollOffset = y + topOffset;
                break;
            }
            y += measureItem((TextLayout) items.elementAt(i));
        }
        // count the rows shown from the top item on to find the last visible item
        y = 0;
        for (i = topIndex; i < items.size(); i++) {
            if (i == topIndex) {
                y += measureItem((TextLayout) items.elementAt(i)) - topOffset;
            } else {
                y += measureItem((TextLayout) items.elementAt(i));
            }
            // The page is full or the list ran out, so this item holds the last visible row.
            if (y >= rowsPerPage || i == items.size() - 1) {
                bottomIndex = i;
                // Trims the rows that don't fit. With rowsPerPage 8, a top item of 5 rows at
                // offset 2 (3 shown) and a next item of 6 rows, y is 9. So bottomOffset = 6 - 9 +
                // 8 - 1 = 4, and rows 0 to 4 complete the page.
                bottomOffset = y > rowsPerPage ? (measureItem((TextLayout) items.elementAt(i)) - y + rowsPerPage) - 1 : measureItem((TextLayout) items.elementAt(i)) - 1;
                return;
            }
        }
    }

    /**
     * Paints one item's visible rows: from topOffset on the top item, up to bottomOffset on the
     * bottom item, all rows otherwise. The item is highlighted when it is selected and selection
     * display is on.
     */
    private void drawItem(Point layout, Graphics graphics, int index) {
        try {
            ((TextLayout) items.elementAt(index)).paintSpans(layout, graphics, (index == topIndex ? topOffset : 0), (index == bottomIndex ? bottomOffset : ((TextLayout) items.elementAt(index)).rowCount - 1), ((selectable || highlightActive) && index == selectedIndex), paddingTop, rowHeight, visibleHeight, leftPadding, gapWidth, indicatorWidth, itemWidth, lineSpacing);
        } catch (Exception ex) {
            // A failure in one item is printed, and painting goes on with the next item.
            ex.printStackTrace();
        }
    }

    public final void paint(Graphics graphics, int x, int y) {
        shown = true;
        graphics.setColor(backgroundColor);
        graphics.fillRect(0, 0, itemWidth, itemHeight);
        // XOR with Integer.MAX_VALUE flips every bit below the sign bit, so this corner pixel
        // always differs from the background color.
        graphics.setColor(backgroundColor ^ Integer.MAX_VALUE);
        graphics.fillRect(0, 0, 1, 1);
        try {
            // A change in bar text resets the scroll flags. When the bar appears or disappears,
            // the range is recomputed, because setText changed rowsPerPage with it.
            if (!currentText.equals(lastText)) {
                needsRepaint = true;
                scrolledUp = false;
                scrolledDown = false;
                if ((lastText.equals("") || currentText.equals("")) && items.size() > 0) {
                    topRowEnd = ((TextLayout) items.elementAt(topIndex)).getSpanEnd(topOffset);
                    topRowStart = ((TextLayout) items.elementAt(topIndex)).getSpanStart(topOffset);
                    computeVisibleRange();
                }
            }
            lastText = currentText;
            displayText = currentText;
            if (displayText == null || displayText.equals("")) {
                displayText = "";
            }
            if (displayText.equals("")) {
                // When text is shown, the background stops above the bar band.
                UiUtil.drawBackground(graphics, paddingTop, itemWidth, itemHeight - paddingTop - paddingBottom);
            } else {
                UiUtil.drawBackground(graphics, paddingTop, itemWidth, itemHeight - (rowHeight + paddingTop + paddingBottom));
            }
            // Recomputed on each paint so that the drawn range matches the current top row and
            // page size.
            if (items.size() > 0) {
                topRowEnd = ((TextLayout) items.elementAt(topIndex)).getSpanEnd(topOffset);
                topRowStart = ((TextLayout) items.elementAt(topIndex)).getSpanStart(topOffset);
                computeVisibleRange();
                layoutBuffer.x = 0;
                layoutBuffer.y = 0;
                layoutBuffer.y = paddingTop;
                // Draws items topIndex through bottomIndex inclusive, capped at the last item.
                for (int i = topIndex; i < (bottomIndex < items.size() - 1 ? bottomIndex + 1 : items.size()); i++) {
                    drawItem(layoutBuffer, graphics, i);
                }
                // Scroll bar units are pixels. For example, 30 rows at rowHeight 20 is 600, and
                // scrollOffset 10 places the thumb at -200.
                UiUtil.drawVScrollBar(graphics, itemWidth - UiUtil.scrollBarWidth, paddingTop, visibleHeight, totalHeight * rowHeight, -(scrollOffset * rowHeight));
            }

            if (displayText != null && displayText.length() > 0) {
                graphics.setColor(barColor);
                // The bar fills the bottom band of the item. With itemHeight 200, paddings 2 and
                // rowHeight 20 it spans y 176 to 199, and the text is drawn top-left at y 178.
                graphics.fillRect(0, (itemHeight - paddingBottom) - rowHeight - paddingTop, itemWidth, paddingBottom + rowHeight + paddingTop);
                graphics.setColor(textColor);
                graphics.setFont(messageFont);
                UiUtil.drawSubstringText(graphics, displayText, 0, displayText.length(), leftPadding, (itemHeight - paddingBottom) - rowHeight, 20);
            }
            needsRepaint = false;
            // After a paint not caused by a list move, focus goes back to the input field through
            // scheduleRefresh.
            if (!selectionChanged && MessageScreen.visible && screen.isShown()) {
                scheduleRefresh();
            }
        } catch (Throwable throwable1) {
            // On any failure, another repaint is requested and the error is printed.
            repaint();
            throwable1.printStackTrace();
        }
    }

    /**
     * Lays out an item only while its rowCount is -1, and returns the row count that all scroll
     * arithmetic uses.
     */
    private int measureItem(TextLayout item) {
        if (item.rowCount == -1) {
            item.layoutRows(leftPadding, lineSpacing, itemWidth, indicatorWidth, gapWidth, interactive);
        }
        return item.rowCount;
    }

    /**
     * Scrolls the view down one row, stepping into the next item after the top item's last row. It
     * does nothing once the last row of the last item is at the bottom, as bottomIndex and
     * bottomOffset last recorded it.
     */
    private void advanceRow() {
        if (bottomIndex < items.size() - 1 || bottomOffset < measureItem((TextLayout) items.elementAt(bottomIndex)) - 1) {
            if (topOffset == measureItem((TextLayout) items.elementAt(topIndex)) - 1) {
                topIndex++;
                topOffset = 0;
            } else {
                topOffset++;
            }
        }
    }

    /**
     * Handles MIDP traversal. dir is a Canvas game action (UP 1, DOWN 6, FIRE 8) or NONE (0) when
     * focus arrives. Returning true keeps focus inside the item, and false lets it leave.
     */
    public final boolean traverse(int dir, int viewportWidth, int viewportHeight, int[] visRect_inout) {
        try {
            // After showNotify and before the next paint, the screen rebuilds the list and focus
            // may leave.
            if (!shown) {
                MessageScreen.instance.rebuildList(true);
                return false;
            }
            // Arriving focus with no direction is accepted without moving.
            if (dir == 0 && interactive) {
                return true;
            }
            keyHandled = true;
            selectionChanged = false;
            interacted = true;
            if (items == null || items.size() == 0) {
                return false;
            }
            // poppedScroll records whether anything moved; after the switch it becomes
            // needsRepaint and triggers the range recompute.
            boolean poppedScroll = false;
            needsRepaint = false;
            if (items != null && items.size() > 0) {
                synchronized (items) {
                    int oldSelectedIndex = selectedIndex;
                    switch (dir) {
                        case 6:
                            poppedScroll = true;
                            if (interactive) {
                                int rowStart = selectedIndex == topIndex ? topOffset : 0;
                                int rowEnd = selectedIndex == bottomIndex ? bottomOffset : ((TextLayout) items.elementAt(selectedIndex)).rowCount - 1;
                                // In interactive mode, DOWN first moves to the next element within
                                // the selected item's visible rows; only when there is none does
                                // the selection or view move.
                                if (((TextLayout) items.elementAt(selectedIndex)).moveNext(rowStart, rowEnd)) {
                                    poppedScroll = true;
                                    break;
                                }
                            }
                            // Several items are visible, and the selected item is either not the
                            // bottom one or the bottom item is fully shown: move the selection to
                            // the next item.
                            if (topIndex < bottomIndex && (selectedIndex != bottomIndex || bottomOffset >= measureItem((TextLayout) items.elementAt(bottomIndex)) - 1)) {
                                if (selectedIndex < items.size() - 1) {
                                    selectedIndex++;
                                    scrolledDown = true;
                                    // The selection reached the bottom item, so the view scrolls
                                    // past that item's hidden rows. advanceRow reads bottomIndex
                                    // and bottomOffset as they were before this key press, because
                                    // computeVisibleRange runs only after the switch.
                                    if (selectedIndex >= bottomIndex) {
                                        boolean flag2 = false;
                                        int size = measureItem((TextLayout) items.elementAt(bottomIndex));
                                        for (int i = 0; i < size - bottomOffset - 1; i++) {
                                            advanceRow();
                                            if (topIndex == bottomIndex) {
                                                topOffset = 0;
                                                break;
                                            }
                                            scrolledDown = false;
                                        }

                                        // If the selection still lies below the recorded bottom,
                                        // an item at least a page tall is put at the top, and a
                                        // shorter one is scrolled in row by row.
                                        if (bottomIndex < selectedIndex) {
                                            flag2 = true;
                                            if ((size = measureItem((TextLayout) items.elementAt(selectedIndex))) >= rowsPerPage) {
                                                topIndex = selectedIndex;
                                                topOffset = 0;
                                            } else {
                                                for (int j = 0; j < size; j++) {
                                                    advanceRow();
                                                }

                                            }
                                        }
                                        if (flag2) {
                                            scrolledDown = false;
                                        }
                                    }
                                    break;
                                }
                                // The last item is already selected, so nothing moves.
                                poppedScroll = false;
                                break;
                            }
                            // Only one item is visible, or the selected bottom item has hidden
                            // rows: page through the top item.
                            int size = measureItem((TextLayout) items.elementAt(topIndex));
                            if (size >= rowsPerPage) {
                                if (bottomOffset == size - 1) {
                                    if (bottomIndex == items.size() - 1) {
                                        poppedScroll = false;
                                        break;
                                    }
                                    topIndex++;
                                    selectedIndex++;
                                    topOffset = 0;
                                    break;
                                }
                                // The next page starts just after the last visible row. For a
                                // 20-row item with a page of 8 and rows 0 to 7 shown, topOffset
                                // becomes 8.
                                topOffset = bottomOffset + 1;
                                break;
                            }
                            // For a short top item, top and selection step one item down unless
                            // the selection is already at or past the bottom.
                            if (selectedIndex >= bottomIndex) {
                                poppedScroll = false;
                                break;
                            }
                            topIndex++;
                            selectedIndex++;
                            topOffset = 0;
                            break;
                        case 1:
                            // The first UP only turns on the selection highlight.
                            if (!highlightActive) {
                                poppedScroll = true;
                                highlightActive = true;
                            } else {
                                if (interactive) {
                                    poppedScroll = true;
                                    int rowStart = selectedIndex == topIndex ? topOffset : 0;
                                    int rowEnd = selectedIndex == bottomIndex ? bottomOffset : ((TextLayout) items.elementAt(selectedIndex)).rowCount - 1;
                                    // As with DOWN, an interactive item first moves to its
                                    // previous element within the visible rows.
                                    if (((TextLayout) items.elementAt(selectedIndex)).movePrevious(rowStart, rowEnd)) {
                                        poppedScroll = true;
                                        break;
                                    }
                                }
                                // Any position except the first row of the first item, with that
                                // item selected, can move up.
                                if (topIndex != 0 || topOffset != 0 || selectedIndex != 0) {
                                    if (topIndex < bottomIndex) {
                                        poppedScroll = true;
                                        // Selects the previous item, unless the selected item is
                                        // the top one with rows hidden above; in that case the
                                        // view scrolls instead.
                                        if (selectedIndex > 0 && (selectedIndex != topIndex || (topOffset > 0) == false)) {
                                            selectedIndex--;
                                            scrolledUp = true;
                                        }
                                        // Brings the top back to the selection when the selection
                                        // moved above it, or when the selected top item is partly
                                        // hidden and stayed selected.
                                        if (topIndex > selectedIndex || topIndex == selectedIndex && topOffset > 0 && oldSelectedIndex == selectedIndex) {
                                            topIndex = selectedIndex;
                                            // Goes back one page while more than a page is hidden.
                                            // Otherwise it shows the item's last page if the item
                                            // is at least a page tall, else its start.
                                            if (topOffset > rowsPerPage) {
                                                topOffset -= rowsPerPage;
                                            } else {
                                                if (measureItem((TextLayout) items.elementAt(topIndex)) >= rowsPerPage) {
                                                    topOffset = measureItem((TextLayout) items.elementAt(topIndex)) - rowsPerPage;
                                                } else {
                                                    topOffset = 0;
                                                }
                                                scrolledUp = false;
                                            }
                                        }
                                    } else {
                                        // With a single visible item, this pages up within it. At
                                        // its first row, top and selection move to the previous
                                        // item, showing its last page. With a page of 8 and
                                        // topOffset 20, topOffset becomes 12.
                                        poppedScroll = true;
                                        if (topOffset > rowsPerPage) {
                                            topOffset -= rowsPerPage;
                                        } else if (topOffset == 0 && topIndex > 0) {
                                            topIndex--;
                                            selectedIndex--;
                                            int height = measureItem((TextLayout) items.elementAt(topIndex));
                                            topOffset = height > rowsPerPage ? height - rowsPerPage : 0;
                                        } else {
                                            topOffset = 0;
                                        }
                                    }
                                } else {
                                    // Already at the very top, so only a repaint is marked.
                                    poppedScroll = true;
                                }
                            }
                            break;
                        case 8:
                            // FIRE acts on the kind of the selected element, held in
                            // screen.unreadCount: kinds 1 and 2 each send the screen a command,
                            // and focus stays.
                            if (interactive && !screen.interrupted) {
                                if (screen.unreadCount == 1) {
                                    screen.commandAction(UiUtil.getCommandById(631), MessageScreen.instance);
                                    return true;
                                }
                                if (screen.unreadCount == 2) {
                                    screen.commandAction(UiUtil.getCommandById(89), MessageScreen.instance);
                                    return true;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    needsRepaint = poppedScroll;
                    if (interactive) {
                        // Publishes the selected element's kind to the screen so that its commands
                        // match the selection.
                        screen.unreadCount = ((TextLayout) items.elementAt(selectedIndex)).getCurrentKind();
                        screen.updateCommands();
                    }
                    if (poppedScroll) {
                        computeVisibleRange();
                        // A newly selected item is told which of its rows are visible.
                        if (interactive && selectedIndex != oldSelectedIndex) {
                            int scrollTop = selectedIndex == topIndex ? topOffset : 0;
                            int scrollBottom = selectedIndex == bottomIndex ? bottomOffset : ((TextLayout) items.elementAt(selectedIndex)).rowCount - 1;
                            ((TextLayout) items.elementAt(selectedIndex)).scrollTo(scrollTop, scrollBottom);
                        }
                        // Stops the next paint from handing focus back to the input field.
                        selectionChanged = true;
                    }
                }
            }
            highlightActive = true;
            repaint();
            screen.interrupted = false;
            return true;
        } catch (Throwable t) {
            return true;
        }
    }

    /**
     * Reads from the selected item, so the list must not be empty; Vector.elementAt throws
     * otherwise.
     */
    public final String getSelectedText() {
        return ((TextLayout) items.elementAt(selectedIndex)).getCurrentText();
    }

    /**
     * Compares by identity, not by equals.
     */
    public final boolean containsItem(TextLayout layout) {
        if (items != null) {
            synchronized (items) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.elementAt(i) == layout) {
                        return true;
                    }
                }

                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Removes the first item identical to the given one and subtracts its rows from totalHeight.
     * When items remain, the view jumps to the end and the last item becomes selected.
     */
    public final void removeItem(TextLayout removedLayout) {
        if (items != null) synchronized (items) {
            for (int i = 0; i < items.size(); i++) {
                if (items.elementAt(i) == removedLayout) {
                    totalHeight -= measureItem((TextLayout) items.elementAt(i));
                    items.removeElementAt(i);
                    break;
                }
            }

            if (items.size() > 0) {
                scrollToEnd();
            }
            needsRepaint = true;
        }
        if (needsRepaint) repaint();
    }

    /**
     * measureItem lays the new item out if needed, so its rows count in totalHeight at once. The
     * view then always jumps to the end, with the last item selected.
     */
    public final void addItem(TextLayout newLayout, boolean top) {
        synchronized (items) {
            if (top) {
                items.insertElementAt(newLayout, 0);
            } else {
                items.addElement(newLayout);
            }
            totalHeight += measureItem(newLayout);
            scrollToEnd();
            needsRepaint = true;
        }
        selectionChanged = false;
        if (top && topIndex > 0) {
            // only the scroll bar area needs to be redrawn
            int offset = paddingTop < paddingBottom ? paddingTop : paddingBottom;
            repaint(itemWidth - UiUtil.scrollBarWidth - 1, (paddingTop - offset - 1), UiUtil.scrollBarWidth + 2, visibleHeight + (2 * offset) + 2);
            return;
        } else {
            repaint();
            return;
        }
    }

    /**
     * Empties the list and restores every scroll field to its initial value. It then clears the
     * bar text so rowsPerPage regains the bar row, and updates the screen's commands.
     */
    public final void clear() {
        synchronized (items) {
            items.removeAllElements();
            needsRepaint = true;
            topIndex = 0;
            topOffset = 0;
            topRowEnd = 0;
            topRowStart = -1;
            bottomOffset = 0;
            bottomIndex = 0;
            totalHeight = 0;
            scrollOffset = 0;
            selectedIndex = 0;
            screen.unreadCount = 0;
        }
        setText("");
        screen.updateCommands();
        repaint();
        Main.gc();
    }

    /**
     * Places the last row of the last item at the page bottom, selects the last item, tells it its
     * visible rows and publishes its kind. It needs at least one item: removeItem checks the size
     * first, and addItem has just added one.
     */
    private void scrollToEnd() {
        if (items != null) {
            displayText = currentText;
            if (displayText == null || displayText.equals("")) {
                displayText = "";
            }
            int size = 0;
            for (int i = items.size() - 1; i >= 0; i--) {
                // Walks up from the end until the rows fill a page. With rowsPerPage 8 and last
                // items of 3, 4 and 5 rows, the sums are 3, 7 and 12. The 5-row item becomes the
                // top with topOffset 4, showing 1 + 4 + 3 = 8 rows.
                if ((size += measureItem((TextLayout) items.elementAt(i))) >= rowsPerPage) {
                    topIndex = i;
                    topOffset = size - rowsPerPage;
                    topRowEnd = ((TextLayout) items.elementAt(i)).getSpanEnd(topOffset);
                    topRowStart = ((TextLayout) items.elementAt(i)).getSpanStart(topOffset);
                    selectedIndex = items.size() - 1;
                    computeVisibleRange();
                    int scrollTop = selectedIndex == topIndex ? topOffset : 0;
                    int scrollBottom = selectedIndex == bottomIndex ? bottomOffset : ((TextLayout) items.elementAt(selectedIndex)).rowCount - 1;
                    ((TextLayout) items.elementAt(selectedIndex)).scrollTo(scrollTop, scrollBottom);
                    screen.unreadCount = ((TextLayout) items.elementAt(selectedIndex)).getCurrentKind();
                    return;
                }
            }

            // All items fit on one page, so the view starts from the first row.
            topOffset = 0;
            topIndex = 0;
            topRowEnd = 0;
            topRowStart = -1;
            selectedIndex = items.size() - 1;
            computeVisibleRange();
            int scrollTop = selectedIndex == topIndex ? topOffset : 0;
            int scrollBottom = selectedIndex == bottomIndex ? bottomOffset : ((TextLayout) items.elementAt(selectedIndex)).rowCount - 1;
            ((TextLayout) items.elementAt(selectedIndex)).scrollTo(scrollTop, scrollBottom);
            screen.unreadCount = ((TextLayout) items.elementAt(selectedIndex)).getCurrentKind();
        }
    }

    /**
     * Marks the item hidden until the next paint; traverse and getMinContentHeight react to this.
     */
    public final void showNotify() {
        shown = false;
        repaint();
    }

    public final void hideNotify() {
    }

    public final void keyPressed(int key) {
    }

    public final void keyReleased(int key) {
        interacted = true;
        switch (key) {
            // Digit, star and pound keys (Canvas KEY_NUM0 to KEY_NUM9, KEY_STAR, KEY_POUND) hand
            // focus to the input field.
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
            case 42:
            case 35:
                scheduleRefresh();
                break;
            default:
                // Other keys are mapped to UP, DOWN or FIRE and traversed only when traverse has
                // not already handled this press.
                if (!keyHandled) {
                    switch (getGameAction(key)) {
                        case 1:
                        case 6:
                        case 8:
                            traverse(getGameAction(key), 0, 0, new int[4]);
                            break;
                    }
                    break;
                }
        }
        keyHandled = false;
    }

    public final int getPrefContentHeight(int width) {
        return itemHeight;
    }

    public final int getPrefContentWidth(int height) {
        return itemWidth;
    }

    public final int getMinContentHeight() {
        // Reports a height of 1 while the item counts as hidden.
        return shown ? itemHeight : 1;
    }

    public final int getMinContentWidth() {
        return itemWidth;
    }

    /**
     * Queues run on the UI thread, but only once the user has interacted with the list.
     */
    private void scheduleRefresh() {
        if (interacted) {
            Display.getDisplay(Main.main).callSerially(this);
        }
    }

    /**
     * Moves focus to the message input field when the message screen is current.
     */
    public final void run() {
        if (Main.getCurrentScreen() == MessageScreen.instance) {
            Main.setCurrentItem(MessageScreen.inputField, MessageScreen.instance);
        }
    }

    /**
     * A release that ends a scroll-bar drag does nothing more. On the scroll bar, hit result 2
     * moves down and 1 moves up; elsewhere the tapped item is selected.
     */
    public final void pointerReleased(int x, int y) {
        if (dragging) {
            dragging = false;
            return;
        }
        if (items.size() > 0) {
            int action;
            if ((action = UiUtil.hitTestScrollBar(x, y, itemWidth - UiUtil.scrollBarWidth, paddingTop, visibleHeight, totalHeight * rowHeight, -(scrollOffset * rowHeight))) == 2) {
                traverse(6, 0, 0, new int[4]);
            } else if (action == 1) {
                traverse(1, 0, 0, new int[4]);
            } else {
                // Each visible item covers one rowHeight band per visible row below paddingTop.
                // With paddingTop 2 and rowHeight 20, a top item showing one row covers y 2 to 21.
                int position = 0;
                for (int i = topIndex; i < (bottomIndex < items.size() - 1 ? bottomIndex + 1 : items.size()); i++) {
                    // Rows this item shows: from topOffset on the top item, up to bottomOffset on
                    // the bottom one.
                    int rows = (i == bottomIndex ? bottomOffset + 1 : measureItem((TextLayout) items.elementAt(i))) - (i == topIndex ? topOffset : 0);
                    if (y >= paddingTop + rowHeight * position && y <= ((paddingTop + rowHeight * (position + rows)) - 1)) {
                        selectedIndex = i;
                        highlightActive = true;
                        selectionChanged = true;
                        repaint();
                    }
                    position += rows;
                }
            }
        }
    }

    /**
     * A press for which hitTestScrollBar returns 3 starts a drag, and its y becomes the anchor.
     */
    public final void pointerPressed(int x, int y) {
        pointerX = y;
        int action;
        if ((action = UiUtil.hitTestScrollBar(x, y, itemWidth - UiUtil.scrollBarWidth, paddingTop, visibleHeight, totalHeight * rowHeight, -(scrollOffset * rowHeight))) == 3) {
            dragging = true;
            return;
        } else {
            dragging = false;
            return;
        }
    }

    /**
     * Each event that moves at least half a row (integer rowHeight / 2) from the anchor takes one
     * traverse step in that direction and re-anchors. With rowHeight 20, moving from 50 to 61
     * gives (50 - 61) / 10 = -1, so one step down.
     */
    public final void pointerDragged(int x, int y) {
        if (dragging) {
            int amount;
            if (y > pointerX) {
                if ((amount = (pointerX - y) / (rowHeight / 2)) != 0) {
                    traverse(6, 0, 0, new int[4]);
                    pointerX = y;
                }
            } else if (y < pointerX && (amount = (pointerX - y) / (rowHeight / 2)) != 0) {
                traverse(1, 0, 0, new int[4]);
                pointerX = y;
                return;
            }
        }
    }

    public final void traverseOut() {
        super.traverseOut();
    }

    /**
     * Stores the bar text, with null stored as "", then resizes from the screen and recomputes the
     * page with a bar row reserved. The row is given back when the text is empty. With itemHeight
     * 200, paddings 2 and rowHeight 20 this gives 172 and 8 rows with text, 196 and 9 without.
     */
    public final void setText(String newText) {
        synchronized (items) {
            currentText = newText == null ? "" : newText;
            resetMetrics();
            visibleHeight = itemHeight - paddingTop - paddingBottom - paddingTop - rowHeight - paddingBottom;
            rowsPerPage = visibleHeight / rowHeight;
            if (newText == null || newText.length() == 0) {
                visibleHeight += rowHeight + paddingTop + paddingBottom;
                rowsPerPage++;
            }
        }
    }

    /**
     * Marks the text as already seen, so the next paint keeps the scroll flags and range; the page
     * size is not recomputed.
     */
    public final void setTextAndReset(String s) {
        currentText = new String(s);
        lastText = currentText;
        displayText = null;
    }
}
