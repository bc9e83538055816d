package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.TextField;

import ui.Main;

public final class MessageScreen extends ItemForm implements CommandListener, SelectionListener {


    public int unreadCount = 0;

    public String draftText = ""; // text taken from the selected chat entry

    public static TextField inputField;

    public static MessageList chatList;

    public static boolean useTemplate = true;

    public static boolean inputMode = false; // true = capitalize sentences in the input field

    public static MessageScreen instance = null;

    public Object target; // ChatEntry, Recipient or Vector

    public boolean firstShow = true;
    public boolean readOnly;

    public int maxMessages = 30;

    public static boolean visible = false;

    private BackgroundTask loaderThread = null;

    private Hashtable activeCommands = new Hashtable();

    private Vector contacts;

    private int topLevel = -1;
    private int bottomLevel = -1;

    public int loadIndex = 0;
    public StoredRecord[] messages = null;

    private boolean commandBusy = false;
    public boolean interrupted = false;

    // Constructor
    public MessageScreen() {
        super("");
        instance = this;
        useTemplate = !AppConfig.propertyEquals("UseTemplate", "0");
        inputMode = !AppConfig.propertyEquals("InputMode", "0");
        maxMessages = AppConfig.getIntProperty("MaxMsgNumber", 30);
        try {
            addCommand(UiUtil.getCommandById(3));
            setCommandListener(this);
            setItemStateListener(Main.getFriendsList());
        } catch(Exception e){}
    }

    public final int getInputHeight() {
        int preferred = inputField.getPreferredHeight();
        int minimum = inputField.getMinimumHeight();
        if(preferred >= getHeight()) preferred = minimum;
        return (preferred > minimum ? preferred : minimum);
    }

    public final boolean showMessage(StoredRecord msg) {
        return displayMessage(msg, false);
    }

    public final boolean displayMessage(StoredRecord message, boolean noFlush) {
        boolean isContact = Main.dm.ownContact.matchesName(message.label);
        if(readOnly || isContact || (target != null &&
            (!(target instanceof ChatEntry) || ((ChatEntry)target).matchesName(message.label)))
            || message.label.equals("\u0002")) {
            if(readOnly || (!isContact && message.isValid())) {
                message.markCompleted();
            }

            boolean mine = false;
            String prefix = (message.source == null) ? PersonChat.extractPrefix(message.label) : message.source;
            if(!message.recordKey.equals("-100") && ((readOnly &&
                (message.label.startsWith(ServerSession.listSeparator) ||
                 message.label.startsWith(ServerSession.listSeparator + "#"))) ||
                 !readOnly) && !readOnly)
            {
                mine = Main.dm.ownContact.matchesName(message.label);
                if(!readOnly) {
                    if(mine)
                        prefix = "<";
                    else
                        prefix = ">";
                }
            }
            if(chatList != null) {
                if(message.attachment == null) {
                    int[] linkOffsets = UiUtil.findLinkOffsets(message.summary);
                    message.attachment = new TextLayout(
                        message.summary, linkOffsets, prefix, null,
                        AppConfig.colors[9],
                        AppConfig.colors[8],
                        AppConfig.colors[7]);
                    ((TextLayout)message.attachment).flags = message.summary.length();
                }
                if(!noFlush || (chatList.currentText.length() <= 0))
                {
                    if(!mine && (message.detail.length() > 0))
                        chatList.setText(AppConfig.getStringWithArg(444, message.detail));
                }
                chatList.addItem((TextLayout)message.attachment, noFlush);
            }
            if(!noFlush)
                updateCommands();
            return true;
        }

        contacts = Main.dm.getOnlineContacts();

        if((contacts != null) && (contacts.size() > 1)
           && !activeCommands.containsKey(String.valueOf(19)))
        {
            updateCommands();
        }
        return false;
    }

    private void resetInput() {
        if(!readOnly && (target instanceof PersonChat)) {
            ((PersonChat)target).clearMessages();
            chatList.setText("");
        }
        if(chatList != null) chatList.clear();
    }

    public final void appendInput(String s) {
        try {
            if(inputField.getString().length() < inputField.getMaxSize()) {
                if((s.length() + inputField.getString().length())
                        > inputField.getMaxSize())
                {
                    inputField.setString(inputField.getString() + s.substring(0,
                            inputField.getMaxSize() - inputField.getString().length()));
                }else
                    inputField.setString(inputField.getString() + s);
            }
        }catch(Throwable e) {
            rebuildList(true);
        }finally {
            rebuildList(true);
        }
    }

