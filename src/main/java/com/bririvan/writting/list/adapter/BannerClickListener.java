/*
 * Handles a tap on a shop banner: it logs a store-click event with the banner's jump value as the
 * book id, then opens the book-info screen for that value using the context of the fragment held
 * by the adapter.
 */
package com.bririvan.writting.list.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.bririvan.writting.activity.ReadInfoActivity;
import com.bririvan.writting.fragment.ShopFragment;
import com.bririvan.writting.model.ShopBanner;

import java.util.Objects;

import analytics.Analytics;

public class BannerClickListener implements View.OnClickListener {

    public final ShopBanner banner;
    public final ImageAdapter adapter;

    public BannerClickListener(ImageAdapter adapter, ShopBanner banner) {
        this.adapter = adapter;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        // Casting a null bannerListener succeeds, so requireNonNull is what stops a missing
        // listener before the event is logged; a non-null listener that is not a ShopFragment
        // fails at the cast.
        Fragment fragment = (ShopFragment) adapter.bannerListener;
        Objects.requireNonNull(fragment);
        Analytics.logEvent("index_store_click_book", "data", "banner", "book_id", banner.jump);
        ReadInfoActivity.start(fragment.getContext(), banner.jump);
    }
}
