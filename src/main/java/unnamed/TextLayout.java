/*
 * Wraps a header and a body of text into rows for a canvas, then paints those rows and keeps one
 * selected segment among the marked ones. The header is an optional image plus bold headerText,
 * and the body is cut into segments at charOffsets, some of them drawn as cached images.
 * layoutRows builds the row table once, and moveNext, movePrevious, scrollTo and advanceIndex move
 * currentIndex between marked segments. paintSpans draws a run of rows through paintRow, which
 * highlights the selection.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import ui.Main;

public final class TextLayout
{
    public int columnGap = 3;
    public int verticalOffset = 0;
    /**
     * Index of the selected segment in charOffsets, or -1 when none is selected; getCurrentText
     * needs it to be at least 0.
     */
    private int currentIndex = -1;
        
    /**
     * Maps a segment index to a kind: 2 where AppConfig.findNumberEnd matches and 1 where
     * findUrlStart matches. The second is stored last, so it wins when both match.
     */
    public Hashtable markers = new Hashtable();
    
    public  ImageAnimator animator;
    public  Image[] animFrames;
    
    public Font normalFont;
    public Font boldFont;
    
    public String headerText = null;
    public Image headerImage = null;
    
    public int flags = 0;
    
    /**
     * highlightColor, selectedColor and textColor are always overwritten by the constructor, and
     * the short constructors pass 0 for all three.
     */
    public int highlightColor = 0xFF0000;
    public int selectedColor  = 0x00FFFF; 
    public int textColor      = 0x0000FF;
    public int lineColor 	  = 0x0EEEEE;
    public int lineNumberColor= 0x0000FF;

    public int rowCount = -1;
    
    /**
     * Row table: column 0 is the segment index, with -2 for the header image row and -1 for header
     * text, and column 1 is the character offset within that segment, or within headerText, where
     * the row starts.
     */
    private int[][] spans = null;   
    /**
     * Holds the rows while layoutRows runs and is null afterwards, so a non-null value means the
     * layout is unfinished.
     */
    private Vector spanList = null;
    
    /**
     * Start offset of each segment in text; the last segment runs to the end of text, and a null
     * array becomes {0}, one segment for the whole text.
     */
    public int[] charOffsets = null;
    
    public String text = null;
    
    public final String getCurrentText()
    {
    	if(currentIndex == charOffsets.length - 1)
    		return text.substring(charOffsets[currentIndex]);
    	else
    		return text.substring(charOffsets[currentIndex], charOffsets[currentIndex + 1]);
    }
    
    /**
     * Gives 1 or 2 as in markers, tested at the current segment's start, or 0 when nothing is
     * selected or neither test matches.
     */
    public final int getCurrentKind()
    {
    	if(currentIndex == -1)
    		return 0;    	    	
    	else if(AppConfig.findUrlStart(text, charOffsets[currentIndex]) > -1 )
    		return 1;
    	else if(AppConfig.findNumberEnd(text, charOffsets[currentIndex]) > -1)
    		return 2;
    	else 
    		return 0;
    }
    
    /**
     * Keeps the selection if it lies in the segments shown by rows firstRow to lastRow; otherwise
     * it moves to the first marked segment in that range, or stays unchanged if there is none.
     * Header rows clamp both ends of the range to 0.
     */
    public final void scrollTo(int firstRow, int lastRow)
    {    	
    	int minIdx = spans[firstRow][0];
    	if(minIdx < 0)
    		minIdx = 0;
        int maxIdx = lastRow >= spans.length - 1 ? charOffsets.length - 1 : spans[lastRow + 1][0];
        if(maxIdx < 0)
        	maxIdx = 0;
        
        if(currentIndex <= maxIdx && currentIndex >= minIdx)
    		return;
    	int oldIndex = currentIndex;
    	currentIndex = minIdx;
    	
        for(int i = currentIndex; i <= maxIdx; i++)
	   	{
	   		if(markers.get(new Integer(i)) != null)
	   		{
	   			currentIndex = i;
	   			return;
	   		}
	   	};
	   	
	   currentIndex = oldIndex;
    }
    
    /**
     * Moves to the next marked segment anywhere after the current one and returns whether it is
     * visible. A false return can still mean the selection moved below the rows shown. No later
     * marker, or an unfinished layout, leaves it in place.
     */
    public final boolean moveNext(int firstRow, int lastRow)
    {
        if(spanList != null)
        	return false;
        
        int minIdx = spans[firstRow][0];	    
        if(minIdx < 0)
        	minIdx = 0;	    
        // The row after lastRow counts as visible only if it starts partway into a segment: if it
        // starts at segment 7 offset 4, maxIdx is 7, and at offset 0 it is 6.
        int maxIdx = 
	    	lastRow >= spans.length - 1 ? charOffsets.length - 1 :
	    	spans[lastRow + 1][1] > 0 ? spans[lastRow + 1][0]:
	    	spans[lastRow + 1][0] - 1;
	    
	    if(currentIndex == maxIdx)
	    	return false;
	    
	    int oldIndex = currentIndex;
	    currentIndex++;
	   	
	   	for(int i = currentIndex; i < charOffsets.length; i++)
	   	{
	   		if(markers.get(new Integer(i)) != null)
	   		{
	   			currentIndex = i;
	   			return currentIndex >= minIdx && currentIndex <= maxIdx ? true : false;
	   		}
	   	}
	
		currentIndex = oldIndex;	   	
	   	return false;
	}
    
    /**
     * Moves to the next marked segment and wraps to the start; from -1 it picks the first marked
     * segment, which is how layoutRows sets the first selection.
     */
    private void advanceIndex()
    {
    	if(spanList != null)
        	return;
    	
	    int oldIndex = currentIndex;

	    if(currentIndex == charOffsets.length - 1)
	    	currentIndex = 0;
	    else
	    	currentIndex++;
	    	
	   	for(int i = currentIndex; i < charOffsets.length; i++)
	   	{
	   		if(markers.get(new Integer(i)) != null)
	   		{
	   			currentIndex = i;
	   			return;
	   		}
	   	}

	   	for(int i = 0; i < currentIndex; i++)
	   	{
	   		if(markers.get(new Integer(i)) != null)
	   		{
	   			currentIndex = i;
	   			return;
	   		}
	   	}
	
		currentIndex = oldIndex;
    }
    
    /**
     * Mirror of moveNext that searches backward. It won't move from index 0, from no selection, or
     * from the first visible segment when the first row starts partway into it.
     */
    public final boolean movePrevious(int firstRow, int lastRow)
    {
    	if(spanList != null)
    		return false;
	    if(currentIndex == 0 || currentIndex == -1)
	    	return false;
	    
	    int minIdx = spans[firstRow][0];	    
	    if(minIdx < 0)
	    	minIdx = 0;	    
	    int maxIdx = 
	    	lastRow >= spans.length - 1 ? charOffsets.length - 1 :
	    	spans[lastRow + 1][1] > 0 ? spans[lastRow + 1][0]:
	    	spans[lastRow + 1][0] - 1;
	    	
	    if(currentIndex == minIdx && spans[firstRow][1] != 0)
			return false;
	    
	    int oldIndex = currentIndex;

	    currentIndex--;
        
        for(int i = currentIndex; i >= 0; i--)
	   	{
	   		if(markers.get(new Integer(i)) != null)
	   		{
	   			currentIndex = i;
	   			return currentIndex >= minIdx && currentIndex <= maxIdx ? true : false;
	   		}
	   	};

		currentIndex = oldIndex;	   	
	   	return false;
	}
    
    public final boolean textStartsWith(String prefix)
    {
		return text.startsWith(prefix);
    }
        
    /**
     * While layout runs, these read the Point in spanList (x is the segment, y the offset), and
     * afterwards the spans table; getSpanEnd returns the row's start offset within its segment.
     */
    public final int getSpanStart(int index)
    {
    	return spanList == null ? spans[index][0] : ((Point)spanList.elementAt(index)).x;
    }
    
    public final int getSpanEnd(int index)
    {    	
    	return spanList == null ? spans[index][1] : ((Point)spanList.elementAt(index)).y;
    }
       
    public TextLayout(String headerText, Image headerImage)
    {
    	this(null, null, headerText, headerImage, 0, 0, 0);
    }
    
    public TextLayout(String headerText, String text, Image headerImage)
    {
    	this(text, null, headerText, headerImage, 0, 0, 0);
    }

    /**
     * Newlines in text become spaces, so rows break only where layoutSpan wraps. verticalOffset
     * comes from the MsgListTextInRowVerticalTuner property and stays 0 if that is missing or not
     * an integer.
     */
    public TextLayout(String text, int[] charOffsets, String headerText, Image headerImage, int highlightColor, int selectedColor, int textColor)
    {  	    		
		normalFont = Font.getFont(Font.getDefaultFont().getFace(), Font.STYLE_PLAIN, AppConfig.getFontSize());
		boldFont = Font.getFont(Font.getDefaultFont().getFace(), Font.STYLE_BOLD, AppConfig.getFontSize());
    	
    	this.highlightColor = highlightColor;
    	this.selectedColor = selectedColor;
    	this.textColor = textColor;
    	
    	this.headerText = headerText == null ? "" : headerText;
    	this.headerImage = headerImage;
    	
		try
		{
			verticalOffset = Integer.parseInt(Main.main.getAppProperty("MsgListTextInRowVerticalTuner"));
		}
		catch(Exception e){}    		
    	
    	this.text = text == null ? "" : text.replace('\n', ' ');
    	
    	this.charOffsets = charOffsets == null ? new int[] {0} : charOffsets;
    }

    /**
     * Lays out segment idx, or headerText for -1, starting from lb, where lb.x is the current x
     * and lb.y counts rows. It wraps chunks found by UiUtil.findLineBreak within the width left on
     * the row. A chunk that begins at minX adds a spanList row with its start offset, while a
     * first chunk starting past minX joins the current row. lb comes back with x just after the
     * last chunk.
     */
    private Point layoutSpan(Font font, Point layoutBuffer, int maxX, int minX, int idx)
    {
    	String next;
    	int pos;
    	int save;
    	Point lb;
    	
    	pos = 0;

    	lb = layoutBuffer;
    	
    	int spLbIdx = lb.y;

		next = idx == -1 ? 
				headerText : 
				text.substring(charOffsets[idx], idx == charOffsets.length - 1 ? text.length() : charOffsets[idx + 1]);			
    	do
    	{    	    		
    		save = pos;
    		if(lb.y > spLbIdx)
    			lb.x = minX;    		
    		
    		if(lb.x == minX)
    		{
    			spanList.addElement(new Point(idx, save));    			
    			rowCount++;
    		}
    		
    		pos = UiUtil.findLineBreak(font, next, save, maxX - lb.x + minX);
    		
    		// one row per wrapped chunk
			lb.y++;			
     	}while(pos < next.length());
    	
		// the last increment does not start a new row
		lb.y--;      

		// continue the row after the last chunk
    	lb.x += font.stringWidth(next.substring(save));
    	    	
    	Main.gc();    	    	
    	
    	return lb;    		
    }
    
    private static int measureFrom(Font f, String t, int startIdx)
    {
		int h;
		h = UiUtil.measureSubstring(f, t, startIdx, t.length());
		return h;
    }
    
    
    /**
     * Paints row idx: header rows in boldFont, then body segments in normalFont from the row's
     * start offset. Cached images replace segment text, marked segments are underlined, and the
     * selected one gets a lineNumberColor underline for kind 1 or a lineColor background for kind
     * 2.
     */
    private void paintRow(Graphics g, int startY, int idx, int minX, int columnGap, int rowHeight, int headerOffset, boolean selected)
    {        	
        int spStart;
        int curX;
        Image image;
        Object obj;
        
        curX = minX;
                
    	switch(spans[idx][0])
    	{
    		// Falls through so that the header text shares the image's row; it starts at offset 0
    		// because layoutRows records no separate row for it.
    		case -2://graphic in header	    			    			
				if(headerImage != null)
				{
					UiUtil.drawImageAligned(g, headerImage, curX, startY + rowHeight / 2 - headerImage.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
					curX += headerImage.getWidth() + columnGap;						
				}
   			
    		case -1://text in header
    			g.setFont(boldFont);
    			
			// When the header wraps, only the part before the next row's offset is drawn here.
			if(idx < rowCount - 1 && spans[idx + 1][0] == -1)
			{
		    		UiUtil.drawSubstringText(g, headerText, 
					    spans[idx][0] == -1 ? spans[idx][1] : 0, 
					    spans[idx + 1][1] - (spans[idx][0] == -1 ? spans[idx][1] : 0),
					    curX, startY + rowHeight / 2 - boldFont.getHeight() / 2 + verticalOffset, Graphics.LEFT | Graphics.TOP );		    	
		    		return;
			}

		    	UiUtil.drawSubstringText(g, headerText, 
			    spans[idx][0] == -1 ? spans[idx][1] : 0, 
			    headerText.length() - (spans[idx][0] == -1 ? spans[idx][1] : 0),
			    curX, startY + rowHeight / 2 - boldFont.getHeight() / 2 + verticalOffset, Graphics.LEFT | Graphics.TOP ); 

			curX += measureFrom(boldFont, headerText, spans[idx][0] == -1 ? spans[idx][1] : 0);
			curX += columnGap;
    	}
		    	
    	g.setFont(normalFont);

    	if(spans[idx][0] >= 0)
    		curX = headerOffset;
    	
    	spStart = spans[idx][0] > -1 ? spans[idx][0] : 0;

	    // Ends at the segment that starts the next row, and includes it when that row starts
	    // partway into it; the final row runs to the last segment.
	    for(int i = spStart; i < (idx < rowCount - 1 ? spans[idx + 1][0] + (spans[idx + 1][1] > 0 ? 1 : 0) : charOffsets.length); i++)
	    {    	    	
	    	obj = markers.get(new Integer(i));
	    	
	    	int val = 0;
	    	if(obj != null)
	    		val = ((Integer)obj).intValue();
	    	
	    	if((image = AppConfig.getCachedImage(text.substring(charOffsets[i], i == charOffsets.length - 1 ? text.length() : charOffsets[i + 1]))) != null)
			{				    
				if(i == currentIndex && selected)
				{
					g.drawRect(curX, startY, image.getWidth(), rowHeight);
				}
				UiUtil.drawImageAligned(g, image, curX, startY + rowHeight / 2 - image.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
				curX += image.getWidth();
			}
			else
			{			
	        	// The next row begins inside this segment, so only the characters before its
	        	// offset are drawn, and the row ends here.
	        	if(idx < rowCount - 1 && spans[idx + 1][0] == i)
				{
		    		if(obj != null)
		    		{
		    			// A failure while measuring only skips the marker decoration; the text
		    			// below is still drawn.
		    			try
		    			{
		    				int w = UiUtil.measureSubstring(normalFont,
						  		text, charOffsets[i] + (i == spans[idx][0] ? spans[idx][1] : 0), 
						    	charOffsets[i] + spans[idx + 1][1]);
		    			
		    				if(i == currentIndex && selected)
		    				{
						    		int marker = ((Integer)obj).intValue();
						    		if(marker == 1)
						    		{
						    			g.setColor(lineNumberColor);
						    			g.drawLine(curX, startY + rowHeight - 1, curX + w, startY + rowHeight - 1);
						    		}
						    		if(marker == 2)
						    		{
						    			g.setColor(lineColor);
						    			g.fillRect(curX, startY, w, rowHeight);
						    			g.setColor(highlightColor);
						    		}
							}
							else
							{	
								g.drawLine(curX, startY + rowHeight - 1, curX + w, startY + rowHeight - 1);
							}
		    			}
		    			catch(Throwable ex)
		    			{
		    				System.out.println("lineNums: ");
		    				
		    				for(int xyx = 0; xyx < charOffsets.length; xyx++)
		    					System.out.println();
		    				
		    				for(int xyx = 0; xyx < spans.length; xyx++)
		    					System.out.println();
		    			}
		    		}
		    	
		    	UiUtil.drawSubstringText(g, text, 
		    		charOffsets[i] + (i == spans[idx][0] ? spans[idx][1] : 0), 
				    spans[idx + 1][1] - (i == spans[idx][0] ? spans[idx][1] : 0),
				    curX, startY + rowHeight / 2 - normalFont.getHeight() / 2  + verticalOffset, Graphics.LEFT | Graphics.TOP );
				return;
			    	
				}			    	
			    
			    int w = UiUtil.measureSubstring(normalFont,
			  		text, charOffsets[i] + (i == spans[idx][0] ? spans[idx][1] : 0), 
			    	i == charOffsets.length - 1 ? text.length() : charOffsets[i + 1]);
		    	
		    	if(obj != null)
	    		{
			    	if(i == currentIndex && selected)
			    	{
			    		int marker = ((Integer)obj).intValue();
			    		if(marker == 1)
			    		{
			    			g.setColor(lineNumberColor);
			    			g.drawLine(curX, startY + rowHeight - 1, curX + w, startY + rowHeight - 1);								    						
			    		}
			    		if(marker == 2)
			    		{
			    			g.setColor(lineColor);
			    			g.fillRect(curX, startY, w, rowHeight);
			    			g.setColor(highlightColor);
			    		}
					}
					else
					{	
						g.drawLine(curX, startY + rowHeight - 1, curX + w, startY + rowHeight - 1);
					}
				}
			    
				
				
				UiUtil.drawSubstringText(g, text, 
				    charOffsets[i] + (i == spans[idx][0] ? spans[idx][1] : 0), 
				    (i == charOffsets.length - 1 ? text.length() : charOffsets[i + 1]) - charOffsets[i] - (i == spans[idx][0] ? spans[idx][1] : 0),
				    curX, startY + rowHeight / 2 - normalFont.getHeight() / 2 + verticalOffset, Graphics.LEFT | Graphics.TOP);
				
				// Restores the text color after a kind 1 underline switched it to lineNumberColor.
				if(currentIndex == i && selected)
					g.setColor(highlightColor);
				    	
				curX += w;
			}				        
		}					
    }
    
    /**
     * Returns at once when spans already exists, since every recorded start is -2 or more. The
     * header wraps within canvasWidth - headerOffset - margin from headerOffset, and body segments
     * wrap back to nextOffset. A cached image moves whole to a new row when it would pass
     * canvasWidth - margin.
     */
    public final void layoutRows(int headerOffset, int headerGap, int canvasWidth, int margin, int nextOffset, boolean markLinks)
    {    
    	if(spans != null && spans[0][0] > -3)
    		return;

    	rowCount = 0;    	
		spanList = new Vector();
 	    	
 		Point lb = new Point();
    	
 		lb.x = headerOffset;    					

		try
		{				
	    	int i;
	    	Point neo;
	    	Image image;
	    	
	    	
    		// The image row is recorded as (-2, 0), and the header text begins on it after the
    		// image and headerGap.
    		if(headerImage != null)
    		{
    			lb.x += headerImage.getWidth();
				lb.x += headerGap;

    			spanList.addElement(new Point(-2, 0));    			
				rowCount++;
    		}
			
			neo = layoutSpan(boldFont, lb, canvasWidth - headerOffset - margin, headerOffset, -1);
			
			neo.x += headerGap;
			for(i = 0; i < charOffsets.length; i++)
			{       		
				if((image = AppConfig.getCachedImage(text.substring(charOffsets[i], i == charOffsets.length - 1 ? text.length() : charOffsets[i + 1]))) != null)
				{
					if(neo.x + image.getWidth() > canvasWidth - margin)
					{
						neo.x = nextOffset;
						neo.y++;
				    	spanList.addElement(new Point(i, 0));    			
				    	rowCount++;
					}
			    	neo.x += image.getWidth();					
				}
				else
					neo = layoutSpan(normalFont, neo, canvasWidth - nextOffset - margin, nextOffset, i);							
			}
			rowCount = spanList.size();
			
	    	if(markLinks)
	    	{
				for(i = 0; i < charOffsets.length; i++)
		    	{    		
	    			int pos;
					
					pos = AppConfig.findNumberEnd(text, charOffsets[i]);
		    		if(pos > -1)
		    			markers.put(new Integer(i), new Integer(2));		    			
		    		pos =AppConfig.findUrlStart(text, charOffsets[i]); 
		    		if(pos > -1)
		    			markers.put(new Integer(i), new Integer(1));		    			
		    	}
			}
			spans = new int[rowCount][2];
	    	for(i = 0; i < rowCount; i++)
	    	{
	    		spans[i][0] = ((Point)spanList.elementAt(i)).x;
	    		spans[i][1] = ((Point)spanList.elementAt(i)).y;    		
	    	}		
	    	// Clearing spanList marks the layout finished for the navigation and painting methods.
	    	spanList.removeAllElements(); spanList = null;
	    	
	    	if(markers.size() > 0)
	    		advanceIndex();
	    	
	    	Main.gc();
	    }
	    catch(Throwable t)
	    {
	    }
    }   
    
    /**
     * Paints rows startIdx to endIdx and adds rowHeight to the caller's lb.y for each row even
     * while layout is unfinished, so lb ends up below the last row. maxX is passed to paintRow as
     * the x where body rows start.
     */
    public final void paintSpans(Point lb, Graphics g, int startIdx, int endIdx, boolean selected, int margin, int rowHeight, int paintWidth, int minX, int maxX, int headerOffset, int canvasWidth, int headerGap)
    {        	
    	int rowCount;
    	
    	rowCount = this.rowCount - startIdx;
    	
    	// This limits only the height of the selection background: paintWidth 100, lb.y 40, margin
    	// 0, rowHeight 20 and five rows give 140 > 100, so 60 / 20 = 3 rows are filled.
    	if(lb.y - margin + rowCount * rowHeight > paintWidth)
    		rowCount = (paintWidth - lb.y + margin) / rowHeight;
			
		if(selected)
		{
			g.setColor(selectedColor);
			UiUtil.fillRectMaybeDithered(g, minX > maxX ? maxX : minX, lb.y, 
				canvasWidth - headerOffset - (minX > maxX ? maxX : minX), 
				rowHeight * rowCount, AppConfig.semitransparentHighlight);
			g.setColor(highlightColor);
		}
		else
		{
			g.setColor(textColor);
		}
		    		
		for(int i = startIdx; i < (this.rowCount < endIdx + 1 ? this.rowCount : endIdx + 1); i++)
        {            	
			if(spanList == null)
            	paintRow(g, lb.y, i, minX, headerGap, rowHeight, maxX, selected);
            
            lb.y += rowHeight; 
        }				
    }     
    
	/**
	 * Runs only when there is no animator yet and a first frame exists. headerImage becomes a new
	 * mutable image of that frame's size and is handed to the animator with the frames and the
	 * AnimationDelay setting, 300 by default.
	 */
	public final void startAnimation(Canvas canvas)
	{    	
    	if(animator == null && animFrames != null && animFrames.length > 0 && animFrames[0] != null)
    	{
    		headerImage = Image.createImage(animFrames[0].getWidth(), animFrames[0].getHeight());		    		
			animator = new ImageAnimator(canvas, headerImage, animFrames, AppConfig.getLongProperty("AnimationDelay", 300));
			animator.start();
		}	    	
	}
}
