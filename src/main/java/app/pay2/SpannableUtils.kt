/*
 * Colors the first occurrence of a substring in a text using a color resource, and returns the
 * text uncolored when the target does not occur.
 */
package app.pay2

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object SpannableUtils {

    @JvmStatic
    fun colorSubstring(context: Context?, text: String, target: String, @ColorRes colorRes: Int): SpannableString {
        val spannable = SpannableString(text)
        try {
            val startIndex = spannable.toString().indexOf(target)
            if (startIndex >= 0) {
                // Any exception here, including one from a null context, is swallowed, and the
                // text comes back without the span.
                spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context!!, colorRes)),
                    startIndex,
                    startIndex + target.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } catch (e: Exception) {
        }
        return spannable
    }
}
