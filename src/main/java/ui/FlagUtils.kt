package ui

import android.app.Activity

/**
 * Sets window flags of a page.
 */
object FlagUtils {
    @JvmStatic
    fun setWindowFlag(activity: Activity?, flag: Int) {
        // A null activity or window is ignored. Flags already set are kept.
        activity?.window?.addFlags(flag)
    }
}
