package com.tools.app.utils

import com.tools.app.App
import com.tools.app.common.dpToPxFloat
import com.tools.app.common.getScreenWidth as screenWidth

/** Screen sizes in px, through the common helpers. */
object DimenUtils {

    fun getScreenWidth(): Int = screenWidth(App.app)

    /**
     * Adding 0.5 rounds to the nearest pixel for positive sizes: 2.6 px gives 3, 2.4 px gives 2.
     */
    fun dp2px(dp: Float): Int = (dpToPxFloat(dp) + 0.5f).toInt()
}
