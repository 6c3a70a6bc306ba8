// Stand-in for the app's book server (api.bookserver.example): the stub's own small data set of
// books, chapters and texts, generated from the arrays below, and the queries the endpoints run.
package bookserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Builds eight books at construction from the fixed arrays. Each chapter's text comes from the
 * paragraph templates, and its hash is the MD5 of the chapter id plus its body. cache() folds
 * those hashes into the chapter-list version. markUpdated adds a chapter and pushes the update
 * time past every book's. sort, page and ofGender serve the listing endpoints.
 */
final class Library {
    static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    // id, title, author, gender (m/f), major, minor, tags, status (1 finished), score, readers, intro
    private static final String[][] BOOKS = {
            {"b1001", "The Iron Mountain Path", "Lan Shui", "m", "Fantasy", "Eastern", "Magic|Hero|Dark", "0", "8.7", "5200",
                    "A blacksmith's son climbs the iron mountain to learn the old sword arts."},
            {"b1002", "Blade of the Northern Wind", "Kai Mo", "m", "Fantasy", "Epic", "Magic|Hero|Funny", "1", "9.1", "3100",
                    "A runaway prince and a talking blade cross the frozen north."},
            {"b1003", "City of Quiet Engines", "Rui Tan", "m", "Urban", "Career", "City|Hero", "0", "7.9", "4100",
                    "An engineer rebuilds a failing factory and a failing street with it."},
            {"b1004", "The Night Ledger", "Lan Shui", "m", "Science Fiction", "Mystery", "City|Dark", "1", "8.4", "2600",
                    "A night clerk finds a ledger that lists crimes before they happen."},
            {"b2001", "Spring Rain at Willow Lane", "Mei Lin", "f", "Romance", "Modern", "City|Heroine|Warm", "0", "8.8", "6100",
                    "A florist and a rainy-day customer keep meeting under the same awning."},
            {"b2002", "The Palace of Paper Lanterns", "Su Yan", "f", "Romance", "Historical", "Palace|Heroine|Dark", "1", "9.0", "4800",
                    "A lantern maker's daughter is drawn into the intrigues of the inner palace."},
            {"b2003", "Letters from the Third Desk", "Mei Lin", "f", "Campus", "Youth", "School|Warm|Funny", "0", "8.1", "3900",
                    "Notes left in a school desk start a friendship that lasts a whole year."},
            {"b2004", "Summer Orchestra", "Qiao Wen", "f", "Campus", "Friendship", "School|Heroine|Warm", "1", "7.6", "1500",
                    "Five students save their school orchestra in one summer."},
    };
    private static final int[] CHAPTER_COUNTS = {12, 6, 8, 5, 10, 7, 9, 6};
    private static final String[] CHAPTER_NAMES = {"The Beginning", "A Stranger Arrives", "The Long Road", "Rain and Fire",
            "An Old Promise", "The Gate", "Night Watch", "Broken Bells", "Morning Market", "The Letter", "Far Shore",
            "Homecoming", "A New Page"};
    private static final String[] PARAGRAPHS = {
            "The morning of chapter %2$d came slowly over %1$s, and the streets were still wet from the night.",
            "%3$s had not slept. The question from the day before still sat in the chest like a stone.",
            "\"We cannot wait any longer,\" a voice said at the door. \"Whatever happens today, we go together.\"",
            "They walked past the old well and the shuttered shops, counting the steps as if each one mattered.",
            "By noon the wind had turned. Somewhere far off a bell rang twice, and then it was quiet again.",
            "When evening fell, %3$s wrote one line in the notebook: today was chapter %2$d, and nothing was the same.",
    };
    static final String[][] TAG_GROUPS = {{"Setting", "Magic", "City", "School", "Palace"}, {"Lead", "Hero", "Heroine"},
            {"Mood", "Warm", "Dark", "Funny"}};
    /** The category catalog of each gender (m, f): books list only some of them. */
    static final String[][] CATEGORIES = {{"Fantasy", "Urban", "History", "Science Fiction", "Military", "Games"},
            {"Romance", "Campus", "Palace", "Mystery", "Family", "Fairy Tale"}};
    static final String[][] FEEDBACK_READ = {{"1", "Typos"}, {"2", "Missing content"}, {"3", "Wrong chapter order"}, {"4", "Garbled text"}};
    static final String[][] FEEDBACK_GENERAL = {{"11", "Suggestion"}, {"12", "App problem"}, {"13", "Book request"}, {"14", "Other"}};
    static final String[][] RANKS = {{"hot", "Hot"}, {"new", "New"}, {"score", "Top rated"}, {"end", "Finished"}};

