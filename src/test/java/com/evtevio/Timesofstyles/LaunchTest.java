package com.evtevio.Timesofstyles;

import android.app.Activity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The launcher opens the home of the store's theme, showing the store's products; with no answer,
 * the stored theme's.
 */
public class LaunchTest extends AppTest {

    @Test
    public void launcherOpensTheHomeOfEachThemeWithTheStoresProducts() {
        for (int theme = 1; theme <= 5; theme++) {
            restart(theme);
            Activity home = launch(theme);
            assertEquals(String.valueOf(theme), session().getTheame().get("theam"));
            waitForText(home, "Oxford Cotton Shirt");
        }
        // With the store not answering, the theme stored by the last start is used.
        server.stop();
        launch(5);
    }
}
