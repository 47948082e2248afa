package com.n2n.cardpro.contract;

import android.content.Context;
import android.net.Uri;

/**
 * Contract for the registration screen. The View declares no methods of its own.
 */
public interface IRegisterContract {
    interface View {

    }
    interface Interactor {
        void onPerformRegister(String param1, String param2, String param3, String param4, String param5, String param6,String param7, String param8);
    }
    interface Presenter {
        /**
         * Every field arrives as a String, including birthday, gender and avatar.
         */
        void onRegisterBtnPress(String firstName, String lastName, String email, String password, String confirmPassword, String phone, String birthday, String gender, String avatar);
        void onReceiveResultRegisterCallback(boolean success,String info);
        void onSelectAvatar();
        String getImagePath(Uri uri);
    }
    interface Router {
        void startActivityForAvatarSelected(Context context);
    }
}
