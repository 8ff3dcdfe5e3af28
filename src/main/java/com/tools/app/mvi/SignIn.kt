package com.tools.app.mvi

import com.jzdj.orange.video.R
import com.tools.app.App
import com.tools.app.base.AppSettings
import com.tools.pay.PayApi
import com.tools.pay.PaySdk
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import message.PayResponse
import okhttp3.Request
import pay.core.CoroutineCallback
import pay.core.toJsonBody

/**
 * The daily sign-in: one day a calendar day, counted in AppSettings; a week of seven. The seventh
 * day exchanges the signed week for a day of VIP on the pay server, for a logged-in pay user.
 */
object SignIn {

    /**
     * This scope is never cancelled, so an exchange still running outlives the screen that started
     * it; its callback runs on the main thread.
     */
    private val scope = MainScope()

    /** Bumped on each change, so the flows below emit again. */
    private val changes = MutableStateFlow(0)

    /** Whether today is signed. */
    fun signedFlow(): Flow<Boolean> = changes.map { AppSettings.signFinishToday }

    /** Days signed in this week. */
    fun daysFlow(): Flow<Int> = changes.map { AppSettings.signDays }

    /** Counts today as signed in (once a day; a second try the same day is refused). */
    fun recordToday(): Boolean {
        // The guard keeps the count from rising more than once on one calendar day.
        if (AppSettings.signFinishToday) return false
        AppSettings.signDays += 1
        AppSettings.signDate = AppSettings.today()
        // A StateFlow emits only on a changed value, so the counter is bumped to make the mapped
        // flows re-read AppSettings.
        changes.value++
        return true
    }

    fun rewardFor(days: Int): CharSequence = App.app.getString(R.string.sign_in_days, days)

    /**
     * The day-7 exchange: six days signed and today not yet, for a logged-in pay user; the pay server
     * grants a day of VIP, today counts as the seventh day and the user is fetched again.
     */
    fun exchangeVip(callback: (Boolean) -> Unit) {
        // Exactly six days, so recordToday after a granted exchange makes seven.
        if (AppSettings.signFinishToday || AppSettings.signDays != 6 || !PaySdk.isLoggedIn()) {
            callback(false)
            return
        }
        scope.launch {
            val response: PayResponse? = suspendCancellableCoroutine { continuation ->
                val request = Request.Builder()
                    .url("${PayApi.baseUrl}/api/v1/vip/exchange")
                    .post(mapOf("days" to 1).toJsonBody())
                    .build()
                PayApi.client.newCall(request).enqueue(CoroutineCallback(continuation))
            }
            // A null response, from a failed call, counts as not granted.
            val success = response?.message?.isSuccess == true
            if (success) {
                // Today is counted only once the server has granted the VIP day.
                recordToday()
                PaySdk.queryUserInfo()
            }
            callback(success)
        }
    }
}
