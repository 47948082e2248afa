// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid): FirebaseInstanceIdService,
// the Service the app extends to hear about token changes. Nothing refreshes tokens here; the host
// calls onTokenRefresh itself.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base service told when the instance id token changes. Subclasses override onTokenRefresh.
 */
public class FirebaseInstanceIdService extends Service {

    /**
     * Called when the token changes. Does nothing by default.
     */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
