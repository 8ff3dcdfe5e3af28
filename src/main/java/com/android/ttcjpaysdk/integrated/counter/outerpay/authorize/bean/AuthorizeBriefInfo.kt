/*
 * Holds a display description and URL as a serializable CJPayObject, both defaulting to empty
 * strings.
 */
package com.android.ttcjpaysdk.integrated.counter.outerpay.authorize.bean

import com.android.ttcjpaysdk.base.json.CJPayObject
import java.io.Serializable

class AuthorizeBriefInfo(
    @JvmField
    var display_desc: String = "",
    @JvmField
    var display_url: String = ""
) : CJPayObject, Serializable
