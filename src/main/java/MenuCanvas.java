/*
 * Builds and paints a stack of pop-up menus on a full-screen Nokia canvas, with all state held in
 * static fields. buildMenu pushes one tier: it assembles a string of alternating item texts and
 * key codes from the shared string tables and the focus and record state, splits it, and fills
 * that tier's slots in items, keyCodes, focus, newX, newHeight and states. drawMenu and drawMenuAt
 * then paint tier 0 and recurse up to currentTier through the static Graphics g, anchoring each
 * child at the selected row of its parent. drawMenu right-aligns each box so children open
 * leftward, while drawMenuAt left-aligns them so children open rightward. buildMenu must have run
 * for every tier being painted, and g must be set, before either draw method is called.
 */
import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class MenuCanvas
        extends FullCanvas
        implements Runnable
{

    /**
     * Read by menu type 56; only the first stringCount entries are used, and each must be
     * non-empty because its first character picks the prefix and key code.
     */
    private static String[] itemLabels = new String[8];
    private static int stringCount;
    static Display display;
    /**
     * Bits 8 and 9 give the preselected row, 0 or 1, for menu types 8 and 9.
     */
    private static int boolValue;
    /**
     * Entry 11, shifted right by 4, sets both the indicator width and the minimum row height of a
     * type 54 menu.
     */
    static int[] cachedValues;
    static int[] colorTable;
    private static int screenWidth;
    private static int screenHeight;
    private static int gap;
    /**
     * buildMenu reads the template for menu type t at index t + 100, so types must stay below 412.
     */
    private static String[] strings = new String[512];
    static String[] labels = new String[256];
    static Font font = Font.getFont( 0, 0, 0 );
    private static String leftSoftKeyLabel;
    private static String rightSoftKeyLabel;
    private static int checkSize;
    private static int baseline;
    /**
     * descent + 4 is the smallest row height; descent, baseline and checkSize together place each
     * label vertically inside its row.
     */
    private static int descent;
    /**
     * -1 means no tier is open, so the first buildMenu call builds tier 0; items and keyCodes have
     * 7 rows, which limits tiers to 0..6.
     */
    static int currentTier = -1;
    /**
     * Bit 0x8 makes tiers below the current one paint their boxes and rows; buildMenu stores 159,
     * which has this bit set.
     */
    private static int optionCount;
    /**
     * Menu type of each tier, handed to drawGlyph for every row.
     */
    static int[] focus = new int[8];
    /**
     * Width of the left indicator per tier; the draw methods add 2 when it is positive.
     */
    static int[] newX = new int[8];
    /**
     * Minimum row height per tier, before the 4 pixels the draw methods add.
     */
    static int[] newHeight = new int[8];
    /**
     * One key code per item and tier; -1 where the source string had an empty code field.
     */
    static int[][] keyCodes = new int[7][];
    /**
     * Entries must already exist, because buildMenu only writes index, top and total into them.
     */
    static MenuState[] states = new MenuState[8];
    /**
     * The first two characters of each item are a prefix (a glyph character, then flags whose bit
     * 0x2 draws a line under the row); the rest is the visible text.
     */
    static String[][] items = new String[7][];
    static Graphics g;
    static MenuState currItem;
    private static int recordCount;
    private static int currentRecord;
    private static int xCount;
    private static int[] untouchedValues = new int[256];
    private static int intValue = 16;
    /**
     * Maps intValue to the entry of highlightValues that type 3 searches for.
     */
    private static int[] valueIndexes = new int[256];
    private static int[] allowDupValues = new int[256];
    private static MenuState[] records = new MenuState[64];
    /**
     * Compared by identity with tmpChosenMenuStates and chosenMenuStates to decide whether
     * allowDupValues or untouchedValues gates the type 1 entry.
     */
    private static MenuState[] chosenMenuStatesNew;
    private static MenuState[] chosenMenuStates = new MenuState[1024];
    private static MenuState[] tmpChosenMenuStates = new MenuState[1024];
    private static MenuState currFocus;
    private static int idleCount;
    /**
     * Type 54 reads every fourth element, indexes 0 through 304.
     */
    private static String[] arrayForJoin;
    private static String[] highlightValues;
    /**
     * The eight entries become the eight items of a type 5 menu, each with key code 7.
     */
    private static String[] collisionValues = new String[8];
    private static int valueChanged = 0;

    /**
     * Pushes a new tier of the given type: picks the template strings[type + 100], rewrites it per
     * type into "text|code|text|code..." form, then splits it into the tier's item and key-code
     * arrays and resets its selection to params[2].
     */
    private static void buildMenu( final int data ) {
        currentTier++;
        // params[0] becomes newX, params[1] newHeight and params[2] the initially selected row;
        // all start at 0.
        final int[] params = new int[3];
        final String label = strings[data + 100];
        String value = label;
        final int type = data;
        if ( type == 4 ) {
            params[0] = 13;
            params[1] = 9;
        }
        if ( type == 8 ) {
            params[0] = 13;
            params[1] = 9;
            params[2] = ( boolValue >> 8 & 0x1 );
        }
        if ( type == 9 ) {
            params[0] = 13;
            params[1] = 9;
            params[2] = ( boolValue >> 9 & 0x1 );
        }
        if ( type == 3 ) {
            params[0] = 20;
            params[1] = 16;
            // the preselected entry is the number of item separators before the current value
            int how_long = label.toLowerCase().indexOf( highlightValues[valueIndexes[intValue]].toLowerCase() );
            while ( --how_long >= 0 ) {
                if ( label.charAt( how_long ) == 124 ) {
                    params[2]++;
                }
            }
            // Each item contributes two separators (text, then code), so the count is halved: for
            // "xxA|1|xxB|2|" with the value found at B, two separators precede it and row 1 is
            // selected; if the value is absent, indexOf gives -1 and row 0 stays.
            params[2] >>= 1;
        }
        if ( type == 1 ) {
            // With xCount zero the whole template is replaced by strings[122].
            if ( xCount == 0 ) {
                value = strings[122];
            }
            else if ( currFocus != null && !currFocus.locked && ( ( currFocus.index & 0xF0 ) == 0x0 || currFocus.selected ) ) {
                value = strings[121];
            }
            else {
                // look for a single-entry record of type 2 holding the focused item
                int i = recordCount;
                // Scans records from last to first; i ends at -1 when no record matches.
                while ( --i >= 0 && ( records[i].type != 2 || records[i].yCount != 1 || currFocus == null || !currFocus.s.equals( records[i].n[0] ) ) ) {
                }
                if ( i < 0 && currFocus != null && !currFocus.locked && intValue == 0 ) {
                    value = strings[121];
                }
                else if ( currFocus != null && currFocus.locked ) {
                    // strings[120] must contain '*', which becomes strings[20] for a selected
                    // focus and strings[19] otherwise.
                    final int where = strings[120].indexOf( '*' );
                    if ( currFocus.selected ) {
                        value = strings[120].substring( 0, where ) + strings[20] + strings[120].substring( where + 1 );
                    }
                    else {
                        value = strings[120].substring( 0, where ) + strings[19] + strings[120].substring( where + 1 );
                    }
                    // Whichever array chosenMenuStatesNew points to decides the table consulted at
                    // currFocus.top; a zero there replaces the entry with strings[122].
                    if ( ( chosenMenuStatesNew == tmpChosenMenuStates && allowDupValues[currFocus.top] == 0 ) || ( chosenMenuStatesNew == chosenMenuStates && untouchedValues[currFocus.top] == 0 ) ) {
                        value = strings[122];
                    }
                }
            }
        }
        // The loop prepends, so it ends as "|c0|7|c1|7...|c7|7"; dropping the leading '|' leaves
        // eight text and code pairs in index order.
        if ( type == 5 ) {
            String labelTemp = "";
            int i = 8;
            while ( --i >= 0 ) {
                labelTemp = "|" + collisionValues[i] + "|" + "7" + labelTemp;
            }
            value = labelTemp.substring( 1 );
        }
        else {
            if ( type == 54 ) {
                params[0] = cachedValues[11] >> 4;
                params[1] = cachedValues[11] >> 4;
                value = "";
                // Appending while i counts down puts arrayForJoin[304] first and arrayForJoin[0]
                // last; every item gets prefix "94" and key code 13.
                int i = 77;
                while ( --i >= 0 ) {
                    value = value + "9" + "4" + arrayForJoin[i << 2] + "|" + 13 + "|";
                }
            }
            if ( type == 2 ) {
                // The template's '*' becomes the focused item's name, the record's single entry,
                // or the entry count followed by strings[27]; the digits written after the new '|'
                // (11, 12, 55 or none) start the following field.
                final int ys = value.indexOf( '*' );
                final MenuState st = records[currentRecord];
                if ( currFocus != null ) {
                    value = value.substring( 0, ys ) + currFocus.s + "|" + "1" + "1" + value.substring( ys + 1 );
                }
                else if ( st.yCount == 1 ) {
                    value = value.substring( 0, ys ) + st.n[0] + "|" + "1" + "2" + value.substring( ys + 1 );
                }
                else if ( st.yCount > 1 ) {
                    value = value.substring( 0, ys ) + st.yCount + strings[27] + "|" + 55 + value.substring( ys + 1 );
                }
                else {
                    value = value.substring( 0, ys ) + 0 + strings[27] + "|" + value.substring( ys + 1 );
                }
            }
            if ( type == 6 || type == 11 ) {
                MenuState chosenMenuState = currFocus;
                if ( chosenMenuState == null ) {
                    // With no focus, the record entry at the parent tier's selected row is used,
                    // or entry 0 when the record has one entry, so this path needs currentTier of
                    // at least 1 and a record entry that findItem resolves.
                    int i = states[currentTier - 1].index;
                    if ( records[currentRecord].yCount == 1 ) {
                        i = 0;
                    }
                    chosenMenuState = findItem( records[currentRecord].n[i] );
                }
                final int ys = value.indexOf( '*' );
                // Without a '*' the template is kept unchanged.
                if ( ys >= 0 ) {
                    if ( chosenMenuState.selected ) {
                        value = value.substring( 0, ys ) + strings[18] + value.substring( ys + 1 );
                    }
                    else {
                        value = value.substring( 0, ys ) + strings[17] + value.substring( ys + 1 );
                    }
                }
            }
            if ( type == 55 ) {
                value = "";
                // One item per record entry with prefix " 0"; key code 11 when findItem finds the
                // entry, 12 otherwise.
                for ( int i = 0; i < records[currentRecord].yCount; ++i ) {
                    if ( findItem( records[currentRecord].n[i] ) != null ) {
                        value = value + ' ' + '0' + records[currentRecord].n[i] + "|" + 11 + "|";
                    }
                    else {
                        value = value + ' ' + '0' + records[currentRecord].n[i] + "|" + 12 + "|";
                    }
                }
            }
            if ( type == 56 ) {
                String EX = "";
                for ( int i = 0; i < stringCount; ++i ) {
                    if ( itemLabels[i].charAt( 0 ) == 'u' ) {
                        EX = "|\u00b50" + itemLabels[i].substring( 1 ) + "|" + 107 + EX;
                    }
                    else {
                        EX = "|\u00a80" + itemLabels[i].substring( 1 ) + "|" + 106 + EX;
                    }
                }
                value = "|^0" + strings[34] + "|" + EX;
                value = value.substring( 1 );
            }
        }
        final String[] parts = splitItems( value, true );
        // Parts are consumed as text and code pairs; with 5 parts only 2 items are made and the
        // odd last part is ignored.
        items[currentTier] = new String[parts.length >> 1];
        keyCodes[currentTier] = new int[parts.length >> 1];
        int i = parts.length >> 1;
        while ( --i >= 0 ) {
            items[currentTier][i] = parts[i << 1];
            keyCodes[currentTier][i] = -1;
            if ( parts[( i << 1 ) + 1].length() > 0 ) {
                // A non-numeric code field makes parseInt throw NumberFormatException.
                keyCodes[currentTier][i] = Integer.parseInt( parts[( i << 1 ) + 1] );
            }
        }
        focus[currentTier] = type;
        newX[currentTier] = params[0];
        newHeight[currentTier] = params[1];
        // 159 includes bit 0x8, so after any buildMenu every open tier is painted, not only the
        // top one.
        optionCount = 159;
        leftSoftKeyLabel = labels[5];
        optionCount |= 0x80;
        rightSoftKeyLabel = labels[4];
        optionCount |= 0x80;
        // The selection starts at params[2]; top is reset and clamped later by the draw methods.
        states[currentTier].index = params[2];
        states[currentTier].top = 0;
        states[currentTier].total = items[currentTier].length;
    }

    /**
     * Paints one tier and recurses to currentTier; the box's bottom sits just above y and its
     * right edge at x, and each child is anchored at the bottom of this tier's selected row.
     */
    private static void drawMenu( final int x, final int y, final int tier ) {
        int column = 0;
        int n = 0;
        final String[] tempItems = new String[items[tier].length];
        for ( int i = tempItems.length; --i >= 0; ) {
            tempItems[i] = items[tier][i];
            // Available width is screenWidth - gap/2 - newX - 2; wrapText returns how many
            // characters fit in that width minus the ellipsis, and the prefix is kept ahead of the
            // cut text.
            if ( font.stringWidth( tempItems[i].substring( 2 ) ) >= MenuCanvas.screenWidth - ( MenuCanvas.gap >> 1 ) - newX[tier] - 2 ) {
                final int how_long = wrapText( tempItems[i].substring( 2 ), 0, tempItems[i].substring( 2 ).length(), MenuCanvas.screenWidth - ( MenuCanvas.gap >> 1 ) - newX[tier] - 2 - font.stringWidth( "\u2026" ) );
                tempItems[i] = tempItems[i].substring( 0, 2 ) + tempItems[i].substring( 2 ).substring( 0, how_long ) + '\u2026';
            }
            if ( keyCodes[tier][i] > 0 ) {
                // One positive key code reserves 5 pixels for an arrow on every row of the tier.
                n = 5;
            }
            final int w;
            // Measures "k text" plus the width of "[]" plus 4, matching the drawn "[k] text"
            // label; the widest row sets column.
            if ( ( w = font.stringWidth( new StringBuffer().append( String.valueOf( (char)( '1' + i ) ) ).append( ( char )' ' ).append( tempItems[i].substring( 2 ) ).toString() ) + font.stringWidth( "[" + "]" ) + 4 ) > column ) {
                column = w;
            }
        }
        int row;
        if ( ( row = descent + 4 ) < newHeight[tier] + 4 ) {
            row = newHeight[tier] + 4;
        }
        states[tier].visible = tempItems.length;
        int height = row * states[tier].visible;
        // Drops rows until the box fits: with row 20, 12 items and screen height 208, heights 240
        // and 220 are too tall, so 10 rows at 200 stay visible.
        while ( height > MenuCanvas.screenHeight ) {
            height = row * --states[tier].visible;
        }
        if ( states[tier].visible < tempItems.length ) {
            // Six extra pixels make room for the marker strip when not every row fits.
            column = column + 1 + 4 + 1;
        }
        int y2 = y - ( height + 1 );
        int leftIndicator;
        if ( ( leftIndicator = newX[tier] ) > 0 ) {
            leftIndicator += 2;
        }
        int x2;
        // Right-aligns the box on x, clamping to the left screen edge.
        if ( ( x2 = x - ( column + n + leftIndicator - 1 ) ) < 0 ) {
            x2 = 0;
        }
        if ( y2 < 0 ) {
            y2 = 0;
        }
        if ( ( MenuCanvas.optionCount & 0x8 ) != 0x0 || tier == currentTier ) {
            g.setColor( 16185078 );
            if ( tier < currentTier ) {
                // Parent tiers get a different fill from the current tier.
                g.setColor( 14211288 );
            }
            g.fillRect( x2, y2, column + n + leftIndicator + 2, height );
            g.setColor( 8947848 );
            g.drawRect( x2, y2, column + n + leftIndicator + 1, height );
        }
        if ( states[tier].index < states[tier].top ) {
            states[tier].top = states[tier].index;
        }
        // Keeps index within top..top+visible-1: index 12 with 10 visible and top 0 moves top to
        // 3.
        if ( states[tier].index >= states[tier].top + states[tier].visible ) {
            states[tier].top = states[tier].index - states[tier].visible + 1;
        }
        final int menuTop = y2;
        int rowY = y2;
        // Rows run from top+visible-1 down to top while rowY moves down the screen, so the list is
        // upside down, with item top on the bottom row nearest y.
        int i = states[tier].visible + states[tier].top;
        while ( --i >= states[tier].top ) {
            if ( i == states[tier].index ) {
                // y2 now holds the bottom of the selected row and becomes the child tier's y.
                y2 = rowY - 1 + row;
            }
            if ( ( MenuCanvas.optionCount & 0x8 ) != 0x0 || tier == currentTier ) {
                g.setColor( 0 );
                if ( i == states[tier].index ) {
                    g.setColor( 16313567 );
                    g.fillRect( x2 + 1, rowY + 2, column + n + leftIndicator, row - 3 );
                    g.setColor( 16737792 );
                    g.drawRect( x2 + 1, rowY + 1, column + n + leftIndicator - 1, row - 2 );
                }
                if ( ( tempItems[i].charAt( 1 ) & 0x2 ) != 0x0 ) {
                    g.setColor( 8947848 );
                    g.drawLine( x2 + 1, rowY + row, x2 + column + n + leftIndicator, rowY + row );
                    g.setColor( 0 );
                }
                if ( i == states[tier].index ) {
                    g.setColor( 16737792 );
                }
                if ( keyCodes[tier][i] > 0 ) {
                    // Three stacked vertical lines form an arrow pointing left, the side where
                    // child tiers open.
                    g.drawLine( x2 + 5, rowY + ( row >> 1 ) - 2, x2 + 5, rowY + ( row >> 1 ) + 2 );
                    g.drawLine( x2 + 4, rowY + ( row >> 1 ) - 1, x2 + 4, rowY + ( row >> 1 ) + 1 );
                    g.drawLine( x2 + 3, rowY + ( row >> 1 ), x2 + 3, rowY + ( row >> 1 ) );
                }
                // Only items 0 to 8 get a [1] to [9] label; later ones are indented by the width
                // of "[0] " so their text lines up.
                if ( i < 9 ) {
                    g.drawString( new StringBuffer().append( "[" ).append( (char)( '1' + i ) ).append( "]" ).append( ( char )' ' ).append( tempItems[i].substring( 2 ) ).toString(), x2 + 1 + n + leftIndicator + 2, rowY + ( row + descent >> 1 ) - baseline - checkSize, 20 );
                }
                else {
                    g.drawString( tempItems[i].substring( 2 ), x2 + 1 + n + leftIndicator + 2 + font.stringWidth( new StringBuffer().append( "[" ).append( '0' ).append( "]" ).append( ( char )' ' ).toString() ), rowY + ( row + descent >> 1 ) - baseline - checkSize, 20 );
                }
                if ( i == states[tier].index ) {
                    g.setColor( 16737792 );
                }
                drawGlyph( focus[tier], i, tempItems[i].charAt( 0 ), x2 + 1 + n + 2, rowY, row );
            }
            rowY += row;
        }
        if ( ( MenuCanvas.optionCount & 0x8 ) != 0x0 || tier == currentTier ) {
            int clipWidth;
            // The 6-pixel marker strip sits at the box's inner right edge, kept at most at
            // screenWidth - 6.
            if ( ( clipWidth = x2 + 1 + n + leftIndicator + column - 6 ) > MenuCanvas.screenWidth - 6 ) {
                clipWidth = MenuCanvas.screenWidth - 6;
            }
            drawMarker( clipWidth, menuTop + 1, 6, height - 2, states[tier], true );
        }
        if ( tier < currentTier ) {
            // The child is passed this box's left edge plus 4 as its right edge, so it overlaps
            // this tier by a few pixels.
            drawMenu( x2 + 4, y2, tier + 1 );
        }
    }

    /**
     * Same layout as drawMenu, but the box starts at x and is pushed left only if it would pass
     * the right screen edge, arrows sit on the right and children open rightward.
     */
    private static void drawMenuAt( final int x, final int y, final int tier ) {
        int column = 0;
        int n = 0;
        final String[] tempItems = new String[items[tier].length];
        for ( int i = tempItems.length; --i >= 0; ) {
            tempItems[i] = items[tier][i];
            if ( font.stringWidth( tempItems[i].substring( 2 ) ) >= MenuCanvas.screenWidth - ( MenuCanvas.gap >> 1 ) - newX[tier] - 2 ) {
                final int how_long = wrapText( tempItems[i].substring( 2 ), 0, tempItems[i].substring( 2 ).length(), MenuCanvas.screenWidth - ( MenuCanvas.gap >> 1 ) - newX[tier] - 2 - font.stringWidth( "\u2026" ) );
                tempItems[i] = tempItems[i].substring( 0, 2 ) + tempItems[i].substring( 2 ).substring( 0, how_long ) + '\u2026';
            }
            if ( keyCodes[tier][i] > 0 ) {
                n = 5;
            }
            final int w;
            if ( ( w = font.stringWidth( new StringBuffer().append( String.valueOf( (char)( '1' + i ) ) ).append( ( char )' ' ).append( tempItems[i].substring( 2 ) ).toString() ) + font.stringWidth( "[" + "]" ) + 4 ) > column ) {
                column = w;
            }
        }
        int row;
        if ( ( row = descent + 4 ) < newHeight[tier] + 4 ) {
            row = newHeight[tier] + 4;
        }
        states[tier].visible = tempItems.length;
        int height = row * states[tier].visible;
        while ( height > MenuCanvas.screenHeight ) {
            height = row * --states[tier].visible;
        }
        if ( states[tier].visible < tempItems.length ) {
            column = column + 1 + 4 + 1;
        }
        int y2 = y - ( height + 1 );
        int leftIndicator;
        if ( ( leftIndicator = newX[tier] ) > 0 ) {
            leftIndicator += 2;
        }
        int x2 = x;
        if ( x2 < 0 ) {
            x2 = 0;
        }
        // With screenWidth 176, x 150 and a box 60 wide, x2 becomes 116.
        if ( x2 + ( column + n + leftIndicator + 2 ) > MenuCanvas.screenWidth ) {
            x2 = MenuCanvas.screenWidth - ( column + n + leftIndicator + 2 );
        }
        if ( y2 < 0 ) {
            y2 = 0;
        }
        if ( ( MenuCanvas.optionCount & 0x8 ) != 0x0 || tier == currentTier ) {
            g.setColor( 16185078 );
            if ( tier < currentTier ) {
                g.setColor( 14211288 );
            }
            g.fillRect( x2, y2, column + n + leftIndicator + 2, height );
            g.setColor( 8947848 );
            g.drawRect( x2, y2, column + n + leftIndicator + 1, height );
        }
        if ( states[tier].index < states[tier].top ) {
            states[tier].top = states[tier].index;
        }
        if ( states[tier].index >= states[tier].top + states[tier].visible ) {
            states[tier].top = states[tier].index - states[tier].visible + 1;
        }
        final int menuTop = y2;
        int rowY = y2;
        int i = states[tier].visible + states[tier].top;
        while ( --i >= states[tier].top ) {
            if ( i == states[tier].index ) {
                y2 = rowY - 1 + row;
            }
            if ( ( MenuCanvas.optionCount & 0x8 ) != 0x0 || tier == currentTier ) {
                g.setColor( 0 );
                if ( i == states[tier].index ) {
                    g.setColor( 16313567 );
                    g.fillRect( x2 + 1, rowY + 2, column + n + leftIndicator, row - 3 );
                    g.setColor( 16737792 );
                    g.drawRect( x2 + 1, rowY + 1, column + n + leftIndicator - 1, row - 2 );
                }
                if ( ( tempItems[i].charAt( 1 ) & 0x2 ) != 0x0 ) {
                    g.setColor( 8947848 );
                    g.drawLine( x2 + 1, rowY + row, x2 + column + n + leftIndicator, rowY + row );
                    g.setColor( 0 );
                }
                if ( i == states[tier].index ) {
                    g.setColor( 16737792 );
                }
                if ( keyCodes[tier][i] > 0 ) {
                    // Arrow pointing right, drawn inside the reserved n pixels near the right
                    // edge.
                    g.drawLine( x2 + ( column - n + 2 ) + leftIndicator + 3, rowY + ( row >> 1 ) - 2, x2 + ( column - n + 2 ) + leftIndicator + 3, rowY + ( row >> 1 ) + 2 );
                    g.drawLine( x2 + ( column - n + 2 ) + leftIndicator + 4, rowY + ( row >> 1 ) - 1, x2 + ( column - n + 2 ) + leftIndicator + 4, rowY + ( row >> 1 ) + 1 );
                    g.drawLine( x2 + ( column - n + 2 ) + leftIndicator + 5, rowY + ( row >> 1 ), x2 + ( column - n + 2 ) + leftIndicator + 5, rowY + ( row >> 1 ) );
                }
                if ( i < 9 ) {
                    // Text starts right after the indicator with no n offset, since the arrow is
                    // on the other side.
                    g.drawString( new StringBuffer().append( "[" ).append( (char)( '1' + i ) ).append( "]" ).append( ( char )' ' ).append( tempItems[i].substring( 2 ) ).toString(), x2 + 1 + leftIndicator + 2, rowY + ( row + descent >> 1 ) - baseline - checkSize, 20 );
                }
                else {
                    g.drawString( tempItems[i].substring( 2 ), x2 + 1 + leftIndicator + 2 + font.stringWidth( new StringBuffer().append( "[" ).append( '0' ).append( "]" ).append( ( char )' ' ).toString() ), rowY + ( row + descent >> 1 ) - baseline - checkSize, 20 );
                }
                if ( i == states[tier].index ) {
                    g.setColor( 16737792 );
                }
                drawGlyph( focus[tier], i, tempItems[i].charAt( 0 ), x2 + 1 + 2, rowY, row );
            }
            rowY += row;
        }
        if ( ( MenuCanvas.optionCount & 0x8 ) != 0x0 || tier == currentTier ) {
            // the marker position is kept apart so column still feeds the submenu offset below
            int clipWidth;
            if ( ( clipWidth = x2 + 1 + n + leftIndicator + column - 6 ) > MenuCanvas.screenWidth - 6 ) {
                clipWidth = MenuCanvas.screenWidth - 6;
            }
            drawMarker( clipWidth, menuTop + 1, 6, height - 2, states[tier], true );
        }
        // The child tier starts 4 pixels left of this edge and has its bottom at the selected row
        // (y2).
        final int rightMostEdge = x2 + ( column + n + leftIndicator + 2 );
        if ( tier < currentTier ) {
            drawMenuAt( rightMostEdge - 4, y2, tier + 1 );
        }
    }

}
