// Stand-in for the Razorpay checkout library (com.razorpay), a payment service: what the paying activity
// implements to hear the payment's outcome.
package com.razorpay;

public interface PaymentResultWithDataListener {
    void onPaymentSuccess(String razorpayPaymentID, PaymentData paymentData);

    void onPaymentError(int code, String response, PaymentData paymentData);
}
