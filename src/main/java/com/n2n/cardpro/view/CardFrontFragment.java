/*
 * Shows the front image of a card and lets the user retake it. initView picks the image source: in
 * edit mode an existing edited front file wins; otherwise the URL argument is used, loaded with
 * Picasso if it contains "http" or decoded as a local path if not; with no value a blank card
 * drawable is shown. The retake button opens CaptureActivity with an extra naming which front
 * image to retake. A receiver registered in onCreate hears KEY_FRONT_EDIT_CAPTURED and reloads the
 * edited front file one second later behind a progress dialog. onSaveInstanceState and onCreate
 * carry the two flags across recreation.
 */
package com.n2n.cardpro.view;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.n2n.cardpro.R;
import com.n2n.cardpro.databinding.FragmentCardFrontBinding;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.utils.DebugLog;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;

public class CardFrontFragment extends Fragment {

    /**
     * Host activity, captured in onCreateView; the delayed Picasso load and the unregister in
     * onDestroy both use it.
     */
    private Context mContext;
    private BroadcastReceiver mReceiver;
    private Button mRetakeFront;
    private ImageView mFrontCard;
    /**
     * Shows the retake button and lets the edited front file take precedence over the URL in
     * initView.
     */
    private boolean mInEditMode;
    /**
     * Only chooses which retake extra value the button sends.
     */
    private boolean mIsDisplayCardLink;
    /**
     * Either a web address or a local file path from the arguments; null or empty falls back to
     * the blank card.
     */
    private String mFrontCardURL;
    private FragmentCardFrontBinding mBinding;

    /**
     * Action string the receiver's filter matches; a broadcast with it triggers the reload of the
     * edited front image.
     */
    public static final String KEY_FRONT_EDIT_CAPTURED = "KEY_FRONT_EDIT_CAPTURED";
    public static final String KEY_FRONT_CARD_URL = "KEY_FRONT_CARD_URL";

