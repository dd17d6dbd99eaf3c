/*
 * Runs the second login step: the screen gets a mobile number from the Intent that launched it,
 * lets the user ask for a fresh OTP for that number, and sends the typed OTP to log in. On success
 * it saves the returned user details and opens the home screen that matches the stored theme.
 * onCreate does all the wiring: it picks one of five layouts and font pairs from the theme string
 * in SessionManager, records an analytics screen view, fetches the store name and logo, and
 * attaches the click handlers. Theame, STORE_NAME and progressDialog1 are shared by every handler
 * and Retrofit callback, so the theme must be settled before any listener can run. The device id
 * sent with the login starts as the session value and is replaced by the Firebase registration id
 * when one is found, both at creation and when a registration-complete broadcast arrives while the
 * screen is resumed.
 */
package com.evtevio.Timesofstyles.activity.OtpView;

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
import com.evtevio.Timesofstyles.Api.ApiServiceMobilewithOtp;
import com.evtevio.Timesofstyles.Api.ApiServiceStoreDetails;
import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.EdittextLib.EnhancedEditText;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
import com.evtevio.Timesofstyles.activity.FontawsomeLib.FontAwesome;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home_Five;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home_theame_Four;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home_theame_three;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home_theame_two;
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

/**
 * All network work goes through Retrofit services taken from RetroClient and is started with
 * enqueue, so each reply is handled in a callback after onCreate or a click handler has already
 * returned; the callbacks read the activity fields as they stand at that moment, not as they were
 * when the request was sent.
 */
