/*
 * Shows the signed-in user's cart from the server and lets the user change item quantities or
 * remove items. onCreate reads the user and device values from SessionManager, sends analytics
 * hits, sets up views and fonts, then calls getpost1, which posts the user id to the cart-view
 * service. On a "1" reply, getpost1 rebuilds mListItem1 and attaches a new AddToCartAdapter. Each
 * row's plus, minus and remove handlers call the update or remove service and, on a "1" reply,
 * call getpost1 again, so the screen always redraws from server data. One SpotsDialog is shared by
 * every request; it is shown before each call and dismissed when that call's path ends.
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

import com.evtevio.Timesofstyles.Api.ApiServiceCartView;
import com.evtevio.Timesofstyles.Api.ApiServiceRemoveCart;
import com.evtevio.Timesofstyles.Api.ApiServiceUpdateCart;
import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.ApiModel.ProductItem;
import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.AddressOrderList.Address_list_order_theame_two;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
import com.evtevio.Timesofstyles.activity.FontawsomeLib.FontAwesome;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home_theame_two;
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
import retrofit2.Response;

/**
 * Activity for the cart screen; its fields hold the views, fonts and session values that both the
 * activity and the inner adapter read.
 */
public class AddToCartTwo extends AppCompatActivity {

    ListView list;
    TextView checkout, prodtitle, totalprice, totalitem;
    SpotsDialog progressDialog1;
    Typeface font, font1;
    /**
     * Replaced with a new list on each successful cart load; the adapter built from it holds a
     * reference to that same list.
     */
    ArrayList<ProductItem> mListItem1;

    /**
     * Set by each plus tap to the tapped item's remaining stock, and used as the upper limit for
     * its quantity.
     */
    int finalqty;
    String qty;
    String Mobile;

    ImageView backto;
    int count = 0;

    String check = "0";

    String user_id = "";

