/*
 * Caches the text and the container view under the itemHotKey id for one row, found once so
 * rebinding a recycled row skips the lookups.
 */
package com.bririvan.writting.list.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.romangaga.ldccwd.R;

public class SearchOldHolder extends RecyclerView.ViewHolder {
	public TextView oldText;
	public View hotKeyItem;
	
	public SearchOldHolder(View itemView) {
		super(itemView);
		oldText = (TextView) itemView.findViewById(R.id.searchOldTv);
		hotKeyItem = itemView.findViewById(R.id.itemHotKey);
	}
}
