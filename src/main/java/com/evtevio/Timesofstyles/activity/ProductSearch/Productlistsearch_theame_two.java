/*
 * Shows a product search screen: the user types at least three characters, the text is posted with
 * a page number to a search service, and the matching products fill a grid that loads further
 * pages as the user scrolls to its end. The fields page, isLoading and searchGen are shared
 * between searchProducts, the grid's scroll listener and loadData. A new search resets page and
 * isLoading and bumps searchGen, so replies to page loads started by an earlier search are
 * dropped. Separately, the cart badge count is fetched for a logged-in user in onCreate and again
 * on each onResume, and tapping the cart icon fetches it once more to choose between the
 * filled-cart and empty-cart screens. The inner adapter binds each ProductItem into a grid cell
 * and opens the product details screen on tap.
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

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Activity that owns the search state. Retrofit's default Android executor runs the callbacks on
 * the main thread, which is why they touch views and fields directly.
 */
public class Productlistsearch_theame_two extends AppCompatActivity {

    RecyclerView mRecyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    TextView totalcart,title;
    RelativeLayout relcount;
    /**
     * Theme code read from the session; searchProducts compares it with "1" to "4" to pick the
     * progress dialog style.
     */
    String Theame;
    String check = "0";
    int pos = 0;
    ImageView back,carticon;
    Typeface font;
    /**
     * Current result list. searchProducts replaces it with a fresh list for each new search, and
     * loadData appends later pages to it. The adapter sees those pages because it holds this same
     * list object.
     */
    ArrayList<ProductItem> mListItem1;

    ArrayList<ProductItem> mListItem2;
    String st = "0";

    /**
     * Dialog shown during a first-page search, created anew in searchProducts and dismissed in its
     * callback. The cart icon handler uses its own local dialog of the same name instead.
     */
    SpotsDialog progressDialog1;

    GridView grid;


