/*
 * Holds app-wide session and screen data in one lazily created shared instance: the fetched card
 * and group lists, scanned front and back field headers and contents, the login token, social id,
 * user id, login profile and the card being built. Screens register listeners under a tag string.
 * setListCard and setListGroup replace their list and then notify every card or group listener.
 * sortCardListByOption reorders the card list in place and then notifies the sort listeners.
 * Getters hand out the stored list references themselves, so a caller that edits a returned list
 * edits the shared data.
 */
package com.n2n.cardpro.presenter;

import com.n2n.cardpro.entity.Card;
import com.n2n.cardpro.entity.Group;
import com.n2n.cardpro.entity.httpresponse.GetCardListResponse;
import com.n2n.cardpro.entity.httpresponse.LoginResponse;
import com.n2n.cardpro.utils.DebugLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataManager {
    /**
     * Created on the first getInstance call and never cleared by this class, so every screen reads
     * and writes the same data.
     */
    private static DataManager sInstance = null;

    private List<GetCardListResponse.CardData> mListCard = new ArrayList<>();

    private List<OpticalScanPresenter.Fields> mCardHeadersFront = new ArrayList<>();
    private List<String> mCardContentsFront = new ArrayList<>();

    private List<OpticalScanPresenter.Fields> mCardHeadersBack = new ArrayList<>();
    private List<String> mCardContentsBack = new ArrayList<>();

    private List<Group.Data> mListGroup = new ArrayList<>();
    private List<GetCardListResponse.Group> mListGroupInCard = new ArrayList<>();

    /**
     * Keyed by screen tag, so each tag holds at most one listener per kind. These are HashMaps, so
     * the order in which listeners are notified is not defined.
     */
    private Map<String, ICardDataListener> mCardObservers = new HashMap<>();
    private Map<String, IGroupDataListener> mGroupObservers = new HashMap<>();
    private Map<String, ISortListListener> mSortedListObservers = new HashMap<>();

    private String mAppToken = "";
    private String mSnsId = "";
    private int mUserId;
    private Card mNewCard = new Card();
    private String mCardNameProfile = "";

    private LoginResponse.Data mProfileLogin = new LoginResponse.Data();

    public static DataManager getInstance() {
        if (sInstance == null) {
            sInstance = new DataManager();
        }
        return sInstance;
    }

    /**
     * Registration keeps the first listener stored for a tag. Registering the same tag again with
     * another listener is ignored without notice until the tag is unregistered. A null listener
     * can be stored; the notify loops skip it.
     */
    public void registerCardObserver(String screenTag, ICardDataListener lis) {
        if (!mCardObservers.containsKey(screenTag)) {
            mCardObservers.put(screenTag, lis);
            DebugLog.d("Register card observer: " + screenTag);
        }
    }

    /**
     * Unregistering a tag that is not present does nothing.
     */
    public void unRegisterCardObserver(String screenTag) {
        if (mCardObservers.containsKey(screenTag)) {
            mCardObservers.remove(screenTag);
            DebugLog.d("Unregister card observer: " + screenTag);
        }
    }

    public void registerGroupObserver(String screenTag, IGroupDataListener lis) {
        if (!mGroupObservers.containsKey(screenTag)) {
            mGroupObservers.put(screenTag, lis);
            DebugLog.d("Register group observer: " + screenTag);
        }
    }

    public void unRegisterGroupObserver(String screenTag) {
        if (mGroupObservers.containsKey(screenTag)) {
            mGroupObservers.remove(screenTag);
            DebugLog.d("Unregister group observer: " + screenTag);
        }
    }

    public void registerSortedListObserver(String screenTag, ISortListListener lis) {
        if (!mSortedListObservers.containsKey(screenTag)) {
            mSortedListObservers.put(screenTag, lis);
            DebugLog.d("Register group observer: " + screenTag);
        }
    }

    public void unRegisterSortedListObserver(String screenTag) {
        if (mSortedListObservers.containsKey(screenTag)) {
            mSortedListObservers.remove(screenTag);
            DebugLog.d("Unregister group observer: " + screenTag);
        }
    }

    public List<GetCardListResponse.CardData> getListCard() {
        return mListCard;
    }

    /**
     * Stores the caller's list reference as it is. Listeners are notified after the assignment, so
     * a listener that calls getListCard already sees the new list. Sort listeners are not notified
     * here.
     */
    public void setListCard(List<GetCardListResponse.CardData> listCard) {
        this.mListCard = listCard;
        for (Map.Entry<String, ICardDataListener> item : mCardObservers.entrySet()) {
            if (item.getValue() != null) {
                DebugLog.d("Notify card change to:" + item.getKey());
                item.getValue().notifyCardDataChanged();
            }
        }
    }

    public List<Group.Data> getListGroup() {
        return mListGroup;
    }

    /**
     * Same pattern as setListCard: replace the reference first, then notify each non-null group
     * listener.
     */
    public void setListGroup(List<Group.Data> listGroup) {
        this.mListGroup = listGroup;
        for (Map.Entry<String, IGroupDataListener> item : mGroupObservers.entrySet()) {
            if (item.getValue() != null) {
                DebugLog.d("Notify group change to:" + item.getKey());
                item.getValue().notifyGroupDataChanged();
            }
        }
    }

    public String getAppToken() {
        return mAppToken;
    }

    public void setAppToken(String appToken) {
        this.mAppToken = appToken;
    }

    public String getSnsId() {
        return mSnsId;
    }

    public void setSnsId(String mSnsId) {
        this.mSnsId = mSnsId;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int mUserId) {
        this.mUserId = mUserId;
    }

    public List<OpticalScanPresenter.Fields> getmCardHeadersFront() {
        return mCardHeadersFront;
    }

    public List<String> getmCardContentsFront() {
        return mCardContentsFront;
    }

    public void setmCardHeadersFront(List<OpticalScanPresenter.Fields> mCardHeaders) {
        this.mCardHeadersFront = mCardHeaders;
    }

    public void setmCardContentsFront(List<String> mCardContents) {
        this.mCardContentsFront = mCardContents;
    }

    public List<OpticalScanPresenter.Fields> getmCardHeadersBack() {
        return mCardHeadersBack;
    }

    public void setmCardHeadersBack(List<OpticalScanPresenter.Fields> mCardHeadersBack) {
        this.mCardHeadersBack = mCardHeadersBack;
    }

    public List<String> getmCardContentsBack() {
        return mCardContentsBack;
    }

    public void setmCardContentsBack(List<String> mCardContentsBack) {
        this.mCardContentsBack = mCardContentsBack;
    }

    public String getmCardNameProfile() {
        return mCardNameProfile;
    }

    public void setmCardNameProfile(String mCardNameProfile) {
        this.mCardNameProfile = mCardNameProfile;
    }

    /**
     * The two flags pick exactly one of four branches. Descending order is made by sorting
     * ascending and then reversing, which also reverses the order of cards with equal keys.
     * Example with card names B, A, C, isCardName true and isASC false: the sort gives A, B, C and
     * the reverse gives C, B, A. The sort happens in place on the list that getListCard returned,
     * and only sort listeners are told, not card listeners.
     */
    public void sortCardListByOption(boolean isCardName, boolean isASC) {
        DebugLog.d("Before sort use cardname:" + isCardName);
        DebugLog.d("Before sort use ASC:" + isASC);
        if (isCardName && isASC) {
            Collections.sort(mListCard, GetCardListResponse.CardData.COMPARE_BY_CARD_NAME);
        }
        if (isCardName && (!isASC)) {
            Collections.sort(mListCard, GetCardListResponse.CardData.COMPARE_BY_CARD_NAME);
            Collections.reverse(mListCard);
        }
        if ((!isCardName) && isASC) {
            Collections.sort(mListCard, GetCardListResponse.CardData.COMPARE_BY_COMPANY_NAME);
        }
        if ((!isCardName) && (!isASC)) {
            Collections.sort(mListCard, GetCardListResponse.CardData.COMPARE_BY_COMPANY_NAME);
            Collections.reverse(mListCard);
        }
        DebugLog.d("After sort:" + mListCard.toString());
        for (Map.Entry<String, ISortListListener> item : mSortedListObservers.entrySet()) {
            if (item.getValue() != null) {
                DebugLog.d("Notify sorted list to:" + item.getKey());
                item.getValue().notifyListDataSorted();
            }
        }
    }

    /**
     * Starts a fresh card and empties the front header and content lists in place, so anyone
     * holding those list references sees them emptied. The back lists are left as they are.
     */
    public void initNewCard() {
        mNewCard = new Card();
        mCardHeadersFront.clear();
        mCardContentsFront.clear();
    }

    public Card getNewCard() {
        return mNewCard;
    }

    public void setNewCard(Card mNewCard) {
        this.mNewCard = mNewCard;
    }

    /**
     * The callbacks carry no data. Listeners re-read the current state through this class's
     * getters.
     */
    public interface ICardDataListener {
        void notifyCardDataChanged();
    }

    public interface IGroupDataListener {
        void notifyGroupDataChanged();
    }

    public interface ISortListListener {
        void notifyListDataSorted();
    }


    public void setProfileLogin(LoginResponse.Data mProfileLogin) {
        this.mProfileLogin = mProfileLogin;
    }

    public LoginResponse.Data getProfileLogin() {
        return mProfileLogin;
    }
}
