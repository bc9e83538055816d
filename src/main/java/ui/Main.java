package ui;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import unnamed.AppConfig;
import unnamed.BackgroundTask;
import unnamed.ChatEntry;
import unnamed.ChatListScreen;
import unnamed.CirConnection;
import unnamed.ContactList;
import unnamed.ForwardingEntries;
import unnamed.IdleMonitor;
import unnamed.MessageScreen;
import unnamed.PersonChat;
import unnamed.Recipient;
import unnamed.ServerSession;
import unnamed.StoredRecord;
import unnamed.TabbedListCanvas;
import unnamed.TextLayout;
import unnamed.UiUtil;

/**
 * The IMPS client's MIDlet and controller: it sets the package up, keeps the screen stack, signs in
 * through ServerSession and receives the callbacks of the session, the data model, the push channel
 * and the idle monitor.
 */
public class Main extends MIDlet implements CommandListener {
    public static Main main;
    /** The data model; dm and dataModel are two names for the one ContactList. */
    public static ContactList dm;
    public static ContactList dataModel;
    public static boolean ready;
    public static boolean wakedUpBySMS;
    public static boolean updateFriendsListAfterCommand;
    public static boolean showSessionAfterCommand;
    public static boolean performServices;
    public static boolean isWait;
    public static boolean returnToContactList;
    public static Object _gui_monitor = new Object();
    public static StoredRecord lastMsg;
    public boolean inTOC;

    private static Vector screens = new Vector();
    private static Displayable waitScreen;
    private static Displayable shown;
    private static Form loginForm;
    private static TextField userField;
    private static TextField passwordField;
    private String password;
    private boolean closed;
    private boolean started;

    public Main() {
        main = this;
        userField = null;
    }

    public void startApp() {
        if (!started) {
            started = true;
            startApp(true);
        } else {
            shown = null;
            finalScreen();
        }
    }

    /** The start-up (first) or a new sign-in after the session ended. */
    public void startApp(boolean first) {
        if (first) {
            AppConfig.setMidlet(this);
            AppConfig.applyAppProperties();
            AppConfig.loadSettings();
            AppConfig.getInstance().loadResource("/r");
            AppConfig.loadCommandTypes();
            AppConfig.loadStartImages();
            UiUtil.showWaitScreen(AppConfig.appName, false);
            newModel(AppConfig.getSetting(10));
            ChatListScreen.instance = new ChatListScreen();
            ChatListScreen.instance.init();
            new MessageScreen();
            try {
                wakedUpBySMS = CirConnection.hasPendingSms();
            } catch (Throwable e) {
            }
            if (AppConfig.propertyEquals("TermsAndConditions", "1")) {
                inTOC = true;
                isWait = false;
                screens.removeAllElements();
                // without seamless login the terms lie over the login form, where Decline goes back to
                if (!AppConfig.seamlessLogin) {
                    loginScreen(null);
                }
                UiUtil.showScreenWithCommands(541, AppConfig.getString(542), null,
                        new Command[] { UiUtil.getCommandById(23), UiUtil.getCommandById(24) });
                finalScreen();
                return;
            }
        }
        doLogin();
    }

    public void pauseApp() {
        // the phone handles a platform request while the MIDlet waits behind it
        endWait();
    }

    public void destroyApp(boolean unconditional) {
        exit(true);
    }

    private void newModel(String login) {
        dm = dataModel = new ContactList(login, login);
        dm.mainUi = this;
        AppConfig.getInstance().populateTabs(dm);
        AppConfig.getInstance().addSettingsItems(dm);
        if (ContactList.loaded) {
            AppConfig.loadDataModel(dm);
        }
    }

    /** Signs in with the stored login when it may, else shows the login form. */
    public void doLogin() {
        inTOC = false;
        if (AppConfig.seamlessLogin || AppConfig.getSetting(3).equals("Y") && AppConfig.getSetting(10).length() > 0
                && (password != null || AppConfig.getSetting(2).length() > 0)) {
            createConnectionAndLogin(null, true);
        } else {
            loginScreen(null);
        }
    }

