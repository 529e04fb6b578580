/*
 * Groups organisation, login and device identifiers for a section-listing request.
 */
package com.app.knimbusnewapp.network.request

data class GetAllSectionRequest(val orgId:String,val loginId:String,val deviceId:String)
