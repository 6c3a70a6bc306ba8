/*
 * Caches the text, icon and container of one rank row. The lookups run once per holder, and each
 * later bind writes to these fields instead of calling findViewById.
 */
package com.bririvan.writting.list.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.romangaga.ldccwd.R;

public class HotRankItemHolder extends RecyclerView.ViewHolder {
	public TextView rankText;
	public ImageView rankIcon;
	public View rankItem;
	public HotRankItemHolder(View itemView) {
		super(itemView);
		rankText = (TextView) itemView.findViewById(R.id.hotRankTv);
		rankIcon = (ImageView) itemView.findViewById(R.id.hotRankIv);
		rankItem = itemView.findViewById(R.id.hotRankItem);
	}
}
