/*
 * Caches the label, icon and container view of one row, looked up once by id so an adapter can
 * refill recycled rows without searching the view tree again.
 */
package com.bririvan.writting.list.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.romangaga.ldccwd.R;

public class HotCateHolder extends RecyclerView.ViewHolder {
	public TextView hotCateText;
	public ImageView hotCateIcon;
	public View hotCateItem;
	public HotCateHolder(View itemView) {
		super(itemView);
		hotCateText = (TextView) itemView.findViewById(R.id.hotCateTv);
		hotCateIcon = (ImageView) itemView.findViewById(R.id.hotCateIv);
		hotCateItem = itemView.findViewById(R.id.hotCateImte);
	}
}
