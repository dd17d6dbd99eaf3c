/*
 * Lets a user search the product catalogue by text, shows the results in a grid, and loads further
 * pages as the grid is scrolled to its end. A search starts from the button or the Enter key,
 * which reset page and isLoading and call searchProducts. That method fetches the first page,
 * replaces mListItem1, installs a TeadingAdapter over it, and adds a scroll listener that calls
 * loadData; loadData appends to the same list and refreshes the adapter. The fields page,
 * isLoading and searchGeneration are shared by these callbacks to order page requests and drop
 * stale answers. The cart count is fetched on create, on resume and when the cart icon is tapped.
 */
package com.evtevio.Timesofstyles.activity.ProductSearch;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtevio.Timesofstyles.Api.ApiServiceCartView;
import com.evtevio.Timesofstyles.Api.ApiServicesearch;
import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.ApiModel.ProductItem;
import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.AddToCart.AddToCartFive;
import com.evtevio.Timesofstyles.activity.AddToCart.AddToCartFour;
import com.evtevio.Timesofstyles.activity.DetailsView.ProductDetails_five;
import com.evtevio.Timesofstyles.activity.EmptyCart.Empty_AddToCart_Four;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
import com.evtevio.Timesofstyles.activity.FontawsomeLib.FontAwesome;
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

public class Productlistsearch_five extends AppCompatActivity {

    Typeface font,font1;
    TextView title,carticon,totalcart;
    ImageView back;
    String Theame;
    GridView grid;
    RelativeLayout relcount;
    String uid;
    RecyclerView mRecyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * mListItem1 is the list object the current adapter reads from; searchProducts swaps in a new
     * one and loadData appends to it.
     */
    ArrayList<ProductItem> mListItem1,mListItem2;
    TeadingAdapter topping;
    SpotsDialog progressDialog1;
    EditText ed_search;
    String category_id;
    String check = "0";
    int pos = 0;
    String st="0";
    /**
     * Number of the next page to request. It is reset to 0 by a new search and raised by one after
     * each success "1" answer: a search sends 0 and moves it to 1, then the first scroll load
     * sends 1 and moves it to 2.
     */
    int page = 0;
    /**
     * Set while a next-page request is in flight, so repeated onScroll calls at the list end send
     * only one request.
     */
    boolean isLoading = false;
    /**
     * Counts calls to searchProducts; loadData keeps the value it started with and ignores its
     * answer if a newer search has begun since.
     */
    int searchGeneration = 0;


