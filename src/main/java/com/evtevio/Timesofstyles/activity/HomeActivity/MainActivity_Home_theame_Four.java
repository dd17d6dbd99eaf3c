/*
 * Runs the store's home screen: a content fragment sits under a slide-out side menu, and the
 * toolbar holds the store title, a cart count badge, a cart button and a search button. onCreate
 * reads the store name, user id, theme and popup flag from SessionManager and sends analytics
 * hits. It then attaches the fragment, builds the toolbar with setActionBar and the menu with
 * createMenuList, and only then creates the ViewAnimator, which needs both the list and the
 * fragment. Menu taps arrive in onSwitch, which opens other screens for the named items. A null
 * uid means no signed-in user, and every cart, profile, wishlist and logout path checks it. The
 * broadcast receiver is registered in onResume and unregistered in onPause.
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
import com.evtevio.Timesofstyles.activity.AddToCart.AddToCartFour;
import com.evtevio.Timesofstyles.activity.EmptyCart.Empty_AddToCart_Four;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
import com.evtevio.Timesofstyles.activity.ExitActivity;
import com.evtevio.Timesofstyles.activity.FontawsomeLib.FontAwesome;
import com.evtevio.Timesofstyles.activity.LoginActivities.LoginActivity_theame_four;
import com.evtevio.Timesofstyles.activity.ManageProfilePage.ManageProfileFour;
import com.evtevio.Timesofstyles.activity.ProductSearch.Productlistsearch_four;
import com.evtevio.Timesofstyles.activity.ProductWishList.ProductlistWishlist_four;
import com.evtevio.Timesofstyles.activity.SampleApplication;
import com.evtevio.Timesofstyles.activity.SuppotView.Support;
import com.evtevio.Timesofstyles.app.RetroClient;
import com.evtevio.Timesofstyles.app.SessionManager;
import com.evtevio.Timesofstyles.fragment.ContentFragment_theame_four;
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
 * Also serves as the ViewAnimator listener, so the animator calls back into onSwitch,
 * disableHomeButton, enableHomeButton and addViewToContainer.
 */
public class MainActivity_Home_theame_Four extends AppCompatActivity implements ViewAnimator.ViewAnimatorListener {

  /**
   * Menu items in display order; onSwitch matches on these exact names, so a renamed item would
   * fall through to its default branch.
   */
  private List<SlideMenuItem> list = new ArrayList<>();

  private ActionBarDrawerToggle drawerToggle;
  private ViewAnimator viewAnimator;
  private  ContentFragment_theame_four contentFragment;
  private LinearLayout linearLayout;
  private DrawerLayout drawerLayout;
  /**
   * Drawable id that replaceFragment flips between content_music and content_films; it starts at
   * content_music, so the first swap produces content_films.
   */
  private int res = R.drawable.content_music;
  private BroadcastReceiver mRegistrationBroadcastReceiver;
  /**
   * Cart badge text, written from several asynchronous cart-view callbacks (toolbar setup, cart
   * icon, menu Cart, onResume).
   */
  TextView totalcart;
  String STORE_NAME;

