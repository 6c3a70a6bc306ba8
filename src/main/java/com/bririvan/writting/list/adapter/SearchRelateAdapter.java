/*
 * Lists related search suggestions from relateList, one row per string, and shows nothing while
 * the list is null. Rows show the keyword after ErrorLogger.clean with false as its second
 * argument. A tap builds a SearchClickListener with the adapter, the raw and cleaned keyword, and
 * source 1, which tells it apart from the history list's 0.
 */
package com.bririvan.writting.list.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bririvan.writting.list.holder.SearchRelateHolder;
import com.romangaga.ldccwd.R;

import java.util.List;

import callbacks.SearchCallback;
import ui.listener.SearchClickListener;
import text.ErrorLogger;

public class SearchRelateAdapter extends RecyclerView.Adapter {

    public List<String> relateList;
    public SearchCallback listener;

    public SearchRelateAdapter(SearchCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return relateList == null ? 0 : relateList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchRelateHolder h = (SearchRelateHolder) holder;
        String keyword = relateList.get(position);
        // Null or empty entries return before any view is set, leaving the row's earlier text and
        // click handler as they were.
        if (TextUtils.isEmpty(keyword)) return;
        String k = ErrorLogger.clean(keyword, false);
        h.relateText.setText(k);
        // The raw keyword goes to the listener alongside the cleaned text shown on screen.
        h.relateItem.setOnClickListener(new SearchClickListener(this, keyword, k, 1));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchRelateHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_searchrelate, parent, false));
    }

}
