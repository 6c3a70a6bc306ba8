/*
 * A long press on a row switches the list into batch selection: it shows the fragment's batch bar,
 * hides its add button and turns on the adapter's edit mode, which clears earlier selections.
 */
package com.bririvan.writting.writting.base;

import android.view.View;

import com.bririvan.writting.writting.ui.NoteBkFragment;

public class EventItemLongClickListener implements View.OnLongClickListener {
    public final EventAdapter adapter;
    public final EventAdapter.ItemViewHolder holder;

    public EventItemLongClickListener(EventAdapter adapter, EventAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.onItemClickListener!=null){
            NoteBkFragment.OnEventClickListener click= (NoteBkFragment.OnEventClickListener) adapter.onItemClickListener;
            click.fragment.batchManagementLayout.setVisibility(View.VISIBLE);
            click.fragment.addWrittingButton.setVisibility(View.GONE);
            click.fragment.adapter.setEditMode(true);
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
