/*
 * Request body carrying a type and a user name, each defaulting to null.
 */
package com.app.knimbusnewapp.network.request

data class ValidatePreLoginRequest(
    val type: String? = null,
    val userName: String? = null
)
