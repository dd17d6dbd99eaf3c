/*
 * Shows the signed-in user's saved addresses in a list and lets them add, edit and delete entries
 * through remote calls. onCreateView reads the user id and store name from the session, wires the
 * add button to a full-screen form dialog, and calls loadAddresses. loadAddresses posts the user
 * id and rebuilds the list adapter from the reply. Each AddressAdapter row offers a radio pick, a
 * confirmed delete and an edit form filled from that row. A successful add or edit reloads the
 * list once the user confirms the success alert, and a successful delete reloads it at once. Every
 * request field goes out as a text/plain part built by toRequestBody.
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
 * Relies on being attached to an activity while onCreateView runs, because it reads the activity
 * window, the asset fonts and the session through getActivity() and getContext().
 */
public class addresslist_theame_two extends Fragment {

    /**
     * Root view inflated in onCreateView; the list and the add button are looked up inside it, and
     * it is the view handed back to the fragment manager.
     */
    private View parentView;
    ListView list;
    TextView add;
    /**
     * Rows from the last successful load. Each load builds a new list and gives it to a new
     * adapter, which keeps that same reference for display, edit and delete.
     */
    ArrayList<ProductItem> mListItem2;
    /**
     * Both are set once in onCreateView before any listener can fire. Every request sends uid, and
     * every alert uses STORE_NAME as its title.
     */
    String uid, STORE_NAME;
    /**
     * font (regular) goes on labels, fields and buttons; font1 (bold) is used only for the radio
     * button labels in the rows.
     */
    Typeface font, font1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching here as well would add it twice.
        parentView = inflater.inflate(R.layout.address_user_theame_two, container, false);

        // Stops the keyboard from opening by itself when the screen appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Both typefaces are loaded once here and reused by every dialog and row built later,
        // instead of being read from assets again for each view.
        font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");
        font1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Bold.ttf");
        SessionManager user = new SessionManager(getContext());
        // The user id under the "uid" key is the owner sent with the list, add and edit requests.
        uid = user.getUserDetails().get("uid");

        HashMap<String, String> info = user.getstorename();
        // The "sname" entry becomes the title of every validation, success and confirmation alert
        // in this class.
        STORE_NAME = info.get("sname");
        list = (ListView) parentView.findViewById(R.id.list);
        add = (TextView) parentView.findViewById(R.id.add);
        // Each tap builds a brand new form dialog, so the fields always start empty and nothing
        // typed in an earlier dialog is carried over.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The full-screen theme with no title bar makes the form cover the whole screen
                // like a separate page.
                final Dialog dialog1234 = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog1234.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1234.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialog1234.setContentView(R.layout.add_address_theame_two);
                dialog1234.setCancelable(false);
                dialog1234.setCanceledOnTouchOutside(true);
                dialog1234.show();
                dialog1234.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                // Runs the icon-font helper over the dialog's view tree first; the per-field
                // typefaces set below are applied after it.
                FontAwesome.applyToAllViews(getContext(), dialog1234.findViewById(R.id.activity_main));
                final ImageView backto = (ImageView) dialog1234.findViewById(R.id.backto);
                TextView prodtitle = (TextView) dialog1234.findViewById(R.id.prodtitle);
                // The add and edit flows share one form layout; only this title and the prefilled
                // values tell them apart.
                prodtitle.setText("Add Adress");
                prodtitle.setTypeface(font);
                // The back image closes the form without sending anything, and what was typed is
                // dropped because the next tap builds a new dialog.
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
                final TextView submit = (TextView) dialog1234.findViewById(R.id.submit);
                submit.setTypeface(font);

                // The eight single-letter views of the form layout are looked up only so they can
                // get the regular font.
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

