package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import ui.Main;

public final class ServerSession extends BackgroundTask
{
    public static char separator;
    public static String listSeparator;
    public static String clientVersion;
    public static boolean secureMode;
    public static int transactionMode;
    public static boolean multiTransaction;
    private static Hashtable errorMessages;
    public static String savedContent;
    public static String recordStoreName;
    public static boolean loggedIn;
    public static boolean useImageTypes;
    public static ServerSession instance;
    public static String loginDescription;
    public static String contentTypeOverride;
    public static String clientModel;
    public static String language;
    private WvSessionClient session;
    public static String host;
    public static String userId;
    public Main mainScreen;
    public ContactList messageStore;
    public int pollIntervalMs = -1;
    public String[] serviceParams;
    public long[] timeouts;
    private CirConnection poller;
    public boolean awaitingResponse;
    public boolean contactsLoaded;
    public boolean addFriendPending;
    public boolean searchPending;
    public boolean ignoreNextEvent;
    public boolean pendingAck;
    public boolean retryPending;
    public String domain = "";
    private String pendingTarget = "";
    private String pendingNickname = "";
    public static String servletPath;
    public static String loginUserId;
    public static String loginPassword;
    public static String lastContact;
    public static boolean rememberLogin;
    public static boolean secureLogin;
    public static String displayUserId;
    public static String authToken;
    public static String sessionKey;
    public static String sessionId;
    public static String lastBlockListEntry;
    public boolean backgrounded;
    public static boolean loginComplete;
    
    static {
        // WV-CSP 1.2 request envelope and presence request templates
        final String[] envelope = { "<WV-CSP-Message xmlns=\"http://www.openmobilealliance.org/DTD/WV-CSP1.2\"><Session><SessionDescriptor><SessionType>Inband</SessionType><SessionID>",
                "</SessionID></SessionDescriptor><Transaction><TransactionDescriptor><TransactionMode>Request</TransactionMode><TransactionID>",
                "</TransactionID></TransactionDescriptor><TransactionContent xmlns=\"http://www.openmobilealliance.org/DTD/WVTRC1.2\">",
                "</TransactionContent></Transaction></Session></WV-CSP-Message>" };
        final String[] updatePresence = { "<UpdatePresence-Request><PresenceSubList xmlns=\"http://www.openmobilealliance.org/DTD/WVPA1.2\"><ContactInfo><Qualifier>T</Qualifier><ContainedvCard>",
                "</ContainedvCard></ContactInfo></PresenceSubList></UpdatePresence-Request>" };
        final String[] getPresence = { "<GetPresence-Request><User><UserID>",
                "</UserID></User><PresenceSubList xmlns=\"http://www.openmobilealliance.org/DTD/WV-PA1.2\"><ContactInfo/><Alias/><StatusContent/></PresenceSubList></GetPresence-Request>" };
        ServerSession.separator = '\u0002';
        ServerSession.listSeparator = "^";
        ServerSession.clientVersion = "4.5.100.48";
        ServerSession.secureMode = false;
        ServerSession.transactionMode = 1;
        ServerSession.multiTransaction = false;
        ServerSession.savedContent = null;
        ServerSession.recordStoreName = "logger";
        ServerSession.loggedIn = false;
        ServerSession.useImageTypes = false;
        ServerSession.loginDescription = "";
        ServerSession.contentTypeOverride = null;
        ServerSession.clientModel = "SE_C905/J2ME-IMPS";
        ServerSession.language = "en";
        ServerSession.servletPath = "/web/wv.dll";
        ServerSession.sessionId = null;
        ServerSession.lastBlockListEntry = "";
        ServerSession.loginComplete = false;
    }
    
    public static void clearStore() {
        try {
            RecordStore.deleteRecordStore(ServerSession.recordStoreName);
        }
        catch (Exception ex) {}
    }
    
    public static void openContent(final String s) {
        new Thread() {
            public String path = s;
            
            @Override
            public void run() {
                if (this.path == null) {
                    return;
                }
                RecordStore recordStore = null;
                byte[] array = new byte[0];
                try {
                    recordStore = RecordStore.openRecordStore(ServerSession.recordStoreName, true);
                    if (recordStore.getNumRecords() > 0) {
                        array = recordStore.getRecord(1);
                    }
                }
                catch (Exception ex3) {

                }
                finally {
                    try {
                        if (recordStore != null) {
                            recordStore.closeRecordStore();
                        }
                    }
                    catch (Exception ex5) {}
                }
                FileConnection fileConnection = null;
                OutputStream openOutputStream = null;
                try {
                    if (this.path == null) {
                        return;
                    }
                    fileConnection = (FileConnection)Connector.open("file:///" + this.path, 3);
                    if (!fileConnection.exists()) {
                        fileConnection.create();
                    }
                    openOutputStream = fileConnection.openOutputStream();
                    openOutputStream.write(array);
                    openOutputStream.flush();
                }
                catch (Throwable t) {
                    t.printStackTrace();
                }
                finally {
                    try {
                        if (openOutputStream != null) {
                            openOutputStream.close();
                        }
                    }
                    catch (Throwable t2) {}
                    try {
                        if (fileConnection != null) {
                            fileConnection.close();
                        }
                    }
                    catch (Throwable t3) {}
                }

            }
        }.start();
    }
    
    public static synchronized void appendToStore(String savedContent) {
        if (ServerSession.savedContent == null) {
            return;
        }
        RecordStore recordStore = null;
        final byte[] bytes = savedContent.getBytes();
        try {
            final byte[] array = new byte[0];
            recordStore = RecordStore.openRecordStore(ServerSession.recordStoreName, true);
            byte[] record = array;
            if (recordStore.getNumRecords() > 0) {
                try {
                    record = recordStore.getRecord(1);
                }
                catch (Exception ex) {}
            }
            try {
                if (recordStore != null) {
                    recordStore.closeRecordStore();
                }
            }
            catch (Exception ex3) {}
            RecordStore.deleteRecordStore(ServerSession.recordStoreName);
            recordStore = RecordStore.openRecordStore(ServerSession.recordStoreName, true);
            final byte[] array3 = new byte[record.length + bytes.length];
            System.arraycopy(record, 0, array3, 0, record.length);
            System.arraycopy(bytes, 0, array3, record.length, bytes.length);
            recordStore.addRecord(array3, 0, array3.length);
        }
        catch (Exception ex4) {
            ex4.printStackTrace();
        }
        finally {
            try {
                if (recordStore != null) {
                    recordStore.closeRecordStore();
                }
            }
            catch (Exception ex5) {}
        }
    }
    
