package com.android.ttcjpaysdk.integrated.counter.data

import com.android.ttcjpaysdk.base.json.CJPayObject
import com.android.ttcjpaysdk.base.ui.data.RetainInfo
import java.io.Serializable

/**
 * A channel's pay details: its methods, retain dialog, promotion process and user.
 */
class PayTypeItemInfo(
    @JvmField var paytype_info: PayTypeInfo = PayTypeInfo(),
    @JvmField var retain_info: RetainInfo? = null,
    @JvmField var promotion_process: PromotionProcessInfo? = null,
    @JvmField var user_info: UserInfo = UserInfo()
) : CJPayObject, Serializable
