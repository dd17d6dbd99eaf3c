/*
 * Builds a storefront home screen from four independent network requests. The first fills a strip
 * of timed deals with a live countdown. The second fills a horizontal row of categories, the third
 * an auto-scrolling banner slider, and the fourth a two-column product grid that loads further
 * pages when the outer NestedScrollView reaches its bottom. Paging shares the page offset, the
 * isLoading guard and the mListItem1 list between loadAllProducts, the scroll listener and
 * loadData. Favourite taps in the product adapters send an add/remove request, then re-read the
 * product detail to choose a filled or outlined heart. The deal handler and timer are stopped in
 * onDestroyView.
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
import android.os.Looper;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.evtevio.Timesofstyles.Api.ApiServiceAllProductList;
import com.evtevio.Timesofstyles.Api.ApiServiceCategory;
import com.evtevio.Timesofstyles.Api.ApiServiceHomeDeal;
import com.evtevio.Timesofstyles.Api.ApiServiceHomeslider_Four;
import com.evtevio.Timesofstyles.Api.ApiServiceProductDetail;
import com.evtevio.Timesofstyles.Api.ApiServicewishAddRemove;
import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.ApiModel.ProductItem;
import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.DetailsView.ProductDetails;
import com.evtevio.Timesofstyles.activity.Holders.SolventViewHoldersFour;
import com.evtevio.Timesofstyles.activity.LoginActivities.LoginActivity_theame_four;
import com.evtevio.Timesofstyles.activity.ProductCategoryWise.ProductlistCategoryWise_four;
import com.evtevio.Timesofstyles.app.RetroClient;
import com.evtevio.Timesofstyles.app.SessionManager;
import com.rd.PageIndicatorView;
import com.squareup.picasso.Picasso;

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
 * Implements ScreenShotable with an empty takeScreenShot; getBitmap returns whatever the bitmap
 * field holds.
 */
public class ContentFragment_theame_four extends Fragment implements ScreenShotable {
    private View containerView;
    protected ImageView mImageView;
    protected int res;
    private Bitmap bitmap;
    private TextView tct;
    private TextView txtDay;
    AutoScrollViewPager mViewPager1,mViewPager2;
    public static final String HOME = "Home";
    public static final String CLOSE = "Close";
    public static final String PROFILE = "Profile";
    public static final String CART = "Cart";
    public static final String SUPPORT = "Support";
    public static final String WATCHLIST = "WatchList";
    public static final String LOGOUT = "Log Out";
    /**
     * mListItem1 holds the product grid, mListItem2 the categories, mListItem3 the slider banners
     * and mListItem4 is created by getdealpager. The deal items themselves go into lst.
     */
    ArrayList<ProductItem> mListItem1,mListItem2,mListItem3,mListItem4,mListItem5,mListItem6;

