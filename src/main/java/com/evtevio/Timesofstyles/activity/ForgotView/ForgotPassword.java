/*
 * Runs a password-recovery screen that takes a mobile number or email, posts it with a vendor id
 * to a forgot-password endpoint, and shows the server's reply in a dialog. onCreate picks the
 * layout and fonts from a stored setting, reads store name and ids from the session, and
 * asynchronously fetches store details to fill the title text (and a logo image when the setting
 * is "5"). Two buttons each check that the input is non-empty and then call senddata1 or senddata,
 * which differ only in spinner style and dialog button colour. STORE_NAME is shared state: it is
 * read from the session first, replaced by the store-details reply, and used as the title of every
 * dialog.
 */
package com.evtevio.Timesofstyles.activity.ForgotView;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtevio.Timesofstyles.Api.ApiServiceForgotPassword;
import com.evtevio.Timesofstyles.Api.ApiServiceStoreDetails;
import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.EdittextLib.EnhancedEditText;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
import com.evtevio.Timesofstyles.activity.FontawsomeLib.FontAwesome;
import com.evtevio.Timesofstyles.app.RetroClient;
import com.evtevio.Timesofstyles.app.SessionManager;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class ForgotPassword extends AppCompatActivity {
    EnhancedEditText userid, password;
    TextView logo;
    String device_id,logourl;
    /**
     * Dialog title text, taken from the session in onCreate and overwritten when the store-details
     * reply succeeds, so dialogs shown before that reply arrives use the session value, which may
     * be null.
     */
    String STORE_NAME;
    /**
     * After onCreate, font always holds Roboto-Regular because it is reassigned after the
     * setting-based branch; font1 keeps the setting's bold face.
     */
    Typeface font, font1;
    String uid;
    /**
     * Holds the stored setting value, or "1" when none is stored; the store-details callback reads
     * it later to decide whether to load the logo image.
     */
    String Theame;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    RelativeLayout signup;
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Ignore the system font scale
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        configuration.fontScale = 1.00f;
        applyOverrideConfiguration(configuration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the default layout first so the view tree exists even when the stored value matches
        // none of the branches below.
        setContentView(R.layout.activity_forgot);
        SessionManager theamee =new SessionManager(ForgotPassword.this);
        Theame= theamee.getTheame().get("theam");
        // The checks are separate ifs rather than else-ifs, but only one value can match; for
        // example, a stored "5" gives activity_forgot_theame_five with Nunito fonts, while an
        // unknown value such as "7" keeps the first layout and leaves font1 null.
        if(Theame!=null)
        {
            if(Theame.equals("1"))
            {
                setContentView(R.layout.activity_forgot);
                Theame="1";
                font = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Medium.ttf");
                font1 = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Bold.ttf");
            } if(Theame.equals("2"))
            {
                setContentView(R.layout.activity_forgot);
                Theame="2";
                font = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Medium.ttf");
                font1 = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Bold.ttf");
            } if(Theame.equals("3"))
            {
                setContentView(R.layout.activity_forgot);
                Theame="3";
                font = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Medium.ttf");
                font1 = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Bold.ttf");
            } if(Theame.equals("4"))
            {
                setContentView(R.layout.activity_forgot);
                Theame="4";
                font = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Medium.otf");
                font1 = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Heavy.otf");
            } if(Theame.equals("5"))
            {
                setContentView(R.layout.activity_forgot_theame_five);
                Theame="5";
                font = Typeface.createFromAsset(getAssets(), "fonts/Nunito/NunitoSans-Regular.ttf");
                font1 = Typeface.createFromAsset(getAssets(), "fonts/Nunito/NunitoSans-Bold.ttf");
            }
        }
        else
        {
            // No stored setting: fall back to the default layout and the Poppins fonts and record
            // "1" so later checks on Theame do not meet null.
            setContentView(R.layout.activity_forgot);
            Theame="1";
            font = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Medium.ttf");
            font1 = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Bold.ttf");
        }
        // Installs the handler as the default for uncaught exceptions in every thread of the
        // process, not only for this screen.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(ForgotPassword.this, ForgotPassword.class));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Applies FontAwesome to the tree under activity_main, so whichever layout was chosen
        // above must contain that id.
        FontAwesome.applyToAllViews(ForgotPassword.this, findViewById(R.id.activity_main));
        // Replaces the setting-specific medium font; every setTypeface(font) call below therefore
        // uses Roboto.
        font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");

        SessionManager scdeviceid =new SessionManager(ForgotPassword.this);
        // Each session getter returns a map; a key that was never stored yields null here rather
        // than an exception.
        device_id= scdeviceid.getDeviceId().get("device_id");
        STORE_NAME = scdeviceid.getstorename().get("sname");
        uid = scdeviceid.getUserDetails().get("uid");

        logo=(TextView)findViewById(R.id.logo);
        logo.setTypeface(font);
        // Load the store name and logo
        ApiServiceStoreDetails service = RetroClient.getApiServiceStoreDetails();
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                // Only HTTP 200 with success "1" changes anything; it uses the first user-role
                // entry, saves its store name to the session, and shows that name in the title
                // view.
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        SessionManager user = new SessionManager(ForgotPassword.this);
                        STORE_NAME = response.body().getUserRoles().get(0).getStore_name();
                        user.setstore_name(response.body().getUserRoles().get(0).getStore_name());
                        logourl=response.body().getUserRoles().get(0).getLogo();
                        logo.setText(response.body().getUserRoles().get(0).getStore_name());
                        // The logo image view is only looked up for setting "5", and an empty logo
                        // string skips the Picasso load so the image keeps whatever the layout
                        // sets.
                        if(Theame.equals("5"))
                        {
                            ImageView logoapp = (ImageView) findViewById(R.id.logoapp);
                            if(response.body().getUserRoles().get(0).getLogo().length()>0)
                            {
                                Picasso.with(ForgotPassword.this).load(response.body().getUserRoles().get(0).getLogo()).into(logoapp);
                            }
                        }
                    }
                    if (response.body().getSuccess().equals("0")) {
                    }
                    if (response.body().getSuccess().equals("2")) {
                    }
                }
            }
            // A network failure is ignored: the title keeps its layout text and STORE_NAME keeps
            // the session value.
            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {

            }
        });

        userid = (EnhancedEditText) findViewById(R.id.userid);
        ImageView submit = (ImageView) findViewById(R.id.submit);
        TextView a = (TextView)findViewById(R.id.a);
        a.setTypeface(font);
        TextView dd = (TextView)findViewById(R.id.dd);
        dd.setTypeface(font);
        userid.setTypeface(font);
        // This button's click path uses senddata1, with the Customfive spinner style and text_blue
        // dialog buttons.
        Button signin_btn_sign = (Button) findViewById(R.id.signin_btn_sign);
        signin_btn_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a length of zero is rejected, so input made only of spaces passes and is
                // sent; on empty input a cancelable warning is shown and no request is made.
                if (userid.getText().length() == 0) {
                    SweetAlertDialog mDialog = new SweetAlertDialog(ForgotPassword.this);
                    mDialog.setTitleText(STORE_NAME);
                    mDialog.setContentText("Please Enter Mobile Number / EmailId!! ");
                    mDialog.show();
                    mDialog.setCancelable(true);
                    // The dialog's buttons are looked up after show(), once the dialog has built
                    // its content, and then recoloured.
                    Button btn = (Button) mDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.text_blue));
                    Button cancelbtn = (Button) mDialog.findViewById(R.id.cancel_button);
                    cancelbtn.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                }
                else
                {
                    senddata1();
                }
            }
        });
        // The submit image uses senddata, which matches senddata1 except for the spinner style and
        // the colorAccent button colour.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userid.getText().length() == 0) {
                    SweetAlertDialog mDialog = new SweetAlertDialog(ForgotPassword.this);
                    mDialog.setTitleText(STORE_NAME);
                    mDialog.setContentText("Please Enter Mobile Number / EmailId!! ");
                    mDialog.show();
                    mDialog.setCancelable(true);
                    Button btn = (Button) mDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.colorAccent));
                    Button cancelbtn = (Button) mDialog.findViewById(R.id.cancel_button);
                    cancelbtn.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                }
                else
                {
                    senddata();
                }
            }
        });
    }
    /**
     * Shows a blocking spinner, sends the entered text as "email" plus the vendor id as text/plain
     * parts, and reacts to the reply's success code. The spinner is dismissed at the start of both
     * onResponse and onFailure, so it closes on every outcome; the extra dismiss calls inside the
     * branches repeat that.
     */
    public  void senddata() {
        final SpotsDialog progressDialog1 = new SpotsDialog(ForgotPassword.this, R.style.Custom);
        progressDialog1.show();
        ApiServiceForgotPassword service = RetroClient.getApiServiceForgotPassword();
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("email", toRequestBody(userid.getText().toString()));
        params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                progressDialog1.dismiss();
                if (response.code() == 200) {
                    // Success "1": the server message is shown in a non-cancelable dialog whose
                    // confirm button closes this screen, returning to the previous activity.
                    if (response.body().getSuccess().equals("1")) {
                        progressDialog1.dismiss();
                        SweetAlertDialog mDialog = new SweetAlertDialog(ForgotPassword.this);
                        mDialog.setTitleText(STORE_NAME);
                        mDialog.setContentText(response.body().getMessage());
                        mDialog.show();
                        mDialog.setCancelable(false);
                        mDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                finish();
                            }
                        });
                        Button btn = (Button) mDialog.findViewById(R.id.confirm_button);
                        btn.setBackgroundColor(btn.getResources().getColor(R.color.colorAccent));
                        Button cancelbtn = (Button) mDialog.findViewById(R.id.cancel_button);
                        cancelbtn.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                    }
                    // Codes "0" and "2" show the server message in a cancelable dialog and leave
                    // the screen open so the user can correct the input and retry.
                    if (response.body().getSuccess().equals("0")) {
                        progressDialog1.dismiss();
                        SweetAlertDialog mDialog = new SweetAlertDialog(ForgotPassword.this);
                        mDialog.setTitleText(STORE_NAME);
                        mDialog.setContentText(response.body().getMessage());
                        mDialog.show();
                        mDialog.setCancelable(true);
                        Button btn = (Button) mDialog.findViewById(R.id.confirm_button);
                        btn.setBackgroundColor(btn.getResources().getColor(R.color.colorAccent));
                        Button cancelbtn = (Button) mDialog.findViewById(R.id.cancel_button);
                        cancelbtn.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                    }
                    if (response.body().getSuccess().equals("2")) {
                        progressDialog1.dismiss();
                        SweetAlertDialog mDialog = new SweetAlertDialog(ForgotPassword.this);
                        mDialog.setTitleText(STORE_NAME);
                        mDialog.setContentText(response.body().getMessage());
                        mDialog.show();
                        mDialog.setCancelable(true);
                        Button btn = (Button) mDialog.findViewById(R.id.confirm_button);
                        btn.setBackgroundColor(btn.getResources().getColor(R.color.colorAccent));
                        Button cancelbtn = (Button) mDialog.findViewById(R.id.cancel_button);
                        cancelbtn.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                    }
                }
            }

            // On a network failure the spinner is closed and nothing else is shown, so the user
            // sees no error message.
            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                progressDialog1.dismiss();
            }
        });

    }
    /**
     * Same request and reply handling as senddata, with the Customfive spinner style and text_blue
     * confirm buttons; success "1" again finishes the activity after confirmation, and any non-200
     * status only closes the spinner.
     */
    public  void senddata1() {
        final SpotsDialog progressDialog1 = new SpotsDialog(ForgotPassword.this, R.style.Customfive);
        progressDialog1.show();
        ApiServiceForgotPassword service = RetroClient.getApiServiceForgotPassword();
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("email", toRequestBody(userid.getText().toString()));
        params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                progressDialog1.dismiss();
                if (response.code() == 200) {
                    // The activity finishes only from the confirm listener, so it stays open until
                    // the user taps confirm in the non-cancelable dialog.
                    if (response.body().getSuccess().equals("1")) {
                        progressDialog1.dismiss();
                        SweetAlertDialog mDialog = new SweetAlertDialog(ForgotPassword.this);
                        mDialog.setTitleText(STORE_NAME);
                        mDialog.setContentText(response.body().getMessage());
                        mDialog.show();
                        mDialog.setCancelable(false);
                        mDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                finish();
                            }
                        });
                        Button btn = (Button) mDialog.findViewById(R.id.confirm_button);
                        btn.setBackgroundColor(btn.getResources().getColor(R.color.text_blue));
                        Button cancelbtn = (Button) mDialog.findViewById(R.id.cancel_button);
                        cancelbtn.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                    }
                    if (response.body().getSuccess().equals("0")) {
                        progressDialog1.dismiss();
                        SweetAlertDialog mDialog = new SweetAlertDialog(ForgotPassword.this);
                        mDialog.setTitleText(STORE_NAME);
                        mDialog.setContentText(response.body().getMessage());
                        mDialog.show();
                        mDialog.setCancelable(true);
                        Button btn = (Button) mDialog.findViewById(R.id.confirm_button);
                        btn.setBackgroundColor(btn.getResources().getColor(R.color.text_blue));
                        Button cancelbtn = (Button) mDialog.findViewById(R.id.cancel_button);
                        cancelbtn.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                    }
                    if (response.body().getSuccess().equals("2")) {
                        progressDialog1.dismiss();
                        SweetAlertDialog mDialog = new SweetAlertDialog(ForgotPassword.this);
                        mDialog.setTitleText(STORE_NAME);
                        mDialog.setContentText(response.body().getMessage());
                        mDialog.show();
                        mDialog.setCancelable(true);
                        Button btn = (Button) mDialog.findViewById(R.id.confirm_button);
                        btn.setBackgroundColor(btn.getResources().getColor(R.color.text_blue));
                        Button cancelbtn = (Button) mDialog.findViewById(R.id.cancel_button);
                        cancelbtn.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                    }
                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                progressDialog1.dismiss();
            }
        });

    }
    /**
     * Wraps a string as a text/plain RequestBody so it can go in the part map passed to the
     * service's send call; each form field here goes through this method.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }
    /**
     * Keeps the default back behaviour, which finishes the screen even while a request is still
     * pending; the callbacks may then run after the activity has closed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
