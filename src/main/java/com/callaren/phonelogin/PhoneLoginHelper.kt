/*
 * Holds the login setup for the whole process in one singleton and runs one-key phone login on top
 * of PhoneNumberAuthHelper. init must come first: it stores the application, params and keys,
 * builds the OkHttp client and the Retrofit instance, and puts a shared auth helper into
 * LoginState before starting an environment check. startOneKeyLogin then builds a OneKeyLoginPage
 * on that helper, attaches a token listener, requests a token and shows a loading indicator.
 * closeLoginPage quits the auth page and calls onListener on each item in LoginPageListeners, so
 * any open SMS page finishes too.
 */
package com.callaren.phonelogin

import android.app.Activity
import android.app.Application

import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes

import com.google.gson.Gson
import com.callaren.phonelogin.data.Bean
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

import config.KeyParams
import config.LoadDialogCallback
import config.LoginParams
import config.OneKeyUiLayout
import config.PlCallback
import config.ProtocolParams

import retrofit2.converter.gson.GsonConverterFactory

import onekey.login.LoginPageListeners
import onekey.login.HeaderInterceptor
import onekey.login.HttpLogPrinter
import pay.core.LoadingDialog
import onekey.login.OneKeyLoginPage
import onekey.login.OneKeyTokenListener
import onekey.login.PhoneLoginLog
import onekey.login.EnvCheckListener
import onekey.login.HttpLogInterceptor

import phonelogin.core.LoginState

import okhttp3.OkHttpClient

import retrofit2.Retrofit

import java.util.concurrent.TimeUnit

object PhoneLoginHelper : Bean {

    const val TAG = "PhoneLoginHelper"
    /**
     * Stays false until init sets it, and is passed to the auth helper's reporter to switch its
     * logging.
     */
    internal var isLogPrint: Boolean = false
    internal lateinit var application: Application
    private lateinit var myOkhttpBuilder: OkHttpClient.Builder

    internal var mRetrofit: Retrofit? = null
    internal var mLoadDialogCallback: LoadDialogCallback? = null
    internal var mPlCallback: PlCallback? = null

    /**
     * These lateinit fields are assigned only in init, so reading any of them before init throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mKeyParams: KeyParams
    internal lateinit var mProtocolParams: ProtocolParams
    internal lateinit var params: LoginParams
    /**
     * These defaults apply until setSmsUiStyle replaces them.
     */
    internal var mPhoneStyleRes = R.style.phonePageStyle
    internal var mConfirmDialogStyleRes = R.style.PnDialogStyle
    internal var mVerifyStyleRes = R.style.VerifyPageStyle

    val plCallback: PlCallback?
        get() = mPlCallback

    @JvmOverloads
    fun setSmsUiStyle(
        phoneStyle: Int = R.style.phonePageStyle,
        confirmDialogStyle: Int = R.style.PnDialogStyle,
        verifyStyle: Int = R.style.VerifyPageStyle,
    ) {
        mPhoneStyleRes = phoneStyle
        mConfirmDialogStyleRes = confirmDialogStyle
        mVerifyStyleRes = verifyStyle
    }

    fun closeLoginPage() {
        // If no page has been started, the safe calls skip the quit and only the listeners run.
        LoginState.loginPage?.authHelper?.quitLoginPage()
        LoginPageListeners.items.forEach {
            it.onListener()
        }
    }

