/*
 * Robolectric tests of account registration, reached from the login screen's register link. The
 * first test picks an avatar through an ACTION_PICK result, waits until the image is shown, signs
 * up and then activates the account on the test server to check what was stored. The second test
 * checks that an empty field and unequal passwords are each rejected with a toast, and that no
 * account request reaches the server.
 */
package com.n2n.cardpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.n2n.cardpro.utils.AppConstants;
import com.n2n.cardpro.view.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AppTestSupport {

    @Test
    public void registerWithAvatarMakesAnAccountToActivate() throws Exception {
        Activity register = openRegister();
        register.findViewById(R.id.imgUser).performClick();
        Intent pick = shadowOf(register).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picture = Uri.fromFile(drawCard(AppConstants.ROOT_FOLDER + "/avatar.jpg"));
        // Delivers the picked file back to the screen as if the gallery had returned it, with the
        // image's Uri as the result data.
        shadowOf(register).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        ImageView avatar = register.findViewById(R.id.imgUser);
        // The image loader hands its results on in batches, after a delay on the app's clock.
        waitFor("the avatar shown", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return avatar.getDrawable() != null;
        });

        // A nanosecond suffix keeps usernames distinct across tests and runs, because the server
        // keeps accounts.
        String user = "reg" + System.nanoTime();
        fill(register, "Reg User", user, PASSWORD, PASSWORD);
        register.findViewById(R.id.btnSignup).performClick();
        waitForToast("Register is successful.");
        // Success closes the register screen, returning the user to login.
        assertTrue(register.isFinishing());

        JsonObject data = activate(user);
        assertEquals("Reg User", data.get("name").getAsString());
        // The mobile typed as 123456789 is stored with a +60 prefix.
        assertEquals("+60123456789", data.getAsJsonObject("card_link").get("phone_number").getAsString());
        assertTrue(data.get("avatar").getAsString().startsWith("http://127.0.0.1:"));
    }

    @Test
    public void registerNeedsEveryFieldAndEqualPasswords() throws Exception {
        Activity register = openRegister();
        String user = "regbad" + System.nanoTime();
        // Only the name is empty here; every other field is filled.
        fill(register, "", user, "secret", "secret");
        register.findViewById(R.id.btnSignup).performClick();
        waitForToast("Please fill in all fields.");
        // Same form with the name filled but the two passwords different, so the empty-field check
        // passes and the password check must fail.
        fill(register, "Reg User", user, "secret", "other");
        register.findViewById(R.id.btnSignup).performClick();
        waitForToast("Passwords do not match.");
        assertFalse(register.isFinishing());
        // No activation code means the sign-up request never reached the server.
        assertNull(server.activationCode(user));
    }

    private static Activity openRegister() throws Exception {
        Activity login = launch().get();
        login.findViewById(R.id.tvRegister).performClick();
        return open(login, RegisterActivity.class);
    }

    /**
     * The mobile number is always 123456789 and the email is derived from the username; only name,
     * username and passwords vary per call.
     */
    private static void fill(Activity register, String name, String user, String password, String rePassword) {
        ((EditText) register.findViewById(R.id.edtName)).setText(name);
        ((EditText) register.findViewById(R.id.edtMobile)).setText("123456789");
        ((EditText) register.findViewById(R.id.edtEmail)).setText(user + "@mail.test");
        ((EditText) register.findViewById(R.id.edtUsername)).setText(user);
        ((EditText) register.findViewById(R.id.edtPassword)).setText(password);
        ((EditText) register.findViewById(R.id.edtRePassword)).setText(rePassword);
    }
}
