/*
 * Binds store book rows from books, showing title, intro, cover, major category, a finished or
 * in-writing label, author and formatted word count. A tap passes the book and the isFirstList
 * flag fixed at construction to the ShopBookCallback, so a callback shared by two lists can tell
 * them apart. The divider under a row is hidden only on the last row.
 */
package com.bririvan.writting.list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bririvan.writting.MMApp;
import com.bririvan.writting.list.holder.ShopBookHolder;
import com.bririvan.writting.model.ShopBook;
import com.romangaga.ldccwd.R;

import java.util.List;

import app.callback.ShopBookCallback;
import app.data.BookUtils;
import util.ImageLoader;

public class ShopBookAdapter extends RecyclerView.Adapter {

    public List<ShopBook> books;
    public ShopBookCallback listener;
    /**
     * Set once per adapter and forwarded unchanged with every click.
     */
    public boolean isFirstList;

    public ShopBookAdapter(ShopBookCallback listener, boolean isFirstList) {
        this.listener = listener;
        this.isFirstList = isFirstList;
    }

    @Override
    public int getItemCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ShopBookHolder h = (ShopBookHolder) holder;
        ShopBook book = books.get(position);
        // Null entries return before binding, leaving that recycled row's earlier content and
        // listener.
        if (book == null) return;

        h.bookName.setText(book.title);
        h.intro.setText(book.intro);
        ImageLoader.loadImage(book.cover, h.mainCover);
        h.cate.setText(book.majorCate);
        // Status 1 shows the finished label. Any other value shows the in-writing label.
        h.end.setText(MMApp.getStringRes(book.status == 1 ? R.string.end : R.string.book_in_writ));
        h.author.setText(book.author);
        h.readCount.setText(BookUtils.formatWordCount(book.wordCount));
        h.shopItem.setOnClickListener(v -> listener.onShopBookClicked(book, isFirstList));
        // Only the last row hides its divider, as position 4 of 5 books does. Earlier rows set it
        // visible again because a reused holder may have been the last row before.
        h.line.setVisibility(position == books.size() - 1
                ? View.GONE : View.VISIBLE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShopBookHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_shop, parent, false));
    }

}
