/*
 * Gives its subclasses a shared dialog window setup. Each time the dialog resumes, its window is
 * sized to nine tenths of the display width, with height wrapping its content, centred and laid
 * over the transparent_bg drawable. The hosting context is also kept in mContext from onCreate.
 */
package com.app.knimbusnewapp.fragments.dialogs

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.app.knimbusnewapp.R

abstract class BaseDialogFragment : DialogFragment() {

    /**
     * Holds the fragment's context from onCreate onward and is null before that.
     */
    protected var mContext: Context? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = context
    }

    override fun onResume() {
        try {
            // Both dialog and window are forced non-null. If either is missing, the catch below
            // logs the error and the window keeps its default layout.
            val window: Window = dialog!!.window!!
            val size = Point()
            window.windowManager.defaultDisplay.getSize(size)
            // 90% of the display width. For example, 1080 px gives 972 px.
            val dialogWidth = (size.x * 0.9).toInt()
            val height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.setLayout(dialogWidth, height)
            window.setGravity(Gravity.CENTER)
            window.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.transparent_bg
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onResume()
    }
}
