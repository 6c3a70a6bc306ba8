/*
 * Lists the options held in contacts, one row per TalkUsList, and no rows while the list is null.
 * Each row shows the name, and its text and icon both take the selected state when the item's
 * selected flag is set. A tap builds an ItemClickListener with this adapter, the row position, the
 * item and tag 3; the talk-us list uses the same listener type with 4.
 */
package com.bririvan.writting.list.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bririvan.writting.list.holder.TalkErrorHolder;
import com.bririvan.writting.model.contact.TalkUsList;
import com.romangaga.ldccwd.R;

import java.util.List;

import callbacks.TalkErrorListener;
import ui.listener.ItemClickListener;

public class TalkErrorAdapter extends RecyclerView.Adapter {

    public List<TalkUsList> contacts;
    public TalkErrorListener listener;

    public TalkErrorAdapter(TalkErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TalkErrorHolder h = (TalkErrorHolder) holder;
        TalkUsList contact = contacts.get(position);
        // A null item returns before binding, so its row keeps what it showed last.
        if (contact == null) return;

        h.errorText.setText(contact.name);
        // The selected state is set on both views at every bind, so a reused row drops an earlier
        // highlight.
        h.errorText.setSelected(contact.selected);
        h.errorIcon.setSelected(contact.selected);
        // The position is captured at bind time, so the listener keeps that index until the row is
        // bound again.
        h.errorItem.setOnClickListener(new ItemClickListener(this, position, contact, 3));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TalkErrorHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_talkerror, parent, false));
    }
}
