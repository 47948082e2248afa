/*
 * Robolectric tests of the QR code and exchange screens, all reached by clicks starting from the
 * main screen of a logged-in user. openQrCode goes main screen, then profile, then QR code,
 * opening each started activity through the open helper. The tests decode the shown QR bitmap back
 * to the own card id and feed a scanned card id to the scanner to follow that card. They also
 * check that each sharing button on the exchange screen starts the same activity, with the same
 * extras, as on the profile screen.
 */
package com.n2n.cardpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.n2n.cardpro.view.ExchangeActivity;
import com.n2n.cardpro.view.MainActivity;
import com.n2n.cardpro.view.MyProfileActivity;
import com.n2n.cardpro.view.QRCodeActivity;
import com.n2n.cardpro.view.QrCodeScanCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QrCodeTest extends AppTestSupport {

    /** From the main screen's profile button to the QR code of the own card. */
    private static QRCodeActivity openQrCode(String username) throws Exception {
        // The second argument is passed as 0 in every test here.
        MainActivity main = openMain(username, 0);
        main.findViewById(R.id.img_my_profile).performClick();
        MyProfileActivity profile = open(main, MyProfileActivity.class);
        profile.findViewById(R.id.btnQrCode).performClick();
        return open(profile, QRCodeActivity.class);
    }

    @Test
    public void myQrCodeHoldsTheOwnCardId() throws Exception {
        String[] user = newUserWithCard("Ann");
        QRCodeActivity qrCode = openQrCode(user[0]);

        assertEquals("Ann", text(qrCode, R.id.tvCustomerName));
        assertEquals(user[0] + "@mail.test", text(qrCode, R.id.tvCustomerEmail));
        // These values are the ones newUserWithCard is expected to have stored for the user's
        // card; the email is the username plus "@mail.test".
        assertEquals("6591234567", text(qrCode, R.id.tvCustomerPhone));
        BitmapDrawable image = (BitmapDrawable) ((ImageView) qrCode.findViewById(R.id.imgQRCode)).getDrawable();
        // The QR image is decoded back to text, which must be exactly the card id (index 2), not a
        // link or other payload.
        assertEquals(user[2], readQrCode(image.getBitmap()));
    }

    @Test
    public void scannedCodeFollowsThatCard() throws Exception {
        String[] owner = newUserWithCard("Bob");
        String[] user = newUserWithCard("Ann");
        QRCodeActivity qrCode = openQrCode(user[0]);
        qrCode.findViewById(R.id.btnQrcodeScan).performClick();
        QrCodeScanCardActivity scanner = open(qrCode, QrCodeScanCardActivity.class);

        // Scanning is simulated by passing a ZXing result whose text is the owner's card id; no
        // camera is involved.
        scanner.handleResult(new Result(owner[2], null, null, BarcodeFormat.QR_CODE));
        waitForToast("Import Card Successed");
        JsonObject followed = card(user[1], owner[2]);
        assertEquals("Bob", followed.get("card_name").getAsString());
        // Following is checked on the server through the scanning user's token, and the followed
        // card keeps the owner's name.
        assertTrue(followed.get("is_follow").getAsBoolean());
    }

    @Test
    public void exchangeButtonsOpenWhatTheProfileButtonsOpen() throws Exception {
        String[] user = newUserWithCard("Ann");
        // Both screens are opened from the same main screen, so they show the same user's data and
        // their intents can be compared directly.
        MainActivity main = openMain(user[0], 0);
        main.findViewById(R.id.img_exchange).performClick();
        ExchangeActivity exchange = open(main, ExchangeActivity.class);
        main.findViewById(R.id.img_my_profile).performClick();
        MyProfileActivity profile = open(main, MyProfileActivity.class);

        for (int button : new int[]{R.id.btnQrCode, R.id.btnWhatsApp, R.id.btnMessage, R.id.btnEmail}) {
            exchange.findViewById(button).performClick();
            Intent fromExchange = shadowOf(exchange).getNextStartedActivity();
            profile.findViewById(button).performClick();
            Intent fromProfile = shadowOf(profile).getNextStartedActivity();
            assertEquals(fromProfile.getComponent().getClassName(), fromExchange.getComponent().getClassName());
            // Bundle does not override equals, so the extras are compared by their string form;
            // absent extras on both sides compare equal as "null".
            assertEquals(String.valueOf(fromProfile.getExtras()), String.valueOf(fromExchange.getExtras()));
        }
        exchange.findViewById(R.id.rlEmail).performClick();
        // The email row starts an activity that carries "SHARE_CARD_VIA_EMAIL" under the
        // "SHARE_CARD_ALL" extra.
        assertEquals("SHARE_CARD_VIA_EMAIL", shadowOf(exchange).getNextStartedActivity().getStringExtra("SHARE_CARD_ALL"));
        exchange.findViewById(R.id.rlOpenORCode).performClick();
        assertEquals(QrCodeScanCardActivity.class.getName(), shadowOf(exchange).getNextStartedActivity().getComponent().getClassName());
        exchange.findViewById(R.id.rlBackControl).performClick();
        // The back control only finishes the exchange screen and starts nothing.
        assertTrue(exchange.isFinishing());
    }
}
