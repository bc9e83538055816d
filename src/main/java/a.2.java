/*
 * Implements a full-screen canvas whose static state drives a single-line text field with
 * multi-tap key entry, a per-tick timer routine and the field's drawing. gc_2 takes a key index,
 * edits the text StackMap_5 around the cursor getBytes and the scroll start fillRect, and returns
 * the key, or -1 once a branch has used it. StackMap runs once per tick: it drives the cursor
 * blink, long-interval timers and the countdown that commits a pending multi-tap character. Code_4
 * paints the field from the same fields, and parseInt collects bits that other steps set after a
 * change.
 */
import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

final class a extends FullCanvas implements Runnable {
  private static String[] StackMap = new String[8];
  private static int charAt;
  private static int compareTo;
  static Display Code;
  static MIDlet Code_2;
  static boolean StackMap_2;
  static Thread Code_4;
  private static String[] gc = new String[33];
  private static int connection;
  static a Code_5;
  private static int currentTimeMillis;
  static int[] gc_2;
  private static int drawImage;
  private static String[] open_2 = new String[256];
  static String[] Code_8 = new String[256];
  private static int equals;
  private static int fillRect;
  private static int getBytes;
  private static int getCurrent;
  private static int getDefaultFont;
  private static int getDisplay;
  private static int getHeaderField;
  private static String StackMap_5 = "";
  private static String[] read = new String[39];
  static Font Code_9 = Font.getFont(0, 0, 0);
  static Player[] Code_10;
  private static String gc_3;
  private static String run_3;
  private static int indexOf;
  private static int isAlive;
  private static int lastIndexOf;
  private static int length;
  private static int openOutputStream;
  static int Code_13;
  static int StackMap_6;
  static int gc_4 = -1;
  private static int parseInt;
  static int[] size = new int[8];
  static Graphics Code_17;
  static b[] gc_6 = new b[16];
  static int size_2;
  static int paint_2;
  static boolean run_5;
  static int append = -1;
  private static int setLength;
  private static int stringWidth;
  private static int substring;
  private static int toByteArray;
  private static int[] append_2 = new int[256];
  private static int a = 16;
  private static int[] compareTo_2 = new int[256];
  private static b[] run_6 = new b[64];
  private static b gc_7 = new b();
  private static b[] open_5;
  private static b[] read_5 = new b[1024];
  private static b[] size_3 = new b[1024];
  private static b run_7;
  private static b size_4;
  private static b paint_3;
  private static int b;
  private static String open_7;
  private static boolean close_5;

  /**
   * Clears slot i of gc_6 and sets size_2 to one past the highest slot still filled, so if slots 0
   * and 3 remain, size_2 becomes 4. When bit 0x200 of Code_13 is set, it then calls StackMap with
   * the top remaining slot's size, or with paint_2 if none are left. Slot i must be non-null,
   * because its size is read first.
   */
  private static void gc(int i) {
    if(gc_6[i].size==516) Code_2(gc_6[i].sleep);
    gc_6[i]=null;
    size_2=0;
    for(int j=0;j<16;j++)
      if(gc_6[j]!=null) size_2=(j+1);
    if((Code_13&0x200)!=0){
      run_5=true;
      if(size_2==0){
        StackMap(paint_2, 3);
        return;
      }
      StackMap(gc_6[size_2-1].size, 0);
    }
  }

