// Stand-in for the XBridge framework's method annotation: the name a page calls the method by.
package com.bytedance.sdk.xbridge.annotations

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class XBridgeMethod(val name: String)
