/*
 * Translates the hint set at construction through TranslationManager; typed text is never
 * translated, and on failure the error is logged and the original hint stays.
 */
package com.app.knimbusnewapp.util

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatEditText
import com.app.knimbusnewapp.translateview.TranslationManager

class CustomEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        translateHint()
    }

    private fun translateHint() {
        // A null hint skips translation, but an empty hint is still sent to the translator.
        hint?.toString()?.let { originalHint ->
            TranslationManager.INSTANCE.translate(originalHint, {
                // Called straight from the callback with no Handler post, so it runs on whichever
                // thread delivers the result.
                setHint(it) // Set translated text as hint
            }, { e ->
                Log.e("CustomEditText", "Translation failed", e)
            })
        }
    }
}
