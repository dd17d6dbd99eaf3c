/*
 * Builds a storefront home page from five Retrofit endpoints: a deal carousel, a category grid, an
 * image slider with five banners, six fixed product tiles and a paged product grid. Each request
 * sends a text/plain "vid" part and is enqueued asynchronously. Each callback acts only on HTTP
 * 200, then branches on the body's success code "1", "0" or "2". onCreateView finds and styles the
 * views, hides the product tiles, attaches click handlers and then starts the requests. The
 * callbacks fill fields such as pid1..pid6, redirect_element1..5, bannerredirect_type1..5, lst and
 * mListItem1, which the click handlers and adapters read later. page and isLoading are shared
 * between loadAllProducts, the scroll listener and loadData. onDestroyView stops the carousel
 * handler and the deal countdown Timer.
 */
package com.evtevio.Timesofstyles.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.evtevio.Timesofstyles.Api.ApiServiceAllProductList;
import com.evtevio.Timesofstyles.Api.ApiServiceCategory;
import com.evtevio.Timesofstyles.Api.ApiServiceHomeDeal;
import com.evtevio.Timesofstyles.Api.ApiServiceHomeProduct;
import com.evtevio.Timesofstyles.Api.ApiServiceHomeslider_Three;
import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.ApiModel.ProductItem;
import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.DetailsView.ProductDetails;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
import com.evtevio.Timesofstyles.activity.Holders.SolventViewHoldersThree;
import com.evtevio.Timesofstyles.activity.OtherLib.ExpandableHeightGridView;
import com.evtevio.Timesofstyles.activity.OtherLib.RoundedImageView;
import com.evtevio.Timesofstyles.activity.ProductCategoryWise.AllCategoryThree;
import com.evtevio.Timesofstyles.activity.ProductCategoryWise.ProductlistCategoryWise;
import com.evtevio.Timesofstyles.app.RetroClient;
import com.evtevio.Timesofstyles.app.SessionManager;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import dmax.dialog.SpotsDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import yalantis.com.sidemenu.interfaces.ScreenShotable;

/**
 * Fragment shown by the side-menu host through ScreenShotable. newInstance must be used to create
 * it, because onCreate reads its arguments without a null check.
 */
public class ContentFragment_theame_three extends Fragment implements ScreenShotable {
    public static final String CLOSE = "Close";
    public static final String HOME = "Home";
    public static final String PROFILE = "Profile";
    public static final String WATCHLIST = "WatchList";
    public static final String CART = "Cart";
    public static final String SUPPORT = "Support";
    public static final String LOGOUT = "Log Out";
    private View containerView;
    protected ImageView mImageView;
    /**
     * Resource id passed to newInstance. onCreate restores it from the arguments under the key
     * Integer.class.getName().
     */
    protected int res;
    private Bitmap bitmap;
    View rootView;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Scratch values written by every deal ViewHolder's updateTimeRemaining. All holders share
     * them, and each call reads diff straight after writing it on the main thread. If parsing
     * throws, diff keeps whatever the previous call left in it.
     */
    long diff, oldLong, NewLong;
    /**
     * Backing list of the deal carousel. getdealpager appends to it, and Adapter keeps this same
     * reference rather than a copy, so both see one list.
     */
    private List<ProductItem> lst;
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    AutoScrollViewPager mViewPager1;
    AutoScrollViewPager mViewPager2;
    private TextView tvEventStart, txtDay, txtSecond, txtMinute, tct;
    Typeface font, font1;
    LinearLayout dealll;
    /**
     * mListItem1 holds the paged grid items and is shared with rcAdapter. mListItem2 holds up to
     * six categories, mListItem3 holds the slider pages and mListItem4 is created by getdealpager.
     */
    ArrayList<ProductItem> mListItem1;
    ArrayList<ProductItem> mListItem2;
    ArrayList<ProductItem> mListItem3;
    ArrayList<ProductItem> mListItem4;
    ArrayList<Integer> alImage;
    ArrayList<String> alName;
    TextView tv, daypager;
    private Handler handler;
    private Runnable runnable;
    GridLayoutManager mLayoutManager1;
    ExpandableHeightGridView grid;
    StaggeredGridLayoutManager gaggeredGridLayoutManager;
    RecyclerView recycler_view_allproduct;
    /**
     * Created only when the first product page returns more than six entries. loadData calls
     * notifyDataSetChanged on it after appending to mListItem1, so loadData relies on it already
     * existing.
     */
    SolventRecyclerViewAdapter rcAdapter;
    /**
     * Starts as "1" and is replaced in onCreateView by the value stored in the session, or by "1"
     * again when none is stored.
     */
    String Theame = "1";

    ImageView banner1, banner2, banner3, banner4, banner5, banner6,productimage1;
    ImageView image1, image2, image3, image4, image5, image6;
    RoundedImageView p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18;
    TextView productnameone, descone, priceone, productnametwo, desctwo, pricetwo, productnamethree, descthree, pricethree, productnamefour, descfour, pricefour, productnamefive, descfive, pricefive,productnamesix,descsix,pricesix;
    RelativeLayout rel1, rel2, rel3, rel4, rel5,rel6,pagerrel,relb2;
    /**
     * Filled by getProduct for tiles one to six. The tiles stay GONE until their product arrives,
     * so the values are set before a tile can be tapped.
     */
    String pid1, pid2, pid3, pid4, pid5, pid6;
    String pname1, pname2, pname3, pname4, pname5, pname6;

    /**
     * Written by the NestedScrollView listener from mLayoutManager1 just before it decides whether
     * to request the next page.
     */
    int totalItemCount, visibleItemCount, firstVisibleItem;
    /**
     * Guard that keeps a second page request from starting while one is still pending. The
     * existing comments in the scroll listener and on loadData describe when it is set and
     * cleared.
     */
    boolean isLoading = false;
    int pastVisibleItems;
    NestedScrollView mNestedScrollView;
    /**
     * Offset sent as the "page" part. It starts at 0 and grows by 50 after every success reply of
     * loadAllProducts or loadData. The first request sends 0, the next 50, then 100.
     */
    int page = 0;

