/*
 * Server reply with a nullable code; the message starts as a connection-failure text until a value
 * replaces it.
 */
package com.app.knimbusnewapp.models

import com.google.gson.annotations.SerializedName

data class Resp (

    @SerializedName("responseCode")
    var responseCode: Int? = null,

    @SerializedName("responseMessage")
    var responseMessage: String? = "Unable to communicate to the server, please try again later"
)
