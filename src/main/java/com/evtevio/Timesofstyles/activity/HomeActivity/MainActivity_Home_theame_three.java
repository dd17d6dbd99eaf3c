/*
 * Home screen activity for the third theme. In onCreate it reads the store name and user id from
 * session storage, sends an analytics screen view, installs the home content fragment, builds a
 * slide-in side menu and may show a one-time popup fetched from the server. The toolbar title and
 * cart badge are filled by asynchronous Retrofit calls, and the cart count is fetched again in
 * every onResume while a user id is stored. Side menu picks arrive through ViewAnimator's onSwitch
 * callback, which either starts another activity or swaps the content fragment behind a circular
 * reveal. The uid field, read once in onCreate, decides everywhere whether cart, profile, wishlist
 * and logout actions run or lead to the login screen. A local broadcast receiver, live only
 * between onResume and onPause, passes push registration events on to loadFirebaseRegId.
 */
package com.evtevio.Timesofstyles.activity.HomeActivity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtevio.Timesofstyles.Api.ApiServiceCartView;
import com.evtevio.Timesofstyles.Api.ApiServiceGetDeviceId;
import com.evtevio.Timesofstyles.Api.ApiServicePopup;
import com.evtevio.Timesofstyles.Api.ApiServiceStoreDetails;
import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.AddToCart.AddToCartThree;
import com.evtevio.Timesofstyles.activity.EmptyCart.Empty_AddToCart_three;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
import com.evtevio.Timesofstyles.activity.ExitActivity;
import com.evtevio.Timesofstyles.activity.LoginActivities.LoginActivity_Theame_Three;
import com.evtevio.Timesofstyles.activity.ManageProfilePage.ManageProfileThree;
import com.evtevio.Timesofstyles.activity.ProductSearch.Productlistsearch;
import com.evtevio.Timesofstyles.activity.ProductWishList.ProductlistWishlist;
import com.evtevio.Timesofstyles.activity.SampleApplication;
import com.evtevio.Timesofstyles.activity.SuppotView.Support;
import com.evtevio.Timesofstyles.app.RetroClient;
import com.evtevio.Timesofstyles.app.SessionManager;
import com.evtevio.Timesofstyles.fragment.ContentFragment_theame_three;
import com.evtevio.Timesofstyles.service.MyService;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import io.codetail.animation.SupportAnimator;
import io.codetail.animation.ViewAnimationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import yalantis.com.sidemenu.interfaces.Resourceble;
import yalantis.com.sidemenu.interfaces.ScreenShotable;
import yalantis.com.sidemenu.model.SlideMenuItem;
import yalantis.com.sidemenu.util.ViewAnimator;

