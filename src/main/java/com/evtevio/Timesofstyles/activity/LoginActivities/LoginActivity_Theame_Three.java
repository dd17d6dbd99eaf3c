/*
 * Shows a themed sign-in screen that takes a mobile number or email and a password, posts them
 * with a device id to the login API, and on success saves the user in the session and opens the
 * home screen. On creation it reads the cached device id and store name from the session, replaces
 * the device id with a stored Firebase token when there is one, logs an analytics screen view, and
 * fetches store details to refresh the title text and the store name used as the alert title. A
 * local broadcast receiver, registered in onResume and removed in onPause, re-reads the token once
 * Firebase registration completes. Other controls open registration, password recovery or the
 * mobile-number screen.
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
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home_theame_three;
import com.evtevio.Timesofstyles.activity.MobilePage.MobileActivity;
import com.evtevio.Timesofstyles.activity.RegisterPage.RegisterActivity_Theame_three;
import com.evtevio.Timesofstyles.activity.SampleApplication;
import com.evtevio.Timesofstyles.app.RetroClient;
import com.evtevio.Timesofstyles.app.SessionManager;
import com.evtevio.Timesofstyles.util.NotificationUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import dmax.dialog.SpotsDialog;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity_Theame_Three extends AppCompatActivity {
    /**
     * Input fields for the login id and the password; their text is read only when the sign-in
     * button is tapped.
     */
    EnhancedEditText userid, password;

    RelativeLayout signup;
    /**
     * font is the medium face applied to the labels, the button and both fields; font1 is the bold
     * face first set on the logo.
     */
    Typeface font, font1;
    /**
     * logourl receives the logo address from a successful store details reply.
     */
    String version,logourl;
    /**
     * Title for every alert on this screen. It starts as the session's cached store name and is
     * replaced when the store details call succeeds, so alerts raised before that reply arrives
     * use the cached value.
     */
    String STORE_NAME;


    /**
     * device_id is sent with the login request; it starts as the session value and
     * loadFirebaseRegId may overwrite it.
     */
    String device_id, uid;


    TextView logo;
    /**
     * Active only between onResume and onPause, where it is registered and removed.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Copies the incoming configuration and pins fontScale to 1.0, so the system text-size
        // setting does not resize this screen's text; the override has to be applied before the
        // activity's resources are first used, which is why it happens here rather than in
        // onCreate.
        Configuration overrideConfiguration = new Configuration(newBase.getResources().getConfiguration());
        float fontScale = 1.0f;
        overrideConfiguration.fontScale = fontScale;
        applyOverrideConfiguration(overrideConfiguration);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_theame_three);
        // Replaces the process-wide default handler, so uncaught exceptions on threads without
        // their own handler go to MyExceptionHandler along with this class.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, LoginActivity_Theame_Three.class));
        SessionManager session = new SessionManager(LoginActivity_Theame_Three.this);
        HashMap<String, String> d = session.getDeviceId();
        // Session value first; loadFirebaseRegId further down replaces it whenever a token is
        // stored.
        device_id = d.get("device_id");
        HashMap<String, String> store_name = session.getstorename();
        STORE_NAME = store_name.get("sname");
        SampleApplication application = (SampleApplication) getApplication();
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        // With a cached store name of Demo this gives "Login Page (Demo)", reported as "
        // ANDROID/Login Page (Demo)" and then reused as both category and action of one event.
        String ScreeenName = "Login Page" + " (" + STORE_NAME + ")";

        mTracker.setScreenName(" ANDROID/" + ScreeenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder().setCategory(ScreeenName).setAction(ScreeenName).build());
        HashMap<String, String> user1 = session.getUserDetails();
        uid = user1.get("uid");
        // A completed registration means a new token may now be in preferences, so it is reloaded
        // into device_id before the user signs in; a push notification only has its message read.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // registration finished; subscribe to the `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                    loadFirebaseRegId();

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received

                    String message = intent.getStringExtra("message");

                }
            }
        };

        // Picks up a token saved on an earlier run; the receiver covers one that arrives while the
        // screen is open.
        loadFirebaseRegId();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        View rootView = this.findViewById(R.id.activity_main);
        FontAwesome.applyToAllViews(this, rootView);

        font = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Medium.ttf");
        font1 = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Bold.ttf");
        logo = (TextView) findViewById(R.id.logo);
        logo.setTypeface(font1);
        ApiServiceStoreDetails apiService =
                RetroClient.getApiServiceStoreDetails();

        // fetches the store details to show the store name
        HashMap<String, RequestBody> map = new HashMap<>();
        // The vid is the same fixed value sent with the login request; Retrofit delivers the reply
        // on the main thread, so the callback can set the logo text directly.
        map.put("vid", toRequestBody("VENDOR_ID_PLACEHOLDER"));
        Call<GetLoginDetail> call = apiService.send(map);
        call.enqueue(new retrofit2.Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                // Only an HTTP 200 is examined; other codes and network failures leave the title
                // and STORE_NAME as they were. On success "1" the first user-role entry gives the
                // store name, which is cached in the session, used for later alert titles and
                // shown in the logo; "0" and "2" change nothing here.
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        SessionManager session = new SessionManager(LoginActivity_Theame_Three.this);

                        STORE_NAME = response.body().getUserRoles().get(0).getStore_name();

                        session.setstore_name(response.body().getUserRoles().get(0).getStore_name());
                        logourl=response.body().getUserRoles().get(0).getLogo();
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
        userid = findViewById(R.id.userid);
        password = findViewById(R.id.password);
        // Combining the text class with the password variation masks characters as they are typed.
        password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                | InputType.TYPE_CLASS_TEXT);
        ImageView signin = (ImageView) findViewById(R.id.submit);
        Button signin_btn = (Button) findViewById(R.id.signin_btn_sign);
        TextView signintext = (TextView) findViewById(R.id.a);
        TextView logo = (TextView) findViewById(R.id.logo);
        TextView forgetpass = (TextView) findViewById(R.id.c);
        TextView signuptext = (TextView) findViewById(R.id.d);
        TextView forpass = (TextView) findViewById(R.id.e);
        TextView skip = (TextView) findViewById(R.id.skip);


        signup = (RelativeLayout) findViewById(R.id.signup);
        signintext.setTypeface(font);
        logo.setTypeface(font);
        forgetpass.setTypeface(font);
        signuptext.setTypeface(font);
        forpass.setTypeface(font);
        skip.setTypeface(font);
        signin_btn.setTypeface(font);
        userid.setTypeface(font);
        password.setTypeface(font);

        // Each of the three navigation listeners below starts its screen with the slide animations
        // in place of the default transition; this activity is not finished, so back returns to
        // it.
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), MobileActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });


        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), RegisterActivity_Theame_three.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
        forpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), ForgotPassword.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        signin_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order: an empty id is reported first, and the password is checked
                // only once an id is present; no request is sent until both are non-empty. Only
                // length is tested, so a single space counts as filled.
                if (userid.getText().length() == 0) {
                    SweetAlertDialog pDialog = new SweetAlertDialog(LoginActivity_Theame_Three.this);

                    pDialog.setTitleText(STORE_NAME);
                    pDialog.setContentText("Please Enter Mobile Number / EmailId!! ");
                    pDialog.show();
                    pDialog.setCancelable(true);
                    // Buttons are looked up after show() because the dialog builds its views when
                    // first shown; confirm gets the theme colour and cancel a grey background.
                    Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.threenew));
                    Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                } else if (password.getText().length() == 0) {
                    SweetAlertDialog pDialog = new SweetAlertDialog(LoginActivity_Theame_Three.this);

                    pDialog.setTitleText(STORE_NAME);
                    pDialog.setContentText("Please Enter Password!! ");
                    pDialog.show();
                    pDialog.setCancelable(true);
                    Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.threenew));
                    Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                } else {
                    // The progress dialog is dismissed as soon as any response arrives, and in
                    // onFailure.
                    SpotsDialog progressDialog = new SpotsDialog(LoginActivity_Theame_Three.this, R.style.Customthree);
                    // Shown before the request is queued and closed in every callback path, so the
                    // user cannot see the screen idle while a login is in flight.
                    progressDialog.show();
                    ApiService apiService =
                            RetroClient.getApiService();

                    //creating a call and calling the upload image method
                    HashMap<String, RequestBody> map = new HashMap<>();
                    // Each value goes as a text/plain part via toRequestBody.
                    map.put("email", toRequestBody(userid.getText().toString()));
                    map.put("password", toRequestBody(password.getText().toString()));
                    // Holds the Firebase reg id if one was stored, otherwise the session device
                    // id. That is empty when neither exists.
                    map.put("device_id", toRequestBody(device_id));
                    // login_from is always "1", and vid repeats the fixed value used for the store
                    // details call.
                    map.put("login_from", toRequestBody("1"));
                    map.put("vid", toRequestBody("VENDOR_ID_PLACEHOLDER"));
                    Call<GetLoginDetail> call = apiService.send(map);
                    call.enqueue(new retrofit2.Callback<GetLoginDetail>() {
                        @Override
                        public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                            progressDialog.dismiss();
                            // A non-200 reply closes the progress dialog and shows nothing. In a
                            // 200 reply, "0" and "2" both show the server's message in an alert
                            // titled with STORE_NAME, and any other value than "1", "0" or "2"
                            // shows nothing.
                            if (response.code() == 200) {
                                if (response.body().getSuccess().equals("1")) {
                                    SessionManager session = new SessionManager(LoginActivity_Theame_Three.this);
                                    // Stores user id, uid, first and last name, email and mobile
                                    // number from the first user-role entry before the home screen
                                    // is started, so they are already in the session when it
                                    // opens.
                                    session.storeUserDetail(response.body().getUserRoles().get(0).getUser_id(), response.body().getUserRoles().get(0).getUid(), response.body().getUserRoles().get(0).getFirst_name(), response.body().getUserRoles().get(0).getLast_name(), response.body().getUserRoles().get(0).getEmail(), response.body().getUserRoles().get(0).getMobile_no());
                                    progressDialog.dismiss();

                                    Intent i = new Intent(getApplicationContext(), MainActivity_Home_theame_three.class);
                                    startActivity(i);
                                }
                                if (response.body().getSuccess().equals("0")) {
                                    progressDialog.dismiss();
                                    SweetAlertDialog pDialog = new SweetAlertDialog(LoginActivity_Theame_Three.this);

                                    pDialog.setTitleText(STORE_NAME);
                                    pDialog.setContentText(response.body().getMessage());
                                    pDialog.show();
                                    pDialog.setCancelable(true);
                                    Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                    btn.setBackgroundColor(btn.getResources().getColor(R.color.threenew));
                                    Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                                }
                                if (response.body().getSuccess().equals("2")) {
                                    progressDialog.dismiss();
                                    SweetAlertDialog pDialog = new SweetAlertDialog(LoginActivity_Theame_Three.this);

                                    pDialog.setTitleText(STORE_NAME);
                                    pDialog.setContentText(response.body().getMessage());
                                    pDialog.show();
                                    pDialog.setCancelable(true);
                                    Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                    btn.setBackgroundColor(btn.getResources().getColor(R.color.threenew));
                                    Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                            // On a network or parsing failure only the dialog is closed; the
                            // fields keep their text so the user can tap sign in again.
                            progressDialog.dismiss();
                        }

                    });

                }
            }

        });

    }

    /**
     * Wraps a string as a text/plain request body so it can go into the part maps that both API
     * calls take; every field of both requests passes through here.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }


    // Reads the Firebase reg id from shared preferences
    // and stores it as the device id
    private void loadFirebaseRegId() {

        // A missing or empty regId leaves device_id and the session unchanged.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        String regId = pref.getString("regId", null);


        // A found token is also written to the session, so later reads of the session device id
        // return it.
        if (!TextUtils.isEmpty(regId)) {
            SessionManager session = new SessionManager(LoginActivity_Theame_Three.this);
            session.storeDeviceId(regId);
            device_id = regId;


        }
    }

    @Override
    protected void onResume() {
        // The same receiver is registered for both actions; the single unregister call in onPause
        // drops every filter it was registered with. Clearing notifications here empties the tray
        // each time this screen comes to the front.
        super.onResume();

        // register registration complete receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));

        // clearing the notification tray
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    @Override
    protected void onPause() {
        // Removed before super.onPause so no broadcast reaches the receiver while the screen is in
        // the background, keeping it paired with the registration in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }


    @Override
    public void onBackPressed() {
        // Keeps the default behaviour, which finishes this screen.
        super.onBackPressed();
    }
}
