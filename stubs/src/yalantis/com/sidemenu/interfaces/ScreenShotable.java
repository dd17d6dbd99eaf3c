/*
 * Stand-in for the Side-Menu.Android library (yalantis.com.sidemenu), which is not served: content
 * that can hand over a picture of itself for the reveal animation.
 */
package yalantis.com.sidemenu.interfaces;

import android.graphics.Bitmap;

public interface ScreenShotable {
    void takeScreenShot();

    Bitmap getBitmap();
}
