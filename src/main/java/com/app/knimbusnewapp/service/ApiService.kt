/*
 * Retrofit endpoints for logging, logout and caller-chosen JSON requests. addLogging exists in two
 * forms posting to the same path: a suspend function that returns a parsed BaseResponse, and a
 * Call that yields the raw body without parsing it.
 */
package com.app.knimbusnewapp.service

import com.app.knimbusnewapp.models.BaseResponse
import com.app.knimbusnewapp.network.request.IDPLogoutRequest
import com.app.knimbusnewapp.network.request.LoggingRequest
import com.app.knimbusnewapp.network.request.LogoutRequest

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface ApiService {

    @POST("addLogging")
    suspend fun addLogging(@Body loggingRequest: LoggingRequest): BaseResponse

    @POST("addLogging")
    fun addLoggingJava(@Body loggingRequest: LoggingRequest): Call<ResponseBody>

    @POST("externalIDPLogout")
    fun externalIDPLogoutJava(@Body request: IDPLogoutRequest): Call<okhttp3.ResponseBody>

    @POST("logout")
    fun logoutJava(@Body request: LogoutRequest): Call<okhttp3.ResponseBody>

    /**
     * Callers pick the endpoint and supply a prebuilt body. Retrofit URL-encodes the path value,
     * so a slash in dynamicEndpoint is escaped instead of adding a path level.
     */
    @POST("{dynamicEndpoint}")
    fun sendPostJsonRequest(
        @Path("dynamicEndpoint") dynamicEndpoint: String,
        @Body requestBody: RequestBody
    ): Call<ResponseBody>

    @GET
    fun sendGetJsonRequest(@Url dynamicEndpoint: String): Call<ResponseBody>
}
