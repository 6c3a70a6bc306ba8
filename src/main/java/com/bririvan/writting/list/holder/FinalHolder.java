/*
 * Caches a row's book name text, its main cover image and the container view under the hotitem id.
 * They are found once at construction so an adapter can rebind recycled rows through these fields.
 */
package com.bririvan.writting.list.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.romangaga.ldccwd.R;

public class FinalHolder extends RecyclerView.ViewHolder {
	public TextView bookName;
	
	public ImageView mainCover;
	
	public View hotItem;
	public FinalHolder(View itemView) {
		super(itemView);
		bookName = (TextView) itemView.findViewById(R.id.bookname);
		mainCover = (ImageView) itemView.findViewById(R.id.maincover);
		hotItem = itemView.findViewById(R.id.hotitem);
	}
}
