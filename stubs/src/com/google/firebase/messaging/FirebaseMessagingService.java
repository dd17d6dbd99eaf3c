/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), a push service that
 * cannot run here: the base class of the app's push service. The app declares its subclass with
 * the com.google.firebase.MESSAGING_EVENT intent filter; FirebaseMessagingInitProvider finds it
 * there and hands it the device's token through onNewToken, as the real library does when a token
 * is first made.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Called with a new token of this device.
     */
    public void onNewToken(String token) {
    }

    /**
     * Runs onNewToken on this instance with the application's context as its base, without
     * starting the service (started services are not run by themselves under Robolectric).
     */
    void deliverNewToken(Context context, String token) {
        attachBaseContext(context);
        onNewToken(token);
    }
}