    public final boolean hasSessionId() {
        return this.session.sessionId != null && this.session.sessionId.length() > 0;
    }
    
    public static String getHost() {
        return ServerSession.host;
    }
    
    public static void setHost(final String host) {
        ServerSession.host = host;
    }
    
    public static String getUserId() {
        return ServerSession.userId;
    }
    
    public static synchronized byte[] loadCachedBytes(final String s, final String s2) {
        RecordStore recordStore = null;
        byte[] array = null;
        try {
            final String substring = s.substring(s.lastIndexOf(47) + 1);
            final String replace = substring.replace('.', 'e');
            recordStore = RecordStore.openRecordStore(replace, true);
            if (recordStore.getNumRecords() > 0) {
                array = recordStore.getRecord(1);
            }
            else {
                if ((array = downloadBytes(s, s2)) != null) {
                    recordStore.addRecord(array, 0, array.length);
                    return array;
                }
                try {
                    if (recordStore != null) {
                        recordStore.closeRecordStore();
                        RecordStore.deleteRecordStore(replace);
                    }
                }
                catch (Exception ex) {

                }
                return array;
            }
        }
        catch (Exception ex4) {
            ex4.printStackTrace();
        }
        finally {
            try {
                if (recordStore != null) {
                    recordStore.closeRecordStore();
                }
            }
            catch (Exception ex5) {}
        }
        return array;
    }
    
    public static synchronized Image loadImage(final String s) {
        String s2 = null;
        if (ServerSession.useImageTypes) {
            s2 = "image/png";
            if (s.endsWith("gif")) {
                s2 = "image/gif";
            }
            if (s.endsWith("jpeg") || s.endsWith("jpg")) {
                s2 = "image/jpeg";
            }
        }
        final byte[] loadCachedBytes = loadCachedBytes(s, s2);
        if (loadCachedBytes != null) {
            return Image.createImage(loadCachedBytes, 0, loadCachedBytes.length);
        }
        return null;
    }
    
    private static synchronized byte[] downloadBytes(final String s, final String s2) {
        if (s == null) {
            return new byte[0];
        }
        byte[] array = null;
        InputStream openInputStream = null;
        HttpConnection httpConnection = null;
        try {
            final HttpConnection httpConnection2 = (HttpConnection)Connector.open(s, 1);
            httpConnection = httpConnection2;
            httpConnection2.setRequestMethod("GET");
            if (httpConnection.getResponseCode() == 200) {
                boolean b = true;
                if (s2 != null) {
                    String headerField;
                    if ((headerField = httpConnection.getHeaderField("Content-Type")) == null || headerField.length() == 0) {
                        headerField = httpConnection.getHeaderField("content-type");
                    }
                    // a missing content type is accepted, only a different one is rejected
                    if (headerField != null && headerField.length() > 0 && headerField.indexOf(s2) == -1) {
                        b = false;
                    }
                }
                if (b) {
                    final InputStream openInputStream2 = httpConnection.openInputStream();
                    openInputStream = openInputStream2;
                    final long length = httpConnection.getLength();
                    final ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                    final byte[] buffer = new byte[1024];
                    long remaining = length;
                    while (length < 0 || remaining > 0) {
                        int chunk = buffer.length;
                        if (length >= 0 && remaining < chunk) {
                            chunk = (int)remaining;
                        }
                        final int read = openInputStream2.read(buffer, 0, chunk);
                        if (read == -1) {
                            break;
                        }
                        byteStream.write(buffer, 0, read);
                        remaining -= read;
                    }
                    array = byteStream.toByteArray();
                }
            }
        }
        catch (Throwable t) {
            array = null;
            t.printStackTrace();
        }
        finally {
            try {
                if (openInputStream != null) {
                    openInputStream.close();
                }
            }
            catch (Throwable t4) {}
            try {
                if (httpConnection != null) {
                    httpConnection.close();
                }
            }
            catch (Throwable t5) {}
        }
        return array;
    }
    
    public static String buildServerUrl() {
        return "http://" + ServerSession.host + ServerSession.servletPath;
    }
    
    public static String getClientModel() {
        return ServerSession.clientModel;
    }
    
    public static String getClientVersion() {
        return ServerSession.clientVersion;
    }
    
    public static String getFlagString() {
        return ServerSession.secureMode ? "1" : "0";
    }
    
    public static String getContentType(final String s) {
        if (ServerSession.contentTypeOverride != null) {
            return ServerSession.contentTypeOverride;
        }
        if (s.indexOf("WV-CSP-Message") == -1) {
            return "application/vnd.wv.csp.sms";
        }
        return "application/vnd.wv.csp.xml";
    }
    
    public static boolean isRetryAllowed() {
        return false;
    }
    
    public final void notifyContactsReady() {
        if (this.session.sessionId != null && this.contactsLoaded) {
            this.mainScreen.noMoreCommands();
        }
    }
    
    public final void onLoginSuccess(final String s) {
        if (ServerSession.sessionId == null || ServerSession.sessionId.length() == 0) {
            this.mainScreen.setLoginStage(581);
        }
        if (ServerSession.loginUserId == null || ServerSession.loginUserId.length() == 0) {
            final String sessionId = this.session.sessionId;
            try {
                ServerSession.displayUserId = (ServerSession.loginUserId = sessionId.substring(0, sessionId.indexOf('#')));
            }
            catch (Exception ex) {}
        }
        this.session.active = true;
        try {
            this.mainScreen.loginDone("200", ServerSession.sessionId, s);
        }
        catch (Exception ex2) {}
        ServerSession.loginComplete = true;
    }
    
