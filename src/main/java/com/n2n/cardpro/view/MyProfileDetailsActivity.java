/*
 * Shows and edits the signed-in user's own card, reusing the card form, card faces and upload
 * helpers it inherits. onCreate builds both bindings, wires the inherited form to the bottom
 * sheet, shows the cached profile and then asks the server for a fresher one. Edit in the bottom
 * sheet clears any earlier picks and unlocks the form. Save hands the edited side files and the
 * picked avatar path to UploadTask, whose result comes back through onImagesUploaded into
 * updateMyProfile. mProfile, mCardLink, mAvatarUrl and mAvatarPath are shared by the fetch,
 * cancel, save and response paths, and each of them reads or resets these fields.
 */
package com.n2n.cardpro.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.n2n.cardpro.R;
import com.n2n.cardpro.databinding.ActivityMyprofileDetailsBinding;
import com.n2n.cardpro.databinding.DialogMyprofileBottomSheetBinding;
import com.n2n.cardpro.entity.httpresponse.GetUserInformationResponse;
import com.n2n.cardpro.entity.httpresponse.LoginResponse;
import com.n2n.cardpro.presenter.DataManager;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.utils.DebugLog;
import com.n2n.cardpro.utils.ImageUploadHelper;
import com.n2n.cardpro.utils.PreferencesUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's own card: its fields, flippable front and back and the account avatar. Edit makes
 * the form editable, offers retaking both sides and picking a new avatar, and Save stores it all
 * through auth/update. The bottom sheet also shares the card.
 */
public class MyProfileDetailsActivity extends CardFormActivity {

    /**
     * Request code of the avatar picker; onActivityResult handles only this one.
     */
    private static final int REQUEST_CODE_AVATAR_SELECT = 1;

    private ActivityMyprofileDetailsBinding mActivityMyprofileDetailsBinding;
    /**
     * Inflated with no parent and handed to initForm, so the bottom sheet's buttons and title are
     * reached through this binding rather than the activity layout.
     */
    private DialogMyprofileBottomSheetBinding mDialogMyprofileBottomSheetBinding;

    /**
     * Avatar view shown only while editing; tapping it opens the gallery, and an accepted pick is
     * previewed here before any upload.
     */
    private CircleImageView imgUserAvatarEdit;

    /**
     * Profile last shown, which Cancel puts back.
     */
    private LoginResponse.Data mProfile;
    /**
     * Stays null until a profile with a card link is shown, so getCardImage, Save and
     * updateMyProfile all check it before reading the sides or the chat handles.
     */
    private LoginResponse.Card_link mCardLink;
    /**
     * URL of the avatar on screen, taken from the remembered preference when set; Save passes it
     * as the fallback avatar, and the save response compares the uploaded avatar against it.
     */
    private String mAvatarUrl = "";
    /**
     * Local path of a newly picked avatar, "" when none was picked in this edit.
     */
    private String mAvatarPath = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Set before the form is built, since initView runs initForm just below.
        mIsCardLink = true;
        // The card fragments show and dismiss this dialog while loading a retaken image.
        initProgressDialog();