  Typeface font,font1;
  String uid;
  RelativeLayout relcount;
  /**
   * Kept in a field so the logout handler can store it again after logoutUser.
   */
  String Theame="1";
  /**
   * "0" means the offer popup should be requested on this onCreate; the close button stores "1",
   * and confirming exit in onBackPressed stores "0" again.
   */
  String Popupflag="0";

  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(newBase);
    // The system configuration is copied and fontScale is forced to 1.0, so the user's system font
    // size setting does not resize text in this screen; applyOverrideConfiguration only works
    // before resources are first used, which is why this happens in attachBaseContext.
    Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
    configuration.fontScale = 1.0f; //0.85 small size, 1 normal size, 1,15 big etc
    applyOverrideConfiguration(configuration);
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main_home_theame_four);

    // Must follow setContentView, because it looks up drawer_layout in the inflated layout.
    FontAwesome.applyToAllViews(this, findViewById(R.id.drawer_layout));

    // Replaces the process-wide default handler, so uncaught exceptions on any thread without its
    // own handler go to MyExceptionHandler.
    Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, MainActivity_Home_theame_Four.class));
    SessionManager scdeviceid = new SessionManager(this);
    HashMap<String, String> storeDetails = scdeviceid.getstorename();
    // May be null if no store name was saved; the concatenation below then yields "Home Page
    // (null)".
    STORE_NAME = storeDetails.get("sname");

    HashMap<String, String> userDetails = scdeviceid.getUserDetails();
    uid = userDetails.get("uid");

    SampleApplication application = (SampleApplication) getApplication();
    Tracker  mTracker = application.getDefaultTracker(SampleApplication.TrackerName.APP_TRACKER);
    // For a stored name "Shop" the screen name sent is " ANDROID/Home Page (Shop)", and the event
    // uses "Home Page (Shop)" as both category and action.
    String name="Home Page (" + STORE_NAME + ")";
    mTracker.setScreenName(" ANDROID/" + name);
    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    mTracker.send(new HitBuilders.EventBuilder().setCategory(name).setAction(name).build());



    // Created here but not active until onResume registers it for the two actions it checks.
    mRegistrationBroadcastReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {

        // checking for type intent filter
        if (intent.getAction().equals("registrationComplete")) {
          // now subscribe to `global` topic to receive app wide notifications
          FirebaseMessaging.getInstance().subscribeToTopic("global");

          // Runs again after registration completes, so a token saved after the first call below
          // is also stored and sent.
          loadFirebaseRegId();
        } else if (intent.getAction().equals("pushNotification")) {
          // new push notification is received
          intent.getStringExtra("message");
        }
      }
    };
    // First attempt; it does nothing when no "regId" has been saved yet.
    loadFirebaseRegId();

    SessionManager theame=new SessionManager(this);
    // The if chain below leaves any non-null value as it is, including values other than "1" to
    // "4"; only a null theme is replaced by "1".
    Theame = theame.getTheame().get("theam");


    if (Theame!=null) {
      if(Theame.equals("1"))
      {
        Theame="1";
      }
      if(Theame.equals("2"))
      {
        Theame="2";
      }
      if(Theame.equals("3"))
      {
        Theame="3";
      }
      if(Theame.equals("4"))
      {
        Theame="4";
      }

    }
    else
    {
      Theame="1";
    }

    // Created before the ViewAnimator on the line further down, because it is passed to it as the
    // screenshot source.
    contentFragment = ContentFragment_theame_four.newInstance(R.drawable.content_music);
    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.content_frame, contentFragment)
        .commit();

    drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
    // A transparent scrim keeps the content from being dimmed while the drawer is open.
    drawerLayout.setScrimColor(Color.TRANSPARENT);

    linearLayout = (LinearLayout) findViewById(R.id.left_drawer);

    // Tapping the menu container outside an item closes the drawer.
    linearLayout.setOnClickListener(new View.OnClickListener() {

       public void onClick(View v) {
        drawerLayout.closeDrawers();
      }
    });

    // Must come after drawerLayout and linearLayout are found, since the drawer toggle built
    // inside uses both; it also sets drawerToggle, which onPostCreate relies on.
    setActionBar();
    createMenuList();

    // createMenuList has already filled list, so the animator starts with all seven items.
    viewAnimator = new ViewAnimator<>(this, list, contentFragment, drawerLayout, this);

    HashMap<String, String> popupFlag = scdeviceid.getPopupflag();
    Popupflag = popupFlag.get("popupflag");

    // A missing flag counts as "0", so the popup is requested.
    if(Popupflag==null)
    {
      Popupflag="0";
    }

      if(Popupflag.equals("0")) {

        ApiServicePopup service = RetroClient.getApiServicePopup();
        HashMap<String, RequestBody> params = new HashMap<>();

        // Every request in this class sends the same fixed vid string.
        params.put("vid", toRequestBody("VENDOR_ID_PLACEHOLDER"));

        Call<GetLoginDetail> resultCall = service.send(params);
        resultCall.enqueue(new Callback<GetLoginDetail>() {
          @Override
          public void onResponse(Call<GetLoginDetail> call, retrofit2.Response<GetLoginDetail> response) {
            if (response.code() == 200) {
              if (response.body().getSuccess().equals("1")) {

                String popupImageUrl = response.body().getPopup_image();
                final Dialog dialogoff1 = new Dialog(MainActivity_Home_theame_Four.this);

                dialogoff1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogoff1.setContentView(R.layout.popupcustom);
                // Not cancelable, so back presses and outside touches are ignored and only the
                // close text dismisses it.
                dialogoff1.setCancelable(false);

                ImageView offer = (ImageView) dialogoff1.findViewById(R.id.off);

                TextView closedi = (TextView) dialogoff1.findViewById(R.id.close);
                closedi.setBackgroundColor(getResources().getColor(R.color.itemblack));

                // Picasso loads the image asynchronously, so the dialog may appear before the
                // picture does.
                Picasso.with(MainActivity_Home_theame_Four.this).load(popupImageUrl).into(offer);

                offer.setScaleType(ImageView.ScaleType.FIT_XY);

                dialogoff1.show();

                closedi.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    // Closing starts MyService and stores flag "1", so later onCreate calls skip
                    // the popup until an exit resets the flag.
                    Intent intent = new Intent(MainActivity_Home_theame_Four.this, MyService.class);
                    startService(intent);

                    SessionManager popupflag=new SessionManager(getApplicationContext());
                    popupflag.Storepopupflag("1");

                    dialogoff1.dismiss();

                  }
                });

              }
              if (response.body().getSuccess().equals("0")) {   }
            }
          }
          @Override
          public void onFailure(Call<GetLoginDetail> call, Throwable t) {   }
        });
      }


  }

  /**
   * Seven items are added, with "Close" first; the insertion order is the order shown in the
   * drawer.
   */
  private void createMenuList() {

    SlideMenuItem menuItem0 = new SlideMenuItem("Close", R.drawable.ic_action_close_four);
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

    // The medium font is used for the title and badge, and the heavy font for the notification
    // text.
    font = Typeface.createFromAsset(MainActivity_Home_theame_Four.this.getAssets(),"fonts/AvenirLTStd-Medium.otf");
    font1 = Typeface.createFromAsset(MainActivity_Home_theame_Four.this.getAssets(),"fonts/AvenirLTStd-Heavy.otf");

    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    final TextView title = (TextView) toolbar.findViewById(R.id.title);
    title.setTypeface(font);


    // The title is filled in asynchronously; it changes only on success "1" and otherwise keeps
    // its layout text.
    ApiServiceStoreDetails service1 = RetroClient.getApiServiceStoreDetails();
    HashMap<String, RequestBody> params1 = new HashMap<>();

    params1.put("vid", toRequestBody("VENDOR_ID_PLACEHOLDER"));

    Call<GetLoginDetail> resultCall1 = service1.send(params1);
    resultCall1.enqueue(new Callback<GetLoginDetail>() {
      @Override
      public void onResponse(Call<GetLoginDetail> call, retrofit2.Response<GetLoginDetail> response) {
        if (response.code() == 200) {
          if (response.body().getSuccess().equals("1")) {

            List<GetLoginDetail.Roles> userroles = response.body().getUserRoles();
            // Takes the store name from the first role, so a success response must contain at
            // least one role entry.
            title.setText(userroles.get(0).getStore_name());

          }
          if (response.body().getSuccess().equals("0")) {   }

          if (response.body().getSuccess().equals("2")) {   }
        }
      }
      @Override
      public void onFailure(Call<GetLoginDetail> call, Throwable t) {   }
    });



    totalcart=(TextView)toolbar.findViewById(R.id.totalcart);
    totalcart.setTypeface(font);

    TextView notification = (TextView)toolbar.findViewById(R.id.notification);
    notification.setTypeface(font1);


    // Shown only after a count request returns success "1".
    relcount=(RelativeLayout)toolbar.findViewById(R.id.relcount);

    // Signed-out users get no count request, so the badge is left as the layout defines it.
    if(uid!=null) {
      ApiServiceCartView service = RetroClient.getApiServiceCartView();
      HashMap<String, RequestBody> params = new HashMap<>();

      params.put("vid", toRequestBody("VENDOR_ID_PLACEHOLDER"));
      params.put("uid", toRequestBody(uid));

      Call<GetLoginDetail> resultCall = service.send(params);
      resultCall.enqueue(new Callback<GetLoginDetail>() {
        @Override
        public void onResponse(Call<GetLoginDetail> call, retrofit2.Response<GetLoginDetail> response) {
          if (response.code() == 200) {
            if (response.body().getSuccess().equals("1")) {

              relcount.setVisibility(View.VISIBLE);
              totalcart.setText(response.body().getCount());
            }
            if (response.body().getSuccess().equals("0")) {   }
          }
        }

        @Override
        public void onFailure(Call<GetLoginDetail> call, Throwable t) {   }
      });

    }

    TextView carticon = (TextView)findViewById(R.id.carticon);
    carticon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {


        // A tap does nothing while no user is signed in.
        if(uid!=null) {
          // The spinner is dismissed for success "1", "0" and "2", for any non-200 code and on
          // network failure.
          final SpotsDialog progressDialog1 = new SpotsDialog(MainActivity_Home_theame_Four.this, R.style.Customfour);
          progressDialog1.show();

          ApiServiceCartView service = RetroClient.getApiServiceCartView();
          HashMap<String, RequestBody> params = new HashMap<>();

          params.put("vid", toRequestBody("VENDOR_ID_PLACEHOLDER"));
          params.put("uid", toRequestBody(uid));

          Call<GetLoginDetail> resultCall = service.send(params);
          resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, retrofit2.Response<GetLoginDetail> response) {
              if (response.code() == 200) {
                if (response.body().getSuccess().equals("1")) {

                  totalcart.setText(response.body().getCount());
                  progressDialog1.dismiss();

                  // Success "1" opens the cart screen after updating the badge; "0" opens the
                  // empty-cart screen; "2" only closes the spinner.
                  Intent i = new Intent(getApplicationContext(), AddToCartFour.class);
                  startActivity(i);
                }
                if (response.body().getSuccess().equals("0")) {

                  progressDialog1.dismiss();
                  Intent i = new Intent(getApplicationContext(), Empty_AddToCart_Four.class);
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

    TextView search = (TextView)findViewById(R.id.search);
    search.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent i = new Intent(getApplicationContext(), Productlistsearch_four.class);
        startActivity(i);
      }
    });

    // Menu item views exist only while the drawer is open: they are removed on close and rebuilt
    // while sliding.
    drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open,
        R.string.drawer_close) {

      @Override
      public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        // Emptying the container makes the child-count check in onDrawerSlide true again for the
        // next opening.
        linearLayout.removeAllViews();
        linearLayout.invalidate();
      }

      @Override
      public void onDrawerSlide(View drawerView, float slideOffset) {
        super.onDrawerSlide(drawerView, slideOffset);
        // At a slideOffset of 0.61 with no item views, showMenuContent runs once; after that the
        // container has children, so later slide events do not rebuild it.
        if (slideOffset > 0.6 && linearLayout.getChildCount() == 0)
        viewAnimator.showMenuContent();
      }

      @Override
      public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
      }
    };

    // The toggle receives the drawer's open, close and slide events, which drives the overrides
    // above.
    drawerLayout.setDrawerListener(drawerToggle);
    drawerToggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.white));
  }

  /**
   * Wraps a string as a text/plain request body; every parameter sent by this class passes through
   * it.
   */
  public static RequestBody toRequestBody (String value) {
    RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
    return body;
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Runs after state restore so the toolbar icon matches whether the drawer is open; it needs
    // drawerToggle, which setActionBar assigned in onCreate.
    drawerToggle.syncState();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    drawerToggle.onConfigurationChanged(newConfig);
  }

  /**
   * Flips res and paints a screenshot of the current fragment onto content_overlay. It then plays
   * a 500 ms accelerating circular reveal from (0, topPosition) and commits a new fragment built
   * from res. On a 1080 by 1920 frame the end radius is 1920.
   */
  private ScreenShotable replaceFragment(ScreenShotable screenShotable, int topPosition) {
    res = res == R.drawable.content_music ? R.drawable.content_films : R.drawable.content_music;
    View view = findViewById(R.id.content_frame);
    SupportAnimator animator =
        ViewAnimationUtils.createCircularReveal(view, 0, topPosition, 0, Math.max(view.getWidth(), view.getHeight()));
    animator.setInterpolator(new AccelerateInterpolator());
    animator.setDuration(500);

    findViewById(R.id.content_overlay).setBackgroundDrawable(new BitmapDrawable(getResources(), screenShotable.getBitmap()));
    animator.start();
    ContentFragment_theame_four contentFragment = ContentFragment_theame_four.newInstance(res);
    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.content_frame, contentFragment)
        .commit();
    return contentFragment;
  }

  @Override
  public ScreenShotable onSwitch(Resourceble slideMenuItem, ScreenShotable screenShotable, int position) {
    // Matches the display names from createMenuList; each named case returns the given
    // screenshotable, leaving the current fragment in place.
    switch (slideMenuItem.getName()) {

      case "Close":
        return screenShotable;

      case "Home":
        // Starts another instance of this same activity with no intent flags, on top of the
        // current one.
        Intent i=new Intent(getApplicationContext(),MainActivity_Home_theame_Four.class);
        startActivity(i);
        return screenShotable;

      case "Profile":

        if(uid!=null)
        {
          Intent ii=new Intent(getApplicationContext(),ManageProfileFour.class);
          startActivity(ii);
        }
        else
        {
          Intent ii=new Intent(getApplicationContext(), LoginActivity_theame_four.class);
          startActivity(ii);
        }

        return screenShotable;

      case "Cart":

        // Unlike the toolbar cart icon, this path shows no spinner, and response "2" does nothing.
        if(uid!=null) {
          ApiServiceCartView service = RetroClient.getApiServiceCartView();
          HashMap<String, RequestBody> params = new HashMap<>();

          params.put("vid", toRequestBody("VENDOR_ID_PLACEHOLDER"));
          params.put("uid", toRequestBody(uid));

          Call<GetLoginDetail> resultCall = service.send(params);
          resultCall.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, retrofit2.Response<GetLoginDetail> response) {
              if (response.code() == 200) {
                if (response.body().getSuccess().equals("1")) {

                  totalcart.setText(response.body().getCount());
                  Intent i = new Intent(getApplicationContext(), AddToCartFour.class);
                  startActivity(i);
                }
                if (response.body().getSuccess().equals("0")) {

                  Intent i = new Intent(getApplicationContext(), Empty_AddToCart_Four.class);
                  startActivity(i);
                }

                if (response.body().getSuccess().equals("2")) {   }
              }
            }
            @Override
            public void onFailure(Call<GetLoginDetail> call, Throwable t) {  }
          });
        }

        return screenShotable;

      case "WatchList":

        if(uid!=null)
        {
          Intent ii=new Intent(getApplicationContext(), ProductlistWishlist_four.class);
          startActivity(ii);
        }
        else
        {
          Intent ii=new Intent(getApplicationContext(), LoginActivity_theame_four.class);
          startActivity(ii);
        }
        return screenShotable;

      case "Support":
        Intent i4=new Intent(getApplicationContext(),Support.class);
        startActivity(i4);

        return screenShotable;

     case "Log Out":

        if(uid!=null) {
          SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
          sweetAlertDialog.setTitleText("Are you sure?");
          sweetAlertDialog.setContentText("Logout from app ?");
          sweetAlertDialog.setCancelText("Cancel!");
          sweetAlertDialog.setConfirmText("Logout!");
          sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
              SessionManager scdeviceid = new SessionManager(MainActivity_Home_theame_Four.this);
              // The device id is read before logoutUser and stored again after it, together with
              // Theame, so both values are in the session after logout.
              String device_id = scdeviceid.getDeviceId().get("device_id");

              SessionManager user = new SessionManager(MainActivity_Home_theame_Four.this);
              user.logoutUser();

              SessionManager userreg = new SessionManager(MainActivity_Home_theame_Four.this);
              userreg.storeDeviceId(device_id);
              userreg.storeTheame(Theame);


              // Starts a fresh home screen and finishes this one, so onCreate reads uid again as
              // signed-out.
              Intent i = new Intent(getApplicationContext(), MainActivity_Home_theame_Four.class);
              startActivity(i);

              sweetAlertDialog.dismiss();
              MainActivity_Home_theame_Four.this.finish();
            }
          });
          sweetAlertDialog.showCancelButton(true);
          sweetAlertDialog.show();

          // The buttons are looked up after show() and recoloured to match this theme.
          Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
          btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

          Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
          btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));
        }
        else
        {
          Intent iii=new Intent(getApplicationContext(), LoginActivity_theame_four.class);
          startActivity(iii);
        }

        return screenShotable;

      default:
        // Takes its screenshot from the contentFragment field, which holds the fragment created in
        // onCreate, not the one replaceFragment returns.
        return replaceFragment(contentFragment, position);
    }
  }

  @Override
  public void disableHomeButton() {
    // ViewAnimator calls this and enableHomeButton around its menu animation; enabling also closes
    // the drawer.
    getSupportActionBar().setHomeButtonEnabled(false);

  }

  @Override
  public void enableHomeButton() {
    getSupportActionBar().setHomeButtonEnabled(true);
    drawerLayout.closeDrawers();

  }

  @Override
  public void addViewToContainer(View view) {
    // ViewAnimator adds menu item views here, and onDrawerClosed removes them again.
    linearLayout.addView(view);
  }

  @Override
  public void onBackPressed() {

    // Back asks for confirmation instead of closing the screen directly.
    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
    sweetAlertDialog.setTitleText("Exit");
    sweetAlertDialog.setContentText("Are you sure to want to exit ?");
    sweetAlertDialog.setCancelText("Cancel!");
    sweetAlertDialog.setConfirmText("Exit!");
    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
      @Override
      public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        SessionManager popupflag=new SessionManager(getApplicationContext());
        // Resetting the flag to "0" makes the offer popup appear again on the next launch.
        popupflag.Storepopupflag("0");
        ExitActivity.exitApplication(getApplicationContext());
      }
    });
    sweetAlertDialog.showCancelButton(true);
    sweetAlertDialog.show();

    Button btn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
    btn.setBackgroundColor(btn.getResources().getColor(R.color.itemblack));

    Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
    btn1.setBackgroundColor(btn.getResources().getColor(R.color.gray_btn_bg_color));

  }



  @Override
  protected void onPause() {
    // Unregistering here, paired with registering in onResume, limits the receiver to the time the
    // screen is in the foreground.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The same receiver is registered twice, once per action, and onReceive tells the two actions
    // apart.
    LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
            new IntentFilter("registrationComplete"));
    LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
            new IntentFilter("pushNotification"));

    // refresh the cart count
    if(uid!=null) {
      // This runs on every resume, including the first one after onCreate, so the badge picks up
      // changes made in cart screens; unlike the toolbar request, it does not change relcount's
      // visibility.
      ApiServiceCartView service = RetroClient.getApiServiceCartView();
      HashMap<String, RequestBody> params = new HashMap<>();

      params.put("vid", toRequestBody("VENDOR_ID_PLACEHOLDER"));
      params.put("uid", toRequestBody(uid));

      Call<GetLoginDetail> resultCall = service.send(params);
      resultCall.enqueue(new Callback<GetLoginDetail>() {
        @Override
        public void onResponse(Call<GetLoginDetail> call, retrofit2.Response<GetLoginDetail> response) {
          if (response.code() == 200) {
            if (response.body().getSuccess().equals("1")) {

              totalcart.setText(response.body().getCount());
            }
            if (response.body().getSuccess().equals("0")) {   }

            if (response.body().getSuccess().equals("2")) {   }
          }
        }
        @Override
        public void onFailure(Call<GetLoginDetail> call, Throwable t) {   }
      });

    }

  }

  /**
   * Reads the "regId" token from the "ah_firebase" preferences. When a token is present, it saves
   * the token to the session and sends it with device_from "1" to the device-id service. Every
   * response outcome is ignored.
   */
  private void loadFirebaseRegId() {
    SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
    String regId = pref.getString("regId", null);

    if (regId != null) {

      SessionManager user = new SessionManager(this);
      // Saved before the network call, so the session holds the token even if the request fails.
      user.storeDeviceId(regId);

      ApiServiceGetDeviceId service = RetroClient.getApiServiceGetDeviceId();
      HashMap<String, RequestBody> params = new HashMap<>();
      params.put("device_id", toRequestBody(regId));
      params.put("vid", toRequestBody("VENDOR_ID_PLACEHOLDER"));
      params.put("device_from", toRequestBody("1"));

      Call<GetLoginDetail> resultCall = service.send(params);
      resultCall.enqueue(new Callback<GetLoginDetail>() {
        @Override
        public void onResponse(Call<GetLoginDetail> call, retrofit2.Response<GetLoginDetail> response) {
          if (response.code() == 200) {
            if (response.body().getSuccess().equals("1")) {
            }
            if (response.body().getSuccess().equals("0")) {   }
            if (response.body().getSuccess().equals("2")) {   }
          }
        }

        @Override
        public void onFailure(Call<GetLoginDetail> call, Throwable t) { }
      });

    }
  }

}
