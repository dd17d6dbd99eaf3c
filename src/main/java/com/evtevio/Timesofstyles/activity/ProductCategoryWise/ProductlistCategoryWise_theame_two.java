/*
 * Shows the products of one category in a grid, with a horizontal strip of categories above it, a
 * cart badge and a full-screen filter dialog. onCreate reads category_id from the starting Intent
 * and fetches the cart count. It then calls getloadcategory to fill the strip through HLVAdapter
 * and getloadcategoryproduct to load the first page into TeadingAdapter. Scrolling to the end of
 * the grid calls loadData for each later page; page, isLoading and category_id are fields shared
 * by these calls and their callbacks. Tapping a strip entry resets the paging and reloads both
 * lists. In the filter dialog, apply gathers the checked colours, prices and sizes, and
 * openFilterResults passes them on to ProductlistFilter_theame_two as comma-joined strings.
 */
package com.evtevio.Timesofstyles.activity.ProductCategoryWise;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.evtevio.Timesofstyles.activity.AddToCart.AddToCartTwo;
import com.evtevio.Timesofstyles.activity.DetailsView.ProductDetails;
import com.evtevio.Timesofstyles.activity.EmptyCart.Empty_AddToCart_two;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
import com.evtevio.Timesofstyles.activity.OtherLib.RoundedImageView;
import com.evtevio.Timesofstyles.activity.ProductFilter.ProductlistFilter_theame_two;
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
 * Holds the screen state that the Retrofit callbacks read and change. Retrofit delivers enqueue
 * callbacks on the Android main thread, so these fields are touched from one thread only.
 */
public class ProductlistCategoryWise_theame_two extends AppCompatActivity {
    ImageView back,carticon,filter;
    GridView grid;
    ArrayList<ProductItem> mListItem1;
    ArrayList<ProductItem> mListItem2;
    RelativeLayout relcount;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView mRecyclerView;
    String category_id;
    TextView error;
    Typeface font;
    String STORE_NAME;
    TextView title,totalcart,totalproduct,style,brand,size,colour,prodcutoccasion,price,apply;
    TeadingAdapter topping;
    ListView listproduct,liststyle,listcolor,listprice,listsize,listwork;
    String uid;
    String check="0";
    /**
     * Index of the current category in the strip. getloadcategory sets it, and it is used to
     * scroll the strip to that entry.
     */
    int pos=0;
    String st="0";
    /**
     * The comma-joined id strings that openFilterResults builds from the filter selection and
     * sends as Intent extras.
     */
    String finalbrand ="",finalsize="",finalprice="",finalcolor="";

    private Parcelable recyclerViewState;
    protected CharSequence[] colours = null;
    protected ArrayList<CharSequence> selectedColours = new ArrayList<CharSequence>();
    protected ArrayList<CharSequence> selectedColoursid = new ArrayList<CharSequence>();
    protected CharSequence[] coloursId = null;
    StringBuilder stringBuilder =null;
    ArrayList<Integer> selectedItems = null;

    /**
     * Colour names from the filter response, and the values sent for them. Entry i of colours1
     * belongs to entry i of coloursId1, and position i in listcolor shows colours1[i].
     */
    protected CharSequence[] colours1 = null;
    protected ArrayList<CharSequence> selectedColours1 = new ArrayList<CharSequence>();
    protected ArrayList<CharSequence> selectedColoursid1 = new ArrayList<CharSequence>();
    protected CharSequence[] coloursId1 = null;
    StringBuilder stringBuilder1 =null,stringBuilder11 =null;

    /**
     * Price labels and their ids from the filter response, kept in matching order so that a
     * checked position in listprice picks both.
     */
    protected CharSequence[] prices = null;
    protected ArrayList<CharSequence> selectedPrices = new ArrayList<CharSequence>();
    protected ArrayList<CharSequence> selectedPriceIds = new ArrayList<CharSequence>();
    protected CharSequence[] priceIds = null;
    StringBuilder stringBuilder2 =null,stringBuilder12 =null;

    /**
     * Size labels and their ids, kept in matching order for listsize in the same way as prices.
     */
    protected CharSequence[] sizes = null;
    protected ArrayList<CharSequence> selectedSizes = new ArrayList<CharSequence>();
    protected ArrayList<CharSequence> selectedSizeIds = new ArrayList<CharSequence>();
    protected CharSequence[] sizeIds = null;
    StringBuilder stringBuilder5 =null,stringBuilder15 =null;
    /**
     * Theme code from the session. It chooses which cart screen opens and which progress dialog
     * style is used.
     */
    String Theame="1";

