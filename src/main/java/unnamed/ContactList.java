/*
 * Keeps one shared contact model: the own contact, a vector of PersonChat contacts, a stack of
 * stored system messages, a name-keyed string table (replaced wholesale by setBlockList), a
 * reverse list, per-key group vectors, string attributes, and four hashtables of Recipient entries
 * indexed by the numeric list-type strings "0" to "3". The constructor publishes the object
 * through the static instance field, and save and load walk these collections in one fixed order,
 * so the two methods must be changed together. Most lookups go through findContact, which matches
 * by exact name, by extractPrefix or by a ForwardingEntries key. mergeContactList, addContact and
 * removeContact change the contacts and report each change to mainUi.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import ui.Main;

/**
 * Static helpers at the bottom validate names and filter or sort vectors of entries by display
 * name.
 */
public final class ContactList
{
    /**
     * Compared in canAddContact against the number of contacts whose field "0" is not "2". These
     * limits are public and non-final, so other code can change them at run time.
     */
    public static int MAX_FORWARD_LIST = 150;
    public static int MAX_REVERSE_LIST = 112;
    public static int MAX_GROUPS = 16, MAX_BLOCK_LIST = 48;
    public static int MAX_NAME_LENGTH = 400, MAX_PAGE_SIZE = 20;
    public static int MAX_MESSAGE_LENGTH = 130;

    /**
     * Null until a ContactList is constructed. Each construction overwrites it, so getInstance
     * returns the most recently built object.
     */
    public static ContactList instance = null;

    public Main mainUi;
    public PersonChat ownContact;

    /**
     * Used as a FIFO queue. pushSysMessage inserts at index 0 and popSysMessage pops from the end,
     * so the oldest queued record comes out first. save writes it in index order and load restores
     * that order.
     */
    private Stack          sysMessages   = new Stack();
    public Vector          contacts      = new Vector();
    /**
     * Keys are contact names and values are strings. isInAllowList and getOnlineContacts test
     * membership by key, and getAllContacts builds its result from these keys. setBlockList swaps
     * in a whole new table.
     */
    private Hashtable      settings      = new Hashtable();
    public Vector          reverseList   = new Vector();
    /**
     * addContact appends "displayName," here when a new contact is refused because the
     * forward-list limit is reached.
     */
    public static StringBuffer pendingBuffer = new StringBuffer();
    /**
     * Static, so it is shared by every instance. It is written right after the own contact and
     * read back in the same position.
     */
    public static int     syncVersion;
    /**
     * Maps a list-type key to the vector of contacts that mergeContactList found for it. save
     * writes only contact names, and load resolves them back through findContact.
     */
    private Hashtable      groupMembers  = new Hashtable();
    /**
     * Indexed by Integer.parseInt of the list type, so only "0" to "3" are usable. Other strings
     * throw NumberFormatException or ArrayIndexOutOfBoundsException in getListByType.
     */
    private Hashtable[]    listsByType   = new Hashtable[4];
    public Recipient lastDescriber;
    /**
     * Set from a handle by setPersonalMessageEntry when bit 0x20 is present, or by
     * setPersonalMessageIfEmpty. It is saved as the last item of the stream.
     */
    public String          personalMessage = "";
    public Hashtable       attributes   = new Hashtable();

    /**
     * Set to true only by the constructor.
     */
    public static boolean initialized = false;

    public static boolean loaded = false;

    public static ContactList getInstance()
    {
        return instance;
    }

    /**
     * The four list tables are created before anything else, so getListByType never returns null.
     * The own contact is keyed with PersonChat.makeKey("1", id), and the static instance and
     * initialized flag are updated last.
     */
    public ContactList( String id, String nick )
    {
        for ( int i = 0; i < listsByType.length; i++ )
            listsByType[ i ] = new Hashtable();

        ownContact = new PersonChat( PersonChat.makeKey( "1", id ), nick, "1", "", 0 );

        instance = this;
        initialized = true;
    }

    /**
     * Writes, in order: own contact, sync version, system messages, contacts, the settings pairs,
     * reverse-list names, groups, attributes, list-"0" entries and the personal message. Each
     * count is written before its items so load can size its loops. Hashtable sections come out in
     * enumeration order, but each key is written immediately before its value.
     */
    public final void save( DataOutputStream out ) throws IOException
    {
        ownContact.writeTo( out );

        // A Stack is a Vector, so it is iterated by index from the bottom (the newest record)
        // upward.
        Vector messages = sysMessages;

        out.writeInt( syncVersion );
        out.writeInt( messages.size() );
        StoredRecord record;

        for ( int i = 0; i < messages.size(); i++ )
        {
            record = (StoredRecord)messages.elementAt( i );
            record.write( out );
        }

        out.writeInt( contacts.size() );

        for ( int i = 0; i < contacts.size(); i++ )
            ( (PersonChat)contacts.elementAt( i ) ).writeTo( out );

        out.writeInt( settings.size() );

        String key;
        Enumeration it = settings.keys();

        while ( it.hasMoreElements() )
        {
            key = (String)it.nextElement();

            out.writeUTF( key );
            out.writeUTF( (String)settings.get( key ) );
        }

        out.writeInt( reverseList.size() );

        // Only names are stored here. load turns them back into objects with findContact and drops
        // any name it cannot resolve.
        for ( int i = 0; i < reverseList.size(); i++ )
            out.writeUTF( ( (PersonChat)reverseList.elementAt( i ) ).name );

        // For each group, the key is followed by a member count and then one name per member.
        out.writeInt( groupMembers.size() );
        it = groupMembers.keys();

        while ( it.hasMoreElements() )
        {
            key = (String) it.nextElement();
            out.writeUTF( key );
            Vector groupItems = (Vector)groupMembers.get( key );
            out.writeInt( groupItems.size() );

            for ( int i = 0; i < groupItems.size(); i++ )
                out.writeUTF( ( (PersonChat)groupItems.elementAt( i ) ).name );
        }

        out.writeInt( attributes.size() );
        it = (Enumeration)attributes.keys();

        while ( it.hasMoreElements() )
        {
            key = (String)it.nextElement();
            out.writeUTF( key );
            out.writeUTF( (String)attributes.get( key ) );
        }

        // Only list type "0" is persisted. The tables for list types "1" to "3" are not written.
        listTableChart( out );
        out.writeUTF( personalMessage );
    }

