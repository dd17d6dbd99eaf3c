/*
 * Shows and edits the signed-in user's profile inside a fragment. onCreateView reads the user id
 * and store name from the session, styles the labels and inputs, then calls getdata, which posts
 * the id to the profile-detail service and fills the four inputs from the first returned user
 * record. The update control checks first name, last name, email and mobile in that order and
 * alerts on the first that fails. Only when all four pass does it post the values with the id to
 * the update service. A confirmed update calls getdata again so the fields reload from the server.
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
import android.widget.Toast;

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

public class profile_theame_two extends Fragment {

    private View parentView;
    /**
     * Both faces are loaded from the app's assets on every onCreateView; the bold one goes on
     * labels and the update control, the regular one on the inputs.
     */
    Typeface font, fontBold;
    EditText edtxtfname, edtxtlname, edtxtemail, edtxtmobile, edtxtpwd, edtxtnewpwd, edtxtconfpwd;
    TextView txtfname, txtlname, txtemail, txtmobile, txtpwd, txtnewpwd, txtconfpwd;
    TextView update;
    /**
     * Filled from SessionManager in onCreateView before getdata runs or a click can happen; uid is
     * sent with both requests and STORE_NAME titles every alert shown here.
     */
    String uid, STORE_NAME;
    TextView totalcart;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.profile_fragment_theame_two, container, false);
        // The mode is set on the host activity's window, so the keyboard stays hidden when that
        // window gains focus, not only while this fragment is showing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        font=Typeface.createFromAsset(this.getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
        fontBold=Typeface.createFromAsset(this.getActivity().getAssets(), "fonts/Roboto-Bold.ttf");
        // The id comes from the "uid" key of the user details and the store name from the "sname"
        // key of the store-name map.
        SessionManager user = new SessionManager(getContext());
        uid = user.getUserDetails().get("uid");
        HashMap<String, String> name = user.getstorename();
        STORE_NAME = name.get("sname");

        txtfname =(TextView)parentView.findViewById(R.id.txtname);
        txtlname =(TextView)parentView.findViewById(R.id.txtlname);
        txtemail =(TextView)parentView.findViewById(R.id.txtemail);
        txtmobile =(TextView)parentView.findViewById(R.id.txtphone);
        txtpwd =(TextView)parentView.findViewById(R.id.txtpwd);
        txtnewpwd =(TextView)parentView.findViewById(R.id.txtnewpwd);
        txtconfpwd =(TextView)parentView.findViewById(R.id.txtconfpwd);

        update =(TextView)parentView.findViewById(R.id.update);

        txtfname.setTypeface(fontBold);
        txtlname.setTypeface(fontBold);
        txtemail.setTypeface(fontBold);
        txtmobile.setTypeface(fontBold);
        txtpwd.setTypeface(fontBold);
        txtnewpwd.setTypeface(fontBold);
        txtconfpwd.setTypeface(fontBold);
        update.setTypeface(fontBold);

        edtxtfname =(EditText)parentView.findViewById(R.id.name);
        edtxtlname =(EditText)parentView.findViewById(R.id.lname);
        edtxtemail =(EditText)parentView.findViewById(R.id.email);
        edtxtmobile =(EditText)parentView.findViewById(R.id.mobile);
        edtxtpwd =(EditText)parentView.findViewById(R.id.password);
        edtxtnewpwd =(EditText)parentView.findViewById(R.id.newpassword);
        edtxtconfpwd =(EditText)parentView.findViewById(R.id.confpassword);

        edtxtfname.setTypeface(font);
        edtxtlname.setTypeface(font);
        edtxtemail.setTypeface(font);
        edtxtmobile.setTypeface(font);
        edtxtpwd.setTypeface(font);
        edtxtnewpwd.setTypeface(font);
        edtxtconfpwd.setTypeface(font);


        // Runs after every input is looked up because its callback writes into four of them; the
        // request is asynchronous, so the fields start with whatever the layout gives until the
        // response arrives.
        getdata();

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks form one else-if chain, so a click shows at most one alert, for the
                // first rule broken. Emptiness is tested on the raw text, so a name of only spaces
                // passes.
                if (edtxtfname.getText().toString().isEmpty()){
                    final SweetAlertDialog alerDialog;
                    alerDialog = new SweetAlertDialog(getContext());
                    alerDialog.setTitleText(STORE_NAME);
                    alerDialog.setContentText("Please Enter First Name!! ");
                    alerDialog.show();
                    alerDialog.setCancelable(true);
                    // The dialog's buttons are looked up after show(), once the dialog has built
                    // its content, then the confirm button gets the theme color and the cancel
                    // button gray.
                    Button btn = (Button) alerDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                    Button btn1 = (Button) alerDialog.findViewById(R.id.cancel_button);
                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                }else if (edtxtlname.getText().toString().isEmpty()) {
                    final SweetAlertDialog alerDialog;
                    alerDialog = new SweetAlertDialog(getContext());
                    alerDialog.setTitleText(STORE_NAME);
                    alerDialog.setContentText("Please Enter Last Name!! ");
                    alerDialog.show();
                    alerDialog.setCancelable(true);
                    Button btn = (Button) alerDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                    Button btn1 = (Button) alerDialog.findViewById(R.id.cancel_button);
                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                } else if (!edtxtemail.getText().toString().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                        +"[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
                    final SweetAlertDialog alerDialog;
                    alerDialog = new SweetAlertDialog(getContext());
                    alerDialog.setTitleText(STORE_NAME);
                    alerDialog.setContentText("Please Enter valid email!! ");
                    alerDialog.show();
                    alerDialog.setCancelable(true);
                    Button btn = (Button) alerDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                    Button btn1 = (Button) alerDialog.findViewById(R.id.cancel_button);
                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                } else if (edtxtmobile.getText().length() != 10) {
                    final SweetAlertDialog alerDialog;
                    alerDialog = new SweetAlertDialog(getContext());
                    alerDialog.setTitleText(STORE_NAME);
                    alerDialog.setContentText("Please Enter 10 digit mobile number!! ");
                    alerDialog.show();
                    alerDialog.setCancelable(true);
                    Button btn = (Button) alerDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                    Button btn1 = (Button) alerDialog.findViewById(R.id.cancel_button);
                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                }else {
                    // This progress dialog is dismissed when the response or failure arrives.
                    final SpotsDialog progressDialog1 = new SpotsDialog(getContext(), R.style.Customth);
                    progressDialog1.show();
                    // The keys below are the field names the update service receives; each value
                    // is wrapped by toRequestBody as a plain-text body, and uid comes from the
                    // session rather than an input.
                    ApiServiceUpdateprofile service = RetroClient.getApiServiceUpdateprofile();

                    HashMap<String, RequestBody> params = new HashMap<>();
                    params.put("first_name", toRequestBody(edtxtfname.getText().toString()));
                    params.put("last_name", toRequestBody(edtxtlname.getText().toString()));
                    params.put("email", toRequestBody(edtxtemail.getText().toString()));
                    params.put("mobile_no", toRequestBody(edtxtmobile.getText().toString()));
                    params.put("uid", toRequestBody(uid));

                    // enqueue returns at once and Retrofit delivers the callback later on the main
                    // thread, so the dialog and inputs are touched from that thread.
                    Call<GetLoginDetail> resultCall = service.send(params);
                    resultCall.enqueue(new Callback<GetLoginDetail>() {
                        @Override
                        public void onResponse(Call<GetLoginDetail> call, final Response<GetLoginDetail> response) {
                            progressDialog1.dismiss();
                            // The dialog is dismissed first so it never stays up, then the method
                            // stops if the fragment has been detached, because the alerts and
                            // toast below need a context.
                            if (getContext() == null) return;
                            // Any other HTTP status shows a failure message. Within HTTP 200, the
                            // body's success string is compared to "1", "0" and "2" as separate
                            // checks. "1" confirms the update, and "0" and "2" show the server's message.
                            if(response.code() == 200){
                                if(response.body().getSuccess().equals("1")){
                                    progressDialog1.dismiss();
                                    final SweetAlertDialog alerDialog;
                                    alerDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                    alerDialog.setTitleText(STORE_NAME);
                                    alerDialog.setContentText("Profile Update Successfully!!");
                                    alerDialog.show();
                                    alerDialog.setCancelable(true);
                                    Button btn = (Button) alerDialog.findViewById(R.id.confirm_button);
                                    btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                                    Button btn1 = (Button) alerDialog.findViewById(R.id.cancel_button);
                                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                                    // Refetches the profile so the inputs show the values the
                                    // server stored; getdata shows its own progress dialog while
                                    // loading.
                                    getdata();
                                }
                                if(response.body().getSuccess().equals("0")){
                                    progressDialog1.dismiss();
                                    final SweetAlertDialog alerDialog;
                                    alerDialog = new SweetAlertDialog(getContext());
                                    alerDialog.setTitleText(STORE_NAME);
                                    alerDialog.setContentText(response.body().getMessage());
                                    alerDialog.show();
                                    alerDialog.setCancelable(true);
                                    Button btn = (Button) alerDialog.findViewById(R.id.confirm_button);
                                    btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                                    Button btn1 = (Button) alerDialog.findViewById(R.id.cancel_button);
                                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                }
                                if(response.body().getSuccess().equals("2")){
                                    progressDialog1.dismiss();
                                    final SweetAlertDialog alerDialog;
                                    alerDialog = new SweetAlertDialog(getContext());
                                    alerDialog.setTitleText(STORE_NAME);
                                    alerDialog.setContentText(response.body().getMessage());
                                    alerDialog.show();
                                    alerDialog.setCancelable(true);
                                    Button btn = (Button) alerDialog.findViewById(R.id.confirm_button);
                                    btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                                    Button btn1 = (Button) alerDialog.findViewById(R.id.cancel_button);
                                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                }

                            } else {
                                // Covers any HTTP status other than 200, for which the body is not
                                // read.
                                Toast.makeText(getContext(), "Profile update failed. Please try again.", Toast.LENGTH_SHORT).show();
                            }
                        }
                        @Override
                        public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                            // Reached when no HTTP response arrives at all, as on a network error;
                            // the toast is shown only if the fragment still has a context.
                            progressDialog1.dismiss();
                            if (getContext() != null) {
                                Toast.makeText(getContext(), "Profile update failed. Please try again.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }



            }
        });


        return parentView;
    }

    /**
     * Loads the profile for uid and fills the name, email and mobile inputs. Only HTTP 200 with a
     * success string of "1" changes the inputs; any other status, any other success value, or a
     * failure only closes the progress dialog, leaving the inputs with their previous text. Each
     * callback dismisses the dialog as its first step.
     */
    public void getdata(){
        final SpotsDialog progressDialog1 = new SpotsDialog(getContext(), R.style.Customth);
        progressDialog1.show();

        ApiServiceProfileDeatil service = RetroClient.getApiServiceProfileDeatil();

        HashMap<String, RequestBody> params = new HashMap<>();

        params.put("uid", toRequestBody(uid));

        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, final Response<GetLoginDetail> response) {
                progressDialog1.dismiss();
                if(response.code() == 200){
                    if(response.body().getSuccess().equals("1")){
                        // Only the first entry of the user-roles list is read; each of the four
                        // inputs takes one field of it.
                        edtxtfname.setText(response.body().getUserRoles().get(0).getFirst_name());
                        edtxtlname.setText(response.body().getUserRoles().get(0).getLast_name());
                        edtxtemail.setText(response.body().getUserRoles().get(0).getEmail());
                        edtxtmobile.setText(response.body().getUserRoles().get(0).getMobile_no());

                        // Moves the cursor to the end of each filled input so typing appends to
                        // the loaded text; for a first name of "Anna", length is 4 and the cursor
                        // lands after the final "a".
                        int position = edtxtfname.length();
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
                    if(response.body().getSuccess().equals("0")){
                        progressDialog1.dismiss();


                    }
                    if(response.body().getSuccess().equals("2")){

                    }

                }
            }
            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                // No message is shown here, so after a failed load the inputs keep whatever text
                // they already held.
                progressDialog1.dismiss();
            }
        });
    }
    /**
     * Wraps one string as a plain-text request body. The media type names no charset, so OkHttp
     * encodes the text as UTF-8 and adds that charset to the content type. Being static, it serves
     * both the load and update requests.
     */
    public static RequestBody toRequestBody (String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

}
