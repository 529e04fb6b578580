/*
 * Holds organisation, login, device and password fields for a password-change request.
 */
package com.app.knimbusnewapp.network.request

data class ChangePasswordRequest(val orgId:String, val loginId:String,val deviceId:String, val password:String)
