/*
 * Data is one app-wide object that keeps shared state in memory: the VIP state flow, two loaded
 * configs, the liked ids, the recommend queue and the paging flag for the custom list. Each
 * callback call to the DJX service is wrapped in suspendCancellableCoroutine. If the service is
 * null, or the callback reports an error, the wrapper resumes with null or an empty list, so
 * callers never see an exception from these calls. Call init first: it starts the config fetch and
 * the collector that feeds PaySdk user info into vipStateFlow. Until those finish, the getters
 * fall back to defaults.
 */
package com.tools.app.mvi

import android.util.Log
import app.pay3.PkgConfig
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.djx.model.DJXUser
import com.bytedance.sdk.djx.model.DJXVip
import com.jzdj.orange.video.R
import com.tools.app.App
import com.tools.app.LoginEvents
import com.tools.app.base.AppSettings
import com.tools.app.common.EventTracker
import com.tools.app.common.Reporter
import com.tools.app.db.Drama
import com.tools.app.db.DramaConverter
import com.tools.app.flowbus.post
import com.tools.app.utils.Logger
import com.tools.pay.PaySdk
import db.BaseLibrary
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import java.util.ArrayList
import java.util.HashMap
import java.util.Random
import kotlin.coroutines.resume
import kotlinx.coroutines.channels.BufferOverflow

/** 数据层 */
object Data {
    /**
     * MainScope runs on the main dispatcher under a SupervisorJob, so a launch that names no
     * dispatcher runs on the main thread, and one failing child does not cancel the others.
     */
    private val scope = MainScope()

    fun init() {
        // The three steps of init start in parallel with no fixed order, so until queryConfig
        // returns, cacheTimeout and pageSize give their defaults of 30 and 2.
        scope.launch(Dispatchers.IO) { djxConfig = Api.queryConfig() }
        // Each user info emission builds a fresh VipState that keeps the previous DJX vip part, so
        // the PaySdk half and the DJX half are updated apart from each other.
        scope.launch { PaySdk.userInfoFlow.collectLatest { vipStateFlow.value = VipState().apply { update(it, vipStateFlow.value?.vip) } } }
        loadSearchHot()
        Reporter.report(App.instance)
    }

    // region 配置
    private var djxConfig: UnlockInfo? = null
    /**
     * pkgConfig stays null until queryPkgConfig finishes; while it is null, isPkgEnabled is false
     * and pkgText is empty.
     */
    private var pkgConfig: PkgConfig? = null
    // endregion
    // region VIP
    fun queryUser() {
        // The two queries run at the same time and can finish in either order; the DJX result
        // reaches vipStateFlow through VipQueryCallback.
        scope.launch { queryPayVips2() }
        scope.launch { PaySdk.queryUserInfo() }
    }

    /**
     * The flow is null before the first update, and every getter below treats null as not VIP.
     */
    val vipStateFlow = MutableStateFlow<VipState?>(null)

    fun refreshVipState() {
        // This rebuilds the state from cached values without a network call: the current PaySdk
        // user info plus a DJXVip made from AppSettings.djxVip2 and djxEndTime2.
        vipStateFlow.value = VipState().apply {
            update(PaySdk.userInfoFlow.value, DJXVip().also {
                it.isVip = AppSettings.djxVip2
                it.endTime = AppSettings.djxEndTime2
            })
        }
    }

    /**
     * Resumes with null when the service is missing; otherwise VipQueryCallback resumes it.
     */
    suspend fun queryPayVips2(): DJXVip? = suspendCancellableCoroutine { continuation ->
        if (DJXSdk.service() == null) {
            if (continuation.isActive) {
                continuation.resume(null)
            }
        } else {
            DJXSdk.service().queryPayVips(VipQueryCallback(continuation))
        }
    }

    /**
     * The three checks read different sources: isVip reads the DJX vip part, isPaidUser reads the
     * PaySdk user info, and hasVipData reads the flag of the combined VipState itself.
     */
    val isVip get() = vipStateFlow.value?.vip?.isVip == true
    val isPaidUser get() = vipStateFlow.value?.userInfo?.isVip == true
    val hasVipData get() = vipStateFlow.value?.isVip == true
    /**
     * This function form returns the same value as the property above.
     */
    fun hasVipData(): Boolean = hasVipData

