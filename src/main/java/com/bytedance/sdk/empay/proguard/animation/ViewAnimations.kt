/*
 * Slides panels on translationY with ObjectAnimator, for 300 ms each, slowing down at the end.
 */
package com.bytedance.sdk.empay.proguard.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator

/**
 * The cashier's panel animations.
 */
object ViewAnimations {
    /**
     * Slides a panel up into place (enter) or down out of sight (exit, then gone) by its height.
     */
    @JvmStatic
    fun slideVertically(view: View, isEnter: Boolean, height: Int, listener: Animator.AnimatorListener?) {
        // Made visible for both directions, so a panel that was gone shows while it enters.
        view.visibility = View.VISIBLE
        val animator = if (isEnter) {
            // Example: a height of 600 starts the panel 600 px below its place and ends it at 0.
            ObjectAnimator.ofFloat(view, "translationY", height.toFloat(), 0f)
        } else {
            ObjectAnimator.ofFloat(view, "translationY", 0f, height.toFloat())
        }
        animator.duration = 300L
        animator.interpolator = createInterpolator()
        // Only an exit hides the view at the end. This listener is added before the caller's
        // listener.
        if (!isEnter) {
            animator.addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.GONE
                }
            })
        }
        listener?.let { animator.addListener(it) }
        animator.start()
    }

    @JvmStatic
    fun createInterpolator(): Interpolator = DecelerateInterpolator()
}
