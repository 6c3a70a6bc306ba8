/*
 * Binds book entries to the same row layout and holder as BiaoqianBookAdapter, filling title,
 * author, intro, cover, and formatted word count, reader count and score, then hands a tapped book
 * to the callback.
 */
package com.bririvan.writting.list.adapter;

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

public class CategoryBookAdapter extends RecyclerView.Adapter {

    public List<CateBook> books;
    public CateBookCallback listener;

    public CategoryBookAdapter(CateBookCallback listener) {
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
            bookHolder.name.setText(book.title);
            bookHolder.cateAuthor.setText(book.author);
            // Unlike BiaoqianBookAdapter, which builds this slot from the book's tags, this list
            // shows the intro text as is.
            bookHolder.desc.setText(book.intro);
            ImageLoader.loadImage(book.cover, bookHolder.cover);
            // Raw counts and the score are turned into display strings by BookUtils, so their
            // format is set there, not here.
            bookHolder.subcate.setText(BookUtils.formatWordCount(book.wordCount));
            bookHolder.readCount.setText(BookUtils.formatUserCount(book.userCount));
            bookHolder.score.setText(BookUtils.formatScore(book.score));
            // The listener is checked at click time, not bind time, so it can be assigned or
            // cleared after rows are bound.
            bookHolder.hotItem.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onCateSelected(book);
                }
            });
        }
    }
}
