/*
 * Robolectric tests of the app's entry points outside its own screens: a Firebase data message, a
 * refreshed Firebase token and the home-screen widget. The message test calls the messaging
 * service directly and follows the posted notification's content intent to LoginActivity. The
 * token test checks that the token is sent to the test server as the user's device id at login.
 * The widget test presses each widget button in turn, opens the screen it started, and then feeds
 * the QR scanner a card id and checks that the card is now followed.
 */
package com.n2n.cardpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.n2n.cardpro.service.MyFirebaseInstanceIDService;
import com.n2n.cardpro.service.MyFirebaseMessagingService;
import com.n2n.cardpro.view.AboutUsActivity;
import com.n2n.cardpro.view.MainActivity;
import com.n2n.cardpro.view.MyProfileActivity;
import com.n2n.cardpro.view.QRCodeActivity;
import com.n2n.cardpro.view.QrCodeScanCardActivity;
import com.n2n.cardpro.widgetcardpro.CardproWidgerProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PushAndWidgetTest extends AppTestSupport {

    @Test
    public void messageShowsNotificationThatOpensLogin() throws Exception {
        // The text is carried in the data map under "message"; the test expects it as the
        // notification's text, posted with id 0.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage("sender", Collections.singletonMap("message", "A card was shared"), null));
        Application app = RuntimeEnvironment.getApplication();
        Notification notification = shadowOf((NotificationManager) app
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("A card was shared", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Sending the PendingIntent records the started activity on the application, not on an
        // activity, hence shadowOf(app) below.
        notification.contentIntent.send();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refreshedTokenIsSentAsDeviceIdAtLogin() throws Exception {
        // The refresh runs before any login, so the token must be kept until login sends it.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        String user = newUser("Push")[0];
        nextStarted(logIn(user, PASSWORD, false));
        // getToken returns the same string for the life of the process, so it equals what was
        // reported as long as nothing resets the instance.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), server.deviceId(user));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void widgetButtonsOpenTheirScreensAndTheScannerFollowsACard() throws Exception {
        // The third value from newUser is used as a card id, being fed to the scanner and looked
        // up with card(token, id) below.
        String owner = newUser("Bob")[2];
        String[] user = newUser("Push");
        nextStarted(logIn(user[0], PASSWORD, false));
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Creates a widget from the provider with the given layout and returns its inflated view,
        // whose buttons are clicked below.
        View widget = widgets.getViewFor(widgets.createWidget(CardproWidgerProvider.class, R.layout.widget_cardpro));
        // Button i must open screens[i], so both arrays keep the same order and length.
        int[] buttons = {R.id.btnCards, R.id.btnContactUs, R.id.btnShareMyCard, R.id.btnQrCodeShare, R.id.btnQrCodeScan};
        Class<?>[] screens = {MainActivity.class, AboutUsActivity.class, MyProfileActivity.class,
                QRCodeActivity.class, QrCodeScanCardActivity.class};
        Activity screen = null;
        for (int i = 0; i < buttons.length; i++) {
            widget.findViewById(buttons[i]).performClick();
            // Runs the work the click posted to the main thread, so the started activity is
            // recorded before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Each screen is built with the intent the widget sent, so any extras it carries reach
            // the screen.
            screen = Robolectric.buildActivity((Class<Activity>) screens[i], intent).setup().get();
            // A screen that finishes in onCreate, for example for lack of expected data, fails
            // here with its name.
            assertFalse(screens[i].getSimpleName(), screen.isFinishing());
        }
        ((QrCodeScanCardActivity) screen).handleResult(new Result(owner, null, null, BarcodeFormat.QR_CODE));
        waitForToast("Import Card Successed");
        // The card is looked up with the user's token (index 1) and the owner's card id, and must
        // now be followed.
        assertTrue(card(user[1], owner).get("is_follow").getAsBoolean());
    }
}
