/*
 * Loads, pools and shows ads from the ad SDK: reward videos, full-screen videos, interstitials,
 * native feed ads and an in-app splash ad. Load methods hand a freshly cached ad to their callback
 * or, when no callback is given, add it to the matching pool. The show and get methods take ads
 * out of those pools and start a refill. Native ads are pooled per code id, with a per-id flag
 * against duplicate background loads, and rendered ads are tagged onto their container for later
 * destruction. Every load request carries the JSON from buildGromoreExtra as mediation extra data.
 */
package com.tools.app.common

import android.app.Activity
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.jzdj.orange.video.R
import com.qq.e.ads.cfg.VideoOption
import com.tools.app.App
import app.dialog.LoadingDialog
import com.tools.app.utils.DimenUtils
import com.tools.app.utils.Logger
import db.BaseLibrary
import device.DeviceIds
import java.util.UUID
import kotlin.random.Random
import kotlin.time.Duration.Companion.minutes

object AdHelper {

    /**
     * Reward videos cached by loadRewardVideo when no callback was given; showRewardVideo takes
     * the head entry through pollReadyAd.
     */
    private val rewardPool = ArrayList<TTRewardVideoAd>()
    /**
     * Filled only by callback-less loadFullScreen calls and drained by a later loadFullScreen
     * call, which hands the head ad to its callback.
     */
    private val fullScreenPool = ArrayList<TTFullScreenVideoAd>()
    /**
     * Interstitials preloaded by loadInterstitial; showInterstitial removes the head entry, and
     * its show callback starts the next preload.
     */
    private val interstitialPool = ArrayList<TTFullScreenVideoAd>()
    /**
     * Native ads keyed by code id, or by code id plus width for loadFeedAdWithWidth; only
     * express-rendered ads are added.
     */
    private val nativePool = LinkedHashMap<String, MutableList<TTFeedAd>>()
    /**
     * True while a background feed load for that code id is in flight; an absent key counts as not
     * loading.
     */
    private val feedLoadingState = LinkedHashMap<String, Boolean>()
    /**
     * At most one rendered splash ad, kept until takeCachedSplashAd hands it over or
     * loadInAppSplash replaces it after expiry.
     */
    private var cachedSplashAd: CSJSplashAd? = null
    /**
     * Time of the render success that filled cachedSplashAd, used for the 15-minute expiry.
     */
    private var splashCacheTime: Long = 0L
    /**
     * Single shared dialog, nulled on dismissal so a later showLoadingDialog builds it for the
     * current activity.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Builds the JSON attached to every ad slot as mediation extra data. ts is the current epoch
     * milliseconds, and tid is a DeviceIds.getMD5 hash of a random UUID, that timestamp, the code
     * id and a random int, so two calls in the same millisecond still differ. sdkV falls back to
     * an empty string when getAdManager returns null.
     */
    fun buildGromoreExtra(codeId: String): String {
        val transId = System.currentTimeMillis().toString()
        val trackId = DeviceIds.getMD5(UUID.randomUUID().toString() + transId + codeId + Random.nextInt())
        val application = App.instance
        val map = mapOf(
            "pid" to codeId,
            "userId" to BaseLibrary.getToken(application),
            "app_sign" to SignatureUtils.getSignatureMd5(application),
            "ts" to transId,
            "tid" to trackId,
            "pkg" to application.packageName,
            "appV" to DeviceIds.getAppVersionCode(application),
            "sdkV" to (TTAdSdk.getAdManager()?.sdkVersion ?: "")
        )
        return GSON.toJson(map)
    }


    /**
     * Shows a native ad in the container, from the pool when possible, otherwise by loading one.
     * If no activity can be found from the container, nothing happens.
     */
    fun loadAndShowNative(
        container: ViewGroup,
        codeId: String = App.instance.getString(R.string.native_sid),
        reloadOnConsume: Boolean = true,
        onNativeReady: (() -> Unit)? = null
    ) {
        val activity = findActivity(container) ?: return
        // false keeps getNativeAd from preloading here; refilling is decided below by
        // reloadOnConsume after the ad is used.
        val ad = getNativeAd(activity, codeId, false)
        if (ad != null) {
            renderExpressAd(container, ad, onNativeReady)
            if (reloadOnConsume) preloadNativeAd(activity, codeId)
            return
        }
        // The callback receives the pool list itself, so removeFirstOrNull below takes the ad out
        // of the pool.
        loadFeedAd(activity, codeId) { ads ->
            if (activity.isActivityAlive() && container.isAttachedToWindow && ads != null) {
                val remaining = ads.removeFirstOrNull()
                if (remaining != null) {
                    renderExpressAd(container, remaining, onNativeReady)
                }
            }
            // Runs even when the load failed or nothing was shown; preloadNativeAd only loads when
            // this id's pool is empty.
            if (reloadOnConsume) preloadNativeAd(activity, codeId)
        }
    }

