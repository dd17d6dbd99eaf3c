/*
 * Drives the cart, checkout and order screens of all five themes through Robolectric, against the
 * server that AppTest supplies. Each test first calls user(t), which registers a fresh user and
 * stores the theme. It then fills the cart over the API or through the product page and opens the
 * theme's screen from lists indexed by t − 1. Taps are followed by waitFor, because answers arrive
 * asynchronously. The uid field links UI steps to the server: the API calls and logged read it, so
 * user(t) must come before them.
 */
package com.evtevio.Timesofstyles;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.evtevio.Timesofstyles.activity.AddToCart.AddToCart;
import com.evtevio.Timesofstyles.activity.AddressOrderList.Address_list_order;
import com.evtevio.Timesofstyles.activity.AddressOrderList.Address_list_order_Three;
import com.evtevio.Timesofstyles.activity.AddressOrderList.Address_list_order_five;
import com.evtevio.Timesofstyles.activity.AddressOrderList.Address_list_order_four;
import com.evtevio.Timesofstyles.activity.AddressOrderList.Address_list_order_theame_two;
import com.razorpay.PaymentResultListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Add to cart, the cart, checkout from the cart, placing the order. */
public class CheckoutTest extends AppTest {
    // the screens of themes 1 to 5
    private static final List<Class<? extends Activity>> CHECKOUTS = Arrays.asList(Address_list_order.class,
            Address_list_order_theame_two.class, Address_list_order_Three.class, Address_list_order_four.class,
            Address_list_order_five.class);

    private int users;
    /**
     * Id of the user from the latest user(t) call. Every cart, address and log check in this class
     * is made for it.
     */
    private String uid;

    /** Colour, size and quantity go into the cart; the badge counts it and the cart icon opens the cart. */
    @Test
    public void addToCartFromTheProductPageCountsTheBadgeAndOpensTheCart() throws IOException {
        for (int t = 1; t <= 5; t++) {
            user(t);
            // "10" + t opens product 101 for theme 1, up to 105 for theme 5.
            Activity page = product(t, "10" + t);
            chooseColour(page);
            // Picks the second size of the chosen colour. The cart row below shows it as "M".
            tap(row(page, R.id.list_horizontal1, 1), R.id.size);
            // One plus raises the quantity from 1 to 2, which is the "2" asserted in the cart row.
            tap(page, R.id.plus);
            tap(page, R.id.addtocart);
            confirm("Product Added Successfully!!");
            // The badge reads "1" even though two units were added: it counts cart lines, not
            // quantity.
            waitFor(() -> text(page, R.id.totalcart).equals("1"));
            tap(page, R.id.carticon);
            Activity cart = next(CARTS.get(t - 1));
            // rows counts adapter items, so this also waits for the cart to load from the server.
            waitFor(() -> rows(cart, R.id.list) == 1);
            assertTrue(texts(row(cart, R.id.list, 0)).containsAll(Arrays.asList("M", "2")));
        }
    }

    /** Logged out goes to the login screen; no colour or no size chosen is refused with an alert. */
    @Test
    public void addToCartAsksForLoginColourAndSize() throws IOException {
        // The login, colour and size checks run for themes 1 and 5 only.
        for (int t : new int[] {1, 5}) {
            // Logged out, add to cart must send the user to the theme's login screen before any
            // colour check.
            session().logoutUser();
            tap(product(t, "101"), R.id.addtocart);
            next(LOGINS.get(t - 1));
            user(t);
            Activity page = product(t, "101");
            tap(page, R.id.addtocart);
            // Colour is checked before size, so the size alert appears only after a colour is
            // chosen.
            confirm("Please select Color..!!");
            chooseColour(page);
            tap(page, R.id.addtocart);
            confirm("Please select Your size..!!");
        }
        // a product without colours or sizes goes in as it is; the cart icon opens the empty-cart
        // screen, then the cart (theme 4's icon has a listener of its own)
        for (int t : new int[] {1, 4}) {
            user(t);
            // Product 150 has no colours or sizes, so addtocart succeeds without choosing any.
            Activity page = product(t, "150");
            // Tapped before anything is added, the icon opens the empty-cart screen, not the cart.
            tap(page, R.id.carticon);
            next(EMPTY_CARTS.get(t - 1));
            tap(page, R.id.addtocart);
            confirm("Product Added Successfully!!");
            waitFor(() -> text(page, R.id.totalcart).equals("1"));
            tap(page, R.id.carticon);
            next(CARTS.get(t - 1));
        }
    }

