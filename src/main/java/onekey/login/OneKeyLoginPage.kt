/*
 * Sets up the PhoneNumberAuthHelper authorization page. Construction stores layoutType, reads
 * styleConfig from LoginState and applies theme attributes to the activity. configureAuthUi then
 * clears earlier registrations and adds, in order: the UI click listener, the SMS switch view, an
 * XML layout picked by layoutType, a cancel button on the privacy confirmation dialog, and one
 * AuthUIConfig holding every text, color and size. Agreement links are shown through openWebPage,
 * which hands a bundle to startWebActivity.
 */
package onekey.login

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import phonelogin.core.LoginState
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

/**
 * 授权页面：一键登录、短信登录
 */
class OneKeyLoginPage(type: Int, context: Activity, authHelper: PhoneNumberAuthHelper) :
    BaseLoginView(context, authHelper) {
    // 14：一键登录布局；15：带支付宝登录的布局
    var layoutType = 14
    /**
     * Read once in init and used by configureAuthUi for every text, color, icon and file path.
     * Each color string goes through Color.parseColor, which throws IllegalArgumentException on a
     * value it cannot parse.
     */
    val styleConfig: OneKeyUiBean

    /**
     * layoutType is always overwritten here with the constructor's type. The theme attributes are
     * applied to the activity before any UI is configured.
     */
    init {
        layoutType = type
        styleConfig = LoginState.getOneKeyLoginStyle()
        LoginState.applyThemeAttributes(context)
    }


    // 跳转到注册协议&隐私政策页
    private fun startWebActivity(bundle: Bundle) {
        // Starts the web activity from the page's context, with the bundle's url and title as
        // extras.
        Intent(context, PhoneLoginWebClientActivity::class.java).run {
            putExtras(bundle)
            context.startActivity(this)
        }
    }

    /**
     * Order matters here. Old registrations are cleared before new ones are added. The orientation
     * computed first is passed to applyScreenOrientation and to the final AuthUIConfig, so both
     * get the same value.
     */
    override fun configureAuthUi() {
        authHelper.setUIClickListener(UiClickListener(this))

        // Clears XML and view configs left from an earlier run, on both the page and the privacy
        // dialog. Calling configureAuthUi again therefore does not keep both sets registered.
        authHelper.removeAuthRegisterXmlConfig()
        authHelper.removeAuthRegisterViewConfig()
        authHelper.removePrivacyAuthRegisterViewConfig()
        authHelper.removePrivacyRegisterXmlConfig()

        /* 设置授权页横竖屏方向 */
        val screenOrientation = if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
            // On API 26 only, the page takes the orientation of the activity beneath it. Every
            // other level locks to portrait and allows both portrait directions.
            ActivityInfo.SCREEN_ORIENTATION_BEHIND
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        applyScreenOrientation(screenOrientation)


        //自定义控件：切换短信验证码(短信登录)
        val smsLogin = LayoutInflater.from(context).inflate(R.layout.pl_layout_sms_login, null, false)
        // The inflated SMS layout must contain ivPlSms and tvPlSms. Their icon, text and text
        // color all come from styleConfig.
        val smsLoginBg = smsLogin.findViewById<ImageView>(R.id.ivPlSms)
        smsLoginBg.background = styleConfig.smsIcon

        val smsLoginContent = smsLogin.findViewById<TextView>(R.id.tvPlSms)
        smsLoginContent.text = styleConfig.smsLoginContentText
        smsLoginContent.setTextColor(Color.parseColor(styleConfig.smsLoginContentColor))

        // The width wraps its content and the height is dp(70f); the when below only sets the
        // position.
        val smsLoginParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, dp(70f))
        // For a layoutType other than 14 or 15 neither branch runs. The view then has no margins
        // or rules and sits at the parent's top left.
        when (layoutType) {
            14 -> {
                smsLoginParams.setMargins(0, dp(324), 0, 0)
                smsLoginParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
            }

            15 -> {
                // With the Alipay layout the button is not centred. It is left-aligned at half the
                // screen width minus dp(18f) and dp(60f); on a 1080-pixel-wide screen that is 540
                // minus those two values.
                smsLoginParams.setMargins(screenWidth(context) / 2 - dp(18f) - dp(60f), dp(324), 0, 0)
                smsLoginParams.addRule(RelativeLayout.ALIGN_LEFT, RelativeLayout.TRUE)
            }
        }
        smsLogin.layoutParams = smsLoginParams
        // Registered under the key switch_msg with root view id 0. A tap goes to
        // NoteLoginClickListener, which opens SMS login.
        authHelper.addAuthRegistViewConfig(
            "switch_msg",
            AuthRegisterViewConfig.Builder()
                .setView(smsLogin)
                .setRootViewId(0)
                .setCustomInterface(NoteLoginClickListener(this)).build()
        )

        // Picks the full-page XML layout by layoutType, and each branch hands this page to its
        // callback. Any other type registers no XML layout.
        when (layoutType) {
            14 -> {
                val customLayoutResId = LoginState.uiLayout.oneKeyLayoutRes()
                // A custom resource id of -1 means none is set, so the built-in layout is used.
                val layoutResId = if (customLayoutResId == -1) {
                    R.layout.pl_layout_one_key_login
                } else {
                    customLayoutResId
                }
                authHelper.addAuthRegisterXmlConfig(
                    AuthRegisterXmlConfig.Builder().setLayout(layoutResId, LoginLayoutCallback(this))
                        .build()
                )
            }

            15 -> {
                val customAlipayLayout = LoginState.uiLayout.alipayLayoutRes()
                // Same -1 fallback as above, here to the built-in Alipay layout.
                val alipayLayoutResId = if (customAlipayLayout == -1) {
                    R.layout.pl_layout_one_key_login_has_alipay
                } else {
                    customAlipayLayout
                }
                authHelper.addAuthRegisterXmlConfig(
                    AuthRegisterXmlConfig.Builder()
                        .setLayout(alipayLayoutResId, LoginLayoutWithAlipayCallback(this))
                        .build()
                )
            }
        }

        /*取消登录二次确认弹窗按钮*/
        // 取消登录二次确认弹窗按钮放在隐私弹窗上
        val secondDialogBtnCancel = TextView(context)
        // The cancel button uses the same 112 by 46 numbers as the dialog's confirm button in
        // AuthUIConfig, and the same 16 text size. It is aligned left, while the confirm button is
        // aligned to the parent's right.
        val secondDialogBtnCancelParams = RelativeLayout.LayoutParams(dp(112f), dp(46f))
        secondDialogBtnCancelParams.setMargins(dp(19f), dp(12), 0, 0)
        secondDialogBtnCancelParams.addRule(RelativeLayout.ALIGN_LEFT, RelativeLayout.TRUE)
        secondDialogBtnCancel.text = styleConfig.secondDialogBtnCancelText
        secondDialogBtnCancel.setTextColor(Color.parseColor(styleConfig.secondDialogBtnCancelTextColor))
        secondDialogBtnCancel.gravity = Gravity.CENTER
        secondDialogBtnCancel.background = styleConfig.secondDialogBtnCancelBackground
        secondDialogBtnCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        secondDialogBtnCancel.typeface = Typeface.DEFAULT_BOLD
        secondDialogBtnCancel.layoutParams =secondDialogBtnCancelParams

        // Registered under cancel_dialog with root view id 2, where the SMS view used 0. Taps go
        // to CancelDialogListener with this page.
        authHelper.addPrivacyAuthRegistViewConfig(
            "cancel_dialog",
            AuthRegisterViewConfig.Builder().setView(secondDialogBtnCancel)
                .setRootViewId(2)
                .setCustomInterface(CancelDialogListener(this)).build()
        )

        // One builder call sets up the whole page. The two agreement names are wrapped in the left
        // and right protocol symbol strings, which are also the vendor prefix and suffix and which
        // openWebPage later strips. The background and animations are given by resource name
        // (dialog_one_key_page_background, in_activity, out_activity), so resources with those
        // names must exist.
        authHelper.setAuthUIConfig(
            AuthUIConfig.Builder()
                .setPrivacyOffsetY(110) //协议栏 Y 轴位移
                .setAppPrivacyOne(
                    ResourceUtil.getStringById(R.string.str_pl_left_protocol_symbol) +
                            styleConfig.userProtocolName +
                            ResourceUtil.getStringById(R.string.str_pl_right_protocol_symbol),
                    PhoneLoginHelper.mProtocolParams.getUserAgreement()
                ) //协议1
                .setAppPrivacyTwo(
                    ResourceUtil.getStringById(R.string.str_pl_left_protocol_symbol) +
                            styleConfig.privacyProtocolName +
                            ResourceUtil.getStringById(R.string.str_pl_right_protocol_symbol),
                    PhoneLoginHelper.mProtocolParams.getPrivacyPolicy()
                ) //协议2
                .setAppPrivacyColor(
                    //协议颜色
                    Color.parseColor(styleConfig.protocolContentColor),  //其余协议文字颜色
                    Color.parseColor(styleConfig.protocolColor) //协议名称文字颜色
                ).setLogBtnToastHidden(true) //设置按钮不可点击时不显示隐私权限 toast 弹窗
                .setPrivacyMargin(16) //设置隐私协议文字左右边距
                .setUncheckedImgPath(styleConfig.unselectedIconPath) //隐私未选中图片
                .setCheckedImgPath(styleConfig.selectedIconPath) //隐私选中图片
                .setBottomNavColor(Color.WHITE) //底部区域颜色
                .setStatusBarColor(Color.TRANSPARENT) //状态栏颜色
                .setWebViewStatusBarColor(Color.TRANSPARENT) //协议页面状态栏颜色
                .setNavHidden(true) //导航栏隐藏
                .setSwitchAccHidden(true) //屏蔽切换账号按钮
                .setPrivacyState(false) // 协议默认未勾选
                .setLogoHidden(true) //隐藏 logo 图片
                .setNumFieldOffsetY(18) //手机号栏 Y 轴位移
                .setNumberSizeDp(30) //号码栏字体大小
                .setNumberColor(Color.parseColor(styleConfig.phoneNumberColor)) //号码栏文字颜色
                .setNumberTypeface(Typeface.DEFAULT_BOLD) //号码文字样式
                .setSloganOffsetY(62) //掩码 Y 轴位移
                .setSloganTextSizeDp(12) //掩码字体大小
                .setSloganTextColor(Color.parseColor(styleConfig.phoneAuthColor)) //掩码栏文字颜色
                .setLogBtnOffsetY(160) //登录按钮 Y 轴位移
                .setLogBtnHeight(52) //登录按钮高
                .setLogBtnMarginLeftAndRight(16) //登录按钮左右边距
                .setLogBtnTextSizeDp(16) //登录按钮文字字体大小
                .setLogBtnText(styleConfig.loginBtnText) //登录按钮文字
                .setLogBtnTextColor(Color.parseColor(styleConfig.loginBtnTextColor)) //登录按钮文字颜色
                .setLogBtnBackgroundPath(styleConfig.loginBtnColorBackgroundFilePath) //设置登录按钮图片, 禁用状态下或者无点击效果的图片
                .setLightColor(true)
                .setPageBackgroundPath("dialog_one_key_page_background") //页面背景图片
                .setAuthPageActIn("in_activity", "out_activity") //授权页面自定义跳转动画
                .setAuthPageActOut("in_activity", "out_activity") //授权页面自定义退出动画
                .setVendorPrivacyPrefix(ResourceUtil.getStringById(R.string.str_pl_left_protocol_symbol))
                .setVendorPrivacySuffix(ResourceUtil.getStringById(R.string.str_pl_right_protocol_symbol))
                .setDialogHeight(458) //弹窗高
                .setDialogBottom(true) //弹窗居底
                .setScreenOrientation(screenOrientation)
                .setPrivacyAlertIsNeedShow(true) //二次弹窗
                .setPrivacyAlertIsNeedAutoLogin(true) //同意协议并提交(点击登录)
                .setPrivacyAlertMaskIsNeedShow(true) //弹窗周围是否显示遮罩
                .setPrivacyAlertAlignment(Gravity.CENTER) //弹窗对齐方式
                .setPrivacyAlertBackgroundColor(Color.WHITE) //弹窗颜色
                .setPrivacyAlertWidth(290)
                .setPrivacyAlertHeight(192)
                .setPrivacyAlertCornerRadiusArray(intArrayOf(8, 8, 8, 8)) //弹窗圆角
                .setPrivacyAlertMaskAlpha(0.65f)
                .setPrivacyAlertTitleTextSize(16) //标题字体大小
                .setPrivacyAlertTitleTypeface(Typeface.DEFAULT_BOLD) //标题字体样式
                .setPrivacyAlertCloseBtnShow(false) //关闭按钮
                .setPrivacyAlertTitleContent(styleConfig.secondDialogTitleText) //标题
                .setPrivacyAlertTitleColor(Color.parseColor(styleConfig.secondDialogTitleColor)) //标题文字颜色
                .setPrivacyAlertTitleOffsetY(26)
                .setPrivacyAlertContentTextSize(14) //隐私协议二次弹窗协议文字字体大小
                .setPrivacyAlertContentColor(Color.parseColor(styleConfig.protocolColor)) //隐私协议二次弹窗协议文字颜色
                .setPrivacyAlertContentBaseColor(Color.parseColor(styleConfig.secondDialogContentColor)) //隐私协议二次弹窗文字颜色
                .setPrivacyAlertContentHorizontalMargin(20)
                .setPrivacyAlertContentAlignment(Gravity.CENTER)
                .setPrivacyAlertContentVerticalMargin(14)
                .setPrivacyAlertBtnTextColor(Color.parseColor(styleConfig.secondDialogBtnDoneTextColor)) //弹窗确定按钮文字颜色
                .setPrivacyAlertBtnBackgroundImgPath(styleConfig.secondDialogBtnDoneBackgroundFilePath) //弹窗确定按钮图片
                .setPrivacyAlertBtnTextSize(16) //弹窗确定按钮字体大小
                .setPrivacyAlertBtnWidth(112)
                .setPrivacyAlertBtnHeigth(46)
                .setPrivacyAlertBtnHorizontalMargin(dp(20f))
                .setPrivacyAlertBtnGrivaty(
                    intArrayOf(
                        RelativeLayout.CENTER_VERTICAL,
                        RelativeLayout.ALIGN_PARENT_RIGHT
                    )
                )
                .setPrivacyAlertBtnContent(styleConfig.secondDialogBtnDoneText) //弹窗确定按钮文字
                .setPrivacyAlertEntryAnimation("in_activity") //二次隐私弹窗进入相对路径
                .setPrivacyAlertExitAnimation("out_activity") //二次隐私弹窗退出相对路径
                .create()
        )
    }

    /**
     * Opens an agreement page. The url is passed unchanged. Every left and right protocol symbol
     * is removed from the title, so a name set up in configureAuthUi as symbol, name, symbol
     * arrives as just the name.
     */
    fun openWebPage(privacyUrl: String, title: String) {
        val bundle = Bundle()
        bundle.putString("url", privacyUrl)
        bundle.putString(
            "title", title.replace(
                ResourceUtil.getStringById(R.string.str_pl_left_protocol_symbol),
                ""
            ).replace(ResourceUtil.getStringById(R.string.str_pl_right_protocol_symbol), "")
        )
        // The activity is started from a new background thread rather than the calling one.
        Thread {
            startWebActivity(bundle)
        }.start()
    }

}
