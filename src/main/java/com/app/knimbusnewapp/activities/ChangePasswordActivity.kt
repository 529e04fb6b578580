/*
 * Hosts the password-change screen: onCreate inflates the view binding, prepares a loader that
 * cannot be dismissed, then puts a ChangePasswordFragment into the container and wires the logout
 * icon. The fragment receives the stored password, or an empty string if none is saved, plus a
 * true flag. Logout passes the saved organisation, login and device ids to
 * Utils.signOutFromDevice.
 */
package com.app.knimbusnewapp.activities

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.app.knimbusnewapp.databinding.ActivityChangePasswordBinding
import com.app.knimbusnewapp.fragments.ChangePasswordFragment
import com.app.knimbusnewapp.service.PreferenceManager
import com.app.knimbusnewapp.util.LoaderAnimation
import com.app.knimbusnewapp.util.MyApplication
import com.app.knimbusnewapp.util.Utils

class ChangePasswordActivity : BaseActivity() {

    private lateinit var binding: ActivityChangePasswordBinding
    private lateinit var progressBar: LoaderAnimation
    /**
     * Built from the application context when the activity object is constructed, so it is ready
     * before onCreate runs.
     */
    private val preference = PreferenceManager(MyApplication.getAppContext())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        progressBar = LoaderAnimation(this, "")
        // The loader ignores user dismissal, so it stays up until code hides it.
        progressBar.cancelable = false
        initViews()
        setListeners()
    }

    private fun setListeners() {
        binding.ivLogout.setOnClickListener {
            // Missing or null entries become empty strings.
            Utils.signOutFromDevice(this,preference,preference.userDetailsData["orgId"] ?: "",
                preference.userDetailsData["loginId"] ?: "",
                preference.userDetailsData["deviceID"] ?: "",)
        }
    }

    private fun switchFragment(container: Int, fragment: Fragment) {
        val fragmentManager = supportFragmentManager
        val currentFragment = fragmentManager.findFragmentById(container)

        // Skips the replace when a fragment of the same class is already shown, for example one
        // restored by the fragment manager after recreation, so no duplicate is stacked.
        if (currentFragment == null || currentFragment.javaClass != fragment.javaClass) {
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(container, fragment)
            transaction.commit()
        }
    }

    private fun initViews() {
        switchFragment(binding.container.id, ChangePasswordFragment.newInstance(preference.userDetailsData["password"] ?: "",true))
    }

    override fun onBackPressed() {
        // Back navigation is intentionally disabled on this screen.
    }
}
