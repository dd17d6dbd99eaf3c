/*
 * Runs a sign-up screen: onCreate reads the device id and store name from SessionManager, reports
 * a screen view and an event to the analytics tracker, starts a background request that may
 * replace the store name, and wires two click handlers. The sign-in button checks first name, last
 * name, email, mobile and password in that order and shows one alert for the first check that
 * fails. Only when all checks pass does it post the fields, the device id and a fixed vid to the
 * registration service, each wrapped as a text/plain body by toRequestBody. STORE_NAME is shared
 * by every handler as the title of its alerts, so an alert shows the session value until the
 * store-details reply overwrites it. Both the signup layout and the successful-registration dialog
 * lead to LoginActivity_theame_five.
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
import com.evtevio.Timesofstyles.activity.LoginActivities.LoginActivity_theame_five;
import com.evtevio.Timesofstyles.activity.SampleApplication;
import com.evtevio.Timesofstyles.app.RetroClient;
import com.evtevio.Timesofstyles.app.SessionManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import dmax.dialog.SpotsDialog;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class RegisterActivity_theame_Five extends AppCompatActivity  {
    /**
     * Form inputs whose text is read only when the sign-in button is pressed, so whatever they
     * hold at that moment is what gets validated and sent.
     */
    EnhancedEditText fname,lname,email,mobile,password;
    RelativeLayout signup;
    TextView logo;
    /**
     * Read from the session in onCreate and sent unchanged as the device_id part; it is null when
     * the session map has no device_id key.
     */
    String device_id;
    /**
     * Regular weight, used for the body text and the input fields.
     */
    Typeface font;
    /**
     * Bold weight, used for the sign-in button and two of the labels.
     */
    Typeface font1;
    /**
     * Title of every alert on this screen; it starts as the session value and is overwritten on
     * the main thread by a success reply to the store-details request.
     */
    String STORE_NAME;
    ImageView logoapp;
    EnhancedEditText userid;



    /**
     * Copies the incoming configuration with fontScale pinned to 1.0, so the layout's text sizes
     * ignore the system font-size setting. applyOverrideConfiguration must run before any
     * resources are read, which is why it is called here rather than in onCreate.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        Configuration override = new Configuration(newBase.getResources().getConfiguration());
        override.fontScale = 1.0f;
        applyOverrideConfiguration(override);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_theame_five);
        // Keeps the soft keyboard closed when the screen opens, even if the first field takes
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // This handler becomes the default for uncaught exceptions on every thread without its own
        // handler, not only for this screen, and it is given this activity and its class.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this,RegisterActivity_theame_Five.class));
        // Runs after setContentView because it walks the inflated activity_main tree.
        FontAwesome.applyToAllViews(this, findViewById(R.id.activity_main));

        SessionManager sessionManager = new SessionManager(this);
        // Both session values come back as maps keyed by a fixed name; a missing key gives null.
        final HashMap<String, String> deviceIdMap = sessionManager.getDeviceId();
        device_id = deviceIdMap.get("device_id");
        HashMap<String, String> sname = sessionManager.getstorename();
        STORE_NAME = sname.get("sname");
        SampleApplication application = (SampleApplication) getApplicationContext();
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        // Example: with the session store name Acme, the screen name becomes " ANDROID/Register
        // Page (Acme)" with its leading space, and the event uses "Register Page (Acme)" as both
        // its category and its action.
        String s = "Register Page" + " (" + STORE_NAME + ")";
        mTracker.setScreenName(" ANDROID/" + s);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(s)
                .setAction(s)
                .build());
        font = Typeface.createFromAsset(getAssets(), "fonts/Nunito/NunitoSans-Regular.ttf");
        font1 = Typeface.createFromAsset(getAssets(), "fonts/Nunito/NunitoSans-Bold.ttf");

        // Refresh the store name used as the title of the alert dialogs
        ApiServiceStoreDetails apiService = RetroClient.getApiServiceStoreDetails();

        HashMap<String, RequestBody> params = new HashMap<>();
        // A fixed vid string, the same value the registration request sends.
        params.put("vid", toRequestBody("5e0b4f97a9a26"));

        // enqueue returns at once and Retrofit delivers the callback on the main thread, so the
        // form below is wired without waiting for this reply.
        Call<GetLoginDetail> resultCall = apiService.send(params);
        resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail>response) {

                // Only an HTTP 200 reply is read; any other status, or a failed call, leaves
                // STORE_NAME at its session value.
                if (response.code() == 200) {

                    if (response.body().getSuccess().equals("1")) {
                        SessionManager user = new SessionManager(RegisterActivity_theame_Five.this);
                        // Takes the store name from the first user role and stores it in two
                        // places: STORE_NAME for alerts shown later on this screen, and the
                        // session for other screens.
                        STORE_NAME=response.body().getUserRoles().get(0).getStore_name();
                        user.setstore_name(response.body().getUserRoles().get(0).getStore_name());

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



        fname=(EnhancedEditText)findViewById(R.id.fname);
        lname=(EnhancedEditText)findViewById(R.id.lname);
        email=(EnhancedEditText)findViewById(R.id.email);
        mobile=(EnhancedEditText)findViewById(R.id.mobile);
        password=(EnhancedEditText)findViewById(R.id.password);
        // Sets the input type in code so the password is masked whatever the layout declares.
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button signin=(Button)findViewById(R.id.signin_btn_sign);
        signin.setTypeface(font1);
        TextView a=(TextView)findViewById(R.id.a);
        TextView logo=(TextView)findViewById(R.id.logo);
        TextView c=(TextView)findViewById(R.id.c);
        TextView d=(TextView)findViewById(R.id.d);
         signup=(RelativeLayout)findViewById(R.id.signup);
        TextView aa=(TextView)findViewById(R.id.aa);
        TextView bb=(TextView)findViewById(R.id.bb);
        TextView cc=(TextView)findViewById(R.id.cc);
        TextView dd=(TextView)findViewById(R.id.dd);
        TextView ee=(TextView)findViewById(R.id.ee);
        aa.setTypeface(font);
        bb.setTypeface(font);
        cc.setTypeface(font);
        dd.setTypeface(font);
        ee.setTypeface(font);
        a.setTypeface(font1);
        logo.setTypeface(font);
        c.setTypeface(font);
        d.setTypeface(font1);
        fname.setTypeface(font);
        lname.setTypeface(font);
        email.setTypeface(font);
        mobile.setTypeface(font);
        password.setTypeface(font);

        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the login screen with a slide animation; this activity is not finished, so
                // pressing back returns to the form.
                Intent i = new Intent(getApplicationContext(), LoginActivity_theame_five.class);

                startActivity(i);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });


        signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and stop at the first failure, so each press shows at
                // most one alert; for example, an empty last name together with an empty email
                // shows only the last-name alert.
                if (fname.getText().length() == 0) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(RegisterActivity_theame_Five.this);
                    sweetAlertDialog.setTitleText(STORE_NAME);
                    sweetAlertDialog.setContentText("Please Enter First Name!! ");
                    sweetAlertDialog.show();
                    sweetAlertDialog.setCancelable(true);
                    // The buttons are looked up after show(), once the dialog has built its views;
                    // the confirm button is tinted blue and the cancel button gray, as in every
                    // alert below.
                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.text_blue));
                    Button btncalcel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);

                    btncalcel.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                } else if (lname.getText().length() == 0) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(RegisterActivity_theame_Five.this);
                    sweetAlertDialog.setTitleText(STORE_NAME);
                    sweetAlertDialog.setContentText("Please Enter Last Name!! ");
                    sweetAlertDialog.show();
                    sweetAlertDialog.setCancelable(true);
                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.text_blue));
                    Button btncalcel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);

                    btncalcel.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                } else if (email.getText().length() == 0) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(RegisterActivity_theame_Five.this);
                    sweetAlertDialog.setTitleText(STORE_NAME);
                    sweetAlertDialog.setContentText("Please Enter EmailId!! ");
                    sweetAlertDialog.show();
                    sweetAlertDialog.setCancelable(true);
                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.text_blue));
                    Button btncalcel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);

                    btncalcel.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                } else if (mobile.getText().length() != 10) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(RegisterActivity_theame_Five.this);
                    sweetAlertDialog.setTitleText(STORE_NAME);
                    sweetAlertDialog.setContentText("Please Enter 10 digit Mobile no!! ");
                    sweetAlertDialog.show();
                    sweetAlertDialog.setCancelable(true);
                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.text_blue));
                    Button btncalcel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btncalcel.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                } else if (password.getText().length() == 0) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(RegisterActivity_theame_Five.this);
                    sweetAlertDialog.setTitleText(STORE_NAME);
                    sweetAlertDialog.setContentText("Please Enter Password!! ");
                    sweetAlertDialog.show();
                    sweetAlertDialog.setCancelable(true);
                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.text_blue));
                    Button btncalcel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btncalcel.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                } else {


// The spinner is dismissed when any reply arrives and in onFailure.
final     SpotsDialog  progressDialog = new SpotsDialog(RegisterActivity_theame_Five.this,R.style.Customfour);
    progressDialog.show();

                    ApiServiceRegister apiService = RetroClient.getApiServiceRegister();

                    // Each value becomes its own text/plain part keyed by the field name the
                    // service reads; the text is read now, so later edits do not change this
                    // request.
                    HashMap<String, RequestBody> params = new HashMap<>();

                    params.put("first_name", toRequestBody(fname.getText().toString()));
                    params.put("last_name", toRequestBody(lname.getText().toString()));
                    params.put("email", toRequestBody(email.getText().toString()));
                    params.put("password", toRequestBody(password.getText().toString()));
                    params.put("mobile_no", toRequestBody(mobile.getText().toString()));
                    params.put("device_id", toRequestBody(device_id));
                    params.put("vid", toRequestBody("5e0b4f97a9a26"));

                    // As with the store-details call, the reply arrives on the main thread, so the
                    // dialogs can be built directly inside the callback.
                    Call<GetLoginDetail> resultCall = apiService.send(params);
                    resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
                        @Override
                        public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail>response) {
                            // If the activity was destroyed before the reply arrived, the callback
                            // returns without touching the spinner or building dialogs on a window
                            // that no longer exists.
                            if (isDestroyed()) {
                                return;
                            }
                            progressDialog.dismiss();
                            // A reply with any status other than 200 only closes the spinner and
                            // shows no alert.
                            if (response.code() == 200) {

                     // A success value of "1" means the account was created. This alert cannot be
                     // closed with back or an outside tap, so its confirm button is the only way
                     // on to the login screen.
                     if (response.body().getSuccess().equals("1")) {
                           progressDialog.dismiss();
                         SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(RegisterActivity_theame_Five.this);
                         sweetAlertDialog.setTitleText(STORE_NAME);
                         sweetAlertDialog.setContentText("Register Successfully..!!Please Login.");
                         sweetAlertDialog.show();
                         sweetAlertDialog.setCancelable(false);
                         sweetAlertDialog.setCanceledOnTouchOutside(false);

                         sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                     @Override
                                     public void onClick(SweetAlertDialog sweetAlertDialog) {
                                         sweetAlertDialog.dismiss();
                                         // Login opens on top without finishing this activity, so
                                         // pressing back from it returns to the filled-in form.
                                         Intent i = new Intent(getApplicationContext(), LoginActivity_theame_five.class);
                                         startActivity(i);

                                     }

                                 });

                                 Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                 btn.setBackgroundColor(btn.getResources().getColor(R.color.text_blue));

                                 Button btncalcel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);

                                 btncalcel.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                    }

                    // For "0" the server's own message text becomes the alert body, and the user
                    // can dismiss it to correct the form and try again.
                    if (response.body().getSuccess().equals("0")) {
                          progressDialog.dismiss();
                                 SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(RegisterActivity_theame_Five.this);
                                 sweetAlertDialog.setTitleText(STORE_NAME);
                                 sweetAlertDialog.setContentText(response.body().getMessage());
                                 sweetAlertDialog.show();
                                 sweetAlertDialog.setCancelable(true);



                                 Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                 btn.setBackgroundColor(btn.getResources().getColor(R.color.text_blue));

                                 Button btncalcel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);

                                 btncalcel.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                    }

                    // A value of "2" is handled the same way as "0", showing the server message in
                    // a cancelable alert.
                    if (response.body().getSuccess().equals("2")) {
                        progressDialog.dismiss();


                                 SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(RegisterActivity_theame_Five.this);
                                 sweetAlertDialog.setTitleText(STORE_NAME);
                                 sweetAlertDialog.setContentText(response.body().getMessage());
                                 sweetAlertDialog.show();
                                 sweetAlertDialog.setCancelable(true);


                                 Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                 btn.setBackgroundColor(btn.getResources().getColor(R.color.text_blue));

                                 Button btncalcel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);

                                 btncalcel.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                    }
                                }
                            }
                        @Override
                        public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                            if (isDestroyed()) {
                                return;
                            }
                            // A network or parsing failure only closes the spinner; no alert is
                            // shown to the user.
                            progressDialog.dismiss();
                        }

                    });
                }
            }
        });

    }


    /**
     * Wraps a string as a text/plain request body; OkHttp encodes a String as UTF-8 when the media
     * type names no charset, so "Asha" becomes a 4-byte body. Both requests build every part
     * through this method.
     */
    public static RequestBody toRequestBody (String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }
}
