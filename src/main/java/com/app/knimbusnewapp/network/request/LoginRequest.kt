/*
 * Login body whose identity fields are fixed at construction, while credentials, tokens and OTP
 * are set later.
 */
package com.app.knimbusnewapp.network.request

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    val userName: String? = null,
    val orgId: String? = null,
    val consortiumId: String? = null,
    val deviceId: String? = null,
    val fcmToken: String? = null,
    val loginType: String? = null,
    val type: String? = null,
) {
    /**
     * Body properties stay out of the generated equals, toString and copy.
     */
    var password: String? = null
    var accessToken: String? = null
    var refreshToken: String? = null
    var clearMobileSession: Boolean? = null
    @SerializedName("2faotp")
    var enteredOtp: String? = null
    var failed_count: Int? = 0
}
