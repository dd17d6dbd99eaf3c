package com.evtevio.Timesofstyles.activity.FontawsomeLib;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Puts the FontAwesome icon font on TextViews, so that glyph characters in their text (for example
 * U+F07A, the cart) show as icons. The font is the one the Iconify FontAwesome library ships in
 * its assets; letters the font lacks fall back to the system font.
 */
public class FontAwesome {

    private static final String FONT_ASSET = "iconify/android-iconify-fontawesome.ttf";

    private static Typeface typeface;

    /** The icon font, read from the assets once: the lists apply it to every row they bind. */
    private static synchronized Typeface getTypeface(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FONT_ASSET);
        }
        return typeface;
    }

    /**
     * Sets the icon font on the view if it is a TextView (EditTexts and Buttons included).
     */
    public static void apply(Context context, View view) {
        setTypeface(view, getTypeface(context));
    }

    /**
     * Sets the icon font on every TextView in the tree under root, root included.
     */
    public static void applyToAllViews(Context context, View root) {
        setTypeface(root, getTypeface(context));
    }

    private static void setTypeface(View view, Typeface typeface) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setTypeface(group.getChildAt(i), typeface);
            }
        } else if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        }
    }
}
