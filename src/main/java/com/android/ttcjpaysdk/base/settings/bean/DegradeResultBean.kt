package com.android.ttcjpaysdk.base.settings.bean

/**
 * The answer of a degrade lookup: whose ids matched and whether to use H5.
 */
class DegradeResultBean(
    @JvmField var merchantId: String = "",
    @JvmField var appId: String = "",
    @JvmField var isNeedDegrade: Boolean = false
)
