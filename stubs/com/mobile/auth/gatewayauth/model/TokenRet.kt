// Stand-in for the carrier one-key login SDK's result: the JSON its listeners receive, read back by the code.
package com.mobile.auth.gatewayauth.model

import org.json.JSONObject

class TokenRet(val code: String?, val msg: String?, val token: String?) {

    fun toJson(): String = JSONObject().put("code", code).put("msg", msg).put("token", token).toString()

    companion object {
        @JvmStatic
        fun fromJson(json: String): TokenRet = JSONObject(json).let {
            TokenRet(it.optString("code", null), it.optString("msg", null), it.optString("token", null))
        }
    }
}
