/*
 * Loads the premium groups a user can see and drives the purchase of a group. Construction starts
 * a chain of three requests (paid sections, then user groups, then paid groups for the
 * organisation), and each request starts only after the one before it returns response code 100.
 * The two earlier responses are kept in fields, and the last step uses them to sort each group
 * into purchased, paid or no access before posting the list to observers. The progress flag stays
 * on across the whole chain and is cleared by whichever step ends it. A verified payment runs the
 * chain again so the list shows the new purchase.
 */
package com.app.knimbusnewapp.vm

import androidx.lifecycle.MutableLiveData
import com.app.knimbusnewapp.models.GetPaidSectionResponse
import com.app.knimbusnewapp.models.GetPaidUserGroupsByOrgIdDO
import com.app.knimbusnewapp.models.GetPaidUserGroupsByOrgIdResponse
import com.app.knimbusnewapp.models.GetUserGroupResponse
import com.app.knimbusnewapp.models.PaidUserGroupsByOrgId
import com.app.knimbusnewapp.models.PlaceOrderResponse
import com.app.knimbusnewapp.models.PremiumActionEnum
import com.app.knimbusnewapp.models.SectionDO
import com.app.knimbusnewapp.models.VerifyPaymentResponse
import com.app.knimbusnewapp.network.ApiManager
import com.app.knimbusnewapp.network.request.GetUserProfileRequest
import com.app.knimbusnewapp.network.request.PlaceOrderRequest
import com.app.knimbusnewapp.network.request.VerifyPaymentRequest
import com.app.knimbusnewapp.service.OrgPaidService
import com.app.knimbusnewapp.service.PreferenceManager
import com.app.knimbusnewapp.util.MyApplication
import com.app.knimbusnewapp.vm.base.BaseVM
import com.razorpay.PaymentData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PremiumContentVM : BaseVM() {
    private val preference = PreferenceManager(MyApplication.getAppContext())
    var userDetails: HashMap<String, String> = preference.userDetailsData
    /**
     * Built once from the stored user details when the object is created, so reassigning
     * userDetails later does not change the identifiers sent by any request; a missing key falls
     * back to an empty value instead of failing.
     */
    val getUserProfileRequest = GetUserProfileRequest(userDetails["orgId"] ?: "", userDetails["loginId"] ?: "", userDetails["deviceID"] ?: "")
    val service: OrgPaidService = ApiManager.getRetroFit().create(OrgPaidService::class.java)
    /**
     * Receives only the final, filtered list from the last step of the chain; groups that
     * getDisplayItem drops never appear here.
     */
    val getPaidUserGroupsByOrgIdList: MutableLiveData<ArrayList<GetPaidUserGroupsByOrgIdDO>> =
        MutableLiveData()

    /**
     * Held only as a record of the last successful first step; the paid section ids themselves go
     * to preferences.
     */
    private var paidSectionResponse: GetPaidSectionResponse? = null
    /**
     * Null until the second step succeeds; getSection and all the classification helpers read it
     * and treat null as "no access" or "no section".
     */
    private var userGroupResponse: GetUserGroupResponse? = null

    /**
     * Turns progress on before the chain starts; success handlers leave it on and pass control to
     * the next step, so only a failure or the final step turns it off.
     */
    init {
        isProgressbarShow().postValue(true)
        getPaidSection()
    }

    //sections api
    private fun getPaidSection() {
        // A code of 100 is the only success case. The paid section ids are saved to preferences
        // before the next step starts.
        service.getPaidSections(getUserProfileRequest).enqueue(object : Callback<GetPaidSectionResponse> {
            override fun onResponse(call: Call<GetPaidSectionResponse>, response: Response<GetPaidSectionResponse>) {
                val res = response.body()
                if (res != null && res.response.responseCode == 100) {
                    preference.paidSectionIds = res.paidSectionIds
                    paidSectionResponse = res
                    getUserGroup()
                } else {
                    if (res?.response != null) {
                        getToastMsg().postValue(res.response.responseMessage)
                    } else {
                        getToastMsg().postValue("Something went wrong!")
                    }
                    // Cleared only on this branch, because on success the next step still owns the
                    // progress indicator.
                    isProgressbarShow().postValue(false)
                }
            }

            override fun onFailure(call: Call<GetPaidSectionResponse>, t: Throwable) {
                getToastMsg().postValue("Something went wrong!")
                isProgressbarShow().postValue(false)
            }
        })
    }

    //groups api
    private fun getUserGroup() {
        service.getUserGroup(getUserProfileRequest).enqueue(object : Callback<GetUserGroupResponse> {
            override fun onResponse(call: Call<GetUserGroupResponse>, response: Response<GetUserGroupResponse>) {
                val res = response.body()
                if (res != null && res.response.responseCode == 100) {
                    userGroupResponse = res
                    // Starts the last step only after userGroupResponse is set, because
                    // classifying the paid groups needs it.
                    getPaidUserGroupsByOrgId()
                } else {
                    if (res?.response != null) {
                        getToastMsg().postValue(res.response.responseMessage)
                    } else {
                        getToastMsg().postValue("Something went wrong!")
                    }
                    isProgressbarShow().postValue(false)
                }
            }

            override fun onFailure(call: Call<GetUserGroupResponse>, t: Throwable) {
                getToastMsg().postValue("Something went wrong!")
                isProgressbarShow().postValue(false)
            }
        })
    }

    //get All paid groups
    private fun getPaidUserGroupsByOrgId() {
        service.getPaidUserGroupsByOrgId(getUserProfileRequest).enqueue(object : Callback<GetPaidUserGroupsByOrgIdResponse> {
            override fun onResponse(call: Call<GetPaidUserGroupsByOrgIdResponse>, response: Response<GetPaidUserGroupsByOrgIdResponse>) {
                val res = response.body()
                if (res != null && res.response.responseCode == 100) {
                    val getPaidUserGroupsByOrgIdDOList = arrayListOf<GetPaidUserGroupsByOrgIdDO>()
                    // Each group is classified, and any null result from getDisplayItem is
                    // skipped, so the posted list can be shorter than the server's list.
                    res.paidUserGroupsByOrgId.forEach {
                        getDisplayItem(it)?.let { getAllPaidUserGroupsByOrgIdDO ->
                            getPaidUserGroupsByOrgIdDOList.add(getAllPaidUserGroupsByOrgIdDO)
                        }
                    }
                    getPaidUserGroupsByOrgIdList.postValue(getPaidUserGroupsByOrgIdDOList)
                } else {
                    if (res?.response != null) {
                        getToastMsg().postValue(res.response.responseMessage)
                    } else {
                        getToastMsg().postValue("Something went wrong!")
                    }
                }
                // As the last step of the chain, this clears progress on both the success and the
                // error branch.
                isProgressbarShow().postValue(false)
            }

            override fun onFailure(call: Call<GetPaidUserGroupsByOrgIdResponse>, t: Throwable) {
                getToastMsg().postValue("Something went wrong!")
                isProgressbarShow().postValue(false)
            }
        })
    }

    /**
     * Reuses the identifiers from the profile request and adds the chosen group id. The caller's
     * onSuccess runs only when the response code is 100; any other outcome shows a toast instead.
     */
    fun placeOrder(groupId: Int, onSuccess: (PlaceOrderResponse) -> Unit) {
        isProgressbarShow().postValue(true)
        service.placeOrder(
            PlaceOrderRequest(
                getUserProfileRequest.orgId,
                getUserProfileRequest.loginId,
                getUserProfileRequest.deviceId,
                groupId
            )
        ).enqueue(object : Callback<PlaceOrderResponse> {
            override fun onResponse(call: Call<PlaceOrderResponse>, response: Response<PlaceOrderResponse>) {
                if (response.body()?.response?.responseCode == 100) {
                    // Safe here because the safe-call chain above can only equal 100 when the body
                    // is non-null.
                    onSuccess.invoke(response.body()!!)
                } else {
                    getToastMsg().postValue(response.body()?.response?.responseMessage ?: "Something went wrong!")
                }
                isProgressbarShow().postValue(false)
            }

            override fun onFailure(call: Call<PlaceOrderResponse>, t: Throwable) {
                getToastMsg().postValue("Something went wrong!")
                isProgressbarShow().postValue(false)
            }
        })
    }

    /**
     * Sends the order id, payment id and signature from the Razorpay result to the server. On
     * success it reruns the whole chain from the first step rather than clearing progress itself,
     * so the indicator stays on until the refreshed list is posted.
     */
    fun verifyPayment(paymentData: PaymentData) {
        isProgressbarShow().postValue(true)
        service.verifyPayment(
            VerifyPaymentRequest(
                getUserProfileRequest.orgId,
                getUserProfileRequest.loginId,
                getUserProfileRequest.deviceId,
                paymentData.orderId,
                paymentData.paymentId,
                paymentData.signature
            )
        ).enqueue(object : Callback<VerifyPaymentResponse> {
            override fun onResponse(call: Call<VerifyPaymentResponse>, response: Response<VerifyPaymentResponse>) {
                val res = response.body()
                if (res != null && res.response.responseCode == 100) {
                    getPaidSection()
                } else {
                    if (res?.response != null) {
                        getToastMsg().postValue(res.response.responseMessage)
                    } else {
                        getToastMsg().postValue("Payment Verification Failed")
                    }
                    isProgressbarShow().postValue(false)
                }
            }

            override fun onFailure(call: Call<VerifyPaymentResponse>, t: Throwable) {
                getToastMsg().postValue("Payment Verification Failed")
                isProgressbarShow().postValue(false)
            }
        })
    }

    /**
     * Returns the section for the first section id mapped to groupId. For example, if group 7 maps
     * to [a, b], the result is the entry in the stored section list whose id equals a. The result
     * is null when user groups have not loaded, the group is not in the map, the first id is null,
     * or no stored section matches that id.
     */
    fun getSection(groupId: Int?): SectionDO? {
        val allSectionsList = preference.allSectionsList
        return if (userGroupResponse != null && userGroupResponse!!.userGroupSectionsData.containsKey(groupId)) {
            val sectionId = userGroupResponse?.userGroupSectionsData?.get(groupId)?.get(0)
            if (sectionId != null) {
                allSectionsList?.find { it.sectionId == sectionId }
            } else null
        } else null
    }

    private fun getDisplayItem(paidUserGroupsByOrgId: PaidUserGroupsByOrgId): GetPaidUserGroupsByOrgIdDO? {
        // The order matters: isPurchased also requires the group to be paid, so testing isPaid
        // first would label every purchased group as paid.
        return when {
            isPurchased(paidUserGroupsByOrgId) -> {
                getDisplayDO(paidUserGroupsByOrgId, PremiumActionEnum.PURCHASED)
            }

            isPaid(paidUserGroupsByOrgId) -> {
                getDisplayDO(paidUserGroupsByOrgId, PremiumActionEnum.PAID)
            }

            else -> {
                getDisplayDO(paidUserGroupsByOrgId, PremiumActionEnum.NO_ACCESS)
            }
        }
    }

    /**
     * NO_ACCESS items are always kept. PURCHASED and PAID items are kept only when the group's
     * first mapped section id is present and non-empty, which is the same first entry that
     * getSection reads later; otherwise the item is dropped.
     */
    private fun getDisplayDO(paidUserGroupsByOrgId: PaidUserGroupsByOrgId, actionEnum: PremiumActionEnum): GetPaidUserGroupsByOrgIdDO? {
        return when (actionEnum) {
            PremiumActionEnum.NO_ACCESS -> {
                GetPaidUserGroupsByOrgIdDO(paidUserGroupsByOrgId, PremiumActionEnum.NO_ACCESS)
            }

            else -> {
                if (userGroupResponse != null && userGroupResponse!!.userGroupSectionsData.keys.contains(paidUserGroupsByOrgId.groupId)
                    && !userGroupResponse!!.userGroupSectionsData[paidUserGroupsByOrgId.groupId]?.firstOrNull()
                        .isNullOrEmpty()
                ) {
                    GetPaidUserGroupsByOrgIdDO(paidUserGroupsByOrgId, actionEnum)
                } else null
            }
        }
    }

    /**
     * True only when the group appears in both the purchased and the paid id lists. For example, a
     * group in the purchased list but missing from the paid list fails both this test and isPaid,
     * so it ends up as NO_ACCESS.
     */
    private fun isPurchased(paidUserGroupsByOrgId: PaidUserGroupsByOrgId): Boolean {
        return userGroupResponse != null
                && userGroupResponse!!.purchasedUserGroupIds.contains(paidUserGroupsByOrgId.groupId)
                && userGroupResponse!!.paidUserGroupIds.contains(paidUserGroupsByOrgId.groupId)
    }

    private fun isPaid(paidUserGroupsByOrgId: PaidUserGroupsByOrgId): Boolean {
        // Returns false while userGroupResponse is still null.
        return userGroupResponse?.paidUserGroupIds?.contains(paidUserGroupsByOrgId.groupId) ?: false
    }
}