    /**
     * Page number for the next product request. A category tap resets it to 0, and each successful
     * "1" page response adds 1.
     */
    int page=0;
    /**
     * Set while a next-page request is in flight, so the scroll listener does not start the same
     * page twice.
     */
    boolean isLoading = false;


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        android.content.res.Configuration config = new android.content.res.Configuration(newBase.getResources().getConfiguration());
        config.fontScale = 1.0f;
        // This must run here, before any resources are fetched, because an override configuration
        // cannot be applied once the resources exist.
        applyOverrideConfiguration(config);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or each lookup returns null.
        setContentView(R.layout.productlistcategorywise_theame_two);

        // Sets the process-wide default handler for uncaught exceptions. It is replaced each time
        // this activity is created.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, ProductlistCategoryWise_theame_two.class));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // A null uid means there is no logged-in user. The cart-count requests below and in
        // onResume are then skipped.
        uid= new SessionManager(ProductlistCategoryWise_theame_two.this).getUserDetails().get("uid");
        back=(ImageView)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // One Roboto typeface is shared by the labels here, the filter dialog and both adapters.
        font= Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Roboto-Regular.ttf");

        //for GA
        SessionManager user = new SessionManager(ProductlistCategoryWise_theame_two.this);
        uid = user.getUserDetails().get("uid");
        // The store name is read only to label the analytics screen name and event below.
        STORE_NAME = user.getstorename().get("sname");
        SampleApplication application = (SampleApplication) getApplicationContext();
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        String category= "Categorywise product (" + STORE_NAME + ")";
        mTracker.setScreenName(" ANDROID/"+category);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(category)
                .build());

