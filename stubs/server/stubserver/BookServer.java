// Stand-in for the app's book server: a small working replacement for every endpoint of BookApi and
// BookApiKt, computing each answer from its own in-memory state (users, shelves, coins, unlocks,
// check-ins, tasks, orders) seeded from stubs/server/data.json. Listens on 127.0.0.1 only.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class BookServer {
    // Error codes; where the app branches on a code (1010/1013) the answer carries no "message",
    // since ApiErrorValidator turns any non-zero code with a message into an exception.
    static final int NOT_SIGNED_IN = 1001, BAD_REQUEST = 1002, EMAIL_TAKEN = 1010, WRONG_EMAIL_CODE = 1011,
            EMAIL_ALREADY_BOUND = 1013, COINS_SHORT = 2001, ALREADY_CHECKED_IN = 3001, TASK_NOT_CLAIMABLE = 3002,
            NOTHING_TO_COLLECT = 3003, UNKNOWN_PRODUCT = 4001, UNKNOWN_ORDER = 4002;
    static final int PAID = 30, UNPAID = 20;
    private static final String IV = "GXeFpZ93ANTjnsaC"; // CipherUtils' fixed IV
    private static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final SecureRandom RND = new SecureRandom();
    /** The server's clock (days, subscriptions); a test moves it on with passDays. */
    private static volatile Clock clock = Clock.systemDefaultZone();
    private static BookServer current;

    static class Chapter { String chapterNo, title; int price, point; List<String> text; }
    static class Book {
        String bookNo, title, authorName, intro, sellingPoint, language, createAt, updateAt, releaseNewChapterAt, coverColor;
        int bookType, publishStatus, readers, bookDetailStatus, generatedChapters; boolean updated;
        List<String> tags, themes; List<Chapter> chapters;
    }
    static class Column { String columnNo, columnName; int columnType, showCount; List<String> books; }
    static class Data {
        List<Book> books; List<Column> columns; List<JsonObject> coinProducts, subsProducts, dailyTasks, unlockRules;
        List<String> ruleProducts; List<Integer> checkInCoins; int coinExpireDays, newUserFreeCoins;
        JsonObject accumulate, version;
    }
    static class User {
        String userNo, token, nickName, email; LocalDate created = LocalDate.now(clock);
        long bookCoins, freeCoins; boolean recharged; int exposures, cancels, skipStatus, streak, activityUnlocks;
        LocalDate lastCheckIn, subsBonusDay, lastActivityCollect; long subsBonusClaimed; String lastSubCommodityNo;
        Map<String, Integer> shelf = new LinkedHashMap<>(); Map<String, JsonObject> records = new LinkedHashMap<>();
        Set<String> unlocked = new HashSet<>(), seenUpdates = new HashSet<>(), claimedTasks = new HashSet<>();
        Set<Integer> collectedTargets = new HashSet<>(); Map<String, Integer> unlocksByDay = new HashMap<>();
        Map<String, String> emailCodes = new HashMap<>(); Map<String, LocalDateTime> subs = new LinkedHashMap<>();
        List<JsonObject> subsHistory = new ArrayList<>();
    }
    static class Order { String transNo, userNo; JsonObject product; boolean subs, paid; }
    static class ApiError extends Exception {
        final int code;
        ApiError(int code, String message) { super(message); this.code = code; }
    }
    record Paged(Object data, int cursor) {}

    private final Data data;
    private final HttpServer http;
    private final String baseUrl;
    private final Map<String, User> byToken = new HashMap<>(), byNo = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, List<JsonObject>> reports = new HashMap<>();
    private String latestVersion;

    private BookServer(int port) throws IOException {
        String file = System.getProperty("stubserver.data", "stubs/server/data.json");
        data = G.fromJson(Files.readString(Paths.get(file)), Data.class);
        for (Book b : data.books) {
            if (b.tags == null) b.tags = List.of();
            if (b.themes == null) b.themes = List.of();
            // "generatedChapters": N more free chapters after those listed, each "Chapter n" with one short paragraph
            for (int n = b.chapters.size() + 1, last = n + b.generatedChapters; n < last; n++) {
                Chapter c = new Chapter();
                c.title = "Chapter " + n;
                c.text = List.of("Chapter " + n + " of " + b.title + " goes on where the last one stopped.");
                b.chapters.add(c);
            }
            for (int i = 0; i < b.chapters.size(); i++) b.chapters.get(i).chapterNo = b.bookNo + "c" + (i + 1);
        }
        latestVersion = data.version.get("latest").getAsString();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port); the test accessors read the last one started. */
    public static synchronized BookServer start(int port) throws IOException {
        current = new BookServer(port);
        return current;
    }

    public String baseUrl() { return baseUrl; }

    public void stop() { http.stop(0); }

    /** The last verification code sent to this email, or null. */
    public static String lastEmailCode(String email) {
        synchronized (current) {
            for (User u : current.byNo.values()) if (u.emailCodes.containsKey(email)) return u.emailCodes.get(email);
            return null;
        }
    }

    /** Bodies posted to a report path (event, buried point, unregister, payment callback, feedback), oldest first. */
    public static List<JsonObject> reports(String path) {
        synchronized (current) { return new ArrayList<>(current.reports.getOrDefault(path, List.of())); }
    }

    /** Changes the latest app version that /app/manage/version answers. */
    public static void setLatestVersion(String version) {
        synchronized (current) { current.latestVersion = version; }
    }

    /** Moves the server's clock on by this many days (back, if negative). */
    public static void passDays(int days) {
        clock = Clock.offset(clock, Duration.ofDays(days));
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/content/")) { content(ex, path.split("/")); return; }
            if (path.startsWith("/cover/")) { cover(ex, path.substring(7).replace(".png", "")); return; }
            Map<String, String> q = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                String[] p = kv.split("=", 2);
                q.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JsonObject body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
            JsonObject out = new JsonObject();
            try {
                Object result;
                synchronized (this) { result = route(path, q, body, ex.getRequestHeaders().getFirst("token")); }
                out.addProperty("code", 0);
                out.addProperty("cursor", result instanceof Paged p ? p.cursor() : 0);
                out.addProperty("message", "success");
                out.add("data", G.toJsonTree(result instanceof Paged p ? p.data() : result));
            } catch (ApiError e) {
                out.addProperty("code", e.code);
                if (e.getMessage() != null) out.addProperty("message", e.getMessage());
            }
            reply(ex, 200, "application/json;charset=UTF-8", G.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** /content/{userNo}/{bookNo}/{chapterNo}: the chapter text, AES-encrypted with that user's key. */
    private void content(HttpExchange ex, String[] p) throws IOException {
        byte[] out = null;
        synchronized (this) {
            User u = p.length == 5 ? byNo.get(p[2]) : null;
            Book b = p.length == 5 ? book(p[3]) : null;
            Chapter c = b == null ? null : chapter(b, p[4]);
            if (u != null && c != null && isOpen(u, b, c)) out = encrypt(String.join("\n", c.text), md5(secretKey(b, c) + u.token));
        }
        if (out == null) reply(ex, 403, "text/plain", "chapter locked or unknown".getBytes(StandardCharsets.UTF_8));
        else reply(ex, 200, "application/octet-stream", out);
    }

    /** A plain one-colour cover for each book. */
    private void cover(HttpExchange ex, String bookNo) throws IOException {
        Book b = book(bookNo);
        if (b == null) { reply(ex, 404, "text/plain", new byte[0]); return; }
        BufferedImage img = new BufferedImage(90, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(b.coverColor.substring(1), 16);
        for (int x = 0; x < 90; x++) for (int y = 0; y < 120; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        reply(ex, 200, "image/png", png.toByteArray());
    }

    // ---- routing ----

    private Object route(String path, Map<String, String> q, JsonObject b, String token) throws ApiError {
        User u = token == null ? null : byToken.get(token);
        switch (path) {
            // user
            case "/user/info/register": case "/user/info/schema/link/register": return userJson(u != null ? u : register());
            case "/user/info/userInfo": return userJson(need(u));
            case "/user/info/userRenew": {
                String name = str(b, "nickName").trim();
                if (name.isEmpty()) throw new ApiError(BAD_REQUEST, "Nickname must not be empty");
                need(u).nickName = name;
                return userJson(u);
            }
            case "/user/info/sendVerifyEmail": return sendVerifyEmail(need(u), q.getOrDefault("email", "").trim());
            case "/user/info/userBindEmail": return bindEmail(need(u), str(b, "email").trim(), str(b, "smsCode").trim());
            case "/user/info/userFeedback":
                if (str(b, "content").isBlank()) throw new ApiError(BAD_REQUEST, "Please describe the problem");
                return report(path, b, need(u));
            case "/app/manage/version": return version(str(b, "clientVersion"));
            case "/data/event/report": case "/data/buried/point/report":
            case "/data/unregister/event/report": case "/data/payment/callback/report":
                return report(path, b, u);
            // books
            case "/book/column_list": {
                List<JsonObject> cols = new ArrayList<>();
                for (Column c : data.columns) {
                    JsonObject col = o("columnNo", c.columnNo, "columnName", c.columnName, "columnType", c.columnType);
                    col.add("books", G.toJsonTree(columnItems(c, 0, c.showCount)));
                    cols.add(col);
                }
                return cols;
            }
            case "/book/column/books": {
                Column c = data.columns.stream().filter(x -> x.columnNo.equals(str(b, "columnNo"))).findFirst().orElse(null);
                int page = num(b, "cursor"), size = Math.max(1, num(b, "pageSize"));
                List<JsonObject> items = c == null ? List.of() : columnItems(c, page * size, size);
                return new Paged(items, items.size() == size ? page + 1 : page);
            }
            case "/book/info": return bookJson(bookOrFail(q.get("bookNo")), u);
            case "/book/fetch/chapter/list": {
                Book bk = bookOrFail(str(b, "bookNo"));
                int start = Math.max(0, num(b, "startCount")), size = num(b, "pageSize") > 0 ? num(b, "pageSize") : 300;
                List<JsonObject> rec = new ArrayList<>();
                for (int i = start; i < Math.min(bk.chapters.size(), start + size); i++) rec.add(chapterJson(bk, i, u));
                JsonObject page = o("total", bk.chapters.size());
                page.add("record", G.toJsonTree(rec));
                return page;
            }
            case "/book/chapter/list": {
                Book bk = bookOrFail(q.get("bookNo"));
                List<JsonObject> rec = new ArrayList<>();
                for (int i = 0; i < bk.chapters.size(); i++) rec.add(chapterJson(bk, i, u));
                return rec;
            }
            case "/book/chapter/getBookChapterPreview": {
                Book bk = bookOrFail(str(b, "bookNo"));
                Chapter c = chapterOrFail(bk, str(b, "chapterNo"));
                return o("bookNo", bk.bookNo, "chapterNo", c.chapterNo, "chapterPreview", String.join("\n", c.text.subList(0, Math.min(2, c.text.size()))),
                        "coins", isOpen(u, bk, c) ? 0 : price(u, c), "autoUnlock", 0, "maxFreeCoinsRate", maxProductInt("freeCoinsRate"));
            }
            case "/book/chapter/preview/subscription": return subsWithCoin(need(u), str(b, "bookNo"), str(b, "chapterNo"));
            case "/user/info/update/skip/chapter/unlock/status":
                need(u).skipStatus = num(b, "skipChapterUnlockStatus");
                return subsWithCoin(u, null, null);
            case "/book/more/publish": {
                int page = num(b, "cursor"), size = Math.max(1, num(b, "pageSize"));
                List<Book> all = new ArrayList<>(data.books);
                all.sort((x, y) -> y.readers - x.readers);
                List<JsonObject> list = new ArrayList<>();
                for (int i = page * size; i < Math.min(all.size(), page * size + size); i++) list.add(bookJson(all.get(i), u));
                JsonObject res = o("moduleName", "You may also like");
                res.add("bookMorePublishes", G.toJsonTree(list));
                return new Paged(res, list.size() == size ? page + 1 : page);
            }
            case "/book/point/preview": {
                Book bk = bookOrFail(str(b, "bookNo"));
                Chapter from = chapter(bk, str(b, "chapterNo"));
                List<JsonObject> list = new ArrayList<>();
                for (int i = from == null ? 0 : bk.chapters.indexOf(from) + 1; i < bk.chapters.size(); i++) {
                    Chapter c = bk.chapters.get(i);
                    if (c.point > 0) list.add(o("bookNo", bk.bookNo, "chapterNo", c.chapterNo, "orderBy", i + 1, "point", c.point,
                            "position_pri", list.size(), "wonderContent", c.text.get(0)));
                }
                return list.isEmpty() ? null : list; // no data when no highlight is left (the reader reads the first)
            }
            case "/book/chapter/publish/info": {
                Book bk = bookOrFail(str(b, "bookNo"));
                return o("bookNo", bk.bookNo, "chapterUpdateTime", bk.releaseNewChapterAt);
            }
            case "/book_rack/last_page_recommended_books": {
                List<JsonObject> list = new ArrayList<>();
                for (Book bk : data.books)
                    if (!bk.bookNo.equals(str(b, "bookNo")) && (u == null || !u.shelf.containsKey(bk.bookNo))) list.add(bookJson(bk, u));
                return list;
            }
            // shelf and reading records
            case "/book_rack/book_list": return shelf(need(u));
            case "/book_rack/book_add": {
                Book bk = bookOrFail(str(b, "bookNo"));
                need(u).shelf.putIfAbsent(bk.bookNo, num(b, "bookAddMode") == 2 ? 2 : 1);
                return shelf(u);
            }
            case "/book_rack/book_remove": {
                need(u);
                if (b.has("nos")) for (JsonElement e : b.getAsJsonArray("nos")) u.shelf.remove(e.getAsString());
                return null;
            }
            case "/user/book/push_read_record": {
                Book bk = bookOrFail(str(b, "bookNo"));
                Chapter c = chapterOrFail(bk, str(b, "currentChapterNo"));
                int rate = num(b, "readRate");
                JsonObject rec = o("bookNo", bk.bookNo, "currentChapterNo", c.chapterNo, "currentPage", num(b, "currentPage"),
                        "currentWord", num(b, "currentWord"), "readRate", rate, "readStatus", rate >= 100 ? 2 : 1, "userNo", need(u).userNo,
                        "channel", b.has("channel") ? str(b, "channel") : "0", "chapter", bk.chapters.indexOf(c), "pagePos", num(b, "currentPage"),
                        "lastRead", LocalDateTime.now(clock).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME).substring(0, 19));
                u.records.remove(bk.bookNo);
                u.records.put(bk.bookNo, rec);
                return rec;
            }
            case "/user/book/read_records": {
                List<JsonObject> list = new ArrayList<>(need(u).records.values());
                java.util.Collections.reverse(list);
                return list;
            }
            case "/user/book/read_record": return need(u).records.get(q.getOrDefault("bookNo", ""));
            case "/user/book/push_update_status": need(u).seenUpdates.add(bookOrFail(str(b, "bookNo")).bookNo); return null;
            // coins and unlocking
            case "/account/refresh_coin": return coins(need(u), 1);
            case "/account/coin/enough": {
                Book bk = bookOrFail(str(b, "bookNo"));
                Chapter c = chapterOrFail(bk, b.has("chapterNo") ? str(b, "chapterNo") : str(b, "currentUnlockChapterNo"));
                return coins(need(u), isOpen(u, bk, c) ? 0 : price(u, c));
            }
            case "/user/book/chapter_unlock": return unlock(need(u), str(b, "bookNo"), str(b, "currentUnlockChapterNo"));
            // rewards
            case "/continuous/signin/activities": return checkInData(need(u));
            case "/continuous/signin/": return checkIn(need(u));
            case "/everyday/task/list": {
                List<JsonObject> tasks = new ArrayList<>();
                for (JsonObject t : data.dailyTasks) tasks.add(dailyTask(need(u), t));
                JsonObject res = o("coinExpireDays", data.coinExpireDays);
                res.add("tasks", G.toJsonTree(tasks));
                return res;
            }
            case "/everyday/task/claim/coins": {
                JsonObject t = data.dailyTasks.stream().filter(x -> x.get("dailyTaskNo").getAsString().equals(str(b, "dailyTaskNo")))
                        .findFirst().orElseThrow(() -> new ApiError(BAD_REQUEST, "Unknown task"));
                if (dailyTask(need(u), t).get("completeStatus").getAsInt() != 2) throw new ApiError(TASK_NOT_CLAIMABLE, "This bonus can't be claimed now");
                u.claimedTasks.add(today() + "/" + t.get("dailyTaskNo").getAsString());
                u.freeCoins += t.get("coins").getAsInt();
                JsonObject res = new JsonObject();
                res.add("task", dailyTask(u, t));
                return res;
            }
            case "/activity/operate/target": return activityTask(need(u));
            case "/activity/reader/bubble/info": {
                JsonObject t = activityTask(need(u));
                return o("coinsCanBeCollect", t.get("coinsCanBeCollect").getAsInt(), "expired", t.get("expired").getAsBoolean(),
                        "moreChapters", Math.max(0, t.get("nextTargetChapters").getAsInt() - t.get("unlockedChapters").getAsInt()));
            }
            case "/activity/collect/activity/coins": return collectActivityCoins(need(u));
            case "/activity/user/total/available/coins": return o("userAvailableCoins", need(u).freeCoins);
            case "/activity/unlock/rule": return data.unlockRules;
            case "/activity/subs": return subsDailyBonus(need(u));
            // products, orders and subscriptions
            case "/commodity/getAllProducts": return data.coinProducts;
            case "/commodity/getRuleProducts": {
                List<JsonObject> list = new ArrayList<>();
                for (String no : data.ruleProducts) list.add(product(no));
                return list;
            }
            case "/commodity/getRechargeProduct": {
                JsonObject res = o("hasRecharge", need(u).recharged ? 1 : 0, "purchaseType", u.recharged ? 20 : 10);
                res.add("recommendedProduct", product(data.ruleProducts.get(u.recharged ? 1 : 0)));
                return res;
            }
            case "/commodity/getSubscriptionProducts": {
                JsonObject res = new JsonObject();
                res.add("subsProducts", G.toJsonTree(subsProducts(need(u))));
                return res;
            }
            case "/commodity/drawer/subscription/products": {
                List<JsonObject> subs = subsProducts(need(u));
                subs.sort(java.util.Comparator.comparingInt(x -> x.get("userSubStatus").getAsInt() == 1 ? 0 : 1));
                JsonObject res = o("lastSubCommodityNo", u.lastSubCommodityNo, "skipChapterUnlockStatus", u.skipStatus);
                res.add("recommendedProducts", G.toJsonTree(data.coinProducts));
                JsonObject sp = new JsonObject();
                sp.add("subsProducts", G.toJsonTree(subs));
                res.add("subscriptionProduct", sp);
                return res;
            }
            case "/commodity/drawer/exposure/record": return o("exposureTimes", ++need(u).exposures);
            case "/commodity/subs": return userSubsInfo(need(u));
            case "/payment/pre_generated_payment": {
                Order o = new Order();
                o.userNo = need(u).userNo;
                o.product = findProduct(data.coinProducts, "commodityNo", str(b, "commodityNo"));
                if (o.product == null) { o.product = findProduct(data.subsProducts, "commodityNo", str(b, "commodityNo")); o.subs = true; }
                if (o.product == null) throw new ApiError(UNKNOWN_PRODUCT, "This product is not on sale");
                o.transNo = "T" + System.currentTimeMillis() + (orders.size() + 1);
                orders.put(o.transNo, o);
                return o("transNo", o.transNo);
            }
            case "/payment/recharge": return recharge(need(u), str(b, "transNo"), str(b, "googleOrderToken"), str(b, "googleProductId"));
            case "/payment/pay/canceled/count": return o("animatedPopUpLogo", ++need(u).cancels >= 2 ? 2 : 1);
            case "/user/info/subs/manage": {
                JsonObject info = userSubsInfo(need(u));
                JsonObject res = o("userNo", u.userNo, "nickName", u.nickName, "headUrl", "",
                        "hugeBonusStatus", info.get("hugeBonusStatus").getAsInt(), "premiumDiscountStatus", info.get("premiumDiscountStatus").getAsInt());
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject p : subsProducts(u)) {
                    if (p.get("userSubStatus").getAsInt() == 0) continue;
                    JsonObject last = lastHistory(u, p.get("googleSubsNo").getAsString());
                    list.add(o("commodityNo", p.get("commodityNo").getAsString(), "googleSubsNo", p.get("googleSubsNo").getAsString(),
                            "subsName", p.get("subsName").getAsString(), "userSubStatus", p.get("userSubStatus").getAsInt(),
                            "deductionAmount", p.get("commodityAmount").getAsFloat(), "expiredTime", p.get("subsExpirationDate").getAsString(),
                            "nextDeductTime", last.get("nextDeductTime").getAsString(), "orderNo", last.get("orderNo").getAsString(),
                            "subscribedTime", last.get("subscribedTime").getAsString(), "type_pri", p.get("type_pri").getAsInt()));
                }
                res.add("autoRenewal", G.toJsonTree(list));
                return res;
            }
            case "/user/info/subs/history/record": {
                int page = num(b, "cursor"), size = Math.max(1, num(b, "pageSize"));
                List<JsonObject> all = new ArrayList<>(need(u).subsHistory);
                java.util.Collections.reverse(all);
                List<JsonObject> list = all.subList(Math.min(all.size(), page * size), Math.min(all.size(), page * size + size));
                return new Paged(new ArrayList<>(list), list.size() == size ? page + 1 : page);
            }
            default: throw new ApiError(404, "Unknown path " + path);
        }
    }

    // ---- users ----

    private User register() {
        User u = new User();
        u.userNo = String.valueOf(10000001 + byNo.size());
        u.token = md5(u.userNo + ":" + RND.nextLong());
        u.nickName = "Reader" + u.userNo.substring(4);
        u.freeCoins = data.newUserFreeCoins;
        byNo.put(u.userNo, u);
        byToken.put(u.token, u);
        return u;
    }

    private static User need(User u) throws ApiError {
        if (u == null) throw new ApiError(NOT_SIGNED_IN, "Please sign in first");
        return u;
    }

    private JsonObject userJson(User u) {
        return o("bindCode", u.userNo, "userNo", u.userNo, "bindType", u.email == null ? "0" : "1", "headUrl", "",
                "nickName", u.nickName, "sex", 0, "toKen", u.token, "email", u.email, "showRewardsTab", true);
    }

    private Object sendVerifyEmail(User u, String email) throws ApiError {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(BAD_REQUEST, "Invalid email address");
        if (u.email != null) throw new ApiError(EMAIL_ALREADY_BOUND, null);
        if (emailOwner(email) != null) throw new ApiError(EMAIL_TAKEN, null);
        u.emailCodes.put(email, String.format("%06d", RND.nextInt(1_000_000)));
        return null;
    }

    private Object bindEmail(User u, String email, String code) throws ApiError {
        if (u.email != null) throw new ApiError(EMAIL_ALREADY_BOUND, "An email is already bound to this account");
        if (emailOwner(email) != null) throw new ApiError(EMAIL_TAKEN, "This email is already bound to another account");
        if (code.isEmpty() || !code.equals(u.emailCodes.get(email))) throw new ApiError(WRONG_EMAIL_CODE, "The verification code is not correct");
        u.email = email;
        u.emailCodes.remove(email);
        return null;
    }

    private User emailOwner(String email) {
        for (User x : byNo.values()) if (email.equalsIgnoreCase(x.email)) return x;
        return null;
    }

    private Object report(String path, JsonObject body, User u) {
        JsonObject stored = body.deepCopy();
        if (u != null) stored.addProperty("userNo", u.userNo);
        reports.computeIfAbsent(path, k -> new ArrayList<>()).add(stored);
        return null;
    }

    private JsonObject version(String client) {
        JsonObject v = data.version;
        boolean behind = compareVersions(client, latestVersion) < 0;
        boolean tooOld = compareVersions(client, v.get("minimum").getAsString()) < 0;
        return o("appVerNo", latestVersion, "updateDesc", v.get("updateDesc").getAsString(), "packageName", v.get("packageName").getAsString(),
                "isUpdate", behind ? 2 : 1, "forceUpdate", behind ? (tooOld ? 2 : 1) : 0);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? parse(x[i]) : 0, i < y.length ? parse(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    // ---- books ----

    private Book book(String bookNo) {
        for (Book b : data.books) if (b.bookNo.equals(bookNo)) return b;
        return null;
    }

    private Book bookOrFail(String bookNo) throws ApiError {
        Book b = book(bookNo);
        if (b == null) throw new ApiError(BAD_REQUEST, "Book not found");
        return b;
    }

    private static Chapter chapter(Book b, String chapterNo) {
        for (Chapter c : b.chapters) if (c.chapterNo.equals(chapterNo)) return c;
        return null;
    }

    private static Chapter chapterOrFail(Book b, String chapterNo) throws ApiError {
        Chapter c = chapter(b, chapterNo);
        if (c == null) throw new ApiError(BAD_REQUEST, "Chapter not found");
        return c;
    }

    private static boolean isOpen(User u, Book b, Chapter c) {
        return c.price == 0 || (u != null && u.unlocked.contains(b.bookNo + "/" + c.chapterNo));
    }

    private static String secretKey(Book b, Chapter c) {
        return md5("chapter-key:" + b.bookNo + ":" + c.chapterNo).substring(0, 16);
    }

    private JsonArray tags(Book b) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < b.tags.size(); i++)
            a.add(o("tagNo", b.bookNo + "t" + i, "bookNo", b.bookNo, "id", i + 1, "version", 1, "type", 0, "tagName", b.tags.get(i)));
        return a;
    }

    private JsonArray themes(Book b) {
        JsonArray a = new JsonArray();
        for (String t : b.themes) a.add(o("themeNo", t.toLowerCase().replace(' ', '_'), "name", t));
        return a;
    }

    private List<JsonObject> columnItems(Column c, int from, int count) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = from; i < Math.min(c.books.size(), from + count); i++) {
            Book b = book(c.books.get(i));
            JsonObject it = o("bookNo", b.bookNo, "title", b.title, "bookMessage", b.intro, "language", b.language, "reads", b.readers,
                    "bookDetailStatus", b.bookDetailStatus, "authorName", b.authorName, "publishStatus", b.publishStatus,
                    "bookType", b.bookType, "coverImageUrl", baseUrl + "cover/" + b.bookNo + ".png");
            it.add("tags", tags(b));
            it.add("themes", themes(b));
            if (!b.themes.isEmpty()) it.addProperty("themeNo", themes(b).get(0).getAsJsonObject().get("themeNo").getAsString());
            list.add(it);
        }
        return list;
    }

    private JsonObject bookJson(Book b, User u) {
        JsonObject rec = u == null ? null : u.records.get(b.bookNo);
        Integer mode = u == null ? null : u.shelf.get(b.bookNo);
        int words = 0;
        for (Chapter c : b.chapters) for (String p : c.text) words += p.split("\\s+").length;
        JsonObject j = o("id", b.bookNo, "userNo", u == null ? null : u.userNo, "bookNo", b.bookNo, "authorName", b.authorName,
                "bookType", b.bookType, "briefIntroduction", b.intro, "coverImageUrl", baseUrl + "cover/" + b.bookNo + ".png",
                "language", b.language, "publishStatus", b.publishStatus, "readers", b.readers, "sellingPoint", b.sellingPoint,
                "title", b.title, "readRate", rec == null ? 0 : rec.get("readRate").getAsInt(), "readStatus", rec == null ? 0 : rec.get("readStatus").getAsInt(),
                "rebate", 0, "words", words, "lastRead", rec == null ? null : rec.get("lastRead").getAsString(),
                "lastChapter", b.chapters.get(b.chapters.size() - 1).chapterNo, "updated", b.updateAt, "createAt", b.createAt,
                "releaseNewChapterAt", b.releaseNewChapterAt, "updateAt", b.updateAt, "source", mode == null ? 1 : mode,
                "updateStatus", b.updated && mode != null && !u.seenUpdates.contains(b.bookNo),
                "hasPoint", b.chapters.stream().anyMatch(c -> c.point > 0) ? 1 : 0, "bookDetailStatus", b.bookDetailStatus,
                "libraryFlag", mode == null ? 0 : 1);
        j.add("tags", tags(b));
        j.add("themes", themes(b));
        return j;
    }

    private JsonObject chapterJson(Book b, int i, User u) {
        Chapter c = b.chapters.get(i);
        boolean open = isOpen(u, b, c);
        JsonObject rec = u == null ? null : u.records.get(b.bookNo);
        int reading = rec == null ? -1 : rec.get("chapter").getAsInt();
        return o("chapterNo", c.chapterNo, "bookNo", b.bookNo, "lockStatus", open ? 1 : 0, "orderBy", i + 1, "title", c.title,
                "contentUrl", open && u != null ? baseUrl + "content/" + u.userNo + "/" + b.bookNo + "/" + c.chapterNo : null,
                "secretKey", secretKey(b, c), "readStatus", i < reading ? 2 : i == reading ? 1 : 0, "chapterPreview", null, "point", c.point);
    }

    private List<JsonObject> shelf(User u) {
        List<JsonObject> list = new ArrayList<>();
        for (String no : u.shelf.keySet()) list.add(bookJson(book(no), u));
        return list;
    }

    // ---- coins, unlocking, subscriptions ----

    private int unlockDiscount(User u) {
        int d = 0;
        if (u != null) for (JsonObject p : subsProducts(u)) if (p.get("userSubStatus").getAsInt() == 1) d = Math.max(d, p.get("unlockDiscount").getAsInt());
        return d;
    }

    private int price(User u, Chapter c) {
        return c.price * (100 - unlockDiscount(u)) / 100;
    }

    private static JsonObject coins(User u, long price) {
        return o("bookCoins", u.bookCoins, "freeCoins", u.freeCoins, "enoughCoins", u.bookCoins + u.freeCoins >= Math.max(1, price));
    }

    private JsonObject unlock(User u, String bookNo, String chapterNo) throws ApiError {
        Book b = bookOrFail(bookNo);
        Chapter c = chapterOrFail(b, chapterNo);
        if (!isOpen(u, b, c)) {
            int price = price(u, c);
            if (u.bookCoins + u.freeCoins < price) throw new ApiError(COINS_SHORT, "Not enough coins to unlock this chapter");
            long fromFree = Math.min(u.freeCoins, price);
            u.freeCoins -= fromFree;
            u.bookCoins -= price - fromFree;
            u.unlocked.add(b.bookNo + "/" + c.chapterNo);
            u.unlocksByDay.merge(today(), 1, Integer::sum);
            if (!LocalDate.now(clock).isAfter(activityEnd(u))) u.activityUnlocks++;
        }
        int i = b.chapters.indexOf(c);
        Chapter next = null;
        for (int k = i + 1; k < b.chapters.size() && next == null; k++) if (!isOpen(u, b, b.chapters.get(k))) next = b.chapters.get(k);
        JsonObject j = chapterJson(b, i, u);
        j.addProperty("id", i + 1);
        j.addProperty("active", next != null && u.bookCoins + u.freeCoins < price(u, next) ? 1 : 0);
        j.addProperty("paymentStatus", PAID);
        return j;
    }

    private JsonObject subsWithCoin(User u, String bookNo, String chapterNo) {
        Book b = bookNo == null ? null : book(bookNo);
        Chapter c = b == null ? null : chapter(b, chapterNo);
        JsonObject info = userSubsInfo(u);
        JsonObject res = o("maxDiscountRatio", maxProductInt("extraRate"));
        res.add("refreshCoins", coins(u, c == null || isOpen(u, b, c) ? 0 : price(u, c)));
        res.add("subscriptionInfo", o("userNo", u.userNo, "hugeBonusStatus", info.get("hugeBonusStatus").getAsInt(),
                "premiumDiscountStatus", info.get("premiumDiscountStatus").getAsInt(), "maxBonusRatio", info.get("maxBonusRatio").getAsInt(),
                "unlockDiscount", info.get("unlockDiscount").getAsInt()));
        return res;
    }

    private int maxProductInt(String field) {
        int m = 0;
        for (JsonObject p : data.coinProducts) m = Math.max(m, p.get(field).getAsInt());
        return m;
    }

    private JsonObject product(String commodityNo) {
        return findProduct(data.coinProducts, "commodityNo", commodityNo);
    }

    private static JsonObject findProduct(List<JsonObject> list, String field, String value) {
        for (JsonObject p : list) if (p.get(field).getAsString().equals(value)) return p;
        return null;
    }

    /** The subscription products with this user's status: 0 never subscribed, 1 active, 2 expired. */
    private List<JsonObject> subsProducts(User u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : data.subsProducts) {
            JsonObject j = p.deepCopy();
            LocalDateTime until = u.subs.get(p.get("googleSubsNo").getAsString());
            j.addProperty("userSubStatus", until == null ? 0 : until.isAfter(LocalDateTime.now(clock)) ? 1 : 2);
            j.addProperty("subsExpirationDate", until == null ? "" : until.format(TIME));
            j.addProperty("claimedCheckInBonus", String.valueOf(u.subsBonusClaimed));
            list.add(j);
        }
        return list;
    }

    private JsonObject userSubsInfo(User u) {
        List<JsonObject> list = new ArrayList<>();
        int huge = 0, premium = 0, ratio = 0;
        for (JsonObject p : subsProducts(u)) {
            int status = p.get("userSubStatus").getAsInt();
            list.add(o("googleSubsNo", p.get("googleSubsNo").getAsString(), "maxBonusRatio", p.get("maxBonusRatio").getAsInt(),
                    "unlockDiscount", p.get("unlockDiscount").getAsInt(), "userSubStatus", status));
            if (status == 1) {
                ratio = Math.max(ratio, p.get("maxBonusRatio").getAsInt());
                if (p.get("unlockDiscount").getAsInt() > 0) premium = 1; else huge = 1;
            }
        }
        JsonObject res = o("userNo", u.userNo, "hugeBonusStatus", huge, "premiumDiscountStatus", premium, "maxBonusRatio", ratio,
                "unlockDiscount", unlockDiscount(u));
        res.add("personalCenterSubsProducts", G.toJsonTree(list));
        return res;
    }

    private static JsonObject lastHistory(User u, String googleSubsNo) {
        JsonObject last = null;
        for (JsonObject h : u.subsHistory) if (h.get("googleSubsNo").getAsString().equals(googleSubsNo)) last = h;
        return last;
    }

    /** Daily bonus of an active subscription: paid once a day while the plan runs. */
    private JsonObject subsDailyBonus(User u) {
        long perDay = 0;
        for (JsonObject p : subsProducts(u)) if (p.get("userSubStatus").getAsInt() == 1) perDay = Math.max(perDay, p.get("perFreeCoins").getAsLong());
        if (perDay > 0 && !LocalDate.now(clock).equals(u.subsBonusDay)) {
            u.subsBonusDay = LocalDate.now(clock);
            u.freeCoins += perDay;
            u.subsBonusClaimed += perDay;
        }
        return o("activityDate", today(), "isObtain", LocalDate.now(clock).equals(u.subsBonusDay) ? 1 : 0, "userNo", u.userNo);
    }

    /** A purchase is paid only when its token is "paid:" + the transNo of this user's pre-order (and the product matches). */
    private JsonObject recharge(User u, String transNo, String token, String googleProductId) throws ApiError {
        Order o = orders.get(transNo);
        if (o == null || !o.userNo.equals(u.userNo)) throw new ApiError(UNKNOWN_ORDER, "Order not found");
        String googleId = o.product.get(o.subs ? "googleSubsNo" : "thirdPartyCommodityNo").getAsString();
        if (!o.paid && token.equals("paid:" + transNo) && (googleProductId.isEmpty() || googleProductId.equals(googleId))) {
            o.paid = true;
            u.recharged = true;
            u.bookCoins += o.product.get("bookCoins").getAsLong();
            if (o.subs) {
                LocalDateTime now = LocalDateTime.now(clock), start = u.subs.getOrDefault(googleId, now);
                LocalDateTime until = (start.isAfter(now) ? start : now).plusDays(o.product.get("days").getAsInt());
                u.subs.put(googleId, until);
                u.lastSubCommodityNo = o.product.get("commodityNo").getAsString();
                u.subsHistory.add(o("googleSubsNo", googleId, "orderNo", transNo, "subsName", o.product.get("subsName").getAsString(),
                        "deductionAmount", o.product.get("commodityAmount").getAsFloat(), "subscribedTime", now.format(TIME),
                        "expiredTime", until.format(TIME), "nextDeductTime", until.format(TIME)));
            } else {
                u.freeCoins += o.product.get("freeCoins").getAsLong() + o.product.get("extraFreeCoins").getAsLong();
            }
        }
        return o("transNo", transNo, "googleOrderToken", token, "paymentStatus", o.paid ? PAID : UNPAID);
    }

    // ---- check-in, daily tasks, reading (accumulate) task ----

    private static String today() { return LocalDate.now(clock).format(DAY); }

    /** Consecutive check-in days up to yesterday or today; a missed day starts over. */
    private static int streak(User u) {
        LocalDate t = LocalDate.now(clock);
        return u.lastCheckIn != null && (u.lastCheckIn.equals(t) || u.lastCheckIn.equals(t.minusDays(1))) ? u.streak : 0;
    }

    private JsonObject checkInData(User u) {
        int round = data.checkInCoins.size(), s = streak(u);
        boolean signed = LocalDate.now(clock).equals(u.lastCheckIn);
        int done = signed ? (s - 1) % round + 1 : s % round;
        LocalDate first = LocalDate.now(clock).minusDays(signed ? done - 1 : done);
        List<JsonObject> tasks = new ArrayList<>();
        for (int i = 0; i < round; i++)
            tasks.add(o("coins", data.checkInCoins.get(i), "completionStatus", i < done ? 2 : i == done ? 1 : 0,
                    "signInDate", first.plusDays(i).format(DateTimeFormatter.ofPattern("MM-dd"))));
        JsonObject res = o("coinExpireDays", data.coinExpireDays, "todaySignedIn", signed ? 2 : 1);
        res.add("tasks", G.toJsonTree(tasks));
        return res;
    }

    private JsonObject checkIn(User u) throws ApiError {
        if (LocalDate.now(clock).equals(u.lastCheckIn)) throw new ApiError(ALREADY_CHECKED_IN, "You have already checked in today");
        u.streak = streak(u) + 1;
        u.lastCheckIn = LocalDate.now(clock);
        int round = data.checkInCoins.size(), index = (u.streak - 1) % round, coins = data.checkInCoins.get(index);
        u.freeCoins += coins;
        return o("coins", coins, "completionStatus", 2, "indexInRound", index, "signInDate", today(),
                "tomorrowCoins", data.checkInCoins.get((index + 1) % round));
    }

    private JsonObject dailyTask(User u, JsonObject t) {
        String no = t.get("dailyTaskNo").getAsString();
        int progress = u.unlocksByDay.getOrDefault(today(), 0), target = t.get("taskChapters").getAsInt();
        int status = u.claimedTasks.contains(today() + "/" + no) ? 3 : progress >= target ? 2 : 1;
        return o("dailyTaskNo", no, "taskName", t.get("taskName").getAsString(), "coins", t.get("coins").getAsInt(),
                "taskChapters", target, "progressChapters", Math.min(progress, target), "completeStatus", status,
                "coinExpireDays", data.coinExpireDays);
    }

    private LocalDate activityEnd(User u) {
        return u.created.plusDays(data.accumulate.get("activityDays").getAsInt());
    }

    private JsonObject activityTask(User u) {
        JsonObject a = data.accumulate;
        LocalDate now = LocalDate.now(clock), end = activityEnd(u), finalCollect = end.plusDays(a.get("validCollectDays").getAsInt());
        List<JsonObject> targets = new ArrayList<>();
        int completed = 0, canCollect = 0, tomorrow = 0, next = 0;
        boolean allCollected = true, collectedToday = now.equals(u.lastActivityCollect);
        JsonArray ts = a.getAsJsonArray("targets");
        for (int i = 0; i < ts.size(); i++) {
            JsonObject t = ts.get(i).getAsJsonObject();
            int need = t.get("accumulateChapters").getAsInt(), coins = t.get("coins").getAsInt();
            boolean done = u.activityUnlocks >= need, collected = u.collectedTargets.contains(i);
            if (done) completed++;
            // the bonus is collected once a day: targets reached after today's collection wait for tomorrow
            if (done && !collected) {
                if (collectedToday) tomorrow += coins;
                else canCollect += coins;
            }
            if (!done && next == 0) next = need;
            allCollected &= collected;
            targets.add(o("accumulateChapters", need, "coins", coins, "completionStatus", done ? 2 : 0,
                    "coinCollectionStatus", collected ? 1 : 0, "coinCollectionTime", ""));
        }
        boolean expired = now.isAfter(finalCollect);
        JsonObject res = o("allCoinsCollected", allCollected, "beginTime", u.created.format(DAY), "endTime", end.format(DAY),
                "coinsCanBeCollect", expired ? 0 : canCollect, "coinsCanBeCollectTomorrow", now.isBefore(finalCollect) ? tomorrow : 0, "completedTargetCount", completed,
                "exceedActivityDuration", now.isAfter(end), "expired", expired, "finalCollectTime", finalCollect.format(DAY),
                "hasRecharged", u.recharged, "nextTargetChapters", next == 0 ? ts.get(ts.size() - 1).getAsJsonObject().get("accumulateChapters").getAsInt() : next,
                "subscribeToGetBonus", a.get("subscribeToGetBonus").getAsInt(), "subscribeType", a.get("subscribeType").getAsInt(),
                "unlockedChapters", u.activityUnlocks, "validCollectDays", a.get("validCollectDays").getAsInt(), "showFinalTarget", false);
        res.add("targets", G.toJsonTree(targets));
        return res;
    }

    private JsonObject collectActivityCoins(User u) throws ApiError {
        JsonObject t = activityTask(u);
        int coins = t.get("coinsCanBeCollect").getAsInt();
        if (coins <= 0) throw new ApiError(NOTHING_TO_COLLECT, "There is no bonus to collect");
        JsonArray ts = t.getAsJsonArray("targets");
        for (int i = 0; i < ts.size(); i++) if (ts.get(i).getAsJsonObject().get("completionStatus").getAsInt() == 2) u.collectedTargets.add(i);
        u.freeCoins += coins;
        u.lastActivityCollect = LocalDate.now(clock);
        return o("coins", coins, "userAvailableCoins", u.freeCoins);
    }

    // ---- helpers ----

    private static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], G.toJsonTree(kv[i + 1]));
        return j;
    }

    private static String str(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject b, String key) { return parse(str(b, key)); }

    private static int parse(String s) {
        try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return 0; }
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** AES/CBC/PKCS5Padding with CipherUtils' fixed IV; the key bytes are the key string's UTF-8. */
    private static byte[] encrypt(String text, String key) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
            return c.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }
}
