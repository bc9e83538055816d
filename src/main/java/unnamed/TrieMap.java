/*
 * Wraps a TrieNode root keyed by characters, checking arguments before it hands puts and lookups
 * to the root. Lookups read child lists as arrays, so clear() must run after the last put to
 * convert them. size counts the nodes stepped through during lookups, and reset() sets it back to
 * zero.
 */
package unnamed;

public final class TrieMap {
	
	private TrieNode root;
	
	public int size = 0;
	
	public TrieMap() {
		root = new TrieNode( this, ( char )0 );
	}
	
	public final Object put( String key, Object value ) throws Exception {
		if( value == null || key == null )
			throw new NullPointerException( "Key or Object are null" );
		
		return ( root.put( key, value ) );
		
	}
	
	/**
	 * Follows the characters from first up to last-1 of key; last may equal key.length().
	 */
	public final Object getRange( String key, int first, int last ) throws Exception {
		 if( key == null) {
			throw new NullPointerException( "Key is null" );
		} else if ( first < 0 || last > key.length() ) {
			throw new ArrayIndexOutOfBoundsException( "Check first/last parameters" );
		} else if( first > last ) {
			throw new IllegalArgumentException( "first > last" );
		}
		
		return root.getRange( key, first, last );
		
	}
	
	public final void reset() {
		size = 0;
	}
	
	public final void clear() {
		root.compactChildren();
	}
	
	public final Object get( String key, int index ) {
		if( key == null ) {
			throw new NullPointerException( "Key is null" );
		} if ( ( index < 0 ) || ( key.length() <= 0 ) ) {
			throw new ArrayIndexOutOfBoundsException( "Check first/last parameters" );
		}
		
		return root.get( key, index );
	}	
}
