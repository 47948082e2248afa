/*
 * Shows a live camera preview on one SurfaceView and draws a red scan frame on a second,
 * transparent SurfaceView stacked above it. onCreate binds the views, records the screen size in
 * pixels and registers the activity as callback for both surface holders, so surface events from
 * either view arrive in the same three callback methods. Creating the overlay surface reopens the
 * camera, draws the frame and starts the preview. A later size change reattaches the preview to
 * the main surface, and destroying either surface stops and frees the camera. The back control
 * closes the screen.
 */
package com.n2n.cardpro.view;

import android.databinding.DataBindingUtil;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.n2n.cardpro.R;
import com.n2n.cardpro.databinding.ActivityQrcodeScanBinding;

import java.io.IOException;

public class QRCodeScanActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PictureCallback {
    private Camera mCamera = null;
    /**
     * Length in pixels of each corner arm drawn by drawRect.
     */
    private int lineLength = 100;
    /**
     * Display size in pixels, filled in by initControl during onCreate; drawRect places the frame
     * from these, so they must be set before any surface is created.
     */
    private int widthScreen;
    private int heightScreen;
    private int rectLeft;
    private int rectTop;
    private int rectRight;
    private int rectBottom;
    /**
     * Distances in pixels above and below the vertical centre of the screen to the frame's top and
     * bottom edges; drawRect shows a worked value.
     */
    private int recTopHeight = 400;
    private int recBottomHeight = 200;

