package com.tools.app.mvi

class ComboSku {

    @aa.c("combo_id")
    private var comboId: String? = null

    /**
     * Keeps "PRICE" when deserialization leaves price_type unset.
     */
    @aa.c("price_type")
    var priceType: String = "PRICE"
        private set

    @aa.c("sku_desc_type")
    var skuDescType: String? = null
        private set

    @aa.c("sku_desc")
    var skuDesc: String? = null
        private set

    companion object
}
