/*
 * Stand-in for the drawer-behavior library's Advance3DDrawerLayout (com.infideap.drawerbehavior),
 * which is not served: a DrawerLayout that, as a drawer set up with setViewScale/setViewElevation
 * opens, scales the content down towards that scale and raises it to that elevation.
 */
package com.infideap.drawerbehavior;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * While a drawer slides, each scale and elevation set for that drawer's absolute side is applied
 * to the first child with no gravity, in step with the slide offset: a scale of 0.8 at offset 0.5
 * gives 1 - 0.2 × 0.5 = 0.9.
 */
public class Advance3DDrawerLayout extends DrawerLayout {
    private Map<Integer, Float> viewScales = new HashMap<>();
    private Map<Integer, Float> viewElevations = new HashMap<>();

    public Advance3DDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                int side = absoluteGravity(((LayoutParams) drawerView.getLayoutParams()).gravity);
                View content = findContentView();
                for (Map.Entry<Integer, Float> entry : viewScales.entrySet()) {
                    if (absoluteGravity(entry.getKey()) == side) {
                        float scale = 1 - (1 - entry.getValue()) * slideOffset;
                        content.setScaleX(scale);
                        content.setScaleY(scale);
                    }
                }
                for (Map.Entry<Integer, Float> entry : viewElevations.entrySet()) {
                    if (absoluteGravity(entry.getKey()) == side) {
                        ViewCompat.setElevation(content, entry.getValue() * slideOffset);
                    }
                }
            }
        });
    }

    public void setViewScale(int gravity, float percentage) {
        viewScales.put(gravity, percentage);
    }

    public void setViewElevation(int gravity, float elevation) {
        viewElevations.put(gravity, elevation);
    }

    private int absoluteGravity(int gravity) {
        return Gravity.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(this))
                & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private View findContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).gravity == Gravity.NO_GRAVITY) {
                return child;
            }
        }
        return null;
    }
}
