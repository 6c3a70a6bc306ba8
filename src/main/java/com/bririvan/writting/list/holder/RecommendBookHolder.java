/*
 * Caches a book row's texts, its cover and top-label images and a checkbox, looked up once so an
 * adapter can refill recycled rows.
 */
package com.bririvan.writting.list.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.romangaga.ldccwd.R;

public class RecommendBookHolder extends RecyclerView.ViewHolder {
	public TextView bookName;
	public TextView hasRead;
	public TextView bookUpdate;
	public ImageView topLabel;
	public ImageView cover;
	public TextView update;
	public TextView currentRead;
	public CheckBox checkBox;
	
	public RecommendBookHolder(View itemView) {
		super(itemView);
		bookName = (TextView) itemView.findViewById(R.id.bookname);
		hasRead = (TextView) itemView.findViewById(R.id.hasReaded);
		bookUpdate = (TextView) itemView.findViewById(R.id.tvBookUpdate);
		cover = (ImageView) itemView.findViewById(R.id.cover);
		update = (TextView) itemView.findViewById(R.id.tvUpdate);
		currentRead = (TextView) itemView.findViewById(R.id.tvCurrentRead);
		// This id comes from the androidx.appcompat R class, not the app's own R class, so the row
		// layout must give its CheckBox that id or this field is null.
		checkBox = (CheckBox) itemView.findViewById(androidx.appcompat.R.id.checkbox);
		topLabel = (ImageView) itemView.findViewById(R.id.ivTopLabel);
	}
}
