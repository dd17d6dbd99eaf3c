/*
 * Runs the sign-in screen. It pins the text scale, installs a process-wide crash handler, sends an
 * analytics screen view and event, and asks a store-details service for the store name and logo
 * shown on the page and used as the title of each alert. The sign-in button checks that both
 * fields are filled, then posts email, password and device_id and acts on the returned success
 * code: "1" saves the user and opens the home screen, while "0" or "2" shows the server's message.
 * A local broadcast receiver, live only between onResume and onPause, refreshes the push token and
 * toasts incoming push messages; other links open the forgot-password, mobile and register
 * screens.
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
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home_Five;
import com.evtevio.Timesofstyles.activity.MobilePage.MobileActivity;
import com.evtevio.Timesofstyles.activity.RegisterPage.RegisterActivity_theame_Five;
import com.evtevio.Timesofstyles.activity.SampleApplication;
import com.evtevio.Timesofstyles.app.RetroClient;
import com.evtevio.Timesofstyles.app.SessionManager;
import com.evtevio.Timesofstyles.util.NotificationUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity_theame_five extends AppCompatActivity {
    /**
     * Regular (font) and bold (font1) Nunito faces, loaded from assets in onCreate and set on each
     * label, field and button there.
     */
    Typeface font,font1;

    TextView logo;
    /**
     * Filled first by loadFirebaseRegId and then from the session, and sent as the device_id part
     * of each sign-in request.
     */
    String device_id;
    String uid;
    RelativeLayout signup;
    EnhancedEditText userid,password;
    ImageView logoapp;
    /**
     * Starts as the session's "sname", is replaced by the store-details response, and titles every
     * alert this screen shows.
     */
    String STORE_NAME;
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        // With a system font scale of 1.3, a 14sp label still draws at its 1.0 size here.
        configuration.fontScale = 1f;
        applyOverrideConfiguration(configuration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_theame_five);
        // The default handler is static and covers every thread in the process, replacing any
        // handler set earlier.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler( this, LoginActivity_theame_five.class));
        // Built here but registered only in onResume, which always runs after onCreate, so the
        // field is set before registerReceiver needs it.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // now subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                    // Re-reading the stored token once registration completes copies the new token
                    // into the session and device_id.
                    loadFirebaseRegId();

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                    String message = intent.getStringExtra("message");
                    // If the broadcast has no "message" extra, concatenation shows the word
                    // "null".
                    Toast.makeText(getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG).show();

                }
            }
        };
        // Runs before the session lookup below, so a token already saved in preferences is put
        // into the session before device_id is read back.
        loadFirebaseRegId();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Must follow setContentView; before the layout is set, findViewById would find no view to
        // apply the icons to.
        FontAwesome.applyToAllViews(this, findViewById(R.id.activity_main));
        font=Typeface.createFromAsset(getAssets(), "fonts/Nunito/NunitoSans-Regular.ttf");
        font1=Typeface.createFromAsset(getAssets(), "fonts/Nunito/NunitoSans-Bold.ttf");
        SessionManager sessionManager1 = new SessionManager(LoginActivity_theame_five.this);
        HashMap<String, String> deviceid = sessionManager1.getDeviceId();
        // This overwrites the device_id that loadFirebaseRegId() set a few lines above, so only
        // the value held in the session is used from here on.
        device_id = deviceid.get("device_id");
        HashMap<String, String> storename = sessionManager1.getstorename();
        STORE_NAME = storename.get("sname");
        // Obtain the shared Tracker instance.
        SampleApplication application = (SampleApplication) getApplication();
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        // With a stored name of "Shop" the screen is "Login Page (Shop)" and the tracker name "
        // ANDROID/Login Page (Shop)", with a leading space; with no stored name it reads "Login
        // Page (null)".
        String screen = "Login Page (" + STORE_NAME + ")";
        mTracker.setScreenName(" ANDROID/" + screen);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // The event uses the same string as both category and action.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(screen)
                .setAction(screen)
                .build());
        HashMap<String, String> user = sessionManager1.getUserDetails();
        uid = user.get("uid");
        logoapp = (ImageView) findViewById(R.id.logoapp);
        // Asynchronous request carrying a single "vid" part with a fixed value; Retrofit on
        // Android delivers its callbacks on the main thread, so the views can be updated there.
        ApiServiceStoreDetails apiServiceStoreDetails = RetroClient.getApiServiceStoreDetails();
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("vid", toRequestBody("5e0b4f97a9a26"));
        Call<GetLoginDetail> call3 = apiServiceStoreDetails.send(map);

        call3.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public  void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                // Only HTTP 200 is handled; any other code, like a failure, leaves the session's
                // store name and the layout's logo in place.
                if (response.code() == 200) {

                    // Takes the store name from the first user role, both for this screen's
                    // dialogs and for the session.
                    if (response.body().getSuccess().equals("1")) {
                        SessionManager sessionManager = new SessionManager(LoginActivity_theame_five.this);
                        STORE_NAME = response.body().getUserRoles().get(0).getStore_name();
                        sessionManager.setstore_name(response.body().getUserRoles().get(0).getStore_name());
                        // An empty logo string skips loading and keeps the logo from the layout.
                        if( response.body().getUserRoles().get(0).getLogo().length() > 0)
                        {
                            // Picasso fetches the image in the background and sets it on logoapp
                            // when it arrives.
                            Picasso.with(LoginActivity_theame_five.this). load(response.body().getUserRoles().get(0).getLogo()).into(logoapp);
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
        userid = (EnhancedEditText)findViewById(R.id.userid);
        password = (EnhancedEditText)findViewById(R.id.password);
        // The variation masks input only when combined with TYPE_CLASS_TEXT, as done here.
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        Button signin_btn_sign = (Button)findViewById(R.id.signin_btn_sign);
        TextView textView1 = (TextView)findViewById(R.id.a);
        TextView textView2 = (TextView)findViewById(R.id.logo);
        TextView textView3 = (TextView)findViewById(R.id.c);
        TextView textView4 = (TextView)findViewById(R.id.d);
        TextView e = (TextView)findViewById(R.id.e);
        TextView skip = (TextView)findViewById(R.id.skip);

        signup= (RelativeLayout)findViewById(R.id.signup);
        TextView aa = (TextView)findViewById(R.id.aa);
        TextView bb = (TextView)findViewById(R.id.bb);

        // Body labels and fields get the regular face; headings, skip and the sign-in button get
        // the bold one.
        aa.setTypeface(font);
        bb.setTypeface(font);
        textView1.setTypeface(font1);
        textView2.setTypeface(font);
        textView3.setTypeface(font);
        textView4.setTypeface(font1);
        e.setTypeface(font);
        skip.setTypeface(font1);
        signin_btn_sign.setTypeface(font1);
        userid.setTypeface(font);
        password.setTypeface(font);
        // Opens the forgot-password screen; this screen is not finished, so Back returns here.
        e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ForgotPassword.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        // Opens the mobile screen with the same slide animation.
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MobileActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        // Opens the register screen for this layout.
        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), RegisterActivity_theame_Five.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
        signin_btn_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Email is checked before password, so only the first empty field is reported;
                // whitespace counts as text, so "  " passes.
                if (userid.getText().length() == 0) {

                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(LoginActivity_theame_five.this);
                    sweetAlertDialog.setTitleText(STORE_NAME);
                    sweetAlertDialog.setContentText("Please Enter EmailId!! ");
                    sweetAlertDialog.show();
                    sweetAlertDialog.setCancelable(true);
                    // Looked up after show(), once the dialog's layout has been created; the
                    // confirm button is blue and the cancel button gray.
                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.text_blue));
                    Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                } else if (password.getText().length() == 0)
                {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(LoginActivity_theame_five.this);
                    sweetAlertDialog.setTitleText(STORE_NAME);
                    sweetAlertDialog.setContentText("Please Enter Password!! ");
                    sweetAlertDialog.show();
                    sweetAlertDialog.setCancelable(true);
                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.text_blue));
                    Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                }

                else
                {
                    // Shown before the request goes out. It is dismissed when any response arrives
                    // and in onFailure.
                    final SpotsDialog progressDialog = new SpotsDialog(LoginActivity_theame_five.this, R.style.Customfive);
                    progressDialog.show();
                    ApiService apiService = RetroClient.getApiService();
                    HashMap<String, RequestBody> map = new HashMap<>();
                    // Each value goes as its own text/plain part, keyed by the name the service
                    // reads.
                    map.put("email", toRequestBody(userid.getText().toString()));
                    map.put("password", toRequestBody(password.getText().toString()));
                    map.put("device_id",toRequestBody(device_id));
                    Call<GetLoginDetail> call3 = apiService.send(map);

                    call3.enqueue(new Callback<GetLoginDetail>() {
                        @Override
                        public  void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                            progressDialog.dismiss();
                            // A non-200 code only closes the progress dialog and shows nothing.
                            if (response.code() == 200) {

                                // Saves user_id, uid, first and last name, email and mobile from
                                // the first role, then opens the home screen; this screen is left
                                // on the back stack.
                                if (response.body().getSuccess().equals("1")) {
                                    SessionManager sessionManager = new SessionManager(LoginActivity_theame_five.this);
                                    sessionManager.storeUserDetail(response.body().getUserRoles().get(0).getUser_id(),response.body().getUserRoles().get(0).getUid(),response.body().getUserRoles().get(0).getFirst_name(),response.body().getUserRoles().get(0).getLast_name(),response.body().getUserRoles().get(0).getEmail(),response.body().getUserRoles().get(0).getMobile_no());
                                    progressDialog.dismiss();
                                    Intent intent = new Intent(getApplicationContext(), MainActivity_Home_Five.class);
                                    startActivity(intent);

                                }

                                // Codes "0" and "2" show the same dialog, titled with the store
                                // name, differing only in the server's message text.
                                if (response.body().getSuccess().equals("0")) {
                                    progressDialog.dismiss();
                                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(LoginActivity_theame_five.this);
                                    sweetAlertDialog.setTitleText(STORE_NAME);
                                    sweetAlertDialog.setContentText(response.body().getMessage());
                                    sweetAlertDialog.show();
                                    sweetAlertDialog.setCancelable(true);
                                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                    btn.setBackgroundColor(btn.getResources().getColor(R.color.text_blue));
                                    Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                }

                                if (response.body().getSuccess().equals("2")) {
                                    progressDialog.dismiss();
                                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(LoginActivity_theame_five.this);
                                    sweetAlertDialog.setTitleText(STORE_NAME);
                                    sweetAlertDialog.setContentText(response.body().getMessage());
                                    sweetAlertDialog.show();
                                    sweetAlertDialog.setCancelable(true);
                                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                    btn.setBackgroundColor(btn.getResources().getColor(R.color.text_blue));
                                    Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Unable to sign in. Please check your connection and try again.", Toast.LENGTH_LONG).show();
                          }
                    });
                }
            }
        });
    }
    /**
     * Each field is wrapped as a text/plain part for the multipart maps passed to send().
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }
//****************************Firebase********************************************
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    /**
     * Copies the push token from preferences into the session and device_id; a missing or empty
     * token leaves both unchanged.
     */
    private void loadFirebaseRegId() {
        // The file name and the "regId" key must match whatever writes the token.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        // A null default marks an absent key, and TextUtils.isEmpty rejects both null and "".
        String regId = pref.getString("regId", null);

        if (!TextUtils.isEmpty(regId)){
            SessionManager sessionManager = new SessionManager(LoginActivity_theame_five.this);
            sessionManager.storeDeviceId(regId);
            device_id=regId;
        }

    }

    @Override
    protected void onResume() {
        // The same receiver is registered under two filters; LocalBroadcastManager keeps both, and
        // the single unregisterReceiver in onPause removes both.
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
        // Unregistering here pairs with each registration in onResume, so a resume after a pause
        // does not add extra copies.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // The default back action finishes this screen, then a new home screen is started, so Back
        // leads to home instead of the previous screen.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), MainActivity_Home_Five.class);
        startActivity(intent);
    }
}
