/*
 * Shows shop books as a title with a cover and forwards a tapped book to the shop book callback.
 */
package com.bririvan.writting.list.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bririvan.writting.list.holder.FinalHolder;
import com.bririvan.writting.model.ShopBook;
import com.romangaga.ldccwd.R;

import java.util.List;

import app.callback.ShopBookCallback;
import util.ImageLoader;

public class FinalAdapter extends RecyclerView.Adapter {

    public List<ShopBook> books;
    public ShopBookCallback listener;

    public FinalAdapter(ShopBookCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (books == null) {
            return 0;
        }
        return books.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FinalHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_final, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FinalHolder finalHolder = (FinalHolder) holder;
        ShopBook book = books.get(position);
        // A null entry leaves the row unbound, with no new click handler set for it.
        if (book != null) {
            finalHolder.bookName.setText(book.title);
            // Cover loading goes through the shared ImageLoader helper, as in the other book lists
            // here.
            ImageLoader.loadImage(book.cover, finalHolder.mainCover);
            // The listener is read when the row is tapped, so a null callback makes taps do
            // nothing.
            finalHolder.hotItem.setOnClickListener(view -> {
                if (listener != null) {
                    // The second argument is always false from this list.
                    listener.onShopBookClicked(book, false);
                }
            });
        }
    }
}