    public final void onLoginError(final String s, final String s2, final String s3) {
        ServerSession.loginDescription = s2;
        if (s2 == null || s2.length() == 0) {
            ServerSession.loginDescription = (String) ServerSession.errorMessages.get(s);
        }
        try {
            this.mainScreen.loginDone(s, ServerSession.sessionId, s.equals("403") ? null : s3);
        }
        catch (Exception ex) {}
        ServerSession.loginComplete = true;
    }
    
    public final void setPollInterval(final String s) {
        try {
            this.pollIntervalMs = Integer.parseInt(s) * 1000;
            this.poller.setPollInterval(this.pollIntervalMs);
        }
        catch (Exception ex) {}
    }
    
    public final void onProtocolEvent(final int i) {
        if (this.ignoreNextEvent) {
            this.ignoreNextEvent = false;
        }
        if (this.awaitingResponse) {
            final StoredRecord storedRecord = new StoredRecord();
            storedRecord.index = 1001;
            storedRecord.flagged = true;
            storedRecord.summary = Integer.toString(i);
            storedRecord.timestamp = System.currentTimeMillis();
            this.messageStore.pushSysMessage(storedRecord);
        }
    }
    
    public final void onRefresh(final String s) {
        if (!ServerSession.loginComplete) {
            return;
        }
        if (s.equals("UP")) {
            if (this.pendingTarget != null) {
                ServerSession.lastContact = this.pendingTarget;
                this.messageStore.setOwnNick(this.pendingTarget);
            }
            this.mainScreen.noMoreCommands();
            return;
        }
        if (this.session.sessionId != null) {
            this.mainScreen.noMoreCommands();
        }
    }
    
    public final void onError(final String s, final String s2, final String anObject) {
        if (s2.equals("600") || s2.equals("601") || s2.equals("604")) {
            this.mainScreen.sessionInvalidated(ServerSession.sessionId != null);
            return;
        }
        if (this.ignoreNextEvent) {
            this.ignoreNextEvent = false;
        }
        if (this.searchPending && s.equals("SR")) {
            this.searchPending = false;
            return;
        }
        System.out.println("uponError " + s + "; code=" + s2 + "; msg=" + anObject);
        if (s2.equals("751") && ServerSession.lastContact != null && ServerSession.lastContact.length() > 0) {}
        final StoredRecord storedRecord = new StoredRecord();
        storedRecord.index = 1000;
        storedRecord.flagged = true;
        storedRecord.summary = ((anObject == null || anObject.length() == 0) ? (String) ServerSession.errorMessages.get(s2) : anObject);
        storedRecord.recordKey = s2;
        storedRecord.label = "/2";
        storedRecord.timestamp = System.currentTimeMillis();
        this.messageStore.pushSysMessage(storedRecord);
        System.out.println("System message inserted");
        s2.equals("800");
        if (this.session.sessionId != null) {
            this.mainScreen.noMoreCommands();
        }
    }
    
    public final void onSessionStart(final Hashtable hashtable, final boolean b) {
        try {
            if ((ServerSession.transactionMode = Integer.parseInt((String) hashtable.get("MT"))) > 1) {
                ServerSession.multiTransaction = true;
            }
        }
        catch (Exception ex) {}
        String s = null;
        int int1 = -1;
        if (hashtable != null) {
            s = (String) hashtable.get("TA");
            try {
                int1 = Integer.parseInt((String) hashtable.get("TP"));
            }
            catch (Exception ex2) {}
            try {
                Integer.parseInt((String) hashtable.get("UP"));
            }
            catch (Exception ex3) {}
        }
        this.stopPoller();
        this.poller = new CirConnection(this.session, this.mainScreen, this.timeouts, s, int1, Main.main.getClass().getName());
        this.poller.start();
        if (ServerSession.sessionId == null || b) {
            this.mainScreen.setLoginStage(582);
            this.session.fetchLists(false);
            this.session.fetchBoards(false, 1);
            final Hashtable hashtable2 = new Hashtable();
            hashtable2.put("CC", "(CM,(((CA,IM),(SA,OP))))");
            final String[] serviceNames = this.messageStore.getServiceNames("1");
            if (serviceNames[0] != null) {
                hashtable2.put("OS", serviceNames[0]);
            }
            if (serviceNames[1] != null) {
                hashtable2.put("UA", serviceNames[1]);
            }
            if (serviceNames[2] != null) {
                hashtable2.put("ST", serviceNames[2]);
            }
            this.session.updatePreferences(hashtable2, false);
            this.session.getProducts(new String[] { ServerSession.displayUserId }, null, new String[] { "AI", "ST" }, true);
        }
        if (!b) {
            this.messageStore.addToPendingList("1", this.domain, 268435456);
            this.messageStore.addToPendingList("98", "Mobile", 1748894532);
            this.messageStore.addToPendingList("9000", "External", 1881014273);
            this.mainScreen.friendListDone(false);
            this.mainScreen.noMoreCommands();
            this.awaitingResponse = true;
            this.session.logoutPending = true;
            this.session.poll2();
        }
        else {
            this.session.logoutPending = false;
            this.messageStore.setOwnHandle("1");
        }
        this.messageStore.setPersonalMessageEntry("2", this.serviceParams[2], 2734599, 3000);
        if (ServerSession.sessionId != null) {
            if (b) {
                return;
            }
            this.contactsLoaded = true;
        }
    }
    
    public final void onContactListReceived(final Vector vector) {
        for (int i = 0; i < vector.size(); ++i) {
            final String s = (String) vector.elementAt(i);
            if (s != null && s.indexOf("~pep1.0_privatelist") == -1 && s.indexOf("~pep1.0_blocklist") == -1) {
                ServerSession.lastBlockListEntry = normalizeCase(s);
            }
            vector.setElementAt(normalizeCase((s == null) ? "" : s), i);
        }
        this.messageStore.removeStaleContacts(vector);
    }
    
