package com.android.ttcjpaysdk.base.ui.data

import com.android.ttcjpaysdk.base.json.CJPayObject
import java.io.Serializable

/**
 * One agreement a user signs, in the group it is shown under.
 */
class CJPayCardProtocolBean(
    @JvmField var group: String = "",
    @JvmField var name: String = "",
    @JvmField var template_url: String = ""
) : CJPayObject, Serializable
