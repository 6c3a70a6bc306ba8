/*
 * Caches the cover, name, description, author, read count, score and sub-category views of one
 * result row, plus its container. They are found once so an adapter can refill recycled rows.
 */
package com.bririvan.writting.list.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.romangaga.ldccwd.R;

public class SearchResponseHolder extends RecyclerView.ViewHolder {
	public ImageView cover;
	public TextView readCount;
	public TextView score;
	public TextView subCate;
	public TextView name;
	public TextView desc;
	public TextView author;
	public View hotItem;

	/**
	 * A layout lacking any of these ids leaves that field null, so the first method call on that
	 * field throws NullPointerException.
	 */
	public SearchResponseHolder(View itemView) {
		super(itemView);
		name = (TextView) itemView.findViewById(R.id.name);
		desc = (TextView) itemView.findViewById(R.id.tvDesc);
		author = (TextView) itemView.findViewById(R.id.tvAuthor);
		readCount = (TextView) itemView.findViewById(R.id.tvReadpeople);
		score = (TextView) itemView.findViewById(R.id.score);
		subCate = (TextView) itemView.findViewById(R.id.tvSubCate);
		cover = (ImageView) itemView.findViewById(R.id.cover);
		hotItem = itemView.findViewById(R.id.searchHotItem);
	}
	
}
