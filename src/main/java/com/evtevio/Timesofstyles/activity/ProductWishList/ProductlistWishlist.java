/*
 * Shows the signed-in user's wishlist in a grid and keeps a cart-count badge in the header up to
 * date. onCreate picks a layout from the stored theme, sends analytics hits, wires the back and
 * cart buttons, requests the cart count and calls loadWishlist. onResume repeats the wishlist load
 * and the count request when a uid exists. loadWishlist posts vid and uid as text/plain bodies
 * built by toRequestBody, turns each returned entry into a ProductItem and hands the list to
 * TeadingAdapter, which fills the GridView rows and opens ProductDetails on tap. The Theame field
 * steers the layout, font, dialog style, price symbol and which cart screen opens.
 */
package com.evtevio.Timesofstyles.activity.ProductWishList;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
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
import com.evtevio.Timesofstyles.Api.ApiServiceWishList;
import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.ApiModel.ProductItem;
import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.AddToCart.AddToCart;
import com.evtevio.Timesofstyles.activity.AddToCart.AddToCartThree;
import com.evtevio.Timesofstyles.activity.DetailsView.ProductDetails;
import com.evtevio.Timesofstyles.activity.EmptyCart.Empty_AddToCart;
import com.evtevio.Timesofstyles.activity.EmptyCart.Empty_AddToCart_three;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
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

