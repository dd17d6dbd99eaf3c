/*
 * Shows and edits the signed-in user's profile. On creation it reads the user id and store name
 * from the session, binds the labels and input fields with Roboto fonts, and calls getdata, which
 * fetches the profile by uid and fills the first name, last name, email and mobile fields. Tapping
 * update checks those fields in a fixed order and shows an alert titled with the store name at the
 * first failure. When every check passes, it posts the four values plus uid as text/plain parts,
 * and on success "1" calls getdata again to reload the fields. Both requests are asynchronous
 * Retrofit calls, and each shows its own spinner that its callback dismisses.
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

/**
 * A fragment whose fields are shared between onCreateView, the update click handler and getdata's
 * callbacks, so the view references and uid must be set before either request is made.
 */
public class profile extends Fragment {

    /**
     * Root of the inflated layout; every findViewById goes through it, and onCreateView returns
     * it.
     */
    private View parentView;
    Typeface font, fontBold;
    EditText edtxtfname, edtxtlname, edtxtemail, edtxtmobile, edtxtpwd, edtxtnewpwd, edtxtconfpwd;
    TextView txtfname, txtlname, txtemail, txtmobile, txtpwd, txtnewpwd, txtconfpwd, update, totalcart;
    /**
     * Read from the session's "uid" entry; it is the only part getdata sends and is appended to
     * every update request.
     */
    String uid;
    /**
     * Session's "sname" entry, used as the title of every alert this screen shows.
     */
    String STORE_NAME;


