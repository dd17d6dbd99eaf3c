/*
 * Builds a shop home screen from seven asynchronous Retrofit requests that onCreateView fires once
 * it has looked up every view and attached every click listener. Each callback fills its own
 * section: a deal carousel with live countdowns, a category strip, a best-seller strip, an
 * auto-scrolling slider with five fixed banners, two blocks of four fixed products, and a
 * two-column grid that pages in more products as the outer scroll view reaches its end. Callbacks
 * store ids and redirect targets in fields, and the click listeners read those fields only when
 * tapped. The fields page and isLoading link loadAllProducts, the scroll listener and loadData.
 * The deal callback starts a Handler loop and a Timer, and onDestroyView stops both.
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
import android.support.v7.widget.RecyclerView;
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
import com.evtevio.Timesofstyles.Api.ApiServiceHomeProduct_bestseller_theame_two;
import com.evtevio.Timesofstyles.Api.ApiServiceHomeProduct_theame_two_one;
import com.evtevio.Timesofstyles.Api.ApiServiceHomeProduct_theame_two_two;
import com.evtevio.Timesofstyles.Api.ApiServiceHomeslider_theame_two;
import com.evtevio.Timesofstyles.ApiModel.GetGalleryDetail;
import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.ApiModel.ProductItem;
import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.DetailsView.ProductDetails;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
import com.evtevio.Timesofstyles.activity.Holders.SolventViewHolders;
import com.evtevio.Timesofstyles.activity.OtherLib.RoundedImageView;
import com.evtevio.Timesofstyles.activity.ProductCategoryWise.ProductlistCategoryWise;
import com.evtevio.Timesofstyles.activity.ProductCategoryWise.ProductlistCategoryWise_theame_two;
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

public class ContentFragment_theame_two extends Fragment implements ScreenShotable {
    public static final String CLOSE = "Close";
    public static final String HOME = "Home";
    public static final String PROFILE = "Profile";
    public static final String CART = "Cart";
    public static final String WATCHLIST = "WatchList";
    public static final String LOGOUT = "Log Out";

    private View containerView;
    /**
     * Layout resource id passed to newInstance and read back in onCreate under the key
     * Integer.class.getName().
     */
    protected int res;
    private Bitmap bitmap;
    View rootView;
    protected ImageView mImageView;
    TextView tv;
    AutoScrollViewPager mViewPager1;
    AutoScrollViewPager mListItem1;
    /**
     * Gallery thumbnails for the eight fixed product slots, three per slot. Slot n uses p(3n-2) to
     * p(3n). For example, the sixth slot (rel6) uses p16, p17 and p18.
     */
    RoundedImageView p1,p2,p3,p4,p5,p6,p7,p8,p9,p10,p11,p12,p13,p14,p15,p16,p17,p18,p19,p20,p21,p22,p23,p24;
    /**
     * Names for the eight fixed slots. getProduct fills 1 to 4 and getProducttwo fills 5 to 8. The
     * rel listeners read them at click time, so a tap before the response arrives sends a null
     * extra.
     */
    String pname1,pname2,pname3,pname4,pname5,pname6,pname7,pname8;
    /**
     * Product ids for the same eight slots, filled and read in the same way as the names above.
     */
    String pid1,pid2,pid3,pid4,pid5,pid6,pid7,pid8;
    /**
     * rel1 to rel8 are the tappable fixed product cards. pager1 wraps the slider and is hidden
     * when the slider response has no slides or reports "0".
     */
    RelativeLayout rel1,rel2,rel3,rel4,rel5,rel6,rel7,rel8,pager1;
    ImageView image1,image2,image3,image4,image5,image6,image7,image8;
    TextView productnameone,productnametwo,productnamethree,productnamefour,productnamefive,productnamesix,productnameseven,productnameeight;
    TextView descone,desctwo,descthree,descfour,descfive,descsix,descseven,desceight;
    TextView priceone,pricetwo,pricethree,pricefour,pricefive,pricesix,priceseven,priceeight;
    RecyclerView mRecyclerView,recycler_view1,recycler_view_allproduct;
    GridLayoutManager mLayoutManager1;
    RecyclerView.LayoutManager mLayoutManager,mLayoutManagerdeal;
    RecyclerView.Adapter mAdapter,adapter;
    LinearLayout newaa;
    View v2;
    /**
     * Theme code read from the session in onCreateView. The default "1" is restored when the
     * session holds no value.
     */
    String Theame = "1";
    RecyclerView  mRecyclerViewdeal;
    ArrayList<ProductItem> mListItem2;
    ArrayList<ProductItem> mListItem3;
    ArrayList<ProductItem> mListItem4;
    ArrayList<ProductItem> mListItem11;
    ImageView banner1,banner2,banner3,banner4,banner5,banner6;
    /**
     * Redirect types for the five lower banners. They start at "0", so a tap before getslider has
     * stored a real type matches neither "1" nor "2" and does nothing. bpid is the product id that
     * the banner1 listener sends.
     */
    String bannerredirect_type1 = "0",bannerredirect_type2="0",bannerredirect_type3="0",bannerredirect_type4="0",bannerredirect_type5="0",bpid;
    /**
     * Redirect targets for the same banners: a category id when the matching type is "1", a
     * product id when it is "2".
     */
    String redirect_element1,redirect_element2,redirect_element3,redirect_element4,redirect_element5;
    TextView tvEventStart,txtDay,txtMinute,txtSecond,tct;
    /**
     * The handler and runnable drive the deal carousel's auto scroll. Both stay null unless a deal
     * response has more than one item, which is why onDestroyView null-checks them.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Refers to the Timer most recently started by an Adapter constructor, so that onDestroyView
     * can cancel it.
     */
    private Timer dealTimer;
    /**
     * Set before loadData runs and cleared when it returns, so repeated scroll events at the
     * bottom start only one page request at a time.
     */
    boolean isLoading;
    /**
     * Scratch values written by the scroll listener from the grid's layout manager on each
     * bottom-reached event.
     */
    int visibleItemCount, totalItemCount, firstVisibleItem;
    int pastVisibleItems;
    LinearLayout dealll;
    ArrayList<String> alName;
    ArrayList<Integer> alImage;
    SolventRecyclerViewAdapter rcAdapter;
    /**
     * Backing list for the deal carousel. It is created in onCreateView before any request, and
     * each successful deal response appends to it.
     */
    private List<ProductItem> lst;
    /**
     * Offset sent as the "page" form field. It starts at 0 and grows by 50 after each successful
     * loadAllProducts or loadData response, so requests carry 0, 50, 100 and so on.
     */
    int page=0;
    StaggeredGridLayoutManager gaggeredGridLayoutManager;
    NestedScrollView mNestedScrollView;
    /**
     * Scratch values for the countdown, shared by all deal view holders. diff is the end time
     * minus the current time in milliseconds.
     */
    long NewLong,oldLong,diff;
    /**
     * Number of deal items received so far. A value above 1 turns on the carousel's auto scroll.
     */
    int dealcount=0;
    Typeface font;
    /**
     * Factory that packs resId into the arguments. onCreate reads the arguments without a null
     * check, so an instance built any other way fails there.
     */
    public static ContentFragment_theame_two newInstance(int resId) {
        ContentFragment_theame_two contentFragment = new ContentFragment_theame_two();
        Bundle bundle = new Bundle();
        bundle.putInt(Integer.class.getName(), resId);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        containerView = view.findViewById(R.id.container);
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending auto-scroll step before the views go away. Without this, the
        // runnable would keep reposting itself and scrolling a detached RecyclerView every 5
        // seconds.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        // Stops the once-a-second countdown ticks. Only the latest Timer is reachable through this
        // field.
        if (dealTimer != null) {
            dealTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the id stored by newInstance. getArguments() returns null if the fragment was
        // created without it.
        res = getArguments().getInt(Integer.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main_theame_two, container, false);
        // Loaded once per view creation. HLVAdapterproduct's holders also read this field, so it
        // must be set before any request is enqueued, as it is here.
        font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");
        // Replaces the process-wide default handler for uncaught exceptions on every thread, and
        // does so again each time this view is created.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(
                getContext()));
        SessionManager theame = new SessionManager(getContext());
        // Takes the "theam" entry from the session's theme map. A null entry becomes "1". The two
        // equals branches assign the value the string already has, so any other non-null value,
        // such as "3", is kept as it is.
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


        // Horizontal list that getloadcategory fills with categories.
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        // setHasFixedSize lets the RecyclerView skip re-measuring itself when its adapter's
        // contents change.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Horizontal deal carousel that getdealpager fills and the auto-scroll runnable moves.
        mRecyclerViewdeal = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mRecyclerViewdeal.setHasFixedSize(true);
        mLayoutManagerdeal = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerViewdeal.setLayoutManager(mLayoutManagerdeal);

        // Horizontal best-seller strip that loadBestSellers fills.
        recycler_view1 = (RecyclerView) rootView.findViewById(R.id.recycler_view1);
        recycler_view1.setHasFixedSize(true);
        // A RecyclerView cannot share a LayoutManager, so a new one is built here. The field now
        // refers to this list's manager, while the category list keeps the earlier instance.
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recycler_view1.setLayoutManager(mLayoutManager);

        // Slider that getslider gives its adapter, interval and indicator.
        mViewPager1 = (AutoScrollViewPager) rootView.findViewById(R.id.view_pager);
      // Static heading views that are only given the font below. They are final locals because
      // nothing outside this method uses them.
      final  TextView a = (TextView) rootView.findViewById(R.id.a);
       final TextView b = (TextView) rootView.findViewById(R.id.b);
       final TextView c = (TextView) rootView.findViewById(R.id.c);
       final TextView d = (TextView) rootView.findViewById(R.id.d);
        final TextView txta = (TextView) rootView.findViewById(R.id.txta);
       final TextView txtb = (TextView) rootView.findViewById(R.id.txtb);

            banner1 = (ImageView) rootView.findViewById(R.id.banner1);
            banner2 = (ImageView) rootView.findViewById(R.id.banner2);
            banner3 = (ImageView) rootView.findViewById(R.id.banner3);
            banner4 = (ImageView) rootView.findViewById(R.id.banner4);
            banner5 = (ImageView) rootView.findViewById(R.id.banner5);
            banner6 = (ImageView) rootView.findViewById(R.id.banner6);
        txtDay= (TextView) rootView.findViewById(R.id.day);
        tct = (TextView) rootView.findViewById(R.id.tct);
            txtDay.setTypeface(font);
            tct.setTypeface(font);
        // Always opens product details with bpid, whatever getslider returned.
        banner1.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(getContext(), ProductDetails.class);
                    i.putExtra("product_id",bpid);
                    startActivity(i);
                }
            });
            // Banner views are offset by one from the banner data: banner2 uses redirect_element1
            // and bannerredirect_type1, which come from getBanner1. Type "1" opens the category
            // list and type "2" opens the product, and any other type does nothing.
            banner2.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    if (bannerredirect_type1.equals("1")) {
                        Intent i = new Intent(getContext(), ProductlistCategoryWise_theame_two.class);
                        i.putExtra("category_id", redirect_element1);
                        startActivity(i);
                    }
                    if (bannerredirect_type1.equals("2")) {
                        Intent i = new Intent(getContext(), ProductDetails.class);
                        i.putExtra("product_id",redirect_element1);
                        startActivity(i);
                    }
                }
            });
            // Same dispatch for banner3, using the fields that getslider fills from getBanner2.
            banner3.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    if (bannerredirect_type2.equals("1")) {
                        Intent i = new Intent(getContext(), ProductlistCategoryWise_theame_two.class);
                        i.putExtra("category_id", redirect_element2);
                        startActivity(i);
                    }
                    if (bannerredirect_type2.equals("2")) {
                        Intent i = new Intent(getContext(), ProductDetails.class);
                        i.putExtra("product_id",redirect_element2);
                        startActivity(i);
                    }
                }
            });
            // Same dispatch for banner4, using the fields filled from getBanner3.
            banner4.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    if (bannerredirect_type3.equals("1")) {
                        Intent i = new Intent(getContext(), ProductlistCategoryWise_theame_two.class);
                        i.putExtra("category_id", redirect_element3);
                        startActivity(i);
                    }
                    if (bannerredirect_type3.equals("2")) {
                        Intent i = new Intent(getContext(), ProductDetails.class);
                        i.putExtra("product_id",redirect_element3);
                        startActivity(i);
                    }
                }
            });
            // Same dispatch for banner5, using the fields filled from getBanner4.
            banner5.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    if (bannerredirect_type4.equals("1")) {
                        Intent i = new Intent(getContext(), ProductlistCategoryWise_theame_two.class);
                        i.putExtra("category_id", redirect_element4);
                        startActivity(i);
                    }
                    if (bannerredirect_type4.equals("2")) {
                        Intent i = new Intent(getContext(), ProductDetails.class);
                        i.putExtra("product_id",redirect_element4);
                        startActivity(i);
                    }
                }
            });
            // Same dispatch for banner6, using the fields filled from getBanner5.
            banner6.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    if (bannerredirect_type5.equals("1")) {
                        Intent i = new Intent(getContext(), ProductlistCategoryWise_theame_two.class);
                        i.putExtra("category_id", redirect_element5);
                        startActivity(i);
                    }if (bannerredirect_type5.equals("2")) {
                        Intent i = new Intent(getContext(), ProductDetails.class);
                        i.putExtra("product_id",redirect_element5);
                        startActivity(i);
                    }
                }
            });

        image1 = (ImageView) rootView.findViewById(R.id.image1);
        image2 = (ImageView) rootView.findViewById(R.id.image2);
        image3 = (ImageView) rootView.findViewById(R.id.image3);
        image4 = (ImageView) rootView.findViewById(R.id.image4);
        image5 = (ImageView) rootView.findViewById(R.id.image5);
        image6 = (ImageView) rootView.findViewById(R.id.image6);
        image7 = (ImageView) rootView.findViewById(R.id.image7);
        image8 = (ImageView) rootView.findViewById(R.id.image8);
        rel1 = (RelativeLayout) rootView.findViewById(R.id.rel1);
        rel2 = (RelativeLayout) rootView.findViewById(R.id.rel2);
        rel3 = (RelativeLayout) rootView.findViewById(R.id.rel3);
        rel4 = (RelativeLayout) rootView.findViewById(R.id.rel4);
        rel5 = (RelativeLayout) rootView.findViewById(R.id.rel5);
        rel6 = (RelativeLayout) rootView.findViewById(R.id.rel6);
        rel7 = (RelativeLayout) rootView.findViewById(R.id.rel7);
        rel8 = (RelativeLayout) rootView.findViewById(R.id.rel8);
        dealll= (LinearLayout) rootView.findViewById(R.id.dealll);
        newaa= (LinearLayout) rootView.findViewById(R.id.newaa);
        v2= rootView.findViewById(R.id.v2);
        pager1= (RelativeLayout) rootView.findViewById(R.id.pager1);
        // Reads pid1 and pname1 when tapped rather than when attached, so the card opens whatever
        // getProduct last stored for slot 1.
        rel1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), ProductDetails.class);
                i.putExtra("product_id",pid1);
                i.putExtra("product_name",pname1);
                startActivity(i);
            }
            });
        rel2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), ProductDetails.class);
                i.putExtra("product_id",pid2);
                i.putExtra("product_name",pname2);
                startActivity(i);
            }
        });
        rel3.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), ProductDetails.class);
                i.putExtra("product_id",pid3);
                i.putExtra("product_name",pname3);
                startActivity(i);
            }
        });
        rel4.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), ProductDetails.class);
                i.putExtra("product_id",pid4);
                i.putExtra("product_name",pname4);
                startActivity(i);
            }
        });
        // rel5 to rel8 belong to the second fixed block, whose ids and names come from
        // getProducttwo.
        rel5.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), ProductDetails.class);
                i.putExtra("product_id",pid5);
                i.putExtra("product_name",pname5);
                startActivity(i);
            }
        });
        rel6.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), ProductDetails.class);
                i.putExtra("product_id",pid6);
                i.putExtra("product_name",pname6);
                startActivity(i);
            }
        });
        rel7.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), ProductDetails.class);
                i.putExtra("product_id",pid7);
                i.putExtra("product_name",pname7);
                startActivity(i);
            }
        });
        rel8.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), ProductDetails.class);
                i.putExtra("product_id",pid8);
                i.putExtra("product_name",pname8);
                startActivity(i);
            }
        });
        // The views for the 24 gallery thumbnails. getProduct loads p1 to p12 and getProducttwo
        // loads p13 to p24.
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
        p14= (RoundedImageView) rootView.findViewById(R.id.p14);
        p15 = (RoundedImageView) rootView.findViewById(R.id.p15);
        p16 = (RoundedImageView) rootView.findViewById(R.id.p16);
        p17 = (RoundedImageView) rootView.findViewById(R.id.p17);
        p18 = (RoundedImageView) rootView.findViewById(R.id.p18);
        p19 = (RoundedImageView) rootView.findViewById(R.id.p19);
        p20 = (RoundedImageView) rootView.findViewById(R.id.p20);
        p21 = (RoundedImageView) rootView.findViewById(R.id.p21);
        p22= (RoundedImageView) rootView.findViewById(R.id.p22);
        p23 = (RoundedImageView) rootView.findViewById(R.id.p23);
        p24 = (RoundedImageView) rootView.findViewById(R.id.p24);



            // Each fixed slot has a name, a description and a price view. The callbacks hide the
            // description and fill the other two.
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

            productnameseven = (TextView) rootView.findViewById(R.id.productnameseven);
            descseven = (TextView) rootView.findViewById(R.id.descseven);
            priceseven = (TextView) rootView.findViewById(R.id.priceseven);
            productnameseven.setTypeface(font);
            descseven.setTypeface(font);
            priceseven.setTypeface(font);

            productnameeight = (TextView) rootView.findViewById(R.id.productnameeight);
            desceight = (TextView) rootView.findViewById(R.id.desceight);
            priceeight = (TextView) rootView.findViewById(R.id.priceeight);
            productnameeight.setTypeface(font);
            desceight.setTypeface(font);
            priceeight.setTypeface(font);



            // Paged grid of all products, inside the NestedScrollView looked up below.
            recycler_view_allproduct = (RecyclerView) rootView.findViewById(R.id.list);
            // With nested scrolling off, the outer NestedScrollView does the scrolling. Paging is
            // therefore triggered from that view's scroll listener, not from the RecyclerView's
            // own scroll events.
            recycler_view_allproduct.setNestedScrollingEnabled(false);
            // With no item animator, the rebinds caused by notifyDataSetChanged after each
            // appended page play no change animations.
            recycler_view_allproduct.setItemAnimator(null);
            // Two columns. The scroll listener reads visible and total counts from this manager.
            mLayoutManager1 = new GridLayoutManager(getContext(), 2);
            recycler_view_allproduct.setLayoutManager(mLayoutManager1);

            mNestedScrollView = (NestedScrollView) rootView.findViewById(R.id.nestedScroll);




        // Must exist before getdealpager's callback runs, because that callback appends deals to
        // it and passes it to the carousel adapter.
        lst = new ArrayList<>();
        a.setTypeface(font);
        b.setTypeface(font);
        c.setTypeface(font);
        d.setTypeface(font);
        txta.setTypeface(font);
        txtb.setTypeface(font);

        // All seven calls only enqueue requests, and their callbacks run later in whatever order
        // the responses arrive. getProduct, getProducttwo, loadBestSellers and loadAllProducts
        // each show their own SpotsDialog, so up to four can be open at once.
        getdealpager();
        loadBestSellers();
        getloadcategory();
        getslider();
        getProduct();
        getProducttwo();
        loadAllProducts();





        return rootView;
    }


    /**
     * Fetches the deals. On success "1" it appends one item per deal (image, product id, end date)
     * to lst, sets a new Adapter that starts the countdown Timer, and starts auto scroll when
     * there is more than one deal.
     */
    public void getdealpager() {
        ApiServiceHomeDeal service = RetroClient.getApiServiceHomeDeal();
        HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
        // Every request in this class sends the vendor id as a plain-text form part built by
        // toRequestBody.
        params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                // Only a 200 response is examined. Any other status and any network failure leave
                // the carousel as it is.
                int statusCode = response.code();
                if (statusCode == 200) {
                    // The body's success code selects the branch: "1" carries data, "0" hides the
                    // carousel, and "2" changes nothing.
                    if (response.body().getSuccess().equals("1")) {
                        mListItem4 = new ArrayList<>();
                        mListItem4.clear();
                        for (int i = 0; i < response.body().getUserRoles().size(); i++) {
                            // Counts across every response this fragment receives, not just the
                            // current one.
                            dealcount = dealcount + 1;
                            ProductItem p = new ProductItem();
                            p.setImage(response.body().getUserRoles().get(i).getThumb());
                            p.setPid(response.body().getUserRoles().get(i).getPid());
                            // The end date string is later parsed with the pattern "yyyy-MM-dd
                            // HH:mm:ss". A string in any other form makes the countdown parse
                            // fail.
                            p.setExpirationTime(response.body().getUserRoles().get(i).getEnd_date());
                            lst.add(p);
                        }

                        // Each new Adapter starts its own Timer in its constructor, and dealTimer
                        // is repointed to it.
                        adapter = new Adapter(lst, getContext());
                        mRecyclerViewdeal.setAdapter(adapter);

                        // A single deal has nowhere to scroll, so the loop starts only when there
                        // are at least two.
                        if (dealcount > 1) {
                            handler = new Handler();
                            // Scrolls the deals back and forth, one step every 5 seconds
                            runnable = new Runnable() {
                                // count is the position last scrolled to, and flag is the
                                // direction. With 3 items the positions visited are 1, 2, 1, 0, 1,
                                // 2 and so on: flag turns false on reaching the last index and
                                // true on reaching 0.
                                int count = 0;
                                boolean flag = true;

                                @Override
                                public void run() {
                                    // If the item count falls to count or below, the runnable
                                    // neither scrolls nor reposts, and the loop ends.
                                    if (count < adapter.getItemCount()) {
                                        if (count == adapter.getItemCount() - 1) {
                                            flag = false;
                                        } else if (count == 0) {
                                            flag = true;
                                        }
                                        if (flag) count++;
                                        else count--;

                                        mRecyclerViewdeal.smoothScrollToPosition(count);
                                        // Reposting from inside run keeps the loop going until
                                        // onDestroyView removes the callback.
                                        handler.postDelayed(this, 5000);
                                    }
                                }
                            };

                            // The first scroll happens 5 seconds after the adapter is set.
                            handler.postDelayed(runnable, 5000);
                        }
                    }
                    if (response.body().getSuccess().equals("0")) {
                        // A "0" reply hides the carousel entirely.
                        mRecyclerViewdeal.setVisibility(View.GONE);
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
     * Fetches the categories and shows them in mRecyclerView through HLVAdapter. Each item keeps
     * its id, name and thumbnail, and only "1" with a 200 status changes the screen.
     */
    public void getloadcategory() {
        ApiServiceCategory service = RetroClient.getApiServiceCategory();
        HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
        params.put("vid",toRequestBody("YOUR_VENDOR_ID"));
        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        mListItem2 = new ArrayList<>();
                        mListItem2.clear();
                        // Copies the id and name used by HLVAdapter's click intent, and also the
                        // thumbnail.
                        for (int i = 0; i < response.body().getUserRoles().size(); i++) {
                            ProductItem p=new ProductItem();
                            p.setCategory_id(response.body().getUserRoles().get(i).getCategory_id());
                            p.setCategory_name(response.body().getUserRoles().get(i).getCategory_name());
                            p.setThumb(response.body().getUserRoles().get(i).getThumb());
                            mListItem2.add(p);
                        }
                        // getloadcategory and loadBestSellers both assign a fresh list to
                        // mListItem2. Each adapter keeps its own list, and the field ends up
                        // holding whichever response came last.
                        mAdapter = new HLVAdapter(getContext(), mListItem2);
                        // Replaces any earlier adapter, so a second response shows only the new
                        // list.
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
     * Fills the first fixed block (rel1 to rel4) from up to four products and shows a SpotsDialog
     * while the request is pending. Products beyond the fourth are ignored.
     */
    public void getProduct() {
        // Shown before enqueueing. Every return path below dismisses it, except a 200 reply whose
        // code is not "1", "0" or "2".
        final SpotsDialog progressDialog1 = new SpotsDialog(getContext(), R.style.Customth);
        progressDialog1.show();
        ApiServiceHomeProduct_theame_two_one service = RetroClient.getApiServiceHomeProduct_theame_two_one();
        HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
        params.put("vid",toRequestBody("YOUR_VENDOR_ID"));
        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                int statusCode = response.code();
                // A null context means the fragment is no longer attached, so the callback stops
                // before touching any view or starting Picasso loads.
                if (getContext() == null || statusCode != 200) {
                    progressDialog1.dismiss();
                    return;
                }
                if (statusCode == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        // All four cards are hidden first and then shown one per product, so a
                        // short list leaves the unused cards hidden. For example, 2 products show
                        // rel1 and rel2 and keep rel3 and rel4 hidden.
                        rel1.setVisibility(View.GONE);
                        rel2.setVisibility(View.GONE);
                        rel3.setVisibility(View.GONE);
                        rel4.setVisibility(View.GONE);
                        if (response.body().getUserRoles().size() >= 1) {
                        rel1.setVisibility(View.VISIBLE);
                        productnameone.setText(response.body().getUserRoles().get(0).getProduct_name());
                        descone.setVisibility(View.GONE);
                        // The price is the server amount prefixed with "Rs.", so an amount of 499
                        // shows "Rs.499".
                        priceone.setText("Rs." + response.body().getUserRoles().get(0).getAmount());
                            Picasso.with(getContext()).load(response.body().getUserRoles().get(0).getThumb()).into(image1);
                            // Stored for rel1's click listener, which reads it when tapped.
                            pid1 = response.body().getUserRoles().get(0).getPid();
                            pname1 = response.body().getUserRoles().get(0).getProduct_name();
                            // The gallery checks are cumulative. With one image only p1 loads,
                            // with two p1 and p2 load, and with three or more p1 to p3 load.
                            // Images past the third are ignored, and with none the thumbnails keep
                            // their earlier content.
                            if (response.body().getUserRoles().get(0).getGallery_array().size() >= 1) {
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(0).getGallery_array().get(0).getImage()).into(p1);
                            }
                            if (response.body().getUserRoles().get(0).getGallery_array().size() >= 2) {
                                // Loading p1 again is harmless: Picasso cancels an earlier pending
                                // request aimed at the same ImageView.
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(0).getGallery_array().get(0).getImage()).into(p1);
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(0).getGallery_array().get(1).getImage ()).into(p2);
                            }
                            if (response.body().getUserRoles().get(0).getGallery_array().size() >= 3) {
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(0).getGallery_array().get(0).getImage()).into(p1);
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(0).getGallery_array().get(1).getImage()).into(p2);
                                Picasso.with(getContext()).load(response.body().getUserRoles().get(0).getGallery_array().get(2).getImage()).into(p3);
                            }

                        }
                        // The second product fills rel2, image2 and gallery views p4 to p6, using
                        // the same cumulative checks.
                        if (response.body().getUserRoles().size() >= 2) {

                            rel2.setVisibility(View.VISIBLE);
                            productnametwo.setText(response.body().getUserRoles().get(1).getProduct_name());
                            desctwo.setVisibility(View.GONE);
                            pricetwo.setText("Rs." + response.body().getUserRoles().get(1).getAmount());
                            Picasso.with(getContext()).load(response.body().getUserRoles().get(1).getThumb()).into(image2);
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

                        // The third product fills rel3, image3 and gallery views p7 to p9.
                        if (response.body().getUserRoles().size() >= 3) {
                           
                        rel3.setVisibility(View.VISIBLE);
                        productnamethree.setText(response.body().getUserRoles().get(2).getProduct_name());
                            descthree.setVisibility(View.GONE);    
                        pricethree.setText("Rs."+response.body().getUserRoles().get(2).getAmount());
                            Picasso.with(getContext()).load(response.body().getUserRoles().get(2).getThumb()).into(image3);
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

                        // The fourth product fills rel4, image4 and gallery views p10 to p12.
                        if (response.body().getUserRoles().size() >= 4) {
                            
                        rel4.setVisibility(View.VISIBLE);

                        productnamefour.setText(response.body().getUserRoles().get(3).getProduct_name());
                            descfour.setVisibility(View.GONE);
                               
                        pricefour.setText("Rs."+response.body().getUserRoles().get(3).getAmount());
                            Picasso.with(getContext()).load(response.body().getUserRoles().get(3).getThumb()).into(image4);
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
                        // The dialog is dismissed on each of "1", "0" and "2" under a 200
                        // response. For any other result of a 200 response it stays open.
                        progressDialog1.dismiss();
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
            }
        });


    }

   /**
    * Fills the second fixed block (rel5 to rel8) in the same way as getProduct, using gallery
    * views p13 to p24. It also controls the section wrapper newaa and the view v2, showing them on
    * "1" and hiding them on "0" or "2".
    */
   public void getProducttwo() {
       final SpotsDialog progressDialog1 = new SpotsDialog(getContext(), R.style.Customth);
       progressDialog1.show();
       ApiServiceHomeProduct_theame_two_two service = RetroClient.getApiServiceHomeProduct_theame_two_two();
       HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
       params.put("vid",toRequestBody("YOUR_VENDOR_ID"));
       Call<GetLoginDetail> resultCall = service.send(params);
       resultCall.enqueue(new Callback<GetLoginDetail>() {
           @Override
           public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
               int statusCode = response.code();
               // Stops early when the fragment is detached or the status is not 200, so the views
               // below are only touched while attached.
               if (getContext() == null || statusCode != 200) {
                   progressDialog1.dismiss();
                   return;
               }
               if (statusCode == 200) {
                   if (response.body().getSuccess().equals("1")) {
                       // The section is shown again on every "1" reply, so an earlier "0" reply
                       // that hid it does not keep it hidden.
                       newaa.setVisibility(View.VISIBLE);
                       v2.setVisibility(View.VISIBLE);
                       // All four cards are hidden and then shown one per product, so a list of
                       // fewer than four leaves the trailing cards hidden.
                       rel5.setVisibility(View.GONE);
                       rel6.setVisibility(View.GONE);
                       rel7.setVisibility(View.GONE);
                       rel8.setVisibility(View.GONE);
                       // The first product fills rel5, image5, pid5 and pname5, and gallery views
                       // p13 to p15.
                       if (response.body().getUserRoles().size() >= 1) {
                       rel5.setVisibility(View.VISIBLE);
                       productnamefive.setText(response.body().getUserRoles().get(0).getProduct_name());
                           descfive.setVisibility(View.GONE); 
                       pricefive.setText("Rs."+response.body().getUserRoles().get(0).getAmount());
                           Picasso.with(getContext()).load(response.body().getUserRoles().get(0).getThumb()).into(image5);
                           pid5 = response.body().getUserRoles().get(0).getPid();
                           pname5 = response.body().getUserRoles().get(0).getProduct_name();
                           if (response.body().getUserRoles().get(0).getGallery_array().size() >= 1) {
                               Picasso.with(getContext()).load(response.body().getUserRoles().get(0).getGallery_array().get(0).getImage()).into(p13);
                           }
                           if (response.body().getUserRoles().get(0).getGallery_array().size() >= 2) {
                               Picasso.with(getContext()).load(response.body().getUserRoles().get(0).getGallery_array().get(0).getImage()).into(p13);
                               Picasso.with(getContext()).load(response.body().getUserRoles().get(0).getGallery_array().get(1).getImage()).into(p14);
                           }
                           if (response.body().getUserRoles().get(0).getGallery_array().size() >= 3) {
                               Picasso.with(getContext()).load(response.body().getUserRoles().get(0).getGallery_array().get(0).getImage()).into(p13);
                               Picasso.with(getContext()).load(response.body().getUserRoles().get(0).getGallery_array().get(1).getImage()).into(p14);
                               Picasso.with(getContext()).load(response.body().getUserRoles().get(0).getGallery_array().get(2).getImage()).into(p15);
                           }


                       }
                       // The second product fills rel6 and gallery views p16 to p18.
                       if (response.body().getUserRoles().size() >= 2) {
                           
                       rel6.setVisibility(View.VISIBLE);
                       productnamesix.setText(response.body().getUserRoles().get(1).getProduct_name());
                           descsix.setVisibility(View.GONE); 
                      
                       pricesix.setText("Rs."+response.body().getUserRoles().get(1).getAmount());
                           Picasso.with(getContext()).load(response.body().getUserRoles().get(1).getThumb()).into(image6);
                           pid6 = response.body().getUserRoles().get(1).getPid();
                           pname6 = response.body().getUserRoles().get(1).getProduct_name();
                           if (response.body().getUserRoles().get(1).getGallery_array().size() >= 1) {
                               Picasso.with(getContext()).load(response.body().getUserRoles().get(1).getGallery_array().get(0).getImage()).into(p16);
                           }
                           if (response.body().getUserRoles().get(1).getGallery_array().size() >= 2) {
                               Picasso.with(getContext()).load(response.body().getUserRoles().get(1).getGallery_array().get(0).getImage()).into(p16);
                               Picasso.with(getContext()).load(response.body().getUserRoles().get(1).getGallery_array().get(1).getImage()).into(p17);
                           }
                           if (response.body().getUserRoles().get(1).getGallery_array().size() >= 3) {
                               Picasso.with(getContext()).load(response.body().getUserRoles().get(1).getGallery_array().get(0).getImage()).into(p16);
                               Picasso.with(getContext()).load(response.body().getUserRoles().get(1).getGallery_array().get(1).getImage()).into(p17);
                               Picasso.with(getContext()).load(response.body().getUserRoles().get(1).getGallery_array().get(2).getImage()).into(p18);
                           }




                       }

                       // The third product fills rel7 and gallery views p19 to p21.
                       if (response.body().getUserRoles().size() >= 3) {
                           
                       rel7.setVisibility(View.VISIBLE);
                       productnameseven.setText(response.body().getUserRoles().get(2).getProduct_name());
                           descseven.setVisibility(View.GONE); 
                       priceseven.setText("Rs."+response.body().getUserRoles().get(2).getAmount());
                           Picasso.with(getContext()).load(response.body().getUserRoles().get(2).getThumb()).into(image7);
                           pid7 = response.body().getUserRoles().get(2).getPid();
                           pname7 = response.body().getUserRoles().get(2).getProduct_name();
                           if (response.body().getUserRoles().get(2).getGallery_array().size() >= 1) {
                               Picasso.with(getContext()).load(response.body().getUserRoles().get(2).getGallery_array().get(0).getImage()).into(p19);
                           }
                           if (response.body().getUserRoles().get(2).getGallery_array().size() >= 2) {
                               Picasso.with(getContext()).load(response.body().getUserRoles().get(2).getGallery_array().get(0).getImage()).into(p19);
                               Picasso.with(getContext()).load(response.body().getUserRoles().get(2).getGallery_array().get(1).getImage()).into(p20);
                           }
                           if (response.body().getUserRoles().get(2).getGallery_array().size() >= 3) {
                               Picasso.with(getContext()).load(response.body().getUserRoles().get(2).getGallery_array().get(0).getImage()).into(p19);
                               Picasso.with(getContext()).load(response.body().getUserRoles().get(2).getGallery_array().get(1).getImage()).into(p20);
                               Picasso.with(getContext()).load(response.body().getUserRoles().get(2).getGallery_array().get(2).getImage()).into(p21);
                           }


                       }

                       // The fourth product fills rel8 and gallery views p22 to p24.
                       if (response.body().getUserRoles().size() >= 4) {
                           
                        rel8.setVisibility(View.VISIBLE);
                           productnameeight.setText(response.body().getUserRoles().get(3).getProduct_name());
                           desceight.setVisibility(View.GONE); 
                       priceeight.setText("Rs."+response.body().getUserRoles().get(3).getAmount());
                           Picasso.with(getContext()).load(response.body().getUserRoles().get(3).getThumb()).into(image8);
                           pid8 = response.body().getUserRoles().get(3).getPid();
                           pname8 = response.body().getUserRoles().get(3).getProduct_name();
                           if (response.body().getUserRoles().get(3).getGallery_array().size() >= 1) {
                               Picasso.with(getContext()).load(response.body().getUserRoles().get(3).getGallery_array().get(0).getImage()).into(p22);
                           }
                           if (response.body().getUserRoles().get(3).getGallery_array().size() >= 2) {
                               Picasso.with(getContext()).load(response.body().getUserRoles().get(3).getGallery_array().get(0).getImage()).into(p22);
                               Picasso.with(getContext()).load(response.body().getUserRoles().get(3).getGallery_array().get(1).getImage()).into(p23);
                           }
                           if (response.body().getUserRoles().get(3).getGallery_array().size() >= 3) {
                               Picasso.with(getContext()).load(response.body().getUserRoles().get(3).getGallery_array().get(0).getImage()).into(p22);
                               Picasso.with(getContext()).load(response.body().getUserRoles().get(3).getGallery_array().get(1).getImage()).into(p23);
                               Picasso.with(getContext()).load(response.body().getUserRoles().get(3).getGallery_array().get(2).getImage()).into(p24);
                           }


                       }

                       progressDialog1.dismiss();
                   }
                   // Unlike getProduct, a "0" reply hides this whole block, including its wrapper
                   // and v2.
                   if (response.body().getSuccess().equals("0")) {
                       progressDialog1.dismiss();
                       rel5.setVisibility(View.GONE);
                       rel6.setVisibility(View.GONE);
                       rel7.setVisibility(View.GONE);
                       rel8.setVisibility(View.GONE);
                       newaa.setVisibility(View.GONE);
                       v2.setVisibility(View.GONE);
                   }
                   if (response.body().getSuccess().equals("2")) {
                       progressDialog1.dismiss();
                       rel5.setVisibility(View.GONE);
                       rel6.setVisibility(View.GONE);
                       rel7.setVisibility(View.GONE);
                       rel8.setVisibility(View.GONE);
                       newaa.setVisibility(View.GONE);
                       v2.setVisibility(View.GONE);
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
     * Fetches the best sellers into a new list and shows them in recycler_view1 through
     * HLVAdapterproduct. Each item keeps its id, name, thumbnail, amount, color count and up to
     * three gallery images.
     */
    public void loadBestSellers() {
        final SpotsDialog progressDialog1 = new SpotsDialog(getContext(), R.style.Customth);
        progressDialog1.show();
        ApiServiceHomeProduct_bestseller_theame_two service = RetroClient.getApiServiceHomeProduct_bestseller_theame_two();
        HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
        params.put("vid",toRequestBody("YOUR_VENDOR_ID"));
        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                int statusCode = response.code();
                // There is no return here: a non-200 status dismisses the dialog and then skips
                // the 200 block below.
                if (statusCode != 200) {
                    progressDialog1.dismiss();
                }
                if (statusCode == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        // Dismissed as soon as data arrives, before the list is built.
                        progressDialog1.dismiss();
                        mListItem2 = new ArrayList<>();
                        mListItem2.clear();
                        for (int i = 0; i < response.body().getUserRoles().size(); i++) {
                            ProductItem p = new ProductItem();
                            p.setPid(response.body().getUserRoles().get(i).getPid());
                            p.setProduct_name(response.body().getUserRoles().get(i).getProduct_name());
                            p.setThumb(response.body().getUserRoles().get(i).getThumb());
                            p.setAmount(response.body().getUserRoles().get(i).getAmount());
                            // Stores the color count, which the adapter shows as "<n> Color".
                            p.setColor(response.body().getUserRoles().get(i).getColor_count());
                            // image, image2 and image3 take the first three gallery entries, and
                            // those past the third are dropped. Fields for missing entries are not
                            // set here.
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
                            mListItem2.add(p);
                        }
                        // This local adapter is not stored in the mAdapter field, which keeps the
                        // category adapter from getloadcategory.
                        HLVAdapterproduct mAdapter = new HLVAdapterproduct(getContext(), mListItem2);
                        recycler_view1.setAdapter(mAdapter);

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
            }
        });
    }



    /**
     * Fetches the slider and banner data. Slides go to the auto-scrolling view pager, and the
     * first entry of each of five banner lists sets the image and the redirect fields of banner2
     * to banner6.
     */
    public void getslider() {
        ApiServiceHomeslider_theame_two service = RetroClient.getApiServiceHomeslider_theame_two();
        HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
        params.put("vid",toRequestBody("YOUR_VENDOR_ID"));
        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                int statusCode = response.code();
                if (statusCode == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        // Everything is shown first and then hidden one by one below wherever the
                        // response has nothing to show.
                        pager1.setVisibility(View.VISIBLE);
                        banner2.setVisibility(View.VISIBLE);
                        banner3.setVisibility(View.VISIBLE);
                        banner4.setVisibility(View.VISIBLE);
                        banner5.setVisibility(View.VISIBLE);
                        banner6.setVisibility(View.VISIBLE);
                        // Each slide keeps its image and its redirect type and target, which
                        // CustomPagerAdapter1's click handler reads.
                        mListItem3 = new ArrayList<>();
                        mListItem3.clear();
                        for (int i = 0; i < response.body().getSlider_array().size(); i++) {
                            ProductItem p=new ProductItem();
                            p.setImage(response.body().getSlider_array().get(i).getBanner());
                            p.setRedirect_type(response.body().getSlider_array().get(i).getRedirect_type());
                            p.setRedirect_element(response.body().getSlider_array().get(i).getRedirect_element());
                            mListItem3.add(p);
                        }

                        // The pager, indicator and banner code needs a context and runs only while
                        // the fragment is attached.
                        if (getContext() != null) {
                            if (response.body().getSlider_array().size() >= 1) {

                                CustomPagerAdapter1 mCustomPagerAdapter1 = new CustomPagerAdapter1(getContext(), mListItem3);
                                mViewPager1.setAdapter(mCustomPagerAdapter1);
                                // The slider advances every 2500 ms once startAutoScroll is
                                // called.
                                mViewPager1.setInterval(2500);
                                mViewPager1.startAutoScroll();
                                // The indicator is looked up again on each response and bound to
                                // the pager so its dots track the page.
                                CirclePageIndicator mIndicator = (CirclePageIndicator) rootView.findViewById(R.id.indicator);
                                mIndicator.setViewPager(mViewPager1);
                            } else {
                                // An empty slide list hides the whole slider wrapper.
                                pager1.setVisibility(View.GONE);
                            }
                                // A banner is shown only if its list is non-empty and its first
                                // URL is non-empty. Otherwise the view is hidden and its redirect
                                // fields keep their earlier values.
                                if (response.body().getBanner1().size() > 0) {
                                    if (response.body().getBanner1().get(0).getBanner().length() > 0) {
                                        Picasso.with(getContext()).load(response.body().getBanner1().get(0).getBanner()).into(banner2);
                                        // Stored for banner2's click listener, together with the
                                        // type on the next line.
                                        redirect_element1 = response.body().getBanner1().get(0).getRedirect_element();
                                        bannerredirect_type1 = response.body().getBanner1().get(0).getRedirect_type();
                                    } else {
                                        banner2.setVisibility(View.GONE);
                                    }
                                } else {
                                    banner2.setVisibility(View.GONE);
                                }

                                if (response.body().getBanner2().size() > 0) {
                                    if (response.body().getBanner2().get(0).getBanner().length() > 0) {
                                        Picasso.with(getContext()).load(response.body().getBanner2().get(0).getBanner()).into(banner3);
                                        redirect_element2 = response.body().getBanner2().get(0).getRedirect_element();
                                        bannerredirect_type2 = response.body().getBanner2().get(0).getRedirect_type();
                                    } else {
                                        banner3.setVisibility(View.GONE);
                                    }
                                } else {
                                    banner3.setVisibility(View.GONE);
                                }
                                if (response.body().getBanner3().size() > 0) {
                                    if (response.body().getBanner3().get(0).getBanner().length() > 0) {
                                        Picasso.with(getContext()).load(response.body().getBanner3().get(0).getBanner()).into(banner4);
                                        redirect_element3 = response.body().getBanner3().get(0).getRedirect_element();
                                        bannerredirect_type3 = response.body().getBanner3().get(0).getRedirect_type();
                                    } else {
                                        banner4.setVisibility(View.GONE);
                                    }
                                } else {
                                    banner4.setVisibility(View.GONE);
                                }

                                if (response.body().getBanner4().size() > 0) {
                                    if (response.body().getBanner4().get(0).getBanner().length() > 0) {
                                        Picasso.with(getContext()).load(response.body().getBanner4().get(0).getBanner()).into(banner5);
                                        redirect_element4 = response.body().getBanner4().get(0).getRedirect_element();
                                        bannerredirect_type4 = response.body().getBanner4().get(0).getRedirect_type();
                                    } else {
                                        banner5.setVisibility(View.GONE);
                                    }
                                } else {
                                    banner5.setVisibility(View.GONE);
                                }
                                if (response.body().getBanner5().size() > 0) {
                                    if (response.body().getBanner5().get(0).getBanner().length() > 0) {
                                        Picasso.with(getContext()).load(response.body().getBanner5().get(0).getBanner()).into(banner6);
                                        redirect_element5 = response.body().getBanner5().get(0).getRedirect_element();
                                        bannerredirect_type5 = response.body().getBanner5().get(0).getRedirect_type();
                                    } else {
                                        banner6.setVisibility(View.GONE);
                                    }
                                } else {
                                    banner6.setVisibility(View.GONE);
                                }
                        }
                    }
                    // A "0" reply hides the slider and all five data-driven banners.
                    if (response.body().getSuccess().equals("0")) {
                        pager1.setVisibility(View.GONE);
                        banner2.setVisibility(View.GONE);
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
     * Loads the first page of all products. It skips the first 8 entries, puts the rest into
     * mListItem11 for the grid, and installs the scroll listener that asks loadData for later
     * pages.
     */
    public void loadAllProducts() {
        final SpotsDialog progressDialog1 = new SpotsDialog(getContext(), R.style.Customth);
        progressDialog1.show();
        ApiServiceAllProductList service = RetroClient.getApiServiceAllProductList();
        HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
        params.put("vid",toRequestBody("YOUR_VENDOR_ID"));
        // page is sent as a decimal string. It is 0 on the first call of a fresh fragment.
        params.put("page",toRequestBody(String.valueOf(page)));
        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                int statusCode = response.code();
                if (statusCode != 200) {
                    progressDialog1.dismiss();
                }
                if (statusCode == 200) {
                    if (response.body().getSuccess().equals("1")) {
                       // Advances the offset for the next request, from 0 to 50 after the first
                       // success.
                       page=page+50;
                        mListItem11 = new ArrayList<>();
                        mListItem11.clear();

                        // The first 8 products are already shown in the fixed sections above
                        if(response.body().getUserRoles().size()>8){

                            // Starts at index 8. For example, 50 results put indices 8 to 49 (42
                            // items) in the grid. With 8 or fewer, no adapter or scroll listener
                            // is set, so loadData can never run.
                            for (int i = 8; i < response.body().getUserRoles().size(); i++) {
                                ProductItem p=new ProductItem();
                                p.setPid(response.body().getUserRoles().get(i).getPid());
                                p.setProduct_name(response.body().getUserRoles().get(i).getProduct_name());
                                p.setThumb(response.body().getUserRoles().get(i).getThumb());
                                p.setAmount(response.body().getUserRoles().get(i).getAmount());
                                p.setColor(response.body().getUserRoles().get(i).getColor_count());
                                if(response.body().getUserRoles().get(i).getGallery_array().size()>=1){
                                    p.setImage(response.body().getUserRoles().get(i).getGallery_array().get(0).getImage());
                                }
                                if(response.body().getUserRoles().get(i).getGallery_array().size()>=2){
                                    p.setImage(response.body().getUserRoles().get(i).getGallery_array().get(0).getImage());
                                    p.setImage2(response.body().getUserRoles().get(i).getGallery_array().get(1).getImage());
                                }
                                if(response.body().getUserRoles().get(i).getGallery_array().size()>=3){
                                    p.setImage(response.body().getUserRoles().get(i).getGallery_array().get(0).getImage());
                                    p.setImage2(response.body().getUserRoles().get(i).getGallery_array().get(1).getImage());
                                    p.setImage3(response.body().getUserRoles().get(i).getGallery_array().get(2).getImage());
                                }

                                mListItem11.add(p);
                            }

                            // The adapter holds the same list object that loadData appends to, so
                            // notifyDataSetChanged there shows the new items.
                            rcAdapter = new SolventRecyclerViewAdapter(getContext(), mListItem11);
                            recycler_view_allproduct.setAdapter(rcAdapter);
                            mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                                @Override
                                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                                    if (v.getChildAt(v.getChildCount() - 1) != null) {
                                        // True once the outer view is scrolled to its end while
                                        // moving down. For example, with content 3000 px tall and
                                        // a viewport 1800 px tall, it fires for scrollY of 1200 or
                                        // more when scrollY exceeds oldScrollY.
                                        if (scrollY >= v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight() && scrollY > oldScrollY) {

                                            visibleItemCount = mLayoutManager1.getChildCount();
                                            totalItemCount = mLayoutManager1.getItemCount();
                                            firstVisibleItem = mLayoutManager1.findFirstVisibleItemPosition();

                                            // Also requires the last grid item to be laid out: the
                                            // first visible position plus the visible child count
                                            // must reach the item count. isLoading blocks a second
                                            // request until the first returns.
                                            if (!isLoading && (visibleItemCount + firstVisibleItem) >= totalItemCount) {
                                                isLoading=true;
                                                // Passes the page value current at the time of the
                                                // scroll, which each successful response has
                                                // advanced by 50.
                                                loadData(page);
                                            }
                                        }
                                    }
                                }
                            });


                            progressDialog1.dismiss();
                        }
                        progressDialog1.dismiss();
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
            }
        });
    }
    /**
     * Fetches the page at offset page1 and appends it to the grid. This needs mListItem11 and
     * rcAdapter from loadAllProducts; its only caller is the scroll listener installed
     * after both exist.
     */
    private void loadData(int page1) {
        final SpotsDialog progressDialog1 = new SpotsDialog(getContext(), R.style.Customth);
        progressDialog1.show();
        ApiServiceAllProductList service = RetroClient.getApiServiceAllProductList();
        HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
        params.put("vid",toRequestBody("YOUR_VENDOR_ID"));
        params.put("page",toRequestBody(String.valueOf(page1)));
        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                int statusCode = response.code();
                // Cleared as soon as any response arrives, so a non-200 reply lets the next scroll
                // event retry the same offset, since page has not moved.
                isLoading = false;
                if (statusCode != 200) {
                    progressDialog1.dismiss();
                }
                if (statusCode == 200) {
                    if (response.body().getSuccess().equals("1")) {

                        // The offset advances only on a successful reply. For example, after
                        // offsets 0 and 50 have loaded, the next call sends 100.
                        page=page+50;
                        // Unlike the first page, every entry is appended here, with none skipped.
                        for (int i = 0; i < response.body().getUserRoles().size(); i++) {
                            ProductItem p=new ProductItem();
                            p.setPid(response.body().getUserRoles().get(i).getPid());
                            p.setProduct_name(response.body().getUserRoles().get(i).getProduct_name());
                            p.setThumb(response.body().getUserRoles().get(i).getThumb());
                            p.setAmount(response.body().getUserRoles().get(i).getAmount());
                            p.setColor(response.body().getUserRoles().get(i).getColor_count());
                            if(response.body().getUserRoles().get(i).getGallery_array().size()>=1){
                                p.setImage(response.body().getUserRoles().get(i).getGallery_array().get(0).getImage());
                            }
                            if(response.body().getUserRoles().get(i).getGallery_array().size()>=2){
                                p.setImage(response.body().getUserRoles().get(i).getGallery_array().get(0).getImage());
                                p.setImage2(response.body().getUserRoles().get(i).getGallery_array().get(1).getImage());
                            }
                            if(response.body().getUserRoles().get(i).getGallery_array().size()>=3){
                                p.setImage(response.body().getUserRoles().get(i).getGallery_array().get(0).getImage());
                                p.setImage2(response.body().getUserRoles().get(i).getGallery_array().get(1).getImage());
                                p.setImage3(response.body().getUserRoles().get(i).getGallery_array().get(2).getImage());
                            }
                            // Appends to the grid's backing list. It needs mListItem11 to exist,
                            // which holds because only the listener installed after it was created
                            // calls this method.
                            mListItem11.add(p);
                        }
                        // Rebinds the whole grid, including the items already shown.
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
                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                // A network failure also clears the flag and leaves page unchanged, so the next
                // scroll event retries the same offset.
                isLoading = false;
                progressDialog1.dismiss();
            }
        });
    }

    @Override
    public void takeScreenShot() {
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Adapter for the deal carousel. Each bound holder is registered and given its countdown text
     * again on each one-second tick of a Timer started when the adapter is built.
     */
    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        /**
         * This is the fragment's lst, so items that getdealpager appends later appear on the next
         * rebind.
         */
        public List<ProductItem> lst;
        private Context context;

        public Adapter(List<ProductItem> lst,Context context) {
            this.lst = lst;
            this.context = context;
            // Must be assigned before the Timer starts, because the tick runnable locks and walks
            // this list. mHandler and the runnable are field initializers, so they already exist
            // when this constructor body runs.
            lstHolders = new ArrayList<>();
            startUpdateTimer();
        }


        // Refreshes the countdown of every bound deal once a second
        private void startUpdateTimer() {
            Timer tmr = new Timer();
            // Publishes the Timer so that onDestroyView can cancel it.
            dealTimer = tmr;
            // The first tick comes after 1000 ms and then every 1000 ms. The Timer thread only
            // posts to mHandler, so the view updates run on the thread that built the adapter.
            tmr.schedule(new TimerTask() {
                @Override
                public void run() {
                    mHandler.post(updateRemainingTimeRunnable);
                }
            }, 1000, 1000);
        }

        /**
         * Handler() binds to the looper of the thread that builds the adapter. That is the main
         * thread here, because Retrofit's Android callbacks run there.
         */
        private Handler mHandler = new Handler();
        /**
         * Every holder that has been bound, each added once. Recycled holders stay in the list
         * with their new item, so it grows no larger than the number of holders created.
         */
        private final List<ViewHolder> lstHolders;


        private Runnable updateRemainingTimeRunnable = new Runnable() {
            @Override
            public void run() {
                // Bind and tick take the same lock, so the list is not changed while it is being
                // walked.
                synchronized (lstHolders) {
                    Date now = new Date();
                    // The current time is formatted with the same pattern updateTimeRemaining
                    // parses, so the countdown has whole-second precision.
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
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.deal_pager_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            // setData must run before any countdown update, because updateTimeRemaining reads
            // mModel.
            holder.setData(lst.get(position));

            synchronized (lstHolders) {
                // The contains check stops a recycled holder from being added twice and updated
                // twice per tick.
                if (!lstHolders.contains(holder)) {
                    lstHolders.add(holder);
                }
            }

            // Updates immediately so a newly bound card does not wait for the next tick. setData
            // has already done the same once.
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
            public TextView tvTimeRemaining, textViewName;
            public ImageView imageView;
            ProductItem mModel;

            /**
             * Stores the item, loads its image and sets a click that opens its product. The
             * listener reads mModel at click time, so after recycling it opens the current item.
             */
            public void setData(final ProductItem item) {
                mModel = item;
                // textViewName and tvTimeRemaining are both looked up with R.id.day, so the
                // countdown written at the end of this method replaces this text.
                textViewName.setText("Sam");
                Picasso.with(context).load(mModel.getImage()).into(imageView);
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

            public ViewHolder(View itemView) {
                super(itemView);

                tvTimeRemaining = (TextView) itemView.findViewById(R.id.day);
                textViewName = (TextView) itemView.findViewById(R.id.day);
                // The image view comes from R.id.banner1 inside the deal item layout, not from the
                // fragment's banner1.
                imageView = (ImageView) itemView.findViewById(R.id.banner1);
            }

            /**
             * Parses the current time and the item's end time with one pattern and stores end
             * minus now in diff. If either parse fails, the stack trace is printed and diff keeps
             * the value from the last successful computation, which may belong to another holder.
             */
            public void updateTimeRemaining(String currentTime) {
                SimpleDateFormat formatter;
                formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Reads the field directly. It is set through setExpirationTime from the deal's
                // end date in getdealpager.
                String NewTime = mModel.expirationTime;
                String oldTime = currentTime;

                try {
                    Date oldDate = formatter.parse(oldTime);
                    Date newDate = formatter.parse(NewTime);
                    oldLong = oldDate.getTime();
                    NewLong = newDate.getTime();
                    diff = NewLong - oldLong;
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                long millis = diff;
                // Splits the remaining milliseconds into days, hours, minutes and seconds, each
                // minus the larger units already shown. For example, 93,784,000 ms gives "1 D  :
                // 2 H  :  3 M  :  4 S". Zero or less, including the exact end second, shows
                // "Expired!!".
                if (millis > 0) {
                    String hms = (TimeUnit.MILLISECONDS.toDays(millis)) + " D  :  ";
                    hms = hms + (TimeUnit.MILLISECONDS.toHours(millis)
                            - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millis))) + " H  :  ";
                    hms = hms + (TimeUnit.MILLISECONDS.toMinutes(millis)
                            - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis))) + " M  :  ";
                    hms = hms + (TimeUnit.MILLISECONDS.toSeconds(millis)
                            - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))) + " S";
                    tvTimeRemaining.setText(hms);
                } else {


                    tvTimeRemaining.setText("Expired!!");
                }
            }

        }

    }

    /**
     * Slider adapter. Each page inflates guide_pager_item, loads that slide's image, and on tap
     * opens a category list or a product according to the slide's redirect type.
     */
    public class CustomPagerAdapter1 extends PagerAdapter {

        Context mContext;
        /**
         * Holds the slide list passed in, which getslider builds as mListItem3. It hides the
         * fragment field of the same name.
         */
        ArrayList<ProductItem> mListItem2;
        LayoutInflater mLayoutInflater;

        public CustomPagerAdapter1(Context context, ArrayList<ProductItem> mListItem2) {
            mContext = context;
            this.mListItem2 = mListItem2;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // One page per slide. getslider only sets this adapter when there is at least one.
            return mListItem2.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated root, so this cast requires guide_pager_item's
            // root to be a RelativeLayout. destroyItem depends on the same cast.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without attaching and then added explicitly, because a PagerAdapter's
            // instantiateItem must add its page to the container itself.
            View itemView = mLayoutInflater.inflate(R.layout.guide_pager_item, container, false);
            final ImageView imageView = (ImageView) itemView.findViewById(R.id.imgViewPager);
            Picasso.with(mContext).load(mListItem2.get(position).getImage()).into(imageView);
            // FIT_XY stretches each slide to fill the page, without keeping its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Type "1" opens the category list for the target and type "2" opens product
                    // details. Any other type ignores the tap.
                    if (mListItem2.get(position).getRedirect_type().equals("1")) {
                        Intent i = new Intent(getContext(), ProductlistCategoryWise_theame_two.class);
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

            // Removes the same view object that instantiateItem returned, which is what the pager
            // passes back as object.
            container.removeView((RelativeLayout) object);
        }
    }

    /**
     * Category strip adapter. Each card shows a category name, and a click or long click opens
     * that category's product list with its id and name.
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
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_item_theame_two, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {

            viewHolder.tvSpecies.setText(mToppingListItem.get(i).getCategory_name());
            // A new listener is set on each bind. It uses the position the holder reports at click
            // time, not the bind position i.
            viewHolder.setClickListener(new ItemClickListener() {
                @Override
                public void onClick(View view, int position, boolean isLongClick) {
                    Intent i=new Intent(getContext(), ProductlistCategoryWise_theame_two.class);
                    i.putExtra("category_id",mToppingListItem.get(position).getCategory_id());
                    i.putExtra("category_name",mToppingListItem.get(position).getCategory_name());
                    startActivity(i);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mToppingListItem.size();
        }


        /**
         * Sends both click and long click to the one listener, passing the long-click flag. The
         * category listener ignores the flag, so a long press also opens the category, and
         * returning true consumes it.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
            public ImageView imgThumbnail;
            public TextView tvSpecies;
            private ItemClickListener clickListener;


            public ViewHolder(final View itemView) {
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
     * Adapter for the all-products grid. It binds name, price, color count, thumbnail and three
     * gallery images, and it has helpers that find the first or last visible child through the
     * grid's layout manager.
     */
    public class SolventRecyclerViewAdapter extends RecyclerView.Adapter<SolventViewHolders> {
        private ArrayList<ProductItem> itemList;
        private Context context;
        /**
         * Captured from recycler_view_allproduct when the adapter is built, so it is the
         * two-column GridLayoutManager set in onCreateView.
         */
        final RecyclerView.LayoutManager mLayoutManager1;

        public SolventRecyclerViewAdapter(Context context, ArrayList<ProductItem> itemList) {
            this.itemList = itemList;
            this.context = context;
            mLayoutManager1 = recycler_view_allproduct.getLayoutManager();
        }

        @Override
        public SolventViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item, null);
            SolventViewHolders rcv = new SolventViewHolders(layoutView);
            return rcv;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onBindViewHolder(SolventViewHolders holder, final int position) {
            holder.productnameone.setText(itemList.get(position).getProduct_name());


            holder.txtamount.setText("Rs."+itemList.get(position).getAmount());
            // The color count is followed by " Color", so 3 shows "3 Color".
            holder.txtcolor.setText(itemList.get(position).getColor()+" Color");
            // Picasso clears a recycled holder's picture of its previous item for any field that
            // is null here.
            Picasso.with(getContext()).load(itemList.get(position).getImage()).into(holder.p1);
            Picasso.with(getContext()).load(itemList.get(position).getImage2()).into(holder.p2);
            Picasso.with(getContext()).load(itemList.get(position).getImage3()).into(holder.p3);

            Picasso.with(getContext()).load(itemList.get(position).getThumb()).into(holder.imageView);

            // position is captured at bind time. The adapter is rebuilt only by loadAllProducts
            // and items are only appended, so each captured index still names the same product.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i=new Intent(getContext(), ProductDetails.class);
                    i.putExtra("product_id",itemList.get(position).getPid());
                    i.putExtra("product_name",itemList.get(position).getProduct_name());
                    startActivity(i);
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.itemList.size();
        }

        /**
         * Scans children from index 0 upward and returns the adapter position of the first one
         * that overlaps the visible area, or NO_POSITION if none does.
         */
        public int findFirstVisibleItemPosition() {
            final View child = findOneVisibleChild(0, mLayoutManager1.getChildCount(), false, true);
            return child == null ? RecyclerView.NO_POSITION : recycler_view_allproduct.getChildAdapterPosition(child);
        }

        /**
         * Scans upward but accepts only a child that lies fully inside the padded area. Partly
         * visible children are skipped.
         */
        public int findFirstCompletelyVisibleItemPosition() {
            final View child = findOneVisibleChild(0, mLayoutManager1.getChildCount(), true, false);
            return child == null ? RecyclerView.NO_POSITION : recycler_view_allproduct.getChildAdapterPosition(child);
        }

        /**
         * Scans from the last child down to index 0 and accepts any overlap, so it returns the
         * last visible item.
         */
        public int findLastVisibleItemPosition() {
            final View child = findOneVisibleChild(mLayoutManager1.getChildCount() - 1, -1, false, true);
            return child == null ? RecyclerView.NO_POSITION : recycler_view_allproduct.getChildAdapterPosition(child);
        }

        public int findLastCompletelyVisibleItemPosition() {
            final View child = findOneVisibleChild(mLayoutManager1.getChildCount() - 1, -1, true, false);
            return child == null ? RecyclerView.NO_POSITION : recycler_view_allproduct.getChildAdapterPosition(child);
        }

        /**
         * Searches children from fromIndex toward toIndex, excluding toIndex. A child counts when
         * its decorated span overlaps the padded area. When completelyVisible is set, the first
         * fully contained child wins, and the first partly visible child is kept as a fallback
         * only if acceptPartiallyVisible is set.
         */
        View findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible,
                                 boolean acceptPartiallyVisible) {
            OrientationHelper helper;
            // The grid scrolls vertically, so the vertical helper measures top and bottom edges.
            if (mLayoutManager1.canScrollVertically()) {
                helper = OrientationHelper.createVerticalHelper(mLayoutManager1);
            } else {
                helper = OrientationHelper.createHorizontalHelper(mLayoutManager1);
            }

            final int start = helper.getStartAfterPadding();
            final int end = helper.getEndAfterPadding();
            // The step is +1 or -1 by direction. With no children, the upward scan runs from 0 to
            // 0 and the downward scan from -1 to -1, so neither loop runs and null is returned.
            final int next = toIndex > fromIndex ? 1 : -1;
            View partiallyVisible = null;
            for (int i = fromIndex; i != toIndex; i += next) {
                final View child = mLayoutManager1.getChildAt(i);
                final int childStart = helper.getDecoratedStart(child);
                final int childEnd = helper.getDecoratedEnd(child);
                // Strict bounds: with start 0 and end 1000, a child spanning 1000 to 1300 only
                // touches the edge and does not count, while one spanning 950 to 1200 is partly
                // visible.
                if (childStart < end && childEnd > start) {
                    if (completelyVisible) {
                        // For example, with start 0 and end 1000, a child spanning 100 to 400 is
                        // fully visible and is returned at once.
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
     * Best-seller strip adapter. Each card shows a name, "Rs." price, color count and thumbnail,
     * and a click opens product details with the id and name at the clicked position.
     */
    public class HLVAdapterproduct extends RecyclerView.Adapter<HLVAdapterproduct.ViewHolder> {
        Context context;
        ArrayList<ProductItem> mToppingListItem;

        public HLVAdapterproduct(Context context, ArrayList<ProductItem> mToppingListItem) {
            this.context = context;
            this.mToppingListItem = mToppingListItem;
        }




        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_item_theame_two_fix, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            viewHolder.productnameone.setText(mToppingListItem.get(position).getProduct_name());
            viewHolder.amount.setText("Rs."+mToppingListItem.get(position).getAmount());
            viewHolder.color.setText(mToppingListItem.get(position).getColor()+" Color");
            // The three gallery images load into p1 to p3, but the holder constructor set those
            // views GONE and nothing here shows them again.
            Picasso.with(getContext()).load(mToppingListItem.get(position).getImage()).into(viewHolder.p1);
            Picasso.with(getContext()).load(mToppingListItem.get(position).getImage2()).into(viewHolder.p2);
            Picasso.with(getContext()).load(mToppingListItem.get(position).getImage3()).into(viewHolder.p3);
            Picasso.with(getContext()).load(mToppingListItem.get(position).getThumb()).into(viewHolder.imageView);
            // The listener receives the position the holder reports at click time, which shadows
            // the bind-time position parameter.
            viewHolder.setClickListener(new ItemClickListener() {
                @Override
                public void onClick(View view, int position, boolean isLongClick) {
                    Intent i=new Intent(getContext(), ProductDetails.class);
                    i.putExtra("product_id",mToppingListItem.get(position).getPid());
                    i.putExtra("product_name",mToppingListItem.get(position).getProduct_name());
                    startActivity(i);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mToppingListItem.size();
        }


        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
            ImageView imageView;
            private TextView productnameone,amount,color;
            RoundedImageView p1,p2,p3;
            private ItemClickListener clickListener;


            public ViewHolder(final View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.image1);
                productnameone = (TextView) itemView.findViewById(R.id.productnameone);
                // Uses the fragment's font field, which onCreateView loads before any request that
                // could create these holders is enqueued.
                productnameone.setTypeface(font);
                amount = (TextView) itemView.findViewById(R.id.amount);
                amount.setTypeface(font);
                color = (TextView) itemView.findViewById(R.id.color);
                color.setTypeface(font);
                p1 = (RoundedImageView) itemView.findViewById(R.id.p1);
                p2 = (RoundedImageView) itemView.findViewById(R.id.p2);
                p3 = (RoundedImageView) itemView.findViewById(R.id.p3);
                p1.setVisibility(View.GONE);
                p2.setVisibility(View.GONE);
                p3.setVisibility(View.GONE);
                // Only a click listener is attached to the item view.
                itemView.setOnClickListener(this);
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
     * Wraps a string as a text/plain request body, which every request in this class uses for its
     * form fields. For example, String.valueOf(50) becomes the body "50" for the "page" field.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

}
