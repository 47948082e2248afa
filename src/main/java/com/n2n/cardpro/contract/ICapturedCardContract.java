/*
 * Declares the camera-capture screen's View, an empty Interactor, a Presenter and a Router. The
 * Presenter receives two SurfaceViews and a Camera, plus lifecycle, capture, focus, flash, gallery
 * and skip calls. The View takes a SurfaceHolder to draw on, a title, a flash mode and a capture
 * mode string that it can also hand back.
 */
package com.n2n.cardpro.contract;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public interface ICapturedCardContract {
    interface View {
        void drawRect(SurfaceHolder transparentSurfaceHolder);
        void setTitleOfCamera(String type);
        /**
         * The flash mode is a plain int rather than an enum, so the Presenter and the View must
         * agree on its values.
         */
        void updateFlashMode(int mode);
        void setCaptureMode(String mode);
        String getCaptureMode();
        void onSetDisplaySkipButton(boolean display);
    }
    interface Interactor {

    }
    interface Presenter {
        void setUpSurfaces(SurfaceView cameraSurfaceView,SurfaceView rectangleSurfaceView);
        void setUpCamera(Camera camera);
        void onReleaseCamera();
        void onCreateCamera();
        void onRefreshCamera();
        void onResume();
        void onCaptureImage();
        void onSetFocus();
        void onFlashModeChange();
        void onCancelImageCapture();
        /**
         * The gallery choice arrives as a path String, not a Uri.
         */
        void onSelectImgFromGalery(String imagePath);
        void onSkipBtnPressed();
        void onPause();
        void onDestroy();
    }
    interface Router {
        /**
         * The three redirects differ only in their extras: a capture type under the given key, a
         * single card type, or none.
         */
        void redirectActivityWithBundleCaptureType(Context context, Class<?> clazz, String key, String captureType);
        void redirectActivityWithBundleCardType(Context context, Class<?> clazz,String cardType);
        void redirectActivity(Context context,Class<?> clazz);
    }
}