    public final void updateTitle() {
        try {
            String title = "";
            if(!readOnly) {
                title = ((target instanceof ChatEntry) ? ((ChatEntry)target).displayName :
                        AppConfig.getString(153));
                if(target instanceof PersonChat) {
                    String status = ((PersonChat)target).status;
                    if(status != null && (status.equals(AppConfig.getString(250 + Integer.parseInt("7"))) ||
                            status.equals(AppConfig.getString(250 + Integer.parseInt("8"))) ||
                            status.equals(AppConfig.getString(250 + Integer.parseInt("9")))))
                            title += (" (" + status + ")");
                    else title += (" (" + ((PersonChat)target).getDescriber("3").displayName + ")");
                }
            }
            super.setTitle(title);
        }catch(Throwable e) {
        }
    }

    private boolean removeOptionalCommands(int minLevel) {
        // Optional commands
        if(activeCommands.containsKey(String.valueOf(55))) {
            removeCommand(UiUtil.getCommandById(55));
            activeCommands.remove(String.valueOf(55));
        }
        if(activeCommands.containsKey(String.valueOf(13))) { // Clear chat
            removeCommand(UiUtil.getCommandById(13));
            activeCommands.remove(String.valueOf(13));
        }
        if(activeCommands.containsKey(String.valueOf(60))) {
            removeCommand(UiUtil.getCommandById(60));
            activeCommands.remove(String.valueOf(60));
        }

        removeCommand(UiUtil.getCommandById(25));
        activeCommands.remove(String.valueOf(25));

        if((minLevel < 1) && (topLevel != bottomLevel)) {
            // Contact switching commands
            removeCommand(UiUtil.getCommandById(19));
            activeCommands.remove(String.valueOf(19));
            removeCommand(UiUtil.getCommandById(20));
            activeCommands.remove(String.valueOf(20));
            return true;
        }else {
            return false;
        }
    }

    private static boolean isSending() {
            return false;
    }

    private void removeCommandsFor(int minLevel) {
        boolean removedOptionals = removeOptionalCommands(minLevel);
        boolean sending = isSending();

        // Optionally remove basic commands
        if(activeCommands.containsKey(String.valueOf(42))) {
            removeCommand(UiUtil.getCommandById(42));
            activeCommands.remove(String.valueOf(42));
        }
        // Emoticons
        if(activeCommands.containsKey(String.valueOf(88))) {
            removeCommand(UiUtil.getCommandById(88));
            activeCommands.remove(String.valueOf(88));
        }
        if(activeCommands.containsKey(String.valueOf(87))) {
            removeCommand(UiUtil.getCommandById(87));
            activeCommands.remove(String.valueOf(87));
        }
        if(activeCommands.containsKey(String.valueOf(6))) {
            removeCommand(UiUtil.getCommandById(6));
            activeCommands.remove(String.valueOf(6));
        }
        // Copy
        if(minLevel < 2) {
            removeCommand(UiUtil.getCommandById(89));
            activeCommands.remove(String.valueOf(89));
            removeCommand(UiUtil.getCommandById(631));
            activeCommands.remove(String.valueOf(631));
        }

        if(!removedOptionals && !sending && (minLevel < 1)) {
            // Contact switching commands
            removeCommand(UiUtil.getCommandById(19));
            activeCommands.remove(String.valueOf(19));
            removeCommand(UiUtil.getCommandById(20));
            activeCommands.remove(String.valueOf(20));
        }
    }

