/*
 * Shows a list of tag strings as clickable rows and marks the row that matches one static selected
 * tag; a click records that tag and then tells the callback.
 */
package com.bririvan.writting.list.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bririvan.writting.list.holder.TagHolder;
import com.romangaga.ldccwd.R;

import java.util.List;

import callback.TagCallback;
import text.ErrorLogger;

public class AppTagAdapter extends RecyclerView.Adapter {

    /**
     * Static, so every instance reads and writes the same selection, including the one
     * BiaoqianListAdapter builds for each group.
     */
    public static String selectedTag;
    public TagCallback listener;
    public List<String> tags;

    public AppTagAdapter(TagCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (tags == null) {
            return 0;
        }
        return tags.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TagHolder tagHolder = (TagHolder) holder;
        String tag = tags.get(position);
        tagHolder.tag.setText(tag);
        // A null or empty selection marks nothing; otherwise both strings go through
        // ErrorLogger.normalize first, so two tags that normalize alike count as a match.
        tagHolder.tag.setSelected(!TextUtils.isEmpty(AppTagAdapter.selectedTag) && ErrorLogger.normalize(tag).equals(ErrorLogger.normalize(AppTagAdapter.selectedTag)));
        // onTagSelected takes no argument, so the callback has to read selectedTag, which is set
        // just before it.
        tagHolder.tagItem.setOnClickListener((v) -> {
            selectedTag = tag;
            if (listener != null) {
                listener.onTagSelected();
            }
        });

    }

}
