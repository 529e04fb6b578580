/*
 * Declares a success key constant and a payment verification result with its message.
 */
package com.app.knimbusnewapp.models

const val SUCCESS_KEY = "Success"

data class VerifyPaymentResponse(
    val response: Response,
    val responseMessage: String
)