public class MainActivity_Home_theame_three extends AppCompatActivity implements ViewAnimator.ViewAnimatorListener {
    /**
     * Menu entries in display order, filled once by createMenuList before ViewAnimator is built,
     * and the same list instance is handed to ViewAnimator.
     */
    private List<SlideMenuItem> list = new ArrayList<>();
    private ViewAnimator viewAnimator;
    private LinearLayout linearLayout;
    private ContentFragment_theame_three contentFragment;
    private ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    /**
     * Drawable id of the content shown now; replaceFragment flips it between content_music and
     * content_films on each call, starting from content_music to match the first fragment.
     */
    private int res = R.drawable.content_music;
    /**
     * Cart badge container and its count text, both looked up in setActionBar; the cart callbacks
     * in onResume and onSwitch depend on them already being set, which holds because setActionBar
     * runs inside onCreate.
     */
    RelativeLayout relcount;
    TextView totalcart;
    /**
     * Logged-in user id from the session; null means no user is logged in, which gates every cart,
     * profile, wishlist and logout action.
     */
    String uid;
    String STORE_NAME;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Theme code, read from the session in onCreate and written back into the session on logout so
     * it survives the session being cleared.
     */
    String Theame = "1";
    /**
     * Popup state from the session: "0" means the popup may still be shown, "1" is stored when the
     * user closes it, and the exit dialog stores "0" again.
     */
    String Popupflag="0";

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_home_theame_three);
        // Replaces the default uncaught exception handler for every thread in the process, so any
        // crash from here on is passed to MyExceptionHandler together with this activity class.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, MainActivity_Home_theame_three.class));
        SessionManager session_store = new SessionManager(this);
        HashMap<String, String> store = session_store.getstorename();
        // Either session value may be null; a null store name still builds the screen name below,
        // with the literal text null inside the parentheses.
        STORE_NAME = store.get("sname");
        HashMap<String, String> user = session_store.getUserDetails();
        uid = user.get("uid");
        SampleApplication application = (SampleApplication) getApplication();
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        // With a stored name of Demo this gives "Home Page (Demo)", sent as screen name "
        // ANDROID/Home Page (Demo)" and also as both category and action of one event.
        String simpleName = "Home Page (" + STORE_NAME + ")";
        mTracker.setScreenName(" ANDROID/" + simpleName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(simpleName)
                .setAction(simpleName)
                .build());
        // Receiver for two local broadcast actions: on registrationComplete it subscribes to the
        // "global" messaging topic and sends the newly saved token to the server through
        // loadFirebaseRegId.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("registrationComplete")) {
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                    loadFirebaseRegId();
                } else if (intent.getAction().equals("pushNotification")) {
                    String message = intent.getStringExtra("message");
                }
            }
        };
        // Called here as well as from the receiver, so a token saved during an earlier launch is
        // sent again on every creation of this activity.
        loadFirebaseRegId();
        SessionManager get_theame=new SessionManager(this);
        Theame=get_theame.getTheame().get("theam");
        // A theme missing from the session falls back to "1".
        if(Theame!=null){
            if(Theame.equals("1")){
                Theame="1";
            }
            if(Theame.equals("2")){
                Theame="2";
            }
            if(Theame.equals("2")){
                Theame="3";
            }
        }else {
            Theame="1";
        }
        // The first fragment uses content_music, the same value res starts with, so the first
        // replaceFragment call switches to content_films.
        contentFragment = ContentFragment_theame_three.newInstance(R.drawable.content_music);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, contentFragment)
                .commit();
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // A transparent scrim keeps the content fully visible, with no dimming, while the drawer
        // slides over it.
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        linearLayout = (LinearLayout) findViewById(R.id.left_drawer);
        // A tap on any empty part of the drawer container closes the drawer.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
            }
        });
        // Order matters: setActionBar creates drawerToggle and the toolbar views, and
        // createMenuList must fill list before ViewAnimator receives it along with contentFragment
        // and drawerLayout.
        setActionBar();
        createMenuList();
        viewAnimator = new ViewAnimator<>(this, list, contentFragment, drawerLayout, this);
        HashMap<String, String> pop = session_store.getPopupflag();
        Popupflag = pop.get("popupflag");

        // A flag never stored is treated as "0", so the popup request is made on a first launch.
        if(Popupflag==null){
            Popupflag="0";
        }
        if(Popupflag.equals("0")){
            // Popup request, sent only while the flag is "0"; a failed call or any non-200 status
            // shows nothing and leaves the flag unchanged.
            ApiServicePopup popupService= RetroClient.getApiServicePopup();
            HashMap<String, RequestBody> popupParams= new HashMap<>();
            popupParams.put("vid",toRequestBody("YOUR_VENDOR_ID"));
            Call<GetLoginDetail> popupCall= popupService.send(popupParams);
            popupCall.enqueue(new Callback<GetLoginDetail>() {
                @Override
                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                    if (response.code() == 200) {
                        // On success "1" the image URL from popup_image is loaded with Picasso
                        // into a dialog that cannot be cancelled, so only the close text dismisses
                        // it.
                        if (response.body().getSuccess().equals("1")) {
                                String data=response.body().getPopup_image();
                                final Dialog dialog= new Dialog(MainActivity_Home_theame_three.this);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.popupcustom);
                                dialog.setCancelable(false);
                                ImageView pop_ups=(ImageView)dialog.findViewById(R.id.off);
                                TextView tv=(TextView)dialog.findViewById(R.id.close);
                                tv.setBackgroundColor(getResources().getColor(R.color.threenew));
                                Picasso.with(MainActivity_Home_theame_three.this).load(data).into(pop_ups);
                                pop_ups.setScaleType(ImageView.ScaleType.FIT_XY);
                                dialog.show();
                                tv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Closing the popup starts MyService and stores flag "1",
                                        // so later creations of this activity skip the popup until
                                        // the exit dialog resets the flag to "0".
                                        Intent intent = new Intent(MainActivity_Home_theame_three.this, MyService.class);
                                        startService(intent);
                                        SessionManager popupflag = new SessionManager(getApplicationContext());
                                        popupflag.Storepopupflag("1");
                                        dialog.dismiss();
                                    }
                                });

                        }
                        if (response.body().getSuccess().equals("0")) {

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
     * Item names must match the case labels in onSwitch exactly, since that switch works on the
     * names; the order here is the order shown in the drawer, with "Close" first.
     */
    private void createMenuList() {
        SlideMenuItem menuItem0 = new SlideMenuItem("Close", R.drawable.ic_action_close_three);
        list.add(menuItem0);
        SlideMenuItem menuItem = new SlideMenuItem("Home", R.drawable.ic_action_profile_white);
        list.add(menuItem);
        SlideMenuItem menuItem2 = new SlideMenuItem("Profile", R.drawable.ic_action_profile);
        list.add(menuItem2);
        SlideMenuItem menuItem3 = new SlideMenuItem("Cart", R.drawable.ic_action_cart);
        list.add(menuItem3);

        SlideMenuItem menuItem4 = new SlideMenuItem("WatchList", R.drawable.fav);
        list.add(menuItem4);

        SlideMenuItem menuItem5 = new SlideMenuItem("Support", R.drawable.ic_action_contact_support);
        list.add(menuItem5);
        SlideMenuItem menuItem6 = new SlideMenuItem("Log Out", R.drawable.ic_action_logout);
        list.add(menuItem6);
    }

    private void setActionBar() {
        // One font loaded from assets is applied to the toolbar title, the cart count and the
        // search field.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Poppins/Poppins-Medium.ttf");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView title = (TextView) toolbar.findViewById(R.id.title);
        title.setTypeface(font);
        // Store details request: on success "1" the title shows the store name of the first entry
        // in the user roles list; any other outcome leaves the title as the layout set it.
        ApiServiceStoreDetails storeService = RetroClient.getApiServiceStoreDetails();
        HashMap<String, RequestBody> storeParams = new HashMap<>();
        storeParams.put("vid", toRequestBody("YOUR_VENDOR_ID"));
        Call<GetLoginDetail> storeCall = storeService.send(storeParams);
        storeCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        title.setText(response.body().getUserRoles().get(0).getStore_name());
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
        totalcart = (TextView) toolbar.findViewById(R.id.totalcart);
        totalcart.setTypeface(font);
        EditText serached = (EditText) findViewById(R.id.edserach);
        serached.setTypeface(font);
        relcount = (RelativeLayout) toolbar.findViewById(R.id.relcount);
        // Badge fetch runs only for a logged-in user; without uid no request is made and the badge
        // keeps the visibility given in the layout.
        if (uid != null) {
            ApiServiceCartView api_cartcount = RetroClient.getApiServiceCartView();
            HashMap<String, RequestBody> params = new HashMap<>();
            params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
            params.put("uid", toRequestBody(uid));
            Call<GetLoginDetail> resultCall = api_cartcount.send(params);
            resultCall.enqueue(new Callback<GetLoginDetail>() {
                @Override
                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                    if (response.code() == 200) {
                        // Success "1" shows the badge with the count from the server, while "0"
                        // hides the badge.
                        if (response.body().getSuccess().equals("1")) {
                            relcount.setVisibility(View.VISIBLE);
                            totalcart.setText(response.body().getCount());
                        }
                        if (response.body().getSuccess().equals("0")) {
                            relcount.setVisibility(View.GONE);
                        }
                    }
                }
                @Override
                public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                }
            });
        }
        ImageView carticon = (ImageView) findViewById(R.id.carticon);
        // Cart icon: shows a progress dialog, fetches the count again, then opens AddToCartThree
        // on "1" or Empty_AddToCart_three on "0"; code "2", a non-200 status or a network failure
        // only dismiss the dialog. Without uid the tap does nothing.
        carticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uid != null) {
                    final SpotsDialog progressDialog = new SpotsDialog(MainActivity_Home_theame_three.this, R.style.Customthree);
                    progressDialog.show();
                    ApiServiceCartView api_cartcount = RetroClient.getApiServiceCartView();
                    HashMap<String, RequestBody> params = new HashMap<>();
                    params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
                    params.put("uid", toRequestBody(uid));
                    Call<GetLoginDetail> resultCall = api_cartcount.send(params);
                    resultCall.enqueue(new Callback<GetLoginDetail>() {
                        @Override
                        public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                            if (response.code() == 200) {
                                if (response.body().getSuccess().equals("1")) {
                                    totalcart.setText(response.body().getCount());
                                    progressDialog.dismiss();
                                    Intent i = new Intent(getApplicationContext(), AddToCartThree.class);
                                    startActivity(i);
                                }
                                if (response.body().getSuccess().equals("0")) {
                                    progressDialog.dismiss();
                                    Intent i = new Intent(getApplicationContext(), Empty_AddToCart_three.class);
                                    startActivity(i);
                                }
                                if (response.body().getSuccess().equals("2")) {
                                    progressDialog.dismiss();
                                }
                            } else {
                                progressDialog.dismiss();
                            }
                        }
                        @Override
                        public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                            progressDialog.dismiss();
                        }
                    });
                }
            }
        });
        // The search icon and the search field both open Productlistsearch, so the field works as
        // a button rather than as a place to type.
        ImageView search = (ImageView) findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), Productlistsearch.class);
                startActivity(i);
            }
        });
        serached.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), Productlistsearch.class);
                startActivity(i);
            }
        });
        // The drawer toggle rebuilds the menu on each opening: closing removes every item view,
        // and sliding past 60 percent with an empty container starts the item animation. An offset
        // of 0.5 does nothing, 0.7 with zero children starts it once, and the added children stop
        // further starts in the same slide.
        drawerToggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close
        ) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                linearLayout.removeAllViews();
                linearLayout.invalidate();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                if (slideOffset > 0.6 && linearLayout.getChildCount() == 0)
                    viewAnimator.showMenuContent();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        drawerLayout.setDrawerListener(drawerToggle);
        // Tints the hamburger arrow drawable white.
        drawerToggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.white));
    }


    /**
     * Wraps a string as a text/plain request body; every form parameter sent by this activity goes
     * through it.
     */
    public static RequestBody toRequestBody(String data) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), data);
        return body;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after the state is restored makes the hamburger icon match whether the drawer is
        // open or closed.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Switches the content fragment behind a circular reveal. It flips res, shows a bitmap of the
     * old screen in the overlay, and reveals the content frame from its left edge at topPosition
     * out to a radius of max(width, height), for example 1920 for a 1080 by 1920 frame, over 500
     * ms. It then commits a new fragment built from the flipped res and returns it to
     * ViewAnimator.
     */
    private ScreenShotable replaceFragment(ScreenShotable screenShotable, int topPosition) {
        res = res == R.drawable.content_music ? R.drawable.content_films : R.drawable.content_music;
        View view = findViewById(R.id.content_frame);
        int finalRadius = Math.max(view.getWidth(), view.getHeight());
        SupportAnimator animator = ViewAnimationUtils.createCircularReveal(view, 0, topPosition, 0, finalRadius);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(500);
        View contentOverlay = findViewById(R.id.content_overlay);
        contentOverlay.setBackgroundDrawable(new BitmapDrawable(getResources(), screenShotable.getBitmap()));
        animator.start();
        ContentFragment_theame_three contentFragment = ContentFragment_theame_three.newInstance(res);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, contentFragment)
                .commit();
        return contentFragment;
    }

    @Override
    public ScreenShotable onSwitch(Resourceble slideMenuItem, ScreenShotable screenShotable, int position) {
        switch (slideMenuItem.getName()) {
            case "Close":
                return screenShotable;
            case "Home":
                // Home starts a new instance of this activity on top of the current one.
                Intent i = new Intent(getApplicationContext(), MainActivity_Home_theame_three.class);
                startActivity(i);
                break;
            case "Profile":
                // Profile opens profile management for a logged-in user and the login screen
                // otherwise; WatchList below follows the same rule.
                if (uid != null) {
                    Intent intent = new Intent(getApplicationContext(), ManageProfileThree.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity_Theame_Three.class);
                    startActivity(intent);
                }
                break;
            case "Cart":
                // Menu cart works like the cart icon, opening the filled or empty cart screen by
                // success code, but shows no progress dialog; without uid nothing happens.
                if (uid != null) {
                    ApiServiceCartView api_cartcount = RetroClient.getApiServiceCartView();
                    HashMap<String, RequestBody> params = new HashMap<>();
                    params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
                    params.put("uid", toRequestBody(uid));
                    Call<GetLoginDetail> resultCall = api_cartcount.send(params);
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
                                    Intent i = new Intent(getApplicationContext(), Empty_AddToCart_three.class);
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
            break;
            case "WatchList":
                if (uid != null) {
                    Intent intent = new Intent(getApplicationContext(), ProductlistWishlist.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity_Theame_Three.class);
                    startActivity(intent);
                }
                break;
            case "Support":
                Intent intent = new Intent(getApplicationContext(), Support.class);
                startActivity(intent);
                break;
            case "Log Out":
                // Logout asks for confirmation first; without a user it opens the login screen
                // instead.
                if (uid != null) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
                    sweetAlertDialog.setTitleText("Are you sure?");
                    sweetAlertDialog.setContentText("Logout from app ?");
                    sweetAlertDialog.setCancelText("Cancel!");
                    sweetAlertDialog.setConfirmText("Logout!");
                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            SessionManager session_deviceid = new SessionManager(MainActivity_Home_theame_three.this);
                            // The device id is read before logoutUser and written back after it,
                            // together with the theme, so both survive the session being cleared;
                            // then a fresh home screen is started and this one is finished.
                            String device_id_station = session_deviceid.getDeviceId().get("device_id");
                            SessionManager session = new SessionManager(MainActivity_Home_theame_three.this);
                            session.logoutUser();
                            SessionManager session_registration = new SessionManager(MainActivity_Home_theame_three.this);
                            session_registration.storeDeviceId(device_id_station);
                            session_registration.storeTheame(Theame);
                            Intent i = new Intent(getApplicationContext(), MainActivity_Home_theame_three.class);
                            startActivity(i);
                            sweetAlertDialog.dismiss();
                            MainActivity_Home_theame_three.this.finish();
                        }
                    });
                    sweetAlertDialog.showCancelButton(true);
                    sweetAlertDialog.show();
                    // The dialog buttons are looked up and recoloured only after show(), to the
                    // theme color for confirm and gray for cancel.
                    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btn.setBackgroundColor(btn.getResources().getColor(R.color.threenew));
                    Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
                } else {
                    Intent intent1 = new Intent(getApplicationContext(), LoginActivity_Theame_Three.class);
                    startActivity(intent1);
                }
                break;
            default:
                return replaceFragment(contentFragment,position);
        }
        return screenShotable;
    }

    @Override
    public void disableHomeButton() {
        getSupportActionBar().setHomeButtonEnabled(false);

    }

    @Override
    public void enableHomeButton() {
        getSupportActionBar().setHomeButtonEnabled(true);
        drawerLayout.closeDrawers();
    }

    @Override
    public void addViewToContainer(View view) {
        linearLayout.addView(view);
    }

    @Override
    public void onBackPressed() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
        sweetAlertDialog.setTitleText("Exit");
        sweetAlertDialog.setContentText("Are you sure to want to exit ?");
        sweetAlertDialog.setCancelText("Cancel!");
        sweetAlertDialog.setConfirmText("Exit!");
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                 SessionManager popupflag = new SessionManager(
                getApplicationContext());
                 popupflag.Storepopupflag("0");
                ExitActivity.exitApplication(getApplicationContext());
            }
        });
        sweetAlertDialog.showCancelButton(true);
        sweetAlertDialog.show();
        Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
        btn.setBackgroundColor(btn.getResources().getColor(R.color.threenew));
        Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
        btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

    }

    @Override
    protected void onPause() {
        // Unregistering here pairs with the registration in onResume, so the receiver only gets
        // broadcasts while this activity is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // One receiver is registered under two filters, one per action that onReceive checks.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));
        // The cart count is fetched again on every resume, so the badge shows changes made in
        // other screens, such as the cart pages, when the user comes back.
        if (uid != null) {
            ApiServiceCartView api_cartcount = RetroClient.getApiServiceCartView();
            HashMap<String, RequestBody> params = new HashMap<>();
            params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
            params.put("uid", toRequestBody(uid));
            Call<GetLoginDetail> resultCall = api_cartcount.send(params);
            resultCall.enqueue(new Callback<GetLoginDetail>() {
                @Override
                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                    if (response.code() == 200) {
                        if (response.body().getSuccess().equals("1")) {
                            relcount.setVisibility(View.VISIBLE);
                            totalcart.setText(response.body().getCount());
                        }
                        if (response.body().getSuccess().equals("0")) {
                            relcount.setVisibility(View.GONE);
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
     * Reads the push token saved under "regId" in the "ah_firebase" preferences; when none is
     * saved yet nothing is stored or sent. Otherwise it stores the token in the session as the
     * device id and posts it with device_from "1", and every response is ignored.
     */
    private void loadFirebaseRegId() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        String regId = pref.getString("regId", null);
        if (regId != null) {
            SessionManager session = new SessionManager(this);
            session.storeDeviceId(regId);
            ApiServiceGetDeviceId apiService_deviceid = RetroClient.getApiServiceGetDeviceId();
            HashMap<String, RequestBody> params = new HashMap<>();
            params.put("device_id", toRequestBody(regId));
            params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
            params.put("device_from", toRequestBody("1"));
            Call<GetLoginDetail> resultCall = apiService_deviceid.send(params);
            resultCall.enqueue(new Callback<GetLoginDetail>() {
                @Override
                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                    if (response.code() == 200) {
                        if (response.body().getSuccess().equals("1")) {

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
}
