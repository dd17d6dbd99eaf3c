/*
 * Drives the app's order, support, crash and exit screens under Robolectric against the test store
 * server. Where a test loops, it covers each of the five themes. Most tests first place an order
 * through the API clients with order(), using a customer's uid. They then open a screen with
 * launch or open, follow the next screen with next, and wait for its texts before asserting. The
 * helpers they call (restart, launch, customer, menu, next, tap, started, dialog, texts, post,
 * parts) and the server field are inherited from AppTest.
 */
package com.evtevio.Timesofstyles;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.evtevio.Timesofstyles.activity.DetailsView.OrderDetail;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home;
import com.evtevio.Timesofstyles.activity.ExitActivity;
import com.evtevio.Timesofstyles.activity.ManageProfilePage.ManageProfile;
import com.evtevio.Timesofstyles.activity.SuppotView.Support;
import com.evtevio.Timesofstyles.app.Config;
import com.evtevio.Timesofstyles.app.RetroClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Orders and their detail, the support page, crash reports and exit. */
public class OrdersTest extends AppTest {

    /** Places, through the server's buy-now order path, an order of two of a product; returns its order id. */
    private static String order(String uid, String pid, String color, String size) {
        // The buy-now order needs an address_id, so an address is added and then read back from
        // the list; get(0) takes the first address, which for a new customer is the one just
        // added.
        post(RetroClient.getApiServiceAddAddress().send(parts("uid", uid, "first_name", "Ravi",
                "last_name", "Kumar", "mobile_no", "9876543210", "address", "12 MG Road", "landmark", "Near Park",
                "city", "Pune", "state", "Maharashtra", "zip_code", "411001")));
        String address = post(RetroClient.getApiServiceAddressList().send(parts("uid", uid)))
                .getUserRoles().get(0).getAddress_id();
        post(RetroClient.getApiServiceOrderInsertBuyNow().send(parts("uid", uid, "address_id", address,
                "product_id", pid, "color", color, "size_id", size, "qty", "2", "payment_status", "0")));
        // get(0) is taken to be the order just placed, so this holds only while the order list
        // puts the newest order first.
        return post(RetroClient.getApiServiceOrderList().send(parts("vid", Config.V_ID, "uid", uid)))
                .getUserRoles().get(0).getOrder_id();
    }

    /** The texts a screen shows, joined. */
    private static String shown(Activity screen) {
        // Used as the assertion message, so a failure shows everything the screen displayed.
        return String.join("|", texts(screen.getWindow().getDecorView()));
    }

    @Test
    public void orderListOfEachThemeShowsThePlacedOrderWhoseTapOpensItsDetail() {
        // Each pass restarts with the next theme and places its own order, so waitForText looks
        // for that pass's order id.
        for (int theme = 1; theme <= 5; theme++) {
            restart(theme);
            String order = order(customer("ravi@example.com", "9876543210"), "101", "White", "1");
            Activity screen = launch(theme);
            // Themes 1 to 4 reach the orders through the Profile menu item and their own profile
            // screen (PROFILES is indexed from 0); theme 5 has a myorder button on its home.
            if (theme < 5) {
                menu(screen, "Profile");
                screen = next(PROFILES.get(theme - 1));
            } else {
                screen.findViewById(R.id.myorder).performClick();
            }
            waitForText(screen, order);
            // 1798 is the amount expected for the two units ordered, and Pending is the status of
            // a newly placed order.
            assertTrue(shown(screen), shown(screen).contains("1798") && shown(screen).contains("Pending"));
            // Themes 1 and 2 open the detail from the vieworder view, the other themes from the
            // order id view.
            tap(screen.findViewById(theme < 3 ? R.id.vieworder : R.id.orderid));
            Activity detail = next(OrderDetail.class);
            waitForText(detail, "Oxford Cotton Shirt");
            waitForText(detail, "Anita Sharma");
            // Size id "1" is expected to show as S; the address, email and phone are the store's
            // contact details, not the customer's.
            for (String part : new String[] {order, "1798", "2", "Pending", "White", "S", "14 MG Road, Connaught Place",
                    "support@timesofstyles.example", "9812345670"}) {
                assertTrue(part + " in " + shown(detail), texts(detail.getWindow().getDecorView()).contains(part));
            }
        }
    }

    @Test
    public void orderDetailContactButtonsStartTheShareMailAndDialIntents() {
        String order = order(customer("ravi@example.com", "9876543210"), "101", "White", "1");
        // Opens the detail directly, passing the order id in the Order_id extra rather than going
        // through the order list.
        Activity detail = open(OrderDetail.class, new Intent().putExtra("Order_id", order));
        waitForText(detail, "support@timesofstyles.example");
        detail.findViewById(R.id.whatsup).performClick();
        Dialog message = dialog();
        // Sending with an empty message must leave the dialog open, set the error on the message
        // field and start nothing.
        message.findViewById(R.id.login).performClick();
        assertEquals("Enter message", String.valueOf(((EditText) message.findViewById(R.id.desc)).getError()));
        ((EditText) message.findViewById(R.id.desc)).setText("Where is my order?");
        message.findViewById(R.id.login).performClick();
        Intent share = started();
        assertEquals(Intent.ACTION_VIEW, share.getAction());
        // The message is percent-encoded (space as %20, "?" as %3F), and the store's ten-digit
        // number gets the 91 prefix.
        assertEquals("https://api.whatsapp.com/send?phone=919812345670&text=Where%20is%20my%20order%3F",
                share.getDataString());
        detail.findViewById(R.id.mail).performClick();
        // The mail button starts a chooser, so the SENDTO intent is read from the chooser's
        // EXTRA_INTENT.
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("support@timesofstyles.example", mail.getData().getSchemeSpecificPart());
        detail.findViewById(R.id.call).performClick();
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9812345670", dial.getDataString());
    }

