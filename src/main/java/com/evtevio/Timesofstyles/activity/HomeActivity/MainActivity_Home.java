/*
 * Serves as the store app's home screen: it reads the stored store name, user id, theme and popup
 * flag from the session, reports the screen to analytics, and hosts a content fragment under a
 * toolbar and a side drawer menu. A null uid means no user is logged in; every cart, profile,
 * wishlist and logout path checks it before acting. Server calls go through Retrofit with the
 * vendor id as a text part, and their callbacks update the toolbar title, the cart badge or the
 * next screen. The drawer menu is built by createMenuList and animated by ViewAnimator, which
 * calls back into onSwitch, addViewToContainer and the home-button methods. The push receiver is
 * registered in onResume and unregistered in onPause.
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
import com.evtevio.Timesofstyles.activity.AddToCart.AddToCart;
import com.evtevio.Timesofstyles.activity.EmptyCart.Empty_AddToCart;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
import com.evtevio.Timesofstyles.activity.ExitActivity;
import com.evtevio.Timesofstyles.activity.LoginActivities.LoginActivity;
import com.evtevio.Timesofstyles.activity.ManageProfilePage.ManageProfile;
import com.evtevio.Timesofstyles.activity.ProductSearch.Productlistsearch;
import com.evtevio.Timesofstyles.activity.ProductWishList.ProductlistWishlist;
import com.evtevio.Timesofstyles.activity.SampleApplication;
import com.evtevio.Timesofstyles.activity.SuppotView.Support;
import com.evtevio.Timesofstyles.app.RetroClient;
import com.evtevio.Timesofstyles.app.SessionManager;
import com.evtevio.Timesofstyles.fragment.ContentFragment;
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
 * Acts as the ViewAnimator listener. The animator calls addViewToContainer to place menu views,
 * disableHomeButton and enableHomeButton around its animation, and onSwitch when an item is
 * picked.
 */
public class MainActivity_Home extends AppCompatActivity implements ViewAnimator.ViewAnimatorListener {

    /**
     * Read once in onCreate and used only to build the analytics screen name. If no name is stored
     * it is null, and the concatenation then contains the text "null".
     */
    String STORE_NAME;

    /**
     * Badge container around the cart count in the toolbar. It is shown when the server reports
     * success "1" and hidden on "0"; other results leave it as it is.
     */
    RelativeLayout relcount;
    /**
     * Set from the session in onCreate. Every action that needs a logged-in user checks this field
     * for null first.
     */
    String uid;
    TextView totalcart;