    /**
     * Writes the size of list table 0, then each key followed by its Recipient's own serialized
     * form. Integer.parseInt("0") is simply 0. The local variable shadows the listsByType field.
     */
    private void listTableChart( DataOutputStream out ) throws IOException
    {
        Hashtable lists = listsByType[ Integer.parseInt( "0" ) ];

        out.writeInt( lists.size() );
        Enumeration it = lists.keys();

        Object key;
        Recipient listsByType;

        while ( it.hasMoreElements() )
        {
            key = it.nextElement();
            out.writeUTF( (String)key );
            listsByType = (Recipient)lists.get( key );
            listsByType.writeTo( out );
        }
    }

    /**
     * Every collection is cleared before it is filled, so a load replaces state rather than adding
     * to it. Contacts must be read before the reverse list and the groups, because those sections
     * resolve names through findContact against the freshly loaded contacts.
     */
    public final void load( DataInputStream in )
        throws IOException
    {
        /*
         * Stored format:
         * - ContactItem(self)
         * - int: syncVersion
         * - int: numSysMessages
         * - binary: stored system messages
         * - int: numFriends
         * - binary: forward list
         * - int: numSettings
         * - binary: settings
         * - int: numReverse
         * - binary: reverse list handles
         * - int: numGroups
         * - binary: group units
         * - int: numAttributes
         * - binary: attributes
         * - int: numDescribers
         * - binary: describers
         * - UTF: personal message
         */
        ownContact = new PersonChat();
        ownContact.readFrom( in );

        syncVersion = in.readInt();

        // This first count is the number of system-message records. The same variable is reused
        // for the count of every later section.
        int numFriends = in.readInt();

        Vector messages = sysMessages;

        messages.removeAllElements();

        for ( int i = 0; i < numFriends; i++ )
        {
            StoredRecord record = new StoredRecord();
            record.read( in );
            messages.addElement( record );
        }

        numFriends = in.readInt();

        contacts.removeAllElements();

        for ( int i = 0; i < numFriends; i++ )
        {
            PersonChat newContact;

            // The concrete class comes from the current AppConfig.convergedUser setting, not from
            // anything stored in the stream.
            if ( AppConfig.convergedUser )
            {
                newContact = new ForwardingEntries();
            }
            else
                newContact = new PersonChat();

            newContact.readFrom( in );
            contacts.addElement( newContact );
        }

        numFriends = in.readInt();
        String key;

        settings.clear();

        for ( int i = 0; i < numFriends; i++ )
        {
            key = in.readUTF();
            String value = in.readUTF();
            settings.put( key, value );
        }

        numFriends = in.readInt();
        reverseList.removeAllElements();

        for ( int i = 0; i < numFriends; i++ )
        {
            key = in.readUTF();
            // Names with no matching contact are skipped silently, so the reverse list can come
            // back shorter than it was saved.
            PersonChat newContact = findContact( key );

            if ( newContact != null )
                reverseList.addElement( newContact );
        }

        numFriends = in.readInt();

        groupMembers.clear();

        for ( int i = 0; i < numFriends; i++ )
        {
            key = in.readUTF();

            int subItems = in.readInt();
            Vector groupItems = new Vector();

            for ( int j = 0; j < subItems; j++ )
            {
                // Unresolved member names are dropped in the same way. A group whose members were
                // all dropped is still stored, as an empty vector.
                PersonChat newContact = findContact( in.readUTF() );

                if ( newContact != null )
                    groupItems.addElement( newContact );
            }

            groupMembers.put( key, groupItems );
        }

        numFriends = in.readInt();

        attributes.clear();

        for ( int i = 0; i < numFriends; i++ )
        {
            key = in.readUTF();
            attributes.put( key, in.readUTF() );
        }

        // Only list table 0 is cleared and refilled. Tables "1" to "3" keep whatever they held
        // before the load.
        Hashtable lists = listsByType[ Integer.parseInt( "0" ) ];
        lists.clear();

        numFriends = in.readInt();
        Recipient listsByType;

        for ( int i = 0; i < numFriends; i++ )
        {
            key = in.readUTF();
            listsByType = new Recipient();
            listsByType.readFrom( in );
            lists.put( key, listsByType );
        }

        personalMessage = in.readUTF();
    }

    /**
     * Returns true only for a non-empty string made of ASCII letters, digits, '_', '@', '.' and
     * '-'. For example, "a.b@c" passes, while "a b" and "" fail. A null argument throws on
     * s.length().
     */
    public static boolean isValidName( String s )
    {
        boolean isValid = true;

        if ( s.length() > 0 )
        {
            int len = s.length();

            for ( int i = 0; i < len; i++ )
                if ( !isValidNameChar( s.charAt( i ) ) )
                {
                    isValid = false;
                    break;
                }
        }
        else
            isValid = false;

        return isValid;
    }

    private static boolean isValidNameChar( char c )
    {
        if ( ( c >= '0' && c <= '9' ) ||
             ( c >= 'a' && c <= 'z' ) ||
             ( c >= 'A' && c <= 'Z' ) ||
             c == '_' || c == '@' || c == '.' || c == '-' )
            return true;

        return false;
    }

    /**
     * Accepts ASCII letters, digits and the punctuation in the literal. Space and all non-ASCII
     * characters are rejected.
     */
    private static boolean isPrintableChar( char c )
    {
        if ( ( c >= '0' && c <= '9' ) ||
             ( c >= 'a' && c <= 'z' ) ||
             ( c >= 'A' && c <= 'Z' ) ||
             "!@#$%^&*()_+-=[]{}/\\:\',.?|`~\"<>;".indexOf( c ) != -1 )
            return true;

        return false;
    }

    /**
     * Same structure as isValidName with a wider character set. For example, "hi!" passes, but "hi
     * there" fails on the space, and "" returns false.
     */
    public static boolean isPrintable( String s )
    {
        boolean available = true;

        if ( s.length() > 0 )
        {
            int len = s.length();

            for ( int i = 0; i < len; i++ )
                if ( !isPrintableChar( s.charAt( i ) ) )
                {
                    available = false;
                    break;
                }
        }
        else
            available = false;

        return available;
    }

    /**
     * Builds a new Vector from the table's values, in Hashtable enumeration order (not sorted).
     * Removing items from the result does not touch the table.
     */
    private static Vector valuesToVector( Hashtable ht )
    {
        Vector values = new Vector();
        Enumeration it = ht.elements();

        while ( it.hasMoreElements() )
            values.addElement( it.nextElement() );

        return values;
    }

    /**
     * Appends each element of v2 that v1 does not already contain, using equals. Because v1 grows
     * during the loop, duplicates inside v2 are added only once.
     */
    public static void addAllUnique( Vector v1, Vector v2 )
    {
        for ( int i = 0; i < v2.size(); i++ )
            if ( !v1.contains( v2.elementAt( i ) ) )
                v1.addElement( v2.elementAt( i ) );
    }

