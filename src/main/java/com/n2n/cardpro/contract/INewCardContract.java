/*
 * Declares the new-card screen's View, Interactor, Presenter and an empty Router; the Interactor
 * takes a whole Card, and the outcome returns as a flag plus an info string.
 */
package com.n2n.cardpro.contract;

import com.n2n.cardpro.entity.Card;

public interface INewCardContract {
    interface View {
        void showAddCardDialog(String message);
        void dismissAddCardDialog();
    }
    interface Interactor {
        void createNewCard(Card card);
    }
    interface Presenter {
        void createNewCard();
        void onResume();
        void onDestroy();
        void onReceiveAddCardResult(boolean result,String info);
    }
    interface Router {

    }
}
