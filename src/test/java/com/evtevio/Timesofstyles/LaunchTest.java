package com.evtevio.Timesofstyles;

import android.app.Activity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Issue 2: the launcher opens the home of the store's theme, showing the store's products. */
public class LaunchTest extends AppTest {

    @Test
    public void launcherOpensTheHomeOfEachThemeWithTheStoresProducts() {
        for (int theme = 1; theme <= 5; theme++) {
            restart(theme);
            Activity home = launch(theme);
            assertEquals(String.valueOf(theme), session().getTheame().get("theam"));
            waitForText(home, "Oxford Cotton Shirt");
        }
    }
}