    /** A null login signs in with the stored login and its token (or the password typed before). */
    public void createConnectionAndLogin(String login, boolean showWait) {
        boolean token = password == null && AppConfig.getSetting(2).length() > 0;
        if (login == null) {
            login = AppConfig.getSetting(10);
        }
        if (!login.equals(PersonChat.extractPrefix(dm.ownContact.name)) && !ContactList.loaded) {
            newModel(login);
        }
        BackgroundTask.stopping = false;
        if (IdleMonitor.instance == null || !IdleMonitor.instance.isAlive()) {
            new IdleMonitor(this).start();
        }
        if (showWait) {
            UiUtil.showWaitScreen(AppConfig.appName, false);
        }
        ServerSession session = new ServerSession(AppConfig.getSetting(5), AppConfig.getStringProperty("Port", "80"),
                new String[] { AppConfig.appName, AppConfig.appVersion, AppConfig.getString(94) },
                AppConfig.getStringProperty("DefaultDomain", ""), new long[] { 1, 3000, 7000, 20000, 1800000, 25000 },
                AppConfig.resourceTexts);
        session.mainScreen = this;
        session.messageStore = dm;
        session.login(login, token ? AppConfig.getSetting(2) : password, token,
                AppConfig.propertyEquals("RequestToken", "1") && AppConfig.getSetting(9).equals("Y"), null, null, null);
    }

    /** The package may ask twice in one command (the Exit key, Back on the self-upgrade offer): one exit. */
    public static void exit(boolean logout) {
        if (!main.closed) {
            main.close(logout);
            main.notifyDestroyed();
        }
    }

    /** Logs out (false keeps the session for push), saves the settings and the model, stops the tasks. */
    private void close(boolean logout) {
        closed = true;
        ServerSession session = getConnection();
        if (session != null) {
            session.setOnline(logout, true);
        }
        AppConfig.saveSettings();
        if (ContactList.loaded) {
            AppConfig.saveDataModel(dm);
        }
        BackgroundTask.stopAll();
    }

    // ---- the screen stack ---------------------------------------------------------------------

    public static void nextScreen(Displayable d) {
        if (getCurrentScreen() != d) {
            screens.addElement(d);
        }
    }

    /** Shows the top of the stack once: the phone switches screens later, so asking twice would hide it. */
    public static void finalScreen() {
        Displayable top = getCurrentScreen();
        if (top != null && top != shown) {
            shown = top;
            Display.getDisplay(main).setCurrent(top);
        }
    }

    public static void backScreen() {
        if (screens.size() > 1) {
            if (screens.lastElement() == waitScreen) {
                isWait = false;
            }
            screens.removeElementAt(screens.size() - 1);
        }
    }

    public static void homeScreen() {
        isWait = false;
        screens.removeAllElements();
        screens.addElement(getFriendsList());
    }

    /** Shows the wait screen in place of the screen on top (the contact list stays below it). */
    public static void setScreen(Displayable d) {
        if (getCurrentScreen() != null && getCurrentScreen() != getFriendsList()) {
            screens.removeElementAt(screens.size() - 1);
        }
        waitScreen = d;
        screens.addElement(d);
    }

    public static Displayable getCurrentScreen() {
        return screens.isEmpty() ? null : (Displayable) screens.lastElement();
    }

    public static void setCurrentItem(Item item, Displayable d) {
        finalScreen();
        Display.getDisplay(main).setCurrentItem(item);
    }

    /** Ends the wait screen: back to the contact list or to the screen before it. */
    private static void endWait() {
        if (isWait) {
            isWait = false;
            screens.removeElement(waitScreen);
            if (returnToContactList) {
                homeScreen();
            }
            finalScreen();
        }
    }

