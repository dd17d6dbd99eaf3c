/*
 * Shows the products of one category in a paged grid, under a horizontal strip of all categories,
 * with a cart badge and a filter dialog. onCreate reads the user id and store name from the
 * session, records an analytics screen view and asks for the cart count. It then starts
 * getloadcategory for the strip and getloadcategoryproduct for the first product page. Reaching
 * the end of the grid calls loadData, which appends the next page to the shared list mListItem1
 * and refreshes the adapter topping; the fields page and isLoading hold that paging state and are
 * reset whenever a category is picked or a wishlist change forces a reload. The filter dialog
 * fills its lists through loadFilterOptions, and its apply button gathers the checked rows into
 * selection lists that openFilterResults joins into intent extras for the filter screen.
 */
package com.evtevio.Timesofstyles.activity.ProductCategoryWise;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtevio.Timesofstyles.Api.ApiServiceCartView;
import com.evtevio.Timesofstyles.Api.ApiServiceCategory;
import com.evtevio.Timesofstyles.Api.ApiServiceCategorywiseProduct;
import com.evtevio.Timesofstyles.Api.ApiServiceFilter;
import com.evtevio.Timesofstyles.Api.ApiServiceProductDetail;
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
import com.evtevio.Timesofstyles.activity.ProductFilter.ProductlistFilterFour;
import com.evtevio.Timesofstyles.activity.ProductSearch.Productlistsearch_four;
import com.evtevio.Timesofstyles.activity.SampleApplication;
import com.evtevio.Timesofstyles.app.RetroClient;
import com.evtevio.Timesofstyles.app.SessionManager;
import com.evtevio.Timesofstyles.fragment.ItemClickListener;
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
 * The fields below are shared by onCreate, the network callbacks, the two inner adapters and the
 * filter dialog, so a change to one of them is seen by every later callback that reads it.
 */
