package image;

import android.graphics.BitmapFactory;

/**
 * Sizes for decoding images no larger than they are shown.
 */
public class ImageSizes {

    /**
     * The largest power of two that keeps both sides of the decoded image (bounds in opts) at
     * least as large as the requested width and height; 1 for an image no larger than that.
     */
    public static int calculateInSampleSize(int reqWidth, int reqHeight, BitmapFactory.Options opts) {
        int inSampleSize = 1;
        int halfWidth = opts.outWidth / 2;
        int halfHeight = opts.outHeight / 2;
        while (halfWidth / inSampleSize >= reqWidth && halfHeight / inSampleSize >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