    fun init(
        app: Application,
        params: LoginParams,
        logPrint: Boolean,
        keyParams: KeyParams,
        protocolParams: ProtocolParams
    ) {
        application = app
        PhoneLoginHelper.params = params
        isLogPrint = logPrint
        mKeyParams = keyParams
        mProtocolParams = protocolParams
        myOkhttpBuilder = OkHttpClient.Builder().apply {
            connectTimeout(30L, TimeUnit.SECONDS)
            readTimeout(30L, TimeUnit.SECONDS)
            writeTimeout(30L, TimeUnit.SECONDS)
            // Both are application interceptors and run in the order added, so HttpLogInterceptor
            // sees each request after HeaderInterceptor has handled it.
            addInterceptor(HeaderInterceptor())
            PhoneLoginLog.logDebug(TAG, "addNetworkInterceptor")
            addInterceptor(HttpLogInterceptor(HttpLogPrinter))
        }

        // Retrofit is built only on the first init; later calls keep the first base URL and
        // client, even if isSandbox or the OkHttp settings differ. A system property
        // "tools.url.login" overrides the base URL.
        mRetrofit ?: Retrofit.Builder().apply {
            baseUrl(System.getProperty("tools.url.login")?.plus("/")
                ?: if (mKeyParams.isSandbox) "https://sandbox-api.example/" else "https://api.example/")
            client(myOkhttpBuilder.build())
            addConverterFactory(GsonConverterFactory.create(Gson().newBuilder().create()))
        }.build().also {
            mRetrofit = it
        }

        val secretInfo = mKeyParams.authSdkInfo
        LoginState.envCheckListener = EnvCheckListener()
        // The listener is stored in LoginState first and then handed to getInstance, so the helper
        // and LoginState share the same EnvCheckListener.
        LoginState.authHelper = PhoneNumberAuthHelper.getInstance(application, LoginState.envCheckListener)
        LoginState.authHelper?.run {
            reporter?.setLoggerEnable(isLogPrint)
            setAuthSDKInfo(secretInfo)
            // Starts the environment check once the SDK info is set. Its result is reported to the
            // EnvCheckListener passed above.
            checkEnvAvailable(2)
        }
    }

    fun setOneKeyUiLayout(
        @StyleRes themeRes: Int,
        @LayoutRes layoutRes: Int,
        @LayoutRes extLayoutRes: Int
    ) {
        LoginState.uiLayout = OneKeyUiLayout(themeRes, layoutRes, extLayoutRes)
    }

    fun startOneKeyLogin(activity: Activity?, page: Int, isChecked: Boolean = false) {
        LoginState.protocolChecked = isChecked
        val loginPage = when (page) {
            // A null activity, or a null auth helper because init never ran, makes the method
            // return here. In that case loginPage is left untouched and no loading UI appears.
            14 -> OneKeyLoginPage(14, activity ?: return, LoginState.authHelper ?: return)
            15 -> OneKeyLoginPage(15, activity ?: return, LoginState.authHelper ?: return)
            else -> null
        }
        LoginState.loginPage = loginPage
        loginPage!!.configureAuthUi()
        val mTokenResultListener = OneKeyTokenListener(activity)
        LoginState.authHelper?.setAuthListener(mTokenResultListener)
        // privacyChecked is cleared on every start, while protocolChecked takes the caller's
        // value.
        LoginState.privacyChecked = false
        PhoneLoginLog.logDebug(TAG, "mPhoneNumberAuthHelper getLoginToken")
        // Requests the token with a 5000 ms timeout. The listener is attached just before this so
        // the result reaches OneKeyTokenListener.
        LoginState.authHelper?.getLoginToken(activity, 5000)
        PhoneLoginLog.logDebug(TAG, "showLoadingDialog")
        if (activity != null) {
            // A callback from setOwnLoadingDialog takes priority. The built-in LoadingDialog is
            // used only when no callback is set or its call yields null.
            mLoadDialogCallback?.showLoading(activity)
                ?: kotlin.run {
                    // The default dialog is created once and reused on later starts.
                    if (LoginState.loadingDialog == null) {
                        LoginState.loadingDialog = LoadingDialog(activity)
                    }
                    LoginState.loadingDialog?.show()
                }
        }
    }

    fun setLoginCallBack(callback: PlCallback) {
        // Pages read this back through mPlCallback; for example, PlNoteLoginActivity reports
        // onPageOpen to it.
        mPlCallback = callback
    }

    /**
     * 自定义网络加载动画
     */
    fun setOwnLoadingDialog(callback: LoadDialogCallback) {
        mLoadDialogCallback = callback
    }
}
