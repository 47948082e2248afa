/*
 * Declares a settings contract whose only members are Presenter methods that read and write two
 * boolean settings: list display and back-card capture.
 */
package com.n2n.cardpro.contract;

public interface ISettingContract {
    interface View {

    }

    interface Interactor {

    }

    interface Presenter {
        boolean getDefaultDisplayAsListSetting();
        boolean getDefaultCaptureBackSetting();
        void changeDefaultDisplay(boolean displayAsList);
        void changeSettingCaptureBackCard(boolean able);
    }

    interface Router {

    }
}
