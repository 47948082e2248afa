/*
 * Settings screen with a two-label toggle for showing cards as a list or as cards, a switch for
 * capturing the back of a card, and rows for about, rating and going back. SettingScreenPresenter
 * reads and stores both settings. onCreate reads them to set the toggle's look and the switch, and
 * each click or switch change writes the new value back. Rating uses RateThisApp: the screen
 * counts a launch, sets its criteria, shows the dialog on request and registers a callback that is
 * cleared in onDestroy.
 */
package com.n2n.cardpro.view;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.kobakei.ratethisapp.RateThisApp;
import com.n2n.cardpro.R;
import com.n2n.cardpro.databinding.ActivitySettingBinding;
import com.n2n.cardpro.presenter.SettingScreenPresenter;

public class SettingActivity extends BaseActivity {
    private ActivitySettingBinding mActivitySettingBinding;
    private TextView tvSettingLeft;
    private TextView tvSettingRight;
    private RadioButton rbList;
    private RadioButton rbCard;
    private RadioGroup rbGroup;
    private RelativeLayout rlAboutUs;
    private RelativeLayout rlBackControl;
    private RelativeLayout rlRateApp;
    private Switch mSwCaptureBack;
    private RelativeLayout rlControlBgLeft;
    private RelativeLayout rlControlBgRight;
    private SettingScreenPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivitySettingBinding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        initView();
        initControl();
        // Listeners are registered before the presenter exists; the click listeners only use it
        // when fired, after onCreate has set it.
        clickControl();

        // The presenter must be assigned before setChecked below, because setChecked notifies the
        // switch listener when the state changes, and that listener writes the value back through
        // the presenter.
        mPresenter=new SettingScreenPresenter(this);
        // True selects the list look and false the card look. Only the label styling changes; the
        // radio buttons are not set from the stored value.
        if(mPresenter.getDefaultDisplayAsListSetting()){
            checkRbList();
        }
        else {
            checkRbCard();
        }
        mSwCaptureBack.setChecked(mPresenter.getDefaultCaptureBackSetting());


    }

    private void initControl() {
        // Monitor launch times and interval from installation
        RateThisApp.onCreate(this);
        // These criteria are replaced if the user accepts the dialog, since the callback calls
        // init again with a new config.
        RateThisApp.Config config = new RateThisApp.Config(5, 10);
        RateThisApp.init(config);


    }

    private void initView() {
        tvSettingLeft = mActivitySettingBinding.tvSettingList;
        tvSettingRight = mActivitySettingBinding.tvSettingCard;
        rbList = mActivitySettingBinding.rbList;
        rbCard = mActivitySettingBinding.rbCard;
        rlAboutUs = mActivitySettingBinding.rlAboutUs;
        rlRateApp = mActivitySettingBinding.rlRateApp;
        mSwCaptureBack=mActivitySettingBinding.swBtnCaptureBack;
        rlBackControl=mActivitySettingBinding.rlBackControl;
    }


    /**
     * Styles the left label as chosen and the right as normal by swapping drawables and text
     * colours; checkRbCard is its mirror image, so the two must change together.
     */
    private void checkRbList() {
        tvSettingLeft.setBackground(ContextCompat.getDrawable(this, R.drawable.boder_setting_choose_left));
        tvSettingRight.setBackground(ContextCompat.getDrawable(this, R.drawable.boder_setting_normal_right));
        tvSettingLeft.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvSettingRight.setTextColor(ContextCompat.getColor(this, R.color.colorBackground));

    }

    private void checkRbCard() {
        tvSettingLeft.setBackground(ContextCompat.getDrawable(this, R.drawable.boder_setting_normal_left));
        tvSettingRight.setBackground(ContextCompat.getDrawable(this, R.drawable.boder_setting_choose_right));
        tvSettingRight.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvSettingLeft.setTextColor(ContextCompat.getColor(this, R.color.colorBackground));

    }

    private void clickControl() {
        rbList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkRbList();
                // true stores list as the default display; the card handler stores false for card.
                mPresenter.changeDefaultDisplay(true);
                Log.e("L1",rbList.isChecked()+"");
                Log.e("R1",rbCard.isChecked()+"");

            }
        });
        rbCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkRbCard();
                mPresenter.changeDefaultDisplay(false);
                Log.e("L2",rbList.isChecked()+"");
                Log.e("R2",rbCard.isChecked()+"");
            }
        });
        rlAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, AboutUsActivity.class);
                startActivity(intent);
            }
        });
        mSwCaptureBack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // b is the switch's new state. It is stored as the capture-back setting on every
                // flip, including the setChecked in onCreate when that changes the state.
                mPresenter.changeSettingCaptureBackCard(b);
            }
        });

        rlBackControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes only this screen; the settings were already stored on each change.
                finish();
            }
        });
        rlRateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the dialog on demand, without waiting for the launch criteria.
                RateThisApp.showRateDialog(SettingActivity.this);
            }
        });

        RateThisApp.setCallback(new RateThisApp.Callback() {
            @Override
            public void onYesClicked() {
                // Replaces the rating config with a new one that holds the store page address.
                RateThisApp.Config config=new RateThisApp.Config();
                config.setUrl("https://play.google.com/store/apps/details?id=com.n2n.cardpro");
                RateThisApp.init(config);
            }

            @Override
            public void onNoClicked() {

            }

            @Override
            public void onCancelClicked() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The library keeps the callback in a static field; dropping it lets this screen be freed.
        RateThisApp.setCallback(null);
        super.onDestroy();
    }
}