  // text input key handling; keys 17..28 cycle through the characters of the current key table
  private static int gc_2(int i) {
    // Keeps the countdown value from before this key, so a pending character committed during this
    // call can still set redraw bit 2 at the end.
    int wasPending = substring;
    if(i>=17&&i<=28){
      // Keys 17..28 become 0..11 and index a 13-entry row of read chosen by getCurrent (0..2);
      // with getCurrent 1, key 20 reads read[16].
      i-=17;
      if(read[getCurrent*13+i].length()>0){
        if(read[getCurrent*13+i].charAt(0)=='\u0018')
          getCurrent=(getCurrent+1)%3;
        else {
          StringBuffer buffer=new StringBuffer().append(StackMap_5);
          // Pressing the same key while its character is pending steps through that entry's
          // characters and replaces the one at the cursor; for a 3-character entry, toByteArray
          // goes 0, 1, 2, 0.
          if(substring!=0&&i==getDefaultFont){
            toByteArray=(toByteArray+1)%read[getCurrent*13+i].length();
            buffer.setCharAt(getBytes, read[getCurrent*13+i].charAt(toByteArray));
          }
          else if(StackMap_5.length()<getHeaderField){
            if(substring!=0) getBytes++;
              getDefaultFont = i;
              toByteArray = 0;
              parseInt |= 2;
              buffer.insert(getBytes, read[getCurrent*13+i].charAt(0));
          }
          // Starts a 15-tick countdown that StackMap decrements; the character stays pending until
          // it reaches zero.
          if(getBytes<getHeaderField) substring=15;
          StackMap_5=buffer.toString();
          if(StackMap_5.length()==1) StackMap(Code_13, 3);
        }
      }
      // Restores the key code so the mask tests below see the original key.
      i += 17;
    }
    if(((1<<i)&0x1000)!=0){
      equals=0; StackMap_5=""; getCurrent=0;
      getDefaultFont=0; toByteArray=0; substring=0;
      fillRect=0; getBytes=0; getDisplay=0;
      StackMap(Code_13, 3);
    }
    // While a character is pending it sits at getBytes, so the cursor is moved past it first and
    // the delete removes it. At position 0 the first character is deleted instead.
    if(((1<<i)&0x2800)!=0){
      if(StackMap_5.length()==0){
        equals=0;
        StackMap(Code_13, 3);
      } else {
        StringBuffer buffer=new StringBuffer().append(StackMap_5);
        if(substring!=0) getBytes++;
        if(getBytes>0){
          getBytes--;
          if(fillRect>0) fillRect--;
          buffer.delete(getBytes, getBytes+1);
        } else if(StackMap_5.length()>0)
          buffer.delete(0, 1);
        substring=0;
        StackMap_5=buffer.toString();
        if(StackMap_5.length()==0) StackMap(Code_13, 3);
      }
    }
    if(((1<<i)&4)!=0){
      substring=0;
      if(getBytes>0) getBytes--;
    }
    if(((1<<i)&0x20)!=0){
      substring=0;
      if(getBytes<StackMap_5.length()) getBytes++;
    }
    if(Code_13==260){
      b lb;
      if((lb = run_6[setLength]).open==1) getCurrent=0;
      // Setting i to -1 marks the key as used: in Java, 1<<-1 equals 1<<31, and none of the later
      // masks contain that bit.
      if(((1<<i)&0x300)!=0){
        gc(lb);
        StackMap(Code_13, 3);
        if(lb.open==1&&((1<<i)&0x100)!=0&&run_7!=null&&!run_7.Code_2
            &&run_7.Code>>4!=0&&!run_7.StackMap_2&&run_7.Code_3.length()>0)
          Code(2, null, new String[] {run_7.Code_3, run_7.StackMap_3}, true,-(++length));
        i=-1;
      }
      if(lb.open==2&&((1<<i)&0x440)!=0){
        substring=0;
        equals=-1; run_3=Code_8[4];
        parseInt|=0x80; gc_3=Code_8[0];
        parseInt|=0x80;
        i=-1;
      }
      if(((1<<i)&2)!=0&&lb.open==2&&StackMap_5!=null&&open_7!=null&&StackMap_5.length()==0){
        StackMap_5=open_7;
        gc_3=open_2[35];
        parseInt|=0x80; i=-1;
      }
      if(((1<<i)&2)!=0&&lb.open==1)
        size(-1);
      if(((1<<i)&0x40)!=0&&lb.open==1)
        size(1);
    }
    if(((1<<i)&0x200)!=0){
      substring=0;
      b lb;
      (lb = new b()).Code_3=""; lb.Code=0;
      if(getDisplay!=0) lb.Code=2;
      // The broken bar replaces '|', the character used elsewhere to join fields into one string.
      StackMap_5=StackMap_5.replace('|','\u00A6');
      lb.StackMap_3=StackMap_5; lb.run=getHeaderField;
      lb.Code_2=true;
      while(Code()>=0);
      // edit the text in a separate screen and wait until it is closed
      Code.setCurrent(new c(lb));
      // The first loop waits until the display leaves this canvas and the second until it comes
      // back, polling every 100 ms, so the edited text is read only after the screen has closed.
      while(Code.getCurrent()==Code_5){
        try{Thread.sleep(100);}catch(Exception e){}}
      while(Code.getCurrent()!=Code_5){
        try{Thread.sleep(100);}catch(Exception e){}}
      while(Code()>=0);
      if(!c.Code){
        StackMap_5=lb.StackMap_3; getBytes=StackMap_5.length();
        StackMap(Code_13, 3);
        if(lb.Code==2) getDisplay=1;
      }
      parseInt|=4;
    }
    // Resetting the blink counter keeps the cursor visible right after a key, since Code_4 hides
    // it while bit 4 of the counter is set.
    openOutputStream=0;
    if(fillRect>getBytes)
      fillRect=getBytes;
    StringBuffer buffer;
    // Scrolling is measured on the string as drawn, so a masked field uses one '*' per character.
    if(getDisplay!=0){
      buffer=new StringBuffer();
      for(int n=StackMap_5.length();--n>=0;)
        buffer=buffer.append('*');
    } else buffer = new StringBuffer(StackMap_5);
    // scroll the visible part so the cursor stays inside the field
    for(; Code_9.stringWidth(buffer.toString().substring(fillRect, getBytes))>drawImage-(Code_9.stringWidth(read[getCurrent*13+13-1])+4)-10; fillRect++);
    if(substring==0&&wasPending>0) parseInt|=2;
    return i;
  }

