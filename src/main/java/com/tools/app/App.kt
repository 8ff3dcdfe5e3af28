package com.tools.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.callaren.phonelogin.PhoneLoginHelper
import com.jzdj.orange.video.R
import com.tools.app.base.AppSettings
import com.tools.app.bg.showDramaNotification
import com.tools.app.common.AdHelper
import com.tools.app.common.ActivityStack
import com.tools.app.flowbus.post
import com.tools.app.mvi.Data
import com.tools.app.ui.SplashActivity
import com.tools.app.ui.SplashInAppActivity
import com.tools.app.utils.Logger
import com.tools.pay.PaySdk
import config.KeyParams
import config.LoginParams
import config.ProtocolParams
import pay.core.PayConfig
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The application: SDKs start only after privacy consent (initAll), the current activity is tracked.
 */
class App : Application() {

    /** The activity last resumed, null when none is alive. */
    var currentActivity: Activity? = null
        /**
         * Cleared only when that same activity is destroyed, so it may be paused or stopped.
         */
        private set

    private var initialized = false

    /** Activities started and not stopped; 0 while the app is in the background. */
    private var startedCount = 0
    private var wasInBackground = false

    override fun onCreate() {
        super.onCreate()
        // Must precede any use of App.app, which throws until set.
        app = this
        // Registered before the counter below, so its callbacks run first.
        registerActivityLifecycleCallbacks(ActivityStack)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {
                // Post-increment: only the 0 to 1 start counts. wasInBackground starts false, so a
                // cold start shows no in-app splash.
                if (startedCount++ == 0 && wasInBackground) onReturnToForeground(activity)
            }
            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
            }
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {
                // Another activity still started means the app stays in front.
                if (--startedCount > 0) return
                // A configuration change (rotation) stops the activity only to start its new instance: no trip away.
                wasInBackground = !activity.isChangingConfigurations
                if (!wasInBackground) return
                // The splash for the return is loaded while away (a cached one is kept 15 minutes).
                if (initialized) AdHelper.loadInAppSplash(activity)
            }
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                if (currentActivity === activity) currentActivity = null
            }
        })
        // Consent given on an earlier launch: start the SDKs at once.
        if (AppSettings.isPrivacyAccepted) initAll()
    }

    /** Starts every SDK, once; called after privacy consent. */
    fun initAll() {
        // Set before the SDK calls, so a failed ad SDK init is never retried here.
        if (initialized) return
        initialized = true
        // Success posts TtAdInitEvent. Failure is only logged.
        TTAdSdk.init(this, object : TTAdSdk.InitCallback {
            override fun success() {
                Logger.log("TTAdSdk init success")
                TtAdInitEvent.post()
            }

            override fun fail(code: Int, msg: String?) {
                Logger.error("TTAdSdk init fail $code $msg")
            }
        })
        initDjxSdk()
        PaySdk.initSdk(this, PayConfig())
        PhoneLoginHelper.init(
            this,
            LoginParams(getString(R.string.phone_login_app_id), getString(R.string.phone_login_app_key),
                getString(R.string.phone_login_app_secret)),
            false,
            KeyParams(false, getString(R.string.phone_login_auth_secret)),
            ProtocolParams(getString(R.string.user_agreement_url), getString(R.string.privacy_policy_url))
        )
        Data.init()
        // Runs in a main-thread coroutine.
        MainScope().launch { showDramaNotification() }
    }

    /** Back from the background: the in-app splash, unless an ad is what the user came back from or a splash shows. */
    private fun onReturnToForeground(activity: Activity) {
        // Nothing before the SDKs start, while a reward video shows, or when the returning screen
        // is a splash itself.
        if (!initialized || isShowingAd || activity is SplashActivity || activity is SplashInAppActivity) return
        SplashInAppActivity.start(activity)
    }

    /** Starts the drama SDK (again); DjxInitEvents tells the screens waiting for it. */
    fun initDjxSdk() {
        // Safe to call again; only a successful start posts DjxInitEvents.
        DJXSdk.init(this) { success, message ->
            Logger.log("DJXSdk start $success $message")
            if (success) DjxInitEvents.post()
        }
    }

    companion object {
        @JvmStatic
        lateinit var app: App
            private set

        /**
         * Property, instance() and getInstance() give the same App. JvmName keeps the getter from
         * clashing with getInstance() on the JVM.
         */
        val instance: App
            @JvmName("instanceValue") get() = app

        @JvmStatic
        fun instance(): App = app

        @JvmStatic
        fun getInstance(): App = app

        /** Set while a reward video shows (cleared when it closes): no in-app splash meanwhile. */
        @JvmStatic
        var isShowingAd = false
    }
}
