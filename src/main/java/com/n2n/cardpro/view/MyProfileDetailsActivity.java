package com.n2n.cardpro.view;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cloudinary.Cloudinary;
import com.cloudinary.utils.ObjectUtils;
import com.n2n.cardpro.LoginActivity;
import com.n2n.cardpro.R;
import com.n2n.cardpro.databinding.ActivityMyprofileDetailsBinding;
import com.n2n.cardpro.databinding.DialogMyprofileBottomSheetBinding;
import com.n2n.cardpro.entity.httpresponse.GetUserInformationResponse;
import com.n2n.cardpro.entity.httpresponse.LoginResponse;
import com.n2n.cardpro.presenter.DataManager;
import com.n2n.cardpro.retrofitnetwork.ApiManager;
import com.n2n.cardpro.retrofitnetwork.ApiService;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.utils.DebugLog;
import com.n2n.cardpro.utils.PreferencesUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's own card: its fields, flippable front and back and the account avatar. Edit makes
 * the form editable, offers retaking both sides and picking a new avatar, and Save stores it all
 * through auth/update. The bottom sheet also shares the card.
 */
public class MyProfileDetailsActivity extends BaseActivity {

    /**
     * Request code of the avatar picker; onActivityResult handles only this one.
     */
    private static final int REQUEST_CODE_AVATAR_SELECT = 1;
    private static final String EDITED_FRONT_FILE = AppConstants.IMG_EDIT_FOLDER + File.separator + "img_front.jpg";
    private static final String EDITED_BACK_FILE = AppConstants.IMG_EDIT_FOLDER + File.separator + "img_back.jpg";

    private ActivityMyprofileDetailsBinding mActivityMyprofileDetailsBinding;
    private DialogMyprofileBottomSheetBinding mDialogMyprofileBottomSheetBinding;

    private RelativeLayout btnBack;
    private TextView btnCancel;
    private RelativeLayout btnSave;
    private View btnEditProfile;
    private FrameLayout frmContainer;
    private CircleImageView imgUserAvatar;
    private CircleImageView imgUserAvatarEdit;
    private ImageView imgAvatarShow;
    private RelativeLayout rlTransparentImageShowControl;
    private View llControlSoftKeyboard;
    private EditText edtName, edtMobile, edtWork, edtDirectLine, edtFax, edtEmail, edtWebsite, edtTwitter,
            edtFacebook, edtLinkedIn, edtCompanyName, edtCompanyDept, edtCompanyPosition, edtCompanyAddress, edtRemark;
    private EditText[] mEditFields;
    private TextView tvChoosingGender;

    private BottomSheetDialog mBottomSheetDialog;

    /**
     * Profile last shown, which Cancel puts back.
     */
    private LoginResponse.Data mProfile;
    private LoginResponse.Card_link mCardLink;
    private String mAvatarUrl = "";
    /**
     * Local path of a newly picked avatar, "" when none was picked in this edit.
     */
    private String mAvatarPath = "";

    private boolean mInEditMode = false;
    private boolean mShowingBackLayout = false;

    private InputMethodManager inputMethodManager;
    private ApiService mService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The card fragments show and dismiss this dialog while loading a retaken image.
        initProgressDialog();