    static final class Chapter {
        final String cId, title, body, hash;

        Chapter(String cId, String title, String body) {
            this.cId = cId;
            this.title = title;
            this.body = body;
            this.hash = md5(cId + body);
        }
    }

    static final class Book {
        String id, title, author, gender, major, minor, intro, firstTime, updated;
        List<String> tags;
        int status, userCount;
        double score;
        final List<Chapter> chapters = new ArrayList<>();

        int wordCount() {
            return chapters.stream().mapToInt(c -> c.body.length()).sum();
        }

        Chapter last() {
            return chapters.get(chapters.size() - 1);
        }

        /** The chapter-list version: changes whenever a chapter is added or changed. */
        String cache() {
            return md5(chapters.stream().map(c -> c.hash).collect(Collectors.joining(","))).substring(0, 12);
        }

        Chapter chapter(String cId) {
            return chapters.stream().filter(c -> c.cId.equals(cId)).findFirst().orElse(null);
        }

        void addChapter() {
            int n = chapters.size() + 1;
            String lead = author.split(" ")[0];
            StringBuilder body = new StringBuilder();
            // One book has a long chapter (third of b1001) so that it spans many pages.
            int paragraphs = id.equals("b1001") && n == 3 ? 60 : 3 + n % 3;
            for (int p = 0; p < paragraphs; p++) {
                if (p > 0) body.append('\n');
                body.append(String.format(PARAGRAPHS[(n + p) % PARAGRAPHS.length], title, n, lead));
                if (paragraphs > PARAGRAPHS.length) body.append(" (").append(p + 1).append(')');
            }
            chapters.add(new Chapter(id + "-" + n, "Chapter " + n + ": " + CHAPTER_NAMES[(n - 1) % CHAPTER_NAMES.length], body.toString()));
        }
    }

    final Map<String, Book> books = new LinkedHashMap<>();

    Library() {
        for (int i = 0; i < BOOKS.length; i++) {
            String[] r = BOOKS[i];
            Book b = new Book();
            b.id = r[0];
            b.title = r[1];
            b.author = r[2];
            b.gender = r[3];
            b.major = r[4];
            b.minor = r[5];
            b.tags = Arrays.asList(r[6].split("\\|"));
            b.status = Integer.parseInt(r[7]);
            b.score = Double.parseDouble(r[8]);
            b.userCount = Integer.parseInt(r[9]);
            b.intro = r[10];
            b.firstTime = String.format("2024-01-%02d 08:00:00", i + 1);
            b.updated = String.format("2024-06-%02d 20:%02d:00", 10 + i, i * 7);
            for (int c = 0; c < CHAPTER_COUNTS[i]; c++) b.addChapter();
            books.put(b.id, b);
        }
    }

    /** Adds a chapter to the book and moves its update time to now (strictly later than before). */
    void markUpdated(String id) {
        Book b = books.get(id);
        if (b == null) throw new IllegalArgumentException("unknown book " + id);
        b.addChapter();
        String now = new SimpleDateFormat(TIME_FORMAT).format(new Date());
        // Later than every book's update time, so a sync from the newest one still sees the change.
        String latest = books.values().stream().map(x -> x.updated).max(String::compareTo).get();
        if (now.compareTo(latest) <= 0) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(TIME_FORMAT);
                now = f.format(new Date(f.parse(latest).getTime() + 1000));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        }
        b.updated = now;
    }

    /** gender 0 is male ("m"), any other value female ("f"), as the app sends it. */
    List<Book> ofGender(int gender) {
        String g = gender == 0 ? "m" : "f";
        return books.values().stream().filter(b -> b.gender.equals(g)).collect(Collectors.toList());
    }

    /** Orders by one of the app's list modes: hot, new, score, end (finished books only). */
    static List<Book> sort(List<Book> list, String mode) {
        Comparator<Book> byReaders = Comparator.comparingInt((Book b) -> b.userCount).reversed();
        switch (mode == null ? "" : mode) {
            case "new":
                return list.stream().sorted(Comparator.comparing((Book b) -> b.updated).reversed()).collect(Collectors.toList());
            case "score":
                return list.stream().sorted(Comparator.comparingDouble((Book b) -> b.score).reversed()).collect(Collectors.toList());
            case "end":
                return list.stream().filter(b -> b.status == 1).sorted(byReaders).collect(Collectors.toList());
            default:
                return list.stream().sorted(byReaders).collect(Collectors.toList());
        }
    }

    static <T> List<T> page(List<T> list, int start, int limit) {
        int from = Math.min(Math.max(start, 0), list.size());
        return list.subList(from, Math.min(list.size(), from + Math.max(limit, 0)));
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", x & 255));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
