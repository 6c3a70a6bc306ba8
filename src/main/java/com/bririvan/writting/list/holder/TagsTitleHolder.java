/*
 * Caches a title and a nested RecyclerView for one group row. The nested list shows nothing until
 * it is given a layout manager and adapter.
 */
package com.bririvan.writting.list.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.romangaga.ldccwd.R;

public class TagsTitleHolder extends RecyclerView.ViewHolder {
	public TextView title;
	
	public RecyclerView subList;

	public TagsTitleHolder(View itemView) {
		super(itemView);
		title = (TextView) itemView.findViewById(R.id.tvTagsTitle);
		subList = (RecyclerView) itemView.findViewById(R.id.subList);
	}
}
