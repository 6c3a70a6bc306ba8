/*
 * Caches the text, icon and container view of one row, found once by id so each rebind of a
 * recycled row writes straight to these fields.
 */
package com.bririvan.writting.list.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.romangaga.ldccwd.R;

public class ReadListHolder extends RecyclerView.ViewHolder {
	public TextView listText;
	public ImageView listIcon;
	public View listItem;
	public ReadListHolder(View itemView) {
		super(itemView);
		listText = (TextView) itemView.findViewById(R.id.readListTv);
		listIcon = (ImageView) itemView.findViewById(R.id.readListIv);
		listItem = itemView.findViewById(R.id.readListItem);
	}
}
