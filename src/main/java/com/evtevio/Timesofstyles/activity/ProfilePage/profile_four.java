/*
 * Shows the signed-in user's profile in a fragment and lets them edit it: first name, last name,
 * email and mobile are loaded from the profile service and changes are sent to the update service.
 * onCreateView reads the uid and store name from SessionManager, binds and styles the inputs, then
 * calls getdata, whose callback writes into those inputs. The update label checks the four fields
 * in order and, only when all pass, posts them with the uid; a success reply calls getdata again
 * to refresh the form. Both requests show a SpotsDialog while running, and a dialog still showing
 * after the reply is treated as an error that showError reports.
 */
package com.evtevio.Timesofstyles.activity.ProfilePage;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evtevio.Timesofstyles.Api.ApiServiceProfileDeatil;
import com.evtevio.Timesofstyles.Api.ApiServiceUpdateprofile;
import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.R;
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

public class profile_four extends Fragment {

    /**
     * Inflated once per onCreateView and returned to the framework; every findViewById in this
     * class searches it.
     */
    private View parentView;

    //font style
    Typeface fontBold;
    Typeface font;
    /**
     * Read from the session in onCreateView and sent with both the profile request and the update
     * request, so both calls depend on onCreateView having run first.
     */
    String uid;
    /**
     * Used as the title of every alert this fragment shows, including the generic error.
     */
    String STORE_NAME;

    TextView txtfname,totalcart,txtlname,txtemail,txtmobile,txtpwd,txtnewpwd,txtconfpwd,update;
    EditText edtxtfname,edtxtlname,edtxtemail,edtxtmobile,edtxtpwd,edtxtnewpwd,edtxtconfpwd;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        parentView = inflater.inflate(R.layout.profile_fragment_four, container, false);

        // Keeps the soft keyboard closed when the page opens, even though several EditText fields
        // are present.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Fonts are loaded from assets on each onCreateView; the medium face goes on the inputs
        // and the heavy face on the update label.
        font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/AvenirLTStd-Medium.otf");
        fontBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/AvenirLTStd-Heavy.otf");

        SessionManager user = new SessionManager(getContext());
        uid = user.getUserDetails().get("uid");
        STORE_NAME = user.getstorename().get("sname");

        update = (TextView) parentView.findViewById(R.id.update);

        update.setTypeface(fontBold);

        edtxtfname = (EditText) parentView.findViewById(R.id.name);
        edtxtlname = (EditText) parentView.findViewById(R.id.lname);
        edtxtemail = (EditText) parentView.findViewById(R.id.email);
        edtxtmobile = (EditText) parentView.findViewById(R.id.mobile);
        edtxtpwd = (EditText) parentView.findViewById(R.id.password);
        edtxtnewpwd = (EditText) parentView.findViewById(R.id.newpassword);
        edtxtconfpwd = (EditText) parentView.findViewById(R.id.confpassword);

        edtxtfname.setTypeface(font);
        edtxtlname.setTypeface(font);
        edtxtemail.setTypeface(font);
        edtxtmobile.setTypeface(font);
        edtxtpwd.setTypeface(font);
        edtxtnewpwd.setTypeface(font);
        edtxtconfpwd.setTypeface(font);


        // Must come after the EditText fields are bound and after uid is read, because the request
        // uses uid and its callback writes into those fields.
        getdata();


        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Checks run in order (first name, last name, email, mobile) and only the first
                // failing one shows its alert; no request is sent until all four pass.
                if( edtxtfname.getText().toString().isEmpty()){

                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext());
                    sweetAlertDialog.setTitleText(STORE_NAME);
                    sweetAlertDialog.setContentText("Please Enter First Name!! ");
                    sweetAlertDialog.show();
                    sweetAlertDialog.setCancelable(true);

                    // The buttons are looked up only after show(), once the dialog's views exist,
                    // and are then recoloured to match the app.
                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

