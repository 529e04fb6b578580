/*
 * Holds the change-password reply as one Response value under the key response.
 */
package com.app.knimbusnewapp.models

data class ChangePasswordResponse(
    val response: Response,
)
