/*
 * Sets up push messaging in one call: start initializes the push SDK for phone devices with the
 * app key, channel and message secret. It then registers the device and installs a
 * notification-click handler and a message handler, each built with the given PushCallback.
 */
package com.tools.pay

import android.content.Context
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import pay.core.PushCallback

class PayPushInitializer constructor(
    private val context: Context,
    private val appKey: String,
    private val channel: String,
    private val messageSecret: String,
    private val pushCallback: PushCallback
) {

    fun start() {
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, messageSecret)
        PushAgent.getInstance(context).register(PayPushRegisterCallback())
        PushAgent.getInstance(context).notificationClickHandler = PayPushClickHandler(pushCallback)
        PushAgent.getInstance(context).messageHandler = PayPushMessageHandler(pushCallback)
    }

    class PayPushClickHandler(val pushCallback: PushCallback) : UmengNotificationClickHandler() {

    }

    class PayPushMessageHandler(val pushCallback: PushCallback) : UmengMessageHandler() {

    }
}
