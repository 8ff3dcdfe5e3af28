/*
 * Gson-mapped subscription state: next time, amount and channel stay null when absent, while
 * renewalStatus defaults to 0.
 */
package app.pay3

import com.google.gson.annotations.SerializedName

/**
 *订阅信息
 */
data class SubscribeInfo(
    @SerializedName("nextTime")
    var nextTime: Long? = null,
    @SerializedName("amount")
    var amount: Long? = null,
    @SerializedName("payChannel")
    var payChannel: Int? = null, //支付渠道
    @SerializedName("renewalStatus")
    var renewalStatus: Int = 0, //续费状态（是否有续费）
) {
    /**
     * Empty companion object; it lets extensions be declared on SubscribeInfo.Companion.
     */
    companion object
}