    /**
     * Non-numeric list types throw NumberFormatException, and numbers outside 0..3 throw
     * ArrayIndexOutOfBoundsException.
     */
    private Hashtable getListByType( String listType )
    {
        return listsByType[ Integer.parseInt( listType ) ];
    }

    /**
     * Counts contacts whose field "0" is not "2" (matchAll is false). For example, 149 such
     * contacts returns true and 150 returns false with the default MAX_FORWARD_LIST.
     */
    final public boolean canAddContact()
    {
        Vector list = filterByState( contacts, "0", "2", false );

        if ( list.size() < MAX_FORWARD_LIST )
            return true;

        return false;
    }

    final public void mergeContactList( String listType, Hashtable contents )
    {
        /*
         * Merges the given contents into the list: existing contacts are
         * updated, new ones are added, and contacts of the list that are
         * not in the contents are removed.
         */
        Vector found = new Vector();
        // Starts as every item of the list-"0" entry keyed by listType. Each contact that is
        // matched is taken out, and whatever remains at the end is deleted. getItems is called
        // directly on the entry, so that entry must exist.
        Vector removed = getListEntryZero( listType ).getItems();
        Enumeration it = contents.keys();

        // The presence of this key selects linked mode. Its vector holds an index-to-name table, a
        // vector of reverse index strings, a vector of forward index strings, and a table that
        // links one index to another.
        Vector extList = (Vector)contents.get( "ExtBlockExists" );

        if ( extList != null )
        {
            Hashtable strSet = null, numberSet = null;
            Vector reverseList = null, forwardChain = null;
            strSet = (Hashtable)extList.elementAt( 0 );
            reverseList = (Vector)extList.elementAt( 1 );
            forwardChain = (Vector)extList.elementAt( 2 );
            numberSet = (Hashtable)extList.elementAt( 3 );
            ForwardingEntries matchContact1, matchContact2;
            String contactName1, contactName2;
            int linkIndex;
            ForwardingEntries foundContact = null;

            for ( it = numberSet.keys(); it.hasMoreElements(); )
            {
                // Each link key is an index, and its linked value is parsed and reformatted before
                // lookup, so "07" becomes "7". For example, numberSet {"3":"5"} with strSet
                // {"3":"b","5":"a"} gives contactName1 "a" and contactName2 "b".
                linkIndex = Integer.parseInt( (String)it.nextElement() );

                contactName1 = (String)strSet.get( String.valueOf( Integer.parseInt( (String)numberSet.get( String.valueOf( linkIndex ) ) ) ) );
                contactName2 = (String)strSet.get( String.valueOf( linkIndex ) );

                // In this mode every matched contact is cast to ForwardingEntries, so the contacts
                // must be of that class.
                matchContact1 = (ForwardingEntries)findContact( contactName1 );
                matchContact2 = (ForwardingEntries)findContact( contactName2 );
                String nickname2 = null, nickname1 = null;
                nickname1 = (String)contents.get( contactName1 );
                nickname2 = (String)contents.get( contactName2 );

                // In every branch below, the surviving contact receives entries for both names,
                // and contactName1 is the one added with true.
                if ( matchContact1 == null && matchContact2 == null )
                {
                    // neither contact exists in our local list, create a new one
                    addContact( contactName1, nickname1, listType, "2", "10", "", 0, "" );
                    // The contact is looked up again rather than taken from addContact's return
                    // value. Only the one for contactName1 is created, and both names become
                    // entries inside it.
                    foundContact = (ForwardingEntries)findContact( contactName1 );
                    foundContact.addEntry( contactName1, nickname1, listType, "2", "10", "", true );
                    foundContact.addEntry( contactName2, nickname2, listType, "2", "10", "", false );
                }
                else if ( matchContact1 == null && matchContact2 != null )
                {
                    // add the new entry to existing contact
                    matchContact2.addEntry( contactName2, nickname2, listType, "2", "10", "", false );
                    matchContact2.addEntry( contactName1, nickname1, listType, "2", "10", "", true );
                    foundContact = matchContact2;
                }
                else if ( matchContact1 != null && matchContact2 == null )
                {
                    matchContact1.addEntry( contactName1, nickname1, listType, "2", "10", "", true );
                    matchContact1.addEntry( contactName2, nickname2, listType, "2", "10", "", false );
                    foundContact = matchContact1;
                }
                else if ( matchContact1 == matchContact2 )
                {
                    // same contact
                    matchContact1.addEntry( contactName1, nickname1, listType, "2", "10", "", true );
                    matchContact1.addEntry( contactName2, nickname2, listType, "2", "10", "", false );
                    foundContact = matchContact1;
                }
                else
                {
                    // link two contacts together
                    String att2 = matchContact2.getAttribute( contactName2, "0" );
                    String att1 = matchContact1.getAttribute( contactName1, "0" );

                    // Only when att1 is "2" and att2 is not does matchContact2 survive. In the
                    // other three cases contactName2's contact is deleted and both names move into
                    // matchContact1.
                    if ( !"2".equals( att2 ) && !"2".equals( att1 ) )
                    {
                        // clean up the contact list
                        removeContact( contactName2 );
                        // add contactName2 to matchContact1
                        matchContact1.addEntry(
                            contactName2, nickname2, listType, "2", "10", "", false );
                        // add contactName1 to matchContact1
                        matchContact1.addEntry(
                            contactName1, nickname1, listType, "2", "10", "", true );
                        foundContact = matchContact1;
                    }
                    else if ( "2".equals( att2 ) && !"2".equals( att1 ) )
                    {
                        // clean up the contact list
                        removeContact( contactName2 );
                        // add contactName2 to matchContact1
                        matchContact1.addEntry(
                            contactName2, nickname2, listType, "2", "10", "", false );
                        // add contactName1 to matchContact1
                        matchContact1.addEntry(
                            contactName1, nickname1, listType, "2", "10", "", true );
                        foundContact = matchContact1;
                    }
                    else if ( !"2".equals( att2 ) && "2".equals( att1 ) )
                    {
                        // removeContact looks the name up again, so it deletes whichever contact
                        // findContact resolves contactName1 to at this point, along with that
                        // name's system messages.
                        removeContact( contactName1 );
                        matchContact2.addEntry(
                            contactName1, nickname1, listType, "2", "10", "", true );
                        // add contactName2 to matchContact2
                        matchContact2.addEntry(
                            contactName2, nickname2, listType, "2", "10", "", false );
                        foundContact = matchContact2;
                    }
                    else if ( "2".equals( att2 ) && "2".equals( att1 ) )
                    {
                        removeContact( contactName2 );
                        // add contactName2 to matchContact1
                        matchContact1.addEntry(
                            contactName2, nickname2, listType, "2", "10", "", false );
                        // add contactName1 to matchContact1
                        matchContact1.addEntry(
                            contactName1, nickname1, listType, "2", "10", "", true );
                        foundContact = matchContact1;
                    }
                }

                // don't delete entries that are in the set
                removed.removeElement( matchContact1 );
                removed.removeElement( matchContact2 );

                if ( foundContact != null )
                {
                    // friendAdded is reported only when the primary describer's name is "2". The
                    // contact goes into found either way.
                    boolean isAllowed = foundContact.getPrimaryDescriber().name.equals( "2" );

                    if ( isAllowed )
                        mainUi.friendAdded( foundContact );

                    found.addElement( foundContact );
                }
            }

            int index;
            // forward entries
            String name, nick;

            // Each forward index is mapped to a name. A new name becomes a contact through
            // addContact. An existing contact is reduced to just this name through removeOthers,
            // re-added with true, re-tagged with listType and renamed.
            for ( int i = 0; i < forwardChain.size(); i++ )
            {
                index = Integer.parseInt( (String)forwardChain.elementAt( i ) );
                name = (String)strSet.get( String.valueOf( index ) );
                nick = (String)contents.get( name );
                ForwardingEntries matchContact = (ForwardingEntries)findContact( name );

                if ( matchContact == null )
                {
                    matchContact = (ForwardingEntries)addContact( name, nick, listType, "2", "10", "", 0, "" );
                }
                else
                {
                    matchContact.removeOthers( name );
                    matchContact.addEntry( name, nick, listType, "2", "10", "", true );

                    // The describer check is read before setAttribute and setName run, so the
                    // notification reflects the state before this update.
                    boolean isAllowed = matchContact.getPrimaryDescriber().name.equals( "2" );
                    matchContact.setAttribute( name, "0", listType );
                    matchContact.setName( nick );
                    removed.removeElement( matchContact );

                    if ( isAllowed )
                        mainUi.friendAdded( matchContact );
                }

                if ( matchContact != null )
                    found.addElement( matchContact );
            }

            // reverse entries
            for ( int i = 0; i < reverseList.size(); i++ )
            {
                // Same as the forward loop, except the entry is added with false and the rename
                // happens before the describer check.
                index = Integer.parseInt( (String)reverseList.elementAt( i ) );
                name = (String)strSet.get( String.valueOf( index ) );
                nick = (String)contents.get( name );
                ForwardingEntries matchContact = (ForwardingEntries)findContact( name );

                if ( matchContact == null )
                {
                    matchContact = (ForwardingEntries)addContact( name, nick, listType, "2", "10", "", 0, "" );
                }
                else
                {
                    matchContact.removeOthers( name );
                    matchContact.addEntry( name, nick, listType, "2", "10", "", false );
                    matchContact.setName( nick );
                    boolean isAllowed = matchContact.getPrimaryDescriber().name.equals( "2" );
                    matchContact.setAttribute( name, "0", listType );
                    removed.removeElement( matchContact );

                    if ( isAllowed )
                        mainUi.friendAdded( matchContact );
                }

                if ( matchContact != null )
                    found.addElement( matchContact );
            }
        }
        else
        {
            // Plain mode: every key of contents is a contact name and its value is the nickname.
            String name;

            while ( it.hasMoreElements() )
            {
                name = (String)it.nextElement();
                // skip own contact
                if ( name.equals( ownContact.name ) )
                    continue;

                // find the contact in our contact list
                PersonChat found_ = findContact( name );

                if ( found_ == null )
                {
                    String nickname = (String)contents.get( name );

                    // A missing or empty nickname falls back to extractPrefix of the name, but
                    // only for newly created contacts.
                    if ( nickname == null || nickname.length() == 0 )
                        nickname = PersonChat.extractPrefix( name );

                    // create new as needed
                    addContact( name, nickname, listType, "2", "10", "", 0, "" );
                    found_ = findContact( name );
                }
                else
                {
                    // otherwise, update the state of the record as needed
                    boolean isAllowed = found_.getPrimaryDescriber().name.equals( "2" );
                    found_.setField( "0", listType );
                    removed.removeElement( found_ );
                    found_.setName( (String)contents.get( name ) );

                    if ( isAllowed )
                        mainUi.friendAdded( found_ );
                }

                if ( found_ != null )
                    found.addElement( found_ );
            }
        }

        // Contacts still in removed were absent from contents. removeContact also deletes their
        // system messages and reports each one to mainUi.
        for ( int i = 0; i < removed.size(); i++ )
            removeContact( ( (PersonChat)removed.elementAt( i ) ).name );

        // Replaces the whole group for listType with the contacts matched in this merge.
        groupMembers.put( listType, found );
    }

