/*
 * Home screen for the second theme. It hosts a content fragment inside a drawer that has an
 * animated side menu, and a toolbar whose title and cart badge are filled from server replies.
 * onCreate reads the store name, user id, theme and popup flag from SessionManager, reports a
 * screen view to analytics, and sends any saved Firebase registration id to the server. While the
 * popup flag is "0" it also fetches and shows a promotional image. The uid field decides
 * everywhere whether cart, profile, wish list and logout open their screens or send the user to
 * login. Menu taps come back from ViewAnimator through onSwitch, and the broadcast receiver is
 * registered in onResume and removed in onPause.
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
import com.evtevio.Timesofstyles.activity.AddToCart.AddToCartTwo;
import com.evtevio.Timesofstyles.activity.EmptyCart.Empty_AddToCart_two;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
import com.evtevio.Timesofstyles.activity.ExitActivity;
import com.evtevio.Timesofstyles.activity.LoginActivities.LoginActivity_theame_two;
import com.evtevio.Timesofstyles.activity.ManageProfilePage.ManageProfile_theame_two;
import com.evtevio.Timesofstyles.activity.ProductSearch.Productlistsearch_theame_two;
import com.evtevio.Timesofstyles.activity.ProductWishList.ProductlistWishlist_theame_two;
import com.evtevio.Timesofstyles.activity.SampleApplication;
import com.evtevio.Timesofstyles.activity.SuppotView.Support;
import com.evtevio.Timesofstyles.app.RetroClient;
import com.evtevio.Timesofstyles.app.SessionManager;
import com.evtevio.Timesofstyles.fragment.ContentFragment_theame_two;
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

/**
 * Implements ViewAnimatorListener so the side menu library can call onSwitch when an item is
 * picked, and call disableHomeButton, enableHomeButton and addViewToContainer while it animates
 * the menu.
 */
public class MainActivity_Home_theame_two extends AppCompatActivity implements ViewAnimator.ViewAnimatorListener {
    // Vendor id sent with every API request
    private static final String VID = "YOUR_VENDOR_ID";

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private ViewAnimator viewAnimator;
    private LinearLayout linearLayout;
    /**
     * Menu items in display order. createMenuList fills this list before it is passed to the
     * ViewAnimator constructor.
     */
    private List<SlideMenuItem> list = new ArrayList<>();
    /**
     * The fragment first placed in content_frame. It is passed to ViewAnimator and used as the
     * screenshot source in onSwitch's default branch. replaceFragment declares its own local of
     * the same name, so this field keeps the first fragment.
     */
    private ContentFragment_theame_two contentFragment;
    /**
     * Drawable id that flips between content_music and content_films on each replaceFragment call.
     * It starts at content_music, the same image the first fragment uses, so the first swap shows
     * content_films.
     */
    private  int res = R.drawable.content_music;
    /**
     * Logged-in user id, or null for a guest. It is read once in onCreate, so a logout only takes
     * effect through the restart done in the logout dialog.
     */
    String uid;
    /**
     * Cart count badge in the toolbar, assigned in setActionBar. Later cart-view replies from the
     * icon, the menu and onResume all write the server count into it.
     */
    TextView totalcart;
    RelativeLayout relcount;

    /**
     * Store name from the session, used only to build the analytics screen name. If none is stored
     * it is null and the name reads "Home Page (null)".
     */
    String STORE_NAME;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Theme code, "1" unless the session holds another value. It is written back to the session on
     * logout so that the theme outlives logoutUser.
     */
    String Theame ="1";
    /**
     * "0" while the promotional popup should still be offered. Closing the popup stores "1", and
     * confirming exit stores "0" again, so the popup returns on the next launch.
     */
    String Popupflag = "0";

