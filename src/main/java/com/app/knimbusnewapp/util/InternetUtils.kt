package com.app.knimbusnewapp.util

import android.content.Context
import android.net.ConnectivityManager

object InternetUtils {

    /** True when the device has an active network connection. */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
