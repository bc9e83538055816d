/*
 * Central static configuration for a J2ME messenger. It reads JAD attributes through the MIDlet
 * handed to setMidlet, so that call must come before any property getter or applyAppProperties. It
 * persists a settings string array, message templates and a serialized ContactList in three RMS
 * stores, using one record per value. loadResource parses a line-based "id:value" file into
 * localized strings, colors, list entries, extra parameters and emoticons. The class also caches
 * images and audio bytes, and finds URL and phone-number spans in chat text.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class AppConfig {
  /**
   * Once loadAudio sets this, every later loadAudio call returns true at once without fetching or
   * playing anything.
   */
  public static boolean mediaFailed = false;
  public static String appVersion = "1.1.1";
  public static String appName = "Messenger";
  public static boolean seamlessLogin = false;
  public static AppConfig instance = new AppConfig();
  private static MIDlet midlet;
  public static SoundPlayer player = new SoundPlayer();
  /**
   * Record id N of the "constants" store maps to index N. Index 0 is outside both the load loop
   * and the save loop, so it keeps its initial value.
   */
  public static String[] settings = {"X", "", "", "N", "", "im-host.example", "N", "", "F", "N", "", "Y", "", "", "1", "1", "0", "0", "0", "0", "Y"};
  /**
   * loadResource fills only slots 0 to 19, from ids 1050 to 1069. The other slots stay 0.
   */
  public static int[] colors = new int[23];
  /**
   * Resource ids below 1000 index this array directly. An id of 655 or more raises an exception
   * that ends the resource parse at that line.
   */
  public static String[] strings = new String[655];
  /**
   * Filled from resource ids 2000 to 4999: the text before the first space is the key and the rest
   * is the value.
   */
  public static Hashtable extraParams = new Hashtable();
  /**
   * Keyed by the resource id with its first digit removed, so id 1110 is stored under "110" and id
   * 5123 under "123".
   */
  public static Hashtable resourceTexts = new Hashtable();
  public static Hashtable audioCache = new Hashtable();
  public static Hashtable imageCache = new Hashtable();
  /**
   * Integer-to-Integer pairs read from the CommandsType attribute by loadCommandTypes.
   */
  public static Hashtable commandTypes = new Hashtable();
  /**
   * Stays null until loadTemplates allocates ten slots. saveTemplates depends on that.
   */
  public static String[] templates = null;
  public static int nokiaTimeOut = -1;
  public static boolean tabFontBold = false;
  public static int topMargin = 0;
  public static int globalMsgLength = 100;
  public static boolean gcNeeded = true;
  public static boolean caseInsensitive = false;
  public static int spaceBetweenNameAndIcon = 2;
  public static boolean emoticonsEnabled = false;
  public static boolean showDomain = true;
  public static boolean backgroundEnabled = false;
  public static boolean multitask = false;
  public static boolean backgroundImage = true;
  public static boolean backgroundImgPos = false;
  public static boolean blockAfterDelete = false;
  // No JAD key sets these: no exit question, no profile background.
  public static boolean askBeforeExit = false;
  public static Image profileBackground = null;
  public static boolean semitransparentHighlight = false;
  public static boolean repaintTimer = false;
  public static int repaintTimerCycle = 2000;
  public static boolean refreshChoiceOnStateChange = false;
  public static boolean reCreateMsgList = false;
  public static boolean longDate = false;
  public static boolean showStatusText = true;
  public static boolean addSpaceInUpdateTitle = false;
  public static boolean callContactEnabled = false;
  public static boolean unusedFlag = false;
  public static boolean sendSmsEnabled = false;
  public static boolean convergedUser = false;
  public static boolean urlEnabled = true;
  public static boolean numbersEnabled = true;
  public static boolean defaultTrue = true;
  public static int platformRequest = 0;
  public static int callContactMode = 0;
  public static int device = 0;
  public static int tabTitleTuner = 1;
  public static boolean useDeviceTime = false;
  public static boolean applyTimeZone = false;
  public static int lowVolumeLevel = 30;
  public static boolean customContactMenu = false;
  public static int keyPressTimeout = 0;
  public static boolean communitySelector = false;
  /**
   * Each entry is a String[6]. Slot 0 is the numeric id. Slots 1 to 3 are matched against fields 0
   * to 2 in findEntryId, where null means any value. Slot 4 is an image key and slot 5 is "1" for
   * an enabled entry. The first flushEntries replaces these two defaults when the resource
   * supplied entries.
   */
  private Object[] entries = {new String[]{"1", "T", "AV", "", "online", "1"}, new String[]{"2", "F", null, "", "offline", "0"}};
  /**
   * Entries parsed by loadResource wait here. flushEntries moves them into entries and sets this
   * to null. Resource loading must therefore finish before the first entry query, because a later
   * addEntry would hit the null vector.
   */
  private Vector pendingEntries = new Vector();
  /**
   * Replaced by the space-separated list in resource id 1110, but only when
   * EnableEmoticonsSelector is "1".
   */
  public static String[] emoticons = {":)", ":(", ";)"};
  /**
   * Stays null unless DomainsIgnoredOnAdd yields at least one part.
   */
  public static String[] ignoredDomains;
  public static boolean hebrew = true;
  public static boolean upendHebrew = true;
  public static boolean removeDirectChars = true;
  public static boolean addDirectChars = true;
  public static boolean upendHebEng = true;
  public static int directionSymbolWidth = 0;
  public static int unusedInt = 1;
  /**
   * findUrlStart matches these prefixes case-insensitively, and only at the exact start position.
   */
  public static String[] prefixes = {"www.", "http://", "ftp://"};
  public static String platformModel = "";

  public static AppConfig getInstance()
  {
    // The single instance is created during class initialization, and the constructor is private.
    return instance;
  }

  private AppConfig() { }

  public static void setMidlet(MIDlet midlet)
  {
    // getStringProperty, getIntProperty and the other property readers dereference this field
    // without checking it. Only vibrate2 and callSerially2 tolerate null.
    AppConfig.midlet = midlet;
  }

  public static void setSetting(int index, String value)
  {
    // Unlike getSetting, this has no bounds check, so an index of settings.length or more throws.
    settings[index] = value;
  }

  public static String getSetting(int index)
  {
    // An index past the end gives null instead of an exception. A negative index still throws.
    if (index < settings.length) return settings[index];
    return null;
  }

  /**
   * Returns false only when the "constants" store does not exist, and then applies first-run
   * values to slots 14, 3 and 6. Any other failure is swallowed and returns true, keeping whatever
   * was read before the error.
   */
  public static boolean loadSettings()
  {
    boolean found = true;
    RecordStore store = null;
    try {
      store = RecordStore.openRecordStore("constants", false);
      int index;
      // Reads records 1 up to the smaller of settings.length - 1 and the record count. With 25
      // records, for example, slots 1 to 20 are filled.
      for (index = 1; index < settings.length && index <= store.getNumRecords(); index++) {
        byte[] record = store.getRecord(index);
        // RMS returns null for a zero-length record. saveSettings writes such a record for a null
        // setting, so on reload the in-memory default is kept.
        settings[index] = record != null ? WvSessionClient.decodeUtf8(record).trim() : settings[index];
      }
      // Records beyond the array are read and discarded, so their values are ignored.
      if (index <= store.getNumRecords()) {
        for (; index <= store.getNumRecords(); index++)
          store.getRecord(index);
      }
      try {
        if (store != null) store.closeRecordStore();
      } catch (Exception e) {
      }
    } catch (RecordStoreNotFoundException e) {
      // ViewType "0" selects "0". A missing attribute or any other value selects "1".
      settings[14] = propertyEquals("ViewType", "0") ? "0" : "1";
      found = false;
      settings[3] = "N";
      settings[6] = "N";
    } catch (Exception e) {
      try {
        if (store != null) store.closeRecordStore();
      } catch (Exception e1) {
      }
    }
    return found;
  }

  public static void saveSettings()
  {
    RecordStore store = null;
    try {
      // The store is created if missing. Record id equals array index because records are appended
      // in index order from 1.
      store = RecordStore.openRecordStore("constants", true);
      for (int index = 1; index < settings.length; index++) {
        // Existing records are overwritten in place, and missing ones are appended. Any RMS error
        // abandons the rest of the save silently.
        if (index <= store.getNumRecords()) {
          if (settings[index] != null) {
            byte[] data = WvSessionClient.encodeUtf8(settings[index]);
            store.setRecord(index, data, 0, data.length);
          } else {
            store.setRecord(index, new byte[0], 0, 0);
          }
        } else if (settings[index] != null) {
          byte[] data = WvSessionClient.encodeUtf8(settings[index]);
          store.addRecord(data, 0, data.length);
        } else {
          store.addRecord(new byte[0], 0, 0);
        }
      }
    } catch (Exception e) {
    } finally {
      try {
        if (store != null) store.closeRecordStore();
      } catch (Exception e) {
      }
    }
  }

  public static void updateToken(String token)
  {
    // With RequestToken "1", a non-null token is kept in slot 2 with flag slot 18 set to "1", but
    // only when slot 9 is "Y". Otherwise slot 2 is emptied and the flag set to "0". A null token,
    // or a stored flag "1" while RequestToken is off, clears slots 2 and 18 and also resets slots
    // 9 and 3 to "N".
    boolean requestToken = propertyEquals("RequestToken", "1");
    boolean clear = false;
    if (requestToken) {
      if (token != null) {
        if (settings[9].equals("Y")) {
          settings[2] = token;
          settings[18] = "1";
        } else {
          settings[2] = "";
          settings[18] = "0";
        }
      } else {
        clear = true;
      }
    } else if (settings[18].equals("1")) {
      clear = true;
    }
    if (clear) {
      settings[2] = "";
      settings[18] = "0";
      settings[9] = "N";
      settings[3] = "N";
    }
  }

  public final void populateTabs(ContactList list)
  {
    // Each entry id is passed through Integer.parseInt, so ids must be numeric. The label comes
    // from string 250 + id, so id "1" uses string 251.
    flushEntries();
    for (int i = 0; i < this.entries.length; i++)
      addTab(list, ((String[]) this.entries[i])[0], 0, i + 1);
  }

  private static void addTab(ContactList list, String id, int first, int second)
  {
    list.addToBlockList(id, getString(250 + Integer.parseInt(id)), first, second);
  }

  public final int indexOfEntry(String id)
  {
    flushEntries();
    int index = -1;
    for (int i = 0; i < this.entries.length; i++) {
      if (((String[]) this.entries[i])[0].equals(id)) {
        index++;
        break;
      }
      if (((String[]) this.entries[i])[5].equals("1"))
        index++;
    }
    if (index == -1) index = 0;
    return index;
  }

  public final String findEntryId(String[] fields)
  {
    flushEntries();
    String id = "2";
    if ((fields != null) && (fields.length >= 2) && (fields[0] != null) && (fields[0].equals("T")) && (fields[1] != null))
      id = "1";
    for (int i = 0; i < this.entries.length; i++)
      if (((((String[]) this.entries[i])[2] == null) || (((String[]) this.entries[i])[2].equals(fields[1]))) && ((((String[]) this.entries[i])[1] == null) || (((String[]) this.entries[i])[1].equals(fields[0]))))
      {
        if (((String[]) this.entries[i])[3] == null)
          id = ((String[]) this.entries[i])[0];
        else if (((String[]) this.entries[i])[3].equals(fields[2]))
          id = ((String[]) this.entries[i])[0];
      }
    return id;
  }

  public final String[] getEntryFields(String id)
  {
    flushEntries();
    String[] fields = null;
    for (int i = 0; i < this.entries.length; i++)
      if (((String[]) this.entries[i])[0].equals(id)) {
        String[] entry = (String[]) this.entries[i];
        fields = new String[3];
        fields[0] = entry[1];
        fields[1] = entry[2];
        fields[2] = entry[3];
      }
    return fields;
  }

  public final void addEnabledEntries(Vector target)
  {
    flushEntries();
    for (int i = 0; i < this.entries.length; i++)
      if (((String[]) this.entries[i])[5].equals("1"))
        target.addElement(ContactList.getInstance().getListEntryThree(((String[]) this.entries[i])[0]));
  }

  private String getEntryLabel(String id)
  {
    flushEntries();
    String label = "";
    for (int i = 0; i < this.entries.length; i++)
      if (((String[]) this.entries[i])[0].equals(id))
        label = ((String[]) this.entries[i])[4];
    return label;
  }

  // An entry is six ';'-terminated fields; the text "null" stands for a null field.
  private static String[] parseEntry(String text)
  {
    int start = 0;
    String[] fields = new String[6];
    for (int i = 0; i < 6; i++) {
      int end = text.indexOf(";", start);
      String field = text.substring(start, end);
      if (field.trim().equals("null"))
        fields[i] = null;
      else
        fields[i] = field;
      start = end + 1;
    }
    return fields;
  }

  public final void addSettingsItems(ContactList list)
  {
    for (int i = 0; i < 19; i++)
      addSettingsItem(list, i);
  }

  private static void addSettingsItem(ContactList list, int index)
  {
    list.addToAllowList("" + index, getString(260 + index), 0, 1);
  }

  private void addEntry(String text)
  {
    String[] fields = parseEntry(text);
    this.pendingEntries.addElement(fields);
  }

  private void flushEntries()
  {
    if ((this.pendingEntries != null) && (this.pendingEntries.size() > 0)) {
      this.entries = new Object[this.pendingEntries.size()];
      for (int i = 0; i < this.pendingEntries.size(); i++)
        this.entries[i] = this.pendingEntries.elementAt(i);
      this.pendingEntries.removeAllElements();
      this.pendingEntries = null;
    }
  }

  public static Image getItemImage(Object item) {
    // Only a Recipient whose label is "3" gets an image, looked up by the entry label of the
    // recipient's name. If the label lookup throws, the result of the first cache lookup is
    // returned instead.
    if ((item instanceof Recipient) && (((Recipient) item).label.equals("3"))) {
      Image image = getCachedImage("");
      try {
        image = getCachedImage(getInstance().getEntryLabel(((Recipient) item).name));
      } catch (Throwable e) {
      }
      return image;
    }
    return null;
  }

  public static String getStringProperty(String key, String defaultValue)
  {
    String value = midlet.getAppProperty(key);
    // An attribute that is present but empty is treated as absent.
    if ((value == null) || (value.length() == 0)) return defaultValue;
    return value;
  }

  public static int[] getIntArrayProperty(String key)
  {
    int[] values = null;
    String text = midlet.getAppProperty(key);
    if (text != null) {
      Vector parts = new Vector();
      String part;
      while (text.length() > 0) {
        int separator = text.indexOf(";");
        if (separator == -1) separator = text.length();
        part = text.substring(0, separator);
        text = separator == text.length() ? "" : text.substring(separator + 1);
        parts.addElement(part);
      }
      values = new int[parts.size()];
      for (int i = 0; i < values.length; i++)
        try {
          values[i] = Integer.parseInt((String) parts.elementAt(i));
        } catch (Exception e) {
          values = null;
          break;
        }
    }
    return values;
  }

  public static int getIntProperty(String key, int defaultValue) {
    // A missing attribute makes parseInt(null) throw, so both an absent and a non-numeric value
    // yield the default.
    try {
      return Integer.parseInt(midlet.getAppProperty(key));
    } catch (Exception e) {
    }
    return defaultValue;
  }

  public static long getLongProperty(String key, long defaultValue) {
    try {
      return Long.parseLong(midlet.getAppProperty(key));
    } catch (Exception e) {
    }
    return defaultValue;
  }

  public static boolean propertyEquals(String key, String expected) {
    String value = midlet.getAppProperty(key);
    // An exact, case-sensitive comparison. An absent key is never equal.
    if ((value != null) && (value.equals(expected))) return true;
    return false;
  }

  public static void loadTemplates() {
    // Allocated before opening the store. When there are fewer than ten records the remaining
    // slots stay null. More than ten records overflow the array, and the catch then overwrites all
    // ten with strings 270 to 279, as it does when the store is missing.
    templates = new String[10];
    try {
      RecordStore store = RecordStore.openRecordStore("templates", false);
      int index = 0;
      int count = store.getNumRecords();
      for (int recordId = 1; recordId <= count; recordId++) {
        byte[] record = store.getRecord(recordId);
        ByteArrayInputStream bytes = new ByteArrayInputStream(record);
        DataInputStream in = new DataInputStream(bytes);
        templates[(index++)] = in.readUTF();
      }
      try {
        if (store != null) store.closeRecordStore();
      } catch (Exception e) {
      }
    }
    catch (Exception e) {
      for (int i = 0; i < templates.length; i++)
        templates[i] = getString(270 + i);
    }
  }

  public static void saveTemplates() {
    // writeUTF throws on a null template, which abandons the save silently. Every slot must
    // therefore be non-null, and loadTemplates must have run first.
    try {
      RecordStore store = RecordStore.openRecordStore("templates", true);

      int recordId = 1;
      for (int i = 0; i < templates.length; i++) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // The stored bytes are the two-byte length prefix that writeUTF writes, followed by the
        // text, which is the format loadTemplates reads back with readUTF.
        out.writeUTF(templates[i]);
        byte[] data = bytes.toByteArray();
        if (recordId <= store.getNumRecords())
          store.setRecord(recordId, data, 0, data.length);
        else
          store.addRecord(data, 0, data.length);
        recordId++;
      }
      try {
        if (store != null) store.closeRecordStore();
      } catch (Exception e) {
      }
    }
    catch (Exception e) {
    }
  }

  public static boolean loadDataModel(ContactList list) {
    RecordStore store;
    try
    {
      // Opening with create=true means a missing store is created empty, and the method then
      // returns false.
      store = RecordStore.openRecordStore("data_model", true);
    } catch (Exception e) {
      return false;
    }
    try {
      byte[] data = null;
      if (store.getNumRecords() > 0)
        data = store.getRecord(1);
      try {
        // The store is closed before parsing, and setting it to null keeps the catch from closing
        // it a second time. list.load therefore runs with no store open.
        store.closeRecordStore();
        store = null;
      } catch (Exception e) {
      }
      // Only record 1 is read. An empty store, or any exception from list.load, returns false.
      if (data == null) return false;
      list.load(new DataInputStream(new ByteArrayInputStream(data)));
      return true;
    } catch (Exception e) {
      try {
        if (store != null) store.closeRecordStore();
      } catch (Exception e1) {
      }
      return false;
    }
  }

  public static void resetDataModel()
  {
    try
    {
      // Slot 11 is set to "Y" and saved before the store is deleted. saveSettings swallows its own
      // errors, so the deletion is attempted either way.
      settings[11] = "Y";
      saveSettings();
      RecordStore.deleteRecordStore("data_model");
    }
    catch (Exception e)
    {
    }
  }

  public static boolean saveDataModel(ContactList list)
  {
    RecordStore store;
    try {
      store = RecordStore.openRecordStore("data_model", true);
    } catch (Exception e) {
      resetDataModel();
      return false;
    }
    try {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      // The whole list is serialized into record 1. Any failure here deletes the entire store
      // through resetDataModel and returns false.
      list.save(new DataOutputStream(bytes));
      byte[] data = bytes.toByteArray();
      if (store.getNumRecords() > 0)
        store.setRecord(1, data, 0, data.length);
      else
        store.addRecord(data, 0, data.length);
      store.closeRecordStore();
      return true;
    }
    catch (Exception e) {
      try {
        if (store != null) store.closeRecordStore();
      }
      catch (Exception e1) {
      }
      resetDataModel();
      return false;
    }
  }

  public static void applyAppProperties() {
    // The Host attribute overrides settings slot 5, and the stored value is kept when the
    // attribute is absent or empty.
    setSetting(5, getStringProperty("Host", getSetting(5)));
    appName = getStringProperty("MIDlet-Name", appName);
    // Flags read with propertyEquals(key, "1") become false whenever the key is absent, whatever
    // their field initializer says. Flags read as propertyEquals(key, "0") ? false : true default
    // to on.
    seamlessLogin = propertyEquals("SeamlessLogin", "1");
    applyVersion();

    communitySelector = propertyEquals("EnableCommunitySelector", "1");
    emoticonsEnabled = propertyEquals("EnableEmoticonsSelector", "1");
    ServerSession.useImageTypes = propertyEquals("CheckContentType", "1");
    callContactMode = getIntProperty("EnableCallContact", 0);
    platformRequest = getIntProperty("PlatformRequest", 0);
    getIntProperty("MaxFileSize", 1024);
    callContactEnabled = callContactMode > 0;
    sendSmsEnabled = propertyEquals("EnableSendSMS", "1");
    convergedUser = propertyEquals("EnableConvergedUser", "1");
    ServerSession.clientModel = getStringProperty("UserAgent", ServerSession.clientModel);
    WvSessionClient.setOptions(propertyEquals("SupportCustomUTF8", "0") ? false : true, propertyEquals("RemoveHTTPHeaders", "1"), propertyEquals("DisableFlush", "1"));
    ServerSession.language = getStringProperty("ContentLanguage", ServerSession.language);
    ServerSession.servletPath = getStringProperty("WVExtension", "/web/wv.dll");
    CirConnection.smsHost = getStringProperty("HeloMSISDN", "");
    CirConnection.smsPortText = getStringProperty("HeloPort", "3716");
    CirConnection.setSmsPort(getIntProperty("SMSCIRPort", 3716));
    CirConnection.pushRegistered = propertyEquals("RegisterConnection", "1");
    ContactList.MAX_FORWARD_LIST = getIntProperty("MaxFriendsNumber", ContactList.MAX_FORWARD_LIST);
    ContactList.initialized = propertyEquals("SaveMessages", "0") ? false : true;
    ContactList.MAX_PAGE_SIZE = getIntProperty("MaxConversations", ContactList.MAX_PAGE_SIZE);
    ServerSession.savedContent = getStringProperty("LogPath", null);
    // When a LogPath is given, ServerSession.clearStore runs immediately during configuration.
    if (ServerSession.savedContent != null) ServerSession.clearStore();
    PersonChat.MAX_ITEMS = getIntProperty("MaxMsgNumber", PersonChat.MAX_ITEMS);
    showDomain = propertyEquals("ShowDomain", "0") ? false : true;
    CirConnection.adjustOnSet = propertyEquals("UseKeepAlive", "0") ? false : true;
    ServerSession.contentTypeOverride = getStringProperty("DefaultContentType", ServerSession.contentTypeOverride);
    WvSessionClient.maxResponseKb = getIntProperty("ParserSizeInKB", WvSessionClient.maxResponseKb);
    backgroundEnabled = propertyEquals("BackgroundEnabled", "1");
    multitask = propertyEquals("Multitask", "1");
    ContactList.loaded = propertyEquals("PersistencyEnabled", "1");
    CirConnection.tcpEnabled = propertyEquals("TCPCIREnabled", "1");
    CirConnection.smsEnabled = propertyEquals("SMSCIREnabled", "1");
    CirConnection.pollingEnabled = propertyEquals("HTTPCIREnabled", "0") ? false : true;
    CirConnection.reconnectDelay = getLongProperty("TCPCIRReconnectRate", CirConnection.reconnectDelay);
    CirConnection.reconnectAttempts = getLongProperty("TCPCIRReconnectCount", CirConnection.reconnectAttempts);
    CirConnection.pingInterval = getLongProperty("TCPPingRate", CirConnection.pingInterval);
    HttpRequestTask.timeout = getLongProperty("NetworkCallTimeout", 25000L);
    nokiaTimeOut = getIntProperty("NokiaTimeOut", -1);
    propertyEquals("DisableCallSerially", "0");
    tabFontBold = propertyEquals("IsTabFontBold", "1");
    topMargin = getIntProperty("TopMarginFriendName", 0);
    globalMsgLength = getIntProperty("GlobalMsgLength", 100);
    gcNeeded = propertyEquals("IsGcNeeded", "1");
    caseInsensitive = propertyEquals("IsCaseInsensitive", "1");
    ChatEntry.maxBytes = getIntProperty("GlobalMaxCharCount", 1000);
    spaceBetweenNameAndIcon = getIntProperty("SpaceBetweenFriendsNameAndHisIcon", 2);
    // With a string default of "1", this flag stays on when the attribute is absent.
    // BackgoundImgPos below uses "0" and so defaults to off.
    backgroundImage = getStringProperty("EnableBackgroundImage", "1").equals("1");
    urlEnabled = propertyEquals("UrlEnabled", "1");
    numbersEnabled = propertyEquals("NumbersEnabled", "1");
    device = getIntProperty("Device", 2);
    backgroundImgPos = getStringProperty("BackgoundImgPos", "0").equals("1");
    hebrew = propertyEquals("Hebrew", "1");
    upendHebrew = propertyEquals("UpendHebrewString", "1");
    removeDirectChars = propertyEquals("RemoveDirectChars", "1");
    addDirectChars = propertyEquals("AddDirectChars", "1");
    upendHebEng = propertyEquals("UpendHebEngString", "1");
    directionSymbolWidth = getIntProperty("DirectionSymbolWidth", 0);

    ServerSession.secureMode = propertyEquals("SelfUpgrade", "1");

    platformModel = getStringProperty("PlatformFirmAndModel", "");

    // '/'-separated list of domains
    String domains = getStringProperty("DomainsIgnoredOnAdd", "");
    if ((domains != null) && (domains.trim().length() > 0)) {
      try {
        Vector parts = new Vector();
        while (domains.length() > 0) {
          int separator = domains.indexOf('/');
          if (separator == -1) separator = domains.length();
          String domain = domains.substring(0, separator);
          parts.addElement(domain);
          domains = separator < domains.length() - 1 ? domains.substring(separator + 1) : "";
        }
        if (parts.size() > 0) {
          ignoredDomains = new String[parts.size()];
          for (int i = 0; i < parts.size(); i++)
            ignoredDomains[i] = ((String) parts.elementAt(i));
        }
      }
      catch (Exception e) {
      }
    }
    blockAfterDelete = propertyEquals("BlockAfterDelete", "1");
    semitransparentHighlight = propertyEquals("EnableSemitransparentHighlight", "1");
    refreshChoiceOnStateChange = propertyEquals("RefreshChoiceOnStateChange", "1");
    reCreateMsgList = propertyEquals("ReCreateMsgList", "1");
    longDate = propertyEquals("EnableLongDate", "1");
    showStatusText = propertyEquals("ShowStatusTextInCL", "0") ? false : true;
    tabTitleTuner = getIntProperty("TabTitleVerticalTuner", 1);
    useDeviceTime = propertyEquals("UseDeviceTimeForIncomingMsg", "1");
    // The remainder keeps the level between -100 and 100. For example, 150 becomes 49, while a
    // negative value stays negative.
    lowVolumeLevel = (getIntProperty("LowVolumeLevel", 30) % 101);
    addSpaceInUpdateTitle = propertyEquals("AddSpaceInUpdateTitle", "1");
    applyTimeZone = propertyEquals("ApplyTimeZone", "1");
    customContactMenu = propertyEquals("CustomContactMenu", "1");
    keyPressTimeout = getIntProperty("KeyPressTimeout", 0);
    repaintTimer = propertyEquals("EnableRepaintTimer", "1");
    repaintTimerCycle = getIntProperty("RepaintTimerCycleTime", 2000);
  }

  // Inserts the repository version before the last component of the MIDlet version.
  private static void applyVersion() {
    appVersion = getStringProperty("MIDlet-Version", appVersion);

    String repositoryVersion = getStringProperty("RepositoryVersion", null);
    if ((repositoryVersion != null) && (repositoryVersion.length() > 0)) {
      int lastDot = appVersion.lastIndexOf('.');
      ServerSession.clientVersion = appVersion.substring(0, lastDot) + '.' + repositoryVersion + '.' + appVersion.substring(lastDot + 1);
    }
  }

  // Reads "id:value" lines from the bundled resource, or from the remote repository if it is missing.
  public final boolean loadResource(String path)
  {
    try {
      InputStream stream = null;
      try {
        Class type = getClass();
        stream = type.getResourceAsStream(path);
      } catch (Exception e) {
      }
      finally
      {
        // This runs in finally, so the remote copy is tried even when getResourceAsStream threw.
        // The URL is the images base URL followed by "r", and an empty RepositoryContentType is
        // passed as null.
        if (stream == null) {
          String contentType = getStringProperty("RepositoryContentType", null);
          if ((contentType != null) && (contentType.length() == 0)) contentType = null;
          byte[] data = ServerSession.loadCachedBytes(getImagesBaseUrl() + "r", contentType);
          if ((data != null) && (data.length > 0))
            stream = new ByteArrayInputStream(data);
        }
      }
      // The method returns false only when neither source gave a stream. Once a stream exists it
      // returns true, even if parsing stopped partway on an exception.
      if (stream == null) return false;
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      for (int read = stream.read(); read != -1; read = stream.read())
        buffer.write(read);
      String text;
      try {
        // The UTF-8 decoding falls back to the platform default charset if that charset name is
        // rejected.
        text = new String(buffer.toByteArray(), "UTF-8");
      } catch (Exception e) {
        text = new String(buffer.toByteArray());
      }
      for (int lineStart = 0; lineStart < text.length(); ) {
        int lineEnd = text.indexOf(10, lineStart);
        // Only lines terminated by '\n' are parsed, so a final line without a line feed is
        // ignored.
        if (lineEnd == -1) break;
        int colon = text.indexOf(":", lineStart);
        // The colon must lie within the current line, so a line without one is skipped instead of
        // borrowing a colon from a later line. A non-numeric id throws and ends the parse.
        if ((colon != -1) && (colon <= lineEnd)) {
          // values end one character before the line feed
          int id = Integer.parseInt(text.substring(lineStart, colon));
          if (id < 1000) {
            // For example, "12:Hello\r\n" stores "Hello" in strings[12], because the character
            // dropped before the line feed is the carriage return.
            strings[id] = (colon < lineEnd ? text.substring(colon + 1, lineEnd - 1) : "");
          }
          else {
            // Ids 1000 to 1049 queue an entry here. They also fall through the separate if-chain
            // below and are stored in resourceTexts as well.
            if ((id >= 1000) && (id < 1050)) {
              String value = colon < lineEnd ? text.substring(colon + 1, lineEnd - 1) : "";
              if (value.length() > 0) getInstance().addEntry(value);
            }
            if ((id >= 1050) && (id < 1070)) {
              String value = colon < lineEnd ? text.substring(colon + 1, lineEnd - 1) : "";
              try {
                // The value is three 3-digit decimal components. "255128000" packs to 0xFF8000
                // (16744448), and a malformed value leaves the slot unchanged.
                colors[(id - 1050)] = packRgb(Integer.parseInt(value.substring(0, 3)), Integer.parseInt(value.substring(3, 6)), Integer.parseInt(value.substring(6, 9)));
              }
              catch (Exception e) {
              }
            } else if ((id >= 2000) && (id < 5000)) {
              String value = colon < lineEnd ? text.substring(colon + 1, lineEnd - 1) : "";
              int space = value.indexOf(' ');
              if (space != -1) {
                if (value.length() > 0) extraParams.put(value.substring(0, space), value.substring(space + 1));
              }
            }
            else if ((id != 1110) || (!(propertyEquals("EnableEmoticonsSelector", "1")))) {
              resourceTexts.put(("" + id).substring(1), colon < lineEnd ? text.substring(colon + 1, lineEnd - 1) : "");
            }
            else {
              String value = colon < lineEnd ? text.substring(colon + 1, lineEnd - 1) : "";
              try {
                int space;
                Vector parts = new Vector();
                // Splits on single spaces, so ":) :( :D" gives three emoticons, while a double
                // space yields an empty entry.
                while (value.length() > 0) {
                  space = value.indexOf(' ');
                  if (space == -1) space = value.length();
                  String emoticon = value.substring(0, space);
                  parts.addElement(emoticon);
                  value = space < value.length() - 1 ? value.substring(space + 1) : "";
                }
                if (parts.size() > 0) {
                  emoticons = new String[parts.size()];
                  for (int i = 0; i < parts.size(); i++)
                    emoticons[i] = ((String) parts.elementAt(i));
                }
              }
              catch (Exception e)
              {
              }
            }
          }
        }

        lineStart = lineEnd + 1;
      }

      stream.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return true;
  }

  public static String getString(int id) {
    // A missing string falls back to its id as text: string 42 unset gives "42". An id outside the
    // array still throws.
    String text = strings == null ? null : strings[id];
    if (text == null) text = Integer.toString(id);
    return text;
  }

  public static String getStringWithArg(int id, String arg)
  {
    String text = getString(id);
    // Only the first '%' is replaced. For example, "Got %!" with "5" gives "Got 5!".
    int marker = text.indexOf('%');
    if (marker == -1) return text;
    return text.substring(0, marker) + arg + text.substring(marker + 1);
  }

  public static String getStringWithArgs(int id, String first, String second)
  {
    String text = getString(id);
    int firstMarker = text.indexOf('%');
    if (firstMarker != -1) text = text.substring(0, firstMarker) + first + text.substring(firstMarker + 1);
    // The second search starts past the inserted first argument, so a '%' inside that argument is
    // not replaced. For example, "% of %" with "3" and "9" gives "3 of 9". A null first argument
    // throws here.
    int secondMarker = text.indexOf('%', firstMarker + first.length());
    if (secondMarker != -1) text = text.substring(0, secondMarker) + second + text.substring(secondMarker + 1);
    return text;
  }

  private static int packRgb(int red, int green, int blue)
  {
    return (red << 16) + (green << 8) + blue;
  }

  public static int getFontSize() {
    int size = 0;
    // A FontSize of 0 gives 8 and 2 gives 16. A missing attribute (default 1) or any other value
    // gives 0.
    switch (getIntProperty("FontSize", 1)) {
    case 0:
      size = 8;
      break;
    case 2:
      size = 16;
    }

    return size;
  }

  public static final boolean loadAudio(String key)
  {
    if (mediaFailed) return true;

    String url = getStringProperty(key, "mid");

    if (url.indexOf("http") == -1)
      url = "http://" + ServerSession.getHost() + url;

    SoundPlayer.mimeType = (url.indexOf("mid") != -1 ? "audio/midi" : "audio/mpeg");

    byte[] data = (byte[]) audioCache.get(key);
    if ((data == null) && (url != null) && (url.length() > 0))
      data = ServerSession.loadCachedBytes(url, null);
    if (data != null) {
      audioCache.put(key, data);
      int volume = 0;
      // Settings slot 17 selects full volume for "0" and lowVolumeLevel for "1". Any other value
      // plays at 0.
      if (settings[17].equals("0")) volume = 100;
      if (settings[17].equals("1")) {
        volume = lowVolumeLevel;
      }

      player.play(key, volume);
      return false;
    }
    // A single failed fetch disables audio for the rest of the run, through the early return at
    // the top.
    mediaFailed = true;
    return true;
  }

  public static void loadStartImages() {
    // The logos can fall back to the server through getImage. The start animation frames use
    // loadIcon, which loads them only from the JAR.
    cacheImage("logo", getImage("logo"));
    cacheImage("app_logo", getImage("app_logo"));
    loadIcon("startanim_1", "startanim_1");
    loadIcon("startanim_2", "startanim_2");
  }

  public static void loadIcons() {
    // The operator image is loaded with localOnly set, so it never comes from the server. The last
    // two icons are cached under localized strings 445 and 421 instead of fixed names.
    cacheImage("operator", loadImage("operator", true));
    cacheImage("background", getImage("background"));
    cacheImage("na", getImage("na"));
    cacheImage("busy", getImage("busy"));
    cacheImage("offline", getImage("offline"));
    cacheImage("online", getImage("online"));
    cacheImage("blocked_friend", getImage("blocked_friend"));
    cacheImage("blocked", getImage("blocked"));
    cacheImage("envelope", getImage("envelope"));
    cacheImage("envelope_offline", getImage("envelope_offline"));
    cacheImage("groups", getImage("groups"));
    cacheImage("conversations", getImage("conversations"));
    cacheImage("non_conversations", getImage("non_conversations"));
    cacheImage("bubble", getImage("bubble"));
    cacheImage("non_bubble", getImage("non_bubble"));
    cacheImage("contacts", getImage("contacts"));
    cacheImage("new_contact", getImage("new_contact"));
    cacheImage("read_system_message", getImage("read_system_message"));
    cacheImage("settings", getImage("settings"));
    cacheImage(getString(445), getImage("help"));
    cacheImage(getString(421), getImage("add_by_name"));
  }

  private static void loadIcon(Object key, String name) {
    try {
      name = name.toLowerCase();

      for (int i = 0; i < name.length(); i++)
        if ((!(Character.isLowerCase(name.charAt(i)))) && (!(Character.isDigit(name.charAt(i)))))
          name = name.replace(name.charAt(i), '_');
      cacheImage(key, Image.createImage("/img/" + name + ".png"));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static Image getImage(String name) {
    return loadImage(name, false);
  }

  public static Image loadImage(String name, boolean localOnly) {
    try {
      name = name.toLowerCase();
      for (int i = 0; i < name.length(); i++)
        if ((!(Character.isLowerCase(name.charAt(i)))) && (!(Character.isDigit(name.charAt(i)))))
          name = name.replace(name.charAt(i), '_');
      // createImage throws for a missing resource instead of returning null, so the server
      // fallback normally runs from the catch, using the already sanitized name.
      Image image = Image.createImage("/img/" + name + ".png");
      if (image != null) return image;
      if (!(localOnly))
        return ServerSession.loadImage(getImagesBaseUrl() + name + ".png");
      return image;
    }
    catch (Exception e) {
      Image image = null;
      if (localOnly) return null;
      try {
        image = ServerSession.loadImage(getImagesBaseUrl() + name + ".png");
      } catch (Exception e1) {
        e.printStackTrace();
      }
      return image;
    }
  }

  public static void cacheImage(Object key, Object image) {
    // A null image is ignored, so a failed load keeps any image already cached under that key.
    if (image != null) imageCache.put(key, image);
  }

  public static Image getCachedImage(Object key)
  {
    // On a miss the key must be a String, and its alias from UiUtil.decoder.getRange is tried. A
    // non-String key or any lookup error gives null.
    Image image = (Image) imageCache.get(key);
    if (image == null) {
      try {
        String alias = (String) UiUtil.decoder.getRange((String) key, 0, ((String) key).length());
        if (alias != null)
          image = (Image) imageCache.get(alias);
      }
      catch (Exception e) {
      }
    }
    return image;
  }

  public static int findUrlStart(String text, int start)
  {
    if (!urlEnabled) return -1;
    char[] terminators = { ')', '(', '>', ' ', '<', '"', '\'' };

    int end = -1;
    boolean isUrl = false;
    for (int i = 0; i < prefixes.length; i++) {
      if (text.toLowerCase().indexOf(prefixes[i].toLowerCase(), start) == start)
        isUrl = true;
    }
    if (isUrl) {
      end = text.length();
      for (int i = 0; i < terminators.length; i++) {
        int position = text.toLowerCase().indexOf(terminators[i], start);
        if ((position > -1) && (position < end))
          end = position;
      }
    }
    return end;
  }

  public static int findNumberEnd(String text, int start)
  {
    if (!numbersEnabled) return -1;

    char[] separators = { '-' };

    char[] leadingSigns = { '+', '*' };

    int end = -1;
    char first = text.charAt(start);
    for (int i = 0; i < leadingSigns.length; i++) {
      if ((start < text.length() - 1) && (text.charAt(start) == leadingSigns[i])) {
        start++;
        first = text.charAt(start);
      }
    }
    int digits = 0;
    boolean afterSeparator = false;
    if ((first >= '0') && (first <= '9')) {
      boolean stopped = false;
      afterSeparator = false;
      for (int position = start; position < text.length(); position++) {
        char current = text.charAt(position);
        if ((current >= '0') && (current <= '9')) {
          digits++;
          afterSeparator = false;
        } else {
          stopped = true;
          if (!afterSeparator) {
            for (int i = 0; i < separators.length; i++) {
              if (text.charAt(position) == separators[i]) {
                stopped = false;
                afterSeparator = true;
                break;
              }
            }
          }
          if (stopped) {
            end = digits < 2 ? -1 : position;
            break;
          }
        }
      }
      if (!stopped && digits >= 2)
        end = text.length();
    }
    // a trailing separator is not part of the number
    if (afterSeparator && end != -1) end--;
    return end;
  }

  public static int cacheEmoticonImage(String text, int position) {
    // The shared UiUtil.decoder is reset before each use. On success the result is position plus
    // the decoder's size after the match, and the image is cached under the decoded name if it was
    // not already. A missing name or image gives -1.
    try {
      String name = null;
      UiUtil.decoder.reset();
      try {
        name = (String) UiUtil.decoder.get(text, position);
      } catch (Exception e) {
      }
      if (name == null) return -1;
      Image cached = getCachedImage(name);
      if (cached == null) {
        Image loaded = getImage(name);
        if (loaded == null) return -1;
        cacheImage(name, loaded);
      }
      return position + UiUtil.decoder.size;
    } catch (Throwable e) {
    }
    return -1;
  }

  public static String getHelpUrl()
  {
    String url = getBaseUrl("Help");
    if ((url == null) || (url.length() == 0))
      url = getImagesBaseUrl();
    return url;
  }

  private static String getImagesBaseUrl() {
    return getBaseUrl("Images");
  }

  private static String getBaseUrl(String key) {
    String url = getStringProperty(key, "/web/j2me/");
    if (url.indexOf("http") == -1)
      url = "http://" + getSetting(5) + url;
    return url;
  }

  public static void loadCommandTypes() {
    // Values are read as key,value pairs. For example, "3;1;7;2" maps 3 to 1 and 7 to 2. With an
    // odd count, the final key throws after the earlier pairs are stored.
    int[] values = getIntArrayProperty("CommandsType");
    try {
      if (values != null)
        for (int i = 0; i < values.length; i += 2)
          commandTypes.put(new Integer(values[i]), new Integer(values[(i + 1)]));
    }
    catch (Exception e) {
      System.out.println("loadCommandsTypes - " + e);
    }
  }

  public static void vibrate2(int duration)
  {
    // These two helpers, unlike the property getters, do nothing before setMidlet. A negative
    // vibration duration is also ignored.
    if ((midlet == null) || (duration < 0)) return;
    Display.getDisplay(midlet).vibrate(duration);
  }

  public static void callSerially2(Runnable task)
  {
    if ((midlet == null) || (task == null)) return;
    Display.getDisplay(midlet).callSerially(task);
  }

  // Splits at ',' up to a terminating ';'; text after the last ',' is only kept when ';' follows it.
  public static String[] splitCommaList(String text)
  {
    // end always equals i here, so each part spans from after the previous ',' up to the current
    // character. For example, "a,b;" gives {"a","b"} and "a,b" gives {"a"}. Text with neither ','
    // nor ';' gives an empty array.
    if ((text == null) || (text.length() == 0)) return null;
    int end = 0;

    int start = 0;
    Vector parts = new Vector();
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == ',') {
        parts.addElement(text.substring(start, end++));
        start = end;
      } else {
        if (text.charAt(i) == ';') {
          parts.addElement(text.substring(start, end));
          break;
        }
        ++end;
      }
    }
    String[] result = new String[parts.size()];
    parts.copyInto(result);
    return result;
  }
}
