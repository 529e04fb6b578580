/*
 * Button that shows its text translated through the shared translation manager. Each time text is
 * set, a translation starts, and pendingText remembers the latest requested text. Only the result
 * for that latest request is applied on the main thread, or the untranslated text if that request
 * fails; other results are dropped.
 */
package com.app.knimbusnewapp.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.app.knimbusnewapp.translateview.TranslationManager

class CustomButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {

    private var pendingText: String? = null

    init {

        // Translates any text already present when this block runs.
        translateText(text?.toString())
    }

    private fun translateText(originalText: String?) {
        if (originalText.isNullOrEmpty()) return

        TranslationManager.INSTANCE.translate(originalText, { translatedText ->
            Handler(Looper.getMainLooper()).post {
                Log.d("ML-KIT", "Translation success: $translatedText")
                gravity = Gravity.CENTER
                if (text.toString() != translatedText) {  // ✅ Prevents unnecessary re-setting
                    setText(translatedText)
                }
            }
        }, { e ->
            Log.e("ML-KIT", "Translation failed", e)
        })
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        if (text.isNullOrEmpty()) {
            // Clearing pendingText makes any translation still in flight get dropped when it
            // returns.
            pendingText = null
            super.setText(text, type)
            return
        }

        // Each call starts its own translation; only the result for the latest text is applied.
        val requestText = text.toString()
        pendingText = requestText

        // ✅ Only translate when text is set, not infinitely
        TranslationManager.INSTANCE.translate(requestText, { translatedText ->
            Handler(Looper.getMainLooper()).post {
                Log.d("ML-KIT", "Translation success: $translatedText")
                // Example: after setText("A") and then setText("B"), the result for "A" arrives
                // while pendingText is "B", so it is ignored.
                if (pendingText != requestText) return@post
                gravity = Gravity.CENTER
                if (getText() != translatedText) {  // ✅ Prevents unnecessary re-setting
                    // Calls super so the translated text is shown without starting another
                    // translation.
                    super.setText(translatedText, type)
                }
            }
        }, { e ->
            Log.e("ML-KIT", "Translation failed", e)
            Handler(Looper.getMainLooper()).post {
                if (pendingText != requestText) return@post
                // On failure the button shows the requested text untranslated.
                if (getText() != text) {  // ✅ Prevents unnecessary re-setting
                    super.setText(text, type)
                }
            }
        })
    }
}
