// Stand-in for the JS-bridge framework's host service: where the bridge reports its errors.
package com.bytedance.sdk.bridge.api

interface BridgeService {
    fun reportErrorInfo(tag: String, msg: String)
}
