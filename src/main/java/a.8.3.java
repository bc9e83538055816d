/*
 * Runs one of two loops, chosen by Code_13 when run starts. One is a screen loop that repaints at
 * about 15 frames per second. The other is a network loop that takes queued Command objects from
 * Code_20 and turns each into a text line with Code(Command). It posts the lines as one HTTP body
 * with up to five tries and hands the response back through the parsing overloads. Both loops
 * share static flags: Code_3 holds them, StackMap_2 ends them, and openOutputStream tells the
 * screen loop to repaint. Code_21, Code_22 and sleep_2 carry the session, a number from the server
 * and the running request number into every encoded line.
 */
import com.nokia.mid.ui.DeviceControl;
import com.nokia.mid.ui.FullCanvas;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

final class a extends FullCanvas implements Runnable
{
    private static String StackMap[] = new String[8];
    private static volatile boolean open; // connection in progress
    static Display Code;
    static MIDlet Code_2;
    static boolean Code_3; // paused
    static boolean StackMap_2; // destroyed
    /**
     * Index 4 is the URL passed to Connector.open on every post attempt.
     */
    private static String gc[] = new String[37];
    static a Code_5;
    static int run[];
    /**
     * A string table; the indices from 100 to 146 supply the parts of each request line, index 178
     * separates commands in a body, and others label alerts.
     */
    static String Code_8[] = new String[256];
    static Font Code_9 = Font.getFont(0, 0, 0);
    static Player Code_10[];
    private static OutputStream Code_11;
    static int Code_13; // 0 = UI thread, >= 257 = network thread
    static int StackMap_6;
    /**
     * The network loop sets bit 0x80 whenever the connection starts or ends, so the screen loop
     * repaints at least once for each change.
     */
    private static int openOutputStream; // bit mask for categories to repaint
    static int size[] = new int[8];
    private static int close[] = new int[16];
    /**
     * Time of the last backlight refresh; the screen loop compares int-truncated times, and that
     * subtraction still gives the right gap after the value wraps.
     */
    private static int setCharAt = (int) System.currentTimeMillis();
    static Command Code_18;
    /**
     * On a fatal error in the screen loop, the first size_2 entries still present are marked
     * cancelled.
     */
    static Command gc_6[] = new Command[16];
    static int size_2;
    /**
     * Commands waiting to be sent; only the front element is read or removed, so commands go out
     * in the order they were added.
     */
    static Vector Code_20 = new Vector();
    /**
     * While this is empty, Code(Command) returns null for every type except 1, and the network
     * loop drops those commands.
     */
    static volatile String Code_21 = ""; // session
    static volatile long Code_22 = 0L;
    static volatile int sleep_2 = 0; // request sequence number
    static volatile int start_2 = 5000; // poll interval in ms
    static int append = -1; // start time of the current connection
    /**
     * Holds the raw response; reading stops at 20480 bytes, so anything longer is cut off at that
     * size.
     */
    private static byte Code_23[] = new byte[20480];
    /**
     * Nothing is sent while this is zero; the value 1 also enables the not-connected alert and the
     * idle type 4 request.
     */
    private static int setRequestProperty;
    private static int charAt_2[] = new int[256];
    private static int a;
    private static String close_3[];
    private static String start_3[];
    /**
     * Pairs of strings in 128 slots, written two at a time at b_2, which wraps so that the oldest
     * pairs are overwritten.
     */
    private static String append_3[];
    private static Command close_4 = null;
    private static int b_2 = 0;
    private static String paint_5;
    private static int c = 0;
    /**
     * When set, the next batch gets one extra type 4 line, so several type 4 commands collapse
     * into a single line.
     */
    private static boolean size_7 = false;
    private static int d = -1;
    private static boolean paint_6 = false;
    /**
     * Counted from 0 to 10; reaching 10 ends the batch and also stops the extra type 4 line from
     * being added.
     */
    private static int e = 0; // commands in the current batch

