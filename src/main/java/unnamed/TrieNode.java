/*
 * Character trie node holding an optional value and its children. The children are a Vector sorted
 * by character while the trie is built, and compactChildren turns them into an Object array for
 * lookups. put walks or creates one node per character, while get and getRange walk the array form
 * and raise the owner's size counter at each step.
 */
package unnamed;

import java.util.Vector;

public final class TrieNode {
			
	
	public char key;
	private Object value;	
	private Object children;
	private final TrieMap owner;

	public TrieNode( TrieMap master, char nodeKey ) {						
		owner = master;		
		value = null;		
		children = null;
		key = nodeKey;
	}
	
	/**
	 * When no key remains, the value is stored at this node and the previous value, or null, is
	 * returned.
	 */
	public final Object put(String key, Object value) {
		
		if (key.length() == 0) {
			
			Object old = this.value;
			this.value = value;
						
			return old;
		}
		
		if (children == null) {
			children = new Vector();
		} else {
			for (int i = 0; i < ( ( Vector ) children ).size(); i++) {
				if ( ( ( TrieNode ) 
						( ( Vector )children ).elementAt(i) ).key == key.charAt(0)) {
										
					return  ( ( TrieNode ) 
							
							( ( Vector) children ).elementAt(i) ).put(key.substring(1, key.length() ), value);
					
				}
			}
		}
		
		TrieNode newNode = new TrieNode( owner, key.charAt( 0 ) );
		
		int g = 0;
		
		// Inserts before the first child with a larger character, keeping ascending order:
		// children 'a','c' plus 'b' give 'a','b','c'. If no child is larger, the new node goes at
		// the end.
		for (int h = 0; h < ( ( Vector ) children ).size(); h++) {
			if (newNode.key < ( ( TrieNode ) ( ( Vector ) children ).elementAt(h) ).key) {
				( ( Vector ) children ).insertElementAt(newNode, h);
				g = 1;
				break;
			}
		}
		
		if (g == 0)
			( ( Vector )children ).insertElementAt(newNode, ( ( Vector ) children ).size());
				
		return newNode.put(key.substring(1, key.length() ), value);
		
	}
	
	public final Object get( String key, int index ) {
		
		TrieNode rep = this;
		
		Object[] childrenArray = ( Object[] ) children;
							
			// The walk starts at index. If the current node has no children it stops early and
			// returns that node's value, so a key longer than the stored path still matches by its
			// prefix; a character with no matching child returns null.
			for (; index < key.length(); index++) {
				if (childrenArray == null) {
					return rep.value;
				}
											
				int m = 0;
				for (int K = 0; K < childrenArray.length; K++) {
					if ( ( ( TrieNode )childrenArray[K] ).key == key.charAt(index)) {
						rep = ( TrieNode ) childrenArray[K];

						childrenArray = ( Object[] ) rep.children;
						owner.size++;
						m = 1;
						break;
					} 
				}
				
				if (m == 0) {
					return null;
				}
			}
			return rep.value;		
	}
	
	public final Object getRange( String key, int first, int last ) {
				
		TrieNode rep = this;
		
		Object[] childrenArray = ( Object[] ) children;
		
		// Unlike get, running out of children before last returns null.
		for( ; first < last; first++ ) {
			
			
			if( childrenArray == null ) return null;
				
			int m = 0;
			for( int K = 0; K < childrenArray.length; K++ ) {
				if( ( ( TrieNode ) childrenArray[ K ] ).key == key.charAt( first ) ) {
				
					rep = ( TrieNode ) childrenArray[ K ];
					childrenArray = ( Object[] ) rep.children;
					owner.size++;
					m = 1;
					break;
				}
			}
			
			if( m == 0 ) {
				return null;
			}	
		}
		return rep.value;
			
		
	}
	
	/**
	 * Converts the whole tree recursively; a node that already holds an array, or has no children,
	 * is left unchanged.
	 */
	public final void compactChildren() {
		
		if( children == null || !( children instanceof Vector ) ) return ;
		
		int size = 0;		
		
		Object[] children2 = new Object[ size = ( ( Vector ) children ).size() ];
		
		( ( Vector ) children ).copyInto( children2 );
		
		children = null;
		
		children = children2;
		
		for( int K = 0; K < children2.length; K++ ) {
			( ( TrieNode ) children2[ K ] ).compactChildren();			
		}		
	}	
}
