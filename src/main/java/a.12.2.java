import com.nokia.mid.ui.DeviceControl;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Vector;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.rms.RecordStore;

final class a extends GameCanvas implements Runnable {
   private static String StackMap = "";
   private static int charAt = 16777215;
   private static int connection = 14211288;
   private static int currentTimeMillis = 16777215;
   private static int openInputStream = 16737792;
   private static int a = 16777215;
   private static int c = 16777215;
   private static String[] StackMap_2 = new String[8];
   private static int r;
   private static int s;
   private static volatile boolean open;
   static Display Code;
   private static int t;
   static a Code_5;
   static int[] Code_7;
   private static int w;
   private static int x;
   private static String[] run_2;
   private static String[] open_2 = new String[512];
   static String[] Code_8 = new String[256];
   private static int A;
   private static int B;
   private static int C;
   private static String gc_3 = "";
   private static String[] read = new String[39];
   static Font Code_9 = Font.getFont(0, 0, 0);
   private static InputStream Code_12;
   private static int M;
   private static int O;
   static int Code_13;
   static int gc_4 = -1;
   private static int P;
   static int[] size = new int[8];
   private static int[] paint = new int[16];
   private static int[] close = new int[16];
   private static boolean read_3 = false;
   private static boolean size_2 = false;
   static boolean gc_5;
   private static int[] sleep = null;
   static Thread StackMap_7;
   static Graphics Code_17;
   private static int X = (int)System.currentTimeMillis();
   private static int[] start = {-6, 9, -7, 11, -8, 13, -11, 12};
   private static c StackMap_8 = null;
   static c Code_18;
   static c[][] Code_19 = new c[8][];
   static c[] gc_7 = new c[16];
   static int size_3;
   private static int aa = -1;
   private static String[] paint_3 = new String[8];
   private static int ac = 0;
   private static int ad = 0;
   static Vector Code_20 = new Vector<>();
   static Vector StackMap_10 = new Vector<>();
   static volatile String Code_21 = "";
   static volatile long Code_22 = 0L;
   static volatile int sleep_3 = 0;
   static int append = -1;
   private static int ag;
   private static int ak;
   private static int an;
   private static int ao;
   private static int ap;
   private static int aq = 16;
   private static c[] run_6 = new c[64];
   private static c[] open_6;
   private static c[] read_6 = new c[1024];
   private static c[] size_6 = new c[1024];
   private static int ar;
   private static String start_4;
   private static String append_3 = "";
   private static String[] append_4;
   private static String[] compareTo_3;
   private static String[] connection_3 = new String[8];