                    Button btn_cancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btn_cancel.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                }

                else if( edtxtlname.getText().toString().isEmpty()){

                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext());
                    sweetAlertDialog.setTitleText(STORE_NAME);
                    sweetAlertDialog.setContentText("Please Enter Last Name!! ");
                    sweetAlertDialog.show();
                    sweetAlertDialog.setCancelable(true);

                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

                    Button btn_cancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btn_cancel.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                }

                else if (!edtxtemail.getText().toString().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                        + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {

                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext());
                    sweetAlertDialog.setTitleText(STORE_NAME);
                    sweetAlertDialog.setContentText("Please Enter valid email!! ");
                    sweetAlertDialog.show();
                    sweetAlertDialog.setCancelable(true);

                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

                    Button btn_cancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btn_cancel.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                }

                else if (edtxtmobile.getText().length() != 10) {

                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext());
                    sweetAlertDialog.setTitleText(STORE_NAME);
                    sweetAlertDialog.setContentText("Please Enter 10 digit mobile number!! ");
                    sweetAlertDialog.show();
                    sweetAlertDialog.setCancelable(true);

                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

                    Button btn_cancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btn_cancel.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                }

                else{
                    // The progress dialog is dismissed inside the branches for success codes
                    // "1", "0" and "2", and otherwise with an error message.
                    final SpotsDialog progressDialog1 = new SpotsDialog(getContext(), R.style.Customfour);
                    progressDialog1.show();

                    ApiServiceUpdateprofile api = RetroClient.getApiServiceUpdateprofile();

                    // The update carries only names, email and mobile plus uid; the three password
                    // inputs are styled but not included in this request.
                    HashMap<String, RequestBody> params = new HashMap<>();

                    params.put("first_name" ,toRequestBody(edtxtfname.getText().toString()));
                    params.put("last_name" ,toRequestBody(edtxtlname.getText().toString()));
                    params.put("email", toRequestBody(edtxtemail.getText().toString()));
                    params.put("mobile_no", toRequestBody(edtxtmobile.getText().toString()));
                    params.put("uid" ,toRequestBody(uid));
                    // send only builds the call; enqueue runs it in the background, and Retrofit
                    // on Android delivers onResponse and onFailure on the main thread.
                    Call<GetLoginDetail> resultCall = api.send(params);

                    resultCall.enqueue(new Callback<GetLoginDetail>() {
                        @Override
                        public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                            // The fragment may be detached by the time the reply arrives; with no
                            // context the alerts below cannot be built, so the method only closes
                            // the progress dialog and stops.
                            if (getContext() == null) {
                                progressDialog1.dismiss();
                                return;
                            }


                            if (response.code() == 200) {



                                // Each of the three success codes dismisses the progress dialog
                                // first, which is what keeps the check after this block from also
                                // showing the generic error.
                                if (response.body().getSuccess().equals("1")) {



                                    progressDialog1.dismiss();

                                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                    sweetAlertDialog.setTitleText(STORE_NAME);
                                    sweetAlertDialog.setContentText("Profile Update Successfully!!");
                                    sweetAlertDialog.show();
                                    sweetAlertDialog.setCancelable(true);

                                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                    btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

                                    Button btn_cancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                    btn_cancel.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                                    // Reloads the form from the server after a successful update,
                                    // opening a second progress dialog owned by getdata.
                                    getdata();
                                }
                                if (response.body().getSuccess().equals("0")) {

                                    progressDialog1.dismiss();

                                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext());
                                    sweetAlertDialog.setTitleText(STORE_NAME);
                                    // For codes "0" and "2" the server's own message is shown
                                    // rather than fixed text.
                                    sweetAlertDialog.setContentText(response.body().getMessage());
                                    sweetAlertDialog.show();
                                    sweetAlertDialog.setCancelable(true);

                                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                    btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

                                    Button btn_cancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                    btn_cancel.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                }


                                if (response.body().getSuccess().equals("2")) {

                                    progressDialog1.dismiss();

                                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext());
                                    sweetAlertDialog.setTitleText(STORE_NAME);
                                    sweetAlertDialog.setContentText(response.body().getMessage());
                                    sweetAlertDialog.show();
                                    sweetAlertDialog.setCancelable(true);

                                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                    btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

                                    Button btn_cancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                    btn_cancel.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                }

                            }
                            // Example: an HTTP 500 skips the whole 200 block, the dialog is still
                            // showing, so it is closed here and the generic error appears.
                            if (progressDialog1.isShowing()) {
                                progressDialog1.dismiss();
                                showError();
                            }
                        }

                        @Override
                        public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                            // Network or parsing failures skip the status checks entirely and go
                            // straight to the generic error.
                            progressDialog1.dismiss();
                            showError();
                        }
                    });

                }

            }
        });

        return parentView;
    }

    /**
     * Fetches the profile for uid and fills the four text inputs from the first entry of the
     * reply's user role list; it is called once on view creation and again after each successful
     * update.
     */
    public void getdata(){


        final SpotsDialog progressDialog1 = new SpotsDialog(getContext(), R.style.Customfour);
        progressDialog1.show();

        ApiServiceProfileDeatil api = RetroClient.getApiServiceProfileDeatil();

        HashMap<String, RequestBody> params = new HashMap<>();

        params.put("uid" ,toRequestBody(uid));
        Call<GetLoginDetail> resultCall = api.send(params);

        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                // Only HTTP 200 is examined; any other status leaves the dialog showing and falls
                // through to the error check below.
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {

                        // All four values come from index 0 of the role list, so a success reply
                        // is expected to contain at least one entry.
                        edtxtfname.setText(response.body().getUserRoles().get(0).getFirst_name());
                        edtxtlname.setText(response.body().getUserRoles().get(0).getLast_name());
                        edtxtemail.setText(response.body().getUserRoles().get(0).getEmail());
                        edtxtmobile.setText(response.body().getUserRoles().get(0).getMobile_no());

                        // move the cursor to the end of each filled field
                        int position = edtxtfname.length();
                        // setText leaves the cursor at the start; placing it at the end lets the
                        // user append to the loaded value directly.
                        Editable etext = edtxtfname.getText();
                        Selection.setSelection(etext, position);

                        int position1 = edtxtlname.length();
                        Editable etext1 = edtxtlname.getText();
                        Selection.setSelection(etext1, position1);

                        int position2 = edtxtemail.length();
                        Editable etext2 = edtxtemail.getText();
                        Selection.setSelection(etext2, position2);

                        int position3 = edtxtmobile.length();
                        Editable etext3 = edtxtmobile.getText();
                        Selection.setSelection(etext3, position3);

                        progressDialog1.dismiss();
                    }
                    // Code "0" closes the dialog without any alert, so the form simply stays as it
                    // was.
                    if (response.body().getSuccess().equals("0")) {

                        progressDialog1.dismiss();
                    }
                    // This branch does nothing, so for code "2" the dialog stays open and the
                    // check below shows the generic error.
                    if (response.body().getSuccess().equals("2")) {

                    }


                }
                // Same rule as in the update callback: a dialog still open here means no success
                // code was handled.
                if (progressDialog1.isShowing()) {
                    progressDialog1.dismiss();
                    showError();
                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                progressDialog1.dismiss();
                showError();
            }
        });

    }

    /**
     * Shared by both request callbacks; it returns without showing anything when the fragment no
     * longer has a context.
     */
    private void showError() {
        if (getContext() == null) {
            return;
        }
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext());
        sweetAlertDialog.setTitleText(STORE_NAME);
        sweetAlertDialog.setContentText("Something went wrong, please try again!!");
        sweetAlertDialog.show();
        sweetAlertDialog.setCancelable(true);

        Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
        btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

        Button btn_cancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
        btn_cancel.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
    }

    /**
     * Wraps a form value as a text/plain body so each field is sent as its own keyed part in the
     * params map; both requests build their maps with it.
     */
    public static RequestBody toRequestBody (String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }


}