    public final void onPresenceUpdate(final String s, final String s2, final boolean b, final boolean b2) {
        try {
            if (s != null) {
                this.messageStore.addToPendingList("1", this.domain, 268435456);
                this.messageStore.addToPendingList("98", "Mobile", 1748894532);
                this.messageStore.addToPendingList("9000", "External", 1881014273);
                if (s.length() == 0) {
                    return;
                }
                final String normalizeCase = normalizeCase(s);
                String substring = null;
                final int lastIndex = s.lastIndexOf(47);
                final int lastIndex2 = s.lastIndexOf(64);
                if (lastIndex != -1 && lastIndex2 != -1 && lastIndex < lastIndex2) {
                    substring = s.substring(lastIndex + 1, lastIndex2);
                }
                else {
                    substring = s.substring(s.indexOf("/") + 1);
                }
                if (s2 != null) {
                    substring = s2;
                }
                int n;
                if (b) {
                    n = 35;
                }
                else {
                    n = 0;
                }
                this.messageStore.setPersonalMessageIfEmpty(s, b);
                if (s.indexOf("~pep1.0_privatelist") == -1 && s.indexOf("~pep1.0_blocklist") == -1) {
                    this.messageStore.setPersonalMessageEntry(normalizeCase, substring, n, 0);
                    this.mainScreen.setLoginStage(583);
                    this.session.sendLoginRetry(normalizeCase, true, AppConfig.convergedUser);
                }
            }
            this.mainScreen.noMoreCommands();
        }
        catch (Throwable t) {}
    }
    
    public final void onContactUpdate(final String s, Hashtable contacts, final Hashtable hashtable) {
        if (contacts == null) {
            contacts = new Hashtable();
        }
        final String normalizeCase = normalizeCase(s);
        boolean contactsLoaded = false;
        if (normalizeCase.equals(ServerSession.lastBlockListEntry)) {
            this.contactsLoaded = true;
            ServerSession.lastBlockListEntry = null;
            if (!this.awaitingResponse) {
                contactsLoaded = true;
                this.mainScreen.friendListDone(false);
                this.mainScreen.noMoreCommands();
            }
        }
        if (contacts != null) {
            final Enumeration keys = contacts.keys();
            final Hashtable hashtable2 = new Hashtable();
            final String[] array = new String[contacts.size() - (contacts.containsKey("ExtBlockExists") ? 1 : 0)];
            int n = 0;
            if (AppConfig.propertyEquals("SubscribePresence", "1")) {
                this.session.subscribe(null, new String[] { s }, new String[] { "UA", "OS", "ST", "CF" }, true, ServerSession.transactionMode <= 1);
            }
            while (keys.hasMoreElements()) {
                final String s2 = (String) keys.nextElement();
                if (s2.equals("ExtBlockExists")) {
                    hashtable2.put(s2, contacts.get(s2));
                }
                else {
                    String s3;
                    if ((s3 = (String) contacts.get(s2)) != null) {
                        if (s3.equals(s2)) {
                            if (s3.startsWith("wv:")) {
                                try {
                                    s3 = s3.substring(3);
                                }
                                catch (Exception ex) {}
                            }
                        }
                    }
                    hashtable2.put(this.toFullAddress(s2), s3);
                    array[n++] = s2;
                }
            }
            final boolean b = contacts.get("ExtBlockExists") != null;
            if (b) {
                final Hashtable hashtable3 = (Hashtable) ((Vector)contacts.get("ExtBlockExists")).elementAt(0);
                final Enumeration keys2 = hashtable3.keys();
                while (keys2.hasMoreElements()) {
                    final String s4 = (String) keys2.nextElement();
                    final String fullAddress = this.toFullAddress((String)hashtable3.get(s4));
                    hashtable3.remove(s4);
                    hashtable3.put(s4, fullAddress);
                }
            }
            if (AppConfig.getSetting(10) != null && AppConfig.getSetting(10).length() > 0 && array.length > 0) {
                this.session.getProducts(array, null, new String[] { "UA", "OS", "ST" }, true);
            }
            this.session.sendCatalog(null, new String[] { s }, new String[] { "OS", "UA", "ST", "CE" }, false);
            this.messageStore.mergeContactList(normalizeCase, hashtable2);
        }
        String displayName;
        if (hashtable != null && (displayName = (String) hashtable.get("DN")) != null) {
            this.messageStore.setPersonalMessageEntry(normalizeCase, displayName, -1, -1);
        }
        if (contactsLoaded) {
            this.awaitingResponse = true;
        }
        this.mainScreen.noMoreCommands();
    }
    
    public final void onContactRemoved(final String s) {
        this.messageStore.removeFromListZero(s);
        this.mainScreen.noMoreCommands();
    }
    
    public final void onConnectionClosed(final boolean b, String substring) {
        if (b) {
            if (this.poller != null) {
                this.poller.markStopRequested();
            }
            if (this.mainScreen != null) {
                this.mainScreen.sessionInvalidated(ServerSession.sessionId != null);
            }
            return;
        }
        if (this.session != null) {
            this.session.active = false;
        }
        if (this.session != null && this.session.sessionId != null) {
            this.awaitingResponse = false;
            this.poll();
            if (this.mainScreen != null) {
                if (substring.equals("650")) {
                    substring = this.mainScreen.getTextString(650);
                }
                this.mainScreen.closeByServer(substring);
                this.mainScreen.noMoreCommands();
            }
        }
        if (this.poller != null) {
            this.poller.requestStop();
        }
    }
    
    public final void onResponseCode(final String s, final String s2) {
        if (!s.equals("200")) {
            this.onError("SM", s, s2);
        }
        this.mainScreen.noMoreCommands();
    }
    
