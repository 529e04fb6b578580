/*
 * Carries an organization's pre-login settings, id and integration servers with a response status;
 * every field defaults to null, so any subset can be supplied.
 */
package com.app.knimbusnewapp.models

data class ValidatePreLoginResponse(
    var orgRemoteAccess: Boolean? = null,
    var gcEnabled: Boolean? = null,
    var orgId: String? = null,
    var msEnabled: Boolean? = null,
    var zdEnabled: Boolean? = null,
    var is2FAEnabled: Boolean? = null,
    var integrationServers: List<IntegrationServers>? = null,
    val response: Response? = null
)
