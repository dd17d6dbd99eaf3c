/*
 * Runs the registration screen. On creation it reads the device id and store name from the session
 * and sends a screen view and an event to the analytics tracker. It then asks the store-details
 * service for the store name, which replaces the one shown and saved. The submit button checks the
 * form fields in a fixed order; the first one that fails shows an alert and stops. When every
 * check passes, the form goes to the register service behind a progress dialog, and the result is
 * shown in another alert. The field STORE_NAME starts as the session value, may be replaced when
 * the store-details reply arrives, and is the title of every alert.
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
import com.evtevio.Timesofstyles.activity.SampleApplication;
import com.evtevio.Timesofstyles.app.RetroClient;
import com.evtevio.Timesofstyles.app.SessionManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import dmax.dialog.SpotsDialog;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All work happens in onCreate and the callbacks it registers; the activity keeps no state beyond
 * these fields.
 */
public class RegisterActivity extends AppCompatActivity {

    /**
     * device_id is sent with the registration form. STORE_NAME feeds the analytics page name and
     * every dialog title, so alerts shown before the store-details reply arrives carry the session
     * value.
     */
    String device_id,STORE_NAME;
    Typeface font;
    TextView logo;
    /**
     * These are read by the submit handler both for validation and as the values of the
     * registration request.
     */
    EnhancedEditText fname,lname,email,mobile,password;
    RelativeLayout signup;
    EnhancedEditText userid;

