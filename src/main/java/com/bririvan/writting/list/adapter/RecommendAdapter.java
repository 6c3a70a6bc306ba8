/*
 * Binds the bookshelf list: one row per book plus, outside edit mode, a trailing row that opens
 * the store through MainActivity. Callers assign books and editMode directly, and getItemCount and
 * getItemViewType read both on every call, so a change only shows after the adapter is refreshed.
 * Book rows show cover, title, reading progress, update and pinned markers, and locked books
 * appear as blocked placeholders. Taps and long presses go to listener objects that receive this
 * adapter, which lets them reach books, editMode and the ShelfCounter. getCheckedCount counts the
 * books whose check flag is set, for edit-mode selection.
 */
package com.bririvan.writting.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bririvan.writting.MMApp;
import com.bririvan.writting.MainActivity;
import com.bririvan.writting.list.holder.RecommendBookAddHolder;
import com.bririvan.writting.list.holder.RecommendBookHolder;
import com.bririvan.writting.model.Book;
import com.romangaga.ldccwd.R;

import java.util.List;

import app.callback.ShelfCounter;
import ui.listener.BookLongClickListener;
import ui.listener.RecommendItemClickListener;
import progress.ReadProgress;
import app.data.BookUtils;
import app.book.BookStore;
import text.ErrorLogger;
import app.util.DateUtils;
import app.util.ToastUtils;

public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<Book> books;
    public ShelfCounter listener;
    /**
     * View type of the add row; book rows use 0, and onCreateViewHolder builds the add layout for
     * any type other than 0.
     */
    public int addViewType = 1;
    /**
     * When true, the add row, update marker and top label are hidden and each book row shows its
     * checkbox.
     */
    public boolean editMode;

    public RecommendAdapter(Context context, ShelfCounter listener) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Returns 0 while books is null; otherwise it counts each book whose check flag is set, so 2
     * checked of 5 books gives 2.
     */
    public int getCheckedCount() {
        if (books == null) return 0;
        int count = 0;
        for (int i = 0; i < books.size(); i++) {
            if (books.get(i).check) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getItemCount() {
        // In edit mode the add row is dropped, so every position maps directly onto a book. Until
        // the shelf's first list arrives only the add row shows.
        if (books == null) return editMode ? 0 : 1;
        if (editMode) {
            return books.size();
        } else {
            return books.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // In edit mode every row is a book, so the position is never compared with the last index.
        if (editMode) return 0;
        // Outside edit mode the last item is the "add more books" entry.
        if (position == getItemCount() - 1) {
            return addViewType;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The add row needs no book data; context must be a MainActivity or the click's cast
        // throws.
        if (holder.getItemViewType() == addViewType) {
            TextView add = holder.itemView.findViewById(R.id.addMoreBookTv);
            String text = context.getString(R.string.addmorebook);
            add.setText(ErrorLogger.clean(text, true));
            holder.itemView.setOnClickListener(v -> ((MainActivity) context).showStore());
            return;
        }
        // Outside edit mode the add row is last, so book rows occupy positions 0 to books.size() -
        // 1 and index books directly.
        Book book = books.get(position);

        if (book == null) return;
        RecommendBookHolder h = (RecommendBookHolder) holder;
        h.bookName.setText(ErrorLogger.clean(book.title, true));

        // A locked book (isLocked 1) never loads its cover; other books load through Glide, which
        // falls back to the default image on error and crops to 4dp rounded corners.
        if (book.isLocked == 1) {
            h.cover.setImageResource(R.mipmap.ic_default);
        } else {
            Glide.with(context).load(book.cover)
                    .error(R.mipmap.ic_default)
                    .transform(new CenterCrop(), new RoundedCorners(ToastUtils.dpToPx(4)))
                    .into(h.cover);
        }

        h.bookUpdate.setVisibility(book.hasUp && !editMode ? View.VISIBLE : View.INVISIBLE);

        // Progress reads current/total: total is realSize, or chapterCount when realSize is 0, and
        // current is the stored zero-based chapter plus one, capped at total. Chapter index 9 with
        // realSize 10 gives 10/10, which also hides the update marker because the book is read to
        // its end.
        if (book.readed) {
            ReadProgress readProgress = BookUtils.getReadProgress(book._id);
            int chapterCount = book.realSize == 0 ? book.chapterCount : book.realSize;
            int currentChapter = readProgress.currentChapter + 1;
            currentChapter = Math.min(currentChapter, chapterCount);
            String p = currentChapter + "/" + chapterCount;
            h.hasRead.setText(String.format(MMApp.getStringRes(R.string.chapter_now), p));
            if (currentChapter == chapterCount)
                h.bookUpdate.setVisibility(View.GONE);
        } else {
            h.hasRead.setText(R.string.book_no_read);
        }

        h.currentRead.setText(book.chapterLast);
        h.update.setText(DateUtils.formatUpdateTime(book.updated));
        h.checkBox.setChecked(book.check);
        h.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        boolean isTopped = BookStore.isTopped(book);
        h.topLabel.setVisibility(!editMode && isTopped ? View.VISIBLE : View.GONE);
        // Runs after the normal fields are set, so a locked book's blocked text and cleared fields
        // overwrite them.
        if (book.isLocked == 1) {
            h.bookName.setText(R.string.book_is_block);
            h.currentRead.setText("-");
            h.hasRead.setText("-");
            h.update.setText("");
            h.bookUpdate.setVisibility(View.GONE);
        }

        // Listeners are built again on each bind, so a recycled holder acts on its current book
        // and position.
        h.itemView.setOnClickListener(new RecommendItemClickListener(this, book, position, h));
        h.itemView.setOnLongClickListener(new BookLongClickListener(this, book));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new RecommendBookHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_bookrecommend2, parent, false));
        } else {
            return new RecommendBookAddHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_bookrecommend_add, parent, false));
        }
    }
}
