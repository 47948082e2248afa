/*
 * Robolectric tests of the card-scanning flow, in which pictures saved under the app's front and
 * back image names are read line by line. The scan() helper resets the new card in the shared
 * DataManager, opens OpticalScanActivity and waits for its progress dialog to close. The tests
 * then check three things: the field kind guessed for each line on each side, the values copied
 * into the new card, and changing a line's field through the picker dialog. The last test starts
 * CardReaderActivity without and then with a front image and expects no dialog.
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
import android.widget.ListAdapter;

import com.n2n.cardpro.presenter.DataManager;
import com.n2n.cardpro.presenter.OpticalScanPresenter.Fields;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.view.CardReaderActivity;
import com.n2n.cardpro.view.NewCardActivity;
import com.n2n.cardpro.view.OpticalScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OpticalScanTest extends AppTestSupport {

    /**
     * DataManager is a process-wide instance, so state from an earlier test persists; scan() calls
     * initNewCard before each scan to start from an empty card.
     */
    private static final DataManager DM = DataManager.getInstance();

    /** Starts the app, opens the OCR screen on the saved pictures and waits until both sides are read. */
    private static OpticalScanActivity scan() throws Exception {
        launch();
        DM.initNewCard();
        OpticalScanActivity activity = Robolectric.buildActivity(OpticalScanActivity.class).setup().get();
        // Drops any activity started during setup so that the later getNextStartedActivity check
        // sees only the screen started by Proceed.
        shadowOf(activity).clearNextStartedActivities();
        // The dialog must still be showing right after setup, because recognition finishes after
        // onCreate returns; the next line then polls until it closes.
        assertTrue(ShadowProgressDialog.getLatestDialog().isShowing());
        waitFor("the scan", () -> !ShadowProgressDialog.getLatestDialog().isShowing());
        // Lets results posted to the main thread, such as list updates, run before any headers or
        // views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void scanGuessesFieldsOfBothSidesAssignsALineAndProceeds() throws Exception {
        savePicture(AppConstants.IMAGE_FRONT_FILE_NAME, "John Smith", "Sales Manager", "Acme Trading Ltd",
                "john.smith@acme.com", "Tel: 03 2161 8899", "www.acme.com");
        savePicture(AppConstants.IMAGE_BACK_FILE_NAME, "Open Monday to Friday");
        OpticalScanActivity activity = scan();

        // One header per recognised line, in reading order; a leading label such as "Tel: " picks
        // the field and is removed from the stored value, so "Tel: 03 2161 8899" becomes
        // PHONE_WORK with "03 2161 8899".
        assertEquals(Arrays.asList(Fields.NAME, Fields.POSITION, Fields.COMPANY_NAME, Fields.EMAIL,
                Fields.PHONE_WORK, Fields.WEB_URL), DM.getmCardHeadersFront());
        // The single back line matches no field, so it is marked UNKNOWN and nothing from it is
        // copied into the card yet.
        assertEquals(Arrays.asList(Fields.UNKNOWN), DM.getmCardHeadersBack());
        assertEquals("John Smith", DM.getNewCard().getCard_name());
        assertEquals("Sales Manager", DM.getNewCard().getJob_title());
        assertEquals("john.smith@acme.com", DM.getNewCard().getEmail());
        assertEquals("03 2161 8899", DM.getNewCard().getWork_number());
        assertEquals("www.acme.com", DM.getNewCard().getWebsite());

        // A tap on the back line's field button offers the free fields; the line becomes the department.
        RecyclerView back = activity.findViewById(R.id.rcvOpticalScanBack);
        View row = back.getChildAt(0);
        View header = row.findViewById(R.id.txtFieldHeader);
        // The tap point is the header's offset inside the row plus the row's offset inside the
        // list, moved 10 px in so it lands inside the button.
        tap(back, row.getLeft() + header.getLeft() + 10, row.getTop() + header.getTop() + 10);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter fields = dialog.getListView().getAdapter();
        int department = -1;
        for (int i = 0; i < fields.getCount(); i++) {
            // "Name" is already taken by the front's first line, so the picker must not offer it;
            // only free fields are listed.
            assertFalse("Name is taken", fields.getItem(i).equals("Name"));
            if (fields.getItem(i).equals("Department")) {
                department = i;
            }
        }
        // If "Department" were missing, department would stay -1 and the click would fail rather
        // than pick a wrong field.
        shadowOf(dialog).clickOnItem(department);
        assertEquals(Fields.DEPARTMENT, DM.getmCardHeadersBack().get(0));
        // Choosing the field copies the line's text into the matching card property at once.
        assertEquals("Open Monday to Friday", DM.getNewCard().getDepartment());

        activity.findViewById(R.id.btnProceed).performClick();
        // Proceed must start NewCardActivity; the earlier clear keeps setup launches out of this
        // check.
        assertEquals(NewCardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guessesTellPhoneKindsDepartmentAddressAndOneNameAndTheBackMayBeMissing() throws Exception {
        // "Mary Ann Lee" also looks like a name but only the first such line becomes NAME, so it
        // is expected as UNKNOWN; "Fax:" and "Direct:" pick their fields and the unlabelled "012
        // 345 6789" becomes MOBILE_PHONE.
        savePicture(AppConstants.IMAGE_FRONT_FILE_NAME, "Jane Doe", "Mary Ann Lee", "Marketing Department",
                "12 Jalan Ampang, Kuala Lumpur", "Fax: 03 2161 8800", "Direct: 03 2161 8811", "012 345 6789",
                "linkedin.com/in/janedoe");
        // With no back picture the back header list must come out empty, not a list of UNKNOWN
        // entries.
        new File(AppConstants.ROOT_FOLDER, AppConstants.IMAGE_BACK_FILE_NAME).delete();
        scan();

        assertEquals(Arrays.asList(Fields.NAME, Fields.UNKNOWN, Fields.DEPARTMENT, Fields.ADDRESS, Fields.FAX,
                Fields.DIRECT_LINE, Fields.MOBILE_PHONE, Fields.LINKED_IN_URL), DM.getmCardHeadersFront());
        assertTrue(DM.getmCardHeadersBack().isEmpty());
        assertEquals("Jane Doe", DM.getNewCard().getCard_name());
        assertEquals("03 2161 8800", DM.getNewCard().getFax_number());
        assertEquals("03 2161 8811", DM.getNewCard().getDirect_line());
        // The mobile number is stored in phone_number, while work and direct numbers have their
        // own properties.
        assertEquals("012 345 6789", DM.getNewCard().getPhone_number());
    }

    @Test
    public void cardReaderReadsTheFrontImage() throws Exception {
        launch();
        new File(AppConstants.ROOT_FOLDER, AppConstants.IMAGE_FRONT_FILE_NAME).delete();
        // The first start runs with no front image and is destroyed at once, so only the second
        // start's dialogs remain to be checked.
        Robolectric.buildActivity(CardReaderActivity.class).setup().destroy(); // no front image yet
        savePicture(AppConstants.IMAGE_FRONT_FILE_NAME, "Jane Doe");
        Robolectric.buildActivity(CardReaderActivity.class).setup();
        // After the start with a front image, no dialog may have been shown; the message names the
        // case this rules out.
        assertNull("the recognizer is not operational", ShadowDialog.getLatestDialog());
    }
}
