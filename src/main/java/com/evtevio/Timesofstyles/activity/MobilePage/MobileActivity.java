/*
 * Runs the screen where a user enters a mobile number to get a one-time password, and on a good
 * reply opens OtpActivity with that number. onCreate first picks a layout and two fonts from the
 * stored theme value "1" to "5", reads the device id and store name from SessionManager, and sends
 * an analytics screen view. It then requests store details to show the store name and logo, and
 * attaches one validation-and-request flow to both the sign-in button and the submit image. The
 * click handlers and the network callbacks share Theame, STORE_NAME, device_id and progressDialog1
 * as fields. A local broadcast receiver is registered in onResume and removed in onPause; when it
 * sees "registrationComplete" it refreshes device_id, so the next OTP request carries the newest
 * registration id.
 */
package com.evtevio.Timesofstyles.activity.MobilePage;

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
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtevio.Timesofstyles.Api.ApiServiceMobile;
import com.evtevio.Timesofstyles.Api.ApiServiceStoreDetails;
import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.EdittextLib.EnhancedEditText;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
import com.evtevio.Timesofstyles.activity.FontawsomeLib.FontAwesome;
import com.evtevio.Timesofstyles.activity.OtpView.OtpActivity;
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

/**
 * Activity for the mobile-number step of login. Every server call here is asynchronous, and its
 * callbacks read fields that onCreate or a click set earlier, such as the theme and the store
 * name.
 */
public class MobileActivity extends AppCompatActivity {
    /**
     * userid is the mobile-number input, and its text is what gets validated and sent. The fields
     * are filled in onCreate after setContentView, because findViewById needs the inflated layout.
     */
    EnhancedEditText userid, password;
    /**
     * device_id starts as the value saved in the session and can be replaced by loadFirebaseRegId.
     * Each OTP request sends whatever value it holds at the moment of the tap. logourl holds the
     * logo address from the store-details reply.
     */
    String logourl, device_id, uid;
    ImageView logoapp;
    TextView  logo;
    RelativeLayout signup;
    /**
     * The same receiver object is registered for two actions in onResume and unregistered in
     * onPause, so it only gets broadcasts while the screen is in the foreground.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * A new progress dialog is created each time a valid number is submitted. The request
     * callbacks dismiss whichever dialog this field points to when the reply arrives.
     */
    SpotsDialog progressDialog1;
    /**
     * The medium and bold fonts are chosen together with the layout, so each theme uses its own
     * font family for the header, input, button and logo text.
     */
    Typeface mediumFont, boldFont;
    /**
     * Theame ends up holding "1" to "5" once onCreate has picked a layout. Every themed dialog and
     * spinner compares against these strings. STORE_NAME is the title of every alert on this
     * screen.
     */
    String Theame, STORE_NAME;

