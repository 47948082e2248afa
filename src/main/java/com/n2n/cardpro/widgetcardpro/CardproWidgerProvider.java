/*
 * Home-screen widget provider with five buttons that each open an app screen. onUpdate gives every
 * placed widget the same layout. It binds each button to a broadcast that comes back to this class
 * with its own action string. onReceive later matches that action and starts the matching
 * activity. It then passes the intent to the base class, so standard widget broadcasts such as
 * updates still reach onUpdate.
 */
package com.n2n.cardpro.widgetcardpro;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.n2n.cardpro.R;
import com.n2n.cardpro.utils.DebugLog;
import com.n2n.cardpro.view.AboutUsActivity;
import com.n2n.cardpro.view.MainActivity;
import com.n2n.cardpro.view.MyProfileActivity;
import com.n2n.cardpro.view.QRCodeActivity;
import com.n2n.cardpro.view.QrCodeScanCardActivity;

public class CardproWidgerProvider extends AppWidgetProvider {

    /**
     * These action strings link a button's broadcast in onUpdate to its branch in onReceive.
     * Changing one value here changes both sides together.
     */
    private static final String ITEM_CLICK_MAIN_ACTIVITY = "ITEM_CLICK_MAIN_ACTIVITY";
    private static final String ITEM_CLICK_ABOUT_ACTIVITY = "ITEM_CLICK_ABOUT_ACTIVITY";
    private static final String ITEM_CLICK_MYPROFILE_ACTIVITY = "ITEM_CLICK_MYPROFILE_ACTIVITY";
    private static final String ITEM_CLICK_QRCODE_SHARE_ACTIVITY = "ITEM_CLICK_QRCODE_SHARE_ACTIVITY";
    private static final String ITEM_CLICK_QRCODE_SCAN_ACTIVITY = "ITEM_CLICK_QRCODE_SCAN_ACTIVITY";
    private Context mContext;
    private RemoteViews remoteViews;

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.d("AA1:" + intent.getAction());
        // Only one branch runs per broadcast. Any action not listed here, such as the system
        // update broadcast, skips all branches and goes straight to super.onReceive.
        if (intent.getAction().equals(ITEM_CLICK_MAIN_ACTIVITY)) {
            {
                DebugLog.d("Main Click:");
                Intent launchActivity = new Intent(context, MainActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
                // activity, and Android throws when an activity is started from such a context
                // without this flag.
                launchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchActivity);
            }

        } else if (intent.getAction().equals(ITEM_CLICK_ABOUT_ACTIVITY)) {
            {
                DebugLog.d("About Us Click:");
                Intent launchActivity = new Intent(context, AboutUsActivity.class);
                launchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchActivity);
            }

        } else if (intent.getAction().equals(ITEM_CLICK_MYPROFILE_ACTIVITY)) {
            {
                DebugLog.d("My Profile Click:");
                Intent launchActivity = new Intent(context, MyProfileActivity.class);
                launchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchActivity);
            }

        } else if (intent.getAction().equals(ITEM_CLICK_QRCODE_SHARE_ACTIVITY)) {
            {
                DebugLog.d("QrCode Share Click:");
                Intent launchActivity = new Intent(context, QRCodeActivity.class);
                launchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchActivity);
            }

        } else if (intent.getAction().equals(ITEM_CLICK_QRCODE_SCAN_ACTIVITY)) {
            {
                DebugLog.d("QrCode Scan Click:");
                Intent launchActivity = new Intent(context, QrCodeScanCardActivity.class);
                launchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchActivity);
            }

        }
        // Runs after the click branches so that AppWidgetProvider still dispatches update, delete
        // and enable broadcasts to their callbacks.
        super.onReceive(context, intent);
        mContext = context;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        int N = appWidgetIds.length;

        // Each id is one placed widget instance, and every instance gets an identical button
        // setup.
        for (int i = 0; i < N; i++) {
            int appWidgetId = appWidgetIds[i];
            // A fresh RemoteViews is inflated by package name for each widget id, because the
            // launcher renders it in its own process rather than through this app's views.
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_cardpro);

            // Each button broadcasts its own action back to this provider, handled in onReceive
            Intent intentMain = new Intent(context, CardproWidgerProvider.class);
            intentMain.setAction(ITEM_CLICK_MAIN_ACTIVITY);
            // The distinct action keeps these five PendingIntents apart. They share request code 0
            // and target the same component, and the action is part of intent equality. Without
            // it, FLAG_UPDATE_CURRENT would reuse one PendingIntent, and every button would fire
            // the last action set.
            PendingIntent pendingIntentMain = PendingIntent.getBroadcast(context,
                    0, intentMain, PendingIntent.FLAG_UPDATE_CURRENT);
            // Button to screen mapping: btnCards opens MainActivity, btnContactUs opens
            // AboutUsActivity, btnShareMyCard opens MyProfileActivity, btnQrCodeShare opens
            // QRCodeActivity, and btnQrCodeScan opens QrCodeScanCardActivity.
            remoteViews.setOnClickPendingIntent(R.id.btnCards, pendingIntentMain);

            Intent intentContact = new Intent(context, CardproWidgerProvider.class);
            intentContact.setAction(ITEM_CLICK_ABOUT_ACTIVITY);
            PendingIntent pendingContact = PendingIntent.getBroadcast(context,
                    0, intentContact, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.btnContactUs, pendingContact);

            Intent intentShareMyCard = new Intent(context, CardproWidgerProvider.class);
            intentShareMyCard.setAction(ITEM_CLICK_MYPROFILE_ACTIVITY);
            PendingIntent pendingShareMyCard = PendingIntent.getBroadcast(context,
                    0, intentShareMyCard, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.btnShareMyCard, pendingShareMyCard);

            Intent intentShareQrCode = new Intent(context, CardproWidgerProvider.class);
            intentShareQrCode.setAction(ITEM_CLICK_QRCODE_SHARE_ACTIVITY);
            PendingIntent pendingShareQrCode = PendingIntent.getBroadcast(context,
                    0, intentShareQrCode, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.btnQrCodeShare, pendingShareQrCode);

            Intent intentScanQrCode = new Intent(context, CardproWidgerProvider.class);
            intentScanQrCode.setAction(ITEM_CLICK_QRCODE_SCAN_ACTIVITY);
            PendingIntent pendingScanQrCode = PendingIntent.getBroadcast(context,
                    0, intentScanQrCode, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.btnQrCodeScan, pendingScanQrCode);

            // Pushes the finished views to the launcher for this id only. Widgets whose ids are
            // not in appWidgetIds keep the views they already show.
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
