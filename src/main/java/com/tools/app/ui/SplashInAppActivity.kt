/*
 * Shows a full-screen splash ad inside the app, using an ad from AdHelper's cache when there is
 * one and otherwise loading one through TTAdNative, and closes itself when the ad closes, fails or
 * does not appear in time. Two runnables on MainHandler set the timing: finishRunnable ends the
 * screen after 7 s, and retryLoadRunnable starts a fresh load 2 s after a cached ad is handed
 * over. onSplashAdShow cancels both, and so does finish. A click on the ad is tracked across
 * onPause and onResume, so the screen closes when the user comes back from wherever the ad led.
 */
package com.tools.app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.`fun`.report.sdk.FunReportSdk
import com.jzdj.orange.video.R
import com.tools.app.MainHandler
import com.tools.app.base.BaseActivity
import com.tools.app.common.AdHelper
import com.tools.app.common.Reporter
import com.tools.app.common.scaleDimension
import com.tools.app.databinding.ActivitySplashBinding
import com.tools.app.utils.Logger
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

class SplashInAppActivity : BaseActivity() {

    private val binding by lazy { ActivitySplashBinding.inflate(layoutInflater) }
    private var splashAd: CSJSplashAd? = null
    /**
     * Set by an ad click and cleared by the next onPause, which turns it into finishOnResume.
     */
    private var clicked = false
    /**
     * While true, onResume closes the screen and onSplashAdClose leaves it open.
     */
    private var finishOnResume = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.progressBar.visibility = View.VISIBLE
        binding.tip.visibility = View.VISIBLE
        // Advances the progress bar over the 7 s timeout
        lifecycleScope.launch {
            flow {
                // Counts 300, 350 … 7000, which is 135 steps about 6.7 s long; the first value
                // gives 300 * 100 / 7000 = 4.28, so 4 %, and the last gives 100 %.
                for (i in 300L..7000L step 50L) {
                    emit(i)
                    delay(50L)
                }
            }.onEach { value ->
                binding.progressBar.progress = (value * 100f / 7000L).roundToInt()
            }.catch {
                // If the flow fails, the bar jumps straight to full.
                binding.progressBar.progress = 100
            }.collect()
        }

        val cached = AdHelper.takeCachedSplashAd()
        if (cached == null) {
            loadSplashAd()
        } else {
            // The retry is posted before the cached ad is shown, so it only fires if that ad has
            // not reported a show within 2 s.
            MainHandler.handler().postDelayed(retryLoadRunnable, 2_000)
            showSplashAd(cached)
        }
    }

    private fun loadSplashAd() {
        // Posted again on each call, so a retry gets its own 7 s limit.
        MainHandler.handler().postDelayed(finishRunnable, 7_000)
        val adNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(this)
        val metrics = DisplayMetrics()
        // Real metrics count the system bars, so the ad is sized for the whole physical screen.
        @Suppress("DEPRECATION") windowManager.defaultDisplay.getRealMetrics(metrics)
        val w = metrics.widthPixels
        val h = metrics.heightPixels
        val codeId = getString(R.string.splash_sid)
        val adsSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setExpressViewAcceptedSize(scaleDimension(w), scaleDimension(h))
            .setImageAcceptedSize(w, h)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setSplashShakeButton(true)
                    .setExtraObject(
                        "gromoreExtra",
                        AdHelper.buildGromoreExtra(codeId),
                    )
                    .build()
            )
            .build()
        // The 5_000 is passed to the SDK as its load time limit, which is shorter than the 7 s
        // finishRunnable.
        adNative.loadSplashAd(adsSlot, object : TTAdNative.CSJSplashAdListener {
            // Nothing is shown here; display waits for onSplashRenderSuccess.
            override fun onSplashLoadSuccess(ad: CSJSplashAd?) {}

            override fun onSplashLoadFail(error: CSJAdError?) {
                finish()
            }

            override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
                // Rendering can finish after the timeout has already closed the screen, so a late
                // ad is dropped.
                if (ad == null || isFinishing || isDestroyed) {
                    finish()
                    return
                }
                showSplashAd(ad)
            }

            override fun onSplashRenderFail(ad: CSJSplashAd?, csjAdError: CSJAdError?) {
                finish()
            }
        }, 5_000)
    }

    private val retryLoadRunnable = Runnable { loadSplashAd() }

    private fun showSplashAd(ad: CSJSplashAd) {
        ad.setSplashAdListener(object : CSJSplashAd.SplashAdListener {

            override fun onSplashAdShow(ad: CSJSplashAd?) {
                FunReportSdk.getInstance().reportEvent("splash_show")
                MainHandler.handler().removeCallbacks(finishRunnable)
                MainHandler.handler().removeCallbacks(retryLoadRunnable)
                // An ecpm string such as "12.5" becomes 12, and a missing or unparsable value
                // becomes 0.
                val ecpmFen = ad?.mediationManager?.showEcpm?.ecpm?.toBigDecimalOrNull()?.toInt() ?: 0
                Logger.log("splash show ecpmFen=$ecpmFen")
                Reporter.reportAdShow("splash", ecpmFen, ad?.mediationManager?.showEcpm)
            }

            override fun onSplashAdClick(ad: CSJSplashAd?) {
                clicked = true
            }

            override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                // After a click, onResume does the closing, so that the screen is still there when
                // the user returns.
                if (!finishOnResume) finish()
            }
        })
        FunReportSdk.getInstance().reportEvent("splash_show_tri")
        // An ad shown before (the cached one, when the retry's ad follows it) gives way.
        splashAd?.mediationManager?.destroy()
        // Clears any earlier ad view, so the container holds only the new one.
        binding.adContainer.removeAllViews()
        ad.showSplashView(binding.adContainer)
        splashAd = ad
    }

    override fun onPause() {
        super.onPause()
        // A pause right after a click means the ad opened something else.
        if (clicked) {
            finishOnResume = true
            clicked = false
        }
    }

    override fun onResume() {
        super.onResume()
        if (finishOnResume) {
            finish()
            finishOnResume = false
        }
    }

    override fun onDestroy() {
        MainHandler.handler().removeCallbacks(retryLoadRunnable)
        splashAd?.mediationManager?.destroy()
        splashAd = null
        super.onDestroy()
    }

    /**
     * Back presses are ignored, so back does not leave the screen.
     */
    override fun onBackPressed() {
    }


    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, SplashInAppActivity::class.java)
            // Starting an activity from a non-Activity context needs NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun shouldHideStatusBar() = true

    /**
     * Every exit path runs through here, so neither runnable can fire after finishing.
     * overridePendingTransition(0, 0) turns off the exit animation.
     */
    override fun finish() {
        MainHandler.handler().removeCallbacks(finishRunnable)
        MainHandler.handler().removeCallbacks(retryLoadRunnable)
        super.finish()
        overridePendingTransition(0, 0)
    }

    private val finishRunnable = Runnable { finish() }
}
