package com.evtevio.Timesofstyles.activity.EmptyCart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home_theame_two;

/**
 * The theme-two empty-cart screen, opened by its cart icons when the cart is empty: a message and
 * a button leading back to shopping on the theme-two home screen.
 */
public class Empty_AddToCart_two extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.empty_add_to_cart_two);
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, Empty_AddToCart_two.class));

        findViewById(R.id.backto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.shopnow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), MainActivity_Home_theame_two.class);
                startActivity(i);
                finish();
            }
        });
    }
}
