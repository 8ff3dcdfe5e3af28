package com.tools.app.utils

import com.tools.app.App

/** Screen sizes in px. */
object DimenUtils {

    fun getScreenWidth(): Int = App.app.resources.displayMetrics.widthPixels

    fun dp2px(dp: Float): Int = (dp * App.app.resources.displayMetrics.density + 0.5f).toInt()
}
