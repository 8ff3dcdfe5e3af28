package com.android.ttcjpaysdk.integrated.counter.data

import com.android.ttcjpaysdk.base.json.CJPayObject
import java.io.Serializable

/**
 * The paying user as the counter knows them.
 */
class UserInfo(
    @JvmField var uid: String = "",
    @JvmField var mobile: String = ""
) : CJPayObject, Serializable
