/*
 * Builds a shop home screen with four parts: a horizontal strip of categories, an auto-scrolling
 * banner pager, a snapping deal carousel with live countdowns, and a two-column product grid that
 * loads more items when the outer scroll view reaches its bottom. onCreateView wires the views and
 * fires four Retrofit requests, each posting the vendor id as a text/plain part built by
 * toRequestBody. Each callback turns its response rows into ProductItem objects and hands them to
 * one of the inner adapters. The grid shares mListItem1 with SolventRecyclerViewAdapter, and page
 * plus isLoading gate the follow-up loads done by loadData. Deal countdowns and auto-scroll are
 * driven by a Timer and a Handler kept in dealTimer, dealHandler and dealRunnable, which
 * onDestroyView stops.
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
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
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
import com.evtevio.Timesofstyles.activity.DetailsView.ProductDetails_five;
import com.evtevio.Timesofstyles.activity.Holders.SolventViewHoldersFour;
import com.evtevio.Timesofstyles.activity.LoginActivities.LoginActivity_theame_five;
import com.evtevio.Timesofstyles.activity.ProductCategoryWise.ProductlistCategoryWise_five;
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

/**
 * Holds view references, the lists filled by the network callbacks, and the paging and timer state
 * those callbacks share; the no-argument constructor below is the one the framework uses to
 * recreate the fragment.
 */
public class ContentFragment_theame_five extends Fragment {
    public static final String HOME = "Home";
    public static final String PROFILE = "Profile";
    public static final String CART = "Cart";
    public static final String WATCHLIST = "WatchList";
    public static final String LOGOUT = "Log Out";
    public static final String SUPPORT = "Support";
    public static final String CLOSE = "Close";
    private TextView tct;
    private TextView txtDay;
    protected ImageView mImageView;

    String STORE_NAME;
    TextView tv;
    private RecyclerView recycler_view_Productlistone;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView mRecyclerView;
    private RecyclerView recyclerView;
    private List<ProductItem> lst;
    private RecyclerView.Adapter adapter;
    AutoScrollViewPager mViewPager1;
    AutoScrollViewPager mViewPager2;
    CardView pagerrel;
    RelativeLayout relb2;
    private Bitmap bitmap;
    /**
     * Written by the product grid's scroll listener from mLayoutManager1 just before it decides
     * whether to request the next page.
     */
    int firstVisibleItem, visibleItemCount, totalItemCount;
    GridLayoutManager mLayoutManager1;
    NestedScrollView mNestedScrollView;
    ArrayList<String> alName;
    ArrayList<Integer> alImage;

    SpotsDialog progressDialog1;

    ArrayList<ProductItem> mListItem1;
    ArrayList<ProductItem> mListItem2;
    ArrayList<ProductItem> mListItem3;
    ArrayList<ProductItem> mListItem4;
    ArrayList<ProductItem> mListItem5;
    ArrayList<ProductItem> mListItem6;

    ImageView banner1, banner2, banner3, banner4, banner5, banner6;
    RecyclerView recycler_view_Productlisttwo;
    String bannerredirect_type1 = "0", bannerredirect_type2 = "0", bannerredirect_type3 = "0", bannerredirect_type4 = "0", bannerredirect_type5 = "0";
    String redirect_element1, redirect_element2, redirect_element3, redirect_element4, redirect_element5;
    /**
     * Theme value read from SessionManager; onCreateView falls back to "1" when none is returned.
     */
    String Theame = "1", uid;
    /**
     * Scratch values for the deal countdown: every deal holder writes them in updateTimeRemaining,
     * so they hold the most recent holder's computation rather than per-item values.
     */
    long diff, NewLong, oldLong;
    Typeface font, font1;
    String bpid;
    protected int res;
    /**
     * dealcount counts received deal rows and decides whether the carousel auto-scrolls; page is
     * the offset sent with the product list request and grows by 50 after each successful page.
     */
    int dealcount = 0, page = 0;
    /**
     * True while a next-page request from loadData is in flight, so repeated scroll events at the
     * bottom start only one request.
     */
    boolean isLoading = false;
    /**
     * The deal carousel's refresh timer and its auto-scroll loop, kept here so onDestroyView can
     * stop them after the views are gone.
     */
    private Timer dealTimer;
    private Handler dealHandler;
    private Runnable dealRunnable;

