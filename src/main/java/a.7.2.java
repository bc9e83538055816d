import java.io.InputStream;
import java.io.OutputStream;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Player;

final class a extends GameCanvas implements Runnable
{
  private static int charAt = 0xFFFFFF;
  private static int currentTimeMillis = 0xFFFFFF;
  private static int length = 0xFF6600;
  private static int openInputStream = 0xFF6600;
  private static int a = 0xFFFFFF;
  private static int c = 0xFFFFFF;
  private static String[] StackMap_2 = new String[8];
  static Display Code;
  private static int t;
  static a Code_5;
  static Image[] StackMap_4;
  private static int w;
  private static String[] open_2 = new String[512];
  static String[] Code_8 = new String[256];
  private static String[] read = new String[39];
  static Font Code_9 = Font.getFont(0, 0, 0);
  static Player[] Code_10;
  private static int L;
  private static OutputStream Code_11;
  private static InputStream Code_12;
  private static int N;
  private static int P;
  static int[] size = new int[8];
  private static int[] paint = new int[16];
  static boolean gc_5;
  static Graphics Code_17;
  private static int[] start = {-6, 9, -7, 11, -8, 13, -11, 12};
  static c Code_18;
  static c[][] Code_19 = new c[8][];
  static int close_2;
  static int append = -1;
  private static byte[] Code_23 = new byte[20*1024];
  private static int ak;
  private static int an;
  private static int ao;
  private static int[] append_2 = new int[256];
  private static int ap;
  private static int aq = 16;
  private static int[] compareTo_2 = new int[256];
  private static int[] connection_2 = new int[256];
  private static c gc_8 = new c();
  private static c[] open_6;
  private static c[] read_6 = new c[1024];
  private static c[] size_6 = new c[1024];
  private static String start_4;
  private static String[] compareTo_3;
  private static boolean append_5;

