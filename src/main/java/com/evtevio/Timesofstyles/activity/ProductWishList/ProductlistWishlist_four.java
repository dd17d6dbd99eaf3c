/*
 * Shows the signed-in user's wishlist as a grid, keeps a cart-count badge current, and lets the
 * user open a product or take it off the list. onCreate wires the views, reads the uid from
 * SessionManager, logs an analytics screen view and event, fetches the cart count and calls
 * loadWishlist. onResume repeats both fetches when a uid is set, so the grid is rebuilt whenever
 * the screen comes back to the front. loadWishlist posts the fixed vid and the uid as plain-text
 * bodies built by toRequestBody, and on success builds a ProductItem list and a new
 * TeadingAdapter. Each cell's heart icon sends a remove request, then a product-detail request,
 * and a "1" reply reloads the grid.
 */
package com.evtevio.Timesofstyles.activity.ProductWishList;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtevio.Timesofstyles.Api.ApiServiceCartView;
import com.evtevio.Timesofstyles.Api.ApiServiceProductDetail;
import com.evtevio.Timesofstyles.Api.ApiServiceWishList;
import com.evtevio.Timesofstyles.Api.ApiServicewishAddRemove;
import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.ApiModel.ProductItem;
import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.AddToCart.AddToCartFour;
import com.evtevio.Timesofstyles.activity.DetailsView.ProductDetails;
import com.evtevio.Timesofstyles.activity.EmptyCart.Empty_AddToCart_Four;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
import com.evtevio.Timesofstyles.activity.FontawsomeLib.FontAwesome;
import com.evtevio.Timesofstyles.activity.LoginActivities.LoginActivity_theame_four;
import com.evtevio.Timesofstyles.activity.OtherLib.RoundedImageView;
import com.evtevio.Timesofstyles.activity.SampleApplication;
import com.evtevio.Timesofstyles.app.RetroClient;
import com.evtevio.Timesofstyles.app.SessionManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductlistWishlist_four extends AppCompatActivity {
    /**
     * Rebuilt as a new list on each successful load and handed to a new adapter, so an older
     * adapter keeps its own list.
     */
    ArrayList<ProductItem> mListItem1;
    RecyclerView mRecyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    GridView grid;
    String check = "0";
    /**
     * Loaded in onCreate, before any load reply can create an adapter; getView uses font for the
     * amount and font1 for the product name.
     */
    Typeface font, font1;
    TextView title, error;
    String Theame;
    int pos =0;
    String st="0";
    /**
     * A null uid means no user is signed in. It gates the cart-count requests, the reload in
     * onResume and the heart action in each cell.
     */
    String uid;
    ImageView back;
    TextView carticon;
    RelativeLayout relcount;
    TextView totalcart;
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        android.content.res.Configuration override = new android.content.res.Configuration(newBase.getResources().getConfiguration());
        override.fontScale = 1.0f;
        applyOverrideConfiguration(override);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.productlist_favourite_theme_four);
        // Sets the handler for the whole process, not just this screen, and replaces any handler
        // set before it each time onCreate runs.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, ProductlistWishlist_four.class));
        FontAwesome.applyToAllViews(this, findViewById(R.id.activity_main));
        SessionManager session = new SessionManager(this);
        HashMap<String, String> uu = session.getTheame();
        Theame = uu.get("theam");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        SessionManager scdeviceid = new SessionManager(this);
        HashMap<String, String> userDetails = scdeviceid.getUserDetails();
        uid = userDetails.get("uid");
        HashMap<String, String> storeDetails = scdeviceid.getstorename();
        String STORE_NAME = storeDetails.get("sname");
        SampleApplication application = (SampleApplication) getApplicationContext();
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        // The store name is concatenated as stored. If the session has none, the label reads
        // "Favourite product List (null)".
        String name = "Favourite product List (" + STORE_NAME + ")";
        mTracker.setScreenName(" ANDROID/" + name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(name)
                .setAction(name)
                .build());
        back=(ImageView)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {onBackPressed();
            }
        });
        font = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Medium.otf");
        font1 = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Heavy.otf");
        SessionManager user = new SessionManager(this);
        HashMap<String, String> uu1 = user.getUserDetails();
        uid = uu1.get("uid");
        grid = (GridView) findViewById(R.id.grid);
        title = (TextView) findViewById(R.id.title);
        title.setText("WishList");
        error = (TextView) findViewById(R.id.error);
        error.setTypeface(font);
        title.setTypeface(font);
        relcount=(RelativeLayout)findViewById(R.id.relcount);
        totalcart = (TextView) findViewById(R.id.totalcart);
        totalcart.setTypeface(font);
        // Only a signed-in user gets a cart count. A "1" reply writes the count into the badge.
        // "0", "2", a non-200 code or a network failure leave the badge unchanged.
        if (uid != null) {
            ApiServiceCartView service = RetroClient.getApiServiceCartView();
            HashMap<String, RequestBody> params = new HashMap<>();
            params.put("vid", toRequestBody("5e0b4f97a9a26"));
            params.put("uid", toRequestBody(uid));
            Call<GetLoginDetail> resultCall = service.send(params);
            resultCall.enqueue(new Callback<GetLoginDetail>() {
                @Override
                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                    if (response.code() == 200) {
                        if (response.body().getSuccess().equals("1")) {
                            totalcart.setText(response.body().getCount());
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


        carticon=(TextView)findViewById(R.id.carticon);
        // The cart icon asks for a fresh count instead of trusting the badge. "1" updates the
        // badge and opens the cart, "0" opens the empty-cart screen, and any other result does
        // nothing. With no uid, a tap does nothing.
        carticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uid != null) {
                    ApiServiceCartView service = RetroClient.getApiServiceCartView();
                    HashMap<String, RequestBody> params = new HashMap<>();
                    params.put("vid", toRequestBody("5e0b4f97a9a26"));
                    params.put("uid", toRequestBody(uid));
                    Call<GetLoginDetail> resultCall = service.send(params);
                    resultCall.enqueue(new Callback<GetLoginDetail>() {
                        @Override
                        public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                            if (response.code() == 200) {
                                if (response.body().getSuccess().equals("1")) {
                                    totalcart.setText(response.body().getCount());
                                    Intent i = new Intent(getApplicationContext(), AddToCartFour.class);
                                    startActivity(i);
                                }
                                if (response.body().getSuccess().equals("0")) {
                                    Intent i = new Intent(getApplicationContext(), Empty_AddToCart_Four.class);
                                    startActivity(i);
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
            }
        });

        loadWishlist();


    }


    @Override
    protected void onResume() {
        super.onResume();

        if (uid != null) {

            loadWishlist();

            ApiServiceCartView service = RetroClient.getApiServiceCartView();
            HashMap<String, RequestBody> params = new HashMap<>();
            params.put("vid", toRequestBody("5e0b4f97a9a26"));
            params.put("uid", toRequestBody(uid));
            Call<GetLoginDetail> resultCall = service.send(params);
            resultCall.enqueue(new Callback<GetLoginDetail>() {
                @Override
                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                    if (response.code() == 200) {
                        if (response.body().getSuccess().equals("1")) {
                            totalcart.setText(response.body().getCount());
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
    }

    /**
     * Shows a progress dialog before the request. The reply dismisses it on a non-200 code, on a
     * network failure, and on success codes "1", "0" and "2". The vid is a fixed value that is
     * sent the same way with every request here.
     */
    public void loadWishlist() {
        final SpotsDialog progressDialog1 = new SpotsDialog(ProductlistWishlist_four.this, R.style.Customfour);
        progressDialog1.show();


        ApiServiceWishList service = RetroClient.getApiServiceWishList();
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("vid", toRequestBody("5e0b4f97a9a26"));
        params.put("uid", toRequestBody(uid));
        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                if (response.code() == 200) {
                    // Success hides the error text, shows the grid, and copies each entry of
                    // getUserRoles into a new ProductItem.
                    if (response.body().getSuccess().equals("1")) {
                        error.setVisibility(View.GONE);
                        grid.setVisibility(View.VISIBLE);
                        progressDialog1.dismiss();
                        mListItem1 = new ArrayList<>();
                        mListItem1.clear();


                        for (int i = 0; i < response.body().getUserRoles().size(); i++) {
                            ProductItem p = new ProductItem();
                            p.setPid(response.body().getUserRoles().get(i).getPid());
                            p.setProduct_name(response.body().getUserRoles().get(i).getProduct_name());
                            p.setThumb(response.body().getUserRoles().get(i).getThumb());
                            p.setAmount(response.body().getUserRoles().get(i).getAmount());
                            // The entry's color count is stored through setColor. No row in this
                            // grid displays it.
                            p.setColor(response.body().getUserRoles().get(i).getColor_count());
                            mListItem1.add(p);
                        }

                        // A new adapter is set on every load instead of updating the old one, so
                        // the grid always shows exactly the last reply.
                        TeadingAdapter mAdapter = new TeadingAdapter(ProductlistWishlist_four.this, mListItem1);
                        grid.setAdapter(mAdapter);

                    }
                    // "0" is treated as an empty wishlist: the error text is shown and the grid is
                    // hidden. The previous adapter stays attached but is not visible.
                    if (response.body().getSuccess().equals("0")) {
                        progressDialog1.dismiss();
                        error.setVisibility(View.VISIBLE);
                        grid.setVisibility(View.GONE);
                    }
                    // "2" only ends the dialog, so the grid and error text keep whatever state
                    // they already had.
                    if (response.body().getSuccess().equals("2")) {
                        progressDialog1.dismiss();
                    }
                } else {
                    progressDialog1.dismiss();
                }

            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                progressDialog1.dismiss();
            }
        });

    }

    /**
     * Wraps a string in a text/plain RequestBody. Every request parameter in this class goes
     * through here, so each map value has the same media type.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    /**
     * An inner, non-static class, so getView can read the activity's fonts and uid, call
     * startActivity and trigger loadWishlist. rowItems is the list passed in at construction.
     */
    public class TeadingAdapter extends BaseAdapter {
        private LayoutInflater inflater = null;
        Context ctx;
        ArrayList<ProductItem> rowItems;

        public TeadingAdapter(Context context, ArrayList<ProductItem> items) {
            this.ctx = context;
            this.rowItems = items;
            inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return rowItems.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, not the ProductItem. getItemId returns the same number.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // A new Holder is created on every call, but on a recycled view it is replaced by the
            // one stored in that view's tag.
            Holder holder = new Holder();
            View rowView = view;
            // Inflation and findViewById run only when the grid offers no recycled view. A reused
            // view brings its cached children through the tag.
            if (view == null) {

                rowView = inflater.inflate(R.layout.product_item_home_four, null);
                holder.imageView = (ImageView) rowView.findViewById(R.id.image1);
                holder.fav = (ImageView) rowView.findViewById(R.id.fav);


                holder.productnameone = (TextView) rowView.findViewById(R.id.productnameone);
                holder.productnameone.setTypeface(font1);

                holder.amount = (TextView) rowView.findViewById(R.id.amount);
                holder.amount.setTypeface(font);
                rowView.setTag(holder);
            } else {
                holder = (Holder) rowView.getTag();
            }

            holder.productnameone.setText(rowItems.get(position).getProduct_name());
            // The amount is shown as stored, with only a prefix. For example, an amount of "499"
            // becomes "Rs.499".
            holder.amount.setText("Rs." + rowItems.get(position).getAmount());

            // With a null thumb no load is started, and the image view is cleared.
            Picasso.with(getApplicationContext()).load(rowItems.get(position).getThumb()).into(holder.imageView);

            // Every row here is already in the wishlist, so the heart is always drawn filled.
            Picasso.with(ProductlistWishlist_four.this)
                    .load(R.drawable.ic_launcher_fav_fill)
                    .into(holder.fav);

            // The listener is set again on every bind, and position is captured as final. A view
            // recycled from position 0 to position 5 therefore opens the product at position 5.
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getApplicationContext(), ProductDetails.class);
                    i.putExtra("product_id",rowItems.get(position).getPid());
                    i.putExtra("product_name",rowItems.get(position).getProduct_name());
                    startActivity(i);
                }
            });

            // Toggles the product off the wishlist, then reloads the list
            holder.fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A removal needs a signed-in user. Without one, the tap opens the login
                    // screen instead.
                    if (uid != null) {

                        // This dialog is separate from the one in loadWishlist. A reload shows its
                        // own dialog after this one is dismissed.
                        final SpotsDialog progressDialog1 = new SpotsDialog(ProductlistWishlist_four.this, R.style.Customfour);
                        progressDialog1.show();

                        ApiServicewishAddRemove service = RetroClient.getApiServicewishAddRemove();

                        HashMap<String, RequestBody> params = new HashMap<>();

                        // The remove request sends only pid and uid, with no vid.
                        params.put("pid", toRequestBody(rowItems.get(position).getPid()));
                        params.put("uid", toRequestBody(uid));
                        Call<GetLoginDetail> resultCall = service.send(params);
                        resultCall.enqueue(new Callback<GetLoginDetail>() {
                            @Override
                            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                if (response.code() == 200) {
                                    if (response.body().getSuccess().equals("1")) {
                                        // After a successful remove, the same pid is sent to the
                                        // product-detail service. Its reply dismisses the dialog, and
                                        // only a "1" reloads the list.
                                        ApiServiceProductDetail service = RetroClient.getApiServiceProductDetail();
                                        HashMap<String, RequestBody> params = new HashMap<>();
                                        if (uid != null) {
                                            params.put("pid", toRequestBody(rowItems.get(position).getPid()));
                                            params.put("uid", toRequestBody(uid));
                                            params.put("vid", toRequestBody("5e0b4f97a9a26"));
                                        } else {
                                            params.put("pid", toRequestBody(rowItems.get(position).getPid()));
                                            params.put("uid", toRequestBody(""));
                                            params.put("vid", toRequestBody("5e0b4f97a9a26"));
                                        }

                                        // rowItems.get(position) is read again inside the reply.
                                        // That still works after a reload, because a reload gives
                                        // the grid a new list and leaves this adapter's list as it
                                        // was.
                                        Call<GetLoginDetail> resultCall = service.send(params);
                                        resultCall.enqueue(new Callback<GetLoginDetail>() {
                                            @Override
                                            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                                // The dialog is dismissed before the code is
                                                // checked, so any reply ends it, whatever its
                                                // result.
                                                progressDialog1.dismiss();
                                                if (response.code() == 200) {
                                                    if(response.body().getSuccess().equals("1")) {

                                                        // loadWishlist replaces the adapter, which removes
                                                        // the product's cell from the grid.
                                                        loadWishlist();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                                progressDialog1.dismiss();
                                            }
                                        });



                                    } else {
                                        // A remove result other than "1" ends the dialog and
                                        // leaves the grid as it is.
                                        progressDialog1.dismiss();
                                    }
                                } else {
                                    progressDialog1.dismiss();
                                }

                            }

                            @Override
                            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                progressDialog1.dismiss();
                            }
                        });
                    } else {
                        // Sends a signed-out user to the theme-four login screen. When they come
                        // back, onResume reloads the list if a uid has been stored by then.
                        Intent i = new Intent(ProductlistWishlist_four.this, LoginActivity_theame_four.class);
                        startActivity(i);
                    }

                }
            });


                    return rowView;
                }

            }


    /**
     * Caches one row's child views through the row view's tag. getView fills only imageView, fav,
     * productnameone and amount.
     */
    public class Holder {
        ImageView imageView;
        private TextView productnameone;
        ImageView fav;
        RoundedImageView p1, p2, p3;
        private TextView amount;
        private TextView color;
        RelativeLayout colrel;



    }

}
