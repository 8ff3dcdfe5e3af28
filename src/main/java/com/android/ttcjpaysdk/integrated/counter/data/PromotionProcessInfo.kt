package com.android.ttcjpaysdk.integrated.counter.data

import com.android.ttcjpaysdk.base.json.CJPayObject
import java.io.Serializable

/**
 * The promotion process an order runs under, sent back with the trade.
 */
class PromotionProcessInfo(
    @JvmField var process_id: String = "",
    @JvmField var process_info: String = ""
) : CJPayObject, Serializable
