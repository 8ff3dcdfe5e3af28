/*
 * Gson-mapped recharge item giving a price, the virtual currency it buys and any free bonus
 * currency, plus a payment channel code.
 */
package app.pay3

import com.google.gson.annotations.SerializedName

/**
 * name, remark and extension are private, so they have no public getters; numbers default to zero.
 */
data class RechargeSku(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("name")
    private var name:String = "", //名称
    @SerializedName("remark")
    private var remark:String = "", //描述
    @SerializedName("price")
    var price:Long = 0L, //价格
    @SerializedName("virtualCurrency")
    var virtualCurrency: Long = 0L, //虚拟币
    @SerializedName("freeVirtualCurrency")
    var freeVirtualCurrency: Long = 0L, //赠送虚拟币
    @SerializedName("payChannel")
    var payChannel: Int = 0,  //支付渠道
    @SerializedName("extension")
    private var extension: String? = null//扩展信息
)
