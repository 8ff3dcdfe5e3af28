package app.pay3

import com.google.gson.annotations.SerializedName as c

/**
 * Every field has a default, so the record can be built with no arguments; text fields start empty
 * and numeric codes start at 0.
 */
data class SubscribeRecord(
    // 产品名称
    @c("title")
    val title: String = "",

    // 起始时间
    @c("vipStartTimeStr")
    val vipStartTimeStr: String = "",

    // 到期时间
    @c("vipEndTimeStr")
    val vipEndTimeStr: String = "",

    // 应用名称
    @c("appName")
    val appName: String = "",

    // 渠道名称
    @c("channelStr")
    val channelStr: String = "",

    // 渠道
    @c("channel")
    val channel: Int = 0,

    // 支付时间
    @c("payTimeStr")
    val payTimeStr: String = "",

    // 交易流水号
    @c("transactionId")
    val transactionId: String = "",

    // 订单编号
    @c("payOrderId")
    val payOrderId: String = "",

    // 是否过期
    @c("vipExpireStatus")
    val vipExpireStatus: Int = 0,

    // 退款标识
    @c("refundOrderStatus")
    val refundOrderStatus: Int = 0,
)
