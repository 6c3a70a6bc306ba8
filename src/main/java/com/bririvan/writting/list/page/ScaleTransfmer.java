/*
 * Shrinks and fades ViewPager pages by their offset from center, leaving the centered page full
 * size and opaque.
 */
package com.bririvan.writting.list.page;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleTransfmer implements ViewPager.PageTransformer {

	private static final float max_alpha = 1.0f;
	private static final float min_alpha = 0.5f;
	private static final float max_scale = 1.0f;
	private static final float min_scale = 0.7f;
	
	@Override
	public void transformPage(View page, float position) {
		// Off-screen pages sit at the floor: 0.7 scale and 0.5 alpha.
		if (position < -1 || position > 1) {
			page.setAlpha(min_alpha);
			page.setScaleX(min_scale);
			page.setScaleY(min_scale);
		}else if (position <= 1) {
			float scale = Math.max(min_scale, 1 - Math.abs(position));
			if (position < 0) {
				page.setScaleX(min_scale + (max_scale - min_scale) * (1 + position));
				page.setScaleY(min_scale + (max_scale - min_scale) * (1 + position));
			}else {
				page.setScaleX(min_scale + (max_scale - min_scale) * (1 - position));
				page.setScaleY(min_scale + (max_scale - min_scale) * (1 - position));
			}
			// Size falls linearly to 0.7 at offset 1, but alpha uses scale clamped at 0.7, so
			// alpha bottoms out at offset 0.3. At offset 0.2, size is 0.94 and alpha is about
			// 0.67. At offset 0.5, size is 0.85 and alpha is 0.5.
			page.setAlpha(min_alpha + (scale - min_scale) / (max_scale - min_scale) * (max_alpha - min_alpha));
		}
	}
	
}
