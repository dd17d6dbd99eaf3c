/*
 * Lets a shopper search the store's products by text and browse the results in a paged grid, while
 * keeping a cart counter up to date. A search from the button or the Enter key, with three or more
 * characters, resets paging and calls searchProducts. That method shows a themed progress dialog,
 * fetches page 0, builds a fresh list and adapter, and installs a scroll listener. Reaching the
 * end of the grid calls loadData for the next page, which appends to the same list, while page,
 * isLoading and searchGen coordinate the callbacks. The cart count is fetched in onCreate and
 * onResume, and a cart-icon tap refetches it and opens a cart screen.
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
import com.evtevio.Timesofstyles.activity.AddToCart.AddToCartFour;
import com.evtevio.Timesofstyles.activity.DetailsView.ProductDetails;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Single screen: search input, result grid, cart counter and cart icon, all wired up in onCreate.
 */
public class Productlistsearch_four extends AppCompatActivity {

    /**
     * Adapter over mListItem1; a new one is created by each successful first-page search, and
     * loadData only notifies it.
     */
    TeadingAdapter topping;
    ImageView back;
    Typeface font;
    GridView grid;
    ArrayList<ProductItem> mListItem2;
    /**
     * Rows shown in the grid; replaced by a new list on each successful first page and appended to
     * by loadData.
     */
    ArrayList<ProductItem> mListItem1;
    RecyclerView mRecyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Theme id read from the session; "1" to "4" choose the progress dialog style in
     * searchProducts.
     */
    String Theame;
    RelativeLayout relcount;
    String check="0";
    String category_id;
    TextView title;
    Typeface font1;
    SpotsDialog progressDialog1;
    TextView carticon,totalcart;
    /**
     * Null when the session has no user, in which case every cart-count request is skipped.
     */
    String uid;
    int pos=0;
    String st="0";
    EditText ed_search;
    /**
     * Next page number to request: reset to 0 by a new search and advanced by one after each page
     * that returns success "1".
     */
    int page=0;
    /**
     * True while a scroll-triggered page load is pending, so the scroll listener starts no second
     * load.
     */
    boolean isLoading=false;
    /**
     * Generation counter for searches; loadData compares it with the value it captured to ignore
     * replies from an earlier search.
     */
    int searchGen=0;
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Copies the current configuration with fontScale forced to 1.0, so text sizes ignore the
        // device's font-size setting.
        Configuration override = new Configuration(newBase.getResources().getConfiguration());
        override.fontScale = 1.0f;
        applyOverrideConfiguration(override);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.productlistsearch_four);
        FontAwesome.applyToAllViews(this, this.findViewById(R.id.activity_main));
        font = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Medium.otf");
        font1 = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Heavy.otf");
        // Installs MyExceptionHandler as the default handler for uncaught exceptions, passing this
        // activity and its class.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this,
                Productlistsearch_four.class));
        SessionManager theame_id = new SessionManager(Productlistsearch_four.this);
        HashMap<String, String> theameid = theame_id.getTheame();
        Theame = theameid.get("theam");
        // Keeps the soft keyboard hidden when the screen opens, even though the search field is
        // present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        SessionManager scdeviceid = new SessionManager(Productlistsearch_four.this);
        HashMap<String, String> userDetails = scdeviceid.getUserDetails();
        uid = userDetails.get("uid");

        back=(ImageView)findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        SessionManager user = new SessionManager(Productlistsearch_four.this);
        HashMap<String, String> uu= user.getUserDetails();
        uid =uu.get("uid");

        HashMap<String, String> store_name2= scdeviceid.getstorename();
        String STORE_NAME =store_name2.get("sname");
        SampleApplication application = (SampleApplication) getApplicationContext();
        Tracker mTracker=application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        // The screen name embeds the store name from the session, e.g. store "X" gives "
        // ANDROID/Search product List (X)"; it is sent as a screen view and as an event whose
        // category and action are both the name.
        final String name="Search product List ("+STORE_NAME+")";
        mTracker.setScreenName(" ANDROID/"+name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(name)
                .setAction(name)
                .build());

        grid=(GridView)findViewById(R.id.grid);
        title=(TextView)findViewById(R.id.title);
        title.setText("Search");
        title.setTypeface(font1);
        relcount=(RelativeLayout)findViewById(R.id.relcount);
        totalcart = (TextView)findViewById(R.id.totalcart);
        totalcart.setTypeface(font);
        // Initial cart count load; only an HTTP 200 reply with success "1" changes the counter,
        // and other replies or failures leave it as laid out.
        if(uid!=null) {
            ApiServiceCartView service = RetroClient.getApiServiceCartView();
            HashMap<String, RequestBody> params = new HashMap<>();
            params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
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
        carticon =(TextView)findViewById(R.id.carticon);
        carticon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no uid the tap does nothing, because the destination screen depends on the
                // server's cart state.
                if(uid!=null) {
                    ApiServiceCartView service = RetroClient.getApiServiceCartView();
                    HashMap<String, RequestBody> params = new HashMap<>();
                    params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
                    params.put("uid", toRequestBody(uid));
                    Call<GetLoginDetail> resultCall = service.send(params);
                    resultCall.enqueue(new Callback<GetLoginDetail>() {
                        @Override
                        public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                            if (response.code() == 200) {
                                // Success "1" means the cart has items, so the count is refreshed
                                // and the cart opens; "0" opens the empty-cart screen; "2" and
                                // non-200 replies leave the user here.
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

        // Starts empty so the grid has nothing to show until the first successful search.
        mListItem1 = new ArrayList<ProductItem>();
        mListItem1.clear();
        ed_search=(EditText)findViewById(R.id.serach);
        ed_search.setTypeface(font);
        Button search=(Button)findViewById(R.id.search);
        search.setTypeface(font);

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Searches need at least three characters, e.g. "ab" is ignored and "abc" is sent;
                // page and isLoading are reset so the new search starts from page 0 and is not
                // blocked by an earlier pending load.
                if(ed_search.getText().toString().length()>2){
                    page=0;
                    isLoading=false;
                    searchProducts(ed_search.getText().toString());
                }

            }
        });
        ed_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the Enter key-down event and consumes Enter even when the text is
                // too short; all other keys return false and are handled normally.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER))
                {
                    if(ed_search.getText().toString().length()>2){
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
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the counter each time the screen returns to the foreground, for example after
        // coming back from the cart or a product page.
        if(uid!=null) {
            ApiServiceCartView service = RetroClient.getApiServiceCartView();
            HashMap<String, RequestBody> params = new HashMap<>();
            params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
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
     * Runs a first-page search for data: it shows a progress dialog, posts vendor id, search text
     * and page, and on success replaces the grid's list and adapter and sets up scroll paging.
     */
    public void searchProducts(final String data){
        // Bumped before the request so that any loadData reply still pending from the previous
        // search no longer matches and is dropped.
        searchGen = searchGen + 1;
        // Each of "1" to "4" picks its own SpotsDialog style, and a null theme falls back to the
        // same style as "1".
        if(Theame!=null){
            if(Theame.equals("1")){
                progressDialog1 = new SpotsDialog(this, R.style.Custom);
                progressDialog1.show();
            }
            if(Theame.equals("2")){
                progressDialog1 = new SpotsDialog(this, R.style.Customth);
                progressDialog1.show();
            }
            if(Theame.equals("3")){
                progressDialog1 = new SpotsDialog(this, R.style.Customthree);
                progressDialog1.show();
            }
            if(Theame.equals("4")){
                progressDialog1 = new SpotsDialog(this, R.style.Customfour);
                progressDialog1.show();
            }
        }else{
            progressDialog1 = new SpotsDialog(this, R.style.Custom);
            progressDialog1.show();
        }

        ApiServicesearch service = RetroClient.getApiServicesearch();
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
        params.put("search" , toRequestBody(data));
        // After a button or Enter search this sends page 0, because both handlers reset page
        // first.
        params.put("page" , toRequestBody(String.valueOf(page)));
        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, final Response<GetLoginDetail> response) {
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        progressDialog1.dismiss();
                        grid.setVisibility(View.VISIBLE);
                        // A fresh list means the new adapter holds only this search's rows; the
                        // old list stays with the previous adapter.
                        mListItem1= new ArrayList<ProductItem>();
                        mListItem1.clear();
                        // Moves page from 0 to 1, so the first scroll load asks for page 1.
                        page = page + 1;
                        // Copies each returned role into a ProductItem; the color field takes the
                        // role's color count.
                        for (int i = 0; i < response.body().getUserRoles().size(); i++) {
                            ProductItem p = new ProductItem();
                            p.setPid(response.body().getUserRoles().get(i).getPid());
                            p.setProduct_name(response.body().getUserRoles().get(i).getProduct_name());
                            p.setThumb(response.body().getUserRoles().get(i).getThumb());
                            p.setAmount(response.body().getUserRoles().get(i).getAmount());
                            p.setColor(response.body().getUserRoles().get(i).getColor_count());
                            // Gallery images fill image, image2 and image3 in order, e.g. two
                            // images set image and image2 and leave image3 untouched; images
                            // beyond the third are ignored.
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
                        // The adapter gets the same list object loadData later appends to, so
                        // notifyDataSetChanged is enough to show later pages.
                        topping = new TeadingAdapter(Productlistsearch_four.this, mListItem1);
                        grid.setAdapter(topping);
                        // The listener is replaced on every successful search and captures data,
                        // so later pages use the text of the search that installed it.
                        grid.setOnScrollListener(new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {
                            }
                            @Override
                            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                if(grid.getAdapter() != null && grid.getAdapter().getCount() != 0) {
                                    // The index just past the last visible row, e.g.
                                    // firstVisibleItem 8 and visibleItemCount 4 give 12, which
                                    // equals a totalItemCount of 12 and means the bottom is on
                                    // screen.
                                    int l = visibleItemCount + firstVisibleItem;
                                    // isLoading stays true until loadData finishes, so repeated
                                    // onScroll calls while a page is in flight send no duplicate
                                    // requests.
                                    if (l >= totalItemCount && !isLoading) {
                                        // End of the list reached: fetch the next page
                                        isLoading = true;
                                        loadData(data, page);
                                    }
                                }
                            }
                        });
                    }
                    // "0" hides the grid so no results from a previous search stay visible, while
                    // "2" only closes the dialog and leaves the grid as it was.
                    if (response.body().getSuccess().equals("0")) {
                        grid.setVisibility(View.GONE);
                        progressDialog1.dismiss();
                    }
                    if (response.body().getSuccess().equals("2")) {
                        progressDialog1.dismiss();
                    }
                } else {
                    // Non-200 replies close the dialog without touching the grid or page.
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
     * Fetches page page1 of the search data and appends its rows to mListItem1; only called from
     * the scroll listener, with isLoading already set to true.
     */
    public void loadData(final String data, int page1){
        // Captures the search generation at request time; if a new search starts before the reply,
        // searchGen will have moved on.
        final int gen = searchGen;
        ApiServicesearch service = RetroClient.getApiServicesearch();
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
        params.put("search" , toRequestBody(data));
        params.put("page" , toRequestBody(String.valueOf(page1)));
        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, final Response<GetLoginDetail> response) {
                // A stale reply is discarded whole, leaving page and isLoading as the newer search
                // set them.
                if (gen != searchGen) {
                    return;
                }
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        // Advances page only when rows arrive, so the next scroll load asks for
                        // the following page, e.g. 1 becomes 2.
                        page = page + 1;
                        for (int i = 0; i < response.body().getUserRoles().size(); i++) {
                            ProductItem p = new ProductItem();
                            p.setPid(response.body().getUserRoles().get(i).getPid());
                            p.setProduct_name(response.body().getUserRoles().get(i).getProduct_name());
                            p.setThumb(response.body().getUserRoles().get(i).getThumb());
                            p.setAmount(response.body().getUserRoles().get(i).getAmount());
                            p.setColor(response.body().getUserRoles().get(i).getColor_count());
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
                            // Appends rather than replaces, so rows from earlier pages stay in
                            // place above the new ones.
                            mListItem1.add(p);
                        }
                        // Redraws the grid from the grown list held by the current adapter.
                        topping.notifyDataSetChanged();
                        // Cleared only after success "1", which lets the next end-of-list scroll
                        // load the following page.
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
                // Clears isLoading for the current search only; page was not advanced, so the next
                // end-of-list scroll asks for the same page again.
                if (gen == searchGen) {
                    isLoading = false;
                }
            }
        });

    }

    /**
     * Grid adapter over a list of ProductItem; each cell shows thumbnail, name and price and opens
     * the product's details when tapped.
     */
    public class TeadingAdapter extends BaseAdapter {
        private LayoutInflater inflater = null;
        Context ctx;
        ArrayList<ProductItem> rowItems;

        public TeadingAdapter(Context context, ArrayList<ProductItem> rowItems) {
            ctx = context;
            this.rowItems = rowItems;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return rowItems.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, boxed, rather than the ProductItem at that position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
        @Override
        public View getView(final int position, View rowView,
                            ViewGroup parent) {
            // A new Holder is built each call but only kept when a row is inflated; recycled rows
            // take the Holder stored in their tag, so view lookups and font setup run once per
            // inflated row.
            Holder holder = new Holder();
            if (rowView == null) {
                // Inflated with a null parent, so the root layout parameters of the item layout
                // are not applied from the grid.
                rowView = inflater.inflate(R.layout.product_item_home_four, null);
                holder.imageView = (ImageView) rowView.findViewById(R.id.image1);
                holder.fav=(ImageView) rowView.findViewById(R.id.fav);
                // The favourite icon is always hidden on this screen.
                holder.fav.setVisibility(View.GONE);
                holder.productnameone=(TextView)rowView.findViewById(R.id.productnameone);
                holder.productnameone.setTypeface(font1);
                holder.amount=(TextView)rowView.findViewById(R.id.amount);
                holder.amount.setTypeface(font);
                rowView.setTag(holder);
            } else {
                holder = (Holder) rowView.getTag();

            }
            // The price is shown with a "Rs." prefix, e.g. amount "499" shows "Rs.499".
            holder.amount.setText("Rs."+rowItems.get(position).getAmount());
            holder.productnameone.setText(rowItems.get(position).getProduct_name());
            // A null thumb skips the Picasso load for this row and clears its image.
            Picasso.with(getApplicationContext())
                    .load(rowItems.get(position).getThumb())
                    .into(holder.imageView);
            // Set on every bind, because a recycled row must open the product now at this position
            // and not the one it first showed.
            rowView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent i = new Intent(getApplicationContext(),ProductDetails.class);
                    // The details screen receives the product's pid and name under "product_id"
                    // and "product_name".
                    i.putExtra("product_id", rowItems.get(position).getPid());
                    i.putExtra("product_name", rowItems.get(position).getProduct_name());
                    startActivity(i);
                }

            });

            return rowView;
        }
    }

    /**
     * Caches the views of one grid cell in its tag; only amount, productnameone, imageView and fav
     * are filled by the adapter.
     */
    public class Holder {
        private TextView amount;
        private TextView color;
        ImageView imageView;
        ImageView fav;
        RoundedImageView p1;
        RoundedImageView p2;
        RoundedImageView p3;
        RelativeLayout colrel;
        private TextView productnameone;

    }
    /**
     * Wraps a string as a text/plain request body; each form field sent by this screen, including
     * vid, uid, search and page, is built this way.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }
}
