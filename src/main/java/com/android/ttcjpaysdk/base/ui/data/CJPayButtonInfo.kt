package com.android.ttcjpaysdk.base.ui.data

import com.android.ttcjpaysdk.base.json.CJPayObject
import java.io.Serializable

/**
 * The dialog the server asks for on a failure: title, text and its button.
 */
class CJPayButtonInfo(
    @JvmField var main_title: String = "",
    @JvmField var page_desc: String = "",
    @JvmField var button_desc: String = ""
) : CJPayObject, Serializable
