/*
 * Bundles a login's user, organisation and account fields into one mutable data class that only
 * holds values and adds no methods of its own.
 */
package com.app.knimbusnewapp.models

/**
 * Every field has a default, so an empty instance can be built; all are nullable except
 * isFederatedSearchEnabled, which defaults to false, and productIds, which defaults to an empty
 * list.
 */
data class LoginStatusModel(
    var loginId: String? = null,
    var libraryId: String? = null,
    var orgId: String? = null,
    var userName: String? = null,
    var consortiumIds: List<String>? = null,
    var contactNos: String? = null,
    var email: String? = null,
    var designation: String? = null,
    var nationality: String? = null,
    var profilePic: String? = null,
    var orgName: String? = null,
    var department: String? = null,
    var staffId: String? = null,
    var fcmToken: String? = null,
    var loginType: String? = null,
    var libraryUrl: String? = null,
    var pwdResetDate: Long? = null,
    var isPwdResetOnFirstLogin: Boolean? = null,
    var eLibCustomFields: String? = null,
    var eLibCustomLabelFields: String? = null,
    var modifiedDate: Long? = null,
    var isFederatedSearchEnabled: Boolean = false,
    var sectionFilters: List<SectionFilter>? = null,
    var productIds: List<Int> = arrayListOf()
)
