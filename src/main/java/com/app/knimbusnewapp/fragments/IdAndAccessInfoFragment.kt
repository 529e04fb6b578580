/*
 * Lets the user pick front and back images of an ID card, previews them, uploads each one to the
 * server as a multipart POST, and then saves the profile through the shared ProfileVM. Picked file
 * paths live in ProfileVM. The picker callbacks fill them, validateSave reads them to enable
 * saving, and the upload callbacks clear them once the server returns a URL. Saving starts with
 * the front when one is pending, otherwise with the back. frontUploadedInChain records whether the
 * front succeeded during the current save. After the last upload of the chain the profile is
 * updated, and a successful update shows a dialog that lifts the ID-card block.
 */
package com.app.knimbusnewapp.fragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.app.knimbusnewapp.R
import com.app.knimbusnewapp.activities.ViewImageActivity
import com.app.knimbusnewapp.databinding.FragmentIdAndAccessInfoBinding
import com.app.knimbusnewapp.fragments.dialogs.AlertDialog
import com.app.knimbusnewapp.fragments.dialogs.ImagePickerDialog
import com.app.knimbusnewapp.service.PreferenceManager
import com.app.knimbusnewapp.util.FilePickerHelper
import com.app.knimbusnewapp.util.LoaderAnimation
import com.app.knimbusnewapp.util.MyApplication
import com.app.knimbusnewapp.util.Utils
import com.app.knimbusnewapp.util.markMandatory
import com.app.knimbusnewapp.util.setImage
import com.app.knimbusnewapp.vm.ProfileVM
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException

class IdAndAccessInfoFragment : Fragment(R.layout.fragment_id_and_access_info) {

    private lateinit var binding: FragmentIdAndAccessInfoBinding

    /**
     * Scoped to the host activity, so the pending paths and the profile DTO are shared with the
     * activity and any sibling fragments using ProfileVM.
     */
    private val profileVM by activityViewModels<ProfileVM>()
    lateinit var progressBar: LoaderAnimation
    private val filePickerHelper = FilePickerHelper.getInstance(this)
    /**
     * Reset on each save click and set only when the front upload returns a non-empty fileUrl.
     * onUploadFailed reads it so that a failed back upload still saves the new front URL.
     */
    private var frontUploadedInChain = false

