/*
 * Carries a placed order's status, amount and Razorpay key and order id.
 */
package com.app.knimbusnewapp.models

data class PlaceOrderResponse (
   
        val response: Response,
        val orderAmount: Int,
        val razorPayKey: String,
        val razorPayOrderId: String
)