    /**
     * Builds a copy of the current configuration with fontScale fixed at 1.0 and applies it as an
     * override. Text in this activity then ignores the system font size: a user setting of 1.3
     * still renders at 1.0.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Configuration overrideConfiguration = new Configuration(base.getResources().getConfiguration());
        float fontScale = 1.0f;

        overrideConfiguration.fontScale = fontScale;
        applyOverrideConfiguration(overrideConfiguration);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_home_theame_two);
        // Every thread that has no handler of its own now sends uncaught exceptions to
        // MyExceptionHandler, which is given this activity and its class.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(
                MainActivity_Home_theame_two.this, MainActivity_Home_theame_two.class));

        SessionManager sessionManager1 = new SessionManager(this);
        HashMap<String, String> storename = sessionManager1.getstorename();
        STORE_NAME = storename.get("sname");

        // A null uid here means no user is logged in. Every later cart, profile, wish list and
        // logout branch checks it.
        HashMap<String, String> user = sessionManager1.getUserDetails();
        uid = user.get("uid");


        //For Star Analytics
        SampleApplication application = (SampleApplication) getApplication();
        // Sends one screen view and one event whose category and action both equal the screen
        // name, so each opening of the home page counts once in each report.
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        String SCREENNAME = "Home Page (" + STORE_NAME + ")";
        mTracker.setScreenName(" ANDROID/" + SCREENNAME);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder().setCategory(SCREENNAME).setAction(SCREENNAME).build());
        // On "registrationComplete" the receiver subscribes to the "global" topic and re-sends the
        // registration id, which may only now be in preferences. It only receives while registered
        // between onResume and onPause.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("registrationComplete")) {
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                    loadFirebaseRegId();
                } else if (intent.getAction().equals("pushNotification")) {
                    intent.getStringExtra("message");

                }
            }
        };
        // Sends a registration id already saved by an earlier run without waiting for a broadcast.
        // loadFirebaseRegId does nothing when no id is saved yet.
        loadFirebaseRegId();
        SessionManager sessionManager2 = new SessionManager(this);
        // A missing theme falls back to "1". Any other non-null value is kept exactly as read.
        HashMap<String, String> Ttheam = sessionManager2.getTheame();
        Theame = Ttheam.get("theam");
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



        // The initial content uses content_music, matching res, so the image alternates correctly
        // from the first menu switch.
        contentFragment = ContentFragment_theame_two.newInstance(R.drawable.content_music);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, contentFragment)
                .commit();
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // A transparent scrim leaves the content undimmed while the drawer is open, so the reveal
        // animation and screenshots stay visible.
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        linearLayout = (LinearLayout) findViewById(R.id.left_drawer);
        // A tap on the drawer area outside the menu item views closes the drawer.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
            }
        });
        // setActionBar builds drawerToggle, whose slide callback uses viewAnimator. createMenuList
        // must fill list before the ViewAnimator constructor below receives it.
        setActionBar();
        createMenuList();
        viewAnimator = new ViewAnimator<>(this, list, contentFragment, drawerLayout, this);

        // A missing flag counts as "0", so on a first run the popup request is made.
        HashMap<String, String> popupflg = sessionManager1.getPopupflag();
        Popupflag = popupflg.get("popupflag");
        if (Popupflag == null) {
            Popupflag = "0";
        }

        // Asks the popup service for an image only while the flag is "0". Once closing the popup
        // stores "1", later onCreate calls skip this request.
        if (Popupflag.equals("0")) {
            ApiServicePopup service = RetroClient.getApiServicePopup();
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("vid", toRequestBody(VID));

            Call<GetLoginDetail> resultCall = service.send(map);

            resultCall.enqueue(new Callback<GetLoginDetail>() {
                @Override
                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                    // The dialog appears only on HTTP 200 with success "1". Any other reply leaves
                    // the flag at "0", so the request is made again the next time the activity is
                    // created.
                    if (response.code() == 200) {
                        if (response.body().getSuccess().equals("1")) {
                            String popupImageUrl = response.body().getPopup_image();

                            final Dialog dialog1;
                            dialog1 = new Dialog(MainActivity_Home_theame_two.this);
                            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog1.setContentView(R.layout.popupcustom_theame_two);

                            // Not cancelable, so back and outside taps do nothing and only the
                            // close text dismisses it. That close is the only place the flag
                            // becomes "1".
                            dialog1.setCancelable(false);
                            ImageView offer = (ImageView) dialog1.findViewById(R.id.off);
                            final TextView closedi = (TextView) dialog1.findViewById(R.id.close);
                            Picasso.with(MainActivity_Home_theame_two.this).load(popupImageUrl).into(offer);
                            offer.setScaleType(ImageView.ScaleType.FIT_XY);
                            dialog1.show();

                            closedi.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Closing starts MyService, stores popup flag "1" so later
                                    // onCreate calls skip the request, and then dismisses the
                                    // dialog.
                                    Intent i = new Intent(MainActivity_Home_theame_two.this, MyService.class);
                                    startService(i);

                                    SessionManager sessionManager4 = new SessionManager(getApplicationContext());
                                    sessionManager4.Storepopupflag("1");

                                    dialog1.dismiss();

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
     * Item names must match the case strings in onSwitch exactly. Every name added here has a case
     * there, so the default branch is never reached by these items. "Close" comes first and only
     * returns the current screen.
     */
    private void createMenuList() {


        SlideMenuItem menuItem02 = new SlideMenuItem("Close", R.drawable.ic_action_close_two);
        list.add(menuItem02);
        SlideMenuItem menuItem = new SlideMenuItem("Home",  R.drawable.ic_action_profile_white);
        list.add(menuItem);

        SlideMenuItem menuItem0 = new SlideMenuItem("Profile", R.drawable.ic_action_profile);
        list.add(menuItem0);
        SlideMenuItem menuItem1 = new SlideMenuItem("Cart", R.drawable.ic_action_cart);
        list.add(menuItem1);
        SlideMenuItem menuItem2 = new SlideMenuItem("WatchList", R.drawable.fav);
        list.add(menuItem2);
        SlideMenuItem menuItem3 = new SlideMenuItem("Support", R.drawable.ic_action_contact_support);
        list.add(menuItem3);

        SlideMenuItem menuItem4 = new SlideMenuItem("Log Out", R.drawable.ic_action_logout);
        list.add(menuItem4);



    }

