package com.evtevio.Timesofstyles.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.evtevio.Timesofstyles.app.SessionManager;

/**
 * Started by the home screens when the offer popup is closed, which stores the popup flag "1" so
 * the popup is not shown again in this run. Leaving through the exit dialog stores "0" again; this
 * service does the same when the app is swept away from the recent apps instead, so the popup
 * comes back on the next start either way.
 */
public class MyService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        new SessionManager(getApplicationContext()).Storepopupflag("0");
        stopSelf();
    }
}
