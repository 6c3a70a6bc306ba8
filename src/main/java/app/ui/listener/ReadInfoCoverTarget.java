/*
 * Image load target for the book info screen's cover. A loaded resource is cast to Drawable and
 * set on the cover view, and a failed load shows the app's default icon instead. The cast assumes
 * the request loads a Drawable; any other resource type throws ClassCastException.
 */
package app.ui.listener;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bririvan.writting.activity.ReadInfoActivity;
import com.bririvan.writting.view.TopImageView;
import com.romangaga.ldccwd.R;

public class ReadInfoCoverTarget extends SimpleTarget {

    public final ReadInfoActivity activity;
    public final TopImageView cover;

    public ReadInfoCoverTarget(ReadInfoActivity activity, TopImageView cover) {
        this.activity = activity;
        this.cover = cover;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        cover.setCover(activity.getResources().getDrawable(R.mipmap.ic_default));
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
        Drawable drawable = (Drawable) resource;
        cover.setCover(drawable);
    }
}
