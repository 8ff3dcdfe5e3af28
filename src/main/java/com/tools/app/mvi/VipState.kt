/*
 * Holds a user record and a DJXVip status together and derives VIP status and expiry from both.
 * update replaces both at once.
 */
package com.tools.app.mvi

import com.bytedance.sdk.djx.model.DJXVip
import com.tools.app.utils.Logger
import app.pay3.User
import java.text.SimpleDateFormat
import kotlin.math.max

class VipState {

    var userInfo: User? = null
        private set
    var vip: DJXVip? = null
        private set

    val expireDate: String get() {
        val secondMillis = 1000L

        // The user timestamp is used as is, while endTime is scaled by 1000 before max picks the
        // later one. For example, an endTime of 1700000000 becomes 1700000000000.
        val userExpire = userInfo?.vipExpireTimeTimestamp ?: 0L
        val vipExpire = vip?.let { it.endTime * secondMillis } ?: 0L

        val max = max(userExpire, vipExpire)

        Logger.e("max expireTime = $max")

        // With neither source set, max is 0 and the result is the epoch date formatted in the
        // device time zone.
        return dateFormat.format(max)
    }

    val isVip: Boolean get() {
        // True when either source reports VIP; a null source counts as not VIP.
        return userInfo?.isVip == true || vip?.isVip == true
    }

    fun update(userInfo: User?, vip: DJXVip?) {
        this.userInfo = userInfo
        this.vip = vip
    }

    companion object {
        private val dateFormat = SimpleDateFormat("yyyy/MM/dd")
    }
}
