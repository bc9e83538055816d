import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

final class GameScreen extends GameCanvas implements Runnable {

    private static String pendingText = "";

    // 颜色。
    private static int splashBackground = 0xFFFFFF; // 启动画面背景颜色。
    private static int splashTextColor = 0x000000; // 启动画面文本颜色。
    private static int splashBarFrame = 0xD8D8D8; // 启动进度条边框颜色。
    private static int splashBarFill = 0xFFFFFF; // 启动进度条填充颜色。
    private static int highlightColor = 0xFFFFFF; // 高亮颜色。
    private static int softBarColor = 0xDDDDDD; // 底部按钮栏背景。
    private static int softLabelColor = 0x000000; // 按钮文本颜色。
    private static int softLabelAlertColor = 0xF27A21; // 按钮提示文本颜色。
    private static int scrollTrackColor = 0xDDDDDD; // 滚动条背景。
    private static int scrollThumbColor = 0xF27A21; // 滚动条滑块。
    private static int spareColor = 0x000000;
    private static int mutedColor = 0x888888;
    private static int darkColor = 0x000000;
    private static int accentColor = 0xFF6600;
    private static int frameColor = 0xFF6600; // 边框颜色。
    private static int panelColor = 0xDDDDDD; // 面板背景。
    private static int listTextColor = 0x000000; // 列表文本颜色。
    private static int noticeTextColor = 0x000000; // 通知文本颜色。
    private static int lightColor = 0xFFFFFF;
    private static int loadingBackground = 0xFFFFFF; // 加载画面背景。
    private static int loadingBarFrame = 0xD8D8D8; // 加载进度条边框。
    private static int loadingBarFill = 0xFF6600; // 加载进度条填充。
    private static int tabLineColor = 0x888888; // 选项卡线条颜色。
    private static int tabBarBackground = 0xFFFFFF; // 选项卡栏背景。
    private static int selectedTabColor = 0xF6F6F6; // 选中选项卡颜色。
    private static int tabColor = 0xFFFFFF; // 选项卡颜色。
    private static int tabTextColor = 0x000000; // 选项卡文本颜色。
    private static int newTabTextColor = 0xFFFFFF; // 未查看选项卡的文本颜色。
    private static int messageBackground = 0xFFFFFF; // 消息画面背景。
    private static int messageTextColor = 0x000000; // 消息画面文本颜色。

    private static String[] recentTexts = new String[8];

    // 标题绘制方式。
    private static int headerMode;

    // 为真时在底栏绘制等待动画。
    private static volatile boolean busy;

    // 显示设备。
    static Display display;

    static MIDlet midlet;

    static boolean ready;

    static boolean paused;

    static Thread thread;

    private static String[] extraTexts = new String[37];

    // 图像数组。
    static Image[] images;
    static Image[] splashImages;
    static int[] imageWidths;
    static int[] imageHeights;
    static int[] imageFlags;

    // 屏幕尺寸。
    private static int screenWidth;
    private static int screenHeight;
    private static int centerX;
    private static int reservedHeight;

    // 消息文本行。
    private static String[] messageLines;
    private static String[] texts = new String[512];
    static String[] labels = new String[256];

    // 动画帧。
    private static int animFrame;
    private static String[] menuTexts = new String[39];

    // 默认字体。
    static Font font = Font.getFont(Font.FACE_SYSTEM,
                                    Font.STYLE_PLAIN,
                                    Font.SIZE_MEDIUM);

    // 底部按钮文本。
    private static String leftSoftLabel;
    private static String rightSoftLabel;
    private static int fontBaseline;
    private static int lineHeight;

    // 进度。
    private static int loadedCount;
    private static int stepCount;

    // 画面状态。
    static int state;

    static int headerIndex = -1;

    // 重绘标志。
    private static int repaintFlags;
    private static int[] slotStarts = new int[16];
    private static int[] slotEnds = new int[16];

