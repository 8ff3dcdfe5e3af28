/*
 * Requests a verification code for a phone number and reports the outcome both to the user and to
 * PhoneLoginHelper's callback. run shows the fragment's loading state and sends the request
 * through a LoginApi created by Retrofit. It then branches on the response's message code before
 * hiding the loading state.
 */
package app.login

import android.widget.Toast
import api.LoginApi
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import onekey.login.PhoneLoginLog

class VerifyCodeRequestTask(
    private val frag: PlVerifyInputFrag,
    private val phone: String?,
) {
    /**
     * hideLoading runs only if nothing throws before it, for example the cancellation when the
     * fragment leaves during the request.
     */
    suspend fun run() {
        frag.showLoading()
        val oneKeyLoginRequestBean = OneKeyLoginRequestBean()
        oneKeyLoginRequestBean.phoneNumber = phone
        PhoneLoginLog.logError("PhoneLoginHelper", "get-verify:${oneKeyLoginRequestBean.phoneNumber}")
        // A missing Retrofit instance, a null response and any thrown Exception all leave
        // verifyCodeBean null, which leads to the network-error branch below.
        val verifyCodeBean = try {
            val retrofit = PhoneLoginHelper.mRetrofit
            val loginApi = retrofit?.create(LoginApi::class.java)
            loginApi?.verifyCode(
                PhoneLoginHelper.params.token(),
                PhoneLoginHelper.params.secret(),
                "android",
                8,
                oneKeyLoginRequestBean,
            )
        } catch (e: Exception) {
            // This also swallows CancellationException, because it is an Exception; the
            // ensureActive check below rethrows the cancellation.
            null
        }
        // A fragment that left during the request (its scope cancelled) ends the call here.
        currentCoroutineContext().ensureActive()
        val message = verifyCodeBean?.message
        // -100 only feeds the log line when no message came back; the branches below read
        // message.code directly.
        val code = message?.code ?: -100
        PhoneLoginLog.logError("PhoneLoginHelper", "getVerifyResultCode:$code")
        if (verifyCodeBean != null && message != null) {
            val resultCode = message.code
            // On 200 the code shows the success toast, calls onSuccess and starts the fragment's
            // verify countdown.
            if (resultCode == 200) {
                Toast.makeText(frag.requireContext(), R.string.str_pl_verify_suc, Toast.LENGTH_SHORT).show()
                PhoneLoginHelper.mPlCallback?.onSuccess()
                frag.startVerifyCountDown()
            } else {
                // Every non-200 response reports its numeric code as a string and messageInfo
                // (empty when null) to onError before the toast.
                PhoneLoginHelper.mPlCallback?.onError(resultCode.toString(), message.messageInfo ?: "", "")
                if (resultCode == 401) {
                    // Only a 401 carrying messageInfo H4002 gets the time-space-short tip; any
                    // other 401 shows the generic failure text.
                    val tips = if (message.messageInfo == "H4002") {
                        R.string.str_pl_verify_time_space_short_text
                    } else {
                        R.string.str_pl_verify_fail
                    }
                    Toast.makeText(frag.requireContext(), tips, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(frag.requireContext(), R.string.str_pl_verify_fail, Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            // This branch is also reached when a response arrives without a message, which is
            // likewise reported as net_err with -1 codes.
            Toast.makeText(frag.requireContext(), R.string.str_pl_verify_fail, Toast.LENGTH_SHORT).show()
            PhoneLoginHelper.mPlCallback?.onError("-1", "-1", "net_err")
        }
        frag.hideLoading()
    }
}
