/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), a push service that
 * cannot run here: there is no push server to subscribe to, so topic subscriptions are accepted
 * and go nowhere. The device's token is handed to the app by FirebaseMessagingInitProvider.
 */
package com.google.firebase.messaging;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
    }
}
