package com.n2n.cardpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cloudinary.Cloudinary;
import com.cloudinary.utils.ObjectUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.n2n.cardpro.presenter.DataManager;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.view.ConfirmationActivity;
import com.n2n.cardpro.view.MainActivity;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

/** Users made over HTTP, the login from the launcher, the screens a tap opens and a drawn card. */
public abstract class SessionTestSupport extends AppTestSupport {

    /** Calls the stand-in server's API as another client would; form may be null. */
    protected static JsonObject api(String method, String path, String token, String form) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("cardpro.api.url") + path).openConnection();
        http.setRequestMethod(method);
        if (token != null) {
            http.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (form != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    /** Registers and activates a user with this name; answers {username, token}. */
    protected static String[] newUser(String name) throws IOException {
        String username = "u" + System.nanoTime();
        api("POST", "user", null, "name=" + name + "&username=" + username + "&password=pw&email=" + username
                + "@mail.test&phone_code=65&phone_number=91234567");
        JsonObject data = api("POST", "user/activate", null, "username=" + username + "&password=pw&code="
                + server.activationCode(username)).getAsJsonObject("data");
        return new String[]{username, data.get("token").getAsString()};
    }

    /** The card (or own card) as the server keeps it now. */
    protected static JsonObject card(String token, int id) throws IOException {
        for (Object card : api("GET", "card/list", token, null).getAsJsonArray("data")) {
            if (((JsonObject) card).get("id").getAsInt() == id) {
                return (JsonObject) card;
            }
        }
        JsonObject own = api("GET", "auth/user", token, null).getAsJsonObject("data").getAsJsonObject("card_link");
        return own.get("id").getAsInt() == id ? own : null;
    }

    /** Like newUser, with the own card's sides captured as at the first login. */
    protected static String[] newUserWithCard(String name) throws IOException {
        String[] user = newUser(name);
        api("PUT", "auth/update", user[1], "front_image=" + uploadCard() + "&back_image=" + uploadCard());
        return user;
    }

    /** Logs in from the launcher and answers the main screen once it shows that many cards. */
    protected static MainActivity login(String username, int cards) throws Exception {
        // DataManager outlives a test: the list of the last one must not pass for this user's
        DataManager.getInstance().setListCard(new ArrayList<>());
        Activity login = launch().get();
        ((EditText) login.findViewById(R.id.edtUsername)).setText(username);
        ((EditText) login.findViewById(R.id.edtPassword)).setText("pw");
        login.findViewById(R.id.btnLogin).performClick();
        waitFor("main screen", login::isFinishing);
        MainActivity main = open(login, MainActivity.class);
        // the login screen's permission request is no part of what the tests look at
        shadowOf(login).clearNextStartedActivities();
        RecyclerView list = main.findViewById(R.id.rcv_cards);
        waitFor("card list", () -> list.getAdapter().getItemCount() == cards);
        return main;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Builds the screen that from started last, as the system would. */
    protected static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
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
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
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
        confirm.findViewById(R.id.btnCrop).performClick();
        confirm.findViewById(R.id.btnConfirm).performClick();
        waitFor("confirmation closed", confirm::isFinishing);
    }
}
