/*
 * Holds mutable, nullable fields for an IDP logout request, settable after construction.
 */
package com.app.knimbusnewapp.network.request

import com.google.gson.annotations.SerializedName

/**
 * SerializedName fixes each Gson JSON key, so renaming a property leaves the key unchanged.
 */
data class IDPLogoutRequest (
    @SerializedName("deviceId")  var deviceId: String?=null,
    @SerializedName("email") var email: String?=null,
    @SerializedName("orgId") var orgId: String?=null,
    @SerializedName("refreshToken") var refreshToken: String?=null,
    @SerializedName("accessToken") var accessToken: String?=null,
    @SerializedName("loginType") var loginType: String?=null)
