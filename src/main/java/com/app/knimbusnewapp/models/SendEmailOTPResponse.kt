/*
 * Gson fills these nullable fields from a JSON reply, and callers then use isSuccess and getMsg
 * instead of reading one field, because the success code and the message may sit in the nested
 * response object or at top level. The three message fields start with a fallback text that stays
 * unless the JSON carries that key.
 */
package com.app.knimbusnewapp.models

import com.app.knimbusnewapp.network.APIResponseCodeEnum
import com.google.gson.annotations.SerializedName

class SendEmailOTPResponse {
    @SerializedName("error_code")
    var errorCode: String? = null

    @SerializedName("status_message")
    var statusMessage: String? = "Unable to communicate to the server, please try again later"

    @SerializedName("status_code")
    var statusCode: String? = null

    @SerializedName("api_error")
    var apiError: String? = "Unable to communicate to the server, please try again later"

    @SerializedName("error_message")
    var errorMessage: String? = "Unable to communicate to the server, please try again later"

    @SerializedName("responseCode")
    var responseCode: Int? = null

    @SerializedName("responseMessage")
    var responseMessage: String? = null

    @SerializedName("response")
    var response: Respo? = null

    @SerializedName("page_no")
    var pageNo: Int? = null

    @SerializedName("total_pages")
    var totalPages: Int? = null

    @SerializedName("total_orders")
    var totalOrders: Int? = null

    fun isSuccess(): Boolean {
        // Stops at the first match: nested responseCode against SUCCESS, then statusCode and
        // top-level responseCode against STATUS_SUCCESS, then responseCode against SUCCESS.
        var isSuccess = response?.responseCode == APIResponseCodeEnum.SUCCESS.key
        if (!isSuccess) isSuccess = statusCode?.toInt() == APIResponseCodeEnum.STATUS_SUCCESS.key
        if (!isSuccess) isSuccess = responseCode == APIResponseCodeEnum.STATUS_SUCCESS.key
        if (!isSuccess) isSuccess = responseCode == APIResponseCodeEnum.SUCCESS.key
        return isSuccess
    }

    fun getMsg(): String {
        // Nested message first, then top-level, then errorMessage, which still holds the fallback
        // unless the JSON set it.
        if (response?.responseMessage != null) return response!!.responseMessage!!
        if (responseMessage != null) return responseMessage!!
        if (errorMessage != null) return errorMessage!!
        return "Unable to communicate to the server, please try again later"
    }

    val isLast: Boolean
        get() {
            // Also true when both are null, so a reply without paging counts as the last page.
            return pageNo == totalPages
        }
}
