/*
 * Caches the text, icon and container of one talk-error row, found once by id so an adapter can
 * refill recycled rows through these fields.
 */
package com.bririvan.writting.list.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.romangaga.ldccwd.R;

public class TalkErrorHolder extends RecyclerView.ViewHolder {
	public TextView errorText;
	public ImageView errorIcon;
	public View errorItem;
	
	public TalkErrorHolder(View itemView) {
		super(itemView);
		errorText = (TextView) itemView.findViewById(R.id.tvTalkError);
		errorIcon = (ImageView) itemView.findViewById(R.id.ivTalkError);
		errorItem = itemView.findViewById(R.id.itemTalkError);
	}
}