    private static String formatTimestamp(final String s) {
        if (AppConfig.longDate) {
            return s.substring(6, 8) + "/" + s.substring(4, 6) + "/" + s.substring(0, 4) + " " + s.substring(9, 11) + ":" + s.substring(11, 13);
        }
        return s.substring(6, 8) + "/" + s.substring(4, 6) + " " + s.substring(9, 11) + ":" + s.substring(11, 13);
    }
    
    public static String currentTimestamp() {
        return StoredRecord.formatTime(StoredRecord.currentStamp());
    }
    
    public final void onMessageReceived(final String s, final String s2, final String s3, final String recordKey, final String summary) {
        if (s2 == null || summary == null || summary.length() < 1) {
            return;
        }
        if (s.equals("SE")) {
            final StoredRecord storedRecord = new StoredRecord();
            storedRecord.recordKey = recordKey;
            storedRecord.label = this.toFullAddress(s2);
            storedRecord.index = 1;
            storedRecord.summary = summary;
            storedRecord.hidden = true;
            storedRecord.timestamp = System.currentTimeMillis();
            if (!AppConfig.useDeviceTime && s3 != null && s3.length() > 0) {
                storedRecord.detail = formatTimestamp(s3);
            }
            if (storedRecord.detail == null) {
                storedRecord.detail = currentTimestamp();
            }
            this.messageStore.dispatchSysMessage(storedRecord);
        }
        this.mainScreen.noMoreCommands();
    }
    
    public final void onGroupEvent(final Hashtable hashtable, final String s) {
        if (hashtable == null || s == null || s.length() < 1) {
            return;
        }
        if (!hashtable.keys().hasMoreElements()) {
            return;
        }
        this.mainScreen.noMoreCommands();
    }
    
    public final void onPresenceInfo(String substring, Hashtable hashtable) {
        if (substring != null && (substring.equals(ServerSession.loginUserId) || substring.equals(ServerSession.displayUserId))) {
            substring = null;
        }
        if (hashtable == null) {
            if (this.ignoreNextEvent) {
                this.ignoreNextEvent = false;
            }
            return;
        }
        if (this.ignoreNextEvent) {
            this.ignoreNextEvent = false;
            return;
        }
        final String fullAddress = (substring != null) ? this.toFullAddress(substring) : "";
        final String s = (String) hashtable.get("UA");
        String s2 = (String) hashtable.get("OS");
        String s3 = (String) hashtable.get("ST");
        final String s4 = (String) hashtable.get("CF");
        if (s4 != null) {
            final String s6 = (String) hashtable.get(s4);
            if (s6 != null && s4.equals("CT")) {
                this.messageStore.setContactEntry(fullAddress, s6);
            }
        }
        if (s3 != null) {
            if (s3.equals("null")) {
                s3 = "";
            }
            if (substring == null) {
                this.messageStore.setOwnStatus(s3);
            }
            else {
                this.messageStore.setContactField(fullAddress, s3);
            }
        }
        if (s2 != null && substring != null) {
            this.messageStore.setContactName(fullAddress, s2.equals("T") ? "1" : "2");
        }
        if (s2 == null || s2.equals("T")) {
            if (s != null) {
                String string = s2;
                if (s2 == null) {
                    string = "T";
                }
                final String[] array6 = { string, s, s3 };
                s3 = this.messageStore.joinServices(array6);
                if (substring != null) {
                    this.messageStore.setContactName(fullAddress, s3);
                }
                else {
                    this.messageStore.setOwnDisplayName(s3);
                }
            }
        }
        if ((s2 = (String) hashtable.get("AI")) != null) {
            if (substring == null) {
                ServerSession.lastContact = s2;
                this.messageStore.setOwnNick(ServerSession.lastContact);
            }
            else {
                this.messageStore.setFriendlyName(fullAddress, s2);
            }
        }
    }
    
    public final void setSchemeFlags(final String[] array) {
        final Hashtable hashtable = new Hashtable();
        boolean b = false;
        int n = 0;
        if (array != null) {
            for (int i = 0; i < array.length; ++i) {
                if (array[i] != null) {
                    if (array[i].equals("UA")) {
                        b = true;
                    }
                    if (array[i].equals("OS")) {
                        n = 1;
                    }
                }
            }
        }
        hashtable.put("anyOneCanMsg", (b && n != 0) ? "1" : "0");
        this.mainScreen.setScheme(hashtable);
    }
    
    public final void savePresence(final boolean b, final String[] array, final Hashtable hashtable) {
        if (b) {
            final Hashtable hashtable2 = new Hashtable();
            if (array != null) {
                for (int i = 0; i < array.length; ++i) {
                    final String fullAddress = this.toFullAddress(array[i]);
                    String s = null;
                    if (hashtable != null) {
                        s = (String) hashtable.get(array[i]);
                    }
                    if (s == null) {
                        s = fullAddress.substring(0, fullAddress.indexOf(ServerSession.separator));
                    }
                    hashtable2.put(fullAddress, s);
                }
            }
            this.messageStore.setBlockList(hashtable2);
        }
    }
    
    public final void joinGroup(final String s) {
        final Hashtable hashtable = new Hashtable();
        hashtable.put("SI", "T");
        this.session.joinGroup(s, "((\"" + ServerSession.lastContact + '"' + "," + s + "))", hashtable, true, true);
    }
    
    public final void sendNotice(final String s) {
        final StoredRecord storedRecord = new StoredRecord();
        storedRecord.index = 5;
        storedRecord.label = this.toFullAddress(s);
        storedRecord.timestamp = System.currentTimeMillis();
        this.messageStore.pushSysMessage(storedRecord);
        this.mainScreen.noMoreCommands();
    }
    
    public final void onInputResponse(final int n, final String[] array, final String s) {
        if (this.searchPending) {
            this.searchPending = false;
            if (n > 0) {
                ServerSession.loginUserId = array[0];
            }
            return;
        }
        if (this.addFriendPending) {
            this.addFriendPending = false;
            if (n > 0) {
                final Hashtable hashtable = new Hashtable();
                hashtable.put(array[0], this.pendingNickname);
                if (this.mainScreen.tryToAddFriend(this.toFullAddress(array[0]))) {
                    this.session.sendLoginAnnounce(s, hashtable, ServerSession.transactionMode <= 1, AppConfig.convergedUser);
                    this.session.subscribeUser(array[0], ServerSession.transactionMode <= 2);
                    this.session.fetchBoards(true, 0);
                }
            }
            else {
                this.onError("", "-1500", this.mainScreen.getTextString(594));
            }
            this.mainScreen.noMoreCommands();
        }
    }
    
