/*
 * Binds ranking books into the search-result row layout, filling title, intro, author, cover, and
 * formatted word count, reader count and score, and reports a tapped book through the ranking
 * callback.
 */
package com.bririvan.writting.list.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bririvan.writting.list.holder.SearchResponseHolder;
import com.bririvan.writting.model.HotRankingBook;
import com.romangaga.ldccwd.R;

import java.util.List;

import app.data.BookUtils;
import callback.RankingBookCallback;
import util.ImageLoader;

public class RankingBookAdapter extends RecyclerView.Adapter {

    public RankingBookCallback listener;
    public List<HotRankingBook> books;

    public RankingBookAdapter(RankingBookCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the search result row and its holder, so changes to that layout also change this
        // list.
        return new SearchResponseHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_response, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchResponseHolder bookHolder = (SearchResponseHolder) holder;
        HotRankingBook book = books.get(position);
        // A null entry is skipped, leaving the row's views as they were.
        if (book != null) {
            bookHolder.name.setText(book.title);
            bookHolder.desc.setText(book.intro);
            bookHolder.author.setText(book.author);
            ImageLoader.loadImage(book.cover, bookHolder.cover);
            // Word count, reader count and score arrive raw and are formatted by BookUtils the
            // same way as in the category book lists.
            bookHolder.subCate.setText(BookUtils.formatWordCount(book.wordCount));
            bookHolder.readCount.setText(BookUtils.formatUserCount(book.userCount));
            bookHolder.score.setText(BookUtils.formatScore(book.score));
            // The book is captured per bind, so each row reports its own entry.
            bookHolder.hotItem.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onBookCallback(book);
                }
            });
        }
    }
}
