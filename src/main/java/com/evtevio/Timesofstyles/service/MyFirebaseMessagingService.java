package com.evtevio.Timesofstyles.service;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;

import com.evtevio.Timesofstyles.app.Config;
import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * The app's push service. It keeps the device's push token in the preferences Config.SHARED_PREF
 * under "regId", where the login, register, mobile and home screens read it as their device id,
 * and tells the open screen through the Config.REGISTRATION_COMPLETE local broadcast.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        SharedPreferences pref = getApplicationContext().getSharedPreferences(Config.SHARED_PREF, MODE_PRIVATE);
        pref.edit().putString("regId", token).commit();

        Intent registrationComplete = new Intent(Config.REGISTRATION_COMPLETE);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }
}
