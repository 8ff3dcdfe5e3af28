/*
 * Serves as the app-facing payment singleton, and initSdk must run first because payConfig and
 * context are lateinit and most members read them. pay routes a Sku by its payChannel either to
 * payByHuawei or to payByOrder. payByOrder creates an order through PayApi, hands it to
 * PaySdkCore.callPay, and maps the integer result to pay success, pay-and-sign success or a
 * failure sent through onPayFailed. User state lives in the userInfoFlow shared with PaySdkCore,
 * and the other suspend calls each wrap one OkHttp request on PayApi.client.
 */
package com.tools.pay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import antifraud.AntiFraudSdk
import com.tools.pay.entity.ClickParam
import com.tools.pay.ui.SubInfoActivity
import device.DeviceIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import message.PayResponse
import app.pay3.PayOrder
import app.pay3.PkgConfig
import app.pay3.Sku
import app.pay3.SubscribeInfo
import app.pay3.SubscribeRecord
import app.pay3.User
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import pay.core.AuthCallback
import pay.core.ClickEventCallback
import pay.core.ClickTouchListener
import pay.core.CoroutineCallback
import pay.core.EventReporter
import pay.core.LoadingDialog
import pay.core.NetworkUtils
import pay.core.PayAlertBuilder
import pay.core.PayConfig
import pay.core.PayToast
import pay.core.log
import pay.core.logEnable
import pay.core.toJsonBody

/**
 * The object keeps a Context and a LoadingDialog in static fields; initSdk narrows the stored
 * context to the application context.
 */
@SuppressLint("StaticFieldLeak")
object PaySdk {
    /**
     * Read by the loading-dialog helpers for uiBridge hooks; touching it before initSdk throws
     * UninitializedPropertyAccessException.
     */
    lateinit var payConfig: PayConfig
    /**
     * Application context from initSdk, used for string lookups, package checks and starting
     * activities without an activity at hand.
     */
    lateinit var context: Context

    /**
     * The same flow instance as PaySdkCore's, so a vip change written here is seen by PaySdkCore's
     * readers and a fetch there updates this value.
     */
    val userInfoFlow: MutableStateFlow<User?> = PaySdkCore.userInfoFlow

    /**
     * One dialog shared by every payment flow: created on demand by showLoadingDialog and reset to
     * null on dismiss, so the next show builds a new one for the activity passed then.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Evaluated on every read rather than cached.
     */
    val appId: String get() = PaySdkCore.prod

    /**
     * 初始化SDK
     * @param context 上下文
     * @param payConfig 支付配置
     */
    fun initSdk(context: Context, payConfig: PayConfig) {
        // Storing the application context keeps the singleton from holding on to the caller's
        // activity.
        this.context = context.applicationContext
        // Set before any SDK work so every later log call follows the configured switch.
        logEnable = payConfig.logEnable
        this.payConfig = payConfig
        // Without a network at init, neither the user fetch nor the anti-fraud init runs here,
        // while push setup below still does.
        if (NetworkUtils.isNetworkAvailable(context)) {
            PaySdkCore.scope.launch { queryUserInfo() }
            if (payConfig.initAntiFraud) {
                AntiFraudSdk.getInstance().init(context, DeviceIds.deviceId(context), appId)
            }
        }
        // Push setup runs only when pushConfig is non-null.
        payConfig.pushConfig?.let {
            PayPushInitializer(this.context, it.appKey, it.channel, it.messageSecret, it.callback).start()
        }
    }

    fun onPayEmpty(activity: Activity, productId: String? = null) {

    }

    /**
     * 处理支付失败的情况
     * @param activity Activity对象
     * @param item 商品信息
     * @param info 错误消息
     * @param code 错误码
     * @param callback 支付失败回调
     */
    fun <T> onPayFailed(activity: Activity, item: T, info: String, code: Int, callback: ((T, Int, String) -> Unit)?) {
        log("pay onPayFailed $code $info")
        // The dialog is closed before the callback or alert, so every failure path in pay and
        // payByOrder leaves no spinner behind.
        dismissLoadingDialog(activity)
        // T lets the same path take a Sku from payByOrder or a product id string from payByHuawei;
        // a null callback falls back to a one-button alert showing info.
        if (callback != null) {
            callback(item, code, info)
        } else {
            val ok = activity.getString(R.string.ok)
            PayAlertBuilder(activity)
                .message(info)
                .positive(ok, null)
                .show()
        }
    }

