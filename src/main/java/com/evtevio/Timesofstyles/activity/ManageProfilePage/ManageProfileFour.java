/*
 * Shows the signed-in user's profile screen in the fourth visual theme. It reads the user id and
 * store name from the session and reports a screen view and an event to the analytics tracker. It
 * then enqueues three asynchronous Retrofit requests whose callbacks fill the header logo, the
 * user's name with mobile number and email, and the cart badge. Below the header, a ViewPager
 * holds profile, orders and address fragments, linked to a TabLayout. The cart icon queries the
 * cart again and opens the cart or empty-cart screen. Leaving by back, through the arrow or the
 * system key, finishes this screen and starts the fourth-theme home activity.
 */
package com.evtevio.Timesofstyles.activity.ManageProfilePage;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtevio.Timesofstyles.Api.ApiServiceCartView;
import com.evtevio.Timesofstyles.Api.ApiServiceProfileDeatil;
import com.evtevio.Timesofstyles.Api.ApiServiceStoreDetails;
import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.AddToCart.AddToCartFour;
import com.evtevio.Timesofstyles.activity.AddressListProfile.addresslist_four;
import com.evtevio.Timesofstyles.activity.EmptyCart.Empty_AddToCart_Four;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
import com.evtevio.Timesofstyles.activity.FontawsomeLib.FontAwesome;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home_theame_Four;
import com.evtevio.Timesofstyles.activity.OrderListing.orderlistThree;
import com.evtevio.Timesofstyles.activity.ProfilePage.profile_four;
import com.evtevio.Timesofstyles.activity.SampleApplication;
import com.evtevio.Timesofstyles.app.RetroClient;
import com.evtevio.Timesofstyles.app.SessionManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class ManageProfileFour extends AppCompatActivity {


    /**
     * Kept as a field so the store-details callback, which runs after onCreate has returned, can
     * load the logo into it.
     */
    ImageView usericon;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Cart count badge. It is a field because both the initial cart request and the cart-icon
     * request write the returned count into it.
     */
    TextView totalcart;
    /**
     * User id read once from the session in onCreate. It is sent as the "uid" part of the profile
     * request and of both cart requests, including the later one from the click handler.
     */
    String uid;
    /**
     * Store name from the session. It is used only to build the analytics screen name.
     */
    String STORE_NAME;


    /**
     * Copies the incoming configuration, forces fontScale to 1.0 and applies it, so the system
     * font-size setting does not resize this screen's text. It must run here, before the activity
     * first reads its resources or assets.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        Configuration override = new Configuration(newBase.getResources().getConfiguration());
        override.fontScale = 1.00f;
        applyOverrideConfiguration(override);
    }

    /**
     * The medium face is used for the mobile number, the email and the cart badge.
     */
    Typeface font;
    /**
     * The heavy face is used for the title and the user name.
     */
    Typeface font1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profilepagerfour);
        font = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Medium.otf");
        font1 = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Heavy.otf");

        // From here on, any uncaught exception on a thread without its own handler goes to
        // MyExceptionHandler, given this activity and its class.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this,
                ManageProfileFour.class));
        SessionManager user = new SessionManager(this);
        HashMap<String, String> uu = user.getUserDetails();
        uid = uu.get("uid");
        HashMap<String, String> userr = user.getstorename();
        STORE_NAME = userr.get("sname");
        SampleApplication application = (SampleApplication) getApplication();
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        // The store name is appended in brackets, so a store "X" gives "Manage Profile (X)". This
        // string becomes the screen name, with a " ANDROID/" prefix, and is also both the event
        // category and the action.
        String screenName = "Manage Profile" +" ("+STORE_NAME+")";
        mTracker.setScreenName(" ANDROID/"+screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(screenName)
                .setAction(screenName)
                .build());


        TextView prodtitle=(TextView)findViewById(R.id.prodtitle);
        prodtitle.setTypeface(font1);
        prodtitle.setText("Profile");
        // These three views are declared final so the anonymous profile callback can capture them
        // and fill them when the reply arrives.
        final TextView username=(TextView)findViewById(R.id.username);
        username.setTypeface(font1);
        final TextView mobilenumber=(TextView)findViewById(R.id.mobilenumber);
        mobilenumber.setTypeface(font);
        final TextView email=(TextView)findViewById(R.id.email);
        email.setTypeface(font);
        usericon = (ImageView) findViewById(R.id.usericon);


        // Load the store logo into the user icon
        ApiServiceStoreDetails service12 = RetroClient.getApiServiceStoreDetails();
        HashMap<String, RequestBody> params12 = new HashMap<>();
        // The store request sends only a fixed vid part. The logo of the first user role is loaded
        // with Picasso only when the reply is HTTP 200, success is "1" and the logo string is
        // non-empty.
        params12.put("vid", toRequestBody("5e0b4f97a9a26"));
        Call<GetLoginDetail> resultCall12 = service12.send(params12);
        resultCall12.enqueue(new retrofit2.Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, retrofit2.Response<GetLoginDetail> response) {

                if (response.code() == 200) {

                    if (response.body().getSuccess().equals("1")) {
                        if (response.body().getUserRoles().get(0).getLogo().length() > 0) {
                            Picasso.with(ManageProfileFour.this).load(response.body().getUserRoles().get(0).getLogo()).into(usericon);
                        }
                    }
                    if (response.body().getSuccess().equals("0"))

                    {

                    }
                    if (response.body().getSuccess().equals("2"))

                    {

                    }
                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
            }
        });


        ApiServiceProfileDeatil service = RetroClient.getApiServiceProfileDeatil();
        HashMap<String, RequestBody> params = new HashMap<>();
        // Only the uid part is sent. A reply with HTTP 200 and success "1" fills the name, mobile
        // and email views from the first user role. Any other reply or a failure leaves them as
        // laid out.
        params.put("uid", toRequestBody(uid));
        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                if (response.code() == 200) {

                    if (response.body().getSuccess().equals("1")) {

                        // First and last names are joined by two spaces, so "A" and "B" give "A
                        // B".
                        username.setText(response.body().getUserRoles().get(0).getFirst_name() + "  " + response.body().getUserRoles().get(0).getLast_name());
                        // The text is the phone_only string resource followed by the mobile
                        // number. FontAwesome.apply is called on the view only after that text has
                        // been set, and the email view below follows the same order.
                        mobilenumber.setText(getResources().getString(R.string.phone_only) +response.body().getUserRoles().get(0).getMobile_no());
                        FontAwesome.apply(ManageProfileFour.this, findViewById(R.id.mobilenumber));
                        email.setText(getResources().getString(R.string.email_only) +response.body().getUserRoles().get(0).getEmail());
                        FontAwesome.apply(ManageProfileFour.this, findViewById(R.id.email));
                    }
                    if (response.body().getSuccess().equals("0"))

                    {

                    }
                    if (response.body().getSuccess().equals("2"))

                    {

                    }
                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
            }
        });
        ImageView backto=(ImageView)findViewById(R.id.backto);
        // onBackPressed is overridden below, so this arrow also leads to the fourth-theme home
        // screen rather than only closing this one.
        backto.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });




        // setupViewPager must run before setupWithViewPager, because the tabs are created from the
        // adapter's pages and titles.
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager creates one tab per adapter page, three here. The TabLayout's first
        // child is the strip that holds the tab views, so its child i is tab i. Each tab gets
        // 15-pixel left and right margins and is then re-laid out.
        for(int i=0; i < tabLayout.getTabCount(); i++) {
            View tab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(15, 0, 15, 0);
            tab.requestLayout();
        }
        totalcart = (TextView) findViewById(R.id.totalcart);
        totalcart.setTypeface(font);

        // Initial cart request, sent with the same fixed vid plus the uid. Only a success value of
        // "1" changes the view, writing the returned count into the badge.
        ApiServiceCartView service1 = RetroClient.getApiServiceCartView();
        HashMap<String, RequestBody> params1 = new HashMap<>();
        params1.put("vid", toRequestBody("5e0b4f97a9a26"));
        params1.put("uid", toRequestBody(uid));
        Call<GetLoginDetail> resultCall1 = service1.send(params1);
        resultCall1.enqueue(new retrofit2.Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                if (response.code() == 200) {

                    if (response.body().getSuccess().equals("1")) {
                        totalcart.setText(response.body().getCount());
                    }
                    if (response.body().getSuccess().equals("0"))

                    {

                    }
                    if (response.body().getSuccess().equals("2"))

                    {

                    }
                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
            }
        });


        // In this layout the cart icon is a TextView. FontAwesome.apply is called on it before the
        // click listener is attached.
        TextView carticon = (TextView) findViewById(R.id.carticon);
        FontAwesome.apply(ManageProfileFour.this, findViewById(R.id.carticon));
        // Each tap issues a fresh cart request instead of relying on the badge. Success "1"
        // refreshes the badge and opens AddToCartFour. Success "0" opens Empty_AddToCart_Four. Any
        // other reply, a non-200 code or a network failure keeps the user here.
        carticon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {



                ApiServiceCartView service = RetroClient.getApiServiceCartView();
                HashMap<String, RequestBody> params = new HashMap<>();
                params.put("vid", toRequestBody("5e0b4f97a9a26"));
                params.put("uid", toRequestBody(uid));
                Call<GetLoginDetail> resultCall = service.send(params);
                resultCall.enqueue(new retrofit2.Callback<GetLoginDetail>() {
                    @Override
                    public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                        if (response.code() == 200) {

                            if (response.body().getSuccess().equals("1"))
                            {
                                    totalcart.setText(response.body().getCount());


                                Intent i = new Intent(getApplicationContext(), AddToCartFour.class);
                                startActivity(i);
                            }


                            if (response.body().getSuccess().equals("0"))
                            {

                                Intent i = new Intent(ManageProfileFour.this, Empty_AddToCart_Four.class);
                                startActivity(i);
                            }


                            if (response.body().getSuccess().equals("2"))
                            {

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                    }
                });



            }
        });



    }



    /**
     * Wraps a string as a text/plain OkHttp request body. Every part of every request map on this
     * screen is built this way.
     */
    public static RequestBody toRequestBody(String value)
    {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }


    /**
     * The order of addFragment calls is the tab order: PROFILE at 0, ORDERS at 1 and ADDRESS at 2.
     * All three are added before setAdapter, so the pager sees the full count.
     */
    private void setupViewPager(ViewPager viewPager) {
        ManageProfileFour.ViewPagerAdapter adapter = new ManageProfileFour.ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new profile_four(), "PROFILE");
        adapter.addFragment(new orderlistThree(), "ORDERS");
        adapter.addFragment(new addresslist_four(), "ADDRESS");

        viewPager.setAdapter(adapter);
    }



    /**
     * Holds two parallel lists that addFragment always grows together, so index i in the fragment
     * list matches index i in the title list. getItem, getCount and getPageTitle all read through
     * that shared index.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same fragment instance for a position each time. FragmentPagerAdapter
            // calls getItem only when its fragment manager has no fragment for that position yet.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
    /**
     * The default back handling runs first and finishes this activity. Then the fourth-theme home
     * activity is started, so back from this screen always lands there rather than on whatever
     * screen opened it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent i = new Intent(getApplicationContext(), MainActivity_Home_theame_Four.class);
        startActivity(i);


    }

}
