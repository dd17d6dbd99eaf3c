/*
 * Declares a callback that takes a clicked view, its position and whether the click was long.
 */
package com.evtevio.Timesofstyles.fragment;

import android.view.View;

public interface     ItemClickListener {
        void onClick(View view, int position, boolean isLongClick);
    }
