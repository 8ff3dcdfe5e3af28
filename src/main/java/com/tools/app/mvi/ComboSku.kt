/*
 * Gson model for a combo SKU whose fields map to snake_case JSON keys; priceType keeps "PRICE"
 * when the key is absent, and the private setters leave filling to deserialization.
 */
package com.tools.app.mvi

import com.google.gson.annotations.SerializedName

class ComboSku {

    @SerializedName("combo_id")
    private var comboId: String? = null

    @SerializedName("price_type")
    var priceType: String = "PRICE"
        private set

    @SerializedName("sku_desc_type")
    var skuDescType: String? = null
        private set

    @SerializedName("sku_desc")
    var skuDesc: String? = null
        private set

    companion object
}