    public static void loginScreen(String message) {
        ready = false;
        isWait = false;
        loginForm = new Form(AppConfig.getString(90));
        if (message != null && message.length() > 0) {
            loginForm.append(message);
        }
        userField = new TextField(AppConfig.getString(92), userField != null ? userField.getString()
                : AppConfig.getSetting(10), 100, TextField.ANY);
        passwordField = new TextField(AppConfig.getString(93), "", 100, TextField.PASSWORD);
        loginForm.append(userField);
        loginForm.append(passwordField);
        loginForm.addCommand(UiUtil.getCommandById(10));
        loginForm.addCommand(UiUtil.getCommandById(9));
        loginForm.setCommandListener(main);
        screens.removeAllElements();
        screens.addElement(loginForm);
        finalScreen();
    }

    public static ServerSession getConnection() {
        return ServerSession.instance;
    }

    public static ChatListScreen getFriendsList() {
        return ChatListScreen.instance;
    }

    public static void gc() {
        if (AppConfig.gcNeeded) {
            System.gc();
        }
    }

    /** The login form's and the wait screen's commands. */
    public void commandAction(Command c, Displayable d) {
        if (d == loginForm) {
            if (UiUtil.isCommandById(c, 10)) {
                password = passwordField.getString();
                createConnectionAndLogin(userField.getString().trim(), true);
            } else {
                exit(true);
            }
            return;
        }
        if (!ready) {
            if (getConnection() != null) {
                getConnection().shutdown();
            }
            loginScreen(null);
            return;
        }
        if (UiUtil.isCommandById(c, 87)) {
            returnToContactList = true;
        }
        endWait();
    }

    public void activateBrowser(String url) {
        UiUtil.openUrl(url);
    }

    // ---- the session's callbacks ---------------------------------------------------------------

    public void loginDone(String code, String sessionId, String token) {
        if (getConnection() == null) {
            return;
        }
        if (code.equals("200")) {
            AppConfig.setSetting(10, ServerSession.loginUserId);
            AppConfig.updateToken(token);
            AppConfig.saveSettings();
            getConnection().negotiateService(null, null, ServerSession.sessionId == null);
            return;
        }
        String text = ServerSession.loginDescription;
        isWait = false;
        screens.removeAllElements();
        if (code.equals("504")) {
            // a newer client is required: its address; OK opens it, either way the MIDlet ends
            UiUtil.showScreenWithCommands(596, text, null,
                    new Command[] { UiUtil.getCommandById(7), UiUtil.getCommandById(6) });
        } else {
            UiUtil.showScreenById(100, text == null || text.length() == 0 ? code : text);
        }
        finalScreen();
    }

    public void setLoginStage(int stringId) {
        UiUtil.setWaitText(AppConfig.getString(stringId));
    }

    public void friendListDone(boolean b) {
        ready = true;
        homeScreen();
        Display.getDisplay(main).callSerially(new Runnable() {
            public void run() {
                ChatListScreen.updateWindowTitle();
                getFriendsList().reloadList();
            }
        });
        finalScreen();
    }

    public void noMoreCommands() {
        if (!ready) {
            return;
        }
        endWait();
        if (showSessionAfterCommand) {
            showSessionAfterCommand = false;
            homeScreen();
            finalScreen();
        }
        if (updateFriendsListAfterCommand) {
            updateFriendsListAfterCommand = false;
            // on the event thread: the list changes its commands, which the phone may be showing
            Display.getDisplay(main).callSerially(new Runnable() {
                public void run() {
                    getFriendsList().refreshIfConnected();
                }
            });
        }
    }

    public void sessionInvalidated(boolean hadSession) {
        loginScreen(AppConfig.getString(470));
    }

    public void closeByServer(String reason) {
        ready = false;
        isWait = false;
        screens.removeAllElements();
        UiUtil.showScreenById(100, reason);
        finalScreen();
    }

    public void loginDenied(int code, String message) {
        loginScreen(message != null ? message : AppConfig.getString(91));
    }

    public String getTextString(int id) {
        return AppConfig.getString(id);
    }

    public void onSystemMessage(StoredRecord r) {
        endWait();
        getFriendsList().showSystemMessage(r);
    }

    /** The server took the answer to its system message: signed in, back to the list; else sign in again. */
    public void onResponseToSystemMessageUser(boolean ok) {
        returnToContactList = ready;
        endWait();
        if (!ready) {
            createConnectionAndLogin(ServerSession.loginUserId, true);
        }
    }