   private static void connection() {
      compareTo_3 = new String[4];
      int index = compareTo_3.length;

      while(--index >= 0) {
         compareTo_3[index] = "";
      }

      ar = 1;

      try {
         RecordStore recordStore = RecordStore.openRecordStore("WLiveMessengerOrange" + "MCO_" + 3 + "." + 2, true);
         Code_12 = new ByteArrayInputStream(recordStore.enumerateRecords(null, null, false).nextRecord());
         // record format version 3.2
         if ((Code_12.read() << 8) + Code_12.read() == 770) {
            // Little-endian 32-bit settings word; bit 10 is tested in size(int) to choose which
            // contact list lookups use.
            t = Code_12.read() + (Code_12.read() << 8) + (Code_12.read() << 16) + (Code_12.read() << 24);
            // Strings are stored as a 16-bit little-endian length followed by that many bytes,
            // decoded with the platform default charset.
            byte[] data = new byte[Code_12.read() + (Code_12.read() << 8)];
            Code_12.read(data);
            Code_21 = new String(data);
            sleep_3 = Code_12.read() + (Code_12.read() << 8) + (Code_12.read() << 16) + (Code_12.read() << 24);
            // Bytes from the fourth up are widened to long before shifting; an int shift by 32 or
            // more would wrap and corrupt the value.
            Code_22 = Code_12.read() + (Code_12.read() << 8) + (Code_12.read() << 16) + ((long)Code_12.read() << 24)
                  + ((long)Code_12.read() << 32) + ((long)Code_12.read() << 40) + ((long)Code_12.read() << 48)
                  + ((long)Code_12.read() << 56);
            aa = Code_12.read();
            ac = Code_12.read();
            if (Code_12.read() != 0) {
               sleep = new int[3];
               sleep[0] = Code_12.read();
               sleep[1] = Code_12.read();
               sleep[2] = Code_12.read();
            }

            // The stored byte is one higher than the flags; zero or a negative value falls back to
            // flag 1.
            ar = Code_12.read() - 1;
            if (ar <= 0) {
               ar = 1;
            }

            // Every stored string is read even when its flag is clear so the stream stays aligned
            // for the fields after it.
            data = new byte[Code_12.read() + (Code_12.read() << 8)];
            Code_12.read(data);
            if ((ar & 1) != 0) {
               compareTo_3[3] = new String(data);
            }

            data = new byte[Code_12.read() + (Code_12.read() << 8)];
            Code_12.read(data);
            if ((ar & 2) != 0) {
               compareTo_3[1] = new String(data);
            }

            data = new byte[Code_12.read() + (Code_12.read() << 8)];
            Code_12.read(data);
            compareTo_3[0] = new String(data);
            if (compareTo_3[3] == null || compareTo_3[3].length() == 0) {
               read_3 = true;
            }

            // The eight trailing strings are stored last-to-first; empty ones leave their slot
            // unchanged.
            for(index = 8; --index >= 0; ) {
               data = new byte[Code_12.read() + (Code_12.read() << 8)];
               Code_12.read(data);
               if (data.length > 0) {
                  connection_3[index] = new String(data);
               }
            }
         }

         recordStore.closeRecordStore();
      } catch (Exception e) {
         // Any read or store failure resets the settings to -1 and raises both first-run flags.
         t = -1;
         read_3 = true;
         size_2 = true;
      }

      // Code_12 is still null if the store could not be opened; the resulting exception is
      // swallowed here.
      try {
         Code_12.close();
         Code_12 = null;
      } catch (Exception e) {
      }
   }

   /**
    * Bit 2 compacts run_6, bit 1 compacts and sorts size_6 and read_6; the loops first clear every
    * slot at or above the live count, then shift non-null entries down so the count matches the
    * packed prefix.
    */
   private static void size(int flags) {
      if ((flags & 2) != 0) {
         for(int index = 64; --index >= ag; run_6[index] = null) {
         }

         int count = 0;

         for(int index = 0; index < ag; ++index) {
            run_6[count] = run_6[index];
            if (run_6[count] != null) {
               ++count;
            }
         }

         ag = count;
         append();
      }

      if ((flags & 1) != 0) {
         for(int index = 1024; --index >= ap; size_6[index] = null) {
         }

         int count = 0;

         for(int index = 0; index < ap; ++index) {
            size_6[count] = size_6[index];
            if (size_6[count] != null) {
               ++count;
            }
         }

         ap = count;
         if (count > 0) {
            // Sorting runs only on a non-empty list because Code(c[], int, int) is given an
            // inclusive upper bound of count - 1.
            Code(size_6, 0, ap - 1);
         }

         for(int index = 1024; --index >= ao; read_6[index] = null) {
         }

         count = 0;

         for(int index = 0; index < ao; ++index) {
            read_6[count] = read_6[index];
            if (read_6[count] != null) {
               ++count;
            }
         }

         ao = count;
         if (count > 0) {
            Code(read_6, 0, ao - 1);
         }

         open_6 = read_6;
         an = ao;
         // bit 10 of the settings selects the other list for lookups
         if ((t >> 10 & 1) == 1) {
            open_6 = size_6;
            an = ap;
         }
      }

   }

   /**
    * Searches newest first; a null name matches on id alone and skips the close == 1 test.
    */
   private static c Code_17(int id, String name) {
      int index = ag;

      while(--index >= 0) {
         if (run_6[index].open == 2 && (run_6[index].close == 1 || name == null) && (run_6[index].size == id || run_6[index].StackMap_4[0].equals(name))) {
            return run_6[index];
         }
      }

      return null;
   }

