/*
 * Holds one record's fields and writes them to, or reads them from, a binary data stream in a
 * fixed order, with nulls encoded as the text "null". It also builds time stamps of the form
 * "seconds-seconds" and formats stamps as day/month time text, following the AppConfig time zone
 * and long date flags. markCompleted reports a valid record's key to the shared ServerSession
 * once. getNames and getValues read name and value pairs from the attached list of TreeNodes.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

/**
 * A record that can be written to and read from a data stream.
 */
public final class StoredRecord {
    
    public String recordKey;
    public int    index;
    public String label;
    public String source;
    public String category;
    public String detail;
    public String summary;
    public boolean flagged;
    public boolean completed;
    public boolean hidden;
    public long    timestamp;
    
    public Object  attachment = null;

    public boolean enabled;
    /**
     * Each element is expected to be a composite TreeNode whose first child holds a name and whose
     * second child holds a value, as getNames and getValues read them.
     */
    public Vector  nodes;       // parsed children tree
    public String  group;


    public StoredRecord() {
        nodes = null;
        group = null;
        enabled = false;
    }


    /**
     * Created on first use by formatTime and reused by every later call, so all calls share this
     * one Calendar's state.
     */
    private static Calendar calendar = null;
    

    /**
     * Creates a StoredRecord with its key, state, summary, node tree and group.
     */
    public StoredRecord(String id, boolean state, String text, Vector nodeTree, String sortOrder) {
        nodes = null;
        group = null;
        enabled = false;
        recordKey = id;
        enabled = state;
        summary = text;
        nodes = nodeTree;
        group = sortOrder;
    }

    
    /**
     * Current time in seconds, written as "seconds-seconds".
     */
    public static final String currentStamp() {
        long now = System.currentTimeMillis();
        // getRawOffset is the zone's standard offset and leaves out daylight saving, so the shift
        // is the same all year.
        if (AppConfig.applyTimeZone) {
            now += Calendar.getInstance().getTimeZone().getRawOffset();
        }
        // Example: 5000 ms with no zone shift gives now = 5 and the stamp "5-5"; both parts always
        // hold the same value.
        now /= 1000;
        StringBuffer buffer = new StringBuffer();
        return buffer.append("").append(now).append("-")
            .append(now).toString();
    }
    
    /**
     * Formats a captured date/time; Default = current date/time if null date code.
     */    
    public static final String formatTime(String capture)   {
        long now = System.currentTimeMillis();
        if (AppConfig.applyTimeZone) {
            now += Calendar.getInstance().getTimeZone().getRawOffset();
        }
        
        // A capture with no hyphen leaves the current time in place; non-numeric parts make
        // Long.parseLong throw NumberFormatException.
        if (capture != null) {
            int hyphenPos = capture.indexOf('-');
            if (hyphenPos > -1) {
                long datePart = Long.parseLong(capture.substring(0, hyphenPos));
                long timePart = Long.parseLong(capture.substring(hyphenPos + 1));
                now -= datePart * 1000 - timePart * 1000;
            }
        }
        
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        calendar.setTime( new Date(now) );
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int m = calendar.get(Calendar.MINUTE);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, so adding 1 makes months run from 1 to 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        
        // Each field below 10 gets a leading zero, so day 5 and minute 7 print as 05 and 07; the
        // long form is DD/MM/YYYY HH:MM and the short form is DD/MM HH:MM.
        if (AppConfig.longDate) {
            StringBuffer buffer = new StringBuffer();
            return buffer
                .append((day < 10)? "0":"")
                .append(day).append("/")
                .append((month < 10)? "0":"").append(month).append("/")
                .append(calendar.get(Calendar.YEAR))
                .append(" ")
                .append((h < 10)? "0":"").append(h).append(":")
                .append((m < 10)? "0":"").append(m)
                .toString();
        }
        else {
            StringBuffer buffer = new StringBuffer();
            return buffer
                .append((day < 10)? "0":"")
                .append(day).append("/")
                .append((month < 10)? "0":"").append(month).append(" ")
                .append((h < 10)? "0":"").append(h).append(":")
                .append((m < 10)? "0":"").append(m)
                .toString();
        }
    }

    
    /**
     * True if the record has a key and is not completed yet.
     */
    public final boolean isValid() {
        // A key of "-1" is treated the same as a missing key.
        if (completed || recordKey == null || recordKey.equals("-1")) {
            return false;
        }
        return true;
    }
    
    public final void markCompleted()    {
        // Because completed is set before the contact is added, any later call fails isValid, so
        // the key is reported only once.
        if (isValid()) {
            completed = true;
            ServerSession.instance.addContact(recordKey);
        }
    }
    
    
    private static void writeNullableUTF(DataOutputStream out, String utf) 
        throws IOException
    {
        // Since null is stored as the text "null", a field whose real value is the string "null"
        // reads back as null.
        out.writeUTF(utf == null? "null" : utf);
    }

    private static String readNullableUTF(DataInputStream in) 
        throws IOException
    {
        String result;
        result = in.readUTF();
        if (result.equals("null")) {
            result = null;
        }
        return result;
    }


    /**
     * Serialization of a StoredRecord object
     */
    public final void write(DataOutputStream out)
        throws IOException
    {
        // The order and types of these writes are the stream format, and read must consume them in
        // exactly the same sequence. attachment, enabled, nodes and group are not written, so read
        // leaves them as they were.
        writeNullableUTF(out, recordKey);
        out.writeInt(index);
        writeNullableUTF(out, label);
        writeNullableUTF(out, source);
        writeNullableUTF(out, category);
        writeNullableUTF(out, detail);
        writeNullableUTF(out, summary);
        out.writeBoolean(flagged);
        out.writeBoolean(completed);
        out.writeBoolean(hidden);
        out.writeLong(timestamp);
    }

    /**
     * Unserialization of a StoredRecord object
     */    
    public final void read(DataInputStream in)
        throws IOException
    {
        recordKey = readNullableUTF(in);
        index = in.readInt();
        label = readNullableUTF(in);
        source = readNullableUTF(in);
        category = readNullableUTF(in);
        detail = readNullableUTF(in);
        summary = readNullableUTF(in);
        flagged = in.readBoolean();
        completed = in.readBoolean();
        hidden = in.readBoolean();
        timestamp = in.readLong();
    }

    /**
     * Extracts the text of the second child of each node in the tree.
     */
    public final String[] getValues()
    {
        String[] values = new String[0];
        if (nodes != null) {
            // One entry per node; a node without a second child makes elementAt throw, and a
            // non-composite node returns null from getChildren.
            values = new String[nodes.size()];
            for (int ii = 0; ii < nodes.size(); ii++) {
                values[ii] = ((TreeNode)((TreeNode) nodes.elementAt(ii))
                    .getChildren().elementAt(1)).resolveText();
            }
        }
        return values;
    }
    
    /**
     * Extracts the text of the first child of each node in the tree.
     */    
    public final String[] getNames()
    {
        String[] names = new String[0];
        if (nodes != null) {
            names = new String[nodes.size()];
            for (int ii = 0; ii < nodes.size(); ii++) {
                names[ii] = ((TreeNode)((TreeNode) nodes.elementAt(ii))
                    .getChildren().elementAt(0)).resolveText();
            }
        }
        return names;
    }

    
}
