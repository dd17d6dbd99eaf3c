package com.evtevio.Timesofstyles.activity.EmptyCart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home;

/**
 * The theme-one empty-cart screen, opened by its cart icons when the cart is empty: a message and
 * a button leading back to shopping on the theme-one home screen. The other themes' empty-cart
 * screens are this one with their own layout and home.
 */
public class Empty_AddToCart extends AppCompatActivity {

    private Thread.UncaughtExceptionHandler previousHandler;
    private Thread.UncaughtExceptionHandler ownHandler;

    /** The theme's layout of this screen. */
    protected int layout() {
        return R.layout.empty_add_to_cart;
    }

    /** The theme's home, where the button leads. */
    protected Class<?> home() {
        return MainActivity_Home.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        ownHandler = new MyExceptionHandler(this, getClass());
        Thread.setDefaultUncaughtExceptionHandler(ownHandler);

        findViewById(R.id.backto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.shopnow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), home());
                startActivity(i);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (Thread.getDefaultUncaughtExceptionHandler() == ownHandler) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
        super.onDestroy();
    }
}
