/*
 * Wraps a row that exposes no child views, so binding it needs nothing beyond the inflated view
 * itself.
 */
package com.bririvan.writting.list.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecommendBookAddHolder extends RecyclerView.ViewHolder {
	public RecommendBookAddHolder(View itemView) {
		super(itemView);
	}
}