    public final void updateCommands()
    {
        Vector contacts = Main.dm.getOnlineContacts();
        removeCommand(UiUtil.getCommandById(87));
        activeCommands.remove(String.valueOf(87));

        boolean changed = false;

        if(!(target instanceof PersonChat)) {
            removeCommandsFor(0);
        }else {
            bottomLevel = topLevel = 1;

            if(activeCommands.containsKey(String.valueOf(26))) {
                removeCommand(UiUtil.getCommandById(26));
                activeCommands.remove(String.valueOf(26));
            }

            PersonChat curEntry = (PersonChat)target;

            if(((contacts.size() > 1) || ((contacts.size() > 0) &&
                    !(contacts.indexOf(curEntry) != -1))))
            {
                if(!activeCommands.containsKey(String.valueOf(19))) {
                    changed = true;
                    removeCommandsFor(0);
                    addCommand(UiUtil.getCommandById(19));
                    activeCommands.put(String.valueOf(19), "T");
                    addCommand(UiUtil.getCommandById(20));
                    activeCommands.put(String.valueOf(20), "T");
                }
            }else {
                if(activeCommands.containsKey(String.valueOf(19))) {
                    changed = true;
                    removeCommandsFor(0);
                }
            }
            if(chatList.interactive && (unreadCount != 0))
            {
                if(unreadCount == 1) {
                    if(!changed && activeCommands.containsKey(String.valueOf(631)))
                        ; // skip
                    else { // add
                        changed = true;
                        removeCommandsFor(1);
                        addCommand(UiUtil.getCommandById(631));
                        activeCommands.put(String.valueOf(631), "T");
                    }
                }else if(unreadCount == 2) {
                    if(!changed && activeCommands.containsKey(String.valueOf(89)))
                        ; // skip
                    else { // add
                        changed = true;
                        removeCommandsFor(1);
                        addCommand(UiUtil.getCommandById(89));
                        activeCommands.put(String.valueOf(89), "T");
                    }
                }
            }else if(activeCommands.containsKey(String.valueOf(89)) ||
                    activeCommands.containsKey(String.valueOf(631))) {
                changed = true;
                removeCommandsFor(1);
            }

            if(useTemplate) {
                if(!changed && activeCommands.containsKey(String.valueOf(42)))
                    ; // skip
                else { // add
                    changed = true;
                    removeCommand(UiUtil.getCommandById(42));
                    addCommand(UiUtil.getCommandById(42));
                    activeCommands.put(String.valueOf(42), "T");
                }
            }else {
                removeCommand(UiUtil.getCommandById(42));
                activeCommands.remove(String.valueOf(42));
            }
            if(AppConfig.emoticonsEnabled) {
                if(!changed && activeCommands.containsKey(String.valueOf(88)))
                    ; // skip
                else { // add
                    changed = true;
                    removeCommand(UiUtil.getCommandById(88));
                    addCommand(UiUtil.getCommandById(88));
                    activeCommands.put(String.valueOf(88), "T");
                }
            }else {
                removeCommand(UiUtil.getCommandById(88));
                activeCommands.remove(String.valueOf(88));
            }
            if(!changed && activeCommands.containsKey(String.valueOf(13)))
                ; // skip
            else { // add
                changed = true;
                removeCommand(UiUtil.getCommandById(13));
                addCommand(UiUtil.getCommandById(13));
                activeCommands.put(String.valueOf(13), "T");
            }
            if(curEntry.isConfirmed()) {
                if(!changed && activeCommands.containsKey(String.valueOf(25)))
                    ; // skip
                else {
                    // add
                    changed = true;
                    removeCommand(UiUtil.getCommandById(25));
                    addCommand(UiUtil.getCommandById(25));
                    activeCommands.put(String.valueOf(25), "T");
                }
            }else {
                removeCommand(UiUtil.getCommandById(25));
                activeCommands.remove(String.valueOf(25));
            }
            if(curEntry.isOffline()) {
                if(!changed && activeCommands.containsKey(String.valueOf(26)))
                    ; // skip
                else { // add
                    changed = true;
                    removeCommand(UiUtil.getCommandById(26));
                    addCommand(UiUtil.getCommandById(26));
                    activeCommands.put(String.valueOf(26), "T");
                }
            }else {
                removeCommand(UiUtil.getCommandById(26));
                activeCommands.remove(String.valueOf(26));
            }
            if(curEntry.fieldEquals("0", "2") && curEntry.isOffline()) {
                if(!changed && activeCommands.containsKey(String.valueOf(55)))
                    ; // skip
                else { // add
                    changed = true;
                    removeCommand(UiUtil.getCommandById(55));
                    addCommand(UiUtil.getCommandById(55));
                    activeCommands.put(String.valueOf(55), "T");
                }
            }else {
                removeCommand(UiUtil.getCommandById(55));
                activeCommands.remove(String.valueOf(55));
            }
            if(!changed && activeCommands.containsKey(String.valueOf(60)))
                ; // skip
            else { // add
                changed = true;
                removeCommand(UiUtil.getCommandById(60));
                addCommand(UiUtil.getCommandById(60));
                activeCommands.put(String.valueOf(60), "T");
            }
            if(!changed && activeCommands.containsKey(String.valueOf(6)))
                ; // skip
            else { // add
                addCommand(UiUtil.getCommandById(6));
                activeCommands.put(String.valueOf(6), "T");
            }
        } // if
    }

