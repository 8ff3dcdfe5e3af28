package app.pay3

import com.google.gson.annotations.SerializedName as c

/**
 *订阅信息
 */
data class SubscribeInfo(
    @c("nextTime")
    var nextTime: Long? = null,
    @c("amount")
    var amount: Long? = null,
    @c("payChannel")
    var payChannel: Int? = null, //支付渠道
    @c("renewalStatus")
    var renewalStatus: Int = 0, //续费状态（是否有续费）
) {
    /**
     * The empty companion lets extension functions be declared on SubscribeInfo itself.
     */
    companion object
}
