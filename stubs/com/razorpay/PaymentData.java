// Stand-in for the Razorpay checkout library (com.razorpay): the ids of an order's payment and its
// signature (null where no payment was made). Only data: it reports nothing to anyone.
package com.razorpay;

public final class PaymentData {
    private final String orderId;
    private final String paymentId;
    private final String signature;

    public PaymentData(String orderId, String paymentId, String signature) {
        this.orderId = orderId;
        this.paymentId = paymentId;
        this.signature = signature;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getSignature() {
        return signature;
    }
}
