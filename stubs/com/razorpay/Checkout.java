// Stand-in for the Razorpay checkout library (com.razorpay), a payment service that can't be had here. It
// always answers unpaid: open() calls the activity's (the listener's) onPaymentError, on the main thread,
// with NO_PAYMENT, a message saying no payment was made, and the order id from the options. There is no
// way here to report a paid result.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    /** The error code open() reports. */
    public static final int NO_PAYMENT = 0;
    public static final String NO_PAYMENT_MESSAGE = "No payment was made: no payment service is available in this build.";

    /** Nothing to prepare. */
    public static void preload(Context context) {
    }

    /** Taken for the call's form; there is no service to authorise against. */
    public void setKeyID(String keyId) {
    }

    public void open(Activity activity, JSONObject options) {
        if (!(activity instanceof PaymentResultWithDataListener)) return;
        PaymentResultWithDataListener listener = (PaymentResultWithDataListener) activity;
        String orderId = options != null && options.has("order_id") ? options.optString("order_id") : null;
        PaymentData data = new PaymentData(orderId, null, null);
        new Handler(Looper.getMainLooper()).post(() -> listener.onPaymentError(NO_PAYMENT, NO_PAYMENT_MESSAGE, data));
    }
}
