/*
 * Stand-in for the Razorpay checkout SDK (com.razorpay), a billing service that cannot run here:
 * the answer of a checkout, given to the activity that opened it.
 */
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentID);

    void onPaymentError(int code, String response);
}
