package com.n2n.cardpro.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

/**
 * Has no screen of its own: it hands the office location to a map app through a geo: intent and
 * closes at once, so Back returns to the screen that opened it.
 */
public class MapOfficeActivity extends BaseActivity {

    /**
     * Office position and the label shown on its pin. Placeholder values, like the office phone
     * number on the about-us page.
     */
    private static final String OFFICE_LATITUDE = "0.0";
    private static final String OFFICE_LONGITUDE = "0.0";
    private static final String OFFICE_LABEL = "Office";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        // "geo:lat,lng?q=lat,lng(label)" centres the map on the office and drops a labelled pin.
        String location = OFFICE_LATITUDE + "," + OFFICE_LONGITUDE;
        Uri geoUri = Uri.parse("geo:" + location + "?q=" + Uri.encode(location + "(" + OFFICE_LABEL + ")"));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, geoUri);

        // Without a map app startActivity would throw, so a toast is shown instead.
        if (mapIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(mapIntent);
        } else {
            Toast.makeText(mContext, "No map application installed in this device.", Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