                // Fields are checked top to bottom in this order: first name, last name, mobile,
                // state, city, address, landmark, zip. The first failing field shows one alert and
                // stops, so with both names empty only the first-name alert appears and nothing is
                // sent.
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // isEmpty checks the raw text, so a field holding only a space counts as
                        // filled and passes.
                        if (firstnameuser.getText().toString().isEmpty()) {
                            // The default alert type with only a content message;
                            // setCancelable(true) lets the back key close it, and the form stays
                            // open behind it.
                            SweetAlertDialog pDialog = new SweetAlertDialog(getContext());
                            pDialog.setTitleText(STORE_NAME);
                            pDialog.setContentText("Please Enter First Name!! ");
                            pDialog.show();
                            pDialog.setCancelable(true);
                            // The buttons are looked up after show(), once the dialog has built
                            // its views, and are then recoloured to match this theme.
                            Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                            btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                            Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                            btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                        } else if (lastname.getText().toString().isEmpty()) {
                            SweetAlertDialog pDialog = new SweetAlertDialog(getContext());
                            pDialog.setTitleText(STORE_NAME);
                            pDialog.setContentText("Please Enter Last Name!! ");
                            pDialog.show();
                            pDialog.setCancelable(true);
                            Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                            btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                            Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                            btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                        } else if (editTextmob.getText().toString().length() != 10) {
                            SweetAlertDialog pDialog = new SweetAlertDialog(getContext());
                            pDialog.setTitleText(STORE_NAME);
                            pDialog.setContentText("Please Enter 10 digit mobile number!! ");
                            pDialog.show();
                            pDialog.setCancelable(true);
                            Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                            btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                            Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                            btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                        } else if (state.getText().toString().isEmpty()) {
                            SweetAlertDialog pDialog = new SweetAlertDialog(getContext());
                            pDialog.setTitleText(STORE_NAME);
                            pDialog.setContentText("Please Enter state!! ");
                            pDialog.show();
                            pDialog.setCancelable(true);
                            Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                            btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                            Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                            btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                        } else if (cityname.getText().toString().isEmpty()) {
                            SweetAlertDialog pDialog = new SweetAlertDialog(getContext());
                            pDialog.setTitleText(STORE_NAME);
                            pDialog.setContentText("Please Enter city name!! ");
                            pDialog.show();
                            pDialog.setCancelable(true);
                            Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                            btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                            Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                            btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                        } else if (address.getText().toString().isEmpty()) {
                            SweetAlertDialog pDialog = new SweetAlertDialog(getContext());
                            pDialog.setTitleText(STORE_NAME);
                            pDialog.setContentText("Please Enter address!! ");
                            pDialog.show();
                            pDialog.setCancelable(true);
                            Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                            btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                            Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                            btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                        } else if (landmark.getText().toString().isEmpty()) {
                            SweetAlertDialog pDialog = new SweetAlertDialog(getContext());
                            pDialog.setTitleText(STORE_NAME);
                            pDialog.setContentText("Please Enter landmark!! ");
                            pDialog.show();
                            pDialog.setCancelable(true);
                            Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                            btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                            Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                            btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                        } else if (zipcode.getText().toString().isEmpty()) {
                            SweetAlertDialog pDialog = new SweetAlertDialog(getContext());
                            pDialog.setTitleText(STORE_NAME);
                            pDialog.setContentText("Please Enter zipcode!! ");
                            pDialog.show();
                            pDialog.setCancelable(true);
                            Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                            btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                            Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                            btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                        } else {

                            // The spinner is shown before the request is sent and is dismissed when
                            // the reply or the failure arrives.
                            final SpotsDialog progressDialog1 = new SpotsDialog(getContext(), R.style.Customth);
                            progressDialog1.show();

                            // Each field becomes its own text/plain part keyed by the server field
                            // name; uid ties the new address to the signed-in user.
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

                            // enqueue runs the call off the main thread, and Retrofit on Android
                            // delivers onResponse and onFailure back on the main thread, so the
                            // callbacks can touch views directly.
                            Call<GetLoginDetail> resultCall = service.send(params);

                            resultCall.enqueue(new Callback<GetLoginDetail>() {
                                @Override
                                public void onResponse(Call<GetLoginDetail> call, final Response<GetLoginDetail> response) {
                                    // The spinner closes on any reply; only an HTTP 200 whose
                                    // success field is "1" shows the success alert.
                                    progressDialog1.dismiss();
                                    // The fragment may have been detached while the request was in
                                    // flight, and then getContext() is null; returning here avoids
                                    // building an alert without a context.
                                    if (getContext() == null) {
                                        return;
                                    }
                                    if (response.code() == 200) {
                                        // Only success "1" counts. For any other value, or any
                                        // non-200 code, the spinner closes with no message and the
                                        // form stays open, so the user can correct the fields and
                                        // submit again.
                                        if (response.body().getSuccess().equals("1")) {


                                            progressDialog1.dismiss();

                                            SweetAlertDialog pDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                            pDialog.setTitleText(STORE_NAME);
                                            pDialog.setContentText(response.body().getMessage());
                                            pDialog.show();
                                            // The success alert can't be closed by the back key or
                                            // by an outside touch, so confirm is the only way out,
                                            // and confirm is what closes the form and reloads the
                                            // list.
                                            pDialog.setCanceledOnTouchOutside(false);
                                            pDialog.setCancelable(false);
                                            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    // Closes the form first, then the alert, then asks
                                                    // the server for the list again so the new address
                                                    // appears among the rows.
                                                    dialog1234.dismiss();

                                                    sweetAlertDialog.dismiss();
                                                    loadAddresses();
                                                }
                                            });

                                            Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                            btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                                            Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                            btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                        }

                                    }
                                }