    /**
     * Copies the device configuration with fontScale forced to 1.0, so the system font-size
     * setting does not enlarge text on this screen. super must run first because the override
     * needs an attached base context, and it must come before any resources are loaded.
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
        setContentView(R.layout.activity_register);


        // Keeps the soft keyboard closed when the screen opens, even though the layout starts with
        // editable fields.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The default handler is process-wide, so it applies to crashes on every thread, not only
        // those from this screen.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this,
                RegisterActivity.class));

        FontAwesome.applyToAllViews(RegisterActivity.this, findViewById(R.id.activity_main));
        SessionManager session = new SessionManager(this);
        // Both session reads are maps looked up by key; a missing key gives null, which reaches
        // the page name as the text "null" and is sent as device_id.
        HashMap<String, String> deviceId = session.getDeviceId();
        device_id = deviceId.get("device_id");

        HashMap<String, String> sname = session.getstorename();
        STORE_NAME = sname.get("sname");

        // Obtain the shared Tracker instance.
        SampleApplication application = (SampleApplication) getApplicationContext();
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);

        // For a store name of Shop, the screen name becomes " ANDROID/Register Page (Shop)", with
        // a leading space.
        String PageName="Register Page (" + STORE_NAME +")";
        mTracker.setScreenName(" ANDROID/" + PageName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // The event uses the page name as both category and action, so one hit is counted per
        // screen open.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(PageName)
                .setAction(PageName)
                .build());

        font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Roboto-Regular.ttf");
        logo = (TextView) findViewById(R.id.logo);
        logo.setTypeface(font);

        // This request sends only the vendor id and runs at the same time as the rest of onCreate;
        // its reply may arrive after the user has started typing.
        ApiServiceStoreDetails apiService = RetroClient.getApiServiceStoreDetails();

        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("vid",toRequestBody("YOUR_VENDOR_ID"));

        Call<GetLoginDetail> call = apiService.send(map);
        call.enqueue(new Callback<GetLoginDetail>() {

            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                // Only HTTP 200 is acted on; any other status keeps the session store name on
                // screen.
                switch (response.code()) {
                    case 200:

                        // On success "1" the first user role's store name is copied into the
                        // field, the session and the header. logo here is the field assigned
                        // before the request, not the local of the same name declared further
                        // down; both refer to the same view id.
                        if (response.body().getSuccess().equals("1")) {

                            SessionManager sm=new SessionManager(RegisterActivity.this);
                            STORE_NAME=response.body().getUserRoles().get(0).getStore_name();
                            sm.setstore_name(response.body().getUserRoles().get(0).getStore_name());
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

        // The form fields are cast to the custom edit-text type so prefix icons can be set; the
        // layout must declare them with that type or the casts fail.
        fname = (EnhancedEditText) findViewById(R.id.fname);
        lname = (EnhancedEditText) findViewById(R.id.lname);
        email = (EnhancedEditText) findViewById(R.id.email);
        mobile = (EnhancedEditText) findViewById(R.id.mobile);
        password = (EnhancedEditText) findViewById(R.id.password);

        fname.setPrefixIcon(FontAwesomeIcons.fa_user);
        lname.setPrefixIcon(FontAwesomeIcons.fa_user);
        password.setPrefixIcon(FontAwesomeIcons.fa_lock);
        email.setPrefixIcon(FontAwesomeIcons.fa_envelope);
        mobile.setPrefixIcon(FontAwesomeIcons.fa_mobile_phone);
        // Typed characters are masked.
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        ImageView submit = (ImageView) findViewById(R.id.submit);
        TextView a = (TextView) findViewById(R.id.a);
        // This local hides the logo field for the rest of onCreate but finds the same view, so it
        // only gets the same typeface again.
        TextView logo = (TextView) findViewById(R.id.logo);
        TextView c = (TextView) findViewById(R.id.c);
        TextView d = (TextView) findViewById(R.id.d);
        signup = (RelativeLayout) findViewById(R.id.signup);

        a.setTypeface(font);
        logo.setTypeface(font);
        c.setTypeface(font);
        d.setTypeface(font);
        fname.setTypeface(font);
        lname.setTypeface(font);
        email.setTypeface(font);
        mobile.setTypeface(font);
        password.setTypeface(font);

        // Opens the login screen with a slide animation; this activity is not finished, so Back
        // returns to it.
        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(RegisterActivity.this.getApplicationContext(), LoginActivity.class);
                RegisterActivity.this.startActivity(i);
                RegisterActivity.this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        // Validation runs before any network call, so the register request is sent only when every
        // field passes.
        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The checks form an else-if chain, so only the first failure is reported. For
                // example, with a first name of Ann and both last name and email empty, only the
                // last-name alert appears.
                if (fname.getText().length() == 0) {
                    final SweetAlertDialog dialog = new SweetAlertDialog(RegisterActivity.this);
                    dialog.setTitleText(STORE_NAME);
                    dialog.setContentText("Please Enter First Name!! ");
                    dialog.show();
                    dialog.setCancelable(true);
                    // The buttons are looked up after show(), once the dialog's layout exists; the
                    // confirm button gets the accent colour and the cancel button grey.
                    Button button1 = (Button) dialog.findViewById(R.id.confirm_button);
                    button1.setBackgroundColor(button1.getResources().getColor(R.color.colorAccent));
                    Button button2 = (Button) dialog.findViewById(R.id.cancel_button);
                    button2.setBackgroundColor(button1.getResources().getColor(R.color.gray_btn_bg_color));

                } else if (lname.getText().length() == 0) {
                    final SweetAlertDialog dialog = new SweetAlertDialog(RegisterActivity.this);
                    dialog.setTitleText(STORE_NAME);
                    dialog.setContentText("Please Enter Last Name!! ");
                    dialog.show();
                    dialog.setCancelable(true);
                    Button button1 = (Button) dialog.findViewById(R.id.confirm_button);
                    button1.setBackgroundColor(button1.getResources().getColor(R.color.colorAccent));
                    Button button2 = (Button) dialog.findViewById(R.id.cancel_button);
                    button2.setBackgroundColor(button1.getResources().getColor(R.color.gray_btn_bg_color));

                } else if (email.getText().length() == 0) {
                    final SweetAlertDialog dialog = new SweetAlertDialog(RegisterActivity.this);
                    dialog.setTitleText(STORE_NAME);
                    dialog.setContentText("Please Enter EmailId!! ");
                    dialog.show();
                    dialog.setCancelable(true);
                    Button button1 = (Button) dialog.findViewById(R.id.confirm_button);
                    button1.setBackgroundColor(button1.getResources().getColor(R.color.colorAccent));
                    Button button2 = (Button) dialog.findViewById(R.id.cancel_button);
                    button2.setBackgroundColor(button1.getResources().getColor(R.color.gray_btn_bg_color));

                } else if (mobile.getText().length()!=10) {
                    final SweetAlertDialog dialog = new SweetAlertDialog(RegisterActivity.this);
                    dialog.setTitleText(STORE_NAME);
                    dialog.setContentText("Please Enter 10 digit Mobile no!! ");
                    dialog.show();
                    dialog.setCancelable(true);
                    Button button1 = (Button) dialog.findViewById(R.id.confirm_button);
                    button1.setBackgroundColor(button1.getResources().getColor(R.color.colorAccent));
                    Button button2 = (Button) dialog.findViewById(R.id.cancel_button);
                    button2.setBackgroundColor(button1.getResources().getColor(R.color.gray_btn_bg_color));

                } else if (password.getText().length() == 0) {
                    final SweetAlertDialog dialog = new SweetAlertDialog(RegisterActivity.this);
                    dialog.setTitleText(STORE_NAME);
                    dialog.setContentText("Please Enter Password!! ");
                    dialog.show();
                    dialog.setCancelable(true);
                    Button button1 = (Button) dialog.findViewById(R.id.confirm_button);
                    button1.setBackgroundColor(button1.getResources().getColor(R.color.colorAccent));
                    Button button2 = (Button) dialog.findViewById(R.id.cancel_button);
                    button2.setBackgroundColor(button1.getResources().getColor(R.color.gray_btn_bg_color));

                } else {

                    // The progress dialog stays up until either callback dismisses it.
                    final SpotsDialog progressDialog1=new SpotsDialog(RegisterActivity.this,R.style.Custom);
                    progressDialog1.show();
                    ApiServiceRegister apiService1= RetroClient.getApiServiceRegister();

                    // Each form value is wrapped with toRequestBody. device_id comes from the
                    // session, and login_from is always sent as "1".
                    HashMap<String, RequestBody> map = new HashMap<>();
                    map.put("first_name", toRequestBody(fname.getText().toString()));
                    map.put("last_name", toRequestBody(lname.getText().toString()));
                    map.put("email", toRequestBody(email.getText().toString()));
                    map.put("password", toRequestBody(password.getText().toString()));
                    map.put("mobile_no", toRequestBody(mobile.getText().toString()));
                    map.put("device_id", toRequestBody(device_id));
                    map.put("vid", toRequestBody("YOUR_VENDOR_ID"));
                    map.put("login_from",toRequestBody("1"));

                    Call<GetLoginDetail> call1 = apiService1.send(map);
                    call1.enqueue(new Callback<GetLoginDetail>() {
                        @Override
                        public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                            // The reply can arrive after the activity is gone; returning early
                            // avoids dismissing or showing dialogs attached to a destroyed window,
                            // which would fail.
                            if (isDestroyed()) {
                                return;
                            }
                            // Dismissing here, before the status check, clears the spinner for
                            // non-200 replies too; the later dismiss calls inside the branches
                            // repeat it.
                            progressDialog1.dismiss();
                            switch (response.code()) {
                                case 200:

                                    // The success flag from the body chooses the outcome: "1"
                                    // means registered, and "0" or "2" means the server's message
                                    // is shown.
                                    if (response.body().getSuccess().equals("1")) {

                                        progressDialog1.dismiss();

                                        SweetAlertDialog alertDialog = new SweetAlertDialog(RegisterActivity.this);
                                        alertDialog.setTitleText(STORE_NAME);
                                        alertDialog.setContentText("Register Successfully..!!Please Login.");
                                        alertDialog.show();
                                        // This alert cannot be cancelled by Back or an outside
                                        // tap, so the confirm button is its only way out.
                                        alertDialog.setCanceledOnTouchOutside(false);
                                        alertDialog.setCancelable(false);
                                        // Confirm closes the alert and opens the login screen
                                        // without finishing this activity, so it stays on the back
                                        // stack.
                                        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {

                                                sweetAlertDialog.dismiss();
                                                Intent i = new Intent(RegisterActivity.this.getApplicationContext(), LoginActivity.class);
                                                RegisterActivity.this.startActivity(i);
                                            }
                                        });

                                        Button button1 = (Button) alertDialog.findViewById(R.id.confirm_button);
                                        button1.setBackgroundColor(button1.getResources().getColor(R.color.colorAccent));
                                        Button button2 = (Button) alertDialog.findViewById(R.id.cancel_button);
                                        button2.setBackgroundColor(button1.getResources().getColor(R.color.gray_btn_bg_color));
                                    }
                                    // "0" and "2" are handled identically: the server's message
                                    // text is shown in a cancelable alert.
                                    if (response.body().getSuccess().equals("0")) {

                                        progressDialog1.dismiss();

                                        SweetAlertDialog alertDialog = new SweetAlertDialog(RegisterActivity.this);
                                        alertDialog.setTitleText(STORE_NAME);
                                        alertDialog.setContentText(response.body().getMessage());
                                        alertDialog.show();
                                        alertDialog.setCancelable(true);
                                        Button button1 = (Button) alertDialog.findViewById(R.id.confirm_button);
                                        button1.setBackgroundColor(button1.getResources().getColor(R.color.colorAccent));
                                        Button button2 = (Button) alertDialog.findViewById(R.id.cancel_button);
                                        button2.setBackgroundColor(button1.getResources().getColor(R.color.gray_btn_bg_color));
                                    }

                                    if (response.body().getSuccess().equals("2")) {

                                        progressDialog1.dismiss();

                                        SweetAlertDialog alertDialog = new SweetAlertDialog(RegisterActivity.this);
                                        alertDialog.setTitleText(STORE_NAME);
                                        alertDialog.setContentText(response.body().getMessage());
                                        alertDialog.show();
                                        alertDialog.setCancelable(true);
                                        Button button1 = (Button) alertDialog.findViewById(R.id.confirm_button);
                                        button1.setBackgroundColor(button1.getResources().getColor(R.color.colorAccent));
                                        Button button2 = (Button) alertDialog.findViewById(R.id.cancel_button);
                                        button2.setBackgroundColor(button1.getResources().getColor(R.color.gray_btn_bg_color));
                                    }

                            }

                        }

                        @Override
                        public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                            // The same destroyed-activity guard as the response path applies
                            // before any UI is touched.
                            if (isDestroyed()) {
                                return;
                            }
                            // Network or conversion failures clear the spinner and show a fixed
                            // retry message; the buttons are left in their default colours.
                            progressDialog1.dismiss();
                            SweetAlertDialog alertDialog = new SweetAlertDialog(RegisterActivity.this);
                            alertDialog.setTitleText(STORE_NAME);
                            alertDialog.setContentText("Unable to register. Please try again.");
                            alertDialog.show();
                        }
                    });

                }
            }
        });
    }

    /**
     * Wraps a string as a text/plain request body. Every value in the store-details and
     * registration maps goes through it, so each form field is sent with the same media type.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }


}
