/*
 * Caches the text and container view of one row, looked up once by id so each rebind writes
 * straight to these fields.
 */
package com.bririvan.writting.list.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.romangaga.ldccwd.R;

public class TalkUsHolder extends RecyclerView.ViewHolder {
	public TextView talkText;
	public View talkItem;
	public TalkUsHolder(View itemView) {
		super(itemView);
		talkText = (TextView) itemView.findViewById(R.id.tvTalkUs);
		talkItem = itemView.findViewById(R.id.itemTalkUs);
	}
}
