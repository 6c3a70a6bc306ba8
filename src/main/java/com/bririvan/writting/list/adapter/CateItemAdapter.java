/*
 * Shows category entries as a name beside a circular cover image and passes the tapped entry to
 * the callback. Images load through Glide, with a placeholder while loading and a default category
 * icon on failure.
 */
package com.bririvan.writting.list.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bririvan.writting.MMApp;
import com.bririvan.writting.list.holder.HotCateHolder;
import com.bririvan.writting.model.HotCateItem;
import com.romangaga.ldccwd.R;

import java.util.List;

import callback.CateItemCallback;

public class CateItemAdapter extends RecyclerView.Adapter {

    public List<HotCateItem> items;
    public CateItemCallback listener;

    public CateItemAdapter(CateItemCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HotCateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotcates, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HotCateHolder hotHolder = (HotCateHolder) holder;
        HotCateItem item = items.get(position);
        // A null entry is skipped and the row is left as it was.
        if (item != null) {
            hotHolder.hotCateText.setText(item.name);
            // Glide is bound to the application instance rather than to the row's view or
            // activity, so the request follows the application's lifecycle, not the screen's.
            Glide.with(MMApp.instance)
                    .load(item.cover)
                    .placeholder(R.color.colorD8D8D8)
                    .apply(RequestOptions
                            .bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                    .error(R.mipmap.ic_category_default)
                    .into(hotHolder.hotCateIcon);
            // The lambda captures this bind's item, so a recycled holder reports the entry it was
            // last bound to.
            hotHolder.hotCateItem.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemCallback(item);
                }
            });
        }
    }
}