    /**
     * Besides resuming, the callback copies the result into vipStateFlow and AppSettings. The
     * isActive checks stop a continuation that was cancelled or already resumed from being resumed
     * again, which would otherwise throw IllegalStateException.
     */
    class VipQueryCallback(private val continuation: CancellableContinuation<DJXVip?>) : IDJXService.IDJXCallback<DJXVip> {
        override fun onSuccess(result: DJXVip?, p1: DJXOthers?) {
            Logger.error("PaySdk queryPayVips success $result")
            // This keeps the current userInfo and replaces only the vip part; a null result stores
            // isVip false and endTime 0.
            vipStateFlow.value = VipState().apply { update(vipStateFlow.value?.userInfo, result) }
            AppSettings.djxVip = result?.isVip == true
            AppSettings.djxEndTime = result?.endTime ?: 0L
            if (continuation.isActive) {
                continuation.resume(result)
            }
        }

        /**
         * An error clears the stored flag and sets the end time to 0, but it leaves vipStateFlow
         * as it was.
         */
        override fun onError(code: Int, msg: String?) {
            Logger.error("PaySdk queryPayVips onError $code $msg")
            AppSettings.djxVip = false
            AppSettings.djxEndTime = 0L
            if (continuation.isActive) {
                continuation.resume(null)
            }
        }
    }
    // endregion
    // region 登录
    suspend fun searchDramas(content: String, page: Int): List<Drama> = suspendCancellableCoroutine { continuation ->
        if (DJXSdk.service() == null) {
            if (continuation.isActive) {
                continuation.resume(emptyList())
            }
        } else {
            // Asks for 20 results per page. A failure resumes with an empty list, just like a
            // search with no matches, so callers cannot tell the two apart.
            DJXSdk.service().searchDrama(content, true, page, 20, SearchDramaCallback(continuation))
        }
    }

    class SearchDramaCallback(private val continuation: CancellableContinuation<List<Drama>>) : IDJXService.IDJXDramaCallback {
        override fun onError(code: Int, msg: String?) {
            EventTracker.track("djx_load_fail", mapOf("code" to code, "msg" to msg, "api" to "searchDrama"))
            if (continuation.isActive) {
                continuation.resume(emptyList())
            }
        }

        override fun onSuccess(result: List<DJXDrama>?, p1: MutableMap<String?, Any?>?) {
            EventTracker.track("djx_load_suc", mapOf("api" to "searchDrama"))
            if (continuation.isActive) {
                // A null result list becomes an empty list; otherwise each item is converted with
                // DramaConverter.fromDjx.
                continuation.resume(result?.map { DramaConverter.fromDjx(it) } ?: emptyList())
            }
        }
    }

    fun login(callback: IDJXService.IDJXCallback<Boolean>?) {
        // The sign covers a 16-character random nonce, the time in whole seconds (12345678 ms
        // becomes 12345) and the ouid, which is the BaseLibrary token or an empty string when
        // there is none.
        val appId = App.instance.getString(R.string.djx_pay_secret)
        val nonce = randomString(16)
        val timestamp = System.currentTimeMillis() / 1000
        val params: MutableMap<String, String> = HashMap()
        params.put("ouid", BaseLibrary.getToken(App.instance).orEmpty())
        val paySign = DJXSdk.service().getSignString(appId, nonce, timestamp, params)
        DJXSdk.service().login(paySign, LoginCallback(callback))
    }

    /**
     * Turns the DJXUser callback into a Boolean one: success reports true and passes others
     * through, and an error is forwarded unchanged. With a null callback the outcome is only
     * logged.
     */
    class LoginCallback(private val callback: IDJXService.IDJXCallback<Boolean>?) : IDJXService.IDJXCallback<DJXUser> {
        override fun onSuccess(result: DJXUser?, others: DJXOthers?) {
            Logger.error("PaySdk DJXSdk login onSuccess, $result $others")
            callback?.onSuccess(true, others)
        }

        override fun onError(code: Int, msg: String?) {
            Logger.error("PaySdk DJXSdk login onSuccess, $code $msg")
            callback?.onError(code, msg)
        }
    }
    // endregion
    // region 官包
    fun queryPkgConfig() {
        scope.launch {
            // LoginEvents is posted only after pkgConfig is assigned, so listeners read the new
            // value.
            pkgConfig = PaySdk.fetchSkuConfig()
            LoginEvents.post()
        }
    }

    val isPkgEnabled get() = pkgConfig?.agreeButton == true
    val pkgText get() = pkgConfig?.complainContact?.contact ?: ""
    var pendingMessage: String? = null

    /** 取出待显示的消息并清空，防止消息重复显示 */
    fun consumePendingMessage(): String? {
        val msg = pendingMessage
        pendingMessage = null
        return msg
    }

