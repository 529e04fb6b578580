/*
 * Payment-verification body: org, login and device ids plus Razorpay order, payment and signature
 * fields, all required.
 */
package com.app.knimbusnewapp.network.request

data class VerifyPaymentRequest(
    val orgId: String,
    val loginId: String,
    val deviceId: String,
    val razorpay_order_id: String,
    val razorpay_payment_id: String,
    val razorpay_signature: String
)
