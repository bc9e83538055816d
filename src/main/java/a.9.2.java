import java.io.OutputStream;
import java.util.Vector;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

/**
 * Static state is shared by every call; run and the table helpers assume a single caller thread,
 * because they update the ring position and the counters without locking.
 */
final class a extends GameCanvas implements Runnable
{
    private static int openInputStream = 16737792;
    private static int a = 16777215;
    private static int c = 16777215;
    private static String[] StackMap_2 = new String[8];
    private static volatile boolean open;
    static Display Code;
    static MIDlet Code_2;
    static boolean StackMap_3;
    private static String[] gc = new String[37];
    static a Code_5;
    static int[] StackMap_5;
    static int[] run;
    private static String[] open_2 = new String[512];
    static String[] Code_8 = new String[256];
    private static String[] read = new String[39];
    private static OutputStream Code_11;
    private static int M;
    private static int N;
    static int Code_13;
    static int StackMap_6;
    static int[] size = new int[8];
    private static int[] paint = new int[16];
    static int[][] Code_14 = new int[7][];
    private static int[] sleep = null;
    static Thread gc_6;
    private static String read_4 = null;
    private static int V = 0;
    private static int[] start = {-6, 9, -7, 11, -8, 13, -11, 12};
    static c Code_18;
    static Vector Code_20 = new Vector();
    private static int ak;
    private static int ap;
    private static int aq = 16;
    private static c[] size_6 = new c[1024];
    private static String[] compareTo_3;
    private static String[] currentTimeMillis_2;
    private static String[] delete_2;
    private static c close_6 = null;
    private static int as = 0;
    private static int at = 0;
    private static boolean sleep_5 = false;
    private static int au = -1;
    private static boolean start_5 = false;

