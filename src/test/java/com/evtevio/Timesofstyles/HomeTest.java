package com.evtevio.Timesofstyles;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtevio.Timesofstyles.ApiModel.GetLoginDetail;
import com.evtevio.Timesofstyles.activity.AddToCart.AddToCart;
import com.evtevio.Timesofstyles.activity.AddToCart.AddToCartFive;
import com.evtevio.Timesofstyles.activity.AddToCart.AddToCartFour;
import com.evtevio.Timesofstyles.activity.AddToCart.AddToCartThree;
import com.evtevio.Timesofstyles.activity.AddToCart.AddToCartTwo;
import com.evtevio.Timesofstyles.activity.DetailsView.ProductDetails;
import com.evtevio.Timesofstyles.activity.DetailsView.ProductDetails_five;
import com.evtevio.Timesofstyles.activity.EmptyCart.Empty_AddToCart;
import com.evtevio.Timesofstyles.activity.EmptyCart.Empty_AddToCart_Four;
import com.evtevio.Timesofstyles.activity.EmptyCart.Empty_AddToCart_three;
import com.evtevio.Timesofstyles.activity.EmptyCart.Empty_AddToCart_two;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home_Five;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home_theame_Four;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home_theame_three;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home_theame_two;
import com.evtevio.Timesofstyles.activity.LoginActivities.LoginActivity;
import com.evtevio.Timesofstyles.activity.LoginActivities.LoginActivity_Theame_Three;
import com.evtevio.Timesofstyles.activity.LoginActivities.LoginActivity_theame_five;
import com.evtevio.Timesofstyles.activity.LoginActivities.LoginActivity_theame_four;
import com.evtevio.Timesofstyles.activity.LoginActivities.LoginActivity_theame_two;
import com.evtevio.Timesofstyles.activity.ProductCategoryWise.ProductlistCategoryWise;
import com.evtevio.Timesofstyles.activity.ProductCategoryWise.ProductlistCategoryWise_five;
import com.evtevio.Timesofstyles.activity.ProductCategoryWise.ProductlistCategoryWise_four;
import com.evtevio.Timesofstyles.activity.ProductCategoryWise.ProductlistCategoryWise_theame_two;
import com.evtevio.Timesofstyles.activity.ProductSearch.Productlistsearch;
import com.evtevio.Timesofstyles.activity.ProductSearch.Productlistsearch_five;
import com.evtevio.Timesofstyles.activity.ProductSearch.Productlistsearch_four;
import com.evtevio.Timesofstyles.activity.ProductSearch.Productlistsearch_theame_two;
import com.evtevio.Timesofstyles.activity.ProductWishList.ProductlistWishlist;
import com.evtevio.Timesofstyles.activity.ProductWishList.ProductlistWishlist_four;
import com.evtevio.Timesofstyles.activity.ProductWishList.ProductlistWishlist_theame_two;
import com.evtevio.Timesofstyles.activity.ProfilePage.profile_five;
import com.evtevio.Timesofstyles.app.Config;
import com.evtevio.Timesofstyles.app.RetroClient;
import com.evtevio.Timesofstyles.app.SessionManager;
import com.evtevio.Timesofstyles.fragment.ContentFragment_theame_five;
import com.evtevio.Timesofstyles.fragment.ProductlistWishlist_five;
import com.evtevio.Timesofstyles.service.MyService;
import com.google.firebase.messaging.FirebaseMessagingInitProvider;
import com.viewpagerindicator.CirclePageIndicator;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;
import java.util.HashMap;

import backend.StoreServer;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: the five home screens, their taps, toolbar, menus, offer popup, log out and push token. */
public class HomeTest extends AppTest {

    private static final Class<?>[] HOMES = {MainActivity_Home.class, MainActivity_Home_theame_two.class,
            MainActivity_Home_theame_three.class, MainActivity_Home_theame_Four.class, MainActivity_Home_Five.class};
    private static final Class<?>[] CATEGORIES = {ProductlistCategoryWise.class,
            ProductlistCategoryWise_theame_two.class, ProductlistCategoryWise.class,
            ProductlistCategoryWise_four.class, ProductlistCategoryWise_five.class};
    private static final Class<?>[] LOGINS = {LoginActivity.class, LoginActivity_theame_two.class,
            LoginActivity_Theame_Three.class, LoginActivity_theame_four.class, LoginActivity_theame_five.class};
    private static final Class<?>[] CARTS = {AddToCart.class, AddToCartTwo.class, AddToCartThree.class,
            AddToCartFour.class, AddToCartFive.class};
    private static final Class<?>[] EMPTY_CARTS = {Empty_AddToCart.class, Empty_AddToCart_two.class,
            Empty_AddToCart_three.class, Empty_AddToCart_Four.class};
    private static final Class<?>[] SEARCHES = {Productlistsearch.class, Productlistsearch_theame_two.class,
            Productlistsearch.class, Productlistsearch_four.class, Productlistsearch_five.class};
    private static final Class<?>[] WISHLISTS = {ProductlistWishlist.class, ProductlistWishlist_theame_two.class,
            ProductlistWishlist.class, ProductlistWishlist_four.class};

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Restarts the server under a theme (its data starts empty again). */
    private void restart(int theme) {
        server.stop();
        server = StoreServer.start(0, String.valueOf(theme));
        System.setProperty("store.base_url", server.baseUrl());
    }

