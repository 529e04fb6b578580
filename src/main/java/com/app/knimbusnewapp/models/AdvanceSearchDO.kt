/*
 * Carries advanced-search criteria: content items, connector ids and names, selected tab, and from
 * and to strings, all Serializable together.
 */
package com.app.knimbusnewapp.models

import java.io.Serializable

data class AdvanceSearchDO (
    var contentItems: ContentItems = ContentItems(),
    var connectorIds: ArrayList<String>? = ArrayList(),
    var connectorNames: ArrayList<String>? = ArrayList(),
    var selectedTab: String? = null,
    var from: String? = null,
    var to: String? = null
):Serializable