    public final void leaveGroups(final String[] array) {
        for (int i = 0; i < array.length; ++i) {
            this.session.deleteItem(array[i]);
        }
    }
    
    public final void showHelpPage(final int i, final String s) {
        this.mainScreen.showHelp(i, s);
    }
    
    public final void clearPendingFlags() {
        if (this.pendingAck) {
            this.pendingAck = false;
            return;
        }
        if (this.retryPending) {
            this.retryPending = false;
        }
    }
    
    public final void onSystemMessage(final String s, final boolean b, final String s2, final Vector vector, final String s3) {
        final StoredRecord storedRecord = new StoredRecord(s, b, s2, vector, s3);
        storedRecord.timestamp = System.currentTimeMillis();
        this.mainScreen.onSystemMessage(storedRecord);
        ServerSession.loginComplete = true;
    }
    
    public final void onSystemMessageResponse(final boolean b) {
        this.mainScreen.onResponseToSystemMessageUser(b);
    }
    
    public final void addContacts(final String[] array) {
        for (int i = 0; i < array.length; ++i) {
            this.session.getProducts(null, new String[] { array[i] }, new String[] { "UA", "OS", "ST" }, true);
        }
    }
    
    public final void poll() {
        synchronized (this) {
            this.notifyAll();
            if (this.poller != null) {
                this.poller.requestStop();
            }
        }
    }
    
    private void loginInternal(final String user, final String password, final boolean remember, final boolean secure, final String token, final String key) {
        ServerSession.loginComplete = false;
        ServerSession.displayUserId = user;
        this.awaitingResponse = false;
        this.contactsLoaded = false;
        this.session = WvSessionClient.create(this, 1, 1, token, key);
        this.session.logoutPending = ServerSession.sessionId != null;
        String login = AppConfig.caseInsensitive ? user.toLowerCase() : user;
        ServerSession.loginPassword = password;
        if (login.equals("wv:")) {
            login = "";
        }
        if (ServerSession.sessionId == null || ServerSession.sessionId.length() == 0) {
            this.mainScreen.setLoginStage(580);
        }
        this.session.login(login, getClientVersion(), ServerSession.loginPassword, remember, secure, ServerSession.sessionId);
    }
    
    public ServerSession(final String host, final String userId, final String[] serviceParams, final String domain, final long[] timeouts, final Hashtable errorMessages) {
        ServerSession.host = host;
        ServerSession.userId = userId;
        ServerSession.errorMessages = errorMessages;
        this.timeouts = timeouts;
        if (ServerSession.instance != null) {
            // release the previous session before replacing it
            ServerSession.instance.detachSession();
            ServerSession.instance.mainScreen = null;
            ServerSession.instance.messageStore = null;
            ServerSession.instance.poll();
        }
        ServerSession.instance = this;
        this.serviceParams = serviceParams;
        if (domain != null) {
            this.domain = domain;
        }
        if (!ServerSession.multiTransaction) {
            ServerSession.transactionMode = 1;
        }
    }
    
    public final void login(String user, final String password, final boolean remember, final boolean secure, final String sessionId, final String token, final String key) {
        if (user.equals("wv:")) {
            user = "";
        }
        ServerSession.loginUserId = user;
        ServerSession.lastContact = ServerSession.loginUserId;
        ServerSession.loginPassword = password;
        ServerSession.rememberLogin = remember;
        ServerSession.secureLogin = secure;
        ServerSession.sessionId = sessionId;
        ServerSession.authToken = token;
        ServerSession.sessionKey = key;
        this.awaitingResponse = false;
        this.contactsLoaded = false;
        this.start();
    }
    
    public final String getSessionId() {
        if (this.session == null) {
            return null;
        }
        return this.session.sessionId;
    }
    
    public final void reconnect() {
        this.start();
        this.session.reopen();
        this.session.poll2();
        if (this.poller != null) {
            this.poller.requestStop();
            this.poller = new CirConnection(this.session, this.mainScreen, this.timeouts, CirConnection.getHost(), CirConnection.getPort(), Main.main.getClass().getName());
            this.poller.start();
        }
    }
    
    public final void onDownloadState(final String s, final Object o) {
        this.mainScreen.setDownloadState(s, o);
    }
    
    public final void finishCommands() {
        this.mainScreen.noMoreCommands();
    }
    
    public final void ping() {
        if (this.session != null) {
            this.session.poll2();
        }
    }
    
    // strips the service suffix after the separator and adds the "wv:" scheme
    public static String wrapAddress(final String s) {
        final int index = s.indexOf(ServerSession.separator);
        return "wv:" + s.substring(0, index == -1 ? s.length() : index);
    }
    
    private static String normalizeCase(final String s) {
        if (AppConfig.caseInsensitive) {
            return s.toLowerCase();
        }
        return s;
    }
    
    // turns a "wv:" id into a local address tagged with its service list
    public final String toFullAddress(String s) {
        if (s.indexOf("wv:") != -1) {
            s = s.substring(s.indexOf(':') + 1);
        }
        if (s.indexOf('@') == -1 && this.domain.length() > 0) {
            s = s + '@' + this.domain;
        }
        if (this.domain.length() > 0 && s.indexOf(this.domain) != -1) {
            return s + ServerSession.separator + "1";
        }
        if (s.indexOf('@') != -1) {
            return s + ServerSession.separator + "9000";
        }
        return s + ServerSession.separator + "1";
    }
    
