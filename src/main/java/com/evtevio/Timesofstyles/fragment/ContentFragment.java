/*
 * Builds a shopping home screen from five independent Retrofit requests that onCreateView enqueues
 * once every view is bound: a deal carousel with live countdowns, a category strip, an
 * auto-scrolling slider with five fixed banners, six fixed product slots, and a two-column product
 * grid that loads more pages as the user scrolls. Each callback writes into views and fields it
 * shares with the click listeners, such as product ids, banner redirect pairs, the page counter
 * and the isLoading flag. Replies can arrive in any order, so no callback depends on another.
 * onDestroyView stops the carousel's scroll runnable and the countdown timer.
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
import android.util.Log;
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
import com.evtevio.Timesofstyles.Api.ApiServiceHomeslider;
import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.ApiModel.ProductItem;
import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.DetailsView.ProductDetails;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
import com.evtevio.Timesofstyles.activity.Holders.SolventViewHolders;
import com.evtevio.Timesofstyles.activity.OtherLib.ExpandableHeightGridView;
import com.evtevio.Timesofstyles.activity.OtherLib.RoundedImageView;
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
 * Implements the side menu's screenshot interface; takeScreenShot does nothing, and getBitmap
 * returns the bitmap field.
 */
public class ContentFragment extends Fragment implements ScreenShotable {
    public static final String CLOSE = "Close";
    public static final String HOME = "Home";
    public static final String CART = "Cart";
    public static final String PROFILE = "Profile";
    public static final String LOGOUT = "Log Out";
    public static final String SUPPORT = "Support";
    public static final String WATCHLIST = "WatchList";


    /**
     * Stores resId under the key Integer.class.getName(), the same key onCreate reads back. A
     * fragment built without these arguments makes getArguments() return null, and onCreate then
     * throws, so instances must come from here.
     */
    public static ContentFragment newInstance(int resId){
        ContentFragment contentFragment = new ContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(Integer.class.getName(), resId);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    private View containerView;
    protected ImageView mImageView;
    protected int res;
    private Bitmap bitmap;
    StaggeredGridLayoutManager gaggeredGridLayoutManager;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up only after the view exists; onCreateView inflates fragment_main, so the
        // container view is taken from that layout.
        containerView = view.findViewById(R.id.container);
    }

