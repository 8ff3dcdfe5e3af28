package com.android.ttcjpaysdk.integrated.counter.data

import com.android.ttcjpaysdk.base.json.CJPayObject
import java.io.Serializable

/**
 * The error part of a sign-info answer (QuerySignInfoResp.error): its code and message.
 */
class CounterTradeErrorBean(
    @JvmField var code: String = "",
    @JvmField var msg: String = ""
) : CJPayObject, Serializable
