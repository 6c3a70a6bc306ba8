/*
 * Shows the contact options from contacts as text rows, and no rows while the list is null. Each
 * row displays the item's name and marks the text selected from its selected flag. On tap it hands
 * this adapter, the position, the item and tag 4 to an ItemClickListener; unlike the error list,
 * no icon is selected.
 */
package com.bririvan.writting.list.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bririvan.writting.list.holder.TalkUsHolder;
import com.bririvan.writting.model.contact.TalkUsList;
import com.romangaga.ldccwd.R;

import java.util.List;

import callbacks.TalkUsListener;
import ui.listener.ItemClickListener;

public class TalkUsAdapter extends RecyclerView.Adapter {

    public List<TalkUsList> contacts;
    public TalkUsListener listener;

    public TalkUsAdapter(TalkUsListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TalkUsHolder h = (TalkUsHolder) holder;
        TalkUsList contact = contacts.get(position);
        // A null item returns before binding, so its row keeps what it showed last.
        if (contact == null) return;

        h.talkText.setText(contact.name);
        // Set on every bind, true or false, so a reused row never keeps the selection of its
        // previous item.
        h.talkText.setSelected(contact.selected);
        // Tag 4 separates these taps from the error list's 3 in the shared listener type.
        h.talkItem.setOnClickListener(new ItemClickListener(this, position, contact, 4));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TalkUsHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_talkus, parent, false));
    }
}
