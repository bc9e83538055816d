/*
 * A ChatEntry that also keeps the address given to its first constructor as label, stored after
 * the superclass's fields. It gets its group's contacts from the session by name, and filters a
 * vector through ContactList.filterByState using label and name.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class Recipient extends ChatEntry
{
	public String label;
	
	public Recipient(String address, String name, String qualifiedAddress, int flags)
	{		
		super(name, qualifiedAddress, flags);
    	label = address;
	}
		
	public Recipient(String name, String recipient)
	{
		super(name, recipient, 0);
	}
	
	public final Vector getItems()
	{
		return getSession().getGroupContacts(name);
	}	

	public final Vector findMatches(Vector v)
	{
		return ContactList.filterByState(v, label, name, true);
	}
	
	public final boolean isPending()
	{
		return lacksFlags(2);
	}
	
	public final boolean isRemovable()
	{
		return hasFlags(1) ? false : true;
	}
	
	public final void writeTo(DataOutputStream dos) throws IOException
	{
		super.writeTo(dos);
		// A null label is written as "", so readFrom gives back "" rather than null.
		dos.writeUTF(label != null ? label : "");
	}
    
	public final void readFrom(DataInputStream dis) throws IOException
	{
		super.readFrom(dis);
		label = dis.readUTF();
	}
	
    public Recipient()
    {    
    }
}
