package app.pay3

import com.google.gson.annotations.SerializedName as c
import com.tools.pay.GsonFactory

/**
 * 商品详情
 */
data class Sku(
    @c("id")
    var id: String = "", //id
    @c("skuType")
    var skuType: Int = 0, //类型
    @c("payChannel")
    var payChannel: Int = 0, //渠道
    @c("days")
    var days:Int = 0, //有效期
    @c("name")
    private var name: String = "", //名称
    @c("detail")
    var detail: String = "", //详情
    @c("showPrice")
    var showPrice: Long = 0L, // 展示价格
    @c("price")
    var price:Long = 0L, //实际价格
    @c("subscribePrice")
    var subscribePrice:Long = 0L,//续费价格
    @c("customBusinessType")
    var customBusinessType: Int = 0,
    @c("trialDays")
    private var trialDays: Int = 0,//试用天数
    @c("onTrial")
    private var onTrial: Int = 0,//1是0否
    @c("external")
    var external: String? = null,
    @c("trialTimeLength")
    private var trialTimeLength:Long = 0, //试用时长
    @c("trialVersion")
    private var trialVersion:Int = 1,//试用版本号
    @c("defaultSelected")
    private var defaultSelected:Boolean = false, //是否默认选中
    @c("thirdSkuId")
    var thirdSkuId: String? = null,//第三方支付平台skuId
    @c("thirdSku")
    private var thirdSku:Any? = null //第三方支付平台Sku信息
) {
    /**
     * Replaces the generated toString so thirdSku, typed Any, prints as JSON through GsonFactory
     * instead of its own toString.
     */
    override fun toString(): String {
        return "Sku(id='$id', skuType=$skuType, payChannel=$payChannel, days=$days, name='$name', " +
                "detail='$detail', showPrice=$showPrice, price=$price, subscribePrice=$subscribePrice, " +
                "customBusinessType=$customBusinessType, trialDays=$trialDays, onTrial=$onTrial, " +
                "external=$external, trialTimeLength=$trialTimeLength, trialVersion=$trialVersion, " +
                "defaultSelected=$defaultSelected, thirdSkuId=$thirdSkuId, thirdSku=${GsonFactory.gson().toJson(thirdSku)})"
    }
    /**
     * onTrial is an int flag; only 1 counts as on trial, so 0, 2 or negative values give false.
     */
    fun getOnTrial(): Boolean = onTrial == 1
}
