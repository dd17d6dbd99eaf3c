/*
 * Drives the account screens of all five themes against the store server replacement that AppTest
 * starts, checking both what the screens show and what the server then holds. Every scenario
 * begins with freshInstall, which empties the server and the local state, so the helpers must run
 * in that order: restart first, then register or post, then launch. Screens are driven by typing
 * into fields and tapping, then followed with next(), which asserts the class of each screen the
 * app starts. Alerts are matched by their exact content text among the dialogs Robolectric has
 * recorded, and one-time codes are read back from the server's log.
 */
package com.evtevio.Timesofstyles;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtevio.Timesofstyles.activity.AddressListProfile.addresslist;
import com.evtevio.Timesofstyles.activity.AddressListProfile.addresslistThree;
import com.evtevio.Timesofstyles.activity.AddressListProfile.addresslist_four;
import com.evtevio.Timesofstyles.activity.AddressListProfile.addresslist_theame_two;
import com.evtevio.Timesofstyles.activity.ForgotView.ForgotPassword;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home_theame_Four;
import com.evtevio.Timesofstyles.activity.ManageProfilePage.ManageProfileThree;
import com.evtevio.Timesofstyles.activity.MobilePage.MobileActivity;
import com.evtevio.Timesofstyles.activity.OrderListing.orderlistFive;
import com.evtevio.Timesofstyles.activity.OtpView.OtpActivity;
import com.evtevio.Timesofstyles.activity.ProfilePage.profile;
import com.evtevio.Timesofstyles.activity.ProfilePage.profile_five;
import com.evtevio.Timesofstyles.activity.ProfilePage.profile_four;
import com.evtevio.Timesofstyles.activity.ProfilePage.profile_theame_two;
import com.evtevio.Timesofstyles.activity.ProfilePage.profile_three;
import com.evtevio.Timesofstyles.activity.RegisterPage.RegisterActivity;
import com.evtevio.Timesofstyles.activity.RegisterPage.RegisterActivity_Theame_three;
import com.evtevio.Timesofstyles.activity.RegisterPage.RegisterActivity_theame_Five;
import com.evtevio.Timesofstyles.activity.RegisterPage.RegisterActivity_theame_Four;
import com.evtevio.Timesofstyles.activity.RegisterPage.RegisterActivity_theame_two;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Login, register, forgot password, mobile login, the profile screens and the address book. */
public class AccountTest extends AppTest {

    /**
     * Indexed by theme minus one, like the lists in AppTest, so element 0 is theme 1's register
     * screen.
     */
    private static final List<Class<? extends Activity>> REGISTERS = Arrays.asList(RegisterActivity.class,
            RegisterActivity_theame_two.class, RegisterActivity_Theame_three.class, RegisterActivity_theame_Four.class,
            RegisterActivity_theame_Five.class);

    // ---- helpers ----

    /** A fresh install: the server restarted in this theme, the session and the dialogs cleared. */
    private void freshInstall(int theme) {
        // Restarting empties the server's data, so any account or cart posted before this call is
        // gone; registering must come after it.
        restart(theme);
        session().logoutUser();
        // Forgets the dialogs recorded in earlier passes of a theme loop, so shownAlert and
        // dialog() only see this pass's dialogs.
        ShadowDialog.reset();
    }

    /** The home of this theme with Asha registered and logged in, one item in her cart. */
    private Activity loggedInHome(int theme) throws IOException {
        freshInstall(theme);
        register();
        // Puts one item into U1's cart on the server; the profile test later expects the cart
        // count "1" from it.
        post("cart/add_to_cart", "uid", "U1", "product_id", "101", "color", "White", "size_id", "1", "qty", "1");
        // Stores the session directly, as the login screen would, with uid U1, the uid the login
        // tests also expect the server to give this first account after a restart.
        session().storeUserDetail("1", "U1", "Asha", "Rao", "asha@example.com", "9876543210");
        return launch(HOMES.get(theme - 1));
    }

