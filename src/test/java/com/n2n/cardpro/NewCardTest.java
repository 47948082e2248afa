/*
 * Tests the new-card screen. It is built directly, with DataManager's shared instance set up the
 * way a capture flow would leave it: a token, a new card with a name, and saved front and back
 * pictures. One test fills in the form, assigns a group, saves, and checks that both images were
 * uploaded and that the card's fields and group are on the server. The other checks the
 * empty-phone check, and that a save the server refuses leaves the screen open. The group list is
 * set on DataManager before the screen opens, because the assign dialog offers those groups.
 */
package com.n2n.cardpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.n2n.cardpro.entity.Group;
import com.n2n.cardpro.presenter.DataManager;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.view.MainActivity;
import com.n2n.cardpro.view.NewCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewCardTest extends AppTestSupport {

    /**
     * A single shared instance, so what one test sets stays for the next unless it is overwritten;
     * that is why each test sets its own group list.
     */
    private static final DataManager DM = DataManager.getInstance();

    /** Starts the app with a signed-in user and DataManager's new card, then opens the new card screen. */
    private static NewCardActivity openNewCard(String token) throws Exception {
        launch();
        DM.setAppToken(token);
        // initNewCard has to come before getNewCard is used to set the name.
        DM.initNewCard();
        DM.getNewCard().setCard_name("Jane Doe");
        savePicture(AppConstants.IMAGE_FRONT_FILE_NAME, "Jane Doe");
        savePicture(AppConstants.IMAGE_BACK_FILE_NAME, "Acme Trading Ltd");
        NewCardActivity activity = Robolectric.buildActivity(NewCardActivity.class).setup().get();
        // Clears what the screen started while it was being built, so the later asserts see only
        // what the test's clicks start.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    @Test
    public void saveUploadsImagesAndStoresTheCardInTheChosenGroup() throws Exception {
        String token = newUser("Owner")[1];
        // The group is created on the server so its id is real; the Group.Data entry then offers
        // that id in the assign dialog.
        int groupId = api("POST", "group/store", token, "name", "Clients").getAsJsonObject().get("id").getAsInt();
        List<Group.Data> groups = new ArrayList<>();
        groups.add(new Group.Data(groupId, "Clients", false));
        DM.setListGroup(groups);
        NewCardActivity activity = openNewCard(token);

        assertEquals("Jane Doe", text(activity, R.id.edtName));
        ((EditText) activity.findViewById(R.id.edtMobile)).setText("0123456789");
        ((EditText) activity.findViewById(R.id.edtEmail)).setText("jane@acme.example");
        ((EditText) activity.findViewById(R.id.edtFacebook)).setText("janedoe.fb");
        ((EditText) activity.findViewById(R.id.edtTwitter)).setText("@janedoe");
        TextView gender = activity.findViewById(R.id.tvChoosingGender);
        gender.performClick();
        // One click shows FEMALE, which the server stores as sex 2.
        assertEquals("FEMALE", gender.getText().toString());

        activity.findViewById(R.id.btnAssignGroup).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Lets the main looper run for a second so the dialog's list is laid out and has child
        // views to tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView choices = dialog.findViewById(R.id.rcvDialogAssignGroup);
        View row = choices.getChildAt(0);
        // Tapping 10 pixels inside the first row's top-left corner lands on that row. Cancel then
        // throws the choice away.
        tap(choices, row.getLeft() + 10, row.getTop() + 10);
        dialog.findViewById(R.id.btnCancel).performClick();
        // The same dialog is shown again, so the list and row captured above are tapped again, and
        // this time Add keeps the group.
        activity.findViewById(R.id.btnAssignGroup).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(choices, row.getLeft() + 10, row.getTop() + 10);
        dialog.findViewById(R.id.btnAdd).performClick();
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rcvGroupAssign)).getAdapter().getItemCount());

        activity.findViewById(R.id.btnSave).performClick();
        // The progress dialog shows during the save and is dismissed once the card is stored,
        // which the assert after finishing checks.
        assertTrue(ShadowProgressDialog.getLatestDialog().isShowing());
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals("Card created", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        assertEquals("ACTION_FINISH_FLOW_CREATE_CARD",
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());

        JsonArray cards = api("GET", "card/list", token).getAsJsonArray();
        assertEquals(1, cards.size());
        JsonObject card = cards.get(0).getAsJsonObject();
        assertEquals("Jane Doe", card.get("card_name").getAsString());
        assertEquals("0123456789", card.get("phone_number").getAsString());
        assertEquals("jane@acme.example", card.get("email").getAsString());
        assertEquals("janedoe.fb", card.get("facebook").getAsString());
        assertEquals("@janedoe", card.get("twitter").getAsString());
        assertEquals(2, card.get("sex").getAsInt());
        // Uploaded images get URLs that start with the upload prefix system property followed by
        // "/images/".
        String images = System.getProperty("cardpro.cloudinary.upload_prefix") + "/images/";
        String front = card.get("front_image").getAsString(), back = card.get("back_image").getAsString();
        assertTrue(front, front.startsWith(images));
        assertTrue(back, back.startsWith(images));
        assertEquals(groupId, card.getAsJsonArray("group").get(0).getAsJsonObject().get("id").getAsInt());
    }

    @Test
    public void saveNeedsAPhoneAndShowsTheServersRefusal() throws Exception {
        DM.setListGroup(new ArrayList<>());
        // "expired-token" is not a token the server accepts, so the save is refused.
        NewCardActivity activity = openNewCard("expired-token");

        activity.findViewById(R.id.btnSave).performClick();
        // With no phone number the save stops at this toast, before any request is sent.
        assertEquals("Please do not left blank Phone", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edtMobile)).setText("0123456789");
        activity.findViewById(R.id.btnSave).performClick();
        // The refusal shows its message as a toast, the screen stays open, and nothing else is
        // started.
        waitForToast("Unauthorized");
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
