/*
 * Marks fields as mandatory by appending a red " *" span to a hint or text, and can strip that
 * marker from a hint again. Toasts pass their text through the shared TranslationManager first.
 * Images load through Glide from a full address, a local file or a path under the configured base
 * URL.
 */
package com.app.knimbusnewapp.util

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import com.app.knimbusnewapp.R
import com.app.knimbusnewapp.translateview.TranslationManager
import com.bumptech.glide.Glide
import java.io.File
import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.markMandatory() {
    val hintText = hint?.toString().orEmpty()
    // Empty hints and hints that already hold a star are skipped, so repeated calls add only one
    // marker.
    if (hintText.isNotEmpty() && !hintText.contains("*")) {
        val builder = SpannableStringBuilder().apply {
            append(hintText)

            // start is read after the hint is appended, so the red span covers just " *"; for hint
            // "Name" the span runs from 4 to 6.
            val start = length
            append(" *")

            setSpan(
                ForegroundColorSpan(Color.RED),
                start,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        hint = SpannedString(builder)
    }
}

fun TextView.markMandatory() {
    val builder = SpannableStringBuilder().apply {
        append(text) // keep existing text

        // Appending the old text copies any spans it already had, but nothing here checks for an
        // existing star.
        val start = length
        append(" *")

        setSpan(
            ForegroundColorSpan(Color.RED),
            start,
            length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }

    text = SpannedString(builder)
}
fun TextInputLayout.removeMandatory() {
    val hintText = hint?.toString().orEmpty()

    // replace removes every " *" in the hint, and the result is a plain string, so the red span
    // goes too.
    if (hintText.contains(" *")) {
        hint = hintText.replace(" *", "").trimEnd()
    }
}
fun Context.showToast(msg: String) {
    // The translated toast is posted to the main looper so it shows on the UI thread; the failure
    // callback shows the original msg instead.
    TranslationManager.INSTANCE.translate(
        msg,
        { translated ->
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(this, translated, Toast.LENGTH_SHORT).show()
            }
        },
        {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }
    )
}

/**
 * Both forms compile to a static showToast(Context, String), so this one needs a different JVM
 * name.
 */
@JvmName("showToastIn")
fun showToast(context: Context, msg: String) = context.showToast(msg)

/**
 * Shows an image from a local file, a full URL, or a path on the library's server (base_url).
 */
fun ImageView.setImage(url: String?, isCircle: Boolean = false, @DrawableRes placeholder: Int = R.drawable.default_image) {
    // Checks run in order, and "http" also matches "https"; a path like "/img/a.png" that is not
    // an existing file becomes base_url + "/img/a.png". A null source makes Glide show the
    // placeholder.
    val source: Any? = when {
        url.isNullOrEmpty() -> null
        url.startsWith("http") -> url
        File(url).exists() -> File(url)
        else -> context.getString(R.string.base_url) + "/" + url.removePrefix("/")
    }
    val request = Glide.with(this).load(source).placeholder(placeholder).error(placeholder)
    // The same placeholder serves while loading and on error; circleCrop is added only when
    // isCircle is set.
    if (isCircle) request.circleCrop().into(this) else request.into(this)
}
