/*
 * Posts a GetAllSectionRequest to getAllSection and returns an unexecuted Call yielding
 * GetAllSectionsResponse.
 */
package com.app.knimbusnewapp.service

import com.app.knimbusnewapp.models.GetAllSectionsResponse
import com.app.knimbusnewapp.network.request.GetAllSectionRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface SectionService {

    @POST("getAllSection")
    fun getAllSectionsList(@Body getAllSectionRequest: GetAllSectionRequest): Call<GetAllSectionsResponse>

}
