// Stand-in for the carrier one-key login SDK's auth page: the masked number, the login button, the privacy
// checkbox with its two protocol links, the views and layouts the app registered, and the privacy alert.
package com.mobile.auth.gatewayauth

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import org.json.JSONObject

class LoginAuthActivity : Activity() {

    private lateinit var privacyBox: CheckBox
    internal var privacyAlert: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sdk = PhoneNumberAuthHelper.current!!
        val config = sdk.uiConfig
        val root = FrameLayout(this)
        val body = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        body.addView(TextView(this).apply { text = PhoneNumberAuthHelper.MASKED_NUMBER })
        body.addView(Button(this).apply {
            text = config.logBtnText
            setOnClickListener { login(sdk) }
        })
        privacyBox = CheckBox(this).apply {
            isChecked = config.privacyState
            setOnCheckedChangeListener { _, checked ->
                sdk.uiClickListener?.onClick("700003", this@LoginAuthActivity, JSONObject().put("isChecked", checked).toString())
            }
        }
        body.addView(privacyBox)
        listOfNotNull(config.privacyOne, config.privacyTwo).forEach { (name, url) ->
            body.addView(TextView(this).apply {
                text = name
                // Tapping a protocol name only reports it to the click listener; the SDK also
                // opens the protocol URL in its own web page.
                setOnClickListener { protocol(sdk, "700004", name, url) }
            })
        }
        sdk.viewConfigs.values.forEach { c -> body.addView(registered(c)) }
        root.addView(body)
        sdk.xmlConfigs.forEach { c ->
            val view = LayoutInflater.from(this).inflate(c.layoutId, root, false)
            root.addView(view)
            c.delegate.rootView = view
            c.delegate.onViewCreated(view)
        }
        setContentView(root)
        sdk.onPageShown(this)
    }

    private fun registered(config: AuthRegisterViewConfig): View = config.view.apply {
        (parent as? android.view.ViewGroup)?.removeView(this)
        setOnClickListener { config.customInterface?.onClick(this@LoginAuthActivity) }
    }

    private fun protocol(sdk: PhoneNumberAuthHelper, code: String, name: String, url: String) {
        sdk.uiClickListener?.onClick(code, this, JSONObject().put("name", name).put("url", url).toString())
    }

    private fun login(sdk: PhoneNumberAuthHelper) {
        val config = sdk.uiConfig
        // With the box unchecked and no privacy alert set, the button does nothing here; the SDK
        // instead shows a toast asking to accept the terms, unless setLogBtnToastHidden hid it.
        when {
            privacyBox.isChecked -> sdk.issueToken()
            config.privacyAlertIsNeedShow -> showPrivacyAlert(sdk)
        }
    }

    private fun showPrivacyAlert(sdk: PhoneNumberAuthHelper) {
        val config = sdk.uiConfig
        val dialog = Dialog(this)
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        content.addView(TextView(this).apply { text = config.privacyAlertTitleContent })
        listOfNotNull(config.privacyOne, config.privacyTwo).forEach { (name, url) ->
            content.addView(TextView(this).apply {
                text = name
                setOnClickListener { protocol(sdk, "700009", name, url) }
            })
        }
        sdk.privacyViewConfigs.values.forEach { c -> content.addView(registered(c)) }
        content.addView(Button(this).apply {
            text = config.privacyAlertBtnContent
            setOnClickListener {
                dialog.dismiss()
                privacyBox.isChecked = true
                if (config.privacyAlertIsNeedAutoLogin) sdk.issueToken()
            }
        })
        dialog.setContentView(content)
        privacyAlert = dialog
        dialog.show()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        PhoneNumberAuthHelper.current?.cancel(this)
    }
}
