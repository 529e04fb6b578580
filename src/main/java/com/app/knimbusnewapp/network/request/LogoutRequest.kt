/*
 * Gson logout body naming the device, email, organisation and login type; every field defaults to
 * null.
 */
package com.app.knimbusnewapp.network.request

import com.google.gson.annotations.SerializedName

data class LogoutRequest(
    @SerializedName("deviceId")
    var deviceId: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("orgId")
    var orgId: String? = null,
    @SerializedName("loginType")
    var loginType: String? = null,
)
