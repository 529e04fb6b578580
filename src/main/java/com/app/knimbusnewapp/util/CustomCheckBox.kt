package com.app.knimbusnewapp.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.app.knimbusnewapp.translateview.TranslationManager
import java.util.Locale

/**
 * Checkbox whose label is run through TranslationManager before it is shown. The layout direction
 * follows the device locale.
 */
class CustomCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.checkboxStyle
) : AppCompatCheckBox(context, attrs, defStyleAttr) {

    private var pendingText: String? = null

    init {
        // Apply initial text translation
        translateText(text?.toString())
    }

    private fun translateText(originalText: String?) {
        if (originalText.isNullOrEmpty()) return

        // Results are posted to the main looper so the view is only touched on the UI thread,
        // whichever thread delivers the callback.
        TranslationManager.INSTANCE.translate(originalText, onSuccess = { translatedText ->
            Handler(Looper.getMainLooper()).post {
                Log.d("ML-KIT", "Translation success: $translatedText")
                setGravity(Gravity.START)
                adjustTextDirection()

                if (text.toString() != translatedText) {
                    setText(translatedText) // Set translated text
                }
            }
        }, onError = { e ->
            Log.e("ML-KIT", "Translation failed", e)
            // Keep original text if translation fails
        })
    }

    /**
     * Null or empty text is applied at once. Other text is only shown when translation answers, so
     * the previous label stays visible until then. On error the untranslated text is applied.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // First check if we have valid text to translate
        if (text.isNullOrEmpty()) {
            super.setText(text, type)
            return
        }

        val originalText = text.toString()

        // Store the current text being translated
        pendingText = originalText

        // Now attempt translation
        TranslationManager.INSTANCE.translate(originalText, onSuccess = { translatedText ->
            Handler(Looper.getMainLooper()).post {
                Log.d("ML-KIT", "Translation success: $translatedText")
                setGravity(Gravity.START)
                adjustTextDirection()
                // Skips the redundant update when the shown text already matches, and drops results
                // for a label that has since been replaced.
                if (pendingText == originalText && this.text != translatedText) {
                    super.setText(translatedText, type)
                }
            }
        }, onError = { e ->
            Log.e("ML-KIT", "Translation failed", e)
            // Keep the original text if translation fails
            Handler(Looper.getMainLooper()).post {
                // Double-check that the text hasn't changed
                if (pendingText == originalText && this.text != text) {
                    super.setText(text, type)
                }
            }
        })
    }

    /**
     * Direction comes from the default locale's language, not from the characters of the
     * translated text.
     */
    private fun adjustTextDirection() {
        val isRtlLanguage = isRTL()
        textDirection = if (isRtlLanguage) TEXT_DIRECTION_RTL else TEXT_DIRECTION_LTR
        layoutDirection = if (isRtlLanguage) LAYOUT_DIRECTION_RTL else LAYOUT_DIRECTION_LTR
    }

    private fun isRTL(): Boolean {
        val locale = Locale.getDefault()
        // Only Locale.language is compared, so any region of these languages counts as RTL.
        val rtlLanguageCodes = listOf("ar", "he", "fa", "ur", "ps", "sd", "ks", "yi", "dv")
        return rtlLanguageCodes.contains(locale.language)
    }
}
