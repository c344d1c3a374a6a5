// Replacement for the wg_park app's backend (main host, land host, STS, image store, H5 pages, the
// product pages and APK download), used by the tests and the start command. It keeps its own state
// in memory, seeded from stubs/server/seed.json (read from the working directory, the project root).
package wgpark.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * 替代后端：一个 HttpServer 同时充当主域名、土地域名、STS、对象存储与 H5 页面。
 * 业务错误以 HTTP 200 + {state:false,error} 返回；/api/user/*（登录、注册、找回密码除外）缺少或过期的 W-Session 返回 HTTP 401。
 */
public class Backend {
    private static final String BUCKET = "wgpark";
    private static final String SEED = "stubs/server/seed.json";
    private static final int PAGE = 10, GEO_CAP = 200;
    private static final long CODE_TTL = 10 * 60_000L, SESSION_TTL = 30 * 24 * 3600_000L;
    private static final String[] STATES = {"草稿", "上架", "下架"};
    private static final Gson GSON = new Gson();
    private static final Pattern PUBLIC = Pattern.compile("/api/(workshop|officebuild)(/geo)?");
    private static final Pattern OWN = Pattern.compile("/api/user/(workshop|officebuild)(?:/(on|off|refresh|saveOrUpdate))?");
    private static final Pattern VERSION = Pattern.compile("/api/version/update/([^/]+)/([^/]+)");
    private static final Pattern KEYS = Pattern.compile("/api/keys/([^/]+)");
    private static final Pattern H5 = Pattern.compile("/h5/(park|workshop|officebuild|news|judge)/(\\d+)\\.html");
    private static final Pattern PRODUCT = Pattern.compile("/product/(service)?");
    private static final Pattern APK = Pattern.compile("/download/wgPark-([^/]+)\\.apk");

    private int port;
    private HttpServer server;
    private ExecutorService pool;
    private final Random random = new SecureRandom();
    private final List<String> log = new ArrayList<>();

    /** 种子数据（已改为绝对地址），只在启动时读一次；reset() 从它复制 */
    private JsonObject pristine, seed;
    private final Map<Integer, Place> places = new HashMap<>(), landPlaces = new HashMap<>();
    private final Map<Integer, String> industries = new HashMap<>();
    private final Map<Integer, Item> parks = new LinkedHashMap<>(), listings = new LinkedHashMap<>(), plots = new LinkedHashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, long[]> codes = new HashMap<>();
    private final Map<String, long[]> words = new LinkedHashMap<>();
    private final List<JsonObject> news = new ArrayList<>(), judges = new ArrayList<>();
    private final List<JsonObject> signups = new ArrayList<>(), encamps = new ArrayList<>(), requires = new ArrayList<>();
    private final Map<String, byte[]> uploads = new LinkedHashMap<>(), images = new HashMap<>();
    private final Map<String, String> uploadTypes = new HashMap<>();
    private int nextUserId, nextListingId;
    private long wordSeq;

    private static final class Place { String name; double lat, lng; }
    private static final class Session { int user; long expires; }
    private static final class User { int id; String mobile, pwd, nickName, gender, cityName, park, service, brief, undergo, photo; }
    /** 园区、房源或地块：带城市/区县与坐标，供筛选、聚合与分页共用 */
    private static final class Item { int id, owner, state, cityId, regionId; String type; double lat, lng; long updated; JsonObject data; }
    private static final class Reply {
        final int code; final String type; final byte[] body; final String[] headers;
        Reply(int code, String type, byte[] body, String... headers) { this.code = code; this.type = type; this.body = body; this.headers = headers; }
        Reply(int code, JsonObject json) { this(code, "application/json; charset=UTF-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8)); }
    }

    // ---------------------------------------------------------------- Java API for tests and the start command

    /** 在指定端口（0 = 任意空闲端口）启动并载入种子数据 */
    public static Backend start(int port) throws IOException {
        Backend b = new Backend();
        b.bind(port);
        b.load();
        b.reset();
        return b;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port;
    }

    /** 停止监听；状态保留，restart() 在同一端口恢复 */
    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public void restart() throws IOException {
        bind(port);
    }

    /** 读种子（需已绑定端口，地址里带端口），建立不变的城市/区县、土地区县与行业表 */
    private void load() {
        try {
            pristine = (JsonObject) absolute(JsonParser.parseString(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException("seed " + SEED, e);
        }
        for (JsonElement c : pristine.getAsJsonArray("cities")) {
            place(places, c.getAsJsonObject(), "id", "lat", "lng");
            for (JsonElement r : c.getAsJsonObject().getAsJsonArray("children")) place(places, r.getAsJsonObject(), "id", "lat", "lng");
        }
        for (JsonElement e : pristine.getAsJsonArray("industries")) industries.put(i(e.getAsJsonObject(), "id"), s(e.getAsJsonObject(), "name"));
        JsonObject land = pristine.getAsJsonObject("land");
        for (JsonElement c : land.getAsJsonArray("districts")) {
            place(landPlaces, c.getAsJsonObject(), "value", "latitude", "longitude");
            for (JsonElement r : c.getAsJsonObject().getAsJsonArray("sub")) place(landPlaces, r.getAsJsonObject(), "value", "latitude", "longitude");
        }
    }

    /** 回到种子数据：清除注册用户、会话、验证码、房源改动、申请、上传与搜索词 */
    public synchronized void reset() {
        seed = pristine.deepCopy();
        for (Map<?, ?> m : new Map<?, ?>[]{parks, listings, plots, users, sessions, codes, words, uploads, uploadTypes}) m.clear();
        for (List<?> l : new List<?>[]{news, judges, signups, encamps, requires}) l.clear();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = GSON.fromJson(e, User.class);
            u.pwd = hash(s(e.getAsJsonObject(), "password"));
            users.put(u.id, u);
        }
        for (JsonElement e : seed.getAsJsonArray("parks")) {
            JsonObject o = e.getAsJsonObject();
            parks.put(i(o, "id"), item("park", i(o, "id"), i(o, "cityId"), i(o, "regionId"), o));
        }
        for (JsonElement e : seed.getAsJsonArray("listings")) {
            JsonObject o = e.getAsJsonObject();
            Item it = listing(s(o, "type"), i(o, "owner"), i(o, "state"), time(s(o, "updated")), o.getAsJsonObject("form"));
            listings.put(it.id, it);
        }
        for (JsonElement e : seed.getAsJsonObject("land").getAsJsonArray("plots")) {
            JsonObject o = e.getAsJsonObject();
            plots.put(i(o, "objectid"), item("land", i(o, "objectid"), i(o, "csdm"), i(o, "qxdm"), o));
        }
        for (JsonElement e : seed.getAsJsonArray("news")) news.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("judges")) judges.add(e.getAsJsonObject());
        nextUserId = users.keySet().stream().max(Integer::compare).orElse(0) + 1;
        nextListingId = listings.keySet().stream().max(Integer::compare).orElse(0) + 1;
    }

    /** 服务器日志中某手机号最近一次下发的短信验证码，没有则为 null */
    public synchronized String lastSmsCode(String mobile) {
        for (int k = log.size() - 1; k >= 0; k--) {
            if (log.get(k).startsWith("SMS " + mobile + " ")) return log.get(k).substring(("SMS " + mobile + " ").length());
        }
        return null;
    }

    /** 让所有会话过期：下一次 /api/user/* 请求得到 HTTP 401 */
    public synchronized void expireSessions() {
        for (Session s : sessions.values()) s.expires = 0;
    }

    /** 把服务器上的最新版本改为 version（reset() 恢复种子中的版本） */
    public synchronized void setLatestVersion(String version) {
        seed.getAsJsonObject("version").addProperty("version", version);
    }

    /** 收到的注册申请 {id, name, parkName, mobile, createDateTime} */
    public synchronized List<JsonObject> signups() {
        return copy(signups);
    }

    /** 收到的入驻申请（请求体 + createDateTime） */
    public synchronized List<JsonObject> encampRequests() {
        return copy(encamps);
    }

    /** 收到的选址委托（请求体 + createDateTime） */
    public synchronized List<JsonObject> requireRequests() {
        return copy(requires);
    }

    /** 上传的对象：请求路径（如 /wgpark/xxx.jpg）→ 字节 */
    public synchronized Map<String, byte[]> uploads() {
        return new LinkedHashMap<>(uploads);
    }

    /** 按路径或本服务器上的完整 URL 取对象（忽略查询串），没有则为 null */
    public synchronized byte[] object(String pathOrUrl) {
        String p = pathOrUrl.startsWith(baseUrl()) ? pathOrUrl.substring(baseUrl().length()) : pathOrUrl;
        return stored(p.split("\\?")[0]);
    }

    /** 上传的对象，其次种子图片；都没有为 null */
    private byte[] stored(String p) {
        return uploads.containsKey(p) ? uploads.get(p) : images.get(p);
    }

    // ---------------------------------------------------------------- HTTP

    private void bind(int p) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", p), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "wgpark-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        port = server.getAddress().getPort();
    }

