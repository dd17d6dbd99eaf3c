/*
 * Shows the signed-in user's saved addresses in a list and lets the user add, edit and delete them
 * through remote API calls. onCreateView reads uid and the store name from the session, loads two
 * fonts, wires the add button and then calls loadAddresses, which fetches the rows and installs a
 * new AddressAdapter on the list. Add and edit share one full-screen form layout. Both check its
 * fields in a fixed order and send them as a map of text/plain request bodies built by
 * toRequestBody. Delete asks for confirmation before sending anything. Each write the server
 * accepts ends in loadAddresses, so the list is rebuilt from the server rather than patched
 * locally, and request failures are reported through showError.
 */
package com.evtevio.Timesofstyles.activity.AddressListProfile;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evtevio.Timesofstyles.Api.ApiServiceAddAddress;
import com.evtevio.Timesofstyles.Api.ApiServiceAddressList;
import com.evtevio.Timesofstyles.Api.ApiServiceDeleteAddress;
import com.evtevio.Timesofstyles.Api.ApiServiceEditAddress;
import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.ApiModel.ProductItem;
import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.FontawsomeLib.FontAwesome;
import com.evtevio.Timesofstyles.app.RetroClient;
import com.evtevio.Timesofstyles.app.SessionManager;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fields below are filled once in onCreateView and then read by the add form, by
 * AddressAdapter and by every network callback. Views, fonts and session values therefore belong
 * to the fragment rather than to any one dialog.
 */
public class addresslist_four extends Fragment {

    /**
     * Root view inflated in onCreateView and returned to the host. Both list and add are looked up
     * inside it, so neither can be used before onCreateView has run.
     */
    private View parentView;

    /**
     * font is the medium face used for inputs, labels and row text, and font1 is the heavy face
     * used for titles, radio labels and the edit/remove links. AddressAdapter reads both when it
     * binds a row, so they are loaded in onCreateView before loadAddresses can create an adapter.
     */
    Typeface font, font1;
    /**
     * uid is sent with the add, edit and list requests, and STORE_NAME becomes the title of every
     * alert. Both are read from the session once per onCreateView, so a change in the session is
     * not seen until the view is created again.
     */
    String uid,STORE_NAME;
    ListView list;
    TextView add;

    /**
     * Replaced by a brand-new list on every successful load. The adapter built from it keeps that
     * same list reference, and later reloads never change a list that an adapter already holds.
     */
    ArrayList<ProductItem> mListItem2;
    /**
     * The framework recreates fragments through a public no-argument constructor, so all setup
     * happens in onCreateView instead of here.
     */
    public addresslist_four() {

    }
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to container itself.
        // Attaching it here as well would add it twice.
        parentView = inflater.inflate(R.layout.address_user_four, container, false);


