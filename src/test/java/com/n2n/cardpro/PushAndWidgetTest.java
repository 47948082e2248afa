package com.n2n.cardpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.widget.EditText;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.n2n.cardpro.presenter.DataManager;
import com.n2n.cardpro.retrofitnetwork.ApiManager;
import com.n2n.cardpro.service.MyFirebaseInstanceIDService;
import com.n2n.cardpro.service.MyFirebaseMessagingService;
import com.n2n.cardpro.view.AboutUsActivity;
import com.n2n.cardpro.view.MainActivity;
import com.n2n.cardpro.view.MyProfileActivity;
import com.n2n.cardpro.view.QRCodeActivity;
import com.n2n.cardpro.view.QRCodeScanActivity;
import com.n2n.cardpro.widgetcardpro.CardproWidgerProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PushAndWidgetTest extends AppTestSupport {

    @Test
    public void messageShowsNotificationThatOpensLogin() throws Exception {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage("sender", Collections.singletonMap("message", "A card was shared"), null));
        Application app = RuntimeEnvironment.getApplication();
        Notification notification = shadowOf((NotificationManager) app
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("A card was shared", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        notification.contentIntent.send();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refreshedTokenIsSentAsDeviceIdAtLogin() throws Exception {
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        assertEquals(FirebaseInstanceId.getInstance().getToken(), server.deviceId(logIn()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void widgetButtonsOpenTheirScreens() throws Exception {
        logIn();
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        View widget = widgets.getViewFor(widgets.createWidget(CardproWidgerProvider.class, R.layout.widget_cardpro));
        int[] buttons = {R.id.btnCards, R.id.btnContactUs, R.id.btnShareMyCard, R.id.btnQrCodeShare, R.id.btnQrCodeScan};
        Class<?>[] screens = {MainActivity.class, AboutUsActivity.class, MyProfileActivity.class,
                QRCodeActivity.class, QRCodeScanActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            widget.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity((Class<Activity>) screens[i], intent).setup().get();
            assertFalse(screens[i].getSimpleName(), screen.isFinishing());
        }
    }

    /** Creates an active user over HTTP and logs in through the login screen; returns the username. */
    private static String logIn() throws Exception {
        String username = "push" + System.nanoTime();
        String form = "username=" + username + "&password=secret1";
        post("user", form);
        post("user/activate", form + "&code=" + server.activationCode(username));
        DataManager.getInstance().setSnsId("");
        DataManager.getInstance().setAppToken("");
        Activity login = launch().get();
        ((EditText) login.findViewById(R.id.edtUsername)).setText(username);
        ((EditText) login.findViewById(R.id.edtPassword)).setText("secret1");
        login.findViewById(R.id.btnLogin).performClick();
        waitFor("login", () -> !DataManager.getInstance().getAppToken().isEmpty()
                && shadowOf(login).getNextStartedActivity() != null);
        return username;
    }

    private static void post(String route, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiManager.BASE_URL + route).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, connection.getResponseCode());
    }
}
