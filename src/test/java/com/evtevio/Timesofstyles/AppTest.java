package com.evtevio.Timesofstyles;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.evtevio.Timesofstyles.activity.ManageProfilePage.ManageProfile;
import com.evtevio.Timesofstyles.activity.ManageProfilePage.ManageProfileFour;
import com.evtevio.Timesofstyles.activity.ManageProfilePage.ManageProfileThree;
import com.evtevio.Timesofstyles.activity.ManageProfilePage.ManageProfile_theame_two;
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
import com.evtevio.Timesofstyles.activity.SplashActivity;
import com.evtevio.Timesofstyles.app.Config;
import com.evtevio.Timesofstyles.app.RetroClient;
import com.evtevio.Timesofstyles.app.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import backend.StoreServer;
import cn.pedant.SweetAlert.SweetAlertDialog;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Call;

import com.google.firebase.messaging.FirebaseMessagingInitProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: each test gets its own store backend replacement on 127.0.0.1, the
 * app's base-URL setting pointed at it, and helpers that run the main looper while the server
 * answers and follow the screens the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    // The screens of each theme, in theme order: element i is theme i + 1's.

    /** The homes the launcher opens. */
    protected static final List<Class<? extends Activity>> HOMES = Arrays.asList(MainActivity_Home.class,
            MainActivity_Home_theame_two.class, MainActivity_Home_theame_three.class,
            MainActivity_Home_theame_Four.class, MainActivity_Home_Five.class);
    /** The login screens. */
    protected static final List<Class<? extends Activity>> LOGINS = Arrays.asList(LoginActivity.class,
            LoginActivity_theame_two.class, LoginActivity_Theame_Three.class, LoginActivity_theame_four.class,
            LoginActivity_theame_five.class);
    /** The product lists of a category. */
    protected static final List<Class<? extends Activity>> CATEGORY_LISTS = Arrays.asList(
            ProductlistCategoryWise.class, ProductlistCategoryWise_theame_two.class, ProductlistCategoryWise.class,
            ProductlistCategoryWise_four.class, ProductlistCategoryWise_five.class);
    /** The product searches. */
    protected static final List<Class<? extends Activity>> SEARCHES = Arrays.asList(Productlistsearch.class,
            Productlistsearch_theame_two.class, Productlistsearch.class, Productlistsearch_four.class,
            Productlistsearch_five.class);
    /** The product pages. */
    protected static final List<Class<? extends Activity>> PRODUCT_PAGES = Arrays.asList(ProductDetails.class,
            ProductDetails.class, ProductDetails.class, ProductDetails.class, ProductDetails_five.class);
    /** The carts that hold items. */
    protected static final List<Class<? extends Activity>> CARTS = Arrays.asList(AddToCart.class,
            AddToCartTwo.class, AddToCartThree.class, AddToCartFour.class, AddToCartFive.class);
    /** The screens of an empty cart (theme five opens theme four's). */
    protected static final List<Class<? extends Activity>> EMPTY_CARTS = Arrays.asList(Empty_AddToCart.class,
            Empty_AddToCart_two.class, Empty_AddToCart_three.class, Empty_AddToCart_Four.class,
            Empty_AddToCart_Four.class);
    /** The wishlists of themes 1 to 4 (theme five's is a tab of its home). */
    protected static final List<Class<? extends Activity>> WISHLISTS = Arrays.asList(ProductlistWishlist.class,
            ProductlistWishlist_theame_two.class, ProductlistWishlist.class, ProductlistWishlist_four.class);
    /** The profile screens (profile, orders, addresses) of themes 1 to 4 (theme five's are tabs of its home). */
    protected static final List<Class<? extends Activity>> PROFILES = Arrays.asList(ManageProfile.class,
            ManageProfile_theame_two.class, ManageProfileThree.class, ManageProfileFour.class);

    protected StoreServer server;

    /** The theme the server's store settings give, or null for the data file's. */
    protected String theme() {
        return null;
    }

    @Before
    public void startServer() {
        serve(theme());
        // Android creates the providers of the manifest when the app's process starts; Robolectric
        // does not, so the push stand-in's provider is created here, as the device would.
        Robolectric.setupContentProvider(FirebaseMessagingInitProvider.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Restarts the server under a theme (1 to 5); its data starts empty again. */
    protected void restart(int theme) {
        server.stop();
        serve(String.valueOf(theme));
    }

    private void serve(String theme) {
        server = StoreServer.start(0, theme);
        System.setProperty("store.base_url", server.baseUrl());
    }

    /** The app's session store. */
    protected static SessionManager session() {
        return new SessionManager(RuntimeEnvironment.getApplication());
    }

    /** Stores the theme in the session as the launcher does, for screens opened directly. */
    protected static void storeTheme(int theme) {
        session().storeTheame(String.valueOf(theme));
    }

    /** Posts to the server as the app does (a multipart form of text parts); returns the answer. */
    protected String post(String path, String... parts) throws IOException {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < parts.length; i += 2) {
            body.addFormDataPart(parts[i], parts[i + 1]);
        }
        Request request = new Request.Builder().url(server.baseUrl() + path).post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** Sends a request through one of the app's Retrofit interfaces and returns the answer. */
    protected static GetLoginDetail post(Call<GetLoginDetail> call) {
        try {
            return call.execute().body();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The text parts of a request through the app's Retrofit interfaces, from names and values in turn. */
    protected static Map<String, RequestBody> parts(String... namesAndValues) {
        Map<String, RequestBody> map = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            map.put(namesAndValues[i], RequestBody.create(MediaType.parse("text/plain"), namesAndValues[i + 1]));
        }
        return map;
    }

    /**
     * Registers Ravi Kumar with this email and mobile, logs him in and stores the session as the
     * login screen does; returns his uid.
     */
    protected static String customer(String email, String mobile) {
        post(RetroClient.getApiServiceRegister().send(parts("first_name", "Ravi", "last_name", "Kumar",
                "email", email, "mobile_no", mobile, "password", "secret", "device_id", "d1", "vid", Config.V_ID)));
        GetLoginDetail.Roles user = post(RetroClient.getApiService().send(parts("email", email,
                "password", "secret"))).getUserRoles().get(0);
        session().storeUserDetail(user.getUser_id(), user.getUid(), user.getFirst_name(), user.getLast_name(),
                user.getEmail(), user.getMobile_no());
        return user.getUid();
    }

    /** {@link #customer(String, String)} with ravi@example.com and 9876543210. */
    protected static String customer() {
        return customer("ravi@example.com", "9876543210");
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** The intent of the next screen the app starts, waiting for it. */
    protected static Intent started() {
        final Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** Waits for the next screen the app starts, checks its class, and opens it. */
    protected static <T extends Activity> T next(Class<T> expected) {
        Intent started = started();
        assertNotNull(started.getComponent());
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    /** Opens a screen as the app would with this intent. */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the launcher and follows it to the home it opens. */
    protected static <T extends Activity> T launch(Class<T> home) {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return next(home);
    }

    /** Starts the launcher and follows it to the home of this theme (1 to 5). */
    protected static Activity launch(int theme) {
        return launch(HOMES.get(theme - 1));
    }

    /** The texts of the visible TextViews under a view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Waits until the screen shows a text that contains the given part. */
    protected static void waitForText(Activity activity, String part) {
        waitFor(() -> String.join("|", texts(activity.getWindow().getDecorView())).contains(part));
    }

    /** The dialog shown last. */
    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the alert shown last whose texts contain this part and taps its confirm button. */
    protected static void confirm(String part) {
        Dialog[] alert = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d instanceof SweetAlertDialog
                        && String.join("|", texts(d.getWindow().getDecorView())).contains(part)) {
                    alert[0] = d;
                }
            }
            return alert[0] != null;
        });
        alert[0].findViewById(R.id.confirm_button).performClick();
    }

    /** Opens the side menu of a theme 1-4 home and taps the item of this name. */
    protected static void menu(Activity home, String item) {
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        View drawer = home.findViewById(R.id.left_drawer);
        Predicate<View> described = view -> item.equals(String.valueOf(view.getContentDescription()));
        waitFor(() -> first(drawer, described) != null);
        first(drawer, described).performClick();
    }

    /** The first visible TextView under root that shows exactly this text, or null. */
    protected static View find(View root, String text) {
        return first(root, view -> view instanceof TextView && ((TextView) view).getText().toString().equals(text));
    }

    /** The first visible view under root, root included, that passes the test, or null. */
    private static View first(View root, Predicate<View> test) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (test.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = first(((ViewGroup) root).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Taps a view, or its nearest parent that listens for taps; a row of a list that does not
     * listen is tapped as the list's item.
     */
    protected static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Waits for a visible view under root that shows exactly this text, and taps it as {@link #tap(View)} does. */
    protected static void tap(View root, String text) {
        View[] found = new View[1];
        waitFor(() -> (found[0] = find(root, text)) != null);
        tap(found[0]);
    }

    /** Waits for a visible view of the screen showing exactly this text, and taps it. */
    protected static void tap(Activity screen, String text) {
        tap(screen.getWindow().getDecorView(), text);
    }

    /** The text of the TextView of this id on a screen. */
    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the TextView of this id under a view. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types a text into the field of this id on a screen. */
    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Types a text into the field of this id under a view (a dialog's, say). */
    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }
}
