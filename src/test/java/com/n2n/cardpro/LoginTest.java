/*
 * Robolectric tests of login. They cover a remembered username after a successful login, restoring
 * a saved session within 24 hours, the toasts for a wrong password and an unknown user, and the
 * terms page loading in its WebView.
 */
package com.n2n.cardpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.n2n.cardpro.presenter.DataManager;
import com.n2n.cardpro.utils.PreferencesUtil;
import com.n2n.cardpro.view.MainActivity;
import com.n2n.cardpro.view.TermAndConditionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

    @Test
    public void loginOpensMainAndRemembersTheUsername() throws Exception {
        String user = newUser("Ann")[0];
        // The last argument ticks "remember", which is why the relaunch below shows the username
        // with the box checked.
        Activity login = logIn(user, PASSWORD, true);
        // After a login the main screen starts without extras.
        assertFalse(open(login, MainActivity.class).isFinishing());
        assertTrue(login.isFinishing());

        Activity again = launch().get();
        assertEquals(user, text(again, R.id.edtUsername));
        assertTrue(((CheckBox) again.findViewById(R.id.chbRemember)).isChecked());
    }

    @Test
    public void savedSessionIsRestoredAtStartWithin24Hours() throws Exception {
        // Takes the main screen's start, so only the login's side effects remain.
        nextStarted(logIn(newUser("Ann")[0], PASSWORD, false));
        String token = DataManager.getInstance().getAppToken();
        CardProApplication app = (CardProApplication) RuntimeEnvironment.getApplication();

        // Clearing the in-memory token and running `onCreate` again shows that the token and
        // profile come back from saved storage.
        DataManager.getInstance().setAppToken("");
        app.onCreate();
        assertEquals(token, DataManager.getInstance().getAppToken());
        assertEquals("Ann", DataManager.getInstance().getProfileLogin().getName());

        // Sets the last open to 24 hours (86400000 ms) plus one minute (60000 ms) ago, just past
        // the window. The session is then not restored and auto-login is off.
        PreferencesUtil.putLong(app, "KEY_TIME_LAST_OPEN_APP", System.currentTimeMillis() - 86400000L - 60000L);
        DataManager.getInstance().setAppToken("");
        app.onCreate();
        assertEquals("", DataManager.getInstance().getAppToken());
        assertFalse(app.isCanAutoLogin());
    }

    @Test
    public void wrongPasswordAndUnknownUserAreToldToTheUser() throws Exception {
        Activity login = logIn(newUser("Ann")[0], "not-the-password", false);
        waitForToast("Wrong username or password");
        // A time-based username is sure not to exist on the server.
        Activity unknown = logIn("nobody" + System.nanoTime(), PASSWORD, false);
        waitForToast("User does not exist");
        // Neither login screen finishes after a refused login.
        assertFalse(login.isFinishing());
        assertFalse(unknown.isFinishing());
    }

    @Test
    public void termsOpenAndLoadTheirPage() throws Exception {
        Activity login = launch().get();
        login.findViewById(R.id.tvTermAndCondition).performClick();
        Activity terms = open(login, TermAndConditionActivity.class);
        // The terms screen's WebView must have loaded an `https` page.
        assertTrue(shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl().startsWith("https://"));
    }
}
