/*
 * Registers a new account with the server and reports success or failure, with a message, to the
 * presenter. The request carries the user's details plus a Firebase token read from preferences
 * through the stored Context. A 2xx body succeeds only with code OK and msg "success", and
 * otherwise shows the server's msg. A non-2xx reply has its error JSON parsed for the msg, and a
 * network failure gets a fixed connection message.
 */
package com.n2n.cardpro.interactor;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.n2n.cardpro.contract.IRegisterContract;
import com.n2n.cardpro.entity.httpresponse.RegisterResponse;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.utils.DebugLog;
import com.n2n.cardpro.utils.PreferencesUtil;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterInteractor extends BaseInteractor implements IRegisterContract.Interactor {

    private IRegisterContract.Presenter mPresenterCallbackListener;
    /**
     * Used only to read the saved Firebase token from preferences when a request is built.
     */
    private Context mContext;

    public RegisterInteractor(IRegisterContract.Presenter presenterCallback, Context context){
        this.mPresenterCallbackListener = presenterCallback;
        this.mContext = context;
    }

    @Override
    public void onPerformRegister(String fullName, String userName, String password, String email, String countryCode, String phoneNumber, String socialId, String socialImage) {
        // The token is read at call time, and an empty string is sent when none has been saved.
        Call<RegisterResponse> call = mService.register(fullName, userName, password, email, countryCode, phoneNumber, socialId, socialImage, "3", PreferencesUtil.getString(mContext, "KEY_FIRE_BASE_TOKEN", ""));
        call.enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                DebugLog.d("response code: " + response.code());
                DebugLog.d("response: " + response.raw().toString());

                if (response.body() != null) {
                    DebugLog.d("response message: " + response.body().getMsg());
                    // Code OK with any msg other than "success" still fails, and that msg is shown
                    // to the user.
                    if (response.body().getCode() == AppConstants.HttpResponseCode.HTTP_RESPONSE_OK ){
                        if (response.body().getMsg().equals("success")){
                            mPresenterCallbackListener.onReceiveResultRegisterCallback(true, "Register is successful.");
                        }
                        else {
                            mPresenterCallbackListener.onReceiveResultRegisterCallback(false, response.body().getMsg());
                        }
                    }else {
                        mPresenterCallbackListener.onReceiveResultRegisterCallback(false, response.body().getMsg());
                    }

                }else {
                    // For a non-2xx response, the server's error JSON is parsed into
                    // RegisterResponse so its msg can be shown.
                    try {
                        Gson gson = new Gson();
                        String err = response.errorBody().string();
                        DebugLog.d("response error: " + err);

                        RegisterResponse responseErrModel = gson.fromJson(err,
                                RegisterResponse.class);
                        if (responseErrModel == null) {
                            // An empty error body parses to null; it is handled as an unreadable one.
                            throw new JsonParseException("Empty error body");
                        }
                        DebugLog.d("Response err model:" + responseErrModel);
                        DebugLog.d("response err msg: " + responseErrModel.getMsg());
                        mPresenterCallbackListener.onReceiveResultRegisterCallback(false, responseErrModel.getMsg());
                    }catch (IOException | JsonParseException e) {
                        // An error body that cannot be read or parsed gets a fixed text.
                        e.printStackTrace();
                        mPresenterCallbackListener.onReceiveResultRegisterCallback(false, "Error occurred. Try again later!");
                    }
                }
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                DebugLog.d("Throw error:" + t.getMessage());
                // This text differs from the error-body fallback, so the user can tell a failed
                // connection from an unreadable server reply.
                mPresenterCallbackListener.onReceiveResultRegisterCallback(false, "Connect to server failed. Try again later!");
            }
        });
    }

}
