/*
 * Maps common response fields by JSON key with Gson: codes, paging and order counts, messages and
 * a nested Resp payload; open so other responses can extend it.
 */
package com.app.knimbusnewapp.models

import com.google.gson.annotations.SerializedName

open class BaseResponse {

    @SerializedName("responseCode")
   var responseCode: Int? = null

    @SerializedName("responseMessage")
    var responseMessage: String? = null

    @SerializedName("error_code")
    var errorCode: String? = null

    @SerializedName("page_no")
    var pageNo: Int? = null

    @SerializedName("total_pages")
    var totalPages: Int? = null

    @SerializedName("status_code")
    var statusCode: String? = null

    @SerializedName("total_orders")
    var totalOrders: Int? = null

    /**
     * If the JSON omits this key, the generic server-failure text stays, because Gson keeps field
     * initializers through the no-arg constructor; an explicit null overwrites it.
     */
    @SerializedName("status_message")
    var statusMessage: String? = "Unable to communicate to the server, please try again later"

    @SerializedName("api_error")
    var apiError: String? = "Unable to communicate to the server, please try again later"

    @SerializedName("response")
    var response: Resp? = null

    @SerializedName("error_message")
    var errorMessage: String? = "Unable to communicate to the server, please try again later"


}
