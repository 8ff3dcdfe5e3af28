/*
 * Top-level helpers that format Sku prices, open dramas, web pages and the share sheet, and bind
 * Flow fields to a lifecycle. A drama id can come from the install channel: readHumeChannel parses
 * it once, and openCsjDrama resolves it through DJXSdk. openDrama then merges saved progress from
 * AppDatabase, stores the drama for the widget and starts DramaDetailActivity. AppSettings holds
 * the one-shot channel flag and the widget data, and one cached thread pool is shared through
 * getExecutor.
 */
package com.tools.app.common

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.`fun`.report.sdk.FunReportSdk
import com.jzdj.orange.video.R
import com.tools.app.App
import com.tools.app.WebViewActivity
import com.tools.app.base.AppSettings
import com.tools.app.db.AppDatabase
import com.tools.app.db.Drama
import com.tools.app.db.DramaConverter
import com.tools.app.mvi.Data
import com.tools.app.ui.DramaDetailActivity
import com.tools.app.utils.Logger
import channel.ChannelReader
import app.pay3.Sku
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.reflect.KProperty1
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

fun Sku.formatMonthlyPrice() : String{
    // The divisor matches getPeriodName: 12 for the yearly type, 3 for quarterly and 1 for
    // monthly; any other type leaves the price undivided.
    val count = when(customBusinessType){
        0 -> 12
        1 -> 3
        2 -> 1
        else -> 0
    }

    return if (count > 0){
        // For example, showPrice 36000 with type 0 gives 36000 / 100 / 12 = 30.0. The floor of
        // 0.01 keeps a tiny split price from showing as zero.
        moneyFormat.format((showPrice / 100.0 / count).coerceAtLeast(0.01))
    }else{
        moneyFormat.format(showPrice / 100.0)
    }

}


fun Sku.isSubscription() : Boolean{
    return skuType == 2
}

/**
 * 打开短剧详情页，已有本地记录时沿用其播放进度
 */
fun openDrama(context: Context, drama: Drama) {
    // A saved row overrides the passed drama's progress and episode count, so playback resumes
    // where it stopped.
    val data = AppDatabase.get().dramaDao().findById(drama.id)
    if (data != null) {
        drama.lastPlayedTime = data.lastPlayedTime
        drama.playProgress = data.playProgress
        drama.totalEpisodes = data.totalEpisodes
        val source = data.source
        // An empty saved source falls back to a fresh page list, the same value used when no row
        // exists.
        drama.source = if (source.isEmpty()) Data.buildPageList() else source
    }else {
        drama.source = Data.buildPageList()
    }
    // The home-screen widget shows the drama opened last.
    AppSettings.widgetDramaInfo = gson.toJson(drama)
    DramaDetailActivity.start(context, drama)
    EventTracker.report()
}

fun isFunReportEnabled(): Boolean {
    return FunReportSdk.getInstance().isEnabled()
}

/**
 * 查看用户隐私协议条令
 */
fun openPrivacyPolicy(context: Context) {
    WebViewActivity.open(
        context,
        context.getString(R.string.privacy),
        context.getString(R.string.privacy_policy_url)
    )
}

/**
 * 查看用户服务条款协议条令
 */
fun openUserAgreement(context: Context) {
    WebViewActivity.open(
        context,
        context.getString(R.string.terms),
        context.getString(R.string.user_agreement_url)
    )
}

/**
 * 会员续费协议
 */
fun openVipRenewal(context: Context) {
    WebViewActivity.open(
        context,
        context.getString(R.string.vip_subscribe_text),
        context.getString(R.string.vip_renewal_url)
    )
}

fun openVipTerms(context: Context) {
    WebViewActivity.open(
        context,
        context.getString(R.string.vip_terms_text),
        context.getString(R.string.vip_terms_url)
    )
}

/** 分享应用给链接
 *
 */
fun shareApp() {
    try {
        val textIntent = Intent()
        textIntent.action = Intent.ACTION_SEND
        textIntent.putExtra(
            Intent.EXTRA_TEXT, App.getInstance().getString(R.string.app_name) + "，您的专属私人小剧场！" + "\n" + App.getInstance()
                .getString(R.string.share_url)
        )
        textIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            App.getInstance().getString(R.string.app_name) + "，您的专属私人小剧场！"
        )
        textIntent.type = "text/plain"
        val chooser = Intent.createChooser(
            textIntent, "分享 " + App.getInstance()
                .getString(R.string.app_name) + " 至"
        )
        // The chooser is started from the application context, not an Activity, which Android only
        // allows with NEW_TASK.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        App.getInstance().startActivity(chooser)
    } catch (e: Throwable) {
    }
}

inline fun <reified T : Activity> Activity.startActivity() {
    startActivity(Intent(this, T::class.java))
}

inline fun <reified T : Activity> Fragment.startActivity() {
    activity?.startActivity(Intent(activity, T::class.java))
}

