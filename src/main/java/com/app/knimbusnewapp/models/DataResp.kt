/*
 * Carries profile, organisation and login fields as mutable nullable properties, all defaulting to
 * null, so a record may leave any of them unset.
 */
package com.app.knimbusnewapp.models

data class DataResp (
    var libraryId: String? = null,
    var orgId: String? = null,
    var profilePic: String? = null,
    var orgName: String? = null,
    var userName: String? = null,
    var email: String? = null,
    var contactNos: String? = null,
    var loginId: String? = null,
    var isPwdResetOnFirstLogin: Boolean? = null,
    var pwdResetDate: Long? = null,
    var consortiumIds: List<String>? = null
)
