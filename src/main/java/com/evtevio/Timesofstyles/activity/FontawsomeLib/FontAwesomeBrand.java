package com.evtevio.Timesofstyles.activity.FontawsomeLib;

import android.content.Context;
import android.view.View;

/**
 * Puts the font of the brand icons (for example U+F232, WhatsApp) on a TextView. In the
 * FontAwesome version Iconify ships, the brand icons are in the same font as the others.
 */
public class FontAwesomeBrand {

    public static void apply(Context context, View view) {
        FontAwesome.apply(context, view);
    }
}
