/*
 * A base screen whose subclasses get a colored status bar on creation, a shared progress dialog,
 * short and long toasts, a back key that always closes the screen, and a helper that clears the
 * stored login and returns to the login screen. A subclass must set mContext before calling
 * initProgressDialog. Until then the progress methods do nothing.
 */
package com.n2n.cardpro.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.n2n.cardpro.LoginActivity;
import com.n2n.cardpro.R;
import com.n2n.cardpro.contract.IBaseContract;
import com.n2n.cardpro.utils.PreferencesUtil;

public class BaseActivity extends Activity implements IBaseContract.View {

    /**
     * Subclasses assign this; it stays null until they do, and initProgressDialog and
     * clearSessionAndLogin both depend on it.
     */
    protected Context mContext;
    protected ProgressDialog mProgressLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTaskBarColored();
    }

    /**
     * The dialog cannot be closed by touching outside it; showProgressDialog later replaces this
     * default message.
     */
    protected void initProgressDialog() {
        mProgressLoadingDialog = new ProgressDialog(mContext);
        mProgressLoadingDialog.setMessage("Loading...");
        mProgressLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void showToastLengthShort(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToastLengthLong(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showMessageDialog(String message) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always closes the screen and counts as handled; other keys are handled as super
        // decides, so volume and media keys still reach the system.
        boolean handled = super.onKeyDown(keyCode, event);

        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return handled;
    }

    @Override
    public void dismissMessageDialog() {

    }

    @Override
    public void showProgressDialog(String message) {
        // The null check makes the call do nothing until initProgressDialog has run.
        if (mProgressLoadingDialog != null) {
            mProgressLoadingDialog.setMessage(message);
            mProgressLoadingDialog.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        // The isShowing check makes a second dismiss, or a dismiss with nothing shown, do nothing.
        if (mProgressLoadingDialog != null && mProgressLoadingDialog.isShowing()) {
            mProgressLoadingDialog.dismiss();
        }
    }

    /** On a 401: clears the stored login and goes back to the login screen. */
    protected void clearSessionAndLogin() {
        // session expired: clear stored login and go back to the login screen
        PreferencesUtil.putString(mContext, "KEY_USER_TOKEN_REQUEST", "");
        // The token is overwritten with an empty string rather than removed, while the other three
        // keys are deleted.
        PreferencesUtil.remove(mContext, "KEY_REMEMBER_PROFILE_LOGIN");
        PreferencesUtil.remove(mContext, "KEY_USER_LOGIN");
        PreferencesUtil.remove(mContext, "KEY_REMEMBER_PROFILE_AVATAR");
        Intent intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);
        // Finishing after starting the login screen removes this screen from the back stack.
        finish();
    }

    public void setTaskBarColored (){

        // Status bar colors exist only from API 21 onward. Clearing the translucent flag and
        // enabling system bar backgrounds lets setStatusBarColor take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorStatusBar));
        }

    }

}
