/*
 * Holds validated user details, remaining attempts and account lock status; every field is
 * nullable.
 */
package com.app.knimbusnewapp.models

data class ValidateUserDetailsResponse(
    var userDetail: UserDetail? = null,
    val response: Response? = null,
    val remainingAttempt: Int? = null,
    val accountlocked: String? = null

)
