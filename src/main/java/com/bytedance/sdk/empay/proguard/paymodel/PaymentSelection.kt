/*
 * Holds one selectable payment option, with its pay type, title texts and selected and default
 * flags, as a Serializable bean whose fields Java reads directly.
 */
package com.bytedance.sdk.empay.proguard.paymodel

import com.bytedance.sdk.empay.proguard.outerpay.OuterPayLauncher
import java.io.Serializable
import kotlin.jvm.JvmField

class PaymentSelection : Serializable {
    @JvmField
    var type: OuterPayLauncher.PayType? = null
    @JvmField
    var title: String = ""
    @JvmField
    var subtitle = ""
    @JvmField
    var isSelected: Boolean = false
    @JvmField
    var isDefault: Boolean = false
}
