package com.app.knimbusnewapp.fragments.dialogs

import android.graphics.Bitmap

import java.io.File

const val RC_TAKE_PHOTO = 1

/**
 * Writes the bitmap over any existing file contents; `use` closes the stream even if compressing
 * throws.
 */
internal fun File.writeBitmap(bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int) {
    outputStream().use { out ->
        bitmap.compress(format, quality, out)
        out.flush()
    }
}
