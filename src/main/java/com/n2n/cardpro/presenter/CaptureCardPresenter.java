package com.n2n.cardpro.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.n2n.cardpro.contract.ICapturedCardContract;
import com.n2n.cardpro.router.CapturedCardRouter;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.utils.DebugLog;
import com.n2n.cardpro.view.ConfirmationActivity;
import com.n2n.cardpro.view.OpticalScanActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Camera screen logic: runs the preview on the camera surface, draws the capture frame on the
 * transparent surface, and writes each capture (or a picked gallery image) to the card image file
 * before opening ConfirmationActivity. mContext must be the CaptureActivity that hosts this
 * presenter.
 */
public class CaptureCardPresenter implements ICapturedCardContract.Presenter, SurfaceHolder.Callback {

    private Context mContext;
    private ICapturedCardContract.View mViewCallbackListener;
    private ICapturedCardContract.Router mRouter;

    private Camera mCamera;
    private SurfaceHolder mHolderCamera;
    private SurfaceHolder mHolderTransparent;

    /**
     * Receives the broadcasts of the confirmation screen and of the card back retake button. It is
     * registered for the whole life of the screen, because they arrive while this screen is paused.
     */
    private BroadcastReceiver mReceiver;

    /**
     * Current flash mode, one of AppConstants.Flash.
     */
    private int mFlashMode = AppConstants.Flash.MODE_FLASH_OFF;
    /**
     * True once the front side is confirmed, so the next capture is the back side.
     */
    private boolean mIsFrontCaptured = false;
    /**
     * True from takePicture until the picture is written, so a second tap does not capture twice.
     */
    private boolean mIsCapturing = false;

