/*
 * Shows the back side of a card in an image view and, in edit mode, offers a retake button that
 * opens CaptureActivity. The image source is chosen once, when the view is created: an edited file
 * in the edit folder, a web address loaded through Picasso, a local file path, or a blank card
 * placeholder. A broadcast receiver, built in the constructor and kept registered from onCreate to
 * onDestroy, reloads the edited back image when the capture flow announces it. Edit mode and the
 * card link flag are kept across recreation through the saved instance state.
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
import com.n2n.cardpro.databinding.FragmentCardBackBinding;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.utils.DebugLog;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Card back view.
 */
public class CardBackFragment extends Fragment {
    /**
     * Set to the hosting activity in onCreateView, then used to load images and to unregister the
     * receiver in onDestroy.
     */
    private Context mContext;
    private ImageView mBackCard;
    private Button mRetakeBack;
    /**
     * Read from the arguments under KEY_BACK_CARD_URL. It stays null when the key is absent, and
     * initView then shows the blank card.
     */
    private String mBackCardURL;
    /**
     * Decides whether the retake button shows and whether the edited back file is used ahead of
     * mBackCardURL.
     */
    private boolean mInEditMode;

    public static final String KEY_BACK_CARD_URL = "KEY_BACK_CARD_URL";
    // Binding activity fragment.
    private FragmentCardBackBinding mBinding;
    // Broadcast for handle edit image.
    private BroadcastReceiver mReceiver;
    /**
     * Broadcast action the receiver listens for to reload the edited back image.
     */
    public static final String KEY_BACK_EDIT_CAPTURED = "KEY_BACK_EDIT_CAPTURED";
    // Check state of view, is Card link or not.
    private boolean mIsDisplayCardLink;

    /**
     * Used by the system to recreate the fragment: edit mode and card link start off, and onCreate
     * restores them from the saved state.
     */
    public CardBackFragment() {
        this(false, false);
    }

    /**
     * The receiver built here is registered in onCreate and unregistered in onDestroy.
     */
    public CardBackFragment(boolean inEditMode, boolean isDisplayCardLink) {
        DebugLog.d("Edit mode:" + inEditMode);
        mInEditMode = inEditMode;
        mIsDisplayCardLink = isDisplayCardLink;

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent.getAction().equals(KEY_BACK_EDIT_CAPTURED)) {
                    // initView reads the same fixed file name in edit mode, so both paths show the
                    // same edited image.
                    final File file = new File(AppConstants.IMG_EDIT_FOLDER + File.separator + "img_back.jpg");
                    ((BaseActivity)getActivity()).showProgressDialog("Loading image...");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBackCard.setBackground(null);
                            // NO_CACHE skips Picasso's memory cache, so a file rewritten under the
                            // same path is read again instead of being served from memory.
                            Picasso.with(mContext).load(file).memoryPolicy(MemoryPolicy.NO_CACHE).into(mBackCard);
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_card_back, container, false);
        mBinding = DataBindingUtil.bind(view);
        // Missing arguments or a missing key leave mBackCardURL null. Any exception here is only
        // logged.
        try {
            if (getArguments().getString(KEY_BACK_CARD_URL) != null) {
                mBackCardURL = getArguments().getString(KEY_BACK_CARD_URL);
            }
        } catch (Exception e) {
            DebugLog.d("Exception:" + e.getMessage());
        }

        initView();

        return view;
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
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(KEY_BACK_EDIT_CAPTURED);
        getActivity().registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("KEY_IN_EDIT_MODE", mInEditMode);
        outState.putBoolean("KEY_IS_DISPLAY_CARD_LINK", mIsDisplayCardLink);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext.unregisterReceiver(mReceiver);

    }

    private void initView() {
        mBackCard = mBinding.imgCardBack;
        mRetakeBack = mBinding.fragmentRetakeBack;

        mRetakeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), CaptureActivity.class);
                // CaptureActivity stores this extra as its capture mode. It tells that screen
                // whether the back is being retaken for a card link or for a normal card.
                if(mIsDisplayCardLink) {
                    i.putExtra("BUNDLE_RETAKE_CARD_LINK_MODE", "BUNDLE_MESSAGE_RETAKE_BACK_CARD_LINK");
                }else {
                    i.putExtra("BUNDLE_RETAKE_CARD_LINK_MODE", "BUNDLE_MESSAGE_RETAKE_BACK_CARD");
                }
                getActivity().startActivity(i);
                // About 100 ms after the capture screen is started, the
                // ACTION_FRONT_ALREADY_CAPTURED broadcast is sent from this fragment's activity.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().sendBroadcast(new Intent("ACTION_FRONT_ALREADY_CAPTURED"));
                    }
                }, 100);
            }
        });

        if (mInEditMode) {
            mRetakeBack.setVisibility(View.VISIBLE);

        } else {
            mRetakeBack.setVisibility(View.GONE);
        }

        DebugLog.d("BackCardURL:" + mBackCardURL);

        // In edit mode, an existing img_back.jpg in the edit folder is used in place of the URL.
        // If that file is missing, the URL rules below apply.
        if(mInEditMode) {
            final File file = new File(AppConstants.IMG_EDIT_FOLDER + File.separator + "img_back.jpg");
            if(file.exists()) {
                // onCreateView runs on the UI thread, so this runnable runs at once instead of
                // being queued.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        DebugLog.d("Receive bitmap:" + bitmap);
                        mBackCard.setImageBitmap(bitmap);
                    }
                });

                // Returning here skips the URL handling, so neither the placeholder nor the URL
                // image replaces the edited one.
                return;
            }
        }

        if (mBackCardURL != null && !mBackCardURL.isEmpty()) {
            // A path containing "storage" whose file is gone gets the blank card as its
            // background. Decoding still runs below and yields a null bitmap for the missing file.
            if(mBackCardURL.contains("storage")) {
                // Edit image, check exists or not.
                final File file = new File(mBackCardURL);
                if (!file.exists()) {
                    mBackCard.setBackground(ContextCompat.getDrawable(getActivity(),R.mipmap.blank_card));
                }
            }

            // Any value containing "http" is downloaded through Picasso. Every other value is
            // decoded as a local path, so "/storage/emulated/0/card.jpg" goes to decodeFile.
            if (mBackCardURL.contains("http")) {
                Picasso.with(mContext).load(mBackCardURL).into(mBackCard);
                DebugLog.d("Back:" + mBackCardURL);
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(mBackCardURL);
                mBackCard.setImageBitmap(bitmap);
            }
        } else {
            // A null or empty URL shows only the blank card background.
            mBackCard.setBackground(ContextCompat.getDrawable(getActivity(),R.mipmap.blank_card));
        }
    }

    /**
     * Shows or hides the retake button.
     *
     * @param enable true to show the button, false to hide it
     */
    public void setRetakeBtnVisibility(boolean enable){
        // Call this only after initView has run, because mRetakeBack is assigned there.
        mRetakeBack.setVisibility(enable? View.VISIBLE:View.GONE);
    }

}
