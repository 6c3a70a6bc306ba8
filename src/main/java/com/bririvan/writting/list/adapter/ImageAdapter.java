/*
 * Feeds shop banners to a banner carousel: onCreateHolder builds a full-size ImageView wrapped in
 * ImageHolder, and onBindView loads the banner's cover into it and attaches a click handler that
 * carries the banner.
 */
package com.bririvan.writting.list.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bririvan.writting.MMApp;
import com.bririvan.writting.model.ShopBanner;
import com.romangaga.ldccwd.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import app.callback.ShopBookListener;
import app.util.ToastUtils;

public class ImageAdapter extends BannerAdapter {

    public ShopBookListener bannerListener;

    public ImageAdapter(List datas) {
        super(datas);
    }

    @Override
    public void onBindView(Object holder, Object data, int position, int size) {

        // Both casts assume the holder came from onCreateHolder and the data list holds ShopBanner
        // objects; anything else throws ClassCastException.
        ImageHolder imageHolder = (ImageHolder) holder;

        ShopBanner banner = (ShopBanner) data;

        String imgUrl = banner.cover;

        // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped image
        // and stay visible at the view's edges.
        Glide.with(MMApp.instance)
                .load(imgUrl)
                .placeholder(R.color.colorD8D8D8)
                .transform(new CenterCrop(), new RoundedCorners(ToastUtils.dpToPx(4)))
                .error(R.mipmap.ic_default)
                .into(imageHolder.imageView);

        // The handler is given this adapter and the bound banner rather than the position.
        imageHolder.imageView.setOnClickListener(new BannerClickListener(ImageAdapter.this, banner));
    }

    @Override
    public Object onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    /**
     * Inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }

}
