/*
 * Binds a list of DataBaseEvent notes to RecyclerView rows and tracks a batch-selection edit mode.
 * Each bind attaches new click, long-click and edit-icon listeners that read and change this
 * adapter's public state: editMode, selectedIds and each event's status, where 1 means checked and
 * 2 unchecked. A long press turns edit mode on through setEditMode, which resets every status to
 * 2, and row clicks then toggle single entries. setEvents replaces the list and leaves edit mode,
 * and both calls redraw all rows with notifyDataSetChanged.
 */
package com.bririvan.writting.writting.base;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bririvan.writting.writting.constants.DataBaseEvent;
import com.romangaga.ldccwd.R;

import java.util.ArrayList;
import java.util.List;

public class EventAdapter extends RecyclerView.Adapter {

    public Context context;
    public EventAdapter(Context context){
        this.context=context;
    }

    /**
     * Ids of checked events in edit mode: the item listener adds and removes them, and setEditMode
     * empties the list.
     */
    public List<Integer> selectedIds=new ArrayList<>();
    public boolean selectAll;
    public boolean editMode=false;
    public List<DataBaseEvent> events;

    /**
     * Switching modes drops any earlier selection and the rows' checks, so old ids never carry
     * into the new mode.
     */
    public void setEditMode(boolean editMode) {
        selectedIds.clear();
        selectAll = false;
        if (events != null) {
            for (DataBaseEvent event : events) {
                event.status = 2;
            }
        }
        this.editMode = editMode;
        notifyDataSetChanged();
    }



    public void setEvents(List<DataBaseEvent> events) {
        this.events = events;
        editMode=false;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {

        return events==null?0:events.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int pos) {
        ItemViewHolder holders= (ItemViewHolder) holder;

        final DataBaseEvent event=events.get(pos);
        // In edit mode the check icon follows status, 1 checked and 2 unchecked; setEditMode sets
        // every event to 2 and item clicks only swap between the two.
        if(editMode) {
            if (1 == event.status) {
                holders.checkView.setImageResource(R.mipmap.ic_checked);
            } else if (2 == event.status) {
                holders.checkView.setImageResource(R.mipmap.ic_unchecked);
            }
            // important is unboxed from Integer here, so it must not be null; 1 gives a bold title
            // and any other value a normal one.
            if (event.important == 1) {
                holders.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                holders.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }else {
            if (event.important == 1) {
                holders.memoView.setImageResource(R.drawable.def_write);
                holders.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                holders.memoView.setImageResource(R.drawable.def_write);
                holders.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
            holders.titleView.setText(event.title);
            // The resource string is a format pattern filled with updateTime, the same pattern the
            // detail screen uses for its time label.
            holders.timeView.setText(String.format(context.getString(R.string.speed_last_u_t_deeps), event.updateTime));
            holders.checkView.setVisibility(editMode ? View.VISIBLE : View.GONE);
            // Listeners are replaced on each bind, so a recycled holder never keeps a listener for
            // the event it showed before.
            holders.itemView.setOnClickListener(new EventItemClickListener(this,event,holders));
            holders.itemView.setOnLongClickListener(new EventItemLongClickListener(this,holders));
            holders.editView.setOnClickListener(new EventEditClickListener(this,event));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_writting,parent,false);
        return new ItemViewHolder(view);
    }


    public interface OnItemClickListener{
    }


    /**
     * The item and long-click listeners check this for null; while it is null, taps outside edit
     * mode and long presses do nothing, though taps in edit mode still toggle rows.
     */
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{
        public TextView timeView;
        public ImageView checkView;
        public ImageView memoView;
        public TextView titleView;
        public ImageView editView;
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView=itemView.findViewById(R.id.tv_last_time);
            checkView=itemView.findViewById(R.id.iv_check);
            memoView=itemView.findViewById(R.id.iv_memo);
            titleView=itemView.findViewById(R.id.tv_title);
            editView=itemView.findViewById(R.id.iv_edit);
            memoView.setTag(1);
        }
    }
}
