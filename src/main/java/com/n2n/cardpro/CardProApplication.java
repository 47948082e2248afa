/*
 * Runs once when the process starts. It logs a Base64 SHA digest of each signing certificate of
 * the package, then decides whether the user may be signed in automatically. That decision
 * compares the current time with the launch time stored in preferences. When auto-login is
 * allowed, it copies the saved token, user id and profile into the DataManager singleton before
 * any screen reads them. The stored launch time is overwritten on every start.
 */
package com.n2n.cardpro;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.facebook.login.LoginManager;
import com.n2n.cardpro.entity.httpresponse.LoginResponse;
import com.n2n.cardpro.presenter.DataManager;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.utils.DebugLog;
import com.n2n.cardpro.utils.PreferencesUtil;

import java.security.MessageDigest;
import java.util.Date;

public class CardProApplication extends Application {

    /**
     * Flag check, user open app within 24 hours
     */
    private boolean mCanAutoLogin;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // The signature lookup is wrapped in a catch for Exception, so a failed package lookup
            // or digest only skips the log line and the auto-login check below still runs.
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.n2n.cardpro",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                DebugLog.d("KeyHash:" + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {
        }
        checkTimeAppOpenning();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Clears the Facebook login session when the application is terminated.
        LoginManager.getInstance().logOut();
    }

    private void checkTimeAppOpenning() {
        //get the time to check is App open the first times ?
        long lastTimeOpenning = PreferencesUtil.getLong(getApplicationContext(),
                "KEY_TIME_LAST_OPEN_APP", 0);
        long currentTimeOpenning = new Date().getTime();
        DebugLog.d("lastTimeOpenning:" + lastTimeOpenning);
        // 0 is the default returned when no launch time was ever saved, so a first start never
        // auto-logs in.
        if (lastTimeOpenning == 0) {
            setCanAutoLogin(false);
        } else if (currentTimeOpenning - lastTimeOpenning < AppConstants.MILLISECONDS_OF_24H) {
            //check in 1 day
            String appToken = PreferencesUtil.getString(this, "KEY_USER_TOKEN_REQUEST", "");
            // Auto-login needs both a launch inside the window and a non-empty saved token; for
            // example a last launch 1000 ms ago passes the time test but still falls to the else
            // branch when the token is empty.
            if (!appToken.equals("")) {
                DebugLog.d("setCanAutoLogin: false");
                setCanAutoLogin(true);
                // Restores the session into DataManager; the user id falls back to -1, and the
                // profile falls back to the data of an empty LoginResponse, when nothing was
                // saved.
                DataManager.getInstance().setAppToken(PreferencesUtil.getString(this, "KEY_USER_TOKEN_REQUEST", ""));
                DataManager.getInstance().setUserId(PreferencesUtil.getInt(this, "KEY_USER_ID", -1));
                DataManager.getInstance().setProfileLogin(PreferencesUtil.getProfileLoginObjCache(this, "KEY_REMEMBER_PROFILE_LOGIN", new LoginResponse()).getData());
            } else {
                DebugLog.d("setCanAutoLogin: false");
                setCanAutoLogin(false);
            }
        } else {
            DebugLog.d("setCanAutoLogin: false");
            setCanAutoLogin(false);
        }
        // The window is measured from the previous launch rather than the previous login, because
        // the launch time is rewritten on every start, including starts that deny auto-login.
        DebugLog.d("mCanAutoLogin:" + isCanAutoLogin());
        //update last time open app
        PreferencesUtil.putLong(this, "KEY_TIME_LAST_OPEN_APP", currentTimeOpenning);
    }


    public boolean isCanAutoLogin() {
        return mCanAutoLogin;
    }

    public void setCanAutoLogin(boolean canAutoLogin) {
        mCanAutoLogin = canAutoLogin;
    }
}
