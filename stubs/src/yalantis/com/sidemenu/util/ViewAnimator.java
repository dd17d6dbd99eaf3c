/*
 * Stand-in for the Side-Menu.Android library (yalantis.com.sidemenu), which is not served.
 * showMenuContent() makes one ImageView per menu item (showing the item's image resource) and hands
 * each to the listener's addViewToContainer. A tap on an item turns the home button off, passes the
 * item to onSwitch with the current content and the item's top position, keeps the content that
 * onSwitch returns, and turns the home button back on.
 */
package yalantis.com.sidemenu.util;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import yalantis.com.sidemenu.interfaces.Resourceble;
import yalantis.com.sidemenu.interfaces.ScreenShotable;

public class ViewAnimator<T extends Resourceble> {
    private AppCompatActivity appCompatActivity;
    private List<T> list;
    private ScreenShotable screenShotable;
    private ViewAnimatorListener animatorListener;

    public ViewAnimator(AppCompatActivity activity, List<T> items, ScreenShotable screenShotable,
                        DrawerLayout drawerLayout, ViewAnimatorListener animatorListener) {
        this.appCompatActivity = activity;
        this.list = items;
        this.screenShotable = screenShotable;
        this.animatorListener = animatorListener;
    }

    public void showMenuContent() {
        for (int i = 0; i < list.size(); i++) {
            final T item = list.get(i);
            ImageView view = new ImageView(appCompatActivity);
            view.setImageResource(item.getImageRes());
            view.setContentDescription(item.getName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    animatorListener.disableHomeButton();
                    screenShotable = animatorListener.onSwitch(item, screenShotable, v.getTop());
                    animatorListener.enableHomeButton();
                }
            });
            animatorListener.addViewToContainer(view);
        }
    }

    public interface ViewAnimatorListener {
        ScreenShotable onSwitch(Resourceble slideMenuItem, ScreenShotable screenShotable, int position);

        void disableHomeButton();

        void enableHomeButton();

        void addViewToContainer(View view);
    }
}
