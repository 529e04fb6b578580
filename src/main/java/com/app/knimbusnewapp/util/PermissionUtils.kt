/*
 * Wraps a fragment's permission request: request() checks which permissions are missing and either
 * reports success at once or asks the system for just those. The fragment must forward its
 * onRequestPermissionsResult here so the outcome reaches the callback. The Builder needs
 * setFragment before build, which unwraps the fragment with !!.
 */
package com.app.knimbusnewapp.util

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Asks a fragment's user for a set of permissions and reports the outcome to its callback.
 */
class PermissionUtils private constructor(
    private val callback: PermissionCallback,
    private val permissions: Array<String>,
    private val requestCode: Int,
    private val fragment: Fragment
) {

    interface PermissionCallback {
        fun onPermissionGranted(requestCode: Int)
        fun onPermissionDenied(requestCode: Int)
        fun onPermissionDeniedBySystem(requestCode: Int)
        fun onIndividualPermissionGranted(requestCode: Int, grantedPermission: Array<String>)
    }

    class Builder(
        private val callback: PermissionCallback,
        private val permissions: Array<String>,
        private val requestCode: Int
    ) {
        private var fragment: Fragment? = null

        fun setFragment(fragment: Fragment) = apply { this.fragment = fragment }

        fun build() = PermissionUtils(callback, permissions, requestCode, fragment!!)
    }

    fun request() {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(fragment.requireContext(), it) != PackageManager.PERMISSION_GRANTED
        }
        // With nothing missing, no dialog is shown and onPermissionGranted fires synchronously
        // inside request().
        if (missing.isEmpty()) callback.onPermissionGranted(requestCode)
        else fragment.requestPermissions(missing.toTypedArray(), requestCode)
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Results for other request codes are ignored, so several instances can share one fragment
        // as long as their codes differ.
        if (requestCode != this.requestCode) return
        // getOrNull counts any permission without a matching result, in a result array that is too
        // short, as not granted.
        val granted = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED }
        val denied = permissions.filter { it !in granted }
        when {
            // An empty result counts as a plain denial; it comes first because denied would then
            // hold every permission and reach the rationale check.
            grantResults.isEmpty() -> callback.onPermissionDenied(requestCode)
            denied.isEmpty() -> callback.onPermissionGranted(requestCode)
            // A permission the system no longer asks for was denied with "don't ask again".
            denied.any { !fragment.shouldShowRequestPermissionRationale(it) } -> callback.onPermissionDeniedBySystem(requestCode)
            // Reached when some permissions were denied but each denied one can still be asked
            // again: camera granted and storage denied reports just camera.
            granted.isNotEmpty() -> callback.onIndividualPermissionGranted(requestCode, granted.toTypedArray())
            else -> callback.onPermissionDenied(requestCode)
        }
    }
}
