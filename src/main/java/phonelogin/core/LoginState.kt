/*
 * Holds process-wide state for a one-key phone login flow, including the token, auth helper,
 * dialog, page, listener and checkbox flags, plus one shared UI style object. The style starts
 * from built-in defaults and resource strings. Callers set uiLayout to a style resource and then
 * call applyThemeAttributes, which overwrites only the style fields that the resource defines.
 * Every reader obtains the same style instance through getOneKeyLoginStyle.
 */
package phonelogin.core

import android.content.Context
import com.callaren.phonelogin.R
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import pay.core.LoadingDialog
import onekey.login.OneKeyLoginPage
import onekey.login.OneKeyUiBean
import onekey.login.EnvCheckListener
import onekey.login.ResourceUtil
import config.OneKeyUiLayout

internal object LoginState {
    var loginToken: String? = null
    /**
     * All three ids default to -1. applyThemeAttributes treats a uiLayoutId of -1 as "no custom
     * style" and keeps the defaults.
     */
    var uiLayout : OneKeyUiLayout = OneKeyUiLayout(
        loginBtnLayout = -1,
        phoneNumLayout = -1,
        uiLayoutId = -1
    )
    /**
     * These references are plain mutable fields with no synchronization. Whatever assigns them
     * also has to clear them.
     */
    var authHelper: PhoneNumberAuthHelper? = null
    var loadingDialog: LoadingDialog? = null
    var loginPage: OneKeyLoginPage? = null
    var envCheckListener: EnvCheckListener? = null
    /**
     * The default style is built once, when the object is first accessed, and the ResourceUtil
     * lookups run at that point. The val fixes the instance, but its fields are mutable and are
     * later overwritten in place by applyThemeAttributes.
     */
    private val oneKeyLoginStyle: OneKeyUiBean = OneKeyUiBean(
        phoneNumberColor = "#303233",
        phoneAuthColor = "#808080",
        selectedIconPath = "ic_one_key_login_selected",
        unselectedIconPath = "ic_one_key_login_unselect",
        userProtocolName = ResourceUtil.getStringById(R.string.str_pl_str_protocol),
        privacyProtocolName = ResourceUtil.getStringById(R.string.str_pl_privacy_policy),
        protocolContentColor = "#808080",
        protocolColor = "#2782FF",
        loginBtnColorBackgroundFilePath = "shape_one_key_login_btn_normal",
        loginBtnText = ResourceUtil.getStringById(R.string.str_pl_phone_one_key_login),
        loginBtnTextColor = "#FFFFFF",
        smsLoginContentText = ResourceUtil.getStringById(R.string.str_pl_code_login_title),
        smsLoginContentColor = "#808080",
        smsIcon = ResourceUtil.getDrawableById(R.drawable.ic_pl_sms_login),
        secondDialogTitleText = ResourceUtil.getStringById(R.string.str_pl_verify_dialog_title),
        secondDialogTitleColor = "#000000",
        secondDialogContentColor = "#000000",
        secondDialogBtnDoneText = ResourceUtil.getStringById(R.string.str_pl_one_key_login_agree),
        secondDialogBtnDoneTextColor = "#FFFFFF",
        secondDialogBtnDoneBackgroundFilePath = "shape_second_dialog_done_btn",
        secondDialogBtnCancelBackground = ResourceUtil.getDrawableById(R.drawable.pl_shape_second_dialog_cancel_bg),
        secondDialogBtnCancelText = ResourceUtil.getStringById(R.string.str_pl_one_key_login_cancel),
        secondDialogBtnCancelTextColor = "#999999"
    )

    var protocolChecked: Boolean = false

    var privacyChecked: Boolean = false

    /**
     * Returns the shared instance rather than a copy, so overrides from applyThemeAttributes are
     * visible to anyone who fetched it, even before the call.
     */
    fun getOneKeyLoginStyle(): OneKeyUiBean = oneKeyLoginStyle

