/*
 * Stand-in for the Razorpay checkout SDK (com.razorpay), a billing service that cannot run here.
 * No payment can be made: open() always answers unpaid, by calling onPaymentError on the activity
 * it is given (which is the PaymentResultListener) from the main looper, as the real checkout
 * answers after its own screen closes.
 */
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    public static final int PAYMENT_CANCELED = 0;

    public static void preload(Context context) {
    }

    public Checkout() {
    }

    public void open(final Activity activity, JSONObject options) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ((PaymentResultListener) activity).onPaymentError(PAYMENT_CANCELED, "Payment is not available");
            }
        });
    }
}