    /**
     * The login screen of this theme, reached from its home as a guest; Asha has an account. No
     * push token has come yet, so the screens behind it have no device id to send.
     */
    private Activity login(int theme) throws IOException {
        freshInstall(theme);
        register();
        Activity home = launch(HOMES.get(theme - 1));
        // Removes the device id from both places it is kept: the session and the "ah_firebase"
        // preferences file.
        session().storeDeviceId(null);
        RuntimeEnvironment.getApplication().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).edit().clear().commit();
        // Theme 5's home has no side menu (menu() only works for themes 1 to 4), so its logout
        // view is the way to the login screen.
        if (theme == 5) {
            home.findViewById(R.id.logout).performClick();
        } else {
            menu(home, "Profile");
        }
        return next(LOGINS.get(theme - 1));
    }

    /**
     * Posts straight to the server rather than through the register screen, so the login tests
     * start with Asha's account: her email or mobile 9876543210, with password secret1.
     */
    private void register() throws IOException {
        post("register", "first_name", "Asha", "last_name", "Rao", "email", "asha@example.com",
                "mobile_no", "9876543210", "password", "secret1", "device_id", "d1");
    }

    /** Taps the first of these views under root that reacts to a tap. */
    private static void tap(View root, int... ids) {
        // The ids are tried in the order given, so the first one that exists, is visible and
        // listens for taps wins; the themes use different ids for the same button.
        for (int id : ids) {
            View view = root.findViewById(id);
            if (view != null && view.getVisibility() == View.VISIBLE && view.hasOnClickListeners()) {
                view.performClick();
                return;
            }
        }
        // Failing here makes a missing button show up as an assertion error rather than a tap that
        // silently did nothing.
        throw new AssertionError("nothing to tap");
    }

    /** Taps the screen's visible submit button. */
    private static void submit(Activity screen) {
        // Login, register, forgot-password, mobile and code screens all go through here, with
        // R.id.submit preferred over R.id.signin_btn_sign.
        tap(screen.getWindow().getDecorView(), R.id.submit, R.id.signin_btn_sign);
    }

    /** Waits for an alert showing this message and returns it. */
    private static Dialog alert(String message) {
        // waitFor returns nothing, so the matching alert is looked up once more after the wait.
        waitFor(() -> shownAlert(message) != null);
        return shownAlert(message);
    }

    private static Dialog shownAlert(String message) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The text must match exactly, trailing spaces included, as in "Please Enter
            // Password!! ". The loop does not stop at a match, so when several shown alerts match,
            // the last one in the recorded list is returned.
            if (d instanceof SweetAlertDialog && d.isShowing() && message.equals(((SweetAlertDialog) d).getContentText())) {
                found = d;
            }
        }
        return found;
    }

    /** Taps the confirm button of this alert. */
    private static void confirm(Dialog alert) {
        // confirm_button is the SweetAlertDialog's confirm button; tapping it runs whatever the
        // screen attached to that alert.
        alert.findViewById(R.id.confirm_button).performClick();
    }

    /** The one-time code the server sent to this mobile last. */
    private String code() {
        // Stays null when no code has been sent; the whole log is scanned and the last match kept,
        // so after a resend the newest code is returned.
        String code = null;
        for (String line : server.log()) {
            // matches() needs the whole line to fit, so only log lines of exactly this form, for
            // Asha's mobile, count.
            Matcher m = Pattern.compile("SMS to 9876543210: your one-time code is (\\d+)").matcher(line);
            if (m.matches()) {
                code = m.group(1);
            }
        }
        return code;
    }

    /**
     * Waits until a fragment of this type has its view, and returns it.
     */
    private static <T extends Fragment> T fragment(Activity screen, Class<T> type) {
        waitFor(() -> shown(screen, type) != null);
        return shown(screen, type);
    }

    private static <T extends Fragment> T shown(Activity screen, Class<T> type) {
        // The cast means this only works on screens that are AppCompatActivity subclasses; any
        // other screen throws ClassCastException.
        for (Fragment f : ((AppCompatActivity) screen).getSupportFragmentManager().getFragments()) {
            // A fragment that is added but has no view yet is skipped, so callers can read its
            // fields as soon as it is returned.
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    // ---- login ----

    @Test
    public void logInWithEmailAndPasswordOpensTheThemesHomeLoggedIn() throws IOException {
        // Each pass calls login(), which restarts the server under that theme, so no account or
        // session is carried over from the pass before.
        for (int theme = 1; theme <= 5; theme++) {
            Activity login = login(theme);
            // Theme 3's login is given the mobile number in the user field; the other themes are
            // given the email.
            type(login, R.id.userid, theme == 3 ? "9876543210" : "asha@example.com");
            type(login, R.id.password, "secret1");
            submit(login);
            // Reaching the theme's own home is part of the check, since next() asserts the class
            // started.
            next(HOMES.get(theme - 1));
            // The uid and last name come from the server's login answer, stored in the session by
            // the login screen.
            assertEquals("U1", session().getUserDetails().get("uid"));
            assertEquals("Rao", session().getUserDetails().get("Lname"));
        }
    }

    /**
     * The checks run in this order: empty user field, then a missing password, then a wrong one;
     * each alert's text is matched exactly.
     */
    @Test
    public void loginRefusesAnEmptyFieldAndAWrongPassword() throws IOException {
        Activity login = login(1);
        submit(login);
        alert("Please Enter Mobile Number / EmailId!! ");
        type(login, R.id.userid, "asha@example.com");
        submit(login);
        alert("Please Enter Password!! ");
        type(login, R.id.password, "wrong");
        submit(login);
        alert("Incorrect password");
        // No uid in the session shows that none of the three refused attempts stored a user.
        assertNull(session().getUserDetails().get("uid"));
    }

    // ---- register ----

    @Test
    public void registerCreatesTheAccountAndOpensTheThemesLogin() throws IOException {
        for (int theme = 1; theme <= 5; theme++) {
            Activity login = login(theme);
            // signup is the link from the login screen to the theme's register screen.
            login.findViewById(R.id.signup).performClick();
            Activity register = next(REGISTERS.get(theme - 1));
            type(register, R.id.fname, "Ravi");
            type(register, R.id.lname, "Kumar");
            type(register, R.id.email, "ravi@example.com");
            type(register, R.id.mobile, "9123456780");
            type(register, R.id.password, "pass99");
            submit(register);
            Dialog done = alert("Register Successfully..!!Please Login.");
            confirm(done);
            // Confirming the success alert has to lead back to the same theme's login screen.
            next(LOGINS.get(theme - 1));
            assertFalse(done.isShowing());
            // Checked with a direct post so that the new account is proved to exist on the server
            // with the password typed, independently of the screens.
            assertTrue(post("login", "email", "ravi@example.com", "password", "pass99").contains("\"success\":\"1\""));
        }
    }

    @Test
    public void registerShowsTheServersMessageForATakenEmailOrMobile() throws IOException {
        // Only theme 2 is checked; the refusals come from the server, and the screen shows the
        // server's message.
        Activity login = login(2);
        login.findViewById(R.id.signup).performClick();
        Activity register = next(RegisterActivity_theame_two.class);
        type(register, R.id.fname, "Ravi");
        type(register, R.id.lname, "Kumar");
        // The email differs from Asha's only in letter case, and the server is expected to refuse
        // it as taken.
        type(register, R.id.email, "ASHA@example.com");
        type(register, R.id.mobile, "9123456780");
        type(register, R.id.password, "pass99");
        submit(register);
        alert("An account with this email already exists");
        type(register, R.id.email, "ravi@example.com");
        // Now only the mobile collides with Asha's account, so the second refusal is the mobile
        // one.
        type(register, R.id.mobile, "9876543210");
        submit(register);
        alert("An account with this mobile number already exists");
    }

    // ---- forgot password ----

    @Test
    public void forgotPasswordMailsANewPasswordFromEveryThemesLogin() throws IOException {
        for (int theme = 1; theme <= 5; theme++) {
            Activity login = login(theme);
            // R.id.e is the login screen's link to the forgot password screen.
            login.findViewById(R.id.e).performClick();
            Activity forgot = next(ForgotPassword.class);
            // Submitting the empty field first checks the same refusal message the login screen
            // uses.
            submit(forgot);
            alert("Please Enter Mobile Number / EmailId!! ");
            // Asha's mobile number is given, and the answer names her email, where the new
            // password goes.
            type(forgot, R.id.userid, "9876543210");
            submit(forgot);
            Dialog sent = alert("A new password has been sent to asha@example.com");
            // The mail must be the last line the server logged, written when this request was
            // answered.
            String mail = server.log().get(server.log().size() - 1);
            assertTrue(mail, mail.startsWith("MAIL to asha@example.com"));
            confirm(sent);
            // Confirming the alert must finish the forgot password screen, which returns the user
            // to login.
            assertTrue(forgot.isFinishing());
        }
    }

    // ---- mobile login with a one-time code ----

    @Test
    public void mobileAndOneTimeCodeLogInAndOpenTheThemesHome() throws IOException {
        for (int theme = 1; theme <= 5; theme++) {
            Activity login = login(theme);
            // skip on the login screen opens the mobile login.
            login.findViewById(R.id.skip).performClick();
            Activity mobile = next(MobileActivity.class);
            type(mobile, R.id.userid, "9876543210");
            submit(mobile);
            Activity otp = next(OtpActivity.class);
            // The code is read after the mobile was submitted, when the server has logged the SMS
            // carrying it.
            type(otp, R.id.userid, code());
            submit(otp);
            next(HOMES.get(theme - 1));
            // Logging in by code stores the same uid as logging in by email.
            assertEquals("U1", session().getUserDetails().get("uid"));
        }
    }

    @Test
    public void aWrongCodeIsRefusedAndResendSendsANewOne() throws IOException {
        Activity login = login(4);
        login.findViewById(R.id.skip).performClick();
        Activity mobile = next(MobileActivity.class);
        type(mobile, R.id.userid, "9876543210");
        submit(mobile);
        Activity otp = next(OtpActivity.class);
        String first = code();
        // Types a code guaranteed to differ from the one sent: "4321" if the real one is "1234",
        // otherwise "1234".
        type(otp, R.id.userid, first.equals("1234") ? "4321" : "1234");
        submit(otp);
        alert("Invalid OTP");
        // On the code screen, skip asks the server to send a new code.
        otp.findViewById(R.id.skip).performClick();
        alert("OTP send successfully!!!");
        // Exactly two SMS lines since the restart: the first code and the resent one.
        assertEquals(2, server.log().stream().filter(l -> l.startsWith("SMS to")).count());
        // code() returns the last SMS in the log, so this is the resent code.
        type(otp, R.id.userid, code());
        submit(otp);
        next(MainActivity_Home_theame_Four.class);
        assertEquals("U1", session().getUserDetails().get("uid"));
    }

    // ---- profile ----

    @Test
    public void theProfileScreenOfEachThemeShowsNameLogoCartCountAndTabs() throws IOException {
        // Tab labels per theme, indexed by theme minus one; theme 3 has only two tabs, and theme 5
        // is checked separately below.
        String[][] tabs = {{"Profile", "Orders", "Address"}, {"Profile", "Orders", "Address"},
                {"My Orders", "My Address"}, {"PROFILE", "ORDERS", "ADDRESS"}};
        for (int theme = 1; theme <= 4; theme++) {
            menu(loggedInHome(theme), "Profile");
            Activity hub = next(PROFILES.get(theme - 1));
            // The hub shows first and last name separated by two spaces.
            waitForText(hub, "Asha  Rao");
            // Only themes 3 and 4 show the email on the hub.
            if (theme >= 3) {
                waitForText(hub, "asha@example.com");
            }
            // The count "1" comes from the cart item that loggedInHome posted.
            waitFor(() -> "1".equals(((TextView) hub.findViewById(R.id.totalcart)).getText().toString()));
            ImageView logo = hub.findViewById(R.id.usericon);
            // Picasso hands a loaded image over after a delay on its own thread, which runs on
            // Robolectric's clock: the clock is moved on while waiting.
            waitFor(() -> {
                ShadowSystemClock.advanceBy(Duration.ofMillis(50));
                // A drawable whose class name contains "picasso" is taken to be the image Picasso
                // loaded.
                return logo.getDrawable() != null && logo.getDrawable().getClass().getName().contains("picasso");
            });
            TabLayout tabLayout = hub.findViewById(R.id.tabs);
            // Both the tab count and each label in order must match.
            assertEquals(tabs[theme - 1].length, tabLayout.getTabCount());
            for (int i = 0; i < tabs[theme - 1].length; i++) {
                assertEquals(tabs[theme - 1][i], tabLayout.getTabAt(i).getText().toString());
            }
            // The cart icon must open this theme's cart screen, which holds the one item.
            hub.findViewById(R.id.carticon).performClick();
            next(CARTS.get(theme - 1));
        }
        // Theme 5 shows its profile and orders as fragments of its home, reached through the
        // bottom bar: child 2 is the profile, child 3 the orders.
        Activity home = loggedInHome(5);
        ViewGroup bar = home.findViewById(R.id.equal_navigation_bar);
        bar.getChildAt(2).performClick();
        fragment(home, profile_five.class);
        waitFor(() -> "Asha".equals(((TextView) home.findViewById(R.id.fname)).getText().toString()));
        bar.getChildAt(3).performClick();
        fragment(home, orderlistFive.class);
    }

    @Test
    public void editedProfileValuesComeBackOnTheNextView() throws IOException {
        // Theme 3's form is a screen of its own rather than a fragment, so its entry is null and
        // never read.
        List<Class<? extends Fragment>> forms = Arrays.asList(profile.class, profile_theame_two.class, null, profile_four.class);
        for (int theme = 1; theme <= 5; theme++) {
            Activity home = loggedInHome(theme);
            View form;
            if (theme == 3) {
                menu(home, "Profile");
                // In theme 3, the profile hub only shows the account; editprofile opens the form
                // screen.
                next(ManageProfileThree.class).findViewById(R.id.editprofile).performClick();
                form = next(profile_three.class).getWindow().getDecorView();
            } else if (theme == 5) {
                ((ViewGroup) home.findViewById(R.id.equal_navigation_bar)).getChildAt(2).performClick();
                form = fragment(home, profile_five.class).getView();
            } else {
                menu(home, "Profile");
                form = fragment(next(PROFILES.get(theme - 1)), forms.get(theme - 1)).getView();
            }
            TextView lname = form.findViewById(R.id.lname);
            // Waits for the loaded last name before replacing it, which also shows the form was
            // filled from the account.
            waitFor(() -> "Rao".equals(lname.getText().toString()));
            lname.setText("Verma");
            // The save button is R.id.update or R.id.signin_btn_sign, depending on the theme.
            tap(form, R.id.update, R.id.signin_btn_sign);
            Dialog saved = alert("Profile Update Successfully!!");
            // Each theme is then checked the way it shows the profile again: theme 3 back on its
            // hub, theme 5 by switching tabs, the others by reopening the hub.
            if (theme == 3) {
                confirm(saved);
                waitForText(next(ManageProfileThree.class), "Asha  Verma");
            } else if (theme == 5) {
                ViewGroup bar = home.findViewById(R.id.equal_navigation_bar);
                // Switching to child 0 until the form's lname field is gone, and then back, makes
                // theme 5 build the profile view anew, which must show the saved name.
                bar.getChildAt(0).performClick();
                waitFor(() -> home.findViewById(R.id.lname) == null);
                bar.getChildAt(2).performClick();
                waitFor(() -> home.findViewById(R.id.lname) != null
                        && "Verma".equals(((TextView) home.findViewById(R.id.lname)).getText().toString()));
            } else {
                menu(home, "Profile");
                Activity hub = next(PROFILES.get(theme - 1));
                waitForText(hub, "Asha  Verma");
                TextView shown = fragment(hub, forms.get(theme - 1)).getView().findViewById(R.id.lname);
                waitFor(() -> "Verma".equals(shown.getText().toString()));
            }
        }
    }

    // ---- address book ----

    @Test
    public void theAddressBookListsAddsEditsAndDeletes() throws IOException {
        // Indexed by theme minus one; only themes 1 to 4 have an address tab on a profile screen.
        List<Class<? extends Fragment>> books = Arrays.asList(addresslist.class, addresslist_theame_two.class,
                addresslistThree.class, addresslist_four.class);
        // fields[i] is filled with values[i]; the two arrays must stay in step.
        int[] fields = {R.id.firstnameuser, R.id.lastname, R.id.editTextmob, R.id.state, R.id.cityname,
                R.id.address, R.id.landmark, R.id.zipcode};
        String[] values = {"Asha", "Rao", "9876543210", "Karnataka", "Bengaluru", "12 MG Road", "Near Metro", "560001"};
        for (int theme = 1; theme <= 4; theme++) {
            Activity home = loggedInHome(theme);
            // The seed address is posted directly to the server before the address tab is opened,
            // so the list's first load contains it.
            post("address/add_address", "uid", "U1", "first_name", "Asha", "last_name", "Rao", "mobile_no", "9876543210",
                    "address", "1 Seed Street", "landmark", "Park", "city", "Pune", "state", "Maharashtra", "zip_code", "411001");
            menu(home, "Profile");
            Activity hub = next(PROFILES.get(theme - 1));
            TabLayout tabs = hub.findViewById(R.id.tabs);
            // The address tab is the last tab in every one of these themes.
            tabs.getTabAt(tabs.getTabCount() - 1).select();
            View book = fragment(hub, books.get(theme - 1)).getView();
            ListView list = book.findViewById(R.id.list);
            // A row shows address, landmark, city and zip joined by commas, so the seed reads "1
            // Seed Street, Park, Pune, 411001".
            waitFor(() -> rows(list).size() == 1 && rows(list).get(0).contains("1 Seed Street, Park, Pune, 411001"));

            book.findViewById(R.id.add).performClick();
            // The form is taken to be the dialog shown last, right after tapping add.
            Dialog form = dialog();
            for (int i = 0; i < fields.length; i++) {
                ((TextView) form.findViewById(fields[i])).setText(values[i]);
            }
            form.findViewById(R.id.submit).performClick();
            confirm(alert("Address added successfully"));
            // The new address is expected as the second row, after the seed.
            waitFor(() -> rows(list).size() == 2 && rows(list).get(1).contains("12 MG Road, Near Metro, Bengaluru, 560001"));

            // getView with no view to reuse builds a fresh row for position 1; its edit button is
            // R.id.edit or R.id.editimg, depending on the theme.
            tap(list.getAdapter().getView(1, null, list), R.id.edit, R.id.editimg);
            Dialog edit = dialog();
            TextView address = edit.findViewById(R.id.address);
            TextView city = edit.findViewById(R.id.cityname);
            assertEquals("12 MG Road", address.getText().toString());
            address.setText("14 MG Road");
            // In theme 3, typing a zip makes the form fill in city and state: 400001 gives Mumbai
            // and Maharashtra.
            if (theme == 3) {
                ((TextView) edit.findViewById(R.id.zipcode)).setText("400001");
                waitFor(() -> "Mumbai".equals(city.getText().toString()));
                assertEquals("Maharashtra", ((TextView) edit.findViewById(R.id.state)).getText().toString());
            }
            edit.findViewById(R.id.submit).performClick();
            confirm(alert("Address updated successfully"));
            // Only theme 3's city changes with the edit, so its expected row differs.
            String edited = theme == 3 ? "14 MG Road, Near Metro, Mumbai, 400001" : "14 MG Road, Near Metro, Bengaluru, 560001";
            waitFor(() -> rows(list).size() == 2 && rows(list).get(1).contains(edited));

            // Deleting asks first, and then reports success; both alerts are confirmed in that
            // order.
            tap(list.getAdapter().getView(1, null, list), R.id.remove, R.id.deleteimg);
            confirm(alert("Delete this Address ?"));
            confirm(alert("Address deleted successfully"));
            waitFor(() -> rows(list).size() == 1 && rows(list).get(0).contains("1 Seed Street"));

            tap(list.getAdapter().getView(0, null, list), R.id.remove, R.id.deleteimg);
            confirm(alert("Delete this Address ?"));
            confirm(alert("Address deleted successfully"));
            // rows() also returns an empty list when the list has no adapter.
            waitFor(() -> rows(list).isEmpty());
        }
        // Theme 2: a save answered after the screen has gone closes its spinner and shows nothing.
        menu(loggedInHome(2), "Profile");
        // The hub is built from the started intent directly, rather than through next(), so its
        // controller is kept and the screen can be destroyed below.
        ActivityController<? extends Activity> hub = Robolectric.buildActivity(PROFILES.get(1), started()).setup();
        TabLayout tabs = hub.get().findViewById(R.id.tabs);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        fragment(hub.get(), addresslist_theame_two.class).getView().findViewById(R.id.add).performClick();
        Dialog form = dialog();
        for (int i = 0; i < fields.length; i++) {
            ((TextView) form.findViewById(fields[i])).setText(values[i]);
        }
        form.findViewById(R.id.submit).performClick();
        // The dialog shown last after submitting is taken to be the spinner of the save.
        Dialog spinner = dialog();
        // The screen is destroyed before the main looper runs again, so the server's answer
        // arrives after the screen is gone.
        hub.pause().stop().destroy();
        waitFor(() -> !spinner.isShowing());
    }

    /** The texts of each row the list's adapter shows, one string per row. */
    private static List<String> rows(ListView list) {
        // Each row is rebuilt from the adapter, so the strings reflect the adapter's current data
        // rather than the views on screen.
        List<String> rows = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Each row is the list form of its visible texts, such as "[Asha Rao, 1 Seed Street,
            // Park, Pune, 411001]", which is why callers check with contains.
            rows.add(texts(list.getAdapter().getView(i, null, list)).toString());
        }
        return rows;
    }
}
