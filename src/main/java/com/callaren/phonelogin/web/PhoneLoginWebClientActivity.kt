/*
 * Shows one web page inside the login flow. The binding, the WebView and the URL are created
 * lazily on first use, which happens in onCreate; there the WebView is placed in the binding's
 * container, given its chrome and page clients, and pointed at the URL. The back button and the
 * back key both step back through the page history before closing, and onDestroy tears the WebView
 * down.
 */
package com.callaren.phonelogin.web

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import app.login.PhoneLoginWebBindingProvider
import app.login.PlWebClientBinding
import app.login.WebUrlExtractor
import app.login.WebViewFactory

import onekey.login.PhoneLoginWebChromeClient
import onekey.login.PhoneLoginWebViewClient
import onekey.login.WebProgressAnimator

/**
 * 协议网页：extras "url" 与 "title"；返回键先在网页内后退。
 */
class PhoneLoginWebClientActivity : AppCompatActivity() {

    companion object {
        /**
         * The caller's activity starts this screen, so no new-task flag is needed; the bundle's
         * extras are passed through unchanged.
         */
        fun openUrl(activity: Activity, bundle: Bundle) {
            activity.startActivity(Intent(activity, PhoneLoginWebClientActivity::class.java).putExtras(bundle))
        }
    }

    private val binding: PlWebClientBinding by lazy(PhoneLoginWebBindingProvider(this))
    private val webView by lazy(WebViewFactory(this))
    private val url by lazy(WebUrlExtractor(this))

    /**
     * This stays null until onCreate has created it around the binding's progress view.
     */
    var progressAnimator: WebProgressAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.tvWebTitle.text = intent.getStringExtra("title")
        binding.back.setOnClickListener { onBackPressed() }
        progressAnimator = WebProgressAnimator(binding.progress)
        binding.webContent.addView(
            webView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        webView.webChromeClient = PhoneLoginWebChromeClient(this)
        webView.webViewClient = PhoneLoginWebViewClient(this)
        // A null URL leaves the page blank instead of loading anything.
        url?.let { webView.loadUrl(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The screen closes only once the WebView has no page left to go back to.
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        // The WebView is removed from its container before it is destroyed, and only then does the
        // activity's own teardown run.
        binding.webContent.removeAllViews()
        webView.destroy()
        super.onDestroy()
    }
}
