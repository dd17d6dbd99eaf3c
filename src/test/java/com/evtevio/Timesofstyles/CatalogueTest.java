package com.evtevio.Timesofstyles;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home_Five;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home_theame_Four;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home_theame_three;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home_theame_two;
import com.evtevio.Timesofstyles.activity.ProductCategoryWise.ProductlistCategoryWise;

import org.junit.Test;

import backend.StoreServer;

/** Issue 9: category lists, all categories, filter, search, the product page and the wishlist. */
public class CatalogueTest extends AppTest {

    private static final Class<?>[] HOMES = {MainActivity_Home.class, MainActivity_Home_theame_two.class,
            MainActivity_Home_theame_three.class, MainActivity_Home_theame_Four.class, MainActivity_Home_Five.class};

    /** Restarts the server under a theme and follows the launcher to that theme's home. */
    private Activity home(int theme) {
        server.stop();
        server = StoreServer.start(0, String.valueOf(theme));
        System.setProperty("store.base_url", server.baseUrl());
        return launch(HOMES[theme - 1].asSubclass(Activity.class));
    }

    /** The visible view showing exactly this text. */
    private static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing this text: the list item holding it, or its nearest clickable view. */
    private static void tap(Activity activity, String text) {
        waitForText(activity, text);
        View view = find(activity.getWindow().getDecorView(), text);
        while (true) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            if (view.hasOnClickListeners()) {
                view.performClick();
                return;
            }
            view = (View) view.getParent();
        }
    }

    @Test
    public void explore() {
        Activity home = home(1);
        tap(home, "Men's Shirts");
        Activity list = next(ProductlistCategoryWise.class);
        waitForText(list, "Oxford Cotton Shirt");
        System.out.println("TEXTS " + texts(list.getWindow().getDecorView()));
    }
}
