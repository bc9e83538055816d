/*
 * Mutable pair of integer x and y coordinates; both default to zero.
 */
package unnamed;

public final class Point {
	public int x = 0;
	public int y = 0;
	
	public Point( int x, int y) {
		this.x = x;
		this.y = y;		
	}
	
	public Point() {
		x = 0;
		y = 0;
	}
}
