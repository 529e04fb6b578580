/*
 * Holds one section's ids, name, description, image references, dates, sequence and document
 * count, all nullable; createdDate is a Long while modifiedDate is a String.
 */
package com.app.knimbusnewapp.models

data class SectionDO(
    var sectionId: String? = null,
    var orgId: String? = null,
    var sectionName: String? = null,
    var sectionDesc: String? = null,
    var sectionCoverImage: String? = null,
    var sectionLogo: String? = null,
    var modifiedDate: String? = null,
    var createdDate: Long? = null,
    var sequence: Int? = null,
    var docCount: Int? = null,
)
