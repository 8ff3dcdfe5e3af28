/*
 * Handles show, reward, error and close events from the openadsdk reward video and full-screen
 * video ads, keeping per-ad state that callers read at the end. onAdShow sorts the ad into reward,
 * interstitial or fullscreen, records the mediation eCPM, reports the show and calls
 * onShowCallback. onRewardArrived and onVideoError update the reward verification state, and
 * onVideoError also calls onErrorCallback. onAdClose clears App.isShowingAd and calls
 * onCloseCallback, where isRewardVerified and showEcpm reflect the events received so far.
 */
package com.tools.app.common

import android.os.Bundle
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager
import com.google.gson.reflect.TypeToken
import com.jzdj.orange.video.R
import com.tools.app.App
import com.tools.app.MainHandler
import com.tools.app.utils.Logger

class SimpleAdInteractionListener(
    private val adObject: Any? = null,
    private val onShowCallback: ((SimpleAdInteractionListener) -> Unit)? = null,
    private val onCloseCallback: ((SimpleAdInteractionListener) -> Unit)? = null,
    private val onErrorCallback: ((String) -> Unit)? = null,
) : TTRewardVideoAd.RewardAdInteractionListener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    /**
     * Null for non-reward ads, so isRewardVerified answers true; reward ads start false at show
     * and turn true only through onRewardArrived.
     */
    private var rewardVerified : Boolean ?= null
    /**
     * Holds "NOT_VERIFY", "SHOW_ERROR", or an empty string once the reward is verified; null
     * before any event.
     */
    private var verifyStatus : String? = null
    private var showEcpmInfo : MediationAdEcpmInfo? = null
    /**
     * Stays empty when adObject is neither ad type, and is reported that way.
     */
    private var adType = ""

    override fun onAdShow() {
        val mediationManager: MediationBaseManager?
        when (val ad = adObject) {
            is TTRewardVideoAd -> {
                mediationManager = ad.mediationManager
                adType = "reward"
                rewardVerified = false
                verifyStatus = "NOT_VERIFY"
                // The toast about watching the whole ad appears half a second after the show
                // callback.
                MainHandler.handler().postDelayed({
                    showWatchFullAdTip()
                }, 500)
            }
            is TTFullScreenVideoAd -> {
                mediationManager = ad.mediationManager
                // Any exception or missing key falls back to "{}", which parses to a map without
                // pid.
                val gromoreExtra = try {
                    mediationManager?.showEcpm?.customData?.get("gromoreExtra") ?: "{}"
                } catch (_: Throwable) {
                    "{}"
                }
                val pid = try {
                    gson().fromJson<Map<String, Any>?>(
                        gromoreExtra, object : TypeToken<Map<String, Any>>() {}.type
                    )?.get("pid") as? String ?: ""
                } catch (_: Throwable) {
                    ""
                }
                // Example: a pid equal to the inter_sid resource gives "interstitial"; a missing,
                // non-string or unparsable pid becomes empty and so gives "fullscreen".
                adType = if (pid == App.instance().getString(R.string.inter_sid))
                    "interstitial" else "fullscreen"
            }
            else -> mediationManager = null
        }
        showEcpmInfo = mediationManager?.showEcpm
        showEcpmInfo?.also { ecpmInfo ->
            Logger.log("onShow ecpm=${ecpmInfo.ecpm}分, slotId=${ecpmInfo.slotId}" +
                    " customData=${ecpmInfo.customData}")
        }
        // The eCPM string goes through BigDecimal and is truncated, so "12.7" reports 12, while
        // null or non-numeric values report 0.
        Reporter.reportAdShow(adType, showEcpmInfo?.ecpm?.toBigDecimalOrNull()?.toInt() ?: 0, showEcpmInfo)
        onShowCallback?.invoke(this)
    }

    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, bundle: Bundle?) {
        Logger.log("onRewardArrived isRewardValid=$isRewardValid rewardType=$rewardType $bundle")
        // Elvis binds tighter than ||, so either flag verifies the reward: isRewardValid false
        // with the bundle flag true yields true and clears verifyStatus, while a null bundle
        // counts as false.
        rewardVerified = isRewardValid || bundle?.getBoolean("isGroMoreServerSideVerify") ?: false
        verifyStatus = if (rewardVerified == true) "" else "NOT_VERIFY"
    }

    override fun onVideoError() {
        Logger.log("onVideoError $adObject")
        // This also sets the flag for full-screen ads, so isRewardVerified turns false for them
        // after an error.
        rewardVerified = false
        verifyStatus = "SHOW_ERROR"
        onErrorCallback?.invoke("SHOW_ERROR")
    }

    private fun showWatchFullAdTip() {
        showToast(R.string.watch_full_ad_get_reward)
    }

    val isRewardVerified : Boolean get() {
        return rewardVerified ?: true // 其它广告不用管服务端回调
    }

    override fun onAdClose() {
        // The ad is gone: a later return to the app shows the in-app splash again.
        App.isShowingAd = false
        onCloseCallback?.invoke(this)
    }

    override fun onAdVideoBarClick() {
    }

    override fun onVideoComplete() {
    }

    @Deprecated("use onRewardArrived")
    override fun onRewardVerify(
        rewardVerify: Boolean,
        rewardAmount: Int,
        rewardName: String?,
        errorCode: Int,
        errorMsg: String?
    ) {
    }

    override fun onSkippedVideo() {
    }

    /**
     * Null until onAdShow runs, and also when the mediation manager offers no eCPM.
     */
    val showEcpm: MediationAdEcpmInfo? get() = showEcpmInfo
}
