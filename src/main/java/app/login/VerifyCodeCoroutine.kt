/*
 * Sends the phone number through the Retrofit instance in PhoneLoginHelper and reacts to the
 * returned code with toasts and the helper's callback. On code 200 it also navigates and passes
 * extraPhone along. Loading is shown first and hidden last. A missing Retrofit instance, a failed
 * request and a null message all end in the same net-error branch.
 */
package app.login

import android.os.Bundle
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.data.OneKeyLoginResultBean
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import api.LoginApi
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/**
 * 提交手机号校验请求，根据返回码提示、回调并跳转
 */
internal suspend fun PlPhoneInputFrag.verifyCode(phoneNumber: String?, extraPhone: String?) {
    showLoading()
    // Stays null unless the request runs and returns. A null value here selects the net-error
    // branch below.
    var oneKeyLoginResultBean: OneKeyLoginResultBean? = null
    val oneKeyLoginRequestBean = OneKeyLoginRequestBean()
    oneKeyLoginRequestBean.phoneNumber = phoneNumber
    onekey.login.PhoneLoginLog.log(
        "PhoneLoginHelper",
        "phone-get-verify:" + oneKeyLoginRequestBean.phoneNumber
    )
    try {
        val retrofit = PhoneLoginHelper.mRetrofit
        val apiService = retrofit?.create(LoginApi::class.java)
        // Without a Retrofit instance no request is sent, and the result stays null.
        if (retrofit != null && apiService != null) {
            val params = PhoneLoginHelper.params
            // This is the suspending call. Anything it throws is caught just below.
            oneKeyLoginResultBean = apiService.verifyCode(
                params.appKey(),
                params.appSecret(),
                "android",
                8,
                oneKeyLoginRequestBean
            )
        }
    } catch (e: Exception) {
        // This catch also swallows CancellationException, so the ensureActive check after it is
        // what actually stops a cancelled call.
        oneKeyLoginResultBean = null
    }
    // A fragment that left during the request (its scope cancelled) ends the call here.
    currentCoroutineContext().ensureActive()
    // When there is no result or no message, -100 is logged in place of a code.
    onekey.login.PhoneLoginLog.log(
        "PhoneLoginHelper",
        "phone-getVerifyResultCode:" + (oneKeyLoginResultBean?.message?.code ?: -100)
    )
    if (oneKeyLoginResultBean?.message != null) {
        val code = oneKeyLoginResultBean.message.code
        if (code == 200) {
            Toast.makeText(
                requireContext(),
                R.string.str_pl_verify_suc,
                Toast.LENGTH_SHORT
            ).show()
            // The callback is read from the helper at this point, and it is skipped if null.
            val plCallback = PhoneLoginHelper.mPlCallback
            plCallback?.onSuccess()
            try {
                // Navigation exceptions are swallowed, so hideLoading is still reached.
                findNavController().navigate(
                    R.id.pn_power_to_target_survey,
                    Bundle().apply {
                        putString("extra_phone", extraPhone)
                    }
                )
            } catch (e: Exception) {
            }
        } else {
            // onError fires for every non-200 code before any toast; a null messageInfo is
            // passed as an empty string.
            val plCallback = PhoneLoginHelper.mPlCallback
            plCallback?.onError(
                code.toString(),
                oneKeyLoginResultBean.message.messageInfo ?: "",
                ""
            )
            // Only code 401 with messageInfo "H4002" gets its own toast string. Every other code
            // gets the generic failure toast.
            if (code == 401) {
                if (oneKeyLoginResultBean.message.messageInfo == "H4002") {
                    Toast.makeText(
                        requireContext(),
                        R.string.str_pl_verify_time_space_short_text,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        requireContext(),
                        R.string.str_pl_verify_fail,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toast.makeText(
                    requireContext(),
                    R.string.str_pl_verify_fail,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    } else {
        // Here the toast comes before onError, the reverse of the non-200 branch.
        Toast.makeText(
            requireContext(),
            R.string.str_pl_verify_fail,
            Toast.LENGTH_SHORT
        ).show()
        val plCallback = PhoneLoginHelper.mPlCallback
        // Fixed placeholder arguments set this path apart from server codes, which are passed as
        // strings.
        plCallback?.onError("-1", "-1", "net_err")
    }

    // This runs after every branch above. It is skipped only when ensureActive throws.
    hideLoading()
}
