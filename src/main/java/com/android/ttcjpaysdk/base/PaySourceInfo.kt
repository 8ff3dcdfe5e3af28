/*
 * Serializable holder of payment-source details, including a token and app identifiers; every
 * field is mutable and defaults to empty.
 */
package com.android.ttcjpaysdk.base

import java.io.Serializable

class PaySourceInfo(
    @JvmField var pay_source: String = "",
    @JvmField var token: String = "",
    @JvmField var dypay_version: String = "",
    @JvmField var version: String = "",
    @JvmField var appName: String = "",
    @JvmField var pkgName: String = "",
    @JvmField var appId: String = ""
) : Serializable
