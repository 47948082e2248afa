/*
 * Robolectric tests of Facebook sign-in through the real SDK. Once per JVM, a URL stream handler
 * sends `https` requests for `graph.` hosts to an in-memory `GraphConnection`, which answers from
 * `GRAPH_USERS` by access token. `signInWithFacebook` stores a user's /me reply, taps the Facebook
 * button and catches the intent for `FacebookActivity`. It then builds the SDK's token result by
 * reflection and returns it to the login screen as an activity result. One test completes a new
 * user's info dialog; the other logs out and logs in with a password. After each test, the stored
 * Facebook id in `DataManager` is cleared.
 */
package com.n2n.cardpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.n2n.cardpro.entity.httpresponse.LoginResponse;
import com.n2n.cardpro.presenter.DataManager;
import com.n2n.cardpro.view.CaptureActivity;
import com.n2n.cardpro.view.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Facebook sign-in from the login screen's Facebook button. The SDK is the real one; its sign-in
 * screen's result is handed back as that screen hands it, and Facebook's Graph server, which is
 * not rebuilt, is answered here: /me gives the id and name of the access token's user.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookTest extends AppTestSupport {

    /** The Graph server's users: access token to the /me reply. */
    private static final Map<String, String> GRAPH_USERS = new ConcurrentHashMap<>();

    /**
     * `URL.setURLStreamHandlerFactory` may be set only once per JVM, and a second call throws an
     * `Error`, which is caught below. Returning null for other protocols keeps their default
     * handlers.
     */
    @BeforeClass
    public static void answerGraphRequests() {
        try {
            // https goes nowhere here (no network) but to Facebook's Graph hosts, answered below
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws UnknownHostException {
                    // Any other host fails as an unknown host, as it would with no network.
                    if (!url.getHost().startsWith("graph.")) {
                        throw new UnknownHostException(url.getHost());
                    }
                    return new GraphConnection(url);
                }
            });
        } catch (Error alreadySet) {
            // set by an earlier run in this JVM
        }
    }

    @After
    public void forgetFacebookId() {
        // as a new process would; DataManager outlives the test
        DataManager.getInstance().setSnsId("");
    }

    /** Taps the Facebook button and hands back the SDK screen's sign-in of this Facebook user. */
    private static Activity signInWithFacebook(String facebookId, String name) throws Exception {
        // The token is built from the id, so each Facebook user has its own key in `GRAPH_USERS`.
        String token = "token" + facebookId;
        GRAPH_USERS.put(token, new JSONObject().put("id", facebookId).put("name", name).toString());
        Activity login = launch().get();
        login.findViewById(R.id.loginButton).performClick();
        // The button's start of `FacebookActivity` is captured, not run. Its intent carries the
        // login request that the result must answer.
        Intent facebook = shadowOf(login).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());

        Parcelable request = facebook.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // `createTokenResult` is looked up by name on the SDK's nested result class and made
        // accessible before it is invoked. It pairs the captured request with the access token
        // below.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        // The token is for this app's Facebook id and the given user, with only `public_profile`
        // granted.
        AccessToken accessToken = new AccessToken(token, FacebookSdk.getApplicationId(), facebookId,
                Collections.singleton("public_profile"), null, AccessTokenSource.WEB_VIEW, null, null);
        shadowOf(login).receiveResult(facebook, Activity.RESULT_OK, new Intent()
                .putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, accessToken)));
        return login;
    }

    @Test
    public void newFacebookUserAddsInfoAndIsRegisteredAndLoggedIn() throws Exception {
        // A fresh id is unknown to the server, so the app asks for the missing details.
        Activity login = signInWithFacebook(String.valueOf(System.nanoTime()), "Fb User");

        AlertDialog info = dialogWith(R.id.edtAddPhone);
        ((EditText) info.findViewById(R.id.edtAddEmail)).setText("fb@mail.test");
        // The country picker's item 1 supplies a code that is stored before the phone number:
        // "81234567" is saved as "6581234567".
        info.findViewById(R.id.ccp).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ((EditText) info.findViewById(R.id.edtAddPhone)).setText("81234567");
        info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Once registered and logged in, the user goes on to `CaptureActivity`.
        assertEquals(CaptureActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        LoginResponse.Data profile = DataManager.getInstance().getProfileLogin();
        assertEquals("Fb User", profile.getName());
        assertEquals("fb@mail.test", profile.getCard_link().getEmail());
        assertEquals("6581234567", profile.getCard_link().getPhone_number());
    }

    @Test
    public void afterAFacebookUserLogsOutAPasswordLoginOpensThatUsersOwnCards() throws Exception {
        String facebookId = String.valueOf(System.nanoTime());
        // The account with this `sns_id` exists before sign-in, so the Facebook login reaches the
        // main screen.
        api("POST", "user", null, "name", "Fb Main", "sns_id", facebookId);
        api("POST", "auth/login", null, "sns_id", facebookId);
        MainActivity facebookMain = open(signInWithFacebook(facebookId, "Fb Main"), MainActivity.class);
        // Exit followed by the confirm button logs out and returns to the login screen.
        facebookMain.findViewById(R.id.item_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(facebookMain).getComponent().getClassName());

        String[] other = newUser("Pat");
        api("POST", "card/store", other[1], "card_name", "Amy", "front_image", "");
        // A password login of another user after the Facebook logout must load that user's own
        // profile and cards (one card), not the Facebook user's.
        openMain(other[0], 1);
        assertEquals("Pat", DataManager.getInstance().getProfileLogin().getName());
    }

    /** An answer of the Graph server to a request for the user of its access_token. */
    private static class GraphConnection extends HttpURLConnection {

        /**
         * Holds the /me reply JSON for the request's token, or null when the query has no known
         * `access_token`.
         */
        private final String mUser;

        GraphConnection(URL url) {
            super(url);
            // `String.valueOf` turns a missing query into "null", which has no token, so `mUser`
            // stays null.
            Matcher token = Pattern.compile("access_token=([^&]+)").matcher(String.valueOf(url.getQuery()));
            mUser = token.find() ? GRAPH_USERS.get(token.group(1)) : null;
        }

        @Override
        public int getResponseCode() {
            // An unknown token gets 400, and its body is the error stream below.
            return mUser != null ? 200 : 400;
        }

        @Override
        public InputStream getInputStream() {
            return new ByteArrayInputStream(mUser.getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public InputStream getErrorStream() {
            // The body has the shape of a Graph OAuth error for an invalid token.
            return new ByteArrayInputStream("{\"error\":{\"message\":\"Invalid OAuth access token.\",\"type\":\"OAuthException\",\"code\":190}}"
                    .getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public void connect() {
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean usingProxy() {
            return false;
        }
    }
}