    /**
     * Both values come from djxConfig and fall back to 30 and 2 while it is null.
     */
    val cacheTimeout get() = djxConfig?.unlockAmount ?: 30L
    val pageSize get() = djxConfig?.freeCount ?: 2
    /**
     * Liked ids live only in memory, and the set ignores duplicate adds and removes of absent ids.
     */
    private val likedIds = mutableSetOf<Long>()

    fun isLiked(id: Long) = likedIds.contains(id)

    fun setLiked(id: Long, liked: Boolean) {
        if (liked) {
            likedIds.add(id)
        } else {
            likedIds.remove(id)
        }
    }

    fun buildPageList(): String {
        val count = pageSize
        // With pageSize 3 this gives "1,2,3"; with 0 or a negative value it gives "1".
        return if (count > 0) (0 until count).map { it + 1 }.joinToString(",") else "1" // 页码列表，用逗号分割，如 1,2
    }
    // endregion
    // region 推荐
    private val dramaList = mutableListOf<Drama>()
    /**
     * recommendQueue holds a fetched page and is drained three items at a time; recommendPage is
     * the next page to fetch, starting at 1.
     */
    private val recommendQueue = mutableListOf<Drama>()
    private var recommendPage = 1

    /**
     * replay 1 with an extra buffer of 1 and DROP_OLDEST means tryEmit always succeeds, and a late
     * subscriber gets the latest list.
     */
    val searchHotFlow = MutableSharedFlow<List<Drama>>(1, 1, BufferOverflow.DROP_OLDEST)

    fun loadSearchHot() {
        // Fetches the first 20 recommended dramas on IO; a failure emits an empty list rather than
        // nothing.
        scope.launch(Dispatchers.IO) {
            val list = requestAllDramaByRecommend(1, 20)
            searchHotFlow.tryEmit(list)
        }
    }

    /**
     * The queue is refilled only when it is empty, so a queue holding 2 items returns those 2 and
     * the next call fetches.
     */
    suspend fun getRecommend(): List<Drama> {
        // 队列为空时补充下一页
        if (recommendQueue.isEmpty()) {
            // The page advances only when it brought dramas, so a failed page is asked again.
            // A full page of 30 serves 10 calls.
            val next = requestAllDrama(recommendPage, 30)
            recommendQueue.addAll(next)
            if (next.isNotEmpty()) recommendPage++
        }

        val resultList = ArrayList<Drama>()

        // 每次最多取出 3 条
        repeat(3) {
            // removeFirstOrNull gives null once the queue is drained, so the call returns fewer
            // than 3 items instead of failing.
            val item = recommendQueue.removeFirstOrNull()
            if (item != null) {
                resultList.add(item)
            }
        }

        return resultList
    }
    // endregion
    // region csj sdk 挂载
    suspend fun requestAllDrama(page: Int, limit: Int): List<Drama> = suspendCancellableCoroutine { continuation ->
        if (DJXSdk.service() == null) {
            if (continuation.isActive) {
                continuation.resume(emptyList())
            }
        } else {
            // Same pattern as the other wrappers: a null service or an error gives an empty list.
            DJXSdk.service().requestAllDrama(page, limit, false, AllDramaCallback(continuation))
        }
    }

    class AllDramaCallback(private val continuation: CancellableContinuation<List<Drama>>) : IDJXService.IDJXDramaCallback {
        override fun onError(code: Int, msg: String?) {
            EventTracker.track("djx_load_fail", mapOf("code" to code, "msg" to msg, "api" to "requestAllDrama"))
            if (continuation.isActive) {
                continuation.resume(emptyList())
            }
        }

        override fun onSuccess(result: List<DJXDrama>?, p1: MutableMap<String?, Any?>?) {
            EventTracker.track("djx_load_suc", mapOf("api" to "requestAllDrama"))
            if (continuation.isActive) {
                continuation.resume(result?.map { DramaConverter.fromDjx(it) } ?: emptyList())
            }
        }
    }
    suspend fun requestDramaByCategory(category: String, page: Int, excludedIds: List<Long> = emptyList()): List<Drama> = suspendCancellableCoroutine { continuation ->
        if (DJXSdk.service() == null) {
            if (continuation.isActive) {
                continuation.resume(emptyList())
            }
        } else {
            // The page size is fixed at 12. Excluded ids are removed after the fetch, so a page
            // can hold fewer than 12 items, or none.
            DJXSdk.service().requestDramaByCategory(category, page, 12, CategoryDramaCallback(continuation, excludedIds))
        }
    }

