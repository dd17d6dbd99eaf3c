/*
 * Shows a registration form, checks five fields in a fixed order, and posts them with the stored
 * device id to a register endpoint through Retrofit. onCreate does all the setup. It reads the
 * device id and store name from SessionManager and reports a screen view and an event to the
 * analytics tracker. It then starts an asynchronous store-details request that may replace
 * STORE_NAME and load the logo, and wires the fields and two click listeners. STORE_NAME is shared
 * state: each alert reads it when the alert is built, so alerts show the session value until the
 * store-details reply arrives and the fetched name after it.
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
import com.evtevio.Timesofstyles.activity.LoginActivities.LoginActivity;
import com.evtevio.Timesofstyles.activity.LoginActivities.LoginActivity_theame_two;
import com.evtevio.Timesofstyles.activity.SampleApplication;
import com.evtevio.Timesofstyles.app.RetroClient;
import com.evtevio.Timesofstyles.app.SessionManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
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

public class RegisterActivity_theame_two extends AppCompatActivity {
    /**
     * Assigned in onCreate; the submit listener reads their text only when the button is pressed,
     * so a check always sees what is typed at that moment.
     */
    EnhancedEditText fname,lname,email,mobile,password;
    RelativeLayout signup;
    EnhancedEditText userid;

    Typeface font ;
    /**
     * Read from the session in onCreate and sent unchanged as the "device_id" part of the
     * registration request.
     */
    String device_id;
    /**
     * Starts as the session's stored name and can be overwritten by the store-details reply; used
     * as the title of every alert and in the analytics page name.
     */
    String STORE_NAME;

    TextView logo;
    ImageView logoapp;

    @Override
    protected void attachBaseContext(Context newBase) {

        super.attachBaseContext(newBase);
        // Keep the layout independent of the system font scale
        Configuration overrideConfiguration = new Configuration(newBase.getResources().getConfiguration());

        // A scale of 1.0 maps sp sizes as if the user chose the default text size, so with a
        // system scale of 1.3 a 14sp label still renders like 14sp instead of 18.2sp.
        overrideConfiguration.fontScale = 1.00f;
        // applyOverrideConfiguration only takes effect if called before the context's resources
        // are first used, which is why it runs here rather than in onCreate.
        applyOverrideConfiguration(overrideConfiguration);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_theame_two);
        // The keyboard stays hidden when the screen opens, even though the first view is an input
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // This replaces the process-wide default handler, so an uncaught exception on any thread
        // without its own handler goes to a MyExceptionHandler built from this activity and its
        // class.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this,RegisterActivity_theame_two.class));

        // Runs after setContentView because it walks the inflated tree rooted at activity_main;
        // before that, findViewById would return null.
        FontAwesome.applyToAllViews(RegisterActivity_theame_two.this, findViewById(R.id.activity_main));

        final SessionManager pref = new SessionManager(this);

        // If the session has no entry for a key, HashMap.get returns null; for the store name,
        // string concatenation then gives the page name "Register Page (null)".
        HashMap<String, String> deviceId = pref.getDeviceId();
        device_id = deviceId.get("device_id");
        HashMap<String, String> st_name = pref.getstorename();
        STORE_NAME = st_name.get("sname");

        // The cast only succeeds when the manifest's application class is SampleApplication.
        SampleApplication application = (SampleApplication) getApplicationContext();
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);

        // For a stored name "Demo" this gives "Register Page (Demo)" and a screen name "
        // ANDROID/Register Page (Demo)", with the leading space kept.
        String Page_name ="Register Page"+" ("+STORE_NAME+")";
        mTracker.setScreenName(" ANDROID/"+Page_name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // The event uses the page name as both category and action, so each store's register
        // visits group under their own label.
        mTracker.send(new HitBuilders.EventBuilder().setCategory(Page_name).setAction(Page_name).build());

        // Loaded once from assets and reused for the four labels and five inputs below.
        font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Roboto-Regular.ttf");



        logoapp = (ImageView)findViewById(R.id.logoapp);

        ApiServiceStoreDetails apiService =
                RetroClient.getApiServiceStoreDetails();

        // The store-details request sends a single "vid" part; nothing waits on it, and the form
        // is usable before it answers.
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("vid", toRequestBody("5e0b4f97a9a26"));
        Call<GetLoginDetail> resultCall = apiService.send(map);
        // enqueue runs the call off the main thread; Retrofit on Android delivers the callbacks on
        // the main thread, so they may touch views directly.
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                // Only HTTP 200 replies are looked at; with success "1" the first user role
                // supplies the store name and logo.
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        SessionManager pref = new SessionManager(RegisterActivity_theame_two.this);
                        // Later alerts read this field, so they show the fetched name; saving it
                        // to the session also makes the next onCreate start with it.
                        STORE_NAME = response.body().getUserRoles().get(0).getStore_name();

                        pref.setstore_name(response.body().getUserRoles().get(0).getStore_name());
                        // An empty logo string is skipped, so the image from the layout stays in
                        // place.
                        if(response.body().getUserRoles().get(0).getLogo().length() >0){
                            Picasso.with(RegisterActivity_theame_two.this).load(response.body().getUserRoles().get(0).getLogo()).into(logoapp);
                        }
                    }

                    // Replies with success "0" or "2" change nothing, so the session name and the
                    // layout's logo remain.
                    if (response.body().getSuccess().equals("0")) {
                    }
                    if (response.body().getSuccess().equals("2")) {
                    }
                }
            }

            // A failed store-details call is ignored; the screen keeps the name read from the
            // session.
            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {

            }
        });


        // The casts need these ids to be EnhancedEditText views in activity_register_theame_two.
        fname   =  (EnhancedEditText) findViewById(R.id.fname);
        lname   =   (EnhancedEditText) findViewById(R.id.lname);
        email   =   (EnhancedEditText) findViewById(R.id.email);
        mobile   =  (EnhancedEditText) findViewById(R.id.mobile);
        password   =  (EnhancedEditText) findViewById(R.id.password);

        // Both name fields share the same user icon; all five prefixes get the same theme colour
        // below.
        fname.setPrefixIcon(FontAwesomeIcons.fa_user);
        lname.setPrefixIcon(FontAwesomeIcons.fa_user);
        password.setPrefixIcon(FontAwesomeIcons.fa_lock);
        email.setPrefixIcon(FontAwesomeIcons.fa_envelope);
        mobile.setPrefixIcon(FontAwesomeIcons.fa_mobile_phone);

        fname.setPrefixColor(getResources().getColor(R.color.thtwonew));
        lname.setPrefixColor(getResources().getColor(R.color.thtwonew));
        password.setPrefixColor(getResources().getColor(R.color.thtwonew));
        email.setPrefixColor(getResources().getColor(R.color.thtwonew));
        mobile.setPrefixColor(getResources().getColor(R.color.thtwonew));
        // The class and variation flags together make the field mask its characters.
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        Button signin_btn_sign   =  (Button) findViewById(R.id.signin_btn_sign);


        // Four labels that only receive the Roboto font; b is the view with id logo.
        TextView a = (TextView) findViewById(R.id.a);
        TextView b = (TextView) findViewById(R.id.logo);
        TextView c = (TextView) findViewById(R.id.c);
        TextView d = (TextView) findViewById(R.id.d);


        // Tapping this layout opens the login screen for the same theme.
        signup = (RelativeLayout) findViewById(R.id.signup);




        a.setTypeface(font);
        b.setTypeface(font);
        c.setTypeface(font);
        d.setTypeface(font);

        fname.setTypeface(font);
        lname.setTypeface(font);
        email.setTypeface(font);
        mobile.setTypeface(font);
        password.setTypeface(font);



        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(RegisterActivity_theame_two.this.getApplicationContext(), LoginActivity_theame_two.class);
                RegisterActivity_theame_two.this.startActivity(i);
                // overridePendingTransition applies to the activity just started, so it must
                // follow startActivity to change that transition.
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

            }
        });


        signin_btn_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The checks run in order and stop at the first failure, so only one alert
                // appears. With an empty last name and a 9-character mobile, only the last-name
                // alert is shown.
                if(fname.getText().length() == 0){
                    final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(RegisterActivity_theame_two.this);
                    sweetAlertDialog.setTitleText(STORE_NAME);
                    sweetAlertDialog.setContentText("Please Enter First Name!! ");
                    sweetAlertDialog.show();
                    sweetAlertDialog.setCancelable(true);
                    // The buttons are looked up after show(), since the dialog builds its views
                    // when it is first shown.
                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));

                    Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                }
                else if(lname.getText().length() == 0){
                    final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(RegisterActivity_theame_two.this);
                    sweetAlertDialog.setTitleText(STORE_NAME);
                    sweetAlertDialog.setContentText("Please Enter Last Name!! ");
                    sweetAlertDialog.show();
                    sweetAlertDialog.setCancelable(true);
                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                    Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                }
                else if(email.getText().length() == 0){
                    final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(RegisterActivity_theame_two.this);
                    sweetAlertDialog.setTitleText(STORE_NAME);
                    sweetAlertDialog.setContentText("Please Enter EmailId!! ");
                    sweetAlertDialog.show();
                    sweetAlertDialog.setCancelable(true);
                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));


                    Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                }
                else if(mobile.getText().length() != 10){
                    final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(RegisterActivity_theame_two.this);
                    sweetAlertDialog.setTitleText(STORE_NAME);
                    sweetAlertDialog.setContentText("Please Enter 10 digit Mobile no!! ");
                    sweetAlertDialog.show();
                    sweetAlertDialog.setCancelable(true);
                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));


                    Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                }
                else if(password.getText().length() == 0){
                    final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(RegisterActivity_theame_two.this);
                    sweetAlertDialog.setTitleText(STORE_NAME);
                    sweetAlertDialog.setContentText("Please Enter Password!! ");
                    sweetAlertDialog.show();
                    sweetAlertDialog.setCancelable(true);
                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));

                    Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                }
                else{


                    // This is dismissed when any reply arrives or when the call fails.
                    final SpotsDialog progressDialog = new SpotsDialog(RegisterActivity_theame_two.this,R.style.Customth);
                    // Shown only once every check has passed, just before the request is built.
                    progressDialog.show();


                    ApiServiceRegister apiService =
                            RetroClient.getApiServiceRegister();
                    // Each typed value is sent as its own text/plain part, with device_id from the
                    // session and the same "vid" value as the store-details call.
                    HashMap<String, RequestBody> map = new HashMap<>();
                    map.put("first_name",  toRequestBody(fname.getText()
                            .toString()));
                    map.put("last_name",  toRequestBody(lname.getText()
                            .toString()));
                    map.put("email",  toRequestBody(email.getText()
                            .toString()));
                    map.put("password",  toRequestBody(password.getText()
                            .toString()));
                    map.put("mobile_no",  toRequestBody(mobile.getText()
                            .toString()));
                    map.put("device_id",  toRequestBody(device_id));
                    map.put("vid", toRequestBody("5e0b4f97a9a26"));
                    Call<GetLoginDetail> resultCall = apiService.send(map);
                    resultCall.enqueue(new Callback<GetLoginDetail>() {
                        @Override
                        public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                            // If the activity was destroyed while the request ran, the callback
                            // returns before touching the dialog or building alerts that need a
                            // live window.
                            if (isDestroyed()) {
                                return;
                            }
                            // Dismissing before the code check clears the spinner for non-200
                            // replies too; the later dismiss calls in each branch have no further
                            // effect, since the dialog is no longer showing.
                            progressDialog.dismiss();

                            // With HTTP 200, success "1" shows a fixed message, while "0" and "2"
                            // show the server's message; any other code only clears the spinner.
                            if (response.code() == 200) {
                                if (response.body().getSuccess().equals("1")) {

                                    progressDialog.dismiss();

                                    final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(RegisterActivity_theame_two.this);
                                    sweetAlertDialog.setTitleText(STORE_NAME);
                                    sweetAlertDialog.setContentText("Register Successfully..!!Please Login.");
                                    sweetAlertDialog.show();
                                    // The dialog cannot be cancelled by back or by an outside
                                    // touch, so the confirm button is the only way to leave it.
                                    // Confirm opens LoginActivity_theame_two.
                                    sweetAlertDialog.setCancelable(false);
                                    sweetAlertDialog.setCanceledOnTouchOutside(false);
                                    // Confirm is the only action wired here; the cancel button is
                                    // only recoloured.
                                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            // This opens LoginActivity_theame_two, as the sign-up
                                            // link does. This activity is not finished in either
                                            // case, so it stays on the back stack.
                                            sweetAlertDialog.dismiss();
                                            Intent intent = new Intent(RegisterActivity_theame_two.this.getApplicationContext(),LoginActivity_theame_two.class);
                                            RegisterActivity_theame_two.this.startActivity(intent);
                                        }
                                    });
                                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                    btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));

                                    Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                }
                                // The same handling is repeated for "0" and "2": a cancelable
                                // alert with the server's message, after which the user can edit
                                // the form and submit again.
                                if (response.body().getSuccess().equals("0")) {
                                    progressDialog.dismiss();

                                    final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(RegisterActivity_theame_two.this);
                                    sweetAlertDialog.setTitleText(STORE_NAME);
                                    sweetAlertDialog.setContentText(response.body().getMessage());
                                    sweetAlertDialog.show();
                                    sweetAlertDialog.setCancelable(true);
                                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                    btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));

                                    Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                }
                                if (response.body().getSuccess().equals("2")) {
                                    progressDialog.dismiss();
                                    final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(RegisterActivity_theame_two.this);
                                    sweetAlertDialog.setTitleText(STORE_NAME);
                                    sweetAlertDialog.setContentText(response.body().getMessage());
                                    sweetAlertDialog.show();
                                    sweetAlertDialog.setCancelable(true);
                                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                    btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));

                                    Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                            // On a network or parsing failure the spinner goes away with no alert,
                            // and the form stays as typed so it can be sent again.
                            progressDialog.dismiss();
                        }
                    });

                }

            }
        });
    }
    /**
     * Wraps a string as a request body with media type text/plain; OkHttp encodes it as UTF-8, so
     * "Sam" becomes a 3-byte part. Both requests build every part through this method.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }



}
