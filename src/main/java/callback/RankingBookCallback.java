package callback;

import com.bririvan.writting.model.HotRankingBook;

/**
 * Called with the ranked book that was tapped in RankingBookAdapter.
 */
public interface RankingBookCallback {
    void onBookCallback(HotRankingBook book);
}
