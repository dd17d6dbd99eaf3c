package com.evtevio.Timesofstyles.activity.EmptyCart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.evtevio.Timesofstyles.R;
import com.evtevio.Timesofstyles.activity.ErrorHandling.MyExceptionHandler;
import com.evtevio.Timesofstyles.activity.HomeActivity.MainActivity_Home_theame_three;

/**
 * The theme-three empty-cart screen, opened by its cart icons when the cart is empty: a message and
 * a button leading back to shopping on the theme-three home screen.
 */
public class Empty_AddToCart_three extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.empty_add_to_cart_three);
        Thread.setDefaultUncaughtExceptionHandler(new MyExceptionHandler(this, Empty_AddToCart_three.class));

        findViewById(R.id.backto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.shopnow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), MainActivity_Home_theame_three.class);
                startActivity(i);
                finish();
            }
        });
    }
}