    public final void setContact(Object source) {
        if(firstShow) {
            inputField = new TextField(null, "", ContactList.MAX_NAME_LENGTH, (inputMode ?
                                TextField.INITIAL_CAPS_SENTENCE : TextField.ANY));
            append(inputField);
            chatList = new MessageList(this, ChatListScreen.defaultFont);
            delete(0); append(chatList); append(inputField);
            firstShow = false;

            getWidth();
            ChatListScreen.defaultFont.charWidth('W');
            new MessageScreen$1(this, this, AppConfig.getLongProperty("TitleUpdateRate", 7000L));
            if(AppConfig.nokiaTimeOut > 0)
                super.item = chatList;
        }else {
            rebuildList(false);
        }
        visible = true;
        chatList.clear();

        target = source;
        updateCommands();

        if(source instanceof PersonChat) {
            readOnly = false;
            updateTitle();
            loadMessages();
        }else {
            chatList.clear();
            updateTitle();
        }

        if(!inputField.getString().equals("")) {
            inputField.setString("");
        }

        if(AppConfig.propertyEquals("extraSetString", "1")) {
            new Thread() { public final void run() { try{ sleep(200); } catch(Throwable e) {} inputField.setString(""); } }.start();
        }

        updateCommands();
    }

    private void loadMessages() {
        PersonChat person = (PersonChat)target;
        messages = person.getRecentMessages(maxMessages);

        boolean remaining = false;
        int length = 0;
        int maxLength = AppConfig.globalMsgLength;
        for(loadIndex=(messages.length-1); loadIndex>=0; loadIndex--) {
            if(messages[loadIndex].attachment == null)
                length += messages[loadIndex].summary.length();
            else length += ((TextLayout)messages[loadIndex].attachment).flags;
            if((length > maxLength) || (messages.length - loadIndex) > 9) {
                remaining = true;
                break;
            }
            else displayMessage(messages[loadIndex], true);
        }

        if(remaining) {
            // Show the older messages in the background once the screen is visible
            loaderThread = new BackgroundTask() {
                public boolean stopLoading = false;
                private final MessageScreen owner = MessageScreen.this;

                public final void execute()
                {
                    stopLoading = false;
                    while(!stopLoading && (!visible || !owner.isShown()))
                        sleep(1);

                    if(!stopLoading) {
                        int sleepTime = 0;
                        int msgIndex;
                        for(msgIndex = loadIndex; msgIndex >= 0; msgIndex--)
                        {
                            sleepTime = 0;
                            try {
                                sleepTime = AppConfig.getIntProperty("is6101", 0);
                            }catch(Throwable e) { sleepTime = 0; }
                            if(sleepTime == 1) sleep(100);
                            if(stopLoading || !visible) break;
                            else owner.displayMessage(messages[msgIndex], true);
                            if(stopLoading || !visible) break;
                        }
                        for(int i=(messages.length-1); i>=msgIndex; i--)
                        {
                            if(i >= 0) messages[i].markCompleted();
                        }
                        if(!stopLoading && visible) {
                                owner.updateCommands();
                        }
                    }
                }
                public final void poll() {
                    try {
                        stopLoading = true;
                    }catch(Exception e) { e.printStackTrace(); }
                }
            };
            loaderThread.start();
        }else person.refreshMessages();
        if(visible) {
                updateCommands();
        }
    }

