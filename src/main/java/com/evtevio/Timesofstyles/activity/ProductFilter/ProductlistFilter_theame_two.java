/*
 * Shows, as a grid, the products that match the category, size, colour and price filters passed in
 * the launching Intent, and keeps a cart-count badge in the toolbar current. onCreate reads the
 * user id from the session, wires the views, asks the cart service for the count and then calls
 * loadFilteredProducts, which posts the filters and binds the returned items to TeadingAdapter.
 * onResume repeats the cart-count request. Tapping the cart icon fetches the count again and opens
 * either the cart screen or the empty-cart screen depending on the success code. Tapping a grid
 * row opens ProductDetails for that product.
 */
package com.evtevio.Timesofstyles.activity.ProductFilter;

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
import com.evtevio.Timesofstyles.Api.ApiServiceFilterProduct;
import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.ApiModel.ProductItem;
import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.AddToCart.AddToCart;
import com.evtevio.Timesofstyles.activity.AddToCart.AddToCartTwo;
import com.evtevio.Timesofstyles.activity.DetailsView.ProductDetails;
import com.evtevio.Timesofstyles.activity.EmptyCart.Empty_AddToCart_two;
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
import retrofit2.Response;

public class ProductlistFilter_theame_two extends AppCompatActivity {

    TextView error;
    ImageView back,carticon,filter;
    ArrayList<ProductItem> mListItem1;
    ArrayList<ProductItem> mListItem2;
    GridView grid;
    RecyclerView mRecyclerView;
    Typeface font;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * uid comes from the session and gates every cart request; the other four are read from Intent
     * extras in onCreate and sent as the filter form fields.
     */
    String  uid,category_id,size_id,colorname,price_id;
    TextView title,totalproduct;
    TextView totalcart;
    RelativeLayout relcount;
    String check ="0";
    int pos = 0;
    String st = "0";