    /**
     * Wraps a plain string as a text/plain request body, which is the form each multipart field
     * sent from this screen takes. For example, the login_from value "1" becomes a body whose
     * content is the single character 1.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    /**
     * Copies the incoming configuration and pins fontScale to 1.0, so text sizes here ignore the
     * system font-size setting. The override is applied in attachBaseContext because it has to be
     * in place before the activity's resources are first used.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        Configuration override = new Configuration(newBase.getResources().getConfiguration());
        override.fontScale = 1.0f;
        applyOverrideConfiguration(override);
    }

    /**
     * Builds the whole screen in a fixed order: theme and layout, session values, analytics, the
     * push receiver, the views, the store-details request, and finally the two click handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // handle uncaught exceptions
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(MobileActivity.this, MobileActivity.class));


        // The theme value comes from the session map under the key "theam". It can be null, for
        // example when no theme has been saved yet.
        SessionManager sessionManagerlogin = new SessionManager(MobileActivity.this);
        HashMap<String, String> themeget = sessionManagerlogin.getTheame();

        Theame = themeget.get("theam");


        // When a theme is stored, each of the following blocks tests for one value and sets the
        // matching layout and fonts. For example, "4" loads activity_mobile_theame_four with the
        // Avenir fonts. The value is re-checked for null before each block, and each block only
        // assigns the same string back to Theame.
        if (Theame != null) {
            if (Theame.equals("1")) {
                setContentView(R.layout.activity_mobile);
                Theame = "1";
                // Themes 1, 2 and 3 share the Poppins medium and bold fonts and differ only in
                // layout.
                mediumFont = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Medium.ttf");
                boldFont = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Bold.ttf");

            }
            if (Theame != null) {
                if (Theame.equals("2")) {
                    setContentView(R.layout.activity_mobile_theame_two);
                    Theame = "2";
                    mediumFont = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Medium.ttf");
                    boldFont = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Bold.ttf");
                }
            }

            if (Theame != null) {
                if (Theame.equals("3")) {
                    setContentView(R.layout.activity_mobile_theame_three);
                    Theame = "3";
                    mediumFont = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Medium.ttf");
                    boldFont = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Bold.ttf");
                }
            }
            if (Theame != null) {
                if (Theame.equals("4")) {
                    setContentView(R.layout.activity_mobile_theame_four);
                    Theame = "4";
                    // Theme 4 is the only one using the Avenir fonts, one medium and one heavy
                    // weight.
                    mediumFont = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Medium.otf");
                    boldFont = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Heavy.otf");
                }
            }
            if (Theame != null)
                if (Theame.equals("5")) {
                    setContentView(R.layout.activity_mobile_theame_five);
                    Theame = "5";
                    // Theme 5 uses Nunito Sans. Its regular weight fills the mediumFont role.
                    mediumFont = Typeface.createFromAsset(getAssets(), "fonts/Nunito/NunitoSans-Regular.ttf");
                    boldFont = Typeface.createFromAsset(getAssets(), "fonts/Nunito/NunitoSans-Bold.ttf");
                }
        } else {
            // With no stored theme, the screen falls back to the first layout with Poppins, and
            // Theame is set to "1" so the later string comparisons have a value to match.
            setContentView(R.layout.activity_mobile);
            Theame = "1";
            mediumFont = Typeface.createFromAsset(this.getAssets(), "fonts/Poppins/Poppins-Medium.ttf");
            boldFont = Typeface.createFromAsset(this.getAssets(), "fonts/Poppins/Poppins-Bold.ttf");
        }


        // Device id, store name and user id are read once here from the session. device_id may be
        // replaced afterwards by loadFirebaseRegId.
        SessionManager sessionManager = new SessionManager(MobileActivity.this);
        // getDeviceId, getstorename and getUserDetails each return a map, and only one key is read
        // from each: "device_id", "sname" and "uid".
        HashMap<String, String> user = sessionManager.getDeviceId();
        device_id = user.get("device_id");
        SessionManager session_manager = new SessionManager(MobileActivity.this);
        HashMap<String, String> userr = session_manager.getstorename();
        STORE_NAME = userr.get("sname");
        SessionManager userSession = new SessionManager(MobileActivity.this);
        HashMap<String, String> use = userSession.getUserDetails();
        uid = use.get("uid");


        // The tracker comes from the application object, so this cast relies on the app's
        // Application class being SampleApplication.
        SampleApplication application = (SampleApplication) getApplication();
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        // Java string concatenation turns a null store name into the text "null". With a stored
        // name "Shop", the screen name sent is " ANDROID/Login With OTP (Shop)".
        String Name = "Login With OTP (" + STORE_NAME + ")";
        mTracker.setScreenName(" ANDROID/" + Name);
        // One screen-view hit is sent, then one event hit whose category and action are both the
        // same composed name.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder().setCategory(Name).setAction(Name).build());

        // for Firebase push notification
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            // The broadcast action decides the branch. Only "registrationComplete" changes state;
            // the "pushNotification" branch reads the message extra and does nothing with it.
            @Override
            public void onReceive(Context context, Intent intent) {
// checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // now subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                    // The registration id is re-read right after registration completes, so an OTP
                    // request sent afterwards carries the new id rather than the one read at
                    // startup.
                    loadFirebaseRegId();

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                    intent.getStringExtra("message");
                }
            }
        };
        // This first call picks up a registration id that was saved before the screen opened, and
        // it overrides the session device id read above when one exists.
        loadFirebaseRegId();

        // The soft keyboard stays hidden when the screen opens, even though the number field is on
        // screen.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // FontAwesome is applied to the view tree under activity_main. This needs setContentView
        // to have run, so each theme layout must contain a view with that id.
        FontAwesome.applyToAllViews(this, findViewById(R.id.activity_main));

        logoapp = (ImageView) findViewById(R.id.logoapp);
        logo = findViewById(R.id.logo);
        // The logo text gets the bold font now and receives the store name later, when the
        // store-details reply arrives.
        logo.setTypeface(boldFont);

        // Store details are fetched without waiting: the rest of onCreate keeps running and the
        // reply arrives later through the callback. The "vid" value is the same fixed string sent
        // with the OTP request below.
        ApiServiceStoreDetails apiService = RetroClient.getApiServiceStoreDetails();
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("vid", toRequestBody("5e0b4f97a9a26"));
        Call<GetLoginDetail> call = apiService.send(map);
        call.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, retrofit2.Response<GetLoginDetail> response) {

                // Only HTTP 200 is handled. Any other status, and a network failure, leave the
                // name and logo as they were, so alerts keep using the store name read from the
                // session.
                if (response.code() == 200) {

                    // With success "1", the first entry of the user-roles list supplies both the
                    // store name and the logo address.
                    if (response.body().getSuccess().equals("1")) {

                        SessionManager sessionManager = new SessionManager(MobileActivity.this);
                        // Updating STORE_NAME here changes the title of any alert shown after this
                        // reply. An alert shown before the reply arrives uses the session value.
                        STORE_NAME = response.body().getUserRoles().get(0).getStore_name();
                        // The name is also saved in the session, so the next time this screen
                        // opens it starts with this name for analytics and alert titles.
                        sessionManager.setstore_name(response.body().getUserRoles().get(0).getStore_name());
                        logourl = response.body().getUserRoles().get(0).getLogo();
                        logo.setText(response.body().getUserRoles().get(0).getStore_name());
                        // Picasso is only asked to load the logo when the address is non-empty, so
                        // the logo view keeps whatever the layout set for an empty address.
                        if (response.body().getUserRoles().get(0).getLogo().length() > 0) {
                            Picasso.with(getApplicationContext()).load(logourl).into(logoapp);
                        }


                    }

                    // Success codes "0" and "2" are checked but change nothing on the screen.
                    if (response.body().getSuccess().equals("0")) {

                    }


                    if (response.body().getSuccess().equals("2")) {

                    }
                }

            }

            // A failed store-details request changes nothing; the screen keeps the session store
            // name and the layout's logo.
            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {

            }
        });


        // userid is looked up again after the other views. Only themes 1 and 2 get a FontAwesome
        // user icon as a prefix in the number field.
        userid = findViewById(R.id.userid);
        if (!(Theame.equals("3")) && !(Theame.equals("4")) && !(Theame.equals("5")))
            userid.setPrefixIcon(FontAwesomeIcons.fa_user);
        // Only the theme-5 layout has the dd text view that needs the medium font, so the lookup
        // is limited to that theme.
        if (Theame.equals("5")) {
            TextView dd = (TextView) findViewById(R.id.dd);
            dd.setTypeface(mediumFont);
        }
        // The submit image and the sign-in button below both start the same validation-and-request
        // flow, each through its own copy of the listener code.
        ImageView submit = (ImageView) findViewById(R.id.submit);

        TextView headerText = (TextView) findViewById(R.id.a);
        Button signin_btn_sign = (Button) findViewById(R.id.signin_btn_sign);

        // The header, the number field and the sign-in button take the fonts chosen with the
        // theme.
        headerText.setTypeface(boldFont);
        userid.setTypeface(mediumFont);
        signin_btn_sign.setTypeface(boldFont);

        // The check runs in order: an empty field shows "Please Enter Mobile Number"; any length
        // other than 10 shows the 10-digit message; exactly 10 characters sends the request. For
        // example, "98765" has length 5 and gets the 10-digit alert. Only the length is checked
        // here, not whether the characters are digits.
        signin_btn_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userid.getText().toString().isEmpty()) {
                    // Each alert uses the store name as its title and can be dismissed with back
                    // or an outside tap.
                    SweetAlertDialog sweetAlertDialog2 = new SweetAlertDialog(MobileActivity.this);
                    sweetAlertDialog2.setTitleText(STORE_NAME);
                    sweetAlertDialog2.setContentText("Please Enter Mobile Number");
                    sweetAlertDialog2.show();
                    sweetAlertDialog2.setCancelable(true);
                    // The dialog's button ids are looked up after show(), since the dialog builds
                    // its layout when it is first shown. The confirm button takes the theme's
                    // color and the cancel button is gray for every theme.
                    if (Theame.equals("1")) {
                        Button button = (Button) sweetAlertDialog2.findViewById(R.id.confirm_button);
                        button.setBackgroundColor(button.getResources().getColor(R.color.colorAccent));
                        Button cancelbt = (Button) sweetAlertDialog2.findViewById(R.id.cancel_button);
                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                    } else if (Theame.equals("2")) {
                        Button button = (Button) sweetAlertDialog2.findViewById(R.id.confirm_button);
                        button.setBackgroundColor(button.getResources().getColor(R.color.thtwonew));
                        Button cancelbt = (Button) sweetAlertDialog2.findViewById(R.id.cancel_button);
                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                    } else if (Theame.equals("3")) {
                        Button button = (Button) sweetAlertDialog2.findViewById(R.id.confirm_button);
                        button.setBackgroundColor(button.getResources().getColor(R.color.threenew));
                        Button cancelbt = (Button) sweetAlertDialog2.findViewById(R.id.cancel_button);
                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                    } else if (Theame.equals("4")) {
                        Button button = (Button) sweetAlertDialog2.findViewById(R.id.confirm_button);
                        button.setBackgroundColor(button.getResources().getColor(R.color.itemblack));
                        Button cancelbt = (Button) sweetAlertDialog2.findViewById(R.id.cancel_button);
                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                    } else if (Theame.equals("5")) {
                        Button button = (Button) sweetAlertDialog2.findViewById(R.id.confirm_button);
                        button.setBackgroundColor(button.getResources().getColor(R.color.text_blue));
                        Button cancelbt = (Button) sweetAlertDialog2.findViewById(R.id.cancel_button);
                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                    }
                } else if (userid.getText().length() != 10) {
                    SweetAlertDialog sweetAlertDialog2 = new SweetAlertDialog(MobileActivity.this);
                    sweetAlertDialog2.setTitleText(STORE_NAME);
                    sweetAlertDialog2.setContentText("Please Enter 10 digit Mobile Number!! ");
                    sweetAlertDialog2.show();
                    sweetAlertDialog2.setCancelable(true);
                    if (Theame.equals("1")) {
                        Button button = (Button) sweetAlertDialog2.findViewById(R.id.confirm_button);
                        button.setBackgroundColor(button.getResources().getColor(R.color.colorAccent));
                        Button cancelbt = (Button) sweetAlertDialog2.findViewById(R.id.cancel_button);
                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                    } else if (Theame.equals("2")) {
                        Button button = (Button) sweetAlertDialog2.findViewById(R.id.confirm_button);
                        button.setBackgroundColor(button.getResources().getColor(R.color.thtwonew));
                        Button cancelbt = (Button) sweetAlertDialog2.findViewById(R.id.cancel_button);
                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                    } else if (Theame.equals("3")) {
                        Button button = (Button) sweetAlertDialog2.findViewById(R.id.confirm_button);
                        button.setBackgroundColor(button.getResources().getColor(R.color.threenew));
                        Button cancelbt = (Button) sweetAlertDialog2.findViewById(R.id.cancel_button);
                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                    } else if (Theame.equals("4")) {
                        Button button = (Button) sweetAlertDialog2.findViewById(R.id.confirm_button);
                        button.setBackgroundColor(button.getResources().getColor(R.color.itemblack));
                        Button cancelbt = (Button) sweetAlertDialog2.findViewById(R.id.cancel_button);
                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                    } else if (Theame.equals("5")) {
                        Button button = (Button) sweetAlertDialog2.findViewById(R.id.confirm_button);
                        button.setBackgroundColor(button.getResources().getColor(R.color.text_blue));
                        Button cancelbt = (Button) sweetAlertDialog2.findViewById(R.id.cancel_button);
                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                    }

                } else if (userid.getText().length() == 10) {
                    if (Theame.equals("1")) {
                        progressDialog1 = new SpotsDialog(MobileActivity.this, R.style.Custom);
                        progressDialog1.show();
                    } else if (Theame.equals("2")) {
                        progressDialog1 = new SpotsDialog(MobileActivity.this, R.style.Customth);
                        progressDialog1.show();
                    } else if (Theame.equals("3")) {
                        progressDialog1 = new SpotsDialog(MobileActivity.this, R.style.Customthree);
                        progressDialog1.show();
                    } else if (Theame.equals("4")) {
                        progressDialog1 = new SpotsDialog(MobileActivity.this, R.style.Customfour);
                        progressDialog1.show();

                    } else if (Theame.equals("5")) {
                        progressDialog1 = new SpotsDialog(MobileActivity.this, R.style.Customfive);
                        progressDialog1.show();
                    }


                    // The OTP request sends four text fields: the typed number, the current
                    // device_id, login_from "1" and the same fixed vid used for store details.
                    ApiServiceMobile apiService = RetroClient.getApiServiceMobile();
                    final HashMap<String, RequestBody> map = new HashMap<>();
                    map.put("mobile_no", toRequestBody(userid.getText().toString()));
                    // device_id is read when the tap happens, so a value set by loadFirebaseRegId
                    // after onCreate is included.
                    map.put("device_id", toRequestBody(device_id));
                    map.put("login_from", toRequestBody("1"));
                    map.put("vid", toRequestBody("5e0b4f97a9a26"));
                    Call<GetLoginDetail> call = apiService.send(map);
                    // The reply arrives later, through the callback. The number is read from the
                    // field again at that point, so the extra passed on carries the text shown
                    // when the reply comes back.
                    call.enqueue(new Callback<GetLoginDetail>() {


                        @Override
                        public void onResponse(Call<GetLoginDetail> call, retrofit2.Response<GetLoginDetail> response) {

                            // The spinner is dismissed first, so it closes for any HTTP reply, 200
                            // or not. Non-200 replies then show nothing else.
                            progressDialog1.dismiss();
                            if (response.code() == 200) {

                                // Success "1" opens OtpActivity with the number under
                                // "mobile_number". This activity is not finished, so back from the
                                // OTP screen returns here.
                                if (response.body().getSuccess().equals("1")) {
                                    progressDialog1.dismiss();
                                    Intent i = new Intent(getApplicationContext(), OtpActivity.class);
                                    i.putExtra("mobile_number", userid.getText().toString());
                                    startActivity(i);
                                }

                                // Success "0" shows the server's own message in a themed alert, so
                                // the text the user reads comes from the reply.
                                if (response.body().getSuccess().equals("0")) {
                                    progressDialog1.dismiss();
                                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(MobileActivity.this);
                                    sweetAlertDialog.setTitleText(STORE_NAME);
                                    sweetAlertDialog.setContentText(response.body().getMessage());
                                    sweetAlertDialog.show();
                                    sweetAlertDialog.setCancelable(true);
                                    if (Theame.equals("1")) {
                                        Button button = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                        button.setBackgroundColor(button.getResources().getColor(R.color.colorAccent));
                                        Button cancelbt = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                                    } else if (Theame.equals("2")) {
                                        Button button = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                        button.setBackgroundColor(button.getResources().getColor(R.color.thtwonew));
                                        Button cancelbt = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                                    } else if (Theame.equals("3")) {
                                        Button button = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                        button.setBackgroundColor(button.getResources().getColor(R.color.threenew));
                                        Button cancelbt = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                                    } else if (Theame.equals("4")) {
                                        Button button = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                        button.setBackgroundColor(button.getResources().getColor(R.color.itemblack));
                                        Button cancelbt = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                                    } else if (Theame.equals("5")) {
                                        Button button = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                        button.setBackgroundColor(button.getResources().getColor(R.color.text_blue));
                                        Button cancelbt = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                                    }
                                }

                                // Success "2" is handled the same way as "0": the spinner closes
                                // and the server message appears in a themed alert.
                                if (response.body().getSuccess().equals("2")) {
                                    progressDialog1.dismiss();
                                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(MobileActivity.this);
                                    sweetAlertDialog.setTitleText(STORE_NAME);
                                    sweetAlertDialog.setContentText(response.body().getMessage());
                                    sweetAlertDialog.show();
                                    sweetAlertDialog.setCancelable(true);
                                    if (Theame.equals("1")) {
                                        Button button = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                        button.setBackgroundColor(button.getResources().getColor(R.color.colorAccent));
                                        Button cancelbt = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                                    } else if (Theame.equals("2")) {
                                        Button button = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                        button.setBackgroundColor(button.getResources().getColor(R.color.thtwonew));
                                        Button cancelbt = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                                    } else if (Theame.equals("3")) {
                                        Button button = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                        button.setBackgroundColor(button.getResources().getColor(R.color.threenew));
                                        Button cancelbt = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                                    } else if (Theame.equals("4")) {
                                        Button button = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                        button.setBackgroundColor(button.getResources().getColor(R.color.itemblack));
                                        Button cancelbt = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                                    } else if (Theame.equals("5")) {
                                        Button button = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                        button.setBackgroundColor(button.getResources().getColor(R.color.text_blue));
                                        Button cancelbt = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                                    }
                                }
                            }

                        }

                        // A network failure closes the spinner and shows a fixed connection
                        // message. This alert keeps the library's default button colors, because
                        // no theme coloring is applied here.
                        @Override
                        public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                            progressDialog1.dismiss();
                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(MobileActivity.this);
                            sweetAlertDialog.setTitleText(STORE_NAME);
                            sweetAlertDialog.setContentText("Please check your connection and try again");
                            sweetAlertDialog.show();
                        }
                    });

                }
            }
        });

        // The submit image runs a copy of the sign-in button's logic, so any change to validation,
        // request fields or reply handling has to be made in both listeners.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as for the sign-in button: empty field, then wrong length, then a
                // request for exactly 10 characters.
                if (userid.getText().toString().isEmpty()) {
                    SweetAlertDialog sweetAlertDialog2 = new SweetAlertDialog(MobileActivity.this);
                    sweetAlertDialog2.setTitleText(STORE_NAME);
                    sweetAlertDialog2.setContentText("Please Enter Mobile Number");
                    sweetAlertDialog2.show();
                    sweetAlertDialog2.setCancelable(true);
                    if (Theame.equals("1")) {
                        Button button = (Button) sweetAlertDialog2.findViewById(R.id.confirm_button);
                        button.setBackgroundColor(button.getResources().getColor(R.color.colorAccent));
                        Button cancelbt = (Button) sweetAlertDialog2.findViewById(R.id.cancel_button);
                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                    } else if (Theame.equals("2")) {
                        Button button = (Button) sweetAlertDialog2.findViewById(R.id.confirm_button);
                        button.setBackgroundColor(button.getResources().getColor(R.color.thtwonew));
                        Button cancelbt = (Button) sweetAlertDialog2.findViewById(R.id.cancel_button);
                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                    } else if (Theame.equals("3")) {
                        Button button = (Button) sweetAlertDialog2.findViewById(R.id.confirm_button);
                        button.setBackgroundColor(button.getResources().getColor(R.color.threenew));
                        Button cancelbt = (Button) sweetAlertDialog2.findViewById(R.id.cancel_button);
                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                    } else if (Theame.equals("4")) {
                        Button button = (Button) sweetAlertDialog2.findViewById(R.id.confirm_button);
                        button.setBackgroundColor(button.getResources().getColor(R.color.itemblack));
                        Button cancelbt = (Button) sweetAlertDialog2.findViewById(R.id.cancel_button);
                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                    } else if (Theame.equals("5")) {
                        Button button = (Button) sweetAlertDialog2.findViewById(R.id.confirm_button);
                        button.setBackgroundColor(button.getResources().getColor(R.color.text_blue));
                        Button cancelbt = (Button) sweetAlertDialog2.findViewById(R.id.cancel_button);
                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                    }
                } else if (userid.getText().length() != 10) {
                    SweetAlertDialog sweetAlertDialog2 = new SweetAlertDialog(MobileActivity.this);
                    sweetAlertDialog2.setTitleText(STORE_NAME);
                    sweetAlertDialog2.setContentText("Please Enter 10 digit Mobile Number!! ");
                    sweetAlertDialog2.show();
                    sweetAlertDialog2.setCancelable(true);
                    if (Theame.equals("1")) {
                        Button button = (Button) sweetAlertDialog2.findViewById(R.id.confirm_button);
                        button.setBackgroundColor(button.getResources().getColor(R.color.colorAccent));
                        Button cancelbt = (Button) sweetAlertDialog2.findViewById(R.id.cancel_button);
                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                    } else if (Theame.equals("2")) {
                        Button button = (Button) sweetAlertDialog2.findViewById(R.id.confirm_button);
                        button.setBackgroundColor(button.getResources().getColor(R.color.thtwonew));
                        Button cancelbt = (Button) sweetAlertDialog2.findViewById(R.id.cancel_button);
                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                    } else if (Theame.equals("3")) {
                        Button button = (Button) sweetAlertDialog2.findViewById(R.id.confirm_button);
                        button.setBackgroundColor(button.getResources().getColor(R.color.threenew));
                        Button cancelbt = (Button) sweetAlertDialog2.findViewById(R.id.cancel_button);
                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                    } else if (Theame.equals("4")) {
                        Button button = (Button) sweetAlertDialog2.findViewById(R.id.confirm_button);
                        button.setBackgroundColor(button.getResources().getColor(R.color.itemblack));
                        Button cancelbt = (Button) sweetAlertDialog2.findViewById(R.id.cancel_button);
                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                    } else if (Theame.equals("5")) {
                        Button button = (Button) sweetAlertDialog2.findViewById(R.id.confirm_button);
                        button.setBackgroundColor(button.getResources().getColor(R.color.text_blue));
                        Button cancelbt = (Button) sweetAlertDialog2.findViewById(R.id.cancel_button);
                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                    }

                } else if (userid.getText().length() == 10) {
                    // The spinner style follows the theme, using the same style per theme value as
                    // the sign-in button.
                    if (Theame.equals("1")) {
                        progressDialog1 = new SpotsDialog(MobileActivity.this, R.style.Custom);
                        progressDialog1.show();
                    } else if (Theame.equals("2")) {
                        progressDialog1 = new SpotsDialog(MobileActivity.this, R.style.Customth);
                        progressDialog1.show();
                    } else if (Theame.equals("3")) {
                        progressDialog1 = new SpotsDialog(MobileActivity.this, R.style.Customthree);
                        progressDialog1.show();
                    } else if (Theame.equals("4")) {
                        progressDialog1 = new SpotsDialog(MobileActivity.this, R.style.Customfour);
                        progressDialog1.show();

                    } else if (Theame.equals("5")) {
                        progressDialog1 = new SpotsDialog(MobileActivity.this, R.style.Customfive);
                        progressDialog1.show();
                    }


                    // The request fields match the sign-in button's request exactly, including the
                    // fixed vid and login_from "1".
                    ApiServiceMobile apiService = RetroClient.getApiServiceMobile();
                    final HashMap<String, RequestBody> map = new HashMap<>();
                    map.put("mobile_no", toRequestBody(userid.getText().toString()));
                    map.put("device_id", toRequestBody(device_id));
                    map.put("login_from", toRequestBody("1"));
                    map.put("vid", toRequestBody("5e0b4f97a9a26"));
                    Call<GetLoginDetail> call = apiService.send(map);
                    call.enqueue(new Callback<GetLoginDetail>() {


                        @Override
                        public void onResponse(Call<GetLoginDetail> call, retrofit2.Response<GetLoginDetail> response) {

                            // The spinner is closed before the success code is checked, so it does
                            // not stay open on an unexpected reply.
                            progressDialog1.dismiss();
                            if (response.code() == 200) {

                                // On success the OTP screen opens with the number taken from the
                                // field when the reply arrives.
                                if (response.body().getSuccess().equals("1")) {
                                    progressDialog1.dismiss();
                                    Intent i = new Intent(getApplicationContext(), OtpActivity.class);
                                    i.putExtra("mobile_number", userid.getText().toString());
                                    startActivity(i);
                                }

                                // Codes "0" and "2" each show the server's message titled with
                                // STORE_NAME and colored for the theme.
                                if (response.body().getSuccess().equals("0")) {
                                    progressDialog1.dismiss();
                                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(MobileActivity.this);
                                    sweetAlertDialog.setTitleText(STORE_NAME);
                                    sweetAlertDialog.setContentText(response.body().getMessage());
                                    sweetAlertDialog.show();
                                    sweetAlertDialog.setCancelable(true);
                                    if (Theame.equals("1")) {
                                        Button button = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                        button.setBackgroundColor(button.getResources().getColor(R.color.colorAccent));
                                        Button cancelbt = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                                    } else if (Theame.equals("2")) {
                                        Button button = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                        button.setBackgroundColor(button.getResources().getColor(R.color.thtwonew));
                                        Button cancelbt = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                                    } else if (Theame.equals("3")) {
                                        Button button = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                        button.setBackgroundColor(button.getResources().getColor(R.color.threenew));
                                        Button cancelbt = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                                    } else if (Theame.equals("4")) {
                                        Button button = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                        button.setBackgroundColor(button.getResources().getColor(R.color.itemblack));
                                        Button cancelbt = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                                    } else if (Theame.equals("5")) {
                                        Button button = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                        button.setBackgroundColor(button.getResources().getColor(R.color.text_blue));
                                        Button cancelbt = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                                    }
                                }

                                if (response.body().getSuccess().equals("2")) {
                                    progressDialog1.dismiss();
                                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(MobileActivity.this);
                                    sweetAlertDialog.setTitleText(STORE_NAME);
                                    sweetAlertDialog.setContentText(response.body().getMessage());
                                    sweetAlertDialog.show();
                                    sweetAlertDialog.setCancelable(true);
                                    if (Theame.equals("1")) {
                                        Button button = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                        button.setBackgroundColor(button.getResources().getColor(R.color.colorAccent));
                                        Button cancelbt = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                                    } else if (Theame.equals("2")) {
                                        Button button = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                        button.setBackgroundColor(button.getResources().getColor(R.color.thtwonew));
                                        Button cancelbt = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                                    } else if (Theame.equals("3")) {
                                        Button button = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                        button.setBackgroundColor(button.getResources().getColor(R.color.threenew));
                                        Button cancelbt = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                                    } else if (Theame.equals("4")) {
                                        Button button = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                        button.setBackgroundColor(button.getResources().getColor(R.color.itemblack));
                                        Button cancelbt = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                                    } else if (Theame.equals("5")) {
                                        Button button = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                        button.setBackgroundColor(button.getResources().getColor(R.color.text_blue));
                                        Button cancelbt = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                        cancelbt.setBackgroundColor(button.getResources().getColor(R.color.gray_btn_bg_color));

                                    }
                                }
                            }

                        }

                        // On failure only the fixed connection message is shown, with no theme
                        // coloring.
                        @Override
                        public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                            progressDialog1.dismiss();
                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(MobileActivity.this);
                            sweetAlertDialog.setTitleText(STORE_NAME);
                            sweetAlertDialog.setContentText("Please check your connection and try again");
                            sweetAlertDialog.show();
                        }
                    });

                }
            }
        });


    }
    /**
     * Reads the saved registration id from the private "ah_firebase" preferences. A null or empty
     * id changes nothing. Otherwise it is stored in the session and
     * also replaces the in-memory device_id.
     */
    private void loadFirebaseRegId() {
        // The registration id is read from the app-private "ah_firebase" preferences under
        // "regId", with null as the default when nothing is stored.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        String regId = pref.getString("regId", null);
        if (!TextUtils.isEmpty(regId)) {
            SessionManager sessionManager = new SessionManager(MobileActivity.this);
            // Saving the id in the session lets the next launch read it through getDeviceId.
            // Assigning device_id covers requests made before the screen is recreated.
            sessionManager.storeDeviceId(regId);
            device_id = regId;
        }
    }
    /**
     * Registers the receiver for both actions each time the screen comes to the front, and clears
     * the app's notifications from the tray.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The same receiver object is registered under two separate filters, one for each action
        // it handles in onReceive.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("pushNotification"));
        NotificationUtils.clearNotifications(getApplicationContext());
    }
    /**
     * A single unregister call removes the receiver from both filters. It runs before
     * super.onPause, so no broadcast reaches the receiver while the screen is in the background.
     */
    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }


    /**
     * Back keeps the default activity behavior, which finishes this screen. Any request still
     * running then delivers its callback to an activity that is closing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }


}