    public final void negotiateService(final String s, final String s2, final boolean b) {
        final Hashtable hashtable = new Hashtable();
        hashtable.put("MT", (s != null && s.length() > 0) ? s : "1");
        if (s2 != null) {
            hashtable.put("DL", s2);
        }
        hashtable.put("CT", "MP");
        if (CirConnection.smsEnabled) {
            hashtable.put(" SC", "SS");
        }
        if (CirConnection.tcpEnabled) {
            hashtable.put("SC", "ST");
        }
        if (ServerSession.sessionId == null) {
            this.session.requestServices(new String[] { "WV" }, true, true);
            this.session.setClientCapabilities(hashtable, b, true);
            return;
        }
        if (hashtable.get("TA") == null) {
            hashtable.put("TA", (CirConnection.host != null) ? CirConnection.host : ServerSession.host);
        }
        if (hashtable.get("TP") == null) {
            hashtable.put("TP", "" + CirConnection.port);
        }
        this.onSessionStart(hashtable, b);
    }
    
    public final void startBackground(final boolean b) {
        if (!this.backgrounded) {
            new BackgroundTask() {
                private final ServerSession owner = ServerSession.this;
                private final boolean tcp = b;
                
                public final void execute() {
                    getPoller(this.owner).pause();
                    getSession(this.owner).logout();
                    if (this.tcp) {
                        getPoller(this.owner).closeStreams();
                    }
                    this.owner.backgrounded = true;
                }
                
                public final void poll() {
                }
            }.start();
        }
    }
    
    public final void stopBackground(final boolean b) {
        if (this.backgrounded) {
            new BackgroundTask() {
                private final ServerSession owner = ServerSession.this;
                private final boolean tcp = b;
                
                public final void execute() {
                    getPoller(this.owner).resumePolling();
                    if (this.tcp) {
                        getPoller(this.owner).startTcp();
                    }
                    getSession(this.owner).poll2();
                    this.owner.backgrounded = false;
                }
                
                public final void poll() {
                }
            }.start();
        }
    }
    
    public final void setOnline(final boolean b, final boolean b2) {
        if (this.session.sessionId != null) {
            ServerSession.sessionId = null;
            this.session.endSession(!b, b2);
        }
        this.shutdown();
    }
    
    public final void sendPresence(final int i, final String s) {
        this.session.sendIntegerCommand(new Integer(i), s);
    }
    
    public final void sendPrivateText(final String s, final String s2) {
        this.session.sendMessage("wv:" + ServerSession.displayUserId, false, s2, new String[] { this.wrapAddress(s) }, null, null, null);
        this.mainScreen.noMoreCommands();
    }
    
    public final void requestListUpdate() {
        this.session.sendMessageRef((String)null, 20);
        this.mainScreen.noMoreCommands();
    }
    
    public final void sendToUsers(final String[] array, final String s) {
        final String[] array2 = new String[array.length];
        for (int i = 0; i < array.length; ++i) {
            array2[i] = this.wrapAddress(array[i]);
        }
        this.session.sendMessage("wv:" + ServerSession.displayUserId, false, s, array2, null, null, null);
    }
    
    public final void updateStatusInfo(final String s, final String s2, final String s3) {
        final Hashtable hashtable = new Hashtable();
        hashtable.put(this.wrapAddress(s2), s3);
        this.session.sendLoginAnnounce(s, hashtable, true, AppConfig.convergedUser);
    }
    
    public final void requestGroup(final String s) {
        this.requestGroups(new String[] { s });
    }
    
    private final void requestGroups(final String[] array) {
        for (int i = 0; i < array.length; ++i) {
            if (array[i] != null && array[i].length() > 0 && !array[i].startsWith("-")) {
                this.session.requestGroup(array[i]);
            }
        }
    }
    
    public final void onSessionData(final Hashtable hashtable, final long n) {
        this.session.syncData(hashtable, n);
    }
    
    public final void updateStatus(final String s, final String s2) {
        final Hashtable hashtable = new Hashtable();
        final String[] serviceNames = this.messageStore.getServiceNames(s);
        if (serviceNames[2] == null) {
            serviceNames[2] = s2;
        }
        if (serviceNames[0] != null) {
            hashtable.put("OS", serviceNames[0]);
        }
        if (serviceNames[1] != null) {
            hashtable.put("UA", serviceNames[1]);
        }
        if (serviceNames[2] != null) {
            hashtable.put("ST", serviceNames[2]);
        }
        this.pendingTarget = null;
        this.session.updatePreferences(hashtable, true);
    }
    
    public final void moveContact(final String s, final String s2, final String s3, final String s4) {
        final Hashtable hashtable = new Hashtable();
        hashtable.put(wrapAddress(s), s2);
        this.session.sendLoginRename(s3, hashtable, ServerSession.transactionMode <= 1, AppConfig.convergedUser);
        this.session.sendLoginAnnounce(s4, hashtable, true, AppConfig.convergedUser);
    }
    
    public final void blockContacts(final String s, final String s2, final boolean b, final boolean b2) {
        this.messageStore.resolveContacts(s);
        final String[] array = { s };
        if (!b2) {
            for (int i = 0; i < array.length; ++i) {
                this.session.unsubscribeUser(wrapAddress(array[i]), ServerSession.transactionMode <= 2);
            }
        }
        if (s2 != null && b) {
            final Hashtable hashtable = new Hashtable();
            for (int i = 0; i < array.length; ++i) {
                hashtable.put(wrapAddress(array[i]), "");
            }
            this.session.sendLoginRename(s2, hashtable, ServerSession.transactionMode <= 1, AppConfig.convergedUser);
        }
        if (b2) {
            for (int i = 0; i < array.length; ++i) {
                this.session.unsubscribeUser(wrapAddress(array[i]), ServerSession.transactionMode <= 2);
            }
        }
        this.session.fetchBoards(true, 0);
    }
    
    public final void removeContacts(final String s) {
        String[] array = this.messageStore.resolveContacts(s);
        if (array == null) {
            array = new String[] { s };
        }
        for (int i = 0; i < array.length; ++i) {
            this.session.subscribeUser(wrapAddress(array[i]), ServerSession.transactionMode <= 1);
        }
        this.session.fetchBoards(true, 0);
    }

