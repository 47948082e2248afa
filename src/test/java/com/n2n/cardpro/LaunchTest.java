package com.n2n.cardpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestSupport {

    @Test
    public void launcherOpensLoginWithItsFields() throws Exception {
        Activity activity = launch().get();
        assertEquals(LoginActivity.class, activity.getClass());
        assertNotNull(activity.findViewById(R.id.edtUsername));
        assertNotNull(activity.findViewById(R.id.edtPassword));
        assertNotNull(activity.findViewById(R.id.btnLogin));
    }
}
