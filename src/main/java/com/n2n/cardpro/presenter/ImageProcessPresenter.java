/*
 * Drives the card-photo confirmation screen. It loads the captured card image and uses OpenCV to
 * find the largest four-cornered contour, then places four draggable corner handles and a red
 * outline over it. On crop it warps the chosen quadrilateral to a 1080x720 image. On confirm it
 * saves that image and then broadcasts, redirects, or uploads to Cloudinary and passes the
 * resulting URLs to the interactor. Each corner is held twice: p1..p4 in scaled-image pixels for
 * OpenCV and point1..point4 in screen pixels for the handles, converted by
 * convertImageToScreenRatio and convertPointFromScreenToImg. The setup methods must supply the
 * views before onResume, whose OpenCV success callback creates the Mats and runs imageProcess;
 * confirm starts a save thread that the upload tasks join before reading the file.
 */
package com.n2n.cardpro.presenter;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.cloudinary.Cloudinary;
import com.cloudinary.utils.ObjectUtils;
import com.n2n.cardpro.R;
import com.n2n.cardpro.contract.IImageProcessContract;
import com.n2n.cardpro.entity.CPoint;
import com.n2n.cardpro.interactor.ImageProcessInteractor;
import com.n2n.cardpro.router.BaseRouter;
import com.n2n.cardpro.router.ImageProcessRouter;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.utils.BitmapHelper;
import com.n2n.cardpro.utils.DebugLog;
import com.n2n.cardpro.utils.PreferencesUtil;
import com.n2n.cardpro.view.BaseActivity;
import com.n2n.cardpro.view.ConfirmationActivity;
import com.n2n.cardpro.view.MainActivity;
import com.n2n.cardpro.view.OpticalScanActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

/**
 * Serves as the presenter for the confirmation view and as the touch listener of all four corner
 * handles; onTouch tells the handles apart by view id.
 */
public class ImageProcessPresenter implements IImageProcessContract.Presenter, View.OnTouchListener {

    /**
     * Upload client built in the constructor and set to null in onDestroy, so the upload tasks
     * depend on the presenter not having been destroyed.
     */
    Cloudinary cloudinary;
    /**
     * Set by onBtnCropClicked and never reset here; it stops a later OpenCV load on the next
     * onResume from rerunning detection and moving the handles away from the user's corners.
     */
    private boolean mIsImageCropped;
    private Context mContext;
    private IImageProcessContract.View mViewCallbackListener;
    private IImageProcessContract.Router mRouter;
    private IImageProcessContract.Interactor mInteractor;

    private BroadcastReceiver mReceiver;

    // Points of quadrilateral
    private Point p1, p2, p3, p4;
    /**
     * Screen-pixel corners, one per handle: point1 top-left, point2 bottom-left, point3
     * bottom-right, point4 top-right, matching onTouch; p1..p4 above hold the same corners in
     * scaled-image pixels. Each CPoint also stores its drag offset.
     */
    private CPoint point1 = new CPoint(0,0), point2= new CPoint(0,0), point3= new CPoint(0,0), point4= new CPoint(0,0);

    /**
     * imgSource points at the same Mat as rgba, the scaled photo, so the crop warps that photo;
     * grayImage is reused in place for the gray, edge and blur steps. These Mats are only created
     * in the OpenCV success callback.
     */
    private Mat rgba, grayImage, imgSource, cannyEdges, edges, hierarchy;
    /**
     * resultBitmap is the uncropped scaled photo, shown again by onBtnBackClicked;
     * mFinalResultBitmap is the warped crop that the save thread writes.
     */
    private Bitmap resultBitmap, mFinalResultBitmap, contourImage,photo;

    private ImageView imgPointTopLeft, imgPointBotLeft, imgPointBotRight, imgPointTopRight;
    private SurfaceView sfDraw;
    private SurfaceHolder holder;
    private ImageView imgShow;

    private BaseLoaderCallback mLoaderCallback;

    /**
     * Left and right screen edges of the displayed image, which is imageWConverted wide and
     * centred horizontally; recomputed on each convertImageToScreenRatio call and used as the x
     * clamp bounds.
     */
    float blankSpaceLeft;
    float blankSpaceRight;
    int softButtonBarHeight;
    double[] temp_double;
    /**
     * Fixed screen size in pixels for all layout maths; it is not read from the display.
     */
    int screenW = 1080;
    int screenH = 1920;
    /**
     * Replaced on each confirm; both upload tasks join it so they never read a half-written file.
     */
    private Thread mSaveThread;
    double statusBarHeight;
    /**
     * Pixels left for the image after soft buttons, status bar, footer and header; drawSurface
     * uses it as the lower y bound for handles.
     */
    double availableScreenH;
    double imageHConverted;
    /**
     * Displayed image width, always 9/16 of availableScreenH.
     */
    double imageWConverted;

    /**
     * Handle size in dp; half of it in pixels shifts each handle view so that its centre sits on
     * its corner.
     */
    private int imgTouchInDp = 15;

