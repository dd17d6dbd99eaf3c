/*
 * Keeps login state and a few app settings in the private SharedPreferences file Login_Status.
 * Each store method writes through the shared editor and ends with commit, which writes
 * synchronously. Each getter builds a new HashMap holding the requested keys, with null for any
 * key not stored yet, except the device id. All instances use the same file, so a value set
 * through one is seen through another.
 */
package com.evtevio.Timesofstyles.app;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SessionManager
{
    // Shared Preferences
    SharedPreferences pref;
    /**
     * Static, so each new SessionManager replaces it with its own editor; since every instance
     * opens the same file name, writes land in that one file whichever instance made them.
     */
    public static SharedPreferences.Editor editor;
    Context _context;
    /**
     * 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
     */
    int PRIVATE_MODE = 0;
    // Sharedpref file name
    private static final String PREF_NAME = "Login_Status";
    private static final String IS_LOGIN = "IsLoggedIn";
    public static final String KEY_UID = "uid";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_FNAME= "fname";
    /**
     * Keys are case sensitive; the last name is stored under Lname, so readers must use this
     * constant and not another spelling.
     */
    public static final String KEY_LNAME = "Lname";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_DEVICEID = "device_id";
    public static final String KEY_STORE_THEAME = "theam";
    public static final String KEY_STORE_NAME = "sname";
    public static final String KEY_POPUPFLAGE = "popupflag";

    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * Sets only the flag and uid; user id, name, email and phone keep whatever was stored before,
     * or stay absent after logoutUser, so getUserDetails may then return nulls beside a valid uid.
     */
    public void createLoginSession( String uid) {

        editor.putBoolean(IS_LOGIN, true);
        editor.putString(KEY_UID, uid);
        editor.commit();
    }
    /**
     * Also marks the user logged in and overwrites uid, so it covers everything createLoginSession
     * writes.
     */
    public void storeUserDetail(String user_id,String uid,String first_name,String last_name,String email,String mobile_no) {

        editor.putBoolean(IS_LOGIN, true);
        editor.putString(KEY_UID, uid);
        editor.putString(KEY_USER_ID, user_id);
        editor.putString(KEY_EMAIL, email);
        editor.putString(KEY_FNAME,first_name );
        editor.putString(KEY_PHONE, mobile_no);
        editor.putString(KEY_LNAME,last_name );
        editor.commit();
    }
    public void storeDeviceId(String deviceid) {

        editor.putString(KEY_DEVICEID,deviceid );
        editor.commit();
    }

    public void storeTheame(String theame) {

        editor.putString(KEY_STORE_THEAME, theame);
        editor.commit();
    }
    public void setstore_name(String sname){
        editor.putString(KEY_STORE_NAME, sname);
        editor.commit();
    }
    public void Storepopupflag(String Storepopupflag){
        editor.putString(KEY_POPUPFLAGE, Storepopupflag);
        editor.commit();
    }
    public HashMap<String, String> getPopupflag() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(KEY_POPUPFLAGE, pref.getString(KEY_POPUPFLAGE, null));
        return user;
    }
    /**
     * Always returns six entries, even when logged out; absent values come back as null entries,
     * not missing keys.
     */
    public HashMap<String, String> getUserDetails(){
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(KEY_UID, pref.getString(KEY_UID, null));
        user.put(KEY_USER_ID, pref.getString(KEY_USER_ID, null));
        user.put(KEY_EMAIL, pref.getString(KEY_EMAIL, null));
        user.put(KEY_FNAME,pref.getString(KEY_FNAME, null));
        user.put(KEY_LNAME,pref.getString(KEY_LNAME, null));
        user.put(KEY_PHONE,pref.getString(KEY_PHONE, null));
        return user;
    }
    /**
     * The device id is empty, not null, until a push token has been stored, so every request can
     * send it as it is.
     */
    public HashMap<String, String> getDeviceId() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(KEY_DEVICEID, pref.getString(KEY_DEVICEID, ""));
        return user;
    }
    public HashMap<String, String> getTheame() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(KEY_STORE_THEAME, pref.getString(KEY_STORE_THEAME, null));
        return user;
    }
    public HashMap<String, String> getstorename() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(KEY_STORE_NAME, pref.getString(KEY_STORE_NAME, null));
        return user;
    }
    /**
     * clear removes every key in the file, not just login data: the device id, theme, store name
     * and popup flag go too, and isLoggedIn then returns false.
     */
    public void logoutUser() {
        editor.clear();
        editor.commit();

    }
    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }
}
