/*
 * Shows the signed-in user's shopping cart from a remote service and lets them change item
 * quantities or remove items. onCreate reads the user and store details from the session, sends
 * analytics hits, styles the views and calls getpost1. getpost1 posts the user id, turns the reply
 * into ProductItem rows and binds them through AddToCartAdapter. Each row's plus, minus and remove
 * handlers send their own request; on a success code of "1" they call getpost1 again, so the rows
 * and the total are rebuilt from the server's reply. One SpotsDialog, progressDialog1, is shared
 * by every request: it is shown before a call and dismissed in that call's callbacks.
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
import com.evtevio.Timesofstyles.activity.AddressOrderList.Address_list_order_four;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
import com.evtevio.Timesofstyles.activity.FontawsomeLib.FontAwesome;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home_theame_Four;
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

public class AddToCartFour extends AppCompatActivity {
    /**
     * These header views are shared with the adapter's row handlers; the plus handler reads
     * totalprice back as text.
     */
    TextView checkout,totalitem,totalprice,prodtitle;
    Typeface font,font1;
    ListView list;
    /**
     * Replaced by a new list on each successful cart load; the adapter bound at that time holds
     * this list.
     */
    ArrayList<ProductItem> mListItem1;
    SpotsDialog progressDialog1;
    String uid,Name,Email,Mobile,device_id,qty,status,STORE_NAME;
    ImageView backto;
    /**
     * Set from the clicked row's remaining stock each time a plus button is pressed, then used as
     * that press's upper bound.
     */
    int finalqty;
    int count=0;
    String check = "0",user_id="",Address_id = "0";

    /**
     * The override must be applied before the activity's resources are first used, which is why it
     * is done here and not in onCreate.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Ignore the system font scale setting
        Configuration overrideConfiguration = new Configuration(base.getResources().getConfiguration());

        float fontScale = 1.0f;
        // A scale of 1.0 makes text size follow the layout's own values, whatever scale the device
        // is set to.
        overrideConfiguration.fontScale = fontScale;

        applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_to_cart_theame_four);
        // Replaces the default uncaught-exception handler for every thread in the process, not
        // only for this screen.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, AddToCartFour.class));
        FontAwesome.applyToAllViews(this, findViewById(R.id.activity_main));

        // Missing keys come back as null from the map; a null Name or STORE_NAME is printed as
        // "null" in the analytics label below.
        SessionManager user = new SessionManager(this);
        HashMap<String, String> uu = user.getUserDetails();
        uid = uu.get("uid");
        Name = uu.get("fname");
        Email = uu.get("email");
        Mobile = uu.get("phone");

        HashMap < String, String > store_name = user.getstorename();
        STORE_NAME = store_name.get("sname");

        // A second SessionManager is created only to read the device id from the same session
        // store.
        SessionManager scdeviceid = new SessionManager(this);
        HashMap < String, String > scdeviceid1 = scdeviceid.getDeviceId();
        device_id = scdeviceid1.get("device_id");

        SampleApplication application = (SampleApplication) getApplication();
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        // For example, a name "<first>" and store "<shop>" give the label "CartList Page
        // (<first>/<shop>)".
        String name="CartList Page (" + Name +"/"+STORE_NAME +")";
        mTracker.setScreenName(" ANDROID/" + name);
        // One screen-view hit is sent, then one event whose category and action are both that same
        // label.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder().setCategory(name).setAction(name).build());

        // font (medium) is used for plain labels and font1 (heavy) for prices and titles, both
        // here and in every cart row.
        font = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Medium.otf");
        font1 = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Heavy.otf");

        TextView txtrs = (TextView)findViewById(R.id.txtrs);
        txtrs.setTypeface(font1);

        totalprice = (TextView)findViewById(R.id.totalprice);
        totalprice.setTypeface(font1);

        prodtitle = (TextView)findViewById(R.id.prodtitle);
        prodtitle.setTypeface(font1);

        totalitem = (TextView)findViewById(R.id.totalitem);
        totalitem.setTypeface(font);

        checkout = (TextView)findViewById(R.id.checkout);
        checkout.setTypeface(font);

        list = (ListView)findViewById(R.id.list);
        backto = (ImageView)findViewById(R.id.backto);
        // Starts the home screen as a new activity without finishing this one.
        backto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),MainActivity_Home_theame_Four.class);
                startActivity(i);
            }
        });
        // Opens the address list with no extras, so that screen must find the cart on its own.
        checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),Address_list_order_four.class);
                startActivity(i);
            }
        });

        // Created once and reused for every request on this screen, including those sent from the
        // rows.
        progressDialog1 = new SpotsDialog(this,R.style.Customfour);
        // The cart is loaded again each time the activity is created.
        getpost1();

    }
    /**
     * Shows the shared dialog, posts "vid" and "uid" as text parts, and acts on the reply's
     * success code. With "1" it rebuilds the list, header and adapter. With "0" it leaves for the
     * home screen. On a network or parse failure it shows a toast and keeps the rows already on
     * screen.
     */
    public void getpost1(){
        progressDialog1.show();
        ApiServiceCartView service = RetroClient.getApiServiceCartView();
        HashMap<String, RequestBody> params = new HashMap<>();
        // A fixed vid value is sent with every cart request, together with the session's user id.
        params.put("vid", toRequestBody("5e0b4f97a9a26"));
        params.put("uid", toRequestBody(uid));

        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        // A fresh list per load keeps the previous adapter's data apart until the
                        // new adapter replaces it below.
                        mListItem1 = new ArrayList<>();
                        mListItem1.clear();

                        // The total is shown exactly as received. The plus handler later parses
                        // this text with Integer.parseInt, so it has to be a plain whole number.
                        totalprice.setText(response.body().getTotal_amount());
                        prodtitle.setText("Shopping Cart ( "+response.body().getCount()+" PRODUCTS )");

                        // Each entry of getUserRoles is copied field by field. The reply's price
                        // goes into amount and its size into size_name.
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

                        // A new adapter is bound on every load, so all rows are rebuilt and take
                        // their quantities from this reply.
                        AddToCartFour.AddToCartAdapter adapter = new AddToCartFour.AddToCartAdapter(AddToCartFour.this, mListItem1);
                        list.setAdapter(adapter);

                        progressDialog1.dismiss();

                    }
                    // A "0" success code means there is no cart to show here, so the user is taken
                    // back to the home screen.
                    if (response.body().getSuccess().equals("0")) {

                        progressDialog1.dismiss();

                        Intent i = new Intent(getApplicationContext(),MainActivity_Home_theame_Four.class);
                        startActivity(i);
                    }
                    if (response.body().getSuccess().equals("2")) {

                    }




                }
            }



            // Reached on network errors or an unreadable reply. The dialog is closed and the
            // current rows stay as they were.
            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                progressDialog1.dismiss();
                Toast.makeText(AddToCartFour.this, "Could not load the cart. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * Wraps a string as a text/plain body so it can go into the part maps sent by each service. It
     * is static so both the activity and the adapter can call it.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }
    /**
     * An inner (non-static) class, so its rows can use the activity's fonts, total view, shared
     * dialog, finalqty and getpost1.
     */
    public class AddToCartAdapter extends BaseAdapter {
        ArrayList<ProductItem> mToppingListItem;
        private LayoutInflater inflater = null;
        Context ctx;

        public AddToCartAdapter(Context ctx, ArrayList<ProductItem> mToppingListItem) {
            this.ctx = ctx;
            this.mToppingListItem = mToppingListItem;
            inflater = (LayoutInflater) ctx.getSystemService(ctx.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mToppingListItem.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the boxed position rather than the ProductItem at that position.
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
            // Each call inflates a new row and a new Holder. The click handlers below therefore
            // capture this row's own views and its final position.
            final Holder holder = new Holder();
            View rowView = inflater.inflate(R.layout.cart_item_theame_four, null);
            holder.pname = (TextView) rowView.findViewById(R.id.pname);
            holder.size = (TextView) rowView.findViewById(R.id.size);
            holder.qty = (TextView) rowView.findViewById(R.id.qty);
            holder.prodprice = (TextView) rowView.findViewById(R.id.prodprice);
            holder.a = (TextView) rowView.findViewById(R.id.a);
            holder.txtrs = (TextView) rowView.findViewById(R.id.txtrs);

            holder.size.setTypeface(font);
            holder.pname.setTypeface(font1);
            holder.qty.setTypeface(font);
            holder.prodprice.setTypeface(font1);
            holder.txtrs.setTypeface(font1);
            holder.a.setTypeface(font);

            holder.ivProductImage = (ImageView) rowView.findViewById(R.id.ivProductImage);

            holder.btnPlus = (ImageView) rowView.findViewById(R.id.plus);
            holder.btnMinus = (ImageView) rowView.findViewById(R.id.minus);
            holder.remove = (ImageView) rowView.findViewById(R.id.delete);
            holder.edit = (LinearLayout) rowView.findViewById(R.id.edit);

            holder.pname.setText(mToppingListItem.get(position).getProduct_name());

            // A size of "-" marks an item without sizes, shown as "Size -" with "(Free Size)". Any
            // other value is shown as given, and the "a" label keeps its layout text.
            if(mToppingListItem.get(position).getSize_name().equalsIgnoreCase("-")){
                holder.a.setText("Size -");
                holder.size.setText(" (Free Size)");
            }
            else {
                holder.a.setVisibility(View.VISIBLE);
                holder.size.setVisibility(View.VISIBLE);
                holder.size.setText(mToppingListItem.get(position).getSize_name());
            }

            // Quantity and price go onto the row as received. The plus and minus handlers read the
            // quantity back from this view, not from the item.
            holder.qty.setText(mToppingListItem.get(position).getQty());
            holder.prodprice.setText(mToppingListItem.get(position).getAmount());

            // fit() resizes the image to the view's measured bounds, and FIT_XY then stretches it
            // to fill them.
            Picasso.with(ctx).load(mToppingListItem.get(position).getProduct_image()).fit().into(holder.ivProductImage);
            holder.ivProductImage.setScaleType(ImageView.ScaleType.FIT_XY);

            // Asks for confirmation first. Only the Remove button sends the request; Cancel just
            // closes the dialog.
            holder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(AddToCartFour.this, SweetAlertDialog.NORMAL_TYPE);
                    sweetAlertDialog.setTitleText("Remove Product");
                    sweetAlertDialog.setContentText("Are you sure remove this product ?");
                    sweetAlertDialog.setCancelText("Cancel!");
                    sweetAlertDialog.setConfirmText("Remove!");
                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {

                            // The confirm dialog closes before the shared progress dialog opens,
                            // so only one of them is on screen.
                            sweetAlertDialog.dismiss();
                            progressDialog1.show();

                            ApiServiceRemoveCart service = RetroClient.getApiServiceRemoveCart();
                            HashMap<String, RequestBody> params = new HashMap<>();
                            // Only the row's add_to_cart_id is sent; the server works out which
                            // item to delete from that.
                            params.put("add_to_cart_id", toRequestBody(mToppingListItem.get(position).getAdd_to_cart_id()));


                            Call<GetLoginDetail> resultCall = service.send(params);
                            resultCall.enqueue(new Callback<GetLoginDetail>() {
                                @Override
                                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                    if (response.code() == 200) {
                                        if (response.body().getSuccess().equals("1")) {
                                            // A successful remove reloads the whole cart. getpost1
                                            // closes the progress dialog once the new rows are
                                            // bound.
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
                                    Toast.makeText(AddToCartFour.this, "Could not remove the product. Please try again.", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                    sweetAlertDialog.showCancelButton(true);
                    sweetAlertDialog.show();

                    // The buttons are recoloured after show() because the dialog's content views
                    // are created when it is first shown.
                    Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.itemblack));

                    Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                }
            });

            holder.btnPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Remaining stock for this row is parsed on every press, so the bound follows
                    // the last loaded cart.
                    finalqty = Integer.parseInt(mToppingListItem.get(position).getRemain_qty());

                    String qtytext = holder.qty.getText().toString();
                    String totalpricetext = totalprice.getText().toString();
                    String product = mToppingListItem.get(position).getAmount();
                    String productpriceh = holder.prodprice.getText().toString();

                    // The total, the quantity, the item amount and the row price must all be plain
                    // whole numbers. Each one is parsed before the stock check, and any of them
                    // can throw.
                    Integer a = Integer.parseInt(totalpricetext);
                    Integer b = Integer.parseInt(qtytext);
                    Integer plus = Integer.parseInt(product);
                    Integer plusprice = Integer.parseInt(productpriceh);
                    // Only increase while below the remaining stock
                    if (b >= 1 && b < finalqty) {
                        b++;
                        String newsum = String.valueOf(b);
                        // The row shows the new quantity before the server answers, and the
                        // request sends that same text.
                        holder.qty.setText(newsum);

                        progressDialog1.show();
                        ApiServiceUpdateCart service = RetroClient.getApiServiceUpdateCart();
                        HashMap<String, RequestBody> params = new HashMap<>();
                        params.put("qty", toRequestBody(holder.qty.getText().toString()));
                        params.put("add_to_cart_id", toRequestBody(mToppingListItem.get(position).getAdd_to_cart_id()));


                        Call<GetLoginDetail> resultCall = service.send(params);
                        resultCall.enqueue(new Callback<GetLoginDetail>() {
                            @Override
                            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                if (response.code() == 200) {
                                    if (response.body().getSuccess().equals("1")) {
                                        // On success the cart is reloaded, so the row quantity and
                                        // the header total are replaced by the server's values.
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
                                // Puts back the quantity from the last loaded cart, undoing the
                                // change made before the request.
                                holder.qty.setText(mToppingListItem.get(position).getQty());
                                Toast.makeText(AddToCartFour.this, "Could not update the quantity. Please try again.", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }

                }

            });
            // Unlike plus, this handler does not check remaining stock; it only checks the row's
            // current text.
            holder.btnMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String qtytext = holder.qty.getText().toString();

                    Integer b = Integer.parseInt(qtytext);
                    // getText returns a CharSequence, which is compared with the String "1". When
                    // they differ, a quantity of 3 becomes 2 and "2" is sent.
                    if (!holder.qty.getText().equals("1")) {

                        b--;
                        String newsum = String.valueOf(b);

                        holder.qty.setText(newsum);

                        progressDialog1.show();
                        ApiServiceUpdateCart service = RetroClient.getApiServiceUpdateCart();
                        HashMap<String, RequestBody> params = new HashMap<>();
                        // The new quantity is sent as the text now on the row, together with the
                        // item's cart id.
                        params.put("qty", toRequestBody(holder.qty.getText().toString()));
                        params.put("add_to_cart_id", toRequestBody(mToppingListItem.get(position).getAdd_to_cart_id()));


                        Call<GetLoginDetail> resultCall = service.send(params);
                        resultCall.enqueue(new Callback<GetLoginDetail>() {
                            @Override
                            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                if (response.code() == 200) {
                                    if (response.body().getSuccess().equals("1")) {
                                        // As with plus, a success reloads the cart, so every row
                                        // and the total come from the new reply.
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
                                // Puts back the quantity from the last loaded cart when the update
                                // cannot reach the server.
                                holder.qty.setText(mToppingListItem.get(position).getQty());
                                Toast.makeText(AddToCartFour.this, "Could not update the quantity. Please try again.", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }

                }
            });

            return rowView;
        }

        /**
         * Holds one row's views. A new Holder is made for each getView call and captured by that
         * row's handlers.
         */
        public class Holder {
            TextView pname, size, qty, prodprice, a,txtrs;
            ImageView btnMinus, btnPlus, ivProductImage,remove;
            LinearLayout edit;


        }


    }


    /**
     * super finishes this activity first, then the home screen is started, so Back always ends on
     * the home screen rather than the previous one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(getApplicationContext(),MainActivity_Home_theame_Four.class);
        startActivity(i);
    }
}
