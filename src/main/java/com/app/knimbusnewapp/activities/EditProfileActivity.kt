/*
 * Shows the user's profile editor as a four-tab pager with a change-password panel, a logout
 * button and a profile-picture upload. On create it reads three block flags and a from-login flag
 * from the intent. It stores the block flags in preferences and passes them to ProfileVM and the
 * pager adapter. While any block flag is set, back presses are ignored and logout replaces the
 * back arrow, which keeps the user on the flagged tab. LiveData from the view model switches tabs
 * and ends the screen. A picked picture is previewed at once and uploaded with OkHttp; its
 * returned path is saved through the view model, or the previous picture comes back if the upload
 * fails.
 */
package com.app.knimbusnewapp.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.app.knimbusnewapp.R
import com.app.knimbusnewapp.adapter.ProfileViewPagerAdapter
import com.app.knimbusnewapp.databinding.ActivityEditProfileBinding
import com.app.knimbusnewapp.fragments.ChangePasswordFragment
import com.app.knimbusnewapp.fragments.dialogs.ImagePickerDialog
import com.app.knimbusnewapp.models.UserProfileDTO
import com.app.knimbusnewapp.service.PreferenceManager
import com.app.knimbusnewapp.util.AppConstant
import com.app.knimbusnewapp.util.FilePickerHelper
import com.app.knimbusnewapp.util.LoaderAnimation
import com.app.knimbusnewapp.util.MyApplication
import com.app.knimbusnewapp.util.Utils
import com.app.knimbusnewapp.util.setImage
import com.app.knimbusnewapp.util.showToast
import com.app.knimbusnewapp.vm.ProfileVM
import com.google.android.material.tabs.TabLayoutMediator
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

class EditProfileActivity : BaseActivity() {

