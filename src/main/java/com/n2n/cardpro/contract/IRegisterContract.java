/*
 * Declares the registration screen's empty View, Interactor, Presenter and Router, with avatar
 * selection going through a Uri-to-path conversion.
 */
package com.n2n.cardpro.contract;

import android.content.Context;
import android.net.Uri;

public interface IRegisterContract {
    interface View {

    }
    interface Interactor {
        /**
         * Unlike the Presenter's call, this one has no rePassword and takes a social image String
         * in place of an avatar path, so those fields do not pass straight through.
         */
        void onPerformRegister(String fullName, String userName, String password, String email, String countryCode, String phoneNumber, String socialId, String socialImage);
    }
    interface Presenter {
        /**
         * Every field arrives as a String, including the avatar path.
         */
        void onRegisterBtnPress(String fullName, String userName, String password, String rePassword, String email, String countryCode, String phoneNumber, String socialId, String avatarPath);
        void onReceiveResultRegisterCallback(boolean success,String info);
        void onSelectAvatar();
        String getImagePath(Uri uri);
    }
    interface Router {
        void startActivityForAvatarSelected(Context context);
    }
}