    @Override
    public void onDestroyView() {
        // Both members can still be null. handler is only created when more than one deal arrives,
        // and dealTimer is only set when a deal adapter is built. Removing the pending runnable
        // and cancelling the timer stops later ticks from scrolling or rewriting views of a layout
        // that has been torn down.
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (dealTimer != null) {
            dealTimer.cancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the resource id that newInstance stored; nothing else in this class reads res.
        res = getArguments().getInt(Integer.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Every field the callbacks touch is assigned in this method before the requests at its
        // end are enqueued. A reply can therefore never reach an unbound view while the layout is
        // alive.
        rootView = inflater.inflate(R.layout.fragment_main, container, false);
        font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");
        fontBold = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Bold.ttf");

        // Replaces the process-wide default handler for uncaught exceptions with a new
        // MyExceptionHandler each time the view is created. It applies to every thread that has no
        // handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(getContext()));

        SessionManager theame = new SessionManager(getContext());
        // A null value from the session map becomes "1". Any other value, including one that is
        // neither "1" nor "2", is kept exactly as read, because the two equals branches assign
        // back the same string.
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

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        // Horizontal strip that getloadcategory later fills with an HLVAdapter.
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mViewPager1 = (AutoScrollViewPager) rootView.findViewById(R.id.view_pager);
        TextView labelA = (TextView) rootView.findViewById(R.id.a);
        TextView labelB = (TextView) rootView.findViewById(R.id.b);
        TextView labelC = (TextView) rootView.findViewById(R.id.c);
        TextView labelD = (TextView) rootView.findViewById(R.id.d);


        banner1 = (ImageView) rootView.findViewById(R.id.banner1);
        banner2 = (ImageView) rootView.findViewById(R.id.banner2);
        banner3 = (ImageView) rootView.findViewById(R.id.banner3);
        banner4 = (ImageView) rootView.findViewById(R.id.banner4);
        banner5 = (ImageView) rootView.findViewById(R.id.banner5);
        banner6 = (ImageView) rootView.findViewById(R.id.banner6);
        txtDay = (TextView) rootView.findViewById(R.id.day);
        tct = (TextView) rootView.findViewById(R.id.tct);

         // Applies the regular font to the countdown text views of the fragment layout itself, not
         // to those inside deal items.
         txtDay.setTypeface(font);
        tct.setTypeface(font);

        newaa = (LinearLayout) rootView.findViewById(R.id.newaa);
        v2 = rootView.findViewById(R.id.v2);


        // Opens product details with bpid. No code in this class assigns bpid, so the extra holds
        // whatever value the field has at click time.
        banner1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ProductDetails.class);
                i.putExtra("product_id", bpid);
                startActivity(i);
            }
        });
        // banner2 uses the first redirect pair, filled from getBanner1 in getslider. Type "1"
        // opens the category list and type "2" opens product details, each keyed by the same
        // redirect element. The field starts as "0", so a tap before the slider reply arrives
        // matches neither branch and does nothing. Any other server value is ignored in the same
        // way.
        banner2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Same dispatch for banner3 with the second redirect pair, filled from getBanner2. The
        // view number always runs one ahead of the pair number.
        banner3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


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
        // banner4 reads the third pair, from getBanner3.
        banner4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // banner5 reads the fourth pair, from getBanner4.
        banner5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // banner6 reads the fifth pair, from getBanner5.
        banner6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        pagerrel = (RelativeLayout) rootView.findViewById(R.id.pagerrel);


        // All six product slots start hidden. getProduct reveals one slot per returned product, so
        // a reply that fails or never arrives leaves the section empty.
        rel1.setVisibility(View.GONE);
        rel2.setVisibility(View.GONE);
        rel3.setVisibility(View.GONE);
        rel4.setVisibility(View.GONE);
        rel5.setVisibility(View.GONE);
        rel6.setVisibility(View.GONE);
        dealll = (LinearLayout) rootView.findViewById(R.id.dealll);


        // pid1 and pname1 are set by getProduct. A tap before that reply arrives sends null
        // extras, although the slot is still hidden at that point.
        rel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ProductDetails.class);
                i.putExtra("product_id", pid1);
                i.putExtra("product_name", pname1);
                startActivity(i);
            }
        });
        rel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ProductDetails.class);
                i.putExtra("product_id", pid2);
                i.putExtra("product_name", pname2);
                startActivity(i);
            }
        });
        rel3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ProductDetails.class);
                i.putExtra("product_id", pid3);
                i.putExtra("product_name", pname3);
                startActivity(i);
            }
        });
        rel4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ProductDetails.class);
                i.putExtra("product_id", pid4);
                i.putExtra("product_name", pname4);
                startActivity(i);
            }
        });
        rel5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ProductDetails.class);
                i.putExtra("product_id", pid5);
                i.putExtra("product_name", pname5);
                startActivity(i);
            }
        });

        rel6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ProductDetails.class);
                i.putExtra("product_id", pid6);
                i.putExtra("product_name", pname6);
                startActivity(i);
            }
        });
        // The eighteen gallery thumbnails are grouped in threes per slot: slot n uses p(3n-2) to
        // p(3n). For example, slot 4 fills p10, p11 and p12 from the fourth product's gallery.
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


        // Alternates bold and regular fonts across the four heading labels.
        labelA.setTypeface(fontBold);
        labelB.setTypeface(font);
        labelC.setTypeface(fontBold);
        labelD.setTypeface(font);


        // Deal carousel. The PagerSnapHelper makes each fling or smooth scroll settle on exactly
        // one item, so the ping-pong runnable in getdealpager moves one whole deal per tick.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        // The grid sits inside the NestedScrollView, so its own nested scrolling is turned off and
        // the outer view scrolls everything. Paging is driven by the outer view's scroll listener,
        // set up in loadAllProducts. Item animations are removed, so notifyDataSetChanged in
        // loadData redraws items without animating them.
        recycler_view_allproduct = (RecyclerView) rootView.findViewById(R.id.list);
        recycler_view_allproduct.setNestedScrollingEnabled(false);
        recycler_view_allproduct.setItemAnimator(null);
        mLayoutManager1 = new GridLayoutManager(getContext(), 2);
        recycler_view_allproduct.setLayoutManager(mLayoutManager1);
        // This outer scroll view gets its bottom-of-content listener only after the first
        // successful product page.
        mNestedScrollView = (NestedScrollView) rootView.findViewById(R.id.nestedScroll);

        // lst must exist before getdealpager is called, because its callback appends deals
        // straight into it and hands it to the deal Adapter.
        lst = new ArrayList<>();
        // Each call enqueues its request and returns at once. The callbacks then run later, in
        // whatever order the replies arrive.
        getdealpager();
        getloadcategory();
        getslider();
        getProduct();
        loadAllProducts();
        return rootView;
    }

    /**
     * Posts the vid part. On success "1", each returned deal becomes a ProductItem holding its
     * image, pid and end date, appended to lst and counted in dealcount. A new Adapter then takes
     * over the carousel and starts its one-second countdown timer. If more than one deal has been
     * counted, a runnable scrolls the carousel every five seconds. A reply of "0" hides the
     * carousel, and failures and other codes leave it as it is.
     */
    public void getdealpager() {
        final ApiServiceHomeDeal service = RetroClient.getApiServiceHomeDeal();

        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                if (response.code() == 200) {
                    // response.body() is used without a null check, so these branches assume a 200
                    // reply always carries a parsed body.
                    if (response.body().getSuccess().equals("1")) {
                        mListItem4 = new ArrayList<>();
                        mListItem4.clear();

                        for (int i = 0; i < response.body().getUserRoles().size(); i++) {
                            // dealcount is never reset in this class, so it keeps growing if this
                            // method runs again on the same instance, just as lst keeps its
                            // earlier items.
                            dealcount = dealcount + 1;
                            ProductItem p = new ProductItem();
                            p.setImage(response.body().getUserRoles().get(i).getThumb());
                            p.setPid(response.body().getUserRoles().get(i).getPid());
                            p.setExpirationTime(response.body().getUserRoles().get(i).getEnd_date());

                            lst.add(p);

                        }
                        // The Adapter constructor starts a Timer and stores it in dealTimer. A
                        // second successful call would replace the stored reference, and
                        // onDestroyView cancels only the one stored last.
                        adapter = new Adapter(lst,getContext());

                        recyclerView.setAdapter(adapter);

                        if (dealcount > 1) {
                            handler = new Handler();
                            // Scrolls back and forth instead of wrapping around. With 3 items,
                            // count starts at 0 and the targets run 1, 2, 1, 0, 1, 2 and so on: at
                            // the last index flag turns false, and at index 0 it turns true again.
                            // The runnable posts itself again only while count is below the item
                            // count.
                            runnable = new Runnable() {
                                int count = 0;
                                boolean flag = true;

                                @Override
                                public void run() {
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

                            // The first move happens five seconds after the deals load;
                            // onDestroyView removes any pending post through the same handler and
                            // runnable.
                            handler.postDelayed(runnable, 5000);
                        }


                    }
                    if (response.body().getSuccess().equals("0")) {
                        // Code "0" hides only the carousel list; the surrounding deal layout,
                        // dealll, is not changed here.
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

    /*************loadcategory**********/
    public void getloadcategory() {
        // Same request shape as the deal call. On success "1", each role becomes a ProductItem
        // with its category id, name and thumb, shown through a new HLVAdapter in the horizontal
        // strip. Codes "0" and "2" and failures change nothing on screen.
        final ApiServiceCategory service = RetroClient.getApiServiceCategory();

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
                            ProductItem p = new ProductItem();
                            p.setCategory_id(response.body().getUserRoles().get(i).getCategory_id());
                            p.setCategory_name(response.body().getUserRoles().get(i).getCategory_name());
                            p.setThumb(response.body().getUserRoles().get(i).getThumb());
                            mListItem2.add(p);
                        }
                        // A new adapter and list are built on every success, so calling this again
                        // replaces the strip's contents instead of appending to them.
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

    /*******getproduct**********/
    public void getProduct() {
        // The dialog is shown before the request and dismissed once any reply or a failure
        // arrives.
        final SpotsDialog progressDialog1 = new SpotsDialog(getContext(), R.style.Custom);
        progressDialog1.show();
        final ApiServiceHomeProduct service = RetroClient.getApiServiceHomeProduct();

        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                // Dismissed before the context check, so the dialog is never left on screen once
                // the fragment has detached. A null context means the fragment is no longer
                // attached, so the method returns before Picasso or any view is used.
                progressDialog1.dismiss();
                if (getContext() == null) {
                    return;
                }
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        // Hides all six slots again first, then reveals one per returned product
                        // in order. For example, 4 products show rel1 to rel4 and keep rel5 and
                        // rel6 hidden. Only the first six entries are used here, and
                        // loadAllProducts skips the same six in the grid.
                        rel1.setVisibility(View.GONE);
                        rel2.setVisibility(View.GONE);
                        rel3.setVisibility(View.GONE);
                        rel4.setVisibility(View.GONE);
                        rel5.setVisibility(View.GONE);
                        rel6.setVisibility(View.GONE);

                        if (response.body().getUserRoles().size() >= 1) {
                            rel1.setVisibility(View.VISIBLE);
                            productnameone.setText(response.body().getUserRoles().get(0).getProduct_name());
                            // The colour count and amount are shown as "3 Color" and "Rs.499"
                            // style text, built by plain string concatenation.
                            descone.setText(response.body().getUserRoles().get(0).getColor_count() + " Color");
                            priceone.setText("Rs." + response.body().getUserRoles().get(0).getAmount());
                            Picasso.with(getContext())
                                    .load(response.body().getUserRoles().get(0).getThumb()).into(image1);
                            // Saved for the slot's click listener, which was attached in
                            // onCreateView and reads these fields when tapped.
                            pid1 = response.body().getUserRoles().get(0).getPid();
                            pname1 = response.body().getUserRoles().get(0).getProduct_name();


                            // The size checks cascade, so a gallery of n images fills the first
                            // min(n, 3) thumbnails of the slot. With two images, p1 and p2 are
                            // loaded and p3 keeps whatever it showed before.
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

                        if (response.body().getUserRoles().size() >= 2) {
                            rel2.setVisibility(View.VISIBLE);
                            productnametwo.setText(response.body().getUserRoles().get(1).getProduct_name());
                            desctwo.setText(response.body().getUserRoles().get(1).getColor_count() + " Color");
                            pricetwo.setText("Rs." + response.body().getUserRoles().get(1).getAmount());
                            Picasso.with(getContext())
                                    .load(response.body().getUserRoles().get(1).getThumb()).into(image2);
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
                        if (response.body().getUserRoles().size() >= 3) {
                            // newaa and v2 are shown only when at least three products come back.
                            // With fewer, a success reply leaves them at their current visibility,
                            // while codes "0" and "2" hide them.
                            newaa.setVisibility(View.VISIBLE);
                            v2.setVisibility(View.VISIBLE);
                            rel3.setVisibility(View.VISIBLE);
                            productnamethree.setText(response.body().getUserRoles().get(2).getProduct_name());
                            descthree.setText(response.body().getUserRoles().get(2).getColor_count() + " Color");
                            pricethree.setText("Rs." + response.body().getUserRoles().get(2).getAmount());

                            Picasso.with(getContext())
                                    .load(response.body().getUserRoles().get(2).getThumb()).into(image3);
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
                        if (response.body().getUserRoles().size() >= 4) {
                            rel4.setVisibility(View.VISIBLE);
                            productnamefour.setText(response.body().getUserRoles().get(3).getProduct_name());
                            descfour.setText(response.body().getUserRoles().get(3).getColor_count() + " Color");
                            pricefour.setText("Rs." + response.body().getUserRoles().get(3).getAmount());
                            Picasso.with(getContext())
                                    .load(response.body().getUserRoles().get(3).getThumb()).into(image4);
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


                        if (response.body().getUserRoles().size() >= 5) {
                            rel5.setVisibility(View.VISIBLE);
                            productnamefive.setText(response.body().getUserRoles().get(4).getProduct_name());
                            descfive.setText(response.body().getUserRoles().get(4).getColor_count() + " Color");
                            pricefive.setText("Rs." + response.body().getUserRoles().get(4).getAmount());

                            Picasso.with(getContext())
                                    .load(response.body().getUserRoles().get(4).getThumb()).into(image5);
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
                        if (response.body().getUserRoles().size() >= 6) {
                            rel6.setVisibility(View.VISIBLE);
                            productnamesix.setText(response.body().getUserRoles().get(5).getProduct_name());
                            descsix.setText(response.body().getUserRoles().get(5).getColor_count() + " Color");
                            pricesix.setText("Rs." + response.body().getUserRoles().get(5).getAmount());
                            Picasso.with(getContext())
                                    .load(response.body().getUserRoles().get(5).getThumb()).into(image6);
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
                    // Codes "0" and "2" both hide the whole product section, including the extra
                    // row and divider; other codes leave the views untouched.
                    if (response.body().getSuccess().equals("0")) {
                        progressDialog1.dismiss();
                        newaa.setVisibility(View.GONE);
                        v2.setVisibility(View.GONE);
                        rel1.setVisibility(View.GONE);
                        rel2.setVisibility(View.GONE);
                        rel3.setVisibility(View.GONE);
                        rel4.setVisibility(View.GONE);
                        rel5.setVisibility(View.GONE);
                        rel6.setVisibility(View.GONE);
                    }
                    if (response.body().getSuccess().equals("2")) {
                        progressDialog1.dismiss();
                        newaa.setVisibility(View.GONE);
                        v2.setVisibility(View.GONE);
                        rel1.setVisibility(View.GONE);
                        rel2.setVisibility(View.GONE);
                        rel3.setVisibility(View.GONE);
                        rel4.setVisibility(View.GONE);
                        rel5.setVisibility(View.GONE);
                        rel6.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                // A network or conversion failure only closes the dialog, so the slots stay hidden
                // from onCreateView.
                progressDialog1.dismiss();
            }
        });
    }


    ArrayList<Integer> alImage;
    ArrayList<String> alName;
    /*********getslider*******/
    public void getslider() {
        // On success "1", the slider area and banners 2 to 6 are made visible first. The slider
        // array is copied into mListItem3, with each item's image, redirect type and redirect
        // element. The pager, indicator and banner images are only touched while the fragment
        // still has a context. Each banner view is then hidden again, one by one, if its list is
        // empty or its first URL is empty.
        final ApiServiceHomeslider service = RetroClient.getApiServiceHomeslider();

        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        pagerrel.setVisibility(View.VISIBLE);
                        banner2.setVisibility(View.VISIBLE);
                        banner3.setVisibility(View.VISIBLE);
                        banner4.setVisibility(View.VISIBLE);
                        banner5.setVisibility(View.VISIBLE);
                        banner6.setVisibility(View.VISIBLE);
                        mListItem3 = new ArrayList<>();
                        mListItem3.clear();
                        for (int i = 0; i < response.body().getSlider_array().size(); i++) {
                            ProductItem p = new ProductItem();
                            p.setImage(response.body().getSlider_array().get(i).getBanner());
                            p.setRedirect_type(response.body().getSlider_array().get(i).getRedirect_type());
                            p.setRedirect_element(response.body().getSlider_array().get(i).getRedirect_element());
                            mListItem3.add(p);
                        }

                        // The list above is built even when detached; only the view and Picasso
                        // work below is skipped.
                        if (getContext() != null) {
                            if (response.body().getSlider_array().size() >= 1) {
                                CustomPagerAdapter1 mCustomPagerAdapter1 = new CustomPagerAdapter1(getContext(), mListItem3);
                                mViewPager1.setAdapter(mCustomPagerAdapter1);
                                // Pages advance every 2500 ms; the indicator is bound to the same
                                // pager so its dots follow the current page.
                                mViewPager1.setInterval(2500);
                                mViewPager1.startAutoScroll();
                                CirclePageIndicator mIndicator = (CirclePageIndicator) rootView.findViewById(R.id.indicator);
                                mIndicator.setViewPager(mViewPager1);
                            } else {
                                // An empty slider array hides the pager area again, after the
                                // success branch made it visible.
                                pagerrel.setVisibility(View.GONE);
                            }

                            // Only the first entry of each banner list is used. A non-empty URL
                            // loads the image and stores that banner's redirect pair for the click
                            // listener. A list with an empty first URL, or an empty list, hides
                            // the view, and the pair then keeps its earlier value, at first type
                            // "0".
                            if (response.body().getBanner1().size() > 0) {
                                if (response.body().getBanner1().get(0).getBanner().length() > 0) {
                                    Picasso.with(getContext()).load(response.body().getBanner1().get(0).getBanner()).into(banner2);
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
                    // "0" hides the slider and all five server-driven banners. banner1 is never
                    // hidden or shown by this method.
                    if (response.body().getSuccess().equals("0")) {
                        pagerrel.setVisibility(View.GONE);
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

    LinearLayout newaa;
    LinearLayout dealll;


    /**
     * First page of the grid. The page part is sent as text; page is 0 on the first call. On
     * success "1", page grows by 50, and products from index 6 onward go into a fresh mListItem1
     * shown by a new SolventRecyclerViewAdapter. A bottom-of-scroll listener is then attached that
     * calls loadData for the next page.
     */
    public void loadAllProducts() {
        final SpotsDialog progressDialog1 = new SpotsDialog(getContext(), R.style.Custom);
        progressDialog1.show();
        final ApiServiceAllProductList service = RetroClient.getApiServiceAllProductList();

        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
        params.put("page", toRequestBody(String.valueOf(page)));
        Log.d("AllProduct", "YOUR_VENDOR_ID  " + page);
        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        // page is advanced before the items are read, so a later loadData call
                        // sends the next value: 0, then 50, then 100, and so on, one step per
                        // successful reply.
                        page = page + 50;
                        // loadData appends to this same list and notifies rcAdapter, so both must
                        // exist before the scroll listener can fire. They only do if this branch
                        // ran.
                        mListItem1 = new ArrayList<>();
                        mListItem1.clear();
                        // the first six products are shown in the fixed slots above the list
                        if (response.body().getUserRoles().size() > 6) {
                            // With 10 products, indices 6 to 9 become the 4 grid items. With 6 or
                            // fewer, no grid adapter or scroll listener is set, so no later page
                            // is ever requested.
                            for (int i = 6; i < response.body().getUserRoles().size(); i++) {
                                ProductItem p = new ProductItem();

                                p.setPid(response.body().getUserRoles().get(i).getPid());
                                p.setProduct_name(response.body().getUserRoles().get(i).getProduct_name());
                                p.setThumb(response.body().getUserRoles().get(i).getThumb());
                                p.setAmount(response.body().getUserRoles().get(i).getAmount());
                                p.setColor(response.body().getUserRoles().get(i).getColor_count());
                                // Same cascade as the fixed slots: up to three gallery URLs go
                                // into image, image2 and image3, and shorter galleries leave the
                                // later fields unset.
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
                            // Replaced, not added to, if this branch runs again, because
                            // NestedScrollView keeps a single scroll-change listener.
                            mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                                @Override
                                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {


                                    // if scroll view is scrolled to bottom

                                    if (v.getChildAt(v.getChildCount() - 1) != null) {
                                        // The last child's measured height minus the viewport
                                        // height is the largest possible scrollY. For content 3000
                                        // px tall in a 1200 px view, this fires once scrollY
                                        // reaches 1800 while moving down; scrolling up never
                                        // triggers a load.
                                        if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) &&
                                                scrollY > oldScrollY) {
                                            visibleItemCount = mLayoutManager1.getChildCount();
                                            totalItemCount = mLayoutManager1.getItemCount();
                                            firstVisibleItem = mLayoutManager1.findFirstVisibleItemPosition();
                                            // visibleItemCount plus firstVisibleItem reaching
                                            // totalItemCount means the last grid row is on screen.
                                            // isLoading is set before the request so further
                                            // scroll events cannot send a second request until
                                            // loadData clears it.
                                            if (!isLoading && (visibleItemCount + firstVisibleItem) >= totalItemCount) {
                                                isLoading = true;
                                                // that means we are at the end of the list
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
                } else {
                    // Any non-200 reply only closes the dialog; page and the grid stay unchanged.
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
     * The parameter page shadows the field, so the request carries the value the listener passed
     * in. Success then advances the field itself through ContentFragment.this. Unlike the first
     * page, every returned product is appended, none skipped, to the shared mListItem1, and
     * rcAdapter redraws. isLoading is cleared on every reply and on failure, so the next time the
     * user reaches the bottom a new request can go out.
     */
    private void loadData(final int page) {
        final SpotsDialog progressDialog1 = new SpotsDialog(getContext(), R.style.Custom);
        progressDialog1.show();
        final ApiServiceAllProductList service = RetroClient.getApiServiceAllProductList();

        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
        params.put("page", toRequestBody(String.valueOf(page)));
        Log.d("AllProduct", "YOUR_VENDOR_ID  " + page);
        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        // Advancing the field, not the parameter, is what makes the next
                        // bottom-of-scroll call ask for the following page. A failed or non-"1"
                        // reply leaves page unchanged, so the same page is asked for again next
                        // time.
                        ContentFragment.this.page = ContentFragment.this.page + 50;

                        for (
                                int i = 0; i < response.body().getUserRoles().size(); i++) {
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
                        // The whole list is rebound, not just the appended range.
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
                // Runs for every reply, whatever the code or body, so paging can never stay
                // blocked after an answer arrives.
                isLoading = false;
                progressDialog1.dismiss();
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                // Clearing the flag on failure lets the next scroll to the bottom retry the same
                // page.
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
     * Category strip adapter. Each item shows a name and a thumbnail, and a tap or long press
     * opens the category product list with that category's id and name.
     */
    public class HLVAdapter extends RecyclerView.Adapter<HLVAdapter.ViewHolder> {
        Context context;
        ArrayList<ProductItem> mToppingListItem;

        public HLVAdapter(Context context,
                          ArrayList<ProductItem> mToppingListItem) {
            this.context = context;
            this.mToppingListItem = mToppingListItem;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_item_home, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int i) {
            viewHolder.tvSpecies.setText(mToppingListItem.get(i).getCategory_name());
            // Uses the fragment's context rather than the stored one. Both come from the same
            // getContext() when the adapter is built.
            Picasso.with(getContext()).load(mToppingListItem.get(i).getThumb()).into(viewHolder.imgThumbnail);
            // A new listener is set on every bind. It reads the holder's current position, not the
            // bound index i, so the extras follow whatever item the holder shows when tapped.
            viewHolder.setClickListener(new ItemClickListener() {
                @Override
                public void onClick(View view, int position,
                                    boolean isLongClick) {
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
         * Both click kinds go to one ItemClickListener, with a flag saying which kind it was. The
         * listener set in onBindViewHolder ignores the flag, so a long press also opens the
         * category, and onLongClick returns true to consume it.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
                View.OnLongClickListener {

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
                // clickListener is always set in onBindViewHolder before the holder is shown, so
                // it is in place before a user can tap.
                clickListener.onClick(view, getPosition(), false);
            }

            @Override
            public boolean onLongClick(View view) {
                clickListener.onClick(view, getPosition(), true);
                return true;

            }
        }


    }

    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.LayoutManager layoutManager;
    RecyclerView mRecyclerView;
    TextView tv;
    View v2;
    View rootView;
    ExpandableHeightGridView grid;

    TextView productnameone, descone, priceone;
    TextView productnametwo, desctwo, pricetwo;
    TextView productnamethree, descthree, pricethree;
    TextView productnamefour, descfour, pricefour;
    TextView productnamefive, descfive, pricefive;
    TextView productnamesix, descsix, pricesix;
    /**
     * Gallery thumbnails for the six fixed product slots, three per slot in order.
     */
    RoundedImageView p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12;
    RoundedImageView p13, p14, p15, p16, p17, p18;
    RelativeLayout rel1, rel2, rel3, rel4, rel5, rel6;
    RelativeLayout pagerrel;

    ImageView image1, image2, image3, image4, image5, image6;
    ImageView productimage1;
    /**
     * Id and name of each fixed product slot, written by getProduct and read by the rel1 to rel6
     * click listeners.
     */
    String pid1, pid2, pid3, pid4, pid5, pid6;
    String pname1, pname2, pname3, pname4, pname5, pname6;
    String bpid;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;


    private List<ProductItem> lst;
    TextView txtDay, tct;
    TextView daypager;
    private TextView txtMinute;
    private TextView txtSecond;
    Typeface font, fontBold;
    private TextView tvEventStart;
    /**
     * Number of deals read so far; the auto-scroll runnable is started only when this is above 1.
     */
    int dealcount = 0;
    ImageView banner1, banner2, banner3, banner4, banner5, banner6;
    RecyclerView recycler_view_allproduct;
    int firstVisibleItem;
    int visibleItemCount;
    int totalItemCount;
    int pastVisibleItems;
    GridLayoutManager mLayoutManager1;
    /**
     * page is the value sent with the next grid request. isLoading is true while a loadData
     * request is in flight.
     */
    int page = 0;
    boolean isLoading = false;
    NestedScrollView mNestedScrollView;
    SolventRecyclerViewAdapter rcAdapter;
    /**
     * Shared by every deal holder: each updateTimeRemaining call overwrites them. If parsing
     * fails, diff keeps the value from the previous call (0 at first), and that value is what gets
     * displayed.
     */
    long oldLong;
    long NewLong;
    long diff;

    /**
     * Wraps a string as a text/plain request part; every request in this class sends its form
     * values this way.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    ArrayList<ProductItem> mListItem1;

    String redirect_element1;
    String redirect_element2;
    String redirect_element3;
    String redirect_element4;
    String redirect_element5;
    /**
     * "0" matches neither the category ("1") nor the product ("2") branch, so banner taps do
     * nothing until getslider stores a real type.
     */
    String bannerredirect_type1 = "0";
    String bannerredirect_type2 = "0";
    String bannerredirect_type3 = "0";
    String bannerredirect_type4 = "0";
    String bannerredirect_type5 = "0";


    /**
     * Adapter for the paginated product grid. Each item shows a name, price, colour count,
     * thumbnail and up to three gallery images, and a tap opens product details. The visibility
     * helpers scan the grid's current children through an OrientationHelper.
     */
    public class SolventRecyclerViewAdapter extends RecyclerView.Adapter<SolventViewHolders> {

        private ArrayList<ProductItem> itemList;
        private Context context;
        final RecyclerView.LayoutManager mLayoutManager1;

        public SolventRecyclerViewAdapter(Context context, ArrayList<ProductItem> itemList) {
            this.itemList = itemList;
            this.context = context;
            // Reads the grid's layout manager when the adapter is built. This works because
            // onCreateView sets the GridLayoutManager before loadAllProducts can build this
            // adapter.
            this.mLayoutManager1 = recycler_view_allproduct.getLayoutManager();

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
            // Same "Rs." and "Color" text format as the fixed product slots.
            holder.txtamount.setText("Rs." + itemList.get(position).getAmount());
            holder.txtcolor.setText(itemList.get(position).getColor() + " Color");

            // Picasso clears the view of a missing image.
            // Products with fewer than three gallery images leave the later image fields unset.
            Picasso.with(getContext()).load(itemList.get(position).getImage()).into(holder.p1);
            Picasso.with(getContext()).load(itemList.get(position).getImage2()).into(holder.p2);
            Picasso.with(getContext()).load(itemList.get(position).getImage3()).into(holder.p3);
            Picasso.with(getContext()).load(itemList.get(position).getThumb()).into(holder.imageView);
            // position is the final bind index captured by the listener, so each bind sets a fresh
            // listener for the item now shown.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getContext(), ProductDetails.class);
                    i.putExtra("product_id", itemList.get(position).getPid());
                    i.putExtra("product_name", itemList.get(position).getProduct_name());
                    startActivity(i);
                }
            });


        }

        @Override
        public int getItemCount() {
            return itemList.size();
        }

        /**
         * The fragment's scroll listener calls the grid layout manager's own method of this name,
         * not this one. This version returns the adapter position of the first child that overlaps
         * the visible area, or NO_POSITION when none does.
         */
        public int findFirstVisibleItemPosition() {
            View child = findOneVisibleChild(0, mLayoutManager1.getChildCount(), false, true);
            return child == null ? RecyclerView.NO_POSITION : recycler_view_allproduct.getChildAdapterPosition(child);
        }

        /**
         * Looks for a child lying wholly inside the padded area; partial overlaps are not
         * accepted.
         */
        public int findFirstCompletelyVisibleItemPosition() {
            View child = findOneVisibleChild(0, mLayoutManager1.getChildCount(), true, false);
            return child == null ? RecyclerView.NO_POSITION : recycler_view_allproduct.getChildAdapterPosition(child);
        }

        public int findLastVisibleItemPosition() {
            // Scans backwards from the last attached child down to index 0, because -1 is the
            // exclusive stop.
            View child = findOneVisibleChild(mLayoutManager1.getChildCount() - 1, -1, false, true);
            return child == null ? RecyclerView.NO_POSITION : recycler_view_allproduct.getChildAdapterPosition(child);
        }

        public int findLastCompletelyVisibleItemPosition() {
            View child = findOneVisibleChild(mLayoutManager1.getChildCount() - 1, -1, true, false);
            return child == null ? RecyclerView.NO_POSITION : recycler_view_allproduct.getChildAdapterPosition(child);
        }

        /**
         * Walks the children from fromIndex toward toIndex, stepping +1 or -1 and excluding
         * toIndex, and tests each against the padded start and end. For start 0 and end 1000, a
         * child spanning 900 to 1200 overlaps. It is returned at once when completelyVisible is
         * false; otherwise it is kept as a fallback if partial matches are accepted. A child
         * spanning 100 to 400 is fully visible and is returned in both cases. Null means no child
         * qualified.
         */
        View findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible, boolean acceptPartiallyVisible) {
            OrientationHelper helper;
            if (mLayoutManager1.canScrollVertically()) {
                helper = OrientationHelper.createVerticalHelper(mLayoutManager1);
            } else {
                helper = OrientationHelper.createHorizontalHelper(mLayoutManager1);
            }

            final int start = helper.getStartAfterPadding();
            final int end = helper.getEndAfterPadding();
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
     * Deal carousel adapter. Every bound holder is kept in lstHolders, and a Timer started in the
     * constructor refreshes all of their countdown texts once a second on the main thread.
     */
    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        public List<ProductItem> lst;
        private Context context;
        /**
         * Created on the thread that builds the adapter. That is the Retrofit callback thread,
         * which on Android is the main thread, so the runnable posted here can safely touch views.
         */
        private Handler mHandler = new Handler();

        public Adapter(List<ProductItem> lst, Context context) {
            this.lst = lst;
            this.context = context;
            lstHolders = new ArrayList<>();
            // The timer starts as soon as the adapter is built, before any holder exists; the
            // first ticks then loop over an empty list.
            startUpdateTimer();
        }

        private void startUpdateTimer() {
            Timer tmr = new Timer();
            dealTimer = tmr;
            // The Timer runs on its own background thread, first after 1000 ms and then every 1000
            // ms. It only posts the update to mHandler, because views may only be changed on the
            // main thread.
            tmr.schedule(new TimerTask() {
                @Override
                public void run() {
                    mHandler.post(updateRemainingTimeRunnable);
                }
            }, 1000, 1000);

            // runs every second
        }

        private Runnable updateRemainingTimeRunnable = new Runnable() {
            @Override
            public void run() {
                // Holds the same lock that onBindViewHolder takes when adding holders. The list is
                // therefore never changed while this loop walks it.
                synchronized (lstHolders) {
                    Date now = new Date();
                    SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                    String strDate = sdfDate.format(now);

                    // Each holder is updated with the model it was last bound to, so recycled
                    // holders simply refresh whatever deal they show now.
                    for (ViewHolder holder : lstHolders) {
                        holder.updateTimeRemaining(strDate);
                    }

                }
            }
        };
        private final List<ViewHolder> lstHolders;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.deal_pager_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // setData already refreshes the countdown, and the call at the end of this method does
            // it again with a new timestamp.
            holder.setData(lst.get(position));
            synchronized (lstHolders) {
                // Holders are recycled and bound many times; the contains check keeps each one in
                // the list only once.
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
            ProductItem mModel;
            public TextView textViewName, tvTimeRemaining;
            public ImageView imageView;

            public void setData(ProductItem item) {
                // mModel is replaced on every bind, and the image listener below reads it at tap
                // time, so a tap opens the deal shown at that moment.
                mModel = item;

                textViewName.setText("jordan");
                Picasso.with(context).load(mModel.getImage()).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
             * The current time is formatted and then parsed back with the same pattern, and the
             * end date is parsed with it too. Both are read in the device time zone with
             * one-second resolution. diff is the end minus now in milliseconds, so a deal ending
             * exactly 61 seconds from now gives 61000.
             */
            public void updateTimeRemaining(String currentTime) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String NewTime = this.mModel.expirationTime;
                String oldTime = currentTime;

                Date oldDate = null;
                try {
                    oldDate = formatter.parse(oldTime);
                    Date newDate = formatter.parse(NewTime);

                    oldLong = oldDate.getTime();
                    NewLong = newDate.getTime();

                    diff = NewLong - oldLong;

                } catch (ParseException e) {
                    e.printStackTrace();
                }
// calculate differences

                long millis = diff;

                // Each unit is the total in that unit minus what the next larger unit already
                // covers. For 90061000 ms that is 1 day, 25 - 24 = 1 hour, 1501 - 1500 = 1 minute
                // and 90061 - 90060 = 1 second, giving "1 D : 1 H : 1 M : 1 S". The value before
                // "S" counts whole seconds. Zero or a negative difference shows "Expired!!".
                if (millis > 0) {
                    String hms = TimeUnit.MILLISECONDS.toDays(millis) + " D  :  "
                            + ((TimeUnit.MILLISECONDS.toHours(millis) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millis)))) + " H  :  "
                            + ((TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)))) + " M  :  "
                            + ((TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)))) + " S";
                    tvTimeRemaining.setText(hms);
                } else {
                    tvTimeRemaining.setText("Expired!!");
                }
            }

            public ViewHolder(View itemView) {
                super(itemView);
                // Views come from deal_pager_item, and the countdown is written into the view with
                // id day.
                tvTimeRemaining = (TextView) itemView.findViewById(R.id.day);
                textViewName = (TextView) itemView.findViewById(R.id.day);
                imageView = (ImageView) itemView.findViewById(R.id.banner1);
            }
        }
    }


    /**
     * Slider adapter. It inflates one image page per slider item and routes a tap by its redirect
     * type: "1" opens the category list and "2" opens product details, both keyed by the item's
     * redirect element.
     */
    public class CustomPagerAdapter1 extends PagerAdapter {

        Context mContext;
        LayoutInflater mLayoutInflater;
        ArrayList<ProductItem> mListItem2;


        public CustomPagerAdapter1(Context context, ArrayList<ProductItem> mListItem2) {
            mContext = context;
            this.mListItem2 = mListItem2;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {

            return mListItem2.size();

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object is the inflated view itself. The root of guide_pager_item must be a
            // RelativeLayout, or this cast and the one in destroyItem throw ClassCastException.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // PagerAdapter requires instantiateItem to add the page to the container itself; the
            // returned view is then the key that isViewFromObject and destroyItem receive.
            View itemView = mLayoutInflater.inflate(R.layout.guide_pager_item, container, false);

            ImageView imageView = (ImageView) itemView.findViewById(R.id.imgViewPager);
            Picasso.with(mContext).load(mListItem2.get(position).getImage()).into(imageView);
            // FIT_XY stretches each banner to the full page size, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            container.addView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Any redirect type other than "1" or "2" makes the page tap do nothing.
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
            // Removes exactly the view that instantiateItem added for this page.
            container.removeView((RelativeLayout) object);
        }

    }

    AutoScrollViewPager mViewPager1, mViewPager2;
    ArrayList<ProductItem> mListItem2;
    ArrayList<ProductItem> mListItem3;
    ArrayList<ProductItem> mListItem4;
    /**
     * The carousel scroll runnable and its handler, created in getdealpager and cleared in
     * onDestroyView.
     */
    private Runnable runnable;

    private Handler handler;
    /**
     * The countdown timer of the most recently built deal Adapter, cancelled in onDestroyView.
     */
    private Timer dealTimer;
    /**
     * Set from the session in onCreateView, where null falls back to "1"; nothing else in this
     * class reads it.
     */
    String Theame = "1";


}