        mActivityMyprofileDetailsBinding = DataBindingUtil.setContentView(this, R.layout.activity_myprofile_details);
        mDialogMyprofileBottomSheetBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_myprofile_bottom_sheet, null, false);

        // initView must run first: showProfile in initControl and the avatar listener both
        // dereference imgUserAvatarEdit, which initView assigns.
        initView();
        initControl();
        initViewHandleEvents();
    }

    private void initView() {
        initForm(mDialogMyprofileBottomSheetBinding.getRoot());
        imgUserAvatarEdit = mActivityMyprofileDetailsBinding.imgUserAvatarEdit;
    }

    private void initControl() {
        // The cached profile is shown at once; the server's copy replaces it when it answers.
        showProfile(DataManager.getInstance().getProfileLogin());
        setEditMode(false);
        getUserInformation();
    }

    private void getUserInformation() {
        // The stored app token is sent as a Bearer header; the response may arrive after the user
        // has already started editing.
        mService.getUserInformation("Bearer " + DataManager.getInstance().getAppToken()).enqueue(new Callback<GetUserInformationResponse>() {
            @Override
            public void onResponse(Call<GetUserInformationResponse> call, Response<GetUserInformationResponse> response) {
                DebugLog.d("GetUserInformationResponse SUCCESS:" + response.code());
                // A null body with HTTP 401 ends the session; other error codes and non-OK body
                // codes are ignored, so the cached profile stays on screen.
                if (response.body() != null) {
                    // A form being edited is not overwritten.
                    if (response.body().getCode() == AppConstants.HttpResponseCode.HTTP_RESPONSE_OK && !mInEditMode) {
                        showProfile(response.body().getData());
                        // Passes the side currently shown, so a refresh does not flip the card the
                        // user is looking at.
                        showCardFace(mShowingBackLayout, false);
                    }
                } else if (response.code() == AppConstants.HttpResponseCode.HTTP_RESPONSE_UNAUTHORIZE) {
                    clearSessionAndLogin();
                }
            }

            @Override
            public void onFailure(Call<GetUserInformationResponse> call, Throwable t) {
                // Only logged, because the cached profile is already shown and nothing else
                // depends on this call.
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
        // For example, with no remembered value the profile's own avatar is used, while a
        // remembered upload URL wins even over a newer server copy.
        mAvatarUrl = rememberedAvatar.isEmpty() ? profile.getAvatar() : rememberedAvatar;
        // A null or empty URL leaves whatever images the two avatar views already hold.
        if (mAvatarUrl != null && !mAvatarUrl.isEmpty()) {
            Picasso.with(this).load(mAvatarUrl).into(imgUserAvatar);
            Picasso.with(this).load(mAvatarUrl).into(imgUserAvatarEdit);
        }

        // Without a card link the avatar is still updated, but mCardLink keeps its previous value
        // and the form is not refilled.
        if (profile.getCard_link() == null) {
            return;
        }
        mCardLink = profile.getCard_link();
        showCard(mCardLink);
        mDialogMyprofileBottomSheetBinding.tvShareCardTitle.setText(mCardLink.getCard_name());
    }

    private void initViewHandleEvents() {
        // Back to the stored profile.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                // Dropping the pick means a later Save cannot upload an avatar chosen in an
                // abandoned edit.
                mAvatarPath = "";
                deleteEditedImages();
                setEditMode(false);
                // Refills the fields from the last shown profile, discarding typed changes; if no
                // profile was ever shown, mProfile is null and nothing is refilled.
                showProfile(mProfile);
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                // Dismissed in updateMyProfile's callbacks once the update request finishes.
                showProgressDialog("Saving profile...");
                // The current sides and avatar URL are the fallbacks, paired with the edited side
                // files and the picked avatar path (empty when no avatar was picked), in the
                // front, back, avatar order that onImagesUploaded reads back.
                new UploadTask(mCardLink == null ? null : mCardLink.getFront_image(),
                        mCardLink == null ? null : mCardLink.getBack_image(), mAvatarUrl)
                        .execute(EDITED_FRONT_FILE, EDITED_BACK_FILE, mAvatarPath);
            }
        });

        // Shown only while editing: picks a new avatar from the gallery.
        imgUserAvatarEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setType("image/*");
                try {
                    // Only results carrying REQUEST_CODE_AVATAR_SELECT are handled in
                    // onActivityResult.
                    startActivityForResult(photoPickerIntent, REQUEST_CODE_AVATAR_SELECT);
                } catch (ActivityNotFoundException e) {
                    // Thrown by startActivityForResult when no activity answers ACTION_PICK for
                    // images.
                    showToastLengthShort("No gallery application installed in this device.");
                }
            }
        });

        initBottomSheetEvents();
    }

    /**
     * Edit starts editing; the share buttons do what the profile screen's share buttons do.
     */
    private void initBottomSheetEvents() {
        mDialogMyprofileBottomSheetBinding.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                // Each edit starts clean: no earlier avatar pick and no earlier edited side files
                // are carried into it.
                mAvatarPath = "";
                deleteEditedImages();
                setEditMode(true);
            }
        });

        mDialogMyprofileBottomSheetBinding.btnQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                // QRCodeActivity looks up the user's own card itself, so no extras are passed.
                Intent intent = new Intent(MyProfileDetailsActivity.this, QRCodeActivity.class);
                startActivity(intent);
            }
        });

        mDialogMyprofileBottomSheetBinding.btnWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                // The string selects the share channel; the three share buttons differ only in
                // this value.
                ExchangeActivity.openCardExport(MyProfileDetailsActivity.this, "SHARE_CARD_VIA_WHATSAPP");
            }
        });

        mDialogMyprofileBottomSheetBinding.btnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                ExchangeActivity.openCardExport(MyProfileDetailsActivity.this, "SHARE_CARD_VIA_MESSAGE");
            }
        });

        mDialogMyprofileBottomSheetBinding.btnEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                ExchangeActivity.openCardExport(MyProfileDetailsActivity.this, "SHARE_CARD_VIA_EMAIL");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent leaves the avatar and mAvatarPath unchanged.
        if (requestCode == REQUEST_CODE_AVATAR_SELECT && resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            String filePath = ImageUploadHelper.getImagePath(this, selectedImage);
            // Same accepted extensions as the other avatar pickers, case-sensitive.
            String file_extn = filePath.substring(filePath.lastIndexOf(".") + 1);
            if (file_extn.equals("img") || file_extn.equals("jpg") || file_extn.equals("jpeg") || file_extn.equals("gif") || file_extn.equals("png")) {
                // Only a resized preview; the file at mAvatarPath is what Save uploads.
                Picasso.with(this).load(selectedImage).resize(AppConstants.AVATAR_WIDTH_SCALE, AppConstants.AVATAR_HEIGHT_SCALE).into(imgUserAvatarEdit);
                mAvatarPath = filePath;
            } else {
                Toast.makeText(this, "NOT IN REQUIRED FORMAT CHOOSE ANOTHER IMAGE", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The avatar picker, like the form, is live only while editing.
     */
    @Override
    protected void setEditMode(boolean inEditMode) {
        // The two avatar views swap, so only the editable one takes taps while editing.
        imgUserAvatar.setVisibility(inEditMode ? View.GONE : View.VISIBLE);
        imgUserAvatarEdit.setVisibility(inEditMode ? View.VISIBLE : View.GONE);
        super.setEditMode(inEditMode);
    }

    @Override
    protected String getCardImage(boolean back) {
        // With no card link yet, neither side has an image.
        if (mCardLink == null) {
            return null;
        }
        return back ? mCardLink.getBack_image() : mCardLink.getFront_image();
    }

    @Override
    protected String getPreviewImage() {
        // The URL currently shown, not a newly picked local file.
        return mAvatarUrl;
    }

    @Override
    protected void onImagesUploaded(String[] images) {
        // Indices follow the order of the paths passed to UploadTask in Save: front, back, avatar.
        updateMyProfile(images[0], images[1], images[2]);
    }

    /**
     * Sends the whole form with the image and avatar URLs. Fields the form does not hold are the
     * card's current values or left out (null).
     */
    private void updateMyProfile(String frontImage, String backImage, final String avatar) {
        // The arguments are positional, so their order must match the service method. WeChat and
        // WhatsApp are not on the form, so the card's stored values are resent, and the null slots
        // leave those fields out of the request.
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
                            if (response.body().getCode() == AppConstants.HttpResponseCode.HTTP_RESPONSE_OK) {
                                // Remembered only when the avatar actually changed, so showProfile
                                // prefers it from then on, even over a server copy that still
                                // carries the old one.
                                if (avatar != null && !avatar.isEmpty() && !avatar.equals(mAvatarUrl)) {
                                    PreferencesUtil.putString(mContext, "KEY_REMEMBER_PROFILE_AVATAR", avatar);
                                }
                                // The pick and the edited files are consumed, so Cancel or a new
                                // edit will not reuse them.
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
                                // Runs after showProfile, so leaving edit mode shows the refreshed
                                // fields.
                                setEditMode(false);
                                showToastLengthShort("Profile updated.");
                            } else {
                                // A body with a non-OK code keeps the form in edit mode and shows
                                // the server's own message.
                                showToastLengthShort(response.body().getMsg());
                            }
                        } else if (response.code() == AppConstants.HttpResponseCode.HTTP_RESPONSE_UNAUTHORIZE) {
                            clearSessionAndLogin();
                        } else {
                            showToastLengthShort("Couldn't update profile. Try again later");
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        DebugLog.d("UpdateMyProfile FAILURE:" + t.getMessage());
                        dismissProgressDialog();
                        // The form stays in edit mode with its values, so Save can be pressed
                        // again.
                        showToastLengthShort("Connect to server failed. Try again later!");
                    }
                });
    }
}
