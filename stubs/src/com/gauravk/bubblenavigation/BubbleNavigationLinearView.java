/*
 * Stand-in for the BubbleNavigation library (com.gauravk.bubblenavigation), which is not served: a
 * bar of the BubbleToggleViews the layout puts inside it. The first toggle starts active. A tap on
 * a toggle, or setCurrentActiveItem, makes that toggle the only active one and tells the listener;
 * choosing the toggle that is already active changes nothing.
 */
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;

import java.util.ArrayList;
import java.util.List;

public class BubbleNavigationLinearView extends LinearLayout {
    private List<BubbleToggleView> toggles = new ArrayList<>();
    private int currentActiveItem = 0;
    private BubbleNavigationChangeListener navigationChangeListener;

    public BubbleNavigationLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof BubbleToggleView) {
                final BubbleToggleView toggle = (BubbleToggleView) getChildAt(i);
                toggles.add(toggle);
                toggle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCurrentActiveItem(toggles.indexOf(toggle));
                    }
                });
            }
        }
        for (int i = 0; i < toggles.size(); i++) {
            toggles.get(i).setActive(i == currentActiveItem);
        }
    }

    public void setNavigationChangeListener(BubbleNavigationChangeListener navigationChangeListener) {
        this.navigationChangeListener = navigationChangeListener;
    }

    public void setCurrentActiveItem(int position) {
        if (position == currentActiveItem) {
            return;
        }
        currentActiveItem = position;
        for (int i = 0; i < toggles.size(); i++) {
            toggles.get(i).setActive(i == position);
        }
        if (navigationChangeListener != null) {
            navigationChangeListener.onNavigationChanged(toggles.get(position), position);
        }
    }
}
