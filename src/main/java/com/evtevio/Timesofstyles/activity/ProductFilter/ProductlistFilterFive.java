/*
 * Shows a two-column grid of products that match the category, size, color and price filters
 * passed in the launching Intent, fetched from the filter API once in onCreate. When the session
 * holds a user id, the cart badge is refreshed from the cart-view API in onCreate and again in
 * onResume, and tapping the cart icon re-queries it and opens the full or empty cart screen
 * depending on the success code. The inner adapter binds each ProductItem to a cell and opens the
 * detail screen on tap. Its heart button, for a signed-in user, toggles the wishlist and then
 * re-reads the product detail to pick the icon; with no user id it opens login. Every request is a
 * map of text/plain bodies built by toRequestBody, and all but the wishlist toggle also carry the
 * same fixed vid value.
 */
package com.evtevio.Timesofstyles.activity.ProductFilter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtevio.Timesofstyles.Api.ApiServiceCartView;
import com.evtevio.Timesofstyles.Api.ApiServiceFilterProduct;
import com.evtevio.Timesofstyles.Api.ApiServiceProductDetail;
import com.evtevio.Timesofstyles.Api.ApiServicewishAddRemove;
import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.ApiModel.ProductItem;
import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.AddToCart.AddToCartFive;
import com.evtevio.Timesofstyles.activity.DetailsView.ProductDetails_five;
import com.evtevio.Timesofstyles.activity.EmptyCart.Empty_AddToCart_Four;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
import com.evtevio.Timesofstyles.activity.FontawsomeLib.FontAwesome;
import com.evtevio.Timesofstyles.activity.Holders.SolventViewHoldersFour;
import com.evtevio.Timesofstyles.activity.LoginActivities.LoginActivity_theame_five;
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

public class ProductlistFilterFive extends AppCompatActivity {

    /**
     * Horizontal layout manager for the secondary recycler, which onCreate hides right after
     * wiring it.
     */
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Filter values copied from the Intent extras; loadFilteredProducts sends them as the
     * category_id, size_id, color and price_id fields.
     */
    String  category_id, size_id, colorname, price_id;
    TextView title;
    ImageView back;
    /**
     * Two-column grid for the product list; the adapter's constructor reads it back through
     * recycler_view_allproduct.
     */
    GridLayoutManager mLayoutManager1;
    Typeface font, font1;
    /**
     * Session user id; null means no one is signed in, which skips the cart calls and routes the
     * heart button to the login screen.
     */
    String uid;
    TextView totalproduct, error;
    RecyclerView recycler_view_allproduct;
    SolventRecyclerViewAdapter rcAdapter;
    String check = "0";
    int pos = 0;
    String st = "0";
    /**
     * Rebuilt from scratch on each successful filter response and handed to a new adapter.
     */
    ArrayList<ProductItem> mListItem1;
    ArrayList<ProductItem> mListItem2;
    RecyclerView mRecyclerView;
    RelativeLayout relcount;
    TextView totalcart;
    TextView carticon;
    ImageView filter;
    String finalbrand = "";
    String finalsize = "";
    String finalprice = "";
    String finalcolor = "";
    int   visibleItemCount,totalItemCount,firstVisibleItem;
    /**
     * Theme name read from the session under the "theam" key.
     */
    String Theame;

    /**
     * Pins fontScale to 1.0 so the system font-size setting does not enlarge this screen's text.
     */
    @Override
    protected void attachBaseContext(Context newBase) {

        super.attachBaseContext(newBase);
        // Copies the base configuration before changing it, so the scale override is applied to a
        // new object rather than to the resources' own configuration.
        Configuration override = new Configuration(newBase.getResources().getConfiguration());
        override.fontScale = 1.0f;
        // Must run here, before the activity first touches its resources or assets, because the
        // framework refuses an override configuration after that point.
        applyOverrideConfiguration(override);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.productlistcategorywise_five);

