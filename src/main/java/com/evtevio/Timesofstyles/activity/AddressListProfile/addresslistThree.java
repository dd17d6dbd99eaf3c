/*
 * Shows the signed-in user's saved addresses in a list and lets them add, edit, delete and pick
 * one, all through form dialogs and server requests. onCreateView reads the uid and store name
 * from the session, wires the add button to a full-screen form and starts the first loadAddresses
 * call. loadAddresses posts the uid and replaces the ListView's adapter with a fresh
 * AddressAdapter built from the reply. Each row's edit and delete handlers post to their own
 * services and call loadAddresses again after success, so the list always comes from the server.
 * The uid and STORE_NAME fields are shared by every request and alert, and the row radio buttons
 * write the picked address id back onto the fragment.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evtevio.Timesofstyles.Api.ApiServiceAddAddress;
import com.evtevio.Timesofstyles.Api.ApiServiceAddressList;
import com.evtevio.Timesofstyles.Api.ApiServiceDeleteAddress;
import com.evtevio.Timesofstyles.Api.ApiServiceEditAddress;
import com.evtevio.Timesofstyles.Api.ApiServiceZipcodeWiseData;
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
 * Fragment whose fields are filled in onCreateView and then read by the many anonymous listeners
 * and Retrofit callbacks below, including those inside the inner adapter.
 */
public class addresslistThree extends Fragment {

    /**
     * Medium and bold Poppins faces, loaded once from assets in onCreateView; the form dialogs and
     * every adapter row reuse the medium one, so both must be set before loadAddresses can bind
     * any rows.
     */
    Typeface font, font1;
    private View parentView;

    /**
     * Holds the rows from the latest successful list load; a new list is created on each load and
     * handed to a new adapter, which keeps this same reference.
     */
    ArrayList<ProductItem> mListItem2;
    /**
     * uid is sent as "uid" to the add, list and edit services and as "vendor_id" to the zipcode
     * lookup; STORE_NAME is the title of every alert shown here.
     */
    String uid, STORE_NAME;
    /**
     * Written by a row's radio button click with that row's address id; it lives on the fragment,
     * so it survives the adapter being replaced.
     */
    String Address_id;
    ListView list;
    TextView add;
    /**
     * data holds the last zipcode text seen by the edit dialog's watcher and flag is set by that
     * same watcher; as fragment fields they carry over from one edit dialog to the next.
     */
    String data;
    boolean flag = false;


