/*
 * Tap handler for a book row on the recommend shelf, with three outcomes tested in order. In edit
 * mode the tap toggles the book's check mark and tells the fragment the shelf size changed.
 * Otherwise a locked book only shows a toast. Otherwise the tap is logged, the book is marked read
 * with hasUp cleared and saved through BookStore, and the reader opens.
 */
package ui.listener;

import android.view.View;

import analytics.Analytics;

import app.book.BookStore;

import app.callback.ShelfCounter;

import com.bririvan.writting.activity.ReadBookActivity;
import com.bririvan.writting.fragment.RecommendFragment;
import com.bririvan.writting.list.adapter.RecommendAdapter;
import com.bririvan.writting.list.holder.RecommendBookHolder;
import com.bririvan.writting.model.Book;
import com.romangaga.ldccwd.R;

import java.util.List;

import app.util.ToastUtils;

public final class RecommendItemClickListener implements View.OnClickListener{

    public final RecommendAdapter adapter;
    public final Book book;
    public final int position;
    public final RecommendBookHolder holder;

    public RecommendItemClickListener(RecommendAdapter adapter
            , Book book , int position ,RecommendBookHolder holder) {
        this.adapter = adapter;
        this.book = book;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        onItemClickRecommendAdapter(
                this.adapter,
                this.book,
                this.position,
                this.holder
        );
    }

    private void onItemClickRecommendAdapter(RecommendAdapter self, Book data, int position, RecommendBookHolder holder){

        ShelfCounter listener = self.listener;
        // The adapter's listener must be a RecommendFragment. Any other type makes the cast throw,
        // and a null listener fails when editMode is read.
        RecommendFragment fragment = (RecommendFragment) listener;

        if (fragment.editMode) {
            // XOR with true flips the flag, so false becomes true. The new value is also written
            // to the fragment adapter's book at the same position, which may be a different object
            // from data.
            boolean checked = data.check ^= true;
            RecommendAdapter fragmentAdapter = fragment.adapter;
            List<Book> books = fragmentAdapter.books;
            if (books != null) {
                Book book = books.get(position);
                if (book != null) {
                    book.check = checked;
                }
                fragmentAdapter.notifyItemChanged(position);
            }
            fragment.notifyShelfSizeChanged();
        } else if (data.isLocked == 1) { //书籍已锁定
            ToastUtils.show(R.string.book_is_block);
        } else {
            //点击时的统计量,id
            Analytics.logEvent(
                    "index_shelf_click_book",
                    "book_id",
                    data._id);

            // The book is saved before the reader starts, so the stored copy is already read and
            // has no update marker.
            data.readed = true;
            data.hasUp = false;
            BookStore.update(data);
            ReadBookActivity.start(
                    fragment.getActivity(),
                    data
            );
        }
        return ;
    }



}
