// Stand-in for the anti-fraud SDK: keeps the device and app ids it was started with.
package antifraud

import android.content.Context

class AntiFraudSdk private constructor() {
    var deviceId: String? = null
        private set
    var appId: String? = null
        private set

    fun init(context: Context, deviceId: String, appId: String) {
        this.deviceId = deviceId
        this.appId = appId
    }

    companion object {
        private val instance = AntiFraudSdk()

        @JvmStatic
        fun getInstance(): AntiFraudSdk = instance
    }
}
