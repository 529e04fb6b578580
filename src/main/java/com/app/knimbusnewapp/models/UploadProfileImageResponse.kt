/*
 * Pairs a Response with the path string of an uploaded profile image.
 */
package com.app.knimbusnewapp.models

data class UploadProfileImageResponse(
    val response: Response,
    val imgPath: String
)
