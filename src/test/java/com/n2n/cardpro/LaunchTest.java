/*
 * Robolectric test of the launcher screen. It checks that the launcher opens the login screen with
 * its username, password and login fields, and that a volume key is not consumed. It also checks
 * that every permission the screen requests is declared in the app's manifest.
 */
package com.n2n.cardpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestSupport {

    @Test
    public void launcherOpensLoginWithItsFields() throws Exception {
        // `launch` starts the app the way the launcher does.
        Activity activity = launch().get();
        assertEquals(LoginActivity.class, activity.getClass());
        assertNotNull(activity.findViewById(R.id.edtUsername));
        assertNotNull(activity.findViewById(R.id.edtPassword));
        assertNotNull(activity.findViewById(R.id.btnLogin));
        // keys other than back, such as volume, are left to the system
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // a device denies, without asking, a permission that the manifest does not declare
        List<String> declared = Arrays.asList(activity.getPackageManager()
                .getPackageInfo("com.n2n.cardpro", PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Takes the permission request the screen made at launch. Each name in it must appear
        // among the package's requested permissions.
        for (String permission : shadowOf(activity).getLastRequestedPermission().requestedPermissions) {
            assertTrue(permission, declared.contains(permission));
        }
    }
}
