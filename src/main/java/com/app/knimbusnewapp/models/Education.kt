/*
 * Holds an education record; years are strings and all fields default to null.
 */
package com.app.knimbusnewapp.models

data class Education (
    var eduToYr: String? = null,
    var eduFromYr: String? = null,
    var institutionName: String? = null,
    var degree: String? = null
)
