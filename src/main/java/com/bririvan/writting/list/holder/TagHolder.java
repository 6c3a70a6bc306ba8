/*
 * Caches the tag text and its container view, found once by id so rebinding a recycled tag row
 * only writes fields.
 */
package com.bririvan.writting.list.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.romangaga.ldccwd.R;

public class TagHolder extends RecyclerView.ViewHolder {
	
	public TextView tag;
	public View tagItem;

	public TagHolder(View itemView) {
		super(itemView);
		tag = (TextView) itemView.findViewById(R.id.tvTag);
		tagItem = itemView.findViewById(R.id.item_tag);
	}
}
