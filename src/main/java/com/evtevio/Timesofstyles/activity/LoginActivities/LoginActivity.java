/*
 * Runs the store's login screen. It loads the saved device id and store name, reports the screen
 * view to analytics, and fetches the store details so the page title shows the store name. On
 * submit, it posts the typed credentials and the device id to the login API. Both network calls
 * use Retrofit with multipart maps whose parts come from toRequestBody, and a body success code of
 * "1" drives the normal path. The device_id field is set from the session, overwritten by
 * loadFirebaseRegId at creation and when the registration broadcast arrives, and read only when
 * submit is pressed.
 */
package com.evtevio.Timesofstyles.activity.LoginActivities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtevio.Timesofstyles.Api.ApiService;
import com.evtevio.Timesofstyles.Api.ApiServiceStoreDetails;
import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.EdittextLib.EnhancedEditText;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
import com.evtevio.Timesofstyles.activity.FontawsomeLib.FontAwesome;
import com.evtevio.Timesofstyles.activity.ForgotView.ForgotPassword;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home;
import com.evtevio.Timesofstyles.activity.MobilePage.MobileActivity;
import com.evtevio.Timesofstyles.activity.RegisterPage.RegisterActivity;
import com.evtevio.Timesofstyles.activity.SampleApplication;
import com.evtevio.Timesofstyles.app.RetroClient;
import com.evtevio.Timesofstyles.app.SessionManager;
import com.evtevio.Timesofstyles.util.NotificationUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.messaging.FirebaseMessaging;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import dmax.dialog.SpotsDialog;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    /**
     * Handles both local broadcast actions. It is registered in onResume and removed in onPause,
     * so it only hears broadcasts while this screen is in front.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    EnhancedEditText userid, password;
    String device_id;
    TextView logo;
    String uid;
    String version;
    /**
     * Used as the title of every alert on this screen. It starts as the locally saved store name
     * and is replaced once the store-details response arrives.
     */
    String STORE_NAME;
    String logourl;
    Typeface font;
    RelativeLayout signup;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Copies the current configuration and pins fontScale to 1.0, so text renders at the
        // layout's sizes whatever the system font-size setting is. applyOverrideConfiguration has
        // to run before the activity's resources are first used, which is why it sits here rather
        // than in onCreate.
        Configuration override = new Configuration(newBase.getResources().getConfiguration());
        override.fontScale = 1.0f;
        applyOverrideConfiguration(override);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        //create error handler
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(LoginActivity.this,
                com.evtevio.Timesofstyles.activity.LoginActivities.LoginActivity.class));

        //get device id
        SessionManager sessionManager = new SessionManager(LoginActivity.this);
        // This stored id is what the login request sends, unless loadFirebaseRegId below finds
        // a newer registration id.
        HashMap<String, String> user1 = sessionManager.getDeviceId();
        device_id = user1.get("device_id");

        //get store name
        HashMap<String, String> user2 = sessionManager.getstorename();
        STORE_NAME = user2.get("sname");

        //analytics

        SampleApplication application = (SampleApplication) getApplication();
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        // The screen name is built from STORE_NAME; for a store named Shop the tracker gets "
        // ANDROID/Login Page (Shop)", leading space included. If no name was saved, string
        // concatenation puts the word null inside the brackets.
        String screenName = "Login Page (" + STORE_NAME + ")";
        mTracker.setScreenName(" ANDROID/" + screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Sends an event alongside the screen view, using the same screen name as both category
        // and action.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(screenName)
                .setAction(screenName)
                .build()
        );

        uid = sessionManager.getUserDetails().get("uid");
        // Dispatches on the intent action. Because one receiver instance is registered under two
        // filters in onResume, both actions arrive here.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // registration completed
                    // now subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                    // Re-reads the registration id, so an id that is stored after onCreate still
                    // replaces device_id before the user presses submit.
                    loadFirebaseRegId();

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received

                    intent.getStringExtra("message");


                }
            }
        };

        // Runs once at creation, so a registration id saved in an earlier session is picked up
        // even if no broadcast arrives while this screen is open.
        loadFirebaseRegId();

        // Keeps the soft keyboard closed when the screen opens, until the user taps a field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        FontAwesome.applyToAllViews(LoginActivity.this, findViewById(R.id.activity_main));
        font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        // The logo view is looked up before the store-details call is enqueued because the
        // response callback writes the store name into it.
        logo = (TextView) findViewById(R.id.logo);
        logo.setTypeface(font);
        ApiServiceStoreDetails api = RetroClient.getApiServiceStoreDetails();
        HashMap<String, RequestBody> map = new HashMap<>();
        // The store-details request carries only the vendor id part; the login request below sends
        // the same vendor value.
        map.put("vid", toRequestBody("YOUR_VENDOR_ID"));
        final Call<GetLoginDetail> resultCall = api.send(map);

        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                // Only an HTTP 200 reply is inspected. Any other status, or a failed call, leaves
                // the title text and STORE_NAME as they were.
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        SessionManager updateStore = new SessionManager(LoginActivity.this);
                        // The first role entry supplies the name. It updates the field used for
                        // alert titles, is saved through the session for later screens, and
                        // becomes the visible title.
                        STORE_NAME = response.body().getUserRoles().get(0).getStore_name();
                        updateStore.setstore_name(response.body().getUserRoles().get(0).getStore_name());
                        logourl = response.body().getUserRoles().get(0).getLogo();
                        logo.setText(response.body().getUserRoles().get(0).getStore_name());


                    }
                    if (response.body().getSuccess().equals("0")) {


                    }
                    if (response.body().getSuccess().equals("2")) {

                    }


                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {

            }
        });


        userid = (EnhancedEditText) findViewById(R.id.userid);
        password = (EnhancedEditText) findViewById(R.id.password);

        userid.setPrefixIcon(FontAwesomeIcons.fa_user);
        password.setPrefixIcon(FontAwesomeIcons.fa_lock);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        ImageView submit = (ImageView) findViewById(R.id.submit);
        TextView a = (TextView) findViewById(R.id.a);
        // R.id.logo is the same view already held in logo, so b and logo refer to one TextView.
        TextView b = (TextView) findViewById(R.id.logo);
        TextView c = (TextView) findViewById(R.id.c);
        TextView d = (TextView) findViewById(R.id.d);
        TextView e = (TextView) findViewById(R.id.e);
        TextView skip = (TextView) findViewById(R.id.skip);
        signup = (RelativeLayout) findViewById(R.id.signup);
        a.setTypeface(font);
        b.setTypeface(font);
        c.setTypeface(font);
        d.setTypeface(font);
        e.setTypeface(font);
        skip.setTypeface(font);

        userid.setTypeface(font);
        password.setTypeface(font);

        // Opens MobileActivity without logging in. Like the sign-up and forgot-password links
        // below, it slides the new screen in.
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), MobileActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), RegisterActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), ForgotPassword.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is checked first, then the password, so at most one alert appears
                // per press and no request is sent while either field is empty.
                if (userid.getText().length() == 0) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(LoginActivity.this);
                    sweetAlertDialog.setTitleText(STORE_NAME);
                    sweetAlertDialog.setContentText("Please Enter Mobile Number / EmailId!! ");
                    sweetAlertDialog.show();
                    sweetAlertDialog.setCancelable(true);
                    // The dialog's buttons are looked up only after show(), because the dialog
                    // builds its layout when it is first shown.
                    Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.colorAccent));
                    Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                } else if (password.getText().length() == 0) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(LoginActivity.this);
                    sweetAlertDialog.setTitleText(STORE_NAME);
                    sweetAlertDialog.setContentText("Please Enter Password!! ");
                    sweetAlertDialog.show();
                    sweetAlertDialog.setCancelable(true);
                    Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.colorAccent));
                    Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                } else {
                    // The progress dialog stays up until one of the success codes handled below
                    // arrives, the server answers with a non-200 status, or the call fails.
                    final SpotsDialog progressDialog = new SpotsDialog(LoginActivity.this, R.style.Custom);
                    progressDialog.show();
                    ApiService api = RetroClient.getApiService();
                    HashMap<String, RequestBody> map = new HashMap<>();
                    // The email part carries whatever the user typed, so a mobile number is sent
                    // under the same key.
                    map.put("email", toRequestBody(userid.getText().toString()));
                    map.put("password", toRequestBody(password.getText().toString()));
                    // device_id is read at click time, so this part holds the latest value written
                    // by loadFirebaseRegId.
                    map.put("device_id", toRequestBody(device_id));
                    // login_from is always sent as "1" from this screen.
                    map.put("login_from", toRequestBody("1"));
                    map.put("vid", toRequestBody("YOUR_VENDOR_ID"));
                    final Call<GetLoginDetail> resultCall = api.send(map);

                    resultCall.enqueue(new Callback<GetLoginDetail>() {
                        @Override
                        public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                            if (response.code() == 200) {
                                // A body code of "1" means success. The first role entry's ids,
                                // names, email and mobile number are saved to the session before
                                // the home screen opens.
                                if (response.body().getSuccess().equals("1")) {
                                    SessionManager session = new SessionManager(LoginActivity.this);
                                    session.storeUserDetail(response.body().getUserRoles().get(0).getUser_id(),
                                            response.body().getUserRoles().get(0).getUid(),
                                            response.body().getUserRoles().get(0).getFirst_name(),
                                            response.body().getUserRoles().get(0).getLast_name(),
                                            response.body().getUserRoles().get(0).getEmail(),
                                            response.body().getUserRoles().get(0).getMobile_no());

                                    progressDialog.dismiss();
                                    // The home screen is started without finishing this activity,
                                    // so pressing back from home returns to the login form.
                                    Intent i = new Intent(getApplicationContext(), MainActivity_Home.class);
                                    startActivity(i);
                                }
                                // Codes "0" and "2" are handled the same way: the progress dialog
                                // is closed and the server's message is shown with the store name
                                // as title.
                                if (response.body().getSuccess().equals("0")) {
                                    progressDialog.dismiss();

                                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(LoginActivity.this);
                                    sweetAlertDialog.setTitleText(STORE_NAME);
                                    sweetAlertDialog.setContentText(response.body().getMessage());
                                    sweetAlertDialog.show();
                                    sweetAlertDialog.setCancelable(true);
                                    Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                    btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.colorAccent));
                                    Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                    btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));

                                }
                                if (response.body().getSuccess().equals("2")) {
                                    progressDialog.dismiss();

                                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(LoginActivity.this);
                                    sweetAlertDialog.setTitleText(STORE_NAME);
                                    sweetAlertDialog.setContentText(response.body().getMessage());
                                    sweetAlertDialog.show();
                                    sweetAlertDialog.setCancelable(true);
                                    Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                    btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.colorAccent));
                                    Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                    btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));

                                }


                            } else {
                                // A non-200 status closes the progress dialog without showing any
                                // message, so the user sees the form again with nothing else
                                // changed.
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                            // A network or conversion failure also just closes the progress dialog
                            // silently.
                            progressDialog.dismiss();
                        }
                    });


                }
            }
        });


    }

    /**
     * Wraps a string as a text/plain request part. Both the store-details and the login maps are
     * built from these parts.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }


    /**
     * Fetches reg id from shared preferences
     * and stores it as the device id
     */
    private void loadFirebaseRegId() {
        // Reads the registration id saved under "regId" in the private "ah_firebase" preferences.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        String regId = pref.getString("regId", null);

        // TextUtils.isEmpty is true for both null and an empty string. In either case the session
        // and device_id are left unchanged, keeping the previously stored id.
        if (!TextUtils.isEmpty(regId)) {
            SessionManager user1 = new SessionManager(LoginActivity.this);
            // Persists the id through the session so the next launch starts with it. The field is
            // updated as well, so the current screen sends it right away.
            user1.storeDeviceId(regId);

            device_id = regId;
        }
    }

    @Override
    protected void onResume() {
        // Registers the shared receiver for both actions each time the screen returns to the
        // front, matching the single unregister in onPause.
        super.onResume();
        // register registration complete receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));
        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));
        // clear the notification area when the app is opened
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    @Override
    protected void onPause() {
        // One unregister call removes the receiver from every filter it was registered with, which
        // covers both registrations made in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Defers to the default back handling, which finishes this screen and returns to whatever
        // started it.
        super.onBackPressed();
    }

}
