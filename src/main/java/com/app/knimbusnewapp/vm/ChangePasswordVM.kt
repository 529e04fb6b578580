/*
 * Sends a change-password request through a Retrofit service and reduces the outcome to one
 * boolean passed to the caller's callback.
 */
package com.app.knimbusnewapp.vm

import com.app.knimbusnewapp.models.ChangePasswordResponse
import com.app.knimbusnewapp.network.ApiManager
import com.app.knimbusnewapp.network.request.ChangePasswordRequest
import com.app.knimbusnewapp.service.ProfileService
import com.app.knimbusnewapp.vm.base.BaseVM
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangePasswordVM : BaseVM() {

    fun callChangePasswordAPI(changePasswordRequest: ChangePasswordRequest, response: (isSuccess: Boolean) -> Unit) {
        // A new service proxy is built on every call, and enqueue runs the request asynchronously,
        // so response is invoked after this method returns.
        val mService = ApiManager.getRetroFit().create(ProfileService::class.java)
        val responseBodyCall = mService.changePassword(changePasswordRequest)
        responseBodyCall.enqueue(object : Callback<ChangePasswordResponse> {
            override fun onResponse(call: Call<ChangePasswordResponse>, httpResponse: Response<ChangePasswordResponse>) {
                // Only the success code counts as success. Retrofit gives a null body for non-2xx
                // codes, so those report false.
                if (httpResponse.body()?.response?.responseCode == 100) {
                    response(true)
                } else {
                    response(false)
                }
            }

            // Network and conversion failures end here and report false, just like a rejected
            // change, so the caller cannot tell them apart.
            override fun onFailure(call: Call<ChangePasswordResponse>, t: Throwable) {
                response(false)
            }

        })
    }
    
}
