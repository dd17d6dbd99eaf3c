/*
 * Checks the catalogue screens of all five themes against the test server: category lists with
 * paging and the category strip, theme three's all-categories screen, the filter dialog, search,
 * the product page, wishlist hearts, and the cart badge and icon. Screens come from per-theme
 * lists indexed by theme minus one, and most tests loop over the themes, setting up the server's
 * theme before opening screens. Row texts are read through allRows, which builds a view for every
 * adapter item whether it is laid out or not. The row helper instead waits for a laid-out child,
 * so that taps reach real views. The uid field is set by login and read by the wishlist and cart
 * posts, so login must run first in any test that uses them.
 */
package com.evtevio.Timesofstyles;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.evtevio.Timesofstyles.activity.ProductCategoryWise.AllCategoryThree;
import com.evtevio.Timesofstyles.activity.ProductCategoryWise.ProductlistCategoryWise;
import com.evtevio.Timesofstyles.activity.ProductFilter.ProductlistFilter;
import com.evtevio.Timesofstyles.activity.ProductFilter.ProductlistFilterFive;
import com.evtevio.Timesofstyles.activity.ProductFilter.ProductlistFilterFour;
import com.evtevio.Timesofstyles.activity.ProductFilter.ProductlistFilter_theame_two;
import com.evtevio.Timesofstyles.activity.ProductWishList.ProductlistWishlist_four;
import com.evtevio.Timesofstyles.activity.VideoView.videoplayer;
import com.evtevio.Timesofstyles.glide.model.Image;
import com.gauravk.bubblenavigation.BubbleNavigationLinearView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Category lists, all categories, filter, search, the product page and the wishlist. */
public class CatalogueTest extends AppTest {
    /**
     * Filter result screen per theme; theme three reuses theme one's class.
     */
    private static final List<Class<? extends Activity>> FILTERS = Arrays.asList(ProductlistFilter.class,
            ProductlistFilter_theame_two.class, ProductlistFilter.class, ProductlistFilterFour.class,
            ProductlistFilterFive.class);
    /**
     * First page of the Men's Shirts category: ten products, in the order the server lists them.
     */
    private static final String[] MEN_SHIRTS = {"Oxford Cotton Shirt", "Slim Fit Linen Shirt", "Checked Casual Shirt",
            "Denim Shirt", "Formal Poplin Shirt", "Mandarin Collar Shirt", "Printed Rayon Shirt",
            "Striped Office Shirt", "Flannel Check Shirt", "Short Sleeve Camp Shirt"};

    /**
     * The logged-in customer's uid, set by login; it stays null until then.
     */
    private String uid;

    @Test
    public void categoryListShowsItsProductsLoadsTheNextPageAndSwitchesCategoryFromTheStrip() {
        for (int t = 1; t <= 5; t++) {
            Activity home = home(t);
            tap(home, "Men's Shirts");
            Activity list = next(CATEGORY_LISTS.get(t - 1));
            // The first page holds ten products.
            waitFor(() -> products(list).size() == 10);
            assertEquals(Arrays.asList(MEN_SHIRTS), products(list));
            // Reaching the end loads the next page, bringing the total to 12.
            scrollToEnd(list);
            waitFor(() -> products(list).size() == 12);
            assertEquals("Chambray Work Shirt", products(list).get(11));
            // The category strip switches the same list to Jeans: eight products, with Slim Fit
            // Jeans first.
            tap(list, "Jeans");
            waitFor(() -> products(list).size() == 8 && products(list).get(0).equals("Slim Fit Jeans"));
            tap(list, "Slim Fit Jeans");
            next(PRODUCT_PAGES.get(t - 1));
            // With the store down, the list closes its spinner.
            server.stop();
            // The server is stopped before the list opens, so its request fails; the check is only
            // that the spinner closes instead of staying up.
            open(CATEGORY_LISTS.get(t - 1), new Intent().putExtra("category_id", "1"));
            waitFor(() -> !dialog().isShowing());
        }
    }

