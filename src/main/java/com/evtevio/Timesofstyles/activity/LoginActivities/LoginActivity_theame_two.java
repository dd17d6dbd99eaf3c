/*
 * Shows the login screen. It loads the store's name and logo, checks the email and password
 * fields, and posts them with the device id to the login API. On success it saves the user's
 * details in the session and opens the home screen. The fields device_id and STORE_NAME are shared
 * across callbacks: device_id comes from stored Firebase data, and STORE_NAME starts from the
 * session and is replaced when the store-details response arrives. The broadcast receiver is built
 * in onCreate, registered in onResume and unregistered in onPause, so it only runs while the
 * screen is in the foreground.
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
import android.widget.Toast;

import com.evtevio.Timesofstyles.Api.ApiService;
import com.evtevio.Timesofstyles.Api.ApiServiceStoreDetails;
import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.EdittextLib.EnhancedEditText;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
import com.evtevio.Timesofstyles.activity.FontawsomeLib.FontAwesome;
import com.evtevio.Timesofstyles.activity.ForgotView.ForgotPassword;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home_theame_two;
import com.evtevio.Timesofstyles.activity.MobilePage.MobileActivity;
import com.evtevio.Timesofstyles.activity.RegisterPage.RegisterActivity_theame_two;
import com.evtevio.Timesofstyles.activity.SampleApplication;
import com.evtevio.Timesofstyles.app.RetroClient;
import com.evtevio.Timesofstyles.app.SessionManager;
import com.evtevio.Timesofstyles.util.NotificationUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.messaging.FirebaseMessaging;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity_theame_two extends AppCompatActivity {
    /**
     * The email and password inputs; the sign-in handler reads both and only sends a request when
     * both are non-empty.
     */
    EnhancedEditText userid, password;

    RelativeLayout signup;
    TextView logo;
    Typeface font;

    /**
     * device_id is sent with every login request. STORE_NAME is the title of every alert dialog
     * and is part of the analytics labels.
     */
    String device_id, uid, STORE_NAME;
    /**
     * Created in onCreate and registered in onResume, so it exists before it is registered.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    ImageView logoapp;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        Configuration override = new Configuration(newBase.getResources().getConfiguration());
        override.fontScale = 1;
        applyOverrideConfiguration(override);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_theame_two);

        // Routes uncaught exceptions from any thread to MyExceptionHandler, given this activity
        // and its class.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this,LoginActivity_theame_two.class));

        // One receiver handles both actions; onResume registers a separate filter for each of
        // them.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("registrationComplete")) {
                    // registration finished, subscribe to the global topic
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                    // Refreshes device_id once registration finishes, so a login sent after that
                    // point carries the new id.
                    loadFirebaseRegId();
                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                    String message = intent.getStringExtra("message");
                    Toast.makeText(getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG).show();
                }
            }
        };
        // Runs before the session read below, so a freshly stored reg id is already in the session
        // when device_id is read.
        loadFirebaseRegId();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Applies FontAwesome to the whole view tree under activity_main.
        FontAwesome.applyToAllViews(this, findViewById(R.id.activity_main));

        // Loaded once and then applied to every text view, button and input below.
        font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");


        SessionManager deviceid = new SessionManager(LoginActivity_theame_two.this);
        HashMap<String, String> deviceIdMap = deviceid.getDeviceId();
        // This read comes after loadFirebaseRegId, which stores any new reg id first, so
        // device_id ends up with the same value either way. When there is no reg id, the
        // previously stored id is used.
        device_id = deviceIdMap.get("device_id");


        SessionManager Sstorename = new SessionManager(LoginActivity_theame_two.this);
        HashMap<String, String> sstore = Sstorename.getstorename();
        // This is the name saved by an earlier launch. The analytics hits below are sent before
        // the store-details request returns, so on a first launch they read "Login Page (null)".
        STORE_NAME = sstore.get("sname");

        SampleApplication application = (SampleApplication) getApplication();
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        mTracker.setScreenName(" ANDROID/" + "Login Page (" + STORE_NAME + ")");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder().setCategory("Login Page (" + STORE_NAME + ")")
                .setAction("Login Page (" + STORE_NAME + ")")
                .build());

        SessionManager session = new SessionManager(LoginActivity_theame_two.this);
        HashMap<String, String> Uid = session.getUserDetails();
        uid = Uid.get("uid");

        logoapp = (ImageView) findViewById(R.id.logoapp);

        // Requests the store's details so the screen can show its name and logo. The request is
        // built as a map of multipart text parts.
        ApiServiceStoreDetails apiService = RetroClient.getApiServiceStoreDetails();

        HashMap<String, RequestBody> map = new HashMap<>();

        // A fixed vid value identifies the store to the store-details API.
        map.put("vid", toRequestBody("5e0b4f97a9a26"));

        Call<GetLoginDetail> resultCall = apiService.send(map);
        // Runs asynchronously, and Retrofit on Android delivers the callback on the main thread,
        // so the views can be updated directly inside it. Responses other than 200, and failures,
        // leave the stored name and the layout's default logo in place.
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                if (response.code() == 200) {
                    // store details found: keep the store name and show its logo
                    if (response.body().getSuccess().equals("1")) {

                        SessionManager sstore = new SessionManager(LoginActivity_theame_two.this);
                        // Takes the name from the first user-role entry and updates both the field
                        // and the session, so later dialogs and the next launch use it.
                        STORE_NAME = response.body().getUserRoles().get(0).getStore_name();
                        sstore.setstore_name(response.body().getUserRoles().get(0).getStore_name());

                        // The logo is only loaded when the URL is non-empty; otherwise the image
                        // from the layout stays.
                        if(response.body().getUserRoles().get(0).getLogo().length() > 0){
                            Picasso.with(LoginActivity_theame_two.this).load(response.body().getUserRoles().get(0).getLogo()).into(logoapp);

                        }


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

        // Prefix icons and their color match the theme color used for the dialog buttons.
        userid.setPrefixIcon(FontAwesomeIcons.fa_user);
        userid.setPrefixColor(getResources().getColor(R.color.thtwonew));

        password.setPrefixIcon(FontAwesomeIcons.fa_lock);
        password.setPrefixColor(getResources().getColor(R.color.thtwonew));

        // text password input
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        Button signin_btn_sign = (Button) findViewById(R.id.signin_btn_sign);

        TextView a = (TextView) findViewById(R.id.a);
        logo = (TextView) findViewById(R.id.logo);
        TextView c = (TextView) findViewById(R.id.c);
        TextView d = (TextView) findViewById(R.id.d);
        TextView e = (TextView) findViewById(R.id.e);
        TextView skip = (TextView) findViewById(R.id.skip);

        signup = (RelativeLayout) findViewById(R.id.signup);

        a.setTypeface(font);
        logo.setTypeface(font);
        c.setTypeface(font);
        d.setTypeface(font);
        e.setTypeface(font);
        skip.setTypeface(font);
        signin_btn_sign.setTypeface(font);
        userid.setTypeface(font);
        password.setTypeface(font);

        // Opens the mobile screen without finishing this one, so pressing back returns to the
        // login screen.
        skip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), MobileActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);


            }
        });

        // Opens registration, with this screen staying on the back stack.
        signup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), RegisterActivity_theame_two.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);


            }
        });

        // The e text view opens the forgot-password screen.
        e.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), ForgotPassword.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);


            }
        });

        signin_btn_sign.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The email is checked first, so when both fields are empty only the email prompt
                // appears.
                if (userid.getText().length() == 0) {

                    SweetAlertDialog pDialog = new SweetAlertDialog(LoginActivity_theame_two.this);
                    pDialog.setTitleText(STORE_NAME);
                    pDialog.setContentText("Please Enter EmailId!! ");
                    pDialog.show();
                    pDialog.setCancelable(true);
                    // The buttons are looked up after show() and recolored: the confirm button
                    // gets the theme color and the cancel button gets gray.
                    Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                    Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                } else if (password.getText().length() == 0) {
                    SweetAlertDialog pDialog = new SweetAlertDialog(LoginActivity_theame_two.this);
                    pDialog.setTitleText(STORE_NAME);
                    pDialog.setContentText("Please Enter Password!! ");
                    pDialog.show();
                    pDialog.setCancelable(true);
                    Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                    Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                } else {
                    // The progress dialog stays up until the response handler or onFailure
                    // dismisses it.
                    final SpotsDialog progressDialog = new SpotsDialog(LoginActivity_theame_two.this, R.style.Customth);
                    progressDialog.show();




                    ApiService apiService = RetroClient.getApiService();

                    HashMap<String, RequestBody> map = new HashMap<>();

                    // All three values are sent as text/plain parts built by toRequestBody.
                    map.put("email", toRequestBody(userid.getText().toString()));
                    map.put("password", toRequestBody(password.getText().toString()));
                    map.put("device_id", toRequestBody(device_id));



                    Call<GetLoginDetail> resultCall = apiService.send(map);
                    resultCall.enqueue(new Callback<GetLoginDetail>() {
                        @Override
                        public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                            if (response.code() == 200) {
                                // login succeeded: save the user and open the home page
                                if (response.body().getSuccess().equals("1")) {
                                    SessionManager session = new SessionManager(LoginActivity_theame_two.this);
                                    // Saves six values from the first user-role entry: user id,
                                    // uid, first and last name, email and mobile number.
                                    session.storeUserDetail(response.body().getUserRoles().get(0).getUser_id(),response.body().getUserRoles().get(0).getUid(),response.body().getUserRoles().get(0).getFirst_name(),response.body().getUserRoles().get(0).getLast_name(),response.body().getUserRoles().get(0).getEmail(),response.body().getUserRoles().get(0).getMobile_no());


                                    progressDialog.dismiss();

                                    // Opens the home screen without finishing the login screen, so
                                    // it stays on the back stack.
                                    Intent i = new Intent(getApplicationContext(), MainActivity_Home_theame_two.class);
                                    startActivity(i);


                                }

                                // For the codes "0" and "2", the server's own message is shown in
                                // a dialog titled with the store name.
                                if (response.body().getSuccess().equals("0")) {
                                    progressDialog.dismiss();

                                    SweetAlertDialog pDialog = new SweetAlertDialog(LoginActivity_theame_two.this);
                                    pDialog.setTitleText(STORE_NAME);
                                    pDialog.setContentText(response.body().getMessage());
                                    pDialog.show();
                                    pDialog.setCancelable(true);
                                    Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                    btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                                    Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                                }
                                if (response.body().getSuccess().equals("2")) {
                                    progressDialog.dismiss();

                                    SweetAlertDialog pDialog = new SweetAlertDialog(LoginActivity_theame_two.this);
                                    pDialog.setTitleText(STORE_NAME);
                                    pDialog.setContentText(response.body().getMessage());
                                    pDialog.show();
                                    pDialog.setCancelable(true);
                                    Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                    btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                                    Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                                }

                            } else {
                                // Any status code other than 200 only closes the progress dialog;
                                // no message is shown.
                                progressDialog.dismiss();
                            }

                        }


                        @Override
                        public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                            // A network failure also only closes the progress dialog.
                            progressDialog.dismiss();
                        }
                    });
                }

            }
        });


    }

    /**
     * Wraps a string as a text/plain request body. Every multipart field on this screen is built
     * this way.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    // Reads the Firebase reg id from shared preferences
    // and stores it as the device id
    private void loadFirebaseRegId() {
        // Reads "regId" from the "ah_firebase" preferences. If the value is missing or empty, both
        // the stored id and device_id are left unchanged.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        String regId = pref.getString("regId", null);

        if (!TextUtils.isEmpty(regId)) {

            SessionManager deviceid = new SessionManager(LoginActivity_theame_two.this);
            deviceid.storeDeviceId(regId);

            // Also sets the field directly, so device_id is correct even when this runs after the
            // session read in onCreate.
            device_id = regId;


        }

    }

    @Override
    protected void onResume() {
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
        // Unregisters both actions at once, balancing the registrations made in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    @Override

    public void onBackPressed() {
        // Default back behavior: this activity finishes and the previous screen is shown.
        super.onBackPressed();
    }


}
