/*
 * Drives the login screen. At construction it restores the remembered username; it then checks and
 * forwards username and password logins or social-id logins to the interactor and routes the user
 * by the reply. The Facebook callback fetches the profile through a Graph request, stores the
 * social id in DataManager and then calls onLoginBtnPress with empty fields, which takes the
 * social-id path. The interactor reports back through the three onReceive callbacks. These show
 * the activation or additional-info form on specific HTTP codes, or open the capture or main
 * screen. The context is cast to BaseActivity and LoginActivity, so it must be the login activity.
 */
package com.n2n.cardpro.presenter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.n2n.cardpro.LoginActivity;
import com.n2n.cardpro.contract.ILoginContract;
import com.n2n.cardpro.interactor.LoginInteractor;
import com.n2n.cardpro.router.BaseRouter;
import com.n2n.cardpro.router.LoginScreenRouter;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.utils.DebugLog;
import com.n2n.cardpro.utils.PreferencesUtil;
import com.n2n.cardpro.view.BaseActivity;
import com.n2n.cardpro.view.CaptureActivity;
import com.n2n.cardpro.view.MainActivity;
import com.n2n.cardpro.view.RegisterActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginScreenPresenter implements ILoginContract.Presenter {
    private Context mContext;
    private ILoginContract.View mViewCallbackListener;
    private ILoginContract.Router mRouter;
    private ILoginContract.Interactor mInteractor;
    private FacebookCallback<LoginResult> mFbLoginCallback;
    /**
     * Profile values from the Facebook reply or from the setters below. onAddInfoBtnPress sends
     * the name and avatar.
     */
    private String mLoginFbUserName, mLoginFbEmail, mLoginFbAvatar;
    /**
     * The last credentials sent to login. onReceiveActiveCallback reuses them. They are empty
     * strings after a social login and null before any login.
     */
    private String user, pass;

    /**
     * The interactor is given this presenter so it can call back into the onReceive methods. The
     * preference keys read here match the ones onLoginBtnPress writes. The view is updated only
     * when the remember option is true; otherwise it keeps its defaults.
     */
    public LoginScreenPresenter(Context context, ILoginContract.View callback) {
        mContext = context;
        mViewCallbackListener = callback;
        mRouter = new LoginScreenRouter(mContext);
        mInteractor = new LoginInteractor(this, mContext);

        boolean rememberOption = PreferencesUtil.getBoolean(mContext, "KEY_REMEMBER_USERNAME_OPTION", false);
        String userNameStored = PreferencesUtil.getString(mContext, "KEY_REMEMBER_USERNAME", "");
        DebugLog.d("Remember option:" + rememberOption);
        DebugLog.d("Remember username:" + userNameStored);
        if (rememberOption)
            mViewCallbackListener.onUpdateRememberUserState(rememberOption, userNameStored);

    }

    /**
     * Each call builds a new callback object whose name, email, id and avatar fields start empty.
     */
    @Override
    public void initFbLoginCallback() {
        // The name, email, id and avatar fields belong to this callback object. Name and email
        // are emptied on each reply; id and avatar keep an earlier login's values until a new
        // reply overwrites them.
        mFbLoginCallback = new FacebookCallback<LoginResult>() {

            String name = "";
            String email = "";
            String faceId = "";
            String urlAvatar = "";

            // Nothing is sent to the backend here. The access token drives an asynchronous profile
            // request, and login continues only in onCompleted.
            @Override
            public void onSuccess(LoginResult loginResult) {
                DebugLog.d("Login Facebook success!");
                // At this point faceId still holds the previous reply's id, or is empty on the
                // first login.
                DebugLog.d("faceID:" + faceId);
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                // Each key is read in its own try block, so a missing "email" does
                                // not stop name and id from being read. A missing name or email is
                                // left empty, not at an earlier reply's value.
                                name = "";
                                email = "";
                                try {
                                    name = object.getString("name");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    email = object.getString("email");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    // If "id" is missing, the social id in DataManager keeps its
                                    // earlier value. When it was never set it stays empty, and the
                                    // onLoginBtnPress call below then only shows the blank-field
                                    // toast.
                                    faceId = object.getString("id");
                                    DataManager.getInstance().setSnsId(faceId);
                                    // The avatar address is built from the id. If the id read
                                    // fails, the earlier avatar address is kept.
                                    urlAvatar = "http://graph.facebook.com/" + faceId + "/picture?type=large";
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                mLoginFbUserName = name;
                                mLoginFbEmail = email;
                                mLoginFbAvatar = urlAvatar;
                                DebugLog.d("name:" + name);
                                DebugLog.d("email:" + email);
                                DebugLog.d("faceID:" + faceId);
                                // Empty username and password send control into the social-id
                                // branch of onLoginBtnPress. That branch shows no progress dialog
                                // and leaves the remember-username preferences unchanged.
                                onLoginBtnPress("", "", false);
                            }
                        });

                request.executeAsync();
            }

            // Cancel and error are only logged; the view is not told.
            @Override
            public void onCancel() {
                DebugLog.d("Login Facebook cancel!");
            }

            @Override
            public void onError(FacebookException error) {
                DebugLog.d("Login Facebook error!:" + error.getMessage());
            }
        };
    }

    //runtime permission check for API level 23 and above
    @Override
    public void checkRuntimePermission() {
        List<String> permissions = new ArrayList<>();
        // Below API 23 nothing is requested. Only permissions not yet granted are requested, and
        // there is no request when all are held. The result comes back to LoginActivity with
        // request code COMMON_REQUEST_PERMISSION_CODE.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (ContextCompat.checkSelfPermission(mContext,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CALL_PHONE);
            }

            if (ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_CONTACTS);
            }

            if (ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_CONTACTS);
            }

            // The cast needs the context to be a LoginActivity. One request covers all missing
            // permissions, so the user sees a single prompt sequence.
            if (permissions.size() != 0)
                ActivityCompat.requestPermissions((LoginActivity) mContext,
                        permissions.toArray(new String[permissions.size()]),
                        AppConstants.COMMON_REQUEST_PERMISSION_CODE);
        }
    }

    @Override
    public void onLoginBtnPress(String userName, String passWord, boolean rememberUserName) {
        // The credentials are saved so onReceiveActiveCallback can log in again after activation.
        // If both fields are empty, login uses the social id when one is set, and the saved
        // credentials are emptied so that re-login uses it too; otherwise only a toast is shown.
        if (!userName.isEmpty() && !passWord.isEmpty()) {
            // Example: logging in as "bob" with remember set stores true and "bob", which the
            // constructor restores on the next launch. With remember unset, both keys are reset.
            if (rememberUserName) {
                PreferencesUtil.putBoolean(mContext, "KEY_REMEMBER_USERNAME_OPTION", true);
                PreferencesUtil.putString(mContext, "KEY_REMEMBER_USERNAME", userName);
            } else {
                PreferencesUtil.putBoolean(mContext, "KEY_REMEMBER_USERNAME_OPTION", false);
                PreferencesUtil.putString(mContext, "KEY_REMEMBER_USERNAME", "");
            }
            this.user = userName;
            this.pass = passWord;
            ((BaseActivity) mContext).showProgressDialog("Logging in...");
            mInteractor.onPerformLogin(userName, passWord);
        } else {
            // Example: username "bob" with an empty password fails both conditions and gets the
            // toast. Only a LoginActivity view gets the toast; any other view gets no feedback.
            if (userName.isEmpty() && passWord.isEmpty() && !DataManager.getInstance().getSnsId().equals("")) {
                this.user = userName;
                this.pass = passWord;
                mInteractor.onPerformLogin("", "");
            } else if (mViewCallbackListener instanceof LoginActivity)
                ((LoginActivity) mViewCallbackListener).showToastLengthShort("Please do not leave blank username of password ");
        }
    }

    @Override
    public void onRedirectRegisterScreen() {
        ((BaseRouter) mRouter).redirectActivity(mContext, RegisterActivity.class);
    }

    /**
     * The progress dialog is dismissed first on every reply, including social-id logins that never
     * showed one.
     */
    @Override
    public void onReceiveLoginCallback(int httpCode, boolean isSuccess, String message) {
        ((BaseActivity) mContext).dismissProgressDialog();
        DebugLog.d("onReceiveLoginCallback code:" + httpCode);
        // The topic subscription and token call run on every login reply, success or failure. The
        // returned token is not used here.
        FirebaseMessaging.getInstance().subscribeToTopic("ExampleTopic");
        FirebaseInstanceId.getInstance().getToken();
        if (isSuccess) {
            DebugLog.d("UsedLogin code:"+DataManager.getInstance().getProfileLogin().getUsedToLogin());
            // A usedToLogin value of 0 opens the capture screen and 1 opens the main screen, each
            // finishing the login activity. Any other value leaves the user on the login screen
            // with the dialog already dismissed.
            if (DataManager.getInstance().getProfileLogin().getUsedToLogin() == 0) {
                ((BaseRouter) mRouter).redirectActivity(mContext, CaptureActivity.class);
                ((LoginActivity) mContext).finish();
            } else if (DataManager.getInstance().getProfileLogin().getUsedToLogin() == 1) {
                ((BaseRouter) mRouter).redirectActivity(mContext, MainActivity.class);
                ((LoginActivity) mContext).finish();
            }
        } else {
            // These are separate checks. After showing either form, the server message is still
            // shown as a toast below.
            if (httpCode == AppConstants.HttpResponseCode.HTTP_RESPONSE_USER_NOT_ACTIVE) {
                DebugLog.d("User not active");
                mViewCallbackListener.showActiveCodeForm();
            }
            if (httpCode == AppConstants.HttpResponseCode.HTTP_RESPONSE_USER_NOT_FOUND) {
                DebugLog.d("User not found");
                mViewCallbackListener.showAdditionalInfoForm();
            }
            if (mViewCallbackListener instanceof BaseActivity) {
                ((BaseActivity) mViewCallbackListener).showToastLengthShort(message);
            }
        }
    }

    /**
     * On success the stored credentials are replayed so the user is logged in without typing
     * again. After a social login they are empty, so the replay takes the social-id path in the
     * interactor.
     */
    @Override
    public void onReceiveActiveCallback(boolean isSuccess, String message) {
        ((LoginActivity) mContext).dismissProgressDialog();
        if (isSuccess) {
            ((BaseActivity) mContext).showProgressDialog("Logging in...");
            mInteractor.onPerformLogin(this.user, this.pass);
        } else {
            if (mViewCallbackListener instanceof BaseActivity) {
                ((BaseActivity) mViewCallbackListener).showToastLengthShort(message);
            }
        }
    }

    /**
     * On success, login runs with empty credentials and relies on the social id already in
     * DataManager. A failure is reported only when the view is a RegisterActivity.
     */
    @Override
    public void onReceiveAddInfoCallback(boolean isSuccess, String message) {
        if (isSuccess) {
            mInteractor.onPerformLogin("", "");
        } else {
            if (mViewCallbackListener instanceof RegisterActivity) {
                ((RegisterActivity) mViewCallbackListener).dismissProgressDialog();
                ((RegisterActivity) mViewCallbackListener).showToastLengthShort(message);
            }
        }
    }

    @Override
    public void onActiveUser(String user, String pass, String activeCode) {
        // An empty code sends no request; only a LoginActivity view is told.
        if (!activeCode.equals("")) {
            mInteractor.onActivateAccount(user, pass, activeCode);
        } else if (mViewCallbackListener instanceof LoginActivity)
            ((LoginActivity) mViewCallbackListener).showToastLengthShort("Please do not leave blank active code.");
    }

    @Override
    public void onResendActiveCode(String user, String pass, List<Integer> sendingTypes) {
        mInteractor.onResendActiveAcount(user, pass, sendingTypes);
    }

    /**
     * The email comes from the form argument, not from mLoginFbEmail. The name and avatar come
     * from the Facebook reply or the setters.
     */
    @Override
    public void onAddInfoBtnPress(String email, String countryCode, String phone) {
        mInteractor.onAddInfo(mLoginFbUserName, email, countryCode, phone, DataManager.getInstance().getSnsId(), mLoginFbAvatar);
    }

    @Override
    public void onActiveByUrl(String urlActive) {

    }

    @Override
    public void onReceiveActiveByUrlCallback(boolean isSuccess) {

    }

    @Override
    public void setUserInfoName(String name) {
        mLoginFbUserName = name;
    }

    @Override
    public void setUserInfoAvatar(String avatarUrl) {
        mLoginFbAvatar = avatarUrl;
    }

    @Override
    public void setUserInfoEmail(String email) {
        mLoginFbEmail = email;
    }

    @Override
    public String getUserInfoName() {
        return mLoginFbUserName;
    }

    @Override
    public String getUserInfoAvatar() {
        return mLoginFbAvatar;
    }

    @Override
    public String getUserInfoEmail() {
        return mLoginFbEmail;
    }

    /**
     * Returns null until initFbLoginCallback has run, so that must be called before the callback
     * is handed to the Facebook login button or manager.
     */
    @Override
    public FacebookCallback<LoginResult> getFbLoginCallback() {
        return mFbLoginCallback;
    }
}