    private int recBorderCaptureHeight = 640;
    private double recCaptureHeight = 640;
    /**
     * Inset in pixels of the frame's right side from the right screen edge, matching the fixed
     * left position of 50.
     */
    private int paddingRightConner = 50;
    private SurfaceView surfaceView;
    private SurfaceView transparentView;
    private SurfaceHolder holderTransparent;
    private SurfaceHolder holderSurface;
    private Rect rec;
    private ActivityQrcodeScanBinding mActivityQrcodeScanBinding;
    private ImageView btnCapture;
    private LinearLayout btnBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityQrcodeScanBinding = DataBindingUtil.setContentView(this, R.layout.activity_qrcode_scan);
        initView();
        initControl();
        initViewHandleEvents();
    }

    private void initView() {
        surfaceView = mActivityQrcodeScanBinding.surfaceAll;
        transparentView = mActivityQrcodeScanBinding.transparentView;
        btnCapture = mActivityQrcodeScanBinding.btnCapture;
        btnBack = mActivityQrcodeScanBinding.llBackControl;
    }


    private void initControl() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        heightScreen = dm.heightPixels;
        widthScreen = dm.widthPixels;

        getWindow().setFormat(PixelFormat.UNKNOWN);
        holderSurface = surfaceView.getHolder();
        // Both holders share this activity as callback, so surfaceCreated, surfaceChanged and
        // surfaceDestroyed must either tell the two surfaces apart or treat them alike.
        holderSurface.addCallback(this);
        holderTransparent = transparentView.getHolder();
        holderTransparent.addCallback(this);
        // A transparent pixel format lets the preview show through wherever the overlay draws
        // nothing, and setZOrderMediaOverlay keeps the overlay surface above the preview surface.
        holderTransparent.setFormat(PixelFormat.TRANSPARENT);
        transparentView.setZOrderMediaOverlay(true);
    }

    private void initViewHandleEvents() {
        btnCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onPictureTaken(byte[] bytes, Camera camera) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

        // Only the overlay's creation sets up the camera, because drawing the frame needs the
        // overlay surface; creation of the preview surface does nothing here.
        if (surfaceHolder == transparentView.getHolder()) {
            try {
                // Frees any camera still held from an earlier pass, since Camera.open fails while
                // this process keeps the device open.
                releaseCameraAndPreview();


                mCamera = Camera.open();

                synchronized (holderTransparent) {
                    drawRect(holderTransparent);

                }

                Camera.Parameters params = mCamera.getParameters();
                // Rotates the on-screen preview by 90 degrees for a portrait screen; setRotation
                // below only changes the orientation recorded for pictures taken.
                mCamera.setDisplayOrientation(90);
                params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                params.setRotation(90);
                mCamera.setParameters(params);

                // Width and height are swapped because the preview is shown rotated by 90 degrees:
                // a 1280x720 preview size gives a view 720 pixels wide and 1280 pixels tall.
                surfaceView.getLayoutParams().width = params.getPreviewSize().height;
                surfaceView.getLayoutParams().height = params.getPreviewSize().width;

                mCamera.setPreviewDisplay(surfaceHolder);
                mCamera.setParameters(params);
                mCamera.startPreview();


            } catch (IOException | RuntimeException e) {
                // Camera.open throws a RuntimeException when the camera is in use or not allowed.
                e.printStackTrace();
            }


        }

    }

    private void drawRect(SurfaceHolder surfaceHolder) {

        Canvas canvas = surfaceHolder.lockCanvas();

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        if (canvas != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.RED);
            paint.setStrokeWidth(10);

            rectLeft = 50;
            // The frame is placed around the screen's vertical centre: with heightScreen 1920 the
            // top is 960 - 400 = 560 and the bottom is 960 + 200 = 1160, so the frame is 600
            // pixels tall and sits above centre.
            rectTop = heightScreen / 2 - recTopHeight;
            rectBottom = heightScreen / 2 + recBottomHeight;
            rec = new Rect(rectLeft, rectTop, rectRight, rectBottom);

            // corner brackets of the scan frame

            canvas.drawLine(rectLeft, rectTop, rectLeft + lineLength, rectTop, paint);
            // The two vertical lines run the full frame height, so the sides are solid and only
            // the top and bottom edges are split into corner arms. Starting 5 pixels beyond the
            // edge, half the 10-pixel stroke, makes each vertical line cover the end of the
            // horizontal one so the corner shows no notch.
            canvas.drawLine(rectLeft, rectTop - 5, rectLeft, rectBottom, paint);

            // Right-hand lines are measured from the screen width: with widthScreen 1080 they sit
            // at x = 1030, and the top arm runs left to x = 930.
            canvas.drawLine(widthScreen - paddingRightConner, rectTop, widthScreen - paddingRightConner - lineLength, rectTop, paint);
            canvas.drawLine(widthScreen - paddingRightConner, rectTop - 5, widthScreen - paddingRightConner, rectBottom, paint);

            canvas.drawLine(rectLeft, rectBottom + 5, rectLeft, rectBottom - lineLength, paint);
            canvas.drawLine(rectLeft, rectBottom, rectLeft + lineLength, rectBottom, paint);

            canvas.drawLine(widthScreen - paddingRightConner, rectBottom + 5, widthScreen - paddingRightConner, rectBottom - lineLength, paint);
            canvas.drawLine(widthScreen - paddingRightConner, rectBottom, widthScreen - paddingRightConner - lineLength, rectBottom, paint);

            // Posting the canvas makes the drawing visible; when lockCanvas returned null because
            // the surface is not ready, nothing is drawn or posted.
            surfaceHolder.unlockCanvasAndPost(canvas);
        }


    }

    private void releaseCameraAndPreview() {
        if (mCamera != null) {
            // Resetting the field to null lets later calls see that no camera is held.
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Called for both surfaces; refreshCamera itself waits until both exist.
        refreshCamera();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Runs when either surface goes away, so losing the overlay or the preview surface stops
        // and frees the camera; the null check makes the second call, for the other surface, do
        // nothing.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void refreshCamera() {

        // Returns until both surfaces exist, so the preview is only restarted once each view has a
        // surface.
        if (holderSurface.getSurface() == null) {
            return;
        }
        if (holderTransparent.getSurface() == null) {
            return;
        }
        // stop preview before making changes
        try {
            // When no camera is held, this call throws and the exception is swallowed here and
            // again in the next block, so refreshing does nothing.
            mCamera.stopPreview();
        } catch (Exception e) {
            // ignore: tried to stop a non-existent preview
        }
        // start preview again
        try {
            // The preview is reattached to the main surface rather than the overlay, then
            // restarted.
            mCamera.setPreviewDisplay(holderSurface);
            mCamera.startPreview();
        } catch (Exception e) {
        }
    }
}
