package com.app.knimbusnewapp.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.app.knimbusnewapp.translateview.TranslationManager
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Text view that translates its text into the app's language, with a cache shared by every
 * instance; originalText keeps the untranslated text.
 */
class CustomTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var originalTextValue: String? = null

    val originalText: String
        get() = originalTextValue ?: ""

    init {
        // The XML text is set again once this class is initialised, so that it is translated too.
        if (!text.isNullOrEmpty()) setText(text)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        if (text.isNullOrEmpty()) {
            originalTextValue = null
            super.setText(text, type)
            return
        }
        val source = text.toString()
        originalTextValue = source
        translationCache[source]?.let {
            super.setText(it, type)
            return
        }
        // Shown untranslated until the translation arrives.
        super.setText(text, type)
        TranslationManager.INSTANCE.translate(source, { translated ->
            Handler(Looper.getMainLooper()).post {
                translationCache[source] = translated
                val isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
                textDirection = if (isRtl) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LTR
                // Only if no other text was set in the meantime.
                if (originalTextValue == source && this.text.toString() != translated) {
                    super.setText(translated, type)
                }
            }
        }, { e -> Log.e("ML-KIT", "Translation failed", e) })
    }

    companion object {
        private var translationCache = ConcurrentHashMap<String, String>()

        fun clearCache() {
            translationCache = ConcurrentHashMap()
        }
    }
}
