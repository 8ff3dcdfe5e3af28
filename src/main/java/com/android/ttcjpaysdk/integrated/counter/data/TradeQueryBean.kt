package com.android.ttcjpaysdk.integrated.counter.data

import com.android.ttcjpaysdk.base.json.CJPayObject
import java.io.Serializable

/**
 * A counter gateway answer: its code and message.
 */
class TradeQueryBean(
    @JvmField var code: String = "",
    @JvmField var msg: String = ""
) : CJPayObject, Serializable
