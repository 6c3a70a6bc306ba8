/*
 * Handles a tap on a list row in one of two ways, chosen by the adapter's editMode. In edit mode
 * it toggles the captured event's status, its check icon and its entry in selectedIds; otherwise
 * it opens the detail screen in preview mode, reaching the fragment through the adapter's
 * onItemClickListener.
 */
package com.bririvan.writting.writting.base;

import android.content.Intent;
import android.view.View;

import com.bririvan.writting.writting.constants.DataBaseEvent;
import com.bririvan.writting.writting.ui.EvDetActivity;
import com.bririvan.writting.writting.ui.NoteBkFragment;
import com.romangaga.ldccwd.R;

public class EventItemClickListener implements View.OnClickListener {
    public final EventAdapter adapter;
    public final  DataBaseEvent event;
    public final EventAdapter.ItemViewHolder holder;

    public EventItemClickListener(EventAdapter adapter, DataBaseEvent event, EventAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.event = event;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.editMode){
            // Status 1 is checked, as in the adapter and select-all: an unchecked event becomes 1
            // and its id joins selectedIds; a checked one becomes 2 and its id is removed.
            if (1 !=event.status){
                event.status = 1;
                holder.checkView.setImageResource(R.mipmap.ic_checked);
                adapter.selectedIds.add(event.id);
            }else {
                // event.id is an Integer, so this calls remove(Object) and drops that id rather
                // than the element at that index.
                adapter.selectedIds.remove(event.id);
                event.status = 2;
                holder.checkView.setImageResource(R.mipmap.ic_unchecked);
            }
        }else {
            if (adapter.onItemClickListener!=null){
                // The position is read at click time, and the event is taken from the fragment
                // adapter's list rather than from the event captured at bind.
                int pos=holder.getLayoutPosition();
                // Throws ClassCastException if the stored listener is of any other type.
                NoteBkFragment.OnEventClickListener click= (NoteBkFragment.OnEventClickListener) adapter.onItemClickListener;
                if (!click.fragment.adapter.editMode){
                    Intent intent = new Intent();
                    intent.setClass(click.fragment.getContext(),EvDetActivity.class);
                    intent.putExtra("edit.event",false);
                    intent.putExtra("event.data",click.fragment.adapter.events.get(pos));
                    click.fragment.startActivity(intent);
                }
            }
        }
    }
}
