// Stand-in for the IM (IMPS) server that both clients of the suite talk to; no registry serves
// one. It speaks the IMPS compact text encoding over HTTP on loopback ("WV12<code><tid> KEY=value",
// requests and replies joined by " & "), keeps accounts, contact lists, sessions, presence and
// message queues in memory (accounts and lists from a data file), and runs the TCP CIR socket
// (HELO, PING, WVCI) that tells a client to poll; a GET is the update check. A client that names
// its availability UA (ui.Main) is sent UA and its contacts' status texts as ST; to the other
// client ST is the availability. GET /web/<file> serves the folder web/ beside the data file (help
// pages, sounds). Start:
// java stubs/server/ImServer.java [http-port [cir-port [data-file [optional|critical]]]]
// (defaults 18080, 18081, stubs/server/accounts.txt, no update offered).
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ImServer {
    /** One account: password, nickname, contact lists (name to member ids), blocked ids, presence. */
    static final class Account {
        String password;
        String nick;
        /** List ids are case-insensitive, as IMPS ids are. */
        final java.util.TreeMap<String, LinkedHashSet<String>> lists = new java.util.TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final Set<String> blocked = new LinkedHashSet<>();
        /** Whether the client asked for its block list to be in use (BU), even while it is empty. */
        boolean blockInUse;
        /** The nicknames this account gave its contacts (else their own). */
        final Map<String, String> nicks = new HashMap<>();
        final Map<String, String> presence = new LinkedHashMap<>();
    }

    /** A signed-in client: its queue of server-initiated messages and its CIR socket. */
    static final class Session {
        final String user;
        final List<String> queue = new ArrayList<>();
        final Set<String> watched = new LinkedHashSet<>();
        /** The client names its availability UA and its status text ST (IMPS); else ST is the availability. */
        boolean imps;
        OutputStream cir;
        Session(String user) {
            this.user = user;
        }
    }

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final ServerSocket http;
    final ServerSocket cir;
    final java.nio.file.Path web;
    int nextSession;
    int nextTid = 500;
    int nextMessage;

    public ImServer(int httpPort, int cirPort, String dataFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            String[] p = line.trim().split("\\s+");
            if (p[0].equals("account")) {
                Account a = new Account();
                a.password = p[2];
                a.nick = p[3];
                accounts.put(p[1], a);
            } else if (p[0].equals("list")) {
                LinkedHashSet<String> members = new LinkedHashSet<>();
                for (int i = 3; i < p.length; i++) members.add(p[i]);
                accounts.get(p[1]).lists.put(p[2], members);
            }
        }
        web = Paths.get(dataFile).toAbsolutePath().getParent().resolve("web");
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = new ServerSocket(httpPort, 50, loopback);
        cir = new ServerSocket(cirPort, 50, loopback);
        thread(() -> accept(http, this::serveHttp));
        thread(() -> accept(cir, this::serveCir));
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        ImServer server = new ImServer(args.length > 0 ? Integer.parseInt(args[0]) : 18080,
                args.length > 1 ? Integer.parseInt(args[1]) : 18081,
                args.length > 2 ? args[2] : "stubs/server/accounts.txt");
        if (args.length > 3) server.update = offer(args[3]);
        System.out.println("IM server on 127.0.0.1:" + (args.length > 0 ? args[0] : "18080"));
        Thread.currentThread().join();
    }

    public void close() throws IOException {
        http.close();
        cir.close();
    }

    static void thread(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
    }

    // ---- HTTP ----------------------------------------------------------------------------------

    /** Serves each connection of a listening socket on a thread of its own. */
    static void accept(ServerSocket listener, java.util.function.Consumer<Socket> serve) {
        while (!listener.isClosed()) {
            try {
                Socket s = listener.accept();
                thread(() -> serve.accept(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    void serveHttp(Socket s) {
        try (Socket socket = s) {
            InputStream in = socket.getInputStream();
            String requestLine = readLine(in);
            int length = 0;
            String client = null;
            for (String h; (h = readLine(in)) != null && h.length() > 0;) {
                if (h.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(h.substring(15).trim());
                if (h.toLowerCase().startsWith("clientid:")) client = h.substring(9).trim();
            }
            byte[] body = in.readNBytes(length);
            boolean get = requestLine != null && requestLine.startsWith("GET");
            String path = get ? requestLine.split(" ")[1] : "";
            byte[] bytes;
            if (path.contains("/web/")) {
                // static content: help pages and sounds from the folder web/ beside the data file
                java.nio.file.Path file = web.resolve(path.substring(path.indexOf("/web/") + 5)).normalize();
                bytes = file.startsWith(web) && Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
            } else {
                if (get) updateClient = client;
                bytes = (get ? update : handle(new String(body, StandardCharsets.UTF_8))).getBytes(StandardCharsets.UTF_8);
            }
            OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/vnd.wv.csp.sms\r\nContent-Length: "
                    + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.write(bytes);
            out.flush();
        } catch (IOException e) {
            // the client went away
        }
    }

    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n';) {
            if (c < 0) return line.size() == 0 ? null : line.toString(StandardCharsets.UTF_8);
            if (c != '\r') line.write(c);
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    /** The update check's answer (the XML tags the client reads); by default no newer version. */
    volatile String update = offer("");
    /** A system message (an SQ table) sent in answer to the next sign-in, and the client's answer (SV). */
    volatile String notice;
    volatile String noticeAnswer;
    /** While set, a sign-in is refused with this address of a newer client (self-upgrade). */
    volatile String upgrade;
    /** The ClientID header of the last update check. */
    volatile String updateClient;

    /** An update of this kind ("optional", "critical", or "" for none) to a newer version. */
    static String offer(String type) {
        return "<Version>3.2.200</Version><Type>" + type + "</Type><Description>Messenger 3.2.200</Description>"
                + "<Size>120 KB</Size>";
    }

    // ---- Requests ------------------------------------------------------------------------------

    /** Answers one POST body: the replies to its requests, joined as the requests were. */
    synchronized String handle(String body) {
        List<String> replies = new ArrayList<>();
        for (String request : split(body.trim(), " & ")) {
            if (request.length() < 6 || !request.startsWith("WV")) continue;
            String code = request.substring(4, 6);
            int space = request.indexOf(' ');
            String tid = space < 0 ? request.substring(6) : request.substring(6, space);
            Map<String, String> p = params(space < 0 ? "" : request.substring(space));
            String reply = request(code, tid, p);
            if (reply != null) replies.add(reply);
        }
        return String.join(" & ", replies);
    }

    String request(String code, String tid, Map<String, String> p) {
        String head = "WV12";
        if (code.equals("LR")) {
            String user = id(p.get("UI"));
            Account a = accounts.get(user);
            if (a == null || !a.password.equals(p.get("PW"))) return head + "ST" + tid + " ST=(409,\"Wrong login or password\")";
            if (upgrade != null) return head + "ST" + tid + " ST=503 EB=(http://www.vendor.example,UP,(URL," + upgrade + "))";
            if (notice != null) {
                // a system message instead of the session: the client answers it (YS) and signs in again
                String sq = notice;
                notice = null;
                return head + "SY" + tid + " SQ=" + sq;
            }
            String sid = "S" + (++nextSession) + "x" + Integer.toHexString(user.hashCode() & 0xffff);
            sessions.put(sid, new Session(user));
            return head + "RL" + tid + " SI=" + sid;
        }
        if (code.equals("YS")) {
            noticeAnswer = p.get("SV");
            return status(tid, 200);
        }
        Session s = sessions.get(p.get("SI"));
        if (s == null) return head + "ST" + tid + " ST=(600,\"Session expired\")";
        Account me = accounts.get(s.user);
        switch (code) {
            case "OR":
                // (MD,SP): the client goes to stand-by and keeps its session
                if (p.getOrDefault("EB", "").contains("MD,SP")) return status(tid, 200);
                sessions.values().remove(s);
                me.presence.put("OS", "F");
                notifyWatchers(s.user);
                return status(tid, 200);
            case "PO":
                List<String> queued = new ArrayList<>(s.queue);
                s.queue.clear();
                return queued.isEmpty() ? null : String.join(" & ", queued);
            case "CP":
                return head + "PC" + tid + " AP=((MT,10),(TA,127.0.0.1),(TP," + cir.getLocalPort() + "))";
            case "KA":
                // keep-alive: a client that sends UA reads the granted time (the one it asked for) in AK
                return s.imps ? head + "AK" + tid + " KA=" + p.getOrDefault("TL", "0") : status(tid, 200);
            case "SQ":
                return head + "QS" + tid + " ";
            case "SB":
                if (p.containsKey("CL")) s.watched.addAll(list(me, p.get("CL")));
                if (p.containsKey("UI")) s.watched.add(id(p.get("UI")));
                if (!s.watched.isEmpty()) push(s, head + "PN" + (nextTid++) + " PR=" + presence(s.watched, s, true));
                return status(tid, 200);
            case "PS":
                s.watched.remove(id(p.get("UI")));
                return status(tid, 200);
            case "UP":
                for (List<Object> row : rows(p.get("UV"))) {
                    String key = (String) row.get(0);
                    s.imps |= key.equals("UA");
                    me.presence.put(key.equals(s.imps ? "UA" : "ST") ? "availability" : key, (String) row.get(2));
                }
                me.presence.put("OS", "NA".equals(me.presence.get("availability")) ? "F" : "T");
                if (me.presence.containsKey("AI")) me.nick = me.presence.get("AI");
                notifyWatchers(s.user);
                return status(tid, 200);
            case "GL":
                List<String> ids = new ArrayList<>();
                for (String name : me.lists.keySet()) ids.add("wv:" + s.user + "/" + name);
                return head + "LG" + tid + " CL=(" + String.join(",", ids) + ")";
            case "LM":
                return manageList(s, me, tid, p);
            case "GB":
                return head + "BG" + tid + " BU=" + (me.blockInUse ? "T" : "F")
                        + (me.blocked.isEmpty() ? "" : " BL=(" + String.join(",", prefixed(me.blocked)) + ")");
            case "BE":
                if (p.containsKey("BL")) me.blocked.add(id(p.get("BL")));
                if (p.containsKey("UU")) me.blocked.remove(id(p.get("UU")));
                if (p.containsKey("BU")) me.blockInUse = "T".equals(p.get("BU"));
                return status(tid, 200);
            case "GP":
                Set<String> who = new LinkedHashSet<>();
                if (p.containsKey("CL")) who.addAll(list(me, p.get("CL")));
                String ui = p.getOrDefault("UI", "");
                for (String u : split(ui.startsWith("(") ? ui.substring(1, ui.length() - 1) : ui, ",")) if (!u.isEmpty()) who.add(id(u));
                String found = presence(who, s, !p.containsKey("PS") || p.get("PS").contains("AI"));
                // an id asked for without wv: (ui.Main asks so for its own) is answered in the form asked
                for (String u : who) if (ui.contains(u) && !ui.contains("wv:" + u)) found = found.replace("(wv:" + u + ",", "(" + u + ",");
                return head + "PG" + tid + " ST=200 PR=" + found;
            case "SM":
                String to = id(p.get("RE"));
                Session target = sessionOf(to);
                if (!accounts.containsKey(to)) return head + "MS" + tid + " ST=(531,\"Unknown user\")";
                if (accounts.get(to).blocked.contains(s.user)) return head + "MS" + tid + " ST=(403,\"Forbidden\")";
                if (target != null) push(target, head + "NM" + (nextTid++) + " SE=wv:" + s.user + " MI=" + (++nextMessage)
                        + " MC=" + quote(p.get("MC")));
                return head + "MS" + tid + " ST=200";
            case "RP":
                if ("T".equals(p.get("AC"))) {
                    me.lists.computeIfAbsent("Contacts", k -> new LinkedHashSet<>()).add(id(p.get("UI")));
                }
                return status(tid, 200);
            case "ST":
            case "MD":
                return null;
            default:
                return status(tid, 200);
        }
    }

    /** LM: the members of one list (RL=T also watches their presence), or an add (AN) or removal (RN) of members. */
    String manageList(Session s, Account me, String tid, Map<String, String> p) {
        String listId = id(p.get("CL"));
        String name = listId.substring(listId.indexOf('/') + 1);
        LinkedHashSet<String> members = me.lists.get(name);
        if (members == null) return status(tid, 404);
        name = me.lists.floorKey(name);
        if (p.containsKey("AN")) {
            for (List<Object> row : rows(p.get("AN"))) {
                String who = id((String) row.get(1));
                String nick = (String) row.get(0);
                // an existing member with another nickname is renamed
                if (!nick.isEmpty()) me.nicks.put(who, nick);
                if (members.contains(who)) continue;
                if (!accounts.containsKey(who)) return status(tid, 531);
                members.add(who);
                s.watched.add(who);
                Session other = sessionOf(who);
                if (other != null) push(other, "WV12PR" + (nextTid++) + " UI=wv:" + s.user);
            }
        }
        if (p.containsKey("RN")) {
            for (List<Object> row : rows(p.get("RN"))) members.remove(id((String) row.get(1)));
        }
        if ("T".equals(p.get("RL"))) s.watched.addAll(members);
        List<String> rows = new ArrayList<>();
        for (String m : members) rows.add("(" + quote(nickOf(me, m)) + ",wv:" + m + ")");
        return "WV12ML" + tid + " ST=200" + (rows.isEmpty() ? "" : " UN=(" + String.join(",", rows) + ")")
                + " CP=((DN," + quote(name) + "))";
    }

    String nickOf(Account me, String member) {
        return me.nicks.getOrDefault(member, accounts.containsKey(member) ? accounts.get(member).nick : member);
    }

    Set<String> list(Account me, String listId) {
        String id = id(listId);
        LinkedHashSet<String> members = me.lists.get(id.substring(id.indexOf('/') + 1));
        return members == null ? new LinkedHashSet<>() : members;
    }

    /** PR=((wv:user,((OS,T,T),(ST,T,AV),(AI,T,nick))),...) for each known user; an IMPS watcher gets
     *  (UA,T,AV) for the availability and (ST,T,text) for the status text; the alias AI when asked for. */
    String presence(Set<String> users, Session watcher, boolean alias) {
        List<String> entries = new ArrayList<>();
        for (String u : users) {
            Account a = accounts.get(u);
            if (a == null) continue;
            boolean online = sessionOf(u) != null && !"F".equals(a.presence.get("OS"));
            String state = a.presence.getOrDefault("availability", "AV");
            String text = watcher.imps ? "(UA,T," + state + "),(ST,T," + quote(a.presence.getOrDefault("ST", "")) + ")"
                    : "(ST,T," + quote(state) + ")";
            entries.add("(wv:" + u + ",((OS,T," + (online ? "T" : "F") + ")," + text + (alias ? ",(AI,T," + quote(a.nick) + ")" : "") + "))");
        }
        return "(" + String.join(",", entries) + ")";
    }

    void notifyWatchers(String user) {
        for (Session other : sessions.values()) {
            if (other.watched.contains(user)) push(other, "WV12PN" + (nextTid++) + " PR=" + presence(Set.of(user), other, true));
        }
    }

    Session sessionOf(String user) {
        for (Session s : sessions.values()) if (s.user.equals(user)) return s;
        return null;
    }

    /** Queues a message for a session and tells its CIR socket that something waits. */
    void push(Session s, String message) {
        s.queue.add(message);
        if (s.cir != null) {
            try {
                s.cir.write("WVCI\r\n".getBytes(StandardCharsets.US_ASCII));
                s.cir.flush();
            } catch (IOException e) {
                s.cir = null;
            }
        }
    }

    static String status(String tid, int code) {
        return "WV12ST" + tid + " ST=" + code;
    }

    static List<String> prefixed(Set<String> ids) {
        List<String> out = new ArrayList<>();
        for (String id : ids) out.add("wv:" + id);
        return out;
    }

    static String id(String value) {
        String v = unquote(value == null ? "" : value);
        return v.startsWith("wv:") ? v.substring(3) : v;
    }

    // ---- Encoding ------------------------------------------------------------------------------

    /** " K=v K=v": keys to raw values (lists kept as written, quotes removed from plain values). */
    static Map<String, String> params(String text) {
        Map<String, String> p = new LinkedHashMap<>();
        for (String part : split(text.trim(), " ")) {
            int eq = part.indexOf('=');
            if (eq > 0) p.put(part.substring(0, eq), part.startsWith("(", eq + 1) ? part.substring(eq + 1) : unquote(part.substring(eq + 1)));
        }
        return p;
    }

    /** Splits at a separator outside quotes and brackets. */
    static List<String> split(String text, String separator) {
        List<String> parts = new ArrayList<>();
        int depth = 0;
        boolean quoted = false;
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '"') quoted = !quoted;
            else if (!quoted && c == '(') depth++;
            else if (!quoted && c == ')') depth--;
            else if (!quoted && depth == 0 && text.startsWith(separator, i)) {
                parts.add(text.substring(start, i));
                start = i + separator.length();
                i = start - 1;
            }
        }
        parts.add(text.substring(start));
        return parts;
    }

    /** "((a,b,c),(d,e,f))" to rows of values. */
    static List<List<Object>> rows(String text) {
        List<List<Object>> rows = new ArrayList<>();
        if (text == null || !text.startsWith("(")) return rows;
        for (String row : split(text.substring(1, text.length() - 1), ",")) {
            List<Object> values = new ArrayList<>();
            String inner = row.startsWith("(") ? row.substring(1, row.length() - 1) : row;
            for (String v : split(inner, ",")) values.add(unquote(v));
            rows.add(values);
        }
        return rows;
    }

    static String unquote(String v) {
        if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) return v.substring(1, v.length() - 1).replace("\"\"", "\"");
        return v;
    }

    static String quote(String v) {
        if (v == null) return "";
        for (char c : " \",()=&".toCharArray()) {
            if (v.indexOf(c) >= 0) return "\"" + v.replace("\"", "\"\"") + "\"";
        }
        return v;
    }

    // ---- CIR socket ----------------------------------------------------------------------------

    /** HELO <session> binds the socket to a session; PING is answered; WVCI lines are pushed. */
    void serveCir(Socket socket) {
        try (Socket s = socket; BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.US_ASCII))) {
            OutputStream out = s.getOutputStream();
            for (String line; (line = in.readLine()) != null;) {
                synchronized (this) {
                    if (line.startsWith("HELO ") && sessions.containsKey(line.substring(5).trim())) {
                        Session session = sessions.get(line.substring(5).trim());
                        session.cir = out;
                        out.write("OK\r\n".getBytes(StandardCharsets.US_ASCII));
                        if (!session.queue.isEmpty()) out.write("WVCI\r\n".getBytes(StandardCharsets.US_ASCII));
                    } else if (line.startsWith("PING")) {
                        out.write("OK\r\n".getBytes(StandardCharsets.US_ASCII));
                    }
                    out.flush();
                }
            }
        } catch (IOException e) {
            // the client closed the socket
        }
    }
}
