// Stand-in for the carrier one-key login SDK: the page configuration the code builds. The plain auth page uses the
// protocol items, the login button text, the privacy state and the privacy alert's title, button and auto-login;
// the other settings (offsets, colours, sizes, images, animations) are taken and not drawn.
package com.mobile.auth.gatewayauth

import android.graphics.Typeface
import android.view.View

class AuthRegisterViewConfig private constructor(val view: View, val customInterface: CustomInterface?) {
    class Builder {
        private var view: View? = null
        private var customInterface: CustomInterface? = null
        fun setView(view: View) = apply { this.view = view }
        /**
         * The id is ignored here, and every registered view goes at the end of the page body; the
         * SDK uses it to choose which area of the auth page holds the view.
         */
        fun setRootViewId(id: Int) = this
        fun setCustomInterface(c: CustomInterface) = apply { customInterface = c }
        fun build() = AuthRegisterViewConfig(view!!, customInterface)
    }
}

class AuthRegisterXmlConfig private constructor(val layoutId: Int, val delegate: AbstractPnsViewDelegate) {
    class Builder {
        private var layoutId = 0
        private var delegate: AbstractPnsViewDelegate? = null
        fun setLayout(layoutId: Int, delegate: AbstractPnsViewDelegate) = apply {
            this.layoutId = layoutId
            this.delegate = delegate
        }
        fun build() = AuthRegisterXmlConfig(layoutId, delegate!!)
    }
}

class AuthUIConfig private constructor(b: Builder) {
    val privacyOne = b.privacyOne
    val privacyTwo = b.privacyTwo
    val logBtnText = b.logBtnText
    val privacyState = b.privacyState
    val privacyAlertIsNeedShow = b.privacyAlertIsNeedShow
    val privacyAlertIsNeedAutoLogin = b.privacyAlertIsNeedAutoLogin
    val privacyAlertTitleContent = b.privacyAlertTitleContent
    val privacyAlertBtnContent = b.privacyAlertBtnContent

    class Builder {
        internal var privacyOne: Pair<String, String>? = null
        internal var privacyTwo: Pair<String, String>? = null
        internal var logBtnText = "Login"
        internal var privacyState = false
        internal var privacyAlertIsNeedShow = false
        internal var privacyAlertIsNeedAutoLogin = false
        internal var privacyAlertTitleContent = ""
        internal var privacyAlertBtnContent = "OK"

        fun setAppPrivacyOne(name: String, url: String) = apply { privacyOne = name to url }
        fun setAppPrivacyTwo(name: String, url: String) = apply { privacyTwo = name to url }
        fun setLogBtnText(text: String) = apply { logBtnText = text }
        fun setPrivacyState(checked: Boolean) = apply { privacyState = checked }
        fun setPrivacyAlertIsNeedShow(show: Boolean) = apply { privacyAlertIsNeedShow = show }
        fun setPrivacyAlertIsNeedAutoLogin(auto: Boolean) = apply { privacyAlertIsNeedAutoLogin = auto }
        fun setPrivacyAlertTitleContent(title: String) = apply { privacyAlertTitleContent = title }
        fun setPrivacyAlertBtnContent(text: String) = apply { privacyAlertBtnContent = text }

        fun setPrivacyOffsetY(y: Int) = this
        fun setAppPrivacyColor(base: Int, color: Int) = this
        fun setLogBtnToastHidden(hidden: Boolean) = this
        fun setPrivacyMargin(margin: Int) = this
        fun setUncheckedImgPath(path: String) = this
        fun setCheckedImgPath(path: String) = this
        fun setBottomNavColor(color: Int) = this
        fun setStatusBarColor(color: Int) = this
        fun setWebViewStatusBarColor(color: Int) = this
        fun setNavHidden(hidden: Boolean) = this
        fun setSwitchAccHidden(hidden: Boolean) = this
        fun setLogoHidden(hidden: Boolean) = this
        fun setNumFieldOffsetY(y: Int) = this
        fun setNumberSizeDp(size: Int) = this
        fun setNumberColor(color: Int) = this
        fun setNumberTypeface(typeface: Typeface) = this
        fun setSloganOffsetY(y: Int) = this
        fun setSloganTextSizeDp(size: Int) = this
        fun setSloganTextColor(color: Int) = this
        fun setLogBtnOffsetY(y: Int) = this
        fun setLogBtnHeight(height: Int) = this
        fun setLogBtnMarginLeftAndRight(margin: Int) = this
        fun setLogBtnTextSizeDp(size: Int) = this
        fun setLogBtnTextColor(color: Int) = this
        fun setLogBtnBackgroundPath(path: String) = this
        fun setLightColor(light: Boolean) = this
        fun setPageBackgroundPath(path: String) = this
        fun setAuthPageActIn(enter: String, exit: String) = this
        fun setAuthPageActOut(enter: String, exit: String) = this
        fun setVendorPrivacyPrefix(prefix: String) = this
        fun setVendorPrivacySuffix(suffix: String) = this
        fun setDialogHeight(height: Int) = this
        fun setDialogBottom(bottom: Boolean) = this
        fun setScreenOrientation(orientation: Int) = this
        fun setPrivacyAlertMaskIsNeedShow(show: Boolean) = this
        fun setPrivacyAlertAlignment(gravity: Int) = this
        fun setPrivacyAlertBackgroundColor(color: Int) = this
        fun setPrivacyAlertWidth(width: Int) = this
        fun setPrivacyAlertHeight(height: Int) = this
        fun setPrivacyAlertCornerRadiusArray(radius: IntArray) = this
        fun setPrivacyAlertMaskAlpha(alpha: Float) = this
        fun setPrivacyAlertTitleTextSize(size: Int) = this
        fun setPrivacyAlertTitleTypeface(typeface: Typeface) = this
        fun setPrivacyAlertCloseBtnShow(show: Boolean) = this
        fun setPrivacyAlertTitleColor(color: Int) = this
        fun setPrivacyAlertTitleOffsetY(y: Int) = this
        fun setPrivacyAlertContentTextSize(size: Int) = this
        fun setPrivacyAlertContentColor(color: Int) = this
        fun setPrivacyAlertContentBaseColor(color: Int) = this
        fun setPrivacyAlertContentHorizontalMargin(margin: Int) = this
        fun setPrivacyAlertContentAlignment(gravity: Int) = this
        fun setPrivacyAlertContentVerticalMargin(margin: Int) = this
        fun setPrivacyAlertBtnTextColor(color: Int) = this
        fun setPrivacyAlertBtnBackgroundImgPath(path: String) = this
        fun setPrivacyAlertBtnTextSize(size: Int) = this
        fun setPrivacyAlertBtnWidth(width: Int) = this
        fun setPrivacyAlertBtnHeigth(height: Int) = this
        fun setPrivacyAlertBtnHorizontalMargin(margin: Int) = this
        fun setPrivacyAlertBtnGrivaty(rules: IntArray) = this
        fun setPrivacyAlertEntryAnimation(anim: String) = this
        fun setPrivacyAlertExitAnimation(anim: String) = this

        fun create() = AuthUIConfig(this)
    }
}
