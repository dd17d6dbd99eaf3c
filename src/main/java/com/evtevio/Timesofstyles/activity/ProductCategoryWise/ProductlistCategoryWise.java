/*
 * Shows the products of one category in a grid, with a sideways strip of every category as radio
 * buttons, a cart badge and a full-screen filter dialog. onCreate picks the layout and font from
 * the stored theme, then starts getloadcategory, which fills the strip and title, and
 * getloadcategoryproduct, which loads the first page of products. Paging state is shared through
 * the fields page and isLoading: the grid's scroll listener calls loadData for the next page, and
 * loadData drops replies whose category or page no longer match those fields. The filter dialog
 * gets its choices from loadFilterOptions, and Apply sends the checked ids to ProductlistFilter
 * through openFilterResults.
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
import android.widget.Toast;

import com.evtevio.Timesofstyles.Api.ApiServiceCartView;
import com.evtevio.Timesofstyles.Api.ApiServiceCategory;
import com.evtevio.Timesofstyles.Api.ApiServiceCategorywiseProduct;
import com.evtevio.Timesofstyles.Api.ApiServiceFilter;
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
import com.evtevio.Timesofstyles.activity.ProductFilter.ProductlistFilter;
import com.evtevio.Timesofstyles.activity.ProductSearch.Productlistsearch;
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

public class ProductlistCategoryWise extends AppCompatActivity {
    /**
     * uid comes from the session, and while it is null every cart request is skipped. category_id
     * starts as the intent extra and is replaced when a category is tapped. getloadcategory,
     * loadData's staleness check, loadFilterOptions and openFilterResults all read the current
     * value.
     */
    String uid,category_id;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView mRecyclerView;
    String STORE_NAME;
    TextView title,error;
    ImageView back;
    /**
     * mListItem1 backs the product grid and is appended to by loadData. mListItem2 backs the
     * category strip and is rebuilt from scratch on each getloadcategory reply.
     */
    ArrayList<ProductItem> mListItem1,mListItem2;

    GridView grid;
    String check="0";
    /**
     * Index of the current category within the last category reply. The strip is scrolled to it so
     * the checked button is in view.
     */
    int pos=0;
    String st="0";
    private Parcelable recyclerViewState;
    Typeface font;
    TextView totalcart,totalproduct;
    RelativeLayout relcount;
    ImageView carticon,   filter;
    TextView colour,price,size,apply,brand,style,prodcutoccasion;
    String finalbrand="",finalsize="",finalprice="",finalcolor="";
    /**
     * Adapter over mListItem1, created by getloadcategoryproduct. loadData appends to mListItem1
     * and then notifies this adapter, so a later page only shows up if this is the adapter built
     * for the list being appended to.
     */
    TeadingAdapter topping;
    ListView listcolor,listprice,listsize;
    ListView liststyle,listwork,listproduct;
    protected CharSequence[] colours = null;
    // the selected colours by the user, as a list
    protected ArrayList<CharSequence> selectedColours = new ArrayList<CharSequence>();
    // the ids of the selected colours, as a list
    protected ArrayList<CharSequence> selectedColoursid = new ArrayList<CharSequence>();

    // the {red, green, blue ...} as id's
    protected CharSequence[] coloursId = null;
    StringBuilder stringBuilder = null;
    ArrayList<Integer> selectedItems = null;

    /**
     * colours1 and coloursId1 are parallel arrays filled by loadFilterOptions. Row i of listcolor
     * shows colours1[i], and Apply reads both arrays at that same i.
     */
    protected CharSequence[] colours1 = null;
    // the selected colours by the user, as a list
    protected ArrayList<CharSequence> selectedColours1 = new ArrayList<CharSequence>();
    // the ids of the selected colours, as a list
    protected ArrayList<CharSequence> selectedColoursid1 = new ArrayList<CharSequence>();

    // the {red, green, blue ...} as id's
    protected CharSequence[] coloursId1 = null;
    /**
     * Rebuilt by openFilterResults on every Apply: stringBuilder1 joins the selected colour ids
     * and stringBuilder11 joins the selected colour names.
     */
    StringBuilder stringBuilder1 = null,stringBuilder11;

    /**
     * prices and priceIds are parallel arrays, in the order the filter reply lists them, and
     * listprice is built from prices in that same order.
     */
    protected CharSequence[] prices = null;
    // the selected prices by the user, as a list
    protected ArrayList<CharSequence> selectedPrices = new ArrayList<CharSequence>();
    // the ids of the selected prices, as a list
    protected ArrayList<CharSequence> selectedPriceIds = new ArrayList<CharSequence>();

    // the price ids
    protected CharSequence[] priceIds = null;
    StringBuilder stringBuilder2 = null,stringBuilder12;


    /**
     * sizes and sizeIds are parallel arrays, indexed like the rows of listsize.
     */
    protected CharSequence[] sizes = null;
    // the selected sizes by the user, as a list
    protected ArrayList<CharSequence> selectedSizes = new ArrayList<CharSequence>();
    // the ids of the selected sizes, as a list
    protected ArrayList<CharSequence> selectedSizeIds = new ArrayList<CharSequence>();

    // the size ids
    protected CharSequence[] sizeIds = null;
    StringBuilder stringBuilder5 = null,stringBuilder15;
    /**
     * Theme code read from the session. onCreate rewrites a stored "4" to "3", so later checks
     * only compare against "1" and "3". A stored "2" keeps its value, and HLVAdapter then gives it
     * white category text.
     */
    String Theame="1";
    /**
     * page is the index of the next page to request. It starts at 0, is reset to 0 on a category
     * tap, and goes up by one with each successful page reply. isLoading stops the scroll listener
     * from starting a second loadData while one is outstanding.
     */
    int page=0;
    boolean isLoading=false;

    /**
     * Pins fontScale to 1.0 so the system text-size setting does not enlarge this screen's text.
     * applyOverrideConfiguration only takes effect if it runs before the activity's resources are
     * first used, which is why it sits here and not in onCreate.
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
        // Set before anything else so that an uncaught exception on any thread without its own
        // handler, including failures while the layout is set up, reaches MyExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this,
                ProductlistCategoryWise.class));
        SessionManager session11 = new SessionManager(ProductlistCategoryWise.this);
        HashMap<String, String> theam = session11.getTheame();
        Theame = theam.get("theam");
        // Example: a stored "2" gets the default layout but keeps "2". A stored "4" gets the
        // theme-three layout and becomes "3". A missing value gets the default layout and "1". Any
        // other stored value sets no layout here.
        if (Theame!=null){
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
            if (Theame.equals("4")) {
                setContentView(R.layout.productlistcategorywise_theme_three);
                Theame = "3";
            }
        }
        else {
            setContentView(R.layout.productlistcategorywise);
            Theame = "1";
        }

        // Keeps the soft keyboard from opening when the screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        SessionManager session1 = new SessionManager(ProductlistCategoryWise.this);
        HashMap<String, String> userDetails = session1.getUserDetails();
        uid = userDetails.get("uid");
        if (Theame.equals("3")) {
            // This local shadows the carticon field and only swaps in the theme-three cart
            // drawable. The field is bound to the same view further down.
            ImageView carticon = (ImageView) findViewById(R.id.carticon);
            Picasso.with(getApplicationContext()).load(R.drawable.cartthree).into(carticon);
        }
        back =findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (Theame.equals("3")) {
            font = Typeface.createFromAsset(getApplicationContext().
                    getAssets(), "fonts/Poppins/Poppins-Medium.ttf");
        }
        else {
            font = Typeface.createFromAsset(getApplicationContext().
                    getAssets(), "fonts/Roboto-Regular.ttf");
        }
        SessionManager user = new SessionManager(ProductlistCategoryWise.this);
        HashMap<String, String> uu = user.getUserDetails();
        uid = uu.get("uid");
        HashMap<String, String> store = user.getstorename();
        STORE_NAME = store.get("sname");
        // The cast requires the application class to be SampleApplication. The analytics screen
        // name includes the store name from the session.
        SampleApplication application = (SampleApplication) getApplicationContext();
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        String mScreenName = "Categorywise product (" + STORE_NAME + ")";
        mTracker.setScreenName(" ANDROID" + "/" + mScreenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder().setCategory(mScreenName)
                .setAction(mScreenName).build());
        grid = findViewById(R.id.grid);
        title = findViewById(R.id.title);
        totalproduct = findViewById(R.id.totalproduct);
        error = findViewById(R.id.error);
        Intent i = getIntent();
        category_id = i.getStringExtra("category_id");
        title.setTypeface(font);
        totalproduct.setTypeface(font);
        mRecyclerView =  findViewById(R.id.recycler_view);
        // The strip scrolls horizontally. setHasFixedSize tells the RecyclerView that adapter
        // changes do not alter its own size.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.HORIZONTAL,false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        ImageView search = (ImageView) findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), Productlistsearch.class);
                startActivity(i);
            }
        });
        relcount = findViewById(R.id.relcount);
        totalcart = findViewById(R.id.totalcart);
        totalcart.setTypeface(font);
        // Fetches the cart count for the badge only when a user id exists. Only success "1" writes
        // the count. Replies "0" or "2", other HTTP codes and failures leave the badge unchanged.
        if (uid!=null){
            ApiServiceCartView service2 = RetroClient.getApiServiceCartView();
            HashMap<String, RequestBody> map2 = new HashMap<>();
            map2.put("vid", toRequestBody("5e0b4f97a9a26"));
            map2.put("uid", toRequestBody(uid));

            Call<GetLoginDetail> resultCall = service2.send(map2);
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
        carticon = findViewById(R.id.carticon);
        filter = findViewById(R.id.filter);
        // A tap asks the server again instead of trusting the badge. Reply "1" refreshes the badge
        // and opens the cart screen, "0" opens the empty-cart screen, and each has a theme-three
        // variant. With no uid the tap does nothing.
        carticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uid!=null) {
                    ApiServiceCartView service2 = RetroClient.getApiServiceCartView();
                    HashMap<String, RequestBody> map2 = new HashMap<>();
                    map2.put("vid", toRequestBody("5e0b4f97a9a26"));
                    map2.put("uid", toRequestBody(uid));

                    Call<GetLoginDetail> resultCall = service2.send(map2);
                    resultCall.enqueue(new Callback<GetLoginDetail>() {
                        @Override
                        public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                            if (response.code() == 200) {
                                if (response.body().getSuccess().equals("1")) {
                                    totalcart.setText(response.body().getCount());
                                    if (Theame.equals("3")){
                                        Intent i = new Intent(getApplicationContext(), AddToCartThree.class);
                                        startActivity(i);
                                    }
                                    else {
                                        Intent i = new Intent(getApplicationContext(), AddToCart.class);
                                        startActivity(i);
                                    }
                                }

                                if (response.body().getSuccess().equals("0")) {
                                    if (Theame.equals("3")){
                                        Intent i = new Intent(getApplicationContext(), Empty_AddToCart_three.class);
                                        startActivity(i);
                                    }
                                    else {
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
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each filter tap, so checks from an earlier opening are
                // not carried over. Because it is not cancelable, the back key does not close it;
                // only Apply and the back icon do.
                final Dialog dialog12 = new Dialog(
                        ProductlistCategoryWise.this,
                        android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

                dialog12.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog12.getWindow().setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog12.setContentView(R.layout.filter);
                dialog12.setCancelable(false);
                dialog12. show();

                // These fields are repointed to the new dialog's views on every opening.
                // loadFilterOptions and the tab listeners act through these fields, so they must
                // be assigned before loadFilterOptions is called.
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
                // The colour tab starts highlighted in the theme's accent colour. The other two
                // tabs keep their layout colour until a tab is tapped.
                if (Theame.equals("3")) {
                    colour.setTextColor(getResources().getColor( R.color.threenew));

                }
                else {
                    colour.setTextColor(getResources().getColor( R.color.colorAccent));

                }

                // Each of the three tab listeners shows its own list, hides the other two,
                // highlights its own label in the accent colour and turns the other two labels
                // black.
                colour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listcolor.setVisibility(View.VISIBLE);
                        listprice.setVisibility(View.GONE);
                        listsize.setVisibility(View.GONE);
                        price.setTextColor(getResources().getColor(R.color.itemblack));
                        size.setTextColor(getResources().getColor(R.color.itemblack));
                        if (Theame.equals("3")) {
                            colour.setTextColor(getResources().getColor( R.color.threenew));

                        }
                        else {
                            colour.setTextColor(getResources().getColor( R.color.colorAccent));

                        }

                    }
                });
                price.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        listprice.setVisibility(View.VISIBLE);
                        listcolor.setVisibility(View.GONE);
                        listsize.setVisibility(View.GONE);
                        if (Theame.equals("3")) {
                            price.setTextColor(getResources().getColor( R.color.threenew));

                        }
                        else {
                            price.setTextColor(getResources().getColor( R.color.colorAccent));

                        }
                        size.setTextColor(getResources().getColor(R.color.itemblack));
                        colour.setTextColor(getResources().getColor(R.color.itemblack));

                    }
                });
                size.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listsize.setVisibility(View.VISIBLE);
                        listcolor.setVisibility(View.GONE);
                        listprice.setVisibility(View.GONE);
                        price.setTextColor(getResources().getColor(R.color.itemblack));
                        if (Theame.equals("3")) {
                            size.setTextColor(getResources().getColor( R.color.threenew));

                        }
                        else {
                            size.setTextColor(getResources().getColor( R.color.colorAccent));

                        }

                        colour.setTextColor(getResources().getColor(R.color.itemblack));
                    }
                });
                // Apply gathers the checked rows of all three lists, including lists the user
                // never opened, and hands them to openFilterResults.
                apply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // colour


                        int cntChoice1 = listcolor.getCount();

                        String s11 = "",s12 = "";

                        // SparseBooleanArray.get returns false for rows that were never touched.
                        // If the filter reply has not arrived yet, the list has no rows and the
                        // loop below does nothing.
                        SparseBooleanArray sparseBooleanArray1 = listcolor.getCheckedItemPositions();
                        // Cleared on each Apply, so the lists end up holding exactly the rows
                        // checked right now.
                        selectedColours1.clear();
                        selectedColoursid1.clear();
                        // Row i lines up with index i of colours1 and coloursId1 because the
                        // adapter was built from colours1 in order. Example: with three rows and
                        // rows 0 and 2 checked, selectedColoursid1 becomes [coloursId1[0],
                        // coloursId1[2]].
                        for (int i = 0; i < cntChoice1; i++) {
                            if (sparseBooleanArray1.get(i)) {
                                s11 += listcolor.getItemAtPosition(i).toString() + "\n";

                                selectedColours1.add(colours1[i]);
                                selectedColoursid1.add(coloursId1[i]);
                            } else if (!sparseBooleanArray1.get(i)) {
                                s12 += listcolor.getItemAtPosition(i).toString() + "\n";

                                selectedColours1.remove(colours1[i]);
                                selectedColoursid1.remove(coloursId1[i]);
                            }
                        }


                        int cntChoice2 = listprice.getCount();

                        String s21 = "",s22 = "";

                        SparseBooleanArray sparseBooleanArray2 = listprice.getCheckedItemPositions();
                        selectedPrices.clear();
                        selectedPriceIds.clear();
                        // Same index alignment as for colour, this time between the price rows and
                        // prices/priceIds.
                        for (int i = 0; i < cntChoice2; i++) {
                            if (sparseBooleanArray2.get(i)) {
                                s21 += listprice.getItemAtPosition(i).toString() + "\n";

                                selectedPrices.add(prices[i]);
                                selectedPriceIds.add(priceIds[i]);
                            } else if (!sparseBooleanArray2.get(i)) {
                                s22 += listprice.getItemAtPosition(i).toString() + "\n";

                                selectedPrices.remove(prices[i]);
                                selectedPriceIds.remove(priceIds[i]);
                            }
                        }

                        int cntChoice5 = listsize.getCount();

                        String s51 = "",s52 = "";

                        SparseBooleanArray sparseBooleanArray5 = listsize.getCheckedItemPositions();
                        selectedSizes.clear();
                        selectedSizeIds.clear();
                        // Same index alignment, between the size rows and sizes/sizeIds.
                        for (int i = 0; i < cntChoice5; i++) {
                            if (sparseBooleanArray5.get(i)) {
                                s51 += listsize.getItemAtPosition(i).toString() + "\n";

                                selectedSizes.add(sizes[i]);
                                selectedSizeIds.add(sizeIds[i]);
                            } else if (!sparseBooleanArray5.get(i)) {
                                s52 += listsize.getItemAtPosition(i).toString() + "\n";

                                selectedSizes.remove(sizes[i]);
                                selectedSizeIds.remove(sizeIds[i]);
                            }
                        }
                        // Launches the filter results screen from the selections just gathered,
                        // then closes the dialog.
                        openFilterResults();

                        dialog12.dismiss();

                    }

                });
                // The back icon closes the dialog without applying anything.
                ImageView backto = (ImageView) dialog12.findViewById(R.id.back);
                backto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog12.dismiss();
                    }
                });

                // Runs asynchronously. Until its reply arrives the three lists are empty, and
                // tapping Apply sends empty filters.
                loadFilterOptions();

            }
        });

        // Both requests are in flight together and may answer in either order. getloadcategory
        // reads the category_id field, so the field must already hold the intent value by this
        // point.
        getloadcategory();
        getloadcategoryproduct(category_id);

    }
    /**
     * Refreshes the badge whenever the screen comes back, for example after leaving the cart. On
     * first start onCreate and onResume both request the count.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (uid!=null) {
            ApiServiceCartView service2 = RetroClient.getApiServiceCartView();
            HashMap<String, RequestBody> map2 = new HashMap<>();
            map2.put("vid", toRequestBody("5e0b4f97a9a26"));
            map2.put("uid", toRequestBody(uid));

            Call<GetLoginDetail> resultCall = service2.send(map2);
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
     * Single-choice strip of categories. The button for each item is a RadioButton, and the
     * adapter keeps at most one of them checked by tracking mSelectedPosition and the last checked
     * view in mSelectedRB.
     */
    public class HLVAdapter extends RecyclerView.Adapter<HLVAdapter.ViewHolder> {
        Context context;
        /**
         * -1 means nothing is selected yet. During binding, the item flagged "1" becomes the
         * selection.
         */
        private int mSelectedPosition = -1;
        private RadioButton mSelectedRB;
        ArrayList<ProductItem> mToppingListItem;

        public HLVAdapter(Context context, ArrayList<ProductItem> mToppingListItem) {
            this.context = context;
            this.mToppingListItem = mToppingListItem;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View vv;
            if (Theame.equals("3")) {
                vv = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.grid_item_cat_three, viewGroup, false);
            }
            else {
                vv = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.grid_item_cat, viewGroup, false);
            }
            ViewHolder viewHolder = new ViewHolder(vv);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
            viewHolder.btn.setText(mToppingListItem.get(position).getCategory_name());
            if (Theame.equals("3")){
                viewHolder.btn.setTextColor(getResources().getColor(R.color.itemblack));
            }
            else if (Theame.equals("1")){
                viewHolder.btn.setTextColor(getResources().getColor(R.color.itemblack));
            }

            else {
                viewHolder.btn.setTextColor(getResources().getColor(R.color.white));
            }

            // getloadcategory flags only the category matching category_id with "1", so each
            // freshly built adapter starts with the current category selected.
            if (mToppingListItem.get(position).getCheked().equals("1")) {
                mSelectedPosition = position;
            }

            // A tap resets paging to page 0 and loads that page for the tapped category. It then
            // updates the title and category_id and rebuilds the strip through getloadcategory,
            // and that rebuild decides the final checked state.
            viewHolder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page=0;
                    isLoading=false;
                    // On the first tap of an adapter mSelectedRB is still null, so nothing is
                    // unchecked here. The strip is rebuilt by getloadcategory anyway.
                    if (position != mSelectedPosition && mSelectedRB != null) {
                        mSelectedRB.setChecked(false);
                    }

                    mSelectedPosition = position;
                    mSelectedRB = (RadioButton) v;

                    // The id is passed directly, because the field is only updated two lines
                    // below. Retrofit delivers callbacks on the main thread, so no reply can run
                    // in between and see the old field.
                    getloadcategoryproduct(mToppingListItem.get(position).getCategory_id());
                    title.setText(mToppingListItem.get(position).getCategory_name());
                    category_id = mToppingListItem.get(position).getCategory_id();
                    getloadcategory();

                }
            });
            // Recycled views carry their old checked state, so each bind sets the state again from
            // mSelectedPosition. mSelectedRB only moves to this holder's button if a button was
            // already recorded.
            if (mSelectedPosition != position) {
                viewHolder.btn.setChecked(false);
            } else {
                viewHolder.btn.setChecked(true);
                if (mSelectedRB != null && viewHolder.btn != mSelectedRB) {
                    mSelectedRB = viewHolder.btn;
                }
            }

        }

        @Override
        public int getItemCount() {
            return mToppingListItem.size();
        }

        /**
         * Holds the strip's RadioButton, found under view id size, and applies the screen font
         * once when the holder is created.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
                View.OnLongClickListener {
            RadioButton btn,btn1;
            private ItemClickListener clickListener;

            public ViewHolder(View itemView) {
                super(itemView);
                btn = (RadioButton) itemView.findViewById(R.id.size);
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
     * Fetches every category and builds the strip. The category whose id equals category_id,
     * ignoring case, is flagged checked, its name becomes the title and its index goes into pos.
     * Example: for categories A, B, C with category_id equal to B's id, the flags are 0, 1, 0 and
     * the strip scrolls to index 1. If no category matches, pos keeps its earlier value.
     */
    public void getloadcategory(){
        ApiServiceCategory service1 = RetroClient.getApiServiceCategory();
        HashMap<String, RequestBody> map1 = new HashMap<>();
        map1.put("vid", toRequestBody("5e0b4f97a9a26"));

        Call<GetLoginDetail> resultCall1 = service1.send(map1);
        resultCall1.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                if (response.code() == 200) {

                    if (response.body().getSuccess().equals("1")){
                        // A new list on every reply, so an earlier adapter's data is never changed
                        // under it.
                        mListItem2 = new ArrayList<>();
                        mListItem2.clear();
                        for (int i = 0; i <response.body().getUserRoles().size() ; i++) {

                            ProductItem p = new ProductItem();
                            if (category_id.equalsIgnoreCase(response.body().getUserRoles().get(i).getCategory_id())) {
                                title.setText(response.body().getUserRoles().get(i).getCategory_name());
                                p.setCategory_id(response.body().getUserRoles().get(i).getCategory_id());
                                p.setCategory_name(response.body().getUserRoles().get(i).getCategory_name());
                                p.setThumb(response.body().getUserRoles().get(i).getThumb());
                                p.setCheked("1");
                                mListItem2.add(p);
                                pos=i;
                            }
                            else {
                                p.setCategory_id(response.body().getUserRoles().get(i).getCategory_id());
                                p.setCategory_name(response.body().getUserRoles().get(i).getCategory_name());
                                p.setThumb(response.body().getUserRoles().get(i).getThumb());
                                p.setCheked("0");
                                mListItem2.add(p);
                            }



                        }
                        // A new adapter each time also resets mSelectedPosition and mSelectedRB,
                        // so selection state from before the tap does not survive.
                        HLVAdapter mAdapter = new HLVAdapter(ProductlistCategoryWise.this, mListItem2);
                        mRecyclerView.setAdapter(mAdapter);
                        mLayoutManager.scrollToPosition(pos);

                    }
                    if (response.body().getSuccess().equals("0")){

                    }

                    if (response.body().getSuccess().equals("2")){

                    }



                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {

            }
        });
    }
    /**
     * Loads the page held by the page field (0 at start and after a tap) and replaces the grid's
     * contents. A themed progress dialog stays up until the reply. On success the scroll listener
     * is attached, which drives later pages through loadData.
     */
    public void getloadcategoryproduct(String category_id){
        SpotsDialog progressDialog = null;
        if (Theame.equals("3")) {
            progressDialog = new SpotsDialog(ProductlistCategoryWise.this,R.style.Customthree);
            progressDialog.show();
        }
        else {
            progressDialog = new SpotsDialog(ProductlistCategoryWise.this,R.style.Customfour);
            progressDialog.show();
        }


        ApiServiceCategorywiseProduct service1 = RetroClient.getApiServiceCategorywiseProduct();
        HashMap<String, RequestBody> map1 = new HashMap<>();
        map1.put("vid", toRequestBody("5e0b4f97a9a26"));
        map1.put("category_id", toRequestBody(category_id));
        map1.put("page", toRequestBody(String.valueOf(page)));

        Call<GetLoginDetail> resultCall1 = service1.send(map1);
        // An effectively final copy, because the anonymous callback can only capture effectively
        // final locals and progressDialog is assigned in two branches.
        SpotsDialog finalProgressDialog = progressDialog;
        resultCall1.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                if (response.code() == 200) {

                    if (response.body().getSuccess().equals("1")){
                        grid.setVisibility(View.VISIBLE);
                        error.setVisibility(View.GONE);
                        // The progress dialog is closed on success "1", "0" or "2". It is also
                        // closed if the call fails or returns a code other than 200.
                        finalProgressDialog.dismiss();
                        mListItem1 = new ArrayList<>();
                        mListItem1.clear();
                        // After page 0 succeeds, page becomes 1, the next page the scroll listener
                        // will request.
                        page=page+1;

                        // The reply's count is the total number of products. The label counts up
                        // to it from 0. A count that is not an integer string throws here.
                        startCountAnimation1(Integer.parseInt(response.body().getCount()));

                        for (int i = 0; i <response.body().getUserRoles().size() ; i++) {

                            ProductItem p = new ProductItem();
                            p.setPid(response.body().getUserRoles().get(i).getPid());
                            p.setProduct_name(response.body().getUserRoles().get(i).getProduct_name());
                            p.setThumb(response.body().getUserRoles().get(i).getThumb());
                            p.setAmount(response.body().getUserRoles().get(i).getAmount());
                            p.setColor(response.body().getUserRoles().get(i).getColor_count());


                            // Up to three gallery images are copied. With three images all three
                            // checks pass, and each one rewrites the same earlier fields. With
                            // fewer images the later image fields stay unset.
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


                        // A new adapter over a new list. loadData appends to this list and
                        // notifies this adapter.
                        topping = new TeadingAdapter(ProductlistCategoryWise.this, mListItem1);
                        grid.setAdapter(topping);
                        // category_id inside this listener is this method's parameter, the
                        // category the grid shows, not the field.
                        grid.setOnScrollListener(new AbsListView.OnScrollListener(){
                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {

                            }

                            @Override
                            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


                                if (grid.getAdapter() == null || grid.getAdapter().getCount() == 0) {

                                } else {
                                    // j is one past the last visible row. Example: 20 rows, first
                                    // visible 14, 6 visible gives j = 20, which is at least 20, so
                                    // the next page is requested once.
                                    final int j = firstVisibleItem + visibleItemCount;
                                    if (j >= totalItemCount && !isLoading) {
                                        // reached the end of the list: load the next page
                                        isLoading=true;
                                        loadData(category_id,page);

                                    }
                                }

                            }
                        });

                    }
                    // No products: the grid is hidden, the error view is shown and the total label
                    // is set to a no-data message.
                    if (response.body().getSuccess().equals("0")){
                        finalProgressDialog.dismiss();
                        grid.setVisibility(View.GONE);
                        error.setVisibility(View.VISIBLE);
                        totalproduct.setText("No Data Found");

                    }

                    if (response.body().getSuccess().equals("2")){
                        finalProgressDialog.dismiss();
                    }



                }
                else {
                    finalProgressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Unable to load products", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                finalProgressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Unable to load products", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Requests page page1 of category_id and appends the products to mListItem1, and so to the
     * current grid adapter. Only the scroll listener calls it, with isLoading already set to true.
     */
    public void loadData(String category_id, int page1){
        SpotsDialog progressDialog = null;
        if (Theame.equals("3")) {
            progressDialog = new SpotsDialog(ProductlistCategoryWise.this,R.style.Customthree);
            progressDialog.show();
        }
        else {
            progressDialog = new SpotsDialog(ProductlistCategoryWise.this,R.style.Customfour);
            progressDialog.show();
        }

        ApiServiceCategorywiseProduct service1 = RetroClient.getApiServiceCategorywiseProduct();
        HashMap<String, RequestBody> map1 = new HashMap<>();
        map1.put("vid", toRequestBody("5e0b4f97a9a26"));
        map1.put("category_id", toRequestBody(category_id));
        map1.put("page", toRequestBody(String.valueOf(page1)));

        Call<GetLoginDetail> resultCall1 = service1.send(map1);
        SpotsDialog finalProgressDialog = progressDialog;
        resultCall1.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                // Drops a reply that is no longer current. Example: page 2 of category X is
                // requested, then category Y is tapped, so page goes to 0 and category_id to Y.
                // The reply for X then fails this check and nothing is appended.
                if (!category_id.equals(ProductlistCategoryWise.this.category_id) || page1 != page) {
                    finalProgressDialog.dismiss();
                    return;
                }
                if (response.code() == 200) {

                    if (response.body().getSuccess().equals("1")){
                        finalProgressDialog.dismiss();
                        // The page advances only when the reply still matches, so a reply that
                        // arrives late cannot skip or repeat a page.
                        page=page+1;

                        for (int i = 0; i <response.body().getUserRoles().size() ; i++) {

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

                            // Appends to the list the current adapter reads, and the grid sees the
                            // new rows after notifyDataSetChanged.
                            mListItem1.add(p);

                        }
                        topping.notifyDataSetChanged();
                        // isLoading is cleared on success "1", another HTTP status or a failed call.
                        // After a "0" or "2" reply it stays true, so no more pages are requested
                        // until a category tap resets it.
                        isLoading=false;

                    }
                    if (response.body().getSuccess().equals("0")){
                        finalProgressDialog.dismiss();
                    }

                    if (response.body().getSuccess().equals("2")){
                        finalProgressDialog.dismiss();
                    }



                } else {
                    // Any code other than 200 releases isLoading, so the next scroll to the bottom
                    // tries the same page again.
                    finalProgressDialog.dismiss();
                    isLoading=false;
                    Toast.makeText(getApplicationContext(), "Unable to load products", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                finalProgressDialog.dismiss();
                // A stale failure leaves isLoading alone, so it cannot release the lock held by a
                // newer request.
                if (category_id.equals(ProductlistCategoryWise.this.category_id) && page1 == page) {
                    isLoading=false;
                }
                Toast.makeText(getApplicationContext(), "Unable to load products", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Grid adapter over the product list. getItem and getItemId both return the row index, not the
     * ProductItem.
     */
    public class TeadingAdapter extends BaseAdapter {
        Context ctx;
        ArrayList<ProductItem> rowItems;
        private LayoutInflater inflater = null;

        public TeadingAdapter(Context context, ArrayList<ProductItem> items) {
            this.ctx = context;
            this.rowItems = items;
            inflater = (LayoutInflater) ctx
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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

        /**
         * Reuses recycled row views through the Holder stored in their tag. The visibility of the
         * three small images depends only on the theme, so it is set once when the row is
         * inflated. Text, images and the click target are set again on every call.
         */
        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
        @Override
        public View getView(final int position, View v, ViewGroup parent) {
            Holder holder = new Holder();
            View rowView = v;
            if (v==null) {


                rowView = inflater.inflate(R.layout.product_item, null);
                holder.imageView = (ImageView) rowView.findViewById(R.id.image1);
                holder.productnameone = (TextView) rowView.findViewById(R.id.productnameone);
                holder.productnameone.setTypeface(font);
                holder.amount = (TextView) rowView.findViewById(R.id.amount);
                holder.amount.setTypeface(font);
                holder.color = (TextView) rowView.findViewById(R.id.color);
                holder.color.setTypeface(font);
                holder.colrel=(RelativeLayout)rowView.findViewById(R.id.colrel);

                holder.p1 = (RoundedImageView) rowView.findViewById(R.id.p1);
                holder.p2 = (RoundedImageView) rowView.findViewById(R.id.p2);
                holder.p3 = (RoundedImageView) rowView.findViewById(R.id.p3);
                // Theme "3" hides the three small gallery images. The other themes show them.
                if (Theame.equals("3")) {
                    holder.p1.setVisibility(View.GONE);
                    holder.p2.setVisibility(View.GONE);
                    holder.p3.setVisibility(View.GONE);
                }
                else {
                    holder.p1.setVisibility(View.VISIBLE);
                    holder.p2.setVisibility(View.VISIBLE);
                    holder.p3.setVisibility(View.VISIBLE);
                }
                rowView.setTag(holder);

            }else
            {
                holder=(Holder) v.getTag();
            }


            holder.productnameone.setText(rowItems.get(position).getProduct_name());
            holder.amount.setText("Rs."+rowItems.get(position).getAmount());
            holder.color.setText(rowItems.get(position).getColor() + " Color");
            // Theme "3" hides the colour-count row and prefixes the price with "₹ ", while the
            // other themes use "Rs.". Example: an amount of 499 shows as "₹ 499" or "Rs.499".
            if (Theame.equals("3")){
                holder.colrel.setVisibility(View.GONE);
                holder.amount.setText("₹ "+rowItems.get(position).getAmount());

            }
            else {
                holder.amount.setText("Rs." + rowItems.get(position).getAmount());
            }

            // All four images are requested on every bind, including the gallery images that theme
            // "3" hides.
            Picasso.with(getApplicationContext()).
                    load(rowItems.get(position).getImage()).into(holder.p1);
            Picasso.with(getApplicationContext()).
                    load(rowItems.get(position).getImage2()).into(holder.p2);
            Picasso.with(getApplicationContext()).
                    load(rowItems.get(position).getImage3()).into(holder.p3);

            Picasso.with(getApplicationContext()).
                    load(rowItems.get(position).getThumb()).into(holder.imageView);


            // Reads position from the current bind, so a recycled row opens the product now shown
            // in it, passing that product's id and name.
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
     * Caches a row's view lookups so getView does not call findViewById for reused rows.
     */
    public class Holder {

        private TextView productnameone,amount,color;
        RoundedImageView p1,p2,p3;
        ImageView imageView;
        RelativeLayout colrel;

    }
    /**
     * Counts the total label up from 0 to value over three seconds. ValueAnimator needs a
     * TypeEvaluator for object values, so the evaluator here rounds the linear interpolation to a
     * whole number. Example: value 120 at fraction 0.5 gives 60, shown as "60 Product Found".
     */
    private void startCountAnimation1(int value) {
        ValueAnimator animator = new ValueAnimator();
        animator.setObjectValues(0, value);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                totalproduct.setText(animation.getAnimatedValue()+" Product Found");
            }
        });
        animator.setEvaluator(new TypeEvaluator<Integer>() {
            public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
                return Math.round(startValue + (endValue - startValue) * fraction);
            }
        });
        animator.setDuration(3000);
        animator.start();
    }


    /**
     * Wraps a string as a text/plain part. Each API call in this screen builds its request map
     * from these parts.
     */
    public static  RequestBody toRequestBody (String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    /**
     * Joins each list of selected ids with a comma after every entry and starts ProductlistFilter
     * with them and the current category_id. Example: size ids "a" and "b" give size_id "a,b,". A
     * list with nothing selected gives an empty string.
     */
    protected void openFilterResults() {
        stringBuilder1 = new StringBuilder();
        stringBuilder11 = new StringBuilder();

        // Builds the comma-joined colour names. Only the id strings are put into the intent.
        for (CharSequence Filter : selectedColours1) {
            stringBuilder11.append(Filter + ",");

        }


        int l1 = 0;


        for (CharSequence Filter : selectedColoursid1) {
            stringBuilder1.append(Filter + ",");
            l1=l1+1;
        }

        String length = String.valueOf(l1);

        stringBuilder2 = new StringBuilder();
        stringBuilder12 = new StringBuilder();

        for (CharSequence Filter : selectedPrices) {
            stringBuilder12.append(Filter + ",");

        }


        int l2 = 0;


        for (CharSequence Filter : selectedPriceIds) {
            stringBuilder2.append(Filter + ",");
            l2=l2+1;
        }

        String length2 = String.valueOf(l2);

        stringBuilder5 = new StringBuilder();
        stringBuilder15 = new StringBuilder();

        for (CharSequence Filter : selectedSizes) {
            stringBuilder15.append(Filter + ",");

        }


        int l5 = 0;


        for (CharSequence Filter : selectedSizeIds) {
            stringBuilder5.append(Filter + ",");
            l5=l5+1;
        }

        String length5 = String.valueOf(l5);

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


        // The filter screen receives the joined size ids, colour values and price ids, plus the
        // category currently shown.
        Intent i = new Intent(getApplicationContext(), ProductlistFilter.class);
        i.putExtra("size_id", finalsize);
        i.putExtra("color", finalcolor);
        i.putExtra("price_id", finalprice);
        i.putExtra("category_id", category_id);
        startActivity(i);



    }
    /**
     * Fetches the filter choices for the current category and fills the dialog's three lists. It
     * writes through the list and tab fields, so it acts on whichever dialog last assigned them.
     * Each new opening assigns them before calling this method.
     */
    private void loadFilterOptions() {

        ApiServiceFilter service1 = RetroClient.getApiServiceFilter();
        HashMap<String, RequestBody> map1 = new HashMap<>();
        map1.put("vid", toRequestBody("5e0b4f97a9a26"));
        map1.put("category_id", toRequestBody(category_id));

        Call<GetLoginDetail> resultCall1 = service1.send(map1);
        resultCall1.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                if (response.code() == 200) {

                    if (response.body().getSuccess().equals("1")){

                        // The colour and size tabs appear only when the reply flags them with "1".
                        // The price tab is always shown.
                        if (response.body().getIs_color().equals("1")){

                            colour.setVisibility(View.VISIBLE);

                        }
                        else {
                            colour.setVisibility(View.GONE);
                        }

                        if (response.body().getIs_size().equals("1")){

                            size.setVisibility(View.VISIBLE);

                        }
                        else {
                            size.setVisibility(View.GONE);
                        }

                        // The arrays are sized from the reply, and the same index is used for the
                        // name and the id, which keeps the row-to-id alignment that Apply relies
                        // on.
                        prices = new CharSequence[response.body().getPrice().size()];
                        priceIds = new CharSequence[response.body().getPrice().size()];
                        for (int i = 0; i < response.body().getPrice().size(); i++) {
                            prices[i] = response.body().getPrice().get(i).getPrice_name();
                            priceIds[i] = response.body().getPrice().get(i).getPrice_id();
                        }

                        sizes = new CharSequence[response.body().getUserRolessize_array().size()];
                        sizeIds = new CharSequence[response.body().getUserRolessize_array().size()];
                        for (int i = 0; i < response.body().getUserRolessize_array().size(); i++) {
                            sizes[i] = response.body().getUserRolessize_array().get(i).getSize();
                            sizeIds[i] = response.body().getUserRolessize_array().get(i).getSize_id();
                        }


                        colours1 = new CharSequence[response.body().getUserRolescolor_array().size()];
                        coloursId1 = new CharSequence[response.body().getUserRolescolor_array().size()];
                        for (int i = 0; i < response.body().getUserRolescolor_array().size(); i++) {
                            colours1[i] = response.body().getUserRolescolor_array().get(i).getColor();
                            coloursId1[i] = response.body().getUserRolescolor_array().get(i).getColor();
                        }
                        // simple_list_item_multiple_choice rows show a check mark. Each list gets
                        // a new adapter, so any earlier checks are lost when the reply arrives.
                        ArrayAdapter<CharSequence> adapter1 = new ArrayAdapter<CharSequence>(ProductlistCategoryWise.this, android.R.layout.simple_list_item_multiple_choice, colours1);
                        listcolor.setAdapter(adapter1);

                        ArrayAdapter<CharSequence> adapter5 = new ArrayAdapter<CharSequence>(ProductlistCategoryWise.this, android.R.layout.simple_list_item_multiple_choice, sizes);
                        listsize.setAdapter(adapter5);

                        ArrayAdapter<CharSequence> adapter2 = new ArrayAdapter<CharSequence>(ProductlistCategoryWise.this, android.R.layout.simple_list_item_multiple_choice, prices);
                        listprice.setAdapter(adapter2);


                    }
                    if (response.body().getSuccess().equals("0")){

                    }




                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                // Filter loading failures only show a message. The dialog stays open with its
                // lists empty.
                Toast.makeText(ProductlistCategoryWise.this, "Could not load filters", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
