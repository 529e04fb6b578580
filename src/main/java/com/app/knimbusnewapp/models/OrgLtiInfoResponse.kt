/*
 * Gson maps a JSON reply into a status code and message plus a list of LTI configurations, each
 * with an endpoint, domain pattern, consumer credentials, enabled flag and timestamps.
 */
package com.app.knimbusnewapp.models

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a missing JSON key or a no-argument construction leaves it
 * null.
 */
data class OrgLtiInfoResponse(
    @SerializedName("response")
    var response: Response? = null,
    @SerializedName("orgLtiInfoDTOList")
    var orgLtiInfoDTOList: ArrayList<OrgLtiInfoDTO>? = null
) {data class Response(
    @SerializedName("responseCode")
    var responseCode: Int? = null,
    @SerializedName("responseMessage")
    var responseMessage: String? = null
)
    /**
     * Dates stay as the Long values sent in JSON, with no conversion.
     */
    data class OrgLtiInfoDTO(
        @SerializedName("id")
        var id: Int? = null,
        @SerializedName("orgId")
        var orgId: String? = null,
        @SerializedName("ltiEndpoint")
        var ltiEndpoint: String? = null,
        @SerializedName("domainPattern")
        var domainPattern: String? = null,
        @SerializedName("consumerKey")
        var consumerKey: String? = null,
        @SerializedName("consumerSecret")
        var consumerSecret: String? = null,
        @SerializedName("isEnabled")
        var isEnabled: Boolean? = null,
        @SerializedName("createdDate")
        var createdDate: Long? = null,
        @SerializedName("updatedDate")
        var updatedDate: Long? = null
    )
}
