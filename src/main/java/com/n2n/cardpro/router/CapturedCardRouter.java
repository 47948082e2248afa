/*
 * Starts screens for the captured-card flow, attaching one string extra to each Intent. Both
 * methods launch with the context passed in by the caller, not the stored one.
 */
package com.n2n.cardpro.router;

import android.content.Context;
import android.content.Intent;

import com.n2n.cardpro.contract.ICapturedCardContract;

public class CapturedCardRouter extends BaseRouter implements ICapturedCardContract.Router {
    private Context mContext;

    /**
     * Extra key under which the card side is sent. It is paired with VALUE_CARD_BACK or
     * VALUE_CARD_FRONT, and the receiving screen must read the same key.
     */
    public static final String KEY_IMAGE_TYPE = "KEY_IMAGE_TYPE";

    public static final String VALUE_CARD_BACK = "VALUE_CARD_BACK";
    public static final String VALUE_CARD_FRONT = "VALUE_CARD_FRONT";

    public CapturedCardRouter(Context context) {
        mContext = context;
    }
    @Override
    public void redirectActivityWithBundleCardType(Context context, Class<?> className, String cardType) {
        Intent intent = new Intent(context, className);
        intent.putExtra(KEY_IMAGE_TYPE, cardType);
        context.startActivity(intent);
    }

    /**
     * Unlike the card-type variant, here the caller chooses the extra key. The target activity
     * only sees the value if it reads that exact key.
     */
    @Override
    public void redirectActivityWithBundleCaptureType(Context context, Class<?> className, String key, String captureType) {
        Intent intent = new Intent(context, className);
        intent.putExtra(key, captureType);
        context.startActivity(intent);
    }
}