    /**
     * Runs on every resume. With the library bundled it calls the success callback directly;
     * otherwise OpenCV Manager loads it asynchronously and calls back later. Either way success
     * leads to imageProcess while no crop exists. It then registers the finish receiver that
     * onDestroy unregisters.
     */
    @Override
    public void onResume() {
        if (!OpenCVLoader.initDebug()) {
            Log.d("MainActivity", "Internal OpenCV library not found. Using OpenCV Manager for initialization");
            OpenCVLoader.initAsync(OpenCVLoader.OPENCV_VERSION_3_1_0, mContext, mLoaderCallback);
        } else {
            Log.d("MainActivity", "OpenCV library found inside package. Using it!");
            mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_FINISH_FLOW_CREATE_CARD");
        mContext.registerReceiver(this.mReceiver, filter);
    }

    @Override
    public void onPause() {

    }

    /**
     * Drops the references to bitmaps, Mats, the surface and the upload client, unregisters the
     * receiver from onResume, and asks for garbage collection.
     */
    @Override
    public void onDestroy() {
        resultBitmap = null;
        mFinalResultBitmap = null;
        rgba = null;
        grayImage= null;
        sfDraw = null;
        cloudinary = null;
        mContext.unregisterReceiver(mReceiver);
        System.gc();
    }

    /**
     * Crops the photo to the user's quadrilateral. The handles' screen positions are turned back
     * into scaled-image coordinates, then warped to a fixed 1080x720 image that replaces the photo
     * on screen. The outline and handles stay hidden until onBtnBackClicked shows them again.
     * p1..p4 must already exist from imageProcess or its fallback frame.
     */
    @Override
    public void onBtnCropClicked() {
        mIsImageCropped = true;
        // Must come before the warp, because it rewrites p1..p4 from the possibly dragged handle
        // positions.
        convertPointFromScreenToImg();

        Mat destImage;
        // The source order p1, p4, p2, p3 pairs with the target order: p1 goes to top-left (0,0),
        // p4 to top-right (1080,0), p2 to bottom-left (0,720) and p3 to bottom-right (1080,720).
        // Changing either order mirrors or twists the output.
        Mat startM = new MatOfPoint2f(p1, p4, p2, p3); //4 corner points of the non rectangular roi on image
        Mat endM = new MatOfPoint2f(new Point(0, 0), new Point(1080, 0),
                new Point(0, 720), new Point(1080, 720)); //the destination points to which above mentioned four corner points should be mapped
        Mat perspectiveTransform = Imgproc.getPerspectiveTransform(startM, endM);
        destImage = new Mat();
        // The output size equals the target rectangle, so the warped card fills the whole 1080x720
        // Mat.
        Imgproc.warpPerspective(imgSource, destImage, perspectiveTransform, new Size(1080, 720));
        Log.d("MainActivity", "DestImg Cols=" + destImage.cols());
        Log.d("MainActivity", "DestImg Rows=" + destImage.rows());

        // matToBitmap needs a bitmap of the same width and height as the Mat, so the size is taken
        // from destImage.
        mFinalResultBitmap = Bitmap.createBitmap(destImage.cols(), destImage.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(destImage, mFinalResultBitmap);
        BitmapHelper.showBitmap(mContext, mFinalResultBitmap, imgShow);
        sfDraw.setVisibility(View.GONE);
        imgPointTopLeft.setVisibility(View.GONE);
        imgPointBotLeft.setVisibility(View.GONE);
        imgPointBotRight.setVisibility(View.GONE);
        imgPointTopRight.setVisibility(View.GONE);
    }

    /**
     * Picks the next step from capture mode and card type. A plain retake broadcasts the edited
     * side and finishes. A card-link retake broadcasts and also uploads the retaken side. A new
     * front capture only reports and finishes. A new back capture either returns to scanning or
     * uploads both images for a profile that has not uploaded before.
     */
    @Override
    public void onBtnConfirmClicked() {

        // The save runs on its own thread (mSaveThread). The uploads below join it before reading
        // the file; the broadcasts and redirects do not wait for the file write to finish.
        saveImageThread();

        // If retake front card image
        if (mViewCallbackListener.getCaptureMode().equals("BUNDLE_MESSAGE_RETAKE_FRONT_CARD")) {
            Intent intent = new Intent("KEY_FRONT_EDIT_CAPTURED");
            mContext.sendBroadcast(intent);

            Intent finishFlow = new Intent("ACTION_FINISH");
            mContext.sendBroadcast(finishFlow);

            // Finish ConfirmationActivity
            ((ConfirmationActivity) mContext).finish();
        }
        // If retake back card image
        else if (mViewCallbackListener.getCaptureMode().equals("BUNDLE_MESSAGE_RETAKE_BACK_CARD")) {
            Intent intent = new Intent("KEY_BACK_EDIT_CAPTURED");
            mContext.sendBroadcast(intent);

            Intent finishFlow = new Intent("ACTION_FINISH");
            mContext.sendBroadcast(finishFlow);

            // Finish ConfirmationActivity
            ((ConfirmationActivity) mContext).finish();
        }

        // If retake front card link image
        else if (mViewCallbackListener.getCaptureMode().equals("BUNDLE_MESSAGE_RETAKE_FRONT_CARD_LINK")) {
            Intent intent = new Intent("KEY_FRONT_EDIT_CAPTURED");
            mContext.sendBroadcast(intent);

            Intent finishFlow = new Intent("ACTION_FINISH");
            mContext.sendBroadcast(finishFlow);

            // Upload the retaken side; onReceiveUpdateCardLink finishes ConfirmationActivity
            ((BaseActivity) mContext).showProgressDialog("Uploading...");
            // true selects the front: only IMG_EDIT_FOLDER/img_front.jpg is uploaded, and the
            // stored back image URL is sent unchanged.
            new UploadImageCardLinkTask(true).execute();
        }
        // If retake back card link image
        else if (mViewCallbackListener.getCaptureMode().equals("BUNDLE_MESSAGE_RETAKE_BACK_CARD_LINK")) {
            Intent intent = new Intent("KEY_BACK_EDIT_CAPTURED");
            mContext.sendBroadcast(intent);

            Intent finishFlow = new Intent("ACTION_FINISH");
            mContext.sendBroadcast(finishFlow);

            // Upload the retaken side; onReceiveUpdateCardLink finishes ConfirmationActivity
            ((BaseActivity) mContext).showProgressDialog("Uploading...");
            // false selects the back: only the back file is uploaded, and the stored front image
            // URL is sent unchanged.
            new UploadImageCardLinkTask(false).execute();
        }

        // Else a new capture
        else {
            DebugLog.d("Allow back captured: " + PreferencesUtil.getBoolean(mContext, "KEY_SETTING_ALLOW_CAPTURE_BACK", false));

            // If capturing the back card is disabled
            if (!PreferencesUtil.getBoolean(mContext, "KEY_SETTING_ALLOW_CAPTURE_BACK", true)) {
                // Reached only when the setting is stored as false, because an unset setting
                // counts as allowed here. The flow then ends after one side: close the flow, go to
                // scanning and reset the card data.
                Intent intent = new Intent("ACTION_FINISH");
                mContext.sendBroadcast(intent);
                DebugLog.d("Send broadcast:ACTION_FINISH");

                // Redirect to OpticalScanActivity
                ((BaseRouter) mRouter).redirectActivity(mContext, OpticalScanActivity.class);

                // Reset data manager
                DataManager.getInstance().initNewCard();
            }

            // Else if setting both front and back (Normal flow)
            else {
                // Front card captured
                if (mViewCallbackListener.getCardType().equals("VALUE_CARD_FRONT")) {
                    // Front capture in the two-sided flow: notify and close this screen; nothing
                    // is uploaded until the back is confirmed.
                    Intent intent = new Intent("ACTION_FRONT_ALREADY_CAPTURED");
                    mContext.sendBroadcast(intent);
                    DebugLog.d("Send broadcast:ACTION_FRONT_ALREADY_CAPTURED");

                    // Finish ConfirmationActivity
                    ((ConfirmationActivity) mContext).finish();
                }

                // Back card captured
                else if (mViewCallbackListener.getCardType().equals("VALUE_CARD_BACK")) {
                    // Back capture completes the card. Whether to upload depends on the profile's
                    // used-to-login flag and on the stored KEY_USER_LOGIN value.
                    Intent intent = new Intent("ACTION_FINISH");
                    mContext.sendBroadcast(intent);
                    DebugLog.d("Send broadcast:ACTION_FINISH");

                    DebugLog.d("Redirect option:" + DataManager.getInstance().getProfileLogin().getUsedToLogin());
                    // UploadImageTask.onPostExecute sets this flag to 1 after both uploads
                    // succeed. Only a profile still at 0 can reach the upload; any other value
                    // redirects straight to scanning.
                    if (DataManager.getInstance().getProfileLogin().getUsedToLogin() == 0) {
                        // Check KEY_USER_LOGIN
                        if (PreferencesUtil.getInt(mContext, "KEY_USER_LOGIN", 0) == 1) {
                            // Redirect to OpticalScanActivity
                            ((BaseRouter) mRouter).redirectActivity(mContext, OpticalScanActivity.class);

                            // Reset data manager
                            DataManager.getInstance().initNewCard();
                        }

                        // Otherwise upload the card images
                        else {
                            // Stored before the upload starts, so later back-card confirms take
                            // the direct redirect branch above instead of uploading again. A
                            // failed upload clears it, so a retried confirm uploads again.
                            PreferencesUtil.putInt(mContext, "KEY_USER_LOGIN", 1);
                            ((BaseActivity) mContext).showProgressDialog("Uploading...");
                            // The task joins the save thread before uploading. A failed upload
                            // calls onReceiveUpdateCardLink(false) directly; on success the URLs
                            // go to the interactor, which was built with this presenter.
                            new UploadImageTask().execute();
                            DebugLog.d("Redirect to: MainActivity");
                        }
                    }

                    else {
                        DebugLog.d("Redirect to: OpticalScanActivity");

                        // Redirect to OpticalScanActivity
                        ((BaseRouter) mRouter).redirectActivity(mContext, OpticalScanActivity.class);

                        // Reset data manager
                        DataManager.getInstance().initNewCard();
                    }
                }
            }
        }
    }

    /**
     * Writes mFinalResultBitmap on a new thread, choosing the path the same way imageProcess
     * chooses its source. A set card type means a new capture saved under ROOT_FOLDER; otherwise
     * the capture mode picks a file under IMG_EDIT_FOLDER. Each call replaces mSaveThread, the
     * thread the upload tasks join. Any exception is only printed.
     */
    private void saveImageThread() {
        mSaveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap imp = mFinalResultBitmap;
                FileOutputStream out = null;
                try {
                    if (mViewCallbackListener.getCardType() != null) {
                        if (mViewCallbackListener.getCardType().equals("VALUE_CARD_FRONT")) {
                            out = new FileOutputStream(AppConstants.ROOT_FOLDER + File.separator + "img_front.jpg");
                        } else if (mViewCallbackListener.getCardType().equals("VALUE_CARD_BACK")) {
                            out = new FileOutputStream(AppConstants.ROOT_FOLDER + File.separator + "img_back.jpg");
                        }
                    }
                    else {
                        if (mViewCallbackListener.getCaptureMode().equals("BUNDLE_MESSAGE_RETAKE_FRONT_CARD")) {
                            // Save edited image of front card
                            out = new FileOutputStream(AppConstants.IMG_EDIT_FOLDER + File.separator + "img_front.jpg");
                        } else if (mViewCallbackListener.getCaptureMode().equals("BUNDLE_MESSAGE_RETAKE_BACK_CARD")) {
                            // Save edited image of back card
                            out = new FileOutputStream(AppConstants.IMG_EDIT_FOLDER + File.separator + "img_back.jpg");
                        }

                        else if (mViewCallbackListener.getCaptureMode().equals("BUNDLE_MESSAGE_RETAKE_FRONT_CARD_LINK")) {
                            out = new FileOutputStream(AppConstants.IMG_EDIT_FOLDER + File.separator + "img_front.jpg");
                        } else if (mViewCallbackListener.getCaptureMode().equals("BUNDLE_MESSAGE_RETAKE_BACK_CARD_LINK")) {
                            out = new FileOutputStream(AppConstants.IMG_EDIT_FOLDER + File.separator + "img_back.jpg");
                        }
                    }

                    // PNG is lossless, so the encoder ignores the quality value 100.
                    imp.compress(Bitmap.CompressFormat.PNG, 100, out);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally releases the stream whether compress succeeded or threw.
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        mSaveThread.start();
    }

    /**
     * Returns from the crop view: shows the outline and handles again, redraws the outline at the
     * handles' current positions and shows the uncropped photo. mIsImageCropped stays true.
     */
    @Override
    public void onBtnBackClicked() {
        DebugLog.d("Back button clicked");
        sfDraw.setVisibility(View.VISIBLE);
        imgPointTopLeft.setVisibility(View.VISIBLE);
        imgPointBotLeft.setVisibility(View.VISIBLE);
        imgPointBotRight.setVisibility(View.VISIBLE);
        imgPointTopRight.setVisibility(View.VISIBLE);
        drawSurface(null);
        BitmapHelper.showBitmap(mContext, resultBitmap, imgShow);
    }

    /**
     * Broadcasts ACTION_RETAKE_PICTURE and closes this screen without saving anything.
     */
    @Override
    public void onBtnRetakeClicked() {
        Intent intent = new Intent("ACTION_RETAKE_PICTURE");
        mContext.sendBroadcast(intent);
        // Finish ConfirmationActivity
        ((ConfirmationActivity) mContext).finish();
    }

    /**
     * Stores the four handles and sends their touches to onTouch. This must run before
     * imageProcess, which moves them.
     */
    @Override
    public void setupTouchingPoint(ImageView pTopLeft, ImageView pTopRight, ImageView pBotLeft, ImageView pBotRight) {
        imgPointTopLeft = pTopLeft;
        imgPointTopLeft.setOnTouchListener(this);

        imgPointTopRight = pTopRight;
        imgPointTopRight.setOnTouchListener(this);

        imgPointBotLeft = pBotLeft;
        imgPointBotLeft.setOnTouchListener(this);

        imgPointBotRight = pBotRight;
        imgPointBotRight.setOnTouchListener(this);
    }

    /**
     * Keeps the overlay surface; both drawing methods lock its holder through the holder field.
     * The transparent format lets the photo beneath show through wherever nothing is drawn.
     */
    @Override
    public void setupSurfaceView(SurfaceView surface) {
        sfDraw = surface;
        holder = sfDraw.getHolder();
        holder.setFormat(PixelFormat.TRANSPARENT);
    }

    /**
     * Keeps the ImageView that shows either the photo or the crop.
     */
    @Override
    public void setupImgDisplay(ImageView imgDisplay) {
        imgShow = imgDisplay;
        imgShow.setDrawingCacheEnabled(true);
    }

    /**
     * Handles the result of a card-link update or a failed upload. A non-null card type marks the
     * new-capture flow, which goes to MainActivity on success; retakes only finish. On failure the
     * new-capture flow resets KEY_USER_LOGIN to 0 so that a later back confirm uploads again.
     */
    @Override
    public void onReceiveUpdateCardLink(boolean result) {
        ((BaseActivity) mContext).dismissProgressDialog();
        if (result) {
            if (mViewCallbackListener.getCardType() != null) {
                ((BaseRouter) mRouter).redirectActivity(mContext, MainActivity.class);
                ((ConfirmationActivity) mContext).finish();
            } else {
                ((ConfirmationActivity) mContext).finish();
            }

        } else {
            if (mViewCallbackListener.getCardType() != null) {
                PreferencesUtil.putInt(mContext, "KEY_USER_LOGIN", 0);
            }
            ((BaseActivity) mContext).showToastLengthShort("Couldn't upload image. Try again later");
        }
    }

    /**
     * Uploads the new front image, and the back image if its file exists, from ROOT_FOLDER. It
     * then sends both URLs with the card-link id. A missing back file gives an empty back URL,
     * which still counts as success. Any exception leaves at least one URL null, which
     * onPostExecute reports as failure.
     */
    private class UploadImageTask extends AsyncTask<Void, Void, Void> {

        private String mUrlFrontCard;
        private String mUrlBackCard;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Waits for the save thread, which writes img_back.jpg for this back-card confirm,
                // before any upload reads the folder.
                mSaveThread.join();
                Map frontImageUploadMap = cloudinary.uploader()
                        .upload(AppConstants.ROOT_FOLDER + File.separator + "img_front.jpg", ObjectUtils.emptyMap());
                DebugLog.d("Front image URL:" + frontImageUploadMap.get("url"));
                // Front upload is required. If it throws IOException, both URL fields stay null
                // and onPostExecute reports the failure instead of sending them.
                mUrlFrontCard = String.valueOf(frontImageUploadMap.get("url"));

                // An absent back file gives an empty string rather than null, so onPostExecute
                // still goes on to the update.
                File file = new File(AppConstants.ROOT_FOLDER + File.separator + "img_back.jpg");
                if (file.exists()) {
                    Map backImageUploadMap = cloudinary.uploader()
                            .upload(AppConstants.ROOT_FOLDER + File.separator + "img_back.jpg", ObjectUtils.emptyMap());
                    DebugLog.d("Back image URL:" + backImageUploadMap.get("url"));
                    mUrlBackCard = String.valueOf(backImageUploadMap.get("url"));
                } else {
                    mUrlBackCard = "";
                }

            } catch (IOException | InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (mUrlFrontCard == null || mUrlBackCard == null) {
                onReceiveUpdateCardLink(false);
                return;
            }
            // Marked as used to login before the card link update is sent, once the images are
            // uploaded.
            DataManager.getInstance().getProfileLogin().setUsedToLogin(1);
            mInteractor.updateCardLink(
                    DataManager.getInstance().getProfileLogin().getCard_link().getId(),
                    mUrlFrontCard, mUrlBackCard);
        }
    }

    /**
     * Uploads one retaken side from IMG_EDIT_FOLDER and sends it together with the other side's
     * stored URL, so the card link keeps both images. Only the uploaded side's URL field is ever
     * set or checked.
     */
    private class UploadImageCardLinkTask extends AsyncTask<Void, Void, Void> {

        private boolean mIsFront;
        private String mUrlFrontCard;
        private String mUrlBackCard;

        public UploadImageCardLinkTask(boolean isFront) {
            DebugLog.d("EditCardTask constructor");
            mIsFront = isFront;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Joins the save thread so that the edited file is complete before it is uploaded.
                mSaveThread.join();
                if (mIsFront) {
                    Map frontImageUploadMap = cloudinary.uploader()
                            .upload(AppConstants.IMG_EDIT_FOLDER + File.separator + "img_front.jpg", ObjectUtils.emptyMap());
                    DebugLog.d("Front image URL:" + frontImageUploadMap.get("url"));
                    mUrlFrontCard = String.valueOf(frontImageUploadMap.get("url"));
                } else {
                    Map backImageUploadMap = cloudinary.uploader()
                            .upload(AppConstants.IMG_EDIT_FOLDER + File.separator + "img_back.jpg", ObjectUtils.emptyMap());
                    DebugLog.d("Back image URL:" + backImageUploadMap.get("url"));
                    mUrlBackCard = String.valueOf(backImageUploadMap.get("url"));
                }

            } catch (IOException | InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Checks only the side that was uploaded. For example, a front retake whose upload
            // threw leaves mUrlFrontCard null and reports failure; mUrlBackCard, never set in that
            // case, is not looked at.
            if ((mIsFront ? mUrlFrontCard : mUrlBackCard) == null) {
                onReceiveUpdateCardLink(false);
                return;
            }
            if (mIsFront) {
                mInteractor.updateCardLink(
                        DataManager.getInstance().getProfileLogin().getCard_link().getId(),
                        mUrlFrontCard,
                        DataManager.getInstance().getProfileLogin().getCard_link().getBack_image());
            } else {
                mInteractor.updateCardLink(
                        DataManager.getInstance().getProfileLogin().getCard_link().getId(),
                        DataManager.getInstance().getProfileLogin().getCard_link().getFront_image(),
                        mUrlBackCard);
            }
        }
    }

    /*---------------------------------------------------*/
    public ImageProcessPresenter(final Context context, IImageProcessContract.View viewCallbackListener) {
        // Links the router and the interactor to this presenter and builds the upload client and
        // both callbacks; nothing is processed until onResume starts OpenCV.
        mContext = context;
        mViewCallbackListener = viewCallbackListener;
        mRouter = new ImageProcessRouter(mContext);
        mInteractor = new ImageProcessInteractor(this);

        // Account settings for the upload client. The cardpro.cloudinary.upload_prefix system
        // property can replace the upload host; otherwise the public API host given here is used.
        Map config = new HashMap();
        config.put("cloud_name", "YOUR_CLOUD_NAME");
        config.put("api_key", "YOUR_API_KEY");
        config.put("api_secret", "YOUR_API_SECRET");
        config.put("upload_prefix", System.getProperty("cardpro.cloudinary.upload_prefix", "https://api.cloudinary.com"));
        cloudinary = new Cloudinary(config);

        // On success it creates the working Mats and runs detection unless a crop exists; any
        // other status goes to the base class.
        mLoaderCallback = new BaseLoaderCallback(context) {
            @Override
            public void onManagerConnected(int status) {
                switch (status) {
                    case LoaderCallbackInterface.SUCCESS: {
                        rgba = new Mat();
                        grayImage = new Mat();
                        edges = new Mat();

                        Log.d("MainActivity", "Load OpenCV success");

                        // Process image for cropping
                        if (!mIsImageCropped) {
                            imageProcess();
                        }
                    }
                    break;
                    default:
                        super.onManagerConnected(status);
                        break;
                }
            }
        };

        // Closes this screen when ACTION_FINISH_FLOW_CREATE_CARD is broadcast; registered in
        // onResume.
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals("ACTION_FINISH_FLOW_CREATE_CARD")) {
                    ((ConfirmationActivity) mContext).finish();
                }
            }
        };
    }

    /*---------------------------------------------------*/
    private void imageProcess() {

        // Detects the card: loads the captured photo, turns it upright, scales it, finds edges and
        // contours, keeps the largest four-cornered contour and puts the handles on its corners.
        // If the corners cannot be read, or the detected shape is small, a fixed 16:9 frame is
        // drawn instead. The source file is chosen by card type for new captures and by capture
        // mode for retakes.
        File file = null;

        if (mViewCallbackListener.getCardType() != null) {
            // Front card image
            if (mViewCallbackListener.getCardType().equals("VALUE_CARD_FRONT")) {
                file = new File(AppConstants.ROOT_FOLDER + File.separator + "img_front.jpg");
            }
            // Back card image
            else {
                file = new File(AppConstants.ROOT_FOLDER + File.separator + "img_back.jpg");
            }
        } else {
            if (mViewCallbackListener.getCaptureMode().equals("BUNDLE_MESSAGE_RETAKE_FRONT_CARD")) {
                file = new File(AppConstants.IMG_EDIT_FOLDER + File.separator + "img_front.jpg");
            } else if (mViewCallbackListener.getCaptureMode().equals("BUNDLE_MESSAGE_RETAKE_BACK_CARD")) {
                file = new File(AppConstants.IMG_EDIT_FOLDER + File.separator + "img_back.jpg");
            }

            else if (mViewCallbackListener.getCaptureMode().equals("BUNDLE_MESSAGE_RETAKE_FRONT_CARD_LINK")) {
                file = new File(AppConstants.IMG_EDIT_FOLDER + File.separator + "img_front.jpg");
            } else if (mViewCallbackListener.getCaptureMode().equals("BUNDLE_MESSAGE_RETAKE_BACK_CARD_LINK")) {
                file = new File(AppConstants.IMG_EDIT_FOLDER + File.separator + "img_back.jpg");
            }
        }

        // A landscape photo is turned 90 degrees, so 4000x3000 becomes 3000x4000; square and
        // portrait photos are copied without rotation.
        Bitmap photo = BitmapFactory.decodeFile(file.getAbsolutePath());
        Matrix matrix = new Matrix();
        if (photo.getWidth() > photo.getHeight())
            matrix.setRotate(90);
        photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);
        Log.d("MainActivity", "Load image! IMAGE=" + photo);

        //Scaled the given image by width and height
        Bitmap scaled = resize(photo, AppConstants.CARD_WIDTH_SCALE, AppConstants.CARD_HEIGHT_SCALE);
        Log.d("MainActivity", "Scaled image size!");

        Log.d("MainActivity", "Image size: width:" + scaled.getWidth() + "- height:" + scaled.getHeight());

        // The scaled bitmap becomes rgba, the Mat that later feeds both the displayed photo and
        // the crop.
        Utils.bitmapToMat(scaled, rgba);
        imgSource = rgba;
        // Reduces the photo to one channel for edge detection.
        Imgproc.cvtColor(imgSource, grayImage, Imgproc.COLOR_BGR2GRAY);

        //Start processing contour and canny edge
        Imgproc.Canny(grayImage, grayImage, 50, 50);
        // Blurs the thin Canny edge lines in place, widening them before contours are traced.
        Imgproc.GaussianBlur(grayImage, grayImage, new Size(5, 5), 5);
        List<MatOfPoint> contours = new ArrayList<MatOfPoint>();
        // RETR_LIST returns every contour as a flat list. CHAIN_APPROX_SIMPLE keeps only the end
        // points of straight runs, so a straight-edged contour has a small total().
        Imgproc.findContours(grayImage, contours, new Mat(), Imgproc.RETR_LIST, Imgproc.CHAIN_APPROX_SIMPLE);

        // Starting at -1 lets the first quadrilateral win even when its area is 0.
        double maxArea = -1;

        MatOfPoint temp_contour;
        MatOfPoint2f approxCurve = new MatOfPoint2f();
        MatOfPoint2f maxCurve = new MatOfPoint2f();
        List<MatOfPoint> largest_contours = new ArrayList<MatOfPoint>();
        for (int idx = 0; idx < contours.size(); idx++) {
            temp_contour = contours.get(idx);
            double contourarea = Imgproc.contourArea(temp_contour);
            // A contour is only tried if it is larger than the best quadrilateral so far. maxArea
            // changes only when a quadrilateral is kept, so a large non-quadrilateral does not
            // block smaller quadrilaterals found later.
            if (contourarea > maxArea) {

                MatOfPoint2f new_mat = new MatOfPoint2f(temp_contour.toArray());

                // The tolerance grows with the stored point count: a contour of 80 points gives
                // approxDistance 4 pixels, so contours with more points are simplified more
                // coarsely.
                int contourSize = (int)temp_contour.total();

                // Approximate the contour with a polygon
                double approxDistance = contourSize * 0.05;
                Imgproc.approxPolyDP(new_mat, approxCurve, approxDistance, true);
                // Keep only quadrilaterals
                if(approxCurve.total() == 4){
                    // A copy, as approxCurve is overwritten by the next contour's approximation.
                    maxCurve = new MatOfPoint2f(approxCurve.toArray());
                    maxArea = contourarea;
                    // Gathers each quadrilateral that beat the previous best, in order; only its
                    // size is logged.
                    largest_contours.add(temp_contour);
                }
            }
        }

        Log.d("MainActivity", "Largest contour size:" + largest_contours.size());
        Mat new_image = new Mat(grayImage.size(), CvType.CV_8U);
        Imgproc.cvtColor(new_image, new_image, 48);

        Log.d("MainActivity", "Draw contour!");
        try {
            // Corners are taken in approxPolyDP's output order and given to the handles as
            // top-left, bottom-left, bottom-right and top-right. Each corner is also mapped to
            // screen coordinates. Any exception while reading them switches to the fixed frame in
            // the catch.
            temp_double = maxCurve.get(0, 0);
            p1 = new Point(temp_double[0], temp_double[1]);
            Log.d("MainActivity", "P1:x=" + p1.x +",y=" + p1.y);
            convertImageToScreenRatio(point1, imgPointTopLeft, p1.x, p1.y);

            temp_double = maxCurve.get(1, 0);
            p2 = new Point(temp_double[0], temp_double[1]);
            Log.d("MainActivity", "P2:x=" + p2.x +",y=" + p2.y);
            convertImageToScreenRatio(point2, imgPointBotLeft, p2.x, p2.y);

            temp_double = maxCurve.get(2, 0);
            p3 = new Point(temp_double[0], temp_double[1]);
            Log.d("MainActivity", "P3:x=" + p3.x +",y=" + p3.y);
            convertImageToScreenRatio(point3, imgPointBotRight, p3.x, p3.y);

            temp_double = maxCurve.get(3, 0);
            p4 = new Point(temp_double[0], temp_double[1]);
            Log.d("MainActivity", "P4:x=" + p4.x +",y=" + p4.y);

            convertImageToScreenRatio(point4, imgPointTopRight, p4.x, p4.y);
            Log.d("MainActivity", "Persp p1 x:" + p1.x + ",y:" + p1.y);
            Log.d("MainActivity", "Persp p2 x:" + p2.x + ",y:" + p2.y);
            Log.d("MainActivity", "Persp p3 x:" + p3.x + ",y:" + p3.y);
            Log.d("MainActivity", "Persp p4 x:" + p4.x + ",y:" + p4.y);
        } catch (Exception e) {
            DebugLog.e("Exception image processing:" + e.getMessage());
            // Called once with the origin so that availableScreenH, imageWConverted and the
            // blank-space bounds exist before the fixed frame uses them; drawSurfaceWhenException
            // then moves the top-left handle again.
            convertImageToScreenRatio(point1, imgPointTopLeft, 0.0d, 0.0d);
            //call 16:9
            drawSurfaceWhenException(sfDraw.getHolder());
            // The photo is still shown, so the user can place the fixed frame by hand.
            resultBitmap = Bitmap.createBitmap(rgba.cols(), rgba.rows(), Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(rgba, resultBitmap);
            BitmapHelper.showBitmap(mContext, resultBitmap, imgShow);
            return;
        }

        resultBitmap = Bitmap.createBitmap(rgba.cols(), rgba.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(rgba, resultBitmap);
        BitmapHelper.showBitmap(mContext, resultBitmap, imgShow);

        Log.d("MainActivity", "draw canvas");
        DebugLog.e("9/16:" + (double) 9 / 16);
        // Uses the fixed frame when the top edge (p4.x - p1.x) is at most half of imageWConverted
        // and the left edge (p2.y - p1.y) is below that half. With imageWConverted 870.75 the
        // limit is 435.375. Both sides must be short; one long side keeps the detected corners.
        if(((p4.x - p1.x) <= (imageWConverted/2) && (p2.y - p1.y) < (imageWConverted/2)) ){
            // Detected area too small, fall back to the default 16:9 frame
            DebugLog.e("imageWConverted:" + imageWConverted);
            DebugLog.e("imageWConverted * 3 / 4:" + (long) (imageWConverted/2));
            drawSurfaceWhenException(sfDraw.getHolder());
        }else{
            drawSurface(sfDraw.getHolder());
        }
    }

    /**
     * Draws a fixed rectangle as wide as the displayed image, from blankSpaceLeft to
     * blankSpaceRight, and 9/16 as tall, centred in the image area. All four handles, points and
     * p1..p4 move onto it. Example: screenH 1920, header plus footer 300, status bar 72 and soft
     * bar 0 give availableScreenH 1548 and width 870.75. tempH is then 489.8 and the centre
     * 1920-300-72-774 = 774, so the frame spans y 529.1 to 1018.9.
     */
    private void drawSurfaceWhenException(SurfaceHolder h) {
        double tempH = imageWConverted * ((double)9/16);
        double tempCenterPoint = (double) screenH - mViewCallbackListener.getFooterHeight() - statusBarHeight - mViewCallbackListener.getHeaderHeight() - (availableScreenH / 2);
        DebugLog.e("availableScreenH:" + availableScreenH);
        DebugLog.e("getSoftButtonsBarHeight:" + mViewCallbackListener.getFooterHeight());
        DebugLog.e("tempCenterPoint:" + tempCenterPoint);
        double tempDistance = tempH / 2;
        Log.d("MainActivity", "drawSurface");
        // Draws through the holder field. A null canvas, as when the surface is not yet created,
        // means nothing is drawn and no handle is moved.
        Canvas c = holder.lockCanvas();
        if(c == null) {
            Log.e("MainActivity", "Cannot draw onto the canvas as it's null");
        } else {
            holder.setFormat(PixelFormat.TRANSPARENT);
            // CLEAR mode wipes the previous outline to full transparency before the redraw.
            c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            Paint p = new Paint();
            p.setColor(Color.RED);
            p.setStyle(Paint.Style.FILL_AND_STROKE);
            p.setStrokeWidth(10.5f);

            Paint textPaint = new Paint();
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setStrokeWidth(2.5f);
            textPaint.setColor(Color.RED);
            textPaint.setTextSize(50);

            Log.d("MainActivity", "Blank space left:" + blankSpaceLeft);
            Log.d("MainActivity", "Blank space right:" + blankSpaceRight);
            point1.setX(blankSpaceLeft);
            imgPointTopLeft.setX(blankSpaceLeft - (dpToPx(imgTouchInDp) / 2));
            point2.setX(blankSpaceLeft);
            imgPointBotLeft.setX(blankSpaceLeft - (dpToPx(imgTouchInDp) / 2));
            point3.setX(blankSpaceRight);
            imgPointBotRight.setX(blankSpaceRight - (dpToPx(imgTouchInDp) / 2));
            point4.setX(blankSpaceRight);
            imgPointTopRight.setX(blankSpaceRight - (dpToPx(imgTouchInDp) / 2));

            point1.setY((float) (tempCenterPoint - tempDistance) - getSoftButtonsBarHeight());
            imgPointTopLeft.setY((float) (tempCenterPoint - tempDistance) - (dpToPx(imgTouchInDp) / 2) - getSoftButtonsBarHeight());
            point2.setY((float) (tempCenterPoint + tempDistance) - getSoftButtonsBarHeight());
            imgPointBotLeft.setY((float) (tempCenterPoint + tempDistance) - (dpToPx(imgTouchInDp) / 2) - getSoftButtonsBarHeight());
            point3.setY((float) (tempCenterPoint + tempDistance) - getSoftButtonsBarHeight());
            imgPointBotRight.setY((float) (tempCenterPoint + tempDistance) - (dpToPx(imgTouchInDp )/ 2) - getSoftButtonsBarHeight());
            point4.setY((float) (tempCenterPoint - tempDistance) - getSoftButtonsBarHeight());
            imgPointTopRight.setY((float) (tempCenterPoint - tempDistance) - (dpToPx(imgTouchInDp) / 2) - getSoftButtonsBarHeight());

            // These p1..p4 are in screen pixels; onBtnCropClicked overwrites them from
            // point1..point4 before warping, so the handle positions are what get cropped.
            p1 = new Point(blankSpaceLeft, tempCenterPoint - tempDistance - getSoftButtonsBarHeight());
            p2 = new Point(blankSpaceRight, tempCenterPoint + tempDistance - getSoftButtonsBarHeight());
            p3 = new Point(blankSpaceLeft, tempCenterPoint + tempDistance - getSoftButtonsBarHeight());
            p4 = new Point(blankSpaceRight, tempCenterPoint - tempDistance - getSoftButtonsBarHeight());

            // Edges run point1, point2, point3, point4 and back to point1, that is top-left,
            // bottom-left, bottom-right, top-right, so they trace the sides and not the diagonals
            // while the corners keep that order.
            c.drawLine(point1.getX(), point1.getY(), point2.getX(), point2.getY(), p);
            c.drawLine(point2.getX(), point2.getY(), point3.getX(), point3.getY(), p);
            c.drawLine(point3.getX(), point3.getY(), point4.getX(), point4.getY(), p);
            c.drawLine(point4.getX(), point4.getY(), point1.getX(), point1.getY(), p);

            // Labels sit inside the outline: left labels 10 px right of their corner, right labels
            // 200 px left; top labels 50 px below, bottom labels 20 px above.
            c.drawText("Top left", point1.getX() + 10, point1.getY() + 50, textPaint);
            c.drawText("Bot left", point2.getX() + 10, point2.getY() - 20, textPaint);
            c.drawText("Bot right", point3.getX() - 200, point3.getY() - 20, textPaint);
            c.drawText("Top right", point4.getX() - 200, point4.getY() + 50, textPaint);

            holder.unlockCanvasAndPost(c);
        }
    }

    /**
     * Redraws the outline from point1..point4 after clamping each handle into the image area: x
     * between blankSpaceLeft and blankSpaceRight, y between 0 and availableScreenH. It runs on
     * every drag move, on back, and after detection.
     */
    private void drawSurface(SurfaceHolder h)
    {
        Log.d("MainActivity", "drawSurface");
        Canvas c = holder.lockCanvas();
        if(c == null)
        {
            Log.e("MainActivity", "Cannot draw onto the canvas as it's null");
        }
        else
        {
            holder.setFormat(PixelFormat.TRANSPARENT);
            c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            Paint p = new Paint();
            p.setColor(Color.RED);
            p.setStyle(Paint.Style.FILL_AND_STROKE);
            p.setStrokeWidth(10.5f);

            Paint textPaint = new Paint();
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setStrokeWidth(2.5f);
            textPaint.setColor(Color.RED);
            textPaint.setTextSize(50);

            Log.d("MainActivity", "Blank space left:" + blankSpaceLeft);
            Log.d("MainActivity", "Blank space right:" + blankSpaceRight);
            // The tests read the handle view's position, which is its corner shifted by half the
            // handle size. For example, with blankSpaceLeft 104.6 and a 22 px half-size, a corner
            // at x 120 has its view at 98 and is pulled to 104.6.
            if (imgPointTopLeft.getX() <= blankSpaceLeft) {
                point1.setX(blankSpaceLeft);
                imgPointTopLeft.setX(blankSpaceLeft - (dpToPx(imgTouchInDp) / 2));
            }

            if (imgPointTopLeft.getX() >= blankSpaceRight) {
                point1.setX(blankSpaceRight);
                imgPointTopLeft.setX(blankSpaceRight - (dpToPx(imgTouchInDp) / 2));
            }

            if (imgPointBotLeft.getX() <= blankSpaceLeft) {
                point2.setX(blankSpaceLeft);
                imgPointBotLeft.setX(blankSpaceLeft - (dpToPx(imgTouchInDp) / 2));
            }

            if (imgPointBotLeft.getX() >= blankSpaceRight) {
                point2.setX(blankSpaceRight);
                imgPointBotLeft.setX(blankSpaceRight - (dpToPx(imgTouchInDp) / 2));
            }

            if (imgPointBotRight.getX() <= blankSpaceLeft) {
                point3.setX(blankSpaceLeft);
                imgPointBotRight.setX(blankSpaceLeft - (dpToPx(imgTouchInDp) / 2));
            }

            if (imgPointBotRight.getX() >= blankSpaceRight) {
                point3.setX(blankSpaceRight);
                imgPointBotRight.setX(blankSpaceRight - (dpToPx(imgTouchInDp) / 2));
            }

            if (imgPointTopRight.getX() <= blankSpaceLeft) {
                point4.setX(blankSpaceLeft);
                imgPointTopRight.setX(blankSpaceLeft - (dpToPx(imgTouchInDp) / 2));
            }

            if (imgPointTopRight.getX() >= blankSpaceRight) {
                point4.setX(blankSpaceRight);
                imgPointTopRight.setX(blankSpaceRight - (dpToPx(imgTouchInDp) / 2));
            }

            // Vertical bounds are 0 and availableScreenH, the displayed image's height, tested the
            // same way against the handle view position.
            if (imgPointTopLeft.getY() <= 0) {
                Log.d("MainActivity", "Log1:" + statusBarHeight);
                point1.setY(0);
                imgPointTopLeft.setY(0 - (dpToPx(imgTouchInDp) / 2));
            }

            if (imgPointTopLeft.getY() >= availableScreenH) {
                Log.d("MainActivity", "Log2:" + (screenH - softButtonBarHeight));
                point1.setY((float) availableScreenH);
                imgPointTopLeft.setY((float) availableScreenH - (dpToPx(imgTouchInDp) / 2));
            }

            if (imgPointBotLeft.getY() <= 0) {
                Log.d("MainActivity", "Log1:" + statusBarHeight);
                point2.setY(0);
                imgPointBotLeft.setY(0 - (dpToPx(imgTouchInDp) / 2));
            }

            if (imgPointBotLeft.getY() >= availableScreenH) {
                Log.d("MainActivity", "Log2:" + (screenH - softButtonBarHeight));
                point2.setY((float) availableScreenH);
                imgPointBotLeft.setY((float) availableScreenH - (dpToPx(imgTouchInDp) / 2));
            }

            if (imgPointBotRight.getY() <= 0) {
                Log.d("MainActivity", "Log1:" + statusBarHeight);
                point3.setY(0);
                imgPointBotRight.setY(0 - (dpToPx(imgTouchInDp) / 2));
            }

            if (imgPointBotRight.getY() >= availableScreenH) {
                Log.d("MainActivity", "Log2:" + (screenH - softButtonBarHeight));
                point3.setY((float) availableScreenH);
                imgPointBotRight.setY((float) availableScreenH - (dpToPx(imgTouchInDp) / 2));
            }

            if (imgPointTopRight.getY() <= 0) {
                Log.d("MainActivity", "Log1:" + statusBarHeight);
                point4.setY(0);
                imgPointTopRight.setY(0 - (dpToPx(imgTouchInDp) / 2));
            }

            if (imgPointTopRight.getY() >= availableScreenH) {
                Log.d("MainActivity", "Log2:" + (screenH - softButtonBarHeight));
                point4.setY((float) availableScreenH);
                imgPointTopRight.setY((float) availableScreenH - (dpToPx(imgTouchInDp) / 2));
            }

            c.drawLine(point1.getX(), point1.getY(), point2.getX(), point2.getY(), p);
            c.drawLine(point2.getX(), point2.getY(), point3.getX(), point3.getY(), p);
            c.drawLine(point3.getX(), point3.getY(), point4.getX(), point4.getY(), p);
            c.drawLine(point4.getX(), point4.getY(), point1.getX(), point1.getY(), p);

            c.drawText("Top left", point1.getX() + 10, point1.getY() + 50, textPaint);
            c.drawText("Bot left", point2.getX() + 10, point2.getY() - 20, textPaint);
            c.drawText("Bot right", point3.getX() - 200, point3.getY() - 20, textPaint);
            c.drawText("Top right", point4.getX() - 200, point4.getY() + 50, textPaint);

            holder.unlockCanvasAndPost(c);
        }
    }

    /**
     * Maps a corner from scaled-image pixels to screen pixels and places its handle there. First
     * it recomputes the layout: availableScreenH, the width at 9:16, and the centred left and
     * right edges. x is scaled by imageWConverted / CARD_WIDTH_SCALE and shifted by
     * blankSpaceLeft; y is scaled by availableScreenH / CARD_HEIGHT_SCALE with no shift. Example:
     * 1920 high, status bar 72, soft bar 0, header plus footer 300 gives 1548 by 870.75 and edges
     * at 104.625 and 975.375.
     */
    private void convertImageToScreenRatio(CPoint point, ImageView view, double x, double y) {
        softButtonBarHeight = getSoftButtonsBarHeight();
        statusBarHeight = statusBarHeight(mContext.getResources());
        Log.d("MainActivity", "Convert-softButton:" + softButtonBarHeight);
        Log.d("MainActivity", "Convert-statusBarHeight:" + statusBarHeight);
        availableScreenH = screenH - softButtonBarHeight - statusBarHeight - mViewCallbackListener.getFooterHeight() - mViewCallbackListener.getHeaderHeight();
        double scaleY = availableScreenH / AppConstants.CARD_HEIGHT_SCALE;

        imageHConverted = availableScreenH;
        imageWConverted = imageHConverted/16*9;
        double scaleX = imageWConverted / AppConstants.CARD_WIDTH_SCALE;

        Log.d("MainActivity", "Convert-availableScreenH:" + availableScreenH);
        Log.d("MainActivity", "Convert-imageHConverted:" + imageHConverted);
        Log.d("MainActivity", "Convert-imageWConverted:" + imageWConverted);
        Log.d("MainActivity", "Convert-scaleX:" + scaleX);
        Log.d("MainActivity", "Convert-scaleY:" + scaleY);
        blankSpaceLeft = 0;
        if (imageWConverted < screenW) {
            blankSpaceLeft = (float) ((screenW - imageWConverted) / 2);
        }
        if (blankSpaceLeft != 0) {
            blankSpaceRight = screenW - blankSpaceLeft;
        }

        double finalXPos = (x * scaleX) + blankSpaceLeft;
        double finalYPos = (y * scaleY);

        // The handle is shifted by half its size so that its centre sits on the corner.
        view.setX((float) finalXPos - (dpToPx(imgTouchInDp) / 2));
        view.setY((float) finalYPos - (dpToPx(imgTouchInDp) / 2));
        point.setX((float) finalXPos);
        point.setY((float) finalYPos);
    }

    /**
     * Converts dp to pixels with the display's horizontal dpi over DENSITY_DEFAULT (160), rounded.
     * For example, 15 dp at xdpi 480 gives 45 px; callers halve it with integer division, so the
     * handle offset is 22.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Reverses the x mapping of convertImageToScreenRatio by removing blankSpaceLeft and dividing
     * by the same width scale; y is divided by that same width-based scale with no shift. It
     * writes into the existing p1..p4, so they must be non-null. Example: with a scale of 1.2,
     * screen x 704.625 returns to image x 500.
     */
    private void convertPointFromScreenToImg() {
        double availableScreenW = availableScreenH / 16  * 9;
        Log.d("MainActivity", "availableScreenW:" + availableScreenW);
        double scale = availableScreenW / AppConstants.CARD_WIDTH_SCALE;

        p1.x = (point1.getX() - blankSpaceLeft) / scale;
        p1.y = (point1.getY()) / scale;

        p2.x = (point2.getX() - blankSpaceLeft) / scale;
        p2.y = (point2.getY()) / scale;

        p3.x = (point3.getX() - blankSpaceLeft) / scale;
        p3.y = (point3.getY()) / scale;

        p4.x = (point4.getX() - blankSpaceLeft) / scale;
        p4.y = (point4.getY()) / scale;

        Log.d("MainActivity", "Persp Crop p1 x:" + p1.x + ",y:" + p1.y);
        Log.d("MainActivity", "Persp Crop p2 x:" + p2.x + ",y:" + p2.y);
        Log.d("MainActivity", "Persp Crop p3 x:" + p3.x + ",y:" + p3.y);
        Log.d("MainActivity", "Persp Crop p4 x:" + p4.x + ",y:" + p4.y);
    }

    /**
     * Scales the image to fit inside maxWidth x maxHeight, keeping its aspect ratio, so one side
     * ends exactly at its limit. If either limit is 0 or negative, the image comes back unchanged.
     * Example: 3000x4000 into 720x1280: ratioBitmap 0.75 exceeds ratioMax 0.5625, so width stays
     * 720 and height becomes 720 / 0.75 = 960.
     */
    private static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        if (maxHeight > 0 && maxWidth > 0) {
            int width = image.getWidth();
            int height = image.getHeight();
            float ratioBitmap = (float) width / (float) height;
            float ratioMax = (float) maxWidth / (float) maxHeight;

            int finalWidth = maxWidth;
            int finalHeight = maxHeight;
            if (ratioMax > ratioBitmap) {
                finalWidth = (int) ((float)maxHeight * ratioBitmap);
            } else {
                finalHeight = (int) ((float)maxWidth / ratioBitmap);
            }
            image = Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
            return image;
        } else {
            return image;
        }
    }

    /**
     * Takes the navigation bar height as real display height minus usable height, for example 1920
     * - 1794 = 126. It returns 0 when the usable height is not smaller. mContext must be a
     * ConfirmationActivity.
     */
    @SuppressLint("NewApi")
    private int getSoftButtonsBarHeight() {
        // getRealMetrics is only available with API 17 and +
        int usableHeight = 0;
        if (Build.VERSION.SDK_INT >= 17) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((ConfirmationActivity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            usableHeight = metrics.heightPixels;
            ((ConfirmationActivity) mContext).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int realHeight = metrics.heightPixels;
            if (realHeight > usableHeight)
                return realHeight - usableHeight;
            else
                return 0;
        } else
            return 0;
    }

    /**
     * Assumes a 24 dp status bar and scales it by the display density, so density 3.0 gives 72 px;
     * the height is not measured from the window.
     */
    private static int statusBarHeight(Resources res) {
        return (int) (24 * res.getDisplayMetrics().density);
    }

    /**
     * Routes each handle's events to its screen point by view id. Returning true consumes every
     * event, which keeps ACTION_MOVE and ACTION_UP coming to this listener after ACTION_DOWN.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.img_corner_top_left:
                handleMotionEvent(view, motionEvent, point1);
                break;

            case R.id.img_corner_bot_left:
                handleMotionEvent(view, motionEvent, point2);
                break;

            case R.id.img_corner_bot_right:
                handleMotionEvent(view, motionEvent, point3);
                break;

            case R.id.img_corner_top_right:
                handleMotionEvent(view, motionEvent, point4);
                break;

            default:
                break;
        }
        return true;
    }

    /**
     * Drags a corner with the finger. Example: a handle view at x 100 with a 22 px half-size has
     * its corner at 122; a press at raw x 130 stores dX -8, and moving the finger to 200 puts the
     * corner at 192 and the view at 170.
     */
    private void handleMotionEvent(View view, MotionEvent motionEvent, CPoint point) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Remembers the offset between the handle's centre and the finger at press. Moves
                // then shift the corner by the distance dragged, not to the raw finger position.
                point.setdX(view.getX() + dpToPx(imgTouchInDp) / 2 - motionEvent.getRawX());
                point.setdY(view.getY() + dpToPx(imgTouchInDp) / 2 - motionEvent.getRawY());

                break;

            case MotionEvent.ACTION_MOVE:
                Log.d("MainActivity", "action move");
                // Raw coordinates are screen-wide; because the offset from ACTION_DOWN was taken
                // against the same raw values, any fixed difference between screen and parent
                // coordinates cancels out.
                point.setX(motionEvent.getRawX() + point.getdX());
                point.setY(motionEvent.getRawY() + point.getdY());

                view.setX(point.getX() - (dpToPx(imgTouchInDp) / 2));
                view.setY(point.getY() - (dpToPx(imgTouchInDp) / 2));

                // Update ui
                Log.d("MainActivity", "action move x=" + point.getX());
                Log.d("MainActivity", "action move y=" + point.getY());

                // The redraw applies drawSurface's clamping, which may pull the point and its view
                // back inside the image area.
                drawSurface(sfDraw.getHolder());
                break;

            // Release needs no work: the point keeps its last clamped position for the crop.
            case MotionEvent.ACTION_UP:
                Log.d("MainActivity", "action up");
                Log.d("MainActivity", "action up x=" + motionEvent.getRawX());
                Log.d("MainActivity", "action up y=" + motionEvent.getRawY());
                break;

            default:
                break;
        }
    }
}
