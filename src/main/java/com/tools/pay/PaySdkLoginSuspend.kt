package com.tools.pay

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PaySdkLoginSuspend(needLogin: Boolean) {
    var shouldRefresh = needLogin
    withContext(Dispatchers.b()) {
        // User info refreshes only when PayApi.isSubscribed() returns true, whatever needLogin
        // was.
        shouldRefresh = PayApi.isSubscribed()
    }
    if (shouldRefresh) {
        PaySdk.queryUserInfo()
    }
}
