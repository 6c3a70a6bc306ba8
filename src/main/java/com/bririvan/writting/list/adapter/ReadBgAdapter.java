/*
 * Lists reader background themes and marks the enabled one; selectBackground switches which single
 * theme is enabled and redraws the list.
 */
package com.bririvan.writting.list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bririvan.writting.list.holder.ReadBgHolder;
import com.romangaga.ldccwd.R;

import ui.listener.ItemClickListener;
import app.reader.ReaderTheme;

import java.util.List;

public class ReadBgAdapter extends RecyclerView.Adapter {

    public List<ReaderTheme> backgrounds;
    public OnBackgroundClickListener listener;

    public ReadBgAdapter(OnBackgroundClickListener listener) {
        this.listener = listener;
    }

    /**
     * Sets enabled on the theme at index and clears it on every other, so at most one stays
     * enabled; with four themes, index 2 gives false, false, true, false, and an out-of-range
     * index such as -1 clears all. backgrounds must not be null.
     */
    public void selectBackground(int index) {

        for (int i = 0; i < backgrounds.size(); i++) {
            ReaderTheme background = backgrounds.get(i);
            background.enabled = (i == index);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return backgrounds == null ? 0 : backgrounds.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReadBgHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_readcoveer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ReadBgHolder readBgHolder = (ReadBgHolder) holder;
        ReaderTheme theme = backgrounds.get(position);
        if (theme != null) {
            // GONE removes the marker's space, unlike INVISIBLE.
            readBgHolder.leftRead.setVisibility(theme.enabled ? View.VISIBLE : View.GONE);
            readBgHolder.circle.setImageResource(theme.indicatorRes);
            readBgHolder.background.setOnClickListener(new ItemClickListener(this, position, theme, 1));
        }
    }

    /**
     * Declares no methods, so an implementer adds no required behaviour.
     */
    public interface OnBackgroundClickListener {
    }
}