    /** Plus and minus (not below 1) change the totals, remove drops a line, theme 3 moves one to the wishlist. */
    @Test
    public void cartChangesQuantityRemovesAndGoesHomeWhenEmptied() throws IOException {
        // Expected header per theme, indexed by t − 1. Each wording shows the two lines added
        // below.
        String[] counts = {"SHOPPING BAG ( 2 PRODUCTS )", "SHOPPING BAG ( 2 PRODUCTS )",
                "You Have 2 items in your shopping cart", "Shopping Cart ( 2 PRODUCTS )", "Shopping Cart ( 2 PRODUCTS )"};
        for (int t = 1; t <= 5; t++) {
            user(t);
            addToCart("101", "White", "2", "1");
            // Colour and size "0" are sent for a product that has neither.
            addToCart("150", "0", "0", "1");
            Activity cart = open(CARTS.get(t - 1), new Intent());
            waitForText(cart, counts[t - 1]);
            // 2898 is the sum of both lines at quantity 1.
            assertEquals("2898", text(cart, R.id.totalprice));
            tap(row(cart, R.id.list, 0), R.id.plus);
            // One plus on row 0 adds 899 (3797 − 2898), so row 0's unit price is 899 in this data.
            waitFor(() -> text(cart, R.id.totalprice).equals("3797"));
            tap(row(cart, R.id.list, 0), R.id.minus);
            waitFor(() -> text(cart, R.id.totalprice).equals("2898"));
            // A second minus at quantity 1 leaves the quantity at 1. Only the row's qty text is
            // checked, because the total stays 2898.
            tap(row(cart, R.id.list, 0), R.id.minus);
            waitFor(() -> text(row(cart, R.id.list, 0), R.id.qty).equals("1"));
            tap(row(cart, R.id.list, 0), R.id.delete);
            confirm("Are you sure remove this product ?");
            // Removing row 0 leaves the other line at 1999 (2898 − 899).
            waitFor(() -> text(cart, R.id.totalprice).equals("1999"));
            // Theme 3 empties the cart by moving its last line to the wishlist; the others delete
            // it. Either way, an empty cart sends the user home.
            if (t == 3) {
                tap(row(cart, R.id.list, 0), R.id.fav);
                confirm("Added to WishList");
            } else {
                tap(row(cart, R.id.list, 0), R.id.delete);
                confirm("Are you sure remove this product ?");
            }
            next(HOMES.get(t - 1));
            // Only theme 3 should have the product in the wishlist afterwards.
            assertEquals(t == 3, post("wishlist/wishlist_view", "uid", uid).contains("Analog Wrist Watch"));
        }
        // Theme 1: another HTTP status puts the quantity back and closes the spinner; a failed load says so.
        user(1);
        addToCart("101", "White", "2", "1");
        Activity cart = open(AddToCart.class, new Intent());
        waitForText(cart, "SHOPPING BAG ( 1 PRODUCTS )");
        // From here the app's requests go to the server's "gone/" path, taken from this system
        // property.
        System.setProperty("store.base_url", server.baseUrl() + "gone/");
        tap(row(cart, R.id.list, 0), R.id.plus);
        waitFor(() -> !dialog().isShowing());
        // The plus failed, so the quantity stays at 1.
        assertEquals("1", text(row(cart, R.id.list, 0), R.id.qty));
        // Reopened against the same path, the cart only has to close its spinner.
        open(AddToCart.class, new Intent());
        waitFor(() -> !dialog().isShowing());
        // With the server stopped, the load fails at the connection and the cart shows the toast.
        server.stop();
        open(AddToCart.class, new Intent());
        waitFor(() -> "Could not load the cart. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The zip code fills city and state (not in theme 2); the search filters by name. */
    @Test
    public void checkoutAddsEditsSearchesDeletesAndChoosesAddresses() throws IOException {
        // Edit and delete view ids per theme, indexed by t − 1, since each theme's address row
        // names them differently.
        int[] edits = {R.id.edit, R.id.editimg, R.id.editimg, R.id.edit, R.id.imgedit};
        int[] deletes = {R.id.remove, R.id.deleteimg, R.id.deleteimg, R.id.remove, R.id.imgdelete};
        for (int t = 1; t <= 5; t++) {
            user(t);
            addToCart("101", "White", "2", "1");
            Activity cart = open(CARTS.get(t - 1), new Intent());
            waitFor(() -> rows(cart, R.id.list) == 1);
            tap(cart, R.id.checkout);
            Activity checkout = next(CHECKOUTS.get(t - 1));
            // Both addresses share last name, street and landmark. Only first name, zip, city and
            // state differ.
            addAddress(checkout, t, "Asha", "560001", "Bengaluru", "Karnataka");
            waitFor(() -> rows(checkout, R.id.list) == 1);
            addAddress(checkout, t, "Vikram", "400001", "Mumbai", "Maharashtra");
            waitFor(() -> rows(checkout, R.id.list) == 2);
            tap(row(checkout, R.id.list, 0), edits[t - 1]);
            // The edit form is the shown dialog that holds a landmark field.
            Dialog form = dialogWith(R.id.landmark);
            ((EditText) form.findViewById(R.id.landmark)).setText("Opp City Mall");
            tap(form.getWindow().getDecorView(), R.id.submit);
            confirm("Address updated successfully");
            // Row 0 is Asha here, so her landmark becomes Opp City Mall.
            waitFor(() -> texts(row(checkout, R.id.list, 0)).toString().contains("Opp City Mall"));
            tap(checkout, R.id.search);
            ((EditText) checkout.findViewById(R.id.usersearch)).setText("vi");
            waitFor(() -> rows(checkout, R.id.list) == 1);
            ((EditText) checkout.findViewById(R.id.usersearch)).setText("");
            waitFor(() -> rows(checkout, R.id.list) == 2);
            ((EditText) checkout.findViewById(R.id.usersearch)).setText("vi");
            waitFor(() -> rows(checkout, R.id.list) == 1);
            tap(row(checkout, R.id.list, 0), deletes[t - 1]);
            // Delete asks first and reports success after, so the two confirms must come in this
            // order.
            confirm("Delete this Address ?");
            confirm("Address deleted successfully");
            waitFor(() -> texts(row(checkout, R.id.list, 0)).toString().contains("Asha"));
            // Choosing the remaining address writes it, with the edited landmark, into the
            // delivery text.
            tap(row(checkout, R.id.list, 0), R.id.rdcheck);
            assertTrue(text(checkout, R.id.dlvaddress).contains("12 Park Street, Opp City Mall"));
            // the chosen address deleted leaves an empty list and no address to order to
            tap(row(checkout, R.id.list, 0), deletes[t - 1]);
            confirm("Delete this Address ?");
            confirm("Address deleted successfully");
            waitFor(() -> rows(checkout, R.id.list) == 0);
            // With no address left, choosing a payment mode is refused.
            tap(checkout, R.id.cod);
            confirm("Please select Address!!");
        }
    }

    /** A coupon from the list; a prepaid-only one hides cash on delivery; a refused one shows the server's message. */
    @Test
    public void checkoutAppliesCouponsAndShowsThePaymentModesTheyAllow() throws IOException {
        for (int t = 1; t <= 5; t++) {
            user(t);
            // Quantity 2 makes the checkout total 1898.
            addToCart("101", "White", "2", "2");
            Activity checkout = open(CHECKOUTS.get(t - 1), new Intent());
            waitFor(() -> text(checkout, R.id.totalamount).equals("₹ 1898"));
            tap(checkout, R.id.selectcoupon);
            Dialog coupons = dialogWith(R.id.cpapply);
            // The coupon list loads three offers, and row 0 is chosen.
            waitFor(() -> rows(coupons.getWindow().getDecorView(), R.id.list) == 3);
            tap(row(coupons.getWindow().getDecorView(), R.id.list, 0), R.id.rdcheck);
            tap(coupons.getWindow().getDecorView(), R.id.cpapply);
            // 1898 − 179 = 1719 is the total after the discount.
            waitFor(() -> text(checkout, R.id.cpmsg).endsWith("179 discount with coupon WELCOME10"));
            waitFor(() -> text(checkout, R.id.totalamount).equals("₹ 1719"));
            // Removing the coupon restores 1898 and hides the coupon message.
            tap(checkout, R.id.remove);
            waitFor(() -> text(checkout, R.id.totalamount).equals("₹ 1898"));
            assertEquals(View.GONE, checkout.findViewById(R.id.cpmsg).getVisibility());
            applyCode(checkout, "FLAT200");
            // FLAT200 leaves online as the only mode: cash on delivery and part-paid are hidden.
            waitFor(() -> checkout.findViewById(R.id.cod).getVisibility() == View.GONE);
            assertEquals(View.GONE, checkout.findViewById(R.id.semicod).getVisibility());
            assertEquals(View.VISIBLE, checkout.findViewById(R.id.online).getVisibility());
            applyCode(checkout, "NOPE10");
            // A refused code shows the server's message and brings cash on delivery back.
            waitFor(() -> text(checkout, R.id.cpmsg).equals("Invalid coupon code NOPE10"));
            waitFor(() -> checkout.findViewById(R.id.cod).getVisibility() == View.VISIBLE);
            tap(checkout, R.id.selectcoupon);
            // Back on the coupon dialog closes only the dialog; the next back finishes the
            // checkout.
            dialogWith(R.id.cpapply).onBackPressed();
            checkout.onBackPressed();
            assertTrue(checkout.isFinishing());
        }
    }

    /** No payment mode before an address is chosen; the total adds shipping 60 and the COD charge 40. */
    @Test
    public void cashOnDeliveryPlacesTheOrderEmptiesTheCartAndGoesHome() throws IOException {
        for (int t = 1; t <= 5; t++) {
            Activity checkout = checkoutWithAddress(t);
            // Before an address is chosen, the mode tap is refused.
            tap(checkout, R.id.cod);
            confirm("Please select Address!!");
            tap(row(checkout, R.id.list, 0), R.id.rdcheck);
            tap(checkout, R.id.cod);
            // 999 − 60 − 40 leaves 899 for the single line.
            waitFor(() -> text(checkout, R.id.totalamount).equals("₹ 999"));
            tap(checkout, R.id.codorder);
            confirm("Are you sure to want to  this order?");
            confirm("has been placed successfully");
            next(HOMES.get(t - 1));
            // The server log must hold this uid's order with total 999 and payment status 0.
            assertTrue(logged("total 999, payment_status 0"));
            // Placing the order empties the cart on the server.
            assertTrue(post("cart/cart_view", "uid", uid).contains("Your cart is empty"));
        }
    }

    /** Part-paid asks 10 % online, online all; the payment stand-in answers unpaid; a success goes home. */
    @Test
    public void onlineAndPartPaidPlaceAProvisionalOrderThenShowTheUnpaidAnswer() throws IOException {
        for (int t = 1; t <= 5; t++) {
            Activity checkout = checkoutWithAddress(t);
            tap(row(checkout, R.id.list, 0), R.id.rdcheck);
            // Modes and expected log tails, paired by index. 959 is the 999 of cash on delivery
            // without its 40 charge, and 95 is 10 % of 959 rounded down.
            int[] modes = {R.id.semicod, R.id.online};
            String[] toPay = {"to pay online 95", "to pay online 959"};
            for (int m = 0; m < 2; m++) {
                tap(checkout, modes[m]);
                tap(checkout, R.id.codorder);
                confirm("Are you sure to want to  this order?");
                // The payment answer is a failure, so the order is logged but not confirmed.
                confirm("Payment failed: Payment is not available");
                assertTrue(logged(toPay[m]));
                // After a failure the checkout stays open, so the second mode is tried on the same
                // screen.
                assertFalse(checkout.isFinishing());
            }
            ((PaymentResultListener) checkout).onPaymentSuccess("pay_test");
            confirm("Your Order Placed Successfully");
            next(HOMES.get(t - 1));
        }
    }

    /**
     * Makes a fresh user in theme t with one cart line (101, Blue, size 3) and one address added
     * over the API. It returns the checkout once that address row and a ₹ total have loaded. The
     * address is not chosen, so callers must tap rdcheck themselves.
     */
    private Activity checkoutWithAddress(int t) throws IOException {
        user(t);
        addToCart("101", "Blue", "3", "1");
        post("address/add_address", "uid", uid, "first_name", "Asha", "last_name", "Rao", "mobile_no",
                "9876501234", "address", "12 Park Street", "landmark", "Near Metro", "city", "Bengaluru",
                "state", "Karnataka", "zip_code", "560001");
        Activity checkout = open(CHECKOUTS.get(t - 1), new Intent());
        waitFor(() -> rows(checkout, R.id.list) == 1 && text(checkout, R.id.totalamount).startsWith("₹"));
        return checkout;
    }

    /**
     * Opens the add-address form (theme 3's button has its own id), fills it and submits. Each
     * view id is written as text so that id and value share one String[] row; the id is then
     * parsed back. Only theme 2 gets city and state typed in. In the other themes the wait lasts
     * until the form fills them from the zip, so a wrong lookup fails here.
     */
    private static void addAddress(Activity checkout, int t, String name, String zip, String city, String state) {
        tap(checkout, t == 3 ? R.id.addaddress : R.id.btnaddaddress);
        Dialog form = dialogWith(R.id.zipcode);
        String[][] fields = {{"" + R.id.firstnameuser, name}, {"" + R.id.lastname, "Rao"},
                {"" + R.id.editTextmob, "9876501234"}, {"" + R.id.address, "12 Park Street"},
                {"" + R.id.landmark, "Near Metro"}, {"" + R.id.zipcode, zip}};
        for (String[] field : fields) {
            ((EditText) form.findViewById(Integer.parseInt(field[0]))).setText(field[1]);
        }
        if (t == 2) {
            ((EditText) form.findViewById(R.id.cityname)).setText(city);
            ((EditText) form.findViewById(R.id.state)).setText(state);
        }
        waitFor(() -> text(form.getWindow().getDecorView(), R.id.cityname).equals(city)
                && text(form.getWindow().getDecorView(), R.id.state).equals(state));
        tap(form.getWindow().getDecorView(), R.id.submit);
        confirm("Address added successfully");
    }

    /**
     * Types a code straight into the checkout's coupon field and taps apply, without the coupon
     * list.
     */
    private static void applyCode(Activity checkout, String code) {
        ((EditText) checkout.findViewById(R.id.coupon)).setText(code);
        tap(checkout, R.id.apply);
    }

    /**
     * Stores theme t, opens its product page for pid, and returns once the product name has
     * loaded.
     */
    private Activity product(int t, String pid) {
        theme(t);
        Activity page = open(PRODUCT_PAGES.get(t - 1), new Intent().putExtra("product_id", pid));
        waitFor(() -> text(page, R.id.prodname).length() > 0);
        return page;
    }

    /** Taps the first colour and waits for its sizes. */
    private static void chooseColour(Activity page) {
        // The size view inside colour row 0 is the one that takes the tap.
        tap(row(page, R.id.list_horizontal2, 0), R.id.size);
        // The colour's sizes have arrived once the loading dialog has closed.
        waitFor(() -> !dialog().isShowing());
    }

    /** Registers a new user on the server and logs the app in as that user, in theme t. */
    private void user(int t) {
        users++;
        uid = customer("user" + users + "@example.com", "98765432" + (10 + users));
        theme(t);
    }

    /**
     * Stores the theme and the store name that the screens show as their title.
     */
    private static void theme(int t) {
        storeTheme(t);
        session().setstore_name("Times of Styles");
    }

    /**
     * Adds a line for the current uid over the cart API, skipping the product page. The vid is
     * sent as given.
     */
    private void addToCart(String pid, String colour, String size, String qty) throws IOException {
        post("cart/add_to_cart", "vid", "5e0b4f97a9a26", "uid", uid, "product_id", pid, "color", colour,
                "size_id", size, "qty", qty);
    }

    /**
     * An Activity is searched through its window's decor view. Anything else must already be a
     * View, so dialogs are passed as getWindow().getDecorView().
     */
    private static View root(Object screen) {
        return screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
    }

    /**
     * The view must exist on that screen, or the call fails with a NullPointerException.
     */
    private static void tap(Object screen, int id) {
        root(screen).findViewById(id).performClick();
    }

    private static int rows(Object screen, int list) {
        AdapterView<?> view = (AdapterView<?>) root(screen).findViewById(list);
        // Returns 0 before an adapter is set, so waits can poll this from the moment the screen
        // opens.
        return view.getAdapter() == null ? 0 : view.getAdapter().getCount();
    }

    /** The view of a row of a list, once the list has laid it out. */
    private static View row(Object screen, int list, int i) {
        ViewGroup view = (ViewGroup) root(screen).findViewById(list);
        // Children are laid-out views, so this waits for layout, not only for the adapter's data.
        waitFor(() -> view.getChildCount() > i);
        return view.getChildAt(i);
    }

    /** The shown dialog that holds this view. */
    private static Dialog dialogWith(int id) {
        // Returns the first still-showing dialog that holds the id, in the order the dialogs were
        // shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        throw new AssertionError("no dialog shows " + id);
    }

    /**
     * True when a server log line is by the current uid and ends with the given text, so the text
     * must be a line's tail.
     */
    private boolean logged(String end) {
        for (String line : server.log()) {
            if (line.contains(" by " + uid + ": ") && line.endsWith(end)) {
                return true;
            }
        }
        return false;
    }
}