    companion object {
        @JvmStatic
        fun newInstance(
            needToBlockOnIdCard: Boolean,
            needToBlockOnContact: Boolean
        ): IdAndAccessInfoFragment {
            var fragment = IdAndAccessInfoFragment()
            var bundle = Bundle()
            // The keys match the parameter names.
            bundle.putBoolean("needToBlockOnIdCard", needToBlockOnIdCard)
            bundle.putBoolean("needToBlockOnContact", needToBlockOnContact)
            fragment.arguments = bundle;
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must come first because initViews, setVM and setListeners all touch views. The
        // loader is non-cancelable, so the user cannot dismiss it while an upload is running.
        binding = FragmentIdAndAccessInfoBinding.bind(view)
        progressBar = LoaderAnimation(requireContext(), "")
        progressBar.cancelable = false
        initViews()
        setVM()
        setListeners()
    }

    private fun setVM() {
        val profile = profileVM.userProfileDTO
        // Stored URLs get a query suffix built from the profile's modifiedDate. Calling
        // validateSave here lets the button reflect paths still pending in the shared VM.
        binding.ivFrontside.setImage(profile.idCardFront + Utils.getTimestampedQueryParams(profileVM.userProfileDTO.modifiedDate))
        binding.ivBackside.setImage(profile.idCardBack + Utils.getTimestampedQueryParams(profileVM.userProfileDTO.modifiedDate))
        validateSave()
    }

    private fun initViews() {
        // Only the front label is marked; the back label never is.
        if (profileVM.isIdCardMandatory()) {
            binding.tvFrontside.markMandatory()
        }
    }

    private fun setListeners() {

        binding.btnFrontsideChooseFile.setOnClickListener {
            ImagePickerDialog({
                // The path is written to the VM before validateSave because validateSave reads
                // only the VM.
                profileVM.frontSideImagePath = it
                binding.ivFrontside.setImage(it)
                binding.tvFrontsideImageName.text = getString(R.string.file_selected)
                validateSave()
            }, filePickerHelper).show(childFragmentManager, "")
        }

        binding.btnBacksideChooseFile.setOnClickListener {
            ImagePickerDialog({
                profileVM.backSideImagePath = it
                binding.ivBackside.setImage(it)
                binding.tvBacksideImageName.text = getString(R.string.file_selected)
                validateSave()
            }, filePickerHelper).show(childFragmentManager, "")
        }

        binding.ivFrontside.setOnClickListener {
            val imageUrl = when {
                // A pending local file wins over the stored URL. With neither, an empty string is
                // passed to the viewer.
                profileVM.frontSideImagePath.isNotEmpty() -> profileVM.frontSideImagePath
                !profileVM.userProfileDTO.idCardFront.isNullOrEmpty() -> profileVM.userProfileDTO.idCardFront + Utils.getTimestampedQueryParams()
                else -> ""
            }
            openImageInFullScreen(imageUrl, "Frontside Image")
        }

        binding.ivBackside.setOnClickListener {
            val imageUrl = when {
                profileVM.backSideImagePath.isNotEmpty() -> profileVM.backSideImagePath
                !profileVM.userProfileDTO.idCardBack.isNullOrEmpty() -> profileVM.userProfileDTO.idCardBack + Utils.getTimestampedQueryParams()
                else -> ""
            }
            openImageInFullScreen(imageUrl, "Backside Image")
        }


        binding.btnSave.setOnClickListener {
            frontUploadedInChain = false
            progressBar.show()
            // The else branch is reached only when the button was enabled by a stored front plus a
            // pending back, per validateSave, so the back path is non-empty there.
            if (profileVM.frontSideImagePath.isNotEmpty()) {
                selectedImagePath(profileVM.frontSideImagePath, "front")
            } else {
                selectedImagePath(profileVM.backSideImagePath, "back")
            }
        }
    }

    // Uploads one side; after a successful front upload the pending back image is uploaded next.
    private fun selectedImagePath(path: String, side: String) {
        // Missing preference keys are sent as empty strings. A new client is built for every
        // upload.
        val storage = PreferenceManager(MyApplication.getAppContext())
        val client = OkHttpClient().newBuilder().build()
        // The file part uses the full local path as its filename. subType carries "front" or
        // "back", so the server can tell the sides apart.
        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart(
                "file",
                path,
                RequestBody.create("application/octet-stream".toMediaType(), File(path))
            ).addFormDataPart("loginId", storage.userDetailsData["loginId"] ?: "")
            .addFormDataPart("deviceId", storage.userDetailsData["deviceID"] ?: "")
            .addFormDataPart("orgId", storage.userDetailsData["orgId"] ?: "")
            .addFormDataPart("type", "idCard").addFormDataPart("subType", side).build()
        val request =
            Request.Builder().url(MyApplication.baseUrl + "/imageUpload").method("POST", requestBody)
                .build()

        // Callbacks run on an OkHttp background thread, so view updates go through runOnUiThread.
        // They are skipped when the fragment has no activity.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.d("UploadedImageURL", call.toString())
                onUploadFailed(side)
            }

            override fun onResponse(call: Call, response: Response) {
                response.body?.let {
                    val bj = try {
                        JSONObject(it.string())
                    } catch (e: JSONException) {
                        onUploadFailed(side)
                        return
                    }
                    // A response without fileUrl, or with an empty one, closes the loader, reports
                    // the failure and stops the chain.
                    if (bj.has("fileUrl")) {
                        val url = bj.getString("fileUrl");
                        if (url.isNotEmpty()) {
                            if (side == "front") {
                                // The DTO is updated directly on the callback thread, so the
                                // chained back upload and updateUser see the new URL before the UI
                                // runnable runs.
                                profileVM.userProfileDTO.idCardFront = url
                                frontUploadedInChain = true
                                activity?.runOnUiThread {
                                    binding.ivFrontside.setImage(url + Utils.getTimestampedQueryParams())
                                    profileVM.frontSideImagePath = ""
                                    binding.tvFrontsideImageName.text = getString(R.string.no_file_selected)
                                    validateSave()
                                }
                                // The back upload is chained from inside the front callback. For
                                // example, with both sides pending, front succeeds, then back is
                                // posted, and only the back callback calls updateUser.
                                if (profileVM.backSideImagePath.isNotEmpty()) {
                                    selectedImagePath(profileVM.backSideImagePath, "back")
                                } else {
                                    progressBar.dismiss()
                                    updateUser()
                                }
                            } else {
                                // The back branch always ends the chain, so it dismisses the
                                // loader and saves the profile.
                                profileVM.userProfileDTO.idCardBack = url
                                activity?.runOnUiThread {
                                    binding.ivBackside.setImage(url + Utils.getTimestampedQueryParams())
                                    profileVM.backSideImagePath = ""
                                    binding.tvBacksideImageName.text = getString(R.string.no_file_selected)
                                    validateSave()
                                }
                                progressBar.dismiss()
                                updateUser()
                            }
                        } else {
                            onUploadFailed(side)
                        }
                    } else {
                        onUploadFailed(side)
                    }
                }
            }
        })
    }

    private fun onUploadFailed(side: String) {
        progressBar.dismiss()
        // Suppose the front succeeded and the back then failed. The profile is still saved with
        // the new front URL. A front failure stops the chain without trying the back.
        if (side == "back" && frontUploadedInChain) {
            updateUser()
        }
        // The toast is shown through the activity's UI thread because this can run on the OkHttp
        // thread.
        activity?.let { act ->
            act.runOnUiThread { Toast.makeText(act, "Image upload failed", Toast.LENGTH_SHORT).show() }
        }
    }

    private fun updateUser() {
        // The callback's boolean decides the outcome: only true shows the success dialog, and
        // false shows nothing here.
        profileVM.updateUserExperienceProfile(profileVM.userProfileDTO) {
            if (it) {
                showSuccessDialog()
            }
        }
    }

    private fun showSuccessDialog() {
        // The positive button clears the VM's ID-card block flag, and checkBlock is then called to
        // re-evaluate blocking.
        AlertDialog(getString(R.string.info),
            getString(R.string.id_doc_uploaded),
            positiveClick = {
                profileVM.needToBlockOnIdCard = false
                profileVM.checkBlock()
            }).show(childFragmentManager, "")
    }

    /**
     * Enabled when a front file is pending, or when a front is already stored and a back file is
     * pending, whether or not the ID card is mandatory. A pending back alone, with no front
     * stored, leaves it disabled.
     */
    internal fun validateSave() {
        profileVM.apply {
            // Reads only VM state, so it stays correct whether it is called from a picker
            // callback, after an upload, or from setVM.
            binding.btnSave.isEnabled =
                frontSideImagePath.isNotEmpty() ||
                        (!userProfileDTO.idCardFront.isNullOrEmpty() && backSideImagePath.isNotEmpty())
        }
    }

    private fun openImageInFullScreen(imageUrl: String, title: String) {
        // ViewImageActivity receives either a local path or a remote URL under
        // "profile_side_image", plus a title.
        val intent = Intent(requireContext(), ViewImageActivity::class.java).apply {
            putExtra("profile_side_image", imageUrl)
            putExtra("title", title)
        }
        startActivity(intent)
    }
}