    /**
     * Starts from a fresh copy of list-"0" entries and keeps those whose names the contact
     * isInList. The loop runs backwards so removals do not skip elements. An unknown name gives an
     * empty vector.
     */
    final public Vector getGroupContactsFiltered( String name )
    {
        Vector contactsList = getListZeroContacts();
        PersonChat anContact = findContact( name );

        if ( anContact == null )
            return new Vector();

        for ( int i = contactsList.size() - 1; i >= 0; i-- )
            if ( !anContact.isInList( ( (Recipient)contactsList.elementAt( i ) ).name ) )
                contactsList.removeElementAt( i );

        return contactsList;
    }

    /**
     * Returns the stored vector itself, not a copy, so callers that modify it change groupMembers.
     * A missing key gives a new empty vector.
     */
    final public Vector getGroupContacts( String listType )
    {
        Vector aGroup = (Vector)groupMembers.get( listType );

        if ( aGroup == null )
            return new Vector();
        else
            return aGroup;
    }

    /**
     * For an existing handle, the policy and notes go through setContactName and setContactField,
     * the display name is replaced when non-null, field or attribute "0" becomes listType if a
     * list-"0" entry of that name exists (otherwise "4"), and the flags are overwritten. Both
     * paths set note to groupName.
     */
    final public PersonChat addContact( String handleName, String displayName, String listType,
                                        String policy, String reason, String notes, int aflags,
                                        String groupName )
    {
        PersonChat oldContact = findContact( handleName );
        PersonChat newContact = null;

        if ( oldContact != null )
        {
            setContactName( handleName, policy );
            setContactField( handleName, notes );
            newContact = oldContact;

            if ( displayName != null )
                newContact.setName( displayName );

            if ( getListEntryZero( listType ) != null )
            {
                if ( newContact instanceof ForwardingEntries )
                    ( (ForwardingEntries)newContact ).setAttribute( handleName, "0", listType );
                else
                    newContact.setField( "0", listType );
            }
            else if ( newContact instanceof ForwardingEntries )
                ( (ForwardingEntries)newContact ).setAttribute( handleName, "0", "4" );
            else
                newContact.setField( "0", "4" );

            newContact.flags = aflags;
        }
        else
        {
            // For example, with 150 contacts whose field "0" is not "2", a call for list type "1"
            // only records "Bob," in pendingBuffer and returns null. List type "2" is exempt and
            // is still added.
            if ( !canAddContact() && !listType.equals( "2" ) )
            {
                ContactList.pendingBuffer.append( displayName ).append( ',' );
                return newContact;
            }

            if ( displayName == null )
                displayName = PersonChat.extractPrefix( handleName );

            // The same convergedUser switch as in load decides the class, so the contacts vector
            // holds one kind of object consistently for a given setting.
            if ( AppConfig.convergedUser )
                newContact = new ForwardingEntries(
                    handleName, displayName, listType, policy, reason, notes, aflags );
            else
                newContact = new PersonChat(
                    handleName, displayName, listType, policy, reason, notes, aflags );

            contacts.addElement( newContact );
            mainUi.friendAdded( newContact );
        }

        newContact.note = groupName;
        return newContact;
    }