    String finalbrand= "";
    String finalsize = "";
    String finalprice = "";
    String finalcolor = "";
    /**
     * Pins fontScale to 1 before the activity's resources are created, so the system font-size
     * setting cannot enlarge text and change the layouts' measured sizes.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        Configuration override = new Configuration(newBase.getResources().getConfiguration());
        override.fontScale = 1f;
        applyOverrideConfiguration(override);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.productlistcategorywise_filter);
        // Installs a process-wide uncaught-exception handler built from this activity and its
        // class, so it applies to every thread, not just this screen.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, ProductlistFilter_theame_two.class));

        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        SessionManager scdeviceid = new SessionManager(this);

        HashMap<String, String> userDetails = scdeviceid.getUserDetails();
        uid = userDetails.get("uid");

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Roboto-Regular.ttf");
        // uid is read again through a second SessionManager with the same key; this assignment is
        // the value the later null checks and requests use.
        SessionManager sc = new SessionManager(this);
        HashMap<String, String> uu = sc.getUserDetails();
        uid = uu.get("uid");
        HashMap<String, String> storeDetails = scdeviceid.getstorename();
        String STORE_NAME = storeDetails.get("sname");

        SampleApplication application = (SampleApplication) getApplicationContext();
        Tracker mTracker = application
                .getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        // With a stored store name of "Shop", the screen is reported as " ANDROID/Filter product
        // List (Shop)", and the unprefixed name is used as both event category and action.
        String name = "Filter product List" + " " + "(" + STORE_NAME + ")";
        mTracker.setScreenName(" ANDROID" + "/" + name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder().setCategory(name)
                .setAction(name).build());

        grid = (GridView) findViewById(R.id.grid);
        title = (TextView) findViewById(R.id.title);
        totalproduct = (TextView) findViewById(R.id.totalproduct);

        // Each extra is null if the caller did not set it; the values go to the request unchanged,
        // with no defaulting here.
        Intent i=getIntent();
        category_id= i.getStringExtra("category_id");
        size_id = i.getStringExtra("size_id");
        colorname = i.getStringExtra("color");
        price_id = i.getStringExtra("price_id");

        error=(TextView) findViewById(R.id.error);

        title.setTypeface(font);
        title.setText("Filter");
        // The play panel and the horizontal RecyclerView are set up but hidden, so the grid is the
        // only product list on this screen.
        final  RelativeLayout play = (RelativeLayout) findViewById(R.id.play);
        play.setVisibility(View.GONE);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);
        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.HORIZONTAL,false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setVisibility(View.GONE);

        relcount = (RelativeLayout) findViewById(R.id.relcount);

        totalcart = (TextView) findViewById(R.id.totalcart);
        totalcart.setTypeface(font);


        // Cart count is requested only when the session holds a uid. Codes "0" and "2", other HTTP
        // statuses and network failures leave the badge text as it was.
        if (uid != null) {

            ApiServiceCartView service = RetroClient.getApiServiceCartView();
            HashMap<String, RequestBody> params = new HashMap<>();

            params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
            params.put("uid", toRequestBody(uid));

            Call<GetLoginDetail> resultCall = service.send(params);

            resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
                @Override
                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                    if (response.code() == 200) {

                        if (response.body().getSuccess().equals("1")) {
                            // getCount is written straight into the badge, so the server's string
                            // is shown as-is.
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

        carticon=(ImageView) findViewById(R.id.carticon);
        filter=(ImageView) findViewById(R.id.filter);


        // The click fetches the cart state again instead of trusting the badge, so navigation
        // follows the server's current answer.
        carticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a uid the cart icon click does nothing.
                if (uid != null) {

                    ApiServiceCartView service = RetroClient.getApiServiceCartView();
                    HashMap<String, RequestBody> params = new HashMap<>();

                    params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
                    params.put("uid", toRequestBody(uid));

                    Call<GetLoginDetail> resultCall = service.send(params);

                    resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
                        @Override
                        public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                            if (response.code() == 200) {

                                // "1" means items are present: the badge is refreshed and the full
                                // cart screen opens.
                                if (response.body().getSuccess().equals("1")) {

                                    totalcart.setText(response.body().getCount());

                                    Intent i = new Intent(getApplicationContext(), AddToCartTwo.class);
                                    startActivity(i);

                                }

                                // "0" opens the empty-cart screen instead. "2", a non-200 status
                                // or a failure opens nothing.
                                if (response.body().getSuccess().equals("0")) {

                                    Intent i = new Intent(getApplicationContext(), Empty_AddToCart_two.class);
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

       // Runs after all views are bound, because the callback writes to error and grid.
       loadFilteredProducts();
    }

    /**
     * onResume also runs right after onCreate, so on first launch the count is requested twice;
     * later resumes, such as returning from the cart, refresh the badge.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (uid != null) {

            ApiServiceCartView service = RetroClient.getApiServiceCartView();
            HashMap<String, RequestBody> params = new HashMap<>();

            params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
            params.put("uid", toRequestBody(uid));

            Call<GetLoginDetail> resultCall = service.send(params);

            resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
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
     * Loads the filtered product list once per onCreate. The blocking dialog is shown before the
     * request and dismissed for success codes "1", "0" and "2", another HTTP status and on network
     * failure.
     */
    public void loadFilteredProducts(){

        // A new dialog is made on each call and captured as a final local, so the callback
        // dismisses exactly the dialog this call showed.
        final SpotsDialog progressDialog1 = new SpotsDialog(this,R.style.Customth);
        progressDialog1.show();

        ApiServiceFilterProduct service = RetroClient.getApiServiceFilterProduct();
        HashMap<String, RequestBody> params = new HashMap<>();

        params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
        params.put("category_id", toRequestBody(category_id));
        params.put("size_id", toRequestBody(size_id));
        params.put("color", toRequestBody(colorname));
        params.put("price_id", toRequestBody(price_id));

        // The request is asynchronous, and Retrofit on Android delivers the callback on the main
        // thread, so the views can be changed inside it directly.
        Call<GetLoginDetail> resultCall = service.send(params);

        resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                if (response.code() == 200) {

                    // On "1" the grid is shown and the error label hidden before a new list and
                    // adapter replace whatever the grid showed before.
                    if (response.body().getSuccess().equals("1")) {

                        error.setVisibility(View.GONE);
                        grid.setVisibility(View.VISIBLE);

                        progressDialog1.dismiss();

                        mListItem1 = new ArrayList<>();

                        mListItem1.clear();

                        // Copies each returned entry into a ProductItem. The colour text comes
                        // from the entry's colour count, not a colour name.
                        for (int i = 0; i < response.body().getUserRoles().size(); i++) {

                            ProductItem p = new ProductItem();

                            p.setPid(response.body().getUserRoles().get(i).getPid());
                            p.setProduct_name(response.body().getUserRoles().get(i).getProduct_name());
                            p.setThumb(response.body().getUserRoles().get(i).getThumb());
                            p.setAmount(response.body().getUserRoles().get(i).getAmount());
                            p.setColor(response.body().getUserRoles().get(i).getColor_count());


                            // The three checks are cumulative and read the gallery in order. A
                            // gallery of 2 sets image and image2. A gallery of 5 sets only the
                            // first three. An empty gallery leaves all three unset.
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


                        // The adapter keeps a reference to mListItem1 rather than a copy.
                        TeadingAdapter mAdapter = new TeadingAdapter(ProductlistFilter_theame_two.this, mListItem1);
                        grid.setAdapter(mAdapter);

                    }

                    // "0" means no match: the error label replaces the grid.
                    if (response.body().getSuccess().equals("0")) {
                        progressDialog1.dismiss();
                        error.setVisibility(View.VISIBLE);
                        grid.setVisibility(View.GONE);

                    }
                    if (response.body().getSuccess().equals("2")) {
                        progressDialog1.dismiss();
                    }
                } else {
                    // Any non-200 status only dismisses the dialog; the grid and error label keep
                    // their previous state.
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
     * Wraps a string as a text/plain body so it fits the HashMap<String, RequestBody> maps the
     * services take.
     */
    public static RequestBody toRequestBody (String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    /**
     * Binds ProductItem rows to product_item_theame_two cells and opens the detail screen on tap.
     * It uses the outer activity's font and context.
     */
    public class TeadingAdapter extends BaseAdapter {
        Context ctx;
        ArrayList<ProductItem> rowItems;
        private LayoutInflater inflater = null;

        public TeadingAdapter(Context ctx, ArrayList<ProductItem> rowItems) {
            this.ctx = ctx;
            this.rowItems = rowItems;
            inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Row count follows the list given to the constructor.
         */
        @Override
        public int getCount() {
            return rowItems.size();
        }

        /**
         * Returns the position boxed rather than the ProductItem, so code that needs the product
         * reads rowItems directly.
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
        public View getView(final int position, View rowView, ViewGroup parent) {
            // A fresh Holder is created on every call, but for recycled rows it is replaced by the
            // one saved in the view's tag.
            Holder holder = new Holder();
            // Inflating with a null parent means the layout's root layout parameters are not
            // applied from a parent. The three round gallery views are hidden once, at inflation.
            if (rowView == null) {
                rowView = inflater.inflate(R.layout.product_item_theame_two, null);
                holder.imageView = (ImageView) rowView.findViewById(R.id.image1);
                holder.productnameone = (TextView) rowView.findViewById(R.id.productnameone);
                holder.productnameone.setTypeface(font);
                holder.amount = (TextView) rowView.findViewById(R.id.amount);
                holder.amount.setTypeface(font);
                holder.color = (TextView) rowView.findViewById(R.id.color);
                holder.color.setTypeface(font);

                holder.p1 = (RoundedImageView) rowView.findViewById(R.id.p1);
                holder.p2 = (RoundedImageView) rowView.findViewById(R.id.p2);
                holder.p3 = (RoundedImageView) rowView.findViewById(R.id.p3);

                holder.p1.setVisibility(View.GONE);
                holder.p2.setVisibility(View.GONE);
                holder.p3.setVisibility(View.GONE);
                rowView.setTag(holder);
            } else {
                holder = (Holder) rowView.getTag();
            }

            // Texts are set on every call, because a recycled row still shows the previous item's
            // values.
            holder.productnameone.setText(rowItems.get(position).getProduct_name());
            // An amount of "499" is shown as "Rs.499", and a colour value of "3" becomes "3
            // Color".
            holder.amount.setText("Rs." + rowItems.get(position).getAmount());
            holder.color.setText(rowItems.get(position).getColor()+ " " + "Color");

            // Each call starts new loads for the three gallery slots and the thumbnail into this
            // row's views, using the application context.
            Picasso.with(getApplicationContext()).load(rowItems.get(position).getImage()).into(holder.p1);
            Picasso.with(getApplicationContext()).load(rowItems.get(position).getImage2()).into(holder.p2);
            Picasso.with(getApplicationContext()).load(rowItems.get(position).getImage3()).into(holder.p3);
            Picasso.with(getApplicationContext()).load(rowItems.get(position).getThumb()).into(holder.imageView);

            // The listener captures the final position, so each reuse of a row sets a new listener
            // for the item it now shows.
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ProductDetails receives the product id and name as the extras "product_id"
                    // and "product_name".
                    Intent i = new Intent(getApplicationContext(), ProductDetails.class);
                    i.putExtra("product_id", rowItems.get(position).getPid());
                    i.putExtra("product_name", rowItems.get(position).getProduct_name());

                    startActivity(i);



                }
            });
            return rowView;
        }
    }

    /**
     * Filled once when a cell is inflated and stored in its tag, so recycled cells skip the
     * findViewById lookups.
     */
    public class Holder {
        ImageView imageView;
        RoundedImageView p1,p2,p3;
        private TextView productnameone,amount,color;
    }
}
