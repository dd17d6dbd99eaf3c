/*
 * Shows the signed-in user's shopping cart and lets them remove an item or raise or lower its
 * quantity. onCreate reads the user id and names from SessionManager, sends an analytics screen
 * view and event, wires the header views and calls getpost1, which posts the cart request and
 * rebuilds the ListView from the reply. Each row built by AddToCartAdapter sends its own remove or
 * update request and, on a success code of "1", calls getpost1 again, so rows and totals come back
 * from the server rather than being patched locally. The shared progressDialog1 and the font are
 * fields of the activity that the rows use directly.
 */
package com.evtevio.Timesofstyles.activity.AddToCart;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevio.Timesofstyles.Api.ApiServiceCartView;
import com.evtevio.Timesofstyles.Api.ApiServiceRemoveCart;
import com.evtevio.Timesofstyles.Api.ApiServiceUpdateCart;
import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.ApiModel.ProductItem;
import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.AddressOrderList.Address_list_order;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home;
import com.evtevio.Timesofstyles.activity.SampleApplication;
import com.evtevio.Timesofstyles.app.RetroClient;
import com.evtevio.Timesofstyles.app.SessionManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddToCart extends AppCompatActivity {
    TextView totalprice, prodtitle, totalitem, checkout;
    ListView list;
    ImageView backto;
    Typeface font;
    String qty;
    String uid, Name, Mobile, Email, STORE_NAME;
    ArrayList<ProductItem> mListItem1;
    SpotsDialog progressDialog1;
    /**
     * Stock limit of the row whose plus button was tapped last, parsed from that item's
     * remain_qty; this one field is shared by all rows and overwritten on each tap.
     */
    int finalqty;
    int count = 0;
    String status;
    String check = "0";
    String user_id = "";
    String Theame = "1";
    String Address_id = "0";
    String device_id;

    /**
     * Copies the current configuration with fontScale forced to 1.0, so this screen's text keeps
     * its layout sizes whatever font size is set in system settings; applyOverrideConfiguration
     * only takes effect before the activity's resources are first used, which is why it sits here
     * rather than in onCreate.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        final Configuration override = new Configuration(newBase.getResources().getConfiguration());
        override.fontScale = 1.0f;
        applyOverrideConfiguration(override);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_to_cart);

        // setDefaultUncaughtExceptionHandler is process-wide, so from here on MyExceptionHandler
        // receives uncaught exceptions from every thread of the app, not only from this screen.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, AddToCart.class));

        // session manager
        SessionManager session = new SessionManager(this);
        // Values are read from the returned maps by key; a key the session does not hold comes
        // back as null, and a null Name or STORE_NAME appears as the text "null" in the analytics
        // name below.
        HashMap<String, String> user = session.getUserDetails();
        uid = user.get("uid");
        Name = user.get("fname");
        Email = user.get("email");
        Mobile = user.get("phone");

        HashMap<String, String> user1 = session.getstorename();
        STORE_NAME = user1.get("sname");

        SessionManager scdeviceid = new SessionManager(this);
         device_id = scdeviceid.getDeviceId().get("device_id");

        // Loaded once and reused by the header views here and by every row the adapter inflates.
        font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");

        // analytics
        SampleApplication application = (SampleApplication) getApplication();
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        // With Name "A" and STORE_NAME "B" the screen view is sent as " ANDROID/CartList Page
        // (A/B)", and the event below uses the unprefixed string as both category and action.
        String name = "CartList Page (" + Name + "/" + STORE_NAME + ")";
        mTracker.setScreenName(" ANDROID/" + name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        mTracker.send(new HitBuilders.EventBuilder().setCategory(name)
                .setAction(name)
                .build());


        totalprice = (TextView) findViewById(R.id.totalprice);
        totalprice.setTypeface(font);
        prodtitle = (TextView) findViewById(R.id.prodtitle);
        prodtitle.setTypeface(font);
        totalitem = (TextView) findViewById(R.id.totalitem);
        totalitem.setTypeface(font);
        checkout = (TextView) findViewById(R.id.checkout);
        checkout.setTypeface(font);
        list = (ListView) findViewById(R.id.list);

        backto = (ImageView) findViewById(R.id.backto);

        // Opens the home screen without calling finish(), so this cart screen is left in the back
        // stack beneath it.
        backto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), MainActivity_Home.class);
                startActivity(i);
            }
        });

        // Opens the address list for ordering; no cart data is put in the Intent.
        checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Address_list_order.class);
                startActivity(i);
            }
        });

        // The load and both quantity updates share one dialog. It is dismissed in getpost1's
        // success "1" and "0" paths, in an update's "0" path, on another HTTP status and when a
        // request fails.
        progressDialog1 = new SpotsDialog(this, R.style.Custom);
        getpost1();
    }


    /**
     * Fetches the cart for uid and replaces the adapter. If the success code is not "1" or "0",
     * the dialog stays on screen and the list is left unchanged; another HTTP status closes the
     * dialog, and a failed network call closes it and says so.
     */
    public void getpost1() {
        progressDialog1.show();
        ApiServiceCartView service =
                RetroClient.getApiServiceCartView();
        HashMap<String, RequestBody> params = new HashMap<>();
        // The vid value is the same fixed string on every load; uid comes from the session read in
        // onCreate.
        params.put("vid", toRequestBody("5e0b4f97a9a26"));
        params.put("uid", toRequestBody(uid));
        Call<GetLoginDetail> resultCall = service.send(params);
        // enqueue sends the request off the main thread, and on Android Retrofit calls onResponse
        // and onFailure on the main thread, so the callbacks below can change views directly.
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                // Only an HTTP 200 reply is inspected further; the success code is compared as a
                // string, and since the three ifs test distinct values, a reply runs at most one
                // branch.
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        // A fresh list is built for every successful load, so rows from the
                        // previous load are dropped along with the old adapter; the clear() that
                        // follows acts on an already empty list.
                        mListItem1 = new ArrayList<ProductItem>();
                        mListItem1.clear();
                        progressDialog1.dismiss();
                        // The total is shown exactly as the server sends it; the plus button later
                        // parses this text back with Integer.parseInt.
                        totalprice.setText(response.body().getTotal_amount());
                        // A count of 3 shows "SHOPPING BAG ( 3 PRODUCTS )".
                        prodtitle.setText("SHOPPING BAG ( "+response.body().getCount()+" PRODUCTS )");
                        // Each server record is copied into a ProductItem: price goes into amount
                        // and size into size_name, the names the adapter and the buttons read
                        // back.
                        for (int i = 0; i < response.body().getUserRoles().size(); i++) {

                            ProductItem p = new ProductItem();
                            p.setAdd_to_cart_id(response.body().getUserRoles().get(i).getAdd_to_cart_id());
                            p.setProduct_name(response.body().getUserRoles().get(i).getProduct_name());
                            p.setProduct_image(response.body().getUserRoles().get(i).getProduct_image());
                            p.setAmount(response.body().getUserRoles().get(i).getPrice());
                            p.setQty(response.body().getUserRoles().get(i).getQty());
                            p.setSize_name(response.body().getUserRoles().get(i).getSize());
                            p.setRemain_qty(response.body().getUserRoles().get(i).getRemain_qty());
                            mListItem1.add(p);
                        }

                        // A new adapter is created over the new list, so every row is rebuilt
                        // rather than updated in place.
                        AddToCartAdapter adapter = new AddToCartAdapter(AddToCart.this, mListItem1);
                        list.setAdapter(adapter);
                    }
                    if (response.body().getSuccess().equals("0")) {

                        // Code "0" closes the dialog and opens the home screen while the list
                        // keeps whatever it showed before.
                        progressDialog1.dismiss();

                        Intent i = new Intent(getApplicationContext(), MainActivity_Home.class);
                        startActivity(i);


                    }
                    if (response.body().getSuccess().equals("2")) {
                    }
                } else {
                    progressDialog1.dismiss();
                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                progressDialog1.dismiss();
                Toast.makeText(AddToCart.this, "Could not load the cart. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Wraps one value as a text/plain body; every params map in this file is filled through it,
     * one body per field name.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() closes this activity first, and the home screen is started after
        // it, so back leads to the home screen.
        super.onBackPressed();

        Intent i = new Intent(getApplicationContext(), MainActivity_Home.class);
        startActivity(i);
    }

    /**
     * Builds one row per ProductItem of the list it was given and keeps that list itself, not a
     * copy; the row buttons read items from it by position and call into the activity's
     * totalprice, progressDialog1 and getpost1.
     */
    public class AddToCartAdapter extends BaseAdapter {
        Context ctx;
        private LayoutInflater inflater = null;
        ArrayList<ProductItem> mToppingListItem;

        public AddToCartAdapter(Context c, ArrayList<ProductItem> mToppingListItem1) {
            mToppingListItem = mToppingListItem1;
            ctx = c;
            inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        public int getCount() {
            return mToppingListItem.size();
        }

        public Object getItem(int position) {
            // Returns the position itself rather than the ProductItem, matching getItemId.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }


        /**
         * Collects one row's views so the click listeners, which capture holder as final, act on
         * that row's own quantity and price text.
         */
        public class Holder {

            TextView pname, size, qty, sizeLabel, prodprice;

            ImageView ivProductImage, btnMinus, btnPlus;

            ImageView remove;

            LinearLayout edit;
        }

        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new Holder and a freshly inflated row are made on every call and convertView is
            // ignored, so no text or listener from an earlier row can carry over.
            final Holder holder = new Holder();
            View rowView = inflater.inflate(R.layout.cart_item, null);
            holder.pname = (TextView) rowView.findViewById(R.id.pname);
            holder.size = (TextView) rowView.findViewById(R.id.size);
            holder.qty = (TextView) rowView.findViewById(R.id.qty);
            holder.prodprice = (TextView) rowView.findViewById(R.id.prodprice);
            holder.sizeLabel = (TextView) rowView.findViewById(R.id.a);
            holder.size.setTypeface(font);
            holder.pname.setTypeface(font);
            holder.qty.setTypeface(font);
            holder.prodprice.setTypeface(font);
            holder.sizeLabel.setTypeface(font);
            holder.ivProductImage = (ImageView) rowView.findViewById(R.id.ivProductImage);
            holder.btnPlus = (ImageView) rowView.findViewById(R.id.plus);
            holder.btnMinus = (ImageView) rowView.findViewById(R.id.minus);
            holder.remove = (ImageView) rowView.findViewById(R.id.delete);
            holder.edit = (LinearLayout) rowView.findViewById(R.id.edit);
            holder.pname.setText(mToppingListItem.get(position).getProduct_name());
            // A size of "-" is shown as "Size -" followed by " (Free Size)"; any other size is
            // shown as given, with both labels made visible.
            if (mToppingListItem.get(position).getSize_name().equalsIgnoreCase("-")) {
                holder.sizeLabel.setText("Size -");
                holder.size.setText(" (Free Size)");
            } else {
                holder.sizeLabel.setVisibility(View.VISIBLE);
                holder.size.setVisibility(View.VISIBLE);

                holder.size.setText(mToppingListItem.get(position).getSize_name());
            }

            holder.qty.setText(mToppingListItem.get(position).getQty());
            holder.prodprice.setText(mToppingListItem.get(position).getAmount());


            // Picasso loads the image asynchronously; fit() resizes it to the ImageView's measured
            // bounds, so the load waits until the row has been laid out.
            Picasso.with(ctx).load(mToppingListItem.get(position).getProduct_image())
                    .fit()
                    .into(holder.ivProductImage);
            holder.ivProductImage.setScaleType(ImageView.ScaleType.FIT_XY);

            // Asks for confirmation first; only the confirm button's listener sends the removal
            // request.
            holder.remove.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(AddToCart.this, SweetAlertDialog.NORMAL_TYPE);
                    sweetAlertDialog.setTitleText("Remove Product");
                    sweetAlertDialog.setContentText("Are you sure remove this product ?");
                    sweetAlertDialog.setCancelText("Cancel!");
                    sweetAlertDialog.setConfirmText("Remove!");

                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {

                            // The confirm dialog is closed before the request starts; no progress
                            // dialog is shown here, yet a "0" reply or a failure still calls
                            // progressDialog1.dismiss().
                            sweetAlertDialog.dismiss();
                            ApiServiceRemoveCart service =
                                    RetroClient.getApiServiceRemoveCart();
                            HashMap<String, RequestBody> params = new HashMap<>();
                            // The row's own add_to_cart_id, captured through position, identifies
                            // the cart entry to remove.
                            params.put("add_to_cart_id", toRequestBody(mToppingListItem.get(position).getAdd_to_cart_id()));

                            Call<GetLoginDetail> resultCall = service.send(params);
                            resultCall.enqueue(new Callback<GetLoginDetail>() {
                                @Override
                                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                    if (response.code() == 200) {
                                        if (response.body().getSuccess().equals("1")) {

                                            // On success the whole cart is fetched again, which
                                            // shows progressDialog1 and replaces the adapter, so
                                            // the removed row disappears only after that reload.
                                            getpost1();
                                        }
                                        if (response.body().getSuccess().equals("0")) {
                                            progressDialog1.dismiss();
                                        }
                                        if (response.body().getSuccess().equals("2")) {
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                    progressDialog1.dismiss();
                                }
                            });
                        }
                    });


                    sweetAlertDialog.showCancelButton(true);
                    sweetAlertDialog.show();
                    // The buttons are looked up after show(), when the dialog's layout exists.
                    // The confirm button gets the accent colour.
                    Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.colorAccent));
                    Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));


                }
            });

            // Raises the row's quantity by one while it is at least 1 and below remain_qty; the
            // new value is shown at once and sent to the server, and a non-200 status or a failed
            // call puts the item's stored qty back into the row.
            holder.btnPlus.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // remain_qty is the upper limit: with remain_qty "5" and a shown qty of "4",
                    // the tap sends 5, and a further tap at 5 does nothing because 5 < 5 is false.
                    finalqty =Integer.parseInt( mToppingListItem.get(position).getRemain_qty());
                    String qtytext = holder.qty.getText().toString();
                    String totalpricetext = totalprice.getText().toString();
                    String product = mToppingListItem.get(position).getAmount();
                    String productpriceh = holder.prodprice.getText().toString();

                    // All four parses run before the limit check, and Integer.parseInt throws
                    // NumberFormatException on text such as "499.50" or an empty string, so the
                    // tap only gets past here when the total, the item price, the row price and
                    // the quantity are all whole-number strings.
                    Integer total = Integer.parseInt(totalpricetext);
                    int sum = Integer.parseInt(qtytext);
                    Integer prodprice = Integer.parseInt(product);
                    Integer finalprice = Integer.parseInt(productpriceh);


                    // & is the non-short-circuit boolean and; with two plain comparisons it gives
                    // the same result as &&.
                    if (sum >= 1 & sum < finalqty) {
                        sum = sum + 1;

                        final String newsum = String.valueOf(sum);
                        holder.qty.setText(newsum);
                        progressDialog1.show();
                        ApiServiceUpdateCart service =
                                RetroClient.getApiServiceUpdateCart();
                        HashMap<String, RequestBody> params = new HashMap<>();
                        // The quantity is read back from the text just set, so the server receives
                        // the raised value.
                        params.put("qty", toRequestBody(holder.qty.getText().toString()));

                        params.put("add_to_cart_id", toRequestBody(mToppingListItem.get(position).getAdd_to_cart_id()));

                        Call<GetLoginDetail> resultCall = service.send(params);
                        resultCall.enqueue(new Callback<GetLoginDetail>() {
                            @Override
                            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                if (response.code() == 200) {
                                    if (response.body().getSuccess().equals("1")) {

                                        // A "1" reply reloads the cart, and getpost1 closes the
                                        // dialog shown above; a "0" reply closes it directly.
                                        getpost1();
                                    }
                                    if (response.body().getSuccess().equals("0")) {
                                        progressDialog1.dismiss();
                                    }
                                    if (response.body().getSuccess().equals("2")) {
                                    }
                                } else {
                                    progressDialog1.dismiss();
                                    // The shown text was already raised before the request, so it
                                    // is reset to the qty stored in the list, which is the
                                    // server's value from the last load.
                                    holder.qty.setText(mToppingListItem.get(position).getQty());
                                }
                            }

                            @Override
                            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                progressDialog1.dismiss();
                                holder.qty.setText(mToppingListItem.get(position).getQty());
                            }
                        });
                    }


                }
            });

            // Lowers the quantity by one unless the shown text is "1", then sends it through the
            // same update request and reply handling as the plus button; this path has no check
            // against remain_qty.
            holder.btnMinus.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {


                    String qtytext = holder.qty.getText().toString();

                    // The parse runs before the "1" check, so a non-numeric quantity text throws
                    // here.
                    int preqty = Integer.parseInt(qtytext);

                    if (!holder.qty.getText().equals("1")) {
                        preqty = preqty - 1;

                        final String newqy = String.valueOf(preqty);
                        holder.qty.setText(newqy);
                        progressDialog1.show();
                        ApiServiceUpdateCart service =
                                RetroClient.getApiServiceUpdateCart();
                        HashMap<String, RequestBody> params = new HashMap<>();
                        params.put("qty", toRequestBody(holder.qty.getText().toString()));

                        params.put("add_to_cart_id", toRequestBody(mToppingListItem.get(position).getAdd_to_cart_id()));

                        Call<GetLoginDetail> resultCall = service.send(params);
                        resultCall.enqueue(new Callback<GetLoginDetail>() {
                            @Override
                            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                if (response.code() == 200) {
                                    if (response.body().getSuccess().equals("1")) {

                                        getpost1();
                                    }
                                    if (response.body().getSuccess().equals("0")) {
                                        progressDialog1.dismiss();
                                    }
                                    if (response.body().getSuccess().equals("2")) {
                                    }
                                } else {
                                    progressDialog1.dismiss();
                                    // Undoes the decrement shown above by restoring the qty from
                                    // the last load.
                                    holder.qty.setText(mToppingListItem.get(position).getQty());
                                }
                            }

                            @Override
                            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                progressDialog1.dismiss();
                                holder.qty.setText(mToppingListItem.get(position).getQty());
                            }
                        });

                    }
                }
            });

            return rowView;
        }

    }
}
