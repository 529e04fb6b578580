/*
 * Retrofit contract for the sign-in steps. Every method returns an unexecuted Call, so nothing is
 * sent until the caller runs execute or enqueue. Each call maps the JSON reply to its own response
 * model. Only getOrgAssetsDetails uses GET, passing orgId as a query parameter; the rest post a
 * request object as the body.
 */
package com.app.knimbusnewapp.service

import com.app.knimbusnewapp.models.LoginResponse
import com.app.knimbusnewapp.models.LoginStatusResponse
import com.app.knimbusnewapp.models.OrgAssetsDetailsResponse
import com.app.knimbusnewapp.models.SendEmailOTPResponse
import com.app.knimbusnewapp.models.ValidatePreLoginResponse
import com.app.knimbusnewapp.models.ValidateUserDetailsResponse
import com.app.knimbusnewapp.network.request.GetLoginStatusRequest
import com.app.knimbusnewapp.network.request.LoginRequest
import com.app.knimbusnewapp.network.request.SendEmailOTPRequest
import com.app.knimbusnewapp.network.request.ValidatePreLoginRequest
import com.app.knimbusnewapp.network.request.ValidateUserDetailsRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthService {

    @POST("loginStatus")
    fun getLoginStatus(@Body getLoginStatusRequest: GetLoginStatusRequest): Call<LoginStatusResponse>

    @GET("getOrgAssetsDetails")
    fun getOrgAssetsDetails(
        @Query("orgId") orgId: String
    ): Call<OrgAssetsDetailsResponse>

    @POST("login")
    fun login(
        @Body loginRequest: LoginRequest
    ): Call<LoginResponse>

    /**
     * Send and resend take the same request type, so the object built for the first send can be
     * passed again for a resend.
     */
    @POST("sendEmailOTP")
    fun sendEmailOTP(
        @Body request: SendEmailOTPRequest
    ): Call<SendEmailOTPResponse>

    @POST("resendEmailOTP")
    fun resendEmailOTP(
        @Body request: SendEmailOTPRequest
    ): Call<SendEmailOTPResponse>

    /**
     * The request's callFrom is "login" unless the caller sets another value.
     */
    @POST("validateUserDetail")
    fun validateUserDetail(@Body validateUserDetailsRequest: ValidateUserDetailsRequest): Call<ValidateUserDetailsResponse>

    @POST("validatePreLogin")
    fun validatePreLogin(@Body validatePreLoginRequest: ValidatePreLoginRequest): Call<ValidatePreLoginResponse>

}