    /** 请求路径；OSS SDK 对 IP 形式的 Endpoint 上传到 "//<key>"（不带 bucket），按 /<bucket>/<key> 存 */
    private static String path(HttpExchange ex) {
        String target = ex.getRequestURI().toString().replaceFirst("\\?.*$", "");
        return target.startsWith("//") ? "/" + BUCKET + target.substring(1) : ex.getRequestURI().getPath();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] in = readAll(ex.getRequestBody());
            Object r;
            synchronized (this) {
                r = route(ex, ex.getRequestMethod(), path(ex), in);
            }
            Reply rep = r instanceof Reply ? (Reply) r : new Reply(200, (JsonObject) r);
            ex.getResponseHeaders().set("Content-Type", rep.type);
            ex.getResponseHeaders().set("Cache-Control", "no-store");
            for (int k = 0; k + 1 < rep.headers.length; k += 2) ex.getResponseHeaders().set(rep.headers[k], rep.headers[k + 1]);
            boolean head = "HEAD".equals(ex.getRequestMethod());
            ex.sendResponseHeaders(rep.code, head || rep.body.length == 0 ? -1 : rep.body.length);
            if (!head && rep.body.length > 0) ex.getResponseBody().write(rep.body);
        } catch (RuntimeException e) {
            log("ERROR " + ex.getRequestMethod() + " " + ex.getRequestURI() + ": " + e);
            byte[] b = GSON.toJson(fail("服务器错误")).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, b.length);
            ex.getResponseBody().write(b);
        } finally {
            ex.close();
        }
    }

    private Object route(HttpExchange ex, String m, String p, byte[] in) {
        if (!p.startsWith("/api/")) return other(ex, m, p, in);
        JsonObject b = json(in);
        String sid = ex.getRequestHeaders().getFirst("W-Session");
        User me = null;
        if (p.startsWith("/api/user/") && !p.startsWith("/api/user/signin/") && !p.equals("/api/user/signup") && !p.equals("/api/user/find/password")) {
            Session s = sid == null ? null : sessions.get(sid);
            if (s == null || s.expires < System.currentTimeMillis() || !users.containsKey(s.user)) return new Reply(401, fail("身份已过期，请重新登录"));
            me = users.get(s.user);
        }
        switch (m + " " + p) {
            case "POST /api/universal/sendMobileCode": return sendCode(s(b, "mobile"));
            case "PUT /api/user/signin/password": return loginPwd(s(b, "account"), s(b, "password"));
            case "PUT /api/user/signin/mobileCode": return loginCode(s(b, "mobile"), s(b, "code"));
            case "POST /api/user/signup": return signup(b);
            case "POST /api/user/find/password": return findPassword(s(b, "mobile"), s(b, "password"), s(b, "code"));
            case "GET /api/user/refresh": return ok("sessionId", sid, "userInfo", userInfo(me));
            case "POST /api/user/update": return updateField(me, s(b, "field"), s(b, "content"));
            case "GET /api/user/park/selected": return parkSelected();
            case "POST /api/index": return ok("entity", obj("banners", seed.get("banners"), "parks", map(sorted(parks.values(), null, false).subList(0, Math.min(5, parks.size())), this::parkView)));
            case "POST /api/universal/advert": return advert(s(b, "code"), i(b, "city"));
            case "POST /api/universal/cityTree": case "POST /api/park/cityTree": case "POST /api/workshop/cityTree": case "POST /api/officebuild/cityTree":
                return ok("entity", seed.get("cities"));
            case "GET /api/universal/classify/industry": return ok("entity", seed.get("industries"));
            case "POST /api/universal/keyWord": return hotWords(s(b, "named"), i(b, "cityId"));
            case "POST /api/news": return articles(news, "news", b);
            case "POST /api/judge": return articles(judges, "judge", b);
            case "POST /api/park": return parkList(b, false);
            case "POST /api/park/geo": return parkList(b, true);
            case "POST /api/encamp": return encamp(b);
            case "POST /api/require": return require(b);
            case "GET /api/hang/condition": {
                JsonObject land = seed.getAsJsonObject("land");
                return ok("condition", obj("districts", land.get("districts"), "trade", land.get("trade"), "purpose", land.get("purpose"), "sort", land.get("sort")));
            }
            case "POST /api/hang": return land(b, false);
            case "POST /api/hang/geo": return land(b, true);
            case "GET /api/storage/sts": return sts();
            default:
        }
        Matcher x;
        if ("POST".equals(m) && (x = PUBLIC.matcher(p)).matches()) return publicList(x.group(1), b, x.group(2) != null);
        if ((x = OWN.matcher(p)).matches()) {
            String type = x.group(1), action = x.group(2);
            if (action == null && "GET".equals(m)) return edit(me, type, i(query(ex), "id"));
            if (action == null && "POST".equals(m)) return ownList(me, type, i(b, "index"));
            if (action == null && "DELETE".equals(m)) return change(me, type, "delete", ints(query(ex).get("form.objects")));
            if ("saveOrUpdate".equals(action) && "POST".equals(m)) return save(me, type, b);
            if (action != null && "POST".equals(m)) return change(me, type, action, ints(b.get("objects")));
        }
        if ("GET".equals(m) && (x = VERSION.matcher(p)).matches()) return version(x.group(1), x.group(2));
        if ("GET".equals(m) && (x = KEYS.matcher(p)).matches()) return ok("keys", keys(x.group(1)));
        return new Reply(404, fail("接口不存在"));
    }

    /** /api/ 以外：H5 页面、APK 下载、对象存储（PUT 存、GET 取，忽略查询串） */
    private Reply other(HttpExchange ex, String m, String p, byte[] in) {
        Matcher x;
        if ("GET".equals(m) && (x = H5.matcher(p)).matches()) return page(x.group(1), Integer.parseInt(x.group(2)), p);
        if ("GET".equals(m) && (x = PRODUCT.matcher(p)).matches()) return page(x.group(1) == null ? "product" : "service", 0, p);
        if ("GET".equals(m) && (x = APK.matcher(p)).matches()) {
            JsonObject v = seed.getAsJsonObject("version");
            if (!x.group(1).equals(s(v, "version"))) return new Reply(404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            return new Reply(200, "application/vnd.android.package-archive", new byte[i(v, "apkSize")]);
        }
        // This stub stores any PUT under its path without checking the Authorization signature, so
        // the random keys from sts() are accepted. Alibaba Cloud OSS instead rejects a signed
        // request whose signature does not match valid credentials.
        if ("PUT".equals(m)) {
            uploads.put(p, in);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            uploadTypes.put(p, type == null ? "application/octet-stream" : type);
            return new Reply(200, "text/plain", new byte[0], "ETag", "\"" + hex(digest("MD5", in)).toUpperCase() + "\"", "x-oss-request-id", token(24));
        }
        byte[] body = "GET".equals(m) || "HEAD".equals(m) ? stored(p) : null;
        if (body != null) return new Reply(200, uploads.containsKey(p) ? uploadTypes.get(p) : "image/png", body);
        return new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- accounts

    private JsonObject sendCode(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) return fail("手机号格式不正确");
        int code = 100000 + random.nextInt(900000);
        codes.put(mobile, new long[]{code, System.currentTimeMillis() + CODE_TTL});
        log("SMS " + mobile + " " + code);
        return ok("mobile", mobile, "expireIn", CODE_TTL / 1000);
    }

    /** 校验并作废验证码，成功返回 null，否则返回错误信息 */
    private String useCode(String mobile, String code) {
        long[] c = codes.get(mobile);
        if (c == null) return "请先获取验证码";
        if (c[1] < System.currentTimeMillis()) {
            codes.remove(mobile);
            return "验证码已过期";
        }
        if (code == null || !code.trim().matches("\\d{1,9}") || Long.parseLong(code.trim()) != c[0]) return "验证码错误";
        codes.remove(mobile);
        return null;
    }

    private JsonObject loginPwd(String account, String password) {
        User u = userByMobile(account);
        if (u == null) return fail("账号不存在");
        if (u.pwd == null) return fail("该账号未设置密码，请使用验证码登录");
        if (password == null || !hash(password).equals(u.pwd)) return fail("账号或密码错误");
        return login(u);
    }

    private JsonObject loginCode(String mobile, String code) {
        User u = userByMobile(mobile);
        if (u == null) return fail("该手机号未注册，请先注册");
        String err = useCode(mobile, code);
        return err != null ? fail(err) : login(u);
    }

    private JsonObject login(User u) {
        Session s = new Session();
        s.user = u.id;
        s.expires = System.currentTimeMillis() + SESSION_TTL;
        String sid = token(32);
        sessions.put(sid, s);
        return ok("sessionId", sid, "userInfo", userInfo(u));
    }

    private JsonObject signup(JsonObject b) {
        String name = s(b, "name"), parkName = s(b, "parkName"), mobile = s(b, "mobile");
        if (empty(name)) return fail("请填写姓名");
        if (empty(parkName)) return fail("请填写园区");
        if (mobile == null || !mobile.matches("1\\d{10}")) return fail("手机号格式不正确");
        if (userByMobile(mobile) != null) return fail("该手机号已注册");
        String err = useCode(mobile, s(b, "code"));
        if (err != null) return fail(err);
        User u = new User();
        u.id = nextUserId++;
        u.mobile = mobile;
        u.nickName = name;
        u.park = parkName;
        users.put(u.id, u);
        signups.add(obj("id", u.id, "name", name, "parkName", parkName, "mobile", mobile, "createDateTime", now()));
        return ok("behavior", "signup", "effecteds", 1, "effectIds", new int[]{u.id});
    }

    private JsonObject findPassword(String mobile, String password, String code) {
        User u = userByMobile(mobile);
        if (u == null) return fail("账号不存在");
        if (empty(password)) return fail("请填写新密码");
        String err = useCode(mobile, code);
        if (err != null) return fail(err);
        u.pwd = hash(password);
        return ok("behavior", "password", "effecteds", 1, "effectIds", new int[]{u.id});
    }

    private JsonObject updateField(User me, String field, String content) {
        if (empty(content)) return fail("内容不能为空");
        switch (field == null ? "" : field.toLowerCase()) {
            case "nickname": me.nickName = content; break;
            case "gender":
                if (!content.matches("[01男女]")) return fail("性别不正确");
                me.gender = "1".equals(content) || "男".equals(content) ? "男" : "女";
                break;
            case "park": me.park = content; break;
            case "service":
                try {
                    LocalDate.parse(content);
                } catch (RuntimeException e) {
                    return fail("日期格式不正确");
                }
                me.service = content;
                break;
            case "brief": me.brief = content; break;
            case "undergo": me.undergo = content; break;
            case "photo": me.photo = content; break;
            default: return fail("不支持修改该字段");
        }
        return ok("behavior", "update", "effecteds", 1, "effectIds", new int[]{me.id});
    }

    private JsonObject userInfo(User u) {
        int years = u.service == null ? 0 : Math.max(0, Period.between(LocalDate.parse(u.service), LocalDate.now()).getYears());
        String hide = u.mobile.length() == 11 ? u.mobile.substring(0, 3) + "****" + u.mobile.substring(7) : u.mobile;
        return obj("mobile", u.mobile, "hideMobile", hide, "nickName", u.nickName, "gender", u.gender, "cityName", u.cityName, "park", u.park,
                "serviceYear", years, "brief", u.brief, "undergo", u.undergo, "photo", u.photo);
    }

    private User userByMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    // ---------------------------------------------------------------- universal data, content, requests

    private JsonObject advert(String code, int city) {
        JsonArray items = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("adverts")) {
            JsonObject a = e.getAsJsonObject();
            if (s(a, "code").equalsIgnoreCase(code == null ? "" : code) && (i(a, "city") == 0 || i(a, "city") == city)) {
                items.add(obj("cover", s(a, "cover"), "url", s(a, "url")));
            }
        }
        return ok("items", items, "total", items.size());
    }

    /** 记录列表请求的搜索词 keyWord：地图请求与列表第 1 页才记（翻页不重复计数） */
    private void record(JsonObject f, boolean geo, String named, int cityId) {
        if (geo || i(f, "index") <= 1) record(named, cityId, s(f, "keyWord"));
    }

    /** 记录搜索词（按类型与城市计数） */
    private void record(String named, int cityId, String keyWord) {
        if (empty(keyWord)) return;
        long[] c = words.computeIfAbsent(named.toLowerCase() + "\n" + cityId + "\n" + keyWord.trim(), k -> new long[2]);
        c[0]++;
        c[1] = ++wordSeq;
    }

    /** 某类型的热门搜索词：次数多的在前，同次数时最近搜索的在前；cityId 为 0 时不分城市 */
    private List<String> topWords(String named, int cityId) {
        Map<String, long[]> sum = new LinkedHashMap<>();
        for (Map.Entry<String, long[]> e : words.entrySet()) {
            String[] k = e.getKey().split("\n", 3);
            int c = Integer.parseInt(k[1]);
            if (!k[0].equalsIgnoreCase(named == null ? "" : named) || cityId != 0 && c != 0 && c != cityId) continue;
            long[] t = sum.computeIfAbsent(k[2], w -> new long[2]);
            t[0] += e.getValue()[0];
            t[1] = Math.max(t[1], e.getValue()[1]);
        }
        List<String> r = new ArrayList<>(sum.keySet());
        r.sort((a, b) -> sum.get(a)[0] != sum.get(b)[0] ? Long.compare(sum.get(b)[0], sum.get(a)[0]) : Long.compare(sum.get(b)[1], sum.get(a)[1]));
        return r.subList(0, Math.min(10, r.size()));
    }

    private JsonObject hotWords(String named, int cityId) {
        JsonArray items = new JsonArray();
        for (String w : topWords(named, cityId)) items.add(obj("word", w));
        return ok("total", items.size(), "items", items);
    }

    /** 土地热词：搜索过的地块关键词，其后补上种子里的常用词 */
    private List<String> keys(String named) {
        List<String> r = new ArrayList<>(topWords("hang".equalsIgnoreCase(named) ? "industryland" : named, 0));
        if ("hang".equalsIgnoreCase(named)) {
            for (JsonElement e : seed.getAsJsonObject("land").getAsJsonArray("keys")) if (!r.contains(e.getAsString()) && r.size() < 10) r.add(e.getAsString());
        }
        return r;
    }

    private JsonObject articles(List<JsonObject> list, String kind, JsonObject f) {
        String kw = s(f, "keyWord");
        int classId = i(f, "classId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : list) {
            if (classId != 0 && a.has("classId") && i(a, "classId") != classId) continue;
            if (matches(kw, s(a, "title"), s(a, "summary"))) rows.add(a);
        }
        rows.sort((a, b) -> s(b, "createDateTime").compareTo(s(a, "createDateTime")));
        record(f, false, "news", 0);
        return page(rows, i(f, "index"), "items", a -> obj("cover", s(a, "cover"), "title", s(a, "title"), "createDateTime", s(a, "createDateTime"),
                "visits", i(a, "visits"), "wapUrl", baseUrl() + "/h5/" + kind + "/" + i(a, "id") + ".html"));
    }

    private JsonObject encamp(JsonObject b) {
        if (empty(s(b, "objectName"))) return fail("请填写园区名称");
        if (empty(s(b, "contact"))) return fail("请填写联系人");
        if (empty(s(b, "mobile"))) return fail("请填写联系电话");
        return submit(encamps, "encamp", b);
    }

    private JsonObject require(JsonObject b) {
        if (empty(s(b, "contact"))) return fail("请填写联系人");
        if (empty(s(b, "mobile"))) return fail("请填写联系电话");
        return submit(requires, "require", b);
    }

    /** 收下申请：记下时间，回执里的编号为第几份 */
    private JsonObject submit(List<JsonObject> list, String behavior, JsonObject b) {
        b.addProperty("createDateTime", now());
        list.add(b);
        return ok("behavior", behavior, "effecteds", 1, "effectIds", new int[]{list.size()});
    }

    private JsonObject version(String platform, String current) {
        JsonObject v = seed.getAsJsonObject("version");
        boolean newer = platform.equalsIgnoreCase(s(v, "platform")) && compareVersions(s(v, "version"), current) > 0;
        return ok("updated", newer, "version", s(v, "version"), "summary", s(v, "summary"), "download", baseUrl() + "/download/wgPark-" + s(v, "version") + ".apk");
    }

    private JsonObject sts() {
        // This stub returns random strings as the key, secret and token, and nothing later checks
        // them. Real STS credentials are verified by OSS and stop working after the Expiration
        // time.
        return ok("StatusCode", 200, "AccessKeyId", "STS." + token(16), "AccessKeySecret", token(30), "SecurityToken", token(64),
                "Expiration", Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS).toString(), "Endpoint", baseUrl(), "Bucket", BUCKET);
    }

    // ---------------------------------------------------------------- parks

    private JsonObject parkView(Item p) {
        JsonObject o = p.data;
        return obj("id", p.id, "title", s(o, "title"), "cover", s(o, "cover"), "district", label(p.cityId, p.regionId),
                "industryName", industries.get(i(o, "industryId")), "wapUrl", baseUrl() + "/h5/park/" + p.id + ".html", "lat", p.lat, "lng", p.lng);
    }

    private JsonObject parkList(JsonObject f, boolean geo) {
        int city = i(f, "cityId"), region = i(f, "regionId"), industry = i(f, "industryId");
        String kw = s(f, "keyWord");
        List<Item> rows = new ArrayList<>();
        for (Item p : sorted(parks.values(), null, false)) {
            if (!inArea(p, city, region) || industry != 0 && i(p.data, "industryId") != industry) continue;
            if (matches(kw, s(p.data, "title"), s(p.data, "address"), label(p.cityId, p.regionId), industries.get(i(p.data, "industryId")))) rows.add(p);
        }
        record(f, geo, "devpark", city);
        return spatial(rows, f, geo, this::parkView);
    }

    /** 按区县分组的全部园区（发布页的所属园区选择） */
    private JsonObject parkSelected() {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (Item p : parks.values()) {
            String cityName = name(places, p.cityId), regionName = name(places, p.regionId);
            if (cityName == null) cityName = "";
            if (regionName == null) regionName = "";
            groups.computeIfAbsent(regionName.isEmpty() ? cityName : regionName, k -> new JsonArray()).add(obj("id", p.id, "name", s(p.data, "title"),
                    "lng", p.lng, "lat", p.lat, "address", s(p.data, "address"), "cityId", p.cityId, "regionId", p.regionId,
                    "district", label(p.cityId, p.regionId), "cityName", cityName, "regionName", regionName));
        }
        JsonArray entity = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) entity.add(obj("key", g.getKey(), "value", g.getValue()));
        return ok("entity", entity);
    }

    // ---------------------------------------------------------------- workshops / office buildings

    /** 由保存的表单建立房源：规范 trade 为 [1|0, 2|0]，补 parkName、district、发布人，取城市/区县与坐标 */
    private Item listing(String type, int owner, int state, long updated, JsonObject f) {
        Item it = item(type, i(f, "id"), 0, 0, f);
        it.owner = owner;
        it.state = state;
        it.updated = updated;
        JsonArray trade = new JsonArray();
        trade.add(offers(f, 1) ? 1 : 0);
        trade.add(offers(f, 2) ? 2 : 0);
        f.add("trade", trade);
        Item park = parks.get(i(f, "parkId"));
        List<Integer> ds = ints(f.get("districts"));
        it.cityId = !ds.isEmpty() ? ds.get(0) : park != null ? park.cityId : 0;
        it.regionId = ds.size() > 1 ? ds.get(1) : ds.isEmpty() && park != null ? park.regionId : 0;
        if (park != null) {
            f.addProperty("parkName", s(park.data, "title"));
            if (Double.isNaN(it.lat) || Double.isNaN(it.lng)) {
                it.lat = park.lat;
                it.lng = park.lng;
            }
        }
        if (empty(s(f, "district"))) f.addProperty("district", label(it.cityId, it.regionId));
        f.addProperty("createUserId", owner);
        if (users.containsKey(owner)) f.addProperty("createUserName", users.get(owner).nickName);
        return it;
    }

    private JsonObject publicList(String type, JsonObject f, boolean geo) {
        int trade = i(f, "trade"), city = i(f, "cityId"), region = i(f, "regionId");
        double[] price = range(f, "price"), total = range(f, "total"), area = range(f, "area");
        String kw = s(f, "keyWord");
        List<Item> rows = new ArrayList<>();
        for (Item it : listings.values()) {
            JsonObject o = it.data;
            if (!it.type.equals(type) || it.state != 1 || trade != 0 && !offers(o, trade)) continue;
            if (!inArea(it, city, region)) continue;
            if (!within(rentUnit(o, type), price) || !within(sellTotal(o), total) || !within(d(o, "area"), area)) continue;
            if (matches(kw, s(o, "title"), s(o, "address"), s(o, "parkName"), s(o, "district"), String.join(" ", strings(o.get("tags"))))) rows.add(it);
        }
        String sort = s(f, "sortField");
        ToDoubleFunction<Item> key = "area".equalsIgnoreCase(sort) ? it -> d(it.data, "area")
                : "RentUnitPrice".equalsIgnoreCase(sort) ? it -> rentUnit(it.data, type)
                : "SellTotalPrice".equalsIgnoreCase(sort) ? it -> sellTotal(it.data) : null;
        rows = sorted(rows, key, desc(f));
        record(f, geo, type, city);
        return spatial(rows, f, geo, it -> listingView(it, trade, false));
    }

    /**
     * 房源行。公开列表的 trade 取请求的出租/出售（决定显示哪组价格）；本人的行 trade 为 出租、出售 或 出租/出售，另带 trades 与 infoState。
     * 价格：rentMaster 为折算单价（厂房 元/㎡/月，写字楼 元/㎡/天），rentSlave 为月租总价；sellMaster 为总价（万元），sellSlave 为单价（元/㎡）；无价为 面议。
     */
    private JsonObject listingView(Item it, int trade, boolean own) {
        JsonObject f = it.data;
        boolean rent = offers(f, 1), sell = offers(f, 2), office = "officebuild".equals(it.type);
        double area = d(f, "area"), ru = rent ? rentUnit(f, it.type) : Double.NaN, st = sell ? sellTotal(f) : Double.NaN;
        List<String> tags = new ArrayList<>();
        for (String t : strings(f.get("tags"))) if (!t.trim().isEmpty()) tags.add(t.trim());
        JsonObject v = obj("id", it.id, "title", s(f, "title"), "cover", cover(f), "images", strings(f.get("images")).size(),
                "area", area > 0 ? fmt(area) + "㎡" : "", "district", s(f, "district"), "lastUpdateDateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(it.updated),
                "tags", tags, "wapUrl", baseUrl() + "/h5/" + it.type + "/" + it.id + ".html", "lat", it.lat, "lng", it.lng);
        price(v, "rentMaster", ru, office ? "元/㎡/天" : "元/㎡/月");
        price(v, "rentSlave", ru * area * (office ? 30 : 1), "元/月");
        price(v, "sellMaster", st, "万元");
        price(v, "sellSlave", st * 10000 / area, "元/㎡");
        if (!own) {
            v.addProperty("trade", trade == 2 || trade == 0 && !rent ? "出售" : "出租");
            return v;
        }
        JsonArray trades = new JsonArray();
        if (rent) trades.add(obj("key", 1, "value", "出租"));
        if (sell) trades.add(obj("key", 2, "value", "出售"));
        v.addProperty("trade", rent && sell ? "出租/出售" : rent ? "出租" : "出售");
        v.add("trades", trades);
        v.addProperty("infoState", STATES[it.state]);
        return v;
    }

    private JsonObject ownList(User me, String type, int index) {
        List<Item> rows = new ArrayList<>();
        for (Item it : listings.values()) if (it.type.equals(type) && it.owner == me.id) rows.add(it);
        return page(sorted(rows, null, false), index, "items", it -> listingView(it, 0, true));
    }

    private JsonObject edit(User me, String type, int id) {
        Item it = listings.get(id);
        if (it == null || !it.type.equals(type)) return fail("信息不存在");
        if (it.owner != me.id) return fail("无权查看该信息");
        return ok("entity", it.data.deepCopy());
    }

    private JsonObject save(User me, String type, JsonObject f) {
        int id = i(f, "id");
        if (empty(s(f, "title"))) return fail("请填写标题");
        if (!offers(f, 1) && !offers(f, 2)) return fail("请选择出租或出售");
        if (id != 0) {
            Item old = listings.get(id);
            if (old == null || !old.type.equals(type)) return fail("信息不存在");
            if (old.owner != me.id) return fail("无权操作");
        } else {
            id = nextListingId++;
        }
        f.addProperty("id", id);
        Item it = listing(type, me.id, i(f, "infoState") == 1 ? 1 : 0, System.currentTimeMillis(), f);
        listings.put(id, it);
        return ok("extend", listingView(it, 0, true));
    }

    /** 上架 / 下架 / 刷新 / 删除本人的房源；有一个不属于本人则整体拒绝 */
    private JsonObject change(User me, String type, String action, List<Integer> ids) {
        if (ids.isEmpty()) return fail("请选择要操作的信息");
        for (int id : ids) {
            Item it = listings.get(id);
            if (it == null || !it.type.equals(type) || it.owner != me.id) return fail("无权操作");
        }
        for (int id : ids) {
            Item it = listings.get(id);
            if ("on".equals(action)) it.state = 1;
            else if ("off".equals(action)) it.state = 2;
            else if ("refresh".equals(action)) it.updated = System.currentTimeMillis();
            else listings.remove(id);
        }
        return ok("behavior", action, "effecteds", ids.size(), "effectIds", ids);
    }

    private static boolean offers(JsonObject f, int trade) {
        return ints(f.get("trade")).contains(trade);
    }

    private static String cover(JsonObject f) {
        List<String> imgs = strings(f.get("images"));
        return !empty(s(f, "cover")) ? s(f, "cover") : imgs.isEmpty() ? null : imgs.get(0);
    }

    /** 租金折算为本类型单价：厂房 元/㎡/月，写字楼 元/㎡/天；单位中 万 ×10000，无 ㎡ 则按面积摊，天/月/年 换算周期；无价为 NaN */
    private static double rentUnit(JsonObject f, String type) {
        double p = d(f, "rentPrice"), area = d(f, "area");
        String u = s(f, "rentPriceUnit") == null ? "" : s(f, "rentPriceUnit");
        if (!(p > 0)) return Double.NaN;
        double v = p * (u.contains("万") ? 10000 : 1);
        if (!u.contains("㎡") && !u.contains("平")) v = area > 0 ? v / area : Double.NaN;
        double month = u.contains("年") ? v / 12 : u.contains("天") || u.contains("日") ? v * 30 : v;
        return "officebuild".equals(type) ? month / 30 : month;
    }

    /** 售价折算为总价（万元）；单位含 ㎡ 时乘面积 */
    private static double sellTotal(JsonObject f) {
        double p = d(f, "sellPrice"), area = d(f, "area");
        String u = s(f, "sellPriceUnit") == null ? "" : s(f, "sellPriceUnit");
        if (!(p > 0)) return Double.NaN;
        double v = p * (u.contains("万") ? 10000 : 1);
        if (u.contains("㎡") || u.contains("平")) v = area > 0 ? v * area : Double.NaN;
        return v / 10000;
    }

    private static void price(JsonObject v, String prefix, double value, String unit) {
        boolean none = Double.isNaN(value) || Double.isInfinite(value);
        v.addProperty(prefix + "Price", none ? "面议" : fmt(value));
        v.addProperty(prefix + "Unit", none ? "" : unit);
    }

    // ---------------------------------------------------------------- land

    private JsonObject plotView(Item p) {
        JsonObject o = p.data;
        return obj("objectid", p.id, "dkmc", s(o, "dkmc"), "ggdkbh", s(o, "ggdkbh"), "ghyt", s(o, "ghyt"), "qsj", d(o, "qsj"), "crmj", d(o, "crmj"),
                "cs", name(landPlaces, p.cityId), "qx", name(landPlaces, p.regionId));
    }

    private JsonObject land(JsonObject f, boolean geo) {
        String csdm = s(f, "csdm"), ghyt = s(f, "ghyt"), jyfs = s(f, "jyfs"), start = s(f, "hangStart"), end = s(f, "hangEnd"), kw = s(f, "keyWord");
        List<Item> rows = new ArrayList<>();
        for (Item p : plots.values()) {
            JsonObject o = p.data;
            String day = s(o, "gpqssj"), way = s(o, "jyfs");
            if (!empty(csdm) && !"0".equals(csdm) && !csdm.equals(s(o, "csdm")) && !csdm.equals(s(o, "qxdm"))) continue;
            if (!empty(ghyt) && !ghyt.equals(s(o, "ghyt"))) continue;
            if (!empty(jyfs) && !jyfs.equals(way) && !(jyfs.contains("····") && way.length() >= 6
                    && way.startsWith(jyfs.substring(0, 2)) && way.endsWith(jyfs.substring(jyfs.length() - 2)))) continue;
            if (!empty(start) && day.compareTo(start) < 0 || !empty(end) && day.compareTo(end) > 0) continue;
            if (matches(kw, s(o, "dkmc"), s(o, "ggdkbh"), name(landPlaces, p.cityId), name(landPlaces, p.regionId))) rows.add(p);
        }
        String sort = s(f, "sortField");
        Comparator<Item> c = "CRMJ".equalsIgnoreCase(sort) ? Comparator.comparingDouble((Item p) -> d(p.data, "crmj"))
                : Comparator.comparing((Item p) -> s(p.data, "gpqssj"));
        rows.sort(empty(sort) || desc(f) ? c.reversed() : c);
        record(f, geo, "industryland", 0);
        if (!geo) return page(rows, i(f, "index"), "hangs", this::plotView);
        rows = visible(rows, f);
        JsonArray points = map(capped(rows), p -> obj("lat", p.lat, "lng", p.lng, "entity", plotView(p)));
        return ok("total", points.size(), "points", points, "polymerize", empty(kw) && i(f, "zoom") <= 12 ? clusters(rows, landPlaces) : new JsonArray());
    }

    // ---------------------------------------------------------------- lists, maps, paging

    /** 列表分页；地图：关键词时忽略视野返回全部命中，zoom <= 12 按区县聚合，否则返回视野内的点 */
    private JsonObject spatial(List<Item> rows, JsonObject f, boolean geo, Function<Item, JsonElement> view) {
        rows = visible(rows, f);
        if (!geo) return page(rows, i(f, "index"), "items", view);
        if (empty(s(f, "keyWord")) && i(f, "zoom") <= 12) return ok("total", rows.size(), "polymerizes", clusters(rows, places));
        List<Item> hits = capped(rows);
        return ok("total", hits.size(), "items", map(hits, view));
    }

    /** 有关键词时全部命中，否则只留视野内的 */
    private static List<Item> visible(List<Item> rows, JsonObject f) {
        return empty(s(f, "keyWord")) ? inBox(rows, f) : rows;
    }

    /** 地图上最多放 GEO_CAP 个点 */
    private static List<Item> capped(List<Item> rows) {
        return rows.subList(0, Math.min(rows.size(), GEO_CAP));
    }

    /** 城市、区县条件（0 为不限） */
    private static boolean inArea(Item it, int city, int region) {
        return (city == 0 || it.cityId == city) && (region == 0 || it.regionId == region);
    }

    private static boolean desc(JsonObject f) {
        return f.has("sortDesc") && f.get("sortDesc").getAsBoolean();
    }

    private static List<Item> inBox(List<Item> rows, JsonObject f) {
        double[] lat = box(f, "lat"), lng = box(f, "lng");
        if (lat == null || lng == null) return rows;
        List<Item> r = new ArrayList<>();
        for (Item it : rows) if (it.lat >= lat[0] && it.lat <= lat[1] && it.lng >= lng[0] && it.lng <= lng[1]) r.add(it);
        return r;
    }

    /** 按区县（无区县时按城市）聚合，中心取区县坐标 */
    private static JsonArray clusters(List<Item> rows, Map<Integer, Place> where) {
        Map<Integer, List<Item>> groups = new LinkedHashMap<>();
        for (Item it : rows) groups.computeIfAbsent(it.regionId != 0 ? it.regionId : it.cityId, k -> new ArrayList<>()).add(it);
        JsonArray r = new JsonArray();
        for (Map.Entry<Integer, List<Item>> g : groups.entrySet()) {
            Place pl = where.get(g.getKey());
            double lat = 0, lng = 0;
            for (Item it : g.getValue()) {
                lat += it.lat / g.getValue().size();
                lng += it.lng / g.getValue().size();
            }
            if (pl != null) {
                lat = pl.lat;
                lng = pl.lng;
            }
            r.add(obj("name", pl == null ? "其他" : pl.name, "count", g.getValue().size(), "lat", lat, "lng", lng, "mark", obj("lat", lat, "lng", lng)));
        }
        return r;
    }

    /** 第 index 页（从 1 起）；第 1 页无数据时不带列表，之后的页无数据时为 [] */
    private static <T> JsonObject page(List<T> rows, int index, String key, Function<T, JsonElement> view) {
        index = Math.max(1, index);
        JsonObject r = ok("total", rows.size());
        if (rows.isEmpty() && index == 1) return r;
        int from = Math.min(rows.size(), (index - 1) * PAGE);
        r.add(key, map(rows.subList(from, Math.min(rows.size(), from + PAGE)), view));
        return r;
    }

    /** 按 key 排序（无价的排最后），key 为 null 时置顶在前、再按更新时间与 id 倒序 */
    private static List<Item> sorted(Collection<Item> rows, ToDoubleFunction<Item> key, boolean desc) {
        List<Item> r = new ArrayList<>(rows);
        if (key == null) {
            r.sort(Comparator.comparing((Item it) -> !(it.data.has("top") && it.data.get("top").getAsBoolean()))
                    .thenComparing(it -> -it.updated).thenComparing(it -> "park".equals(it.type) ? it.id : -it.id));
        } else {
            r.sort((a, b) -> {
                double x = key.applyAsDouble(a), y = key.applyAsDouble(b);
                if (Double.isNaN(x) || Double.isNaN(y)) return Boolean.compare(Double.isNaN(x), Double.isNaN(y));
                return desc ? Double.compare(y, x) : Double.compare(x, y);
            });
        }
        return r;
    }

    // ---------------------------------------------------------------- H5 pages

    /** 详情页与产品、服务页：定义 GetMetaInfo()；新闻与判例每次打开浏览量 +1 */
    private Reply page(String type, int id, String path) {
        String toolbar, title, description, cover;
        boolean transparent = true;
        if ("park".equals(type) && parks.containsKey(id)) {
            JsonObject o = parks.get(id).data;
            toolbar = "园区详情";
            title = s(o, "title");
            description = s(o, "brief");
            cover = s(o, "cover");
        } else if (("workshop".equals(type) || "officebuild".equals(type)) && listings.containsKey(id) && listings.get(id).type.equals(type)) {
            JsonObject o = listings.get(id).data;
            toolbar = "workshop".equals(type) ? "厂房详情" : "写字楼详情";
            title = s(o, "title");
            description = s(o, "description");
            cover = cover(o);
        } else if (seed.getAsJsonObject("products").has(type)) {
            JsonObject o = seed.getAsJsonObject("products").getAsJsonObject(type);
            toolbar = "产品与服务";
            title = s(o, "title");
            description = s(o, "description");
            cover = null;
            transparent = false;
        } else {
            JsonObject a = null;
            for (JsonObject x : "news".equals(type) ? news : "judge".equals(type) ? judges : new ArrayList<JsonObject>()) if (i(x, "id") == id) a = x;
            if (a == null) return new Reply(404, "text/html; charset=utf-8", "<html><body>not found</body></html>".getBytes(StandardCharsets.UTF_8));
            a.addProperty("visits", i(a, "visits") + 1);
            toolbar = "news".equals(type) ? "新闻详情" : "判例详情";
            title = s(a, "title");
            description = s(a, "summary");
            cover = empty(s(a, "cover")) ? null : s(a, "cover");
            transparent = false;
        }
        JsonObject meta = obj("toolbarTitle", toolbar, "transparent", transparent, "title", title, "description", description, "cover", cover, "url", baseUrl() + path);
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title)
                + "</title><script>function GetMetaInfo(){return " + GSON.toJson(meta) + ";}</script></head><body>"
                + (cover == null ? "" : "<img style=\"width:100%\" src=\"" + esc(cover) + "\">") + "<h1>" + esc(title) + "</h1><p>" + esc(description) + "</p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- helpers

    /** 种子中以 /wgpark/ 或 /h5/ 开头的路径改为本服务器上的绝对地址；/wgpark/seed/ 下的图片生成为 PNG 对象 */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(absolute(m.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int k = 0; k < a.size(); k++) a.set(k, absolute(a.get(k)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().matches("/(wgpark|h5)/.*")) {
            if (e.getAsString().startsWith("/wgpark/seed/")) images.computeIfAbsent(e.getAsString(), Backend::png);
            return new JsonPrimitive(baseUrl() + e.getAsString());
        }
        return e;
    }

    private static byte[] png(String key) {
        BufferedImage img = new BufferedImage(120, 72, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((key.hashCode() & 0xff) / 255f, 0.4f, 0.85f));
        g.fillRect(0, 0, 120, 72);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static Item item(String type, int id, int city, int region, JsonObject o) {
        Item it = new Item();
        it.type = type;
        it.id = id;
        it.state = 1;
        it.cityId = city;
        it.regionId = region;
        it.lat = d(o, "lat");
        it.lng = d(o, "lng");
        it.data = o;
        return it;
    }

    private static void place(Map<Integer, Place> into, JsonObject o, String id, String lat, String lng) {
        Place p = new Place();
        p.name = s(o, "name");
        p.lat = d(o, lat);
        p.lng = d(o, lng);
        into.put(i(o, id), p);
    }

    /** 城市-区县 文字，如 南京-江宁区 */
    private String label(int city, int region) {
        String c = name(places, city), r = name(places, region);
        return (c == null ? "" : c) + (r == null ? "" : (c == null ? "" : "-") + r);
    }

    /** 城市/区县名，没有为 null */
    private static String name(Map<Integer, Place> where, int id) {
        Place p = where.get(id);
        return p == null ? null : p.name;
    }

    private synchronized void log(String line) {
        log.add(line);
        System.out.println("[wgpark-backend] " + line);
    }

    private static JsonObject ok(Object... kv) {
        JsonObject o = obj(kv);
        o.addProperty("state", true);
        return o;
    }

    private static JsonObject fail(String error) {
        return obj("state", false, "error", error);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k + 1 < kv.length; k += 2) if (kv[k + 1] != null) o.add((String) kv[k], GSON.toJsonTree(kv[k + 1]));
        return o;
    }

    private static <T> JsonArray map(Collection<T> rows, Function<T, ? extends JsonElement> view) {
        JsonArray a = new JsonArray();
        for (T t : rows) a.add(view.apply(t));
        return a;
    }

    private static List<JsonObject> copy(List<JsonObject> l) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : l) r.add(o.deepCopy());
        return r;
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static double d(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        try {
            return e != null && e.isJsonPrimitive() ? e.getAsDouble() : Double.NaN;
        } catch (NumberFormatException x) {
            return Double.NaN;
        }
    }

    private static int i(JsonObject o, String k) {
        double v = d(o, k);
        return Double.isNaN(v) ? 0 : (int) v;
    }

    private static int i(Map<String, List<String>> q, String k) {
        List<Integer> v = ints(q.get(k));
        return v.isEmpty() ? 0 : v.get(0);
    }

    /** 数字数组、数字列表或逗号分隔的文字 → 整数列表 */
    private static List<Integer> ints(Object src) {
        List<Integer> r = new ArrayList<>();
        if (src instanceof JsonArray) {
            for (JsonElement e : (JsonArray) src) if (e.isJsonPrimitive()) r.addAll(ints(e.getAsString()));
        } else if (src instanceof List) {
            for (Object o : (List<?>) src) r.addAll(ints(o));
        } else if (src != null) {
            for (String t : String.valueOf(src).split(",")) if (t.trim().matches("-?\\d+(\\.0+)?")) r.add((int) Double.parseDouble(t.trim()));
        }
        return r;
    }

    private static List<String> strings(JsonElement e) {
        List<String> r = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonPrimitive()) r.add(x.getAsString());
        return r;
    }

    /** MinMaxForm 范围：缺省或 {0,0} 为不限；max <= 0 为无上限 */
    private static double[] range(JsonObject f, String k) {
        JsonObject r = f.has(k) && f.get(k).isJsonObject() ? f.getAsJsonObject(k) : null;
        if (r == null) return null;
        double min = Double.isNaN(d(r, "min")) ? 0 : d(r, "min"), max = Double.isNaN(d(r, "max")) ? 0 : d(r, "max");
        if (min <= 0 && max <= 0) return null;
        return new double[]{min, max <= 0 ? Double.POSITIVE_INFINITY : max};
    }

    private static double[] box(JsonObject f, String k) {
        JsonObject r = f.has(k) && f.get(k).isJsonObject() ? f.getAsJsonObject(k) : null;
        double min = d(r, "min"), max = d(r, "max");
        return Double.isNaN(min) || Double.isNaN(max) || max <= min ? null : new double[]{min, max};
    }

    private static boolean within(double v, double[] r) {
        return r == null || v >= r[0] && v <= r[1];
    }

    private static boolean matches(String kw, String... fields) {
        if (empty(kw)) return true;
        for (String f : fields) if (f != null && f.toLowerCase().contains(kw.trim().toLowerCase())) return true;
        return false;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String fmt(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? ints(x[k].replaceAll("\\D", "")).stream().findFirst().orElse(0) : 0;
            int q = k < y.length ? ints(y[k].replaceAll("\\D", "")).stream().findFirst().orElse(0) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static long time(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(s).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException("seed date " + s, e);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());
    }

    private String token(int n) {
        String abc = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < n; k++) b.append(abc.charAt(random.nextInt(abc.length())));
        return b.toString();
    }

    private static String hash(String s) {
        return s == null ? null : hex(digest("SHA-256", s.getBytes(StandardCharsets.UTF_8)));
    }

    private static byte[] digest(String alg, byte[] in) {
        try {
            return MessageDigest.getInstance(alg).digest(in);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static JsonObject json(byte[] in) {
        try {
            JsonElement e = in.length == 0 ? null : JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static Map<String, List<String>> query(HttpExchange ex) {
        Map<String, List<String>> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            String[] p = kv.split("=", 2);
            try {
                q.computeIfAbsent(URLDecoder.decode(p[0], "UTF-8"), k -> new ArrayList<>()).add(p.length > 1 ? URLDecoder.decode(p[1], "UTF-8") : "");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
