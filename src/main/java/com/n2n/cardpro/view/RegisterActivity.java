/*
 * Registration form that gathers name, username, passwords, email, country code and mobile number.
 * When sign-up is pressed it hands them, with a fixed social id and an avatar path, to
 * RegisterScreenPresenter. Tapping the avatar asks the presenter to open an image picker. The
 * picked image comes back through onActivityResult, which checks its file extension, shows it
 * scaled and records its file path for the next sign-up.
 */
package com.n2n.cardpro.view;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.n2n.cardpro.R;
import com.n2n.cardpro.contract.IRegisterContract;
import com.n2n.cardpro.databinding.ActivityRegisterBinding;
import com.n2n.cardpro.presenter.RegisterScreenPresenter;
import com.n2n.cardpro.retrofitnetwork.ApiService;
import com.n2n.cardpro.router.RegisterRouter;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.utils.DebugLog;
import com.rilixtech.CountryCodePicker;
import com.squareup.picasso.Picasso;

public class RegisterActivity extends BaseActivity implements IRegisterContract.View {
    private ActivityRegisterBinding mActivityBinding;
    private ImageView mImgUser;
    private EditText mEdtName;
    private EditText mEdtMobile;
    private EditText mEdtEmail;
    private EditText mEdtUsername;
    private EditText mEdtPassword;
    private EditText mEdtRePassword;
    private Button mBtnSignup;
    private CountryCodePicker mCcp;
    private RegisterScreenPresenter mPresenter;
    private String sex = "unknown";
    /**
     * Sent unchanged with every registration from this form.
     */
    private String snsId = "0";
    //AVATAR
    private String mAvatarPath="";
    /**
     * Uri of the last picked image; mAvatarPath keeps its initial value until a picked file passes
     * the extension check.
     */
    private Uri selectedImage;
    private ApiService mService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        mActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_register);
        // The activity is passed both as the contract view and as the context.
        mPresenter = new RegisterScreenPresenter(this, RegisterActivity.this);
        initViews();
        initProgressDialog();

    }

    private void initViews() {
        mImgUser = mActivityBinding.imgUser;
        mEdtName = mActivityBinding.edtName;
        mEdtMobile = mActivityBinding.edtMobile;
        mEdtEmail = mActivityBinding.edtEmail;
        mEdtUsername = mActivityBinding.edtUsername;
        mEdtPassword = mActivityBinding.edtPassword;
        mEdtRePassword = mActivityBinding.edtRePassword;
        mBtnSignup = mActivityBinding.btnSignup;
        mCcp = mActivityBinding.ccp;
        mBtnSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Assumes the avatar view always holds a BitmapDrawable; any other drawable type
                // throws ClassCastException here. The bitmap is only logged.
                BitmapDrawable drawable = (BitmapDrawable) mImgUser.getDrawable();
                Bitmap bitmap = drawable.getBitmap();
                DebugLog.d("Bitmap imageview:" + bitmap);
                // Validation is left to the presenter: all fields go as raw text, and the country
                // code comes from the picker with its leading plus.
                mPresenter.onRegisterBtnPress(mEdtName.getText().toString(), mEdtUsername.getText().toString(), mEdtPassword.getText().toString(), mEdtRePassword.getText().toString(),
                        mEdtEmail.getText().toString(), mCcp.getSelectedCountryCodeWithPlus(), mEdtMobile.getText().toString(), snsId,mAvatarPath);

            }
        });
        mImgUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter starts the picker; its result returns to onActivityResult under
                // RegisterRouter.REQUEST_CODE_AVATAR_SELECT.
                mPresenter.onSelectAvatar();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes and cancelled picks are ignored; on RESULT_OK the intent is expected
        // to carry a data Uri.
        if (requestCode == RegisterRouter.REQUEST_CODE_AVATAR_SELECT && resultCode == RESULT_OK) {
            selectedImage = data.getData();
            // The presenter turns the content Uri into a file path, which is both checked here and
            // stored for upload.
            String filePath = mPresenter.getImagePath(selectedImage);
            // Takes the text after the last dot in lower case, so "/a/photo.JPG" gives "jpg". A path
            // with no dot yields the whole path.
            String file_extn = filePath.substring(filePath.lastIndexOf(".") + 1).toLowerCase();

            // The extension is already lower case, so "PNG" or "Jpg" pass too.
            if (file_extn.equals("img") || file_extn.equals("jpg") || file_extn.equals("jpeg") || file_extn.equals("gif") || file_extn.equals("png")) {

                // The image is loaded from the Uri, not the file path, and resized to the avatar
                // dimensions before display.
                Picasso.with(this).load(selectedImage).resize(AppConstants.AVATAR_WIDTH_SCALE, AppConstants.AVATAR_HEIGHT_SCALE).into(mImgUser);
                mAvatarPath=filePath;
                Log.e("AVATAR",selectedImage+"");
            } else {
                // On rejection, the avatar shown and mAvatarPath keep their previous values.
                Toast.makeText(this, "NOT IN REQUIRED FORMAT CHOOSE ANOTHER IMAGE", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
