/*
 * Holds one e-library's branding, organisation link, status, subscription and audit fields as a
 * mutable data class with no logic.
 */
package com.app.knimbusnewapp.models

/**
 * Every property is nullable and defaults to null, so a no-argument instance is valid and any
 * field may be absent; expiry is kept twice, as text and as a Long.
 */
data class ElibraryInfoDTO(
    var libraryId: String? = null,
    var eLibCoverImage: String? = null,
    var eLibLogo: String? = null,
    var eLibUrl: String? = null,
    var eLibTabsColorScheme: String? = null,
    var orgName: String? = null,
    var orgId: String? = null,
    var expDateString: String? = null,
    var isVerified: Boolean? = null,
    var isPaid:Boolean? = null,
    var isSelfRegnAllowed:Boolean? = null,
    var subscriptionExpiryDate:Long? = null,
    var eLibStatus: String? = null,
    var eLibCollectionType: String? =null,
    var eLibRegistrationDomain: String? =null,
    var createdBy: String? = null,
    var createdDate: Long? = null,
    var modifiedBy: String? = null,
    var modifiedDate: Long? = null,
    var eLibLogoLarge: String? = null,
    var newLibUrl: String?= null,
    var eLibCustomFields: String? =null
)
