package com.app.knimbusnewapp.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.app.knimbusnewapp.service.PreferenceManager
import com.google.android.material.textfield.TextInputEditText
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.Translator
import com.google.mlkit.nl.translate.TranslatorOptions
import java.util.Locale

class CustomTextInputEditText  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : TextInputEditText(context, attrs) {

    private var translator: Translator? = null
    private var originalText: String? = null

    private var pendingHint: String? = null

    private var pendingText: String? = null

    private var modelReady = false

    init {
        // Runs before the XML hint is read, so translator is already set when the hint is
        // translated.
        initializeTranslator()
        attrs?.let {
            // Only android:hint is read here; other XML attributes are left to the base view.
            val attributes = context.obtainStyledAttributes(it, intArrayOf(android.R.attr.hint))
            val xmlHint = attributes.getString(0)
            // The TypedArray must be recycled after reading; the hint string is copied out first.
            attributes.recycle()
            xmlHint?.let { hint -> translateAndSetHint(hint) } // ✅ Auto-translate XML hint
        }
    }

    // 🔹 Initialize Translator
    private fun initializeTranslator() {
        // The language is read when the translator is built: at construction, and again when the
        // view is attached after a detach released it.
        val languageCode = PreferenceManager(context).getAppLanguage() // 🔹 Dynamic language code
        val options = TranslatorOptions.Builder()
            .setSourceLanguage(TranslateLanguage.ENGLISH) // Source implies original text language
            .setTargetLanguage(languageCode) // Target is the current app language
            .build()

        translator = Translation.getClient(options)

        // 🔹 Download model if needed
        val conditions = DownloadConditions.Builder()
            .requireWifi() // Only download on Wi-Fi
            .build()

        translator?.downloadModelIfNeeded(conditions)
            ?.addOnSuccessListener {
                Log.d("ML-KIT", "Model downloaded successfully")
                modelReady = true
                // Apply pending translations after download completes
                pendingHint?.let { pendingHint = null; translateAndSetHint(it) }
                pendingText?.let { pendingText = null; translateAndSetText(it) }
            }
            ?.addOnFailureListener { e ->
                Log.e("ML-KIT", "Model download failed", e)
            }
    }

    // 🔹 Translate and Set Hint
    fun translateAndSetHint(hintText: String) {
        if (translator == null || !modelReady) {
            pendingHint = hintText // Save for later translation
            super.setHint(hintText)
            return
        }

        translator?.translate(hintText)?.addOnSuccessListener { translatedText ->
            Handler(Looper.getMainLooper()).post {
                Log.d("ML-KIT", "Hint Translation success: $translatedText")
                // super.setHint hands the translated hint straight to the base view.
                super.setHint(translatedText) // 🔥 Set the translated hint
                adjustLayoutDirection() // ✅ RTL Adjustment
            }
        }?.addOnFailureListener { e ->
            Log.e("ML-KIT", "Hint Translation failed", e)
            Handler(Looper.getMainLooper()).post {
                super.setHint(hintText) // 🔥 Fallback to original hint
            }
        }
    }

    // 🔹 Translate and Set Text
    fun translateAndSetText(text: String?) {
        // Stored before the null checks, so getOriginalText always returns the last untranslated
        // value passed in.
        originalText = text

        if (translator == null || !modelReady) {
            pendingText = text // Save for later translation
            if (text != null) setText(text)
            return
        }

        // A null text requests no translation and leaves the field unchanged.
        if (text == null) return

        translator?.translate(text)?.addOnSuccessListener { translatedText ->
            Handler(Looper.getMainLooper()).post {
                if (originalText != text) return@post
                Log.d("ML-KIT", "Text Translation success: $translatedText")
                // After this, getText returns the translated value; callers needing the English
                // input use getOriginalText.
                setText(translatedText) // 🔥 Set the translated text
                adjustLayoutDirection() // ✅ RTL Adjustment
            }
        }?.addOnFailureListener { e ->
            Log.e("ML-KIT", "Text Translation failed", e)
            Handler(Looper.getMainLooper()).post {
                if (originalText != text) return@post
                setText(text) // 🔥 Fallback to original text
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (translator == null) initializeTranslator()
    }

    override fun onDetachedFromWindow() {
        translator?.close()
        translator = null
        modelReady = false
        super.onDetachedFromWindow()
    }

    // 🔹 Adjust Layout Direction for RTL Languages
    private fun adjustLayoutDirection() {
        val isRTL = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
        layoutDirection = if (isRTL) LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
    }

    /**
     * Returns "" when no text was set or it was set to null.
     */
    fun getOriginalText(): String = originalText ?: ""
}
