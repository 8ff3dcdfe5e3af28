/*
 * Holds a title and content. isEmpty is true when either one is null or empty.
 */
package com.android.ttcjpaysdk.integrated.counter.data

import android.text.TextUtils

import com.android.ttcjpaysdk.base.json.CJPayObject

class PopUpInfo : CJPayObject {
    @JvmField
    var title: String = ""

    @JvmField
    var content: String = ""

    fun isEmpty(): Boolean {
        return TextUtils.isEmpty(title) || TextUtils.isEmpty(content)
    }
}