  // Processes all queued events
  private static void paint()
  {
    StackMap_4();

    int flags = 0;
    c ev;

    // Every queued event is drained in one call. flags collects a bit per event code, so the
    // summary work after the loop runs once, no matter how many events arrived.
    while((ev = Code_9()) != null)
    {
      flags |= (1 << ev.Code);

      if(ev.Code == 0)
      {
        int result = Code_11(ev, 0);

        // A 600 result only acts while ak is 2. ak is cleared first, and a new attempt through
        // Code(false) is made only if compareTo_3[0] passes Code_19 and its '@' split stays within
        // 64 characters before and 63 from the '@' onward.
        if(result == 600 && ak == 2)
        {
          ak = 0;
          size();
          charAt();
          if(compareTo_3[0] != null && compareTo_3[1] != null && compareTo_3[0].length() > 0 && compareTo_3[1].length() > 0 && Code_19(compareTo_3[0]) && compareTo_3[0].indexOf('@') <= 64 && compareTo_3[0].length() - compareTo_3[0].indexOf('@') <= 63)
            Code(false);
          continue;
        }

        if(result == 200) continue;

        if(result == 400 || result == 402 || result == 403 ||
           result == 500 || result == 503 || result == 504 ||
           result == 604 || result == 601 || result == 921 ||
           result == 409) currentTimeMillis();

        // Every other nonzero result ends in the message dialog below. The listed codes also run
        // currentTimeMillis() first.
        close_2 = -1;
        StackMap_2(Code(openInputStream, open_2[86] + Code_12(ev, 1).replace('\u00A6','|'), 512, 0, 0, null, Code_8[0], null));
      }

      if(ev.Code == 1)
      {
        // N packs two values as high byte and low byte. For example, 3 and 7 give 775.
        N = (Code_11(ev, 1) << 8) + Code_11(ev, 2);

        if(ak != 1 && Code_11(ev, 1) == Code_11(ev, 2))
        {
          if(an > 0) ak = 1;
        }

        P |= 2;
        Code_5.repaint();
        Code_5.serviceRepaints();
      }

      if(ev.Code == 2) currentTimeMillis();

      if(ev.Code == 3)
        for(int s = 0; s < ev.StackMap; s += Code_11(ev, s+1)+1)
          if(Code_11(ev, s) == 2 && ak == 1)
            read(Code_11(ev, s+2));

      if(ev.Code == 4)
        Code(4, null);

      if(ev.Code == 14)
        StackMap_2(Code(length, Code_12(ev, 0)+'|'+Code_12(ev, 1), 512, 0, 0, null, Code_8[0], null));

      if(ev.Code == 5)
      {
        // The payload holds three leading fields, then name/value pairs. For example, StackMap 9
        // gives 3 pairs, with names at indices 4, 6 and 8.
        int item = (ev.StackMap-3)>>1;

        while(--item >= 0)
        {
          c contact = Code_18(ev.Code_4[4+(item<<1)]);

          if(contact == null)
          {
            contact = new c();
            contact.Code_3 = ev.Code_4[4+(item<<1)];
            contact.StackMap = Code_11(ev, 3+(item<<1));
            contact.Code = 15;

            // A new contact must go into size_6 and read_6 together, and an must track ap, because
            // the recount after the loop walks both arrays up to ap and ao.
            size_6[ap++] = contact;
            open_6 = size_6;
            an = ap;

            read_6[ao++] = contact;
          }
        }
      }

      if(ev.Code == 6)
      {
        int ses = ev.StackMap/3;

        while(--ses >= 0)
        {
          c contact = Code_18(ev.Code_4[ses*3].substring(1));

          int sts = Code_11(ev, (ses*3)+1);

          if(sts == 0)
          {
            contact = new c();
            contact.StackMap = Code_11(ev, (ses*3)+2);
            contact.Code_3 = ev.Code_4[ses*3].substring(1);

            size_6[ap++] = contact;
            open_6 = size_6;
            an = ap;

            read_6[ao++] = contact;

            close_2 = 4;
          }

          if(sts == 8) {
            sts = 5;
            if(StackMap_2(Code(length, open_2[70] + ev.Code_4[ses*3].substring(1) + open_2[71], 0x202, 0, 0, Code_8[6], Code_8[7], null)) > 0) sts = 4;
            Code(6, '0' + ev.Code_4[ses*3].substring(1) + '|' + sts + '|' + '0');
            if(contact == null && (sts & 3) == 0 && StackMap_2(Code(length, open_2[70] + Code_8[175] + ev.Code_4[ses*3].substring(1) + Code_8[176], 0x202, 0, 0, Code_8[6], Code_8[7], null)) > 0) {
              Code(6, '0' + ev.Code_4[ses*3].substring(1) + '|' + '0' + '|' + '0');
            }
          }

          if(contact != null)
          {
            if(sts == 1)
            {
              // A removed contact is nulled in place rather than compacted, so ap and ao still
              // count that slot.
              for(int i = ap; --i >= 0;)
                if(size_6[i] == contact)
                  size_6[i] = null;

              for(int i = ao; --i >= 0;)
                if(read_6[i] == contact)
                  read_6[i] = null;

              size(1);
              close_2 = 2;
            }
            if(sts == 2) contact.StackMap_2 = true;
            if(sts == 3) contact.StackMap_2 = false;
          }
        }
      }

      if(ev.Code == 43)
      {
        c contact = Code_18(ev.Code_4[0].substring(1));

        if(contact != null)
        {
          P = 159;
          Code_5.repaint();
          Code_5.serviceRepaints();
        }
      }

      if(ev.Code == 7) {
        for(int ses = ev.StackMap/3; --ses >= 0;)
        {
          if(ev.Code_4[ses*3].length() > 1) {
            c contact = Code_18(ev.Code_4[ses*3].substring(1));
            if(contact != null)
            {
              if(!Code_12(ev, (ses*3)+1).equals("\u00A6")) {
                contact.StackMap_3 = Code_12(ev, (ses*3)+1);
                if(contact.StackMap_3.length() == 0) contact.StackMap_3 = null;

                c title = Code_17(0, contact.Code_3);
                if(title != null)
                {
                  title.Code_3 = Code(contact, true);
                  append();
                }
              }

              if(Code_10(ev, (ses*3)+2))
              {
                int sts = Code_11(ev, (ses*3)+2);
                if(((t & 4) != 0) && (sts&4095) != 0 &&
                   contact.Code == 0 && ak == 1)
                  try { Code_10[2].start(); } catch(Exception e) {}
                if((t & 2) != 0 && (sts&4095) != 0 &&
                   contact.Code == 0 && !gc_8.Code_2)
                {
                  gc_8 = new c();
                  gc_8.gc = 3;
                  gc_8.Code_3 = contact.Code_3;
                  gc_8.StackMap = L+2+4+4+16; gc_8.Code = 75; gc_8.Code_2 = true;
                }
                // The sound and notification checks above compare against the old contact.Code, so
                // this update has to stay after them.
                contact.Code = sts&255;
                contact.gc_2 = (sts>>16&1) != 0;
              }
            }
          } else {
            if(!Code_12(ev, (ses*3)+1).equals("\u00A6")) {
              compareTo_3[2] = append(Code_12(ev, (ses*3)+1));
              start_4 = start(compareTo_3[2]);
              charAt();
            }

            if(Code_10(ev, (ses*3)+2)) {
              aq = Code_11(ev, (ses*3)+2) & 255;
            }
          }
        }
      }

      if(ev.Code == 17)
      {
        // The group list rebuilds every array from scratch. Entries are added in reverse index
        // order, and the headers are indexed by ses-1.
        ap = 0; ao = 0; an = 0;

        open_6 = new c[1024];
        read_6 = new c[1024];
        size_6 = new c[1024];

        for(int ses = ev.StackMap; --ses >= 1;)
        {
          c grpnam = new c();
          grpnam.Code_2 = true; grpnam.StackMap_2 = false;
          grpnam.Code_3 = ev.Code_4[ses];
          grpnam.StackMap = ses-1; Code(5, "||" + grpnam.StackMap);

          compareTo_2[ses-1] = connection_2[ses-1] = 0;

          size_6[ap++] = grpnam;
        }
        open_6 = size_6;
        an = ap;

        for(int grp = 2; --grp >= 0;)
        {
          c grpnam = new c();
          grpnam.Code_2 = true; grpnam.StackMap_2 = false; grpnam.Code_3 = open_2[24+grp];
          grpnam.StackMap = grp; grpnam.Code = (1-grp)<<4;

          append_2[grp] = 0;

          read_6[ao++] = grpnam;
        }
      }

      if(ev.Code == 36)
      {
        String[] names = new String[ev.StackMap-3];
        int i = ev.StackMap;

        while(--i >= 3)
          names[i-3] = ev.Code_4[i];

        // If bit 32 of t is clear and a two-name invite comes from an unknown contact, it is
        // declined with "0|" and no dialog is opened.
        if((t&32) == 0 && names.length == 2 && Code_18(names[0]) == null) {
          Code(37, "0|" + Code_11(ev, 2));
          continue;
        }

        c dlg = Code_17(Code_11(ev, 1), null);
        if(dlg == null && Code_11(ev, 1) >= 0 && (names.length > 2 || (dlg = Code_17(0, names[0])) == null))
        {
          dlg = Code(2, null, names, false, Code_11(ev, 2));

          i = (ev.StackMap-3)>>1;
          while(--i >= 0 && names.length > 2)
          {
            String nick = names[(i<<1)+1];
            if(nick == null) nick = names[i<<1];
            Code(dlg, '?' + nick + open_2[21], w-8-6);
          }

          if((t & 4) != 0 && ak == 1) try { Code_10[0].start(); } catch(Exception e) {}
        }

        if(dlg == null) continue;
        dlg.size = Code_11(ev, 2);
      }

      c dlg;
      if(ev.Code == 38 && (dlg = Code_17(Code_11(ev, 1), null)) != null)
      {
        if((t & 4) != 0 && ak == 1) try { Code_10[1].start(); } catch(Exception e) {}

        if((t & 16) != 0 && ak == 1) Code.vibrate(100);

        if(dlg.Code_2 && (t & 2) != 0 && !Code_12(ev, 5).equals('1' + "") && !gc_8.Code_2)
        {
          gc_8 = new c();
          gc_8.gc = 2; gc_8.Code_3 = Code_12(ev, 2);
          String text = Code_12(ev, 4).replace('\n', ' ').replace('\r', ' ');
          // shorten the quoted preview to the screen width
          text = text.length() <= Code(text, 0, text.length(),
              (w-(32+Code_9.stringWidth("\"" + "\"")))) ? text :
                  text.substring(0, Code(text, 0, text.length(),
                      (w-(32+Code_9.stringWidth("\"" + "\"" + '\u2026')))))+'\u2026';
          gc_8.StackMap_3 = "\"" + text + "\"";
          gc_8.StackMap = L+2+4+4+16; gc_8.Code = 75; gc_8.Code_2 = true;
        }

        if(Code_12(ev, 5).equals('1' + ""))
          Code(dlg, '!' + Code_12(ev, 4), (w - 8 - 6));
        else
        {
          int tp = (w - 8 - 6) -6;
          String nick = '<' + Code_12(ev, 3);
          if(gc_5(nick + open_2[12]) >= tp) nick =
            nick.substring(0, Code(nick, 0, nick.length(),
                (tp-Code_9.stringWidth('\u2026' + open_2[12]))) )+'\u2026';
          nick = nick + open_2[12];
          Code(dlg, nick+'|'+'\u00A0'+'\u00A0'+
              Code_12(ev, 4), (w - 8 - 6) -6);
        }

        dlg.Code_2 = false; dlg.StackMap_2 = false; P |= (1+2);
      }

      if(ev.Code == 39 && (dlg = Code_17(Code_11(ev, 1), null)) != null)
      {
        String nick = Code_12(ev, 3);
        // At most 10 members are recorded; any more are announced but not stored.
        if(dlg.close < 10)
        {
          dlg.StackMap_4[dlg.close] = Code_12(ev, 2);
          dlg.gc_3[dlg.close] = nick;
          dlg.close++;
        }
        if(nick == null) nick = Code_12(ev, 2);
        Code(dlg, '?' + nick + open_2[21], (w - 8 - 6));

        size(2);
      }

      if(ev.Code == 40 && (dlg = Code_17(Code_11(ev, 1), null)) != null)
      {
        String nick = Code_12(ev, 2);

        for(int i = dlg.close; --i >= 0;)
          if(dlg.StackMap_4[i].equals(nick))
          {
            // Removal swaps the last entry into the freed slot, so member order is not kept.
            dlg.StackMap_4[i] = dlg.StackMap_4[dlg.close-1];
            nick = dlg.gc_3[i]; dlg.gc_3[i] = dlg.gc_3[dlg.close-1];
            dlg.close--;
            break;
          }

        if(nick == null) nick = Code_12(ev, 2);

        Code(dlg, '!' + nick + open_2[22], (w - 8 - 6));

        size(2);
      }
    }

    if(flags != 0) P = 159;

    // recount the entries of each group after events 5, 6, 7 or 17
    if((flags & ((1<<5)|(1<<6)|(1<<7)|(1<<17))) != 0)
    {
      // The counters are rebuilt from the list order: each group header resets the current group,
      // and later contacts count toward it. A contact listed before any header counts toward group
      // 0. This assumes that no slot below ap or ao is null.
      size(1);
      for(int i = 0; i < compareTo_2.length; i++)
        append_2[i] = compareTo_2[i] = connection_2[i] = 0;

      int group = 0;

      for(int i = 0; i < ap; i++)
      {
        c contact = size_6[i];
        if(contact.Code_2) {
          group = contact.StackMap;
        } else
        {
          compareTo_2[group]++;

          if((contact.Code>>4) != 0)
            connection_2[group]++;
        }
      }

      group = 0;

      for(int i = 0; i < ao; i++)
      {
        c contact = read_6[i];
        if(contact.Code_2) {
          group = contact.StackMap;
        } else
        {
          append_2[group]++;
        }
      }

      append_5 = true;
    }
  }

