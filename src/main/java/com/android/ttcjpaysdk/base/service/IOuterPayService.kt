package com.android.ttcjpaysdk.base.service

import android.app.Activity
import android.content.Intent
import org.json.JSONObject

/**
 * The outer-pay module: its loading, its error dialog, its bind-and-sign process and where the
 * outer pay's result goes.
 */
interface IOuterPayService {
    fun startLoading(activity: Activity)

    /**
     * result and haveCoinResult are two independent flags passed with the hide.
     */
    fun hideLoading(context: Activity, result: Boolean, haveCoinResult: Boolean)

    fun showSingleBtnErrorDialog(activity: Activity, mode: Int, msg: String)

    fun onFinishCallback(activity: Activity, mode: Int, code: String, msg: String)

    /**
     * hostJson and callback may be null, so the process has to run without host data or without a
     * result callback.
     */
    fun startOuterProcess(activity: Activity, intent: Intent, hostJson: JSONObject?, callback: CJOuterPayCallback?)
}
