/*
 * Loads the next page of category books while the user scrolls down near the end of the list,
 * passing the activity's current offset and page size with true as the last argument.
 */
package app.ui.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bririvan.writting.activity.CateBookActivity;

import app.view.CateBookView;

public class CateBookScrollListener extends RecyclerView.OnScrollListener {

    public final CateBookActivity activity;

    public CateBookScrollListener(CateBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Fires once the last visible position is within the final five items; with 40 items, that
        // is position 35 or beyond.
        if (activity.layoutManager.findLastVisibleItemPosition() >= activity.layoutManager.getItemCount() - 5) {
            // dy > 0 keeps upward scrolls from loading, and the isLoading check stops repeated
            // scroll events from starting a second request while one is running.
            if (dy > 0) {
                if (!((CateBookView) activity.presenter).isLoading()) {
                    ((CateBookView) activity.presenter).loadCateBooks(activity.gender, activity.sort, activity.category, activity.subTag, activity.offset, activity.pageSize, true);
                }
            }
        }
    }
}
