/*
 * Fetches an org's enabled LTI entries with one GET whose login, org and device ids travel as
 * query parameters.
 */
package com.app.knimbusnewapp.service

import com.app.knimbusnewapp.models.OrgLtiInfoResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface LtiService {

    @GET("getAllOrgLtiInfoEnabled")
    fun getAllOrgLtiInfoEnabled(
        @Query("loginId") loginId: String,
        @Query("orgId") orgId: String,
        @Query("deviceId") deviceId: String
    ): Call<OrgLtiInfoResponse>

}
