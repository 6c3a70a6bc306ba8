/*
 * Feeds a fixed list of prebuilt TopImageView pages to a ViewPager. Each page object is the view
 * itself, added to and removed from the container by position.
 */
package com.bririvan.writting.list.page;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bririvan.writting.view.TopImageView;

import java.util.List;

public class TopImageAdapter extends PagerAdapter {
	
	public Context context;
	public List<TopImageView> images;
	
	public TopImageAdapter(List<TopImageView> images, Context context) {
		super();
		this.images = images;
		this.context = context;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Detaching the list's view lets it be re-added later, since a view can have only one
		// parent.
		container.removeView(images.get(position));
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(images.get(position));
		// Returning the view itself as the page key lets isViewFromObject match by identity.
		return images.get(position);
	}

	@Override
	public void notifyDataSetChanged() {
		getCount();
		super.notifyDataSetChanged();
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
}
