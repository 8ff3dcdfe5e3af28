package com.tools.pay

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PaySdkLoginSuspend(needLogin: Boolean) {
    var shouldRefresh = needLogin
    withContext(Dispatchers.IO) {
        // User info refreshes only when PaySdk.isSubscribed() returns true, whatever needLogin
        // was.
        shouldRefresh = PaySdk.isSubscribed()
    }
    if (shouldRefresh) {
        PaySdk.queryUserInfo()
    }
}
