/*
 * Wraps one ML Kit translator that is shared through a lazily built singleton. initialize builds
 * the translator for a language pair and downloads its model, retrying on failure. translate later
 * runs text through whichever translator the last initialize set. It reads the app language from
 * preferences on every call, and every result reaches the caller through a post to the main
 * looper.
 */
package com.app.knimbusnewapp.translateview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.app.knimbusnewapp.service.PreferenceManager
import com.app.knimbusnewapp.util.MyApplication
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.Translator
import com.google.mlkit.nl.translate.TranslatorOptions

class TranslationManager private constructor() {

    companion object {
        /**
         * by lazy builds the instance on first access only, so every caller shares the same
         * translator and the same retry counter.
         */
        val INSTANCE: TranslationManager by lazy { TranslationManager() }
    }

    private var translator: Translator? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * All download attempts share this count, and only a successful download resets it.
     */
    private var retryCount = 0
    private val MAX_RETRY_COUNT = 5 // Define max retry limit

    fun initialize(
        context: Context,
        sourceLang: String = "en",
        targetLang: String = "en",
        onSuccess: (() -> Unit)? = null,
        onFailure: ((Exception) -> Unit)? = null
    ) {
        // An English target returns before any client is built, so translator keeps whatever an
        // earlier call set.
        if (targetLang == "en") {
            onSuccess?.invoke() // Directly return success if no translation needed
            return
        }

        val options = TranslatorOptions.Builder()
            .setSourceLanguage(sourceLang) // Use passed source language
            .setTargetLanguage(targetLang) // Use passed target language
            .build()

        translator = Translation.getClient(options)
        downloadModel(onSuccess, onFailure)
    }

    private fun downloadModel(
        onSuccess: (() -> Unit)? = null,
        onFailure: ((Exception) -> Unit)? = null
    ) {
        val conditions = DownloadConditions.Builder().build()

        translator?.downloadModelIfNeeded(conditions)
            ?.addOnSuccessListener {
                Log.d("ML-KIT", "Model downloaded successfully")
                retryCount = 0 // Reset retry count on success
                onSuccess?.invoke()
            }
            ?.addOnFailureListener { e ->
                Log.e("ML-KIT", "Model download failed", e)

                // Starting from 0, failures raise the count to 5 before onFailure runs, which
                // gives six attempts in all. A final failure does not reset the count, so a later
                // initialize that fails once goes straight to onFailure.
                if (retryCount < MAX_RETRY_COUNT) {
                    retryCount++
                    Log.d("ML-KIT", "Retrying model download... Attempt $retryCount")
                    downloadModel(onSuccess, onFailure) // Retry downloading
                } else {
                    onFailure?.invoke(e)
                }
            }
    }

    fun translate(content: String, onSuccess: (String) -> Unit, onError: ((Exception) -> Unit)? = null) {

            val language = PreferenceManager(MyApplication.getAppContext()).getAppLanguage()
            // The check uses the stored app language, not the language pair passed to initialize.
            if (language == "en") {
                // If language is English, directly return the original text
                handler.post { onSuccess(content) }
                return
            }

            translator?.translate(content)
                ?.addOnSuccessListener { translatedText ->
                    handler.post {
                        onSuccess(translatedText)
                    }
                }
                ?.addOnFailureListener { e ->
                    Log.e("ML-KIT", "Translation failed", e)
                    handler.post {
                        onError?.invoke(e)
                    }
                }
    }
}
