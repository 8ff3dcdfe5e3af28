package com.tools.app.mvi

import com.jzdj.orange.video.R
import com.tools.app.App
import com.tools.app.base.AppSettings

/** The daily sign-in: one day a calendar day, counted in AppSettings. */
object SignIn {

    /** Counts today as signed in (once a day). */
    fun recordToday() {
        if (AppSettings.signFinishToday) return
        AppSettings.signDays += 1
        AppSettings.signDate = AppSettings.today()
    }

    fun rewardFor(days: Int): CharSequence = App.app.getString(R.string.sign_in_days, days)

    /**
     * The day-7 exchange for VIP. VIP belongs to the pay server's user (the login part); nothing here
     * grants it, so the exchange reports failure.
     */
    fun exchangeVip(callback: (Boolean) -> Unit) = callback(false)
}
