package com.n2n.cardpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.n2n.cardpro.presenter.DataManager;
import com.n2n.cardpro.retrofitnetwork.ApiManager;
import com.n2n.cardpro.view.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Users and cards made over the stand-in server's API, the way into MainActivity (logging in from
 * the launcher) and the next screen a screen starts.
 */
public abstract class MainScreenSupport extends AppTestSupport {

    protected static final String PASSWORD = "secret1";

    /** Calls the API as the app does and returns the reply's data. */
    protected static JsonElement api(String method, String route, String token, String... form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiManager.BASE_URL + route).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (form.length > 0) {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < form.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(form[i]).append('=')
                        .append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
            }
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data");
        }
    }

    /** Registers a user with this phone number and activates it; returns the user's data with a token. */
    protected static JsonObject newUser(String username, String phone) throws IOException {
        api("POST", "user", null, "name", username, "username", username, "password", PASSWORD, "phone_number", phone);
        JsonObject user = api("POST", "user/activate", null, "username", username, "password", PASSWORD,
                "code", server.activationCode(username)).getAsJsonObject();
        api("PUT", "auth/update", user.get("token").getAsString(), "front_image", "");
        return user;
    }

    /** Stores a card of the user's; returns its id. */
    protected static String newCard(String token, String name, String company) throws IOException {
        return api("POST", "card/store", token, "card_name", name, "company_name", company, "front_image", "",
                "phone_number", "555" + name.length()).getAsJsonObject().get("id").getAsString();
    }

    /**
     * Logs in from the launcher, with the permissions it asks for granted, and returns the main
     * screen once it shows this many cards.
     */
    protected static MainActivity openMain(String username, int cards) throws Exception {
        DataManager.getInstance().setListCard(new ArrayList<>());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        Activity login = launch().get();
        ((EditText) login.findViewById(R.id.edtUsername)).setText(username);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(PASSWORD);
        login.findViewById(R.id.btnLogin).performClick();
        MainActivity main = (MainActivity) open(login, MainActivity.class);
        waitFor("the cards", () -> list(main, R.id.rcv_cards).getAdapter().getItemCount() == cards);
        return main;
    }

    /** Waits for the screen that activity starts, checks its class and starts it. */
    protected static Activity open(Activity activity, Class<? extends Activity> type) throws Exception {
        waitFor(type.getSimpleName(), () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    /** The view of a list's row, after laying the list out as a frame would. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
