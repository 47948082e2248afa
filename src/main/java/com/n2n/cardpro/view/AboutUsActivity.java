/*
 * Shows the About Us screen, where tapping an icon starts an email, a phone call, the office map
 * screen, or closes the screen. onCreate inflates the layout through data binding. initView then
 * copies the bound views into fields, and initViewHandleEvents attaches a click listener to each
 * one. The order matters because the listeners are set on those fields.
 */
package com.n2n.cardpro.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.n2n.cardpro.R;
import com.n2n.cardpro.databinding.ActivityAboutUsBinding;

public class AboutUsActivity extends BaseActivity {

    //  button
    private ImageView btnEmail;
    private ImageView btnPhoneCall;
    private ImageView btnMapOffice;
    private RelativeLayout rlBackControl;

    private ActivityAboutUsBinding mActivityAboutUsBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) { //initView, initViewHandleEvents
        super.onCreate(savedInstanceState);
        // The email listener uses mContext for its Toast, so mContext must be set before any click
        // can happen.
        mContext = this;
        mActivityAboutUsBinding = DataBindingUtil.setContentView(this, R.layout.activity_about_us);

        // initView must run first: before it, the view fields are null, and setting listeners on
        // them would throw NullPointerException.
        initView();
        initViewHandleEvents();
    }

    private void initView() {
        btnEmail = mActivityAboutUsBinding.btnEmail;
        btnPhoneCall = mActivityAboutUsBinding.btnPhoneCall;
        btnMapOffice = mActivityAboutUsBinding.btnMapOffice;
        rlBackControl = mActivityAboutUsBinding.rlBackControl;


    }

    private void initViewHandleEvents() {

        //to launch the email service part in the about us page
        btnEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String mailSubject="";
                String mailBody="";

                // ACTION_SENDTO with a bare "mailto:" URI opens an empty draft. The recipient,
                // subject and body are left for the user to fill in.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT,mailSubject);
                emailIntent.putExtra(Intent.EXTRA_TEXT,mailBody);
                emailIntent.setData(Uri.parse("mailto:")); // only email apps should handle this

                // resolveActivity returns null when no installed app handles the intent. Calling
                // startActivity then would throw ActivityNotFoundException, so a Toast is shown
                // instead.
                if(emailIntent.resolveActivity(AboutUsActivity.this.getPackageManager()) != null) {
                    startActivity(emailIntent);
                } else {
                    Toast.makeText(mContext, "No email client installed in this device.", Toast.LENGTH_SHORT).show();
                }
            }
        });


        //to launch the phone call service part in the about us page
        btnPhoneCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent phoneIntent = new Intent(Intent.ACTION_CALL);
                phoneIntent.setData(Uri.parse("tel:91-000-000-0000"));

                // ACTION_CALL dials straight away and needs CALL_PHONE. If the permission is not
                // granted, the tap does nothing: it neither asks for the permission nor shows a
                // message.
                if (ActivityCompat.checkSelfPermission(AboutUsActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(phoneIntent);
                }

            }
        });

        //to launch the MapOfficeActivity

        btnMapOffice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An explicit intent that opens MapOfficeActivity on top of this screen.
                Intent intent = new Intent(AboutUsActivity.this, MapOfficeActivity.class);
                startActivity(intent);
            }
        });


        //Back button
        rlBackControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the activity returns the user to the screen below it in the back stack.
                finish();
            }
        });

    }
}
