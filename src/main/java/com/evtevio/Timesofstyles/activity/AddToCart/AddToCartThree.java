/*
 * Shows the signed-in user's cart. Users can change quantities, remove items or move an item to
 * the wishlist, and can go on to address selection for checkout. onCreate reads the user id and
 * names from SessionManager, sets fonts and analytics, wires the header buttons and then calls
 * getpost1. getpost1 fetches the cart and hands a fresh list of ProductItem to the inner
 * AddToCartAdapter. Each row action in the adapter sends its own request and, on a success "1"
 * reply, calls getpost1 again so the totals and rows are rebuilt from the server. The adapter
 * relies on the uid field and the shared progressDialog1 that onCreate sets up.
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
import com.evtevio.Timesofstyles.Api.ApiServicewishAddRemove;
import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.ApiModel.ProductItem;
import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.AddressOrderList.Address_list_order_Three;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home_theame_three;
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

public class AddToCartThree extends AppCompatActivity {
    ImageView backto;
    Typeface font,font1;
    String uid,Name,Email,Mobile,STORE_NAME,device_id;
    /**
     * Holds the rows from the latest successful cart load. getpost1 replaces it with a new list
     * each time, and the adapter built from it keeps that list reference.
     */
    ArrayList<ProductItem> mListItem1;
    /**
     * totalprice shows the cart total as text from the server, and the plus handler reads it back
     * from this view.
     */
    TextView bagcount,totalitem,totalprice,prodtitle,checkout;
    ListView list;
    int count=0;
    String check="0",qty;
    /**
     * Stock limit for the row last tapped with plus, taken from that row's remain_qty and
     * overwritten on every plus click.
     */
    int finalqty;
    String user_id="";
    String Theame="1";
    String Address_id="0";
    String status;
    SpotsDialog progressDialog1;
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Copies the current configuration and forces fontScale to 1, so the user's system
        // font-size setting does not resize this screen's text.
        Configuration overrideConfiguration = new Configuration(newBase.getResources().getConfiguration());
        float fontScale = 1;
        overrideConfiguration.fontScale = fontScale;
        // applyOverrideConfiguration has to run before resources are first read, which is why it
        // sits in attachBaseContext rather than in onCreate.
        applyOverrideConfiguration(overrideConfiguration);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_to_cart_three);

        // Installs MyExceptionHandler, given this activity and its class, as the default handler
        // for uncaught exceptions.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this,
                AddToCartThree.class));
        SessionManager user = new SessionManager(this);
        HashMap<String, String> uu = user.getUserDetails();
        // The keys "uid", "fname", "email" and "phone" are read from the session map; a missing
        // key gives null. uid is later sent with the cart, wishlist requests.
        uid = uu.get("uid");

        Name = uu.get("fname");
        Email= uu.get("email");
        Mobile= uu.get("phone");

        HashMap<String, String> stm = user.getstorename();
        STORE_NAME= stm.get("sname");

        // A second SessionManager is created here only to read the stored device id.
        SessionManager scdeviceid = new SessionManager(this);
        HashMap<String, String> udeviceid = scdeviceid.getDeviceId();
        device_id= udeviceid.get("device_id");

        // The Medium and Bold Poppins faces are loaded from assets once here and reused by the
        // adapter for every row it binds.
        font = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Medium.ttf");
        font1 = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Bold.ttf");

        // Analytics............//
        SampleApplication application = (SampleApplication) getApplication();
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        // For a user named A in store S, the name is "CartList Page (A/S)" and the screen is
        // reported as " ANDROID/CartList Page (A/S)". The same text is also used as both the
        // category and the action of an event.
        String name= "CartList Page"+" "+"("+Name+"/"+STORE_NAME+")";
        mTracker.setScreenName(" " + "ANDROID" + "/" + name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder().setCategory(name).setAction(name).build());

        totalprice = (TextView) findViewById(R.id.totalprice);
        totalprice.setTypeface(font1);


        TextView rs = (TextView) findViewById(R.id.rs);
        rs.setTypeface(font1);
        TextView addtocart = (TextView) findViewById(R.id.addtocart);
        addtocart.setTypeface(font1);
        prodtitle = (TextView) findViewById(R.id.prodtitle);
        prodtitle.setTypeface(font1);
        totalitem = (TextView) findViewById(R.id.totalitem);
        totalitem.setTypeface(font);
        checkout= (TextView) findViewById(R.id.checkout);
        checkout.setTypeface(font1);

        list = (ListView) findViewById(R.id.list);
        bagcount = (TextView) findViewById(R.id.bagcount);
        bagcount.setTypeface(font);
        backto = (ImageView) findViewById(R.id.backto);

        // The cart icon and the back arrow both start the theme-three home screen.
        LinearLayout cart = (LinearLayout) findViewById(R.id.cart);
        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(), MainActivity_Home_theame_three.class);
                startActivity(i);
            }
        });
        backto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(), MainActivity_Home_theame_three.class);
                startActivity(i);
            }
        });
        // Checkout moves on to the address list without passing any cart data in the intent.
        checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(), Address_list_order_Three.class);
                startActivity(i);
            }
        });

        // Every request on this screen shares this one dialog. It is dismissed when the cart load
        // ends, or when another request fails or replies with success "0".
        progressDialog1 = new SpotsDialog(AddToCartThree.this, R.style.Customthree);
        // The first load runs only after the dialog exists, since getpost1 shows it straight away.
        getpost1();
    }
    /**
     * Loads the cart for uid and rebuilds the whole list, and also serves as the refresh step
     * after each successful remove, quantity update or move to the wishlist. It shows
     * progressDialog1 first, then sends the multipart fields "vid" (a fixed value) and "uid".
     */
    public void getpost1(){
        progressDialog1.show();
        ApiServiceCartView service =  RetroClient.getApiServiceCartView();
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("vid", toRequestBody("5e0b4f97a9a26"));
        params.put("uid", toRequestBody(uid));
        // send returns a Call that is enqueued below, so this method returns before any reply
        // arrives. Retrofit delivers the callback on the main thread, which lets it touch views
        // directly.
        Call<GetLoginDetail> resultCall = service.send(params);


        // Retrofit gives a body only for successful HTTP codes, which is why the 200 check comes
        // before any body() call. "success" is compared as a string: "1" fills the list, "0" goes
        // back to the home screen, and "2" only closes the dialog.
        resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        // A new list is built for each load, so rows from an earlier load are
                        // never mixed into this one.
                        mListItem1 = new ArrayList<>();
                        mListItem1.clear();
                        progressDialog1.dismiss();
                        // The total and item count come straight from the reply. With three
                        // entries in getUserRoles, the banner reads "You Have 3 items in your
                        // shopping cart".
                        totalprice.setText(response.body().getTotal_amount());
                        prodtitle.setText("Cart");
                        bagcount.setText("You Have" +" "+response.body().getUserRoles().size()+" "+"items in your shopping cart");
                        // Each server entry is copied into a ProductItem. Price becomes amount and
                        // size becomes size_name, the fields the adapter reads when it binds a
                        // row.
                        for (int i = 0; i < response.body().getUserRoles().size(); i++) {
                            ProductItem p = new ProductItem();
                            p.setAdd_to_cart_id(response.body().getUserRoles().get(i).getAdd_to_cart_id());
                            p.setPid(response.body().getUserRoles().get(i).getPid());
                            p.setProduct_name(response.body().getUserRoles().get(i).getProduct_name());
                            p.setProduct_image(response.body().getUserRoles().get(i).getProduct_image());
                            p.setAmount(response.body().getUserRoles().get(i).getPrice());
                            p.setQty(response.body().getUserRoles().get(i).getQty());
                            p.setSize_name(response.body().getUserRoles().get(i).getSize());
                            p.setRemain_qty(response.body().getUserRoles().get(i).getRemain_qty());
                            mListItem1.add(p);
                        }
                        // A new adapter is set on each load, so getView binds against the list
                        // from this reply.
                        AddToCartAdapter adapter = new AddToCartAdapter(AddToCartThree.this, mListItem1);
                        list.setAdapter(adapter);
                    }
                    if (response.body().getSuccess().equals("0")) {
                        progressDialog1.dismiss();
                        Intent i=new Intent(getApplicationContext(), MainActivity_Home_theame_three.class);
                        startActivity(i);
                    }
                    if (response.body().getSuccess().equals("2")) {
                        progressDialog1.dismiss();

                    }
                } else {
                    progressDialog1.dismiss();
                }

            }
            // Network errors and failures while handling the reply land here. The dialog closes
            // and a short toast asks the user to try again.
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                progressDialog1.dismiss();
                Toast.makeText(AddToCartThree.this, "Could not load the cart. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Wraps a string as a text/plain part, the form each entry of the multipart field maps takes.
     */
    public static  RequestBody toRequestBody (String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }
    /**
     * The default back handling runs first and finishes this activity, then the home screen is
     * started in its place.
     */
    @Override
    public void onBackPressed() {
        super     .onBackPressed();
        Intent i=new Intent(getApplicationContext(), MainActivity_Home_theame_three.class);
        startActivity(i);

    }
    /**
     * Binds one cart row per ProductItem and wires that row's remove, move-to-wishlist, plus and
     * minus actions to the cart services.
     */
    public class AddToCartAdapter extends BaseAdapter {
        Context ctx;

        private LayoutInflater inflater = null;
        ArrayList<ProductItem> mToppingListItem;
        public AddToCartAdapter(Context mainActivity, ArrayList<ProductItem> toppingListItem) {
            this.ctx = mainActivity;

            this.mToppingListItem = toppingListItem;
            inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // The row count is the size of the list given at construction, which is the list from
            // the load that created this adapter.
            return mToppingListItem.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position index rather than the ProductItem. The handlers below read
            // items from mToppingListItem directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        /**
         * Views of one row, looked up once in getView and captured by that row's listeners.
         */
        public class Holder {
            TextView pname,size,qty,prodprice,a,rs;
            ImageView ivProductImage,btnPlus,btnMinus,remove,fav;
            LinearLayout edit;
        }
        /**
         * Each call inflates a fresh row and Holder, and convertView is not reused, so every
         * listener is bound with this call's position and holder.
         */
        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Holder holder = new Holder();
            View rowView;
            rowView = inflater.inflate(R.layout.cart_item_three, null);
            holder.pname = (TextView) rowView.findViewById(R.id.pname);
            holder.size = (TextView) rowView.findViewById(R.id.size);
            holder.qty = (TextView) rowView.findViewById(R.id.qty);
            holder.prodprice = (TextView) rowView.findViewById(R.id.prodprice);
            holder.a = (TextView) rowView.findViewById(R.id.a);
            holder.rs = (TextView) rowView.findViewById(R.id.rs);
            holder.size.setTypeface(font);
            holder.pname.setTypeface(font);
            holder.qty.setTypeface(font);
            holder.prodprice.setTypeface(font);
            holder.a.setTypeface(font);
            holder.rs.setTypeface(font);
            holder.ivProductImage = (ImageView) rowView.findViewById(R.id.ivProductImage);
            holder.btnPlus = (ImageView) rowView.findViewById(R.id.plus);
            holder.btnMinus = (ImageView) rowView.findViewById(R.id.minus);
            holder.remove = (ImageView) rowView.findViewById(R.id.delete);
            holder.edit = (LinearLayout) rowView.findViewById(R.id.edit);
            holder.fav = (ImageView) rowView.findViewById(R.id.fav);

            holder.pname.setText(mToppingListItem.get(position).getProduct_name());
            // A size of "-" marks a product with no size, shown as "Size -" with "(Free Size)".
            // Any other value is shown as is, and both size labels are made visible.
            if(mToppingListItem.get(position).getSize_name().equalsIgnoreCase("-")){
                holder.a.setText("Size"+" "+"-");
                holder.size.setText(" "+"(Free Size)");
            }
            else {
                holder.a.setVisibility(View.VISIBLE);
                holder.size.setVisibility(View.VISIBLE);
                holder.size.setText(mToppingListItem.get(position).getSize_name());
            }
            holder.qty.setText(mToppingListItem.get(position).getQty());
            holder.prodprice.setText(mToppingListItem.get(position).getAmount());
            // Picasso loads the image URL, and fit() scales it to the measured size of the view.
            Picasso.with(ctx).load(mToppingListItem.get(position).getProduct_image()).fit().into(holder.ivProductImage);
            holder.ivProductImage.setScaleType(ImageView.ScaleType.FIT_XY);



            // Remove asks for confirmation first, and only the confirm button sends the request.
            holder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final SweetAlertDialog sweetAlertDialog =new SweetAlertDialog(AddToCartThree.this, SweetAlertDialog.NORMAL_TYPE);
                    sweetAlertDialog.setTitleText("Remove Product");
                    sweetAlertDialog.setContentText("Are you sure remove this product ?");
                    sweetAlertDialog.setCancelText("Cancel!");
                    sweetAlertDialog.setConfirmText("Remove!");
                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sweetAlertDialog.dismiss();

                            ApiServiceRemoveCart service =  RetroClient.getApiServiceRemoveCart();
                            HashMap<String,RequestBody> params = new HashMap<>();
                            // The server identifies the row by its add_to_cart_id alone.
                            params.put("add_to_cart_id", toRequestBody(mToppingListItem.get(position).getAdd_to_cart_id()));


                            Call<GetLoginDetail> resultCall = service.send(params);

                            resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
                                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                    if (response.code() == 200) {
                                        // On success the whole cart is reloaded, which refreshes
                                        // the total and count and drops the removed row.
                                        if (response.body().getSuccess().equals("1")) {
                                            getpost1();}
                                        if (response.body().getSuccess().equals("0")) {
                                            progressDialog1.dismiss();
                                        }
                                        if (response.body().getSuccess().equals("2")){
                                        }
                                    }

                                }
                                public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                }
                            });
                        }
                    });
                    sweetAlertDialog.showCancelButton(true);
                    sweetAlertDialog.show();