    /**
     * Inflates the list screen, loads the fonts and the session values, attaches the add-form
     * handler and then starts the first load; the uid and fonts are assigned before loadAddresses
     * because its request and its rows read them.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Defines the xml file for the fragment
        parentView = inflater.inflate(R.layout.address_user, container, false);
        // Keeps the soft keyboard hidden when the list screen appears, since no input field on it
        // needs focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Poppins/Poppins-Medium.ttf");
        font1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/Poppins/Poppins-Bold.ttf");

        // Session values are read once here, the uid under key "uid" and the store name under key
        // "sname", and cached in fields for the listeners below.
        SessionManager user = new SessionManager(getContext());
        uid = user.getUserDetails().get("uid");
        STORE_NAME = user.getstorename().get("sname");

        list = (ListView) parentView.findViewById(R.id.list);

        add = (TextView) parentView.findViewById(R.id.add);
        add.setTypeface(font);
        add.setBackground(getResources().getDrawable(R.drawable.borderbuttonthree));
        add.setTextColor(getResources().getColor(R.color.white));

        // Each tap builds a brand-new dialog, views and listeners, so nothing typed in an earlier
        // add form is kept once that dialog is gone.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The add form fills the screen using a no-title fullscreen theme and match-parent
                // layout; the backto image is the explicit way out of it.
                final Dialog dialog1234 = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog1234.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1234.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog1234.setContentView(R.layout.add_address_theame_three);
                dialog1234.setCancelable(false);
                dialog1234.setCanceledOnTouchOutside(true);
                dialog1234.show();
                // Set after show() so the form opens with the keyboard down, matching the list
                // screen.
                dialog1234.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                FontAwesome.applyToAllViews(getContext(), dialog1234.findViewById(R.id.activity_main));
                ImageView backto = (ImageView) dialog1234.findViewById(R.id.backto);
                TextView prodtitle = (TextView) dialog1234.findViewById(R.id.prodtitle);

                // The add and edit dialogs inflate the same add_address_theame_three layout, so
                // this title is what tells the user which action they are in.
                prodtitle.setText("Add Adress");
                prodtitle.setTypeface(font);

                backto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1234.dismiss();
                    }
                });


                // The eight inputs are captured as finals so the submit listener can read their
                // text at click time, not at dialog creation.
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


                final TextView submit = (TextView) dialog1234.findViewById(R.id.submit);
                submit.setTypeface(font);

                // The views b, c, d, j, f, g, h and i only receive the medium typeface; nothing
                // else in this file reads or changes them.
                TextView b = (TextView) dialog1234.findViewById(R.id.b);
                TextView c = (TextView) dialog1234.findViewById(R.id.c);
                TextView d = (TextView) dialog1234.findViewById(R.id.d);
                TextView j = (TextView) dialog1234.findViewById(R.id.j);
                TextView f = (TextView) dialog1234.findViewById(R.id.f);
                TextView g = (TextView) dialog1234.findViewById(R.id.g);
                TextView h = (TextView) dialog1234.findViewById(R.id.h);
                TextView i = (TextView) dialog1234.findViewById(R.id.i);

                b.setTypeface(font);
                c.setTypeface(font);
                d.setTypeface(font);
                j.setTypeface(font);
                f.setTypeface(font);
                g.setTypeface(font);
                h.setTypeface(font);
                i.setTypeface(font);

                // Checks run in a fixed order and only the first failure is reported, each in its
                // own alert, with no request sent: first name, last name, mobile of exactly 10
                // characters, state, city, address, landmark, then a non-empty zipcode. For
                // example, a filled first name, empty last name and 5-character mobile reports
                // only the last name. The mobile rule counts characters, and unlike the edit form
                // this one accepts a zipcode of any non-zero length.
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (firstnameuser.getText().toString().isEmpty()) {
                            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext());
                            sweetAlertDialog.setTitleText(STORE_NAME);
                            sweetAlertDialog.setContentText("Please Enter First Name!! ");
                            sweetAlertDialog.show();
                            sweetAlertDialog.setCancelable(true);

                            // The confirm and cancel buttons are looked up after show(), once the
                            // alert's layout exists, and recoloured to the theme colour and grey;
                            // the same pattern repeats for every alert in this file.
                            Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                            btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.threenew));

                            Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                            btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));

                        } else if (lastname.getText().toString().isEmpty()) {

                            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext());
                            sweetAlertDialog.setTitleText(STORE_NAME);
                            sweetAlertDialog.setContentText("Please Enter Last Name!! ");
                            sweetAlertDialog.show();
                            sweetAlertDialog.setCancelable(true);

                            Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                            btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.threenew));

                            Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                            btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));

                        } else if (editTextmob.getText().toString().length() != 10) {

                            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext());
                            sweetAlertDialog.setTitleText(STORE_NAME);
                            sweetAlertDialog.setContentText("Please Enter 10 digit mobile number!! ");
                            sweetAlertDialog.show();
                            sweetAlertDialog.setCancelable(true);

                            Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                            btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.threenew));

                            Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                            btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));

                        } else if (state.getText().toString().isEmpty()) {
                            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext());
                            sweetAlertDialog.setTitleText(STORE_NAME);
                            sweetAlertDialog.setContentText("Please Enter state!! ");
                            sweetAlertDialog.show();
                            sweetAlertDialog.setCancelable(true);

                            Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                            btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.threenew));

                            Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                            btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));


                        } else if (cityname.getText().toString().isEmpty()) {
                            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext());
                            sweetAlertDialog.setTitleText(STORE_NAME);
                            sweetAlertDialog.setContentText("Please Enter city name!! ");
                            sweetAlertDialog.show();
                            sweetAlertDialog.setCancelable(true);

                            Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                            btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.threenew));

                            Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                            btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));

                        } else if (address.getText().toString().isEmpty()) {
                            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext());
                            sweetAlertDialog.setTitleText(STORE_NAME);
                            sweetAlertDialog.setContentText("Please Enter address!! ");
                            sweetAlertDialog.show();
                            sweetAlertDialog.setCancelable(true);

                            Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                            btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.threenew));

                            Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                            btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));

                        } else if (landmark.getText().toString().isEmpty()) {
                            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext());
                            sweetAlertDialog.setTitleText(STORE_NAME);
                            sweetAlertDialog.setContentText("Please Enter landmark!! ");
                            sweetAlertDialog.show();
                            sweetAlertDialog.setCancelable(true);

                            Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                            btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.threenew));

                            Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                            btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));

                        } else if (zipcode.getText().toString().isEmpty()) {

                            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext());
                            sweetAlertDialog.setTitleText(STORE_NAME);
                            sweetAlertDialog.setContentText("Please Enter zipcode!! ");
                            sweetAlertDialog.show();
                            sweetAlertDialog.setCancelable(true);

                            Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                            btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.threenew));

                            Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                            btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));


                        } else {

                            // The progress dialog is dismissed as soon as the request completes or
                            // fails.
                            final SpotsDialog progressDialog1 = new SpotsDialog(getContext(), R.style.Customthree);
                            progressDialog1.show();

                            // Every field goes as a text/plain part keyed by the server's field
                            // name; the uid comes from the session, the rest from the form text as
                            // typed.
                            ApiServiceAddAddress service = RetroClient.getApiServiceAddAddress();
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


                            // enqueue sends the request off the main thread, and Retrofit delivers
                            // onResponse or onFailure back on the Android main thread, which is
                            // why the callbacks can touch dialogs and views directly.
                            Call<GetLoginDetail> resultCall = service.send(params);
                            resultCall.enqueue(new Callback<GetLoginDetail>() {
                                @Override
                                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                    // Only HTTP 200 with success "1" closes the form. Other codes
                                    // and network failures show an error and leave the form open.
                                    progressDialog1.dismiss();
                                    if (response.code() != 200 || !"1".equals(response.body().getSuccess())) {
                                        showError("Could not save the address. Please try again.");
                                    }
                                    // The success alert cannot be cancelled by back or outside
                                    // touch, so the user must press confirm, and only that press
                                    // closes the form and reloads the list.
                                    if (response.code() == 200) {

                                        if (response.body().getSuccess().equals("1")) {

                                            progressDialog1.dismiss();
                                            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                            sweetAlertDialog.setTitleText(STORE_NAME);
                                            sweetAlertDialog.setContentText(response.body().getMessage());
                                            sweetAlertDialog.show();
                                            sweetAlertDialog.setCanceledOnTouchOutside(false);
                                            sweetAlertDialog.setCancelable(false);
                                            // Closing the form, closing the alert and reloading
                                            // happen in this one confirm handler, so the list
                                            // refresh waits until the user has acknowledged the
                                            // server's message.
                                            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    dialog1234.dismiss();
                                                    sweetAlertDialog.dismiss();
                                                    // The reload builds a new adapter, so any radio
                                                    // selection shown in the list starts over, while the
                                                    // fragment's Address_id keeps its last value.
                                                    loadAddresses();
                                                }
                                            });
                                            Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                            btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.threenew));

                                            Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                            btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                        }

                                    }
                                }

                                // Network or parsing failures end here; the form stays open with
                                // the user's input so they can press submit again.
                                @Override
                                public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                    progressDialog1.dismiss();
                                    showError("Could not save the address. Please try again.");
                                }

                            });
                        }
                    }
                });

            }
        });

        // Starts the first fetch each time the view is created, so returning to this fragment
        // always shows the server's current list.
        loadAddresses();

        return parentView;
    }


    /**
     * Posts the uid to the address-list service. On HTTP 200 with success "1" it turns each entry
     * of getUserRoles into a ProductItem and installs a fresh AddressAdapter; success "0" removes
     * the adapter; any other code, success value or failure leaves the list as it was. Add, edit
     * and delete all call this again after a successful change.
     */
    public void loadAddresses() {

        ApiServiceAddressList service = RetroClient.getApiServiceAddressList();
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("uid", toRequestBody(uid));

        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                if (response.code() == 200) {

                    if (response.body().getSuccess().equals("1")) {
                        // A new list per load means the adapter being replaced never sees its rows
                        // change under it.
                        mListItem2 = new ArrayList<>();
                        mListItem2.clear();

                        // Each server entry maps to one row in the same order, e.g. two entries
                        // give two rows with positions 0 and 1.
                        for (int i = 0; i < response.body().getUserRoles().size(); i++) {

                            ProductItem p = new ProductItem();


                            p.setAddress_id(response.body().getUserRoles().get(i).getAddress_id());
                            p.setAddress(response.body().getUserRoles().get(i).getAddress());
                            // The display name joins first and last name with one space, e.g.
                            // "Jane" and "Doe" give "Jane Doe"; the row title and the adapter's
                            // prefix filter both use this combined value, while the edit form uses
                            // the separate parts.
                            p.setName(response.body().getUserRoles().get(i).getFirst_name() + " " + response.body().getUserRoles().get(i).getLast_name());
                            p.setFname(response.body().getUserRoles().get(i).getFirst_name());
                            p.setLname(response.body().getUserRoles().get(i).getLast_name());
                            p.setEmail(response.body().getUserRoles().get(i).getEmail());
                            p.setMobile_no(response.body().getUserRoles().get(i).getMobile_no());
                            p.setLandmark(response.body().getUserRoles().get(i).getLandmark());
                            p.setCity(response.body().getUserRoles().get(i).getCity());
                            p.setCountry(response.body().getUserRoles().get(i).getCountry());
                            p.setState(response.body().getUserRoles().get(i).getState());
                            p.setZipcode(response.body().getUserRoles().get(i).getZip_code());

                            mListItem2.add(p);
                        }

                        // The reply can arrive after the fragment has left its activity, when
                        // getContext() is null; the adapter constructor needs a context for the
                        // inflater, so the rows are dropped instead.
                        if (getContext() == null) {
                            return;
                        }
                        AddressAdapter mAdapter = new AddressAdapter(getContext(), mListItem2);
                        list.setAdapter(mAdapter);

                    }
                    // A success of "0" sets a null adapter, so the ListView shows no rows, for
                    // example when the server has no addresses left for this uid.
                    if (response.body().getSuccess().equals("0")) {
                        list.setAdapter(null);
                    }
                    if (response.body().getSuccess().equals("2")) {

                    }
                }
            }

