package com.bytedance.sdk.empay.proguard.exception

/**
 * The channel's app is not installed (launch result code 3).
 */
class AppNotInstalledException : PayException()
