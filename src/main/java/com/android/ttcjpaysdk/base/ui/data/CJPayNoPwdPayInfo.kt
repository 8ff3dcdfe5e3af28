/*
 * Holds four string fields, each defaulting to empty, as a CJPayObject data holder.
 */
package com.android.ttcjpaysdk.base.ui.data

import com.android.ttcjpaysdk.base.json.CJPayObject

class CJPayNoPwdPayInfo : CJPayObject {
    @JvmField
    var sub_title: String = ""

    @JvmField
    var tips_checkbox: String = ""

    @JvmField
    var choice_pwd_check_way: String = ""

    @JvmField
    var no_pwd_confirm_hide_period: String = ""
}
