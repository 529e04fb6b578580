/*
 * Lets a user change their password: the form checks three fields against each other and against
 * the password held in PreferenceManager, then sends a ChangePasswordRequest through the
 * activity-scoped ChangePasswordVM. On success it stores the new password, clears the form and
 * shows a blocking dialog. That dialog's button either opens BlankActivity with the saved user
 * details, when the fragment was opened from login, or goes back. Arguments set by newInstance are
 * read in onCreateView, before onViewCreated binds the views and wires the save button.
 */
package com.app.knimbusnewapp.fragments

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.app.knimbusnewapp.R
import com.app.knimbusnewapp.activities.BlankActivity
import com.app.knimbusnewapp.databinding.FragmentChangePasswordBinding
import com.app.knimbusnewapp.network.request.ChangePasswordRequest
import com.app.knimbusnewapp.service.PreferenceManager
import com.app.knimbusnewapp.util.LoaderAnimation
import com.app.knimbusnewapp.util.MyApplication
import com.app.knimbusnewapp.vm.ChangePasswordVM

class ChangePasswordFragment :
    Fragment(R.layout.fragment_change_password) {
    /**
     * Prefilled old password from the arguments; null leaves the old-password field as laid out,
     * empty keeps it editable, and any other value fills it and disables editing.
     */
    private var oldPassword: String? = null
    /**
     * Chooses where the success dialog's button leads: true opens BlankActivity, false goes back.
     */
    private var isFromLogin: Boolean = false
    /**
     * Created in initViews and not cancelable, so it stays up until the API callback dismisses it.
     */
    private lateinit var progressBar: LoaderAnimation
    /**
     * Scoped to the host activity, so the view model outlives this fragment.
     */
    private val profileVM: ChangePasswordVM by activityViewModels()
    private val preference = PreferenceManager(MyApplication.getAppContext())
    private lateinit var binding: FragmentChangePasswordBinding

    companion object {
        private const val PARAM_OLD_PASSWORD = "OLD_PASSWORD"
        @JvmStatic
        fun newInstance(oldPassword: String = "", isFromLogin: Boolean = false): ChangePasswordFragment {
            return ChangePasswordFragment().apply {
                arguments = Bundle().apply {
                    putString(PARAM_OLD_PASSWORD, oldPassword)
                    putBoolean("isFromLogin", isFromLogin)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Read here rather than in onViewCreated so oldPassword is set before initViews uses it.
        arguments?.let { args ->
            oldPassword = args.getString(PARAM_OLD_PASSWORD)
            isFromLogin = args.getBoolean("isFromLogin")
        }
        // The base Fragment inflates fragment_change_password, the layout passed to the
        // constructor.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view the base class already inflated instead of inflating a second one.
        binding = FragmentChangePasswordBinding.bind(view)
        initViews()
    }

    private fun initViews() {
        binding.btnSave.setOnClickListener {
            validate()
        }
        oldPassword?.let {
            if (it.isNotEmpty()) {
                binding.etOldPassword.setText(it)
                binding.etOldPassword.isEnabled = false
            } else {
                binding.etOldPassword.isEnabled = true
            }
        }
        progressBar = LoaderAnimation(context, "").apply {
            cancelable = false
        }

    }

    /**
     * The when stops at the first failing check, so only one error shows per tap; with both the
     * old and new fields empty, only the old-password field is flagged.
     */
    private fun validate() {
        // Clears errors from the previous attempt, since each branch sets just one.
        clearAllErrors()
        val prefManager = PreferenceManager(MyApplication.getAppContext())

        when {
            binding.etOldPassword.text.toString().isEmpty() -> {
                binding.tilOldPassword.error = getString(R.string.please_enter_password)
            }
            binding.etNewPassword.text.toString().isEmpty() -> {
                binding.tilNewPassword.error = getString(R.string.please_enter_new_password)
            }
            binding.etConfirmPassword.text.toString().isEmpty() -> {
                binding.tilConfirmPassword.error = getString(R.string.please_confirm_password)
            }
            binding.etNewPassword.text.toString() != binding.etConfirmPassword.text.toString() -> {
                binding.tilConfirmPassword.error = getString(R.string.password_does_not_match)
            }

            // New password should not match old password
            binding.etOldPassword.text.toString() == binding.etNewPassword.text.toString() -> {
                binding.tilNewPassword.error = "New password cannot be same as old password"
            }

            // Compares the typed old password with the one stored in user details; a missing
            // stored value never matches, so this error shows.
            binding.etOldPassword.text.toString() != prefManager.userDetailsData["password"] -> {
                binding.tilOldPassword.error = getString(R.string.please_enter_correct_password)
            }
            else -> {
                progressBar.show()
                // Missing user-detail entries fall back to empty strings rather than stopping the
                // request.
                val orgId = prefManager.userDetailsData["orgId"] ?: ""
                val loginId = prefManager.userDetailsData["loginId"] ?: ""
                val deviceId = prefManager.userDetailsData["deviceID"] ?: ""
                val changePasswordRequest = ChangePasswordRequest(
                    orgId,
                    loginId,
                    deviceId,
                    binding.etNewPassword.text.toString()
                )

                // progressBar is dismissed for either outcome; on failure the form keeps its text
                // and nothing else is shown here.
                profileVM.callChangePasswordAPI(changePasswordRequest) { isSuccess ->
                    progressBar.dismiss()
                    if (isSuccess) {
                        showPasswordChangedSuccess()
                        // Reads the new password before resetFields empties the field; swapping
                        // these would store an empty password.
                        prefManager.setUserPassword(binding.etNewPassword.text.toString())
                        // Reset fields for next change password
                        resetFields()
                    }
                }
            }
        }
    }

    private fun resetFields() {
        binding.etOldPassword.setText("")
        binding.etNewPassword.setText("")
        binding.etConfirmPassword.setText("")
    }

    private fun showPasswordChangedSuccess() {
        context?.let {
            val dialog = Dialog(it)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

            // Not cancelable, so button1 is the only way to close it and the navigation below
            // always runs once it is closed.
            dialog.setCancelable(false)

            dialog.setContentView(R.layout.dialog_layout_password_changed)
            // Make dialog background transparent
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val button1 = dialog.findViewById<View>(R.id.button1) as Button
            button1.setOnClickListener {
                dialog.dismiss()

                // Open home page when coming from login, otherwise go back
                if (isFromLogin){
                    CallHomePage()
                }
                else activity?.onBackPressed()
            }
            dialog.show()
        }
    }
    private fun CallHomePage() {
        // Clears the change-password-on-launch flag so the next start does not route back here.
        preference.setChangePasswordOnLaunch(false)
        val intent = Intent(context, BlankActivity::class.java)
        intent.putExtra("orgId", preference.userDetailsData["orgId"])
        intent.putExtra("email", preference.userDetailsData["emailId"])
        intent.putExtra("deviceId", preference.deviceId)
        intent.putExtra("loginId", preference.userDetailsData["loginId"])
        intent.putExtra("contactNo", preference.userDetailsData["contactNo"])
        intent.putExtra("libraryId", preference.userDetailsData["libraryId"])
        intent.putExtra("Username", preference.userDetailsData["userName"])
        intent.putExtra("orgName", preference.userDetailsData["orgName"])
        intent.putExtra("isOrgMsEnabled", MyApplication.isOrgMsEnabled)
        intent.putExtra("fromLogin",true)

        // Finishing the host activity keeps Back from returning to this screen.
        startActivity(intent)
        activity?.finish()
    }

/**
 * Called at the start of validate so only the current attempt's error remains.
 */
fun clearAllErrors() {
    binding.tilOldPassword.error = null
    binding.tilNewPassword.error = null
    binding.tilConfirmPassword.error = null
}
}