    class CategoryDramaCallback(private val continuation: CancellableContinuation<List<Drama>>, private val excludedIds: List<Long>) : IDJXService.IDJXDramaCallback {
        override fun onError(code: Int, msg: String?) {
            EventTracker.track("djx_load_fail", mapOf("code" to code, "msg" to msg, "api" to "requestDramaByCategory"))
            if (continuation.isActive) {
                continuation.resume(emptyList())
            }
        }

        override fun onSuccess(result: List<DJXDrama>?, p1: MutableMap<String?, Any?>?) {
            EventTracker.track("djx_load_suc", mapOf("api" to "requestDramaByCategory"))
            if (continuation.isActive) {
                // Filtering uses DJXDrama.id before conversion, so excluded items are never
                // converted.
                continuation.resume(result?.filter { !excludedIds.contains(it.id) }?.map { DramaConverter.fromDjx(it) } ?: emptyList())
            }
        }
    }

    suspend fun requestAllDramaByRecommend(page: Int, limit: Int): List<Drama> = suspendCancellableCoroutine { continuation ->
        if (DJXSdk.service() == null) {
            if (continuation.isActive) {
                continuation.resume(emptyList())
            }
        } else {
            // Unlike the category request, the caller sets the limit here.
            DJXSdk.service().requestAllDramaByRecommend(page, limit, RecommendDramaCallback(continuation))
        }
    }

    class RecommendDramaCallback(private val continuation: CancellableContinuation<List<Drama>>) : IDJXService.IDJXDramaCallback {
        override fun onError(code: Int, msg: String?) {
            EventTracker.track("djx_load_fail", mapOf("code" to code, "msg" to msg, "api" to "requestAllDramaByRecommend"))
            if (continuation.isActive) {
                continuation.resume(emptyList())
            }
        }

        override fun onSuccess(result: List<DJXDrama>?, p1: MutableMap<String?, Any?>?) {
            Logger.debug("Data", "csj requestAllDramaByRecommend ${result?.size}")
            EventTracker.track("djx_load_suc", mapOf("api" to "requestAllDramaByRecommend"))
            if (continuation.isActive) {
                continuation.resume(result?.map { DramaConverter.fromDjx(it) } ?: emptyList())
            }
        }
    }

    suspend fun requestCategoryList(): List<String> = suspendCancellableCoroutine { continuation ->
        if (DJXSdk.service() == null) {
            if (continuation.isActive) {
                continuation.resume(emptyList())
            }
        } else {
            // Category names come back as plain strings; an error or a null result gives an empty
            // list.
            DJXSdk.service().requestDramaCategoryList(CategoryListCallback(continuation))
        }
    }

    class CategoryListCallback(private val continuation: CancellableContinuation<List<String>>) : IDJXService.IDJXDramaCategoryCallback {
        override fun onError(code: Int, msg: String?) {
            Log.e("Data", "csj requestDramaCategoryList $code $msg")
            EventTracker.track("djx_load_fail", mapOf("code" to code, "msg" to msg, "api" to "requestDramaCategoryList"))
            if (continuation.isActive) {
                continuation.resume(emptyList())
            }
        }

        override fun onSuccess(result: List<String>?) {
            Logger.debug("Data", "csj requestDramaCategoryList $result")
            EventTracker.track("djx_load_suc", mapOf("api" to "requestDramaCategoryList"))
            if (continuation.isActive) {
                continuation.resume(result ?: emptyList())
            }
        }
    }
    // endregion
    // region 自定义接口
    private var hasNoData: Boolean? = null

    /**
     * The pageSize parameter hides the property of the same name. Example: page 1 returns 10 items
     * and page 2 returns none, so hasNoData becomes true; page 3 then returns empty without a
     * request, until page 1 clears the flag.
     */
    suspend fun loadCustom(page: Int, pageSize: Int): List<Drama> {
        // 已无更多数据时直接返回空列表 (a refresh from page 1 asks again)
        if (page == 1) hasNoData = null
        if (hasNoData == true) return emptyList()

        // Api.dramaList can return null, and null is handled the same way as an empty page.
        val result = Api.dramaList(page, pageSize)?.map {
            DramaConverter.fromInfo(it)
        }

        // An empty or failed page stops the later pages until a refresh.
        if (result.isNullOrEmpty()) {
            hasNoData = true
        }

        return result ?: emptyList()
    }

    /**
     * Each character is chosen with java.util.Random from a 62-symbol alphabet of letters and
     * digits; nextInt(62) gives an index from 0 to 61.
     */
    private fun randomString(length: Int): String {
        val allChar = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        val random = Random()
        val sb = StringBuilder()
        repeat(length) {
            sb.append(allChar[random.nextInt(allChar.length)])
        }
        return sb.toString()
    }
    // endregion
}