    @Test
    public void themeThreeAllCategoriesOpensTheChosenCategory() {
        tap(home(3), "View all categories");
        Activity all = next(AllCategoryThree.class);
        tap(all, "Footwear");
        Activity list = next(ProductlistCategoryWise.class);
        // Footwear opens the shared ProductlistCategoryWise list, with Canvas Sneakers first.
        waitFor(() -> products(list).size() == 8 && products(list).get(0).equals("Canvas Sneakers"));
    }

    @Test
    public void filterListsOnlyTheProductsOfTheChosenColourPriceAndSizeOrSaysNoneMatch() {
        for (int t = 1; t <= 5; t++) {
            storeTheme(t);
            Activity list = open(CATEGORY_LISTS.get(t - 1), new Intent().putExtra("category_id", "1"));
            waitFor(() -> products(list).size() == 10);
            // White, Rs. 500 - Rs. 999 and M leave three of the shirts.
            filter(list, "White", "Rs. 500 - Rs. 999", "M");
            Activity found = next(FILTERS.get(t - 1));
            waitFor(() -> products(found).equals(Arrays.asList("Oxford Cotton Shirt", "Formal Poplin Shirt",
                    "Mandarin Collar Shirt")));
            tap(found, "Formal Poplin Shirt");
            next(PRODUCT_PAGES.get(t - 1));
            // The filter is opened again from the same category list, which stays open under the
            // result screen; Beige in that price range, with no size, matches nothing.
            filter(list, "Beige", "Rs. 500 - Rs. 999", null);
            Activity none = next(FILTERS.get(t - 1));
            // An empty result shows the error view and has no rows.
            waitFor(() -> none.findViewById(R.id.error).getVisibility() == View.VISIBLE);
            assertTrue(products(none).isEmpty());
        }
    }

    @Test
    public void searchNeedsThreeCharactersListsOnlyMatchesAndLoadsTheNextPage() {
        for (int t = 1; t <= 5; t++) {
            Activity home = home(t);
            // Theme five's search entry is txtsearch; the other themes use search.
            home.findViewById(t == 5 ? R.id.txtsearch : R.id.search).performClick();
            Activity search = next(SEARCHES.get(t - 1));
            // Two characters are fewer than the three the search needs.
            search(search, "sh");
            // Gives any results a full second of wall-clock time to arrive before checking that
            // the list is still empty.
            long end = System.currentTimeMillis() + 1000;
            waitFor(() -> System.currentTimeMillis() > end);
            assertTrue(products(search).isEmpty());
            search(search, "shirt");
            // "shirt" fills the first page of ten, and scrolling loads ten more.
            waitFor(() -> products(search).size() == 10);
            scrollToEnd(search);
            waitFor(() -> products(search).size() == 20);
            // Every listed name on both pages must contain the term, ignoring case.
            for (String name : products(search)) {
                assertTrue(name, name.toLowerCase().contains("shirt"));
            }
            View first = row(search, 0);
            // Taps the first row by its own product name, whatever that name is.
            tap(first, ((TextView) first.findViewById(R.id.productnameone)).getText().toString());
            next(PRODUCT_PAGES.get(t - 1));
        }
    }

