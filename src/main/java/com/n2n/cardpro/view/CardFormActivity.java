package com.n2n.cardpro.view;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.n2n.cardpro.R;
import com.n2n.cardpro.entity.httpresponse.GetCardListResponse;
import com.n2n.cardpro.retrofitnetwork.ApiManager;
import com.n2n.cardpro.retrofitnetwork.ApiService;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.utils.DebugLog;
import com.n2n.cardpro.utils.ImageUploadHelper;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;

/**
 * The card form of CardDetailsActivity and MyProfileDetailsActivity: its fields, the flippable
 * front and back, edit mode, the contact buttons and the upload of retaken sides. A subclass sets
 * its content view, then calls initForm with its bottom sheet.
 */
public abstract class CardFormActivity extends BaseActivity {

    protected static final String EDITED_FRONT_FILE = AppConstants.IMG_EDIT_FOLDER + File.separator + "img_front.jpg";
    protected static final String EDITED_BACK_FILE = AppConstants.IMG_EDIT_FOLDER + File.separator + "img_back.jpg";

    protected View btnCancel, btnSave, btnEditProfile, frmContainer;
    protected ImageView imgUserAvatar;
    private ImageView imgAvatarShow;
    private View rlTransparentImageShowControl;
    protected EditText edtName, edtMobile, edtWork, edtDirectLine, edtFax, edtEmail, edtWebsite, edtTwitter,
            edtFacebook, edtLinkedIn, edtCompanyName, edtCompanyDept, edtCompanyPosition, edtCompanyAddress, edtRemark;
    protected EditText[] mEditFields;
    protected TextView tvChoosingGender;

    protected BottomSheetDialog mBottomSheetDialog;

    protected boolean mInEditMode = false;
    protected boolean mShowingBackLayout = false;
    /**
     * True for the user's own card: the card fragments then retake it as the card link.
     */
    protected boolean mIsCardLink = false;

    private InputMethodManager inputMethodManager;
    protected ApiService mService;

    /**
     * URL of the front (back false) or back image shown in the card container.
     */
    protected abstract String getCardImage(boolean back);

    /**
     * Image shown full size when the avatar is tapped; null or "" shows the default avatar.
     */
    protected abstract String getPreviewImage();

    /**
     * Runs on the UI thread after UploadTask with the image URLs to save.
     */
    protected abstract void onImagesUploaded(String[] images);

