package com.app.knimbusnewapp.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import com.app.knimbusnewapp.translateview.TranslationManager

/**
 * Radio button whose label is translated asynchronously and centred once translated.
 */
class CustomRadioButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatRadioButton(context, attrs, defStyleAttr) {

    private var pendingText: String? = null

    init {
        // android:text is read again and sent through setText so translation runs after this
        // class's properties are initialised.
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, intArrayOf(android.R.attr.text))
            val rawText = ta.getString(0)
            ta.recycle()
            if (rawText != null) {
                setText(rawText) // Let setText handle translation
            }
        }
    }

    private fun translateText(originalText: String?) {
        if (originalText.isNullOrEmpty()) return

        TranslationManager.INSTANCE.translate(originalText, onSuccess = { translatedText ->
            Handler(Looper.getMainLooper()).post {
                Log.d("ML-KIT", "Translation success: $translatedText")
                setGravity(Gravity.CENTER)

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
     * Null or empty text is applied at once. Other text appears only when translation answers, and
     * the source text is applied on error.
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
                // Gravity is set to centre and text direction is left unchanged.
                setGravity(Gravity.CENTER)

                // Skips the update when newer text is pending or the shown text already matches.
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
}