  // Decodes the first len bytes of Code_23, skipping HTTP headers and undoing chunked encoding
  private static String Code(int len, boolean chunked)
  {
    // An empty buffer yields an empty string rather than null; null is returned only when decoding
    // throws before the first assignment.
    if(len == 0) return "";
    String response = null;
    try
    {
      int srcidx = 0;
      response = new String(Code_23, 0, len, "UTF-8");
      if(len > 4 && response.substring(0, 4).equals("HTTP"))
      {
        // A chunked transfer header in the response switches on dechunking even when the caller
        // passed false.
        chunked |= response.indexOf("Transfer-Encoding: chunked") >= 0;
        // srcidx is set to the first body byte, just past the blank line that ends the headers, so
        // the dechunking below reads the raw bytes from there. If no blank line is found, indexOf
        // gives -1 and srcidx becomes 3.
        response = response.substring(srcidx = response.indexOf("\r\n\r\n")+4);
      }
      if(chunked)
      {
        // Dechunking is done in place: dstidx never passes srcidx, so each chunk is copied toward
        // the start of Code_23 over bytes that have already been read.
        int dstidx = 0;
        while(true)
        {
          int oldidx = srcidx;
          while(srcidx < len && Code_23[srcidx] != (byte)'\r') srcidx++;
          if(srcidx >= len) break;
          // Each chunk starts with its length in hex, ending at the CR. For example, "1a" gives 26
          // data bytes. A malformed length throws, so the catch returns whatever response held at
          // that point.
          int size = Integer.parseInt(new String(Code_23, oldidx, srcidx-oldidx, "UTF-8"), 16);
          // A zero-length chunk ends the body, and only the dstidx bytes compacted so far are
          // decoded.
          if(size == 0) return new String(Code_23, 0, dstidx, "UTF-8");
          // A negative length, or one running past len once the CRLF is skipped, stops the loop
          // and returns the undechunked response instead of reading past the data.
          if(size < 0 || size > len - srcidx - 2) break;
          while(--size >= 0) Code_23[dstidx++] = Code_23[2 + srcidx++];
          // This skips the CRLF after the data and is added to the CRLF skipped by the copy offset
          // of 2, so srcidx lands on the next length line.
          srcidx += 4;
        }
      }
    }
    catch(Exception e) {}
    return response;
  }
}
