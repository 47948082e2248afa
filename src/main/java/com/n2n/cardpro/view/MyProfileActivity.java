/*
 * Shows the signed-in user's profile: the name, email and card front image come from a server
 * request, and a set of buttons opens other screens or shares the app. onCreate inflates the
 * layout through data binding and copies the bound views into fields. It then gets the API service
 * and requests the user information, and onResume requests it again each time the screen comes to
 * the foreground. The response callback writes straight into the cached views, so those fields
 * must be set before any request is sent. The share buttons either open CardExportActivity with
 * extras that pick a channel, or send a plain-text invitation that contains the chplay_link
 * string.
 */
package com.n2n.cardpro.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.n2n.cardpro.R;
import com.n2n.cardpro.databinding.ActivityMyprofileBinding;
import com.n2n.cardpro.entity.httpresponse.GetUserInformationResponse;
import com.n2n.cardpro.presenter.DataManager;
import com.n2n.cardpro.retrofitnetwork.ApiManager;
import com.n2n.cardpro.retrofitnetwork.ApiService;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.utils.DebugLog;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProfileActivity extends BaseActivity {

    /**
     * Binding object returned by DataBindingUtil in onCreate; every view field below is a
     * reference copied from it in initView.
     */
    ActivityMyprofileBinding mActivityMyprofileBinding;

    private ImageView imgProfile;
    private TextView tvName;
    private TextView tvMail;
    private RelativeLayout rlBackControl;
    private RelativeLayout rlOpenMyProfileDetails;
    private RelativeLayout rlAboutUs;
    private ImageView btnWhatsApp;
    private ImageView btnWhatsAppRecommend;
    private ImageView btnEmail;
    private RelativeLayout btnFacebook;
    private RelativeLayout btnTwitter;
    private ImageView btnMessage;

    /**
     * Set in initControl; getUserInformation dereferences it, so it must be assigned before the
     * first request.
     */
    private ApiService mService;

    /**
     * These start as empty strings, so they are never null before a successful response overwrites
     * them. An empty mCardLinkUrl later selects the placeholder image.
     */
    private String mName = "";
    private String mEmail = "";
    private String mCardLinkUrl = "";
    
    private RelativeLayout btnOther;
    private ImageView btnQrCode;
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

        // Inflates the layout, sets it as the content view and returns the generated binding. This
        // must run before initView reads views from the binding.
        mActivityMyprofileBinding = DataBindingUtil.setContentView(this, R.layout.activity_myprofile);

        // The order matters: initView fills the view fields first, because initControl starts a
        // request whose callback writes to tvName, tvMail and imgProfile. initViewHandleEvents
        // then attaches listeners to those same fields.
        initView();
        initControl();
        initViewHandleEvents();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetches again on every resume, so the screen reflects current server data after
        // returning from another screen. On first launch this follows the fetch in initControl, so
        // two requests are sent.
        getUserInformation();
    }

    private void initView(){
        imgProfile = mActivityMyprofileBinding.imgProfile;

        tvName = mActivityMyprofileBinding.tvName;
        tvMail = mActivityMyprofileBinding.tvMail;

        rlBackControl = mActivityMyprofileBinding.rlBackControl;
        rlOpenMyProfileDetails = mActivityMyprofileBinding.rlOpenMyProfileDetails;
        rlAboutUs = mActivityMyprofileBinding.rlAboutUs;

        btnWhatsApp = mActivityMyprofileBinding.btnWhatsApp;
        btnWhatsAppRecommend = mActivityMyprofileBinding.btnWhatsAppRecommend;
        btnEmail = mActivityMyprofileBinding.btnEmail;
        btnFacebook = mActivityMyprofileBinding.btnFacebook;
        btnTwitter = mActivityMyprofileBinding.btnTwitter;
        btnMessage = mActivityMyprofileBinding.btnMessage;
        btnQrCode = mActivityMyprofileBinding.btnQrCode;
        btnOther = mActivityMyprofileBinding.btnOther;
    }

    private void initControl(){
        mService = ApiManager.getApiService();

        // First fetch, issued during onCreate.
        getUserInformation();
    }

    private void getUserInformation(){
        // Sends the stored app token prefixed with "Bearer " and enqueues the call asynchronously.
        // With Retrofit on Android the callbacks are delivered on the main thread, which is why
        // the views are updated directly inside them.
        mService.getUserInformation("Bearer " + DataManager.getInstance().getAppToken()).enqueue(new Callback<GetUserInformationResponse>() {
            @Override
            public void onResponse(Call<GetUserInformationResponse> call, Response<GetUserInformationResponse> response) {
                DebugLog.d("GetUserInformationResponse SUCCESS:" + response.code());
                DebugLog.d("GetUserInformationResponse SUCCESS:" + response.message());
                // A missing body, for example on a non-successful HTTP status, is only logged and
                // leaves the screen unchanged.
                if (response.body() != null) {
                    DebugLog.d("GetUserInformationResponse SUCCESS:" + response.body().getMsg());
                    // Success is judged by the code inside the body, not the HTTP status. Any code
                    // other than HTTP_RESPONSE_OK keeps the previous name, email and image.
                    if (response.body().getCode() == AppConstants.HttpResponseCode.HTTP_RESPONSE_OK) {
                        mName = response.body().getData().getCard_link().getCard_name();
                        mEmail = response.body().getData().getCard_link().getEmail();
                        mCardLinkUrl = response.body().getData().getCard_link().getFront_image();

                        tvName.setText(mName);
                        tvMail.setText(mEmail);
                        // An empty front-image URL loads the bundled blank_card image; any other
                        // value is loaded as a remote URL into imgProfile by Picasso.
                        if (mCardLinkUrl.isEmpty())
                        {
                            Picasso.with(MyProfileActivity.this).load(R.mipmap.blank_card).into(imgProfile);
                        }
                        else
                        {
                            Picasso.with(MyProfileActivity.this).load(mCardLinkUrl).into(imgProfile);
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<GetUserInformationResponse> call, Throwable t) {
                // Network or parse failures are only logged, so the views keep whatever they
                // showed before, which is empty text on the first load.
                DebugLog.d("GetUserInformationResponse FAILURE:" + t.getMessage());
            }
        });

    }

    private void initViewHandleEvents(){
        rlBackControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this screen and returns to the previous one in the back stack.
                finish();
            }
        });

        rlOpenMyProfileDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyProfileActivity.this, MyProfileDetailsActivity.class);
                startActivity(intent);
            }
        });

        rlAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyProfileActivity.this, AboutUsActivity.class);
                startActivity(intent);
            }
        });

        btnQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyProfileActivity.this, QRCodeActivity.class);
                startActivity(intent);
                
            }
        });

        btnWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CardExportActivity receives two string extras: SHARE_CARD_ALL names the channel
                // and SHARE_MY_PROFILE marks the share as the user's own profile. The WhatsApp,
                // message and email buttons differ only in the channel value.
                Intent intent = new Intent(MyProfileActivity.this, CardExportActivity.class);
                intent.putExtra("SHARE_CARD_ALL", "SHARE_CARD_VIA_WHATSAPP");
                intent.putExtra("SHARE_MY_PROFILE", "SHARE_MY_PROFILE_TYPE");
                startActivity(intent);
            }
        });

        btnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyProfileActivity.this, CardExportActivity.class);
                intent.putExtra("SHARE_CARD_ALL", "SHARE_CARD_VIA_MESSAGE");
                intent.putExtra("SHARE_MY_PROFILE", "SHARE_MY_PROFILE_TYPE");
                startActivity(intent);
            }
        });

        btnEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyProfileActivity.this, CardExportActivity.class);
                intent.putExtra("SHARE_CARD_ALL", "SHARE_CARD_VIA_EMAIL");
                intent.putExtra("SHARE_MY_PROFILE", "SHARE_MY_PROFILE_TYPE");
                startActivity(intent);
            }
        });

        btnWhatsAppRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends an invitation text rather than the card. setPackage restricts the intent
                // to the WhatsApp package, so when it is not installed startActivity throws
                // ActivityNotFoundException, and that is turned into a toast below.
                Intent whatsappIntent = new Intent(android.content.Intent.ACTION_SEND);
                whatsappIntent.setType("text/plain");
                whatsappIntent.setPackage("com.whatsapp");
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, "Please join with us: " + getResources().getString(R.string.chplay_link));

                try {
                    startActivity(whatsappIntent);
                }
                catch (ActivityNotFoundException e) {
                    Toast.makeText(MyProfileActivity.this, "Whatsapp has not been installed.", Toast.LENGTH_SHORT).show();
                }

            }
        });

        btnTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares the same invitation text as a plain-text ACTION_SEND intent.
                Intent twitterIntent = new Intent(Intent.ACTION_SEND);
                twitterIntent.setType("text/plain");
                // Starts the target in a new task instead of this activity's task.
                twitterIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                twitterIntent.putExtra(Intent.EXTRA_TEXT, "Please join with us: " + getResources().getString(R.string.chplay_link));

                // The explicit package and class name address one specific activity of the Twitter
                // app instead of letting the system choose a receiver.
                twitterIntent.setClassName("com.twitter.android", "com.twitter.composer.ComposerShareActivity");
                startActivity(twitterIntent);
            }
        });

        btnFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the Facebook SDK share dialog with the chplay_link string parsed as the
                // content URL.
                ShareDialog shareDialog = new ShareDialog(MyProfileActivity.this);
                // When the dialog cannot show link content, the click does nothing and gives no
                // feedback.
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse(getResources().getString(R.string.chplay_link)))
                            .build();
                    shareDialog.show(shareLinkContent);
                }
            }
        });

        btnOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same invitation text as the other share buttons.
                String mContent = "Please join with us: " + getResources().getString(R.string.chplay_link);
                // With no package or class set, the system resolves any app that accepts
                // text/plain ACTION_SEND.
                Intent otherIntent = new Intent(Intent.ACTION_SEND);

                otherIntent.setType("text/plain");
                otherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                otherIntent.putExtra(Intent.EXTRA_TEXT, mContent);

                startActivity(otherIntent);
            }
        });
    }
}
