/*
 * Shows a captured card image for the user to adjust and confirm, and hands the image work to
 * ImageProcessPresenter. onCreate binds views and sets the title from the intent: a
 * BUNDLE_RETAKE_CARD_LINK_MODE extra sets the capture mode and a front or back title; without it,
 * KEY_IMAGE_TYPE sets the card type and title. The presenter then gets the four corner markers,
 * the drawing surface and the image view, and follows the activity's resume, pause and destroy.
 * Button clicks go to the presenter, with crop and back swapping the crop and confirm footers. The
 * interface methods report header and footer sizes, the card type and the capture mode.
 */
package com.n2n.cardpro.view;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.n2n.cardpro.R;
import com.n2n.cardpro.contract.IImageProcessContract;
import com.n2n.cardpro.databinding.ActivityConfirmationBinding;
import com.n2n.cardpro.presenter.ImageProcessPresenter;
import com.n2n.cardpro.utils.DebugLog;

public class ConfirmationActivity extends BaseActivity implements IImageProcessContract.View{

    private ActivityConfirmationBinding mBinding;
    private ImageView mPointTopLeft;
    private ImageView mPointTopRight;
    private ImageView mPointBotLeft;
    private ImageView mPointBotRight;
    private LinearLayout mLayoutHeader;
    private TextView mTxtTitle;
    private ImageView mImgCaptured;
    private Button mBtnRetake;
    private Button mBtnCrop;
    private Button mBtnBack;
    private Button mBtnConfirm;
    private RelativeLayout mLayoutFooter;
    private RelativeLayout mLayoutFooterCrop;
    private RelativeLayout mLayoutFooterConfirm;
    private SurfaceView mSfDraw;

    private String mDataBundle;
    public static final String FRONT_CARD = "FRONT_CARD";
    public static final String BACK_CARD = "BACK_CARD";
    /**
     * Set only on the KEY_IMAGE_TYPE path; on the retake path it stays null, so getCardType
     * returns null there.
     */
    private String mCardType;
    /**
     * Stays empty unless the retake extra is present.
     */
    private String mCaptureMode = "";


