/*
 * Holds an optional login status payload and response, plus a mutable userRaEnabled flag that
 * defaults to false.
 */
package com.app.knimbusnewapp.models

data class LoginStatusResponse(

    val data: LoginStatusModel? = null,
    var userRaEnabled:Boolean=false,
    val response: Response? = null
)
