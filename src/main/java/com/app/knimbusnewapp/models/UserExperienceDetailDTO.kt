/*
 * Groups profile and organisation DTOs, both nullable, with a required library-info DTO.
 */
package com.app.knimbusnewapp.models

data class UserExperienceDetailDTO(
    val userProfileDTO: UserProfileDTO?,
    val organizationDTO: OrganizationDTO?,
    val elibraryInfoDTO: ElibraryInfoDTO
)