    @Test
    public void productPageShowsGalleryColoursSizesQuantityVideoAndShare() {
        for (int t = 1; t <= 5; t++) {
            Activity page = page(t, "101");
            assertEquals("Oxford Cotton Shirt", text(page, R.id.prodname));
            // endsWith, because the price text may carry more text before the number.
            assertTrue(text(page, R.id.prodprice).endsWith("899"));
            assertEquals(Arrays.asList("White", "Blue"), rows(page, R.id.list_horizontal2));
            // Choosing a colour reloads the sizes behind a spinner, so they are read once it
            // closes.
            tap(page, "Blue");
            waitFor(() -> !dialog().isShowing());
            assertEquals(Arrays.asList("S", "M", "L", "XL"), rows(page, R.id.list_horizontal1));
            ViewPager pager = (ViewPager) page.findViewById(R.id.pager1);
            assertEquals(2, pager.getAdapter().getCount());
            // Tapping the first gallery image opens the slideshow fragment, whose images argument
            // holds the blue image URLs.
            pager.getChildAt(0).performClick();
            DialogFragment slideshow = slideshow(page);
            assertTrue(((Image) ((ArrayList<?>) slideshow.getArguments().getSerializable("images")).get(0))
                    .getLarge().endsWith("/images/lg/p101-blue-1.png"));
            // "1 of 2" counts the same two images the pager holds.
            assertTrue(texts(slideshow.getView()).contains("1 of 2"));
            slideshow.dismiss();
            tap(page, "XL");
            // The price for XL is 949, which is 50 above the 899 base price.
            assertTrue(text(page, R.id.prodprice).endsWith("949"));
            page.findViewById(R.id.plus).performClick();
            assertEquals("2", text(page, R.id.value));
            page.findViewById(R.id.minus).performClick();
            // Two minus taps from 2 leave 1, so the quantity does not go below 1.
            page.findViewById(R.id.minus).performClick();
            assertEquals("1", text(page, R.id.value));
            page.findViewById(R.id.player).performClick();
            Activity video = next(videoplayer.class);
            // The expected video URL is the server base with "store_app/" replaced by the videos
            // path.
            assertEquals(server.baseUrl().replace("store_app/", "videos/oxford-cotton-shirt.mp4"),
                    shadowOf((VideoView) video.findViewById(R.id.simpleVideoView)).getVideoPath());
            // Share button id per theme; 0 marks themes one and three, which are not checked.
            int[] shares = {0, R.id.whatsup, 0, R.id.txtwhatsup, R.id.whatsapp};
            if (shares[t - 1] != 0) {
                page.findViewById(shares[t - 1]).performClick();
                // The share intent goes to WhatsApp by package and ends its text with the product
                // link.
                Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertEquals(Intent.ACTION_SEND, share.getAction());
                assertEquals("com.whatsapp", share.getPackage());
                assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/pages/product/101"));
            }
        }
    }