    /** Follows the launcher to the home of this theme. */
    private static Activity homeOf(int theme) {
        return launch(HOMES[theme - 1].asSubclass(Activity.class));
    }

    private static GetLoginDetail post(Call<GetLoginDetail> call) {
        try {
            return call.execute().body();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static HashMap<String, RequestBody> parts(String... namesAndValues) {
        HashMap<String, RequestBody> map = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            map.put(namesAndValues[i], RequestBody.create(MediaType.parse("text/plain"), namesAndValues[i + 1]));
        }
        return map;
    }

    /** Registers a customer and logs them in on the device, as the login screen does; returns the uid. */
    private static String customer() {
        post(RetroClient.getApiServiceRegister().uploadImage(parts("first_name", "Ravi", "last_name", "Kumar",
                "email", "ravi@example.com", "mobile_no", "9876543210", "password", "secret", "device_id", "d1",
                "vid", Config.V_ID)));
        GetLoginDetail.Roles user = post(RetroClient.getApiService().uploadImage(parts("email", "ravi@example.com",
                "password", "secret"))).getUserRoles().get(0);
        new SessionManager(app()).storeUserDetail(user.getUser_id(), user.getUid(), user.getFirst_name(),
                user.getLast_name(), user.getEmail(), user.getMobile_no());
        return user.getUid();
    }

    private static int count(Activity screen, int list) {
        RecyclerView view = (RecyclerView) screen.findViewById(list);
        return view == null || view.getAdapter() == null ? 0 : view.getAdapter().getItemCount();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps a view, or the nearest parent that listens for taps. */
    private static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Checks that the app started this screen with this extra. */
    private static void opens(Class<?> screen, String key, String value) {
        final Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), intent[0].getComponent().getClassName());
        if (key != null) {
            assertEquals(value, intent[0].getStringExtra(key));
        }
    }

    private static void opens(Class<?> screen) {
        opens(screen, null, null);
    }

