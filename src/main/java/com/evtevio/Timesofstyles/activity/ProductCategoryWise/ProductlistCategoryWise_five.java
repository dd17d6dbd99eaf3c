/*
 * Shows the products of one shop category as a two-column grid, under a horizontal strip of radio
 * buttons for switching category, with a cart badge, a search button and a full-screen filter
 * dialog. onCreate reads the user id and the starting category_id, then asks the server for the
 * category list (getloadcategory) and for the first product page (getloadcategoryproduct).
 * Scrolling to the end of the grid calls loadData, which appends the next page to the same list.
 * The fields category_id, page and isLoading are shared by the strip, the first-page load and the
 * paging calls, and a category tap resets page and isLoading before reloading. The filter dialog
 * fetches colour, size and price options, and its apply button turns the checked rows into
 * comma-joined id strings passed to a separate results screen.
 */
package com.evtevio.Timesofstyles.activity.ProductCategoryWise;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.evtevio.Timesofstyles.ApiModel.GetGalleryDetail;
import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.ApiModel.ProductItem;
import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.AddToCart.AddToCartFive;
import com.evtevio.Timesofstyles.activity.AddToCart.AddToCartFour;
import com.evtevio.Timesofstyles.activity.DetailsView.ProductDetails_five;
import com.evtevio.Timesofstyles.activity.EmptyCart.Empty_AddToCart_Four;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
import com.evtevio.Timesofstyles.activity.FontawsomeLib.FontAwesome;
import com.evtevio.Timesofstyles.activity.Holders.SolventViewHoldersFour;
import com.evtevio.Timesofstyles.activity.LoginActivities.LoginActivity_theame_five;
import com.evtevio.Timesofstyles.activity.OtherLib.RoundedImageView;
import com.evtevio.Timesofstyles.activity.ProductFilter.ProductlistFilterFive;
import com.evtevio.Timesofstyles.activity.ProductSearch.Productlistsearch_five;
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
 * Views, server replies and paging state live in this activity's fields, and the nested adapters
 * read them directly, for example font, uid, page, isLoading and category_id.
 */
public class ProductlistCategoryWise_five extends AppCompatActivity {
    RecyclerView mRecyclerView;
    Typeface font, font1;
    String category_id;
    ImageView filter;
    RecyclerView recycler_view_allproduct;
    /**
     * mListItem1 holds the products shown in the grid and is the same list object handed to
     * rcAdapter, so loadData appends to it and only notifies; mListItem2 holds the category strip
     * entries.
     */
    ArrayList<ProductItem> mListItem1,mListItem2;
    SolventRecyclerViewAdapter rcAdapter;
    TextView title,totalproduct,error;
    /**
     * Horizontal manager of the category strip; getloadcategory uses it to scroll the selected
     * category into view.
     */
    android.support.v7.widget.RecyclerView.LayoutManager mLayoutManager;
    String check="0";
    /**
     * Index, in the server's category list, of the entry matching category_id; set by
     * getloadcategory and kept from the previous load when no entry matches.
     */
    int pos=0;
    String st="0";
    RelativeLayout relcount;
    TextView totalcart,carticon;
    TextView apply,brand,colour,price,prodcutoccasion,size,style;
    ListView listcolor,listprice,listproduct,listsize,liststyle,listwork;
    GridView grid;
    /**
     * Logged-in user id from the session, or null when none is stored; null skips the cart
     * requests, and a tap on a wishlist icon then opens the login screen instead.
     */
    String uid;
    /**
     * Two-column grid manager of the product list; the paging scroll listener reads its child
     * count, item count and first visible position.
     */
    GridLayoutManager mLayoutManager1;
    private Parcelable recyclerViewState;
    /**
     * Store name from the session, used here only to build the analytics screen name and event
     * label.
     */
    String STORE_NAME;
    public class Holder
    {
            private TextView productnameone;
            private TextView amount;
            ImageView imageView, fav;
        private TextView color;
        RoundedImageView p1,p2,p3;
        RelativeLayout colrel;
        }

