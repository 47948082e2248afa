// Stand-in for CountryCodePicker (com.rilixtech:ccp): a layout view that shows the selected
// country calling code and lets the user pick another from a built-in list of countries.
package com.rilixtech;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the selected calling code ("+60"); a tap opens a list of countries to choose from.
 * Malaysia is selected at first.
 */
public class CountryCodePicker extends LinearLayout {

    /** Country names and their calling codes (without "+"), same order. */
    private static final String[] NAMES = {
            "Malaysia", "Singapore", "Indonesia", "Thailand", "Philippines", "Vietnam", "Brunei",
            "China", "Hong Kong", "Taiwan", "Japan", "South Korea", "India", "Australia",
            "New Zealand", "United Kingdom", "United States"
    };
    private static final String[] CODES = {
            "60", "65", "62", "66", "63", "84", "673",
            "86", "852", "886", "81", "82", "91", "61",
            "64", "44", "1"
    };

    private final TextView mTvCode;
    private int mSelected;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mTvCode = new TextView(context);
        mTvCode.setTextSize(16);
        addView(mTvCode, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showPicker();
            }
        });
        select(0);
    }

    /**
     * The selected calling code without "+", e.g. "60".
     */
    public String getSelectedCountryCode() {
        return CODES[mSelected];
    }

    /**
     * The selected calling code with "+", e.g. "+60".
     */
    public String getSelectedCountryCodeWithPlus() {
        return "+" + CODES[mSelected];
    }

    private void showPicker() {
        String[] items = new String[NAMES.length];
        for (int i = 0; i < NAMES.length; i++) {
            items[i] = NAMES[i] + " (+" + CODES[i] + ")";
        }
        new AlertDialog.Builder(getContext())
                .setTitle("Select country")
                .setSingleChoiceItems(items, mSelected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        select(which);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void select(int index) {
        mSelected = index;
        mTvCode.setText(getSelectedCountryCodeWithPlus());
    }
}
