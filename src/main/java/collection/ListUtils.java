package collection;

import com.bririvan.writting.model.pagebook.ChapterBodyV4;

import java.util.List;
import java.util.Objects;

public class ListUtils {

    /** Same chapters in the same order, each with the same id, title and content hash. */
    public static boolean isSame(List<ChapterBodyV4> first, List<ChapterBodyV4> second) {
        if (first.size() != second.size()) {
            return false;
        }
        for (int i = 0; i < first.size(); i++) {
            ChapterBodyV4 a = first.get(i);
            ChapterBodyV4 b = second.get(i);
            if (!Objects.equals(a.uniqueId, b.uniqueId) || !Objects.equals(a.tit, b.tit)
                    || !Objects.equals(a.chapterContentHash, b.chapterContentHash)) {
                return false;
            }
        }
        return true;
    }
}
