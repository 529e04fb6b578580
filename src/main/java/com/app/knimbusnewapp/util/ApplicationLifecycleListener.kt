/*
 * Observes a lifecycle owner and records in preferences whether the app is in the background. For
 * a logged-in user it sends a login event on start and a sign-out event on stop. Each event is
 * sent from a new IO coroutine, and only when a network connection is present.
 */
package com.app.knimbusnewapp.util

import android.content.Context
import android.util.Log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.app.knimbusnewapp.activities.SplashScreen
import com.app.knimbusnewapp.network.ApiManager
import com.app.knimbusnewapp.network.request.LoggingRequest
import com.app.knimbusnewapp.service.ApiService
import com.app.knimbusnewapp.service.PreferenceManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ApplicationLifecycleListener(private val context: Context) :
    DefaultLifecycleObserver {
    val preference= PreferenceManager(context)
    override fun onStart(owner: LifecycleOwner) {
        // The background flag is written before the login check, so it is updated for logged-out
        // users too.
        preference.setBackgroundMode(false)
        Log.d("Knimbus Lifecycle", "Returning to foreground…")
        if(preference.isLoggedIn()) {
            callAddLoggingServiceAsync("Login","Login Success",false)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        preference.setBackgroundMode(true)
        Log.d("Knimbus Lifecycle", "Moving to background…")
        if(preference.isLoggedIn()) {
           callAddLoggingServiceAsync("Sign Out","Sign Out",true)
        }
    }


    private fun callAddLoggingServiceAsync(action: String, actionVal: String, backgroundMode: Boolean) {
        if (SplashScreen().haveNetworkConnection(context)) {
            // This new scope is not tied to the owner, so the request can still run after onStop
            // returns.
            CoroutineScope(Dispatchers.IO).launch {

                 val request= LoggingRequest(action,actionVal,preference.getUserDetailsData()["deviceID"],
                     preference.getUserDetailsData()["loginId"],
                     preference.getUserDetailsData()["orgId"],
                     "true", if(backgroundMode) "true" else "false")

                val apiService= ApiManager.getRetroFit().create(ApiService::class.java)
                apiService.addLogging(request)
            }
        }
    }
}