    private IImageProcessContract.Presenter mPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_confirmation);
        // mContext is declared in BaseActivity; it is set before the progress dialog setup.
        mContext = this;
        initProgressDialog();
        // initView reads this value, so its title is always the front one; the intent handling
        // below then sets the title it keeps.
        mDataBundle = FRONT_CARD;
        // initView must run before initHandleEvents, which attaches listeners to the buttons it
        // looks up, and before the title is set from the intent.
        initView();
        initHandleEvents();
        Intent i = getIntent();
        // Uses the same key CardFrontFragment's retake button puts; any value starting with
        // BUNDLE_MESSAGE_RETAKE_FRONT_CARD, including the card-link value, gives the front title
        // and any other value the back title.
        if(i.getExtras().get("BUNDLE_RETAKE_CARD_LINK_MODE") != null){
            DebugLog.d("Get extra capture card link:" + getIntent().getExtras().get("BUNDLE_RETAKE_CARD_LINK_MODE"));
            setCaptureMode(getIntent().getExtras().get("BUNDLE_RETAKE_CARD_LINK_MODE").toString());
            if(getIntent().getExtras().get("BUNDLE_RETAKE_CARD_LINK_MODE").toString().startsWith("BUNDLE_MESSAGE_RETAKE_FRONT_CARD"))
                mTxtTitle.setText("Confirm front of card");
            else
                mTxtTitle.setText("Confirm back of card");
        }else if(getIntent().getExtras().get("BUNDLE_RETAKE_CARD_LINK_MODE") != null){
            DebugLog.d("Get extra capture card normal:" + getIntent().getExtras().get("BUNDLE_RETAKE_CARD_LINK_MODE"));
            setCaptureMode(getIntent().getExtras().get("BUNDLE_RETAKE_CARD_LINK_MODE").toString());
            if(getIntent().getExtras().get("BUNDLE_RETAKE_CARD_LINK_MODE").toString().equals("BUNDLE_MESSAGE_RETAKE_FRONT_CARD"))
                mTxtTitle.setText("Confirm front of card");
            else
                mTxtTitle.setText("Confirm back of card");
        }
        else {
            // Without the retake extra, KEY_IMAGE_TYPE must be present; VALUE_CARD_FRONT gives the
            // front title and any other value the back title.
            mCardType = (String) i.getExtras().get("KEY_IMAGE_TYPE");
            if (mCardType.equals("VALUE_CARD_FRONT")) {
                mTxtTitle.setText("Confirm front of card");
            } else {
                mTxtTitle.setText("Confirm back of card");
            }
        }

        // Created after initView, since the setup calls pass it the views found there.
        mPresenter = new ImageProcessPresenter(this,this);
        mPresenter.setupTouchingPoint(mPointTopLeft,mPointTopRight,mPointBotLeft,mPointBotRight);
        mPresenter.setupSurfaceView(mSfDraw);
        mPresenter.setupImgDisplay(mImgCaptured);

    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after the presenter's own onDestroy so the activity keeps no reference to it.
        mPresenter.onDestroy();
        mPresenter = null;
    }

    private void initView(){
        mLayoutHeader = mBinding.layoutConfirmHeader;
        mTxtTitle = mBinding.txtConfirmTitle;
        mLayoutFooterCrop = mBinding.layoutFooterCrop;
        mLayoutFooterConfirm = mBinding.layoutFooterConfirm;
        mImgCaptured = mBinding.imgCaptured;
        mBtnRetake = mBinding.btnRetake;
        mBtnCrop = mBinding.btnCrop;
        mBtnBack = mBinding.btnBack;
        mBtnConfirm = mBinding.btnConfirm;
        mLayoutFooter = mBinding.layoutFooter;
        mSfDraw = mBinding.surfaceFrameDraw;

        mSfDraw.setZOrderOnTop(true);
        mPointTopLeft = mBinding.imgCornerTopLeft;
        mPointBotLeft = mBinding.imgCornerBotLeft;
        mPointBotRight = mBinding.imgCornerBotRight;
        mPointTopRight = mBinding.imgCornerTopRight;

        if(mDataBundle.equals(FRONT_CARD)){
            mTxtTitle.setText("Confirm front of card");
        }else{
            mTxtTitle.setText("Confirm back of card");
        }
    }

    private void initHandleEvents(){
        mBtnCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After the presenter crops, the confirm footer replaces the crop footer; the back
                // button reverses this swap.
                mPresenter.onBtnCropClicked();
                mLayoutFooterCrop.setVisibility(View.GONE);
                mLayoutFooterConfirm.setVisibility(View.VISIBLE);
            }
        });

        mBtnRetake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.onBtnRetakeClicked();
            }
        });

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.onBtnBackClicked();
                // Restores the crop footer so the user can adjust the corners again.
                mLayoutFooterCrop.setVisibility(View.VISIBLE);
                mLayoutFooterConfirm.setVisibility(View.GONE);
            }
        });

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.onBtnConfirmClicked();
            }
        });
    }

    /**
     * Returns 0 when the layout field is unset; a view not yet laid out also reports 0 width or
     * height.
     */
    @Override
    public int getFooterWidth() {
        return mLayoutFooter != null ? mLayoutFooter.getWidth() : 0;
    }

    @Override
    public int getFooterHeight() {
        return mLayoutFooter != null ? mLayoutFooter.getHeight() : 0;
    }

    @Override
    public int getHeaderHeight() {
        return mLayoutHeader != null ? mLayoutHeader.getHeight() : 0;
    }

    @Override
    public String getCardType() {
        return mCardType;
    }

    @Override
    public void setCaptureMode(String mode) {
        mCaptureMode = mode;
    }

    @Override
    public String getCaptureMode() {
        return mCaptureMode;
    }
}
