/*
 * Robolectric tests of the card export screen, which sends the ticked cards through a chosen app
 * as a share link. Each test creates a user and cards through the server API, reaches the export
 * screen from a share dialog or the exchange screen, ticks rows and presses share. It then reads
 * the intent the screen starts and checks its action, target and text. The link is checked end to
 * end: a second user imports the `share_code` from the text, and the test compares the imported
 * card names with the ticked ones.
 */
package com.n2n.cardpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.n2n.cardpro.presenter.DataManager;
import com.n2n.cardpro.view.CardExportActivity;
import com.n2n.cardpro.view.ExchangeActivity;
import com.n2n.cardpro.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowProgressDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class CardExportTest extends AppTestSupport {

    /**
     * Ids of the cards `openExport` creates, in creation order, so index i is the card of
     * `names[i]`. JUnit builds a new instance for each test, so the list starts empty each time.
     */
    private final List<Integer> mCardIds = new ArrayList<>();

    /** Logs a new user in with cards of these names and opens the export screen from a card's share sheet. */
    private CardExportActivity openExport(int channel, String... names) throws Exception {
        String[] user = newUser("Ann");
        // All cards share this one uploaded front image.
        String front = uploadCard();
        for (String name : names) {
            // Each card's id is read from the store reply's `id` field.
            mCardIds.add(api("POST", "card/store", user[1], "card_type", "2", "card_name", name, "front_image", front)
                    .getAsJsonObject().get("id").getAsInt());
        }
        // The second argument is the number of cards the main list should show, here one per name.
        MainActivity main = openMain(user[0], names.length);
        ((RecyclerView) main.findViewById(R.id.rcv_cards)).getChildAt(0).findViewById(R.id.btnShare).performClick();
        // `channel` is the id of a button in the share dialog. It picks the app the export screen
        // targets; `btnMessage` gives the "Send by SMS" label.
        ShadowDialog.getLatestDialog().findViewById(channel).performClick();
        return open(main, CardExportActivity.class);
    }

    /**
     * Idles the main looper first so pending adapter and layout work is applied. `position`
     * indexes the RecyclerView's attached children, not the adapter.
     */
    private static View row(CardExportActivity export, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) export.findViewById(R.id.rcvEmailExport)).getChildAt(position);
    }

    /**
     * Holds one checkbox state per attached row, in order. The size is therefore the number of
     * rows shown, which the search test uses to count filter matches.
     */
    private static List<Boolean> checks(CardExportActivity export) {
        List<Boolean> checks = new ArrayList<>();
        RecyclerView list = export.findViewById(R.id.rcvEmailExport);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            checks.add(((CheckBox) list.getChildAt(i).findViewById(R.id.chbExport)).isChecked());
        }
        return checks;
    }

    /** Shares and answers the intent handed to the other app. */
    private static Intent share(CardExportActivity export) throws InterruptedException {
        export.findViewById(R.id.btnShareCard).performClick();
        return nextStarted(export);
    }

    /** The names of the cards that another user gets from the share link in this text. */
    private static List<String> imported(String text) throws Exception {
        // `\w+` takes letters, digits and underscores after `share_code=` and stops at the first
        // other character.
        Matcher code = Pattern.compile("share_code=(\\w+)").matcher(text);
        // The text is the failure message, so a missing code shows what was sent.
        assertTrue(text, code.find());
        List<String> names = new ArrayList<>();
        // Eve is a fresh user, so her import reply holds only the shared cards, and the names keep
        // the reply's order.
        for (JsonElement card : api("POST", "share/import", newUser("Eve")[1], "share_code", code.group(1)).getAsJsonArray()) {
            names.add(card.getAsJsonObject().get("card_name").getAsString());
        }
        return names;
    }

    @Test
    public void chosenCardsAreSharedBySms() throws Exception {
        CardExportActivity export = openExport(R.id.btnMessage, "Amy", "Ben", "Cleo");
        assertEquals("Send by SMS", text(export, R.id.btnShareCard));

        // Tapping a row toggles its checkbox. The check sequence shows that select all and
        // deselect override single taps.
        row(export, 1).performClick();
        assertEquals(Arrays.asList(false, true, false), checks(export));
        export.findViewById(R.id.btnSelectAll).performClick();
        assertEquals(Arrays.asList(true, true, true), checks(export));
        export.findViewById(R.id.btnDeselect).performClick();
        assertEquals(Arrays.asList(false, false, false), checks(export));
        // Leaves Amy and Cleo ticked and Ben unticked for the share below.
        row(export, 0).performClick();
        row(export, 2).performClick();

        Intent sms = share(export);
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        // The body opens with the sender's name, two spaces and the fixed sentence before the
        // link.
        assertTrue(sms.getStringExtra("sms_body").startsWith("Ann  Here is my business card: http://"));
        assertEquals(Arrays.asList("Amy", "Cleo"), imported(sms.getStringExtra("sms_body")));

        // From here on, Robolectric lets an intent start only if a registered activity can handle
        // it. With no SMS app present, the share fails and the screen shows its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        export.findViewById(R.id.btnShareCard).performClick();
        waitForToast("No SMS app installed in this device.");
        // The progress dialog must be closed again after the failed start.
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        // Logging the session out on the server makes the next share request fail. The test only
        // waits for the progress dialog to close after that refusal.
        api("POST", "auth/logout", DataManager.getInstance().getAppToken());
        export.findViewById(R.id.btnShareCard).performClick();
        waitFor("the refusal", () -> !ShadowProgressDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cardTappedInSearchResultsIsTheOneChosen() throws Exception {
        CardExportActivity export = openExport(R.id.btnWhatsApp, "Amy", "Ben", "Cleo");

        // Opens the search header.
        export.findViewById(R.id.rlSearchHidden).performClick();
        ((EditText) export.findViewById(R.id.edtTextInput)).setText("CLE");
        assertEquals(1, checks(export).size());
        row(export, 0).performClick();
        assertEquals(Arrays.asList(true), checks(export));
        // Cancelling the search brings back the full list, and Cleo stays ticked, so a choice made
        // in results persists.
        export.findViewById(R.id.tvCancel).performClick();
        assertEquals(Arrays.asList(false, false, true), checks(export));

        Intent whatsApp = share(export);
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals(Arrays.asList("Cleo"), imported(whatsApp.getStringExtra(Intent.EXTRA_TEXT)));
    }

    @Test
    public void oneCardGoesByEmailWithItsQrCodeSeveralWithoutIt() throws Exception {
        ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName gmail = new ComponentName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
        apps.addActivityIfNotPresent(gmail);
        apps.addIntentFilterForActivity(gmail, new IntentFilter(Intent.ACTION_SEND, "image/jpeg"));
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addDataScheme("mailto");
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        apps.addIntentFilterForActivity(gmail, mailto);
        CardExportActivity export = openExport(R.id.btnEmail, "Amy", "Ben");

        // With exactly one card ticked (Ben), the email goes straight to the Gmail component with
        // a QR image attached.
        row(export, 1).performClick();
        Intent withQr = share(export);
        assertEquals(gmail, withQr.getComponent());
        assertTrue(withQr.getStringExtra(Intent.EXTRA_TEXT).contains("Or scan the attached QR code"));
        Uri image = withQr.getParcelableExtra(Intent.EXTRA_STREAM);
        // The attachment is a file whose QR code decodes to Ben's card id as a decimal string.
        assertEquals(String.valueOf(mCardIds.get(1)), readQrCode(BitmapFactory.decodeFile(image.getPath())));
        assertEquals(Arrays.asList("Ben"), imported(withQr.getStringExtra(Intent.EXTRA_TEXT)));

        // Ticking Amy as well makes two cards. The intent becomes a bare `mailto:` `SENDTO` with
        // no attachment, and the link imports both cards.
        row(export, 0).performClick();
        Intent plain = share(export);
        assertEquals(Intent.ACTION_SENDTO, plain.getAction());
        assertEquals("mailto:", plain.getDataString());
        assertEquals(Arrays.asList("Amy", "Ben"), imported(plain.getStringExtra(Intent.EXTRA_TEXT)));
    }

    @Test
    public void ownCardGoesByWhatsAppFromTheExchangeScreen() throws Exception {
        // Passing 0 to `openMain` means the user's main list is expected to hold no cards.
        String[] user = newUserWithCard("Ann");
        MainActivity main = openMain(user[0], 0);
        main.findViewById(R.id.img_exchange).performClick();
        ExchangeActivity exchange = open(main, ExchangeActivity.class);
        exchange.findViewById(R.id.btnWhatsApp).performClick();
        CardExportActivity export = open(exchange, CardExportActivity.class);
        // Opened from the exchange screen, the export screen hides its search header and lists a
        // single row.
        assertEquals(View.GONE, export.findViewById(R.id.llHeaderSearch).getVisibility());
        assertEquals(1, checks(export).size());

        row(export, 0).performClick();
        String text = share(export).getStringExtra(Intent.EXTRA_TEXT);
        // For the user's own card, the text begins with Name, E-mail and Phone lines. The e-mail
        // is the username at `mail.test`.
        assertTrue(text, text.startsWith("My business card\nName: Ann\nE-mail: " + user[0] + "@mail.test\nPhone: 6591234567\n"));
        assertEquals(Arrays.asList("Ann"), imported(text));
    }
}