  private static void StackMap() {
    // Counting ticks here gives the cursor a blink of 4 ticks shown and 4 hidden.
    size();
    openOutputStream++;
    // The elapsed time uses int-truncated milliseconds, and the subtraction stays correct across
    // int wraparound for intervals up to about 24 days; the block runs once every 1680 seconds.
    if((((int)System.currentTimeMillis())-StackMap_6)/1000>=1680){
      StackMap_6=(int)System.currentTimeMillis();
      if((connection&4)!=0){
        try{Code_10[1].start();}catch(Exception exception){}}
      for(int i=size_2;--i>=0;)
        if(gc_6[i]!=null) gc_6[i].Code_2=true;

      // When the call returns 0 or less, state 261 is shown, the thread waits 50 × 100 ms, read()
      // and append() run, and the MIDlet ends.
      if(StackMap_2(Code(16737792, open_2[69], 513, 0, 120, Code_8[2], Code_8[3], null))<=0){
        StackMap(261, 1);
        if(stringWidth==1)
          Code(2, new StringBuffer().append('0').append('|').append(0).toString());
        for(int i=50;--i>=0;)
          try{Thread.sleep(100);}catch(Exception exception1){}
        read(); append(); StackMap_2=true;
        Code_2.notifyDestroyed();
      } else if(stringWidth==1) Code(4, null);

    }
    // append holds a start time, with -1 meaning no timer is running; the timer fires once, 120
    // seconds after it starts.
    if(append!=-1&&(((int)System.currentTimeMillis())-append)/1000>=120){
      append=-1;
      if(stringWidth==1)
        StackMap_2(Code(16737792, new StringBuffer().append(Code_8[20]).append('|').append(Code_8[21]).toString(),
            512, 0, 0, null, Code_8[0], null));
      compareTo();
    }
    if(Code_13==260){
      // For size_4 and paint_3, the field open holds the start time and size holds the period;
      // Code returns the object that replaces them.
      if(size_4!=null
          &&((int)System.currentTimeMillis()-size_4.open)>=size_4.size){
        size_4=Code(size_4, (int)System.currentTimeMillis()); parseInt|=2;
      }
      if(paint_3!=null
          &&((int)System.currentTimeMillis()-paint_3.open)>=paint_3.size){
        paint_3=Code(paint_3, (int)System.currentTimeMillis()); parseInt|=2;
      }
      if(equals==-1) parseInt|=4;
      // StackMap drops by 4 per tick down to 0, and then Code counts down; from 10 it takes three
      // ticks (6, 2, 0) before Code begins to fall.
      if(gc_7.Code_2){
        if(gc_7.StackMap>0){
          gc_7.StackMap-=4;
          if(gc_7.StackMap<0) gc_7.StackMap=0;
        } else
          if(--gc_7.Code==0){
            gc_7.Code_2=false; parseInt=159;
        }
        parseInt|=2;
      }
      // close_5 acts once, since it is cleared here, and only when no edit is in progress and gc_4
      // is negative.
      if(run_6[setLength].open==1&&close_5&&equals==0
          &&gc_4<0){
        currentTimeMillis(); close_5=false;
        if(run_7==null){
          gc_3=null; parseInt|=0x80;
        } else {
          gc_3=null; parseInt|=0x80;
          if(run_7.Code_2){
            if(open_5==size_3&&compareTo_2[run_7.StackMap]>0
                ||open_5==read_5&&append_2[run_7.StackMap]>0){
              if(run_7.StackMap_2){
                gc_3=open_2[38]; parseInt|=0x80;
              } else {
                gc_3=open_2[37]; parseInt|=0x80;
              }
            }
          }
          else if(run_7.Code>>4!=0&&!run_7.StackMap_2){
            gc_3=open_2[34]; parseInt|=0x80;
          }
        }
      }
      if(run_6[setLength].open==2&&close_5&&
          gc_4<0){
        close_5=false;
        if(equals==0){
          if(charAt>0){
            gc_3=open_2[216]; parseInt|=0x80;
          } else {
            compareTo=0; gc_3=open_2[34]; parseInt|=0x80;
          }
        }
      }
    }

    if(equals==1){
      // commit the pending multi-tap character once its timeout runs out
      if(substring>0&&--substring==0){
        // Committing the pending character means moving the cursor past it.
        getBytes++;
        if(Code_13==260
            &&run_6[setLength].open==1) size(0);
        parseInt|=2;
      }
      parseInt|=4;
    }
  }