            // A failed list request changes nothing, so the previously shown rows stay on screen.
            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {


            }
        });

    }


    /**
     * Wraps a plain string as an OkHttp request part with media type text/plain; OkHttp encodes
     * the string as UTF-8 because the parsed type names no charset. Every parameter in this file
     * goes through it.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    /**
     * Shows an error alert titled with the store name; it is skipped when the fragment is
     * detached, because building the alert needs a context. The alert has no confirm handler, so
     * pressing it only dismisses it.
     */
    private void showError(String message) {
        if (getContext() == null) {
            return;
        }
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.setTitleText(STORE_NAME);
        sweetAlertDialog.setContentText(message);
        sweetAlertDialog.show();
    }

    /**
     * Binds one row per ProductItem, keeps at most one row's radio button checked, and offers a
     * filter that narrows the rows by name prefix; it is an inner class, so its listeners use the
     * fragment's fields, fonts and loadAddresses directly.
     */
    public class AddressAdapter extends BaseAdapter implements Filterable {
        Context ctx;
        ArrayList<ProductItem> mToppingListItem;
        private LayoutInflater inflater = null;
        RadioButton selected = null;
        /**
         * mSelectedPosition is -1 when no row is chosen; mSelectedRB is the radio view last
         * tapped, kept so it can be unchecked when a different row is tapped without rebinding the
         * whole list.
         */
        private int mSelectedPosition = -1;
        private RadioButton mSelectedRB;


        /**
         * Starts as the very list passed in, so the filter reads from the full data while
         * mToppingListItem is swapped for filtered results, and an empty constraint brings the
         * full list back.
         */
        private ArrayList<ProductItem> mOriginalValues; // Original Values

        public AddressAdapter(Context ctx, ArrayList<ProductItem> mToppingListItem) {
            this.ctx = ctx;
            this.mToppingListItem = mToppingListItem;
            mOriginalValues = mToppingListItem;
            inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Counts the list currently displayed, which after filtering is the filtered subset.
            return mToppingListItem.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the ProductItem, so row data must be read from
            // mToppingListItem by index.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        /**
         * A new Filter is built on each call; it shares this adapter's lists and selection state.
         */
        @Override
        public Filter getFilter() {
            Filter filter = new Filter() {

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {

                    // Runs on the main thread after performFiltering, replacing the displayed list
                    // and redrawing the rows from it.
                    mToppingListItem = (ArrayList<ProductItem>) results.values; // has the filtered values
                    notifyDataSetChanged();  // notifies the data with new filtered values
                }

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // Runs on a worker thread. An empty or null constraint yields the original
                    // list itself. Otherwise both sides are lowercased and rows whose name starts
                    // with the text are copied into new ProductItems. For example, "JA" becomes
                    // "ja" and keeps "Jane Doe" but not "Mark Jay".
                    FilterResults results = new FilterResults();        // Holds the results of a filtering operation in values
                    ArrayList<ProductItem> FilteredArrList = new ArrayList<ProductItem>();

                    // Saves a copy of the current rows the first time nothing has been saved, so
                    // later filters always start from the full set.
                    if (mOriginalValues == null) {
                        mOriginalValues = new ArrayList<ProductItem>(mToppingListItem); // saves the original data in mOriginalValues
                    }

                    if (constraint == null || constraint.length() == 0) {
                        results.count = mOriginalValues.size();
                        results.values = mOriginalValues;

                    } else {
                        constraint = constraint.toString().toLowerCase();
                        for (int i = 0; i < mOriginalValues.size(); i++) {
                            String data = mOriginalValues.get(i).getName();
                            if (data.toLowerCase().startsWith(constraint.toString())) {
                                // Any row that matches clears the selection, because positions in
                                // the filtered list no longer line up with the ones used before.
                                mSelectedPosition = -1;
                                FilteredArrList.add(new ProductItem(mOriginalValues.get(i).getAddress_id(),
                                        mOriginalValues.get(i).getAddress(),
                                        mOriginalValues.get(i).getName(),
                                        mOriginalValues.get(i).getFname(),
                                        mOriginalValues.get(i).getLname(),
                                        mOriginalValues.get(i).getEmail(),
                                        mOriginalValues.get(i).getMobile_no(),
                                        mOriginalValues.get(i).getLandmark(),
                                        mOriginalValues.get(i).getCity(),
                                        mOriginalValues.get(i).getCountry(),
                                        mOriginalValues.get(i).getState(),
                                        mOriginalValues.get(i).getZipcode()
                                ));
                            }
                        }
                        // set the Filtered result to return
                        results.count = FilteredArrList.size();
                        results.values = FilteredArrList;
                    }
                    return results;
                }
            };
            return filter;
        }

        /**
         * Inflates a new row on every call instead of reusing convertView, then binds name, mobile
         * and a one-line address and attaches fresh radio, delete and edit listeners that capture
         * this position.
         */
        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Holder holder = new Holder();
            View rowView = inflater.inflate(R.layout.addresslist_item_three, null);

            // getContext() here is the fragment's context, reached through the inner class, not
            // the adapter's ctx field.
            FontAwesome.applyToAllViews(getContext(), rowView.findViewById(R.id.activity_main));
            holder.rdcheck = (RadioButton) rowView.findViewById(R.id.rdcheck);
            holder.rdcheck.setTypeface(font);
            holder.fname = (TextView) rowView.findViewById(R.id.name);

            holder.address = (TextView) rowView.findViewById(R.id.address);
            holder.edit = (TextView) rowView.findViewById(R.id.edit);
            holder.remove = (TextView) rowView.findViewById(R.id.remove);
            holder.mobile = (TextView) rowView.findViewById(R.id.mobile);
            holder.linmain = (LinearLayout) rowView.findViewById(R.id.linmain);
            holder.mobile.setTypeface(font);

            holder.fname.setTypeface(font);
            holder.address.setTypeface(font);
            holder.edit.setTypeface(font);
            holder.remove.setTypeface(font);

            holder.editimg = (ImageView) rowView.findViewById(R.id.editimg);
            holder.deleteimg = (ImageView) rowView.findViewById(R.id.deleteimg);


            holder.fname.setText(mToppingListItem.get(position).getName());
            holder.mobile.setText(mToppingListItem.get(position).getMobile_no());
            // The address line joins four fields with ", ", e.g. "12 Main St", "Near Park",
            // "Springfield", "123456" give "12 Main St, Near Park, Springfield, 123456"; state and
            // country are not shown.
            holder.address.setText(mToppingListItem.get(position).getAddress() + ", " + mToppingListItem.get(position).getLandmark() + ", " + mToppingListItem.get(position).getCity() + ", " + mToppingListItem.get(position).getZipcode());

            // This looks up the same rdcheck view already stored in holder.rdcheck; the selection
            // logic below uses this local reference.
            RadioButton rbFolder = (RadioButton) rowView.findViewById(R.id.rdcheck);
            rbFolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chosen row's id is stored on the fragment, so it outlives adapter
                    // rebuilds. The adapter's own selection is reset to -1 each time
                    // loadAddresses sets a new adapter.
                    Address_id = mToppingListItem.get(position).getAddress_id();
                    // Tapping a different row unchecks the previously tapped radio directly, e.g.
                    // tapping row 0 then row 2 unchecks row 0 and leaves mSelectedPosition at 2;
                    // tapping the same row again changes nothing.
                    if (position != mSelectedPosition && mSelectedRB != null) {
                        mSelectedRB.setChecked(false);
                    }
                    mSelectedPosition = position;
                    mSelectedRB = (RadioButton) v;
                }
            });

            // Rows are rebuilt as the list scrolls, so each bind restores the checked state from
            // mSelectedPosition; unselected rows also have the linmain background cleared.
            if (mSelectedPosition != position) {
                rbFolder.setChecked(false);
                holder.linmain.setBackground(null);
            } else {
                rbFolder.setChecked(true);
                // When the selected row is re-inflated, its new radio view replaces the stored
                // one, so a later tap elsewhere unchecks the view that is actually on screen.
                if (mSelectedRB != null && rbFolder != mSelectedRB) {
                    mSelectedRB = rbFolder;
                }


            }

            // Delete asks for confirmation first; only the confirm button sends the request, while
            // cancel just closes the prompt.
            holder.deleteimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.NORMAL_TYPE);
                    sweetAlertDialog.setTitleText("Confirm Deletion...");
                    sweetAlertDialog.setContentText("Delete this Address ?");
                    sweetAlertDialog.setCancelText("Cancel!");
                    sweetAlertDialog.setConfirmText("Delete!");
                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {

                            sweetAlertDialog.dismiss();
                            ApiServiceDeleteAddress service = RetroClient.getApiServiceDeleteAddress();
                            HashMap<String, RequestBody> params = new HashMap<>();
                            // The address id is read from the displayed list at this row's
                            // captured position when the user confirms, not when the row was
                            // bound.
                            params.put("address_id", toRequestBody(mToppingListItem.get(position).getAddress_id()));

                            Call<GetLoginDetail> resultCall = service.send(params);
                            resultCall.enqueue(new Callback<GetLoginDetail>() {
                                @Override
                                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                    if (response.code() == 200) {

                                        // On success the server's message is shown and the list
                                        // reloads straight away, without waiting for the user to
                                        // press confirm as the add and edit flows do.
                                        if (response.body().getSuccess().equals("1")) {
                                            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                            sweetAlertDialog.setTitleText(STORE_NAME);
                                            sweetAlertDialog.setContentText(response.body().getMessage());
                                            sweetAlertDialog.show();
                                            sweetAlertDialog.setCanceledOnTouchOutside(false);
                                            sweetAlertDialog.setCancelable(false);
                                            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismiss();

                                                }
                                            });
                                            Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                            btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.threenew));

                                            Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                            btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));

                                            loadAddresses();

                                        }
                                        // A success of "0" or "2" and a failed request all show
                                        // nothing to the user, and the list stays as it was.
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
                        }
                    });
                    // showCancelButton makes the prompt offer both buttons; the confirm and cancel
                    // styling that follows needs show() to have run first.
                    sweetAlertDialog.showCancelButton(true);
                    sweetAlertDialog.show();
                    Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.threenew));

                    Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                }
            });

            // Edit opens the same form layout under the MyTheme style, pre-filled from this row,
            // with a zipcode lookup that fills city and state; its submit sends the row's
            // address_id together with the edited fields to the edit service.
            holder.editimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    final Dialog dialog1234 = new Dialog(getContext(), R.style.MyTheme);
                    dialog1234.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog1234.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    dialog1234.setContentView(R.layout.add_address_theame_three);
                    dialog1234.setCancelable(false);
                    dialog1234.setCanceledOnTouchOutside(true);
                    dialog1234.show();
                    dialog1234.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    FontAwesome.applyToAllViews(getContext(), dialog1234.findViewById(R.id.activity_main));
                    ImageView backto = (ImageView) dialog1234.findViewById(R.id.backto);
                    TextView prodtitle = (TextView) dialog1234.findViewById(R.id.prodtitle);

                    prodtitle.setText("Edit Adress");
                    prodtitle.setTypeface(font);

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

                    // After each change to the zipcode text, the watcher copies it into data and,
                    // once it has 6 or more characters, asks the server for the matching city and
                    // state; a 7th character sends another lookup.
                    zipcode.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // An Editable never equals null, so this test is false and the else
                            // branch sets flag and data on every change.
                            if (s.equals(null) && s.equals("")) {
                                flag = false;
                            } else {
                                flag = true;
                                data = zipcode.getText().toString();
                            }
                            // Shorter input only updates data; for example "41100" sends nothing,
                            // while the sixth character sends "411001".
                            if (data.length() >= 6) {
                                ApiServiceZipcodeWiseData service = RetroClient.getApiServiceZipcodeWiseData();
                                HashMap<String, RequestBody> params = new HashMap<>();
                                // The session uid goes as vendor_id and device_from is always "1"
                                // for this lookup.
                                params.put("vendor_id", toRequestBody(uid));
                                params.put("device_from", toRequestBody("1"));
                                params.put("zip_code", toRequestBody(data));

                                Call<GetLoginDetail> resultCall = service.send(params);
                                resultCall.enqueue(new Callback<GetLoginDetail>() {
                                    @Override
                                    public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                        if (response.code() == 200) {

                                            if (response.body().getSuccess().equals("1")) {

                                                // A successful lookup overwrites whatever the user
                                                // typed in the city and state fields with the
                                                // server's values.
                                                cityname.setText(response.body().getCity());
                                                state.setText(response.body().getState());

                                            }

                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<GetLoginDetail> call, Throwable t) {


                                    }

                                });
                            }
                        }
                    });

                    firstnameuser.setTypeface(font);
                    lastname.setTypeface(font);
                    editTextmob.setTypeface(font);
                    state.setTypeface(font);
                    cityname.setTypeface(font);
                    address.setTypeface(font);
                    landmark.setTypeface(font);
                    zipcode.setTypeface(font);


                    // The form is pre-filled after the watcher is attached, so the zipcode setText
                    // on the last of these lines fires the watcher, and a saved zipcode of 6 or
                    // more characters triggers a lookup as soon as the dialog opens.
                    firstnameuser.setText(mToppingListItem.get(position).getFname());
                    lastname.setText(mToppingListItem.get(position).getLname());
                    editTextmob.setText(mToppingListItem.get(position).getMobile_no());
                    state.setText(mToppingListItem.get(position).getState());
                    cityname.setText(mToppingListItem.get(position).getCity());
                    address.setText(mToppingListItem.get(position).getAddress());
                    landmark.setText(mToppingListItem.get(position).getLandmark());
                    zipcode.setText(mToppingListItem.get(position).getZipcode());


                    final TextView submit = (TextView) dialog1234.findViewById(R.id.submit);
                    submit.setTypeface(font);

                    TextView b = (TextView) dialog1234.findViewById(R.id.b);
                    TextView c = (TextView) dialog1234.findViewById(R.id.c);
                    TextView d = (TextView) dialog1234.findViewById(R.id.d);
                    TextView j = (TextView) dialog1234.findViewById(R.id.j);
                    TextView f = (TextView) dialog1234.findViewById(R.id.f);
                    TextView g = (TextView) dialog1234.findViewById(R.id.g);
                    TextView h = (TextView) dialog1234.findViewById(R.id.h);
                    TextView i = (TextView) dialog1234.findViewById(R.id.i);

                    b.setTypeface(font);
                    c.setTypeface(font);
                    d.setTypeface(font);
                    j.setTypeface(font);
                    f.setTypeface(font);
                    g.setTypeface(font);
                    h.setTypeface(font);
                    i.setTypeface(font);

                    // Runs the same checks in the same order as the add form, except that the
                    // zipcode must be exactly 6 characters, e.g. "41100" shows "Please Enter Valid
                    // zipcode!!".
                    submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (firstnameuser.getText().toString().isEmpty()) {
                                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext());
                                sweetAlertDialog.setTitleText(STORE_NAME);
                                sweetAlertDialog.setContentText("Please Enter First Name!! ");
                                sweetAlertDialog.show();
                                sweetAlertDialog.setCancelable(true);

                                Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.threenew));

                                Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));

                            } else if (lastname.getText().toString().isEmpty()) {

                                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext());
                                sweetAlertDialog.setTitleText(STORE_NAME);
                                sweetAlertDialog.setContentText("Please Enter Last Name!! ");
                                sweetAlertDialog.show();
                                sweetAlertDialog.setCancelable(true);

                                Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.threenew));

                                Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));

                            } else if (editTextmob.getText().toString().length() != 10) {

                                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext());
                                sweetAlertDialog.setTitleText(STORE_NAME);
                                sweetAlertDialog.setContentText("Please Enter 10 digit mobile number!! ");
                                sweetAlertDialog.show();
                                sweetAlertDialog.setCancelable(true);

                                Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.threenew));

                                Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));

                            } else if (state.getText().toString().isEmpty()) {
                                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext());
                                sweetAlertDialog.setTitleText(STORE_NAME);
                                sweetAlertDialog.setContentText("Please Enter state!! ");
                                sweetAlertDialog.show();
                                sweetAlertDialog.setCancelable(true);

                                Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.threenew));

                                Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));


                            } else if (cityname.getText().toString().isEmpty()) {
                                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext());
                                sweetAlertDialog.setTitleText(STORE_NAME);
                                sweetAlertDialog.setContentText("Please Enter city name!! ");
                                sweetAlertDialog.show();
                                sweetAlertDialog.setCancelable(true);

                                Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.threenew));

                                Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));

                            } else if (address.getText().toString().isEmpty()) {
                                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext());
                                sweetAlertDialog.setTitleText(STORE_NAME);
                                sweetAlertDialog.setContentText("Please Enter address!! ");
                                sweetAlertDialog.show();
                                sweetAlertDialog.setCancelable(true);

                                Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.threenew));

                                Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));

                            } else if (landmark.getText().toString().isEmpty()) {
                                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext());
                                sweetAlertDialog.setTitleText(STORE_NAME);
                                sweetAlertDialog.setContentText("Please Enter landmark!! ");
                                sweetAlertDialog.show();
                                sweetAlertDialog.setCancelable(true);

                                Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.threenew));

                                Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));

                            } else if (zipcode.getText().toString().length() != 6) {

                                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext());
                                sweetAlertDialog.setTitleText(STORE_NAME);
                                sweetAlertDialog.setContentText("Please Enter Valid zipcode!! ");
                                sweetAlertDialog.show();
                                sweetAlertDialog.setCancelable(true);

                                Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.threenew));

                                Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));


                            } else {

                                final SpotsDialog progressDialog1 = new SpotsDialog(getContext(), R.style.Customthree);
                                progressDialog1.show();

                                ApiServiceEditAddress service = RetroClient.getApiServiceEditAddress();
                                HashMap<String, RequestBody> params = new HashMap<>();
                                params.put("uid", toRequestBody(uid));
                                // The row's address_id is what tells the edit service which saved
                                // address to replace; the other fields carry the new values.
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
                                        // The progress dialog goes away first; a non-200 code or a
                                        // success other than "1" shows the error alert and leaves
                                        // the edit form open for another try.
                                        progressDialog1.dismiss();
                                        if (response.code() != 200 || !"1".equals(response.body().getSuccess())) {
                                            showError("Could not save the address. Please try again.");
                                        }
                                        if (response.code() == 200) {

                                            if (response.body().getSuccess().equals("1")) {

                                                progressDialog1.dismiss();
                                                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                                sweetAlertDialog.setTitleText(STORE_NAME);
                                                sweetAlertDialog.setContentText(response.body().getMessage());
                                                sweetAlertDialog.show();
                                                sweetAlertDialog.setCanceledOnTouchOutside(false);
                                                sweetAlertDialog.setCancelable(false);
                                                // As in the add flow, the form stays up behind the
                                                // non-cancellable success alert until confirm closes
                                                // both and reloads the list.
                                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        dialog1234.dismiss();
                                                        sweetAlertDialog.dismiss();
                                                        // The reload replaces this adapter with a new one,
                                                        // so the edited row is redrawn from the server's
                                                        // data and the selection starts over.
                                                        loadAddresses();

                                                    }
                                                });
                                                Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                                btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.threenew));

                                                Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                                btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                                            }

                                        }
                                    }

                                    // Network failure shows the same error as a rejected save, and
                                    // the edit form keeps the user's changes.
                                    @Override
                                    public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                        progressDialog1.dismiss();
                                        showError("Could not save the address. Please try again.");
                                    }

                                });
                            }
                        }
                    });

                }
            });

            // The freshly inflated row is returned as-is; no holder is stored on it as a tag,
            // since every call inflates a new one.
            return rowView;
        }

        /**
         * A fresh Holder is made in every getView call only to group the row's view references
         * while binding; its zipcode, email and city fields are never assigned here.
         */
        public class Holder {

            TextView fname, address, zipcode, email, mobile, city, remove, edit;
            ImageView deleteimg, editimg;
            RadioButton rdcheck;
            LinearLayout linmain;

        }
    }
}
