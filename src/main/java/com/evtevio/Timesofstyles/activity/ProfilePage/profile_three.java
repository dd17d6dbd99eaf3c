/*
 * Loads and edits the signed-in user's profile. On creation it reads the user id and store name
 * from SessionManager, styles the labels and calls getdata, which fills the first name, last name,
 * email and mobile fields from the profile-detail service. Tapping update checks those four fields
 * in order and stops with an alert at the first one that fails; otherwise it posts them with the
 * user id to the update service. Both requests run asynchronously through Retrofit behind a
 * spinner that any response or failure dismisses. A successful update shows a confirmation whose
 * button opens ManageProfileThree, and the fields are reloaded through getdata.
 */
package com.evtevio.Timesofstyles.activity.ProfilePage;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtevio.Timesofstyles.Api.ApiServiceProfileDeatil;
import com.evtevio.Timesofstyles.Api.ApiServiceUpdateprofile;
import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.ManageProfilePage.ManageProfileThree;
import com.evtevio.Timesofstyles.app.RetroClient;
import com.evtevio.Timesofstyles.app.SessionManager;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import dmax.dialog.SpotsDialog;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class profile_three extends AppCompatActivity {
    /**
     * Created once in onCreate from the bundled asset, then applied to the title, every label and
     * the update button.
     */
    Typeface font;
    private View parentView;
    EditText edtxtfname, edtxtlname, edtxtemail, edtxtmobile, edtxtpwd, edtxtnewpwd, edtxtconfpwd;
    TextView txtfname, txtlname, txtemail, txtmobile, txtpwd, txtnewpwd, txtconfpwd,update;
    /**
     * uid is sent with both requests to identify the user, and STORE_NAME is the title of every
     * alert on this screen; both are read once in onCreate.
     */
    String uid,STORE_NAME;
    TextView totalcart;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_fragment_three);
        // Keeps the soft keyboard closed when the screen opens, even though an edit field may take
        // focus.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        font = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Medium.ttf");
        SessionManager user = new SessionManager(this);
        // Read from the session's user-details map under the key "uid"; the store name comes from
        // a separate map under "sname".
        uid = user.getUserDetails().get("uid");

        STORE_NAME = user.getstorename().get("sname");


        ImageView back = (ImageView) findViewById(R.id.backto);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TextView title = findViewById(R.id.prodtitle);
        title.setTypeface(font);
        txtfname=(TextView)findViewById(R.id.txtname);
        txtlname=(TextView)findViewById(R.id.txtlname);
        txtemail=(TextView)findViewById(R.id.txtemail);
        txtmobile=(TextView)findViewById(R.id.txtphone);
        txtpwd=(TextView)findViewById(R.id.txtpwd);
        txtnewpwd=(TextView)findViewById(R.id.txtnewpwd);
        txtconfpwd=(TextView)findViewById(R.id.txtconfpwd);
        update=(TextView)findViewById(R.id.update);
        txtfname.setTypeface(font);
        txtlname.setTypeface(font);
        txtemail.setTypeface(font);
        txtmobile.setTypeface(font);
        txtpwd.setTypeface(font);
        txtnewpwd.setTypeface(font);
        txtconfpwd.setTypeface(font);
        update.setTypeface(font);
        edtxtfname=(EditText) findViewById(R.id.name);
        edtxtlname=(EditText) findViewById(R.id.lname);
        edtxtemail=(EditText) findViewById(R.id.email);
        edtxtmobile=(EditText) findViewById(R.id.mobile);
        edtxtpwd=(EditText) findViewById(R.id.password);
        edtxtnewpwd=(EditText) findViewById(R.id.newpassword);
        edtxtconfpwd=(EditText) findViewById(R.id.confpassword);
        // The load is asynchronous, so the edit fields stay empty until its response arrives, and
        // a tap on update before then stops at the first-name check.
        getdata();
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in a fixed order (first name, last name, email, mobile), and only the
                // first failing one shows an alert; the request is sent only when all four pass.
                if (edtxtfname.getText().toString().isEmpty()){
                    final SweetAlertDialog sweetAlertDialog=new SweetAlertDialog(profile_three.this);
                    sweetAlertDialog.setTitleText(STORE_NAME);
                    sweetAlertDialog.setContentText("Please Enter First Name!! ");
                    sweetAlertDialog.show();
                    sweetAlertDialog.setCancelable(true);
                    // The buttons are looked up after show() because the dialog builds its layout
                    // when it is first shown; they are then recoloured to the screen's theme.
                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.threenew));
                    Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                }else if (edtxtlname.getText().toString().isEmpty()){
                    final SweetAlertDialog sweetAlertDialog=new SweetAlertDialog(profile_three.this);
                    sweetAlertDialog.setTitleText(STORE_NAME);
                    sweetAlertDialog.setContentText("Please Enter Last Name!! ");
                    sweetAlertDialog.show();
                    sweetAlertDialog.setCancelable(true);
                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.threenew));
                    Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                }else if (!edtxtemail.getText().toString().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")){
                    final SweetAlertDialog sweetAlertDialog=new SweetAlertDialog(profile_three.this);
                    sweetAlertDialog.setTitleText(STORE_NAME);
                    sweetAlertDialog.setContentText("Please Enter valid email!! ");
                    sweetAlertDialog.show();
                    sweetAlertDialog.setCancelable(true);
                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.threenew));
                    Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                }else if (edtxtmobile.getText().length()!=10){
                    final SweetAlertDialog sweetAlertDialog=new SweetAlertDialog(profile_three.this);
                    sweetAlertDialog.setTitleText(STORE_NAME);
                    sweetAlertDialog.setContentText("Please Enter 10 digit mobile number!! ");
                    sweetAlertDialog.show();
                    sweetAlertDialog.setCancelable(true);
                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.threenew));
                    Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                }
                else {
                    // The spinner uses the same Customthree style as the one in getdata and stays
                    // up until the update call answers or fails.
                    final SpotsDialog progressDialog1 = new SpotsDialog(profile_three.this, R.style.Customthree);
                    progressDialog1.show();
                    ApiServiceUpdateprofile service = RetroClient.getApiServiceUpdateprofile();
                    HashMap<String, RequestBody> params = new HashMap<>();
                    params.put("first_name", toRequestBody(edtxtfname.getText().toString()));
                    params.put("last_name", toRequestBody(edtxtlname.getText().toString()));
                    params.put("email", toRequestBody(edtxtemail.getText().toString()));
                    params.put("mobile_no", toRequestBody(edtxtmobile.getText().toString()));
                    params.put("uid", toRequestBody(uid));
                    // Only the four checked fields and uid are sent; each value is wrapped as a
                    // text/plain body by toRequestBody.
                    Call<GetLoginDetail> resultCall = service.send(params);
                    resultCall.enqueue(new Callback<GetLoginDetail>() {
                        @Override
                        public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                            // Dismissed first so the spinner closes for every HTTP result. A code
                            // other than 200 skips every branch below, so the user sees no
                            // message.
                            progressDialog1.dismiss();
                            if (response.code() == 200) {
                                // The server's success flag is a string. The checks for "1", "0"
                                // and "2" are independent ifs, so a value outside those three
                                // shows nothing.
                                if (response.body().getSuccess().equals("1")) {
                                    progressDialog1.dismiss();
                                    final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(profile_three.this, SweetAlertDialog.SUCCESS_TYPE);
                                    sweetAlertDialog.setTitleText(STORE_NAME);
                                    sweetAlertDialog.setContentText("Profile Update Successfully!!");
                                    sweetAlertDialog.show();
                                    sweetAlertDialog.setCancelable(true);
                                    // The confirm button opens the manage-profile screen; the
                                    // Intent is built from the application context but started
                                    // from this activity.
                                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            Intent i = new Intent(getApplicationContext(), ManageProfileThree.class);
                                            startActivity(i);
                                        }
                                    });

                                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                    btn.setBackgroundColor(btn.getResources().getColor(R.color.threenew));
                                    Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                    // Fetches the profile again so the fields show what the server
                                    // stored; its own spinner appears over the success dialog
                                    // while it loads.
                                    getdata();
                                }


                                // For "0", and for "2" below, the alert shows the server's message
                                // text instead of a fixed string.
                                if (response.body().getSuccess().equals("0")) {
                                    progressDialog1.dismiss();
                                    final SweetAlertDialog sweetAlertDialog=new SweetAlertDialog(profile_three.this);
                                    sweetAlertDialog.setTitleText(STORE_NAME);
                                    sweetAlertDialog.setContentText(response.body().getMessage());
                                    sweetAlertDialog.show();
                                    sweetAlertDialog.setCancelable(true);
                                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                    btn.setBackgroundColor(btn.getResources().getColor(R.color.threenew));
                                    Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                                }

                                // Handled the same way as "0": a plain alert titled with the store
                                // name and showing the server's message.
                                if (response.body().getSuccess().equals("2")) {
                                    progressDialog1.dismiss();
                                    final SweetAlertDialog sweetAlertDialog=new SweetAlertDialog(profile_three.this);
                                    sweetAlertDialog.setTitleText(STORE_NAME);
                                    sweetAlertDialog.setContentText(response.body().getMessage());
                                    sweetAlertDialog.show();
                                    sweetAlertDialog.setCancelable(true);
                                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                    btn.setBackgroundColor(btn.getResources().getColor(R.color.threenew));
                                    Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                                }

                            }
                        }

                        @Override
                        public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                            // Covers network errors and responses that could not be read. The
                            // spinner is closed, but no alert tells the user the update did not go
                            // through.
                            progressDialog1.dismiss();
                        }
                    });
                }

            }
        });


    }

    /**
     * Fetches the profile for uid and copies the first user-role entry's name, email and mobile
     * into the edit fields. It is called from onCreate and again after each successful update.
     */
    public void getdata(){
        final SpotsDialog progressDialog1 = new SpotsDialog(this, R.style.Customthree);
        progressDialog1.show();
        ApiServiceProfileDeatil service = RetroClient.getApiServiceProfileDeatil();
        HashMap<String, RequestBody> params = new HashMap<>();
        // The detail request carries only the user id, taken from the session in onCreate.
        params.put("uid", toRequestBody(uid));
        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                // Closes the spinner for every HTTP result, so a non-200 code or an unknown flag
                // leaves the fields as they were without a message.
                progressDialog1.dismiss();
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {

                        // Only element 0 of the returned user roles is read, and all four fields
                        // come from that same entry.
                        edtxtfname.setText(response.body().getUserRoles().get(0).getFirst_name());
                        edtxtlname.setText(response.body().getUserRoles().get(0).getLast_name());
                        edtxtemail.setText(response.body().getUserRoles().get(0).getEmail());
                        edtxtmobile.setText(response.body().getUserRoles().get(0).getMobile_no());
                        // move the cursor to the end of each filled field
                        int position = edtxtfname.length();
                        // For example, after a 4-character first name is set, position is 4 and
                        // the caret sits after its last character.
                        Editable etext = edtxtfname.getText();
                        Selection.setSelection(etext, position);
                        int position1 = edtxtlname.length();
                        Editable etext1 = edtxtlname.getText();
                        Selection.setSelection(etext1, position1);
                        int position2 = edtxtemail.length();
                        Editable etext2 = edtxtemail.getText();
                        Selection.setSelection(etext2, position2);
                        int position3 =  edtxtmobile.length();
                        Editable etext3 = edtxtmobile.getText();
                        Selection.setSelection(etext3, position3);
                        // The dialog was already dismissed above; dismissing again has no effect.
                        progressDialog1.dismiss();

                    }
                    // Flags "0" and "2" leave the fields unchanged, and "2" runs no code at all.
                    if (response.body().getSuccess().equals("0")) {
                        progressDialog1.dismiss();
                    }
                    if (response.body().getSuccess().equals("2")) {

                    }

                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                // When the load fails, the fields keep their earlier contents, which are empty on
                // first open.
                progressDialog1.dismiss();
            }
        });
    }
    /**
     * Wraps a string as a text/plain request body so it can be put into the parameter maps passed
     * to both services' send calls; every value sent by this screen goes through here.
     */
    public static RequestBody toRequestBody (String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

}
