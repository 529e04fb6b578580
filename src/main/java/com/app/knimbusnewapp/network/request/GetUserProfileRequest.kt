/*
 * Groups organisation, login and device identifiers for a user-profile request.
 */
package com.app.knimbusnewapp.network.request

data class GetUserProfileRequest(val orgId:String,val loginId:String,val deviceId:String)
