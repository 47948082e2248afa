/*
 * Runs the card details screen against the server that AppTestSupport's api calls reach. openCard
 * creates a user once per test, stores a card with the given fields and two uploaded pictures,
 * then opens the main screen, taps the first card and returns the details screen. mUser and
 * mCardId carry the user and the card from openCard to each test's checks, which read the stored
 * card back through card. sheetButton opens the bottom sheet anew on each call and returns one of
 * its buttons.
 */
package com.n2n.cardpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.n2n.cardpro.view.CardDetailsActivity;
import com.n2n.cardpro.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CardDetailsTest extends AppTestSupport {

    /**
     * Kept once made: index 0 is what openMain takes, and index 1 is the token passed to api and
     * card.
     */
    private String[] mUser;
    /**
     * Id of the card that the latest openCard stored, read back by the tests through card.
     */
    private String mCardId;

    /** Logs a new user in with one card of these fields and opens it from the main screen. */
    private CardDetailsActivity openCard(String... fields) throws Exception {
        // Reuses a user already set, so a test can make groups for that user first; the fields go
        // to the store call as name and value pairs.
        if (mUser == null) {
            mUser = newUser("Ann");
        }
        mCardId = api("POST", "card/store?card_type=2&front_image=" + uploadCard() + "&back_image=" + uploadCard(),
                mUser[1], fields).getAsJsonObject().get("id").getAsString();
        MainActivity main = openMain(mUser[0], 1);
        RecyclerView list = main.findViewById(R.id.rcv_cards);
        // For a new user, this first row is the card just stored.
        list.getChildAt(0).performClick();
        return open(main, CardDetailsActivity.class);
    }

    private static View sheetButton(Activity details, int id) {
        // Each call opens a new bottom sheet and looks the button up in that dialog.
        details.findViewById(R.id.btnEditProfile).performClick();
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void tappedCardShowsItsFieldsAndBothSides() throws Exception {
        CardDetailsActivity details = openCard("card_name", "Bob Lee", "company_name", "Acme", "job_title", "CTO",
                "phone_number", "555", "email", "bob@acme.test", "sex", "1");

        assertEquals("Bob Lee", text(details, R.id.edtName));
        assertEquals("Acme", text(details, R.id.edtCompanyName));
        assertEquals("CTO", text(details, R.id.edtCompanyPosition));
        assertEquals("555", text(details, R.id.edtMobile));
        assertEquals("bob@acme.test", text(details, R.id.edtEmail));
        // The sex value 1 shows as MALE, and the fields stay read-only until edit.
        assertEquals("MALE", text(details, R.id.tvChoosingGender));
        assertFalse(details.findViewById(R.id.edtName).isEnabled());
        // The uploaded pictures are awaited at 1280, while a retaken crop shows at 1080.
        waitForImage(details, R.id.imgCardFront, 1280);

        // Tapping the card flips it: the back loads and the front's view leaves the hierarchy.
        details.findViewById(R.id.myProfileContainer).performClick();
        waitForImage(details, R.id.imgCardBack, 1280);
        assertNull(details.findViewById(R.id.imgCardFront));
    }

    @Test
    public void editedFormIsSavedAndCancelPutsItBack() throws Exception {
        CardDetailsActivity details = openCard("card_name", "Bob", "company_name", "Acme", "website", "acme.test", "sex", "2");

        sheetButton(details, R.id.btnEdit).performClick();
        assertTrue(details.findViewById(R.id.edtName).isEnabled());
        ((EditText) details.findViewById(R.id.edtName)).setText("Nobody");
        // Cancel drops the typed name and makes the form read-only again.
        details.findViewById(R.id.btnCancel).performClick();
        assertEquals("Bob", text(details, R.id.edtName));
        assertFalse(details.findViewById(R.id.edtName).isEnabled());

        sheetButton(details, R.id.btnEdit).performClick();
        ((EditText) details.findViewById(R.id.edtName)).setText("Robert");
        ((EditText) details.findViewById(R.id.edtCompanyDept)).setText("R&D");
        ((EditText) details.findViewById(R.id.edtRemark)).setText("met at a fair");
        // One tap turns the stored sex 2 into the 1 checked below.
        details.findViewById(R.id.tvChoosingGender).performClick();
        details.findViewById(R.id.btnSave).performClick();
        waitForToast("Card updated.");

        // Name, department and remarks come from the form; the website was never touched and keeps
        // its stored value.
        JsonObject card = card(mUser[1], mCardId);
        assertEquals("Robert", card.get("card_name").getAsString());
        assertEquals("R&D", card.get("department").getAsString());
        assertEquals("met at a fair", card.get("remarks").getAsString());
        assertEquals("acme.test", card.get("website").getAsString());
        assertEquals(1, card.get("sex").getAsInt());
        assertFalse(details.findViewById(R.id.edtName).isEnabled());
    }

    @Test
    public void turnedScreenIsBuiltAgainAndClosesCleanly() throws Exception {
        // A second controller on openCard's intent, so the test can recreate the screen and tear
        // it down itself.
        ActivityController<CardDetailsActivity> screen = Robolectric.buildActivity(CardDetailsActivity.class,
                openCard("card_name", "Bob").getIntent()).setup();
        // Recreated while in edit mode, with the looper idled before and after so pending work
        // runs on each instance.
        sheetButton(screen.get(), R.id.btnEdit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.get().findViewById(R.id.imgCardFront)); // the rebuilt screen shows the card again
        // Taking the screen through pause, stop and destroy must not throw.
        screen.pause().stop().destroy();
    }

    @Test
    public void retakenFrontIsShownAndUploadedOnSave() throws Exception {
        CardDetailsActivity details = openCard("card_name", "Bob");
        // Kept to show that the save replaced the front.
        String oldFront = card(mUser[1], mCardId).get("front_image").getAsString();

        sheetButton(details, R.id.btnEdit).performClick();
        retake(details, R.id.fragmentRetakeFront, "BUNDLE_MESSAGE_RETAKE_FRONT_CARD", "img_front.jpg");
        // the fragment shows the retaken side a second later, once the crop is written
        Thread.sleep(1000);
        // The sleep gives real time for work outside the looper, and idleFor moves the main
        // looper's clock past the fragment's delayed update.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 1080 matches the crop's 1080 x 720, not the uploaded picture's 1280.
        waitForImage(details, R.id.imgCardFront, 1080);
        details.findViewById(R.id.btnSave).performClick();
        waitForToast("Card updated.");

        // Save uploads the retaken side, so the front URL changes and points at the crop.
        String front = card(mUser[1], mCardId).get("front_image").getAsString();
        assertFalse(front.equals(oldFront));
        assertCroppedCard(front);
    }

    @Test
    public void checkedGroupsAreAssigned() throws Exception {
        // Set before openCard so that the groups and the card belong to the same user.
        mUser = newUser("Ann");
        // Only Friends' id is kept; Work is made so the list has a row that stays unchecked.
        int friends = api("POST", "group/store?name=Friends", mUser[1]).getAsJsonObject().get("id").getAsInt();
        api("POST", "group/store?name=Work", mUser[1]);
        CardDetailsActivity details = openCard("card_name", "Bob");
        assertEquals(View.VISIBLE, details.findViewById(R.id.btnAssignGroup).getVisibility());

        details.findViewById(R.id.btnAssignGroup).performClick();
        RecyclerView groups = ShadowDialog.getLatestDialog().findViewById(R.id.rcvDialogAssignGroup);
        // Idles so the dialog's list lays out its rows before the first one is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        View row = groups.getChildAt(0);
        // A tap 10 px inside the first row's top-left corner checks that row alone.
        tap(groups, row.getLeft() + 10, row.getTop() + 10);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAdd).performClick();
        waitForToast("Groups assigned.");

        // The server now lists exactly that one group on the card, and the screen's list and
        // edit-group button follow.
        assertEquals(friends, card(mUser[1], mCardId).getAsJsonArray("group").get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(1, card(mUser[1], mCardId).getAsJsonArray("group").size());
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.rcvGroupAssign)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, details.findViewById(R.id.btnAssignEditGroup).getVisibility());
    }

    @Test
    public void bottomSheetSharesShowsQrCodeAndDeletes() throws Exception {
        CardDetailsActivity details = openCard("card_name", "Bob");

        // The WhatsApp share is aimed at its package, with a text naming the card and a link
        // carrying a share code.
        sheetButton(details, R.id.btnWhatsApp).performClick();
        Intent whatsApp = nextStarted(details);
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertTrue(whatsApp.getStringExtra(Intent.EXTRA_TEXT).contains("Business card of Bob: http"));
        assertTrue(whatsApp.getStringExtra(Intent.EXTRA_TEXT).contains("share_code="));

        sheetButton(details, R.id.btnMessage).performClick();
        Intent message = nextStarted(details);
        // The SMS has no recipient; the link goes in sms_body.
        assertEquals("smsto:", message.getDataString());
        assertTrue(message.getStringExtra("sms_body").contains("share_code="));

        sheetButton(details, R.id.btnEmail).performClick();
        assertEquals("mailto:", nextStarted(details).getDataString());

        sheetButton(details, R.id.btnQrCode).performClick();
        // The QR dialog's view is an image whose code decodes to the card id.
        ImageView qrCode = (ImageView) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
        assertEquals(mCardId, readQrCode(((BitmapDrawable) qrCode.getDrawable()).getBitmap()));

        sheetButton(details, R.id.btnDelete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the delete closes the screen, and the server then returns no card for that
        // id.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("deleted", details::isFinishing);
        assertNull(card(mUser[1], mCardId));
    }

    @Test
    public void followedCardIsUnfollowedNotDeletedNorEdited() throws Exception {
        String[] owner = newUser("Bob");
        String[] user = newUser("Ann");
        // The owner's own card gets an uploaded front and an empty back; its id, index 2, is what
        // the user follows.
        api("PUT", "auth/update", owner[1], "front_image", uploadCard(), "back_image", "");
        api("POST", "follow", user[1], "card_ids[]", owner[2]);
        MainActivity main = openMain(user[0], 1);
        ((RecyclerView) main.findViewById(R.id.rcv_cards)).getChildAt(0).performClick();
        CardDetailsActivity details = open(main, CardDetailsActivity.class);

        // A followed card hides edit and labels delete as Unfollow.
        assertEquals(View.GONE, sheetButton(details, R.id.btnEdit).getVisibility());
        assertEquals("Unfollow", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("unfollowed", details::isFinishing);
        // Unfollowing removes the card only from the user's cards; the owner still has it.
        assertNull(card(user[1], owner[2]));
        assertEquals(owner[2], card(owner[1], owner[2]).get("id").getAsString());
    }

    @Test
    public void contactButtonsOpenTheirApps() throws Exception {
        CardDetailsActivity details = openCard("card_name", "Bob", "phone_number", "+65 5550", "work_number", "6222",
                "email", "bob@acme.test", "website", "acme.test", "twitter", "@bob", "facebook", "bob.lee",
                "company_address", "1 Main St, Springfield");

        // Without CALL_PHONE the call button only opens the dialer; with it, the next call is
        // placed directly.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        details.findViewById(R.id.btnMobileCall).performClick();
        // The number is percent-encoded in the URI, so "+65 5550" becomes %2B65%205550.
        assertStarted(details, Intent.ACTION_DIAL, "tel:%2B65%205550");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        details.findViewById(R.id.btnWorkCall).performClick();
        assertStarted(details, Intent.ACTION_CALL, "tel:6222");
        details.findViewById(R.id.btnMobileMessage).performClick();
        assertStarted(details, Intent.ACTION_SENDTO, "smsto:%2B65%205550");
        details.findViewById(R.id.btnEmail).performClick();
        assertStarted(details, Intent.ACTION_SENDTO, "mailto:bob@acme.test");
        details.findViewById(R.id.btnWebsite).performClick();
        assertStarted(details, Intent.ACTION_VIEW, "http://acme.test");
        // Twitter drops the @, and a bare facebook handle is joined to the site's address.
        details.findViewById(R.id.btnTwitter).performClick();
        assertStarted(details, Intent.ACTION_VIEW, "https://twitter.com/bob");
        details.findViewById(R.id.btnFace).performClick();
        assertStarted(details, Intent.ACTION_VIEW, "https://www.facebook.com/bob.lee");
        ((TextView) details.findViewById(R.id.edtFacebook)).setText("facebook.com/bob.lee");
        details.findViewById(R.id.btnFace).performClick();
        assertStarted(details, Intent.ACTION_VIEW, "http://facebook.com/bob.lee");
        details.findViewById(R.id.btnAddress).performClick();
        // The address is encoded into a geo query; the sheet's address button gives the same
        // intent.
        assertStarted(details, Intent.ACTION_VIEW, "geo:0,0?q=1%20Main%20St%2C%20Springfield");
        sheetButton(details, R.id.btnAddress).performClick();
        assertStarted(details, Intent.ACTION_VIEW, "geo:0,0?q=1%20Main%20St%2C%20Springfield");

        // Fields never stored, LinkedIn and the direct line, start nothing and only show a toast.
        details.findViewById(R.id.btnLinkedIn).performClick();
        assertNull(shadowOf(details).getNextStartedActivity());
        assertEquals("Nothing to open.", ShadowToast.getTextOfLatestToast());
        details.findViewById(R.id.btnDirectLineCall).performClick();
        assertNull(shadowOf(details).getNextStartedActivity());
        assertEquals("No phone number on this card.", ShadowToast.getTextOfLatestToast());
    }

    private static void assertStarted(Activity activity, String action, String data) {
        // Consumes the next started intent, so each check sees the one that the preceding click
        // started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertEquals(data, intent.getDataString());
    }
}
