// Stand-in for RateThisApp (com.kobakei:ratethisapp): asks the user to rate the app in a dialog and
// keeps the usage counters and the answer in SharedPreferences.
package com.kobakei.ratethisapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

/**
 * Rate dialog helper. onCreate counts launches; showRateDialog asks "Rate now / Later / No,
 * thanks". Rate now and No, thanks opt the user out for good; Later (or cancelling the dialog)
 * starts the counting again from now.
 */
public class RateThisApp {

    private static final String TAG = "RateThisApp";
    private static final String PREF_NAME = "RateThisApp";
    private static final String KEY_INSTALL_DATE = "rta_install_date";
    private static final String KEY_LAUNCH_TIMES = "rta_launch_times";
    private static final String KEY_OPT_OUT = "rta_opt_out";

    private static Config sConfig = new Config();
    private static Callback sCallback;

    private RateThisApp() {
    }

    /**
     * Replaces the current configuration.
     */
    public static void init(Config config) {
        sConfig = config;
    }

    /**
     * Sets the listener told which answer the user gave; null removes it.
     */
    public static void setCallback(Callback callback) {
        sCallback = callback;
    }

    /**
     * Call from the launcher activity's onCreate: records the first-use date once and counts this
     * launch.
     */
    public static void onCreate(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (prefs.getLong(KEY_INSTALL_DATE, 0) == 0) {
            editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        }
        editor.putInt(KEY_LAUNCH_TIMES, prefs.getInt(KEY_LAUNCH_TIMES, 0) + 1);
        editor.apply();
    }

    /**
     * Shows the rate dialog now, whatever the counters say.
     */
    public static void showRateDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy using this app, would you mind taking a moment to rate it? Thanks for your support!")
                .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (sCallback != null) {
                            sCallback.onYesClicked();
                        }
                        openStorePage(context);
                        setOptOut(context);
                    }
                })
                .setNeutralButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (sCallback != null) {
                            sCallback.onCancelClicked();
                        }
                        restartCounting(context);
                    }
                })
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (sCallback != null) {
                            sCallback.onNoClicked();
                        }
                        setOptOut(context);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (sCallback != null) {
                            sCallback.onCancelClicked();
                        }
                        restartCounting(context);
                    }
                })
                .show();
    }

    private static void openStorePage(Context context) {
        String url = sConfig.mUrl != null ? sConfig.mUrl
                : "market://details?id=" + context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "No app can open " + url);
        }
    }

    private static void setOptOut(Context context) {
        prefs(context).edit().putBoolean(KEY_OPT_OUT, true).apply();
    }

    private static void restartCounting(Context context) {
        prefs(context).edit()
                .putLong(KEY_INSTALL_DATE, System.currentTimeMillis())
                .putInt(KEY_LAUNCH_TIMES, 0)
                .apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * When to ask (days since first use, number of launches) and which page "Rate now" opens;
     * without a URL the app's store page is opened.
     */
    public static class Config {

        private final int mCriteriaInstallDays;
        private final int mCriteriaLaunchTimes;
        private String mUrl;

        /**
         * Default criteria: 7 days and 10 launches.
         */
        public Config() {
            this(7, 10);
        }

        public Config(int criteriaInstallDays, int criteriaLaunchTimes) {
            mCriteriaInstallDays = criteriaInstallDays;
            mCriteriaLaunchTimes = criteriaLaunchTimes;
        }

        public void setUrl(String url) {
            mUrl = url;
        }
    }

    /**
     * Told which button of the rate dialog was pressed.
     */
    public interface Callback {

        void onYesClicked();

        void onNoClicked();

        void onCancelClicked();
    }
}
