// Stands in for the app's HTTP backend (JMiCst.API_URL): the /api endpoints the jobs reach, over in-memory data, plus operator calls.
package com.renmevo.jiemida.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Backend stand-in. Paths: /api/&lt;REQUEST_API constant name&gt; (GET query or POST form / multipart),
 * /op/... operator calls (plain text), /qiniu/&lt;key&gt;, /upload/..., /apk/..., /img/&lt;name&gt;.png, /page/&lt;name&gt;.
 * Answers use the envelope {"errorCode":200,"error":"","moreInfo":"","data":...}; sessions by the JSESSIONID cookie.
 */
public class BackendServer implements HttpHandler {

    /**
     * System property holding the base URL once startForTests has started a server, so later calls
     * in the same JVM reuse that server instead of binding another port.
     */
    private static final String RUNNING_KEY = "jiemida.stubserver.url";
    /**
     * Values kept in Order.status and sent to the app as they are; a draft order holds null
     * instead. The usual path is IDINFO or DELIVERY, then WEIGH, PAY and SHIPPED, optionally DUTY
     * and back to SHIPPED, then SUCCESS. CANCEL can only be reached before weighing.
     */
    private static final String STATUS_WEIGH = "WAITING_FOR_WEIGH", STATUS_DELIVERY = "WAITING_FOR_DELIVERY",
            STATUS_PAY = "WAITING_FOR_PAY", STATUS_DUTY = "DUTY", STATUS_SHIPPED = "SHIPPED", STATUS_SUCCESS = "SUCCESS",
            STATUS_IDINFO = "WAITING_FOR_IDINFO", STATUS_CANCEL = "CANCLE";
    /**
     * A phone code stays usable for ten minutes (600000 ms) after it is issued.
     */
    private static final long CODE_TTL = 10 * 60 * 1000L;
    /**
     * Turns a coupon code's day count into its expiry time.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /**
     * A user account, reached through the logins table. A null password means the account has no
     * phone login. roles 1 marks a guest, whom member() refuses, and roles 2 a registered user.
     */
    static final class User {
        /**
         * guestSecret is the password a guest first logged in with; each later guest login must
         * repeat it exactly.
         */
        String id, loginName, password, name, avatar, phone, region, signature, countryCode, huanxPassword, guestSecret;
        /**
         * weibo, weixin and qq are 0/1 link flags, which merge ORs together; thirdAccountType
         * defaults to 3 and uses 0 for Weibo and 1 for WeChat.
         */
        int roles, ph, weibo, weixin, qq, thirdAccountType = 3;
        long createdAt, updatedAt;
    }

    /**
     * The latest code for a phone. The map is keyed by phone, so a new request replaces the old
     * code.
     */
    static final class SmsCode {
        String code;
        long expires;
        /**
         * Set by CHECK_PHONE_AND_CODE and required by REGISTER_URL, which then removes the code.
         */
        boolean verified;
    }

    /**
     * price is kept as the decimal string that fillProduct validated.
     */
    static final class Product {
        String id, userId, name, price, firstCategory, secondCategory;
    }

    /**
     * Serves both as an address-book entry (with id and userId) and as an order's receiver copy.
     */
    static final class Address {
        String id, userId, idName, phone, idNum, addressArea, province, city, district, detailAddress, frontIdUri, backIdUri;
    }

    /**
     * A copy of a product's fields, taken when an order's goods are submitted, so later edits to
     * the product do not change the order.
     */
    static final class Item {
        String productId, name, price, amount, firstCategory, secondCategory;
    }

    /** An order; status null = draft (created by SEND_LOGISTICS_ID, not listed until a receiver is saved). */
    static final class Order {
        String id, userId, programId, status, sendCompany, preExpress, remark, hawbno, couponId, dutyPhone;
        long createdAt;
        List<String> vas = new ArrayList<String>();
        /**
         * jmVASFee is fixed when the order is created, jmLogisticsfee when it is weighed and duty
         * by the operator; cashCouponMoney is the coupon applied by the latest LOGISTICS_SIGN.
         */
        double jmVASFee, jmLogisticsfee, duty, cashCouponMoney;
        /**
         * Stays null until weighing, so the JSON shows null rather than 0.
         */
        Double finalWeight;
        Address receiver = new Address(); // receiver.id = address-book id
        List<Item> items = new ArrayList<Item>();
        /**
         * Progress messages, newest first, because info() inserts each one at index 0.
         */
        List<Map<String, Object>> infos = new ArrayList<Map<String, Object>>();
    }

    /**
     * A coupon redeemed from a code. It is usable while usedAt is 0 and now lies within from..to,
     * both ends included.
     */
    static final class Coupon {
        String id, userId, code;
        double money;
        long from, to, usedAt;
    }

    /**
     * One file from a multipart body.
     */
    static final class Part {
        String name, fileName, contentType;
        byte[] data;
    }

    /**
     * A parsed request: fields from the query, form or multipart body (the first value wins),
     * uploaded files, the JSESSIONID cookie, and the session id that LOGIN issues.
     */
    private static final class Req {
        final Map<String, String> params = new HashMap<String, String>();
        final List<Part> files = new ArrayList<Part>();
        String sessionId, newSession;

