/*
 * Drives the screens reached from the main screen's menus: settings, about us, notifications and
 * the address book. Each test logs a new user in, clicks a menu item, and checks the intents
 * started, the toasts, the stored preferences and the server's state read back through api calls.
 * The address-book tests put a fake contacts cursor on the content resolver, so fillPhoneContacts
 * has to run before the menu click opens the screen. One test logs the session out on the server
 * first, to see how the address book acts when its request is refused.
 */
package com.n2n.cardpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.n2n.cardpro.presenter.DataManager;
import com.n2n.cardpro.utils.PreferencesUtil;
import com.n2n.cardpro.view.AboutUsActivity;
import com.n2n.cardpro.view.AddressBookActivity;
import com.n2n.cardpro.view.MapOfficeActivity;
import com.n2n.cardpro.view.NotificationActivity;
import com.n2n.cardpro.view.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainMenuScreensTest extends AppTestSupport {

    /**
     * The rate dialog opens this store page and the invite buttons send it as their text, so
     * several asserts compare against it.
     */
    private static final String PLAY_PAGE = "https://play.google.com/store/apps/details?id=com.n2n.cardpro";

    /** Logs a new user in and opens a screen from a menu of the main screen. */
    private static Activity openFromMain(int menuItem, Class<? extends Activity> screen) throws Exception {
        // Entry 0 of the array newUser returns is the username that openMain logs in with.
        Activity main = openMain(newUser("Menu")[0], 0);
        // The click makes main start the screen; open is then given main and the class that is
        // expected to have been started.
        main.findViewById(menuItem).performClick();
        return open(main, screen);
    }

    /** A user of the app and a stranger, as the phone's contacts list them: name, number. */
    private static final Object[][] BEA_AND_ZED = {{"Bea", "012-345 6789"}, {"Zed", "+1 555 0100"}};

    /** Puts these name, number pairs in the phone's contacts. */
    private static void fillPhoneContacts(Object[][] rows) {
        RoboCursor contacts = new RoboCursor();
        // The values in each row must be in this column order: name first, then number.
        contacts.setColumnNames(Arrays.asList(Phone.DISPLAY_NAME, Phone.NUMBER));
        contacts.setResults(rows);
        // After this, a query on the phone-number URI returns these rows, and a later call
        // replaces them.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(Phone.CONTENT_URI, contacts);
    }

    /** Opens the address book of a phone that holds a user of the app and a stranger. */
    private static Activity openAddressBook() throws Exception {
        fillPhoneContacts(BEA_AND_ZED);
        Activity book = openFromMain(R.id.item_follow, AddressBookActivity.class);
        // Callers read rows straight away, so this waits until the list has been given an adapter.
        waitFor("the contacts", () -> list(book, R.id.rcvAddressBook).getAdapter() != null);
        return book;
    }

    @Test
    public void settingsStoreDisplayAndBackCaptureAndRateTheApp() throws Exception {
        Activity settings = openFromMain(R.id.item_setting, SettingActivity.class);

        // Choosing the card display turns the list preference off. Because getBoolean is given
        // true as its default, the assert only passes if the key was really written.
        settings.findViewById(R.id.rbCard).performClick();
        assertFalse(PreferencesUtil.getBoolean(settings, "KEY_SETTING_DEFAULT_DISPLAY_AS_LIST", true));
        settings.findViewById(R.id.swBtnCaptureBack).performClick();
        assertFalse(PreferencesUtil.getBoolean(settings, "KEY_SETTING_ALLOW_CAPTURE_BACK", true));

        // The rate row opens a dialog whose positive button starts a view of the store page and
        // also writes the opt-out flag; its false default means only a real write passes.
        settings.findViewById(R.id.rlRateApp).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(PLAY_PAGE, nextStarted(settings).getDataString());
        assertTrue(settings.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).getBoolean("rta_opt_out", false));
    }

    @Test
    public void aboutUsMailsCallsAndShowsTheOfficeOnAMap() throws Exception {
        // A made-up map activity that takes ACTION_VIEW with the geo scheme in the default
        // category, so the office's geo intent resolves to an activity during the test.
        ComponentName maps = new ComponentName("com.example.maps", "com.example.maps.MapActivity");
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        // The package manager needs the activity registered before an intent filter can be added
        // to it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(maps, geo);
        Activity settings = openFromMain(R.id.item_setting, SettingActivity.class);
        settings.findViewById(R.id.rlAboutUs).performClick();
        Activity about = open(settings, AboutUsActivity.class);

        // No email app is registered, so the email button ends in a toast instead of an intent.
        about.findViewById(R.id.btnEmail).performClick();
        assertEquals("No email client installed in this device.", ShadowToast.getTextOfLatestToast());
        about.findViewById(R.id.btnPhoneCall).performClick();
        // Robolectric does not check that a started intent resolves unless checkActivities is on,
        // so the call intent is recorded even though no dialer is installed.
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel", call.getData().getScheme());

        about.findViewById(R.id.btnMapOffice).performClick();
        // The map screen starts the geo view and then finishes itself, which the last assert
        // checks.
        Activity map = open(about, MapOfficeActivity.class);
        Intent view = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("geo", view.getData().getScheme());
        assertTrue(map.isFinishing());
    }

    @Test
    public void notificationsListWhoFollowedMyCard() throws Exception {
        String[] user = newUser("Note");
        // A second new user follows this user's card: entry 1 of the array is that user's token
        // and entry 2 is the card id. This is done before the main screen opens, so the one
        // notification is already there when the list loads.
        api("POST", "follow", newUser("Fan")[1], "card_ids[]", user[2]);
        Activity main = openMain(user[0], 0);

        main.findViewById(R.id.item_notification).performClick();
        Activity notifications = open(main, NotificationActivity.class);
        RecyclerView rows = list(notifications, R.id.rcvNotification);
        waitFor("the notifications", () -> rows.getAdapter().getItemCount() == 1);
        assertTrue(text(row(rows, 0), R.id.tvNotificationContent).endsWith("followed your card"));
    }

    @Test
    public void addressBookFiltersContactsAndFollowsTheChosenOne() throws Exception {
        // The activated user's number has the same digits as the first phone contact; its
        // card_link id is the card that the import should make this user follow.
        String friend = activate(inactiveUser("Bea", "0123456789")).getAsJsonObject("card_link").get("id").getAsString();
        Activity book = openAddressBook();
        RecyclerView contacts = list(book, R.id.rcvAddressBook);
        assertEquals(2, contacts.getAdapter().getItemCount());
        // Row 0 is the contact that uses the app and row 1 is the stranger, so only row 0 shows
        // the badge.
        assertEquals(View.VISIBLE, row(contacts, 0).findViewById(R.id.imgUsingApp).getVisibility());
        assertEquals(View.GONE, row(contacts, 1).findViewById(R.id.imgUsingApp).getVisibility());

        // This filter keeps only contacts that use the app, so 2 rows become 1.
        book.findViewById(R.id.btnCardProCard).performClick();
        assertEquals(1, contacts.getAdapter().getItemCount());
        book.findViewById(R.id.btnAllCard).performClick();
        book.findViewById(R.id.rlSearchHidden).performClick();
        ((EditText) book.findViewById(R.id.edtTextInput)).setText("ze");
        assertEquals("Zed", text(row(contacts, 0), R.id.tvName));
        ((EditText) book.findViewById(R.id.edtTextInput)).setText("");
        assertEquals(2, contacts.getAdapter().getItemCount());

        // Choosing the app user's row shows the import button. Import follows that card and closes
        // the screen, and after that the card list on the server starts with the friend's card.
        row(contacts, 0).performClick();
        assertEquals(View.VISIBLE, book.findViewById(R.id.btnImport).getVisibility());
        book.findViewById(R.id.btnImport).performClick();
        waitFor("the follow", book::isFinishing);
        assertEquals(friend, api("GET", "card/list", DataManager.getInstance().getAppToken()).getAsJsonArray().get(0)
                .getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void addressBookInvitesOthersByMailWhatsAppOrSms() throws Exception {
        Activity book = openAddressBook();
        // Row 1 is the stranger. Tapping it opens a dialog of invite options, whose buttons are
        // found through the dialog window's decor view.
        row(list(book, R.id.rcvAddressBook), 1).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        sheet.findViewById(R.id.btnWhatsApp).performClick();
        Intent whatsApp = shadowOf(book).getNextStartedActivity();
        // The messaging intent is aimed at that app's package and carries the store page as its
        // text.
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals(PLAY_PAGE, whatsApp.getStringExtra(Intent.EXTRA_TEXT));
        sheet.findViewById(R.id.btnMessage).performClick();
        assertEquals(PLAY_PAGE, shadowOf(book).getNextStartedActivity().getStringExtra("sms_body"));
        sheet.findViewById(R.id.btnEmail).performClick();
        assertEquals("No email client installed in this device.", ShadowToast.getTextOfLatestToast());

        // From here on, starting an intent that no activity resolves throws. The same SMS button
        // then falls back to a toast, while earlier clicks were simply recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        sheet.findViewById(R.id.btnMessage).performClick();
        assertEquals("No SMS app installed in this device.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addressBookRowsScrolledIntoViewShowOnlyTheirOwnContact() throws Exception {
        String[] me = newUser("Menu");
        // The contact matching the first phone row follows this user's card before the screen
        // opens, and the first row shows that as UnFollow.
        api("POST", "follow", activate(inactiveUser("Bea", "0123456789")).get("token").getAsString(), "card_ids[]", me[2]);
        // There are 100 rows: the first is that contact and the other 99 are guests that do not
        // use the app. For example, i = 1 gives "Guest 101" with "+1 555 0101", and i = 99 gives
        // "Guest 199".
        Object[][] phone = new Object[100][];
        phone[0] = BEA_AND_ZED[0];
        for (int i = 1; i < phone.length; i++) {
            phone[i] = new Object[] {"Guest " + (100 + i), "+1 555 0" + (100 + i)};
        }
        fillPhoneContacts(phone);
        Activity main = openMain(me[0], 0);
        main.findViewById(R.id.item_follow).performClick();
        RecyclerView contacts = list(open(main, AddressBookActivity.class), R.id.rcvAddressBook);
        waitFor("the contacts", () -> contacts.getAdapter() != null);
        assertEquals("UnFollow", text(row(contacts, 0), R.id.btnFollowUser));

        // Ten scrolls of 1000 pixels move far past row 0, so the recycled row views are bound to
        // guest rows again. Each one still on screen must say Follow, meaning row 0's UnFollow did
        // not carry over with a reused view.
        for (int i = 0; i < 10; i++) {
            contacts.scrollBy(0, 1000);
        }
        for (int i = 0; i < contacts.getChildCount(); i++) {
            assertEquals("Follow", text(contacts.getChildAt(i), R.id.btnFollowUser));
        }
    }

    @Test
    public void addressBookStopsLoadingWhenTheServerRefuses() throws Exception {
        fillPhoneContacts(BEA_AND_ZED);
        Activity main = openMain(newUser("Menu")[0], 0);
        // The token is logged out on the server before the address book opens, so its contacts
        // request is refused.
        api("POST", "auth/logout", DataManager.getInstance().getAppToken());
        main.findViewById(R.id.item_follow).performClick();
        open(main, AddressBookActivity.class);
        // The null check comes first, since no progress dialog may exist yet. Shadow.extract gives
        // the shadow that exposes the message, and the wait ends once the loading dialog is no
        // longer showing.
        waitFor("the refusal", () -> ShadowProgressDialog.getLatestDialog() != null
                && "Loading Addressbook...".equals(((ShadowProgressDialog) Shadow.extract(ShadowProgressDialog.getLatestDialog())).getMessage())
                && !ShadowProgressDialog.getLatestDialog().isShowing());
    }
}
