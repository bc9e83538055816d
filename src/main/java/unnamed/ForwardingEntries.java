/*
 * Keeps several contact keys for one person and decides which of them stands for the person at any
 * moment. addEntry, removeEntry and setAttribute update the five parallel vectors at the same
 * index and then call selectCurrent. selectCurrent picks the current entry from the availability
 * slot and the anchor, then copies that entry's key, label, status text and attribute array into
 * the inherited fields. Per-entry call and SMS forwarding values live in each entry's Hashtable
 * under FW#MSISDN and FW#SMS. writeTo and readFrom walk the entries in the same order, so both
 * sides must see the same AppConfig flags and the same fields length.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds several contact keys for one person as parallel vectors (keys, labels, attributes, names,
 * extras) that share one index. The entry at currentIndex is mirrored into currentKey and the
 * inherited display name, status and fields. An anchorIndex of -1 means there is no anchor.
 */
public final class ForwardingEntries extends PersonChat {

    /**
     * Entry keys; index i here matches index i in labels, attributes, names and extras, so every
     * insertion or removal must touch all five vectors.
     */
    public Vector keys;

    public Vector labels;

    /**
     * Index of the entry selectCurrent starts preferring from; with -1 entry 0 is made current
     * whenever there are two or more entries.
     */
    private int anchorIndex;

    /**
     * Index of the entry mirrored into the inherited name, status and fields; also read by
     * getDefaultStatus, getDefaultPresence and getDisplayKey.
     */
    private int currentIndex;

    /**
     * One String array per entry, addressed through PersonChat.parseIndex; the slot for "3" holds
     * the availability that selectCurrent tests against "2".
     */
    public Vector attributes;

    /**
     * Per-entry status text; the current entry's value is copied into status.
     */
    public Vector names;

    /** The key of the entry at currentIndex. */
    public String currentKey;

    /**
     * Written over a key during removeEntry so that selectCurrent skips that entry while it is
     * still in the vectors.
     */
    public static String removedKeyMarker = "removedKey";

    /**
     * Per-entry Hashtable holding the forwarding values under FW#MSISDN and FW#SMS.
     */
    private Vector extras;

    /**
     * Leaves every vector empty, which is the state readFrom needs because it only appends.
     */
    public ForwardingEntries() {
        this.keys = new Vector();
        this.labels = new Vector();
        this.anchorIndex = -1;
        this.currentIndex = 0;
        this.attributes = new Vector();
        this.names = new Vector();
        this.extras = new Vector();
    }

    /**
     * Creates the first entry: availability goes in slot "3", the key's suffix in slot "1", and
     * availabilityReason becomes that entry's status text.
     */
    public ForwardingEntries(String key, String label, String availability, String availabilityReason, int contactsType) {
        super(key, label, availability, availabilityReason, contactsType);
        this.keys = new Vector();
        this.labels = new Vector();
        this.anchorIndex = -1;
        this.currentIndex = 0;
        this.attributes = new Vector();
        this.names = new Vector();
        this.extras = new Vector();
        this.keys.addElement(key);
        this.labels.addElement(label);
        this.currentIndex = 0;
        this.attributes.addElement(new String[]{"", "", "", ""});
        ((String[]) attributes.elementAt(0))[PersonChat.parseIndex("3")] = availability;
        ((String[]) attributes.elementAt(0))[PersonChat.parseIndex("1")] = PersonChat.extractSuffix(key);
        this.names.addElement(availabilityReason);
        this.extras.addElement(new Hashtable());
    }

    /**
     * Like the five-argument constructor, but also fills slot "0" with availi_a and slot "2" with
     * serviceId, and uses homePageUrl as the entry's status text.
     */
    public ForwardingEntries(String key, String label, String availi_a, String availi_b, String serviceId, String homePageUrl, int contactsType) {
        super(key, label, availi_a, availi_b, serviceId, homePageUrl, contactsType);
        this.keys = new Vector();
        this.labels = new Vector();
        this.anchorIndex = -1;
        this.currentIndex = 0;
        this.attributes = new Vector();
        this.names = new Vector();
        this.extras = new Vector();
        this.keys.addElement(key);
        this.labels.addElement(label);
        this.currentIndex = 0;
        this.attributes.addElement(new String[]{"", "", "", ""});
        ((String[]) attributes.elementAt(0))[PersonChat.parseIndex("3")] = availi_b;
        ((String[]) attributes.elementAt(0))[PersonChat.parseIndex("1")] = PersonChat.extractSuffix(key);
        ((String[]) attributes.elementAt(0))[PersonChat.parseIndex("0")] = availi_a;
        ((String[]) attributes.elementAt(0))[PersonChat.parseIndex("2")] = serviceId;
        this.names.addElement(homePageUrl);
        this.extras.addElement(new Hashtable());
    }