   private static String gc_3(int id) {
      int index = ap;

      while(--index >= 0) {
         if (size_6[index].Code_2 && size_6[index].StackMap == id) {
            return size_6[index].Code_3;
         }
      }

      return null;
   }

   /**
    * Case-insensitive match against the list chosen by size(int).
    */
   private static c Code_18(String name) {
      int index = an;

      while(--index >= 0) {
         if (open_6[index].Code_3.toLowerCase().equals(name.toLowerCase())) {
            return open_6[index];
         }
      }

      return null;
   }

   /**
    * Converts emoticons, marks links and phone numbers in lines starting with '>' or '<', wraps to
    * width and pushes each wrapped line into the 64-slot ring buffer, newest at the lower index.
    */
   private static void Code(c chat, String text, int width) {
      try {
         // If emoticon replacement runs out of memory, the unconverted text is used.
         text = start(text);
      } catch (OutOfMemoryError e) {
      }

      // '\r' becomes '|' so the body start can be found with indexOf('|'); the first character is
      // a type prefix kept on every stored line.
      String line = text.replace('\n', ' ').replace('\r', '|');
      char prefix = line.charAt(0);
      String prefixText = "" + prefix;
      if (prefix == '>' || prefix == '<') {
         int bodyStart = line.indexOf(124) + 1;
         String linked = line.substring(0, bodyStart) + close(line.substring(bodyStart));
         line = linked.substring(0, bodyStart) + sleep(linked.substring(bodyStart));
      }

      run_2 = Code(line.substring(1), width);
      // a wrapped line that ends inside a link hands the open marker on to the next line
      int endIndex = run_2[0].lastIndexOf(10240);
      int urlIndex = run_2[0].lastIndexOf(10241);
      int phoneIndex = run_2[0].lastIndexOf(10242);
      int openLink = 0;
      if (endIndex >= urlIndex) {
         if (endIndex < phoneIndex) {
            openLink = 2;
         }
      } else {
         openLink = 1;
      }

      for(int index = 0; index < run_2.length; ++index) {
         if (openLink != 0) {
            run_2[index] = (char)(openLink + 10240) + run_2[index];
         }

         endIndex = run_2[index].lastIndexOf(10240);
         urlIndex = run_2[index].lastIndexOf(10241);
         phoneIndex = run_2[index].lastIndexOf(10242);
         openLink = 0;
         if (endIndex >= urlIndex) {
            if (endIndex < phoneIndex) {
               openLink = 2;
            }
         } else {
            openLink = 1;
         }

         // paint is decremented and masked with 63, so the write index wraps within 0..63.
         chat.Code_4[chat.paint = --chat.paint & 63] = prefixText.charAt(0) + run_2[index];
      }

      // A nonzero scroll offset is moved by the added lines so the view stays on the same text.
      if (chat.Code > 0) {
         chat.Code += run_2.length;
      }

      // Caps the scroll offset so offset plus run never exceeds the 64-line buffer.
      if (chat.Code + chat.run > 64) {
         chat.Code = 64 - chat.run;
      }

   }

   /**
    * Adds an entry to the eight-slot list if it is not already present; entries carry a one-letter
    * type prefix ('u' or 'p').
    */
   private static void StackMap_7(String entry) {
      int index = r;

      while(--index >= 0 && !StackMap_2[index].equals(entry)) {
      }

      if (index < 0) {
         if (r < 8) {
            StackMap_2[r] = entry;
            ++r;
            return;
         }

         // list is full: drop the oldest entry
         for(int i = 0; i < r - 1; ++i) {
            StackMap_2[i] = StackMap_2[i + 1];
         }

         StackMap_2[r - 1] = entry;
      }

   }

