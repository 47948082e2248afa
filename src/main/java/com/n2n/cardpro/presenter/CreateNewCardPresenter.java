package com.n2n.cardpro.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.n2n.cardpro.contract.INewCardContract;
import com.n2n.cardpro.entity.Card;
import com.n2n.cardpro.interactor.NewCardInteractor;
import com.n2n.cardpro.router.BaseRouter;
import com.n2n.cardpro.router.NewCardRouter;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.utils.DebugLog;
import com.n2n.cardpro.utils.ImageUploadHelper;
import com.n2n.cardpro.view.BaseActivity;
import com.n2n.cardpro.view.MainActivity;

import java.io.File;

/**
 * New card screen logic: uploads the captured card images, then stores DataManager's new card on
 * the server. mContext must be the NewCardActivity that hosts this presenter.
 */
public class CreateNewCardPresenter implements INewCardContract.Presenter {

    private Context mContext;
    private INewCardContract.View mViewCallbackListener;
    private INewCardContract.Router mRouter;
    private INewCardContract.Interactor mInteractor;

    public CreateNewCardPresenter(Context context, INewCardContract.View viewCallbackListener) {
        mContext = context;
        mViewCallbackListener = viewCallbackListener;
        mRouter = new NewCardRouter(mContext);
        mInteractor = new NewCardInteractor(this);
    }

    /**
     * The card filled by the scan and the new card form.
     */
    public Card getCard() {
        return DataManager.getInstance().getNewCard();
    }

    @Override
    public void createNewCard() {
        mViewCallbackListener.showAddCardDialog("Creating card...");
        new UploadImageTask().execute();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onReceiveAddCardResult(boolean result, String info) {
        mViewCallbackListener.dismissAddCardDialog();
        if (result) {
            ((BaseActivity) mContext).showToastLengthShort("Card created");
            // Closes the screens of the capture flow still open under this one.
            mContext.sendBroadcast(new Intent("ACTION_FINISH_FLOW_CREATE_CARD"));
            DataManager.getInstance().initNewCard();
            ((BaseRouter) mRouter).redirectActivity(mContext, MainActivity.class);
            ((Activity) mContext).finish();
        } else {
            // An empty info means no reply from the server.
            if (info == null || info.isEmpty()) {
                info = "Couldn't create card. Try again later";
            }
            ((BaseActivity) mContext).showToastLengthShort(info);
        }
    }

    /**
     * Uploads the front image and, when it was captured, the back image, sets their URLs on the
     * card and then sends the card.
     */
    private class UploadImageTask extends AsyncTask<Void, Void, Boolean> {

        private String mUrlFrontCard;
        private String mUrlBackCard;

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                mUrlFrontCard = String.valueOf(ImageUploadHelper.upload(AppConstants.ROOT_FOLDER + File.separator + "img_front.jpg"));
                DebugLog.d("Front image URL:" + mUrlFrontCard);

                File file = new File(AppConstants.ROOT_FOLDER + File.separator + "img_back.jpg");
                if (file.exists()) {
                    mUrlBackCard = String.valueOf(ImageUploadHelper.upload(file.getPath()));
                    DebugLog.d("Back image URL:" + mUrlBackCard);
                } else {
                    mUrlBackCard = "";
                }
                return true;
            } catch (Exception e) {
                // The uploader throws IOException for a failed connection and RuntimeException
                // for an error reply.
                DebugLog.e("Upload card image failed:" + e.getMessage());
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean uploaded) {
            if (!uploaded) {
                onReceiveAddCardResult(false, "Couldn't upload image. Try again later");
                return;
            }
            Card card = getCard();
            card.setFront_image(mUrlFrontCard);
            card.setBack_image(mUrlBackCard);
            mInteractor.createNewCard(card);
        }
    }
}