        // Installs a process-wide handler for uncaught exceptions on any thread, not only for this
        // screen.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, ProductlistFilterFive.class));
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getTheame();
        Theame = user.get("theam");
        // Runs after setContentView because it looks up the activity_main root and walks its
        // views.
        FontAwesome.applyToAllViews(this, findViewById(R.id.activity_main));
        font = Typeface.createFromAsset(getAssets(), "fonts/Nunito/NunitoSans-Regular.ttf");
        font1 = Typeface.createFromAsset(getAssets(), "fonts/Nunito/NunitoSans-Bold.ttf");

        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        SessionManager scdeviceid = new SessionManager(this);
        HashMap<String, String> userDetails = scdeviceid.getUserDetails();
        uid = userDetails.get("uid");
        // Store name read from the session; it is only used to label the analytics screen and
        // event.
        String STORE_NAME = scdeviceid.getstorename().get("sname");


        SampleApplication application = (SampleApplication) getApplicationContext();
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        // With a store name of "Shop", the screen is reported as " ANDROID/Filter product List
        // (Shop)", and an event with that same category and action is sent right after.
        String name = "Filter product List (" + STORE_NAME + ")";
        mTracker.setScreenName(" ANDROID/" + name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder().setCategory(name).setAction(name).build());

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // session manager
        SessionManager sessionManager1 = new SessionManager(this);
        HashMap<String, String> uu = sessionManager1.getUserDetails();
        uid = uu.get("uid");

        title = (TextView) findViewById(R.id.title);
        totalproduct = (TextView) findViewById(R.id.totalproduct);

        Intent i = getIntent();
        // Any missing extra leaves its field null; the values are passed to the filter request
        // unchanged.
        category_id = i.getStringExtra("category_id");
        size_id = i.getStringExtra("size_id");
        colorname = i.getStringExtra("color");
        price_id = i.getStringExtra("price_id");
        error = (TextView) findViewById(R.id.error);




        title.setTypeface(font);
        title.setText("Filter");
        // Hides the play section of the shared layout.
        RelativeLayout play = (RelativeLayout) findViewById(R.id.play);
        play.setVisibility(View.GONE);
        // horizontal
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setVisibility(View.GONE);

        recycler_view_allproduct = (RecyclerView) findViewById(R.id.list);
        // Nested scrolling is off, so the grid scrolls with its parent. Removing the item animator
        // stops change animations when cells are rebound.
        recycler_view_allproduct.setNestedScrollingEnabled(false);
        recycler_view_allproduct.setItemAnimator(null);
        mLayoutManager1 = new GridLayoutManager(this, 2);
        recycler_view_allproduct.setLayoutManager(mLayoutManager1);

        relcount = (RelativeLayout) findViewById(R.id.relcount);
        totalcart = (TextView) findViewById(R.id.totalcart);
        totalcart.setTypeface(font);



        // The badge count is requested only for a signed-in user. Only an HTTP 200 with success
        // "1" updates the text; codes "0" and "2" and network failures leave the badge unchanged.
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
        carticon = (TextView) findViewById(R.id.carticon);
        filter = (ImageView) findViewById(R.id.filter);

        // Fetches the cart again on each tap instead of trusting the badge, so it can route by the
        // server's current state. Success "1" updates the badge and opens the cart, "0" opens the
        // empty-cart screen, and "2", other HTTP codes or failures do nothing. A tap with no
        // signed-in user also does nothing.
        carticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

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
                                    Intent i = new Intent(getApplicationContext(), AddToCartFive.class);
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

