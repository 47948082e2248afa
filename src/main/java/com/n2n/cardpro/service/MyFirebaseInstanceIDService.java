package com.n2n.cardpro.service;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.n2n.cardpro.utils.DebugLog;
import com.n2n.cardpro.utils.PreferencesUtil;

/**
 * Receives registration token changes and keeps the latest token in preferences.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {

        //Get hold of the registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        //Log the token
        DebugLog.d("Refreshed token: " + refreshedToken);
        // Readers of the stored token must use this exact key string; it is overwritten on every
        // refresh.
        PreferencesUtil.putString(this,"KEY_FIRE_BASE_TOKEN",refreshedToken);

        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
        //TODO:  Implement this method to send token to your app server.
    }
}