    /**
     * Created in onCreate, registered in onResume and unregistered in onPause, so it only receives
     * broadcasts while the screen is in the foreground.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    /**
     * Filled by createMenuList before ViewAnimator receives it. Its order is the order in which
     * the drawer shows the items.
     */
    private List<SlideMenuItem> list = new ArrayList<>();
    private ContentFragment contentFragment;
    private ViewAnimator viewAnimator;
    /**
     * Starts equal to the drawable of the first content fragment, so the first replaceFragment
     * call switches to content_films.
     */
    private int res = R.drawable.content_music;
    /**
     * Holds the animated menu item views. addViewToContainer adds them, and closing the drawer
     * removes them again.
     */
    private LinearLayout linearLayout;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Theame defaults to "1" and is written back to the session on logout. Popupflag "0" means the
     * offer popup is still to be requested.
     */
    String Theame="1",Popupflag="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_home);
        // Installed before any other work in onCreate, so failures later in this method also reach
        // MyExceptionHandler. It is the default handler for every thread that has no handler of
        // its own.
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this,MainActivity_Home.class));
// get stored store name
        SessionManager scdeviceid =new SessionManager(MainActivity_Home.this);
        HashMap<String, String> storeDetails =scdeviceid.getstorename();
        // May be null when no store name has been stored yet.
        STORE_NAME = storeDetails.get("sname");
        // get stored user id
        HashMap<String, String> userDetails =scdeviceid.getUserDetails();
        // Null when no user is stored in the session. This must be read before setActionBar runs,
        // since that method uses it to decide whether to fetch the cart count.
        uid = userDetails.get("uid");

        SampleApplication application = (SampleApplication) getApplication();
        Tracker mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
        // For a stored name of "Shop" this gives "Home Page (Shop)", and the screen name becomes "
        // ANDROID/Home Page (Shop)", including its leading space.
        String name="Home Page ("+ STORE_NAME+")";
        mTracker.setScreenName(" ANDROID/" + name ); // Name of screen
        // One screen view hit and one event hit are sent, and the event uses the page name as both
        // its category and its action.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(name)
                .setAction(name)
                .build());

        // Handles both actions that onResume registers. When registration completes, the app
        // subscribes to the "global" topic and sends the new regId to the server again through
        // loadFirebaseRegId.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // successfully registered
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                    loadFirebaseRegId();

                } else if (intent.getAction().equals("pushNotification")) {
                    intent.getStringExtra("message");

                }
            }
        };

        // Direct call, so a regId already saved by an earlier run is sent to the server even if no
        // registration broadcast arrives.
        loadFirebaseRegId();
        SessionManager theame =new SessionManager(MainActivity_Home.this);
         // The value comes from the "theam" key. Null falls back to "1", and any other non-null
         // value is kept exactly as stored.
         Theame = theame.getTheame().get("theam");
        if (Theame != null) {
            if (Theame.equals("1")){
                Theame="1";
            }
            if (Theame.equals("2")){
                Theame="2";
            }
        }else {
            Theame="1";
        }
        // The first fragment uses content_music, which matches the initial value of res.
        contentFragment = ContentFragment.newInstance(R.drawable.content_music);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, contentFragment).commit();

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // With a transparent scrim the content behind the open drawer is not dimmed.
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        linearLayout = (LinearLayout) findViewById(R.id.left_drawer);
        // A tap on the empty area of the drawer container closes the drawer.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
            }
        });

        // This must run after drawerLayout and linearLayout are looked up, because the toggle it
        // builds closes the one and clears the other.
        setActionBar();
        // The list is filled here so the ViewAnimator built on the next line receives all seven
        // items.
        createMenuList();
        // Assigned after setActionBar, which is fine because onDrawerSlide only uses it once the
        // user drags the drawer.
        viewAnimator = new ViewAnimator<>(this, list, contentFragment, drawerLayout, this);

        // get stored popup flag
        HashMap<String, String> popupFlag =scdeviceid.getPopupflag();
        // Null or "0" means the popup has not been closed yet. Closing it stores "1", and
        // confirming exit on back stores "0" again, so the popup returns on the next launch.
        Popupflag = popupFlag.get("popupflag");
        if (Popupflag == null) {
            Popupflag="0";
        }
        if (Popupflag.equals("0")){
            final ApiServicePopup service111 = RetroClient.getApiServicePopup();
            HashMap<String, RequestBody> params11 = new HashMap<>();
            params11.put("vid", toRequestBody("YOUR_VENDOR_ID"));
            // The request is asynchronous, so onCreate finishes before the popup can appear.
            Call<GetLoginDetail> resultCall1111 = service111.send(params11);
            resultCall1111.enqueue(new Callback<GetLoginDetail>() {
                @Override
                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response1111) {
                    if (response1111.code() == 200) {
                        // For a 200 status, success "1" carries the image URL to show. Success "0"
                        // shows nothing, and a failure is ignored.
                        if (response1111.body().getSuccess().equals("1")) {
                            String popupImageUrl = response1111.body().getPopup_image();
                            final Dialog dialogoff1 = new Dialog(MainActivity_Home.this);
                            dialogoff1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialogoff1.setContentView(R.layout.popupcustom);
                            // Because the dialog cannot be cancelled, the close text is the only
                            // way out. That means each dismissal also starts MyService and stores
                            // the flag.
                            dialogoff1.setCancelable(false);
                            ImageView offer = (ImageView) dialogoff1.findViewById(R.id.off);
                            TextView closedi = (TextView) dialogoff1.findViewById(R.id.close);
                            // Picasso loads the image asynchronously, so the dialog may appear
                            // before the picture does.
                            Picasso.with(MainActivity_Home.this).load(popupImageUrl).into(offer);
                            offer.setScaleType(ImageView.ScaleType.FIT_XY);
                            dialogoff1.show();
                            closedi.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent(MainActivity_Home.this, MyService.class);
                                    startService(i);
                                    // Storing "1" stops later launches of this screen from
                                    // requesting the popup until the flag is reset to "0".
                                    new SessionManager(getApplicationContext()).Storepopupflag("1");
                                    dialogoff1.dismiss();
                                }
                            });
                        }
                        if (response1111.body().getSuccess().equals("0")) {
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
     * Builds seven items. Each name must equal a case label in onSwitch, or the item falls through
     * to the default branch there.
     */
    private void createMenuList() {
        SlideMenuItem menuItem0 = new SlideMenuItem("Close", R.drawable.ic_action_close);
        list.add(menuItem0);
        SlideMenuItem menuItem = new SlideMenuItem("Home", R.drawable.ic_action_profile_white);
        list.add(menuItem);
        SlideMenuItem menuItem1 = new SlideMenuItem("Profile", R.drawable.ic_action_profile);
        list.add(menuItem1);
        SlideMenuItem menuItem2 = new SlideMenuItem("Cart", R.drawable.ic_action_cart);
        list.add(menuItem2);
        SlideMenuItem menuItem3 = new SlideMenuItem("WatchList", R.drawable.fav);
        list.add(menuItem3);
        SlideMenuItem menuItem33 = new SlideMenuItem("Support", R.drawable.ic_action_contact_support);
        list.add(menuItem33);
        SlideMenuItem menuItem4 = new SlideMenuItem("Log Out", R.drawable.ic_action_logout);
        list.add(menuItem4);
    }

    private void setActionBar() {
        // The Roboto font from assets is applied to both the title and the cart count.
        Typeface font =  Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final TextView title = (TextView) toolbar.findViewById(R.id.title);
        title.setTypeface(font);
// Get Store Name
        final ApiServiceStoreDetails service1 = RetroClient.getApiServiceStoreDetails();
        HashMap<String, RequestBody> params1 = new HashMap<>();
        params1.put("vid", toRequestBody("YOUR_VENDOR_ID"));
        Call<GetLoginDetail> resultCall1 = service1.send(params1);
        resultCall1.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response1) {
                if (response1.code() == 200) {
                    if (response1.body().getSuccess().equals("1")) {
                        title.setText(response1.body().getUserRoles().get(0).getStore_name());
                    }
                    if (response1.body().getSuccess().equals("0")) {
                    }
                    if (response1.body().getSuccess().equals("2")) {
                    }
                }
            }

            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {
            }
        });


        // These two views are looked up only here, and the callbacks in onResume and in the cart
        // actions depend on this having run first.
        totalcart = (TextView) toolbar.findViewById(R.id.totalcart);
        totalcart.setTypeface(font);
        relcount = (RelativeLayout) toolbar.findViewById(R.id.relcount);
        // fetch cart count for logged-in user
        if (uid != null) {
            final ApiServiceCartView service = RetroClient.getApiServiceCartView();
            HashMap<String, RequestBody> params = new HashMap<>();
            params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
            params.put("uid", toRequestBody(uid));
            Call<GetLoginDetail> resultCall = service.send(params);
            resultCall.enqueue(new Callback<GetLoginDetail>() {
                @Override
                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response1) {
                    if (response1.code() == 200) {
                        if (response1.body().getSuccess().equals("1")) {
                            relcount.setVisibility(View.VISIBLE);
                            totalcart.setText(response1.body().getCount());
                        }
                        if (response1.body().getSuccess().equals("0")) {
                            relcount.setVisibility(View.GONE);
                        }

                    }
                }
                @Override
                public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                }
            });
        }

        // The toolbar cart icon fetches the count fresh before it navigates, so the badge and the
        // next screen match the server.
        ImageView carticon = (ImageView) findViewById(R.id.carticon);
        carticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click with no logged-in user does nothing; there is no redirect to login here.
                if (uid != null) {
                    // The progress dialog is dismissed in the "1", "0" and "2" branches, on a non-200 status and on failure.
                    final SpotsDialog progressDialog = new SpotsDialog(MainActivity_Home.this, R.style.Custom);
                    progressDialog.show();
                    final ApiServiceCartView service1 = RetroClient.getApiServiceCartView();
                    HashMap<String, RequestBody> params1 = new HashMap<>();
                    params1.put("vid", toRequestBody("YOUR_VENDOR_ID"));
                    params1.put("uid", toRequestBody(uid));
                    Call<GetLoginDetail> resultCall1 = service1.send(params1);
                    resultCall1.enqueue(new Callback<GetLoginDetail>() {
                        @Override
                        public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response1) {
                            if (response1.code() == 200) {
                                // Success "1" updates the badge and opens AddToCart, "0" opens
                                // Empty_AddToCart, and "2" only closes the progress dialog.
                                if (response1.body().getSuccess().equals("1")) {
                                    totalcart.setText(response1.body().getCount());
                                    progressDialog.dismiss();
                                    Intent i = new Intent(getApplicationContext(), AddToCart.class);
                                    startActivity(i);

                                }
                                if (response1.body().getSuccess().equals("0")) {
                                    progressDialog.dismiss();
                                    Intent i = new Intent(getApplicationContext(), Empty_AddToCart.class);
                                    startActivity(i);
                                }
                                if (response1.body().getSuccess().equals("2")) {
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


        // Search opens without any login check.
        ImageView search = (ImageView) findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), Productlistsearch.class);
                startActivity(i);
            }
        });

        // Ties the drawer to the toolbar's home button and manages the menu views while the drawer
        // moves.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                // Removing the menu views here lets the next drag show the animated items again.
                linearLayout.removeAllViews();
                linearLayout.invalidate();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // The menu animation starts once the drawer is more than 60% open and the
                // container is still empty. Dragging to 0.5 does nothing; at 0.7 with no children
                // showMenuContent runs; later slide events see children and skip it, so the items
                // are added once per opening.
                if (slideOffset > 0.6 && linearLayout.getChildCount() == 0)
                    viewAnimator.showMenuContent();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        // setDrawerListener replaces any earlier listener with this toggle.
        drawerLayout.setDrawerListener(drawerToggle);
    }

    /**
     * Wraps a string as a text/plain request body. Every parameter map in this class is built from
     * these values.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Called after onCreate has finished and restored state, so the drawer icon matches
        // whether the drawer is open.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passed on so the toggle can recompute its icon for the new configuration.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Swaps content with a circular reveal. The old content is painted as a bitmap on the overlay,
     * and a new fragment with the other drawable grows over it from (0, topPosition).
     */
    private ScreenShotable replaceFragment(ScreenShotable screenShotable, int topPosition) {
        // Alternates between the two drawables, so consecutive calls give films, music, films and
        // so on.
        res = res == R.drawable.content_music ? R.drawable.content_films : R.drawable.content_music;
        View view = findViewById(R.id.content_frame);
        // The reveal radius is the larger side, so on a 1080 by 1920 view it is 1920. Starting at
        // x = 0, that covers the width and the height below the touch point.
        int finalRadius = Math.max(view.getWidth(), view.getHeight());
        SupportAnimator animator = ViewAnimationUtils.createCircularReveal(view, 0, topPosition, 0, finalRadius);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(500);
        // The overlay shows the previous screenshot, so the old content stays visible while the
        // reveal runs.
        findViewById(R.id.content_overlay).setBackgroundDrawable(new BitmapDrawable(getResources(), screenShotable.getBitmap()));
        animator.start();
        ContentFragment contentFragment = ContentFragment.newInstance(res);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, contentFragment).commit();
        return contentFragment;
    }

    /**
     * ViewAnimator calls this with the picked item. Every named case starts an activity or does
     * nothing and returns the same screenshot, so no content swap happens; only a name without a
     * case reaches replaceFragment.
     */
    @Override
    public ScreenShotable onSwitch(Resourceble slideMenuItem, ScreenShotable screenShotable, int position) {
        switch (slideMenuItem.getName()) {
            case "Close":
                return screenShotable;

            case "Home":
                // Starts another instance of this screen without finishing the current one.
                Intent i = new Intent(getApplicationContext(), MainActivity_Home.class);
                startActivity(i);
                return screenShotable;

            case "Profile":
                // Logged-out users are sent to login instead of the profile screen.
                if (uid != null) {
                    Intent ii = new Intent(getApplicationContext(), ManageProfile.class);
                    startActivity(ii);
                }else {
                    Intent ii = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(ii);
                }

                return screenShotable;

            case "Cart":
                // Works like the toolbar cart icon but shows no progress dialog. A logged-out user
                // gets no action and no login redirect.
                if (uid != null) {
                    final ApiServiceCartView service1 = RetroClient.getApiServiceCartView();
                    HashMap<String, RequestBody> params1 = new HashMap<>();
                    params1.put("vid", toRequestBody("YOUR_VENDOR_ID"));
                    params1.put("uid", toRequestBody(uid));
                    Call<GetLoginDetail> resultCall1 = service1.send(params1);
                    resultCall1.enqueue(new Callback<GetLoginDetail>() {
                        @Override
                        public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response1) {
                            if (response1.code() == 200) {
                                if (response1.body().getSuccess().equals("1")) {
                                    totalcart.setText(response1.body().getCount());
                                    Intent i = new Intent(getApplicationContext(), AddToCart.class);
                                    startActivity(i);

                                }
                                if (response1.body().getSuccess().equals("0")) {
                                    Intent i = new Intent(getApplicationContext(), Empty_AddToCart.class);
                                    startActivity(i);

                                }
                                if (response1.body().getSuccess().equals("2")) {

                                }

                            }
                        }
                        @Override
                        public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                        }
                    });




                }
                return screenShotable;

            case "WatchList":
                // Logged-out users are sent to login instead of the wishlist.
                if (uid != null) {
                    Intent ii = new Intent(getApplicationContext(), ProductlistWishlist.class);
                    startActivity(ii);
                }else {
                    Intent ii = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(ii);
                }
                return screenShotable;


            case "Support":
                Intent ii = new Intent(getApplicationContext(), Support.class);
                startActivity(ii);
                return screenShotable;

            case "Log Out":
                // Logged-out users go to login. Logged-in users see a confirmation dialog before
                // anything is cleared.
                if (uid != null) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(MainActivity_Home.this, SweetAlertDialog.NORMAL_TYPE);
                    sweetAlertDialog.setTitleText("Are you sure?");
                    sweetAlertDialog.setContentText("Logout from app ?");
                    sweetAlertDialog.setCancelText("Cancel!");
                    sweetAlertDialog.setConfirmText("Logout!");
                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            SessionManager scdeviceidd = new SessionManager(MainActivity_Home.this);
                            // The device id is read before logoutUser, and it is stored again with
                            // Theame afterwards, so both are present in the session whatever
                            // logoutUser removes.
                            HashMap<String, String> uudeviceidd = scdeviceidd.getDeviceId();
                            String device_id = uudeviceidd.get("device_id");
                            SessionManager user = new SessionManager(MainActivity_Home.this);
                            user.logoutUser();
                            SessionManager userreg = new SessionManager(MainActivity_Home.this);
                            userreg.storeDeviceId(device_id);
                            userreg.storeTheame(Theame);
                            // A fresh instance of this screen starts with the updated session, and
                            // the current one is finished so back does not return to the logged-in
                            // state.
                            Intent i = new Intent(getApplicationContext(), MainActivity_Home.class);
                            startActivity(i);
                            sweetAlertDialog.dismiss();
                            MainActivity_Home.this.finish();
                        }
                    });
                    sweetAlertDialog.showCancelButton(true);
                    sweetAlertDialog.show();
                    // The buttons are looked up after show(), once the dialog's layout exists, and
                    // then recoloured.
                    Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.colorAccent));
                    Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));
                }else {
                    Intent iii = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(iii);
                }
                return screenShotable;

            default:
                return replaceFragment(contentFragment, position);
        }

    }

    /**
     * Turned off while the animator plays the menu, so the home button cannot be tapped in the
     * middle of the animation.
     */
    @Override
    public void disableHomeButton() {
        getSupportActionBar().setHomeButtonEnabled(false);

    }

    @Override
    public void enableHomeButton() {
        // Turned back on when the animation ends, and the drawer closes.
        getSupportActionBar().setHomeButtonEnabled(true);
        drawerLayout.closeDrawers();

    }

    @Override
    public void addViewToContainer(View view) {
        // The animator adds each menu item view here, and onDrawerClosed removes them.
        linearLayout.addView(view);
    }

    /**
     * Back never calls super. It always shows an exit dialog, and only its confirm button leaves
     * the app.
     */
    @Override
    public void onBackPressed() {
        // ask for confirmation before exiting
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(MainActivity_Home.this, SweetAlertDialog.NORMAL_TYPE);
        sweetAlertDialog.setTitleText("Exit");
        sweetAlertDialog.setContentText("Are you sure to want to exit ?");
        sweetAlertDialog.setCancelText("Cancel!");
        sweetAlertDialog.setConfirmText("Exit!");
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();

                // Resetting the flag to "0" before exit makes the next launch request the popup
                // again.
                new SessionManager(getApplicationContext()).Storepopupflag("0");
                ExitActivity.exitApplication(getApplicationContext());


            }
        });
        sweetAlertDialog.showCancelButton(true);
        sweetAlertDialog.show();

        Button btnConfirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
        btnConfirm.setBackgroundColor(btnConfirm.getResources().getColor(R.color.colorAccent));


        Button btnCancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
        btnCancel.setBackgroundColor(btnConfirm.getResources().getColor(R.color.gray_btn_bg_color));

    }

    @Override
    protected void onPause() {
        // Pairs with the registration in onResume, so the receiver is never registered twice.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // One receiver is registered under two filters, and onReceive tells the actions apart.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));
        // The count is refreshed on every return to this screen, since the cart may have changed
        // elsewhere. On "1" the badge shows the new count; on "0" it is hidden.
        if (uid != null) {
            final ApiServiceCartView service1 = RetroClient.getApiServiceCartView();
            HashMap<String, RequestBody> params1 = new HashMap<>();
            params1.put("vid", toRequestBody("YOUR_VENDOR_ID"));
            params1.put("uid", toRequestBody(uid));
            Call<GetLoginDetail> resultCall1 = service1.send(params1);
            resultCall1.enqueue(new Callback<GetLoginDetail>() {
                @Override
                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response1) {
                    if (response1.code() == 200) {
                        if (response1.body().getSuccess().equals("1")) {
                            relcount.setVisibility(View.VISIBLE);
                            totalcart.setText(response1.body().getCount());
                        }
                        if (response1.body().getSuccess().equals("0")) {
                            relcount.setVisibility(View.GONE);
                        }
                        if (response1.body().getSuccess().equals("2")) {
                        }

                    }
                }

                @Override
                public void onFailure(Call<GetLoginDetail> call, Throwable t) {
                }
            });
        }
    }

    // Fetches reg id from shared preferences
    private void loadFirebaseRegId() {
        // The regId key is read from the ah_firebase preferences file.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        String regId = pref.getString("regId", null);

        if (regId != null) {
            SessionManager user = new SessionManager(MainActivity_Home.this);
            user.storeDeviceId(regId);
            // Calling method to store Device Token and its Platform in server Database

            final ApiServiceGetDeviceId service = RetroClient.getApiServiceGetDeviceId();
            HashMap<String, RequestBody> params = new HashMap<>();
            params.put("device_id", toRequestBody(regId));
            params.put("vid", toRequestBody("YOUR_VENDOR_ID"));
            params.put("device_from", toRequestBody("1"));
            Call<GetLoginDetail> resultCall = service.send(params);
            resultCall.enqueue(new Callback<GetLoginDetail>() {
                @Override
                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response1) {
                    if (response1.code() == 200) {
                        if (response1.body().getSuccess().equals("1")) {

                        }
                        if (response1.body().getSuccess().equals("0")) {
                        }
                        if (response1.body().getSuccess().equals("2")) {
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