        /**
         * A missing key reads as "" and values are trimmed, so callers test isEmpty() rather than
         * null.
         */
        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }
    }

    /**
     * Built while the server lock is held and written out after it is released; a non-null cookie
     * becomes a JSESSIONID Set-Cookie header.
     */
    private static final class Reply {
        int status;
        String type, cookie;
        byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** Business error: HTTP 200, errorCode != 200, moreInfo = message. */
    static final class ApiError extends RuntimeException {
        /**
         * Sent as errorCode in the envelope, while the HTTP status stays 200.
         */
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * Thrown wherever a session, or a non-guest session, is needed; api() turns it into HTTP 401.
     */
    static final class NeedLogin extends RuntimeException {
    }

    private final HttpServer server;
    private final String base;
    private final SeedData seed;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    /**
     * The single source of ids for users, orders, products, coupons and uploads. next() increments
     * before it reads, so the first id is 1001.
     */
    private long seq = 1000;

    /**
     * Insertion-ordered maps: list calls walk them oldest first and use add(0, ...) to answer
     * newest first.
     */
    private final Map<String, User> users = new LinkedHashMap<String, User>();
    /** "TEL:phone", "WX:unionid", "WB:uid", "QQ:openid" or a guest uid -> user. */
    private final Map<String, User> logins = new HashMap<String, User>();
    /** third-party uid -> access token last accepted by WEIXIN_TOKEN / WEIBO_TOKEN / ACCOUNT_BIND. */
    private final Map<String, String> thirdTokens = new HashMap<String, String>();
    /**
     * Session id -> user id. A user may hold several sessions; LOGIN drops only the caller's
     * previous one.
     */
    private final Map<String, String> sessions = new HashMap<String, String>();
    private final Map<String, SmsCode> smsCodes = new HashMap<String, SmsCode>();
    /** user id -> phone whose account BUNDLE_PHONE offered to merge (BIND_ACCOUNT confirms). */
    private final Map<String, String> pendingMerge = new HashMap<String, String>();
    private final Map<String, Product> products = new LinkedHashMap<String, Product>();
    private final Map<String, Address> addresses = new LinkedHashMap<String, Address>();
    private final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    private final Map<String, Coupon> coupons = new LinkedHashMap<String, Coupon>();
    /** served path ("/upload/..", "/qiniu/..", "/apk/..") -> bytes and content type. */
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    /**
     * Content type for each path in files; the two maps are always written together.
     */
    private final Map<String, String> fileTypes = new HashMap<String, String>();
    /**
     * Generated PNGs by name, each made once and then cached.
     */
    private final Map<String, byte[]> images = new HashMap<String, byte[]>();
    /**
     * Set by /op/version. latestVersion stays 0 until then, so CHECK_UPGRADE offers no update to
     * any non-negative version.
     */
    private int latestVersion, breakVersion;
    private String versionName, versionMsg, apkPath, apkMd5;

    /**
     * The demo user is created before SeedData because the seed receives that user's id.
     */
    private BackendServer(int port) throws Exception {
        // Bound only to the loopback interface; backlog 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // With port 0 the system picks the port, so the URL reads the bound address back instead
        // of using the argument.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // A registered user to log in with at once: phone 13800000000, password 123456.
        User demo = newUser(2, "演示用户");
        // The stored password is the lowercase MD5 hex of the plain text, so a phone LOGIN has to
        // send that hash; the comparison ignores case.
        attachPhone(demo, "13800000000", md5("123456".getBytes(StandardCharsets.UTF_8)));
        seed = new SeedData(base, System.currentTimeMillis(), demo.id);
        server.createContext("/", this);
        // Eight daemon workers, so these threads alone do not keep the JVM running.
        server.setExecutor(Executors.newFixedThreadPool(8, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-backend");
                t.setDaemon(true);
                return t;
            }
        }));
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = any free port). */
    public static BackendServer start(int port) {
        // Wraps any startup failure, such as a port already in use, in an unchecked exception.
        try {
            return new BackendServer(port);
        } catch (Exception e) {
            throw new IllegalStateException("cannot start the backend stand-in on port " + port, e);
        }
    }

    /** Starts the stand-in once per JVM on a free loopback port, points "jiemida.api.url" at it and returns that URL. */
    public static synchronized String startForTests() {
        // The method is synchronized and keyed on a system property, so repeated calls in one JVM
        // share a single server. jiemida.api.url is set on every call, including when the server
        // is reused.
        String url = System.getProperty(RUNNING_KEY);
        if (url == null) {
            url = start(0).getBaseUrl();
            System.setProperty(RUNNING_KEY, url);
        }
        System.setProperty("jiemida.api.url", url);
        return url;
    }

    public static void main(String[] args) {
        // The default port is 8080; a non-numeric argument throws NumberFormatException.
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.getBaseUrl());
    }

    public String getBaseUrl() {
        return base;
    }

    // ------------------------------------------------------------------ HTTP plumbing

    @Override
    public void handle(HttpExchange ex) throws IOException {
        // The body is read outside the lock and routing runs under synchronized(this). All
        // in-memory state is therefore touched by one request at a time, while a slow upload does
        // not block other requests. Any exception that escapes routing becomes a plain-text 500.
        Reply reply;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                reply = route(ex, ex.getRequestURI().getPath(), body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = text(500, "server error: " + e);
        }
        try {
            ex.getResponseHeaders().set("Content-Type", reply.type);
            if (reply.cookie != null) {
                ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + reply.cookie + "; Path=/");
            }
            // A length of -1 tells HttpServer there is no body; 0 would mean a chunked body of
            // unknown length.
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            OutputStream out = ex.getResponseBody();
            out.write(reply.body);
            out.close();
        } finally {
            ex.close();
        }
    }

    private Reply route(HttpExchange ex, String path, byte[] body) throws Exception {
        String method = ex.getRequestMethod();
        // A Qiniu upload body is raw file bytes, so it is never read as a urlencoded form; a
        // multipart body is still parsed.
        boolean qiniu = path.startsWith("/qiniu");
        Req q = parse(ex, body, !qiniu);
        if (path.startsWith("/api/")) {
            return api(path.substring(5), q);
        } else if (path.startsWith("/op/")) {
            return op(path.substring(4), q);
        } else if (qiniu && !"GET".equals(method)) {
            return qiniuUpload(path, body, ex.getRequestHeaders().getFirst("Content-Type"));
        } else if (path.startsWith("/qiniu/") || path.startsWith("/upload/") || path.startsWith("/apk/")) {
            byte[] data = files.get(path);
            return data == null ? text(404, "not found") : new Reply(200, fileTypes.get(path), data);
        } else if (path.startsWith("/img/") && path.endsWith(".png")) {
            // For example, /img/logo.png renders the image named logo.
            return new Reply(200, "image/png", image(path.substring(5, path.length() - 4)));
        } else if (path.startsWith("/page/") && seed.pages.containsKey(path.substring(6))) {
            String[] page = seed.pages.get(path.substring(6));
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page[0] + "</title></head><body><h3>"
                    + page[0] + "</h3>" + page[1] + "</body></html>";
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        return text(404, "not found");
    }

    /** Query string, then the body: multipart parts, or form fields when formBody (the Qiniu upload body is raw bytes). */
    private Req parse(HttpExchange ex, byte[] body, boolean formBody) {
        Req q = new Req();
        // The query is parsed first, and parseForm keeps the first value, so query fields win over
        // body fields of the same name.
        parseForm(ex.getRequestURI().getRawQuery(), q.params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(body, type, q);
        } else if (formBody && type != null && type.toLowerCase().contains("x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), q.params);
        }
        // If several JSESSIONID cookies arrive, the last one read wins.
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String c : header.split(";")) {
                    if (c.trim().startsWith("JSESSIONID=")) {
                        // 11 is the length of "JSESSIONID=".
                        q.sessionId = c.trim().substring(11);
                    }
                }
            }
        }
        return q;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) {
                continue;
            }
            int i = kv.indexOf('=');
            // URLDecoder turns + into a space. A pair without = gets an empty value. Duplicate
            // keys keep their first value: a=1&a=2 gives a=1.
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
            if (!into.containsKey(k)) {
                into.put(k, v);
            }
        }
    }

    /**
     * The \b keeps NAME from matching the name= inside filename=, since the e before it is a word
     * character.
     */
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    /**
     * Case-insensitive and multi-line, so a part's Content-Type header is found on any of its
     * header lines.
     */
    private static final Pattern PART_TYPE = Pattern.compile("(?im)^content-type:\\s*(\\S+)");

    private static void parseMultipart(byte[] body, String contentType, Req q) {
        // Takes the boundary up to the next ';' and strips quotes: boundary="abc" gives abc.
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        // ISO-8859-1 maps each character to one byte, so the delimiter can be matched against raw
        // body bytes.
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            // A delimiter followed by -- is the closing one.
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headerEnd = indexOf(body, headEnd, start);
            // A part with no header end or no following delimiter stops parsing; the parts before
            // it are kept.
            int next = headerEnd < 0 ? -1 : indexOf(body, delim, headerEnd + 4);
            if (next < 0) {
                break;
            }
            // The header text begins right after the delimiter, including its line break, which
            // the header patterns ignore.
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            // The two bytes before the next delimiter are the CRLF that belongs to the framing, so
            // they are dropped; Math.max keeps the range non-negative for an empty part.
            byte[] data = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            Matcher name = NAME.matcher(headers), fileName = FILENAME.matcher(headers), type = PART_TYPE.matcher(headers);
            // A part without a name is ignored. A part with a filename becomes a file; any other
            // part becomes a field unless the query already set that field.
            if (name.find()) {
                if (fileName.find()) {
                    Part part = new Part();
                    part.name = name.group(1);
                    part.fileName = fileName.group(1);
                    part.contentType = type.find() ? type.group(1) : "application/octet-stream";
                    part.data = data;
                    q.files.add(part);
                } else if (!q.params.containsKey(name.group(1))) {
                    q.params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    /**
     * A plain byte-by-byte search. It returns -1 when the needle does not fit in the rest of the
     * array, and a negative from is treated as 0.
     */
    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer: for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static Reply text(int status, String s) {
        return new Reply(status, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * error is "" on success and otherwise the code as text: ApiError(400, m) gives errorCode 400,
     * error "400" and moreInfo m.
     */
    private Reply json(int status, int errorCode, String moreInfo, Object data) {
        Map<String, Object> env = new LinkedHashMap<String, Object>();
        env.put("errorCode", errorCode);
        env.put("error", errorCode == 200 ? "" : String.valueOf(errorCode));
        env.put("moreInfo", moreInfo);
        env.put("data", data);
        return new Reply(status, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ /api

    private Reply api(String name, Req q) {
        // Business errors go out as HTTP 200 with their code in the envelope. A missing login
        // gives HTTP 401 with errorCode 401, and an unknown name gives a plain-text 404. Only a
        // successful call sets the cookie, and only LOGIN fills newSession.
        Object data;
        try {
            data = call(name, q);
        } catch (ApiError e) {
            return json(200, e.code, e.getMessage(), null);
        } catch (NeedLogin e) {
            return json(401, 401, "请先登录", null);
        } catch (UnsupportedOperationException e) {
            return text(404, "no such api: " + name);
        }
        Reply r = json(200, 200, "", data);
        r.cookie = q.newSession;
        return r;
    }

    /**
     * Dispatches on the API name. Each case returns the envelope's data or throws ApiError or
     * NeedLogin. now is read once, so every check within one call uses the same instant.
     */
    private Object call(String name, Req q) {
        long now = System.currentTimeMillis();
        switch (name) {
        // ---------------- session and account
        case "LOGIN": {
            // u comes in four kinds: "TEL:phone" with the password hash; "WX:", "WB:" or "QQ:"
            // with the token last accepted for that uid; and any other value as a guest uid. An
            // unknown guest uid creates a guest bound to p, and a known one must repeat p.
            String u = need(q, "u", "账号"), p = need(q, "p", "密码");
            User user = logins.get(u);
            if (u.startsWith("TEL:")) {
                if (user == null || user.password == null) {
                    throw new ApiError(400, "该手机号尚未注册");
                }
                if (!p.equalsIgnoreCase(user.password)) {
                    throw new ApiError(400, "手机号或密码错误");
                }
            } else if (u.startsWith("WX:") || u.startsWith("WB:") || u.startsWith("QQ:")) {
                if (user == null || !p.equals(thirdTokens.get(u))) {
                    throw new ApiError(401, "授权已失效，请重新授权登录");
                }
            } else if (user == null) {
                user = newUser(1, "游客");
                user.guestSecret = p;
                logins.put(u, user);
            } else if (!p.equals(user.guestSecret)) {
                throw new ApiError(401, "游客账号校验失败");
            }
            // The caller's old session, if any, is dropped and a fresh one is issued; api()
            // returns it as the cookie.
            sessions.remove(q.sessionId);
            q.newSession = token();
            sessions.put(q.newSession, user.id);
            return userVO(user);
        }
        // Creates the third-party user on first sight but opens no session; LOGIN with the same
        // uid and token does that, because it checks thirdTokens.
        case "WEIXIN_TOKEN":
        case "WEIBO_TOKEN": {
            boolean wx = name.equals("WEIXIN_TOKEN");
            String uid = need(q, "uid", "账号"), token = need(q, "accessToken", "授权信息");
            if (!uid.startsWith(wx ? "WX:" : "WB:")) {
                throw new ApiError(400, "账号类型不符");
            }
            User user = logins.get(uid);
            if (user == null) {
                user = newUser(2, wx ? "微信用户" : "微博用户");
                user.thirdAccountType = wx ? 1 : 0;
                user.weixin = wx ? 1 : 0;
                user.weibo = wx ? 0 : 1;
                logins.put(uid, user);
            }
            // Each call replaces the accepted token, so an older token stops working for LOGIN.
            thirdTokens.put(uid, token);
            return userVO(user);
        }
        // Guests are refused here because member() is used.
        case "AUTH_PERSONALINFO":
            return userVO(member(q));
        case "CHECK_PHONE_IS_BUNDLE":
            // True when any user holds this phone, through a TEL: login or the phone field.
            return phoneOwner(need(q, "phone", "手机号")) != null;
        case "UNRECEIVE_PHONE_CODE":
            // Only checks that both phone and country were sent.
            return !q.p("phone").isEmpty() && !q.p("country").isEmpty();
        // With check=true a member session is required, and the answer says whether the caller may
        // take the phone: it is free, or it is held by another user with no third-party link.
        // Otherwise the answer is 2 for a phone with a TEL: login, 3 for one held only in some
        // user's phone field, and 1 for an unused phone.
        case "CHECK_PHONE_REG": {
            String phone = need(q, "phone", "手机号");
            User owner = phoneOwner(phone);
            if ("true".equals(q.p("check"))) {
                User me = member(q);
                return owner == null || (owner != me && owner.weixin == 0 && owner.weibo == 0 && owner.qq == 0);
            }
            if (logins.containsKey("TEL:" + phone)) {
                return 2;
            }
            return owner != null ? 3 : 1;
        }
        case "COUNTRY_INFOMATION":
            return seed.regions;
        case "SEDN_PHONE_CODE":
        case "SEDN_VOICE_CODE": {
            String phone = need(q, "phone", "手机号");
            SmsCode c = new SmsCode();
            // %06d keeps leading zeros, so 4271 becomes 004271.
            c.code = String.format("%06d", random.nextInt(1000000));
            c.expires = now + CODE_TTL;
            smsCodes.put(phone, c);
            // The code is only printed to stdout; /op/sms reads it back.
            System.out.println("[backend stand-in] " + (name.equals("SEDN_VOICE_CODE") ? "voice" : "SMS") + " code for +"
                    + q.p("country") + " " + phone + ": " + c.code);
            return true;
        }
        case "CHECK_PHONE_AND_CODE": {
            String phone = need(q, "phone", "手机号");
            // Marks the code verified without removing it; REGISTER_URL removes it later.
            checkCode(phone, q.p("code")).verified = true;
            return true;
        }
        case "REGISTER_URL": {
            String phone = need(q, "phone", "手机号"), login = "TEL:" + phone;
            // loginName must be exactly "TEL:" followed by the phone.
            if (!login.equals(q.p("loginName"))) {
                throw new ApiError(400, "登录名与手机号不符");
            }
            if (logins.containsKey(login)) {
                throw new ApiError(400, "该手机号已注册");
            }
            SmsCode c = smsCodes.get(phone);
            if (c == null || !c.verified || c.expires < now) {
                throw new ApiError(400, "请先验证手机号");
            }
            // Created without a name prefix because the name comes from the request.
            User u = newUser(2, null);
            u.name = need(q, "name", "昵称");
            u.password = need(q, "password", "密码");
            u.loginName = login;
            u.phone = phone;
            u.ph = 1;
            u.avatar = avatarUrl(q.p("avatar"));
            u.signature = q.p("signature");
            u.region = q.p("region");
            u.countryCode = q.p("shortCode");
            logins.put(login, u);
            // Removing the code stops it from being used again.
            smsCodes.remove(phone);
            return true;
        }
        case "Get_QINIU_TOKEN":
            // Gives bucket:random:expiry-seconds. For bucket b at now = 1000000000000 ms this is
            // b:<32 hex digits>:1000003600. The upload path never checks it.
            return need(q, "bucketName", "空间名") + ":" + token() + ":" + (now / 1000 + 3600);
        // Gives a TEL: login, whose password comes in the token parameter, to the user whose phone
        // field already holds this phone but who has no phone login yet. A valid code is required.
        case "BUNDLED_PHONE": {
            String phone = need(q, "phone", "手机号"), pwd = need(q, "token", "密码");
            User owner = phoneOwner(phone);
            if (logins.containsKey("TEL:" + phone)) {
                throw new ApiError(400, "该手机号已注册，请直接登录");
            }
            if (owner == null) {
                throw new ApiError(400, "该手机号未绑定任何账号");
            }
            checkCode(phone, q.p("code"));
            attachPhone(owner, phone, pwd);
            smsCodes.remove(phone);
            return true;
        }
        // Resets the password of a phone login once a valid code is given; the code is then
        // removed.
        case "FIND_PWD": {
            String phone = need(q, "phone", "手机号"), pwd = need(q, "newPassword", "新密码");
            User u = logins.get("TEL:" + phone);
            if (u == null) {
                throw new ApiError(400, "该手机号尚未注册");
            }
            checkCode(phone, q.p("code"));
            u.password = pwd;
            u.updatedAt = now;
            smsCodes.remove(phone);
            return true;
        }
        // The phone parameter must equal the account's own phone, and the old password must match
        // ignoring case.
        case "CHANGE_PWD": {
            User u = member(q);
            if (u.password == null || !q.p("phone").equals(u.phone)) {
                throw new ApiError(400, "当前账号未绑定该手机号");
            }
            if (!q.p("oldPassword").equalsIgnoreCase(u.password)) {
                throw new ApiError(400, "原密码错误");
            }
            u.password = need(q, "newPassword", "新密码");
            u.updatedAt = now;
            return true;
        }
        // Only for a member without a phone, and only for a phone that is free or held by an
        // account with no third-party link. A free phone is attached at once and data is null.
        // Otherwise [owner, caller] is returned and the phone is remembered for BIND_ACCOUNT.
        case "BUNDLE_PHONE": {
            User me = member(q);
            String phone = need(q, "phone", "手机号"), pwd = need(q, "token", "密码");
            User owner = phoneOwner(phone);
            if (me.phone != null) {
                throw new ApiError(400, "当前账号已绑定手机号");
            }
            if (owner != null && (owner.weixin == 1 || owner.weibo == 1 || owner.qq == 1)) {
                throw new ApiError(400, "该手机号已绑定其他账号");
            }
            checkCode(phone, q.p("code"));
            smsCodes.remove(phone);
            if (owner == null) {
                attachPhone(me, phone, pwd);
                return null;
            }
            // A later BUNDLE_PHONE by the same user replaces the remembered phone.
            pendingMerge.put(me.id, phone);
            return Arrays.asList(userVO(owner), userVO(me));
        }
        // Confirms the merge that BUNDLE_PHONE offered. The owner's data moves into the caller,
        // the owner's sessions end, and the caller gets the phone login with the new password.
        case "BIND_ACCOUNT": {
            User me = member(q);
            String phone = need(q, "phone", "手机号"), pwd = need(q, "token", "密码");
            if (!phone.equals(pendingMerge.get(me.id))) {
                throw new ApiError(400, "请先验证手机号");
            }
            User owner = phoneOwner(phone);
            if (owner != null && owner != me) {
                merge(owner, me);
            }
            attachPhone(me, phone, pwd);
            pendingMerge.remove(me.id);
            return true;
        }
        // Links a third-party uid to the caller and stores its token. Binding the same uid again
        // refreshes the token. Types 0, 1 and 2 set the weibo, weixin and qq flags; any other type
        // still binds the login but sets no flag.
        case "ACCOUNT_BIND": {
            User me = member(q);
            String uid = need(q, "uid", "账号"), type = need(q, "thirdAccountType", "账号类型");
            User other = logins.get(uid);
            if (other != null && other != me) {
                throw new ApiError(400, "该账号已绑定其他用户");
            }
            logins.put(uid, me);
            thirdTokens.put(uid, need(q, "accessToken", "授权信息"));
            if (type.equals("0")) {
                me.weibo = 1;
            } else if (type.equals("1")) {
                me.weixin = 1;
            } else if (type.equals("2")) {
                me.qq = 1;
            }
            me.updatedAt = now;
            return true;
        }
        // ---------------- app-wide
        case "GET_SERVER_CONFIG": {
            // Both image lists are empty.
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("splashImgUrl", new ArrayList<String>());
            m.put("loginImgUrl", new ArrayList<String>());
            return m;
        }
        // A higher versionCode set through /op/version yields the APK URL, size, MD5, name and
        // message. Otherwise the app's own version is echoed with empty fields; a missing or
        // non-numeric version counts as 0. For example, with latest 5 an app at 3 is offered the
        // update and an app at 5 is not.
        case "CHECK_UPGRADE": {
            int version = parseInt(q.p("version"));
            boolean newer = latestVersion > version;
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("version", newer ? latestVersion : version);
            m.put("breakVersion", newer ? breakVersion : 0);
            m.put("url", newer ? base + apkPath : "");
            // When newer holds, latestVersion is above 0, so /op/version has stored the file at
            // apkPath.
            m.put("fileSize", newer ? files.get(apkPath).length : 0);
            m.put("md5", newer ? apkMd5 : "");
            m.put("name", newer ? versionName : "");
            m.put("msg", newer ? versionMsg : "");
            return m;
        }
        case "FEEDBACK":
            need(q, "content", "反馈内容");
            return true;
        case "ONLINE_CS":
            return seed.customService;
        // ---------------- home
        case "GET_HEADLINE":
            return Collections.singletonMap("headline", seed.headlines);
        case "HOME_TABS":
            return seed.homeTabs;
        // Uses session() rather than member(), so guests get counts as well, all zero because only
        // members can create orders.
        case "HOME_COUNT": {
            User u = session(q);
            Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
            counts.put("1002", countOrders(u, STATUS_PAY));
            counts.put("1003", countOrders(u, STATUS_WEIGH));
            counts.put("1007", countOrders(u, STATUS_DUTY));
            return Collections.singletonMap("homeCount", counts);
        }
        // ---------------- logistics programs
        case "LOGISTICS_SOLUTION_DEFAULT": {
            Map<String, Object> m = seed.programVO(seed.programs.get(seed.defaultProgramId));
            m.put("countrys", seed.countries);
            return m;
        }
        case "LOGISTICS_COUNTRY":
            return seed.countries;
        case "LOGISTICS_SOLUTION_COUNTRY": {
            String countryId = need(q, "countryId", "国家");
            if (!seed.countryById.containsKey(countryId)) {
                throw new ApiError(400, "暂不支持该国家");
            }
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (SeedData.Program p : seed.programs.values()) {
                if (p.countryId.equals(countryId)) {
                    list.add(seed.programVO(p));
                }
            }
            return list;
        }
        case "SEND_LOGISTICS_SOLUTION_DETAIL":
            return seed.programVO(program(q.p("solutionId")));
        // Creates a draft order (status null). vas is a comma-separated list of service ids that
        // the program must offer; each id's price is added. vas "3, 5" with prices 2.5 and 10
        // gives jmVASFee 12.5. An unknown id aborts before anything is stored. Returns the new
        // order id.
        case "SEND_LOGISTICS_ID": {
            User u = member(q);
            // An unknown program gives 400 before any draft exists.
            SeedData.Program p = program(q.p("solutionsId"));
            Order o = new Order();
            for (String id : q.p("vas").split(",")) {
                if (id.trim().isEmpty()) {
                    continue;
                }
                Map<String, Object> vas = null;
                for (Map<String, Object> v : p.vases) {
                    if (v.get("id").equals(id.trim())) {
                        vas = v;
                    }
                }
                if (vas == null) {
                    throw new ApiError(400, "该线路不提供所选增值服务");
                }
                o.vas.add(id.trim());
                o.jmVASFee += (Double) vas.get("price");
            }
            o.id = next();
            o.userId = u.id;
            o.programId = p.id;
            o.createdAt = now;
            // Rounded to cents only after all prices are summed.
            o.jmVASFee = money(o.jmVASFee);
            orders.put(o.id, o);
            return o.id;
        }
        // ---------------- products
        case "LOGISTICS_HISTORY_PRODUCT": {
            // The caller's products, newest first, then paged.
            User u = member(q);
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Product p : products.values()) {
                if (p.userId.equals(u.id)) {
                    list.add(0, productVO(p.id, p.name, p.price, null, p.firstCategory, p.secondCategory));
                }
            }
            return page(list, q);
        }
        case "GET_PRODUCT_CATEGORY":
            return seed.categories;
        // fillProduct validates before next() runs, so rejected input uses up no id.
        case "LOGISTICS_ADD_NEW_PRODUCT": {
            User u = member(q);
            Product p = new Product();
            fillProduct(p, q);
            p.id = next();
            p.userId = u.id;
            products.put(p.id, p);
            return p.id;
        }
        case "LOGISTICS_UPDATE_OLD_PRODUCT":
            fillProduct(ownProduct(member(q), q.p("id")), q);
            return true;
        case "DELETE_LOGISTICS_PRODUCT":
            products.remove(ownProduct(member(q), q.p("id")).id);
            return true;
        // Replaces the whole item list, and only while the order is a draft or waiting for ID info
        // or delivery. Each entry names one of the caller's products and an amount from 1 to 99999
        // without leading zeros. Any bad entry throws before o.items changes, so the old list
        // stays.
        case "SUBMIT_ORDER_PRODUCTS": {
            User u = member(q);
            Order o = ownOrder(u, q.p("orderId"));
            requireStatus(o, "订单已寄出，不能修改商品", null, STATUS_IDINFO, STATUS_DELIVERY);
            List<?> list;
            try {
                list = gson.fromJson(q.p("products"), List.class);
            } catch (RuntimeException e) {
                throw new ApiError(400, "商品数据格式错误");
            }
            if (list == null || list.isEmpty()) {
                throw new ApiError(400, "请选择商品");
            }
            List<Item> items = new ArrayList<Item>();
            for (Object e : list) {
                Map<?, ?> m = (Map<?, ?>) e;
                Product p = ownProduct(u, String.valueOf(m.get("productId")));
                Item item = new Item();
                item.productId = p.id;
                item.name = p.name;
                item.price = p.price;
                item.firstCategory = p.firstCategory;
                item.secondCategory = p.secondCategory;
                item.amount = String.valueOf(m.get("amount")).trim();
                if (!item.amount.matches("[1-9][0-9]{0,4}")) {
                    throw new ApiError(400, "商品数量错误：" + p.name);
                }
                items.add(item);
            }
            o.items = items;
            return true;
        }
        // ---------------- receiver and ID card
        case "UPLOAD_IMAGE": {
            // No login is needed. Each file is stored as /upload/<new id><extension> with the
            // extension lowercased; "ID.PNG" gives .png and a name without a dot gives .jpg.
            if (q.files.isEmpty()) {
                throw new ApiError(400, "没有收到图片");
            }
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Part part : q.files) {
                String id = next();
                String ext = part.fileName.contains(".") ? part.fileName.substring(part.fileName.lastIndexOf('.')) : ".jpg";
                String path = "/upload/" + id + ext.toLowerCase();
                files.put(path, part.data);
                fileTypes.put(path, part.contentType);
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("id", id);
                m.put("url", base + path);
                list.add(m);
            }
            return list;
        }
        // Newest first. A re-saved entry counts as newest because it is moved to the end of the
        // map.
        case "LOGISTICS_HISTORY_RECEIVE_ADDRESS": {
            User u = member(q);
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Address a : addresses.values()) {
                if (a.userId.equals(u.id)) {
                    list.add(0, addressVO(a));
                }
            }
            return page(list, q);
        }
        case "DELETE_LOGISTICS_RECEIVE":
            addresses.remove(ownAddress(member(q), q.p("addressId")).id);
            return true;
        // The order's own receiver copy, which does not follow later edits to the address book.
        case "LOGISTICS_RECEIVE_ADDRESS":
            return Collections.singletonMap("buyerAddress", addressVO(ownOrder(member(q), q.p("orderId")).receiver));
        // Every field is required. An id naming one of the caller's address-book entries updates
        // that entry; any other id, or none, creates a new entry. The order gets a copy and moves
        // to WAITING_FOR_DELIVERY.
        case "SEND_LOGISTICS_RS_ADDRESS": {
            User u = member(q);
            Order o = ownOrder(u, q.p("orderId"));
            requireStatus(o, "订单已寄出，不能修改收件人", null, STATUS_IDINFO, STATUS_DELIVERY);
            Address a = new Address();
            a.idName = need(q, "idName", "收件人姓名");
            a.phone = need(q, "phone", "收件人电话");
            a.addressArea = need(q, "addressArea", "所在地区");
            a.province = need(q, "province", "省份");
            a.city = need(q, "city", "城市");
            a.district = need(q, "district", "区县");
            a.detailAddress = need(q, "address", "详细地址");
            a.frontIdUri = need(q, "frontIdUri", "身份证正面照片");
            a.backIdUri = need(q, "backIdUri", "身份证反面照片");
            a.idNum = need(q, "idNum", "身份证号");
            Address book = q.p("id").isEmpty() ? null : addresses.get(q.p("id"));
            if (book == null || !book.userId.equals(u.id)) {
                book = new Address();
                book.id = next();
                book.userId = u.id;
            } else {
                // Removing before putting moves the entry to the end of the insertion-ordered map;
                // a plain put on an existing key would keep its old position.
                addresses.remove(book.id);
            }
            copyAddress(a, book);
            addresses.put(book.id, book);
            copyAddress(a, o.receiver);
            o.receiver.id = book.id;
            o.status = STATUS_DELIVERY;
            info(o, "收件人信息已填写完整，等待寄往海外仓");
            return true;
        }
        // Only for a draft or an order already waiting for ID info. Each non-empty field
        // overwrites the order's receiver, and an empty one keeps the current value. The address
        // book is not written; id only links the order to one of the caller's entries.
        case "SEND_AFTER_LOGISTICS_CDCARD": {
            User u = member(q);
            Order o = ownOrder(u, q.p("orderId"));
            requireStatus(o, "订单当前状态不能稍后补填身份证", null, STATUS_IDINFO);
            Address r = o.receiver;
            r.idName = or(q.p("idName"), r.idName);
            r.phone = or(q.p("phone"), r.phone);
            r.addressArea = or(q.p("addressArea"), r.addressArea);
            r.province = or(q.p("province"), r.province);
            r.city = or(q.p("city"), r.city);
            r.district = or(q.p("district"), r.district);
            r.detailAddress = or(q.p("address"), r.detailAddress);
            r.frontIdUri = or(q.p("frontIdUri"), r.frontIdUri);
            r.backIdUri = or(q.p("backIdUri"), r.backIdUri);
            r.idNum = or(q.p("idNum"), r.idNum);
            if (!q.p("id").isEmpty()) {
                r.id = ownAddress(u, q.p("id")).id;
            }
            o.status = STATUS_IDINFO;
            info(o, "订单已提交，等待补充收件人身份证信息");
            return true;
        }
        // ---------------- warehouse, order detail, lists
        case "SEND_LOGISTICS_TRANSIT_WARE_HOUSE":
            // Draft orders are answered too, unlike SEND_LOGISTICS_MESSAGE.
            return orderVO(ownOrder(member(q), q.p("orderId")));
        // The order id comes in the parameter "id". The courier and tracking number are recorded
        // and the order waits to be weighed.
        case "SEND_LOGISTICS_TRANSIT_MESSAGE": {
            Order o = ownOrder(member(q), q.p("id"));
            requireStatus(o, "订单当前状态不能提交国内快递信息", STATUS_DELIVERY);
            o.preExpress = need(q, "preExpress", "快递单号");
            o.sendCompany = need(q, "sendCompany", "快递公司");
            o.remark = q.p("remark");
            o.status = STATUS_WEIGH;
            info(o, "包裹已寄往" + program(o.programId).storeName + "（" + o.sendCompany + " " + o.preExpress + "），等待入库称重");
            return true;
        }
        // Same state change, without courier details.
        case "SEND_AFTER_LOGISTICS_TRANSIT_MESSAGE": {
            Order o = ownOrder(member(q), q.p("id"));
            requireStatus(o, "订单当前状态不能提交", STATUS_DELIVERY);
            o.status = STATUS_WEIGH;
            info(o, "包裹已寄往" + program(o.programId).storeName + "，等待入库称重");
            return true;
        }
        // A draft is deleted outright. A submitted order up to WAITING_FOR_WEIGH is kept with the
        // cancel status and a message. Later stages are refused.
        case "DELETE_LOGISTICS_ORDER": {
            Order o = ownOrder(member(q), q.p("id"));
            requireStatus(o, "包裹已称重，订单不能取消", null, STATUS_IDINFO, STATUS_DELIVERY, STATUS_WEIGH);
            if (o.status == null) {
                orders.remove(o.id);
            } else {
                o.status = STATUS_CANCEL;
                info(o, "订单已取消");
            }
            return true;
        }
        // Drafts are refused here.
        case "SEND_LOGISTICS_MESSAGE": {
            Order o = ownOrder(member(q), q.p("orderId"));
            if (o.status == null) {
                throw new ApiError(400, "订单尚未提交");
            }
            return orderVO(o);
        }
        // Drafts are never listed. The filter uses hasStatus, so SHIPPED also lists DUTY orders.
        // Newest first, then paged.
        case "LOGISTICS_ORDER_BUYER_LIST": {
            User u = member(q);
            String status = q.p("status");
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Order o : orders.values()) {
                if (o.userId.equals(u.id) && o.status != null && (status.isEmpty() || hasStatus(o, status))) {
                    list.add(0, orderVO(o));
                }
            }
            return page(list, q);
        }
        case "LODIDTICS_ORDER_COUNTS": {
            User u = member(q);
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("weighCount", countOrders(u, STATUS_WEIGH));
            m.put("payCount", countOrders(u, STATUS_PAY));
            // Includes orders waiting for duty (see hasStatus).
            m.put("shipCount", countOrders(u, STATUS_SHIPPED));
            return m;
        }
        // ---------------- payment, coupons, complaints
        case "LOGISTICS_SIGN": {
            // The coupon is chosen afresh on each call: any earlier choice is cleared, then an
            // optional couponId must be the caller's, unused and within its dates. The coupon is
            // marked used only by /op/pay.
            User u = member(q);
            Order o = ownOrder(u, q.p("orderId"));
            requireStatus(o, "订单当前不需要支付运费", STATUS_PAY);
            requireAlipay(q);
            o.couponId = null;
            o.cashCouponMoney = 0;
            if (!q.p("couponId").isEmpty()) {
                Coupon c = coupons.get(q.p("couponId"));
                if (c == null || !c.userId.equals(u.id) || c.usedAt != 0 || c.from > now || c.to < now) {
                    throw new ApiError(400, "现金券不可用");
                }
                o.couponId = c.id;
                o.cashCouponMoney = c.money;
            }
            // Total = max(freight − coupon, 0) + services. With freight 30, coupon 50 and services
            // 12.5 this is 0 + 12.5 = 12.5; the amount charged is rounded and at least 0.01.
            double total = Math.max(o.jmLogisticsfee - o.cashCouponMoney, 0) + o.jmVASFee;
            return payOrder(o, "F", "运费-订单" + o.id, "转运运费及增值服务费", Math.max(money(total), 0.01));
        }
        // The duty amount is rounded and at least 0.01; trade numbers use prefix D here and F for
        // freight.
        case "LOGISTICS_DUTY": {
            Order o = ownOrder(member(q), q.p("orderId"));
            requireStatus(o, "订单当前不需要支付关税", STATUS_DUTY);
            requireAlipay(q);
            return payOrder(o, "D", "关税-订单" + o.id, "包裹清关关税", Math.max(money(o.duty), 0.01));
        }
        // Records the receiver's phone and prints the notice to stdout; the order status does not
        // change.
        case "LOGISTICS_RECEIVE_DUTY": {
            Order o = ownOrder(member(q), q.p("orderId"));
            requireStatus(o, "订单当前不需要支付关税", STATUS_DUTY);
            o.dutyPhone = need(q, "phone", "收件人电话");
            System.out.println("[backend stand-in] SMS to " + o.dutyPhone + ": 您的包裹（订单" + o.id + "）需缴纳关税 ¥" + money(o.duty));
            info(o, "已通知收件人（" + o.dutyPhone + "）支付关税");
            return true;
        }
        // type 1 lists coupons usable now, 2 used ones and 3 unused expired ones; any other type
        // matches nothing.
        case "GET_ALL_COUPON": {
            User u = member(q);
            int type = parseInt(q.p("type"));
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Coupon c : coupons.values()) {
                boolean match = type == 1 ? c.usedAt == 0 && c.from <= now && now <= c.to
                        : type == 2 ? c.usedAt != 0 : type == 3 && c.usedAt == 0 && c.to < now;
                if (c.userId.equals(u.id) && match) {
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("id", c.id);
                    m.put("couponMoney", c.money);
                    m.put("availableFrom", c.from);
                    m.put("availableTo", c.to);
                    list.add(0, m);
                }
            }
            return Collections.singletonMap("couponList", page(list, q));
        }
        // The code is upper-cased before lookup. A code whose seed entry is marked used is closed
        // to everyone; otherwise each user may redeem each code once. Validity starts now and
        // lasts the given days: 30 days gives to = now + 2592000000 ms.
        case "EXCHAGE_COUPON": {
            User u = member(q);
            String code = need(q, "inviteCode", "兑换码").toUpperCase();
            SeedData.CouponCode def = seed.couponCodes.get(code);
            if (def == null) {
                throw new ApiError(400, "兑换码无效");
            }
            boolean used = def.used;
            for (Coupon mine : coupons.values()) {
                used |= mine.userId.equals(u.id) && code.equals(mine.code);
            }
            if (used) {
                throw new ApiError(400, "兑换码已被使用");
            }
            Coupon c = new Coupon();
            c.id = next();
            c.userId = u.id;
            c.code = code;
            c.money = def.money;
            c.from = now;
            c.to = now + def.days * DAY;
            coupons.put(c.id, c);
            return Collections.singletonMap("useResult", "1");
        }
        case "GET_LOGISTICS_EXCEPTION":
            return seed.exceptionTypes;
        // The complaint type must match a seeded type id, and content is required; nothing is
        // stored.
        case "SEND_LOGISTICS_EXCEPTION": {
            Order o = ownOrder(member(q), q.p("orderId"));
            String type = need(q, "exceptionId", "投诉类型");
            boolean known = false;
            for (Map<String, Object> t : seed.exceptionTypes) {
                known |= t.get("id").equals(type);
            }
            if (!known) {
                throw new ApiError(400, "投诉类型不存在");
            }
            need(q, "content", "投诉内容");
            return true;
        }
        // ---------------- messages
        case "GET_PUSH_MESSAGE": {
            // Type 0 gives a copy of the notices sorted newest first by tm, so the seeded list
            // keeps its order; any other type gives an empty list.
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            if (q.p("type").equals("0")) {
                list.addAll(seed.notices);
                Collections.sort(list, new java.util.Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> a, Map<String, Object> b) {
                        return Long.compare((Long) b.get("tm"), (Long) a.get("tm"));
                    }
                });
            }
            return list;
        }
        default:
            // GET_PRODUCT<uid>/<canPurchase>: the goods of that user, paged.
            if (name.startsWith("GET_PRODUCT") && name.indexOf('/') > 0) {
                // substring(11) skips "GET_PRODUCT": GET_PRODUCT1001/1 looks up "1001", and the
                // part after the slash is not used. An unknown user gives an empty page.
                List<Map<String, Object>> goods = seed.goods.get(name.substring(11, name.indexOf('/')));
                return page(goods == null ? new ArrayList<Map<String, Object>>() : goods, q);
            }
            throw new UnsupportedOperationException(name);
        }
    }

    // ------------------------------------------------------------------ /op (operator calls, plain text)

    private Reply op(String name, Req q) {
        // Operator calls change state that no app call can: they read a sent code, publish a
        // version, and move an order through weighing, payment, duty and delivery. Each answers in
        // plain text, and a known call on an order in the wrong state gives 409.
        long now = System.currentTimeMillis();
        if (name.equals("sms")) {
            // /op/sms?phone=... returns the pending code for that phone.
            SmsCode c = smsCodes.get(q.p("phone"));
            return c == null ? text(404, "no code sent to " + q.p("phone")) : text(200, c.code);
        }
        if (name.equals("version")) {
            // Publishes a new version as a generated APK and its MD5. A non-numeric breakVersion
            // counts as 0, and the name defaults to V plus the version code.
            int version = parseInt(q.p("versionCode"));
            if (version <= 0) {
                return text(400, "versionCode must be > 0");
            }
            latestVersion = version;
            breakVersion = parseInt(q.p("breakVersion"));
            versionName = q.p("name").isEmpty() ? "V" + version : q.p("name");
            versionMsg = q.p("msg");
            apkPath = "/apk/jiemida-" + version + ".apk";
            byte[] apk = placeholderApk(version);
            files.put(apkPath, apk);
            fileTypes.put(apkPath, "application/vnd.android.package-archive");
            apkMd5 = md5(apk);
            return text(200, "version " + version + " at " + base + apkPath + " md5 " + apkMd5);
        }
        // Drafts cannot be driven by these calls.
        Order o = orders.get(q.p("orderId"));
        if (o == null || o.status == null) {
            return text(404, "no order " + q.p("orderId"));
        }
        // weight is in kg and must be above 0. The freight comes from the program and is rounded
        // to cents. The waybill number adds a fresh id to 8800000000: id 1042 gives JMD8800001042.
        if (name.equals("weigh") && STATUS_WEIGH.equals(o.status)) {
            double weight;
            try {
                weight = Double.parseDouble(q.p("weight"));
            } catch (NumberFormatException e) {
                weight = 0;
            }
            if (weight <= 0) {
                return text(400, "weight must be > 0 (kg)");
            }
            SeedData.Program p = program(o.programId);
            o.finalWeight = weight;
            o.jmLogisticsfee = money(p.fee(weight));
            o.hawbno = "JMD" + (8800000000L + Long.parseLong(next()));
            o.status = STATUS_PAY;
            info(o, p.storeName + "已入库称重 " + weight + "kg，运单号 " + o.hawbno + "，运费 ¥" + o.jmLogisticsfee);
        } else if (name.equals("pay") && STATUS_PAY.equals(o.status)) {
            // This is also the notify_url that payOrder builds. A chosen coupon that is still
            // unused is marked used now; otherwise the order drops its coupon.
            Coupon c = o.couponId == null ? null : coupons.get(o.couponId);
            if (c != null && c.usedAt == 0) {
                c.usedAt = now;
            } else {
                o.couponId = null;
                o.cashCouponMoney = 0;
            }
            o.status = STATUS_SHIPPED;
            info(o, "运费已支付，包裹已从" + program(o.programId).storeName + "发出");
        } else if (name.equals("pay") && STATUS_DUTY.equals(o.status)) {
            // Paying the duty puts the order back in transit.
            o.status = STATUS_SHIPPED;
            info(o, "关税已缴纳，包裹清关完成，正在派送");
        } else if (name.equals("duty") && STATUS_SHIPPED.equals(o.status)) {
            // Only from SHIPPED; a duty above 0 is required and is rounded to cents.
            double duty;
            try {
                duty = Double.parseDouble(q.p("duty"));
            } catch (NumberFormatException e) {
                duty = 0;
            }
            if (duty <= 0) {
                return text(400, "duty must be > 0");
            }
            o.duty = money(duty);
            o.status = STATUS_DUTY;
            info(o, "包裹清关中，需缴纳关税 ¥" + o.duty);
        } else if (name.equals("deliver") && STATUS_SHIPPED.equals(o.status)) {
            // Delivery is allowed only from SHIPPED, so an order waiting for duty must be paid
            // first.
            o.status = STATUS_SUCCESS;
            info(o, "包裹已签收");
        } else if (name.matches("weigh|pay|duty|deliver")) {
            // A known call in the wrong state gives 409, and an unknown call name gives 404.
            return text(409, "order " + o.id + " is " + o.status + ", cannot " + name);
        } else {
            return text(404, "no such operator call: " + name);
        }
        return text(200, o.id + " " + o.status);
    }

    // ------------------------------------------------------------------ files

    private Reply qiniuUpload(String path, byte[] data, String contentType) {
        // The key is the path after "/qiniu/" (7 characters). With no key, the MD5 of the bytes is
        // used, so identical content gets the same key. The answer is a bare {"key":...} object
        // with no envelope.
        String key = path.length() > 7 ? path.substring(7) : "";
        if (key.isEmpty()) {
            key = md5(data);
        }
        files.put("/qiniu/" + key, data);
        fileTypes.put("/qiniu/" + key, or(contentType, "application/octet-stream"));
        return new Reply(200, "application/json; charset=utf-8", gson.toJson(Collections.singletonMap("key", key)).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A 64x64 checkerboard of 8-pixel squares. The hue comes from the low 8 bits of the name's
     * hash, so a name always gets the same colour.
     */
    private byte[] image(String name) throws IOException {
        byte[] png = images.get(name);
        if (png == null) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    // Pixel (10,3) gives 10/8 + 3/8 = 1, which is odd, so it is white.
                    img.setRGB(x, y, (x / 8 + y / 8) % 2 == 0 ? rgb : 0xffffff);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
            images.put(name, png);
        }
        return png;
    }

    /**
     * A zip with one text entry naming the version code, so each version has its own bytes and
     * MD5.
     */
    private static byte[] placeholderApk(int version) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(out);
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write(("placeholder build, versionCode " + version + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ helpers

    private String next() {
        // Runs under the request lock, or in the constructor before serving starts, so the ids
        // never repeat.
        return String.valueOf(++seq);
    }

    /**
     * 16 random bytes as 32 lowercase hex characters.
     */
    private String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /**
     * Lowercase hex, 32 characters.
     */
    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * An empty or non-numeric value gives 0.
     */
    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * new BigDecimal(double) keeps the exact binary value before rounding HALF_UP, so 2.675
     * (stored just below that) gives 2.67, not 2.68.
     */
    private static double money(double d) {
        return new BigDecimal(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Null or empty gives the fallback.
     */
    private static String or(String value, String fallback) {
        return value == null || value.isEmpty() ? fallback : value;
    }

    /**
     * Values are trimmed by p(), so a whitespace-only value counts as missing.
     */
    private static String need(Req q, String key, String label) {
        String v = q.p(key);
        if (v.isEmpty()) {
            throw new ApiError(400, label + "不能为空");
        }
        return v;
    }

    /**
     * page is zero-based and size defaults to 10; negative values count as 0, and the long
     * arithmetic avoids int overflow. With 23 items, page=2 and size=10 the answer holds items
     * 20..22; a page past the end or size=0 gives an empty list. The result is copied away from
     * the source list.
     */
    private static <T> List<T> page(List<T> all, Req q) {
        int size = q.p("size").isEmpty() ? 10 : Math.max(parseInt(q.p("size")), 0);
        int from = (int) Math.min((long) Math.max(parseInt(q.p("page")), 0) * size, all.size());
        return new ArrayList<T>(all.subList(from, (int) Math.min((long) from + size, all.size())));
    }

    /**
     * No cookie, an unknown session or a user who no longer exists all throw NeedLogin.
     */
    private User session(Req q) {
        User u = q.sessionId == null || !sessions.containsKey(q.sessionId) ? null : users.get(sessions.get(q.sessionId));
        if (u == null) {
            throw new NeedLogin();
        }
        return u;
    }

    /** The session user; a guest (roles == 1) counts as not logged in. */
    private User member(Req q) {
        // Guests have a session but are refused here.
        User u = session(q);
        if (u.roles == 1) {
            throw new NeedLogin();
        }
        return u;
    }

    /**
     * The name is the prefix plus the new id, so prefix P and id 1001 give P1001; huanxPassword is
     * the first 12 hex characters of a fresh token.
     */
    private User newUser(int roles, String namePrefix) {
        User u = new User();
        u.id = next();
        u.roles = roles;
        u.name = namePrefix == null ? null : namePrefix + u.id;
        u.huanxPassword = token().substring(0, 12);
        u.createdAt = u.updatedAt = System.currentTimeMillis();
        users.put(u.id, u);
        return u;
    }

    /**
     * A TEL: login is checked first, then the phone field of each user in creation order.
     */
    private User phoneOwner(String phone) {
        User u = logins.get("TEL:" + phone);
        if (u != null) {
            return u;
        }
        for (User x : users.values()) {
            if (phone.equals(x.phone)) {
                return x;
            }
        }
        return null;
    }

    /**
     * Registers a TEL: login for the phone, so LOGIN can use it at once.
     */
    private void attachPhone(User u, String phone, String password) {
        u.phone = phone;
        u.ph = 1;
        u.loginName = "TEL:" + phone;
        u.password = password;
        u.updatedAt = System.currentTimeMillis();
        logins.put(u.loginName, u);
    }

    /** Moves everything of account from into account to and removes from. */
    private void merge(User from, User to) {
        // Products, addresses, orders and coupons all change owner, every login key is re-pointed,
        // and the link flags are ORed together. Sessions of the removed account end, so their
        // holders must log in again.
        for (Product p : products.values()) {
            p.userId = p.userId.equals(from.id) ? to.id : p.userId;
        }
        for (Address a : addresses.values()) {
            a.userId = a.userId.equals(from.id) ? to.id : a.userId;
        }
        for (Order o : orders.values()) {
            o.userId = o.userId.equals(from.id) ? to.id : o.userId;
        }
        for (Coupon c : coupons.values()) {
            c.userId = c.userId.equals(from.id) ? to.id : c.userId;
        }
        // setValue is allowed while iterating an entry set, unlike put or remove.
        for (Map.Entry<String, User> e : logins.entrySet()) {
            if (e.getValue() == from) {
                e.setValue(to);
            }
        }
        // Removes through the iterator, since removing from the map during the loop would throw
        // ConcurrentModificationException.
        for (Iterator<String> it = sessions.values().iterator(); it.hasNext();) {
            if (it.next().equals(from.id)) {
                it.remove();
            }
        }
        to.weibo |= from.weibo;
        to.weixin |= from.weixin;
        to.qq |= from.qq;
        users.remove(from.id);
    }

    /**
     * A wrong or missing code and an expired code give different errors. The code is not removed
     * here; each caller removes it once its change succeeds.
     */
    private SmsCode checkCode(String phone, String code) {
        SmsCode c = smsCodes.get(phone);
        if (c == null || code.isEmpty() || !c.code.equals(code)) {
            throw new ApiError(400, "验证码错误");
        }
        if (c.expires < System.currentTimeMillis()) {
            throw new ApiError(400, "验证码已过期，请重新获取");
        }
        return c;
    }

    /** "qn|bucket|key" (a head photo uploaded through the Qiniu stand-in) becomes its URL on this server. */
    private String avatarUrl(String avatar) {
        // The split takes a regex, so the pipe is escaped. "qn|photos|abc.jpg" gives base +
        // /qiniu/abc.jpg, and any other value, including "", is returned unchanged.
        String[] parts = avatar.split("\\|");
        return avatar.startsWith("qn|") && parts.length == 3 ? base + "/qiniu/" + parts[2] : avatar;
    }

    /**
     * An unknown program id gives a 400 business error.
     */
    private SeedData.Program program(String id) {
        SeedData.Program p = seed.programs.get(id);
        if (p == null) {
            throw new ApiError(400, "物流线路不存在");
        }
        return p;
    }

    /**
     * A missing order and another user's order give the same error, and the same holds for
     * products and addresses below.
     */
    private Order ownOrder(User u, String id) {
        Order o = orders.get(id);
        if (o == null || !o.userId.equals(u.id)) {
            throw new ApiError(400, "订单不存在");
        }
        return o;
    }

    private Product ownProduct(User u, String id) {
        Product p = products.get(id);
        if (p == null || !p.userId.equals(u.id)) {
            throw new ApiError(400, "商品不存在");
        }
        return p;
    }

    private Address ownAddress(User u, String id) {
        Address a = addresses.get(id);
        if (a == null || !a.userId.equals(u.id)) {
            throw new ApiError(400, "收件人不存在");
        }
        return a;
    }

    /** Statuses may include null (= draft). */
    private static void requireStatus(Order o, String msg, String... statuses) {
        // Callers pass null together with other values; a lone null argument would be taken as the
        // whole varargs array.
        for (String s : statuses) {
            if (s == null ? o.status == null : s.equals(o.status)) {
                return;
            }
        }
        throw new ApiError(400, msg);
    }

    /**
     * Only ALIPAY is accepted.
     */
    private static void requireAlipay(Req q) {
        if (!q.p("payType").equals("ALIPAY")) {
            throw new ApiError(400, "不支持的支付方式");
        }
    }

    /**
     * The name may have at most 30 chars. The price must have up to 7 integer digits and 2
     * decimals, and be above 0 and at most 1000000: "19.9" passes, while "0", "19.999" and
     * "1000000.01" fail. Name and price are written before the category checks run.
     */
    private static void fillProduct(Product p, Req q) {
        String name = need(q, "name", "商品名称"), price = need(q, "price", "商品价格");
        if (name.length() > 30) {
            throw new ApiError(400, "商品名称不能超过30个字");
        }
        if (!price.matches("\\d{1,7}(\\.\\d{1,2})?") || Double.parseDouble(price) <= 0 || Double.parseDouble(price) > 1000000) {
            throw new ApiError(400, "商品价格须大于0、不超过1000000，最多两位小数");
        }
        p.name = name;
        p.price = price;
        p.firstCategory = need(q, "firstCategory", "商品分类");
        p.secondCategory = need(q, "secondCategory", "商品分类");
    }

    /**
     * id and userId are not copied, so the target keeps its identity.
     */
    private static void copyAddress(Address from, Address to) {
        to.idName = from.idName;
        to.phone = from.phone;
        to.idNum = from.idNum;
        to.addressArea = from.addressArea;
        to.province = from.province;
        to.city = from.city;
        to.district = from.district;
        to.detailAddress = from.detailAddress;
        to.frontIdUri = from.frontIdUri;
        to.backIdUri = from.backIdUri;
    }

    /**
     * Drafts never match, because their status is null. DUTY orders count under SHIPPED through
     * hasStatus.
     */
    private int countOrders(User u, String status) {
        int n = 0;
        for (Order o : orders.values()) {
            if (o.userId.equals(u.id) && hasStatus(o, status)) {
                n++;
            }
        }
        return n;
    }

    /** An order waiting for duty is in transit: it is listed and counted under SHIPPED too. */
    private static boolean hasStatus(Order o, String status) {
        return status.equals(o.status) || (status.equals(STATUS_SHIPPED) && STATUS_DUTY.equals(o.status));
    }

    /**
     * Each message carries its time in milliseconds and is inserted first.
     */
    private static void info(Order o, String text) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("time", System.currentTimeMillis());
        m.put("text", text);
        o.infos.add(0, m);
    }

    /** Alipay order: sign = the order-info string, signed = "" (nothing here verifies a signature). */
    private Map<String, Object> payOrder(Order o, String prefix, String subject, String body, double total) {
        // The trade number is the prefix, the order id, "_" and a fresh id, for example
        // F1005_1050. total_fee is printed with two decimals, and notify_url points at /op/pay for
        // this order.
        String tradeNo = prefix + o.id + "_" + next();
        String info = "partner=\"2088000000000000\"&seller_id=\"pay@127.0.0.1\"&out_trade_no=\"" + tradeNo + "\"&subject=\"" + subject
                + "\"&body=\"" + body + "\"&total_fee=\"" + String.format("%.2f", total) + "\"&notify_url=\"" + base
                + "/op/pay?orderId=" + o.id + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
        Map<String, Object> payType = new LinkedHashMap<String, Object>();
        payType.put("name", "ALIPAY");
        payType.put("signType", "RSA");
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("tradeNo", tradeNo);
        m.put("subject", subject);
        m.put("description", body);
        m.put("totalFee", total);
        m.put("sign", info);
        m.put("signed", "");
        m.put("payType", payType);
        return m;
    }

    // ------------------------------------------------------------------ VOs (keys = the app's VO field names)

    private Map<String, Object> userVO(User u) {
        // orderCount leaves out drafts. The send log, balance and street-snap counts are always 0.
        int orderCount = 0, productCount = 0;
        for (Order o : orders.values()) {
            orderCount += o.userId.equals(u.id) && o.status != null ? 1 : 0;
        }
        for (Product p : products.values()) {
            productCount += p.userId.equals(u.id) ? 1 : 0;
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", u.id);
        m.put("userId", u.loginName != null ? u.loginName : u.id); // the third-party account id (api.md)
        m.put("loginname", u.loginName);
        m.put("name", u.name);
        m.put("roles", u.roles);
        m.put("avatar", u.avatar);
        m.put("phone", u.phone);
        m.put("region", u.region);
        m.put("signature", u.signature);
        m.put("countryCode", u.countryCode);
        m.put("ph", u.ph);
        m.put("weibo", u.weibo);
        m.put("weixin", u.weixin);
        m.put("qq", u.qq);
        m.put("thirdAccountType", u.thirdAccountType);
        m.put("huanxPassword", u.huanxPassword);
        m.put("sendLog", 0);
        m.put("balance", 0);
        m.put("productCount", productCount);
        m.put("streetSnapCount", 0);
        m.put("orderCount", orderCount);
        m.put("createdAt", u.createdAt);
        m.put("updatedAt", u.updatedAt);
        return m;
    }

    /**
     * amount is null for catalogue products and set only for order items.
     */
    private static Map<String, Object> productVO(String id, String name, String price, String amount, String first, String second) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", id);
        m.put("name", name);
        m.put("price", price);
        m.put("amount", amount);
        m.put("firstCategory", first);
        m.put("secondCategory", second);
        return m;
    }

    private static Map<String, Object> addressVO(Address a) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", a.id);
        // The same id is sent under both id and addressId.
        m.put("addressId", a.id);
        m.put("idName", a.idName);
        m.put("phone", a.phone);
        m.put("idNum", a.idNum);
        m.put("province", a.province);
        m.put("city", a.city);
        m.put("district", a.district);
        m.put("detailAddress", a.detailAddress);
        m.put("frontIdUri", a.frontIdUri);
        m.put("backIdUri", a.backIdUri);
        return m;
    }

    /**
     * totlaFee = max(freight − coupon, 0) + services + duty, rounded: freight 30, coupon 5,
     * services 2.5 and no duty give 27.5. address is addressArea, or else province + city +
     * district, followed by the detail; an empty area with A, B, C and detail D gives "ABCD".
     */
    private Map<String, Object> orderVO(Order o) {
        Address r = o.receiver;
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Item i : o.items) {
            items.add(productVO(i.productId, i.name, i.price, i.amount, i.firstCategory, i.secondCategory));
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", o.id);
        m.put("status", o.status);
        m.put("createdAt", o.createdAt);
        m.put("totlaFee", money(Math.max(o.jmLogisticsfee - o.cashCouponMoney, 0) + o.jmVASFee + o.duty));
        m.put("duty", o.duty);
        m.put("hawbno", o.hawbno);
        m.put("idName", r.idName);
        m.put("address", or(r.addressArea, or(r.province, "") + or(r.city, "") + or(r.district, "")) + or(r.detailAddress, ""));
        m.put("storeAddress", program(o.programId).storeAddress);
        m.put("orderAddress", addressVO(r));
        m.put("products", items);
        m.put("sendCompany", o.sendCompany);
        m.put("preExpress", o.preExpress);
        m.put("remark", o.remark);
        m.put("jmVASFee", o.jmVASFee);
        m.put("jmLogisticsfee", o.jmLogisticsfee);
        m.put("cashCouponMoney", o.cashCouponMoney);
        m.put("finalWeight", o.finalWeight);
        m.put("logisticsInfos", o.infos);
        return m;
    }
}
