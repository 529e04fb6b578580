/*
 * Body with nullable org id, email and password; callFrom defaults to "login".
 */
package com.app.knimbusnewapp.network.request

data class ValidateUserDetailsRequest(
    val orgId: String? = null,
    val email: String? = null,
    val password: String? = null,
    val callFrom: String = "login"
)
