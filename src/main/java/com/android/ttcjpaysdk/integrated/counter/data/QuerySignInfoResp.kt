/*
 * Wraps a response code, a QuerySignInfo data body and a CounterTradeErrorBean, each defaulting to
 * an empty value.
 */
package com.android.ttcjpaysdk.integrated.counter.data

import com.android.ttcjpaysdk.base.json.CJPayObject

import java.io.Serializable

class QuerySignInfoResp(

        @JvmField var code: String = "",

        @JvmField var data: QuerySignInfo = QuerySignInfo(),

        @JvmField var error: CounterTradeErrorBean = CounterTradeErrorBean(),

        ) : CJPayObject, Serializable
