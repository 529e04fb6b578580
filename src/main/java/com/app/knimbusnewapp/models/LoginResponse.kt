/*
 * Login reply: nullable data and response, required attempt and failure counts.
 */
package com.app.knimbusnewapp.models

data class LoginResponse(
    var data: DataResp? = null,
    val response: Response? = null,
    val remainingAttempt: Int,
    val failed_count: Int
)