    /**
     * Deletes one entry while keeping anchor and current on the same surviving entries. The key
     * must be present, since an index of -1 makes setElementAt throw. Overwriting the key with
     * removedKeyMarker first lets selectCurrent choose among the remaining entries while indices
     * are still unshifted; only then are anchorIndex and currentIndex lowered past the removed
     * slot. Example: removing index 1 while current is 3 leaves current at 2.
     */
    private void removeEntry(String contactKey) {
        int index = this.keys.indexOf(contactKey);
        this.keys.setElementAt(removedKeyMarker, index);
        if (index == this.anchorIndex) {
            this.anchorIndex = -1;
        }
        if (index == this.currentIndex) {
            this.currentIndex = 0;
        }
        this.selectCurrent();
        if (this.anchorIndex != -1 && this.anchorIndex > index) {
            this.anchorIndex--;
        }
        if (this.currentIndex > index) {
            this.currentIndex--;
        }
        this.keys.removeElementAt(index);
        this.labels.removeElementAt(index);
        this.extras.removeElementAt(index);
        this.attributes.removeElementAt(index);
        this.names.removeElementAt(index);
        // selectCurrent mirrored the entry before the shift, so the surviving current entry is
        // copied again here.
        this.currentKey = (String) this.keys.elementAt(this.currentIndex);
        this.setName((String) this.labels.elementAt(this.currentIndex));
        this.status = (String) this.names.elementAt(this.currentIndex);
        for (int i = 0; i < this.fields.length; ++i) {
            this.fields[i] = ((String[]) attributes.elementAt(this.currentIndex))[i];
        }
    }

    /**
     * Keeps only the entry whose key equals except; nothing happens with a single entry or when
     * except is absent.
     */
    public final void removeOthers(String except) {
        if (this.keys.size() < 2) {
            return;
        }
        if (this.hasKey(except)) {
            // i advances only past the kept entry, because each removal shifts the following
            // entries down into slot i.
            for (int i = 0; i < this.keys.size(); ) {
                if (!this.keys.elementAt(i).equals(except)) {
                    this.removeEntry((String) this.keys.elementAt(i));
                } else {
                    ++i;
                }
            }
        }
    }

    /**
     * Adds key as a new entry or updates the existing one. A null label is stored as "" for a new
     * entry and never overwrites an existing label; availi_b is written only on creation, while
     * the suffix, availi_a and serviceId slots are refreshed on every call, and homePageUrl always
     * replaces the entry's status text.
     */
    public final void addEntry(String key, String label, String availi_a, String availi_b, String serviceId, String homePageUrl, boolean setAnchor) {
        boolean added;
        if (added = !this.hasKey(key)) {
            this.keys.addElement(key);
            this.labels.addElement(label == null ? "" : label);
            this.attributes.addElement(new String[]{"", "", "", ""});
            this.names.addElement("");
            this.extras.addElement(new Hashtable());
        }
        // The anchor is set before selectCurrent runs below, so it already steers that selection.
        if (setAnchor) {
            this.anchorIndex = this.keys.indexOf(key);
        }
        if (label != null && label.length() > 0) {
            this.labels.setElementAt(label, this.keys.indexOf(key));
            if (this.keys.indexOf(key) == this.currentIndex) {
                this.displayName = label;
            }
        }
        if (added) {
            ((String[]) attributes.elementAt(this.attributes.size() - 1))[PersonChat.parseIndex("3")] = availi_b;
        }
        ((String[]) attributes.elementAt(this.keys.indexOf(key)))[PersonChat.parseIndex("1")] = PersonChat.extractSuffix(key);
        ((String[]) attributes.elementAt(this.keys.indexOf(key)))[PersonChat.parseIndex("0")] = availi_a;
        ((String[]) attributes.elementAt(this.keys.indexOf(key)))[PersonChat.parseIndex("2")] = serviceId;
        // With one entry selectCurrent returns before mirroring, so that entry's attributes are
        // copied into fields here.
        if (this.keys.size() < 2) {
            for (int i = 0; i < this.fields.length; ++i) {
                this.fields[i] = ((String[]) attributes.elementAt(this.attributes.size() - 1))[i];
            }
        }
        this.selectCurrent();
        this.setNameOf(key, homePageUrl);
    }

