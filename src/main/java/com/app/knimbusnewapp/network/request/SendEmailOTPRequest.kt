/*
 * Email OTP body; orgId is serialized under the snake-case key org_id.
 */
package com.app.knimbusnewapp.network.request

import com.google.gson.annotations.SerializedName

data class SendEmailOTPRequest(
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("org_id")
    var orgId: String? = null
)
