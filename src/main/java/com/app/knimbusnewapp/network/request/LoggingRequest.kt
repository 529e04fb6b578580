/*
 * Gson request body reporting one action and its value, with device, login and organisation ids.
 */
package com.app.knimbusnewapp.network.request

import com.google.gson.annotations.SerializedName

/**
 * Background flags are strings, defaulting to "true" and "false" unless set.
 */
data class LoggingRequest(
    @SerializedName("action")
    var action: String? = null,
    @SerializedName("actionValue")
    var actionValue: String? = null,
    @SerializedName("deviceId")
    var deviceId: String? = null,
    @SerializedName("loginId")
    var loginId: String? = null,
    @SerializedName("orgId")
    var orgId: String? = null,
    @SerializedName("backgroundLoginStatus")
    var backgroundLoginStatus: String? = "true",
    @SerializedName("backgroundMode")
    var backgroundMode: String? = "false",
)
