/*
 * Holds a response code and message, both non-null and required when built.
 */
package com.app.knimbusnewapp.models

data class Response(
    val responseCode: Int,
    val responseMessage: String
)
