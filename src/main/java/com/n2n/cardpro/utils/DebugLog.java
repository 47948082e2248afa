package com.n2n.cardpro.utils;

import android.util.Log;

/**
 * Static logging through android.util.Log under one fixed tag. A null message is logged as the
 * text "null", since Log rejects a null message.
 */
public class DebugLog {
    private static final String TAG = "DebugLog";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
