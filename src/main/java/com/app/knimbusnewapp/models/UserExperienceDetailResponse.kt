/*
 * Pairs an optional user experience detail payload with a required response status.
 */
package com.app.knimbusnewapp.models

data class UserExperienceDetailResponse(
    val userExperienceDetailDTO: UserExperienceDetailDTO?,
    val response: Response
)