    public ContentFragment_theame_five() {
        // Required empty public constructor
    }

    private View containerView;

    View vslider;
    View rootView;
    RecyclerView recycler_view_allproduct;
    /**
     * Grid adapter created by loadAllProducts; loadData appends to the list it holds and then
     * calls notifyDataSetChanged on it.
     */
    com.evtevio.Timesofstyles.fragment.ContentFragment_theame_five.SolventRecyclerViewAdapter rcAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fonts, theme, uid and store name are read before any request is started, because
        // loadAllProducts reads uid when it builds its parameters.
        rootView = inflater.inflate(R.layout.fragment_main_theame_five, container, false);
        font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Nunito/NunitoSans-Regular.ttf");
        font1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/Nunito/NunitoSans-Bold.ttf");
        SessionManager theame = new SessionManager(getContext());
        Theame = theame.getTheame().get("theam");
        SessionManager scdeviceid = new SessionManager(getContext());
        // A null uid makes the product requests leave the uid part out, and it sends wishlist taps
        // to the login screen.
        uid = scdeviceid.getUserDetails().get("uid");
        STORE_NAME = scdeviceid.getstorename().get("sname");
        // A null theme becomes "1"; "1" and "2" are reassigned to themselves, and any other value
        // is kept unchanged.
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

        // Category strip: horizontal, with nested scrolling turned off so the outer
        // NestedScrollView handles vertical drags, and with no item animator.
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setItemAnimator(null);
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        vslider = rootView.findViewById(R.id.vslider);
        // Banner pager and its labels; the labels get the bold and regular fonts loaded above.
        mViewPager1 = (AutoScrollViewPager) rootView.findViewById(R.id.view_pager);
        TextView a = (TextView) rootView.findViewById(R.id.a);
        TextView b = (TextView) rootView.findViewById(R.id.b);
        relb2 = (RelativeLayout) rootView.findViewById(R.id.relb2);
        pagerrel = (CardView) rootView.findViewById(R.id.pagerrel);
        TextView aa = (TextView) rootView.findViewById(R.id.aa);
        TextView bb = (TextView) rootView.findViewById(R.id.bb);
        a.setTypeface(font1);
        b.setTypeface(font);
        aa.setTypeface(font1);
        bb.setTypeface(font);

        // Deal carousel; the PagerSnapHelper attached below makes each fling settle on a single
        // deal.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

//set layout as LinearLayout
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

//set snap helper
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        // Two-column product grid; mLayoutManager1 is also what the scroll listener in
        // loadAllProducts queries to decide when to load the next page.
        recycler_view_allproduct = (RecyclerView) rootView.findViewById(R.id.list);
        recycler_view_allproduct.setNestedScrollingEnabled(false);
        recycler_view_allproduct.setItemAnimator(null);
        mLayoutManager1 = new GridLayoutManager(getContext(), 2);
        recycler_view_allproduct.setLayoutManager(mLayoutManager1);
        // The outer scroll view. Its scroll position, not the grid's own, triggers loading more
        // products.
        mNestedScrollView = (NestedScrollView) rootView.findViewById(R.id.nestedScroll);

