/*
 * Server reply like Resp, plus a check for the verification-locked response code.
 */
package com.app.knimbusnewapp.models

import com.app.knimbusnewapp.network.APIResponseCodeEnum
import com.google.gson.annotations.SerializedName

data class Respo(

    @SerializedName("responseCode")
    var responseCode: Int? = null,
    @SerializedName("responseMessage")
    var responseMessage: String? = "Unable to communicate to the server, please try again later"

) {
    /**
     * A null code is read as 0, so it matches only if that enum key is 0.
     */
    fun isVerificationLocked() = (responseCode ?: 0) == APIResponseCodeEnum.VERIFICATION_LOCKED.key
}