  private static void Code_4(int x, int y, int w, int h) {
    String s = StackMap_5;
    if(getDisplay!=0){
      StringBuffer buffer=new StringBuffer();
      for(int n=s.length();--n>=0;)
        buffer=buffer.append('*');
      s=buffer.toString();
    }
    // popups go above the field, or below it when there is no room
    int popupY=(y-(isAlive+4));
    if(popupY<0)
      popupY=(y+h+1);
    Code_17.setColor(0xffffff);
    Code_17.fillRect(x+1, y+1, w-2, h-2);
    // The cursor or pending popup is drawn only while editing, and only in the visible blink phase
    // or while a character is pending.
    if(equals!=0&&((openOutputStream&4)==0||substring>0)){
      if(substring<=0){
        Code_17.setColor(0xF27A21);
        Code_17.fillRect((x+4)+Code_9.stringWidth(s.substring(fillRect, getBytes)),y+2,2,h-4);
      } else {
        // The popup lists the key's characters with the current choice highlighted, and the
        // pending character is also marked inside the field.
        Code_17.fillRect(x+1, popupY+1, Code_9.stringWidth(read[getCurrent*13+getDefaultFont])+2, isAlive+4-2);
        Code(x, popupY, Code_9.stringWidth(read[getCurrent*13+getDefaultFont])+4, isAlive+4, 0x888888);
        Code_17.setColor(0xFFAD10);
        Code_17.fillRect((x+1)+Code_9.stringWidth(read[getCurrent*13+getDefaultFont].substring(0, toByteArray)), popupY+2, Code_9.stringWidth(read[getCurrent*13+getDefaultFont].substring(toByteArray, toByteArray+1))+1,
            isAlive+4-4);
        Code_17.setColor(0);
        Code_17.drawString(read[getCurrent*13+getDefaultFont], x+2, (popupY+2)+indexOf-indexOf+lastIndexOf, 20);
        Code_17.setColor(0x6688AA);
        Code_17.fillRect((x+3)+Code_9.stringWidth(s.substring(fillRect, getBytes)), y+2, Code_9.stringWidth(s.substring(getBytes, getBytes+1))+1, isAlive);
      }
    }
    // The label of the current key row is drawn at the popup's right edge while editing.
    if(equals==1){
      Code_17.setColor(0xffffff);
      Code_17.fillRect((x+w)-Code_9.stringWidth(read[getCurrent*13+13-1])-1,popupY+1,Code_9.stringWidth(read[getCurrent*13+13-1]),isAlive+4-2);
      Code((x+w)-Code_9.stringWidth(read[getCurrent*13+13-1])-2, popupY,Code_9.stringWidth(read[getCurrent*13+13-1])+2, isAlive+4, 0x888888);
      Code_17.setColor(0);
      Code_17.drawString(read[getCurrent*13+13-1], (x+w)-Code_9.stringWidth(read[getCurrent*13+13-1])-1,(popupY+2)+indexOf-indexOf+lastIndexOf, 20);
    }
    Code_17.setColor(0);
    // Text is drawn from the scroll start fillRect, so characters before it stay hidden.
    if(s.length()>0)
      Code_17.drawString(s.substring(fillRect), x+4, (y+2)+indexOf-indexOf+lastIndexOf, 20);
    Code(x, y, w, h, 0x888888);
  }

}
