/*
 * Mutable record of login, role, organisation and profile strings, all defaulting to null, so any
 * subset can be passed by name.
 */
package com.app.knimbusnewapp.models

data class UserDetail(
    var loginId: String? = null,
    var role: String? = null,
    var libraryId: String? = null,
    var password: String? = null,
    var orgId: String? = null,
    var userName: String? = null,
    var email: String? = null,
    var topicOfInterest: String? = null,
    var createdBy: String? = null,
    var modifiedBy: String? = null
)
