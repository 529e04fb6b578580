/*
 * Shows tab labels translated through TranslationManager, falling back to the source text when
 * translation fails. setTabText records the latest requested text for each tab index in
 * pendingTranslations and then starts an asynchronous translation. Both result paths post to the
 * main looper and drop the result if a newer text was set for that index in the meantime.
 * Otherwise they write the tab label and then re-center its TextView children for the locale's
 * direction.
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
import android.widget.TextView
import com.app.knimbusnewapp.translateview.TranslationManager
import com.google.android.material.tabs.TabLayout
import java.util.Locale

class CustomTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : TabLayout(context, attrs) {

    /**
     * Latest source text requested for each tab index; a callback whose source no longer matches
     * is discarded. Entries are never removed.
     */
    private val pendingTranslations = mutableMapOf<Int, String>()

    fun setTabText(index: Int, text: String) {
        // Recorded before translating so the callbacks can check for staleness: setting "Home" and
        // then "News" on index 0 keeps only the result for "News".
        pendingTranslations[index] = text
        translateAndSetTabText(index, text)
    }

    private fun translateAndSetTabText(tabIndex: Int, originalText: String) {
        TranslationManager.INSTANCE.translate(originalText, {
            Handler(Looper.getMainLooper()).post {
                if (pendingTranslations[tabIndex] != originalText) return@post
                Log.d("ML-KIT", "Translation success: $it")
                // If no tab exists at this index, getTabAt returns null and nothing changes.
                getTabAt(tabIndex)?.text = it // Update Tab Text
                centerAlignTab(getTabAt(tabIndex)) // Center Align the Text
            }
        }, {
            Log.e("ML-KIT", "Translation failed", it)
            Handler(Looper.getMainLooper()).post {
                if (pendingTranslations[tabIndex] != originalText) return@post
                getTabAt(tabIndex)?.text = originalText // Fallback to Original Text
                centerAlignTab(getTabAt(tabIndex))
            }
        })
    }

    private fun centerAlignTab(tab: Tab?) {
        // Runs from the tab view's queue, after the text change is posted; a null tab or tab view
        // does nothing.
        tab?.view?.post {
            val isRTL = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
            for (i in 0 until tab.view.childCount) {
                val child = tab.view.getChildAt(i)
                if (child is TextView) {
                    child.gravity = Gravity.CENTER // Center the Text
                    child.textAlignment = TextView.TEXT_ALIGNMENT_CENTER
                    child.textDirection = if (isRTL) TextView.TEXT_DIRECTION_RTL else TextView.TEXT_DIRECTION_LTR
                }
            }
            tab.view.layoutDirection = if (isRTL) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        }
    }

}
