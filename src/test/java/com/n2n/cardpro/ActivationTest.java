/*
 * Exercises account activation through the login screen against the test server. Both tests
 * register an inactive user and log in; the first requests a new code by email and SMS and
 * activates with it, and the second enters a wrong code.
 */
package com.n2n.cardpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

import com.n2n.cardpro.view.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivationTest extends AppTestSupport {

    @Test
    public void inactiveAccountIsActivatedWithACodeSentAgain() throws Exception {
        String user = inactiveUser("Ann", "");
        // Kept so the wait below can tell when the server has issued a different code.
        String firstCode = server.activationCode(user);
        Activity login = logIn(user, PASSWORD, false);
        // Waits for the dialog that holds the code field before interacting with it.
        AlertDialog codeDialog = dialogWith(R.id.txtActiveCode);

        codeDialog.findViewById(R.id.tvResend).performClick();
        // The resend dialog is now the latest dialog; the code dialog is still held in codeDialog.
        AlertDialog resend = ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) resend.findViewById(R.id.cbEmail)).setChecked(true);
        ((CheckBox) resend.findViewById(R.id.cbSms)).setChecked(true);
        resend.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the server's stored code differs from the first one.
        waitFor("a new code", () -> !firstCode.equals(server.activationCode(user)));

        ((EditText) codeDialog.findViewById(R.id.txtActiveCode)).setText(server.activationCode(user));
        codeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A correct code leads on to CaptureActivity.
        assertEquals(CaptureActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void wrongActivationCodeIsRefused() throws Exception {
        Activity login = logIn(inactiveUser("Ann", ""), PASSWORD, false);
        waitForToast("Your account is not active");
        AlertDialog codeDialog = dialogWith(R.id.txtActiveCode);
        ((EditText) codeDialog.findViewById(R.id.txtActiveCode)).setText("bad");
        codeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("The activation code is not correct");
        // After a refused code the login screen must remain open.
        assertFalse(login.isFinishing());
    }
}
