package com.n2n.cardpro.view;

import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.n2n.cardpro.R;
import com.n2n.cardpro.contract.ICapturedCardContract;
import com.n2n.cardpro.databinding.ActivityCaptureBinding;
import com.n2n.cardpro.databinding.TransparentViewCaptureBinding;
import com.n2n.cardpro.presenter.CaptureCardPresenter;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.utils.DebugLog;
import com.n2n.cardpro.utils.PreferencesUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Camera screen that shows the preview under a card-shaped overlay and lets the user capture a
 * card or pick a gallery image. Camera, focus and flash work goes to the presenter.
 */
public class CaptureActivity extends BaseActivity implements ICapturedCardContract.View {

    /**
     * Request code for touched image.
     */
    public static final int REQUEST_CODE_AVATAR_SELECT = 1;
    /**
     * Default camera.
     */
    private Camera mCamera = null;
    /**
     * Default surface.
     */
    private SurfaceView surfaceView;
    /**
     * Transparent view for preview Camera.
     */
    private SurfaceView transparentView;

    /**
     * Button capture card.
     */
    private ImageView btnCapture;
    /**
     * Button for changing the flash mode.
     */
    private ImageView btnFlash;
    /**
     * Button for open local pictures.
     */
    private ImageView btnFolder;
    /**
     * Check Flash state to set mode capture card.
     */
    private int checkFlash = AppConstants.Flash.MODE_FLASH_OFF;
    /**
     * Height of screen phone.
     */
    private int heightScreen;
    /**
     * Width of screen phone.
     */
    private int widthScreen;
    /**
     * Paddinng of '-|' mark at Transparent view.
     */
    private int paddingRightConner = 50;
    /**
     * Linear length of '-|' mark at Transparent view.
     */
    private int lineLength = 100;
    /**
     * Height of opaque area at top of Transparent view.
     */
    private int recTopHeight = 400;
    /**
     * Height of opaque area at bottom of Transparent view.
     */
    private int recBottomHeight = 200;
    /**
     * Draw Rectangle for preview at draw function.
     */
    private Rect rec;
    /**
     * Draw Rectangle bottom for preview at draw function.
     */
    private int rectBottom;
    /**
     * Draw Rectangle left for preview at draw function.
     */
    private int rectLeft;
    /**
     * Draw Rectangle right for preview at draw function.
     */
    private int rectRight;
    /**
     * Draw Rectangle top for preview at draw function.
     */
    private int rectTop;
    /**
     * Layout border top of opaque area at Transparent view.
     */
    private RelativeLayout rlTransparentTop;
    /**
     * Layout border left of opaque area at Transparent view.
     */
    private RelativeLayout rlTransparentLeft;
    /**
     * Layout border right of opaque area at Transparent view.
     */
    private RelativeLayout rlTransparentRight;
    /**
     * Layout border bottom of opaque area at Transparent view.
     */
    private RelativeLayout rlTransparentBottom;
    /**
     * Layout control at Transparent view.
     */
    private RelativeLayout rlTransparentControl;
    /**
     * Layout border for white line at display captured image.
     */
    private RelativeLayout rlBorderCap;
    /**
     * Flag display check sound.
     */
    private boolean isSound;
    /**
     * Bitmap for Android Graphic control.
     */
    private Bitmap bitmap;
    /**
     * Column index of the image data in the picked image cursor.
     */
    private int column_index;
    /**
     * Cursor
     */
    private Cursor cursor;
    /**
     * File
     */
    private File file;
    /**
     * File output for draw captured image.
     */
    private FileOutputStream fileOutputStream;
    /**
     * Image folder path to draw image captured.
     */
    private String imgFolder;
    /**
     * Button for cancel control at transparent view.
     */
    private ImageView imgCancel;
    /**
     * TextView for tutorial capture
     */
    private TextView tvAlignCardInstruct;

    private ImageView btnFolderTransparent;

    /**
     * Image path form external storage.
     */
    private String imagePath;
    private boolean isGrantedPermission;
    private boolean isDeniedPermission;
    /**
     * Activity default binding for Activity capture.
     */
    private ActivityCaptureBinding mActivityCaptureBinding;