    @Test
    public void orderListShowsOnlyTheCustomersOrdersAndTheDetailOfTheTappedOne() {
        String uid = customer("ravi@example.com", "9876543210");
        String first = order(uid, "101", "White", "1");
        order(uid, "102", "Beige", "2");
        Activity home = launch(MainActivity_Home.class);
        menu(home, "Profile");
        Activity profile = next(ManageProfile.class);
        waitForText(profile, first);
        ListView list = (ListView) profile.findViewById(R.id.list);
        // Two orders of one product each give two rows.
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is the first order because the list shows the newest order first.
        tap(list.getChildAt(1).findViewById(R.id.vieworder));
        Activity detail = next(OrderDetail.class);
        waitForText(detail, "Oxford Cotton Shirt");
        assertTrue(texts(detail.getWindow().getDecorView()).contains(first));

        // This second account has no orders, so its profile must end with no adapter on the list
        // rather than the first customer's rows.
        customer("sita@example.com", "9876500000");
        profile = open(ManageProfile.class, new Intent());
        // The list is checked only after the loading dialog closes; otherwise a null adapter could
        // just mean loading has not finished.
        waitFor(() -> !dialog().isShowing());
        assertNull(((ListView) profile.findViewById(R.id.list)).getAdapter());
    }

    @Test
    public void supportPageOfEachThemeShowsTheStoresContactAndOpensAHelpLinkInTheBrowser() throws IOException {
        for (int theme = 1; theme <= 5; theme++) {
            restart(theme);
            Activity home = launch(theme);
            if (theme < 5) {
                menu(home, "Support");
            } else {
                // Theme 5 reaches support from its aboutus button rather than from the menu.
                home.findViewById(R.id.aboutus).performClick();
            }
            Activity support = next(Support.class);
            waitForText(support, "Shipping Policy");
            for (String part : new String[] {"9812345670", "Mon - Sat, 10:00 AM - 7:00 PM",
                    "support@timesofstyles.example", "14 MG Road, Connaught Place", "About Us"}) {
                assertTrue(part + " in " + shown(support), texts(support.getWindow().getDecorView()).contains(part));
            }
            tap(support, "Shipping Policy");
            Intent link = started();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            // The link is fetched over HTTP, so the test fails unless the help link points at a
            // page the server really serves.
            String page = new OkHttpClient().newCall(new Request.Builder().url(link.getDataString()).build())
                    .execute().body().string();
            assertTrue(page, page.contains("Orders ship within two working days"));
        }
    }

    @Test
    public void crashOnAScreenIsReportedToTheServerAndTheScreenStartsAgain() {
        String order = order(customer("ravi@example.com", "9876543210"), "101", "White", "1");
        Activity detail = open(OrderDetail.class, new Intent().putExtra("Order_id", order));
        waitForText(detail, "Oxford Cotton Shirt");
        // The throwing task runs on the main looper like a crash inside the activity; idling the
        // looper rethrows it into the test.
        new Handler(Looper.getMainLooper()).post(() -> {
            throw new IllegalStateException("crash on the order detail");
        });
        try {
            shadowOf(Looper.getMainLooper()).idle();
            // fail throws an AssertionError, which the catch below does not take, so a task that
            // never threw fails the test.
            fail("no crash");
        } catch (IllegalStateException crash) {
            // What the runtime does with an exception nothing caught on the main thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Looper.getMainLooper().getThread(), crash);
        }
        // The default handler called in the catch must have posted the crash to the store server
        // and started the same screen again.
        Map<String, String> report = server.errorReports().get(0);
        assertEquals(OrderDetail.class.getName(), report.get("activity"));
        assertTrue(report.get("error"), report.get("error").contains("crash on the order detail"));
        Activity again = next(OrderDetail.class);
        waitForText(again, "Oxford Cotton Shirt");
        // The restarted detail shows the same order, so the restart kept the Order_id extra.
        assertTrue(texts(again.getWindow().getDecorView()).contains(order));
    }

    @Test
    public void exitFromTheHomesConfirmationClosesTheAppThroughExitActivity() {
        for (int theme = 1; theme <= 5; theme++) {
            restart(theme);
            Activity home = launch(theme);
            home.onBackPressed();
            dialog().findViewById(R.id.cancel_button).performClick();
            // Idling runs anything the cancel click posted before checking that no activity was
            // started.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            home.onBackPressed();
            dialog().findViewById(R.id.confirm_button).performClick();
            Intent exit = started();
            assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
            // CLEAR_TASK removes the app's other activities, and ExitActivity is finishing right
            // after setup, so nothing stays open.
            assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
            assertTrue(Robolectric.buildActivity(ExitActivity.class, exit).setup().get().isFinishing());
        }
    }
}
