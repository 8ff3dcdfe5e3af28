/*
 * A Serializable CJPayObject holding protocol lists, amounts and a SignTemplateInfo, with every
 * field defaulting to an empty or zero value. getProtocolJsonListByGroup filters protocol_info by
 * group and converts each match to a JSONObject.
 */
package com.android.ttcjpaysdk.integrated.counter.data

import android.text.TextUtils

import com.android.ttcjpaysdk.base.json.CJPayObject
import com.android.ttcjpaysdk.base.ui.data.CJPayCardProtocolBean

import java.io.Serializable

import json.JsonParser

import org.json.JSONObject

class QuerySignInfo(

        @JvmField var protocol_group_names: HashMap<String, String> = HashMap(),

        @JvmField var protocol_info: ArrayList<CJPayCardProtocolBean> = ArrayList(),

        @JvmField var is_set_pwd: Boolean = false,

        @JvmField var next_deduct_date: String = "",

        @JvmField var deduct_method_desc: String = "",

        @JvmField var promotion_amount: Int = 0,

        @JvmField var real_trade_amount: Int = 0,

        @JvmField var trade_amount: Int = 0,

        @JvmField var user_account: String = "",

        @JvmField var deduct_order_url: String = "",

        @JvmField var sign_template_info: SignTemplateInfo = SignTemplateInfo(),

        @JvmField var promotion_desc: String = "",

    ) : CJPayObject, Serializable {

    /**
     * Matching uses TextUtils.equals, so protocols whose group is null never match. Items that
     * JsonParser turns into null are dropped. The result keeps protocol_info order, and no matches
     * give an empty list, never null.
     */
    fun getProtocolJsonListByGroup(groupName: String): ArrayList<JSONObject> {
        val allProtocolList = ArrayList<JSONObject>()
        val allProtocolInfo = this.protocol_info
        allProtocolInfo.forEach { protocolInfo ->
            if (TextUtils.equals(groupName, protocolInfo.group)) {
                JsonParser.toJsonObject(protocolInfo)?.apply{
                    allProtocolList.add(this)
                }
            }
        }
        return allProtocolList
    }


}
