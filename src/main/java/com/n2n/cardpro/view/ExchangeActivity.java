/*
 * Builds the exchange screen through data binding and sends each tap on to another activity.
 * onCreate inflates the layout and stores the binding. initView copies the bound views into
 * fields, and initViewHandleEvents attaches listeners to those fields. The WhatsApp, message and
 * email buttons differ only in the share type string they pass to openCardExport.
 */
package com.n2n.cardpro.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.n2n.cardpro.R;
import com.n2n.cardpro.databinding.ActivityExchangeBinding;

/**
 * Card exchange: scan someone else's QR code, or share one's own card by QR code, WhatsApp,
 * message or email, the same ways the profile screen offers.
 */
public class ExchangeActivity extends BaseActivity {

    /**
     * Holds the views generated for activity_exchange; it is filled once in onCreate and read only
     * by initView.
     */
    private ActivityExchangeBinding mActivityExchangeBinding;

    private RelativeLayout rlBackControl;
    private ImageView btnBack;
    private RelativeLayout rlOpenORCode;
    private ImageView btnQrCode;
    private ImageView btnWhatsApp;
    private ImageView btnMessage;
    private ImageView btnEmail;
    private RelativeLayout rlEmail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        mActivityExchangeBinding = DataBindingUtil.setContentView(this, R.layout.activity_exchange);

        // initView must run first, because initViewHandleEvents calls setOnClickListener on the
        // fields it fills and those fields are null until then.
        initView();
        initViewHandleEvents();
    }

    private void initView() {
        rlBackControl = mActivityExchangeBinding.rlBackControl;
        btnBack = mActivityExchangeBinding.btnBack;
        rlOpenORCode = mActivityExchangeBinding.rlOpenORCode;
        btnQrCode = mActivityExchangeBinding.btnQrCode;
        btnWhatsApp = mActivityExchangeBinding.btnWhatsApp;
        btnMessage = mActivityExchangeBinding.btnMessage;
        btnEmail = mActivityExchangeBinding.btnEmail;
        rlEmail = mActivityExchangeBinding.rlEmail;
    }

    private void initViewHandleEvents() {
        // The back row and its icon share one listener, so a tap on either closes this screen and
        // returns to the previous one.
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        };
        rlBackControl.setOnClickListener(backListener);
        btnBack.setOnClickListener(backListener);

        // Scanning imports the other person's card.
        rlOpenORCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ExchangeActivity.this, QrCodeScanCardActivity.class);
                startActivity(intent);
            }
        });

        btnQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ExchangeActivity.this, QRCodeActivity.class);
                startActivity(intent);
            }
        });

        // Each share button only picks a channel name; the export screen does the actual sharing,
        // so a new channel needs just another listener with its own type string.
        btnWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCardExport(ExchangeActivity.this, "SHARE_CARD_VIA_WHATSAPP");
            }
        });

        btnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCardExport(ExchangeActivity.this, "SHARE_CARD_VIA_MESSAGE");
            }
        });

        // Email has both an icon and a surrounding row, and sharing one listener keeps the two
        // taps identical.
        View.OnClickListener emailListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCardExport(ExchangeActivity.this, "SHARE_CARD_VIA_EMAIL");
            }
        };
        btnEmail.setOnClickListener(emailListener);
        rlEmail.setOnClickListener(emailListener);
    }

    /**
     * Opens the export screen on one's own card, as the profile screen's share buttons do.
     */
    static void openCardExport(Context context, String shareType) {
        // The export screen gets two extras here: the channel, such as "SHARE_CARD_VIA_EMAIL",
        // under SHARE_CARD_ALL, and a fixed marker under SHARE_MY_PROFILE that selects one's own
        // card.
        Intent intent = new Intent(context, CardExportActivity.class);
        intent.putExtra("SHARE_CARD_ALL", shareType);
        intent.putExtra("SHARE_MY_PROFILE", "SHARE_MY_PROFILE_TYPE");
        // The caller's context starts the activity, so this static helper also works when called
        // from a screen other than ExchangeActivity.
        context.startActivity(intent);
    }
}
