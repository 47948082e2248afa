package com.n2n.cardpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cloudinary.Cloudinary;
import com.cloudinary.utils.ObjectUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.n2n.cardpro.presenter.DataManager;
import com.n2n.cardpro.retrofitnetwork.ApiManager;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.view.ConfirmationActivity;
import com.n2n.cardpro.view.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubserver.ApiStubServer;

/**
 * Starts the API stand-in server for the tests and runs the app from its launcher, waiting for
 * the server's answers on the main looper; users and cards made over the server's API, the login
 * through the login screen, the screens a tap opens and drawn card pictures.
 */
public abstract class AppTestSupport {

    protected static final String PASSWORD = "secret1";

    protected static ApiStubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiStubServer.start(Integer.getInteger("stub.port", 8089));
    }

    /**
     * A device creates the manifest's providers when the process starts (the Facebook SDK
     * initialises itself in one); Robolectric creates them when they are first asked for.
     */
    @Before
    public void createProviders() {
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.n2n.cardpro.FacebookInitProvider").close();
    }

    /**
     * The launcher activity that the manifest names, started as the home screen starts it; the
     * permission request it starts is left unanswered.
     */
    @SuppressWarnings("unchecked")
    protected static ActivityController<AppCompatActivity> launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.n2n.cardpro");
        Class<AppCompatActivity> type = (Class<AppCompatActivity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<AppCompatActivity> app = Robolectric.buildActivity(type, intent).setup();
        shadowOf(app.get()).clearNextStartedActivities();
        return app;
    }

    /** Idles the main looper until the condition holds (the server answers on other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Calls the API as another client would, form in name, value pairs; answers the reply's data. */
    protected static JsonElement api(String method, String route, String token, String... form) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(ApiManager.BASE_URL + route).openConnection();
        http.setRequestMethod(method);
        if (token != null) {
            http.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (form.length > 0) {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < form.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(form[i]).append('=')
                        .append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
            }
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            http.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data");
        }
    }

    /** Registers a user with this name and phone (code 65), inactive until activated; answers the username. */
    protected static String inactiveUser(String name, String phone) throws IOException {
        String username = "u" + System.nanoTime();
        api("POST", "user", null, "name", name, "username", username, "password", PASSWORD,
                "email", username + "@mail.test", "phone_code", "65", "phone_number", phone);
        return username;
    }

    /** Activates the user with the code the server logged; answers the user's data with a token. */
    protected static JsonObject activate(String username) throws IOException {
        return api("POST", "user/activate", null, "username", username, "password", PASSWORD,
                "code", server.activationCode(username)).getAsJsonObject();
    }

    /**
     * An active user with this name and the phone 65 91234567, past the first login; answers
     * {username, token, own card's id}.
     */
    protected static String[] newUser(String name) throws IOException {
        String username = inactiveUser(name, "91234567");
        activate(username);
        JsonObject user = api("POST", "auth/login", null, "username", username, "password", PASSWORD).getAsJsonObject();
        return new String[]{username, user.get("token").getAsString(), user.getAsJsonObject("card_link").get("id").getAsString()};
    }

    /** Like newUser, with the own card's sides captured as at the first login. */
    protected static String[] newUserWithCard(String name) throws IOException {
        String[] user = newUser(name);
        api("PUT", "auth/update", user[1], "front_image", uploadCard(), "back_image", uploadCard());
        return user;
    }

    /** The card (or own card) with this id as the server keeps it now, or null. */
    protected static JsonObject card(String token, String id) throws IOException {
        for (JsonElement card : api("GET", "card/list", token).getAsJsonArray()) {
            if (card.getAsJsonObject().get("id").getAsString().equals(id)) {
                return card.getAsJsonObject();
            }
        }
        JsonObject own = api("GET", "auth/user", token).getAsJsonObject().getAsJsonObject("card_link");
        return own.get("id").getAsString().equals(id) ? own : null;
    }

    /** Starts the app, types the credentials and presses Login; answers the login screen. */
    protected static Activity logIn(String username, String password, boolean remember) throws Exception {
        // DataManager outlives a test: the last one's card list must not pass for this user's
        DataManager.getInstance().setListCard(new ArrayList<>());
        Activity login = launch().get();
        ((EditText) login.findViewById(R.id.edtUsername)).setText(username);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        ((CheckBox) login.findViewById(R.id.chbRemember)).setChecked(remember);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    /**
     * Logs in from the launcher, with the permissions it asks for granted, and answers the main
     * screen once it shows this many cards.
     */
    protected static MainActivity openMain(String username, int cards) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        MainActivity main = open(logIn(username, PASSWORD, false), MainActivity.class);
        waitFor("the cards", () -> list(main, R.id.rcv_cards).getAdapter().getItemCount() == cards);
        return main;
    }

    /** The next screen that the given one starts, once it has started one. */
    protected static Intent nextStarted(Activity activity) throws InterruptedException {
        waitFor("a started screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the screen that from starts, checks its class and builds it as the system would. */
    protected static <T extends Activity> T open(Activity from, Class<T> type) throws InterruptedException {
        Intent intent = nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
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

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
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

    /** A tap at (x, y) of the view, as a finger gives it. */
    protected static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the image view with this id shows a bitmap this wide. */
    protected static void waitForImage(Activity activity, int id, int width) throws InterruptedException {
        // Picasso hands finished images over in batches, 200 ms apart on the clock
        waitFor("image on screen", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            ImageView image = activity.findViewById(id);
            return image != null && image.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == width;
        });
    }

    /** The text of the QR code in the bitmap. */
    protected static String readQrCode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /** Saves the bitmap as a JPEG file, making its folder; answers the file. */
    protected static File save(Bitmap bitmap, File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** Draws the lines, large dark sans text on a light card, into ROOT_FOLDER/name. */
    protected static void savePicture(String name, String... lines) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(1200, 700, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(245, 245, 240));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(20, 20, 20));
        paint.setTextSize(48);
        paint.setTypeface(Typeface.SANS_SERIF);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 60, 100 + i * 80, paint);
        }
        save(bitmap, new File(AppConstants.ROOT_FOLDER, name));
    }

    /** A light card, slightly turned, on a dark background, saved as JPEG. */
    protected static File drawCard(String path) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.DKGRAY);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        Path card = new Path();
        card.moveTo(220, 140);
        card.lineTo(1090, 180);
        card.lineTo(1060, 580);
        card.lineTo(190, 550);
        card.close();
        canvas.drawPath(card, paint);
        return save(bitmap, new File(path));
    }

    /** The image at url is a crop of the confirmation screen (1080x720). */
    protected static void assertCroppedCard(String url) throws IOException {
        byte[] image = new URL(url).openStream().readAllBytes();
        Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        assertEquals(1080, bitmap.getWidth());
        assertEquals(720, bitmap.getHeight());
    }

    /** Uploads a drawn card to the stand-in's Cloudinary endpoint; answers its URL. */
    protected static String uploadCard() throws IOException {
        File file = drawCard(AppConstants.ROOT_FOLDER + "/upload.jpg");
        return new Cloudinary(ObjectUtils.asMap("cloud_name", "test", "api_key", "k", "api_secret", "s",
                "upload_prefix", System.getProperty("cardpro.cloudinary.upload_prefix")))
                .uploader().upload(file, ObjectUtils.emptyMap()).get("url").toString();
    }

    /**
     * Taps the retake button of the card side shown on screen, then does what the camera and the
     * confirmation screen do: a picture in the capture file, cropped and confirmed.
     */
    protected static void retake(Activity screen, int retakeButton, String mode, String file) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(retakeButton).performClick();
        Intent capture = shadowOf(screen).getNextStartedActivity();
        assertEquals(mode, capture.getStringExtra("BUNDLE_RETAKE_CARD_LINK_MODE"));
        drawCard(AppConstants.IMG_EDIT_FOLDER + File.separator + file);
        Activity confirm = Robolectric.buildActivity(ConfirmationActivity.class,
                new Intent(screen, ConfirmationActivity.class).putExtra("BUNDLE_RETAKE_CARD_LINK_MODE", mode)).setup().get();
        assertEquals(mode.contains("FRONT") ? "Confirm front of card" : "Confirm back of card", text(confirm, R.id.txtConfirmTitle));
        confirm.findViewById(R.id.btnCrop).performClick();
        confirm.findViewById(R.id.btnConfirm).performClick();
        waitFor("confirmation closed", confirm::isFinishing);
    }
}
