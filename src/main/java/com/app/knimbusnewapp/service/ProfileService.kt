/*
 * Retrofit contract for the user's profile. Reading and updating experience details both map to
 * UserExperienceDetailResponse. Password changes post to the resetUserPassword path, and the
 * profile picture goes up as a multipart upload. Each call is returned unexecuted.
 */
package com.app.knimbusnewapp.service

import com.app.knimbusnewapp.models.ChangePasswordResponse
import com.app.knimbusnewapp.models.UploadProfileImageResponse
import com.app.knimbusnewapp.models.UserExperienceDetailResponse
import com.app.knimbusnewapp.network.request.ChangePasswordRequest
import com.app.knimbusnewapp.network.request.GetUserProfileRequest
import com.app.knimbusnewapp.network.request.UpdateUserProfileRequest

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ProfileService {

    @POST("getUserExperienceDetails")
    fun getUserExperienceProfile(@Body getUserProfileRequest: GetUserProfileRequest): Call<UserExperienceDetailResponse>

    @POST("updateUserExperienceDetail")
    fun updateUserExperienceProfile(@Body updateUserProfileRequest: UpdateUserProfileRequest): Call<UserExperienceDetailResponse>

    @POST("resetUserPassword")
    fun changePassword(@Body changePasswordRequest: ChangePasswordRequest): Call<ChangePasswordResponse>

    @Multipart
    @POST("uploadImage")
    fun uploadProfileImage(
        @Part("orgId") orgId: RequestBody,
        @Part("loginId") loginId: RequestBody,
        @Part("deviceId") deviceId: RequestBody,
        @Part file: MultipartBody.Part
    ): Call<UploadProfileImageResponse>

}
