// Stand-in for Google Play services Vision (com.google.android.gms:play-services-vision): Frame, the
// image handed to a detector, built from a Bitmap.
package com.google.android.gms.vision;

import android.graphics.Bitmap;

/**
 * An image to run a detector on. Only bitmap frames are supported.
 */
public class Frame {

    private Bitmap mBitmap;

    private Frame() {
    }

    /**
     * The bitmap this frame was built from.
     */
    public Bitmap getBitmap() {
        return mBitmap;
    }

    /**
     * Builds a frame around a bitmap.
     */
    public static class Builder {

        private final Frame mFrame = new Frame();

        public Builder setBitmap(Bitmap bitmap) {
            mFrame.mBitmap = bitmap;
            return this;
        }

        public Frame build() {
            return mFrame;
        }
    }
}