    @Test
    public void productWithoutColoursOrSizesHidesThemAndCapsTheQuantityAtItsStock() {
        Activity page = page(1, "150");
        // Product 150 has no colours, sizes or video, so those sections are gone.
        assertEquals(View.GONE, page.findViewById(R.id.l1).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.l2).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.player).getVisibility());
        for (int i = 0; i < 3; i++) {
            page.findViewById(R.id.plus).performClick();
        }
        // Starting from 1, three taps would reach 4; stopping at 3 is the stock cap.
        assertEquals("3", text(page, R.id.value));
    }

    @Test
    public void heartOnTheProductPageTogglesTheWishlistThatItsScreenListsAndSendsAGuestToLogin() throws IOException {
        for (int t = 1; t <= 5; t++) {
            // Each theme starts as a guest.
            session().logoutUser();
            page(t, "101").findViewById(R.id.fav).performClick();
            // A guest's heart opens the login screen instead of changing the wishlist.
            next(LOGINS.get(t - 1));
            login();
            Activity page = page(t, "101");
            page.findViewById(R.id.fav).performClick();
            waitFor(() -> wishlist().contains("Oxford Cotton Shirt"));
            // Theme five has no wishlist screen; its wishlist is tab 1 of the home screen's bottom
            // bar.
            Activity wishlist = t < 5 ? open(WISHLISTS.get(t - 1), new Intent()) : open(HOMES.get(4), new Intent());
            if (t == 5) {
                ((BubbleNavigationLinearView) wishlist.findViewById(R.id.equal_navigation_bar)).setCurrentActiveItem(1);
            }
            waitForText(wishlist, "Oxford Cotton Shirt");
            page.findViewById(R.id.fav).performClick();
            // A second tap on the same heart removes the product again.
            waitFor(() -> !wishlist().contains("Oxford Cotton Shirt"));
        }
    }

    @Test
    public void themeFourAndFiveListHeartsToggleTheWishlistOrSendAGuestToLoginAndThemeFourWishlistRemoves()
            throws IOException {
        for (int t = 4; t <= 5; t++) {
            session().logoutUser();
            storeTheme(t);
            Intent category = new Intent().putExtra("category_id", "1");
            // As a guest, the heart on a list row leads to login.
            Activity guest = open(CATEGORY_LISTS.get(t - 1), category);
            row(guest, 0).findViewById(R.id.fav).performClick();
            next(LOGINS.get(t - 1));
            login();
            Activity list = open(CATEGORY_LISTS.get(t - 1), category);
            row(list, 0).findViewById(R.id.fav).performClick();
            waitFor(() -> wishlist().contains("Oxford Cotton Shirt"));
            // Opens the filter screen with the extras the filter dialog sends: colour "White,"
            // with a trailing comma, and an empty price and size.
            Activity found = open(FILTERS.get(t - 1), new Intent().putExtra("category_id", "1")
                    .putExtra("color", "White,").putExtra("price_id", "").putExtra("size_id", ""));
            // The heart here is on the same product, which is already on the wishlist, so this tap
            // removes it.
            row(found, 0).findViewById(R.id.fav).performClick();
            waitFor(() -> !wishlist().contains("Oxford Cotton Shirt"));
        }
        // Puts product 101 back on the wishlist, so that theme four's wishlist screen has a row to
        // remove.
        post("wishlist/wishlist_check", "uid", uid, "pid", "101");
        storeTheme(4);
        Activity wishlist = open(ProductlistWishlist_four.class, new Intent());
        row(wishlist, 0).findViewById(R.id.fav).performClick();
        // Removing the only wishlist row shows the error view.
        waitFor(() -> wishlist.findViewById(R.id.error).getVisibility() == View.VISIBLE);
        assertFalse(wishlist().contains("Oxford Cotton Shirt"));
    }

    @Test
    public void cartIconOpensTheThemesCartOrEmptyCartFromEveryListAndTheProductPage() throws IOException {
        login();
        // The first pass runs with an empty cart, and the second after one item is added.
        for (int items = 0; items <= 1; items++) {
            if (items == 1) {
                // Adds one White, size 2 unit of product 101, so the badge reads 1 in the second
                // pass.
                post("cart/add_to_cart", "vid", "5e0b4f97a9a26", "uid", uid, "product_id", "101", "color", "White",
                        "size_id", "2", "qty", "1");
            }
            for (int t = 1; t <= 5; t++) {
                storeTheme(t);
                List<Activity> screens = new ArrayList<>();
                screens.add(open(CATEGORY_LISTS.get(t - 1), new Intent().putExtra("category_id", "1")));
                screens.add(open(FILTERS.get(t - 1), new Intent().putExtra("category_id", "1")
                        .putExtra("color", "").putExtra("price_id", "").putExtra("size_id", "")));
                screens.add(open(SEARCHES.get(t - 1), new Intent()));
                if (t < 5) {
                    screens.add(open(WISHLISTS.get(t - 1), new Intent()));
                }
                // With an empty cart, the product page is checked only for themes one to three.
                if (items == 1 || t < 4) {
                    screens.add(page(t, "101"));
                }
                String badge = items == 1 ? "1" : "0";
                for (Activity screen : screens) {
                    // Each screen's badge must show the cart count before its icon is tapped.
                    waitFor(() -> text(screen, R.id.totalcart).equals(badge));
                    screen.findViewById(R.id.carticon).performClick();
                    // A cart with items opens the theme's cart screen; an empty one opens its
                    // empty-cart screen.
                    next((items == 1 ? CARTS : EMPTY_CARTS).get(t - 1));
                }
            }
        }
    }

    // ---- helpers ----

    /** Restarts the server under a theme and follows the launcher to that theme's home. */
    private Activity home(int t) {
        // The server restarts before the launcher runs, so the theme's home starts from fresh
        // server state.
        restart(t);
        return launch(t);
    }

    /** The theme's product page, opened as the lists open it, once loaded. */
    private static Activity page(int t, String pid) {
        storeTheme(t);
        Activity page = open(PRODUCT_PAGES.get(t - 1), new Intent().putExtra("product_id", pid));
        // Loaded means a product name is shown and no spinner remains.
        waitFor(() -> text(page, R.id.prodname).length() > 0 && !dialog().isShowing());
        return page;
    }

    /** Registers and logs in a customer as {@link #customer()} does, and keeps the uid. */
    private void login() {
        // customer() returns the uid that this class keeps for later posts.
        uid = customer();
    }

    private String wishlist() throws IOException {
        // Returns the raw response body, which the tests search for product names.
        return post("wishlist/wishlist_view", "uid", uid);
    }

    /** Opens the filter dialog of a category list, ticks a colour, a price and a size, and applies. */
    private static void filter(Activity list, String colour, String price, String size) {
        list.findViewById(R.id.filter).performClick();
        // A one-slot array lets the lambda hand the dialog out.
        View[] dialog = new View[1];
        waitFor(() -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                // The filter dialog is the showing one that has an apply button; if several match,
                // the last one wins.
                if (shown.isShowing() && shown.findViewById(R.id.apply) != null) {
                    dialog[0] = shown.getWindow().getDecorView();
                }
            }
            return dialog[0] != null;
        });
        tap(dialog[0], colour);
        // The price and size options are tapped after their Price and Size entries; a null size
        // skips the size step.
        tap(dialog[0], "Price");
        tap(dialog[0], price);
        if (size != null) {
            tap(dialog[0], "Size");
            tap(dialog[0], size);
        }
        tap(dialog[0], "Apply");
    }

    private static void search(Activity search, String text) {
        ((EditText) search.findViewById(R.id.serach)).setText(text);
        search.findViewById(R.id.search).performClick();
    }

    /** The list of products of a list screen (grid, or theme five's recycler view). */
    private static View productList(Activity activity) {
        View grid = activity.findViewById(R.id.grid);
        // Screens without a grid, such as theme five's, hold their products in the list id
        // instead.
        return grid != null ? grid : activity.findViewById(R.id.list);
    }

    /** The product names of every row of a list screen, laid out or not. */
    private static List<String> products(Activity activity) {
        List<String> names = new ArrayList<>();
        for (View row : allRows(productList(activity))) {
            // Each row's product name, from the same id on every theme.
            names.add(((TextView) row.findViewById(R.id.productnameone)).getText().toString());
        }
        return names;
    }

    /** The texts of every row of a list, laid out or not. */
    private static List<String> rows(Activity activity, int id) {
        List<String> out = new ArrayList<>();
        for (View row : allRows(activity.findViewById(id))) {
            out.add(String.join(" ", texts(row)));
        }
        return out;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<View> allRows(View list) {
        List<View> rows = new ArrayList<>();
        if (list instanceof AdapterView) {
            android.widget.Adapter adapter = ((AdapterView<?>) list).getAdapter();
            // An AdapterView gets a view for every item, not only the laid-out ones, so the result
            // matches the adapter count; a null adapter gives no rows.
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                rows.add(adapter.getView(i, null, (ViewGroup) list));
            }
        } else if (list.getVisibility() == View.VISIBLE) {
            // Reached only for a visible non-AdapterView list; a hidden RecyclerView, as when a
            // screen shows its error view instead, counts as empty.
            RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                // Creating and binding a holder for each position builds every row without needing
                // layout.
                RecyclerView.ViewHolder holder = adapter.createViewHolder((ViewGroup) list, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                rows.add(holder.itemView);
            }
        }
        return rows;
    }

    /** A laid-out row of the product list. */
    private static View row(Activity activity, int i) {
        ViewGroup list = (ViewGroup) productList(activity);
        // Waits until the row is actually laid out, so its click handlers are attached.
        waitFor(() -> list.getChildCount() > i);
        return list.getChildAt(i);
    }

    private static void scrollToEnd(Activity activity) {
        View list = productList(activity);
        // Selecting the last item brings it on screen, which is what loads the next page in the
        // tests above.
        if (list instanceof AbsListView) {
            ((AbsListView) list).setSelection(((AbsListView) list).getCount() - 1);
        } else {
            // A RecyclerView has no selection, so a very large scroll is used to reach its end.
            list.scrollBy(0, 100000);
        }
    }

    private static DialogFragment slideshow(Activity page) {
        DialogFragment[] shown = new DialogFragment[1];
        // Waits for both the fragment and its view, since texts are read from the view and the
        // fragment can be found before its view is created.
        waitFor(() -> (shown[0] = (DialogFragment) ((FragmentActivity) page).getSupportFragmentManager()
                .findFragmentByTag("slideshow")) != null && shown[0].getView() != null);
        return shown[0];
    }
}
