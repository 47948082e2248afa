/*
 * Displays the user's own card as a QR code with its contact lines. onCreate binds the views,
 * shows the cached card if there is one and then fetches the user information; both paths end in
 * showCard, so the fresher server copy overwrites the cached one. The back row and the back button
 * both finish the screen, and the scan button opens the scanner on top of it.
 */
package com.n2n.cardpro.view;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.n2n.cardpro.R;
import com.n2n.cardpro.databinding.ActivityQrcodeBinding;
import com.n2n.cardpro.entity.httpresponse.GetUserInformationResponse;
import com.n2n.cardpro.entity.httpresponse.LoginResponse;
import com.n2n.cardpro.presenter.DataManager;
import com.n2n.cardpro.retrofitnetwork.ApiManager;
import com.n2n.cardpro.retrofitnetwork.ApiService;
import com.n2n.cardpro.utils.BitmapHelper;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.utils.DebugLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the QR code of the user's own card with its name, email and phone. The code holds the
 * card id, the same value CardExportActivity encodes, so QrCodeScanCardActivity on another phone
 * follows this card.
 */
public class QRCodeActivity extends BaseActivity {

    private ActivityQrcodeBinding mActivityQrcodeBinding;
    private RelativeLayout rlBackControl;
    private ImageView btnBack;
    private TextView tvCustomerName;
    private TextView tvCustomerEmail;
    private TextView tvCustomerPhone;
    private ImageView imgQRCode;
    private Button btnQrcodeScan;

    /**
     * Set in initControl before the fetch; no other method assigns it.
     */
    private ApiService mService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        mActivityQrcodeBinding = DataBindingUtil.setContentView(this, R.layout.activity_qrcode);

        // The views must be bound before initControl, because its first showCard writes to them.
        initView();
        initControl();
        initViewHandleEvents();
    }

    private void initView() {
        rlBackControl = mActivityQrcodeBinding.rlBackControl;
        btnBack = mActivityQrcodeBinding.btnBack;
        tvCustomerName = mActivityQrcodeBinding.tvCustomerName;
        tvCustomerEmail = mActivityQrcodeBinding.tvCustomerEmail;
        tvCustomerPhone = mActivityQrcodeBinding.tvCustomerPhone;
        imgQRCode = mActivityQrcodeBinding.imgQRCode;
        btnQrcodeScan = mActivityQrcodeBinding.btnQrcodeScan;
    }

    private void initControl() {
        mService = ApiManager.getApiService();

        // The cached card is shown at once; the server's copy replaces it when it answers. The
        // screen can be opened from the widget, where no card may be cached yet.
        if (DataManager.getInstance().getProfileLogin() != null) {
            showCard(DataManager.getInstance().getProfileLogin().getCard_link());
        }
        getUserInformation();
    }

    private void getUserInformation() {
        // Same token scheme as the other screens; a 401 with no body ends the session.
        mService.getUserInformation("Bearer " + DataManager.getInstance().getAppToken()).enqueue(new Callback<GetUserInformationResponse>() {
            @Override
            public void onResponse(Call<GetUserInformationResponse> call, Response<GetUserInformationResponse> response) {
                DebugLog.d("GetUserInformationResponse SUCCESS:" + response.code());
                if (response.body() != null) {
                    // Both an OK code and non-null data are required; otherwise the cached card
                    // stays on screen.
                    if (response.body().getCode() == AppConstants.HttpResponseCode.HTTP_RESPONSE_OK && response.body().getData() != null) {
                        showCard(response.body().getData().getCard_link());
                    }
                } else if (response.code() == AppConstants.HttpResponseCode.HTTP_RESPONSE_UNAUTHORIZE) {
                    clearSessionAndLogin();
                }
            }

            @Override
            public void onFailure(Call<GetUserInformationResponse> call, Throwable t) {
                // Only logged; the cached card, or an empty screen when none was cached, stays as
                // it is.
                DebugLog.d("GetUserInformationResponse FAILURE:" + t.getMessage());
            }
        });
    }

    /**
     * Fills the name, email and phone and draws the QR code of the card id. Does nothing for a
     * missing card.
     */
    private void showCard(LoginResponse.Card_link cardLink) {
        if (cardLink == null) {
            return;
        }
        tvCustomerName.setText(cardLink.getCard_name());
        tvCustomerEmail.setText(cardLink.getEmail());
        tvCustomerPhone.setText(cardLink.getPhone_number());
        try {
            // The id is encoded as text; if encoding throws, the text lines are already filled and
            // the image view keeps its previous content.
            Bitmap bitmap = BitmapHelper.qrCode(this, String.valueOf(cardLink.getId()));
            imgQRCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            DebugLog.d("QR code error:" + e.getMessage());
        }
    }

    private void initViewHandleEvents() {
        // One listener shared by the back row and the back button, so both of them close the
        // screen the same way.
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        };
        rlBackControl.setOnClickListener(backListener);
        btnBack.setOnClickListener(backListener);

        btnQrcodeScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started without finish(), so leaving the scanner returns to this code.
                Intent intent = new Intent(QRCodeActivity.this, QrCodeScanCardActivity.class);
                startActivity(intent);
            }
        });
    }
}