    private static void opensNothing() {
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Opens the side menu of a theme 1-4 home and taps the item of this name. */
    private static void menu(Activity home, String item) {
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        waitFor(() -> find(home.findViewById(R.id.left_drawer), item) != null);
        find(home.findViewById(R.id.left_drawer), item).performClick();
    }

    private static View find(View root, String label) {
        if (label.equals(String.valueOf(root.getContentDescription()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A row of theme five's drawer. */
    private static View row(Activity home, int id) {
        return home.findViewById(R.id.nav_view).findViewById(id);
    }

    private static Fragment shownFragment(Activity home) {
        return ((AppCompatActivity) home).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void homeOfEachThemeShowsItsSectionsAndLoadsTheGridsNextPageAtItsEnd() {
        int[] firstPage = {44, 42, 44, 50, 50};
        for (int theme = 1; theme <= 5; theme++) {
            restart(theme);
            Activity home = homeOf(theme);
            int first = firstPage[theme - 1];
            waitFor(() -> count(home, R.id.list) == first && count(home, R.id.recycler_view) == 6);
            waitForText(home, "Times of Styles");
            assertEquals("Times of Styles", text(home, R.id.title));
            ViewPager slider = (ViewPager) home.findViewById(R.id.view_pager);
            waitFor(() -> slider.getAdapter() != null);
            assertEquals(3, slider.getAdapter().getCount());
            View indicator = home.findViewById(R.id.indicator);
            if (indicator instanceof CirclePageIndicator) {
                ((CirclePageIndicator) indicator).setCurrentItem(2);
                assertEquals(2, slider.getCurrentItem());
            } else {
                assertTrue(indicator.getWidth() > 0);
            }
            waitFor(() -> count(home, R.id.recyclerView) == 3);
            RecyclerView deals = (RecyclerView) home.findViewById(R.id.recyclerView);
            String countdown = ((TextView) deals.getChildAt(0).findViewById(R.id.day)).getText().toString();
            assertTrue(countdown, countdown.matches("1 D  :  [56] H  :  \\d+ M  :  \\d+ Ms"));
            if (theme == 5) {
                assertEquals("Times of Styles", text(home, R.id.appname));
                waitFor(() -> ((ImageView) home.findViewById(R.id.applogo)).getDrawable() != null);
            }
            if (theme <= 3) {
                for (int banner : new int[] {R.id.banner2, R.id.banner3, R.id.banner4, R.id.banner5, R.id.banner6}) {
                    assertEquals(View.VISIBLE, home.findViewById(banner).getVisibility());
                }
                assertEquals("Oxford Cotton Shirt", text(home, R.id.productnameone));
                assertEquals(theme == 2 ? "Striped Office Shirt" : "Mandarin Collar Shirt",
                        text(home, theme == 2 ? R.id.productnameeight : R.id.productnamesix));
            }
            if (theme == 2) {
                assertEquals(8, count(home, R.id.recycler_view1));
            }
            NestedScrollView scroll = (NestedScrollView) home.findViewById(R.id.nestedScroll);
            scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
            waitFor(() -> count(home, R.id.list) == first + 6);
        }
    }

    @Test
    public void tapsOnSliderBannerCategoryAndProductOpenTheThemesScreensWithTheirIds() {
        String[] firstInGrid = {"107", "109", "107", "101", "101"};
        for (int theme = 1; theme <= 5; theme++) {
            restart(theme);
            Activity home = homeOf(theme);
            Class<?> category = CATEGORIES[theme - 1];
            Class<?> product = theme == 5 ? ProductDetails_five.class : ProductDetails.class;
            waitFor(() -> count(home, R.id.list) > 0 && count(home, R.id.recycler_view) == 6);
            ViewPager slider = (ViewPager) home.findViewById(R.id.view_pager);
            waitFor(() -> slider.getChildCount() > 1);
            slider.getChildAt(0).performClick();
            opens(category, "category_id", "2");
            slider.getChildAt(1).performClick();
            opens(product, "product_id", "101");
            ((RecyclerView) home.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
            opens(category, "category_id", "1");
            ((RecyclerView) home.findViewById(R.id.list)).getChildAt(0).performClick();
            opens(product, "product_id", firstInGrid[theme - 1]);
            if (theme <= 3) {
                home.findViewById(R.id.banner2).performClick();
                opens(category, "category_id", "1");
                home.findViewById(R.id.banner3).performClick();
                opens(product, "product_id", "113");
                tap(home.findViewById(R.id.productnameone));
                opens(product, "product_id", "101");
            }
        }
    }

    @Test
    public void cartBadgeCartIconSearchAndMenusOfEachThemeOpenTheirScreens() {
        for (int theme = 1; theme <= 5; theme++) {
            restart(theme);
            String uid = customer();
            post(RetroClient.getApiServiceAddToCart().uploadImage(parts("uid", uid, "product_id", "101",
                    "color", "White", "size_id", "1", "qty", "1")));
            post(RetroClient.getApiServicewishAddRemove().uploadImage(parts("uid", uid, "pid", "113")));
            Activity home = homeOf(theme);
            waitFor(() -> text(home, R.id.totalcart).equals("1"));
            if (theme < 5) {
                assertEquals(View.VISIBLE, home.findViewById(R.id.relcount).getVisibility());
                home.findViewById(R.id.carticon).performClick();
                opens(CARTS[theme - 1]);
                String line = post(RetroClient.getApiServiceCartView().uploadImage(parts("vid", Config.V_ID,
                        "uid", uid))).getUserRoles().get(0).getAdd_to_cart_id();
                post(RetroClient.getApiServiceRemoveCart().uploadImage(parts("add_to_cart_id", line)));
                home.findViewById(R.id.carticon).performClick();
                opens(EMPTY_CARTS[theme - 1]);
                home.findViewById(R.id.search).performClick();
                opens(SEARCHES[theme - 1]);
                menu(home, "Cart");
                opens(EMPTY_CARTS[theme - 1]);
                menu(home, "WatchList");
                opens(WISHLISTS[theme - 1]);
                menu(home, "Home");
                opens(HOMES[theme - 1]);
            } else {
                home.findViewById(R.id.llcart).performClick();
                opens(AddToCartFive.class);
                home.findViewById(R.id.txtsearch).performClick();
                opens(Productlistsearch_five.class);
                DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
                home.findViewById(R.id.menu).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                drawer.computeScroll();
                waitFor(() -> drawer.isDrawerOpen(GravityCompat.START));
                row(home, R.id.fav).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(shownFragment(home) instanceof ProductlistWishlist_five);
                waitForText(home, "Floral Maxi Dress");
                row(home, R.id.profile).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(shownFragment(home) instanceof profile_five);
                ViewGroup bar = (ViewGroup) home.findViewById(R.id.equal_navigation_bar);
                bar.getChildAt(0).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(shownFragment(home) instanceof ContentFragment_theame_five);
                bar.getChildAt(1).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(shownFragment(home) instanceof ProductlistWishlist_five);
                waitForText(home, "Floral Maxi Dress");
            }
        }
    }

    @Test
    public void guestIsSentToTheThemesLoginAndTheCartIconDoesNothing() {
        for (int theme = 1; theme <= 5; theme++) {
            restart(theme);
            Activity home = homeOf(theme);
            Class<?> login = LOGINS[theme - 1];
            waitFor(() -> count(home, R.id.list) > 0);
            if (theme < 5) {
                home.findViewById(R.id.carticon).performClick();
                opensNothing();
                for (String item : new String[] {"Profile", "WatchList", "Log Out"}) {
                    menu(home, item);
                    opens(login);
                }
                menu(home, "Cart");
                if (theme == 2) {
                    opens(login);
                } else {
                    opensNothing();
                }
            } else {
                home.findViewById(R.id.llcart).performClick();
                opensNothing();
                row(home, R.id.logout).performClick();
                opens(login);
            }
            if (theme >= 4) {
                ((RecyclerView) home.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.fav).performClick();
                opens(login);
            }
        }
    }

    @Test
    public void offerPopupShowsUntilClosedAndItsCloseStoresTheFlagAndStartsMyService() {
        for (int theme = 1; theme <= 4; theme++) {
            restart(theme);
            homeOf(theme);
            waitFor(() -> popups().size() == 1);
            Dialog popup = popups().get(0);
            waitFor(() -> ((ImageView) popup.findViewById(R.id.off)).getDrawable() != null);
            popup.findViewById(R.id.close).performClick();
            assertFalse(popup.isShowing());
            assertEquals("1", new SessionManager(app()).getPopupflag().get("popupflag"));
            assertEquals(MyService.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
            Activity again = open(HOMES[theme - 1].asSubclass(Activity.class), new Intent());
            waitFor(() -> count(again, R.id.list) > 0);
            assertEquals(1, popups().size());
            ShadowDialog.reset();
            new SessionManager(app()).Storepopupflag("0");
        }
    }

    /** The offer popups shown so far. */
    private static List<Dialog> popups() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.off) != null) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    @Test
    public void logOutAfterConfirmationKeepsOnlyTheDeviceIdAndThemeAndOpensTheHomeAsAGuest() {
        for (int theme = 1; theme <= 5; theme++) {
            restart(theme);
            customer();
            SessionManager session = new SessionManager(app());
            session.storeDeviceId("device-1");
            session.Storepopupflag("1");
            Activity home = homeOf(theme);
            String device = session.getDeviceId().get("device_id");
            for (int button : new int[] {R.id.cancel_button, R.id.confirm_button}) {
                if (theme < 5) {
                    menu(home, "Log Out");
                } else {
                    row(home, R.id.logout).performClick();
                }
                assertTrue(texts(dialog().getWindow().getDecorView()).contains("Logout from app ?"));
                assertNotNull(session.getUserDetails().get("uid"));
                dialog().findViewById(button).performClick();
            }
            Activity guest = next(HOMES[theme - 1].asSubclass(Activity.class));
            assertNull(session.getUserDetails().get("uid"));
            assertNull(session.getUserDetails().get("email"));
            assertEquals(device, session.getDeviceId().get("device_id"));
            assertEquals(String.valueOf(theme), session.getTheame().get("theam"));
            if (theme == 5) {
                assertNotEquals("Logout", text(guest, R.id.txt5));
            }
        }
    }

    @Test
    public void pushTokenIsStoredAsTheDeviceIdAndSentAtStartAndWhenANewOneArrives() {
        for (int theme = 1; theme <= 4; theme++) {
            new SessionManager(app()).storeDeviceId(null);
            restart(theme);
            Activity home = homeOf(theme);
            String token = app().getSharedPreferences("ah_firebase", 0).getString("regId", null);
            assertEquals(token, new SessionManager(app()).getDeviceId().get("device_id"));
            waitFor(() -> server.log().contains("DEVICE registered: " + token));
            app().getSharedPreferences("com.google.firebase.messaging", 0).edit().clear().commit();
            Robolectric.setupContentProvider(FirebaseMessagingInitProvider.class);
            String newToken = app().getSharedPreferences("ah_firebase", 0).getString("regId", null);
            waitFor(() -> server.log().contains("DEVICE registered: " + newToken));
            assertEquals(newToken, new SessionManager(app()).getDeviceId().get("device_id"));
            // Leaving the screen takes its receiver away, so the next theme's home answers alone.
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        }
    }
}
