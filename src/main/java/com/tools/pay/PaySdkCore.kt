/*
 * Runs one payment or subscription-signing attempt at a time and the account and device lookups
 * around it. callPay starts the channel's flow (a PayTask call, a deep link to a signing page, or
 * a PayReq sent through IWXAPI), then suspends on payResultFlow. It resumes when payByAli,
 * onWxPayResult or checkSubscribe emits a code there. payResultFlow is shared state: it is
 * recreated for each call and cleared after the first value, so a result arriving with no call
 * pending goes nowhere. The fetch functions turn OkHttp callbacks into suspend calls, and getTk
 * and getAppVersion resolve identifiers through cached fallbacks.
 */
package com.tools.pay

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import androidx.lifecycle.lifecycleScope
import app.pay3.PayOrder
import app.pay3.Sku
import app.pay3.User
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import db.BaseLibrary
import device.DeviceIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request
import pay.core.AppInfo
import pay.core.StrUtil
import pay.core.log
import com.alipay.sdk.app.PayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object PaySdkCore {
    /**
     * Used by getScope for activities that are not FragmentActivity; it is not cancelled anywhere
     * in this object.
     */
    val scope = MainScope()
    /**
     * Holds the last fetched user, and is reset to null when a fetch returns nothing.
     */
    val userInfoFlow: MutableStateFlow<User?> = MutableStateFlow(null)
    /**
     * Created on the first WeChat payment with that order's appId, then reused for every later
     * order.
     */
    private var wxApi: IWXAPI? = null
    /**
     * Replay 1, buffer 1, DROP_OLDEST: only the newest code is kept, so tryEmit never fails; null
     * means no payment is waiting.
     */
    private var payResultFlow: MutableSharedFlow<Int>? = null
    private var activityCallbacks: ActivityCallback? = null

    /** The product id handed to the anti-fraud SDK: the app's package. */
    val prod: String get() = PaySdk.context.packageName

    /**
     * 支付宝单次支付：9000 成功(0)，6001 用户取消(-2)，其他失败(-1)
     */
    suspend fun payByAli(activity: Activity, orderInfo: String) {
        // payV2 blocks until the payment UI finishes, so it runs on IO; its map is read by the
        // resultStatus key.
        val result = withContext(Dispatchers.IO) { PayTask(activity).payV2(orderInfo, true) }
        log("payByAli result $result")
        payResultFlow?.tryEmit(
            when (result["resultStatus"]) {
                "9000" -> 0
                "6001" -> -2
                else -> -1
            }
        )
    }

    /**
     * 微信支付结果（WXPayEntryActivity）：errCode 0 成功，-2 用户取消，其他失败
     */
    fun onWxPayResult(errCode: Int) {
        // When no call is waiting, payResultFlow is null and the code is dropped.
        payResultFlow?.tryEmit(
            when (errCode) {
                BaseResp.ErrCode.ERR_OK -> 0
                BaseResp.ErrCode.ERR_USER_CANCEL -> -2
                else -> -1
            }
        )
    }

    /** The lifecycle's state as a flow (Lifecycle.currentStateFlow came with lifecycle 2.7; this build has 2.6). */
    private val Lifecycle.currentStateFlow: Flow<Lifecycle.State>
        get() = callbackFlow {
            // Adding an observer replays events up to the current state, so a collector gets a
            // value at once, even when the lifecycle is already RESUMED.
            val observer = LifecycleEventObserver { _, _ -> trySend(currentState) }
            addObserver(observer)
            // Runs when the collector stops, for example when first{} has matched, so the observer
            // does not outlive the wait.
            awaitClose { removeObserver(observer) }
        }

    // 调用周期订阅查询，间隔一秒中查询一次，最多查询四次
    suspend fun checkSubscribe() {
        log("next resume happen, start check subscribe info")
        var signResult = false
        // Waits before each query: at most four queries, about four seconds plus request time.
        for (retryCount in 0 until 4) {
            delay(1000)
            log("loop check subscribe info, retry count $retryCount")
            val subscribeInfo = PayApi.getSubscribeInfo(1)
            // Only renewalStatus 1 counts as signed; a null response counts as not signed and the
            // loop retries.
            if (subscribeInfo?.renewalStatus == 1) {
                log("loop check subscribe info, sign success")
                signResult = true
                break
            }
        }
        log("loop finish, signResult is $signResult")
        // 1 means the signing was confirmed; -4 means four queries passed without confirmation.
        payResultFlow?.tryEmit(if (signResult) 1 else -4)
    }

    /**
     * Does nothing when no callback is registered, so it can be called before every signing
     * attempt.
     */
    fun removeActivityCallback(activity: Activity) {
        activityCallbacks?.let {
            (activity.applicationContext as Application).unregisterActivityLifecycleCallbacks(it)
        }
        activityCallbacks = null
    }

    /**
     * @param activity 支付使用的[activity]
     */
    suspend fun callPay(activity: Activity, payOrder: PayOrder, payChannel: Int): Int {
        log("callPay payChannel $payChannel")
        when (payChannel) {
            1 -> {
                // 支付宝
                if (payOrder.isAliPay()) {
                    // 周期支付签约
                    if (!PaySdk.isChannelInstalled(1)) {
                        // -10 is the return code for a missing payment app.
                        return -10
                    }
                    var signOrderStr = payOrder.getAliPayParams()!!
                    // Drops any callback left by an earlier signing attempt before a new one is
                    // registered.
                    removeActivityCallback(activity)
                    // A fresh flow, so a code replayed from an earlier payment cannot finish this
                    // call.
                    payResultFlow = MutableSharedFlow(1, 1, BufferOverflow.DROP_OLDEST)
                    var watcher: Job? = null
                    if (activity is FragmentActivity) {
                        watcher = activity.lifecycleScope.launch {
                            // 离开并重新回到页面后查询签约结果
                            activity.lifecycle.currentStateFlow.first { !it.isAtLeast(Lifecycle.State.RESUMED) }
                            activity.lifecycle.currentStateFlow.first { it.isAtLeast(Lifecycle.State.RESUMED) }
                            checkSubscribe()
                        }
                    } else {
                        // A plain Activity has no lifecycleScope, so its return is tracked through
                        // application-level callbacks, which removeActivityCallback unregisters
                        // later.
                        activityCallbacks = ActivityCallback(activity)
                        (activity.applicationContext as Application).registerActivityLifecycleCallbacks(
                            activityCallbacks
                        )
                    }
                    // Raw sign parameters are URI-encoded and wrapped in the deep link; a
                    // ready-made link is used as it is.
                    if (!signOrderStr.startsWith("alipays://platformapi/startapp")) {
                        signOrderStr = StrUtil.newBuilder("alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=")
                            .append(Uri.encode(signOrderStr)).toString()
                    }
                    log("open alipay sign page\n$signOrderStr")
                    try {
                        val alipayIntent = Intent(Intent.ACTION_VIEW, Uri.parse(signOrderStr))
                        // Needed because the link is started from the application context, not
                        // from an activity.
                        alipayIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        PaySdk.context.startActivity(alipayIntent)
                    } catch (e: Exception) {
                        // Emitting -1 lets the waiting collect below finish when no app can open
                        // the URI; the sign page never opened, so its watcher goes too.
                        watcher?.cancel()
                        removeActivityCallback(activity)
                        payResultFlow?.tryEmit(-1)
                    }
                } else {
                    // A one-time payment: the code comes from payByAli rather than from a later
                    // resume.
                    val orderInfo = payOrder.getAliPayParams()!!
                    log("callPay payByAli")
                    payResultFlow = MutableSharedFlow(1, 1, BufferOverflow.DROP_OLDEST)
                    // Launched rather than awaited, so control reaches the collect below, which
                    // holds the call until payByAli emits.
                    getScope(activity).launch {
                        payByAli(activity, orderInfo)
                    }
                }
            }
            0 -> { // 微信支付
                // The API is created and registered only once.
                if (wxApi == null) {
                    val appId: String = payOrder.appId
                    wxApi = WXAPIFactory.createWXAPI(PaySdk.context, appId, false)
                    wxApi!!.registerApp(appId)
                }
                if (wxApi == null || !wxApi!!.isWXAppInstalled) {
                    return -10
                }
                log("callPay payByWx")
                // This flow is later completed by onWxPayResult, which the WXPayEntryActivity
                // calls.
                payResultFlow = MutableSharedFlow(1, 1, BufferOverflow.DROP_OLDEST)
                val payReq = PayReq()
                payReq.appId = payOrder.appId
                payReq.partnerId = payOrder.partnerId
                payReq.prepayId = payOrder.prepayId
                payReq.packageValue = payOrder.packageValue
                payReq.nonceStr = payOrder.nonceStr
                payReq.timeStamp = payOrder.timeStamp
                payReq.sign = payOrder.sign
                wxApi?.sendReq(payReq)
            }
            else -> {
                log("callPay payChannel not found")
                return -1
            }
        }
        log("callPay payResultFlow $payResultFlow")
        return if (payResultFlow != null) {
            log("callPay waiting")
            var result = -1
            // Stores the first code, clears the shared flow and cancels its own coroutine so join
            // returns. If the activity's lifecycleScope is cancelled first, join returns and the
            // result stays -1.
            getScope(activity).launch {
                payResultFlow?.collect {
                    log("callPay payResult collect $it")
                    result = it
                    payResultFlow = null
                    cancel()
                }
            }.join()
            result
        } else {
            log("callPay return payResult")
            -1
        }
    }

    /**
     * 获取商品列表
     */
    suspend fun getSkuList(page: String?, checkSubscribeSign: Boolean): List<Sku>? {
        // Suspends until SkuListCallback resumes the continuation from OkHttp's callback thread.
        val data = suspendCancellableCoroutine<List<Sku>?> { continuation ->
            val pageQuery = if (page != null) "?page=$page" else ""
            val url = PayApi.baseUrl + "/api/v1/sku/skuAll" + pageQuery
            val request = Request
                .Builder().url(url).get().build()
            PayApi.client.newCall(request)
                .enqueue(SkuListCallback(continuation))
        }
        if (checkSubscribeSign) {
            val subscribeSkuIds = data?.filter {
                it.payChannel == 5
            } ?: listOf()
            if (subscribeSkuIds.isNotEmpty()) {
                val signedSkuIds = subscribeSkuIds.filter {
                    it.skuType == 2
                }.map {
                    it.thirdSkuId ?: ""
                }
                val loopSkuIds = subscribeSkuIds.filter {
                    it.skuType == 1
                }.map {
                    it.thirdSkuId ?: ""
                }
                val freeSkuIds = subscribeSkuIds.filter {
                    it.skuType == 3
                }.map {
                    it.thirdSkuId ?: ""
                }
            }
        }
        return data
    }

    /**
     * Suspends until UserInfoCallback resumes, then mirrors the result into userInfoFlow and
     * PayPreferences.isVip.
     */
    suspend fun fetchUserInfo(): User? {
        val user = suspendCancellableCoroutine<User?> { continuation ->
            val url = PayApi.baseUrl + "/api/v1/user/info"
            PayApi.client
                .newCall(Request.Builder().url(url).get().build())
                .enqueue(UserInfoCallback(continuation))
        }
        if (user != null) {
            userInfoFlow.value = user
            PayPreferences.isVip = user.isVip
        } else {
            // A failed fetch clears both, so the VIP flag is never kept from an earlier user.
            userInfoFlow.value = null
            PayPreferences.isVip = false
        }
        return user
    }

    fun getAppVersion(): String {
        // A non-blank versionName in the config takes priority over the package's own version.
        PaySdk.payConfig.appVersionName?.run {
            if (this.isNotBlank()) {
                return this
            }
        }
        val context = PaySdk.context
        // The result is cached in AppInfo.version; a failed lookup caches an empty string, so it
        // is not retried.
        if (AppInfo.version == null && null != context) {
            try {
                AppInfo.version = context.packageManager
                    .getPackageInfo(context.packageName, 0).versionName
            } catch (e: Throwable) {
                e.printStackTrace()
                AppInfo.version = ""
            }
        }
        return AppInfo.version!!
    }

    /**
     * Checks in order: the stored token, the configured token, then BaseLibrary. If BaseLibrary
     * throws, a token is generated from the device id joined with the package name.
     */
    fun getTk(): String {
        var tk = PayPreferences.deviceToken
        if (!tk.isNullOrBlank()) {
            return tk
        }
        tk = PaySdk.payConfig.deviceToken
        if (!tk.isNullOrBlank()) {
            PayPreferences.deviceToken = tk
            return tk
        }
        val token = try {
            BaseLibrary.getToken(PaySdk.context)
        } catch (e: Throwable) {
            Log.e("PaySdk", "baseLibrary getTK error $e")
            AppInfo.generate(DeviceIds.getDeviceId(PaySdk.context) + PaySdk.context.packageName)
        }
        // Storing the token makes later calls return through the first check.
        PayPreferences.deviceToken = token
        return token ?: ""
    }

    /**
     * A FragmentActivity's lifecycleScope cancels its coroutines when the activity is destroyed;
     * other activities share the object's MainScope.
     */
    fun getScope(activity: Activity): CoroutineScope {
        return if (activity is FragmentActivity) {
            activity.lifecycleScope
        } else {
            scope
        }
    }
}
