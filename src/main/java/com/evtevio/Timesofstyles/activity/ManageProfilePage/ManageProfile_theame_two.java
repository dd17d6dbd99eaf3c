/*
 * Builds the theme-two profile screen around three asynchronous requests and a tabbed pager.
 * onCreate first reads the user id and store name from the session, then sends the analytics hits.
 * It then fires three independent requests (store logo, user name, cart count); each callback
 * touches its view only on HTTP 200 with success "1". The fields usericon, totalcart and uid are
 * shared between onCreate and these callbacks, so each is assigned before the request that uses it
 * goes out. Tapping the cart asks for the cart again and chooses the screen from that fresh
 * answer.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtevio.Timesofstyles.Api.ApiServiceCartView;
import com.evtevio.Timesofstyles.Api.ApiServiceProfileDeatil;
import com.evtevio.Timesofstyles.Api.ApiServiceStoreDetails;
import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.AddToCart.AddToCartTwo;
import com.evtevio.Timesofstyles.activity.AddressListProfile.addresslist_theame_two;
import com.evtevio.Timesofstyles.activity.EmptyCart.Empty_AddToCart_two;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
import com.evtevio.Timesofstyles.activity.OrderListing.orderlist_theame_two;
import com.evtevio.Timesofstyles.activity.ProfilePage.profile_theame_two;
import com.evtevio.Timesofstyles.activity.SampleApplication;
import com.evtevio.Timesofstyles.app.Config;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The theme-two profile screen, shaped like ManageProfile: a header with the store logo, the
 * user's name and the cart count, over three tabs (Profile, Orders, Address) holding the theme-two
 * fragments. The cart icon opens the theme-two cart, or its empty-cart screen.
 */
public class ManageProfile_theame_two extends AppCompatActivity {

