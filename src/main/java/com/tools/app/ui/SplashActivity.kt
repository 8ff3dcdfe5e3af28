/*
 * Shows the launch screen. If privacy consent is missing it asks for it first. On a first launch,
 * or when VIP data exists, it opens the main screen after a short wait. Otherwise it waits for the
 * ad-init event, loads a splash ad and preloads other ads while a progress bar runs. The main
 * screen can be opened by a fixed delay, a timeout held in timeoutJob, an ad failure, the ad
 * closing, or a return after an ad click. Each stage cancels the current timeoutJob and may store
 * a new one.
 */
package com.tools.app.ui

import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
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
import com.tools.app.App
import com.tools.app.TtAdInitEvent
import com.tools.app.base.AppSettings
import com.tools.app.base.BaseActivity
import com.tools.app.common.AdHelper
import com.tools.app.common.Reporter
import com.tools.app.common.getScreenWidth
import com.tools.app.common.inflate
import com.tools.app.common.scaleDimension
import com.tools.app.databinding.ActivitySplashBinding
import com.tools.app.flowbus.observe
import com.tools.app.mvi.Data
import com.tools.app.ui.dialog.PrivacyDialog
import com.tools.app.ui.dialog.PrivacyStep2Dialog
import com.tools.app.utils.Logger
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity() {

    private val mViewBinding by inflate<ActivitySplashBinding>()
    /**
     * Holds the pending fallback that opens the main screen; each stage cancels it before arming
     * another or opening the main screen itself.
     */
    private var timeoutJob: Job? = null
    private var progressJob: Job? = null
    /**
     * Kept only so onDestroy can destroy the ad's mediation manager.
     */
    private var gmSplashAd: CSJSplashAd? = null
    /**
     * Set by an ad click; onPause turns it into resumeFromAd, so only a pause that follows a click
     * counts.
     */
    private var adClicked = false
    /**
     * True from the pause after an ad click until the next onResume; while set, the ad's close
     * callback leaves opening the main screen to onResume.
     */
    private var resumeFromAd = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A launch into an existing task closes at once without showing anything.
        if (!isTaskRoot) {
            finish()
            return
        }
        setContentView(mViewBinding.root)
        checkPrivacy()
    }

    override fun shouldHideStatusBar(): Boolean = true

    private fun checkPrivacy() {
        if (!AppSettings.isPrivacyAccepted) {
            showPrivacyStep1 {
                onPrivacyAgreed()
            }
        } else {
            startFlow()
        }
    }

    /**
     * Consent is stored before App initialises, so later launches skip the dialogs.
     */
    private fun onPrivacyAgreed() {
        AppSettings.isPrivacyAccepted = true
        App.app.initAll()
        startFlow()
    }

    private fun startFlow() {
        Data.refreshVipState()
        // The flag is read before it is cleared, so this launch still counts as the first; that
        // launch and VIP users get no splash ad, only an 800 ms pause.
        val firstOpen = AppSettings.isFirstOpen
        if (firstOpen) {
            AppSettings.isFirstOpen = false
        }
        if (firstOpen || Data.hasVipData) {
            lifecycleScope.launch {
                delay(800)
                openMain()
            }
        } else {
            // Because the observation is sticky, an event posted before this call still runs the
            // block; each event replaces any earlier fallback with a 6 s one.
            observe(TtAdInitEvent, isSticky = true) {
                timeoutJob?.cancel()
                timeoutJob = lifecycleScope.launch {
                    delay(6_000)
                    Log.e("TTAdSdk", "ad init success, splash finish after ${6000}")
                    openMain()
                }

                if (AppSettings.isPrivacyAccepted) {
                    loadSplashAd()

                    val sid = getString(R.string.native_sid)
                    AdHelper.preloadNativeAd(this@SplashActivity, sid)

                    // Feed ads are sized to 80% of the screen width, e.g. 1080 px gives 864 px.
                    AdHelper.loadFeedAdWithWidth(this@SplashActivity, sid, (getScreenWidth(App.app) * 0.8).roundToInt())

                    val verticalSid = getString(R.string.native_vertical_sid)
                    AdHelper.preloadNativeAd(this@SplashActivity, verticalSid)
                    AdHelper.loadFullScreen(this@SplashActivity)
                    AdHelper.loadRewardVideo(this@SplashActivity)
                }
            }
            // Runs alongside the ad path: a 7 s fallback plus the progress bar animation.
            startProgress()
        }
    }

    private fun openMain() {
        // Close, failure and each time-out all end here: only the first opens the main screen.
        if (isFinishing) return
        MainActivity.start(this, intent.data)
        finish()
    }

    private fun loadSplashAd() {
        Log.e("TTAdSdk", "start load splash")
        val adNativeLoader = TTAdSdk.getAdManager().createAdNative(this)
        val displayMetrics = DisplayMetrics()
        // Real metrics include the system bars, so the slot covers the full physical screen; only
        // the express size goes through scaleDimension, and the image size stays in raw pixels.
        windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        val sid = getString(R.string.splash_sid)
        // The trailing 5_000 is the SDK load timeout in milliseconds.
        adNativeLoader.loadSplashAd(
            AdSlot.Builder()
                .setCodeId(sid)
                .setExpressViewAcceptedSize(scaleDimension(width), scaleDimension(height))
                .setImageAcceptedSize(width, height)
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        .setSplashShakeButton(true)
                        .setExtraObject("gromoreExtra", AdHelper.buildGromoreExtra(sid))
                        .build()
                )
                .build(),
            object : TTAdNative.CSJSplashAdListener {
                override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
                    Log.e("TTAdSdk", "onSplashLoadSuccess ${ad?.mediaExtraInfo}")
                }

                override fun onSplashLoadFail(error: CSJAdError?) {
                    Log.e("TTAdSdk", "onSplashLoadFail $error")
                    timeoutJob?.cancel()
                    openMain()
                }

                // Rendering ends the load fallback; if the activity is already closing, the ad is
                // dropped.
                override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
                    Log.e("TTAdSdk", "onSplashRenderSuccess ${ad?.mediaExtraInfo}")
                    timeoutJob?.cancel()
                    if (isFinishing || isDestroyed) return

                    if (ad != null) {
                        gmSplashAd = ad
                        ad.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                            override fun onSplashAdShow(ad: CSJSplashAd?) {
                                FunReportSdk.getInstance().reportEvent("splash_show")
                                timeoutJob?.cancel()
                                // The eCPM string is parsed as a decimal and truncated, e.g.
                                // "12.7" gives 12; a missing or unparseable value gives 0.
                                val ecpmFen = ad?.mediationManager?.showEcpm?.ecpm?.toBigDecimalOrNull()?.toInt() ?: 0
                                Logger.log("splash show ecpmFen=$ecpmFen")
                                val ecpm = ad?.mediationManager?.showEcpm
                                Reporter.reportAdShow("splash", ecpmFen, ecpm)
                            }

                            override fun onSplashAdClick(ad: CSJSplashAd?) {
                                adClicked = true
                            }

                            // If a click led to a pause, onResume opens the main screen instead,
                            // so it does not open twice.
                            override fun onSplashAdClose(ad: CSJSplashAd?, type: Int) {
                                if (!resumeFromAd) {
                                    openMain()
                                }
                            }
                        })
                        FunReportSdk.getInstance().reportEvent("splash_show_tri")
                        ad.showSplashView(mViewBinding.adContainer)
                        // After the view is shown, a 2 s fallback opens the main screen if nothing
                        // else has done so by then.
                        timeoutJob = lifecycleScope.launch {
                            val showTimeout = 2000L
                            delay(showTimeout)
                            Log.e("TTAdSdk", "show splash fail after $showTimeout")
                            openMain()
                        }
                    } else {
                        openMain()
                    }
                }

                override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
                    Log.e("TTAdSdk", "onSplashRenderFail $ad $error")
                    timeoutJob?.cancel()
                    openMain()
                }
            }, 5_000
        )
    }

    /**
     * Left empty, so Back does nothing on this screen.
     */
    override fun onBackPressed() {
    }

    /**
     * Agreeing runs the callback. Declining shows the second dialog: agreeing there returns to
     * this first dialog rather than accepting, and declining closes the activity.
     */
    private fun showPrivacyStep1(runnable: Runnable) {
        PrivacyDialog(this) {
            if (it) {
                runnable.run()
            } else {
                showPrivacyStep2 {
                    showPrivacyStep1(runnable)
                }
            }
        }.show()
    }

    private fun showPrivacyStep2(runnable: Runnable) {
        PrivacyStep2Dialog(this) {
            if (it) {
                runnable.run()
            } else {
                // Declining twice finishes the activity without storing consent or initialising
                // anything.
                finish()
            }
        }.show()
    }

    private fun startProgress() {
        val duration = 7000L
        timeoutJob = lifecycleScope.launch {
            delay(duration)
            Log.e("TTAdSdk", "splash finish after ${duration}")
            openMain()
        }
        mViewBinding.progressBar.visibility = View.VISIBLE
        mViewBinding.tip.visibility = View.VISIBLE
        progressJob = lifecycleScope.launch {
            flow {
                // The values run from 300 to 7000 in steps of 50, giving 135 emissions. The bar
                // starts near 4% (300*100/7000 ≈ 4.29 → 4) and reaches 100 at 7000.
                for (it in 300..duration step 50) {
                    emit(it)
                    delay(50)
                }
            }.onEach {
                mViewBinding.progressBar.setProgress((it * 100f / duration).roundToInt())
            }.onCompletion {
                // onCompletion also runs when the flow is cancelled, for example on destroy, so
                // the bar is set to full either way.
                mViewBinding.progressBar.setProgress(100)
            }.collect()
        }
    }

    override fun finish() {
        super.finish()
        // Zero animation ids remove the closing transition.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        // Releases the rendered splash ad's mediation resources, if one was kept.
        gmSplashAd?.mediationManager?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // A pause right after an ad click is taken as leaving for the ad's target.
        if (adClicked) {
            resumeFromAd = true
            adClicked = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the clicked ad's target opens the main screen; openMain returns early
        // if the activity is already finishing.
        if (resumeFromAd) {
            openMain()
            resumeFromAd = false
        }
    }
}