    /**
     * Pool-only variant: shows nothing if no ad is pooled, and getNativeAd's default refill starts
     * a background load once the pool is empty.
     */
    fun showNativeAd(container: ViewGroup, codeId: String) {
        val activity = findActivity(container) ?: return
        val ad = getNativeAd(activity, codeId) ?: return
        renderExpressAd(container, ad, null)
    }

    /**
     * Renders an express feed ad and, once rendering succeeds, swaps it into the container. Ads
     * whose mediation manager is missing or not express are ignored.
     */
    fun renderExpressAd(container: ViewGroup, ad: TTFeedAd, onNativeReady: (() -> Unit)? = null) {
        if (ad.mediationManager?.isExpress != true) return
        ad.setExpressRenderListener(object : MediationExpressRenderListener {
            override fun onAdShow() {
                // The shown eCPM string is parsed as a decimal and truncated, so "123.45" reports
                // 123; a missing or unparsable value reports 0.
                val price = ad.mediationManager?.showEcpm?.ecpm?.toBigDecimalOrNull()?.toInt() ?: 0
                Reporter.reportAdShow("native", price, ad.mediationManager?.showEcpm)
            }
            override fun onAdClick() {}
            override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
                val adView = ad.adView
                // Android refuses to add a view that already has a parent, so the ad view is
                // detached before it replaces the container's children.
                adView.removeFromParent()
                container.removeAllViews()
                container.addView(adView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                // The tag lets destroyNativeAd find this ad from the container later.
                container.setTag(R.id.ad_tag_native_ad, ad)
                onNativeReady?.invoke()
            }
            override fun onRenderFail(view: View?, msg: String?, code: Int) {}
        })
        // Rendering is asynchronous; nothing is added until onRenderSuccess runs, and a failed
        // render leaves the container unchanged.
        ad.render()
    }


    /**
     * Removes and returns the head ad for the code id, or null when none is pooled. The logged
     * size is the count after removal, and with reloadOnConsume a background load starts when that
     * leaves the pool empty.
     */
    fun getNativeAd(activity: Activity, codeId: String, reloadOnConsume: Boolean = true): TTFeedAd? {
        val list = nativePool[codeId]
        val ad = list?.removeFirstOrNull()
        Logger.debug("AdHelper getNativeAd $codeId nativePool size = ${list?.size}")
        if (reloadOnConsume) preloadNativeAd(activity, codeId)
        return ad
    }

    fun getNativeAdCount(codeId: String): Int = nativePool[codeId]?.size ?: 0

    /**
     * Hands the cached splash ad over once: the cache is cleared, so a second call returns null
     * until loadInAppSplash caches another.
     */
    fun takeCachedSplashAd(): CSJSplashAd? {
        val ad = cachedSplashAd
        cachedSplashAd = null
        return ad
    }

    /**
     * Destroys the native ad tagged on the view by renderExpressAd; a view without that tag, or
     * with a tag of another type, is left alone.
     */
    fun destroyNativeAd(view: View) {
        val nativeAd = view.getTag(R.id.ad_tag_native_ad)
        if (nativeAd is TTFeedAd) {
            Logger.debug("$view destroy native ad $nativeAd")
            nativeAd.destroy()
        }
    }

    /**
     * Runs the block at most once per interval for this view; the time of each run is kept in the
     * view's time tag.
     */
    fun runIfIntervalPassed(view: View, intervalMs: Long = 1500L, block: () -> Unit) {
        // The first call on a view finds no Long tag, so the block runs at once. With the 1500 ms
        // default and a last run at 1000, a call at 2400 sees 1400 and skips without touching the
        // tag; a call at 2500 runs and records 2500.
        val tag = view.getTag(R.id.ad_tag_native_ad_time)
        if (tag is Long) {
            if (System.currentTimeMillis() - tag >= intervalMs) {
                view.setTag(R.id.ad_tag_native_ad_time, System.currentTimeMillis())
                block()
            }
        } else {
            view.setTag(R.id.ad_tag_native_ad_time, System.currentTimeMillis())
            block()
        }
    }


