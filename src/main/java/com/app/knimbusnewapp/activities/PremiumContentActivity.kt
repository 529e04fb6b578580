/*
 * Lists premium content groups and reacts to a tap according to the group's action state: it
 * starts a payment, opens the section screen, or shows a no-access dialog. setVM observes the view
 * model's progress, toast and group-list LiveData, and the list is pushed into the adapter. For a
 * paid group, the view model places an order and its callback opens a Razorpay Checkout built from
 * that order. Because the activity implements PaymentResultWithDataListener, Razorpay reports the
 * result back here. A success passes PaymentData to the view model for verification, and an error
 * only shows a toast.
 */
package com.app.knimbusnewapp.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.knimbusnewapp.adapter.PremiumContentAdapter
import com.app.knimbusnewapp.databinding.ActivityPremiumContentBinding
import com.app.knimbusnewapp.fragments.dialogs.PremiumAlertDialog
import com.app.knimbusnewapp.models.PlaceOrderResponse
import com.app.knimbusnewapp.models.PremiumActionEnum
import com.app.knimbusnewapp.models.SectionDO
import com.app.knimbusnewapp.util.AppConstant
import com.app.knimbusnewapp.util.LoaderAnimation
import com.app.knimbusnewapp.util.showToast
import com.app.knimbusnewapp.vm.PremiumContentVM
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import org.json.JSONObject

class PremiumContentActivity : BaseActivity(), PaymentResultWithDataListener {

    private lateinit var binding: ActivityPremiumContentBinding
    private lateinit var progressBar: LoaderAnimation
    private val premiumContentVM: PremiumContentVM by viewModels()


    companion object {
        fun newInstance(context: Context) = Intent(context, PremiumContentActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPremiumContentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Preloads Checkout resources in onCreate, before any payment can be started.
        Checkout.preload(this)

        progressBar = LoaderAnimation(this, "")
        // The loader cannot be dismissed by the user; only the isProgressbarShow observer shows or
        // hides it.
        progressBar.cancelable = false

        initViews()
        setVM()
    }

    /**
     * Built as a property initializer, so it exists before initViews attaches it. For PAID, a null
     * groupId means no order is placed. For PURCHASED, a null section shows a toast, and any other
     * state does nothing.
     */
    private val premiumContentAdapter = PremiumContentAdapter { group ->
        when (group.premiumActionEnum) {
            PremiumActionEnum.PAID -> group.getPaidUserGroupsByOrgId.groupId?.let { onPaidClick(it) }
            PremiumActionEnum.PURCHASED -> {
                premiumContentVM.getSection(group.getPaidUserGroupsByOrgId.groupId)?.let {
                    startSectionScreen(it)
                } ?: run {
                    showToast(this, "No result(s) found!")
                }
            }
            PremiumActionEnum.NO_ACCESS -> PremiumAlertDialog().show(supportFragmentManager, "")
            else -> {}
        }
    }

    private fun startSectionScreen(it: SectionDO) {
        val intent = Intent(this, LibraryDescriptionActivity::class.java)
        // Passes the user identity from getUserProfileRequest together with the chosen section's
        // id, name and description, and marks the search origin as the section tab.
        intent.putExtra("orgId", premiumContentVM.getUserProfileRequest.orgId)
        intent.putExtra("loginId", premiumContentVM.getUserProfileRequest.loginId)
        intent.putExtra("deviceId", premiumContentVM.getUserProfileRequest.deviceId)
        intent.putExtra("searchedFrom", AppConstant.KEY_SECTION_TAB)
        intent.putExtra("sectionId", it.sectionId)
        intent.putExtra("title", it.sectionName)
        intent.putExtra("secDesc", it.sectionDesc)
        startActivity(intent)
    }

    private fun onPaidClick(groupId: Int) {
        // Payment starts only inside this callback, once the view model has received the order
        // response.
        premiumContentVM.placeOrder(groupId) { response ->
            startPayment(response)
        }
    }

    private fun startPayment(response: PlaceOrderResponse) {
        val activity: Activity = this
        val co = Checkout()

        // The checkout key comes from each order response rather than from a constant in the app.
        co.setKeyID(response.razorPayKey)
        try {
            val options = JSONObject()
            options.put("name", "Sample Store")
            options.put("description", "Premium Content")
            options.put("image", "https://cdn.razorpay.com/logos/IiQnxETikcJk84_medium.png")
            options.put("theme.color", "#3399cc")
            options.put("currency", "INR")
            options.put("order_id", response.razorPayOrderId)
            options.put("amount", response.orderAmount)

            val preFill = JSONObject()
            // If userDetails has no emailId, org.json's put with a null value leaves the email key
            // out of prefill.
            preFill.put("email", premiumContentVM.userDetails["emailId"])
            premiumContentVM.userDetails["contactNo"]?.let {
                // Prefix the Indian country code when the number lacks it
                val phone = if (it.startsWith("+91")) it else "+91$it"
                preFill.put("contact", phone)
            }

            options.put("prefill", preFill)
            co.open(activity, options)
        } catch (e: Exception) {
            // Covers JSON building and Checkout.open failures; the message is shown as a toast and
            // no retry is made.
            showToast(this, "Error in payment: " + e.message)
        }
    }

    private fun initViews() {
        binding.ivBack.setOnClickListener { onBackPressed() }

        binding.rvPremiumContent.apply {
            layoutManager = LinearLayoutManager(this@PremiumContentActivity)
            adapter = premiumContentAdapter
        }
    }

    private fun setVM() {
        premiumContentVM.isProgressbarShow.observe(this) {
            if (it) progressBar.show() else progressBar.dismiss()
        }
        premiumContentVM.toastMsg.observe(this) { showToast(this, it) }

        premiumContentVM.getPaidUserGroupsByOrgIdList.observe(this) {
            premiumContentAdapter.setData(it)
        }
    }

    override fun onPaymentSuccess(razorpayPaymentID: String?, paymentData: PaymentData) {
        // Verification uses only paymentData, and the separate razorpayPaymentID parameter is not
        // read.
        premiumContentVM.verifyPayment(paymentData)
    }

    override fun onPaymentError(errorCode: Int, response: String?, paymentData: PaymentData?) {
        // Every error is reported with the same message; errorCode and response are not inspected.
        showToast(this, "Payment Canceled")
    }
}
