/*
 * Full-screen canvas that shows either a small alternative image, centered, or a larger image that
 * game keys scroll in steps of 30% of the screen width. toggleImage switches between the two using
 * the static show and back commands, which setCommand must install first. FIRE presses and all
 * commands go to listener, which must be a CommandListener. Until an image is shown, paint draws a
 * placeholder icon. The constructor records itself as the static instance and refills the static
 * supportedFormats list.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageViewCanvas extends Canvas implements CommandListener {
	
	private boolean loading = false;
		
	private Image image = null;		
	public boolean showImage = false;
	
	public int centerX = 0;
	public int centerY = 0;
	
	Object listener;			
	public Command fireCommand = new Command( "FIRE", Command.ITEM, 0 );
	
	private int offsetY = 0;
	private int offsetX = 0;
	private int scrollStep;
	/**
	 * A one-element array that serves both as the monitor and as a ready flag, so overlapping
	 * keyPressed calls are dropped.
	 */
	private boolean[] keyLock;
	private boolean showVerticalBar = false;
	private boolean showHorizontalBar = false;
	private int scrollMargin = 0;
	public Image altImage = null;
	private static Command showCommand;
	private static Command backCommand;
	private Image displayed = null;
	private boolean isScrollable = false;	
	public static Vector supportedFormats;
	private static ImageViewCanvas instance;	
				
	public ImageViewCanvas() {
		instance = this;
		centerX = getWidth() / 2;
		centerY = getHeight() / 2;		
		supportedFormats = new Vector();
		// On a 240-pixel-wide screen this gives 72 pixels per key press.
		scrollStep = ( getWidth() * 3 ) / 10;
		keyLock = new boolean[] { true };
		supportedFormats.addElement( "png" );
		supportedFormats.addElement( "jpeg" );
		supportedFormats.addElement( "jpg" );
	}

	public final void paint(Graphics g) {
				
		// Fills the screen with whatever color g currently holds before anything else is drawn.
		g.fillRect( 0, 0, getWidth(), getHeight() );
		
		if( !loading && !showImage) {
			g.setColor( 0xffffff );
			drawScrollIcon( g, centerX, centerY );
			return;
		}
		
		if( image != null ) {
			
			// displayed is drawn at the current offsets, which are zero or negative once scrolled;
			// nothing is drawn while image is null, even if altImage is set.
			g.drawImage( displayed, offsetX, offsetY, Graphics.TOP | Graphics.LEFT  );
			
			if( isScrollable ) {
				if( showVerticalBar ) {
				
				UiUtil.drawVScrollBar( g,
						
						getWidth() - UiUtil.scrollBarWidth, 
										
							0, 
					
							getHeight() - scrollMargin, 
					
							image.getHeight(), 
					
							offsetY );
				}
			
				if( showHorizontalBar ) {
			
					UiUtil.drawHScrollBar( g,
						
						 0, 
						
						getHeight() - UiUtil.scrollBarWidth, 
					
						getWidth() - scrollMargin, 
					
						image.getWidth(), 
					
						offsetX );
				
				} 
			} 
		}
	}
	
	/**
	 * Every point is an offset from the given center, so the figure moves with centerX and
	 * centerY; the DOTTED stroke style is still set on g afterwards.
	 */
	private static void drawScrollIcon( Graphics g, int centerX, int centerY ) {
		g.drawLine( centerX - 8, centerY - 8 - 6, centerX + 8, centerY - 8 - 6 );
		g.drawLine( centerX - 8, centerY - 10 - 6, centerX + 8, centerY - 10 - 6 );
		g.drawLine( centerX - 8, centerY + 8 + 6, centerX + 8, centerY + 8 + 6 );
		g.drawLine( centerX - 8, centerY + 10 + 6, centerX + 8, centerY + 10 + 6 );
		g.drawLine( centerX - 8, centerY - 8, centerX + 8, centerY  + 8 );
		g.drawLine( centerX + 8, centerY - 8, centerX - 8, centerY + 8 );
		g.drawLine( centerX - 8, centerY - 8, centerX - 8, centerY - 8 - 6 );
		g.drawLine( centerX + 8, centerY - 8, centerX + 8, centerY - 8 - 6 );
		g.drawLine( centerX - 8, centerY + 8, centerX - 8, centerY + 8 + 6 );
		g.drawLine( centerX + 8, centerY + 8, centerX + 8, centerY + 8 + 6 );
		g.setStrokeStyle( Graphics.DOTTED );
	    g.fillTriangle( centerX, centerY - 2, centerX - 4, centerY - 4 - 2, centerX + 4,
	            centerY - 4 - 2 );
	    g.fillTriangle( centerX, centerY + 2 + 6 - 2, centerX + 6, centerY + 8 + 6 - 2, centerX - 6,
	            centerY + 8 + 6 - 2 );
		
	}
	
	public final void keyPressed(int keyCode) {
		
		synchronized( keyLock ) {
			// A press that arrives while another is still being handled is ignored, not queued.
			if( keyLock[ 0 ] == false ) return;
			keyLock[ 0 ] = false;			
		}
				
		try {	
			if( getGameAction(keyCode) == FIRE) {
				( ( CommandListener ) listener ).commandAction( fireCommand, this );
			}
			else if( showImage && isScrollable ) {
			
				if( getGameAction(keyCode) == DOWN) {
					if( image != null && image.getHeight() > getHeight() ) {
						// delta is the distance left to scroll down. With an image 400 high on a
						// 300-high screen, no margin and offsetY 0, delta is 100 and is capped to
						// the 72 step, so offsetY becomes -72; the next press moves it to -100,
						// where it stays.
						int delta = ( ( ( image.getHeight() - getHeight() ) + scrollMargin) + offsetY );
						if( delta > scrollStep ) {
							delta = scrollStep;
						} 					
						offsetY -= delta;
						repaint();
					}
				} else if( getGameAction(keyCode) == UP) {
					if( image != null && image.getHeight() > getHeight() ) {
						int delta = ( ( ( image.getHeight() - getHeight() ) + scrollMargin) + offsetY );
						// This works out to -offsetY, the distance back to the top, so UP from
						// -100 moves by 72 to -28 and then by 28 to 0.
						delta = ( ( ( image.getHeight() - getHeight() ) + scrollMargin) - delta);
						if( delta > scrollStep ) {
							delta = scrollStep;
						}
						offsetY += delta;
						repaint();
					}
				} else if( getGameAction(keyCode) == RIGHT) {
					if( image != null && image.getWidth() > getWidth() ) {
						int delta = ( ( ( image.getWidth() - getWidth() ) + scrollMargin) + offsetX );
						if( delta > scrollStep ) {
							delta = scrollStep;
						} 
						offsetX -= delta;
						repaint();
					}
				} else if( getGameAction(keyCode) == LEFT) {
					if( image != null && image.getWidth() > getWidth() ) {
						int delta = ( ( ( image.getWidth() - getWidth() ) + scrollMargin) + offsetX );
						delta = ( ( ( image.getWidth() - getWidth() ) + scrollMargin) - delta );
						if( delta > scrollStep ) {
							delta = scrollStep;
						} 
						offsetX += delta;
						repaint();
					}
				}
			} 
		} catch( Exception e ) {			
		}				
		// Exceptions from the listener or the scrolling are swallowed above, so the flag is reset
		// here after every handled press.
		synchronized( keyLock ) {			
			keyLock[ 0 ] = true;			
		}
	}
	
	public final void commandAction( Command cmd, Displayable dis ) {
		( ( CommandListener ) listener ).commandAction( cmd,  dis );
	}	
	
	
	/**
	 * Creates the canvas on first use; calling the constructor directly also replaces the shared
	 * instance.
	 */
	public static ImageViewCanvas getInstance() {
		if ( instance == null ) {
			instance = new ImageViewCanvas();			
		}
		return instance;
	}
	
	/**
	 * Type 0 sets the command that switches to the full image; any other value sets the command
	 * that switches back.
	 */
	public static void setCommand( int commandType, Command commandSet ) {
		if( commandType == 0 ) ImageViewCanvas.showCommand = commandSet;
			else backCommand = commandSet;
	}
	
	public final void toggleImage( Command c ) {
		
		// Switching to altImage centers it on both axes and turns scrolling off. Switching to
		// image centers it only along an axis where it is smaller than the screen, and starts it
		// at 0 on the other. A command that matches neither case, or that asks for the image
		// already shown, returns without repainting.
		if( c == backCommand && displayed != altImage ) {
			offsetX = ( getWidth() - altImage.getWidth() ) / 2;
			offsetY = ( getHeight() - altImage.getHeight() ) / 2;
			displayed = altImage;
			removeCommand( backCommand );
			addCommand( showCommand );	
			isScrollable = false;
		
		} else if( c == showCommand && displayed != image ) {			
			offsetX = ( image.getWidth() < getWidth() ) ? ( getWidth() - image.getWidth() ) / 2 : 0;
			offsetY = ( image.getHeight() < getHeight() ) ? ( getHeight() - image.getHeight() ) / 2 : 0;
			displayed = image;
			removeCommand( showCommand );
			addCommand( backCommand );
			isScrollable = true;
		} else {
			return;
		}
		
		repaint();        	
	}	
}
