package com.tools.app.base

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

/** The app's activities: a screen may ask for the status bar to be hidden. */
open class BaseActivity : AppCompatActivity() {

    open fun shouldHideStatusBar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (shouldHideStatusBar()) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
