/*
 * Drives the buy-now checkout of each of the five themes end to end against the test server. A
 * shopper is created by store, addresses are seeded with address or added through the screen's own
 * form, and the screen is opened from the product page or directly by buyNow. The helpers shown
 * and row poll Robolectric's dialog list and the address ListView until the expected state
 * appears, and waitForLog checks the order lines the server writes. Per-theme classes and ids sit
 * in three parallel arrays indexed by theme minus one, so all three must keep the same order.
 */
package com.evtevio.Timesofstyles;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evtevio.Timesofstyles.activity.AddressOrderListBuyNow.Address_list_order_Buy_Now;
import com.evtevio.Timesofstyles.activity.AddressOrderListBuyNow.Address_list_order_Buy_Now_Five;
import com.evtevio.Timesofstyles.activity.AddressOrderListBuyNow.Address_list_order_Buy_Now_Four;
import com.evtevio.Timesofstyles.activity.AddressOrderListBuyNow.Address_list_order_Buy_Now_theame_two;
import com.evtevio.Timesofstyles.activity.AddressOrderListBuyNow.Address_list_order_Buy_Now_three;
import com.evtevio.Timesofstyles.app.RetroClient;
import com.razorpay.PaymentResultListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buy now: from the product page of each theme, one product's checkout and order. The
 * screen is tall enough for the address list to show all its rows.
 */
@Config(qualifiers = "h1200dp")
public class BuyNowTest extends AppTest {

    /**
     * Buy-now screen class per theme, in theme order; index is theme - 1, and EDIT and DELETE
     * below are indexed the same way.
     */
    private static final Class<?>[] BUY_NOW = {Address_list_order_Buy_Now.class, Address_list_order_Buy_Now_theame_two.class,
            Address_list_order_Buy_Now_three.class, Address_list_order_Buy_Now_Four.class, Address_list_order_Buy_Now_Five.class};
    /**
     * Id of the edit button inside an address row for each theme, ordered like BUY_NOW; the themes
     * use different ids for it.
     */
    private static final int[] EDIT = {R.id.edit, R.id.editimg, R.id.editimg, R.id.edit, R.id.imgedit};
    /**
     * Id of the delete button inside an address row, ordered like EDIT.
     */
    private static final int[] DELETE = {R.id.remove, R.id.deleteimg, R.id.deleteimg, R.id.remove, R.id.imgdelete};

    /** Restarts the server under a theme and logs a new shopper in, as the login screens store it. */
    private void store(int theme) throws Exception {
        // restart comes first so that the customer created next exists on the restarted server.
        restart(theme);
        customer();
        // Set after customer so the store name goes into the session the login has just written.
        session().setstore_name("Times of Styles");
    }

    /** Saves an address of the shopper on the server. */
    private static void address(String firstName, String street) throws Exception {
        // Posts as uid "U1", so it relies on store having just logged that shopper in; each call
        // adds one more row to the screen's address list.
        post(RetroClient.getApiServiceAddAddress().send(parts("uid", "U1", "first_name", firstName,
                "last_name", "Kumar", "mobile_no", "9876543210", "address", street, "landmark", "Near the library",
                "city", "Bengaluru", "state", "Karnataka", "zip_code", "560001")));
    }

    /** Opens a theme's buy-now screen with the extras the product page puts: 2 x Blue M at Rs. 899. */
    private static Activity buyNow(int theme) {
        // Theme 1 opens BUY_NOW[0]. Prices are strings, as the product page sends them: 2 at 899
        // gives the 1798 subtotal and 2 at 1299 the 2598 MRP that the tests expect.
        return open(BUY_NOW[theme - 1].asSubclass(Activity.class), new Intent().putExtra("product_id", "101")
                .putExtra("size_id", "2").putExtra("color", "Blue").putExtra("qty", "2")
                .putExtra("Product_price", "899").putExtra("Product_old_price", "1299"));
    }

