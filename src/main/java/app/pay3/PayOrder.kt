/*
 * An order mapped by Gson. It carries the WeChat pay fields, an aliPay flag and Alipay params; the
 * last two are private and read only through the two accessors.
 */
package app.pay3

import com.google.gson.annotations.SerializedName

/**
 * 支付订单：微信支付参数，或支付宝的下单串/签约参数
 */
data class PayOrder(
    @SerializedName("appId")
    var appId: String = "",
    @SerializedName("partnerId")
    var partnerId: String? = null,
    @SerializedName("prepayId")
    var prepayId: String? = null,
    @SerializedName("packageValue")
    var packageValue: String? = null,
    @SerializedName("nonceStr")
    var nonceStr: String? = null,
    @SerializedName("timeStamp")
    var timeStamp: String? = null,
    @SerializedName("sign")
    var sign: String? = null,
    @SerializedName("aliPay")
    private var aliPay: Int = 0, // 1: 支付宝周期扣款签约
    @SerializedName("aliPayParams")
    private var aliPayParams: String? = null,
) {
    /**
     * Any aliPay value other than 1, including the default 0, counts as not Alipay.
     */
    fun isAliPay(): Boolean = aliPay == 1

    fun getAliPayParams(): String? = aliPayParams
}
