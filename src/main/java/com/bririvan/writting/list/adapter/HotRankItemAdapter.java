/*
 * Lists ranking types, showing each name, a selected text state and an icon that appears only on
 * selected rows. Clicks go to the shared ItemClickListener with a trailing 0.
 */
package com.bririvan.writting.list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bririvan.writting.list.holder.HotRankItemHolder;
import com.romangaga.ldccwd.R;

import java.util.List;

import callback.HotRankCallback;
import listener.RankTypeItem;
import ui.listener.ItemClickListener;
import text.ErrorLogger;

public class HotRankItemAdapter extends RecyclerView.Adapter {
    public HotRankCallback listener;
    public List<RankTypeItem> items;

    public HotRankItemAdapter(HotRankCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HotRankItemHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rankleft, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HotRankItemHolder rankItemHolder = (HotRankItemHolder) holder;
        RankTypeItem item = items.get(position);
        if (item != null) {
            // The name passes through ErrorLogger.formatTitle with true, whereas ReadListAdapter
            // passes false for chapter names.
            rankItemHolder.rankText.setText(ErrorLogger.formatTitle(item.name, true));
            rankItemHolder.rankText.setSelected(item.selected);
            // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not
            // they are selected.
            rankItemHolder.rankIcon.setVisibility(item.selected ? View.VISIBLE : View.INVISIBLE);
            // The click handler gets this adapter, the bound position and item, and 0;
            // ReadBgAdapter and ReadListAdapter pass 1 and 2 to the same class. The position is
            // fixed at bind time.
            rankItemHolder.rankItem.setOnClickListener(new ItemClickListener(HotRankItemAdapter.this, position, item, 0));
        }
    }
}
