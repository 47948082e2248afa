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

import com.google.gson.Gson;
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

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NewCardTest extends AppTestSupport {

    private static final DataManager DM = DataManager.getInstance();

    /** Calls the API stand-in; form is "key=value" pairs. Answers the JSON reply as a map. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> api(String method, String route, String token, String... form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("cardpro.api.url") + route).openConnection();
        http.setRequestMethod(method);
        if (token != null) {
            http.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (form.length > 0) {
            StringBuilder body = new StringBuilder();
            for (String pair : form) {
                int eq = pair.indexOf('=');
                body.append(body.length() > 0 ? "&" : "").append(pair, 0, eq + 1)
                        .append(URLEncoder.encode(pair.substring(eq + 1), "UTF-8"));
            }
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        return new Gson().fromJson(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8), Map.class);
    }

    @SuppressWarnings("unchecked")
    private static Object data(Map<String, Object> reply, String key) {
        return ((Map<String, Object>) reply.get("data")).get(key);
    }

    /** Starts the app with a signed-in user and DataManager's new card, then opens the new card screen. */
    private static NewCardActivity open(String token) throws Exception {
        launch();
        DM.setAppToken(token);
        DM.initNewCard();
        DM.getNewCard().setCard_name("Jane Doe");
        CardTestSupport.savePicture(AppConstants.IMAGE_FRONT_FILE_NAME, "Jane Doe");
        CardTestSupport.savePicture(AppConstants.IMAGE_BACK_FILE_NAME, "Acme Trading Ltd");
        NewCardActivity activity = Robolectric.buildActivity(NewCardActivity.class).setup().get();
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void saveUploadsImagesAndStoresTheCardInTheChosenGroup() throws Exception {
        String username = "newcard" + System.nanoTime();
        api("POST", "user", null, "username=" + username, "password=secret1", "name=Owner");
        String token = (String) data(api("POST", "user/activate", null, "username=" + username,
                "password=secret1", "code=" + server.activationCode(username)), "token");
        int groupId = ((Number) data(api("POST", "group/store", token, "name=Clients"), "id")).intValue();
        List<Group.Data> groups = new ArrayList<>();
        groups.add(new Group.Data(groupId, "Clients", false));
        DM.setListGroup(groups);
        NewCardActivity activity = open(token);

        assertEquals("Jane Doe", ((EditText) activity.findViewById(R.id.edtName)).getText().toString());
        ((EditText) activity.findViewById(R.id.edtMobile)).setText("0123456789");
        TextView gender = activity.findViewById(R.id.tvChoosingGender);
        gender.performClick();
        assertEquals("FEMALE", gender.getText().toString());

        activity.findViewById(R.id.btnAssignGroup).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView choices = dialog.findViewById(R.id.rcvDialogAssignGroup);
        View row = choices.getChildAt(0);
        CardTestSupport.tap(choices, row.getLeft() + 10, row.getTop() + 10);
        dialog.findViewById(R.id.btnAdd).performClick();
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rcvGroupAssign)).getAdapter().getItemCount());

        activity.findViewById(R.id.btnSave).performClick();
        assertTrue(ShadowProgressDialog.getLatestDialog().isShowing());
        waitFor("the card stored", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Card created", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        assertEquals("ACTION_FINISH_FLOW_CREATE_CARD",
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());

        List<Object> cards = (List<Object>) api("GET", "card/list", token).get("data");
        assertEquals(1, cards.size());
        Map<String, Object> card = (Map<String, Object>) cards.get(0);
        assertEquals("Jane Doe", card.get("card_name"));
        assertEquals("0123456789", card.get("phone_number"));
        assertEquals(2, ((Number) card.get("sex")).intValue());
        String images = System.getProperty("cardpro.cloudinary.upload_prefix") + "/images/";
        assertTrue((String) card.get("front_image"), ((String) card.get("front_image")).startsWith(images));
        assertTrue((String) card.get("back_image"), ((String) card.get("back_image")).startsWith(images));
        assertEquals(groupId, ((Number) ((Map<String, Object>) ((List<Object>) card.get("group")).get(0)).get("id")).intValue());
    }

    @Test
    public void saveNeedsAPhoneAndShowsTheServersRefusal() throws Exception {
        DM.setListGroup(new ArrayList<>());
        NewCardActivity activity = open("expired-token");

        activity.findViewById(R.id.btnSave).performClick();
        assertEquals("Please do not left blank Phone", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edtMobile)).setText("0123456789");
        activity.findViewById(R.id.btnSave).performClick();
        waitFor("the refusal", () -> "Unauthorized".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
