package com.n2n.cardpro.contract;

import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.List;

/**
 * Contract for the login screen: password and Facebook login, account activation by code or URL,
 * and extra user info.
 */
public interface ILoginContract {
    interface View {
        /**
         * Passes the remember-user flag together with the user name.
         */
        void onUpdateRememberUserState(boolean remember, String userName);
        void showActiveCodeForm();
        void showAdditionalInfoForm();
    }
    interface Interactor {
        void onPerformLogin(String username, String password);
        void onActivateAccount(String email, String password, String activateCode);
        void onAddInfo(String displayName, String mailAddress, String countryCode, String phoneNumber, String snsId, String imgAvatarUrl);
        /**
         * The sending types come as a List of boxed Integers, so one resend can go out by several
         * channels.
         */
        void onResendActiveAcount(String email, String password, List<Integer> sendingTypes);
        void onActiveByUrl(String url);
    }
    interface Presenter {
        FacebookCallback<LoginResult> getFbLoginCallback();
        void initFbLoginCallback();
        void checkRuntimePermission();
        void onLoginBtnPress(String user, String pass, boolean checked);
        void onRedirectRegisterScreen();
        /**
         * Unlike the other result callbacks, this one carries a code along with the success flag
         * and message.
         */
        void onReceiveLoginCallback(int httpCode, boolean isSuccess, String message);
        void setUserInfoName(String name);
        void setUserInfoEmail(String email);
        void setUserInfoAvatar(String avatarUrl);
        String getUserInfoName();
        String getUserInfoEmail();
        String getUserInfoAvatar();
        void onAddInfoBtnPress(String email, String countryCode, String phone);
        void onReceiveAddInfoCallback(boolean success, String mess);
        void onActiveUser(String user, String pass, String activeCode);
        void onReceiveActiveCallback(boolean success, String message);
        void onResendActiveCode(String user, String pass, List<Integer> sendingTypes);
        void onActiveByUrl(String path);
        void onReceiveActiveByUrlCallback(boolean success);
    }
    interface Router {

    }
}