    /**
     * Adapter over mListItem1, rebuilt by each successful searchProducts and refreshed by
     * loadData.
     */
    TeadingAdapter topping;
    EditText ed_search;
    /**
     * Next page number to request. A new search starts at 0 and each successful reply adds 1, so
     * once the first page arrives the scroll listener asks for page 1.
     */
    int page = 0;
    /**
     * Set while a scroll-triggered page load is in flight, so repeated onScroll calls at the list
     * end do not queue duplicate requests.
     */
    boolean isLoading = false;
    /**
     * Counts the searches started; loadData captures it and ignores a reply if a newer search has
     * begun since.
     */
    int searchGen = 0;
    /**
     * Logged-in user id from the session, or null when none is stored; every cart request is
     * skipped while it is null.
     */
    String uid;
    // Keep the layout independent of the system font scale
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Copies the current configuration so that only the font scale changes and every other
        // setting is kept.
        Configuration override = new Configuration(newBase.getResources().getConfiguration());
        override.fontScale = 1.0f;
        applyOverrideConfiguration(override);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.productlistsearch_theame_two);

        // Routes any uncaught exception on any thread to MyExceptionHandler, which is given this
        // activity and its class.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(Productlistsearch_theame_two.this,Productlistsearch_theame_two.class));

        // Keeps the soft keyboard closed when the screen opens, even though the search field is
        // present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        SessionManager scdeviceid = new SessionManager(Productlistsearch_theame_two.this);

        HashMap<String, String> userDetails = scdeviceid.getUserDetails();
        uid = userDetails.get("uid");

        SessionManager theameid = new SessionManager(Productlistsearch_theame_two.this);

        HashMap<String, String> uThemeid = theameid.getTheame();
        // May be null when no theme is stored; searchProducts then falls back to the default
        // dialog style.
        Theame = uThemeid.get("theam");

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // Roboto Regular from the app assets, applied to the title, cart count, search field and
        // button, and in the adapter to each cell's texts.
        font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Roboto-Regular.ttf");
        SessionManager uu = new SessionManager(Productlistsearch_theame_two.this);

        HashMap<String, String> u = uu.getUserDetails();
        uid = u.get("uid");


        HashMap<String, String> storeDetails = scdeviceid.getstorename();
        // Store name, used only to label the analytics screen and event below.
        final String STORE_NAME = storeDetails.get("sname");


        SampleApplication application = (SampleApplication)getApplicationContext();
        // Reports a screen view and an event, both named after the store, to the app's analytics
        // tracker each time this activity is created.
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        String name = "Search product List (" + STORE_NAME + ")";
        mTracker.setScreenName(" ANDROID/"+name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(name)
                .setAction(name)
                .build());

        grid = (GridView)findViewById(R.id.grid);

        title = (TextView)findViewById(R.id.title);
        title.setText("Search");
        title.setTypeface(font);
        relcount = (RelativeLayout)findViewById(R.id.relcount);
        totalcart = (TextView)findViewById(R.id.totalcart);
        totalcart.setTypeface(font);


        // Fetch the cart item count for the badge; with no logged-in user the badge keeps its
        // layout text.
        if (uid!=null)
        {


            ApiServiceCartView api = RetroClient.getApiServiceCartView();

            HashMap<String, RequestBody> params = new HashMap<>();
            // Every request in this file sends the same fixed vid value alongside its own fields.
            params.put("vid", toRequestBody("5e0b4f97a9a26"));
            params.put("uid", toRequestBody(uid));


            Call<GetLoginDetail> resultCall = api.send(params);

            resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
                @Override
                public void onResponse(final Call<GetLoginDetail> call, final Response<GetLoginDetail> response) {

                    if (response.code() == 200) {


                        // Only a success of "1" carries a count. "0" and "2" leave the badge as it
                        // is, and a failed call is ignored.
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
        carticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Tapping the cart refetches the count so the right cart screen opens; without a
                // user id the tap does nothing.
                if (uid!=null) {


                    // A local dialog, separate from the progressDialog1 field, so a running search
                    // and a cart tap each dismiss their own dialog.
                    final SpotsDialog progressDialog1 = new SpotsDialog(Productlistsearch_theame_two.this, R.style.Customth);
                    progressDialog1.show();


                    ApiServiceCartView api = RetroClient.getApiServiceCartView();

                    HashMap<String, RequestBody> params = new HashMap<>();
                    params.put("vid", toRequestBody("5e0b4f97a9a26"));
                    params.put("uid", toRequestBody(uid));


                    Call<GetLoginDetail> resultCall = api.send(params);

                    resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
                        @Override
                        public void onResponse(final Call<GetLoginDetail> call, final Response<GetLoginDetail> response) {

                            if (response.code() == 200) {


                                // Success "1" means the cart has items: update the badge and open
                                // the cart screen. "0" opens the empty cart screen, and "2" or a
                                // network failure only closes the dialog.
                                if (response.body().getSuccess().equals("1")) {


                                    totalcart.setText(response.body().getCount());
                                    progressDialog1.dismiss();
                                    Intent i = new Intent(getApplicationContext(), AddToCartTwo.class);
                                    startActivity(i);


                                }
                                if (response.body().getSuccess().equals("0")) {
                                    progressDialog1.dismiss();
                                    Intent i = new Intent(getApplicationContext(), Empty_AddToCart_two.class);
                                    startActivity(i);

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



            }
        });




        // Start with an empty result list so the field is not null before the first search.
        mListItem1 = new ArrayList<ProductItem>();
        mListItem1.clear();

        ed_search = (EditText)findViewById(R.id.serach);
        ed_search.setTypeface(font);
        Button search = (Button)findViewById(R.id.search);
        search.setTypeface(font);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Searches need at least three characters: "te" is ignored while "tee" runs.
                // Resetting page and isLoading makes the new search start from page 0 with scroll
                // loading enabled.
                if(ed_search.getText().toString().length() > 2) {
                    page = 0;
                    isLoading = false;
                    searchProducts(ed_search.getText().toString());
                }
            }
        });

        ed_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {


                boolean handled = false;
                // Only the key-down of Enter is acted on, so the matching key-up does not trigger
                // a second search.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {

                    if(ed_search.getText().toString().length() > 2) {
                        page = 0;
                        isLoading = false;
                        searchProducts(ed_search.getText().toString());
                    }
                    // Enter is consumed even when the text is too short. Every other key returns
                    // false, so the field still handles normal typing.
                    handled = true;
                }

                return handled;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refresh the badge whenever the screen returns, for example after the cart was changed on
        // another screen. onResume also follows onCreate, so on first display both of them request
        // the badge.
        if (uid!=null)
        {


            ApiServiceCartView api = RetroClient.getApiServiceCartView();

            HashMap<String, RequestBody> params = new HashMap<>();
            params.put("vid", toRequestBody("5e0b4f97a9a26"));
            params.put("uid", toRequestBody(uid));


            Call<GetLoginDetail> resultCall = api.send(params);

            resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
                @Override
                public void onResponse(final Call<GetLoginDetail> call, final Response<GetLoginDetail> response) {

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
     * Runs a fresh search for data at the current page, which callers set to 0 first. On success
     * it replaces the grid contents with the first page of results.
     */
    public void searchProducts(String data)
    {
        // Bumping the generation first makes any page load still in flight from the previous
        // search drop its reply.
        searchGen++;
        // Picks the dialog style from the theme code: "1" gives Custom, "2" Customth, "3"
        // Customthree, "4" Customfour, and Custom is used when no theme is stored. Any other code
        // creates and shows no dialog here.
        if(Theame !=null) {
            if (Theame.equals("1")) {


                progressDialog1 = new SpotsDialog(this, R.style.Custom);
                progressDialog1.show();
            }
            if (Theame.equals("2")) {
                progressDialog1 = new SpotsDialog(this, R.style.Customth);
                progressDialog1.show();


            }
            if (Theame.equals("3")) {
                progressDialog1 = new SpotsDialog(this, R.style.Customthree);
                progressDialog1.show();

            }

            if (Theame.equals("4")) {
                progressDialog1 = new SpotsDialog(this, R.style.Customfour);
                progressDialog1.show();

            }
        }
        else
        {
            progressDialog1 = new SpotsDialog(this, R.style.Custom);
            progressDialog1.show();
        }

        ApiServicesearch api = RetroClient.getApiServicesearch();

        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("vid", toRequestBody("5e0b4f97a9a26"));
        params.put("search", toRequestBody(data));
        // For a new search this is page 0.
        params.put("page", toRequestBody(String.valueOf(page)));


        Call<GetLoginDetail> resultCall = api.send(params);

        resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>()  {
            @Override
            public void onResponse(final Call<GetLoginDetail> call, final Response<GetLoginDetail> response) {

                if (response.code() == 200) {


                    // Success "1": close the dialog, show the grid and rebuild the list from this
                    // reply.
                    if (response.body().getSuccess().equals("1")) {


                        progressDialog1.dismiss();
                        grid.setVisibility(View.VISIBLE);



                        // A new list object is made rather than clearing the old one, so the
                        // previous adapter's list is left untouched and the new adapter below owns
                        // this one.
                        mListItem1 = new ArrayList<ProductItem>();
                        mListItem1.clear();
                        // page becomes 1 after the first page arrives, which is the page the
                        // scroll listener will request next.
                        page = page + 1;

                        for (int i = 0; i < response.body().getUserRoles().size(); i++) {

                            ProductItem p = new ProductItem();
                            p.setPid(response.body().getUserRoles().get(i).getPid());
                            p.setProduct_name(response.body().getUserRoles().get(i).getProduct_name());
                            p.setThumb(response.body().getUserRoles().get(i).getThumb());
                            p.setAmount(response.body().getUserRoles().get(i).getAmount());
                            p.setColor(response.body().getUserRoles().get(i).getColor_count());

                            // Copies up to three gallery images. With a gallery of two, image gets
                            // entry 0 and image2 entry 1, while image3 stays unset. The later
                            // checks rewrite the earlier fields with the same values.
                            if (response.body().getUserRoles().get(i).getGallery_array().size() >= 1) {
                                p.setImage(response.body().getUserRoles().get(i).getGallery_array().get(0).getImage());
                            }


                            if (response.body().getUserRoles().get(i).getGallery_array().size()>=2) {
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

                          // A new adapter bound to the new list replaces the previous one, so the
                          // grid shows only this search's results.
                          topping = new TeadingAdapter(Productlistsearch_theame_two.this, mListItem1);
                        grid.setAdapter(topping);


                        // The listener captures this search's text in data, so every page it loads
                        // repeats the same query even if the field is edited later.
                        grid.setOnScrollListener(new AbsListView.OnScrollListener() {

                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {

                            }

                            @Override
                            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                if (grid.getAdapter() != null) {
                                    if (grid.getAdapter().getCount() == 0) {
                                        // adapter empty!
                                    } else {
                                        // l is the index just past the last visible cell. Example:
                                        // with firstVisibleItem 14, 6 visible and 20 in total, l
                                        // is 20, so the next page is requested.
                                        int l = visibleItemCount + firstVisibleItem;
                                        if (l >= totalItemCount && !isLoading) {
                                            // Reached the end of the list: load the next page

                                            isLoading = true;
                                            // Passes the current page, which the first-page reply
                                            // has already advanced.
                                            loadData(data,page);
                                        }
                                    }
                                }
                            }
                        });


                    }
                    // Success "0" means no results, so the grid is hidden; "2" only closes the
                    // dialog.
                    if (response.body().getSuccess().equals("0")) {
                        grid.setVisibility(View.GONE);
                      progressDialog1.dismiss();

                    }

                    if (response.body().getSuccess().equals("2")) {
                        progressDialog1.dismiss();
                    }
                } else if (progressDialog1 != null) {
                    // Any non-200 status just closes the dialog if one was shown.
                    progressDialog1.dismiss();
                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                // On a network failure the dialog closes and the grid keeps whatever results it
                // showed before.
                if (progressDialog1 != null) {
                    progressDialog1.dismiss();
                }
            }
        });
    }

    /**
     * Fetches page page1 of the search data and appends its items to the grid. It is the
     * scroll-driven counterpart of searchProducts and shows no dialog.
     */
    public void loadData(String data,int page1)
    {
        ApiServicesearch api = RetroClient.getApiServicesearch();

        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("vid", toRequestBody("5e0b4f97a9a26"));
        params.put("search", toRequestBody(data));
        params.put("page", toRequestBody(String.valueOf(page1)));
        // Generation at request time, compared on reply to tell whether a newer search has
        // replaced this one.
        final int gen = searchGen;


        Call<GetLoginDetail> resultCall = api.send(params);

        resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>()  {
            @Override
            public void onResponse(final retrofit2.Call<GetLoginDetail> call, final retrofit2.Response<GetLoginDetail> response) {

                // A newer search has started, so this page belongs to old results and must neither
                // be appended nor advance page.
                if (gen != searchGen) {
                    return;
                }

                if (response.code() == 200) {


                    if (response.body().getSuccess().equals("1")) {



                        // Advance page so the next scroll load asks for the following page, for
                        // example from 1 to 2.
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


                            if (response.body().getUserRoles().get(i).getGallery_array().size()>=2) {
                                p.setImage(response.body().getUserRoles().get(i).getGallery_array().get(0).getImage());
                                p.setImage2(response.body().getUserRoles().get(i).getGallery_array().get(1).getImage());
                            }


                            if (response.body().getUserRoles().get(i).getGallery_array().size() >= 3) {
                                p.setImage(response.body().getUserRoles().get(i).getGallery_array().get(0).getImage());
                                p.setImage2(response.body().getUserRoles().get(i).getGallery_array().get(1).getImage());
                                p.setImage3(response.body().getUserRoles().get(i).getGallery_array().get(2).getImage());
                            }


                            // Appends to mListItem1, the same list the current adapter was built
                            // with, so notifyDataSetChanged below makes the new cells appear after
                            // the existing ones.
                            mListItem1.add(p);
                        }

                        topping.notifyDataSetChanged();







                        // This clears isLoading after a successful page load; a failed request
                        // clears it too. If the reply is "0" or "2", no more pages are fetched
                        // until a new search resets the flag.
                        isLoading = false;




                    }
                    if (response.body().getSuccess().equals("0")) {

                    }

                    if (response.body().getSuccess().equals("2")) {

                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<GetLoginDetail> call, Throwable t) {
                // Clears the flag so scrolling can retry this page. A failure from an older search
                // is ignored because the new search has already reset the flag itself.
                if (gen == searchGen) {
                    isLoading = false;
                }
            }
        });

    }



    /**
     * Grid adapter over a list of ProductItem. It reads that list directly, so changes to the list
     * appear after notifyDataSetChanged.
     */
    public class TeadingAdapter extends BaseAdapter {

        ArrayList<ProductItem> rowItems;
        Context ctx;

        private LayoutInflater inflater=null;
        public TeadingAdapter(Context context, ArrayList<ProductItem> items) {
            ctx = context;
            rowItems = items;
            inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // The cell count tracks the list size, so appended pages extend the grid.
            return rowItems.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the ProductItem; the click handler reads rowItems
            // by position instead.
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
            // A fresh Holder is used only when a new cell is inflated; a recycled cell swaps it
            // for the one stored in its tag.
            Holder holder = new Holder();

            if (rowView == null) {
                // Inflated without a parent, so the cell takes no layout params from the grid.
                rowView = inflater.inflate(R.layout.product_item_theame_two, null);
                holder.imageView = (ImageView) rowView.findViewById(R.id.image1);
                holder.productnameone = (TextView) rowView.findViewById(R.id.productnameone);
                holder.productnameone.setTypeface(font);
                holder.amount = (TextView) rowView.findViewById(R.id.amount);
                holder.amount.setTypeface(font);

                holder.p1 = (RoundedImageView) rowView.findViewById(R.id.p1);
                holder.p2 = (RoundedImageView) rowView.findViewById(R.id.p2);
                holder.p3 = (RoundedImageView) rowView.findViewById(R.id.p3);

                // The three gallery views are hidden once at inflation and nothing here shows
                // them, though images are still loaded into them below.
                holder.p1.setVisibility(View.GONE);
                holder.p2.setVisibility(View.GONE);
                holder.p3.setVisibility(View.GONE);

                rowView.setTag(holder);
            } else {
                holder = (Holder) rowView.getTag();
            }

            // Bound on every call, for new and recycled cells alike, so a reused cell never keeps
            // the previous product's text.
            holder.productnameone.setText(rowItems.get(position).getProduct_name());
            // The amount is shown as the server returns it, with a Rs. prefix.
            holder.amount.setText("Rs." + rowItems.get(position).getAmount());

            Picasso.with(getApplicationContext()).load(rowItems.get(position).getImage()).into(holder.p1);
            Picasso.with(getApplicationContext()).load(rowItems.get(position).getImage2()).into(holder.p2);
            Picasso.with(getApplicationContext()).load(rowItems.get(position).getImage3()).into(holder.p3);
            // The thumb, not the first gallery image, fills the main image view.
            Picasso.with(getApplicationContext()).load(rowItems.get(position).getThumb()).into(holder.imageView);

            // position is final, so each click opens the product this cell was last bound to; a
            // recycled cell gets a new listener on every bind.
            rowView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view) {

                    Intent i = new Intent(getApplicationContext(), ProductDetails.class);
                    // ProductDetails receives the product id and name as extras under these keys.
                    i.putExtra("product_id", rowItems.get(position).getPid());
                    i.putExtra("product_name", rowItems.get(position).getProduct_name());
                    startActivity(i);

                }
            });
            return rowView;
        }
    }
    /**
     * Cached view references for one grid cell, stored in the cell's tag so that a reused cell
     * needs no repeated findViewById.
     */
    public class Holder
    {
        private TextView productnameone,amount;
        ImageView imageView;
        RoundedImageView p1,p2,p3;
    }


    /**
     * Wraps a string as a text/plain request body; every form field this activity sends goes
     * through it.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("text/plain"), value);
        return body;
    }

}
