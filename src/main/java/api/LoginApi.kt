/*
 * Retrofit declarations of two POST calls that suspend until the server answers. Both send the
 * same key, secret, platform and type headers with a OneKeyLoginRequestBean body, and both return
 * a OneKeyLoginResultBean.
 */
package api

import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.data.OneKeyLoginResultBean
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * 登录服务端接口：type 7 一键登录，8 短信验证码。
 */
interface LoginApi {
    @POST("login")
    suspend fun postLogin(
        @Header("key") key: String,
        @Header("secret") secret: String,
        @Header("platform") platform: String,
        @Header("type") type: Int,
        @Body body: OneKeyLoginRequestBean
    ): OneKeyLoginResultBean

    /**
     * This call has the same headers and body shape as postLogin; only the endpoint path differs.
     */
    @POST("verifyCode")
    suspend fun verifyCode(
        @Header("key") key: String,
        @Header("secret") secret: String,
        @Header("platform") platform: String,
        @Header("type") type: Int,
        @Body body: OneKeyLoginRequestBean
    ): OneKeyLoginResultBean
}
