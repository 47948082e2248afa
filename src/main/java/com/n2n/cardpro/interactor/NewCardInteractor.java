/*
 * Sends one new card to the server and tells the presenter whether it was created, with a message
 * on failure. createNewCard logs the card's group ids, then enqueues a single create request built
 * from the card's fields. The callback reads the server's msg from a 2xx body, or parses it from a
 * non-2xx error body with Gson, falling back to a fixed text when that body cannot be read.
 */
package com.n2n.cardpro.interactor;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.n2n.cardpro.contract.INewCardContract;
import com.n2n.cardpro.entity.Card;
import com.n2n.cardpro.entity.httpresponse.CreateCardResponse;
import com.n2n.cardpro.presenter.DataManager;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.utils.DebugLog;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewCardInteractor extends BaseInteractor implements INewCardContract.Interactor {

    /**
     * Receives the single add-card result for each call; it is set once in the constructor.
     */
    private INewCardContract.Presenter mPresenterCallback;

    public NewCardInteractor(INewCardContract.Presenter presenterCallback){
        this.mPresenterCallback = presenterCallback;
    }

    @Override
    public void createNewCard(Card card) {
        //list group id
        DebugLog.d("CardList:" + card.getListGroupId().size());
        // getListGroupId() must not be null, or this logging throws before any request is sent.
        for (int i = 0; i < card.getListGroupId().size(); i++){
            DebugLog.d("CardListId:" + String.valueOf(card.getListGroupId().get(i)));
        }
        // The arguments are positional and must match the order of the service's createCard
        // parameters. The group id list is sent alongside the single group id.
        Call<CreateCardResponse> createCardCall = mService.createCard("Bearer " + DataManager.getInstance().getAppToken(),
                card.getCard_type(),
                card.getCard_name(),
                card.getCompany_name(),
                card.getJob_title(),
                card.company_address,
                card.getPhone_number(),
                card.getWork_number(),
                card.getDirect_line(),
                card.getDepartment(),
                card.getWebsite(),
                card.getFront_image(),
                card.getBack_image(),
                card.getRace(),
                card.getFax_number(),
                card.getGroup_id(),
                card.getRemarks(),
                card.getListGroupId(),
                card.getSex(),
                card.getEmail(),
                card.getFacebook(),
                card.getTwitter()
           );
        createCardCall.enqueue(new Callback<CreateCardResponse>() {
            @Override
            public void onResponse(Call<CreateCardResponse> call, Response<CreateCardResponse> response) {
                if (response.body() != null) {
                    DebugLog.d("Create API response code:" + response.body().code);
                    // A body code other than 200 is a failure with the server's msg.
                    if (response.body().code == AppConstants.HttpResponseCode.HTTP_RESPONSE_OK) {
                       mPresenterCallback.onReceiveAddCardResult(true, "");
                    } else {
                       mPresenterCallback.onReceiveAddCardResult(false, response.body().getMsg());
                    }
                } else {
                    try {
                        Gson gson = new Gson();
                        String err = response.errorBody().string();
                        DebugLog.d("response error: " + err);

                        CreateCardResponse responseErrModel = gson.fromJson(err,
                                CreateCardResponse.class);
                        if (responseErrModel == null) {
                            // An empty error body parses to null; it is handled as an unreadable one.
                            throw new JsonParseException("Empty error body");
                        }
                        DebugLog.d("Response err model:" + responseErrModel);
                        DebugLog.d("response err msg: " + responseErrModel.getMsg());
                        mPresenterCallback.onReceiveAddCardResult(false, responseErrModel.getMsg());
                    } catch (IOException | JsonParseException e) {
                        // An error body that cannot be read or parsed gets a fixed text.
                        e.printStackTrace();
                        mPresenterCallback.onReceiveAddCardResult(false, "Error occurred. Try again later!");
                    }
                }
            }

            @Override
            public void onFailure(Call<CreateCardResponse> call, Throwable t) {
                DebugLog.d("Exception:" + t.getMessage());
                // A network failure passes an empty message, the same text used for success, so
                // the presenter has to rely on the boolean.
                mPresenterCallback.onReceiveAddCardResult(false, "");
            }
        });
    }
}