    public CardFrontFragment(){
        this(false, false);
    }
    /**
     * Sets the flags and builds the receiver. The system recreates the fragment through the
     * no-argument constructor, which passes false for both; onCreate then restores the flags
     * saved by onSaveInstanceState.
     */
    public CardFrontFragment(boolean inEditMode,boolean isDisplayCardLink){
        DebugLog.d("Edit mode:" + inEditMode);
        mInEditMode = inEditMode;
        mIsDisplayCardLink = isDisplayCardLink;

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent.getAction().equals(KEY_FRONT_EDIT_CAPTURED)){
                    System.gc();
                    DebugLog.d("Receive: KEY_FRONT_EDIT_CAPTURED");
                    // Same fixed edited-front path that initView checks in edit mode, so both show
                    // the same file.
                    final File file = new File(AppConstants.IMG_EDIT_FOLDER + File.separator + "img_front.jpg");
                    DebugLog.d("Receive file exist:" + file.exists());
                    DebugLog.d("Receive file path:" + file.getAbsolutePath());

                    ((BaseActivity)getActivity()).showProgressDialog("Loading image...");
                    (new Handler()).postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // NO_CACHE makes Picasso skip its memory cache for reading and
                            // writing, so a file rewritten at the same path is decoded fresh
                            // rather than showing the earlier image.
                            Picasso.with(mContext).load(file)
                                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                                    .into(mFrontCard);

                            // The fragment may have left its activity during the delay.
                            if (getActivity() != null) {
                                ((BaseActivity)getActivity()).dismissProgressDialog();
                            }
                        }
                    }, 1000);
                }
            }
        };
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system recreates gets back the flags it had.
        if (savedInstanceState != null) {
            mInEditMode = savedInstanceState.getBoolean("KEY_IN_EDIT_MODE");
            mIsDisplayCardLink = savedInstanceState.getBoolean("KEY_IS_DISPLAY_CARD_LINK");
        }
        // Registered once, here, and unregistered in onDestroy, so the receiver also hears the
        // broadcast sent while this screen is paused under the capture screens.
        IntentFilter filt = new IntentFilter();
        filt.addAction(KEY_FRONT_EDIT_CAPTURED);
        getActivity().registerReceiver(mReceiver, filt);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are read back in onCreate and must match those strings exactly.
        outState.putBoolean("KEY_IN_EDIT_MODE", mInEditMode);
        outState.putBoolean("KEY_IS_DISPLAY_CARD_LINK", mIsDisplayCardLink);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters through the context captured in onCreateView, the host activity the receiver
        // was registered on in onCreate.
        mContext.unregisterReceiver(mReceiver);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DebugLog.d("onCreateView");
        mContext = getActivity();
        View v =  inflater.inflate(R.layout.fragment_card_front,container,false);
        mBinding = DataBindingUtil.bind(v);
        // If the fragment has no arguments, the exception is caught and logged and the URL stays
        // null, which leads to the blank card.
        try{
            if(getArguments().get(KEY_FRONT_CARD_URL) != null){
                mFrontCardURL = getArguments().get(KEY_FRONT_CARD_URL).toString();
            }
        }catch(Exception E){
            DebugLog.d("Exception:" + E.getMessage());
        }

        // Runs after the URL is read, because initView decides the image source from it.
        initView();
        return v;
    }

    private void initView(){
        DebugLog.d("initView");
        mFrontCard = mBinding.imgCardFront;
        mRetakeFront = mBinding.fragmentRetakeFront;
        if(mInEditMode){
            mRetakeFront.setVisibility(View.VISIBLE);
        }else{
            mRetakeFront.setVisibility(View.GONE);
        }

        mRetakeFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), CaptureActivity.class);
                // Both values start with BUNDLE_MESSAGE_RETAKE_FRONT_CARD; ConfirmationActivity
                // reads this extra key and uses a prefix match to give the front title.
                if(mIsDisplayCardLink){
                    i.putExtra("BUNDLE_RETAKE_CARD_LINK_MODE","BUNDLE_MESSAGE_RETAKE_FRONT_CARD_LINK");
                }else{
                    i.putExtra("BUNDLE_RETAKE_CARD_LINK_MODE","BUNDLE_MESSAGE_RETAKE_FRONT_CARD");
                }
                getActivity().startActivity(i);
            }
        });

        // In edit mode an existing edited file returns early, so the URL is ignored; if the file
        // is missing, the URL branch below runs as in view mode.
        if(mInEditMode){
            final File file = new File(AppConstants.IMG_EDIT_FOLDER + File.separator + "img_front.jpg");
            if(file.exists()){
                DebugLog.d("Receive file exist:" + file.exists());
                DebugLog.d("Receive file path:" + file.getAbsolutePath());
                // initView runs from onCreateView on the main thread, so runOnUiThread runs the
                // decode right away rather than later.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // decodeFile returns null for an unreadable file, which leaves the view
                        // without an image.
                        Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath());
                        DebugLog.d("Receive bitmap:" + bm);
                        mFrontCard.setImageBitmap(bm);
                    }
                });
                return ;
            }
        }
        if(mFrontCardURL != null && !mFrontCardURL.isEmpty()){
            // A value containing "http" anywhere, such as one beginning https, goes to Picasso;
            // any other value, such as an absolute file path, is decoded here on the main thread.
            if(mFrontCardURL.contains("http")){
                Picasso.with(mContext).load(mFrontCardURL).into(mFrontCard);
            }else {
                Bitmap bm = BitmapFactory.decodeFile(mFrontCardURL);
                mFrontCard.setImageBitmap(bm);
            }
        }else{
            // Set as the background, so an image later put into the view by the receiver draws on
            // top of the blank card.
            mFrontCard.setBackground(ContextCompat.getDrawable(getActivity(),R.mipmap.blank_card));
        }
    }

    /**
     * Needs onCreateView to have run first, because the button field is set in initView.
     */
    public void setRetakeBtnVisibility(boolean isVisible){
        mRetakeFront.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
