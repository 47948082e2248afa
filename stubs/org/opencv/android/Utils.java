// Stand-in for OpenCV for Android (org.opencv.android): Utils, converting between Android Bitmaps
// and OpenCV Mats pixel by pixel (the Android version does it in native code).
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

/**
 * Bitmap/Mat conversion. Mats hold RGBA (8UC4), RGB (8UC3) or gray (8UC1) bytes.
 */
public class Utils {

    private Utils() {
    }

    /**
     * Fills mat with the bitmap's pixels as an 8UC4 RGBA Mat of the bitmap's size.
     */
    public static void bitmapToMat(Bitmap bmp, Mat mat) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int[] pixels = new int[width * height];
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] rgba = new byte[pixels.length * 4];
        for (int i = 0; i < pixels.length; i++) {
            int argb = pixels[i];
            rgba[i * 4] = (byte) (argb >> 16);
            rgba[i * 4 + 1] = (byte) (argb >> 8);
            rgba[i * 4 + 2] = (byte) argb;
            rgba[i * 4 + 3] = (byte) (argb >>> 24);
        }
        mat.create(height, width, CvType.CV_8UC4);
        mat.put(0, 0, rgba);
    }

    /**
     * Writes the Mat's pixels into bmp, which must have the Mat's size. Gray and RGB Mats get an
     * opaque alpha.
     */
    public static void matToBitmap(Mat mat, Bitmap bmp) {
        int width = mat.cols();
        int height = mat.rows();
        if (bmp.getWidth() != width || bmp.getHeight() != height) {
            throw new IllegalArgumentException("Bitmap is " + bmp.getWidth() + "x" + bmp.getHeight()
                    + " but Mat is " + width + "x" + height);
        }
        int type = mat.type();
        int channels;
        if (type == CvType.CV_8UC1) {
            channels = 1;
        } else if (type == CvType.CV_8UC3) {
            channels = 3;
        } else if (type == CvType.CV_8UC4) {
            channels = 4;
        } else {
            throw new IllegalArgumentException("Mat type must be 8UC1, 8UC3 or 8UC4: " + CvType.typeToString(type));
        }
        byte[] data = new byte[width * height * channels];
        mat.get(0, 0, data);
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int o = i * channels;
            int r = data[o] & 0xFF;
            int g = channels == 1 ? r : data[o + 1] & 0xFF;
            int b = channels == 1 ? r : data[o + 2] & 0xFF;
            int a = channels == 4 ? data[o + 3] & 0xFF : 0xFF;
            pixels[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        bmp.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
