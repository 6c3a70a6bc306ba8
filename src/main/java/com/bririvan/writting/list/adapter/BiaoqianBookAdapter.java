/*
 * Binds book entries to rows that show title, author, a tag line, cover, and formatted word count,
 * reader count and score, and reports a tapped book to the callback. The description slot holds
 * the book's tags joined into one line rather than an intro.
 */
package com.bririvan.writting.list.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bririvan.writting.list.holder.BiaoqianHolder;
import com.bririvan.writting.model.CateBook;
import com.romangaga.ldccwd.R;

import java.util.List;

import app.data.BookUtils;
import app.callback.CateBookCallback;
import util.ImageLoader;

public class BiaoqianBookAdapter extends RecyclerView.Adapter {

    public CateBookCallback listener;
    public List<CateBook> books;

    public BiaoqianBookAdapter(CateBookCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BiaoqianHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_biaoqianbook, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BiaoqianHolder bookHolder = (BiaoqianHolder) holder;
        CateBook book = books.get(position);
        if (book != null) {
            // Each non-empty tag is appended with a trailing separator, so tags ["A", "", "B"]
            // build "A | B | ", and the last separator is cut off when the text is set.
            StringBuilder builder = new StringBuilder();
            if (book.tags != null && !book.tags.isEmpty()) {
                for (String tag : book.tags) {
                    if (!TextUtils.isEmpty(tag)) {
                        builder.append(tag).append(" | ");
                    }
                }
            }
            bookHolder.name.setText(book.title);
            bookHolder.cateAuthor.setText(book.author);
            // Cutting at lastIndexOf(" | ") turns "A | B | " into "A | B"; a null, empty or
            // all-empty tag list leaves the builder empty and gives an empty string, so substring
            // is never called with a missing separator.
            bookHolder.desc.setText(book.tags == null || book.tags.size() == 0 || builder.length() == 0 ? "" : builder.substring(0, builder.lastIndexOf(" | ")));
            ImageLoader.loadImage(book.cover, bookHolder.cover);
            bookHolder.subcate.setText(BookUtils.formatWordCount(book.wordCount));
            bookHolder.readCount.setText(BookUtils.formatUserCount(book.userCount));
            bookHolder.score.setText(BookUtils.formatScore(book.score));
            bookHolder.hotItem.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onCateSelected(book);
                }
            });
        }
    }
}
