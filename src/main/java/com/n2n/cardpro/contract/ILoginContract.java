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
         * Passes the remember-user flag together with the auth key.
         */
        void onUpdateRememberUserState(boolean rememberUser, String authKey);
        void showActiveCodeForm();
        void showAdditionalInfoForm();
    }
    interface Interactor {
        void onPerformLogin(String username, String password);
        void onActivateAccount(String name,String email,String code);
        void onAddInfo(String param1, String param2,String param3,String param4,String param5,String param6);
        /**
         * The account ids come as a List of boxed Integers, so one resend can cover several
         * accounts.
         */
        void onResendActiveAcount(String emailOrPhone,String password,List<Integer> accountsId);
        void onActiveByUrl(String url);
    }
    interface Presenter {
        FacebookCallback<LoginResult> getFbLoginCallback();
        void initFbLoginCallback();
        void checkRuntimePermission();
        void onLoginBtnPress(String user, String pass, boolean checked);
        void onRedirectRegisterScreen();
        /**
         * Unlike the other result callbacks, this one carries a type along with the success flag
         * and info text.
         */
        void onReceiveLoginCallback(int type, boolean success, String info);
        void setUserInfoName(String name);
        void setUserInfoEmail(String email);
        void setUserInfoAvatar(String avatarUrl);
        String getUserInfoName();
        String getUserInfoEmail();
        String getUserInfoAvatar();
        void onAddInfoBtnPress(String param1, String param2, String param3);
        void onReceiveAddInfoCallback(boolean success, String mess);
        void onActiveUser(String param1, String param2, String param3);
        void onReceiveActiveCallback(boolean success, String message);
        void onResendActiveCode(String param1, String param2, List<Integer> accountIds);
        void onActiveByUrl(String path);
        void onReceiveActiveByUrlCallback(boolean success);
    }
    interface Router {

    }
}
