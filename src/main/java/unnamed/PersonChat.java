/*
 * Extends ChatEntry with status text, a note, an avatar image and four string fields addressed by
 * the numeric strings "0" to "3", plus a message history charged to the shared byte budget. Field
 * values are used to look up Recipient describers in the ContactList session, and changes to
 * fields or status are reported to the Main UI. Static helpers split keys built as base name, then
 * ServerSession.separator, then name. Serialization adds to the base record layout, followed by
 * the stored messages once the contact list is initialized.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public class PersonChat extends ChatEntry {

	public static int MAX_ITEMS = 15;

	public String status;

	public String note = "";

	public String[] fields = new String[4];

	public String secondary = "";

	public Image avatar = null;

	public String picturePath;

	// ---------------------------------------------------------------------------
	// Utilities
	// ---------------------------------------------------------------------------

	public String getDefaultStatus() {
		return "-1";
	}

	public String getDefaultPresence() {
		return "-1";
	}

	public final boolean fieldEquals(String fieldType, String value) {
		return getField(fieldType).equals(value);
	}

	/**
	 * Type strings must be the decimals 0 to 3 to index fields; anything else throws from parseInt
	 * or from the array access.
	 */
	public static int parseIndex(String type) {
		return Integer.parseInt(type);
	}	

	public String getDisplayKey() {	
		return getBaseName();
	}

	public static boolean isSupported() {				
		return true;
	}

	/**
	 * The avatar is reloaded only when a non-null path differs from the current one; type is not
	 * used.
	 */
	public void setPicture(String type, String path) {
		if (path != null && !path.equals(picturePath)) {
			this.picturePath = path;
			this.avatar = UiUtil.getNamedImage(picturePath);
		}
	}

	// ---------------------------------------------------------------------------
	// Field handling
	// ---------------------------------------------------------------------------

	public final void setField(String type, String value) {
		// Returns without notifying when the value is unchanged; a field whose old value is null
		// is always written.
		String oldValue = getField(type);
		if (oldValue != null && oldValue.equals(value))
			return;
		fields[parseIndex(type)] = value;
		if (getMain() != null)
			getMain().personDescriberChanged(this, type, oldValue, value);
	}

	public final Recipient getDescriber(String type) {
		Recipient t;
		// Looks up the entry for this type and the field's current value, and prints both for
		// diagnosis when none is found.
		if ((t = getSession().getListEntry(type, getField(type))) == null) {
			System.out.println("describerType=" + type);
			System.out.println("personName=" + displayName);
		}
		return t;
	}	

	/**
	 * extractPrefix of the result gives baseName back and extractSuffix gives name, as long as
	 * baseName contains no separator.
	 */
	public static String makeKey(String name, String baseName) {
		return baseName + ServerSession.separator + name;
	}

	public static String normalize(String describer) {
		String normalized = describer;
		return normalized;
	}

	public static String extractPrefix(String describer) {
		String normalized;
		int sepIndex;
		if ((sepIndex = (normalized = normalize(describer))
				.indexOf(ServerSession.separator)) != -1)
			return normalized.substring(0, sepIndex);
		else
			return normalized;
	}

	public static String extractSuffix(String key) {

		// With no separator, indexOf returns -1, so the whole key is returned.
		return (key.substring(key.indexOf(ServerSession.separator) + 1));
	}

	/**
	 * Takes the part before the first separator, then the text after its first '@': "user@host"
	 * gives "host", while "user" or "user@" give null.
	 */
	public static String extractDomain(String describer) {
		String normalized = describer;

		int index;

		if ((index = describer.indexOf(ServerSession.separator)) != -1) {
			normalized = describer.substring(0, index);
		}

		if ((index = normalized.indexOf("@")) == -1) {
			return null;
		} else if ((normalized = normalized.substring(index + 1)).length() == 0) {
			return null;
		}

		return normalized;
	}

	public final String getBaseName() {
		return extractPrefix(name);
	}

	public final Recipient getDefaultDescriber() {
		return getDescriber("1");
	}

	public final void setPrimaryField(String primaryDescriberFullname) {
				
		setField("3", primaryDescriberFullname);
	}

	public final void setStatusText(String status) {
		this.status = status;
		if (getMain() != null)
			getMain().statusTextChanged(this);
	}

	public final String getField(String type) {
		// Field "2" reads as "0" when there is no primary describer, when that describer has flag
		// 0x10000 set, or when describer "3" matches the name "2".
		if (type.equals("2") && (getPrimaryDescriber() == null
				|| getPrimaryDescriber().hasFlags(0x10000)		
				|| getDescriber("3").matchesName("2")))
			return "0";

		return fields[parseIndex(type)];
	}

	/**
	 * Compares field "0" with the argument, so isConfirmed means field "0" equals "2".
	 */
	public final boolean fieldMatches(String type) {
		return fieldEquals("0", type);
	}

	public final boolean isInList(String list) {
		Vector group;
		if ((group = ContactList.instance.getGroupContacts(list)) != null) {
			return group.contains(this);
		} else
			return false;
	}

	public final Recipient getPrimaryDescriber() {
		return getDescriber("0");
	}

	// ---------------------------------------------------------------------------
	// History
	// ---------------------------------------------------------------------------
	
	private void ensureMessages() {
		if ( messages == null ) {
			messages = new Vector();
		}
	}

	public final void addMessage(StoredRecord m) {
		ensureMessages();
		
		// For records with index 1, the oldest messages of contacts chosen by nextContactToRetry
		// are evicted until usedBytes fits within maxBytes or no contact is offered; errors from
		// either call are ignored and the loop goes on.
		if ( m.index == 1 ) {
			while ( usedBytes > maxBytes ) {
				ChatEntry evicted = null;
				try { 
					evicted = ContactList.instance.nextContactToRetry();
				} catch ( Throwable wt ) {
				}
				try {
					if ( evicted != null )
						evicted.removeFirstMessage2();
					else
						break;
				} catch ( Throwable jt ) {
				}						
			}
		}
		
		// The check runs before the new size is added, so one record can push usage over the
		// budget. With maxBytes 1000 and usedBytes 990, a 30-character summary is accepted and
		// usedBytes becomes 1020, which the next index 1 record evicts. Records with other index
		// values skip eviction.
		if ( m.index == 1 && usedBytes > maxBytes ) return;
		
	
		usedBytes += m.summary.length();
		
		messages.addElement(m);		

		if (getMain() != null)
			getMain().msgsListChanged(this, m);		
	}

	/**
	 * Builds a completed index 1 record authored by the session's own contact, so it can be
	 * evicted and getVisibleMessages does not return it.
	 */
	public final void addStatusMessage(String statusText) {
		StoredRecord m = new StoredRecord();
		m.recordKey = "-1";
		m.label = getSession().ownContact.name;
		m.summary = statusText;
		m.index = 1;
		m.hidden = false;
		m.detail = StoredRecord.formatTime(null);
		m.timestamp = System.currentTimeMillis();
		m.completed = true;
		addMessage(m);
		
	}

	/**
	 * Returns the newest min(size, maxCount) records, oldest first: with 20 stored and maxCount
	 * 15, it copies positions 5 to 19.
	 */
	public final StoredRecord[] getRecentMessages(int maxCount) {		
		ensureMessages();
		Vector q = new Vector();
		int curSize = messages.size();
		StoredRecord[] q2 = new StoredRecord[curSize < maxCount ? curSize
				: maxCount];
		int N = 0;
		if (curSize > maxCount)
			N = curSize - maxCount;
		for (int k = 0; k < q2.length; k++)
			q2[k] = (StoredRecord) messages.elementAt(N++);
		return q2;
	}

	public final Vector getVisibleMessages() {
		ensureMessages();

		Vector m = new Vector();
		for (int i = 0; i < messages.size(); i++) {
			StoredRecord msg = (StoredRecord) messages.elementAt(i);
			if (!msg.completed)
				m.addElement(msg);
		}

		return m;
	}

	public void clearMessages() {		
		ensureMessages();
		int sum = 0;
		// Each record's size is counted as in removeFirstMessage2, and the total goes back to the
		// shared budget before the list is emptied.
		for ( int k = 0; k < messages.size(); k++ )
			sum += ((StoredRecord)messages.elementAt(k)).summary == null ?
					((TextLayout)((StoredRecord)messages.elementAt(k)).attachment).flags 
					: ((StoredRecord)messages.elementAt(k)).summary.length();
		usedBytes -= sum;
		messages.removeAllElements();
	}

	public final void refreshMessages() {				
		ensureMessages();
		StoredRecord lastMessage = null;
		for (int i = 0; i < messages.size(); i++) {
			StoredRecord msg = (StoredRecord) messages.elementAt(i);
			msg.markCompleted();
		}
	}

	public final int getMessageTotal() {
		ensureMessages();
		return messages.size();
	}

	// ---------------------------------------------------------------------------
	// Client operations
	// ---------------------------------------------------------------------------

	public final boolean canDelete() {
		// Deletion is refused only when describer "3" is named "2", the contact is unconfirmed and
		// it has no messages; canReply applies the same test without the message count.
		if (getDescriber("3").name.equals("2") && !isConfirmed()
				&& getMessageTotal() == 0) {
			return false;
		}
		else
			return true;
			
	}

	public final boolean canReply() {
		if (getDescriber("3").name.equals("2") && !isConfirmed()) {
			return false;
		} else
			return true;
		
	}

	public final boolean isConfirmed() {		
		return fieldMatches("2");
	}

	public final boolean isOffline() {
		boolean offline = false;
		return (offline = !getSession().isInAllowList(name));
	}

	// ---------------------------------------------------------------------------
	// Serialization
	// ---------------------------------------------------------------------------

	public PersonChat() {
	}
	
	public PersonChat(String semantic, String displayName, String describer, 
			String statusMessage, int flags) {
		super(semantic, displayName, flags);
		// Field "1" is taken from the semantic argument as given, not from the name, which may
		// have been lowercased.
		fields[parseIndex("3")] = describer;
		fields[parseIndex("1")] = extractSuffix(semantic);
		status = statusMessage;
	}
	
	public PersonChat(String semantic, String displayName, String field0, String describer, 
			String primaryField2, String statusMessage, int flags) {
		this(semantic, displayName, describer, statusMessage, flags);
		fields[parseIndex("0")] = field0;
		fields[parseIndex("2")] = primaryField2;
	}

	public void writeTo(DataOutputStream os) throws IOException {
		super.writeTo(os);
		os.writeUTF(status);
		os.writeUTF(note);
		// readFrom always reads this string, so its input must come from writeTo while
		// AppConfig.unusedFlag was false.
		if (!AppConfig.unusedFlag)
			os.writeUTF(secondary);
		for (int k = 0; k < fields.length; k++) {
			// A null field is written as the text "null", and readFrom turns that text back into
			// null, so a field holding the text "null" also reads back as null.
			if (fields[k] == null) {
				os.writeUTF("null");
			} else {
				os.writeUTF(fields[k]);
			}
		}

		// Messages are written only once ContactList.initialized is set; otherwise a zero count
		// keeps the layout readable.
		if (messages != null && ContactList.initialized) {
			os.writeInt(messages.size());
			for (int k = 0; k < messages.size(); k++) {
				((StoredRecord) messages.elementAt(k)).write(os);
			}
		} else {
			os.writeInt(0);
		}
	}

	public void readFrom(DataInputStream is) throws IOException {
		super.readFrom(is);
		status = is.readUTF();
		note = is.readUTF();
		secondary = is.readUTF();
		for (int k = 0; k < fields.length; k++) {
			fields[k] = is.readUTF();
			if (fields[k].equals("null")) {
				fields[k] = null;
			}
		}

		int count;
		if ((count = is.readInt()) > 0) {
			for (int k = 0; k < count; k++) {

				StoredRecord storedRecord = new StoredRecord();
				storedRecord.read(is);
				ensureMessages();
				messages.addElement(storedRecord);
			}
		}
	}
	
	/**
	 * Two entries are equal when their key names match; all other fields are ignored.
	 */
	public boolean equals( Object thatOne  ) {
		if ( thatOne == null || ( thatOne instanceof PersonChat == false)  ) {
			return false;
		} else if ( ( ( PersonChat )thatOne ).name.equals( name ) ) {
			return true;
		} else {
			return false;
		}			
	}
}
