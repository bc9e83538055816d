/*
 * Drives a full-screen text entry field and a periodic tick for a canvas whose state is all
 * static. gc_2 turns a key code into edits of the shared text StackMap_5: multi-tap typing from
 * three rows of key labels, cursor moves, deletion, clearing and a blocking hand-off to a separate
 * edit screen, returning -1 when it used up the key. StackMap is the tick: it advances the blink
 * counter and the multi-tap timer, enforces the session time limit and sets bits in
 * openOutputStream to request redraws. Code_4 paints the field from the same state, so gc_2 must
 * leave getBytes, fillRect and the timer consistent with the text before the next paint.
 */
import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * Every member is static, so the canvas held in Code_5 and the Display in Code share one copy of
 * this state.
 */
final class a extends FullCanvas implements Runnable
{
    private static String[] StackMap = new String[8];
    private static int charAt;
    private static int compareTo;
    static Display Code;
    static MIDlet Code_2;
    static boolean StackMap_2;
    static Thread Code_4;
    private static String[] gc = new String[37];
    private static int connection;
    static a Code_5;
    static int[] gc_2;
    private static int drawImage;
    private static String[] open_2 = new String[512];
    static String[] Code_8 = new String[256];
    private static int equals;
    private static int fillRect;
    private static int getBytes;
    private static int getCurrent;
    private static int getDefaultFont;
    private static int getDisplay;
    private static int getHeaderField;
    /**
     * Text being edited; getBytes is the cursor index into it and fillRect the first character
     * drawn.
     */
    private static String StackMap_5 = "";
    /**
     * Key labels in three rows of 13: entry row*13+k for k 0..11 holds the characters cycled by
     * key 0x11+k, and entry row*13+12 the row label drawn at the right, so row 1 with key 0x13
     * reads entry 15.
     */
    private static String[] read = new String[39];
    static Font Code_9 = Font.getFont(0, 0, 0);
    static Player[] Code_10;
    private static String gc_3;
    private static String run_3;
    private static int indexOf;
    private static int isAlive;
    private static int lastIndexOf;
    private static int openInputStream;
    static int Code_13;
    /**
     * Start of the current session period in truncated milliseconds, compared against the limit
     * read from gc[13].
     */
    static int StackMap_6;
    /**
     * Must be negative for the pending close_5 work in StackMap to run.
     */
    static int gc_4 = -1;
    private static int openOutputStream;
    static int[] size = new int[8];
    static Graphics Code_17;
    private static int[] start = {-6, 9, -7, 11, -8, 13};
    static c[] gc_6 = new c[16];
    static int size_2;
    static int paint_2;
    static boolean run_5;
    /**
     * -1 means the 120-second check in StackMap is off; any other value is the time it is measured
     * from.
     */
    static int append = -1;
    private static int setColor;
    private static int setCurrent;
    private static int setRequestProperty;
    private static int stringWidth;
    private static int substring;
    private static int[] append_2 = new int[256];
    private static int write = 16;
    private static int[] compareTo_2 = new int[256];
    private static c[] run_6 = new c[64];
    private static c gc_7 = new c();
    /**
     * Points at read_5 or size_3; StackMap tells which by reference to choose compareTo_2 or
     * append_2 as the counts it tests.
     */
    private static c[] open_5;
    private static c[] read_5 = new c[1024];
    private static c[] size_3 = new c[1024];
    private static c run_7;
    private static c size_4;
    private static c paint_3;
    private static int a;
    private static String open_7;
    private static int c = 0;
    private static boolean close_5;

    /**
     * Frees one gc_6 slot and sets size_2 to one past the highest slot still in use, so with slots
     * 0 and 3 filled, freeing 3 gives size_2 = 1.
     */
    private static void gc(int index) {
        if(gc_6[index].size==516)
            Code_2(gc_6[index].sleep);
        gc_6[index] = null;
        size_2 = 0;
        // the slot count ends after the last occupied slot
        for(int k=0; k<16; k++)
            if(gc_6[k]!=null)
                size_2 = k+1;

        // With bit 512 of Code_13 set, StackMap is passed the new top slot's size, or paint_2 once
        // no slot is left.
        if((Code_13&512)!=0) {
            run_5 = true;
            if(size_2==0)
                StackMap(paint_2, 3);
            else
                StackMap(gc_6[size_2-1].size, 0);
        }
    }