    /**
     * Sets up the toolbar: store title, cart badge, cart and search icons, and the drawer toggle.
     * It runs from onCreate and assigns totalcart, which later callbacks rely on.
     */
    private void setActionBar() {
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Declared final so the store details callback can set the title when the reply arrives
        // after this method returns.
        final TextView title = (TextView)toolbar.findViewById(R.id.title);
        title.setTypeface(tf);

        ApiServiceStoreDetails service = RetroClient.getApiServiceStoreDetails();
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("vid", toRequestBody(VID));

        Call<GetLoginDetail> resultCall = service.send(map);

        resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {

                        // The title comes from the first user role's store name. On any other
                        // reply the title keeps the text from the layout.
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


         // totalcart is assigned here, after the store request is queued but before any reply can
         // be delivered on the main thread.
         totalcart =(TextView)toolbar.findViewById(R.id.totalcart);
        totalcart.setTypeface(tf);
        relcount = (RelativeLayout)toolbar.findViewById(R.id.relcount);

        // The cart count is only fetched for a logged-in user. A guest sees the badge text from
        // the layout.
        if (uid!= null){

            ApiServiceCartView service1 = RetroClient.getApiServiceCartView();
            HashMap<String, RequestBody> map1 = new HashMap<>();
            map1.put("vid", toRequestBody(VID));
            map1.put("uid", toRequestBody(uid));
            Call<GetLoginDetail> resultCall2 = service1.send(map1);

            resultCall2.enqueue(new Callback<GetLoginDetail>() {
                @Override
                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                    if (response.code() == 200) {
                        if (response.body().getSuccess().equals("1")) {

                            // The count string from the reply goes straight into the badge; it is
                            // not parsed as a number.
                            totalcart.setText(response.body().getCount());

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

        // For a logged-in user the icon shows a spinner and asks for the cart. Success "1" updates
        // the badge and opens AddToCartTwo, and "0" opens Empty_AddToCart_two. The spinner is
        // dismissed on "0", "1", "2", a non-200 code and a network failure. A tap by a guest does
        // nothing.
        ImageView carticon = (ImageView) findViewById(R.id.carticon);
        carticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (uid != null) {

                    // The spinner is final so that the asynchronous callbacks below can dismiss
                    // it.
                    final SpotsDialog progressDialog1 = new SpotsDialog(MainActivity_Home_theame_two.this, R.style.Customth);
                    progressDialog1.show();


                    ApiServiceCartView service = RetroClient.getApiServiceCartView();
                    HashMap<String, RequestBody> map2 = new HashMap<>();
                    map2.put("vid", toRequestBody(VID));
                    map2.put("uid", toRequestBody(uid));
                    Call<GetLoginDetail> resultCall = service.send(map2);

                    resultCall.enqueue(new Callback<GetLoginDetail>() {
                        @Override
                        public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                            if (response.code() == 200) {
                                if (response.body().getSuccess().equals("1")) {

                                    totalcart.setText(response.body().getCount());
                                    progressDialog1.dismiss();

                                    Intent i = new Intent(getApplicationContext(), AddToCartTwo.class);
                                    startActivity(i);
                                }
                                if (response.body().getSuccess().equals("0")) {
                                    progressDialog1.dismiss();
                                    Intent i = new Intent(getApplicationContext(), Empty_AddToCart_two.class);
                                    startActivity(i);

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

            }
        });


        // The search icon always opens the product search screen, whether or not a user is logged
        // in.
        ImageView search = (ImageView) findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), Productlistsearch_theame_two.class);
                startActivity(i);
            }
        });
        // Closing the drawer removes the menu item views. onDrawerSlide rebuilds them only once
        // the offset passes 0.6 and the container is empty, so each opening builds the menu once.
        // With offsets 0.3, 0.65 and 0.9, only 0.65 calls showMenuContent.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);

                linearLayout.removeAllViews();
                linearLayout.invalidate();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                if (slideOffset > 0.6 && linearLayout.getChildCount() == 0) {
                    viewAnimator.showMenuContent();
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        drawerLayout.setDrawerListener(drawerToggle);
        // The drawer arrow icon is tinted white on the toolbar.
        drawerToggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.white));
    }

    /**
     * Wraps a string as a text/plain request body. Every field placed into the multipart maps sent
     * to the API services goes through here.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    /**
     * Syncs the toggle icon with the drawer state after restoration, so the arrow or hamburger
     * matches whether the drawer is open.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    /**
     * The toggle is told about configuration changes so its icon stays in step with the new
     * layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Flips res and reveals a new fragment with a circle that grows from (0, topPosition) to the
     * larger side of content_frame in 500 ms. On a 1080 by 1920 frame the final radius is 1920.
     * The overlay shows a bitmap of the old screen beneath the reveal. The returned fragment
     * becomes ViewAnimator's next screenshot source.
     */
    private ScreenShotable replaceFragment(ScreenShotable screenShotable, int topPosition) {
        res = res == R.drawable.content_music ? R.drawable.content_films : R.drawable.content_music;
        View view = findViewById(R.id.content_frame);
        int finalRadius = Math.max(view.getWidth(), view.getHeight());
        SupportAnimator animator = ViewAnimationUtils.createCircularReveal(view, 0, topPosition, 0, finalRadius);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(500);

        findViewById(R.id.content_overlay).setBackgroundDrawable(new BitmapDrawable(getResources(), screenShotable.getBitmap()));
        animator.start();
        ContentFragment_theame_two contentFragment = ContentFragment_theame_two.newInstance(res);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, contentFragment)
                .commit();
        return contentFragment;
    }

    /**
     * Picks the action by the item's name. Every named case starts an activity, shows a dialog or
     * does nothing, and returns the given screenShotable unchanged, so the content is not swapped.
     * Only default calls replaceFragment.
     */
    @Override
    public ScreenShotable onSwitch(Resourceble slideMenuItem, ScreenShotable screenShotable, int position) {


        switch (slideMenuItem.getName()) {


            case "Close":
                return screenShotable;
            case "Home":

                // Starts another instance of this activity on top of the current one, which stays
                // in the back stack.
                Intent i = new Intent(getApplicationContext(),MainActivity_Home_theame_two.class);
                startActivity(i);

                return screenShotable;

            case "Support":

                Intent i2 = new Intent(getApplicationContext(),Support.class);
                startActivity(i2);

                return screenShotable;
            case "Profile":

                // Profile opens for a logged-in user; a guest is sent to login instead.
                if (uid != null) {
                    Intent i3 = new Intent(getApplicationContext(), ManageProfile_theame_two.class);
                    startActivity(i3);
                    return screenShotable;

                }else{
                    Intent i1 = new Intent(getApplicationContext(), LoginActivity_theame_two.class);
                    startActivity(i1);
                    return screenShotable;
                }

            case "Cart":

                // Does the same cart lookup as the toolbar icon but without a spinner. The method
                // returns at once, and the screen change happens later when the reply arrives.
                if (uid != null) {
                    ApiServiceCartView service1 = RetroClient.getApiServiceCartView();
                    HashMap<String, RequestBody> map2 = new HashMap<>();
                    map2.put("vid", toRequestBody(VID));
                    map2.put("uid", toRequestBody(uid));
                    Call<GetLoginDetail> resultCall = service1.send(map2);

                    resultCall.enqueue(new Callback<GetLoginDetail>() {
                        @Override
                        public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                            if (response.code() == 200) {
                                if (response.body().getSuccess().equals("1")) {

                                    totalcart.setText(response.body().getCount());

                                    Intent i = new Intent(getApplicationContext(), AddToCartTwo.class);
                                    startActivity(i);
                                }
                                if (response.body().getSuccess().equals("0")) {

                                    Intent i = new Intent(getApplicationContext(), Empty_AddToCart_two.class);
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


                    return screenShotable;

                }else{
                    Intent i5 = new Intent(getApplicationContext(), LoginActivity_theame_two.class);
                    startActivity(i5);
                    return screenShotable;
                }



            // Wish list opens for a logged-in user; a guest is sent to login.
            case "WatchList":

                if (uid != null) {
                    Intent i6 = new Intent(getApplicationContext(), ProductlistWishlist_theame_two.class);
                    startActivity(i6);

                    return screenShotable;

                }else{
                    Intent i1 = new Intent(getApplicationContext(), LoginActivity_theame_two.class);
                    startActivity(i1);
                    return screenShotable;
                }


            case "Log Out":

                // Asks for confirmation first. The buttons are looked up and recolored after
                // show(), once the dialog's layout is in place. A guest is sent to login instead.
                if (uid != null) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(MainActivity_Home_theame_two.this, SweetAlertDialog.NORMAL_TYPE);
                    sweetAlertDialog.setTitleText("Are you sure?");
                    sweetAlertDialog.setContentText("Logout from app ?");
                    sweetAlertDialog.setCancelText("Cancel!");
                    sweetAlertDialog.setConfirmText("Logout!");
                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {



                            // The device id is read before logoutUser and written back after it,
                            // together with Theame. Both values therefore survive the logout,
                            // whatever logoutUser clears.
                            SessionManager sessionManager1 = new SessionManager(MainActivity_Home_theame_two.this);
                          HashMap<String, String> device_id = sessionManager1.getDeviceId();
                            String ddeviceid = device_id.get("device_id");

                            //LogOut
                            SessionManager sessionManager = new SessionManager(MainActivity_Home_theame_two.this);
                            sessionManager.logoutUser();

                            SessionManager sessionManager2 = new SessionManager(MainActivity_Home_theame_two.this);
                            sessionManager2.storeDeviceId(ddeviceid);
                            sessionManager2.storeTheame(Theame);


                            // Starts a fresh home screen and finishes this one, so the new
                            // instance reads the cleared session and gets a null uid.
                            Intent i3 = new Intent(getApplicationContext(), MainActivity_Home_theame_two.class);
                            startActivity(i3);

                            sweetAlertDialog.dismiss();
                            MainActivity_Home_theame_two.this.finish();


                        }
                    });
                    sweetAlertDialog.showCancelButton(true);
                    sweetAlertDialog.show();
                    Button firstButton = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    firstButton.setBackgroundColor(firstButton.getResources().getColor(R.color.thtwonew));
                    Button cc = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    cc.setBackgroundColor(firstButton.getResources().getColor(R.color.gray_btn_bg_color));
                    return screenShotable;

                }else{
                    Intent i4 = new Intent(getApplicationContext(), LoginActivity_theame_two.class);
                    startActivity(i4);
                    return screenShotable;

                }


            // Reached only by an item whose name has no case above.
            default:
                return replaceFragment(contentFragment, position);
        }
    }

    /**
     * ViewAnimator calls this while the menu animates, so the home button cannot toggle the drawer
     * partway through.
     */
    @Override
    public void disableHomeButton() {
        getSupportActionBar().setHomeButtonEnabled(false);

    }

    /**
     * Called once the menu animation finishes. It enables the home button again and closes the
     * drawer.
     */
    @Override
    public void enableHomeButton() {
        getSupportActionBar().setHomeButtonEnabled(true);
        drawerLayout.closeDrawers();

    }

    /**
     * ViewAnimator adds each animated menu item view to the left_drawer container through this
     * method.
     */
    @Override
    public void addViewToContainer(View view) {
        linearLayout.addView(view);
    }

    /**
     * Pairs with the registration in onResume, so broadcasts are only handled while the activity
     * is in the foreground.
     */
    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    /**
     * super is never called, so back never finishes this activity directly. It asks for
     * confirmation, then resets the popup flag to "0" and calls ExitActivity.exitApplication.
     */
    @Override
    public void onBackPressed() {


        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(MainActivity_Home_theame_two.this, SweetAlertDialog.NORMAL_TYPE);
        sweetAlertDialog.setTitleText("Exit");
        sweetAlertDialog.setContentText("Are you sure to want to exit ?");
        sweetAlertDialog.setCancelText("Cancel!");
        sweetAlertDialog.setConfirmText("Exit!");
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog1) {

                sweetAlertDialog1.dismiss();
                SessionManager sessionManager4 = new SessionManager(getApplicationContext());
                sessionManager4.Storepopupflag("0");
                ExitActivity.exitApplication(getApplicationContext());


            }
        });
        sweetAlertDialog.showCancelButton(true);
        sweetAlertDialog.show();
        Button firstButton = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
        firstButton.setBackgroundColor(firstButton.getResources().getColor(R.color.thtwonew));