    String uid, Name, Email, device_id, status;
    String Address_id = "0";
    String STORE_NAME;


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Copies the incoming configuration and forces fontScale to 1.0, so text sizes in this
        // screen ignore the system font-size setting.
        Configuration override = new Configuration(newBase.getResources().getConfiguration());
        override.fontScale = 1.0f;
        applyOverrideConfiguration(override);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_to_cart_theame_two);
        // Replaces the process-wide default handler, so an uncaught exception on any thread goes
        // to MyExceptionHandler with this class.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this,AddToCartTwo.class));
        FontAwesome.applyToAllViews(AddToCartTwo.this, findViewById(R.id.activity_main));

        SessionManager user = new SessionManager(this);
        HashMap<String, String> userDetails = user.getUserDetails();

        // uid must be read before getpost1 runs at the end of onCreate, because it is sent as the
        // "uid" part of the cart request.
        uid = userDetails.get("uid");
        Name = userDetails.get("fname");
        Email = userDetails.get("email");
        Mobile = userDetails.get("phone");


        HashMap<String, String> scname = user.getstorename();
        STORE_NAME = scname.get("sname");
        SessionManager scdeviceid = new SessionManager(this);

        HashMap<String, String> deviceid = scdeviceid.getDeviceId();
        device_id = deviceid.get("device_id");


        // Get tracker.
        SampleApplication application = (SampleApplication) getApplication();
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);


        // Set screen name.
        String tagname = "CartList Page (" + Name + "/" + STORE_NAME + ")";

        // The screen name carries a leading " ANDROID/" prefix before the tag; the event below
        // uses the bare tag for both category and action.
        mTracker.setScreenName(" ANDROID/" + tagname);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());


        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(tagname)
                .setAction(tagname)
                .build());

        // The regular face is used for labels and the bold face for prices; adapter rows read
        // these same fields, so they must be set before getpost1 creates the adapter.
        font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        font1 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");


        TextView txtrs = (TextView) findViewById(R.id.txtrs);
        txtrs.setTypeface(font1);

        totalprice = (TextView) findViewById(R.id.totalprice);
        totalprice.setTypeface(font1);

        prodtitle = (TextView) findViewById(R.id.prodtitle);
        prodtitle.setTypeface(font);


        totalitem = (TextView) findViewById(R.id.totalitem);
        totalitem.setTypeface(font);

        checkout = (TextView) findViewById(R.id.checkout);
        checkout.setTypeface(font);


        list = (ListView) findViewById(R.id.list);


        backto = (ImageView) findViewById(R.id.backto);
        // Starts the home screen on top of this one without finishing this activity.
        backto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AddToCartTwo.this.getApplicationContext(), MainActivity_Home_theame_two.class);
                startActivity(i);
            }
        });


        // Opens the address list for checkout; the intent carries no cart data.
        checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Address_list_order_theame_two.class);
                startActivity(i);
            }
        });

        // This single dialog is shown and dismissed by the initial load and by every row action,
        // so overlapping requests share it.
        progressDialog1 = new SpotsDialog(AddToCartTwo.this, R.style.Customth);

        // First cart load; later loads come only from successful remove or quantity updates.
        getpost1();


    }

    // Cart Page
    public void getpost1() {

        // Posts the fixed "vid" value and the user's uid as text parts to the cart-view service. A
        // "1" reply rebuilds the list and totals. A "0" reply opens the home screen. A "2" reply,
        // a non-200 code, or a failure only closes the spinner.
        progressDialog1.show();

        final ApiServiceCartView service = RetroClient.getApiServiceCartView();

        HashMap<String, RequestBody> params = new HashMap<>();
        // The vid is a fixed literal sent unchanged with every cart request.
        params.put("vid", toRequestBody("5e0b4f97a9a26"));

        params.put("uid", toRequestBody(uid));

        Call<GetLoginDetail> resultCall = service.send(params);


        resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                // Dismissed first so the spinner closes for any HTTP code, including non-200
                // replies that are otherwise ignored.
                progressDialog1.dismiss();
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        // A fresh list is built on each load, so the list inside the previous
                        // adapter is left untouched.
                        mListItem1 = new ArrayList<ProductItem>();
                        mListItem1.clear();

                        progressDialog1.dismiss();

                        totalprice.setText(response.body().getTotal_amount());
                        // For a count of 3, the title reads "SHOPPING BAG ( 3 PRODUCTS )".
                        prodtitle.setText("SHOPPING BAG ( " + response.body().getCount() + " PRODUCTS )");


                        // Each server entry is copied into a ProductItem; the entry's price is
                        // stored as amount and its size as size_name, which the adapter and plus
                        // handler read later.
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

                        // A new adapter replaces the old one on every load, so every row is
                        // rebuilt with the server's current quantities.
                        AddToCartAdapter adapter = new AddToCartAdapter(AddToCartTwo.this, mListItem1);
                        list.setAdapter(adapter);


                    }
                    if (response.body().getSuccess().equals("0")) {
                        progressDialog1.dismiss();

                        // A "0" reply leaves the cart screen by starting the home screen.
                        Intent i = new Intent(getApplicationContext(), MainActivity_Home_theame_two.class);
                        startActivity(i);


                    }
                    if (response.body().getSuccess().equals("2")) {

                    }

                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                // On network failure, the list keeps whatever the last successful load showed.
                progressDialog1.dismiss();
            }
        });

    }

    /**
     * Wraps a string as a text/plain request body, so it can be a value in the multipart part maps
     * sent to each service.
     */
    public static RequestBody toRequestBody(String value) {

        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;

    }


    @Override
    public void onBackPressed() {
        // super finishes this activity; the home screen is then started as a new activity.
        super.onBackPressed();
        Intent i = new Intent(getApplicationContext(), MainActivity_Home_theame_two.class);
        startActivity(i);
    }


    // ---------------------------Adapter-------------------------------
    public class AddToCartAdapter extends BaseAdapter {

        /**
         * Row adapter for the cart list; it reads items from the activity's loaded list and uses
         * the activity's fonts, dialog and totals view.
         */
        Context ctx;
        private LayoutInflater inflater = null;
        ArrayList<ProductItem> mToppingListItem;


        public AddToCartAdapter(Context ctx1, ArrayList<ProductItem> mListItem1) {

            ctx = ctx1;
            // Keeps a reference to the caller's list, not a copy, so positions match mListItem1 as
            // loaded.
            mToppingListItem = mListItem1;
            inflater = (LayoutInflater) ctx1.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        /**
         * Groups one row's views so the anonymous click handlers in getView can reach them;
         * getView creates one per call.
         */
        public class Holder {

            TextView pname, qty, prodprice, txtrs, sizeLabel, size;
            LinearLayout edit;

            ImageView btnMinus, btnPlus, remove;
            ImageView ivProductImage;


        }

        @Override
        public int getCount() {
            // One row per loaded cart item; an empty list shows no rows.
            return mToppingListItem.size();
        }

        @Override
        public Object getItem(int pos) {
            return pos;
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        /**
         * Inflates a new row on every call, without reusing the recycled view, and binds name,
         * size, quantity, price and image from the item at pos. It then wires remove, plus and
         * minus handlers that capture pos and this row's holder.
         */
        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
        @Override
        public View getView(final int pos, View child, ViewGroup par) {

            final Holder holder = new Holder();
            final View rowView = inflater.inflate(R.layout.cart_item_theame_two, null);


            holder.pname = (TextView) rowView.findViewById(R.id.pname);

            holder.size = (TextView) rowView.findViewById(R.id.size);
            holder.qty = (TextView) rowView.findViewById(R.id.qty);
            holder.prodprice = (TextView) rowView.findViewById(R.id.prodprice);
            // The view with id a serves as the size label.
            holder.sizeLabel = (TextView) rowView.findViewById(R.id.a);
            holder.txtrs = (TextView) rowView.findViewById(R.id.txtrs);

            holder.size.setTypeface(font);
            holder.pname.setTypeface(font);
            holder.qty.setTypeface(font);
            holder.prodprice.setTypeface(font1);
            holder.txtrs.setTypeface(font1);
            holder.sizeLabel.setTypeface(font);


            holder.ivProductImage = (ImageView) rowView.findViewById(R.id.ivProductImage);

            holder.btnPlus = (ImageView) rowView.findViewById(R.id.plus);
            holder.btnMinus = (ImageView) rowView.findViewById(R.id.minus);

            holder.remove = (ImageView) rowView.findViewById(R.id.delete);

            holder.edit = (LinearLayout) rowView.findViewById(R.id.edit);


            holder.pname.setText(mToppingListItem.get(pos).getProduct_name());


            // A size of "-" marks an item without sizes: the label becomes "Size -" and the value
            // " (Free Size)"; any other size, such as "M", is shown as is.
            if (mToppingListItem.get(pos).getSize_name().equalsIgnoreCase("-")) {

                holder.sizeLabel.setText("Size -");
                holder.size.setText(" (Free Size)");

            } else {
                // The else branch sets both size views visible before showing the item's size.
                holder.sizeLabel.setVisibility(View.VISIBLE);
                holder.size.setVisibility(View.VISIBLE);
                holder.size.setText(mToppingListItem.get(pos).getSize_name());
            }

            holder.qty.setText(mToppingListItem.get(pos).getQty());
            holder.prodprice.setText(mToppingListItem.get(pos).getAmount());

            // Picasso loads the image URL and fit() resizes it to the view's measured bounds;
            // FIT_XY then stretches it to fill the view.
            Picasso.with(ctx).load(mToppingListItem.get(pos).getProduct_image()).fit().into(holder.ivProductImage);
            holder.ivProductImage.setScaleType(ImageView.ScaleType.FIT_XY);


            holder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks for confirmation first; only the confirm button sends the remove
                    // request, and cancel only closes the dialog.
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(AddToCartTwo.this, SweetAlertDialog.NORMAL_TYPE);
                    sweetAlertDialog.setTitleText("Remove Product");
                    sweetAlertDialog.setContentText("Are you sure remove this product ?");
                    sweetAlertDialog.setCancelText("Cancel!");
                    sweetAlertDialog.setConfirmText("Remove!");
                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            // The spinner stays up through the remove call; on success it is
                            // closed by the reload that getpost1 performs.
                            progressDialog1.show();

                            final ApiServiceRemoveCart service = RetroClient.getApiServiceRemoveCart();

                            HashMap<String, RequestBody> params = new HashMap<>();
                            // The server identifies the cart line by its add_to_cart_id, taken
                            // from the item at this row's position.
                            params.put("add_to_cart_id", toRequestBody(mToppingListItem.get(pos).getAdd_to_cart_id()));

                            Call<GetLoginDetail> resultCall = service.send(params);


                            resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
                                @Override
                                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                    if (response.code() == 200) {
                                        if (response.body().getSuccess().equals("1")) {

                                            // The spinner is not dismissed here; getpost1 shows it
                                            // again and dismisses it when the reload answers.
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

                    // The buttons are looked up after show(), once the dialog's views exist;
                    // confirm gets the thtwo color and cancel gets gray.
                    sweetAlertDialog.show();
                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.thtwo));
                    Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                }
            });


            // Raises the quantity by one and sends it with the cart id to the update service. It
            // only does so when the shown quantity is at least 1 and below the remaining stock;
            // for example, with stock 5, a shown 4 becomes 5 and is sent, while a shown 5 does
            // nothing.
            holder.btnPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Integer.parseInt throws NumberFormatException if remain_qty or the shown
                    // quantity is not a plain integer.
                    finalqty = Integer.parseInt(mToppingListItem.get(pos).getRemain_qty());
                    String qtytext = holder.qty.getText().toString();
                    String totalpricetext = totalprice.getText().toString();
                    String product = mToppingListItem.get(pos).getAmount();
                    String productpriceh = holder.prodprice.getText().toString();


                    Integer.parseInt(totalpricetext);

                    int sum = Integer.parseInt(qtytext);

                    Integer.parseInt(product);

                    Integer.parseInt(productpriceh);

                    // Both checks must pass before any request is sent; otherwise the tap changes
                    // nothing.
                    if (sum >= 1) {

                        if (sum < finalqty) {
                            sum++;
                            String newsum = String.valueOf(sum);

                            // The new quantity is shown before the server answers, and the request
                            // reads it back from this text. If the call fails, the display goes
                            // back to the loaded value.
                            holder.qty.setText(newsum);
                            progressDialog1.show();

                            final ApiServiceUpdateCart service = RetroClient.getApiServiceUpdateCart();

                            HashMap<String, RequestBody> params = new HashMap<>();
                            params.put("qty", toRequestBody(holder.qty.getText().toString()));
                            params.put("add_to_cart_id", toRequestBody(mToppingListItem.get(pos).getAdd_to_cart_id()));

                            Call<GetLoginDetail> resultCall = service.send(params);


                            resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
                                @Override
                                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                    if (response.code() == 200) {
                                        if (response.body().getSuccess().equals("1")) {

                                            // A "1" reply reloads the cart, so the row and the
                                            // total price come from the server rather than from
                                            // local arithmetic.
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
                                    holder.qty.setText(mToppingListItem.get(pos).getQty());
                                    progressDialog1.dismiss();
                                }
                            });
                        }
                    }
                }
            });


            // Lowers the shown quantity by one and sends it with the cart id to the update
            // service, using the same reply handling as the plus button; for example, a shown "3"
            // becomes "2" and "2" is sent.
            holder.btnMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    String qtytext = holder.qty.getText().toString();
                    // The shown text, not the loaded item, is the starting value, so a quantity
                    // changed earlier in this row is the one that is decremented.
                    int sum = Integer.parseInt(qtytext);

                    if (holder.qty.getText().equals("1")) {

                    } else {
                        sum--;
                        String newsum = String.valueOf(sum);

                        // The lowered value is shown before the request, and the request below
                        // reads it back from this view.
                        holder.qty.setText(newsum);


                        progressDialog1.show();

                        final ApiServiceUpdateCart service = RetroClient.getApiServiceUpdateCart();

                        HashMap<String, RequestBody> params = new HashMap<>();
                        params.put("qty", toRequestBody(holder.qty.getText().toString()));
                        params.put("add_to_cart_id", toRequestBody(mToppingListItem.get(pos).getAdd_to_cart_id()));

                        Call<GetLoginDetail> resultCall = service.send(params);


                        resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
                            @Override
                            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                if (response.code() == 200) {
                                    if (response.body().getSuccess().equals("1")) {

                                        // A "1" reply reloads the whole cart; a "0" reply only
                                        // closes the spinner and leaves the lowered value on
                                        // screen.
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
                                // On failure, the row returns to the quantity from the last
                                // successful load; for example, loaded 3, shown 2, then a failure
                                // shows 3 again.
                                holder.qty.setText(mToppingListItem.get(pos).getQty());
                                progressDialog1.dismiss();
                            }
                        });

                    }
                }
            });


            // The freshly inflated row is returned with its own holder and listeners.
            return rowView;
        }
    }
}
