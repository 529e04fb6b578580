/*
 * Wraps one UserProfileDTO so it travels as a nested request object.
 */
package com.app.knimbusnewapp.network.request

import com.app.knimbusnewapp.models.UserProfileDTO

data class UserExperience(val userProfileDTO: UserProfileDTO)
