/*
 * Sends a card link's front and back images to the server with the stored app token and reports
 * the outcome to the presenter as a single boolean. When the body code is HTTP_RESPONSE_OK, it
 * also copies the returned image values into the cached login profile's card link. Every other
 * outcome reports false and changes nothing.
 */
package com.n2n.cardpro.interactor;

import com.n2n.cardpro.contract.IImageProcessContract;
import com.n2n.cardpro.entity.httpresponse.UpdateCardResponse;
import com.n2n.cardpro.presenter.DataManager;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.utils.DebugLog;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageProcessInteractor extends BaseInteractor implements IImageProcessContract.Interactor {
    /**
     * Calback to presenter
     **/
    private IImageProcessContract.Presenter mPresenterCallback;

    /**
     * Contructor
     **/
    public ImageProcessInteractor(IImageProcessContract.Presenter callback) {
        mPresenterCallback = callback;
    }

    /**
     * Update card link implement
     **/
    @Override
    public void updateCardLink(int cardLinkId, String frontCard, String backCard) {
        // The token is prefixed with "Bearer " and the id is sent as its decimal string, so 42
        // becomes "42"; the request is queued and its result arrives in the callback below.
        mService.updateCard("Bearer "+ DataManager.getInstance().getAppToken(), String.valueOf(cardLinkId), frontCard, backCard)
                .enqueue(new Callback<UpdateCardResponse>() {
                    @Override
                    public void onResponse(Call<UpdateCardResponse> call, Response<UpdateCardResponse> response) {
                        // Retrofit fills body() only for 2xx replies, so any other status takes
                        // the else branch and reports false.
                        if(response.body() != null) {
                            DebugLog.d("Update card link API response code:" + response.body().code);

                            if(response.body().code == AppConstants.HttpResponseCode.HTTP_RESPONSE_OK) {
                                 // The presenter is told before the cached profile gets the new
                                 // back and front images, so code it runs at once still sees the
                                 // old ones.
                                 mPresenterCallback.onReceiveUpdateCardLink(true);

                                DataManager.getInstance().getProfileLogin().getCard_link()
                                        .setBack_image(response.body().getData().getBack_image());

                                 DataManager.getInstance().getProfileLogin().getCard_link()
                                        .setFront_image(response.body().getData().getFront_image());

                             } else {
                                 mPresenterCallback.onReceiveUpdateCardLink(false);
                             }
                        }else{
                             mPresenterCallback.onReceiveUpdateCardLink(false);

                            try {
                                String errJson = response.errorBody().string();

                                //Error from server
                                DebugLog.d("");

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateCardResponse> call, Throwable t) {
                        DebugLog.d("Exception:" + t.getMessage());
                         mPresenterCallback.onReceiveUpdateCardLink(false);
                    }
                });
    }
}
