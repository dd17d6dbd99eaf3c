package com.evtevio.Timesofstyles.activity.EdittextLib;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconDrawable;

/**
 * An EditText with an icon in front of the text (for example FontAwesomeIcons.fa_user), drawn by
 * Iconify at the size of the text, in the text colour unless setPrefixColor gives another.
 */
public class EnhancedEditText extends AppCompatEditText {

    private Icon prefixIcon;
    private int prefixColor;

    public EnhancedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        prefixColor = getCurrentTextColor();
    }

    public void setPrefixIcon(Icon icon) {
        prefixIcon = icon;
        showPrefix();
    }

    public void setPrefixColor(int color) {
        prefixColor = color;
        showPrefix();
    }

    private void showPrefix() {
        if (prefixIcon == null) {
            return;
        }
        IconDrawable drawable = new IconDrawable(getContext(), prefixIcon)
                .sizePx((int) getTextSize())
                .color(prefixColor);
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        setCompoundDrawablePadding((int) (getTextSize() / 2));
    }
}
