/*
 * Order body for one group; all four fields are required and non-null.
 */
package com.app.knimbusnewapp.network.request

data class PlaceOrderRequest(
    val orgId: String,
    val loginId: String,
    val deviceId: String,
    val groupId: Int
)
