package com.bytedance.sdk.empay.proguard.toast

import android.content.Context
import android.text.TextUtils
import android.widget.Toast

/**
 * Shows a toast at the given gravity and offset; an empty text shows nothing.
 */
object ToastUtils {
    @JvmStatic
    fun showToast(context: Context, text: String?, duration: Int, gravity: Int, xOffset: Int, yOffset: Int) {
        // Null counts as empty.
        if (TextUtils.isEmpty(text)) return
        // The application context keeps the toast from holding the passed activity.
        val toast = Toast.makeText(context.applicationContext, text, duration)
        toast.setGravity(gravity, xOffset, yOffset)
        toast.show()
    }
}