   /**
    * Looks entries up without their prefix; on a hit the remaining entries are shifted down and r
    * drops by one.
    */
   private static void gc_4(String entry) {
      int index = r;

      while(--index >= 0) {
         if (StackMap_2[index].substring(1).equals(entry)) {
            StackMap_2[index] = null;
            break;
         }
      }

      if (index >= 0) {
         int count = 0;

         for(int i = 0; i < r; ++i) {
            StackMap_2[count] = StackMap_2[i];
            if (StackMap_2[count] != null) {
               ++count;
            }
         }

         --r;
      }

   }

   private static String close(String text) {
      int length = text.length();

      for(int pos = text.indexOf(124) + 3; pos < length; ++pos) {
         if (text.charAt(pos) != ' ' && text.charAt(pos) != '"' && text.charAt(pos) != '\'' && text.charAt(pos) != ',' && text.charAt(pos) != '(' && text.charAt(pos) != '[') {
            int wordStart = pos;
            int wordEnd = 0;

            while(wordEnd == 0 && pos <= length) {
               if (++pos == length) {
                  if (text.charAt(pos - 1) == '.') {
                     wordEnd = pos - 1;
                     continue;
                  }

                  wordEnd = pos;
                  continue;
               }

               if (text.charAt(pos) != ' ' && text.charAt(pos) != '"' && text.charAt(pos) != '\'' && text.charAt(pos) != ',' && text.charAt(pos) != '|') {
                  continue;
               }

               // a trailing full stop is not part of the address
               if (text.charAt(pos - 1) == '.') {
                  wordEnd = pos - 1;
                  continue;
               }

               wordEnd = pos;
            }

            String word = text.substring(wordStart, wordEnd);
            String lower;
            if (word.length() > 4 && ((lower = word.toLowerCase()).length() >= 8 && lower.indexOf("www.") == 0 && lower.indexOf(46, 4) >= 0
                  || lower.length() >= 11 && lower.indexOf("http://") == 0 && lower.indexOf(46, 6) >= 0
                  || lower.length() >= 12 && lower.indexOf("https://") == 0 && lower.indexOf(46, 7) >= 0)) {
               // Only the scheme is lowercased; the rest of the address keeps its case.
               if (lower.indexOf("http://") == 0 && word.indexOf("http://") != 0) {
                  word = "http://" + word.substring(7);
               }

               if (lower.indexOf("https://") == 0 && word.indexOf("https://") != 0) {
                  word = "https://" + word.substring(8);
               }

               text = text.substring(0, wordStart) + '\u2801' + word + '\u2800' + text.substring(wordEnd);
               length = text.length();
               // Steps past the two inserted markers so the marked word is not scanned again.
               pos += 2;
               StackMap_7('u' + word);
            }
         }
      }

      return text;
   }

