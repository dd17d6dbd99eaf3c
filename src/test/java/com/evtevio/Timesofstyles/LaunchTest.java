package com.evtevio.Timesofstyles;

import android.app.Activity;

import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home_Five;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home_theame_Four;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home_theame_three;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home_theame_two;
import com.evtevio.Timesofstyles.app.SessionManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.StoreServer;

import static org.junit.Assert.assertEquals;

/** Issue 2: the launcher opens the home of the store's theme, showing the store's products. */
public class LaunchTest extends AppTest {

    @Test
    public void launcherOpensTheHomeOfEachThemeWithTheStoresProducts() {
        Class<?>[] homes = {MainActivity_Home.class, MainActivity_Home_theame_two.class,
                MainActivity_Home_theame_three.class, MainActivity_Home_theame_Four.class,
                MainActivity_Home_Five.class};
        for (int theme = 1; theme <= 5; theme++) {
            server.stop();
            server = StoreServer.start(0, String.valueOf(theme));
            System.setProperty("store.base_url", server.baseUrl());
            Activity home = launch(homes[theme - 1].asSubclass(Activity.class));
            assertEquals(String.valueOf(theme), new SessionManager(RuntimeEnvironment.getApplication())
                    .getTheame().get("theam"));
            waitForText(home, "Oxford Cotton Shirt");
        }
    }
}
