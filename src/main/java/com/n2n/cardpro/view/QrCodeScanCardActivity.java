/*
 * Scans QR codes with a full-screen ZXingScannerView and sends each decoded text to the server's
 * card-link endpoint along with the stored app token. The camera runs only between onResume and
 * onPause. Each result pauses decoding, shows a progress dialog and makes one asynchronous
 * request. The callbacks show feedback, dismiss the dialog, and then either resume scanning or, on
 * an unauthorised reply, clear the session.
 */
package com.n2n.cardpro.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.google.zxing.Result;
import com.n2n.cardpro.entity.httpresponse.CardLinkFollowResponse;
import com.n2n.cardpro.presenter.DataManager;
import com.n2n.cardpro.retrofitnetwork.ApiManager;
import com.n2n.cardpro.retrofitnetwork.ApiService;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.utils.DebugLog;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QrCodeScanCardActivity extends BaseActivity implements ZXingScannerView.ResultHandler{
    private ZXingScannerView mScannerView;
    /**
     * Reused for every request: it is cleared and refilled on each scan, so each call carries
     * exactly one code.
     */
    private List<String> listQrCode=new ArrayList<>();
    private ApiService mService;
    private String authorizationCode;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        initProgressDialog();
        mScannerView = new ZXingScannerView(this);
        setContentView(mScannerView);
        initControl();
    }

    private void initControl() {
        mService=ApiManager.getApiService();
        // The token is read once at creation, so the header keeps that value for the lifetime of
        // this screen.
        authorizationCode="Bearer "+ DataManager.getInstance().getAppToken();
        mScannerView.resumeCameraPreview(this);


    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set before the camera starts so that decoded results reach handleResult.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        showProgressDialog("Scanning...");
        listQrCode.clear();
        listQrCode.add(result.getText());

        mService.followCardLink(authorizationCode,listQrCode).enqueue(new Callback<CardLinkFollowResponse>() {
            @Override
            public void onResponse(Call<CardLinkFollowResponse> call, Response<CardLinkFollowResponse> response) {
                DebugLog.d("CardLinkFollowResponse Success: "+response.message());
                // A null body means the HTTP call did not succeed. A body whose code is not OK
                // gets no toast, but scanning still resumes.
                if(response.body()!=null) {
                    DebugLog.d("CardLinkFollowResponse Success: "+response.body().getMsg());
                    DebugLog.d("CardLinkFollowResponse Success: "+response.body().getCode());
                    if(response.body().getCode()== AppConstants.HttpResponseCode.HTTP_RESPONSE_OK){
                        Toast.makeText(QrCodeScanCardActivity.this,"Import Card Successed",Toast.LENGTH_SHORT).show();
                    }
                    mScannerView.resumeCameraPreview(QrCodeScanCardActivity.this);
                }
                else {
                    // On an unauthorised reply the session is cleared and scanning is not resumed.
                    if(response.code()== AppConstants.HttpResponseCode.HTTP_RESPONSE_UNAUTHORIZE){
                        clearSessionAndLogin();
                    } else {
                        mScannerView.resumeCameraPreview(QrCodeScanCardActivity.this);
                    }
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<CardLinkFollowResponse> call, Throwable t) {
                DebugLog.d("CardLinkFollowResponse Fail: "+t.getMessage());
                DebugLog.d("CardLinkFollowResponse Fail: "+t.getStackTrace());
                // Concatenating with an empty string turns a null message into the text "null"
                // instead of passing null to the toast.
                Toast.makeText(QrCodeScanCardActivity.this,""+t.getMessage(),Toast.LENGTH_SHORT).show();
                mScannerView.resumeCameraPreview(QrCodeScanCardActivity.this);
                dismissProgressDialog();
            }
        });
        // Scanning resumes once the response or failure arrives, so a code held in front of the
        // camera is sent once.
    }
}
