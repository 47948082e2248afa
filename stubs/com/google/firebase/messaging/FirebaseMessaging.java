// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging):
// FirebaseMessaging, whose topic subscriptions are only kept in memory here (no server exists).
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Process-wide messaging entry point holding the subscribed topics.
 */
public class FirebaseMessaging {

    private static FirebaseMessaging sInstance;

    private final Set<String> mTopics = new LinkedHashSet<>();

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseMessaging();
        }
        return sInstance;
    }

    /**
     * Subscribes to a topic; subscribing twice keeps one entry.
     */
    public synchronized void subscribeToTopic(String topic) {
        mTopics.add(topic);
    }
}
