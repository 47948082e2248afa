/*
 * Drives the capture and crop screens under Robolectric on a card picture that drawCard paints: a
 * light, askew quadrilateral with dark text on a dark 720 x 1280 background. The picture is
 * written either to FRONT or to a file that the Gallery provider reports for any media query.
 * pickFromGallery presses the folder button, answers the picker with a media URI and returns the
 * screen that opens next. cropAndConfirm presses crop, then confirm. The confirmed crop reaches
 * the disk later, so waitForCrop polls until FRONT holds a 1080 x 720 image; tests overwrite FRONT
 * before each capture.
 */
package com.n2n.cardpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.n2n.cardpro.presenter.DataManager;
import com.n2n.cardpro.router.CapturedCardRouter;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.view.CaptureActivity;
import com.n2n.cardpro.view.ConfirmationActivity;
import com.n2n.cardpro.view.MainActivity;
import com.n2n.cardpro.view.OpticalScanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

/**
 * Capture (camera and gallery), the crop screen with OpenCV, and the own card's upload at the
 * first login, on a card picture the test draws.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureCropTest extends AppTestSupport {

    /**
     * The file each front capture is written to and that the crop screen later replaces with its
     * crop; the tests redraw, read and size-check it.
     */
    private static final File FRONT = new File(AppConstants.ROOT_FOLDER, AppConstants.IMAGE_FRONT_FILE_NAME);

    @Before
    public void startApp() throws Exception {
        launch();
    }

    @Test
    public void cameraCapturesFrontThenBackWithFlashRetakeCancelAndSkip() throws Exception {
        // A throwaway screen only checks that cancel finishes it; the rest of the test uses a
        // fresh one.
        Activity cancelled = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        cancelled.findViewById(R.id.txt_cancel_capture).performClick();
        assertTrue(cancelled.isFinishing());

        Activity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        TextView title = capture.findViewById(R.id.txt_camera_title);
        View skip = capture.findViewById(R.id.txt_skip_capture);
        ImageView flash = capture.findViewById(R.id.imgFlash);
        // On the front step the skip link stays hidden; once the front is confirmed it shows for
        // the back.
        assertEquals("Capture front of card", title.getText().toString());
        assertEquals(View.GONE, skip.getVisibility());
        // Two taps step the flash icon to on and then to auto, checked through the resource each
        // drawable was created from.
        flash.performClick();
        assertEquals(R.mipmap.flash_on, shadowOf(flash.getDrawable()).getCreatedFromResId());
        flash.performClick();
        assertEquals(R.mipmap.flash_auto, shadowOf(flash.getDrawable()).getCreatedFromResId());

        // A capture starts the confirmation screen tagged as the front and writes FRONT.
        capture.findViewById(R.id.btnCapture).performClick();
        Intent front = shadowOf(capture).getNextStartedActivity();
        assertEquals(CapturedCardRouter.VALUE_CARD_FRONT, front.getStringExtra(CapturedCardRouter.KEY_IMAGE_TYPE));
        assertTrue(FRONT.exists());
        // While that confirmation is pending, another press starts nothing.
        capture.findViewById(R.id.btnCapture).performClick();
        assertNull(shadowOf(capture).getNextStartedActivity());
        // The device stand-in's JPEG is empty: the picture a camera gives is put in its place.
        drawCard(FRONT);
        // Retake broadcasts; idling the main looper lets the capture screen receive it, after
        // which a press captures again.
        Robolectric.buildActivity(ConfirmationActivity.class, front).setup().get()
                .findViewById(R.id.btnRetake).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fresh capture is redrawn before the crop screen reads it, and idling after confirm
        // delivers the front-captured broadcast that moves the screen on to the back.
        capture.findViewById(R.id.btnCapture).performClick();
        drawCard(FRONT);
        cropAndConfirm(shadowOf(capture).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Capture back of card", title.getText().toString());
        assertEquals(View.VISIBLE, skip.getVisibility());
        // The back capture is tagged as the back and written to its own file beside FRONT.
        capture.findViewById(R.id.btnCapture).performClick();
        assertEquals(CapturedCardRouter.VALUE_CARD_BACK,
                shadowOf(capture).getNextStartedActivity().getStringExtra(CapturedCardRouter.KEY_IMAGE_TYPE));
        assertTrue(new File(AppConstants.ROOT_FOLDER, AppConstants.IMAGE_BACK_FILE_NAME).exists());
        // Skipping the back goes on to the optical scan screen and closes capture.
        skip.performClick();
        assertEquals(OpticalScanActivity.class.getName(), shadowOf(capture).getNextStartedActivity().getComponent().getClassName());
        assertTrue(capture.isFinishing());
    }

    @Test
    public void galleryPictureGoesOnAsTheCapturedFront() throws Exception {
        // The file sits under external storage's DCIM folder, and its path is what the provider's
        // DATA column gives back.
        File picture = drawCard(new File(Environment.getExternalStorageDirectory(), "DCIM/card.jpg"));
        Gallery gallery = Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        gallery.picked = picture.getPath();
        Activity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();

        Intent next = pickFromGallery(capture);
        assertEquals(ConfirmationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CapturedCardRouter.VALUE_CARD_FRONT, next.getStringExtra(CapturedCardRouter.KEY_IMAGE_TYPE));
        // The picked picture is copied byte for byte into FRONT.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(FRONT.toPath()));

        // A path ending in .txt, never created, is refused with a toast and no screen opens.
        gallery.picked = new File(picture.getParent(), "notes.txt").getPath();
        assertNull(pickFromGallery(capture));
        assertEquals("NOT IN REQUIRED FORMAT CHOOSE ANOTHER IMAGE", ShadowToast.getTextOfLatestToast());
        // Clears the earlier toast so the next check can only pass on a new one.
        ShadowToast.reset();
        gallery.picked = null; // an image the media store has no file path for
        assertNull(pickFromGallery(capture));
        assertEquals("NOT IN REQUIRED FORMAT CHOOSE ANOTHER IMAGE", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cropScreenCropsGoesBackRetakesAndConfirms() throws Exception {
        // Retake closes the crop screen, and the last broadcast it leaves is the retake action.
        Activity retaken = openCropScreen();
        retaken.findViewById(R.id.btnRetake).performClick();
        assertTrue(retaken.isFinishing());
        assertEquals("ACTION_RETAKE_PICTURE", lastBroadcast());

        Activity crop = openCropScreen();
        View corner = crop.findViewById(R.id.img_corner_top_left);
        // Crop hides the corner handles and swaps the crop footer for the confirm footer; back
        // reverses both.
        crop.findViewById(R.id.btnCrop).performClick();
        assertEquals(View.GONE, corner.getVisibility());
        assertEquals(View.VISIBLE, crop.findViewById(R.id.layoutFooterConfirm).getVisibility());
        crop.findViewById(R.id.btnBack).performClick();
        assertEquals(View.VISIBLE, corner.getVisibility());
        assertEquals(View.VISIBLE, crop.findViewById(R.id.layoutFooterCrop).getVisibility());
        // Confirming a front closes the screen with the front-captured broadcast; the crop file is
        // written afterwards, so the test polls for it.
        cropAndConfirm(crop);
        assertTrue(crop.isFinishing());
        assertEquals("ACTION_FRONT_ALREADY_CAPTURED", lastBroadcast());
        waitForCrop(FRONT);
    }

    @Test
    public void cornersFoundOnTheCardCropToItAndADraggedCornerMovesTheCrop() throws Exception {
        Activity crop = openCropScreen();
        crop.findViewById(R.id.btnCrop).performClick();
        Bitmap card = shown(crop);
        // Points 4 px inside the right and bottom edges: with width W the last column is W - 1, so
        // W - 5 is four in from it.
        int w = card.getWidth() - 5, h = card.getHeight() - 5;
        // The card is light (red 235) and the background dark (red 40), so light pixels near all
        // four corners show the crop kept only the card.
        assertTrue(isCard(card, 4, 4) && isCard(card, w, 4) && isCard(card, 4, h) && isCard(card, w, h));
        // Counts pixels that are not light; the black text is among them, so more than 50 shows
        // the crop still holds the text.
        int text = 0;
        for (int x = 0; x < card.getWidth(); x++) {
            for (int y = 0; y < card.getHeight(); y++) {
                text += isCard(card, x, y) ? 0 : 1;
            }
        }
        assertTrue("the card's text", text > 50);

        crop.findViewById(R.id.btnBack).performClick();
        View corner = crop.findViewById(R.id.img_corner_top_left);
        // Dragging the top-left handle 30 px up and left moves that crop corner off the card, so
        // the new crop's top-left pixel is dark while its bottom-right stays on the card.
        corner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        corner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 70, 70, 0));
        crop.findViewById(R.id.btnCrop).performClick();
        Bitmap dragged = shown(crop);
        assertFalse(isCard(dragged, 4, 4));
        assertTrue(isCard(dragged, w, h));
    }

    /**
     * A fixed 360 x 640 dp screen at xxhdpi, three pixels per dp, gives a 1080 x 1920 px layout,
     * so the picture is shown at the same scale on every run.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void eachHandleShowsOverItsCornerOfTheShownCard() throws Exception {
        Activity crop = openCropScreen();
        ImageView image = crop.findViewById(R.id.imgCaptured);
        // the drawn card's corners in the picture: top left, top right, bottom left, bottom right
        float[] corners = {80, 440, 640, 470, 100, 800, 620, 820};
        // The image matrix maps picture pixels to the view's own coordinates, as the view scales
        // and places the picture.
        image.getImageMatrix().mapPoints(corners);
        int[] imageAt = new int[2];
        image.getLocationOnScreen(imageAt);
        int[] handles = {R.id.img_corner_top_left, R.id.img_corner_top_right, R.id.img_corner_bot_left, R.id.img_corner_bot_right};
        for (int i = 0; i < handles.length; i++) {
            View handle = crop.findViewById(handles[i]);
            int[] at = new int[2];
            handle.getLocationOnScreen(at);
            // The corner's screen point less the handle's screen origin gives the corner in the
            // handle's coordinates, which must fall within the handle's bounds.
            float x = imageAt[0] + corners[2 * i] - at[0], y = imageAt[1] + corners[2 * i + 1] - at[1];
            assertTrue("corner " + i + " at " + x + "," + y + " of its handle",
                    x >= 0 && x <= handle.getWidth() && y >= 0 && y <= handle.getHeight());
        }
    }

    @Test
    public void firstLoginUploadsTheOwnCardThenOpensMain() throws Exception {
        Activity capture = firstLoginWithTheFrontConfirmed();
        // The back comes from the same gallery picture; confirming it starts the upload, and the
        // screen closes only once the upload is done.
        Activity back = cropAndConfirm(pickFromGallery(capture));
        waitFor("the upload", back::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
        assertTrue(capture.isFinishing());
        // The server's saved card holds the uploaded crop as its front; the back's URL is checked
        // only for its local-host prefix.
        JsonObject card = api("GET", "auth/user", DataManager.getInstance().getAppToken()).getAsJsonObject()
                .getAsJsonObject("card_link");
        assertCroppedCard(card.get("front_image").getAsString());
        assertTrue(card.get("back_image").getAsString().startsWith("http://127.0.0.1"));
    }

    @Test
    public void firstLoginUploadThatFailsSaysSoAndConfirmTriesAgain() throws Exception {
        Intent backSide = pickFromGallery(firstLoginWithTheFrontConfirmed());

        // The previous upload prefix is put back in the finally block, so later tests upload
        // normally.
        String images = System.getProperty("cardpro.cloudinary.upload_prefix");
        System.setProperty("cardpro.cloudinary.upload_prefix", "http://127.0.0.1:9"); // the image host is unreachable
        try {
            Activity back = cropAndConfirm(backSide);
            // Both the first try and a second confirm fail with the same toast; the screen stays
            // open, starts nothing, and the server's front image is still the empty string.
            waitForToast("Couldn't upload image. Try again later");
            // Reset so the second wait cannot be met by the first toast.
            ShadowToast.reset();
            back.findViewById(R.id.btnConfirm).performClick();
            waitForToast("Couldn't upload image. Try again later");
            assertFalse(back.isFinishing());
            assertNull(shadowOf(back).getNextStartedActivity());
            assertEquals(0, api("GET", "auth/user", DataManager.getInstance().getAppToken()).getAsJsonObject()
                    .getAsJsonObject("card_link").get("front_image").getAsString().length());
        } finally {
            System.setProperty("cardpro.cloudinary.upload_prefix", images);
        }
    }

    /**
     * A new user's first login, with the own card's front picked from the gallery and confirmed;
     * answers the capture screen, now asking for the back.
     */
    private static Activity firstLoginWithTheFrontConfirmed() throws Exception {
        // A fresh, activated user has no card yet, and the test expects logging in to land on the
        // capture screen.
        String username = inactiveUser("Jane", "");
        activate(username);
        // Registered here as well, because this helper runs from tests of its own.
        Gallery gallery = Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        gallery.picked = drawCard(new File(Environment.getExternalStorageDirectory(), "DCIM/own.jpg")).getPath();
        Activity capture = open(logIn(username, PASSWORD, false), CaptureActivity.class);
        cropAndConfirm(pickFromGallery(capture));
        // Waiting for the saved front crop makes sure the front is in place before the caller
        // captures the back.
        waitForCrop(FRONT);
        return capture;
    }

    /** A light card with dark text, askew on a dark background, as a portrait picture. */
    private static File drawCard(File file) throws IOException {
        // The card corners run (80,440), (640,470), (620,820), (100,800), a few pixels off square,
        // so the crop has to find a skewed shape; the fill's red of 235 is above the 180 that
        // isCard checks, and the background's 40 is below it.
        Bitmap picture = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.rgb(40, 40, 40));
        Path card = new Path();
        card.moveTo(80, 440);
        card.lineTo(640, 470);
        card.lineTo(620, 820);
        card.lineTo(100, 800);
        card.close();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(235, 235, 225));
        canvas.drawPath(card, paint);
        paint.setColor(Color.BLACK);
        paint.setTextSize(48);
        // Black text at baseline y 620 lies inside the card and gives the dark pixels that the
        // crop test counts.
        canvas.drawText("JANE DOE", 180, 620, paint);
        return save(picture, file);
    }

    private static boolean isCard(Bitmap bitmap, int x, int y) {
        // Only the red channel is read: 235 for the card, 40 for the background and 0 for text,
        // with anti-aliased edges falling on either side of 180.
        return Color.red(bitmap.getPixel(x, y)) > 180;
    }

    /** The crop screen on the drawn front, opened as the capture screen opens it. */
    private static Activity openCropScreen() throws IOException {
        drawCard(FRONT);
        // Built the way the capture screen builds it for a front, so the crop screen reads FRONT.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmationActivity.class)
                .putExtra(CapturedCardRouter.KEY_IMAGE_TYPE, CapturedCardRouter.VALUE_CARD_FRONT);
        return Robolectric.buildActivity(ConfirmationActivity.class, intent).setup().get();
    }

    private static Activity cropAndConfirm(Intent intent) {
        // Builds the crop screen from the intent that a capture or a gallery pick started.
        return cropAndConfirm(Robolectric.buildActivity(ConfirmationActivity.class, intent).setup().get());
    }

    private static Activity cropAndConfirm(Activity crop) {
        // Crop must come first, because confirm sits in the footer that crop shows; the screen is
        // returned so callers can wait on it or press again.
        crop.findViewById(R.id.btnCrop).performClick();
        crop.findViewById(R.id.btnConfirm).performClick();
        return crop;
    }

    private static Bitmap shown(Activity crop) {
        // The bitmap the crop screen shows at this moment, which after crop is the cropped card.
        return ((BitmapDrawable) ((ImageView) crop.findViewById(R.id.imgCaptured)).getDrawable()).getBitmap();
    }

    /** Waits until the confirmed crop (1080 x 720) has replaced the picture in file. */
    private static void waitForCrop(File file) throws InterruptedException {
        // The drawn picture is 720 x 1280, so a 1080 x 720 file can only be the crop; a null
        // decode keeps the wait going.
        waitFor("the saved crop", () -> {
            Bitmap saved = BitmapFactory.decodeFile(file.getPath());
            return saved != null && saved.getWidth() == 1080 && saved.getHeight() == 720;
        });
    }

    private static String lastBroadcast() {
        // Idling first sends pending broadcasts; with none sent, the get below throws.
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return sent.get(sent.size() - 1).getAction();
    }

    /** Picks the gallery's picture from the capture screen; answers the screen that opens next. */
    private static Intent pickFromGallery(Activity capture) {
        // The folder button starts a picker, whose result is handed straight back with the media
        // URI that the Gallery provider answers.
        capture.findViewById(R.id.imgFolder).performClick();
        shadowOf(capture).receiveResult(shadowOf(capture).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        // Null when the capture screen refuses the pick, as the gallery tests expect.
        return shadowOf(capture).getNextStartedActivity();
    }

    /** The gallery's media provider: every image it lists is the file at picked. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test after the provider is registered, and read on each query.
         */
        String picked;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {1, picked});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
