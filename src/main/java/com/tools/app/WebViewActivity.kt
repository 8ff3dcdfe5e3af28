/*
 * Opens a page given a title and URL in intent extras; the back text closes the screen.
 */
package com.tools.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.jzdj.orange.video.R
import com.tools.app.base.BaseActivity

/** Shows a web page (the legal pages) under a title bar. */
class WebViewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        findViewById<TextView>(R.id.web_title).text = intent.getStringExtra(EXTRA_TITLE)
        findViewById<TextView>(R.id.back).setOnClickListener { finish() }
        findViewById<WebView>(R.id.web_view).apply {
            // Links stay in this page instead of opening a browser.
            webViewClient = WebViewClient()
            loadUrl(intent.getStringExtra(EXTRA_URL).orEmpty())
        }
    }

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_URL = "url"

        /**
         * The extras are written under the same keys that onCreate reads back, so the two must
         * stay in step.
         */
        fun open(context: Context, title: String, url: String) {
            val intent = Intent(context, WebViewActivity::class.java)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_URL, url)
            // Starting an activity from a context that is not an Activity, such as the
            // application, requires the new-task flag.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
