/*
 * Gson fills one organization's user group from the JSON keys named in each @SerializedName. All
 * nine fields are nullable without defaults, so direct construction must pass every value.
 */
package com.app.knimbusnewapp.models

import com.google.gson.annotations.SerializedName

data class PaidUserGroupsByOrgId(
    @SerializedName("amount")
    var amount: Double?,
    @SerializedName("createdDate")
    var createdDate: Long?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("groupId")
    var groupId: Int?,
    @SerializedName("groupName")
    var groupName: String?,
    @SerializedName("modifiedDate")
    var modifiedDate: Long?,
    @SerializedName("orgId")
    var orgId: String?,
    @SerializedName("sectionCount")
    var sectionCount: Int?,
    @SerializedName("userCount")
    var userCount: Int?
)
