/*
 * Drives the home screen of each theme through Robolectric, using restart(theme) and launch(theme)
 * from AppTest with its server behind them. A tap is checked by the next activity intent the app
 * started (opens, opensNothing). In theme 5 it is checked by the fragment in fragment_container,
 * since its drawer and bottom bar swap fragments in place. Lists are polled with count inside
 * waitFor, because their data arrives asynchronously. Some tests set state over RetroClient or
 * SessionManager before launch.
 */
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

import com.evtevio.Timesofstyles.activity.AddToCart.AddToCartFive;
import com.evtevio.Timesofstyles.activity.ProductSearch.Productlistsearch_five;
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

import java.util.ArrayList;
import java.util.List;
import java.time.Duration;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The five home screens, their taps, toolbar, menus, offer popup, log out and push token. */
public class HomeTest extends AppTest {

    /**
     * Application context, used to read shared preferences directly.
     */
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Returns 0 when this theme's layout lacks the view or no adapter is set yet, so waits can
     * poll it safely.
     */
    private static int count(Activity screen, int list) {
        RecyclerView view = (RecyclerView) screen.findViewById(list);
        return view == null || view.getAdapter() == null ? 0 : view.getAdapter().getItemCount();
    }

    /** Checks that the app started this screen with this extra. */
    private static void opens(Class<?> screen, String key, String value) {
        // The component's class name must match the expected screen.
        Intent intent = started();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // A null key checks only the screen.
        if (key != null) {
            assertEquals(value, intent.getStringExtra(key));
        }
    }

    private static void opens(Class<?> screen) {
        opens(screen, null, null);
    }