    public final void commandAction(Command command, Displayable source) {
        if(commandBusy) return;
        chatList.selectionChanged = true;
        IdleMonitor.resetIdleTimer();

        commandBusy = true;

        interrupted = true;
        try
        {
            if(UiUtil.isCommandById(command, 88)) {
                CustomList submenu;
                (submenu = UiUtil.getMenuScreen()).setSelectionCallback(this);
                Main.nextScreen(submenu);
                Main.finalScreen();
                return;
            }else if(UiUtil.isCommandById(command, 8))
            {
                if(loaderThread != null) loaderThread.poll();
                Main.backScreen();
                return;
            }
            else if(UiUtil.isCommandById(command, 19))
            {
                if(loaderThread != null) loaderThread.poll();
                ChatListScreen.selectAdjacentContact((ChatEntry)target, true);
                if(AppConfig.nokiaTimeOut < 0) {
                    Display.getDisplay(Main.main).setCurrentItem(chatList);
                    inputField.setString("");
                }
                return;
            }
            else if(UiUtil.isCommandById(command, 20))
            {
                if(loaderThread != null) loaderThread.poll();
                ChatListScreen.selectAdjacentContact((ChatEntry)target, false);
                if(AppConfig.nokiaTimeOut < 0) {
                    Display.getDisplay(Main.main).setCurrentItem(chatList);
                    inputField.setString("");
                }
                return;
            }
            else if(UiUtil.isCommandById(command, 13))
            {
                if(loaderThread != null) loaderThread.poll();
                resetInput();
                if(AppConfig.nokiaTimeOut < 0) {
                    Display.getDisplay(Main.main).setCurrentItem(chatList);
                    inputField.setString("");
                }
                return;
            }
            else if(UiUtil.isCommandById(command, 42))
            {
                chatList.selectionChanged = true;
                UiUtil.getInputScreen();
                return;
            }
            else if(UiUtil.isCommandById(command, 631))
            {
                draftText = chatList.getSelectedText();
                UiUtil.showInfoScreen(AppConfig.getString(639) +
                        AppConfig.getString(631), AppConfig.getString(598));
                Main.finalScreen();
                return;
            }
            else if(UiUtil.isCommandById(command, 89))
            {
                draftText = chatList.getSelectedText();
                int itemCount = 0;
                int[] values = new int[3];
                if(AppConfig.numbersEnabled) {
                    itemCount++;
                    values[0] = 601;
                }
                if(AppConfig.numbersEnabled) {
                    values[itemCount++] = 602;
                }
                if(itemCount > 0) {
                    UiUtil.showResultList(AppConfig.getString(89), values, false);
                    Main.finalScreen();
                }
                return;
            }

            if(readOnly) return;

            visible = true;

            if(UiUtil.isCommandById(command, 5)) {
                visible = true;
                UiUtil.getInputField().setMaxSize(ContactList.MAX_NAME_LENGTH);
            }else if(UiUtil.isCommandById(command, 3)
                     && source.getTitle().startsWith(AppConfig.getString(152)))
            {
                String message = UiUtil.getInputField().getString();
                if(!message.equals("")) inputField.setString("");

                try {
                    if(message.length() > 0) {
                        if(target instanceof PersonChat) {
                            Main.getConnection().sendPrivateText(((PersonChat)target).name, message);
                            ((PersonChat)target).addStatusMessage(message);
                            Main.backScreen();
                        }else {
                            if(target instanceof Recipient)
                                target = ((Recipient)target).getItems();
                            if(target instanceof Vector) {
                                Vector targets = (Vector)target;
                                String[] userIds = ContactList.getHandles(targets);
                                Main.getConnection().sendToUsers(userIds, message);
                            }
                            visible = false;
                            Main.homeScreen();
                        }
                    }
                }catch(Throwable t) {
                    commandBusy = false;
                }
            }else if(UiUtil.isCommandById(command, 3)) {
                String message = inputField.getString();
                Font font = Font.getFont(Font.FONT_INPUT_TEXT);
                boolean fitsInSingleLine =
                        fitsWidth(message, getWidth() - textWidth("n", font), font);
                if(!message.equals("")) inputField.setString("");
                try {
                    if(((PersonChat)target).canReply()) {
                        if(message.length() > 0) {
                            ((PersonChat)target).addStatusMessage(message);
                            Main.getConnection().sendPrivateText(((PersonChat)target).name, message);
                            if(AppConfig.nokiaTimeOut > -1 && fitsInSingleLine)
                                Display.getDisplay(Main.main).setCurrentItem(chatList);
                        }
                        return;
                    }
                    UiUtil.showScreenById(119, AppConfig.getStringWithArg(523, ((PersonChat)target).displayName));
                    commandBusy = false;
                    Main.getConnection().finishCommands();
                }catch(Throwable t) {
                    inputField.setString(message);
                    commandBusy = false;
                }
            }else if(UiUtil.isCommandById(command, 29)) {
                UiUtil.createInputForm(AppConfig.getString(29),
                    AppConfig.getString(150),
                    ((PersonChat)target).displayName,
                    Main.getFriendsList(), UiUtil.getCommandById(2));
                Main.finalScreen();
            }else if(UiUtil.isCommandById(command, 30)) {
                UiUtil.showInfoScreen(AppConfig.getString(112),
                    AppConfig.getStringWithArg(132,
                    ((PersonChat)target).displayName));
                Main.finalScreen();
            }else if(UiUtil.isCommandById(command, 6)) {
                if(loaderThread != null) loaderThread.poll();
                visible = false;
                if(chatList.getItemCount() < 1) {
                    Main.updateFriendsListAfterCommand = true;
                    Main.getConnection().finishCommands();
                }
                if(AppConfig.nokiaTimeOut > -1)
                    Display.getDisplay(Main.main).setCurrentItem(chatList);
                Display.getDisplay(Main.main).callSerially(new Runnable() {
                    public final void run() {
                        Main.backScreen();
                        Main.finalScreen();
                    }
                });
            }else if(UiUtil.isCommandById(command, 60)) {
                if(loaderThread != null) loaderThread.poll();
                resetInput();
                visible = false;
                Main.updateFriendsListAfterCommand = true;
                Main.backScreen();
                Main.getConnection().finishCommands();
            }else if(UiUtil.isCommandById(command, 25)) {
                String group = AppConfig.getString(40);
                Main.getFriendsList().addContact(((PersonChat)target).displayName, group, true, "");
            }else if(UiUtil.isCommandById(command, 26)) {
                String name = ((PersonChat)target).displayName;
                Main.getFriendsList().contextItem = (PersonChat)target;
                UiUtil.showInfoScreen(AppConfig.getString(292),
                                      AppConfig.getStringWithArgs(335, name, name));
            }else if(UiUtil.isCommandById(command, 55)) {
                String contactName = ((PersonChat)target).displayName;
                Main.getFriendsList().contextItem = (PersonChat)target;

                UiUtil.showInfoScreen(AppConfig.getString(293),
                        AppConfig.getStringWithArgs(294, contactName, contactName));
            }else if(UiUtil.isCommandById(command, 19))
            {
                if(loaderThread != null) loaderThread.poll();
                ChatListScreen.selectAdjacentContact((ChatEntry)target, true);
            }else if(UiUtil.isCommandById(command, 20))
            {
                if(loaderThread != null) loaderThread.poll();
                ChatListScreen.selectAdjacentContact((ChatEntry)target, false);
            }
        }catch(Throwable t) {
            commandBusy = false;
            t.printStackTrace();
            Main.homeScreen();
        }finally {
            commandBusy = false;
            Main.finalScreen();
        }
    }