    /**
     * Does nothing when the name is unknown or newName is null.
     */
    final public void setFriendlyName( String name, String newName )
    {
        PersonChat toChange = findContact( name );

        if ( toChange != null && newName != null )
            toChange.setName( newName );
    }

    /**
     * Built from the keys of settings, not from contacts. Names without a contact get a
     * ForwardingEntries placeholder that is not added to contacts. The result is sorted by display
     * name.
     */
    final public Vector getAllContacts()
    {
        Vector everyone = new Vector();
        Enumeration it = settings.keys();

        while ( it.hasMoreElements() )
        {
            String name = (String)it.nextElement();
            String nick = (String)settings.get( name );
            PersonChat contact = findContact( name );

            if ( contact == null )
                contact = new ForwardingEntries( name, PersonChat.extractPrefix( name ), "2", "2", "0", "", 0 );

            everyone.addElement( contact );
        }

        everyone = sortByName( everyone );
        return everyone;
    }

    /**
     * In converged mode, returns true if any key of the found contact is in settings, and
     * otherwise falls back to the raw name. Otherwise the name must resolve to a contact, because
     * contact.name is read directly.
     */
    final public boolean isInAllowList( String name )
    {
        PersonChat contact = findContact( name );

        if ( AppConfig.convergedUser )
        {
            if ( contact != null )
                for ( int i = 0; i < ( (ForwardingEntries)contact ).keys.size(); i++ )
                    if ( settings.get( ( (ForwardingEntries)contact ).keys.elementAt( i ) ) != null )
                        return true;

            return settings.containsKey( name );
        }
        else
            return settings.containsKey( contact.name );
    }

    /**
     * Stores the given table itself as the new settings, so later changes the caller makes to it
     * show up here. mainUi is then notified.
     */
    final public void setBlockList( Hashtable s )
    {
        settings = s;
        mainUi.blockListDone();
    }

    /**
     * Contacts in settings have their messages cleared and are left out. Others with a nonzero
     * message total are kept, sorted by name, and then stably split so contacts with visible
     * messages come first. For example, sorted [A,B,C] with only B visible becomes [B,A,C].
     */
    final public Vector getOnlineContacts()
    {
        Vector entries = new Vector();
        Vector all = this.contacts;

        for ( int i = 0; i < all.size(); i++ )
        {
            PersonChat contact = (PersonChat)all.elementAt( i );

            if ( isInAllowList( contact.name ) )
                contact.clearMessages();
            else
            {
                int numMsgs = contact.getMessageTotal();

                if ( numMsgs > 0 )
                    entries.addElement( contact );
            }
        }

        Vector sortedByName = sortByName( entries );
        Vector sortedFinal = new Vector();

        for ( int i = 0; i < sortedByName.size(); i++ )
        {
            entries = ( (PersonChat)sortedByName.elementAt( i ) ).getVisibleMessages();

            if ( entries.size() > 0 )
            {
                sortedFinal.addElement( sortedByName.elementAt( i ) );
                sortedByName.removeElementAt( i );
                // After removal the next element shifts into slot i, so i is stepped back to
                // examine it.
                i--;
            }
        }

        for ( int i = 0; i < sortedByName.size(); i++ )
            sortedFinal.addElement( sortedByName.elementAt( i ) );

        return sortedFinal;
    }

    /**
     * Returns the existing entry with only its name updated, or creates one, stores it under
     * handleName and reports it through describerAdded. whiteListCt is used only when creating.
     */
    private Recipient addListEntry( String listType, String handleName, String displayName,
                                   int whiteListCt, int aflags )
    {
        Recipient contact = getListEntry( listType, handleName );

        if ( contact == null )
        {
            contact = new Recipient( listType, handleName, displayName, whiteListCt );
            Hashtable theList = getListByType( listType );
            theList.put( handleName, contact );

            if ( mainUi != null )
                mainUi.describerAdded( contact );
        }
        else
        {
            contact.setName( displayName );
        }

        return contact;
    }

    /**
     * Iterates a copy from getListZeroContacts, so removing entries from the table does not shift
     * currentList. Names missing from newServerContacts (compared with equals) are removed, except
     * the name "2".
     */
    final public void removeStaleContacts( Vector newServerContacts )
    {
        Vector currentList = getListZeroContacts();

        for ( int i = 0; i < currentList.size(); ++i )
        {
            String nick = ( (Recipient)currentList.elementAt( i ) ).name;

            if ( ( newServerContacts.indexOf( nick ) == -1 ) && !nick.equals( "2" ) )
            {
                groupMembers.get( nick );
                removeFromListZero( nick );
            }
        }
    }

    /**
     * A whiteListCt of -1 only renames an existing list-"0" entry. The early return matters
     * because -1 & 0x20 is nonzero. Otherwise, for example, 0x21 & 0x20 = 0x20 sets
     * personalMessage to the handle, and the list-"0" entry is added or renamed.
     */
    final public void setPersonalMessageEntry( String name, String nick, int whiteListCt, int aflags )
    {
        if ( whiteListCt == -1 )
        {
            Recipient doIt = getListEntry( "0", name );

            if ( doIt != null )
                doIt.setName( nick );

            return;
        }

        if ( ( whiteListCt & 0x20 ) > 0 )
            personalMessage = name;

        addListEntry( "0", name, nick, whiteListCt, aflags );
    }

    /**
     * A non-empty message is overwritten only when force is true.
     */
    final public void setPersonalMessageIfEmpty( String msg, boolean force )
    {
        if ( personalMessage.length() == 0 || force )
            personalMessage = msg;
    }

