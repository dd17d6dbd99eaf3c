/*
 * Builds the store's home screen: a left drawer that scales the content view when opened, a bottom
 * bubble bar, and a fragment container that shows the home, wishlist, profile or order pages. The
 * user id is read once from the session in onCreate. It decides whether the cart, profile, orders
 * and logout actions do anything. onCreate wires every view, requests the store name and logo,
 * loads the home fragment and asks for the cart count. onResume asks for the count again, and both
 * network replies update views on the main thread through Retrofit callbacks.
 */
package com.evtevio.Timesofstyles.activity.HomeActivity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtevio.Timesofstyles.Api.ApiServiceCartView;
import com.evtevio.Timesofstyles.Api.ApiServiceStoreDetails;
import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.AddToCart.AddToCartFive;
import com.evtevio.Timesofstyles.activity.ExitActivity;
import com.evtevio.Timesofstyles.activity.FontawsomeLib.FontAwesome;
import com.evtevio.Timesofstyles.activity.LoginActivities.LoginActivity_theame_five;
import com.evtevio.Timesofstyles.activity.OrderListing.orderlistFive;
import com.evtevio.Timesofstyles.activity.ProductSearch.Productlistsearch_five;
import com.evtevio.Timesofstyles.activity.ProfilePage.profile_five;
import com.evtevio.Timesofstyles.activity.SuppotView.Support;
import com.evtevio.Timesofstyles.app.RetroClient;
import com.evtevio.Timesofstyles.app.SessionManager;
import com.evtevio.Timesofstyles.fragment.ContentFragment_theame_five;
import com.evtevio.Timesofstyles.fragment.ProductlistWishlist_five;
import com.bumptech.glide.Glide;
import com.gauravk.bubblenavigation.BubbleNavigationLinearView;
import com.gauravk.bubblenavigation.BubbleToggleView;
import com.infideap.drawerbehavior.Advance3DDrawerLayout;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity_Home_Five extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Drawer that holds the content view; the menu icon, every drawer row and the back button open
     * or close it at the START edge.
     */
    Advance3DDrawerLayout drawer;
    NavigationView navigationView;
    View contentView;
    /**
     * Regular weight is in font and bold is in font1; both are loaded from assets in onCreate
     * before any view gets a typeface.
     */
    Typeface font;
    Typeface font1;
    /**
     * Cart badge, set asynchronously by getcartcount whenever the cart-view call succeeds.
     */
    TextView totalcart;

    View holderView;
    /**
     * Null when no user is logged in; it is fixed for this instance's lifetime, so logging out
     * restarts the activity to read it again.
     */
    String uid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_home_five);
        SessionManager session = new SessionManager(MainActivity_Home_Five.this);
        HashMap<String, String> user = session.getUserDetails();
        uid = user.get("uid");


        FontAwesome.applyToAllViews(this, findViewById(R.id.content));
        font = Typeface.createFromAsset(getAssets(), "fonts/Nunito/NunitoSans-Regular.ttf");
        font1 = Typeface.createFromAsset(getAssets(), "fonts/Nunito/NunitoSans-Bold.ttf");

        drawer = (Advance3DDrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        contentView = findViewById(R.id.content);

        // A transparent scrim, an 80% content scale and zero elevation give the 3D drawer look:
        // the page shrinks beside the drawer instead of being dimmed under it.
        drawer.setScrimColor(Color.TRANSPARENT);
        drawer.setViewScale(Gravity.START, 0.8f);
        drawer.setViewElevation(Gravity.START, 0);

        TextView title = (TextView) findViewById(R.id.title);
        title.setTypeface(font1);
        totalcart = (TextView) findViewById(R.id.totalcart);
        totalcart.setTypeface(font);
        TextView serach = (TextView) findViewById(R.id.serach);
        serach.setTypeface(font1);
        TextView txt1 = (TextView) findViewById(R.id.txt1);
        txt1.setTypeface(font1);
        TextView txt2 = (TextView) findViewById(R.id.txt2);
        txt2.setTypeface(font1);
        TextView txt3 = (TextView) findViewById(R.id.txt3);
        txt3.setTypeface(font1);
        TextView txt4 = (TextView) findViewById(R.id.txt4);
        txt4.setTypeface(font1);
        TextView txt5 = (TextView) findViewById(R.id.txt5);
        txt5.setTypeface(font1);

        TextView txtmo = (TextView) findViewById(R.id.txtmo);
        txtmo.setTypeface(font1);

        // With a logged-in user the last drawer label reads Logout; otherwise it keeps its layout
        // text, and the same row opens the login screen.
        if (uid != null) {
            txt5.setText("Logout");
        }
        TextView appname = (TextView) findViewById(R.id.appname);
        appname.setTypeface(font1);
        ImageView applogo = (ImageView) findViewById(R.id.applogo);

        // Store details are requested with the fixed vid only, so the title and drawer header show
        // the store's name and logo whatever the login state.
        ApiServiceStoreDetails service = RetroClient.getApiServiceStoreDetails();
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("vid", toRequestBody("5e0b4f97a9a26"));
        Call<GetLoginDetail> result = service.send(map);
        result.enqueue(new Callback<GetLoginDetail>() {
            @Override
            public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                // Only HTTP 200 is handled; other codes and onFailure leave the title, app name
                // and logo as the layout defines them.
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        // The store name is taken from the first user-role entry and shown in both
                        // the toolbar title and the drawer header.
                        title.setText(response.body().getUserRoles().get(0).getStore_name());
                        appname.setText(response.body().getUserRoles().get(0).getStore_name());
                        // Glide is called only for a non-empty logo URL, so applogo keeps its
                        // layout image when the store has no logo.
                        if (response.body().getUserRoles().get(0).getLogo().length() > 0) {
                            Glide.with(MainActivity_Home_Five.this)
                                    .load(response.body().getUserRoles().get(0).getLogo())
                                    .into(applogo);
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

        ImageView menu = (ImageView) findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer.openDrawer(Gravity.START);
            }
        });
        TextView searchTab = (TextView) findViewById(R.id.txtsearch);
        searchTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity_Home_Five.this, Productlistsearch_five.class);
                startActivity(i);
            }
        });
        // R.id.serach was bound above as a TextView only to set its font; here the same view is
        // treated as an EditText whose tap opens the search screen instead of accepting input in
        // place.
        EditText serached = (EditText) findViewById(R.id.serach);
        serached.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity_Home_Five.this, Productlistsearch_five.class);
                startActivity(i);
            }
        });
        LinearLayout llcart = (LinearLayout) findViewById(R.id.llcart);
        llcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cart screen opens only for a logged-in user; otherwise the tap does nothing.
                if (uid != null) {
                    Intent i = new Intent(MainActivity_Home_Five.this, AddToCartFive.class);
                    startActivity(i);
                }
            }
        });


        BubbleToggleView m_item_shop = findViewById(R.id.m_item_shop);
        m_item_shop.setTitleTypeface(font);
        final BubbleNavigationLinearView bubbleNavigation = findViewById(R.id.equal_navigation_bar);


        //listen to navigation changes
        bubbleNavigation.setNavigationChangeListener((view, position) -> {
            if (position == 0) {
                loadFragment(new ContentFragment_theame_five());
            } else if (position == 1) {
                loadFragment(new ProductlistWishlist_five());
            } else if (position == 2) {
                if (uid != null) {
                    loadFragment(new profile_five());
                }
            } else if (position == 3) {
                loadFragment(new orderlistFive());
            }

        });


        // This local variable hides the field of the same name but finds the same nav_view, so
        // rows are searched inside the drawer's view tree.
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        LinearLayout Home = (LinearLayout) navigationView.findViewById(R.id.home);
        Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawer(Gravity.START);
                // Drawer rows set the bubble bar's active item by hand so the bar highlights the
                // page the drawer just opened.
                bubbleNavigation.setCurrentActiveItem(0);
                loadFragment(new ContentFragment_theame_five());
            }
        });
        LinearLayout fav = (LinearLayout) navigationView.findViewById(R.id.fav);
        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawer(Gravity.START);
                bubbleNavigation.setCurrentActiveItem(1);
                loadFragment(new ProductlistWishlist_five());
            }
        });
        LinearLayout profile = (LinearLayout) navigationView.findViewById(R.id.profile);
        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawer(Gravity.START);
                // Profile and orders from the drawer only close it when no user is logged in; the
                // bar highlight and fragment stay unchanged.
                if (uid != null) {
                    bubbleNavigation.setCurrentActiveItem(2);
                    loadFragment(new profile_five());
                }
            }
        });
        LinearLayout myorder = (LinearLayout) navigationView.findViewById(R.id.myorder);
        myorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawer(Gravity.START);
                if (uid != null) {
                    bubbleNavigation.setCurrentActiveItem(3);
                    loadFragment(new orderlistFive());
                }
            }
        });
        LinearLayout aboutus = (LinearLayout) navigationView.findViewById(R.id.aboutus);
        aboutus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawer(Gravity.START);
                Intent ii = new Intent(getApplicationContext(), Support.class);
                startActivity(ii);
            }
        });
        // This row both logs out and logs in: with a uid it asks for confirmation, and without one
        // it opens the login screen.
        LinearLayout logout = (LinearLayout) navigationView.findViewById(R.id.logout);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawer(Gravity.START);
                if (uid != null) {
                    final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(MainActivity_Home_Five.this, SweetAlertDialog.NORMAL_TYPE);
                    sweetAlertDialog.setTitleText("Are you sure?");
                    sweetAlertDialog.setContentText("Logout from app ?");
                    sweetAlertDialog.setCancelText("Cancel!");
                    sweetAlertDialog.setConfirmText("Logout!");
                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {

                            // keep the device id across logout
                            SessionManager scdeviceid = new SessionManager(MainActivity_Home_Five.this);
                            // The device id is read before logoutUser runs and written back after
                            // it, so its value is carried over the session reset.
                            final HashMap<String, String> device = scdeviceid.getDeviceId();
                            final String device_id = device.get("device_id");


                            SessionManager user = new SessionManager(MainActivity_Home_Five.this);
                            user.logoutUser();

                            SessionManager userreg = new SessionManager(MainActivity_Home_Five.this);
                            userreg.storeDeviceId(device_id);
                            // The theme value "5" is stored again next to the device id so the
                            // relaunched screen finds it in the session.
                            userreg.storeTheame("5");


                            // A fresh instance is started and this one finished, so onCreate runs
                            // again, reads the now-null uid and rebuilds every label and guard.
                            Intent i = new Intent(getApplicationContext(), MainActivity_Home_Five.class);
                            startActivity(i);
                            sweetAlertDialog.dismiss();
                            MainActivity_Home_Five.this.finish();
                        }
                    });
                    sweetAlertDialog.showCancelButton(true);
                    sweetAlertDialog.show();

                    // The buttons are looked up after show(), once the dialog has built its views,
                    // and recoloured with the app's blue and gray.
                    Button ff = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                    ff.setBackgroundColor(ff.getResources().getColor(R.color.text_blue));

                    Button ff1 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                    ff1.setBackgroundColor(ff.getResources().getColor(R.color.gray_btn_bg_color));

                } else {
                    Intent iii = new Intent(getApplicationContext(), LoginActivity_theame_five.class);
                    startActivity(iii);
                }
            }
        });

        // Home is the starting page; the cart count request follows, and onResume sends a second
        // one right after this first start.
        loadFragment(new ContentFragment_theame_five());
        getcartcount();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge each time the screen returns to the foreground, for example after
        // leaving the cart, where the count may have changed.
        getcartcount();
    }

    /**
     * Sends vid and uid to the cart-view service and, on HTTP 200 with success "1", writes the
     * returned count into the badge; with no uid nothing is sent and the badge keeps its text.
     */
    public void getcartcount() {
        if (uid != null) {
            ApiServiceCartView service = RetroClient.getApiServiceCartView();
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("vid", toRequestBody("5e0b4f97a9a26"));
            map.put("uid", toRequestBody(uid));
            Call<GetLoginDetail> result = service.send(map);
            result.enqueue(new Callback<GetLoginDetail>() {
                @Override
                public void onResponse(Call<GetLoginDetail> call, Response<GetLoginDetail> response) {
                    if (response.code() == 200) {
                        if (response.body().getSuccess().equals("1")) {
                            totalcart.setText(response.body().getCount());
                        }
                        // Success codes "0" and "2" and network failures leave the badge showing
                        // its previous value.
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

    // Function to load fragments
    private boolean loadFragment(Fragment fragment) {
        //load fragment
        if (fragment != null) {
            // Each caller passes a new fragment, so the transaction puts it into
            // fragment_container in place of whatever was there. The commit runs asynchronously on
            // the main thread, and the new page shows after that.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.detach(fragment);
            ft.replace(R.id.fragment_container, fragment);
            ft.attach(fragment);
            ft.commit();
            return true;
        }
        // A null fragment returns false and changes nothing; no caller here reads the returned
        // flag.
        return false;
    }

    /**
     * Wraps a string as a text/plain body so it can be used as a named form field in the maps
     * passed to the services' send calls. For example, "abc" becomes a three-byte text/plain part.
     */
    public static RequestBody toRequestBody(String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Drawer rows are handled by click listeners on LinearLayouts rather than menu items, and
        // returning false means no menu item is shown as selected.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is shut does it ask whether to
        // leave the app.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(MainActivity_Home_Five.this);
            sweetAlertDialog.setTitleText("Offer@");
            sweetAlertDialog.setContentText("Are you sure you want to exit ?");
            sweetAlertDialog.setCancelText("Cancel!");
            sweetAlertDialog.setConfirmText("Exit!");
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    // Confirming dismisses the dialog before handing the application context to
                    // ExitActivity to close the app.
                    ExitActivity.exitApplication(getApplicationContext());
                }
            });
            sweetAlertDialog.showCancelButton(true);
            sweetAlertDialog.show();
            // The lookups run after show(), as in the logout dialog, and give cancel the gray
            // background and confirm the blue one.
            Button ff = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
            ff.setBackgroundColor(ff.getResources().getColor(R.color.gray_btn_bg_color));
            Button ff1 = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
            ff1.setBackgroundColor(ff.getResources().getColor(R.color.text_blue));

        }
    }

}
