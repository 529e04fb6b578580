/*
 * Mutable record of a field name, its display name, timestamps and an enabled flag, each
 * defaulting to null.
 */
package com.app.knimbusnewapp.models

data class SectionFilter(
    var id: Int? = null,
    var orgId: String? = null,
    var fieldName: String? = null,
    var fieldDisplayName: String? = null,
    var createdDate: Long? = null,
    var modifiedDate: Long? = null,
    var isEnabled: Boolean? = null,
)