    /**
     * List type "1", with zero flags passed.
     */
    final public void addToPendingList( String handle, String nick, int whiteListCt )
    {
        addListEntry( "1", handle, nick, whiteListCt, 0 );
    }

    /**
     * List type "2". index is passed in the aflags position.
     */
    final public void addToAllowList( String handle, String nick, int whiteListCt, int index )
    {
        addListEntry( "2", handle, nick, whiteListCt, index );
    }

    /**
     * List type "3". index is passed in the aflags position.
     */
    final public void addToBlockList( String handle, String nick, int whiteListCt, int index )
    {
        addListEntry( "3", handle, nick, whiteListCt, index );
    }

    /**
     * This method and setOwnDisplayName both write through setPrimaryField, so whichever runs
     * later wins.
     */
    final public void setOwnHandle( String handle )
    {
        ownContact.setPrimaryField( handle );
    }

    final public void setOwnDisplayName( String nick )
    {
        ownContact.setPrimaryField( nick );
    }

    final public void setOwnStatus( String statusNick )
    {
        ownContact.setStatusText( statusNick );
    }

    /**
     * A ForwardingEntries contact stores the value per handle. Other contacts store it in their
     * single primary field. A null value is ignored.
     */
    final public void setContactName( String handle, String value )
    {
        PersonChat contact = findContact( handle );

        if ( contact != null && value != null )
        {
            if ( contact instanceof ForwardingEntries )
                ( (ForwardingEntries)contact ).setDisplayName( handle, value );
            else
                contact.setPrimaryField( value );
        }
    }

    /**
     * Unlike setContactName, a null value is passed through.
     */
    final public void setContactField( String handle, String value )
    {
        PersonChat contact = findContact( handle );

        if ( contact != null )
        {
            if ( contact instanceof ForwardingEntries )
                ( (ForwardingEntries)contact ).setNameOf( handle, value );
            else
                contact.setStatusText( value );
        }
    }

    final public void setOwnNick( String nick )
    {
        ownContact.setName( nick );
    }

    /**
     * Forwards to setPicture with the handle. An unknown handle does nothing.
     */
    final public void setContactEntry( String handle, String value )
    {
        PersonChat entry = findContact( handle );

        if ( entry != null )
        {
            entry.setPicture( handle, value );
        }
    }

    /**
     * Scans contacts in order and returns the first one that matches by exact name, by equal
     * extractPrefix results, or (for ForwardingEntries) by key or by a key's prefix. Two different
     * names with the same extractPrefix result therefore resolve to the same contact. Only the
     * query is lowercased, not the stored names.
     */
    final public PersonChat findContact( String name )
    {
        name = AppConfig.caseInsensitive ? name.toLowerCase() : name;
        PersonChat contact;

        for ( int i = 0; i < contacts.size(); ++i )
        {
            contact = (PersonChat)contacts.elementAt( i );

            if ( contact.name.equals( name ) )
                return contact;
            else if ( PersonChat.extractPrefix( name ).equals( PersonChat.extractPrefix( contact.name ) ) )
                return contact;

            if ( contact instanceof ForwardingEntries )
            {
                if ( ( (ForwardingEntries)contact ).hasKey( name ) )
                    return contact;
                else
                    for ( int j = 0; j < ( ( (ForwardingEntries)contact ).size() ); j++ )
                        if ( PersonChat.extractPrefix( name ).equals( PersonChat.extractPrefix( ( (ForwardingEntries)contact ).keyAt( j ) ) ) )
                        {
                            return contact;
                        }
            }
        }

        return null;
    }

    /**
     * The placeholder is not added to contacts.
     */
    private static PersonChat createPlaceholderContact( String name )
    {
        return new ForwardingEntries( name, PersonChat.extractPrefix( name ), "2", "2", "0", "", 0 );
    }

    /**
     * An unknown name gets a fresh placeholder each call, so two calls return distinct objects
     * that are not registered anywhere.
     */
    final public PersonChat getOrCreateContact( String name )
    {
        name = AppConfig.caseInsensitive ? name.toLowerCase() : name;
        PersonChat entry = findContact( name );

        if ( entry == null )
            entry = createPlaceholderContact( name );

        return entry;
    }

    final public Recipient getListEntry( String listType, String name )
    {
        return (Recipient)getListByType( listType ).get( name );
    }

    /**
     * Matches on display name rather than handle. The query is also tried trimmed, so " Bob "
     * finds "Bob". When case-insensitivity is on, both sides are lowercased. Returns the first
     * match or null.
     */
    static public ChatEntry findContactByName( Vector contacts, String name )
    {
        name = AppConfig.caseInsensitive ? name.toLowerCase() : name;
        ChatEntry contact;

        for ( int i = 0; i < contacts.size(); ++i )
        {
            contact = (ChatEntry)contacts.elementAt( i );
            String displayName = AppConfig.caseInsensitive ? contact.displayName.toLowerCase() : contact.displayName;

            if ( displayName.equals( name ) || displayName.equals( name.trim() ) )
                return contact;
        }

        return null;
    }

    /**
     * The result array is in the vector's order, parallel to getDisplayNames.
     */
    static public String[] getHandles( Vector contacts )
    {
        String[] rval = new String[ contacts.size() ];

        for ( int i = 0; i < contacts.size(); ++i )
            rval[ i ] = ( (ChatEntry)contacts.elementAt( i ) ).name;

        return rval;
    }

    static public String[] getDisplayNames( Vector contacts )
    {
        String[] rval = new String[ contacts.size() ];

        for ( int i = 0; i < contacts.size(); ++i )
            rval[ i ] = ( (ChatEntry)contacts.elementAt( i ) ).displayName;

        return rval;
    }

    /**
     * A new vector on every call, in hashtable order.
     */
    final public Vector getListZeroContacts()
    {
        return valuesToVector( getListByType( "0" ) );
    }

    /**
     * Field "0" is set to "2" before the contact leaves contacts, so other holders of the object
     * see the change. System messages labelled with this name are dropped by a backward loop, and
     * friendRemoved fires even when no contact was found.
     */
    final private void removeContact( String nick )
    {
        PersonChat entry = findContact( nick );

        if ( entry != null )
        {
            entry.setField( "0", "2" );
            new Exception( "" ).printStackTrace();
            contacts.removeElement( entry );
        }

        for ( int i = sysMessages.size() - 1; i >= 0; i-- )
        {
            StoredRecord messageRecord = (StoredRecord)sysMessages.elementAt( i );

            if ( ( messageRecord.label != null ) &&
                 ( ( AppConfig.caseInsensitive &&
                   messageRecord.label.toLowerCase().equals( nick.toLowerCase() ) ) || messageRecord.label.equals( nick ) ) )
                sysMessages.removeElementAt( i );
        }

        if ( mainUi != null )
            mainUi.friendRemoved( nick );
    }