    // Обработка входящей команды (может содержать несколько сообщений подряд)
    private static String run(String cmd)
    {
        // Nothing is processed while ak is zero, and a null or empty command also returns null.
        if (cmd != null && cmd.length() != 0 && ak != 0)
        {
            // These two exact commands are checked before the general parsing below, and
            // processing continues afterwards unless the application ends.
            if (cmd.equals("R=1"))
            {
                if (StackMap_2(Code(openInputStream, open_2[252], 512, 0, 0, null, Code_8[0], null)) <= 0)
                {
                    StackMap_3 = true;
                    Code_2.notifyDestroyed();
                }
            }
            else if (cmd.equals("S=1"))
            {
                if (StackMap_2(Code(openInputStream, open_2[253], 513, 0, 0, Code_8[1], Code_8[0], null)) > 0)
                {
                    StackMap_3 = true;
                    Code_2.notifyDestroyed();
                }
                else
                {
                    try
                    {
                        if (Code_2.platformRequest(gc[21]))
                        {
                            StackMap_3 = true;
                            Code_2.notifyDestroyed();
                        }
                    }
                    catch (Exception e)
                        {}
                }
            }
            // This call runs for every accepted command, including the two special ones above,
            // before the message loop starts.
            sleep();

            String[] verb = new String[2];
            // One command string may hold several messages; each branch that knows where the next
            // message starts cuts cmd down and continues, and any other path returns.
            while (true)
            {
                StringBuffer bu1 = new StringBuffer();

                // Разбор поступившей команды
                verb[1] = cmd.substring(4, 6);
                if (verb[1].equals(Code_8[179]))
                {
                    // This branch replies with the status and returns at once, so it never looks
                    // for a following message.
                    String[] arg = Code(cmd, new String[]{Code_8[136]});
                    String[] status = Code_14(arg[0]);
                    bu1.append(status[0]).append('|');
                    if (status.length > 1)
                    {
                        // '|' separates fields in the outgoing records, so a '|' inside the status
                        // text becomes a broken bar to keep the field count right.
                        bu1.append(read(status[1]).replace('|', '\u00a6'));
                    }
                    else
                    {
                        bu1.append(StackMap_6(Integer.parseInt(status[0])));
                    }
                    Code(0, Code(bu1.toString(), false), 0, 2);
                    return null;
                }
                // verb[0] is the text from offset 6 up to the first space; a command without a
                // space makes indexOf return -1 and substring throw.
                verb[0] = cmd.substring(6, cmd.indexOf(' '));
                if (Code_8[136].equals(verb[1]))
                {
                    String[] arg = Code(cmd, new String[]{Code_8[136]});
                    // A value of -1 means this is the last message in the command.
                    int next = -1;
                    if (arg[1] != null)
                    {
                        next = Integer.parseInt(arg[1]);
                    }
                    String[] status = Code_14(arg[0]);
                    bu1.append(status[0]).append('|');
                    if (status.length > 1)
                    {
                        bu1.append(read(status[1]).replace('|', '\u00a6'));
                    }
                    else
                    {
                        bu1.append(StackMap_6(Integer.parseInt(status[0])));
                    }
                    if (close_6 != null)
                    {
                        if (close_6.Code == 2)
                        {
                            Code(2, new String[]{"1"}, 0, 1);
                        }
                        if (status[0].equals("200") && close_6.Code == 6)
                        {
                            Code(6, Code(new StringBuffer().append(close_6.Code_4[0]).append('|')
                                    .append(close_6.Code_4[1]).append('|').toString(), false), 0, 3);
                        }
                        // The pending item is cleared in both cases, so a later reply cannot be
                        // matched to it again.
                        close_6 = null;
                    }
                    if (ak == 2)
                    {
                        if (!status[0].equals("200"))
                        {
                            // A non-200 status while ak is 2 empties the whole queue.
                            Code_20.removeAllElements();
                        }
                        else if (N <= 4)
                        {
                            Code(1, Code(new StringBuffer().append(0).append('|').append(6).append('|').append(4)
                                    .toString(), false), 0, 3);
                        }
                    }
                    Code(0, Code(bu1.toString(), false), 0, 2);
                    if (next >= 0)
                    {
                        cmd = cmd.substring(next);
                        continue;
                    }
                }
                else
                {
                    if (verb[1].equals(Code_8[153]))
                    {
                        bu1.append(Code(cmd, new String[]{Code_8[101].substring(1, 3), Code_8[180]})[0]).append('|')
                                .append(1).append('|').append(1).append('|').append(3).append('|').append(0).append('|')
                                .append(6).append('|').append(1);
                        Code(2001, "");
                        Code(2000, "");
                        Code(7, new StringBuffer().append(0).append('|').append('|').append(aq).toString());
                        Code(2004, "");
                        return bu1.toString();
                    }
                    if (verb[1].equals(Code_8[154]))
                    {
                        Code(1, Code(new StringBuffer().append(0).append('|').append(6).append('|').append(3).toString(),
                                false), 0, 3);
                        int end;
                        if ((end = cmd.indexOf(Code_8[178])) >= 0)
                        {
                            cmd = cmd.substring(end + 3);
                            continue;
                        }
                    }
                    else if (verb[1].equals(Code_8[155]))
                    {
                        Code(1, Code(new StringBuffer().append(0).append('|').append(6).append('|').append(2).toString(),
                                false), 0, 3);
                        String[] arg = Code(cmd, new String[]{Code_8[186]});
                        int next = Integer.parseInt(arg[1]);
                        String[] items;
                        if ((items = Code_14(arg[0])) != null)
                        {
                            int k = items.length;
                            // Items are walked from last to first, so when a field appears more
                            // than once the earliest item's value is the one that remains.
                            while (--k >= 0)
                            {
                                int hostPos;
                                if ((hostPos = items[k].indexOf(Code_8[184])) >= 0)
                                {
                                    read_4 = paint(items[k].substring(hostPos + 3));
                                }
                                int valuePos;
                                if ((valuePos = items[k].indexOf(Code_8[185])) >= 0)
                                {
                                    V = Integer.parseInt(paint(items[k].substring(valuePos + 3)));
                                }
                            }
                        }
                        // The worker thread starts only once both fields are known; the previous
                        // thread reference is dropped without being stopped.
                        if (read_4 != null && V != 0)
                        {
                            gc_6 = null;
                            gc_6 = new Thread(Code_5);
                            gc_6.start();
                        }
                        if (next >= 0)
                        {
                            cmd = cmd.substring(next);
                            continue;
                        }
                    }
                    else if (verb[1].equals(Code_8[156]))
                    {
                        int count = 0;
                        String[] arg = Code(cmd, new String[]{Code_8[120], Code_8[157], Code_8[181]});
                        int k = 3;
                        // The three parameter groups are read in reverse order, so the record
                        // lists the third group's items first.
                        while (--k >= 0)
                        {
                            String[] items;
                            if ((items = Code_14(arg[k])) != null)
                            {
                                for (int i = 0; i < items.length; i++)
                                {
                                    bu1.append('|').append(items[i].substring(3));
                                    count++;
                                }
                            }
                        }

                        // Новая таблица пар имя/идентификатор
                        delete_2 = new String[128];
                        // A new list resets the name/id pair table, the id counter and the au
                        // reference together, so ids given out earlier are not reused against the
                        // new table.
                        M = 0;
                        au = -1;
                        // The item count goes in front as the first field, after the items have
                        // been gathered.
                        bu1.insert(0, 0);
                        at = count;
                        Code(1, Code(new StringBuffer().append(0).append('|').append(6).append('|').append(5).toString(),
                                false), 0, 3);
                        Code(17, Code(bu1.toString(), false), 0, count + 1);
                        if (arg[3] != null)
                        {
                            cmd = cmd.substring(Integer.parseInt(arg[3]));
                            continue;
                        }
                    }
                    else if (verb[1].equals(Code_8[159]))
                    {
                        int count = 0;
                        String[] arg = Code(cmd, new String[]{Code_8[167], Code_8[107], Code_8[136]});
                        int next = -1;
                        if (arg[3] != null)
                        {
                            next = Integer.parseInt(arg[3]);
                        }
                        // The group list is handled only when no earlier item is pending;
                        // otherwise this message is read as a status reply.
                        if (arg[1] != null && close_6 == null)
                        {
                            String[] groups = Code_14(arg[0]);
                            c item;
                            // The component id is taken relative to au, using the number in
                            // verb[0].
                            if ((item = Code_13(au - Integer.parseInt(verb[0]))) != null)
                            {
                                item.StackMap_3 = read(paint(arg[1].substring(5)));
                            }
                            if (groups != null)
                            {
                                int owner = 0;
                                if (item != null)
                                {
                                    owner = item.StackMap;
                                }
                                bu1.append(0).append('|').append(0).append('|');
                                StringBuffer bu2 = new StringBuffer();
                                for (int i = 0; i < groups.length; i++)
                                {
                                    String[] pairs;
                                    if ((pairs = Code_14(groups[i])) != null)
                                    {
                                        for (int j = 0; j < pairs.length; j += 2)
                                        {
                                            // Pairs are read two at a time, so an odd-length list
                                            // makes pairs[j + 1] run past the end of the array.
                                            bu1.append('|').append(owner).append('|').append(pairs[j + 1].substring(3));
                                            if (pairs[j] != null)
                                            {
                                                bu2.append(0).append(pairs[j + 1].substring(3)).append('|')
                                                        .append(start(read(pairs[j]))).append('|').append('|');
                                            }
                                            count++;
                                        }
                                    }
                                }
                                bu1.insert(0, count);
                                // The field count is two per item plus three header fields; for
                                // example, 4 items give 11.
                                Code(5, Code(bu1.toString(), false), 0, (count << 1) + 3);
                                if (bu2.length() > 0)
                                {
                                    Code(7, Code(bu2.toString(), false), 0, count * 3);
                                }
                            }
                            if (ak == 2)
                            {
                                Code(1, Code(new StringBuffer().append(0).append('|').append(6).append('|').append(6)
                                        .toString(), false), 0, 3);
                                if (Integer.parseInt(gc[33]) == 0)
                                {
                                    Code(3, Code(new StringBuffer().append(2).append('|').append(2).append('|')
                                            .append(0).toString(), false), 0, 3);
                                }
                                else if (gc_6 != null)
                                {
                                    Code(3, Code(new StringBuffer().append(2).append('|').append(2).append('|')
                                            .append(Integer.parseInt(gc[33]) - 60).toString(), false), 0, 3);
                                }
                                else
                                {
                                    Code(3, Code(new StringBuffer().append(2).append('|').append(2).append('|')
                                            .append(gc[25]).toString(), false), 0, 3);
                                }
                            }
                        }
                        else
                        {
                            String[] status = Code_14(arg[2]);
                            bu1.append(status[0]).append('|');
                            if (status.length > 1)
                            {
                                bu1.append(read(status[1]).replace('|', '\u00a6'));
                            }
                            else
                            {
                                bu1.append(StackMap_6(Integer.parseInt(status[0])));
                            }
                            if (!status[0].equals("200"))
                            {
                                Code(0, Code(bu1.toString(), false), 0, 2);
                            }
                            else
                            {
                                // This path reads close_6 without a null check, so it relies on
                                // close_6 being set whenever this status arrives.
                                Code(2007 + Code_11(close_6, 1),
                                        new StringBuffer().append(close_6.Code_4[0].substring(1)).append('|').append(0)
                                        .toString());
                                Code(6, Code(new StringBuffer().append(close_6.Code_4[0]).append('|')
                                        .append(close_6.Code_4[1]).append('|').append(close_6.Code_4[2]).toString(),
                                        false), 0, 3);
                            }
                        }
                        close_6 = null;
                        if (next >= 0)
                        {
                            cmd = cmd.substring(next);
                            continue;
                        }
                    }
                    else if (!verb[1].equals(Code_8[160]) && !verb[1].equals(Code_8[161]))
                    {
                        if (verb[1].equals(Code_8[162]))
                        {
                            String[] arg = Code(cmd, new String[]{Code_8[146], Code_8[132], Code_8[135]});
                            arg[1] = arg[1].substring(3);
                            // Line breaks become '\r' and '|' becomes a broken bar, so the text
                            // stays a single field of a single record.
                            arg[2] = arg[2].replace('\n', '\r').replace('|', '\u00a6');
                            Code(2009, new StringBuffer().append(verb[0]).append('|').append(arg[0]).toString());
                            arg[0] = null;
                            // The display name falls back to the raw name when no component is
                            // known, or when its name is null.
                            if (Code_18(arg[1]) != null)
                            {
                                arg[0] = Code_18(arg[1]).StackMap_3;
                            }
                            if (arg[0] == null)
                            {
                                arg[0] = arg[1];
                            }
                            int id;
                            // An unknown name gets the next id from M, and the pair is stored so
                            // later messages reuse that id.
                            if ((id = StackMap_5(arg[1])) < 0)
                            {
                                id = ++M;
                                Code(36, Code(new StringBuffer().append(0).append('|').append(id).append('|').append(id)
                                        .append('|').append(arg[1]).append('|').append(arg[0]).toString(), false), 0, 5);

                                // Поиск свободной пары в кольцевой таблице
                                while (delete_2[as] != null)
                                {
                                    as = (as + 2) % 128;
                                }
                                // Pairs always start on even slots: the name goes at an even index
                                // and its id right after it, which is why as moves in steps of 2
                                // and wraps modulo 128.
                                delete_2[as++] = arg[1];
                                delete_2[as++] = Integer.toString(id);
                                as %= 128;
                            }
                            if (id >= 0)
                            {
                                bu1.append(0).append('|').append(id).append('|').append(arg[1]).append('|')
                                        .append(arg[0]).append('|').append(read(arg[2])).append('|').append(0);
                                Code(38, Code(bu1.toString(), false), 0, 6);
                            }
                            if (arg[3] != null)
                            {
                                cmd = cmd.substring(Integer.parseInt(arg[3]));
                                continue;
                            }
                        }
                        else if (verb[1].equals(Code_8[163]))
                        {
                            String[] arg = Code(cmd, new String[]{Code_8[104].substring(1, 3)});
                            arg[0] = arg[0].substring(3);
                            bu1.append(0).append(arg[0]).append('|').append(8).append('|');
                            Code(2002,
                                    new StringBuffer().append(verb[0]).append('|').append(200).append('|').append("Ok")
                                    .toString());
                            Code(6, Code(bu1.toString(), false), 0, 3);
                            if (arg[1] != null)
                            {
                                cmd = cmd.substring(Integer.parseInt(arg[1]));
                                continue;
                            }
                        }
                        else if (verb[1].equals(Code_8[164]))
                        {
                            String[] arg = Code(cmd, new String[]{Code_8[136]});
                            String[] status = Code_14(arg[0]);
                            bu1.append(status[0]).append('|');
                            if (status.length > 1)
                            {
                                bu1.append(read(status[1]).replace('|', '\u00a6'));
                            }
                            else
                            {
                                bu1.append(StackMap_6(Integer.parseInt(status[0])));
                            }
                            if (!status[0].equals("200"))
                            {
                                Code(0, Code(bu1.toString(), false), 0, 2);
                            }
                            if (arg[1] != null)
                            {
                                cmd = cmd.substring(Integer.parseInt(arg[1]));
                                continue;
                            }
                        }
                        else if (verb[1].equals(Code_8[173]))
                        {
                            int count = 0;
                            int next = -1;
                            String[] arg = Code(cmd, new String[]{Code_8[174]});
                            if (arg[1] != null)
                            {
                                next = Integer.parseInt(arg[1]);
                            }
                            String[] items;
                            if ((items = Code_14(arg[0])) != null)
                            {
                                int k = items.length;
                                while (--k >= 0)
                                {
                                    bu1.append('|').append(0).append(items[k].substring(3)).append('|').append(2)
                                            .append('|');
                                    // Each item adds three fields to the record count.
                                    count += 3;
                                }
                                // The leading '|' from the first append is removed before sending.
                                Code(6, Code(bu1.deleteCharAt(0).toString(), false), 0, count);
                                // This call is made only once across all messages, unless sleep_5
                                // is reset somewhere else.
                                if (!sleep_5)
                                {
                                    Code(4, "");
                                    sleep_5 = true;
                                }
                            }
                            // When no explicit offset is given, the next message starts 3
                            // characters after the end marker.
                            if (next < 0 && (next = cmd.indexOf(Code_8[178])) >= 0)
                            {
                                next += 3;
                            }
                            if (gc_6 == null || !gc_6.isAlive())
                            {
                                Code(4, "");
                            }
                            start_5 = false;
                            if (next >= 0)
                            {
                                cmd = cmd.substring(next);
                                continue;
                            }
                        }
                    }
                    else
                    {
                        if (verb[1].equals(Code_8[160]))
                        {
                            Code(2002,
                                    new StringBuffer().append(verb[0]).append('|').append(200).append('|').append("Ok")
                                    .toString());
                        }
                        int count = 0;
                        int next = -1;
                        String[] arg = Code(cmd, new String[]{Code_8[168]});
                        if (arg[1] != null)
                        {
                            next = Integer.parseInt(arg[1]);
                        }
                        String[] items;
                        if ((items = Code_14(arg[0])) != null)
                        {
                            for (int i = 0; i < items.length; i++)
                            {
                                String[] entry;
                                // An item that begins with the marker is taken to mean the whole
                                // list is a single entry; setting i to the length makes the for
                                // loop stop after this pass.
                                if (items[i].indexOf(Code_8[169]) != 0)
                                {
                                    entry = Code_14(items[i]);
                                }
                                else
                                {
                                    // Весь список - одна запись
                                    entry = items;
                                    i = items.length;
                                }
                                if (entry[0].indexOf(Code_8[169]) == 0)
                                {
                                    entry[0] = entry[0].substring(3);
                                }
                                bu1.append('|').append(0).append(entry[0]).append('|');
                                int state = -1;
                                int flagPos;
                                // The character five places after the flag key decides this; an
                                // 'F' fixes the state at 0, and the status lookup below is then
                                // skipped.
                                if ((flagPos = entry[1].indexOf(Code_8[170])) >= 0 && entry[1].charAt(flagPos + 5) == 'F')
                                {
                                    state = 0;
                                }
                                int statusPos;
                                if ((statusPos = entry[1].indexOf(Code_8[136])) >= 0 && state != 0)
                                {
                                    verb[1] = read(paint(entry[1].substring(statusPos + 5)));
                                    int k = currentTimeMillis_2.length;
                                    // After this loop, k is the index of the matching text, or -1
                                    // when nothing matched.
                                    while (--k >= 0 && !verb[1].equals(currentTimeMillis_2[k])) {}

                                    // Код состояния из упакованной побайтно таблицы
                                    state = (int) (18350025241268224L >> (k << 3)) & 0xff;
                                }
                                int namePos;
                                if ((namePos = entry[1].indexOf(Code_8[172])) >= 0)
                                {
                                    entry[1] = paint(entry[1].substring(namePos + 5));
                                }
                                else
                                {
                                    // A missing name field falls back to the component's name; an
                                    // unknown component throws here.
                                    entry[1] = Code_18(entry[0]).StackMap_3;
                                }
                                bu1.append(start(read(entry[1]))).append('|');
                                if (entry[0].equals(compareTo_3[0]))
                                {
                                    Code(7, Code(new StringBuffer().append('|').append(read(entry[1])).append('|')
                                            .toString(), false), 0, 3);
                                }
                                if (state >= 0)
                                {
                                    bu1.append(state);
                                }
                                count += 3;
                            }
                            Code(7, Code(bu1.deleteCharAt(0).toString(), false), 0, count);
                        }
                        if (next >= 0)
                        {
                            cmd = cmd.substring(next);
                            continue;
                        }
                    }
                }
                return null;
            }
        }
        return null;
    }

