/*
 * Shows a five-tab settings screen on a MIDP canvas, where each tab is a list with a wrapped
 * header hint, a middle list and a wrapped footer hint, all kept in the three-vector sections
 * array. showTab builds a single shared instance and switchTab loads a tab through loadTabItems,
 * resets or keeps the selection, and rebuilds the soft keys in updateCommands. paint draws from
 * selectedTab, selectedItem, activeItem and scrollOffset, and the key, pointer and drag handlers
 * change those fields and repaint. Choices are written back by command 15 in commandAction, which
 * FIRE, double taps and commands 61 or 70 route to, with applyPending letting that nested call
 * past the busy timer.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;

import ui.Main;

/**
 * Its fields fall into layout state (rowHeight, visibleRows, scrollOffset, textBaseline),
 * selection state (selectedTab, selectedItem, activeItem, checkedItems, listMode) and touch state.
 * paint only reads them, while the key, pointer and command handlers rewrite them and then request
 * a repaint.
 */
public final class TabbedListCanvas extends Canvas
        implements CommandListener {

    // Fonts used by the tabbed list screen
    public static Font labelFont = null;
    /**
     * Created once, on the first paint, from the face of labelFont with style 0 and
     * ChatListScreen.fontSize.
     */
    public static Font titleFont = null;

    // Singleton instance
    public static TabbedListCanvas instance = null;

    // Cached tab keys and labels
    public static String[] tabKeys;
    /**
     * tabKeys receives the constructor's first argument, the localized labels built in showTab,
     * and tabLabels receives the second, the short keys. tabNameAt, showTab and
     * reloadTabIfSelected all match against tabKeys, so tab lookups compare label strings. Both
     * fields are static and belong to the one shared instance.
     */
    public static String[] tabLabels;

    // Cached row height
    private static int rowHeight = -1;

    // Index of the currently selected tab
    private int selectedTab = -1;

    // Index of the currently selected list item
    private int selectedItem = -1;
    /**
     * activeItem is the applied choice in a tab, such as the radio that is on or the row a command
     * acts on, while selectedItem is only the highlighted row. Several soft keys appear only when
     * the two differ, and FIRE, a double tap or commands 61/70 copy the selection into activeItem.
     * It is set to -1 when a tab has no items.
     */
    private int activeItem  = 0;

    // Per-item checked state (used in "read_system_message" toggle mode)
    private boolean[] checkedItems = null;

    // List mode: 1 = normal, 2 = toggle/checkbox mode
    private int listMode = 1;

    // The three sections: [0] = header hints, [1] = main items, [2] = footer hints
    public Vector[] sections = new Vector[3];

    // Scroll offset in rows
    public int scrollOffset = 0;

    // Number of fully visible rows
    public int visibleRows = 0;

    // Vertical text baseline offset inside a row
    public int textBaseline = 0;

    // Enables an additional command on the contacts tab
    private static boolean extraCommandEnabled = false;

    // Number of rows in section[0] (may be incremented by 1 for visual spacing)
    public int firstSectionCount = 0;

    // Number of rows in section[2] (may be incremented by 1 for visual spacing)
    public int thirdSectionCount = 0;

    // Epoch ms of last touch/tap (for double-tap detection)
    public long lastTapTime = 0L;

    // Index of the item last touched
    public long lastTappedItem = -1L;

    // Guard: prevents re-entrant key processing
    public boolean keyBusy = false;

    // Set while commands 61 and 70 pass on to the apply command
    private boolean applyPending = false;

    // Y coordinate where a pointer drag started
    public int dragStartY;

    // Whether a drag is in progress (scrollbar drag)
    public boolean dragging = false;

    // * Called when a tab's contents change
    public static void notifyTabChanged(String tabName) {
        // Before showTab has built the screen there is nothing to reload, so the notification is
        // dropped.
        if (instance != null) {
            // A reload happens only when tabName matches the label of the tab now shown.
            instance.reloadTabIfSelected(tabName);
        }
    }

    // * Open the tabbed list screen and navigate to the named tab
    public static void showTab(String tabName) {
        // The first call builds the screen and later calls reuse it, so the tab labels are read
        // from AppConfig only once.
        if (instance == null) {
            // Tab names
            String[] labels = {
                AppConfig.getString(424),
                AppConfig.getString(129),
                AppConfig.getString(437),
                AppConfig.getString(477),
                AppConfig.getString(448)
            };
            // Tab keys, in the same order
            String[] keys = {
                "na",
                "settings",
                "online",
                "blocked_friend",
                "read_system_message"
            };
            // The order of these two arrays fixes each tab's index, and the constructor stores
            // them in the static fields.
            instance = new TabbedListCanvas(labels, keys);
        }

        Main.getConnection();
        // If tabName matches no label, the first tab is shown.
        instance.selectedTab = 0;

        // Find the matching tab index by name
        for (int i = 0; i < tabKeys.length; i++) {
            // Names are matched against tabKeys, which hold the localized labels, not the short
            // keys. The loop does not break, so with duplicate labels the last match wins.
            if (tabName.equals(tabKeys[i])) {
                instance.selectedTab = i;
            }
        }

        // Passing false resets the selection to the first row and the scroll to the top before the
        // canvas is shown.
        instance.switchTab(instance.selectedTab, false);
        Main.nextScreen(instance);
        Main.finalScreen();
    }

    // * Constructor: called only when instance is null
    private TabbedListCanvas(String[] labels, String[] keys) {
        // Uses the chat list font, so row metrics match that screen.
        labelFont = ChatListScreen.defaultFont;

        // Soft-key that leaves the screen
        addCommand(UiUtil.getCommandById(6));

        // The labels go into tabKeys and the short keys into tabLabels; see the field comments.
        tabKeys   = labels;
        tabLabels = keys;

        setCommandListener(this);

        // Pre-measure row height from the "online" entry
        rowHeight = UiUtil.computeItemHeight(
                AppConfig.getCachedImage("online"), labelFont);

        // Compute how much to shift the text baseline inside the row
        textBaseline = UiUtil.computeFontCenterOffset(rowHeight, labelFont);

        // The row height is measured from the "online" image with the label font. The baseline
        // above is derived from the measured value, before this 16-pixel floor is applied.
        // visibleRows then divides the space under the tab bar and status line, for example 280 /
        // 20 = 14 rows.
        if (rowHeight < 16) {
            rowHeight = 16;
        }

        // Compute how many rows fit on screen
        visibleRows = (getHeight()
                - ChatListScreen.tabBarHeight
                - ChatListScreen.lineHeight)
                / rowHeight;

        setTitle(AppConfig.getString(426));
    }

    // * Paint callback
    public final void paint(Graphics g) {
        // All drawing goes through drawContent, which fills the whole canvas each time.
        drawContent(g);
    }

    // * Full-screen draw: background, tab bar, and item list
    private void drawContent(Graphics g) {
        int w = getWidth();
        int h = getHeight();

        // Every drawing step runs inside this try, so an exception thrown while drawing ends the
        // rest of the frame without any report.
        try {
            g.setFont(labelFont);

            if (titleFont == null) {
                titleFont = Font.getFont(labelFont.getFace(), 0, ChatListScreen.fontSize);
            }

            // Clears the full canvas with colour slot 6, so nothing from the previous frame
            // remains.
            g.setColor(AppConfig.colors[6]);
            g.fillRect(0, 0, w, h);
            g.setColor(0, 0, 0);

            // List content starts below the tab bar and the status line.
            int y = ChatListScreen.tabBarHeight + ChatListScreen.lineHeight;
            int scrollY;

            // ---- Normal list drawing for other tabs ----
            if (!tabNameAt(selectedTab).equals(AppConfig.getString(129))) {
                // Compute pixel scroll offset
                scrollY = -scrollOffset * rowHeight;
                // On every tab except the settings one, scrollOffset counts single rows, so the
                // translation is rows times rowHeight. With rowHeight 20 and scrollOffset 3,
                // everything moves up 60 pixels. The translate after the branch undoes this.
                g.translate(0, scrollY);
                g.setFont(labelFont);
                // The returned height is not used.
                labelFont.getHeight();

                // Draw section-0 header hint (wrapped text rows)
                y += 2;
                // Only on the tab labelled by string 437, while setting 9 is "N", is the header
                // skipped. The same test guards the gap, the item rows and the row advance below,
                // so in that state only the footer hint is drawn.
                if (!tabNameAt(selectedTab).equals(AppConfig.getString(437)) || !AppConfig.settings[9].equals("N")) {
                    // drawWrappedLines returns the y just below its last line, so the items start
                    // after the header text.
                    y = ChatListScreen.drawWrappedLines(sections[0], g, w, 2, y, rowHeight);
                }

                // Add spacing after header if it had rows
                if (sections[0].size() > 0 && (!tabNameAt(selectedTab).equals(AppConfig.getString(437))
                        || !AppConfig.settings[9].equals("N"))) {
                    // The 4-pixel gap between header and list is added again in pointerReleased
                    // when taps are mapped to rows, so both places must change together.
                    y += 4;
                }

                // Draw section-1 items (main list)
                if (!tabNameAt(selectedTab).equals(AppConfig.getString(437)) || !AppConfig.settings[9].equals("N")) {
                    // Each item takes one row of rowHeight. The y used here must match the hit
                    // testing in pointerReleased.
                    for (int i = 0; i < sections[1].size(); i++) {
                        Object item = sections[1].elementAt(i);
                        Image img = AppConfig.getItemImage(item);
                        String text = itemText(item);
                        int xOff = 2;
                        // The toggle icon is centred vertically in its row.
                        int iconY = y + rowHeight / 2;

                        // Draw radio-button or checkbox icon
                        if (listMode == 2) {
                            // In toggle mode the checkbox state comes from checkedItems[i], and
                            // rows 2 and 4 on the tab labelled by string 448 get no box. In normal
                            // mode the radio is on only for activeItem.
                            if (!tabNameAt(selectedTab).equals(AppConfig.getString(448)) || i != 2 && i != 4) {
                                UiUtil.drawToggleIcon(g, listMode, checkedItems[i], xOff + UiUtil.getIconWidth() / 2, iconY);
                            }
                        } else {
                            UiUtil.drawToggleIcon(g, listMode, i == activeItem, xOff + UiUtil.getIconWidth() / 2, iconY);
                        }

                        // Rows without an icon start at x = 2, and all others are indented past
                        // the icon plus 5 pixels. A 10-pixel icon gives x = 17.
                        if (tabNameAt(selectedTab).equals(AppConfig.getString(448)) && (i == 2 || i == 4)) {
                            xOff = 2;
                        } else {
                            xOff = 2 + (UiUtil.getIconWidth() + 5);
                        }

                        // Highlight the selected row
                        if (i == selectedItem) {
                            // The highlight runs from the text start to 4 pixels short of the
                            // right edge. semitransparentHighlight is passed to UiUtil to choose
                            // how the fill is done.
                            g.setColor(AppConfig.colors[8]);
                            UiUtil.fillRectMaybeDithered(g, xOff, y, w - xOff - 4, rowHeight, AppConfig.semitransparentHighlight);
                        }

                        g.setColor(0, 0, 0);
                        // Text on the selected row uses colour slot 9 instead of black.
                        if (i == selectedItem) {
                            g.setColor(AppConfig.colors[9]);
                        }

                        // Draw optional row image
                        if (img != null) {
                            UiUtil.drawImageAligned(g, img, xOff, y + rowHeight / 2, 6);
                        }

                        // Text follows the optional image with a 2-pixel gap, or starts at the
                        // indent when there is no image.
                        int textX = (img == null) ? 0 : img.getWidth() + 2;
                        // The text is cut to the width left after the indent and image, and an
                        // ellipsis is added when it is cut.
                        String limited = UiUtil.truncateWithEllipsis(
                                g.getFont(), text, w - xOff - textX);
                        // Anchor 68 equals Graphics.BASELINE | Graphics.LEFT, so the y given is
                        // the text baseline: the row top plus textBaseline.
                        UiUtil.drawText(g, limited, xOff + textX, y + textBaseline, 68);

                        if (!tabNameAt(selectedTab).equals(AppConfig.getString(437)) || !AppConfig.settings[9].equals("N")) {
                            y += rowHeight;
                        }
                    }
                }

                // Draw section-2 footer hints below the list
                g.setColor(0, 0, 0);
                // The footer starts where the item rows ended. Its returned y is not needed
                // because nothing is drawn after it.
                ChatListScreen.drawWrappedLines(sections[2], g, w, 2, y, rowHeight);
            } else { // Settings tab: 3 rows per item (label + value + separator)
                // In the settings layout each entry takes three rows: a label row, then a value
                // box rowH + 2 high starting 3 pixels lower, then spacing. With rowHeight 20 the
                // stride is 60.
                int rowH = rowHeight;
                int stride = rowH * 3;
                // Unlike the other tabs, the translation comes from computeScrollOffset, which
                // scrolls in whole entries of three rows.
                scrollY = computeScrollOffset(y);
                g.translate(0, scrollY);
                g.setFont(labelFont);

                for (int i = 0; i < sections[1].size(); i++) {
                    // Settings rows are String[3]: the label, the value, and an edit marker. A
                    // non-null marker means the value can be edited; loadTabItems puts "" on the
                    // name row and null on the login row.
                    String[] row = (String[]) sections[1].elementAt(i);
                    g.setColor(0, 0, 0);
                    UiUtil.drawText(g, row[0], 2, y + textBaseline, 68);

                    int valueY = y + rowH + 3;

                    // Draw a gray border around the value box for editable rows
                    if (row[2] != null) {
                        g.setColor(192, 192, 192);
                        g.drawRect(2, valueY, w - 4, rowH + 2);
                        if (i == selectedItem) {
                            g.setColor(AppConfig.colors[2]);
                            g.drawRect(1, valueY - 1, w - 3, rowH + 3);
                        }
                        g.setColor(0, 0, 0);
                    }

                    // A null value is replaced inside the row array itself, so the empty string is
                    // stored back into sections[1].
                    if (row[1] == null) {
                        row[1] = "";
                    }

                    // The value gets the width minus 14 pixels, which covers the 7-pixel indent
                    // used when it is drawn.
                    String valueText = UiUtil.truncateWithEllipsis(
                            g.getFont(), row[1], w - 14);

                    if (i == selectedItem && row[2] != null) {
                        g.setColor(192, 192, 192);
                    }

                    if (i == selectedItem && row[2] != null) {
                        g.setColor(120, 120, 120);
                    }

                    // The value text is drawn in black, 1 pixel below the box's own baseline so it
                    // sits inside the border.
                    g.setColor(0, 0, 0);
                    UiUtil.drawText(g, valueText, 7, valueY + textBaseline + 1, 68);
                    g.setColor(0, 0, 0);

                    y += stride;
                }

                // Backs up half a stride and adds one row so the footer starts just after the last
                // value box. With rowHeight 20 and two entries, y ends at start + 120 - 30 + 20 =
                // start + 110.
                y -= stride / 2;
                y += rowHeight;

                // Draw section-2 footer
                ChatListScreen.drawWrappedLines(
                        sections[2], g, w, 2, y, rowHeight);
            }

            // Undoes the scroll so the tab bar and scroll bar are drawn at fixed screen positions.
            g.translate(0, -scrollY);

            // Draw the tab bar with the item counter
            String statusText;
            // On the tab labelled by string 448, four rows are counted as three because row 2
            // cannot be selected. Index 0 shows "1/3", index 1 shows "2/3", and index 3 shows
            // "3/3" rather than "4/3".
            if (tabNameAt(selectedTab).equals(AppConfig.getString(448))) {
                // One row of this tab is not selectable, so it is left out of the count
                if (selectedItem == 3) {
                    statusText = "" + (
                            (selectedItem == -1) ? 0 : selectedItem) + "/" + (sections[1].size() - 1);
                } else {
                    statusText = ""
                            + ((selectedItem == -1) ? 0 : selectedItem + 1)
                            + "/" + (sections[1].size() - 1);
                }
            } else {
                // Other tabs show the 1-based position over the item count, or 0 when nothing is
                // selected; an unselected two-item tab shows "0/2".
                statusText = ""
                        + ((selectedItem == -1) ? 0 : selectedItem + 1)
                        + "/" + sections[1].size();
            }

            // The tab bar gets both arrays, the selected index and the counter text, and is drawn
            // at y = 0 with height tabBarHeight.
            UiUtil.drawTabBar(g, w, tabKeys, tabLabels, selectedTab,
                              0, ChatListScreen.tabBarHeight, ChatListScreen.lineHeight,
                              ChatListScreen.fontSize, statusText);

            // Update firstSectionCount and thirdSectionCount (may be +1 for spacing)
            firstSectionCount = ((Integer) sections[0].elementAt(1)).intValue();
            // Element 1 of each hint vector is read as an Integer line count. A nonzero count gets
            // one extra row for spacing, so 3 header lines count as 4. These fields change only
            // here during paint, so key handling between paints uses the last frame's values.
            firstSectionCount = (firstSectionCount > 0) ? firstSectionCount + 1 : firstSectionCount;
            // The footer count is handled the same way. The scroll bar then sizes its content as
            // totalRowCount rows plus the viewport height modulo rowHeight; a 290-pixel viewport
            // with rowHeight 20 adds 10 pixels.
            thirdSectionCount = ((Integer) sections[2].elementAt(1)).intValue();
            thirdSectionCount = (thirdSectionCount > 0) ? thirdSectionCount + 1 : thirdSectionCount;

            // Draw vertical scroll indicator on the right edge
            UiUtil.drawVScrollBar(g,
                                  w - UiUtil.scrollBarWidth,
                                  ChatListScreen.tabBarHeight + ChatListScreen.lineHeight,
                                  h - (ChatListScreen.tabBarHeight + ChatListScreen.lineHeight),
                                  totalRowCount() * rowHeight
                                  + (h - (ChatListScreen.tabBarHeight + ChatListScreen.lineHeight)) % rowHeight,
                                  scrollY);
        } catch (Exception ex) {
            // Paint failures are ignored
        }
    }

    // * Compute pixel scroll offset for the settings-style (3-row stride) layout
    private int computeScrollOffset(int startY) {
        int rowH = rowHeight;
        int stride = rowH * 3;
        int availHeight;
        // This also refreshes visibleRows from the space below startY. Height 320, startY 40 and
        // rowHeight 20 give availHeight 280 and 14 rows.
        visibleRows = ((availHeight = getHeight() - startY) / rowHeight);

        // Adjust offset so the selected item is always visible
        int topIndex = scrollOffset - visibleRows;
        // topIndex is scrollOffset minus one screenful, clamped at 0. With scrollOffset 6 and 14
        // visible rows it is 0.
        if (topIndex < 0) {
            topIndex = 0;
        }

        // Moves down one entry (3 rows) once the selected entry index reaches the number of whole
        // entries that fit, 280 / 60 = 4 in the example, while scrollOffset is still within the
        // item rows.
        if (availHeight / stride <= selectedItem && scrollOffset < sections[1].size() * 3) {
            topIndex += 3;
        }

        // Returned as a negative pixel offset for Graphics.translate. pointerReleased calls this
        // too, so taps line up with what paint drew.
        return -(topIndex * rowH);
    }

    // * Pointer-released handler: tab tap, item tap, scroll-bar interaction
    public final void pointerReleased(int x, int y) {
        // The scroll offset is passed as -scrollOffset * rowHeight, as paint does for non-settings
        // tabs. Result 1 scrolls up one row and 2 scrolls down one row. Any nonzero result ends
        // the handler, and 0 falls through to tab and row hit testing.
        int sbResult = UiUtil.hitTestScrollBar(x, y,
            getWidth() - UiUtil.scrollBarWidth,
            ChatListScreen.tabBarHeight + ChatListScreen.lineHeight,
            getHeight() - (ChatListScreen.tabBarHeight + ChatListScreen.lineHeight),
            totalRowCount() * rowHeight + (getHeight() - (ChatListScreen.tabBarHeight + ChatListScreen.lineHeight)) % rowHeight, -scrollOffset * rowHeight);

        if (sbResult != 0) {
            if (sbResult == 1) {
                --scrollOffset;
                repaint();
            } else if (sbResult == 2) {
                ++scrollOffset;
                repaint();
            }
            return;
        }

        // The tap time is taken before handling; lastTapTime is only updated at the end, so
        // double-tap checks compare against the previous release.
        long now = System.currentTimeMillis();
        int tabCount = tabKeys.length;
        // Each tab is (width - 2) / count wide. Width 242 with 5 tabs gives 48, so tab 1 takes x
        // 51..97; x = 50 and x = 98 hit no tab because both comparisons are strict.
        int tabW = (getWidth() - 2) / tabCount;
        // Recomputed because computeScrollOffset may have changed visibleRows for the settings
        // layout.
        visibleRows = (getHeight() - ChatListScreen.tabBarHeight - ChatListScreen.lineHeight) / rowHeight;
        // The old selection is compared with the new one below to decide which way to scroll.
        int prevItem = selectedItem;

        // Tab-bar tap: switch to the tapped tab
        if (y >= 1 && y <= 0 + ChatListScreen.tabBarHeight) {
            for (int t = 0; t < tabCount; ++t) {
                if (x > 2 + tabW * t && x < 2 + tabW * t + tabW) {
                    selectedTab = t;
                    switchTab(selectedTab, false);
                }
            }
        } else if (tabNameAt(selectedTab).equals(AppConfig.getString(129))) {
            // Settings tab: value boxes are hit-tested with the same computeScrollOffset result
            // paint used, starting from the list top.
            int listY = ChatListScreen.tabBarHeight + ChatListScreen.lineHeight;
            int itemY = listY + computeScrollOffset(listY);
            int rowH = rowHeight;
            for (int i = 0; i < sections[1].size(); i++) {
                int rowItemY = itemY + rowH + 3;
                // The hit zone covers the value box plus one pixel above and a few below, from
                // rowItemY - 1 up to rowItemY + rowH + 2.
                if (y >= rowItemY - 1 && y < rowItemY + rowH + 3) {
                    selectedItem = i;
                    // A second tap within 300 ms on the same entry counts as a double tap.
                    // lastTappedItem is cleared so a third tap starts a new pair.
                    if (now - lastTapTime <= 300L && selectedItem == lastTappedItem) {
                        // Double tap: edit the value
                        lastTappedItem = -1L;
                        String[] row = (String[]) sections[1].elementAt(selectedItem);
                        // Only rows with an edit marker open the text box.
                        if (row[2] != null) {
                            openTextBox(row[0], row[1]);
                        }
                    } else {
                        lastTappedItem = selectedItem;
                        // Simple tap: adjust scroll offset
                        if (prevItem < selectedItem) {
                            if (scrollOffset < (sections[1].size() - 1) * 3) {
                                scrollOffset += 3;
                                if (selectedItem < sections[1].size() - 1) {
                                    ++selectedItem;
                                }
                            } else if (scrollOffset < sections[1].size() * 3) {
                                scrollOffset += 3;
                            } else if (scrollOffset < (sections[1].size() - 1) * 3 + sections[2].size() + 1) {
                                scrollOffset += 1;
                            }
                        } else if (prevItem > selectedItem) {
                            if (scrollOffset <= (sections[1].size() - 1) * 3 && scrollOffset > 0) {
                                scrollOffset -= 3;
                                if (selectedItem > 0) {
                                    --selectedItem;
                                }
                            } else if (scrollOffset <= sections[1].size() * 3 && scrollOffset > 0) {
                                scrollOffset -= 3;
                            } else if (scrollOffset > 0) {
                                scrollOffset -= 1;
                            }
                        }
                        // Only the area below the tab bar is repainted.
                        updateCommands(selectedTab);
                        repaintRegion(0, ChatListScreen.tabBarHeight, getWidth(), getHeight() - ChatListScreen.tabBarHeight);
                    }
                }
                // Each entry occupies three rows, matching the paint stride.
                itemY += rowH * 3;
            }
        } else {
            // Other tabs: the first item row is at the list top, minus the scroll pixels, plus 2,
            // plus the raw header line count in rows and the 4-pixel gap, the same as paint. The
            // raw count is used here, not firstSectionCount with its extra row.
            int firstY = ChatListScreen.tabBarHeight + ChatListScreen.lineHeight;
            firstY += -scrollOffset * rowHeight;
            firstY += 2;
            int thirdStartY = firstY + rowHeight * ((Integer) sections[0].elementAt(1)).intValue();
            if (((Integer) sections[0].elementAt(1)).intValue() > 0) {
                thirdStartY += 4;
            }

            for (int i = 0; i < sections[1].size(); ++i) {
                // On the tab labelled by string 448, row 2 ignores taps, but its y still advances.
                if (!tabNameAt(selectedTab).equals(AppConfig.getString(448)) || i != 2) {
                    if (y >= thirdStartY && y < thirdStartY + rowHeight) {
                        selectedItem = i;
                        // Double tap, or a tap on the toggle icon
                        if (now - lastTapTime <= 300L && selectedItem == lastTappedItem || x >= 2 && x <= 12) {
                            lastTappedItem = -1L;
                            if (selectedItem >= 0 && selectedItem < sections[1].size()) {
                                String tabKey = tabNameAt(selectedTab);
                                activeItem = selectedItem;

                                // Toggle checkbox for mode 2
                                if (listMode == 2) {
                                    // In toggle mode the row's checkbox flips before the apply
                                    // command runs.
                                    checkedItems[activeItem] = !checkedItems[activeItem];
                                }
                                try {
                                    updateCommands(selectedTab);
                                } catch (Exception ignored) {
                                }
                                repaintIfShown();

                                // Trigger the apply command without opening a dialog
                                if (tabKey.equals(AppConfig.getString(437))
                                    || tabKey.equals(AppConfig.getString(424))
                                    || tabKey.equals(AppConfig.getString(439))
                                    || tabKey.equals(AppConfig.getString(448))) {
                                    // For these four tabs the choice is applied at once through
                                    // command 15. Other tabs, such as contacts, only get the
                                    // selection and refreshed soft keys.
                                    commandAction(UiUtil.getCommandById(15), this);
                                }
                            }
                        } else {
                            // A single tap selects the row and may scroll one row so it stays in
                            // view.
                            lastTappedItem = selectedItem;
                            if (prevItem < selectedItem) {
                                // Scrolls when the selected index plus the header and footer line
                                // counts, minus one, reaches the bottom of the view. With header
                                // 2, footer 1, visibleRows 10 and scroll 0, selecting item 8 gives
                                // 8 + 2 + 1 - 1 = 10 ≥ 10, so the scroll becomes 1.
                                if (selectedItem + ((Integer) sections[0].elementAt(1)).intValue()
                                    + ((Integer) sections[2].elementAt(1)).intValue() - 1 >= scrollOffset + visibleRows
                                    && selectedItem < sections[1].size()) {
                                    scrollOffset += 1;
                                }
                            } else if (prevItem > selectedItem) {
                                if (scrollOffset > 0) {
                                    scrollOffset -= 1;
                                }

                                // Selecting the first row resets the scroll to 0, so the header
                                // hint comes back into view.
                                if (selectedItem == 0) {
                                    scrollOffset = 0;
                                }
                            }

                            updateCommands(selectedTab);
                            repaintRegion(0, ChatListScreen.tabBarHeight, getWidth(), getHeight() - ChatListScreen.tabBarHeight);
                        }
                    }
                }

                thirdStartY += rowHeight;
            }
        }

        // Recorded after every release, including taps on the tab bar.
        lastTapTime = System.currentTimeMillis();
    }

    // * Repaint the whole screen only when this canvas is being displayed
    public final void repaintIfShown() {
        // Nothing is repainted while another screen, such as the text box, is on display.
        if (isShown()) {
            repaint();
        }
    }

    // * Repaint a sub-region only when this canvas is being displayed
    private void repaintRegion(int x, int y, int w, int h) {
        if (isShown()) {
            repaint(x, y, w, h);
        }
    }

    // * Key-pressed handler: navigate tabs and list items
    public final void keyPressed(int keyCode) {
        // Any key restarts the idle timer, even when the key is then ignored.
        IdleMonitor.resetIdleTimer();
        // keyBusy drops key events that arrive while one is being handled. It is cleared on every
        // exit path, including the FIRE return and after a caught exception.
        if (keyBusy) {
            return;
        }

        keyBusy = true;

        // visibleRows is recomputed from the full list area on every key.
        int i = getHeight() - ChatListScreen.tabBarHeight - ChatListScreen.lineHeight;
        visibleRows = (i / rowHeight);
        try {
            int action = getGameAction(keyCode);
            // The total includes first/thirdSectionCount, which reflect the last paint.
            int numItems = totalRowCount();

            // Right-to-left layout swaps left and right
            if (AppConfig.hebrew) {
                // When AppConfig.hebrew is set, left and right are swapped so tab order follows
                // the right-to-left layout.
                if (action == Canvas.RIGHT) {
                    action = Canvas.LEFT;
                } else if (action == Canvas.LEFT) {
                    action = Canvas.RIGHT;
                }
            }

            switch (action) {
                case Canvas.LEFT:   // Previous tab
                    selectedTab--;
                    // Moving left from the first tab wraps to the last.
                    if (selectedTab < 0) {
                        selectedTab = tabKeys.length - 1;
                    }
                    switchTab(selectedTab, false);
                    break;

                case Canvas.RIGHT:  // Next tab
                    // Wraps forward, so with 5 tabs, tab 4 goes to 0.
                    selectedTab = (selectedTab + 1) % tabKeys.length;
                    switchTab(selectedTab, false);
                    break;

                case Canvas.UP:     // Scroll list up
                    // Settings tab: within the entries the view moves 3 rows and the selection one
                    // entry up; over the footer region, where scrollOffset is above size * 3, it
                    // moves 1 row. With 2 entries and scrollOffset 3, the offset becomes 0 and the
                    // selection goes from 1 to 0.
                    if (tabNameAt(selectedTab).equals(AppConfig.getString(129))) {
                        if (scrollOffset > sections[1].size() * 3 || scrollOffset <= 0) {
                            if (scrollOffset > 0) {
                                --scrollOffset;
                            }
                        } else {
                            scrollOffset -= 3;
                            if (selectedItem > 0) {
                                --selectedItem;
                            }
                        }
                    } else if (!tabNameAt(selectedTab).equals(AppConfig.getString(437))
                               || !AppConfig.settings[9].equals("N")) {
                        // The selection moves up by one. On the tab labelled by string 448,
                        // landing on row 2 or 4 steps one more row and one more scroll.
                        if (sections[1].size() > 0) {
                            if (selectedItem > 0) {
                                --selectedItem;
                            }

                            // Skip divider row for mode-2 tab
                            if (tabNameAt(selectedTab).equals(AppConfig.getString(448))
                                && (selectedItem == 2 || selectedItem == 4)) {
                                --selectedItem;
                                if (scrollOffset > 0) {
                                    --scrollOffset;
                                }
                            }
                        }
                        // The view also scrolls up one row on each press, separately from the
                        // selection.
                        if (scrollOffset > 0) {
                            --scrollOffset;
                        }
                        updateCommands(selectedTab);
                    } else if (scrollOffset > 0) {
                        --scrollOffset;
                    }
                    repaintRegion(0, ChatListScreen.tabBarHeight, getWidth(), getHeight() - ChatListScreen.tabBarHeight);
                    break;

                case Canvas.DOWN:   // Scroll list down
                    // Settings tab: with 2 entries and a footer count of 3, the offset goes 0→3
                    // and selects entry 1, then 4, 5, 6, and stops at 3 + 3.
                    if (tabNameAt(selectedTab).equals(AppConfig.getString(129))) {
                        if (scrollOffset < (sections[1].size() - 1) * 3) {
                            scrollOffset += 3;
                            if (selectedItem < sections[1].size() - 1) {
                                ++selectedItem;
                            }
                        } else if (scrollOffset < (sections[1].size() - 1) * 3 + thirdSectionCount) {
                            ++scrollOffset;
                        }
                    } else if (!tabNameAt(selectedTab).equals(AppConfig.getString(437))
                               || !AppConfig.settings[9].equals("N")) {
                        if (sections[1].size() > 0) {
                            // The selection advances only once scrollOffset + visibleRows exceeds
                            // the header rows, so on a long header the first presses scroll
                            // through the hint text first.
                            if (scrollOffset + visibleRows > firstSectionCount && selectedItem < sections[1].size() - 1) {
                                ++selectedItem;
                            }

                            // Skip divider row for mode-2 tab
                            if (tabNameAt(selectedTab).equals(AppConfig.getString(448))
                                && (selectedItem == 2 || selectedItem == 4)) {
                                // On the toggle tab a non-selectable row is stepped over, and the
                                // scroll follows while it stays under the total row count minus
                                // one.
                                if (scrollOffset + visibleRows > firstSectionCount && selectedItem < sections[1].size() - 1) {
                                    ++selectedItem;
                                }

                                if (scrollOffset + visibleRows < numItems - 1) {
                                    ++scrollOffset;
                                }
                            }
                        }

                        // Scrolls one row once the selected index plus the header and footer row
                        // counts reaches the bottom of the view.
                        if (selectedItem + firstSectionCount + thirdSectionCount
                            >= scrollOffset + visibleRows
                            && selectedItem < sections[1].size()) {
                            ++scrollOffset;
                        }
                        updateCommands(selectedTab);
                    } else if (scrollOffset < sections[1].size() + firstSectionCount + thirdSectionCount - 2) {
                        ++scrollOffset;
                    }
                    repaintRegion(0, ChatListScreen.tabBarHeight, getWidth(), getHeight() - ChatListScreen.tabBarHeight);
                    break;

                case Canvas.FIRE:   // Activate selected item
                    // FIRE on the settings tab opens the editor for an editable row. On all other
                    // tabs it applies the highlighted row, toggling it in toggle mode, and runs
                    // command 15.
                    if (selectedItem >= 0 && selectedItem < sections[1].size()) {
                        String tabKey = tabNameAt(selectedTab);

                        if (tabKey.equals(AppConfig.getString(129))) {
                            String[] row = (String[]) sections[1].elementAt(selectedItem);
                            if (row[2] != null) {
                                openTextBox(row[0], row[1]);
                            }
                        } else {
                            activeItem = selectedItem;
                            if (listMode == 2) {
                                checkedItems[activeItem] = !checkedItems[activeItem];
                            }
                            try {
                                updateCommands(selectedTab);
                            } catch (Exception ignored) {
                            }
                            repaintIfShown();
                            commandAction(UiUtil.getCommandById(15), this);
                        }
                    }

                    keyBusy = false;
                    return;
            }
        } catch (Exception ignored) {
        }

        keyBusy = false;
    }

    // * Rebuild the soft-key command set based on the current tab and selection
    private void updateCommands(int tabIndex) {
        // Every soft key this screen may add is removed first, so each call rebuilds the set from
        // scratch. The try keeps a failed removal from stopping the rebuild.
        try {
            removeCommand(UiUtil.getCommandById(61));
            removeCommand(UiUtil.getCommandById(70));
            removeCommand(UiUtil.getCommandById(15));
            // The result of this check is not used here.
            AppConfig.propertyEquals("UseEmptyCommand", "1");
            removeCommand(UiUtil.getCommandById(53));
            removeCommand(UiUtil.getCommandById(21));
            removeCommand(UiUtil.getCommandById(25));
            removeCommand(UiUtil.getCommandById(26));
            removeCommand(UiUtil.getCommandById(54));
            removeCommand(UiUtil.getCommandById(7));
            removeCommand(UiUtil.getCommandById(71));
            removeCommand(UiUtil.getCommandById(77));
            removeCommand(UiUtil.getCommandById(14));
        } catch (Exception ignored) {
        }

        // With an empty list, only the exit command from the constructor remains.
        if (sections[1].size() == 0) {
            return;
        }

        // The item at activeItem is only used on the contacts tab, where it is cast to ChatEntry.
        Object item = sections[1].elementAt(activeItem);
        String tabKey = tabNameAt(tabIndex);

        // Status tab: command 61 is offered only while the highlighted row differs from the
        // applied status.
        if (tabKey.equals(AppConfig.getString(424))) {
            if (activeItem != selectedItem) {
                addCommand(UiUtil.getCommandById(61));
                if (AppConfig.propertyEquals("UseEmptyCommand", "1")) {
                    return;
                }
            }
        } else if (tabKey.equals(AppConfig.getString(129))) {
            // The settings tab gets only the edit command 71.
            addCommand(UiUtil.getCommandById(71));
        } else if (tabKey.equals(AppConfig.getString(439))
                   || tabKey.equals(AppConfig.getString(437))) {
            if (activeItem != selectedItem) {
                if (tabNameAt(tabIndex).equals(AppConfig.getString(437))
                    && AppConfig.settings[9].equals("Y")) {
                    addCommand(UiUtil.getCommandById(61));
                }

                if (tabNameAt(tabIndex).equals(AppConfig.getString(439))) {
                    addCommand(UiUtil.getCommandById(61));
                }
            }
            // Command 53 is offered on these tabs whatever is selected; commandAction sends a help
            // request for it.
            addCommand(UiUtil.getCommandById(53));
        } else if (tabKey.equals(AppConfig.getString(477))) {
            // The contacts tab needs at least two contacts and a highlighted row that differs from
            // activeItem before command 61 appears.
            if (sections[1].size() > 1 && activeItem != selectedItem) {
                addCommand(UiUtil.getCommandById(61));
            }

            // Command 21 is offered only while extraCommandEnabled is set.
            if (extraCommandEnabled) {
                addCommand(UiUtil.getCommandById(21));
            }

            addCommand(UiUtil.getCommandById(54));

            // The active contact's name is looked up. Command 25 is added when the name is not
            // found or the found contact is confirmed.
            PersonChat friend = Main.dm.findContact(
                    ((ChatEntry) item).name);

            if (friend == null || friend.isConfirmed()) {
                addCommand(UiUtil.getCommandById(25));
            }
        } else if (tabKey.equals(AppConfig.getString(448))) {
            // On the toggle tab the command depends on whether the highlighted row is checked: 70
            // when checked, 61 when not. Both flip it in commandAction. This indexes checkedItems
            // with selectedItem, so the selection must be in 0..3.
            addCommand(UiUtil.getCommandById(
                    checkedItems[selectedItem] ? 70 : 61));
            addCommand(UiUtil.getCommandById(77));
            // Command 14 is offered only when saved content exists.
            if (ServerSession.savedContent != null) {
                addCommand(UiUtil.getCommandById(14));
            }
        }
    }

    // * Reload the list if the updated tab is currently displayed
    private void reloadTabIfSelected(String tabName) {
        // Matches against the labels in tabKeys. A reload keeps the selection when it is still in
        // range.
        for (int i = 0; i < tabKeys.length; ++i) {
            if (tabName.equals(tabKeys[i]) && selectedTab == i) {
                switchTab(i, true);
            }
        }
    }

    /** Redraws the shown tab after a setting changed. */
    public static void reload() {
        if (instance != null) {
            instance.switchTab(instance.selectedTab, true);
        }
    }

    // * Switch to the given tab and reload its content
    private synchronized void switchTab(int tabIndex, boolean preserveSelection) {
        // loadTabItems also rebuilds sections[0] and sections[2] and resets listMode, activeItem
        // and, on the toggle tab, checkedItems.
        sections[1] = loadTabItems(tabNameAt(tabIndex));

        // The selection is kept only when asked and still in range. If a reload shrinks the list
        // from 5 to 3 rows with selectedItem 4, it resets to 0.
        if (!preserveSelection || selectedItem >= sections[1].size()) {
            selectedItem = (sections[1].size() == 0) ? -1 : 0;

            // No selection on this tab while setting 9 is "N"
            if (tabNameAt(tabIndex).equals(AppConfig.getString(437))
                && AppConfig.settings[9].equals("N")) {
                selectedItem = -1;
            }

            if (sections[1].size() == 0) {
                activeItem = -1;
            }
            // The scroll is reset only together with the selection, so a reload that keeps the
            // selection keeps the view too.
            scrollOffset = 0;
        }

        // Any Throwable from rebuilding the soft keys is swallowed, so the repaint still happens.
        try {
            updateCommands(tabIndex);
        } catch (Throwable ignored) {
        }

        repaintIfShown();
    }

    // * Return the tab name for the given tab index
    private static String tabNameAt(int tabIndex) {
        // tabIndex must be 0..tabKeys.length-1; the key handlers wrap selectedTab to keep it in
        // that range.
        return tabKeys[tabIndex];
    }

    // * Build header or footer hint text for the given section
    private void fillHintText(String tabKey, Vector section, boolean isHeader, int itemCount) {
        String hint = "";

        // With no items, the header is empty except on the contacts tab, which shows string 482.
        if (isHeader) {
            // Header hint (shown above the item list)
            if (itemCount == 0) {
                if (tabKey.equals(AppConfig.getString(477))) {
                    hint = AppConfig.getString(482);
                }
            } else if (tabKey.equals(AppConfig.getString(424))) {
                hint = AppConfig.getString(447);
            } else if (tabKey.equals(AppConfig.getString(129))) {
                hint = "";
            } else if (tabKey.equals(AppConfig.getString(439))) {
                hint = AppConfig.getString(143);
            } else if (tabKey.equals(AppConfig.getString(437))) {
                hint = AppConfig.getString(141);
            } else if (tabKey.equals(AppConfig.getString(477))) {
                hint = AppConfig.getString(446);
            } else if (tabKey.equals(AppConfig.getString(448))) {
                hint = AppConfig.getString(288);
            }
        } else // Footer hint (shown below the item list)
        if (tabKey.equals(AppConfig.getString(129))) {
            // Footer hints exist only for the settings tab, the toggle tab, and the tab labelled
            // by string 437 while setting 9 is "N", the state in which that tab hides its list.
            hint = AppConfig.getString(502);
        } else if (tabKey.equals(AppConfig.getString(448))) {
            hint = AppConfig.getString(508);
        } else if (tabKey.equals(AppConfig.getString(437)) && AppConfig.settings[9].equals("N")) {
            hint = AppConfig.getString(591);
        }

        // The width is read but not used.
        getWidth();
        // resetTextLines fills the vector from the hint. drawContent and pointerReleased later
        // read element 1 as an Integer line count, so even an empty hint must leave that shape.
        ChatListScreen.resetTextLines(hint, section);
    }

    // * Populate items for the given tab
    private Vector loadTabItems(String tabKey) {
        Vector items = new Vector();
        listMode = 1;

        // All three sections are cleared and rebuilt below; switchTab also stores the returned
        // vector in sections[1].
        for (int i = 0; i < sections.length; ++i) {
            sections[i] = null;
        }

        if (tabKey.equals(AppConfig.getString(424))) {
            // Status tab: activeItem is the index of the own contact's describer "3" name among
            // the entries, and the rows are the enabled entries.
            ChatEntry entry = Main.dm.ownContact.getDescriber("3");
            activeItem = 0;
            activeItem = AppConfig.getInstance().indexOfEntry(
                    entry.name);
            AppConfig.getInstance().addEnabledEntries(items);
        } else if (tabKey.equals(AppConfig.getString(129))) {
            // The "" marker makes the display name editable, and the null marker on the login id
            // row keeps it read-only.
            items.addElement(new String[]{
                        AppConfig.getString(174),
                        Main.dm.ownContact.displayName, ""});
            items.addElement(new String[]{
                        AppConfig.getString(181),
                        ServerSession.loginUserId, null});
            activeItem = 0;
        } else if (tabKey.equals(AppConfig.getString(439))) {
            items.addElement(AppConfig.getString(303));
            items.addElement(AppConfig.getString(304));
            // syncVersion 1 selects the first option, and anything else selects the second.
            activeItem = (ContactList.syncVersion == 1) ? 0 : 1;
        } else if (tabKey.equals(AppConfig.getString(437))) {
            items.addElement(AppConfig.getString(500));
            items.addElement(AppConfig.getString(501));
            // Setting 3 "Y" selects the first option, and any other value selects the second.
            activeItem = AppConfig.getSetting(3).equals("Y") ? 0 : 1;
        } else if (tabKey.equals(AppConfig.getString(477))) {
            Vector contacts = Main.dm.getAllContacts();
            for (int i = 0; i < contacts.size(); ++i) {
                items.addElement(contacts.elementAt(i));
            }
            // Contacts are copied into a new vector, and activeItem is -1 when there are none.
            activeItem = (contacts.size() == 0) ? -1 : 0;
        } else if (tabKey.equals(AppConfig.getString(448))) {
            // Four rows, where row 2 (string 287) has no checkbox. Its checkedItems slot is fixed
            // at false and is not written back by command 15.
            items.addElement(AppConfig.getString(289));
            items.addElement(AppConfig.getString(290));
            items.addElement(AppConfig.getString(287));
            items.addElement(AppConfig.getString(291));
            activeItem = 0;
            listMode = 2;
            checkedItems = new boolean[]{
                AppConfig.getSetting(15).equals("1"), // maxSmileys
                AppConfig.getSetting(16).equals("1"), // maxMessages
                false,
                AppConfig.getSetting(14).equals("1")
            };
        }

        // Build header section
        sections[0] = new Vector();
        // The header hint depends on whether the tab has items.
        fillHintText(tabKey, sections[0], true, items.size());

        sections[1] = items;

        // Build footer section
        sections[2] = new Vector();
        fillHintText(tabKey, sections[2], false, items.size());

        return items;
    }

    // * Return the display string for a list item
    private static String itemText(Object item) {
        // Strings are shown as they are, a ChatEntry by its displayName, and anything else through
        // toString, which throws on a null item.
        if (item instanceof String) {
            return (String) item;
        } else if (item instanceof ChatEntry) {
            return ((ChatEntry) item).displayName;
        }
        return item.toString();
    }

    // * Open a text-input box pre-filled with the given content
    private void openTextBox(String title, String content) {
        // Constraint 0 is TextField.ANY, and the length limit is MAX_MESSAGE_LENGTH. Commands 7
        // and 8 come back to this canvas through the TextBox branch of commandAction.
        TextBox tb = new TextBox(title, content,
                ContactList.MAX_MESSAGE_LENGTH, 0);
        tb.addCommand(UiUtil.getCommandById(7));
        tb.addCommand(UiUtil.getCommandById(8));
        tb.setCommandListener(this);
        Main.nextScreen(tb);
        Main.finalScreen();
    }

    // * Command handler
    public final void commandAction(Command cmd, Displayable screen) {
        // While the busy timer runs, commands are ignored. The apply passed on by commands 61 and
        // 70 is let through; other nested calls with command 15 are still covered.
        if (UiUtil.isBusy() && !applyPending) {
            return;
        }

        // Each command that gets through restarts the busy timer.
        UiUtil.startBusyTimer();

        String tabKey = tabNameAt(selectedTab);
        // Commands from the canvas are handled here, and the text box's commands in the branch
        // below.
        if (screen == instance) {
            // Commands 7 and 6 both leave the screen.
            if (cmd == UiUtil.getCommandById(7)) {
                Main.backScreen();
                Main.finalScreen();
            } else if (cmd == UiUtil.getCommandById(6)) {
                Main.backScreen();
                Main.finalScreen();
            } else {
                if (cmd == UiUtil.getCommandById(61)
                    || cmd == UiUtil.getCommandById(70)) {
                    // Apply current selection
                    activeItem = selectedItem;
                    if (listMode == 2) {
                        checkedItems[selectedItem] = !checkedItems[selectedItem];
                    }
                    try {
                        updateCommands(selectedTab);
                    } catch (Exception ignored) {
                    }
                    repaintIfShown();
                    // The settings tab stops here. Other tabs re-enter with command 15 with
                    // applyPending set, and the finally clears the flag even if the apply throws.
                    if (!tabKey.equals(AppConfig.getString(129))) {
                        applyPending = true;
                        try {
                            commandAction(UiUtil.getCommandById(15), screen);
                        } finally {
                            applyPending = false;
                        }
                        return;
                    }
                } else {
                    // Opens the editor only for an in-range row with an edit marker.
                    if (cmd == UiUtil.getCommandById(71)) { // Edit the selected value
                        if (selectedItem >= 0 && selectedItem < sections[1].size()) {
                            String[] row = (String[]) sections[1].elementAt(selectedItem);
                            if (row[2] != null) {
                                openTextBox(row[0], row[1]);
                            }
                        }
                        return;
                    }

                    if (cmd == UiUtil.getCommandById(77)) {
                        // Setting 17 is parsed as the preselected index into the four choices; a
                        // value that is not a number throws NumberFormatException.
                        int selectedSmiley = Integer.parseInt(AppConfig.getSetting(17));
                        String[] smileys = {
                            AppConfig.getString(532),
                            AppConfig.getString(533),
                            AppConfig.getString(534),
                            AppConfig.getString(535)
                        };

                        UiUtil.showChoiceScreen(77, AppConfig.getString(593), smileys,
                                selectedSmiley);
                        Main.finalScreen();
                        return;
                    }

                    if (cmd == UiUtil.getCommandById(14)) {
                        ServerSession.openContent(ServerSession.savedContent);
                        return;
                    }

                    // Command 15 applies the current choice in a different way for each tab.
                    if (cmd == UiUtil.getCommandById(15)) { // Apply
                        if (tabKey.equals(AppConfig.getString(424))) {
                            // Apply new status
                            ChatEntry status = (ChatEntry) sections[1].elementAt(activeItem);
                            String statusName = Main.dm.ownContact.status;
                            String statusAttr = status.name;
                            Main.getConnection().updateStatus(statusAttr, statusName);
                            Main.dm.ownContact.setPrimaryField(status.name);
                        } else if (tabKey.equals(AppConfig.getString(448))) {
                            // Apply message/notification settings
                            AppConfig.setSetting(15, checkedItems[0] ? "1" : "0");
                            // Row 0 maps to setting 15 and maxSmileys, row 1 to setting 16 and
                            // maxMessages, and row 3 to setting 14.
                            ChatListScreen.maxSmileys = checkedItems[0] ? 1 : 0;
                            AppConfig.setSetting(16, checkedItems[1] ? "1" : "0");
                            ChatListScreen.maxMessages = checkedItems[1] ? 1 : 0;
                            AppConfig.setSetting(14, checkedItems[3] ? "1" : "0");
                            System.out.println("In settings: curStatusChangeIndicatorIndex" + ChatListScreen.maxMessages);
                            // Saves on a background thread, reloads the friends list, and returns
                            // before the checks for the other tabs.
                            syncInBackground();
                            Main.getFriendsList().reloadList();
                            return;
                        }
                        // Settings tab: sends the value of row 0, the edited display name, as
                        // status info.
                        if (tabKey.equals(AppConfig.getString(129))) {
                            // Update custom status message
                            Main.getConnection().updateStatusInfo(
                                    ((String[]) sections[1].elementAt(0))[1], null);
                        } else {
                            if (tabKey.equals(AppConfig.getString(439))) {
                                int idx = activeItem;
                                // activeItem 0 sets syncVersion 1, and the flag sent is "1" or "0"
                                // to match.
                                ContactList.syncVersion = (idx == 0) ? 1 : 0;
                                Main.getConnection().onSearchSettings("0",
                                        (ContactList.syncVersion == 1) ? "1" : "0");
                                return;
                            }

                            if (tabKey.equals(AppConfig.getString(437))) {
                                int idx = activeItem;
                                // The first option stores "Y" in setting 3 and is saved. Choosing
                                // it also opens screen 543 with string 640.
                                AppConfig.setSetting(3, (idx == 0) ? "Y" : "N");
                                syncInBackground();

                                if (tabNameAt(selectedTab).equals(AppConfig.getString(437))
                                    && activeItem == 0) {
                                    UiUtil.showScreenById(543, AppConfig.getString(640));
                                    Main.finalScreen();
                                    return;
                                }
                            }
                        }
                    } else {
                        if (cmd == UiUtil.getCommandById(25)) {
                            String displayName;
                            // The name comes from a ChatEntry's displayName or from a plain string
                            // item.
                            if (sections[1].elementAt(activeItem) instanceof ChatEntry) {
                                displayName = ((ChatEntry) sections[1]
                                        .elementAt(activeItem)).displayName;
                            } else {
                                displayName = (String) sections[1]
                                        .elementAt(activeItem);
                            }
                            Main.getFriendsList().addContactToList(
                                    displayName,
                                    AppConfig.getString(25),
                                    true, "", true);
                        } else if (cmd == UiUtil.getCommandById(26)) {
                            // contextItem is set on the friends list before the info screen opens.
                            // A string item gets a contact copy made from the name.
                            if (sections[1].elementAt(activeItem) instanceof ChatEntry) {
                                ChatEntry contact = (PersonChat) sections[1]
                                        .elementAt(activeItem);
                                Main.getFriendsList().contextItem = contact;
                                UiUtil.showInfoScreen(
                                        AppConfig.getString(293),
                                        AppConfig.getStringWithArgs(294,
                                        contact.displayName,
                                        contact.displayName));
                            } else {
                                String who = (String) sections[1]
                                        .elementAt(activeItem);
                                Main.getFriendsList().contextItem = Main.dm.createContactCopy(who);
                                UiUtil.showInfoScreen(
                                        AppConfig.getString(293),
                                        AppConfig.getStringWithArgs(294, who, who));
                            }
                            Main.finalScreen();
                            return;
                        }

                        if (cmd == UiUtil.getCommandById(54)) {
                            // The contact is removed by its name, and the screen goes back.
                            String contact = ((ChatEntry) sections[1].elementAt(activeItem)).name;
                            Main.getConnection().removeContacts(contact);
                            Main.backScreen();
                            Main.finalScreen();
                            return;
                        }
                        if (cmd == UiUtil.getCommandById(53)) {
                            // The help request sends the tab's string id and the help URL plus the
                            // id plus ".txt". Only tab 439 shows a wait screen first.
                            if (tabKey.equals(AppConfig.getString(439))) {
                                UiUtil.showWaitScreen(AppConfig.getString(481), false);
                                Main.getConnection().sendPresence(
                                        439,
                                        AppConfig.getHelpUrl() + 439 + ".txt");
                            } else if (tabKey.equals(AppConfig.getString(437))) {
                                Main.getConnection().sendPresence(
                                        437,
                                        AppConfig.getHelpUrl() + 437 + ".txt");
                            }
                        }
                    }
                }
            }
        } else if (screen instanceof TextBox) { // Text edit returned to the list
            // Command type 4 is Command.OK. OK or command 7 copies the text into the value slot of
            // the selected row, and other commands leave it unchanged.
            if (cmd.getCommandType() == 4
                || cmd == UiUtil.getCommandById(7)) {
                String[] row = (String[]) sections[1].elementAt(selectedItem);
                row[1] = ((TextBox) screen).getString();
            }

            // Returns to the canvas and runs command 15 whether or not the text was copied.
            Main.backScreen();
            Main.finalScreen();

            // Apply the edited value
            commandAction(UiUtil.getCommandById(15), instance);
            // The repaint is queued with callSerially, so it runs after the screen change has been
            // handled.
            Display.getDisplay(Main.main)
                    .callSerially(new Runnable() {
                public final void run() {
                    repaintIfShown();
                }
            });
        }
    }

    // * Save settings on a background thread
    public static final synchronized void syncInBackground() {
        // Each call starts a new thread. The class lock covers only creating and starting it, not
        // the save itself.
        Thread thread = new Thread(new Runnable() {
            public final void run() {
                AppConfig.saveSettings();
            }
        });
        thread.start();
    }

    // * Key-repeated handler: only UP/DOWN are repeated
    public final void keyRepeated(int keyCode) {
        int action = getGameAction(keyCode);
        // Only UP and DOWN repeat; held left or right keys do not keep switching tabs.
        if (action == Canvas.UP || action == Canvas.DOWN) {
            keyPressed(keyCode);
        }
    }

    // * Total rows: header, items and footer
    private int totalRowCount() {
        // The header and footer counts include their extra spacing row and come from the last
        // paint.
        return firstSectionCount + sections[1].size() + thirdSectionCount;
    }

    // * Pointer-pressed handler: start scrollbar drag if applicable
    public final void pointerPressed(int x, int y) {
        // The press point is kept as the reference for drag distance.
        dragStartY = y;

        // Hit result 3 starts a drag, and any other result clears the drag flag.
        if (UiUtil.hitTestScrollBar(x, y,
                getWidth() - UiUtil.scrollBarWidth,
                ChatListScreen.tabBarHeight + ChatListScreen.lineHeight,
                getHeight() - (ChatListScreen.tabBarHeight + ChatListScreen.lineHeight),
                totalRowCount() * rowHeight
                + (getHeight() - (ChatListScreen.tabBarHeight + ChatListScreen.lineHeight)) % rowHeight, -scrollOffset * rowHeight) == 3) {
            dragging = true;
        } else {
            dragging = false;
        }
    }

    // * Pointer-dragged handler: scroll while dragging the scrollbar
    public final void pointerDragged(int x, int y) {
        // A drag acts only after moving a third of a row; with rowHeight 24 that is 8 pixels.
        if (dragging && Math.abs(dragStartY - y) >= rowHeight / 3) {
            int sbResult = UiUtil.hitTestScrollBar(x, y,
                getWidth() - UiUtil.scrollBarWidth,
                ChatListScreen.tabBarHeight + ChatListScreen.lineHeight,
                getHeight() - (ChatListScreen.tabBarHeight + ChatListScreen.lineHeight),
                totalRowCount() * rowHeight
                + (getHeight() - (ChatListScreen.tabBarHeight + ChatListScreen.lineHeight)) % rowHeight, -scrollOffset * rowHeight);

            // The drag ends as soon as the pointer leaves the part that returns 3.
            if (sbResult != 3) {
                dragging = false;
                return;
            }

            getWidth();
            // UiUtil turns the pointer movement into a pixel offset, and dividing by rowHeight
            // gives a row offset.
            int pixelOffset = -UiUtil.computeScrollOffset(getHeight() - (ChatListScreen.tabBarHeight + ChatListScreen.lineHeight), totalRowCount() * rowHeight + (getHeight() - (ChatListScreen.tabBarHeight + ChatListScreen.lineHeight)) % rowHeight, -scrollOffset * rowHeight, dragStartY, y);
            int rowOffset = pixelOffset / rowHeight;

            // The view moves at most one row per event toward rowOffset, and dragStartY is reset
            // after each step. With rowOffset 5 and scrollOffset 3 the offset becomes 4.
            if (rowOffset > scrollOffset) {
                ++scrollOffset;
                dragStartY = y;
                repaint();
            } else if (rowOffset > 0 && rowOffset < scrollOffset) {
                --scrollOffset;
                dragStartY = y;
                repaint();
            } else if (rowOffset == 0) {
                // A row offset of 0 jumps straight to the top.
                scrollOffset = 0;
                repaint();
            }
        }
    }
}
