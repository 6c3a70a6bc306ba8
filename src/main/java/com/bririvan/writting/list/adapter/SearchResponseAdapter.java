/*
 * Renders search results, one row per SearchHotBook in books, and no rows while books is null.
 * Each row fills in title, intro, author, cover, formatted word count, reader count and score. A
 * tap on the row passes that book to the SearchResponseCallback given at construction.
 */
package com.bririvan.writting.list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bririvan.writting.list.holder.SearchResponseHolder;
import com.bririvan.writting.model.SearchHotBook;
import com.romangaga.ldccwd.R;

import java.util.List;

import callbacks.SearchResponseCallback;
import app.data.BookUtils;
import util.ImageLoader;

public class SearchResponseAdapter extends RecyclerView.Adapter {

    public List<SearchHotBook> books;
    public SearchResponseCallback listener;

    public SearchResponseAdapter(SearchResponseCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchResponseHolder h = (SearchResponseHolder) holder;
        SearchHotBook book = books.get(position);
        // A null entry returns before binding, so its row keeps the views of the book it last
        // showed.
        if (book == null) return;
        h.name.setText(book.title);
        h.desc.setText(book.intro);
        h.author.setText(book.author);
        ImageLoader.loadImage(book.cover, h.cover);
        h.subCate.setText(BookUtils.formatWordCount(book.wordCount));
        String userCount = BookUtils.formatUserCount(book.userCount);
        // An empty formatted reader count hides the label with INVISIBLE, which keeps its space so
        // the row layout does not shift. The other branch sets VISIBLE again because holders are
        // reused.
        if (userCount.isEmpty()) {
            h.readCount.setVisibility(View.INVISIBLE);
        } else {
            h.readCount.setVisibility(View.VISIBLE);
            h.readCount.setText(userCount);
        }
        h.score.setText(BookUtils.formatScore(book.score));
        // The lambda captures this bind's book, so a recycled holder's click opens the book it
        // currently shows.
        h.hotItem.setOnClickListener(v -> listener.onBookCallback(book));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchResponseHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_search_response, parent, false));
    }
}