    // Идентификатор по имени из таблицы пар имя/идентификатор
    private static int StackMap_5(String name)
    {
        // Names are only at even slots, so the table holds at most 64 pairs; -1 means the name is
        // not present.
        for (int i = 0; i < 128; i += 2)
        {
            if (name.equals(delete_2[i]))
            {
                return Integer.parseInt(delete_2[i + 1]);
            }
        }
        return -1;
    }

    // Имя по идентификатору из той же таблицы
    private static String open(String id)
    {
        // Ids are only at odd slots, and the name is the slot just before.
        for (int i = 1; i < 128; i += 2)
        {
            if (id.equals(delete_2[i]))
            {
                return delete_2[i - 1];
            }
        }
        return null;
    }

    // Получение компонента по идентификатору
    private static c Code_13(int id)
    {
        // Only the first ap slots are searched, newest first, and only entries whose Code_2 flag
        // is set can match.
        int i = ap;
        while (--i >= 0)
        {
            if (size_6[i].Code_2 && size_6[i].StackMap == id)
            {
                return size_6[i];
            }
        }
        return null;
    }

    /**
     * This undoes size: it removes the outer quotes when the value starts with one, turns each
     * doubled quote back into one, and maps null or empty input to "".
     */
    private static String read(String value)
    {
        if (value != null && value.length() != 0)
        {
            if (value.charAt(0) == '"')
            {
                // This assumes the closing quote is the last character; whatever is last gets
                // removed.
                value = value.substring(1, value.length() - 1);
            }
            int i = value.length();
            while (--i >= 0)
            {
                if (value.charAt(i) == '"' && value.charAt(i - 1) == '"')
                {
                    // Две идущих подряд кавычки
                    value = new StringBuffer().append(value.substring(0, i - 1)).append(value.substring(i--)).toString();
                }
            }
            return value;
        }
        return "";
    }

