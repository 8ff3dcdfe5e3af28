package app.login

import api.LoginApi
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.data.OneKeyLoginResultBean

/** Sends the one-key login request. */
suspend fun oneKeyLoginRequestCoroutine(apiService: LoginApi, requestBean: OneKeyLoginRequestBean): OneKeyLoginResultBean =
    apiService.postLogin(PhoneLoginHelper.params.appId(), PhoneLoginHelper.params.appKey(), "android", 7, requestBean)
