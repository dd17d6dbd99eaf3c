/*
 * Stand-in for the BubbleNavigation library (com.gauravk.bubblenavigation), which is not served:
 * told which toggle of the bar became the active one.
 */
package com.gauravk.bubblenavigation.listener;

import android.view.View;

public interface BubbleNavigationChangeListener {
    void onNavigationChanged(View view, int position);
}
