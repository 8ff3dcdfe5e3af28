// Stand-in for the Umeng push SDK's PushAgent: keeps the handlers it is given; register answers with a device token it makes, once UMConfigure holds an app key, else fails.
package com.umeng.message

import android.content.Context
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.api.UPushRegisterCallback
import java.util.UUID

class PushAgent private constructor() {
    var notificationClickHandler: UmengNotificationClickHandler? = null
    var messageHandler: UmengMessageHandler? = null

    /** The device token made at the first successful registration. */
    var registrationId: String? = null
        private set

    fun register(callback: UPushRegisterCallback) {
        if (UMConfigure.appKey.isNullOrEmpty()) {
            callback.onFailure("-1", "appkey is empty")
            return
        }
        // The token is made locally here; the Umeng SDK gets its device token from Umeng's
        // servers.
        val token = registrationId ?: UUID.randomUUID().toString().replace("-", "").also { registrationId = it }
        callback.onSuccess(token)
    }

    companion object {
        private val instance = PushAgent()

        @JvmStatic
        fun getInstance(context: Context): PushAgent = instance
    }
}
