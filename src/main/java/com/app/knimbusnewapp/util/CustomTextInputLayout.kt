/*
 * Translates hints and errors set on a TextInputLayout through TranslationManager before showing
 * them, including a hint given in XML. setHint and setError each remember the latest requested
 * string and start an asynchronous translation. On the main looper they then apply either the
 * translation or, on failure, the original, but only if no newer string was requested since. A
 * successful hint also sets text direction and gravity from the default locale. Both hint outcomes
 * fire onHintTranslated. Null or empty values skip translation and go straight to the base class.
 */
package com.app.knimbusnewapp.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import com.app.knimbusnewapp.translateview.TranslationManager
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale

class CustomTextInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextInputLayout(context, attrs) {

    /**
     * Invoked after a non-empty hint is applied, whether translated or the original fallback.
     */
    var onHintTranslated: (() -> Unit)? = null // Callback for hint translation
        /**
         * Renamed on the JVM so its signature does not clash with setOnHintTranslated below.
         */
        @JvmName("setOnHintTranslatedCallback") set

    fun setOnHintTranslated(callback: () -> Unit) {
        onHintTranslated = callback
    }


    private var pendingHint: String? = null
    private var pendingError: String? = null

    init {
        attrs?.let {
            val attributes = context.obtainStyledAttributes(
                it, intArrayOf(android.R.attr.hint)
            )
            val xmlHint = attributes.getString(0)
            attributes.recycle()
            // Routed through the overridden setHint so the XML hint is translated like any other.
            xmlHint?.let { hint ->
                setHint(hint) // ✅ Triggers custom translation logic
            }
        }
    }

    // 🔹 Override setHint for Dynamic & XML Assigned Hints
    override fun setHint(hint: CharSequence?) {
        if (hint.isNullOrEmpty()) {
            super.setHint(hint)
            return
        }

        // Remember the hint being translated
        pendingHint = hint.toString()

        TranslationManager.INSTANCE.translate(hint.toString(), {
            Handler(Looper.getMainLooper()).post {
                // A later setHint call replaced pendingHint, so this result is stale and ignored.
                if (pendingHint != hint.toString()) return@post
                Log.d("ML-KIT", "Hint Translation success: $it")

                // ✅ Check for RTL Language
                val isRTL = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                        View.LAYOUT_DIRECTION_RTL

                // ✅ RTL Adjustments
                textDirection = if (isRTL) TEXT_DIRECTION_RTL else TEXT_DIRECTION_LTR
                gravity = if (isRTL) Gravity.RIGHT else Gravity.LEFT

                super.setHint(it) // Apply Translated Hint

                // ✅ Trigger callback if needed
                onHintTranslated?.invoke()
            }
        }, {
            Log.e("ML-KIT", "Hint Translation failed", it)
            Handler(Looper.getMainLooper()).post {
                if (pendingHint != hint.toString()) return@post
                // Falls back to the original CharSequence rather than its string copy, so any
                // spans are kept.
                super.setHint(hint) // Apply Original Hint
                onHintTranslated?.invoke()
            }
        })
    }

    // 🔹 Override setError for Auto-Translated Errors
    override fun setError(errorText: CharSequence?) {
        if (errorText.isNullOrEmpty()) {
            // Clearing pendingError makes any in-flight translation drop its result, so a cleared
            // error stays cleared.
            pendingError = null
            super.setError(errorText)
            return
        }

        pendingError = errorText.toString()

        TranslationManager.INSTANCE.translate(errorText.toString(), {
            Handler(Looper.getMainLooper()).post {
                if (pendingError != errorText.toString()) return@post
                Log.d("ML-KIT", "Error Translation success: $it")
                super.setError(it) // ✅ Apply Translated Error
            }
        }, {
            Log.e("ML-KIT", "Error Translation failed", it)
            Handler(Looper.getMainLooper()).post {
                if (pendingError != errorText.toString()) return@post
                super.setError(errorText) // Fallback to Original Error
            }
        })
    }
}
