/*
 * Checks the user's own profile screens. The profile and its details should show what the server
 * holds, saved edits and a picked avatar should reach the server, and retaking one side of the own
 * card should change only that side. editDetails walks from the main screen through the profile to
 * the details screen and confirms edit mode in a dialog. me reads the user back from auth/user, so
 * the asserts check the server and not just the screen.
 */
package com.n2n.cardpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.n2n.cardpro.presenter.DataManager;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.view.MainActivity;
import com.n2n.cardpro.view.MyProfileActivity;
import com.n2n.cardpro.view.MyProfileDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class MyProfileTest extends AppTestSupport {

    /**
     * Returns the auth/user answer as an object, giving the name, the avatar and the nested
     * card_link.
     */
    private static JsonObject me(String token) throws Exception {
        return api("GET", "auth/user", token).getAsJsonObject();
    }

    /** From the main screen's profile button through the profile to its details, in edit mode. */
    private static MyProfileDetailsActivity editDetails(String username) throws Exception {
        // Each open is given the screen that was just clicked from, so the steps must run in this
        // order.
        MainActivity main = openMain(username, 0);
        main.findViewById(R.id.img_my_profile).performClick();
        MyProfileActivity profile = open(main, MyProfileActivity.class);
        profile.findViewById(R.id.rlOpenMyProfileDetails).performClick();
        MyProfileDetailsActivity details = open(profile, MyProfileDetailsActivity.class);
        details.findViewById(R.id.btnEditProfile).performClick();
        // The edit button only opens a dialog; its own edit button is what turns the fields on.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEdit).performClick();
        return details;
    }

    @Test
    public void profileShowsTheOwnCardAsTheServerHasIt() throws Exception {
        String[] user = newUserWithCard("Ann");
        MainActivity main = openMain(user[0], 0);
        // The update is made after the main screen opened, so the profile shown next has to come
        // from a later fetch and not from the login answer.
        api("PUT", "auth/update", user[1], "name", "Ann Other", "email", "other@mail.test");

        main.findViewById(R.id.img_my_profile).performClick();
        MyProfileActivity profile = open(main, MyProfileActivity.class);
        waitFor("profile", () -> text(profile, R.id.tvName).equals("Ann Other"));
        assertEquals("other@mail.test", text(profile, R.id.tvMail));
        waitForImage(profile, R.id.imgProfile, 1280);

        profile.findViewById(R.id.rlOpenMyProfileDetails).performClick();
        MyProfileDetailsActivity details = open(profile, MyProfileDetailsActivity.class);
        waitFor("details", () -> text(details, R.id.edtName).equals("Ann Other"));
        assertEquals("6591234567", text(details, R.id.edtMobile));
        waitForImage(details, R.id.imgCardFront, 1280);
    }

    @Test
    public void editedProfileAndPickedAvatarAreSaved() throws Exception {
        String[] user = newUserWithCard("Ann");
        MyProfileDetailsActivity details = editDetails(user[0]);

        ((EditText) details.findViewById(R.id.edtName)).setText("Ann Lee");
        ((EditText) details.findViewById(R.id.edtCompanyName)).setText("Acme");
        // One click on the gender chooser here saves sex as 1 on the server.
        details.findViewById(R.id.tvChoosingGender).performClick();
        details.findViewById(R.id.imgUserAvatarEdit).performClick();
        Intent pick = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The drawn file's URI is returned as the picker's result before saving.
        Uri avatar = Uri.fromFile(drawCard(AppConstants.ROOT_FOLDER + "/avatar.jpg"));
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(avatar));
        details.findViewById(R.id.btnSave).performClick();
        waitForToast("Profile updated.");

        JsonObject me = me(user[1]);
        assertEquals("Ann Lee", me.get("name").getAsString());
        assertEquals("Acme", me.getAsJsonObject("card_link").get("company_name").getAsString());
        assertEquals(1, me.getAsJsonObject("card_link").get("sex").getAsInt());
        assertTrue(me.get("avatar").getAsString().contains("/images/"));
        // The name field is disabled after saving, so the screen has left edit mode.
        assertFalse(details.findViewById(R.id.edtName).isEnabled());
    }

    @Test
    public void retakenSidesOfTheOwnCardReachTheServer() throws Exception {
        String[] user = newUserWithCard("Ann");
        // The card as it was before, used to check that only the retaken side changes.
        JsonObject before = me(user[1]).getAsJsonObject("card_link");
        MyProfileDetailsActivity details = editDetails(user[0]);

        // Only the front image changes. The back stays as it was, and DataManager's cached profile
        // gets the same new front URL as the server.
        retake(details, R.id.fragmentRetakeFront, "BUNDLE_MESSAGE_RETAKE_FRONT_CARD_LINK", "img_front.jpg");
        JsonObject card = me(user[1]).getAsJsonObject("card_link");
        String front = card.get("front_image").getAsString();
        assertNotEquals(before.get("front_image").getAsString(), front);
        assertEquals(before.get("back_image").getAsString(), card.get("back_image").getAsString());
        assertEquals(front, DataManager.getInstance().getProfileLogin().getCard_link().getFront_image());
        assertCroppedCard(front);

        details.findViewById(R.id.myProfileContainer).performClick();
        // Retaking the back leaves the new front in place and replaces only the back image.
        retake(details, R.id.fragmentRetakeBack, "BUNDLE_MESSAGE_RETAKE_BACK_CARD_LINK", "img_back.jpg");
        card = me(user[1]).getAsJsonObject("card_link");
        assertEquals(front, card.get("front_image").getAsString());
        assertNotEquals(before.get("back_image").getAsString(), card.get("back_image").getAsString());
    }
}
