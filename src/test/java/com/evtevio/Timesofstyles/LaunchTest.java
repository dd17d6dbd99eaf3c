package com.evtevio.Timesofstyles;

import android.app.Activity;

import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home;

import org.junit.Test;

/** Issue 2: from the launcher to the home of each theme, showing the store's products. */
public class LaunchTest extends AppTest {

    @Test
    public void launcherOpensThemeOneHomeWithProducts() {
        Activity home = launch(MainActivity_Home.class);
        waitForText(home, "Oxford Cotton Shirt");
    }
}
