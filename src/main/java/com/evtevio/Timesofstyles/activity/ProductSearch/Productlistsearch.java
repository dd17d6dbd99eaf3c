/*
 * Searches products by text and shows the results in a paged grid, alongside a cart badge that
 * shows the item count. onCreate picks the layout and fonts from the saved theme, requests the
 * cart count and wires the search button and the Enter key to searchProducts. searchProducts
 * fetches the first page into a fresh list and adapter, then installs a scroll listener that calls
 * loadData for each following page. These methods share the fields page, isLoading, searchId,
 * mListItem1 and topping. searchId rises with every search, so replies to pages of an earlier
 * search are dropped.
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

/**
 * Activity for the product search screen; its state lives in instance fields that the network
 * callbacks read and write on reply.
 */
public class Productlistsearch extends AppCompatActivity {
    GridView grid;
    ImageView carticon, back;
    TextView totalcart, title;
    /**
     * uid comes from the session's user details; when it is null, every cart request and the cart
     * click are skipped.
     */
    String check = "0", uid;
    int pos = 0;
    EditText ed_search;
    TeadingAdapter topping;
    RelativeLayout relcount;
    SpotsDialog progressDialog1;
    String st = "0";
    ArrayList<ProductItem> mListItem2;
    /**
     * Backing list for the grid: searchProducts replaces it on each successful search, and
     * loadData appends to it in place.
     */
    ArrayList<ProductItem> mListItem1;
    Typeface font, font1;
    /**
     * Theme code "1" to "4" from the session, or "1" when none is saved; it selects the layout,
     * fonts, dialog style, cart screens and how rows render.
     */
    String Theame;
    /**
     * Next page number to request. The search triggers reset it to 0, and each "1" reply adds one:
     * the first search asks for 0 and leaves 1, and the first scroll load asks for 1 and leaves 2.
     */
    int page = 0;
    boolean isLoading = false;
    /**
     * Counts searches started; loadData compares its captured value with this one to tell stale
     * replies apart.
     */
    int searchId = 0;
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
        // The default handler applies to uncaught exceptions on every thread of the process, not
        // only this activity's.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(
                this, Productlistsearch.class));
        SessionManager s = new SessionManager(this);
        // The theme map is read once here; later code compares only the Theame string.
        HashMap<String, String> user = s.getTheame();
        Theame = user.get("theam");
        if (Theame != null) {
            if (Theame.equals("1")) {
                setContentView(R.layout.productlistsearch);
                Theame = "1";
                font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
                font1 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
            }
            if (Theame.equals("2")) {
                setContentView(R.layout.productlistsearch);
                Theame = "2";
                font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
                font1 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
            }
            if (Theame.equals("3")) {
                setContentView(R.layout.productlistsearch_three);
                Theame = "3";
                font = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Medium.ttf");
                font1 = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Bold.ttf");
            }
            if (Theame.equals("4")) {
                setContentView(R.layout.productlistsearch_three);
                Theame = "4";
                font = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Medium.otf");
                font1 = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Heavy.otf");
            }
        } else {
            // With no saved theme, the base layout and theme "1" are used, but with the Poppins
            // fonts that theme "3" also uses.
            setContentView(R.layout.productlistsearch);
            Theame = "1";
            font = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Medium.ttf");
            font1 = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Bold.ttf");
        }
        // Keeps the soft keyboard hidden when the screen opens, even though it has a text field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        SessionManager session = new SessionManager(Productlistsearch.this);
        HashMap<String, String> userDetails = session.getUserDetails();
        uid = userDetails.get("uid");

        // Theme "3" replaces the cart icon image with its own drawable, loaded through Picasso.
        if (Theame.equals("3")) {
            ImageView carticon = (ImageView) findViewById(R.id.carticon);
            Picasso.with(getApplicationContext()).load(R.drawable.cartthree)
                    .into(carticon);
        }
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        SessionManager u = new SessionManager(Productlistsearch.this);
        HashMap<String, String> uu = u.getUserDetails();
        uid = uu.get("uid");
        SessionManager scdeviceid = new SessionManager(Productlistsearch.this);
        HashMap<String, String> ud = scdeviceid.getstorename();
        String STORE_NAME = ud.get("sname");

        // The analytics screen name includes the store name; the screen view and the event both
        // use it, as category and as action.
        SampleApplication application = (SampleApplication) getApplicationContext();
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        String Screennamee = ("Search product List (" + STORE_NAME + ")");
        mTracker.setScreenName(" ANDROID/" + Screennamee);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder().setCategory(Screennamee).setAction(Screennamee).build());
        grid = (GridView) findViewById(R.id.grid);
        title = (TextView) findViewById(R.id.title);
        title.setText("Search");
        title.setTypeface(font);
        relcount = (RelativeLayout) findViewById(R.id.relcount);
        totalcart = (TextView) findViewById(R.id.totalcart);
        totalcart.setTypeface(font);
        // Initial badge fetch for logged-in users. onResume sends the same request, so a fresh
        // open sends it twice.
        if (uid != null) {
            ApiServiceCartView service = RetroClient.getApiServiceCartView();
            HashMap<String, RequestBody> partMap = new HashMap<>();
            // Every request in this class sends "vid" with this same fixed value.
            partMap.put("vid", toRequestBody("5e0b4f97a9a26"));
            partMap.put("uid", toRequestBody(uid));
            Call<GetLoginDetail> resultCall = service.send(partMap);
            resultCall.enqueue(new Callback<GetLoginDetail>() {
                @Override
                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                    // Only an HTTP 200 body is read. Success "1" sets the badge to the returned
                    // count, while "0", "2", other codes and failures leave the badge unchanged.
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
        // A click fetches the count again before navigating. Success "1" opens the cart, and "0"
        // opens the empty-cart screen, theme "3"'s own for each.
        // Without a uid the click does nothing.
        carticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uid != null) {
                    ApiServiceCartView service = RetroClient.getApiServiceCartView();
                    HashMap<String, RequestBody> partMap = new HashMap<>();
                    partMap.put("vid", toRequestBody("5e0b4f97a9a26"));
                    partMap.put("uid", toRequestBody(uid));
                    Call<GetLoginDetail> resultCall = service.send(partMap);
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

        ed_search = (EditText) findViewById(R.id.serach);
        ed_search.setTypeface(font);
        Button search = (Button) findViewById(R.id.search);
        search.setTypeface(font);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Searches only for three or more characters: "ab" does nothing, "abc" searches.
                if (ed_search.getText().toString().length() > 2) {
                    // Resetting both fields makes the new search start at page 0 and lets scroll
                    // paging run again, even if a load of the earlier search was still pending.
                    page = 0;
                    isLoading = false;
                    searchProducts(ed_search.getText().toString());
                }
            }
        });
        ed_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts on key-down of Enter only; it returns true to consume that event even when
                // the text is too short to search.
                if (((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER))) {
                    if (ed_search.getText().toString().length() > 2) {
                        page = 0;
                        isLoading = false;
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
        if (uid != null) {
            ApiServiceCartView service = RetroClient.getApiServiceCartView();
            HashMap<String, RequestBody> partMap = new HashMap<>();
            partMap.put("vid", toRequestBody("5e0b4f97a9a26"));
            partMap.put("uid", toRequestBody(uid));
            Call<GetLoginDetail> resultCall = service.send(partMap);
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
     * Grid adapter over a list of ProductItem. It keeps a reference to that list rather than a
     * copy, so loadData's appends show up after notifyDataSetChanged.
     */
    public class TeadingAdapter extends BaseAdapter {
        Context ctx;
        ArrayList<ProductItem> rowItems;
        private LayoutInflater inflater = null;

        public TeadingAdapter(Context ctx, ArrayList<ProductItem> rowItems) {
            this.ctx = ctx;
            this.rowItems = rowItems;
            inflater = (LayoutInflater) ctx
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        }

        public int getCount() {
            return rowItems.size();
        }

        /**
         * Returns the position rather than the ProductItem; callers get row data from rowItems
         * directly.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a row only when there is none to recycle, storing its views in a Holder tag.
         * The visibility of p1 to p3 is set only at inflation, since the theme does not change
         * while the activity lives.
         */
        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
        public View getView(final int position, View rowView, ViewGroup parent) {
            Holder holder = new Holder();

            if (rowView == null) {
                rowView = inflater.inflate(R.layout.product_item, null);

                holder.imageView = (ImageView) rowView.findViewById(R.id.image1);
                holder.productnameone = (TextView) rowView.findViewById(R.id.productnameone);
                holder.productnameone.setTypeface(font);
                holder.color = (TextView) rowView.findViewById(R.id.color);
                holder.amount = (TextView) rowView.findViewById(R.id.amount);
                holder.amount.setTypeface(font);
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
            // Theme "3" hides the colour block and prefixes the amount with the rupee sign; the
            // other themes use "Rs.".
            if (Theame.equals("3")) {
                holder.colrel.setVisibility(View.GONE);
                holder.amount.setText("\u20B9 "+rowItems.get(position).getAmount() );
            } else {
                holder.amount.setText("Rs." + rowItems.get(position).getAmount());

            }
            holder.productnameone.setText(rowItems.get(position).getProduct_name());
            // The colour text is the colour count from the reply followed by " Color", as
            // ProductListsearch fills it from getColor_count.
            holder.color.setText(rowItems.get(position).getColor() + " Color");
            // Gallery images load into p1 to p3 even in theme "3", where those views are hidden.
            Picasso.with(getApplicationContext()).load(rowItems.get(position).getImage()).into(holder.p1);
            Picasso.with(getApplicationContext()).load(rowItems.get(position).getImage2()).into(holder.p2);
            Picasso.with(getApplicationContext()).load(rowItems.get(position).getImage3()).into(holder.p3);
            Picasso.with(getApplicationContext()).load(rowItems.get(position).getThumb()).into(holder.imageView);
            // A new listener is set on every bind so that a recycled row opens the product at its
            // current position, passing its id and name to ProductDetails.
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

    /**
     * Caches one row's views so recycled rows skip findViewById.
     */
    public class Holder {
        private TextView productnameone, amount, color;

        ImageView imageView;
        RoundedImageView p1, p2, p3;
        RelativeLayout colrel;

    }

    /**
     * Increments searchId before anything else, so loadData replies still pending from the
     * previous search no longer match.
     */
    public void searchProducts(String data) {
        searchId++;
        // The progress dialog style follows the theme; with no theme it uses the theme "1" style.
        if (Theame != null) {
            if (Theame.equals("1")) {
                progressDialog1 = new SpotsDialog(Productlistsearch.this, R.style.Custom);
                progressDialog1.show();
            }
            if (Theame.equals("2")) {
                progressDialog1 = new SpotsDialog(Productlistsearch.this, R.style.Customth);
                progressDialog1.show();
            }
            if (Theame.equals("3")) {
                progressDialog1 = new SpotsDialog(Productlistsearch.this, R.style.Customthree);
                progressDialog1.show();
            }
            if (Theame.equals("4")) {
                progressDialog1 = new SpotsDialog(Productlistsearch.this, R.style.Customfour);
                progressDialog1.show();
            }
        } else {
            progressDialog1 = new SpotsDialog(Productlistsearch.this, R.style.Custom);
            progressDialog1.show();
        }

        ApiServicesearch service = RetroClient.getApiServicesearch();
        HashMap<String, RequestBody> partMap = new HashMap<>();
        partMap.put("vid", toRequestBody("5e0b4f97a9a26"));
        partMap.put("search", toRequestBody(data));
        // The page value sent is whatever the field holds; both search triggers set it to 0 first.
        partMap.put("page", toRequestBody(String.valueOf(page)));
        Call<GetLoginDetail> resultCall = service.send(partMap);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {


                // The dialog closes on every response, whatever its code or success value.
                progressDialog1.dismiss();
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        progressDialog1.dismiss();

                        grid.setVisibility(View.VISIBLE);
                        // A new list, so the results replace the previous search's items instead
                        // of joining them.
                        mListItem1 = new ArrayList<ProductItem>();
                        mListItem1.clear();
                        // Advances to the next page for the scroll listener: after page 0 arrives,
                        // page becomes 1.
                        page = page + 1;
                        for (int i = 0; i < response.body().getUserRoles().size(); i++) {
                            ProductItem p = new ProductItem();
                            p.setPid(response.body().getUserRoles().get(i).getPid());
                            p.setProduct_name(response.body().getUserRoles().get(i).getProduct_name());
                            p.setThumb(response.body().getUserRoles().get(i).getThumb());
                            p.setAmount(response.body().getUserRoles().get(i).getAmount());
                            p.setColor(response.body().getUserRoles().get(i).getColor_count());

                            // Copies up to the first three gallery images. With 2 entries, image
                            // and image2 are set; with 0, no images are set; entries past the
                            // third are ignored.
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
                        // A new adapter per search binds the grid to the new list.
                        topping = new TeadingAdapter(Productlistsearch.this, mListItem1);
                        grid.setAdapter(topping);

                        // Replaced on each successful search. It captures this search's query
                        // text, so later pages use that text even if the field is edited
                        // afterwards.
                        grid.setOnScrollListener(new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView absListView, int i) {

                            }

                            @Override
                            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                                if (grid.getAdapter() == null)
                                    return;
                                if (grid.getAdapter().getCount() == 0)
                                    return;
                                // Position just past the last visible row. With firstVisibleItem
                                // 8, visibleItemCount 6 and totalItemCount 14, l is 14 and the
                                // next page loads. If the first page fits on screen, the first
                                // onScroll call already meets this test.
                                int l = visibleItemCount + firstVisibleItem;
                                // isLoading stops repeated requests while a page is in flight. It
                                // is cleared by a "1" reply or a failure in loadData, or by a new search.
                                if (l >= totalItemCount && !isLoading) {
                                    // Reached the end of the list: load the next page
                                    isLoading = true;
                                    loadData(data, page);

                                }
                            }
                        });


                    }
                    // No results hide the grid; the previous list and adapter stay in place behind
                    // it.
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
     * Appends one result page to mListItem1 through the existing adapter. It is called only from
     * the scroll listener, which exists only after searchProducts has built the list and
     * adapter.
     */
    public void loadData(String data, int page1) {
        // Captures the search this page belongs to, so the reply can tell whether a newer search
        // has started since.
        final int id = searchId;


        ApiServicesearch service = RetroClient.getApiServicesearch();
        HashMap<String, RequestBody> partMap = new HashMap<>();
        partMap.put("vid", toRequestBody("5e0b4f97a9a26"));
        partMap.put("search", toRequestBody(data));
        partMap.put("page", toRequestBody(String.valueOf(page1)));
        Call<GetLoginDetail> resultCall = service.send(partMap);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {


                // A reply for an older search is discarded, so its items never reach the new list.
                // isLoading is left alone, because the new search trigger has already reset it.
                if (id != searchId) {
                    return;
                }
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        // Only a "1" reply advances page and clears isLoading. After "0", "2" or
                        // another HTTP code, isLoading stays true and no further page of this
                        // search is requested.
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
                            mListItem1.add(p);
                        }
                        // The adapter shares mListItem1, so notifying it shows the appended items
                        // without replacing the adapter.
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

                // Clearing isLoading only for the current search lets the next scroll retry the
                // same page number, since page was not advanced.
                if (id == searchId) {
                    isLoading = false;
                }
            }
        });
    }

    /**
     * Wraps a string as a text/plain RequestBody, the value type of every part map built in this
     * class.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }
}
