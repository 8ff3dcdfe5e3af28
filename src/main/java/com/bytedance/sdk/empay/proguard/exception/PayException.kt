package com.bytedance.sdk.empay.proguard.exception

/**
 * A pay channel's launch error; messageResId names the text shown for it (0: none).
 */
open class PayException(val messageResId: Int = 0) : Exception()