    final public void removeFromListZero( String name )
    {
        getListByType( "0" ).remove( name );

        if ( mainUi != null )
            mainUi.describerRemoved( "0", name );
    }

    /**
     * Keeps entries for which hasFlags(andBits) and lacksFlags(orBits) both hold.
     */
    final private static Vector filterByFlags( Vector vec, int andBits, int orBits )
    {
        Vector results = new Vector();
        ChatEntry entr;

        for ( int i = 0; i < vec.size(); i++ )
        {
            entr = (ChatEntry)vec.elementAt( i );

            if ( entr.hasFlags( andBits ) && entr.lacksFlags( orBits ) )
                results.addElement( entr );
        }

        return results;
    }

    /**
     * matchAll true keeps entries whose field equals value. False keeps the ones that differ,
     * which is how canAddContact counts contacts.
     */
    final public static Vector filterByState( Vector vec, String field, String value, boolean matchAll )
    {
        Vector results = new Vector();
        PersonChat pc;

        for ( int i = 0; i < vec.size(); i++ )
        {
            pc = (PersonChat)vec.elementAt( i );

            if ( matchAll == pc.fieldEquals( field, value ) )
                results.addElement( pc );
        }

        return results;
    }

    /**
     * An empty vector is returned as the same object. Otherwise the whole range is sorted into a
     * new vector.
     */
    public static Vector sortByName( Vector vec )
    {
        if ( vec.size() == 0 )
            return vec;

        int minIdx, maxIdx;
        minIdx = 0;
        maxIdx = vec.size() - 1;

        return sortVectorRange( vec, minIdx, maxIdx );
    }

    /**
     * Hoare-style quicksort around the middle element that swaps names and indexes together, so
     * indexes[k] ends up holding the original position of the k-th smallest name. For example,
     * ["c","a","b"] with [0,1,2] ends with ["a","b","c"] and [1,2,0]. It is not stable, so equal
     * names may change their relative order.
     */
    private static void quickSortNames( String[] toSort, int[] indexes, int first, int last )
    {
        // Splitting logic
        int lo = first;
        int hi = last;
        String mid = toSort[ ( first + last ) / 2 ];

        do
        {
            while ( toSort[ lo ].compareTo( mid ) < 0 )
                lo++;

            while ( toSort[ hi ].compareTo( mid ) > 0 )
                hi--;

            if ( lo <= hi )
            {
                String letters = toSort[ lo ];
                int tmpIndex = indexes[ lo ];
                toSort[ lo ] = toSort[ hi ];
                indexes[ lo ] = indexes[ hi ];
                toSort[ hi ] = letters;
                indexes[ hi ] = tmpIndex;

                lo++;
                hi--;
            }
        }
        while ( lo <= hi );

        // Recursive calls, to sort the left and right halves
        if ( first < hi )
            quickSortNames( toSort, indexes, first, hi );

        if ( lo < last )
            quickSortNames( toSort, indexes, lo, last );
    }

    private static Vector sortVectorRange( Vector v, int first, int last )
    {
        // do the sort...
        int[] sortIndexes;
        String[] sortEntries;
        Vector v2 = null;

        try
        {
            sortEntries = new String[ v.size() ];

            for ( int i = 0; i < sortEntries.length; i++ )
            {
                // Sorting uses copies of the display names, lowercased when case-insensitivity is
                // on, so the entries themselves are not changed.
                sortEntries[ i ] = new String( ( (ChatEntry)v.elementAt( i ) ).displayName );
                sortEntries[ i ] = AppConfig.caseInsensitive ?
                                   sortEntries[ i ].toLowerCase() : sortEntries[ i ];
            }

            sortIndexes = new int[ sortEntries.length ];

            for ( int i = 0; i < sortIndexes.length; i++ )
                sortIndexes[ i ] = i;

            quickSortNames( sortEntries, sortIndexes, first, last );
            // build new item list
            v2 = new Vector( v.size() );
            // setElementAt needs the index below the current size, so the vector is grown first
            // and filled in place.
            v2.setSize( v.size() );

            for ( int i = 0; i < v.size(); i++ )
                v2.setElementAt( v.elementAt( sortIndexes[ i ] ), i );
        }
        catch ( Exception e )
        {
            // Any failure, such as a null display name or a non-ChatEntry element, returns the
            // original vector unsorted.
            return v;
        }

        sortIndexes = null;
        sortEntries = null;
        return v2;
    }

    /**
     * Filters list-"0" entries by flag bits.
     */
    final public Vector filterContacts( int andBits, int orBits )
    {
        return filterByFlags( getListZeroContacts(), andBits, orBits );
    }

    final public Recipient getListEntryZero( String name )
    {
        return getListEntry( "0", name );
    }

    final public Recipient getListEntryThree( String name )
    {
        return getListEntry( "3", name );
    }

    /**
     * Keeps contacts whose field "3" equals "2", or differs from it when matchAll is false.
     */
    final public Vector filterBySync( Vector vec, boolean matchAll )
    {
        return filterByState( vec, "3", "2", matchAll );
    }

    /**
     * Locks the same monitor as pushSysMessage and popSysMessage.
     */
    final public int getSysMessageCount()
    {
        synchronized ( sysMessages )
        {
            return sysMessages.size();
        }
    }

    /**
     * Returns the oldest queued record, or null when the queue is empty. The UI is notified
     * outside the lock.
     */
    final public StoredRecord popSysMessage()
    {
        StoredRecord item;

        synchronized ( sysMessages )
        {
            int size = sysMessages.size();

            if ( size == 0 )
                return null;

            item = (StoredRecord)sysMessages.pop();
        }

        if ( mainUi != null )
            mainUi.sysMsgListChanged( false );

        return item;
    }

    /**
     * Flagged records skip the queue and go straight to handleSysMsg. Others are inserted at the
     * front, so popSysMessage returns them in arrival order.
     */
    final public void pushSysMessage( StoredRecord record )
    {
        if ( record.flagged )
        {
            if ( mainUi != null )
                mainUi.handleSysMsg( record, true );
        }
        else
        {
            synchronized ( sysMessages )
            {
                sysMessages.insertElementAt( record, 0 );
            }

            if ( mainUi != null )
                mainUi.sysMsgListChanged( true );
        }
    }