   /**
    * Marks runs of digits, spaces, '.', '-' and brackets that start with '+', '(' or a digit as
    * phone numbers; more than one separator in a row, nested or unmatched brackets end the run.
    */
   private static String sleep(String text) {
      int length = text.length();

      for(int pos = 0; pos < length; ++pos) {
         char ch;
         if ((ch = text.charAt(pos)) >> 8 == 40 && (ch & 255) != 0) {
            // skip an already marked link up to its end marker
            char skipped;
            for(; pos < length && ((skipped = text.charAt(pos)) >> 8 != 40 || (skipped & 255) != 0); ++pos) {
            }
         } else if (ch == '+' || ch == '(' || ch >= '0' && ch <= '9') {
            int numberStart = pos;
            int numberEnd = pos;
            int separators = 0;
            int parens = 0;
            if (ch == '(') {
               ++parens;
            }

            ++pos;
            if (pos != text.length()) {
               for(char next = text.charAt(pos); next == '.' || next == '-' || next == '(' || next == ')' || next == ' ' || next >= '0' && next <= '9'; next = text.charAt(pos)) {
                  if (next == '.' || next == '-') {
                     ++separators;
                  }

                  if (separators > 1) {
                     break;
                  }

                  if (next == '(') {
                     ++parens;
                  }

                  if (parens > 1) {
                     break;
                  }

                  if (next == ')') {
                     --parens;
                  }

                  if (parens < 0) {
                     break;
                  }

                  if (next >= '0' && next <= '9' || next == ' ') {
                     separators = 0;
                     if (next >= '0') {
                        numberEnd = pos;
                     }
                  }

                  ++pos;
                  if (pos == text.length()) {
                     break;
                  }
               }

               ++numberEnd;
               if (parens > 0) {
                  // An unclosed '(' cuts the number back to where that bracket starts.
                  numberEnd = pos = text.indexOf(40, numberStart);
               }

               String number;
               if (numberEnd == text.length()) {
                  number = text.substring(numberStart);
               } else {
                  number = text.substring(numberStart, numberEnd);
               }

               int index = number.length();

               while(--index >= 0) {
                  char digit;
                  if ((digit = number.charAt(index)) != '.' && digit != '-' && digit != ' ') {
                     continue;
                  }

                  number = number.substring(0, index) + number.substring(index + 1);
               }

               // drop bracketed parts such as an optional area code
               index = number.length();

               while(--index >= 0) {
                  char digit;
                  if ((digit = number.charAt(index)) == ')') {
                     parens = index;
                  }

                  if (digit == '(') {
                     if (parens != 0) {
                        number = number.substring(0, index) + number.substring(parens + 1);
                        continue;
                     }

                     number = number.substring(0, index);
                  }
               }

               // Numbers of 3 to 30 characters after clean-up are marked; the end marker is
               // inserted first so numberStart stays valid.
               if (number.length() >= 3 && number.length() <= 30) {
                  StackMap_7('p' + number);
                  String marked;
                  if (numberEnd == text.length()) {
                     marked = text + '\u2800';
                  } else {
                     marked = text.substring(0, numberEnd) + '\u2800' + text.substring(numberEnd);
                  }

                  text = marked.substring(0, numberStart) + '\u2802' + marked.substring(numberStart);
                  length = text.length();
                  pos += 2;
               }

               continue;
            }

            // The first character that is not a number start ends the scan, so only a leading
            // phone number is marked.
            return text;
         }
      }

      return text;
   }

   /**
    * reconnect sends message type 5 instead of the full login and capability string.
    */
   private static void Code(boolean reconnect) {
      ag = 0;
      size(3);
      Code(1, open_2[9], null, true, -++M);
      StackMap_2 = new String[8];
      r = 0;
      read(5);
      start();
      if (!reconnect) {
         append_3 = 200 + "|" + "imps";
         // aa - ad indexes paint_3; it is valid only when aa, read as a stored byte, lies within
         // the eight slots.
         append_3 = append_3 + '|' + "LAN" + paint_3[aa - ad];
         append_3 = append_3 + '|' + "PIW" + (w - 6) + '|' + "PIH" + (x * 7 / 10) + '|' + "POP100";
         append_3 = append_3 + '|' + "PIF";
         append_3 = append_3 + "P";
         Code(3, append_3);
         append_3 = "";
         compareTo_3[2] = compareTo_3[0];
         start_4 = start(compareTo_3[2]);
         Code(1, '0' + compareTo_3[0] + '|' + compareTo_3[1] + '|' + '|' + aq + '|' + '0');
      } else {
         Code(5, "0");
      }

      StackMap(259, 1);
      // poll while the login is pending, at most 400 times
      int attempts = 400;

      // 400 polls at 200 ms each, about 80 seconds, while ak stays 2; ak == 1 means success.
      while(ak == 2 && --attempts >= 0) {
         P |= 2;
         Code_5.repaint();
         Code_5.serviceRepaints();
         B = ++B % 7;
         ++O;

         try {
            Thread.sleep(200L);
         } catch (Exception e) {
         }

         int now;
         // keep the backlight on
         if ((now = (int)System.currentTimeMillis()) - X >= 10000) {
            DeviceControl.setLights(0, 100);
            X = now;
         }

         paint();
         if ((1 << Code() & 512) != 0) {
            Code(2, "0" + '|' + '0');
         }
      }

      if (ak == 1) {
         StackMap(260, 1);
         return;
      }

      currentTimeMillis();
      // attempts below zero means the wait ran out rather than ak changing.
      if (attempts < 0) {
         P = 159;
         Code_5.repaint();
         Code_5.serviceRepaints();
         currentTimeMillis();
         StackMap_2(Code(openInputStream, open_2[85], 512, 0, 0, null, Code_8[0], null));
      }

      StackMap_8(Code_13, 3);
   }

