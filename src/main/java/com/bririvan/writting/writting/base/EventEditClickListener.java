/*
 * Opens the detail screen in edit mode for the event captured when its row was bound, passing it
 * as a Parcelable extra under the edit.event and event.data keys that EvDetActivity reads.
 */
package com.bririvan.writting.writting.base;

import android.content.Intent;
import android.view.View;

import com.bririvan.writting.writting.constants.DataBaseEvent;
import com.bririvan.writting.writting.ui.EvDetActivity;

public class EventEditClickListener implements View.OnClickListener {
    public final EventAdapter adapter;
    public final DataBaseEvent event;

    public EventEditClickListener(EventAdapter adapter, DataBaseEvent event) {
        this.adapter = adapter;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, EvDetActivity.class);
        intent.putExtra("edit.event",true);
        // status is not part of the parcel, so the copy arrives with status 0.
        intent.putExtra("event.data",event);
        adapter.context.startActivity(intent);
    }
}