        /**
         * Replaces the font scale with 1.0 before any view is inflated, so text in this screen is
         * drawn at its declared size whatever font size the device settings choose.
         */
        @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        Configuration override = new Configuration(newBase.getResources().getConfiguration());
        override.fontScale = 1.0f; //1.0 is 100% scale.
        applyOverrideConfiguration(override);
    }

        /**
         * Theme value, read from the session in onCreate.
         */
        String Theame="1";

        /**
         * Wires the views, sends the analytics hits and queues up to three independent server
         * requests: cart count (only with a uid), category list and first product page. The filter
         * dialog's request starts later, on each tap of the filter icon.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.productlistcategorywise_five);

            // Installs a process-wide default handler for uncaught exceptions on threads that have
            // no handler of their own, passing it this activity's class.
            Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this,ProductlistCategoryWise_five.class));
            FontAwesome.applyToAllViews(this, findViewById(R.id.activity_main));
            HashMap<String, String> theam = new SessionManager(this).getTheame();
            Theame = theam.get("theam");
            // Keeps the soft keyboard hidden when the screen opens.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        HashMap<String, String> u = new SessionManager(this).getUserDetails();
        uid = u.get("uid");


            back=(ImageView)findViewById(R.id.back);


            back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    onBackPressed();

                }
            });

            // Regular and bold faces from assets; font1 is applied only to the title, font to the
            // other text here, in the filter dialog and in both adapters.
            font = Typeface.createFromAsset(getAssets(), "fonts/Nunito/NunitoSans-Regular.ttf");
            font1 = Typeface.createFromAsset(getAssets(), "fonts/Nunito/NunitoSans-Bold.ttf");
             SessionManager user=new SessionManager(this);
            HashMap<String, String> uu = user.getUserDetails();
            uid = uu.get("uid");

            HashMap<String, String> storeDetails = user.getstorename();
            STORE_NAME= storeDetails.get("sname");


            // The application object must be a SampleApplication for this cast to succeed; its app
            // tracker receives one screen view and one event, whose category and action are the
            // same store-labelled string.
            SampleApplication application = (SampleApplication) getApplicationContext();
            Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
            String productname1="Categorywise product ("+STORE_NAME+")";

            //Set screen name.
            mTracker.setScreenName(" ANDROID/"+productname1);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            mTracker.send(new HitBuilders.EventBuilder().setCategory(productname1).setAction(productname1).build());


            title=(TextView)findViewById(R.id.title);
            totalproduct=(TextView)findViewById(R.id.totalproduct);
            error=(TextView)findViewById(R.id.error);
        Intent i=getIntent();


            // Starting category from the launching intent. A tap in the category strip overwrites
            // this field, and loadData, getloadcategory and the filter code read the field, not
            // the intent.
            category_id=i.getStringExtra("category_id");

        title.setTypeface(font1);
        totalproduct.setTypeface(font);
            mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            // The category strip gets a fixed size and a horizontal, non-reversed linear layout.
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            mRecyclerView.setLayoutManager(mLayoutManager);

            recycler_view_allproduct=(RecyclerView) findViewById(R.id.list);
            // With nested scrolling off, the grid does not hand its scroll to an enclosing
            // scrolling parent; removing the item animator means no add or change animations run
            // when pages are appended.
            recycler_view_allproduct.setNestedScrollingEnabled(false);
            recycler_view_allproduct.setItemAnimator(null);
            mLayoutManager1 = new GridLayoutManager(this,2);
            recycler_view_allproduct.setLayoutManager(mLayoutManager1);



            ImageView search=(ImageView)findViewById(R.id.search);

            // Opens the search screen; the current category is not passed along.
            search.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent i=new Intent(getApplicationContext(),Productlistsearch_five.class);
                    startActivity(i);

                }
            });

            relcount=(RelativeLayout)findViewById(R.id.relcount);
            totalcart=(TextView)findViewById(R.id.totalcart);
            totalcart.setTypeface(font);

            // Fills the cart badge only for a logged-in user. Success "1" carries the item count
            // as text; "0", "2" and a failed request leave the badge as it is.
            if(uid!=null)
            {

                ApiServiceCartView service =
                        RetroClient.getApiServiceCartView();
                HashMap<String, RequestBody> params = new HashMap<>();
                // The same vid value goes with every request in this screen except the wishlist
                // toggle.
                params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
                params.put("uid", toRequestBody(uid));

                Call<GetLoginDetail> resultCall = service.send(params);
                resultCall.enqueue(new Callback<GetLoginDetail>() {
                    @Override
                    public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                        if (response.code() == 200) {


                            if(response.body().getSuccess().equals("1"))
                            {


                                totalcart.setText(response.body().getCount());



                            }
                            if(response.body().getSuccess().equals("0"))
                            {

                            }
                            if(response.body().getSuccess().equals("2"))
                            {

                            }

                        }
                    }
                    @Override
                    public void onFailure(Call<GetLoginDetail> call, Throwable t) {

                    }
                });

            }

            carticon=(TextView)findViewById(R.id.carticon);

            filter=(ImageView)findViewById(R.id.filter);


            // A tap re-reads the cart from the server instead of relying on the badge: "1" updates
            // the badge and opens the cart, "0" opens the empty-cart screen, and "2" or a failure
            // does nothing. With no uid the tap has no effect.
            carticon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(uid!=null)
                    {

                        ApiServiceCartView service =
                                RetroClient.getApiServiceCartView();
                        HashMap<String, RequestBody> params = new HashMap<>();
                        params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
                        params.put("uid", toRequestBody(uid));

                        Call<GetLoginDetail> resultCall = service.send(params);
                        resultCall.enqueue(new Callback<GetLoginDetail>() {
                            @Override
                            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                if (response.code() == 200) {


                                    if(response.body().getSuccess().equals("1"))
                                    {


                                        totalcart.setText(response.body().getCount());

                                        Intent i = new Intent(getApplicationContext(),
                                                AddToCartFive.class);
                                        startActivity(i);

                                    }
                                    if(response.body().getSuccess().equals("0"))
                                    {
                                        Intent i = new Intent(getApplicationContext(),
                                                Empty_AddToCart_Four.class);
                                        startActivity(i);

                                    }
                                    if(response.body().getSuccess().equals("2"))
                                    {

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


           filter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new full-screen translucent dialog is built on every tap. It is not
                // cancelable, so the back key does not close it; only its back arrow or the apply
                // button dismiss it.
                final Dialog dialog12 = new Dialog(ProductlistCategoryWise_five.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                dialog12.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog12.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                dialog12.setContentView(R.layout.filter);
                dialog12.setCancelable(false);
                dialog12.show();

                // These fields are repointed to the views of the new dialog before loadFilterOptions runs.
                // Its asynchronous reply fills listcolor, listsize and listprice and toggles
                // colour and size through these same fields.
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


                // The colour tab starts highlighted, using the same white-on-grey pair that the
                // tab handlers give the selected tab.
                colour.setTextColor(getResources().getColor(R.color.white));
                colour.setBackgroundColor(getResources().getColor(R.color.grey_font));

                // Each tab handler shows its own list and hides the other two. Its own label gets
                // white text on grey and the other two blue text on white, so exactly one tab
                // looks selected.
                colour.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        listcolor.setVisibility(View.VISIBLE);
                        listprice.setVisibility(View.GONE);
                        listsize.setVisibility(View.GONE);


                        price.setTextColor(getResources().getColor(R.color.text_blue));
                        price.setBackgroundColor(getResources().getColor(R.color.white));
                        size.setTextColor(getResources().getColor(R.color.text_blue));
                        size.setBackgroundColor(getResources().getColor(R.color.white));
                        colour.setTextColor(getResources().getColor(R.color.white));
                        colour.setBackgroundColor(getResources().getColor(R.color.grey_font));

                    }
                });

                // Same pattern as the colour tab, for the price list.
                price.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        listprice.setVisibility(View.VISIBLE);
                        listcolor.setVisibility(View.GONE);
                        listsize.setVisibility(View.GONE);

                        price.setTextColor(getResources().getColor(R.color.white));
                        price.setBackgroundColor(getResources().getColor(R.color.grey_font));
                        size.setTextColor(getResources().getColor(R.color.text_blue));
                        size.setBackgroundColor(getResources().getColor(R.color.white));
                        colour.setTextColor(getResources().getColor(R.color.text_blue));
                        colour.setBackgroundColor(getResources().getColor(R.color.white));

                    }
                });
                // Same pattern again, for the size list.
                size.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        listsize.setVisibility(View.VISIBLE);
                        listcolor.setVisibility(View.GONE);
                        listprice.setVisibility(View.GONE);

                        price.setTextColor(getResources().getColor(R.color.text_blue));
                        price.setBackgroundColor(getResources().getColor(R.color.white));
                        size.setTextColor(getResources().getColor(R.color.white));
                        size.setBackgroundColor(getResources().getColor(R.color.grey_font));
                        colour.setTextColor(getResources().getColor(R.color.text_blue));
                        colour.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                });
                // Apply rebuilds all three selections from the rows checked now in each list,
                // hands them to openFilterResults and closes the dialog. The selected lists are
                // cleared first, so a row checked on an earlier apply but unchecked now is not
                // carried over.
                apply.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        int cntChoice=listcolor.getCount();
                        String checked = "";
                        String unchecked = "";

                        // Checked state is keyed by adapter position; positions never touched are
                        // absent from the SparseBooleanArray and read as false.
                        SparseBooleanArray sparseBooleanArray=listcolor.getCheckedItemPositions();

                        selectedColours1.clear();
                        selectedColoursid1.clear();


                        // The adapter count equals the length of colours1 and coloursId1, which
                        // loadFilterOptions fills together, so position i indexes both. Before that reply
                        // arrives the count is 0 and nothing is selected.
                        for(int i=0;i<cntChoice;i++){
                            if(sparseBooleanArray.get(i)) {
                                checked += listcolor.getItemAtPosition(i).toString() + "\n";
                                selectedColours1.add(colours1[i]);
                                selectedColoursid1.add(coloursId1[i]);
                            }else if(!sparseBooleanArray.get(i)){
                                unchecked += listcolor.getItemAtPosition(i).toString() + "\n";
                                selectedColours1.remove(colours1[i]);
                                selectedColoursid1.remove(coloursId1[i]);
                            }
                        }

                        // Price rows map to prices and priceIds by position, as the colour rows
                        // do; checking rows 0 and 2 adds prices[0] and prices[2], and priceIds[0]
                        // and priceIds[2], in that order.
                        int cntChoice1=listprice.getCount();
                        String checked1 = "";
                        String unchecked1 = "";

                        SparseBooleanArray sparseBooleanArray1=listprice.getCheckedItemPositions();

                        selectedPrices.clear();
                        selectedPriceIds.clear();

                        for(int i=0;i<cntChoice1;i++){
                            if(sparseBooleanArray1.get(i)) {
                                checked1 += listprice.getItemAtPosition(i).toString() + "\n";
                                selectedPrices.add(prices[i]);
                                selectedPriceIds.add(priceIds[i]);
                            }else if(!sparseBooleanArray1.get(i)){
                                unchecked1 += listprice.getItemAtPosition(i).toString() + "\n";
                                selectedPrices.remove(prices[i]);
                                selectedPriceIds.remove(priceIds[i]);
                            }
                        }

                        // Size rows follow the same rule with sizes and sizeIds.
                        final int cntChoice5=listsize.getCount();
                        String checked5 = "";
                        String unchecked5 = "";

                        SparseBooleanArray sparseBooleanArray5=listsize.getCheckedItemPositions();

                        selectedSizes.clear();
                        selectedSizeIds.clear();

                        for(int i=0;i<cntChoice5;i++){
                            if(sparseBooleanArray5.get(i)) {
                                checked5 += listsize.getItemAtPosition(i).toString() + "\n";
                                selectedSizes.add(sizes[i]);
                                selectedSizeIds.add(sizeIds[i]);
                            }else if(!sparseBooleanArray5.get(i)){
                                unchecked5 += listsize.getItemAtPosition(i).toString() + "\n";
                                selectedSizes.remove(sizes[i]);
                                selectedSizeIds.remove(sizeIds[i]);
                            }
                        }

                        // openFilterResults reads the selections just rebuilt, so it has to run
                        // after the three loops and before the dialog goes away.
                        openFilterResults();

                        dialog12.dismiss();


                    }
                });

                // The dialog's back arrow closes it without applying. The checks do not survive,
                // because the next tap builds a new dialog whose lists get new adapters.
                ImageView backto=(ImageView)dialog12.findViewById(R.id.back);

                Picasso.with(getApplicationContext()).load(R.drawable.ic_action_arrow_back_ios).into(backto);


                backto.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        dialog12.dismiss();


                    }
                });

            // Each opening of the dialog fetches the options again for the current category_id,
            // which may differ from the starting one after a strip tap.
            loadFilterOptions();



            }
        });

            // Both requests are queued independently. getloadcategory marks the strip entry that
            // matches category_id, and getloadcategoryproduct asks for page 0 because page starts
            // at 0.
            getloadcategory();
            getloadcategoryproduct(category_id);



        }

    /**
     * Filter option arrays and selections for colour, price and size (suffixes 1, 2 and 5 where
     * numbered). Each name array is index-aligned with its id array, and each selected list with its
     * selected-id list.
     */
    protected CharSequence[] colours = null;
    protected ArrayList<CharSequence> selectedColours =new ArrayList<CharSequence>();
    protected ArrayList<CharSequence>  selectedColoursid =new ArrayList<CharSequence>();
    protected CharSequence[] coloursId = null;
    StringBuilder stringBuilder=null;
    ArrayList<Integer> selectedItems = null;
    protected CharSequence[] colours1 = null;
    protected ArrayList<CharSequence> selectedColours1 =new ArrayList<CharSequence>();
    protected ArrayList<CharSequence>  selectedColoursid1 =new ArrayList<CharSequence>();
    protected CharSequence[] coloursId1 = null;
    /**
     * stringBuilder1 collects the colour id string sent to the results screen and stringBuilder11
     * the colour names; the price pair 2/12 and the size pair 5/15 split the same way.
     */
    StringBuilder stringBuilder1=null;
    StringBuilder stringBuilder11=null;
  protected CharSequence[] prices = null;
    protected ArrayList<CharSequence> selectedPrices =new ArrayList<CharSequence>();
    protected ArrayList<CharSequence>  selectedPriceIds =new ArrayList<CharSequence>();
    protected CharSequence[] priceIds = null;
    StringBuilder stringBuilder2=null;
    StringBuilder stringBuilder12=null;
    protected CharSequence[] sizes = null;
    protected ArrayList<CharSequence> selectedSizes =new ArrayList<CharSequence>();
    protected ArrayList<CharSequence>  selectedSizeIds =new ArrayList<CharSequence>();
    protected CharSequence[] sizeIds = null;
    StringBuilder stringBuilder5=null;
    StringBuilder stringBuilder15=null;

        /**
         * Joins each selected id list into a string with a comma after every entry, so size ids 3
         * and 7 give "3,7," and no ids give "". The three strings go to the results screen
         * together with category_id; nothing opens when all three are empty.
         */
        protected void openFilterResults() {

        int j=0;


            stringBuilder1 = new StringBuilder();
            stringBuilder11 = new StringBuilder();
            for(CharSequence Filter:selectedColours1){
                stringBuilder11.append(Filter+",");

            }
            for(CharSequence Filter:selectedColoursid1){
                stringBuilder1.append(Filter+",");

                j++;
            }
            String k=String.valueOf(j);

            int l=0;

            stringBuilder2 = new StringBuilder();
            stringBuilder12 = new StringBuilder();

            for(CharSequence Filter:selectedPrices){
                stringBuilder12.append(Filter+",");

            }
            for(CharSequence Filter:selectedPriceIds){
                stringBuilder2.append(Filter+",");

                l++;
            }
            String k2=String.valueOf(l);


            int s=0;

            stringBuilder5 = new StringBuilder();
            stringBuilder15 = new StringBuilder();


            for(CharSequence Filter:selectedSizes){
                stringBuilder15.append(Filter+",");

            }
            for(CharSequence Filter:selectedSizeIds){
                stringBuilder5.append(Filter+",");

                s++;
            }
            String k5=String.valueOf(s);


            // When no size was checked the builder is empty and finalsize becomes the empty
            // string; otherwise it holds the comma-terminated ids.
            if(stringBuilder5.toString()==null)
            {
                finalsize="";
            }
            else
            {
                finalsize=stringBuilder5.toString();
            }


            if(stringBuilder2.toString()==null)
            {
                finalprice="";
            }
            else
            {
                finalprice=stringBuilder2.toString();
            }
            if(stringBuilder1.toString()==null)
            {
                finalcolor="";
            }
            else
            {
                finalcolor=stringBuilder1.toString();
            }


            // Example: with only price ids 2 and 5 checked, finalprice is "2,5," and the other two
            // strings are empty, so the results screen opens. With nothing checked, apply only
            // closes the dialog.
            if(finalsize.equals("")&&finalcolor.equals("")&&finalprice.equals(""))
            {


            }
            else
            {

                // The colour extra carries entries of coloursId1, which loadFilterOptions fills
                // from getColor, the same source as the displayed names.
                Intent i=new Intent(getApplicationContext(),ProductlistFilterFive.class);
                i.putExtra("size_id", finalsize);
                i.putExtra("color", finalcolor);
                i.putExtra("price_id", finalprice);
                i.putExtra("category_id", category_id);
                startActivity(i);

            }
    }


    String finalbrand="";
    /**
     * Set by openFilterResults on each apply and sent as intent extras.
     */
    String finalsize="";
    String finalprice="";
    String finalcolor="";
    /**
     * Next product page to request. It starts at 0, rises by one after each page the server
     * returns with success "1", and goes back to 0 on a category tap; loadData receives it as
     * page1 and compares it again on reply.
     */
    int page=0;

    /**
     * Fetches the filter options for the current category and fills the dialog's three lists. It
     * reads the dialog fields set in the filter click handler, so it must run only after they
     * point at the open dialog's views; the spinner shown here is closed on every reply and on
     * failure.
     */
    private void loadFilterOptions() {

        final SpotsDialog progressDialog = new SpotsDialog(this, R.style.Customfour);
        progressDialog.show();

        ApiServiceFilter service =
                RetroClient.getApiServiceFilter();

        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
        params.put("category_id", toRequestBody(category_id));

        if(uid!=null)
        {
            params.put("uid", toRequestBody(uid));
        }


        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                if (response.code() == 200) {


                    if(response.body().getSuccess().equals("1"))
                    {

                       // An is_color or is_size of "1" shows the colour or size tab, and any other
                       // value hides it. The price tab's visibility is not changed here.
                       if(response.body().getIs_color().equals("1"))
                       {
                           colour.setVisibility(View.VISIBLE);
                       }

                        else
                       {
                           colour.setVisibility(View.GONE);

                       }
                        if(response.body().getIs_size().equals("1"))
                        {
                            size.setVisibility(View.VISIBLE);
                        }

                        else
                        {
                            size.setVisibility(View.GONE);

                        }
                     // Each array pair is sized from the reply and filled by index, keeping name
                     // and id aligned; three price entries give prices[0..2] and priceIds[0..2].
                     prices = new CharSequence[response.body().getPrice().size()];
                        priceIds = new CharSequence[response.body().getPrice().size()];

                        for (int i=0;i<response.body().getPrice().size();i++) {

                            prices[i] =  response.body().getPrice().get(i).getPrice_name();

                            priceIds[i] = response.body().getPrice().get(i).getPrice_id();
                        }


                        sizes = new CharSequence[response.body().getUserRolessize_array().size()];
                        sizeIds = new CharSequence[response.body().getUserRolessize_array().size()];

                        for (int i=0;i<response.body().getUserRolessize_array().size();i++) {

                            sizes[i] =  response.body().getUserRolessize_array().get(i).getSize();

                            sizeIds[i] = response.body().getUserRolessize_array().get(i).getSize_id();
                        }

                        colours1 = new CharSequence[response.body().getUserRolescolor_array().size()];
                        coloursId1 = new CharSequence[response.body().getUserRolescolor_array().size()];

                        for (int i=0;i<response.body().getUserRolescolor_array().size();i++) {

                            colours1[i] =  response.body().getUserRolescolor_array().get(i).getColor();

                            // coloursId1 takes the colour text as well, so a selected colour id
                            // equals its selected name.
                            coloursId1[i] = response.body().getUserRolescolor_array().get(i).getColor();
                        }


                        // The multiple-choice row layout shows a check mark per row. Each adapter
                        // wraps the array just filled, so list position i maps to array index i,
                        // which the apply loops depend on.
                        ArrayAdapter<CharSequence> adapter1 = new ArrayAdapter<CharSequence>(ProductlistCategoryWise_five.this,android.R.layout.simple_list_item_multiple_choice, colours1);
                        listcolor.setAdapter(adapter1);
                        ArrayAdapter<CharSequence> adapter5 = new ArrayAdapter<CharSequence>(ProductlistCategoryWise_five.this,android.R.layout.simple_list_item_multiple_choice, sizes);
                        listsize.setAdapter(adapter5);
                    ArrayAdapter<CharSequence> adapter2 = new ArrayAdapter<CharSequence>(ProductlistCategoryWise_five.this,android.R.layout.simple_list_item_multiple_choice, prices);
                    listprice.setAdapter(adapter2);

                        progressDialog.dismiss();

                    }
                    // On "0" the new dialog's lists get no adapter, so apply loops over zero rows
                    // and opens nothing.
                    if(response.body().getSuccess().equals("0"))
                    {
                        progressDialog.dismiss();
                    }

                }
                // The dismiss is repeated here so the spinner also closes on non-200 replies and
                // on success values other than "0" and "1".
                progressDialog.dismiss();
            }
            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                progressDialog.dismiss();
            }
        });


    }

    /**
     * Refreshes the cart badge each time the screen comes to the foreground, for example on return
     * from the cart or a product page. It also runs right after onCreate, so the first display
     * sends two cart requests.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(uid!=null)
        {

            ApiServiceCartView service =
                    RetroClient.getApiServiceCartView();
            HashMap<String, RequestBody> params = new HashMap<>();
            params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
            params.put("uid", toRequestBody(uid));

            Call<GetLoginDetail> resultCall = service.send(params);
            resultCall.enqueue(new Callback<GetLoginDetail>() {
                @Override
                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                    if (response.code() == 200) {


                        if(response.body().getSuccess().equals("1"))
                        {


                            totalcart.setText(response.body().getCount());



                        }
                        if(response.body().getSuccess().equals("0"))
                        {

                        }
                        if(response.body().getSuccess().equals("2"))
                        {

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
     * Adapter of the horizontal category strip. Each row is a RadioButton, and since the rows
     * share no RadioGroup the adapter keeps single selection itself through mSelectedPosition and
     * mSelectedRB. A tap switches the whole screen to that category.
     */
    public class HLVAdapter extends RecyclerView.Adapter<HLVAdapter.ViewHolder>
    {
        /**
         * Holds the row's RadioButton, found under the id size in the row layout and set in the
         * regular font.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{

           RadioButton btn,btn1;
            private ItemClickListener clickListener;
            public ViewHolder(View itemView) {
                super(itemView);

                btn=(RadioButton)itemView.findViewById(R.id.size);
                btn.setTypeface(font);



            }


            public void setClickListener(ItemClickListener itemClickListener) {
                this.clickListener = itemClickListener;
            }

            @Override
            public void onClick(View v) {
                clickListener.onClick(v, getPosition(), false);
            }

            @Override
            public boolean onLongClick(View v) {
                clickListener.onClick(v, getPosition(), true);
                return true;
            }
        }


        /**
         * The RadioButton last tapped, kept so it can be unchecked when another row is tapped;
         * null until the first tap.
         */
        private RadioButton mSelectedRB;
        /**
         * Adapter position of the checked category; -1 until a row marked "1" is bound or a row is
         * tapped.
         */
        private int mSelectedPosition = -1;
        Context context;
        ArrayList<ProductItem> mToppingListItem;

        public HLVAdapter(Context context, ArrayList<ProductItem> mToppingListItem) {
            this.context = context;
            this.mToppingListItem = mToppingListItem;
        }

        @Override
        public HLVAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View vv = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_item_cat_five, viewGroup, false);
            final ViewHolder viewHolder = new ViewHolder(vv);

            return viewHolder;
        }

        /**
         * Sets the label, adopts the server-marked selection, installs the tap handler and then
         * sets the checked state from mSelectedPosition, which also corrects rows recycled from
         * another position.
         */
        @Override
        public void onBindViewHolder(final HLVAdapter.ViewHolder viewHolder, final int position) {

            viewHolder.btn.setText(mToppingListItem.get(position).getCategory_name());

            // The row whose item is marked "1", which getloadcategory gives to the entry matching
            // category_id, becomes the selection when it is bound.
            if (mToppingListItem.get(position).getCheked().equals("1")) {
                mSelectedPosition = position;
            }

            // The tap resets paging before the new first page is requested. loadData replies still
            // in flight for the old category or page then fail their check of category_id and page
            // and are dropped.
            viewHolder.btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    page=0;
                    isLoading=false;

                    // The previous button is unchecked by hand only when a different row is tapped
                    // and a button is known.
                    if (position != mSelectedPosition && mSelectedRB != null) {

                        mSelectedRB.setChecked(false);
                    }

                    mSelectedPosition = position;
                    mSelectedRB = (RadioButton) v;

                    // The product request receives the new id as an argument, while category_id is
                    // updated just after; later loadData calls and the strip reload read the
                    // field. getloadcategory then rebuilds this adapter with the new row marked.
                    getloadcategoryproduct(mToppingListItem.get(position).getCategory_id());
                    title.setText(mToppingListItem.get(position).getCategory_name());
                    category_id=mToppingListItem.get(position).getCategory_id();
                    getloadcategory();
                }
            });


            // Rows are recycled, so the checked state is set on every bind and only the row at
            // mSelectedPosition is checked. mSelectedRB is repointed to this row's button only
            // after a tap has set it; before any tap it stays null.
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

        }

       /**
        * Fetches all categories and rebuilds the strip, marking the one whose id matches
        * category_id ignoring case and showing its name as the title. Example: ids 4, 9 and 12
        * with category_id "9" give cheked "0", "1", "0", entry 1's name as title and pos 1, then
        * the strip scrolls to position 1. The adapter is replaced on each success, which drops its
        * old selection state.
        */
       public void getloadcategory() {



                ApiServiceCategory service =
                        RetroClient.getApiServiceCategory();

                HashMap<String, RequestBody> params = new HashMap<>();
                 params.put("vid", toRequestBody("YOUR_VENDOR_ID"));

                if(uid!=null)
                {
                    params.put("uid", toRequestBody(uid));
                }

                Call<GetLoginDetail> resultCall = service.send(params);
                resultCall.enqueue(new Callback<GetLoginDetail>() {
                    @Override
                    public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                        if (response.code() == 200) {


                            // Only success "1" changes the strip; "0", "2", non-200 replies and
                            // failures leave the current strip in place.
                            if(response.body().getSuccess().equals("1"))
                            {

                                mListItem2 = new ArrayList<>();
                                mListItem2.clear();

                                for (int i = 0; i < response.body().getUserRoles().size();i++) {

                                    ProductItem p = new ProductItem();
                                    // category_id is the receiver of equalsIgnoreCase, so it must
                                    // be set, from the intent or a tap, before a "1" reply
                                    // arrives.
                                    if(category_id.equalsIgnoreCase(response.body().getUserRoles().get(i).getCategory_id())) {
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


                                HLVAdapter mAdapter = new HLVAdapter(ProductlistCategoryWise_five.this, mListItem2);
                                mRecyclerView.setAdapter(mAdapter);
                                // pos holds the index of the last matching entry; with no match it
                                // keeps the value from an earlier load.
                                mLayoutManager.scrollToPosition(pos);

                            }
                            if(response.body().getSuccess().equals("0"))
                            {


                            }
                            if(response.body().getSuccess().equals("2"))
                            {

                            }

                        }
                    }
                    @Override
                    public void onFailure(Call<GetLoginDetail> call, Throwable t) {

                    }
                });

        }

    /**
     * Snapshot of the grid's layout state, taken in the paging scroll listener.
     */
    int visibleItemCount, totalItemCount, firstVisibleItem;

    /**
     * True from the moment a next-page request is made until its page is appended or it fails; the
     * scroll listener requests nothing while it is set.
     */
    boolean isLoading=false;


    /**
     * Adapter of the product grid over a list it stores as given, so appending to mListItem1 and
     * calling notifyDataSetChanged shows the new items. Each cell shows name, price, thumbnail and
     * a wishlist icon; a tap opens the product, and a tap on the icon toggles the wishlist.
     */
    public class SolventRecyclerViewAdapter extends RecyclerView.Adapter<SolventViewHoldersFour> {

        private ArrayList<ProductItem> itemList;
        private Context context;
        final android.support.v7.widget.RecyclerView.LayoutManager mLayoutManager1;

        public SolventRecyclerViewAdapter(Context context, ArrayList<ProductItem> itemList) {
            this.itemList = itemList;
            this.context = context;

            // Captures the grid's current layout manager, the two-column manager from onCreate,
            // for the visibility helpers below; the adapter must be created after that manager is
            // set.
            mLayoutManager1 = recycler_view_allproduct.getLayoutManager();


        }

        @Override
        public SolventViewHoldersFour onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item_home_five, null);
            SolventViewHoldersFour rcv = new SolventViewHoldersFour(layoutView);
            return rcv;
        }



       /**
        * Binds one product. The position captured here is used later by the click handlers to read
        * the item and its pid.
        */
       @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
       @Override
        public void onBindViewHolder(final SolventViewHoldersFour holder, final int position) {


           holder.productnameone.setTypeface(font);
           holder.txtamount.setTypeface(font);
            holder.productnameone.setText(itemList.get(position).getProduct_name());
            // The amount string from the server is shown after a rupee sign.
            holder.txtamount.setText("₹ "+itemList.get(position).getAmount());

            Picasso.with(ProductlistCategoryWise_five.this)
                    .load(itemList.get(position).getThumb())

                    .into(holder.imageView);

              // Fav "0" shows the outline icon and "1" the filled one. Any other value loads
              // neither, so a recycled cell keeps the icon it last showed.
              if (itemList.get(position).getFav().equals("0")) {
                   Picasso.with(ProductlistCategoryWise_five.this)
                           .load(R.drawable.ic_launcher_blue)

                           .into(holder.fav);


               }
               if (itemList.get(position).getFav().equals("1")) {
                   Picasso.with(ProductlistCategoryWise_five.this)
                           .load(R.drawable.ic_launcher_blue_fill)

                           .into(holder.fav);


               }


            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The detail screen receives the product id and name as extras.
                    Intent i=new Intent(ProductlistCategoryWise_five.this,ProductDetails_five.class);
                    i.putExtra("product_id",itemList.get(position).getPid());
                    i.putExtra("product_name",itemList.get(position).getProduct_name());

                    startActivity(i);

                }
            });


               // For a logged-in user the tap first toggles the wishlist entry on the server, then
               // on success "1" reloads the product to read its wishlist flag and sets the icon
               // from that. Without a uid it opens the login screen instead.
               holder.fav.setOnClickListener(new OnClickListener() {
                   @Override
                   public void onClick(View v) {

                       if(uid!=null)
                       {

                           final SpotsDialog progressDialog = new SpotsDialog(ProductlistCategoryWise_five.this, R.style.Customfive);
                           progressDialog.show();

                           ApiServicewishAddRemove service =
                                   RetroClient.getApiServicewishAddRemove();
                           HashMap<String, RequestBody> params = new HashMap<>();
                           params.put("pid", toRequestBody(itemList.get(position).getPid()));
                           params.put("uid", toRequestBody(uid));

                           Call<GetLoginDetail> resultCall = service.send(params);
                           resultCall.enqueue(new Callback<GetLoginDetail>() {
                               @Override
                               public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                   // Closes the spinner whenever the second request is not sent: a
                                   // non-200 code, where the short-circuit keeps the body from
                                   // being read, or a success other than "1".
                                   if (response.code() != 200 || !response.body().getSuccess().equals("1")) {
                                       progressDialog.dismiss();
                                   }
                                   if (response.code() == 200) {


                                       if(response.body().getSuccess().equals("1"))
                                       {
                                           ApiServiceProductDetail service =
                                                   RetroClient.getApiServiceProductDetail();
                                           // These params and the resultCall below shadow the
                                           // outer ones; the pid is the same product as in the
                                           // toggle request.
                                           HashMap<String, RequestBody> params = new HashMap<>();


                                           if(uid!=null)
                                           {
                                               params.put("pid", toRequestBody(itemList.get(position).getPid()));
                                               params.put("uid", toRequestBody(uid));
                                               params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
                                           }
                                           else {

                                               params.put("pid", toRequestBody(itemList.get(position).getPid()));
                                               params.put("uid", toRequestBody(""));
                                               params.put("vid", toRequestBody("YOUR_VENDOR_ID"));

                                           }


                                           Call<GetLoginDetail> resultCall = service.send(params);
                                           resultCall.enqueue(new Callback<GetLoginDetail>() {
                                               @Override
                                               public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                                   // The spinner closes on any reply to the detail
                                                   // request.
                                                   progressDialog.dismiss();
                                                   if (response.code() == 200) {


                                                       if(response.body().getSuccess().equals("1"))
                                                       {
                                                           progressDialog.dismiss();




                                                           // The icon follows the wishlist flag of the first
                                                           // returned product, "0" outline and "1" filled; any
                                                           // other value leaves it unchanged.
                                                           if(response.body().getUserRoles().get(0).getWishlist().equals("0"))
                                                           {
                                                               Picasso.with(ProductlistCategoryWise_five.this)
                                                                       .load(R.drawable.ic_launcher_blue)

                                                                       .into(holder.fav);
                                                           }

                                                           if(response.body().getUserRoles().get(0).getWishlist().equals("1"))
                                                           {
                                                               Picasso.with(ProductlistCategoryWise_five.this)
                                                                       .load(R.drawable.ic_launcher_blue_fill)

                                                                       .into(holder.fav);
                                                           }

                                                       }



                                                   }
                                               }

                                               @Override
                                               public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                                   progressDialog.dismiss();
                                               }
                                           });


                                       }



                                   }
                               }

                               @Override
                               public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                                   progressDialog.dismiss();
                               }
                           });







                       }
                       else {

                           Intent i=new Intent(ProductlistCategoryWise_five.this,LoginActivity_theame_five.class);
                           startActivity(i);

                       }


                   }
               });

        }

        @Override
        public int getItemCount() {
            return this.itemList.size();
        }


        /**
         * Returns the adapter position of the first visible view.
         * <p/>
         * <p>Note that bounds check is only performed in the current orientation. That is, if the layout
         * is vertical, the check is performed only for top and bottom bounds.</p>
         *
         * @return The adapter position of the first visible item or RecyclerView.NO_POSITION if there
         * aren't any
         */
        public int findFirstVisibleItemPosition() {
            // Scans children from first to last and returns the first one that overlaps the
            // visible area at all.
            View child = findOneVisibleChild(0, mLayoutManager1.getChildCount(), false, true);
            return child == null ? RecyclerView.NO_POSITION : recycler_view_allproduct.getChildAdapterPosition(child);
        }


        /**
         * Returns the adapter position of the first fully visible view.
         * <p/>
         * <p>Note that bounds check is only performed in the current orientation. That is, if the layout
         * is vertical, the check is performed only for top and bottom bounds.</p>
         *
         * @return The adapter position of the first fully visible item or RecyclerView.NO_POSITION if
         * there aren't any
         */
        public int findFirstCompletelyVisibleItemPosition() {
            // Scans forward for a fully visible child; partial ones are not accepted, so a child
            // cut at the edge is skipped.
            View child = findOneVisibleChild(0, mLayoutManager1.getChildCount(), true, false);
            return child == null ? RecyclerView.NO_POSITION : recycler_view_allproduct.getChildAdapterPosition(child);
        }

        /**
         * Returns the adapter position of the last visible view.
         * <p/>
         * <p>Note that bounds check is only performed in the current orientation. That is, if the layout
         * is vertical, the check is performed only for top and bottom bounds.</p>
         *
         * @return The adapter position of the last visible view or RecyclerView.NO_POSITION if there
         * aren't any
         */
        public int findLastVisibleItemPosition() {
            // Scans backwards from index childCount - 1 down to 0, stopping at -1, and returns the
            // first overlapping child.
            View child = findOneVisibleChild(mLayoutManager1.getChildCount() - 1, -1, false, true);
            return child == null ? RecyclerView.NO_POSITION : recycler_view_allproduct.getChildAdapterPosition(child);
        }

        /**
         * Returns the adapter position of the last fully visible view.
         * <p/>
         * <p>Note that bounds check is only performed in the current orientation. That is, if the layout
         * is vertical, the check is performed only for top and bottom bounds.</p>
         *
         * @return The adapter position of the last fully visible view or RecyclerView.NO_POSITION if
         * there aren't any
         */
        public int findLastCompletelyVisibleItemPosition() {
            // Backward scan that accepts only a fully visible child.
            View child = findOneVisibleChild(mLayoutManager1.getChildCount() - 1, -1, true, false);
            return child == null ? RecyclerView.NO_POSITION : recycler_view_allproduct.getChildAdapterPosition(child);
        }

        // Returns the first child that is visible in the provided index range, i.e. either partially or
        // fully visible depending on the arguments.
        View findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible,
                                 boolean acceptPartiallyVisible) {
            OrientationHelper helper;
            // The two-column grid set in onCreate uses the default vertical orientation, so the
            // vertical helper is chosen and top and bottom edges are compared.
            if (mLayoutManager1.canScrollVertically()) {
                helper = OrientationHelper.createVerticalHelper(mLayoutManager1);
            } else {
                helper = OrientationHelper.createHorizontalHelper(mLayoutManager1);
            }

            final int start = helper.getStartAfterPadding();
            final int end = helper.getEndAfterPadding();
            // Scan direction: forward when toIndex is past fromIndex, backward otherwise; toIndex
            // itself is never visited.
            final int next = toIndex > fromIndex ? 1 : -1;
            View partiallyVisible = null;
            for (int i = fromIndex; i != toIndex; i += next) {
                final View child = mLayoutManager1.getChildAt(i);
                final int childStart = helper.getDecoratedStart(child);
                final int childEnd = helper.getDecoratedEnd(child);
                // A child counts as visible when it starts before the end and ends after the
                // start. With start 0 and end 1000, a child spanning 950 to 1200 overlaps but is
                // not complete, and one spanning 1000 to 1300 does not overlap.
                if (childStart < end && childEnd > start) {
                    if (completelyVisible) {
                        // With completelyVisible set, a full fit returns at once, and the first
                        // partial child is kept as a fallback only when acceptPartiallyVisible is
                        // set.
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
            // Either the first partial child found or null when no child qualified.
            return partiallyVisible;
        }

    }

    /**
     * Loads the first page of a category and replaces the grid with it. It sends the current page,
     * which is 0 at start and after a strip tap; on success "1" it builds a new list and adapter,
     * advances page and animates the total count. Non-200 replies, "0" and failures hide the grid
     * and show the error view.
     */
    public void getloadcategoryproduct(String category_id) {

        final SpotsDialog progressDialog = new SpotsDialog(this, R.style.Customfive);
        progressDialog.show();

        ApiServiceCategorywiseProduct service =
                RetroClient.getApiServiceCategorywiseProduct();

        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
        params.put("category_id", toRequestBody(category_id));
        params.put("page", toRequestBody(String.valueOf(page)));

        if(uid!=null)
        {
            params.put("uid", toRequestBody(uid));
        }


        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                // A non-200 reply hides the grid and shows the error view without reading the
                // body.
                if (response.code() != 200) {
                    progressDialog.dismiss();
                    recycler_view_allproduct.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }
                if (response.code() == 200) {


                    if(response.body().getSuccess().equals("1"))
                    {


                        // Success shows the grid and hides any earlier error.
                        recycler_view_allproduct.setVisibility(View.VISIBLE);
                        error.setVisibility(View.GONE);

                        progressDialog.dismiss();


                        // A fresh list replaces the previous category's items, and rcAdapter is
                        // rebuilt over it below.
                        mListItem1 = new ArrayList<>();
                        mListItem1.clear();

                        // page moves to the next index, so the first loadData call asks for the
                        // page after the one just shown.
                        page=page+1;

                        // The count field must be a decimal integer string; Integer.parseInt
                        // throws otherwise.
                        startCountAnimation1(Integer.parseInt(response.body().getCount()));
                        for (int i = 0; i < response.body().getUserRoles().size();i++) {

                            ProductItem p = new ProductItem();
                            p.setPid(response.body().getUserRoles().get(i).getPid());
                            p.setProduct_name(response.body().getUserRoles().get(i).getProduct_name());
                            p.setThumb(response.body().getUserRoles().get(i).getThumb());
                            p.setAmount(response.body().getUserRoles().get(i).getAmount());
                            p.setColor(response.body().getUserRoles().get(i).getColor_count());
                            p.setFav(response.body().getUserRoles().get(i).getFavourite());

                            // Up to three gallery images are copied in order: a gallery of two
                            // sets image and image2, and one of three or more also sets image3.
                            // Each larger branch re-sets the earlier fields with the same values.
                            if(response.body().getUserRoles().get(i).getGallery_array().size()>=1)
                            {
                                p.setImage(response.body().getUserRoles().get(i).getGallery_array().get(0).getImage());

                            }

                            if(response.body().getUserRoles().get(i).getGallery_array().size()>=2)
                            {
                                p.setImage(response.body().getUserRoles().get(i).getGallery_array().get(0).getImage());
                                p.setImage2(response.body().getUserRoles().get(i).getGallery_array().get(1).getImage());

                            }

                            if(response.body().getUserRoles().get(i).getGallery_array().size()>=3)
                            {
                                p.setImage(response.body().getUserRoles().get(i).getGallery_array().get(0).getImage());
                                p.setImage2(response.body().getUserRoles().get(i).getGallery_array().get(1).getImage());
                                p.setImage3(response.body().getUserRoles().get(i).getGallery_array().get(2).getImage());

                            }

                            mListItem1.add(p);
                        }

                        // A new adapter over the new list replaces whatever the grid showed
                        // before.
                        rcAdapter = new SolventRecyclerViewAdapter(ProductlistCategoryWise_five.this, mListItem1);
                        recycler_view_allproduct.setAdapter(rcAdapter);

                        // Each successful first-page load adds one more listener to the grid.
                        // isLoading is set before loadData is called, so when several listeners
                        // see the same scroll only the first requests a page.
                        recycler_view_allproduct.addOnScrollListener(new RecyclerView.OnScrollListener() {

                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                // Paging is checked only on downward scrolls. Example: 6 children
                                // visible, first visible position 14 and 20 items loaded give 6 +
                                // 14 = 20 >= 20, so the page numbered by page is requested.
                                if (dy > 0) { //check for scroll down

                                    visibleItemCount = mLayoutManager1.getChildCount();
                                    totalItemCount  = mLayoutManager1.getItemCount();
                                    firstVisibleItem = mLayoutManager1.findFirstVisibleItemPosition();

                                    if (!isLoading && (visibleItemCount + firstVisibleItem) >= totalItemCount) {
                                        isLoading = true;
                                        loadData(page);
                                        //Do pagination.. i.e. fetch new data
                                    }
                                }
                            }
                        });
                        progressDialog.dismiss();


                    }
                    // No products: the grid is hidden, the error view shown and the count text
                    // replaced.
                    if(response.body().getSuccess().equals("0"))
                    {
                        progressDialog.dismiss();

                        recycler_view_allproduct.setVisibility(View.GONE);
                        error.setVisibility(View.VISIBLE);

                        totalproduct.setText("No Data Found");
                    }
                    // Success "2" only closes the spinner and leaves the grid as it was.
                    if(response.body().getSuccess().equals("2"))
                    {
progressDialog.dismiss();
                    }

                }
            }
            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                progressDialog.dismiss();
                recycler_view_allproduct.setVisibility(View.GONE);
                error.setVisibility(View.VISIBLE);
            }
        });




    }
    //1 total product display
    private void startCountAnimation1(int value) {
        // Counts from 0 up to value over 3000 ms, rewriting the label on each frame. Object values
        // need an evaluator; the one below interpolates linearly and rounds, so from 0 to 50 at
        // fraction 0.37 it gives round(18.5) = 19 and the label reads "19 Product Found".
        ValueAnimator animator = new ValueAnimator();
        animator.setObjectValues(0,value );
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                totalproduct.setText(animation.getAnimatedValue() + " Product Found");
            }
        });
        animator.setEvaluator(new TypeEvaluator<Integer>() {
            @Override
            public Integer evaluate(float fraction, Integer startValue, Integer endValue) {

                return Math.round(startValue + (endValue - startValue) * fraction);
            }

        });
        animator.setDuration(3000);
        animator.start();
    }

    /**
     * Requests one further page of the current category and appends it to mListItem1. page1 is the
     * page asked for; the reply is used only while category_id and page still match it, and page
     * advances by one for each appended page.
     */
    private void loadData(int page1) {

        final SpotsDialog progressDialog = new SpotsDialog(ProductlistCategoryWise_five.this, R.style.Customfive);
        progressDialog.show();

        ApiServiceCategorywiseProduct service =
                RetroClient.getApiServiceCategorywiseProduct();

        HashMap<String, RequestBody> params = new HashMap<>();

        params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
        params.put("category_id", toRequestBody(category_id));
        // A reply for a category that is no longer shown, or for a list loaded again since, is
        // dropped.
        final String requested = category_id;

        params.put("page", toRequestBody(String.valueOf(page1)));

        if(uid!=null)
        {
            params.put("uid", toRequestBody(uid));
        }


        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                // Example: loadData(2) is in flight when a strip tap sets page to 0 and a new
                // category_id; the old reply then only closes its spinner.
                if (!requested.equals(category_id) || page1 != page) {
                    progressDialog.dismiss();
                    return;
                }
                if (response.code() != 200) {
                    progressDialog.dismiss();
                    isLoading = false;
                }
                if (response.code() == 200) {


                    if(response.body().getSuccess().equals("1"))
                    {
                        progressDialog.dismiss();

                        // page advances before the items are appended, so the next scroll trigger
                        // asks for page1 + 1.
                        page=page+1;

                        for (int i = 0; i < response.body().getUserRoles().size();i++) {

                            ProductItem p = new ProductItem();
                            p.setPid(response.body().getUserRoles().get(i).getPid());
                            p.setProduct_name(response.body().getUserRoles().get(i).getProduct_name());
                            p.setThumb(response.body().getUserRoles().get(i).getThumb());
                            p.setAmount(response.body().getUserRoles().get(i).getAmount());
                            p.setColor(response.body().getUserRoles().get(i).getColor_count());
                            p.setFav(response.body().getUserRoles().get(i).getFavourite());


                            if(response.body().getUserRoles().get(i).getGallery_array().size()>=1)
                            {
                                p.setImage(response.body().getUserRoles().get(i).getGallery_array().get(0).getImage());

                            }

                            if(response.body().getUserRoles().get(i).getGallery_array().size()>=2)
                            {
                                p.setImage(response.body().getUserRoles().get(i).getGallery_array().get(0).getImage());
                                p.setImage2(response.body().getUserRoles().get(i).getGallery_array().get(1).getImage());

                            }

                            if(response.body().getUserRoles().get(i).getGallery_array().size()>=3)
                            {
                                p.setImage(response.body().getUserRoles().get(i).getGallery_array().get(0).getImage());
                                p.setImage2(response.body().getUserRoles().get(i).getGallery_array().get(1).getImage());
                                p.setImage3(response.body().getUserRoles().get(i).getGallery_array().get(2).getImage());

                            }

                            // Appends to the same list rcAdapter holds, so notifyDataSetChanged
                            // below shows the new cells after the existing ones.
                            mListItem1.add(p);

                        }

                        rcAdapter.notifyDataSetChanged();

                        // isLoading is cleared here and when the request fails. After a "0" or
                        // "2" reply it stays true and the grid asks for no further page until a
                        // category tap resets it.
                        isLoading = false;
                        progressDialog.dismiss();

                    }
                    if(response.body().getSuccess().equals("0"))
                    {
                        progressDialog.dismiss();
                    }
                    if(response.body().getSuccess().equals("2"))
                    {
                        progressDialog.dismiss();
                    }

                }
            }
            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                // A failure for a superseded request leaves isLoading as the newer load set it; a
                // current one unlocks paging, so the next downward scroll at the end retries the
                // same page.
                progressDialog.dismiss();
                if (requested.equals(category_id) && page1 == page) {
                    isLoading = false;
                }
            }
        });


    }
    /**
     * Method to Convert String into RequestBody

     */
    public static RequestBody toRequestBody (String value) {
        // Wraps a string as a text/plain body; every field in the params maps of this screen is
        // built through it.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }
    /**
     * Back arrow at the top of the screen; its tap handler in onCreate calls onBackPressed, acting
     * like the system back button.
     */
    ImageView back;
}