    /**
     * Applies one key code to the edited text and returns it, or -1 when a list-mode branch used
     * it up. Keys are tested as 1<<keyCode against bit masks, so one branch can serve several
     * codes; -1 shifts to bit 31 and matches none of the masks.
     */
    private static int gc_2(int keyCode) {
        Object unused = null;
        // Timer value on entry, used at the end to request a redraw when this call stopped a
        // running timer.
        int previousTimer = stringWidth;

        // keys 0x11..0x1c type characters from the current row of key labels
        if(keyCode>=0x11 && keyCode<=0x1c) {
            int keyIndex = keyCode-0x11;
            if(read[getCurrent*13 + keyIndex].length()>0) {
                // A label starting with char 0x18 switches rows instead of typing, cycling 0, 1, 2
                // and back to 0.
                if(read[getCurrent*13 + keyIndex].charAt(0)==0x18) {
                    if(stringWidth!=0)
                        getBytes++;
                    stringWidth = 0;
                    getCurrent = (getCurrent+1)%3;
                } else {
                    StringBuffer buffer = new StringBuffer().append(StackMap_5);

                    // pressing the same key again while the timer runs cycles through its characters
                    if(stringWidth!=0 && keyIndex==getDefaultFont)
                    {
                        // Cycling wraps within the label: with a four-character label and
                        // substring 3 the next press picks index 0, overwriting the pending
                        // character at the cursor.
                        substring = (substring+1)%read[getCurrent*13 + keyIndex].length();
                        buffer.setCharAt(getBytes, read[getCurrent*13 + keyIndex].charAt(substring));
                    } else if(StackMap_5.length()<getHeaderField) {
                        // A different key while the timer runs first commits the pending character
                        // by moving the cursor past it.
                        if(stringWidth!=0)
                            getBytes++;
                        getDefaultFont = keyIndex;
                        substring = 0;
                        openOutputStream |= 2;
                        // The character is inserted at the cursor, but the cursor stays on it, so
                        // later presses of the same key can replace it.
                        buffer.insert(getBytes, read[getCurrent*13 + keyIndex].charAt(0));
                    }

                    // Gives 15 ticks before StackMap commits the character; not started once the
                    // cursor has reached the length limit getHeaderField.
                    if(getBytes<getHeaderField)
                        stringWidth = 15;
                    StackMap_5 = buffer.toString();

                    if(StackMap_5.length()==1)
                        StackMap(Code_13, 3);
                }
            }
            keyCode = 0x11 + keyIndex;
        }

        if((1<<keyCode & 4096)!=0) {
            // Key 12 empties the text and resets cursor, scroll, row, masking and timer state.
            StackMap_5 = "";
            equals = 0;
            getBytes = 0;
            fillRect = 0;
            getDisplay = 0;
            getCurrent = 0;
            substring = 0;
            getDefaultFont = 0;
            stringWidth = 0;
            StackMap(Code_13, 3);
        }

        if((1<<keyCode & 10240)!=0) {
            // Keys 11 and 13 delete, and on empty text they leave editing by setting equals to 0.
            if(StackMap_5.length()==0) {
                equals = 0;
                StackMap(Code_13, 3);
            } else {
                StringBuffer buffer = new StringBuffer().append(StackMap_5);
                // A pending character counts as typed: with text ab, b pending and getBytes 1, the
                // cursor goes to 2 and back to 1 and b is removed.
                if(stringWidth!=0)
                    getBytes++;

                // Removes the character before the cursor and moves fillRect back with it; with
                // the cursor at 0 the first character is removed instead.
                if(getBytes>0) {
                    getBytes--;
                    if(fillRect>0)
                        fillRect--;
                    buffer.delete(getBytes, getBytes+1);
                } else if(StackMap_5.length()>0)
                    buffer.delete(0, 1);

                stringWidth = 0;
                StackMap_5 = buffer.toString();
                if(StackMap_5.length()==0)
                    StackMap(Code_13, 3);
            }
        }

        // Key 2 moves the cursor left and key 5 right, bounded by 0 and the text length; both stop
        // the timer, so the character under the cursor is no longer cycled.
        if((1<<keyCode & 4)!=0) {
            stringWidth = 0;
            if(getBytes>0)
                getBytes--;
        }

        if((1<<keyCode & 32)!=0) {
            stringWidth = 0;

            if(getBytes<StackMap_5.length())
                getBytes++;
        }

        // In list mode the current run_6 item decides which keys act; keys 8 and 9, and keys 6 and
        // 10 for open==2 items, are used up here.
        if(Code_13==260) {
            c item = run_6[setCurrent];
            if(item.open==1)
                getCurrent = 0;

            if((1<<keyCode & 768)!=0) {
                gc(item);
                StackMap(Code_13, 3);
                if(item.open==1 && (1<<keyCode&256)!=0 && !run_7.Code_2 && run_7.Code>>4!=0 && !run_7.StackMap_2 && run_7.Code_3.length()>0)
                    Code(2, null, new String[] {
                            run_7.Code_3, run_7.StackMap_3
                        }, true, -++lastIndexOf);
                // Returning -1 also keeps the edit-screen branch below from running, so key 9
                // never opens it in list mode.
                keyCode = -1;
            }

            if(item.open==2 && (1<<keyCode&1088)!=0) {
                stringWidth = 0;
                // equals -1 makes StackMap request redraw bit 4 on every tick.
                equals = -1;
                run_3 = Code_8[4];
                openOutputStream |= 128;
                gc_3 = Code_8[0];
                openOutputStream |= 128;
                keyCode = -1;
            }

            // Key 1 on an empty text in an open==2 item fills it from open_7.
            if((1<<keyCode&2)!=0 && item.open==2 && StackMap_5!=null && open_7!=null && StackMap_5.length()==0) {
                StackMap_5 = open_7;
                gc_3 = open_2[35];
                openOutputStream |= 128;
                keyCode = -1;
            }

            if((1<<keyCode&2)!=0 && item.open==1)
                size(-1);
            if((1<<keyCode&64)!=0 && item.open==1)
                size(1);
        }

        // edit the text in a separate input screen and wait until it returns
        if((1<<keyCode & 512)!=0)
        {
            // q.Code is 2 exactly when the text is masked, and a 2 coming back turns masking on.
            stringWidth = 0;
            c q = new c();
            q.Code_3 = "";
            q.Code = 0;
            if(getDisplay!=0)
                q.Code = 2;

            // Replaces '|', the character this class uses to join the parts of the messages it
            // builds.
            StackMap_5 = StackMap_5.replace('|', '\u00a6');
            q.StackMap_3 = StackMap_5;
            q.run = getHeaderField;
            q.Code_2 = true;
            // Spins until Code() returns a negative value, here and again after the screen switch.
            while(Code()>=0)
               ;

            // Blocks this thread, polling every 100 ms, until the display leaves this canvas and
            // then comes back to it.
            Code.setCurrent(new b(q));
            while(Code.getCurrent()==Code_5)
                try
                {
                    Thread.sleep(100);
                }
                catch(Exception exception) { }
            do
            {
                if(Code.getCurrent()==Code_5)
                    break;
                try
                {
                    Thread.sleep(100);
                }
                catch(Exception exception1) { }
            } while(true);
            while(Code()>=0)
              ;
            // The edited text is taken back only when b.Code is false, with the cursor placed at
            // its end.
            if(!b.Code)
            {
                StackMap_5 = q.StackMap_3;
                getBytes = StackMap_5.length();
                StackMap(Code_13, 3);
                if(q.Code==2)
                    getDisplay = 1;
            }
            openOutputStream |= 4;
        }

        // Zeroing the blink counter keeps the cursor visible for the next four ticks after any
        // key.
        openInputStream = 0;
        if(fillRect>getBytes)
            fillRect = getBytes;

        StringBuffer shown = new StringBuffer();
        // Scrolling is measured on what is drawn, so masked text uses '*' widths. fillRect
        // advances until the text up to the cursor fits beside the row label: with drawImage 120
        // and a 20-pixel label it must fit in 120-24-10 = 86 pixels.
        if(getDisplay!=0) {
            int k = StackMap_5.length();
            while(--k>=0)
                shown = shown.append('*');
        } else
            shown = new StringBuffer(StackMap_5);
        // scroll until the text before the cursor fits next to the key row label
        while(Code_9.stringWidth(shown.toString().substring(fillRect, getBytes))>(drawImage-(Code_9.stringWidth(read[getCurrent*13 + 12])+4))-10)
            fillRect++;

        if(stringWidth==0 && previousTimer>0)
            openOutputStream |= 2;
        return keyCode;
    }

