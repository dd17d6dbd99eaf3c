/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), a push service that
 * cannot run here: as the real library does from the provider it declares, this provider runs when
 * the app's process starts and sees that the device has a token. The first time, it makes one on
 * the device (a random UUID, kept in the preferences file "com.google.firebase.messaging") and
 * hands it to the app's push service, the service the app declares for the action
 * com.google.firebase.MESSAGING_EVENT. The app's manifest declares this provider.
 * Robolectric does not create a manifest's providers by itself: a test creates it with
 * Robolectric.setupContentProvider(FirebaseMessagingInitProvider.class) before starting screens.
 */
package com.google.firebase.messaging;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;

import java.util.List;
import java.util.UUID;

public class FirebaseMessagingInitProvider extends ContentProvider {

    static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    private static final String PREFS = "com.google.firebase.messaging";
    private static final String KEY_TOKEN = "token";

    @Override
    public boolean onCreate() {
        Context context = getContext().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getString(KEY_TOKEN, null) != null) {
            return false;
        }
        String token = UUID.randomUUID().toString();
        prefs.edit().putString(KEY_TOKEN, token).commit();

        Intent intent = new Intent(ACTION_MESSAGING_EVENT).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        for (ResolveInfo info : services) {
            FirebaseMessagingService service;
            try {
                service = (FirebaseMessagingService) Class.forName(info.serviceInfo.name).newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            service.deliverNewToken(context, token);
        }
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