    /**
     * This quotes a value for the outgoing text: every quote is doubled, and the result is wrapped
     * in quotes when it holds a space, quote, comma, parenthesis, '=' or '&'. For example, a"b
     * becomes "a""b".
     */
    private static String size(String value)
    {
        // Удвоение кавычек
        int i = value.length();
        while (--i >= 0)
        {
            if (value.charAt(i) == '"')
            {
                value = new StringBuffer().append(value.substring(0, i + 1)).append(value.substring(i--)).toString();
            }
        }

        // i stays 0 here, so each check means the character occurs anywhere in the value.
        i = 0;
        if (value.indexOf(' ') >= i ||
            value.indexOf('"') >= i ||
            value.indexOf(',') >= i ||
            value.indexOf('(') >= i ||
            value.indexOf(')') >= i ||
            value.indexOf('=') >= i ||
            value.indexOf('&') >= i)
        {
            return new StringBuffer().append('"').append(value).append('"').toString();
        }
        else
        {
            return value;
        }
    }

    // Разбор параметров; последний элемент - позиция следующего сообщения
    private static String[] Code(String value, String[] parameters)
    {
        String[] result = new String[parameters.length + 1];
        // state[0] is the current parameter index, state[1] is where its value starts (or -1), and
        // state[2] is the quote depth, which is also set to the marker position just before the
        // loop stops.
        int[] state = new int[3];

        state[0] = -1;
        state[1] = -1;
        state[2] = 0;

        int i = 0;
        while (i < value.length())
        {
            char curr = value.charAt(i);

            if (state[2] == 0)
            {
                // Вне кавычек
                if (curr == ' ')
                {
                    if (state[1] >= 0)
                    {
                        // Сохранить найденное значение
                        if (i != state[1])
                        {
                            // An empty value such as "k=" followed by a space is skipped, so its
                            // slot stays null.
                            result[state[0]] = value.substring(state[1], i);
                        }
                        state[1] = -1;
                    }

                    // Поиск значения
                    state[0] = parameters.length;
                    while (--state[0] >= 0)
                    {
                        // The check needs at least one character after the key, so a key at the
                        // very end of the text is not recognised.
                        if (i + 3 >= value.length() || !value.substring(i + 1, i + 3).equals(parameters[state[0]]))
                        {
                            continue;
                        }
                        break;
                    }

                    if (state[0] >= 0)
                    {
                        // Опция присутствует
                        if (i + 3 < value.length() && value.charAt(i + 3) == '=')
                        {
                            // i now points at '='; the value begins on the next character.
                            i += 3;
                            state[1] = i + 1;
                        }
                    }
                    else if (value.substring(i).indexOf(Code_8[178]) == 0)
                    {
                        // Конец данных
                        result[parameters.length] = new StringBuffer().append(i + 3).toString();
                        state[2] = i;
                        break;
                    }
                }
                else if (curr == '"')
                {
                    state[2]++;
                }
            }
            else
            {
                // Внутри кавычек
                if (curr == '"' && i + 1 != value.length())
                {
                    // A doubled quote inside quotes is a literal quote and does not close the
                    // quoted part.
                    if (value.charAt(i + 1) == '"')
                        i++;
                    else
                        state[2]--;
                }
            }
            i++;
        }

        // A value still open when the text ends runs to the end of the string.
        if (state[1] >= 0)
        {
            // Сохранить найденное значение
            result[state[0]] = value.substring(state[1]);
        }
        return result;
    }
}