    public final boolean hasKey(String key) {
        return this.keys.contains(key);
    }

    public final String keyAt(int i) {
        return (String) this.keys.elementAt(i);
    }

    public final int size() {
        return this.keys.size();
    }

    /**
     * Writes the name into attribute slot "3", the same slot selectCurrent reads as availability.
     */
    public final void setDisplayName(String key, String name) {
        this.setAttribute(key, "3", name);
    }

    /**
     * Returns without notifying when getAttribute already reports the same value. The write looks
     * the key up exactly with keys.indexOf, so key must be a full stored key, not only a prefix.
     * selectCurrent runs afterwards because a change to slot "3" can move the current entry, and
     * the main object, when present, receives the attribute with its old and new value.
     */
    public final void setAttribute(String key, String attribute, String value) {
        final String oldValue;
        if ((oldValue = this.getAttribute(key, attribute)) != null && oldValue.equals(value)) {
            return;
        }
        ((String[]) attributes.elementAt(this.keys.indexOf(key)))[PersonChat.parseIndex(attribute)] = value;
        if (this.currentKey.equals(key)) {
            this.fields[PersonChat.parseIndex(attribute)] = value;
        }
        this.selectCurrent();
        if (this.getMain() != null) {
            this.getMain().personDescriberChanged(this, attribute, oldValue, value);
        }
    }

    /**
     * For attribute "2" the answer is forced to "0" when there is no primary describer, it has
     * flag 65536, or describer "3" matches "2". Otherwise the key goes through indexOfKey, so a
     * prefix also matches, and an unknown key yields "".
     */
    public final String getAttribute(String key, String attribute) {
        if (attribute.equals("2") && (this.getPrimaryDescriber() == null || this.getPrimaryDescriber().hasFlags(65536) || this.getDescriber("3").matchesName("2"))) {
            return "0";
        }
        int index;
        if ((index = this.indexOfKey(key)) == -1) {
            return "";
        }
        return ((String[]) attributes.elementAt(index))[PersonChat.parseIndex(attribute)];
    }

    /**
     * Replaces the status text at the key's index and pushes it to the inherited status only when
     * that entry is current; the key must be present.
     */
    public final void setNameOf(String key, String value) {
        int index;
        this.names.removeElementAt(index = this.keys.indexOf(key));
        this.names.insertElementAt(value, index);
        if (index == this.currentIndex) {
            super.setStatusText(value);
        }
    }

    // Picks the entry whose availability is not "2", preferring the first one at or after the anchor.
    private void selectCurrent() {
        int oldCurrentIndex;
        this.currentKey = (String) this.keys.elementAt(oldCurrentIndex = this.currentIndex);
        // With fewer than two entries the single entry stays current; nothing is re-mirrored and
        // the avatar is left as it was.
        if (this.keys.size() < 2) {
            return;
        }
        // Starting from -1 lets the fallbacks below tell whether any entry qualified. Each
        // qualifying entry overwrites currentIndex and the loop stops at the first one at or past
        // the anchor, so otherwise the result is the last qualifying entry before the anchor.
        // Example: anchor 2 with slot "3" values "1","2","2","1" gives 3; with "1","2","2","2" it
        // gives 0.
        this.currentIndex = -1;
        for (int i = 0; i < this.attributes.size(); ++i) {
            if (!this.keys.elementAt(i).equals(removedKeyMarker)) {
                final String availabilityA;
                if ((availabilityA = ((String[]) attributes.elementAt(i))[PersonChat.parseIndex("3")]).equals("2")) {
                    continue;
                }
                this.currentIndex = i;
                if (i >= this.anchorIndex) {
                    break;
                }
            }
        }
        // Without an anchor entry 0 is current whatever the loop found; with an anchor and no
        // qualifying entry the anchor itself is used.
        if (this.anchorIndex == -1) {
            this.currentIndex = 0;
        } else if (this.currentIndex == -1) {
            this.currentIndex = this.anchorIndex;
        }
        // Name, status and fields are copied only when the index moved, so setAttribute and
        // addEntry update the current entry's mirrored data themselves.
        if (this.currentIndex != oldCurrentIndex) {
            this.currentKey = (String) this.keys.elementAt(this.currentIndex);
            this.setName((String) this.labels.elementAt(this.currentIndex));
            this.status = (String) this.names.elementAt(this.currentIndex);
            for (int i = 0; i < this.fields.length; ++i) {
                this.fields[i] = ((String[]) attributes.elementAt(this.currentIndex))[i];
            }
        }
        this.currentKey = (String) this.keys.elementAt(this.currentIndex);
        // The avatar follows the domain part of the current key on every selection made with two
        // or more entries.
        this.avatar = UiUtil.getNamedImage(PersonChat.extractDomain(this.currentKey));
    }

