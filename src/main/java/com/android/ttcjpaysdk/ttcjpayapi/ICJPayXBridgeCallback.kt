package com.android.ttcjpaysdk.ttcjpayapi

/**
 * Answers one bridge call of a page: success or failure, each with its data.
 */
interface ICJPayXBridgeCallback {
    /**
     * Both answers take a map, so failure data has the same shape as success data.
     */
    fun success(data: Map<String, Any>)

    fun fail(data: Map<String, Any>)
}
