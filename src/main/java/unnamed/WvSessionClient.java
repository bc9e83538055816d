package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class WvSessionClient extends BackgroundTask {

    public static int           maxResponseKb    = 15;
    public static String        protocolVersion  = "12";
    public static boolean       customEncoding   = true;
    public static boolean       stripHeaders     = false;
    public static boolean       verbose          = false;

    public ServerSession        callback;
    private HttpRequestSender   sender;
    public String               sessionId        = null;
    private int                 requestCounter   = 0;
    public boolean              enabled          = true;
    public boolean              logoutPending    = false;
    public boolean              active           = false;
    private String              currentUrl       = null;
    private String              backupUrl        = null;
    private Vector              pendingMessages  = new Vector();
    private Vector              outgoingQueue    = new Vector();
    private Object              queueLock        = new Object();
    public String               serverUrl        = null;
    public String               deviceId         = null;

    private static WvSessionClient instance;

    private boolean             stopped          = false;

    public static final String  logoutPrefix     = new StringBuffer().append(
                                                         "WV")
                                                         .append(protocolVersion)
                                                         .append("OR")
                                                         .toString();
    public static final String  pollPrefix       = new StringBuffer().append(
                                                         "WV")
                                                         .append(protocolVersion)
                                                         .append("PO")
                                                         .toString();

    static {
        new StringBuffer().append("WV").append(protocolVersion).append("LM").toString();
    }

    public static final String  loginPrefix      = new StringBuffer().append(
                                                         "WV")
                                                         .append(protocolVersion)
                                                         .append("LR")
                                                         .toString();
    public static final String  reloadPrefix     = new StringBuffer().append(
                                                         "WV")
                                                         .append(protocolVersion)
                                                         .append("RL")
                                                         .toString();
    public static final String  disconnectPrefix = new StringBuffer().append(
                                                         "WV")
                                                         .append(protocolVersion)
                                                         .append("DI")
                                                         .toString();
    public static final String  ackPrefix        = new StringBuffer().append(
                                                         "WV")
                                                         .append(protocolVersion)
                                                         .append("AK")
                                                         .toString();
    public static final String  syncPrefix       = new StringBuffer().append(
                                                         "WV")
                                                         .append(protocolVersion)
                                                         .append("YS")
                                                         .toString();

    public static void setOptions(boolean enc, boolean strip, boolean verb) {
        customEncoding = enc;
        stripHeaders = strip;
        verbose = verb;
    }

    public static WvSessionClient create(ServerSession cb, int osFamily,
            int phoneModel, String serverUrlA, String serverUrlB) {
        if (osFamily == 1 && phoneModel == 1) {
            // shut down the previous session before replacing it
            if (instance != null) {
                instance.active = false;
                instance.poll();
                instance.drainAndStop();
                instance.sender.poll();
                instance.sender = null;
            }
            instance = new WvSessionClient(cb, serverUrlA, serverUrlB);
            return instance;
        }
        return null;
    }

    public final void drainAndStop() {
        int retries = 4;
        while (HttpRequestTask.activeList.size() > 0 && retries-- > 0) {
            try {
                Thread.sleep(500);
            } catch (Exception ignored)
            {
            }
        }
        sender.releaseResources();
    }

    private WvSessionClient(ServerSession cb, String serverUrlA,
            String serverUrlB) {
        callback = cb;
        sender = new HttpRequestSender(this);
        sender.start();
        currentUrl = serverUrlA;
        backupUrl = serverUrlB;
        start();
    }

    public final void reopen() {
        System.out.println("startSender");

        if (sender != null) {
            HttpRequestSender oldsender = sender;
            HttpRequestSender newsender = new HttpRequestSender(this);
            newsender.start();
            sender = newsender;
            oldsender.poll();
        }
    }

    public final String getUserId() {
        return ServerSession.getClientVersion();
    }

    public final String getAppKey() {
        return ServerSession.getFlagString();
    }

    public final String getBuildInfo() {
        return ServerSession.getClientModel();
    }

    public final void login(String clientName, String accessNbr, String userPass, boolean typeThree, boolean ebLogin, String reloadContent) {
        active = true;
        if (reloadContent != null) {
            sessionId = reloadContent;
            callback.onLoginSuccess(typeThree ? userPass : null);
            return;
        }

        StringBuffer buffer = buildMessage("LR", false);
        appendParam(buffer, "UI",
                clientName == null || clientName.length() == 0 ? ""
                        : new StringBuffer().append("wv:").append(clientName)
                                .toString());
        appendParam(buffer, "CI", new StringBuffer()
                .append("WV://VENDOR/").append(accessNbr).toString());
        if (typeThree) {
            buffer.append(" EB=((http://www.vendor.example, ((LT,");
            buffer.append(userPass);
            buffer.append("))))");
        } else {
            appendParam(buffer, "PW", userPass);
        }
        appendParam(
                buffer,
                "SC",
                new StringBuffer().append(clientName).append("#")
                        .append(accessNbr).append("#")
                        .append(System.currentTimeMillis()).toString());
        if (ebLogin) {
            buffer.append(" EB=((\"http://www.vendor.example\", ((TR,T))))");
        }
        sendBuffer(buffer, typeThree ? userPass : null, true, 1);
    }

    public final synchronized void logout() {
        StringBuffer buffer = buildMessage("OR", true);
        buffer.append(" EB=((\"http://www.vendor.example\", (MD,SP)))");
        sendBuffer(buffer, new Boolean(false), true, 1);
    }

    public final synchronized void endSession(boolean mode, boolean sync) {
        if (sessionId != null && sessionId.length() > 0) {
            StringBuffer buffer = buildMessage("OR", true);
            if (mode) {
                buffer.append(" EB=((\"http://www.vendor.example\", (MD,SP)))");
            }
            sessionId = null;
            sendBuffer(buffer, new Boolean(sync), true, 1);
        }
        active = false;
    }

    public final void sendHeartbeat(int interval) {
        StringBuffer buffer = buildMessage("KA", true);
        appendIntParam(buffer, "TL", interval);
        sendBuffer(buffer, null, true, 0);
    }

    public final void requestData(String[] userIds, String content, boolean withContent) {
        StringBuffer buffer = buildMessage("GZ", true);
        if (withContent) {
            appendParam(buffer, "CL", content);
        } else if (userIds != null) {
            appendArrayParam(buffer, "UI", userIds);
        }
        if (withContent) {
            sendBuffer(buffer, content, true, 0);
            return;
        }
        sendBuffer(buffer, null, true, 0);
    }

    public final void setClientCapabilities(Hashtable params, boolean waitMode, boolean quiet) {
        StringBuffer buffer = buildMessage("CP", true);
        appendTableParam(buffer, "CA", params);
        sendBuffer(buffer, new Boolean(waitMode), quiet, 0);
    }

    public final void subscribe(String[] userIds, String[] lists, String[] attrs, boolean autoSubscribe, boolean quiet)
    {
        StringBuffer buffer = buildMessage("SB", true);
        if (userIds != null) {
            appendArrayParam(buffer, "UI", userIds);
        }
        if (lists != null) {
            appendArrayParam(buffer, "CL", lists);
        }
        appendArrayParam(buffer, "PS", attrs);
        appendBoolParam(buffer, "AS", autoSubscribe);
        sendBuffer(buffer, null, quiet, 0);
    }

    public final void sendMessage(String senderId, boolean deliveryReport, String contentText, String[] recipients, String[] recipientIds, String[] recipientGroups, Hashtable messageProps)
    {
        StringBuffer buffer = buildMessage("SM", true);
        appendParam(buffer, "SE", senderId);
        appendBoolParam(buffer, "DE", deliveryReport);
        appendArrayParam(buffer, "RE", recipients);
        appendArrayParam(buffer, "RI", recipientIds);
        appendArrayParam(buffer, "RG", recipientGroups);
        appendTrimmedTableParam(buffer, "RM", messageProps);
        appendParam(buffer, "MC", contentText);
        sendBuffer(buffer, null, true, 0);
    }

    public final void getProducts(String userIds[], String lists[], String attrs[], boolean quiet)
    {
        StringBuffer buffer = buildMessage("GP", true);
        if (userIds != null) {
            appendArrayParam(buffer, "UI", userIds);
        }
        if (lists != null) {
            appendArrayParam(buffer, "CL", lists);
        }
        appendArrayParam(buffer, "PS", attrs);
        sendBuffer(buffer, null, quiet, 0);
    }

    public final void sendMediaDetail(String id)
    {
        StringBuffer buffer = buildMessage("MD", true);
        appendParam(buffer, "MI", id);
        sendBuffer(buffer, null, true, 0);
    }

    public final void poll2() {
        if (sessionId != null) {
            if (sender.getQueueSize() == 0) {
                StringBuffer message = buildMessage("PO", true);
                sendBuffer(message, null, true, 0);
            }
        }
    }

    public final void refresh() {
        enqueue((String) null, "REFRESH", (Object) null);
    }

    public final void fetchLists(boolean quiet) {
        StringBuffer buffer = buildMessage("GL", true);
        sendBuffer(buffer, null, quiet, 1);
    }

    public final void requestServices(String labels[], boolean removeWhenRead, boolean quiet) {
        StringBuffer buffer = buildMessage("SQ", true);
        appendArrayParam(buffer, "RF", labels);
        appendBoolParam(buffer, "AR", removeWhenRead);
        sendBuffer(buffer, null, quiet, 0);
    }

    public final void updatePreferences(Hashtable userVars, boolean quiet) {
        StringBuffer buffer = buildMessage("UP", true);
        appendAltTableParam(buffer, "UV", userVars);
        sendBuffer(buffer, userVars, quiet, 0);
    }

    public final void createGroup(String item, String data, Hashtable properties, boolean quiet)
    {
        StringBuffer buffer = buildMessage("CL", true);
        appendParam(buffer, "CL", item);
        appendTrimmedTableParam(buffer, "UN", properties);
        appendParam(buffer, "CP", new StringBuffer().append("((DN,").append(
                encodeValue(data, false)).append("),(").append("DE").append(",")
                .append(quiet ? "T" : "F").append("))").toString());
        Vector context = new Vector(3);
        context.addElement(item);
        context.addElement(new Boolean(quiet));
        context.addElement(data);
        sendBuffer(buffer, context, true, 0);
    }

    public final void deleteItem(String content) {
        StringBuffer buffer = buildMessage("DL", true);
        appendParam(buffer, "CL", content);
        sendBuffer(buffer, content, true, 0);
    }

    public final void syncData(Hashtable av, long delaySeconds) {
        StringBuffer buffer = buildMessage("YS", true);
        appendPlainTableParam(buffer, "SV", av);
        sendBufferDelayed(buffer, null, true, 0, delaySeconds);
    }

    public final void sendLoginRetry(String itemId, boolean retry, boolean addParams) {
        StringBuffer buffer = buildMessage("LM", true);
        appendParam(buffer, "CL", itemId);
        appendBoolParam(buffer, "RL", retry);
        if (addParams) {
            buffer.append(" EB=((http://www.vendor.example, ((CU,T))))");
        }
        sendBuffer(buffer, itemId, true, 1);
    }

    public final void setGroupProperties(String itemId, Hashtable properties) {
        StringBuffer buffer = buildMessage("LM", true);
        appendParam(buffer, "CL", itemId);
        appendTableParam(buffer, "CP", properties);
        sendBuffer(buffer, itemId, true, 0);
    }

    public final void sendLoginAnnounce(String groupId, Hashtable entries, boolean quiet, boolean addParams) {
        StringBuffer buffer = buildMessage("LM", true);
        appendParam(buffer, "CL", groupId);
        appendTrimmedTableParam(buffer, "AN", entries);
        appendBoolParam(buffer, "RL", true);
        if (addParams) {
            buffer.append(" EB=((http://www.vendor.example, ((CU,T))))");
        }
        sendBuffer(buffer, groupId, quiet, 0);
    }

    public final void sendLoginRename(String groupId, Hashtable v, boolean quiet, boolean addParams) {
        StringBuffer buffer = buildMessage("LM", true);
        appendParam(buffer, "CL", groupId);
        appendTrimmedTableParam(buffer, "RN", v);
        appendBoolParam(buffer, "RL", true);
        if (addParams) {
            buffer.append(" EB=((http://www.vendor.example, ((CU,T))))");
        }
        sendBuffer(buffer, groupId, quiet, 0);
    }

    public final void fetchBoards(boolean quiet, int maxResults) {
        StringBuffer buffer = buildMessage("GB", true);
        sendBuffer(buffer, null, quiet, maxResults);
    }

    public final void joinGroup(String groupId, String options, Hashtable params, boolean reselect, boolean quiet)    {
        StringBuffer buffer = buildMessage("JG", true);
        appendParam(buffer, "GI", groupId);
        buffer.append(" ");
        buffer.append("SN");
        if (options != null) {
            buffer.append("=");
            buffer.append(options);
        }
        appendBoolParam(buffer, "JR", reselect);
        appendBoolParam(buffer, "SA", quiet);
        if (params != null) {
            appendTableParam(buffer, "OP", params);
        }
        sendBuffer(buffer, groupId, true, 0);
    }

    public final void unsubscribeUser(String recipient, boolean flag) {
        StringBuffer buffer = buildMessage("BE", true);
        appendParam(buffer, "BL", recipient);
        appendParam(buffer, "BU", "T");
        sendBuffer(buffer, null, flag, 0);
    }

    public final void subscribeUser(String recipient, boolean flag) {
        StringBuffer buffer = buildMessage("BE", true);
        appendParam(buffer, "UU", recipient);
        appendParam(buffer, "BU", "T");
        sendBuffer(buffer, null, flag, 0);
    }

    public final void sendReply(String userId, String params[], boolean accept, boolean quiet) {
        StringBuffer buffer = buildMessage("RP", true);
        appendParam(buffer, "UI", userId);
        appendArrayParam(buffer, "PS", params);
        appendBoolParam(buffer, "AC", accept);
        sendBuffer(buffer, null, quiet, 0);
    }

    public final void requestGroup(String groupId) {
        sendGroupRequest(groupId, null);
    }

    private void sendGroupRequest(String userId, Object context) {
        StringBuffer buffer = buildMessage("GR", true);
        appendParam(buffer, "GI", userId);
        sendBuffer(buffer, context != null ? context : userId, true, 0);
    }

    public final void sendSearch(int controlLimit, Hashtable data, boolean quiet, String content) {
        StringBuffer buffer = buildMessage("SR", true);
        appendIntParam(buffer, "SL", controlLimit);
        appendTableParam(buffer, "SP", data);
        sendBuffer(buffer, content, quiet, 0);
    }

    public final void sendMessageRef(String groupId, int count) {
        StringBuffer buffer = buildMessage("MR", true);
        if (groupId != null) {
            appendParam(buffer, "GI", groupId);
        }
        appendIntParam(buffer, "MN", count);
        sendBuffer(buffer, null, true, 0);
    }

    public final void requestMessage(String id) {
        StringBuffer buffer = buildMessage("GX", true);
        appendParam(buffer, "MI", id);
        sendBuffer(buffer, null, true, 0);
    }

    public final void sendCatalog(String userIds[], String lists[], String attrs[], boolean deleteFlag) {
        StringBuffer buffer = buildMessage("CA", true);
        if (userIds != null) {
            appendArrayParam(buffer, "UI", userIds);
        }
        if (lists != null) {
            appendArrayParam(buffer, "CL", lists);
        }
        appendArrayParam(buffer, "PS", attrs);
        appendBoolParam(buffer, "DL", deleteFlag);
        sendBuffer(buffer, null, true, 0);
    }

    public final void sendDataAccess(String userIds[], String lists[], boolean deleteFlag) {
        StringBuffer buffer = buildMessage("DA", true);
        if (userIds != null) {
            appendArrayParam(buffer, "UI", userIds);
        }
        if (lists != null) {
            appendArrayParam(buffer, "CL", lists);
        }
        appendBoolParam(buffer, "DL", deleteFlag);
        sendBuffer(buffer, null, true, 0);
    }

    private void sendUserUpdate(String userId) {
        StringBuffer buffer = buildMessage("JU", true);
        appendParam(buffer, "GI", userId);
        sendBuffer(buffer, userId, true, 0);
    }

    public final void sendIntegerCommand(Integer content, String code) {
        sendBuffer(new StringBuffer(code), content, true, 0);
    }

    private StringBuffer buildMessage(String qualifier, boolean includeSessionId)
 {
        return buildHeader(qualifier, new StringBuffer().append("").append(
                nextRequestId()).toString(), includeSessionId);
    }

    private StringBuffer buildHeader(String qualifier, String id, boolean includeSessionId) {
        StringBuffer buffer = new StringBuffer(16);
        buffer.append(new StringBuffer().append("WV").append(protocolVersion)
                .toString());
        buffer.append(qualifier);
        buffer.append(id);
        if (includeSessionId) {
            appendParam(buffer, "SI", sessionId);
        }
        return buffer;
    }

    private void appendParam(StringBuffer buffer, String name, String value) {
        buffer.append(" ");
        buffer.append(name);
        if (value != null) {
            buffer.append("=");
            buffer.append(encodeValue(value, false));
        }
    }

    private static void appendBoolParam(StringBuffer buffer, String key, boolean flag) {
        buffer.append(" ");
        buffer.append(key);
        buffer.append("=");
        buffer.append(flag ? "T" : "F");
    }

    private static void appendIntParam(StringBuffer buffer, String key, int value) {
        buffer.append(" ");
        buffer.append(key);
        buffer.append("=");
        buffer.append(Integer.toString(value));
    }

    private void appendArrayParam(StringBuffer buffer, String key, String[] values) {
        buffer.append(" ");
        buffer.append(key);
        buffer.append("=");
        appendArray(buffer, values);
    }

    private void appendTableParam(StringBuffer buffer, String key, Hashtable values) {
        buffer.append(" ");
        buffer.append(key);
        buffer.append("=");
        appendTable(buffer, values, false, false);
    }

    private void appendPlainTableParam(StringBuffer buffer, String key, Hashtable values) {
        buffer.append(" ");
        buffer.append(key);
        buffer.append("=");
        appendVectorTable(buffer, values);
    }

    private void appendTrimmedTableParam(StringBuffer buffer, String key, Hashtable values) {
        buffer.append(" ");
        buffer.append(key);
        buffer.append("=");
        appendTable(buffer, values, false, true);
    }

    private void appendAltTableParam(StringBuffer buffer, String key, Hashtable values) {
        buffer.append(" ");
        buffer.append(key);
        buffer.append("=");
        appendTable(buffer, values, true, false);
    }

    private void appendArray(StringBuffer buffer, String[] values) {
        if (values == null || values.length == 0)
            return;
        if (values.length == 1) {
            buffer.append(encodeValue(values[0], true));
            return;
        }
        buffer.append("(");
        buffer.append(encodeValue(values[0], true));
        for (int i = 1; i < values.length; i++) {
            buffer.append(",");
            buffer.append(encodeValue(values[i], true));
        }
        buffer.append(")");
    }

    private void appendTable(StringBuffer buffer, Hashtable values, boolean alt, boolean trim) {
        if (values == null || values.size() == 0)
            return;
        buffer.append("(");
        Enumeration names = values.keys();
        boolean first = true;
        while (names.hasMoreElements()) {
            if (first)
                first = false;
            else
                buffer.append(",");
            String key = (String) names.nextElement();
            String value = encodeValue((String) values.get(key), true);
            if (key.equals("CE"))
                value = new StringBuffer().append("(RV,").append(value).append(
                        ")").toString();
            buffer.append("(");
            buffer.append(trim ? value : key.trim());
            if (key.equals("OS") && value.equals("I")) {
                buffer.append(alt ? ",F," : ",");
                value = "";
            } else {
                buffer.append(alt ? ",T," : ",");
            }
            buffer.append(trim ? key.trim() : value);
            buffer.append(")");
        }
        buffer.append(")");
    }

    private static void appendVectorTable(StringBuffer buffer, Hashtable values) {
        buffer.append("(");
        Enumeration vals = values.elements();
        while (vals.hasMoreElements()) {
            try {
                Vector val = (Vector) vals.nextElement();
                buffer.append("(");
                for (int i = 0; i < val.size(); i++) {
                    buffer.append(new StringBuffer().append(
                            val.elementAt(i).toString()).append(",").toString());
                }
                buffer.deleteCharAt(buffer.length() - 1);
                buffer.append("),");
            } catch (Exception ignored)
            {
            }
        }
        buffer.deleteCharAt(buffer.length() - 1);
        buffer.append(")");
    }

    // Quotes values that contain separator characters, doubling embedded quotes.
    private static String encodeValue(String value, boolean parse) {
        if (value == null || value.length() == 0)
            return "";
        if (value.charAt(0) == '(' && parse)
            return value;
        String delims = " \",()=&";
        int delimLen = delims.length();
        boolean found = false;
        for (int i = 0; i < delimLen; i++) {
            if (value.indexOf(delims.charAt(i)) > -1) {
                found = true;
                break;
            }
        }
        if (found) {
            if (value.indexOf('"') > -1) {
                int start = 0;
                int pos = 0;
                for (; start < value.length()
                        && (pos = value.indexOf('"', start)) != -1; start = pos + 2) {
                    value = new StringBuffer().append(value.substring(0, pos))
                            .append('"').append(value.substring(pos)).toString();
                }
            }
            value = new StringBuffer().append("\"").append(value).append("\"")
                    .toString();
        }
        return value;
    }

    // Request ids wrap around at 1000.
    private int nextRequestId() {
        if (requestCounter == 1000)
            requestCounter = 0;
        return requestCounter++;
    }

    public final void wakeWaiters() {
        synchronized (this) {
            notifyAll();
        }
    }

    private void sendBuffer(StringBuffer buffer, Object context, boolean quiet, int maxResults) {
        sendBufferDelayed(buffer, context, quiet, maxResults, -1);
    }

    private void sendBufferDelayed(StringBuffer buffer, Object context, boolean quiet, int maxResults, long
            timestamp)
    {
        if (serverUrl == null) {
            serverUrl = ServerSession.buildServerUrl();
        }
        if (deviceId == null) {
            deviceId = ServerSession.getClientModel();
        }
        String content = buffer.toString();
        String contentType = ServerSession.getContentType(content);
        if (!ServerSession.isRetryAllowed()
         && !content.startsWith("http")
         && content.indexOf(logoutPrefix) == -1) {
            String url = serverUrl;
            boolean nbaFlag = false;
            // login and sync requests go to the alternate server when one is set
            if (content.indexOf(loginPrefix) != -1 || content.indexOf(syncPrefix) != -1) {
                if (currentUrl != null) {
                    nbaFlag = true;
                    url = currentUrl;
                    context = new Object[]{new Boolean(nbaFlag), context};
                }
            }
            HttpRequestTask request = new HttpRequestTask(this, url, deviceId,
                    contentType, content, context, timestamp);
            boolean poll = content.indexOf(pollPrefix) != -1;
            if (active) {
                sender.enqueue(request, quiet, maxResults);
            }
            if (!poll) {
                callback.pollNow();
            }
        } else {
            System.out.println(new StringBuffer().append("is Logout pattern?")
                    .append(content.indexOf(logoutPrefix) != -1).toString());
            if (content.indexOf(logoutPrefix) == -1) {
                if (content.startsWith("http")) {
                    (new Thread(new HttpRequestTask(this, content, deviceId,
                            contentType, content, context))).start();
                } else {
                    (new Thread(new RawSocketRequest(this, serverUrl, deviceId,
                            contentType, content, context))).start();
                }
            } else if (active) {
                (new Thread(new RawSocketRequest(this, serverUrl, deviceId,
                        contentType, content, context))).start();
                if (((Boolean) context).booleanValue()) {
                    synchronized (this) {
                        try {
                            wait(5000);
                        } catch (InterruptedException ignored)
                        {
                        }
                    }
                }
            }
        }
    }

    public final void onFailure(int type, Exception e) {
        callback.onProtocolEvent(type);
    }

    public final void notifyIdle() {
        callback.notifyContactsReady();
    }

    public final boolean enqueue(String url, String content, Object context) {
        Object[] item = new Object[3];
        item[0] = url;
        item[1] = content;
        item[2] = context;
        outgoingQueue.addElement(item);
        synchronized (queueLock) {
            queueLock.notifyAll();
        }
        return callback != null && callback.contactsLoaded;
    }

    public final void execute() {
        while (!stopping && !stopped) {
            if (!outgoingQueue.isEmpty() && !stopping) {
                Object[] item = (Object[]) (Object[]) outgoingQueue
                        .elementAt(0);
                outgoingQueue.removeElementAt(0);
                String url = (String) item[0];
                String content = (String) item[1];
                Object context = item[2];
                try {
                    dispatch(url, content, context);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            synchronized (queueLock) {
                try {
                    if (outgoingQueue.isEmpty()) {
                        try {
                            if (active) {
                                notifyIdle();
                            }
                        } catch (Throwable ignored)
                        {
                        }
                        queueLock.wait();
                    }
                } catch (InterruptedException ignored)
                {
                }
            }
        }
    }

    public final void poll() {
        stopped = true;
        synchronized (queueLock) {
            queueLock.notifyAll();
        }
    }

    private void dispatch(String url, String content, Object context) {
        if (url != null && url.equals("DOWNLOAD_FILE")) {
            String attache;
            if (context != null
                    && (((byte[][]) context)[1] == null
                    || ((byte[][]) context)[1][0] != 0)) {
                if (((byte[][]) context)[1] != null
                        && ((byte[][]) context)[1][0] == 1) {
                    attache = new StringBuffer().append("401\u0002").append(
                            content).toString();
                } else if (((byte[][]) context)[0] == null) {
                    attache = new StringBuffer().append("400\u0002").append(
                            content).toString();
                } else {
                    attache = new StringBuffer().append("200\u0002").append(
                            content).toString();
                }
            } else {
                attache = new StringBuffer().append("400\u0002").append(
                        content).toString();
            }
            callback.onDownloadState(attache, context);
            return;
        }
        if (content != null && content.equals("REFRESH")) {
            callback.finishCommands();
            return;
        }
        if (content != null
                && (content.indexOf(new StringBuffer().append("WV").append(
                        protocolVersion).toString()) != -1 || content
                        .indexOf("TRANSIENT") == -1)) {
            if (url.startsWith("http")) {
                callback.showHelpPage(((Integer) context).intValue(), content);
                return;
            }
            if (url.indexOf("WV-CSP-Message") != -1) {
                callback.onAckTimeout();
                return;
            }
            int transactionEnd = 0;
            String transactionId = "";
            try {
                if (content.length() < 6) {
                    System.out.println(new StringBuffer()
                            .append("strResponse=").append(content).toString());
                    if (url.indexOf(new StringBuffer().append("WV").append(
                            protocolVersion).append("LR").toString()) != -1) {
                        try {
                            enqueue(
                                    url,
                                    new StringBuffer()
                                            .append(
                                                    new StringBuffer()
                                                            .append("WV")
                                                            .append(
                                                                    protocolVersion)
                                                            .append("ST0")
                                                            .toString())
                                            .append(" ST=").append("503")
                                            .toString(), null);
                        } catch (Throwable ignored)
                        {
                        }
                    }
                    return;
                }
                transactionEnd = content.indexOf(' ');
                transactionId = content.substring(6, transactionEnd);
            } catch (Exception ignored)
            {
            }
            String code = content.substring(4, 6);
            // MS and PN responses are held back until the contacts are loaded
            if (!callback.contactsLoaded) {
                if (code.equals("MS") || code.equals("PN")) {
                    Object[] message = new Object[3];
                    message[0] = url;
                    message[1] = content;
                    message[2] = context;
                    pendingMessages.addElement(message);
                    return;
                }
            } else if (pendingMessages.size() > 0) {
                for (int pending = 0; pending < pendingMessages.size(); pending++) {
                    Object[] record = (Object[]) (Object[]) pendingMessages
                            .elementAt(pending);
                    enqueue((String) record[0], (String) record[1], record[2]);
                }
                pendingMessages.removeAllElements();
            }
            int pos = content.indexOf(' ', 6) + 1;
            if (content.length() > maxResponseKb * 1024) {
                content = content.substring(0, maxResponseKb * 1024);
            }
            Vector optionalInfo = parseResponse(content, pos);
            if (code.equals("RL")) {
                handleSessionInfo(optionalInfo, context);
            } else if (code.equals("AK")) {
                handleKeepAlive(optionalInfo);
            } else if (code.equals("ST")) {
                handleLoginReply(url, optionalInfo, context);
            } else if (code.equals("DI")) {
                handleDisconnect(optionalInfo);
            } else if (code.equals("MS")) {
                handleMessage(optionalInfo);
            } else if (code.equals("LG")) {
                handleCloseList(optionalInfo);
            } else if (code.equals("NM")) {
                handleSearch(optionalInfo);
            } else if (code.equals("PG")) {
                handlePrices(optionalInfo);
            } else if (code.equals("ZG")) {
                handleResult(url, optionalInfo, context);
            } else if (code.equals("QS")) {
                consumeVector(optionalInfo);
            } else if (code.equals("PN")) {
                handleProperties(transactionId, optionalInfo);
            } else if (code.equals("IU")) {
                handleInfo(transactionId, optionalInfo);
            } else if (code.equals("RI")) {
                handleAccount(transactionId, optionalInfo);
            } else if (code.equals("ML")) {
                handleCreateResponse(url, optionalInfo, context);
            } else if (code.equals("WG")) {
                handleWaitAck(optionalInfo);
            } else if (code.equals("BG")) {
                handleBlock(optionalInfo);
            } else if (code.equals("GJ")) {
                handleJoinUpdate(optionalInfo, context);
            } else if (code.equals("UL")) {
                handleGroupInfo(transactionId, optionalInfo);
            } else if (code.equals("GG")) {
                handleGroupDetails(transactionId, optionalInfo);
            } else if (code.equals("PR")) {
                handleUserInfo(transactionId, optionalInfo);
            } else if (code.equals("RG")) {
                handleOptions(optionalInfo, context);
            } else if (code.equals("RS")) {
                handleSearchResults(optionalInfo, context);
            } else if (code.equals("RM")) {
                handleMediaInfo(optionalInfo);
            } else if (code.equals("MX")) {
                handleExtended(url, optionalInfo);
            } else if (code.equals("MG")) {
                handleAddress(optionalInfo, context);
            } else if (code.equals("UJ")) {
                handleAccountAttrs(optionalInfo, context);
            } else if (code.equals("AG")) {
                handleDataAccess(optionalInfo);
            } else if (code.equals("PC")) {
                handleAppPrefs(optionalInfo, context);
            } else if (code.equals("SY")) {
                handleQueryResults(optionalInfo);
            }
        } else {
            if (sessionId == null) {
                callback.onLoginError("503", "", (String) context);
                return;
            }
            if (content == null
                    || (content != null && content.indexOf("TRANSIENT") != -1)) {
                callback.onConnectionClosed(false, "650");
            } else {
                callback.onConnectionClosed(false, content);
            }
            ServerSession.appendToStore(new StringBuffer().append(
                    "Wrong response received from server: ").append(content)
                    .toString());
        }
    }

    private void handleResult(String url, Vector optionalInfo, Object context) {
        String requested = extractCommand(url);
        String code = "";
        String transactionId = "";
        String nick = null;
        if (context != null) {
            nick = (String) context;
        }

        Hashtable info = new Hashtable();
        for (Enumeration options = optionalInfo.elements(); options
                .hasMoreElements();) {
            TreeNode opt = (TreeNode) options.nextElement();
            if (opt.getValue().equals("ST")) {
                if (opt.composite) {
                    Vector children = opt.getChildren();
                    if (children != null && !children.isEmpty()) {
                        code = ((TreeNode) children.elementAt(0)).resolveText();
                        if (children.size() > 1)
                            transactionId = ((TreeNode) children.elementAt(1))
                                    .resolveText();
                    }
                } else {
                    code = opt.resolveText();
                }
            }
            if (opt.getValue().equals("UP")) {
                for (Enumeration roots = opt.getChildren().elements(); roots
                        .hasMoreElements();) {
                    TreeNode root = (TreeNode) roots.nextElement();
                    if (root.composite) {
                        Vector leaves = root.getChildren();
                        String username = ((TreeNode) leaves.elementAt(0))
                                .resolveText();
                        if (username.startsWith("wv:"))
                            username = username.substring(3);
                        if (leaves.size() > 1)
                            info.put(username, ((TreeNode) leaves.elementAt(1))
                                    .getValues());
                    }
                }
            }
        }
        if (code.equals("200")) {
            callback.onContactStatus(info, nick);
        } else {
            callback.onError(requested, code, transactionId);
        }
    }

    private void handleSessionInfo(Vector optionalInfo, Object context) {
        String publicKey = (String) context;
        for (Enumeration options = optionalInfo.elements(); options
                .hasMoreElements();) {
            TreeNode opt = (TreeNode) options.nextElement();
            if (opt.getValue().equals("SI")) {
                sessionId = opt.resolveText();
            } else if (opt.getValue().equals("EB")) {
                if (opt.composite) {
                    Vector children = opt.getChildren();
                    if (children != null && !children.isEmpty()) {
                        children = ((TreeNode) children.elementAt(0))
                                .getChildren();
                        if (children != null && !children.isEmpty()) {
                            children = ((TreeNode) children.elementAt(1))
                                    .getChildren();
                            if (children != null && !children.isEmpty()) {
                                children = ((TreeNode) children.elementAt(0))
                                        .getChildren();
                                if (children != null && !children.isEmpty()) {
                                    publicKey = ((TreeNode) children
                                            .elementAt(1)).resolveText();
                                }
                            }
                        }
                    }
                }
            }
        }
        callback.onLoginSuccess(publicKey);
    }

    private static String extractEbMessage(Enumeration options) {
        for (; options.hasMoreElements();) {
            TreeNode opt = (TreeNode) options.nextElement();
            if (opt.getValue().equals("EB")) {
                if (opt.composite) {
                    Vector children = opt.getChildren();
                    if (children != null && !children.isEmpty()) {
                        if (children.size() > 2) {
                            children = ((TreeNode) children.elementAt(2))
                                    .getChildren();
                            if (children != null && !children.isEmpty()) {
                                TreeNode child = (TreeNode) children
                                        .elementAt(1);
                                if (child != null)
                                    return child.resolveText();
                                else
                                    return "";
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    private void handleKeepAlive(Vector optionalInfo) {
        String interval = null;
        for (Enumeration options = optionalInfo.elements(); options
                .hasMoreElements();) {
            TreeNode opt = (TreeNode) options.nextElement();
            if (opt.getValue().equals("KA"))
                interval = opt.resolveText();
        }
        callback.setPollInterval(interval);
    }

    private void handleLoginReply(String url, Vector optionalInfo, Object context) {
        Enumeration options = optionalInfo.elements();
        String code = "";
        String logicalCode = "";
        String description = "";
        String requested = extractCommand(url);
        while (options.hasMoreElements()) {
            TreeNode opt = (TreeNode) options.nextElement();
            if (opt.getValue().equals("ST")) {
                if (requested.equals("LR")
                        && ServerSession.secureMode
                        && opt.resolveText().equals("503")) {
                    String defMessage = extractEbMessage(options);
                    if (defMessage.length() > 0) {
                        callback.onLoginError("504", defMessage, null);
                        return;
                    }
                }
                if (opt.composite) {
                    Vector children = opt.getChildren();
                    if (children != null && !children.isEmpty()) {
                        code = ((TreeNode) children.elementAt(0)).resolveText();
                        if (children.size() > 1) {
                            description = ((TreeNode) children.elementAt(1)).resolveText();
                        }
                    }
                } else {
                    code = opt.resolveText();
                }
            } else if (opt.getValue().equals("EB")) {
                if (opt.composite) {
                    Vector children = opt.getChildren();
                    if (children != null && !children.isEmpty()) {
                        children = ((TreeNode) children.elementAt(1))
                                .getChildren();
                        String temp = ((TreeNode) children.elementAt(1))
                                .resolveText();
                        if (temp != null)
                            logicalCode = temp;
                    }
                }
            }
        }
        if (logicalCode.length() > 0) {
            code = logicalCode;
        }

        if (code.equals("200")) {
            if (requested.equals("UP"))
                callback.onPresenceInfo(null, (Hashtable) context);
            if (requested.equals("CL")) {
                Vector args = (Vector) context;
                String id = (String) args.elementAt(0);
                boolean wait = ((Boolean) args.elementAt(1)).booleanValue();
                String content = (String) args.elementAt(2);
                callback.onPresenceUpdate(id, content, wait, true);
            }
            if (requested.equals("CG"))
                callback.sendAddressedMessage((String) context);
            if (requested.equals("DL"))
                callback.onContactRemoved((String) context);
            if (requested.equals("YS")) {
                callback.onSystemMessageResponse(true);
                return;
            }
            callback.onRefresh(requested);
        } else {
            if (requested.equals("LR")) {
                // retry the login against the backup server
                if (code.equals("902") && backupUrl != null) {
                    currentUrl = backupUrl;
                    backupUrl = null;
                    sendBuffer((new StringBuffer(url)), context, true, 1);
                } else {
                    callback.onLoginError(code, description, (String) context);
                }
            } else if (requested.equals("JG") && code.equals("807")) {
                Hashtable groupContext = new Hashtable();
            } else {
                String transactionId = "";
                callback.onError(requested, code, transactionId);
            }
        }
    }

    private void handleDisconnect(Vector optionalInfo) {
        String code = "";
        Enumeration options = optionalInfo.elements();
        while (options.hasMoreElements()) {
            TreeNode opt = (TreeNode) options.nextElement();
            if (opt.getValue().equals("ST")) {
                if (opt.composite) {
                    Vector children = opt.getChildren();
                    if (children.size() > 0) {
                        ((TreeNode) children.elementAt(0)).resolveText();
                        if (children.size() > 1) {
                            code = ((TreeNode) children.elementAt(1))
                                    .resolveText();
                        }
                    }
                } else {
                    opt.resolveText();
                }
            }
        }
        active = false;
        callback.onConnectionClosed(logoutPending, code);
        sender.clearQueue();
        sessionId = null;
        logoutPending = false;
    }

    private void handleMessage(Vector optionalInfo) {
        String code = "";
        String transactionId = "";
        Enumeration options = optionalInfo.elements();
        while (options.hasMoreElements()) {
            TreeNode opt = (TreeNode) options.nextElement();
            if (opt.getValue().equals("ST")) {
                if (opt.composite) {
                    Vector children = opt.getChildren();
                    if (children.size() > 0) {
                        code = ((TreeNode) children.elementAt(0)).resolveText();
                        if (children.size() > 1) {
                            transactionId = ((TreeNode) children.elementAt(1))
                                    .resolveText();
                        }
                    }
                } else {
                    code = opt.resolveText();
                }
            }
        }
        callback.onResponseCode(code, transactionId);
    }

    private void handleCloseList(Vector optionalInfo) {
        Enumeration options = optionalInfo.elements();
        int length = 0;
        Vector list = new Vector();
        while (options.hasMoreElements()) {
            TreeNode opt = (TreeNode) options.nextElement();
            if (opt.getValue().equals("CL") || opt.getValue().equals("DL")
                    || opt.getValue().equals("DC")) {
                length += opt.childCount();
                if (opt.getValue().equals("CL")) {
                    if (opt.composite) {
                        Vector children = opt.getChildren();
                        Enumeration oppies = children.elements();
                        while (oppies.hasMoreElements()) {
                            TreeNode oppy = (TreeNode) oppies.nextElement();
                            list.addElement(oppy.resolveText());
                        }
                    } else {
                        list.addElement(opt.resolveText());
                    }
                } else if (opt.getValue().equals("DL")
                        || opt.getValue().equals("DC")) {
                    list.addElement(opt.resolveText());
                }
            }
        }

        callback.onContactListReceived(list);
        options = optionalInfo.elements();
        int i = 0;
        while (options.hasMoreElements()) {
            TreeNode opt = (TreeNode) options.nextElement();
            if (opt.getValue().equals("CL")) {
                if (opt.composite) {
                    Vector children = opt.getChildren();
                    Enumeration oppies = children.elements();
                    while (oppies.hasMoreElements()) {
                        TreeNode oppy = (TreeNode) oppies.nextElement();
                        String id = oppy.resolveText();
                        callback.onPresenceUpdate(id, null, false, ++i == length);
                    }
                } else {
                    callback.onPresenceUpdate(opt.resolveText(), null, false,
                            ++i == length);
                }
            } else if (opt.getValue().equals("DL")
                    || opt.getValue().equals("DC")) {
                callback.onPresenceUpdate(opt.resolveText(), null, true,
                        ++i == length);
            }
        }
        if (optionalInfo.size() == 0 || list.size() == 0) {
            callback.onPresenceUpdate(null, null, true, true);
        }
    }

    private void handleSearch(Vector optionalInfo) {
        String action = "";
        String groupName = null;
        Hashtable descrs = null;
        String date = "";
        String itemId = "";
        String distributor = "";
        Enumeration options = optionalInfo.elements();
        while (options.hasMoreElements()) {
            TreeNode opt = (TreeNode) options.nextElement();
            if (opt.getValue().equals("SE") || opt.getValue().equals("SG")) {
                action = opt.getValue();
                groupName = opt.resolveText();
            } else if (opt.getValue().equals("SM")) {
                action = opt.getValue();
                descrs = opt.toMap(1, 0);
            } else if (opt.getValue().equals("DT")) {
                date = opt.resolveText();
            } else if (opt.getValue().equals("MI")) {
                itemId = opt.resolveText();
            } else if (opt.getValue().equals("MC")) {
                distributor = opt.resolveText();
            } else if (opt.getValue().equals("RM")) {
                opt.getValue();
            }
        }
        if (groupName != null) {
            callback.onMessageReceived(action, groupName, date, itemId,
                    distributor);
        } else if (descrs != null) {
            callback.onGroupEvent(descrs, distributor);
        }
    }

    private void handlePrices(Vector optionalInfo) {
        Enumeration options = optionalInfo.elements();
        String message = "200";
        while (options.hasMoreElements()) {
            TreeNode opt = (TreeNode) options.nextElement();
            if (opt.getValue().equals("PR")) {
                for (Enumeration choices = opt.getChildren().elements(); choices
                        .hasMoreElements();) {
                    TreeNode choice = (TreeNode) choices.nextElement();
                    if (choice.composite) {
                        Vector ids = choice.getChildren();
                        String itemId = ((TreeNode) ids.elementAt(0))
                                .resolveText();
                        if (ids.size() > 1) {
                            Hashtable props = ((TreeNode) ids.elementAt(1))
                                    .toMap(0, 2);
                            callback.onPresenceInfo(itemId, props);
                        }
                    }
                }
            } else if (opt.getValue().equals("ST")) {
                message = opt.resolveText();
            }
        }
        if (message.equals("200")) {
            callback.onPresenceInfo((String) null, (Hashtable) null);
        } else {
            callback.onError("PN", message, "");
        }
    }

    private static void consumeVector(Vector optionalInfo) {
        Enumeration options = optionalInfo.elements();
        while (options.hasMoreElements()) {
            options.nextElement();
        }
    }

    private void handleProperties(String nick, Vector optionalInfo) {
        Enumeration options = optionalInfo.elements();
        while (options.hasMoreElements()) {
            TreeNode opt = (TreeNode) options.nextElement();
            if (opt.getValue().equals("PR")) {
                for (Enumeration choices = opt.getChildren().elements(); choices
                        .hasMoreElements();) {
                    TreeNode choice = (TreeNode) choices.nextElement();
                    if (choice.composite) {
                        Vector ids = choice.getChildren();
                        String itemId = ((TreeNode) ids.elementAt(0))
                                .resolveText();
                        if (ids.size() > 1) {
                            Hashtable props = ((TreeNode) ids.elementAt(1))
                                    .toMap(0, 2);
                            try {
                                callback.onPresenceInfo(itemId, props);
                            } catch (Exception ignored)
                            {
                            }
                        }
                    }
                }
            }
        }
    }

    private void handleInfo(String nick, Vector optionalInfo) {
        Enumeration options = optionalInfo.elements();
        while (options.hasMoreElements()) {
            TreeNode opt = (TreeNode) options.nextElement();
            if (opt.getValue().equals("II")) {
                opt.resolveText();
            } else if (opt.getValue().equals("IT")) {
                opt.resolveText();
            } else if (opt.getValue().equals("SE") || opt.getValue().equals("UI")) {
                opt.resolveText();
            } else if (opt.getValue().equals("GI") || opt.getValue().equals("IM")
                    || opt.getValue().equals("PR") || opt.getValue().equals("SC")
                    || opt.getValue().equals("GM")) {
                opt.resolveText();
            } else if (opt.getValue().equals("IR")) {
                opt.resolveText();
            }
        }
    }

    private void handleAccount(String nick, Vector optionalInfo) {
        Enumeration options = optionalInfo.elements();
        while (options.hasMoreElements()) {
            TreeNode opt = (TreeNode) options.nextElement();
            if (opt.getValue().equals("II")) {
                opt.resolveText();
            } else if (opt.getValue().equals("AC")) {
                boolean created = opt.isTrueValue();
            } else if (opt.getValue().equals("IX")) {
                String invited = opt.resolveText();
            } else if (opt.getValue().equals("SN") || opt.getValue().equals("ON")) {
                Hashtable pull = opt.toMap(1, 0);
                Enumeration keys = pull.keys();
                if (keys.hasMoreElements()) {
                    Object value = pull.get((String) keys.nextElement());
                }
            } else if (opt.getValue().equals("SE")) {
                String url = opt.resolveText();
            }
        }
    }

    private void handleCreateResponse(String url, Vector optionalInfo, Object context) {
        String syncToken = (String) context;
        Enumeration options = optionalInfo.elements();
        Hashtable properties = null;
        Hashtable values = null;
        Hashtable extraValues = null;
        Vector keyValues = null;
        Vector messages = null;
        Hashtable maps = null;
        String code = "200";
        while (options.hasMoreElements()) {
            TreeNode opt = (TreeNode) options.nextElement();
            if (opt.getValue().equals("CP")) {
                properties = opt.toMap(0, 1);
            } else if (opt.getValue().equals("UN")) {
                values = opt.toMap(1, 0);
                Vector children = opt.getChildren();
                if (children != null) {
                    extraValues = new Hashtable();
                    for (int child = 0; child < children.size(); child++) {
                        String[] keyHolder = ((TreeNode) children
                                .elementAt(child)).getValues();
                        extraValues.put(String.valueOf(child), keyHolder[1]);
                    }
                }
            } else if (opt.getValue().equals("ST")) {
                code = opt.resolveText();
            } else if (opt.getValue().equals("EB")) {
                try {
                    Vector children = ((TreeNode) opt.getChildren()
                            .elementAt(0)).getChildren();
                    TreeNode choice = (TreeNode) children.elementAt(1);
                    TreeNode section = (TreeNode) choice.getChildren()
                            .elementAt(0);
                    Vector verify = section.getChildren();
                    keyValues = new Vector();
                    if (verify != null) {
                        for (int child = 0; child < verify.size(); child++) {
                            String str = ((TreeNode) verify.elementAt(child))
                                    .resolveText();
                            keyValues.addElement(str);
                        }
                    }
                    TreeNode obligation = (TreeNode) choice.getChildren()
                            .elementAt(1);
                    Vector comment = obligation.getChildren();
                    messages = new Vector();
                    if (comment != null) {
                        for (int child = 0; child < comment.size(); child++) {
                            String comm = ((TreeNode) comment.elementAt(child))
                                    .resolveText();
                            messages.addElement(comm);
                        }
                    }
                    TreeNode notice = (TreeNode) choice.getChildren()
                            .elementAt(2);
                    maps = notice.toMap(1, 0);
                    section.toMap(1, 0);
                    section.toMap(0, 0);
                    section.toMap(0, 1);
                    section.getValues();
                } catch (Throwable ignored)
                {
                }
            }
        }
        if (code.equals("200")) {
            if (values != null && extraValues != null && messages != null
                    && keyValues != null && maps != null) {
                Vector holding = new Vector();
                holding.addElement(extraValues);
                holding.addElement(messages);
                holding.addElement(keyValues);
                holding.addElement(maps);
                values.put("ExtBlockExists", holding);
            }
            callback.onContactUpdate(syncToken, values, properties);
        } else {
            if (code.equals("531")) {
                int level = 0;
                String details = "";
                int accountChar = url.indexOf("AN=");
                if (accountChar != -1) {
                    details = url.substring(accountChar);
                    int authPos = details.indexOf(ServerSession.loginUserId);
                    if (authPos != -1) {
                        // check whether the user id sits inside a parenthesised group
                        int i;
                        for (i = 0; i < details.length(); i++) {
                            if (details.charAt(i) == '(')
                                level++;
                            if (details.charAt(i) == ')')
                                level--;
                            if (i == authPos && level > 0)
                                break;
                        }
                        if (i != details.length()) {
                            callback.onError("ML", code, code);
                            return;
                        }
                    }
                }
                String transactionId = "";
                callback.onError("ML", code, transactionId);
            } else if (code.equals("402")) {
                String transactionId = "";
                callback.onError("ML", code, transactionId);
            }
        }
    }

    private void handleWaitAck(Vector optionalInfo) {
        Enumeration options = optionalInfo.elements();
        while (options.hasMoreElements()) {
            TreeNode opt = (TreeNode) options.nextElement();
            if (opt.getValue().equals("WA")) {
                Hashtable note = opt.toMap(0, 1);
            }
        }
    }

    private void handleBlock(Vector optionalInfo) {
        boolean blocked = false;
        String[] blockers = null;
        Hashtable alerters = null;
        for (Enumeration options = optionalInfo.elements(); options
                .hasMoreElements();) {
            TreeNode opt = (TreeNode) options.nextElement();
            if (opt.getValue().equals("BU")) {
                blocked = opt.isTrueValue();
            } else if (opt.getValue().equals("BL")) {
                blockers = opt.getValues();
            } else if (opt.getValue().equals("BG")) {
                String[] groupBlockers = opt.getValues();
            } else if (opt.getValue().equals("BS")) {
                alerters = opt.toMap(1, 0);
            } else if (opt.getValue().equals("GU")) {
                boolean guarded = opt.isTrueValue();
            } else if (opt.getValue().equals("GL")) {
                String[] guardianList = opt.getValues();
            } else if (opt.getValue().equals("GG")) {
                String[] guardianGroup = opt.getValues();
            } else if (opt.getValue().equals("GS")) {
                Hashtable guardianDetails = opt.toMap(1, 0);
            }
        }
        callback.savePresence(blocked, blockers, alerters);
    }

    private void handleJoinUpdate(Vector optionalInfo, Object context) {
        String groupName = (String) context;
        Hashtable userInfo = null;
        for (Enumeration options = optionalInfo.elements(); options
                .hasMoreElements();) {
            TreeNode opt = (TreeNode) options.nextElement();
            if (opt.getValue().equals("JU")) {
                userInfo = opt.toMap(1, 0);
            } else if (opt.getValue().equals("WT")) {
                String type = opt.resolveText();
            }
        }
        if (userInfo == null || userInfo.size() == 0) {
            sendUserUpdate(groupName);
        }
        sendGroupRequest(groupName, null);
    }

    private void handleGroupInfo(String nick, Vector optionalInfo) {
        for (Enumeration options = optionalInfo.elements(); options
                .hasMoreElements();) {
            TreeNode opt = (TreeNode) options.nextElement();
            if (opt.getValue().equals("GI")) {
                String content = opt.resolveText();
            }
        }
    }

    private void handleGroupDetails(String nick, Vector optionalInfo) {
        for (Enumeration options = optionalInfo.elements(); options
                .hasMoreElements();) {
            TreeNode opt = (TreeNode) options.nextElement();
            if (opt.getValue().equals("GI")) {
                String groupName = opt.resolveText();
            } else if (opt.getValue().equals("JU")) {
                if (!"(\"\")".equals(opt.resolveText())) {
                    Hashtable users = opt.toMap(1, 0);
                }
            } else if (opt.getValue().equals("LU")) {
                if (!"null".equals(opt.resolveText())) {
                    Hashtable lastEdit = opt.toMap(1, 0);
                }
            } else if (opt.getValue().equals("GP")) {
                Hashtable params = opt.toMap(0, 1);
            } else if (opt.getValue().equals("OP")) {
                Hashtable options2 = opt.toMap(0, 1);
            }
        }
    }

    private void handleUserInfo(String nick, Vector optionalInfo) {
        String userId = null;
        for (Enumeration options = optionalInfo.elements(); options
                .hasMoreElements();) {
            TreeNode opt = (TreeNode) options.nextElement();
            if (opt.getValue().equals("UI")) {
                userId = opt.resolveText();
            } else if (opt.getValue().equals("PS")) {
                String[] permitted = opt.getValues();
            }
        }
        try {
            callback.sendNotice(userId);
        } catch (Exception ignored)
        {
        }
    }

    private void handleOptions(Vector optionalInfo, Object context) {
        for (Enumeration options = optionalInfo.elements(); options
                .hasMoreElements();) {
            TreeNode opt = (TreeNode) options.nextElement();
            if (opt.getValue().equals("GP")) {
                Hashtable values = opt.toMap(0, 1);
            } else if (opt.getValue().equals("OP")) {
                Hashtable extraOptions = opt.toMap(0, 1);
            }
        }
    }

    private void handleSearchResults(Vector optionalInfo, Object context) {
        int pos = -1;
        String[] items = null;
        for (Enumeration options = optionalInfo.elements(); options
                .hasMoreElements();) {
            TreeNode opt = (TreeNode) options.nextElement();
            if (opt.getValue().equals("SD")) {
                String digit = opt.resolveText();
            } else if (opt.getValue().equals("SF")) {
                pos = opt.getInt();
            } else if (opt.getValue().equals("CF")) {
                boolean exhausted = opt.isTrueValue();
            } else if (opt.getValue().equals("SX")) {
                int choice = opt.getInt();
            } else if (opt.getValue().equals("SR")) {
                items = opt.getValues();
            }
        }
        callback.onInputResponse(pos, items, (String) context);
    }

    private void handleMediaInfo(Vector optionalInfo) {
        String[] mediaItemIds = null;
        for (Enumeration options = optionalInfo.elements(); options
                .hasMoreElements();) {
            TreeNode opt = (TreeNode) options.nextElement();
            if (opt.getValue().equals("MI"))
                mediaItemIds = opt.getValues();
        }
        callback.removeContacts(mediaItemIds);
    }

    private void handleExtended(String nick, Vector optionalInfo) {
        handleSearch(optionalInfo);
    }

    private void handleAddress(Vector optionalInfo, Object context) {
        for (Enumeration options = optionalInfo.elements(); options
                .hasMoreElements();) {
            TreeNode opt = (TreeNode) options.nextElement();
            if (opt.getValue().equals("AD")) {
                String[] members = opt.getValues();
            } else if (opt.getValue().equals("MO")) {
                String[] moderators = opt.getValues();
            } else if (opt.getValue().equals("US")) {
                String[] subjects = opt.getValues();
            }
        }
    }

    private void handleDataAccess(Vector optionalInfo) {
        String[] values = null;
        for (Enumeration options = optionalInfo.elements(); options
                .hasMoreElements();) {
            TreeNode opt = (TreeNode) options.nextElement();
            if (opt.getValue().equals("DA"))
                values = opt.getValues();
        }
        callback.setSchemeFlags(values);
    }

    private void handleAppPrefs(Vector optionalInfo, Object context) {
        Hashtable values = null;
        for (Enumeration options = optionalInfo.elements(); options
                .hasMoreElements();) {
            TreeNode opt = (TreeNode) options.nextElement();
            if (opt.getValue().equals("AP"))
                values = opt.toMap(0, 1);
        }
        callback
                .onSessionStart(values, ((Boolean) context).booleanValue());
    }

    private void handleAccountAttrs(Vector optionalInfo, Object context) {
        for (Enumeration options = optionalInfo.elements(); options
                .hasMoreElements();) {
            TreeNode opt = (TreeNode) options.nextElement();
            if (opt.getValue().equals("AA")) {
                Hashtable attributes = opt.toMap(1, 0);
            }
            if (opt.getValue().equals("AE")) {
                Hashtable extraAttributes = opt.toMap(1, 0);
            }
        }
    }

    private void handleQueryResults(Vector optionalInfo) {
        for (Enumeration options = optionalInfo.elements(); options
                .hasMoreElements();) {
            TreeNode opt = (TreeNode) options.nextElement();
            if (opt.getValue().equals("SQ")) {
                for (Enumeration choices = opt.getChildren().elements(); choices
                        .hasMoreElements();) {
                    int index = 0;
                    TreeNode choice = (TreeNode) choices.nextElement();
                    Vector ids = choice.getChildren();
                    String command = ((TreeNode) ids.elementAt(index++))
                            .resolveText();
                    boolean read = false;
                    String trueVal = ((TreeNode) ids.elementAt(index++))
                            .resolveText();
                    if (trueVal != null && trueVal.equals("T"))
                        read = true;
                    String message = ((TreeNode) ids.elementAt(index++))
                            .resolveText();
                    Vector attrs = ((TreeNode) ids.elementAt(index++))
                            .getChildren();
                    // the remaining elements form the message body
                    String data = "";
                    while (index < ids.size() && ids.elementAt(index) != null) {
                        data = new StringBuffer().append(data).append(
                                ((TreeNode) ids.elementAt(index++))
                                        .resolveText()).toString();
                    }
                    callback.onSystemMessage(command, read, message, attrs,
                            data);
                }
            }
        }
    }

    private Vector parseResponse(String response, int count) {
        Vector items = new Vector(5);
        int length = response.length();
        while (count < length) {
            TreeNode node = new TreeNode();
            try {
                count = parseField(node, response, count);
            } catch (Exception ignored)
            {
                break;
            }
            items.addElement(node);
        }
        return items;
    }

    private int parseField(TreeNode xml, String data, int cursor) {
        xml.setValue(data.substring(cursor, cursor + 2));
        cursor += 2;
        if (cursor == data.length())
            return parseValue(xml, data, cursor, false);
        char marker = data.charAt(cursor);

        if (marker == ' ') {
            cursor++;
            xml.setText("");
        } else if (marker == '=') {
            cursor++;
            cursor = parseValue(xml, data, cursor, false);
            cursor++;
        } else {
            Exception ex;
            ex = new Exception(new StringBuffer().append(
                    "*** Parse error at ").append(cursor).append(" in ").
                    append(data).toString());
            ex.printStackTrace();
        }
        return cursor;
    }

    private int parseValue(TreeNode xml, String data, int cursor, boolean isInner) {
        int length = data.length();
        if (cursor >= length) {
            xml.setText("");
        } else {
            switch (data.charAt(cursor)) {
            case '"':
                // quoted text; a doubled quote stands for a literal quote
                int pos = 0;
                cursor++;
                xml.setText("");
                for (boolean finished = true; finished;) {
                    if ((pos = data.indexOf('"', cursor)) < length - 1
                            && data.charAt(pos + 1) == '"')
                        pos++;
                    else
                        finished = false;

                    xml.appendText(data.substring(cursor, pos));
                    cursor = pos + 1;
                }
                break;
            case '(':
                cursor++;
                while (data.charAt(cursor) != ')') {
                    TreeNode child = new TreeNode();
                    cursor = parseValue(child, data, cursor, true);
                    if (cursor >= length)
                        return cursor;
                    xml.addChild(child);
                    try {
                        if (data.charAt(cursor) == ',')
                            cursor++;
                    } catch (Throwable ignored)
                    {
                        return cursor;
                    }
                }
                cursor++;
                break;
            default:
                int nextPos = length;
                if (isInner) {
                    int commaPos = data.indexOf(',', cursor);
                    int matchPos = data.indexOf(')', cursor);
                    if (commaPos != -1)
                        nextPos = commaPos;
                    if (matchPos != -1 && matchPos < nextPos)
                        nextPos = matchPos;
                } else {
                    int spacePos = data.indexOf(' ', cursor);
                    if (spacePos != -1)
                        nextPos = spacePos;
                }
                xml.setText(data.substring(cursor, nextPos));
                cursor = nextPos;
                break;
            }
        }
        return cursor;
    }

    private static String extractCommand(String buf) {
        int base = 4;
        return buf.substring(base, base + 2);
    }

    public static String extractTransactionId(String payload, String mime) {
        try {
            if (mime.indexOf("sms") != -1) {
                int degreePos = payload.indexOf(' ');
                return payload.substring(6, degreePos);
            }
            if (mime.indexOf("xml") == -1)
                return null;

            int startPos = payload.indexOf("<TransactionID>");
            int endPos = payload.indexOf("</TransactionID>");
            return payload.substring(startPos + "<TransactionID>".length(),
                    endPos);
        } catch (Exception ignored)
        {
        }
        return null;
    }

    public static byte[] encodeUtf8(String content) {
        if (customEncoding) {
            char[] arr = new char[content.length()];
            content.getChars(0, content.length(), arr, 0);
            return encodeChars(arr);
        } else {
            try {
                return content.getBytes("UTF-8");
            } catch (Throwable e) {
                return content.getBytes();
            }
        }
    }

    private static String stripHeader(String content) {
        int pos = content.indexOf("\r\n\r\n");
        if (pos != -1) {
            pos += 4;
            content = pos >= content.length() ? "" : content.substring(pos);
        }
        return content.trim();
    }

    public static String decodeUtf8(byte[] arr) {
        if (customEncoding) {
            String result = null;
            try {
                result = new String(decodeBytes(arr));
            } catch (Exception ignored)
            {
                result = new String(arr);
            }
            if (stripHeaders) {
                return stripHeader(result);
            } else {
                return result;
            }
        } else {
            try {
                return new String(arr, "UTF-8");
            } catch (Exception e) {
                return new String(arr);
            }
        }
    }

    private static int countUtf8Chars(byte[] content) throws Exception {
        int length = content.length;
        int count = 0;
        for (int i = 0 + 0; i < 0 + length; i++) {
            if ((content[i] & 0xe0) == 0xe0) {
                i += 2;
                if (i >= content.length)
                    throw new Exception("Incomplete input");
                count++;
            } else if ((content[i] & 0xc0) == 0xc0) {
                i += 1;
                if (i >= content.length)
                    throw new Exception("Incomplete input");
                count++;
            } else if (content[i] < 0x80)
                count++;
            else
                throw new Exception(new StringBuffer().append(
                        "Bad input encountered: ").append(content[i])
                        .toString());
        }
        return count;
    }

    private static int utf8Length(char[] content) {
        int length = content.length;
        int count = 0;
        for (int i = 0 + 0; i < 0 + length; i++) {
            if (content[i] <= 0x7f)
                count++;
            else if (content[i] <= 0x7ff)
                count += 2;
            else
                count += 3;
        }
        return count;
    }

    private static byte[] encodeChars(char[] content) {
        int length = content.length;
        byte[] arr = new byte[utf8Length(content)];
        int count = 0;
        for (int i = 0 + 0; i < 0 + length; i++) {
            if (content[i] <= 0x7f) {
                arr[count] = (byte) (content[i] & 0xff);
                count++;
            } else if (content[i] <= 0x7ff) {
                arr[count] = (byte) (0xc0 | ((content[i] >> 6) & 0x3f));
                count++;
                arr[count] = (byte) (0x80 | (content[i] & 0x3f));
                count++;
            } else {
                arr[count] = (byte) (0xe0 | ((content[i] >> 12) & 0xf));
                count++;
                arr[count] = (byte) (0x80 | ((content[i] >> 6) & 0x3f));
                count++;
                arr[count] = (byte) (0x80 | (content[i] & 0x3f));
                count++;
            }
        }
        return arr;
    }

    private static char[] decodeBytes(byte[] content) throws Exception {
        int length = content.length;
        char[] arr = new char[countUtf8Chars(content)];
        int count = 0;
        for (int i = 0 + 0; i < 0 + length; i++) {
            int next = 0;
            if ((content[i] & 0xe0) == 0xe0) {
                if (i + 2 >= content.length)
                    throw new Exception("Incomplete input");
                next = (content[i] & 15) << 12;
                i++;
                if ((content[i] & 0x80) != 0x80)
                    throw new Exception(new StringBuffer().append(
                            "Bad input byte: ").append(content[i]).toString());
                next |= (content[i] & 63) << 6;
                i++;
                if ((content[i] & 0x80) != 0x80)
                    throw new Exception(new StringBuffer().append(
                            "Bad input byte: ").append(content[i]).toString());
                next |= (content[i] & 63);
            } else if ((content[i] & 0xc0) == 0xc0) {
                if (i + 1 >= content.length)
                    throw new Exception("Incomplete input");
                next = (content[i] & 31) << 6;
                i++;
                if ((content[i] & 0x80) != 0x80)
                    throw new Exception(new StringBuffer().append(
                            "Bad input byte: ").append(content[i]).toString());
                next |= (content[i] & 63);
            } else if (content[i] < 0x80)
                next = content[i];
            else
                throw new Exception(new StringBuffer().append(
                        "Bad input encountered: ").append(content[i])
                        .toString());

            arr[count] = (char) next;
            count++;
        }
        return arr;
    }
}
