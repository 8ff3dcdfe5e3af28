// Stand-in for the cashier SDK's counter page: entered from an outer pay it shows the opening-pay loading page for the
// launch type; it takes no payment, so leaving it (back) answers cancelled.
package com.android.ttcjpaysdk.integrated.counter.activity

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import com.bytedance.sdk.empay.proguard.cashier.AppLoadingPage
import com.bytedance.sdk.empay.proguard.cashier.BrowserLoadingPage
import com.bytedance.sdk.empay.proguard.cashier.DouyinLoadingPage
import com.bytedance.sdk.empay.proguard.outerpay.OuterPayLauncher
import com.pangrowth.empay.R

class CJPayCounterActivity : Activity() {
    private var loadingPage: DouyinLoadingPage? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LayoutInflater.from(this).inflate(R.layout.cj_pay_dy_loading_layout, null)
        setContentView(root)
        if (intent.getBooleanExtra("param_checkout_counter_enter_from_dy_outer", false)) {
            @Suppress("DEPRECATION")
            val type = intent.getSerializableExtra("param_dy_outer_type") as? OuterPayLauncher.PayType
            val page = if (type == OuterPayLauncher.PayType.TYPE_BROWSER) BrowserLoadingPage(root, this) else AppLoadingPage(root, this)
            loadingPage = page
            page.init()
            page.show()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        loadingPage?.finishWithCode(1, null)
        super.onBackPressed()
    }
}
