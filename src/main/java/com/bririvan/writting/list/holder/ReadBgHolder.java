/*
 * Caches two image views and a background view of one row, found by id once so an adapter can
 * restyle recycled rows through these fields.
 */
package com.bririvan.writting.list.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.romangaga.ldccwd.R;

public class ReadBgHolder extends RecyclerView.ViewHolder {
	public ImageView leftRead;
	public ImageView circle;
	public View background;
	public ReadBgHolder(View itemView) {
		super(itemView);
		leftRead = (ImageView) itemView.findViewById(R.id.ivLeftRead);
		circle = (ImageView) itemView.findViewById(R.id.ivCircle);
		background = itemView.findViewById(R.id.itemBackgrund);
	}
}
