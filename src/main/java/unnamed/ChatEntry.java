/*
 * Holds one chat contact's key name, display name, flag bits and queue of StoredRecord messages,
 * with a static byte budget (usedBytes against maxBytes) shared by all entries. Name changes and
 * message removals go to the Main UI, reached through the ContactList singleton when it exists.
 * writeTo and readFrom use the same field order, and subclasses extend both.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import ui.Main;

public class ChatEntry {

	public static int maxBytes = 1000;
	public static int usedBytes = 0;
	
	public String name;

	public String displayName;

	public int flags;

	public Vector messages = new Vector();

	/**
	 * When AppConfig.caseInsensitive is set the key is stored lowercased, and matchesName
	 * lowercases its argument the same way, so lookups agree.
	 */
	public ChatEntry(String name, String displayName, int config) {

		this.flags = config;

		if (AppConfig.caseInsensitive) {
			this.name = name.toLowerCase();
		} else {
			this.name = name;
		}

		this.displayName = displayName;

	}

	public static ContactList getSession() {
		
		return ContactList.getInstance();
	}

	public static Main getMain() {
		if ((getSession() == null) || (getSession().mainUi == null)) {
			return null;
		} else {
			return getSession().mainUi;
		}
	}

	public boolean matchesName( String name ) {
			
		if (this.name.equals(AppConfig.caseInsensitive ? name.toLowerCase()
				: name)) {
			return true;
		} else
			return false;
	}

	/**
	 * A non-empty name replaces displayName and notifies the UI; null only re-sends the current
	 * name; an empty string does nothing.
	 */
	public final void setName( String newName) {
		if ((newName != null) && (newName.length() > 0)) {
			displayName = newName;
			if (getMain() != null) {
				getMain().nameChanged(this, displayName);
			}
		}
		if (newName == null) {
			if (getMain() != null) {
				getMain().nameChanged(this, displayName);
			}
		}
	}
	
	/**
	 * True only if every requested bit is set: with flags 0x5, hasFlags(0x4) is true and
	 * hasFlags(0x6) is false, while lacksFlags(0x2) is true because none of its bits is set.
	 */
	public final boolean hasFlags(int flags) {
		if ((this.flags & flags) == flags)
			return true;
		return false;
	}
	
	public final boolean lacksFlags(int flags) {
		if ((this.flags & flags) == 0)
			return true;
		return false;
	}
	
	public String toString() {

		return displayName;

	}	

	public Vector getVisibleMessages() {
		return null;
	}

	/**
	 * The base getVisibleMessages returns null, so this counts 0 unless a subclass supplies a
	 * list.
	 */
	public final int getMessageCount() {
		Vector tmsgs;

		if ((tmsgs = getVisibleMessages()) == null)
			return 0;
		return (tmsgs.size());
	}

	public void writeTo(DataOutputStream os) throws IOException {

		os.writeUTF(name);
		os.writeUTF(displayName);
		os.writeInt(flags);
	}

	public void readFrom(DataInputStream is) throws IOException {

		name = is.readUTF();
		displayName = is.readUTF();
		flags = is.readInt();
	}
	
	public ChatEntry() {};
	
	public final StoredRecord peekMessage() {
		try {
			if (messages == null || messages.size() <= 0) {
				return null;
			} 
			return ((StoredRecord) messages.elementAt(0));
		} catch ( Throwable t ) {
			 return null;
		}
	}
	
	/**
	 * Gives the oldest message's size back to the shared budget before dropping it; the size is
	 * the summary length, or the attachment's TextLayout flags value when summary is null. The
	 * queue must not be empty.
	 */
	public final void removeFirstMessage2() {
		usedBytes -= (((StoredRecord)messages.elementAt(0)).summary == null ? 
				((TextLayout)((StoredRecord)messages.elementAt(0)).attachment).flags 
				: ((StoredRecord)messages.elementAt(0)).summary.length());			
		
		if (getMain() != null) {
			getMain().removeFirstMessage(((TextLayout)
					((StoredRecord)messages.elementAt(0)).attachment));
		}

		messages.removeElementAt(0);
	}
	
	public final boolean isFirstActive() {
		if (messages != null && messages.size() >= 1) {
			if (((StoredRecord)messages.elementAt(0)).attachment == null)
				return false;
			else
				return getMain().isActive(((StoredRecord)messages.elementAt(0)).attachment);
		}				
		return false;
	}
}
