package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import ui.Main;

/**
 * Main chat list UI screen that displays contacts, conversations, and system messages.
 * Handles tab navigation, context menus, contact selection, group management, and user input.
 *
 * @see RefreshTask
 */
public final class ChatListScreen extends Canvas implements Runnable, CommandListener, ItemCommandListener,
        ItemStateListener, SelectionListener {
    public int pendingAction = -1;
    private boolean initialized = false;
    private Object lock = new Object();
    private static String titleSuffix = ")";
    public static Font defaultFont = null;
    public static Vector pendingCommands = null;
    public static boolean needsRedraw = true;
    public static boolean userNavigated = true;
    public TextLayout[] pageTexts = new TextLayout[3];
    public int[] pageOffsets = new int[pageTexts.length];
    public int[] pageLastLine = new int[pageTexts.length];
    public static String titleSpacer = "";
    public static int editIndex = 0;
    public static int maxSmileys;
    public static int maxMessages;
    public static boolean typingMode = false;
    public static String typedPrefix = "";
    public int[] menuCommandIds;
    public int[] specialKeys;
    public int backKeyCode = -1;
    public static boolean headerVisible = false;
    public static TextField nameField = null;
    public static TextField domainField = null;
    public static String defaultDomain = "";
    public static int rowHeight = 16;
    public static int tabBarHeight = 16;
    public static int lineHeight = 16;
    public static String[] tabNames = null;
    public static String[] tabKeys = null;
    private static int tabIndex = 0;
    public static boolean busy = false;
    private int selectedTab = 0;
    private int selectedItem = -1;
    private int scrollOffset = 0;
    private Vector items = new Vector();
    public Object contextItem;
    private StoredRecord pendingSysMsg;
    private int pendingSelection = -1;
    private String title = "";

    static {
        String[] smileys = {":)", ":-)", ":(", ":-(", ":<", ":-<", ";)", ";-)", ":p", ":-p", ":d", ":-d", ":>", ":->",
                ":o", ":-o", ":P", ":-P", ":D", ":-D", ":O", ":-O"};
        new Vector();
    }

    public ChatListScreen() {
        new Vector();
    }

    public static int fontSize = 1;
    public RefreshTask refreshTask = null;
    public long lastKeyTime = 0L;
    public int lastKey = 0;
    public String lastError = "";
    private TextBox messageBox;
    private Form editForm = null;

    public static ChatListScreen instance = null;
    public long lastTapTime = 0L;
    public long lastTapItem = -1L;

    /**
     * Repaints the list periodically while it is the current screen.
     */
    public final class RefreshTask extends TimerTask {
        private Timer timer = new Timer();

        public final void run() {
            if (Main.getCurrentScreen() instanceof ChatListScreen) {
                refresh();
            }
        }

        public final void scheduleAt(long period) {
            timer.schedule(this, 0L, period);
        }
    }

    /**
     * Performs deferred initialization of the screen, called on first show.
     */
    public final void init() {
        synchronized (lock) {
            selectedTab = 0;
            items.removeAllElements();
            pendingCommands = null;
            if (initialized) {
                return;
            }
            System.out.println("init");
            specialKeys = AppConfig.getIntArrayProperty("SpecialKeys");
            System.out.println("specialKeys=" + specialKeys);
            backKeyCode = AppConfig.getIntProperty("BackKey", -1);
            System.out.println("backKey=" + backKeyCode);
            getWidth();
            getHeight();
            if (Main.wakedUpBySMS) {
                selectedTab = 1;
            }
            if (tabNames == null) {
                tabNames = new String[]{AppConfig.getString(245), AppConfig.getString(246), AppConfig.getString(244)};
                tabIndex = 2;
                tabKeys = new String[]{"online", "contacts", "conversations"};
                // the online tab is replaced again: only contacts and conversations are shown
                tabNames = new String[]{AppConfig.getString(246), AppConfig.getString(244)};
                tabIndex = 1;
                tabKeys = new String[]{"contacts", "non_conversations"};
            }
            if (AppConfig.propertyEquals("RollowerEnabled", "0")) {
                CustomList.wrapAround = false;
            }
            fontSize = AppConfig.getFontSize();
            defaultFont = Font.getFont(Font.getDefaultFont().getFace(), 0, fontSize);
            lineHeight = defaultFont == null ? 18 : defaultFont.getHeight() + 3;
            rowHeight = lineHeight;
            maxSmileys = Integer.parseInt(AppConfig.getSetting(15));
            maxMessages = Integer.parseInt(AppConfig.getSetting(16));
            try {
                AppConfig.loadIcons();
                UiUtil.decoder.clear();
                Enumeration keyEnum = AppConfig.extraParams.keys();
                Vector decodeList = new Vector();
                while (keyEnum.hasMoreElements()) {
                    String key = (String) keyEnum.nextElement();
                    key = key.trim();
                    String codeStr = (String) AppConfig.extraParams.get(key);
                    // the value holds space separated codes that all map to the key
                    while (codeStr.length() > 0) {
                        int space = codeStr.indexOf(' ');
                        if (space == -1) {
                            space = codeStr.length();
                        }
                        String code = codeStr.substring(0, space).trim();
                        decodeList.addElement(code);
                        try {
                            UiUtil.decoder.put(code, key);
                        } catch (Exception ignored) {
                        }
                        codeStr = space < codeStr.length() - 1 ? codeStr.substring(space + 1) : "";
                    }
                }
                decodeList.removeAllElements();
                AppConfig.extraParams.clear();
                if (AppConfig.emoticonsEnabled) {
                    for (int i = 0; i < AppConfig.emoticons.length; i++) {
                        try {
                            String decoded = (String) UiUtil.decoder.getRange(AppConfig.emoticons[i], 0,
                                    AppConfig.emoticons[i].length());
                            if (decoded != null) {
                                AppConfig.cacheImage(decoded, AppConfig.getImage(decoded));
                            }
                        } catch (Exception ignored2) {
                        }
                    }
                }
                tabBarHeight = 16;
                int maxButtonHeight = 0;
                for (int i = 0; i < tabKeys.length; i++) {
                    maxButtonHeight = Math.max(maxButtonHeight, AppConfig.getImage(tabKeys[i]).getHeight());
                }
                tabBarHeight = maxButtonHeight + 2;
                rowHeight = UiUtil.computeItemHeight(AppConfig.getImage("online"), defaultFont);
                UiUtil.titleTextColor = AppConfig.colors[2];
                UiUtil.titleColor = AppConfig.colors[2];
                UiUtil.titleShadowColor = AppConfig.colors[5];
                UiUtil.titleColor = AppConfig.colors[0];
                CustomList.setItemFont(defaultFont);
                CustomList.foregroundColor = AppConfig.colors[7];
                AppConfig.getImage("background");
                CustomList.okLabel = UiUtil.getCommandById(7).getLabel();
                CustomList.backLabel = UiUtil.getCommandById(6).getLabel();
                CustomList.selectLabel = UiUtil.getCommandById(11).getLabel();
                CustomList.roundedCursor = AppConfig.semitransparentHighlight;
                CustomList.repaintPending = AppConfig.propertyEquals("UseSelectCmdInCustomList", "1");
            } catch (Exception e) {
                e.printStackTrace();
            }
            instance.setCommandListener(this);
            defaultDomain = AppConfig.getStringProperty("DomainOnAddContact", "");
            initialized = true;
            if (AppConfig.repaintTimer) {
                refreshTask = new RefreshTask();
                refreshTask.scheduleAt(AppConfig.repaintTimerCycle);
            }
            return;
        }
    }

    private void paintScreen(Graphics g) {
        int screenHeight = getHeight();
        int screenWidth = getWidth();
        try {
            Font.getFont(defaultFont.getFace(), AppConfig.callContactMode > 0 ? 1 : defaultFont.getStyle(),
                    defaultFont.getSize());
            g.setColor(AppConfig.colors[6]);
            g.fillRect(0, 0, screenWidth, screenHeight);
            UiUtil.drawBackground(g, tabBarHeight + lineHeight + 1 + (headerVisible ? rowHeight : 0),
                    screenWidth,
                    screenHeight - (tabBarHeight + lineHeight + 1 + (headerVisible ? rowHeight : 0)));
            int top = 0;
            Main.main.getAppProperty("MicroEdition-Profile");
            if (headerVisible) {
                Image appIcon = AppConfig.getImage("App");
                g.setColor(AppConfig.colors[0]);
                g.fillRect(0, 0, screenWidth, rowHeight);
                if (appIcon != null) {
                    g.drawImage(appIcon, 3, rowHeight, Graphics.TOP | Graphics.LEFT);
                }
                g.setColor(0, 0, 0);
                UiUtil.drawText(g, UiUtil.truncateWithEllipsis(g.getFont(), title, screenWidth), 18,
                        1, Graphics.TOP | Graphics.LEFT);
                top = rowHeight;
            }
            String total = "" + (selectedItem == -1 ? 0 : selectedItem + 1) + "/" + items.size();
            tabKeys[tabIndex] =
                    Main.dataModel.getSysMessageCount() > 0 ||
                            Main.dataModel.getTotalSize() > 0 ?
                            "conversations" : "non_conversations";

            UiUtil.drawTabBar(g, screenWidth, tabNames, tabKeys, selectedTab, top,
                    tabBarHeight, lineHeight, fontSize, total);
            if (items.size() == 0) {
                g.setColor(AppConfig.colors[6]);
                String tab = tabName(selectedTab);
                String emptyText = "";
                if (Main.getConnection() != null &&
                        !Main.getConnection().awaitingResponse) {
                    emptyText = AppConfig.getString(tab.equals(AppConfig.getString(244)) ? 159 : 565);
                } else if (tab.equals(AppConfig.getString(245)) || tab.equals(AppConfig.getString(246))) {
                    if (ServerSession.instance != null &&
                            !ServerSession.instance.contactsLoaded) {
                        emptyText = AppConfig.getString(565);
                    } else if (AppConfig.getSetting(14).equals("0")) {
                        emptyText = AppConfig.getStringWithArgs(564,
                                AppConfig.getString(103),
                                AppConfig.getString(40));
                    } else if (tab.equals(AppConfig.getString(245))) {
                        emptyText = AppConfig.getStringWithArgs(564,
                                AppConfig.getString(103),
                                AppConfig.getString(40));
                    } else {
                        emptyText = AppConfig.getStringWithArgs(526,
                                AppConfig.getString(103),
                                AppConfig.getString(40));
                    }
                } else if (tab.equals(AppConfig.getString(244))) {
                    emptyText = AppConfig.getStringWithArgs(529,
                            AppConfig.getString(103),
                            AppConfig.getString(43));
                }
                if (pageTexts[selectedTab] == null ||
                        !pageTexts[selectedTab].textStartsWith(emptyText)) {
                    pageTexts[selectedTab] = null;
                    pageTexts[selectedTab] = new TextLayout(emptyText, null, "", null, 0, 16777215, 0);
                    pageTexts[selectedTab].layoutRows(3, 3, screenWidth, 3, 3, false);
                    pageOffsets[selectedTab] = 0;
                    pageLastLine[selectedTab] =
                            (screenHeight - (tabBarHeight + lineHeight)) / rowHeight >
                                    pageTexts[selectedTab].rowCount ?
                                    pageTexts[selectedTab].rowCount - 1 :
                                    (screenHeight - (tabBarHeight + lineHeight)) / rowHeight - 1;
                }
                pageTexts[selectedTab].paintSpans(new Point(3, tabBarHeight + lineHeight + 1),
                        g,
                        pageOffsets[selectedTab],
                        pageLastLine[selectedTab], false,
                        tabBarHeight + lineHeight + 1, rowHeight,
                        screenHeight - (tabBarHeight + lineHeight), 3, 3, 3,
                        screenWidth, 3);
                return;
            }

            int visibleLines = (screenHeight - (tabBarHeight + lineHeight)) / rowHeight;
            if (!dragging && scrollOffset + visibleLines >= items.size()) {
                scrollOffset = selectedItem / visibleLines * visibleLines;
                if (items.size() - selectedItem <= visibleLines) {
                    scrollOffset = items.size() - visibleLines;
                }
                if (scrollOffset < 0 || selectedItem < visibleLines) {
                    scrollOffset = 0;
                }
            }
            int scroll = scrollOffset;
            int startY = top + (tabBarHeight + lineHeight + 1);
            g.setFont(defaultFont);
            int iconHeight = 16;
            int iconWidth = 16;
            if (AppConfig.getImage("online") != null) {
                iconHeight = AppConfig.getImage("online").getHeight();
                iconWidth = AppConfig.getImage("online").getWidth();
            }
            int textX = 1 + iconWidth;
            Image statusBubble = AppConfig.getImage("bubble");
            if (statusBubble != null) {
                textX += statusBubble.getWidth() - 7;
            }
            textX += AppConfig.spaceBetweenNameAndIcon;
            int textOffset = UiUtil.computeFontCenterOffset(rowHeight, g.getFont());
            int imageOffset = UiUtil.computeCenterOffset(rowHeight, iconHeight);
            for (int j = 0; j < visibleLines && j < items.size(); j++) {
                Image avatar = getAvatar((ChatEntry) items.elementAt(scroll));
                if (scroll == selectedItem) {
                    g.setColor(AppConfig.colors[8]);
                    UiUtil.fillRectMaybeDithered(g, 0, startY + j * rowHeight, screenWidth,
                            rowHeight, AppConfig.semitransparentHighlight);
                    g.setColor(AppConfig.colors[9]);
                } else {
                    g.setColor(0, 0, 0);
                }
                if (avatar != null) {
                    g.drawImage(avatar,
                            AppConfig.hebrew ?
                                    screenWidth - textX + AppConfig.spaceBetweenNameAndIcon :
                                    getWidth() / 100 * 2,
                            startY + j * rowHeight + imageOffset,
                            Graphics.BOTTOM | Graphics.LEFT);
                }
                Image buddyStatusImage = getStatusIcon((ChatEntry) items.elementAt(scroll));
                if (buddyStatusImage != null) {
                    g.drawImage(buddyStatusImage,
                            AppConfig.hebrew ?
                                    screenWidth - getWidth() / 100 * 2 :
                                    textX - AppConfig.spaceBetweenNameAndIcon + buddyStatusImage.getWidth() / 10,
                            startY + j * rowHeight + imageOffset - iconHeight / 2 + 1,
                            Graphics.BOTTOM | Graphics.RIGHT);
                }
                Image blockedImage = getBlockedIcon((ChatEntry) items.elementAt(scroll));
                if (blockedImage != null) {
                    g.drawImage(blockedImage,
                            AppConfig.hebrew ?
                                    screenWidth - textX + AppConfig.spaceBetweenNameAndIcon :
                                    getWidth() / 100 * 2,
                            startY + j * rowHeight + imageOffset,
                            Graphics.BOTTOM | Graphics.LEFT);
                }
                PersonChat p = null;
                if (items.elementAt(scroll) instanceof PersonChat) {
                    p = (PersonChat) items.elementAt(scroll);
                }
                String tabNow = tabName(selectedTab);
                if (p != null && (tabNow.equals(AppConfig.getString(245)) ||
                        tabNow.equals(AppConfig.getString(246))) &&
                        !p.getField("3").equals("2") &&
                        p.avatar != null) {
                    g.drawImage(p.avatar,
                            getWidth() - p.avatar.getWidth() - UiUtil.scrollBarWidth,
                            startY + j * rowHeight + imageOffset, Graphics.BOTTOM | Graphics.LEFT);
                }

                Vector labels = subtitleLines((ChatEntry) items.elementAt(scroll));
                int sumWidth = 0;
                int avatarSpace = p != null && p.avatar != null ? p.avatar.getWidth() : 0;
                for (int k = 0; k < labels.size(); k++) {
                    int w = UiUtil.measureFrom(g.getFont(), (String) labels.elementAt(k), 0);
                    UiUtil.drawText(g,
                            UiUtil.truncateWithEllipsis(g.getFont(),
                                    (String) labels.elementAt(k),
                                    screenWidth - textX - UiUtil.scrollBarWidth - sumWidth - avatarSpace),
                            textX + sumWidth, startY + j * rowHeight + textOffset + AppConfig.topMargin,
                            Graphics.BASELINE | Graphics.LEFT);
                    sumWidth += w;
                }
                scroll++;
            }
            UiUtil.drawVScrollBar(g,
                    screenWidth - UiUtil.scrollBarWidth, tabBarHeight + lineHeight,
                    screenHeight - (tabBarHeight + lineHeight),
                    items.size() * rowHeight + (screenHeight - (tabBarHeight + lineHeight)) % rowHeight,
                    -scrollOffset * rowHeight);
            return;
        } catch (Exception e) {
            g.setColor(255, 255, 255);
            g.fillRect(0, tabBarHeight + lineHeight, screenWidth, screenHeight);
        }
    }

    /**
     * Paints the chat list screen with contacts, conversations, or messages.
     *
     * @param g the graphics context for rendering
     */
    public final void paint(Graphics g) {
        paintScreen(g);
    }

    private void repaintRegion(int x, int y, int width, int height) {
        if (isShown()) {
            repaint(x, y, width, height);
        }
    }

    public final void refresh() {
        if (isShown()) {
            repaint();
        }
    }

    private static String tabName(int index) {
        if (tabNames == null) {
            return "";
        }
        return tabNames[index];
    }

    /**
     * Handles keyboard input and navigation within the chat list.
     * Supports tab switching, item selection, and incremental search via digit keys.
     *
     * @param keyCode the key code pressed
     */
    public final void keyPressed(int keyCode) {
        IdleMonitor.resetIdleTimer();
        int code = getGameAction(keyCode);
        int previousItem = this.selectedItem;
        boolean navKeyPressed = code == 8 || code == 1 || code == 6 || code == 2 || code == 5;
        if (specialKeys != null) {
            for (int i = 0; i < specialKeys.length; i++) {
                if (keyCode == specialKeys[i]) {
                    return;
                }
            }
        }
        if (backKeyCode != -1 && keyCode == backKeyCode) {
            if (AppConfig.askBeforeExit && CirConnection.enabled) {
                UiUtil.showInfoScreen(AppConfig.getString(560),
                        AppConfig.getString(561));
                Main.finalScreen();
            } else {
                Main.exit(true);
            }
            busy = false;
            return;
        }
        if (navKeyPressed && keyCode > 20) {
            navKeyPressed = false;
            code = -1;
        }
        String tabNow = tabName(selectedTab);
        if (!tabNow.equals(AppConfig.getString(246)) && !tabNow.equals(AppConfig.getString(245))
                || items.size() <= 0 || navKeyPressed) {
            if (AppConfig.hebrew) {
                if (code == 5) {
                    code = 2;
                } else if (code == 2) {
                    code = 5;
                }
            }
            switch (code) {
                case 1: {
                    userNavigated = false;
                    int amountOfItems = (getHeight() - (tabBarHeight + lineHeight)) / rowHeight;
                    if (items.size() == 0) {
                        if (pageOffsets[selectedTab] == 0) {
                            return;
                        }
                        pageOffsets[selectedTab] -= 1;
                        pageLastLine[selectedTab] = pageOffsets[selectedTab] + amountOfItems - 1;
                    } else {
                        if (scrollOffset == selectedItem && items.size() > amountOfItems) {
                            if (--scrollOffset < 0) {
                                scrollOffset = items.size() - amountOfItems;
                            }
                        }
                        selectedItem -= 1;
                        if (selectedItem < 0) {
                            selectedItem = items.size() - 1;
                        }
                    }
                    repaintRegion(0, tabBarHeight, getWidth(), getHeight() - tabBarHeight);
                    if (AppConfig.propertyEquals("UpdateCommandsInCL", "1")) {
                        needsRedraw = true;
                    }
                    break;
                }
                case 2:
                    typingMode = false;
                    typedPrefix = "";
                    selectedTab -= 1;
                    if (selectedTab < 0) {
                        selectedTab = tabNames.length - 1;
                    }
                    if (tabName(selectedTab).equals(AppConfig.getString(247))) {
                        Main.getConnection();
                    }
                    switchTab(selectedTab);
                    reloadList();
                    refresh();
                    needsRedraw = true;
                    break;
                case 5:
                    typingMode = false;
                    typedPrefix = "";
                    selectedTab = (selectedTab + 1) % tabNames.length;
                    if (tabName(selectedTab).equals(AppConfig.getString(247))) {
                        Main.getConnection();
                    }
                    switchTab(selectedTab);
                    serviceRepaints();
                    refresh();
                    needsRedraw = true;
                    break;
                case 6: {
                    userNavigated = false;
                    int amountOfItems = (getHeight() - (tabBarHeight + lineHeight)) / rowHeight;
                    if (items.size() == 0) {
                        if (pageLastLine[selectedTab] + 2 > pageTexts[selectedTab].rowCount) {
                            return;
                        }
                        pageOffsets[selectedTab] += 1;
                        pageLastLine[selectedTab] = pageOffsets[selectedTab] + amountOfItems - 1;
                    } else {
                        if (scrollOffset + amountOfItems == selectedItem + 1 ||
                                scrollOffset > selectedItem
                                        && scrollOffset + amountOfItems - items.size() == selectedItem + 1) {
                            if (++scrollOffset == items.size()) {
                                scrollOffset = 0;
                            }
                        }
                        if (++selectedItem == items.size()) {
                            selectedItem = 0;
                            scrollOffset = 0;
                        }
                    }
                    repaintRegion(0, tabBarHeight, getWidth(), getHeight() - tabBarHeight);
                    if (AppConfig.propertyEquals("UpdateCommandsInCL", "1")) {
                        needsRedraw = true;
                    }
                    break;
                }
                case 8:
                    if (selectedItem >= 0 && selectedItem < items.size()) {
                        items.elementAt(selectedItem);
                        fireSelect();
                    }
                    return;
                default:
                    break;
            }
            try {
                if (selectedItem != previousItem && selectedItem > -1) {
                    items.elementAt(selectedItem);
                    fireSelectionChanged();
                }
            } catch (Throwable ignored) {
            }
            return;
        }
        // digit keys jump to the first contact whose name starts with the typed letters
        typingMode = true;
        long time = System.currentTimeMillis();
        char cc = typedPrefix.length() > 0 ? typedPrefix.charAt(typedPrefix.length() - 1) : '\0';
        int[] normalSeq = {4487, 97, 100, 103, 106, 109, 112, 116, 119, 160};
        int[] shiftSeq = {4487, 99, 102, 105, 108, 111, 115, 118, 122, 160};
        int[] digitSeq = {49, 50, 51, 52, 53, 54, 55, 56, 57, 48};
        for (int i = 0; i < normalSeq.length; i++) {
            if (digitSeq[i] == keyCode) {
                if (time - this.lastKeyTime < 3000L && this.lastKey == keyCode) {
                    if (typedPrefix.length() > 0) {
                        typedPrefix = typedPrefix.substring(0, typedPrefix.length() - 1);
                    }
                    int j;
                    for (j = 0; j < normalSeq.length; j++) {
                        if (cc == digitSeq[i]) {
                            typedPrefix += (char) normalSeq[i];
                            break;
                        }
                        if (cc == shiftSeq[i]) {
                            typedPrefix += (char) digitSeq[i];
                            break;
                        }
                    }
                    if (j == normalSeq.length) {
                        typedPrefix += (char) (cc + 1);
                    }
                    continue;
                }
                typedPrefix += (char) normalSeq[i];
            }
        }
        this.lastKeyTime = time;
        this.lastKey = keyCode;
        Vector list = items;
        int found = list.size() - 1;
        boolean matched = false;
        for (int i = 0; i < list.size(); i++) {
            String name = ((ChatEntry) list.elementAt(i)).displayName;
            String prefix = typedPrefix;
            int length = name.length() < prefix.length() ? name.length() : prefix.length();
            if (length < 1) {
                break;
            }
            String prefixHead = prefix.substring(0, length);
            String nameHead = name.substring(0, length);
            if (AppConfig.caseInsensitive) {
                nameHead = nameHead.toLowerCase();
            }
            if (nameHead.compareTo(prefixHead) >= 0) {
                found = i;
                matched = true;
                break;
            }
        }
        if (found < items.size() && matched) {
            this.selectedItem = found;
            this.scrollOffset = found;
            refresh();
        }
    }

    private void switchTab(int index) {
        selectedItem = -1;
        Vector list = itemsForTab(index);
        selectedItem = list.size() == 0 ? -1 : 0;
        scrollOffset = 0;
        items = list;
        try {
            refreshCommands(index);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Displays a modal dialog for a system message requiring user response.
     *
     * @param msg the system message to display
     */
    public final void showSystemMessage(StoredRecord msg) {
        String[] sl = msg.getValues();
        Displayable d;
        if (sl != null && sl.length > 0) {
            d = UiUtil.showChoiceScreen(584, msg.summary, msg.getValues(), 0);
        } else {
            d = UiUtil.showScreenById(584, msg.summary);
        }
        d.removeCommand(UiUtil.getCommandById(2));
        d.removeCommand(UiUtil.getCommandById(6));
        d.addCommand(UiUtil.getCommandById(7));
        if (msg.enabled) {
            d.addCommand(UiUtil.getCommandById(8));
        }
        pendingSysMsg = msg;
        Main.finalScreen();
    }

    private synchronized void refreshCommands(int index) {
        needsRedraw = true;
        Vector existing = pendingCommands;
        if (pendingCommands != null) {
            pendingCommands = null;
        }
        pendingCommands = new Vector();
        updateCommands(index, false);
        boolean changed = false;
        if (existing != null && existing.size() == pendingCommands.size()) {
            for (int i = 0; i < existing.size(); i++) {
                if (!existing.elementAt(i).equals(pendingCommands.elementAt(i))) {
                    changed = true;
                    break;
                }
            }
        } else {
            changed = true;
        }
        if (changed) {
            updateCommands(index, true);
        }
    }

    private synchronized void updateCommands(int tab, boolean paramBoolean) {
        removeAllMenuCommands(paramBoolean);
        String tabName = tabName(tab);
        if (tabName.equals(AppConfig.getString(244))) {
            addCommandSafe(paramBoolean, UiUtil.getCommandById(80));
            if (selectedItem > -1) {
                addCommandSafe(paramBoolean, UiUtil.getCommandById(52));
            }
            addCommandSafe(paramBoolean, UiUtil.getCommandById(75));
            addCommandSafe(paramBoolean, UiUtil.getCommandById(46));
            addCommandSafe(paramBoolean, UiUtil.getCommandById(40));
            addCommandSafe(paramBoolean, UiUtil.getCommandById(53));
            addCommandSafe(paramBoolean, UiUtil.getCommandById(47));
            if (items.size() > 0 && selectedItem > -1 &&
                    items.elementAt(selectedItem) instanceof PersonChat &&
                    ((PersonChat) items.elementAt(selectedItem)).fieldEquals("0", "2")) {
                addCommandSafe(paramBoolean, UiUtil.getCommandById(55));
            }
            addCommandSafe(paramBoolean, UiUtil.getCommandById(56));
            return;
        }
        if (!tabName.equals(AppConfig.getString(245)) && !tabName.equals(AppConfig.getString(246))) {
            if (tabName.equals(AppConfig.getString(248))) {
                addCommandSafe(paramBoolean, UiUtil.getCommandById(80));
                if (selectedItem > -1) {
                    if (((Recipient) items.elementAt(selectedItem)).isPending()) {
                        addCommandSafe(paramBoolean, UiUtil.getCommandById(57));
                    }
                    if (((Recipient) items.elementAt(selectedItem)).isRemovable()) {
                        addCommandSafe(paramBoolean, UiUtil.getCommandById(58));
                    }
                }
                addCommandSafe(paramBoolean, UiUtil.getCommandById(59));
                addCommandSafe(paramBoolean, UiUtil.getCommandById(75));
                addCommandSafe(paramBoolean, UiUtil.getCommandById(46));
                addCommandSafe(paramBoolean, UiUtil.getCommandById(40));
                addCommandSafe(paramBoolean, UiUtil.getCommandById(47));
                addCommandSafe(paramBoolean, UiUtil.getCommandById(56));
                return;
            }
            if (tabName.equals(AppConfig.getString(247))) {
                addCommandSafe(paramBoolean, UiUtil.getCommandById(6));
                addCommandSafe(paramBoolean, UiUtil.getCommandById(11));
                addCommandSafe(paramBoolean, UiUtil.getCommandById(40));
                addCommandSafe(paramBoolean, UiUtil.getCommandById(53));
                addCommandSafe(paramBoolean, UiUtil.getCommandById(47));
                addCommandSafe(paramBoolean, UiUtil.getCommandById(56));
            }
            return;
        }
        addCommandSafe(paramBoolean, UiUtil.getCommandById(80));
        PersonChat p = null;
        if (items.size() > 0 && selectedItem > -1 &&
                (p = (PersonChat) items.elementAt(selectedItem)).canDelete()) {
            addCommandSafe(paramBoolean, UiUtil.getCommandById(51));
        }
        addCommandSafe(paramBoolean, UiUtil.getCommandById(75));
        if (p != null) {
            addCommandSafe(paramBoolean, UiUtil.getCommandById(21));
        }
        addCommandSafe(paramBoolean, UiUtil.getCommandById(46));
        addCommandSafe(paramBoolean, UiUtil.getCommandById(40));
        if (p != null) {
            addCommandSafe(paramBoolean, UiUtil.getCommandById(74));
        }
        addCommandSafe(paramBoolean, UiUtil.getCommandById(32));
        if (!AppConfig.customContactMenu) {
            addCommandSafe(paramBoolean, UiUtil.getCommandById(53));
        }
        if (!AppConfig.customContactMenu) {
            addCommandSafe(paramBoolean, UiUtil.getCommandById(47));
        }
        addCommandSafe(paramBoolean, UiUtil.getCommandById(56));
    }

    public final void addCommandSafe(boolean cmd, Command paramCommand) {
        for (int j = 0; j < 3; j++) {
            try {
                if (cmd) {
                    addCommand(paramCommand);
                } else {
                    pendingCommands.addElement(paramCommand);
                }
                return;
            } catch (Exception localException) {
            }
        }
    }

    public final void removeAllMenuCommands(boolean cmd) {
        removeCommandSafe(cmd, UiUtil.getCommandById(11));
        removeCommandSafe(cmd, UiUtil.getCommandById(74));
        removeCommandSafe(cmd, UiUtil.getCommandById(75));
        removeCommandSafe(cmd, UiUtil.getCommandById(52));
        removeCommandSafe(cmd, UiUtil.getCommandById(21));
        removeCommandSafe(cmd, UiUtil.getCommandById(51));
        removeCommandSafe(cmd, UiUtil.getCommandById(89));
        removeCommandSafe(cmd, UiUtil.getCommandById(46));
        removeCommandSafe(cmd, UiUtil.getCommandById(53));
        removeCommandSafe(cmd, UiUtil.getCommandById(47));
        removeCommandSafe(cmd, UiUtil.getCommandById(21));
        removeCommandSafe(cmd, UiUtil.getCommandById(40));
        removeCommandSafe(cmd, UiUtil.getCommandById(55));
        removeCommandSafe(cmd, UiUtil.getCommandById(17));
        removeCommandSafe(cmd, UiUtil.getCommandById(30));
        removeCommandSafe(cmd, UiUtil.getCommandById(56));
        removeCommandSafe(cmd, UiUtil.getCommandById(29));
        removeCommandSafe(cmd, UiUtil.getCommandById(57));
        removeCommandSafe(cmd, UiUtil.getCommandById(58));
        removeCommandSafe(cmd, UiUtil.getCommandById(59));
        removeCommandSafe(cmd, UiUtil.getCommandById(33));
        removeCommandSafe(cmd, UiUtil.getCommandById(32));
        removeCommandSafe(cmd, UiUtil.getCommandById(56));
    }

    private void removeCommandSafe(boolean paramBoolean, Command paramCommand) {
        for (int j = 0; j < 3; j++) {
            try {
                if (paramBoolean) {
                    removeCommand(paramCommand);
                }
                return;
            } catch (Exception localException) {
            }
        }
    }

    /**
     * Reloads the current list based on selected tab and contact state.
     */
    public final void reloadList() {
        Object selected = selectedItem > -1 && items.size() > 0 && selectedItem < items.size()
                ? items.elementAt(selectedItem) : null;
        Vector list = itemsForTab(selectedTab);
        if (items.size() == 0 && list.size() > 0 ||
                items.size() > 0 && list.size() == 0) {
            needsRedraw = true;
        }
        int pos = list.indexOf(selected);
        if (pos != -1) {
            int offset = selectedItem - scrollOffset;
            if (offset < 0) {
                offset = items.size() - scrollOffset + selectedItem;
            }
            int amountOfItems = (getHeight() - (tabBarHeight + lineHeight)) / rowHeight;
            int newOffset = 0;
            if (items.size() > amountOfItems) {
                newOffset = pos - offset;
            }
            if (newOffset < 0) {
                newOffset = list.size() - offset + pos;
            }
            if (newOffset < 0 || newOffset >= list.size()) {
                newOffset = 0;
            }
            scrollOffset = newOffset;
            selectedItem = pos;
        } else {
            scrollOffset = 0;
            selectedItem = list.size() > 0 ? 0 : -1;
        }
        items = list;

        if ((tabIndexOf(245) == selectedTab || tabIndexOf(246) == selectedTab) && userNavigated) {
            for (int i = 0; i < items.size(); i++) {
                PersonChat p = (PersonChat) items.elementAt(i);
                if (!p.getField("3").equals("2")) {
                    selectedItem = i;
                    scrollOffset = i;
                    break;
                }
            }
        }

        if (needsRedraw) {
            refreshCommands(selectedTab);
        }

        refresh();
    }

    private void fireSelect() {
        commandAction(List.SELECT_COMMAND, instance);
    }

    private void fireSelectionChanged() {
        if (needsRedraw) {
            refreshCommands(selectedTab);
        }
    }

    private Vector itemsForTab(int index) {
        String tabName = tabName(index);

        if (tabName.equals(AppConfig.getString(244))) {
            Vector conversations = Main.dataModel.getOnlineContacts();
            boolean hasSysMessages = Main.dataModel.getSysMessageCount() > 0;
            if (Main.dataModel.lastDescriber == null) {
                Main.dataModel.lastDescriber = new Recipient(AppConfig.getString(425),
                        AppConfig.getStringWithArg(425, "" + Main.dataModel.getSysMessageCount()));
            }
            if (hasSysMessages) {
                conversations.insertElementAt(Main.dataModel.lastDescriber, 0);
            }
            return conversations;
        }
        if (tabName.equals(AppConfig.getString(245))) {
            return sortByStatus(ContactList.sortByName(Main.dataModel.filterBySync(getVisibleContacts(), false)));
        }
        if (tabName.equals(AppConfig.getString(246))) {
            Vector contacts = getVisibleContacts();
            Vector result = ContactList.sortByName(Main.dataModel.filterBySync(contacts, false));
            if (AppConfig.getSetting(14).equals("1")) {
                ContactList.addAllUnique(result,
                        ContactList.sortByName(Main.dataModel.filterBySync(contacts, true)));
            }
            return result;
        }
        if (tabName.equals(AppConfig.getString(248))) {
            return ContactList.sortByName(getSelectableGroups());
        }
        if (tabName.equals(AppConfig.getString(247))) {
            Vector vector = new Vector();
            vector.addElement(new Recipient(AppConfig.getString(424),
                    AppConfig.getString(424)));
            vector.addElement(new Recipient(AppConfig.getString(439),
                    AppConfig.getString(439)));
            vector.addElement(new Recipient(AppConfig.getString(477),
                    AppConfig.getString(477)));
            vector.addElement(new Recipient(AppConfig.getString(448),
                    AppConfig.getString(448)));
            return vector;
        }
        return new Vector();
    }

    private ChatEntry itemAt(int paramInt) {
        if (items != null && paramInt >= 0 && paramInt < items.size()) {
            return (ChatEntry) items.elementAt(paramInt);
        }
        return null;
    }

    private ChatEntry selectedItem() {
        return itemAt(selectedItem);
    }

    // unread conversations first, then those with messages, then the rest
    private static final Vector sortByStatus(Vector paramVector) {
        int size = paramVector.size();
        short[] arrayOfShort = new short[size];
        for (int i = 0; i < size; i++) {
            PersonChat localPersonChat = (PersonChat) paramVector.elementAt(i);
            if (localPersonChat.getMessageCount() > 0) {
                arrayOfShort[i] = 0;
            } else if (localPersonChat.getMessageTotal() > 0) {
                arrayOfShort[i] = 1;
            } else {
                arrayOfShort[i] = 2;
            }
        }
        Vector sorted = new Vector();
        for (int i = 0; i < size; i++) {
            if (arrayOfShort[i] == 0) {
                sorted.addElement(paramVector.elementAt(i));
            }
        }
        for (int i = 0; i < size; i++) {
            if (arrayOfShort[i] == 1) {
                sorted.addElement(paramVector.elementAt(i));
            }
        }
        for (int i = 0; i < size; i++) {
            if (arrayOfShort[i] == 2) {
                sorted.addElement(paramVector.elementAt(i));
            }
        }
        paramVector.removeAllElements();
        return sorted;
    }

    private static Image getStatusIcon(ChatEntry item) {
        if (item instanceof PersonChat) {
            PersonChat personChat = (PersonChat) item;
            if (personChat.getMessageCount() > 0) {
                return AppConfig.getImage("bubble");
            }
            if (personChat.getMessageTotal() > 0) {
                return AppConfig.getImage("non_bubble");
            }
            return null;
        }
        return null;
    }

    private static Image getBlockedIcon(ChatEntry item) {
        if (item instanceof PersonChat && !((PersonChat) item).isOffline()) {
            return AppConfig.getImage("blocked");
        }
        return null;
    }

    private static Image getAvatar(ChatEntry item) {
        if (item instanceof PersonChat) {
            Recipient describer = ((PersonChat) item).getDescriber("3");
            return AppConfig.getItemImage(describer);
        }
        if (item == Main.dataModel.lastDescriber) {
            return AppConfig.getImage("read_system_message");
        }
        if (item instanceof Recipient) {
            return AppConfig.getImage(((Recipient) item).label == null ? "settings" : "groups");
        }
        return null;
    }

    public final String getTitle() {
        return super.getTitle();
    }

    public final void setTitle(String paramString) {
        title = paramString;
        try {
            super.setTitle(paramString);
        } catch (Throwable localThrowable) {
        }
    }

    public static void updateWindowTitle() {
        PersonChat ownContact = Main.dataModel.ownContact;
        Recipient currentStatus = ownContact.getDescriber("3");
        String displayName = ownContact.displayName;
        if (displayName.equals("null")) {
            displayName = PersonChat.extractPrefix(ownContact.name);
        }
        String title = displayName + " (" + currentStatus.displayName;
        String statusText = ownContact.status;
        if (AppConfig.showStatusText) {
            title = displayName + " (" + (statusText == null ? "" : statusText);
            if (statusText == null || statusText.length() == 0) {
                title += currentStatus.displayName;
            }
        }
        if (AppConfig.addSpaceInUpdateTitle) {
            titleSpacer = titleSpacer.length() > 0 ? "" : " ";
        }
        instance.setTitle(title + titleSuffix + titleSpacer);
    }

    private Vector subtitleLines(ChatEntry paramChatEntry) {
        Vector lines = new Vector();
        lines.addElement(paramChatEntry.displayName);
        if (paramChatEntry == Main.dataModel.lastDescriber) {
            lines.setElementAt(" " + AppConfig.getStringWithArg(425,
                    "" + Main.dataModel.getSysMessageCount()), 0);
            return lines;
        }
        if (paramChatEntry instanceof Recipient) {
            Recipient group = (Recipient) paramChatEntry;
            Vector members;
            if (group.label != null && (members = group.findMatches(getVisibleContacts())).size() > 0) {
                Vector synced = Main.dataModel.filterBySync(members, false);
                if (group.label.equals("3")) {
                    lines.addElement("(" + String.valueOf(members.size()) + ")");
                } else {
                    lines.addElement("(" + String.valueOf(synced.size()) + "/"
                            + String.valueOf(members.size()) + ")");
                }
            }
        } else if (paramChatEntry instanceof PersonChat) {
            PersonChat localPersonChat = (PersonChat) paramChatEntry;
            if (tabName(selectedTab).equals(AppConfig.getString(244))) {
                if (localPersonChat.getVisibleMessages().size() > 0) {
                    lines.addElement(" " + AppConfig.getString(480));
                } else if (localPersonChat.getDefaultDescriber().name.equals("98")) {
                    lines.addElement(" (" + localPersonChat.getBaseName() + ")");
                }
            } else {
                String str = localPersonChat.status;
                if (!Main.dataModel.isInAllowList(localPersonChat.name)) {
                    if (localPersonChat.getDescriber("3").lacksFlags(512)) {
                        if (AppConfig.showStatusText && str != null && str.length() > 0) {
                            lines.addElement(" (" + str + ")");
                        } else {
                            lines.addElement(" (" + localPersonChat.getDescriber("3").displayName + ")");
                        }
                    }
                } else {
                    lines.addElement(" (" + AppConfig.getString(300) + ")");
                }
            }
        }
        return lines;
    }

    public final void onItemRemoved(ChatEntry paramPersonChat) {
        if (items == null) {
            return;
        }
        if (items.indexOf(paramPersonChat) >= 0) {
            items.size();
        }
        if (MessageScreen.instance.target == paramPersonChat) {
            MessageScreen.instance.updateTitle();
        }
    }

    private static Vector getSelectableGroups() {
        Vector groups = Main.dataModel.getListZeroContacts();
        groups.removeElement(Main.dataModel.getListEntryZero("2"));
        return groups;
    }

    private static Vector getVisibleContacts() {
        return ContactList.filterByState(Main.dataModel.contacts, "0", "2", false);
    }

    public final synchronized void refreshIfConnected() {
        if (Main.getConnection().awaitingResponse && Main.ready) {
            try {
                updateWindowTitle();
                busy = true;
                reloadList();
                busy = false;
            } catch (Throwable e) {
                busy = false;
                e.printStackTrace();
            }
        }
    }

    private static int tabIndexOf(int key) {
        if (tabNames == null) {
            return 0;
        }
        String item = AppConfig.getString(key);
        for (int i = 0; i < tabNames.length; i++) {
            if (tabNames[i].equals(item)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Handles command actions from items.
     *
     * @param command the selected command
     * @param item the item associated with the command
     */
    public final void commandAction(Command command, Item item) {
        IdleMonitor.resetIdleTimer();
        if (UiUtil.isCommandById(command, 71)) {
            showOptionsForm();
            return;
        }
        commandAction(command, Main.getCurrentScreen());
    }

    private void showContactInfo(PersonChat paramPersonChat) {
        Form addContactForm = UiUtil.createInputForm(AppConfig.getString(29),
                AppConfig.getString(150),
                paramPersonChat.displayName, this,
                UiUtil.getCommandById(15));
        if (AppConfig.propertyEquals("ShowUserID", "1")) {
            StringItem userIdItem = new StringItem(AppConfig.getString(465), paramPersonChat.getDisplayKey());
            userIdItem.setLayout(Item.LAYOUT_2 | Item.LAYOUT_NEWLINE_BEFORE);
            addContactForm.append(userIdItem);
        }
    }

    private Form buildAddContactForm() {
        Form f = UiUtil.createInputForm(AppConfig.getString(105),
                AppConfig.getString(465), "", this, UiUtil.getCommandById(4));

        StringItem s1 = new StringItem(null, AppConfig.getString(285));
        if (AppConfig.showDomain) {
            f.append(s1);
        }

        if (AppConfig.hebrew) {
            s1.setLayout(Item.LAYOUT_2 | Item.LAYOUT_NEWLINE_AFTER | Item.LAYOUT_NEWLINE_BEFORE | Item.LAYOUT_RIGHT);
        }

        domainField = new TextField(null, defaultDomain, 150, TextField.ANY);

        if (AppConfig.showDomain) {
            f.append(domainField);
        }

        if (AppConfig.showDomain) {
            f.delete(f.size() - 1);
            f.delete(f.size() - 1);
        }

        new StringItem(null, AppConfig.getString(283));
        StringItem s2 = new StringItem("", AppConfig.getString(545), Item.HYPERLINK);
        s2.setDefaultCommand(UiUtil.getCommandById(71));
        s2.setItemCommandListener(this);
        f.append(s2);

        if (AppConfig.hebrew) {
            s2.setLayout(Item.LAYOUT_2 | Item.LAYOUT_NEWLINE_AFTER | Item.LAYOUT_NEWLINE_BEFORE | Item.LAYOUT_RIGHT);
        }

        nameField = new TextField(AppConfig.getString(150), "", 100, TextField.ANY);
        StringItem s4 = new StringItem(null, "\n" + AppConfig.getString(464));
        if (ServerSession.clientModel.indexOf("MOTOROLA_V3XX") != -1) {
            s4.setFont(Font.getFont(Font.getDefaultFont().getFace(), Font.STYLE_PLAIN, Font.SIZE_SMALL));
        }

        f.append(s4);

        if (AppConfig.hebrew) {
            s4.setLayout(Item.LAYOUT_2 | Item.LAYOUT_NEWLINE_AFTER | Item.LAYOUT_NEWLINE_BEFORE | Item.LAYOUT_RIGHT);
        }

        domainField.setMaxSize(ContactList.MAX_BLOCK_LIST);
        UiUtil.getInputField().setMaxSize(ContactList.MAX_REVERSE_LIST);
        return f;
    }

    private void showOptionsForm() {
        Form frm = new Form(AppConfig.getString(546));
        String beforeOption = AppConfig.getString(539);

        if (AppConfig.hebrew) {
            StringItem item = new StringItem(null, AppConfig.getString(547));
            frm.append(item);
            if (ServerSession.clientModel.indexOf("MOTOROLA_V3XX") != -1) {
                item.setLayout(Item.LAYOUT_2 | Item.LAYOUT_NEWLINE_AFTER | Item.LAYOUT_NEWLINE_BEFORE
                        | Item.LAYOUT_RIGHT);
            } else {
                item.setLayout(Item.LAYOUT_2 | Item.LAYOUT_SHRINK | Item.LAYOUT_NEWLINE_AFTER
                        | Item.LAYOUT_NEWLINE_BEFORE | Item.LAYOUT_RIGHT);
            }
        }

        ChoiceGroup choices;
        if (beforeOption.length() > 0) {
            choices = new ChoiceGroup(AppConfig.hebrew ? null : AppConfig.getString(547),
                    ChoiceGroup.EXCLUSIVE, new String[]{AppConfig.getString(283), AppConfig.getString(538),
                    AppConfig.getString(539), AppConfig.getString(540)}, new Image[]{null, null, null, null});
        } else {
            choices = new ChoiceGroup(AppConfig.hebrew ? null : AppConfig.getString(547),
                    ChoiceGroup.EXCLUSIVE, new String[]{AppConfig.getString(283), AppConfig.getString(538),
                    AppConfig.getString(540)}, new Image[]{null, null, null});
        }
        new TextField(null, "", ContactList.MAX_BLOCK_LIST, TextField.ANY);

        try {
            if (AppConfig.hebrew) {
                choices.setLayout(Item.LAYOUT_2 | Item.LAYOUT_SHRINK | Item.LAYOUT_NEWLINE_AFTER
                        | Item.LAYOUT_NEWLINE_BEFORE | Item.LAYOUT_RIGHT);
            }
            frm.append(choices);
            frm.addCommand(UiUtil.getCommandById(6));
            frm.addCommand(UiUtil.getCommandById(7));
            frm.setCommandListener(this);
            frm.setItemStateListener(Main.getFriendsList());
            Main.nextScreen(frm);
            Main.finalScreen();
        } catch (Exception e) {
        }
    }

    private void exitWithDelay() {
        new Thread(new Runnable() {
            public final void run() {
                BackgroundTask.sleep(200L);
                Display.getDisplay(Main.main).setCurrent(null);
            }
        }).start();
    }

    /**
     * Handles commands from buttons and menu selections.
     * Processes navigation, contact operations, and settings changes.
     *
     * @param paramCommand the command to process
     * @param paramDisplayable the current displayable screen
     */
    public final void commandAction(Command paramCommand, Displayable paramDisplayable) {
        if (UiUtil.isBusy()) {
            return;
        }
        UiUtil.startBusyTimer();
        if ((busy || UiUtil.isCommandById(paramCommand, 0)) && !UiUtil.isCommandById(paramCommand, 9)) {
            return;
        }
        busy = true;
        try {
            String title = paramDisplayable.getTitle();
            if (title.equals(AppConfig.getString(586))) {
                Main.backScreen();
                IdleMonitor.exitIdleMode();
                busy = false;
                return;
            }
            IdleMonitor.resetIdleTimer();
            if (title.length() == 0) {
                title = this.title;
            }
            if (title.equals(AppConfig.getString(100))) {
                busy = false;
                Main.loginScreen(AppConfig.getString(470));
                return;
            }
            if (title.equals(AppConfig.getString(596))) {
                busy = false;
                if (UiUtil.isCommandById(paramCommand, 7)) {
                    UiUtil.openUrl(ServerSession.loginDescription);
                }
                if (UiUtil.isCommandById(paramCommand, 6)) {
                    Main.main.destroyApp(true);
                }
                Main.main.destroyApp(true);
                return;
            }
            if (UiUtil.isCommandById(paramCommand, 68)) {
                if (typedPrefix.length() > 0) {
                    typedPrefix = typedPrefix.substring(0, typedPrefix.length() - 1);
                }
                if (typedPrefix.length() == 0) {
                    refreshCommands(selectedTab);
                }
                refresh();
                busy = false;
                return;
            }
            if (UiUtil.isCommandById(paramCommand, 50)) {
                Main.finalScreen();
                busy = false;
                return;
            }
            if (title.equals(AppConfig.getString(641))) {
                if (UiUtil.isCommandById(paramCommand, 3)) {
                    if (MessageScreen.visible) {
                        Main.homeScreen();
                        Main.nextScreen(MessageScreen.instance);
                        UiUtil.sendSms(MessageScreen.instance.draftText, messageBox.getString());
                    } else {
                        PersonChat p2 = (PersonChat) selectedItem();
                        Main.homeScreen();
                        UiUtil.sendSms(p2.getDefaultPresence(), messageBox.getString());
                    }
                    Main.finalScreen();
                } else {
                    if (UiUtil.isCommandById(paramCommand, 42)) {
                        UiUtil.getInputScreen();
                        return;
                    }
                    if (UiUtil.isCommandById(paramCommand, 6)) {
                        if (MessageScreen.visible) {
                            Main.homeScreen();
                            Main.nextScreen(MessageScreen.instance);
                        } else {
                            Main.homeScreen();
                        }
                        pendingAction = -1;
                    }
                }
                Main.finalScreen();
                return;
            }
            if ((paramCommand.getCommandType() == Command.BACK
                    || UiUtil.isCommandById(paramCommand, 80)
                    || UiUtil.isCommandById(paramCommand, 8))
                    && !UiUtil.isCommandById(paramCommand, 24)
                    && !title.startsWith(AppConfig.getString(42))
                    && !title.startsWith(AppConfig.getString(77))) {
                if (title.equals(AppConfig.getString(569))) {
                    if (Main.wakedUpBySMS) {
                        Main.main.notifyDestroyed();
                        busy = false;
                        return;
                    }
                    Main.backScreen();
                    Main.finalScreen();
                    exitWithDelay();
                    busy = false;
                    return;
                }
                if (typingMode && paramDisplayable == this) {
                    typingMode = false;
                    typedPrefix = "";
                    refresh();
                    busy = false;
                    return;
                }
                if (title.startsWith(AppConfig.appName) || paramDisplayable instanceof ChatListScreen) {
                    if (AppConfig.askBeforeExit || AppConfig.multitask) {
                        UiUtil.showInfoScreen(AppConfig.getString(560), AppConfig.getString(561));
                        busy = false;
                        return;
                    }
                    confirmExit();
                    return;
                }
                if (paramDisplayable instanceof ChatListScreen) {
                    if (AppConfig.askBeforeExit) {
                        UiUtil.showInfoScreen(AppConfig.getString(560), AppConfig.getString(561));
                        busy = false;
                        return;
                    }
                    if (AppConfig.multitask) {
                        exitWithDelay();
                        busy = false;
                        return;
                    }
                    confirmExit();
                    return;
                }
                Main.backScreen();
                return;
            }
            if (title.equals(AppConfig.getString(77))) {
                int index = UiUtil.getFirstSelectedIndex(paramDisplayable);
                AppConfig.setSetting(17, "" + index);
                TabbedListCanvas.reload();
                Main.backScreen();
                return;
            }
            if (title.equals(AppConfig.getString(42))) {
                if (UiUtil.isCommandById(paramCommand, 6)) {
                    Main.backScreen();
                    return;
                }
                editIndex = UiUtil.getFirstSelectedIndex(paramDisplayable);
                String editText;
                if ((editText = AppConfig.templates[editIndex]).equals(AppConfig.getString(279))) {
                    editText = "";
                }
                if (UiUtil.isCommandById(paramCommand, 71)) {
                    UiUtil.createInputForm(AppConfig.getString(550), AppConfig.getString(551), editText, this,
                            UiUtil.getCommandById(7));
                    return;
                }
                if (MessageScreen.visible && pendingAction == -1) {
                    MessageScreen.instance.appendInput(editText);
                    MessageScreen.visible = true;
                } else {
                    try {
                        if (messageBox.getString().length() < messageBox.getMaxSize()) {
                            if (editText.length() + messageBox.getString().length() > messageBox.getMaxSize()) {
                                messageBox.setString(messageBox.getString() + editText.substring(0,
                                        messageBox.getMaxSize() - messageBox.getString().length() - 1));
                            } else {
                                messageBox.setString(messageBox.getString() + editText);
                            }
                        }
                    } catch (Throwable ignored) {
                    }
                }
                Main.backScreen();
                return;
            }
            if (title.equals(AppConfig.getString(639) + AppConfig.getString(631))) {
                UiUtil.openUrl(MessageScreen.instance.draftText);
                return;
            }
            if (title.equals(AppConfig.getString(639) + AppConfig.getString(601))) {
                Main.performServices = true;
                if (MessageScreen.visible) {
                    pendingAction = 601;
                    UiUtil.dialNumber(MessageScreen.instance.draftText);
                    return;
                }
                PersonChat p2;
                if ((p2 = (PersonChat) selectedItem()) != null) {
                    if (p2.getPrimaryDescriber().equals("-1")) {
                        UiUtil.showScreenById(119, AppConfig.getString(595));
                        Main.finalScreen();
                        return;
                    }
                    pendingAction = 601;
                    UiUtil.callContact(p2);
                }
                return;
            }
            if (title.equals(AppConfig.getString(639) + AppConfig.getString(602))) {
                Main.performServices = true;
                if (MessageScreen.visible) {
                    pendingAction = 602;
                    showAddContactBox();
                    return;
                }
                PersonChat p2 = (PersonChat) selectedItem();
                if (p2.getDefaultPresence().equals("-1")) {
                    UiUtil.showScreenById(119, AppConfig.getString(595));
                    Main.finalScreen();
                    return;
                }
                if (p2.getDefaultPresence().equals("null")) {
                    pendingAction = 602;
                    UiUtil.requestNumber(p2);
                    return;
                }
                pendingAction = 602;
                showAddContactBox();
                return;
            }
            if (UiUtil.isCommandById(paramCommand, 40)) {
                selectedItem();
                editForm = buildAddContactForm();
                return;
            }
            if (UiUtil.isCommandById(paramCommand, 46)) {
                Main.getConnection();
                TabbedListCanvas.showTab(AppConfig.getString(448));
                return;
            }
            if (UiUtil.isCommandById(paramCommand, 75)) {
                TabbedListCanvas.showTab(AppConfig.getString(424));
                return;
            }
            if (UiUtil.isCommandById(paramCommand, 47)) {
                Image logo = AppConfig.getImage("logo");
                if (AppConfig.propertyEquals("ShowAboutLogo", "0")) {
                    logo = UiUtil.createBlankImage();
                }
                String namings = AppConfig.getStringProperty("AboutNaming", "");
                String aboutText;
                if (namings != null && namings.length() != 0) {
                    aboutText = AppConfig.getStringWithArgs(531, AppConfig.appName,
                            AppConfig.appVersion + " (" + namings + ").") + "#" + AppConfig.getString(652);
                } else {
                    aboutText = AppConfig.getStringWithArgs(531, AppConfig.appName, AppConfig.appVersion)
                            + "#" + AppConfig.getString(652);
                }
                UiUtil.showScreenWithCommand(427, " " + aboutText, logo, UiUtil.getCommandById(7));
                return;
            }
            if (UiUtil.isCommandById(paramCommand, 48)) {
                Main.getConnection().addContacts(ContactList.getHandles(Main.dataModel.getListZeroContacts()));
                busy = false;
                return;
            }
            if (UiUtil.isCommandById(paramCommand, 9) || UiUtil.isCommandById(paramCommand, 56)) {
                confirmExit();
                return;
            }
            if (paramCommand != List.SELECT_COMMAND
                    && !UiUtil.isCommandById(paramCommand, 12) && !UiUtil.isCommandById(paramCommand, 11)
                    && !UiUtil.isCommandById(paramCommand, 78) && !UiUtil.isCommandById(paramCommand, 7)
                    && !UiUtil.isCommandById(paramCommand, 2) && !UiUtil.isCommandById(paramCommand, 3)
                    && !UiUtil.isCommandById(paramCommand, 1) && !UiUtil.isCommandById(paramCommand, 4)
                    && !UiUtil.isCommandById(paramCommand, 16) && !UiUtil.isCommandById(paramCommand, 52)
                    && !UiUtil.isCommandById(paramCommand, 32) && !UiUtil.isCommandById(paramCommand, 51)
                    && !UiUtil.isCommandById(paramCommand, 89) && !UiUtil.isCommandById(paramCommand, 55)
                    && !UiUtil.isCommandById(paramCommand, 26) && !UiUtil.isCommandById(paramCommand, 17)
                    && !UiUtil.isCommandById(paramCommand, 53) && !UiUtil.isCommandById(paramCommand, 30)
                    && !UiUtil.isCommandById(paramCommand, 29) && !UiUtil.isCommandById(paramCommand, 33)
                    && !UiUtil.isCommandById(paramCommand, 74) && !UiUtil.isCommandById(paramCommand, 89)
                    && !UiUtil.isCommandById(paramCommand, 57) && !UiUtil.isCommandById(paramCommand, 58)
                    && !UiUtil.isCommandById(paramCommand, 59) && !UiUtil.isCommandById(paramCommand, 23)
                    && !UiUtil.isCommandById(paramCommand, 24) && !UiUtil.isCommandById(paramCommand, 71)
                    && !UiUtil.isCommandById(paramCommand, 17) && !UiUtil.isCommandById(paramCommand, 5)
                    && !UiUtil.isCommandById(paramCommand, 15) && !UiUtil.isCommandById(paramCommand, 88)
                    && !UiUtil.isCommandById(paramCommand, 21)) {
                if (UiUtil.isCommandById(paramCommand, 10)) {
                    if (title.equals(AppConfig.getString(114))) {
                        Main.loginScreen(AppConfig.getString(91));
                        return;
                    }
                    Main.ready = false;
                    ServerSession.instance = null;
                    BackgroundTask.stopping = false;
                    Main.main.startApp(false);
                    return;
                }
                if (UiUtil.isCommandById(paramCommand, 87)) {
                    Main.backScreen();
                    return;
                }
                Main.homeScreen();
                return;
            }
            String selectedName = "";
            String selectedDisplayName = "";
            if (selectedItem() != null) {
                selectedName = selectedItem().name;
                selectedDisplayName = selectedItem().displayName;
            }
            if (paramDisplayable instanceof ChatListScreen) {
                ChatEntry currentItem = selectedItem();
                if (tabName(selectedTab).equals(AppConfig.getString(247))) {
                    String v10;
                    if ((v10 = currentItem.displayName).equals(AppConfig.getString(439))) {
                        TabbedListCanvas.showTab(AppConfig.getString(439));
                        return;
                    }
                    if (v10.equals(AppConfig.getString(437))) {
                        TabbedListCanvas.showTab(AppConfig.getString(437));
                        return;
                    }
                    if (v10.equals(AppConfig.getString(424))) {
                        TabbedListCanvas.showTab(AppConfig.getString(424));
                        return;
                    }
                    if (v10.equals(AppConfig.getString(448))) {
                        TabbedListCanvas.showTab(AppConfig.getString(448));
                        return;
                    }
                    if (v10.equals(AppConfig.getString(477))) {
                        TabbedListCanvas.showTab(AppConfig.getString(477));
                    }
                    return;
                }
                if (UiUtil.isCommandById(paramCommand, 53)) {
                    UiUtil.showWaitScreen(AppConfig.getString(481), false);
                    Main.getConnection().sendPresence(53,
                            AppConfig.getHelpUrl() + (51 + selectedTab) + ".txt");
                    return;
                }
                if (UiUtil.isCommandById(paramCommand, 32)) {
                    System.out.println("Util.CMD_SEND_IM_TO_UNLISTED");
                    UiUtil.createInputForm(AppConfig.getString(554), AppConfig.getString(555), "", this,
                            UiUtil.getCommandById(5));
                    return;
                }
                if (currentItem instanceof PersonChat) {
                    PersonChat contact = (PersonChat) currentItem;
                    if (paramCommand != List.SELECT_COMMAND && !UiUtil.isCommandById(paramCommand, 52)
                            && !UiUtil.isCommandById(paramCommand, 51)) {
                        if (UiUtil.isCommandById(paramCommand, 21)) {
                            if (AppConfig.propertyEquals("EnableShortProfile", "1")) {
                                CustomList profile = new CustomList(1, 4, false);
                                profile.style = CustomList.infoStyle;
                                profile.background = AppConfig.profileBackground;
                                profile.setTitle(AppConfig.getString(522));
                                Vector rows = new Vector();
                                rows.addElement(new TextLayout(AppConfig.getString(150), contact.displayName, null));
                                rows.addElement(new TextLayout(AppConfig.getString(465), contact.getBaseName(), null));
                                String status = "";
                                if (AppConfig.showStatusText) {
                                    status = contact.status;
                                }
                                if (status == null || status.length() == 0) {
                                    status = contact.getDescriber("3").displayName;
                                }
                                rows.addElement(new TextLayout(AppConfig.getString(220), status, null));
                                profile.setItems(-1, rows);
                                profile.setCommandListener(this);
                                profile.addCommand(UiUtil.getCommandById(6));
                                Main.nextScreen(profile);
                                Main.finalScreen();
                            }
                            return;
                        }
                        if (UiUtil.isCommandById(paramCommand, 26)) {
                            contextItem = contact;
                            UiUtil.showInfoScreen(AppConfig.getString(292),
                                    AppConfig.getStringWithArgs(335, contact.displayName, contact.displayName));
                            return;
                        }
                        if (UiUtil.isCommandById(paramCommand, 55)) {
                            contextItem = contact;
                            UiUtil.showInfoScreen(AppConfig.getString(293),
                                    AppConfig.getStringWithArgs(294, contact.displayName, contact.displayName));
                            return;
                        }
                        if (UiUtil.isCommandById(paramCommand, 17)) {
                            UiUtil.showWaitScreen(AppConfig.getString(17), true);
                            Main.getConnection().removeContacts(contact.name);
                            return;
                        }
                        if (UiUtil.isCommandById(paramCommand, 30)) {
                            contextItem = contact;
                            UiUtil.showInfoScreen(AppConfig.getString(112),
                                    AppConfig.getStringWithArg(132, contact.displayName));
                            return;
                        }
                        if (UiUtil.isCommandById(paramCommand, 29)) {
                            showContactInfo(contact);
                            return;
                        }
                        if (UiUtil.isCommandById(paramCommand, 33)) {
                            showMoveToGroupMenu(AppConfig.getString(33), contact.name);
                            return;
                        }
                        if (UiUtil.isCommandById(paramCommand, 89)) {
                            contextItem = contact;
                            int[] ids = new int[3];
                            int count = 0;
                            if (AppConfig.callContactEnabled && !contact.getPrimaryDescriber().equals("-1")) {
                                count++;
                                ids[0] = 601;
                            }
                            if (AppConfig.sendSmsEnabled && !contact.getDefaultPresence().equals("-1")) {
                                ids[count++] = 602;
                            }
                            if (count > 0) {
                                UiUtil.showResultList(AppConfig.getString(89), ids, false);
                            }
                            return;
                        }
                        if (UiUtil.isCommandById(paramCommand, 74)) {
                            contextItem = contact;
                            int[] ids = new int[6];
                            if (AppConfig.propertyEquals("EnableRenameFriend", "1")) {
                                ids[0] = 29;
                            }
                            if (contact.isOffline()) {
                                ids[1] = 26;
                            }
                            ids[2] = contact.isOffline() ? 55 : 17;
                            ids[4] = 30;
                            UiUtil.showResultList(AppConfig.getString(74), ids, false);
                        }
                        return;
                    }
                    if (!Main.dataModel.getOnlineContacts().contains(contact)
                            && ContactList.MAX_PAGE_SIZE <= Main.dataModel.getOnlineContacts().size()) {
                        UiUtil.showScreenById(119, AppConfig.getString(549));
                        return;
                    }
                    if (contact.isOffline() && contact.canDelete()) {
                        ChatHelper.prepare();
                        MessageScreen.instance.setContact(contact);
                        Main.nextScreen(MessageScreen.instance);
                        contact.refreshMessages();
                        onItemRemoved(contact);
                        return;
                    }
                    if (!contact.isOffline()) {
                        UiUtil.showScreenById(119, AppConfig.getStringWithArg(479, contact.displayName));
                        return;
                    }
                    if (!contact.canDelete()) {
                        UiUtil.showScreenById(119, AppConfig.getStringWithArg(523, contact.displayName));
                    }
                    return;
                }
                if (currentItem == Main.dataModel.lastDescriber) {
                    if (Main.dataModel.getSysMessageCount() > 0) {
                        StoredRecord msg = Main.dataModel.popSysMessage();
                        if (msg == null) {
                            return;
                        }
                        Main.main.handleSysMsg(msg, false);
                    }
                    Main.main.noMoreCommands();
                    return;
                }
                if (currentItem instanceof Recipient && ((Recipient) currentItem).label.equals("0")) {
                    Recipient localRecipient = (Recipient) currentItem;
                    if (paramCommand == List.SELECT_COMMAND) {
                        return;
                    }
                    if (UiUtil.isCommandById(paramCommand, 59)) {
                        UiUtil.createInputForm(AppConfig.getString(59), AppConfig.getString(151), "", this,
                                UiUtil.getCommandById(16));
                        return;
                    }
                    if (UiUtil.isCommandById(paramCommand, 57)) {
                        if (localRecipient != null && localRecipient.isPending()) {
                            UiUtil.createInputForm(AppConfig.getString(435), AppConfig.getString(151),
                                    selectedDisplayName, this, UiUtil.getCommandById(2));
                        }
                        return;
                    }
                    if (UiUtil.isCommandById(paramCommand, 58)) {
                        if (localRecipient.getItems().size() > 0) {
                            UiUtil.showScreenById(119,
                                    AppConfig.getStringWithArg(295, localRecipient.displayName));
                            return;
                        }
                        UiUtil.showInfoScreen(AppConfig.getString(112),
                                AppConfig.getStringWithArg(133, localRecipient.displayName));
                    }
                }
                return;
            }
            if (paramDisplayable instanceof List) {
                List list = (List) paramDisplayable;
                int selectedIndex = list.getSelectedIndex();
                String selectedText = null;
                if (selectedIndex > -1) {
                    selectedText = list.getString(selectedIndex);
                }
                if (title.equals(AppConfig.getString(114))) {
                    return;
                }
                if (title.equals(AppConfig.getString(74))) {
                    PersonChat localPersonChat1 = (PersonChat) contextItem;
                    if (selectedText.equals(AppConfig.getString(29))) {
                        showContactInfo(localPersonChat1);
                        return;
                    }
                    if (selectedText.equals(AppConfig.getString(30))) {
                        UiUtil.showInfoScreen(AppConfig.getString(112),
                                AppConfig.getStringWithArg(132, localPersonChat1.displayName));
                        return;
                    }
                    if (selectedText.equals(AppConfig.getString(55))) {
                        UiUtil.showInfoScreen(AppConfig.getString(293),
                                AppConfig.getStringWithArgs(294,
                                        localPersonChat1.displayName,
                                        localPersonChat1.displayName));
                        return;
                    }
                    if (selectedText.equals(AppConfig.getString(26))) {
                        UiUtil.showInfoScreen(AppConfig.getString(292),
                                AppConfig.getStringWithArgs(335,
                                        localPersonChat1.displayName,
                                        localPersonChat1.displayName));
                        return;
                    }
                    if (selectedText.equals(AppConfig.getString(17))) {
                        UiUtil.showWaitScreen(AppConfig.getString(17), true);
                        Main.getConnection().removeContacts(localPersonChat1.name);
                        Main.getConnection().finishCommands();
                    }
                    return;
                }
                if (title.equals(AppConfig.getString(89))) {
                    if (selectedText.equals(AppConfig.getString(601))) {
                        UiUtil.showInfoScreen(AppConfig.getString(639) + AppConfig.getString(601),
                                AppConfig.getString(598));
                        Main.finalScreen();
                        return;
                    }
                    if (selectedText.equals(AppConfig.getString(602))) {
                        UiUtil.showInfoScreen(AppConfig.getString(639) + AppConfig.getString(602),
                                AppConfig.getString(598));
                        Main.finalScreen();
                    }
                    return;
                }
                if (title.equals(AppConfig.getString(481))) {
                    int helpId = 240;
                    int fileId = 240;
                    for (int m = 0; m < 4; m++) {
                        if (selectedText.equals(AppConfig.getString(240 + m))) {
                            helpId = 240 + m;
                            fileId = 240 + m;
                            break;
                        }
                    }
                    UiUtil.showWaitScreen(AppConfig.getString(481), false);
                    Main.getConnection().sendPresence(fileId, AppConfig.getHelpUrl() + helpId + ".txt");
                    return;
                }
                if (!title.equals(AppConfig.getString(225)) && !title.equals(AppConfig.getString(104))) {
                    if (title.startsWith(AppConfig.getString(33))) {
                        PersonChat localPersonChat2 = null;
                        if (selectedItem() instanceof PersonChat) {
                            localPersonChat2 = (PersonChat) selectedItem();
                        } else {
                            UiUtil.showScreenById(119,
                                    "selected Entity in SCR_MOVE_TO_GROUP:" + selectedItem());
                        }
                        ChatEntry targetGroup = (Recipient) ContactList.findContactByName(
                                Main.dataModel.getListZeroContacts(), selectedText);
                        if (localPersonChat2 != null && localPersonChat2.getPrimaryDescriber() != targetGroup) {
                            UiUtil.showWaitScreen(title, false);
                            if (title.startsWith(AppConfig.getString(33))) {
                                Main.showSessionAfterCommand = false;
                                Main.getConnection().moveContact(localPersonChat2.name,
                                        localPersonChat2.displayName,
                                        localPersonChat2.getPrimaryDescriber().name,
                                        targetGroup.name);
                            }
                            return;
                        }
                        Main.homeScreen();
                        return;
                    }
                    Main.homeScreen();
                    return;
                }
                if (selectedText.equals(AppConfig.getString(439))) {
                    TabbedListCanvas.showTab(AppConfig.getString(439));
                    return;
                }
                if (selectedText.equals(AppConfig.getString(437))) {
                    TabbedListCanvas.showTab(AppConfig.getString(437));
                    return;
                }
                if (selectedText.equals(AppConfig.getString(129))) {
                    TabbedListCanvas.showTab(AppConfig.getString(129));
                    return;
                }
                if (selectedText.equals(AppConfig.getString(424))) {
                    TabbedListCanvas.showTab(AppConfig.getString(424));
                    return;
                }
                if (selectedText.equals(AppConfig.getString(448))) {
                    TabbedListCanvas.showTab(AppConfig.getString(448));
                    return;
                }
                if (selectedText.equals(AppConfig.getString(418))) {
                    TabbedListCanvas.showTab(AppConfig.getString(418));
                    return;
                }
                if (selectedText.equals(AppConfig.getString(477))) {
                    TabbedListCanvas.showTab(AppConfig.getString(477));
                    return;
                }
                if (selectedText.equals(AppConfig.getString(421))) {
                    buildAddContactForm();
                    return;
                }
                if (title.equals(AppConfig.getString(225)) && selectedText.equals(AppConfig.getString(445))) {
                    UiUtil.showWaitScreen(AppConfig.getString(481), false);
                    Main.getConnection().sendPresence(445, AppConfig.getHelpUrl() + 225 + ".txt");
                    return;
                }
                UiUtil.showScreenById(119,
                        "Command not found in screen (" + title + "):" + selectedText);
                return;
            }
            if (title.equals(AppConfig.getString(584))) {
                if (ServerSession.instance.hasSessionId()) {
                    return;
                }
                if (UiUtil.isCommandById(paramCommand, 7)) {
                    if (pendingSysMsg.getValues().length > 0) {
                        pendingSelection = UiUtil.getFirstSelectedIndex(paramDisplayable);
                    }
                    if (pendingSysMsg.group != null && pendingSysMsg.group.length() > 0) {
                        if (pendingSysMsg.group.startsWith("http")) {
                            Main.main.activateBrowser(pendingSysMsg.group);
                        } else {
                            UiUtil.showScreenById(585, pendingSysMsg.group).addCommand(UiUtil.getCommandById(8));
                            Main.finalScreen();
                        }
                    } else {
                        Hashtable localHashtable1 = new Hashtable();
                        Vector localVector1 = new Vector();
                        localVector1.addElement(pendingSysMsg.recordKey);
                        localVector1.addElement("");
                        localVector1.addElement("1234");
                        localHashtable1.put(pendingSysMsg.recordKey, localVector1);
                        Main.getConnection().onSessionData(localHashtable1,
                                AppConfig.getLongProperty("UserMessageTimeOut", 30000L));
                        UiUtil.showWaitScreen(AppConfig.getString(82), true);
                    }
                } else {
                    Main.loginScreen(AppConfig.getString(470));
                }
                busy = false;
                return;
            }
            if (title.equals(AppConfig.getString(585))) {
                if (UiUtil.isCommandById(paramCommand, 7)) {
                    Hashtable localHashtable2 = new Hashtable();
                    Vector localVector2 = new Vector();
                    localVector2.addElement(pendingSysMsg.recordKey);
                    if (pendingSysMsg.getValues().length > 0) {
                        localVector2.addElement(pendingSysMsg.getNames()[pendingSelection]);
                    } else {
                        localVector2.addElement("");
                    }
                    localVector2.addElement("1234");
                    localHashtable2.put(pendingSysMsg.recordKey, localVector2);
                    Main.getConnection().onSessionData(localHashtable2,
                            AppConfig.getLongProperty("UserMessageTimeOut", 30000L));
                    UiUtil.showWaitScreen(AppConfig.getString(159), false);
                }
                if (UiUtil.isCommandById(paramCommand, 8)) {
                    Main.backScreen();
                }
                return;
            }
            if (title.equals(AppConfig.getString(541))) {
                if (UiUtil.isCommandById(paramCommand, 23)) {
                    paramDisplayable.setCommandListener(null);
                    if (AppConfig.seamlessLogin && AppConfig.propertyEquals("TermsAndConditions", "1")) {
                        Main.main.createConnectionAndLogin(null, true);
                        return;
                    }
                    Main.main.doLogin();
                    return;
                }
                Main.main.inTOC = false;
                if (AppConfig.seamlessLogin && AppConfig.propertyEquals("TermsAndConditions", "1")) {
                    Main.exit(true);
                    return;
                }
                Main.backScreen();
                Main.finalScreen();
                return;
            }
            if (title.equals(AppConfig.getString(503))) {
                AppConfig.setSetting(8,
                        ((ChoiceGroup) ((Form) paramDisplayable).get(1)).isSelected(0) ? "F" : "T");
                AppConfig.saveSettings();
                Main.backScreen();
                String currentTitle = Main.getCurrentScreen().getTitle();
                if (AppConfig.getString(421).equals(currentTitle)) {
                    Main.homeScreen();
                }
                return;
            }
            if (title.equals(AppConfig.getString(105)) || title.equals(AppConfig.getString(99))) {
                addContact(UiUtil.keepAsciiOnly(UiUtil.getInputField().getString()), title,
                        title.equals(AppConfig.getString(105)),
                        UiUtil.keepAsciiOnly(nameField.getString()));
                return;
            }
            if (title.equals(AppConfig.getString(546))) {
                Form localForm = (Form) paramDisplayable;
                ChoiceGroup choices = (ChoiceGroup) localForm.get(AppConfig.hebrew ? 1 : 0);
                int n = choices.getSelectedIndex();
                String strB = choices.getString(n);
                String strItem = UiUtil.keepAsciiOnly(UiUtil.getInputField().getString());
                if (n == 3 && AppConfig.getString(539).length() > 0
                        || n == 2 && AppConfig.getString(539).length() == 0) {
                    strB = "";
                    if (strItem.equals(AppConfig.getString(283)) || strItem.equals(AppConfig.getString(538))
                            || AppConfig.getString(539) != null && strItem.equals(AppConfig.getString(539))) {
                        strItem = "";
                    }
                }
                if (strB.length() > 0) {
                    if (!strB.startsWith("@")) {
                        strB = "@" + strB;
                    }
                    int j;
                    if ((j = strItem.indexOf("@")) != -1) {
                        UiUtil.getInputField().setString(strItem.substring(0, j) + strB);
                    } else {
                        UiUtil.getInputField().setString(strItem + strB);
                    }
                    if (AppConfig.hebrew && editForm != null) {
                        UiUtil.getInputField().setLabel(null);
                        ((StringItem) editForm.get(0)).setText(AppConfig.getString(465));
                    } else {
                        UiUtil.getInputField().setLabel(AppConfig.getString(465));
                    }
                    Main.backScreen();
                    Main.finalScreen();
                    busy = false;
                    Main.setCurrentItem(UiUtil.getInputField(), MessageScreen.instance);
                    return;
                }
                if (AppConfig.hebrew && editForm != null) {
                    ((StringItem) editForm.get(0)).setText(AppConfig.getString(78));
                    UiUtil.getInputField().setLabel(null);
                } else {
                    UiUtil.getInputField().setLabel(AppConfig.getString(78));
                }
                UiUtil.getInputField().setString(strItem);
                Main.backScreen();
                Main.finalScreen();
                busy = false;
                Main.setCurrentItem(UiUtil.getInputField(), MessageScreen.instance);
                return;
            }
            if (title.equals(AppConfig.getString(119))) {
                if (pendingAction > -1) {
                    Main.homeScreen();
                    return;
                }
                Main.backScreen();
                return;
            }
            if (title.startsWith(AppConfig.getString(110))) {
                if (pendingSysMsg != null) {
                    Main.getConnection().ackSysMessage(pendingSysMsg.recordKey);
                    pendingSysMsg.markCompleted();
                }
                int index = UiUtil.getFirstSelectedIndex(paramDisplayable);
                int commandId = menuCommandIds[index];
                switch (commandId) {
                    case 452:
                        if (!Main.dataModel.canAddContact()) {
                            Main.backScreen();
                            UiUtil.showScreenById(119,
                                    AppConfig.getStringWithArg(298, "" + ContactList.MAX_FORWARD_LIST));
                            Main.finalScreen();
                            return;
                        }
                        addContactToList(((ChatEntry) contextItem).displayName, title, true, "", true);
                        Main.homeScreen();
                        return;
                    case 453:
                        Main.getConnection().authorizeContact(((ChatEntry) contextItem).name,
                                ((ChatEntry) contextItem).displayName);
                        Main.homeScreen();
                        return;
                    case 454:
                    case 455:
                        Main.getConnection().unsubscribe(((ChatEntry) contextItem).name, commandId == 455);
                        Main.homeScreen();
                        if (commandId == 454 && AppConfig.propertyEquals("BlockOnDeny", "1")) {
                            UiUtil.showInfoScreen(AppConfig.getString(454), AppConfig.getString(511));
                        }
                        return;
                    default:
                        return;
                }
            }
            if (title.equals(AppConfig.getString(560))) {
                if (AppConfig.multitask) {
                    Main.homeScreen();
                    Main.finalScreen();
                    exitWithDelay();
                    busy = false;
                    return;
                }
                Main.exit(false);
                busy = false;
                return;
            }
            if (title.equals(AppConfig.getString(569))) {
                if (Main.wakedUpBySMS) {
                    String login;
                    if ((login = AppConfig.getSetting(10)).length() > 0) {
                        Main.main.createConnectionAndLogin(login, true);
                        if (Main.ready) {
                            CirConnection.agent.resume();
                        }
                    } else if (!AppConfig.getSetting(3).equals("Y") && !AppConfig.seamlessLogin
                            && !AppConfig.getSetting(6).equals("Y") || AppConfig.getSetting(2).length() == 0) {
                        Main.loginScreen(AppConfig.getString(470));
                    } else {
                        Main.main.createConnectionAndLogin(null, true);
                    }
                    busy = false;
                    Main.wakedUpBySMS = false;
                    return;
                }
                if (Main.lastMsg != null) {
                    Main.homeScreen();
                    selectedTab = tabIndexOf(244);
                    reloadList();
                    busy = false;
                    Main.lastMsg = null;
                    return;
                }
                return;
            }
            if (title.equals(AppConfig.getString(562))) {
                busy = false;
                Main.main.notifyDestroyed();
                return;
            }
            if (title.equals(AppConfig.getString(552))) {
                Main.exit(true);
                busy = false;
                return;
            }
            if (title.equals(AppConfig.getString(454))) {
                PersonChat p2 = (PersonChat) contextItem;
                Main.getConnection().blockContacts(p2.name, p2.getPrimaryDescriber().name, true, AppConfig.blockAfterDelete);
                Main.backScreen();
                UiUtil.showWaitScreen(AppConfig.getString(454), true);
                return;
            }
            if (title.equals(AppConfig.getString(293)) || title.equals(AppConfig.getString(292))) {
                PersonChat p2 = (PersonChat) contextItem;
                if (p2 != null) {
                    p2.clearMessages();
                    Main.updateFriendsListAfterCommand = true;
                    if (title.equals(AppConfig.getString(293)) && PersonChat.isSupported()) {
                        Main.getConnection().blockContacts(p2.name, p2.getPrimaryDescriber().name, true,
                                AppConfig.blockAfterDelete);
                        Main.backScreen();
                        UiUtil.showWaitScreen(AppConfig.getString(55), true);
                        return;
                    }
                    if (title.equals(AppConfig.getString(292))) {
                        Main.getConnection().blockContacts(p2.name, p2.getPrimaryDescriber().name, false,
                                AppConfig.blockAfterDelete);
                        Main.backScreen();
                        UiUtil.showWaitScreen(AppConfig.getString(26), true);
                    }
                }
                return;
            }
            if (title.equals(AppConfig.getString(112))) {
                ChatEntry localChatEntry = selectedItem();
                if (localChatEntry instanceof PersonChat) {
                    Main.backScreen();
                    PersonChat p2 = (PersonChat) localChatEntry;
                    if (p2 != null && PersonChat.isSupported()) {
                        UiUtil.showWaitScreen(AppConfig.getString(431), true);
                        if (p2.fieldMatches("2")) {
                            Main.getConnection();
                            return;
                        }
                        Vector localVector = Main.dataModel.getGroupContactsFiltered(p2.name);
                        for (int i = 0; i < localVector.size(); i++) {
                            Main.getConnection().updateNickname(((Recipient) localVector.elementAt(i)).name,
                                    localChatEntry.name);
                        }
                    }
                    return;
                }
                if (localChatEntry instanceof Recipient) {
                    Recipient o2 = (Recipient) localChatEntry;
                    if (o2 != null && o2.isRemovable()) {
                        UiUtil.showWaitScreen(AppConfig.getString(434), true);
                        Main.getConnection().removeBuddy(localChatEntry.name);
                    }
                }
                return;
            }
            if (title.equals(AppConfig.getString(550))) {
                AppConfig.templates[editIndex] = UiUtil.getInputField().getString();
                AppConfig.saveTemplates();
                UiUtil.screenStale = true;
                Main.backScreen();
                Main.backScreen();
                UiUtil.getInputScreen();
                return;
            }
            if (title.equals(AppConfig.getString(554))) {
                if (UiUtil.getInputField().getString().length() > 0) {
                    if (UiUtil.getInputField().getString().indexOf("@") == -1) {
                        UiUtil.showScreenById(119, AppConfig.getString(106));
                        return;
                    }
                    String address = Main.getConnection()
                            .wrapAddress(UiUtil.keepAsciiOnly(UiUtil.getInputField().getString()));
                    PersonChat p2;
                    if ((p2 = Main.dataModel.getOrCreateContact(address)) == null) {
                        Main.dataModel.addContact(address, PersonChat.extractPrefix(address), "2", "2", "0", "", 0, "");
                        p2 = Main.dataModel.getOrCreateContact(address);
                    }
                    MessageScreen.instance.setContact(p2);
                    Main.nextScreen(MessageScreen.instance);
                }
                return;
            }
            if (title.equals(AppConfig.getString(29))) {
                String newName = UiUtil.getInputField().getString();
                if (UiUtil.isCommandById(paramCommand, 4)) {
                    addContact(UiUtil.keepAsciiOnly(domainField.getString()), title,
                            domainField.getLabel().equals(AppConfig.getString(465)), newName);
                    return;
                }
                PersonChat p2 = (PersonChat) selectedItem();
                Main.backScreen();
                if (p2.displayName.equals(newName)) {
                    busy = false;
                    return;
                }
                if (newName.length() == 0) {
                    UiUtil.showScreenById(119, AppConfig.getString(592));
                    Main.finalScreen();
                    return;
                }
                Main.getConnection().updateStatusInfo(p2.getPrimaryDescriber().name, p2.name, newName);
                Main.backScreen();
                return;
            }
            if (!title.equals(AppConfig.getString(59)) && !title.equals(AppConfig.getString(435))) {
                Main.backScreen();
                return;
            }
            String newName = UiUtil.getInputField().getString();
            if (!selectedDisplayName.equals(newName)) {
                // a group name may only hold letters, digits, '-' and '_', must not start
                // with a digit and must not exist yet
                boolean invalid = newName.length() == 0
                        || ContactList.findContactByName(Main.dataModel.getListZeroContacts(), newName) != null
                        || Character.isDigit(newName.charAt(0));
                for (int i = 0; i < newName.length(); i++) {
                    char c = newName.charAt(i);
                    invalid = invalid || !(Character.isDigit(c)
                            || Character.toLowerCase(c) != Character.toUpperCase(c)
                            || c == '-' || c == '_');
                }
                if (invalid) {
                    UiUtil.showScreenById(119, AppConfig.getString(136));
                    return;
                }
                if (title.equals(AppConfig.getString(59))) {
                    Main.getConnection().createGroup(newName);
                    Main.homeScreen();
                    return;
                }
                Main.getConnection().updateDisplayName(selectedName, newName);
                Main.backScreen();
                return;
            }
            Main.homeScreen();
            busy = false;
        } catch (Throwable localThrowable11) {
            localThrowable11.printStackTrace();
            Main.homeScreen();
            lastError = "" + localThrowable11;
        } finally {
            if (lastError.length() > 0) {
                lastError = "";
            }
            Main.finalScreen();
            busy = false;
        }
    }

    /**
     * Opens the text box for writing an SMS.
     */
    public final void showAddContactBox() {
        messageBox = new TextBox(AppConfig.getString(641), "", 150, TextField.ANY);
        messageBox.addCommand(UiUtil.getCommandById(3));
        messageBox.addCommand(UiUtil.getCommandById(42));
        messageBox.addCommand(UiUtil.getCommandById(6));
        messageBox.setCommandListener(this);
        Main.nextScreen(messageBox);
        Main.finalScreen();
    }

    public final void addContact(String name, String title, boolean secure, String displayName) {
        addContactToList(name, title, secure, displayName, false);
    }

    public final void addContactToList(String name, String title, boolean secure, String displayName,
            boolean serverFilter) {
        if (!Main.dataModel.canAddContact()) {
            UiUtil.showScreenById(119, AppConfig.getStringWithArg(298, "" + ContactList.MAX_FORWARD_LIST));
            Main.finalScreen();
            return;
        }
        if (name.length() == 0) {
            UiUtil.showScreenById(119, AppConfig.getString(secure ? 138 : 405));
            Main.finalScreen();
            return;
        }
        String domain;
        if (AppConfig.propertyEquals("AppendDefaultDomain", "1")
                && (domain = AppConfig.getStringProperty("DefaultDomain", "")).length() > 0) {
            name = name + "@" + domain;
        }
        if (ContactList.isValidName(name)
                && (AppConfig.propertyEquals("EnableNoDomainOnAdd", "1") || name.indexOf("@") != -1)) {
            String suffix = name.indexOf("@") != -1 ? "9000" : "1";
            if (AppConfig.ignoredDomains != null) {
                for (int i = 0; i < AppConfig.ignoredDomains.length; i++) {
                    if (name.indexOf(AppConfig.ignoredDomains[i]) != -1) {
                        name = name.substring(0, name.indexOf("@"));
                        break;
                    }
                }
            }
            String fullName;
            if (name.indexOf(ServerSession.separator) != -1) {
                fullName = name;
            } else {
                fullName = name + ServerSession.separator + (secure ? suffix : "98");
            }
            PersonChat contact;
            if ((contact = Main.dataModel.getOrCreateContact(fullName)) != null && !contact.fieldMatches("2")) {
                int pos;
                if ((pos = name.indexOf(ServerSession.separator)) != -1) {
                    name = name.substring(0, pos);
                }
                UiUtil.showScreenById(119, AppConfig.getStringWithArg(140, name));
                Main.finalScreen();
                return;
            }
            UiUtil.showWaitScreen(title, true);
            if (serverFilter) {
                Main.getConnection().subscribeWithFlags(name, displayName, Main.dataModel.personalMessage, true);
            } else {
                Main.getConnection().onFriendRequest(fullName, displayName, Main.dataModel.personalMessage);
            }
            Main.showSessionAfterCommand = true;
            return;
        }
        UiUtil.showScreenById(119, AppConfig.getString(106));
        Main.finalScreen();
    }

    private static void showMoveToGroupMenu(String command, String username) {
        Vector groups = Main.dataModel.filterContacts(0, 4104);
        PersonChat contact;
        Recipient currentGroup;
        if ((contact = Main.dataModel.getOrCreateContact(username)) != null
                && (currentGroup = contact.getPrimaryDescriber()) != null) {
            groups.removeElement(currentGroup);
        }
        if (groups.size() > 0) {
            String[] names = ContactList.getDisplayNames(ContactList.sortByName(groups));
            Image groupIcon = AppConfig.getImage("contacts");
            UiUtil.showListScreen(command, names, List.IMPLICIT, UiUtil.getCommandById(7),
                    new Integer(-1), groupIcon);
        }
    }

    private static void confirmExit() {
        if (Main.dataModel != null && Main.dataModel.getOnlineContacts().size() > 0) {
            UiUtil.showInfoScreen(AppConfig.getString(552), AppConfig.getString(553));
            return;
        }
        Main.exit(true);
        busy = false;
    }

    /**
     * Selects the next or previous contact in the online list.
     *
     * @param contact the currently selected contact
     * @param forward true for next, false for previous
     */
    public static void selectAdjacentContact(ChatEntry contact, boolean forward) {
        try {
            Vector items = Main.dataModel.getOnlineContacts();
            int index = -1;
            for (int i = 0; i < items.size(); i++) {
                if (items.elementAt(i) == contact) {
                    index = i;
                    break;
                }
            }
            int newIndex;
            if (index > -1) {
                if (forward) {
                    newIndex = (index + 1) % items.size();
                } else {
                    newIndex = index - 1;
                    if (newIndex < 0) {
                        newIndex = items.size() - 1;
                    }
                }
            } else {
                if (items.size() <= 0) {
                    return;
                }
                newIndex = 0;
            }
            ChatEntry target = (ChatEntry) items.elementAt(newIndex);
            if (target instanceof PersonChat) {
                if (Main.getCurrentScreen() != MessageScreen.instance) {
                    Main.backScreen();
                }
                MessageScreen.instance.setContact(target);
                if (Main.getCurrentScreen() != MessageScreen.instance) {
                    Main.nextScreen(MessageScreen.instance);
                }
                ((PersonChat) target).refreshMessages();
                Main.getFriendsList().onItemRemoved((PersonChat) target);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Dispatches a system message and routes it to the appropriate handler.
     *
     * @param message the system message record to handle
     */
    public final void handleSystemMessage(StoredRecord message) {
        if (message == null) {
            UiUtil.showScreenById(119, "System message not found");
            return;
        }
        switch (message.index) {
            case 5: {
                contextItem = Main.dataModel.getOrCreateContact(message.label);
                String myId = ServerSession.displayUserId;
                int[] arrayOfInt = new int[4];
                int count = 0;
                for (int j = 0; j < arrayOfInt.length; j++) {
                    AppConfig.getString(452 + j);
                    // only options that have a text of their own are offered
                    if (!AppConfig.getString(452 + j).equals("" + (452 + j))) {
                        arrayOfInt[j] = 452 + j;
                        count++;
                    } else {
                        arrayOfInt[j] = -1;
                    }
                }
                menuCommandIds = new int[count];
                String[] arrayOfString = new String[count];
                int j = 0;
                for (int k = 0; k < arrayOfInt.length; k++) {
                    if (arrayOfInt[k] != -1) {
                        menuCommandIds[j] = arrayOfInt[k];
                        arrayOfString[j] = AppConfig.getString(arrayOfInt[k]);
                        j++;
                    }
                }
                UiUtil.showChoiceScreen(110, AppConfig.getStringWithArgs(149, myId,
                        PersonChat.extractPrefix(message.label)), arrayOfString, 0);
                pendingSysMsg = message;
                Main.finalScreen();
                return;
            }
            case 1000:
                if (message.recordKey.equals("531") && "531".equals(message.summary)) {
                    message.summary = AppConfig.getString(139);
                }
                if (message.summary == null || message.summary.length() == 0) {
                    message.summary = (String) AppConfig.resourceTexts.get(message.recordKey);
                    System.out.println("Error messages table=" + AppConfig.resourceTexts);
                    if (message.summary == null || message.summary.length() == 0) {
                        message.summary = "Error " + message.recordKey;
                    }
                }
                if (Display.getDisplay(Main.main).getCurrent() == MessageScreen.instance) {
                    message.label = "\u0002";
                    message.detail = "";
                    message.timestamp = System.currentTimeMillis();
                    MessageScreen.instance.showMessage(message);
                    break;
                }
                UiUtil.showScreenById(115, message.summary);
                Main.finalScreen();
                break;
            default:
                Main.homeScreen();
                break;
        }
        Main.getConnection().ackSysMessage(message.recordKey);
        message.markCompleted();
    }

    public final void run() {
    }

    /**
     * Handles key repeats for navigation keys (up/down).
     *
     * @param keyCode the key code that was repeated
     */
    public final void keyRepeated(int keyCode) {
        int code = getGameAction(keyCode);
        if (code == 1 || code == 6) {
            keyPressed(keyCode);
        }
    }

    // index where the line starting at offset has to break to fit into width
    private static int findLineBreak(Font font, String text, int offset, int width) {
        for (int i = offset; i < text.length(); i++) {
            width -= font.substringWidth(text, i, 1);
            if (--width < 0) {
                for (int back = i; back > offset; back--) {
                    if (text.charAt(back) == ' ') {
                        return back + 1;
                    }
                }
                return i;
            }
        }
        return text.length();
    }

    public final void itemStateChanged(Item item) {
        IdleMonitor.resetIdleTimer();
    }

    /**
     * Draws word-wrapped text lines on the graphics context.
     *
     * @param vector the text lines vector
     * @param g graphics context
     * @param lineWidth maximum width for each line
     * @param offsetX starting X coordinate
     * @param offsetY starting Y coordinate
     * @param lineHeight height of each line in pixels
     * @return the Y coordinate after drawing all lines
     */
    public static int drawWrappedLines(Vector vector, Graphics g, int lineWidth, int offsetX, int offsetY,
            int lineHeight) {
        String text = (String) vector.elementAt(0);
        int startIndex = 0;
        if (vector.size() < 3) {
            int lineCount = 0;
            vector.addElement(new Integer(0));
            do {
                int index = findLineBreak(g.getFont(), text, startIndex, lineWidth);
                UiUtil.drawSubstringText(g, text, startIndex, index - startIndex, offsetX, offsetY + 1,
                        Graphics.TOP | Graphics.LEFT);
                offsetY += lineHeight;
                startIndex = index;
                vector.addElement(new Integer(startIndex));
                lineCount++;
            } while (startIndex != text.length());
            vector.setElementAt(new Integer(lineCount), 1);
        } else {
            for (int i = 2; i < vector.size() - 1; i++) {
                int start = ((Integer) vector.elementAt(i)).intValue();
                int end = ((Integer) vector.elementAt(i + 1)).intValue();
                UiUtil.drawSubstringText(g, text, start, end - start, offsetX, offsetY + 1,
                        Graphics.TOP | Graphics.LEFT);
                offsetY += lineHeight;
            }
        }
        return offsetY;
    }

    public static void resetTextLines(String paramString, Vector paramVector) {
        paramVector.removeAllElements();
        paramVector.addElement(paramString.trim());
        paramVector.addElement(new Integer(0));
    }

    public final void pointerReleased(int x, int y) {
        int hit;
        if ((hit = UiUtil.hitTestScrollBar(x, y, getWidth() - UiUtil.scrollBarWidth, tabBarHeight + lineHeight,
                getHeight() - (tabBarHeight + lineHeight),
                items.size() * rowHeight + (getHeight() - (tabBarHeight + lineHeight)) % rowHeight,
                -scrollOffset * rowHeight)) != 0) {
            if (hit == 1) {
                --scrollOffset;
                repaint();
                return;
            }
            if (hit == 2) {
                ++scrollOffset;
                repaint();
            }
            return;
        }
        long now = System.currentTimeMillis();
        int screenHeight = getHeight();
        int screenWidth = getWidth();
        int tabsY = 0;
        if (headerVisible) {
            tabsY += rowHeight;
        }
        int tabWidth = (screenWidth - 2) / tabNames.length;
        if (y >= tabsY + 1 && y <= tabsY + tabBarHeight) {
            for (int i = 0; i < tabNames.length; i++) {
                if (x >= 2 + tabWidth * i && x <= 2 + tabWidth * i + tabWidth - 1) {
                    typingMode = false;
                    typedPrefix = "";
                    selectedTab = i;
                    if (tabName(selectedTab).equals(AppConfig.getString(247))) {
                        Main.getConnection();
                    }
                    switchTab(selectedTab);
                    serviceRepaints();
                    refresh();
                    needsRedraw = true;
                }
            }
        } else if (items.size() > 0) {
            int firstEntryY = tabsY + (tabBarHeight + lineHeight + 1);
            for (int i = 0; i < (screenHeight - (tabBarHeight + lineHeight)) / rowHeight && i < items.size(); i++) {
                if (y >= firstEntryY + i * rowHeight + 3 && y <= firstEntryY + i * rowHeight + 3 + rowHeight - 1) {
                    userNavigated = false;
                    selectedItem = scrollOffset + i;
                    // a second tap on the same row within 300 ms opens it
                    if (now - lastTapTime <= 300L && selectedItem == lastTapItem) {
                        lastTapItem = -1L;
                        if (items.size() > 0 && selectedItem > -1 && selectedItem < items.size()) {
                            items.elementAt(selectedItem);
                            fireSelect();
                        }
                        break;
                    }
                    lastTapItem = selectedItem;
                    repaintRegion(0, tabBarHeight, getWidth(), getHeight() - tabBarHeight);
                    needsRedraw = true;
                    if (items.size() > 0 && selectedItem > -1 && selectedItem < items.size()) {
                        items.elementAt(selectedItem);
                        fireSelectionChanged();
                    }
                    break;
                }
            }
        }
        lastTapTime = System.currentTimeMillis();
    }

    public boolean dragging;
    public int pointerY;

    public final void pointerPressed(int x, int y) {
        pointerY = y;
        if (UiUtil.hitTestScrollBar(x, y, getWidth() - UiUtil.scrollBarWidth, tabBarHeight + lineHeight,
                getHeight() - (tabBarHeight + lineHeight),
                items.size() * rowHeight + (getHeight() - (tabBarHeight + lineHeight)) % rowHeight,
                -scrollOffset * rowHeight) != 0) {
            dragging = true;
            return;
        }
        dragging = false;
    }

    public final void pointerDragged(int x, int y) {
        if (dragging && Math.abs(pointerY - y) >= rowHeight / 3) {
            if (UiUtil.hitTestScrollBar(x, y, getWidth() - UiUtil.scrollBarWidth, tabBarHeight + lineHeight,
                    getHeight() - (tabBarHeight + lineHeight),
                    items.size() * rowHeight + (getHeight() - (tabBarHeight + lineHeight)) % rowHeight,
                    -scrollOffset * rowHeight) != 3) {
                dragging = false;
                return;
            }
            getWidth();
            int offset = UiUtil.computeScrollOffset(getHeight() - (tabBarHeight + lineHeight),
                    items.size() * rowHeight + (getHeight() - (tabBarHeight + lineHeight)) % rowHeight,
                    -scrollOffset * rowHeight, pointerY, y);
            int firstRow = -offset / rowHeight;
            if (firstRow > scrollOffset) {
                ++scrollOffset;
                pointerY = y;
                repaint();
                return;
            }
            if (firstRow > 0 && firstRow < scrollOffset) {
                --scrollOffset;
                pointerY = y;
                repaint();
                return;
            }
            if (firstRow == 0) {
                scrollOffset = 0;
                repaint();
            }
        }
    }

    /**
     * Handles selection changes in multi-select rows (such as emoticons).
     *
     * @param listType the type of list changed
     * @param newSelection the new selection state array
     */
    public final void onRowsChanged(int listType, boolean[] newSelection) {
        IdleMonitor.resetIdleTimer();
        if (listType == 0) {
            int selected = -1;
            if (newSelection != null) {
                for (int i = 0; i < newSelection.length; i++) {
                    if (newSelection[i]) {
                        selected = i;
                        break;
                    }
                }
            }
            if (selected != -1 && AppConfig.emoticons[selected].length()
                    + UiUtil.getInputField().getString().length() + 1 <= UiUtil.getInputField().getMaxSize()) {
                UiUtil.getInputField().insert(AppConfig.emoticons[selected], UiUtil.getInputField().size());
            }
        }
        if (Main.getCurrentScreen() == UiUtil.menuScreen) {
            Main.backScreen();
            Main.finalScreen();
        }
    }
}
