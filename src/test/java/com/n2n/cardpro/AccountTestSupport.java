package com.n2n.cardpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.n2n.cardpro.presenter.DataManager;
import com.n2n.cardpro.retrofitnetwork.ApiManager;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Makes accounts on the API stand-in server over HTTP and logs in through the login screen. */
public abstract class AccountTestSupport extends AppTestSupport {

    /** Posts a form (name, value, ...) to the server, with a bearer token or null; answers its reply. */
    protected static JsonObject post(String route, String token, String... form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ApiManager.BASE_URL + route).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseReader(new InputStreamReader(c.getResponseCode() < 400 ? c.getInputStream()
                : c.getErrorStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Registers a user with a password, inactive until activated. */
    protected static void inactiveUser(String username, String password) throws Exception {
        post("user", null, "name", username, "username", username, "password", password, "email", username + "@mail.test");
    }

    /** Registers and activates a user; answers the activation's data (token, card_link). */
    protected static JsonObject activeUser(String username, String password) throws Exception {
        inactiveUser(username, password);
        return post("user/activate", null, "username", username, "password", password,
                "code", server.activationCode(username)).getAsJsonObject("data");
    }

    /** Starts the app, types the credentials and presses Login; answers the login screen. */
    protected static Activity logIn(String username, String password, boolean remember) throws Exception {
        DataManager.getInstance().setSnsId("");
        Activity login = launch().get();
        ((EditText) login.findViewById(R.id.edtUsername)).setText(username);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        ((CheckBox) login.findViewById(R.id.chbRemember)).setChecked(remember);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    /** The next screen that the given one starts, once it has started one. */
    protected static Intent nextStarted(Activity activity) throws InterruptedException {
        waitFor("a started screen", () -> shadowOf(activity).peekNextStartedActivity() != null
                && shadowOf(activity).peekNextStartedActivity().getComponent() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The shown dialog that holds the view with the given id. */
    protected static AlertDialog dialogWith(int viewId) throws InterruptedException {
        waitFor("a dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(viewId) != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static void waitForToast(String text) throws InterruptedException {
        waitFor("toast " + text, () -> ShadowToast.showedToast(text));
    }
}
