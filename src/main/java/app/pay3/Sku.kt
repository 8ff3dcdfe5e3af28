/*
 * Gson-mapped product entry describing type, payment channel, validity days, shown, actual and
 * renewal prices, trial settings and an optional third-party SKU id and object. Several trial and
 * display fields are private, so outside code reads them only through toString or getOnTrial. The
 * raw third-party SKU is typed Any?, so its shape is whatever the deserializer produced. Prices
 * are Long values and every numeric field defaults to zero except trialVersion, which defaults to
 * 1.
 */
package app.pay3

import com.google.gson.annotations.SerializedName
import com.tools.pay.GsonFactory

/**
 * 商品详情
 */
data class Sku(
    @SerializedName("id")
    var id: String = "", //id
    @SerializedName("skuType")
    var skuType: Int = 0, //类型
    @SerializedName("payChannel")
    var payChannel: Int = 0, //渠道
    @SerializedName("days")
    var days:Int = 0, //有效期
    @SerializedName("name")
    private var name: String = "", //名称
    @SerializedName("detail")
    var detail: String = "", //详情
    @SerializedName("showPrice")
    var showPrice: Long = 0L, // 展示价格
    @SerializedName("price")
    var price:Long = 0L, //实际价格
    @SerializedName("subscribePrice")
    var subscribePrice:Long = 0L,//续费价格
    @SerializedName("customBusinessType")
    var customBusinessType: Int = 0,
    @SerializedName("trialDays")
    private var trialDays: Int = 0,//试用天数
    @SerializedName("onTrial")
    private var onTrial: Int = 0,//1是0否
    @SerializedName("external")
    var external: String? = null,
    @SerializedName("trialTimeLength")
    private var trialTimeLength:Long = 0, //试用时长
    @SerializedName("trialVersion")
    private var trialVersion:Int = 1,//试用版本号
    @SerializedName("defaultSelected")
    private var defaultSelected:Boolean = false, //是否默认选中
    @SerializedName("thirdSkuId")
    var thirdSkuId: String? = null,//第三方支付平台skuId
    @SerializedName("thirdSku")
    private var thirdSku:Any? = null //第三方支付平台Sku信息
) {
    /**
     * Replaces the generated data-class toString so every field is listed, with thirdSku
     * serialized to JSON by GsonFactory's instance.
     */
    override fun toString(): String {
        // String fields are wrapped in single quotes and other fields are printed raw, so an empty
        // id shows as id=''.
        return "Sku(id='$id', skuType=$skuType, payChannel=$payChannel, days=$days, name='$name', " +
                "detail='$detail', showPrice=$showPrice, price=$price, subscribePrice=$subscribePrice, " +
                "customBusinessType=$customBusinessType, trialDays=$trialDays, onTrial=$onTrial, " +
                "external=$external, trialTimeLength=$trialTimeLength, trialVersion=$trialVersion, " +
                "defaultSelected=$defaultSelected, thirdSkuId=$thirdSkuId, thirdSku=${GsonFactory.gson().toJson(thirdSku)})"
    }
    /**
     * Only exactly 1 counts as on trial; 0 or any other value, such as 2, returns false.
     */
    fun getOnTrial(): Boolean = onTrial == 1
}