//for theme changes
        HashMap<String, String> theameid = new SessionManager(ProductlistCategoryWise_theame_two.this).getTheame();
        // A stored theme of null falls back to "1". Any other stored value, for example "3", is
        // kept unchanged, so the later theme checks must handle it.
        Theame = theameid.get("theam");
        if (Theame!=null){
            if(Theame.equals("1")) {
                Theame="1";
            }
            if(Theame.equals("2")) {
                Theame="2";
            }

        }else {
            Theame = "1";
        }

        grid=(GridView)findViewById(R.id.grid);

        title=(TextView)findViewById(R.id.title);
        totalproduct=(TextView)findViewById(R.id.totalproduct);
        Intent i=getIntent();
        // The category shown first. getloadcategory matches strip entries against it, and loadData
        // compares stale responses with it.
        category_id=i.getStringExtra("category_id");

        error=(TextView)findViewById(R.id.error);
        title.setTypeface(font);
        totalproduct.setTypeface(font);

        //horizontal listview
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        // The category strip scrolls sideways, one RadioButton entry per category.
        mLayoutManager = new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.HORIZONTAL,false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        //for cart count
        relcount=(RelativeLayout)findViewById(R.id.relcount);
        totalcart=(TextView)findViewById(R.id.totalcart);
        totalcart.setTypeface(font);
        // Fills the cart badge on start. Only an HTTP 200 with success "1" changes the text, and
        // it is set to the count string from the body.
        if (uid!=null){
            ApiServiceCartView service = RetroClient.getApiServiceCartView();
            HashMap<String, RequestBody> params = new HashMap<>();
            // Each value is sent as a text/plain part, wrapped by toRequestBody.
            params.put("vid", toRequestBody("VENDOR_ID_PLACEHOLDER"));
            params.put("uid", toRequestBody(uid));

            Call<GetLoginDetail> resultCall = service.send(params);

            resultCall.enqueue(new Callback<GetLoginDetail>() {
                @Override
                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                    if (response.code() == 200 ){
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

        carticon=(ImageView)findViewById(R.id.carticon);
        filter=(ImageView)findViewById(R.id.filter);
        carticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fetches the cart count again and picks the screen from the reply. Success "1"
                // opens AddToCart for theme "1" or AddToCartTwo for theme "2", and with any other
                // theme nothing opens. Success "0" opens the empty-cart screen whatever the theme.
                if (uid!=null) {
                    ApiServiceCartView service = RetroClient.getApiServiceCartView();
                    HashMap<String, RequestBody> params = new HashMap<>();
                    params.put("vid", toRequestBody("VENDOR_ID_PLACEHOLDER"));
                    params.put("uid", toRequestBody(uid));

                    Call<GetLoginDetail> resultCall = service.send(params);

                    resultCall.enqueue(new Callback<GetLoginDetail>() {
                        @Override
                        public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                            if (response.code() == 200) {
                                if (response.body().getSuccess().equals("1")) {

                                    totalcart.setText(response.body().getCount());

                                    if (Theame.equals("1")){
                                        Intent i = new Intent(getApplicationContext(), AddToCart.class);
                                        startActivity(i);
                                    }
                                    if (Theame.equals("2")){
                                        Intent i = new Intent(getApplicationContext(), AddToCartTwo.class);
                                        startActivity(i);
                                    }


                                }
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

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built again on every tap, so the list and tab fields are
                // reassigned each time. loadFilterOptions at the end fills the new lists.
                final Dialog dialog12 = new Dialog(ProductlistCategoryWise_theame_two.this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                dialog12.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog12.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                dialog12.setContentView(R.layout.filter);
                // The back key cannot close the dialog. Only the back image or apply dismisses it.
                dialog12.setCancelable(false);
                dialog12.show();

                listcolor=(ListView)dialog12.findViewById(R.id.listcolor);
                listprice=(ListView)dialog12.findViewById(R.id.listprice);
                listsize=(ListView)dialog12.findViewById(R.id.listsize);
                colour=(TextView)dialog12.findViewById(R.id.colour);
                colour.setTypeface(font);
                price=(TextView)dialog12.findViewById(R.id.price);
                price.setTypeface(font);
                size=(TextView)dialog12.findViewById(R.id.size);
                size.setTypeface(font);
                apply=(TextView)dialog12.findViewById(R.id.apply);
                apply.setTypeface(font);

                // Only the colour tab starts highlighted; which list is visible first comes from
                // the filter layout.
                colour.setTextColor(getResources().getColor(R.color.thtwo));
                // Each tab shows its own list, hides the other two and highlights its own label
                // while resetting the other labels to black.
                colour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        listcolor.setVisibility(View.VISIBLE);
                        listprice.setVisibility(View.GONE);
                        listsize.setVisibility(View.GONE);

                        price.setTextColor(getResources().getColor(R.color.itemblack));
                        size.setTextColor(getResources().getColor(R.color.itemblack));
                        colour.setTextColor(getResources().getColor(R.color.thtwo));

                    }
                });
                price.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        listprice.setVisibility(View.VISIBLE);
                        listcolor.setVisibility(View.GONE);
                        listsize.setVisibility(View.GONE);

                        price.setTextColor(getResources().getColor(R.color.thtwo));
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
                        size.setTextColor(getResources().getColor(R.color.thtwo));
                        colour.setTextColor(getResources().getColor(R.color.itemblack));
                    }
                });
                apply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Until loadFilterOptions's response arrives, these lists have no adapter and a
                        // count of 0. Applying that early sends empty filters.
                        int cntChoice1 = listcolor.getCount();
                        String checked1 = "";
                        String unchecked1 = "";
                        SparseBooleanArray sparseBooleanArray1 = listcolor.getCheckedItemPositions();
                        // The selection lists are cleared first, so each apply rebuilds them from
                        // the current checks. For example, if positions 0 and 2 of three colours
                        // are checked, selectedColours1 ends as [colours1[0], colours1[2]].
                        selectedColours1.clear();
                        selectedColoursid1.clear();
                        for (int i = 0; i < cntChoice1; i++) {
                            // Checked positions index straight into colours1 and coloursId1. This
                            // holds because loadFilterOptions builds the list adapter from colours1 in the
                            // same order as coloursId1.
                            if (sparseBooleanArray1.get(i)) {
                                checked1 += listcolor
                                        .getItemAtPosition(i).toString() + "\n";
                                selectedColours1.add(colours1[i]);
                                selectedColoursid1.add(coloursId1[i]);
                            } else if (!sparseBooleanArray1.get(i)) {
                                unchecked1 += listcolor
                                        .getItemAtPosition(i).toString() + "\n";
                                selectedColours1.remove(colours1[i]);
                                selectedColoursid1.remove(coloursId1[i]);
                            }
                        }
                        //for price
                        int cntChoice2 = listprice.getCount();
                        String checked2 = "";
                        String unchecked2 = "";
                        SparseBooleanArray sparseBooleanArray2 = listprice.getCheckedItemPositions();
                        // The price lists are rebuilt the same way. SparseBooleanArray.get returns
                        // false for positions that were never touched, so those count as
                        // unchecked.
                        selectedPrices.clear();
                        selectedPriceIds.clear();
                        for (int i = 0; i < cntChoice2; i++) {
                            if (sparseBooleanArray2.get(i)) {
                                checked2 += listprice
                                        .getItemAtPosition(i).toString() + "\n";
                                selectedPrices.add(prices[i]);
                                selectedPriceIds.add(priceIds[i]);
                            } else if (!sparseBooleanArray2.get(i)) {
                                unchecked2 += listprice
                                        .getItemAtPosition(i).toString() + "\n";
                                selectedPrices.remove(prices[i]);
                                selectedPriceIds.remove(priceIds[i]);
                            }
                        }
                        //for size
                        int cntChoice5 = listsize.getCount();
                        String checked5 = "";
                        String unchecked5 = "";
                        SparseBooleanArray sparseBooleanArray5 = listsize.getCheckedItemPositions();
                        // The size lists are rebuilt the same way, with positions indexing sizes
                        // and sizeIds.
                        selectedSizes.clear();
                        selectedSizeIds.clear();
                        for (int i = 0; i < cntChoice5; i++) {
                            if (sparseBooleanArray5.get(i)) {
                                checked5 += listsize
                                        .getItemAtPosition(i).toString() + "\n";
                                selectedSizes.add(sizes[i]);
                                selectedSizeIds.add(sizeIds[i]);
                            } else if (!sparseBooleanArray5.get(i)) {
                                unchecked5 += listsize
                                        .getItemAtPosition(i).toString() + "\n";
                                selectedSizes.remove(sizes[i]);
                                selectedSizeIds.remove(sizeIds[i]);
                            }
                        }

                        // The filtered screen starts before the dialog closes, using the
                        // selections just gathered.
                        openFilterResults();

                        dialog12.dismiss();
                    }
                });
                ImageView backto=(ImageView)dialog12.findViewById(R.id.back);
                backto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog12.dismiss();
                    }
                });

                // This must come after the dialog views are assigned, because its callback sets
                // adapters on the list fields and sets the visibility of the colour and size tabs.
                loadFilterOptions();
            }
        });

        // Both requests are queued together, so their responses can arrive in either order. Each
        // one touches only its own views.
        getloadcategory();
        getloadcategoryproduct(category_id);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (uid!=null){
            ApiServiceCartView service = RetroClient.getApiServiceCartView();
            HashMap<String, RequestBody> params = new HashMap<>();
            params.put("vid", toRequestBody("VENDOR_ID_PLACEHOLDER"));
            params.put("uid", toRequestBody(uid));

            Call<GetLoginDetail> resultCall = service.send(params);

            resultCall.enqueue(new Callback<GetLoginDetail>() {
                @Override
                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                    if (response.code() == 200 ){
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
     * Fetches every category of the vendor and rebuilds the strip with a new HLVAdapter. The entry
     * matching category_id is flagged "1" so that the adapter checks it, and the list scrolls to
     * that entry. For example, with categories A, B and C and category_id equal to B's id, the
     * flags are 0, 1, 0 and pos becomes 1.
     */
    public void getloadcategory()
    {
        ApiServiceCategory service = RetroClient.getApiServiceCategory();

        HashMap<String,RequestBody> params = new HashMap<>();
        params.put("vid", toRequestBody("VENDOR_ID_PLACEHOLDER"));


        Call<GetLoginDetail> resultCall = service.send(params);

        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {

                        // A new list is made for each response, so the adapter built below never
                        // shares items with an earlier strip.
                        mListItem2 = new ArrayList<>();
                        mListItem2.clear();
                        for (int i = 0; i < response.body().getUserRoles().size(); i++) {
                            ProductItem p=new ProductItem();

                            // The ids are compared ignoring case. The matching entry also sets the
                            // screen title.
                            if (category_id.equalsIgnoreCase(response.body().getUserRoles().get(i).getCategory_id())){
                                title.setText(response.body().getUserRoles().get(i).getCategory_name());

                                p.setCategory_id(response.body().getUserRoles().get(i).getCategory_id());
                                p.setCategory_name(response.body().getUserRoles().get(i).getCategory_name());
                                p.setThumb(response.body().getUserRoles().get(i).getThumb());
                                p.setCheked("1");
                                mListItem2.add(p);
                                pos=i;
                            }else {
                                p.setCategory_id(response.body().getUserRoles().get(i).getCategory_id());
                                p.setCategory_name(response.body().getUserRoles().get(i).getCategory_name());
                                p.setThumb(response.body().getUserRoles().get(i).getThumb());
                                p.setCheked("0");
                                mListItem2.add(p);
                            }

                        }
                        HLVAdapter mAdapter = new HLVAdapter(ProductlistCategoryWise_theame_two.this, mListItem2);
                        mRecyclerView.setAdapter(mAdapter);
                        // pos keeps its earlier value if no entry matches, and the strip then
                        // scrolls there.
                        mLayoutManager.scrollToPosition(pos);
                    }
                    if (response.body().getSuccess().equals("0")) {

                    }
                    if (response.body().getSuccess().equals("2")) {

                    }
                }

            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t)
            {

            }
        });

    }

    /**
     * Loads the first page of the given category and replaces the grid adapter. On success "1" it
     * advances page, animates the total count and installs the scroll listener that pulls the
     * later pages. On success "0" it hides the grid and shows the empty message. The progress
     * dialog is dismissed on every response and on failure.
     */
    public void getloadcategoryproduct(String category_id)
    {
        SpotsDialog progressDialog1;

        // Theme "3" gets the Customthree dialog style; every other value, "1" and "2" included,
        // gets Customth.
        if (Theame.equals("3")){
            progressDialog1 = new SpotsDialog(ProductlistCategoryWise_theame_two.this, R.style.Customthree);
            progressDialog1.show();
        }
        else {
           progressDialog1 = new SpotsDialog(ProductlistCategoryWise_theame_two.this, R.style.Customth);
            progressDialog1.show();
        }
        final SpotsDialog dialog =progressDialog1;

        ApiServiceCategorywiseProduct service = RetroClient.getApiServiceCategorywiseProduct();

        HashMap<String,RequestBody> params = new HashMap<>();
        params.put("vid", toRequestBody("VENDOR_ID_PLACEHOLDER"));
        params.put("category_id", toRequestBody(category_id));
        // page is 0 here on the first load and after any category tap, because both of those set
        // or keep it at 0 before calling this.
        params.put("page", toRequestBody(String.valueOf(page)));


        Call<GetLoginDetail> resultCall = service.send(params);

        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                dialog.dismiss();

                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        grid.setVisibility(View.VISIBLE);
                        error.setVisibility(View.GONE);
                        dialog.dismiss();

                        mListItem1 = new ArrayList<>();
                        mListItem1.clear();
                        // After page 0 arrives, page becomes 1, which is the number the scroll
                        // listener passes to loadData next.
                        page=page+1;

                        // The count comes as a string and is parsed to an int. A value that is not
                        // a whole number throws NumberFormatException here.
                        startCountAnimation1(Integer.parseInt(response.body().getCount()));
                        for (int i = 0; i < response.body().getUserRoles().size(); i++) {
                            ProductItem p = new ProductItem();

                            p.setPid(response.body().getUserRoles().get(i).getPid());
                            p.setProduct_name(response.body().getUserRoles().get(i).getProduct_name());
                            p.setThumb(response.body().getUserRoles().get(i).getThumb());
                            p.setAmount(response.body().getUserRoles().get(i).getAmount());
                            p.setColor(response.body().getUserRoles().get(i).getColor_count());

                            // Copies up to the first three gallery images. With two images, the
                            // first and second blocks run, setting image and image2, and image3
                            // keeps the ProductItem default. With none, all three keep their
                            // defaults.
                            if (response.body().getUserRoles().get(i).getGallery_array().size() >= 1) {
                                p.setImage(response.body().getUserRoles().get(i).getGallery_array().get(0).getImage());
                            }
                            if (response.body().getUserRoles().get(i).getGallery_array().size() >= 2) {
                                // here get assign images on array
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

                        // loadData appends to mListItem1 and notifies topping. Both must refer to
                        // the list and adapter built here, so loadData is only reached through the
                        // listener installed below.
                        topping = new TeadingAdapter(ProductlistCategoryWise_theame_two.this, mListItem1);
                        grid.setAdapter(topping);
                        // The listener captures this method's category_id argument, so next pages
                        // are asked for the category that this load showed.
                        grid.setOnScrollListener(new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {

                            }

                            @Override
                            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                // onScroll can fire before the adapter has rows. These guards stop
                                // a page request for an empty grid.
                                if (grid.getAdapter() == null) {
                                     return;
                                }
                                if (grid.getAdapter().getCount() == 0) {
                                    return;
                                }

                                // l is one past the last visible row. For example,
                                // firstVisibleItem 10 and visibleItemCount 6 with 16 rows gives l
                                // = 16, which reaches the total, so the next page is requested.
                                int l = visibleItemCount + firstVisibleItem;
                                if (l >= totalItemCount && !isLoading) {
                                    // It is time to add new data
                                    isLoading = true;
                                    loadData(category_id,page);
                                }
                            }

                        });
                    }

                    // Success "0" means the category has no products. The grid is hidden and the
                    // empty text is shown instead of a count.
                    if (response.body().getSuccess().equals("0")) {
                        dialog.dismiss();
                        grid.setVisibility(View.GONE);
                        error.setVisibility(View.VISIBLE);
                        totalproduct.setText("No Data Found");
                    }
                    if (response.body().getSuccess().equals("2")) {
                        dialog.dismiss();
                    }
                }


            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Fetches one more page and appends it to the grid list. page1 is the page number asked for,
     * and the response is kept only if the screen is still on that category and page.
     */
    public void loadData(String category_id,int page1) {
        SpotsDialog progressDialog1;

        if (Theame.equals("3")){
            progressDialog1 = new SpotsDialog(ProductlistCategoryWise_theame_two.this, R.style.Customthree);
            progressDialog1.show();
        }
        else {
            progressDialog1 = new SpotsDialog(ProductlistCategoryWise_theame_two.this, R.style.Customth);
            progressDialog1.show();
        }

        final SpotsDialog dialog =progressDialog1;


        ApiServiceCategorywiseProduct service = RetroClient.getApiServiceCategorywiseProduct();

        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("vid", toRequestBody("VENDOR_ID_PLACEHOLDER"));
        params.put("category_id", toRequestBody(category_id));
        params.put("page", toRequestBody(String.valueOf(page1)));


        Call<GetLoginDetail> resultCall = service.send(params);

        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                dialog.dismiss();
                // Drops a stale reply. For example, page 2 of category 5 is in flight and the user
                // taps category 7: category_id becomes 7 and page resets to 0, so this reply
                // returns early. isLoading is left as it is, because the tap already cleared it.
                if (!category_id.equals(ProductlistCategoryWise_theame_two.this.category_id) || page1 != page) {
                    return;
                }
                // A non-200 reply clears isLoading, so the next scroll to the end asks for the
                // same page again.
                if (response.code() != 200) {
                    isLoading = false;
                }
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        dialog.dismiss();

                        // page advances only on success "1", so a failed page number is requested
                        // again.
                        page=page+1;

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
                                // here get assign images on array
                                p.setImage(response.body().getUserRoles().get(i).getGallery_array().get(0).getImage());
                                p.setImage2(response.body().getUserRoles().get(i).getGallery_array().get(1).getImage());
                            }
                            if (response.body().getUserRoles().get(i).getGallery_array().size() >= 3) {
                                p.setImage(response.body().getUserRoles().get(i).getGallery_array().get(0).getImage());
                                p.setImage2(response.body().getUserRoles().get(i).getGallery_array().get(1).getImage());
                                p.setImage3(response.body().getUserRoles().get(i).getGallery_array().get(2).getImage());
                            }
                            // mListItem1 is the same list object held by topping, so
                            // notifyDataSetChanged below shows the appended rows without a new
                            // adapter.
                            mListItem1.add(p);
                        }

                        topping.notifyDataSetChanged();
                        // isLoading is cleared here, on a category tap and when a page request
                        // fails. A "0" or a "2" leaves it set, so no more pages are asked for in
                        // this category. A "0" therefore acts as the end-of-list signal.
                        isLoading = false;
                    }
                    if (response.body().getSuccess().equals("0")) {
                        dialog.dismiss();

                    }
                    if (response.body().getSuccess().equals("2")) {
                        dialog.dismiss();
                    }
                }


            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                dialog.dismiss();
                // Only a failure for the current category and page clears isLoading, so a late
                // failure from an old request cannot reopen paging for the new one.
                if (category_id.equals(ProductlistCategoryWise_theame_two.this.category_id) && page1 == page) {
                    isLoading = false;
                }
            }
        });
    }

    /**
     * Counts the label up from 0 to value over 3000 ms, showing "N Product Found" at each frame.
     */
    private void startCountAnimation1(int value) {
        ValueAnimator animator = new ValueAnimator();
        animator.setObjectValues(0, value);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                totalproduct.setText(animation.getAnimatedValue()+" Product Found");
            }
        });
        // setObjectValues has no built-in evaluator, so this one rounds the linear step. For
        // example, with value 40, fraction 0.5 gives 20 and fraction 0.33 gives round(13.2) = 13.
        animator.setEvaluator(new TypeEvaluator<Integer>() {
            public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
                return Math.round(startValue + (endValue - startValue) * fraction);
            }
        });
        animator.setDuration(3000);
        animator.start();
    }

    /**
     * Wraps a string as a text/plain part for the HashMap that each API service's send method
     * takes.
     */
    public static RequestBody toRequestBody (String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }
    /**
     * Caches the views of one grid row. getView stores it with setTag and fetches it again when a
     * row view is reused.
     */
    public class Holder {
        RoundedImageView p1 ,p2, p3;
        ImageView imageView;
        private TextView productnameone,amount,color;
    }
    /**
     * Grid adapter over rowItems. The list is held by reference, so items added to it show after
     * notifyDataSetChanged. getItem returns the position itself rather than the ProductItem.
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

        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new Holder is made on each call, but when convertView is reused it is replaced by
            // the one stored in the tag.
            Holder holder = new Holder();
            View rowView;

            rowView = convertView;
            if (rowView == null) {
                rowView = inflater.inflate(R.layout.product_item_theame_two, null);
                holder.imageView=(ImageView)rowView.findViewById(R.id.image1);
                holder.productnameone=(TextView)rowView.findViewById(R.id.productnameone);
                holder.productnameone.setTypeface(font);
                holder.amount=(TextView)rowView.findViewById(R.id.amount);
                holder.amount.setTypeface(font);
                holder.color=(TextView)rowView.findViewById(R.id.color);
                holder.color.setTypeface(font);

                holder.p1=(RoundedImageView)rowView.findViewById(R.id.p1);
                holder.p2=(RoundedImageView) rowView.findViewById(R.id.p2);
                holder.p3 = (RoundedImageView) rowView.findViewById(R.id.p3);
                // The three small image views are hidden when the row is inflated, and nothing in
                // getView shows them again, even though images are still loaded into them.
                holder.p1.setVisibility(View.GONE);
                holder.p2.setVisibility(View.GONE);
                holder.p3.setVisibility(View.GONE);
                rowView.setTag(holder);
            } else {
                holder = (Holder) rowView.getTag();
            }

            holder.productnameone.setText(rowItems.get(position).getProduct_name());
            // The amount is shown as a string with a "Rs." prefix, and the colour count with a "
            // Color" suffix.
            holder.amount.setText("Rs."+rowItems.get(position).getAmount());
            holder.color.setText(rowItems.get(position).getColor()+" Color");

            Picasso.with(getApplicationContext())
                    .load(rowItems.get(position).getImage())
                    .into(holder.p1);
            Picasso.with(getApplicationContext())
                    .load(rowItems.get(position).getImage2())
                    .into(holder.p2);
            Picasso.with(getApplicationContext())
                    .load(rowItems.get(position).getImage3())
                    .into(holder.p3);
            // The main row image comes from the thumb, not from the gallery images.
            Picasso.with(getApplicationContext())
                    .load(rowItems.get(position).getThumb()).into(holder.imageView);

            // A new listener is set on each bind, so a reused row opens the product of its current
            // position. ProductDetails receives the pid and name as extras.
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i=new Intent(getApplicationContext(), ProductDetails.class);
                    i.putExtra("product_id",rowItems.get(position).getPid());
                    i.putExtra("product_name",rowItems.get(position).getProduct_name());
                    startActivity(i);
                }
            });

            return rowView;
        }
    }
    /**
     * Strip adapter that keeps one RadioButton checked. mSelectedPosition is the checked index,
     * and mSelectedRB is the button last checked, so it can be unchecked when another entry is
     * tapped.
     */
    public class HLVAdapter extends RecyclerView.Adapter<HLVAdapter.ViewHolder> {

        Context context;
        private RadioButton mSelectedRB;
        private int mSelectedPosition = -1;

        ArrayList<ProductItem> mToppingListItem;

        public HLVAdapter(Context context2, ArrayList<ProductItem> mToppingListItem) {
            context = context2;
            this.mToppingListItem = mToppingListItem;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_item_cat_theame_two, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {

            viewHolder.btn.setText(mToppingListItem.get(position).getCategory_name());

            // The entry whose flag is "1" claims the selection as it is bound. Since
            // getloadcategory sets exactly one flag for a match, that entry becomes
            // mSelectedPosition.
            if(mToppingListItem.get(position).getCheked().equals("1"))
            {
                mSelectedPosition =position;
            }
            viewHolder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Paging is reset before the reload, so the first request asks for page 0 and
                    // the scroll listener may start again.
                    page=0;
                    isLoading=false;

                    if (position != mSelectedPosition && mSelectedRB != null) {
                        mSelectedRB.setChecked(false);
                    }
                    mSelectedPosition = position;
                    mSelectedRB = (RadioButton) v;

                    // The request takes the tapped id directly. The category_id field is updated
                    // in the same click before any callback can run, so the stale check in
                    // loadData already sees the new value.
                    getloadcategoryproduct(mToppingListItem.get(position).getCategory_id());

                    title.setText(mToppingListItem.get(position).getCategory_name());
                    category_id = mToppingListItem.get(position).getCategory_id();

                    // Rebuilds the strip so that the flags match the new category_id. This creates
                    // a new HLVAdapter, so the selection fields start afresh.
                    getloadcategory();

                }
            });

            // Reused holders would keep their old check state, so each bind sets it from
            // mSelectedPosition.
            if (mSelectedPosition != position) {
                viewHolder.btn.setChecked(false);
            } else {
                viewHolder.btn.setChecked(true);
                // mSelectedRB is moved to the bound button only when it was already set, which
                // happens only after a tap in this adapter.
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
         * Holds the RadioButton of one strip entry, found by R.id.size in the item layout. The
         * click methods pass the adapter position on to clickListener, with true marking a long
         * click.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener {
            private ItemClickListener clickListener;
            RadioButton btn,btn1;

            public ViewHolder(View itemView) {
                super(itemView);

                btn = (RadioButton)itemView.findViewById(R.id.size);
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


    //color
    protected void openFilterResults() {
        // Joins each selection with a trailing comma. For example, colour values [Red, Blue]
        // become "Red,Blue," and no selection gives "".
        stringBuilder1 =new StringBuilder();
        stringBuilder11 =new StringBuilder();
        for (CharSequence Filter2 : selectedColours1) {
            stringBuilder11.append(Filter2+",");
        }
        int l = 0;
        for (CharSequence Filter : selectedColoursid1) {
            stringBuilder1.append(Filter+",");
            l++;
        }
        String s1 = String.valueOf(l);
        //price
        stringBuilder2 =new StringBuilder();
        stringBuilder12 =new StringBuilder();
        for (CharSequence Filter2 : selectedPrices) {
            stringBuilder12.append(Filter2+",");
        }

        int l1 = 0;
        for (CharSequence Filter : selectedPriceIds) {
            stringBuilder2.append(Filter+",");
            l1++;
        }
        String s2 = String.valueOf(l1);
        //size
        stringBuilder5 =new StringBuilder();
        stringBuilder15 =new StringBuilder();
        for (CharSequence Filter2 : selectedSizes) {
            stringBuilder15.append(Filter2+",");
        }
        int l5=0;
        for (CharSequence Filter : selectedSizeIds) {
            stringBuilder5.append(Filter+",");
            l5++;
        }
        String s22 = String.valueOf(l5);

        if (stringBuilder5.toString()== null)
        {
            finalsize="";
        }else {
            finalsize = stringBuilder5.toString();
        }
        if (stringBuilder2.toString()== null)
        {
            finalprice="";
        }else {
            finalprice = stringBuilder2.toString();
        }

        if (stringBuilder1.toString()== null)
        {
            finalcolor="";
        }else {
            finalcolor = stringBuilder1.toString();
        }

        // The price ids go into "price_id", taken from the price list (R.id.listprice).
        Intent i=new Intent(getApplicationContext(),ProductlistFilter_theame_two.class);
        i.putExtra("size_id",finalsize);
        i.putExtra("color",finalcolor);
        i.putExtra("price_id",finalprice);
        // The current category goes along with the filters. Empty strings are sent for any group
        // with nothing checked.
        i.putExtra("category_id",category_id);
        startActivity(i);

    }

    //loadFilterOptions
    private void loadFilterOptions() {
        // Fetches the filter options for the current category_id and fills the parallel name and
        // id arrays, keeping entry i of each pair together. It then gives each dialog list an
        // adapter over its name array, so list positions line up with the id arrays that apply
        // indexes. It needs the list and tab fields of the dialog open at the time of the call.
        ApiServiceFilter service = RetroClient.getApiServiceFilter();

        HashMap<String,RequestBody> params = new HashMap<>();
        params.put("vid", toRequestBody("VENDOR_ID_PLACEHOLDER"));
        params.put("category_id", toRequestBody(category_id));

        Call<GetLoginDetail> resultCall = service.send(params);

        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                // A non-200 reply or success "0" leaves the lists without adapters, so apply then
                // finds no checked rows.
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {

                        // The color and size tabs are shown only when the store reports "1" for
                        // them. The price tab always stays visible.
                        if (response.body().getIs_color().equals("1")) {
                            colour.setVisibility(View.VISIBLE);
                        }else {
                            colour.setVisibility(View.GONE);
                        }

                        if (response.body().getIs_size().equals("1")) {
                            size.setVisibility(View.VISIBLE);
                        }else {
                            size.setVisibility(View.GONE);
                        }

                        //for price col
                        prices = new CharSequence[response.body().getPrice().size()];
                        priceIds = new CharSequence[response.body().getPrice().size()];
                        for (int i = 0; i < response.body().getPrice().size(); i++) {

                            prices[i] = response.body().getPrice().get(i).getPrice_name();
                            priceIds[i] = response.body().getPrice().get(i).getPrice_id();
                        }
                        //for size col
                        sizes = new CharSequence[response.body().getUserRolessize_array().size()];
                        sizeIds = new CharSequence[response.body().getUserRolessize_array().size()];
                        for (int i = 0; i < response.body().getUserRolessize_array().size(); i++) {

                            sizes[i] = response.body().getUserRolessize_array().get(i).getSize();
                            sizeIds[i] = response.body().getUserRolessize_array().get(i).getSize_id();
                        }
                        //for color col
                        colours1 = new CharSequence[response.body().getUserRolescolor_array().size()];
                        coloursId1 = new CharSequence[response.body().getUserRolescolor_array().size()];
                        for (int i = 0; i < response.body().getUserRolescolor_array().size(); i++) {

                            colours1[i] = response.body().getUserRolescolor_array().get(i).getColor();
                            // coloursId1 is filled from getColor, the same value as colours1. The
                            // "color" extra sent by openFilterResults therefore carries
                            // color names.
                            coloursId1[i] = response.body().getUserRolescolor_array().get(i).getColor();
                        }
                        // The multiple-choice row layout draws a checkmark on each row, and the
                        // checked positions are read back through getCheckedItemPositions in
                        // apply.
                        ArrayAdapter<CharSequence> adapter1 = new ArrayAdapter<CharSequence>(ProductlistCategoryWise_theame_two.this, android.R.layout.simple_list_item_multiple_choice, colours1);
                        listcolor.setAdapter(adapter1);

                        ArrayAdapter<CharSequence> adapter5 = new ArrayAdapter<CharSequence>(ProductlistCategoryWise_theame_two.this, android.R.layout.simple_list_item_multiple_choice, sizes);
                        listsize.setAdapter(adapter5);

                        ArrayAdapter<CharSequence> adapter2 = new ArrayAdapter<CharSequence>(ProductlistCategoryWise_theame_two.this, android.R.layout.simple_list_item_multiple_choice, prices);
                        listprice.setAdapter(adapter2);

                    }
                    if (response.body().getSuccess().equals("0")) {


                    }
                }


            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                // Only a network failure shows this message. Server replies with other codes show
                // nothing.
                Toast.makeText(ProductlistCategoryWise_theame_two.this, "Could not load filters", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
