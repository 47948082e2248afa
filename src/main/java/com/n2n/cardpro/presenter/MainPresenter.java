package com.n2n.cardpro.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.n2n.cardpro.LoginActivity;
import com.n2n.cardpro.contract.IBaseContract;
import com.n2n.cardpro.contract.IMainContract;
import com.n2n.cardpro.entity.httpresponse.GetCardListResponse;
import com.n2n.cardpro.interactor.MainInteractor;
import com.n2n.cardpro.router.MainRouter;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.utils.DebugLog;
import com.n2n.cardpro.utils.ImageUploadHelper;
import com.n2n.cardpro.utils.PreferencesUtil;
import com.n2n.cardpro.view.CaptureActivity;
import com.n2n.cardpro.view.CardDetailsActivity;
import com.n2n.cardpro.view.ExchangeActivity;
import com.n2n.cardpro.view.MyProfileActivity;
import com.n2n.cardpro.view.SettingActivity;
import com.n2n.cardpro.view.adapter.CardCollectionAdapter;
import com.n2n.cardpro.view.adapter.GroupCollectionAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Main screen logic. mContext must be the MainActivity hosting this presenter. The two list
 * adapters are created once and follow DataManager's card, group and sorted-list notices while
 * the screen is registered.
 */
public class MainPresenter implements IMainContract.Presenter, DataManager.ICardDataListener,
        DataManager.IGroupDataListener, DataManager.ISortListListener {

    /**
     * DataManager keeps one listener per tag, so each presenter uses its own.
     */
    private final String SCREEN_TAG = "MainPresenter@" + System.identityHashCode(this);

    private Context mContext;
    private IMainContract.View mViewCallbackListener;
    private IMainContract.Interactor mInteractor;
    private MainRouter mRouter;
    private CardCollectionAdapter mCardCollectionAdapter;
    private GroupCollectionAdapter mGroupCollectionAdapter;
    /**
     * Current search text; "" shows the whole card list.
     */
    private String mKeyWord = "";
    private List<GetCardListResponse.CardData> mListSearch = new ArrayList<>();
    /**
     * Several calls can answer 401 at once; the session is cleared only for the first.
     */
    private boolean mIsLoggedOut = false;

    public MainPresenter(Context context, IMainContract.View callback) {
        mContext = context;
        mViewCallbackListener = callback;
        mInteractor = new MainInteractor(this);
        mRouter = new MainRouter(mContext);
        mCardCollectionAdapter = new CardCollectionAdapter(mContext);
        mGroupCollectionAdapter = new GroupCollectionAdapter(mContext);
        mCardCollectionAdapter.setListCard(DataManager.getInstance().getListCard());
        mGroupCollectionAdapter.setListGroup(DataManager.getInstance().getListGroup());
    }

    @Override
    public CardCollectionAdapter getCardCollectionAdapter() {
        return mCardCollectionAdapter;
    }

    @Override
    public GroupCollectionAdapter getGroupCollectionAdapter() {
        return mGroupCollectionAdapter;
    }

    @Override
    public void getCardViaLink(String link) {
        mInteractor.getCardViaCodeLink(link);
    }

    /**
     * Sorts with the view's current options; the sorted-list notice then refreshes the adapter.
     */
    @Override
    public void sortCardByOptions() {
        mViewCallbackListener.onCollectionSortChanged();
    }

    /**
     * Registers for data notices (a second registration is ignored by DataManager) and reloads
     * cards, groups and counts, so changes made on other screens show up.
     */
    @Override
    public void onResume() {
        DataManager.getInstance().registerCardObserver(SCREEN_TAG, this);
        DataManager.getInstance().registerGroupObserver(SCREEN_TAG, this);
        DataManager.getInstance().registerSortedListObserver(SCREEN_TAG, this);
        refreshCardList();
        mGroupCollectionAdapter.setListGroup(DataManager.getInstance().getListGroup());
        mGroupCollectionAdapter.notifyDataSetChanged();

        mInteractor.getAllCard(1);
        mInteractor.getAllGroup(1);
        mInteractor.getAllCardAndFavouriteNumber();
    }

    @Override
    public void onPause() {
        // Listeners stay registered while paused, so answers arriving meanwhile still reach the
        // adapters.
    }

    @Override
    public void onDestroy() {
        DataManager.getInstance().unRegisterCardObserver(SCREEN_TAG);
        DataManager.getInstance().unRegisterGroupObserver(SCREEN_TAG);
        DataManager.getInstance().unRegisterSortedListObserver(SCREEN_TAG);
    }

    @Override
    public void onExchangeBtnClicked() {
        mRouter.redirectActivity(mContext, ExchangeActivity.class);
    }

    /**
     * Called by MainActivity with the adapter position, the card's front and back images and its
     * follow flag. The position is turned into the card's index in DataManager's list, which is
     * what CardDetailsActivity reads.
     */
    @Override
    public void onClickCardList(android.view.View convertView, int position, String cardFront, String cardBack, boolean isFollow) {
        List<GetCardListResponse.CardData> shownList = mCardCollectionAdapter.getListCard();
        if (position < 0 || position >= shownList.size()) {
            return;
        }
        GetCardListResponse.CardData card = shownList.get(position);
        if (DataManager.getInstance().getListCard() == null) {
            return;
        }
        int cardPosition = DataManager.getInstance().getListCard().indexOf(card);
        if (cardPosition < 0) {
            return;
        }
        Intent intent = new Intent(mContext, CardDetailsActivity.class);
        intent.putExtra(AppConstants.CARD_ID, card.getId());
        intent.putExtra(AppConstants.CARD_POSITION, cardPosition);
        intent.putExtra(AppConstants.CARD_FRONT_MAIN, cardFront);
        intent.putExtra(AppConstants.CARD_BACK_MAIN, cardBack);
        intent.putExtra(AppConstants.CARD_CHECK_FOLLOW, isFollow);
        mContext.startActivity(intent);
    }

    /**
     * Keeps cards whose card name or company name contains the text, ignoring case.
     */
    @Override
    public void onTextSearch(String keyWord) {
        mKeyWord = keyWord == null ? "" : keyWord.trim();
        refreshCardList();
    }

    @Override
    public void onCameraBtnClicked() {
        mRouter.redirectActivity(mContext, CaptureActivity.class);
    }

    @Override
    public void onClickAllCardItem() {
        mInteractor.getAllCard(1);
    }

    @Override
    public void onClickFavouriteItem() {
        mInteractor.getAllCardFavourite();
    }

    /**
     * MainActivity passes the group id, not its position.
     */
    @Override
    public void onClickGroupItem(int groupId) {
        mInteractor.getCardListGroupId(String.valueOf(groupId));
    }

    /**
     * MainActivity passes the new name first and the group id second, the order editGroup takes.
     */
    @Override
    public void onClickGroupEdit(String groupName, String groupId) {
        mInteractor.editGroup(groupName, groupId);
    }

    @Override
    public void onClickFavourite(String cardId) {
        mInteractor.assignFavourite(cardId);
    }

    @Override
    public void onClickUnFavourite(String cardId) {
        mInteractor.assignUnFavourite(cardId);
    }

    @Override
    public void onDeleteGroup(int groupId) {
        mInteractor.deleteGroup(groupId);
    }

    @Override
    public void onClickUnFollow(String cardId) {
        mInteractor.unFollowCard(cardId);
    }

    @Override
    public void onClickDeleteCard(String cardId) {
        mInteractor.deleteCard(cardId);
    }

    @Override
    public void onAddNewGroup(String groupName) {
        mInteractor.addNewGroup(groupName);
    }

    @Override
    public void onSelectAvatar() {
        mRouter.startActivityForAvatarSelected(mContext);
    }

    @Override
    public void onMenuLeftLogOutClicked() {
        mInteractor.logoutAcc();
    }

    @Override
    public void onMenuLeftProfileClicked() {
        mRouter.redirectActivity(mContext, MyProfileActivity.class);
    }

    @Override
    public void onMenuLeftSettingClicked() {
        mRouter.redirectActivity(mContext, SettingActivity.class);
    }

    @Override
    public void onEditGroup(int idGroup, String name) {
        mInteractor.editGroup(name, String.valueOf(idGroup));
    }

    /**
     * avatarPath is the local path of the picked avatar. It is uploaded first, and its URL is then
     * stored on the account through auth/update.
     */
    @Override
    public void onUpdateUser(String avatarPath) {
        showToast("Uploading avatar...");
        new UploadAvatarTask(avatarPath).execute();
    }

    @Override
    public String getImagePath(Uri uri) {
        return ImageUploadHelper.getImagePath(mContext, uri);
    }

    @Override
    public void onCancelSearchBtnClick() {
        mKeyWord = "";
        refreshCardList();
    }

    @Override
    public void onReceiveAddGroupResult(boolean result) {
        if (result) {
            showToast("Group created.");
            mInteractor.getAllGroup(1);
        } else {
            showToast("Couldn't create group. Try again later");
        }
    }

    @Override
    public void onReceiveEditGroupResult(boolean result) {
        if (result) {
            showToast("Group updated.");
            mInteractor.getAllGroup(1);
        } else {
            showToast("Couldn't update group. Try again later");
        }
    }

    @Override
    public void onReceiveDelGroupResult(boolean result) {
        if (result) {
            showToast("Group deleted.");
            mInteractor.getAllGroup(1);
            mInteractor.getAllCard(1);
        } else {
            showToast("Couldn't delete group. Try again later");
        }
    }

    @Override
    public void onReceiveAllCardAndFavouriteNumber(int allCardNumber, int allFavouriteNumber) {
        mViewCallbackListener.onAllCardAndFavouriteNumberChange(allCardNumber, allFavouriteNumber);
    }

    @Override
    public void onReceiveDelete(boolean result) {
        if (result) {
            showToast("Card deleted.");
            reloadCardsAndCounts();
        } else {
            showToast("Couldn't delete card. Try again later");
        }
    }

    @Override
    public void onReceiveLogout(boolean result) {
        if (result) {
            clearSessionAndLogin();
        } else {
            showToast("Couldn't log out. Try again later");
        }
    }

    @Override
    public void onReceiveUnfollow(boolean result) {
        if (result) {
            showToast("Card unfollowed.");
            reloadCardsAndCounts();
        } else {
            showToast("Couldn't unfollow card. Try again later");
        }
    }

    /**
     * The adapter has already flipped the star, so success only refreshes the counts; a failure
     * reloads the cards to show the real state again.
     */
    @Override
    public void onReceiveAssignFavourite(boolean result) {
        if (result) {
            mInteractor.getAllCardAndFavouriteNumber();
        } else {
            showToast("Couldn't add to favourites. Try again later");
            reloadCardsAndCounts();
        }
    }

    @Override
    public void onReceiveAssignUnFavourite(boolean result) {
        if (result) {
            mInteractor.getAllCardAndFavouriteNumber();
        } else {
            showToast("Couldn't remove from favourites. Try again later");
            reloadCardsAndCounts();
        }
    }

    @Override
    public void onReceiveUnauthorize(boolean result) {
        if (result) {
            clearSessionAndLogin();
        }
    }

    /**
     * On success info is the new avatar URL. It is remembered under KEY_REMEMBER_PROFILE_AVATAR,
     * which MainActivity prefers over the profile's own avatar.
     */
    @Override
    public void onReceiveUpdateUser(boolean success, String info) {
        if (success) {
            PreferencesUtil.putString(mContext, "KEY_REMEMBER_PROFILE_AVATAR", info);
            mViewCallbackListener.updateUserAvatar(info);
            showToast("Avatar updated.");
        } else {
            showToast("Couldn't update avatar. Try again later");
        }
    }

    @Override
    public void onReceiveUpdateCardViaCodeLink(boolean result) {
        if (result) {
            showToast("Card imported.");
            reloadCardsAndCounts();
        }
    }

    @Override
    public void notifyCardDataChanged() {
        // Sorting notifies notifyListDataSorted, which refreshes the adapter. A missing list
        // cannot be sorted, so it is only shown as empty.
        if (DataManager.getInstance().getListCard() != null) {
            mViewCallbackListener.onCollectionSortChanged();
        } else {
            refreshCardList();
        }
    }

    @Override
    public void notifyGroupDataChanged() {
        mGroupCollectionAdapter.setListGroup(DataManager.getInstance().getListGroup());
        mGroupCollectionAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyListDataSorted() {
        refreshCardList();
    }

    /**
     * Shows DataManager's card list, filtered by the current search text.
     */
    private void refreshCardList() {
        List<GetCardListResponse.CardData> listCard = DataManager.getInstance().getListCard();
        if (listCard == null) {
            listCard = new ArrayList<>();
        }
        if (mKeyWord.isEmpty()) {
            mCardCollectionAdapter.setListCard(listCard);
        } else {
            String keyWord = mKeyWord.toLowerCase();
            mListSearch = new ArrayList<>();
            for (GetCardListResponse.CardData card : listCard) {
                if (contains(card.getCard_name(), keyWord) || contains(card.getCompany_name(), keyWord)) {
                    mListSearch.add(card);
                }
            }
            mCardCollectionAdapter.setListCard(mListSearch);
        }
        mCardCollectionAdapter.notifyDataSetChanged();
    }

    private boolean contains(String text, String keyWord) {
        return text != null && text.toLowerCase().contains(keyWord);
    }

    private void reloadCardsAndCounts() {
        mInteractor.getAllCard(1);
        mInteractor.getAllCardAndFavouriteNumber();
    }

    /**
     * Clears the stored token, the social id and remembered login keys, as the other screens do
     * on a 401, and returns to the login screen.
     */
    private void clearSessionAndLogin() {
        if (mIsLoggedOut) {
            return;
        }
        mIsLoggedOut = true;
        PreferencesUtil.putString(mContext, "KEY_USER_TOKEN_REQUEST", "");
        PreferencesUtil.remove(mContext, "KEY_REMEMBER_PROFILE_LOGIN");
        PreferencesUtil.remove(mContext, "KEY_USER_LOGIN");
        PreferencesUtil.remove(mContext, "KEY_REMEMBER_PROFILE_AVATAR");
        DataManager.getInstance().setAppToken("");
        DataManager.getInstance().setSnsId("");

        Intent intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    private void showToast(String message) {
        if (mViewCallbackListener instanceof IBaseContract.View) {
            ((IBaseContract.View) mViewCallbackListener).showToastLengthShort(message);
        }
    }

    /**
     * Uploads the picked avatar off the UI thread, then sends its URL to auth/update.
     */
    private class UploadAvatarTask extends AsyncTask<Void, Void, String> {
        private String mFilePath;

        UploadAvatarTask(String filePath) {
            mFilePath = filePath;
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                String url = ImageUploadHelper.upload(mFilePath);
                DebugLog.d("Avatar URL:" + url);
                return url;
            } catch (IOException | RuntimeException e) {
                DebugLog.d("Avatar upload failed:" + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(String avatarUrl) {
            super.onPostExecute(avatarUrl);
            if (avatarUrl == null || avatarUrl.isEmpty()) {
                showToast("Couldn't upload image. Try again later");
            } else {
                mInteractor.updateUser(avatarUrl);
            }
        }
    }
}