                                @Override
                                public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                    // On a network failure only the spinner closes; the form keeps
                                    // what was typed and no message is shown.
                                    progressDialog1.dismiss();
                                }
                            });
                        }
                    }
                });
            }
        });
        // First load when the view is created. The listeners above do nothing until the user taps,
        // so by then uid and the list view are already set.
        loadAddresses();

        return parentView;
    }

    /**
     * Asks the server for the user's addresses and replaces the list content from the reply. It is
     * called at creation and again after each successful add, edit or delete, and every call sends
     * a new, independent request.
     */
    public void loadAddresses() {


        ApiServiceAddressList service = RetroClient.getApiServiceAddressList();
        HashMap<String, RequestBody> params = new HashMap<>();
        // uid is the only parameter, so the reply holds the addresses stored for that user.
        params.put("uid", toRequestBody(uid));

        Call<GetLoginDetail> resultCall = service.send(params);

        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                if (getContext() == null) {
                    return;
                }
                // A non-200 reply changes nothing, and the rows already on screen stay.
                if (response.code() == 200) {
                    // On "1" the rows are rebuilt and on "0" they are cleared. On "2" the list
                    // keeps whatever it showed before.
                    if (response.body().getSuccess().equals("1")) {


                        mListItem2 = new ArrayList<ProductItem>();
                        mListItem2.clear();
                        // Each entry of getUserRoles() becomes one ProductItem in reply order, so
                        // three stored addresses give three rows at positions 0, 1 and 2.
                        for (int i = 0; i < response.body().getUserRoles().size(); i++) {
                            ProductItem p = new ProductItem();
                            p.setAddress_id(response.body().getUserRoles().get(i).getAddress_id());
                            p.setAddress(response.body().getUserRoles().get(i).getAddress());
                            // The display name joins the first and last names with one space, e.g.
                            // "A" and "B" give "A B"; the separate parts are kept as well so the
                            // edit form can fill each field.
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
                        // A new adapter replaces the old one, which also drops any radio selection
                        // the previous adapter was tracking.
                        AddressAdapter mAdapter = new AddressAdapter(getContext(), mListItem2);
                        list.setAdapter(mAdapter);

                    }

                    if (response.body().getSuccess().equals("0")) {
                        // A null adapter leaves the ListView with no rows.
                        list.setAdapter(null);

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

    /**
     * Wraps a string as a text/plain request body so each map entry is sent as one form part under
     * its key, e.g. uid "42" becomes a two-byte body under "uid".
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }


    /**
     * Inner class so that rows can use the fragment's fonts, STORE_NAME, uid and loadAddresses
     * directly. It shows one ProductItem per row and carries the select, edit and delete actions
     * for that row.
     */
    public class AddressAdapter extends BaseAdapter {
        Context ctx;
        private LayoutInflater inflater = null;
        /**
         * The list handed in by loadAddresses; positions passed to getView index into it, and edit
         * and delete read the address_id from it.
         */
        ArrayList<ProductItem> mToppingListItem;
        /**
         * The radio button checked last in this adapter, or null before any tap; it lets a new tap
         * uncheck the previous one.
         */
        RadioButton selected = null;

        public AddressAdapter(Context ctx, ArrayList<ProductItem> mToppingListItem) {
            this.ctx = ctx;
            this.mToppingListItem = mToppingListItem;
            // The inflater comes from the given context and is used to build every row.
            inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        @Override
        public int getCount() {
            // One row per address returned by the last successful load.
            return mToppingListItem.size();
        }

        @Override
        public Object getItem(int position) {
            // Both getItem and getItemId return the row position; the data itself is always read
            // from mToppingListItem by index.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh Holder is made for each call and is not stored on the row; it only groups
            // the views found just below.
            final Holder holder = new Holder();
            final View rowView;

            // Inflated without a parent, so the ListView sizes the row itself.
            rowView = inflater.inflate(R.layout.addresslist_item_theame_two, null);
            holder.rdcheck = (RadioButton) rowView.findViewById(R.id.rdcheck);
            holder.rdcheck.setTypeface(font1);
            holder.fname = (TextView) rowView.findViewById(R.id.name);
            holder.address = (TextView) rowView.findViewById(R.id.address);
            holder.edit = (TextView) rowView.findViewById(R.id.edit);
            holder.remove = (TextView) rowView.findViewById(R.id.remove);
            holder.editimg = (ImageView) rowView.findViewById(R.id.editimg);
            holder.deleteimg = (ImageView) rowView.findViewById(R.id.deleteimg);

            holder.fname.setTypeface(font);
            holder.address.setTypeface(font);
            holder.edit.setTypeface(font);
            holder.remove.setTypeface(font);
            // The radio button label shows the joined name, and the view held in fname shows the
            // mobile number.
            holder.rdcheck.setText(mToppingListItem.get(position).getName());
            holder.fname.setText(mToppingListItem.get(position).getMobile_no());
            // Four parts joined with ", ", e.g. "5 Hill Rd", "near school", "Townville", "12345"
            // give "5 Hill Rd, near school, Townville, 12345".
            holder.address.setText(mToppingListItem.get(position).getAddress() + ", " + mToppingListItem.get(position).getLandmark() + ", " + mToppingListItem.get(position).getCity() + ", " + mToppingListItem.get(position).getZipcode());

            // This is the same view as holder.rdcheck, held in a final local so the click listener
            // can refer to it.
            final RadioButton rbFolder = (RadioButton) rowView.findViewById(R.id.rdcheck);

            // keeps only one radio button checked across the rows
            rbFolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Example: tap row 0 and then row 2. The second tap unchecks row 0's button,
                    // checks row 2's, and stores row 2's button in selected.
                    if (selected != null) {
                        selected.setChecked(false);
                    }

                    rbFolder.setChecked(true);

                    selected = rbFolder;
                }
            });


            // Deleting is two steps: a confirmation alert, and only its confirm button sends the
            // request.
            holder.deleteimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SweetAlertDialog pDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.NORMAL_TYPE);
                    pDialog.setTitleText("Confirm Deletion...");
                    pDialog.setContentText("Delete this Address ?");
                    pDialog.setCancelText("Cancel!");
                    pDialog.setConfirmText("Delete!");
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // The confirmation closes before the request goes out, so a second tap
                            // can't fire from the same alert.
                            sweetAlertDialog.dismiss();

                            ApiServiceDeleteAddress service = RetroClient.getApiServiceDeleteAddress();
                            HashMap<String, RequestBody> params = new HashMap<>();
                            // address_id of this row is the only parameter; the server is expected
                            // to identify the entry by it alone.
                            params.put("address_id", toRequestBody(mToppingListItem.get(position).getAddress_id()));

                            Call<GetLoginDetail> resultCall = service.send(params);

                            resultCall.enqueue(new Callback<GetLoginDetail>() {
                                @Override
                                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                    // Same detach guard as the other callbacks: without a context,
                                    // no alert can be built.
                                    if (getContext() == null) {
                                        return;
                                    }
                                    if (response.code() == 200) {
                                        // On success "1" a success alert is shown with the
                                        // server's message, and the list reloads at the same time.
                                        if (response.body().getSuccess().equals("1")) {


                                            SweetAlertDialog pDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                            pDialog.setTitleText(STORE_NAME);
                                            pDialog.setContentText(response.body().getMessage());
                                            pDialog.show();
                                            pDialog.setCanceledOnTouchOutside(false);
                                            pDialog.setCancelable(false);
                                            // Confirm here only closes the alert, because the
                                            // reload was already started below.
                                            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {

                                                    sweetAlertDialog.dismiss();

                                                }
                                            });

                                            Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                            btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                                            Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                            btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                                            // The reload starts without waiting for the user to
                                            // close the alert, so the deleted row disappears
                                            // behind it.
                                            loadAddresses();
                                        }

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

                    // The cancel button closes the confirmation without sending anything; show()
                    // comes before the button lookups so the buttons exist when they are
                    // recoloured.
                    pDialog.showCancelButton(true);
                    pDialog.show();
                    Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                    Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                }
            });

            // Opens the same full-screen form as the add button, filled with this row's values,
            // and sends an edit request for this row's address_id.
            holder.editimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Dialog dialog1234 = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    dialog1234.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog1234.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    dialog1234.setContentView(R.layout.add_address_theame_two);
                    dialog1234.setCancelable(false);
                    dialog1234.setCanceledOnTouchOutside(true);
                    dialog1234.show();

                    dialog1234.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    FontAwesome.applyToAllViews(getContext(), dialog1234.findViewById(R.id.activity_main));
                    final ImageView backto = (ImageView) dialog1234.findViewById(R.id.backto);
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

                    firstnameuser.setTypeface(font);
                    lastname.setTypeface(font);
                    editTextmob.setTypeface(font);
                    state.setTypeface(font);
                    cityname.setTypeface(font);
                    address.setTypeface(font);
                    landmark.setTypeface(font);
                    zipcode.setTypeface(font);


                    // Each field is filled from the item at this row's position, so the user sees
                    // the stored values and can change any of them.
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

                    // The same field order and rules as the add form apply, so an edited address
                    // must pass every check that a new one does.
                    submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (firstnameuser.getText().toString().isEmpty()) {
                                SweetAlertDialog pDialog = new SweetAlertDialog(getContext());
                                pDialog.setTitleText(STORE_NAME);
                                pDialog.setContentText("Please Enter First Name!! ");
                                pDialog.show();
                                pDialog.setCancelable(true);
                                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                                Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                            } else if (lastname.getText().toString().isEmpty()) {
                                SweetAlertDialog pDialog = new SweetAlertDialog(getContext());
                                pDialog.setTitleText(STORE_NAME);
                                pDialog.setContentText("Please Enter Last Name!! ");
                                pDialog.show();
                                pDialog.setCancelable(true);
                                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                                Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                            } else if (editTextmob.getText().toString().length() != 10) {
                                SweetAlertDialog pDialog = new SweetAlertDialog(getContext());
                                pDialog.setTitleText(STORE_NAME);
                                pDialog.setContentText("Please Enter 10 digit mobile number!! ");
                                pDialog.show();
                                pDialog.setCancelable(true);
                                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                                Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                            } else if (state.getText().toString().isEmpty()) {
                                SweetAlertDialog pDialog = new SweetAlertDialog(getContext());
                                pDialog.setTitleText(STORE_NAME);
                                pDialog.setContentText("Please Enter state!! ");
                                pDialog.show();
                                pDialog.setCancelable(true);
                                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                                Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                            } else if (cityname.getText().toString().isEmpty()) {
                                SweetAlertDialog pDialog = new SweetAlertDialog(getContext());
                                pDialog.setTitleText(STORE_NAME);
                                pDialog.setContentText("Please Enter city name!! ");
                                pDialog.show();
                                pDialog.setCancelable(true);
                                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                                Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                            } else if (address.getText().toString().isEmpty()) {
                                SweetAlertDialog pDialog = new SweetAlertDialog(getContext());
                                pDialog.setTitleText(STORE_NAME);
                                pDialog.setContentText("Please Enter address!! ");
                                pDialog.show();
                                pDialog.setCancelable(true);
                                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                                Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                            } else if (landmark.getText().toString().isEmpty()) {
                                SweetAlertDialog pDialog = new SweetAlertDialog(getContext());
                                pDialog.setTitleText(STORE_NAME);
                                pDialog.setContentText("Please Enter landmark!! ");
                                pDialog.show();
                                pDialog.setCancelable(true);
                                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                                Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                            } else if (zipcode.getText().toString().isEmpty()) {
                                SweetAlertDialog pDialog = new SweetAlertDialog(getContext());
                                pDialog.setTitleText(STORE_NAME);
                                pDialog.setContentText("Please Enter zipcode!! ");
                                pDialog.show();
                                pDialog.setCancelable(true);
                                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                                Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                            } else {

                                final SpotsDialog progressDialog1 = new SpotsDialog(getContext(), R.style.Customth);
                                progressDialog1.show();

                                // The edit request sends the same fields as add plus address_id,
                                // which picks the stored entry to overwrite.
                                ApiServiceEditAddress service = RetroClient.getApiServiceEditAddress();
                                HashMap<String, RequestBody> params = new HashMap<>();
                                params.put("uid", toRequestBody(uid));

                                // address_id comes from the row the edit was opened from, not from
                                // anything typed in the form.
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
                                    public void onResponse(Call<GetLoginDetail> call, final Response<GetLoginDetail> response) {
                                        // The spinner closes on any reply, before the detach
                                        // check, so it never stays on screen.
                                        progressDialog1.dismiss();
                                        if (getContext() == null) {
                                            return;
                                        }
                                        if (response.code() == 200) {
                                            // Only success "1" shows an alert; any other outcome
                                            // leaves the form open with what was typed.
                                            if (response.body().getSuccess().equals("1")) {


                                                progressDialog1.dismiss();

                                                SweetAlertDialog pDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                                pDialog.setTitleText(STORE_NAME);
                                                pDialog.setContentText(response.body().getMessage());
                                                pDialog.show();
                                                pDialog.setCanceledOnTouchOutside(false);
                                                // The alert can't be closed by the back key or an
                                                // outside touch, so confirm is the only path, and it
                                                // closes the form and reloads the list.
                                                pDialog.setCancelable(false);
                                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                                                        dialog1234.dismiss();
                                                        sweetAlertDialog.dismiss();

                                                        // The reload shows the edited values and builds a
                                                        // new adapter, which also clears the radio
                                                        // selection.
                                                        loadAddresses();
                                                    }
                                                });

                                                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                                btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwonew));
                                                Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                                btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                            }

                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                        // On failure only the spinner closes; the form stays open
                                        // for another attempt.
                                        progressDialog1.dismiss();
                                    }
                                });
                            }
                        }
                    });
                }
            });
            // The finished row, with its text and its radio, edit and delete listeners bound to
            // this position.
            return rowView;
        }

        /**
         * Plain holder for the views of one row; getView fills it once per call.
         */
        public class Holder {

            TextView address, city, email, mobilenumber, landmark, zipcode;
            TextView fname, edit, remove;
            RadioButton rdcheck;
            ImageView editimg, deleteimg;
        }

    }
}
