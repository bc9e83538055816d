/*
 * Full-screen canvas that keeps a messenger-style client's screen state in static fields. It draws
 * a chat transcript pane, a symbol-picker grid and a text input line, with openOutputStream bits
 * choosing which parts appear. It also saves the session fields to a single record-store record
 * and loads them back in the same byte order. It keeps three contact arrays compacted, with open_5
 * and toByteArray aliasing one of two sorted lists. Incoming text is wrapped into each chat's
 * 64-line ring buffer, and a separate list of up to eight recent entries is kept in StackMap.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

final class a 
  extends FullCanvas
  implements Runnable
{
  static Display Code;
  static int[] StackMap_4;
  static Font Code_9 = Font.getFont(0, 0, 0);
  
  static Thread Code_4;
  static int append = -1;
  
  private static int connection;
  /**
   * Saved by start() as four little-endian bytes and restored by append(), as are Code_22 (eight
   * bytes) and Code_21 (two length bytes, then the bytes).
   */
  static volatile int sleep_2 = 0;
  static volatile long Code_22 = 0L;
  static volatile String Code_21 = "";

  /**
   * Null means absent; saved as a 0 flag byte, or as a 1 followed by the three values each cut to
   * one byte.
   */
  private static int[] sleep = null;
  /**
   * Four strings that append() resets to empty; only indices 3, 1 and 0 are persisted, in that
   * order.
   */
  private static String[] close_3;
  /**
   * Bit flags: bit 0 gates saving close_3[3] and the history entries, and bit 1 gates close_3[1];
   * the loader never leaves it below 1.
   */
  private static int a;
  
  static Graphics Code_17;
  private static boolean read_3 = false;

  private static String[] read = new String[39];
  /**
   * Eight history entries, written and read from index 7 down to 0 so the two orders match.
   */
  private static String[] sleep_3 = new String[8];
  
  static int Code_13;
  static int StackMap_6;
  
  static c Code_18;
  static int[] Code_7;

  /**
   * Chats in use occupy slots 0 to setColor-1; read(2) removes the null gaps.
   */
  private static c[] run_6 = new c[64];
  /**
   * Contact list with toString live entries, and size_3 has toUpperCase live entries; both are
   * compacted and sorted by read(1).
   */
  private static c[] read_5 = new c[1024];
  private static c[] size_3 = new c[1024];
  
  /**
   * Picker state: run holds the visible rows, gc the total rows, Code the selected index and
   * StackMap the first visible row.
   */
  private static c read_6 = new c();
  
  private static int setColor;
  private static int toString;
  private static int toUpperCase;
  
  private static c[] open_5;
  private static int toByteArray;
  
  /**
   * Recent-entry list with charAt used slots, kept in insertion order with the oldest at index 0.
   */
  private static String[] StackMap = new String[8];
  private static int charAt;

  private static int drawImage;
  private static int drawLine;
  private static int setRequestMethod;

  private static int openOutputStream;
  
  static Image[] Code_6;
  private static int[] close = new int[16];
  private static String gc_3;
  private static int length;
  private static int openInputStream;
  private static String StackMap_5 = "";
  private static OutputStream Code_11;
  private static InputStream Code_12;
  private static int isAlive;
  private static int equals;
  private static int write = 16;
  private static int fillRect;
  private static String[] run_2;
  private static int getBytes;
  private static int[] start = {-6, 9, -7, 11, -8, 13};
  private static int c = 0;
  
  /**
   * Draws the transcript from chat's ring buffer, starting at paint (the newest line) and moving
   * toward older slots. Line number count is placed at y = paneBottom + (Code - count) *
   * rowHeight, so with Code 0 the newest line sits just above the input area. A scroll offset Code
   * of 2 hides the two newest lines below the pane.
   */
  private static void StackMap(c chat) {
    // The input area is four pixels taller than the text line height isAlive.
    int inputHeight = isAlive + 4;
    c toRender = chat;

    int color;
    int index = 0;
    int count = 0;
    // Rows are at least one symbol cell (Code_7[11] >> 4) high, so lines holding picker symbols
    // fit.
    int rowHeight = isAlive;
    if (rowHeight < Code_7[11] >> 4)
      rowHeight = Code_7[11] >> 4;
    int top = setRequestMethod;
    
    if ((openOutputStream & 2) != 0) {
      Code_17.setColor(16185078);
      Code_17.fillRect(0, (StackMap_4[9] >> 2) + top - 3,
          drawImage, drawLine - (StackMap_4[9] >> 2) - top - inputHeight + 3);
      Code_17.setColor(16777215);
      Code_17.fillRect(2, (StackMap_4[9] >> 2) + top + 1,
          drawImage - 4, drawLine - ((StackMap_4[9] >> 2) + top + 1 + inputHeight) - 2);
      
      Code_17.setClip(2, (StackMap_4[9] >> 2) + top + 1, drawImage - 4, drawLine - ((StackMap_4[9] >> 2) + top + 1 + inputHeight) - 2);
      // Stops at the first empty slot or after all 64 slots, because the buffer index wraps with &
      // 63.
      while ((toRender.Code_4[(toRender.paint + index) & 63] != null) && (index != 64)) {
        index++;
        String str = toRender.Code_4[(toRender.paint + index - 1) & 63];
        count++;
        // Only lines older than the scroll offset get a row; newer ones are counted but not drawn.
        if (toRender.Code - count < 0) {
          int y = (drawLine - 4 - inputHeight) + ((toRender.Code - count) * rowHeight);
          color = 255;
          
          // The first character of each stored line is a prefix that picks the text colour, and it
          // is stripped before drawing.
          if (str.charAt(0) == '>')
            color = 0;
          if (str.charAt(0) == '!')
            color = 16711680;
          if (str.charAt(0) == '?')
            color = 16313567;
          Code_17.setColor(color);
          str = str.substring(1);
          // A line is drawn only when its bottom pixel lies inside the pane, so partly
          // scrolled-off rows at the top are skipped.
          if ((y + rowHeight - 1 >= (StackMap_4[9] >> 2) + top) && (y + rowHeight - 1 < drawLine - 4 - inputHeight))
            Code(str, 4, y + (rowHeight >> 1));
        }
      }
      
      Code_17.setClip(0, 0, drawImage, drawLine);
      // Total lines, visible rows and offset are stored on the chat before the call that receives
      // it at the pane's right edge.
      toRender.gc = count;
      toRender.run = ((drawLine - ((StackMap_4[9] >> 2) + top + 6 + inputHeight)) / rowHeight);
      toRender.StackMap = toRender.Code;
      
      Code(drawImage - 8, (StackMap_4[9] >> 2) + top + 1, 6, drawLine - ((StackMap_4[9] >> 2) + top + 3 + inputHeight), toRender, true);
      Code(1, (StackMap_4[9] >> 2) + top, drawImage - 2, drawLine - ((StackMap_4[9] >> 2) + top + 1 + inputHeight), 8947848);
    }
    
    if ((openOutputStream & 4) != 0) {
      
      Code_17.setColor(16185078);
      Code_17.fillRect(0, drawLine - inputHeight - 1, 3, inputHeight + 2);
      Code_17.fillRect(drawImage - 1, drawLine - inputHeight - 1, 2, inputHeight + 2);
      
      if (equals == -1) {
        
        // With cell = (Code_7[11] >> 4) + 2, the grid has drawImage / cell - 2 columns. For
        // example, width 176 and a 14-pixel symbol give 9 columns and gridWidth 9 * 16 + 2 = 146.
        int gridWidth = (drawImage / ((Code_7[11] >> 4) + 2) - 2) * ((Code_7[11] >> 4) + 2) + 2;
        // The picker shows as many rows as fit above the input area, capped at 4 and at the total
        // row count gc.
        read_6.run = ((drawLine - inputHeight - 2) / ((Code_7[11] >> 4) + 2));
        
        if (read_6.run > 4)
          read_6.run = 4;
        if (read_6.run > read_6.gc)
          read_6.run = read_6.gc;
        int extra = 0;
        // When not every row fits, the box is widened by 6 pixels for the strip drawn at its right
        // edge.
        if (read_6.run < read_6.gc)
          extra = 6;
        Code_17.setColor(16777215);
        Code_17.fillRect((drawImage - gridWidth >> 1) + 1, drawLine - inputHeight - ((Code_7[11] >> 4) + 2) * read_6.run - 1,
            gridWidth + extra - 2,
            read_6.run * ((Code_7[11] >> 4) + 2));
        Code(drawImage - gridWidth >> 1, drawLine - inputHeight - ((Code_7[11] >> 4) + 2) * read_6.run - 2,
            gridWidth + extra,
            read_6.run * ((Code_7[11] >> 4) + 2) + 2,
            8947848);
        Code_17.setColor(11584720);
        // The highlight column is Code % columns and its row is Code / columns minus the first
        // visible row StackMap.
        Code_17.fillRect((drawImage - gridWidth >> 1) + 1 + ((Code_7[11] >> 4) + 2) * (read_6.Code % (drawImage / ((Code_7[11] >> 4) + 2) - 2)),
            drawLine - inputHeight - ((Code_7[11] >> 4) + 2) * read_6.run - 1 + ((Code_7[11] >> 4) + 2) * (read_6.Code / (drawImage / ((Code_7[11] >> 4) + 2) - 2) - read_6.StackMap),
            (Code_7[11] >> 4) + 2,
            (Code_7[11] >> 4) + 2);
        
        // Item n = (StackMap + row) * columns + col is drawn only below 77. Its tile is 76 - n in
        // a 16-wide sheet, so n = 0 takes column 12, row 4 of Code_6[11], and 20 anchors the tile
        // at its top-left corner.
        for (int row = read_6.run; --row >= 0;)
          for (int col = drawImage / ((Code_7[11] >> 4) + 2) - 2; --col >= 0;)
            if ((read_6.StackMap + row) * (drawImage / ((Code_7[11] >> 4) + 2) - 2) + col < 77)
              Code_17.drawRegion(Code_6[11],
                  (76 - ((read_6.StackMap + row) * (drawImage / ((Code_7[11] >> 4) + 2) - 2) + col) & 0xF) * (Code_7[11] >> 4),
                  (76 - ((read_6.StackMap + row) * (drawImage / ((Code_7[11] >> 4) + 2) - 2) + col) >> 4) * (Code_7[11] >> 4),
                  Code_7[11] >> 4,
                  Code_7[11] >> 4,
                  0,
                  (drawImage - gridWidth >> 1) + 1 + ((Code_7[11] >> 4) + 2) * col + 1,
                  drawLine - inputHeight - ((Code_7[11] >> 4) + 2) * read_6.run - 1 + ((Code_7[11] >> 4) + 2) * row + 1,
                  20);
        Code(drawImage + gridWidth >> 1, drawLine - inputHeight - ((Code_7[11] >> 4) + 2) * read_6.run - 1, 4, read_6.run * ((Code_7[11] >> 4) + 2), read_6, false);
      }
      // In this mode Code_4 draws the input area instead, and the default white box and border are
      // skipped.
      if (Code_13 == 260) {
          Code_4(1, (drawLine - inputHeight), drawImage - 2, inputHeight);
          return;
      }
      Code_17.setColor(16777215);
      Code_17.fillRect(2, (drawLine - inputHeight) + 1, drawImage - 2 - 2, (inputHeight - 2));
      Code(1, (drawLine - inputHeight), drawImage - 2, inputHeight, 8947848);
       // The caret is drawn after the text between fillRect and getBytes unless bit 4 of
       // openInputStream is set.
       if ((equals == -1) && ((openInputStream & 0x4) == 0)) {
          Code_17.setColor(15890977);
          Code_17.fillRect(4 + Code_9.stringWidth(StackMap_5.substring(fillRect, getBytes)),
              drawLine - inputHeight + 2,
              2,
              isAlive);
        }
    }
  }
  
  // Record layout: version 3.2, connection flags, user name, id, timestamp,
  // optional three-value setting, flags, login fields and the eight history entries.
  private static synchronized void start() {
    // The record store keeps only one record: any existing first record is deleted once the new
    // one has been added, because append() reads only the first.
    RecordStore store = null;
    try {
      store = RecordStore.openRecordStore(new StringBuffer().append("WLiveMessengerOrange").append("Store_").append(3).append(".").append(2).toString(), true);
      int oldRecord = 0;
      if (store.enumerateRecords(null, null, false).numRecords() != 0)
        oldRecord = store.enumerateRecords(null, null, false).nextRecordId();
      ByteArrayOutputStream boas;
      Code_11 = boas = new ByteArrayOutputStream();
      // These two version bytes are read back by append() as the big-endian value 0x302.
      Code_11.write((byte) 3);
      Code_11.write((byte) 2);
      Code_11.write((byte) (connection));
      Code_11.write((byte) (connection >> 8));
      Code_11.write((byte) (connection >> 16));
      Code_11.write((byte) (connection >> 24));
      if (Code_21.length() > 0) {
        byte[] bytes = Code_21.getBytes();
        Code_11.write((byte) (bytes.length));
        Code_11.write((byte) (bytes.length >> 8));
        Code_11.write(bytes);
      } else {
        Code_11.write((byte) (0));
        Code_11.write((byte) (0));
      }
      Code_11.write((byte) (sleep_2));
      Code_11.write((byte) (sleep_2 >> 8));
      Code_11.write((byte) (sleep_2 >> 16));
      Code_11.write((byte) (sleep_2 >> 24));
      Code_11.write((byte) (Code_22));
      Code_11.write((byte) (Code_22 >> 8));
      Code_11.write((byte) (Code_22 >> 16));
      Code_11.write((byte) (Code_22 >> 24));
      Code_11.write((byte) (Code_22 >> 32));
      Code_11.write((byte) (Code_22 >> 40));
      Code_11.write((byte) (Code_22 >> 48));
      Code_11.write((byte) (Code_22 >> 56));
      if (sleep == null) {
        Code_11.write((byte) (0));
      } else {
        Code_11.write((byte) (1));
        Code_11.write((byte) (sleep[0]));
        Code_11.write((byte) (sleep[1]));
        Code_11.write((byte) (sleep[2]));
      }
      // Odd a is stored as a + 1 and even a as 1, so subtracting 1 when loading gives a or 0,
      // which the loader raises to 1.
      if ((a & 0x1) == 0) {
        Code_11.write((byte) (1));
      } else {
        Code_11.write((byte) (a + 1));
      }
      // String lengths are written as two bytes, low byte first.
      if ((close_3[3].length() > 0) && ((a & 0x1) != 0)) {
        byte[] bytes = close_3[3].getBytes();
        Code_11.write((byte) (bytes.length));
        Code_11.write((byte) (bytes.length >> 8));
        Code_11.write(bytes);
      } else {
        Code_11.write((byte) (0));
        Code_11.write((byte) (0));
      }
      if ((close_3[1].length() > 0) && ((a & 0x2) != 0)) {
        byte[] bytes = close_3[1].getBytes();
        Code_11.write((byte) (bytes.length));
        Code_11.write((byte) (bytes.length >> 8));
        Code_11.write(bytes);
      } else {
        Code_11.write((byte) (0));
        Code_11.write((byte) (0));
      }
      if (close_3[0].length() > 0) {
        byte[] bytes = close_3[0].getBytes();
        Code_11.write((byte) (bytes.length));
        Code_11.write((byte) (bytes.length >> 8));
        Code_11.write(bytes);
      } else {
        Code_11.write((byte) (0));
        Code_11.write((byte) (0));
      }
      // Empty entries, and every entry when bit 0 of a is clear, are written as a zero length.
      for (int entry = sleep_3.length; --entry >= 0;)
        if ((sleep_3[entry].length() > 0) && ((a & 1) != 0)) {
          byte[] bytes = sleep_3[entry].getBytes();
          Code_11.write((byte) (bytes.length));
          Code_11.write((byte) (bytes.length >> 8));
          Code_11.write(bytes);
        } else {
          Code_11.write((byte) (0));
          Code_11.write((byte) (0));
        }
      byte[] record = ((ByteArrayOutputStream) boas).toByteArray();
      store.addRecord(record, 0, record.length);
      if (oldRecord != 0)
        store.deleteRecord(oldRecord);
      store.closeRecordStore();
    } catch (Exception e) {
      try {
        store.closeRecordStore();
      } catch (Exception e2) {
      }
    }
    // The stream is closed separately so that this also runs after a failed save; errors here are
    // ignored.
    try {
      Code_11.close();
      Code_11 = null;
    } catch (Exception e) {
    }
  }
  
  private static void append() {
    close_3 = new String[4];
    for (int field = close_3.length; --field >= 0;)
      close_3[field] = "";
    // These defaults stay in place when the record's version does not match.
    a = 1;
    RecordStore store = null;
    try {
      store = RecordStore.openRecordStore(new StringBuffer().append("WLiveMessengerOrange").append("Store_").append(3).append(".").append(2).toString(), true);
      
      // Only the store's first record is read; with no record the call throws, and the catch marks
      // the state as unloaded.
      Code_12 = new ByteArrayInputStream(store.enumerateRecords(null, null, false).nextRecord());
      if (((Code_12.read() << 8) + Code_12.read()) == 0x302)
      {
        connection = Code_12.read() + (Code_12.read() << 8) + (Code_12.read() << 16) + (Code_12.read() << 24);
        
        byte[] bytes = new byte[Code_12.read() + (Code_12.read() << 8)];
        Code_12.read(bytes);
        Code_21 = new String(bytes);
        sleep_2 = Code_12.read() + (Code_12.read() << 8) + (Code_12.read() << 16) + (Code_12.read() << 24);
        // The bytes from the fourth one up are cast to long before shifting, so a high byte cannot
        // make the int sum negative before it widens.
        Code_22 = Code_12.read() + (Code_12.read() << 8) + (Code_12.read() << 16) + ((long) Code_12.read() << 24) + ((long) Code_12.read() << 32) + ((long) Code_12.read() << 40) + ((long) Code_12.read() << 48) + ((long) Code_12.read() << 56);
        if (Code_12.read() != 0) {
          sleep = new int[3];
          sleep[0] = Code_12.read();
          sleep[1] = Code_12.read();
          sleep[2] = Code_12.read();
        }
        // Undoes the a + 1 encoding used by start(); a stored 1 or 0 gives a = 1.
        a = Code_12.read() - 1;
        if (a <= 0)
          a = 1;
        // Each string is read in full even when its flag bit is clear, so later fields stay
        // aligned.
        bytes = new byte[Code_12.read() + (Code_12.read() << 8)];
        Code_12.read(bytes);
        if ((a & 0x1) != 0)
          close_3[3] = new String(bytes);
        bytes = new byte[Code_12.read() + (Code_12.read() << 8)];
        Code_12.read(bytes);
        if ((a & 0x2) != 0)
          close_3[1] = new String(bytes);
        bytes = new byte[Code_12.read() + (Code_12.read() << 8)];
        Code_12.read(bytes);
        close_3[0] = new String(bytes);
        // read_3 marks that no value was restored into close_3[3].
        if ((close_3[3] == null) || (close_3[3].length() == 0))
          read_3 = true;
        for (int entry = 8; --entry >= 0;) {
          bytes = new byte[Code_12.read() + (Code_12.read() << 8)];
          Code_12.read(bytes);
          // An entry stored with zero length leaves the current history entry unchanged.
          if (bytes.length > 0)
            sleep_3[entry] = new String(bytes);
        }
      }
      store.closeRecordStore();
    } catch (Exception e) {
      connection = -1;
      read_3 = true;
      try {
        store.closeRecordStore();
      } catch (Exception e2) {
      }
    }
    // Any failure while closing is ignored, including when no stream was opened.
    try {
      Code_12.close();
      Code_12 = null;
    } catch (Exception e) {
    }
  }
  
  /**
   * Bit 2 of mask compacts the chat array, and bit 1 compacts and sorts both contact arrays. For
   * example, setColor 3 with [A, null, B] becomes [A, B] with setColor 2.
   */
  private static void read(int mask) {
    int slot;
    if ((mask & 0x2) != 0) {
      // Clears stale copies left past the previous count; compaction moves entries forward but
      // does not clear the tail.
      for (slot = 64; --slot >= setColor;)
        run_6[slot] = null;
      int kept = 0;
      for (int index = 0; index < setColor; index++) {
        run_6[kept] = run_6[index];
        if (run_6[kept] != null)
          kept++;
      }
      setColor = kept;
      sleep();
    }
    if ((mask & 0x1) != 0) {
      
      for (slot = 1024; --slot >= toUpperCase;)
        size_3[slot] = null;
      int kept = 0;
      for (int index = 0; index < toUpperCase; index++) {
        size_3[kept] = size_3[index];
        if (size_3[kept] != null)
          kept++;
      }
      toUpperCase = kept;
      if (kept > 0) {
        // The sort receives inclusive bounds, so it is skipped when the list is empty.
        Code(size_3, 0, toUpperCase - 1);
      }
      for (slot = 1024; --slot >= toString;)
        read_5[slot] = null;
      kept = 0;
      for (int index = 0; index < toString; index++) {
        read_5[kept] = read_5[index];
        if (read_5[kept] != null)
          kept++;
      }
      toString = kept;
      if (toString > 0) {
        Code(read_5, 0, toString - 1);
      }
      open_5 = read_5;
      toByteArray = toString;
      // Bit 9 of connection selects size_3 instead of read_5 as the list that Code_18 searches.
      if (((connection >> 9) & 0x1) == 1) {
        open_5 = size_3;
        toByteArray = toUpperCase;
      }
    }
  }
  
  /**
   * Searches from the newest slot for a chat with open == 2. A null name accepts any close value
   * but can then match only by id, since equals(null) is false.
   */
  private static c Code_17(int id, String name) {
    for (int index = setColor; --index >= 0;)
      if ((run_6[index].open == 2) && ((run_6[index].close == 1) || (name == null)) && ((run_6[index].size == id) || (run_6[index].StackMap_4[0].equals(name))))
        return run_6[index];
    return null;
  }
  
  /**
   * Returns Code_3 of the first entry, scanning from the end of size_3, whose Code_2 is set and
   * whose StackMap equals id; returns null when none matches.
   */
  private static String StackMap_6(int id) {
    for (int index = toUpperCase; --index >= 0;)
      if ((size_3[index].Code_2) && (size_3[index].StackMap == id))
        return size_3[index].Code_3;
    return null;
  }
  
  /**
   * Compares Code_3 with name ignoring case and returns the first match found from the end, or
   * null.
   */
  private static c Code_18(String name) {
    for (int index = toByteArray; --index >= 0;)
      if (open_5[index].Code_3.toLowerCase().equals(name.toLowerCase()))
        return open_5[index];
    return null;
  }

  /**
   * Converts text, wraps it to width and pushes the lines into chat's ring buffer. Each stored
   * line starts with the message's first character, which the renderer uses to pick a colour.
   */
  private static void Code(c chat, String text, int width) {
    // If conversion runs out of memory, the unconverted text is used.
    try {
      text = start(text);
    } catch (OutOfMemoryError e) {
    }
    // Newlines become spaces and carriage returns become '|', which later marks where the body
    // starts.
    char prefix = (text = text.replace('\n', ' ').
        replace('\r', '|')).charAt(0);
    String prefixText = new StringBuffer().append(prefix).toString();
    if ((prefix == '>') || (prefix == '<')) {
      // The part after the first '|' is processed by close() and then sleep(); with no '|',
      // bodyStart is 0 and the whole text is processed.
      int bodyStart = text.indexOf('|') + 1;
      String partial = new StringBuffer().append(text.substring(
          0, bodyStart)).append(close(text
          .substring(bodyStart))).toString();
      text = new StringBuffer().append(partial.substring(0, bodyStart)).append(
          sleep(partial.substring(bodyStart))).toString();
    }
    run_2 = Code(text.substring(1), width);
    int last0 = run_2[0].lastIndexOf(10240);
    int last1 = run_2[0].lastIndexOf(10241);
    int last2 = run_2[0].lastIndexOf(10242);

    // the last of the marker characters \u2800-\u2802 is carried over to the following line
    int marker;
    if (last0 >= last1) {
      if (last0 >= last2) {
        marker = 0;
      } else {
        marker = 2;
      }
    }
    else if (last1 >= last2) {
      marker = 1;
    } else {
      marker = 2;
    }
    for (int line = 0; line < run_2.length; line++) {
      if (marker != 0)
      {
        run_2[line] = new StringBuffer().append((char)(10240 + marker)).append(
            run_2[line]).toString();
      }
      last0 = run_2[line].lastIndexOf(10240);
      last1 = run_2[line].lastIndexOf(10241);
      last2 = run_2[line].lastIndexOf(10242);

      if (last0 >= last1) {
        if (last0 >= last2) {
          marker = 0;
        } else {
          marker = 2;
        }
      }
      else if (last1 >= last2) {
        marker = 1;
      } else {
        marker = 2;
      }
      // paint is decremented modulo 64 before each store, so it always points at the newest line;
      // for example, paint 0 becomes 63.
      chat.Code_4[chat.paint = (--chat.paint & 0x3F)] = new StringBuffer().append(
          prefixText.charAt(0)).append(run_2[line]).toString();
    }
    // When the view is scrolled up, the offset grows by the added line count so the visible lines
    // stay in place.
    if (chat.Code > 0) {
      chat.Code += run_2.length;
    }
    // Keeps offset plus visible rows within the 64 lines the buffer holds.
    if (chat.Code + chat.run > 64)
      chat.Code = (64 - chat.run);
  }
  
  /**
   * Adds entry unless an identical string is already present. When all 8 slots are used, the list
   * shifts left and drops the oldest entry at index 0.
   */
  private static void gc_3(String entry) {
    int index;
    for (index = charAt; --index >= 0;)
      if (StackMap[index].equals(entry))
        break;
    if (index < 0) {
      if (charAt < 8) {
        StackMap[charAt] = entry;
        charAt += 1;
      } else {
        for (index = 0; index < charAt - 1; index++)
          StackMap[index] = StackMap[(index + 1)];
        StackMap[(charAt - 1)] = entry;
      }
    }
  }
  
  /**
   * Removes the entry whose text after its first character equals entry, then closes the gap. The
   * last old slot keeps a stale copy, but charAt no longer counts it.
   */
  private static void run_2(String entry) {
    int index;
    for (index = charAt; --index >= 0;)
      if (StackMap[index].substring(1).equals(entry)) {
        StackMap[index] = null;
        break;
      }
    if (index >= 0) {
      int kept = 0;
      for (int source = 0; source < charAt; source++) {
        StackMap[kept] = StackMap[source];
        if (StackMap[kept] != null)
          kept++;
      }
      charAt -= 1;
    }
  }
}
