package com.n2n.cardpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.n2n.cardpro.presenter.DataManager;
import com.n2n.cardpro.utils.PreferencesUtil;
import com.n2n.cardpro.view.MainActivity;
import com.n2n.cardpro.view.TermAndConditionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountTestSupport {

    @Test
    public void loginOpensMainAndRemembersTheUsername() throws Exception {
        String user = "login" + System.nanoTime();
        activeUser(user, "secret");
        Activity login = logIn(user, "secret", true);
        Intent main = nextStarted(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // After a login the main screen starts without extras.
        assertFalse(Robolectric.buildActivity(MainActivity.class, main).setup().get().isFinishing());

        Activity again = launch().get();
        assertEquals(user, ((EditText) again.findViewById(R.id.edtUsername)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.chbRemember)).isChecked());
    }

    @Test
    public void savedSessionIsRestoredAtStartWithin24Hours() throws Exception {
        String user = "session" + System.nanoTime();
        activeUser(user, "secret");
        nextStarted(logIn(user, "secret", false));
        String token = DataManager.getInstance().getAppToken();
        CardProApplication app = (CardProApplication) RuntimeEnvironment.getApplication();

        DataManager.getInstance().setAppToken("");
        app.onCreate();
        assertEquals(token, DataManager.getInstance().getAppToken());
        assertEquals(user, DataManager.getInstance().getProfileLogin().getName());

        PreferencesUtil.putLong(app, "KEY_TIME_LAST_OPEN_APP", System.currentTimeMillis() - 86400000L - 60000L);
        DataManager.getInstance().setAppToken("");
        app.onCreate();
        assertEquals("", DataManager.getInstance().getAppToken());
        assertFalse(app.isCanAutoLogin());
    }

    @Test
    public void wrongPasswordAndUnknownUserAreToldToTheUser() throws Exception {
        String user = "wrong" + System.nanoTime();
        activeUser(user, "secret");
        Activity login = logIn(user, "not-the-password", false);
        waitForToast("Wrong username or password");
        Activity unknown = logIn("nobody" + System.nanoTime(), "secret", false);
        waitForToast("User does not exist");
        assertFalse(login.isFinishing());
        assertFalse(unknown.isFinishing());
    }

    @Test
    public void termsOpenAndLoadTheirPage() throws Exception {
        Activity login = launch().get();
        login.findViewById(R.id.tvTermAndCondition).performClick();
        Activity terms = Robolectric.buildActivity(TermAndConditionActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        assertNotNull(shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