/**
 * A cached pool creates threads on demand and reuses idle ones, and every caller of getExecutor
 * shares it.
 */
private val executor = Executors.newCachedThreadPool()

fun getExecutor(): ExecutorService {
    return executor
}

fun Sku.isDjxPay(): Boolean{
    return payChannel == 6
}

/**
 * 读取渠道号中的短剧 ID，只处理一次
 */
fun readHumeChannel() {
    // Once the flag is set, the channel is never read again.
    if (AppSettings.getHasOpenFromHume()) {
        return
    }
    MainScope().launch(Dispatchers.IO) {
        try {
            val channel: String? = ChannelReader.getChannel(App.getInstance())
            Log.e("Drama", "HumeSDK getChannel : " + channel)
            if (!channel.isNullOrEmpty()) {
                // A channel such as "drama_id_123" yields 123. Without that prefix, or with
                // non-numeric text, the result is null and nothing opens.
                val cid = channel.removePrefix("drama_id_").toLongOrNull()
                if (cid != null) {
                    EventTracker.report("open_hume")
                    openCsjDrama(App.getInstance(), cid)
                }
            }
            // The flag is set even when no id was found, but not when an exception skips this
            // line, so a failed read is tried again on the next call.
            AppSettings.setHasOpenFromHume(true)
        } catch (ignore: Throwable) {
        }
    }
}

fun getScreenWidth(context: Context): Int {
    return context.resources.displayMetrics.widthPixels
}

fun Activity.isActivityAlive(): Boolean = !isFinishing && !isDestroyed

fun copyToClipboard(text: String) {
    val clipboard = App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    // If the service is missing or not a ClipboardManager, nothing is copied and no toast appears.
    clipboard?.let {
        val clip = ClipData.newPlainText("copy", text)
        clipboard.setPrimaryClip(clip)
        toast(R.string.copy_success)
    }
}

/**
 * Unlike observe, this has no distinctUntilChanged, so function runs on every emission, including
 * repeats of the same value. The collection stops when lifecycleScope is cancelled.
 */
fun <T, A> Flow<T>.observeEvery(
        lifecycleOwner: LifecycleOwner,
        property: KProperty1<T, A>,
        function: (A) -> Unit
) {
    lifecycleOwner.lifecycleScope.launch {
        this@observeEvery
                .map { property.get(it) }
                .collectLatest { function(it) }
    }
}

/**
 * 开启短剧
 */
fun openCsjDrama(context: Context, cid: Long) {
    // Only one id is requested, and only the first returned drama is used. If the converter
    // returns null, nothing opens; errors are only logged.
    DJXSdk.service()
        .requestDrama(arrayListOf(cid),
            object : IDJXService.IDJXDramaCallback {
                override fun onSuccess(
                    djxDramas: List<DJXDrama>?,
                    data: Map<String, Any?>?
                ) {
                    Logger.log("openCsjDrama requestDrama success, " + djxDramas)
                    djxDramas?.firstOrNull()?.let { djxDrama ->
                        (DramaConverter.fromDjxDrama(djxDrama))?.let { drama ->
                            openDrama(context, drama)
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    Logger.log("openCsjDrama requestDrama error, $code $msg")
                }
            })
}

fun <T, A> Flow<T>.observe(
    lifecycleOwner: LifecycleOwner,
    prop1: KProperty1<T, A>,
    action: (A) -> Unit,
) {
    lifecycleOwner.lifecycleScope.launch {
        this@observe
            .map { prop1.get(it) }
            .distinctUntilChanged()
            .collectLatest { action(it) }
    }
}

fun Sku.formatHourlyPrice(): String {
    // Spreads the price over days times 24 hours, so showPrice 2400 with days 1 gives 24.0 / 24 =
    // 1.0, floored at 0.01.
    return moneyFormat.format((showPrice / 100.0 / days / 24).coerceAtLeast(0.01))
}

fun Sku.getPeriodName(): String {
    return when (customBusinessType) {
        0 -> "年"
        1 -> "季度"
        2 -> "月"
        5 -> "周"
        else -> ""
    }
}

fun Sku.formatDailyPrice(): String {
    // Type 4 always shows "0.01", whatever its price or days.
    return if (customBusinessType == 4) {
        "0.01"
    } else {
        // For example, showPrice 3000 over 30 days gives 1.0.
        moneyFormat.format((showPrice / 100.0 / days).coerceAtLeast(0.01))
    }
}


fun <T, A, B> Flow<T>.observe(
    lifecycleOwner: LifecycleOwner,
    prop1: KProperty1<T, A>,
    prop2: KProperty1<T, B>,
    action: (A, B) -> Unit,
) {
    lifecycleOwner.lifecycleScope.launch {
        this@observe
            .map { Tuple2(prop1.get(it), prop2.get(it)) }
            .distinctUntilChanged()
            .collectLatest { action(it.first, it.second) }
    }
}