    /**
     * Copies the current configuration with fontScale forced to 1.0, so the system font-size
     * setting does not scale the text of this screen.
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
        setContentView(R.layout.productlistsearch_five);
        FontAwesome.applyToAllViews(this, this.findViewById(R.id.activity_main));
        font = Typeface.createFromAsset(getAssets(), "fonts/Nunito/NunitoSans-Regular.ttf");
        font1 = Typeface.createFromAsset(getAssets(), "fonts/Nunito/NunitoSans-Bold.ttf");

        // The default handler is process-wide, so uncaught exceptions on any thread go to
        // MyExceptionHandler from here on.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this,Productlistsearch_five.class));
        SessionManager sestheme  = new SessionManager(Productlistsearch_five.this);
        HashMap<String, String> theameid = sestheme.getTheame();
        Theame = theameid.get("theam");

        // Keeps the soft keyboard closed when the screen opens, even though it has a text field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        SessionManager scdeviceid = new SessionManager(Productlistsearch_five.this);
        HashMap<String, String> userDetails = scdeviceid.getUserDetails();
        uid = userDetails.get("uid");
        back = (ImageView)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        HashMap<String, String> uu = new SessionManager(this).getUserDetails();
        uid = uu.get("uid");

        HashMap<String, String> sname = scdeviceid.getstorename();
        String STORE_NAME = sname.get("sname");



        //--- ANALYTICS ---//

        // Obtain the shared Tracker instance.
        SampleApplication application = (SampleApplication) getApplicationContext();
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        // Reports a screen view and one event, both labelled with the store name read from the
        // session.
        mTracker.setScreenName(" ANDROID/" + "Search product List (" + STORE_NAME + ")");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder().setCategory("Search product List (" + STORE_NAME + ")").setAction("Search product List (" + STORE_NAME + ")").build());

        grid = (GridView)findViewById(R.id.grid);


        title = (TextView)findViewById(R.id.title);
        title.setText("Search");
        title.setTypeface(font1);
        relcount = (RelativeLayout)findViewById(R.id.relcount);
        totalcart = (TextView)findViewById(R.id.totalcart);
        totalcart.setTypeface(font);
        // The cart count is requested only when the session holds a user id. Only a 200 code with
        // success "1" changes the count text; any other answer or a failure leaves it as it was.
        if (uid != null) {
            ApiServiceCartView service = RetroClient.getApiServiceCartView();
            HashMap<String, RequestBody> params = new HashMap<>();
            params.put("vid", toRequestBody("VENDOR_ID_PLACEHOLDER"));
            params.put("uid", toRequestBody(uid));
            Call<GetLoginDetail> resultCall = service.send(params);
            // Retrofit runs the request in the background and delivers the callback on the main
            // thread, so the TextView can be updated directly.
            resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
                @Override
                public void onResponse(Call<GetLoginDetail> call, retrofit2.Response<GetLoginDetail> response) {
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

        carticon = (TextView)findViewById(R.id.carticon);
        // Tapping the cart fetches the cart again before leaving: success "1" updates the count
        // and opens AddToCartFive, "0" opens Empty_AddToCart_Four. Success "2", a non-200 code, a
        // failure or a missing user id leave the user on this screen.
        carticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uid != null) {
                    ApiServiceCartView service = RetroClient.getApiServiceCartView();
                    HashMap<String, RequestBody> params = new HashMap<>();
                    params.put("vid", toRequestBody("VENDOR_ID_PLACEHOLDER"));
                    params.put("uid", toRequestBody(uid));
                    Call<GetLoginDetail> resultCall = service.send(params);
                    resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
                        @Override
                        public void onResponse(Call<GetLoginDetail> call, retrofit2.Response<GetLoginDetail> response) {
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


        // Starts empty; it stays empty until a search gets a success "1" answer.
        mListItem1 = new ArrayList<>();

        mListItem1.clear();
        ed_search = (EditText)findViewById(R.id.serach);
        ed_search.setTypeface(font);

        Button search = (Button)findViewById(R.id.search);
        search.setTypeface(font);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Queries of fewer than three characters are ignored. page and isLoading are reset
                // first so a new query starts at page 0 and a load left pending by the last query
                // cannot block it.
                if (ed_search.getText().toString().length() > 2) {
                    page=0;
                    isLoading=false;
                    searchProducts(ed_search.getText().toString());
                }
            }
        });

        // Only the key-down of Enter starts a search. It returns true for that event even when the
        // text is too short, so Enter is consumed; every other key event returns false and goes on
        // to the EditText as usual.
        ed_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Perform action on key press
                    if (ed_search.getText().toString().length() > 2) {
                        page=0;
                        isLoading=false;
                        searchProducts(ed_search.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });

    }

   /*----------------------------------OnResume Cart API call-----------------------------------------*/

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the count each time the screen returns to the front, for example after leaving
        // the cart screen.
        if (uid != null) {
            ApiServiceCartView service = RetroClient.getApiServiceCartView();
            HashMap<String, RequestBody> params = new HashMap<>();
            params.put("vid", toRequestBody("VENDOR_ID_PLACEHOLDER"));
            params.put("uid", toRequestBody(uid));
            Call<GetLoginDetail> resultCall = service.send(params);
            resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
                @Override
                public void onResponse(Call<GetLoginDetail> call, retrofit2.Response<GetLoginDetail> response) {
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
     * Fetches the first page for the query, using the current page value, which both callers set
     * to 0. Raising searchGeneration first makes any page load still pending from an older query
     * drop its answer.
     */
    public void searchProducts(String data) {

        // Each search creates and shows a new dialog. It is dismissed on any response and on
        // failure.
        searchGeneration++;
        progressDialog1 = new SpotsDialog(Productlistsearch_five.this,R.style.Customfive);
        progressDialog1.show();
        ApiServicesearch service = RetroClient.getApiServicesearch();
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("vid", toRequestBody("VENDOR_ID_PLACEHOLDER"));
        params.put("search", toRequestBody(data));
        params.put("page", toRequestBody(String.valueOf(page)));
        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, retrofit2.Response<GetLoginDetail> response) {
                // Dismissed at once so the dialog closes on every answer, including non-200 codes
                // and success values other than "1", "0" or "2".
                progressDialog1.dismiss();
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        progressDialog1.dismiss();
                        grid.setVisibility(View.VISIBLE);
                        // A fresh list means a new query shows only its own results. The adapter
                        // made below wraps this same list object, which is what lets loadData
                        // append rows to it later.
                        mListItem1 = new ArrayList<>();

                        mListItem1.clear();

                        // Moves to the page after the one just shown, so the first scroll load
                        // asks for page 1.
                        page++;
                        for (int i = 0; i < response.body().getUserRoles().size(); i++) {
                            ProductItem p = new ProductItem();
                            p.setPid(response.body().getUserRoles().get(i).getPid());
                            p.setProduct_name(response.body().getUserRoles().get(i).getProduct_name());
                            p.setThumb(response.body().getUserRoles().get(i).getThumb());
                            p.setAmount(response.body().getUserRoles().get(i).getAmount());
                            p.setColor(response.body().getUserRoles().get(i).getColor_count());
                            // The gallery checks add up: a product with one image sets image, with
                            // two also image2, with three or more also image3. With two images,
                            // image and image2 are set and image3 keeps whatever ProductItem
                            // starts with.
                            if (response.body().getUserRoles().get(i).getGallery_array().size() >= 1) {
                                p.setImage(response.body().getUserRoles().get(i).getGallery_array().get(0).getImage());
                            } if (response.body().getUserRoles().get(i).getGallery_array().size() >= 2) {
                                p.setImage(response.body().getUserRoles().get(i).getGallery_array().get(0).getImage());
                                p.setImage2(response.body().getUserRoles().get(i).getGallery_array().get(1).getImage());
                            }if (response.body().getUserRoles().get(i).getGallery_array().size() >= 3) {
                                p.setImage(response.body().getUserRoles().get(i).getGallery_array().get(0).getImage());
                                p.setImage2(response.body().getUserRoles().get(i).getGallery_array().get(1).getImage());
                                p.setImage3(response.body().getUserRoles().get(i).getGallery_array().get(2).getImage());
                            }
                            mListItem1.add(p);
                        }
                        topping = new TeadingAdapter(Productlistsearch_five.this,mListItem1);
                        grid.setAdapter(topping);
                        // Each successful search installs a new listener, replacing the old one.
                        // It captures data, the query of that search, so later pages follow that
                        // query even if the text field has changed.
                        grid.setOnScrollListener(new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {

                            }

                            @Override
                            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                if(grid.getAdapter() == null)
                                    return;

                                if(grid.getAdapter().getCount() == 0)
                                    return;

                                // l is the index just past the last visible row. With
                                // firstVisibleItem 10, visibleItemCount 6 and totalItemCount 16, l
                                // is 16 and the next page is requested. When every row fits on
                                // screen, the condition already holds on any onScroll call.
                                int l = visibleItemCount + firstVisibleItem;
                                // isLoading is set before a page request and cleared when
                                // loadData gets success "1" or fails. Any other answer or a
                                // non-200 code leaves it true, so scrolling requests nothing more
                                // until a new search resets it.
                                if (l >= totalItemCount && !isLoading) {
                                    // Reached the end of the list, load the next page
                                    isLoading = true;
                                    loadData(data,page);
                                }
                            }
                        });
                    }
                    // Success "0" hides the grid, so results of an earlier query are no longer
                    // shown. The dialog calls below repeat the dismissal done at the top.
                    if (response.body().getSuccess().equals("0")) {
                        grid.setVisibility(View.GONE);
                        progressDialog1.dismiss();
                    }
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
     * page1 is the page value when the scroll listener fired. The captured generation ties this
     * request to the search that was current when it was sent.
     */
    public void loadData(String data, int page1) {
        final int generation = searchGeneration;
        ApiServicesearch service = RetroClient.getApiServicesearch();
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("vid", toRequestBody("VENDOR_ID_PLACEHOLDER"));
        params.put("search", toRequestBody(data));
        params.put("page", toRequestBody(String.valueOf(page1)));
        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, retrofit2.Response<GetLoginDetail> response) {
                // An answer for an older query is dropped without touching page, the list or
                // isLoading, because the newer search has already reset them.
                if (generation != searchGeneration) {
                    return;
                }
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {

                        // Advanced only on success "1", so the next scroll load asks for the page
                        // after this one.
                        page++;

                        for (int i = 0; i < response.body().getUserRoles().size(); i++) {
                            ProductItem p = new ProductItem();
                            p.setPid(response.body().getUserRoles().get(i).getPid());
                            p.setProduct_name(response.body().getUserRoles().get(i).getProduct_name());
                            p.setThumb(response.body().getUserRoles().get(i).getThumb());
                            p.setAmount(response.body().getUserRoles().get(i).getAmount());
                            p.setColor(response.body().getUserRoles().get(i).getColor_count());
                            if (response.body().getUserRoles().get(i).getGallery_array().size() >= 1) {
                                p.setImage(response.body().getUserRoles().get(i).getGallery_array().get(0).getImage());
                            } if (response.body().getUserRoles().get(i).getGallery_array().size() >= 2) {
                                p.setImage(response.body().getUserRoles().get(i).getGallery_array().get(0).getImage());
                                p.setImage2(response.body().getUserRoles().get(i).getGallery_array().get(1).getImage());
                            }if (response.body().getUserRoles().get(i).getGallery_array().size() >= 3) {
                                p.setImage(response.body().getUserRoles().get(i).getGallery_array().get(0).getImage());
                                p.setImage2(response.body().getUserRoles().get(i).getGallery_array().get(1).getImage());
                                p.setImage3(response.body().getUserRoles().get(i).getGallery_array().get(2).getImage());
                            }
                            // Appends to mListItem1, the same object the adapter holds as
                            // rowItems, so the new rows become visible once the adapter is
                            // notified.
                            mListItem1.add(p);

                        }
                        // Notifies the grid first and only then clears isLoading, so the next time
                        // the list end is reached another page can be requested.
                        topping.notifyDataSetChanged();
                        isLoading = false;
                    }
                    if (response.body().getSuccess().equals("0")) {

                    }
                    if (response.body().getSuccess().equals("2")) {

                    }
                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                // The check stops a failure from an older query from clearing a flag that the
                // current query's own page load has set.
                if (generation == searchGeneration) {
                    isLoading = false;
                }
            }

        });
    }

    /**
     * Wraps a parameter value as a plain-text RequestBody. Every value in the parameter maps above
     * is built this way.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    /**
     * Caches the views of one grid cell. It is stored as the cell's tag so a recycled cell skips
     * the findViewById lookups.
     */
    public class Holder {
        private TextView productnameone,amount,color;
        RoundedImageView p1,p2,p3;
        ImageView fav;
        RelativeLayout colrel;
        ImageView imageView;
    }

    /**
     * Grid adapter that reads directly from the list it was given and draws one product cell per
     * entry.
     */
    public class TeadingAdapter extends BaseAdapter {
        ArrayList<ProductItem> rowItems;
        Context ctx;

        private LayoutInflater inflater = null;

        public TeadingAdapter(Context ctx, ArrayList<ProductItem> rowItems) {
            this.ctx = ctx;
            this.rowItems = rowItems;
            inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        @Override
        public int getCount() {
            // Reads the size of the shared list, so rows that loadData appended are counted after
            // notifyDataSetChanged.
            return rowItems.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the ProductItem; callers must look rows up in rowItems
            // themselves.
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
            // A new Holder is only kept for a newly inflated cell; a recycled cell replaces it
            // with the one stored in its tag.
            Holder holder = new Holder();
            if (rowView == null) {
                // Inflated with a null parent, so the layout's own root layout parameters are not
                // applied from the grid.
                rowView = inflater.inflate(R.layout.product_item_home_five, null);


                holder.imageView = (ImageView) rowView.findViewById(R.id.image1);

                holder.fav = (ImageView) rowView.findViewById(R.id.fav);
                // The favourite icon is hidden on every cell of this screen.
                holder.fav.setVisibility(View.GONE);

                holder.productnameone = (TextView) rowView.findViewById(R.id.productnameone);
                holder.productnameone.setTypeface(font1);
                holder.amount = (TextView) rowView.findViewById(R.id.amount);
                holder.amount.setTypeface(font);

                rowView.setTag(holder);
            } else {
                holder = (Holder) rowView.getTag();
            }
            // Shows the amount after a rupee sign.
            holder.amount.setText("₹ "+rowItems.get(position).getAmount());
            holder.productnameone.setText(rowItems.get(position).getProduct_name());

            // Picasso loads the thumbnail asynchronously into the cell's image view, using the
            // application context.
            Picasso.with(getApplicationContext()).load(rowItems.get(position).getThumb()).into(holder.imageView);

            // The click listener is set on every bind, so a recycled cell opens the product now at
            // its position. It passes the product id and name to ProductDetails_five.
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i  = new Intent(getApplicationContext(), ProductDetails_five.class);
                    i.putExtra("product_id",rowItems.get(position).getPid());
                    i.putExtra("product_name",rowItems.get(position).getProduct_name());
                    startActivity(i);
                }
            });

            return rowView;
        }
    }
}
