/*
 * Shows a registration form and sends it to the server. On creation it reads the device id and
 * store name from the session and reports a screen view and an event to analytics. It then asks
 * the store-details service for the store name to show as the logo text. The sign-up button checks
 * the five fields in a fixed order and shows the first failure in a dialog. Only when every check
 * passes does it post the fields as text/plain parts to the register service, showing a progress
 * dialog until the reply arrives.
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
import com.evtevio.Timesofstyles.activity.LoginActivities.LoginActivity_Theame_Three;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fields hold the views and values that the click handlers and network callbacks read after
 * onCreate has returned. STORE_NAME can be replaced by the store-details reply, so dialogs shown
 * later may carry a different title from the analytics name.
 */
public class RegisterActivity_Theame_three extends AppCompatActivity {
    EnhancedEditText fname,lname,email,mobile,password;
    RelativeLayout signup;
    Typeface font,font1;
    /**
     * device_id and STORE_NAME come from the session in onCreate, and device_id is sent with every
     * registration.
     */
    String STORE_NAME, device_id;
    TextView logo;

    EnhancedEditText userid;

    @Override
    protected void attachBaseContext(Context newBase) {
        // applyOverrideConfiguration has to run before the activity first touches its resources or
        // assets. That is why the override sits here, straight after the base context is attached,
        // and not in onCreate.
        super.attachBaseContext(newBase);

        // Ignore the system font scale so the layout keeps its designed text sizes
        Configuration overrideConfiguration = new Configuration(newBase.getResources().getConfiguration());
        overrideConfiguration.fontScale = 1.0f;
        applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_theame_three);

        // Keeps the soft keyboard closed when the screen opens, even though the first field can
        // take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Sets the process-wide default handler, so uncaught exceptions on any thread without its
        // own handler go to MyExceptionHandler from now on. Every onCreate installs a new
        // instance.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this,RegisterActivity_Theame_three.class));
        FontAwesome.applyToAllViews(this, findViewById(R.id.activity_main));
        SessionManager sessionManager = new SessionManager(this);
        // If a returned map lacks the key, HashMap.get yields null. That null is then sent as
        // device_id, or shown as "null" when concatenated into the analytics name.
        HashMap<String, String> user1 = sessionManager.getDeviceId();
        device_id = user1.get("device_id");
        HashMap<String, String> user2 = sessionManager.getstorename();
        STORE_NAME = user2.get("sname");

        SampleApplication application = (SampleApplication) getApplicationContext();
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        // For a stored name of Acme this gives "Register Page (Acme)", and the screen name becomes
        // " ANDROID/Register Page (Acme)" with a leading space.
        String name = "Register Page ("+STORE_NAME+")";

        mTracker.setScreenName(" ANDROID/" + name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // The event reuses the same text for both category and action, so it counts visits under
        // the page name.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(name)
                .setAction(name)
                .build());

        font = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Medium.ttf");
        font1 = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Bold.ttf");
        logo = (TextView) findViewById(R.id.logo);
        logo.setTypeface(font1);

        // Fetch the store name from the server and show it as the logo text
        ApiServiceStoreDetails apiService;
        apiService = RetroClient.getApiServiceStoreDetails();
        HashMap<String, RequestBody> map = new HashMap<>();
        // This fixed vid value is also sent with the registration request, so both calls refer to
        // the same store.
        map.put("vid", toRequestBody("5e0b4f97a9a26"));
        Call<GetLoginDetail> result = apiService.send(map);
        // Retrofit on Android delivers this callback on the main thread, which lets it update the
        // logo TextView directly.
        result.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        SessionManager user = new SessionManager(RegisterActivity_Theame_three.this);
                        // Only the first user-role entry is read. Assigning STORE_NAME here means
                        // validation and result dialogs opened after this reply use the server's
                        // store name as their title. The value is also saved to the session for
                        // other screens.
                        STORE_NAME = response.body().getUserRoles().get(0).getStore_name();
                        user.setstore_name(response.body().getUserRoles().get(0).getStore_name());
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
        fname = (EnhancedEditText) findViewById(R.id.fname);
        lname = (EnhancedEditText) findViewById(R.id.lname);
        email = (EnhancedEditText) findViewById(R.id.email);
        mobile = (EnhancedEditText) findViewById(R.id.mobile);
        password = (EnhancedEditText) findViewById(R.id.password);
        // The input type is set in code so the password field masks its text whatever the layout
        // declares.
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        ImageView submitImage = (ImageView) findViewById(R.id.submit);
        Button signin_btn_sign = (Button) findViewById(R.id.signin_btn_sign);