public class OtpActivity extends AppCompatActivity {
    /**
     * userid is the OTP entry field despite its name: its text is what both login handlers send as
     * the otp part, and its emptiness is the only check made before sending.
     */
    EnhancedEditText userid,password;
   /**
    * The font pair is chosen per theme in onCreate, Poppins for themes 1 to 3 and the Avenir files
    * for 4 and 5; the medium face goes on input and body text, the bold face on the logo, the skip
    * link, the title and the sign-in button.
    */
   Typeface mediumFont,boldFont;
    TextView logo;
    /**
     * Holds the spinner most recently shown by any of the three request flows (resend, sign-in
     * button, submit image); each callback dismisses whatever this field refers to when its reply
     * arrives, so a flow assigns it before enqueueing its request.
     */
    SpotsDialog progressDialog1;
    ImageView logoapp;
    /**
     * Theame holds the theme key "1" to "5" once onCreate has chosen a layout; every later branch
     * on spinner style, dialog button colour, prefix icon and home screen compares against these
     * strings. STORE_NAME titles every alert, and logourl is the logo address from the
     * store-details reply.
     */
    String Theame,STORE_NAME,logourl,version;
    /**
     * mobile_number comes from the "mobile_number" Intent extra and is sent unchanged as mobile_no
     * by both the resend and the login requests; uid is read from the saved user details.
     */
    String uid,mobile_number;
    RelativeLayout signup;
    /**
     * Created in onCreate and registered only between onResume and onPause, so broadcasts sent
     * while the activity is paused do not reach it.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * The value sent as device_id at login; it is written in onCreate from the session and may be
     * overwritten by loadFirebaseRegId at creation or on a later broadcast.
     */
    String device_id;
    /**
     * Copies the current configuration and pins fontScale to 1.0, so text is sized from the
     * layouts as written and the user's system font-size setting is ignored; a device set to 1.3
     * still renders a 16sp label as 16sp scaled by density only. It runs before onCreate, which is
     * needed because applyOverrideConfiguration has to be called before the activity's resources
     * are first used.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Building a new Configuration from the current one keeps every other setting, such as
        // locale, density and orientation, and changes only the font scale.
        Configuration override = new Configuration(newBase.getResources().getConfiguration());
        override.fontScale = 1.0f;
        applyOverrideConfiguration(override);
    }
    /**
     * Builds the whole screen and starts the store-details request. The order matters:
     * setContentView has to run before any findViewById below, and the theme key it settles is
     * read by every later branch and listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed first in onCreate so that an exception thrown by the setup below, or later on
        // any thread, goes to a MyExceptionHandler built with this activity and its class.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this,OtpActivity.class));
        SessionManager session1 = new SessionManager(OtpActivity.this);
        // getTheame returns a map whose "theam" entry is the saved theme key; when that entry is
        // absent, get returns null and the else branch below applies theme 1.
        HashMap<String, String> user1 = session1.getTheame();
         Theame = user1.get("theam");
        // The five checks are separate ifs rather than an else chain; a stored "3", for instance,
        // fails the first two, loads activity_otp_theame_three with Poppins fonts, then fails the
        // last two. Only these five exact strings select a layout.
        if(Theame!= null ) {
            if (Theame.equals("1")) {
                setContentView(R.layout.activity_otp);
                Theame="1";
                mediumFont = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Medium.ttf");
                boldFont = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Bold.ttf");
            }
            if (Theame.equals("2")) {
                setContentView(R.layout.activity_otp_theame_two);
                Theame="2";
                mediumFont = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Medium.ttf");
                boldFont = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Bold.ttf");
            }
            if (Theame.equals("3")) {
                setContentView(R.layout.activity_otp_theame_three);
                Theame="3";
                mediumFont = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Medium.ttf");
                boldFont = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Bold.ttf");
            }
            // Themes 4 and 5 switch from Poppins to the Avenir medium and heavy faces, with the
            // heavy file taking the bold role.
            if (Theame.equals("4")) {
                setContentView(R.layout.activity_otp_theame_four);
                Theame="4";
                mediumFont = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Medium.otf");
                boldFont = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Heavy.otf");
            }
            if (Theame.equals("5")) {
                setContentView(R.layout.activity_otp_theame_five);
                Theame="5";
                mediumFont = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Medium.otf");
                boldFont = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Heavy.otf");
            }
        }
        else {
            // With no saved theme the screen uses the first layout, and Theame is set to "1" so
            // the string comparisons in the listeners and callbacks have a value to compare
            // against.
            setContentView(R.layout.activity_otp);
            Theame="1";
            mediumFont = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Medium.ttf");
            boldFont = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Bold.ttf");
        }
        SessionManager sesion = new SessionManager(OtpActivity.this);
        HashMap<String, String> deviceid = sesion.getDeviceId();
        // This stored id is what gets sent as device_id with the OTP login. The
        // loadFirebaseRegId call below replaces it when a Firebase registration id is already
        // saved in shared preferences.
        device_id = deviceid.get("device_id");
        // The store name saved in the session is used right away for the analytics label and for
        // alert titles; a successful store-details reply further down replaces it.
        HashMap<String, String> sname = sesion.getstorename();
        STORE_NAME = sname.get("sname");
        // The cast requires the application object to be a SampleApplication, which supplies the
        // analytics tracker; any other application class makes it throw ClassCastException.
        SampleApplication application = (SampleApplication) getApplicationContext();
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        // With STORE_NAME "Shop" the screen is reported as " ANDROID/Geting OTP page (Shop)", and
        // the event below uses "Geting OTP page (Shop)" as both category and action; a null store
        // name shows up as the text null.
        String screennme = "Geting OTP page (" + STORE_NAME + ")";
        mTracker.setScreenName(" ANDROID/" + screennme);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(screennme)
                .setAction(screennme)
                .build());
        SessionManager session = new SessionManager(OtpActivity.this);

        HashMap<String, String> usernam = session.getUserDetails();
        uid = usernam.get("uid");
        Intent i = getIntent();
        // The number is passed in by the screen that opened this one and is not editable here;
        // both requests reuse it as received.
        mobile_number = i.getStringExtra("mobile_number");
        // Handles the two local actions registered in onResume. On "registrationComplete" it
        // subscribes this install to the "global" Firebase topic and re-reads the saved
        // registration id; "pushNotification" only reads the message extra.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // registration complete: subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                    // Re-reading here lets a registration id saved after onCreate still replace
                    // device_id before the user submits; otherwise the login would keep sending
                    // the earlier session value.
                    loadFirebaseRegId();
                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                    intent.getStringExtra("message");
                }
            }
        };
        // Stores the Firebase registration id as device id if it exists
        loadFirebaseRegId();
        // Keeps the keyboard hidden when the screen opens, even though the OTP field is the main
        // input; it shows once the user taps the field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Passes the root view of the layout chosen above, so it has to follow setContentView;
        // before that, findViewById would return null.
        FontAwesome.applyToAllViews(OtpActivity.this, findViewById(R.id.activity_main));
        // Each layout used here has to define logo, logoapp, skip, userid, submit, a, signup and
        // signin_btn_sign, since they are looked up whatever the theme; dd is looked up only for
        // theme 5.
        logo=(TextView)findViewById(R.id.logo);
        logo.setTypeface(boldFont);
        logoapp=(ImageView)findViewById(R.id.logoapp);
        final TextView skip=(TextView)findViewById(R.id.skip);
        skip.setTypeface(boldFont);
        // Despite the view's name, tapping it asks the server to send a new OTP to mobile_number;
        // the user stays on this screen to type the code.
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // The spinner style follows the theme, from Custom for 1 through Customfive for 5, and
            // the dialog is stored in the shared field before the request is queued so the
            // callbacks below can dismiss it.
            if(Theame.equals("1"))
            {
                progressDialog1=new SpotsDialog(OtpActivity.this,R.style.Custom);
                progressDialog1.show();
            }
         else if(Theame.equals("2"))
            {
                progressDialog1=new SpotsDialog(OtpActivity.this,R.style.Customth);
                progressDialog1.show();
            }
         else if(Theame.equals("3"))
            {
                progressDialog1=new SpotsDialog(OtpActivity.this,R.style.Customthree);
                progressDialog1.show();
            }
         else if(Theame.equals("4"))
            {
                progressDialog1=new SpotsDialog(OtpActivity.this,R.style.Customfour);
                progressDialog1.show();
            }
         else if(Theame.equals("5"))
            {
                progressDialog1=new SpotsDialog(OtpActivity.this,R.style.Customfive);
                progressDialog1.show();
            }
            // This request carries only mobile_no, as a text/plain part built by toRequestBody.
            ApiServiceMobile apiService = RetroClient.getApiServiceMobile();
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("mobile_no", toRequestBody(mobile_number));
            Call<GetLoginDetail> resultCall = apiService.send(map);
            // enqueue returns at once; onResponse or onFailure runs later, and that is where the
            // spinner is closed and the outcome shown.
            resultCall.enqueue(new Callback<GetLoginDetail>() {
                @Override

                public void onResponse(Call<GetLoginDetail> call, final Response<GetLoginDetail> response) {
                    // A 200 reply is then checked for the success codes "1", "0" and "2" in
                    // separate ifs; "1" shows a fixed confirmation text, while "0" and "2" show
                    // the message the server sent.
                    if (response.code() == 200) {
                        if (response.body().getSuccess().equals("1")) {
                            progressDialog1.dismiss();
                            // The title uses STORE_NAME as it is when this reply arrives, so it
                            // already shows the refreshed name if the store-details reply came
                            // back first.
                            SweetAlertDialog pDialog = new SweetAlertDialog(OtpActivity.this);
                            pDialog.setTitleText(STORE_NAME);
                            pDialog.setContentText("OTP send successfully!!!");
                            // show() comes before the button lookups because the dialog builds its
                            // layout when first shown; a lookup made earlier would not find the
                            // confirm and cancel buttons.
                            pDialog.show();
                            pDialog.setCancelable(true);
                            // Confirm button colour per theme: colorAccent for 1, thtwonew for 2,
                            // threenew for 3, itemblack for 4 and text_blue for 5; the cancel
                            // button always gets gray_btn_bg_color. The same scheme is repeated
                            // for every alert in this file.
                            if(Theame.equals("1")) {
                                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.colorAccent));
                                Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                            }
                            else if(Theame.equals("2")){
                                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                                Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                            }
                            else if(Theame.equals("3")) {
                                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.threenew));
                                Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                            }
                            else   if(Theame.equals("4")) {
                                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));
                                Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                            }
                            else if(Theame.equals("5")) {
                                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.text_blue));
                                Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                            }

                        }
                       // Code "0" closes the spinner and shows the server's message in an alert
                       // coloured the same way as the success one.
                       if (response.body().getSuccess().equals("0")) {
                            progressDialog1.dismiss();
                            SweetAlertDialog pDialog = new SweetAlertDialog(OtpActivity.this);
                            pDialog.setTitleText(STORE_NAME);
                            pDialog.setContentText(response.body().getMessage());
                            pDialog.show();
                            pDialog.setCancelable(true);
                            if(Theame.equals("1")) {
                                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.colorAccent));
                                Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                            }
                            else if(Theame.equals("2")){
                                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                                Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                            }
                            else if(Theame.equals("3")) {
                                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.threenew));
                                Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                            }
                            else   if(Theame.equals("4")) {
                                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));
                                Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                            }
                            else if(Theame.equals("5")) {
                                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.text_blue));
                                Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                            }
                        }
                        // Code "2" takes the same path as "0"; the two differ only in the message
                        // text the server supplies.
                        if (response.body().getSuccess().equals("2")) {
                            progressDialog1.dismiss();
                            SweetAlertDialog pDialog = new SweetAlertDialog(OtpActivity.this);
                            pDialog.setTitleText(STORE_NAME);
                            pDialog.setContentText(response.body().getMessage());
                            pDialog.show();
                            pDialog.setCancelable(true);
                            if(Theame.equals("1")) {
                                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.colorAccent));
                                Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                            }
                            else if(Theame.equals("2")){
                                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                                Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                            }
                            else if(Theame.equals("3")) {
                                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.threenew));
                                Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                            }
                            else   if(Theame.equals("4")) {
                                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));
                                Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                            }
                            else if(Theame.equals("5")) {
                                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.text_blue));
                                Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                            }
                        }
                    }
                    else {
                        // Any HTTP status other than 200 only closes the spinner, with no alert.
                        progressDialog1.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                    // Retrofit calls this for network errors and for replies it cannot convert;
                    // both are handled by closing the spinner with no message.
                    progressDialog1.dismiss();
                }
            });


            }
        });
        // Runs once per onCreate, apart from any tap, to refresh the store name and logo at the
        // top of the screen. The "vid" part is a fixed value written in this file, and the login
        // requests send the same value.
        ApiServiceStoreDetails apiService = RetroClient.getApiServiceStoreDetails();
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("vid", toRequestBody("5e0b4f97a9a26"));
        Call<GetLoginDetail> resultCall = apiService.send(map);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override

            public void onResponse(Call<GetLoginDetail> call, final Response<GetLoginDetail> response) {
                // Only a 200 reply with success "1" has an effect: the first entry of getUserRoles
                // gives the store name, which is saved to the session, copied into STORE_NAME for
                // later alert titles, and shown as the logo text.
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        SessionManager sesion = new SessionManager(OtpActivity.this);
                        STORE_NAME=response.body().getUserRoles().get(0).getStore_name();
                        sesion.setstore_name(response.body().getUserRoles().get(0).getStore_name());
                        logourl=response.body().getUserRoles().get(0).getLogo();
                        logo.setText(response.body().getUserRoles().get(0).getStore_name());
                        // Picasso loads the logo only when the reply has a non-empty address, so a
                        // store without one keeps the image the layout defines.
                        if(response.body().getUserRoles().get(0).getLogo().length()>0){
                        Picasso.with(getApplicationContext()).load(logourl).into(logoapp);
                            }

                    }
                    // Codes "0" and "2", and the failure callback below, leave the session name
                    // and the layout's image as they were.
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
        // theme 3 gets no user prefix icon on the OTP field; the other four themes do.
        userid = (EnhancedEditText) findViewById(R.id.userid);
        if(!Theame.equals("3")){
            userid.setPrefixIcon(FontAwesomeIcons.fa_user);
        }
        // The submit image and the signin_btn_sign button each get a login handler with the same
        // logic, so either can be used.
        ImageView submit=(ImageView) findViewById(R.id.submit);

        TextView aText = (TextView) findViewById(R.id.a);
        signup=(RelativeLayout) findViewById(R.id.signup);
        // Only theme 5 looks up dd, so the other theme layouts need not define it.
        if(Theame.equals("5")) {
            TextView dd=(TextView)findViewById(R.id.dd);
            dd.setTypeface(mediumFont);
        }
        aText.setTypeface(boldFont);
        userid.setTypeface(mediumFont);
        Button signin_btn_sign = (Button) findViewById(R.id.signin_btn_sign);
        signin_btn_sign.setTypeface(boldFont);
        // Checks the OTP field and, when it has text, sends the login request. The check is for an
        // empty string only, so a field holding spaces passes and is sent as typed.
        signin_btn_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field stops here with a themed "Please Enter OTP" alert, and no request
                // or spinner is started.
                if (userid.getText().toString().isEmpty()) {
                    SweetAlertDialog pDialog = new SweetAlertDialog(OtpActivity.this);
                    pDialog.setTitleText(STORE_NAME);
                    pDialog.setContentText("Please Enter OTP");
                    pDialog.show();
                    pDialog.setCancelable(true);
                    if(Theame.equals("1")) {
                        Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                        btn.setBackgroundColor(btn.getResources().getColor(R.color.colorAccent));
                        Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                        btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                    }
                    else if(Theame.equals("2")){
                        Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                        btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                        Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                        btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                    }
                    else if(Theame.equals("3")) {
                        Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                        btn.setBackgroundColor(btn.getResources().getColor(R.color.threenew));
                        Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                        btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                    }
                    else   if(Theame.equals("4")) {
                        Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                        btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));
                        Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                        btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                    }
                    else if(Theame.equals("5")) {
                        Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                        btn.setBackgroundColor(btn.getResources().getColor(R.color.text_blue));
                        Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                        btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                    }
                }
                else {
                    // The spinner is created and stored before the request, as in the resend flow,
                    // replacing any earlier reference in the shared field.
                    if(Theame.equals("1"))
                    {
                        progressDialog1=new SpotsDialog(OtpActivity.this,R.style.Custom);
                        progressDialog1.show();
                    }
                    else if(Theame.equals("2"))
                    {
                        progressDialog1=new SpotsDialog(OtpActivity.this,R.style.Customth);
                        progressDialog1.show();
                    }
                    else if(Theame.equals("3"))
                    {
                        progressDialog1=new SpotsDialog(OtpActivity.this,R.style.Customthree);
                        progressDialog1.show();
                    }
                    else if(Theame.equals("4"))
                    {
                        progressDialog1=new SpotsDialog(OtpActivity.this,R.style.Customfour);
                        progressDialog1.show();
                    }
                    else if(Theame.equals("5"))
                    {
                        progressDialog1=new SpotsDialog(OtpActivity.this,R.style.Customfive);
                        progressDialog1.show();
                    }
                    // Five text parts go out: the number from the Intent, the typed OTP, device_id
                    // as last set by the session or loadFirebaseRegId, login_from "1", and the
                    // same fixed vid as the store-details call. With number 9000000000 and OTP
                    // 1234 the parts are mobile_no=9000000000 and otp=1234.
                    ApiServiceMobilewithOtp apiService = RetroClient.getApiServiceMobilewithOtp();
                    HashMap<String, RequestBody> map = new HashMap<>();
                    map.put("mobile_no",  toRequestBody(mobile_number));
                    map.put("otp", toRequestBody(userid.getText().toString()));
                    map.put("device_id", toRequestBody(device_id));
                    map.put("login_from", toRequestBody("1"));
                    map.put("vid", toRequestBody("5e0b4f97a9a26"));
                    Call<GetLoginDetail> resultCall = apiService.send(map);
                    resultCall.enqueue(new Callback<GetLoginDetail>() {
                        @Override

                        public void onResponse(Call<GetLoginDetail> call, final Response<GetLoginDetail> response) {
                            if (response.code() == 200) {
                                // On success six fields from the first user entry (user id, uid,
                                // first and last name, email, mobile number) are stored in the
                                // session before the home screen opens, so that screen can read
                                // them.
                                if (response.body().getSuccess().equals("1")) {
                                    SessionManager sesion = new SessionManager(OtpActivity.this);
                                    sesion.storeUserDetail(response.body().getUserRoles().get(0).getUser_id(),
                                            response.body().getUserRoles().get(0).getUid(),
                                            response.body().getUserRoles().get(0).getFirst_name(),
                                            response.body().getUserRoles().get(0).getLast_name(),
                                            response.body().getUserRoles().get(0).getEmail(),
                                            response.body().getUserRoles().get(0).getMobile_no());
                                    // The spinner is dismissed before navigating; the home
                                    // activity is chosen by the same theme key, MainActivity_Home
                                    // for 1 through MainActivity_Home_Five for 5.
                                    progressDialog1.dismiss();
                                    if (Theame.equals("1")) {
                                        // Each home Intent is built from the application context
                                        // and carries no extras or flags.
                                        Intent i = new Intent(getApplicationContext(), MainActivity_Home.class);
                                        startActivity(i);
                                    } else if (Theame.equals("2")) {
                                        Intent i = new Intent(getApplicationContext(), MainActivity_Home_theame_two.class);
                                        startActivity(i);
                                    } else if (Theame.equals("3")) {
                                        Intent i = new Intent(getApplicationContext(), MainActivity_Home_theame_three.class);
                                        startActivity(i);
                                    }
                                    else if (Theame.equals("4")) {
                                        Intent i = new Intent(getApplicationContext(), MainActivity_Home_theame_Four.class);
                                        startActivity(i);
                                    }
                                    else if (Theame.equals("5")) {
                                        Intent i = new Intent(getApplicationContext(), MainActivity_Home_Five.class);
                                        startActivity(i);
                                    }
                                }
                                // Codes "0" and "2" both show the server's message in a themed
                                // alert and leave the OTP field as typed, so the user can correct
                                // it and submit again.
                                if (response.body().getSuccess().equals("0")) {
                                    progressDialog1.dismiss();
                                    SweetAlertDialog pDialog = new SweetAlertDialog(OtpActivity.this);
                                    pDialog.setTitleText(STORE_NAME);
                                    pDialog.setContentText(response.body().getMessage());
                                    pDialog.show();
                                    pDialog.setCancelable(true);
                                    if(Theame.equals("1")) {
                                        Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                        btn.setBackgroundColor(btn.getResources().getColor(R.color.colorAccent));
                                        Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                        btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                    }
                                    else if(Theame.equals("2")){
                                        Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                        btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                                        Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                        btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                    }
                                    else if(Theame.equals("3")) {
                                        Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                        btn.setBackgroundColor(btn.getResources().getColor(R.color.threenew));
                                        Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                        btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                    }
                                    else   if(Theame.equals("4")) {
                                        Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                        btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));
                                        Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                        btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                    }
                                    else if(Theame.equals("5")) {
                                        Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                        btn.setBackgroundColor(btn.getResources().getColor(R.color.text_blue));
                                        Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                        btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                    }
                                }
                                if (response.body().getSuccess().equals("2")) {
                                    progressDialog1.dismiss();
                                    SweetAlertDialog pDialog = new SweetAlertDialog(OtpActivity.this);
                                    pDialog.setTitleText(STORE_NAME);
                                    pDialog.setContentText(response.body().getMessage());
                                    pDialog.show();
                                    pDialog.setCancelable(true);
                                    if(Theame.equals("1")) {
                                        Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                        btn.setBackgroundColor(btn.getResources().getColor(R.color.colorAccent));
                                        Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                        btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                    }
                                    else if(Theame.equals("2")){
                                        Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                        btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                                        Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                        btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                    }
                                    else if(Theame.equals("3")) {
                                        Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                        btn.setBackgroundColor(btn.getResources().getColor(R.color.threenew));
                                        Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                        btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                    }
                                    else   if(Theame.equals("4")) {
                                        Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                        btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));
                                        Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                        btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                    }
                                    else if(Theame.equals("5")) {
                                        Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                        btn.setBackgroundColor(btn.getResources().getColor(R.color.text_blue));
                                        Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                        btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                    }
                                }
                            }
                            else {
                                // A non-200 status only closes the spinner.
                                progressDialog1.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                            // A network error or an unconvertible reply closes the spinner with no
                            // alert.
                            progressDialog1.dismiss();
                        }
                    });

                }
            }
        });
        // Same checks, request and reply handling as the sign-in button above; a change to one
        // handler has to be copied to the other for the two entry points to behave alike.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with the button, an empty OTP field shows the themed "Please Enter OTP" alert
                // and sends nothing.
                if (userid.getText().toString().isEmpty()) {
                    SweetAlertDialog pDialog = new SweetAlertDialog(OtpActivity.this);
                    pDialog.setTitleText(STORE_NAME);
                    pDialog.setContentText("Please Enter OTP");
                    pDialog.show();
                    pDialog.setCancelable(true);
                    if(Theame.equals("1")) {
                        Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                        btn.setBackgroundColor(btn.getResources().getColor(R.color.colorAccent));
                        Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                        btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                    }
                    else if(Theame.equals("2")){
                        Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                        btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                        Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                        btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                    }
                    else if(Theame.equals("3")) {
                        Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                        btn.setBackgroundColor(btn.getResources().getColor(R.color.threenew));
                        Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                        btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                    }
                    else   if(Theame.equals("4")) {
                        Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                        btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));
                        Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                        btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                    }
                    else if(Theame.equals("5")) {
                        Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                        btn.setBackgroundColor(btn.getResources().getColor(R.color.text_blue));
                        Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                        btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                    }
                }
                else {
                    // The spinner style again follows the theme, and it is stored in the shared
                    // field that the callbacks below dismiss.
                    if(Theame.equals("1"))
                    {
                        progressDialog1=new SpotsDialog(OtpActivity.this,R.style.Custom);
                        progressDialog1.show();
                    }
                    else if(Theame.equals("2"))
                    {
                        progressDialog1=new SpotsDialog(OtpActivity.this,R.style.Customth);
                        progressDialog1.show();
                    }
                    else if(Theame.equals("3"))
                    {
                        progressDialog1=new SpotsDialog(OtpActivity.this,R.style.Customthree);
                        progressDialog1.show();
                    }
                    else if(Theame.equals("4"))
                    {
                        progressDialog1=new SpotsDialog(OtpActivity.this,R.style.Customfour);
                        progressDialog1.show();
                    }
                    else if(Theame.equals("5"))
                    {
                        progressDialog1=new SpotsDialog(OtpActivity.this,R.style.Customfive);
                        progressDialog1.show();
                    }
                    // The parts match the sign-in button's request: mobile_no, otp, device_id,
                    // login_from "1" and the fixed vid.
                    ApiServiceMobilewithOtp apiService = RetroClient.getApiServiceMobilewithOtp();
                    HashMap<String, RequestBody> map = new HashMap<>();
                    map.put("mobile_no",  toRequestBody(mobile_number));
                    map.put("otp", toRequestBody(userid.getText().toString()));
                    map.put("device_id", toRequestBody(device_id));
                    map.put("login_from", toRequestBody("1"));
                    map.put("vid", toRequestBody("5e0b4f97a9a26"));
                    Call<GetLoginDetail> resultCall = apiService.send(map);
                    resultCall.enqueue(new Callback<GetLoginDetail>() {
                        @Override

                        public void onResponse(Call<GetLoginDetail> call, final Response<GetLoginDetail> response) {
                            if (response.code() == 200) {
                                // Success saves the first user entry's details to the session,
                                // then opens the theme's home activity.
                                if (response.body().getSuccess().equals("1")) {
                                    SessionManager sesion = new SessionManager(OtpActivity.this);
                                    sesion.storeUserDetail(response.body().getUserRoles().get(0).getUser_id(),
                                            response.body().getUserRoles().get(0).getUid(),
                                            response.body().getUserRoles().get(0).getFirst_name(),
                                            response.body().getUserRoles().get(0).getLast_name(),
                                            response.body().getUserRoles().get(0).getEmail(),
                                            response.body().getUserRoles().get(0).getMobile_no());
                                    progressDialog1.dismiss();
                                    if (Theame.equals("1")) {
                                        Intent i = new Intent(getApplicationContext(), MainActivity_Home.class);
                                        startActivity(i);
                                    } else if (Theame.equals("2")) {
                                        Intent i = new Intent(getApplicationContext(), MainActivity_Home_theame_two.class);
                                        startActivity(i);
                                    } else if (Theame.equals("3")) {
                                        Intent i = new Intent(getApplicationContext(), MainActivity_Home_theame_three.class);
                                        startActivity(i);
                                    }
                                    else if (Theame.equals("4")) {
                                        Intent i = new Intent(getApplicationContext(), MainActivity_Home_theame_Four.class);
                                        startActivity(i);
                                    }
                                    else if (Theame.equals("5")) {
                                        Intent i = new Intent(getApplicationContext(), MainActivity_Home_Five.class);
                                        startActivity(i);
                                    }
                                }
                                // Code "0" shows the server's message in a themed alert, after
                                // closing the spinner.
                                if (response.body().getSuccess().equals("0")) {
                                    progressDialog1.dismiss();
                                    SweetAlertDialog pDialog = new SweetAlertDialog(OtpActivity.this);
                                    pDialog.setTitleText(STORE_NAME);
                                    pDialog.setContentText(response.body().getMessage());
                                    pDialog.show();
                                    pDialog.setCancelable(true);
                                    if(Theame.equals("1")) {
                                        Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                        btn.setBackgroundColor(btn.getResources().getColor(R.color.colorAccent));
                                        Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                        btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                    }
                                    else if(Theame.equals("2")){
                                        Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                        btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                                        Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                        btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                    }
                                    else if(Theame.equals("3")) {
                                        Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                        btn.setBackgroundColor(btn.getResources().getColor(R.color.threenew));
                                        Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                        btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                    }
                                    else   if(Theame.equals("4")) {
                                        Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                        btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));
                                        Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                        btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                    }
                                    else if(Theame.equals("5")) {
                                        Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                        btn.setBackgroundColor(btn.getResources().getColor(R.color.text_blue));
                                        Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                        btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                    }
                                }
                                // Code "2" is handled the same way as "0", with the server's own
                                // message text.
                                if (response.body().getSuccess().equals("2")) {
                                    progressDialog1.dismiss();
                                    SweetAlertDialog pDialog = new SweetAlertDialog(OtpActivity.this);
                                    pDialog.setTitleText(STORE_NAME);
                                    pDialog.setContentText(response.body().getMessage());
                                    pDialog.show();
                                    pDialog.setCancelable(true);
                                    if(Theame.equals("1")) {
                                        Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                        btn.setBackgroundColor(btn.getResources().getColor(R.color.colorAccent));
                                        Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                        btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                    }
                                    else if(Theame.equals("2")){
                                        Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                        btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                                        Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                        btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                    }
                                    else if(Theame.equals("3")) {
                                        Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                        btn.setBackgroundColor(btn.getResources().getColor(R.color.threenew));
                                        Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                        btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                    }
                                    else   if(Theame.equals("4")) {
                                        Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                        btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));
                                        Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                        btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                    }
                                    else if(Theame.equals("5")) {
                                        Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                        btn.setBackgroundColor(btn.getResources().getColor(R.color.text_blue));
                                        Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                        btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                            // A failed call closes the spinner with no alert.
                            progressDialog1.dismiss();
                        }
                    });

                }
            }
        });
    }
    /**
     * Wraps a string as a text/plain RequestBody, the form every value in the part maps takes.
     * Because the type names no charset, OkHttp encodes the string as UTF-8 and adds charset=utf-8
     * to the content type; "1", for example, becomes a one-byte body. The MediaType is parsed
     * again on each call.
     */
    public static RequestBody toRequestBody(String value) {
        final MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain");
        RequestBody body = RequestBody.create(MEDIA_TYPE_TEXT, value);
        return body;
    }
    // Reads the Firebase reg id from shared preferences
    // and stores it as the device id
    private void loadFirebaseRegId() {
        // The id is read from the "regId" key of the "ah_firebase" preferences file.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        // The id is read with a null default, so a missing key and an empty string both fail the
        // check below.
        String regId = pref.getString("regId", null);
        // Only a non-empty id overwrites both the session copy and device_id; with no saved id,
        // device_id keeps the value read from the session in onCreate, and with id "abc" both
        // become "abc".
        if (!TextUtils.isEmpty(regId)) {
            SessionManager sesion = new SessionManager(OtpActivity.this);
            sesion.storeDeviceId(regId);
            device_id=regId;
        }
    }
    /**
     * Registers the one receiver under two filters each time the activity comes to the front;
     * onPause removes it, so registrations do not pile up over repeated resume cycles.
     */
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

        // clear the notification area
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    @Override
    protected void onPause() {
        // unregisterReceiver removes the receiver from every action it was registered for, so this
        // single call undoes both registrations made in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    /**
     * Only defers to the default behaviour, which finishes this activity and returns to the
     * previous screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
