package com.tools.app.base

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.dialog.LoadingDialog

/**
 * The app's activities: a screen may ask for the status bar to be hidden, for no title bar, or (by
 * overriding isImmersive) for a transparent status bar colour (the content is still laid out below the
 * bar); one loading dialog under the names callers use.
 */
open class BaseActivity : AppCompatActivity() {

    open fun shouldHideStatusBar(): Boolean = false

    open fun isTitleBarHidden(): Boolean = true

    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (shouldHideStatusBar()) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        if (isTitleBarHidden()) supportActionBar?.hide() else supportActionBar?.show()
        // Only the status bar colour changes here, so the content still starts below the bar.
        if (isImmersive()) window.statusBarColor = Color.TRANSPARENT
    }

    fun showLoading(msg: String? = null) {
        // A dialog shown for a finishing or destroyed activity has no live window to attach to, so
        // the call is dropped.
        if (isFinishing || isDestroyed) return
        // One dialog is reused, so a repeated call only updates the message of the one already
        // showing.
        val dialog = loadingDialog ?: LoadingDialog(this).also { loadingDialog = it }
        dialog.setMessage(msg)
        dialog.show()
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
        // Cleared so that the next showLoading builds a new dialog.
        loadingDialog = null
    }

    fun showLoadingDialog(msg: String? = null) = showLoading(msg)
    fun dismissLoadingDialog() = dismissLoading()
    fun hideLoading() = dismissLoading()

    override fun onDestroy() {
        // The dialog is dismissed before the activity's window goes away.
        dismissLoading()
        super.onDestroy()
    }
}