    /**
     * Overwritten in onCreateView with the value stored in the session, or with "1" when the
     * session has none.
     */
    String Theame="1";
    RecyclerView mRecyclerView;
    private RecyclerView.Adapter adapter;
    /**
     * Holds the deal items. It is created in onCreateView before any request starts, appended to
     * by getdealpager's reply, and shared by reference with the deal Adapter.
     */
    private List<ProductItem> lst;
    ArrayList<String> alName;
    ArrayList<Integer> alImage;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * dealcount is increased once per deal row added and decides whether auto-scrolling starts.
     * page is the offset sent as "page"; it starts at 0 and grows by 50 after each successful
     * product reply.
     */
    int dealcount=0,page=0;
    RecyclerView recycler_view_allproduct;
    GridLayoutManager mLayoutManager1;
    SolventRecyclerViewAdapter rcAdapter;
    SolventRecyclerViewAdapterProduct rcAdapterProduct;
    SolventRecyclerViewAdapterProductTwo rcAdapterProducttwo;
    /**
     * Set by the scroll listener before loadData runs, so that further scroll events cannot start
     * a second page request while one is pending.
     */
    boolean isLoading = false;
    /**
     * Scratch values written by the scroll listener from the grid's GridLayoutManager just before
     * the load-more test.
     */
    int visibleItemCount, totalItemCount, firstVisibleItem;
    NestedScrollView mNestedScrollView;
    /**
     * uid comes from the session in onCreateView. When it is null, product requests omit the "uid"
     * part and a favourite tap opens the login screen instead of sending a request.
     */
    String bpid,uid;
    Typeface font,font1;
    RelativeLayout relb2;
    /**
     * Shared by the favourite-tap handlers of all three product adapters; each tap replaces it
     * with a new dialog. loadAllProducts and loadData use their own local dialogs with the same
     * name.
     */
    SpotsDialog progressDialog1;
    TextView tv;
    View rootView;
    String STORE_NAME;
    View vslider;
    RelativeLayout pagerrel;
    /**
     * oldLong, NewLong and diff are written by every deal ViewHolder in turn inside
     * updateTimeRemaining, so they only describe the holder updated last.
     */
    long oldLong;
    long NewLong;
    long diff;
    private RecyclerView recyclerView;
    /**
     * Bound to the main looper so the deal auto-scroll runnable touches recyclerView on the UI
     * thread; onDestroyView clears every message and callback posted to it.
     */
    private final Handler dealHandler = new Handler(Looper.getMainLooper());
    /**
     * Assigned by Adapter.startUpdateTimer. It points to the timer of the most recently created
     * deal Adapter, and onDestroyView cancels it.
     */
    private Timer dealTimer;
    /**
     * Stores resId in the arguments under the key Integer.class.getName(), "java.lang.Integer".
     * onCreate reads it back with the same key into res.
     */
    public static ContentFragment_theame_four newInstance(int resId) {
        ContentFragment_theame_four contentFragment = new ContentFragment_theame_four();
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
        // Without these two steps, the 5-second auto-scroll loop and the 1-second countdown timer
        // keep posting work that updates views after they are gone.
        dealHandler.removeCallbacksAndMessages(null);
        if (dealTimer != null) {
            dealTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the fragment was built through newInstance, and then this
        // line throws a NullPointerException.
        res = getArguments().getInt(Integer.class.getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         // attachToRoot is false because the fragment manager adds the returned view to container
         // itself.
         rootView = inflater.inflate(R.layout.fragment_main_theame_four, container, false);
        // font (medium weight) is used for prices and secondary labels, and font1 (heavy weight)
        // for headings, category names and product names in two of the adapters. Both are loaded
        // from assets on each onCreateView.
        font = Typeface.createFromAsset(getContext().getAssets(), "fonts/AvenirLTStd-Medium.otf");
        font1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/AvenirLTStd-Heavy.otf");
        SessionManager theame = new SessionManager(getContext());
        // The session getters return maps; the keys "theam", "uid" and "sname" select the stored
        // theme, user id and store name. Any of these may be null.
        Theame=theame.getTheame().get("theam");
        SessionManager scdeviceid = new SessionManager(getContext());
        uid=scdeviceid.getUserDetails().get("uid");
        STORE_NAME=scdeviceid.getstorename().get("sname");

        // A null theme falls back to "1"; a non-null value is kept as stored.
        if( Theame !=null) {
            if(Theame.equals("1")) {
                Theame="1";
            }
            if( Theame.equals("2")) {
                Theame="2";
            }
        } else {
            Theame="1";
        }
        // Category strip: horizontal, with nested scrolling disabled so that vertical drags scroll
        // the enclosing NestedScrollView rather than this list.
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // With no item animator, replacing the adapter when a reply arrives shows the new items at
        // once, with no change animation.
        mRecyclerView.setItemAnimator(null);
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        vslider=rootView.findViewById(R.id.vslider);
        mViewPager1 = (AutoScrollViewPager) rootView.findViewById(R.id.view_pager);
        TextView c = (TextView) rootView.findViewById(R.id.c);
        TextView d = (TextView) rootView.findViewById(R.id.d);
        pagerrel= (RelativeLayout) rootView.findViewById(R.id.pagerrel);
        TextView aa = (TextView) rootView.findViewById(R.id.aa);
        c.setTypeface(font1);
        d.setTypeface(font);
        aa.setTypeface(font1);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // mLayoutManager is reassigned here, so from now on the field refers to the deal strip's
        // manager, not the category strip's.
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // PagerSnapHelper makes each fling settle on a single deal card, so the auto-scroll
        // runnable's smoothScrollToPosition steps show one whole card at a time.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        // Product grid with two columns. Its nested scrolling is disabled, so the page scrolls as
        // a whole inside mNestedScrollView, which is why load-more listens to the NestedScrollView
        // and not to this RecyclerView.
        recycler_view_allproduct = (RecyclerView) rootView.findViewById(R.id.list);
        recycler_view_allproduct.setNestedScrollingEnabled(false);
        recycler_view_allproduct.setItemAnimator(null);
        mLayoutManager1 = new GridLayoutManager(getContext(),2);
        recycler_view_allproduct.setLayoutManager(mLayoutManager1);
        mNestedScrollView = (NestedScrollView) rootView.findViewById(R.id.nestedScroll);
        // Must exist before getdealpager's reply is handled, because that callback appends to it
        // without creating it.
        lst = new ArrayList<>();
        // The four loaders run at the same time, and their replies arrive in any order. Only
        // loadAllProducts shows a progress dialog.
        getdealpager();
        getloadcategory();
        getslider();
        loadAllProducts();


        return rootView;
    }


    /**
     * Posts the fixed "vid" value. On success "1" it shows the deal area, turns each row into a
     * ProductItem carrying the thumbnail as image, the pid and the end date as expiration time,
     * and then installs a new Adapter. Success "0" hides the deal list but leaves vslider shown.
     * Failures and other codes change nothing.
     */
    public void getdealpager() {
        ApiServiceHomeDeal service =  RetroClient.getApiServiceHomeDeal();
        HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
        // Every request in this class sends this same literal as its "vid" part.
        params.put("vid", toRequestBody("5e0b4f97a9a26") );

        Call<GetLoginDetail> resultCall = service.send(params);

        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                // Only status 200 is handled; response.body() is then dereferenced without a null
                // check.
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        vslider.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                        mListItem4 = new ArrayList<>();
                        mListItem4.clear();
                        for (int i = 0; i < response.body().getUserRoles().size(); i++) {
                            dealcount=dealcount + 1;
                            ProductItem p = new ProductItem();
                            p.setImage(response.body().getUserRoles().get(i).getThumb());
                            p.setPid(response.body().getUserRoles().get(i).getPid());
                            // The end date becomes the string that
                            // Adapter.ViewHolder.updateTimeRemaining parses with the pattern
                            // "yyyy-MM-dd HH:mm:ss".
                            p.setExpirationTime(response.body().getUserRoles().get(i).getEnd_date());
                            lst.add(p);
                        }
                        // Creating the Adapter also starts its one-second countdown timer.
                        adapter = new Adapter(lst, getContext());
                        recyclerView.setAdapter(adapter);
                        // With a single deal there is nothing to cycle through, so no auto-scroll
                        // runnable is posted.
                        if(dealcount>1) {
                            final Handler handler = dealHandler;

                            // count is the position last scrolled to and flag is the direction,
                            // true meaning forward. Both live inside this one runnable instance,
                            // so every re-post continues from where the previous run stopped.
                            Runnable runnable = new Runnable() {
                                int count = 0;
                                boolean flag = true;

                                @Override

                                public void run() {

                                    // 0>1>2>3>2>1>0>1>2

                                    if (count < adapter.getItemCount()) {

                                        // The direction flips at either end before moving. With 3
                                        // items, count goes 1, then 2; at 2 flag becomes false and
                                        // count goes to 1, then 0; at 0 flag becomes true again.
                                        if (count == adapter.getItemCount() - 1) {

                                            flag = false;

                                        } else if (count == 0) {

                                            flag = true;

                                        }

                                        // count always stays within 0 to itemCount - 1, so the
                                        // test above always passes and the runnable keeps
                                        // re-posting until onDestroyView clears dealHandler.
                                        if (flag) count++;

                                        else count--;

                                        recyclerView.smoothScrollToPosition(count);

                                        // Re-posting from inside run keeps a fixed 5-second gap
                                        // between steps.
                                        handler.postDelayed(this, 5000);

                                    }

                                }

                            };

                            // The first step happens 5 seconds after the adapter is installed, not
                            // immediately.
                            handler.postDelayed(runnable, 5000);
                        }
                    }
                    // "0" leaves the deal list hidden but vslider visible.
                    if(response.body().getSuccess().equals("0")) {
                        recyclerView.setVisibility(View.GONE);
                        vslider.setVisibility(View.VISIBLE);
                    }
                    if(response.body().getSuccess().equals("2")) {

                    }


                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {

            }

        });

    }

    /**
     * Posts the fixed "vid" value. On success "1" it builds one ProductItem per category (id,
     * name, thumbnail) and installs an HLVAdapter on the category strip. Every other reply and any
     * failure leaves the strip empty.
     */
    public void getloadcategory() {
        ApiServiceCategory service =  RetroClient.getApiServiceCategory();
        HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
        params.put("vid", toRequestBody("5e0b4f97a9a26") );

        Call<GetLoginDetail> resultCall = service.send(params);

        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        mListItem2 =new ArrayList<>();
                        mListItem2.clear();
                        for(int i=0;i<response.body().getUserRoles().size();i++){
                            ProductItem p = new ProductItem();
                            p.setCategory_id(response.body().getUserRoles().get(i).getCategory_id());
                            p.setCategory_name(response.body().getUserRoles().get(i).getCategory_name());
                            p.setThumb(response.body().getUserRoles().get(i).getThumb());
                            mListItem2.add(p);
                        }
                        // A new adapter replaces any earlier one; the previous list is not reused.
                        mAdapter=new HLVAdapter(getContext(),mListItem2);
                        mRecyclerView.setAdapter(mAdapter);
                    }
                    if(response.body().getSuccess().equals("0")) {
                    }
                    if(response.body().getSuccess().equals("2")) {

                    }

                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {

            }

        });

    }


    /**
     * Posts the fixed "vid" value. On success "1" it swaps the vslider view for the banner pager
     * and starts auto-scrolling. With an empty slider array, or on "0", it swaps back to vslider.
     * Failures change nothing.
     */
    public void getslider() {
        ApiServiceHomeslider_Four service =  RetroClient.getApiServiceHomeslider_Four();
        HashMap<String, RequestBody> params = new HashMap<String, RequestBody>();
        params.put("vid", toRequestBody("5e0b4f97a9a26") );

        Call<GetLoginDetail> resultCall = service.send(params);

        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                if (response.code() == 200) {
                    // vslider is hidden before the banner count is known; the empty-array branch
                    // below shows it again.
                    if (response.body().getSuccess().equals("1")) {
                        vslider.setVisibility(View.GONE);
                        pagerrel.setVisibility(View.VISIBLE);
                        mListItem3=new ArrayList<>();
                        mListItem3.clear();
                        for(int i=0;i<response.body().getSlider_array().size();i++){
                            ProductItem p=new ProductItem();
                            // Each banner keeps its redirect type and element; CustomPagerAdapter1
                            // reads them when the banner is tapped.
                            p.setImage(response.body().getSlider_array().get(i).getBanner());
                            p.setRedirect_type(response.body().getSlider_array().get(i).getRedirect_type());
                            p.setRedirect_element(response.body().getSlider_array().get(i).getRedirect_element());
                            mListItem3.add(p);
                        }
                        // getContext() is null once the fragment has been detached. In that case
                        // no adapter is built, because CustomPagerAdapter1 needs a context for its
                        // inflater.
                        if(getContext()==null){

                        }
                        else{
                            if(response.body().getSlider_array().size()>=1){
                                CustomPagerAdapter1 mCustomPagerAdapter1 = new CustomPagerAdapter1(getContext(), mListItem3);
                                mViewPager1.setAdapter(mCustomPagerAdapter1);
                                // Pages advance every 2500 ms until auto-scroll is stopped.
                                mViewPager1.setInterval(2500);
                                mViewPager1.startAutoScroll();
                                // The indicator follows the pager's current page and page count.
                                PageIndicatorView mIndicator = (PageIndicatorView) rootView.findViewById(R.id.indicator);
                                mIndicator.setViewPager(mViewPager1);
                            }
                            else{
                                // An empty slider array restores the placeholder state that "0"
                                // also produces.
                                pagerrel.setVisibility(View.GONE);
                                vslider.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                    if(response.body().getSuccess().equals("0")) {
                        pagerrel.setVisibility(View.GONE);
                        vslider.setVisibility(View.VISIBLE);
                    }
                    if(response.body().getSuccess().equals("2")) {

                    }

                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {

            }

        });

    }

    /**
     * Loads the first product page with the current page value and an optional uid. On "1" it
     * advances page, fills a fresh mListItem1, installs a new SolventRecyclerViewAdapter and only
     * then registers the scroll listener that drives loadData. The dialog is dismissed on every
     * reply and on failure.
     */
    public void loadAllProducts() {
        // This local dialog shadows the field of the same name, so favourite taps cannot replace
        // or dismiss it.
        final SpotsDialog progressDialog1 = new SpotsDialog(getContext(), R.style.Customfour);
        progressDialog1.show();
        ApiServiceAllProductList service =  RetroClient.getApiServiceAllProductList();
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("vid", toRequestBody("5e0b4f97a9a26") );
        // page is 0 on the first call from onCreateView.
        params.put("page", toRequestBody(String.valueOf(page)) );

        // Without a user id the "uid" part is left out entirely rather than sent empty.
        if (uid!=null){
            params.put("uid", toRequestBody(uid) );
        }
        Call<GetLoginDetail> resultCall = service.send(params);

        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        // The offset grows by 50 per successful page: after this reply page is 50,
                        // and the first loadData sends 50.
                        page=page+50;
                        // A new list object is needed here because loadData appends to mListItem1
                        // and relies on the adapter holding this very list.
                        mListItem1=new ArrayList<>();
                        mListItem1.clear();
                        for(int i=0;i<response.body().getUserRoles().size();i++){
                            ProductItem p=new ProductItem();
                            p.setPid(response.body().getUserRoles().get(i).getPid());
                            p.setProduct_name(response.body().getUserRoles().get(i).getProduct_name());
                            p.setThumb(response.body().getUserRoles().get(i).getThumb());
                            p.setAmount(response.body().getUserRoles().get(i).getAmount());
                            p.setColor(response.body().getUserRoles().get(i).getColor_count());
                            p.setFav(response.body().getUserRoles().get(i).getFavourite());
                            mListItem1.add(p);
                        }
                        rcAdapter=new SolventRecyclerViewAdapter(getContext(),mListItem1);
                        recycler_view_allproduct.setAdapter(rcAdapter );

                        // The listener is set only after a successful first page, so paging never
                        // starts when the first request fails. Because it is set with a setter, a
                        // later call replaces any earlier listener.
                        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                            @Override
                            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                                // Three conditions must hold: the scroll view has a last child,
                                // that child's bottom has been reached, and the scroll moved
                                // downward. For a child 3000 px tall in a 1000 px view, scrollY
                                // must be at least 2000.
                                if ((v.getChildAt(v.getChildCount() - 1) != null) && (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) && scrollY > oldScrollY) {

                                    // visibleItemCount is the number of children the grid
                                    // currently has laid out, and totalItemCount is the adapter's
                                    // item count.
                                    visibleItemCount = mLayoutManager1.getChildCount();
                                    totalItemCount = mLayoutManager1.getItemCount();
                                    firstVisibleItem = mLayoutManager1.findFirstVisibleItemPosition();
                                    // Loads more once the laid-out children reach the end of the
                                    // data. For example, the first visible item at 44 plus 6
                                    // laid-out children gives 50, which meets 50 items, so page 50
                                    // is requested.
                                    if (!isLoading && (visibleItemCount + firstVisibleItem) >= totalItemCount) {
                                        // isLoading is cleared by a "1" reply, a non-200 code
                                        // or onFailure. After a "0" or "2" reply,
                                        // it stays true and no further page is requested.
                                        isLoading = true;
                                       loadData(page);
                                    }
                                }
                            }
                        });
                        // Dismissed last, after the adapter and listener are in place.
                        progressDialog1.dismiss();
                    }
                    if(response.body().getSuccess().equals("0")) {
                        progressDialog1.dismiss();
                    }
                    if(response.body().getSuccess().equals("2")) {
                        progressDialog1.dismiss();
                    }

                } else {
                    // Non-200 statuses close the dialog without touching the grid.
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
     * Fetches the page at offset page1 and appends its rows to mListItem1, the list rcAdapter
     * displays, then redraws the grid. It depends on loadAllProducts having set mListItem1 and
     * rcAdapter, which the scroll listener guarantees by being registered only after that
     * succeeds.
     */
    private void loadData(int page1) {
        final SpotsDialog progressDialog1 = new SpotsDialog(getContext(),R.style.Customfour);
        progressDialog1.show();
        ApiServiceAllProductList service =  RetroClient.getApiServiceAllProductList();
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("vid", toRequestBody("5e0b4f97a9a26") );
        // The caller passes the page field, so page1 equals page at the time of the call.
        params.put("page", toRequestBody(String.valueOf(page1)) );

        if (uid!=null){
            params.put("uid", toRequestBody(uid) );
        }
        Call<GetLoginDetail> resultCall = service.send(params);

        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        // Advanced before the rows are added, so the next scroll-triggered call
                        // asks for the following offset.
                        page=page+50;
                        for(int i=0;i<response.body().getUserRoles().size();i++){
                            ProductItem p=new ProductItem();
                            p.setPid(response.body().getUserRoles().get(i).getPid());
                            p.setProduct_name(response.body().getUserRoles().get(i).getProduct_name());
                            p.setThumb(response.body().getUserRoles().get(i).getThumb());
                            p.setAmount(response.body().getUserRoles().get(i).getAmount());
                            p.setColor(response.body().getUserRoles().get(i).getColor_count());
                            p.setFav(response.body().getUserRoles().get(i).getFavourite());
                            // Appending to the same list object rcAdapter holds is what lets
                            // notifyDataSetChanged below show the new rows.
                            mListItem1.add(p);
                        }
                        // A full data-set change rebinds every visible row, not only the added
                        // ones.
                        rcAdapter.notifyDataSetChanged();
                        isLoading=false;
                        progressDialog1.dismiss();
                    }
                    if(response.body().getSuccess().equals("0")) {
                        progressDialog1.dismiss();
                    }
                    if(response.body().getSuccess().equals("2")) {
                        progressDialog1.dismiss();
                    }

                } else {
                    // Clearing isLoading on a non-200 status lets the next scroll to the bottom
                    // retry the same offset, because page was not advanced.
                    isLoading=false;
                    progressDialog1.dismiss();
                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                isLoading=false;
                progressDialog1.dismiss();
            }

        });

    }

    /**
     * Required by ScreenShotable; it captures nothing.
     */
    @Override
    public void takeScreenShot() {
    }

    /**
     * Returns the bitmap field as it stands; this class never assigns it.
     */
    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Product grid adapter that binds name, price and thumbnail. Unlike the other two product
     * adapters, it does not set the favourite icon when binding; the icon changes only after a
     * favourite toggle's detail reply.
     */
    public class SolventRecyclerViewAdapterProductTwo extends RecyclerView.Adapter<SolventViewHoldersFour> {
        private ArrayList<ProductItem> itemList;
        private Context context;
        /**
         * Captured from recycler_view_allproduct when the adapter is built, so the adapter must be
         * constructed after onCreateView has given that view its GridLayoutManager.
         */
        final RecyclerView.LayoutManager mLayoutManager1;
        public SolventRecyclerViewAdapterProductTwo(Context context, ArrayList<ProductItem> itemList) {
            this.itemList = itemList;
            this.context = context;
            mLayoutManager1 = recycler_view_allproduct.getLayoutManager();
        }

        @Override
        public SolventViewHoldersFour onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means the layout_ attributes on the item layout's root
            // are not applied.
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item_home_four, null);
            SolventViewHoldersFour rcv = new SolventViewHoldersFour(layoutView);
            return rcv;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onBindViewHolder(final SolventViewHoldersFour holder, final int position) {
            holder.productnameone.setTypeface(font1);
            holder.txtamount.setTypeface(font);
            holder.productnameone.setText(itemList.get(position).getProduct_name());
            // The amount is shown as received, prefixed with "Rs. ".
            holder.txtamount.setText("Rs. "+itemList.get(position).getAmount());
            // A null thumbnail leaves whatever image the recycled holder already showed.
            if (itemList.get(position).getThumb()!=null){
                Picasso.with(getContext()).load(itemList.get(position).getThumb()).into(holder.imageView);
            }

            // The click uses the position captured at bind time and opens ProductDetails with the
            // product's id and name.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i=new Intent(getContext(),ProductDetails.class);
                    i.putExtra("product_id",itemList.get(position).getPid());
                    i.putExtra("product_name",itemList.get(position).getProduct_name());
                    startActivity(i);
                }
            });


            // With a uid, the toggle sends pid and uid to the wishlist service. On success "1" it
            // requests the product detail with pid, uid and vid, and sets the heart from the first
            // detail row's wishlist flag: "0" outlined, "1" filled.
            holder.fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (uid!=null){
                        progressDialog1 = new SpotsDialog(getContext(),R.style.Customfour);
                        progressDialog1.show();
                        ApiServicewishAddRemove service =  RetroClient.getApiServicewishAddRemove();
                        HashMap<String, RequestBody> params = new HashMap<>();
                        params.put("pid", toRequestBody(itemList.get(position).getPid()) );
                        params.put("uid", toRequestBody(uid) );

                        Call<GetLoginDetail> resultCall = service.send(params);

                        resultCall.enqueue(new Callback<GetLoginDetail>() {
                            @Override
                            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                if (response.code() == 200) {
                                    // The wishlist reply itself does not report the new state; the
                                    // follow-up detail request supplies it.
                                    if (response.body().getSuccess().equals("1")) {
                                        ApiServiceProductDetail service =  RetroClient.getApiServiceProductDetail();
                                        HashMap<String, RequestBody> params = new HashMap<>();
                                        if (uid!=null){
                                            params.put("pid", toRequestBody(itemList.get(position).getPid()) );
                                            params.put("uid", toRequestBody(uid) );
                                            params.put("vid", toRequestBody("5e0b4f97a9a26") );
                                            Log.d("pid",itemList.get(position).getPid()+" "+uid);
                                        }
                                        else{
                                            params.put("pid", toRequestBody(itemList.get(position).getPid()) );
                                            params.put("uid", toRequestBody("") );
                                            params.put("vid", toRequestBody("5e0b4f97a9a26") );
                                            Log.d("pid",itemList.get(position).getPid());
                                        }
                                        Call<GetLoginDetail> resultCall = service.send(params);

                                        resultCall.enqueue(new Callback<GetLoginDetail>() {
                                            @Override
                                            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                                                if (response.code() == 200) {
                                                    if (response.body().getSuccess().equals("1")) {
                                                        progressDialog1.dismiss();
                                                        // Only the first user role in the detail reply is
                                                        // read; any other flag value leaves the icon
                                                        // unchanged.
                                                        if (response.body().getUserRoles().get(0).getWishlist().equals("0")){
                                                            Picasso.with(getContext()).load(R.drawable.ic_launcher_fav).into(holder.fav);
                                                        }
                                                        if (response.body().getUserRoles().get(0).getWishlist().equals("1")){
                                                            Picasso.with(getContext()).load(R.drawable.ic_launcher_fav_fill).into(holder.fav);
                                                        }
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<GetLoginDetail> call, Throwable t) {

                                            }

                                        });
                                    }

                                }
                            }

                            @Override
                            public void onFailure(Call<GetLoginDetail> call, Throwable t) {

                            }

                        });
                    }
                    else {
                        // Without a uid, no request is sent and the login screen opens.
                        Intent i= new Intent(getContext(),LoginActivity_theame_four.class);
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
         * Scans from the first child forward and returns the adapter position of the first child
         * that overlaps the visible area at all, or RecyclerView.NO_POSITION when there is none.
         */
        public int findFirstVisibleItemPosition() {
            View child = findOneVisibleChild(0, mLayoutManager1.getChildCount(), false, true);
            return child == null ? RecyclerView.NO_POSITION : recycler_view_allproduct.getChildAdapterPosition(child);
        }

        /**
         * Same forward scan, but accepts only a child that lies wholly inside the padded area.
         */
        public int findFirstCompletelyVisibleItemPosition() {
            View child = findOneVisibleChild(0, mLayoutManager1.getChildCount(), true, false);
            return child == null ? RecyclerView.NO_POSITION
                    : recycler_view_allproduct.getChildAdapterPosition(child);
        }

        /**
         * Scans from the last child backward; toIndex -1 stops the loop after child 0. With no
         * children the loop never runs and NO_POSITION is returned.
         */
        public int findLastVisibleItemPosition() {
            View child = findOneVisibleChild(mLayoutManager1.getChildCount() - 1, -1, false, true);
            return child == null ? RecyclerView.NO_POSITION
                    : recycler_view_allproduct.getChildAdapterPosition(child);
        }

        /**
         * Backward scan that accepts only a child lying wholly inside the padded area.
         */
        public int findLastCompletelyVisibleItemPosition() {
            View child = findOneVisibleChild(mLayoutManager1.getChildCount() - 1, -1, true, false);
            return child == null ? RecyclerView.NO_POSITION
                    : recycler_view_allproduct.getChildAdapterPosition(child);
        }

        /**
         * Walks the layout manager's children from fromIndex toward toIndex (exclusive) and
         * returns the first one that matches. With completelyVisible and acceptPartiallyVisible
         * both true, it falls back to the first partly visible child seen, or returns null.
         */
        View findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible, boolean acceptPartiallyVisible) {
            OrientationHelper helper;
            // The orientation of the layout manager decides which axis the helper measures: top
            // and bottom for a vertical grid, left and right otherwise.
            if (mLayoutManager1.canScrollVertically()) {
                helper = OrientationHelper.createVerticalHelper(mLayoutManager1);
            } else {
                helper = OrientationHelper.createHorizontalHelper(mLayoutManager1);
            }

            // start and end exclude padding, so a child lying under the padding counts as outside
            // the visible range.
            final int start = helper.getStartAfterPadding();
            final int end = helper.getEndAfterPadding();
            // The direction follows the order of the bounds: 0 to n walks forward, n - 1 to -1
            // walks backward.
            final int next = toIndex > fromIndex ? 1 : -1;
            View partiallyVisible = null;
            for (int i = fromIndex; i != toIndex; i += next) {
                final View child = mLayoutManager1.getChildAt(i);
                final int childStart = helper.getDecoratedStart(child);
                final int childEnd = helper.getDecoratedEnd(child);
                // A child overlaps the range when it starts before end and ends after start. With
                // start 0 and end 1000, a child spanning 950 to 1250 overlaps but is not complete,
                // while one spanning 0 to 300 is complete.
                if (childStart < end && childEnd > start) {
                    // When completeness is required, a partial child is remembered only the first
                    // time and only if partial results are accepted.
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
            // Reached only when no child qualified outright, so this is either the first partial
            // child or null.
            return partiallyVisible;
        }
    }


    /**
     * Same as SolventRecyclerViewAdapterProductTwo, except that binding also sets the favourite
     * heart from each item's fav flag.
     */
    public class SolventRecyclerViewAdapterProduct extends RecyclerView.Adapter<SolventViewHoldersFour> {
        private ArrayList<ProductItem> itemList;
        private Context context;

        final RecyclerView.LayoutManager mLayoutManager1;
        public SolventRecyclerViewAdapterProduct(Context context, ArrayList<ProductItem> itemList) {
            this.itemList = itemList;
            this.context = context;
            mLayoutManager1 = recycler_view_allproduct.getLayoutManager();

        }

        @Override
        public SolventViewHoldersFour onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item_home_four, null);
            SolventViewHoldersFour rcv = new SolventViewHoldersFour(layoutView);
            return rcv;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onBindViewHolder(final SolventViewHoldersFour holder, final int position) {
            holder.productnameone.setTypeface(font1);
            holder.txtamount.setTypeface(font);
            holder.productnameone.setText(itemList.get(position).getProduct_name());
            holder.txtamount.setText("Rs. "+itemList.get(position).getAmount());
            if (itemList.get(position).getThumb()!=null){
                Picasso.with(getContext()).load(itemList.get(position).getThumb()).into(holder.imageView);
            }
            // getFav() is compared with equals, so a null fav value throws; values other than "0"
            // and "1" leave the recycled icon as it was.
            if (itemList.get(position).getFav().equals("0")){
                Picasso.with(getContext()).load(R.drawable.ic_launcher_fav).into(holder.fav);
            }
            if (itemList.get(position).getFav().equals("1")){
                Picasso.with(getContext()).load(R.drawable.ic_launcher_fav_fill).into(holder.fav);
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i=new Intent(getContext(),ProductDetails.class);
                    i.putExtra("product_id",itemList.get(position).getPid());
                    i.putExtra("product_name",itemList.get(position).getProduct_name());
                    startActivity(i);
                }
            });


            // Same add/remove-then-reread flow as in SolventRecyclerViewAdapterProductTwo, using
            // the shared progressDialog1 field.
            holder.fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (uid!=null){
                        progressDialog1 = new SpotsDialog(getContext(),R.style.Customfour);
                        progressDialog1.show();
                        ApiServicewishAddRemove service =  RetroClient.getApiServicewishAddRemove();
                        HashMap<String, RequestBody> params = new HashMap<>();
                        params.put("pid", toRequestBody(itemList.get(position).getPid()) );
                        params.put("uid", toRequestBody(uid) );

                        Call<GetLoginDetail> resultCall = service.send(params);

                        resultCall.enqueue(new Callback<GetLoginDetail>() {
                            @Override
                            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                if (response.code() == 200) {
                                    if (response.body().getSuccess().equals("1")) {
                                        ApiServiceProductDetail service =  RetroClient.getApiServiceProductDetail();
                                        HashMap<String, RequestBody> params = new HashMap<>();
                                        if (uid!=null){
                                            params.put("pid", toRequestBody(itemList.get(position).getPid()) );
                                            params.put("uid", toRequestBody(uid) );
                                            params.put("vid", toRequestBody("5e0b4f97a9a26") );
                                            Log.d("pid",itemList.get(position).getPid()+" "+uid);
                                        }
                                        else{
                                            params.put("pid", toRequestBody(itemList.get(position).getPid()) );
                                            params.put("uid", toRequestBody("") );
                                            params.put("vid", toRequestBody("5e0b4f97a9a26") );
                                            Log.d("pid",itemList.get(position).getPid());
                                        }
                                        Call<GetLoginDetail> resultCall = service.send(params);

                                        resultCall.enqueue(new Callback<GetLoginDetail>() {
                                            @Override
                                            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                                                if (response.code() == 200) {
                                                    if (response.body().getSuccess().equals("1")) {
                                                        progressDialog1.dismiss();
                                                        if (response.body().getUserRoles().get(0).getWishlist().equals("0")){
                                                            Picasso.with(getContext()).load(R.drawable.ic_launcher_fav).into(holder.fav);
                                                        }
                                                        if (response.body().getUserRoles().get(0).getWishlist().equals("1")){
                                                            Picasso.with(getContext()).load(R.drawable.ic_launcher_fav_fill).into(holder.fav);
                                                        }
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<GetLoginDetail> call, Throwable t) {

                                            }

                                        });
                                    }

                                }
                            }

                            @Override
                            public void onFailure(Call<GetLoginDetail> call, Throwable t) {

                            }

                        });
                    }
                    else {
                        Intent i= new Intent(getContext(),LoginActivity_theame_four.class);
                        startActivity(i);
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return this.itemList.size();
        }


        public int findFirstVisibleItemPosition() {
            View child = findOneVisibleChild(0, mLayoutManager1.getChildCount(), false, true);
            return child == null ? RecyclerView.NO_POSITION : recycler_view_allproduct.getChildAdapterPosition(child);
        }

        public int findFirstCompletelyVisibleItemPosition() {
            View child = findOneVisibleChild(0, mLayoutManager1.getChildCount(), true, false);
            return child == null ? RecyclerView.NO_POSITION
                    : recycler_view_allproduct.getChildAdapterPosition(child);
        }

        public int findLastVisibleItemPosition() {
            View child = findOneVisibleChild(mLayoutManager1.getChildCount() - 1, -1, false, true);
            return child == null ? RecyclerView.NO_POSITION
                    : recycler_view_allproduct.getChildAdapterPosition(child);
        }

        public int findLastCompletelyVisibleItemPosition() {
            View child = findOneVisibleChild(mLayoutManager1.getChildCount() - 1, -1, true, false);
            return child == null ? RecyclerView.NO_POSITION
                    : recycler_view_allproduct.getChildAdapterPosition(child);
        }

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
     * loadAllProducts creates this adapter for the product grid.
     */
    public class SolventRecyclerViewAdapter extends RecyclerView.Adapter<SolventViewHoldersFour> {
        /**
         * Same holder layout and position helpers as the other product adapters; loadAllProducts
         * passes mListItem1 here and loadData appends to that same list.
         */
        private ArrayList<ProductItem> itemList;
        private Context context;
        final RecyclerView.LayoutManager mLayoutManager1;


        public SolventRecyclerViewAdapter(Context context, ArrayList<ProductItem> itemList) {
            this.itemList = itemList;
            this.context = context;
            // Requires recycler_view_allproduct to already have its layout manager, as in the
            // other two adapters.
            mLayoutManager1 = recycler_view_allproduct.getLayoutManager();

        }


        @Override
        public SolventViewHoldersFour onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item_home_four, null);
            SolventViewHoldersFour rcv = new SolventViewHoldersFour(layoutView);
            return rcv;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onBindViewHolder(final SolventViewHoldersFour holder, final int position) {
            // Product names here use the medium font, where the other two adapters use the heavy
            // one.
            holder.productnameone.setTypeface(font);
            holder.txtamount.setTypeface(font);
            holder.productnameone.setText(itemList.get(position).getProduct_name());
            holder.txtamount.setText("Rs. "+itemList.get(position).getAmount());
            // There is no null check on the thumbnail here; what Picasso does with a null path
            // decides the result.
            Picasso.with(getContext()).load(itemList.get(position).getThumb()).into(holder.imageView);
            // Sets the heart from the fav flag delivered with the product page; a null flag throws
            // on equals.
            if (itemList.get(position).getFav().equals("0")){
                Picasso.with(getContext()).load(R.drawable.ic_launcher_fav).into(holder.fav);
            }
            if (itemList.get(position).getFav().equals("1")){
                Picasso.with(getContext()).load(R.drawable.ic_launcher_fav_fill).into(holder.fav);
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i=new Intent(getContext(),ProductDetails.class);
                    i.putExtra("product_id",itemList.get(position).getPid());
                    i.putExtra("product_name",itemList.get(position).getProduct_name());
                    startActivity(i);
                }
            });





            // Same toggle flow as the other adapters, but this version closes the dialog on every
            // outcome: a failed first step, any detail reply and either failure.
            holder.fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (uid!=null){
                        progressDialog1 = new SpotsDialog(getContext(),R.style.Customfour);
                        progressDialog1.show();
                        ApiServicewishAddRemove service =  RetroClient.getApiServicewishAddRemove();
                        HashMap<String, RequestBody> params = new HashMap<>();
                        params.put("pid", toRequestBody(itemList.get(position).getPid()) );
                        params.put("uid", toRequestBody(uid) );

                        Call<GetLoginDetail> resultCall = service.send(params);

                        resultCall.enqueue(new Callback<GetLoginDetail>() {
                            @Override
                            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                // When the first reply is not 200 with "1", no detail request
                                // follows, so the dialog must be closed here.
                                if (response.code() != 200 || !response.body().getSuccess().equals("1")) {
                                    progressDialog1.dismiss();
                                }
                                if (response.code() == 200) {
                                    if (response.body().getSuccess().equals("1")) {
                                        ApiServiceProductDetail service =  RetroClient.getApiServiceProductDetail();
                                        HashMap<String, RequestBody> params = new HashMap<>();
                                        if (uid!=null){
                                            params.put("pid", toRequestBody(itemList.get(position).getPid()) );
                                            params.put("uid", toRequestBody(uid) );
                                            params.put("vid", toRequestBody("5e0b4f97a9a26") );
                                            Log.d("pid",itemList.get(position).getPid()+" "+uid);
                                        }
                                        else{
                                            params.put("pid", toRequestBody(itemList.get(position).getPid()) );
                                            params.put("uid", toRequestBody("") );
                                            params.put("vid", toRequestBody("5e0b4f97a9a26") );
                                            Log.d("pid",itemList.get(position).getPid());
                                        }
                                        Call<GetLoginDetail> resultCall = service.send(params);

                                        resultCall.enqueue(new Callback<GetLoginDetail>() {
                                            @Override
                                            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                                // Dismissed before the status check, so even a
                                                // non-200 detail reply closes the dialog.
                                                progressDialog1.dismiss();
                                                if (response.code() == 200) {
                                                    if (response.body().getSuccess().equals("1")) {
                                                        if (response.body().getUserRoles().get(0).getWishlist().equals("0")){
                                                            Picasso.with(getContext()).load(R.drawable.ic_launcher_fav).into(holder.fav);
                                                        }
                                                        if (response.body().getUserRoles().get(0).getWishlist().equals("1")){
                                                            Picasso.with(getContext()).load(R.drawable.ic_launcher_fav_fill).into(holder.fav);
                                                        }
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
                                // A network failure on the add/remove step also closes the dialog.
                                progressDialog1.dismiss();
                            }

                        });
                    }
                    else {
                        // Without a uid, nothing is sent and the login screen opens.
                        Intent i= new Intent(getContext(),LoginActivity_theame_four.class);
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
         * Same scan logic as findFirstVisibleItemPosition in SolventRecyclerViewAdapterProductTwo,
         * over the same recycler_view_allproduct.
         */
        public int findFirstVisibleItemPosition() {
            View child = findOneVisibleChild(0, mLayoutManager1.getChildCount(), false, true);
            return child == null ? RecyclerView.NO_POSITION : recycler_view_allproduct.getChildAdapterPosition(child);
        }

        public int findFirstCompletelyVisibleItemPosition() {
            View child = findOneVisibleChild(0, mLayoutManager1.getChildCount(), true, false);
            return child == null ? RecyclerView.NO_POSITION
                    : recycler_view_allproduct.getChildAdapterPosition(child);
        }

        public int findLastVisibleItemPosition() {
            View child = findOneVisibleChild(mLayoutManager1.getChildCount() - 1, -1, false, true);
            return child == null ? RecyclerView.NO_POSITION
                    : recycler_view_allproduct.getChildAdapterPosition(child);
        }

        public int findLastCompletelyVisibleItemPosition() {
            View child = findOneVisibleChild(mLayoutManager1.getChildCount() - 1, -1, true, false);
            return child == null ? RecyclerView.NO_POSITION
                    : recycler_view_allproduct.getChildAdapterPosition(child);
        }

        /**
         * Same algorithm as in the other two product adapters: forward or backward scan with an
         * optional fallback to the first partly visible child.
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
     * Wraps a string as a text/plain request body; every request in this class builds its fields
     * with it.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    /**
     * Deal carousel adapter. It binds each deal's image and countdown and keeps every bound holder
     * in lstHolders, so that a single timer can refresh all countdowns once per second.
     */
    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        private Context context;
        public List<ProductItem> lst;
        /**
         * Created while the adapter is constructed inside a Retrofit callback, which runs on the
         * main thread on Android, so posts to this handler run on the UI thread.
         */
        private Handler mHandler = new Handler();
        /**
         * Holders are added on bind and never removed. A recycled holder stays in the list and is
         * simply updated for whichever deal it was last bound to.
         */
        private final List<ViewHolder> lstHolders;

        public Adapter(List<ProductItem> lst, Context context) {
            this.lst = lst;
            this.context = context;
            lstHolders = new ArrayList<>();
            // Every new Adapter starts its own timer; dealTimer keeps only the latest one.
            startUpdateTimer();
        }
        // Refreshes the countdown of every bound deal once per second on the main thread
        private void startUpdateTimer() {
            // java.util.Timer runs its task on a background thread, so the task only posts to
            // mHandler and never touches views itself.
            Timer tmr = new Timer();
            dealTimer = tmr;
            tmr.schedule(new TimerTask() {
                @Override
                public void run() {
                    // First run after 1000 ms, then every 1000 ms.
                    mHandler.post(updateRemainingTimeRunnable);
                }
            }, 1000, 1000);
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.deal_pager_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(v);

            return viewHolder;
        }


        @Override
        public void onBindViewHolder(Adapter.ViewHolder holder, int position) {

            // setData must run before updateTimeRemaining, because that method reads mModel.
            holder.setData(lst.get(position));
            // The lock matches the one in updateRemainingTimeRunnable, which iterates lstHolders;
            // the contains test keeps a rebound holder from being listed twice.
            synchronized(lstHolders) {
                if (!lstHolders.contains(holder)) {
                    lstHolders.add(holder);
                }
            }
            // The current time is formatted and then parsed back inside updateTimeRemaining, which
            // drops the milliseconds so that both times are compared at whole-second precision.
            Date now = new Date();
            SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String strDate = sdfDate.format(now);
            holder.updateTimeRemaining(strDate);
        }

        @Override
        public int getItemCount() {

            return lst.size();
        }
        /**
         * Posted by the timer each second; it formats the current time once and passes the same
         * string to every registered holder.
         */
        private Runnable updateRemainingTimeRunnable = new Runnable() {
            @Override
            public void run() {
                synchronized(lstHolders) {
                    Date now = new Date();
                    SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String strDate = sdfDate.format(now);
                    for (ViewHolder holder : lstHolders) {
                        holder.updateTimeRemaining(strDate);
                    }
                }
            }
        };

        /**
         * Holds one deal card. mModel is the deal last bound and is read again on every countdown
         * tick.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            public TextView textViewName;
            public TextView tvTimeRemaining;
            public ImageView imageView;
            ProductItem mModel;
            /**
             * Binds the deal: sets a fixed label text, loads the deal image, wires the image click
             * and shows the countdown at once rather than waiting for the first timer tick.
             */
            public void setData(ProductItem item) {
                mModel = item;
                textViewName.setText("alexdoe");
                Picasso.with(context).load(mModel.getImage()).into(imageView);

                // The image click opens ProductDetails with only the product id, with no product
                // name extra.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent i = new Intent(getContext(), ProductDetails.class);
                        i.putExtra("product_id", mModel.getPid() );
                        startActivity(i);

                    }
                });
                Date now = new Date();
                SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String strDate = sdfDate.format(now);
                updateTimeRemaining(strDate);
            }
            /**
             * Parses both times with the pattern "yyyy-MM-dd HH:mm:ss" in the device's default
             * time zone and stores the gap, expiration minus now, in the shared diff field. If
             * either string fails to parse, the stack trace is printed and diff keeps the value
             * left by the previous call.
             */
            public void updateTimeRemaining(String currentTime) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // expirationTime is read directly as a field and must follow the same pattern as
                // currentTime for the parse to succeed.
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
                // The remaining time is split into whole days, then the hours, minutes and seconds
                // left after each larger unit. For example 93,784,000 ms shows as "1 D  :  2 H  :
                // 3 M  :  4 S": 86,400,000 ms is one day, 7,200,000 ms two hours, 180,000 ms
                // three minutes and 4,000 ms four seconds.
                long millis = diff;

                // A gap of zero or less shows the expired text, so a deal ending at exactly the
                // current second counts as expired.
                if(millis>0){
                    String hms = TimeUnit.MILLISECONDS.toDays(millis) + " D  :  "
                            + (TimeUnit.MILLISECONDS.toHours(millis) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millis))) + " H  :  "
                            + (TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis))) + " M  :  "
                            + (TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))) + " S";

                    tvTimeRemaining.setText(hms);
                }

                else {
                    tvTimeRemaining.setText("Expired!!");
                }
            }

            /**
             * Looks up the card's views by id once, when the holder is created.
             */
            public ViewHolder(View itemView) {
                super(itemView);

                tvTimeRemaining = (TextView) itemView.findViewById(R.id.day);
                textViewName = (TextView) itemView.findViewById(R.id.day);
                imageView = (ImageView) itemView.findViewById(R.id.banner1);
            }
        }
    }


    /**
     * Slider pager adapter. Each page shows one banner, stretched to fill, and a tap is routed by
     * the banner's redirect type.
     */
    public class CustomPagerAdapter1 extends PagerAdapter {

        Context mContext;
        LayoutInflater mLayoutInflater;
        ArrayList<ProductItem> mListItem2;

        public CustomPagerAdapter1(Context context, ArrayList<ProductItem> mListItem2) {
            mContext = context;
            this.mListItem2 = mListItem2;
            // The inflater is taken from the context once and reused for every page.
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mListItem2.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their own root view, so the root of the banner layout must be a
            // RelativeLayout; otherwise this cast throws.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The page is inflated with attachToRoot false and added to container explicitly
            // below, which is what instantiateItem must do for a PagerAdapter.
            View itemView = mLayoutInflater.inflate(R.layout.guide_pager_item_four, container, false);

            ImageView imageView = (ImageView) itemView.findViewById(R.id.imgViewPager);
            Picasso.with(mContext).load(mListItem2.get(position).getImage()).into(imageView);
            // FIT_XY stretches the banner to the page size without keeping its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Redirect type "1" opens the category list with the element as category_id,
                    // and "2" opens ProductDetails with it as product_id; any other type does
                    // nothing. A null type throws on equals.
                    if (mListItem2.get(position).getRedirect_type().equals("1")){
                        Intent i = new Intent(getContext(), ProductlistCategoryWise_four.class);
                        i.putExtra("category_id", mListItem2.get(position).getRedirect_element());
                        startActivity(i);
                    }
                    if (mListItem2.get(position).getRedirect_type().equals("2")){
                        Intent i = new Intent(getContext(), ProductDetails.class);
                        i.putExtra("product_id", mListItem2.get(position).getRedirect_element() );
                        startActivity(i);

                    }

                }
            });
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view that instantiateItem returned for this page.
            container.removeView((RelativeLayout) object);
        }
    }
    /**
     * Category strip adapter. The holder forwards both click and long click to a listener that is
     * set again on each bind, and that listener opens the category's product list.
     */
    public class HLVAdapter extends RecyclerView.Adapter<HLVAdapter.ViewHolder> {

        ArrayList<ProductItem> mToppingListItem;
        Context context;

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
            public TextView tvSpecies;
            public ImageView imgThumbnail;
            /**
             * Assigned in onBindViewHolder. A click always comes after a bind, so the listener is
             * set by the time onClick runs.
             */
            private ItemClickListener clickListener;

            public ViewHolder(View itemView) {
                super(itemView);
                imgThumbnail = (ImageView) itemView.findViewById(R.id.img_thumbnail);
                tvSpecies = (TextView) itemView.findViewById(R.id.tv_species);
                // The holder is its own click and long-click listener, so it needs no separate
                // listener objects.
                itemView.setOnClickListener(this);
                itemView.setOnLongClickListener(this);
            }

            public void setClickListener(ItemClickListener itemClickListener) {
                this.clickListener = itemClickListener;
            }

            @Override
            public void onClick(View view) {
                // getPosition() gives the holder's position at the time of the click, which the
                // listener uses to index mToppingListItem.
                clickListener.onClick(view, getPosition(), false);
            }

            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so no ordinary click follows it; both
                // kinds of press reach the same listener with isLongClick telling them apart.
                clickListener.onClick(view, getPosition(), true);
                return true;
            }
        }

        /**
         * Keeps the list by reference; getloadcategory builds a new list and a new adapter for
         * each reply.
         */
        public HLVAdapter(Context context, ArrayList<ProductItem> mToppingListItem) {
            this.context = context;
            this.mToppingListItem = mToppingListItem;

        }

        @Override
        public HLVAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with the parent but not attached, so the item layout's layout_ attributes
            // are applied against the horizontal strip.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_item_home_four, viewGroup, false);
            HLVAdapter.ViewHolder viewHolder = new HLVAdapter.ViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(HLVAdapter.ViewHolder viewHolder, int i) {
            viewHolder.tvSpecies.setText(mToppingListItem.get(i).getCategory_name());
            viewHolder.tvSpecies.setTypeface(font1);
            Picasso.with(getContext()).load(mToppingListItem.get(i).getThumb()).into(viewHolder.imgThumbnail);
            // A fresh listener on each bind keeps the captured mToppingListItem in step with the
            // rows being shown.
            viewHolder.setClickListener(new ItemClickListener() {
                @Override
                public void onClick(View view, int position, boolean isLongClick) {
                    // The long-click flag is ignored: both kinds of press open the category screen
                    // with its id and name.
                    Intent i = new Intent(getContext(), ProductlistCategoryWise_four.class);
                    i.putExtra("category_id", mToppingListItem.get(position).getCategory_id() );
                    i.putExtra("category_name", mToppingListItem.get(position).getCategory_name() );
                    startActivity(i);

                }
            });
        }

        @Override
        public int getItemCount() {
            return mToppingListItem.size();
        }

    }
}
