package app.pay3

import com.google.gson.annotations.SerializedName as c

/**
 * 支付订单：微信支付参数，或支付宝的下单串/签约参数
 */
data class PayOrder(
    @c("appId")
    var appId: String = "",
    @c("partnerId")
    var partnerId: String? = null,
    @c("prepayId")
    var prepayId: String? = null,
    @c("packageValue")
    var packageValue: String? = null,
    @c("nonceStr")
    var nonceStr: String? = null,
    @c("timeStamp")
    var timeStamp: String? = null,
    @c("sign")
    var sign: String? = null,
    @c("aliPay")
    private var aliPay: Int = 0, // 1: 支付宝周期扣款签约
    @c("aliPayParams")
    private var aliPayParams: String? = null,
) {
    fun isAliPay(): Boolean = aliPay == 1

    fun getAliPayParams(): String? = aliPayParams
}
