/*
 * Mutable pair of nullable strings that both default to null, so it can be built with no
 * arguments.
 */
package com.app.knimbusnewapp.models

data class IntegrationServers(
    var loginUrl: String? = null,
    var authType: String? = null
)