    /**
     * Runs once per tick; the blink counter, the multi-tap timer and the gc_7 countdown all count
     * in these ticks.
     */
    private static void StackMap() {
        size();
        openInputStream++;

        int minutes;
        try
        {
            // Session limit in minutes from gc[13], or 28 when that fails to parse, so 1680
            // seconds by default.
            minutes = Integer.parseInt(gc[13]);
        }
        catch(Exception exception) {
            minutes = 28;
        }

        // after the configured number of minutes the session has to be confirmed, otherwise the application quits
        if((((int) System.currentTimeMillis()-StackMap_6)/1000)>=(minutes*60)) {
            // The period restarts before asking, so a confirmed session gets a full new period.
            StackMap_6 = (int) System.currentTimeMillis();
            if((connection&4)!=0)
                try
                {
                    Code_10[1].start();
                }
                catch(Exception e) { }
            int k = size_2;
            while(--k>=0)
                if(gc_6[k]!=null)
                    gc_6[k].Code_2 = true;
            // gc[14] minutes, as seconds, are passed with the dialog; a result that StackMap_2
            // maps to 0 or less ends the application.
            int ret = Code(0xff6600, open_2[69], 513, 0, Integer.parseInt(gc[14])*60, Code_8[2], Code_8[3], null);
            if(StackMap_2(ret)<=0) {
                StackMap(261, 1);
                if(setRequestProperty==1)
                    Code(2, new StringBuffer().append('0').append('|').append(0).toString());

                // Waits 50 × 100 ms, about five seconds, before read, start and notifyDestroyed.
                for(int waits=50; --waits>=0; ) {
                    try
                    {
                        Thread.sleep(100);
                    }
                    catch(Exception e) { }
                }
                read();
                start();
                StackMap_2 = true;
                Code_2.notifyDestroyed();
            } else if(setRequestProperty==1)
                Code(4, null);
        }

        // 120 seconds after append was set, the timer switches itself off and charAt is called.
        if(append!=-1 && (((int) System.currentTimeMillis()-append)/1000)>=120) {
            append = -1;
            if(setRequestProperty==1)
                StackMap_2(Code(0xff6600, new StringBuffer().append(Code_8[20]).append('|').append(Code_8[21]).toString(), 512, 0, 0, null, Code_8[0], null));
            charAt();
        }
        if(Code_13==260)
        {
            // size_4 and paint_3 are each replaced by Code's result once size milliseconds have
            // passed since their open time.
            if(size_4!=null && (((int) System.currentTimeMillis()-size_4.open)>=size_4.size))
            {
                size_4 = Code(size_4, (int) System.currentTimeMillis());
                openOutputStream |= 2;
            }
            if(paint_3!=null && (((int) System.currentTimeMillis()-paint_3.open)>=paint_3.size))
            {
                paint_3 = Code(paint_3, (int) System.currentTimeMillis());
                openOutputStream |= 2;
            }
            if(equals==-1)
                openOutputStream |= 4;
            // gc_7 runs in two phases: StackMap falls by 4 per tick to 0, then Code counts down;
            // at 0 it stops and openOutputStream is assigned outright instead of or-ed.
            if(gc_7.Code_2)
            {
                if(gc_7.StackMap>0)
                {
                    gc_7.StackMap -= 4;
                    if(gc_7.StackMap<0)
                        gc_7.StackMap = 0;
                } else
                {
                    gc_7.Code--;
                    if(gc_7.Code==0)
                    {
                        gc_7.Code_2 = false;
                        openOutputStream = 159;
                    }
                }
                openOutputStream |= 2;
            }
            // close_5 is a one-shot request, cleared once handled, and handled only while no edit
            // is open and gc_4 is negative.
            if(run_6[setCurrent].open==1 && close_5 && equals==0 && gc_4<0)
            {
                connection();
                close_5 = false;
                if(run_7==null)
                {
                    gc_3 = null;
                    openOutputStream |= 128;
                } else
                {
                    gc_3 = null;
                    openOutputStream |= 128;
                    if(run_7.Code_2)
                    {
                        if((open_5==size_3 && compareTo_2[run_7.StackMap]>0) || (open_5==read_5 && append_2[run_7.StackMap]>0))
                            if(run_7.StackMap_2)
                            {
                                gc_3 = open_2[38];
                                openOutputStream |= 128;
                            } else
                            {
                                gc_3 = open_2[37];
                                openOutputStream |= 128;
                            }
                    } else
                    if(run_7.Code>>4!=0 && !run_7.StackMap_2)
                    {
                        // Searches run_6 below setColor for an open==2, close==1 item whose first
                        // StackMap_4 string equals run_7.Code_3; j ends at -1 when none matches.
                        int j = setColor;
                        while(--j>=0)
                            if(run_6[j].open==2 && run_6[j].close==1 && run_7.Code_3.equals(run_6[j].StackMap_4[0]))
                                break;
                        if(j>=0 || write!=0)
                        {
                            gc_3 = open_2[34];
                            openOutputStream |= 128;
                        }
                    }
                }
            }
            // For open==2 items the message depends on charAt, and compareTo is reset when charAt
            // is 0 or less.
            if(run_6[setCurrent].open==2 && close_5 && gc_4<0)
            {
                close_5 = false;
                if(equals==0)
                    if(charAt>0)
                    {
                        gc_3 = open_2[216];
                        openOutputStream |= 128;
                    } else
                    {
                        compareTo = 0;
                        gc_3 = open_2[34];
                        openOutputStream |= 128;
                    }
            }
        }
        // When the timer reaches 0 the pending character is committed by moving the cursor past
        // it, the same step a different key takes in gc_2.
        if(equals==1) {
            // when the key repeat timer runs out the cursor moves past the typed character
            if(stringWidth>0) {
                stringWidth--;
                if(stringWidth==0) {
                    getBytes++;
                    if(Code_13==260 && run_6[setCurrent].open==1)
                        size(0);
                    openOutputStream |= 2;
                }
            }
            // Requested on every editing tick so the blinking cursor is repainted.
            openOutputStream |= 4;
        }
    }

