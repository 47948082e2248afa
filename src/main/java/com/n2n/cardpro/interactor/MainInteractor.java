/*
 * Sends the main screen's server requests through Retrofit and routes each outcome either into the
 * DataManager singleton or back to the presenter given to the constructor. Each method builds a
 * Bearer header from the app token held by DataManager, enqueues one call on the service inherited
 * from BaseInteractor, and returns at once; results arrive later in the callback. The all-cards,
 * group-cards and favourite-cards requests all replace the same card list in DataManager, so when
 * several are in flight the last response to arrive decides the list. Most methods turn a 401 into
 * onReceiveUnauthorize(true) instead of a normal result. The group, favourite, unfollow, delete,
 * logout and user-update requests report a boolean outcome to the presenter.
 */
package com.n2n.cardpro.interactor;

import android.util.Log;

import com.n2n.cardpro.contract.IMainContract;
import com.n2n.cardpro.entity.Group;
import com.n2n.cardpro.entity.httpresponse.AllCardAndFavouriteNumberResponse;
import com.n2n.cardpro.entity.httpresponse.CardLinkUnfollowResponse;
import com.n2n.cardpro.entity.httpresponse.CreateGroupCardResponse;
import com.n2n.cardpro.entity.httpresponse.DeleteResponse;
import com.n2n.cardpro.entity.httpresponse.EditGroupCardResponse;
import com.n2n.cardpro.entity.httpresponse.FavouriteAssignResponse;
import com.n2n.cardpro.entity.httpresponse.GetCardListResponse;
import com.n2n.cardpro.entity.httpresponse.GetCardViaShareCodeLink;
import com.n2n.cardpro.entity.httpresponse.LogoutResponse;
import com.n2n.cardpro.entity.httpresponse.UpdateUserResponse;
import com.n2n.cardpro.presenter.DataManager;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.utils.DebugLog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainInteractor extends BaseInteractor implements IMainContract.Interactor {

    /**
     * Receives every result this class reports; it is set once in the constructor and never
     * replaced, so all callbacks go to that one presenter.
     */
    private IMainContract.Presenter mPresenterCallback;
    private List<GetCardListResponse.Group> listData = new ArrayList<>();

    public MainInteractor(IMainContract.Presenter presenterCallback) {
        this.mPresenterCallback = presenterCallback;
    }


    /**
     * Loads every card and stores it in DataManager; the presenter is called only on a 401, and a
     * network failure is only logged.
     */
    @Override
    public void getAllCard(int page) {
        // The token is read when the call is made, so a token replaced later does not affect a
        // call already queued. page is not sent.
        Call<GetCardListResponse> call = mService.getListCard("Bearer " + DataManager.getInstance().getAppToken());
        call.enqueue(new Callback<GetCardListResponse>() {
            @Override
            public void onResponse(Call<GetCardListResponse> call, Response<GetCardListResponse> response) {
                DebugLog.d("Response");
                DebugLog.d(response.raw().toString());
                DebugLog.d(response.code() + "");
                // Retrofit fills body() only for a 2xx reply with content, so a 401 always lands
                // in the else branch below.
                if (response.body() != null){
                    DebugLog.d("response message: " + response.body().getMsg());
                    // Both a body code equal to HTTP_RESPONSE_OK and a msg of exactly "success"
                    // are needed. Any other body leaves the stored card list as it was, with no
                    // callback.
                    if (response.body().getCode() == AppConstants.HttpResponseCode.HTTP_RESPONSE_OK && response.body().getMsg().equals("success")) {
                        DataManager.getInstance().setListCard(response.body().getListData());
                    }
                }else {
                    // Non-2xx codes other than 401 fall through with no callback and no change to
                    // stored data.
                    if (response.code() == AppConstants.HttpResponseCode.HTTP_RESPONSE_UNAUTHORIZE){
                        mPresenterCallback.onReceiveUnauthorize(true);
                    }
                }

            }

            @Override
            public void onFailure(Call<GetCardListResponse> call, Throwable t) {
                DebugLog.d("Failure");
                DebugLog.d(t.getMessage() + "");
            }
        });
    }

    /**
     * Loads the groups into DataManager by the same rules as getAllCard: success needs code OK and
     * msg "success", only a bodiless 401 reaches the presenter, and page is not sent here either.
     */
    @Override
    public void getAllGroup(int page) {
        Call<Group> getGroupCall = mService.getGroupCard("Bearer " + DataManager.getInstance().getAppToken());
        getGroupCall.enqueue(new Callback<Group>() {
            @Override
            public void onResponse(Call<Group> call, Response<Group> response) {
                DebugLog.d("SUCCESS getAllGroup");
                if (response.body() != null){
                    DebugLog.d("response message: " + response.body().getMsg());
                    if (response.body().getCode() == AppConstants.HttpResponseCode.HTTP_RESPONSE_OK && response.body().getMsg().equals("success")) {
                        DataManager.getInstance().setListGroup(response.body().getData());
                    }
                }else {
                    if (response.code() == AppConstants.HttpResponseCode.HTTP_RESPONSE_UNAUTHORIZE){
                        mPresenterCallback.onReceiveUnauthorize(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<Group> call, Throwable t) {
                DebugLog.d("GROUP Failure");
                DebugLog.d(t.getMessage());
            }
        });
    }

    /**
     * Only the HTTP status decides the result. A 2xx reply counts as added even if its body
     * reports an error, because the body is never read.
     */
    @Override
    public void addNewGroup(String groupName) {
        Call<CreateGroupCardResponse> createGroupCall = mService.createGroupCard("Bearer " + DataManager.getInstance().getAppToken(), groupName);
        createGroupCall.enqueue(new Callback<CreateGroupCardResponse>() {
            @Override
            public void onResponse(Call<CreateGroupCardResponse> call, Response<CreateGroupCardResponse> response) {
                DebugLog.d("SUCCESS addNewGroup");
                // A 401 goes back to login. Any other response reports whether the server took
                // the add; a network failure reports it failed.
                if (response.code() == AppConstants.HttpResponseCode.HTTP_RESPONSE_UNAUTHORIZE){
                    mPresenterCallback.onReceiveUnauthorize(true);
                } else {
                    mPresenterCallback.onReceiveAddGroupResult(response.isSuccessful());
                }
            }

            @Override
            public void onFailure(Call<CreateGroupCardResponse> call, Throwable t) {
                DebugLog.d("addNewGroup Failure");
                DebugLog.d(t.getMessage());
                mPresenterCallback.onReceiveAddGroupResult(false);
            }
        });
    }

    @Override
    public void editGroup(String groupName, String groupId) {
        // The service takes groupId before groupName, the reverse of this method's parameters;
        // swapping them would rename the wrong group.
        Call<EditGroupCardResponse> editGroupCall = mService.editGroupCard("Bearer " + DataManager.getInstance().getAppToken(), groupId, groupName);
        editGroupCall.enqueue(new Callback<EditGroupCardResponse>() {
            @Override
            public void onResponse(Call<EditGroupCardResponse> call, Response<EditGroupCardResponse> response) {
                DebugLog.d("SUCCESS editGroup");
                // As in addNewGroup, a 401 goes back to login and any other response reports
                // whether the server took the edit.
                if (response.code() == AppConstants.HttpResponseCode.HTTP_RESPONSE_UNAUTHORIZE){
                    mPresenterCallback.onReceiveUnauthorize(true);
                } else {
                    mPresenterCallback.onReceiveEditGroupResult(response.isSuccessful());
                }
            }

            @Override
            public void onFailure(Call<EditGroupCardResponse> call, Throwable t) {
                DebugLog.d("editGroup Failure");
                DebugLog.d(t.getMessage());
                mPresenterCallback.onReceiveEditGroupResult(false);
            }
        });
    }

    @Override
    public void deleteGroup(int groupId) {

    }



    /**
     * Passes the cards and favorites fields of the response data to the presenter; no DataManager
     * state is touched.
     */
    @Override
    public void getAllCardAndFavouriteNumber() {
        Call<AllCardAndFavouriteNumberResponse> allCardAndFavouriteNumberCall = mService.getAllCardAndFavouriteNumber("Bearer " + DataManager.getInstance().getAppToken());
        allCardAndFavouriteNumberCall.enqueue(new Callback<AllCardAndFavouriteNumberResponse>() {
            @Override
            public void onResponse(Call<AllCardAndFavouriteNumberResponse> call, Response<AllCardAndFavouriteNumberResponse> response) {
                DebugLog.d("SUCCESS AllCardAndFavouriteNumberResponse");
                // There is no return after the 401 call. Execution goes on into the try block,
                // where the null body makes the getter throw, so a 401 yields only the unauthorize
                // callback.
                if (response.code() == AppConstants.HttpResponseCode.HTTP_RESPONSE_UNAUTHORIZE){
                    mPresenterCallback.onReceiveUnauthorize(true);
                }

                // A null body or null data makes the chained getters throw. The catch only logs,
                // so the presenter hears nothing in that case.
                try {
                    mPresenterCallback.onReceiveAllCardAndFavouriteNumber(response.body().getData().cards
                            ,
                            response.body().getData().favorites
                    );
                }catch (Exception e) {
                    DebugLog.d("" + e.getMessage());
                }
            }

            // A network failure is only logged; the presenter gets no callback.
            @Override
            public void onFailure(Call<AllCardAndFavouriteNumberResponse> call, Throwable t) {
                DebugLog.d("AllCardAndFavouriteNumberResponse Failure");
                DebugLog.d(t.getMessage() + "");
            }
        });
    }

    /**
     * Loads the cards of one group into the same DataManager card list that getAllCard fills,
     * replacing whatever list was there.
     */
    @Override
    public void getCardListGroupId(String groupId) {
        Call<GetCardListResponse> getCardListGroupID = mService.getGroupCardDetails("Bearer " + DataManager.getInstance().getAppToken(), groupId);
        getCardListGroupID.enqueue(new Callback<GetCardListResponse>() {
            @Override
            public void onResponse(Call<GetCardListResponse> call, Response<GetCardListResponse> response) {
                DebugLog.d("SUCCESS GetCardListGroupID");
                if (response.code() == AppConstants.HttpResponseCode.HTTP_RESPONSE_UNAUTHORIZE){
                    mPresenterCallback.onReceiveUnauthorize(true);
                }

                // Unlike getAllCard, any 2xx body is stored without checking its code or msg.
                if (response.body() != null) {
                    DataManager.getInstance().setListCard(response.body().getListData());
                }
            }

            @Override
            public void onFailure(Call<GetCardListResponse> call, Throwable t) {
                DebugLog.d("GetCardListGroupID Failure");
                DebugLog.d(t.getMessage());
            }
        });
    }

    /**
     * Loads the favourite cards into the shared DataManager card list by the same rules as
     * getCardListGroupId.
     */
    @Override
    public void getAllCardFavourite() {
        Call<GetCardListResponse> getCardLisFavouritetCall = mService.getAllCardFavourite("Bearer " + DataManager.getInstance().getAppToken());
        getCardLisFavouritetCall.enqueue(new Callback<GetCardListResponse>() {
            @Override
            public void onResponse(Call<GetCardListResponse> call, Response<GetCardListResponse> response) {
                DebugLog.d("SUCCESS GetCardListGroupID");
                if (response.code() == AppConstants.HttpResponseCode.HTTP_RESPONSE_UNAUTHORIZE){
                    mPresenterCallback.onReceiveUnauthorize(true);
                }

                if (response.body() != null) {
                    DataManager.getInstance().setListCard(response.body().getListData());
                }
            }

            @Override
            public void onFailure(Call<GetCardListResponse> call, Throwable t) {
                DebugLog.d("GetCardListGroupID Failure");
                DebugLog.d(t.getMessage());
            }
        });
    }

    /**
     * The outcome depends on the HTTP status alone; the response body is not read, so a 2xx reply
     * always reports true.
     */
    @Override
    public void assignFavourite(String cardId) {
        Log.e("DEOHIEUSAO", "" + cardId);
        Call<FavouriteAssignResponse> assignFavouriteCall =  mService.assignFavourite("Bearer " + DataManager.getInstance().getAppToken(), cardId);
        assignFavouriteCall.enqueue(new Callback<FavouriteAssignResponse>() {
            @Override
            public void onResponse(Call<FavouriteAssignResponse> call, Response<FavouriteAssignResponse> response) {
                DebugLog.d("SUCCESS FavouriteAssignResponse");
                // A 401 goes back to login. Otherwise the result is whether the server took the
                // favourite; a network failure also reports false.
                if (response.code() == AppConstants.HttpResponseCode.HTTP_RESPONSE_UNAUTHORIZE){
                    mPresenterCallback.onReceiveUnauthorize(true);
                } else {
                    mPresenterCallback.onReceiveAssignFavourite(response.isSuccessful());
                }
            }

            @Override
            public void onFailure(Call<FavouriteAssignResponse> call, Throwable t) {
                DebugLog.d("FavouriteAssignResponse Failure");
                DebugLog.d(t.getMessage());
                mPresenterCallback.onReceiveAssignFavourite(false);
            }
        });
    }

    /**
     * Calls the unfavourite endpoint for cardId and reports through onReceiveAssignUnFavourite; as
     * with assignFavourite, the body is not read.
     */
    @Override
    public void assignUnFavourite(String cardId) {
        Log.e("DEOHIEUSAO", "" + cardId);
        Call<FavouriteAssignResponse> assignUnFavouriteCall =  mService.assignUnFavourite("Bearer " + DataManager.getInstance().getAppToken(), cardId);
        assignUnFavouriteCall.enqueue(new Callback<FavouriteAssignResponse>() {
            @Override
            public void onResponse(Call<FavouriteAssignResponse> call, Response<FavouriteAssignResponse> response) {
                DebugLog.d("SUCCESS UnFavouriteAssignResponse");
                // Same outcome rule as assignFavourite.
                if (response.code() == AppConstants.HttpResponseCode.HTTP_RESPONSE_UNAUTHORIZE){
                    mPresenterCallback.onReceiveUnauthorize(true);
                } else {
                    mPresenterCallback.onReceiveAssignUnFavourite(response.isSuccessful());
                }
            }

            @Override
            public void onFailure(Call<FavouriteAssignResponse> call, Throwable t) {
                DebugLog.d("UnFavouriteAssignResponse Failure");
                DebugLog.d(t.getMessage());
                mPresenterCallback.onReceiveAssignUnFavourite(false);
            }
        });
    }

    /**
     * The same Bearer token is passed twice because the service method takes it in two separate
     * parameters.
     */
    @Override
    public void logoutAcc() {
        Call<LogoutResponse> logoutAccCall =  mService.logoutAcc(
                "Bearer " + DataManager.getInstance().getAppToken()
                , "Bearer " + DataManager.getInstance().getAppToken());
        logoutAccCall.enqueue(new Callback<LogoutResponse>() {
            @Override
            public void onResponse(Call<LogoutResponse> call, Response<LogoutResponse> response) {
                DebugLog.d("SUCCESS logoutAcc " + response.message());
                // Any reply with a body counts as a successful logout; its code and msg are only
                // logged.
                if (response.body() != null){
                    DebugLog.d("SUCCESS logoutAcc " + response.body().getCode());
                    DebugLog.d("SUCCESS logoutAcc " + response.body().getMsg());
                    mPresenterCallback.onReceiveLogout(true);
                }else {
                    // A non-2xx reply other than 401 produces no callback at all, so the presenter
                    // may wait without a logout result.
                    if (response.code() == AppConstants.HttpResponseCode.HTTP_RESPONSE_UNAUTHORIZE){
                        mPresenterCallback.onReceiveUnauthorize(true);
                    }
                }
            }

            // Only a network failure reports false. The presenter must handle true, false and
            // unauthorize as separate outcomes.
            @Override
            public void onFailure(Call<LogoutResponse> call, Throwable t) {
                DebugLog.d("FAIL logoutAcc " + t.getMessage());
                mPresenterCallback.onReceiveLogout(false);
            }
        });
    }

    /**
     * Any reply with a body reports true, a 401 reports unauthorize, and a network failure reports
     * false; other non-2xx replies give no callback.
     */
    @Override
    public void unFollowCard(String cardId) {
        Call<CardLinkUnfollowResponse> unfollowCall =  mService.unfollowCardLink(
                "Bearer " + DataManager.getInstance().getAppToken()
                , cardId);
        unfollowCall.enqueue(new Callback<CardLinkUnfollowResponse>() {
            @Override
            public void onResponse(Call<CardLinkUnfollowResponse> call, Response<CardLinkUnfollowResponse> response) {
                DebugLog.d("SUCCESS logoutAcc " + response.message());
                if (response.body() != null){
                    DebugLog.d("SUCCESS Unfollow " + response.body().getCode());
                    DebugLog.d("SUCCESS Unfollow " + response.body().getMsg());
                    mPresenterCallback.onReceiveUnfollow(true);
                }else {
                    if (response.code() == AppConstants.HttpResponseCode.HTTP_RESPONSE_UNAUTHORIZE){
                        mPresenterCallback.onReceiveUnauthorize(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<CardLinkUnfollowResponse> call, Throwable t) {
                DebugLog.d("FAIL Unfollow " + t.getMessage());
                mPresenterCallback.onReceiveUnfollow(false);
            }
        });
    }

    /**
     * String.valueOf on a null card_id yields the text "null", which is then sent as the id.
     */
    @Override
    public void deleteCard(String card_id) {
        Call<DeleteResponse> deleteCardCall =  mService.deleteCard(
                "Bearer " + DataManager.getInstance().getAppToken()
                , String.valueOf(card_id));
        deleteCardCall.enqueue(new Callback<DeleteResponse>() {
            @Override
            public void onResponse(Call<DeleteResponse> call, Response<DeleteResponse> response) {
                DebugLog.d("SUCCESS DeleteResponse " + response.message());
                if (response.body() != null){
                    DebugLog.d("SUCCESS DeleteResponse " + response.body().getCode());
                    DebugLog.d("SUCCESS DeleteResponse " + response.body().getMsg());
                    mPresenterCallback.onReceiveDelete(true);
                }else {
                    if (response.code() == AppConstants.HttpResponseCode.HTTP_RESPONSE_UNAUTHORIZE){
                        mPresenterCallback.onReceiveUnauthorize(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteResponse> call, Throwable t) {
                DebugLog.d("ERROR DeleteResponse" + t.getMessage());
                mPresenterCallback.onReceiveDelete(false);
            }
        });
    }

    /**
     * The avatar sent is handed back to the presenter on both success and failure, so it knows
     * which value the result refers to.
     */
    @Override
    public void updateUser(String avatar) {
        Call<UpdateUserResponse> updateUserCall =  mService.updateUser(
                "Bearer " + DataManager.getInstance().getAppToken()
                , avatar);
        updateUserCall.enqueue(new Callback<UpdateUserResponse>() {
            @Override
            public void onResponse(Call<UpdateUserResponse> call, Response<UpdateUserResponse> response) {
                DebugLog.d("SUCCESS UpdateUserResponse " + response.message());
                if (response.body() != null){
                    DebugLog.d("SUCCESS UpdateUserResponse " + response.body().getCode());
                    DebugLog.d("SUCCESS UpdateUserResponse " + response.body().getMsg());
                    mPresenterCallback.onReceiveUpdateUser(true, avatar);
                }else {
                    if (response.code() == AppConstants.HttpResponseCode.HTTP_RESPONSE_UNAUTHORIZE){
                        mPresenterCallback.onReceiveUnauthorize(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateUserResponse> call, Throwable t) {
                DebugLog.d("ERROR UpdateUserResponse" + t.getMessage());
                mPresenterCallback.onReceiveUpdateUser(false, avatar);
            }
        });
    }

    /**
     * Only a body code equal to HTTP_RESPONSE_OK reaches the presenter, and then always as true.
     * Other codes, a 401 and network failures give no callback.
     */
    @Override
    public void getCardViaCodeLink(String code) {
        Call<GetCardViaShareCodeLink> getCardViaShareCodeLinkCall = mService.getCardViaShareCodeLink("Bearer " + DataManager.getInstance().getAppToken(), code);
        getCardViaShareCodeLinkCall.enqueue(new Callback<GetCardViaShareCodeLink>() {
            @Override
            public void onResponse(Call<GetCardViaShareCodeLink> call, Response<GetCardViaShareCodeLink> response) {
                DebugLog.d("SUCCESS getCardViaShareCodeLink " + response.message());
                if (response.body() != null){
                    DebugLog.d("SUCCESS getCardViaShareCodeLink " + response.body().getCode());
                    DebugLog.d("SUCCESS getCardViaShareCodeLink " + response.body().getMsg());
                    // This checks the code inside the body, not the HTTP status.
                    if (response.body().getCode() == AppConstants.HttpResponseCode.HTTP_RESPONSE_OK) {
                        mPresenterCallback.onReceiveUpdateCardViaCodeLink(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetCardViaShareCodeLink> call, Throwable t) {
                DebugLog.d("ERROR GetCardViaShareCodeLink" + t.getMessage());
            }
        });
    }

}