    public void handleSysMsg(StoredRecord msg, boolean flagged) {
        // the answer is shown instead of the contact list the command would return to
        showSessionAfterCommand = false;
        endWait();
        getFriendsList().handleSystemMessage(msg);
    }

    public void setScheme(Hashtable h) {
        ContactList.syncVersion = "1".equals(h.get("anyOneCanMsg")) ? 1 : 0;
    }

    public void setDownloadState(String state, Object context) {
        endWait();
        UiUtil.showScreenById(119, state.substring(state.indexOf('\u0002') + 1));
        finalScreen();
    }

    public void showHelp(int id, String text) {
        endWait();
        UiUtil.showScreenWithCommand(id, text == null ? "" : text, null, UiUtil.getCommandById(7));
        finalScreen();
    }

    public boolean tryToAddFriend(String fullAddress) {
        if (dm.canAddContact()) {
            return true;
        }
        UiUtil.showScreenById(119, AppConfig.getStringWithArg(298, "" + ContactList.MAX_FORWARD_LIST));
        finalScreen();
        return false;
    }

    public void updateTCPCIR(String host, String port) {
        System.out.println("TCP CIR " + host + ":" + port);
    }

    public void setUserServices(ForwardingEntries entries) {
        if (!performServices) {
            return;
        }
        performServices = false;
        endWait();
        if (entries == null) {
            UiUtil.showScreenById(119, AppConfig.getString(595));
            finalScreen();
        } else if (getFriendsList().pendingAction == 601) {
            UiUtil.dialNumber(entries.getDefaultStatus());
        } else {
            getFriendsList().showAddContactBox();
        }
    }

    // ---- the data model's callbacks: the list is rebuilt once the current command is done ------

    public void friendAdded(PersonChat p) {
        updateFriendsListAfterCommand = true;
    }

    public void friendRemoved(String name) {
        updateFriendsListAfterCommand = true;
    }

    public void describerAdded(Recipient r) {
        updateFriendsListAfterCommand = true;
    }

    public void describerRemoved(String listType, String name) {
        updateFriendsListAfterCommand = true;
    }

    public void blockListDone() {
        TabbedListCanvas.notifyTabChanged(AppConfig.getString(477));
    }

    public void sysMsgListChanged(boolean added) {
        updateFriendsListAfterCommand = true;
    }

    public void personDescriberChanged(PersonChat p, String fieldType, String oldValue, String newValue) {
        updateFriendsListAfterCommand = true;
    }

    public void statusTextChanged(PersonChat p) {
        updateFriendsListAfterCommand = true;
        if (MessageScreen.instance.target == p) {
            MessageScreen.instance.updateTitle();
        }
    }

    public void nameChanged(ChatEntry e, String newName) {
        updateFriendsListAfterCommand = true;
    }

    public void msgsListChanged(PersonChat p, StoredRecord m) {
        if (MessageScreen.visible && MessageScreen.instance.target == p) {
            MessageScreen.instance.showMessage(m);
            return;
        }
        updateFriendsListAfterCommand = true;
        if (m.recordKey.equals("-1")) {
            return;
        }
        // a message from someone whose chat is not open: its sound and the new-message notice
        lastMsg = m;
        if (AppConfig.getSetting(15).equals("1")) {
            AppConfig.loadAudio("NewMessageSound");
        }
        UiUtil.showScreenWithCommand(569, p.displayName + ": " + m.summary, null, UiUtil.getCommandById(7));
        finalScreen();
    }

    public boolean isActive(Object layout) {
        return MessageScreen.isInList((TextLayout) layout);
    }

    public void removeFirstMessage(TextLayout layout) {
        MessageScreen.appendToList(layout);
    }

    // ---- stand-by ------------------------------------------------------------------------------

    public void setIdleMode() {
        if (ready) {
            getConnection().startBackground(IdleMonitor.tcpStopped);
            UiUtil.showErrorScreen();
        }
    }

    public void stopIdleMode() {
        if (getConnection() != null) {
            getConnection().stopBackground(IdleMonitor.tcpStopped);
        }
    }
}
