/*
 * Caches one shop row's title, intro, author, category, shopend and read-count texts, its cover
 * image, its container and a line view. Each is found once by id so an adapter can refill recycled
 * rows without more lookups.
 */
package com.bririvan.writting.list.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.romangaga.ldccwd.R;

public class ShopBookHolder extends RecyclerView.ViewHolder {
	public TextView bookName;
	
	public TextView intro;
	
	public TextView author;
	
	public TextView cate;
	
	public TextView end;
	
	public ImageView mainCover;
	
	public View shopItem;
	
	public TextView readCount;
	
	public View line;
	/**
	 * Plain View fields take no cast, so any view type under those ids is accepted.
	 */
	public ShopBookHolder(View itemView) {
		super(itemView);
		bookName = (TextView) itemView.findViewById(R.id.bookname);
		intro = (TextView) itemView.findViewById(R.id.shopintro);
		author = (TextView) itemView.findViewById(R.id.shopauthor);
		cate = (TextView) itemView.findViewById(R.id.shopcate);
		end = (TextView) itemView.findViewById(R.id.shopend);
		mainCover = (ImageView) itemView.findViewById(R.id.maincover);
		shopItem = itemView.findViewById(R.id.shopItem);
		readCount = (TextView) itemView.findViewById(R.id.readCount);
		line = itemView.findViewById(R.id.line);
	}
}