    // 字符串数组。
    static String[][] textTables = new String[7][];

    static boolean changed;

    private static int[] cachedValues = null;

    // 屏幕画笔。
    static Graphics graphics;

    private static int[] keyMap = { -6, 9, -7, 11, -8, 13, -11, 12 };

    static c rootMenu;

    static c[] rows = new c[8];
    static int activeRow;

    // 对话框堆栈。
    static c[] dialogStack = new c[16];
    static int dialogCount;

    // 对话框下面的画面状态。
    static int baseState;
    static int pendingAction = -1;

    // 选项卡数量，选中的选项卡索引，第一个可见选项卡，选项卡栏高度。
    private static int tabCount;
    private static int selectedTab;
    private static int firstVisibleTab;
    private static int tabBarHeight;

    private static int statusCode = 16;
    private static int[] statusIndex = new int[256];

    // 选项卡。
    private static c[] tabs = new c[64];
    // 通知条目。
    private static c notice = new c();
    private static String[] statusNames;


    // 绘图处理。
    public final void paint(Graphics g) {
        try {
            graphics = g;
            g.setFont(font);
            g.setClip(0, 0, screenWidth, screenHeight);

            // 有对话框时绘制下面的画面。
            int t = state;
            // Bit 0x200 marks a dialog over another screen, so the screen underneath is drawn from
            // baseState. The dialog itself is drawn later in the method, on top of it.
            if ((t & 0x200) != 0) {
                t = baseState;
            }

            // 启动画面。
            if ((t & 0x100) != 0 && t <= 257) {
                // Subtraction binds tighter than >>, so this is a quarter of the height left over.
                // For example, with height 320, image 100, lineHeight 20: (320-100-40-8)>>2 = 43.
                int top = screenHeight - splashImages[0].getHeight() - (lineHeight << 1) - 8 >> 2;
                if (top < 0) {
                    top = 0;
                }
                g.setColor(splashBackground);
                g.fillRect(0, 0, screenWidth, screenHeight);
                g.drawImage(splashImages[0], centerX - (splashImages[0].getWidth() >> 1), top,
                            Graphics.TOP | Graphics.LEFT);
                g.setColor(splashTextColor);
                if (t == 256) {
                    g.drawString(labels[10], screenWidth - font.stringWidth(labels[10]) >> 1,
                                 (top << 3) / 3 + splashImages[0].getHeight() + lineHeight + fontBaseline - fontBaseline,
                                 Graphics.TOP | Graphics.LEFT);
                } else {
                    g.drawString(labels[12], screenWidth - font.stringWidth(labels[12]) >> 1,
                                 (top << 3) / 3 + splashImages[0].getHeight() + lineHeight + fontBaseline - fontBaseline,
                                 Graphics.TOP | Graphics.LEFT);
                }
                // 进度条。
                if (stepCount > 0
                        && (top << 3) / 3 + splashImages[0].getHeight() + lineHeight + fontBaseline
                           < screenHeight - (top << 1) / 3 - 9
                        && (loadedCount > 0 || t == 257)) {
                    g.setColor(splashBarFrame);
                    g.drawRect(centerX - 63, screenHeight - (top << 1) / 3 - 9, 125, 8);
                    g.setColor(splashBarFill);
                    // The frame is 125 pixels wide and the fill gets 124 inside it. For example, 3
                    // of 6 steps gives 3*124/6 = 62 pixels.
                    g.fillRect(centerX - 62, screenHeight - (top << 1) / 3 - 8, loadedCount * 124 / stepCount, 7);
                }
            }

            // 突出显示当前行。
            if ((t & 0x400) != 0) {
                markRow(activeRow, highlightColor);
                if ((repaintFlags & 2) != 0) {
                    g.setColor(highlightColor);
                    g.fillRect(screenWidth - 2, rows[activeRow].paint, 2,
                               rows[activeRow].close);
                    g.fillRect(0, rows[activeRow].paint, 1, rows[activeRow].close);
                }
            }
            if (t == 1282 && (repaintFlags & 2) != 0) {
                graphics.setColor(highlightColor);
                graphics.fillRect(0, 0, screenWidth, imageHeights[6] + 4);
                graphics.drawImage(images[6], screenWidth - imageWidths[6] >> 1, 2,
                                   Graphics.TOP | Graphics.LEFT);
            }

            // 加载画面。
            if (t == 259) {
                graphics.setColor(loadingBackground);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                int top = (screenHeight - imageHeights[6] - 11 - imageHeights[5]) >> 2;
                if (top < 0) {
                    top = 0;
                }
                graphics.drawImage(images[6], screenWidth - imageWidths[6] >> 1, top,
                                   Graphics.TOP | Graphics.LEFT);

                // 绘制进度条，低 8 位为当前值，高 8 位为最大值。
                graphics.setColor(loadingBarFrame);
                graphics.drawRect(centerX - 63, screenHeight - top - 12, 125, 11);
                graphics.setColor(loadingBarFill);
                graphics.fillRect(centerX - 62, screenHeight - top - 11,
                                  (loadedCount & 255) * 124 / (loadedCount >> 8 & 255), 10);

                // 绘制动画。
                graphics.drawRegion(images[5], animFrame * (imageWidths[5] / 7), 0, imageWidths[5] / 7,
                                    imageHeights[5], 0, screenWidth - imageWidths[5] / 7 >> 1,
                                    (top << 1) + imageHeights[6],
                                    Graphics.TOP | Graphics.LEFT);

            } else

            // 消息画面。
            if (t == 261) {

                // The free space is split into thirds. The text block starts one third down and
                // the image sits at twice that offset.
                int top = (screenHeight - (imageHeights[6] + lineHeight * messageLines.length)) / 3;
                if (top < 0) {
                    top = 0;
                }
                graphics.setColor(messageBackground);
                graphics.fillRect(0, 0, screenWidth, screenHeight);

                // 绘制字符串
                graphics.setColor(messageTextColor);
                int line = messageLines.length;
                while (--line >= 0) {
                    graphics.drawString(messageLines[line], centerX - (font.stringWidth(messageLines[line]) >> 1),
                                        top + (line + 1) * lineHeight - fontBaseline,
                                        Graphics.TOP | Graphics.LEFT);
                }
                graphics.drawImage(images[6], centerX - (imageWidths[6] >> 1),
                                   (top << 1) + messageLines.length * lineHeight,
                                   Graphics.TOP | Graphics.LEFT);

            } else

            // 选项卡画面。
            if (t == 260) {
                // Clamps the selection after tabs are removed. If there are no tabs it becomes -1
                // and nothing below is drawn.
                if (selectedTab >= tabCount) {
                    selectedTab = tabCount - 1;
                }

                if (selectedTab >= 0) {

                    // Any pending repaint also forces the header redraw, which is tested by bit 8
                    // further down.
                    if (repaintFlags != 0) {
                        repaintFlags |= 8;
                    }

                    c item;
                    (item = tabs[selectedTab]).StackMap_2 = true; // 标记为已查看
                    // Bit 1 means the whole tab bar must be redrawn; otherwise only the content
                    // under it is refreshed.
                    if ((repaintFlags & 1) != 0) {

                        // 绘制选项卡栏背景和基线。
                        graphics.setColor(tabBarBackground);
                        graphics.fillRect(0, imageHeights[9] >> 2, screenWidth, tabBarHeight - 3);
                        graphics.drawImage(images[9], screenWidth - imageWidths[9] >> 1,
                                           (imageHeights[9] >> 2) -
                                           (imageHeights[9] >> 2),
                                           Graphics.TOP | Graphics.LEFT);
                        graphics.setColor(tabLineColor);
                        graphics.drawLine(0, (imageHeights[9] >> 2) + tabBarHeight - 4,
                                          screenWidth,
                                          (imageHeights[9] >> 2) + tabBarHeight - 4);

                        // 左侧隐藏的选项卡中是否有未查看的。
                        boolean unseenLeft = false;
                        for (int index = 0; index < firstVisibleTab; index++) {
                            if (!tabs[index].StackMap_2) {
                                unseenLeft = true;
                            }
                        }

                        // 绘制可见的选项卡。
                        int index = firstVisibleTab;
                        c tab;
                        // Drawing starts at x 9, leaving the first pixels for the 8-wide left
                        // arrow. tab.read is the width of each tab, and drawing stops once a tab
                        // would start past the right edge.
                        for (int left = 9; index < tabCount &&
                                 left < screenWidth; left += tab.read, index++) {
                            tab = tabs[index];

                            boolean selected = false;
                            graphics.setColor(tabColor);
                            if (index == selectedTab) {
                                selected = true;
                                graphics.setColor(selectedTabColor);
                            }
                            graphics.fillRect(left + 1, (imageHeights[9] >> 2) + 2 -
                                              (!selected ? 0 : 1),
                                              tab.read - 1,
                                              tabBarHeight - 4 - (!selected ? 2 : 1));
                            graphics.setColor(tabLineColor);
                            // 选项卡轮廓。
                            graphics.drawLine(left, (imageHeights[9] >> 2) + tabBarHeight - 5,
                                              left, (imageHeights[9] >> 2) + 3 -
                                              (!selected ? 0 : 1));
                            graphics.drawLine(left, (imageHeights[9] >> 2) + 3 -
                                              (!selected ? 0 : 1),
                                              left + 2,
                                              (imageHeights[9] >> 2) + 1 -
                                              (!selected ? 0 : 1));
                            graphics.drawLine(left + 2,
                                              (imageHeights[9] >> 2) + 1 -
                                              (!selected ? 0 : 1),
                                              left + tab.read - 2,
                                              (imageHeights[9] >> 2) + 1 -
                                              (selected ? 1 : 0));
                            graphics.drawLine(left + tab.read - 1,
                                              (imageHeights[9] >> 2) + 2 -
                                              (!selected ? 0 : 1),
                                              left + tab.read,
                                              (imageHeights[9] >> 2) + 3 -
                                              (!selected ? 0 : 1));
                            graphics.drawLine(left + tab.read,
                                              (imageHeights[9] >> 2) + 3 -
                                              (!selected ? 0 : 1),
                                              left + tab.read,
                                              (imageHeights[9] >> 2) + tabBarHeight - 5);

                            // 在选项卡内绘制图标。
                            if (tab.open == 1) {
                                graphics.drawImage(images[7], left + 3,
                                                   (imageHeights[9] >> 2) +
                                                   (tabBarHeight - 16 >> 1) -
                                                   (!selected ? 0 : 1),
                                                   Graphics.TOP | Graphics.LEFT);
                            }
                            if (tab.close > 1) {
                                graphics.drawImage(images[8], left + 3,
                                                   (imageHeights[9] >> 2) +
                                                   (tabBarHeight - 16 >> 1) -
                                                   (!selected ? 0 : 1),
                                                   Graphics.TOP | Graphics.LEFT);
                            }

                            // 绘制文本。
                            int textColor = tabTextColor;
                            if (!tab.StackMap_2) {
                                // 未查看。
                                textColor = newTabTextColor;
                            }
                            graphics.setColor(textColor);
                            int textLeft = left + 3;
                            // Every tab except a plain text tab without a count carries a 16-pixel
                            // icon. The text is then moved 18 pixels right to clear it.
                            if (tab.open != 2 || tab.close > 1) {
                                textLeft += 18;
                            }
                            String label = tab.Code_3;
                            // 11 pixels are kept free at the right for the 8-wide right arrow.
                            int room = screenWidth - (textLeft + 11);
                            if (textWidth(tab.Code_3) >= room) {
                                // 文本太长，缩短。
                                int fit = fitChars(tab.Code_3, 0,
                                                   tab.Code_3.length(),
                                                   room -
                                                   font.stringWidth("…"));
                                label = "…";
                                if (fit > 0) {
                                    label = tab.Code_3.substring(0, fit) + '…';
                                }
                                // 被截断的选项卡仍算作右侧剩余的选项卡。
                                --index;
                            }
                            drawText(label, textLeft,
                                     (imageHeights[9] >> 2) + (tabBarHeight >> 1) -
                                     (!selected ? 0 : 1));
                        }

                        // 右侧是否还有选项卡，其中是否有未查看的。
                        boolean unseenRight = false;
                        boolean moreRight = false;
                        // Continues from where drawing stopped, so every tab not drawn counts
                        // toward the right arrow and its highlight.
                        for (; index < tabCount; index++) {
                            moreRight = true;
                            if (!tabs[index].StackMap_2) {
                                unseenRight = true;
                            }
                        }

                        // 选中选项卡的下划线。
                        int underlineLeft = 9;
                        int k;
                        // Adds up the widths of the visible tabs before the selected one. This
                        // assumes the selected tab is not left of firstVisibleTab.
                        for (k = firstVisibleTab; k < selectedTab; k++) {
                            underlineLeft += tabs[k].read;
                        }
                        item = tabs[k];
                        graphics.setColor(selectedTabColor);
                        graphics.drawLine(underlineLeft, (imageHeights[9] >> 2) + tabBarHeight - 4,
                                          underlineLeft + item.read,
                                          (imageHeights[9] >> 2) + tabBarHeight - 4);

                        // 绘制滚动箭头。
                        if (firstVisibleTab > 0) {
                            // 向左
                            graphics.drawRegion(images[0], 8 *
                                                ((unseenLeft && (stepCount & 8) == 0) ? 2 : 0), 0, 8,
                                                11, 0, 0, (imageHeights[9] >> 2) + 4,
                                                Graphics.TOP | Graphics.LEFT);
                        }
                        if (moreRight) {
                            // 向右
                            graphics.drawRegion(images[0], 8 *
                                                ((unseenRight && (stepCount & 8) == 0) ? 3 : 1), 0, 8,
                                                11, 0, screenWidth - 8,
                                                (imageHeights[9] >> 2) + 4,
                                                Graphics.TOP | Graphics.LEFT);
                        }
                    }

                    if (item.open == 2) { // 文本
                        drawDetails(item);
                    }

                    if (item.open == 1) {
                        drawIcon(item);
                    }

                    // 通知条。
                    if (notice.Code_2) {
                        c found = null;

                        messageLines = new String[2];
                        messageLines[0] = notice.Code_3 + texts[12];
                        messageLines[1] = notice.StackMap_3;

                        // notice.gc selects the notice kind. 0 shows the current status name and 3
                        // shows a found item; any other value keeps the text built just above.
                        if (notice.gc == 0) {
                            messageLines[0] = texts[40];
                            messageLines[1] = statusNames[statusIndex[statusCode]];
                        } else if (notice.gc == 3) {
                            found = findItem(notice.Code_3);
                            messageLines[0] = itemLabel(found, true);
                            messageLines[1] = texts[42];
                        }
                        int boxWidth = textWidth(messageLines[0]);
                        int fit = textWidth(messageLines[1]);
                        if (fit > boxWidth) {
                            boxWidth = fit;
                        }
                        // A notice without second-line text shows an icon at the left, so 16
                        // pixels for the icon and 2 for the gap are added.
                        if (notice.StackMap_3 == null) {
                            boxWidth += 16 + 2;
                        }

                        // 文本太宽时缩短。
                        if (boxWidth > screenWidth - 12) {

                            if (notice.StackMap_3 == null) {

                                fit = fitChars(messageLines[0], 0, messageLines[0].length(),
                                               screenWidth - 14 - 16 -
                                               font.stringWidth('…' + ""));
                                if (fit < messageLines[0].length()) {
                                    messageLines[0] = messageLines[0].substring(0, fit) + '…';
                                }

                                fit = fitChars(messageLines[1], 0, messageLines[1].length(),
                                               screenWidth - 14 - 16 -
                                               font.stringWidth('…' + ""));
                                if (fit < messageLines[1].length()) {
                                    messageLines[1] = messageLines[1].substring(0, fit) + '…';
                                }

                            } else {

                                // Only the name part is shortened, so the suffix from texts[12]
                                // stays visible after the ellipsis.
                                fit = fitChars(notice.Code_3,
                                               0, notice.Code_3.length(),
                                               screenWidth - 12 -
                                               font.stringWidth(texts[12] +
                                                                ('…' + "")));
                                if (fit < messageLines[0].length()) {
                                    messageLines[0] = notice.Code_3.substring(0, fit) +
                                                      texts[12] + '…';
                                }
                                fit = fitChars(messageLines[1], 0, messageLines[1].length(),
                                               screenWidth - 12 -
                                               font.stringWidth(('…' + "")));
                                if (fit < messageLines[1].length()) {
                                    messageLines[1] = messageLines[1].substring(0, fit) + '…';
                                }

                            }

                            boxWidth = screenWidth - 12;
                        }

                        int boxLeft = screenWidth - boxWidth - 12;
                        int rowHeight = lineHeight;
                        // A row is at least one sixteenth of the width of image 11 tall. For
                        // example, a 256-wide image gives rows of at least 16 pixels.
                        if (rowHeight < imageWidths[11] >> 4) {
                            rowHeight = imageWidths[11] >> 4;
                        }
                        // The box holds two rows with 5 pixels of padding each, placed at the
                        // bottom of the content area. notice.StackMap moves it down from there.
                        int boxTop = screenHeight - ((rowHeight + 5) << 1) + notice.StackMap;

                        // 绘制背景和边框。
                        graphics.setColor(panelColor);
                        graphics.fillRect(boxLeft + 1, boxTop + 1, screenWidth - boxLeft - 2,
                                          ((rowHeight + 5) << 1) - 2);

                        drawFrame(boxLeft, boxTop, screenWidth - boxLeft, ((rowHeight + 5) << 1),
                                  frameColor);

                        graphics.setColor(noticeTextColor);
                        if (notice.StackMap_3 != null) { // 文本
                            drawText(messageLines[0], boxLeft + 4, boxTop + 4 + (rowHeight >> 1));
                            drawText(messageLines[1],
                                     boxLeft + (screenWidth - boxLeft - textWidth(messageLines[1]) >> 1),
                                     boxTop + 4 + rowHeight + 2 + (rowHeight >> 1));
                        } else {
                            drawText(messageLines[0], boxLeft + 8 + 16, boxTop + 4 + (rowHeight >> 1));
                            drawText(messageLines[1], boxLeft + 8 + 16,
                                     boxTop + 4 + rowHeight + 2 + (rowHeight >> 1));

                            if (found == null) {
                                // 状态图标。
                                graphics.drawRegion(images[4],
                                                    16 * (statusCode >> 4), 0, 16, 16,
                                                    0, boxLeft + 4, boxTop + 4 + rowHeight + 2 +
                                                    (rowHeight - 16 >> 1), Graphics.TOP | Graphics.LEFT);
                            } else {
                                // 条目图标。
                                graphics.drawRegion(images[4],
                                                    16 * (found.Code >> 4), 0, 16, 16, 0,
                                                    boxLeft + 4, boxTop + (rowHeight + 5) - 8,
                                                    Graphics.TOP | Graphics.LEFT);
                            }
                        }
                    }
                }
            }

            // 绘制标题。
            if (headerIndex >= 0 && (repaintFlags & 8) != 0) {
                int y = screenHeight;
                if (headerMode == 1) {
                    drawBar(0, y, 0);
                } else {
                    drawHeader(screenWidth, y, 0);
                }
            }

            // 绘制最上层的对话框。
            if ((state & 512) != 0) {
                c dialog;
                // A top dialog whose Code_2 flag is set is not drawn, but the screen below it
                // still is.
                if ((dialog = dialogStack[dialogCount - 1]) != null && dialog.Code_2) {
                    dialog = null;
                }
                if (dialog != null) {
                    if (state != 516) {
                        // 列表对话框。
                        int rowHeight = lineHeight;
                        if (imageWidths != null && rowHeight < imageWidths[11] >> 4) {
                            rowHeight = imageWidths[11] >> 4;
                        }
                        // Entry 0 of Code_4 is the title, so the item count is the length minus
                        // one. gc keeps the full count for the scrollbar and run becomes the
                        // visible count.
                        dialog.gc = dialog.run = dialog.Code_4.length - 1;

                        // 限制可见行数。
                        int headHeight = 22 + lineHeight;
                        // Counts the rows that fit below the title area. For example, height 300
                        // and lineHeight 20 give a header of 42 and (300-42)/21 = 12 rows.
                        int fits = (screenHeight - headHeight) / (rowHeight + 1);
                        if (fits < dialog.run) {
                            dialog.run = fits;
                        }

                        int boxHeight = headHeight + dialog.run * (rowHeight + 1);
                        int boxTop = screenHeight - boxHeight >> 1;

                        g.setColor(panelColor);
                        // The fill is clipped one pixel inside the frame, and the clip is then
                        // restored to the whole content area.
                        g.setClip(3, boxTop + 1, screenWidth - 6, boxHeight - 2);
                        g.fillRect(2, boxTop, screenWidth - 4, boxHeight);
                        g.setClip(0, 0, screenWidth, screenHeight);

                        drawFrame(2, boxTop, screenWidth - 4, boxHeight, frameColor);

                        // 负值表示文本左对齐。
                        if (dialog.read < 0) {
                            g.setColor(-dialog.read);
                        } else {
                            g.setColor(dialog.read);
                        }
                        int titleLeft = centerX - (font.stringWidth(dialog.Code_4[0]) >> 1);
                        g.drawString(dialog.Code_4[0], titleLeft,
                                     boxTop + 3 + fontBaseline - fontBaseline,
                                     Graphics.TOP | Graphics.LEFT);

                        int listTop = boxTop + 3 + lineHeight + 3;
                        // Text is drawn centred on rowY, so the first row's centre sits half a row
                        // below the list top plus 8 pixels.
                        int rowY = listTop + (8 + (rowHeight >> 1));

                        drawGauge(screenWidth - 10, rowY - (rowHeight >> 1), 6,
                                  (rowHeight + 1) * dialog.run, dialog, false);

                        g.setColor(listTextColor);
                        if (dialog.read < 0) {
                            for (int line = 0; ++line <= dialog.run;
                                 rowY += rowHeight + 1) {
                                // StackMap is the scroll offset. Items start at index 1 because
                                // index 0 is the title.
                                drawText(dialog.Code_4[line + dialog.StackMap], 6, rowY);
                            }
                        } else {
                            for (int line = 0; ++line <= dialog.run;
                                 rowY += rowHeight + 1) {
                                drawText(dialog.Code_4[line + dialog.StackMap],
                                         centerX - (font.stringWidth(dialog.Code_4[line +
                                                 dialog.StackMap]) >> 1) - 4,
                                         rowY);
                            }
                        }

                    } else {
                        // 围绕一行的对话框。
                        c row = rows[dialog.sleep];

                        int rowHeight;
                        // A row dialog is capped at half of the combined content and reserved
                        // height. The capped height is written back to row.close, which the
                        // highlight uses.
                        if ((rowHeight = row.start) > screenHeight + reservedHeight >> 1) {
                            rowHeight = screenHeight + reservedHeight >> 1;
                        }
                        row.close = rowHeight;

                        int boxHeight = rowHeight + (6 + lineHeight);
                        int boxTop = screenHeight - boxHeight >> 1;

                        g.setColor(panelColor);
                        g.fillRect(1, boxTop + 1, screenWidth - 2, boxHeight - 2);

                        // Moves the row's draw position into the box, just under the title line.
                        row.paint = boxTop + 3 + lineHeight;

                        if (dialog.read < 0) {
                            g.setColor(-dialog.read);
                        } else {
                            g.setColor(dialog.read);
                        }

                        if (dialog.Code_4[0] != null) {
                            int titleLeft = centerX - (font.stringWidth(dialog.Code_4[0]) >> 1);
                            g.drawString(dialog.Code_4[0], titleLeft,
                                         boxTop + 3 + fontBaseline - fontBaseline,
                                         Graphics.TOP | Graphics.LEFT);
                        }

                        // Setting bit 2 makes the next paint draw the side marks of the active
                        // row, since the flags are cleared only at the end of this paint.
                        repaintFlags |= 2;

                        markRow(dialog.sleep, panelColor);

                        drawFrame(0, boxTop, screenWidth, boxHeight, frameColor);
                    }
                }
            }

            // 绘制底部按钮栏。
            g.setClip(0, 0, screenWidth, ((Displayable) this).getHeight());
            g.setColor(softBarColor);
            g.fillRect(0, screenHeight, screenWidth, ((Displayable) this).getHeight() - screenHeight);
            // 按钮
            if (leftSoftLabel != null && leftSoftLabel.equals(texts[216])) {
                g.setColor(softLabelAlertColor);
            } else {
                g.setColor(softLabelColor);
            }
            if (leftSoftLabel != null) {
                drawText(leftSoftLabel, 1, screenHeight + ((((Displayable) this).getHeight() - screenHeight) >> 1));
                g.setColor(softLabelColor);
            }
            if (rightSoftLabel != null) {
                drawText(rightSoftLabel, screenWidth - font.stringWidth(rightSoftLabel) - 1,
                         screenHeight + ((((Displayable) this).getHeight() - screenHeight) >> 1));
            }

            // 绘制等待动画。
            if (busy) {
                // Frames 1 to 4 of splashImages take turns, each shown for two steps of stepCount.
                g.drawImage(splashImages[1 + ((stepCount >> 1) & 3)],
                            centerX - (splashImages[1].getWidth() >> 1),
                            screenHeight + (((Displayable) this).getHeight() - screenHeight -
                                  splashImages[1].getHeight() >> 1),
                            Graphics.TOP | Graphics.LEFT);
            }

            // The flags are cleared only after a complete paint. If drawing throws, they are kept
            // and the next paint redraws the same parts.
            repaintFlags = 0;

        } catch (Exception e) {
            // 绘制出错时放弃本次绘制。
        }

    } // 方法结束。


    // 绘制滚动条。
    private static void drawGauge(int x, int y, int x2, int y2,
            c item, boolean reverse) {

        // 内容不超过可见行数时不绘制。
        if (item.gc == 0 || item.gc <= item.run) {
            return;
        }

        graphics.setColor(scrollTrackColor);
        graphics.fillRect(x, y, x2, y2);

        // 滑块长度。
        int thumbSize = item.run * (y2 - 2) / item.gc;
        if (thumbSize == 0) {
            thumbSize = 1;
        }
        // 滑块位置。
        int thumbOffset = item.StackMap * (y2 - 2) / item.gc;

        graphics.setColor(scrollThumbColor);

        if (reverse) {
            // 自下而上。
            graphics.fillRect(x + 1, y + y2 - 1 - thumbOffset - thumbSize,
                              x2 - 2, thumbSize);
        } else {
            // 自上而下。
            graphics.fillRect(x + 1, y + 1 + thumbOffset,
                              x2 - 2, thumbSize);
        }

    } // 方法结束。


} // 主类结束。