    public CaptureCardPresenter(Context context, ICapturedCardContract.View viewCallbackListener) {
        mContext = context;
        mViewCallbackListener = viewCallbackListener;
        mRouter = new CapturedCardRouter(mContext);

        // A retake of the back side starts on the back side.
        if (isRetakeMode()) {
            mIsFrontCaptured = mViewCallbackListener.getCaptureMode().equals("BUNDLE_MESSAGE_RETAKE_BACK_CARD")
                    || mViewCallbackListener.getCaptureMode().equals("BUNDLE_MESSAGE_RETAKE_BACK_CARD_LINK");
        }
        updateTitle();
        mViewCallbackListener.updateFlashMode(mFlashMode);

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                DebugLog.d("Capture receive: " + action);
                if (action.equals("ACTION_FRONT_ALREADY_CAPTURED")) {
                    // Go on to the back side. Only a new capture can skip it.
                    mIsFrontCaptured = true;
                    mIsCapturing = false;
                    updateTitle();
                    mViewCallbackListener.onSetDisplaySkipButton(!isRetakeMode());
                } else if (action.equals("ACTION_RETAKE_PICTURE")) {
                    // Same side again.
                    mIsCapturing = false;
                    onRefreshCamera();
                } else if (action.equals("ACTION_FINISH")) {
                    ((Activity) mContext).finish();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_FRONT_ALREADY_CAPTURED");
        filter.addAction("ACTION_RETAKE_PICTURE");
        filter.addAction("ACTION_FINISH");
        mContext.registerReceiver(mReceiver, filter);
    }

    @Override
    public void setUpSurfaces(SurfaceView cameraSurfaceView, SurfaceView rectangleSurfaceView) {
        mHolderCamera = cameraSurfaceView.getHolder();
        mHolderTransparent = rectangleSurfaceView.getHolder();
    }

    @Override
    public void setUpCamera(Camera camera) {
        mCamera = camera;
    }

    /**
     * Opens the back camera unless it is open, and starts the preview on the camera surface.
     */
    @Override
    public void onCreateCamera() {
        if (mCamera == null) {
            openCamera();
        }
        onRefreshCamera();
    }

    private void openCamera() {
        try {
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            DebugLog.e("Cannot open camera: " + e.getMessage());
            return;
        }
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        mCamera.setParameters(parameters);
        applyFlashMode();
        // The screen is portrait while the sensor is landscape. The picture itself stays
        // landscape; the confirmation screen turns it.
        mCamera.setDisplayOrientation(90);
    }

    /**
     * Restarts the preview on the camera surface.
     */
    @Override
    public void onRefreshCamera() {
        // The preview needs a ready surface; surfaceCreated comes back here once it is.
        if (mCamera == null || mHolderCamera == null || mHolderCamera.getSurface() == null
                || !mHolderCamera.getSurface().isValid()) {
            return;
        }
        try {
            mCamera.stopPreview();
        } catch (Exception e) {
            // no preview was running
        }
        try {
            mCamera.setPreviewDisplay(mHolderCamera);
            mCamera.startPreview();
        } catch (Exception e) {
            DebugLog.e("Cannot start preview: " + e.getMessage());
        }
    }

    @Override
    public void onReleaseCamera() {
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
            } catch (Exception e) {
                // no preview was running
            }
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onResume() {
        mIsCapturing = false;
        // The camera is released in onPause. Back from another screen the surface may still
        // exist, so surfaceCreated may not come.
        onCreateCamera();
    }

    @Override
    public void onPause() {
        onReleaseCamera();
    }

    @Override
    public void onDestroy() {
        mContext.unregisterReceiver(mReceiver);
    }

    @Override
    public void onCaptureImage() {
        if (mCamera == null || mIsCapturing) {
            return;
        }
        mIsCapturing = true;
        try {
            mCamera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    File file = getCaptureFile();
                    OutputStream out = null;
                    try {
                        out = new FileOutputStream(file);
                        out.write(data);
                    } catch (IOException e) {
                        DebugLog.e("Cannot save picture: " + e.getMessage());
                        mIsCapturing = false;
                        onRefreshCamera();
                        return;
                    } finally {
                        closeQuietly(out);
                    }
                    redirectToConfirmation();
                }
            });
        } catch (RuntimeException e) {
            DebugLog.e("Cannot take picture: " + e.getMessage());
            mIsCapturing = false;
        }
    }

    @Override
    public void onSetFocus() {
        if (mCamera == null || mIsCapturing) {
            return;
        }
        try {
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    DebugLog.d("Auto focus: " + success);
                }
            });
        } catch (RuntimeException e) {
            DebugLog.e("Cannot focus: " + e.getMessage());
        }
    }

    /**
     * Steps the flash through off, on and auto.
     */
    @Override
    public void onFlashModeChange() {
        if (mFlashMode == AppConstants.Flash.MODE_FLASH_OFF) {
            mFlashMode = AppConstants.Flash.MODE_FLASH_ON;
        } else if (mFlashMode == AppConstants.Flash.MODE_FLASH_ON) {
            mFlashMode = AppConstants.Flash.MODE_FLASH_AUTO;
        } else {
            mFlashMode = AppConstants.Flash.MODE_FLASH_OFF;
        }
        applyFlashMode();
        mViewCallbackListener.updateFlashMode(mFlashMode);
    }

    @Override
    public void onCancelImageCapture() {
        ((Activity) mContext).finish();
    }

    /**
     * Copies the picked gallery image to the capture file of the current side, then opens
     * ConfirmationActivity, as if it were captured.
     */
    @Override
    public void onSelectImgFromGalery(String imagePath) {
        if (mIsCapturing) {
            return;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(imagePath);
            out = new FileOutputStream(getCaptureFile());
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            DebugLog.e("Cannot copy picked image: " + e.getMessage());
            return;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        mIsCapturing = true;
        redirectToConfirmation();
    }

    /**
     * Skips the back side of a new card and goes on to the scan of the front.
     */
    @Override
    public void onSkipBtnPressed() {
        mRouter.redirectActivity(mContext, OpticalScanActivity.class);
        DataManager.getInstance().initNewCard();
        ((Activity) mContext).finish();
    }

    /*---------------------------------------------------*/
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (holder == mHolderCamera) {
            onCreateCamera();
        } else if (holder == mHolderTransparent) {
            mViewCallbackListener.drawRect(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (holder == mHolderCamera) {
            onRefreshCamera();
        } else if (holder == mHolderTransparent) {
            mViewCallbackListener.drawRect(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (holder == mHolderCamera) {
            onReleaseCamera();
        }
    }

    /*---------------------------------------------------*/
    private boolean isRetakeMode() {
        String mode = mViewCallbackListener.getCaptureMode();
        return mode.equals("BUNDLE_MESSAGE_RETAKE_FRONT_CARD")
                || mode.equals("BUNDLE_MESSAGE_RETAKE_BACK_CARD")
                || mode.equals("BUNDLE_MESSAGE_RETAKE_FRONT_CARD_LINK")
                || mode.equals("BUNDLE_MESSAGE_RETAKE_BACK_CARD_LINK");
    }

    private void updateTitle() {
        if (mIsFrontCaptured) {
            mViewCallbackListener.setTitleOfCamera("Capture back of card");
        } else {
            mViewCallbackListener.setTitleOfCamera("Capture front of card");
        }
    }

    /**
     * The file the confirmation screen reads for the current side: the edit folder in retake
     * modes, the root folder for a new card.
     */
    private File getCaptureFile() {
        String folder = isRetakeMode() ? AppConstants.IMG_EDIT_FOLDER : AppConstants.ROOT_FOLDER;
        new File(folder).mkdirs();
        String name = mIsFrontCaptured ? AppConstants.IMAGE_BACK_FILE_NAME : AppConstants.IMAGE_FRONT_FILE_NAME;
        if (!isRetakeMode() && !mIsFrontCaptured) {
            // A new card starts with its front, so an older back image must not be read as this
            // card's back when the back is skipped or not captured.
            new File(folder + File.separator + AppConstants.IMAGE_BACK_FILE_NAME).delete();
        }
        return new File(folder + File.separator + name);
    }

    private void redirectToConfirmation() {
        if (isRetakeMode()) {
            mRouter.redirectActivityWithBundleCaptureType(mContext, ConfirmationActivity.class,
                    "BUNDLE_RETAKE_CARD_LINK_MODE", mViewCallbackListener.getCaptureMode());
        } else {
            mRouter.redirectActivityWithBundleCardType(mContext, ConfirmationActivity.class,
                    mIsFrontCaptured ? CapturedCardRouter.VALUE_CARD_BACK : CapturedCardRouter.VALUE_CARD_FRONT);
        }
    }

    private void applyFlashMode() {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        String flash;
        if (mFlashMode == AppConstants.Flash.MODE_FLASH_ON) {
            flash = Camera.Parameters.FLASH_MODE_ON;
        } else if (mFlashMode == AppConstants.Flash.MODE_FLASH_AUTO) {
            flash = Camera.Parameters.FLASH_MODE_AUTO;
        } else {
            flash = Camera.Parameters.FLASH_MODE_OFF;
        }
        // A camera without flash lists no flash modes.
        if (flashModes != null && flashModes.contains(flash)) {
            parameters.setFlashMode(flash);
            mCamera.setParameters(parameters);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