    protected void initForm(View bottomSheet) {
        btnCancel = findViewById(R.id.btnCancel);
        btnSave = findViewById(R.id.btnSave);
        btnEditProfile = findViewById(R.id.btnEditProfile);
        frmContainer = findViewById(R.id.myProfileContainer);
        imgUserAvatar = findViewById(R.id.imgUserAvatar);
        imgAvatarShow = findViewById(R.id.imgAvatarShow);
        rlTransparentImageShowControl = findViewById(R.id.rlTransparentImageShowControl);
        edtName = findViewById(R.id.edtName);
        edtMobile = findViewById(R.id.edtMobile);
        edtWork = findViewById(R.id.edtWork);
        edtDirectLine = findViewById(R.id.edtDirectLine);
        edtFax = findViewById(R.id.edtFax);
        edtEmail = findViewById(R.id.edtEmail);
        edtWebsite = findViewById(R.id.edtWebsite);
        edtTwitter = findViewById(R.id.edtTwitter);
        edtFacebook = findViewById(R.id.edtFacebook);
        edtLinkedIn = findViewById(R.id.edtLinkedIn);
        edtCompanyName = findViewById(R.id.edtCompanyName);
        edtCompanyDept = findViewById(R.id.edtCompanyDept);
        edtCompanyPosition = findViewById(R.id.edtCompanyPosition);
        edtCompanyAddress = findViewById(R.id.edtCompanyAddress);
        edtRemark = findViewById(R.id.edtRemark);
        tvChoosingGender = findViewById(R.id.tvChoosingGender);
        mEditFields = new EditText[]{edtName, edtMobile, edtWork, edtDirectLine, edtFax, edtEmail, edtWebsite,
                edtTwitter, edtFacebook, edtLinkedIn, edtCompanyName, edtCompanyDept, edtCompanyPosition,
                edtCompanyAddress, edtRemark};

        mService = ApiManager.getApiService();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Retaken images are saved in the edit folder; a file left from another card must not
        // show up here.
        new File(AppConstants.IMG_EDIT_FOLDER).mkdirs();
        deleteEditedImages();

        mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(bottomSheet);
        mBottomSheetDialog.setCancelable(true);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFormClick(v.getId());
            }
        };
        int[] ids = {R.id.rlBackControl, R.id.btnEditProfile, R.id.myProfileContainer, R.id.llControlSoftKeyboard,
                R.id.imgUserAvatar, R.id.rlTransparentImageShowControl, R.id.tvChoosingGender, R.id.btnMobileCall,
                R.id.btnWorkCall, R.id.btnDirectLineCall, R.id.btnFaxCall, R.id.btnMobileMessage, R.id.btnEmail,
                R.id.btnWebsite, R.id.btnTwitter, R.id.btnFace, R.id.btnLinkedIn, R.id.btnAddress};
        for (int id : ids) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    /**
     * Clicks on the form's own views; the call, message, email, web and social buttons read their
     * field at click time.
     */
    private void onFormClick(int id) {
        switch (id) {
            case R.id.rlBackControl:
                finish();
                break;
            case R.id.btnEditProfile:
                hideKeyboard();
                mBottomSheetDialog.show();
                break;
            case R.id.myProfileContainer:
                mShowingBackLayout = !mShowingBackLayout;
                showCardFace(mShowingBackLayout, true);
                break;
            case R.id.llControlSoftKeyboard:
                hideKeyboard();
                break;
            case R.id.imgUserAvatar:
                // Full-size preview over the form.
                imgAvatarShow.setVisibility(View.VISIBLE);
                rlTransparentImageShowControl.setVisibility(View.VISIBLE);
                String url = getPreviewImage();
                if (url != null && !url.isEmpty()) {
                    Picasso.with(this).load(url).into(imgAvatarShow);
                } else {
                    Picasso.with(this).load(R.mipmap.avatar_icon_menu).into(imgAvatarShow);
                }
                break;
            case R.id.rlTransparentImageShowControl:
                imgAvatarShow.setVisibility(View.GONE);
                rlTransparentImageShowControl.setVisibility(View.GONE);
                break;
            case R.id.tvChoosingGender:
                // Only while editing; the label cycles MALE -> FEMALE -> MALE.
                if (mInEditMode) {
                    boolean male = tvChoosingGender.getText().toString().equalsIgnoreCase(AppConstants.CHECK_GENDER_MALE);
                    tvChoosingGender.setText(male ? AppConstants.CHECK_GENDER_FEMALE : AppConstants.CHECK_GENDER_MALE);
                }
                break;
            case R.id.btnMobileCall:
                callNumber(edtMobile.getText().toString());
                break;
            case R.id.btnWorkCall:
                callNumber(edtWork.getText().toString());
                break;
            case R.id.btnDirectLineCall:
                callNumber(edtDirectLine.getText().toString());
                break;
            case R.id.btnFaxCall:
                callNumber(edtFax.getText().toString());
                break;
            case R.id.btnMobileMessage:
                String number = edtMobile.getText().toString().trim();
                if (number.isEmpty()) {
                    showToastLengthShort("No phone number on this card.");
                } else {
                    startIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(number))),
                            "No messaging app installed in this device.");
                }
                break;
            case R.id.btnEmail:
                String email = edtEmail.getText().toString().trim();
                if (email.isEmpty()) {
                    showToastLengthShort("No email on this card.");
                } else {
                    startIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)),
                            "No email client installed in this device.");
                }
                break;
            case R.id.btnWebsite:
                openLink(edtWebsite.getText().toString(), "");
                break;
            case R.id.btnTwitter:
                openLink(edtTwitter.getText().toString(), "https://twitter.com/");
                break;
            case R.id.btnFace:
                openLink(edtFacebook.getText().toString(), "https://www.facebook.com/");
                break;
            case R.id.btnLinkedIn:
                openLink(edtLinkedIn.getText().toString(), "https://www.linkedin.com/in/");
                break;
            case R.id.btnAddress:
                openAddress();
                break;
        }
    }

    /**
     * Copies the card's values into the form. A card holds no LinkedIn value, so that field keeps
     * its text.
     */
    protected void showCard(GetCardListResponse.CardData card) {
        edtName.setText(card.getCard_name());
        edtMobile.setText(card.getPhone_number());
        edtWork.setText(card.getWork_number());
        edtDirectLine.setText(card.getDirect_line());
        edtFax.setText(card.getFax_number());
        edtEmail.setText(card.getEmail());
        edtWebsite.setText(card.getWebsite());
        edtTwitter.setText(card.getTwitter());
        edtFacebook.setText(card.getFacebook());
        edtCompanyName.setText(card.getCompany_name());
        edtCompanyDept.setText(card.getDepartment());
        edtCompanyPosition.setText(card.getJob_title());
        edtCompanyAddress.setText(card.getCompany_address());
        edtRemark.setText(card.getRemarks());
        tvChoosingGender.setText(genderLabel(card.getSex()));
    }

    /**
     * Form fields are editable, the retake buttons shown and Save/Cancel offered only while
     * editing.
     */
    protected void setEditMode(boolean inEditMode) {
        mInEditMode = inEditMode;
        for (EditText field : mEditFields) {
            field.setEnabled(inEditMode);
        }
        btnSave.setVisibility(inEditMode ? View.VISIBLE : View.GONE);
        btnCancel.setVisibility(inEditMode ? View.VISIBLE : View.GONE);
        btnEditProfile.setVisibility(inEditMode ? View.GONE : View.VISIBLE);
        showCardFace(mShowingBackLayout, false);
    }

    /**
     * Puts the front or back fragment in the container, in the current mode. In edit mode a
     * retaken image in the edit folder replaces the card's URL.
     */
    protected void showCardFace(boolean back, boolean animate) {
        if (isFinishing()) {
            return;
        }
        android.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (back) {
            Bundle bundle = new Bundle();
            bundle.putString(CardBackFragment.KEY_BACK_CARD_URL, getCardImage(true));
            CardBackFragment backFragment = new CardBackFragment(mInEditMode, mIsCardLink);
            backFragment.setArguments(bundle);
            if (animate) {
                transaction.setCustomAnimations(R.animator.card_flip_right_in, R.animator.card_flip_right_out);
            }
            transaction.replace(R.id.myProfileContainer, backFragment);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(CardFrontFragment.KEY_FRONT_CARD_URL, getCardImage(false));
            CardFrontFragment frontFragment = new CardFrontFragment(mInEditMode, mIsCardLink);
            frontFragment.setArguments(bundle);
            if (animate) {
                transaction.setCustomAnimations(R.animator.card_flip_left_in, R.animator.card_flip_left_out);
            }
            transaction.replace(R.id.myProfileContainer, frontFragment);
        }
        // A server answer can arrive after the state is saved; the face is simply rebuilt then.
        transaction.commitAllowingStateLoss();
    }

    protected void openAddress() {
        String address = edtCompanyAddress.getText().toString().trim();
        if (address.isEmpty()) {
            showToastLengthShort("No address on this card.");
            return;
        }
        startIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))),
                "No map application installed in this device.");
    }

    /**
     * Calls at once when CALL_PHONE is granted, otherwise opens the dialer with the number.
     */
    private void callNumber(String number) {
        number = number.trim();
        if (number.isEmpty()) {
            showToastLengthShort("No phone number on this card.");
            return;
        }
        Uri uri = Uri.parse("tel:" + Uri.encode(number));
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startIntent(new Intent(Intent.ACTION_CALL, uri), "No phone application installed in this device.");
        } else {
            startIntent(new Intent(Intent.ACTION_DIAL, uri), "No phone application installed in this device.");
        }
    }

    /**
     * Opens value as a web page. A value without a scheme is a web address when baseUrl is "",
     * when it names a host with a path or when it is the site of baseUrl itself; otherwise it is
     * a name on that site, dots and all.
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
        } else if (baseUrl.isEmpty() || value.matches("[^/]+\\.[^/]+/.*")
                || Uri.parse(baseUrl).getHost().replace("www.", "").equals(value.replace("www.", ""))) {
            url = "http://" + value;
        } else {
            url = baseUrl + (value.startsWith("@") ? value.substring(1) : value);
        }
        startIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), "No browser installed in this device.");
    }

    protected void startIntent(Intent intent, String errorMessage) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToastLengthShort(errorMessage);
        }
    }

    protected void deleteEditedImages() {
        new File(EDITED_FRONT_FILE).delete();
        new File(EDITED_BACK_FILE).delete();
    }

    protected void hideKeyboard() {
        View focusedView = getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * MALE gives 1, FEMALE 2, anything else 3, as for a new card.
     */
    protected int genderValue(String label) {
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

    /**
     * Uploads, off the UI thread and in order, each of the given files that exists; its URL
     * replaces the image of the same index. An image not changed, or whose upload failed, keeps
     * its current address; a failed upload skips the ones after it.
     */
    protected class UploadTask extends AsyncTask<String, Void, String[]> {
        private final String[] mImages;

        protected UploadTask(String... images) {
            mImages = images;
        }

        @Override
        protected String[] doInBackground(String... paths) {
            try {
                for (int i = 0; i < paths.length; i++) {
                    if (new File(paths[i]).exists()) {
                        String url = ImageUploadHelper.upload(paths[i]);
                        if (url != null) {
                            mImages[i] = url;
                        }
                    }
                }
            } catch (IOException | RuntimeException e) {
                DebugLog.d("Image upload failed:" + e.getMessage());
            }
            return mImages;
        }

        @Override
        protected void onPostExecute(String[] images) {
            super.onPostExecute(images);
            onImagesUploaded(images);
        }
    }
}
