/*
 * Shows a sign-up form for one store, fills in the store's name and logo from the server, checks
 * the fields and sends a registration request. onCreate reads the device id and store name from
 * SessionManager, starts an asynchronous store-details request and wires two click handlers, and
 * every network value goes through toRequestBody as a text/plain part. STORE_NAME is shared state:
 * it starts as the session value, may be replaced when the store-details reply arrives, and is
 * read as the title of each dialog when that dialog is built. After a successful registration the
 * user is sent to LoginActivity_theame_four.
 */
package com.evtevio.Timesofstyles.activity.RegisterPage;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtevio.Timesofstyles.Api.ApiServiceRegister;
import com.evtevio.Timesofstyles.Api.ApiServiceStoreDetails;
import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.EdittextLib.EnhancedEditText;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
import com.evtevio.Timesofstyles.activity.FontawsomeLib.FontAwesome;
import com.evtevio.Timesofstyles.activity.LoginActivities.LoginActivity_theame_four;
import com.evtevio.Timesofstyles.activity.SampleApplication;
import com.evtevio.Timesofstyles.app.RetroClient;
import com.evtevio.Timesofstyles.app.SessionManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state lives in fields so the anonymous callbacks and click listeners created in onCreate
 * can read the form views and STORE_NAME when they run, which is later.
 */
public class RegisterActivity_theame_Four extends AppCompatActivity {

    /**
     * fname, lname, email, mobile and password are bound in onCreate and stay null until it runs;
     * the sign-up handler reads their text only at click time.
     */
    EnhancedEditText fname,lname,email,mobile,password,userid;
    Typeface font, font1;
    RelativeLayout signup;
    /**
     * device_id is read once from the session; STORE_NAME can change after onCreate returns, so a
     * dialog shows whichever value is current when it is created.
     */
    String device_id,STORE_NAME;
    ImageView logoapp;
    TextView logo;