    private lateinit var binding: ActivityEditProfileBinding
    private lateinit var profileVM: ProfileVM
    /**
     * Handed to every ImagePickerDialog opened from the edit-picture button.
     */
    private val filePickerHelper = FilePickerHelper.getInstance(this)
    private val preference = PreferenceManager(MyApplication.getAppContext())
    /**
     * Each block flag pins the user to one tab: profile is tab 0, id card is tab 1 and contact is
     * tab 3.
     */
    private var needToBlockOnProfile = false
    private var needToBlockOnIdCard = false
    private var needToBlockOnContact = false
    private var isFromLogin = false
    private lateinit var progressBar: LoaderAnimation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        progressBar = LoaderAnimation(this, "")
        progressBar.cancelable = false
        // Order matters: the flags must be read before initViews copies them into the view model
        // and adapter, and initViews must assign the lateinit profileVM before setListeners
        // observes it, or an UninitializedPropertyAccessException is thrown.
        getDataFromIntent()
        initViews()
        setListeners()
    }

    private fun getDataFromIntent() {
        intent?.let {
            needToBlockOnContact =
                it.getBooleanExtra("needToBlockOnContact", false)
            needToBlockOnIdCard = it.getBooleanExtra("needToBlockOnIdCard", false)
            needToBlockOnProfile = it.getBooleanExtra("needToBlockOnProfile", false)
            isFromLogin = it.getBooleanExtra(AppConstant.isFromLogin, false)
            // The flags reach preferences only when the intent is non-null; otherwise all stay
            // false in memory.
            preference.apply {
                setNeedToBlockProfile(needToBlockOnProfile)
                setNeedToBlockIdCard(needToBlockOnIdCard)
                setNeedToBlockContact(needToBlockOnContact)
            }
        }
    }

    private fun setListeners() {
        binding.ivBack.setOnClickListener {
            this.onBackPressed()
        }
        binding.tvChangePassword.setOnClickListener {
            // Opens the password panel, whose ChangePasswordFragment was already placed by
            // initViews; onBackPressed undoes these three changes.
            binding.tvChangePassword.visibility = View.GONE
            binding.tvTitle.text = getString(R.string.change_password)
            binding.container.visibility = View.VISIBLE
        }
        binding.ivEditDp.setOnClickListener {
            ImagePickerDialog(::selectedImagePath, filePickerHelper).show(
                supportFragmentManager, ""
            )
        }
        binding.ivLogout.setOnClickListener {
            // The user details map is read once per key, and any missing key becomes an empty
            // string.
            val orgId = preference.getUserDetailsData()["orgId"] ?: ""
            val loginId = preference.getUserDetailsData()["loginId"] ?: ""
            val deviceID = preference.getUserDetailsData()["deviceID"] ?: ""
            Utils.signOutFromDevice(this, preference, orgId, loginId, deviceID)
        }
        profileVM.userName.observe(this) {
            if (it.isNotEmpty()) binding.tvName.text = it
        }
        profileVM.navigateToProfile.observe(this) {
            if (it) binding.viewPager.currentItem = 0
        }
        profileVM.navigateToIdCard.observe(this) {
            if (it) binding.viewPager.currentItem = 1
        }
        profileVM.navigateToContact.observe(this) {
            // Tab 2 (work and education) has no navigation event here.
            if (it) binding.viewPager.currentItem = 3
        }
        // The profile and contact block flags are cleared; from login the app continues through
        // checkLogin, otherwise the caller gets RESULT_OK.
        profileVM.navigateToHomePage.observe(this) {
            if (it) {
                preference.setNeedToBlockProfile(false)
                preference.setNeedToBlockContact(false)
                if (isFromLogin) {
                    preference.checkLogin(Intent(), false)
                    finish()
                } else {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }

    private fun initViews() {
        profileVM = ViewModelProvider(this)[ProfileVM::class.java]
        // The fragment is placed while the container is still hidden, so tapping change password
        // only has to make it visible.
        switchFragment(binding.container.id, ChangePasswordFragment.newInstance())
        // The stored picture path is relative, so it is prefixed with the base_url resource and a
        // slash before loading, with default_profile as the fallback image.
        profileVM.userProfileDTO.let { userProfile ->
            binding.ivDp.setImage(
                getString(
                    R.string.base_url
                ) + "/" + userProfile.profilePic + Utils.getTimestampedQueryParams(), true, R.drawable.default_profile
            )
            binding.tvName.text = userProfile.userName
            binding.tvEmail.text = userProfile.email
        }
        profileVM.apply {
            // The view model gets the same three flags as the adapter below, so both see the same
            // blocking state.
            this.needToBlockOnProfile = this@EditProfileActivity.needToBlockOnProfile
            this.needToBlockOnIdCard = this@EditProfileActivity.needToBlockOnIdCard
            this.needToBlockOnContact = this@EditProfileActivity.needToBlockOnContact
        }
        binding.viewPager.adapter =
            ProfileViewPagerAdapter(this, needToBlockOnProfile, needToBlockOnIdCard, needToBlockOnContact)
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            when (position) {
                0 -> binding.tabLayout.setTabText(position, getString(R.string.profile))
                1 -> binding.tabLayout.setTabText(position,
                    getString(R.string.id_and_access_info))

                2 -> binding.tabLayout.setTabText(position, getString(R.string.work_edu))
                3 -> binding.tabLayout.setTabText(position, getString(R.string.contact))
            }
        }.attach()
        // The change-password entry is hidden whenever either organisation mode flag is enabled.
        if (MyApplication.isOrgGcEnabled || MyApplication.isOrgMsEnabled) binding.tvChangePassword.visibility = View.GONE else binding.tvChangePassword.visibility = View.VISIBLE
        if ((needToBlockOnContact) || (needToBlockOnProfile) || (needToBlockOnIdCard)) {
            binding.ivBack.visibility = View.GONE
            binding.ivLogout.visibility = View.VISIBLE
            navigateToReqdTab()
        }
    }

    /**
     * If several flags are set, profile wins over contact and contact over id card; with contact
     * and id card both set, the pager opens on tab 3.
     */
    private fun navigateToReqdTab() {
        if (needToBlockOnProfile) binding.viewPager.currentItem = 0
        else if (needToBlockOnContact) binding.viewPager.currentItem = 3
        else if (needToBlockOnIdCard) binding.viewPager.currentItem = 1
    }

    override fun onBackPressed() {
        // While any block flag is set, a back press does nothing at all. Otherwise the first press
        // closes an open password panel and restores the title, and a later press finishes the
        // activity.
        if (!(needToBlockOnProfile) && !(needToBlockOnContact) && !(needToBlockOnIdCard)) {
            if (binding.container.visibility == View.VISIBLE) {
                binding.container.visibility = View.GONE
                binding.tvChangePassword.visibility = View.VISIBLE
                binding.tvTitle.text = getString(R.string.edit_profile)
            } else super.onBackPressed()
        }
    }

    fun switchFragment(container: Int, fragment: Fragment) {
        val fragmentManager: FragmentManager = supportFragmentManager
        val currentFragment = fragmentManager.findFragmentById(container)
        // The replace is skipped when the container already holds a fragment of the same class, so
        // the new instance is dropped; for example, a second call with ChangePasswordFragment
        // keeps the first one.
        if (currentFragment == null || currentFragment.javaClass != fragment.javaClass) {
            val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.replace(container, fragment)
            fragmentTransaction.commit()
        }
    }

    /**
     * Called by ImagePickerDialog with a local file path. The preview and the DTO switch to that
     * path before the upload, and previousPic is kept so a failure can restore it.
     */
    internal fun selectedImagePath(path: String) {
        val previousPic = profileVM.userProfileDTO.profilePic
        binding.ivDp.setImage(path, true, R.drawable.default_profile)
        profileVM.userProfileDTO.profilePic = path
        progressBar.show()
        val preference = PreferenceManager(MyApplication.getAppContext())
        val client = OkHttpClient().newBuilder().build()
        val loginId = preference.getUserDetailsData()["loginId"] ?: ""
        val deviceID = preference.getUserDetailsData()["deviceID"] ?: ""
        val orgId = preference.getUserDetailsData()["orgId"] ?: ""
        // Multipart form with the file under "file" (the full local path as its filename, typed as
        // octet-stream) plus loginId, deviceId and orgId text parts.
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "file",
                path,
                File(path).asRequestBody("application/octet-stream".toMediaType())
            )
            .addFormDataPart("loginId", loginId)
            .addFormDataPart("deviceId", deviceID)
            .addFormDataPart("orgId", orgId)
            .build()
        val request = Request.Builder()
            .url(MyApplication.baseUrl + "/uploadImage")
            .method("POST", requestBody)
            .build()

        // OkHttp runs these callbacks off the main thread, which is why the failure branch moves
        // the DTO and view changes into runOnUiThread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.d("UploadedImageURL", call.toString())
                runOnUiThread {
                    // Restores the old relative path and reloads it through the base URL, as
                    // initViews does.
                    profileVM.userProfileDTO.profilePic = previousPic
                    binding.ivDp.setImage(
                        getString(
                            R.string.base_url
                        ) + "/" + previousPic + Utils.getTimestampedQueryParams(), true, R.drawable.default_profile
                    )
                    showToast("Profile picture upload failed")
                }
                progressBar.dismiss()
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read once through string(). Text that is not JSON parses to null and
                // is ignored, and so is JSON without "imgPath". In both cases, and for
                // {"imgPath":""}, nothing is saved and the preview keeps showing the local file.
                response.body?.let {
                    response.body?.string()?.let { imageURL ->
                        val jsonObj = try {
                            JSONObject(imageURL)
                        } catch (e: JSONException) {
                            null
                        }
                        if (jsonObj != null && jsonObj.has("imgPath")) {
                            val imgURL = jsonObj.getString("imgPath")
                            if (imgURL.isNotEmpty()) {
                                // The update carries only the server's image path. A success toast
                                // appears only when the callback reports true, and a false result
                                // shows nothing.
                                profileVM.updateUserExperienceProfile(getUserInput(imgURL)) {
                                    if (it) showToast("Profile picture updated successfully")
                                }
                            }
                        }
                    }
                }
                // The loader is dismissed whatever the response held, including a missing body.
                progressBar.dismiss()
            }
        })
    }

    // Profile update carrying only the uploaded picture path
    private fun getUserInput(imgURL: String): UserProfileDTO = UserProfileDTO(profilePic = imgURL)
}
