// Stand-in for the app's API server: a small in-memory replacement for local development and tests.
// Run: java stubs/server/ApiServer.java [port]   (data file: -Dapiserver.data=... or stubs/server/server-data.json)

package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {
    static final Set<String> COMMON = Set.of("token", "userid", "device_id", "channel", "version");
    static final Set<String> OPEN = Set.of("token/get_device_token", "GlobalConfig/get_setting_info", "GlobalConfig/get_info");
    static final Set<String> PATHS = Set.of("token/get_device_token", "SignIn/send_login_code", "SignIn/login",
            "SignIn/login_pwd", "SignIn/forget_pwd", "SignIn/one_click_login", "GlobalConfig/get_setting_info",
            "GlobalConfig/get_info", "User/get_user_lovestandard", "UserPhoto/lists", "task/lists",
            "User/complete_user_info", "User/upload_avatar");
    static final Pattern NAME = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"");

    static class Err extends RuntimeException {
        final int code;
        Err(int code, String msg) { super(msg); this.code = code; }
    }

    /**
     * All users, tokens, sign-in codes and uploaded files are kept only in these maps, so anything
     * made at run time is lost when the process stops; the JSON data file only seeds the users at
     * start.
     */
    final SecureRandom rnd = new SecureRandom();
    final Map<String, Object> data;
    final Map<String, Map<String, Object>> users = new LinkedHashMap<>(), byMobile = new HashMap<>();
    final Map<String, String[]> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>(), lastCodes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    long nextUserId = 10001;
    int nextFile = 1;
    HttpServer http;
    ExecutorService pool;

    @SuppressWarnings("unchecked")
    ApiServer(Map<String, Object> data) {
        this.data = data;
        for (Object o : (List<Object>) data.getOrDefault("users", List.of())) {
            Map<String, Object> u = (Map<String, Object>) o;
            u.put("userid", String.valueOf(u.get("userid")));
            nextUserId = Math.max(nextUserId, Long.parseLong((String) u.get("userid")) + 1);
            addUser(u);
        }
    }

    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("ApiServer listening on http://localhost:" + s.port() + "/");
        System.out.flush();
    }

    @SuppressWarnings("unchecked")
    public static ApiServer start(int port) {
        try {
            Path p = Path.of(System.getProperty("apiserver.data", "stubs/server/server-data.json"));
            ApiServer s = new ApiServer((Map<String, Object>) parse(Files.readString(p, UTF_8)));
            // Binds to the loopback address only, so only clients on the same machine can reach
            // it; port 0 makes the system pick a free port, which port() then reports.
            s.http = HttpServer.create(new InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), port), 0);
            s.http.createContext("/", s::handle);
            s.pool = Executors.newCachedThreadPool();
            s.http.setExecutor(s.pool);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /**
     * Lets a test read the code that send_login_code made, because no text message is ever sent;
     * the value stays here even after a login removes the live code from codes.
     */
    public synchronized String lastSmsCode(String mobile) { return lastCodes.get(mobile); }

    void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath(), get = ex.getRequestMethod();
            if (path.startsWith("/files/") && get.equals("GET")) {
                byte[] f;
                synchronized (this) { f = files.get(path.substring(7).replaceFirst("\\.jpg$", "")); }
                if (f != null) { send(ex, 200, "image/jpeg", f); return; }
            }
            String ep = path.replaceAll("^/+|/+$", "");
            if (!PATHS.contains(ep)) { send(ex, 404, err(404, "not found")); return; }
            Map<String, Object> r;
            try {
                Map<String, String> p = new LinkedHashMap<>();
                form(ex.getRequestURI().getRawQuery(), p);
                byte[] body = ex.getRequestBody().readAllBytes(), file = null;
                String ct = Objects.requireNonNullElse(ex.getRequestHeaders().getFirst("Content-Type"), "");
                if (ct.toLowerCase().startsWith("multipart/form-data")) file = multipart(body, ct, p);
                else form(new String(body, UTF_8), p);
                Object d;
                synchronized (this) { d = dispatch(ep, get.equals("GET"), p, file); }
                r = obj("error", 0, "err_msg", "", "data", d == null ? obj() : d);
            } catch (Err e) {
                r = err(e.code, e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                r = err(500, "服务器错误");
            }
            send(ex, 200, r);
        }
    }

    @SuppressWarnings("unchecked")
    Object dispatch(String ep, boolean get, Map<String, String> p, byte[] file) {
        String[] tok = tokens.get(p.getOrDefault("token", ""));
        if (!OPEN.contains(ep) && tok == null) throw new Err(110, "token无效");
        switch (ep) {
            case "token/get_device_token": {
                String d = p.get("device_id");
                if (d == null || d.isEmpty()) throw new Err(171, "设备ID不能为空");
                return obj("token", newToken(d, null));
            }
            case "SignIn/send_login_code": {
                // No message goes out: the six-digit code (for example a draw of 4213 gives
                // 004213) is only printed to standard output and stored per mobile, and a new
                // request replaces the earlier code.
                String m = mobile(p), c = String.format("%06d", rnd.nextInt(1000000));
                codes.put(m, c);
                lastCodes.put(m, c);
                System.out.println("SMS to " + m + ": " + c);
                System.out.flush();
                return obj();
            }
            case "SignIn/login": {
                String m = mobile(p);
                checkCode(m, p.get("code"));
                codes.remove(m);
                return signIn(userFor(m), p);
            }
            case "SignIn/login_pwd": {
                Map<String, Object> u = byMobile.get(mobile(p));
                if (u == null) throw new Err(203, "手机号未注册");
                String pw = p.get("password");
                if (pw == null || !pw.equals(u.get("password"))) throw new Err(204, "密码错误");
                return signIn(u, p);
            }
            case "SignIn/forget_pwd": {
                String m = mobile(p), pw = p.get("password");
                checkCode(m, p.get("code"));
                if (pw == null || pw.length() < 8) throw new Err(205, "密码长度不能少于8位");
                codes.remove(m);
                Map<String, Object> u = userFor(m);
                u.put("password", pw);
                return signIn(u, p);
            }
            case "SignIn/one_click_login": {
                String lt = p.getOrDefault("login_token", "");
                // Accepts any token of the form onekey: followed by an 11-digit number that starts
                // with 1, and signs in that number, creating the user if it is new; nothing is
                // checked with the one-tap login provider.
                if (!lt.matches("onekey:1\\d{10}")) throw new Err(301, "一键登录失败");
                return signIn(userFor(lt.substring(7)), p);
            }
            case "GlobalConfig/get_setting_info": return data.getOrDefault("setting_info", obj());
            case "GlobalConfig/get_info": return data.getOrDefault("info", obj());
            default:
        }
        Map<String, Object> u = tok[1] == null ? null : users.get(tok[1]);
        if (u == null) throw new Err(111, "请先登录");
        switch (ep) {
            case "User/get_user_lovestandard": return u.get("lovestandard");
            case "UserPhoto/lists": return obj("lists", u.get("photos"));
            case "task/lists": return u.get(get ? "task_list" : "task_circle");
            case "User/complete_user_info": {
                Map<String, Object> info = (Map<String, Object>) u.get("info");
                p.forEach((k, v) -> { if (!COMMON.contains(k)) info.put(k, v); });
                return info;
            }
            // Uploaded images are held in memory under a counter id and served back by handle at
            // /files/<id>.jpg on this server's own port.
            default: {
                if (file == null) throw new Err(401, "请选择上传的图片");
                String id = String.valueOf(nextFile++);
                files.put(id, file);
                return obj("url", "http://localhost:" + port() + "/files/" + id + ".jpg");
            }
        }
    }

    String mobile(Map<String, String> p) {
        String m = p.getOrDefault("mobile", "");
        if (!m.matches("1\\d{10}")) throw new Err(202, "手机号格式不正确");
        return m;
    }

    void checkCode(String m, String c) {
        if (c == null || !c.equals(codes.get(m))) throw new Err(201, "验证码错误");
    }

    String newToken(String device, String userid) {
        byte[] b = new byte[16];
        rnd.nextBytes(b);
        String t = HexFormat.of().formatHex(b);
        tokens.put(t, new String[]{device, userid});
        return t;
    }

    Map<String, Object> signIn(Map<String, Object> u, Map<String, String> p) {
        String t = newToken(p.get("device_id"), (String) u.get("userid"));
        return obj("token", t, "userid", u.get("userid"), "mobile", u.get("mobile"), "is_complete_file", u.get("is_complete_file"));
    }

    Map<String, Object> userFor(String mobile) {
        Map<String, Object> u = byMobile.get(mobile);
        if (u == null) addUser(u = obj("userid", String.valueOf(nextUserId++), "mobile", mobile, "is_complete_file", 0));
        return u;
    }

    @SuppressWarnings("unchecked")
    void addUser(Map<String, Object> u) {
        Map<String, Object> def = (Map<String, Object>) data.getOrDefault("new_user", obj());
        Map<String, Object> fb = obj("lovestandard", obj(), "photos", List.of(), "task_list", obj("newday", List.of(), "eachday", List.of()),
                "task_circle", obj("newday", List.of(), "eachday", List.of()), "info", obj());
        fb.forEach((k, v) -> u.putIfAbsent(k, parse(json(def.getOrDefault(k, v)))));
        users.put((String) u.get("userid"), u);
        byMobile.put(String.valueOf(u.get("mobile")), u);
    }

    static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            p.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
        }
    }

    static byte[] multipart(byte[] body, String ct, Map<String, String> p) {
        Matcher bm = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(ct);
        if (!bm.find()) return null;
        byte[] file = null;
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + bm.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), val = part.substring(h + 4);
            if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
            Matcher nm = NAME.matcher(head);
            if (head.toLowerCase().matches("(?s).*(filename=|content-type:\\s*image/).*")) file = val.getBytes(ISO_8859_1);
            else if (nm.find()) p.put(nm.group(1), new String(val.getBytes(ISO_8859_1), UTF_8));
        }
        return file;
    }

    static Map<String, Object> err(int code, String msg) { return obj("error", code, "err_msg", msg); }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static void send(HttpExchange ex, int code, Object json) throws IOException {
        send(ex, code, "application/json; charset=utf-8", json(json).getBytes(UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        ex.getResponseBody().write(b);
    }

    static String json(Object o) {
        StringBuilder b = new StringBuilder();
        write(b, o);
        return b.toString();
    }

    static void write(StringBuilder b, Object o) {
        if (o == null || o instanceof Boolean) b.append(o);
        else if (o instanceof Double || o instanceof Float) {
            double d = ((Number) o).doubleValue();
            b.append(d == Math.rint(d) && !Double.isInfinite(d) ? String.valueOf((long) d) : String.valueOf(d));
        } else if (o instanceof Number) b.append(o);
        else if (o instanceof Map) {
            b.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                b.append(sep);
                write(b, String.valueOf(e.getKey()));
                b.append(':');
                write(b, e.getValue());
                sep = ",";
            }
            b.append('}');
        } else if (o instanceof Collection) {
            b.append('[');
            String sep = "";
            for (Object e : (Collection<?>) o) { b.append(sep); write(b, e); sep = ","; }
            b.append(']');
        } else {
            b.append('"');
            for (char c : o.toString().toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c == '\n') b.append("\\n");
                else if (c == '\r') b.append("\\r");
                else if (c == '\t') b.append("\\t");
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        }
    }

    static Object parse(String s) {
        int[] i = {0};
        Object v = value(s, i);
        if (skip(s, i) < s.length()) throw new IllegalArgumentException("JSON: trailing data at " + i[0]);
        return v;
    }

    static int skip(String s, int[] i) {
        while (i[0] < s.length() && Character.isWhitespace(s.charAt(i[0]))) i[0]++;
        return i[0];
    }

    static Object value(String s, int[] i) {
        char c = s.charAt(skip(s, i));
        if (c == '{' || c == '[') {
            boolean isObj = c == '{';
            Map<String, Object> m = new LinkedHashMap<>();
            List<Object> l = new ArrayList<>();
            i[0]++;
            if (s.charAt(skip(s, i)) == (isObj ? '}' : ']')) { i[0]++; return isObj ? m : l; }
            while (true) {
                if (isObj) {
                    skip(s, i);
                    String k = (String) value(s, i);
                    if (s.charAt(skip(s, i)) != ':') throw new IllegalArgumentException("JSON: ':' expected at " + i[0]);
                    i[0]++;
                    m.put(k, value(s, i));
                } else l.add(value(s, i));
                char e = s.charAt(skip(s, i));
                i[0]++;
                if (e == (isObj ? '}' : ']')) return isObj ? m : l;
                if (e != ',') throw new IllegalArgumentException("JSON: unexpected '" + e + "' at " + (i[0] - 1));
            }
        }
        if (c == '"') {
            StringBuilder b = new StringBuilder();
            for (i[0]++; (c = s.charAt(i[0]++)) != '"'; ) {
                if (c != '\\') { b.append(c); continue; }
                c = s.charAt(i[0]++);
                switch (c) {
                    case 'n': b.append('\n'); break;
                    case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u': b.append((char) Integer.parseInt(s.substring(i[0], i[0] += 4), 16)); break;
                    default: b.append(c);
                }
            }
            return b.toString();
        }
        for (String lit : new String[]{"true", "false", "null"})
            if (s.startsWith(lit, i[0])) { i[0] += lit.length(); return lit.equals("null") ? null : lit.equals("true"); }
        int st = i[0];
        while (i[0] < s.length() && "+-0123456789.eE".indexOf(s.charAt(i[0])) >= 0) i[0]++;
        String n = s.substring(st, i[0]);
        if (n.isEmpty()) throw new IllegalArgumentException("JSON: unexpected '" + c + "' at " + st);
        return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
    }
}
