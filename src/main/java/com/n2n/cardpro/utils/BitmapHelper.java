package com.n2n.cardpro.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.n2n.cardpro.R;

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

    /**
     * Encodes value as a black-on-white QR code bitmap of about 500 x 500 pixels (the writer may
     * pick another size), or returns null when the writer rejects the arguments.
     */
    public static Bitmap qrCode(Context context, String value) throws WriterException {
        BitMatrix bitMatrix;
        try {
            bitMatrix = new MultiFormatWriter().encode(value, BarcodeFormat.QR_CODE, 500, 500, null);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int black = context.getResources().getColor(R.color.black);
        int white = context.getResources().getColor(R.color.white);
        // Row-major: pixel (x, y) sits at index y * width + x.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = bitMatrix.get(x, y) ? black : white;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
