/*
 * Shows the signed-in user's profile screen. onCreate reads uid, store name and theme from
 * SessionManager, sends an analytics screen view, and then starts three independent asynchronous
 * Retrofit calls: store details for the logo, profile details for name, mobile and email, and the
 * cart view for the badge count. Each callback writes only its own views, so they can finish in
 * any order. A ViewPager built through ViewPagerAdapter holds the orders and address fragments as
 * tabs. The cart icon asks the server again before it navigates, and back always leads to the
 * theme-three home screen.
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
import com.evtevio.Timesofstyles.activity.AddToCart.AddToCart;
import com.evtevio.Timesofstyles.activity.AddToCart.AddToCartThree;
import com.evtevio.Timesofstyles.activity.AddressListProfile.addresslistThree;
import com.evtevio.Timesofstyles.activity.EmptyCart.Empty_AddToCart;
import com.evtevio.Timesofstyles.activity.EmptyCart.Empty_AddToCart_three;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home_theame_three;
import com.evtevio.Timesofstyles.activity.OrderListing.orderlistThree;
import com.evtevio.Timesofstyles.activity.ProfilePage.profile_three;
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
import retrofit2.Callback;
import retrofit2.Response;

public class ManageProfileThree extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Both are filled from the session in onCreate before any request is built, and uid is sent
     * with the profile and cart requests.
     */
    String uid,STORE_NAME;
    /**
     * Held as a field because the store-details callback loads the logo into it after onCreate has
     * returned.
     */
    ImageView  usericon;
    /**
     * Held as a field because both the first cart request and the cart-icon callback write the
     * count into it.
     */
    TextView totalcart;
    //------theme------------------//
    String Theame = "1";
    //------theme------------------//
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // The configuration is copied so that only fontScale changes, and it is forced to 1.0 so
        // text size ignores the user's system font scaling; applyOverrideConfiguration only takes
        // effect before the activity's resources are first used, which is why it runs here.
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        configuration.fontScale = 1.0f; //0.85 small size, 1 normal size, 1,15 big etc
        applyOverrideConfiguration(configuration);
    }
    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profilepagerthree);

        // This one font is loaded once from assets and applied to every text view set up below.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Medium.ttf");
        // Replaces the process-wide default handler for uncaught exceptions on every thread,
        // passing this activity and its class.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, ManageProfileThree.class));
        SessionManager session = new SessionManager(this);
        HashMap<String, String> user = session.getUserDetails();
        uid = user.get("uid");

        HashMap<String, String> store = session.getstorename();
        STORE_NAME = store.get("sname");
        //------theme------------------//
        SessionManager themeSession = new SessionManager(this);
        HashMap<String, String> user2 = themeSession.getTheame();
        Theame = user2.get("theam");
        //------------------------------Analytics-TOSS-------------------------------------------------//
        SampleApplication application = (SampleApplication) getApplication();
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        // For store name "X" the tracker gets " ANDROID/Manage Profile (X)", with a leading space;
        // the event below uses the bare screen name as both category and action.
        String screenName = "Manage Profile (" + STORE_NAME + ")";
        mTracker.setScreenName(" ANDROID/" + screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(screenName)
                .setAction(screenName)
                .build());

        // A null theme becomes "1", and any non-null value, including values other than "1" and
        // "2", is kept as it is.
        if (Theame != null) {
            if (Theame.equals("1")) {
                Theame = "1";
            }
            if (Theame.equals("2")) {
                Theame = "2";
            }
        }else{
            Theame = "1";
        }

        TextView prodname = (TextView)findViewById(R.id.prodtitle);
        prodname.setTypeface(font);
        prodname.setText("Profile");
        usericon = (ImageView)findViewById(R.id.usericon);



        final TextView username =(TextView) findViewById(R.id.username);
        username.setTypeface(font);
        final TextView mobilenumber =(TextView) findViewById(R.id.mobilenumber);
        mobilenumber.setTypeface(font);
        final TextView email =(TextView) findViewById(R.id.email);
        email.setTypeface(font);

        TextView editprofile = (TextView)findViewById(R.id.editprofile);
        editprofile.setTypeface(font);
        editprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens profile_three with no extras and leaves this activity on the back stack.
                Intent i = new Intent(getApplicationContext(), profile_three.class);
                startActivity(i);
            }
        });


        // The store-details request sends only the fixed vid value and no user id.
        ApiServiceStoreDetails service = RetroClient.getApiServiceStoreDetails();
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("vid", ManageProfileThree.this.toRequestBody("5e0b4f97a9a26"));

        Call<GetLoginDetail> resultCallfr = service.send(map);
        resultCallfr.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {

                        // The logo loads only on a 200 reply with success "1" and a non-empty logo
                        // string; every other reply and any failure leave the default icon in
                        // place.
                        if (response.body().getUserRoles().get(0).getLogo().length() > 0) {
                            Picasso.with(ManageProfileThree.this).load(response.body().getUserRoles().get(0).getLogo()).into(usericon);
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

        ApiServiceProfileDeatil s = RetroClient.getApiServiceProfileDeatil();
        HashMap<String, RequestBody> map2 = new HashMap<>();
        // The profile is looked up by uid alone.
        map2.put("uid", ManageProfileThree.this.toRequestBody(uid));

        Call<GetLoginDetail> resultr = s.send(map2);
        resultr.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                if (response.code() == 200) {

                    if (response.body().getSuccess().equals("1")) {
                        // Uses only the first user role, and joins first and last name with two
                        // spaces, so "A" and "B" show as "A  B".
                        username.setText(response.body().getUserRoles().get(0).getFirst_name()+"  "+response.body().getUserRoles().get(0).getLast_name());
                        mobilenumber.setText(response.body().getUserRoles().get(0).getMobile_no());
                        email.setText(response.body().getUserRoles().get(0).getEmail());
                    }
                    if (response.body().getSuccess().equals("0")) {
                    }
                    if (response.body().getSuccess().equals("2")) {
                    }

                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                // Only a failed call shows this toast; a non-200 reply or a success other than "1"
                // leaves the three fields unchanged, without a message.
                Toast.makeText(ManageProfileThree.this, "Could not load profile details. Please check your connection and try again.", Toast.LENGTH_LONG).show();
            }
        });
        ImageView backto = (ImageView)findViewById(R.id.backto);
        backto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
         // Goes through the onBackPressed override, so the arrow also opens the home screen.
         onBackPressed();
            }
        });


        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter must be set before setupWithViewPager, because the tabs take their count and
        // titles from it.
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);


        totalcart = (TextView)findViewById(R.id.totalcart);
        totalcart.setTypeface(font);
        ApiServiceCartView service2 = RetroClient.getApiServiceCartView();
        HashMap<String, RequestBody> map2the = new HashMap<>();
        // Sends the same vid and uid pair as the cart-icon request further down; the reply fills
        // only the badge.
        map2the.put("vid", ManageProfileThree.this.toRequestBody("5e0b4f97a9a26"));
        map2the.put("uid", ManageProfileThree.this.toRequestBody(uid));

        Call<GetLoginDetail> resultCall2the = service2.send(map2the);
        resultCall2the.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        // The count is shown exactly as the server sends it.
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


        ImageView carticon = (ImageView)findViewById(R.id.carticon);
        carticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the cart asks the server again rather than relying on the badge. Success
                // "1" refreshes the count and opens AddToCartThree, "0" opens Empty_AddToCart_three,
                // and "2" or a failed call leaves the screen unchanged.
                ApiServiceCartView service = RetroClient.getApiServiceCartView();
                HashMap<String, RequestBody> map = new HashMap<>();
                map.put("vid", toRequestBody("5e0b4f97a9a26"));
                map.put("uid", toRequestBody(uid));

                Call<GetLoginDetail> resultCall = service.send(map);
                resultCall.enqueue(new Callback<GetLoginDetail>() {
                    @Override
                    public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {

                        if (response.code() == 200) {
                            if (response.body().getSuccess().equals("1")) {

                                totalcart.setText(response.body().getCount());
                                Intent i = new Intent(getApplicationContext(), AddToCartThree.class);
                                startActivity(i);
                            }

                            if (response.body().getSuccess().equals("0")) {
                                Intent i = new Intent(ManageProfileThree.this, Empty_AddToCart_three.class);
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
        });

    }

    /**
     * Wraps a string as a text/plain RequestBody; every value in the request maps above goes
     * through it.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }
    private void setupViewPager(ViewPager viewPager) {
        // Tab order is fixed by the calls below: position 0 is "My Orders" and position 1 is "My
        // Address".
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new orderlistThree(), "My Orders");
        adapter.addFragment(new addresslistThree(), "My Address");
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps two parallel lists, and addFragment appends to both together, so index i in each
     * always belongs to the same page.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from the fragment list only, so titles must be added through
            // addFragment to stay aligned.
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

    @Override
    public void onBackPressed () {
        // The default handling finishes this activity, and home is then started, so back lands on
        // the home screen rather than on whichever screen opened this one.
        super.onBackPressed();
        Intent i = new Intent(getApplicationContext(), MainActivity_Home_theame_three.class);
        startActivity(i);
    }
}
