/*
 * Holds protocol agreement data for the authorize screen: guide texts, a check-box setting, group
 * names and one flat list of protocols. Protocols are stored ungrouped, so callers pull out a
 * single group's entries as JSON on demand.
 */
package com.android.ttcjpaysdk.integrated.counter.outerpay.authorize.bean

import android.text.TextUtils
import com.android.ttcjpaysdk.base.json.CJPayObject
import com.android.ttcjpaysdk.base.ui.data.CJPayCardProtocolBean
import json.JsonParser
import java.io.Serializable
import org.json.JSONObject

class ProtocolGroupContents(
    @JvmField
    var guide_message: String = "",
    @JvmField
    var protocol_check_box: String = "0",
    @JvmField
    var protocol_group_names: HashMap<String, String> = HashMap(),
    @JvmField
    var protocol_list: ArrayList<CJPayCardProtocolBean> = ArrayList(),
    @JvmField
    var tail_guide_message: String = ""
) : CJPayObject, Serializable {
    /**
     * Walks protocol_list in order and keeps, as JSON, each bean whose group equals the argument.
     * A bean that fails to convert is skipped, and no match gives an empty list.
     */
    fun getProtocolJsonListByGroup(group: String): ArrayList<JSONObject> {
        val protocolJsonList = ArrayList<JSONObject>()

        val iterator = protocol_list.iterator()
        while (iterator.hasNext()) {
            val protocolBean: CJPayCardProtocolBean = iterator.next()
            if (TextUtils.equals(group, protocolBean.group)) {
                JsonParser.toJsonObject(protocolBean)?.let { protocolJsonList.add(it) }
            }
        }
        return protocolJsonList
    }

}
