package app.pay3

import com.google.gson.annotations.SerializedName as c

/**
 * All parameters have defaults, so a no-argument constructor exists; private fields still count in
 * equals and toString.
 */
data class RechargeSku(
    @c("id")
    var id: String = "",
    @c("name")
    private var name:String = "", //名称
    @c("remark")
    private var remark:String = "", //描述
    @c("price")
    var price:Long = 0L, //价格
    @c("virtualCurrency")
    var virtualCurrency: Long = 0L, //虚拟币
    @c("freeVirtualCurrency")
    var freeVirtualCurrency: Long = 0L, //赠送虚拟币
    @c("payChannel")
    var payChannel: Int = 0,  //支付渠道
    @c("extension")
    private var extension: String? = null//扩展信息
)
