/*
 * Stand-in for the BubbleNavigation library (com.gauravk.bubblenavigation), which is not served:
 * one toggle of the bar, a row holding the icon and label views the layout puts inside it. When
 * active it is activated and shows its label; when inactive its label is hidden.
 */
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BubbleToggleView extends LinearLayout {

    public BubbleToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setTitleTypeface(Typeface typeface) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            }
        }
    }

    void setActive(boolean active) {
        setActivated(active);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                child.setVisibility(active ? VISIBLE : GONE);
            }
        }
    }
}