    // RM: the ids of messages waiting at the server; each is fetched (GX) and arrives like NM.
    public final void removeContacts(final String[] array) {
        for (int i = 0; array != null && i < array.length; ++i) {
            this.session.requestMessage(array[i]);
        }
    }

    // A received message was shown: MessageDelivered (MD) for its id.
    public final void addContact(final String s) {
        this.session.sendMediaDetail(s);
    }

    public final void ackSysMessage(final String s) {
        this.session.sendMediaDetail(s);
    }

    // Replies to requests this client never sends (XML, CG).
    public final void onAckTimeout() {
    }

    public final void sendAddressedMessage(final String s) {
    }
    
    public final void updateNickname(final String s, final String s2) {
        final Hashtable hashtable = new Hashtable();
        hashtable.put(this.wrapAddress(s2), "");
        this.session.sendLoginRename(s, hashtable, true, AppConfig.convergedUser);
    }
    
    public final void createGroup(final String s) {
        this.session.createGroup("wv:" + ServerSession.loginUserId + "/" + s, s, new Hashtable(), false);
    }
    
    public final void updateDisplayName(final String s, final String s2) {
        final Hashtable hashtable = new Hashtable();
        hashtable.put("DN", s2);
        this.session.setGroupProperties(s, hashtable);
    }
    
    public final void onFriendRequest(final String s, final String pendingNickname, final String s2) {
        if (s.substring(s.indexOf((char)ServerSession.separator) + 1).indexOf("98") != -1) {
            this.pendingNickname = pendingNickname;
            final int indexOf = s.indexOf((char)ServerSession.separator);
            s.substring(0, indexOf);
            this.addFriendPending = true;
            final Hashtable hashtable = new Hashtable();
            hashtable.put("UM", s.substring(0, s.indexOf((char)ServerSession.separator)));
            this.session.sendSearch(10, hashtable, true, s2);
        }
        else {
            final Hashtable hashtable2 = new Hashtable();
            hashtable2.put(this.wrapAddress(s), pendingNickname);
            this.session.sendLoginAnnounce(s2, hashtable2, false, AppConfig.convergedUser);
            this.removeContacts(s);
        }
    }
    
    public final void authorizeContact(final String s, final String s2) {
        this.subscribeWithFlags(s, s2, null, false);
    }
    
    public final void subscribeWithFlags(final String s, final String s2, final String b, final boolean b2) {
        final String[] array = { "RG", "OS", "CF", "TZ", "GL", "AD", "FT", "PM", "CC", "UA", "PC", "PL", "ST", "SM", "AI", "SC", "CE", "IL" };
        if (b2) {
            final Hashtable hashtable = new Hashtable();
            hashtable.put(this.wrapAddress(s), s2);
            this.session.sendLoginAnnounce(b, hashtable, ServerSession.transactionMode <= 1, AppConfig.convergedUser);
        }
        this.session.sendReply(this.wrapAddress(s), array, true, ServerSession.transactionMode <= 1);
        this.removeContacts(s);
    }
    
    public final void unsubscribe(final String s, final boolean b) {
        this.session.sendReply(this.wrapAddress(s), new String[0], false, true);
        if (b) {
            this.blockContacts(s, null, true, false);
        }
    }
    
    public final void requestContactInfo(final String s, final boolean b) {
        if (b) {
            this.session.requestData(null, s, b);
        }
        else {
            this.session.requestData(new String[] { this.wrapAddress(s) }, (String)null, b);
        }
    }
    
    public final void updateStatusInfo(final String s, final String s2) {
        final Hashtable hashtable = new Hashtable();
        if (s != null && s.length() > 0) {
            hashtable.put("AI", s);
        }
        if (s2 != null) {
            hashtable.put("ST", s2);
        }
        this.session.updatePreferences(hashtable, true);
    }
    
    public final void removeBuddy(final String s) {
        this.session.deleteItem(s);
    }
    
    public final void onSearchSettings(final String s, final String s2) {
        if (s.equals("0")) {
            if (s2.equals("0")) {
                this.session.sendDataAccess((String[])null, (String[])null, true);
            }
            else {
                this.session.sendCatalog(null, null, new String[] { "RG", "OS", "CF", "TZ", "GL", "AD", "FT", "PM", "CC", "UA", "PC", "PL", "ST", "SM", "AI", "SC", "CE", "IL" }, true);
            }
        }
        else if (!s.equals("20") && s.equals("19")) {}
    }
    
    public final void pollNow() {
        if (this.poller != null) {
            this.poller.resetIdle();
        }
    }
    
    public final void shutdown() {
        super.stopping = true;
        synchronized (this) {
            this.notifyAll();
        }
        if (this.session != null) {
            this.session.drainAndStop();
        }
        if (this.poller != null) {
            this.poller.requestStop();
        }
        ServerSession.instance = null;
    }
    
    public final void execute() {
        this.loginInternal(ServerSession.loginUserId, ServerSession.loginPassword, ServerSession.rememberLogin, ServerSession.secureLogin, ServerSession.authToken, ServerSession.sessionKey);
    }
    
    private void stopPoller() {
        if (this.poller != null) {
            this.poller.closeConnections();
        }
    }
    
    private void detachSession() {
        if (this.session != null) {
            this.session.callback = null;
        }
    }
    
    public final void onContactStatus(final Hashtable obj, final String s) {
        String normalizeCase = null;
        if (s != null) {
            normalizeCase = normalizeCase(s);
        }
        if (obj == null) {
            this.mainScreen.noMoreCommands();
            return;
        }
        obj.keys();
        this.messageStore.setServices(normalizeCase, obj);
    }
    
    public static CirConnection getPoller(final ServerSession serverSession) {
        return serverSession.poller;
    }
    
    public static WvSessionClient getSession(final ServerSession serverSession) {
        return serverSession.session;
    }
    
}
