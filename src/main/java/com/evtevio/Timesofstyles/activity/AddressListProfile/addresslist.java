/*
 * Shows the signed-in user's saved delivery addresses from a server and lets the user add, edit
 * and delete them. The session supplies the user id and the store name. loadAddresses posts the
 * id, turns each returned record into a ProductItem and hands the list to the inner
 * AddressAdapter. The add button and each row's edit and delete actions open a dialog and send a
 * Retrofit request. A successful reply triggers loadAddresses again, so the list on screen is
 * always the server's latest answer. The adapter shares the fragment's font, uid, STORE_NAME and
 * loadAddresses because it is a non-static inner class.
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
 * The fields are filled in onCreateView and read later by click handlers, network callbacks and
 * the inner adapter. onCreateView must therefore run before any of those paths fire.
 */
public class addresslist  extends Fragment {
    TextView add;
    private View parentView;
    Typeface font;
    /**
     * The session user id, sent as the "uid" part of the list, add and edit requests. It is read
     * once per view creation, so a session change is only picked up when the view is rebuilt.
     */
    String uid;
    /**
     * A new list is built on every successful list response, and the adapter created in that same
     * callback keeps a reference to it.
     */
    ArrayList<ProductItem> mListItem2;
    ListView list;
    /**
     * The store name from the session. It is used as the title of every validation, success and
     * error alert.
     */
    String STORE_NAME;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.address_user, container, false);
        // Keeps the soft keyboard hidden when the fragment first appears, so it does not cover the
        // list.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The typeface is loaded from assets once and then reused for every text view in the form
        // dialogs and in each adapter row, rather than being loaded per view.
        font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");
        SessionManager user = new SessionManager(getContext());
        // The uid is looked up under the key "uid" in the map returned by the session's user
        // details.
        uid = user.getUserDetails().get("uid");
        HashMap<String, String> Mname = user.getstorename();
        // The store name is taken from a separate session map under the key "sname".
        STORE_NAME=Mname.get("sname");
        list=(ListView)parentView.findViewById(R.id.list);
        add=(TextView)parentView.findViewById(R.id.add);
        // Each tap builds a brand-new form dialog. Its field views are local finals that the
        // submit listener captures, so nothing from an earlier form carries over.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A full-screen, title-less theme makes the form cover the whole screen. The
                // explicit MATCH_PARENT layout then sizes the window to match.
                final Dialog dialog1234 = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog1234.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1234.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog1234.setContentView(R.layout.add_address);
                dialog1234.setCancelable(false);
                dialog1234.setCanceledOnTouchOutside(true);
                dialog1234.show();
                // The keyboard mode is set after show(), once the dialog's window exists, so the
                // keyboard also starts hidden inside the form.
                dialog1234.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                // Applies the icon font to every view under the form's root, so icon glyphs in the
                // layout render as icons.
                FontAwesome.applyToAllViews(getContext(), dialog1234.findViewById(R.id.activity_main));

                final ImageView backto= (ImageView) dialog1234.findViewById(R.id.backto);
                final TextView prodtitle=(TextView) dialog1234.findViewById(R.id.prodtitle);
                // The same add_address layout is used for both adding and editing. Only this title
                // and the request distinguish the two modes.
                prodtitle.setText("Add Adress");
                prodtitle.setTypeface(font);
                // The back control only dismisses the form. Anything typed is discarded and no
                // request is sent.
                backto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1234.dismiss();
                    }
                });


                // The field views are declared final so that the submit listener below can read
                // their text when the user taps submit.
                final EditText firstnameuser=(EditText) dialog1234.findViewById(R.id.firstnameuser);
                final EditText lastname=(EditText) dialog1234.findViewById(R.id.lastname);
                final EditText editTextmob=(EditText) dialog1234.findViewById(R.id.editTextmob);
                final EditText state=(EditText) dialog1234.findViewById(R.id.state);
                final EditText cityname=(EditText) dialog1234.findViewById(R.id.cityname);
                final EditText address=(EditText) dialog1234.findViewById(R.id.address);
                final EditText landmark=(EditText) dialog1234.findViewById(R.id.landmark);
                final EditText zipcode=(EditText) dialog1234.findViewById(R.id.zipcode);
                firstnameuser.setTypeface(font);
                lastname.setTypeface(font);
                editTextmob.setTypeface(font);
                state.setTypeface(font);
                cityname.setTypeface(font);
                address.setTypeface(font);
                landmark.setTypeface(font);
                zipcode.setTypeface(font);

                final TextView submit=(TextView)  dialog1234.findViewById(R.id.submit);
                submit.setTypeface(font);
                // Each of these views is looked up only to receive the shared typeface. None of
                // them is read afterwards.
                TextView b=(TextView)  dialog1234.findViewById(R.id.b);
                TextView c=(TextView)  dialog1234.findViewById(R.id.c);
                TextView d=(TextView)  dialog1234.findViewById(R.id.d);
                TextView j=(TextView)  dialog1234.findViewById(R.id.j);
                TextView f=(TextView)  dialog1234.findViewById(R.id.f);
                TextView g=(TextView)  dialog1234.findViewById(R.id.g);
                TextView h=(TextView)  dialog1234.findViewById(R.id.h);
                TextView i=(TextView)  dialog1234.findViewById(R.id.i);
                b.setTypeface(font);
                c.setTypeface(font);
                d.setTypeface(font);
                j.setTypeface(font);
                f.setTypeface(font);
                g.setTypeface(font);
                h.setTypeface(font);
                i.setTypeface(font);
                // The checks run in a fixed order: first name, last name, mobile, state, city,
                // address, landmark, zip code. Only the first failing check shows an alert and the
                // chain stops there. For example, with an empty last name and a 5-character
                // mobile, only the last-name message appears. A request is sent only when every
                // check passes.
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // isEmpty tests the raw text, so a field holding only spaces counts as
                        // filled and passes this check.
                        if (firstnameuser.getText().toString().isEmpty()){
                            SweetAlertDialog pDialog = new SweetAlertDialog(getContext());
                            pDialog.setTitleText(STORE_NAME);
                            pDialog.setContentText("Please Enter First Name!! ");
                            pDialog.show();
                            pDialog .setCancelable(true);
                            // The buttons are looked up after show(), because a Dialog runs
                            // onCreate and builds its views when it is shown. Each validation
                            // alert then gets its confirm and cancel buttons recoloured the same
                            // way.
                            Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                            btn.setBackgroundColor(btn.getResources().getColor(R.color.colorAccent));
                            Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                            btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));}
                        else if (lastname.getText().toString().isEmpty()){
                            SweetAlertDialog pDialog = new SweetAlertDialog(getContext());
                            pDialog.setTitleText(STORE_NAME);
                            pDialog.setContentText("Please Enter Last Name!! ");
                            pDialog.show();
                            pDialog .setCancelable(true);
                            Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                            btn.setBackgroundColor(btn.getResources().getColor(R.color.colorAccent));
                            Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                            btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));}
                        else
                        if (editTextmob.getText().toString().length() != 10){
                            SweetAlertDialog pDialog = new SweetAlertDialog(getContext());
                            pDialog.setTitleText(STORE_NAME);
                            pDialog.setContentText("Please Enter 10 digit mobile number!! ");
                            pDialog.show();
                            pDialog .setCancelable(true);
                            Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                            btn.setBackgroundColor(btn.getResources().getColor(R.color.colorAccent));
                            Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                            btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));}
                        else if (state.getText().toString().isEmpty()){
                            SweetAlertDialog pDialog = new SweetAlertDialog(getContext());
                            pDialog.setTitleText(STORE_NAME);
                            pDialog.setContentText("Please Enter state!! ");
                            pDialog.show();
                            pDialog .setCancelable(true);
                            Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                            btn.setBackgroundColor(btn.getResources().getColor(R.color.colorAccent));
                            Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                            btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));}
                        else
                        if (cityname.getText().toString().isEmpty()){
                            SweetAlertDialog pDialog = new SweetAlertDialog(getContext());
                            pDialog.setTitleText(STORE_NAME);
                            pDialog.setContentText("Please Enter city name!! ");
                            pDialog.show();
                            pDialog .setCancelable(true);
                            Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                            btn.setBackgroundColor(btn.getResources().getColor(R.color.colorAccent));
                            Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                            btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));}
                        else
                        if (address.getText().toString().isEmpty()){
                            SweetAlertDialog pDialog = new SweetAlertDialog(getContext());
                            pDialog.setTitleText(STORE_NAME);
                            pDialog.setContentText("Please Enter address!! ");
                            pDialog.show();
                            pDialog .setCancelable(true);
                            Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                            btn.setBackgroundColor(btn.getResources().getColor(R.color.colorAccent));
                            Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                            btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));}
                        else
                        if (landmark.getText().toString().isEmpty()){
                            SweetAlertDialog pDialog = new SweetAlertDialog(getContext());
                            pDialog.setTitleText(STORE_NAME);
                            pDialog.setContentText("Please Enter landmark!! ");
                            pDialog.show();
                            pDialog .setCancelable(true);
                            Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                            btn.setBackgroundColor(btn.getResources().getColor(R.color.colorAccent));
                            Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                            btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));}
                        else
                        if (zipcode.getText().toString().isEmpty()){
                            SweetAlertDialog pDialog = new SweetAlertDialog(getContext());
                            pDialog.setTitleText(STORE_NAME);
                            pDialog.setContentText("Please Enter zipcode!! ");
                            pDialog.show();
                            pDialog .setCancelable(true);
                            Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                            btn.setBackgroundColor(btn.getResources().getColor(R.color.colorAccent));
                            Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                            btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));}
                        else{


                            // Shown before the request is sent and dismissed when the response or
                            // failure arrives.
                            final SpotsDialog progressDialog1 = new SpotsDialog(getContext(), R.style.Custom);
                            progressDialog1.show();
                            // The service instance comes from RetroClient on each submit, and the
                            // request is built only after every validation check has passed.
                            ApiServiceAddAddress service = RetroClient.getApiServiceAddAddress();
                            // Each form value is wrapped as a text/plain part under the field name
                            // the server expects. The map key becomes the part name, so renaming a
                            // key changes what the server receives.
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
                            // enqueue sends the request off the main thread. On Android, Retrofit
                            // delivers onResponse and onFailure back on the main thread, which
                            // lets the callbacks touch dialogs and views directly.
                            Call<GetLoginDetail> resultCall = service.send(params);
                            resultCall.enqueue(new Callback<GetLoginDetail>() {

                                @Override
                                public void onResponse(Call<GetLoginDetail> call, final Response<GetLoginDetail> response) {


                                    // progressDialog1 is dismissed as soon as any response arrives.
                                    progressDialog1.dismiss();
                                    // Because of short-circuit evaluation, the body is read only
                                    // when the code is 200. A 500 reply shows the error without
                                    // touching the body. A 200 reply whose success value is "0"
                                    // also shows the error. Only 200 with "1" skips it.
                                    if (response.code() != 200 || !response.body().getSuccess().equals("1")) {
                                        showError("Could not save the address. Please try again.");
                                    }
                                    if (response.code() == 200) {
                                        if (response.code() == 200) {


                                            // This path is the only one that leads to a reload. It
                                            // shows the server's own message in a success alert
                                            // instead of a fixed text.
                                            if (response.body().getSuccess().equals("1")){
                                                progressDialog1.dismiss();
                                                SweetAlertDialog pDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                                pDialog.setTitleText(STORE_NAME);
                                                pDialog.setContentText(response.body().getMessage());
                                                pDialog.show();
                                                // The success alert cannot be closed by touching
                                                // outside it or by pressing back. The user must tap
                                                // confirm, which is the only way the form gets
                                                // closed and the list reloaded.
                                                pDialog.setCanceledOnTouchOutside(false);
                                                pDialog.setCancelable(false);
                                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        // The order matters for what the user sees: the form
                                                        // is closed first, then the alert, and only then is
                                                        // the list refreshed, so the new address appears in
                                                        // the list underneath.
                                                        dialog1234.dismiss();
                                                        sweetAlertDialog.dismiss();
                                                        loadAddresses();

                                                    }
                                                });
                                                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                                btn.setBackgroundColor(btn.getResources().getColor(R.color.colorAccent));
                                                Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                                btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                                            }


                                        }

                                    }


                                }

                                @Override
                                public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                    // A transport failure, such as no network, clears the spinner
                                    // and shows the generic save error. The form stays open, so
                                    // the user can retry without retyping.
                                    progressDialog1.dismiss();
                                    showError("Could not save the address. Please try again.");
                                }
                            });
                        }

                    }
                });


            }
        });
        // This is the first load when the view is created. The same method is reused after each
        // add, edit and delete, so the list refresh logic lives in one place.
        loadAddresses();
        return parentView;
    }
    /**
     * Loads the addresses for the session's uid. On HTTP 200 the list is replaced when the server
     * answers "1" and emptied when it answers "0" (no address left). It is called on view creation
     * and after each add, edit or delete.
     */
    public void loadAddresses() {
        // Only the uid is sent. The server decides which addresses belong to that user.
        ApiServiceAddressList service = RetroClient.getApiServiceAddressList();
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("uid", toRequestBody(uid));
        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new Callback<GetLoginDetail>() {

            @Override
            public void onResponse(Call<GetLoginDetail> call, final Response<GetLoginDetail> response) {
                // A response can arrive after the fragment has been detached. In that case
                // getContext() is null and building an adapter would fail, so the callback stops
                // here.
                if (getContext() == null) {
                    return;
                }
                if (response.code() == 200) {


                    // "1" rebuilds the list and "0" empties it. Other values leave whatever list
                    // was shown before on screen.
                    if (response.body().getSuccess().equals("1")){
                        // A fresh list replaces the previous one rather than appending to it, so a
                        // repeated load never duplicates rows.
                        mListItem2 = new ArrayList<>();
                        mListItem2.clear();


                        // Each server record is copied field by field into a ProductItem. The
                        // adapter and the edit form read only these copies, never the raw
                        // response.
                        for(int i =0;i<response.body().getUserRoles().size();i++){

                            ProductItem p = new ProductItem();
                            p.setAddress_id(response.body().getUserRoles().get(i).getAddress_id());
                            p.setAddress(response.body().getUserRoles().get(i).getAddress());
                            // The display name joins the first and last name with one space: first
                            // "A" and last "B" become "A B". The separate parts are also kept so
                            // the edit form can prefill each field.
                            p.setName(response.body().getUserRoles().get(i).getFirst_name()+" "+response.body().getUserRoles().get(i).getLast_name());
                            p.setFname(response.body().getUserRoles().get(i).getFirst_name());
                            p.setLname(response.body().getUserRoles().get(i).getLast_name());
                            p.setEmail(response.body().getUserRoles().get(i).getEmail());
                            p.setMobile_no(response.body().getUserRoles().get(i).getMobile_no());
                            p.setLandmark(response.body().getUserRoles().get(i).getLandmark());
                            p.setCity(response.body().getUserRoles().get(i).getCity());
                            p.setCountry(response.body().getUserRoles().get(i).getCountry());
                            p.setState(response.body().getUserRoles().get(i).getState());
                            // The server's zip_code field is stored through setZipcode. The row
                            // text and the edit form both read it back with getZipcode.
                            p.setZipcode(response.body().getUserRoles().get(i).getZip_code());
                            mListItem2.add(p);
                        }

                        // A new adapter is created on every successful load. Its radio-button
                        // selection therefore starts empty again after each refresh.
                        AddressAdapter mAdapter = new AddressAdapter(getContext(), mListItem2);
                        list.setAdapter(mAdapter);

                    }
                    if (response.body().getSuccess().equals("0")){
                        // Setting a null adapter removes every row, which is how the last deleted
                        // address disappears from the screen.
                        list.setAdapter(null);


                    }

                    if (response.body().getSuccess().equals("2")){
                    }


                }

            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                showError("Could not load addresses. Please try again.");
            }
        });
    }
    /**
     * Wraps a plain string as a text/plain request part. The add, edit, delete and list requests
     * all build their fields through this method.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }
    /**
     * Shows an error alert titled with the store name, if the fragment is still attached.
     */
    private void showError(String message) {
        // An error that arrives after detaching would have no context to build a dialog from, so
        // it is silently dropped.
        if (getContext() == null) {
            return;
        }
        SweetAlertDialog pDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText(STORE_NAME);
        pDialog.setContentText(message);
        pDialog.show();
    }
    /**
     * Binds each ProductItem to a row that shows a name radio button, the mobile number, a
     * one-line address, and edit and remove actions. As an inner class it calls the fragment's
     * loadAddresses, showError and toRequestBody, and reads uid, STORE_NAME and font.
     */
    public class AddressAdapter extends BaseAdapter {
        Context ctx;
        ArrayList<ProductItem> mToppingListItem;
        private LayoutInflater inflater = null;
         /**
          * Holds the radio button that was last tapped in this adapter. It is shared by all rows,
          * which is what allows a tap on one row to uncheck another.
          */
         RadioButton selected = null;


        /**
         * The inflater is taken from the given context once and reused for every row.
         */
        public AddressAdapter(Context ctx, ArrayList<ProductItem> mToppingListItem1) {
            this.ctx = ctx;
            mToppingListItem = mToppingListItem1;
            inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        }


        @Override
        public int getCount() {
            return mToppingListItem.size();
        }

        /**
         * This returns the position itself, not the ProductItem. Callers that need the data must
         * index the list directly, as the row listeners do.
         */
        @Override
        public Object getItem(int position) {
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

            // A new holder is made and a new row inflated on every call, and convertView is not
            // reused. Each call therefore attaches fresh listeners that capture this call's
            // position.
            final Holder holder = new Holder();
            final View rowView;

            // Inflating with a null parent means the root's layout parameters from XML are not
            // applied against the list view.
            rowView = inflater.inflate(R.layout.addresslist_item, null);
            holder.rdcheck = (RadioButton)rowView.findViewById(R.id.rdcheck);
            holder.rdcheck.setTypeface(font);

            holder.fname= (TextView) rowView.findViewById(R.id.name);
            holder.address= (TextView) rowView.findViewById(R.id.address);
            holder.edit= (TextView) rowView.findViewById(R.id.edit);
            holder.remove= (TextView) rowView.findViewById(R.id.remove);

            holder.fname.setTypeface(font);
            holder.address.setTypeface(font);
            holder.edit.setTypeface(font);
            holder.remove.setTypeface(font);

            // The radio button's text is the full name, while the view held in fname shows the
            // mobile number, not a name.
            holder.rdcheck.setText(mToppingListItem.get(position).getName());
            holder.fname.setText(mToppingListItem.get(position).getMobile_no());

            // The parts are joined with ", ": address "a1", landmark "l1", city "c1" and zip "z1"
            // give "a1, l1, c1, z1". Any missing part appears in the middle of the line as the
            // text "null".
            holder.address.setText(mToppingListItem.get(position).getAddress()+", "+mToppingListItem.get(position).getLandmark()+", "+mToppingListItem.get(position).getCity()+", "+mToppingListItem.get(position).getZipcode());

            // This is the same view as holder.rdcheck, held in a final local so the click listener
            // can refer to it.
            final RadioButton rbFolder = (RadioButton) rowView.findViewById(R.id.rdcheck);
            rbFolder.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // keep only one radio button checked across rows
                    if (selected != null) {
                        // Unchecking the previous button before checking this one leaves at most
                        // one button checked among the rows whose views are still attached.
                        selected.setChecked(false);
                    }
                    rbFolder.setChecked(true);
                    selected = rbFolder;


                }
            });

            // Deleting takes two steps. A confirmation alert is shown first, and the request is
            // sent only from its confirm button.
            holder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                 public void onClick(View v) {
                    SweetAlertDialog pDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.NORMAL_TYPE);
                    pDialog.setTitleText("Confirm Deletion...");
                    pDialog.setContentText("Delete this Address ?");
                    pDialog.setCancelText("Cancel!");
                    pDialog.setConfirmText("Delete!");
                    // The confirmation closes before the request is sent. No progress dialog is
                    // shown while the delete runs.
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            ApiServiceDeleteAddress service = RetroClient.getApiServiceDeleteAddress();
                            HashMap<String, RequestBody> params = new HashMap<>();
                            // The item is read at tap time using the captured position. The id
                            // sent is the one for the row that was tapped.
                            params.put("address_id", toRequestBody(mToppingListItem.get(position).getAddress_id()));
                            Call<GetLoginDetail> resultCall = service.send(params);
                            resultCall.enqueue(new Callback<GetLoginDetail>() {

                                @Override
                                public void onResponse(Call<GetLoginDetail> call, final Response<GetLoginDetail> response) {


                                    // Only a 200 reply with success "1" produces visible feedback.
                                    // Other success values and other HTTP codes end without an
                                    // alert.
                                    if (response.code() == 200) {


                                            if (response.body().getSuccess().equals("1")){
                                                SweetAlertDialog pDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                                pDialog.setTitleText(STORE_NAME);
                                                pDialog.setContentText(response.body().getMessage());
                                                pDialog.show();
                                                pDialog.setCanceledOnTouchOutside(false);
                                                pDialog.setCancelable(false);
                                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismiss();


                                                    }
                                                });
                                                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                                btn.setBackgroundColor(btn.getResources().getColor(R.color.colorAccent));
                                                Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                                btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                                                // Unlike the add and edit flows, the reload starts
                                                // right after the success alert appears, without
                                                // waiting for the user to tap confirm.
                                                loadAddresses();
                                            }
                                            if (response.body().getSuccess().equals("0")){

                                            }

                                            if (response.body().getSuccess().equals("2")){
                                            }


                                    }


                                }

                                @Override
                                public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                    // A transport failure leaves the list unchanged, so the
                                    // address is still shown.
                                    showError("Could not delete the address. Please try again.");
                                }
                            });

                        }
                    });
                    // The cancel button is enabled here. Only the confirm button has a listener
                    // attached, so only confirm sends the delete.
                    pDialog.showCancelButton(true);
                    pDialog.show();
                    // The buttons are recoloured after show() because the alert's views are built
                    // when it is shown.
                    Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.colorAccent));
                    Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                }
            });



            // Editing opens the same full-screen form as adding, but prefilled from the tapped
            // row. The submit path differs only in the service it uses and the extra address id.
            holder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Dialog dialog1234 = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    dialog1234.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog1234.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    dialog1234.setContentView(R.layout.add_address);
                    dialog1234.setCancelable(false);
                    dialog1234.setCanceledOnTouchOutside(true);
                    dialog1234.show();
                    dialog1234.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    FontAwesome.applyToAllViews(getContext(), dialog1234.findViewById(R.id.activity_main));

                    final ImageView backto= (ImageView) dialog1234.findViewById(R.id.backto);
                    final TextView prodtitle=(TextView) dialog1234.findViewById(R.id.prodtitle);
                    prodtitle.setText("Edit Adress");
                    prodtitle.setTypeface(font);
                    backto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog1234.dismiss();
                        }
                    });


                    final EditText firstnameuser=(EditText) dialog1234.findViewById(R.id.firstnameuser);
                    final EditText lastname=(EditText) dialog1234.findViewById(R.id.lastname);
                    final EditText editTextmob=(EditText) dialog1234.findViewById(R.id.editTextmob);
                    final EditText state=(EditText) dialog1234.findViewById(R.id.state);
                    final EditText cityname=(EditText) dialog1234.findViewById(R.id.cityname);
                    final EditText address=(EditText) dialog1234.findViewById(R.id.address);
                    final EditText landmark=(EditText) dialog1234.findViewById(R.id.landmark);
                    final EditText zipcode=(EditText) dialog1234.findViewById(R.id.zipcode);
                    firstnameuser.setTypeface(font);
                    lastname.setTypeface(font);
                    editTextmob.setTypeface(font);
                    state.setTypeface(font);
                    cityname.setTypeface(font);
                    address.setTypeface(font);
                    landmark.setTypeface(font);
                    zipcode.setTypeface(font);


                    // The fields are prefilled from the row's stored parts. Submitting without
                    // changes resends the same values along with the address id.
                    firstnameuser.setText(mToppingListItem.get(position).getFname());
                    lastname.setText(mToppingListItem.get(position).getLname());
                    editTextmob.setText(mToppingListItem.get(position).getMobile_no());
                    state.setText(mToppingListItem.get(position).getState());
                    cityname.setText(mToppingListItem.get(position).getCity());
                    address.setText(mToppingListItem.get(position).getAddress());
                    landmark.setText(mToppingListItem.get(position).getLandmark());
                    zipcode.setText(mToppingListItem.get(position).getZipcode());

                    final TextView submit=(TextView)  dialog1234.findViewById(R.id.submit);
                    submit.setTypeface(font);
                    TextView b=(TextView)  dialog1234.findViewById(R.id.b);
                    TextView c=(TextView)  dialog1234.findViewById(R.id.c);
                    TextView d=(TextView)  dialog1234.findViewById(R.id.d);
                    TextView j=(TextView)  dialog1234.findViewById(R.id.j);
                    TextView f=(TextView)  dialog1234.findViewById(R.id.f);
                    TextView g=(TextView)  dialog1234.findViewById(R.id.g);
                    TextView h=(TextView)  dialog1234.findViewById(R.id.h);
                    TextView i=(TextView)  dialog1234.findViewById(R.id.i);
                    b.setTypeface(font);
                    c.setTypeface(font);
                    d.setTypeface(font);
                    j.setTypeface(font);
                    f.setTypeface(font);
                    g.setTypeface(font);
                    h.setTypeface(font);
                    i.setTypeface(font);
                    // The validation rules and their order are identical to the add form. The
                    // first failing field stops submission and shows its own alert.
                    submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (firstnameuser.getText().toString().isEmpty()){
                                SweetAlertDialog pDialog = new SweetAlertDialog(getContext());
                                pDialog.setTitleText(STORE_NAME);
                                pDialog.setContentText("Please Enter First Name!! ");
                                pDialog.show();
                                pDialog .setCancelable(true);
                                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.colorAccent));
                                Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));}
                            else if (lastname.getText().toString().isEmpty()){
                                SweetAlertDialog pDialog = new SweetAlertDialog(getContext());
                                pDialog.setTitleText(STORE_NAME);
                                pDialog.setContentText("Please Enter Last Name!! ");
                                pDialog.show();
                                pDialog .setCancelable(true);
                                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.colorAccent));
                                Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));}
                            else
                            if (editTextmob.getText().toString().length() != 10){
                                SweetAlertDialog pDialog = new SweetAlertDialog(getContext());
                                pDialog.setTitleText(STORE_NAME);
                                pDialog.setContentText("Please Enter 10 digit mobile number!! ");
                                pDialog.show();
                                pDialog .setCancelable(true);
                                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.colorAccent));
                                Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));}
                            else if (state.getText().toString().isEmpty()){
                                SweetAlertDialog pDialog = new SweetAlertDialog(getContext());
                                pDialog.setTitleText(STORE_NAME);
                                pDialog.setContentText("Please Enter state!! ");
                                pDialog.show();
                                pDialog .setCancelable(true);
                                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.colorAccent));
                                Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));}
                            else
                            if (cityname.getText().toString().isEmpty()){
                                SweetAlertDialog pDialog = new SweetAlertDialog(getContext());
                                pDialog.setTitleText(STORE_NAME);
                                pDialog.setContentText("Please Enter city name!! ");
                                pDialog.show();
                                pDialog .setCancelable(true);
                                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.colorAccent));
                                Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));}
                            else
                            if (address.getText().toString().isEmpty()){
                                SweetAlertDialog pDialog = new SweetAlertDialog(getContext());
                                pDialog.setTitleText(STORE_NAME);
                                pDialog.setContentText("Please Enter address!! ");
                                pDialog.show();
                                pDialog .setCancelable(true);
                                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.colorAccent));
                                Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));}
                            else
                            if (landmark.getText().toString().isEmpty()){
                                SweetAlertDialog pDialog = new SweetAlertDialog(getContext());
                                pDialog.setTitleText(STORE_NAME);
                                pDialog.setContentText("Please Enter landmark!! ");
                                pDialog.show();
                                pDialog .setCancelable(true);
                                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.colorAccent));
                                Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));}
                            else
                            if (zipcode.getText().toString().isEmpty()){
                                SweetAlertDialog pDialog = new SweetAlertDialog(getContext());
                                pDialog.setTitleText(STORE_NAME);
                                pDialog.setContentText("Please Enter zipcode!! ");
                                pDialog.show();
                                pDialog .setCancelable(true);
                                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                btn.setBackgroundColor(btn.getResources().getColor(R.color.colorAccent));
                                Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));}
                            else{


                                // Shown until the response or failure arrives, as in the add flow.
                                final SpotsDialog progressDialog1 = new SpotsDialog(getContext(), R.style.Custom);
                                progressDialog1.show();
                                // The edit service is used in place of the add service. The
                                // remaining parts carry the same names as in the add request.
                                ApiServiceEditAddress service = RetroClient.getApiServiceEditAddress();
                                HashMap<String, RequestBody> params = new HashMap<>();
                                params.put("uid", toRequestBody(uid));
                                // The address id tells the server which stored address to
                                // overwrite. It comes from the row that opened this form.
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

                                        progressDialog1.dismiss();
                                        // As in the add flow, the body is read only after a 200
                                        // code. Any other outcome, or a success value other than
                                        // "1", shows the generic save error.
                                        if (response.code() != 200 || !response.body().getSuccess().equals("1")) {
                                            showError("Could not save the address. Please try again.");
                                        }
                                        if (response.code() == 200) {


                                                if (response.body().getSuccess().equals("1")){
                                                    progressDialog1.dismiss();
                                                    SweetAlertDialog pDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.SUCCESS_TYPE);
                                                    pDialog.setTitleText(STORE_NAME);
                                                    pDialog.setContentText(response.body().getMessage());
                                                    pDialog.show();
                                                    pDialog.setCanceledOnTouchOutside(false);
                                                    pDialog.setCancelable(false);
                                                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                                                        @Override
                                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                            // The same ordering as the add flow: the form
                                                            // closes, then the alert, then the list reloads to
                                                            // show the edited values.
                                                            dialog1234.dismiss();
                                                            sweetAlertDialog.dismiss();
                                                            loadAddresses();

                                                        }
                                                    });
                                                    Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                                                    btn.setBackgroundColor(btn.getResources().getColor(R.color.colorAccent));
                                                    Button btn1 = (Button) pDialog.findViewById(R.id.cancel_button);
                                                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                                                }


                                        }


                                    }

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

            // The row is returned with its listeners already attached. Each listener captures this
            // row's position and its own views.
            return rowView;
        }


        /**
         * Only rdcheck, fname, address, edit and remove are assigned in getView. The other fields
         * are never set and stay null.
         */
        public class Holder {
            RadioButton rdcheck;
            TextView fname,email,mobilenumber,address,city,zipcode,landmark,edit,remove;
        }
    }

}