        // The product list is loaded once here, not in onResume, so returning to this screen keeps
        // the grid as it was.
        loadFilteredProducts();


    }

    /**
     * Sends the same cart-view request as onCreate so the badge reflects changes made on the cart
     * or detail screens. On first launch both callbacks run, so two requests go out.
     */
    @Override
    protected void onResume() {
        super.onResume();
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
    }

    /**
     * Shows a progress dialog and posts the four filter values, then fills the grid from the
     * response. Success "1" replaces the list and adapter, "0" shows the error text in place of
     * the grid, and "2" or a network failure only closes the dialog.
     */
    public void loadFilteredProducts() {

        final SpotsDialog progressDialog1 = new SpotsDialog(this,R.style.Customfive);
        progressDialog1.show();
        ApiServiceFilterProduct service =
                RetroClient.getApiServiceFilterProduct();
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("vid", toRequestBody("5e0b4f97a9a26"));
        params.put("category_id", toRequestBody(category_id));
        params.put("size_id", toRequestBody(size_id));
        params.put("color", toRequestBody(colorname));
        params.put("price_id", toRequestBody(price_id));


        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                // Closing the dialog first, for any HTTP code, means no response path leaves it on
                // screen; the later dismiss calls repeat this.
                progressDialog1.dismiss();
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {

                        error.setVisibility(View.GONE);
                        recycler_view_allproduct.setVisibility(View.VISIBLE);
                        progressDialog1.dismiss();
                        // Each success builds a new list and a new adapter rather than updating
                        // the old ones, so an earlier result is fully replaced.
                        mListItem1 = new ArrayList<>();
                        mListItem1.clear();
                        // Copies only the id, name, thumbnail, amount and color count from each
                        // returned entry. The color count goes into the item's color field.
                        for (int i = 0; i < response.body().getUserRoles().size(); i++) {
                            ProductItem p = new ProductItem();
                            p.setPid(response.body().getUserRoles().get(i).getPid());
                            p.setProduct_name(response.body().getUserRoles().get(i).getProduct_name());
                            p.setThumb(response.body().getUserRoles().get(i).getThumb());
                            p.setAmount(response.body().getUserRoles().get(i).getAmount());
                            p.setColor(response.body().getUserRoles().get(i).getColor_count());
                            mListItem1.add(p);
                        }
                        // Setting a new adapter makes the grid drop its old cells and bind again
                        // from position 0.
                        rcAdapter = new SolventRecyclerViewAdapter(ProductlistFilterFive.this, mListItem1);
                        recycler_view_allproduct.setAdapter(rcAdapter);

                    }
                    if (response.body().getSuccess().equals("0")) {
                        progressDialog1.dismiss();
                        // The error text and the grid are toggled together, so only one of them is
                        // visible after a response.
                        error.setVisibility(View.VISIBLE);
                        recycler_view_allproduct.setVisibility(View.GONE);
                    }
                    if (response.body().getSuccess().equals("2")) {
                        progressDialog1.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                // On a network failure the dialog closes and whatever the grid already showed
                // stays.
                progressDialog1.dismiss();
            }

        });
    }
    /**
     * Binds ProductItem entries to SolventViewHoldersFour cells. It also offers first/last
     * visible-position lookups over the grid, computed from the attached child views.
     */
    public class SolventRecyclerViewAdapter extends RecyclerView.Adapter<SolventViewHoldersFour> {
        private ArrayList<ProductItem> itemList;
        private Context context;
        /**
         * Captured once in the constructor from recycler_view_allproduct, so it is the two-column
         * grid manager set in onCreate. It shadows the outer field of the same name.
         */
        final RecyclerView.LayoutManager mLayoutManager1;


        public SolventRecyclerViewAdapter(Context context, ArrayList<ProductItem> itemList) {
            // Keeps a reference to the caller's list; a later change to that list is seen here
            // only after a notify call.
            this.itemList = itemList;
            this.context = context;
            mLayoutManager1 = recycler_view_allproduct.getLayoutManager();
        }

        @Override
        public SolventViewHoldersFour onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each cell is inflated from product_item_home_five.
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item_home_five, null);
            SolventViewHoldersFour rcv = new SolventViewHoldersFour(layoutView);
            return rcv;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void onBindViewHolder(final SolventViewHoldersFour holder, final int position) {

            holder.productnameone.setTypeface(font);
            holder.txtamount.setTypeface(font);
            holder.productnameone.setText(itemList.get(position).getProduct_name());
            // The price is prefixed with the rupee sign and a space; an amount of "499" shows as
            // "₹ 499".
            holder.txtamount.setText("\u20B9" + " " + itemList.get(position).getAmount());

            // Picasso loads only a thumbnail URL that exists; for a null one it clears the
            // recycled cell.
            Picasso.with(ProductlistFilterFive.this).load(itemList.get(position).getThumb())
                    .into(holder.imageView);
            // Flag "0" shows the outline heart and "1" the filled heart; any other value leaves
            // whatever icon the recycled cell last showed.
            if (itemList.get(position).getFav().equals("0")) {
                Picasso.with(ProductlistFilterFive.this).load(R.drawable.ic_launcher_blue).into(holder.fav);
            }
            if (itemList.get(position).getFav().equals("1")) {
                Picasso.with(ProductlistFilterFive.this).load(R.drawable.ic_launcher_blue_fill).into(holder.fav);
            }


            // position is captured when the cell is bound, so the click opens the item that was at
            // that index then, passing its id and name to the detail screen.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(ProductlistFilterFive.this, ProductDetails_five.class);
                    i.putExtra("product_id", itemList.get(position).getPid());
                    i.putExtra("product_name", itemList.get(position).getProduct_name());
                    startActivity(i);
                }
            });

            // For a signed-in user, one progress dialog spans two chained requests: the wishlist
            // toggle, then a detail read. Every failure branch closes it, as does the second
            // response.
            holder.fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (uid != null) {
                        final SpotsDialog progressDialog1 = new SpotsDialog(ProductlistFilterFive.this,R.style.Customfive);
                        progressDialog1.show();
                        ApiServicewishAddRemove service = RetroClient.getApiServicewishAddRemove();
                        HashMap<String, RequestBody> params = new HashMap<>();
                        // The toggle sends only pid and uid; the server decides whether to add or
                        // remove.
                        params.put("pid", toRequestBody(itemList.get(position).getPid()));
                        params.put("uid", toRequestBody(uid));
                        Call<GetLoginDetail> resultCall = service.send(params);
                        resultCall.enqueue(new Callback<GetLoginDetail>() {
                            @Override
                            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                if (response.code() == 200) {
                                    // Instead of flipping the icon locally, this re-reads the
                                    // product detail so the heart matches the server's wishlist
                                    // state after the toggle.
                                    if (response.body().getSuccess().equals("1")) {
                                        ApiServiceProductDetail service =
                                                RetroClient.getApiServiceProductDetail();
                                        HashMap<String, RequestBody> params = new HashMap<>();
                                        if (uid != null) {
                                            params.put("pid", toRequestBody(itemList.get(position).getPid()));
                                            params.put("uid", toRequestBody(uid));
                                            params.put("vid", toRequestBody("5e0b4f97a9a26"));
                                        } else {
                                            params.put("pid", toRequestBody(itemList.get(position).getPid()));
                                            params.put("uid", toRequestBody(""));
                                            params.put("vid", toRequestBody("5e0b4f97a9a26"));
                                        }

                                        Call<GetLoginDetail> resultCall = service.send(params);
                                        resultCall.enqueue(new Callback<GetLoginDetail>() {
                                            @Override
                                            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                                progressDialog1.dismiss();
                                                if (response.code() == 200) {
                                                    if (response.body().getSuccess().equals("1")) {
                                                       progressDialog1.dismiss();
                                                        // The wishlist flag is read from the first entry of
                                                        // the detail response, using the same "0" outline
                                                        // and "1" filled mapping as onBindViewHolder.
                                                        if (response.body().getUserRoles().get(0).getWishlist().equals("0")) {
                                                            Picasso.with(ProductlistFilterFive.this).load(R.drawable.ic_launcher_blue).into(holder.fav);

                                                        }
                                                        if (response.body().getUserRoles().get(0).getWishlist().equals("1")) {
                                                            Picasso.with(ProductlistFilterFive.this).load(R.drawable.ic_launcher_blue_fill).into(holder.fav);

                                                        }
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                                progressDialog1.dismiss();
                                            }

                                        });
                                    } else {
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
                        // With no user id the heart opens the login screen instead of calling the
                        // API.
                        Intent i = new Intent(ProductlistFilterFive.this, LoginActivity_theame_five.class);
                        startActivity(i);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return itemList.size();
        }

        /**
         * Scans attached children from index 0 upward and returns the adapter position of the
         * first one that overlaps the padded viewport at all. It returns NO_POSITION when no child
         * is attached.
         */
        public int findFirstVisibleItemPosition() {
            final View child = findOneVisibleChild(0, mLayoutManager1.getChildCount(), false, true);
            return child == null ? RecyclerView.NO_POSITION : recycler_view_allproduct.getChildAdapterPosition(child);
        }

        /**
         * Like the method above, but the child must lie fully inside the padded bounds; a partial
         * overlap is not used as a fallback.
         */
        public int findFirstCompletelyVisibleItemPosition() {
            final View child = findOneVisibleChild(0, mLayoutManager1.getChildCount(), true, false);
            return child == null ? RecyclerView.NO_POSITION : recycler_view_allproduct.getChildAdapterPosition(child);
        }

        /**
         * Scans from the last attached child down to index 0 and returns the first that overlaps
         * the viewport, which is the last visible item in layout order.
         */
        public int findLastVisibleItemPosition() {
            final View child = findOneVisibleChild(mLayoutManager1.getChildCount() - 1, -1, false, true);
            return child == null ? RecyclerView.NO_POSITION : recycler_view_allproduct.getChildAdapterPosition(child);
        }

        /**
         * Scans from the last child down and accepts only a child fully inside the padded bounds.
         */
        public int findLastCompletelyVisibleItemPosition() {
            final View child = findOneVisibleChild(mLayoutManager1.getChildCount() - 1, -1, true, false);
            return child == null ? RecyclerView.NO_POSITION : recycler_view_allproduct.getChildAdapterPosition(child);
        }

        /**
         * Walks children from fromIndex toward toIndex, excluding toIndex, and returns the first
         * that overlaps the viewport. When completelyVisible is set it needs full containment, and
         * if acceptPartiallyVisible is also set it remembers the first partial overlap as a
         * fallback.
         */
        View findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible,
                                 boolean acceptPartiallyVisible) {
            OrientationHelper helper;
            // The helper follows the manager's scroll axis. For the vertical grid, start and end
            // are the top and bottom edges inside padding.
            if (mLayoutManager1.canScrollVertically()) {
                helper = OrientationHelper.createVerticalHelper(mLayoutManager1);
            } else {
                helper = OrientationHelper.createHorizontalHelper(mLayoutManager1);
            }

            final int start = helper.getStartAfterPadding();
            final int end = helper.getEndAfterPadding();

            // Gives the step direction: from 0 to the child count it moves up by 1, and from
            // count-1 to -1 it moves down by 1. With no children, both ranges are empty and the
            // method returns null.
            final int next = toIndex > fromIndex ? 1 : -1;
            View partiallyVisible = null;
            for (int i = fromIndex; i != toIndex; i += next) {
                final View child = mLayoutManager1.getChildAt(i);
                final int childStart = helper.getDecoratedStart(child);
                final int childEnd = helper.getDecoratedEnd(child);
                // Overlap test against the padded bounds, using decorated edges that include item
                // decoration insets. With start 0 and end 1000, a child spanning 950 to 1250
                // overlaps but is not fully inside, so it can only become the partial fallback.
                if (childStart < end && childEnd > start) {
                    if (completelyVisible) {
                        if (childStart >= start && childEnd <= end) {
                            return child;
                        } else if (acceptPartiallyVisible && partiallyVisible == null) {
                            partiallyVisible = child;
                        }
                    } else {
                        return child;
                    }
                }
            }
            // Reached when no child qualified on its own. It holds the first partially visible
            // child if that was accepted, otherwise null.
            return partiallyVisible;
        }
    }

    /**
     * Groups view references for a product cell: three rounded images, name, amount and color
     * text, a favorite icon and a product image.
     */
    public class Holder {
        RelativeLayout colrel;
        RoundedImageView p1, p2, p3;
        private TextView productnameone;
        private TextView amount,color;
        ImageView fav;
        ImageView imageView;
    }

    /**
     * Wraps a plain string as a text/plain request body; for example, "12" becomes a two-byte body
     * with that content type. Every request map here is built from these bodies.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

}
