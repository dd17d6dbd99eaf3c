/*
 * Shows an editable profile screen that loads the signed-in user's first name, last name, email
 * and mobile number from a server and sends edited values back. On creation it reads the user id
 * and store name from the session, styles the views, and fetches the current values through
 * getdata only when a user id exists. The update button checks the four fields in a fixed order
 * and stops at the first one that fails, showing an alert titled with the store name. Otherwise it
 * posts the four values plus the uid as text/plain bodies keyed by field name. A "1" reply shows a
 * success alert and calls getdata again so the fields are refreshed, and transport failures go
 * through showError.
 */
package com.evtevio.Timesofstyles.activity.ProfilePage;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

/**
 * Fragment whose view, fields and dialogs all depend on being attached to an activity, so
 * callbacks that can arrive later check getContext before building dialogs.
 */
public class profile_five extends android.support.v4.app.Fragment {

    private View parentView;
    ImageView logoapp;
    Button update;
    EditText edtxtfname,edtxtlname,edtxtemail,edtxtpwd,edtxtmobile,edtxtnewpwd,edtxtconfpwd;
    /**
     * Both come from SessionManager in onCreateView. uid keys every request, and STORE_NAME is the
     * title of every alert this screen shows.
     */
    String  uid,STORE_NAME;
    Typeface font,fontBold;
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.profile_change, container, false);
        // Keeps the soft keyboard hidden when the screen opens, even though the fields are
        // editable.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        font=Typeface.createFromAsset(getActivity().getAssets(),"fonts/Nunito/NunitoSans-Regular.ttf");
        fontBold=Typeface.createFromAsset(getActivity().getAssets(),"fonts/Nunito/NunitoSans-Bold.ttf");
        SessionManager user = new SessionManager(getContext());
        HashMap<String, String> detail = user.getUserDetails();
        // May be null when the session has no "uid" entry, which is why the load below is guarded.
        uid = detail.get("uid");
        HashMap<String, String> sname = user.getstorename();
        STORE_NAME= sname.get("sname");
        update=(Button)parentView.findViewById(R.id.signin_btn_sign);
        update.setTypeface(fontBold);
        TextView a=(TextView)parentView.findViewById(R.id.a);
        a.setTypeface(fontBold);
        edtxtfname=(EditText)parentView.findViewById(R.id.fname);
        edtxtlname=(EditText)parentView.findViewById(R.id.lname);
        edtxtemail=(EditText)parentView.findViewById(R.id.email);
        edtxtmobile=(EditText)parentView.findViewById(R.id.mobile);
        edtxtfname.setTypeface(font);
        edtxtlname.setTypeface(font);
        edtxtemail.setTypeface(font);
        edtxtmobile.setTypeface(font);
        // Without a uid no load request is made and the fields start empty.
        if(uid!=null) {
            getdata();
        }
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Validation order is first name, last name, email, then mobile. For example, an
                // empty last name together with a bad email shows only the last-name alert.
                if(edtxtfname.getText().toString().isEmpty())
                {
                    // The buttons are looked up and recolored after show(), so the dialog has
                    // built its layout by the time findViewById runs. The same pattern repeats for
                    // every alert below.
                    final SweetAlertDialog pDialog1 = new SweetAlertDialog(getContext());
                    pDialog1.setTitleText(STORE_NAME);
                    pDialog1.setContentText("Please Enter First Name!! ");
                    pDialog1.show();
                    pDialog1.setCancelable(true);
                    Button btn = (Button) pDialog1.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.text_blue));
                    Button btn2 = (Button) pDialog1.findViewById(R.id.cancel_button);
                    btn2.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                }
                else if(edtxtlname.getText().toString().isEmpty())
                {
                    final SweetAlertDialog pDialog1 = new SweetAlertDialog(getContext());
                    pDialog1.setTitleText(STORE_NAME);
                    pDialog1.setContentText("Please Enter Last Name!! ");
                    pDialog1.show();
                    pDialog1.setCancelable(true);
                    Button btn = (Button) pDialog1.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.text_blue));
                    Button btn2 = (Button) pDialog1.findViewById(R.id.cancel_button);
                    btn2.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                }
                else if (false == edtxtemail.getText().toString().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"))
                {
                    final SweetAlertDialog pDialog1 = new SweetAlertDialog(getContext());
                    pDialog1.setTitleText(STORE_NAME);
                    pDialog1.setContentText("Please Enter valid email!! ");
                    pDialog1.show();
                    pDialog1.setCancelable(true);
                    Button btn = (Button) pDialog1.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.text_blue));
                    Button btn2 = (Button) pDialog1.findViewById(R.id.cancel_button);
                    btn2.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));


                }
                else if(edtxtmobile.getText().length()!=10)
                {
                    final SweetAlertDialog pDialog1 = new SweetAlertDialog(getContext());
                    pDialog1.setTitleText(STORE_NAME);
                    pDialog1.setContentText("Please Enter 10 digit mobile number!! ");
                    pDialog1.show();
                    pDialog1.setCancelable(true);
                    Button btn = (Button) pDialog1.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.text_blue));
                    Button btn2 = (Button) pDialog1.findViewById(R.id.cancel_button);
                    btn2.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                }

                else {
                    final SpotsDialog progressDialog;
                    // The progress dialog stays up until a success code of "1", "0" or "2", another
                    // HTTP status or a failure comes back.
                    progressDialog = new SpotsDialog(getContext(), R.style.Customfive);
                    progressDialog.show();
                    ApiServiceUpdateprofile apiService = RetroClient.getApiServiceUpdateprofile();
                    // The keys are the field names the server receives. uid comes from the
                    // session, not from the form.
                    HashMap<String, RequestBody> map = new HashMap<>();
                    map.put("first_name", toRequestBody(edtxtfname.getText().toString()));
                    map.put("last_name", toRequestBody(edtxtlname.getText().toString()));
                    map.put("email", toRequestBody(edtxtemail.getText().toString()));
                    map.put("mobile_no", toRequestBody(edtxtmobile.getText().toString()));
                    map.put("uid", toRequestBody(uid));
                    Call<GetLoginDetail> customerInformationCall = apiService.send(map);

                    // The request runs asynchronously, and Retrofit on Android delivers these
                    // callbacks on the main thread, where dialogs can be shown.
                    customerInformationCall.enqueue(new Callback<GetLoginDetail>() {
                        @Override
                        public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                            // If the fragment was detached while the request ran, there is no
                            // context for an alert, so only the progress dialog is closed.
                            if (getContext() == null) {
                                progressDialog.dismiss();
                                return;
                            }
                            // Any other HTTP status shows an error. Within HTTP 200 the success
                            // flag is compared as a string, not a number.
                            if (response.code() == 200) {
                                // These are three separate ifs rather than else-ifs, but because
                                // the values differ at most one of them matches a given reply.
                                if (response.body().getSuccess().equals("1")) {
                                    progressDialog.dismiss();
                                    final SweetAlertDialog pDialog1 = new SweetAlertDialog(getContext(),SweetAlertDialog.SUCCESS_TYPE);
                                    pDialog1.setTitleText(STORE_NAME);
                                    pDialog1.setContentText("Profile Update Successfully!!");
                                    pDialog1.show();
                                    pDialog1.setCancelable(true);
                                    Button btn = (Button) pDialog1.findViewById(R.id.confirm_button);
                                    btn.setBackgroundColor(btn.getResources().getColor(R.color.text_blue));
                                    Button btn2 = (Button) pDialog1.findViewById(R.id.cancel_button);
                                    btn2.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                    // Reloads the profile so the fields show what the server now
                                    // stores. getdata opens its own progress dialog after this one
                                    // has been dismissed.
                                    getdata();
                                }

                                // Codes "0" and "2" are handled the same way: the server's own
                                // message is shown in a plain alert.
                                if (response.body().getSuccess().equals("0")) {
                                    progressDialog.dismiss();
                                    final SweetAlertDialog pDialog1 = new SweetAlertDialog(getContext());
                                    pDialog1.setTitleText(STORE_NAME);
                                    pDialog1.setContentText(response.body().getMessage());
                                    pDialog1.show();
                                    pDialog1.setCancelable(true);
                                    Button btn = (Button) pDialog1.findViewById(R.id.confirm_button);
                                    btn.setBackgroundColor(btn.getResources().getColor(R.color.text_blue));
                                    Button btn2 = (Button) pDialog1.findViewById(R.id.cancel_button);
                                    btn2.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                }
                                if (response.body().getSuccess().equals("2")) {
                                    progressDialog.dismiss();
                                    final SweetAlertDialog pDialog1 = new SweetAlertDialog(getContext());
                                    pDialog1.setTitleText(STORE_NAME);
                                    pDialog1.setContentText(response.body().getMessage());
                                    pDialog1.show();
                                    pDialog1.setCancelable(true);
                                    Button btn = (Button) pDialog1.findViewById(R.id.confirm_button);
                                    btn.setBackgroundColor(btn.getResources().getColor(R.color.text_blue));
                                    Button btn2 = (Button) pDialog1.findViewById(R.id.cancel_button);
                                    btn2.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                                }

                            } else {
                                // Any HTTP status other than 200 is treated as a failed update,
                                // and the response body is not read.
                                progressDialog.dismiss();
                                showError("Profile could not be updated, please try again!!");
                            }
                        }

                        @Override
                        public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                            // Reached when no HTTP response could be used, such as a lost
                            // connection, so the wording points to connectivity.
                            progressDialog.dismiss();
                            showError("Profile could not be updated, please check your connection!!");
                        }
                    });
                }
            }
        });
        return parentView;
    }

    /**
     * Fetches the profile for the current uid and fills the four fields from the first user-roles
     * entry. It runs once on creation and again after each successful update. Each call opens its
     * own progress dialog, which the handled branches close.
     */
    public void getdata()
    {

        final SpotsDialog progressDialog;
        progressDialog = new SpotsDialog(getContext(), R.style.Customfive);
        progressDialog.show();
        ApiServiceProfileDeatil apiService = RetroClient.getApiServiceProfileDeatil();
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("uid", toRequestBody(uid));
        Call<GetLoginDetail> customerInformationCall = apiService.send(map);

        customerInformationCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                // When the status is 200 but the code is not "1", or for any other status, the
                // dialog closes with no message. Only onFailure reports a problem to the user.
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        // Only element 0 of the user-roles list is used, so the list is expected
                        // to hold at least one entry when the code is "1".
                        edtxtfname.setText(response.body().getUserRoles().get(0).getFirst_name());
                        edtxtlname.setText(response.body().getUserRoles().get(0).getLast_name());
                        edtxtemail.setText(response.body().getUserRoles().get(0).getEmail());
                        edtxtmobile.setText(response.body().getUserRoles().get(0).getMobile_no());
                        // move each cursor to the end of the loaded text
                        int v=edtxtfname.length();
                        Editable et1 = edtxtfname.getText();
                        Selection.setSelection(et1, v);
                        int v1=edtxtlname.length();
                        Editable et2 = edtxtlname.getText();
                        Selection.setSelection(et2, v1);
                        int v2=edtxtemail.length();
                        Editable et3 = edtxtemail.getText();
                        Selection.setSelection(et3, v2);
                        int v3=edtxtmobile.length();
                        Editable et4 = edtxtmobile.getText();
                        Selection.setSelection(et4, v3);
                        // Dismissed only after all four fields and cursors are set, so the dialog
                        // covers the whole fill.
                        progressDialog.dismiss();
                    }
                    if (response.body().getSuccess().equals("0")) {
                        progressDialog.dismiss();
                    }
                    if (response.body().getSuccess().equals("2")) {
                        progressDialog.dismiss();
                    }

                } else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                progressDialog.dismiss();
                // Goes through showError, which skips the dialog when the fragment has no context.
                showError("Profile could not be loaded, please check your connection!!");
            }
        });
    }

    /**
     * Shows an error-type alert titled with the store name, and is shared by the update and load
     * callbacks. It returns early when detached because a dialog cannot be built without a
     * context.
     */
    private void showError(String message) {
        if (getContext() == null) {
            return;
        }
        final SweetAlertDialog pDialog1 = new SweetAlertDialog(getContext(), SweetAlertDialog.ERROR_TYPE);
        pDialog1.setTitleText(STORE_NAME);
        pDialog1.setContentText(message);
        pDialog1.show();
        pDialog1.setCancelable(true);
    }


    /**
     * Wraps a plain string as a text/plain request body. OkHttp encodes it as UTF-8 when the media
     * type names no charset. It is static because it uses no fragment state.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }
}
