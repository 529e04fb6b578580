/*
 * Wraps one nullable field-of-study name in a data class.
 */
package com.app.knimbusnewapp.models

data class FieldOfStudies(
    var studySub:String?=null
)