    /**
     * Stores resId in a Bundle under Integer.class.getName(). onCreate reads it back with that
     * same key, so a fragment built any other way has no arguments and fails there.
     */
    public static ContentFragment_theame_three newInstance(int resId) {
        ContentFragment_theame_three contentFragment = new ContentFragment_theame_three();
        Bundle bundle = new Bundle();
        bundle.putInt(Integer.class.getName(), resId);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned rootView, so the lookup searches the inflated
        // fragment layout.
        containerView = view.findViewById(R.id.container);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly; without the Bundle from newInstance this throws
        // a NullPointerException.
        res = getArguments().getInt(Integer.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        rootView = inflater.inflate(R.layout.fragment_main_theame_three, container, false);

        // Replaces the process-wide default handler for uncaught exceptions each time the view is
        // created. The new handler is built with the current context.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(getContext()));


        // font (medium weight) is used for body text and font1 (bold) for titles. Both are loaded
        // from assets again each time the view is created.
        font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Poppins/Poppins-Medium.ttf");
        font1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/Poppins/Poppins-Bold.ttf");

        SessionManager theame = new SessionManager(getContext());
        // The session value under key "theam" is kept as read. The two equals branches assign each
        // value to itself. A stored "3" stays "3", and only null becomes "1".
        Theame = theame.getTheame().get("theam");
        if (Theame != null) {
            if (Theame.equals("1")) {
                Theame = "1";
            }
            if (Theame.equals("2")) {
                Theame = "2";
            }
        } else {
            Theame = "1";
        }

         // Category grid with three columns. Nested scrolling is turned off so that the outer
         // NestedScrollView does all the scrolling. Item animations are disabled.
         mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setItemAnimator(null);

        // mLayoutManager is reassigned later to the deal carousel's horizontal manager. This
        // RecyclerView keeps the three-column grid because it was attached before the field
        // changed.
        mLayoutManager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setLayoutManager(mLayoutManager);

         // Slider pager. getslider gives it a CustomPagerAdapter1 and starts auto-scrolling only
         // when the reply has at least one slide.
         mViewPager1 = (AutoScrollViewPager) rootView.findViewById(R.id.view_pager);

        TextView titleA = (TextView) rootView.findViewById(R.id.a);
        TextView titleB = (TextView) rootView.findViewById(R.id.b);
        TextView titleC = (TextView) rootView.findViewById(R.id.c);
        TextView titleD = (TextView) rootView.findViewById(R.id.d);

        // banner1 opens a product by bpid. banner2..banner6 are driven by the slider reply's
        // banner lists one to five, shifted by one: banner2 follows getBanner1 and banner6 follows
        // getBanner5.
        banner1 = (ImageView) rootView.findViewById(R.id.banner1);
        banner2 = (ImageView) rootView.findViewById(R.id.banner2);
        banner3 = (ImageView) rootView.findViewById(R.id.banner3);
        banner4 = (ImageView) rootView.findViewById(R.id.banner4);
        banner5 = (ImageView) rootView.findViewById(R.id.banner5);
        banner6 = (ImageView) rootView.findViewById(R.id.banner6);

        relb2=(RelativeLayout)rootView.findViewById(R.id.relb2);


        txtDay = (TextView) rootView.findViewById(R.id.day);
        tct = (TextView) rootView.findViewById(R.id.tct);

        txtDay.setTypeface(font);
        tct.setTypeface(font);




        // Sends bpid as product_id. The value is whatever the field holds at the moment of the
        // tap.
        banner1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), ProductDetails.class);
                i.putExtra("product_id", bpid);
                startActivity(i);

            }
        });

        // Redirect type "1" opens the category list with redirect_element1 as category_id, and "2"
        // opens the product with it as product_id. The default "0", or any other code, makes the
        // tap do nothing. Before the slider reply arrives, the tap therefore has no effect.
        banner2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (bannerredirect_type1.equals("1")) {
                    Intent i = new Intent(getContext(), ProductlistCategoryWise.class);
                    i.putExtra("category_id", redirect_element1);
                    startActivity(i);
                }

                if (bannerredirect_type1.equals("2")) {
                    Intent i = new Intent(getContext(), ProductDetails.class);
                    i.putExtra("product_id", redirect_element1);
                    startActivity(i);
                }
            }
        });


        // Same rule as banner2, using the fields filled from the slider reply's second banner
        // list.
        banner3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (bannerredirect_type2.equals("1")) {
                    Intent i = new Intent(getContext(), ProductlistCategoryWise.class);
                    i.putExtra("category_id", redirect_element2);
                    startActivity(i);
                }

                if (bannerredirect_type2.equals("2")) {
                    Intent i = new Intent(getContext(), ProductDetails.class);
                    i.putExtra("product_id", redirect_element2);
                    startActivity(i);
                }
            }
        });



        // Same rule again, with the fields filled from the third banner list.
        banner4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (bannerredirect_type3.equals("1")) {
                    Intent i = new Intent(getContext(), ProductlistCategoryWise.class);
                    i.putExtra("category_id", redirect_element3);
                    startActivity(i);
                }

                if (bannerredirect_type3.equals("2")) {
                    Intent i = new Intent(getContext(), ProductDetails.class);
                    i.putExtra("product_id", redirect_element3);
                    startActivity(i);
                }
            }
        });

        // Uses the fourth banner list's redirect fields under the same "1" category / "2" product
        // rule.
        banner5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (bannerredirect_type4.equals("1")) {
                    Intent i = new Intent(getContext(), ProductlistCategoryWise.class);
                    i.putExtra("category_id", redirect_element4);
                    startActivity(i);
                }

                if (bannerredirect_type4.equals("2")) {
                    Intent i = new Intent(getContext(), ProductDetails.class);
                    i.putExtra("product_id", redirect_element4);
                    startActivity(i);
                }
            }
        });


        // Uses the fifth banner list's redirect fields under the same rule.
        banner6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (bannerredirect_type5.equals("1")) {
                    Intent i = new Intent(getContext(), ProductlistCategoryWise.class);
                    i.putExtra("category_id", redirect_element5);
                    startActivity(i);
                }

                if (bannerredirect_type5.equals("2")) {
                    Intent i = new Intent(getContext(), ProductDetails.class);
                    i.putExtra("product_id", redirect_element5);
                    startActivity(i);
                }
            }
        });

        // Thumbnail views of the six fixed product tiles. getProduct loads the thumbnail of entry
        // n into imagen only when its URL is not empty.
        image1 = (ImageView) rootView.findViewById(R.id.image1);
        image2 = (ImageView) rootView.findViewById(R.id.image2);
        image3 = (ImageView) rootView.findViewById(R.id.image3);
        image4 = (ImageView) rootView.findViewById(R.id.image4);
        image5 = (ImageView) rootView.findViewById(R.id.image5);
        image6 = (ImageView) rootView.findViewById(R.id.image6);

        rel1 = (RelativeLayout) rootView.findViewById(R.id.rel1);
        rel2 = (RelativeLayout) rootView.findViewById(R.id.rel2);
        rel3 = (RelativeLayout) rootView.findViewById(R.id.rel3);
        rel4 = (RelativeLayout) rootView.findViewById(R.id.rel4);
        rel5 = (RelativeLayout) rootView.findViewById(R.id.rel5);
        rel6 = (RelativeLayout) rootView.findViewById(R.id.rel6);
        pagerrel=(RelativeLayout) rootView.findViewById(R.id.pagerrel);

        // All six tiles start hidden. getProduct shows one tile per returned product, so a reply
        // with four products leaves rel5 and rel6 GONE.
        rel1.setVisibility(View.GONE);
        rel2.setVisibility(View.GONE);
        rel3.setVisibility(View.GONE);
        rel4.setVisibility(View.GONE);
        rel5.setVisibility(View.GONE);
        rel6.setVisibility(View.GONE);


        dealll = (LinearLayout) rootView.findViewById(R.id.dealll);

        // Each tile passes both the id and the name of its product. The pidN and pnameN fields are
        // read at tap time, so they reflect the latest getProduct reply.
        rel1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), ProductDetails.class);
                i.putExtra("product_id", pid1);
                i.putExtra("product_name",pname1);
                startActivity(i);

            }
        });

        rel2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), ProductDetails.class);
                i.putExtra("product_id", pid2);
                i.putExtra("product_name",pname2);
                startActivity(i);
            }
        });

        rel3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), ProductDetails.class);
                i.putExtra("product_id", pid3);
                i.putExtra("product_name",pname3);
                startActivity(i);
            }
        });

        rel4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), ProductDetails.class);
                i.putExtra("product_id", pid4);
                i.putExtra("product_name",pname4);
                startActivity(i);
            }
        });

        rel5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), ProductDetails.class);
                i.putExtra("product_id", pid5);
                i.putExtra("product_name",pname5);
                startActivity(i);
            }
        });


        rel6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), ProductDetails.class);
                i.putExtra("product_id", pid6);
                i.putExtra("product_name",pname6);
                startActivity(i);
            }
        });

        // Three gallery slots per tile: tile n uses p(3n-2) to p(3n). For example, tile 2 uses p4,
        // p5 and p6, and tile 6 uses p16 to p18.
        p1 = (RoundedImageView) rootView.findViewById(R.id.p1);
        p2 = (RoundedImageView) rootView.findViewById(R.id.p2);
        p3 = (RoundedImageView) rootView.findViewById(R.id.p3);
        p4 = (RoundedImageView) rootView.findViewById(R.id.p4);
        p5 = (RoundedImageView) rootView.findViewById(R.id.p5);
        p6 = (RoundedImageView) rootView.findViewById(R.id.p6);
        p7 = (RoundedImageView) rootView.findViewById(R.id.p7);
        p8 = (RoundedImageView) rootView.findViewById(R.id.p8);
        p9 = (RoundedImageView) rootView.findViewById(R.id.p9);
        p10 = (RoundedImageView) rootView.findViewById(R.id.p10);
        p11 = (RoundedImageView) rootView.findViewById(R.id.p11);
        p12 = (RoundedImageView) rootView.findViewById(R.id.p12);
        p13 = (RoundedImageView) rootView.findViewById(R.id.p13);
        p14 = (RoundedImageView) rootView.findViewById(R.id.p14);
        p15 = (RoundedImageView) rootView.findViewById(R.id.p15);
        p16 = (RoundedImageView) rootView.findViewById(R.id.p16);
        p17 = (RoundedImageView) rootView.findViewById(R.id.p17);
        p18 = (RoundedImageView) rootView.findViewById(R.id.p18);

        // Each tile has a name, a color-count line and a price. All three get the medium font.
        productnameone = (TextView) rootView.findViewById(R.id.productnameone);
        descone = (TextView) rootView.findViewById(R.id.descone);
        priceone = (TextView) rootView.findViewById(R.id.priceone);

        productnameone.setTypeface(font);
        descone.setTypeface(font);
        priceone.setTypeface(font);

        productnametwo = (TextView) rootView.findViewById(R.id.productnametwo);
        desctwo = (TextView) rootView.findViewById(R.id.desctwo);
        pricetwo = (TextView) rootView.findViewById(R.id.pricetwo);

        productnametwo.setTypeface(font);
        desctwo.setTypeface(font);
        pricetwo.setTypeface(font);

        productnamethree = (TextView) rootView.findViewById(R.id.productnamethree);
        descthree = (TextView) rootView.findViewById(R.id.descthree);
        pricethree = (TextView) rootView.findViewById(R.id.pricethree);

        productnamethree.setTypeface(font);
        descthree.setTypeface(font);
        pricethree.setTypeface(font);

        productnamefour = (TextView) rootView.findViewById(R.id.productnamefour);
        descfour = (TextView) rootView.findViewById(R.id.descfour);
        pricefour = (TextView) rootView.findViewById(R.id.pricefour);

        productnamefour.setTypeface(font);
        descfour.setTypeface(font);
        pricefour.setTypeface(font);

        productnamefive = (TextView) rootView.findViewById(R.id.productnamefive);
        descfive = (TextView) rootView.findViewById(R.id.descfive);
        pricefive = (TextView) rootView.findViewById(R.id.pricefive);

        productnamefive.setTypeface(font);
        descfive.setTypeface(font);
        pricefive.setTypeface(font);


        productnamesix = (TextView) rootView.findViewById(R.id.productnamesix);
        descsix = (TextView) rootView.findViewById(R.id.descsix);
        pricesix = (TextView) rootView.findViewById(R.id.pricesix);

        productnamesix.setTypeface(font);
        descsix.setTypeface(font);
        pricesix.setTypeface(font);

        TextView aa = (TextView) rootView.findViewById(R.id.aa);
        TextView bb = (TextView) rootView.findViewById(R.id.bb);
        TextView bbb = (TextView) rootView.findViewById(R.id.bbb);


        // aa, bb and bbb each open AllCategoryThree with no extras.
        aa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), AllCategoryThree.class);
                startActivity(i);
            }
        });

        bb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), AllCategoryThree.class);
                startActivity(i);
            }
        });

        bbb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), AllCategoryThree.class);
                startActivity(i);
            }
        });

        // The section titles and the aa and bb links get the bold font. bbb gets the medium font.
        titleA.setTypeface(font1);
        titleB.setTypeface(font1);
        titleC.setTypeface(font1);
        titleD.setTypeface(font1);
        aa.setTypeface(font1);
        bb.setTypeface(font1);
        bbb.setTypeface(font);


        // Deal carousel. The PagerSnapHelper settles each fling on a single item, so the
        // auto-scroll runnable in getdealpager always lands on whole cards.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);


        // Two-column product grid inside the NestedScrollView. Nested scrolling is off, so the
        // scroll view's listener, not the RecyclerView's, triggers paging.
        recycler_view_allproduct = (RecyclerView) rootView.findViewById(R.id.list);
        recycler_view_allproduct.setNestedScrollingEnabled(false);
        recycler_view_allproduct.setItemAnimator(null);

        mLayoutManager1 = new GridLayoutManager(getContext(), 2);
        recycler_view_allproduct.setLayoutManager(mLayoutManager1);

        mNestedScrollView=(NestedScrollView)rootView.findViewById(R.id.nestedScroll);

        // Must exist before getdealpager's callback appends to it.
        lst = new ArrayList<>();
        // All requests are only enqueued here. Their callbacks can arrive in any order, and each
        // one touches only its own section's views and fields. getProduct and loadAllProducts each
        // show their own SpotsDialog until their reply or failure.
        getProduct();
        getdealpager();
        getloadcategory();
        getslider();
        getProduct();
        loadAllProducts();
        return rootView;
    }

    /**
     * Turns each deal entry into a ProductItem with its image, pid and end time, and appends it to
     * lst. The carousel Adapter is then built over lst. Auto-scrolling starts only when more than
     * one deal has been counted.
     */
    public void getdealpager() {
        ApiServiceHomeDeal service = RetroClient.getApiServiceHomeDeal();
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
        Call<GetLoginDetail> resultCall = service.send(params);

        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                // Only HTTP 200 is handled. Any other status, like onFailure, leaves the carousel
                // without an adapter.
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        mListItem4 = new ArrayList<>();
                        mListItem4.clear();

                        for (int i = 0; i < response.body().getUserRoles().size(); i++) {
                            // dealcount is a field that is never reset here, so it counts the
                            // deals of every reply this fragment instance receives.
                            dealcount = dealcount + 1;
                            ProductItem p = new ProductItem();
                            p.setImage(response.body().getUserRoles().get(i).getThumb());
                            p.setPid(response.body().getUserRoles().get(i).getPid());
                            p.setExpirationTime(response.body().getUserRoles().get(i).getEnd_date());
                            lst.add(p);
                        }
                        // The Adapter constructor starts its one-second countdown Timer at once.
                        // onDestroyView cancels it through this adapter field.
                        adapter = new Adapter(lst, getContext());
                        recyclerView.setAdapter(adapter);

                        if (dealcount > 1) {
                            handler = new Handler();
                            // Scrolls the deal carousel forward to the end, then back to the start, every 5 seconds
                            runnable = new Runnable() {
                                int count = 0;
                                boolean flag = true;

                                @Override
                                public void run() {
                                    // With 3 deals the scroll positions run 1, 2, 1, 0, 1, 2. At
                                    // the last index flag turns false, and at 0 it turns true
                                    // again. If count is no longer below getItemCount, the
                                    // runnable stops rescheduling itself.
                                    if (count < adapter.getItemCount()) {
                                        if (count == adapter.getItemCount() - 1) {
                                            flag = false;
                                        } else if (count == 0) {
                                            flag = true;
                                        }
                                        if (flag) count++;
                                        else count--;

                                        recyclerView.smoothScrollToPosition(count);
                                        handler.postDelayed(this, 5000);
                                    }
                                }
                            };

                            // The first scroll happens 5 seconds after the reply, not immediately.
                            handler.postDelayed(runnable, 5000);
                        }
                    }
                    // Success "0" hides the carousel entirely. "2" changes nothing.
                    if (response.body().getSuccess().equals("0")) {
                        recyclerView.setVisibility(View.GONE);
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
     * Keeps only the first six categories: i <= 5 admits indices 0 to 5. A reply of ten entries
     * still loops over all ten but yields six cards, which is two full rows in the three-column
     * grid.
     */
    public void getloadcategory() {
        ApiServiceCategory service = RetroClient.getApiServiceCategory();
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
        Call<GetLoginDetail> resultCall = service.send(params);

        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        mListItem2 = new ArrayList<>();
                        mListItem2.clear();

                        for (int i = 0; i < response.body().getUserRoles().size(); i++) {

                            if (i<=5)
                            {
                                ProductItem p = new ProductItem();
                                p.setCategory_id(response.body().getUserRoles().get(i).getCategory_id());
                                p.setCategory_name(response.body().getUserRoles().get(i).getCategory_name());
                                p.setThumb(response.body().getUserRoles().get(i).getThumb());
                                mListItem2.add(p);
                            }

                        }

                        // A new HLVAdapter replaces any earlier one on each success reply.
                        mAdapter = new HLVAdapter(getContext(), mListItem2);
                        mRecyclerView.setAdapter(mAdapter);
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
     * Fills the six fixed tiles from the first six product entries: the name, the color count, the
     * price, the thumbnail, up to three gallery images and the pid and name used by the tile's
     * click handler. A SpotsDialog is shown until the reply or failure.
     */
    public void getProduct() {
        final android.app.AlertDialog progressDialog1 = new SpotsDialog(getContext(), R.style.Customthree);
        progressDialog1.show();
        ApiServiceHomeProduct service = RetroClient.getApiServiceHomeProduct();
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
        Call<GetLoginDetail> resultCall = service.send(params);

        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                // Dismissed before the attachment check, so the dialog closes even when the
                // fragment has already left its activity. The later dismiss calls repeat this.
                progressDialog1.dismiss();
                // getContext() is null once the fragment is detached. Returning here stops Picasso
                // and the view updates from running without a context.
                if (getContext() == null) {
                    return;
                }
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        // The six blocks are independent and each is guarded by the list size. A
                        // reply with two products fills tiles 1 and 2 and leaves the others
                        // hidden.
                        if (response.body().getUserRoles().size() >= 1) {
                            rel1.setVisibility(View.VISIBLE);
                            productnameone.setText(response.body().getUserRoles().get(0).getProduct_name());
                            descone.setText(response.body().getUserRoles().get(0).getColor_count() + " Color");
                            priceone.setText("\u20B9 " + response.body().getUserRoles().get(0).getAmount());
                            // An empty thumbnail URL skips the load, and the ImageView keeps
                            // whatever it showed before.
                            if (response.body().getUserRoles().get(0).getThumb().length() > 0) {
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(0).getThumb()).into(image1);
                            }

                            pid1 = response.body().getUserRoles().get(0).getPid();
                            pname1 = response.body().getUserRoles().get(0).getProduct_name();
                            // The three size checks add up rather than exclude each other. One
                            // image fills p1, two fill p1 and p2, and three or more fill p1 to p3.
                            // Extra gallery images are ignored.
                            if (response.body().getUserRoles().get(0).getGallery_array().size() >= 1) {
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(0).getGallery_array().get(0).getImage()).into(p1);
                            }

                            if (response.body().getUserRoles().get(0).getGallery_array().size() >= 2) {
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(0).getGallery_array().get(0).getImage()).into(p1);
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(0).getGallery_array().get(1).getImage()).into(p2);
                            }

                            if (response.body().getUserRoles().get(0).getGallery_array().size() >= 3) {
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(0).getGallery_array().get(0).getImage()).into(p1);
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(0).getGallery_array().get(1).getImage()).into(p2);
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(0).getGallery_array().get(2).getImage()).into(p3);
                            }

                        }

                        // Tile 2 repeats tile 1's steps for entry index 1, with image2 and gallery
                        // slots p4 to p6.
                        if (response.body().getUserRoles().size() >= 2) {
                            rel2.setVisibility(View.VISIBLE);
                            productnametwo.setText(response.body().getUserRoles().get(1).getProduct_name());
                            desctwo.setText(response.body().getUserRoles().get(1).getColor_count() + " Color");
                            pricetwo.setText("\u20B9 " + response.body().getUserRoles().get(1).getAmount());
                            if (response.body().getUserRoles().get(1).getThumb().length() > 0) {
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(1).getThumb()).into(image2);
                            }
                            pid2 = response.body().getUserRoles().get(1).getPid();
                            pname2 = response.body().getUserRoles().get(1).getProduct_name();

                            if (response.body().getUserRoles().get(1).getGallery_array().size() >= 1) {
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(1).getGallery_array().get(0).getImage()).into(p4);
                            }

                            if (response.body().getUserRoles().get(1).getGallery_array().size() >= 2) {
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(1).getGallery_array().get(0).getImage()).into(p4);
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(1).getGallery_array().get(1).getImage()).into(p5);
                            }

                            if (response.body().getUserRoles().get(1).getGallery_array().size() >= 3) {
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(1).getGallery_array().get(0).getImage()).into(p4);
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(1).getGallery_array().get(1).getImage()).into(p5);
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(1).getGallery_array().get(2).getImage()).into(p6);
                            }

                        }

                        // Tile 3 uses entry index 2, image3 and slots p7 to p9.
                        if (response.body().getUserRoles().size() >= 3) {
                            rel3.setVisibility(View.VISIBLE);
                            productnamethree.setText(response.body().getUserRoles().get(2).getProduct_name());
                            descthree.setText(response.body().getUserRoles().get(2).getColor_count() + " Color");
                            pricethree.setText("\u20B9 " + response.body().getUserRoles().get(2).getAmount());
                            if (response.body().getUserRoles().get(2).getThumb().length() > 0) {
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(2).getThumb()).into(image3);
                            }

                            pid3 = response.body().getUserRoles().get(2).getPid();
                            pname3 = response.body().getUserRoles().get(2).getProduct_name();

                            if (response.body().getUserRoles().get(2).getGallery_array().size() >= 1) {
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(2).getGallery_array().get(0).getImage()).into(p7);
                            }

                            if (response.body().getUserRoles().get(2).getGallery_array().size() >= 2) {
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(2).getGallery_array().get(0).getImage()).into(p7);
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(2).getGallery_array().get(1).getImage()).into(p8);
                            }

                            if (response.body().getUserRoles().get(2).getGallery_array().size() >= 3) {
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(2).getGallery_array().get(0).getImage()).into(p7);
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(2).getGallery_array().get(1).getImage()).into(p8);
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(2).getGallery_array().get(2).getImage()).into(p9);
                            }

                        }

                        // Tile 4 uses entry index 3, image4 and slots p10 to p12.
                        if (response.body().getUserRoles().size() >= 4) {
                            rel4.setVisibility(View.VISIBLE);
                            productnamefour.setText(response.body().getUserRoles().get(3).getProduct_name());
                            descfour.setText(response.body().getUserRoles().get(3).getColor_count() + " Color");
                            pricefour.setText("\u20B9 " + response.body().getUserRoles().get(3).getAmount());
                            if (response.body().getUserRoles().get(3).getThumb().length() > 0) {
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(3).getThumb()).into(image4);
                            }
                            pid4 = response.body().getUserRoles().get(3).getPid();
                            pname4 = response.body().getUserRoles().get(3).getProduct_name();

                            if (response.body().getUserRoles().get(3).getGallery_array().size() >= 1) {
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(3).getGallery_array().get(0).getImage()).into(p10);
                            }

                            if (response.body().getUserRoles().get(3).getGallery_array().size() >= 2) {
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(3).getGallery_array().get(0).getImage()).into(p10);
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(3).getGallery_array().get(1).getImage()).into(p11);
                            }

                            if (response.body().getUserRoles().get(3).getGallery_array().size() >= 3) {
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(3).getGallery_array().get(0).getImage()).into(p10);
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(3).getGallery_array().get(1).getImage()).into(p11);
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(3).getGallery_array().get(2).getImage()).into(p12);
                            }

                        }

                        // Tile 5 uses entry index 4, image5 and slots p13 to p15.
                        if (response.body().getUserRoles().size() >= 5) {
                            rel5.setVisibility(View.VISIBLE);
                            productnamefive.setText(response.body().getUserRoles().get(4).getProduct_name());
                            descfive.setText(response.body().getUserRoles().get(4).getColor_count() + " Color");
                            pricefive.setText("\u20B9 " + response.body().getUserRoles().get(4).getAmount());
                            if (response.body().getUserRoles().get(4).getThumb().length() > 0) {
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(4).getThumb()).into(image5);
                            }
                            pid5 = response.body().getUserRoles().get(4).getPid();
                            pname5 = response.body().getUserRoles().get(4).getProduct_name();

                            if (response.body().getUserRoles().get(4).getGallery_array().size() >= 1) {
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(4).getGallery_array().get(0).getImage()).into(p13);
                            }

                            if (response.body().getUserRoles().get(4).getGallery_array().size() >= 2) {
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(4).getGallery_array().get(0).getImage()).into(p13);
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(4).getGallery_array().get(1).getImage()).into(p14);
                            }

                            if (response.body().getUserRoles().get(4).getGallery_array().size() >= 3) {
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(4).getGallery_array().get(0).getImage()).into(p13);
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(4).getGallery_array().get(1).getImage()).into(p14);
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(4).getGallery_array().get(2).getImage()).into(p15);
                            }

                        }


                        // Tile 6 uses entry index 5, image6 and slots p16 to p18. Entries past
                        // index 5 are left to the paged grid.
                        if (response.body().getUserRoles().size() >= 6) {
                            rel6.setVisibility(View.VISIBLE);
                            productnamesix.setText(response.body().getUserRoles().get(5).getProduct_name());
                            descsix.setText(response.body().getUserRoles().get(5).getColor_count() + " Color");
                            pricesix.setText("\u20B9 " + response.body().getUserRoles().get(5).getAmount());
                            if (response.body().getUserRoles().get(5).getThumb().length() > 0) {
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(5).getThumb()).into(image6);
                            }
                            pid6 = response.body().getUserRoles().get(5).getPid();
                            pname6 = response.body().getUserRoles().get(5).getProduct_name();

                            if (response.body().getUserRoles().get(5).getGallery_array().size() >= 1) {
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(5).getGallery_array().get(0).getImage()).into(p16);
                            }

                            if (response.body().getUserRoles().get(5).getGallery_array().size() >= 2) {
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(5).getGallery_array().get(0).getImage()).into(p16);
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(5).getGallery_array().get(1).getImage()).into(p17);
                            }

                            if (response.body().getUserRoles().get(5).getGallery_array().size() >= 3) {
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(5).getGallery_array().get(0).getImage()).into(p16);
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(5).getGallery_array().get(1).getImage()).into(p17);
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(5).getGallery_array().get(2).getImage()).into(p18);
                            }

                        }
                        progressDialog1.dismiss();
                    }
                    // "0" and "2" only close the dialog, so every tile stays hidden.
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
            }
        });
    }


    /**
     * PagerAdapter for the slider. Its own mListItem2 field hides the fragment's field of the same
     * name. Inside this class the name means the slide list passed in, which getslider builds as
     * mListItem3.
     */
    public class CustomPagerAdapter1 extends PagerAdapter {

        Context mContext;
        ArrayList<ProductItem> mListItem2;
        LayoutInflater mLayoutInflater;

        public CustomPagerAdapter1(Context context, ArrayList<ProductItem> listitem) {
            mContext = context;
            mListItem2 = listitem;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mListItem2.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated view itself as the page key, so identity
            // comparison is enough. The cast requires the root of guide_pager_item_three to be a
            // RelativeLayout.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching, then added to the container by hand. PagerAdapter
            // requires instantiateItem to add its page to the container.
            View itemView = mLayoutInflater.inflate(R.layout.guide_pager_item_three, container, false);

            ImageView imageView = (ImageView) itemView.findViewById(R.id.imgViewPager);
            Picasso.with(mContext).load(mListItem2.get(position).getImage()).into(imageView);
            // FIT_XY stretches each slide to fill the view, whatever its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Redirect type "1" opens the category list and "2" opens the product, with
                    // the slide's redirect element as the id. Other codes make the tap do nothing.
                    if (mListItem2.get(position).getRedirect_type().equals("1")) {
                        Intent i = new Intent(getContext(), ProductlistCategoryWise.class);
                        i.putExtra("category_id", mListItem2.get(position).getRedirect_element());
                        startActivity(i);
                    }

                    if (mListItem2.get(position).getRedirect_type().equals("2")) {
                        Intent i = new Intent(getContext(), ProductDetails.class);
                        i.putExtra("product_id", mListItem2.get(position).getRedirect_element());
                        startActivity(i);
                    }

                }
            });

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view returned by instantiateItem. It is cast to RelativeLayout,
            // like in isViewFromObject.
            container.removeView((RelativeLayout) object);
        }
    }

    /**
     * Product id used by banner1's click handler.
     */
    String bpid;

    /**
     * Target ids for banners two to six. getslider copies them from the first entry of each banner
     * list. They stay null until that reply arrives.
     */
    String redirect_element1;
    String redirect_element2;
    String redirect_element3;
    String redirect_element4;
    String redirect_element5;

    /**
     * The "0" default keeps the equals checks in the banner handlers from running on null before
     * the slider reply, and matches neither redirect branch.
     */
    String bannerredirect_type1 = "0";
    String bannerredirect_type2 = "0";
    String bannerredirect_type3 = "0";
    String bannerredirect_type4 = "0";
    String bannerredirect_type5 = "0";


    /**
     * On success "1" it builds the slider pages and starts the auto-scrolling pager. It then loads
     * the first entry of each of the five banner lists into banner2 to banner6 and records their
     * redirect fields. A banner is hidden when its list is empty or its URL is empty.
     */
    public void getslider() {
        ApiServiceHomeslider_Three service = RetroClient.getApiServiceHomeslider_Three();

        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
        Call<GetLoginDetail> resultCall = service.send(params);

        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        // Every banner area is made visible first. The checks below hide each one
                        // again when its data is missing.
                        pagerrel.setVisibility(View.VISIBLE);
                        banner2.setVisibility(View.VISIBLE);
                        banner3.setVisibility(View.VISIBLE);
                        banner4.setVisibility(View.VISIBLE);
                        banner5.setVisibility(View.VISIBLE);
                        banner6.setVisibility(View.VISIBLE);
                        relb2.setVisibility(View.VISIBLE);
                        // Each slide carries its banner URL and its redirect type and element.
                        // CustomPagerAdapter1 reads them per page.
                        mListItem3 = new ArrayList<>();
                        mListItem3.clear();

                        for (int i = 0; i < response.body().getSlider_array().size(); i++) {


                            ProductItem p = new ProductItem();
                            p.setImage(response.body().getSlider_array().get(i).getBanner());
                            p.setRedirect_type(response.body().getSlider_array().get(i).getRedirect_type());
                            p.setRedirect_element(response.body().getSlider_array().get(i).getRedirect_element());
                            mListItem3.add(p);
                        }

                        // Only the work that needs a context is skipped when detached. The
                        // visibility changes above have already been applied.
                        if (getContext() != null) {

                            // A 2500 ms auto-scroll interval is set before startAutoScroll. With
                            // zero slides the whole pager block is hidden, and the indicator is
                            // never bound.
                            if (response.body().getSlider_array().size() >= 1) {

                                CustomPagerAdapter1 mCustomPagerAdapter1 = new CustomPagerAdapter1(getContext(), mListItem3);
                                mViewPager1.setAdapter(mCustomPagerAdapter1);
                                mViewPager1.setInterval(2500);
                                mViewPager1.startAutoScroll();

                                // The indicator is bound after the adapter is set, so it reads the
                                // page count of the adapter just attached.
                                CirclePageIndicator mIndicator = (CirclePageIndicator) rootView.findViewById(R.id.indicator);
                                mIndicator.setViewPager(mViewPager1);
                            } else {

                                pagerrel.setVisibility(View.GONE);
                            }

                            // relb2 follows banner2 only: it hides when banner list one is empty
                            // or its first URL is empty. The other banners have no such container.
                            if (response.body().getBanner1().size() > 0) {
                                if (response.body().getBanner1().get(0).getBanner().length() > 0) {
                                    Picasso.with(getContext()).load(response.body().getBanner1().get(0).getBanner()).into(banner2);
                                    redirect_element1 = response.body().getBanner1().get(0).getRedirect_element();
                                    bannerredirect_type1 = response.body().getBanner1().get(0).getRedirect_type();

                                } else {
                                    banner2.setVisibility(View.GONE);
                                    relb2.setVisibility(View.GONE);
                                }
                            }
                            else
                                {
                                banner2.setVisibility(View.GONE);
                                    relb2.setVisibility(View.GONE);
                            }

                            // Banner list two drives banner3. Only its first entry is used.
                            if (response.body().getBanner2().size() > 0) {
                                if (response.body().getBanner2().get(0).getBanner().length() > 0) {
                                    Picasso.with(getContext()).load(response.body().getBanner2().get(0).getBanner()).into(banner3);
                                    redirect_element2 = response.body().getBanner2().get(0).getRedirect_element();
                                    bannerredirect_type2 = response.body().getBanner2().get(0).getRedirect_type();
                                } else {
                                    banner3.setVisibility(View.GONE);
                                }
                            }
                            else
                                {
                                banner3.setVisibility(View.GONE);
                                }

                            // Banner list three drives banner4 in the same way.
                            if (response.body().getBanner3().size() > 0) {
                                if (response.body().getBanner3().get(0).getBanner().length() > 0) {
                                    Picasso.with(getContext()).load(response.body().getBanner3().get(0).getBanner()).into(banner4);
                                    redirect_element3 = response.body().getBanner3().get(0).getRedirect_element();
                                    bannerredirect_type3 = response.body().getBanner3().get(0).getRedirect_type();
                                } else {
                                    banner4.setVisibility(View.GONE);
                                }
                            }
                            else
                                {
                                    banner4.setVisibility(View.GONE);
                                }

                            // Banner list four drives banner5.
                            if (response.body().getBanner4().size() > 0) {
                                if (response.body().getBanner4().get(0).getBanner().length() > 0) {
                                    Picasso.with(getContext()).load(response.body().getBanner4().get(0).getBanner()).into(banner5);
                                    redirect_element4 = response.body().getBanner4().get(0).getRedirect_element();
                                    bannerredirect_type4 = response.body().getBanner4().get(0).getRedirect_type();
                                } else {
                                    banner5.setVisibility(View.GONE);
                                }
                            }
                            else
                                {
                                banner5.setVisibility(View.GONE);
                                }


                            // Banner list five drives banner6.
                            if (response.body().getBanner5().size() > 0) {
                                if (response.body().getBanner5().get(0).getBanner().length() > 0) {
                                    Picasso.with(getContext()).load(response.body().getBanner5().get(0).getBanner()).into(banner6);
                                    redirect_element5 = response.body().getBanner5().get(0).getRedirect_element();
                                    bannerredirect_type5 = response.body().getBanner5().get(0).getRedirect_type();
                                } else {
                                    banner6.setVisibility(View.GONE);
                                }
                            }
                            else
                                {
                                banner6.setVisibility(View.GONE);
                                }


                        }
                    }
                    // "0" hides the slider and all five banners along with relb2. "2" leaves them
                    // as they are.
                    if (response.body().getSuccess().equals("0")) {
                        pagerrel.setVisibility(View.GONE);
                        banner2.setVisibility(View.GONE);
                        relb2.setVisibility(View.GONE);
                        banner3.setVisibility(View.GONE);
                        banner4.setVisibility(View.GONE);
                        banner5.setVisibility(View.GONE);
                        banner6.setVisibility(View.GONE);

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
     * Deal carousel adapter with a live countdown. It remembers every holder it has bound, so the
     * one-second timer can refresh their text without rebinding.
     */
    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        public List<ProductItem> lst;
        /**
         * Holders are only added, never removed. Its size is therefore bounded by how many holders
         * the RecyclerView creates.
         */
        private final List<ViewHolder> lstHolders;
        /**
         * Created with the Adapter in the Retrofit callback on the main thread. The Timer thread
         * posts to it, so the text updates run on the main thread.
         */
        private Handler mHandler = new Handler();
        private Timer tmr;

        private Context context;

        public Adapter(List<ProductItem> lst, Context context) {
            this.lst = lst;
            this.context = context;
            lstHolders = new ArrayList<>();
            startUpdateTimer();
        }

        // Refreshes the countdown of every bound deal once per second
        private void startUpdateTimer() {
            // First tick after 1000 ms, then one every 1000 ms. The task only posts, so no view is
            // touched from the Timer thread.
            tmr = new Timer();
            tmr.schedule(new TimerTask() {
                @Override
                public void run() {
                    mHandler.post(updateRemainingTimeRunnable);
                }
            }, 1000, 1000);
        }

        private Runnable updateRemainingTimeRunnable = new Runnable() {
            @Override
            public void run() {
                synchronized (lstHolders) {

                    Date now = new Date();
                    // The current time is formatted to text and parsed back in
                    // updateTimeRemaining. This drops milliseconds, so the countdown works in
                    // whole seconds.
                    SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                    String strDate = sdfDate.format(now);
                    for (ViewHolder holder : lstHolders) {
                        holder.updateTimeRemaining(strDate);
                    }
                }
            }
        };

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every card comes from deal_pager_item, which must contain views with ids day and
            // banner1.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.deal_pager_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // setData already refreshes the countdown once. The holder is then registered for the
            // timer, and the text is refreshed again with a fresh timestamp.
            holder.setData(lst.get(position));
            synchronized (lstHolders) {
                // A recycled holder bound again is not added twice, so each holder is updated at
                // most once per tick.
                if (!lstHolders.contains(holder)) {
                    lstHolders.add(holder);
                }
            }

            Date now = new Date();
            SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            String strDate = sdfDate.format(now);
            holder.updateTimeRemaining(strDate);
        }

        @Override
        public int getItemCount() {
            return lst.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            public TextView textViewName;
            public TextView tvTimeRemaining;
            public ImageView imageView;
            ProductItem mModel;

            public ViewHolder(View itemView) {
                super(itemView);
                // tvTimeRemaining and textViewName both look up R.id.day, so they are the same
                // TextView. The "jordan" text set in setData is replaced by the countdown in the
                // same call.
                this.tvTimeRemaining = (TextView) itemView.findViewById(R.id.day);
                this.textViewName = (TextView) itemView.findViewById(R.id.day);
                // Each card's image comes from the banner1 id inside the item layout, not from the
                // fragment's banner1.
                this.imageView = (ImageView) itemView.findViewById(R.id.banner1);
            }


            public void setData(ProductItem item) {
                mModel = item;
                textViewName.setText("jordan");
                Picasso.with(context).load(mModel.getImage()).into(imageView);
                // A new listener is set on each bind. It reads mModel when tapped, so it opens the
                // product currently bound to this holder.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(getContext(), ProductDetails.class);
                        i.putExtra("product_id", mModel.getPid());
                        startActivity(i);
                    }
                });


                Date now = new Date();
                SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                String strDate = sdfDate.format(now);
                updateTimeRemaining(strDate);
            }

            /**
             * Parses now and the deal's end time with the same pattern in the device's default
             * time zone. diff is the remaining milliseconds. A deal ending 90 seconds from now
             * gives diff 90,000. An end time not in "yyyy-MM-dd HH:mm:ss" form throws
             * ParseException, which is printed.
             */
            public void updateTimeRemaining(String currentTime) {
                String oldTime = "", NewTime = "";
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                oldTime = currentTime;
                // Reads the expirationTime field that getdealpager filled through
                // setExpirationTime.
                NewTime = mModel.expirationTime;
                try {

                    Date oldDate = formatter.parse(oldTime);
                    Date newDate = formatter.parse(NewTime);

                    oldLong = oldDate.getTime();
                    NewLong = newDate.getTime();

                    diff = NewLong - oldLong;


                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Worked example: millis 93,784,000 splits into 1 day (86,400,000), 2 hours
                // (7,200,000), 3 minutes (180,000) and 4 seconds (4,000), and shows as "1 D : 2 H
                // : 3 M : 4 S". Each field after days is what is left after the larger unit, so
                // hours stay in 0..23 and minutes and seconds in 0..59. The last field counts
                // seconds.
                long millis = diff;
                // A diff of zero or below, meaning the deal's end has been reached, shows
                // "Expired!!" instead of the countdown.
                if (millis > 0) {
                    String hms = TimeUnit.MILLISECONDS.toDays(millis) + " D  :  "
                            + (TimeUnit.MILLISECONDS.toHours(millis) - TimeUnit.DAYS
                            .toHours(TimeUnit.MILLISECONDS.toDays(millis)))
                            + " H  :  " + (TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS
                            .toMinutes(TimeUnit.MILLISECONDS.toHours(millis)))
                            + " M  :  " + (TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES
                            .toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))) + " S";

                    tvTimeRemaining.setText(hms);
                } else {
                    tvTimeRemaining.setText("Expired!!");
                }
            }
        }
    }

    /**
     * Category grid adapter. Each card shows a name and a thumbnail, and opens
     * ProductlistCategoryWise with that category's id and name.
     */
    public class HLVAdapter extends RecyclerView.Adapter<HLVAdapter.ViewHolder> {

        Context context;
        ArrayList<ProductItem> mToppingListItem;

        public HLVAdapter(Context context, ArrayList<ProductItem> mToppingListItem) {
            this.context = context;
            this.mToppingListItem = mToppingListItem;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_item_home_three, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            // The name uses the fragment's bold font. Picasso loads with the fragment's context,
            // not the adapter's context field.
            viewHolder.tvSpecies.setText(mToppingListItem.get(i).getCategory_name());
            viewHolder.tvSpecies.setTypeface(font1);
            Picasso.with(getContext()).load(mToppingListItem.get(i).getThumb()).into(viewHolder.imgThumbnail);

            // The listener is replaced on every bind. It reads the item at the position reported
            // by the holder when clicked, not at bind time.
            viewHolder.setClickListener(new ItemClickListener() {
                @Override
                public void onClick(View view, int position, boolean isLongClick) {
                    Intent i = new Intent(getContext(), ProductlistCategoryWise.class);
                    i.putExtra("category_id", mToppingListItem.get(position).getCategory_id());
                    i.putExtra("category_name", mToppingListItem.get(position).getCategory_name());
                    startActivity(i);
                }
            });

        }

        @Override
        public int getItemCount() {
            return mToppingListItem.size();
        }

        /**
         * Both short and long presses are sent to the same ItemClickListener, told apart by the
         * isLongClick flag. The listener here ignores that flag, so both open the category.
         */
        public class ViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener, View.OnLongClickListener {
            public ImageView imgThumbnail;
            public TextView tvSpecies;
            private ItemClickListener clickListener;

            public ViewHolder(View itemView) {
                super(itemView);
                imgThumbnail = (ImageView) itemView.findViewById(R.id.img_thumbnail);
                tvSpecies = (TextView) itemView.findViewById(R.id.tv_species);
                itemView.setOnClickListener(this);
                itemView.setOnLongClickListener(this);
            }

            public void setClickListener(ItemClickListener itemClickListener) {
                this.clickListener = itemClickListener;
            }

            @Override
            public void onClick(View view) {
                // clickListener is set in onBindViewHolder, which runs before the view can be
                // shown and tapped.
                clickListener.onClick(view, getPosition(), false);
            }

            @Override
            public boolean onLongClick(View view) {
                clickListener.onClick(view, getPosition(), true);
                // Returning true consumes the long press, so it does not also fire a normal click.
                return true;
            }
        }

    }

    /**
     * Adapter for the paged all-products grid. Each card shows the name, the price and the
     * thumbnail. Up to three gallery images are loaded into the card but kept hidden. Images that
     * are null are not requested.
     */
    public class SolventRecyclerViewAdapter extends RecyclerView.Adapter<SolventViewHoldersThree> {
        private ArrayList<ProductItem> itemList;
        private Context context;
        /**
         * This field hides the fragment's mLayoutManager1. It is taken from
         * recycler_view_allproduct at construction, so the adapter must be created after
         * onCreateView has given that view its layout manager.
         */
        final RecyclerView.LayoutManager mLayoutManager1;


        public SolventRecyclerViewAdapter(Context context, ArrayList<ProductItem> itemList) {
            this.itemList = itemList;
            this.context = context;
            mLayoutManager1 = recycler_view_allproduct.getLayoutManager();
        }

        @Override
        public SolventViewHoldersThree onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the layout_ attributes of the item's root view are
            // not applied.
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item_theame_two_fix, null);
            SolventViewHoldersThree rcv = new SolventViewHoldersThree(layoutView);
            return rcv;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onBindViewHolder(final SolventViewHoldersThree holder, final int position) {

            holder.productnameone.setTypeface(font);
            holder.txtamount.setTypeface(font);

            holder.productnameone.setText(itemList.get(position).getProduct_name());
            holder.txtamount.setText("\u20B9 " + itemList.get(position).getAmount());

            // The color row is hidden on every card.
            holder.colrel.setVisibility(View.GONE);

            if(itemList.get(position).getImage()!=null)
            {
                Picasso.with(getContext()).load(itemList.get(position).getImage()).into(holder.p1);
            }

            if(itemList.get(position).getImage2()!=null)
            {
                Picasso.with(getContext()).load(itemList.get(position).getImage2()).into(holder.p2);
            }

            if(itemList.get(position).getImage3()!=null)
            {
                Picasso.with(getContext()).load(itemList.get(position).getImage3()).into(holder.p3);
            }

            // The thumbnail is loaded unconditionally and is the image that stays visible on the
            // card.
            Picasso.with(getContext()).load(itemList.get(position).getThumb()).into(holder.imageView);

            holder.p1.setVisibility(View.GONE);
            holder.p2.setVisibility(View.GONE);
            holder.p3.setVisibility(View.GONE);




            // The click uses the position captured at bind time, which matches the item while the
            // list is only appended to.
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent i=new Intent(getContext(), ProductDetails.class);
                    i.putExtra("product_id", itemList.get(position).getPid());
                    i.putExtra("product_name",itemList.get(position).getProduct_name());
                    startActivity(i);
                }
            });
        }

        @Override
        public int getItemCount() {
            return itemList.size();
        }

        /**
         * Returns the adapter position of the first child that is at least partly on screen, or
         * NO_POSITION when none is. The scan runs through the children in order.
         */
        public int findFirstVisibleItemPosition() {
            final View child = findOneVisibleChild(0, mLayoutManager1.getChildCount(), false, true);
            return child == null ? RecyclerView.NO_POSITION : recycler_view_allproduct.getChildAdapterPosition(child);
        }


        /**
         * Like the method above, but only a fully visible child counts.
         */
        public int findFirstCompletelyVisibleItemPosition() {
            final View child = findOneVisibleChild(0, mLayoutManager1.getChildCount(), true, false);
            return child == null ? RecyclerView.NO_POSITION : recycler_view_allproduct.getChildAdapterPosition(child);
        }


        /**
         * Scans the children from last to first and returns the first one that is at least partly
         * visible.
         */
        public int findLastVisibleItemPosition() {
            final View child = findOneVisibleChild(mLayoutManager1.getChildCount() - 1, -1, false, true);
            return child == null ? RecyclerView.NO_POSITION : recycler_view_allproduct.getChildAdapterPosition(child);
        }


        /**
         * Scans from last to first for a fully visible child. It returns NO_POSITION if every
         * child is cut off or there are no children.
         */
        public int findLastCompletelyVisibleItemPosition() {
            final View child = findOneVisibleChild(mLayoutManager1.getChildCount() - 1, -1, true, false);
            return child == null ? RecyclerView.NO_POSITION : recycler_view_allproduct.getChildAdapterPosition(child);
        }


        /**
         * A child counts as visible when its decorated span overlaps start..end. With
         * completelyVisible it must lie inside that range. If it only overlaps and
         * acceptPartiallyVisible is set, the first such child is kept as a fallback. Example with
         * start 0 and end 1000: a child spanning 900 to 1100 is skipped by (true,false) but
         * returned by (true,true) if no child fits fully.
         */
        View findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible,
                                 boolean acceptPartiallyVisible) {
            OrientationHelper helper;
            if (mLayoutManager1.canScrollVertically()) {
                helper = OrientationHelper.createVerticalHelper(mLayoutManager1);
            } else {
                helper = OrientationHelper.createHorizontalHelper(mLayoutManager1);
            }

            final int start = helper.getStartAfterPadding();
            final int end = helper.getEndAfterPadding();
            // Direction comes from the bounds. From childCount-1 to -1 it steps backwards. With no
            // children, from -1 to -1 the loop never runs and null is returned.
            final int next = toIndex > fromIndex ? 1 : -1;
            View partiallyVisible = null;
            for (int i = fromIndex; i != toIndex; i += next) {
                final View child = mLayoutManager1.getChildAt(i);
                final int childStart = helper.getDecoratedStart(child);
                final int childEnd = helper.getDecoratedEnd(child);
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
            return partiallyVisible;
        }
    }

    /**
     * Count of deals received, used by getdealpager to decide whether the carousel auto-scrolls.
     */
    int dealcount = 0;

    /**
     * Loads the first product page at the current page offset and shows it in the two-column grid.
     * It then attaches the scroll listener that asks loadData for the following pages. A
     * SpotsDialog stays up until the reply or failure.
     */
    public void loadAllProducts() {
        final android.app.AlertDialog progressDialog1 = new SpotsDialog(getContext(), R.style.Customthree);
        progressDialog1.show();
        ApiServiceAllProductList service = RetroClient.getApiServiceAllProductList();
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
        // page travels as text, like vid. On the first call it is "0".
        params.put("page", toRequestBody(String.valueOf(page)));
        Call<GetLoginDetail> resultCall = service.send(params);

        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        // The offset advances by 50 on every success reply, even when no more than
                        // six items come back and no grid is built.
                        page = page+ 50;
                        // A fresh list that rcAdapter will hold. loadData appends later pages to
                        // this same list.
                        mListItem1 = new ArrayList<>();
                        mListItem1.clear();
                        // The first six products are already shown in the fixed tiles above
                        if (response.body().getUserRoles().size() > 6) {

                            // Starts at index 6. A page of 50 entries gives 44 grid cards, and a
                            // page of six or fewer gives no grid and no scroll listener.
                            for (int i = 6; i < response.body().getUserRoles().size(); i++) {
                                ProductItem p = new ProductItem();
                                p.setPid(response.body().getUserRoles().get(i).getPid());
                                p.setProduct_name(response.body().getUserRoles().get(i).getProduct_name());
                                p.setThumb(response.body().getUserRoles().get(i).getThumb());
                                p.setAmount(response.body().getUserRoles().get(i).getAmount());
                                // The color count is stored through setColor. The card hides the
                                // color row anyway.
                                p.setColor(response.body().getUserRoles().get(i).getColor_count());
                                // The same cumulative checks as the fixed tiles. An item with one
                                // gallery image leaves image2 and image3 null, and the adapter
                                // skips those loads.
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
                            rcAdapter = new SolventRecyclerViewAdapter(getContext(), mListItem1);
                            recycler_view_allproduct.setAdapter(rcAdapter);

                            // Loads the next page once the scroll view reaches its bottom
                            mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                                @Override
                                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                                    // The last child of the scroll view holds all the content.
                                    // scrollY reaching its height minus the view's height means
                                    // the bottom is reached. For example, 3000 px of content in a
                                    // 1000 px view triggers at scrollY 2000 or more, but only
                                    // while scrolling down.
                                    if (v.getChildAt(v.getChildCount() - 1) != null) {
                                        if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) && scrollY > oldScrollY) {
                                            visibleItemCount = mLayoutManager1.getChildCount();
                                            totalItemCount = mLayoutManager1.getItemCount();
                                            firstVisibleItem = mLayoutManager1.findFirstVisibleItemPosition();

                                            // isLoading allows only one page request in flight at
                                            // a time. It is set here and cleared by a successful
                                            // reply or a failed call in loadData.
                                            if (isLoading == false) {
                                                // Requests the next page when the first visible
                                                // position plus the visible count reaches the total.
                                                // With 44 items, first 40 and 4 visible, 44 >= 44
                                                // fires.
                                                if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                                                    isLoading = true;
                                                    loadData(page);

                                                }
                                            }
                                        }
                                    }
                                }
                            });
                            progressDialog1.dismiss();
                        }
                        progressDialog1.dismiss();
                    }
                    // "0" and "2" only close the dialog, so the grid and scroll listener are not
                    // created.
                    if (response.body().getSuccess().equals("0")) {
                        progressDialog1.dismiss();
                    }
                    if (response.body().getSuccess().equals("2")) {
                        progressDialog1.dismiss();
                    }
                } else {
                    // Non-200 statuses close the dialog and leave page unchanged.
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
     * Appends the page at offset page1 to mListItem1 and refreshes the grid. Unlike the first
     * page, no items are skipped. isLoading is reset on success "1", another HTTP status and a
     * failed call, so a "0" or "2" reply leaves further page loads switched off.
     */
    private void loadData(int page1) {
        final android.app.AlertDialog progressDialog1 = new SpotsDialog(getContext(), R.style.Customthree);
        progressDialog1.show();
        ApiServiceAllProductList service = RetroClient.getApiServiceAllProductList();
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
        // Sends page1, the value of page when the scroll listener fired. The success reply then
        // advances the shared page field itself.
        params.put("page", toRequestBody(String.valueOf(page1)));
        Call<GetLoginDetail> resultCall = service.send(params);

        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        page = page + 50;
                        // Unlike the first page, every entry from index 0 is kept.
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
                            // Appends to the list rcAdapter holds. notifyDataSetChanged below then
                            // redraws the whole grid with the new items.
                            mListItem1.add(p);
                        }
                        rcAdapter.notifyDataSetChanged();
                        isLoading = false;
                        progressDialog1.dismiss();
                    }
                    if (response.body().getSuccess().equals("0")) {
                        progressDialog1.dismiss();
                    }
                    if (response.body().getSuccess().equals("2")) {
                        progressDialog1.dismiss();
                    }
                } else {
                    isLoading = false;
                    progressDialog1.dismiss();
                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                isLoading = false;
                progressDialog1.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Stops the work that would otherwise keep running after the view is gone: the carousel
        // runnable and the countdown Timer.
        super.onDestroyView();
        if (handler != null) {
            // Removes the pending auto-scroll step. Since the runnable reschedules only when it
            // runs, this ends the loop.
            handler.removeCallbacks(runnable);
        }
        // instanceof is false while adapter is null, so nothing is cancelled when the deal reply
        // never arrived.
        if (adapter instanceof Adapter) {
            ((Adapter) adapter).tmr.cancel();
        }
    }

    @Override
    public void takeScreenShot() {

    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Wraps a string as a text/plain request body. Every "vid" and "page" value sent by this class
     * goes through it.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

}