        Button cc = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
        cc.setBackgroundColor(firstButton.getResources().getColor(R.color.gray_btn_bg_color));

    }

   @Override
    protected void onResume() {
        super.onResume();
        // One receiver is registered for both actions. onReceive tells them apart by the intent's
        // action.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));


        // The cart badge is refreshed each time the activity resumes, for example after returning
        // from the cart screen. A guest's badge is left as it is.
        if (uid != null) {
            ApiServiceCartView service1 = RetroClient.getApiServiceCartView();
            HashMap<String, RequestBody> map1 = new HashMap<>();
            map1.put("vid", toRequestBody(VID));
            map1.put("uid", toRequestBody(uid));
            Call<GetLoginDetail> resultCall = service1.send(map1);

            resultCall.enqueue(new Callback<GetLoginDetail>() {
                @Override
                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                    if (response.code() == 200) {
                        if (response.body().getSuccess().equals("1")) {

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
        }


    }

    /**
     * Reads "regId" from the private "ah_firebase" preferences. When it is present, stores it as
     * the session device id and posts it with the vendor id and device_from "1". When it is absent
     * nothing is stored or sent.
     */
    private void loadFirebaseRegId() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        String regId = pref.getString("regId", null);

        if (regId != null) {
            SessionManager sessionManager1 = new SessionManager(this);
            sessionManager1.storeDeviceId(regId);

            final ApiServiceGetDeviceId service = RetroClient.getApiServiceGetDeviceId();
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("device_id", toRequestBody(regId));
            map.put("vid", toRequestBody(VID));
            map.put("device_from", toRequestBody("1"));
            Call<GetLoginDetail> resultCall = service.send(map);

            // Nothing in this activity depends on the reply. The device id is already stored in
            // the session before the request is sent.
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