    /**
     * Gives the caller a full-screen video ad, or null when the SDK is not ready or the code id is
     * empty. A pooled ad is handed over first; with no callback, a non-empty pool means nothing is
     * loaded.
     */
    fun loadFullScreen(activity: Activity, onLoaded: ((TTFullScreenVideoAd?) -> Unit)? = null) {
        val codeId = activity.getString(R.string.fullscreen_sid)
        if (!TTAdSdk.isSdkReady() || codeId.isEmpty()) { onLoaded?.invoke(null); return }
        if (fullScreenPool.isNotEmpty()) { onLoaded?.invoke(fullScreenPool.removeFirstOrNull()); return }
        val slot = AdSlot.Builder().setCodeId(codeId)
            .setOrientation(1)
            .setMediationAdSlot(MediationAdSlot.Builder().setExtraObject("gromoreExtra", buildGromoreExtra(codeId)).build())
            .build()
        // The cached ad goes to the caller or, for a callback-less preload, into fullScreenPool; a
        // load error gives the callback null.
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(slot, object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, msg: String?) { Logger.error("loadFullScreen onError $code $msg"); onLoaded?.invoke(null) }
            override fun onFullScreenVideoCached() {}
            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd) {
                if (onLoaded != null) onLoaded(ad) else fullScreenPool.add(ad)
            }
            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {}
        })
    }

    /**
     * Same flow as loadFullScreen for reward videos: a pooled ad first, otherwise a load whose
     * cached ad goes to the callback or, without one, into rewardPool.
     */
    fun loadRewardVideo(activity: Activity, onLoaded: ((TTRewardVideoAd?) -> Unit)? = null) {
        val codeId = activity.getString(R.string.reward_video_sid)
        if (!TTAdSdk.isSdkReady() || codeId.isEmpty()) { onLoaded?.invoke(null); return }
        if (rewardPool.isNotEmpty()) { onLoaded?.invoke(rewardPool.removeFirstOrNull()); return }
        val slot = AdSlot.Builder().setCodeId(codeId)
            .setOrientation(1)
            .setMediationAdSlot(MediationAdSlot.Builder().setExtraObject("gromoreExtra", buildGromoreExtra(codeId)).build())
            .build()
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(slot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, msg: String?) { Logger.error("loadRewardVideo onError $code $msg"); onLoaded?.invoke(null) }
            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {}
            override fun onRewardVideoCached() {}
            override fun onRewardVideoCached(ad: TTRewardVideoAd) {
                if (onLoaded != null) onLoaded(ad) else rewardPool.add(ad)
            }
        })
    }

    /**
     * Interstitial counterpart of loadFullScreen with its own code id and pool; showInterstitial
     * calls it without a callback to refill the pool.
     */
    fun loadInterstitial(activity: Activity, onLoaded: ((TTFullScreenVideoAd?) -> Unit)? = null) {
        val codeId = activity.getString(R.string.inter_sid)
        if (!TTAdSdk.isSdkReady() || codeId.isEmpty()) { onLoaded?.invoke(null); return }
        if (interstitialPool.isNotEmpty()) { onLoaded?.invoke(interstitialPool.removeFirstOrNull()); return }
        val slot = AdSlot.Builder().setCodeId(codeId)
            .setOrientation(1)
            .setMediationAdSlot(MediationAdSlot.Builder().setExtraObject("gromoreExtra", buildGromoreExtra(codeId)).build())
            .build()
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(slot, object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, msg: String?) { Logger.error("loadInterstitial onError $code $msg"); onLoaded?.invoke(null) }
            override fun onFullScreenVideoCached() {}
            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd) {
                if (onLoaded != null) onLoaded(ad) else interstitialPool.add(ad)
            }
            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {}
        })
    }

    /**
     * Shows a pooled interstitial if one exists. With an empty pool nothing is shown this time; a
     * preload starts so a later call can show one.
     */
    fun showInterstitial(activity: Activity, onClosed: ((SimpleAdInteractionListener) -> Unit)? = null) {
        val ad = interstitialPool.removeFirstOrNull()
        if (ad != null) {
            ad.setFullScreenVideoAdInteractionListener(
                SimpleAdInteractionListener(
                    adObject = ad,
                    onShowCallback = { loadInterstitial(activity) },
                    onCloseCallback = { onClosed?.invoke(it) },
                )
            )
            ad.showFullScreenVideoAd(activity)
        } else {
            loadInterstitial(activity)
        }
    }

    /**
     * Shows a reward video, from the pool if its head ad is ready, otherwise after a load behind a
     * loading dialog. onFailed gets LOAD_ERROR when the load yields no ad or the activity is gone
     * by then.
     */
    fun showRewardVideo(
        activity: Activity,
        onShown: ((SimpleAdInteractionListener) -> Unit)?,
        onClosed: (SimpleAdInteractionListener) -> Unit,
        onFailed: (String) -> Unit,
    ) {
        // A null result, whether the pool was empty or its head was not ready, falls through to
        // the loading path below.
        val ad = rewardPool.pollReadyAd()
        if (ad != null) {
            ad.setRewardAdInteractionListener(SimpleAdInteractionListener(ad, onShown, onClosed, onFailed))
            App.isShowingAd = true
            ad.showRewardVideoAd(activity)
            return
        }
        // The dialog is dismissed on show, on show error or on load failure, whichever happens.
        showLoadingDialog(activity)
        // With a callback, the loaded ad comes here instead of rewardPool; if the pool already
        // holds an ad, that one is returned instead.
        loadRewardVideo(activity) { fresh ->
            if (fresh != null && activity.isActivityAlive()) {
                fresh.setRewardAdInteractionListener(SimpleAdInteractionListener(
                    adObject = fresh,
                    onShowCallback = { dismissLoadingDialog(); onShown?.invoke(it) },
                    onCloseCallback = { onClosed(it) },
                    onErrorCallback = { dismissLoadingDialog(); onFailed(it) },
                ))
                App.isShowingAd = true
                fresh.showRewardVideoAd(activity)
            } else {
                dismissLoadingDialog()
                onFailed("LOAD_ERROR")
            }
        }
    }

    /**
     * Keeps one rendered splash ad ready for in-app display. A cached ad younger than 15 minutes
     * (900000 ms) stops the call from loading; an older one is destroyed and replaced.
     */
    fun loadInAppSplash(activity: Activity) {
        val current = cachedSplashAd
        if (current != null) {
            if (System.currentTimeMillis() - splashCacheTime < 15.minutes.inWholeMilliseconds) {
                Logger.debug("loadInAppSplash cache splashAd != null, not timeout")
                return
            } else {
                Logger.debug("loadInAppSplash cache splashAd != null, but timeout, start load")
                current.mediationManager?.destroy()
                cachedSplashAd = null
            }
        } else {
            Logger.debug("loadInAppSplash cache splashAd = null, start load")
        }
        // Sizes come from the system display metrics in pixels; the express size is passed in dp
        // via pxToDp.
        val dm = Resources.getSystem().displayMetrics
        val widthPx = dm.widthPixels
        val heightPx = dm.heightPixels
        val codeId = App.instance.getString(R.string.splash_sid)
        val slot = AdSlot.Builder().setCodeId(codeId)
            .setExpressViewAcceptedSize(pxToDp(widthPx), pxToDp(heightPx))
            .setImageAcceptedSize(widthPx, heightPx)
            .setMediationAdSlot(MediationAdSlot.Builder()
                .setSplashShakeButton(true)
                .setExtraObject("gromoreExtra", buildGromoreExtra(codeId))
                .build())
            .build()
        // The cache is filled only on render success; load and render failures leave it empty, so
        // the next call loads again.
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(slot, object : TTAdNative.CSJSplashAdListener {
            override fun onSplashRenderSuccess(ad: CSJSplashAd) {
                Logger.debug("loadInAppSplash cache splashAd success")
                splashCacheTime = System.currentTimeMillis()
                cachedSplashAd = ad
            }
            override fun onSplashLoadSuccess(ad: CSJSplashAd?) {}
            override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {}
            override fun onSplashLoadFail(error: CSJAdError?) {
                Logger.debug("loadInAppSplash cache splashAd load fail, ${error?.code} ${error?.msg}")
            }
        }, 5_000)
    }


    /**
     * Starts a callback-less feed load only when the pool for the code id is missing or empty;
     * loadFeedAd also skips it when one is already in flight.
     */
    fun preloadNativeAd(activity: Activity, codeId: String = activity.getString(R.string.native_sid)) {
        if (nativePool[codeId].isNullOrEmpty()) loadFeedAd(activity, codeId, null)
    }

    /**
     * Requests three feed ads for the code id, appends the express ones to its pool and passes the
     * whole pool list to the callback. Without a ready SDK or with an empty code id, the callback
     * gets null.
     */
    fun loadFeedAd(activity: Activity, codeId: String, callback: ((MutableList<TTFeedAd>?) -> Unit)? = null) {
        if (!TTAdSdk.isSdkReady() || codeId.isEmpty()) { callback?.invoke(null); return }
        // Only background loads are deduplicated; a caller with a callback always starts a new
        // request, even while another is in flight.
        if (callback == null && feedLoadingState[codeId] == true) return
        feedLoadingState[codeId] = true
        // The vertical code id gets half the screen width minus 30 dp, any other the width minus
        // 20 dp. At 1080 px and density 3: (1080 - 90) / 2 = 495 px, or 1080 - 60 = 1020 px.
        val adWidth = if (codeId == App.instance.getString(R.string.native_vertical_sid)) {
            (DimenUtils.getScreenWidth() - dpToPxInt(30)) / 2
        } else {
            DimenUtils.getScreenWidth() - DimenUtils.dp2px(20F)
        }
        // The VideoOption extra asks for muted autoplay for ads served through it.
        val slot = AdSlot.Builder().setCodeId(codeId).setImageAcceptedSize(adWidth, 0).setAdCount(3)
            .setMediationAdSlot(MediationAdSlot.Builder()
                .setExtraObject("gromoreExtra", buildGromoreExtra(codeId))
                .setExtraObject("key_gdt_video_option", VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(1).build())
                .build()
            ).build()
        TTAdSdk.getAdManager().createAdNative(activity).loadFeedAd(slot, object : TTAdNative.FeedAdListener {
            // The in-flight flag is cleared on both error and load, so a later preload for this id
            // can start again.
            override fun onError(code: Int, msg: String?) { feedLoadingState[codeId] = false; callback?.invoke(null) }
            override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
                feedLoadingState[codeId] = false
                if (ads == null) return
                val list = nativePool[codeId] ?: ArrayList()
                // Ads that are not express-rendered are dropped here, since renderExpressAd would
                // ignore them.
                list.addAll(ads.filter { it.mediationManager?.isExpress == true })
                nativePool[codeId] = list
                callback?.invoke(list)
            }
        })
    }

    // Ads loaded for a given width are pooled under the code id joined with that width.
    fun loadFeedAdWithWidth(activity: Activity, codeId: String, adWidth: Int, callback: ((MutableList<TTFeedAd>?) -> Unit)? = null) {
        if (!TTAdSdk.isSdkReady() || codeId.isEmpty()) { callback?.invoke(null); return }
        // Plain concatenation, so code id "abc" with width 360 pools under "abc360", apart from
        // the code id's own pool.
        val poolKey = codeId + adWidth
        // A non-empty pool goes to the callback as is, with no ad removed and no new load; no
        // in-flight guard applies here.
        if (!nativePool[poolKey].isNullOrEmpty()) { callback?.invoke(nativePool[poolKey]); return }
        val slot = AdSlot.Builder().setCodeId(codeId).setImageAcceptedSize(adWidth, 0).setAdCount(3)
            .setMediationAdSlot(MediationAdSlot.Builder()
                .setExtraObject("gromoreExtra", buildGromoreExtra(codeId))
                .setExtraObject("key_gdt_video_option", VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(1).build())
                .build()
            ).build()
        TTAdSdk.getAdManager().createAdNative(activity).loadFeedAd(slot, object : TTAdNative.FeedAdListener {
            override fun onError(code: Int, msg: String?) { callback?.invoke(null) }
            override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
                if (ads == null) return
                val list = nativePool[poolKey] ?: ArrayList()
                list.addAll(ads.filter { it.mediationManager?.isExpress == true })
                nativePool[poolKey] = list
                callback?.invoke(list)
            }
        })
    }


    /**
     * Destroys and clears every pooled reward, interstitial, full-screen and native ad; the cached
     * splash ad and the feed loading flags are kept.
     */
    fun destroyAllAds() {
        rewardPool.forEach { it.mediationManager?.destroy() }; rewardPool.clear()
        interstitialPool.forEach { it.mediationManager?.destroy() }; interstitialPool.clear()
        fullScreenPool.forEach { it.mediationManager?.destroy() }; fullScreenPool.clear()
        nativePool.values.forEach { list -> list.forEach { it.destroy() } }; nativePool.clear()
    }


    /**
     * Reuses an existing dialog, so repeated calls only update its message and show it again.
     */
    private fun showLoadingDialog(activity: Activity) {
        if (loadingDialog == null) loadingDialog = LoadingDialog(activity)
        loadingDialog?.setMessage(App.instance.getString(R.string.ad_loading))
        loadingDialog?.show()
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    // Takes the first pooled ad out of the pool and returns it if it is ready; an ad that is not ready is dropped.
    private fun <T> MutableList<T>.pollReadyAd(): T? {
        // Only the head entry is examined; entries behind it stay in place.
        val first = firstOrNull()
        if (first is TTRewardVideoAd) {
            if (first.mediationManager?.isReady == true) { remove(first); return first }
            remove(first); return null
        }
        if (first is TTFullScreenVideoAd) {
            if (first.mediationManager?.isReady == true) { remove(first); return first }
            remove(first); return null
        }
        // A head of any other type, or an empty list, yields null and leaves the list unchanged.
        return null
    }
}