    /**
     * Paints the edit box at x, y from the shared text state, starting the text at fillRect, so
     * gc_2 must already have scrolled it.
     */
    private static void Code_4(int x, int y, int width, int height) {
        String s1 = StackMap_5;

        if(getDisplay!=0) {
            StringBuffer stringbuffer = new StringBuffer();

            for(int n = s1.length(); --n>=0; )
                stringbuffer = stringbuffer.append('*');

            s1 = stringbuffer.toString();
        }

        // the key popup goes above the box, or below it when there is no room
        int popupY;
        // With y 2 and isAlive 12 the popup would start at -14, so it goes just below the box at
        // y+height+1.
        if((popupY=y-(isAlive+4))<0)
            popupY = y+height+1;

        Code_17.setColor(0xffffff);
        Code_17.fillRect(x+1, y+1, width-2, height-2);

        // While editing, the cursor shows when bit 4 of the blink counter is clear, and always
        // while the timer runs.
        if(equals!=0 && ((openInputStream&4)==0 || stringWidth>0))
            if(stringWidth<=0) {
                // Without a pending character the cursor is a 2-pixel bar after the visible text
                // up to getBytes.
                Code_17.setColor(0xf27a21);
                Code_17.fillRect((x+4)+Code_9.stringWidth(s1.substring(fillRect, getBytes)), y+2, 2, height-4);
            } else {
                // With a pending character, a popup shows the key's label with the current
                // character highlighted, and the pending character in the box is highlighted too.
                Code_17.fillRect(x+1, popupY+1, Code_9.stringWidth(read[getCurrent*13+getDefaultFont])+2, ((isAlive+4)-2));

                Code(x, popupY, Code_9.stringWidth(read[getCurrent*13+getDefaultFont])+4, isAlive+4, 0x888888);

                Code_17.setColor(0xffad10);
                Code_17.fillRect((x+1)+Code_9.stringWidth(read[getCurrent*13+getDefaultFont].substring(0, substring)), popupY+2, Code_9.stringWidth(read[getCurrent*13+getDefaultFont].substring(substring, substring+1))+1, ((isAlive+4)-4));

                Code_17.setColor(0);
                Code_17.drawString(read[getCurrent*13+getDefaultFont], x+2, (popupY+2)+indexOf-indexOf,4|16);

                Code_17.setColor(0x6688aa);
                Code_17.fillRect((x+3)+Code_9.stringWidth(s1.substring(fillRect, getBytes)), y+2, Code_9.stringWidth(s1.substring(getBytes, getBytes+1))+1, isAlive);
            }

        // While editing, the current row label is drawn at the box's right edge on the popup's
        // line.
        if(equals==1) {
            Code_17.setColor(0xffffff);
            Code_17.fillRect((x+width)-Code_9.stringWidth(read[getCurrent*13+12])-1, popupY+1, Code_9.stringWidth(read[getCurrent*13+12]), ((isAlive+4)-2));

            Code((x+width)-Code_9.stringWidth(read[getCurrent*13+12])-2, popupY, Code_9.stringWidth(read[getCurrent*13+12])+2, isAlive+4, 0x888888);

            Code_17.setColor(0);
            Code_17.drawString(read[getCurrent*13+12],(x+width)-Code_9.stringWidth(read[getCurrent*13+12])-1, (popupY+2)+indexOf-indexOf,4|16);
        }

        Code_17.setColor(0);
        // Text is drawn from fillRect onward; the box outline is drawn last, over the white fill.
        if(s1.length()>0)
            Code_17.drawString(s1.substring(fillRect), x+4, (y+2)+indexOf-indexOf,4|16);

        Code(x, y, width, height, 0x888888);
    }
}