   /**
    * Synchronized so the connection state is reset in one step; every open chat in gc_7 is
    * flagged.
    */
   private static synchronized void currentTimeMillis() {
      A = 0;
      gc_3 = "";
      B = 0;
      C = 0;
      StackMap_10.removeAllElements();
      Code_20.removeAllElements();
      ak = 0;
      ag = 0;
      an = 0;
      size(3);
      size();
      charAt();
      append = -1;
      open = false;
      P |= 128;
      int index = size_3;

      while(--index >= 0) {
         if (gc_7[index] != null) {
            gc_7[index].Code_2 = true;
         }
      }

      s = 0;
      if (Code_13 != 261) {
         StackMap(1282, 1);
      }

   }

   // replaces each emoticon text with its single glyph character
   private static String start(String text) {
      int index = -1;

      while(++index < 308) {
         if (append_4[index] != null) {
            int found;
            StringBuffer buffer;
            // The match is shortened to one character, which is replaced by 0x1200 + index/4, so
            // four table slots share one glyph. Repeats until no occurrence remains.
            for(; (found = text.indexOf(append_4[index])) >= 0; text = buffer.toString()) {
               (buffer = new StringBuffer()).append(text).delete(found, found + append_4[index].length() - 1).setCharAt(found, (char)(4608 + (index >> 2)));
            }
         }
      }

      return text;
   }

   // turns emoticon glyph characters back into their text
   private static String append(String text) {
      int index = text.length();

      while(--index >= 0) {
         if (text.charAt(index) >> 8 == 18) {
            // Expands the glyph to table slot (low byte × 4), the first of its four variants;
            // walking backwards keeps earlier indexes valid.
            text = new StringBuffer().append(text).deleteCharAt(index).insert(index, append_4[(text.charAt(index) & 255) << 2]).toString();
         }
      }

      return text;
   }

   private static int gc_5(String text) {
      int width = Code_9.stringWidth(text);
      int index = text.length();

      while(--index >= 0) {
         // emoticon glyphs are drawn as images of their own width
         if (text.charAt(index) >> 8 == 18) {
            // Each glyph's font width is swapped for the icon width stored in the upper bits of
            // Code_7[11].
            width = width - Code_9.stringWidth("" + text.charAt(index)) + (Code_7[11] >> 4);
         }
      }

      return width;
   }

   /**
    * Returns the index just past the last character that fits in maxWidth, measured with emoticon
    * widths.
    */
   private static int Code(String text, int offset, int count, int maxWidth) {
      String part = text.substring(offset, offset + count);
      int chars = 0;

      for(int width = 0; width < maxWidth && ++chars <= count; width = gc_5(part.substring(0, chars))) {
      }

      return offset + chars - 1;
   }

   private static boolean Code_19(String address) {
      int at;
      // '@' must be present and not first, with a dot somewhere after it; other characters must be
      // ASCII letters, digits, '.', '-' or '_'.
      if ((at = address.indexOf(64)) <= 0) {
         return false;
      } else if (address.indexOf(46, at + 1) < 0) {
         return false;
      } else {
         int index = address.length();

         while(--index >= 0) {
            char ch = address.charAt(index);
            if (index != at && (ch < 'A' || ch > 'Z') && (ch < 'a' || ch > 'z') && (ch < '0' || ch > '9') && ch != '.' && ch != '-' && ch != '_') {
               return false;
            }
         }

         return true;
      }
   }
}