    /**
     * Reads the style resource named by uiLayout.uiLayoutId and copies each attribute it defines
     * into the shared style. Attributes the resource leaves out keep their current values.
     * Repeated calls therefore pile up on top of each other and never reset to the defaults.
     */
    fun applyThemeAttributes(context: Context) {
        if (uiLayout.uiLayoutId == -1) return
        // Uses the two-argument overload, so values come from the uiLayoutId style resource itself
        // and not from the theme's current attributes. A null theme yields null attrs, and the
        // method then does nothing.
        val attrs = context.theme?.obtainStyledAttributes(
            uiLayout.uiLayoutId,
            R.styleable.pl_oneKey_login_attr
        )

        // Each getter returns null for an undefined attribute, and the let skips it. For example,
        // a style that sets only pl_protocol_color changes protocolColor alone and leaves the
        // other defaults in place.
        attrs?.apply {
            getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_phone_number_color)?.let {
                oneKeyLoginStyle.phoneNumberColor = it
            }
            getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_phone_auth_color)?.let {
                oneKeyLoginStyle.phoneAuthColor = it
            }
            getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_protocol_selected_icon_file_path)?.let {
                oneKeyLoginStyle.selectedIconPath = it
            }
            getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_protocol_unselect_icon_file_path)?.let {
                oneKeyLoginStyle.unselectedIconPath = it
            }
            getString(R.styleable.pl_oneKey_login_attr_pl_user_protocol_name)?.let {
                oneKeyLoginStyle.userProtocolName = it
            }
            getString(R.styleable.pl_oneKey_login_attr_pl_privacy_protocol_name)?.let {
                oneKeyLoginStyle.privacyProtocolName = it
            }
            getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_protocol_content_color)?.let {
                oneKeyLoginStyle.protocolContentColor = it
            }
            getString(R.styleable.pl_oneKey_login_attr_pl_protocol_color)?.let {
                oneKeyLoginStyle.protocolColor = it
            }
            getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_login_btn_background_file_path)?.let {
                oneKeyLoginStyle.loginBtnColorBackgroundFilePath = it
            }
            getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_login_btn_text)?.let {
                oneKeyLoginStyle.loginBtnText = it
            }
            getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_login_btn_text_color)?.let {
                oneKeyLoginStyle.loginBtnTextColor = it
            }
            getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_sms_login_content_text)?.let {
                oneKeyLoginStyle.smsLoginContentText = it
            }
            getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_sms_login_content_color)?.let {
                oneKeyLoginStyle.smsLoginContentColor = it
            }
            // The SMS icon and the cancel-button background are read as Drawables. All other
            // entries are read as strings, including colours and file paths.
            getDrawable(R.styleable.pl_oneKey_login_attr_pl_oneKey_sms_icon)?.let {
                oneKeyLoginStyle.smsIcon = it
            }
            getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_second_dialog_title_text)?.let {
                oneKeyLoginStyle.secondDialogTitleText = it
            }
            getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_second_dialog_title_color)?.let {
                oneKeyLoginStyle.secondDialogTitleColor = it
            }
            getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_second_dialog_content_color)?.let {
                oneKeyLoginStyle.secondDialogContentColor = it
            }
            getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_second_dialog_btn_done_text)?.let {
                oneKeyLoginStyle.secondDialogBtnDoneText = it
            }
            getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_second_dialog_btn_done_text_color)?.let {
                oneKeyLoginStyle.secondDialogBtnDoneTextColor = it
            }
            getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_second_dialog_btn_done_background_file_path)?.let {
                oneKeyLoginStyle.secondDialogBtnDoneBackgroundFilePath = it
            }
            getDrawable(R.styleable.pl_oneKey_login_attr_pl_oneKey_second_dialog_btn_cancel_background)?.let {
                oneKeyLoginStyle.secondDialogBtnCancelBackground = it
            }
            getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_second_dialog_btn_cancel_text)?.let {
                oneKeyLoginStyle.secondDialogBtnCancelText = it
            }
            getString(R.styleable.pl_oneKey_login_attr_pl_oneKey_second_dialog_btn_cancel_text_color)?.let {
                oneKeyLoginStyle.secondDialogBtnCancelTextColor = it
            }
        }
        // Recycling has to come after every read, because the TypedArray cannot be used once it is
        // recycled.
        attrs?.recycle()
    }
}
