/*
 * Retrofit endpoints for paid content and checkout. Three lookups reuse GetUserProfileRequest as
 * their body, while placing an order and verifying a payment each have their own request type.
 * Every call is returned unexecuted for the caller to run.
 */
package com.app.knimbusnewapp.service

import com.app.knimbusnewapp.models.GetPaidSectionResponse
import com.app.knimbusnewapp.models.GetPaidUserGroupsByOrgIdResponse
import com.app.knimbusnewapp.models.GetUserGroupResponse
import com.app.knimbusnewapp.models.PlaceOrderResponse
import com.app.knimbusnewapp.models.VerifyPaymentResponse
import com.app.knimbusnewapp.network.request.GetUserProfileRequest
import com.app.knimbusnewapp.network.request.PlaceOrderRequest
import com.app.knimbusnewapp.network.request.VerifyPaymentRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface OrgPaidService {

    @POST("getPaidSections")
    fun getPaidSections(@Body getUserProfileRequest: GetUserProfileRequest): Call<GetPaidSectionResponse>

    @POST("getUserGroups")
    fun getUserGroup(@Body getUserProfileRequest: GetUserProfileRequest): Call<GetUserGroupResponse>

    @POST("placeOrder")
    fun placeOrder(@Body placeOrderRequest: PlaceOrderRequest): Call<PlaceOrderResponse>

    /**
     * The body carries the Razorpay order id, payment id and signature together with the org,
     * login and device ids, and every field is required.
     */
    @POST("verifyPayment")
    fun verifyPayment(@Body verifyPaymentRequest: VerifyPaymentRequest): Call<VerifyPaymentResponse>

    /**
     * Uses the same profile request body as the other lookups and returns the paid user groups for
     * the org.
     */
    @POST("getPaidUserGroupsByOrgId")
    fun getPaidUserGroupsByOrgId(@Body getUserProfileRequest: GetUserProfileRequest):
            Call<GetPaidUserGroupsByOrgIdResponse>

}
