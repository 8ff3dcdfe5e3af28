package app.pay3

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat

/**
 * 账号信息
 *
 * @property bizId 登陆信息Id
 * @property paymentThirdPlatformUserId 支付平台的 userid
 */
data class User(
    // 账号id
    @SerializedName("id")
    val id: String = "",

    // 登录ID
    @SerializedName("bizId")
    val bizId: String = "",

    // 名字
    @SerializedName("name")
    val name: String = "",

    // 昵称
    @SerializedName("nickName")
    val nickName: String = "",

    // 头像
    @SerializedName("avatar")
    val avatar: String = "",

    // 是否非永久会员(0: 否, 1: 是)
    @SerializedName("isVip")
    val vip: Int = 0,

    // 是否老用户(0: 否, 1: 是)
    @SerializedName("isOld")
    val isOld: Int = 0,

    // 是否永久会员(0: 否, 1: 是)
    @SerializedName("isForeverVip")
    val foreverVip: Int = 0,

    // 会员过期时间
    @SerializedName("vipExpireTime")
    val vipExpireTimeTimestamp: Long = 0,

    @SerializedName("openId")
    val openId: String? = null,

    @SerializedName("paymentThirdPlatformUserId")
    val paymentThirdPlatformUserId: String? = null
) {

    /**
     * 是否永久会员
     */
    val isForeverVip: Boolean get() = foreverVip == 1

    /**
     * 是否会员
     */
    val isVip: Boolean get() = vip == 1

    /**
     * 到期时间
     */
    val vipExpireDate: String get() = format.format(vipExpireTimeTimestamp)

    companion object {
        // DateFormat.format reads the Long as epoch milliseconds in the default time zone. For
        // example, 86400000 gives 1970/01/02 in UTC, and the default 0 gives the epoch date. All
        // users share this one instance.
        private val format = SimpleDateFormat("yyyy/MM/dd")
    }
}
