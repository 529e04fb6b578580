package com.app.knimbusnewapp.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import com.app.knimbusnewapp.translateview.TranslationManager
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Checked text view that translates its text and keeps the results in a cache shared by every
 * instance.
 */
class CustomCheckedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatCheckedTextView(context, attrs, defStyleAttr) {

    /**
     * Untranslated text of the most recent non-empty setText. originalText returns "" until then.
     */
    private var originalTextValue: String? = null

    // Add a property to get the original text
    val originalText: String
        get() = originalTextValue ?: ""

    init {
        attrs?.let {
            // android:text is read again and sent through setText so translation starts after this
            // class's properties are initialised.
            val typedArray = context.obtainStyledAttributes(it, intArrayOf(android.R.attr.text))
            val text = typedArray.getString(0)
            typedArray.recycle()

            if (text != null) {
                setText(text) // Will trigger translation
            }
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // First check if we have valid text to translate
        if (text.isNullOrEmpty()) {
            super.setText(text, type)
            return
        }

        val originalText = text.toString()

        // Skip if this is a duplicate setText call with the same text
        if (originalText == originalTextValue && this.text == translationCache[originalText]) {
            return
        }

        // Set before the cache lookup so originalText holds the source text even on a cache hit.
        originalTextValue = originalText

        // Check if already translated
        if (translationCache.containsKey(originalText)) {
            // A cache hit is applied synchronously and leaves textDirection and gravity untouched.
            super.setText(translationCache[originalText], type)
            return
        }

        // Now attempt translation
        TranslationManager.INSTANCE.translate(originalText, onSuccess = { translatedText ->
            Handler(Looper.getMainLooper()).post {
                Log.d("ML-KIT", "Translation success: $translatedText")

                // Cache the result
                translationCache[originalText] = translatedText

                val currentLocale = Locale.getDefault()
                // RTL comes from the platform's locale rules rather than a fixed language list.
                val layoutDir = TextUtils.getLayoutDirectionFromLocale(currentLocale)
                val isRtl = layoutDir == View.LAYOUT_DIRECTION_RTL

                textDirection = if (isRtl) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LTR
                gravity = if (isRtl) Gravity.END or Gravity.CENTER_VERTICAL else Gravity.START or Gravity.CENTER_VERTICAL

                if (originalText == originalTextValue && this.text != translatedText) {
                    super.setText(translatedText, type)
                }
            }
        }, onError = { e ->
            Log.e("ML-KIT", "Translation failed", e)
            // Keep the original text if translation fails
            Handler(Looper.getMainLooper()).post {
                // Double-check that the text hasn't changed
                if (originalText == originalTextValue && this.text != text) {
                    super.setText(text, type)
                }
            }
        })
    }

    companion object {
        // Add a cache for preventing duplicate translations
        private var translationCache = ConcurrentHashMap<String, String>()

        // Method to clear the cache if needed
        fun clearCache() {
            // Swaps in a new empty map, so the next setText of any text is translated afresh.
            translationCache = ConcurrentHashMap()
        }
    }
}
