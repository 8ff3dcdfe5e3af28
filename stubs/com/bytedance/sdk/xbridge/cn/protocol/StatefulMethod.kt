// Stand-in for the XBridge framework's marker of a method that keeps state between calls (one instance per registry).
package com.bytedance.sdk.xbridge.cn.protocol

interface StatefulMethod