    /**
     * Kept as fields because the Retrofit callbacks, which run after onCreate returns, write to
     * these views.
     */
    ImageView usericon;
    TextView totalcart;
    /**
     * uid goes with the profile and cart requests; STORE_NAME only labels the analytics hits.
     */
    String uid;
    String STORE_NAME;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // fontScale is pinned to 1.0 so the system font size does not resize this screen.
        Configuration override = new Configuration(newBase.getResources().getConfiguration());
        override.fontScale = 1.00f;
        // applyOverrideConfiguration must run before the activity's resources are first used,
        // which is why it sits here rather than in onCreate.
        applyOverrideConfiguration(override);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profilepagertwo);
        // Each time this screen is created, the process-wide handler becomes one that reports a
        // crash and reopens this screen.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this,
                ManageProfile_theame_two.class));
        // Roboto Regular from the assets, set on the title, the user name and the cart count.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        SessionManager session = new SessionManager(this);
        uid = session.getUserDetails().get("uid");
        STORE_NAME = session.getstorename().get("sname");

        SampleApplication application = (SampleApplication) getApplication();
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        // For a store named S, the screen is recorded as " ANDROID/Manage Profile (S)", with a
        // leading space, and the event uses "Manage Profile (S)" as both its category and its
        // action.
        String screenName = "Manage Profile" + " (" + STORE_NAME + ")";
        mTracker.setScreenName(" ANDROID/" + screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(screenName)
                .setAction(screenName)
                .build());

        TextView prodtitle = (TextView) findViewById(R.id.prodtitle);
        prodtitle.setTypeface(font);
        prodtitle.setText("Profile");
        ImageView backto = (ImageView) findViewById(R.id.backto);
        final TextView username = (TextView) findViewById(R.id.username);
        username.setTypeface(font);
        usericon = (ImageView) findViewById(R.id.usericon);

        // The store logo goes into the user icon; an empty logo keeps the layout's icon.
        ApiServiceStoreDetails storeService = RetroClient.getApiServiceStoreDetails();
        // Each value is sent as a text/plain multipart part built by toRequestBody.
        HashMap<String, RequestBody> storeParams = new HashMap<>();
        storeParams.put("vid", toRequestBody(Config.V_ID));
        // enqueue runs the call off the main thread, and Retrofit on Android delivers the callback
        // on the main thread, so onResponse may touch views.
        storeService.send(storeParams).enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        // The logo is taken from the first entry of getUserRoles.
                        if (response.body().getUserRoles().get(0).getLogo().length() > 0) {
                            Picasso.with(ManageProfile_theame_two.this).load(response.body().getUserRoles().get(0).getLogo()).into(usericon);
                        }
                    }
                }
            }

            // On failure nothing changes and no message is shown.
            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
            }
        });

        ApiServiceProfileDeatil profileService = RetroClient.getApiServiceProfileDeatil();
        HashMap<String, RequestBody> profileParams = new HashMap<>();
        // The profile is requested by the user id alone, with no store id.
        profileParams.put("uid", toRequestBody(uid));
        profileService.send(profileParams).enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        // The names are joined with two spaces: first F and last L show as "F  L".
                        username.setText(response.body().getUserRoles().get(0).getFirst_name() + "  " + response.body().getUserRoles().get(0).getLast_name());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
            }
        });

        backto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The pager gets its adapter first, so setupWithViewPager finds it and builds one tab per
        // page, titled by getPageTitle.
        setupViewPager(viewPager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // Assigned before the request goes out, so the callback finds the view set.
        totalcart = (TextView) findViewById(R.id.totalcart);
        totalcart.setTypeface(font);
        ApiServiceCartView cartService = RetroClient.getApiServiceCartView();
        HashMap<String, RequestBody> cartParams = new HashMap<>();
        cartParams.put("vid", toRequestBody(Config.V_ID));
        cartParams.put("uid", toRequestBody(uid));
        // This fills the count when the screen opens; the cart icon sends the same request again.
        cartService.send(cartParams).enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        totalcart.setText(response.body().getCount());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
            }
        });

        ImageView carticon = (ImageView) findViewById(R.id.carticon);
        carticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart is asked again: "1" opens the cart, "0" the empty-cart screen.
                ApiServiceCartView service = RetroClient.getApiServiceCartView();
                HashMap<String, RequestBody> params = new HashMap<>();
                params.put("vid", toRequestBody(Config.V_ID));
                params.put("uid", toRequestBody(uid));
                service.send(params).enqueue(new Callback<GetLoginDetail>() {
                    @Override
                    public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                        if (response.code() == 200) {
                            if (response.body().getSuccess().equals("1")) {
                                // On "1" the count is refreshed before the cart opens, so it is
                                // current when the user comes back here.
                                totalcart.setText(response.body().getCount());
                                Intent i = new Intent(getApplicationContext(), AddToCartTwo.class);
                                startActivity(i);
                            }
                            // These are two separate checks, not if/else: any success value other
                            // than "1" or "0" opens no screen.
                            if (response.body().getSuccess().equals("0")) {
                                Intent i = new Intent(ManageProfile_theame_two.this, Empty_AddToCart_two.class);
                                startActivity(i);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                        Toast.makeText(ManageProfile_theame_two.this, "Unable to open the cart. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Public and static so the same wrapper builds every request map on this screen.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    /**
     * The order of the addFragment calls sets the tab order: Profile at 0, Orders at 1, Address at
     * 2.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new profile_theame_two(), "Profile");
        adapter.addFragment(new orderlist_theame_two(), "Orders");
        adapter.addFragment(new addresslist_theame_two(), "Address");
        viewPager.setAdapter(adapter);
    }

    /**
     * Two parallel lists that addFragment keeps in step, so index i gives both the fragment and
     * the title of tab i. FragmentPagerAdapter asks getItem only for positions whose fragment it
     * has not already added to the FragmentManager.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager asks only for positions 0 to getCount() - 1, all of which are in the list.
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
}
