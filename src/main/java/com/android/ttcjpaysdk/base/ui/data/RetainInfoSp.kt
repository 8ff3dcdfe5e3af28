package com.android.ttcjpaysdk.base.ui.data

import com.android.ttcjpaysdk.base.json.CJPayObject

/**
 * The retain dialog's stored record: the type shown, its button text and where it leads.
 */
class RetainInfoSp(
    @JvmField var show_type: String = "",
    @JvmField var retain_button_str: String? = null,
    @JvmField var jump_url: String? = null
) : CJPayObject