    /**
     * Both branches loop until StackMap_2 is set and wait in 20 ms steps while Code_3 is set; the
     * screen branch ends the program itself if anything is thrown.
     */
    public final void run()
    {
        if (Code_13 >= 257)
        {
            while (!StackMap_2)
            {
                try
                {
                    while (Code_3)
                    {
                        try
                        {
                            Thread.sleep(20);
                        }
                        catch (Exception e)
                        {
                        }
                    }

                    // over marks the start of the cycle for the poll wait; ok stays -1 unless a
                    // type 2 command or a failed last attempt forces the response to be dropped.
                    int s = 0, over = (int) System.currentTimeMillis(), ok = -1, face;
                    Command temp;
                    StringBuffer buffer = new StringBuffer();

                    // Builds the body from the front of the queue; a command whose text would not
                    // fit stays queued for the next cycle.
                    for ( //Compilo in blocco
                        face = 0; setRequestProperty != 0 && Code_20.size() > 0;)
                    {
                        StringBuffer enc = new StringBuffer();

                        temp = (Command) Code_20.elementAt(0);
                        // Type 4 commands are never encoded here; they only set size_7, and the
                        // line is added once after the loop.
                        if (temp.type == 4)
                        {
                            size_7 = true;
                            Code_20.removeElementAt(0);
                            continue;
                        }
                        else
                        {
                            // A null result drops the command, for example any type other than 1
                            // while there is no session.
                            String ret = Code(temp);
                            if (ret == null)
                            {
                                Code_20.removeElementAt(0);
                                continue;
                            }
                            else
                                enc.append(ret);
                        }

                        // A type 2 command means the response is thrown away (ok 1); if its second
                        // argument is "0", close(0) is also called after the post (ok 0).
                        if (temp.type == 2)
                        {
                            ok = 1;
                            if (temp.count > 1 && (temp.args[1]).equals("" + '0'))
                                ok = 0;
                        }

                        if (enc.length() > 0)
                            face = 1;
                        // With 10240 as the limit, a 10000-character body plus a 300-character
                        // line breaks here and leaves that command at the head of the queue.
                        if (buffer.length() + enc.length() >= 10240)
                            break;

                        buffer.append(enc);

                        Code_20.removeElementAt(0);
                        buffer.append(Code_8[178]);
                        // Types 2 and 6 always end the batch after themselves, and no batch holds
                        // more than 10 encoded commands.
                        if (temp.type == 2 || temp.type == 6 || ++e >= 10)
                            break;
                    }

                    // Adds the type 4 line only when there is a session and the batch is not
                    // already full.
                    if (Code_21.length() > 0 && size_7 && e < 10)
                    {
                        temp = new Command();
                        temp.count = 0;
                        temp.type = 4;
                        buffer.append(Code(temp));

                        size_7 = false;
                        face = 1;
                    }

                    // When the body ends in a space, its last three characters are cut off; the
                    // length check leaves an empty body untouched.
                    if (buffer.length() > 0 && buffer.charAt(buffer.length() - 1) == ' ')
                        buffer.setLength(buffer.length() - 3);
                    e = 0;

                    int len = 0;
                    String resp = null;

                    // Up to five tries, with i going from 4 to 0; a try that succeeds breaks out,
                    // and a failed one waits 500 ms before the next.
                    if (setRequestProperty != 0 && face != 0)
                    {
                        for (int i = 5; --i >= 0;)
                        {
                            HttpConnection link = null;
                            OutputStream output = null;
                            InputStream in = null;

                            // While paused between tries, append stays -1, so no connection start
                            // time is shown.
                            while (Code_3)
                            {
                                append = -1;
                                try
                                {
                                    Thread.sleep(1000);
                                }
                                catch (Exception e)
                                {
                                }
                            }

                            open = true;
                            openOutputStream |= 0x80;
                            append = (int) System.currentTimeMillis();

                            try
                            {
                                // The final true asks the platform for timeout exceptions, so a
                                // stalled connection throws and counts as a failed try.
                                link = (HttpConnection) Connector.open(gc[4], Connector.READ_WRITE, true);
                                link.setRequestProperty("Content-Type", "application/vnd.wv.csp.sms");
                                link.setRequestProperty("connection", "close");
                                link.setRequestMethod(HttpConnection.POST);

                                output = link.openOutputStream();
                                // The body is sent as UTF-8, and the output stream is closed
                                // before the input stream is opened.
                                output.write((buffer.toString()).getBytes("UTF-8"));
                                output.close();
                                output = null;

                                in = link.openInputStream();
                                // Reads one byte at a time; an exception while reading keeps the
                                // bytes already read, and len records how many there are.
                                try
                                {
                                    len = 0;
                                    int last = 0;
                                    while (len < Code_23.length && (last = in.read()) >= 0)
                                        Code_23[len++] = (byte) last;
                                }
                                catch (Exception e)
                                {
                                }

                                // The Transfer-Encoding header tells the decoding overload whether
                                // the bytes are in chunked form.
                                resp = Code(len, "chunked".equals(link.getHeaderField("Transfer-Encoding")));

                                in.close();
                                in = null;
                                link.close();
                                break;
                            }
                            catch (Exception e)
                            {
                            }

                            // Cleans up after a failed try; a link that is already null or closed
                            // is skipped or its exception is ignored.
                            try
                            {
                                if (link != null)
                                    link.close();
                                if (in != null)
                                    in.close();
                                if (output != null)
                                    output.close();
                            }
                            catch (Exception e)
                            {
                            }

                            // Only after the fifth failed try, and only with a session, is the
                            // response forced to be dropped and close(0) called; the alert also
                            // needs setRequestProperty to be 1.
                            if (i == 0 && Code_21.compareTo("") != 0)
                            {
                                ok = 0;
                                if (append != -1 && setRequestProperty == 1)
                                {
                                    StackMap_2(Code(0xFF6600, Code_8[20] + "|" + Code_8[21], 0x0200, 0, 0, null, Code_8[0], null));
                                } // Not connected
                            }

                            try
                            {
                                Thread.sleep(500);
                            }
                            catch (Exception e)
                            {
                            }
                        }
                    }
                    // Always cleared after the tries, even when nothing was sent, and bit 0x80
                    // prompts a repaint.
                    open = false;
                    openOutputStream |= 0x80;
                    append = -1;

                    // ok 0 calls close(0) and discards the response; ok 1 only discards it; -1
                    // keeps it.
                    if (ok == 0)
                    {
                        close(0);
                        resp = null;
                    }
                    else if (ok == 1)
                        resp = null;

                    // Parsing
                    resp = run(resp);
                    // The chunks hold the session, a long, then groups of type, count and count
                    // arguments. For {"s","","12","2","x","y"}: type 12, 2 arguments starting at
                    // 4, then s becomes 6 and the loop ends.
                    if ((resp != null) && (resp.length() > 0))
                    {
                        String chunks[] = Code(resp, false);
                        String old = Code_21;
                        if (chunks[0].length() > 0)
                            Code_21 = chunks[0];
                        if (chunks[1].length() > 0)
                            Code_22 = Long.parseLong(chunks[1]);
                        // close(1) runs only when the session text actually changed.
                        if (old.compareTo(Code_21) != 0)
                            close(1);

                        s = 2;
                        while (s < chunks.length)
                        {
                            int size = Integer.parseInt(chunks[s + 1]);
                            Code(Integer.parseInt(chunks[s]), chunks, s + 2, size);
                            s += 2 + size;
                        }
                    }

                    // Wait for the rest of the poll interval unless new commands arrive
                    int now = (int) System.currentTimeMillis();
                    // With start_2 at 5000 and a cycle that took 1200 ms, (5000 - 1200) / 100
                    // gives up to 38 sleeps of 100 ms, and the wait ends early once a command is
                    // queued.
                    for (s = 0; ++s <= (start_2 + over - now) / 100 && Code_20.size() == 0;)
                    {
                        try
                        {
                            Thread.sleep(100);
                        }
                        catch (Exception e)
                        {
                        }
                    }

                    // When nothing is queued and setRequestProperty is 1, passes type 4 to
                    // Code(int, String) so the next cycle has something to send.
                    if (Code_20.size() == 0 && setRequestProperty == 1)
                        Code(4, "");
                }
                catch (Exception e)
                {
                    close(0);
                }
            }
        }
        else if (Code_13 == 0)
        {
            // open() runs once, before the first frame.
            open();
            try
            {
                while (!StackMap_2)
                {
                    while (Code_3)
                    {
                        try
                        {
                            Thread.sleep(20);
                        }
                        catch (Exception e)
                        {
                        }
                    }

                    int ts = (int) System.currentTimeMillis();
                    gc();

                    // repaint alone only schedules a paint; serviceRepaints makes it happen now,
                    // inside this frame's time budget.
                    if (openOutputStream != 0)
                    {
                        ((Canvas) Code_5).repaint();
                        ((Canvas) Code_5).serviceRepaints();
                    }

                    // Calls DeviceControl.setLights again at least 10 seconds after the last call.
                    if (ts - setCharAt >= 10000)
                    {
                        DeviceControl.setLights(0, 100);
                        setCharAt = ts;
                    }

                    int te = (int) System.currentTimeMillis();
                    // The budget is 1000 / 15 = 66 ms: a frame that took 20 ms sleeps 46 ms, and
                    // one that went over budget sleeps 1 ms.
                    ts = 1000 / 15 - (te - ts);
                    try
                    {
                        Thread.sleep((ts < 0 ? 1 : ts));
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
            catch (OutOfMemoryError e)
            {
                // On running out of memory, cancels all commands, shows the Code_8[18] alert, sets
                // StackMap_2 so both loops stop, and ends the MIDlet.
                for (int i = size_2; --i >= 0;)
                    if (gc_6[i] != null)
                        gc_6[i].cancelled = true;

                StackMap_2(Code(0xFF6600, Code_8[18], 0x0200, 0, 0, null, Code_8[0], null));
                StackMap_2 = true;
                Code_2.notifyDestroyed();
            }

            catch (Exception e)
            {
                // Handles any other exception the same way, with the Code_8[19] alert.
                for (int i = size_2; --i >= 0;)
                    if (gc_6[i] != null)
                        gc_6[i].cancelled = true;

                StackMap_2(Code(0xFF6600, Code_8[19], 0x0200, 0, 0, null, Code_8[0], null));
                StackMap_2 = true;
                Code_2.notifyDestroyed();
            }
        }
    }

    /**
     * Replaces each %XY with the char of value 0xXY, with hex digits in either case, then decodes
     * the result as UTF-8. A '%' among the last two characters makes charAt throw.
     */
    private static String StackMap(String source)
    {
        StringBuffer dest = new StringBuffer();

        for (int i = 0; i < source.length(); i++)
        {
            char c = source.charAt(i);
            if (c == '%')
            {

                char u = source.charAt(i + 1);
                // Adding 32 lowercases a letter; 'a' - 'W' is 10, so 'c' gives 12 and "%C3" gives
                // 0xC3.
                if (u >= 'A' && u <= 'Z')
                    u += 32;
                if (u >= '0' && u <= '9')
                    u = (char) ((char) (u - '0') << 4);
                else
                    u = (char) ((char) (u - 'W') << 4);

                char l = source.charAt(i + 2);
                if (l >= 'A' && l <= 'Z')
                    l += 32;
                if (l >= '0' && l <= '9')
                    l = (char) (l - '0');
                else
                    l = (char) (l - 'W');

                c = (char) (u | l);
                i += 2;
            }
            dest.append(c);
        }

        // The decoded chars are raw UTF-8 bytes
        byte bytes[] = new byte[dest.length()];
        // Only the low eight bits of each char are kept, so "%C3%A9" becomes the bytes 0xC3 0xA9,
        // which decode as a single "é".
        for (int i = dest.length(); --i >= 0; )
            bytes[i] = (byte) dest.charAt(i);

        try
        {
            return new String(bytes, "UTF-8");
        }
        catch (Exception e)
        {
            // If UTF-8 decoding throws, the undecoded chars are returned as they are.
            return dest.toString();
        }
    }

    /**
     * Turns "&l…" into '<', "&g…" into '>', and any other '&' sequence into '&'. Four chars are
     * skipped for the first two and five for the rest, so "a&lt;b" gives "a<b" and "&amp;" gives
     * "&".
     */
    private static String gc(String source)
    {
        StringBuffer dest = new StringBuffer();

        for (int i = 0; i < source.length(); i++)
        {
            char c = source.charAt(i);
            if (c == '&')
            {
                c = source.charAt(i + 1);
                if (c == 'l')
                    c = '<';
                else if (c == 'g')
                    c = '>';
                else
                {
                    c = '&'; //Amper and
                    i++;
                }
                i += 3;
            }
            dest.append(c);
        }
        return dest.toString();
    }

    /**
     * True only when the argument exists and is not empty.
     */
    private static boolean Code_9(Command command,
                                  int index)
    {
        return index < command.count && command.args[index].length() > 0;
    }

    /**
     * Missing or empty arguments give 0; text that is not a number throws NumberFormatException.
     */
    private static int Code_10(Command command, int index)
    {
        return index < command.count && command.args[index].length() > 0 ? Integer.parseInt(command.args[index]) : 0;
    }

    /**
     * A missing argument gives an empty string instead of an index error.
     */
    private static String Code_11(Command command, int index)
    {
        return index < command.count ? command.args[index] : "";
    }

    /**
     * Builds one request line from Code_8 parts, usually the header part, a per-type part, the
     * next sleep_2 value, Code_8[101] and the session. A null result tells the network loop to
     * drop the command.
     */
    private static String Code(Command cmd)
    {
        String s = null;
        if (cmd == null)
            return s;

        int type = cmd.type;
        close_4 = null;

        // Type 1 needs no session and restarts the numbering, so this line always carries 0; the
        // first character of args[0] is dropped.
        if (type == 1)
        {
            sleep_2 = 0;
            paint_6 = false;
            s = Code_8[100]
                    + Code_8[102]
                    + (sleep_2++)
                    + Code_8[104]
                    + cmd.args[0].substring(1)
                    + Code_8[105] + paint_5 + Code_8[106]
                    + cmd.args[1]
                    + Code_8[103];
            return s;
        }
        if (Code_21 == null || Code_21.length() <= 0)
            return null;

        // Type 36 only passes data on and stores a pair, as does type 37; neither sets s, so both
        // return null and leave the queue without a request.
        if (type == 36)
        {
            Code(36,
                    Code(0 + "|" + cmd.args[1] + "|" + cmd.args[1].substring(1) + "|" + cmd.args[0].substring(1) + "|" + cmd.args[0].substring(1), false),
                    0, 5);
            append_3[b_2++] = cmd.args[0].substring(1);
            append_3[b_2++] = cmd.args[1].substring(1);
            // b_2 starts at 0 and always grows by 2, so it stays even; 126 plus 2 wraps back to 0.
            b_2 = b_2 % 128;
        }
        // Clears only the first pair whose second string equals args[1].
        if (type == 37)
        {
            for (int i = 0; i < 128; i = (i + 2))
                if (append_3[i] != null && append_3[i + 1].equals(cmd.args[1]))
                {
                    append_3[i] = null;
                    append_3[i + 1] = null;
                    break;
                }
        }

        if (type == 2000)
        {
            s = Code_8[100]
                    + Code_8[109]
                    + (sleep_2++)
                    + Code_8[101]
                    + Code_21
                    + Code_8[110];
        }
        else if (type == 2001)
        {
            s = Code_8[100]
                    + Code_8[107]
                    + (sleep_2++)
                    + Code_8[101]
                    + Code_21
                    + Code_8[108];
        }
        else if (type == 2004)
        {
            s = Code_8[100]
                    + Code_8[116]
                    + (sleep_2++)
                    + Code_8[101]
                    + Code_21;
        }
        else if (type == 7)
        {
            s = Code_8[100]
                    + Code_8[111]
                    + (sleep_2++)
                    + Code_8[101]
                    + Code_21
                    + Code_8[112];

            // A missing argument 2 reads as 0, so the first part is also added then, with
            // charAt_2[0] picking the start_3 entry.
            if (Code_10(cmd, 2) >= 0)
                s += Code_8[114]
                        + size(start_3[charAt_2[Code_10(cmd, 2)]])
                        + ')'
                        + ',';
            if (cmd.args[1].length() > 0)
                s += Code_8[115]
                        + size(cmd.args[1])
                        + ')'
                        + ',';
            // Each optional part ends with a comma; the last character is swapped for ')' to close
            // the list.
            s = s.substring(0, s.length() - 1) + ')';
        }
        else if (type == 4)
        {
            s = Code_8[100]
                    + Code_8[118]
                    + (sleep_2++)
                    + Code_8[101]
                    + Code_21;
        }
        else if (type == 2)
        {
            close_4 = cmd;
            if (Code_21 == null || Code_21.compareTo("") == 0)
                return null;

            s = Code_8[100]
                    + Code_8[117]
                    + (sleep_2++)
                    + Code_8[101]
                    + Code_21;
        }
        else if (type == 5)
        {
            // Any argument with no id from StackMap_6 sets paint_6, passes type 2004 to Code(int,
            // String) and drops this command.
            String id;
            if ((id = StackMap_6(Code_10(cmd, 2))) == null)
            {
                paint_6 = true;
                Code(2004, "");
                return null;
            }
            if (!paint_6)
                Code(2007, id + '|' + 1);
            else
                Code(2006, id + '|' + 1);

            // d is set once, to the number this line will use plus c - 1.
            if (d < 0)
                d = sleep_2 + c - 1;
            // When the count c reaches zero, types 2005 and 2006 are also passed on, the latter
            // with close_3[0].
            if (--c == 0)
            {
                Code(2005, "");
                Code(2006, close_3[0]);
            }

            s = Code_8[100]
                    + Code_8[119]
                    + (sleep_2++)
                    + Code_8[101]
                    + Code_21
                    + ' '
                    + Code_8[120]
                    + '='
                    + Code_8[169]
                    + id
                    + Code_8[121]
                    + 'T';
        }
        else if (type == 6)
        {
            close_4 = cmd;

            // Argument 1 works as bits: 4 or more gives the first form, where bit 0 picks 'F' over
            // 'T' (5 gives 'F'); 2 or 3 gives the second form, where bit 0 picks Code_8[126] over
            // Code_8[125]; 0 or 1 gives the third form.
            if (Code_10(cmd, 1) >> 2 != 0)
            {
                s = Code_8[100]
                        + Code_8[128]
                        + (sleep_2++)
                        + Code_8[101]
                        + Code_21
                        + Code_8[104]
                        + cmd.args[0].substring(1)
                        + Code_8[129];

                if ((Code_10(cmd, 1) & 1) == 0)
                    s = s + 'T' + Code_8[130];
                else
                    s = s + 'F';
            }
            else if (Code_10(cmd, 1) >> 1 != 0)
            {
                s = Code_8[100]
                        + Code_8[124]
                        + (sleep_2++)
                        + Code_8[101]
                        + Code_21
                        + Code_8[125 + (Code_10(cmd, 1) & 1)]
                        + cmd.args[0].substring(1)
                        + Code_8[127];
            }
            else
            {
                // A nonzero argument 1 takes the index from the count of Code_18's result instead
                // of from argument 2.
                int index = Code_10(cmd, 2);
                if (Code_10(cmd, 1) != 0)
                    index = Code_18(cmd.args[0].substring(1)).count;

                if (Code_10(cmd, 1) == 0)
                    s = Code_8[100] + Code_8[119] + (sleep_2++) + Code_8[101] + Code_21 + ' ' + Code_8[120] + '=' + Code_8[169] + StackMap_6(index) + " AN=((,wv:" + cmd.args[0].substring(1) + "))" + Code_8[121] + 'F';
                else
                    s = Code_8[100] + Code_8[119] + (sleep_2++) + Code_8[101] + Code_21 + ' ' + Code_8[120] + '=' + Code_8[169] + StackMap_6(index) + " RN=((,wv:" + cmd.args[0].substring(1) + "))" + Code_8[121] + 'F';
            }
        }
        else if (type == 38)
        {
            String temp = open(cmd.args[1]);
            // Broken bar characters in the converted args[2] become '|'.
            s = Code_8[100] + Code_8[131] + (sleep_2++) + Code_8[101] + Code_21 + ' ' + Code_8[132] + '=' + Code_8[169] + close_3[0] + Code_8[133] + Code_8[134] + temp + ' ' + Code_8[135] + '=' + size(cmd.args[2]).replace('\u00a6', '|');
        }
        else if (type == 2002)
        {
            // Makes sure a type 4 line is requested first, once, until size_7 is cleared again.
            if (!size_7)
            {
                Code(4, "");
                size_7 = true;
            }

            // args[0] takes the place of the sequence number, so sleep_2 does not advance for this
            // type.
            s = Code_8[100]
                    + Code_8[136]
                    + cmd.args[0]
                    + Code_8[101]
                    + Code_21
                    + Code_8[137]
                    + '('
                    + cmd.args[1]
                    + ','
                    + size(cmd.args[2])
                    + ')';
        }
        else if (type == 2005)
        {
            s = Code_8[100]
                    + Code_8[140]
                    + (sleep_2++)
                    + Code_8[101]
                    + Code_21;
        }
        else if (type == 2006)
        {
            // Exactly two arguments pick the form with Code_8[120] and Code_8[130]; any other
            // count uses Code_8[104] and Code_8[144].
            if (cmd.count == 2)
            {

                s = Code_8[100]
                        + Code_8[141]
                        + (sleep_2++)
                        + Code_8[101]
                        + Code_21
                        + ' '
                        + Code_8[120]
                        + '='
                        + Code_8[169]
                        + cmd.args[0]
                        + Code_8[130];
            }
            else
            {
                s = Code_8[100]
                        + Code_8[141]
                        + (sleep_2++)
                        + Code_8[101]
                        + Code_21
                        + Code_8[104]
                        + cmd.args[0]
                        + ' '
                        + Code_8[144]
                        + '='
                        + Code_8[172];
            }
        }
        else if (type == 2007)
        {
            // A missing, empty or zero argument 1 picks the form with Code_8[104].
            if (Code_10(cmd, 1) == 0)
            {

                s = Code_8[100]
                        + Code_8[142]
                        + (sleep_2++)
                        + Code_8[101]
                        + Code_21
                        + Code_8[104]
                        + cmd.args[0]
                        + Code_8[130]
                        + Code_8[143];
            }
            else
            {
                s = Code_8[100]
                        + Code_8[142]
                        + (sleep_2++)
                        + Code_8[101]
                        + Code_21
                        + ' '
                        + Code_8[120]
                        + '='
                        + Code_8[169]
                        + cmd.args[0]
                        + Code_8[130]
                        + Code_8[143];
            }
        }
        else if (type == 2008)
        {
            s = Code_8[100]
                    + Code_8[144]
                    + (sleep_2++)
                    + Code_8[101]
                    + Code_21
                    + Code_8[104]
                    + cmd.args[0];
        }
        else if (type == 2009)
        {
            // Like type 2002: asks for a single type 4 line and uses args[0] in place of a
            // sequence number.
            if (!size_7)
            {
                Code(4, "");
                size_7 = true;
            }
            s = Code_8[100]
                    + Code_8[145]
                    + cmd.args[0]
                    + Code_8[101]
                    + Code_21
                    + ' '
                    + Code_8[146]
                    + '='
                    + cmd.args[1];
        }
        // Types with no branch here return null, and the network loop drops them.
        return s;
    }
}