        TextView textA = (TextView) findViewById(R.id.a);

        // R.id.logo is the same view already held in logo, looked up again so it can be styled
        // alongside the other labels.
        TextView textB = (TextView) findViewById(R.id.logo);

        TextView textC = (TextView) findViewById(R.id.c);

        TextView textD = (TextView) findViewById(R.id.d);

        signup=(RelativeLayout) findViewById(R.id.signup);


        textA.setTypeface(font);

        textB.setTypeface(font);

        textC.setTypeface(font);

        textD.setTypeface(font);
        fname.setTypeface(font);
        lname.setTypeface(font);
        email.setTypeface(font);
        mobile.setTypeface(font);
        password.setTypeface(font);
        signin_btn_sign.setTypeface(font);
        // Opens the login screen with a slide animation. This activity is not finished, so Back
        // returns to the partly filled form.
        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), LoginActivity_Theame_Three.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

            }
        });


        signin_btn_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checks run top to bottom and stop at the first failure, so only one dialog
                // appears per tap. First name, last name, email and password need at least one
                // character. The mobile check counts characters and needs exactly ten: nine or
                // eleven both fail, and this code does not check the email format or that the
                // mobile entry is all digits.
                if (fname.getText().length()==0){
                    final SweetAlertDialog sweetAlertDialog  = new SweetAlertDialog(RegisterActivity_Theame_three.this);
                    sweetAlertDialog.setTitleText(STORE_NAME);
                    sweetAlertDialog.setContentText("Please Enter First Name!! ");
                    sweetAlertDialog.show();
                    // A cancelable dialog can be closed with Back or a tap outside, returning the
                    // user to the form unchanged.
                    sweetAlertDialog.setCancelable(true);
                    // The buttons are looked up only after show(), because the dialog builds its
                    // content view on first show and findViewById would find nothing before that.
                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.threenew));
                    Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
               }


                else if (lname.getText().length()==0){
                    final SweetAlertDialog sweetAlertDialog  = new SweetAlertDialog(RegisterActivity_Theame_three.this);
                    sweetAlertDialog.setTitleText(STORE_NAME);
                    sweetAlertDialog.setContentText("Please Enter Last Name!! ");
                    sweetAlertDialog.show();
                    sweetAlertDialog.setCancelable(true);
                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.threenew));
                    Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                }

                else if (email.getText().length()==0){
                    final SweetAlertDialog sweetAlertDialog  = new SweetAlertDialog(RegisterActivity_Theame_three.this);
                    sweetAlertDialog.setTitleText(STORE_NAME);
                    sweetAlertDialog.setContentText("Please Enter EmailId!! ");
                    sweetAlertDialog.show();
                    sweetAlertDialog.setCancelable(true);
                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.threenew));
                    Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                }

                else if (mobile.getText().length()!=10){
                    final SweetAlertDialog sweetAlertDialog  = new SweetAlertDialog(RegisterActivity_Theame_three.this);
                    sweetAlertDialog.setTitleText(STORE_NAME);
                    sweetAlertDialog.setContentText("Please Enter 10 digit Mobile no!! ");
                    sweetAlertDialog.show();
                    sweetAlertDialog.setCancelable(true);
                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.threenew));
                    Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                }

                else if (password.getText().length()==0){
                    final SweetAlertDialog sweetAlertDialog  = new SweetAlertDialog(RegisterActivity_Theame_three.this);
                    sweetAlertDialog.setTitleText(STORE_NAME);
                    sweetAlertDialog.setContentText("Please Enter Password!! ");
                    sweetAlertDialog.show();
                    sweetAlertDialog.setCancelable(true);
                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.threenew));
                    Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                }



                else {



                    // The progress dialog covers the form from this point until one of the
                    // callback paths below dismisses it.
                    final SpotsDialog progressDialog1 = new SpotsDialog(RegisterActivity_Theame_three.this,R.style.Customthree);
                    progressDialog1.show();

                    ApiServiceRegister apiService;
                    apiService = RetroClient.getApiServiceRegister();
                    HashMap<String, RequestBody> map1 = new HashMap<>();
                    // Each map key becomes the name of a text/plain part in the request, holding
                    // the raw field text exactly as typed.
                    map1.put("first_name", RegisterActivity_Theame_three.toRequestBody(fname.getText().toString()));
                    map1.put("last_name", RegisterActivity_Theame_three.toRequestBody(lname.getText().toString()));
                    map1.put("email", RegisterActivity_Theame_three.toRequestBody(email.getText().toString()));
                    map1.put("password", RegisterActivity_Theame_three.toRequestBody(password.getText().toString()));
                    map1.put("mobile_no", RegisterActivity_Theame_three.toRequestBody(mobile.getText().toString()));
                    map1.put("device_id", RegisterActivity_Theame_three.toRequestBody(device_id));
                    map1.put("vid", RegisterActivity_Theame_three.toRequestBody("5e0b4f97a9a26"));
                    // login_from is always sent as "1" from this screen, next to the device id
                    // read in onCreate.
                    map1.put("login_from", RegisterActivity_Theame_three.toRequestBody("1"));
                    Call<GetLoginDetail> result1 = apiService.send(map1);
                    result1.enqueue(new Callback<GetLoginDetail>() {
                        @Override
                        public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                            // The reply can arrive after the user has left the screen, and
                            // creating dialogs on a destroyed activity would fail. Returning early
                            // skips the dismiss as well, since the window is already gone.
                            if (isDestroyed()) {
                                return;
                            }

                            // A non-200 reply only dismisses the progress dialog. An HTTP 200
                            // reply dismisses it only when its success value is "1", "0" or "2".
                            if (response.code() == 200) {
                                if (response.body().getSuccess().equals("1")) {
                                    progressDialog1.dismiss();

                                    // This dialog is made non-cancelable so that its confirm
                                    // button is the only way to close it, which always leads on to
                                    // the login screen.
                                    final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(RegisterActivity_Theame_three.this);
                                    sweetAlertDialog.setTitleText(STORE_NAME);
                                    sweetAlertDialog.setContentText("Register Successfully..!!"+"Please Login.");
                                    sweetAlertDialog.show();
                                    sweetAlertDialog.setCancelable(false);
                                    sweetAlertDialog.setCanceledOnTouchOutside(false);
                                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismiss();
                                            // The login screen is started on top of this one
                                            // without finishing it, so Back from login returns
                                            // here.
                                            Intent i = new Intent(getApplicationContext(), LoginActivity_Theame_Three.class);
                                            startActivity(i);
                                        }
                                    });
                                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                    btn.setBackgroundColor(btn.getResources().getColor(R.color.threenew));
                                    Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));


                                }

                                // For "0" and "2" the dialog text comes from the server's message,
                                // so the wording of the failure is decided by the server.
                                if (response.body().getSuccess().equals("0")){
                                    progressDialog1.dismiss();

                                    final SweetAlertDialog sweetAlertDialog  = new SweetAlertDialog(RegisterActivity_Theame_three.this);
                                    sweetAlertDialog.setTitleText(STORE_NAME);
                                    sweetAlertDialog.setContentText(response.body().getMessage());
                                    sweetAlertDialog.show();
                                    sweetAlertDialog.setCancelable(true);
                                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                    btn.setBackgroundColor(btn.getResources().getColor(R.color.threenew));
                                    Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                }
                                if (response.body().getSuccess().equals("2")){
                                    progressDialog1.dismiss();

                                    final SweetAlertDialog sweetAlertDialog  = new SweetAlertDialog(RegisterActivity_Theame_three.this);
                                    sweetAlertDialog.setTitleText(STORE_NAME);
                                    sweetAlertDialog.setContentText(response.body().getMessage());
                                    sweetAlertDialog.show();
                                    sweetAlertDialog.setCancelable(true);
                                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                    btn.setBackgroundColor(btn.getResources().getColor(R.color.threenew));
                                    Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                }

                            } else {
                                // Non-200 replies only close the progress dialog and give no
                                // message, leaving the form as it was so the user can tap again.
                                progressDialog1.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                            // A transport failure, such as no connection or a parse error, also
                            // just closes the progress dialog, so a retry means tapping the button
                            // again.
                            progressDialog1.dismiss();
                        }
                    });
                }
            }});


    }
    /**
     * Wraps a string as a text/plain request body. It is static so the anonymous click and
     * callback classes can call it through the class name, and both the store-details request and
     * the registration request build their form parts with it. An empty string gives a zero-length
     * body.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }
}
