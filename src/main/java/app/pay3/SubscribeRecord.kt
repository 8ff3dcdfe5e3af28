/*
 * Holds one subscription purchase record read through Gson: product, validity period, app, payment
 * channel, payment time, transaction and order ids, and expiry and refund flags.
 */
package app.pay3

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so the class can be built with no arguments, each string empty
 * and each number zero.
 */
data class SubscribeRecord(
    // 产品名称
    @SerializedName("title")
    val title: String = "",

    // 起始时间
    @SerializedName("vipStartTimeStr")
    val vipStartTimeStr: String = "",

    // 到期时间
    @SerializedName("vipEndTimeStr")
    val vipEndTimeStr: String = "",

    // 应用名称
    @SerializedName("appName")
    val appName: String = "",

    // 渠道名称
    @SerializedName("channelStr")
    val channelStr: String = "",

    // 渠道
    @SerializedName("channel")
    val channel: Int = 0,

    // 支付时间
    @SerializedName("payTimeStr")
    val payTimeStr: String = "",

    // 交易流水号
    @SerializedName("transactionId")
    val transactionId: String = "",

    // 订单编号
    @SerializedName("payOrderId")
    val payOrderId: String = "",

    // 是否过期
    @SerializedName("vipExpireStatus")
    val vipExpireStatus: Int = 0,

    // 退款标识
    @SerializedName("refundOrderStatus")
    val refundOrderStatus: Int = 0,
)
