package com.bytedance.sdk.empay.proguard.exception

/**
 * The channel cannot take this pay: another pay way, or an app too old (launch result code 4).
 */
class AppUnsupportedException : PayException()