        mActivityMyprofileDetailsBinding = DataBindingUtil.setContentView(this, R.layout.activity_myprofile_details);
        mDialogMyprofileBottomSheetBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_myprofile_bottom_sheet, null, false);

        initView();
        initControl();
        initViewHandleEvents();
    }

    private void initView() {
        btnBack = mActivityMyprofileDetailsBinding.rlBackControl;
        btnCancel = mActivityMyprofileDetailsBinding.btnCancel;
        btnSave = mActivityMyprofileDetailsBinding.btnSave;
        btnEditProfile = mActivityMyprofileDetailsBinding.btnEditProfile;
        frmContainer = mActivityMyprofileDetailsBinding.myProfileContainer;
        imgUserAvatar = mActivityMyprofileDetailsBinding.imgUserAvatar;
        imgUserAvatarEdit = mActivityMyprofileDetailsBinding.imgUserAvatarEdit;
        imgAvatarShow = mActivityMyprofileDetailsBinding.imgAvatarShow;
        rlTransparentImageShowControl = mActivityMyprofileDetailsBinding.rlTransparentImageShowControl;
        llControlSoftKeyboard = mActivityMyprofileDetailsBinding.llControlSoftKeyboard;

        edtName = mActivityMyprofileDetailsBinding.edtName;
        edtMobile = mActivityMyprofileDetailsBinding.edtMobile;
        edtWork = mActivityMyprofileDetailsBinding.edtWork;
        edtDirectLine = mActivityMyprofileDetailsBinding.edtDirectLine;
        edtFax = mActivityMyprofileDetailsBinding.edtFax;
        edtEmail = mActivityMyprofileDetailsBinding.edtEmail;
        edtWebsite = mActivityMyprofileDetailsBinding.edtWebsite;
        edtTwitter = mActivityMyprofileDetailsBinding.edtTwitter;
        edtFacebook = mActivityMyprofileDetailsBinding.edtFacebook;
        edtLinkedIn = mActivityMyprofileDetailsBinding.edtLinkedIn;
        edtCompanyName = mActivityMyprofileDetailsBinding.edtCompanyName;
        edtCompanyDept = mActivityMyprofileDetailsBinding.edtCompanyDept;
        edtCompanyPosition = mActivityMyprofileDetailsBinding.edtCompanyPosition;
        edtCompanyAddress = mActivityMyprofileDetailsBinding.edtCompanyAddress;
        edtRemark = mActivityMyprofileDetailsBinding.edtRemark;
        tvChoosingGender = mActivityMyprofileDetailsBinding.tvChoosingGender;
        mEditFields = new EditText[]{edtName, edtMobile, edtWork, edtDirectLine, edtFax, edtEmail, edtWebsite,
                edtTwitter, edtFacebook, edtLinkedIn, edtCompanyName, edtCompanyDept, edtCompanyPosition,
                edtCompanyAddress, edtRemark};
    }

    private void initControl() {
        mService = ApiManager.getApiService();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Retaken images are saved in the edit folder; a file left from another card must not
        // show up here.
        new File(AppConstants.IMG_EDIT_FOLDER).mkdirs();
        deleteEditedImages();

        mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(mDialogMyprofileBottomSheetBinding.getRoot());
        mBottomSheetDialog.setCancelable(true);

        // The cached profile is shown at once; the server's copy replaces it when it answers.
        showProfile(DataManager.getInstance().getProfileLogin());
        setEditMode(false);
        getUserInformation();
    }

    private void getUserInformation() {
        mService.getUserInformation("Bearer " + DataManager.getInstance().getAppToken()).enqueue(new Callback<GetUserInformationResponse>() {
            @Override
            public void onResponse(Call<GetUserInformationResponse> call, Response<GetUserInformationResponse> response) {
                DebugLog.d("GetUserInformationResponse SUCCESS:" + response.code());
                if (response.body() != null) {
                    // A form being edited is not overwritten.
                    if (response.body().getCode() == 200 && !mInEditMode) {
                        showProfile(response.body().getData());
                        showCardFace(mShowingBackLayout, false);
                    }
                } else if (response.code() == 401) {
                    clearSessionAndLogin();
                }
            }

            @Override
            public void onFailure(Call<GetUserInformationResponse> call, Throwable t) {
                DebugLog.d("GetUserInformationResponse FAILURE:" + t.getMessage());
            }
        });
    }

    /**
     * Fills the form and the avatar from the profile. An avatar remembered after a change is
     * preferred, as on the main screen.
     */
    private void showProfile(LoginResponse.Data profile) {
        if (profile == null) {
            return;
        }
        mProfile = profile;
        String rememberedAvatar = PreferencesUtil.getString(this, "KEY_REMEMBER_PROFILE_AVATAR", "");
        mAvatarUrl = rememberedAvatar.isEmpty() ? profile.getAvatar() : rememberedAvatar;
        if (mAvatarUrl != null && !mAvatarUrl.isEmpty()) {
            Picasso.with(this).load(mAvatarUrl).into(imgUserAvatar);
            Picasso.with(this).load(mAvatarUrl).into(imgUserAvatarEdit);
        }

        if (profile.getCard_link() == null) {
            return;
        }
        mCardLink = profile.getCard_link();
        edtName.setText(mCardLink.getCard_name());
        edtMobile.setText(mCardLink.getPhone_number());
        edtWork.setText(mCardLink.getWork_number());
        edtDirectLine.setText(mCardLink.getDirect_line());
        edtFax.setText(mCardLink.getFax_number());
        edtEmail.setText(mCardLink.getEmail());
        edtWebsite.setText(mCardLink.getWebsite());
        edtTwitter.setText(mCardLink.getTwitter());
        edtFacebook.setText(mCardLink.getFacebook());
        edtCompanyName.setText(mCardLink.getCompany_name());
        edtCompanyDept.setText(mCardLink.getDepartment());
        edtCompanyPosition.setText(mCardLink.getJob_title());
        edtCompanyAddress.setText(mCardLink.getCompany_address());
        edtRemark.setText(mCardLink.getRemarks());
        tvChoosingGender.setText(genderLabel(mCardLink.getSex()));
        mDialogMyprofileBottomSheetBinding.tvShareCardTitle.setText(mCardLink.getCard_name());
    }

    private void initViewHandleEvents() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                mBottomSheetDialog.show();
            }
        });

        // Back to the stored profile.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                mAvatarPath = "";
                deleteEditedImages();
                setEditMode(false);
                showProfile(mProfile);
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                showProgressDialog("Saving profile...");
                new SaveProfileTask().execute();
            }
        });

        frmContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowingBackLayout = !mShowingBackLayout;
                showCardFace(mShowingBackLayout, true);
            }
        });

        llControlSoftKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });

        // Full-size preview of the avatar over the form.
        imgUserAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgAvatarShow.setVisibility(View.VISIBLE);
                rlTransparentImageShowControl.setVisibility(View.VISIBLE);
                if (mAvatarUrl != null && !mAvatarUrl.isEmpty()) {
                    Picasso.with(MyProfileDetailsActivity.this).load(mAvatarUrl).into(imgAvatarShow);
                } else {
                    Picasso.with(MyProfileDetailsActivity.this).load(R.mipmap.avatar_icon_menu).into(imgAvatarShow);
                }
            }
        });

        rlTransparentImageShowControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgAvatarShow.setVisibility(View.GONE);
                rlTransparentImageShowControl.setVisibility(View.GONE);
            }
        });

        // Shown only while editing: picks a new avatar from the gallery.
        imgUserAvatarEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setType("image/*");
                try {
                    startActivityForResult(photoPickerIntent, REQUEST_CODE_AVATAR_SELECT);
                } catch (ActivityNotFoundException e) {
                    showToastLengthShort("No gallery application installed in this device.");
                }
            }
        });

        // Only while editing; the label cycles MALE -> FEMALE -> MALE.
        tvChoosingGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mInEditMode) {
                    return;
                }
                if (tvChoosingGender.getText().toString().equalsIgnoreCase(AppConstants.CHECK_GENDER_MALE)) {
                    tvChoosingGender.setText(AppConstants.CHECK_GENDER_FEMALE);
                } else {
                    tvChoosingGender.setText(AppConstants.CHECK_GENDER_MALE);
                }
            }
        });

        initContactEvents();
        initBottomSheetEvents();
    }

    private void initContactEvents() {
        mActivityMyprofileDetailsBinding.btnMobileCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callNumber(edtMobile.getText().toString());
            }
        });
        mActivityMyprofileDetailsBinding.btnWorkCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callNumber(edtWork.getText().toString());
            }
        });
        mActivityMyprofileDetailsBinding.btnDirectLineCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callNumber(edtDirectLine.getText().toString());
            }
        });
        mActivityMyprofileDetailsBinding.btnFaxCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callNumber(edtFax.getText().toString());
            }
        });
        mActivityMyprofileDetailsBinding.btnMobileMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = edtMobile.getText().toString().trim();
                if (number.isEmpty()) {
                    showToastLengthShort("No phone number on this card.");
                    return;
                }
                startIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(number))),
                        "No messaging app installed in this device.");
            }
        });
        mActivityMyprofileDetailsBinding.btnEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = edtEmail.getText().toString().trim();
                if (email.isEmpty()) {
                    showToastLengthShort("No email on this card.");
                    return;
                }
                startIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)),
                        "No email client installed in this device.");
            }
        });
        mActivityMyprofileDetailsBinding.btnWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(edtWebsite.getText().toString(), "");
            }
        });
        mActivityMyprofileDetailsBinding.btnTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(edtTwitter.getText().toString(), "https://twitter.com/");
            }
        });
        mActivityMyprofileDetailsBinding.btnFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(edtFacebook.getText().toString(), "https://www.facebook.com/");
            }
        });
        mActivityMyprofileDetailsBinding.btnLinkedIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLink(edtLinkedIn.getText().toString(), "https://www.linkedin.com/in/");
            }
        });
        mActivityMyprofileDetailsBinding.btnAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = edtCompanyAddress.getText().toString().trim();
                if (address.isEmpty()) {
                    showToastLengthShort("No address on this card.");
                    return;
                }
                startIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))),
                        "No map application installed in this device.");
            }
        });
    }

    /**
     * Edit starts editing; the share buttons do what the profile screen's share buttons do.
     */
    private void initBottomSheetEvents() {
        mDialogMyprofileBottomSheetBinding.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                mAvatarPath = "";
                deleteEditedImages();
                setEditMode(true);
            }
        });

        mDialogMyprofileBottomSheetBinding.btnQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                Intent intent = new Intent(MyProfileDetailsActivity.this, QRCodeActivity.class);
                startActivity(intent);
            }
        });

        mDialogMyprofileBottomSheetBinding.btnWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                openCardExport("SHARE_CARD_VIA_WHATSAPP");
            }
        });

        mDialogMyprofileBottomSheetBinding.btnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                openCardExport("SHARE_CARD_VIA_MESSAGE");
            }
        });

        mDialogMyprofileBottomSheetBinding.btnEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                openCardExport("SHARE_CARD_VIA_EMAIL");
            }
        });
    }

    private void openCardExport(String shareType) {
        Intent intent = new Intent(MyProfileDetailsActivity.this, CardExportActivity.class);
        intent.putExtra("SHARE_CARD_ALL", shareType);
        intent.putExtra("SHARE_MY_PROFILE", "SHARE_MY_PROFILE_TYPE");
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_AVATAR_SELECT && resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            String filePath = getImagePath(selectedImage);
            // Same accepted extensions as the other avatar pickers, case-sensitive.
            String file_extn = filePath.substring(filePath.lastIndexOf(".") + 1);
            if (file_extn.equals("img") || file_extn.equals("jpg") || file_extn.equals("jpeg") || file_extn.equals("gif") || file_extn.equals("png")) {
                Picasso.with(this).load(selectedImage).resize(AppConstants.AVATAR_WIDTH_SCALE, AppConstants.AVATAR_HEIGHT_SCALE).into(imgUserAvatarEdit);
                mAvatarPath = filePath;
            } else {
                Toast.makeText(this, "NOT IN REQUIRED FORMAT CHOOSE ANOTHER IMAGE", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns the file path behind a picked image, or "" when it cannot be resolved.
     */
    private String getImagePath(Uri uri) {
        String path = "";
        if (uri == null) {
            return path;
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (columnIndex >= 0 && cursor.moveToFirst() && cursor.getString(columnIndex) != null) {
                path = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        if (path.isEmpty() && "file".equals(uri.getScheme()) && uri.getPath() != null) {
            path = uri.getPath();
        }
        return path;
    }

    /**
     * Form fields, the avatar picker, the retake buttons and Save/Cancel are live only while
     * editing.
     */
    private void setEditMode(boolean inEditMode) {
        mInEditMode = inEditMode;
        for (EditText field : mEditFields) {
            field.setEnabled(inEditMode);
        }
        btnSave.setVisibility(inEditMode ? View.VISIBLE : View.GONE);
        btnCancel.setVisibility(inEditMode ? View.VISIBLE : View.GONE);
        btnEditProfile.setVisibility(inEditMode ? View.GONE : View.VISIBLE);
        imgUserAvatar.setVisibility(inEditMode ? View.GONE : View.VISIBLE);
        imgUserAvatarEdit.setVisibility(inEditMode ? View.VISIBLE : View.GONE);
        showCardFace(mShowingBackLayout, false);
    }

    /**
     * Puts the front or back of the own card in the container. The fragments run in card-link
     * mode, so a retake is for this card; in edit mode a retaken image replaces the stored one.
     */
    private void showCardFace(boolean back, boolean animate) {
        if (isFinishing()) {
            return;
        }
        String frontUrl = mCardLink == null ? null : mCardLink.getFront_image();
        String backUrl = mCardLink == null ? null : mCardLink.getBack_image();
        android.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (back) {
            Bundle bundle = new Bundle();
            bundle.putString(CardBackFragment.KEY_BACK_CARD_URL, backUrl);
            CardBackFragment backFragment = new CardBackFragment(mInEditMode, true);
            backFragment.setArguments(bundle);
            if (animate) {
                transaction.setCustomAnimations(R.animator.card_flip_right_in, R.animator.card_flip_right_out);
            }
            transaction.replace(R.id.myProfileContainer, backFragment);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(CardFrontFragment.KEY_FRONT_CARD_URL, frontUrl);
            CardFrontFragment frontFragment = new CardFrontFragment(mInEditMode, true);
            frontFragment.setArguments(bundle);
            if (animate) {
                transaction.setCustomAnimations(R.animator.card_flip_left_in, R.animator.card_flip_left_out);
            }
            transaction.replace(R.id.myProfileContainer, frontFragment);
        }
        // A server answer can arrive after the state is saved; the face is simply rebuilt then.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Sends the whole form with the image and avatar URLs. Fields the form does not hold are the
     * card's current values or left out (null).
     */
    private void updateMyProfile(String frontImage, String backImage, final String avatar) {
        mService.updateMyProfile("Bearer " + DataManager.getInstance().getAppToken(),
                edtName.getText().toString(),
                edtCompanyName.getText().toString(),
                edtEmail.getText().toString(),
                edtCompanyPosition.getText().toString(),
                edtCompanyAddress.getText().toString(),
                edtMobile.getText().toString(),
                edtWork.getText().toString(),
                edtDirectLine.getText().toString(),
                edtCompanyDept.getText().toString(),
                edtWebsite.getText().toString(),
                frontImage,
                backImage,
                null,
                edtFax.getText().toString(),
                edtRemark.getText().toString(),
                edtFacebook.getText().toString(),
                edtTwitter.getText().toString(),
                mCardLink == null ? null : mCardLink.getWechat(),
                mCardLink == null ? null : mCardLink.getWhatsapp(),
                null, null, null, null, null, null, null, null, null, null, null, null, null,
                genderValue(tvChoosingGender.getText().toString()),
                avatar,
                null)
                .enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        dismissProgressDialog();
                        DebugLog.d("UpdateMyProfile:" + response.code());
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                if (avatar != null && !avatar.isEmpty() && !avatar.equals(mAvatarUrl)) {
                                    PreferencesUtil.putString(mContext, "KEY_REMEMBER_PROFILE_AVATAR", avatar);
                                }
                                mAvatarPath = "";
                                deleteEditedImages();
                                // The returned profile replaces the cached one, as after login.
                                // Without one the form keeps the values just saved.
                                if (response.body().getData() != null && response.body().getData().getCard_link() != null) {
                                    DataManager.getInstance().setProfileLogin(response.body().getData());
                                    PreferencesUtil.putProfileLoginObjCache(mContext, "KEY_REMEMBER_PROFILE_LOGIN", response.body());
                                    showProfile(response.body().getData());
                                } else if (avatar != null && !avatar.isEmpty()) {
                                    mAvatarUrl = avatar;
                                    Picasso.with(MyProfileDetailsActivity.this).load(mAvatarUrl).into(imgUserAvatar);
                                }
                                setEditMode(false);
                                showToastLengthShort("Profile updated.");
                            } else {
                                showToastLengthShort(response.body().getMsg());
                            }
                        } else if (response.code() == 401) {
                            clearSessionAndLogin();
                        } else {
                            showToastLengthShort("Couldn't update profile. Try again later");
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        DebugLog.d("UpdateMyProfile FAILURE:" + t.getMessage());
                        dismissProgressDialog();
                        showToastLengthShort("Connect to server failed. Try again later!");
                    }
                });
    }

    private void callNumber(String number) {
        number = number.trim();
        if (number.isEmpty()) {
            showToastLengthShort("No phone number on this card.");
            return;
        }
        Uri uri = Uri.parse("tel:" + Uri.encode(number));
        // Calls at once when CALL_PHONE is granted, otherwise opens the dialer with the number.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startIntent(new Intent(Intent.ACTION_CALL, uri), "No phone application installed in this device.");
        } else {
            startIntent(new Intent(Intent.ACTION_DIAL, uri), "No phone application installed in this device.");
        }
    }

    /**
     * Opens value as a web page. A value without a scheme is taken as a name on the site of
     * baseUrl, or as a host when baseUrl is "".
     */
    private void openLink(String value, String baseUrl) {
        value = value.trim();
        if (value.isEmpty()) {
            showToastLengthShort("Nothing to open.");
            return;
        }
        String url;
        if (value.startsWith("http://") || value.startsWith("https://")) {
            url = value;
        } else if (baseUrl.isEmpty() || value.contains(".")) {
            url = "http://" + value;
        } else {
            url = baseUrl + (value.startsWith("@") ? value.substring(1) : value);
        }
        startIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), "No browser installed in this device.");
    }

    private void startIntent(Intent intent, String errorMessage) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToastLengthShort(errorMessage);
        }
    }

    private void deleteEditedImages() {
        new File(EDITED_FRONT_FILE).delete();
        new File(EDITED_BACK_FILE).delete();
    }

    private void hideKeyboard() {
        View focusedView = getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * MALE gives 1, FEMALE 2, anything else 3, as for a new card.
     */
    private int genderValue(String label) {
        if (label.equalsIgnoreCase(AppConstants.CHECK_GENDER_MALE)) {
            return 1;
        } else if (label.equalsIgnoreCase(AppConstants.CHECK_GENDER_FEMALE)) {
            return 2;
        }
        return 3;
    }

    private String genderLabel(int sex) {
        if (sex == 1) {
            return AppConstants.CHECK_GENDER_MALE;
        } else if (sex == 2) {
            return AppConstants.CHECK_GENDER_FEMALE;
        }
        return AppConstants.CHECK_GENDER_DASH;
    }

    private void clearSessionAndLogin() {
        // session expired: clear stored login and go back to the login screen
        PreferencesUtil.putString(mContext, "KEY_USER_TOKEN_REQUEST", "");
        PreferencesUtil.remove(mContext, "KEY_REMEMBER_PROFILE_LOGIN");
        PreferencesUtil.remove(mContext, "KEY_USER_LOGIN");
        PreferencesUtil.remove(mContext, "KEY_REMEMBER_PROFILE_AVATAR");
        Intent intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);
        finish();
    }

    /**
     * Uploads retaken card sides and a newly picked avatar, if any, off the UI thread. A side or
     * avatar not changed, or whose upload failed, keeps its current address.
     */
    private class SaveProfileTask extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            String front = mCardLink == null ? null : mCardLink.getFront_image();
            String back = mCardLink == null ? null : mCardLink.getBack_image();
            String avatar = mAvatarUrl;
            Map config = new HashMap();
            config.put("cloud_name", AppConstants.CLOUDINARY_NAME);
            config.put("api_key", AppConstants.CLOUDINARY_API_KEY);
            config.put("api_secret", AppConstants.COULDINARY_API_SECRET);
            config.put("upload_prefix", System.getProperty("cardpro.cloudinary.upload_prefix", "https://api.cloudinary.com"));
            Cloudinary cloudinary = new Cloudinary(config);
            try {
                if (new File(EDITED_FRONT_FILE).exists()) {
                    Map uploadResult = cloudinary.uploader().upload(EDITED_FRONT_FILE, ObjectUtils.emptyMap());
                    if (uploadResult.get("url") != null) {
                        front = String.valueOf(uploadResult.get("url"));
                    }
                }
                if (new File(EDITED_BACK_FILE).exists()) {
                    Map uploadResult = cloudinary.uploader().upload(EDITED_BACK_FILE, ObjectUtils.emptyMap());
                    if (uploadResult.get("url") != null) {
                        back = String.valueOf(uploadResult.get("url"));
                    }
                }
                if (!mAvatarPath.isEmpty()) {
                    Map uploadResult = cloudinary.uploader().upload(mAvatarPath, ObjectUtils.emptyMap());
                    if (uploadResult.get("url") != null) {
                        avatar = String.valueOf(uploadResult.get("url"));
                    }
                }
            } catch (IOException | RuntimeException e) {
                DebugLog.d("Profile image upload failed:" + e.getMessage());
            }
            return new String[]{front, back, avatar};
        }

        @Override
        protected void onPostExecute(String[] images) {
            super.onPostExecute(images);
            updateMyProfile(images[0], images[1], images[2]);
        }
    }
}
