/*
 * Shows the signed-in user's wishlist as a grid of product cards and keeps a cart-count badge
 * current. onCreate reads the uid from SessionManager, sends analytics hits, wires the views, asks
 * the cart service for the count, then calls loadWishlist. onResume repeats the wishlist fetch and
 * the count request whenever uid is set, so changes made on other screens show on return.
 * loadWishlist posts vid and uid as text parts through Retrofit, maps each returned entry into a
 * ProductItem and hands the list to TeadingAdapter, whose rows open ProductDetails. Tapping the
 * cart icon re-fetches the count and opens the cart or the empty-cart screen depending on the
 * success code.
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
import com.evtevio.Timesofstyles.activity.DetailsView.ProductDetails;
import com.evtevio.Timesofstyles.activity.AddToCart.AddToCartTwo;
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
import retrofit2.Callback;
import retrofit2.Response;

public class ProductlistWishlist_theame_two extends AppCompatActivity {
    /**
     * Replaced by a new list on every successful wishlist response; the adapter built at that time
     * holds this same list.
     */
    ArrayList<ProductItem> mListItem1;
    ArrayList<ProductItem> mListItem2;
    /**
     * Taken from the session; null means no signed-in user, and the cart-count requests are
     * skipped in that case.
     */
    String uid;
    TextView title,error,totalcart;
    ImageView back,carticon;
    GridView grid;
    String category_id;
    RecyclerView mRecyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Loaded once in onCreate and also applied by TeadingAdapter rows, so rows can only be bound
     * after onCreate has set it.
     */
    Typeface font;
    RelativeLayout relcount;
    String check="0";
    int pos=0;
    String st="0";

    /**
     * Runs before onCreate; the override configuration has to be applied here, before the
     * activity's resources are first used, or applyOverrideConfiguration throws.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        // ignore the system font scale
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.productlistcategorywise_watch_theame_two);
        // Sets the process-wide default handler, so uncaught exceptions on any thread go to
        // MyExceptionHandler from this point on.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, ProductlistWishlist_theame_two.class));
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        SessionManager scdeviceid=new SessionManager(this);
        HashMap<String,String> userDetails= scdeviceid.getUserDetails();
        uid=userDetails.get("uid");
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });
        font=Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Roboto-Regular.ttf" );
        SessionManager user=new SessionManager(this);
        HashMap<String, String> use = user.getUserDetails();
        uid = use.get("uid");
        HashMap<String,String> sname= scdeviceid.getstorename();
        String STORE_NAME=sname.get("sname");
        SampleApplication application = (SampleApplication)getApplicationContext();
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        // The store name is read from the session, e.g. a store named Demo gives the screen name "
        // ANDROID/Favourite product List (Demo)".
        String name = "Favourite product List (" + STORE_NAME + ")";
        mTracker.setScreenName(" ANDROID/" + name);
        mTracker.send (new HitBuilders.ScreenViewBuilder().build ());

        // The same string serves as both event category and action.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(name)
                .setAction(name)
                .build());

        grid=(GridView)findViewById(R.id.grid);
        title=(TextView)findViewById(R.id.title);
        error=(TextView)findViewById(R.id.error);
        title.setText("WishList");
        title.setTypeface(font);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        // The horizontal list and the play section are hidden at once, so only the grid and the
        // error text take part on this screen.
        mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setVisibility(View.GONE);
        RelativeLayout playLater = (RelativeLayout) findViewById(R.id.play);
        playLater.setVisibility(View.GONE);


        relcount=(RelativeLayout)findViewById(R.id.relcount);
        totalcart=(TextView)findViewById(R.id.totalcart);
        totalcart.setTypeface(font);

        // Success "1" writes the server's count into the badge; "0", "2", any non-200 code and a
        // network failure all leave the badge as it was.
        if(uid!=null){
            ApiServiceCartView service = RetroClient.getApiServiceCartView();
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("vid", toRequestBody("YOUR_VENDOR_ID"));
            map.put("uid", toRequestBody(uid));
            Call<GetLoginDetail> resultCall = service.send(map);

            // Retrofit on Android delivers enqueue callbacks on the main thread, so totalcart can
            // be updated directly in onResponse.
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
        // The count is asked for again on each tap, so the destination follows the server's
        // current answer rather than the badge text.
        carticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(uid!=null) {
                    ApiServiceCartView service = RetroClient.getApiServiceCartView();
                    HashMap<String, RequestBody> map = new HashMap<>();
                    map.put("vid", toRequestBody("YOUR_VENDOR_ID"));
                    map.put("uid", toRequestBody(uid));
                    Call<GetLoginDetail> resultCall = service.send(map);

                    resultCall.enqueue(new Callback<GetLoginDetail>() {
                        @Override
                        public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                            if (response.code() == 200) {
                                if (response.body().getSuccess().equals("1")) {
                                    totalcart.setText(response.body().getCount());

                                    // Success "1" means the cart has items: the badge is refreshed
                                    // and AddToCartTwo is opened.
                                    Intent i=new Intent(getApplicationContext(),AddToCartTwo.class);
                                    startActivity(i);
                                }
                                if (response.body().getSuccess().equals("0")) {
                                    // Success "0" opens the empty-cart screen instead; "2" and
                                    // failures do nothing, so the tap has no visible effect.
                                    Intent i=new Intent(getApplicationContext(),Empty_AddToCart_two.class);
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
        // Called whether or not uid is set.
        loadWishlist();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Because onResume also follows onCreate, this block runs on first start as well as on
        // each return to the activity.
        if(uid!=null){
            loadWishlist();

            ApiServiceCartView service = RetroClient.getApiServiceCartView();
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("vid", toRequestBody("YOUR_VENDOR_ID"));
            map.put("uid", toRequestBody(uid));
            Call<GetLoginDetail> resultCall = service.send(map);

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
     * Fetches the wishlist for uid and replaces the grid's adapter with a new one built from the
     * response. A progress dialog stays up until a response or a failure dismisses
     * it.
     */
    public void loadWishlist() {
        // The dialog is shown before the request is queued and dismissed on every code path of the
        // callback, including onFailure.
        final SpotsDialog progressDialog1 = new SpotsDialog(this,R.style.Customth);
        progressDialog1.show();
        ApiServiceWishList service = RetroClient.getApiServiceWishList();
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("vid", toRequestBody("YOUR_VENDOR_ID"));
        map.put("uid", toRequestBody(uid));
        Call<GetLoginDetail> resultCall = service.send(map);

        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                // Dismissed first, whatever the status code, so a non-200 response still clears
                // the dialog; the later dismiss calls repeat this.
                progressDialog1.dismiss();
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        error.setVisibility(View.GONE);
                        grid.setVisibility(View.VISIBLE);
                        progressDialog1.dismiss();
                        // A fresh list per response keeps the new adapter from sharing rows with
                        // the previous one.
                        mListItem1 = new ArrayList<ProductItem>();
                        mListItem1.clear();
                        // Each entry from getUserRoles becomes one ProductItem, in server order.
                        for (int i = 0; i < response.body().getUserRoles().size(); i++) {

                            ProductItem p=new ProductItem();

                            p.setPid(response.body().getUserRoles().get(i).getPid());
                            p.setProduct_name(response.body().getUserRoles().get(i).getProduct_name());
                            p.setThumb(response.body().getUserRoles().get(i).getThumb());
                            p.setAmount(response.body().getUserRoles().get(i).getAmount());
                            p.setColor(response.body().getUserRoles().get(i).getColor_count());
                            // The three image slots take the first up to three gallery entries:
                            // with two entries image and image2 are set and image3 keeps the
                            // ProductItem default; with none, no slot is set; entries past the
                            // third are ignored.
                            if(response.body().getUserRoles().get(i).getGallery_array().size()>=1){
                                p.setImage(response.body().getUserRoles().get(i).getGallery_array().get(0).getImage());
                            }
                            if(response.body().getUserRoles().get(i).getGallery_array().size()>=2){
                                p.setImage(response.body().getUserRoles().get(i).getGallery_array().get(0).getImage());
                                p.setImage2(response.body().getUserRoles().get(i).getGallery_array().get(1).getImage());
                            }
                            if(response.body().getUserRoles().get(i).getGallery_array().size()>=3){
                                p.setImage(response.body().getUserRoles().get(i).getGallery_array().get(0).getImage());
                                p.setImage2(response.body().getUserRoles().get(i).getGallery_array().get(1).getImage());
                                p.setImage3(response.body().getUserRoles().get(i).getGallery_array().get(2).getImage());

                            }
                            mListItem1.add(p);

                        }
                        // A new adapter replaces the old one rather than updating it in place.
                        TeadingAdapter mAdapter = new TeadingAdapter(ProductlistWishlist_theame_two.this, mListItem1);
                        grid.setAdapter(mAdapter);

                    }
                    // Success "0" means an empty wishlist: the error text is shown in place of the
                    // grid.
                    if (response.body().getSuccess().equals("0")) {
                        progressDialog1.dismiss();
                        error.setVisibility(View.VISIBLE);
                        grid.setVisibility(View.GONE);
                    }
                    // Success "2" only clears the dialog; the grid and error text keep their
                    // previous state.
                    if (response.body().getSuccess().equals("2")) {
                        progressDialog1.dismiss();
                    }
                }


            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                progressDialog1.dismiss();
            }

        });

    }
    /**
     * Wraps a string as a text/plain request part, the form the services here take inside their
     * part maps for vid and uid.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }
    /**
     * Caches a row's views; it is stored as the row view's tag so a reused row skips the
     * findViewById lookups.
     */
    public class Holder {
        ImageView imageView;
        RoundedImageView p1,p2,p3;
        private TextView productnameone;
        private TextView color;
        private TextView amount;

    }
    /**
     * Binds the wishlist items to the grid; as an inner class it uses the activity's font and
     * startActivity directly.
     */
    public class TeadingAdapter extends BaseAdapter {

        ArrayList<ProductItem> rowItems = null;
        private LayoutInflater inflater = null;
        Context ctx;

        public TeadingAdapter(Context ctx, ArrayList<ProductItem> rowItems) {
            this.ctx = ctx;
            this.rowItems = rowItems;
            inflater = (LayoutInflater) ctx
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Row count comes straight from the list passed in, so the grid shows exactly the
            // items of the last successful response.
            return rowItems.size();
        }

        /**
         * Returns the position itself, not the ProductItem; getItemId does the same.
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
            Holder holder = new Holder();
            if (rowView == null) {

                rowView = inflater
                        .inflate(R.layout.product_item_theame_two, null);
                holder.imageView = (ImageView) rowView
                        .findViewById(R.id.image1);
                holder.productnameone = (TextView) rowView.findViewById(R.id.productnameone);
                holder.productnameone.setTypeface(font);
                holder.amount = (TextView) rowView.findViewById(R.id.amount);
                holder.amount.setTypeface(font);
                holder.color = (TextView) rowView.findViewById(R.id.color);
                holder.color.setTypeface(font);
                holder.p1 = (RoundedImageView) rowView.findViewById(R.id.p1);
                holder.p2 = (RoundedImageView) rowView.findViewById(R.id.p2);
                holder.p3 = (RoundedImageView) rowView.findViewById(R.id.p3);
                // The three gallery views start hidden on inflation; the loads below still fill
                // them, but they stay hidden unless something else shows them.
                holder.p1.setVisibility(View.GONE);
                holder.p2.setVisibility(View.GONE);
                holder.p3.setVisibility(View.GONE);
                rowView.setTag(holder);

            } else {
                holder = (Holder) rowView.getTag();
            }
            holder.productnameone.setText(rowItems.get(position).getProduct_name());
            // Amount gets an "Rs." prefix, e.g. 499 shows as "Rs.499"; a color value of 3 shows as
            // "3 Color".
            holder.amount.setText("Rs."+rowItems.get(position).getAmount());
            holder.color.setText(rowItems.get(position).getColor() + " Color");
            // Picasso ties each load to its target view, so when a recycled row is rebound the
            // earlier request for that view is replaced by the new one.
            Picasso.with(getApplicationContext()).load(rowItems.get(position).getImage()).into(holder.p1);
            Picasso.with(getApplicationContext()).load(rowItems.get(position).getImage2()).into(holder.p2);
            Picasso.with(getApplicationContext()).load(rowItems.get(position).getImage3()).into(holder.p3);
            Picasso.with(getApplicationContext()).load(rowItems.get(position).getThumb()).into(holder.imageView);
            // The listener is set on every bind so the captured position matches the row's current
            // item; the product id and name go to ProductDetails as extras.
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getApplicationContext(), ProductDetails.class);
                    i.putExtra("product_id",rowItems.get(position).getPid());
                    i.putExtra("product_name",rowItems.get(position).getProduct_name());
                    startActivity(i);
                }

            });
            return rowView;
        }
    }

}
