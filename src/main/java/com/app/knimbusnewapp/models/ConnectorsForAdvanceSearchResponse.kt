/*
 * Holds the JSON body of a connector listing for advanced search, filled by Gson through the
 * @SerializedName keys: two connector lists, avlConnectors and selConnectors, and a Response
 * status record.
 */
package com.app.knimbusnewapp.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor for Gson; keys absent
 * from the JSON stay null, and a null in an array becomes a null element.
 */
data class ConnectorsForAdvanceSearchResponse(
    @SerializedName("avlConnectors")
    var avlConnectors: ArrayList<Connector?>? = null,
    @SerializedName("response")
    var response: Response? = null,
    @SerializedName("selConnectors")
    var selConnectors: ArrayList<Connector?>? = null
) {
    /**
     * Gson reads the Any fields into generic shapes, such as a LinkedTreeMap for an object or a
     * Double for a number, so 5 arrives as 5.0.
     */
    data class Connector(
        @SerializedName("accessCategory")
        var accessCategory: String? = null,
        @SerializedName("connectorId")
        var connectorId: String? = null,
        @SerializedName("connectorName")
        var connectorName: String? = null,
        @SerializedName("connectorType")
        var connectorType: String? = null,
        @SerializedName("contentTypeCategory")
        var contentTypeCategory: String? = null,
        @SerializedName("createdBy")
        var createdBy: String? = null,
        @SerializedName("createdDate")
        var createdDate: Long? = null,
        @SerializedName("displayName")
        var displayName: String? = null,
        @SerializedName("domainUrl")
        var domainUrl: String? = null,
        @SerializedName("logo")
        var logo: String? = null,
        @SerializedName("modifiedBy")
        var modifiedBy: String? = null,
        @SerializedName("modifiedDate")
        var modifiedDate: String? = null,
        @SerializedName("multipleSubDomainUrl")
        var multipleSubDomainUrl: Any? = null,
        @SerializedName("nginxConfig")
        var nginxConfig: Any? = null,
        @SerializedName("publisherId")
        var publisherId: Any? = null,
        @SerializedName("raAuthLevel")
        var raAuthLevel: String? = null,
        @SerializedName("searchUrl")
        var searchUrl: String? = null,
        @SerializedName("status")
        var status: String? = null
    )

    /**
     * A body without responseCode leaves it null rather than 0, so comparisons on the code must
     * handle null.
     */
    data class Response(
        @SerializedName("responseCode")
        var responseCode: Int? = null,
        @SerializedName("responseMessage")
        var responseMessage: String? = null
    )
}
