/*
 * Submits the phone number and SMS code as a login request and reports the outcome to the
 * callback, with the fragment's loading indicator shown around the request.
 */
package app.login

import api.LoginApi
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag
import phonelogin.core.LoginState
import onekey.login.PhoneLoginLog

/** Submits SMS verification and finishes the host activity after success. */
suspend fun verifyCodeSubmitCoroutine(frag: PlVerifyInputFrag, phone: String, code: String) {
    frag.showLoading()

    val requestBean = OneKeyLoginRequestBean().apply {
        phoneNumber = phone
        verifyCode = code
    }

    PhoneLoginLog.logError("PhoneLoginHelper", "submitVerify:${requestBean.phoneNumber}")
    // A missing Retrofit instance or any thrown exception leaves the response null, which is
    // reported below as a network error.
    val checkTokenResponse = try {
        PhoneLoginHelper.mRetrofit?.create(LoginApi::class.java)?.postLogin(
            PhoneLoginHelper.params.appId(),
            PhoneLoginHelper.params.appKey(),
            "android",
            8,
            requestBean
        )
    } catch (e: Exception) {
        null
    }

    // -100 is used when no code came back, so a message that has no code is reported as -100.
    val resultCode = checkTokenResponse?.message?.code ?: -100
    PhoneLoginLog.logError("PhoneLoginHelper", "checkVerifyCode:$resultCode")
    if (resultCode == 200) {
        PhoneLoginHelper.mPlCallback?.onSuccess("sms_login")
        // Failures while closing the page or finishing the activity are swallowed, so hideLoading
        // still runs.
        try {
            LoginState.authHelper?.quitLoginPage()
            frag.requireActivity().finish()
        } catch (e: Exception) {
        }
    } else if (checkTokenResponse?.message != null) {
        PhoneLoginHelper.mPlCallback?.onError(
            "sms_login",
            resultCode.toString(),
            checkTokenResponse.message?.messageInfo.toString(),
            ""
        )
    } else {
        PhoneLoginHelper.mPlCallback?.onError("sms_login", "-1", "-1", "net_err")
    }
    frag.hideLoading()
}
