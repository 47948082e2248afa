/*
 * Saves and reads two boolean user settings in preferences through PreferencesUtil, using the
 * context given at construction: whether cards are shown as a list by default, and whether
 * capturing the back of a card is allowed.
 */
package com.n2n.cardpro.presenter;

import android.content.Context;

import com.n2n.cardpro.contract.ISettingContract;
import com.n2n.cardpro.utils.PreferencesUtil;

public class SettingScreenPresenter implements ISettingContract.Presenter{
    private Context mContext;

    public SettingScreenPresenter(Context context) {
        mContext = context;
    }


    @Override
    public void changeDefaultDisplay(boolean isDisplayedAsList) {
        PreferencesUtil.putBoolean(mContext, "KEY_SETTING_DEFAULT_DISPLAY_AS_LIST", isDisplayedAsList);
    }

    @Override
    public void changeSettingCaptureBackCard(boolean isAllowed) {
        PreferencesUtil.putBoolean(mContext, "KEY_SETTING_ALLOW_CAPTURE_BACK", isAllowed);
    }

    /**
     * Each getter must use the same key string as its setter. Both getters fall back to true when
     * the key was never written, so a fresh install shows lists and allows back capture.
     */
    @Override
    public boolean getDefaultDisplayAsListSetting() {
         return PreferencesUtil.getBoolean(mContext, "KEY_SETTING_DEFAULT_DISPLAY_AS_LIST", true);
    }

    @Override
    public boolean getDefaultCaptureBackSetting() {
        return PreferencesUtil.getBoolean(mContext, "KEY_SETTING_ALLOW_CAPTURE_BACK", true);
    }
}
