/*
 * Runs as a fragment without a view that asks for storage and camera permissions and reports the
 * outcome through FileSelectionCallback. getInstance stores the listener, the image flag and a
 * count. show adds the fragment only when the network is available; otherwise it reports the
 * no-internet message at once. Adding the fragment runs onCreate, which builds a PermissionUtils
 * helper for the three permissions under request code 100 and starts the request. The system's
 * answer is forwarded to that helper. A grant passes the stored image flag on, and denials reach
 * onError with one of the ErrorCode values.
 */
package com.app.knimbusnewapp.fragments.dialogs

import android.Manifest
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.app.knimbusnewapp.R
import com.app.knimbusnewapp.util.InternetUtils
import com.app.knimbusnewapp.util.MyApplication
import com.app.knimbusnewapp.util.PermissionUtils

class FileUploadFragment : Fragment(), PermissionUtils.PermissionCallback {

    private var pickImageClick = false
    private var permissionHelper: PermissionUtils? = null

    /**
     * Set by getInstance. Every error goes through it, and when it is null those reports are
     * dropped.
     */
    var callBack: FileSelectionCallback? = null
    private var maxCount = 1
    private val filePaths = ArrayList<String>()

    interface FileSelectionCallback {
        fun onError(msg: String, code: Int)

        //fileURI list of files with complete path .
        fun onFileSelectedByUser(fileURI: ArrayList<String>, thumbnail: String = "")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Forwards the system's answer to the helper built in onCreate. The helper is null here
        // only if onCreate has not run.
        permissionHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionHelper = PermissionUtils.Builder(
            this, arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            ), 100
        )
            .setFragment(this)
            .build()
        // The request starts as soon as the fragment is created, so calling show is what brings up
        // the permission prompt.
        permissionHelper?.request()
    }

    fun show(fm: FragmentManager) {
        if (InternetUtils.isNetworkAvailable(MyApplication.getAppContext())) {
            // The fragment is added with no container and an empty tag. commitAllowingStateLoss
            // lets this run even after the host has saved its state.
            fm.beginTransaction().add(this, "").commitAllowingStateLoss()
        } else callBack?.onError(
            MyApplication.getAppContext().getString(R.string.no_internet_no_attachment),
            ErrorCode.MSG_ONLY
        )
    }

    private fun pickImageVideo(pickImageClick: Boolean = true) {
    }

    override fun onPermissionGranted(requestCode: Int) {
        pickImageVideo(pickImageClick)
    }

    override fun onPermissionDenied(requestCode: Int) {
        // A plain denial reports MSG_ONLY. onPermissionDeniedBySystem sends the same no-storage
        // message with PERMISSION_DENIED_BY_SYSTEM instead.
        callBack?.onError(
            getString(R.string.no_storage_permission),
            ErrorCode.MSG_ONLY
        )
    }

    override fun onPermissionDeniedBySystem(requestCode: Int) {
        callBack?.onError(
            getString(R.string.no_storage_permission),
            ErrorCode.PERMISSION_DENIED_BY_SYSTEM
        )
    }

    override fun onIndividualPermissionGranted(requestCode: Int, grantedPermission: Array<String>) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callBack?.onError("Cancelled By User", ErrorCode.MSG_ONLY)
    }

    /**
     * Codes passed to onError: 1 for a message alone and 2 for a denial at the system level.
     */
    private object ErrorCode {
        const val MSG_ONLY = 1
        const val PERMISSION_DENIED_BY_SYSTEM = 2
    }

    companion object {
        fun getInstance(
            isImage: Boolean,
            listener: FileSelectionCallback?,
            maxCount: Int = 1
        ): FileUploadFragment {
            // The fields are set right after construction instead of through arguments. If the
            // system re-creates the fragment with its no-argument constructor, they fall back to
            // their defaults.
            return FileUploadFragment()
                .apply {
                    callBack = listener
                    pickImageClick = isImage
                    this.maxCount = maxCount
                }
        }
    }
}