    /**
     * Order matters here: the session is read and all views are bound before getdata runs, because
     * getdata sends uid and its reply writes into the edit fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        parentView = inflater.inflate(R.layout.profile_fragment, container, false);
        // Keeps the soft keyboard hidden when the screen opens, even though the first field can
        // take focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        // Both typefaces are created from assets each time the view is created; the bold one goes
        // on labels and the button, the regular one on inputs.
        font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
        fontBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Bold.ttf");
        // Both lookups come from the same session object; a missing key leaves uid or STORE_NAME
        // null.
        SessionManager user_session = new SessionManager(getContext());
        HashMap<String, String> user = user_session.getUserDetails();
        uid = user.get("uid");
        HashMap<String, String> store = user_session.getstorename();
        STORE_NAME = store.get("sname");
        txtfname = parentView.findViewById(R.id.txtname);
        txtlname = parentView.findViewById(R.id.txtlname);
        txtemail = parentView.findViewById(R.id.txtemail);
        txtmobile = parentView.findViewById(R.id.txtphone);
        txtpwd = parentView.findViewById(R.id.txtpwd);
        txtnewpwd = parentView.findViewById(R.id.txtnewpwd);
        txtconfpwd = parentView.findViewById(R.id.txtconfpwd);
        update = parentView.findViewById(R.id.update);

        txtfname.setTypeface(fontBold);
        txtlname.setTypeface(fontBold);
        txtemail.setTypeface(fontBold);
        txtmobile.setTypeface(fontBold);
        txtpwd.setTypeface(fontBold);
        txtnewpwd.setTypeface(fontBold);
        txtconfpwd.setTypeface(fontBold);
        update.setTypeface(fontBold);


        // Input fields; only the first four are read or filled by the code here.
        edtxtfname = parentView.findViewById(R.id.name);
        edtxtlname = parentView.findViewById(R.id.lname);
        edtxtemail = parentView.findViewById(R.id.email);
        edtxtmobile = parentView.findViewById(R.id.mobile);
        edtxtpwd = parentView.findViewById(R.id.password);
        edtxtnewpwd = parentView.findViewById(R.id.newpassword);
        edtxtconfpwd = parentView.findViewById(R.id.confpassword);

        edtxtfname.setTypeface(font);
        edtxtlname.setTypeface(font);
        edtxtemail.setTypeface(font);
        edtxtmobile.setTypeface(font);
        edtxtpwd.setTypeface(font);
        edtxtnewpwd.setTypeface(font);
        edtxtconfpwd.setTypeface(font);


        // Runs asynchronously, so the fields stay empty until the reply arrives and the callback
        // fills them.
        getdata();

        // Checks run as an if/else chain, so only the first failing field raises an alert and the
        // request is sent only when all pass; for example, an empty first name with a bad email
        // shows just the first-name alert.
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No trimming is done, so a field holding only spaces counts as filled.
                if (edtxtfname.getText().toString().isEmpty()) {

                    // The dialog is built, shown and then its buttons are looked up and
                    // recoloured; the same block repeats for every alert on this screen, and
                    // setCancelable(true) lets the user dismiss it with back or an outside tap.
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext());
                    sweetAlertDialog.setTitleText(STORE_NAME);
                    sweetAlertDialog.setContentText("Please Enter First Name!! ");
                    sweetAlertDialog.show();
                    sweetAlertDialog.setCancelable(true);
                    final Button yesbtn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    yesbtn.setBackgroundColor(yesbtn.getResources().getColor(R.color.colorAccent));
                    final Button nobtn = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    nobtn.setBackgroundColor(yesbtn.getResources().getColor(R.color.gray_btn_bg_color));
                } else if (edtxtlname.getText().toString().isEmpty()) {

                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext());
                    sweetAlertDialog.setTitleText(STORE_NAME);
                    sweetAlertDialog.setContentText("Please Enter Last Name!! ");
                    sweetAlertDialog.show();
                    sweetAlertDialog.setCancelable(true);
                    final Button yesbtn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    yesbtn.setBackgroundColor(yesbtn.getResources().getColor(R.color.colorAccent));
                    final Button nobtn = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    nobtn.setBackgroundColor(yesbtn.getResources().getColor(R.color.gray_btn_bg_color));

                } else if (!edtxtemail.getText().toString().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {

                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext());
                    sweetAlertDialog.setTitleText(STORE_NAME);
                    sweetAlertDialog.setContentText("Please Enter valid email!! ");
                    sweetAlertDialog.show();
                    sweetAlertDialog.setCancelable(true);
                    final Button yesbtn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    yesbtn.setBackgroundColor(yesbtn.getResources().getColor(R.color.colorAccent));
                    final Button nobtn = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    nobtn.setBackgroundColor(yesbtn.getResources().getColor(R.color.gray_btn_bg_color));

                } else if (edtxtmobile.getText().length() != 10) {
                    // Only the character count is checked here, so nine or eleven characters alert
                    // while any ten characters pass this step.
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext());
                    sweetAlertDialog.setTitleText(STORE_NAME);
                    sweetAlertDialog.setContentText("Please Enter 10 digit mobile number!! ");
                    sweetAlertDialog.show();
                    sweetAlertDialog.setCancelable(true);
                    final Button yesbtn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    yesbtn.setBackgroundColor(yesbtn.getResources().getColor(R.color.colorAccent));
                    final Button nobtn = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    nobtn.setBackgroundColor(yesbtn.getResources().getColor(R.color.gray_btn_bg_color));

                } else {
                    // The spinner is shown before the request and dismissed when any reply or a
                    // failure arrives.
                    final SpotsDialog p = new SpotsDialog(getContext(), R.style.Custom);
                    // Shown before the request; every reply path and onFailure dismiss it.
                    p.show();
                    ApiServiceUpdateprofile service = RetroClient.getApiServiceUpdateprofile();
                    HashMap<String, RequestBody> map = new HashMap<>();
                    // Each value becomes a text/plain part keyed by the form name the service
                    // receives; uid ties the update to the session user.
                    map.put("first_name", toRequestBody(edtxtfname.getText().toString()));
                    map.put("last_name", toRequestBody(edtxtlname.getText().toString()));
                    map.put("email", toRequestBody(edtxtemail.getText().toString()));
                    map.put("mobile_no", toRequestBody(edtxtmobile.getText().toString()));
                    map.put("uid", toRequestBody(uid));
                    Call<GetLoginDetail> call = service.send(map);
                    // enqueue returns at once; the callbacks run later, after the fragment may
                    // already be gone.
                    call.enqueue(new Callback<GetLoginDetail>() {
                        @Override
                        public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                            p.dismiss();
                            // If the fragment was detached before the reply, there is no context
                            // for an alert, so it stops right after dismissing the spinner.
                            if (getContext() == null) {
                                return;
                            }
                            // Any status other than 200 ends here with only the spinner dismissed
                            // and no message to the user.
                            if (response.code() == 200) {
                                // Success "1" shows a success-type alert, then reloads the fields
                                // from the server so they show what was stored.
                                if (response.body().getSuccess().equals("1")) {
                                    p.dismiss();
                                    SweetAlertDialog pDialog=new SweetAlertDialog(getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                    pDialog.setTitleText(STORE_NAME);
                                    pDialog.setContentText("Profile Update Successfully!!");
                                    pDialog.show();
                                    pDialog.setCancelable(true);
                                    final Button yesbtn = (Button) pDialog.findViewById(R.id.confirm_button);
                                    yesbtn.setBackgroundColor(yesbtn.getResources().getColor(R.color.colorAccent));
                                    final Button nobtn = (Button) pDialog.findViewById(R.id.cancel_button);
                                    nobtn.setBackgroundColor(yesbtn.getResources().getColor(R.color.gray_btn_bg_color));
                                    // Opens a second spinner and request; the fields are
                                    // overwritten when that reply arrives.
                                    getdata();

                                }
                                // For "0" and "2" the server's own message is shown in a plain
                                // alert, and the fields keep what the user typed.
                                if (response.body().getSuccess().equals("0")) {

                                    p.dismiss();
                                    SweetAlertDialog pDialog=new SweetAlertDialog(getContext());
                                    pDialog.setTitleText(STORE_NAME);
                                    pDialog.setContentText(response.body().getMessage());
                                    pDialog.show();
                                    pDialog.setCancelable(true);
                                    final Button yesbtn = (Button) pDialog.findViewById(R.id.confirm_button);
                                    yesbtn.setBackgroundColor(yesbtn.getResources().getColor(R.color.colorAccent));
                                    final Button nobtn = (Button) pDialog.findViewById(R.id.cancel_button);
                                    nobtn.setBackgroundColor(yesbtn.getResources().getColor(R.color.gray_btn_bg_color));
                                }
                                if (response.body().getSuccess().equals("2")) {
                                    p.dismiss();
                                    SweetAlertDialog pDialog=new SweetAlertDialog(getContext());
                                    pDialog.setTitleText(STORE_NAME);
                                    pDialog.setContentText(response.body().getMessage());
                                    pDialog.show();
                                    pDialog.setCancelable(true);
                                    final Button yesbtn = (Button) pDialog.findViewById(R.id.confirm_button);
                                    yesbtn.setBackgroundColor(yesbtn.getResources().getColor(R.color.colorAccent));
                                    final Button nobtn = (Button) pDialog.findViewById(R.id.cancel_button);
                                    nobtn.setBackgroundColor(yesbtn.getResources().getColor(R.color.gray_btn_bg_color));
                                }

                            }

                        }

                        @Override
                        public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                            // A network or parsing failure only closes the spinner, with no alert,
                            // so the user's edits remain in the fields.
                            p.dismiss();
                        }
                    });
                }
            }
        });


        return parentView;
    }


    /**
     * Fetches the profile for uid and fills the four fields from the first user role entry; it is
     * called at view creation and after each successful update.
     */
    public void getdata() {
        final SpotsDialog p = new SpotsDialog(getContext(), R.style.Custom);
        p.show();
        ApiServiceProfileDeatil service = RetroClient.getApiServiceProfileDeatil();
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("uid", toRequestBody(uid));
        Call<GetLoginDetail> call = service.send(map);
        call.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                // Dismissed first so the spinner closes on every 200 reply whatever success value
                // it carries.
                p.dismiss();
                // Non-200 replies leave the fields untouched.
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        // Only entry 0 of the user roles list is read; all four fields come from
                        // that same entry.
                        edtxtfname.setText(response.body().getUserRoles().get(0).getFirst_name());
                        edtxtlname.setText(response.body().getUserRoles().get(0).getLast_name());
                        edtxtemail.setText(response.body().getUserRoles().get(0).getEmail());
                        edtxtmobile.setText(response.body().getUserRoles().get(0).getMobile_no());

                        // move the cursor to the end of each filled field
                        int pos = edtxtfname.length();
                        // Putting the selection at the text length moves the caret after the last
                        // character; for "Anna", pos is 4.
                        Editable etext = edtxtfname.getText();
                        Selection.setSelection(etext, pos);

                        int pos1 = edtxtlname.length();
                        Editable etext1 = edtxtlname.getText();
                        Selection.setSelection(etext1, pos1);

                        int pos2 = edtxtemail.length();
                        Editable etext2 = edtxtemail.getText();
                        Selection.setSelection(etext2, pos2);


                        int pos3 = edtxtmobile.length();
                        Editable etext3 = edtxtmobile.getText();
                        Selection.setSelection(etext3, pos3);

                        p.dismiss();

                    }
                    // "0" only closes the spinner again; the fields keep their current text.
                    if (response.body().getSuccess().equals("0")) {

                        p.dismiss();
                    }
                    // "2" is matched but nothing is done for it.
                    if (response.body().getSuccess().equals("2")) {

                    }

                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                // On failure the fields stay as they were, empty on first load.
                p.dismiss();
            }
        });
    }


    /**
     * Wraps a string as a text/plain request body; it is static and shared by both requests, so
     * every form part uses the same media type.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

}
