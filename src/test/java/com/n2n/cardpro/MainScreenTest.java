/*
 * Exercises the main card-list screen: card and favourite counts, groups, favouriting, deleting
 * and unfollowing by long press, creating and renaming groups, search and sort, switching between
 * list and grid, changing the avatar, menu navigation and logout. Each test sets up the server
 * through api calls with a new user's token, opens the main screen, and uses waitFor for anything
 * that loads in the background before asserting. names and cardRow find rows by the text of their
 * card_name view. Several tests log the session out on the server to check that a refused request
 * clears it and returns to LoginActivity.
 */
package com.n2n.cardpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.n2n.cardpro.presenter.DataManager;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.utils.PreferencesUtil;
import com.n2n.cardpro.view.AddressBookActivity;
import com.n2n.cardpro.view.CaptureActivity;
import com.n2n.cardpro.view.ExchangeActivity;
import com.n2n.cardpro.view.MainActivity;
import com.n2n.cardpro.view.MyProfileActivity;
import com.n2n.cardpro.view.NotificationActivity;
import com.n2n.cardpro.view.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestSupport {

    private static String names(RecyclerView cards) {
        // Joins every row's card name with commas and puts none before the first, so a whole order
        // is checked as one string: two rows give "Alice,Bob".
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            names.append(i == 0 ? "" : ",").append(text(row(cards, i), R.id.card_name));
        }
        return names.toString();
    }

    private static View cardRow(RecyclerView cards, String name) {
        // Returns the first row whose name matches exactly. If no row matches, it fails the test
        // and names the row it was looking for.
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            if (text(row(cards, i), R.id.card_name).equals(name)) {
                return row(cards, i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Stores a card of the user's; returns its id. */
    private static String newCard(String token, String name, String company) throws IOException {
        // The phone number is "555" followed by the name's length, so each card's phone is known
        // in advance: "Alice" has 5 letters and gets "5555", which
        // switchesListAndGridAndExpandsRow checks.
        return api("POST", "card/store", token, "card_name", name, "company_name", company, "front_image", "",
                "phone_number", "555" + name.length()).getAsJsonObject().get("id").getAsString();
    }

    @Test
    public void showsCardsCountsAndGroupsThenFavouritesAndOneGroup() throws Exception {
        String[] user = newUser("Main");
        String token = user[1];
        String bob = newCard(token, "Bob", "Zeta");
        newCard(token, "Alice", "Acme");
        // Only Bob is made a favourite and put into the Friends group, so the favourite filter and
        // the group filter should each narrow the list to Bob alone.
        api("POST", "card/favorite/" + bob, token);
        String group = api("POST", "group/store?name=Friends", token).getAsJsonObject().get("id").getAsString();
        api("POST", "card/group/assign", token, "card_id", bob, "group_ids[]", group);

        // The 2 matches the two cards stored above.
        MainActivity main = openMain(user[0], 2);
        RecyclerView cards = list(main, R.id.rcv_cards);
        RecyclerView groups = list(main, R.id.rcv_groups);
        View screen = main.getWindow().getDecorView();
        // The card count and the group list can each arrive later than the other, so the wait
        // covers both.
        waitFor("the counts and groups", () -> text(screen, R.id.tvAllCardNumber).equals("2")
                && groups.getAdapter().getItemCount() == 1);
        assertEquals("1", text(screen, R.id.tvFavouriteNumber));
        // Alice comes before Bob even though Bob was stored first, so the default order is by
        // name, ascending.
        assertEquals("Alice,Bob", names(cards));
        assertEquals("Friends", text(row(groups, 0), R.id.tvFavouriteName));
        assertEquals("1", text(row(groups, 0), R.id.tvNumberCard));

        main.findViewById(R.id.btnFavouriteCard).performClick();
        waitFor("the favourites", () -> cards.getAdapter().getItemCount() == 1);
        assertEquals("Bob", names(cards));
        main.findViewById(R.id.btnAllCard).performClick();
        waitFor("all cards", () -> cards.getAdapter().getItemCount() == 2);
        // The group's own button in its row opens that group's cards.
        row(groups, 0).findViewById(R.id.btnGroupItem).performClick();
        waitFor("the group's cards", () -> cards.getAdapter().getItemCount() == 1);
        assertEquals("Bob", names(cards));
    }

    @Test
    public void marksAndUnmarksFavourite() throws Exception {
        String[] user = newUser("Main");
        String token = user[1];
        String alice = newCard(token, "Alice", "Acme");
        String bob = newCard(token, "Bob", "Beta");
        MainActivity main = openMain(user[0], 2);
        RecyclerView cards = list(main, R.id.rcv_cards);
        // With the default name order, row 0 is Alice. The same star view is clicked again and
        // again to toggle her.
        View star = row(cards, 0).findViewById(R.id.btnFavourite);
        TextView favourites = main.findViewById(R.id.tvFavouriteNumber);

        star.performClick();
        waitFor("the favourite", () -> favourites.getText().toString().equals("1"));
        // Checks the server as well as the counter, since the counter alone could change without a
        // request.
        assertEquals(1, api("GET", "card/favorites", token).getAsJsonArray().size());
        star.performClick();
        waitFor("the unfavourite", () -> favourites.getText().toString().equals("0"));
        assertEquals(0, api("GET", "card/favorites", token).getAsJsonArray().size());

        // cards deleted on another device: the server refuses, and the screen says so
        star.performClick();
        waitFor("the favourite", () -> favourites.getText().toString().equals("1"));
        // Alice's card is deleted on the server while she is still shown as a favourite, so the
        // next unfavourite is refused. The screen shows the failure toast and reloads a list that
        // now holds only Bob.
        api("DELETE", "card/delete/" + alice, token);
        star.performClick();
        waitForToast("Couldn't remove from favourites. Try again later");
        waitFor("the list without it", () -> cards.getAdapter().getItemCount() == 1);
        // Bob is deleted too, so favouriting the only row left is refused with the add-failure
        // toast.
        api("DELETE", "card/delete/" + bob, token);
        row(cards, 0).findViewById(R.id.btnFavourite).performClick();
        waitForToast("Couldn't add to favourites. Try again later");
    }

    @Test
    public void longPressDeletesOwnCardAndUnfollowsFollowedOne() throws Exception {
        String[] user = newUser("Main");
        String token = user[1];
        // Entry 2 of the array is the other user's card id, which this user then follows.
        String other = newUser("Other")[2];
        api("POST", "follow", token, "card_ids[]", other);
        newCard(token, "Own", "Acme");
        MainActivity main = openMain(user[0], 2);
        RecyclerView cards = list(main, R.id.rcv_cards);

        cardRow(cards, "Own").performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The prompt's text is read from the dialog window's txtDescription view.
        assertEquals("Do you want to delete this card", text(dialog.getWindow().getDecorView(), R.id.txtDescription));
        dialog.findViewById(R.id.btnYes).performClick();
        waitFor("the delete", () -> cards.getAdapter().getItemCount() == 1);
        assertEquals("Card deleted.", ShadowToast.getTextOfLatestToast());

        row(cards, 0).performLongClick();
        // The prompt is read from the dialog captured at the first long press, so the screen shows
        // the same dialog again with new text, here for a followed card.
        assertEquals("Do you want to unfollow this card", text(dialog.getWindow().getDecorView(), R.id.txtDescription));
        dialog.findViewById(R.id.btnYes).performClick();
        waitFor("the unfollow", () -> cards.getAdapter().getItemCount() == 0);
        // The server list is empty, so both the deleted own card and the unfollowed card are gone.
        assertEquals(0, api("GET", "card/list", token).getAsJsonArray().size());
    }

    @Test
    public void createsAndRenamesGroup() throws Exception {
        String[] user = newUser("Main");
        MainActivity main = openMain(user[0], 0);
        RecyclerView groups = list(main, R.id.rcv_groups);

        main.findViewById(R.id.btnCreateNewGroup).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) dialog.findViewById(R.id.txtGroupCardName)).setText("Team");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the new group", () -> groups.getAdapter().getItemCount() == 1);
        assertEquals("Team", text(row(groups, 0), R.id.tvFavouriteName));

        row(groups, 0).findViewById(R.id.btnEdit).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) dialog.findViewById(R.id.txtGroupCardName)).setText("Crew");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the renamed group", () -> text(row(groups, 0), R.id.tvFavouriteName).equals("Crew"));
        // Reads the group back from the server, so the rename was saved there and not only shown
        // on screen.
        assertEquals("Crew", api("GET", "group/list", user[1]).getAsJsonArray().get(0).getAsJsonObject().get("name").getAsString());

        // logged out on another device: back to login, with no word of success
        api("POST", "auth/logout", DataManager.getInstance().getAppToken());
        ShadowToast.reset();
        row(groups, 0).findViewById(R.id.btnEdit).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) dialog.findViewById(R.id.txtGroupCardName)).setText("Band");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals(0, ShadowToast.shownToastCount());
        // The logout ended the session, so the test opens the main screen again and logs out again
        // before trying a create.
        main = openMain(user[0], 0);
        api("POST", "auth/logout", DataManager.getInstance().getAppToken());
        ShadowToast.reset();
        main.findViewById(R.id.btnCreateNewGroup).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) dialog.findViewById(R.id.txtGroupCardName)).setText("Band");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void searchesAndSortsByNameOrCompany() throws Exception {
        String[] user = newUser("Main");
        String token = user[1];
        newCard(token, "Bob", "Zeta");
        newCard(token, "Carl", "Acme");
        newCard(token, "Alice", "Mid");
        // The 3 matches the three cards stored above.
        MainActivity main = openMain(user[0], 3);
        RecyclerView cards = list(main, R.id.rcv_cards);
        assertEquals("Alice,Bob,Carl", names(cards));

        main.findViewById(R.id.rlSearchHidden).performClick();
        ((EditText) main.findViewById(R.id.edtTextInput)).setText("acm");
        assertEquals("Carl", names(cards));
        main.findViewById(R.id.tvCancel).performClick();
        assertEquals("Alice,Bob,Carl", names(cards));

        main.findViewById(R.id.rlSortSearch).performClick();
        // By company, ascending: Acme, Mid, Zeta gives Carl, Alice, Bob.
        ShadowDialog.getLatestDialog().findViewById(R.id.rlSortCompanyName).performClick();
        assertEquals("Carl,Alice,Bob", names(cards));
        main.findViewById(R.id.rlSortSearch).performClick();
        // Descending reverses the current key, company: Zeta, Mid, Acme gives Bob, Alice, Carl.
        ShadowDialog.getLatestDialog().findViewById(R.id.rlSortDescending).performClick();
        assertEquals("Bob,Alice,Carl", names(cards));
        main.findViewById(R.id.rlSortSearch).performClick();
        // Switching the key to name keeps descending, giving Carl, Bob, Alice.
        ShadowDialog.getLatestDialog().findViewById(R.id.rlSortName).performClick();
        assertEquals("Carl,Bob,Alice", names(cards));
    }

    @Test
    public void switchesListAndGridAndExpandsRow() throws Exception {
        String[] user = newUser("Main");
        newCard(user[1], "Alice", "Acme");
        MainActivity main = openMain(user[0], 1);
        RecyclerView cards = list(main, R.id.rcv_cards);

        main.findViewById(R.id.btnChangeView).performClick();
        assertTrue(cards.getLayoutManager() instanceof GridLayoutManager);
        // Each getBoolean default is the opposite of the value expected, so the asserts pass only
        // if the toggle wrote the preference.
        assertFalse(PreferencesUtil.getBoolean(main, "KEY_SETTING_DEFAULT_DISPLAY_AS_LIST", true));
        main.findViewById(R.id.btnChangeView).performClick();
        assertFalse(cards.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(PreferencesUtil.getBoolean(main, "KEY_SETTING_DEFAULT_DISPLAY_AS_LIST", false));

        row(cards, 0).findViewById(R.id.btnExpandView).performClick();
        assertEquals(View.VISIBLE, row(cards, 0).findViewById(R.id.llPhoneControl).getVisibility());
        // "5555" is the phone newCard gave Alice.
        assertEquals("5555", text(row(cards, 0), R.id.phone_number));
        row(cards, 0).findViewById(R.id.btnExpandView).performClick();
        assertEquals(View.GONE, row(cards, 0).findViewById(R.id.llPhoneControl).getVisibility());
    }

    @Test
    public void changesAvatar() throws Exception {
        String[] user = newUser("Main");
        MainActivity main = openMain(user[0], 0);
        // The drawn picture's file URI is used as the result of the pick.
        Uri picture = Uri.fromFile(drawCard(AppConstants.ROOT_FOLDER + "/avatar.jpg"));

        main.findViewById(R.id.profile_image).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Hands the pick intent a successful result with the picture's URI, as a gallery would
        // return it.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // The empty default makes the wait go on until the upload has stored the avatar URL. The
        // asserts below then check that it matches the server's avatar and that its host is the
        // local test server.
        waitFor("the new avatar", () -> !PreferencesUtil.getString(main, "KEY_REMEMBER_PROFILE_AVATAR", "").isEmpty());
        String avatar = PreferencesUtil.getString(main, "KEY_REMEMBER_PROFILE_AVATAR", "");
        assertEquals(avatar, api("GET", "auth/user", user[1]).getAsJsonObject().get("avatar").getAsString());
        assertTrue(avatar.startsWith("http://127.0.0.1"));
    }

    @Test
    public void menusOpenTheirScreens() throws Exception {
        MainActivity main = openMain(newUser("Main")[0], 0);
        // buttons and screens are parallel arrays, so entry i of one pairs with entry i of the
        // other. Each click is matched against the next started intent, so the two arrays must
        // stay in the same order.
        int[] buttons = {R.id.img_my_profile, R.id.item_setting, R.id.img_camera, R.id.img_exchange, R.id.item_follow, R.id.item_notification};
        Class<?>[] screens = {MyProfileActivity.class, SettingActivity.class, CaptureActivity.class, ExchangeActivity.class,
                AddressBookActivity.class, NotificationActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void logsOutAndReturnsToLogin() throws Exception {
        MainActivity main = openMain(newUser("Main")[0], 0);
        // The token is saved before logging out, so the server can then be asked whether it still
        // accepts it.
        String token = DataManager.getInstance().getAppToken();

        main.findViewById(R.id.item_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("", PreferencesUtil.getString(main, "KEY_USER_TOKEN_REQUEST", ""));
        // api returns null for the old token, so the server rejected it.
        assertNull(api("GET", "auth/user", token));
    }

    @Test
    public void unauthorizedAnswerClearsSessionAndReturnsToLogin() throws Exception {
        MainActivity main = openMain(newUser("Main")[0], 0);
        // Once the token is logged out on the server, the next request from the screen is refused
        // as unauthorized.
        api("POST", "auth/logout", DataManager.getInstance().getAppToken());

        main.findViewById(R.id.btnAllCard).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals("", DataManager.getInstance().getAppToken());
        // The default "x" means the assert passes only if the key was written as an empty string,
        // not if it was removed.
        assertEquals("", PreferencesUtil.getString(main, "KEY_USER_TOKEN_REQUEST", "x"));
        assertTrue(main.isFinishing());
    }
}