/////Remove/Confirm ////
                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.threenew));

/////Cancel///
                    Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                }
            });

            // Moving an item to the wishlist takes two steps: first the cart row is removed, then,
            // only if that reply is "1", the product is added by pid for this uid.
            holder.fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final SweetAlertDialog sweetAlertDialog =new SweetAlertDialog(AddToCartThree.this, SweetAlertDialog.NORMAL_TYPE);
                    sweetAlertDialog.setTitleText("Remove Product");
                    sweetAlertDialog.setContentText("Are you sure remove this product and Added to WishList?");
                    sweetAlertDialog.setCancelText("Cancel!");
                    sweetAlertDialog.setConfirmText("Remove!");
                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sweetAlertDialog.dismiss();

                            ApiServiceRemoveCart service =  RetroClient.getApiServiceRemoveCart();
                            HashMap<String,RequestBody> params = new HashMap<>();
                            params.put("add_to_cart_id", toRequestBody(mToppingListItem.get(position).getAdd_to_cart_id()));


                            Call<GetLoginDetail> resultCall = service.send(params);

                            resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
                                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                    if (response.code() == 200) {
                                        if (response.body().getSuccess().equals("1")) {
                                            // getpost1 only enqueues the reload, and getpost1
                                            // builds a new list while this adapter keeps the old
                                            // list object. So position still finds the removed
                                            // product's pid on the lines below.
                                            getpost1();
                                            // Once removed from the cart, add the product to the wishlist
                                            ApiServicewishAddRemove service =  RetroClient.getApiServicewishAddRemove();
                                            HashMap<String, RequestBody> params = new HashMap<>();
                                            params.put("pid", toRequestBody(mToppingListItem.get(position).getPid()));
                                            params.put("uid", toRequestBody(uid));


                                            Call<GetLoginDetail> resultCall = service.send(params);

                                            resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
                                                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                                    if (response.code() == 200) {
                                                        if (response.body().getSuccess().equals("1")) {

                                                        }
                                                    }

                                                }
                                                // If the wishlist add fails after the row was
                                                // removed, a long toast reports that the product
                                                // left the cart but did not reach the wishlist.
                                                public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                                    Toast.makeText(AddToCartThree.this, "The product was removed from the cart but could not be added to the wishlist.", Toast.LENGTH_LONG).show();
                                                }
                                            });

                                        }
                                        if (response.body().getSuccess().equals("0")) {
                                            progressDialog1.dismiss();
                                        }
                                        if (response.body().getSuccess().equals("2")){
                                        }
                                    }

                                }
                                public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                }
                            });
                        }
                    });
                    sweetAlertDialog.showCancelButton(true);
                    sweetAlertDialog.show();

