/*
 * Routes a deep-link outer pay wake-up. It copies the URI query into a map, classifies the entry
 * type by which key is present, and derives pay_source. It then either hands the intent to
 * IOuterPayService or starts CJPayCounterActivity with the URI and type attached. Only the counter
 * path first answers any callback still held by CJPayCallBackCenter, replaces it with the new one,
 * and records lastLaunchTime.
 */
package com.bytedance.sdk.empay.proguard.outerpay

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import paytype.PayTypeCache
import com.android.ttcjpaysdk.base.CJPayCallBackCenter
import com.android.ttcjpaysdk.base.CJPayConfig
import com.android.ttcjpaysdk.base.service.CJOuterPayCallback
import com.android.ttcjpaysdk.base.service.CJPayServiceManager
import com.android.ttcjpaysdk.base.service.IOuterPayService
import com.android.ttcjpaysdk.integrated.counter.activity.CJPayCounterActivity
import com.bytedance.sdk.empay.proguard.animation.ActivityHelper
import org.json.JSONObject
import app.util.JsonUtils

/**
 * 外部支付启动器。
 */
object OuterPayLauncher {
  /**
   * 上一次启动收银台页面的时间戳。
   */
  var lastLaunchTime: Long = 0
    private set

  /**
   * 解析外部唤醒链路的进入类型。
   */
  private fun resolvePayType(data: Map<String, String>): PayType {
    // payInfo is tested first, so a link that carries both payInfo and token counts as
    // TYPE_THIRD_APP.
    return when {
      data.containsKey("payInfo") -> PayType.TYPE_THIRD_APP
      data.containsKey("token") -> PayType.TYPE_BROWSER
      else -> PayType.TYPE_UNKNOWN
    }
  }

  /**
   * 解析当前外部支付的来源标识。
   */
  private fun getPaySource(data: Map<String, String>, payType: PayType): String {
    return when (payType) {
      PayType.TYPE_THIRD_APP -> {
        // For third-app links, pay_source is read from the JSON inside the payInfo parameter. For
        // browser links it is a top-level query parameter.
        JsonUtils.parseJsonObjectOrEmpty(data["payInfo"]).optString("pay_source")
      }

      PayType.TYPE_BROWSER -> data["pay_source"] ?: ""
      PayType.TYPE_UNKNOWN -> ""
    }
  }

  /**
   * 收银台重新进入前，如果 SDK 还挂着上一轮回调，先把结果兜底返回，再换成新的回调。
   */
  private fun dispatchPreviousResult(sdkCallback: CJOuterPayCallback?) {
    val callBackCenter = CJPayCallBackCenter.getInstance()
    // The earlier callback receives a code "1" result before it is replaced, so its caller still
    // gets an answer.
    if (callBackCenter.getOuterPayCallback() != null) {
      val previousCallback = callBackCenter.getOuterPayCallback()
      val resultJson = JSONObject()
      JsonUtils.putSafely(resultJson, "code", "1")
      previousCallback.onPayResult(resultJson.toString())
    }
    callBackCenter.setOuterPayCallback(sdkCallback)
  }

  /**
   * 解析 Deep Link 的 query 参数。
   */
  fun parseQueryParams(uri: Uri): Map<String, String> {
    // The linked map keeps query order, and getQueryParameter returns the first value of a
    // repeated key. If an exception is thrown, the entries collected so far are returned, possibly
    // none.
    val result = linkedMapOf<String, String>()
    try {
      uri.queryParameterNames.forEach { key ->
        result[key] = uri.getQueryParameter(key)
      }
    } catch (_: Exception) {
    }
    return result
  }

  /**
   * 处理外部支付唤醒。
   *
   * pay_source 为 bind_and_withdraw 或 sign_only 时交给 IOuterPayService 处理，
   * 其余场景统一走收银台并携带外部支付参数。
   *
   * @param activity 当前宿主页面
   * @param intent 外部唤醒 Intent
   * @param hostJson 宿主传入的参数
   * @param sdkCallback 支付结果回调
   */
  fun handleOuterPayIntent(
    activity: Activity?,
    intent: Intent?,
    hostJson: JSONObject?,
    sdkCallback: CJOuterPayCallback?,
  ) {
    // A null activity, intent or intent data returns without calling sdkCallback.
    if (activity == null || intent == null) return
    val deepLinkUri = intent.data ?: return
    // The host config is stored before routing, so both branches see it.
    PayTypeCache.hostConfig = CJPayConfig.Companion.fromJson(hostJson)

    val queryParams = parseQueryParams(deepLinkUri)
    val payType = resolvePayType(queryParams)
    val paySource = getPaySource(queryParams, payType)
    // These two sources leave the registered callback and lastLaunchTime untouched.
    if (paySource in listOf("bind_and_withdraw", "sign_only")) {
      val outerPayService = CJPayServiceManager.getInstance().getIService(IOuterPayService::class.java)
      outerPayService?.startOuterProcess(activity, intent, hostJson, sdkCallback)
      return
    }

    val targetIntent = Intent(activity, CJPayCounterActivity::class.java).apply {
      putExtra("param_checkout_counter_enter_from_dy_outer", true)
      putExtra("param_dy_outer_type", payType)
      putExtra("tt_cj_pay_data_from_dy", deepLinkUri)
      putExtra(
        "hide_loading_callback",
        intent.getParcelableExtra<Parcelable>("hide_loading_callback"),
      )
    }

    // The previous callback is settled and the new one registered before the counter activity
    // starts.
    dispatchPreviousResult(sdkCallback)
    lastLaunchTime = System.currentTimeMillis()
    activity.startActivity(targetIntent)
    ActivityHelper.applyTransition(activity)
  }

  enum class PayType(rawValue: Int) {
    TYPE_THIRD_APP(1),
    TYPE_BROWSER(2),
    TYPE_UNKNOWN(-1),
  }
}
