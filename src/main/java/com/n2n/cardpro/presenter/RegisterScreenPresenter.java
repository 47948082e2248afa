package com.n2n.cardpro.presenter;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.n2n.cardpro.contract.IRegisterContract;
import com.n2n.cardpro.interactor.RegisterInteractor;
import com.n2n.cardpro.router.RegisterRouter;
import com.n2n.cardpro.utils.DebugLog;
import com.n2n.cardpro.utils.ImageUploadHelper;
import com.n2n.cardpro.view.BaseActivity;

import java.io.IOException;

/**
 * Registration logic. mContext must be the RegisterActivity hosting this presenter, because the
 * progress dialog, toasts and finish are called on it.
 */
public class RegisterScreenPresenter implements IRegisterContract.Presenter {
    private Context mContext;
    private IRegisterContract.View mViewCallbackListener;
    private IRegisterContract.Router mRouter;
    private IRegisterContract.Interactor mInteractor;

    public RegisterScreenPresenter(Context context, IRegisterContract.View callback) {
        mContext = context;
        mViewCallbackListener = callback;
        mRouter = new RegisterRouter(mContext);
        mInteractor = new RegisterInteractor(this, mContext);
    }

    /**
     * The parameters arrive in the order RegisterActivity sends them: full name, username,
     * password, repeated password, email, country code, phone number, social id and the local
     * path of the picked avatar ("" when none was picked). Everything but the avatar is required,
     * and the two passwords must be equal.
     */
    @Override
    public void onRegisterBtnPress(String fullName, String userName, String password, String rePassword,
                                   String email, String countryCode, String phoneNumber, String socialId, String avatarPath) {
        if (fullName.trim().isEmpty() || userName.trim().isEmpty() || password.isEmpty() || rePassword.isEmpty()
                || email.trim().isEmpty() || phoneNumber.trim().isEmpty()) {
            showToast("Please fill in all fields.");
            return;
        }
        if (!password.equals(rePassword)) {
            showToast("Passwords do not match.");
            return;
        }
        ((BaseActivity) mContext).showProgressDialog("Registering...");
        // The server takes the avatar as an address, so a picked image is uploaded first and its
        // URL is sent instead of the local path.
        new RegisterTask(fullName.trim(), userName.trim(), password, email.trim(), countryCode,
                phoneNumber.trim(), socialId, avatarPath).execute();
    }

    @Override
    public void onReceiveResultRegisterCallback(boolean success, String info) {
        ((BaseActivity) mContext).dismissProgressDialog();
        showToast(info);
        if (success) {
            // Back to the login screen, which started this one, to activate and log in.
            ((BaseActivity) mContext).finish();
        }
    }

    @Override
    public void onSelectAvatar() {
        mRouter.startActivityForAvatarSelected(mContext);
    }

    @Override
    public String getImagePath(Uri uri) {
        return ImageUploadHelper.getImagePath(mContext, uri);
    }

    private void showToast(String message) {
        if (mViewCallbackListener instanceof BaseActivity) {
            ((BaseActivity) mViewCallbackListener).showToastLengthShort(message);
        }
    }

    /**
     * Uploads the avatar, if any, off the UI thread, then sends the registration. A failed upload
     * registers without an avatar.
     */
    private class RegisterTask extends AsyncTask<Void, Void, String> {
        private String mFullName, mUserName, mPassword, mEmail, mCountryCode, mPhoneNumber, mSocialId, mAvatarPath;

        RegisterTask(String fullName, String userName, String password, String email, String countryCode,
                     String phoneNumber, String socialId, String avatarPath) {
            mFullName = fullName;
            mUserName = userName;
            mPassword = password;
            mEmail = email;
            mCountryCode = countryCode;
            mPhoneNumber = phoneNumber;
            mSocialId = socialId;
            mAvatarPath = avatarPath;
        }

        @Override
        protected String doInBackground(Void... params) {
            if (mAvatarPath == null || mAvatarPath.isEmpty()) {
                return "";
            }
            try {
                String url = ImageUploadHelper.upload(mAvatarPath);
                DebugLog.d("Avatar URL:" + url);
                return url == null ? "" : url;
            } catch (IOException | RuntimeException e) {
                DebugLog.d("Avatar upload failed:" + e.getMessage());
                return "";
            }
        }

        @Override
        protected void onPostExecute(String avatarUrl) {
            super.onPostExecute(avatarUrl);
            mInteractor.onPerformRegister(mFullName, mUserName, mPassword, mEmail, mCountryCode,
                    mPhoneNumber, mSocialId, avatarUrl);
        }
    }
}
