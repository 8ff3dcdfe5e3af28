package ui

import android.graphics.Color
import android.view.View
import android.view.Window

/**
 * Lays a page under a transparent status bar; the content view keeps clear of the bar unless it
 * is to go under it.
 */
object WindowUtils {
    @JvmStatic
    fun adjustStatusBar(window: Window?, contentView: View?, underStatusBar: Boolean) {
        window ?: return
        window.statusBarColor = Color.TRANSPARENT
        if (!underStatusBar && contentView != null) {
            // fitsSystemWindows pads the content below the transparent bar. With underStatusBar
            // the view is left untouched.
            contentView.fitsSystemWindows = true
        }
    }
}
