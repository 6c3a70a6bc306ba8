/*
 * Lists tag groups, each row showing the group name over a nested list of that group's tags. Every
 * bind builds a fresh AppTagAdapter with the shared tag callback, so taps in any group reach the
 * same listener and the same static selected tag.
 */
package com.bririvan.writting.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bririvan.writting.list.holder.TagsTitleHolder;
import com.bririvan.writting.model.biaoqian.BiaoQian;
import com.romangaga.ldccwd.R;

import java.util.List;

import callback.TagCallback;
import ui.listener.NoScrollGridLayoutManager;

public class BiaoqianListAdapter extends RecyclerView.Adapter {

    public TagCallback listener;
    public List<BiaoQian> biaoqians;
    public Context context;

    public BiaoqianListAdapter(TagCallback listener, Context context) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (biaoqians == null) {
            return 0;
        }
        return biaoqians.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagsTitleHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag_title, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TagsTitleHolder titleHolder = (TagsTitleHolder) holder;
        BiaoQian biaoqian = biaoqians.get(position);
        if (biaoqian != null) {
            AppTagAdapter adapter = new AppTagAdapter(listener);
            // The group's own list is handed over by reference, so later edits to biaoqian.tags
            // show up in the nested list once it redraws.
            adapter.tags = biaoqian.tags;
            adapter.notifyDataSetChanged();
            // A new layout manager and a new adapter are set on every bind, so a recycled row
            // drops the previous group's nested state.
            titleHolder.subList.setLayoutManager(new NoScrollGridLayoutManager(this, context, 3));
            titleHolder.subList.setAdapter(adapter);
            titleHolder.title.setText(biaoqian.name);
        }
    }
}
