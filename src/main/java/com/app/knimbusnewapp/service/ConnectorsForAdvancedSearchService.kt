/*
 * Fetches the connectors for advanced search; libId is sent as the libraryId query parameter of a
 * GET.
 */
package com.app.knimbusnewapp.service

import com.app.knimbusnewapp.models.ConnectorsForAdvanceSearchResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ConnectorsForAdvancedSearchService {

    @GET("getConnectorsForAdvancedSearch")
    fun getConnectorsForAdvancedSearch(
        @Query("libraryId") libId: String
    ): Call<ConnectorsForAdvanceSearchResponse>
}
