/*
 * Runs a sign-in screen that collects an email and password, sends them with a push device id to a
 * login service, and on success stores the user in SessionManager and opens the home screen.
 * onCreate reads the stored device id, store name and user id, reports a screen view to analytics,
 * and separately requests the store's name and logo without waiting for the reply. The fields
 * device_id and STORE_NAME are shared across onCreate, the network callbacks and a local broadcast
 * receiver, so the device id sent at sign-in and the title of every dialog are whichever values
 * were written last. The receiver is registered in onResume and removed in onPause, and it
 * refreshes device_id when a registrationComplete broadcast arrives.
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
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home_theame_Four;
import com.evtevio.Timesofstyles.activity.MobilePage.MobileActivity;
import com.evtevio.Timesofstyles.activity.RegisterPage.RegisterActivity_theame_Four;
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
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity_theame_four extends AppCompatActivity {
    /**
     * The two inputs read only when the sign-in button is tapped.
     */
    EnhancedEditText userid, password;
    /**
     * device_id is written by onCreate and loadFirebaseRegId and read when the sign-in request is
     * built; STORE_NAME starts from the session and is overwritten by the store-details response,
     * then used as every dialog title.
     */
    String device_id, uid, STORE_NAME;
    Typeface font, font1;
    ImageView logoapp;
    TextView logo;
    RelativeLayout signup;
    /**
     * Created in onCreate and attached to the local broadcast manager only between onResume and
     * onPause.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Copying the incoming configuration and forcing fontScale to 1.0 makes this screen ignore
        // the system text-size setting; applyOverrideConfiguration has to run before the
        // activity's resources are first used, which is why it happens in attachBaseContext.
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        configuration.fontScale = 1.0f; //0.85 small size, 1 normal size, 1,15 big etc
        applyOverrideConfiguration(configuration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_theame_four);

        // This replaces the default uncaught-exception handler for the whole process, so it covers
        // every thread without its own handler, not only this screen.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(LoginActivity_theame_four.this,
                LoginActivity_theame_four.class));

        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // now subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                    // Re-reading the stored token here picks up a token saved after onCreate
                    // already ran, so a later sign-in sends the new id.
                    loadFirebaseRegId();
                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                    String message = intent.getStringExtra("message");
                    Toast.makeText(getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG).show();
                }
            }
        };
        // Called once up front so that a token saved before this screen opened is used without
        // waiting for a broadcast.
        loadFirebaseRegId();

        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Applies FontAwesome to the view tree under activity_main.
        FontAwesome.applyToAllViews(this, findViewById(R.id.activity_main));
        font = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Medium.otf");
        font1 = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Heavy.otf");

        SessionManager session = new SessionManager(this);
        HashMap<String, String> deviceid = session.getDeviceId();
        // device_id is empty if no id has been stored yet. A later registrationComplete broadcast
        // replaces it through loadFirebaseRegId.
        device_id = deviceid.get("device_id");

        HashMap<String, String> sname = session.getstorename();
        STORE_NAME = sname.get("sname");

        // Obtain the shared Tracker instance.
        SampleApplication application = (SampleApplication) getApplication();
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        // For a stored name of Acme the tracker screen becomes " ANDROID/Login Page (Acme)", with
        // the leading space, and the event uses "Login Page (Acme)" as both category and action;
        // if the map holds null for sname, concatenation yields "Login Page (null)".
        String SCREEN_NAME = "Login Page (" + STORE_NAME + ")";
        mTracker.setScreenName(" ANDROID/" + SCREEN_NAME);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(SCREEN_NAME)
                .setAction(SCREEN_NAME)
                .build());
        Map<String, String> details = session.getUserDetails();
        uid = details.get("uid");

        logoapp = (ImageView) findViewById(R.id.logoapp);

        // Loads the store name and logo
        ApiServiceStoreDetails service = RetroClient.getApiServiceStoreDetails();
        HashMap<String, RequestBody> data = new HashMap<>();

        // The vendor id travels as a text/plain part under the key vid.
        data.put("vid", toRequestBody("YOUR_VENDOR_ID"));
        Call<GetLoginDetail> resultCall = service.send(data);
        resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                if (response.code() == 200) {

                    if (response.body().getSuccess().equals("1")) {
                        SessionManager session = new SessionManager(LoginActivity_theame_four.this);
                        // Only the first user-role entry is read; the name goes into the field for
                        // this screen's dialogs and into the session for later reads.
                        STORE_NAME = response.body().getUserRoles().get(0).getStore_name();
                        session.setstore_name(response.body().getUserRoles().get(0).getStore_name());
                        // An empty logo path is skipped because Picasso rejects an empty path; any
                        // non-empty path is loaded into logoapp.
                        if(response.body().getUserRoles().get(0).getLogo().length()>0){
                            Picasso.with(LoginActivity_theame_four.this).load(response.body().getUserRoles().get(0).getLogo()).into(logoapp);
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
        // The password variation has to be combined with the text class for the characters to be
        // masked.
        password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

        Button signin_btn_sign = (Button) findViewById(R.id.signin_btn_sign);
        TextView a = (TextView) findViewById(R.id.a);
        TextView logo = (TextView) findViewById(R.id.logo);
        TextView c = (TextView) findViewById(R.id.c);
        TextView d = (TextView) findViewById(R.id.d);
        TextView e = (TextView) findViewById(R.id.e);
        TextView skip = (TextView) findViewById(R.id.skip);
        signup = (RelativeLayout) findViewById(R.id.signup);

        a.setTypeface(font1);
        logo.setTypeface(font);
        c.setTypeface(font);
        d.setTypeface(font1);
        e.setTypeface(font);
        skip.setTypeface(font1);
        signin_btn_sign.setTypeface(font1);
        userid.setTypeface(font);
        password.setTypeface(font);

        // Opens MobileActivity; this activity is not finished, so pressing back there returns
        // here.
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
                // Opens registration with the same slide animation as the other links.
                Intent i = new Intent(getApplicationContext(), RegisterActivity_theame_Four.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping this text view opens ForgotPassword.
                Intent i = new Intent(getApplicationContext(), ForgotPassword.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });


        signin_btn_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The email field is checked before the password field, so only one prompt shows
                // per tap; the checks test length only, so text made only of spaces passes.
                if (userid.getText().length() == 0) {
                    SweetAlertDialog pDialog = new SweetAlertDialog(LoginActivity_theame_four.this);
                    pDialog.setTitleText(STORE_NAME);
                    pDialog.setContentText("Please Enter EmailId!! ");
                    // show() comes before the button lookups because the dialog's views are
                    // inflated when it is first shown, so looking them up earlier would find
                    // nothing.
                    pDialog.show();
                    pDialog.setCancelable(true);
                    Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));
                    Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                } else if (password.getText().length() == 0) {
                    SweetAlertDialog pDialog = new SweetAlertDialog(LoginActivity_theame_four.this);
                    pDialog.setTitleText(STORE_NAME);
                    pDialog.setContentText("Please Enter Password!! ");
                    pDialog.show();
                    pDialog.setCancelable(true);
                    Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));
                    Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                } else {
                    // Kept final so the callback can dismiss it; it stays visible until a response
                    // or failure arrives.
                    final SpotsDialog progressDialog = new SpotsDialog(LoginActivity_theame_four.this, R.style.Customfour);
                    progressDialog.show();

                    ApiService service = RetroClient.getApiService();
                    HashMap<String, RequestBody> data = new HashMap<>();
                    data.put("email", toRequestBody(userid.getText().toString()));
                    data.put("password", toRequestBody(password.getText().toString()));
                    // The device id is sent as last loaded from the session or the token store.
                    data.put("device_id", toRequestBody(device_id));

                    Call<GetLoginDetail> resultCall = service.send(data);
                    resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
                        @Override
                        public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                            // Dismissing first means any reply, including a non-200 status, closes
                            // the spinner; a non-200 reply shows no message.
                            progressDialog.dismiss();

                            if (response.code() == 200) {

                                // On "1" the six user fields of the first role are stored and home
                                // opens; this activity is not finished, so back from home returns
                                // to the sign-in screen.
                                if (response.body().getSuccess().equals("1")) {
                                    SessionManager session = new SessionManager(LoginActivity_theame_four.this);
                                    session.storeUserDetail(response.body().getUserRoles().get(0).getUser_id(),
                                            response.body().getUserRoles().get(0).getUid(),
                                            response.body().getUserRoles().get(0).getFirst_name(),
                                            response.body().getUserRoles().get(0).getLast_name(),
                                            response.body().getUserRoles().get(0).getEmail(),
                                            response.body().getUserRoles().get(0).getMobile_no());
                                    progressDialog.dismiss();
                                    Intent i = new Intent(getApplicationContext(), MainActivity_Home_theame_Four.class);
                                    startActivity(i);
                                }

                                // The "0" and "2" branches behave identically, each showing the
                                // server's message in a dialog titled with STORE_NAME.
                                if (response.body().getSuccess().equals("0")) {
                                    progressDialog.dismiss();
                                    SweetAlertDialog pDialog = new SweetAlertDialog(LoginActivity_theame_four.this);
                                    pDialog.setTitleText(STORE_NAME);
                                    pDialog.setContentText(response.body().getMessage());
                                    pDialog.show();
                                    pDialog.setCancelable(true);
                                    Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                    btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));
                                    Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                }

                                if (response.body().getSuccess().equals("2")) {
                                    progressDialog.dismiss();
                                    SweetAlertDialog pDialog = new SweetAlertDialog(LoginActivity_theame_four.this);
                                    pDialog.setTitleText(STORE_NAME);
                                    pDialog.setContentText(response.body().getMessage());
                                    pDialog.show();
                                    pDialog.setCancelable(true);
                                    Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                    btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));
                                    Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                }

                            }
                        }


                        @Override
                        public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                            // A transport failure only closes the spinner and shows nothing,
                            // leaving the fields filled for another try.
                            progressDialog.dismiss();
                        }
                    });
                }
            }
        });

    }

    public static RequestBody toRequestBody(String value) {
        // Wraps a string as a text/plain body so the Retrofit map sends each value as its own part
        // under its key.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }


    // Fetches reg id from shared preferences
    // and stores it as the device id
    private void loadFirebaseRegId() {
        // The "ah_firebase" file name and the "regId" key have to match whatever writes the token.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        // A missing key reads as null, and TextUtils.isEmpty treats null and "" alike, so only a
        // non-empty token replaces the stored id.
        String regId = pref.getString("regId", null);

        if (!TextUtils.isEmpty(regId)) {
            SessionManager session = new SessionManager(this);
            // The token is saved in the session for later screens and copied into the field so the
            // next sign-in here uses it without re-reading.
            session.storeDeviceId(regId);
            this.device_id = regId;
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

        // clearing the notification tray
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    @Override
    protected void onPause() {
        // Broadcasts sent while paused are not delivered here; a token saved meanwhile is only
        // picked up by the next registrationComplete broadcast.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Uses the default behaviour, which finishes this activity.
        super.onBackPressed();
    }
}
