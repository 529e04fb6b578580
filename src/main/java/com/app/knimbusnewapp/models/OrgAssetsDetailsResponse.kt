/*
 * Pairs optional organization data, replaceable after construction, with an optional response;
 * both default to null.
 */
package com.app.knimbusnewapp.models

data class OrgAssetsDetailsResponse(
    var data: OrgData? = null,
    val response: Response? = null)
