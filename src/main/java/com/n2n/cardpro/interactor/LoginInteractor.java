/*
 * Runs the account calls of the login flow (login, activation, resending the activation code and
 * SNS registration) against the shared service and turns each reply into a presenter callback.
 * Each request is queued asynchronously. Its callback checks for a parsed body, then a success
 * code and the exact msg "success", and otherwise reads the error body as JSON of the same
 * response type. A successful login stores token, user id and profile both in DataManager and in
 * preferences, while a successful activation stores token and id in DataManager only. The resend
 * call only logs its result.
 */
package com.n2n.cardpro.interactor;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.n2n.cardpro.contract.ILoginContract;
import com.n2n.cardpro.entity.httpresponse.ActivateUserResponse;
import com.n2n.cardpro.entity.httpresponse.LoginResponse;
import com.n2n.cardpro.entity.httpresponse.RegisterResponse;
import com.n2n.cardpro.entity.httpresponse.ResendActiveResponse;
import com.n2n.cardpro.presenter.DataManager;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.utils.DebugLog;
import com.n2n.cardpro.utils.PreferencesUtil;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter and Context are fixed at construction; the Context serves only the PreferencesUtil
 * reads and writes, such as the KEY_FIRE_BASE_TOKEN value sent with login and register.
 */
public class LoginInteractor extends BaseInteractor implements ILoginContract.Interactor {

    /**
     * Callback to presenter
     **/
    private ILoginContract.Presenter mPresenterCallback;

    /**
     * Context
     **/
    private Context mContext;

    /**
     * Constructor
     **/
    public LoginInteractor(ILoginContract.Presenter loginPresenter, Context context) {
        this.mPresenterCallback = loginPresenter;
        mContext = context;
    }