        // This sets the soft input mode on the host activity's window, so the setting covers the
        // whole screen and not only this fragment's view.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        font = Typeface.createFromAsset(getContext().getAssets(),
                "fonts/AvenirLTStd-Medium.otf");
        font1 = Typeface.createFromAsset(getContext().getAssets(),
                "fonts/AvenirLTStd-Heavy.otf");
        // Session values are copied into fields here so the dialogs and callbacks created later
        // can read them without another session lookup.
        SessionManager user = new SessionManager(getContext());

        HashMap<String, String> userdetails = user.getUserDetails();
        uid = userdetails.get("uid");

        HashMap<String, String> stname = user.getstorename();
        STORE_NAME = stname.get("sname");

        // Both lookups must happen before loadAddresses is called below, because its callback
        // calls setAdapter on list.
        list = (ListView) parentView.findViewById(R.id.list);
        add = (TextView) parentView.findViewById(R.id.add);
        // Each tap builds a new full-screen form dialog. All of its views and listeners live in
        // local variables that the inner listeners capture, so two taps never share form state.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The full-screen no-title platform theme makes the form cover the whole screen.
                // setLayout to MATCH_PARENT on both axes keeps the window that size.
                final Dialog dialog1234 = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog1234.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1234.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog1234.setContentView(R.layout.add_address_four);
                // Order matters here: on Android, enabling cancel-on-touch-outside also makes a
                // dialog cancelable, so after these two calls the back key still closes the form.
                dialog1234.setCancelable(false);
                dialog1234.setCanceledOnTouchOutside(true);
                dialog1234.show();
                // Applied after show() to the dialog's own window, so the keyboard stays hidden
                // when the form first appears even though the form is full of inputs.
                dialog1234.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                FontAwesome.applyToAllViews(getContext(), dialog1234.findViewById(R.id.activity_main));
                final ImageView backto = (ImageView) dialog1234.findViewById(R.id.backto);
                final TextView prodtitle = (TextView) dialog1234.findViewById(R.id.prodtitle);
                // The edit flow inflates the same layout and only changes this title text, so any
                // layout change affects both forms.
                prodtitle.setText("Add Adress");

                prodtitle.setTypeface(font1);

                backto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1234.dismiss();
                    }
                });
                // These references are final so that the submit listener can read the current text
                // when it is clicked, not when the dialog is built.
                final EditText firstnameuser = (EditText) dialog1234.findViewById(R.id.firstnameuser);
                final EditText lastname = (EditText) dialog1234.findViewById(R.id.lastname);
                final EditText editTextmob = (EditText) dialog1234.findViewById(R.id.editTextmob);
                final EditText state = (EditText) dialog1234.findViewById(R.id.state);
                final EditText cityname = (EditText) dialog1234.findViewById(R.id.cityname);
                final EditText address = (EditText) dialog1234.findViewById(R.id.address);
                final EditText landmark = (EditText) dialog1234.findViewById(R.id.landmark);
                final EditText zipcode = (EditText) dialog1234.findViewById(R.id.zipcode);

                firstnameuser.setTypeface(font);
                lastname.setTypeface(font);
                editTextmob.setTypeface(font);
                state.setTypeface(font);
                cityname.setTypeface(font);
                address.setTypeface(font);
                landmark.setTypeface(font);
                zipcode.setTypeface(font);
                TextView submit = (TextView) dialog1234.findViewById(R.id.submit);
                submit.setTypeface(font);
                // These eight views from the form layout are only given the medium typeface. No
                // listener reads them.
                final TextView b = (TextView) dialog1234.findViewById(R.id.b);
                final TextView c = (TextView) dialog1234.findViewById(R.id.c);
                final TextView d = (TextView) dialog1234.findViewById(R.id.d);
                final TextView j = (TextView) dialog1234.findViewById(R.id.j);
                final TextView f = (TextView) dialog1234.findViewById(R.id.f);
                final TextView g = (TextView) dialog1234.findViewById(R.id.g);
                final TextView h = (TextView) dialog1234.findViewById(R.id.h);
                final TextView i = (TextView) dialog1234.findViewById(R.id.i);

                b.setTypeface(font);
                c.setTypeface(font);
                d.setTypeface(font);
                j.setTypeface(font);
                f.setTypeface(font);
                g.setTypeface(font);
                h.setTypeface(font);
                i.setTypeface(font);
                // The submit handler either shows one validation alert and returns, or sends the
                // request. Nothing is sent while any check fails.
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The checks run top to bottom and only the first failing field is
                        // reported. For example, with both first name and zipcode empty, only the
                        // first-name alert appears. isEmpty is true only for zero characters, so a
                        // field holding just spaces passes.
                        if (firstnameuser.getText().toString().isEmpty()) {
                            // Validation alerts are plain, cancelable SweetAlertDialogs. The form
                            // stays open behind the alert with everything the user has typed.
                            SweetAlertDialog progressDialog1 = new SweetAlertDialog(getContext());
                            progressDialog1.setTitleText(STORE_NAME);
                            progressDialog1.setContentText("Please Enter First Name!! ");
                            progressDialog1.show();
                            progressDialog1.setCancelable(true);
                            // The buttons are looked up only after show(), once the alert's layout
                            // exists. The cancel button is recolored here too, although this alert
                            // does not turn it on.
                            Button btn = (Button) progressDialog1.findViewById(R.id.confirm_button);
                            btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

                            Button btc = (Button) progressDialog1.findViewById(R.id.cancel_button);
                            btc.setBackgroundColor(btn.getResources().getColor(
                                    R.color.gray_btn_bg_color));
                        } else if (lastname.getText().toString().isEmpty()) {
                            SweetAlertDialog progressDialog1 = new SweetAlertDialog(getContext());
                            progressDialog1.setTitleText(STORE_NAME);
                            progressDialog1.setContentText("Please Enter Last Name!! ");
                            progressDialog1.show();
                            progressDialog1.setCancelable(true);
                            Button btn = (Button) progressDialog1.findViewById(R.id.confirm_button);
                            btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

                            Button btc = (Button) progressDialog1.findViewById(R.id.cancel_button);
                            btc.setBackgroundColor(btn.getResources().getColor(
                                    R.color.gray_btn_bg_color));
                        } else if (editTextmob.getText().toString().length() != 10) {
                            SweetAlertDialog progressDialog1 = new SweetAlertDialog(getContext());
                            progressDialog1.setTitleText(STORE_NAME);
                            progressDialog1.setContentText("Please Enter 10 digit mobile number!! ");
                            progressDialog1.show();
                            progressDialog1.setCancelable(true);
                            Button btn = (Button) progressDialog1.findViewById(R.id.confirm_button);
                            btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

                            Button btc = (Button) progressDialog1.findViewById(R.id.cancel_button);
                            btc.setBackgroundColor(btn.getResources().getColor(
                                    R.color.gray_btn_bg_color));
                        } else if (state.getText().toString().isEmpty()) {
                            SweetAlertDialog progressDialog1 = new SweetAlertDialog(getContext());
                            progressDialog1.setTitleText(STORE_NAME);
                            progressDialog1.setContentText("Please Enter state!! ");
                            progressDialog1.show();
                            progressDialog1.setCancelable(true);
                            Button btn = (Button) progressDialog1.findViewById(R.id.confirm_button);
                            btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

                            Button btc = (Button) progressDialog1.findViewById(R.id.cancel_button);
                            btc.setBackgroundColor(btn.getResources().getColor(
                                    R.color.gray_btn_bg_color));
                        } else if (cityname.getText().toString().isEmpty()) {
                            SweetAlertDialog progressDialog1 = new SweetAlertDialog(getContext());
                            progressDialog1.setTitleText(STORE_NAME);
                            progressDialog1.setContentText("Please Enter city name!! ");
                            progressDialog1.show();
                            progressDialog1.setCancelable(true);
                            Button btn = (Button) progressDialog1.findViewById(R.id.confirm_button);
                            btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

                            Button btc = (Button) progressDialog1.findViewById(R.id.cancel_button);
                            btc.setBackgroundColor(btn.getResources().getColor(
                                    R.color.gray_btn_bg_color));
                        } else if (address.getText().toString().isEmpty()) {
                            SweetAlertDialog progressDialog1 = new SweetAlertDialog(getContext());
                            progressDialog1.setTitleText(STORE_NAME);
                            progressDialog1.setContentText("Please Enter address!! ");
                            progressDialog1.show();
                            progressDialog1.setCancelable(true);
                            Button btn = (Button) progressDialog1.findViewById(R.id.confirm_button);
                            btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

                            Button btc = (Button) progressDialog1.findViewById(R.id.cancel_button);
                            btc.setBackgroundColor(btn.getResources().getColor(
                                    R.color.gray_btn_bg_color));
                        } else if (landmark.getText().toString().isEmpty()) {
                            SweetAlertDialog progressDialog1 = new SweetAlertDialog(getContext());
                            progressDialog1.setTitleText(STORE_NAME);
                            progressDialog1.setContentText("Please Enter landmark!! ");
                            progressDialog1.show();
                            progressDialog1.setCancelable(true);
                            Button btn = (Button) progressDialog1.findViewById(R.id.confirm_button);
                            btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

                            Button btc = (Button) progressDialog1.findViewById(R.id.cancel_button);
                            btc.setBackgroundColor(btn.getResources().getColor(
                                    R.color.gray_btn_bg_color));
                        } else if (zipcode.getText().toString().isEmpty()) {
                            SweetAlertDialog progressDialog1 = new SweetAlertDialog(getContext());
                            progressDialog1.setTitleText(STORE_NAME);
                            progressDialog1.setContentText("Please Enter zipcode!! ");
                            progressDialog1.show();
                            progressDialog1.setCancelable(true);
                            Button btn = (Button) progressDialog1.findViewById(R.id.confirm_button);
                            btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

                            Button btc = (Button) progressDialog1.findViewById(R.id.cancel_button);
                            btc.setBackgroundColor(btn.getResources().getColor(
                                    R.color.gray_btn_bg_color));
                        } else {
                            // The spinner is dismissed when the request ends, before any alert
                            // opens.
                            final SpotsDialog progressDialog1 = new SpotsDialog(getContext(), R.style.Custom);
                            progressDialog1.show();
                            // The service instance comes from RetroClient. Its send method takes
                            // the field map below and returns a Call.
                            ApiServiceAddAddress service = RetroClient.getApiServiceAddAddress();

                            // The keys are the server's field names. uid comes from the session,
                            // and every other value is the form text exactly as typed, without
                            // trimming.
                            HashMap<String, RequestBody> params = new HashMap<>();

                            params.put("uid", toRequestBody(uid));
                            params.put("first_name", toRequestBody(firstnameuser.getText().toString()));
                            params.put("last_name", toRequestBody(lastname.getText().toString()));
                            params.put("mobile_no", toRequestBody(editTextmob.getText().toString()));
                            params.put("address", toRequestBody(address.getText().toString()));
                            params.put("state", toRequestBody(state.getText().toString()));
                            params.put("city", toRequestBody(cityname.getText().toString()));
                            params.put("zip_code", toRequestBody(zipcode.getText().toString()));
                            params.put("landmark", toRequestBody(landmark.getText().toString()));

                            // enqueue runs the request in the background. On Android, Retrofit
                            // delivers onResponse and onFailure on the main thread, which is why
                            // the callbacks below can dismiss dialogs and show alerts directly.
                            Call<GetLoginDetail> resultCall = service.send(params);

                            resultCall.enqueue(new Callback<GetLoginDetail>() {
                                @Override
                                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                    // Only HTTP 200 with success "1" counts as saved. Any other
                                    // status code or success value shows an error and leaves the
                                    // form open with its input.
                                    progressDialog1.dismiss();
                                    // The || short-circuits, so on a non-200 status the body is
                                    // never read. A 500 shows the error, and so does a 200 whose
                                    // success is "0" or "2".
                                    if (response.code() != 200 || !response.body().getSuccess().equals("1")) {
                                        showError("Could not save the address. Please try again.");
                                    }
                                    if (response.code() == 200) {
                                        if (response.body().getSuccess().equals("1")) {
                                            progressDialog1.dismiss();
                                            // This success alert cannot be cancelled by touch or
                                            // back. Pressing its confirm button is the only path
                                            // that closes the form and reloads the list.
                                            SweetAlertDialog progressDialog11 = new SweetAlertDialog(getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                            progressDialog11.setTitleText(STORE_NAME);
                                            progressDialog11.setContentText(response.body().getMessage());
                                            progressDialog11.show();
                                            progressDialog11.setCanceledOnTouchOutside(false);
                                            progressDialog11.setCancelable(false);
                                            progressDialog11.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    // Closing the form, then the alert, then reloading
                                                    // makes the rebuilt list appear with no dialog left
                                                    // on top of it.
                                                    dialog1234.dismiss();
                                                    sweetAlertDialog.dismiss();
                                                    loadAddresses();
                                                }
                                            });
                                            Button btn = (Button) progressDialog11.findViewById(R.id.confirm_button);
                                            btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

                                            Button btc = (Button) progressDialog11.findViewById(R.id.cancel_button);
                                            btc.setBackgroundColor(btn.getResources().getColor(
                                                    R.color.gray_btn_bg_color));
                                        }
                                    }

                                }


                                @Override
                                public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                    // onFailure covers requests that never produced a usable
                                    // response, such as a network error. The form stays open so
                                    // the same input can be submitted again.
                                    progressDialog1.dismiss();
                                    showError("Could not save the address. Please try again.");
                                }
                            });
                        }


                    }
                });


            }
        });
        // This runs after uid is read and list is found, since the request needs uid and the
        // callback needs list.
        loadAddresses();
        return parentView;
    }

    /**
     * Fetches every address stored for uid and puts a fresh adapter on the list. Add, edit and
     * delete all call this after the server accepts the change. A success of "0" (no address
     * left) empties the list. On a non-200 status, a success other than "1" or "0" or a failed
     * request, the list keeps its previous adapter and rows.
     */
    public void loadAddresses() {
        // The list request carries only uid, so the server decides which addresses come back and
        // in what order.
        ApiServiceAddressList service = RetroClient.getApiServiceAddressList();
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("uid", toRequestBody(uid));
        Call<GetLoginDetail> resultCall = service.send(params);

        resultCall.enqueue(new Callback<GetLoginDetail>() {


            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                // Only a 200 reaches the body. For any other status, neither the adapter nor the
                // rows are touched.
                if (response.code() == 200) {

                    if (response.body().getSuccess().equals("1")) {
                        // A fresh list is built on each success, so rows from an earlier load
                        // never mix with the new ones.
                        mListItem2 = new ArrayList<>();
                        mListItem2.clear();
                        for (int i = 0; i < response.body()
                                .getUserRoles().size(); i++) {
                            ProductItem p = new ProductItem();
                            p.setAddress_id(response.body().getUserRoles().get(i)
                                    .getAddress_id());
                            p.setAddress(response.body().getUserRoles().get(i)
                                    .getAddress());
                            // The display name is first and last name joined by a single space.
                            // For example, "Jane" and "Doe" give "Jane Doe". The parts are also
                            // kept separately below, because the edit form fills its two name
                            // fields from them.
                            p.setName(response.body().getUserRoles().get(i)
                                    .getFirst_name()+" "+response.body().getUserRoles().get(i)
                                    .getLast_name());
                            p.setFname(response.body().getUserRoles().get(i)
                                    .getFirst_name());
                            p.setLname(response.body().getUserRoles().get(i)
                                    .getLast_name());
                            p.setEmail(response.body().getUserRoles().get(i)
                                    .getEmail());
                            p.setMobile_no(response.body().getUserRoles().get(i)
                                    .getMobile_no());
                            p.setLandmark(response.body().getUserRoles().get(i)
                                    .getLandmark());
                            p.setCity(response.body().getUserRoles().get(i)
                                    .getCity());
                            p.setCountry(response.body().getUserRoles().get(i)
                                    .getCountry());
                            p.setState(response.body().getUserRoles().get(i)
                                    .getState());
                            p.setZipcode(response.body().getUserRoles().get(i)
                                    .getZip_code());
                            // Rows keep the server's order, and the adapter positions index
                            // straight into this list.
                            mListItem2.add(p);

                        }

                        // A new adapter means a new selected field set to null, so any radio
                        // choice from before the reload is dropped.
                        AddressAdapter mAdapter = new AddressAdapter(getContext(),
                                mListItem2);
                        list.setAdapter(mAdapter);


                    }
                    if (response.body().getSuccess().equals("0")) {
                        // A null adapter makes the ListView show no rows. This is the case a
                        // delete of the last address leads to when the server answers "0".
                        list.setAdapter(null);
                    }

                    if (response.body().getSuccess().equals("2")) {

                    }
                }
            }


            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                // Unlike the non-200 case, a failed list request does alert the user. The list
                // still keeps whatever adapter it had.
                showError("Could not load addresses. Please try again.");
            }
        });
    }

    /**
     * Wraps one string as a text/plain request body. With no charset in the media type, OkHttp
     * encodes the string as UTF-8, so "Main St" becomes 7 bytes. It is static, so the inner
     * adapter and listeners call it without a fragment reference.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    /**
     * Shows an error alert titled with the store name. Only the confirm button is recolored here.
     */
    private void showError(String message) {
        // Network callbacks can arrive after the fragment has lost its context. In that case the
        // alert is skipped instead of being built on a null Context.
        if (getContext() == null) {
            return;
        }
        SweetAlertDialog errorDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.ERROR_TYPE);
        errorDialog.setTitleText(STORE_NAME);
        errorDialog.setContentText(message);
        errorDialog.show();
        Button btn = (Button) errorDialog.findViewById(R.id.confirm_button);
        btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));
    }
    /**
     * Binds each ProductItem to one row with a radio label, a mobile line, an address line and
     * edit/remove links. The edit and remove handlers send their requests and then call the
     * fragment's loadAddresses.
     */
    public class AddressAdapter extends BaseAdapter {
        Context ctx;
        ArrayList<ProductItem> mToppingListItem;
        /**
         * Holds the last radio button the user tapped in this adapter, so tapping another row can
         * uncheck it. It is null until the first tap.
         */
        RadioButton selected = null;
        /**
         * Taken from the context's layout inflater service in the constructor and used by every
         * getView call.
         */
        private LayoutInflater inflater = null;

        /**
         * Keeps the caller's list reference as given. Positions passed to getView index into this
         * same list.
         */
        public AddressAdapter(Context context, ArrayList<ProductItem> listItem2) {

            this.ctx = context;
            this.mToppingListItem = listItem2;
            inflater = (LayoutInflater) ctx
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        @Override
        public int getCount() {
            // The row count is the list size, so an empty server result still produces a valid
            // adapter with zero rows.
            return mToppingListItem.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the ProductItem. Code that needs a row's data reads
            // mToppingListItem at that position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call builds a new Holder and inflates a new row, ignoring convertView. No state
            // from a scrolled-away row carries into a new one, and the Holder is only a local
            // bundle of lookups.
            Holder holder = new Holder();
            final View rowView;
            // Inflated with a null parent, so the row is attached later by the ListView itself.
            rowView = inflater.inflate(R.layout.addresslist_four, null);
            FontAwesome.applyToAllViews(getContext(), rowView.findViewById(R.id.activity_main));
            holder.rdcheck = (RadioButton) rowView.findViewById(R.id.rdcheck);

            holder.rdcheck.setTypeface(font1);
            holder.fname = (TextView) rowView.findViewById(R.id.name);
            holder.address = (TextView) rowView.findViewById(R.id.address);
            holder.edit = (TextView) rowView.findViewById(R.id.edit);
            holder.remove = (TextView) rowView.findViewById(R.id.remove);

            holder.fname.setTypeface(font);
            holder.address.setTypeface(font);
            holder.edit.setTypeface(font1);
            holder.remove.setTypeface(font1);
            // The radio label shows the combined name built in loadAddresses, for example "Jane
            // Doe".
            holder.rdcheck.setText(mToppingListItem.get(position).getName());
            holder.fname.setText("Mobile: "+mToppingListItem.get(position).getMobile_no());
            // The address line joins four fields with ", ". For example, "12 Main St", "Near
            // Park", "Springfield" and "400001" become "12 Main St, Near Park, Springfield,
            // 400001". An empty landmark still leaves its comma.
            holder.address.setText(mToppingListItem.get(position).getAddress()+", "+mToppingListItem.get(position).getLandmark()+", "+mToppingListItem.get(position).getCity()+", "+mToppingListItem.get(position).getZipcode());
            // This looks up the same id as holder.rdcheck, so it is the same view. The final local
            // lets the listener refer to it.
            final RadioButton rbFolder = (RadioButton) rowView.findViewById(R.id.rdcheck);
            // Keep a single address checked across all rows
            rbFolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If row 0 was tapped and then row 2 is tapped, row 0 is unchecked, row 2 is
                    // checked and selected now points at row 2. Only taps go through here, and a
                    // rebuilt row starts unchecked.
                    if (selected != null) {
                        selected.setChecked(false);
                    }
                    rbFolder.setChecked(true);
                    selected = rbFolder;
                }
            });
            // Removing an address first asks for confirmation, and nothing is sent unless Delete
            // is pressed.
            holder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SweetAlertDialog pDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.NORMAL_TYPE);
                    pDialog.setTitleText(STORE_NAME);
                    pDialog.setContentText("Delete this Address ?");
                    pDialog.setCancelText("Cancel!");
                    pDialog.setConfirmText("Delete!");
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // The confirmation closes before the request starts. No spinner is
                            // shown while the delete runs, unlike add and edit.
                            sDialog.dismiss();
                            ApiServiceDeleteAddress service = RetroClient.getApiServiceDeleteAddress();

                            HashMap<String, RequestBody> params = new HashMap<>();

                            // The address_id comes from the row at the position captured when this
                            // row was bound. That is how the server knows which address to delete.
                            params.put("address_id", toRequestBody(mToppingListItem.get(position).getAddress_id()));

                            Call<GetLoginDetail> resultCall = service.send(params);

                            resultCall.enqueue(new Callback<GetLoginDetail>() {


                                @Override
                                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                                    if (response.code() == 200) {

                                        if (response.body().getSuccess().equals("1")) {

                                            SweetAlertDialog progressDialog1 = new SweetAlertDialog(getContext(),SweetAlertDialog.SUCCESS_TYPE);
                                            progressDialog1.setTitleText(STORE_NAME);
                                            // The alert text is the server's own message, taken
                                            // from the response body.
                                            progressDialog1.setContentText(response.body().getMessage());
                                            progressDialog1.show();
                                            progressDialog1.setCanceledOnTouchOutside(false);
                                            progressDialog1.setCancelable(false);
                                            progressDialog1.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismiss();
                                                }
                                            });
                                            Button btn = (Button) progressDialog1.findViewById(R.id.confirm_button);
                                            btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

                                            Button btc = (Button) progressDialog1.findViewById(R.id.cancel_button);
                                            btc.setBackgroundColor(btn.getResources().getColor(
                                                    R.color.gray_btn_bg_color));
                                            // Delete reloads right away, while the success alert
                                            // is still open. Add and edit reload only after their
                                            // alert is confirmed.
                                            loadAddresses();
                                        }
                                        if (response.body().getSuccess().equals("0")) {


                                        }

                                        if (response.body().getSuccess().equals("2")) {


                                        }
                                    }
                                    // This runs after the success branch for every outcome that is
                                    // not 200 with "1". A 200 whose success is "0" or "2"
                                    // therefore shows this error.
                                    if (response.code() != 200 || !response.body().getSuccess().equals("1")) {
                                        showError("Could not delete the address. Please try again.");
                                    }
                                }


                                @Override
                                public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                    showError("Could not delete the address. Please try again.");
                                }
                            });
                        }
                    });

                    // The cancel button is turned on before show(), so the user can back out. It
                    // is styled only after show(), once the alert's views exist.
                    pDialog.showCancelButton(true);
                    pDialog.show();
                    Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));
                    Button btc = (Button) pDialog.findViewById(R.id.cancel_button);
                    btc.setBackgroundColor(btn.getResources().getColor(
                            R.color.gray_btn_bg_color));
                }
            });
            // Editing opens the same full-screen form as adding, pre-filled from this row. Its
            // submit runs the same checks and then sends the row's address_id along with the
            // fields.
            holder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The dialog setup matches the add form. That includes the cancel order, where
                    // cancel-on-touch-outside turns cancelling back on.
                    final Dialog dialog1234 = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    dialog1234.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog1234.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    dialog1234.setContentView(R.layout.add_address_four);
                    dialog1234.setCancelable(false);
                    dialog1234.setCanceledOnTouchOutside(true);
                    dialog1234.show();
                    dialog1234.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    FontAwesome.applyToAllViews(getContext(), dialog1234.findViewById(R.id.activity_main));
                    final ImageView backto = (ImageView) dialog1234.findViewById(R.id.backto);
                    final TextView prodtitle = (TextView) dialog1234.findViewById(R.id.prodtitle);
                    prodtitle.setText("Edit Adress");

                    prodtitle.setTypeface(font1);

                    backto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog1234.dismiss();
                        }
                    });
                    final EditText firstnameuser = (EditText) dialog1234.findViewById(R.id.firstnameuser);
                    final EditText lastname = (EditText) dialog1234.findViewById(R.id.lastname);
                    final EditText editTextmob = (EditText) dialog1234.findViewById(R.id.editTextmob);
                    final EditText state = (EditText) dialog1234.findViewById(R.id.state);
                    final EditText cityname = (EditText) dialog1234.findViewById(R.id.cityname);
                    final EditText address = (EditText) dialog1234.findViewById(R.id.address);
                    final EditText landmark = (EditText) dialog1234.findViewById(R.id.landmark);
                    final EditText zipcode = (EditText) dialog1234.findViewById(R.id.zipcode);

                    firstnameuser.setTypeface(font);
                    lastname.setTypeface(font);
                    editTextmob.setTypeface(font);
                    state.setTypeface(font);
                    cityname.setTypeface(font);
                    address.setTypeface(font);
                    landmark.setTypeface(font);
                    zipcode.setTypeface(font);
                    // Fields are filled from the stored separate first and last names, not from
                    // the combined display name, so saving unchanged text sends the same values
                    // back.
                    firstnameuser.setText(mToppingListItem.get(position).getFname());
                    lastname.setText(mToppingListItem.get(position).getLname());
                    editTextmob.setText(mToppingListItem.get(position).getMobile_no());
                    state.setText(mToppingListItem.get(position).getState());
                    cityname.setText(mToppingListItem.get(position).getCity());
                    address.setText(mToppingListItem.get(position).getAddress());
                    landmark.setText(mToppingListItem.get(position).getLandmark());
                    zipcode.setText(mToppingListItem.get(position).getZipcode());
                    TextView submit = (TextView) dialog1234.findViewById(R.id.submit);
                    submit.setTypeface(font);
                    final TextView b = (TextView) dialog1234.findViewById(R.id.b);
                    final TextView c = (TextView) dialog1234.findViewById(R.id.c);
                    final TextView d = (TextView) dialog1234.findViewById(R.id.d);
                    final TextView j = (TextView) dialog1234.findViewById(R.id.j);
                    final TextView f = (TextView) dialog1234.findViewById(R.id.f);
                    final TextView g = (TextView) dialog1234.findViewById(R.id.g);
                    final TextView h = (TextView) dialog1234.findViewById(R.id.h);
                    final TextView i = (TextView) dialog1234.findViewById(R.id.i);

                    b.setTypeface(font);
                    c.setTypeface(font);
                    d.setTypeface(font);
                    j.setTypeface(font);
                    f.setTypeface(font);
                    g.setTypeface(font);
                    h.setTypeface(font);
                    i.setTypeface(font);
                    // The checks are the same as in the add form and run in the same order. The
                    // mobile number must again be exactly 10 characters.
                    submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (firstnameuser.getText().toString().isEmpty()) {
                                SweetAlertDialog progressDialog1 = new SweetAlertDialog(getContext());
                                progressDialog1.setTitleText(STORE_NAME);
                                progressDialog1.setContentText("Please Enter First Name!! ");
                                progressDialog1.show();
                                progressDialog1.setCancelable(true);
                                Button btn = (Button) progressDialog1.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

                                Button btc = (Button) progressDialog1.findViewById(R.id.cancel_button);
                                btc.setBackgroundColor(btn.getResources().getColor(
                                        R.color.gray_btn_bg_color));
                            } else if (lastname.getText().toString().isEmpty()) {
                                SweetAlertDialog progressDialog1 = new SweetAlertDialog(getContext());
                                progressDialog1.setTitleText(STORE_NAME);
                                progressDialog1.setContentText("Please Enter Last Name!! ");
                                progressDialog1.show();
                                progressDialog1.setCancelable(true);
                                Button btn = (Button) progressDialog1.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

                                Button btc = (Button) progressDialog1.findViewById(R.id.cancel_button);
                                btc.setBackgroundColor(btn.getResources().getColor(
                                        R.color.gray_btn_bg_color));
                            } else if (editTextmob.getText().toString().length() != 10) {
                                SweetAlertDialog progressDialog1 = new SweetAlertDialog(getContext());
                                progressDialog1.setTitleText(STORE_NAME);
                                progressDialog1.setContentText("Please Enter 10 digit mobile number!! ");
                                progressDialog1.show();
                                progressDialog1.setCancelable(true);
                                Button btn = (Button) progressDialog1.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

                                Button btc = (Button) progressDialog1.findViewById(R.id.cancel_button);
                                btc.setBackgroundColor(btn.getResources().getColor(
                                        R.color.gray_btn_bg_color));
                            } else if (state.getText().toString().isEmpty()) {
                                SweetAlertDialog progressDialog1 = new SweetAlertDialog(getContext());
                                progressDialog1.setTitleText(STORE_NAME);
                                progressDialog1.setContentText("Please Enter state!! ");
                                progressDialog1.show();
                                progressDialog1.setCancelable(true);
                                Button btn = (Button) progressDialog1.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

                                Button btc = (Button) progressDialog1.findViewById(R.id.cancel_button);
                                btc.setBackgroundColor(btn.getResources().getColor(
                                        R.color.gray_btn_bg_color));
                            } else if (cityname.getText().toString().isEmpty()) {
                                SweetAlertDialog progressDialog1 = new SweetAlertDialog(getContext());
                                progressDialog1.setTitleText(STORE_NAME);
                                progressDialog1.setContentText("Please Enter city name!! ");
                                progressDialog1.show();
                                progressDialog1.setCancelable(true);
                                Button btn = (Button) progressDialog1.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

                                Button btc = (Button) progressDialog1.findViewById(R.id.cancel_button);
                                btc.setBackgroundColor(btn.getResources().getColor(
                                        R.color.gray_btn_bg_color));
                            } else if (address.getText().toString().isEmpty()) {
                                SweetAlertDialog progressDialog1 = new SweetAlertDialog(getContext());
                                progressDialog1.setTitleText(STORE_NAME);
                                progressDialog1.setContentText("Please Enter address!! ");
                                progressDialog1.show();
                                progressDialog1.setCancelable(true);
                                Button btn = (Button) progressDialog1.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

                                Button btc = (Button) progressDialog1.findViewById(R.id.cancel_button);
                                btc.setBackgroundColor(btn.getResources().getColor(
                                        R.color.gray_btn_bg_color));
                            } else if (landmark.getText().toString().isEmpty()) {
                                SweetAlertDialog progressDialog1 = new SweetAlertDialog(getContext());
                                progressDialog1.setTitleText(STORE_NAME);
                                progressDialog1.setContentText("Please Enter landmark!! ");
                                progressDialog1.show();
                                progressDialog1.setCancelable(true);
                                Button btn = (Button) progressDialog1.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

                                Button btc = (Button) progressDialog1.findViewById(R.id.cancel_button);
                                btc.setBackgroundColor(btn.getResources().getColor(
                                        R.color.gray_btn_bg_color));
                            } else if (zipcode.getText().toString().isEmpty()) {
                                SweetAlertDialog progressDialog1 = new SweetAlertDialog(getContext());
                                progressDialog1.setTitleText(STORE_NAME);
                                progressDialog1.setContentText("Please Enter zipcode!! ");
                                progressDialog1.show();
                                progressDialog1.setCancelable(true);
                                Button btn = (Button) progressDialog1.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

                                Button btc = (Button) progressDialog1.findViewById(R.id.cancel_button);
                                btc.setBackgroundColor(btn.getResources().getColor(
                                        R.color.gray_btn_bg_color));
                            } else {
                                final SpotsDialog progressDialog1 = new SpotsDialog(getContext(), R.style.Custom);
                                progressDialog1.show();
                                ApiServiceEditAddress service = RetroClient.getApiServiceEditAddress();

                                HashMap<String, RequestBody> params = new HashMap<>();

                                params.put("uid", toRequestBody(uid));
                                // Besides uid, the edit request carries the row's address_id. It
                                // is the one key that the add request does not send.
                                params.put("address_id", toRequestBody(mToppingListItem.get(position).getAddress_id()));
                                params.put("first_name", toRequestBody(firstnameuser.getText().toString()));
                                params.put("last_name", toRequestBody(lastname.getText().toString()));
                                params.put("mobile_no", toRequestBody(editTextmob.getText().toString()));
                                params.put("address", toRequestBody(address.getText().toString()));
                                params.put("state", toRequestBody(state.getText().toString()));
                                params.put("city", toRequestBody(cityname.getText().toString()));
                                params.put("zip_code", toRequestBody(zipcode.getText().toString()));
                                params.put("landmark", toRequestBody(landmark.getText().toString()));

                                Call<GetLoginDetail> resultCall = service.send(params);

                                resultCall.enqueue(new Callback<GetLoginDetail>() {
                                    @Override
                                    public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                        progressDialog1.dismiss();
                                        // As in the add flow, a non-200 status is caught before
                                        // the body is read. A 200 with any success other than "1"
                                        // shows this update error and keeps the form open.
                                        if (response.code() != 200 || !response.body().getSuccess().equals("1")) {
                                            showError("Could not update the address. Please try again.");
                                        }
                                        if (response.code() == 200) {
                                            if (response.body().getSuccess().equals("1")) {
                                                progressDialog1.dismiss();
                                                SweetAlertDialog progressDialog11 = new SweetAlertDialog(getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                                progressDialog11.setTitleText(STORE_NAME);
                                                // The server's message becomes the alert text. The
                                                // alert cannot be cancelled, so confirming it is the
                                                // only way to close the form on success.
                                                progressDialog11.setContentText(response.body().getMessage());
                                                progressDialog11.show();
                                                progressDialog11.setCanceledOnTouchOutside(false);
                                                progressDialog11.setCancelable(false);
                                                progressDialog11.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        // This closes the edit form and the alert, then
                                                        // reloads. The reload replaces this adapter, so its
                                                        // position and list are not used again.
                                                        dialog1234.dismiss();
                                                        sweetAlertDialog.dismiss();
                                                        loadAddresses();
                                                    }
                                                });
                                                Button btn = (Button) progressDialog11.findViewById(R.id.confirm_button);
                                                btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

                                                Button btc = (Button) progressDialog11.findViewById(R.id.cancel_button);
                                                btc.setBackgroundColor(btn.getResources().getColor(
                                                        R.color.gray_btn_bg_color));
                                            }

                                        }


                                    }


                                    @Override
                                    public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                        // On a failed request the spinner is dismissed first, so
                                        // it does not stay over the error alert. The pre-filled
                                        // form stays open for another try.
                                        progressDialog1.dismiss();
                                        showError("Could not update the address. Please try again.");
                                    }
                                });
                            }


                        }
                    });


                }
            });


            // The row is returned with all listeners attached. Each listener captured this
            // position and this adapter's list.
            return rowView;
        }

        /**
         * A per-call bundle of the row's views. getView fills only rdcheck, fname, address, edit
         * and remove.
         */
        public class Holder {
            RadioButton rdcheck;
            TextView fname, email, address, city, zipcode, landmark, edit, remove, mobilenumber;
        }

    }
}
