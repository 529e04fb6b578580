/*
 * Describes one work-history entry; all fields default to null, and only jobTitle can be
 * reassigned.
 */
package com.app.knimbusnewapp.models

data class WorkExperience(
    var jobTitle: String? = null,
    val workExpFromYr: String? = null,
    val companyName: String? = null,
    val workExpToYr: String? = null
)
