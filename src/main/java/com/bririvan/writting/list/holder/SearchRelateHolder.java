/*
 * Caches the text and container view of one row, looked up once by id so an adapter can rebind
 * recycled rows by writing to these two fields.
 */
package com.bririvan.writting.list.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.romangaga.ldccwd.R;

public class SearchRelateHolder extends RecyclerView.ViewHolder {
	public TextView relateText;
	public View relateItem;
	public SearchRelateHolder(View itemView) {
		super(itemView);
		relateText = (TextView) itemView.findViewById(R.id.searchRelateTv);
		relateItem = itemView.findViewById(R.id.searchItemRelate);
	}
}
