/*
 * Keeps a list of live activities through the lifecycle callbacks, adding each one when it is
 * created and removing it when it is destroyed. This way contains and finishAll see only
 * activities not yet destroyed.
 */
package com.tools.app.common

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** The app's live activities, oldest first (registered by App). */
object ActivityStack : Application.ActivityLifecycleCallbacks {

    private val activities = mutableListOf<Activity>()

    /** Whether an activity of [type] is alive. */
    fun contains(type: Class<out Activity>): Boolean = activities.any { type.isInstance(it) }

    /** Finishes every live activity. */
    fun finishAll() {
        // Iterates a copy, so removals from the list during the loop cannot disturb it; activities
        // already finishing are skipped.
        activities.toList().forEach { if (!it.isFinishing) it.finish() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities += activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities -= activity
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
