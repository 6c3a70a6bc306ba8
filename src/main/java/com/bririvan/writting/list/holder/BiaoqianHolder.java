/*
 * Holds the child views of one inflated book row, found once by id in the constructor so an
 * adapter can refill recycled rows with name, description, read count, author, score, sub-category
 * and cover through these public fields.
 */
package com.bririvan.writting.list.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.romangaga.ldccwd.R;

public class BiaoqianHolder extends RecyclerView.ViewHolder {
	public TextView name;
	public TextView desc;
	public TextView readCount;
	public TextView cateAuthor;
	public TextView score;
	public TextView subcate;
	public ImageView cover;
	public View hotItem;
	
	/**
	 * A missing id leaves its field null, and a view of the wrong type under an id fails the cast
	 * here.
	 */
	public BiaoqianHolder(View itemView) {
		super(itemView);
		name = (TextView) itemView.findViewById(R.id.name);
		desc = (TextView) itemView.findViewById(R.id.desc);
		readCount = (TextView) itemView.findViewById(R.id.tvReadpeople);
		cateAuthor = (TextView) itemView.findViewById(R.id.tvCateAuthor);
		score = (TextView) itemView.findViewById(R.id.score);
		subcate = (TextView) itemView.findViewById(R.id.subcate);
		cover = (ImageView) itemView.findViewById(R.id.cover);
		hotItem = itemView.findViewById(R.id.hotitem);
	}
	
}