/////Remove/Confirm ////
                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.threenew));

/////Cancel///
                    Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                }
            });
            holder.btnPlus.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Worked case: with remain_qty "5" and a shown qty of "3", sum is 3 and passes
                    // both 3 >= 1 and 3 < 5, so 4 is shown and sent. At a shown qty of 5 nothing
                    // happens. The row and total texts are parsed as integers at tap time, before
                    // the check.
                    finalqty=Integer.parseInt(mToppingListItem.get(position).getRemain_qty());
                    String  qtytext= holder.qty.getText().toString();
                    String  totalpricetext= totalprice.getText().toString();
                    String  product= mToppingListItem.get(position).getAmount();
                    String  productpriceh= holder.prodprice.getText().toString();
                    int  tt= Integer.parseInt(totalpricetext);
                    int sum = Integer.parseInt(qtytext);
                    int  p= Integer.parseInt(product);
                    int  pp= Integer.parseInt(productpriceh);
                    // Only increase while stock remains
                    if(sum>=1 && sum<finalqty){
                        sum +=1;
                        String val = String.valueOf(sum);
                        // The new quantity is shown at once and then sent from the text. The row
                        // keeps this value until a success "1" reply causes a reload, or is reset
                        // if the request fails.
                        holder.qty.setText(val+"");
                        progressDialog1.show();
                        // The update sends the new quantity and the add_to_cart_id. The server's
                        // reply, not local arithmetic, then sets the total through getpost1.
                        ApiServiceUpdateCart service =  RetroClient.getApiServiceUpdateCart();
                        HashMap<String, RequestBody> params = new HashMap<>();
                        params.put("qty", toRequestBody(holder.qty.getText().toString()));
                        params.put("add_to_cart_id", toRequestBody(mToppingListItem.get(position).getAdd_to_cart_id()));
                        Call<GetLoginDetail> resultCall = service.send(params);

                        resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
                            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                if (response.code() == 200) {
                                    if (response.body().getSuccess().equals("1")) {
                                        getpost1();}
                                    if (response.body().getSuccess().equals("0")) {
                                        progressDialog1.dismiss();
                                    }
                                    if (response.body().getSuccess().equals("2")){
                                    }
                                }

                            }
                            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                progressDialog1.dismiss();
                                // On a network failure the row falls back to the quantity from the
                                // last load.
                                holder.qty.setText(mToppingListItem.get(position).getQty());
                            }
                        });
                    }
                }
            });

            holder.btnMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Minus works from the shown quantity: a shown 3 becomes 2, which is displayed
                    // and sent just like a plus step.
                    String qtytext = holder.qty.getText().toString();
                    int sum = Integer.parseInt(qtytext);
                    if(!holder.qty.getText().equals("1")){
                        sum -=1;
                        String val = String.valueOf(sum);
                        holder.qty.setText(val + "");
                        // progressDialog1 stays up until the reload triggered by a "1" reply ends,
                        // or until a "0" reply or a failure closes it.
                        progressDialog1.show();
                        ApiServiceUpdateCart service =  RetroClient.getApiServiceUpdateCart();
                        HashMap<String, RequestBody> params = new HashMap<>();
                        params.put("qty", toRequestBody(holder.qty.getText().toString()));
                        params.put("add_to_cart_id", toRequestBody(mToppingListItem.get(position).getAdd_to_cart_id()));
                        Call<GetLoginDetail> resultCall = service.send(params);

                        resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
                            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                if (response.code() == 200) {
                                    if (response.body().getSuccess().equals("1")) {
                                        getpost1();}
                                    if (response.body().getSuccess().equals("0")) {
                                        progressDialog1.dismiss();
                                    }
                                    if (response.body().getSuccess().equals("2")){
                                    }
                                }

                            }
                            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                // As with plus, the last loaded quantity is shown again when the
                                // request fails.
                                progressDialog1.dismiss();
                                holder.qty.setText(mToppingListItem.get(position).getQty());
                            }
                        });


                    }

                }
            });


            // The row is returned fully bound, and nothing is kept between calls except the
            // listeners attached to it.
            return rowView;
        }
    }






}
