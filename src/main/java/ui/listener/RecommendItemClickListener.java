package ui.listener;

import android.view.View;
import android.widget.ImageView;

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

    /**
     * Three modes: in edit mode a click toggles the check mark; a locked book only shows a toast;
     * any other book is opened.
     */
    private void onItemClickRecommendAdapter(RecommendAdapter self, Book data, int position, RecommendBookHolder holder){

        ShelfCounter listener = self.listener;
        ImageView cover = holder.cover;
        RecommendFragment self_listener = (RecommendFragment) listener;

        if (self_listener.editMode) {
            // Flips the flag on the clicked book and copies the result to the entry at the same
            // position in the fragment's list.
            boolean checked = data.check ^= true;
            RecommendAdapter fragmentAdapter = self_listener.adapter;
            List<Book> books = fragmentAdapter.books;
            if (books != null) {
                Book book = books.get(position);
                if (book != null) {
                    book.check = checked;
                }
                fragmentAdapter.notifyItemChanged(position);
            }
            // Runs even when the fragment's list is null.
            self_listener.notifyShelfSizeChanged();
        } else if (data.isLocked == 1) { //书籍已锁定
            ToastUtils.show(R.string.book_is_block);
        } else {
            Book book = data;
            //点击时的统计量,id
            Analytics.logEvent(
                    "index_shelf_click_book",
                    "book_id",
                    book._id);

            // Marked as read, with the update flag cleared, and saved before the reader opens.
            book.readed = true;
            book.hasUp = false;
            BookStore.update(book);
            ReadBookActivity.start(
                    self_listener.getActivity(),
                    data
            );
        }
        return ;
    }



}
