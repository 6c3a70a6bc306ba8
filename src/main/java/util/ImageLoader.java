package util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.romangaga.ldccwd.R;

import app.util.ToastUtils;

/**
 * Loads a book cover into its view with Glide: cropped, 4dp corners, the default cover on error.
 */
public class ImageLoader {
    public static void loadImage(String url, ImageView view) {
        Glide.with(view.getContext()).load(url)
                .placeholder(R.mipmap.ic_default)
                .error(R.mipmap.ic_default)
                .transform(new CenterCrop(), new RoundedCorners(ToastUtils.dpToPx(4)))
                .into(view);
    }
}
