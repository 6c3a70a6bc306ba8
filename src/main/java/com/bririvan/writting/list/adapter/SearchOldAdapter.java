/*
 * Shows saved search keywords, one row per string in historyList, and no rows while that list is
 * null. Each row shows a copy of the keyword passed through ErrorLogger.clean with false. A tap
 * gives a SearchClickListener this adapter, the raw and the cleaned keyword, and source 0.
 */
package com.bririvan.writting.list.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bririvan.writting.list.holder.SearchOldHolder;
import com.romangaga.ldccwd.R;

import java.util.List;

import callbacks.SearchCallback;
import ui.listener.SearchClickListener;
import text.ErrorLogger;

public class SearchOldAdapter extends RecyclerView.Adapter {

    public List<String> historyList;
    public SearchCallback listener;

    public SearchOldAdapter(SearchCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return historyList == null ? 0 : historyList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchOldHolder h = (SearchOldHolder) holder;
        String keyword = historyList.get(position);
        // A null or empty keyword returns before binding, so the row's previous text and click
        // listener stay in place.
        if (TextUtils.isEmpty(keyword)) return;
        String k = ErrorLogger.clean(keyword, false);
        h.oldText.setText(k);
        // Source 0 marks a history tap; the related-search list passes 1 to the same listener
        // type.
        h.hotKeyItem.setOnClickListener(new SearchClickListener(this, keyword, k, 0));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchOldHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_searchold, parent, false));
    }
}
