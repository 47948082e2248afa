/*
 * Opens the system image picker for choosing an avatar. It starts it for a result with request
 * code 1, so that MainActivity can match the returned picture in its result callback.
 */
package com.n2n.cardpro.router;

import android.content.Context;
import android.content.Intent;

import com.n2n.cardpro.contract.IMainContract;
import com.n2n.cardpro.view.MainActivity;

public class MainRouter extends BaseRouter implements IMainContract.Router {
    private Context mContext;
    public static final int REQUEST_CODE_AVATAR_SELECT = 1;

    public MainRouter(Context context) {
        mContext = context;
    }



    @Override
    public void startActivityForAvatarSelected(Context context) {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        // The cast fails for any context other than MainActivity. The exception is swallowed, so
        // no picker opens and the caller gets no signal.
        try {
            ((MainActivity) context).startActivityForResult(photoPickerIntent, REQUEST_CODE_AVATAR_SELECT);
        } catch (ClassCastException e) {
            // only MainActivity can receive the picked avatar
        }
    }
}
