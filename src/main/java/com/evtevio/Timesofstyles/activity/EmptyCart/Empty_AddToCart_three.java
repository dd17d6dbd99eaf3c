package com.evtevio.Timesofstyles.activity.EmptyCart;

import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home_theame_three;

/**
 * The theme-three empty-cart screen, opened by its cart icons when the cart is empty: a message and
 * a button leading back to shopping on the theme-three home screen.
 */
public class Empty_AddToCart_three extends Empty_AddToCart {

    @Override
    protected int layout() {
        return R.layout.empty_add_to_cart_three;
    }

    @Override
    protected Class<?> home() {
        return MainActivity_Home_theame_three.class;
    }
}
