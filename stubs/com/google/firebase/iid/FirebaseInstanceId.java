// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid): FirebaseInstanceId, whose
// token here is a random UUID made once per process instead of one issued by a server.
package com.google.firebase.iid;

import java.util.UUID;

/**
 * Process-wide instance id holding this app instance's token.
 */
public class FirebaseInstanceId {

    private static FirebaseInstanceId sInstance;

    private final String mToken = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseInstanceId();
        }
        return sInstance;
    }

    /**
     * The token of this instance; the same string for the life of the process.
     */
    public String getToken() {
        return mToken;
    }
}
