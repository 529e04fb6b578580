/*
 * Profile update body nesting a UserExperience object beside three required ids.
 */
package com.app.knimbusnewapp.network.request

data class UpdateUserProfileRequest(
    val orgId: String,
    val loginId: String,
    val deviceId: String,
    val userExperience: UserExperience
)
