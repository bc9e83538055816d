/*
 * Provides static drawing, text-layout and screen-building helpers for a MIDP user interface made
 * of CustomList, List and Form screens. The static initializer reads the configured colors, font
 * size and scroll-bar width, derives the icon size from the font, and loads or draws the radio and
 * checkbox images at that size. When AppConfig.hebrew is set, most drawing helpers switch to
 * right-to-left placement, and text goes through toDisplayText, which adds a right-to-left mark or
 * reorders characters by walking their UTF-8 bytes. Screen builders take labels from
 * AppConfig.getString, attach Command objects shared through getCommandById's cache, and hand the
 * screen to Main. Shared state includes the command cache, a busy flag locked on its own array,
 * the wait screen and the lazily built menu and template lists.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import ui.Main;

public final class UiUtil
{
	/**
	 * Filled radio icon for drawToggleIcon mode 1; loaded from /img/ron.png, or drawn at iconSize
	 * in the static initializer if loading throws.
	 */
	public static Image radioOnImage;

	public static Image radioOffImage;

	/**
	 * Ticked checkbox icon for mode 2; its width is what getIconWidth reports when it is set.
	 */
	public static Image checkOnImage;

	public static Image checkOffImage;

	/**
	 * Edge length of the fallback toggle icons and of drawCrossMarker's square; the static
	 * initializer replaces the default 10 with half the font height, rounded up to even and never
	 * below 10.
	 */
	public static int iconSize;

	/**
	 * Scroll-bar colors copied from AppConfig.colors 15 to 19: index 0 outlines the thumb, 1 fills
	 * it, 2 outlines the track and 3 fills the track.
	 */
	public static int[] scrollColors;

	/**
	 * Thickness of both scroll bars, the width hitTestScrollBar accepts, and the side inset
	 * drawBackground keeps; read from the ScrollBarWidth property with 3 as fallback.
	 */
	public static int scrollBarWidth;

	/**
	 * Plain default-face font at the configured size; the title and tab bars draw with it and its
	 * height fixes iconSize.
	 */
	private static Font font;

	/**
	 * Fill of the title bar's front shape; Graphics.setColor ignores the top byte, so only the low
	 * 24 bits of the title colors matter.
	 */
	public static int titleColor;

	public static int titleShadowColor;

	public static int titleTextColor;

	public static int titleBarHeight;

	/**
	 * Wait screen built by showWaitScreen and replaced on each call; its item 1 is the image or
	 * animation item whose header text setWaitText edits.
	 */
	public static CustomList splashScreen;

	/**
	 * Token that buildMessageScreen splits on to place the image between the text before and after
	 * it.
	 */
	public static String imageMarker;

	/**
	 * Text field of the form last built by createInputForm; null until the first form is made.
	 */
	private static TextField inputField;

	public static CustomList menuScreen;

	/**
	 * Template chooser cached by getInputScreen; rebuilt when null or when screenStale is set.
	 */
	private static CustomList inputScreen;

	/**
	 * Maps the decimal string of a command id to its single Command object, so isCommandById can
	 * compare by identity.
	 */
	public static final Hashtable commandCache;

	public static List resultList;

	/**
	 * When set, the next getInputScreen call rebuilds the template list and clears it.
	 */
	public static boolean screenStale;

	/**
	 * Queried by getMenuScreen with each emoticon string to find the name of the image shown
	 * beside it.
	 */
	public static TrieMap decoder;

	/**
	 * One-element array serving as both the busy flag and the lock that guards it.
	 */
	private static boolean[] busyFlags;

	public static Vector pendingItems;

	/**
	 * Holds two kinds of entries together: a display name mapped to an image file name, and that
	 * file name mapped to the loaded Image; null until loadNamedImages first runs.
	 */
	public static Hashtable namedImages;

	/**
	 * Order matters: scroll-bar width, colors and font come from AppConfig first, iconSize is
	 * derived from the font, and only then can fallback icons be drawn at that size. Loading the
	 * class also installs the image view canvas commands and listener.
	 */
	static
	{
		iconSize = 10;
		scrollColors = new int[5];
		scrollBarWidth = 3;
		titleColor = 0xBBBBBBBB;
		titleShadowColor = 0x88888888;
		titleTextColor = 0xFFFFFFFF;
		titleBarHeight = 16;
		imageMarker = "<IMAGE>";
		inputField = null;
		screenStale = false;
		decoder = new TrieMap();
		resultList = null;
		commandCache = new Hashtable();
		scrollBarWidth = AppConfig.getIntProperty(
			"ScrollBarWidth",
			3 );
		scrollColors[0] = AppConfig.colors[15];
		scrollColors[1] = AppConfig.colors[16];
		scrollColors[2] = AppConfig.colors[17];
		scrollColors[3] = AppConfig.colors[18];
		scrollColors[4] = AppConfig.colors[19];
		font = Font.getFont(
			Font.getDefaultFont( ).getFace( ),
			Font.STYLE_PLAIN,
			AppConfig.getFontSize( ) );
		// For example a font 23 pixels high gives 11, rounded up to 12; a font 14 high gives 7,
		// raised to the minimum 10.
		iconSize = font.getHeight( ) / 2;
		if( iconSize % 2 != 0 )
			iconSize++;
		if( iconSize < 10 )
			iconSize = 10;
		// Resources resolve against the AppConfig instance's class; a missing resource yields a
		// null stream, Image.createImage then throws, and the drawn fallback is used.
		Class c = AppConfig.getInstance( ).getClass( );
		try
		{
			radioOnImage = Image.createImage( c.getResourceAsStream( "/img/ron.png" ) );
		}
		catch( Exception e )
		{
			// Fallback radio-on icon: a gray ring over the full size, a lighter partial arc one
			// pixel inside, and a black dot inset four pixels per side, 2 pixels wide at size 10.
			radioOnImage = Image.createImage( iconSize,
				iconSize );
			Graphics g = radioOnImage.getGraphics( );
			g.setColor(
				145,
				145,
				145 );
			g.drawArc( 0,
				0,
				iconSize - 1,
				iconSize - 1,
				0,
				360 );
			g.setColor(
				192,
				192,
				192 );
			g.drawArc( 1,
				1,
				iconSize - 2,
				iconSize - 2,
				100,
				170 );
			g.setColor(
				0,
				0,
				0 );
			g.fillArc( 4,
				4,
				iconSize - 8,
				iconSize - 8,
				0,
				360 );
		}
		try
		{
			radioOffImage = Image.createImage( c.getResourceAsStream( "/img/roff.png" ) );
		}
		catch( Exception e )
		{
			radioOffImage = Image.createImage( iconSize,
				iconSize );
			Graphics g = radioOffImage.getGraphics( );
			g.setColor(
				145,
				145,
				145 );
			g.drawArc( 0,
				0,
				iconSize - 1,
				iconSize - 1,
				0,
				360 );
			g.setColor(
				192,
				192,
				192 );
			g.drawArc( 1,
				1,
				iconSize - 2,
				iconSize - 2,
				100,
				170 );
		}
		try
		{
			checkOnImage = Image.createImage( c.getResourceAsStream( "/img/cbon.png" ) );
		}
		catch( Exception e )
		{
			// Fallback ticked icon: a black outline, a tick from the left edge down to the bottom
			// centre and up to the right side's middle, and a gray line on the right edge.
			checkOnImage = Image.createImage( iconSize,
				iconSize );
			Graphics g = checkOnImage.getGraphics( );
			g.setColor(
				0,
				0,
				0 );
			g.drawRect( 0,
				0,
				iconSize,
				iconSize );
			g.setColor(
				0,
				0,
				0 );
			g.drawLine( 0,
				1,
				iconSize / 2,
				iconSize );
			g.drawLine( iconSize / 2,
				iconSize,
				iconSize,
				iconSize / 2 - 1 );
			g.setColor(
				145,
				145,
				145 );
			g.drawLine( iconSize,
				iconSize - 1,
				iconSize,
				iconSize / 2 - 2 );
		}
		try
		{
			checkOffImage = Image.createImage( c.getResourceAsStream( "/img/cboff.png" ) );
		}
		catch( Exception e )
		{
			checkOffImage = Image.createImage( iconSize,
				iconSize );
			Graphics g = checkOffImage.getGraphics( );
			g.setColor(
				145,
				145,
				145 );
			g.drawRect( 0,
				0,
				iconSize,
				iconSize );
		}
		ImageViewCanvas.getInstance( ).setCommand( 0,
			getCommandById( 633 ) );
		ImageViewCanvas.getInstance( ).setCommand( 1,
			getCommandById( 634 ) );
		busyFlags = new boolean[ 1 ];
		pendingItems = new Vector( );
		new Hashtable( );
		ImageViewCanvas.getInstance( ).listener = new CommandListener( )
		{
			public final void commandAction( Command c,
				Displayable d )
			{
				// Command 6 or any BACK-type command leaves the image view; every other command
				// goes to toggleImage.
				if( c == getCommandById( 6 ) || c.getCommandType( ) == Command.BACK )
				{
					Main.backScreen( );
					Main.finalScreen( );
				}
				else ImageViewCanvas.getInstance( )
					.toggleImage( c );
			}
		};
		namedImages = null;
	}

	/**
	 * Draws one toggle icon centred on (x, y), since anchor 3 is HCENTER plus VCENTER: mode 1
	 * picks the radio pair, mode 2 the checkbox pair, any other mode draws nothing. Under
	 * AppConfig.hebrew x counts from the clip's right edge.
	 */
	public static void drawToggleIcon( Graphics g,
		int mode,
		boolean isOn,
		int x,
		int y )
	{
		if( AppConfig.hebrew )
			x = g.getClipWidth( ) - x;
		if( mode == 1 )
		{
			if( isOn )
				g.drawImage(
					radioOnImage,
					x,
					y,
					3 );
			else g.drawImage(
				radioOffImage,
				x,
				y,
				3 );
		}
		else if( mode == 2 )
		{
			if( isOn )
				g.drawImage(
					checkOnImage,
					x,
					y,
					3 );
			else g.drawImage(
				checkOffImage,
				x,
				y,
				3 );
		}
	}

	/**
	 * Draws a horizontal scroll bar at (x, y); the track is always filled, but the outline and
	 * thumb appear only when maxWidth exceeds width. offsetX is zero or negative, the content's
	 * shift to the left.
	 */
	public static void drawHScrollBar( Graphics g,
		int x,
		int y,
		int width,
		int maxWidth,
		int offsetX )
	{
		// Under AppConfig.hebrew the bar moves to the left edge rather than mirroring x.
		if( AppConfig.hebrew )
			x = 0;
		g.setColor( scrollColors[ 3 ] );
		g.fillRect( x,
			y,
			width,
			scrollBarWidth );
		if( maxWidth <= width )
			return;
		g.setColor( scrollColors[ 2 ] );
		g.drawRect( x,
			y,
			width,
			scrollBarWidth );
		// For example width 100, maxWidth 400 and offsetX -200 give a thumb 25 wide starting 50
		// pixels in.
		int sbX = x + -offsetX * width / maxWidth;
		int sbWidth = width * width / maxWidth;
		// Keeps the thumb inside the track: offsetX -390 would start it at 97 and run past 100, so
		// it is pulled back to 74.
		if( sbX + sbWidth >= x + width )
			sbX = x + width - sbWidth - 1;
		g.setColor( scrollColors[ 1 ] );
		g.fillRect( sbX,
			y,
			sbWidth,
			scrollBarWidth - 1 );
		g.setColor( scrollColors[ 0 ] );
		g.drawRect( sbX,
			y,
			sbWidth,
			scrollBarWidth - 1 );
	}

	public static void drawVScrollBar( Graphics g,
		int x,
		int y,
		int height,
		int maxHeight,
		int offsetY )
	{
		if( AppConfig.hebrew )
			x = 0;
		g.setColor( scrollColors[ 3 ] );
		g.fillRect( x,
			y,
			scrollBarWidth,
			height );
		if( maxHeight <= height )
			return;
		g.setColor( scrollColors[ 2 ] );
		g.drawRect( x,
			y,
			scrollBarWidth,
			height );
		// For example height 200, maxHeight 800 and offsetY -100 give a thumb 50 tall starting 25
		// below y.
		int sbY = y + -offsetY * height / maxHeight;
		int sbHeight = height * height / maxHeight;
		if( sbY + sbHeight >= y + height )
			sbY = y + height - sbHeight - 1;
		g.setColor( scrollColors[ 1 ] );
		g.fillRect( x,
			sbY,
			scrollBarWidth - 1,
			sbHeight );
		g.setColor( scrollColors[ 0 ] );
		g.drawRect( x,
			sbY,
			scrollBarWidth - 1,
			sbHeight );
	}

	/**
	 * Classifies a point against a vertical bar at (x, y): 0 when content fits or the point is
	 * outside the bar (edges count as inside), 1 above the thumb, 2 below it, 3 on it. With y 0,
	 * totalSize 200, maxSize 800 and offset -100 the thumb spans 25 to 75, so py 10 gives 1, py 50
	 * gives 3, py 100 gives 2.
	 */
	public static int hitTestScrollBar( int px,
		int py,
		int x,
		int y,
		int totalSize,
		int maxSize,
		int offset )
	{
		if( maxSize <= totalSize )
			return 0;
		if( px < x || px > x + scrollBarWidth || py < y || py > y + totalSize )
			return 0;
		int sbY = y + -offset * totalSize / maxSize;
		int sbHeight = totalSize * totalSize / maxSize;
		if( py < sbY )
			return 1;
		if( py > sbY + sbHeight )
			return 2;
		return 3;
	}

	/**
	 * Turns a pointer move from startY to py into a new offset clamped between -(totalSize -
	 * contentSize) and 0; contentSize must not be zero, as it divides. For example contentSize 200
	 * and totalSize 800 give sbSize 3200, so a 10-pixel move yields delta 40 and offset -100
	 * becomes -60.
	 */
	public static int computeScrollOffset( int contentSize,
		int totalSize,
		int offset,
		int py,
		int startY )
	{
		int sbSize = totalSize * totalSize / contentSize;
		int delta = sbSize * ( py - startY ) / totalSize;
		if( delta == 0 )
			return offset;
		else if( offset + delta > 0 )
			return 0;
		else if( Math.abs( offset + delta ) > totalSize - contentSize )
			return -( totalSize - contentSize );
		else return offset + delta;
	}

	/**
	 * Draws a red square of iconSize centred on (x, y) with both diagonals; x is not mirrored and
	 * the color is left red.
	 */
	public static void drawCrossMarker( Graphics g,
		int x,
		int y )
	{
		g.setColor( 0xFF0000 );
		g.drawRect( x - iconSize / 2,
			y - iconSize / 2,
			iconSize,
			iconSize );
		g.drawLine( x - iconSize / 2,
			y - iconSize / 2,
			x + iconSize / 2,
			y + iconSize / 2 );
		g.drawLine( x + iconSize / 2,
			y - iconSize / 2,
			x - iconSize / 2,
			y + iconSize / 2 );
	}

	/**
	 * Paints the title bar across the current clip width and leaves the clip set to the bar band,
	 * so callers drawing below must reset it. The shadow shape goes first, two pixels right, and
	 * the front shape over it.
	 */
	public static void drawTitleBar( Graphics g,
		String title )
	{
		// Width is read before setClip narrows the clip.
		int w = g.getClipWidth( );
		g.setFont( font );
		g.setClip(
			0,
			0,
			w,
			titleBarHeight );
		g.setColor( 0xFFFFFFFF );
		g.fillRect(
			0,
			0,
			w,
			titleBarHeight );
		g.setColor( titleShadowColor );
		g.fillRoundRect(
			2,
			1,
			w - 2,
			titleBarHeight - 1,
			10,
			10 );
		g.fillRect(
			w - 5,
			titleBarHeight - 5,
			5,
			5 );
		g.setColor( titleColor );
		g.fillRoundRect(
			0,
			1,
			w - 2,
			titleBarHeight - 1,
			10,
			10 );
		// Fills the front shape's lower part from y 7 so only its top corners stay rounded.
		g.fillRect(
			0,
			7,
			w - 2,
			titleBarHeight - 7 );
		g.setColor( titleTextColor );
		g.drawString(
			title,
			5,
			2,
			Graphics.LEFT | Graphics.TOP );
		g.setColor( 0xAAAAAAAA );
		g.drawLine(
			0,
			titleBarHeight - 1,
			w,
			titleBarHeight - 1 );
	}

	public static int measureFrom( Font font,
		String s,
		int offset )
	{
		return measureSubstring(
			font,
			s,
			offset,
			s.length( ) );
	}

	/**
	 * Pixel width of the characters from start up to, not including, end.
	 */
	public static int measureSubstring( Font font,
		String s,
		int start,
		int end )
	{
		return font.substringWidth(
			s,
			start,
			end - start );
	}

	/**
	 * Returns the index where the next line starts so that text from start fits lineWidth. It
	 * guesses a column count from the width of "a", measures that many characters, then adds or
	 * removes characters one at a time, preferring to break just after a space. It returns start
	 * unchanged when start is at or past the end or lineWidth is not positive.
	 */
	public static int findLineBreak( Font f,
		String text,
		int start,
		int lineWidth )
	{
		int endOffset = 0;
		if( start >= text.length( ) || lineWidth <= 0 )
			return start;
		int colCount = 1;
		int pxCount = measureSubstring(
			f,
			"a",
			0,
			1 );
		// For example lineWidth 100 with "a" 6 wide guesses 16 columns, cut back to the characters
		// that remain.
		colCount = lineWidth / pxCount;
		if( start + colCount >= text.length( ) )
			colCount = text.length( ) - start;
		int currWidth = measureSubstring(
			f,
			text,
			start,
			start + colCount );
		endOffset = start + colCount;
		// An exact fit whose next or second next character is a space is accepted as is.
		if( currWidth == lineWidth && ( start + colCount < text.length( ) && text.charAt( start + colCount ) == ' '
				|| start + colCount < text.length( ) - 1 && text.charAt( start + colCount + 1 ) == ' ' ) )
			return endOffset;
		int lastBreak = -1;
		// Growing: widths of further characters are added until lineWidth is reached; if the text
		// ends first, the rest fits and text.length() is returned.
		if( currWidth < lineWidth )
		{
			for( int i = start + colCount; i < text.length( ); i++ )
			{
				currWidth += measureSubstring(
					f,
					text,
					i,
					i + 1 );
				if( text.charAt( i ) == ' ' )
				{
					lastBreak = i;
				}
				if( currWidth >= lineWidth )
				{
					if( lastBreak > -1 && lastBreak < i )
					{
						return lastBreak + 1;
					}
					// For example "hello world foo" with lineWidth 60, "a" 6 wide and "hello worl"
					// measuring 58: adding "d" passes 60, no space was seen in the added part, so
					// this scan finds the space at 5 and returns 6.
					for( int j = i; j > start; j-- )
					{
						if( text.charAt( j ) == ' ' )
						{
							return j + 1;
						}
					}
					// No space after start: the word is cut, character i starting the next line.
					return i;
				}
			}
			return text.length( );
		}
		else if( currWidth >= lineWidth )
		{
			// Shrinking: characters come off the end until the rest fits, then the break moves to
			// just after the nearest space, or to k - 1 without one.
			for( int k = start + colCount; k > start; k-- )
			{
				currWidth -= measureSubstring(
					f,
					text,
					k - 1,
					k );
				if( currWidth <= lineWidth )
				{
					for( int i = k - 1; i > start; i-- )
					{
						if( text.charAt( i ) == ' ' )
						{
							return i + 1;
						}
					}
					return k - 1;
				}
			}
			return text.length( );
		}
		else return endOffset;
	}

	/**
	 * Under AppConfig.hebrew x is mirrored against the clip width and LEFT and RIGHT anchors swap;
	 * an anchor without HCENTER or RIGHT becomes RIGHT.
	 */
	public static void drawImageAligned( Graphics g,
		Image img,
		int x,
		int y,
		int anchor )
	{
		if( !AppConfig.hebrew )
		{
			g.drawImage(
				img,
				x,
				y,
				anchor );
			return;
		}
		if( ( anchor & Graphics.HCENTER ) <= 0 )
		{
			if( ( anchor & Graphics.RIGHT ) != 0 )
				anchor = anchor & ~Graphics.RIGHT | Graphics.LEFT;
			else
			{
				anchor &= ~Graphics.LEFT;
				anchor |= Graphics.RIGHT;
			}
		}
		x = g.getClipWidth( ) - x;
		g.drawImage(
			img,
			x,
			y,
			anchor );
	}

	public static void drawText( Graphics g,
		String text,
		int x,
		int y,
		int anchor )
	{
		drawTextWithWidth(
			g,
			text,
			x,
			y,
			anchor,
			-1 );
	}

	/**
	 * Under AppConfig.hebrew x is a distance from the right of screenWidth, or of the clip when it
	 * is -1, and LEFT becomes RIGHT. Strings holding a 0xD7 UTF-8 byte also pass through
	 * toDisplayText and shift right by directionSymbolWidth, plus unusedInt for bold fonts, with
	 * the clip narrowed to end at the anchor.
	 */
	public static void drawTextWithWidth( Graphics g,
		String s,
		int x,
		int y,
		int anchor,
		int screenWidth )
	{
		if( !AppConfig.hebrew )
		{
			g.drawString(
				s,
				x,
				y,
				anchor );
			return;
		}
		if( containsMarkerByte( s ) )
		{
			int w = g.getClipWidth( );
			int extra = AppConfig.directionSymbolWidth > 0 ? AppConfig.directionSymbolWidth : 0;
			if( AppConfig.directionSymbolWidth > 0 && g.getFont( ).isBold( ) )
				extra += AppConfig.unusedInt;
			// The clip is narrowed only when the mirroring width is the clip's own; afterwards
			// only its width is set back to w.
			if( AppConfig.directionSymbolWidth > 0 && ( screenWidth == -1 || screenWidth == w ) )
				g.setClip(
					g.getClipX( ),
					g.getClipY( ),
					( screenWidth == -1 ? w : screenWidth ) - x,
					g.getClipHeight( ) );
			g.drawString(
				toDisplayText( s ),
				( screenWidth == -1 ? w : screenWidth ) - x + extra,
				y,
				anchor & ~Graphics.LEFT | Graphics.RIGHT );
			if( AppConfig.directionSymbolWidth > 0 && ( screenWidth == -1 || screenWidth == w ) )
				g.setClip(
					g.getClipX( ),
					g.getClipY( ),
					w,
					g.getClipHeight( ) );
		}
		else g.drawString(
			s,
			( screenWidth == -1 ? g.getClipWidth( ) : screenWidth ) - x,
			y,
			anchor & ~Graphics.LEFT | Graphics.RIGHT );
	}

	/**
	 * Substring form of drawTextWithWidth, always mirrored against the clip width; offset + len
	 * must not exceed s.length().
	 */
	public static void drawSubstringText( Graphics g,
		String s,
		int offset,
		int len,
		int x,
		int y,
		int anchor )
	{
		if( !AppConfig.hebrew )
		{
			g.drawSubstring(
				s,
				offset,
				len,
				x,
				y,
				anchor );
			return;
		}
		if( containsMarkerByte( s.substring( offset,
			offset + len ) ) )
		{
			int w = g.getClipWidth( );
			x = w - x;
			int extra = AppConfig.directionSymbolWidth > 0 ? AppConfig.directionSymbolWidth : 0;
			if( AppConfig.directionSymbolWidth > 0 && g.getFont( ).isBold( ) )
				extra += AppConfig.unusedInt;
			if( AppConfig.directionSymbolWidth > 0 )
				g.setClip(
					g.getClipX( ),
					g.getClipY( ),
					x - g.getClipX( ),
					g.getClipHeight( ) );
			g.drawString(
				toDisplayText( s.substring(
					offset,
					offset + len ) ),
				x + extra,
				y,
				anchor & ~Graphics.LEFT | Graphics.RIGHT );
			if( AppConfig.directionSymbolWidth > 0 )
				g.setClip(
					g.getClipX( ),
					g.getClipY( ),
					w,
					g.getClipHeight( ) );
		}
		else g.drawString(
			s.substring(
				offset,
				offset + len ),
			g.getClipWidth( ) - x,
			y,
			anchor & ~Graphics.LEFT | Graphics.RIGHT );
	}

	/**
	 * Draws text in black as baseline-anchored lines split by findLineBreak, one font height
	 * apart, and returns the line count; null draws nothing and returns 0, while an empty string
	 * counts as one line.
	 */
	public static int drawWrappedText( String text,
		int x,
		int y,
		int width,
		Graphics g,
		Font font,
		boolean centered )
	{
		if( text == null )
			return 0;
		int lineBreak = 0;
		int startPos = 0;
		int lines = 0;
		g.setFont( font );
		g.setColor( 0 );
		do
		{
			lineBreak = findLineBreak(
				font,
				text,
				startPos,
				width );
			int centerOffset = 0;
			if( centered )
			{
				// A 60-pixel line in a 100-pixel width starts 20 pixels in.
				int textWidth = g.getFont( ).substringWidth(
					text,
					startPos,
					lineBreak - startPos );
				centerOffset = ( width - textWidth ) / 2;
			}
			drawSubstringText(
				g,
				text,
				startPos,
				lineBreak - startPos,
				x + centerOffset,
				y,
				Graphics.LEFT | Graphics.BASELINE );
			lines++;
			y += font.getHeight( );
			startPos = lineBreak;
		}
		while( lineBreak != text.length( ) );
		return lines;
	}

	/**
	 * Same loop as drawWrappedText without drawing, so both agree on the count for the same text,
	 * width and font.
	 */
	public static int countWrappedLines( String text,
		int width,
		Font font )
	{
		if( text == null )
			return 0;
		int lineBreak = 0;
		int startPos = 0;
		int lines = 0;
		do
		{
			lineBreak = findLineBreak(
				font,
				text,
				startPos,
				width );
			lines++;
			startPos = lineBreak;
		}
		while( lineBreak != text.length( ) );
		return lines;
	}

	public static int getIconWidth( )
	{
		if( checkOnImage != null )
			return checkOnImage.getWidth( );
		return iconSize;
	}

	private static String stripLineBreaks( String s )
	{
		String result = "";
		for( int i = 0; i < s.length( ); i++ )
		{
			if( s.charAt( i ) == '\r' || s.charAt( i ) == '\n' )
				continue;
			result += s.charAt( i );
		}
		return result;
	}

	/**
	 * Paints equal-width tabs at tabY and a body band of bodyHeight below, with the selected label
	 * on one side of the body and headerText on the other. labels must be non-empty, iconNames at
	 * least as long, selTabId a valid index; under AppConfig.hebrew the sides and tab order are
	 * mirrored.
	 */
	public static void drawTabBar( Graphics g,
		int w,
		String[] labels,
		String[] iconNames,
		int selTabId,
		int tabY,
		int tabHeight,
		int bodyHeight,
		int prefFontSize,
		String headerText )
	{
		Font f = Font.getFont(
			font.getFace( ),
			AppConfig.tabFontBold ? Font.STYLE_BOLD : font.getStyle( ),
			font.getSize( ) );
		// Color 6 fills everything first; color 1 then fills the body, which the selected tab
		// shares so it looks joined to it.
		g.setColor( AppConfig.colors[ 6 ] );
		g.fillRect(
			0,
			tabY,
			w,
			tabHeight + 1 + bodyHeight );
		g.setColor( AppConfig.colors[ 1 ] );
		g.fillRect(
			0,
			tabY + tabHeight + 1,
			w,
			bodyHeight );
		g.setColor( AppConfig.colors[ 2 ] );
		g.setFont( Font.getFont(
			font.getFace( ),
			Font.STYLE_PLAIN,
			prefFontSize ) );
		g.setFont( f );
		if( AppConfig.hebrew )
		{
			int pw = g.getClipWidth( );
			int extra = AppConfig.directionSymbolWidth > 0 ? AppConfig.directionSymbolWidth : 0;
			if( AppConfig.directionSymbolWidth > 0 && g.getFont( ).isBold( ) )
				extra += AppConfig.unusedInt;
			if( AppConfig.directionSymbolWidth > 0 )
				g.setClip(
					g.getClipX( ),
					g.getClipY( ),
					w - 2,
					g.getClipHeight( ) );
			g.drawString(
				toDisplayText( labels[ selTabId ] ),
				w - 2 + extra,
				tabY + tabHeight + bodyHeight - AppConfig.tabTitleTuner,
				Graphics.RIGHT | Graphics.BOTTOM );
			if( AppConfig.directionSymbolWidth > 0 )
				g.setClip(
					g.getClipX( ),
					g.getClipY( ),
					pw,
					g.getClipHeight( ) );
		}
		else g.drawString(
			labels[ selTabId ],
			2,
			tabY + tabHeight + bodyHeight - AppConfig.tabTitleTuner,
			Graphics.LEFT | Graphics.BOTTOM );
		g.setFont( font );
		if( AppConfig.hebrew )
			g.drawString(
				headerText,
				5,
				tabY + tabHeight + bodyHeight - AppConfig.tabTitleTuner,
				Graphics.LEFT | Graphics.BOTTOM );
		else g.drawString(
			headerText,
			w - 5,
			tabY + tabHeight + bodyHeight - AppConfig.tabTitleTuner,
			Graphics.RIGHT | Graphics.BOTTOM );
		g.drawLine(
			0,
			tabY + tabHeight + bodyHeight - 1,
			w,
			tabY + tabHeight + bodyHeight - 1 );
		g.setColor( AppConfig.colors[ 6 ] );
		g.drawLine(
			0,
			tabY + tabHeight + bodyHeight,
			w,
			tabY + tabHeight + bodyHeight );
		g.setFont( font );
		// For example w 178 with four labels gives tabs 44 wide, the first at x 2.
		int tabWidth = ( w - 2 ) / labels.length;
		for( int i = 0; i < labels.length; i++ )
		{
			if( i == selTabId )
			{
				// Each tab is a shadow shape two pixels right, a front rounded shape, and a plain
				// fill from tabY + 7 that squares its lower corners; the selected tab's fill is
				// one pixel taller.
				g.setColor( AppConfig.colors[ 3 ] );
				fillRoundedRect(
					g,
					2 + tabWidth * i + 2,
					tabY + 1,
					tabWidth - 2,
					tabHeight - 1,
					10,
					10 );
				g.setColor( AppConfig.colors[ 1 ] );
				fillRoundedRect(
					g,
					2 + tabWidth * i,
					tabY + 1,
					tabWidth - 2,
					tabHeight - 1,
					10,
					10 );
				fillRectPlain(
					g,
					2 + tabWidth * i,
					tabY + 7,
					tabWidth - 2,
					tabHeight - 6 );
			}
			else
			{
				g.setColor( AppConfig.colors[ 5 ] );
				fillRoundedRect(
					g,
					2 + tabWidth * i + 2,
					tabY + 1,
					tabWidth - 2,
					tabHeight - 1,
					10,
					10 );
				g.setColor( AppConfig.colors[ 0 ] );
				fillRoundedRect(
					g,
					2 + tabWidth * i,
					tabY + 1,
					tabWidth - 2,
					tabHeight - 1,
					10,
					10 );
				fillRectPlain(
					g,
					2 + tabWidth * i,
					tabY + 7,
					tabWidth - 2,
					tabHeight - 7 );
			}
			g.setColor( AppConfig.colors[ 2 ] );
			Image icon = null;
			// Under AppConfig.hebrew icon x counts from the right, so tab 0 is rightmost, matching
			// the mirrored shapes.
			if( ( icon = AppConfig.getCachedImage( iconNames[ i ] ) ) != null )
			{
				g.drawImage(
					icon,
					AppConfig.hebrew ? w - i * tabWidth - tabWidth / 2 - 2 : i * tabWidth + tabWidth / 2 + 2,
					tabY + tabHeight - tabHeight / 2 + 1,
					3 );
			}
		}
	}

	/**
	 * The taller of image and font height plus a margin of a third of it, at least 4, rounded up
	 * to even; null counts as 0. Font 16 and image 12 give 16 + 5 = 21, then 22.
	 */
	public static int computeItemHeight( Image image,
		Font font )
	{
		int imageHeight = 0;
		int fontHeight = 0;
		int textHeight = 0;
		if( image != null )
			imageHeight = image.getHeight( );
		if( font != null )
			fontHeight = font.getHeight( );
		int topMargin = 0;
		int fontSize = imageHeight > fontHeight ? imageHeight : fontHeight;
		topMargin = fontSize / 3;
		if( topMargin < 4 )
			topMargin = 4;
		int height = 0;
		height = fontSize + topMargin;
		if( height % 2 != 0 )
			height++;
		return height;
	}

	/**
	 * For example container 30 and item 11 give 30 - 9 - 1 = 20, the bottom of an 11-pixel item
	 * placed 9 pixels down.
	 */
	public static int computeCenterOffset( int containerHeight,
		int itemHeight )
	{
		int result = containerHeight - ( containerHeight - itemHeight ) / 2 - itemHeight % 2;
		return result;
	}

	/**
	 * Uses the measured ink height of a digit as the item height, not the full font height.
	 */
	public static int computeFontCenterOffset( int containerHeight,
		Font font )
	{
		return computeCenterOffset(
			containerHeight,
			measureBaselineOffset( font ) );
	}

	/**
	 * Draws "0" black on white in an image as tall as the baseline position, scans rows from the
	 * top for the first black pixel, and returns the baseline less that row; no black pixel gives
	 * the full baseline position.
	 */
	private static int measureBaselineOffset( Font font )
	{
		String text = "0";
		int w = font.stringWidth( text );
		int h = font.getBaselinePosition( );
		Image img = null;
		Graphics g = null;
		img = Image.createImage(
			w,
			h );
		g = img.getGraphics( );
		g.setFont( font );
		g.setColor( 0xFFFFFF );
		g.fillRect(
			0,
			0,
			w,
			h );
		g.setColor( 0 );
		g.drawString(
			text,
			0,
			h,
			Graphics.LEFT | Graphics.BASELINE );
		int mark = 0;
		int[] buffer = new int[ w ];
		for( int i = 0; i < h; i++ )
		{
			img.getRGB(
				buffer,
				0,
				w,
				0,
				i,
				w,
				1 );
			int j = 0;
			for( ; j < buffer.length; j++ )
			{
				int color = buffer[ j ];
				if( ( color & 0xFFFFFF ) == 0 )
				{
					mark = i;
					break;
				}
			}
			if( mark != 0 )
			{
				break;
			}
		}
		return font.getBaselinePosition( ) - mark;
	}

	/**
	 * Under AppConfig.hebrew x is mirrored so the right edge sits x from the clip's right: clip
	 * 176, x 10, width 40 give 126.
	 */
	public static void fillRoundedRect( Graphics g,
		int x,
		int y,
		int width,
		int height,
		int arcw,
		int arch )
	{
		if( AppConfig.hebrew )
			x = g.getClipWidth( ) - x - width;
		g.fillRoundRect(
			x,
			y,
			width,
			height,
			arcw,
			arch );
	}

	private static void fillRectPlain( Graphics g,
		int x,
		int y,
		int width,
		int height )
	{
		fillRectMaybeDithered(
			g,
			x,
			y,
			width,
			height,
			false );
	}

	/**
	 * Mirrored like fillRoundedRect; dithered mode lights single pixels as a checkerboard, column
	 * j on even rows and j + 1 on odd rows for each even j.
	 */
	public static void fillRectMaybeDithered( Graphics g,
		int x,
		int y,
		int width,
		int height,
		boolean dithered )
	{
		if( AppConfig.hebrew )
			x = g.getClipWidth( ) - width - x;
		if( dithered )
		{
			for( int i = y; i < height + y; i++ )
			{
				for( int j = x; j < width + x; j++ )
				{
					if( j % 2 == 0 )
						g.drawLine(
							j + i % 2,
							i,
							j + i % 2,
							i );
				}
			}
		}
		else g.fillRect(
			x,
			y,
			width,
			height );
	}

	public static boolean isBusy( )
	{
		synchronized( busyFlags )
		{
			return busyFlags[ 0 ];
		}
	}

	/**
	 * Sets the busy flag and starts a thread that clears it after keyPressTimeout milliseconds;
	 * with a timeout of zero or less nothing is changed.
	 */
	public static void startBusyTimer( )
	{
		if( AppConfig.keyPressTimeout > 0 )
		{
			synchronized( busyFlags )
			{
				busyFlags[ 0 ] = true;
			}
			new Thread( )
			{
				public final void run( )
				{
					// Waiting on the thread's own monitor with nothing notifying it acts as a
					// timed pause; any exception is swallowed and the flag is still cleared.
					synchronized( this )
					{
						try
						{
							wait( AppConfig.keyPressTimeout );
						}
						catch( Throwable e )
						{
						}
						synchronized( getBusyFlags( ) )
						{
							getBusyFlags( )[ 0 ] = false;
						}
					}
				}
			}.start( );
		}
	}

	/**
	 * Returns the one Command for id, creating and caching it on first use. Labels come from
	 * AppConfig.getString(id), except a fixed label for 0 and string 11 for 78; type comes from
	 * commandTypes, SCREEN when -1 or missing, and 78 is forced to EXIT. BACK commands get
	 * priority 1.
	 */
	public static Command getCommandById( int id )
	{
		Command result = null;
		if( ( result = (Command) commandCache.get( String.valueOf( id ) ) ) == null )
		{
			String name = (String) ( id == 0 ? " :1" : AppConfig.getString( id ) );
			int commandType = Command.SCREEN;
			if( id == 78 )
				name = AppConfig.getString( 11 );
			Integer cmd = null;
			try
			{
				cmd = new Integer( id );
				int temp = 1;
				// A missing entry unboxes null and throws, which the catch turns into SCREEN.
				commandType = ( temp = ( (Integer) AppConfig.commandTypes.get( cmd ) ).intValue( ) ) != -1 ? temp : Command.SCREEN;
			}
			catch( Exception ex )
			{
				commandType = Command.SCREEN;
			}
			if( id == 78 )
				commandType = Command.EXIT;
			// If the constructor rejects the type, a SCREEN command with the same label is cached
			// instead.
			try
			{
				result = new Command( name,
					commandType,
					commandType == Command.BACK ? 1 : 0 );
				commandCache.put( String.valueOf( id ),
					result );
			}
			catch( Exception ex )
			{
				result = new Command( name,
					Command.SCREEN,
					0 );
				commandCache.put( String.valueOf( id ),
					result );
			}
		}
		return result;
	}

	/**
	 * True only if c is the very object cached for id; an id never built never matches.
	 */
	public static boolean isCommandById( Command c,
		int id )
	{
		if( c == (Command) commandCache.get( String.valueOf( id ) ) )
			return true;
		return false;
	}

	public static Displayable showChoiceScreen( int title,
		String header,
		String[] items,
		int selected )
	{
		return showChoiceScreenWithImages(
			title,
			header,
			items,
			selected,
			3,
			null );
	}

	private static Displayable showChoiceScreenWithImages( int title,
		String header,
		String[] items,
		int selected,
		int type,
		Image[] images )
	{
		return buildChoiceScreen(
			AppConfig.getString( title ),
			header,
			items,
			selected,
			type,
			images );
	}

	/**
	 * Builds and pushes a list of TextLayout items, pairing each with images at the same index
	 * when given, so images must be at least as long. A blank header is skipped and a negative
	 * selected picks row 0.
	 */
	private static Displayable buildChoiceScreen( String title,
		String header,
		String[] items,
		int selected,
		int type,
		Image[] images )
	{
		CustomList result = new CustomList( 2,
			type,
			false );
		result.selectionColor = AppConfig.colors[ 8 ];
		result.scrollBarEnabled = AppConfig.backgroundImage;
		result.setTitle( title );
		if( header != null && header.trim( ).length( ) != 0 )
		{
			result.setHeader( header );
		}
		result.addCommand( getCommandById( 2 ) );
		result.addCommand( getCommandById( 6 ) );
		result.setCommandListener( Main.getFriendsList( ) );
		Vector data = new Vector( );
		for( int i = 0; i < items.length; i++ )
		{
			data.addElement( new TextLayout( items[ i ],
				images == null ? null : images[ i ] ) );
		}
		result.setItems(
			-1,
			data );
		result.setSelected(
			selected >= 0 ? selected : 0,
			true );
		Main.nextScreen( result );
		return result;
	}

	/**
	 * The selection color equals the background, so the single row shows no highlight.
	 */
	public static void showInfoScreen( String title,
		String text )
	{
		CustomList result = new CustomList( 1,
			4,
			false );
		result.selectionColor = CustomList.backgroundColor;
		result.scrollBarEnabled = AppConfig.backgroundImage;
		result.setTitle( title );
		Vector messageStrings = new Vector( );
		messageStrings.addElement( new TextLayout( text,
			null ) );
		result.setItems(
			-1,
			messageStrings );
		result.addCommand( getCommandById( 37 ) );
		result.addCommand( getCommandById( 1 ) );
		result.setCommandListener( Main.getFriendsList( ) );
		Main.nextScreen( result );
	}

	public static Displayable showScreenById( int id,
		String text )
	{
		return showScreenWithCommand( id,
			text,
			null,
			getCommandById( 7 ) );
	}

	public static Displayable showScreenWithCommand( int id,
		String text,
		Image img,
		Command command )
	{
		return showScreenWithCommands( id,
			text,
			img,
			command == null ? null : new Command[]{ command } );
	}

	/**
	 * Builds a message screen from text and img, titles it with string id, adds each non-null
	 * command and pushes it.
	 */
	public static Displayable showScreenWithCommands( int id,
		String text,
		Image img,
		Command[] commands )
	{
		CustomList result = buildMessageScreen( text,
			img );
		result.setTitle( AppConfig.getString( id ) );
		result.selectionColor = CustomList.backgroundColor;
		if( commands != null )
			for( int i = 0; i < commands.length; i++ )
			{
				if( commands[ i ] != null )
					result.addCommand( commands[ i ] );
			}
		result.setCommandListener( Main.getFriendsList( ) );
		Main.nextScreen( result );
		return result;
	}

	public static void showErrorScreen( )
	{
		CustomList result = buildMessageScreen( AppConfig.getString( 587 ),
			(Image) null );
		result.setTitle( AppConfig.getString( 586 ) );
		result.selectionColor = CustomList.backgroundColor;
		result.addCommand( getCommandById( 7 ) );
		result.setCommandListener( Main.getFriendsList( ) );
		Main.nextScreen( result );
		Main.finalScreen( );
	}

	public static void closeScreen( )
	{
		Main.finalScreen( );
	}

	/**
	 * With img, text before imageMarker becomes the first item, img next and the rest after.
	 * Remaining text splits on "#": "#name#" becomes an image item named name ("#$" is also
	 * stripped) captioned by the following plain piece; plain pieces become text items without
	 * line breaks.
	 */
	private static CustomList buildMessageScreen( String text,
		Image img )
	{
		CustomList result = null;
		Vector lines = new Vector( );
		String line = null;
		Image image = null;
		Vector messageStrings = new Vector( );
		if( img != null )
		{
			result = new CustomList( 4,
				4,
				false );
			result.scrollBarEnabled = false;
			int imgIdx = 0;
			// A marker at index 0 adds no leading item; no marker gives -1, keeping the whole text
			// after the image.
			if( ( imgIdx = text.indexOf( imageMarker ) ) > 0 )
			{
				messageStrings.addElement( new TextLayout( text.substring( 0,
					imgIdx ),
					null ) );
			}
			TextLayout mi = new TextLayout( null,
				img );
			mi.headerText = null;
			messageStrings.addElement( mi );
			if( imgIdx >= 0 )
				text = text.substring( imgIdx + imageMarker.length( ) );
		}
		else
		{
			result = new CustomList( 1,
				4,
				false );
			result.scrollBarEnabled = AppConfig.backgroundImage;
		}
		result.selectionColor = CustomList.backgroundColor;
		int epos = 0;
		int spos = 0;
		// For example "Hi #smile#there" yields pieces "Hi ", "#smile" and "there", the closing "#"
		// consumed.
		while( ( epos = text.indexOf( "#",
			spos ) ) != -1
			&& spos < text.length( ) )
		{
			if( spos < epos )
			{
				lines.addElement( text.substring( spos,
					epos ) );
			}
			int p1 = epos;
			if( ( epos = text.indexOf( "#",
				p1 + 1 ) ) != -1 )
			{
				lines.addElement( text.substring( p1,
					epos ) );
				spos = epos + 1;
			}
			else
			{
				// A "#" without a closing partner stays as a lone "#" piece and scanning resumes
				// after it.
				lines.addElement( "#" );
				spos = p1 + 1;
			}
			if( spos >= text.length( ) )
			{
				break;
			}
		}
		if( spos < text.length( ) )
			lines.addElement( text.substring( spos ) );
		for( int i = 0; i < lines.size( ); i++ )
		{
			text = (String) lines.elementAt( i );
			if( text.startsWith( "#" ) )
			{
				int off = 0;
				if( text.startsWith( "#$" ) )
					off = 2;
				else off = 1;
				image = AppConfig.getCachedImage( text.substring( off ) );
				line = "";
				// A following plain piece becomes this image's caption and is skipped, so "Hi
				// #smile#there" gives items "Hi " and "there" with the smile image.
				if( i + 1 < lines.size( ) && !( (String) lines.elementAt( i + 1 ) ).startsWith( "#" ) )
				{
					line = (String) lines.elementAt( i + 1 );
					i++;
				}
				messageStrings.addElement( new TextLayout( stripLineBreaks( line ),
					image ) );
			}
			else
			{
				messageStrings.addElement( new TextLayout( stripLineBreaks( text ),
					null ) );
			}
		}
		lines.removeAllElements( );
		result.setItems(
			-1,
			messageStrings );
		return result;
	}

	/**
	 * Returns -1 when the selection array is null or empty of true values; non-CustomList screens
	 * fail the cast.
	 */
	public static int getFirstSelectedIndex( Displayable d )
	{
		CustomList list = (CustomList) d;
		boolean[] selected = list.selected;
		if( selected == null )
			return -1;
		for( int i = 0; i < selected.length; i++ )
		{
			if( selected[ i ] )
				return i;
		}
		return -1;
	}

	/**
	 * Keeps the longest prefix within maxWidth and, when something was cut, replaces its last
	 * three characters with "...": 10 characters with 7 fitting gives the first 4 plus "...". With
	 * 0, 1 or 2 fitting the result is "", "." or "..".
	 */
	public static String truncateWithEllipsis( Font font,
		String text,
		int maxWidth )
	{
		if( maxWidth <= 0 )
			return "";
		int textWidth = text.length( );
		while( maxWidth < font.substringWidth(
			text,
			0,
			textWidth ) )
		{
			textWidth--;
		}
		if( textWidth >= text.length( ) )
			return text;
		if( textWidth == 0 )
			return "";
		if( textWidth == 1 )
			return ".";
		if( textWidth == 2 )
			return "..";
		return text.substring(
			0,
			textWidth - 3 )
			+ "...";
	}

	/**
	 * Does nothing while Main.isWait is set. Otherwise stops the old splash animation, builds a
	 * list whose item 0 is empty text and item 1 the logo or two-frame animation, chooses header
	 * text and command by title, and passes it to Main.setScreen.
	 */
	public static void showWaitScreen( String title,
		boolean newScreen )
	{
		if( Main.isWait )
			return;
		Main.isWait = true;
		Main.returnToContactList = newScreen;
		if( newScreen )
			MessageScreen.visible = false;
		if( splashScreen != null )
		{
			try
			{
				TextLayout item = (TextLayout) splashScreen.items.elementAt( 1 );
				item.animator.requestStop( );
			}
			catch( Exception e )
			{
			}
		}
		splashScreen = new CustomList( 4,
			4,
			false );
		splashScreen.scrollBarEnabled = false;
		splashScreen.selectionColor = CustomList.backgroundColor;
		// Sets the static foreground color shared by CustomList to black.
		CustomList.foregroundColor = 0;
		long d = AppConfig.getLongProperty(
			"AnimationDelay",
			300L );
		TextLayout mi = null;
		// AnimationDelay -1 shows the still logo; any other value shows the first frame and gives
		// the item both frames.
		mi = new TextLayout( null,
			AppConfig.getCachedImage( d == -1 ? "logo" : "startanim_1" ) );
		if( d != -1 )
		{
			Image[] animFrames = new Image[ 2 ];
			animFrames[ 0 ] = AppConfig.getCachedImage( "startanim_1" );
			animFrames[ 1 ] = AppConfig.getCachedImage( "startanim_2" );
			mi.animFrames = animFrames;
		}
		Vector messageStrings = new Vector( );
		messageStrings.addElement( new TextLayout( "",
			null ) );
		messageStrings.addElement( mi );
		splashScreen.setItems(
			-1,
			messageStrings );
		splashScreen.setTitle( title );
		splashScreen.setCommandListener( Main.main );
		splashScreen.removeCommand( getCommandById( 87 ) );
		splashScreen.removeCommand( getCommandById( 8 ) );
		// A title equal to string 82 forces returnToContactList and offers command 87; other
		// titles offer command 8.
		if( title.equals( AppConfig.getString( 82 ) ) )
		{
			Main.returnToContactList = true;
			mi.headerText = AppConfig.getString( 85 );
			splashScreen.addCommand( getCommandById( 87 ) );
		}
		else
		{
			mi.headerText = AppConfig.getString( 159 );
			splashScreen.addCommand( getCommandById( 8 ) );
		}
		mi.startAnimation( splashScreen );
		Main.setScreen( splashScreen );
		Main.finalScreen( );
	}

	/**
	 * Changes the splash item's header text without requesting a repaint.
	 */
	public static void setWaitText( String s )
	{
		if( splashScreen != null )
		{
			TextLayout mi = null;
			mi = (TextLayout) splashScreen.items.elementAt( 1 );
			mi.headerText = s;
		}
	}

	/**
	 * Returns null for no items. Only IMPLICIT lists get icons. value must be a non-null Integer
	 * for EXCLUSIVE and IMPLICIT lists, where it is unboxed, and a boolean[] or null for MULTIPLE.
	 */
	public static List showListScreen( String title,
		String[] items,
		int listType,
		Command defaultAction,
		Object value,
		Image defaultIcon )
	{
		if( items.length <= 0 )
			return null;
		Image[] images = new Image[ items.length ];
		int iconsFound = 0;
		for( int i = 0; i < items.length; i++ )
		{
			Image icon = null;
			if( listType == Choice.IMPLICIT )
			{
				// Icon lookup is by item text, then defaultIcon, then "none", counting each "none"
				// fallback.
				icon = AppConfig.getCachedImage( items[ i ] );
				if( icon == null )
				{
					icon = defaultIcon;
					if( defaultIcon == null )
					{
						iconsFound++;
						icon = AppConfig.getCachedImage( "none" );
					}
				}
				images[ i ] = icon;
			}
		}
		// If every item fell back to "none", all icons are dropped.
		if( iconsFound == items.length )
		{
			for( int i2 = 0; i2 < images.length; i2++ )
			{
				images[ i2 ] = null;
			}
		}
		List choices = new List( title,
			listType,
			items,
			images );
		if( defaultAction != null )
			choices.addCommand( defaultAction );
		switch (listType)
		{
			case Choice.MULTIPLE:
				if( defaultAction == null )
				{
					choices.addCommand( getCommandById( 2 ) );
				}
				choices.addCommand( getCommandById( 6 ) );
				break;
			case Choice.EXCLUSIVE:
				if( defaultAction == null )
				{
					choices.addCommand( getCommandById( 2 ) );
				}
				choices.addCommand( getCommandById( 6 ) );
				break;
			case Choice.IMPLICIT:
				if( Main.ready )
				{
					choices.addCommand( getCommandById( 6 ) );
				}
				break;
		}
		choices.setCommandListener( Main.getFriendsList( ) );
		int index = 0;
		switch (listType)
		{
			case Choice.EXCLUSIVE:
				index = (Integer) value;
				if( index < 0 || index >= items.length )
					index = 0;
				choices.setSelectedIndex(
					index,
					true );
				break;
			case Choice.MULTIPLE:
				if( value != null )
				{
					boolean[] flags = (boolean[]) value;
					choices.setSelectedFlags( flags );
				}
				break;
			case Choice.IMPLICIT:
				index = (Integer) value;
				if( index < 0 || index >= items.length )
					index = 0;
				choices.setSelectedIndex(
					index,
					true );
				break;
		}
		Main.nextScreen( choices );
		return choices;
	}

	/**
	 * Under AppConfig.hebrew a non-empty text is appended as its own item, with a layout chosen by
	 * client model, and replaced by "". The TextField constructor takes the label first, so text
	 * is the field's label and fieldTitle its initial content, up to 100 characters.
	 */
	public static Form createInputForm( String title,
		String text,
		String fieldTitle,
		CommandListener cl,
		Command backCmd )
	{
		ItemForm form = new ItemForm( title );
		if( AppConfig.hebrew && text != null && text.length( ) > 0 )
		{
			form.append( text );
			if( ServerSession.clientModel.indexOf( "MOTOROLA_V3XX" ) != -1 )
				form.get( form.size( ) - 1 ).setLayout( 16898 );
			else form.get( form.size( ) - 1 ).setLayout( 17922 );
			text = "";
		}
		inputField = new TextField(
			text == null || text.length( ) <= 0 ? "" : text,
			fieldTitle,
			100,
			TextField.ANY );
		form.append( inputField );
		form.item = inputField;
		form.addCommand( getCommandById( 8 ) );
		form.addCommand( backCmd );
		form.setCommandListener( cl );
		form.setItemStateListener( Main.getFriendsList( ) );
		Main.nextScreen( form );
		return form;
	}

	public static TextField getInputField( )
	{
		return inputField;
	}

	/**
	 * Replaces resultList and passes it to Main.nextScreen and Main.finalScreen before adding
	 * commands and rows; only positive string ids become rows, iconed by row text when showIcons
	 * is set.
	 */
	public static synchronized void showResultList( String headerTitle,
		int[] menuItems,
		boolean showIcons )
	{
		resultList = new List( headerTitle,
			Choice.IMPLICIT );
		Main.nextScreen( resultList );
		Main.finalScreen( );
		resultList.setCommandListener( Main.getFriendsList( ) );
		if( Main.ready )
			resultList.addCommand( getCommandById( 6 ) );
		if( AppConfig.propertyEquals(
			"SelectCommand",
			"1" ) )
			resultList.addCommand( getCommandById( 11 ) );
		for( int i = 0; i < menuItems.length; i++ )
		{
			if( menuItems[ i ] > 0 )
				resultList.append(
					AppConfig.getString( menuItems[ i ] ),
					showIcons ? AppConfig.getCachedImage( AppConfig.getString( menuItems[ i ] ) ) : null );
		}
	}

	/**
	 * Returns boundary offsets starting with 0, or just {0} with all detectors off. At each
	 * position the URL, emoticon and number detectors are tried in order, the first result other
	 * than -1 taken as the span's exclusive end. If a detector reports 8 at 5 and nothing else
	 * matches, the result is 0, 5, 8.
	 */
	public static int[] findLinkOffsets( String text )
	{
		if( !AppConfig.urlEnabled && !AppConfig.numbersEnabled && !AppConfig.defaultTrue )
		{
			return new int[]{ 0 };
		}
		Integer startPosition = new Integer( 0 );
		Vector result = new Vector( );
		result.addElement( startPosition );
		int n = 0;
		for( int i = 0; i < text.length( ); i++ )
		{
			n = -1;
			if( AppConfig.urlEnabled )
			{
				n = AppConfig.findUrlStart(
					text,
					i );
			}
			if( AppConfig.defaultTrue && n == -1 )
			{
				n = AppConfig.cacheEmoticonImage( text,
					i );
			}
			if( AppConfig.numbersEnabled && n == -1 )
			{
				n = AppConfig.findNumberEnd(
					text,
					i );
			}
			if( n > -1 )
			{
				Integer item = new Integer( i );
				// A span starting where the previous one ended does not repeat that boundary.
				if( !result.contains( item ) )
					result.addElement( new Integer( i ) );
				// A span reaching the end adds no end offset and stops the scan.
				if( n == text.length( ) )
					break;
				result.addElement( new Integer( n ) );
				i = n - 1;
			}
		}
		int[] res = new int[ result.size( ) ];
		for( int i = 0; i < res.length; i++ )
		{
			res[ i ] = ( (Integer) result.elementAt( i ) ).intValue( );
		}
		return res;
	}

	/**
	 * Built once, one row per emoticon, each with the image its decoder entry names; lookup errors
	 * leave a row without an image.
	 */
	public static CustomList getMenuScreen( )
	{
		if( menuScreen == null )
		{
			menuScreen = new CustomList( 3,
				3,
				true );
			menuScreen.selectionColor = AppConfig.colors[ 8 ];
			menuScreen.scrollBarEnabled = AppConfig.backgroundImage;
			menuScreen.setTitle( getCommandById( 88 ).getLabel( ) );
			Vector data = new Vector( );
			for( int i = 0; i < AppConfig.emoticons.length; i++ )
			{
				Image image = null;
				try
				{
					try
					{
						image = AppConfig.getCachedImage( (String) decoder.getRange(
							AppConfig.emoticons[ i ],
							0,
							AppConfig.emoticons[ i ].length( ) ) );
					}
					catch( Exception ex )
					{
					}
				}
				catch( Exception e )
				{
				}
				data.addElement( new TextLayout( AppConfig.emoticons[ i ],
					image ) );
			}
			menuScreen.setItems(
				0,
				data );
		}
		return menuScreen;
	}

	/**
	 * A new list with command 71 is built when none is cached or screenStale is set, else the
	 * cached one is pushed again; either way the screen is pushed.
	 */
	public static CustomList getInputScreen( )
	{
		if( AppConfig.templates == null )
			AppConfig.loadTemplates( );
		if( inputScreen == null || screenStale )
		{
			inputScreen = (CustomList) showChoiceScreen(
				42,
				"",
				AppConfig.templates,
				0 );
			inputScreen.addCommand( getCommandById( 71 ) );
			screenStale = false;
		}
		else Main.nextScreen( inputScreen );
		return inputScreen;
	}

	/**
	 * Returns false unchanged when either argument is null or their sizes differ; otherwise sets
	 * differing entries. When refreshChoiceOnStateChange is on and f holds the group, it is
	 * removed and put back at the same position.
	 */
	public static boolean syncChoiceGroup( Form f,
		ChoiceGroup group,
		boolean[] selection )
	{
		if( group == null || selection == null || group.size( ) != selection.length )
			return false;
		boolean[] flags = new boolean[ group.size( ) ];
		group.getSelectedFlags( flags );
		for( int i = 0; i < selection.length; i++ )
		{
			if( flags[ i ] != selection[ i ] )
				group.setSelectedIndex(
					i,
					selection[ i ] );
		}
		if( f != null )
		{
			int id = -1;
			for( int i2 = 0; i2 < f.size( ); i2++ )
			{
				if( f.get( i2 ).equals( group ) )
				{
					id = i2;
					break;
				}
			}
			if( id != -1 && AppConfig.refreshChoiceOnStateChange )
			{
				f.delete( id );
				if( f.size( ) == 0 )
				{
					f.append( group );
				}
				else
				{
					f.insert(
						id,
						group );
				}
			}
		}
		return true;
	}

	public static Image createBlankImage( )
	{
		Image result = null;
		try
		{
			result = Image.createImage(
				1,
				1 );
			Graphics g = result.getGraphics( );
			g.setColor(
				0xFF,
				0xFF,
				0xFF );
			g.fillRect(
				0,
				0,
				1,
				1 );
		}
		catch( Exception e )
		{
		}
		return result;
	}

	/**
	 * Shows a wait screen and sends a tel: platformRequest under Main._gui_monitor. With
	 * platformRequest mode 1 it returns the result; otherwise a true result or callContactMode 2
	 * exits and false pauses. Errors show screen 119. pendingAction is reset to -1 on every path.
	 */
	public static boolean dialNumber( String number )
	{
		boolean result = false;
		try
		{
			showWaitScreen(
				AppConfig.getString( 601 ),
				false );
			setWaitText( AppConfig.getString( 642 ) );
			synchronized( Main._gui_monitor )
			{
				result = Main.main.platformRequest( "tel:" + number );
			}
			if( AppConfig.platformRequest == 1 )
			{
				Main.getFriendsList( ).pendingAction = -1;
				return result;
			}
			if( result || AppConfig.callContactMode == 2 )
			{
				Main.exit( false );
			}
			else
			{
				Main.main.pauseApp( );
			}
		}
		catch( Throwable t )
		{
			showScreenById(
				119,
				AppConfig.getString( 595 ) );
			Main.finalScreen( );
			Main.getFriendsList( ).pendingAction = -1;
			return false;
		}
		Main.getFriendsList( ).pendingAction = -1;
		return result;
	}

	/**
	 * A default status equal to the literal "null" triggers a contact-info request with a wait
	 * screen instead of dialing.
	 */
	public static void callContact( PersonChat p )
	{
		if( p.getDefaultStatus( ).equals( "null" ) )
		{
			showWaitScreen(
				AppConfig.getString( 599 ),
				false );
			Main.getConnection( ).requestContactInfo(
				p.name,
				false );
		}
		else dialNumber( p.getDefaultStatus( ) );
	}

	/**
	 * Returns true once the sending thread starts; a failure inside the thread only shows screen
	 * 119, while an earlier failure returns home, shows screen 119 and returns false.
	 */
	public static synchronized boolean sendSms( String phoneNumber,
		String text )
	{
		try
		{
			// Drops characters outside ASCII 48 to 57 except the first: "+1 (555) 123" becomes
			// "+1555123". i steps back after each removal to check the character moved into place.
			for( int i = 1; i < phoneNumber.length( ); i++ )
			{
				if( phoneNumber.charAt( i ) < 48 || phoneNumber.charAt( i ) > 57 )
				{
					phoneNumber = phoneNumber.substring( 0,
						i )
						+ phoneNumber.substring( i + 1 );
					i--;
				}
			}
			final String smsUrl = "sms://" + phoneNumber;
			new Thread( )
			{
				private final String address;

				private final String payload;

				{
					address = smsUrl;
					payload = text;
				}

				public final synchronized void run( )
				{
					try
					{
						// The finally block closes the connection whether or not the send
						// succeeds.
						MessageConnection connection = (MessageConnection) Connector.open( address );
						try
						{
							TextMessage message = (TextMessage) connection.newMessage( "text" );
							message.setAddress( address );
							message.setPayloadText( payload );
							connection.send( message );
						}
						finally
						{
							connection.close( );
						}
					}
					catch( Throwable t )
					{
						showScreenById(
							119,
							AppConfig.getString( 595 ) );
						Main.finalScreen( );
					}
				}
			}.start( );
			Main.getFriendsList( ).pendingAction = -1;
		}
		catch( Throwable t )
		{
			Main.homeScreen( );
			if( MessageScreen.visible )
				Main.nextScreen( MessageScreen.instance );
			showScreenById(
				119,
				AppConfig.getString( 595 ) );
			Main.finalScreen( );
			Main.getFriendsList( ).pendingAction = -1;
			return false;
		}
		return true;
	}

	public static void requestNumber( PersonChat p )
	{
		if( p.getDefaultPresence( ).equals( "null" ) )
		{
			showWaitScreen(
				AppConfig.getString( 599 ),
				true );
			Main.getConnection( ).requestContactInfo(
				p.name,
				false );
		}
	}

	public static boolean openUrl( String url )
	{
		boolean result = true;
		try
		{
			boolean scheme = false;
			for( int i = 0; i < AppConfig.prefixes.length; i++ )
			{
				if( url.toLowerCase( ).startsWith( AppConfig.prefixes[ i ].toLowerCase( ) )
					&& !AppConfig.prefixes[ i ].equals( "www." ) )
				{
					scheme = true;
					break;
				}
			}
			if( url.length( ) >= 4 )
			{
				if( url.toLowerCase( ).startsWith( "www." ) )
					url = "www." + url.substring( 4 );
				url = ( scheme ? "" : "http://" ) + url;
				showWaitScreen(
					AppConfig.getString( 631 ),
					false );
				setWaitText( AppConfig.getString( 642 ) );
				synchronized( Main._gui_monitor )
				{
					result = Main.main.platformRequest( url );
				}
				if( AppConfig.platformRequest == 1 )
				{
					return result;
				}
				if( result )
				{
					Main.exit( false );
				}
				else
				{
					Main.main.pauseApp( );
				}
			}
		}
		catch( Throwable t )
		{
			showScreenById(
				119,
				AppConfig.getString( 632 ) );
			Main.finalScreen( );
			return false;
		}
		return result;
	}

	private static boolean isAlphanumeric( char c )
	{
		if( c >= 'a' && c <= 'z'
			|| c >= 'A' && c <= 'Z'
			|| c >= '0' && c <= '9' )
		{
			return true;
		}
		return false;
	}

	/**
	 * With upendHebrew, reorders prepending; with upendHebEng and addDirectChars, text holding
	 * 0xD7 gets a mark plus append-order reordering and other text goes to keepAsciiOnly; with
	 * addDirectChars alone, only a mark is added.
	 */
	private static String toDisplayText( String input )
	{
		if( !AppConfig.hebrew )
			return input;
		if( AppConfig.upendHebrew )
		{
			return reorderBidi(
				input,
				true );
		}
		else if( AppConfig.upendHebEng
			&& AppConfig.addDirectChars )
		{
			if( containsMarkerByte( input ) )
				return wrapRtlMarker( reorderBidi(
					input,
					false ) );
			else return keepAsciiOnly( input );
		}
		else if( AppConfig.addDirectChars )
		{
			return wrapRtlMarker( input );
		}
		else return input;
	}

	/**
	 * The drawing helpers use this to choose the right-to-left path.
	 */
	private static boolean containsMarkerByte( String input )
	{
		boolean hasRTL = false;
		byte[] bytes = WvSessionClient.encodeUtf8( input );
		int i = 0;
		for( ; i < bytes.length; i++ )
		{
			byte c = bytes[ i ];
			// 0xD7 is the lead byte of Hebrew letters in UTF-8
			if( c == -41 )
			{
				hasRTL = true;
				break;
			}
		}
		return hasRTL;
	}

	/**
	 * Returns input unchanged when the flags are off or it already starts with the mark.
	 */
	private static String wrapRtlMarker( String input )
	{
		if( !AppConfig.hebrew || !AppConfig.addDirectChars )
			return input;
		byte[] bytes = WvSessionClient.encodeUtf8( input );
		if( bytes.length > 2
			&& bytes[ 0 ] == (byte) 0xE2
			&& bytes[ 1 ] == (byte) 0x80
			&& bytes[ 2 ] == (byte) 0x8F )
			return input;
		// Tests whether the first three bytes are all non-ASCII and none is 0xD7; if so the array
		// keeps its length, otherwise it grows by 3 for the mark in front. An empty input becomes
		// the mark alone.
		boolean containsUTF16 = bytes.length > 2 && bytes[ 0 ] < 0 && bytes[ 0 ] != -41 && bytes[ 1 ] < 0 && bytes[ 1 ] != -41 && bytes[ 2 ] < 0 && bytes[ 2 ] != -41;
		byte[] bytes2 = new byte[ bytes.length + ( containsUTF16 ? 0 : 3 ) ];
		bytes2[ 0 ] = (byte) 0xE2;
		bytes2[ 1 ] = (byte) 0x80;
		bytes2[ 2 ] = (byte) 0x8F; // RTL marker is E2808F
		// a leading non-Hebrew three-byte character is replaced by the marker
		for( int i = containsUTF16 ? 3 : 0; i < bytes.length; i++ )
		{
			bytes2[ i + ( containsUTF16 ? 0 : 3 ) ] = bytes[ i ];
		}
		input = WvSessionClient.decodeUtf8( bytes2 );
		return input;
	}

	/**
	 * Active only under hebrew with removeDirectChars: text mixing ASCII and Hebrew keeps just its
	 * ASCII part.
	 */
	public static String keepAsciiOnly( String input )
	{
		if( !AppConfig.hebrew || !AppConfig.removeDirectChars )
			return input;
		byte[] bytes;
		bytes = null;
		bytes = WvSessionClient.encodeUtf8( input );
		Vector temp = new Vector( );
		int byteValue = 0;
		for( int i = 0; i < bytes.length; i++ )
		{
			byte c = bytes[ i ];
			// keep only ASCII bytes, drop the bytes of multi-byte characters
			if( ( byteValue = c ) >= 0 )
				temp.addElement( new Integer( byteValue ) );
		}
		bytes = new byte[ temp.size( ) ];
		for( int i = 0; i < temp.size( ); i++ )
		{
			bytes[ i ] = (byte) ( (Integer) temp.elementAt( i ) ).intValue( );
		}
		input = WvSessionClient.decodeUtf8( bytes );
		return input;
	}

	/**
	 * Walks the UTF-8 bytes while keeping inputCharIndex on the matching character. Marks are
	 * skipped; Hebrew letters and ASCII punctuation are emitted singly with parentheses swapped;
	 * letter and digit runs are emitted back to front. With addHebAsRTL each piece goes in front
	 * of output, else after it, so "ab" gives "ab" or "ba".
	 */
	private static String reorderBidi( String input,
		boolean addHebAsRTL )
	{
		if( !AppConfig.hebrew )
			return input;
		if( AppConfig.upendHebrew && addHebAsRTL || AppConfig.upendHebEng && !addHebAsRTL )
		{
			byte[] bytes = WvSessionClient.encodeUtf8( input );
			String output = "";
			int inputCharIndex = 0;
			boolean hebExists = false;
			for( int i = 0; i < bytes.length; i++ )
			{
				byte c = bytes[ i ];
				// E2 80 8F is the right-to-left mark
				if( c == -30 && i < bytes.length - 2 && bytes[ i ] == -30 && bytes[ i + 1 ] == -128 && bytes[ i + 2 ] == -113 )
				{
					i += 2;
					inputCharIndex++;
				}
				else if( c == -41 )
				{
					// The lead byte emits nothing; the letter is emitted at its second byte.
					hebExists = true;
				}
				else
				{
					// If the byte walk outruns the characters, the output so far is returned.
					if( inputCharIndex == input.length( ) )
						return output;
					char symbol = input.charAt( inputCharIndex );
					if( !isAlphanumeric( symbol ) )
					{
						// A negative byte not preceded by 0xD7 is taken as a multi-byte lead: two
						// more bytes are skipped and the character is not copied.
						if( c <= 0 && ( c >= 0 || i <= 0 || bytes[ i - 1 ] != -41 ) )
						{
							i += 2;
						}
						else
						{
							if( symbol == ')' )
								symbol = '(';
							else if( symbol == '(' )
								symbol = ')';
							output = addHebAsRTL ? symbol + output : output + symbol;
						}
						inputCharIndex++;
					}
					else
					{
						// a run of letters and digits is copied back to front
						int addOffset = 0;
						// Scans to the run's end; addOffset counts characters passed, marks
						// included.
						for( int sl = i; sl < bytes.length; sl++ )
						{
							if( bytes[ sl ] == -30 && sl < bytes.length - 2 && bytes[ sl ] == -30 && bytes[ sl + 1 ] == -128 && bytes[ sl + 2 ] == -113 )
							{
								sl += 2;
								addOffset++;
								continue;
							}
							char next = input.charAt( inputCharIndex + addOffset++ );
							boolean lastByte = sl == bytes.length - 1;
							if( !lastByte && isAlphanumeric( next ) )
								continue;
							if( !isAlphanumeric( next ) )
							{
								if( !lastByte )
								{
									boolean asciiFollows = false;
									boolean uni16Follows = false;
									if( sl < bytes.length - 1 )
									{
										// A non-ASCII byte first sets uni16Follows, an
										// alphanumeric character first sets asciiFollows. The run
										// continues when an alphanumeric follows, or when nothing
										// follows and no Hebrew was seen, so "v1.2" stays one run.
										for( int af = sl; af < bytes.length; af++ )
										{
											if( bytes[ af ] < 0 )
											{
												uni16Follows = true;
												break;
											}
											if( isAlphanumeric( input.charAt( inputCharIndex + af - sl + addOffset - 1 ) ) )
											{
												asciiFollows = true;
												break;
											}
										}
									}
									if( !asciiFollows && !uni16Follows && !hebExists || asciiFollows )
										continue;
								}
								else if( bytes[ sl ] < 0 || hebExists )
									lastByte = false;
							}
							// charPos starts at the run's last character; the loop emits back to
							// i, skipping multi-byte characters.
							int charPos = inputCharIndex + ( addOffset - ( lastByte ? 1 : 2 ) );
							for( int k = sl - ( lastByte ? 0 : 1 ); k >= i; k-- )
							{
								if( bytes[ k ] < 0 )
								{
									if( k > 1 )
									{
										k -= 2;
										charPos--;
									}
								}
								else
								{
									char reversed = input.charAt( charPos-- );
									if( reversed == ')' )
										reversed = '(';
									else if( reversed == '(' )
										reversed = ')';
									output = addHebAsRTL ? reversed + output : output + reversed;
								}
							}
							i = sl - ( lastByte ? 0 : 1 );
							inputCharIndex = charPos + addOffset;
							break;
						}
					}
				}
			}
			return output;
		}
		return input;
	}

	/**
	 * With backgroundImgPos off, "background" is centred and nothing else drawn; otherwise it
	 * anchors to the bottom right, or left under hebrew, inset by scrollBarWidth, and "operator"
	 * anchors to the top of the same side even when "background" is missing.
	 */
	public static void drawBackground( Graphics g,
		int startY,
		int width,
		int height )
	{
		if( !AppConfig.backgroundImage )
			return;
		Image img = null;
		if( ( img = AppConfig.getCachedImage( "background" ) ) != null )
		{
			if( !AppConfig.backgroundImgPos )
			{
				g.drawImage(
					img,
					width / 2,
					startY + height / 2,
					Graphics.VCENTER | Graphics.HCENTER );
				return;
			}
			g.drawImage(
				img,
				AppConfig.hebrew ? scrollBarWidth : width - scrollBarWidth,
				startY + height,
				( AppConfig.hebrew ? Graphics.LEFT : Graphics.RIGHT ) | Graphics.BOTTOM );
		}
		img = null;
		if( ( img = AppConfig.getCachedImage( "operator" ) ) != null )
		{
			g.drawImage(
				img,
				AppConfig.hebrew ? scrollBarWidth : width - scrollBarWidth,
				startY,
				( AppConfig.hebrew ? Graphics.LEFT : Graphics.RIGHT ) | Graphics.TOP );
		}
	}

	/**
	 * name gives a file name, which gives the Image; null when the table is unset, name is null or
	 * either step fails.
	 */
	public static Image getNamedImage( String name )
	{
		if( namedImages == null || name == null )
			return null;
		String imageName = null;
		if( ( imageName = (String) namedImages.get( name ) ) == null )
		{
			return null;
		}
		return (Image) namedImages.get( imageName );
	}

	/**
	 * Reads alternating name and file pairs, such as "a,x.png,b,y.png", storing both entries for
	 * pairs whose image loads; an odd trailing name raises an index error that is logged, then the
	 * loop ends.
	 */
	public static void loadNamedImages( String value )
	{
		String[] images = null;
		if( namedImages == null )
			namedImages = new Hashtable( );
		images = AppConfig.splitCommaList( value );
		for( int i = 0; i < images.length; )
		{
			try
			{
				Image img = null;
				if( ( img = AppConfig.getImage( images[ i + 1 ] ) ) != null )
				{
					namedImages.put( images[ i ],
						images[ i + 1 ] );
					namedImages.put( images[ i + 1 ],
						img );
				}
			}
			catch( Exception ex )
			{
				System.out.println( "loadCommandsTypes - " + ex );
			}
			i += 2;
		}
	}

	/**
	 * Returns the flag array itself, which is also its lock.
	 */
	public static boolean[] getBusyFlags( )
	{
		return busyFlags;
	}
}