public class ProductlistCategoryWise_four extends AppCompatActivity {
    GridView grid;
    /**
     * colour, price, size and apply are rebound to the views of each newly opened filter dialog;
     * title, totalproduct, error and totalcart are bound once in onCreate.
     */
    TextView colour, brand, size, style, totalproduct, price, title, prodcutoccasion, error, apply, carticon, totalcart;
    ListView listproduct, liststyle, listcolor, listsize, listwork, listprice;
    ImageView back, filter;
    Typeface font, font1;
    /**
     * uid comes from the session; where it is null, cart requests are skipped and a wishlist tap
     * opens the login screen instead. category_id starts as the intent extra and is replaced when
     * another category is picked in the strip.
     */
    String uid, STORE_NAME, category_id, check = "0";
    RecyclerView mRecyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * mListItem1 backs the product grid and must stay the same list that topping wraps, because
     * loadData appends to it in place; mListItem2 backs the category strip and is rebuilt on each
     * category reply.
     */
    ArrayList<ProductItem> mListItem1, mListItem2;
    private Parcelable recyclerViewState;
    String st = "0";
    /**
     * Index, within the last category reply, of the entry matching category_id; the strip scrolls
     * to it.
     */
    int pos = 0;
    /**
     * These strings hold the comma-joined filter values built by openFilterResults and passed on
     * as intent extras.
     */
    String finalbrand = "";
    String finalsize = "";
    String finalprice = "";
    String finalcolor = "";
    protected CharSequence[] colours = null;
    protected ArrayList<CharSequence> selectedColours = new ArrayList<>();
    protected ArrayList<CharSequence> selectedColoursid = new ArrayList<>();
    protected CharSequence[] coloursId = null;
    StringBuilder stringBuilder = null;
    ArrayList<Integer> selectedItems = null;
    /**
     * colours1 holds the colour labels shown in the dialog and coloursId1 the matching values,
     * both indexed by list row; the two selection lists hold the rows checked at the last apply.
     */
    protected CharSequence[] colours1 = null;
    protected ArrayList<CharSequence> selectedColours1 = new ArrayList<>();
    protected ArrayList<CharSequence> selectedColoursid1 = new ArrayList<>();
    protected CharSequence[] coloursId1 = null;
    StringBuilder stringBuilder1 = null;
    StringBuilder stringBuilder11 = null;
    /**
     * Price labels and ids, parallel arrays indexed by list row, plus the selections from the last
     * apply.
     */
    protected CharSequence[] prices = null;
    protected ArrayList<CharSequence> selectedPrices = new ArrayList<>();
    protected ArrayList<CharSequence> selectedPriceIds = new ArrayList<>();
    protected CharSequence[] priceIds = null;
    StringBuilder stringBuilder2 = null;
    StringBuilder stringBuilder12 = null;
    /**
     * Size labels and ids, parallel arrays indexed by list row, plus the selections from the last
     * apply.
     */
    protected CharSequence[] sizes = null;
    protected ArrayList<CharSequence> selectedSizes = new ArrayList<>();
    protected ArrayList<CharSequence> selectedSizeIds = new ArrayList<>();
    protected CharSequence[] sizeIds = null;
    StringBuilder stringBuilder5 = null;
    StringBuilder stringBuilder15 = null;
    String Theame = "1";
    RelativeLayout relcount;
    /**
     * Next page number to request. It starts at 0, grows by one after each successful page reply
     * and is set back to 0 when a category is picked or a wishlist change reloads the grid; for
     * example, the first load asks for page 0 and leaves page at 1, so the first scroll load asks
     * for page 1.
     */
    int page = 0;
    /**
     * Set while a next-page request is in flight, because onScroll keeps firing during a scroll
     * and would otherwise send the same page request many times.
     */
    boolean isLoading = false;
    /**
     * Adapter of the grid; a new one is built on each first-page load, while loadData only
     * notifies it.
     */
    TeadingAdapter topping;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Copies the base configuration with fontScale forced to 1.0, so the system font size
        // setting does not scale the text of this screen; everything else in the configuration
        // stays as it was.
        final Configuration override = new Configuration(newBase.getResources().getConfiguration());
        override.fontScale = 1.0f;
        applyOverrideConfiguration(override);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.productlistcategorywise_four);
        // Replaces the process-wide default handler for uncaught exceptions on every thread with a
        // MyExceptionHandler built from this activity and its class.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(
                this, ProductlistCategoryWise_four.class));
        FontAwesome.applyToAllViews(ProductlistCategoryWise_four.this, findViewById(R.id.activity_main));
        SessionManager thema = new SessionManager(ProductlistCategoryWise_four.this);
        HashMap<String, String> theame = thema.getTheame();
        Theame = theame.get("theam");
        // Keeps the soft keyboard hidden when the screen opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        SessionManager uudevice = new SessionManager(ProductlistCategoryWise_four.this);
        HashMap<String, String> userDetails = uudevice.getUserDetails();
        uid = userDetails.get("uid");
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/AvenirLTStd-Medium.otf");
        font1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/AvenirLTStd-Heavy.otf");
        SessionManager user = new SessionManager(ProductlistCategoryWise_four.this);
        HashMap<String, String> uu = user.getUserDetails();
        // The user id is read again from the same session; the store name read next goes into the
        // analytics screen name.
        uid = uu.get("uid");
        HashMap<String, String> snamee = user.getstorename();
        STORE_NAME = snamee.get("sname");
        // Get tracker.
        SampleApplication application = (SampleApplication) getApplicationContext();
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        // With a store name of "Shop" the screen name becomes " ANDROID/Categorywise product
        // (Shop)", leading space included, and the event below uses the same name text as both its
        // category and its action.
        String name = "Categorywise product" + " " + "(" + STORE_NAME + ")";
        mTracker.setScreenName(" ANDROID" + "/" + name);
        // Send a screen view.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(name)
                .setAction(name)
                .build());
        grid = (GridView) findViewById(R.id.grid);
        title = (TextView) findViewById(R.id.title);
        totalproduct = (TextView) findViewById(R.id.totalproduct);
        error = (TextView) findViewById(R.id.error);
        Intent i = getIntent();
        // getStringExtra gives null when the intent carries no such extra; getloadcategory,
        // getloadcategoryproduct and loadFilterOptions all read this value.
        category_id = i.getStringExtra("category_id");
        title.setTypeface(font1);
        totalproduct.setTypeface(font);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The strip lays its category buttons out in one horizontal row; setHasFixedSize tells the
        // RecyclerView that content changes do not alter its own size.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        ImageView search = (ImageView) findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), Productlistsearch_four.class);
                startActivity(i);
            }
        });
        relcount = (RelativeLayout) findViewById(R.id.relcount);
        totalcart = (TextView) findViewById(R.id.totalcart);
        totalcart.setTypeface(font);
        // Logged-in users only: a reply with success "1" writes the count into the badge; other
        // success codes, other HTTP codes and failures leave the badge as it was.
        if (uid != null) {
            ApiServiceCartView service =
                    RetroClient.getApiServiceCartView();
            //Defining retrofit api service
            HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
            // The same vid value goes with every request in this activity, next to each call's own
            // parameters.
            params.put("vid", toRequestBody("VENDOR_ID_PLACEHOLDER"));
            params.put("uid", toRequestBody(uid));
            Call<GetLoginDetail> resultCall = service.send(params
            );
            //calling the api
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
        // The cart icon asks for the count again before navigating: success "1" updates the badge
        // and opens AddToCartFour, success "0" opens Empty_AddToCart_Four, and success "2", other
        // HTTP codes, failures or a missing uid do nothing.
        carticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (uid != null) {
                    ApiServiceCartView service =
                            RetroClient.getApiServiceCartView();
                    //Defining retrofit api service
                    HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
                    params.put("vid", toRequestBody("VENDOR_ID_PLACEHOLDER"));
                    params.put("uid", toRequestBody(uid));
                    Call<GetLoginDetail> resultCall = service.send(params
                    );
                    //calling the api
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
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Full-screen translucent dialog; with setCancelable(false) the system back key
                // does not close it, so it closes only through apply or its own back arrow.
                final Dialog dialog12 = new Dialog(ProductlistCategoryWise_four.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                dialog12.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog12.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog12.setContentView(R.layout.filter);
                dialog12.setCancelable(false);
                dialog12.show();
                // These fields are reassigned each time the dialog opens. loadFilterOptions's reply fills
                // whichever dialog set them last.
                listcolor = (ListView) dialog12.findViewById(R.id.listcolor);
                listprice = (ListView) dialog12.findViewById(R.id.listprice);
                listsize = (ListView) dialog12.findViewById(R.id.listsize);
                colour = (TextView) dialog12.findViewById(R.id.colour);
                colour.setTypeface(font);
                price = (TextView) dialog12.findViewById(R.id.price);
                price.setTypeface(font);
                size = (TextView) dialog12.findViewById(R.id.size);
                size.setTypeface(font);
                apply = (TextView) dialog12.findViewById(R.id.apply);
                apply.setTypeface(font);
                // The colour tab starts highlighted; each tab handler below shows its own list,
                // hides the other two and swaps the highlight so exactly one tab looks selected.
                colour.setTextColor(getResources().getColor(R.color.white));
                colour.setBackgroundColor(getResources().getColor(R.color.grey_font));
                colour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listcolor.setVisibility(View.VISIBLE);
                        listprice.setVisibility(View.GONE);
                        listsize.setVisibility(View.GONE);
                        price.setTextColor(getResources().getColor(R.color.itemblack));
                        price.setBackgroundColor(getResources().getColor(R.color.white));
                        size.setTextColor(getResources().getColor(R.color.itemblack));
                        size.setBackgroundColor(getResources().getColor(R.color.white));
                        colour.setTextColor(getResources().getColor(R.color.white));
                        colour.setBackgroundColor(getResources().getColor(R.color.grey_font));
                    }
                });
                price.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listprice.setVisibility(View.VISIBLE);
                        listcolor.setVisibility(View.GONE);
                        listsize.setVisibility(View.GONE);
                        price.setTextColor(getResources().getColor(R.color.white));
                        price.setBackgroundColor(getResources().getColor(R.color.grey_font));
                        size.setTextColor(getResources().getColor(R.color.itemblack));
                        size.setBackgroundColor(getResources().getColor(R.color.white));
                        colour.setTextColor(getResources().getColor(R.color.itemblack));
                        colour.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                });
                size.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listsize.setVisibility(View.VISIBLE);
                        listcolor.setVisibility(View.GONE);
                        listprice.setVisibility(View.GONE);
                        price.setTextColor(getResources().getColor(R.color.itemblack));
                        price.setBackgroundColor(getResources().getColor(R.color.white));
                        size.setTextColor(getResources().getColor(R.color.white));
                        size.setBackgroundColor(getResources().getColor(R.color.grey_font));
                        colour.setTextColor(getResources().getColor(R.color.itemblack));
                        colour.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                });
                apply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String selectedItems1 = "";
                        String notCheckedItems1 = "";
                        // Checked positions index straight into colours1 and coloursId1, so
                        // loadFilterOptions must have filled these arrays for the same adapter. The
                        // selection lists are cleared first so they hold only the current checks.
                        int cntChoice1 = listcolor.getCount();
                        SparseBooleanArray sparseBooleanArray1 = listcolor.getCheckedItemPositions();
                        int i;
                        selectedColours1.clear();
                        selectedColoursid1.clear();
                        for (i = 0; i < cntChoice1; i++) {
                            if (sparseBooleanArray1.get(i)) {
                                selectedItems1 += listcolor.getItemAtPosition(i).toString() + "\n";
                                selectedColours1.add(colours1[i]);
                                selectedColoursid1.add(coloursId1[i]);
                            } else if (!sparseBooleanArray1.get(i)) {
                                notCheckedItems1 += listcolor.getItemAtPosition(i).toString() + "\n";
                                selectedColours1.remove(colours1[i]);
                                selectedColoursid1.remove(coloursId1[i]);
                            }
                        }
                        String selectedItems2 = "";
                        String notCheckedItems2 = "";
                        // Same pattern for prices: checked rows index prices and priceIds, so both
                        // arrays must come from the reply that built the adapter of listprice.
                        int cntChoice2 = listprice.getCount();
                        SparseBooleanArray sparseBooleanArray2 = listprice.getCheckedItemPositions();
                        selectedPrices.clear();
                        selectedPriceIds.clear();
                        for (i = 0; i < cntChoice2; i++) {
                            if (sparseBooleanArray2.get(i)) {
                                selectedItems2 += listprice.getItemAtPosition(i).toString() + "\n";
                                selectedPrices.add(prices[i]);
                                selectedPriceIds.add(priceIds[i]);
                            } else if (!sparseBooleanArray2.get(i)) {
                                notCheckedItems2 += listprice.getItemAtPosition(i).toString() + "\n";
                                selectedPrices.remove(prices[i]);
                                selectedPriceIds.remove(priceIds[i]);
                            }
                        }
                        String selectedItems5 = "";
                        String notCheckedItems5 = "";
                        // Same pattern for sizes, with checked rows indexing sizes and sizeIds.
                        int cntChoice5 = listsize.getCount();
                        SparseBooleanArray sparseBooleanArray5 = listsize.getCheckedItemPositions();
                        selectedSizes.clear();
                        selectedSizeIds.clear();
                        for (i = 0; i < cntChoice5; i++) {
                            if (sparseBooleanArray5.get(i)) {
                                selectedItems5 += listsize.getItemAtPosition(i).toString() + "\n";
                                selectedSizes.add(sizes[i]);
                                selectedSizeIds.add(sizeIds[i]);
                            } else if (!sparseBooleanArray5.get(i)) {
                                notCheckedItems5 += listsize.getItemAtPosition(i).toString() + "\n";
                                selectedSizes.remove(sizes[i]);
                                selectedSizeIds.remove(sizeIds[i]);
                            }
                        }
                        // openFilterResults reads the selection lists just filled; it opens the
                        // filter screen only when at least one group has a checked row, and the
                        // dialog closes either way.
                        openFilterResults();
                        dialog12.dismiss();
                    }
                });
                // The back arrow closes the dialog without applying, and the selection lists keep
                // what the last apply put in them.
                ImageView backto = (ImageView) dialog12.findViewById(R.id.back);
                Picasso.with(getApplicationContext())
                        .load(R.drawable.ic_action_arrow_back_ios)
                        .into(backto);
                backto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog12.dismiss();
                    }
                });
                // Runs after the dialog views are bound, because its reply sets the adapters of
                // listcolor, listsize and listprice and the visibility of the colour and size
                // tabs.
                loadFilterOptions();
            }
        });
        // Both requests start at once and may finish in either order; getloadcategory also sets
        // the title from the matching category.
        getloadcategory();
        getloadcategoryproduct(category_id);
    }

    @Override
    protected void onResume() {
        // Refreshes the cart badge each time the screen comes back to the front, such as on return
        // from the cart; on first start this repeats the request already sent from onCreate.
        super.onResume();
        if (uid != null) {
            ApiServiceCartView service =
                    RetroClient.getApiServiceCartView();
            //Defining retrofit api service
            HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
            params.put("vid", toRequestBody("VENDOR_ID_PLACEHOLDER"));
            params.put("uid", toRequestBody(uid));
            Call<GetLoginDetail> resultCall = service.send(params
            );
            //calling the api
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
     * Rebuilds the category strip from the server list. The entry whose id equals category_id,
     * ignoring case, is marked "1", gives the title its name and sets pos; all others are marked
     * "0". For ids 4, 9 and 12 with category_id "9", the second entry is checked and pos becomes
     * 1, so the strip scrolls there. When no id matches, pos keeps its previous value.
     */
    public void getloadcategory() {
        ApiServiceCategory service =
                RetroClient.getApiServiceCategory();
        //Defining retrofit api service
        HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
        params.put("vid", toRequestBody("VENDOR_ID_PLACEHOLDER"));
        if (uid != null) {
            params.put("uid", toRequestBody(uid));
        }
        Call<GetLoginDetail> resultCall = service.send(params
        );
        //calling the api
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        // A new list is built per reply, so an adapter from an earlier reply keeps
                        // its own list untouched.
                        mListItem2 = new ArrayList<ProductItem>();
                        mListItem2.clear();
                        for (int i = 0; i < response.body().getUserRoles().size(); i++) {
                            ProductItem p = new ProductItem();
                            if (category_id.equalsIgnoreCase(response.body().getUserRoles().get(i).getCategory_id())) {
                                title.setText(response.body().getUserRoles().get(i).getCategory_name());
                                p.setCategory_id(response.body().getUserRoles().get(i).getCategory_id());
                                p.setCategory_name(response.body().getUserRoles().get(i).getCategory_name());
                                p.setThumb(response.body().getUserRoles().get(i).getThumb());
                                p.setCheked("1");
                                mListItem2.add(p);
                                pos = i;
                            } else {

                                p.setCategory_id(response.body().getUserRoles().get(i).getCategory_id());
                                p.setCategory_name(response.body().getUserRoles().get(i).getCategory_name());
                                p.setThumb(response.body().getUserRoles().get(i).getThumb());
                                p.setCheked("0");
                                mListItem2.add(p);
                            }


                        }
                        // A fresh adapter starts with mSelectedPosition at -1; binding the entry
                        // marked "1" sets it.
                        HLVAdapter mAdapter = new HLVAdapter(ProductlistCategoryWise_four.this, mListItem2);
                        mRecyclerView.setAdapter(mAdapter);
                        mLayoutManager.scrollToPosition(pos);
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

    /**
     * Loads the page given by the field page for the given category and replaces the grid's
     * contents. The parameter shadows the field, so the request and the scroll listener below use
     * the id passed in, even before the field is updated. Success "1" shows the grid, animates the
     * total count, advances page and installs a fresh adapter; success "0" shows the error view
     * with "No Data Found"; other HTTP codes and failures show the error view; success "2" only
     * closes the progress dialog.
     */
    public void getloadcategoryproduct(String category_id) {
        final SpotsDialog progressDialog1 = new SpotsDialog(this, R.style.Customfour);
        progressDialog1.show();
        ApiServiceCategorywiseProduct service =
                RetroClient.getApiServiceCategorywiseProduct();
        //Defining retrofit api service
        HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
        params.put("vid", toRequestBody("VENDOR_ID_PLACEHOLDER"));
        params.put("category_id", toRequestBody(category_id));
        params.put("page", toRequestBody(String.valueOf(page)));
        Call<GetLoginDetail> resultCall = service.send(params
        );
        //calling the api
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                // Checked apart from the 200 branch so that a non-200 reply hides the grid and
                // shows the error view.
                if (response.code() != 200) {
                    progressDialog1.dismiss();
                    grid.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        grid.setVisibility(View.VISIBLE);
                        error.setVisibility(View.GONE);
                        progressDialog1.dismiss();
                        mListItem1 = new ArrayList<ProductItem>();
                        mListItem1.clear();
                        // Advances past the page just received; for example page 0 loaded here
                        // leaves page at 1 for the first scroll load.
                        page = page + 1;
                        // The count arrives as text and is parsed to an int, then shown counting
                        // up from 0 to that total.
                        startCountAnimation1(Integer.parseInt(response.body().getCount()));
                        for (int i = 0; i < response.body().getUserRoles().size(); i++) {
                            ProductItem p = new ProductItem();
                            p.setPid(response.body().getUserRoles().get(i).getPid());
                            p.setProduct_name(response.body().getUserRoles().get(i).getProduct_name());
                            p.setThumb(response.body().getUserRoles().get(i).getThumb());
                            p.setAmount(response.body().getUserRoles().get(i).getAmount());
                            p.setColor(response.body().getUserRoles().get(i).getColor_count());
                            // Copies up to the first three gallery images; each later block sets
                            // the earlier images again with the same values, so a gallery of two
                            // sets image and image2 and leaves image3 unset.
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
                        // The grid gets a new adapter over this new list; later pages go into the
                        // same list through loadData.
                        topping = new TeadingAdapter(ProductlistCategoryWise_four.this, mListItem1);
                        grid.setAdapter(topping);
                        // Installed on every first-page load, replacing the previous listener, so
                        // next pages follow the category passed to this call.
                        grid.setOnScrollListener(new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {

                            }

                            @Override
                            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                if (grid.getAdapter() == null || grid.getAdapter().getCount() == 0) {

                                } else {
                                    // l is the count of rows up to the last visible one; with
                                    // firstVisibleItem 10, visibleItemCount 6 and totalItemCount
                                    // 16, l is 16, so the next page is requested. When every row
                                    // fits on screen this already holds at the first callback, so
                                    // the next page loads without any scroll.
                                    int l = visibleItemCount + firstVisibleItem;
                                    if (l >= totalItemCount && !isLoading) {
                                        // End of the list reached: load the next page
                                        isLoading = true;
                                        loadData(category_id, page);
                                    }

                                }
                            }
                        });

                    }
                    if (response.body().getSuccess().equals("0")) {
                        progressDialog1.dismiss();
                        grid.setVisibility(View.GONE);
                        error.setVisibility(View.VISIBLE);
                        // The label that held the animated count now reads "No Data Found".
                        totalproduct.setText("No Data Found");
                    }
                    if (response.body().getSuccess().equals("2")) {
                        progressDialog1.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                progressDialog1.dismiss();
                grid.setVisibility(View.GONE);
                error.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Appends page page1 of the given category to mListItem1. Success "1" advances page, appends
     * the items, notifies topping and clears isLoading. A non-200 reply, or a failure while the
     * category is unchanged, also clears isLoading so a later scroll can retry; success "0" or "2"
     * only closes the progress dialog and leaves isLoading set, so no further page is requested
     * until a category pick or wishlist reload clears it.
     */
    public void loadData(String category_id, int page1) {
        final SpotsDialog progressDialog1 = new SpotsDialog(this, R.style.Customfour);
        progressDialog1.show();
        ApiServiceCategorywiseProduct service =
                RetroClient.getApiServiceCategorywiseProduct();
        //Defining retrofit api service
        HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
        params.put("vid", toRequestBody("VENDOR_ID_PLACEHOLDER"));
        params.put("category_id", toRequestBody(category_id));
        params.put("page", toRequestBody(String.valueOf(page1)));
        Call<GetLoginDetail> resultCall = service.send(params
        );
        //calling the api
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                // A reply for a category that is no longer selected is dropped.
                if (!category_id.equals(ProductlistCategoryWise_four.this.category_id)) {
                    // For example, a page of category "4" that arrives after the user picked "9"
                    // is discarded here; that pick already cleared isLoading and reset page.
                    progressDialog1.dismiss();
                    return;
                }
                if (response.code() != 200) {
                    progressDialog1.dismiss();
                    isLoading = false;
                }
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        progressDialog1.dismiss();
                        // Advanced only on success, so a failed page is asked for again on the
                        // next scroll; for example page 1 loaded here leaves page at 2.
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
                            // Appends into the list that topping wraps; notifyDataSetChanged then
                            // redraws the grid with the added rows.
                            mListItem1.add(p);
                        }
                        topping.notifyDataSetChanged();
                        isLoading = false;


                    }
                    if (response.body().getSuccess().equals("0")) {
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
                // Clears isLoading only for the current category, matching the check in
                // onResponse.
                if (category_id.equals(ProductlistCategoryWise_four.this.category_id)) {
                    isLoading = false;
                }
            }
        });
    }

    /**
     * Grid adapter over rowItems; getItem returns the position itself rather than the ProductItem,
     * and getItemId returns the same number.
     */
    public class TeadingAdapter extends BaseAdapter {
        Context ctx;
        private LayoutInflater inflater = null;
        ArrayList<ProductItem> rowItems;

        public TeadingAdapter(Context ctx, ArrayList<ProductItem> rowItems) {
            this.ctx = ctx;
            this.rowItems = rowItems;
            inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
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
        @Override
        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
        public View getView(final int position, View rowView, ViewGroup parent) {
            // A holder is created on every call but used only when a row is inflated; a recycled
            // row brings its own holder through its tag.
            Holder holder = new Holder();
            if(rowView == null) {
                rowView = inflater.inflate(R.layout.product_item_home_four, null);
                holder.imageView = (ImageView)rowView.findViewById(R.id.image1);
                holder.productnameone=(TextView)rowView.findViewById(R.id.productnameone);
                holder.productnameone.setTypeface(font1);
                holder.amount=(TextView)rowView.findViewById(R.id.amount);
                holder.amount.setTypeface(font);
                holder.fav=(ImageView)rowView.findViewById(R.id.fav);
                rowView.setTag(holder);
            }
            else
                holder=(Holder)rowView.getTag();
            holder.productnameone.setText(rowItems.get(position).getProduct_name());
            // Amount with a "Rs." prefix, so "499" becomes "Rs.499".
            holder.amount.setText("Rs."+rowItems.get(position).getAmount());
            holder.amount.setText("Rs."+rowItems.get(position).getAmount());
            // When the thumb is null, Picasso is not called and the image view keeps whatever a
            // recycled row last showed.
            if(rowItems.get(position).getThumb()!=null) {
                Picasso.with(getApplicationContext())
                        .load(rowItems.get(position).getThumb())
                        .into(holder.imageView);
            }
            // Fav "0" loads ic_launcher_fav and "1" loads ic_launcher_fav_fill; any other value
            // leaves the icon a recycled row last had.
            if(rowItems.get(position).getFav().equals("0")){
                Picasso.with(getApplicationContext())
                        .load(R.drawable.ic_launcher_fav)
                        .into(holder.fav);
            }
            if(rowItems.get(position).getFav().equals("1")){
                Picasso.with(getApplicationContext())
                        .load(R.drawable.ic_launcher_fav_fill)
                        .into(holder.fav);
            }
            // Listeners are set on each bind so they capture the current position; a row tap opens
            // ProductDetails with the product id and name.
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i=new Intent(getApplicationContext(), ProductDetails.class);
                    i.putExtra("product_id",rowItems.get(position).getPid());
                    i.putExtra("product_name",rowItems.get(position).getProduct_name());
                    startActivity(i);
                }
            });
            // Without a uid the tap opens the login screen. Otherwise it sends a wishlist
            // add/remove request for this product, then on success "1" a product detail request,
            // and on that request's success "1" it resets paging and reloads the first page of the
            // current category, which replaces the grid adapter with a freshly built list.
            holder.fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (uid != null) {
                        final SpotsDialog progressDialog1 = new SpotsDialog(ProductlistCategoryWise_four.this, R.style.Customfour);
                        progressDialog1.show();
                        ApiServicewishAddRemove service =
                                RetroClient.getApiServicewishAddRemove();
                        //Defining retrofit api service
                        HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
                        params.put("pid", toRequestBody(rowItems.get(position).getPid()));
                        params.put("uid", toRequestBody(uid));
                        Call<GetLoginDetail> resultCall = service.send(params
                        );
                        //calling the api
                        resultCall.enqueue(new Callback<GetLoginDetail>() {
                            @Override
                            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                // Any reply other than HTTP 200 with success "1" ends here; on
                                // success the dialog stays up until the second request finishes.
                                if (response.code() != 200 || !response.body().getSuccess().equals("1")) {
                                    progressDialog1.dismiss();
                                }
                                if (response.code() == 200) {
                                    if (response.body().getSuccess().equals("1")) {
                                        // After the wishlist toggle succeeds, the product detail
                                        // call only acts as a gate. Its body is not read, and its
                                        // success 1 triggers the reload below. The progress dialog
                                        // is dismissed whatever the outcome.
                                        ApiServiceProductDetail service =
                                                RetroClient.getApiServiceProductDetail();
                                        //Defining retrofit api service
                                        HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
                                        // Both branches send the same three keys and differ only
                                        // in uid; inside this handler uid is already known to be
                                        // non-null.
                                        if (uid != null) {
                                            params.put("pid", toRequestBody(rowItems.get(position).getPid()));
                                            params.put("uid", toRequestBody(uid));
                                            params.put("vid", toRequestBody("VENDOR_ID_PLACEHOLDER"));
                                        } else {
                                            params.put("pid", toRequestBody(rowItems.get(position).getPid()));
                                            params.put("uid", toRequestBody(""));
                                            params.put("vid", toRequestBody("VENDOR_ID_PLACEHOLDER"));
                                        }
                                        Call<GetLoginDetail> resultCall = service.send(params
                                        );
                                        //calling the api
                                        resultCall.enqueue(new Callback<GetLoginDetail>() {
                                            @Override
                                            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                                progressDialog1.dismiss();
                                                if (response.code() == 200) {
                                                    if (response.body().getSuccess().equals("1")) {
                                                        progressDialog1.dismiss();
                                                        // page and isLoading are reset before the reload so
                                                        // the new list starts at page 0 and scrolling can
                                                        // load more again; category_id here is the activity
                                                        // field, the current strip selection.
                                                        page = 0;
                                                        isLoading = false;
                                                        getloadcategoryproduct(category_id);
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
                            }

                            @Override
                            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                progressDialog1.dismiss();
                            }
                        });
                    } else {
                        Intent i = new Intent(ProductlistCategoryWise_four.this, LoginActivity_theame_four.class);
                        startActivity(i);
                    }
                }
            });
        return rowView;
        }
    }

    /**
     * Category strip adapter; mSelectedPosition and mSelectedRB track the one checked button so
     * that a click can uncheck the previous one and rebound rows show the right state.
     */
    public class HLVAdapter extends
            RecyclerView.Adapter<HLVAdapter.ViewHolder> {

        Context context;
        private int mSelectedPosition = -1;
        private RadioButton mSelectedRB;
        ArrayList<ProductItem> mToppingListItem;

        public HLVAdapter(Context context, ArrayList<ProductItem> mToppingListItem) {
            this.context = context;
            this.mToppingListItem = mToppingListItem;
        }

        @Override
        public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
            View vv = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_item_cat_four, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(vv);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
            viewHolder.btn.setText(mToppingListItem.get(position).getCategory_name());
            // The entry marked "1" by getloadcategory becomes the selected position when it is
            // bound.
            if (mToppingListItem.get(position).getCheked().equals("1")) {
                mSelectedPosition=position;
            }
            viewHolder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Paging is reset before the new category's first page is requested, so that
                    // request asks for page 0 and scrolling can load more.
                    page=0;
                    isLoading=false;

                    // Unchecks the previously checked button, if one is known and a different
                    // position was tapped.
                    if(position != mSelectedPosition && mSelectedRB != null){
                        mSelectedRB.setChecked(false);
                    }

                    mSelectedPosition = position;
                    mSelectedRB = (RadioButton)view;
                    getloadcategoryproduct(mToppingListItem.get(position).getCategory_id());
                    title.setText(mToppingListItem.get(position).getCategory_name());
                    // category_id must be updated before getloadcategory, which reads the field to
                    // decide which category to mark and scroll to. getloadcategoryproduct above is
                    // given the id directly. loadFilterOptions also reads the field, so the filter dialog
                    // follows the new category.
                    category_id=mToppingListItem.get(position).getCategory_id();
                    getloadcategory();
                }
            });
            // The checked state is reapplied from mSelectedPosition on every bind, since holders
            // are reused for other positions.
            if(mSelectedPosition != position){
                viewHolder.btn.setChecked(false);
            }else{
                viewHolder.btn.setChecked(true);
                // mSelectedRB moves to this button only when it already refers to another one;
                // while it is null it stays null until a click sets it.
                if(mSelectedRB != null && viewHolder.btn != mSelectedRB){
                    mSelectedRB = viewHolder.btn;
                }
            }
        }

        @Override
        public int getItemCount() {
            return mToppingListItem.size();
        }

        /**
         * Holds the category button found by the id size; onClick and onLongClick forward the
         * position to clickListener, with the last argument true for a long press, which is also
         * reported as consumed.
         */
        public  class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

            RadioButton btn1;
            RadioButton btn;

            private ItemClickListener clickListener;

            public ViewHolder(View itemView) {
                super(itemView);
                btn= (RadioButton) itemView.findViewById(R.id.size);
                btn.setTypeface(font);
            }

            public void setClickListener(ItemClickListener itemClickListener) {
                this.clickListener = itemClickListener;
            }

            @Override
            public void onClick(View view) {
                clickListener.onClick(view, getPosition(), false);
            }

            @Override
            public boolean onLongClick(View view) {
                clickListener.onClick(view, getPosition(), true);
                return true;
            }


        }
    }

    /**
     * Counts the "Product Found" label up from 0 to value over 3000 ms. setObjectValues needs an
     * evaluator, which here interpolates linearly and rounds: for value 120 at fraction 0.5 it
     * gives 60, shown as "60 Product Found".
     */
    private void startCountAnimation1(int value) {
        ValueAnimator animator = new ValueAnimator();
        animator.setObjectValues(0, value);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                totalproduct.setText(animation.getAnimatedValue() + " " + "Product Found");
            }
        });

        animator.setEvaluator(new TypeEvaluator<Integer>() {
            public Integer evaluate(float fraction, Integer startValue,
                                    Integer endValue) {
                return Math.round(startValue
                        + (endValue - startValue) * fraction);
            }
        });
        animator.setDuration(3000);
        animator.start();
    }

    /**
     * Wraps a string as a text/plain body for the multipart parameter maps used by every request
     * here.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    /**
     * Joins the checked ids of each group with a trailing comma, e.g. ids 3 and 7 give "3,7,".
     * finalcolor takes coloursId1, which loadFilterOptions fills with the colour values themselves.
     */
    protected void openFilterResults() {
        stringBuilder1 = new StringBuilder();
        stringBuilder11 = new StringBuilder();
        // Labels and ids are joined separately; the intent below carries only the id strings.
        for (CharSequence Filter : selectedColours1) {
            stringBuilder11.append(Filter + ",");
        }
        int l1=0;
        for (CharSequence Filter : selectedColoursid1) {
            stringBuilder1.append(Filter + ",");
            ++l1;
        }
        String s11 = String.valueOf(l1);
        stringBuilder2 = new StringBuilder();
        stringBuilder12 = new StringBuilder();
        for (CharSequence Filter : selectedPrices) {
            stringBuilder12.append(Filter + ",");
        }
        int l2=0;
        for (CharSequence Filter : selectedPriceIds) {
            stringBuilder2.append(Filter + ",");
            ++l2;
        }
        String s12 = String.valueOf(l2);
        stringBuilder5 = new StringBuilder();
        stringBuilder15 = new StringBuilder();
        for (CharSequence Filter : selectedSizes) {
            stringBuilder15.append(Filter + ",");
        }
        int l5=0;
        for (CharSequence Filter : selectedSizeIds) {
            stringBuilder5.append(Filter + ",");
            ++l5;
        }
        String s15 = String.valueOf(l5);
        // Each final string ends up as the joined text of its group, which is empty when no row of
        // that group was checked.
        if (stringBuilder5.toString()==null){
            finalsize="";
        }
        else {
            finalsize=stringBuilder5.toString();
        }
        if (stringBuilder2.toString()==null){
            finalprice="";
        }
        else {
            finalprice=stringBuilder2.toString();
        }
        if (stringBuilder1.toString()==null){
            finalcolor="";
        }
        else {
            finalcolor=stringBuilder1.toString();
        }
        // Nothing is opened when all three strings are empty. Example: checked sizes with ids 2
        // and 5 alone give size_id "2,5,", color "" and price_id "".
        if (finalsize.equals("") && finalcolor.equals("") && finalprice.equals("")){
        }else {
            Intent i = new Intent(getApplicationContext(), ProductlistFilterFour.class);
            i.putExtra("size_id", finalsize);
            i.putExtra("color", finalcolor);
            i.putExtra("price_id", finalprice);
            // category_id is the field, so the filter screen follows the category last picked in
            // the strip.
            i.putExtra("category_id", category_id);
            startActivity(i);
        }
    }

    /**
     * Fetches filter options for the current category_id field and fills the dialog. is_color and
     * is_size show or hide the colour and size tabs, while the price tab is left as it is. The
     * three label and id array pairs are rebuilt from the reply, and each list gets a
     * multiple-choice ArrayAdapter over its labels. Any reply other than HTTP 200 with success
     * "1", or a failure, only closes the progress dialog and leaves the lists as they were.
     */
    private void loadFilterOptions() {
        final SpotsDialog progressDialog1 = new SpotsDialog(ProductlistCategoryWise_four.this, R.style.Customfour);
        progressDialog1.show();
        ApiServiceFilter service =
                RetroClient.getApiServiceFilter();
        //Defining retrofit api service
        HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
        params.put("vid", toRequestBody("VENDOR_ID_PLACEHOLDER"));
        params.put("category_id", toRequestBody(category_id));
        if (uid != null) {
            params.put("uid", toRequestBody(uid));
        }
        Call<GetLoginDetail> resultCall = service.send(params
        );
        //calling the api
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                // Non-success replies close the progress dialog here; the success branch closes it
                // after the adapters are set.
                if (response.code() != 200 || !response.body().getSuccess().equals("1")) {
                    progressDialog1.dismiss();
                }
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        // Hiding a tab does not skip its list, which is still filled below.
                        if (response.body().getIs_color().equals("1")){
                            colour.setVisibility(View.VISIBLE);
                        }else {
                            colour.setVisibility(View.GONE);
                        }if (response.body().getIs_size().equals("1")){
                            size.setVisibility(View.VISIBLE);
                        }else {
                            size.setVisibility(View.GONE);
                        }
                        // Each array is sized to its reply list and row i of a list maps to index
                        // i, which the apply handler relies on.
                        prices = new CharSequence[response.body().getPrice().size()];
                        priceIds = new CharSequence[response.body().getPrice().size()];
                        for (int i = 0; i < response.body().getPrice().size(); ++i) {
                            prices[i] = response.body().getPrice().get(i).getPrice_name();
                            priceIds[i] = response.body().getPrice().get(i).getPrice_id();
                        }
                        sizes = new CharSequence[response.body().getUserRolessize_array().size()];
                        sizeIds = new CharSequence[response.body().getUserRolessize_array().size()];
                        for (int i = 0; i < response.body().getUserRolessize_array().size(); ++i) {
                            sizes[i] = response.body().getUserRolessize_array().get(i).getSize();
                            sizeIds[i] = response.body().getUserRolessize_array().get(i).getSize_id();
                        }
                        colours1 = new CharSequence[response.body().getUserRolescolor_array().size()];
                        coloursId1 = new CharSequence[response.body().getUserRolescolor_array().size()];
                        for (int i = 0; i < response.body().getUserRolescolor_array().size(); ++i) {
                            colours1[i] = response.body().getUserRolescolor_array().get(i).getColor();
                            coloursId1[i] = response.body().getUserRolescolor_array().get(i).getColor();
                        }
                        ArrayAdapter<CharSequence> adapter1 = new ArrayAdapter<CharSequence>(ProductlistCategoryWise_four.this, android.R.layout.simple_list_item_multiple_choice, colours1);
                        listcolor.setAdapter(adapter1);

                        ArrayAdapter<CharSequence> adapter5 = new ArrayAdapter<CharSequence>(ProductlistCategoryWise_four.this, android.R.layout.simple_list_item_multiple_choice, sizes);
                        listsize.setAdapter(adapter5);

                        ArrayAdapter<CharSequence> adapter2 = new ArrayAdapter<CharSequence>(ProductlistCategoryWise_four.this, android.R.layout.simple_list_item_multiple_choice, prices);
                        listprice.setAdapter(adapter2);
                        progressDialog1.dismiss();
                    }
                    if (response.body().getSuccess().equals("0")) {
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
     * Row view cache for the grid; getView fills only imageView, productnameone, amount and fav.
     */
    public class Holder
    {
        RoundedImageView p1,p2,p3;
        RelativeLayout colrel;
        ImageView imageView;
        ImageView fav;
        private TextView productnameone,amount,color;

    }
}