    public static boolean isInList(TextLayout layout) {
        if(chatList == null) return false;
        return chatList.containsItem(layout);
    }

    public static void appendToList(TextLayout layout) {
        if(chatList != null)
            chatList.removeItem(layout);
    }

    public final void rebuildList(boolean migrate) {
        if(!AppConfig.reCreateMsgList) return;
        MessageList newList = null;
        if(migrate)
        {
            if(chatList != null) newList = new MessageList(chatList);
        }else {
            newList = new MessageList(this, ChatListScreen.defaultFont);

            newList.setTextAndReset(chatList.currentText);
        }
        if(newList != null) { chatList = newList; }
        if(AppConfig.nokiaTimeOut > 0) super.item = chatList;
        set(0, chatList);
    }

    public final void onRowsChanged(int selectionType, boolean[] selected) {
        IdleMonitor.resetIdleTimer();
        if(selectionType == 0) {
            int i1 = -1;
            if(selected != null)
                for(int i=0; i<selected.length; i++) {
                    if(selected[i]) {
                        i1 = i; break;
                    }
                }
            if((i1 != -1) && ((AppConfig.emoticons[i1].length() +
                inputField.getString().length() + 1) <= inputField.getMaxSize())) {
                inputField.insert(AppConfig.emoticons[i1], inputField.size());
            }
        }
        if(Main.getCurrentScreen() == UiUtil.menuScreen) {
            Main.backScreen(); Main.finalScreen();
        }
    }

    // true when the text is wider than maxWidth
    private static boolean fitsWidth(String text, int maxWidth, Font font) {
        int width = 0;
        for(int i=0; i<text.length(); i++) {
            width += font.charWidth(text.charAt(i));
            if(width > maxWidth) return true;
        }
        return false;
    }

    private static int textWidth(String text, Font font) {
        int width = 0;
        for(int i=0; i<text.length(); i++) {
            width += font.charWidth(text.charAt(i));
        }
        return width;
    }

}
