package com.tools.pay

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.launch

/**
 * For a paying activity that is not a FragmentActivity: once it has left (paused) and come back
 * (resumed), the sign result is checked and this callback removes itself.
 */
internal class ActivityCallback(private val activity: Activity) : Application.ActivityLifecycleCallbacks {
    private var left = false

    override fun onActivityPaused(activity: Activity) {
        // Identity check, so other activities' pauses are ignored.
        if (activity === this.activity) left = true
    }

    override fun onActivityResumed(activity: Activity) {
        // A resume before any pause (the first resume) does not count as coming back.
        if (activity !== this.activity || !left) return
        // The callback is removed before the check, so the check runs once per pay.
        PaySdkCore.removeActivityCallback(activity)
        PaySdkCore.scope.launch { PaySdkCore.checkSubscribe() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