    /**
     * List type "2" bypasses the canAddContact limit, so addContact always returns a contact here.
     * A new one uses the label as handle and the source as display name.
     */
    private PersonChat findOrAddForMessage( StoredRecord record )
    {
        PersonChat contact = findContact( record.label );

        if ( contact == null )
            contact = addContact( record.label, record.source, "2", "2", "0", "", 0, "" );

        return contact;
    }

    /**
     * Sums getMessageCount over all contacts.
     */
    final public int getTotalSize()
    {
        int total = 0;
        Vector vec = this.contacts;

        for ( int i = 0; i < vec.size(); ++i )
            total += ( (PersonChat)vec.elementAt( i ) ).getMessageCount();

        return total;
    }

    /**
     * Routes the record to its contact, creating the contact if needed, then leaves idle mode.
     */
    final public void dispatchSysMessage( StoredRecord item )
    {
        PersonChat contact = findOrAddForMessage( item );
        contact.addMessage( item );
        IdleMonitor.exitIdleMode();
        return;
    }

    /**
     * The first pass picks the entry whose head message has the oldest timestamp, skipping entries
     * where isFirstActive holds. If none qualifies, a second pass ignores that test. Timestamps
     * must be strictly earlier than the current time. A null element or any exception gives null.
     */
    final public ChatEntry nextContactToRetry()
    {
        try
        {
            Vector online = getOnlineContacts();

            if ( online == null )
                return null;

            ChatEntry entry;
            search: {
                ChatEntry found = null;
                long lowestTs = System.currentTimeMillis();

                for ( int i = 0; i < online.size(); ++i )
                {
                    entry = (ChatEntry)online.elementAt( i );

                    if ( entry == null )
                        break search;

                    if ( entry.peekMessage() != null )
                    {
                        if ( ( entry.peekMessage().timestamp < lowestTs ) && ( !entry.isFirstActive() ) )
                        {
                            lowestTs = entry.peekMessage().timestamp;
                            found = entry;
                        }
                    }
                }

                if ( found == null )
                {
                    lowestTs = System.currentTimeMillis();

                    for ( int i = 0; i < online.size(); ++i )
                    {
                        entry = (ChatEntry)online.elementAt( i );

                        if ( entry == null )
                            break search;

                        if ( entry.peekMessage() != null )
                        {
                            if ( entry.peekMessage().timestamp < lowestTs )
                            {
                                lowestTs = entry.peekMessage().timestamp;
                                found = entry;
                            }
                        }
                    }
                }

                if ( found == null )
                    return null;

                return found;
            }
            return null;
        }
        catch ( Exception e )
        {
            return null;
        }
    }

    /**
     * Delegates to AppConfig's getEntryFields.
     */
    final public String[] getServiceNames( String id )
    {
        return AppConfig.getInstance().getEntryFields( id );
    }

    /**
     * Delegates to AppConfig's findEntryId.
     */
    final public String joinServices( String[] svcs )
    {
        return AppConfig.getInstance().findEntryId( svcs );
    }

    /**
     * Null values clear the UI's services. With a null handle, only the first key enumerated from
     * values is used, so values must not be empty. With a handle, every item of that list-"0"
     * entry gets per-key values, and "-1" fills every missing or empty slot.
     */
    final public void setServices( String handle, Hashtable values )
    {
        if ( values == null )
        {
            mainUi.setUserServices( null );
            return;
        }

        ForwardingEntries entry;
        Enumeration keys = values.keys();

        if ( handle == null )
        {
            String nick = (String)keys.nextElement();
            entry = (ForwardingEntries)findContact( nick );

            if ( entry != null )
            {
                String[] on = (String[])values.get( nick );

                if ( on != null )
                {
                    // In this branch on[0] is stored even when empty. Only the second slot falls
                    // back to "-1", for example when on has length 1.
                    entry.setMsisdnForward( on[ 0 ], nick );

                    if ( ( on.length != 1 ) && ( on[ 1 ] != null ) &&
                         ( on[ 1 ].length() != 0 ) )
                        entry.setSmsForward( on[ 1 ], nick );
                    else
                        entry.setSmsForward( "-1", nick );
                }
                else
                {
                    entry.setMsisdnForward( "-1", nick );
                    entry.setSmsForward( "-1", nick );
                }

                mainUi.setUserServices( entry );
            }

            return;
        }

        Vector list = getListEntryZero( handle ).getItems();

        for ( int i = 0; i < list.size(); i++ )
        {
            entry = (ForwardingEntries)list.elementAt( i );

            String[] myEntries = entry.getKeys();

            // Keys are matched through extractPrefix, and the position j keeps the per-key values
            // aligned with getKeys.
            for ( int j = 0; j < myEntries.length; j++ )
                if ( values.containsKey( PersonChat.extractPrefix( myEntries[ j ] ) ) )
                {
                    String[] on = (String[])values.get( PersonChat.extractPrefix( myEntries[ j ] ) );

                    if ( on != null )
                    {
                        if ( ( on[ 0 ] != null ) && ( on[ 0 ].length() != 0 ) )
                            entry.putMsisdnAt( on[ 0 ], j );
                        else
                            entry.putMsisdnAt( "-1", j );

                        if ( ( on.length != 1 ) && ( on[ 1 ] != null ) &&
                             ( on[ 1 ].length() != 0 ) )
                            entry.putSmsAt( on[ 1 ], j );
                        else
                            entry.putSmsAt( "-1", j );
                    }
                    else
                    {
                        entry.putMsisdnAt( "-1", j );
                        entry.putSmsAt( "-1", j );
                    }
                }
                else
                {
                    entry.putMsisdnAt( "-1", j );
                    entry.putSmsAt( "-1", j );
                }
        }
    }

    /**
     * A ForwardingEntries contact yields all its keys, and any other contact yields just its name.
     * Returns null when not found.
     */
    final public String[] resolveContacts( String nick )
    {
        ChatEntry login = findContact( nick );

        if ( login != null )
        {
            if ( login instanceof ForwardingEntries )
                return ( (ForwardingEntries)login ).getKeys();
            else
                return new String[] { login.name };
        }

        return null;
    }

    /**
     * Builds a new, unregistered ForwardingEntries named after the argument. When a contact
     * exists, its attribute "0" for that name is copied into the third constructor argument.
     * findContact's result is cast, so a match must be a ForwardingEntries.
     */
    final public PersonChat createContactCopy( String name )
    {
        ForwardingEntries existing = (ForwardingEntries)findContact( name );
        PersonChat copy;

        if ( existing != null )
        {
            copy = new ForwardingEntries( name, name, existing.getAttribute( name, "0" ), "", "", "", 0 );
        }
        else
        {
            copy = new ForwardingEntries( name, name, "", "", 0 );
        }

        return copy;
    }
}
