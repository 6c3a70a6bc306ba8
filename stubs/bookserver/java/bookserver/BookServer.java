// Stand-in for the app's book server (api.bookserver.example). It serves every endpoint of
// net.ellazo.ApiService under the same paths, the chapter texts that the chapter list's readUrl
// names and the text-to-speech model zip that /jichu/peizhi names, from its own data set
// (Library), and a cover image for each book, on 127.0.0.1 only. The JSON shapes follow com.bririvan.writting.model.
package bookserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import bookserver.Library.Book;
import bookserver.Library.Chapter;

public final class BookServer {
    /** Each request received, as "METHOD /path?query". */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** Raw bodies of the stored posts (/shujia/beifen, /fankui/tijiao). */
    public final List<String> posts = new CopyOnWriteArrayList<>();

    private static final String CHAPTER_PATH = "/zhangjie/";
    private static final String VOICE_PATH = "/ziyuan/ttsMM.zip";
    private static final String COVER_PATH = "/fengmian/";
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Library library = new Library();
    /** Backed-up shelves: device id to book id and chapter. */
    private final Map<String, Map<String, Integer>> shelves = new HashMap<>();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private BookServer(int port) throws IOException {
        // Port 0 asks the system for a free port, and port() and baseUrl() then report the one
        // actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public static BookServer start(int port) {
        try {
            return new BookServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the book server on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Adds a chapter to the book and bumps its update time, so shelf sync and chapter cache see a change. */
    public void markUpdated(String bookId) {
        synchronized (library) {
            library.markUpdated(bookId);
        }
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String path = ex.getRequestURI().getPath();
        requests.add(ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> p = params(query);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) p.putAll(params(body));
        try {
            if (path.equals(VOICE_PATH)) {
                send(ex, 200, "application/zip", voiceZip());
                return;
            }
            if (path.startsWith(COVER_PATH) && path.endsWith(".png")) {
                send(ex, 200, "image/png", coverPng(path.substring(COVER_PATH.length(), path.length() - 4)));
                return;
            }
            Object answer;
            synchronized (library) {
                answer = route(path, p, body);
            }
            if (answer == null) {
                send(ex, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object route(String path, Map<String, String> p, String body) {
        if (path.startsWith("/xinxi/")) return bookInfo(path.substring(7));
        if (path.startsWith("/v4_1/zjmulu/")) return chapterList(path.substring(13), p.get("cache"));
        if (path.startsWith(CHAPTER_PATH)) return chapterText(path.substring(CHAPTER_PATH.length()), p.get("cId"), p.get("cod"));
        switch (path) {
            case "/shebei/zhuce":
                return isEmpty(p.get("dev_id")) ? status(1, "dev_id missing") : status(0, "ok");
            case "/v4/shujia/gengxin":
                return shelfUpdates(p.getOrDefault("id", ""), p.get("start_time"));
            case "/sousuo/jieguo":
                return data(matching(p.get("query")).stream().map(this::searchBook).collect(Collectors.toList()));
            case "/sousuo/fenci":
                return data(related(p.get("query")));
            case "/tuijian/xinren":
                return data(recommend(p.get("dev_id")));
            case "/tuijian/home":
                return shopHome(integer(p.get("type"), 0));
            case "/tuijian/resou":
                return data(Library.sort(new ArrayList<>(library.books.values()), "hot").stream().map(b -> b.title).collect(Collectors.toList()));
            case "/tuijian/lastpg":
                return data(Library.sort(library.ofGender(integer(p.get("type"), 0)), "score").stream().map(this::shopBook).collect(Collectors.toList()));
            case "/paihang/mulu":
                return rankCatalog();
            case "/paihang/liebiao":
                return data(Library.sort(library.ofGender(integer(p.get("gender"), 0)), p.get("rankid")).stream().map(this::rankBook).collect(Collectors.toList()));
            case "/fenlei/mulu":
                return data(majors(integer(p.get("type"), 0)).keySet().stream().map(m -> map("cover", cover(m), "name", m)).collect(Collectors.toList()));
            case "/fenlei/duibi":
                return map("data", map("m", categories(0), "f", categories(1)));
            case "/fenlei/liebiao":
                return data(listed(p, library.ofGender(integer(p.get("gender"), 0)).stream()
                        .filter(b -> b.major.equals(arg(p, "major")) && (isEmpty(arg(p, "minor")) || b.minor.equals(arg(p, "minor"))))
                        .collect(Collectors.toList())));
            case "/biaoqian/mulu":
                return data(tagGroups(integer(p.get("type"), 0)));
            case "/biaoqian/liebiao":
                return data(listed(p, library.ofGender(integer(p.get("gender"), 0)).stream()
                        .filter(b -> isEmpty(arg(p, "tags")) || b.tags.contains(arg(p, "tags")))
                        .collect(Collectors.toList())));
            case "/fankui/mulu_yd":
                return data(Arrays.stream(Library.FEEDBACK_READ).map(t -> map("id", t[0], "name", t[1])).collect(Collectors.toList()));
            case "/fankui/mulu_wd":
                return data(Arrays.stream(Library.FEEDBACK_GENERAL).map(t -> map("id", t[0], "name", t[1])).collect(Collectors.toList()));
            case "/fankui/tijiao":
                return feedback(body);
            case "/shujia/beifen":
                return backup(body);
            case "/pub/diaoyong":
                return "xz-name".equals(p.get("type"))
                        ? map("code", "0", "msg", "ok", "data", List.of("com.example.oldreader"))
                        : map("code", "1", "msg", "unknown type", "data", List.of());
            case "/jichu/peizhi":
                return ownerConfig(p.getOrDefault("app_name", ""));
            default:
                return null;
        }
    }

    // ---- answers ----

    private Object bookInfo(String id) {
        Book b = library.books.get(id);
        return b == null ? status(404, "book not found") : map("code", 0, "msg", "ok", "data", fullBook(b));
    }

    private Object chapterList(String id, String cache) {
        Book b = library.books.get(id);
        if (b == null) return status(404, "book not found");
        if (b.cache().equals(cache)) return status(304, "not modified");
        List<Object> reads = b.chapters.stream().map(c -> map("cod", c.hash, "tit", c.title, "cId", c.cId)).collect(Collectors.toList());
        return map("code", 0, "msg", "ok", "data", map("_id", b.id, "cache", b.cache(), "chapterCount", b.chapters.size(),
                "firstTime", b.firstTime, "readList", reads, "readUrl", baseUrl() + CHAPTER_PATH + b.id, "updated", b.updated));
    }

    /** Code 0 with the text; 409 when the sent cod names an older text of the chapter (the current one is sent). */
    private Object chapterText(String id, String cId, String cod) {
        Book b = library.books.get(id);
        Chapter c = b == null ? null : b.chapter(cId);
        if (c == null) return map("code", 404, "msg", "chapter not found", "ok", false);
        int code = isEmpty(cod) || cod.equals(c.hash) ? 0 : 409;
        return map("code", code, "msg", "ok", "ok", true,
                "data", map("body", c.body, "ml_code", b.cache(), "title", c.title, "zj_code", c.hash));
    }

    /** The shelf's books changed after start_time ("yyyy-MM-dd HH:mm:ss"; 304 when none, 400 for another form). */
    private Object shelfUpdates(String ids, String startTime) {
        if (!isEmpty(startTime) && !startTime.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")) return status(400, "bad start_time");
        List<Object> changed = new ArrayList<>();
        for (String id : ids.split(",")) {
            Book b = library.books.get(id.trim());
            if (b == null || (!isEmpty(startTime) && b.updated.compareTo(startTime) <= 0)) continue;
            changed.add(map("_id", b.id, "is_sd", 0, "xs_fm_img", cover(b.id), "xs_title", b.title, "xs_up_time", b.updated,
                    "xs_zz_name", b.author, "zj_num", b.chapters.size(), "zj_up_time", b.updated, "zxzj", b.last().title));
        }
        return changed.isEmpty() ? map("code", 304, "msg", "not modified", "data", changed) : map("code", 0, "msg", "ok", "data", changed);
    }

    /** The device's backed-up shelf when it has one (shelf recovery), else the most read book of each gender. */
    private List<Object> recommend(String devId) {
        List<Object> out = new ArrayList<>();
        Map<String, Integer> shelf = shelves.get(devId);
        if (shelf != null && !shelf.isEmpty()) {
            shelf.forEach((id, chapter) -> {
                Map<String, Object> m = fullBook(library.books.get(id));
                m.put("hasRead", chapter);
                out.add(m);
            });
            return out;
        }
        for (int g = 0; g < 2; g++) {
            for (Book b : Library.page(Library.sort(library.ofGender(g), "hot"), 0, 2)) {
                Map<String, Object> m = fullBook(b);
                m.put("hasRead", 1);
                out.add(m);
            }
        }
        return out;
    }

    private Object shopHome(int gender) {
        List<Object> banner = Library.page(Library.sort(library.ofGender(gender), "score"), 0, 3).stream()
                .map(b -> map("cover", cover(b.id), "jump", b.id)).collect(Collectors.toList());
        return map("ok", true, "data", map(
                "m", Library.sort(library.ofGender(0), "hot").stream().map(this::shopBook).collect(Collectors.toList()),
                "f", Library.sort(library.ofGender(1), "hot").stream().map(this::shopBook).collect(Collectors.toList()),
                "banner", banner));
    }

    private Object rankCatalog() {
        List<Object> ranks = Arrays.stream(Library.RANKS).map(r -> map("id", r[0], "name", r[1])).collect(Collectors.toList());
        return map("code", 0, "msg", "ok", "data", map("m", ranks, "f", ranks));
    }

    private Map<String, List<String>> majors(int gender) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        for (String major : Library.CATEGORIES[gender == 0 ? 0 : 1]) out.put(major, new ArrayList<>());
        for (Book b : library.ofGender(gender)) {
            List<String> mins = out.computeIfAbsent(b.major, k -> new ArrayList<>());
            if (!mins.contains(b.minor)) mins.add(b.minor);
        }
        return out;
    }

    private List<Object> categories(int gender) {
        return majors(gender).entrySet().stream().map(e -> map("major", e.getKey(), "mins", e.getValue())).collect(Collectors.toList());
    }

    /** The tag groups, each holding only the tags that books of this gender carry. */
    private List<Object> tagGroups(int gender) {
        List<Object> out = new ArrayList<>();
        for (String[] group : Library.TAG_GROUPS) {
            List<String> tags = Arrays.stream(group).skip(1)
                    .filter(t -> library.ofGender(gender).stream().anyMatch(b -> b.tags.contains(t))).collect(Collectors.toList());
            if (!tags.isEmpty()) out.add(map("name", group[0], "tags", tags));
        }
        return out;
    }

    /** Sorts by the "type" list mode, then pages by start/limit, as CateBook entries. */
    private List<Object> listed(Map<String, String> p, List<Book> list) {
        return Library.page(Library.sort(list, arg(p, "type")), integer(p.get("start"), 0), integer(p.get("limit"), 20))
                .stream().map(this::cateBook).collect(Collectors.toList());
    }

    private List<Book> matching(String query) {
        String q = query == null ? "" : query.trim().toLowerCase();
        if (q.isEmpty()) return List.of();
        return library.books.values().stream()
                .filter(b -> b.title.toLowerCase().contains(q) || b.author.toLowerCase().contains(q)).collect(Collectors.toList());
    }

    private List<String> related(String query) {
        List<String> out = new ArrayList<>();
        String q = query == null ? "" : query.trim().toLowerCase();
        for (Book b : matching(query)) {
            if (b.author.toLowerCase().contains(q) && !out.contains(b.author)) out.add(b.author);
            if (b.title.toLowerCase().contains(q) && !out.contains(b.title)) out.add(b.title);
        }
        return out;
    }

    private Object feedback(String body) {
        JsonObject post = json(body);
        String text = post == null || !post.has("fankui") || post.get("fankui").isJsonNull() ? "" : post.get("fankui").getAsString();
        if (text.trim().isEmpty()) return map("code", 1);
        posts.add(body);
        return map("code", 0);
    }

    /** Applies the posted items (type 0 add, 1 delete) to the device's backed-up shelf; msg is its size. */
    private Object backup(String body) {
        JsonObject post = json(body);
        if (post == null || !post.has("dev_id") || !post.has("data")) return map("msg", 0, "code", 1);
        Map<String, Integer> shelf = shelves.computeIfAbsent(post.get("dev_id").getAsString(), k -> new LinkedHashMap<>());
        for (var e : gson.fromJson(post.get("data").getAsString(), com.google.gson.JsonArray.class)) {
            JsonObject item = e.getAsJsonObject();
            String id = item.get("zs_id").getAsString();
            if (item.has("type") && item.get("type").getAsInt() == 1) shelf.remove(id);
            else if (library.books.containsKey(id)) shelf.put(id, item.has("chapter") ? item.get("chapter").getAsInt() : 0);
        }
        posts.add(body);
        return map("msg", shelf.size(), "code", 0);
    }

    private Object ownerConfig(String appName) {
        return map("data", map("voice_res", baseUrl() + VOICE_PATH, "read_ad_page", 50, "rest_page", 10, "switch_star", true,
                "app_info", map("up_type", 0, "vr_code", 212, "vr_name", "2.1.2", "up_url", "", "up_name", "", "up_info", "", "up_link", ""),
                "app_share", map("type", 0, "name", appName, "text", "Come and read with me.", "url", "")));
    }

    /** Where a book's (or a category's) cover is served. */
    private String cover(String id) {
        return baseUrl() + COVER_PATH + URLEncoder.encode(id, StandardCharsets.UTF_8).replace("+", "%20") + ".png";
    }

    /** A cover: a small PNG of one colour, taken from the id. */
    private static byte[] coverPng(String id) throws IOException {
        BufferedImage image = new BufferedImage(90, 120, BufferedImage.TYPE_INT_RGB);
        // Covers are not artwork: each is one flat colour taken from the hash of the id. The same
        // id always gets the same colour.
        int rgb = 0x303030 + (id.hashCode() & 0x9f9f9f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }

    private static byte[] voiceZip() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : new String[]{"speech_model.dat", "text_model.dat"}) {
                zip.putNextEntry(new ZipEntry(name));
                // Each zip entry holds one line of placeholder text instead of model data, so a
                // download and unpack succeed but nothing in the zip is a usable speech model.
                zip.write(("placeholder " + name + " for the text-to-speech stand-in\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    // ---- JSON shapes ----

    private Map<String, Object> fullBook(Book b) {
        return map("_id", b.id, "title", b.title, "author", b.author, "cover", cover(b.id), "intro", b.intro, "tags", b.tags,
                "gender", b.gender, "majorCate", b.major, "minorCate", b.minor, "chapterCount", b.chapters.size(),
                "chapterLast", b.last().title, "status", b.status, "star", b.score / 2, "score", b.score,
                "userCount", b.userCount, "wordCount", b.wordCount(), "wordDaily", b.last().body.length(),
                "updated", b.updated, "firstTime", b.firstTime, "chapterUpdateTime", b.updated, "novelUpdateTime", b.updated);
    }

    private Object shopBook(Book b) {
        return map("_id", b.id, "majorCate", b.major, "cover", cover(b.id), "status", b.status, "author", b.author,
                "intro", b.intro, "wordCount", b.wordCount(), "title", b.title);
    }

    private Object cateBook(Book b) {
        return map("_id", b.id, "title", b.title, "cover", cover(b.id), "author", b.author, "intro", b.intro,
                "wordCount", b.wordCount(), "userCount", b.userCount, "score", b.score, "tags", b.tags);
    }

    private Object rankBook(Book b) {
        return map("cover", cover(b.id), "_id", b.id, "title", b.title, "author", b.author, "intro", b.intro,
                "wordCount", b.wordCount(), "userCount", b.userCount, "score", b.score);
    }

    private Object searchBook(Book b) {
        return map("_id", b.id, "title", b.title, "cover", cover(b.id), "intro", b.intro, "wordCount", b.wordCount(),
                "score", b.score, "userCount", b.userCount, "author", b.author);
    }

    // ---- helpers ----

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Object data(Object list) {
        return map("data", list);
    }

    private static Object status(int code, String msg) {
        return map("code", code, "msg", msg);
    }

    private JsonObject json(String body) {
        try {
            return gson.fromJson(body, JsonObject.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /** A category or tag argument: the app URL-encodes it before the request encodes it again. */
    private static String arg(Map<String, String> p, String key) {
        return URLDecoder.decode(p.getOrDefault(key, ""), StandardCharsets.UTF_8);
    }

    private static int integer(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