    /**
     * Exact match only, unlike the prefix fallback in indexOfKey.
     */
    public final boolean matchesName(String name) {
        return this.keys.contains(name);
    }

    /**
     * After the superclass data: entry count, the attribute length taken from fields.length, then
     * per entry the key, label, each attribute (null written as the text "null"), status text and,
     * when the matching AppConfig flag is on, the MSISDN and SMS values; anchorIndex and
     * currentIndex close the record. readFrom reads that many attributes per entry, so every
     * stored array must have fields.length elements.
     */
    public final void writeTo(DataOutputStream output) throws IOException {
        super.writeTo(output);
        output.writeInt(this.keys.size());
        output.writeInt(this.fields.length);
        for (int i = 0; i < this.keys.size(); ++i) {
            output.writeUTF((String) this.keys.elementAt(i));
            output.writeUTF((String) this.labels.elementAt(i));
            for (int j = 0; j < ((String[]) attributes.elementAt(i)).length; ++j) {
                if (((String[]) attributes.elementAt(i))[j] == null) {
                    output.writeUTF("null");
                } else {
                    output.writeUTF(((String[]) attributes.elementAt(i))[j]);
                }
            }
            output.writeUTF((String) this.names.elementAt(i));
            if (AppConfig.callContactEnabled) {
                output.writeUTF(this.getMsisdnAt(i));
            }
            if (AppConfig.sendSmsEnabled) {
                output.writeUTF(this.getSmsAt(i));
            }
        }
        output.writeInt(this.anchorIndex);
        output.writeInt(this.currentIndex);
    }

    /**
     * Appends decoded entries to whatever the vectors already hold, so the stored anchor and
     * current indices only line up on an object that starts empty. An attribute saved as the text
     * "null" comes back as null, so that literal cannot round-trip. Name, status and fields are
     * not re-mirrored here, and currentKey is set only when the stored index is in range.
     */
    public final void readFrom(DataInputStream input) throws IOException {
        super.readFrom(input);
        int keysCount = input.readInt();
        int attrsCount = input.readInt();
        for (int i = 0; i < keysCount; ++i) {
            this.keys.addElement(input.readUTF());
            this.labels.addElement(input.readUTF());
            this.attributes.addElement(new String[attrsCount]);
            for (int j = 0; j < attrsCount; ++j) {
                ((String[]) this.attributes.elementAt(i))[j] = input.readUTF();
                if (((String[]) this.attributes.elementAt(i))[j].equals("null")) {
                    ((String[]) this.attributes.elementAt(i))[j] = null;
                }
            }
            this.names.addElement(input.readUTF());
            this.extras.addElement(new Hashtable());
            // These reads must follow the same AppConfig flags as writeTo; otherwise every later
            // value is read out of place.
            if (AppConfig.callContactEnabled) {
                this.putMsisdnAt(input.readUTF(), i);
            }
            if (AppConfig.sendSmsEnabled) {
                this.putSmsAt(input.readUTF(), i);
            }
        }
        this.anchorIndex = input.readInt();
        this.currentIndex = input.readInt();
        if (this.currentIndex < this.keys.size()) {
            this.currentKey = (String) this.keys.elementAt(this.currentIndex);
        }
    }

    /**
     * Returns the current entry's FW#MSISDN value, or the text "null" when none is stored.
     */
    public final String getDefaultStatus() {
        return this.getMsisdnAt(this.currentIndex);
    }

    private String getMsisdnAt(int index) {
        return ((Hashtable) this.extras.elementAt(index)).get("FW#MSISDN") == null ? "null" : (String) ((Hashtable) this.extras.elementAt(index)).get("FW#MSISDN");
    }

