/*
 * Declares the main collection screen's View, Interactor, Presenter and Router. The Presenter
 * hands out the card and group adapters and takes clicks, search text, menu and lifecycle calls.
 * The Interactor offers paging, favourite, delete, group and user requests, and the Presenter's
 * onReceive methods take their outcomes. The View gets notified of view and sort changes, the card
 * and favourite counts, and a new avatar URL.
 */
package com.n2n.cardpro.contract;

import android.content.Context;
import android.net.Uri;

import com.n2n.cardpro.view.adapter.CardCollectionAdapter;
import com.n2n.cardpro.view.adapter.GroupCollectionAdapter;

public interface IMainContract {
    interface View {
        void onCollectionViewChanged();
        void onCollectionSortChanged();
        void onAllCardAndFavouriteNumberChange(int cardNumber, int favouriteNumber);
        void updateUserAvatar(String avatarUrl);
    }
    interface Interactor {
        /**
         * The card and group lists take a page number, while the favourite list and the per-group
         * card list take none.
         */
        void getAllCard(int page);
        void getAllCardFavourite();
        void getAllCardAndFavouriteNumber();
        /**
         * Card ids are Strings throughout, but group ids are an int in deleteGroup and a String in
         * editGroup and getCardListGroupId, so callers must convert between the two.
         */
        void assignFavourite(String id);
        void assignUnFavourite(String id);
        void deleteCard(String id);
        void unFollowCard(String id);
        void logoutAcc();
        void addNewGroup(String groupName);
        void editGroup(String groupName, String groupId);
        void deleteGroup(int groupId);
        void getAllGroup(int page);
        void getCardViaCodeLink(String link);
        void getCardListGroupId(String groupId);
        void updateUser(String avatar);
    }
    interface Presenter {
        CardCollectionAdapter getCardCollectionAdapter();
        GroupCollectionAdapter getGroupCollectionAdapter();
        void getCardViaLink(String link);
        void sortCardByOptions();
        void onResume();
        void onPause();
        void onDestroy();
        void onExchangeBtnClicked();
        /**
         * Passes the clicked row's View and its position, both card image values and a follow
         * flag.
         */
        void onClickCardList(android.view.View convertView, int position, String cardFront, String cardBack, boolean isFollow);
        void onTextSearch(String keyWord);
        void onCameraBtnClicked();
        void onClickAllCardItem();
        void onClickFavouriteItem();
        void onClickGroupItem(int groupId);
        void onClickGroupEdit(String groupName, String groupId);
        void onClickFavourite(String cardId);
        void onClickUnFavourite(String cardId);
        void onDeleteGroup(int groupId);
        void onClickUnFollow(String cardId);
        void onClickDeleteCard(String cardId);
        void onAddNewGroup(String groupName);
        void onSelectAvatar();
        void onMenuLeftLogOutClicked();
        void onMenuLeftProfileClicked();
        void onMenuLeftSettingClicked();
        void onEditGroup(int idGroup,String name);
        void onUpdateUser(String avatarPath);
        /**
         * Turns a Uri into a String path; onUpdateUser and the Interactor's updateUser both take
         * the avatar in that String form.
         */
        String getImagePath(Uri uri);
        void onCancelSearchBtnClick();
        /**
         * Each onReceive method takes one boolean, except onReceiveAllCardAndFavouriteNumber,
         * which takes two counts, and onReceiveUpdateUser, which takes a flag and an info string.
         */
        void onReceiveAddGroupResult(boolean result);
        void onReceiveEditGroupResult(boolean result);
        void onReceiveDelGroupResult(boolean result);
        void onReceiveAllCardAndFavouriteNumber(int allCardNumber, int allFavouriteNumber);
        void onReceiveDelete(boolean result);
        void onReceiveLogout(boolean result);
        void onReceiveUnfollow(boolean result);
        void onReceiveAssignFavourite(boolean result);
        void onReceiveAssignUnFavourite(boolean result);
        void onReceiveUnauthorize(boolean result);
        void onReceiveUpdateUser(boolean success, String info);
        void onReceiveUpdateCardViaCodeLink(boolean result);
    }
    interface Router {
        void startActivityForAvatarSelected(Context context);
    }
}
