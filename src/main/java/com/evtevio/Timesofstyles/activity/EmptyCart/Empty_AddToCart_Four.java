package com.evtevio.Timesofstyles.activity.EmptyCart;

import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home_theame_Four;

/**
 * The theme-four empty-cart screen, opened by its cart icons when the cart is empty: a message and
 * a button leading back to shopping on the theme-four home screen.
 */
public class Empty_AddToCart_Four extends Empty_AddToCart {

    @Override
    protected int layout() {
        return R.layout.empty_add_to_cart_four;
    }

    @Override
    protected Class<?> home() {
        return MainActivity_Home_theame_Four.class;
    }
}
