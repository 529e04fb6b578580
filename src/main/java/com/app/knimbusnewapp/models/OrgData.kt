/*
 * Carries an organization's name, library id, logos, library URL, color themes and library expiry,
 * all nullable and null by default so absent fields stay unset.
 */
package com.app.knimbusnewapp.models

data class OrgData(
    var orgName:String?=null,
    var libraryId:String?=null,
    var logo:String?=null,
    var largeLogo: String? = null,
    var libUrl:String?=null,
    var colorTheme:String?=null,
    var lightColorTheme:String? = null,
    var libExpiryDate: Long? = null

)