    /**
     * Perform login implements
     **/
    @Override
    public void onPerformLogin(String email, String password) {
        //Call api login
        mService.login(email, password, DataManager.getInstance().getSnsId(), "3", PreferencesUtil
                .getString(mContext, "KEY_FIRE_BASE_TOKEN", "")).enqueue(
                new Callback<LoginResponse>() {
                    // The login request carries the SNS id from DataManager and the
                    // KEY_FIRE_BASE_TOKEN preference, which defaults to an empty string when
                    // unset.
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        DebugLog.d("response code: " + response.code());

                        // Retrofit fills body() only for 2xx replies; a non-2xx reply lands in the
                        // else branch and is read from errorBody instead.
                        if (response.body() != null) {
                            DebugLog.d("response message: " + response.body().getMsg());

                            // Success is judged by the code inside the JSON body, not by the HTTP
                            // status, so a 200 reply whose body code differs goes to the else with
                            // the server's msg.
                            if (response.body().getCode() == AppConstants.HttpResponseCode.HTTP_RESPONSE_OK) {
                                // The match is exact and case-sensitive, so a msg of "Success"
                                // counts as a failure and gets the fixed retry text.
                                if (response.body().getMsg().equals("success")) {
                                    //Save user token
                                    DataManager.getInstance().setAppToken(response.body().getData().getToken());

                                    // Token and id go to DataManager for this session and to
                                    // preferences so they outlive it; the presenter is told only
                                    // at the end, once token, id and profile are all stored.
                                    PreferencesUtil.putString(mContext, "KEY_USER_TOKEN_REQUEST", response.body().getData().getToken());
                                    DataManager.getInstance().setUserId(response.body().getData().getId());
                                    PreferencesUtil.putInt(mContext, "KEY_USER_ID", response.body().getData().getId());
                                    DebugLog.d("Used Login To: " + response.body().getData().getUsedToLogin());
                                    //Save profile login obj
                                    DataManager.getInstance().setProfileLogin(response.body().getData());
                                    //Save profile login cached
                                    PreferencesUtil.putProfileLoginObjCache(mContext, "KEY_REMEMBER_PROFILE_LOGIN",
                                            response.body());
                                    //Callback to presenter
                                    mPresenterCallback.onReceiveLoginCallback(AppConstants.HttpResponseCode.HTTP_RESPONSE_OK,
                                            true, "");
                                } else {
                                    // HTTP_RESPONSE_UNKNOWN marks failures that carry no server error code, unlike
                                    // 200 and the 1000 to 1003 codes.
                                    mPresenterCallback.onReceiveLoginCallback(AppConstants.HttpResponseCode.HTTP_RESPONSE_UNKNOWN, false,
                                            "Login is not successful. Try again!");
                                }
                            } else {
                                // The server msg is passed through unchanged, so the presenter
                                // shows whatever text the server sent.
                                mPresenterCallback.onReceiveLoginCallback(AppConstants.HttpResponseCode.HTTP_RESPONSE_UNKNOWN, false,
                                        response.body().getMsg());
                            }
                        } else {
                            try {
                                Gson gSon = new Gson();
                                // string() reads and closes the error body, so it can be read only
                                // once; errJson keeps it for both logging and parsing.
                                String errJson = response.errorBody().string();
                                DebugLog.d("response error: " + errJson);

                                // The error JSON uses the LoginResponse shape; codes 1000 to 1003
                                // are passed on each with its own code, any other as HTTP_RESPONSE_UNKNOWN, all with
                                // the server message.
                                LoginResponse responseErrModel = gSon.fromJson(errJson, LoginResponse.class);
                                if (responseErrModel == null) {
                                    // An empty error body parses to null; it is handled as an unreadable one.
                                    throw new JsonParseException("Empty error body");
                                }
                                DebugLog.d("Response err model:" + responseErrModel);
                                DebugLog.d("response err msg: " + responseErrModel.getMsg());
                                DebugLog.d("response err code: " + responseErrModel.getCode());
                                // These are separate ifs on the same code, not an else-if chain.
                                // Example: an error body with code 1002 and msg "No user" makes
                                // the presenter receive HTTP_RESPONSE_USER_NOT_EXIST, false and
                                // "No user".
                                if (responseErrModel.getCode() == 1003)
                                    mPresenterCallback.onReceiveLoginCallback(AppConstants.HttpResponseCode.HTTP_RESPONSE_USER_NOT_ACTIVE, false, responseErrModel.getMsg());
                                if (responseErrModel.getCode() == 1001)
                                    mPresenterCallback.onReceiveLoginCallback(AppConstants.HttpResponseCode.HTTP_RESPONSE_WRONG_CREDENTIALS, false, responseErrModel.getMsg());
                                if (responseErrModel.getCode() == AppConstants.HttpResponseCode.HTTP_RESPONSE_USER_NOT_FOUND)
                                    mPresenterCallback.onReceiveLoginCallback(AppConstants.HttpResponseCode.HTTP_RESPONSE_USER_NOT_FOUND, false, responseErrModel.getMsg());
                                if (responseErrModel.getCode() == 1002)
                                    mPresenterCallback.onReceiveLoginCallback(AppConstants.HttpResponseCode.HTTP_RESPONSE_USER_NOT_EXIST, false, responseErrModel.getMsg());
                                // Any code below HTTP_RESPONSE_USER_NOT_FOUND or above
                                // HTTP_RESPONSE_USER_NOT_ACTIVE is forwarded as
                                // HTTP_RESPONSE_UNKNOWN, still with the server msg.
                                if (responseErrModel.getCode() < AppConstants.HttpResponseCode.HTTP_RESPONSE_USER_NOT_FOUND || responseErrModel.getCode() > AppConstants.HttpResponseCode.HTTP_RESPONSE_USER_NOT_ACTIVE)
                                    mPresenterCallback.onReceiveLoginCallback(AppConstants.HttpResponseCode.HTTP_RESPONSE_UNKNOWN, false, responseErrModel.getMsg());
                            } catch (IOException | JsonParseException e) {
                                e.printStackTrace();
                                // Reached when the error body cannot be read or is not valid JSON
                                // for LoginResponse, including the empty-body case above; the
                                // server text is lost and a fixed message is shown.
                                mPresenterCallback.onReceiveLoginCallback(AppConstants.HttpResponseCode.HTTP_RESPONSE_UNKNOWN, false, "Error occurred. Try again later!");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        DebugLog.d("Throw error:" + t.getMessage());
                        // Retrofit calls this when no usable HTTP reply was obtained, such as no
                        // connection or a timeout, so nothing is stored and the fixed connection
                        // message is reported.
                        mPresenterCallback.onReceiveLoginCallback(AppConstants.HttpResponseCode.HTTP_RESPONSE_UNKNOWN, false,
                                "Connect to server failed. Try again later!");
                    }
                });
    }

    /**
     * Perform active account implements
     **/
    @Override
    public void onActivateAccount(String email, String password, String activateCode) {
        // Activation posts email, password and code; its callback reports only a success flag and
        // a message, never a status code.
        DebugLog.d("Login activicode:" + activateCode);

        mService.activateAcc(email, password, activateCode).enqueue(new Callback<ActivateUserResponse>() {
            @Override
            public void onResponse(Call<ActivateUserResponse> call, Response<ActivateUserResponse> response) {
                DebugLog.d("response code: " + response.code());

                if (response.body() != null) {
                    DebugLog.d("response message: " + response.body().getMsg());

                    // Unlike login, this checks the HTTP status rather than the body code. Because
                    // body() is non-null for any 2xx, a 201 reply still has a body but fails this
                    // test and is reported with the server msg.
                    if (response.code() == AppConstants.HttpResponseCode.HTTP_RESPONSE_OK) {
                        if (response.body().getMsg().equals("success")) {
                            //Save user token
                            DataManager.getInstance().setAppToken(response.body().getData().getToken());
                            //Save user id
                            DataManager.getInstance().setUserId(response.body().getData().getId());
                            // Token and id are kept in DataManager only, not in preferences, and
                            // no profile is stored; the message asks the user to log in, which is
                            // where full storage happens.
                            mPresenterCallback.onReceiveActiveCallback(true, "Your account has been activated. Login now!");
                        } else {
                            mPresenterCallback.onReceiveActiveCallback(false, "Error occurred. Try again later!");
                        }
                    } else {
                        mPresenterCallback.onReceiveActiveCallback(false, response.body().getMsg());
                    }
                } else {
                    try {
                        Gson gSon = new Gson();
                        String errJson = response.errorBody().string();
                        DebugLog.d("response error: " + errJson);

                        // Only msg is read from the parsed error; any code in it is ignored, so
                        // every error reply becomes false plus the server text.
                        ActivateUserResponse responseErrModel = gSon.fromJson(errJson, ActivateUserResponse.class);
                        if (responseErrModel == null) {
                            // An empty error body parses to null; it is handled as an unreadable one.
                            throw new JsonParseException("Empty error body");
                        }
                        DebugLog.d("Response err model:" + responseErrModel);
                        DebugLog.d("response err msg: " + responseErrModel.getMsg());
                        mPresenterCallback.onReceiveActiveCallback(false, responseErrModel.getMsg());
                    } catch (IOException | JsonParseException e) {
                        e.printStackTrace();
                        mPresenterCallback.onReceiveActiveCallback(false, "Error occurred. Try again later!");
                    }
                }

            }

            @Override
            public void onFailure(Call<ActivateUserResponse> call, Throwable t) {
                DebugLog.d("Throw error:" + t.getMessage());
                // As with login, a call with no reply reports the fixed connection message and
                // stores nothing.
                mPresenterCallback.onReceiveActiveCallback(false, "Connect to server failed. Try again later!");
            }
        });
    }

    /**
     * Resend active code
     **/
    @Override
    public void onResendActiveAcount(String email, String password, List<Integer> sendingTypes) {
        // The email and the list size are logged; the password is kept out of the log.
        DebugLog.d("Losin Api1:" + email);
        DebugLog.d("Losin Api2: <hidden>");
        // sendingTypes must not be null, since its size is logged before the request.
        DebugLog.d("Losin Api3:" + sendingTypes.size());

        //Call api to resend active
        mService.resendActiveCode(email, password, sendingTypes).enqueue(new Callback<ResendActiveResponse>() {
            // This callback only logs; the presenter is never called on success, error or failure,
            // so the caller gets no result from a resend.
            @Override
            public void onResponse(Call<ResendActiveResponse> call, Response<ResendActiveResponse> response) {
                DebugLog.d("onResendActiveAcount" + response.message());

                if (response.body() != null) {
                    DebugLog.d("onResendActiveAcount" + response.body().getMsg());
                    DebugLog.d("onResendActiveAcount" + response.body().getCode());
                }
            }

            @Override
            public void onFailure(Call<ResendActiveResponse> call, Throwable t) {
                DebugLog.d("onResendActiveAcountERROR");
                DebugLog.d("onResendActiveAcount" + t.getMessage());
            }
        });
    }

    /**
     * Append extends info
     **/
    @Override
    public void onAddInfo(String displayName, String mailAddress, String countryCode, String phoneNumber, String snsId, String imgAvatarUrl) {
        // Registration sends the SNS display name, email, country code, phone, SNS id and avatar
        // URL, plus the KEY_FIRE_BASE_TOKEN preference as login does.
        DebugLog.d("Name:" + displayName);
        DebugLog.d("Email:" + mailAddress);
        DebugLog.d("Phone:" + phoneNumber);
        DebugLog.d("snsId:" + snsId);
        DebugLog.d("avatar:" + imgAvatarUrl);

        //Call register api to register SNS information
        mService.register(displayName, "", "", mailAddress, countryCode,
                phoneNumber, snsId, imgAvatarUrl, "3", PreferencesUtil.getString(mContext, "KEY_FIRE_BASE_TOKEN", ""))
                .enqueue(new Callback<RegisterResponse>() {
                    @Override
                    public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                        DebugLog.d("response code: " + response.code());
                        DebugLog.d("response: " + response.raw().toString());

                        if (response.body() != null) {
                            DebugLog.d("response message: " + response.body().getMsg());

                            // Same success test as login (body code OK and msg exactly "success"),
                            // but nothing is stored; the presenter gets only a flag and a message.
                            if (response.body().getCode() == AppConstants.HttpResponseCode.HTTP_RESPONSE_OK) {
                                if (response.body().getMsg().equals("success")) {
                                    mPresenterCallback.onReceiveAddInfoCallback(true, "Register is successful.");
                                } else {
                                    // A body code of OK with any other msg reports that msg as a
                                    // failure, whereas login replaces it with fixed text.
                                    mPresenterCallback.onReceiveAddInfoCallback(false, response.body().getMsg());
                                }
                            } else {
                                mPresenterCallback.onReceiveAddInfoCallback(false, response.body().getMsg());
                            }
                        } else {
                            try {
                                Gson gSon = new Gson();
                                String errJson = response.errorBody().string();
                                DebugLog.d("response error: " + errJson);

                                // The error JSON is read as RegisterResponse, and only its msg
                                // reaches the presenter.
                                RegisterResponse responseErrModel = gSon.fromJson(errJson, RegisterResponse.class);
                                if (responseErrModel == null) {
                                    // An empty error body parses to null; it is handled as an unreadable one.
                                    throw new JsonParseException("Empty error body");
                                }
                                DebugLog.d("Response err model:" + responseErrModel);
                                DebugLog.d("response err msg: " + responseErrModel.getMsg());

                                mPresenterCallback.onReceiveAddInfoCallback(false, responseErrModel.getMsg());
                            } catch (IOException | JsonParseException e) {
                                e.printStackTrace();
                                // An unreadable or empty error body gets the fixed retry message
                                // instead of server text.
                                mPresenterCallback.onReceiveAddInfoCallback(false, "Error occurred. Try again later!");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RegisterResponse> call, Throwable t) {
                        DebugLog.d("Throw error:" + t.getMessage());
                        // No reply at all: the fixed connection message is reported and nothing is
                        // stored.
                        mPresenterCallback.onReceiveAddInfoCallback(false, "Connect to server failed. Try again later!");
                    }
                });
    }

    @Override
    public void onActiveByUrl(String token) {

    }
}