    /** The shown dialog, newest first, whose texts contain this part. */
    private static View shown(String part) {
        // A one-slot array lets the lambda hand the match out, since it cannot assign a local
        // variable.
        View[] found = new View[1];
        waitFor(() -> {
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            // Walks from the end, so a newer dialog with the same text wins over an older one
            // still in the list.
            for (int i = dialogs.size() - 1; i >= 0; i--) {
                View root = dialogs.get(i).getWindow().getDecorView();
                // Dismissed dialogs stay in the shown list, so isShowing filters them out. Joining
                // with a bar keeps a part from matching across two texts unless it contains a bar
                // itself.
                if (dialogs.get(i).isShowing() && String.join("|", texts(root)).contains(part)) {
                    found[0] = root;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The address rows of a buy-now screen, once it shows this many. */
    private static View row(Activity screen, int index, int count) {
        ListView list = screen.findViewById(R.id.list);
        // Waits on both the adapter count and the laid-out children, so getChildAt returns a real
        // row. The h1200dp screen is what lets every row be laid out at once.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count && list.getChildCount() == count);
        return list.getChildAt(index);
    }

    private static boolean visible(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void waitForLog(String part) {
        // Uses endsWith rather than contains, so "to pay online 185" does not match a line ending
        // in 1858.
        waitFor(() -> server.log().stream().anyMatch(line -> line.endsWith(part)));
    }

    @Test
    public void buyNowFromTheProductPageOfEachThemePlacesACashOnDeliveryOrder() throws Exception {
        // Each pass restarts the server, so themes do not share addresses or orders.
        for (int theme = 1; theme <= 5; theme++) {
            store(theme);
            launch(theme);
            Activity details = open(PRODUCT_PAGES.get(theme - 1), new Intent().putExtra("product_id", "101"));
            tap(details, "Blue");
            tap(details, "M");
            // The quantity starts at 1, so one tap on plus makes the 2 that doubles the prices
            // checked below.
            details.findViewById(R.id.plus).performClick();
            details.findViewById(R.id.buynow).performClick();
            Activity screen = next(BUY_NOW[theme - 1].asSubclass(Activity.class));
            View view = screen.getWindow().getDecorView();
            // 1798 is 2 × 899, and the MRP below is 2 × 1299 = 2598.
            waitForText(screen, "1798");
            TextView mrp = screen.findViewById(R.id.totaloldprice);
            waitFor(() -> mrp.getText().toString().equals("₹ 2598"));

            tap(view, "+ ADD ADDRESS");
            View form = shown("SUBMIT");
            type(form, R.id.firstnameuser, "Ravi");
            type(form, R.id.lastname, "Kumar");
            type(form, R.id.editTextmob, "9876543210");
            type(form, R.id.address, "12 Park Street");
            type(form, R.id.landmark, "Near the library");
            type(form, R.id.zipcode, "560001");
            // The city is never typed; the form fills it in from the zip code, so the test waits
            // for it before submitting.
            waitFor(() -> ((TextView) form.findViewById(R.id.cityname)).getText().toString().equals("Bengaluru"));
            tap(form, "SUBMIT");
            confirm("Address added successfully");
            // Chooses the only row as the delivery address; ordering needs one chosen.
            row(screen, 0, 1).findViewById(R.id.rdcheck).performClick();

            tap(view, "Cash on Delivery");
            // Picking Cash on Delivery raises the total to 1898, which is 100 above the 1798
            // subtotal.
            waitForText(screen, "1898");
            tap(view, "PLACE ORDER");
            confirm("Are you sure");
            confirm("has been placed successfully");
            // For a cash order the server logs one item, the 1898 total and payment_status 0.
            waitForLog("1 item(s), total 1898, payment_status 0");
            // A placed order ends on the theme's home screen.
            next(HOMES.get(theme - 1));
        }
    }

    @Test
    public void addressesAreSearchedEditedAndDeletedInEachTheme() throws Exception {
        for (int theme = 1; theme <= 5; theme++) {
            store(theme);
            address("Ravi", "12 Park Street");
            address("Sita", "7 Hill Road");
            Activity screen = buyNow(theme);
            View view = screen.getWindow().getDecorView();
            // Both seeded addresses are shown before searching.
            row(screen, 0, 2);
            screen.findViewById(R.id.search).performClick();
            ((TextView) screen.findViewById(R.id.usersearch)).setText("si");
            // "si" matches only Sita's row, so Ravi's street must be gone from the screen.
            row(screen, 0, 1);
            assertFalse(String.join("|", texts(view)).contains("12 Park Street"));
            ((TextView) screen.findViewById(R.id.usersearch)).setText("");
            // Clearing the search brings both rows back.
            row(screen, 0, 2);
            ((TextView) screen.findViewById(R.id.usersearch)).setText("si");

            // The search is set again so that row 0 is Sita's address; the edit therefore changes
            // her street, not Ravi's.
            row(screen, 0, 1).findViewById(EDIT[theme - 1]).performClick();
            View form = shown("SUBMIT");
            type(form, R.id.address, "9 Lake View");
            tap(form, "SUBMIT");
            confirm("Address updated successfully");
            // After saving, the list reloads with both rows and the search no longer narrows it.
            row(screen, 1, 2);
            waitForText(screen, "9 Lake View");

            // Row 0 of the reloaded list is Ravi's, as the check that 12 Park Street is gone
            // shows.
            row(screen, 0, 2).findViewById(DELETE[theme - 1]).performClick();
            confirm("Delete this Address");
            confirm("Address deleted successfully");
            row(screen, 0, 1);
            assertFalse(String.join("|", texts(view)).contains("12 Park Street"));

            // the chosen address deleted leaves an empty list and no address to order to
            row(screen, 0, 1).findViewById(R.id.rdcheck).performClick();
            row(screen, 0, 1).findViewById(DELETE[theme - 1]).performClick();
            confirm("Delete this Address");
            confirm("Address deleted successfully");
            ListView list = screen.findViewById(R.id.list);
            // An emptied list may drop its adapter or keep an empty one; either case passes.
            waitFor(() -> list.getAdapter() == null || list.getAdapter().getCount() == 0);
            tap(view, "Cash on Delivery");
            // With the chosen address deleted, the screen stops at the address prompt instead of
            // going on to payment.
            confirm("Please select Address");
        }
    }

    @Test
    public void aCouponFromTheListAppliesToTheOrderAndARefusedOneShowsTheServersMessage() throws Exception {
        for (int theme = 1; theme <= 5; theme++) {
            store(theme);
            address("Ravi", "12 Park Street");
            Activity screen = buyNow(theme);
            View view = screen.getWindow().getDecorView();
            // Chooses the seeded address so that the Pay Online order below can be placed.
            row(screen, 0, 1).findViewById(R.id.rdcheck).performClick();

            ((TextView) screen.findViewById(R.id.coupon)).setText("SUMMER50");
            tap(view, "APPLY");
            // The server refuses SUMMER50, and its message is shown as sent.
            waitForText(screen, "Invalid coupon code SUMMER50");

            screen.findViewById(R.id.selectcoupon).performClick();
            // The coupon list opens as a dialog; this waits for FLAT200 to appear in it.
            View coupons = shown("FLAT200");
            tap(coupons, "FLAT200");
            tap(coupons, "APPLY");
            waitForText(screen, "200 discount with coupon FLAT200");
            // With a coupon applied only online payment is offered; the cash and part-cash options
            // are hidden.
            waitFor(() -> !visible(screen, R.id.cod) && !visible(screen, R.id.semicod) && visible(screen, R.id.online));
            // 1798 - 200 = 1598.
            assertTrue(texts(view).contains("1598"));
            tap(view, "Pay Online");
            tap(view, "PLACE ORDER");
            confirm("Are you sure");
            // The online total is 1658, which is 60 above the 1598 left after the discount, and
            // all of it is due online.
            waitForLog("total 1658, to pay online 1658");
            // No payment can be taken in the test, so the payment step fails after the order is
            // logged.
            confirm("Payment failed");

            tap(view, "Remove");
            // Removing the coupon brings the cash options back and returns the total to 1798.
            waitFor(() -> visible(screen, R.id.cod) && visible(screen, R.id.semicod));
            assertTrue(texts(view).contains("1798"));
        }
    }

    @Test
    public void onlineAndPartPaidPlaceTheProvisionalOrderThenThePaymentAnswersUnpaid() throws Exception {
        for (int theme = 1; theme <= 5; theme++) {
            store(theme);
            address("Ravi", "12 Park Street");
            Activity screen = buyNow(theme);
            View view = screen.getWindow().getDecorView();
            tap(view, "Pay Online");
            // With no address chosen, Pay Online only prompts for one.
            confirm("Please select Address");
            row(screen, 0, 1).findViewById(R.id.rdcheck).performClick();
            // Each pair is a payment option and the ending of the server's log line. Without a
            // coupon the online total is 1858, which is 60 above 1798, and Partial COD takes 185
            // of it online.
            String[][] modes = {{"Partial COD", "total 1858, to pay online 185"}, {"Pay Online", "total 1858, to pay online 1858"}};
            for (String[] mode : modes) {
                tap(view, mode[0]);
                tap(view, "PLACE ORDER");
                confirm("Are you sure");
                // The order is logged first, and then payment fails because it is not available
                // here.
                confirm("Payment failed: Payment is not available");
                waitForLog(mode[1]);
            }
            // A failed payment leaves the shopper on the checkout screen and starts no other
            // screen.
            assertFalse(screen.isFinishing());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

            ((PaymentResultListener) screen).onPaymentSuccess("pay_test");
            confirm("Your Order Placed Successfully");
            next(HOMES.get(theme - 1));
        }
    }
}
