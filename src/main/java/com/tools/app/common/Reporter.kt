package com.tools.app.common

import android.content.Context
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo

/** Revenue reporting: the app's start and each ad shown, with its price. */
object Reporter {

    fun report(context: Context) {
        EventTracker.track("app_start", mapOf("pkg" to context.packageName))
    }

    /** An ad of [type] was shown at [ecpmFen] fen per thousand. */
    fun reportAdShow(type: String, ecpmFen: Int, info: MediationAdEcpmInfo?) {
        // slot is null when info is null. ecpm is sent as an integer number of fen.
        EventTracker.track("ad_show", mapOf("type" to type, "ecpm" to ecpmFen, "slot" to info?.slotId))
    }

    /** A payment of [amountFen] fen succeeded. */
    fun reportPaySuccess(amountFen: Long) {
        EventTracker.track("pay_success", mapOf("amount" to amountFen))
    }
}
