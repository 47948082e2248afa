/*
 * Declares the text-scan screen's View, an empty Interactor, a Presenter and an empty Router. The
 * Presenter exposes the Card and separate front and back OCRAdapter instances, and the View shows
 * or hides a detection dialog.
 */
package com.n2n.cardpro.contract;

import com.n2n.cardpro.entity.Card;
import com.n2n.cardpro.view.adapter.OCRAdapter;

public interface IOpticalScanContract {
    interface View {
        void showDialogDetectCard(String message);
        void dismissDialogDetectCard();
    }
    interface Interactor {

    }
    interface Presenter {
        void onBtnProceedClicked();
        void onDestroy();
        void onResume();
        Card getCard();
        OCRAdapter getAdapterFront();
        OCRAdapter getAdapterBack();
        void detectOCR();
    }
    interface Router {

    }
}
