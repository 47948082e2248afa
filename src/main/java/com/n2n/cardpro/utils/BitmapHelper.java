package com.n2n.cardpro.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.ImageView;

/**
 * Static helpers for putting bitmaps on screen.
 */
public class BitmapHelper {

    /**
     * Shows bitmap in imageView. A bitmap larger than the screen is first scaled down, keeping its
     * aspect ratio, so that it fits the screen; a smaller one is shown as it is. The given bitmap
     * itself is never changed. A null bitmap clears the view.
     */
    public static void showBitmap(Context context, Bitmap bitmap, ImageView imageView) {
        if (bitmap == null) {
            imageView.setImageBitmap(null);
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int maxWidth = metrics.widthPixels;
        int maxHeight = metrics.heightPixels;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (maxWidth > 0 && maxHeight > 0 && (width > maxWidth || height > maxHeight)) {
            float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
            int scaledWidth = Math.max(1, Math.round(width * scale));
            int scaledHeight = Math.max(1, Math.round(height * scale));
            imageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true));
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }
}
