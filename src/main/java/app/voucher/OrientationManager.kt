package app.voucher

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener
import com.bytedance.sdk.empay.proguard.animation.ScreenUtils
import java.lang.ref.WeakReference

class OrientationManager {
    companion object {
        /**
         * One shared instance that holds the activity only weakly, so the manager does not keep it
         * alive.
         */
        @JvmField
        val instance = OrientationManager()
        @JvmStatic
        fun getInstance(): OrientationManager = instance
    }

    interface OrientationCallback {
        fun onOrientationLocked(orientation: Int)
        fun onRotationChanged(rotation: Int)
    }

    private var activityRef: WeakReference<Activity> = WeakReference<Activity>(null)
    private var listener: OrientationEventListener? = null
    private var callback: OrientationCallback? = null
    private var orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    private var lockMode = 0              // rotation is only followed when this is 2

    private fun createListener() {
        val activity = activityRef.get() ?: return
        listener = object : OrientationEventListener(activity) {
            // Once the attached activity has finished, the listener lets go of the sensor and of
            // that activity; a later attach builds a new one.
            override fun onOrientationChanged(rotation: Int) {
                if (activityRef.get()?.isFinishing != false) {
                    disable()
                    this@OrientationManager.listener = null
                } else handleRotation(rotation)
            }
        }
    }

    fun attachActivity(activity: Activity?) {
        activityRef = WeakReference(activity)
        // The listener is built when there is none, bound to the activity alive at that moment. If
        // that reference is already gone, no listener is built and a later attach tries again.
        if (listener == null) createListener()
        listener?.enable()
    }

    fun handleRotation(rotation: Int) {
        // The callback sees every rotation, even when lockMode does not follow it.
        if (callback != null) callback!!.onRotationChanged(rotation)
        if (lockMode != 2) return

        // Branches are checked in order. ORIENTATION_UNKNOWN is -1, which none of the ranges
        // match. For example, rotation 90 gives 8 and rotation 300 gives 0.
        val target = when {
            rotation in 0..45 || rotation > 315       -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            rotation in 46..135                       -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            rotation in 136..225                      -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            rotation in 226..315                      -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            rotation == OrientationEventListener.ORIENTATION_UNKNOWN -> {
                val act = activityRef.get()
                if (act == null) return
                val sensor  = ScreenUtils.getSensorRotation(act)
                val natural = ScreenUtils.getNaturalRotation(act)
                if (sensor >= natural) {
                    // Switches to landscape only when the current orientation is portrait.
                    if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else return
                } else {
                    // portrait is requested again even when it is already set
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    act.requestedOrientation = orientation
                    callback?.onOrientationLocked(orientation)
                    return
                }
            }
            else -> if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) return else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // An unchanged target returns without asking the activity again.
        if (orientation == target) return
        orientation = target
        activityRef.get()?.let {
            it.requestedOrientation = orientation
            callback?.onOrientationLocked(orientation)
        }
    }

    fun getOrientation(): Int                            = orientation
    fun setLockMode(mode: Int)                          { lockMode = mode }
    fun setCallback(cb: OrientationCallback?)           { callback = cb }
}
