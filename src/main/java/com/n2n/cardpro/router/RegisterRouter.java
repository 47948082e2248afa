package com.n2n.cardpro.router;

import android.content.Context;
import android.content.Intent;

import com.n2n.cardpro.contract.IRegisterContract;
import com.n2n.cardpro.view.RegisterActivity;

public class RegisterRouter extends BaseRouter implements IRegisterContract.Router {
    private Context mContext;
    /**
     * Returned to RegisterActivity's onActivityResult with the picked image, which handles only
     * this code.
     */
    public static final int REQUEST_CODE_AVATAR_SELECT = 1;

    public RegisterRouter(Context context) {
        mContext = context;
    }

    @Override
    public void startActivityForAvatarSelected(Context context) {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        try {
            ((RegisterActivity) context).startActivityForResult(photoPickerIntent, REQUEST_CODE_AVATAR_SELECT);
        } catch (ClassCastException e) {
            // only RegisterActivity can receive the picked avatar
        }
    }
}