    /**
     * 注册点击事件监听
     * @param view 需要监听的View
     * @param alias 别名，默认为"pay"
     */
    fun bindTouchListener(view: View, alias: String? = null) {
        // A null alias becomes "pay"; this replaces any touch listener already set on the view.
        view.setOnTouchListener(ClickTouchListener(alias ?: "pay"))
    }

    fun openAlipay() {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            // Any Throwable, such as no app handling the URI, is swallowed, so the call never
            // fails for the caller.
            intent.data = Uri.parse("alipays://platformapi/startapp?appId=20000024")
            // NEW_TASK is needed because context is the application context, not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (t: Throwable) {
            // 无法打开时忽略
        }
    }

    /**
     * 获取页面商品列表
     * @param page 页面名称，用于区分不同的商品页面
     * @param autoQueryThirdSku 是否自动查询第三方商品
     * @return 商品列表
     */
    suspend fun queryPageSkus(page: String? = null, autoQueryThirdSku: Boolean = false): List<Sku>? {
        return PaySdkCore.getSkuList(page, autoQueryThirdSku)
    }

    /**
     * 判断当前是否已登录
     * @return true 已登录，false 未登录
     */
    fun isLoggedIn(): Boolean {
        val user = PaySdkCore.userInfoFlow.value
        // A cached user with a null or blank paymentThirdPlatformUserId counts as logged out; this
        // reads only the cached value and makes no request.
        return user != null && !user.paymentThirdPlatformUserId.isNullOrBlank()
    }

    /**
     * 判断当前是否已订阅VIP
     * @return true 已订阅，false 未订阅
     */
    suspend fun isSubscribed(): Boolean {
        val subInfo = queryPayChannel()
        // Each call goes to the network through queryPayChannel; a null response or any
        // renewalStatus other than 1 returns false.
        return subInfo != null && subInfo.renewalStatus == 1
    }

    /**
     * 获取当前用户信息
     * @return 用户信息
     */
    suspend fun queryUserInfo(): User? {
        return PaySdkCore.fetchUserInfo()
    }

    /**
     * 执行支付操作
     * @param activity Activity对象
     * @param sku 商品信息
     * @param customData 自定义数据
     * @param paySuccess 支付成功回调
     * @param payFail 支付失败回调
     */
    fun pay(
        activity: Activity,
        sku: Sku,
        customData: Map<Any, Any>? = null,
        paySuccess: ((Sku) -> Unit)? = null,
        payFail: ((Sku, Int, String) -> Unit)? = null,
    ) {
        log("pay $sku")
        // Channel 5 goes straight to payByHuawei and never creates an order; every other channel
        // goes through payByOrder.
        if (sku.payChannel == 5) { // 华为支付
            val productId = sku.thirdSkuId.orEmpty()
            // A missing or blank thirdSkuId fails at once with code -1 before any dialog is shown.
            if (productId.isBlank()) {
                val msg = activity.getString(R.string.pay_sdk_failed_to_pay)
                onPayFailed(activity, sku, msg, -1, payFail)
                return
            }
            // 商品类型转换为华为价格类型
            val priceType = when (sku.skuType) {
                1 -> 1
                3 -> 0
                else -> 2
            }
            // The Huawei callbacks receive a product id, so these lambdas pass the original sku
            // back to the caller's callbacks instead.
            payByHuawei(activity, productId, priceType, { _ ->
                if (paySuccess != null) paySuccess.invoke(sku) else showPaySuccessToast()
            }, { _, code, msg ->
                if (payFail != null) payFail.invoke(sku, code, msg)
                else {
                    val ok = activity.getString(R.string.ok)
                    PayAlertBuilder(activity).message(msg).positive(ok, null).show()
                }
            })
        } else {
            payByOrder(activity, sku, customData, paySuccess, payFail)
        }
    }

    /**
     * 华为支付
     * @param activity Activity对象
     * @param productId 商品ID
     * @param priceType 价格类型
     * @param paySuccess 支付成功回调
     * @param payFail 支付失败回调
     */
    fun payByHuawei(
        activity: Activity,
        productId: String,
        priceType: Int,
        paySuccess: ((String) -> Unit)?,
        payFail: ((String, Int, String) -> Unit)?,
    ) {
        showLoadingDialog(activity)
        val callback: (Result<Unit>) -> Unit = { result ->
            dismissLoadingDialog(activity)
            if (result.isSuccess) {
                EventReporter.report("pay_suc")
                // 本地先标记为VIP
                userInfoFlow.value = userInfoFlow.value?.copy(vip = 1)
                PaySdkCore.getScope(activity).launch(Dispatchers.IO) {
                    queryUserInfo()
                }
                if (paySuccess != null) {
                    paySuccess(productId)
                } else {
                    showPaySuccessToast()
                }
            } else {
                log("payByHuawei payFail ${result.exceptionOrNull()}")
                val (code, msg) = -1 to context.getString(R.string.pay_sdk_failed_to_pay)
                onPayFailed(activity, productId, msg, code, payFail)
            }
        }
        // 当前不支持华为支付，直接回调失败
        callback(Result.failure(IllegalArgumentException("not support huawei")))
    }

    /**
     * 创建订单并发起支付
     */
    private fun payByOrder(
        activity: Activity,
        sku: Sku,
        customData: Map<Any, Any>?,
        paySuccess: ((Sku) -> Unit)?,
        payFail: ((Sku, Int, String) -> Unit)?,
    ) {
        // Runs on the scope PaySdkCore picks for this activity; the dialog is shown inside the
        // coroutine, before the order request.
        PaySdkCore.getScope(activity).launch {
            showLoadingDialog(activity)
            // 创建订单
            val order: PayOrder? = PayApi.createOrder(sku.id, customData)
            // A failed order creation ends the flow with code -3 and callPay is never reached.
            if (order == null) {
                val msg = activity.getString(R.string.pay_sdk_failed_to_pay_no_order)
                onPayFailed(activity, sku, msg, -3, payFail)
                return@launch
            }

            // 发起支付
            val result = PaySdkCore.callPay(activity, order, sku.payChannel)
            // -10 reports the not-installed message filled with getChannelName, so an unmapped
            // channel inserts an empty name.
            if (result == -10) {
                val msg = context.getString(R.string.pay_sdk_failed_not_install, getChannelName(sku.payChannel))
                onPayFailed(activity, sku, msg, result, payFail)
                return@launch
            } else if (result == -4) {
                val msg = context.getString(R.string.pay_sdk_failed_to_sign)
                onPayFailed(activity, sku, msg, result, payFail)
                return@launch
            } else if (result == -2) {
                val msg = context.getString(R.string.pay_sdk_failed_to_pay_user_cancel)
                onPayFailed(activity, sku, msg, result, payFail)
                return@launch
            } else if (result == 0) {
                // Plain pay success (0) differs from result 1 below only by the missing sign event
                // and by showing the pay toast rather than the sign toast.
                EventReporter.report("pay_suc")
                // 本地先标记为VIP
                userInfoFlow.value = userInfoFlow.value?.copy(vip = 1)
                dismissLoadingDialog(activity)
                // 支付成功后同步远程用户信息
                withContext(Dispatchers.IO) {
                    queryUserInfo()
                }
                if (paySuccess != null) {
                    paySuccess(sku)
                } else {
                    showPaySuccessToast()
                }
                return@launch
            } else if (result != 1) {
                // 处理未知错误
                val msg = context.getString(R.string.pay_sdk_failed_to_pay)
                onPayFailed(activity, sku, msg, result, payFail)
                return@launch
            }

            // 支付并签约成功
            EventReporter.report("pay_suc")
            EventReporter.report("pay_sign_suc")
            // 本地先标记为VIP
            userInfoFlow.value = userInfoFlow.value?.copy(vip = 1)
            dismissLoadingDialog(activity)
            // 支付成功后同步远程用户信息
            withContext(Dispatchers.IO) {
                queryUserInfo()
            }
            if (paySuccess != null) {
                paySuccess(sku)
            } else {
                showSignSuccessToast()
            }
        }
    }

    /**
     * 获取渠道名称
     * @param payChannel 支付渠道
     * @return 渠道名称
     */
    fun getChannelName(payChannel: Int): String {
        // Unmapped channels return an empty string rather than throwing.
        return when (payChannel) {
            0 -> context.getString(R.string.pay_sdk_wx_app)
            1 -> context.getString(R.string.pay_sdk_alipay_app)
            5 -> context.getString(R.string.pay_sdk_huawei_pay)
            else -> ""
        }
    }

    /**
     * 检查指定支付渠道是否已安装
     * @param payChannel 支付渠道
     * @return true 已安装，false 未安装
     */
    fun isChannelInstalled(payChannel: Int): Boolean {
        // An unmapped channel returns false before any package lookup.
        val pkgName = when (payChannel) {
            0 -> "com.tencent.mm"
            1 -> "com.eg.android.AlipayGphone"
            5 -> "com.huawei.hwid" // 华为支付检测华为账号服务
            else -> return false
        }
        // 检查是否安装了指定应用
        return context.packageManager?.let { pm ->
            try {
                val packageInfo = pm.getPackageInfo(pkgName, PackageManager.GET_META_DATA)
                packageInfo != null
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                false
            }
        } == true
    }

    /**
     * 用户登录方法
     * @param name 用户名
     * @param pwd 用户密码
     * @return 登录成功返回true，失败返回false
     */
    suspend fun login(name: String?, pwd: String?): Boolean {
        return PayApi.login(name, pwd)
    }

    /**
     * 用户登录方法
     * @param activity 当前Activity
     * @param listener 登录结果回调
     */
    fun login(activity: Activity, listener: AuthCallback?) {
        // onStart fires synchronously on the calling thread, before the fetch begins.
        listener?.onStart()
        // 使用Activity的lifecycleScope确保协程在Activity销毁时自动取消
        val scope = if (activity is FragmentActivity) {
            activity.lifecycleScope
        } else {
            MainScope()
        }

        scope.launch(Dispatchers.IO) {
            PaySdkCore.fetchUserInfo()
            // This is read after the fetch, which clears the cached user when it fails; then
            // onFailure is reported.
            val user = userInfoFlow.value
            withContext(Dispatchers.Main) {
                // The result is delivered on the main thread: onLogin with the user, or onFailure
                // with code -1, an empty second argument and the login-fail string.
                if (user != null) listener?.onLogin(user) else listener?.onFailure(-1, "", context.getString(R.string.pay_sdk_login_fail))
            }
        }
    }

    /**
     * 创建订单
     * @param skuId 商品ID
     * @param customData 自定义数据
     * @return 支付订单，创建失败时为null
     */
    suspend fun createOrder(skuId: String?, customData: Map<Any, Any>?): PayOrder? {
        return PayApi.createOrder(skuId, customData)
    }

    /**
     * 查询订阅信息
     */
    suspend fun queryPayChannel(payChannel: Int? = null): SubscribeInfo? {
        return PayApi.queryPayChannel(payChannel)
    }

    /**
     * 退款与反馈处理
     * @param payOrderId 支付订单ID
     * @param channel 渠道
     */
    suspend fun refundAndFeedback(payOrderId: String?, channel: Int): PayResponse? {
        // The coroutine stays suspended until CoroutineCallback resumes the continuation from
        // OkHttp's callback thread.
        return suspendCancellableCoroutine { continuation ->
            val url = "${PayApi.baseUrl}/api/v1/refund/refundAndFeedback"
            // Only payOrderId and channel vary; every other field is fixed on each call.
            val params = mapOf(
                "payOrderId" to payOrderId,
                "channel" to channel,
                "reason" to "用户主动退款",
                "refundOptions" to 2,
                "unsign" to true,
                "thirdAppId" to "",
                "complainEventId" to "",
                "feedbackCode" to "",
                "feedbackContent" to "",
                "source" to ""
            )
            val request = Request.Builder()
                .url(url)
                .post(params.toJsonBody())
                .build()
            PayApi.client.newCall(request).enqueue(
                CoroutineCallback(continuation)
            )
        }
    }

    /**
     * 取消订阅
     */
    suspend fun unsubscribe(): PayResponse? {
        return suspendCancellableCoroutine { continuation ->
            val url = "${PayApi.baseUrl}/api/v1/sku/payment/unsubscribe"
            // The request sends the JSON of an empty map as its body.
            val params = emptyMap<String, Any>()
            val request = Request.Builder()
                .url(url)
                .post(params.toJsonBody())
                .build()
            PayApi.client.newCall(request).enqueue(CoroutineCallback(continuation))
        }
    }

    /**
     * 上报点击事件
     *
     * @param clickParam 点击事件数据
     */
    fun reportClick(clickParam: ClickParam) {
        // This posts to the event host (tools.url.event overrides it), not PayApi.baseUrl. Only
        // ClickEventCallback sees the response; nothing returns to the caller.
        val url = (System.getProperty("tools.url.event") ?: "https://event.example") + "/api/v1/event"
        val response = PayApi.client.newCall(
            Request.Builder()
                .url(url)
                .post(
                    GsonFactory.gson().toJson(clickParam).toRequestBody("application/json; charset=utf-8".toMediaType())
                )
                .build()
        )
        // The call is enqueued and reportClick returns at once without waiting for the response.
        response.enqueue(ClickEventCallback())
    }

    /**
     * 获取商品配置信息
     * @return 商品配置对象，获取失败时为null
     */
    suspend fun fetchSkuConfig(): PkgConfig? {
        return suspendCancellableCoroutine { continuation ->
            val url = "${PayApi.baseUrl}/api/v1/sku/config"
            val request = Request.Builder()
                .url(url)
                .get()
                .build()
            // PkgConfigCallback receives the continuation, so parsing the response into a
            // PkgConfig and resuming happen there.
            PayApi.client.newCall(request).enqueue(PkgConfigCallback(continuation))
        }
    }

    /**
     * 获取订阅记录
     * @return 订阅记录列表
     */
    suspend fun fetchSubscribeRecord(): List<SubscribeRecord>? {
        return suspendCancellableCoroutine { continuation ->
            val url = "${PayApi.baseUrl}/api/v1/user/subscribe/record"
            val request = Request.Builder()
                .url(url)
                .get()
                .build()
            // Same pattern as fetchSkuConfig: a GET whose continuation is resumed by
            // SubscribeRecordListCallback.
            PayApi.client.newCall(request).enqueue(SubscribeRecordListCallback(continuation))
        }
    }

    /**
     * 查询VIP停止状态
     * @return 接口返回成功时为true
     */
    suspend fun isVipStopped(): Boolean {
        val response: PayResponse? = suspendCancellableCoroutine { continuation ->
            val url = "${PayApi.baseUrl}/api/v1/vip/stop/time"
            val params = emptyMap<String, Any>()
            val request = Request.Builder()
                .url(url)
                .post(params.toJsonBody())
                .build()
            PayApi.client.newCall(request).enqueue(CoroutineCallback(continuation))
        }
        // True only when the response, its message and isSuccess are all present and isSuccess is
        // true; a null response gives false.
        return response?.message?.isSuccess == true
    }

    /**
     * 显示加载对话框
     * @param activity Activity对象
     */
    fun showLoadingDialog(activity: Activity) {
        // A uiBridge showLoading hook replaces the built-in dialog entirely, and
        // dismissLoadingDialog checks hideLoading the same way.
        if (payConfig.uiBridge?.showLoading != null) {
            payConfig.uiBridge?.showLoading?.invoke(activity)
        } else {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(activity)
            }
            // Repeated shows while the dialog is visible do nothing, so nested flows don't stack
            // dialogs.
            if (loadingDialog?.isShowing != true) {
                loadingDialog?.show()
            }
        }
    }

    /**
     * 关闭加载对话框
     * @param activity Activity对象
     */
    fun dismissLoadingDialog(activity: Activity) {
        if (payConfig.uiBridge?.hideLoading != null) {
            payConfig.uiBridge?.hideLoading?.invoke(activity)
        } else {
            // Clearing the field makes the next showLoadingDialog create a fresh dialog instead of
            // reusing a dismissed one.
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    /**
     * 显示支付成功提示
     */
    fun showPaySuccessToast() {
        PayToast.show(R.string.pay_sdk_pay_success)
    }

    /**
     * 显示签约成功提示
     */
    fun showSignSuccessToast() {
        PayToast.show(R.string.pay_sdk_sign_success)
    }

    /**
     * 清除本地存储数据
     */
    fun clearLocalData() {
        // commit writes the cleared preferences synchronously and its boolean result is ignored.
        PayPreferences.prefs.edit().clear().commit()
    }

    /**
     * 打开订阅信息Activity
     * @param context 上下文
     * @param payChannels 要显示的支付渠道数组
     */
    fun openSubInfo(context: Context, payChannels: IntArray = intArrayOf(1)) {
        // With the default array only channel 1 is passed to SubInfoActivity.
        val intent = Intent(context, SubInfoActivity::class.java).apply {
            // SubInfoActivity must read this array under the "channels" key.
            putExtra("channels", payChannels)
            // 如果从非Activity上下文启动，添加NEW_TASK标志
            if (context !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
        context.startActivity(intent)
    }

}