    /**
     * Copies the base configuration and pins fontScale to 1.0, so the system text-size setting
     * does not enlarge or shrink this screen's text. The override has to be applied here, before
     * any resources are loaded from this context.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // A copy is edited so the base context's own configuration object is left unchanged.
        Configuration configuration = new Configuration(base.getResources()
                .getConfiguration());
        configuration.fontScale = 1.0f;
        //0.85 small size, 1 normal size ,1,15 larger size   and._1.3 Largest size
        applyOverrideConfiguration(configuration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_theame_four);
        // Keeps the soft keyboard hidden when the form first appears, even though it opens with
        // text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Thread.setDefaultUncaughtExceptionHandler sets the process-wide default, so this handler
        // applies to uncaught exceptions on any thread that has no handler of its own, not only to
        // this screen.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(
                this, RegisterActivity_theame_Four.class));
// -------------------set fantawsomelibrary--------------------------
        FontAwesome.applyToAllViews(this, findViewById(R.id.activity_main));
        SessionManager session = new SessionManager(this);
        // HashMap.get returns null for a missing key, so device_id or STORE_NAME can be null if
        // the session has no stored value.
        HashMap<String, String> user = session.getDeviceId();
        device_id = user.get("device_id");
        HashMap<String, String> user2= session.getstorename();
        STORE_NAME = user2.get("sname");
// -------------------Google Analytics--------------------------
        SampleApplication application = (SampleApplication) getApplicationContext();
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        //Set screen name.
        String pageName = "Register Page (" + STORE_NAME + ")";
        // The resulting screen name keeps the leading space, e.g. " ANDROID/Register Page (Demo)".
        mTracker.setScreenName(" ANDROID/" +pageName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // The event uses the page name for both category and action, so it records only that the
        // page was opened.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(pageName)
                .setAction(pageName)
                .build());

        font = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Medium.otf");
        font1 = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Heavy.otf");

        logoapp=(ImageView) findViewById(R.id.logoapp);

        // The store-details request runs asynchronously: the rest of onCreate continues at once,
        // and a tap on sign-up before the reply arrives still uses the session's store name.
        ApiServiceStoreDetails apiInterface = RetroClient.getApiServiceStoreDetails();
        //__________Store details get___________
        HashMap<String, RequestBody> map = new HashMap<>();
        // The same fixed vid value is sent again with the registration request below.
        map.put("vid", toRequestBody("5e0b4f97a9a26"));
        Call<GetLoginDetail> call2 = apiInterface.send(map);
        call2.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                // Only HTTP 200 is acted on; any other status, and onFailure, leave the session
                // store name and the layout's own logo in place.
                if(response.code()==200){
                    if (response.body().getSuccess().equals("1")) {
                        SessionManager session = new SessionManager(RegisterActivity_theame_Four.this);
                        // The first entry of the user roles list is taken as the store record; its
                        // name updates both the field and the session for later screens.
                        STORE_NAME = response.body().getUserRoles().get(0).getStore_name();
                        // The logo is fetched only when its URL string is non-empty; Picasso loads
                        // it in the background and sets it on logoapp when it arrives.
                        session.setstore_name(response.body().getUserRoles().get(0).getStore_name());if(response.body().getUserRoles().get(0).getLogo().length()>0) { Picasso.with(RegisterActivity_theame_Four.this).load(response.body().getUserRoles().get(0).getLogo()).into(logoapp); }
                    }
                    if(response.body().getSuccess().equals("0")){}
                    if(response.body().getSuccess().equals("2")){}
                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
            }
        });

        fname = (EnhancedEditText) findViewById(R.id.fname);
        lname = (EnhancedEditText) findViewById(R.id.lname);
        email = (EnhancedEditText) findViewById(R.id.email);
        mobile = (EnhancedEditText) findViewById(R.id.mobile);
        password = (EnhancedEditText) findViewById(R.id.password);
        // The typed characters are masked.
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        Button signin_btn_sign = (Button) findViewById(R.id.signin_btn_sign);
        signin_btn_sign.setTypeface(font1);
        TextView a = (TextView) findViewById(R.id.a);
        logo = (TextView) findViewById(R.id.logo);
        TextView c = (TextView) findViewById(R.id.c);
        TextView d = (TextView) findViewById(R.id.d);
        signup = (RelativeLayout) findViewById(R.id.signup);
        a.setTypeface(font1);
        logo.setTypeface(font);
        c.setTypeface(font);
        d.setTypeface(font1);
        fname.setTypeface(font);
        lname.setTypeface(font);
        email.setTypeface(font);
        mobile.setTypeface(font);
        password.setTypeface(font);

        // Opens the login screen with a slide animation; this activity is not finished, so it
        // stays on the back stack beneath the login screen.
        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), LoginActivity_theame_four.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        // Fields are checked in a fixed order (first name, last name, email, mobile, password);
        // only the first failing check shows a dialog and no request is sent. Checks use raw text
        // length, so a field holding only spaces counts as filled.
        signin_btn_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fname.getText().length() == 0) {
                    SweetAlertDialog pDialog = new SweetAlertDialog(RegisterActivity_theame_Four.this);
                    pDialog.setTitleText(STORE_NAME);
                    pDialog.setContentText("Please Enter First Name!! ");
                    pDialog.show();
                    pDialog.setCancelable(true);
                    // The confirm and cancel buttons are looked up on the dialog after show() and
                    // recoloured; the cancel colour is read through the confirm button's
                    // resources, which are the same app resources.
                    Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

                    Button cancel_button = (Button) pDialog.findViewById(R.id.cancel_button);
                    cancel_button.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                } else if (lname.getText().length() == 0) {
                    SweetAlertDialog pDialog = new SweetAlertDialog(RegisterActivity_theame_Four.this);
                    pDialog.setTitleText(STORE_NAME);
                    pDialog.setContentText("Please Enter Last Name!! ");
                    pDialog.show();
                    pDialog.setCancelable(true);
                    Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

                    Button cancel_button = (Button) pDialog.findViewById(R.id.cancel_button);
                    cancel_button.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                } else if (email.getText().length() == 0) {
                    SweetAlertDialog pDialog = new SweetAlertDialog(RegisterActivity_theame_Four.this);
                    pDialog.setTitleText(STORE_NAME);
                    pDialog.setContentText("Please Enter EmailId!! ");
                    pDialog.show();
                    pDialog.setCancelable(true);
                    Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

                    Button cancel_button = (Button) pDialog.findViewById(R.id.cancel_button);
                    cancel_button.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                } else if (mobile.getText().length() != 10) {
                    SweetAlertDialog pDialog = new SweetAlertDialog(RegisterActivity_theame_Four.this);
                    pDialog.setTitleText(STORE_NAME);
                    pDialog.setContentText("Please Enter 10 digit Mobile no!! ");
                    pDialog.show();
                    pDialog.setCancelable(true);
                    Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

                    Button cancel_button = (Button) pDialog.findViewById(R.id.cancel_button);
                    cancel_button.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                } else if (password.getText().length() == 0) {
                    SweetAlertDialog pDialog = new SweetAlertDialog(RegisterActivity_theame_Four.this);
                    pDialog.setTitleText(STORE_NAME);
                    pDialog.setContentText("Please Enter Password!! ");
                    pDialog.show();
                    pDialog.setCancelable(true);
                    Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

                    Button cancel_button = (Button) pDialog.findViewById(R.id.cancel_button);
                    cancel_button.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                }
                else {

                    // The spinner is shown before the request is queued and is closed in
                    // onResponse or onFailure.
                    final SpotsDialog progressDialog = new SpotsDialog(RegisterActivity_theame_Four.this,R.style.Customfour);
                    progressDialog.show();

                    ApiServiceRegister apiInterface = RetroClient.getApiServiceRegister();
                    //__________Register request___________
                    HashMap<String, RequestBody> map = new HashMap<>();
                    // Each value is sent exactly as typed, without trimming, as its own text/plain
                    // part keyed by the server's field name.
                    map.put("first_name", toRequestBody(fname.getText().toString()));
                    map.put("last_name", toRequestBody(lname.getText().toString()));
                    map.put("email", toRequestBody(email.getText().toString()));
                    map.put("password", toRequestBody(password.getText().toString()));
                    map.put("mobile_no", toRequestBody(mobile.getText().toString()));
                    map.put("device_id", toRequestBody(device_id));
                    map.put("vid", toRequestBody("5e0b4f97a9a26"));
                    Call<GetLoginDetail> call2 = apiInterface.send(map);
                    call2.enqueue(new Callback<GetLoginDetail>() {
                        @Override
                        public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                            // If the activity was destroyed while the request was in flight, the
                            // callback stops before touching any dialog, since showing a window
                            // for a destroyed activity would fail.
                            if (isDestroyed()) {
                                return;
                            }
                            // The spinner is closed before the status is inspected, so it is gone
                            // even when the reply code matches none of the branches below.
                            progressDialog.dismiss();
                            if(response.code()==200){
                                // On success the dialog cannot be dismissed by back or an outside
                                // tap; only the confirm button closes it and moves on to login.
                                if (response.body().getSuccess().equals("1")) {
                                    progressDialog.dismiss();
                                    final SweetAlertDialog pDialog = new SweetAlertDialog(RegisterActivity_theame_Four.this);
                                    pDialog.setTitleText(STORE_NAME);
                                    pDialog.setContentText("Register Successfully..!!Please Login.");
                                    pDialog.show();
                                    pDialog.setCancelable(false);
                                    pDialog.setCanceledOnTouchOutside(false);
                                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismiss();
                                            // The login screen is started without finishing this
                                            // one, so back from login returns to this form.
                                            Intent i = new Intent(getApplicationContext(), LoginActivity_theame_four.class);
                                            startActivity(i);
                                        }
                                    });
                                    Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                    btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

                                    Button cancel_button = (Button) pDialog.findViewById(R.id.cancel_button);
                                    cancel_button.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                                }
                                // Codes "0" and "2" both show the server's message text; any other
                                // success value shows nothing once the spinner is gone.
                                if(response.body().getSuccess().equals("0")){
                                    progressDialog.dismiss();
                                    SweetAlertDialog pDialog = new SweetAlertDialog(RegisterActivity_theame_Four.this);
                                    pDialog.setTitleText(STORE_NAME);
                                    pDialog.setContentText(response.body().getMessage());
                                    pDialog.show();
                                    pDialog.setCancelable(true);
                                    Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                    btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

                                    Button cancel_button = (Button) pDialog.findViewById(R.id.cancel_button);
                                    cancel_button.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                                }
                                if(response.body().getSuccess().equals("2")){
                                    progressDialog.dismiss();
                                    SweetAlertDialog pDialog = new SweetAlertDialog(RegisterActivity_theame_Four.this);
                                    pDialog.setTitleText(STORE_NAME);
                                    pDialog.setContentText(response.body().getMessage());
                                    pDialog.show();
                                    pDialog.setCancelable(true);
                                    Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                    btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

                                    Button cancel_button = (Button) pDialog.findViewById(R.id.cancel_button);
                                    cancel_button.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                            // A transport failure only closes the spinner; the user gets no
                            // message and can tap sign-up again to retry.
                            progressDialog.dismiss();
                        }
                    });

                }
            }
        });
    }

    /**
     * Wraps a string as a text/plain RequestBody so Retrofit sends it as one part of the request
     * map; it keeps no state, and both requests in this activity build every part through it.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }
}
