/*
 * Shows the signed-in user's shopping cart, lets them change line quantities or remove lines, and
 * leads on to address selection or back to the home screen. onCreate reads the user's details from
 * SessionManager, logs an analytics screen view, wires the header buttons and then calls getpost1.
 * getpost1 fetches the cart and fills the list through the inner adapter. Each row's plus, minus
 * and delete controls send their own update or remove request; when the server answers success
 * "1", they call getpost1 again so the list, total and count are rebuilt from server data.
 * progressDialog1 is shared by all of these calls: every request shows it and the reply handlers
 * dismiss it.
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
import com.evtevio.Timesofstyles.activity.AddressOrderList.Address_list_order_five;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
import com.evtevio.Timesofstyles.activity.FontawsomeLib.FontAwesome;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home_Five;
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

public class AddToCartFive extends AppCompatActivity {
    /**
     * Regular and bold faces loaded in onCreate; the adapter reads both when it builds rows, so
     * they must be set before the first fetch completes.
     */
    Typeface font,font1;
    ImageView backto;
    TextView prodtitle,totalitem;
    TextView checkout;
    ListView list;
    TextView totalprice;
    int count = 0;
    /**
     * Stock limit of the row whose plus button was pressed last, taken from that row's remain qty
     * just before the limit check; it is shared by all rows but only read straight after it is
     * set.
     */
    int finalqty;
    String status;
    /**
     * Cart lines from the latest successful fetch; each success assigns a new list, which is then
     * handed to a new adapter.
     */
    ArrayList<ProductItem> mListItem1;
    /**
     * The one progress dialog used by the first load and by every row action, so overlapping
     * actions show and dismiss the same instance.
     */
    SpotsDialog progressDialog1;
    String qty;
    String device_id;
    String user_id = "";
    String Address_id = "0";
    String uid;
    String Name, Email, Mobile,STORE_NAME;
    String check = "0";

    /**
     * Copies the incoming configuration with fontScale forced to 1.0 and applies it before any
     * view is inflated, so the system font-size setting does not resize text on this screen.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        Configuration override = new Configuration(newBase.getResources().getConfiguration());
        override.fontScale = 1.0f;
        applyOverrideConfiguration(override);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_to_cart_theame_five);
        // Sets the process-wide default handler for uncaught exceptions to a MyExceptionHandler
        // built from this activity and its class.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this,AddToCartFive.class));
        FontAwesome.applyToAllViews(this, findViewById(R.id.activity_main));
        SessionManager user = new SessionManager(this);
        // Of the session values, only uid is sent to the cart service; name and store name only
        // label the analytics hits below.
        HashMap<String, String> uu = user.getUserDetails();
        uid = uu.get("uid");
        Name = uu.get("fname");
        Email = uu.get("email");
        Mobile = uu.get("phone");
        HashMap<String, String> sname = user.getstorename();
        STORE_NAME = sname.get("sname");
        SessionManager scdeviceid = new SessionManager(AddToCartFive.this);
        HashMap<String, String> deviceid = scdeviceid.getDeviceId();
        device_id = deviceid.get("device_id");

        SampleApplication application = (SampleApplication) getApplication();
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        // Label of the form "CartList Page (fname/store name)"; it becomes the screen name with an
        // " ANDROID/" prefix and is also used as both category and action of one event hit.
        String Page = "CartList Page " + "(" + Name + "/" + STORE_NAME +")";
        mTracker.setScreenName(" ANDROID/" + Page);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder().setCategory(Page).setAction(Page).build());
        font = Typeface.createFromAsset(getAssets(), "fonts/Nunito/NunitoSans-Regular.ttf");
        font1 = Typeface.createFromAsset(getAssets(), "fonts/Nunito/NunitoSans-Bold.ttf");
        TextView txtrs =(TextView)findViewById(R.id.txtrs);
        txtrs.setTypeface(font1);
        totalprice = (TextView) findViewById(R.id.totalprice);
        totalprice.setTypeface(font1);

        prodtitle = (TextView) findViewById(R.id.prodtitle);
        prodtitle.setTypeface(font1);

        totalitem = (TextView) findViewById(R.id.totalitem);
        totalitem.setTypeface(font);


        checkout = (TextView)findViewById(R.id.checkout);
        checkout.setTypeface(font);

        list = (ListView) findViewById(R.id.list);

        backto = (ImageView) findViewById(R.id.backto);
        // Opens the home screen as a new activity without finishing this one.
        backto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), MainActivity_Home_Five.class);
                startActivity(i);
            }
        });

        // Moves on to the address list; no cart data is put in the intent.
        checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Address_list_order_five.class);
                startActivity(i);
            }
        });

        // The dialog has to exist before getpost1 runs, because getpost1 shows it at once.
        progressDialog1 = new SpotsDialog(AddToCartFive.this, R.style.Customfive);
        getpost1();
    }

    /**
     * Loads the cart asynchronously: shows the dialog, posts vid and uid, and on reply either
     * rebuilds the list, leaves for home, or just dismisses the dialog. It is also the refresh
     * step that every successful row action calls.
     */
    public void getpost1() {
        progressDialog1.show();
        ApiServiceCartView service = RetroClient.getApiServiceCartView();
        HashMap<String, RequestBody> params = new HashMap<>();
        // A fixed vid string is sent with every cart fetch, next to the session uid.
        params.put("vid", toRequestBody("5e0b4f97a9a26"));
        params.put("uid", toRequestBody(uid));

        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                progressDialog1.dismiss();

                // A non-200 reply only dismisses the dialog, and the list keeps whatever it showed
                // before.
                if (response.code() == 200) {

                    if (response.body().getSuccess().equals("1")) {
                        mListItem1 = new ArrayList<>();
                        mListItem1.clear();
                        // The total and count are shown exactly as the server sends them; the plus
                        // handler later reads this total text back and parses it as an int.
                        totalprice.setText(response.body().getTotal_amount());
                        prodtitle.setText("Shopping Cart ( " +response.body().getCount() + " PRODUCTS )");

                        // Each server line is copied into a ProductItem, with price stored as the
                        // amount and size as the size name. Remain qty becomes the stock limit
                        // that the plus button checks.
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
                        // A new adapter on each load means row views, and the positions their
                        // listeners captured, always match the list that was just built.
                        AddToCartAdapter adapter = new AddToCartAdapter(AddToCartFive.this, mListItem1);
                        list.setAdapter(adapter);
                        progressDialog1.dismiss();
                    }

                    // Success "0" sends the user to the home screen instead of showing the list.
                    if (response.body().getSuccess().equals("0")) {
                        progressDialog1.dismiss();
                        Intent i = new Intent(getApplicationContext(), MainActivity_Home_Five.class);
                        startActivity(i);

                    }

                    if (response.body().getSuccess().equals("2")) {

                    }
                }

            }

            // A network or parsing failure only hides the dialog and leaves the list unchanged.
            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                progressDialog1.dismiss();
            }
        });
    }

    /**
     * Wraps a string in a text/plain RequestBody; every parameter map in this file is built
     * through it.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    /**
     * Builds one cart row per ProductItem and handles the row's remove, plus and minus actions,
     * each of which calls the activity's services and getpost1.
     */
    public class AddToCartAdapter extends BaseAdapter {
        Context ctx;
        private LayoutInflater inflater = null;
        ArrayList<ProductItem> mToppingListItem;


        public AddToCartAdapter(Context context, ArrayList<ProductItem> selectedList) {
            ctx = context;
            mToppingListItem = selectedList;
            inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return mToppingListItem.size();
        }

        /**
         * Returns the position itself rather than the ProductItem at that position.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
        @SuppressWarnings("deprecation")
        public View getView(final int position, View convertView, ViewGroup parent) {
            final AddToCartAdapter.Holder holder = new AddToCartAdapter.Holder();
            View rowView = inflater.inflate(R.layout.cart_item_theame_five, null);

            holder.pname = (TextView) rowView.findViewById(R.id.pname);
            holder.size = (TextView) rowView.findViewById(R.id.size);
            holder.qty = (TextView) rowView.findViewById(R.id.qty);
            holder.prodprice = (TextView) rowView.findViewById(R.id.prodprice);
            holder.a = (TextView)rowView.findViewById(R.id.a);
            holder.txtrs = (TextView)rowView.findViewById(R.id.txtrs);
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

            // A size of "-" shows as "Size -" followed by " (Free Size)"; any other size is shown
            // as given.
            if (mToppingListItem.get(position).getSize_name().equalsIgnoreCase("-")) {
                holder.a.setText("Size -");
                holder.size.setText(" (Free Size)");
            }else {
                holder.a.setVisibility(View.VISIBLE);

                holder.size.setVisibility(View.VISIBLE);
                holder.size.setText(mToppingListItem.get(position).getSize_name());
            }

            holder.qty.setText(mToppingListItem.get(position).getQty());
            holder.prodprice.setText(mToppingListItem.get(position).getAmount());
            // Picasso's fit() loads the image at the view's measured size, and FIT_XY then
            // stretches it to fill the view.
            Picasso.with(ctx).load(mToppingListItem.get(position).getProduct_image()).fit().into(holder.ivProductImage);
            holder.ivProductImage.setScaleType(ImageView.ScaleType.FIT_XY);


            // Asks for confirmation first; only the confirm button sends the remove request for
            // this row's cart id.
            holder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(AddToCartFive.this, SweetAlertDialog.NORMAL_TYPE);
                    sweetAlertDialog.setTitleText("Remove Product");
                    sweetAlertDialog.setContentText("Are you sure remove this product ?");
                    sweetAlertDialog.setCancelText("Cancel!");
                    sweetAlertDialog.setConfirmText("Remove!");
                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            progressDialog1.show();
                            ApiServiceRemoveCart service = RetroClient.getApiServiceRemoveCart();
                            HashMap<String, RequestBody> params = new HashMap<>();
                            // Uses the position captured when this row was built; because a
                            // success reloads the list and makes a new adapter, positions are
                            // renewed after each change.
                            params.put("add_to_cart_id", toRequestBody(mToppingListItem.get(position).getAdd_to_cart_id()));
                            Call<GetLoginDetail> resultCall = service.send(params);
                            resultCall.enqueue(new Callback<GetLoginDetail>() {
                                @Override
                                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                    if(response.code()==200) {
                                        if (response.body().getSuccess().equals("1")) {
                                            // On success the dialog stays visible, and getpost1
                                            // shows it again and dismisses it when the refreshed
                                            // cart arrives.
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
                    // After show(), the confirm button gets the text_blue background and the
                    // cancel button the gray button colour.
                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.text_blue));
                    Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

                }
            });
            holder.btnPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads this row's stock limit, shown quantity, cart total, unit amount and
                    // shown price, and parses all five as ints before the limit check. A
                    // non-integer value in any of them throws before a request is made.
                    finalqty = Integer.parseInt(mToppingListItem.get(position).getRemain_qty());
                    String qtytext = holder.qty.getText().toString();
                    String totalpricetext = totalprice.getText().toString();
                    String product = mToppingListItem.get(position).getAmount();
                    String productpriceh = holder.prodprice.getText().toString();
                    int Totalprice = Integer.parseInt(totalpricetext);
                    int sum = Integer.parseInt(qtytext);
                    int product1 = Integer.parseInt(product);
                    int productprice = Integer.parseInt(productpriceh);

                    // Only quantities from 1 up to one below the stock limit are raised. For
                    // example, qty 2 with remain qty 5 becomes 3 and is sent; qty 5 with remain
                    // qty 5 is left alone and nothing is sent.
                    if (sum >= 1) {
                        if (sum < finalqty) {
                            sum++;
                            String newsum = String.valueOf(sum);
                            // The new quantity is written to the row first because the request
                            // reads it back from the text view; error paths below restore the last
                            // fetched value.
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
                                    // Success "1" reloads the cart; "0" only hides the dialog;
                                    // "2", a non-200 code or a failure hide it and put back the
                                    // quantity from the last fetch.
                                    if(response.code()==200){
                                        if (response.body().getSuccess().equals("1")) {
                                            getpost1();
                                        }

                                        if (response.body().getSuccess().equals("0")) {
                                            progressDialog1.dismiss();

                                        }
                                        if (response.body().getSuccess().equals("2")) {
                                            progressDialog1.dismiss();
                                            holder.qty.setText(mToppingListItem.get(position).getQty());
                                        }
                                    } else {
                                        progressDialog1.dismiss();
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


                }
            });
            holder.btnMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Lowers this row's quantity by one and sends it; there is no stock check, and
                    // the lower bound is the text "1".
                    String qtytext = holder.qty.getText().toString();
                    int sum = Integer.parseInt(qtytext);


                    // When the shown text equals "1", the press changes nothing; otherwise, for
                    // example, 3 becomes 2 and 2 is sent.
                    if (holder.qty.getText().equals("1")) {
                        sum = Integer.parseInt(qtytext);

                    } else {
                        sum--;
                        String newsum = String.valueOf(sum);
                        // As with plus, the new value must be in the text view before the request,
                        // because the qty parameter is read from it.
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
                                // Success "1" reloads the cart and "0" hides the dialog. A non-200
                                // code or a "2" leaves the decreased quantity and the dialog
                                // showing.
                                if(response.code()==200){
                                    if (response.body().getSuccess().equals("1")) {
                                        getpost1();

                                    }
                                    if (response.body().getSuccess().equals("0")) {
                                        progressDialog1.dismiss();
                                    }
                                    if (response.body().getSuccess().equals("2")) {
                                    }

                                }

                            }

                            // On failure the row goes back to the quantity from the last fetch.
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

        /**
         * Per-row view references set by getView; final in getView so the click listeners can
         * update this row's quantity text.
         */
        public class Holder {
            TextView size, pname, prodprice, qty,a,txtrs;
            ImageView ivProductImage,btnPlus,btnMinus,remove;
            LinearLayout edit;

        }

    }

    /**
     * Lets the default back handling finish this activity, then starts the home screen as a new
     * activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(getApplicationContext(), MainActivity_Home_Five.class);
        startActivity(i);
    }
}