    private static void opensNothing() {
        // Runs the main looper's pending work first, so a start posted by the click would already
        // be recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A row of theme five's drawer. */
    private static View row(Activity home, int id) {
        // Searching only within nav_view finds the drawer's view even where another view uses the
        // same id.
        return home.findViewById(R.id.nav_view).findViewById(id);
    }

    private static Fragment shownFragment(Activity home) {
        // Theme 5 swaps its pages into fragment_container.
        return ((AppCompatActivity) home).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void homeOfEachThemeShowsItsSectionsAndLoadsTheGridsNextPageAtItsEnd() {
        // First-page grid size per theme, indexed by theme − 1. Scrolling to the end adds 6, so
        // theme 1 goes from 44 to 50.
        int[] firstPage = {44, 42, 44, 50, 50};
        for (int theme = 1; theme <= 5; theme++) {
            restart(theme);
            Activity home = launch(theme);
            int first = firstPage[theme - 1];
            // recycler_view holds 6 category tiles in every theme.
            waitFor(() -> count(home, R.id.list) == first && count(home, R.id.recycler_view) == 6);
            waitForText(home, "Times of Styles");
            assertEquals("Times of Styles", text(home, R.id.title));
            ViewPager slider = (ViewPager) home.findViewById(R.id.view_pager);
            waitFor(() -> slider.getAdapter() != null);
            assertEquals(3, slider.getAdapter().getCount());
            View indicator = home.findViewById(R.id.indicator);
            // A CirclePageIndicator moves the pager when its item is set. Other indicators are
            // only checked to be laid out with a width.
            if (indicator instanceof CirclePageIndicator) {
                ((CirclePageIndicator) indicator).setCurrentItem(2);
                assertEquals(2, slider.getCurrentItem());
            } else {
                assertTrue(indicator.getWidth() > 0);
            }
            waitFor(() -> count(home, R.id.recyclerView) == 3);
            RecyclerView deals = (RecyclerView) home.findViewById(R.id.recyclerView);
            String countdown = ((TextView) deals.getChildAt(0).findViewById(R.id.day)).getText().toString();
            // The deal countdown reads one day and 5 or 6 hours, with any minutes and seconds.
            assertTrue(countdown, countdown.matches("1 D  :  [56] H  :  \\d+ M  :  \\d+ S"));
            if (theme == 5) {
                assertEquals("Times of Styles", text(home, R.id.appname));
                waitFor(() -> ((ImageView) home.findViewById(R.id.applogo)).getDrawable() != null);
            }
            // The banners and named product slots exist only in themes 1 to 3. Theme 2 checks its
            // eighth product slot, the others their sixth.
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
            // Scrolling to the content's full height reaches the end, which loads the grid's next
            // page.
            scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
            waitFor(() -> count(home, R.id.list) == first + 6);
        }
    }

    @Test
    public void tapsOnSliderBannerCategoryAndProductOpenTheThemesScreensWithTheirIds() {
        // Product id of the grid's first item, per theme.
        String[] firstInGrid = {"107", "109", "107", "101", "101"};
        for (int theme = 1; theme <= 5; theme++) {
            restart(theme);
            Activity home = launch(theme);
            Class<?> category = CATEGORY_LISTS.get(theme - 1);
            Class<?> product = PRODUCT_PAGES.get(theme - 1);
            waitFor(() -> count(home, R.id.list) > 0 && count(home, R.id.recycler_view) == 6);
            ViewPager slider = (ViewPager) home.findViewById(R.id.view_pager);
            // Waits until at least two slides are laid out. Slide 0 links a category and slide 1 a
            // product.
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
                // The first product name opens product 101 in themes 1 to 3.
                tap(home.findViewById(R.id.productnameone));
                opens(product, "product_id", "101");
            }
        }
    }

    @Test
    public void cartBadgeCartIconSearchAndMenusOfEachThemeOpenTheirScreens() {
        for (int theme = 1; theme <= 5; theme++) {
            restart(theme);
            // The new customer's uid gets a cart line and a wishlist item over the API before
            // launch, so the badge loads as 1.
            String uid = customer();
            post(RetroClient.getApiServiceAddToCart().send(parts("uid", uid, "product_id", "101",
                    "color", "White", "size_id", "1", "qty", "1")));
            post(RetroClient.getApiServicewishAddRemove().send(parts("uid", uid, "pid", "113")));
            Activity home = launch(theme);
            waitFor(() -> text(home, R.id.totalcart).equals("1"));
            if (theme < 5) {
                assertEquals(View.VISIBLE, home.findViewById(R.id.relcount).getVisibility());
                home.findViewById(R.id.carticon).performClick();
                opens(CARTS.get(theme - 1));
                // Removing the only line by its add_to_cart_id makes the next icon tap find an
                // empty cart and open the empty-cart screen.
                String line = post(RetroClient.getApiServiceCartView().send(parts("vid", Config.V_ID,
                        "uid", uid))).getUserRoles().get(0).getAdd_to_cart_id();
                post(RetroClient.getApiServiceRemoveCart().send(parts("add_to_cart_id", line)));
                home.findViewById(R.id.carticon).performClick();
                opens(EMPTY_CARTS.get(theme - 1));
                home.findViewById(R.id.search).performClick();
                opens(SEARCHES.get(theme - 1));
                // The Cart menu item also picks the empty-cart screen now.
                menu(home, "Cart");
                opens(EMPTY_CARTS.get(theme - 1));
                menu(home, "WatchList");
                opens(WISHLISTS.get(theme - 1));
                menu(home, "Home");
                opens(HOMES.get(theme - 1));
            } else {
                home.findViewById(R.id.llcart).performClick();
                opens(AddToCartFive.class);
                home.findViewById(R.id.txtsearch).performClick();
                opens(Productlistsearch_five.class);
                DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
                home.findViewById(R.id.menu).performClick();
                // Lets the drawer's opening animation run for a second and settle before it is
                // checked.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                drawer.computeScroll();
                waitFor(() -> drawer.isDrawerOpen(GravityCompat.START));
                row(home, R.id.fav).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // Theme 5's drawer rows show fragments in place instead of starting screens. The
                // wishlist fragment must list the seeded item.
                assertTrue(shownFragment(home) instanceof ProductlistWishlist_five);
                waitForText(home, "Floral Maxi Dress");
                row(home, R.id.profile).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(shownFragment(home) instanceof profile_five);
                ViewGroup bar = (ViewGroup) home.findViewById(R.id.equal_navigation_bar);
                // Bottom bar child 0 shows the home content and child 1 the wishlist.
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
            Activity home = launch(theme);
            Class<?> login = LOGINS.get(theme - 1);
            waitFor(() -> count(home, R.id.list) > 0);
            if (theme < 5) {
                // For a guest the cart icon starts nothing.
                home.findViewById(R.id.carticon).performClick();
                opensNothing();
                // Each of these menu items sends a guest to the theme's login screen.
                for (String item : new String[] {"Profile", "WatchList", "Log Out"}) {
                    menu(home, item);
                    opens(login);
                }
                menu(home, "Cart");
                // Only theme 2's Cart item asks for login; the other themes do nothing.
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
            // In themes 4 and 5, a grid item's favourite button also sends a guest to login.
            if (theme >= 4) {
                ((RecyclerView) home.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.fav).performClick();
                opens(login);
            }
        }
    }

    @Test
    public void offerPopupShowsUntilClosedAndItsCloseStoresTheFlagAndStartsMyService() {
        // Only themes 1 to 4 are checked here.
        for (int theme = 1; theme <= 4; theme++) {
            restart(theme);
            launch(theme);
            waitFor(() -> popups().size() == 1);
            Dialog popup = popups().get(0);
            // The offer image must have loaded before the popup is closed.
            waitFor(() -> ((ImageView) popup.findViewById(R.id.off)).getDrawable() != null);
            popup.findViewById(R.id.close).performClick();
            assertFalse(popup.isShowing());
            // Closing stores "1" under popupflag.
            assertEquals("1", session().getPopupflag().get("popupflag"));
            assertEquals(MyService.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
            // A second home shows no new popup: popups() collects every dialog shown since the
            // last reset, and the count stays at the first one.
            Activity again = open(HOMES.get(theme - 1), new Intent());
            waitFor(() -> count(again, R.id.list) > 0);
            assertEquals(1, popups().size());
            // Forgetting the shown dialogs and clearing the flag lets the next theme's home show
            // its popup again.
            ShadowDialog.reset();
            session().Storepopupflag("0");
        }
    }

    /** The offer popups shown so far. */
    private static List<Dialog> popups() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs holding the offer image count; other dialogs are ignored.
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
            SessionManager session = session();
            // The device id and flag are set before launch to see which values survive log out.
            // Flag "1", as after closing the popup, keeps the offer popup from showing.
            session.storeDeviceId("device-1");
            session.Storepopupflag("1");
            Activity home = launch(theme);
            String device = session.getDeviceId().get("device_id");
            // Cancel comes first, so the next pass can assert the uid is still stored; confirm
            // then logs out.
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
            // Confirming opens the theme's home again as a guest.
            Activity guest = next(HOMES.get(theme - 1));
            assertNull(session.getUserDetails().get("uid"));
            assertNull(session.getUserDetails().get("email"));
            // Only the device id and theme survive; uid and email are cleared.
            assertEquals(device, session.getDeviceId().get("device_id"));
            assertEquals(String.valueOf(theme), session.getTheame().get("theam"));
            assertFalse(session.isLoggedIn());
            if (theme == 5) {
                // Theme 5's drawer text txt5 must no longer read Logout for a guest.
                assertNotEquals("Logout", text(guest, R.id.txt5));
            }
        }
    }

    @Test
    public void pushTokenIsStoredAsTheDeviceIdAndSentAtStartAndWhenANewOneArrives() {
        for (int theme = 1; theme <= 4; theme++) {
            // Cleared first, so the id asserted below can only have been written at startup.
            session().storeDeviceId(null);
            restart(theme);
            Activity home = launch(theme);
            // At startup the app keeps the token as regId in these preferences, copies it to the
            // session's device id and registers it with the server.
            String token = app().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).getString("regId", null);
            assertEquals(token, session().getDeviceId().get("device_id"));
            waitFor(() -> server.log().contains("DEVICE registered: " + token));
            // Clearing the messaging preferences and running the init provider again makes a new
            // token arrive. It must be stored and sent the same way.
            app().getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).edit().clear().commit();
            Robolectric.setupContentProvider(FirebaseMessagingInitProvider.class);
            String newToken = app().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).getString("regId", null);
            waitFor(() -> server.log().contains("DEVICE registered: " + newToken));
            assertEquals(newToken, session().getDeviceId().get("device_id"));
            // Leaving the screen takes its receiver away, so the next theme's home answers alone.
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        }
    }
}
