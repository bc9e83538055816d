/*
 * Turns queued server items into list entries, per-group counts, chat lines and pop-up
 * notifications for a MIDP GameCanvas, and decodes raw response bytes into text. read() pulls
 * items from Code_7() until it returns null and branches on each item's Code. Its branches change
 * static state shared across the class: the arrays size_3 and read_4 with their counts write and
 * toUpperCase, the pending notification gc_7, and the repaint flags parseInt and paint_6. After
 * the queue is empty it rebuilds the per-group totals if the lists may have changed. Code(int,
 * boolean) expects the received bytes to be in Code_23 already, strips a leading header and undoes
 * chunk framing in place in that buffer.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

final class a extends GameCanvas implements Runnable {
    private static String[] StackMap = new String[8];
    
    static Display Code;
    static MIDlet Code_2;
    static boolean Code_3;
    static boolean StackMap_2;
    static Thread Code_4;
    private static String[] gc = new String[16];
    private static int connection;
    static a Code_5;
    static Image[] StackMap_3;
    static int[] Code_7;
    static int[] StackMap_4;
    static int[] gc_2;
    private static int drawImage;
    private static String[] open_2 = new String[256];
    static String[] Code_8 = new String[256];
    private static int equals;
    private static String[] read = new String[39];
    /**
     * The MIDP system face, plain style and medium size are all constant 0; every width
     * measurement used for truncation below goes through this font.
     */
    static Font Code_9 = Font.getFont(0, 0, 0);
    static Player[] Code_10;
    private static String gc_3;
    private static int indexOf;
    private static int isAlive;
    private static int length;
    private static int openInputStream;
    private static int parseInt;
    private static int repaint;
    private static int replace;
    static int[] size = new int[8];
    private static int[] paint = new int[16];
    private static int[] close = new int[16];
    static c[] Code_15 = new c[8];
    static String[][] Code_16 = new String[7][];
    private static int[] sleep = null;
    static Thread StackMap_7;
    private static int[] start = {-6, 9, -7, 11, -8, 13};
    static int close_2;
    static int append = -1;
    /**
     * Code(int, boolean) decodes the first i bytes of this buffer; chunk decoding compacts payload
     * bytes toward index 0, overwriting what was there.
     */
    private static byte[] Code_23 = new byte[20480];
    private static int stringWidth;
    private static int substring;
    private static int toString;
    private static int toUpperCase;
    /**
     * append_2, compareTo_2 and connection_2 are per-group counters indexed by the StackMap of a
     * header entry, one whose Code_2 is true; they hold 256 slots, so group numbers must stay
     * below 256.
     */
    private static int[] append_2 = new int[256];
    private static int write;
    private static int a = 16;
    private static int[] compareTo_2 = new int[256];
    private static int[] connection_2 = new int[256];
    /**
     * While this object's Code_2 is true, every branch below leaves it in place instead of
     * building a new one.
     */
    private static c gc_7 = new c();
    private static c[] open_5;
    /**
     * read_4 and size_3 each hold up to 1024 entries, filled from index 0 with toUpperCase and
     * write as their counts; open_5 is pointed at size_3 and toString copies write after
     * additions.
     */
    private static c[] read_4 = new c[1024];
    private static c[] size_3 = new c[1024];
    private static String read_6;
    private static String[] close_4;
    private static int c = 0;
    private static boolean paint_6;

    // Drains the queued server commands and updates the contact and chat state.
    private static void read() {
        StackMap_4();
        // Each item sets bit (item.Code & 31) here, because Java int shifts use only the low five
        // bits of the count; the mask after the loop tests these bits.
        int flags1 = 0;
        c item;
        
        // Each branch below is a separate if on item.Code, so an item passes every test even after
        // one has matched.
        while ((item = Code_7()) != null) {
            flags1 |= 1 << item.Code;
            if (item.Code == 0) {
                int type;
                
                if ((type = Code_9(item, 0)) == 600 && stringWidth == 2) {
                    stringWidth = 0;
                    read(-1);
                    start();
                    if (close_4[0] != null && close_4[1] != null && close_4[0].length() > 0 && close_4[1].length() > 0 && close_4[0].indexOf(64) > 0 && close_4[0].indexOf(46, close_4[0].indexOf(64) + 1) >= 0 && close_4[0].indexOf(64) <= 64 && (close_4[0].length() - close_4[0].indexOf(64)) <= 63)
                        Code(false);

                } else if (type == 200) {
                    // success, nothing to report
                } else if (type == 400 || type == 402 || type == 403 || type == 500 || type == 503 || type == 604 || type == 601 || type == 409) {
                    // Only these listed values call append() first; unlisted ones fall to the else
                    // branch. Both set close_2 to -1 and show open_2[86] followed by the text of
                    // field 1.
                    append();
                    close_2 = -1;
                    StackMap(Code(0xff6000, (new StringBuffer()).append(open_2[86]).append(Code_10(item, 1)).toString(), 512, 0, 0, null, Code_8[0], null));

                } else {
                    close_2 = -1;
                    StackMap(Code(0xff6000, (new StringBuffer()).append(open_2[86]).append(Code_10(item, 1)).toString(), 512, 0, 0, null, Code_8[0], null));
                }
            }
            if (item.Code == 1) {
                // Two int fields are packed as high and low parts: 3 and 7 give 3*256+7 = 775.
                openInputStream = (Code_9(item, 1) << 8) + Code_9(item, 2);
                // stringWidth moves to 1 only when both fields are equal and toString, the entry
                // count, is positive.
                if (stringWidth != 1 && Code_9(item, 1) == Code_9(item, 2) && toString > 0)
                    stringWidth = 1;
                // serviceRepaints blocks until the requested paint finishes, so the screen
                // reflects bit 2 of parseInt before the next item is handled.
                parseInt |= 2;
                ((Canvas) Code_5).repaint();
                ((Canvas) Code_5).serviceRepaints();
            }
            if (item.Code == 2)
                append();
            if (item.Code == 3) {
                // Fields form runs: a tag at i1, a count at i1+1, and the next tag count+1 slots
                // later, so a count of 2 in field 1 moves i1 from 0 to 3. Only tag 2, when
                // stringWidth is 1, calls size with the field at i1+2.
                for (int i1 = 0; i1 < item.StackMap; i1 += Code_9(item, i1 + 1) + 1) {
                    if (Code_9(item, i1) == 2 && stringWidth == 1)
                        size(Code_9(item, i1 + 2));
                }
            }
            if (item.Code == 4) {
                Code(4, null);
            }
            if (item.Code == 14)
                StackMap(Code(0xff6000, (new StringBuffer()).append(Code_10(item, 0)).append('|').append(Code_10(item, 1)).toString(), 512, 0, 0, null, Code_8[0], null));

            if (item.Code == 5) {
                // Fields after the first three come in name/int pairs. StackMap 7 gives (7-3)>>1 =
                // 2 pairs, read from Code_4[6] with field 5 and Code_4[4] with field 3. An object
                // is created only when Code_16 finds no entry by that name, and it goes into both
                // size_3 and read_4.
                for (int i1 = (item.StackMap - 3) >> 1; --i1 >= 0;)
                    if (Code_16(item.Code_4[4 + (i1 << 1)]) == null) {
                        c menu1;
                        menu1 = new c();
                        menu1.Code_3 = item.Code_4[4 + (i1 << 1)];
                        menu1.StackMap = Code_9(item, 3 + (i1 << 1));
                        menu1.Code = 0xf;
                        size_3[write++] = menu1;
                        open_5 = size_3;
                        toString = write;
                        read_4[toUpperCase++] = menu1;
                    }
                
            }
            c menu;
            if (item.Code == 6) {
                // Fields come in triples: a name whose first character is dropped, an action int
                // and a value int, walked from the last triple down.
                for (int i1 = item.StackMap / 3; --i1 >= 0;) {
                    menu = Code_16(item.Code_4[i1 * 3].substring(1));
                    int i2;
                    // Action 0 appends a fresh object to size_3 and read_4 without checking for an
                    // existing one, so a repeated name yields a second entry.
                    if ((i2 = Code_9(item, i1 * 3 + 1)) == 0) {
                        menu = new c();
                        menu.StackMap = Code_9(item, i1 * 3 + 2);
                        menu.Code_3 = item.Code_4[i1 * 3].substring(1);
                        size_3[write++] = menu;
                        read_4[toUpperCase++] = menu;
                        close_2 = 4;
                    }
                    // Action 8 opens a two-button dialog; a positive answer sends action 4,
                    // otherwise 5, in a "0name|action|0" command. Because 4&3 is 0 and 5&3 is 1,
                    // the second dialog for an unknown name appears only after a positive first
                    // answer, and its positive answer sends action 0.
                    if (i2 == 8) {
                        i2 = 5;
                        if (StackMap(Code(0xff6000, (new StringBuffer()).append(open_2[70]).append(item.Code_4[i1 * 3].substring(1)).append(open_2[71]).toString(), 514, 0, 0, Code_8[6], Code_8[7], null)) > 0)
                            i2 = 4;
                        Code(6, (new StringBuffer()).append('0').append(item.Code_4[i1 * 3].substring(1)).append('|').append(i2).append('|').append('0').toString());
                        if (menu == null && (i2 & 3) == 0)
                            if (StackMap(Code(0xff6000, (new StringBuffer()).append(open_2[70]).append(Code_8[175]).append(item.Code_4[i1 * 3].substring(1)).append(Code_8[176]).toString(), 514, 0, 0, Code_8[6], Code_8[7], null)) > 0)
                                Code(6, (new StringBuffer()).append('0').append(item.Code_4[i1 * 3].substring(1)).append('|').append('0').append('|').append('0').toString());
                    }
                    if (menu != null) {
                        // Action 1 nulls every reference to the entry in both arrays without
                        // lowering write or toUpperCase.
                        if (i2 == 1) {
                            int writeIndex1 = write;
                            while (--writeIndex1 >= 0)
                                if (size_3[writeIndex1] == menu) {
                                    size_3[writeIndex1] = null;
                                }
                            // i2 is reused as the loop counter and ends at -1, so the action 2 and
                            // 3 checks cannot match after a removal.
                            i2 = toUpperCase;
                            while (--i2 >= 0)
                                if (read_4[i2] == menu) {
                                    read_4[i2] = null;
                                }
                            paint(1);
                            close_2 = 2;
                        }
                        if (i2 == 2)
                            menu.StackMap_2 = true;
                        if (i2 == 3)
                            menu.StackMap_2 = false;
                    }
                }
            }
            if (item.Code == 43) {
                // For 43 the only effect is a full repaint, and only when the named entry exists.
                menu = Code_16(item.Code_4[0].substring(1));
                Object o = null;
                if (menu != null) {
                    int i1 = 0;
                    int i2 = 0;
                    
                    parseInt = 159;
                    ((Canvas) Code_5).repaint();
                    ((Canvas) Code_5).serviceRepaints();
                }
            }
            if (item.Code == 7) {
                for (int i1 = item.StackMap / 3; --i1 >= 0;) {
                    // Names longer than one character update the matching entry and skip the rest
                    // through continue; shorter names update close_4[2], read_6 and field a
                    // instead.
                    if (item.Code_4[i1 * 3].length() > 1) {
                        if ((menu = Code_16(item.Code_4[i1 * 3].substring(1))) != null) {
                            if (!Code_10(item, i1 * 3 + 1).equals(new StringBuffer().append('\u00a6').toString())) {
                                
                                menu.StackMap_3 = Code_10(item, i1 * 3 + 1);
                                if (menu.StackMap_3.length() == 0)
                                    menu.StackMap_3 = null;
                                c chat;
                                // If Code_15(0, name) finds a chat for this name, its Code_3 is
                                // rebuilt from the entry and sleep() runs.
                                if ((chat = Code_15(0, menu.Code_3)) != null) {
                                    
                                    chat.Code_3 = Code(menu, true);
                                    sleep();
                                }
                            }
                            // Code_8 guards reading the int field. Its low byte goes to menu.Code
                            // and bit 16 to gc_2, so 0x10003 gives Code 3 and gc_2 true.
                            if (Code_8(item, i1 * 3 + 2)) {
                                int i2 = Code_9(item, i1 * 3 + 2);
                                // A notification is built only when connection bit 2 is set, the
                                // new low 12 bits are non-zero, the entry's previous Code was 0
                                // and none is pending; its StackMap is isAlive + 26.
                                if ((connection & 2) != 0 && (i2 & 0xfff) != 0 && menu.Code == 0 && !gc_7.Code_2) {
                                    
                                    gc_7 = new c();
                                    gc_7.gc = 3;
                                    gc_7.Code_3 = menu.Code_3;
                                    gc_7.StackMap = isAlive + 2 + 4 + 4 + 16;
                                    gc_7.Code = 75;
                                    gc_7.Code_2 = true;
                                }
                                menu.Code = i2 & 0xff;
                                menu.gc_2 = (i2 >> 16 & 1) != 0;
                            }
                        }
                        continue;
                    }
                    if (!Code_10(item, i1 * 3 + 1).equals(new StringBuffer().append('\u00a6').toString())) {
                        close_4[2] = Code_10(item, i1 * 3 + 1);
                        read_6 = sleep(close_4[2]);
                        start();
                    }
                    if (Code_8(item, i1 * 3 + 2)) {
                        int i2;
                        // Only the low byte of the field is kept.
                        a = (i2 = Code_9(item, i1 * 3 + 2)) & 0xff;
                    }
                }
            }
            if (item.Code == 17) {
                // For 17 all lists are discarded and rebuilt. Fields 1 to StackMap-1 become header
                // entries numbered from 0, built from the last field down, each announced with a
                // "||n" command 5 and its counters zeroed. StackMap 3 adds field 2 as group 1,
                // then field 1 as group 0.
                write = 0;
                toUpperCase = 0;
                toString = 0;
                open_5 = new c[1024];
                read_4 = new c[1024];
                size_3 = new c[1024];
                int i1 = item.StackMap;
                while (--i1 >= 1) {
                    c entry;
                    (entry = new c()).Code_2 = true;
                    entry.StackMap_2 = false;
                    entry.Code_3 = item.Code_4[i1];
                    entry.StackMap = i1 - 1;
                    Code(5, (new StringBuffer()).append('|').append('|').append(entry.StackMap).toString());
                    compareTo_2[i1 - 1] = connection_2[i1 - 1] = 0;
                    size_3[write++] = entry;
                }
                open_5 = size_3;
                toString = write;
                // Two fixed headers, open_2[25] then open_2[24], go into read_4. 1 - i2 << 4
                // parses as (1 - i2) << 4, giving Code 0 for the first and 16 for the second.
                int i2 = 2;
                while (--i2 >= 0) {
                    c entry;
                    (entry = new c()).Code_2 = true;
                    entry.StackMap_2 = false;
                    entry.Code_3 = open_2[i2 + 24];
                    entry.StackMap = i2;
                    entry.Code = 1 - i2 << 4;
                    append_2[i2] = 0;
                    read_4[toUpperCase++] = entry;
                }
            }
            if (item.Code == 36) {
                // Names are fields 3 onward, so a StackMap below 3 gives a negative array size and
                // throws.
                String[] ss = new String[item.StackMap - 3];
                for (int i1 = item.StackMap; --i1 >= 3;)
                    ss[i1 - 3] = item.Code_4[i1];
                // With connection bit 0x10 clear, exactly two names whose first is not a known
                // entry are answered with command 37 carrying field 2, and no chat opens.
                if ((connection & 0x10) == 0 && ss.length == 2 && Code_16(ss[0]) == null) {
                    Code(37, (new StringBuffer()).append('0').append('|').append(Code_9(item, 2)).toString());
                   
                } else {
                    c chat;
                    // The chat is looked up by the int in field 1, then, when there are at most
                    // two names, by ss[0]. A new one is created only if both fail, with a sound
                    // when bit 4 is set and a 300 ms vibration when bit 8 is set. Field 2 is
                    // stored in size either way.
                    if ((chat = Code_15(Code_9(item, 1), null)) == null)
                        if (ss.length > 2 || (chat = Code_15(0, ss[0])) == null) {
                            
                            chat = Code(2, null, ss, false, Code_9(item, 2));
                            if ((connection & 4) != 0)
                                try {
                                    // Player exceptions are swallowed, so a sound that fails to
                                    // start does not stop the drain.
                                    Code_10[0].start();
                                } catch (Exception e1) {
                                }
                            if ((connection & 8) != 0)
                                Code.vibrate(300);
                        }
                    chat.size = Code_9(item, 2);
                   
                }
            }
            c chat;
            // For 41 and 38 only a chat found by field 1 is touched, and sound and vibration fire
            // only when stringWidth is 1.
            if (item.Code == 41 && (chat = Code_15(Code_9(item, 1), null)) != null) {
                
                if ((connection & 4) != 0 && stringWidth == 1)
                    try {
                        Code_10[1].start();
                    } catch (Exception e1) {
                    }
                if ((connection & 8) != 0 && stringWidth == 1)
                    Code.vibrate(100);
                if (chat.Code_2 && (connection & 2) != 0 && !gc_7.Code_2) {
                    
                    gc_7 = new c();
                    gc_7.gc = 1;
                    gc_7.Code_3 = Code_10(item, 2);
                    String s;
                    int i1;
                    // Code(s, 0, len, w) is compared with the length and then used as a substring
                    // end, so it is the count of leading characters that fit in w. Text that is
                    // too wide is cut to leave room for the appended '…'.
                    if ((i1 = Code((s = (new StringBuffer()).append(Code_10(item, 2)).append(open_2[28]).toString()), 0, s.length(), drawImage - 32)) < s.length()) {
                        int i2 = Code(s, 0, s.length(), drawImage - 32 - Code_9.stringWidth("\u2026"));
                        s = (new StringBuffer()).append(s.substring(0, i2)).append('\u2026').toString();
                    }
                    gc_7.StackMap_3 = (new StringBuffer()).append('"').append(s).append('"').toString();
                    gc_7.StackMap = isAlive + 2 + 4 + 4 + 16;
                    gc_7.Code = 75;
                    gc_7.Code_2 = true;
                }
                // The line is prefixed with '!' and fitted to drawImage - 14; Code_2 and
                // StackMap_2 are then cleared and the low two bits of parseInt are set.
                Code(chat, (new StringBuffer()).append('!').append((new StringBuffer()).append(Code_10(item, 2)).append(open_2[28]).toString()).toString(), drawImage - 8 - 6);
                chat.Code_2 = false;
                chat.StackMap_2 = false;
                parseInt |= 3;
               
            }
            c chat2;
            if (item.Code == 38 && (chat2 = Code_15(Code_9(item, 1), null)) != null) {
                
                if ((connection & 4) != 0 && stringWidth == 1)
                    try {
                        Code_10[1].start();
                    } catch (Exception e1) {
                    }
                if ((connection & 8) != 0 && stringWidth == 1)
                    Code.vibrate(100);
                // A field 5 of "1" suppresses the notification and adds the field-4 text as a '!'
                // line. Otherwise a "<sender" header is cut with '…' to fit drawImage - 20 and
                // joined to the message by '|' and two no-break spaces.
                if (chat2.Code_2 && (connection & 2) != 0 && !Code_10(item, 5).equals(new StringBuffer().append('1').toString()) && !gc_7.Code_2) {
                    
                    gc_7 = new c();
                    gc_7.gc = 2;
                    gc_7.Code_3 = Code_10(item, 2);
                    String s;
                    String s1;
                    int i1;
                    // Line breaks are turned into spaces before measuring, and room is kept for
                    // the two quote characters, plus '…' when cutting.
                    if ((i1 = Code((s1 = (s = Code_10(item, 4).replace('\n', ' ')).replace('\r', ' ')), 0, s1.length(), drawImage - (32 + Code_9.stringWidth(new StringBuffer().append('"').append('"').toString())))) < s1.length()) {
                        int i2 = Code(s1, 0, s1.length(), drawImage - (32 + Code_9.stringWidth((new StringBuffer()).append('"').append('"').append('\u2026').toString())));
                        s1 = (new StringBuffer()).append(s1.substring(0, i2)).append('\u2026').toString();
                    }
                    gc_7.StackMap_3 = (new StringBuffer()).append('"').append(s1).append('"').toString();
                    gc_7.StackMap = isAlive + 2 + 4 + 4 + 16;
                    gc_7.Code = 75;
                    gc_7.Code_2 = true;
                }
                if (Code_10(item, 5).equals(new StringBuffer().append('1').toString()))
                    Code(chat2, (new StringBuffer()).append('!').append(Code_10(item, 4)).toString(), drawImage - 8 - 6);
                else {
                    int i1 = drawImage - 8 - 6 - 6;
                    String s = (new StringBuffer()).append('<').append(Code_10(item, 3)).toString();
                    if (StackMap_7((new StringBuffer()).append(s).append(open_2[12]).toString()) >= i1) {
                        int i2 = Code(s, 0, s.length(), i1 - Code_9.stringWidth(new StringBuffer().append('\u2026').append(open_2[12]).toString()));
                        s = (new StringBuffer()).append(s.substring(0, i2)).append('\u2026').toString();
                    }
                    String s1 = (new StringBuffer()).append(s).append(open_2[12]).toString();
                    Code(chat2, (new StringBuffer()).append(s1).append('|').append('\u00a0').append('\u00a0').append(Code_10(item, 4)).toString(), drawImage - 8 - 6 - 6);
                }
                chat2.Code_2 = false;
                chat2.StackMap_2 = false;
                parseInt |= 3;
            }
            c chat3;
            if (item.Code == 39 && (chat3 = Code_15(Code_9(item, 1), null)) != null) {
                
                String s = Code_10(item, 3);
                // At most 32 pairs are recorded in StackMap_4 and gc_3; later ones are still shown
                // but not stored.
                if (chat3.close < 32) {
                    chat3.StackMap_4[chat3.close] = Code_10(item, 2);
                    chat3.gc_3[chat3.close] = s;
                    chat3.close++;
                }
                // Falls back to field 2 when field 3 is absent.
                if (s == null)
                    s = Code_10(item, 2);
                Code(chat3, (new StringBuffer()).append('!').append((new StringBuffer()).append(s).append(open_2[21]).toString()).toString(), drawImage - 8 - 6);
                paint(2);
               
            }
            c chat4;
            if (item.Code == 40 && (chat4 = Code_15(Code_9(item, 1), null)) != null) {
                
                String s = Code_10(item, 2);
                int close1 = chat4.close;
                // A matching key is removed by moving the last pair into its slot, so order is not
                // kept. Its stored display text replaces s, and field 2 is used if that text is
                // null or nothing matched.
                while (--close1 >= 0)
                    if (chat4.StackMap_4[close1].equals(s)) {
                        chat4.StackMap_4[close1] = chat4.StackMap_4[chat4.close - 1];
                        s = chat4.gc_3[close1];
                        chat4.gc_3[close1] = chat4.gc_3[chat4.close - 1];
                        chat4.close--;
                        break;
                    }
                if (s == null)
                    s = Code_10(item, 2);
                Code(chat4, (new StringBuffer()).append('!').append((new StringBuffer()).append(s).append(open_2[22]).toString()).toString(), drawImage - 8 - 6);
                paint(2);
            }
           
        }
        
        // Any item at all sets parseInt to 159.
        if (flags1 != 0)
            parseInt = 159;
        // recount entries per group when the lists have changed
        if ((flags1 & 131296) != 0) {
            // 131296 is 1<<17 plus 1<<5, 1<<6 and 1<<7, so the recount runs for 5, 6, 7 and 17,
            // and also for 38 and 39, whose shifts wrap to bits 6 and 7.
            paint(1);
            int i1;
            for (i1 = 0; i1 < compareTo_2.length; i1++)
                append_2[i1] = compareTo_2[i1] = connection_2[i1] = 0;
            i1 = 0;
            // In size_3 order, each header sets the current group to its StackMap, and the entries
            // that follow count toward it; entries before any header count in group 0.
            // connection_2 counts only those whose Code is 16 or more.
            for (int i2 = 0; i2 < write; i2++) {
                c entry;
                if ((entry = size_3[i2]).Code_2)
                    i1 = entry.StackMap;
                else {
                    compareTo_2[i1]++;
                    if (entry.Code >> 4 != 0)
                        connection_2[i1]++;
                }
            }
            int i2 = 0;
            // read_4 is counted the same way into append_2.
            for (int i3 = 0; i3 < toUpperCase; i3++) {
                c entry;
                if ((entry = read_4[i3]).Code_2)
                    i2 = entry.StackMap;
                else
                    append_2[i2]++;
            }
            // Marks that the counts were just rebuilt.
            paint_6 = true;
        }
    }
    
    
    // Decodes the received bytes as UTF-8, dropping HTTP headers and undoing chunked transfer encoding.
    private static String Code(int i, boolean z) {
        // Zero bytes gives "" without reading Code_23.
        if (i == 0)
            return "";
        String s = null;
        try {
            // The byte offset where the body starts; it stays 0 unless a header is found.
            int i1 = 0;
            s = new String(Code_23, 0, i, "UTF-8");
            
            // Text that starts with "HTTP" turns on chunked mode if the header contains
            // "Transfer-Encoding: chunked", and s keeps only the text after the first blank line.
            // Without a blank line, indexOf gives -1 and i1 becomes 3. The character offset is
            // reused as a byte offset into Code_23, which matches while the header characters are
            // one byte each.
            if (i > 4 && s.substring(0, 4).equals((new StringBuffer()).append('H').append('T').append('T').append('P').toString())) {
                z |= s.indexOf((new StringBuffer()).append("Transfer-Encoding").append(':').append(' ').append("chunked").toString()) >= 0;
                s = s.substring(i1 = s.indexOf((new StringBuffer()).append('\r').append('\n').append('\r').append('\n').toString()) + 4);
                
            }
            if (z) {
                int i2 = 0;
                // Each pass reads a hex size line up to CR, then copies that many bytes from after
                // its CRLF to the front of Code_23 at i2; the write position never passes the read
                // position, so the in-place copy works. For "5\r\nhello\r\n0\r\n\r\n", size 5
                // copies bytes 3-7 to 0-4, i1 moves to 6 then 10, where the size is "0", giving
                // "hello".
                while (true) {
                    int i3 = i1;
                    while (i1 < i && Code_23[i1] != 13)
                        i1++;
                    // Running out of bytes, a zero size or a size larger than the bytes after the
                    // CRLF all return what was gathered so far.
                    if (i1 >= i)
                        return new String(Code_23, 0, i2, "UTF-8");
                    int parseInt1;
                    if ((parseInt1 = Integer.parseInt(new String(Code_23, i3, i1 - i3, "UTF-8"), 16)) == 0) {
                        
                        return new String(Code_23, 0, i2, "UTF-8");
                    }
                    if (parseInt1 < 0 || parseInt1 > i - i1 - 2)
                        return new String(Code_23, 0, i2, "UTF-8");
                    while (--parseInt1 >= 0)
                        Code_23[i2++] = Code_23[2 + i1++];
                    // After the copy, i1 sits size bytes past the size line's CR; +4 skips that
                    // CRLF and the one ending the data.
                    i1 += 4;
                }
            }
                
        } catch (Exception e1) {
        }
        // Without chunking this is the decoded or header-stripped text. After any exception it is
        // s as it stood, or null if the first decoding failed.
        return s;
    }

    
}