        // lst must exist before getdealpager's callback runs, because that callback appends the
        // deals to it.
        lst = new ArrayList<>();
        // The four requests run in parallel, and their responses can arrive in any order. Each
        // one fills only its own view.
        ContentFragment_theame_five.this.getloadcategory();
        getslider();
        loadAllProducts();
        getdealpager();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dealTimer != null) {
            dealTimer.cancel();
        }
        if (dealHandler != null) {
            dealHandler.removeCallbacks(dealRunnable);
        }
    }

    /**
     * Deal carousel adapter. Bound holders are remembered in lstHolders, and a Timer posts
     * updateRemainingTimeRunnable to mHandler every second, so each remembered holder recomputes
     * its countdown against the current time on the handler's thread.
     */
    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        public List<ProductItem> lst;
        private Context context;
        /**
         * Created together with the adapter, so it posts to the looper of the thread that builds
         * the adapter; the deal callback builds it on the main thread, where Retrofit delivers
         * Android callbacks.
         */
        private Handler mHandler = new Handler(); // Handler
        private Runnable updateRemainingTimeRunnable = new Runnable() {
            @Override
            public void run() {
                // Locks the same list that onBindViewHolder adds to, formats the current time
                // once, and refreshes every holder with that one timestamp.
                synchronized (lstHolders) {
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
         * Holders seen by onBindViewHolder. Each is added at most once and none is removed, so a
         * recycled holder is simply refreshed with whatever item it was last bound to.
         */
        private final List<ViewHolder> lstHolders;

        public Adapter(List<ProductItem> lst, Context context) {
            this.lst = lst;
            this.context = context;
            lstHolders = new ArrayList<>();
            // Starting the timer in the constructor means ticks begin as soon as the adapter
            // exists, even before any holder is bound.
            startUpdateTimer();
        }

        private void startUpdateTimer() {
            Timer tmr = new Timer();
            dealTimer = tmr;
            // First tick after one second, then one tick every second; the timer thread only posts
            // the runnable, and the text updates run on the handler's thread.
            tmr.schedule(new TimerTask() {
                @Override
                public void run() {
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
        public void onBindViewHolder(ContentFragment_theame_five.Adapter.ViewHolder holder, int position) {
            // setData stores the item and computes the countdown; the holder is then registered
            // for timer ticks and refreshed once more with a fresh timestamp.
            holder.setData(lst.get(position));
            synchronized (lstHolders) {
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
            public ImageView imageView;
            public TextView tvTimeRemaining;
            ProductItem mModel;

            /**
             * Binds the image, opens the product detail screen with this item's pid on tap, and
             * fills in the countdown at once instead of waiting for the first timer tick.
             */
            public void setData(ProductItem item) {
                this.mModel = item;
                textViewName.setText("Robin");
                Picasso.with(context).load(mModel.getImage()).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i=new Intent(getContext(),ProductDetails_five.class);
                        i.putExtra("product_id",mModel.getPid());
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
                // tvTimeRemaining and textViewName both look up R.id.day, so they are the same
                // TextView, and the countdown written at the end of setData replaces the text set
                // just before it.
                tvTimeRemaining = (TextView) itemView.findViewById(R.id.day);
                textViewName = (TextView) itemView.findViewById(R.id.day);
                imageView = (ImageView) itemView.findViewById(R.id.banner1);

            }

            /**
             * Parses the current time and the item's expirationTime with the same pattern and
             * takes their difference in milliseconds. It shows that difference as days, hours,
             * minutes and seconds, or "Expired!!" when the difference is zero or negative.
             */
            public void updateTimeRemaining(String currentTime) {


                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                String NewTime = mModel.expirationTime;
                String oldTime= currentTime;
                try {
                    Date oldDate = formatter.parse(oldTime);
                    Date newDate = formatter.parse(NewTime);

                    oldLong = oldDate.getTime();
                    NewLong = newDate.getTime();
                    diff = NewLong - oldLong;
                } catch (ParseException e) {
                    // If either string does not match the pattern, diff keeps the value from the
                    // last successful parse by any holder.
                    e.printStackTrace();
                }

                long millis = diff;

                if(millis>0) {

                    // Each unit subtracts the whole larger units already shown. Example: 90061000
                    // ms gives toDays 1; toHours 25 minus 24 gives 1; toMinutes 1501 minus 1500
                    // gives 1; toSeconds 90061 minus 90060 gives 1, so the text reads "1 D  :  1 H
                    // :  1 M  :  1 S".
                    String hms = TimeUnit.MILLISECONDS.toDays(millis) + " D  :  " + ((TimeUnit.MILLISECONDS.toHours(millis) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millis)))) + " H  :  " +
                            (TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis))) + " M  :  " + (TimeUnit.MILLISECONDS.toSeconds(millis) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))) + " S";


                    tvTimeRemaining.setText(hms);
                }
                else
                {
                    tvTimeRemaining.setText("Expired!!");
                }

            }


        }
    }


    /**
     * Requests the home deals for the vendor and appends each row's thumbnail, pid and end date to
     * lst. It then attaches a new Adapter to the snapping carousel, and with two or more deals it
     * starts the back-and-forth auto-scroll.
     */
    public void getdealpager() {

        ApiServiceHomeDeal service = RetroClient.getApiServiceHomeDeal();
        HashMap<String, RequestBody> params = new HashMap<>();
         params.put("vid", toRequestBody("YOUR_VENDOR_ID"));

        Call<GetLoginDetail> resultCall = service.send(params);

        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                // Only HTTP 200 is handled; other statuses and onFailure leave the carousel as it
                // was.
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {

                        mListItem4 = new ArrayList<>();
                        mListItem4.clear();


                        for (int i = 0; i < response.body().getUserRoles().size(); i++) {
                            // dealcount grows by one per row, and the greater-than-one check below
                            // is what uses it.
                            dealcount=dealcount+1;

                            ProductItem p = new ProductItem();
                            p.setImage(response.body().getUserRoles().get(i).getThumb());
                            p.setPid(response.body().getUserRoles().get(i).getPid());
                            // The countdown later parses mModel.expirationTime with the yyyy-MM-dd
                            // HH:mm:ss pattern, so this end date has to follow that form to show a
                            // time.
                            p.setExpirationTime(response.body().getUserRoles().get(i).getEnd_date());




                            lst.add(p);

                        }
                            adapter = new ContentFragment_theame_five.Adapter(lst, getContext());
                            recyclerView.setAdapter(adapter);

                        // scroll the deals back and forth every 5 seconds
                        if(dealcount>1) {

                            // The runnable moves count between the first and last item and
                            // reverses at each end. With three deals the scroll targets run 1, 2,
                            // 1, 0, 1 and so on, one step every 5000 ms.
                            final Handler handler = new Handler();
                            Runnable runnable = new Runnable() {
                                int count = 0;
                                boolean flag = true;

                                @Override
                                public void run() {
                                    // While count is inside the list, each step reschedules itself
                                    // 5000 ms later; onDestroyView removes the pending step
                                    // through dealHandler.
                                    if (count < adapter.getItemCount()) {
                                        if (count == adapter.getItemCount() - 1) {
                                            flag = false;
                                        } else if (count == 0) {
                                            flag = true;
                                        }
                                        if (flag) {
                                            count++;
                                        } else {
                                            count--;
                                        }
                                        recyclerView.smoothScrollToPosition(count);
                                        handler.postDelayed(this, 5000);
                                    }

                                }
                            };

                            handler.postDelayed(runnable, 5000);
                            // Stored so that onDestroyView can remove the pending step.
                            dealHandler = handler;
                            dealRunnable = runnable;
                        }

                    }
                    // Success "0" hides the carousel; "2" is accepted with no change.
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
     * Requests the vendor's categories and shows each row's id, name and thumbnail in the
     * horizontal strip through HLVAdapter. Non-200 statuses, success codes other than "1", and
     * failures change nothing.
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

                            ProductItem p = new ProductItem();

                            p.setCategory_id(response.body().getUserRoles().get(i).getCategory_id());
                            p.setCategory_name(response.body().getUserRoles().get(i).getCategory_name());
                            p.setThumb(response.body().getUserRoles().get(i).getThumb());


                            mListItem2.add(p);

                        }
                        // The adapter is attached only while the fragment still has an activity,
                        // because the callback can arrive after the user has left the screen.
                        if (getActivity() != null) {

                            mAdapter = new HLVAdapter(getContext(), mListItem2);
                            mRecyclerView.setAdapter(mAdapter);


                        }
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
     * Requests banner rows and passes each row's image, redirect type and redirect element to
     * CustomPagerAdapter1. The card that holds the pager is shown on success "1" and hidden when
     * the banner list is empty or success is "0".
     */
    public void getslider() {
        ApiServiceHomeslider_Four service = RetroClient.getApiServiceHomeslider_Four();
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        // Shown before the emptiness check; the branch below hides it again when
                        // no banners came back.
                        pagerrel.setVisibility(View.VISIBLE);
                        mListItem3 = new ArrayList<>();
                        mListItem3.clear();
                        for (int i = 0; i < response.body().getSlider_array().size(); i++) {
                            ProductItem p = new ProductItem();
                            p.setImage(response.body().getSlider_array().get(i).getBanner());
                            p.setRedirect_type(response.body().getSlider_array().get(i).getRedirect_type());
                            p.setRedirect_element(response.body().getSlider_array().get(i).getRedirect_element());
                            mListItem3.add(p);

                        }

                        if (getActivity() != null) {
                            if (response.body().getSlider_array().size() >= 1) {


                                CustomPagerAdapter1 mCustomPagerAdapter1 = new CustomPagerAdapter1(getContext(), mListItem3);


                                mViewPager1.setAdapter(mCustomPagerAdapter1);
                                // Pages advance every 2500 ms. The indicator is bound after the
                                // adapter is set so it can read the page count.
                                mViewPager1.setInterval(2500);
                                mViewPager1.startAutoScroll();

                                PageIndicatorView mIndicator = (PageIndicatorView) rootView.findViewById(R.id.indicator);
                                mIndicator.setViewPager(mViewPager1);
                            } else {
                                pagerrel.setVisibility(View.GONE);
                            }
                        }
                    }
                    if (response.body().getSuccess().equals("0")) {
                        pagerrel.setVisibility(View.GONE);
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
     * Banner pager adapter. Each page is inflated from guide_pager_item_four, whose root must be a
     * RelativeLayout because isViewFromObject and destroyItem cast the page object to that type.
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
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View itemView = mLayoutInflater.inflate(R.layout.guide_pager_item_four, container, false);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.imgViewPager);

            Picasso.with(mContext).load(mListItem2.get(position).getImage()).into(imageView);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            container.addView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {

                    // Redirect type "1" opens the category list with the redirect element as
                    // category_id, "2" opens product details with it as product_id, and any other
                    // type does nothing. The redirect type must be non-null for these equals
                    // calls.
                    if (mListItem2.get(position).getRedirect_type().equals("1")) {

                        Intent i = new Intent(getContext(), ProductlistCategoryWise_five.class);
                        i.putExtra("category_id", mListItem2.get(position).getRedirect_element());
                        startActivity(i);

                    }
                    if (mListItem2.get(position).getRedirect_type().equals("2")) {

                        Intent i = new Intent(getContext(), ProductDetails_five.class);
                        i.putExtra("product_id", mListItem2.get(position).getRedirect_element());
                        startActivity(i);
                    }

                }
            });
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((RelativeLayout) object);
        }
    }


    /**
     * Category strip adapter. It binds each name in the bold font and its thumbnail, and on tap
     * opens the category list with that row's id and name.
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
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_item_home_five, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, int i) {
            viewHolder.tvSpecies.setText(mToppingListItem.get(i).getCategory_name());
            viewHolder.tvSpecies.setTypeface(font1);
            Picasso.with(getContext()).load(mToppingListItem.get(i).getThumb()).into(viewHolder.imgThumbnail);
            // A new listener is set on every bind. It reads the row from the position the holder
            // reports at click time, not from the bind index.
            viewHolder.setClickListener(new ItemClickListener() {

                @Override
                public void onClick(View view, int position, boolean isLongClick) {

                    Intent i = new Intent(getContext(), ProductlistCategoryWise_five.class);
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
         * Sends both tap and long press to the one ItemClickListener and passes isLongClick so
         * callers can tell them apart; the category listener above ignores the flag. A click
         * before setClickListener has run would find clickListener null.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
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
                clickListener.onClick(view, getPosition(), false);
            }

            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so no ordinary click fires after it.
                clickListener.onClick(view, getPosition(), true);
                return true;
            }
        }
    }

    /**
     * Requests the first page of products at offset page, adding uid only when one is known, and
     * shows a progress dialog until a response or failure arrives. On success it builds
     * mListItem1, attaches a new SolventRecyclerViewAdapter to the grid, and installs the scroll
     * listener that loads further pages through loadData.
     */
    public void loadAllProducts() {

        // This local dialog shadows the progressDialog1 field; every response branch and onFailure
        // dismisses it.
        SpotsDialog progressDialog1 = new SpotsDialog(getContext(), R.style.Customfive);
        progressDialog1.show();
        ApiServiceAllProductList service = RetroClient.getApiServiceAllProductList();

        HashMap<String, RequestBody> params = new HashMap<>();


        params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
        params.put("page", toRequestBody(String.valueOf(page)));
        if (!(uid == null)) {
            params.put("uid", toRequestBody(uid));
        }

        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        // Example: the first load sends page 0. After it succeeds page is 50, so
                        // the first scroll to the bottom requests offset 50, and the next success
                        // moves page to 100.
                        page = page + 50;
                        mListItem1 = new ArrayList<>();
                        mListItem1.clear();


                        for (int i = 0; i < response.body().getUserRoles().size(); i++) {

                            ProductItem p = new ProductItem();

                            p.setPid(response.body().getUserRoles().get(i).getPid());
                            p.setProduct_name(response.body().getUserRoles().get(i).getProduct_name());
                            p.setThumb(response.body().getUserRoles().get(i).getThumb());
                            p.setAmount(response.body().getUserRoles().get(i).getAmount());
                            p.setColor(response.body().getUserRoles().get(i).getColor_count());
                            p.setFav(response.body().getUserRoles().get(i).getFavourite());
                            mListItem1.add(p);

                        }


                        rcAdapter = new ContentFragment_theame_five.SolventRecyclerViewAdapter(getContext(), mListItem1);
                        recycler_view_allproduct.setAdapter(rcAdapter);


                        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                            @Override
                            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                                // on scroll change we are checking when users scroll as bottom.
                                if (v.getChildAt(v.getChildCount() - 1) != null) {
                                    // Bottom test: with a 3000 px child inside a 1000 px scroll
                                    // view, it holds once scrollY reaches 2000, and only while
                                    // scrolling downward.
                                    if (scrollY >= v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight() &&
                                            scrollY > oldScrollY) {
                                        visibleItemCount = mLayoutManager1.getChildCount();
                                        totalItemCount = mLayoutManager1.getItemCount();
                                        firstVisibleItem = mLayoutManager1.findFirstVisibleItemPosition();
                                        // Also requires the grid to have its last item laid out:
                                        // for 50 items with 10 laid out starting at position 40,
                                        // 10 + 40 >= 50 passes.
                                        if (!isLoading && (visibleItemCount + firstVisibleItem) >= totalItemCount) {

                                            // isLoading is set here and cleared when loadData's
                                            // request succeeds, fails or gets another HTTP status.
                                            isLoading = true;
                                            loadData(page);
                                        }
                                    }
                                }
                            }
                        });
                        progressDialog1.dismiss();
                    }
                    if (response.body().getSuccess().equals("0")) {
                        progressDialog1.dismiss();
                    }
                    if (response.body().getSuccess().equals("2")) {
                        progressDialog1.dismiss();
                    }
                } else {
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
     * Fetches the next page at offset page1 and appends its rows to mListItem1, the same list
     * rcAdapter holds, so notifyDataSetChanged shows them below the existing items. It relies on
     * loadAllProducts having succeeded, since the scroll trigger that calls it is only installed
     * there.
     */
    private void loadData(int page1) {

        SpotsDialog progressDialog1 = new SpotsDialog(getContext(), R.style.Customfive);
        progressDialog1.show();
        ApiServiceAllProductList service = RetroClient.getApiServiceAllProductList();

        HashMap<String, RequestBody> params = new HashMap<>();


        params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
        params.put("page", toRequestBody(String.valueOf(page1)));
        if (!(uid == null)) {
            params.put("uid", toRequestBody(uid));
        }

        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        // page advances only on success, so a page that fails is requested again
                        // at the same offset on the next scroll to the bottom.
                        page = page + 50;
                        for (int i = 0; i < response.body().getUserRoles().size(); i++) {

                            ProductItem p = new ProductItem();

                            p.setPid(response.body().getUserRoles().get(i).getPid());
                            p.setProduct_name(response.body().getUserRoles().get(i).getProduct_name());
                            p.setThumb(response.body().getUserRoles().get(i).getThumb());
                            p.setAmount(response.body().getUserRoles().get(i).getAmount());
                            p.setColor(response.body().getUserRoles().get(i).getColor_count());
                            p.setFav(response.body().getUserRoles().get(i).getFavourite());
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


    /**
     * Product grid adapter. It keeps the passed list by reference, so rows that loadData appends
     * show up after notifyDataSetChanged.
     */
    public class SolventRecyclerViewAdapter extends RecyclerView.Adapter<SolventViewHoldersFour> {

        private ArrayList<ProductItem> itemList;
        private Context context;
        final RecyclerView.LayoutManager mLayoutManager1;

        public SolventRecyclerViewAdapter(Context context, ArrayList<ProductItem> itemList) {
            this.itemList = itemList;
            this.context = context;

            // Taken from the grid when the adapter is built, so it is the two-column
            // GridLayoutManager set in onCreateView.
            this.mLayoutManager1 = recycler_view_allproduct.getLayoutManager();

        }


        @Override
        public SolventViewHoldersFour onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item_home_five, null);
            SolventViewHoldersFour rcv = new SolventViewHoldersFour(layoutView);
            return rcv;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onBindViewHolder(final SolventViewHoldersFour holder, final int position) {
            // Fonts, name, amount and image are set on every bind because holders are recycled
            // between products.
            holder.productnameone.setTypeface(font);
            holder.txtamount.setTypeface(font);


            holder.productnameone.setText(itemList.get(position).getProduct_name());
            // The amount is prefixed with the rupee sign, U+20B9.
            holder.txtamount.setText("\u20B9 " + itemList.get(position).getAmount());

            Picasso.with(getContext()).load(itemList.get(position).getThumb()).into(holder.imageView);
            // Favourite "0" loads ic_launcher_blue and "1" loads ic_launcher_blue_fill; any other
            // value leaves whatever image the recycled view had.
            if (itemList.get(position).getFav().equals("0")) {
                Picasso.with(getContext()).load(R.drawable.ic_launcher_blue).into(holder.fav);
            }
            if (itemList.get(position).getFav().equals("1")) {
                Picasso.with(getContext()).load(R.drawable.ic_launcher_blue_fill).into(holder.fav);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // position is captured at bind time, so the tap opens the item that was bound
                    // at that position.
                    Intent i=new Intent(getContext(),ProductDetails_five.class);
                    i.putExtra("product_id",itemList.get(position).getPid());
                    i.putExtra("product_name",itemList.get(position).getProduct_name());
                    startActivity(i);

                }
            });
            holder.fav.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // With no uid the user is sent to the login screen, and no request is made.
                    if (!(uid == null)) {


                        // This uses the field, not a local, because the nested callback below
                        // dismisses it. It is dismissed once the toggle or the follow-up detail
                        // request finishes.
                        progressDialog1 = new SpotsDialog(getContext(), R.style.Customfive);
                        progressDialog1.show();
                        ApiServicewishAddRemove service = RetroClient.getApiServicewishAddRemove();
                        HashMap<String, RequestBody> params = new HashMap<>();
                        params.put("pid", toRequestBody(itemList.get(position).getPid()));
                        params.put("uid", toRequestBody(uid));
                        Call<GetLoginDetail> resultCall = service.send(params);

                        resultCall.enqueue(new Callback<GetLoginDetail>() {
                            @Override
                            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                // The dialog is closed here unless the toggle succeeded; on
                                // success it stays open until the detail request below finishes.
                                if (response.code() != 200 || !response.body().getSuccess().equals("1")) {
                                    progressDialog1.dismiss();
                                }
                                if (response.code() == 200) {
                                    if (response.body().getSuccess().equals("1")) {
                                        // reload the product to show its current wishlist state
                                        ApiServiceProductDetail service = RetroClient.getApiServiceProductDetail();

                                        HashMap<String, RequestBody> params = new HashMap<>();


                                        if (uid != null) {

                                            params.put("pid", toRequestBody(itemList.get(position).getPid()));
                                            params.put("uid", toRequestBody(uid));
                                            params.put("vid", toRequestBody("YOUR_VENDOR_ID"));

                                        } else {

                                            params.put("pid", toRequestBody(itemList.get(position).getPid()));
                                            params.put("uid", toRequestBody(""));
                                            params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
                                        }

                                        Call<GetLoginDetail> resultCall = service.send(params);
                                        resultCall.enqueue(new Callback<GetLoginDetail>() {
                                            @Override
                                            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                                                progressDialog1.dismiss();

                                                if (response.code() == 200) {
                                                    if (response.body().getSuccess().equals("1")) {
                                                        progressDialog1.dismiss();

                                                        // The icon comes from the wishlist flag of the first
                                                        // returned row, so it shows the server's state after
                                                        // the toggle rather than flipping locally.
                                                        if (response.body().getUserRoles().get(0).getWishlist().equals("0")) {
                                                            Picasso.with(getContext()).load(R.drawable.ic_launcher_blue).into(holder.fav);
                                                        }
                                                        if (response.body().getUserRoles().get(0).getWishlist().equals("1")) {
                                                            Picasso.with(getContext()).load(R.drawable.ic_launcher_blue_fill).into(holder.fav);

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
                                progressDialog1.dismiss();
                            }
                        });
                    } else {
                        Intent i = new Intent(getContext(), LoginActivity_theame_five.class);
                        startActivity(i);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return itemList.size();
        }

        /**
         * Each helper returns the adapter position of the child found by findOneVisibleChild, or
         * NO_POSITION when none matches, including when nothing is laid out.
         */
        public int findFirstVisibleItemPosition() {
            View child = findOneVisibleChild(0, mLayoutManager1.getChildCount(), false, true);
            return child == null ? RecyclerView.NO_POSITION : recycler_view_allproduct.getChildAdapterPosition(child);
        }

        public int findFirstCompletelyVisibleItemPosition() {
            View child = findOneVisibleChild(0, mLayoutManager1.getChildCount(), true, false);
            return child == null ? RecyclerView.NO_POSITION : recycler_view_allproduct.getChildAdapterPosition(child);
        }

        public int findLastVisibleItemPosition() {
            // Scans from the last laid-out child down to index 0. With no children the start is
            // -1, equal to the end, so the loop is skipped and the result is NO_POSITION.
            View child = findOneVisibleChild(mLayoutManager1.getChildCount() - 1, -1, false, true);
            return child == null ? RecyclerView.NO_POSITION : recycler_view_allproduct.getChildAdapterPosition(child);
        }

        public int findLastCompletelyVisibleItemPosition() {
            View child = findOneVisibleChild(mLayoutManager1.getChildCount() - 1, -1, true, false);
            return child == null ? RecyclerView.NO_POSITION : recycler_view_allproduct.getChildAdapterPosition(child);
        }

        /**
         * Walks children from fromIndex toward toIndex, excluding toIndex. It returns the first
         * child overlapping the padded viewport, or, with completelyVisible, the first lying
         * wholly inside it. When acceptPartiallyVisible is also set, the first partly visible
         * child is kept as a fallback.
         */
        View findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible,
                                 boolean acceptPartiallyVisible) {
            OrientationHelper helper;
            // The helper measures along the scrolling axis; the grid scrolls vertically, so child
            // tops and bottoms are compared.
            if (mLayoutManager1.canScrollVertically()) {
                helper = OrientationHelper.createVerticalHelper(mLayoutManager1);
            } else {
                helper = OrientationHelper.createHorizontalHelper(mLayoutManager1);
            }

            final int start = helper.getStartAfterPadding();
            final int end = helper.getEndAfterPadding();
            // next is +1 for forward scans and -1 for backward ones, so the loop stops exactly at
            // toIndex.
            final int next = toIndex > fromIndex ? 1 : -1;
            View partiallyVisible = null;
            for (int i = fromIndex; i != toIndex; i += next) {
                final View child = mLayoutManager1.getChildAt(i);
                final int childStart = helper.getDecoratedStart(child);
                final int childEnd = helper.getDecoratedEnd(child);
                // Example with start 0 and end 1000: a child spanning 950 to 1250 overlaps and is
                // only partly visible, while one spanning 1000 to 1300 does not overlap, because a
                // child must start before the end.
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
     * Wraps a string as a text/plain request body, the form used for every value in the params
     * maps these requests send.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }
}
