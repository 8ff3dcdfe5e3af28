package com.android.ttcjpaysdk.base.ui.data

import com.android.ttcjpaysdk.base.json.CJPayObject
import java.io.Serializable

/**
 * What the retain dialog shows when the user leaves a pay: title, buttons and its messages.
 */
class RetainInfo(
    @JvmField var title: String = "",
    @JvmField var retain_button_text: String = "",
    @JvmField var choice_pwd_check_way_title: String = "",
    @JvmField var show_choice_pwd_check_way: Boolean = false,
    @JvmField var show_retain_window: Boolean? = null,
    @JvmField var retain_msg_text: String = "",
    @JvmField var retain_msg_bonus: String = "",
    @JvmField var retain_msg_text_list: ArrayList<RetainMessage> = ArrayList(),
    @JvmField var retain_msg_bonus_list: ArrayList<RetainMessage> = ArrayList(),
    @JvmField var style: String = ""
) : CJPayObject, Serializable {
    /**
     * The new style lists its messages; the old one has a single text.
     */
    fun isNewStyle(): Boolean = retain_msg_text_list.isNotEmpty() || retain_msg_bonus_list.isNotEmpty()

    /**
     * Each message is a left and a right text. Each list may hold several, and a non-empty list
     * marks the new style.
     */
    class RetainMessage(
        @JvmField var voucher_type: Int = 0,
        @JvmField var left_msg: String = "",
        @JvmField var right_msg: String = ""
    ) : CJPayObject, Serializable
}
