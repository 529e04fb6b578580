/*
 * Bundles optional credentials, tokens and device data for a login-status request.
 */
package com.app.knimbusnewapp.network.request

/**
 * Every field defaults to null except backgroundLoginStatus, which defaults to the string "true",
 * not a Boolean.
 */
data class GetLoginStatusRequest(
                                 val orgId:String?=null,
                                 val email: String?=null,
                                 val deviceId: String?=null,
                                 val password: String?=null,
                                 val accessToken:String?=null,
                                 val refreshToken:String?=null,
                                 val fcmToken: String? = null,
                                 val backgroundLoginStatus:String? = "true",
                                 )