    /**
     * Keys that indexOfKey cannot resolve, even by prefix, are ignored.
     */
    public final void setMsisdnForward(String msisdn, String key) {
        int index;
        if ((index = this.indexOfKey(key)) != -1) {
            this.putMsisdnAt(msisdn, index);
        }
    }

    /**
     * An empty number is stored as "-1". After a save and load an absent value is stored as the
     * text "null", which getMsisdnAt returns unchanged, so the result matches the one seen before
     * saving.
     */
    public final void putMsisdnAt(String msisdn, int index) {
        if (msisdn.length() == 0) {
            ((Hashtable) this.extras.elementAt(index)).put("FW#MSISDN", "-1");
        } else {
            ((Hashtable) this.extras.elementAt(index)).put("FW#MSISDN", msisdn);
        }
    }

    /**
     * Same as getDefaultStatus but for the FW#SMS value.
     */
    public final String getDefaultPresence() {
        return this.getSmsAt(this.currentIndex);
    }

    private String getSmsAt(int index) {
        return ((Hashtable) this.extras.elementAt(index)).get("FW#SMS") == null ? "null" : (String) ((Hashtable) this.extras.elementAt(index)).get("FW#SMS");
    }

    public final void setSmsForward(String msisdn, String key) {
        int index;
        if ((index = this.indexOfKey(key)) != -1) {
            this.putSmsAt(msisdn, index);
        }
    }

    /**
     * Same storage rule as putMsisdnAt: empty input becomes "-1".
     */
    public final void putSmsAt(String msisdn, int index) {
        if (msisdn.length() == 0) {
            ((Hashtable) this.extras.elementAt(index)).put("FW#SMS", "-1");
        } else {
            ((Hashtable) this.extras.elementAt(index)).put("FW#SMS", msisdn);
        }
    }

    public final String[] getKeys() {
        final String[] keyArray = new String[this.keys.size()];
        for (int i = 0; i < keyArray.length; ++i) {
            keyArray[i] = (String) this.keys.elementAt(i);
        }
        return keyArray;
    }

    /**
     * Also clears the list's contact found under the current key when it has messages; the check
     * against this keeps the call from recursing into this object.
     */
    public final void clearMessages() {
        super.clearMessages();
        PersonChat agentFacade;
        if ((agentFacade = ContactList.getInstance().findContact(this.currentKey)) != null && agentFacade != this && agentFacade.getMessageTotal() > 0) {
            agentFacade.clearMessages();
        }
    }

    // Looks up the key directly, then by its prefix.
    private int indexOfKey(String contactKey) {
        int index;
        // The prefix pass returns the first entry whose key prefix equals contactKey; -1 comes
        // back when neither pass matches.
        if ((index = this.keys.indexOf(contactKey)) == -1) {
            final String[] keys = this.getKeys();
            for (int i = 0; i < keys.length; ++i) {
                if (contactKey.equals(PersonChat.extractPrefix(keys[i]))) {
                    return i;
                }
            }
        }
        return index;
    }

    /**
     * Shows the current key's prefix and, with two or more entries, the prefix of one other key in
     * parentheses: entry 1 when current is 0, otherwise entry 0. Example: three entries with
     * current 2 give prefix of key 2 followed by prefix of key 0 in parentheses.
     */
    public final String getDisplayKey() {
        final String[] keyArray;
        final String populationKeyLabel = PersonChat.extractPrefix((keyArray = this.getKeys())[this.currentIndex]);
        String pKeyLabel = null;
        if (keyArray.length > 1) {
            final int otherIndex = this.currentIndex == 0 ? 1 : 0;
            pKeyLabel = PersonChat.extractPrefix(keyArray[otherIndex]);
            return populationKeyLabel + " (" + pKeyLabel + ")";
        }
        return populationKeyLabel;
    }

    /**
     * currentKey is refreshed from currentIndex first; the image is reloaded only for the current
     * entry and only when url is non-null and differs from picturePath, which then holds url.
     */
    public final void setPicture(String contactKey, String url) {
        this.currentKey = (String) this.keys.elementAt(this.currentIndex);
        if (contactKey.equals(this.currentKey) && url != null && !url.equals(this.picturePath)) {
            this.avatar = UiUtil.getNamedImage(this.picturePath = url);
        }
    }
}
