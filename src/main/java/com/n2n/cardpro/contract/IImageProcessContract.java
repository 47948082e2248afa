/*
 * Declares the crop-and-confirm screen's View, Interactor, Presenter and an empty Router. The
 * Presenter is given the image views, the SurfaceView and four corner handles to wire up, plus
 * button and lifecycle calls. The View reports capture mode, card type, and header and footer
 * sizes as ints.
 */
package com.n2n.cardpro.contract;

import android.view.SurfaceView;
import android.widget.ImageView;

public interface IImageProcessContract {
    interface View {
        String getCaptureMode();
        void setCaptureMode(String mode);
        String getCardType();
        int getHeaderHeight();
        int getFooterHeight();
        int getFooterWidth();
    }
    interface Interactor {
        /**
         * The card id is an int while both image paths are Strings; the outcome comes back through
         * the Presenter as a single boolean.
         */
        void updateCardLink(int cardId,String pathCardFront,String pathCardBack);
    }
    interface Presenter {
        void setupImgDisplay(ImageView imgCroppedCard);
        void setupSurfaceView(SurfaceView sfImgToCrop);
        void setupTouchingPoint(ImageView imgTopLeftTouchingPoint,ImageView imgTopRightTouchingPoint,ImageView imgBottomLeftTouchingPoint,ImageView imgBottomRightTouchingPoint);
        void onBtnCropClicked();
        void onBtnConfirmClicked();
        void onBtnBackClicked();
        void onBtnRetakeClicked();
        void onDestroy();
        void onReceiveUpdateCardLink(boolean result);
        void onResume();
        void onPause();
    }
    interface Router {

    }
}