    private ICapturedCardContract.Presenter mPresenter;
    private SurfaceHolder holderSurface;
    private SurfaceHolder holderTransparent;
    private TextView mTvCameraTitle;
    private TextView mTxtCancelCapture;

    private TransparentViewCaptureBinding mTransparentViewCaptureBinding;

    private int recBorderCaptureHeight = 640;
    private double recCaptureHeight = 640;

    private CheckBox cbDontShow;

    private TextView mTxtSkip;
    /**
     * Capture mode, passed in by the caller.
     */
    private String mCaptureMode = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityCaptureBinding = DataBindingUtil.setContentView(this, R.layout.activity_capture);
        initView();
        DebugLog.d("onCreate");

        // The capture mode comes from the "BUNDLE_RETAKE_CARD_LINK_MODE" extra. Without that
        // extra, mCaptureMode keeps its initial value.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().get("BUNDLE_RETAKE_CARD_LINK_MODE") != null) {
                // Set capture mode for this activity.
                DebugLog.d("Get extra capture card link:" + getIntent().getExtras().get("BUNDLE_RETAKE_CARD_LINK_MODE"));
                setCaptureMode(String.valueOf(getIntent().getExtras().get("BUNDLE_RETAKE_CARD_LINK_MODE")));
            } else if (getIntent().getExtras().get("BUNDLE_RETAKE_CARD_LINK_MODE") != null) {
                // Set capture mode for this activity.
                DebugLog.d("Get extra capture card normal:" + getIntent().getExtras().get("BUNDLE_RETAKE_CARD_LINK_MODE"));
                setCaptureMode(getIntent().getExtras().get("BUNDLE_RETAKE_CARD_LINK_MODE").toString());
            }
        }

        // The mode is set before the presenter is built, so the presenter sees it from the start
        // through getCaptureMode().
        mPresenter = new CaptureCardPresenter(this, this);
        mPresenter.setUpCamera(mCamera);
        mPresenter.setUpSurfaces(surfaceView, transparentView);

        // This must run after the presenter exists, because initController registers mPresenter as
        // the SurfaceHolder callback.
        initController();

        clickController();
    }

    /**
     * Init all instance which serves for view.
     */
    private void initView() {
        surfaceView = mActivityCaptureBinding.surfaceAll;
        transparentView = mActivityCaptureBinding.transparentView;

        btnCapture = mActivityCaptureBinding.btnCapture;
        btnFlash = mActivityCaptureBinding.imgFlash;
        btnFolder = mActivityCaptureBinding.imgFolder;

        rlBorderCap = mActivityCaptureBinding.rlBorderCap;

        rlTransparentTop = mActivityCaptureBinding.rlTransparentTop;
        rlTransparentBottom = mActivityCaptureBinding.rlTransparentBottom;
        rlTransparentLeft = mActivityCaptureBinding.rlTransparentLeft;
        rlTransparentRight = mActivityCaptureBinding.rlTransparentRight;
        rlTransparentControl = mActivityCaptureBinding.rlTransparentControl;
        tvAlignCardInstruct = mActivityCaptureBinding.tvAlignCardInstruct;
        btnFolderTransparent = mActivityCaptureBinding.transparentControl.imgFolderTransparent;
        imgCancel = mActivityCaptureBinding.transparentControl.imgCancel;
        mTvCameraTitle = mActivityCaptureBinding.txtCameraTitle;
        mTxtCancelCapture = mActivityCaptureBinding.txtCancelCapture;
        cbDontShow = mActivityCaptureBinding.transparentControl.cbDontShow;
        mTxtSkip = mActivityCaptureBinding.txtSkipCapture;

    }

    private void initController() {
        // If the user earlier ticked "don't show", the tutorial overlay and border are hidden from
        // the start.
        if (PreferencesUtil.getBoolean(this, "CHECK_TUTORIAL_CAPTURE", false)) {
            goneAllTransparentView();
        }

        // Show the latest gallery image as preview on the folder buttons.
        String pathImage = getLastImageId();
        File previewImage = new File(pathImage);
        Picasso.with(this).load(previewImage).into(btnFolder);
        Picasso.with(this).load(previewImage).into(btnFolderTransparent);

        // Get screen width and height
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        heightScreen = displayMetrics.heightPixels;
        widthScreen = displayMetrics.widthPixels;

        // Setup size for border Capture
        RelativeLayout.LayoutParams paramsBorderCap = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, recBorderCaptureHeight);
        // The border top is heightScreen / 2 - 370. On a 1920 px screen that is 960 - 400 - 20 +
        // 50 = 590. It must equal the top overlay height set below so the two meet.
        paramsBorderCap.topMargin = heightScreen / 2 - recTopHeight - 20 + 50;
        paramsBorderCap.leftMargin = 20;
        paramsBorderCap.rightMargin = 20;
        rlBorderCap.setLayoutParams(paramsBorderCap);

        // Setup size for Transparent View
        RelativeLayout.LayoutParams paramsTop = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, heightScreen / 2 - 370);
        paramsTop.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rlTransparentTop.setLayoutParams(paramsTop);

        RelativeLayout.LayoutParams paramsBottom = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, heightScreen / 2 - 170);
        paramsBottom.addRule(RelativeLayout.BELOW, R.id.rlBorderCap);
        rlTransparentBottom.setLayoutParams(paramsBottom);

        // The side strips are 20 px wide to match the border's 20 px left and right margins. They
        // share its height so they fill the gaps beside it.
        RelativeLayout.LayoutParams ramsLeft = new RelativeLayout.LayoutParams(20,
                recBorderCaptureHeight);
        ramsLeft.addRule(RelativeLayout.BELOW, R.id.rlTransparentTop);
        ramsLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rlTransparentLeft.setLayoutParams(ramsLeft);

        RelativeLayout.LayoutParams ramsRight = new RelativeLayout.LayoutParams(20,
                recBorderCaptureHeight);
        ramsRight.addRule(RelativeLayout.BELOW, R.id.rlTransparentTop);
        ramsRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlTransparentRight.setLayoutParams(ramsRight);

        // Lets the window choose a pixel format that suits the camera preview surface.
        getWindow().setFormat(PixelFormat.UNKNOWN);

        holderSurface = surfaceView.getHolder();
        // Both holders cast the presenter to SurfaceHolder.Callback. A presenter that does not
        // implement it fails here with ClassCastException.
        holderSurface.addCallback((SurfaceHolder.Callback) mPresenter);
        holderTransparent = transparentView.getHolder();
        holderTransparent.addCallback((SurfaceHolder.Callback) mPresenter);
        // A transparent format plus media-overlay Z order keeps the drawn marks visible on top of
        // the camera preview surface.
        holderTransparent.setFormat(PixelFormat.TRANSPARENT);
        transparentView.setZOrderMediaOverlay(true);
        // This consumes every touch on the control layer, so those touches never reach
        // onTouchEvent and trigger focus. A double tap hides the tutorial overlay.
        rlTransparentControl.setOnTouchListener(new View.OnTouchListener() {
            private GestureDetector gestureDetector = new GestureDetector(CaptureActivity.this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    Log.d("TEST", "onDoubleTap");
                    goneAllTransparentView();
                    return super.onDoubleTap(e);
                }
            });

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });

    }

    /**
     * Draws the corner and center marks of the capture frame on the given surface.
     */
    @Override
    public void drawRect(SurfaceHolder holder) {
        // lockCanvas returns null while the surface is not ready. In that case nothing is drawn
        // and nothing is unlocked.
        Canvas canvas = holder.lockCanvas();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (canvas != null) {

            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.RED);
            paint.setStrokeWidth(10);
            // Set coordinate to draw opaque area at top, bottom, left and
            // right.
            rectLeft = 50;
            // On a 1920 px screen, rectTop = 960 - 400 + 50 = 610 and rectBottom = 960 + 200 + 50
            // = 1210.
            rectTop = heightScreen / 2 - recTopHeight + 50;
            rectBottom = heightScreen / 2 + recBottomHeight + 50;

            rec = new Rect(rectLeft, rectTop, rectRight, rectBottom);


            canvas.drawLine(rectLeft, rectTop, rectLeft + lineLength, rectTop,
                    paint);

            // Vertical corner strokes start 5 px beyond the horizontal ones. That is half the 10
            // px stroke width, so each corner joins without a notch.
            canvas.drawLine(rectLeft, rectTop - 5, rectLeft, rectTop
                    + lineLength, paint);

            // Right corners are inset by paddingRightConner (50), mirroring rectLeft = 50 on the
            // left.
            canvas.drawLine(widthScreen - paddingRightConner, rectTop,
                    widthScreen - paddingRightConner - lineLength, rectTop, paint);

            canvas.drawLine(widthScreen - paddingRightConner, rectTop - 5, widthScreen - paddingRightConner, rectTop
                    + lineLength, paint);

            canvas.drawLine(rectLeft, rectBottom + 5, rectLeft, rectBottom
                    - lineLength, paint);

            canvas.drawLine(rectLeft, rectBottom, rectLeft + lineLength, rectBottom, paint);

            canvas.drawLine(widthScreen - paddingRightConner, rectBottom + 5, widthScreen - paddingRightConner, rectBottom
                    - lineLength, paint);

            canvas.drawLine(widthScreen - paddingRightConner, rectBottom, widthScreen - paddingRightConner - lineLength, rectBottom, paint);

            // The two center segments run from widthScreen / 2 outward, forming one mark 2 *
            // lineLength (200 px) wide.
            canvas.drawLine(widthScreen / 2, rectTop, widthScreen / 2 - lineLength,
                    rectTop, paint);

            canvas.drawLine(widthScreen / 2, rectTop, widthScreen / 2 + lineLength,
                    rectTop, paint);

            canvas.drawLine(widthScreen / 2, rectBottom, widthScreen / 2
                            - lineLength, rectBottom,
                    paint);

            canvas.drawLine(widthScreen / 2, rectBottom, widthScreen / 2
                            + lineLength, rectBottom,
                    paint);

            // Every successful lockCanvas must be paired with this call, or the surface stays
            // locked and later draws fail.
            holder.unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Focus is requested once per finger-down, not on moves. Returning true consumes the whole
        // gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mPresenter.onSetFocus();
        }
        return true;
    }

    @Override
    public void updateFlashMode(int mode) {
        // Any mode other than on and auto shows the flash-off icon.
        if (mode == AppConstants.Flash.MODE_FLASH_ON) {
            btnFlash.setImageResource(R.mipmap.flash_on);
        } else if (mode == AppConstants.Flash.MODE_FLASH_AUTO) {
            btnFlash.setImageResource(R.mipmap.flash_auto);
        } else {
            btnFlash.setImageResource(R.mipmap.flash_off);
        }
    }

    @Override
    public void setTitleOfCamera(String title) {
        mTvCameraTitle.setText(title);
    }

    @Override
    public void onSetDisplaySkipButton(boolean isDisplay) {
        // This only ever shows the button. Passing false leaves the current visibility unchanged.
        if (isDisplay) {
            mTxtSkip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setCaptureMode(String mode) {
        mCaptureMode = mode;
    }

    @Override
    public String getCaptureMode() {
        return mCaptureMode;
    }

    private void releaseCameraAndPreview() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    private void refreshCamera() {
        if (holderSurface.getSurface() == null
                || holderTransparent.getSurface() == null) {
            // preview surface does not exist
            return;
        }

        // stop preview before making changes
        try {
            mCamera.stopPreview();
        } catch (Exception e) {
            // ignore: tried to stop a non-existent preview

        }

        // start preview with new settings
        try {
            mCamera.setPreviewDisplay(holderSurface);
            mCamera.startPreview();

        } catch (Exception e) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    protected void onDestroy() {
        // The camera is released before the presenter is torn down and before the activity
        // finishes destroying.
        mPresenter.onReleaseCamera();
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the cursor that getPath kept in the field. It is taken out of the activity's
        // management first, so a restart does not requery it once closed.
        if (cursor != null) {
            stopManagingCursor(cursor);
            cursor.close();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    private void clickController() {

        // Handle when click flash button.
        btnFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onFlashModeChange();
            }
        });

        // Handle when click open local folder button, open local folder.
        btnFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked image comes back through onActivityResult with
                // REQUEST_CODE_AVATAR_SELECT.
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setType("image/*");
                try {
                    startActivityForResult(photoPickerIntent, REQUEST_CODE_AVATAR_SELECT);
                } catch (ClassCastException e) {
                }
            }
        });

        // Handle when capture image from phone.
        btnCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onCaptureImage();
            }
        });

        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goneAllTransparentView();
            }
        });

        mTxtCancelCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.onCancelImageCapture();
            }
        });

        mTxtSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.onSkipBtnPressed();
            }
        });

        // The choice is saved straight away but is only read in initController, so it takes effect
        // the next time this screen is created.
        cbDontShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b == true) {
                    PreferencesUtil.putBoolean(CaptureActivity.this, "CHECK_TUTORIAL_CAPTURE", true);
                } else {
                    PreferencesUtil.putBoolean(CaptureActivity.this, "CHECK_TUTORIAL_CAPTURE", false);
                }
            }
        });

    }

    private String getLastImageId() {
        final String[] imageColumns = {MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA};
        // Ordering by _ID descending makes the first row the most recently inserted image.
        final String imageOrderBy = MediaStore.Images.Media._ID + " DESC";
        String path = "";
        Cursor imageCursor = managedQuery(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageColumns,
                null, null, imageOrderBy);
        // With no images, the cursor is empty and path stays "".
        if (imageCursor.moveToFirst()) {
            int id = imageCursor.getInt(imageCursor
                    .getColumnIndex(MediaStore.Images.Media._ID));
            path = imageCursor.getString(imageCursor
                    .getColumnIndex(MediaStore.Images.Media.DATA));
            Log.d("AAAAA", "getLastImageId::path " + path);
        }
        return path;
    }

    private Uri imageFileUri;
    private Uri selectedImage;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_AVATAR_SELECT && resultCode == RESULT_OK) {

            selectedImage = data.getData();
            String destination = getPath(selectedImage);
            // The extension is the text after the last dot, in lower case, so "photo.JPG" is
            // taken. A path with no dot compares the whole path, and no path is rejected.
            String file_extn = destination == null ? "" : destination.substring(destination.lastIndexOf(".") + 1).toLowerCase();

            if ((file_extn.equals("img")) || (file_extn.equals("jpg")) || (file_extn.equals("jpeg")) || (file_extn.equals("gif")) || (file_extn.equals("png"))) {
                Picasso.with(this).load(selectedImage).into(btnFolder);
                mPresenter.onSelectImgFromGalery(destination);

                Log.e("AVATAR", selectedImage + "");

            } else {
                Toast.makeText(this, "NOT IN REQUIRED FORMAT CHOOSE ANOTHER IMAGE", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // The cursor is kept in a field so onStop can close it. Only the first row's DATA column
        // is read.
        cursor = managedQuery(uri, projection, null, null, null);
        column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        if (!cursor.moveToFirst()) {
            return null;
        }
        imagePath = cursor.getString(column_index);

        return cursor.getString(column_index);
    }

    /**
     * Hides the tutorial overlay and capture border. Nothing here makes them visible again.
     */
    private void goneAllTransparentView() {
        rlTransparentTop.setVisibility(View.GONE);
        rlTransparentRight.setVisibility(View.GONE);
        rlTransparentLeft.setVisibility(View.GONE);
        rlTransparentBottom.setVisibility(View.GONE);
        rlTransparentControl.setVisibility(View.GONE);
        tvAlignCardInstruct.setVisibility(View.GONE);
        rlBorderCap.setVisibility(View.GONE);
    }

}