public class ProductlistWishlist extends AppCompatActivity {
    GridView grid;
    ImageView back;
    /**
     * Set in onCreate before any row exists, then reused by TeadingAdapter for every inflated row,
     * so rows share the activity's theme font.
     */
    Typeface font;
    TextView title;
    String category_id;
    TextView error;
    RecyclerView mRecyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * mListItem1 is replaced with a new list on each successful wishlist response and passed
     * straight into a new adapter.
     */
    ArrayList<ProductItem> mListItem1, mListItem2;
    /**
     * Read from the session; when it is null the cart-count requests and the cart-button request
     * are skipped.
     */
    String uid;
    TextView totalcart;
    ImageView carticon;
    String check = "0";
    int pos = 0;
    String st = "0";
    /**
     * After onCreate this holds the theme code from the session, or "1" when none is stored; every
     * theme branch below, including the adapter's row binding, reads it.
     */
    String Theame;
    RelativeLayout relcount;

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
        // Thread.setDefaultUncaughtExceptionHandler replaces the handler for every thread in the
        // process, not only for this screen.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, ProductlistWishlist.class));
        SessionManager sessionManagersettiing = new SessionManager(this);
        HashMap<String, String> theameid = sessionManagersettiing.getTheame();
        Theame = theameid.get("theam");
        // Themes "1" and "2" share one layout and only "3" has its own; when nothing is stored,
        // the default layout is used and Theame becomes "1", so later equals calls never run on
        // null.
        if (Theame != null) {

            if (Theame.equals("1")) {
                setContentView(R.layout.productlistcategorywise);
                Theame = "1";
            }
            if (Theame.equals("2")) {
                setContentView(R.layout.productlistcategorywise);
                Theame = "2";
            }
            if (Theame.equals("3")) {
                setContentView(R.layout.productlistcategorywise_theme_three);
                Theame = "3";
            }
        } else {
            setContentView(R.layout.productlistcategorywise);
            Theame = "1";
        }



        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        SessionManager sessionManagerde = new SessionManager(this);
        HashMap<String, String> userDetails = sessionManagerde.getUserDetails();
        uid = userDetails.get("uid");
        SessionManager session = new SessionManager(this);
        HashMap<String, String> storeDetails = session.getstorename();
        String STORE_NAME = storeDetails.get("sname");
        // The cast needs the application object to be a SampleApplication, since the tracker comes
        // from it.
        SampleApplication application = (SampleApplication) getApplicationContext();
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        // With a store name of X, the screen name sent becomes " ANDROID/Favourite product List
        // (X)"; a missing store name is concatenated as the text "null".
        String storename1 = "Favourite product List" + " (" + STORE_NAME + ")";
        mTracker.setScreenName(" ANDROID" + "/" + storename1);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(storename1)
                .setAction(storename1)
                .build());
        // The theme-3 cart icon gets its drawable through Picasso; this local view is separate
        // from the carticon field, which is looked up again below for the click listener.
        if (Theame.equals("3")) {
            ImageView carticon = (ImageView) findViewById(R.id.carticon);

            Picasso.with(getApplicationContext())
                    .load(R.drawable.cartthree)
                    .into(carticon);
        }
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Theme 3 uses the Poppins Medium asset and all other themes use Roboto Regular; both
        // paths are asset-relative and must exist in the APK.
        if (Theame.equals("3")) {
            font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Poppins/Poppins-Medium.ttf");
        } else {
            font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Roboto-Regular.ttf");

        }

        SessionManager sessionManagerd = new SessionManager(this);
        HashMap<String, String> uu = sessionManagerd.getUserDetails();
        uid = uu.get("uid");
        grid = (GridView) findViewById(R.id.grid);
        title = (TextView) findViewById(R.id.title);
        title.setText("WishList");
        error = (TextView) findViewById(R.id.error);
        error.setTypeface(font);
        title.setTypeface(font);


        // The horizontal RecyclerView and the play panel are set up but hidden; the wishlist
        // itself is shown in the GridView.
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setVisibility(View.GONE);
        final RelativeLayout play = (RelativeLayout) findViewById(R.id.play);
        play.setVisibility(View.GONE);
        relcount = (RelativeLayout) findViewById(R.id.relcount);
        totalcart = (TextView) findViewById(R.id.totalcart);
        totalcart.setTypeface(font);
        /////get total count of cart items
        if (uid != null) {
            ApiServiceCartView apiService =
                    RetroClient.getApiServiceCartView();

            HashMap<String, RequestBody> map = new HashMap<>();
            // Each request in this activity sends the same fixed vid value alongside the user's
            // uid.
            map.put("vid", toRequestBody("5e0b4f97a9a26"));
            map.put("uid", toRequestBody(uid));
            Call<GetLoginDetail> resultCall = apiService.send(map);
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

        carticon = (ImageView) findViewById(R.id.carticon);
        // A tap fetches the cart status fresh before navigating: "1" refreshes the badge and opens
        // the populated cart screen for the current theme, "0" opens the matching empty-cart
        // screen, and "2" or a failure does nothing. Without a uid the tap has no effect.
        carticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (uid != null) {
                    ApiServiceCartView apiService =
                            RetroClient.getApiServiceCartView();

                    HashMap<String, RequestBody> map = new HashMap<>();
                    map.put("vid", toRequestBody("5e0b4f97a9a26"));
                    map.put("uid", toRequestBody(uid));

                    Call<GetLoginDetail> resultCall = apiService.send(map);
                    resultCall.enqueue(new Callback<GetLoginDetail>() {
                        @Override
                        public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                            if (response.code() == 200) {
                                if (response.body().getSuccess().equals("1")) {
                                    totalcart.setText(response.body().getCount());
                                    if (Theame.equals("3")) {
                                        Intent i = new Intent(getApplicationContext(), AddToCartThree.class);
                                        startActivity(i);
                                    } else {
                                        Intent i = new Intent(getApplicationContext(), AddToCart.class);
                                        startActivity(i);
                                    }
                                }
                                if (response.body().getSuccess().equals("0")) {
                                    if (Theame.equals("3")) {
                                        Intent i = new Intent(getApplicationContext(), Empty_AddToCart_three.class);
                                        startActivity(i);
                                    } else {
                                        Intent i = new Intent(getApplicationContext(), Empty_AddToCart.class);
                                        startActivity(i);
                                    }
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
            ApiServiceCartView apiService =
                    RetroClient.getApiServiceCartView();

            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("vid", toRequestBody("5e0b4f97a9a26"));
            map.put("uid", toRequestBody(uid));
            Call<GetLoginDetail> resultCall = apiService.send(map);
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
     * Shows a SpotsDialog styled for the theme, posts vid and uid, and dismisses the dialog on
     * every path: success, the "0" and "2" codes, a non-200 response and a network failure. A "1"
     * rebuilds the grid, while "0" hides the grid and shows the error text.
     */
    public void loadWishlist() {
        SpotsDialog progressDialog;
        if (Theame.equals("3")) {
            progressDialog = new SpotsDialog(ProductlistWishlist.this, R.style.Customthree);
            progressDialog.show();
        } else {
            progressDialog = new SpotsDialog(ProductlistWishlist.this, R.style.Custom);
            progressDialog.show();
        }
        ApiServiceWishList apiService = RetroClient.getApiServiceWishList();
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("vid", toRequestBody("5e0b4f97a9a26"));
        map.put("uid", toRequestBody(uid));

        // The callback is an anonymous class, so it reaches the dialog through this final copy.
        final SpotsDialog finalProgressDialog = progressDialog;
        Call<GetLoginDetail> resultCall = apiService.send(map);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                finalProgressDialog.dismiss();

                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        error.setVisibility(View.GONE);
                        grid.setVisibility(View.VISIBLE);
                        finalProgressDialog.dismiss();
                        // A new list per response means the adapter never shows rows left over
                        // from an earlier load.
                        mListItem1 = new ArrayList<>();
                        mListItem1.clear();
                        // Each returned entry is copied field by field into a ProductItem;
                        // getColor_count feeds the color text shown in each row.
                        for (int i = 0; i < response.body().getUserRoles().size(); i++) {
                            ProductItem p = new ProductItem();
                            p.setPid(response.body().getUserRoles().get(i).getPid());
                            p.setProduct_name(response.body().getUserRoles().get(i).getProduct_name());
                            p.setThumb(response.body().getUserRoles().get(i).getThumb());
                            p.setAmount(response.body().getUserRoles().get(i).getAmount());
                            p.setColor(response.body().getUserRoles().get(i).getColor_count());
                            // Up to the first three gallery images go into image, image2 and
                            // image3, and any others are ignored. For example, a gallery of two
                            // sets image and image2 and leaves image3 unset, while an empty
                            // gallery sets none.
                            if (response.body().getUserRoles().get(i).getGallery_array().size() >= 1) {
                                p.setImage(response.body().getUserRoles().get(i).getGallery_array().get(0).getImage());
                            }
                            if (response.body().getUserRoles().get(i).getGallery_array().size() >= 2) {
                                p.setImage(response.body().getUserRoles().get(i).getGallery_array().get(0).getImage());
                                p.setImage2(response.body().getUserRoles().get(i).getGallery_array().get(1).getImage());

                            }
                            if (response.body().getUserRoles().get(i).getGallery_array().size() >= 3) {
                                p.setImage(response.body().getUserRoles().get(i).getGallery_array().get(0).getImage());
                                p.setImage2(response.body().getUserRoles().get(i).getGallery_array().get(1).getImage());
                                p.setImage3(response.body().getUserRoles().get(i).getGallery_array().get(2).getImage());

                            }
                            mListItem1.add(p);
                        }

                        // A new adapter is attached each time, which replaces the previous rows in
                        // the grid.
                        TeadingAdapter mAdapter = new TeadingAdapter(ProductlistWishlist.this, mListItem1);
                        grid.setAdapter(mAdapter);


                    }
                    // "0" here is treated as an empty wishlist: the error text is shown in place
                    // of the grid.
                    if (response.body().getSuccess().equals("0")) {
                        finalProgressDialog.dismiss();
                        error.setVisibility(View.VISIBLE);
                        grid.setVisibility(View.GONE);
                    }
                    if (response.body().getSuccess().equals("2")) {
                        finalProgressDialog.dismiss();
                    }


                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                finalProgressDialog.dismiss();
            }
        });

    }



    ////Custom Adapter
    public class TeadingAdapter extends BaseAdapter {
        /**
         * Built once in the constructor and used to inflate each new row view.
         */
        private LayoutInflater inflater = null;
        Context ctx;
        ArrayList<ProductItem> rowItems;

        /**
         * Keeps a reference to the caller's list rather than a copy, so the rows reflect whatever
         * that list holds when getView runs.
         */
        public TeadingAdapter(Context activitycontext,
                              ArrayList<ProductItem> rowTeam) {
            ctx = activitycontext;
            rowItems = rowTeam;
            inflater = (LayoutInflater) ctx
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Returns the row count the GridView uses to decide how many times to call getView.
         */
        public int getCount() {
            return rowItems.size();
        }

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
        public View getView(final int position, View vi, ViewGroup parent) {
            Holder holder = new Holder();

            View rowView;
            rowView = vi;
            if (vi == null) {
                rowView = inflater.inflate(R.layout.product_item, null);
                holder.imageView = (ImageView) rowView.findViewById(R.id.image1);
                holder.productnameone = (TextView) rowView.findViewById(R.id.productnameone);
                holder.productnameone.setTypeface(font);
                holder.amount = (TextView) rowView.findViewById(R.id.amount);
                holder.amount.setTypeface(font);
                holder.color = (TextView) rowView.findViewById(R.id.color);
                holder.color.setTypeface(font);
                holder.colrel = (RelativeLayout) rowView.findViewById(R.id.colrel);
                holder.p1 = (RoundedImageView) rowView.findViewById(R.id.p1);
                holder.p2 = (RoundedImageView) rowView.findViewById(R.id.p2);
                holder.p3 = (RoundedImageView) rowView.findViewById(R.id.p3);
                if (Theame.equals("3")) {
                    holder.p1.setVisibility(View.GONE);
                    holder.p2.setVisibility(View.GONE);
                    holder.p3.setVisibility(View.GONE);
                } else {
                    holder.p1.setVisibility(View.VISIBLE);
                    holder.p2.setVisibility(View.VISIBLE);
                    holder.p3.setVisibility(View.VISIBLE);
                }
                rowView.setTag(holder);
            } else {
                holder = (Holder) rowView.getTag();
            }

            // Text and images are bound on every call, new or recycled, because a recycled row
            // still holds the previous product's content.
            holder.productnameone.setText(rowItems.get(position).getProduct_name());
            // A color value of 3 is shown as "3 Color".
            holder.color.setText(rowItems.get(position).getColor() + " " + "Color");
            // Theme 3 hides the color block and prefixes the price with the rupee sign and a
            // space, giving "₹ 499"; other themes give "Rs.499".
            if (Theame.equals("3")) {
                holder.colrel.setVisibility(View.GONE);
                holder.amount.setText("₹ " + rowItems.get(position).getAmount());
            } else {
                holder.amount.setText("Rs." + rowItems.get(position).getAmount());

            }
            // The three gallery images are loaded into p1 to p3 even in theme 3, where those views
            // are hidden.
            Picasso.with(getApplicationContext())
                    .load(rowItems.get(position).getImage())
                    .into(holder.p1);
            Picasso.with(getApplicationContext())
                    .load(rowItems.get(position).getImage2())
                    .into(holder.p2);
            Picasso.with(getApplicationContext())
                    .load(rowItems.get(position).getImage3())
                    .into(holder.p3);


            // The main image of each row is the product thumb, not the first gallery image.
            Picasso.with(getApplicationContext())
                    .load(rowItems.get(position).getThumb())
                    .into(holder.imageView);


            // The listener is set again on every bind so the position it captures matches the
            // product now in this row; ProductDetails receives the product_id and product_name
            // extras.
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getApplicationContext(), ProductDetails.class);
                    i.putExtra("product_id", rowItems.get(position).getPid());
                    i.putExtra("product_name", rowItems.get(position).getProduct_name());
                    startActivity(i);
                }
            });
            return rowView;
        }

    }

    ////Holder
    public class Holder {
        ImageView imageView;
        private TextView productnameone;
        RoundedImageView p1;
        RoundedImageView p2;
        RoundedImageView p3;
        RelativeLayout colrel;
        private TextView amount;
        private TextView color;
    }

    /**
     * Wraps a plain string as a text/plain request body; every vid and uid value sent by this
     * activity goes through it.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }
}
